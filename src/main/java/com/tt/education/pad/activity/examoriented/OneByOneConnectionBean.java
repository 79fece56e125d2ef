/*
 * Holds an item's id and text, which are fixed, and a link that can change.
 */
package com.tt.education.pad.activity.examoriented;

/**
 * One item of a one-to-one matching question; desc holds the id of the item it is linked to.
 */
public class OneByOneConnectionBean {
    private String id;
    private String text;
    private String desc;

    public OneByOneConnectionBean(String id, String text, String desc) {
        this.id = id;
        this.text = text;
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The only setter, so relinking or unlinking an item goes through here.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
