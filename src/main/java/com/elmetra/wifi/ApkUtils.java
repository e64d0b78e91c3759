/*
 * Reports whether the launcher background image file can be read, returning false if the check
 * throws.
 */
package com.elmetra.wifi;

import java.io.File;

public class ApkUtils {
    public static boolean isLauncherBackgroundExists(){
        boolean isExists = false;
        try {
            File file= new File("system/menu_config_xml/elmetra_launcher_bg.jpg");
            isExists = file.canRead() && file.exists();
        }catch (Exception ignored){

        }
        return isExists;

    }
}
