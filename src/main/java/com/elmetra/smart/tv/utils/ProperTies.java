/*
 * Loads key/value Properties from fixed config files under /system. For the white list only, the
 * "appConfig" asset is the fallback when the file is missing. Both methods return a Properties
 * object, which stays empty when nothing loads.
 */
package com.elmetra.smart.tv.utils;

import android.content.Context;

import com.brineto.technical.open.utils.RLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ProperTies {

    public static Properties getProperties(Context context) {
        /*新建Properties对象*/
        Properties appProps = new Properties();
        // exists() and isFile() are both required, so a directory at this path falls through to
        // the asset.
        File file = new File("/system/menu_config_xml/whiteList.conf");
        if (file.exists() && file.isFile()) {
            RLog.v("Properties file.exists()>>");
            // try-with-resources closes the stream. On an IOException the entries read before the
            // error stay in appProps.
            try (InputStream in = new FileInputStream(file)) {
                appProps.load(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            RLog.v("Properties appConfig>>");
            try (InputStream in = context.getAssets().open("appConfig")) {
                appProps.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appProps;
    }


    /**
     * Unlike getProperties there is no asset fallback here; a missing file yields empty
     * Properties.
     */
    public static Properties getBlackProperties(Context context) {
        /*新建Properties对象*/
        Properties appProps = new Properties();
        File file = new File("/system/menu_config_xml/blackList.conf");

        if (file.exists() && file.isFile()) {
            RLog.v("getBlackProperties file.exists()>>");
            try (InputStream in = new FileInputStream(file)) {
                appProps.load(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return appProps;
    }
}
