package com.elmetra.product.update.productupdatelib;

public final class R {

    public static final class color {

        public static final int colorAccent = 2131099688;
        public static final int colorPrimary = 2131099689;
        public static final int colorPrimaryDark = 2131099690;
    }

    public static final class id {

        public static final int tv_download_size = 2131362235;
    }

    public static final class layout {

        public static final int activity_main = 2131492890;
    }

    public static final class mipmap {

        public static final int ic_launcher = 2131558464;
        public static final int ic_launcher_round = 2131558466;
    }

    public static final class string {

        public static final int app_name = 2131689494;
    }

    public static final class style {

        public static final int AppTheme = 2131755012;
    }
}
