/*
 * Maps a lesson-list response: a status code and a list of ResultBean. Each entry holds a lesson's
 * type, names, avatar, start and end times, and content, all kept as plain strings.
 */
package com.xy.basics.live.bean;

import java.util.List;

/**
 * A list of live lessons (fastjson bean).
 */
public class LiveLessonBean {
    /**
     * Left at 0 when the key is absent; the bean does not interpret it.
     */
    private int status;
    /**
     * Null when the response has no result key, so callers should check before iterating.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One lesson.
     */
    public static class ResultBean {
        /**
         * Static nested, so a JSON parser can create it without an outer LiveLessonBean; fastjson
         * fills the fields by matching keys to these setters.
         */
        private String classType;
        private String courseName;
        private String teacherName;
        private String teacherAvatar;
        /**
         * Times are not parsed here; their format is whatever the server sends.
         */
        private String startTime;
        private String endTime;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
