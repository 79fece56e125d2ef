// Stand-in for the picture library the classroom uses (net.soulwolf picturelib, not served): no camera could be opened.
package net.soulwolf.image.picturelib.exception;

public class CameraOpenException extends Exception {
    public CameraOpenException(String message) {
        super(message);
    }
}
