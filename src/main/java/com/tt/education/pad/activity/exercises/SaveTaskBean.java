/*
 * Holds the saved state of one assignment attempt: its number, start time, time spent per
 * question, uploaded and pending-check recordings, answers in single, multi-select and
 * type-specific list forms, scores, and recording names to display. It only carries data: values
 * come in through the all-argument constructor or the setters and go out through the getters or
 * toString. Each map is kept by reference, so later changes to a map the caller passed in also
 * show up here.
 */
package com.tt.education.pad.activity.exercises;

import java.util.List;
import java.util.Map;

/**
 * There is no no-argument constructor, so every instance needs all twelve values up front; none of
 * them is checked, so any may be null.
 */
public class SaveTaskBean {
    /** 作业编号 */
    public String taskNum;
    /** 开始时间 */
    private String send_startTime;
    /** 各小题做题时长 */
    private Map<Integer,Integer> mapOneTime;
    /** 已上传的录音文件列表 */
    public Map<String, String> uploadWavMap;
    /** 已上传的待检查录音文件列表 */
    public Map<String, String> checkUploadWavMap;
    /**
     * Nothing here fixes the length or layout of the string arrays stored under each key.
     */
    public Map<String,String[]> audioShengTongInfo;
    /** 保存用户答案 */
    public Map<String,String> answerMap;
    /** 保存录音文件名 */
    public Map<String,String> answerAudioMap;
    /** 保存用户选择的答案，可多选 */
    public Map<String,List<String>> answerListMap;
    /** 用于保存题类03_11_10_08_14的答案 */
    public Map<String,List<String>> answerListMap03_11_10_08_14;
    /** 保存批阅得分和相关信息 */
    public Map<Integer, TaskScoreBean> scoreMap;
    public Map<Integer,String> map_RecordingAudio;// 小题号对应所需要展示录音名字

    /**
     * String fields are wrapped in single quotes, so a null string prints as 'null', while a null
     * map prints as bare null; arrays inside audioShengTongInfo print as type and hash, not as
     * their contents.
     */
    @Override
    public String toString() {
        return "SaveTaskBean{" +
                "taskNum='" + taskNum + '\'' +
                ", send_startTime='" + send_startTime + '\'' +
                ", mapOneTime=" + mapOneTime +
                ", uploadWavMap=" + uploadWavMap +
                ", checkUploadWavMap=" + checkUploadWavMap +
                ", audioShengTongInfo=" + audioShengTongInfo +
                ", answerMap=" + answerMap +
                ", answerAudioMap=" + answerAudioMap +
                ", answerListMap=" + answerListMap +
                ", answerListMap03_11_10_08_14=" + answerListMap03_11_10_08_14 +
                ", scoreMap=" + scoreMap +
                ", map_RecordingAudio=" + map_RecordingAudio +
                '}';
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getSend_startTime() {
        return send_startTime;
    }

    public void setSend_startTime(String send_startTime) {
        this.send_startTime = send_startTime;
    }

    /**
     * Like the other map getters, this returns the stored map itself, so a caller that modifies it
     * changes this bean's state directly.
     */
    public Map<Integer, Integer> getMapOneTime() {
        return mapOneTime;
    }

    /**
     * Like the other setters, this only swaps the reference; the map held before is left as it was
     * and may still be used elsewhere.
     */
    public void setMapOneTime(Map<Integer, Integer> mapOneTime) {
        this.mapOneTime = mapOneTime;
    }

    public Map<String, String> getUploadWavMap() {
        return uploadWavMap;
    }

    public void setUploadWavMap(Map<String, String> uploadWavMap) {
        this.uploadWavMap = uploadWavMap;
    }

    public Map<String, String> getCheckUploadWavMap() {
        return checkUploadWavMap;
    }

    public void setCheckUploadWavMap(Map<String, String> checkUploadWavMap) {
        this.checkUploadWavMap = checkUploadWavMap;
    }

    public Map<String, String[]> getAudioShengTongInfo() {
        return audioShengTongInfo;
    }

    public void setAudioShengTongInfo(Map<String, String[]> audioShengTongInfo) {
        this.audioShengTongInfo = audioShengTongInfo;
    }

    public Map<String, String> getAnswerMap() {
        return answerMap;
    }

    public void setAnswerMap(Map<String, String> answerMap) {
        this.answerMap = answerMap;
    }

    public Map<String, String> getAnswerAudioMap() {
        return answerAudioMap;
    }

    public void setAnswerAudioMap(Map<String, String> answerAudioMap) {
        this.answerAudioMap = answerAudioMap;
    }

    public Map<String, List<String>> getAnswerListMap() {
        return answerListMap;
    }

    public void setAnswerListMap(Map<String, List<String>> answerListMap) {
        this.answerListMap = answerListMap;
    }

    public Map<String, List<String>> getAnswerListMap03_11_10_08_14() {
        return answerListMap03_11_10_08_14;
    }

    public void setAnswerListMap03_11_10_08_14(Map<String, List<String>> answerListMap03_11_10_08_14) {
        this.answerListMap03_11_10_08_14 = answerListMap03_11_10_08_14;
    }

    public Map<Integer, TaskScoreBean> getScoreMap() {
        return scoreMap;
    }

    public void setScoreMap(Map<Integer, TaskScoreBean> scoreMap) {
        this.scoreMap = scoreMap;
    }

    public Map<Integer, String> getMap_RecordingAudio() {
        return map_RecordingAudio;
    }

    public void setMap_RecordingAudio(Map<Integer, String> map_RecordingAudio) {
        this.map_RecordingAudio = map_RecordingAudio;
    }

    /**
     * Parameters follow the field declaration order. Several have the same type, for example
     * uploadWavMap and checkUploadWavMap, or answerListMap and answerListMap03_11_10_08_14.
     * Passing those in swapped positions still compiles, so callers must match each argument to
     * its position.
     */
    public SaveTaskBean(String taskNum, String send_startTime, Map<Integer, Integer> mapOneTime, Map<String, String> uploadWavMap, Map<String, String> checkUploadWavMap, Map<String, String[]> audioShengTongInfo, Map<String, String> answerMap, Map<String, String> answerAudioMap, Map<String, List<String>> answerListMap, Map<String, List<String>> answerListMap03_11_10_08_14, Map<Integer, TaskScoreBean> scoreMap, Map<Integer, String> map_RecordingAudio) {
        this.taskNum = taskNum;
        this.send_startTime = send_startTime;
        this.mapOneTime = mapOneTime;
        this.uploadWavMap = uploadWavMap;
        this.checkUploadWavMap = checkUploadWavMap;
        this.audioShengTongInfo = audioShengTongInfo;
        this.answerMap = answerMap;
        this.answerAudioMap = answerAudioMap;
        this.answerListMap = answerListMap;
        this.answerListMap03_11_10_08_14 = answerListMap03_11_10_08_14;
        this.scoreMap = scoreMap;
        this.map_RecordingAudio = map_RecordingAudio;
    }
}
