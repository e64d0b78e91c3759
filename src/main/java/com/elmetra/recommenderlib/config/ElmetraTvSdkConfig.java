/*
 * Holds the settings and code tables used to call the recommend and store services. The non-final
 * strings (service URLs, device and manufacturer ids, language, product group, flags) can be
 * reassigned at runtime, while the finals stay fixed. Each enum stores a wire code and returns it
 * from toString, so concatenating a constant yields the code rather than the constant's name.
 * LANG_CODE, PRODUCT_GROUP and FORMAT take their defaults from those toString values.
 */
package com.elmetra.recommenderlib.config;

public class ElmetraTvSdkConfig {

    // Recommend 推荐EPG URL
    public static final String URL_HOST = "Host";
    /**
     * Not final, so the base URLs can be replaced before any request is built.
     */
    public static String RECOMMEND_URL = "https://recommend.tvservice.example/";
    public static String STORE_URL = "https://smarttv.tvservice.example/";

    public static String DEVICE_ID = "0x4a82617";
    public static String MANUFACTURER_ID = "0x8c6";
    /**
     * Defaults to "EN" via LangCode.EN.toString().
     */
    public static String LANG_CODE = LangCode.EN.toString();
    /**
     * Defaults to "DE" via ProvidersGroup.DE.toString().
     */
    public static String PRODUCT_GROUP = ProvidersGroup.DE.toString();
    public static String PRODUCT_ID = "launcher_android";
    public static final String API_VERSION = "1.0.0";
    public static final String FORMAT = Format.JSON.toString();
    /**
     * These flags are kept as the strings "false" and "no", not booleans.
     */
    public static String EXACTMATCH = "false";
    public static String DESCRIPTION_SERTCH = "no";
    public static final String DOMAIN_RECOMMEND = "RECOMMEND";
    public static final String DOMAIN_STORE = "STORE";
    public static final String HEAD_RECOMMEND = "Host:RECOMMEND";
    public static final String HEAD_STORE = "Host:STORE";

    /**
     * 对象类型
     */
    public static enum ObjectType {
        TV_POGRAM("L"), // TV节目
        TV_ON_DEMAND("NL"), // 点播
        YOUTUBE("YOUTUBE"), // youtube 视频
        VIDEO_ON_DEMAND("VOD"), // 音频点播
        NOW_ON_TV("APVR"), // 多终端延迟回看
        CHANNEL("C"), // 频道
        APP("APP"), //App apk
        ALUBM("ALUBM"),
        ARTIST("ARTIST"),
        TRACK("TRACK"),
        PLAYLIST("PLAYLIST");

        private String typeName;

        /**
         * Each constant keeps its code, and toString returns it, so TV_POGRAM prints "L" and
         * CHANNEL prints "C".
         */
        private ObjectType(String typeName) {
            this.typeName = typeName;
        }

        public String toString() {
            return this.typeName;
        }
    }

    /**
     * 用户操作类型
     */
    public static enum UserAction {
        WTCH("wtch"), // 含义：用户点击某视频正式观看
        SEARCH("search"), // 用户搜索
        VIEW("view"), // 用户播放动作
        LIKE("like"),  // 用户点赞喜欢某视频
        NOLIKE("nolike"),  // 用户取消点赞
        ADDF("addf"),  // 用户收藏视频到收藏夹
        REMF("remf"),  // 用户取消收藏
        FOLLOW("follow"),  // 用户关注
        UNFOLLOW("unfollow");  // 用户取消关注

        private String typeName;

        private UserAction(String typeName) {
            this.typeName = typeName;
        }

        public String toString() {
            return this.typeName;
        }
    }

    /**
     * 返回数据类型
     */
    public static enum Format {
        JSON("json"), // 组json 字符串
        @Deprecated XML("xml"),
        @Deprecated JSONP("jsonp");

        private String typeName;

        private Format(String typeName) {
            this.typeName = typeName;
        }

        public String toString() {
            return this.typeName;
        }
    }

    /**
     * 多语言
     */
    public static enum LangCode {
        EN("EN"),
        DE("DE");

        private String typeName;

        private LangCode(String typeName) {
            this.typeName = typeName;
        }

        public String toString() {
            return this.typeName;
        }
    }

    /**
     * 地区
     */
    public static enum ProvidersGroup {
        DE("DE"),
        NL("EN"),
        US("US"),
        RU("RU"),
        IO("IO");

        private String typeName;

        private ProvidersGroup(String typeName) {
            this.typeName = typeName;
        }

        public String toString() {
            return this.typeName;
        }
    }

}
