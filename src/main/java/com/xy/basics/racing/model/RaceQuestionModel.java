/*
 * Bean for one race question, filled through its setters from the server's JSON. Absent keys leave
 * type at 0 and the Strings null.
 */
package com.xy.basics.racing.model;

/**
 * A race question: type 1 word, 2 picture, 3 sound; options "a☆b☆c☆d"; answer "A".."D" (fastjson bean).
 */
public class RaceQuestionModel {
    private int type;
    private String wordTitle;
    private String photoTitle;
    private String soundTitle;
    /**
     * One string for all choices, split at each ☆; answer's letter counts the choices from A, so
     * "B" names the second.
     */
    private String options;
    private String answer;

    public RaceQuestionModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWordTitle() {
        return wordTitle;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }

    public String getPhotoTitle() {
        return photoTitle;
    }

    public void setPhotoTitle(String photoTitle) {
        this.photoTitle = photoTitle;
    }

    public String getSoundTitle() {
        return soundTitle;
    }

    public void setSoundTitle(String soundTitle) {
        this.soundTitle = soundTitle;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
