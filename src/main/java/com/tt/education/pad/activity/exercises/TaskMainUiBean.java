/*
 * Carries a title, a subtitle and three Boolean flags as one object, set together through its only
 * constructor and changeable later through setters.
 */
package com.tt.education.pad.activity.exercises;

public class TaskMainUiBean {
    private String title;
    private String subTitle;
    //播放器
    private Boolean audioBofangqiType;
    //录音机
    private Boolean audioLuyinType;
    //清除画布
    private Boolean imgclear;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns the wrapper, so a null flag throws NullPointerException if used directly in an if or
     * unboxed.
     */
    public Boolean getaudioBofangqiType() {
        return audioBofangqiType;
    }

    public void setaudioBofangqiType(Boolean audioBofangqiType) {
        this.audioBofangqiType = audioBofangqiType;
    }

    public Boolean getAudioLuyinType() {
        return audioLuyinType;
    }

    /**
     * Writes audioLuyinType, the same field that getAudioLuyinType returns, even though its name
     * differs from that getter's.
     */
    public void setAudioTapeType(Boolean audioLuyinType) {
        this.audioLuyinType = audioLuyinType;
    }

    public Boolean getImgclear() {
        return imgclear;
    }

    public void setImgclear(Boolean imgclear) {
        this.imgclear = imgclear;
    }

    /**
     * The three flags are Boolean wrappers, so null is accepted here and stored as is.
     */
    public TaskMainUiBean(String title, String subTitle, Boolean audioBofangqiType, Boolean audioLuyinType, Boolean imgclear) {
        this.title = title;
        this.subTitle = subTitle;
        this.audioBofangqiType = audioBofangqiType;
        this.audioLuyinType = audioLuyinType;
        this.imgclear = imgclear;
    }
}
