package com.elmetra.wifi;

import android.content.Context;

public class SystemUtils {
    /**
     * Method for whether dealing with right to left languages.
     * @param context   context used to read the resources.
     * @return true  if the current language is right to left.
     */
    public static boolean isSpecialLanguage(Context context) {
        // Read from the is_right_to_left resource, so it follows the resource set chosen for the
        // current configuration.
        return context.getResources().getBoolean(R.bool.is_right_to_left);
    }
}
