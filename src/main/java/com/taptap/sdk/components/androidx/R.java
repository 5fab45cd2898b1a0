package com.taptap.sdk.components.androidx;

public final class R {

    public static final class attr {
        public static final int borderColor = 2130903191;
        public static final int borderWidth = 2130903194;
        public static final int bottomLeftRadius = 2130903198;
        public static final int bottomRightRadius = 2130903200;
        public static final int cornerRadius = 2130903442;
        public static final int sb_background = 2130904144;
        public static final int sb_border_width = 2130904145;
        public static final int sb_button_color = 2130904146;
        public static final int sb_checked = 2130904147;
        public static final int sb_checked_color = 2130904148;
        public static final int sb_checkedbutton_color = 2130904149;
        public static final int sb_checkline_color = 2130904150;
        public static final int sb_checkline_width = 2130904151;
        public static final int sb_effect_duration = 2130904152;
        public static final int sb_enable_effect = 2130904153;
        public static final int sb_shadow_color = 2130904154;
        public static final int sb_shadow_effect = 2130904155;
        public static final int sb_shadow_offset = 2130904156;
        public static final int sb_shadow_radius = 2130904157;
        public static final int sb_show_indicator = 2130904158;
        public static final int sb_uncheck_color = 2130904159;
        public static final int sb_uncheckbutton_color = 2130904160;
        public static final int sb_uncheckcircle_color = 2130904161;
        public static final int sb_uncheckcircle_radius = 2130904162;
        public static final int sb_uncheckcircle_width = 2130904163;
        public static final int topLeftRadius = 2130904458;
        public static final int topRightRadius = 2130904459;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int tap_web_progress_height = 2131100681;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int com_taptap_sdk_ui_bg_list_popupwindow = 2131165462;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adapter = 2131296333;
        public static final int adapter_item = 2131296334;
        public static final int adapter_recyclerView = 2131296335;
        public static final int com_taptap_sdk_common_popupwindow_recyclerview = 2131296418;
        public static final int list_adapter_binding = 2131296755;

        private id() {
        }
    }

    public static final class layout {
        public static final int com_taptap_sdk_ui_list_popupwindow = 2131492906;

        private layout() {
        }
    }

    public static final class style {
        public static final int com_taptap_sdk_ui_common_dialog = 2131952897;

        private style() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static final int RoundedImageView_borderColor = 0;
        public static final int RoundedImageView_borderWidth = 1;
        public static final int RoundedImageView_bottomLeftRadius = 2;
        public static final int RoundedImageView_bottomRightRadius = 3;
        public static final int RoundedImageView_cornerRadius = 4;
        public static final int RoundedImageView_topLeftRadius = 5;
        public static final int RoundedImageView_topRightRadius = 6;
        public static final int SwitchButton_sb_background = 0;
        public static final int SwitchButton_sb_border_width = 1;
        public static final int SwitchButton_sb_button_color = 2;
        public static final int SwitchButton_sb_checked = 3;
        public static final int SwitchButton_sb_checked_color = 4;
        public static final int SwitchButton_sb_checkedbutton_color = 5;
        public static final int SwitchButton_sb_checkline_color = 6;
        public static final int SwitchButton_sb_checkline_width = 7;
        public static final int SwitchButton_sb_effect_duration = 8;
        public static final int SwitchButton_sb_enable_effect = 9;
        public static final int SwitchButton_sb_shadow_color = 10;
        public static final int SwitchButton_sb_shadow_effect = 11;
        public static final int SwitchButton_sb_shadow_offset = 12;
        public static final int SwitchButton_sb_shadow_radius = 13;
        public static final int SwitchButton_sb_show_indicator = 14;
        public static final int SwitchButton_sb_uncheck_color = 15;
        public static final int SwitchButton_sb_uncheckbutton_color = 16;
        public static final int SwitchButton_sb_uncheckcircle_color = 17;
        public static final int SwitchButton_sb_uncheckcircle_radius = 18;
        public static final int SwitchButton_sb_uncheckcircle_width = 19;
        public static final int[] RoundedImageView = {R.attr.borderColor, R.attr.borderWidth, R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.cornerRadius, R.attr.topLeftRadius, R.attr.topRightRadius};
        public static final int[] SwitchButton = {R.attr.sb_background, R.attr.sb_border_width, R.attr.sb_button_color, R.attr.sb_checked, R.attr.sb_checked_color, R.attr.sb_checkedbutton_color, R.attr.sb_checkline_color, R.attr.sb_checkline_width, R.attr.sb_effect_duration, R.attr.sb_enable_effect, R.attr.sb_shadow_color, R.attr.sb_shadow_effect, R.attr.sb_shadow_offset, R.attr.sb_shadow_radius, R.attr.sb_show_indicator, R.attr.sb_uncheck_color, R.attr.sb_uncheckbutton_color, R.attr.sb_uncheckcircle_color, R.attr.sb_uncheckcircle_radius, R.attr.sb_uncheckcircle_width};

        private styleable() {
        }
    }
}
