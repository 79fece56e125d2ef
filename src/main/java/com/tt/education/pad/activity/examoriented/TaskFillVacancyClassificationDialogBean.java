/*
 * Holds one option's id and text, which are fixed, and its chosen flag, the one field with a
 * setter.
 */
package com.tt.education.pad.activity.examoriented;

/**
 * One option of the classification dialog; isChosen is "1" or "0". It travels as JSON.
 */
public class TaskFillVacancyClassificationDialogBean {
    private String id;
    private String text;
    private String isChosen;

    public TaskFillVacancyClassificationDialogBean(String id, String text, String isChosen) {
        this.id = id;
        this.text = text;
        this.isChosen = isChosen;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getIsChosen() {
        return isChosen;
    }

    /**
     * Any string is accepted; nothing here limits the value to "1" or "0".
     */
    public void setIsChosen(String isChosen) {
        this.isChosen = isChosen;
    }
}
