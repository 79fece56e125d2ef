/*
 * Holds an item's id, photo, sound and text as fixed fields, and its desc as a field that can be
 * rewritten.
 */
package com.tt.education.pad.activity.exercises;

/**
 * One item of a line-matching question. A left item's desc is its answer; a right item's desc is its own id,
 * so a link is right when both descs are equal.
 */
public class LineEvenItemInfoBean {
    /**
     * Public and not final: the one field that can change after construction.
     */
    public String desc;
    private final String id;
    private final String photo;
    private final String sound;
    private final String text;

    public LineEvenItemInfoBean(String desc, String id, String photo, String sound, String text) {
        this.desc = desc;
        this.id = id;
        this.photo = photo;
        this.sound = sound;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSound() {
        return sound;
    }

    public String getText() {
        return text;
    }
}
