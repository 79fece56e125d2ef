/*
 * Immutable holder filled once by the constructor. StringPunctuationUtil sets status to 1 when
 * left is non-empty plus 2 when right is non-empty, and passes trimmed ends with the untrimmed
 * middle.
 */
package com.xy.basics.annex.util;

/**
 * A text split into its leading punctuation, its middle and its trailing punctuation. status: 0 none,
 * 1 leading only, 2 trailing only, 3 both.
 */
public class StringPunctuationModel {
    private final int status;
    private final String leftPunctuationStr;
    private final String middleString;
    private final String rightPunctuationStr;

    /**
     * Does not check that status agrees with the strings.
     */
    public StringPunctuationModel(int status, String left, String middle, String right) {
        this.status = status;
        this.leftPunctuationStr = left;
        this.middleString = middle;
        this.rightPunctuationStr = right;
    }

    public int getStatus() {
        return status;
    }

    public String getLeftPunctuationStr() {
        return leftPunctuationStr;
    }

    public String getMiddleString() {
        return middleString;
    }

    public String getRightPunctuationStr() {
        return rightPunctuationStr;
    }
}
