/*
 * Splits a text with one regular expression into leading, middle and trailing runs.
 */
package com.xy.basics.annex.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits off the punctuation at either end of a text, so that a blank can stand between it. */
public class StringPunctuationUtil {
    /**
     * The ends take punctuation, symbols and spaces, and the lazy middle leaves the whole trailing
     * run to group 3. For example, "(Hi, you!)" gives left "(", middle "Hi, you" and right "!)";
     * text made only of punctuation goes wholly to left.
     */
    private static final Pattern SPLIT = Pattern.compile("^([\\p{P}\\p{S}\\s]*)(.*?)([\\p{P}\\p{S}\\s]*)$", Pattern.DOTALL);

    public static StringPunctuationModel checkStringHavingPunctuationUtil(String text) {
        Matcher m = SPLIT.matcher(text == null ? "" : text);
        // Always matches, since every group may be empty and DOTALL lets the dot cross line
        // breaks, so the groups read below are set.
        m.matches();
        String left = m.group(1).trim();
        String right = m.group(3).trim();
        int status = (left.isEmpty() ? 0 : 1) + (right.isEmpty() ? 0 : 2);
        return new StringPunctuationModel(status, left, m.group(2), right);
    }
}
