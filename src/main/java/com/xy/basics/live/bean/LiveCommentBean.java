/*
 * Holds one response as plain fields with getters and setters and no logic: a message, an integer
 * status and a nested result of ratings. Nothing validates or converts values, so whatever the
 * populating code sets is returned unchanged. An unset int reads as 0, and an unset String or
 * result reads as null.
 */
package com.xy.basics.live.bean;

public class LiveCommentBean {

    private String message;
    /**
     * This stays null until set, so callers must check it before reading any score from it.
     */
    private ResultBean result;
    /**
     * The status is kept as a plain int with no meaning attached in this class. Any interpretation
     * of its values lives in the code that reads it.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Pairs each of five scored areas with an int score and a String description. The areas are
     * comprehension, fluency, grammar, pronunciation and vocabulary. It also holds an overall
     * rating and three free-text fields.
     */
    public static class ResultBean {

        /**
         * No range is enforced for any score here. An area that was never set reads as 0, which
         * cannot be told apart from an explicit score of 0.
         */
        private int comprehension;
        private String comprehensionDesc;
        private int fluency;
        private String fluencyDesc;
        /**
         * goodPoints, needToImprove and progressPlan carry text only and have no paired score.
         */
        private String goodPoints;
        private int grammar;
        private String grammarDesc;
        private String needToImprove;
        /**
         * The overall rating is stored on its own. This class does not compute it from the five
         * area scores.
         */
        private int overallRating;
        private String progressPlan;
        private int pronunciation;
        private String pronunciationDesc;
        private int vocabulary;
        private String vocabularyDesc;

        public int getComprehension() {
            return comprehension;
        }

        public void setComprehension(int comprehension) {
            this.comprehension = comprehension;
        }

        public String getComprehensionDesc() {
            return comprehensionDesc;
        }

        public void setComprehensionDesc(String comprehensionDesc) {
            this.comprehensionDesc = comprehensionDesc;
        }

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public String getFluencyDesc() {
            return fluencyDesc;
        }

        public void setFluencyDesc(String fluencyDesc) {
            this.fluencyDesc = fluencyDesc;
        }

        public String getGoodPoints() {
            return goodPoints;
        }

        public void setGoodPoints(String goodPoints) {
            this.goodPoints = goodPoints;
        }

        public int getGrammar() {
            return grammar;
        }

        public void setGrammar(int grammar) {
            this.grammar = grammar;
        }

        public String getGrammarDesc() {
            return grammarDesc;
        }

        public void setGrammarDesc(String grammarDesc) {
            this.grammarDesc = grammarDesc;
        }

        public String getNeedToImprove() {
            return needToImprove;
        }

        public void setNeedToImprove(String needToImprove) {
            this.needToImprove = needToImprove;
        }

        public int getOverallRating() {
            return overallRating;
        }

        public void setOverallRating(int overallRating) {
            this.overallRating = overallRating;
        }

        public String getProgressPlan() {
            return progressPlan;
        }

        public void setProgressPlan(String progressPlan) {
            this.progressPlan = progressPlan;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public String getPronunciationDesc() {
            return pronunciationDesc;
        }

        public void setPronunciationDesc(String pronunciationDesc) {
            this.pronunciationDesc = pronunciationDesc;
        }

        public int getVocabulary() {
            return vocabulary;
        }

        public void setVocabulary(int vocabulary) {
            this.vocabulary = vocabulary;
        }

        public String getVocabularyDesc() {
            return vocabularyDesc;
        }

        public void setVocabularyDesc(String vocabularyDesc) {
            this.vocabularyDesc = vocabularyDesc;
        }
    }
}
