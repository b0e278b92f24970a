/*
 * Compiles the pattern anew on every call; a bad pattern throws PatternSyntaxException, and a null
 * text throws too.
 */
package com.evvovo.tools;

import java.util.regex.Pattern;

/**
 * Regular-expression checks of typed text.
 */
public class MatcherPattern {
    /** True when the pattern occurs anywhere in text. */
    public static boolean mathcher(String pattern, String text) {
        return Pattern.compile(pattern).matcher(text).find();
    }

    /** True when the whole of text matches the pattern (an id-card number). */
    public static boolean mathcherIDNum(String pattern, String text) {
        return Pattern.compile(pattern).matcher(text).matches();
    }
}
