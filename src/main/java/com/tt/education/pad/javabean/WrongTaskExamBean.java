/*
 * Carries the same four String values as WrongTaskBean, keyed by a knowledge name instead of a
 * type name, and is filled through its four-argument constructor.
 */
package com.tt.education.pad.javabean;

/**
 * Unlike the other beans in this package it does not override toString, so logging an instance
 * prints the class name and hash code rather than its fields.
 */
public class WrongTaskExamBean {
    private String knowledgeName;
    private String falseNum;
    private String falsePercent;
    private String falseIds;

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getFalseNum() {
        return falseNum;
    }

    public void setFalseNum(String falseNum) {
        this.falseNum = falseNum;
    }

    public String getFalsePercent() {
        return falsePercent;
    }

    public void setFalsePercent(String falsePercent) {
        this.falsePercent = falsePercent;
    }

    public String getFalseIds() {
        return falseIds;
    }

    public void setFalseIds(String falseIds) {
        this.falseIds = falseIds;
    }

    public WrongTaskExamBean(String knowledgeName, String falseNum, String falsePercent, String falseIds) {
        this.knowledgeName = knowledgeName;
        this.falseNum = falseNum;
        this.falsePercent = falsePercent;
        this.falseIds = falseIds;
    }
}
