/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its string helper:
 * isEmpty tells whether a string is null or empty, generateTime writes a time as mm:ss or h:mm:ss.
 */
package com.nmbb.oplayer.util;

import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String generateTime(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
