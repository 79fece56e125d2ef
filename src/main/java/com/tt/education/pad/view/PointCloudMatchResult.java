/*
 * Pairs a gesture name with its match score, as listed by the recognizer for GestureViewListener;
 * both are set once in the constructor, with no setters.
 */
package com.tt.education.pad.view;

public class PointCloudMatchResult {

    private String _name = null;
    private double _score = Double.NaN;

    public PointCloudMatchResult(String name, double score) {
        _name = name;
        _score = score;
    }

    public String toString() {
        return "PointCloudMatchResult{" +
                "_name='" + _name + '\'' +
                ", _score=" + _score +
                '}';
    }

    public String getName() {
        return _name;
    }

    public double getScore() {
        return _score;
    }

}
