/*
 * Groups integer resource identifiers by resource kind in nested holder classes: attributes, a
 * dimension, a drawable, view ids, a layout, a style and styleable data. The nested classes share
 * no state, and each is a set of compile-time constants. The styleable class joins the attr values
 * into arrays and gives named positions into those arrays, so attr values also appear inside those
 * arrays.
 */
package com.taptap.sdk.components.androidx;

public final class ResourceIds {
    /**
     * The private constructor keeps this a pure constant holder that is never instantiated; each
     * nested class does the same.
     */
    private ResourceIds() {
    }

    /**
     * Every value here is repeated inside one of the styleable arrays, so changing an id here
     * means changing the matching array entry too, or an index lookup will return a different
     * attribute.
     */
    public static final class attr {
        public static final int borderColor = 2130903191;
        public static final int borderWidth = 2130903194;
        public static final int bottomLeftRadius = 2130903198;
        public static final int bottomRightRadius = 2130903200;
        public static final int cornerRadius = 2130903442;
        public static final int sb_background = 2130904227;
        public static final int sb_border_width = 2130904228;
        public static final int sb_button_color = 2130904229;
        public static final int sb_checked = 2130904230;
        public static final int sb_checked_color = 2130904231;
        public static final int sb_checkedbutton_color = 2130904232;
        public static final int sb_checkline_color = 2130904233;
        public static final int sb_checkline_width = 2130904234;
        public static final int sb_effect_duration = 2130904235;
        public static final int sb_enable_effect = 2130904236;
        public static final int sb_shadow_color = 2130904237;
        public static final int sb_shadow_effect = 2130904238;
        public static final int sb_shadow_offset = 2130904239;
        public static final int sb_shadow_radius = 2130904240;
        public static final int sb_show_indicator = 2130904241;
        public static final int sb_uncheck_color = 2130904242;
        public static final int sb_uncheckbutton_color = 2130904243;
        public static final int sb_uncheckcircle_color = 2130904244;
        public static final int sb_uncheckcircle_radius = 2130904245;
        public static final int sb_uncheckcircle_width = 2130904246;
        public static final int topLeftRadius = 2130904547;
        public static final int topRightRadius = 2130904548;

        private attr() {
        }
    }

    /**
     * Holds one dimension id, kept apart from the attr ids because it sits in a different kind
     * group.
     */
    public static final class dimen {
        public static final int tap_web_progress_height = 2131101213;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int com_taptap_sdk_ui_bg_list_popupwindow = 2131165572;

        private drawable() {
        }
    }

    /**
     * Holds view ids for the adapter, its item, its recycler view and the popup window list.
     */
    public static final class id {
        public static final int adapter = 2131296346;
        public static final int adapter_item = 2131296347;
        public static final int adapter_recyclerView = 2131296348;
        public static final int com_taptap_sdk_common_popupwindow_recyclerview = 2131296678;
        public static final int list_adapter_binding = 2131297735;

        private id() {
        }
    }

    public static final class layout {
        public static final int com_taptap_sdk_ui_list_popupwindow = 2131492982;

        private layout() {
        }
    }

    public static final class style {
        public static final int com_taptap_sdk_ui_common_dialog = 2131952919;

        private style() {
        }
    }

    /**
     * Each named int here is a position in one of the two arrays at the end, not a resource id,
     * which is why its values are small and restart at 0 for each array.
     */
    public static final class styleable {
        public static final int RoundedImageView_bottomLeftRadius = 2;
        public static final int RoundedImageView_bottomRightRadius = 3;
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
        /**
         * Trace: RoundedImageView_cornerRadius is 4, and RoundedImageView[4] is 2130903442, which
         * equals attr.cornerRadius; the other RoundedImageView indexes resolve the same way.
         */
        public static final int RoundedImageView_borderColor = 0;
        public static final int RoundedImageView_borderWidth = 1;
        public static final int RoundedImageView_cornerRadius = 4;
        /**
         * Seven entries in ascending order at positions 0 to 6; the order must match the
         * RoundedImageView_ indexes above, so inserting or reordering an entry shifts every later
         * lookup.
         */
        public static final int[] RoundedImageView = {2130903191, 2130903194, 2130903198, 2130903200, 2130903442, 2130904547, 2130904548};
        /**
         * Twenty entries in ascending order at positions 0 to 19; for example,
         * SwitchButton_sb_checked is 3, and position 3 holds 2130904230, which equals
         * attr.sb_checked.
         */
        public static final int[] SwitchButton = {2130904227, 2130904228, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236, 2130904237, 2130904238, 2130904239, 2130904240, 2130904241, 2130904242, 2130904243, 2130904244, 2130904245, 2130904246};

        private styleable() {
        }
    }
}
