package com.taptap.sdk.profile.support;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int bg_followed_button;
    public static final int bg_unfollowed_button;
    public static final int com_taptap_sdk_unfollow_dialog_background = 2131165573;
    public static final int com_taptap_sdk_unfollow_dialog_cancal_bg = 2131165574;
    public static final int com_taptap_sdk_unfollow_dialog_confirm = 2131165575;
    public static final int dialog_background = 2131165593;
    public static final int ic_achievement_platinum;
    public static final int ic_arrow_dropdown = 2131165611;
    public static final int ic_leaderboard_close = 2131165631;
    public static final int ic_placeholder_avatar = 2131165643;
    public static final int ic_placeholder_user_profile_header;
    public static final int ic_selected = 2131165647;

    static {
      bg_followed_button = 2131165531;
      bg_unfollowed_button = 2131165556;
      ic_achievement_platinum = 2131165609;
      ic_placeholder_user_profile_header = 2131165644;
    }

    private drawable() {}
  }

  public static final class id {
    public static final int adapter = 2131296346;
    public static final int adapter_item = 2131296347;
    public static final int adapter_recyclerView = 2131296348;
    public static final int btn_cancel;
    public static final int btn_confirm;
    public static final int ditem_user_profile_leaderboard_dropdown_icon = 2131296737;
    public static final int item_user_profile_achievement_icon;
    public static final int item_user_profile_achievement_label_text;
    public static final int item_user_profile_achievement_value_text;
    public static final int item_user_profile_follow_btn;
    public static final int item_user_profile_game_duration_label;
    public static final int item_user_profile_game_duration_value;
    public static final int item_user_profile_header_avatar_container = 2131296926;
    public static final int item_user_profile_header_avatar_iv;
    public static final int item_user_profile_header_background;
    public static final int item_user_profile_header_title_bar = 2131296929;
    public static final int item_user_profile_header_title_tap_logo = 2131296930;
    public static final int item_user_profile_header_username;
    public static final int item_user_profile_leaderboard_rank_name;
    public static final int item_user_profile_leaderboard_rank_name_container = 2131296933;
    public static final int item_user_profile_leaderboard_rank_value;
    public static final int list_adapter_binding = 2131297735;
    public static final int profile_chat_container;
    public static final int profile_invite_container;
    public static final int profile_landscape_close;
    public static final int profile_portrait_close;
    public static final int profile_unfollow_button = 2131298074;
    public static final int profile_unfollow_container;
    public static final int support_profile_fragment_container;
    public static final int support_profile_fragment_root;
    public static final int user_profile_dialog_container = 2131298767;
    public static final int user_profile_rv;

    static {
      btn_cancel = 2131296635;
      btn_confirm = 2131296638;
      item_user_profile_achievement_icon = 2131296920;
      item_user_profile_achievement_label_text = 2131296921;
      item_user_profile_achievement_value_text = 2131296922;
      item_user_profile_follow_btn = 2131296923;
      item_user_profile_game_duration_label = 2131296924;
      item_user_profile_game_duration_value = 2131296925;
      item_user_profile_header_avatar_iv = 2131296927;
      item_user_profile_header_background = 2131296928;
      item_user_profile_header_username = 2131296931;
      item_user_profile_leaderboard_rank_name = 2131296932;
      item_user_profile_leaderboard_rank_value = 2131296934;
      profile_chat_container = 2131298067;
      profile_invite_container = 2131298071;
      profile_landscape_close = 2131298072;
      profile_portrait_close = 2131298073;
      profile_unfollow_container = 2131298075;
      support_profile_fragment_container = 2131298586;
      support_profile_fragment_root = 2131298587;
      user_profile_rv = 2131298768;
    }

    private id() {}
  }

  public static final class layout {
    public static final int activity_user_profile = 2131492896;
    public static final int support_activity_user_profile;
    public static final int support_dialog_fragment_user_profile;
    public static final int support_item_user_profile_achievement_landscape;
    public static final int support_item_user_profile_achievement_portrait;
    public static final int support_item_user_profile_follow_button_landscape;
    public static final int support_item_user_profile_follow_button_portrait;
    public static final int support_item_user_profile_game_duration_landscape;
    public static final int support_item_user_profile_game_duration_portrait;
    public static final int support_item_user_profile_header_landscape;
    public static final int support_item_user_profile_header_portrait;
    public static final int support_item_user_profile_leaderboard_landscape;
    public static final int support_item_user_profile_leaderboard_portrait;
    public static final int support_item_user_profile_relation;
    public static final int support_user_profile_unfollow_dialog;

    static {
      support_activity_user_profile = 2131493537;
      support_dialog_fragment_user_profile = 2131493538;
      support_item_user_profile_achievement_landscape = 2131493539;
      support_item_user_profile_achievement_portrait = 2131493540;
      support_item_user_profile_follow_button_landscape = 2131493541;
      support_item_user_profile_follow_button_portrait = 2131493542;
      support_item_user_profile_game_duration_landscape = 2131493543;
      support_item_user_profile_game_duration_portrait = 2131493544;
      support_item_user_profile_header_landscape = 2131493545;
      support_item_user_profile_header_portrait = 2131493546;
      support_item_user_profile_leaderboard_landscape = 2131493547;
      support_item_user_profile_leaderboard_portrait = 2131493548;
      support_item_user_profile_relation = 2131493549;
      support_user_profile_unfollow_dialog = 2131493551;
    }

    private layout() {}
  }

  public static final class style {
    public static final int TapSDKTheme_ActivityDialogStyle = 2131952101;
    public static final int TapSDKTheme_FullScreenTheme = 2131952102;

    private style() {}
  }
}
