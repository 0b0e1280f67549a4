package com.dorrador.bigbang.ocr.login.api;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int translate_center_to_left = 2130772110;
        public static int translate_center_to_right = 2130772111;
        public static int translate_left_to_center = 2130772112;
        public static int translate_right_to_center = 2130772113;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131099744;
        public static int colorAccent = 2131099774;
        public static int colorPrimary = 2131099775;
        public static int colorPrimaryDark = 2131099776;
        public static int white = 2131101094;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_arrow_back_white_24dp = 2131231543;

        private drawable() {
        }
    }

    public static final class id {
        public static int toolbar = 2131298733;
        public static int toolbar_back = 2131298734;
        public static int toolbar_title = 2131298735;

        private id() {
        }
    }

    public static final class layout {
        public static int include_title = 2131493211;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623942;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886184;

        private string() {
        }
    }

    public static final class style {
        public static int Animation_Activity = 2131951633;
        public static int AppTheme = 2131951634;

        private style() {
        }
    }
}
