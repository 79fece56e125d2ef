/*
 * Holds one option; only its chosen flag can change after construction.
 */
package com.tt.education.pad.activity.examoriented;

/**
 * One option of a single-choice row; isSelect is "1" when chosen, index is the row.
 */
public class SingleChoiceQuestionBean {
    private String id;
    private String text;
    /**
     * A String flag, so a test for "chosen" compares text with "1" rather than reading a boolean.
     */
    private String isSelect;
    /**
     * The only int field; all options of the same row share this value.
     */
    private int index;

    public SingleChoiceQuestionBean(String id, String text, String isSelect, int index) {
        this.id = id;
        this.text = text;
        this.isSelect = isSelect;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public int getIndex() {
        return index;
    }
}
