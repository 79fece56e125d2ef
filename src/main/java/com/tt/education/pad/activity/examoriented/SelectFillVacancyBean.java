/*
 * Holds an option's id and text, both fixed at construction with no setters.
 */
package com.tt.education.pad.activity.examoriented;

/**
 * One option of a choose-and-type row.
 */
public class SelectFillVacancyBean {
    private String id;
    private String text;

    public SelectFillVacancyBean(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
