/*
 * Holds a chip's index and text, both strings fixed at construction with no setters.
 */
package com.tt.education.pad.activity.examoriented;

/**
 * One chosen option shown as a chip in a classification row.
 */
public class TaskFillVacancyClassificationItemBean {
    private String index;
    private String text;

    public TaskFillVacancyClassificationItemBean(String index, String text) {
        this.index = index;
        this.text = text;
    }

    public String getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}
