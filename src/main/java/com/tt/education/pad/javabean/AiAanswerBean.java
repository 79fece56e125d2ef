/*
 * Holds a nested set of plain mutable data objects. The outer bean carries four string values
 * (type, questionType, questionId and exerciseAnswerId) and one reference each to an Aiquestion,
 * an Aianswer, an Aiprompt and a MyAnswer part. MyAnswer in turn holds a FeedbackContent. Every
 * class is a static nested holder whose getters and setters store and return values as given, with
 * no validation, parsing or copying. Numbers such as score and starCount are held as Strings, and
 * any part not supplied stays null, so code walking the tree must check each level.
 */
package com.tt.education.pad.javabean;

import java.util.List;

public class AiAanswerBean {
    private String type;
    private String questionType;
    private String questionId;
    private String exerciseAnswerId;
    /**
     * Each nested reference is null after the no-argument constructor until its setter runs, so a
     * chain like getMyAnswer().getFeedbackContent() throws a NullPointerException on a bean whose
     * myAnswer was never set.
     */
    private Aiquestion aiquestion;
    private Aianswer aianswer;
    private Aiprompt aiprompt;
    private MyAnswer myAnswer;

    /**
     * Null string fields print as the text null inside quotes, e.g. type='null'. Nested parts
     * print through their own toString. Aianswer overrides it and shows its fields, while
     * Aiquestion, Aiprompt and MyAnswer do not, so they print as class name plus hash code. Any
     * FeedbackContent inside MyAnswer is therefore not shown here.
     */
    @Override
    public String toString() {
        return "AiAanswerBean{" +
                "type='" + type + '\'' +
                ", questionType='" + questionType + '\'' +
                ", questionId='" + questionId + '\'' +
                ", exerciseAnswerId='" + exerciseAnswerId + '\'' +
                ", aiquestion=" + aiquestion +
                ", aianswer=" + aianswer +
                ", aiprompt=" + aiprompt +
                ", myAnswer=" + myAnswer +
                '}';
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getExerciseAnswerId() {
        return exerciseAnswerId;
    }

    public void setExerciseAnswerId(String exerciseAnswerId) {
        this.exerciseAnswerId = exerciseAnswerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Aiquestion getAiquestion() {
        return aiquestion;
    }

    public void setAiquestion(Aiquestion aiquestion) {
        this.aiquestion = aiquestion;
    }

    public Aianswer getAianswer() {
        return aianswer;
    }

    public void setAianswer(Aianswer aianswer) {
        this.aianswer = aianswer;
    }

    public Aiprompt getAiprompt() {
        return aiprompt;
    }

    public void setAiprompt(Aiprompt aiprompt) {
        this.aiprompt = aiprompt;
    }

    public MyAnswer getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(MyAnswer myAnswer) {
        this.myAnswer = myAnswer;
    }

    /**
     * Assigns all eight fields straight from the arguments with no checks. Nested parts are kept
     * by reference, so later changes made to those objects through other references show here too.
     */
    public AiAanswerBean(String type, String questionType, String questionId, String exerciseAnswerId, Aiquestion aiquestion, Aianswer aianswer, Aiprompt aiprompt, MyAnswer myAnswer) {
        this.type = type;
        this.questionType = questionType;
        this.questionId = questionId;
        this.exerciseAnswerId = exerciseAnswerId;
        this.aiquestion = aiquestion;
        this.aianswer = aianswer;
        this.aiprompt = aiprompt;
        this.myAnswer = myAnswer;
    }

    /**
     * Leaves every field null; the setters then fill fields one at a time.
     */
    public AiAanswerBean() {
    }

    /**
     * Has the same five fields as the first five of FeedbackContent but no starCount, id or
     * toString override.
     */
    public static class Aiquestion {
        private String text;
        private List<String> imgUrls;
        private String audioUrl;
        private String videoUrl;
        private String translateText;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the result alter
         * this object, and it returns null if no list was set. The accessor names keep the
         * lowercase i: getimgUrls and setimgUrls.
         */
        public List<String> getimgUrls() {
            return imgUrls;
        }

        public void setimgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        public Aiquestion(String text, List<String> imgUrls, String audioUrl, String videoUrl, String translateText) {
            this.text = text;
            this.imgUrls = imgUrls;
            this.audioUrl = audioUrl;
            this.videoUrl = videoUrl;
            this.translateText = translateText;
        }

        public Aiquestion() {
        }
    }

    /**
     * Adds starCount and id, both Strings, to the Aiquestion field set. From the outer bean it is
     * reached through MyAnswer.getFeedbackContent().
     */
    public static class FeedbackContent {
        private String text;
        private List<String> imgUrls;
        private String audioUrl;
        private String videoUrl;
        private String translateText;
        private String starCount;
        private String id;
        /**
         * imgUrls is printed without quotes through the list's own toString, e.g. imgUrls=[a.png,
         * b.png] for two entries or imgUrls=null when unset. The other fields print quoted.
         */
        @Override
        public String toString() {
            return "FeedbackContent{" +
                    "text='" + text + '\'' +
                    ", imgUrls=" + imgUrls +
                    ", audioUrl='" + audioUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", translateText='" + translateText + '\'' +
                    ", starCount='" + starCount + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }

        public FeedbackContent() {
        }
        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<String> getimgUrls() {
            return imgUrls;
        }

        public void setimgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        public String getStarCount() {
            return starCount;
        }

        public void setStarCount(String starCount) {
            this.starCount = starCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public FeedbackContent(String text, List<String> imgUrls, String audioUrl, String videoUrl, String translateText, String starCount, String id) {
            this.text = text;
            this.imgUrls = imgUrls;
            this.audioUrl = audioUrl;
            this.videoUrl = videoUrl;
            this.translateText = translateText;
            this.starCount = starCount;
            this.id = id;
        }
    }


    /**
     * Holds score and starCount as Strings, so callers must parse them before any arithmetic. It
     * also holds userAnswerUrl, userAnswerSTT and a FeedbackContent that stays null unless set.
     */
    public static class MyAnswer {
        private String score;
        private String starCount;
        private String userAnswerUrl;
        private String userAnswerSTT;
        private FeedbackContent feedbackContent;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStarCount() {
            return starCount;
        }

        public void setStarCount(String starCount) {
            this.starCount = starCount;
        }

        public String getUserAnswerUrl() {
            return userAnswerUrl;
        }

        public void setUserAnswerUrl(String userAnswerUrl) {
            this.userAnswerUrl = userAnswerUrl;
        }

        public String getUserAnswerSTT() {
            return userAnswerSTT;
        }

        /**
         * The setter is spelled setUserAnserSTT while the getter is getUserAnswerSTT, so callers
         * must use the setter name exactly as written.
         */
        public void setUserAnserSTT(String userAnswerSTT) {
            this.userAnswerSTT = userAnswerSTT;
        }

        public FeedbackContent getFeedbackContent() {
            return feedbackContent;
        }

        public void setFeedbackContent(FeedbackContent feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        public MyAnswer() {
        }

        public MyAnswer(String score, String starCount, String userAnswerUrl, String userAnswerSTT, FeedbackContent feedbackContent) {
            this.score = score;
            this.starCount = starCount;
            this.userAnswerUrl = userAnswerUrl;
            this.userAnswerSTT = userAnswerSTT;
            this.feedbackContent = feedbackContent;
        }
    }

    /**
     * Has no no-argument constructor, so every instance comes from the four-argument one. Null is
     * accepted for any field.
     */
    public static class Aiprompt {
        private String text;
        private String audioUrl;
        private String videoUrl;
        private String translateText;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        public Aiprompt(String text, String audioUrl, String videoUrl, String translateText) {
            this.text = text;
            this.audioUrl = audioUrl;
            this.videoUrl = videoUrl;
            this.translateText = translateText;
        }
    }

    /**
     * Has the same four fields and constructor rule as Aiprompt, but overrides toString, so its
     * contents appear in the outer bean's toString.
     */
    public static class Aianswer {
        private String text;
        private String audioUrl;
        private String videoUrl;
        private String translateText;

        @Override
        public String toString() {
            return "Aianswer{" +
                    "text='" + text + '\'' +
                    ", audioUrl='" + audioUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", translateText='" + translateText + '\'' +
                    '}';
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTranslateText() {
            return translateText;
        }

        public void setTranslateText(String translateText) {
            this.translateText = translateText;
        }

        public Aianswer(String text, String audioUrl, String videoUrl, String translateText) {
            this.text = text;
            this.audioUrl = audioUrl;
            this.videoUrl = videoUrl;
            this.translateText = translateText;
        }
    }

}
