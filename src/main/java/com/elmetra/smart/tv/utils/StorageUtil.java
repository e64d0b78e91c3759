/*
 * Turns a byte count into short text, using the largest binary unit it reaches. Each unit is 1024
 * times the one below it.
 */
package com.elmetra.smart.tv.utils;

import java.util.Locale;

public class StorageUtil {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /** A size in bytes as text: 512B, 12.5KB, 3.2MB, 1.25GB. */
    public static String convertStorage(long size) {
        if (size >= GB) {
            // Float division keeps the fraction: 1610612736 bytes gives 1.50GB. Locale.US keeps
            // the decimal point a dot.
            return String.format(Locale.US, "%.2fGB", (float) size / GB);
        } else if (size >= MB) {
            return String.format(Locale.US, "%.1fMB", (float) size / MB);
        } else if (size >= KB) {
            return String.format(Locale.US, "%.1fKB", (float) size / KB);
        }
        // Any size below 1024, zero and negative values included, is printed as the plain count.
        return size + "B";
    }
}
