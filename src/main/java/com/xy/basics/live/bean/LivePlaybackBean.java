/*
 * Maps a playback-report response: a status code and one ResultBean. That bean holds the pupil's
 * and lesson's names, behaviour flags and counts, a video URL, words to practise, sentence
 * corrections and teacher feedback. It only carries data: fastjson fills it through the setters by
 * key name, and keys absent from the response leave null, false or 0.
 */
package com.xy.basics.live.bean;

import java.util.List;

/**
 * A live lesson's playback report (fastjson bean): behaviour, words and sentences to fix, feedback, video.
 */
public class LivePlaybackBean {
    private int status;
    /**
     * A single object, unlike LiveLessonBean's list; null when the response has none.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The lesson's report.
     */
    public static class ResultBean {
        /**
         * Static nested, so it can be built without an outer instance.
         */
        private String studentName;
        private String courseName;
        /**
         * Kept as a string, not parsed into a date.
         */
        private String courseTime;
        /**
         * Booleans default to false, so a missing key reads the same as a false one.
         */
        private boolean headphone;
        /**
         * Integer scores are stored as sent; no range is enforced here.
         */
        private int posture;
        private boolean disturbingTheClass;
        /**
         * An int count or score, not a flag, unlike headphone and disturbingTheClass.
         */
        private int distracted;
        private int participation;
        /**
         * Used as given; nothing here checks that it is a valid URL.
         */
        private String videoUrl;
        /**
         * Plain strings, one per word; may be null rather than empty.
         */
        private List<String> vocabularyPronunciations;
        /**
         * Null when the report has no sentences, so callers should check before iterating.
         */
        private List<SentencesBean> sentences;
        private String feedBack;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public boolean isHeadphone() {
            return headphone;
        }

        public void setHeadphone(boolean headphone) {
            this.headphone = headphone;
        }

        public int getPosture() {
            return posture;
        }

        public void setPosture(int posture) {
            this.posture = posture;
        }

        public boolean isDisturbingTheClass() {
            return disturbingTheClass;
        }

        public void setDisturbingTheClass(boolean disturbingTheClass) {
            this.disturbingTheClass = disturbingTheClass;
        }

        public int getDistracted() {
            return distracted;
        }

        public void setDistracted(int distracted) {
            this.distracted = distracted;
        }

        public int getParticipation() {
            return participation;
        }

        public void setParticipation(int participation) {
            this.participation = participation;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<String> getVocabularyPronunciations() {
            return vocabularyPronunciations;
        }

        public void setVocabularyPronunciations(List<String> vocabularyPronunciations) {
            this.vocabularyPronunciations = vocabularyPronunciations;
        }

        public List<SentencesBean> getSentences() {
            return sentences;
        }

        public void setSentences(List<SentencesBean> sentences) {
            this.sentences = sentences;
        }

        public String getFeedBack() {
            return feedBack;
        }

        public void setFeedBack(String feedBack) {
            this.feedBack = feedBack;
        }

        /**
         * A sentence the pupil said: as said, corrected, and the error.
         */
        public static class SentencesBean {
            /**
             * Static, so fastjson can build each list entry on its own; all three parts are raw
             * strings.
             */
            private String content;
            private String correct;
            private String error;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCorrect() {
                return correct;
            }

            public void setCorrect(String correct) {
                this.correct = correct;
            }

            public String getError() {
                return error;
            }

            public void setError(String error) {
                this.error = error;
            }
        }
    }
}
