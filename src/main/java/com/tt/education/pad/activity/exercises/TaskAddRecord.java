/*
 * Holds one homework submission as a tree of plain objects: the record itself, a list of
 * AnswerJsonBean entries for the answered questions and, inside each entry, AnswerDetailBean lines
 * for spoken items. Every field is set only through a constructor, and no getters or setters
 * exist, so these objects are built once and then handed to Gson, which reads the private fields
 * by reflection. The nesting follows the JSON: answerJson holds the question entries, and each
 * entry's answerDetail holds its lines.
 */
package com.tt.education.pad.activity.exercises;

import java.util.List;

/**
 * Body of homeworkstudentbusywork/addRecord: the submitted homework with one AnswerJsonBean per question.
 * Gson writes it under the field names below.
 */
public class TaskAddRecord {
    /**
     * Every identifier, count, time and score is a String, so callers format numbers before
     * construction and the JSON carries them as quoted text; nothing here checks that they are
     * numeric or non-null.
     */
    private String studentId;
    private String schoolId;
    private String classId;
    private String busyworkId;
    private String questionCount;
    private String beginTime;
    private String endTime;
    private String totalTime;
    private String score;
    private String taskClassId;
    private String paperId;
    /**
     * The list reference is stored as passed, so entries the caller adds or removes before
     * serialisation still appear in the written JSON.
     */
    private List<AnswerJsonBean> answerJson;

    /**
     * Twelve arguments, eleven of them Strings, are assigned in declaration order; swapping two at
     * a call site compiles without complaint and shows up only in the submitted values.
     */
    public TaskAddRecord(String studentId, String schoolId, String classId, String busyworkId, String questionCount,
                         String beginTime, String endTime, String totalTime, String score, String taskClassId,
                         String paperId, List<AnswerJsonBean> answerJson) {
        this.studentId = studentId;
        this.schoolId = schoolId;
        this.classId = classId;
        this.busyworkId = busyworkId;
        this.questionCount = questionCount;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.score = score;
        this.taskClassId = taskClassId;
        this.paperId = paperId;
        this.answerJson = answerJson;
    }

    /** One answered question: its score, time in seconds, wrong and speech flags ("1"/"0") and speech lines. */
    public static class AnswerJsonBean {
        private String questionId;
        private String questionTypeId;
        private String answerType;
        private String answerContent;
        private String score;
        private String time;
        private String isWrong;
        private String isSpeech;
        /**
         * With a default Gson instance, a null answerDetail is left out of the output rather than
         * written as null.
         */
        private List<AnswerDetailBean> answerDetail;

        public AnswerJsonBean(String questionId, String questionTypeId, String answerType, String answerContent,
                              String score, String time, String isWrong, String isSpeech,
                              List<AnswerDetailBean> answerDetail) {
            this.questionId = questionId;
            this.questionTypeId = questionTypeId;
            this.answerType = answerType;
            this.answerContent = answerContent;
            this.score = score;
            this.time = time;
            this.isWrong = isWrong;
            this.isSpeech = isSpeech;
            this.answerDetail = answerDetail;
        }

        /** One spoken line: what was to be said, the uploaded recording and the engine's part scores. */
        public static class AnswerDetailBean {
            /**
             * num is the only int in the tree, so it is written as a JSON number while the scores
             * beside it stay strings.
             */
            private int num;
            private String soundType;
            private String answerKeyWord;
            private String stuAnswer;
            private String audioUrl;
            private String colloquial;
            private String expression;
            private String complete;
            private String stress;
            private String fluency;
            private String tone;
            private String total;

            public AnswerDetailBean(int num, String soundType, String answerKeyWord, String stuAnswer, String audioUrl,
                                    String colloquial, String expression, String complete, String stress,
                                    String fluency, String tone, String total) {
                this.num = num;
                this.soundType = soundType;
                this.answerKeyWord = answerKeyWord;
                this.stuAnswer = stuAnswer;
                this.audioUrl = audioUrl;
                this.colloquial = colloquial;
                this.expression = expression;
                this.complete = complete;
                this.stress = stress;
                this.fluency = fluency;
                this.tone = tone;
                this.total = total;
            }
        }
    }
}
