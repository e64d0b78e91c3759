package com.elmetra.smart.tv.utils;

import java.util.Random;

public class StringUtils {
    private static final Random RANDOM = new Random();

    /** A number from min to max, both included. */
    public static int getRandomNumber(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** The text trimmed, with "0" for a missing value. */
    public static String getString(String text) {
        String value = text == null ? "" : text.trim();
        return value.isEmpty() || "null".equals(value) ? "0" : value;
    }
}
