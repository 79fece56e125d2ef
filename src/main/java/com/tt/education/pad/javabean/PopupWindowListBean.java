/*
 * A mutable id and name pair, set by the constructor and changeable afterwards through the
 * setters.
 */
package com.tt.education.pad.javabean;

/**
 * One row of a pick list (textbook or volume): its id and the name shown.
 */
public class PopupWindowListBean {
    private String id;
    private String name;

    public PopupWindowListBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
