/*
 * Holds one standard cell's position, coordinates, type and result as strings that never change
 * after construction.
 */
package com.tt.education.pad.activity.examoriented;

/**
 * One cell of the standard-answer grid of a grid-marking question.
 */
public class MultipleChoiceTableTestBean {
    private String indexPosition;
    /**
     * x and y are strings, so any arithmetic on them needs parsing first.
     */
    private String x;
    private String y;
    private String type;
    private String result;

    public MultipleChoiceTableTestBean(String indexPosition, String x, String y, String type, String result) {
        this.indexPosition = indexPosition;
        this.x = x;
        this.y = y;
        this.type = type;
        this.result = result;
    }

    public String getIndexPosition() {
        return indexPosition;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getType() {
        return type;
    }

    public String getResult() {
        return result;
    }
}
