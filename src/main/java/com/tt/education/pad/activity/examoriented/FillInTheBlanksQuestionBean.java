/*
 * Holds one fill-in-the-blank entry as four strings: id, hand, score and the entered inputText.
 * The score is kept as text, not a number. The constructor sets all four fields, the setters
 * replace them one at a time, and toString prints them for logging.
 */
package com.tt.education.pad.activity.examoriented;

public class FillInTheBlanksQuestionBean {
    private String id;
    private String hand;
    private String score;
    private String inputText;

    @Override
    public String toString() {
        return "FillInTheBlanksQuestionBean{" +
                "id='" + id + '\'' +
                ", hand='" + hand + '\'' +
                ", score='" + score + '\'' +
                ", inputText='" + inputText + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    /**
     * Arguments are stored as given, so any of them may be null, and toString will then print the
     * word null.
     */
    public FillInTheBlanksQuestionBean(String id, String hand, String score, String inputText) {
        this.id = id;
        this.hand = hand;
        this.score = score;
        this.inputText = inputText;
    }
}
