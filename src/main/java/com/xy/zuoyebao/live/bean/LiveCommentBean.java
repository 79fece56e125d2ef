/*
 * Holds a comment response made of a message, an int status and a nested result. The result
 * carries six int ratings (overall, fluency, vocabulary, comprehension, pronunciation, grammar)
 * plus text fields for strengths, areas to improve, a description for each rated skill and a
 * progress plan. Every field is private and reached only through a plain getter and setter pair.
 * No method checks ranges or relations between the values.
 */
package com.xy.zuoyebao.live.bean;

/**
 * The message, result and status names are the property names that getters and setters expose.
 * Renaming one changes the property it maps to.
 */
public class LiveCommentBean {

    private String message;
    /**
     * result stays null until setResult is called, so callers must check it before reading any
     * rating.
     */
    private ResultBean result;
    /**
     * An int left unset reads as 0, so an absent status cannot be told apart from a status of 0.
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
     * ResultBean is a static nested class, so it can be created without an enclosing
     * LiveCommentBean instance.
     */
    public static class ResultBean {

        /**
         * The six rating ints default to 0 when never set. A rating of 0 therefore looks the same
         * as a missing one, and nothing limits the values to a range.
         */
        private int overallRating;
        private int fluency;
        private int vocabulary;
        private int comprehension;
        private int pronunciation;
        private int grammar;
        /**
         * All the text fields default to null when never set. Code that shows them must handle
         * null, for example through TextUtils.isEmpty before display.
         */
        private String goodPoints;
        private String fluencyDesc;
        private String needToImprove;
        private String vocabularyDesc;
        private String comprehensionDesc;
        private String pronunciationDesc;
        private String grammarDesc;
        /**
         * progressPlan is the last field, and like the other text fields it has no default value
         * or length rule applied here.
         */
        private String progressPlan;

        public int getOverallRating() {
            return overallRating;
        }

        public void setOverallRating(int overallRating) {
            this.overallRating = overallRating;
        }

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getVocabulary() {
            return vocabulary;
        }

        public void setVocabulary(int vocabulary) {
            this.vocabulary = vocabulary;
        }

        public int getComprehension() {
            return comprehension;
        }

        public void setComprehension(int comprehension) {
            this.comprehension = comprehension;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public int getGrammar() {
            return grammar;
        }

        public void setGrammar(int grammar) {
            this.grammar = grammar;
        }

        public String getGoodPoints() {
            return goodPoints;
        }

        public void setGoodPoints(String goodPoints) {
            this.goodPoints = goodPoints;
        }

        public String getFluencyDesc() {
            return fluencyDesc;
        }

        public void setFluencyDesc(String fluencyDesc) {
            this.fluencyDesc = fluencyDesc;
        }

        public String getNeedToImprove() {
            return needToImprove;
        }

        public void setNeedToImprove(String needToImprove) {
            this.needToImprove = needToImprove;
        }

        public String getVocabularyDesc() {
            return vocabularyDesc;
        }

        public void setVocabularyDesc(String vocabularyDesc) {
            this.vocabularyDesc = vocabularyDesc;
        }

        public String getComprehensionDesc() {
            return comprehensionDesc;
        }

        public void setComprehensionDesc(String comprehensionDesc) {
            this.comprehensionDesc = comprehensionDesc;
        }

        public String getPronunciationDesc() {
            return pronunciationDesc;
        }

        public void setPronunciationDesc(String pronunciationDesc) {
            this.pronunciationDesc = pronunciationDesc;
        }

        public String getGrammarDesc() {
            return grammarDesc;
        }

        public void setGrammarDesc(String grammarDesc) {
            this.grammarDesc = grammarDesc;
        }

        public String getProgressPlan() {
            return progressPlan;
        }

        public void setProgressPlan(String progressPlan) {
            this.progressPlan = progressPlan;
        }
    }
}
