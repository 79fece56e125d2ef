package com.briretix.plasoliveclassandroidsdk.view.data;

/** One classroom skin: its id (the app's extra_skin_id), the background colour and the board's border image. */
public class SkinBean {
    public final int id;
    public final String name;
    public final String color;
    public final String borderImage;
    public final boolean dark;

    public SkinBean(int id, String name, String color, String borderImage, boolean dark) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.borderImage = borderImage;
        this.dark = dark;
    }

    @Override
    public String toString() {
        return "SkinBean{" + id + ", " + name + ", " + color + "}";
    }
}
