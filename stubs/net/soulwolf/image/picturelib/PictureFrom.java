// Stand-in for the picture library the classroom uses (net.soulwolf picturelib, not served): where a picture comes from.
package net.soulwolf.image.picturelib;

public enum PictureFrom {
    CAMERA, GALLERY
}
