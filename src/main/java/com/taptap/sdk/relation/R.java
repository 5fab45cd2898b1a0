package com.taptap.sdk.relation;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_landscape_slide_enter = 2130771980;
        public static final int anim_landscape_slide_exit = 2130771981;
        public static final int anim_portrait_fade_in = 2130771982;
        public static final int anim_portrait_fade_out = 2130771983;
        public static final int anim_portrait_slide_enter_bottom_top = 2130771984;
        public static final int anim_portrait_slide_enter_left_right = 2130771985;
        public static final int anim_portrait_slide_enter_right_left = 2130771986;
        public static final int anim_portrait_slide_enter_top_bottom = 2130771987;
        public static final int anim_portrait_slide_exit_bottom_top = 2130771988;
        public static final int anim_portrait_slide_exit_left_right = 2130771989;
        public static final int anim_portrait_slide_exit_right_left = 2130771990;
        public static final int anim_portrait_slide_exit_top_bottom = 2130771991;
        public static final int anim_slide_enter = 2130771992;
        public static final int anim_slide_exit = 2130771993;

        private anim() {
        }
    }

    public static final class attr {
        public static final int cornerRadius = 2130903442;

        private attr() {
        }
    }

    public static final class color {
        public static final int tap_sdk_messenger_icon_background = 2131035247;
        public static final int tap_sdk_messenger_popup_window_background = 2131035248;

        private color() {
        }
    }

    public static final class drawable {
        public static final int add_widget_camera = 2131165304;
        public static final int add_widget_gallery = 2131165305;
        public static final int appli_list_tips_icon = 2131165306;
        public static final int bg_apply_list_bottom_tips = 2131165409;
        public static final int bg_banner_notification_view = 2131165411;
        public static final int bg_chat_message = 2131165412;
        public static final int bg_chat_message_blue = 2131165413;
        public static final int bg_chat_message_button = 2131165414;
        public static final int bg_chat_message_video_duration = 2131165415;
        public static final int bg_checkbox = 2131165416;
        public static final int bg_checkbox_checked = 2131165417;
        public static final int bg_checkbox_unchecked = 2131165418;
        public static final int bg_emoji_tab = 2131165419;
        public static final int bg_emoji_tab_selected = 2131165420;
        public static final int bg_follow_button_followed = 2131165421;
        public static final int bg_follow_button_unfollowed = 2131165422;
        public static final int bg_input_action_button_landscape = 2131165424;
        public static final int bg_input_action_button_portrait = 2131165425;
        public static final int bg_input_edit_gray_landscape = 2131165426;
        public static final int bg_input_edit_gray_portrait = 2131165427;
        public static final int bg_input_edit_gray_radius_20 = 2131165428;
        public static final int bg_input_edit_white_landscape = 2131165429;
        public static final int bg_input_edit_white_portrait = 2131165430;
        public static final int bg_input_edit_white_radius_20 = 2131165431;
        public static final int bg_landscape_dialog = 2131165432;
        public static final int bg_landscape_friends_chat = 2131165433;
        public static final int bg_landscape_friends_item = 2131165434;
        public static final int bg_landscape_unread_tips = 2131165435;
        public static final int bg_messenger_close = 2131165437;
        public static final int bg_messenger_close_panel = 2131165438;
        public static final int bg_open_image_loading = 2131165439;
        public static final int bg_profile_landscape = 2131165440;
        public static final int bg_profile_portrait = 2131165441;
        public static final int bg_quick_message_landscape = 2131165442;
        public static final int bg_quick_message_portrait = 2131165443;
        public static final int bg_send_button = 2131165444;
        public static final int bg_user_profile_info = 2131165448;
        public static final int bg_user_profile_tips = 2131165449;
        public static final int com_taptap_sdk_unfollow_dialog_background = 2131165463;
        public static final int com_taptap_sdk_unfollow_dialog_cancal_bg = 2131165464;
        public static final int com_taptap_sdk_unfollow_dialog_confirm = 2131165465;
        public static final int download_icon = 2131165485;
        public static final int empty_tips_icon = 2131165486;
        public static final int friends_list_item_avatar_placeholder = 2131165489;
        public static final int friends_list_item_mute_icon = 2131165490;
        public static final int friends_more_action_icon = 2131165491;
        public static final int friends_more_icon = 2131165492;
        public static final int friends_mute_icon = 2131165493;
        public static final int game_controller_icon_blue = 2131165494;
        public static final int game_controller_icon_gray = 2131165495;
        public static final int game_controller_icon_gray_light = 2131165496;
        public static final int ic_arrow_right = 2131165504;
        public static final int ic_avatar_placeholder = 2131165505;
        public static final int ic_chat = 2131165512;
        public static final int ic_close = 2131165515;
        public static final int ic_followed = 2131165519;
        public static final int ic_game = 2131165520;
        public static final int ic_game_time = 2131165521;
        public static final int ic_open_image_close = 2131165532;
        public static final int ic_open_image_download = 2131165533;
        public static final int ic_open_image_loading = 2131165534;
        public static final int icon_open_image_loading = 2131165546;
        public static final int inout_emoji_icon = 2131165551;
        public static final int input_add_widget_icon = 2131165552;
        public static final int input_keyboard_icon = 2131165553;
        public static final int message_fail_icon = 2131165580;
        public static final int message_loading_icon = 2131165581;
        public static final int messenger_apply_list_icon = 2131165582;
        public static final int messenger_close_icon = 2131165583;
        public static final int messenger_close_icon_gray = 2131165584;
        public static final int messenger_close_panel_back = 2131165585;
        public static final int messenger_edit_close_icon = 2131165586;
        public static final int messenger_menu_icon = 2131165587;
        public static final int messenger_right_arrow_icon = 2131165588;
        public static final int messenger_search_icon = 2131165589;
        public static final int messenger_star_icon = 2131165590;
        public static final int messenger_star_icon_gray = 2131165591;
        public static final int messenger_tap_icon = 2131165592;
        public static final int online_dot = 2131165645;
        public static final int open_image_indicator_image = 2131165646;
        public static final int portrait_chat_icon = 2131165647;
        public static final int profile_achievement_icon = 2131165649;
        public static final int profile_achievement_icon_platinum = 2131165650;
        public static final int tap_messenger_icon = 2131165809;
        public static final int unread_dot = 2131165874;
        public static final int user_profile_tips_arrow = 2131165875;
        public static final int usi_copy_icon = 2131165876;
        public static final int usi_delete_icon = 2131165877;
        public static final int usi_longclick_panel_bottom_arrow = 2131165878;
        public static final int usi_longclick_panel_top_arrow = 2131165879;
        public static final int usi_message_longclick_panel_main_bg = 2131165880;

        private drawable() {
        }
    }

    public static final class id {
        public static final int arrow_bottom = 2131296350;
        public static final int arrow_top = 2131296351;
        public static final int bottom = 2131296371;
        public static final int btn_cancel = 2131296383;
        public static final int btn_close = 2131296384;
        public static final int btn_confirm = 2131296386;
        public static final int copy_icon = 2131296431;
        public static final int copy_layout = 2131296432;
        public static final int copy_tips = 2131296433;
        public static final int delete_icon = 2131296447;
        public static final int delete_layout = 2131296448;
        public static final int delete_tips = 2131296449;
        public static final int emoji_rv = 2131296491;
        public static final int emoji_tab_image = 2131296492;
        public static final int empty_tips_content = 2131296493;
        public static final int empty_tips_go_tap_button = 2131296494;
        public static final int empty_tips_icon = 2131296495;
        public static final int empty_tips_title = 2131296496;
        public static final int go_tap_tips = 2131296546;
        public static final int info_section = 2131296573;
        public static final int input_dialog_action_container = 2131296574;
        public static final int input_dialog_action_entrance_container = 2131296575;
        public static final int input_dialog_add_emoji = 2131296576;
        public static final int input_dialog_add_widget = 2131296577;
        public static final int input_dialog_input_container = 2131296578;
        public static final int input_dialog_more_action_rv = 2131296579;
        public static final int input_dialog_send_button = 2131296580;
        public static final int input_dialog_text = 2131296581;
        public static final int input_emoji_tab_container = 2131296582;
        public static final int input_emoji_tab_rv = 2131296583;
        public static final int input_emoji_vp = 2131296584;
        public static final int input_more_action_icon = 2131296585;
        public static final int input_more_action_name = 2131296586;
        public static final int item_friends_activity_status_container = 2131296595;
        public static final int item_friends_avatar = 2131296596;
        public static final int item_friends_mute_icon = 2131296597;
        public static final int item_friends_name = 2131296598;
        public static final int item_friends_online_text = 2131296599;
        public static final int item_friends_unread_icon = 2131296600;
        public static final int item_friends_unread_tips = 2131296601;
        public static final int item_receiver_avatar = 2131296602;
        public static final int item_receiver_default_invite_view = 2131296603;
        public static final int item_receiver_deleted_view = 2131296604;
        public static final int item_receiver_emoji_view = 2131296605;
        public static final int item_receiver_forum_view = 2131296606;
        public static final int item_receiver_game_detail_view = 2131296607;
        public static final int item_receiver_image_view = 2131296608;
        public static final int item_receiver_moment_view = 2131296609;
        public static final int item_receiver_online_invitation_view = 2131296610;
        public static final int item_receiver_review_view = 2131296611;
        public static final int item_receiver_team_invitation_view = 2131296612;
        public static final int item_receiver_text_view = 2131296613;
        public static final int item_receiver_user_view = 2131296614;
        public static final int item_receiver_web_activity_view = 2131296615;
        public static final int item_sender_avatar = 2131296616;
        public static final int item_sender_default_invite_view = 2131296617;
        public static final int item_sender_deleted_view = 2131296618;
        public static final int item_sender_emoji_view = 2131296619;
        public static final int item_sender_forum_view = 2131296620;
        public static final int item_sender_game_detail_view = 2131296621;
        public static final int item_sender_image_loading = 2131296622;
        public static final int item_sender_image_view = 2131296623;
        public static final int item_sender_moment_view = 2131296624;
        public static final int item_sender_online_invitation_view = 2131296625;
        public static final int item_sender_review_view = 2131296626;
        public static final int item_sender_team_invitation_view = 2131296627;
        public static final int item_sender_text_loading = 2131296628;
        public static final int item_sender_text_view = 2131296629;
        public static final int item_sender_user_view = 2131296630;
        public static final int item_sender_web_activity_view = 2131296631;
        public static final int item_timeline_view = 2131296632;
        public static final int iv_button_icon = 2131296655;
        public static final int landscape_apply_list_avatar = 2131296674;
        public static final int landscape_apply_list_close = 2131296675;
        public static final int landscape_apply_list_empty_tips = 2131296676;
        public static final int landscape_apply_list_follow_from = 2131296677;
        public static final int landscape_apply_list_follow_text = 2131296678;
        public static final int landscape_apply_list_info_container = 2131296679;
        public static final int landscape_apply_list_name = 2131296680;
        public static final int landscape_apply_list_rv = 2131296681;
        public static final int landscape_apply_list_tips_confirm = 2131296682;
        public static final int landscape_apply_list_tips_container = 2131296683;
        public static final int landscape_apply_list_title = 2131296684;
        public static final int landscape_chat_container = 2131296685;
        public static final int landscape_chat_content_rv = 2131296686;
        public static final int landscape_chat_emoji_icon = 2131296687;
        public static final int landscape_chat_empty_tips_view = 2131296688;
        public static final int landscape_chat_friend_name = 2131296689;
        public static final int landscape_chat_input_edit = 2131296690;
        public static final int landscape_chat_more = 2131296691;
        public static final int landscape_chat_more_action_icon = 2131296692;
        public static final int landscape_chat_mute = 2131296693;
        public static final int landscape_chat_quick_message_rv = 2131296694;
        public static final int landscape_chat_title_container = 2131296695;
        public static final int landscape_chat_view = 2131296696;
        public static final int landscape_dialog_container = 2131296697;
        public static final int landscape_fragment_container = 2131296698;
        public static final int landscape_friends_apply_list_icon = 2131296699;
        public static final int landscape_friends_divider = 2131296700;
        public static final int landscape_friends_item_unread_count = 2131296701;
        public static final int landscape_friends_list_content = 2131296702;
        public static final int landscape_friends_list_content_rv = 2131296703;
        public static final int landscape_friends_list_empty_container = 2131296704;
        public static final int landscape_friends_list_top = 2131296705;
        public static final int landscape_friends_list_view = 2131296706;
        public static final int landscape_friends_logo_icon = 2131296707;
        public static final int landscape_friends_menu_icon = 2131296708;
        public static final int landscape_friends_search_edit = 2131296709;
        public static final int landscape_friends_search_edit_close_icon = 2131296710;
        public static final int landscape_friends_search_widget = 2131296711;
        public static final int landscape_invite_list_avatar = 2131296712;
        public static final int landscape_invite_list_check = 2131296713;
        public static final int landscape_invite_list_close = 2131296714;
        public static final int landscape_invite_list_empty_container = 2131296715;
        public static final int landscape_invite_list_game_icon = 2131296716;
        public static final int landscape_invite_list_game_status_container = 2131296717;
        public static final int landscape_invite_list_game_status_text = 2131296718;
        public static final int landscape_invite_list_name = 2131296719;
        public static final int landscape_invite_list_online_icon = 2131296720;
        public static final int landscape_invite_list_rv = 2131296721;
        public static final int landscape_invite_list_search = 2131296722;
        public static final int landscape_invite_list_title = 2131296723;
        public static final int landscape_invite_send_button = 2131296724;
        public static final int landscape_invite_send_container = 2131296725;
        public static final int landscape_invite_send_edit = 2131296726;
        public static final int landscape_invite_send_rv = 2131296727;
        public static final int landscape_invite_send_text = 2131296728;
        public static final int landscape_messenger_close_panel = 2131296739;
        public static final int landscape_messenger_close_panel_back = 2131296740;
        public static final int landscape_messenger_close_panel_bg = 2131296741;
        public static final int landscape_send_list_avatar = 2131296742;
        public static final int layout_header = 2131296744;
        public static final int message_default_invite_container = 2131296801;
        public static final int message_deleted_container = 2131296802;
        public static final int message_deleted_content = 2131296803;
        public static final int message_emoji_multi = 2131296804;
        public static final int message_emoji_single = 2131296805;
        public static final int message_forum_bottom_divider = 2131296806;
        public static final int message_forum_container = 2131296807;
        public static final int message_forum_icon = 2131296808;
        public static final int message_forum_info = 2131296809;
        public static final int message_forum_name = 2131296810;
        public static final int message_game_detail_bottom_divider = 2131296811;
        public static final int message_game_detail_description = 2131296812;
        public static final int message_game_detail_game_icon = 2131296813;
        public static final int message_game_detail_game_name = 2131296814;
        public static final int message_game_detail_image = 2131296815;
        public static final int message_game_detail_info_container = 2131296816;
        public static final int message_game_detail_score = 2131296817;
        public static final int message_game_detail_star_icon = 2131296818;
        public static final int message_game_invite_button = 2131296819;
        public static final int message_game_invite_content = 2131296820;
        public static final int message_game_invite_game_name = 2131296821;
        public static final int message_game_invite_image = 2131296822;
        public static final int message_game_invite_info_container = 2131296823;
        public static final int message_go_tap_icon = 2131296824;
        public static final int message_go_tap_tips = 2131296825;
        public static final int message_image_only_image = 2131296826;
        public static final int message_invite_default_bottom_arrow = 2131296827;
        public static final int message_invite_default_bottom_tips = 2131296828;
        public static final int message_invite_team_button = 2131296829;
        public static final int message_invite_team_content = 2131296830;
        public static final int message_invite_team_game_name = 2131296831;
        public static final int message_invite_team_image = 2131296832;
        public static final int message_invite_team_info_container = 2131296833;
        public static final int message_loading_icon = 2131296834;
        public static final int message_moment_bottom_divider = 2131296835;
        public static final int message_moment_bottom_space = 2131296836;
        public static final int message_moment_container = 2131296837;
        public static final int message_moment_content = 2131296838;
        public static final int message_moment_image = 2131296839;
        public static final int message_moment_title = 2131296840;
        public static final int message_moment_video_duration = 2131296841;
        public static final int message_review_action_text = 2131296842;
        public static final int message_review_bottom_divider = 2131296843;
        public static final int message_review_container = 2131296844;
        public static final int message_review_content = 2131296845;
        public static final int message_review_game_name = 2131296846;
        public static final int message_review_score_container = 2131296847;
        public static final int message_review_user_avatar = 2131296848;
        public static final int message_review_user_name = 2131296849;
        public static final int message_sharing_container = 2131296850;
        public static final int message_sharing_content = 2131296851;
        public static final int message_sharing_icon = 2131296852;
        public static final int message_sharing_title = 2131296853;
        public static final int message_text_only_container = 2131296854;
        public static final int message_text_only_content = 2131296855;
        public static final int message_timeline_text = 2131296856;
        public static final int message_user_avatar = 2131296857;
        public static final int message_user_bottom_divider = 2131296858;
        public static final int message_user_container = 2131296859;
        public static final int message_user_desc = 2131296860;
        public static final int message_user_name = 2131296861;
        public static final int message_web_activity_bottom_divider = 2131296862;
        public static final int multi_emoji_image = 2131296896;
        public static final int notification_avatar = 2131296917;
        public static final int notification_content = 2131296920;
        public static final int notification_follow_button = 2131296921;
        public static final int notification_user_name = 2131296925;
        public static final int portrait_apply_list_avatar = 2131296970;
        public static final int portrait_apply_list_back = 2131296971;
        public static final int portrait_apply_list_empty_tips = 2131296972;
        public static final int portrait_apply_list_follow_from = 2131296973;
        public static final int portrait_apply_list_follow_text = 2131296974;
        public static final int portrait_apply_list_info_container = 2131296975;
        public static final int portrait_apply_list_name = 2131296976;
        public static final int portrait_apply_list_rv = 2131296977;
        public static final int portrait_apply_list_tips_confirm = 2131296978;
        public static final int portrait_apply_list_tips_container = 2131296979;
        public static final int portrait_apply_list_title = 2131296980;
        public static final int portrait_chat_back = 2131296981;
        public static final int portrait_chat_emoji_icon = 2131296982;
        public static final int portrait_chat_friend_avatar = 2131296983;
        public static final int portrait_chat_friend_gaming_icon = 2131296984;
        public static final int portrait_chat_friend_info_container = 2131296985;
        public static final int portrait_chat_friend_name = 2131296986;
        public static final int portrait_chat_friend_online_icon = 2131296987;
        public static final int portrait_chat_game_status_container = 2131296988;
        public static final int portrait_chat_game_status_text = 2131296989;
        public static final int portrait_chat_input_action_container = 2131296990;
        public static final int portrait_chat_input_container = 2131296991;
        public static final int portrait_chat_input_edit = 2131296992;
        public static final int portrait_chat_more = 2131296993;
        public static final int portrait_chat_more_action_icon = 2131296994;
        public static final int portrait_chat_mute = 2131296995;
        public static final int portrait_chat_quick_message_rv = 2131296996;
        public static final int portrait_chat_rv = 2131296997;
        public static final int portrait_chat_send_button = 2131296998;
        public static final int portrait_friends_apply_list_icon = 2131296999;
        public static final int portrait_friends_item_avatar = 2131297000;
        public static final int portrait_friends_item_chat_container = 2131297001;
        public static final int portrait_friends_item_chat_icon = 2131297002;
        public static final int portrait_friends_item_chat_text = 2131297003;
        public static final int portrait_friends_item_divider = 2131297004;
        public static final int portrait_friends_item_draft = 2131297005;
        public static final int portrait_friends_item_game_status = 2131297006;
        public static final int portrait_friends_item_gaming_icon = 2131297007;
        public static final int portrait_friends_item_history_message = 2131297008;
        public static final int portrait_friends_item_invite_container = 2131297009;
        public static final int portrait_friends_item_invite_icon = 2131297010;
        public static final int portrait_friends_item_invite_text = 2131297011;
        public static final int portrait_friends_item_message_container = 2131297012;
        public static final int portrait_friends_item_message_info = 2131297013;
        public static final int portrait_friends_item_mute = 2131297014;
        public static final int portrait_friends_item_mute_unread_icon = 2131297015;
        public static final int portrait_friends_item_name = 2131297016;
        public static final int portrait_friends_item_online_dot = 2131297017;
        public static final int portrait_friends_item_unread_count = 2131297018;
        public static final int portrait_friends_list_close_icon = 2131297019;
        public static final int portrait_friends_list_empty_container = 2131297020;
        public static final int portrait_friends_list_rv = 2131297021;
        public static final int portrait_friends_list_search_widget = 2131297022;
        public static final int portrait_friends_list_top = 2131297023;
        public static final int portrait_friends_logo_icon = 2131297024;
        public static final int portrait_friends_menu_icon = 2131297025;
        public static final int portrait_friends_status_container = 2131297026;
        public static final int portrait_invite_list_avatar = 2131297027;
        public static final int portrait_invite_list_check = 2131297028;
        public static final int portrait_invite_list_empty_container = 2131297029;
        public static final int portrait_invite_list_game_icon = 2131297030;
        public static final int portrait_invite_list_game_status_container = 2131297031;
        public static final int portrait_invite_list_game_status_text = 2131297032;
        public static final int portrait_invite_list_name = 2131297033;
        public static final int portrait_invite_list_online_icon = 2131297034;
        public static final int portrait_invite_list_rv = 2131297035;
        public static final int portrait_invite_search_widget = 2131297036;
        public static final int portrait_invite_send_button = 2131297037;
        public static final int portrait_invite_send_container = 2131297038;
        public static final int portrait_invite_send_edit = 2131297039;
        public static final int portrait_invite_send_rv = 2131297040;
        public static final int portrait_invite_send_text = 2131297041;
        public static final int portrait_messenger_fragment_container = 2131297042;
        public static final int portrait_send_list_avatar = 2131297043;
        public static final int profile_chat_container = 2131297048;
        public static final int profile_close = 2131297049;
        public static final int profile_follow_button = 2131297050;
        public static final int profile_invite_container = 2131297052;
        public static final int profile_unfollow_button = 2131297055;
        public static final int profile_unfollow_container = 2131297056;
        public static final int profile_user_action_container = 2131297057;
        public static final int profile_user_avatar = 2131297058;
        public static final int profile_user_info_achievement_container = 2131297059;
        public static final int profile_user_info_achievement_icon = 2131297060;
        public static final int profile_user_info_achievement_text = 2131297061;
        public static final int profile_user_info_divider = 2131297062;
        public static final int profile_user_info_game_duration = 2131297063;
        public static final int profile_user_name = 2131297064;
        public static final int quick_message_container = 2131297086;
        public static final int quick_message_text = 2131297087;
        public static final int search_cancel = 2131297382;
        public static final int search_edit = 2131297384;
        public static final int search_edit_clear_icon = 2131297385;
        public static final int single_emoji_image = 2131297404;
        public static final int single_emoji_title = 2131297405;
        public static final int switch_toggle = 2131297442;
        public static final int title = 2131297501;
        public static final int top = 2131297508;
        public static final int tv_button_action = 2131297556;
        public static final int tv_button_text = 2131297557;
        public static final int tv_friend_request_title = 2131297573;
        public static final int tv_toggle_title = 2131297594;
        public static final int user_profile_tips_arrow = 2131297608;
        public static final int user_profile_tips_confirm = 2131297609;
        public static final int user_profile_tips_container = 2131297610;
        public static final int user_profile_tips_text = 2131297611;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_landscape_dialog = 2131492893;
        public static final int activity_landscape_messenger = 2131492894;
        public static final int activity_portrait_friends_list = 2131492895;
        public static final int banner_notification_view = 2131492899;
        public static final int com_taptap_sdk_friends_dialog = 2131492900;
        public static final int com_taptap_sdk_friends_settings_more_action_listitem = 2131492901;
        public static final int com_taptap_sdk_friends_settings_more_listitem = 2131492902;
        public static final int com_taptap_sdk_friends_settings_title_listitem = 2131492903;
        public static final int com_taptap_sdk_friends_settings_toggle_listitem = 2131492904;
        public static final int com_taptap_sdk_friends_unfollow_dialog = 2131492905;
        public static final int dialog_resend_confirm = 2131492934;
        public static final int fragment_emoji_panel = 2131492937;
        public static final int fragment_input_dialog = 2131492938;
        public static final int fragment_input_emoji = 2131492939;
        public static final int fragment_input_more_action = 2131492940;
        public static final int fragment_landscape_apply_list = 2131492941;
        public static final int fragment_landscape_invite_list = 2131492942;
        public static final int fragment_landscape_messenger = 2131492943;
        public static final int fragment_portrait_apply_list = 2131492944;
        public static final int fragment_portrait_chat = 2131492945;
        public static final int fragment_portrait_friends_list = 2131492946;
        public static final int fragment_portrait_invite = 2131492947;
        public static final int fragment_user_profile_landscape = 2131492948;
        public static final int fragment_user_profile_portrait = 2131492949;
        public static final int item_empty_message = 2131492953;
        public static final int item_friends_list = 2131492956;
        public static final int item_input_emoji_tab = 2131492957;
        public static final int item_input_more_action = 2131492958;
        public static final int item_landscape_apply_list = 2131492959;
        public static final int item_landscape_friends_list = 2131492960;
        public static final int item_landscape_invite_list = 2131492961;
        public static final int item_landscape_message_list = 2131492962;
        public static final int item_landscape_send_list = 2131492963;
        public static final int item_multi_emoji_landscape = 2131492964;
        public static final int item_multi_emoji_portrait = 2131492965;
        public static final int item_portrait_apply_list = 2131492966;
        public static final int item_portrait_friends_list = 2131492967;
        public static final int item_portrait_invite_list = 2131492968;
        public static final int item_portrait_send_list = 2131492969;
        public static final int item_quick_message = 2131492970;
        public static final int item_receiver_default_invite = 2131492971;
        public static final int item_receiver_deleted = 2131492972;
        public static final int item_receiver_emoji = 2131492973;
        public static final int item_receiver_forum = 2131492974;
        public static final int item_receiver_game_detail = 2131492975;
        public static final int item_receiver_game_invite = 2131492976;
        public static final int item_receiver_image = 2131492977;
        public static final int item_receiver_moment = 2131492978;
        public static final int item_receiver_review = 2131492979;
        public static final int item_receiver_sharing = 2131492980;
        public static final int item_receiver_team_invite = 2131492981;
        public static final int item_receiver_text = 2131492982;
        public static final int item_receiver_user = 2131492983;
        public static final int item_sender_default_invite = 2131492984;
        public static final int item_sender_deleted = 2131492985;
        public static final int item_sender_emoji = 2131492986;
        public static final int item_sender_forum = 2131492987;
        public static final int item_sender_game_detail = 2131492988;
        public static final int item_sender_game_invite = 2131492989;
        public static final int item_sender_image = 2131492990;
        public static final int item_sender_moment = 2131492991;
        public static final int item_sender_review = 2131492992;
        public static final int item_sender_sharing = 2131492993;
        public static final int item_sender_team_invite = 2131492994;
        public static final int item_sender_text = 2131492995;
        public static final int item_sender_user = 2131492996;
        public static final int item_single_emoji_image = 2131492997;
        public static final int item_single_emoji_landscape = 2131492998;
        public static final int item_single_emoji_portrait = 2131492999;
        public static final int item_single_emoji_title = 2131493000;
        public static final int item_timeline = 2131493001;
        public static final int layout_friends_list_content = 2131493018;
        public static final int layout_friends_list_top = 2131493019;
        public static final int layout_landscape_chat_bottom = 2131493020;
        public static final int layout_landscape_chat_content = 2131493021;
        public static final int layout_landscape_chat_top = 2131493022;
        public static final int layout_landscape_friends_list_content = 2131493023;
        public static final int layout_landscape_friends_list_search = 2131493024;
        public static final int layout_landscape_friends_list_top = 2131493025;
        public static final int layout_portrait_chat_bottom = 2131493026;
        public static final int layout_portrait_chat_top = 2131493027;
        public static final int layout_portrait_friends_list_top = 2131493028;
        public static final int layout_widget_search = 2131493030;
        public static final int usi_message_item_longclick_panel = 2131493204;
        public static final int view_empty_tips = 2131493205;
        public static final int view_landscape_chat_view = 2131493206;
        public static final int view_landscape_friends_list = 2131493207;
        public static final int view_message_default_invite = 2131493208;
        public static final int view_message_deleted = 2131493209;
        public static final int view_message_emoji = 2131493210;
        public static final int view_message_forum = 2131493211;
        public static final int view_message_game_detail = 2131493212;
        public static final int view_message_game_invite = 2131493213;
        public static final int view_message_go_tap = 2131493214;
        public static final int view_message_image = 2131493215;
        public static final int view_message_loading = 2131493216;
        public static final int view_message_moment = 2131493217;
        public static final int view_message_review = 2131493218;
        public static final int view_message_sharing = 2131493219;
        public static final int view_message_team_invite = 2131493220;
        public static final int view_message_text = 2131493221;
        public static final int view_message_timeline = 2131493222;
        public static final int view_message_user = 2131493223;

        private layout() {
        }
    }

    public static final class string {
        public static final int cancel = 2131886127;
        public static final int go_taptap_tips_text = 2131886150;
        public static final int go_to_settings = 2131886151;
        public static final int invite_message_default_text = 2131886157;
        public static final int ok = 2131886287;
        public static final int permission_denied = 2131886293;
        public static final int save_failed = 2131886386;
        public static final int save_success = 2131886387;
        public static final int storage_permission_message = 2131886397;
        public static final int storage_permission_permanently_denied = 2131886398;
        public static final int storage_permission_rationale = 2131886399;
        public static final int storage_permission_title = 2131886400;

        private string() {
        }
    }

    public static final class style {
        public static final int Animation = 2131951619;
        public static final int FullscreenDialogTheme = 2131951928;
        public static final int LandscapeRelationActivityTheme = 2131951932;
        public static final int PortraitMessengerActivityTheme = 2131951982;
        public static final int activityNoAnim = 2131952889;
        public static final int activitySlideAnim = 2131952890;
        public static final int fragmentTransitionAnim = 2131952903;

        private style() {
        }
    }

    public static final class styleable {
        public static final int RoundedImageView_borderColor = 0;
        public static final int RoundedImageView_borderWidth = 1;
        public static final int RoundedImageView_bottomLeftRadius = 2;
        public static final int RoundedImageView_bottomRightRadius = 3;
        public static final int RoundedImageView_cornerRadius = 4;
        public static final int RoundedImageView_topLeftRadius = 5;
        public static final int RoundedImageView_topRightRadius = 6;
        public static final int[] RoundedImageView = new int[]{
                2130903191, 2130903194, 2130903198, 2130903200, 2130903442, 2130904458,
                2130904459};

        private styleable() {
        }
    }
}
