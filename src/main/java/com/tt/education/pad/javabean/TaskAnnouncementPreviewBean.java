/*
 * Holds one previewed question exactly as the constructor receives it. Only id and index can be
 * replaced afterwards; the title, answer type and answers are read through getters alone. Nothing
 * is checked or converted here.
 */
package com.tt.education.pad.javabean;

import java.util.List;

/**
 * A question shown with its answers in the preview: id, its number, the keyword, the answer type (0-6) and the answers (text or audio URLs).
 */
public class TaskAnnouncementPreviewBean {
    private String id;
    private String index;
    private String titleAndExplain;
    private String answerType;
    /**
     * A raw List with no fixed element type, so each reader casts the elements, text or URL
     * strings, itself.
     */
    private List answerList;

    public TaskAnnouncementPreviewBean(String id, String index, String titleAndExplain, String answerType, List answerList) {
        this.id = id;
        this.index = index;
        this.titleAndExplain = titleAndExplain;
        this.answerType = answerType;
        this.answerList = answerList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitleAndExplain() {
        return titleAndExplain;
    }

    public String getAnswerType() {
        return answerType;
    }

    public List getAnswerList() {
        return answerList;
    }
}
