/*
 * Appends shared query parameters to an OkHttp URL builder, choosing the extras by substring tests
 * on the URL text. Every URL gets hash, version and format. The token endpoint adds device
 * identity, and four launcher and snapshot paths add nothing more. The channels path gets a fixed
 * en langcode, and all others get the locale language.
 */
package com.elmetra.recommenderlib.http.params;

import android.text.TextUtils;

import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;
import com.elmetra.recommenderlib.util.CommonUtil;

import java.util.Locale;

import okhttp3.HttpUrl;

/**
 * description: Add common parameters to all interfaces
 */

public class QueryParamsInjector {
    /**
     * The url string is only matched, not parsed, so a marker inside the query counts too;
     * addQueryParameter appends, so a name already present ends up duplicated.
     */
    public static HttpUrl.Builder addCommonParams(HttpUrl.Builder urlBuilder, String url) {
        urlBuilder.addQueryParameter("hash", "" + System.currentTimeMillis());
        urlBuilder.addQueryParameter("version", ElmetraTvSdkConfig.API_VERSION);
        urlBuilder.addQueryParameter("format", ElmetraTvSdkConfig.FORMAT);

        if (url.contains("api/api/usertoken")) {
            urlBuilder.addQueryParameter("providersgroup", getProvidersGroup());
            urlBuilder.addQueryParameter("deviceid", ElmetraTvSdkConfig.DEVICE_ID);
            urlBuilder.addQueryParameter("productid", ElmetraTvSdkConfig.PRODUCT_ID);
            urlBuilder.addQueryParameter("manufacturerid", ElmetraTvSdkConfig.MANUFACTURER_ID);
            urlBuilder.addQueryParameter("mac", CommonUtil.getDeviceMacAddress());
        } else if (url.contains("BluePortServlets/launcher/getPublicLauncher")
                || url.contains("BluePortServlets/launcher/columnList")
                || url.contains("BluePortServlets/launcher/template")
                || url.contains("api/api/snapshot")) {
            // these endpoints take no langcode
        }
        else if (url.contains("api/launcher/channels")) {
            urlBuilder.addQueryParameter("langcode", "en");
        }
        else {
            urlBuilder.addQueryParameter("langcode", getLanguageCode());
        }
        return urlBuilder;
    }
    private static String getProvidersGroup() {
        return ElmetraTvSdkConfig.PRODUCT_GROUP;
    }

    /**
     * Takes only the language part of the default locale, e.g. de; an empty language falls back to
     * LANG_CODE.
     */
    private static String getLanguageCode() {
        String language =Locale.getDefault().getLanguage();
        return TextUtils.isEmpty(language)?ElmetraTvSdkConfig.LANG_CODE:language;
    }
}
