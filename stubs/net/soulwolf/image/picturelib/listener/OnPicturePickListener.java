// Stand-in for the picture library the classroom uses (net.soulwolf picturelib, not served): the picked pictures' paths.
package net.soulwolf.image.picturelib.listener;

import java.util.List;

public interface OnPicturePickListener {
    void onSuccess(List<String> paths);

    void onError(Exception e);
}
