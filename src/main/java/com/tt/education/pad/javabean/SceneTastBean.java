/*
 * A serializable wrapper around a single String. It is set by the constructor or the setter and
 * printed by toString, with no checks on the value.
 */
package com.tt.education.pad.javabean;

import java.io.Serializable;

/**
 *
 * 复课内容实体类
 */
public class SceneTastBean implements Serializable{

    private String info;

    @Override
    public String toString() {
        return "SceneTastBean{" +
                "info='" + info + '\'' +
                '}';
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stores the given String, and null is accepted.
     */
    public SceneTastBean(String info) {
        this.info = info;
    }
}
