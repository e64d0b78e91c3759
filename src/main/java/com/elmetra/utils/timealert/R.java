package com.elmetra.utils.timealert;

public final class R {
    public R() {
    }

    public static final class id {
        public static final int alert_toast = 2131361852;

        public id() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099688;
        public static final int colorPrimary = 2131099689;
        public static final int colorPrimaryDark = 2131099690;

        public color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131230803;

        public drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689494;

        public string() {
        }
    }

    public static final class layout {
        public static final int custom_toast = 2131492914;

        public layout() {
        }
    }
}
