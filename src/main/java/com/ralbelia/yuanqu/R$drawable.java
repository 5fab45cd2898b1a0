/*
 * Maps drawable names to fixed int values, one public static final int field per name, for other
 * code to reference as R$drawable.name. Nothing in the class reads or changes these fields, and no
 * method runs apart from the private constructor, so there is no shared mutable state and no call
 * order to follow. Values share the upper half 0x7f07 and rise by exactly one per field in the
 * order listed, from 0x7f070028 at the first field to 0x7f0702b9 at the last. That gives 658
 * distinct values for 658 distinct names, so no two names map to the same number.
 */
package com.ralbelia.yuanqu;

/**
 * Declared final, with a private constructor at the bottom, so it can be neither subclassed nor
 * instantiated from outside; the fields are the only thing it offers. The dollar sign is a legal
 * character in a Java identifier, so this is an ordinary top-level class whose simple name
 * contains one. Imports and qualified references must spell it exactly, dollar included, or they
 * will not resolve.
 */
public final class R$drawable {
    /**
     * Every field here is a constant variable in the Java sense: static, final, of primitive type,
     * and initialised with a literal. The compiler therefore copies the literal into each class
     * that reads the field. If 0x7f070028 is changed here, callers compiled earlier keep the old
     * number until they are recompiled. The same rule lets these names be used as switch case
     * labels and as annotation element values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070028;
    /**
     * Adjacent fields differ by exactly one. abc_ab_share_pack_mtrl_alpha is 0x7f070028 and this
     * field is 0x7f070029, and the step of one holds from here to the last field. A field's offset
     * from the first value therefore equals its position in the list minus one, so this field is
     * offset 1 and the 658th field is offset 657, which is 0x291.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070029;
    public static final int abc_btn_borderless_material = 0x7f07002a;
    public static final int abc_btn_check_material = 0x7f07002b;
    public static final int abc_btn_check_material_anim = 0x7f07002c;
    /**
     * Digits at the end of a name, such as _000 and _015, are part of the identifier and are not
     * encoded in the value. This field is 0x7f07002d and its _015 partner is 0x7f07002e, one
     * apart. Code always receives the number, never the digits, so renaming a field does not
     * change what it resolves to, while changing the literal does.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002e;
    public static final int abc_btn_colored_material = 0x7f07002f;
    public static final int abc_btn_default_mtrl_shape = 0x7f070030;
    public static final int abc_btn_radio_material = 0x7f070031;
    public static final int abc_btn_radio_material_anim = 0x7f070032;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070033;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070034;
    /**
     * The same holds for longer digit suffixes. _00001 and _00012 differ by eleven in their names
     * but only by one in value, 0x7f070035 against 0x7f070036. Any arithmetic that steps from one
     * of these fields to the next relies on their order in this list, not on the digits.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070035;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070036;
    public static final int abc_cab_background_internal_bg = 0x7f070037;
    public static final int abc_cab_background_top_material = 0x7f070038;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070039;
    public static final int abc_control_background_material = 0x7f07003a;
    public static final int abc_dialog_material_background = 0x7f07003b;
    public static final int abc_edit_text_material = 0x7f07003c;
    public static final int abc_ic_ab_back_material = 0x7f07003d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003e;
    public static final int abc_ic_clear_material = 0x7f07003f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070040;
    public static final int abc_ic_go_search_api_material = 0x7f070041;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070042;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070043;
    public static final int abc_ic_menu_overflow_material = 0x7f070044;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070045;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070046;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070047;
    public static final int abc_ic_search_api_material = 0x7f070048;
    public static final int abc_ic_voice_search_api_material = 0x7f070049;
    public static final int abc_item_background_holo_dark = 0x7f07004a;
    public static final int abc_item_background_holo_light = 0x7f07004b;
    public static final int abc_list_divider_material = 0x7f07004c;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07004d;
    public static final int abc_list_focused_holo = 0x7f07004e;
    public static final int abc_list_longpressed_holo = 0x7f07004f;
    public static final int abc_list_pressed_holo_dark = 0x7f070050;
    public static final int abc_list_pressed_holo_light = 0x7f070051;
    /**
     * Long names cost nothing at run time, because a reference compiles down to the literal, here
     * 0x7f070052. The _dark and _light pairs that follow each get two separate consecutive values,
     * for example 0x7f070054 and 0x7f070055. One name is not derived from the other, and passing
     * the wrong one of a pair simply yields the other number.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070052;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070053;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070054;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070055;
    public static final int abc_list_selector_holo_dark = 0x7f070056;
    public static final int abc_list_selector_holo_light = 0x7f070057;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070058;
    public static final int abc_popup_background_mtrl_mult = 0x7f070059;
    /**
     * The three ratingbar fields take 0x7f07005a, 0x7f07005b and 0x7f07005c in the order their
     * names sort. In that order indicator comes before the bare ratingbar_material, which comes
     * before small, because the character after ratingbar_ is i, then m, then s.
     */
    public static final int abc_ratingbar_indicator_material = 0x7f07005a;
    public static final int abc_ratingbar_material = 0x7f07005b;
    public static final int abc_ratingbar_small_material = 0x7f07005c;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005d;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005e;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07005f;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070060;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070061;
    public static final int abc_seekbar_thumb_material = 0x7f070062;
    public static final int abc_seekbar_tick_mark_material = 0x7f070063;
    public static final int abc_seekbar_track_material = 0x7f070064;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070065;
    public static final int abc_spinner_textfield_background_material = 0x7f070066;
    public static final int abc_star_black_48dp = 0x7f070067;
    public static final int abc_star_half_black_48dp = 0x7f070068;
    public static final int abc_switch_thumb_material = 0x7f070069;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07006a;
    public static final int abc_tab_indicator_material = 0x7f07006b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006c;
    public static final int abc_text_cursor_material = 0x7f07006d;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07006e;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07006f;
    public static final int abc_text_select_handle_right_mtrl = 0x7f070070;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070071;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070072;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070073;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070074;
    public static final int abc_textfield_search_material = 0x7f070075;
    /**
     * Values are written as literals, not computed from position. Deleting a field such as this
     * one, 0x7f070076, therefore leaves every other value unchanged; the run of consecutive
     * numbers would just have a gap where this one was. Callers that still name the deleted field
     * fail to compile, but already compiled callers keep the inlined 0x7f070076.
     */
    public static final int abc_vector_test = 0x7f070076;
    /**
     * Names are in ascending character order. achv_ comes right after the abc_ block because h
     * sorts after b at the third character, and its value 0x7f070077 continues directly from
     * 0x7f070076. Inserting a new name in the middle while keeping both orders would mean
     * renumbering every later field, and renumbering only reaches callers that are recompiled.
     */
    public static final int achv_toast_icon = 0x7f070077;
    public static final int add_widget_camera = 0x7f070078;
    public static final int add_widget_gallery = 0x7f070079;
    public static final int appli_list_tips_icon = 0x7f07007a;
    public static final int avd_hide_password = 0x7f07007b;
    public static final int avd_show_password = 0x7f07007c;
    /**
     * The bd_ block starts here at 0x7f07007d and ends at bd_rsp_small_red_heart, 0x7f0700df. That
     * is 0xdf minus 0x7d plus one, which is 99 fields, the largest prefix group in the class. The
     * underscore has no meaning to Java, and nothing in the class treats a prefix group as a unit,
     * so the grouping exists only in how the names are spelled.
     */
    public static final int bd_bg_app_icon = 0x7f07007d;
    public static final int bd_bg_black_round_rectangle = 0x7f07007e;
    public static final int bd_bg_blur_white = 0x7f07007f;
    public static final int bd_bg_hot_recommendation = 0x7f070080;
    public static final int bd_bg_magnetic_sticker_middle = 0x7f070081;
    public static final int bd_bg_magnetic_sticker_right = 0x7f070082;
    public static final int bd_bg_red_circle = 0x7f070083;
    public static final int bd_bg_red_rect = 0x7f070084;
    public static final int bd_bg_red_ribbon_circle = 0x7f070085;
    public static final int bd_bg_red_ribbon_rect = 0x7f070086;
    public static final int bd_bg_round_corner_blue = 0x7f070087;
    public static final int bd_bg_splash_noti_bg = 0x7f070088;
    public static final int bd_bg_square_round_corner_blue = 0x7f070089;
    public static final int bd_ic_arrow_up = 0x7f07008a;
    public static final int bd_ic_black_arrow_left = 0x7f07008b;
    public static final int bd_ic_black_cross = 0x7f07008c;
    public static final int bd_ic_black_three_points = 0x7f07008d;
    public static final int bd_ic_blue_no_ad = 0x7f07008e;
    public static final int bd_ic_fallback = 0x7f07008f;
    public static final int bd_ic_fallback_gray = 0x7f070090;
    public static final int bd_ic_gift_box = 0x7f070091;
    public static final int bd_ic_gift_ribbon = 0x7f070092;
    public static final int bd_ic_gold_star = 0x7f070093;
    public static final int bd_ic_gray_ad = 0x7f070094;
    public static final int bd_ic_gray_ad_logo = 0x7f070095;
    public static final int bd_ic_gray_bqt_logo = 0x7f070096;
    public static final int bd_ic_gray_complaints = 0x7f070097;
    /**
     * Near-identical names get unrelated positions once their suffixes differ. bd_ic_gray_cross is
     * 0x7f070098, while bd_ic_gray_cross_black_round and bd_ic_gray_cross_white_oval follow at
     * 0x7f070099 and 0x7f07009a. A prefix that is also a full name always sorts before its
     * extensions, because the shorter string ends first.
     */
    public static final int bd_ic_gray_cross = 0x7f070098;
    public static final int bd_ic_gray_cross_black_round = 0x7f070099;
    public static final int bd_ic_gray_cross_white_oval = 0x7f07009a;
    public static final int bd_ic_gray_left_quot = 0x7f07009b;
    public static final int bd_ic_gray_logo = 0x7f07009c;
    public static final int bd_ic_gray_low_quality = 0x7f07009d;
    public static final int bd_ic_gray_repeat = 0x7f07009e;
    public static final int bd_ic_gray_right_quot = 0x7f07009f;
    public static final int bd_ic_gray_star = 0x7f0700a0;
    public static final int bd_ic_gray_unlike = 0x7f0700a1;
    public static final int bd_ic_guide_circle = 0x7f0700a2;
    public static final int bd_ic_guide_finger = 0x7f0700a3;
    public static final int bd_ic_half_gold_star = 0x7f0700a4;
    public static final int bd_ic_light_gray_cross = 0x7f0700a5;
    public static final int bd_ic_live = 0x7f0700a6;
    public static final int bd_ic_orange_cross = 0x7f0700a7;
    public static final int bd_ic_slide_arrow_duplicate = 0x7f0700a8;
    public static final int bd_ic_slide_arrow_point = 0x7f0700a9;
    public static final int bd_ic_splash_guide_arrow = 0x7f0700aa;
    public static final int bd_ic_splash_guide_default_icon = 0x7f0700ab;
    public static final int bd_ic_stars = 0x7f0700ac;
    public static final int bd_ic_twist_phone = 0x7f0700ad;
    public static final int bd_ic_video_play = 0x7f0700ae;
    public static final int bd_ic_white_ad_gray_bg = 0x7f0700af;
    public static final int bd_ic_white_ad_logo = 0x7f0700b0;
    public static final int bd_ic_white_ad_logo_gray_bg = 0x7f0700b1;
    public static final int bd_ic_white_answer_error = 0x7f0700b2;
    public static final int bd_ic_white_answer_right = 0x7f0700b3;
    public static final int bd_ic_white_apo = 0x7f0700b4;
    public static final int bd_ic_white_arrow_left = 0x7f0700b5;
    public static final int bd_ic_white_arrow_right = 0x7f0700b6;
    public static final int bd_ic_white_bqt_gray_bg = 0x7f0700b7;
    public static final int bd_ic_white_bqt_logo = 0x7f0700b8;
    public static final int bd_ic_white_bqt_logo_gray_bg = 0x7f0700b9;
    public static final int bd_ic_white_comments = 0x7f0700ba;
    public static final int bd_ic_white_cross = 0x7f0700bb;
    public static final int bd_ic_white_cross_circle_shadow = 0x7f0700bc;
    public static final int bd_ic_white_cross_dark_round = 0x7f0700bd;
    public static final int bd_ic_white_cross_in_circle = 0x7f0700be;
    public static final int bd_ic_white_dl = 0x7f0700bf;
    public static final int bd_ic_white_finger_shadow = 0x7f0700c0;
    public static final int bd_ic_white_fullscreen_shrink = 0x7f0700c1;
    public static final int bd_ic_white_fullscreen_stretch = 0x7f0700c2;
    public static final int bd_ic_white_link = 0x7f0700c3;
    public static final int bd_ic_white_logo = 0x7f0700c4;
    public static final int bd_ic_white_logo_gray_bg = 0x7f0700c5;
    public static final int bd_ic_white_pause = 0x7f0700c6;
    public static final int bd_ic_white_pause_gray_round = 0x7f0700c7;
    public static final int bd_ic_white_play = 0x7f0700c8;
    public static final int bd_ic_white_replay = 0x7f0700c9;
    public static final int bd_ic_white_replay_gray_round = 0x7f0700ca;
    public static final int bd_ic_white_shake_gesture = 0x7f0700cb;
    /**
     * bd_ic_white_speed075 through bd_ic_white_speed200 hold six consecutive values, 0x7f0700cc to
     * 0x7f0700d1. The speed digits in the names are not part of the values. Code that picks one of
     * these by adding an index to the first value depends on this exact listing order and would
     * pick wrong images if the fields were renumbered.
     */
    public static final int bd_ic_white_speed075 = 0x7f0700cc;
    public static final int bd_ic_white_speed100 = 0x7f0700cd;
    public static final int bd_ic_white_speed125 = 0x7f0700ce;
    public static final int bd_ic_white_speed150 = 0x7f0700cf;
    public static final int bd_ic_white_speed175 = 0x7f0700d0;
    public static final int bd_ic_white_speed200 = 0x7f0700d1;
    public static final int bd_ic_white_three_points = 0x7f0700d2;
    public static final int bd_ic_white_voice = 0x7f0700d3;
    public static final int bd_ic_white_voice_mute = 0x7f0700d4;
    public static final int bd_ic_yellow_dl_black_bg = 0x7f0700d5;
    public static final int bd_ic_yellow_lp_black_bg = 0x7f0700d6;
    public static final int bd_mob_ad_bookmark_line = 0x7f0700d7;
    public static final int bd_mob_tpl_discount_bg = 0x7f0700d8;
    public static final int bd_oauth_sdk_btn_back = 0x7f0700d9;
    public static final int bd_oauth_sdk_btn_blue = 0x7f0700da;
    public static final int bd_oauth_sdk_icon_connection_failed = 0x7f0700db;
    public static final int bd_oauth_sdk_icon_network_unavailable = 0x7f0700dc;
    public static final int bd_progress_bar_horizontal_blue = 0x7f0700dd;
    public static final int bd_rsp_big_red_heart = 0x7f0700de;
    public static final int bd_rsp_small_red_heart = 0x7f0700df;
    /**
     * The bg_ block begins at 0x7f0700e0 and ends with bg_web_loading at 0x7f07010a, 43 fields in
     * all, since 0x10a minus 0xe0 plus one is 43. The block follows bd_ directly because bd sorts
     * before bg at the second character.
     */
    public static final int bg_achievement_toast = 0x7f0700e0;
    public static final int bg_apply_list_bottom_tips = 0x7f0700e1;
    public static final int bg_avatar_circle = 0x7f0700e2;
    public static final int bg_banner_notification_view = 0x7f0700e3;
    public static final int bg_chat_message = 0x7f0700e4;
    public static final int bg_chat_message_blue = 0x7f0700e5;
    public static final int bg_chat_message_button = 0x7f0700e6;
    public static final int bg_chat_message_video_duration = 0x7f0700e7;
    /**
     * bg_checkbox, bg_checkbox_checked and bg_checkbox_unchecked are three independent fields,
     * 0x7f0700e8, 0x7f0700e9 and 0x7f0700ea. The unsuffixed name is not an alias of either
     * suffixed one, so code that needs a particular one of the three must name it explicitly.
     */
    public static final int bg_checkbox = 0x7f0700e8;
    public static final int bg_checkbox_checked = 0x7f0700e9;
    public static final int bg_checkbox_unchecked = 0x7f0700ea;
    public static final int bg_emoji_tab = 0x7f0700eb;
    public static final int bg_emoji_tab_selected = 0x7f0700ec;
    public static final int bg_follow_button_followed = 0x7f0700ed;
    public static final int bg_follow_button_unfollowed = 0x7f0700ee;
    public static final int bg_followed_button = 0x7f0700ef;
    public static final int bg_input_action_button_landscape = 0x7f0700f0;
    public static final int bg_input_action_button_portrait = 0x7f0700f1;
    /**
     * The landscape, portrait and radius_20 variants sort by the word after gray_, in the order l,
     * p, r, and take 0x7f0700f2 to 0x7f0700f4. The white_ set repeats that pattern at 0x7f0700f5
     * to 0x7f0700f7, because gray sorts before white.
     */
    public static final int bg_input_edit_gray_landscape = 0x7f0700f2;
    public static final int bg_input_edit_gray_portrait = 0x7f0700f3;
    public static final int bg_input_edit_gray_radius_20 = 0x7f0700f4;
    public static final int bg_input_edit_white_landscape = 0x7f0700f5;
    public static final int bg_input_edit_white_portrait = 0x7f0700f6;
    public static final int bg_input_edit_white_radius_20 = 0x7f0700f7;
    public static final int bg_landscape_dialog = 0x7f0700f8;
    public static final int bg_landscape_friends_chat = 0x7f0700f9;
    public static final int bg_landscape_friends_item = 0x7f0700fa;
    public static final int bg_landscape_unread_tips = 0x7f0700fb;
    public static final int bg_loading = 0x7f0700fc;
    public static final int bg_messenger_close = 0x7f0700fd;
    public static final int bg_messenger_close_panel = 0x7f0700fe;
    public static final int bg_open_image_loading = 0x7f0700ff;
    public static final int bg_profile_landscape = 0x7f070100;
    public static final int bg_profile_portrait = 0x7f070101;
    public static final int bg_quick_message_landscape = 0x7f070102;
    public static final int bg_quick_message_portrait = 0x7f070103;
    public static final int bg_send_button = 0x7f070104;
    public static final int bg_tap_toast = 0x7f070105;
    public static final int bg_unfollowed_button = 0x7f070106;
    public static final int bg_user_profile = 0x7f070107;
    public static final int bg_user_profile_info = 0x7f070108;
    public static final int bg_user_profile_tips = 0x7f070109;
    public static final int bg_web_loading = 0x7f07010a;
    /**
     * Each btn_ state and each transition between two states has its own constant, four for the
     * checkbox and four for the radio button, from 0x7f07010b to 0x7f070112. The names pair up,
     * but the values do not: no field is computed from another, so changing one leaves its partner
     * unchanged.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07010b;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07010c;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07010d;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07010e;
    public static final int btn_radio_off_mtrl = 0x7f07010f;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070110;
    public static final int btn_radio_on_mtrl = 0x7f070111;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070112;
    /**
     * Short generic names such as cancel, 0x7f070113, are unique only within this class. If two
     * classes both bring in a field called cancel through static imports on demand, an unqualified
     * use of cancel is ambiguous and does not compile. Qualifying it as R$drawable.cancel avoids
     * that.
     */
    public static final int cancel = 0x7f070113;
    public static final int cancel_pressed = 0x7f070114;
    public static final int card_background = 0x7f070115;
    /**
     * This field's value, 0x7f070116, follows card_background at 0x7f070115 because the name
     * begins co, which sorts after ca. The compliance_ names come next because com_ sorts before
     * comp, the underscore having a lower character code than p.
     */
    public static final int com_taptap_sdk_ui_bg_list_popupwindow = 0x7f070116;
    public static final int com_taptap_sdk_unfollow_dialog_background = 0x7f070117;
    public static final int com_taptap_sdk_unfollow_dialog_cancal_bg = 0x7f070118;
    public static final int com_taptap_sdk_unfollow_dialog_confirm = 0x7f070119;
    /**
     * The compliance_ block covers twelve fields, 0x7f07011a to 0x7f070125. Digits inside these
     * names, such as 8dp, 18dp and 12dp, are ordinary identifier characters, and a name may
     * contain digits as long as it does not start with one.
     */
    public static final int compliance_alert_disable_bg = 0x7f07011a;
    public static final int compliance_alert_negative_gray_bg = 0x7f07011b;
    public static final int compliance_alert_positive_bg = 0x7f07011c;
    public static final int compliance_bg_white_radius_8dp = 0x7f07011d;
    public static final int compliance_common_bg_toast = 0x7f07011e;
    public static final int compliance_edit_cursor = 0x7f07011f;
    public static final int compliance_loading = 0x7f070120;
    public static final int compliance_loading_bg = 0x7f070121;
    public static final int compliance_real_name_submit_bg = 0x7f070122;
    public static final int compliance_shape_bg_edit_text_18dp = 0x7f070123;
    public static final int compliance_shape_bg_switch_account = 0x7f070124;
    public static final int compliance_shape_solid_black_bg_12dp = 0x7f070125;
    public static final int design_fab_background = 0x7f070126;
    public static final int design_ic_visibility = 0x7f070127;
    public static final int design_ic_visibility_off = 0x7f070128;
    public static final int design_password_eye = 0x7f070129;
    public static final int design_snackbar_background = 0x7f07012a;
    /**
     * dialog_background, 0x7f07012b, and mtrl_dialog_background further down, 0x7f0701a4, share a
     * suffix but are separate fields with unrelated values. Code that picks one by the shorter
     * name gets this entry, not the prefixed one.
     */
    public static final int dialog_background = 0x7f07012b;
    public static final int dirichlet_iqy_logo = 0x7f07012c;
    public static final int download_icon = 0x7f07012d;
    public static final int empty_tips_icon = 0x7f07012e;
    public static final int error_background = 0x7f07012f;
    public static final int fb_img = 0x7f070130;
    public static final int friends_list_item_avatar_placeholder = 0x7f070131;
    public static final int friends_list_item_mute_icon = 0x7f070132;
    public static final int friends_more_action_icon = 0x7f070133;
    public static final int friends_more_icon = 0x7f070134;
    public static final int friends_mute_icon = 0x7f070135;
    public static final int game_controller_icon_blue = 0x7f070136;
    public static final int game_controller_icon_gray = 0x7f070137;
    public static final int game_controller_icon_gray_light = 0x7f070138;
    public static final int gdt_ic_express_pause = 0x7f070139;
    public static final int gdt_ic_express_play = 0x7f07013a;
    public static final int highest = 0x7f07013b;
    /**
     * The ic_ block runs from 0x7f07013c to ic_webview_close at 0x7f070167, 44 fields. icon_
     * starts at 0x7f070168 only after the whole ic_ run, because at the third character the
     * underscore sorts before the letter o.
     */
    public static final int ic_achievement = 0x7f07013c;
    public static final int ic_achievement_platinum = 0x7f07013d;
    public static final int ic_arrow_back_black_24 = 0x7f07013e;
    public static final int ic_arrow_dropdown = 0x7f07013f;
    public static final int ic_arrow_right = 0x7f070140;
    /**
     * ic_avatar_placeholder, 0x7f070141, and ic_placeholder_avatar, 0x7f07015f, use the same words
     * in a different order and are two distinct fields. The compiler accepts either, and a mix-up
     * between them shows up only as the other image, never as an error.
     */
    public static final int ic_avatar_placeholder = 0x7f070141;
    public static final int ic_call_answer = 0x7f070142;
    public static final int ic_call_answer_low = 0x7f070143;
    public static final int ic_call_answer_video = 0x7f070144;
    public static final int ic_call_answer_video_low = 0x7f070145;
    public static final int ic_call_decline = 0x7f070146;
    public static final int ic_call_decline_low = 0x7f070147;
    public static final int ic_chat = 0x7f070148;
    public static final int ic_clear_black_24 = 0x7f070149;
    public static final int ic_clock_black_24dp = 0x7f07014a;
    public static final int ic_close = 0x7f07014b;
    public static final int ic_empty_placeholder = 0x7f07014c;
    public static final int ic_expand_less_22px = 0x7f07014d;
    public static final int ic_expand_more_22px = 0x7f07014e;
    public static final int ic_followed = 0x7f07014f;
    public static final int ic_game = 0x7f070150;
    public static final int ic_game_time = 0x7f070151;
    public static final int ic_keyboard_black_24dp = 0x7f070152;
    public static final int ic_leaderboard_close = 0x7f070153;
    public static final int ic_m3_chip_check = 0x7f070154;
    public static final int ic_m3_chip_checked_circle = 0x7f070155;
    public static final int ic_m3_chip_close = 0x7f070156;
    public static final int ic_mtrl_arrow_circle = 0x7f070157;
    public static final int ic_mtrl_checked_circle = 0x7f070158;
    public static final int ic_mtrl_chip_checked_black = 0x7f070159;
    public static final int ic_mtrl_chip_checked_circle = 0x7f07015a;
    public static final int ic_mtrl_chip_close_circle = 0x7f07015b;
    public static final int ic_open_image_close = 0x7f07015c;
    public static final int ic_open_image_download = 0x7f07015d;
    public static final int ic_open_image_loading = 0x7f07015e;
    public static final int ic_placeholder_avatar = 0x7f07015f;
    public static final int ic_placeholder_user_profile_header = 0x7f070160;
    public static final int ic_refresh = 0x7f070161;
    public static final int ic_search_black_24 = 0x7f070162;
    public static final int ic_selected = 0x7f070163;
    public static final int ic_stat_bd_notif_download = 0x7f070164;
    public static final int ic_vector_heart = 0x7f070165;
    public static final int ic_vector_star = 0x7f070166;
    public static final int ic_webview_close = 0x7f070167;
    public static final int icon_back = 0x7f070168;
    public static final int icon_close = 0x7f070169;
    public static final int icon_open_image_loading = 0x7f07016a;
    public static final int icon_triangle = 0x7f07016b;
    public static final int icon_user_profile_relation_chat = 0x7f07016c;
    public static final int icon_user_profile_relation_followed = 0x7f07016d;
    public static final int icon_user_profile_relation_game = 0x7f07016e;
    public static final int inout_emoji_icon = 0x7f07016f;
    public static final int input_add_widget_icon = 0x7f070170;
    public static final int input_keyboard_icon = 0x7f070171;
    public static final int leaderboard_close_icon = 0x7f070172;
    public static final int live_loading_anim = 0x7f070173;
    public static final int live_loading_background = 0x7f070174;
    public static final int logo_tap_certification_service = 0x7f070175;
    /**
     * m3_ comes before material_ because the digit 3 sorts before the letter a. Its first value,
     * 0x7f070176, follows logo_tap_certification_service at 0x7f070175 directly, since no name
     * falls between them.
     */
    public static final int m3_avd_hide_password = 0x7f070176;
    public static final int m3_avd_show_password = 0x7f070177;
    public static final int m3_bottom_sheet_drag_handle = 0x7f070178;
    public static final int m3_password_eye = 0x7f070179;
    public static final int m3_popupmenu_background_overlay = 0x7f07017a;
    public static final int m3_radiobutton_ripple = 0x7f07017b;
    public static final int m3_selection_control_ripple = 0x7f07017c;
    public static final int m3_split_button_chevron_avd = 0x7f07017d;
    public static final int m3_tabs_background = 0x7f07017e;
    public static final int m3_tabs_line_indicator = 0x7f07017f;
    public static final int m3_tabs_rounded_line_indicator = 0x7f070180;
    public static final int m3_tabs_transparent_background = 0x7f070181;
    public static final int material_cursor_drawable = 0x7f070182;
    public static final int material_ic_calendar_black_24dp = 0x7f070183;
    public static final int material_ic_clear_black_24dp = 0x7f070184;
    public static final int material_ic_edit_black_24dp = 0x7f070185;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070186;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070187;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070188;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070189;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07018a;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07018b;
    /**
     * message_ sorts before messenger_ because the fifth character, a, comes before e.
     * message_fail_icon and message_loading_icon take 0x7f07018c and 0x7f07018d, and the
     * messenger_ run continues from 0x7f07018e.
     */
    public static final int message_fail_icon = 0x7f07018c;
    public static final int message_loading_icon = 0x7f07018d;
    public static final int messenger_apply_list_icon = 0x7f07018e;
    public static final int messenger_close_icon = 0x7f07018f;
    public static final int messenger_close_icon_gray = 0x7f070190;
    public static final int messenger_close_panel_back = 0x7f070191;
    public static final int messenger_edit_close_icon = 0x7f070192;
    public static final int messenger_menu_icon = 0x7f070193;
    public static final int messenger_right_arrow_icon = 0x7f070194;
    public static final int messenger_search_icon = 0x7f070195;
    public static final int messenger_star_icon = 0x7f070196;
    public static final int messenger_star_icon_gray = 0x7f070197;
    public static final int messenger_tap_icon = 0x7f070198;
    /**
     * The mtrl_ block spans 0x7f070199 to 0x7f0701bd, 37 fields. Its checkbox entries list both
     * single states and two-state transitions, so a transition and the state it ends in are always
     * different fields with different values.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f070199;
    public static final int mtrl_checkbox_button = 0x7f07019a;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f07019b;
    public static final int mtrl_checkbox_button_icon = 0x7f07019c;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f07019d;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f07019e;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f07019f;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0701a0;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0701a1;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0701a2;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0701a3;
    public static final int mtrl_dialog_background = 0x7f0701a4;
    public static final int mtrl_dropdown_arrow = 0x7f0701a5;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0701a6;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0701a7;
    public static final int mtrl_ic_cancel = 0x7f0701a8;
    public static final int mtrl_ic_check_mark = 0x7f0701a9;
    public static final int mtrl_ic_checkbox_checked = 0x7f0701aa;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f0701ab;
    public static final int mtrl_ic_error = 0x7f0701ac;
    public static final int mtrl_ic_indeterminate = 0x7f0701ad;
    public static final int mtrl_navigation_bar_item_background = 0x7f0701ae;
    public static final int mtrl_popupmenu_background = 0x7f0701af;
    public static final int mtrl_popupmenu_background_overlay = 0x7f0701b0;
    /**
     * The ten mtrl_switch_thumb fields take 0x7f0701b1 to 0x7f0701ba. A name that combines two
     * states in one order, such as checked_pressed at 0x7f0701b3, is a different field from the
     * reverse order, pressed_checked at 0x7f0701b6, so the word order in the name decides which
     * value a caller receives.
     */
    public static final int mtrl_switch_thumb = 0x7f0701b1;
    public static final int mtrl_switch_thumb_checked = 0x7f0701b2;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f0701b3;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0701b4;
    public static final int mtrl_switch_thumb_pressed = 0x7f0701b5;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f0701b6;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0701b7;
    public static final int mtrl_switch_thumb_unchecked = 0x7f0701b8;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0701b9;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0701ba;
    public static final int mtrl_switch_track = 0x7f0701bb;
    public static final int mtrl_switch_track_decoration = 0x7f0701bc;
    public static final int mtrl_tabs_default_indicator = 0x7f0701bd;
    public static final int navigation_empty_icon = 0x7f0701be;
    public static final int network_error = 0x7f0701bf;
    /**
     * The notification_ block covers twelve fields, 0x7f0701c0 to 0x7f0701cb.
     * notify_panel_notification_icon_bg follows at 0x7f0701cc because both names share notif, and
     * i sorts before y at the next character.
     */
    public static final int notification_action_background = 0x7f0701c0;
    public static final int notification_bg = 0x7f0701c1;
    public static final int notification_bg_low = 0x7f0701c2;
    public static final int notification_bg_low_normal = 0x7f0701c3;
    public static final int notification_bg_low_pressed = 0x7f0701c4;
    public static final int notification_bg_normal = 0x7f0701c5;
    public static final int notification_bg_normal_pressed = 0x7f0701c6;
    public static final int notification_icon_background = 0x7f0701c7;
    public static final int notification_oversize_large_icon_bg = 0x7f0701c8;
    public static final int notification_template_icon_bg = 0x7f0701c9;
    public static final int notification_template_icon_low_bg = 0x7f0701ca;
    public static final int notification_tile_bg = 0x7f0701cb;
    public static final int notify_panel_notification_icon_bg = 0x7f0701cc;
    public static final int online_dot = 0x7f0701cd;
    public static final int open_image_indicator_image = 0x7f0701ce;
    public static final int portrait_chat_icon = 0x7f0701cf;
    public static final int privacy_bg = 0x7f0701d0;
    public static final int profile_achievement_icon = 0x7f0701d1;
    public static final int profile_achievement_icon_platinum = 0x7f0701d2;
    public static final int profile_tap_logo = 0x7f0701d3;
    /**
     * The ps_ block runs from 0x7f0701d4 to ps_view_press at 0x7f070211, 62 fields. Names inside
     * it sort by character code throughout, so ps_ic_ entries come before ps_image_ because c
     * sorts before m.
     */
    public static final int ps_album_bg = 0x7f0701d4;
    public static final int ps_anim_progress = 0x7f0701d5;
    public static final int ps_audio_placeholder = 0x7f0701d6;
    public static final int ps_btn_left_bottom_selector = 0x7f0701d7;
    public static final int ps_btn_left_normal = 0x7f0701d8;
    public static final int ps_btn_left_select = 0x7f0701d9;
    public static final int ps_btn_right_bottom_selector = 0x7f0701da;
    public static final int ps_btn_right_normal = 0x7f0701db;
    public static final int ps_btn_right_select = 0x7f0701dc;
    public static final int ps_btn_selector = 0x7f0701dd;
    public static final int ps_cancel_default_bg = 0x7f0701de;
    public static final int ps_checkbox_selector = 0x7f0701df;
    public static final int ps_default_num_oval_normal = 0x7f0701e0;
    public static final int ps_default_num_oval_selected = 0x7f0701e1;
    public static final int ps_default_num_selector = 0x7f0701e2;
    public static final int ps_dialog_loading_bg = 0x7f0701e3;
    public static final int ps_dialog_shadow = 0x7f0701e4;
    public static final int ps_gif_tag = 0x7f0701e5;
    public static final int ps_ic_audio = 0x7f0701e6;
    public static final int ps_ic_audio_placeholder = 0x7f0701e7;
    public static final int ps_ic_audio_play = 0x7f0701e8;
    public static final int ps_ic_audio_play_cover = 0x7f0701e9;
    public static final int ps_ic_audio_stop = 0x7f0701ea;
    public static final int ps_ic_back = 0x7f0701eb;
    public static final int ps_ic_black_back = 0x7f0701ec;
    public static final int ps_ic_camera = 0x7f0701ed;
    public static final int ps_ic_default_arrow = 0x7f0701ee;
    public static final int ps_ic_delete = 0x7f0701ef;
    public static final int ps_ic_editor = 0x7f0701f0;
    public static final int ps_ic_fast_play = 0x7f0701f1;
    public static final int ps_ic_grey_arrow = 0x7f0701f2;
    public static final int ps_ic_no_data = 0x7f0701f3;
    public static final int ps_ic_normal = 0x7f0701f4;
    public static final int ps_ic_normal_back = 0x7f0701f5;
    public static final int ps_ic_placeholder = 0x7f0701f6;
    public static final int ps_ic_preview_selected = 0x7f0701f7;
    public static final int ps_ic_progress = 0x7f0701f8;
    public static final int ps_ic_seek_bar_thumb = 0x7f0701f9;
    public static final int ps_ic_selected = 0x7f0701fa;
    public static final int ps_ic_shadow_bg = 0x7f0701fb;
    public static final int ps_ic_slow_audio = 0x7f0701fc;
    /**
     * The 1px in this name is part of the identifier, like any other digits. It says nothing about
     * the value 0x7f0701fd, and a renamed field keeps whatever literal is written beside it.
     */
    public static final int ps_ic_trans_1px = 0x7f0701fd;
    public static final int ps_ic_video = 0x7f0701fe;
    public static final int ps_ic_video_play = 0x7f0701ff;
    public static final int ps_image_placeholder = 0x7f070200;
    public static final int ps_item_select_bg = 0x7f070201;
    public static final int ps_layer_progress = 0x7f070202;
    public static final int ps_num_oval = 0x7f070203;
    public static final int ps_orange_oval = 0x7f070204;
    public static final int ps_original_checkbox = 0x7f070205;
    public static final int ps_original_wechat_normal = 0x7f070206;
    public static final int ps_original_wechat_selected = 0x7f070207;
    public static final int ps_preview_checkbox_selector = 0x7f070208;
    public static final int ps_preview_gallery_bg = 0x7f070209;
    public static final int ps_preview_gallery_frame = 0x7f07020a;
    public static final int ps_seek_bar_thumb_normal = 0x7f07020b;
    public static final int ps_seek_bar_thumb_pressed = 0x7f07020c;
    public static final int ps_select_complete_bg = 0x7f07020d;
    public static final int ps_select_complete_normal_bg = 0x7f07020e;
    public static final int ps_transparent_space = 0x7f07020f;
    public static final int ps_view_normal = 0x7f070210;
    public static final int ps_view_press = 0x7f070211;
    /**
     * The qy_ block starts at 0x7f070212 and ends with qy_lg_slide2 at 0x7f07026a, 89 fields.
     * Inside it, qy_bg_ comes before qy_glow_, qy_gradient_, qy_ic_ and qy_lg_ in plain character
     * order, since b sorts before g, i and l.
     */
    public static final int qy_animated_double_arrow = 0x7f070212;
    public static final int qy_bg_corner10_solid_black10 = 0x7f070213;
    public static final int qy_bg_corner10_solid_grey = 0x7f070214;
    public static final int qy_bg_corner15_solid_white = 0x7f070215;
    public static final int qy_bg_corner30_solid_grey = 0x7f070216;
    public static final int qy_bg_corner8_solid_white95 = 0x7f070217;
    public static final int qy_bg_corners10_gradient_gold = 0x7f070218;
    public static final int qy_bg_corners10_gradient_gold16 = 0x7f070219;
    public static final int qy_bg_corners15_stroke1_white40_solid_no = 0x7f07021a;
    public static final int qy_bg_corners18_stroke1_green_solid_white = 0x7f07021b;
    public static final int qy_bg_corners20_solid_grey = 0x7f07021c;
    public static final int qy_bg_corners35_gradient_gold = 0x7f07021d;
    public static final int qy_bg_corners50_stroke1_white40_solid_black = 0x7f07021e;
    public static final int qy_bg_corners7_stroke1_white_solid_white = 0x7f07021f;
    public static final int qy_bg_coupon = 0x7f070220;
    public static final int qy_bg_extra_reward = 0x7f070221;
    public static final int qy_bg_interstitial_background = 0x7f070222;
    public static final int qy_bg_pop_corners = 0x7f070223;
    public static final int qy_bg_reward_exit_dialog = 0x7f070224;
    public static final int qy_bg_reward_interactive = 0x7f070225;
    public static final int qy_bg_splash_btn_corners = 0x7f070226;
    public static final int qy_bg_splash_rectify_button = 0x7f070227;
    public static final int qy_bg_splash_text_corners = 0x7f070228;
    public static final int qy_bg_stroke_exit_dialog_icon_bg = 0x7f070229;
    public static final int qy_bg_stroke_red_btn = 0x7f07022a;
    public static final int qy_bg_task_page_dialog_decoration = 0x7f07022b;
    public static final int qy_bg_toast = 0x7f07022c;
    public static final int qy_bg_trueview_app_icon_border = 0x7f07022d;
    public static final int qy_bg_white_stroke_2dp_round = 0x7f07022e;
    public static final int qy_glow_circle = 0x7f07022f;
    public static final int qy_gradient_black_0_to_100_bg = 0x7f070230;
    public static final int qy_gradient_black_100_to_0_bg = 0x7f070231;
    public static final int qy_gradient_corners_red_btn = 0x7f070232;
    public static final int qy_gradient_corners_vip_btn = 0x7f070233;
    public static final int qy_gradient_corners_vip_dialog = 0x7f070234;
    public static final int qy_gradient_corners_vip_hollow_btn = 0x7f070235;
    public static final int qy_gradient_corners_vip_text_hollow_btn = 0x7f070236;
    public static final int qy_gradient_corners_white_hollow_btn = 0x7f070237;
    public static final int qy_gradient_green_button_bg = 0x7f070238;
    public static final int qy_gradient_yellow_to_red_icon_bg = 0x7f070239;
    public static final int qy_ic_ad_logo = 0x7f07023a;
    public static final int qy_ic_arrow_left_bold_with_bg = 0x7f07023b;
    public static final int qy_ic_arrow_left_no_bg = 0x7f07023c;
    public static final int qy_ic_arrow_left_normal = 0x7f07023d;
    public static final int qy_ic_arrow_left_pressed = 0x7f07023e;
    public static final int qy_ic_arrow_left_thin_with_bg = 0x7f07023f;
    public static final int qy_ic_arrow_right_grey = 0x7f070240;
    public static final int qy_ic_arrow_right_red = 0x7f070241;
    public static final int qy_ic_arrow_right_white = 0x7f070242;
    public static final int qy_ic_baseline_star_24 = 0x7f070243;
    public static final int qy_ic_close = 0x7f070244;
    public static final int qy_ic_close_36_icon = 0x7f070245;
    public static final int qy_ic_close_black = 0x7f070246;
    public static final int qy_ic_close_white = 0x7f070247;
    public static final int qy_ic_double_arrow = 0x7f070248;
    public static final int qy_ic_gold_3 = 0x7f070249;
    public static final int qy_ic_gold_group = 0x7f07024a;
    public static final int qy_ic_gold_label = 0x7f07024b;
    public static final int qy_ic_gold_logo = 0x7f07024c;
    public static final int qy_ic_loading_1 = 0x7f07024d;
    public static final int qy_ic_loading_double_arrow_no_bg = 0x7f07024e;
    public static final int qy_ic_loading_one_arrow_with_no_bg = 0x7f07024f;
    public static final int qy_ic_more_2x = 0x7f070250;
    public static final int qy_ic_pause_with_no_bg = 0x7f070251;
    public static final int qy_ic_player_click_back_selector = 0x7f070252;
    public static final int qy_ic_ripple = 0x7f070253;
    public static final int qy_ic_start_green = 0x7f070254;
    public static final int qy_ic_start_next_green = 0x7f070255;
    public static final int qy_ic_start_with_bg = 0x7f070256;
    public static final int qy_ic_volume_off_no_bg = 0x7f070257;
    public static final int qy_ic_volume_off_with_bg = 0x7f070258;
    public static final int qy_ic_volume_on_no_bg = 0x7f070259;
    public static final int qy_ic_volume_on_with_bg = 0x7f07025a;
    public static final int qy_lg_ad_finger = 0x7f07025b;
    public static final int qy_lg_arrow = 0x7f07025c;
    public static final int qy_lg_arrow_90 = 0x7f07025d;
    public static final int qy_lg_cycle = 0x7f07025e;
    public static final int qy_lg_gift_box_big = 0x7f07025f;
    public static final int qy_lg_gift_box_big_2 = 0x7f070260;
    public static final int qy_lg_gift_box_for_countdown = 0x7f070261;
    public static final int qy_lg_hand_click = 0x7f070262;
    public static final int qy_lg_hongbao = 0x7f070263;
    public static final int qy_lg_jiagengli = 0x7f070264;
    public static final int qy_lg_kiki = 0x7f070265;
    public static final int qy_lg_phone = 0x7f070266;
    public static final int qy_lg_rocket_2x = 0x7f070267;
    public static final int qy_lg_shark = 0x7f070268;
    public static final int qy_lg_slide = 0x7f070269;
    /**
     * qy_lg_slide2, 0x7f07026a, follows qy_lg_slide, 0x7f070269, because a name that extends
     * another always sorts after it. The digit suffix is not an index into anything; the two
     * fields are simply adjacent.
     */
    public static final int qy_lg_slide2 = 0x7f07026a;
    public static final int relation_avatar_placeholder_dark = 0x7f07026b;
    public static final int relation_avatar_placeholder_light = 0x7f07026c;
    public static final int relation_close_icon_gray = 0x7f07026d;
    public static final int rmb = 0x7f07026e;
    public static final int selector_item_filter_category = 0x7f07026f;
    public static final int selector_item_filter_leaderboard = 0x7f070270;
    /**
     * tap_messenger_icon, tap_toast_avatar and tap_update_tips, 0x7f070271 to 0x7f070273, come
     * before the tapad_ fields because the underscore has a lower character code than any
     * lowercase letter. tap_update_tips and the tapupdate_ block starting at 0x7f07027f differ
     * only by one underscore and are unrelated fields.
     */
    public static final int tap_messenger_icon = 0x7f070271;
    public static final int tap_toast_avatar = 0x7f070272;
    public static final int tap_update_tips = 0x7f070273;
    public static final int tapad_banner_extreme_fallback = 0x7f070274;
    public static final int tapad_bubble_default = 0x7f070275;
    public static final int tapad_default_lava = 0x7f070276;
    public static final int tapad_dirichlet_ic_back = 0x7f070277;
    public static final int tapad_dirichlet_ic_close = 0x7f070278;
    public static final int tapad_feed_extreme_fallback = 0x7f070279;
    public static final int tapad_ic_close = 0x7f07027a;
    public static final int tapad_notification_button = 0x7f07027b;
    public static final int tapad_progress_horizontal_green = 0x7f07027c;
    public static final int tapad_webview_downloading_icon = 0x7f07027d;
    public static final int tapad_webview_downloading_pause_icon = 0x7f07027e;
    public static final int tapupdate_bg_dialog_update = 0x7f07027f;
    public static final int tapupdate_bg_download_progress = 0x7f070280;
    public static final int tapupdate_bg_loading = 0x7f070281;
    public static final int tapupdate_download_progress_bar = 0x7f070282;
    public static final int tapupdate_icon_close = 0x7f070283;
    public static final int tapupdate_icon_close_pressed = 0x7f070284;
    public static final int tapupdate_icon_download_speed = 0x7f070285;
    public static final int tapupdate_icon_download_speed_triangle = 0x7f070286;
    public static final int tapupdate_icon_error = 0x7f070287;
    public static final int tapupdate_icon_loading = 0x7f070288;
    public static final int tapupdate_icon_retry = 0x7f070289;
    public static final int tapupdate_link_divider = 0x7f07028a;
    public static final int tapupdate_selector_close_button = 0x7f07028b;
    public static final int tapupdate_selector_func_button_negative = 0x7f07028c;
    public static final int tapupdate_selector_func_button_positive = 0x7f07028d;
    public static final int tds_common_alert_negative_gray_bg = 0x7f07028e;
    public static final int tds_common_alert_positive_bg = 0x7f07028f;
    public static final int tds_common_bg_white_radius_8dp = 0x7f070290;
    public static final int tds_common_permission_alert_bg = 0x7f070291;
    public static final int tds_common_permission_close = 0x7f070292;
    public static final int tds_common_permission_negative_bg = 0x7f070293;
    public static final int tds_common_permission_positive_bg = 0x7f070294;
    /**
     * Any valid identifier gets a value the same way, whatever it is called. test_level_drawable
     * is 0x7f070295 and sorts between tds_ and toast_bg because e falls between d and o.
     */
    public static final int test_level_drawable = 0x7f070295;
    public static final int toast_bg = 0x7f070296;
    public static final int tooltip_frame_dark = 0x7f070297;
    public static final int tooltip_frame_light = 0x7f070298;
    /**
     * tt_ sorts before ttos_ because, at the third character, the underscore comes before o. The
     * five tt_ fields take 0x7f070299 to 0x7f07029d and tt_ugen_rating_star takes 0x7f07029e, so
     * the ttos_moment_ block begins at 0x7f07029f.
     */
    public static final int tt_adl_action_bg = 0x7f070299;
    public static final int tt_adl_action_new_bg = 0x7f07029a;
    public static final int tt_adl_download_progress_bar_horizontal = 0x7f07029b;
    public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f07029c;
    public static final int tt_adl_install_action_bg = 0x7f07029d;
    public static final int tt_ugen_rating_star = 0x7f07029e;
    /**
     * The ttos_moment_ block covers 19 fields, 0x7f07029f to 0x7f0702b1. Pairs such as
     * close_normal and close_pressed sit next to each other in value only because their names sort
     * together, not through any link between them.
     */
    public static final int ttos_moment_action_sheet = 0x7f07029f;
    public static final int ttos_moment_alert_bg = 0x7f0702a0;
    public static final int ttos_moment_alert_close = 0x7f0702a1;
    public static final int ttos_moment_alert_negative_bg = 0x7f0702a2;
    public static final int ttos_moment_alert_positive_bg = 0x7f0702a3;
    public static final int ttos_moment_back = 0x7f0702a4;
    public static final int ttos_moment_browser_back = 0x7f0702a5;
    public static final int ttos_moment_browser_close = 0x7f0702a6;
    public static final int ttos_moment_browser_network_error = 0x7f0702a7;
    public static final int ttos_moment_browser_reload = 0x7f0702a8;
    public static final int ttos_moment_close = 0x7f0702a9;
    public static final int ttos_moment_close_normal = 0x7f0702aa;
    public static final int ttos_moment_close_pressed = 0x7f0702ab;
    public static final int ttos_moment_download = 0x7f0702ac;
    public static final int ttos_moment_indicator_bg = 0x7f0702ad;
    public static final int ttos_moment_loading = 0x7f0702ae;
    public static final int ttos_moment_permission_close = 0x7f0702af;
    public static final int ttos_moment_permission_top = 0x7f0702b0;
    public static final int ttos_moment_security_jump_alert_content_close = 0x7f0702b1;
    public static final int unread_dot = 0x7f0702b2;
    public static final int user_profile_tips_arrow = 0x7f0702b3;
    public static final int usi_copy_icon = 0x7f0702b4;
    public static final int usi_delete_icon = 0x7f0702b5;
    public static final int usi_longclick_panel_bottom_arrow = 0x7f0702b6;
    public static final int usi_longclick_panel_top_arrow = 0x7f0702b7;
    public static final int usi_message_longclick_panel_main_bg = 0x7f0702b8;
    /**
     * This is the last and highest value, 0x7f0702b9. A field added after it in the same pattern
     * would take 0x7f0702ba. Nothing in the class checks the pattern, so a mistyped duplicate
     * value still compiles and only surfaces when both names are used as case labels in the same
     * switch, which Java rejects as a duplicate label.
     */
    public static final int web_container_background = 0x7f0702b9;

    /**
     * Private and empty, so no instance can be created from outside the class. The class holds no
     * instance state, and all of its use goes through the static fields above.
     */
    private R$drawable() {}
}
