/*
 * Holds one cell as strings that are set once in the constructor.
 */
package com.tt.education.pad.activity.examoriented;

/**
 * One cell of a grid-marking question: its position, the standard type (1 tick, 2 cross, 3 blank)
 * and the pupil's mark in result.
 */
public class MeshSelectQuestionBean {
    private String indexPosition;
    /**
     * The coordinates are strings, so any arithmetic on them needs parsing first.
     */
    private String x;
    private String y;
    private String type;
    private String result;

    public MeshSelectQuestionBean(String indexPosition, String x, String y, String type, String result) {
        this.indexPosition = indexPosition;
        this.x = x;
        this.y = y;
        this.type = type;
        // result has no setter, so a new mark needs a new object.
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
