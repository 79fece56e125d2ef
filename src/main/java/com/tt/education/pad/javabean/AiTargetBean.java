/*
 * Holds one named group of string items with a type code. type and content can be replaced after
 * the object is filled; typeName cannot.
 */
package com.tt.education.pad.javabean;

import java.util.List;

/**
 * A group of knowledge points of a topic (topicInfo knowledgePointList): its name, type and items.
 */
public class AiTargetBean {
    private String typeName;
    private String type;
    private List<String> content;

    public String getTypeName() {
        return typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
