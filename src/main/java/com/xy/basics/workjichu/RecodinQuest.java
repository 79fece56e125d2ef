/*
 * Immutable record of one answered question, with all five values kept as strings. There are no
 * accessors: only the constructor sets the values, and nothing in the class reads them.
 */
package com.xy.basics.workjichu;

/** One answered question of a finished part, as the result screen sends it on (questionJson). */
public class RecodinQuest {
    private String questionId;
    private String beginTime;
    private String endTime;
    private String star;
    private String answer;

    public RecodinQuest(String questionId, String beginTime, String endTime, String star, String answer) {
        this.questionId = questionId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.star = star;
        this.answer = answer;
    }
}
