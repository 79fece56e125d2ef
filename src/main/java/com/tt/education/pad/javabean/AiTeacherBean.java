/*
 * Read-only holder of a teacher's id, name, picture and video addresses, profile text and tags.
 * Nothing in the class sets a field, so any of them may be null.
 */
package com.tt.education.pad.javabean;

import java.util.List;

/** An AI speaking teacher from the AI service's teacher list. */
public class AiTeacherBean {
    private String id;
    private String name;
    private String imgUrl;
    private String profileText;
    private String profileVideoUrl;
    private List<String> tags;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProfileText() {
        return profileText;
    }

    public String getProfileVideoUrl() {
        return profileVideoUrl;
    }

    public List<String> getTags() {
        return tags;
    }
}
