package com.taptap.sdk.profile.support;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int bg_followed_button = 0x7f0700ef;
        public static final int bg_unfollowed_button = 0x7f070106;
        public static final int com_taptap_sdk_unfollow_dialog_background = 0x7f070117;
        public static final int com_taptap_sdk_unfollow_dialog_cancal_bg = 0x7f070118;
        public static final int com_taptap_sdk_unfollow_dialog_confirm = 0x7f070119;
        public static final int dialog_background = 0x7f07012b;
        public static final int ic_achievement_platinum = 0x7f07013d;
        public static final int ic_arrow_dropdown = 0x7f07013f;
        public static final int ic_leaderboard_close = 0x7f070153;
        public static final int ic_placeholder_avatar = 0x7f07015f;
        public static final int ic_placeholder_user_profile_header = 0x7f070160;
        public static final int ic_selected = 0x7f070163;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adapter = 0x7f09004d;
        public static final int adapter_item = 0x7f09004e;
        public static final int adapter_recyclerView = 0x7f09004f;
        public static final int btn_cancel = 0x7f09007f;
        public static final int btn_confirm = 0x7f090082;
        public static final int ditem_user_profile_leaderboard_dropdown_icon = 0x7f0900d3;
        public static final int item_user_profile_achievement_icon = 0x7f09017a;
        public static final int item_user_profile_achievement_label_text = 0x7f09017b;
        public static final int item_user_profile_achievement_value_text = 0x7f09017c;
        public static final int item_user_profile_follow_btn = 0x7f09017d;
        public static final int item_user_profile_game_duration_label = 0x7f09017e;
        public static final int item_user_profile_game_duration_value = 0x7f09017f;
        public static final int item_user_profile_header_avatar_container = 0x7f090180;
        public static final int item_user_profile_header_avatar_iv = 0x7f090181;
        public static final int item_user_profile_header_background = 0x7f090182;
        public static final int item_user_profile_header_title_bar = 0x7f090183;
        public static final int item_user_profile_header_title_tap_logo = 0x7f090184;
        public static final int item_user_profile_header_username = 0x7f090185;
        public static final int item_user_profile_leaderboard_rank_name = 0x7f090186;
        public static final int item_user_profile_leaderboard_rank_name_container = 0x7f090187;
        public static final int item_user_profile_leaderboard_rank_value = 0x7f090188;
        public static final int list_adapter_binding = 0x7f0901f3;
        public static final int profile_chat_container = 0x7f090318;
        public static final int profile_invite_container = 0x7f09031c;
        public static final int profile_landscape_close = 0x7f09031d;
        public static final int profile_portrait_close = 0x7f09031e;
        public static final int profile_unfollow_button = 0x7f09031f;
        public static final int profile_unfollow_container = 0x7f090320;
        public static final int support_profile_fragment_container = 0x7f0904a0;
        public static final int support_profile_fragment_root = 0x7f0904a1;
        public static final int user_profile_dialog_container = 0x7f090546;
        public static final int user_profile_rv = 0x7f090547;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_user_profile = 0x7f0c0020;
        public static final int support_activity_user_profile = 0x7f0c012a;
        public static final int support_dialog_fragment_user_profile = 0x7f0c012b;
        public static final int support_item_user_profile_achievement_landscape = 0x7f0c012c;
        public static final int support_item_user_profile_achievement_portrait = 0x7f0c012d;
        public static final int support_item_user_profile_follow_button_landscape = 0x7f0c012e;
        public static final int support_item_user_profile_follow_button_portrait = 0x7f0c012f;
        public static final int support_item_user_profile_game_duration_landscape = 0x7f0c0130;
        public static final int support_item_user_profile_game_duration_portrait = 0x7f0c0131;
        public static final int support_item_user_profile_header_landscape = 0x7f0c0132;
        public static final int support_item_user_profile_header_portrait = 0x7f0c0133;
        public static final int support_item_user_profile_leaderboard_landscape = 0x7f0c0134;
        public static final int support_item_user_profile_leaderboard_portrait = 0x7f0c0135;
        public static final int support_item_user_profile_relation = 0x7f0c0136;
        public static final int support_user_profile_unfollow_dialog = 0x7f0c0138;

        private layout() {
        }
    }

    public static final class style {
        public static final int TapSDKTheme_ActivityDialogStyle = 0x7f1301e1;
        public static final int TapSDKTheme_FullScreenTheme = 0x7f1301e2;

        private style() {
        }
    }
}
