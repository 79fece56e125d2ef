/*
 * Ties a tile to one member, keeps its label and cover in step with that member's state, and hands
 * placement requests to a helper that moves the tile between the strip and the board. bind must
 * come first, because changeUserStatus1609 does nothing until a member is bound. recLocView stores
 * the latest placement so that updateLocView can lay the tile out again when the board's area
 * changes.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.briretix.plasoliveclassandroidsdk.newupime.HeaderLocInfo;
import com.briretix.plasoliveclassandroidsdk.newupime.User1609;
import com.briretix.plasoliveclassandroidsdk.newupime.function.CameraVideoViewHelper1609;

/**
 * A member's tile of the activity's camera strip: bound to a User1609 (also its tag), showing the member's video,
 * and moved out of the strip onto the board, or back, where Dart places it (HeaderLocInfo) through the helper.
 */
public class CameraVideoView1609 extends CameraVideoView {
    public User1609 mUser1609;
    private CameraVideoViewHelper1609 helper;
    private HeaderLocInfo location;

    public CameraVideoView1609(Context context) {
        super(context);
    }

    public CameraVideoView1609(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHelper(CameraVideoViewHelper1609 helper) {
        this.helper = helper;
    }

    public void bind(User1609 user) {
        mUser1609 = user;
        // The tag is the same member object, so code holding only the view can reach its member.
        setTag(user);
        changeUserStatus1609();
    }

    /**
     * setVideoView leaves the cover alone, so call changeUserStatus1609 after this if the cover
     * should follow the new video view.
     */
    public void setVideoView1609(View video) {
        setVideoView(video);
    }

    /** Name and camera cover follow the member's state. */
    public void changeUserStatus1609() {
        if (mUser1609 == null) {
            return;
        }
        // A null name falls back to the login name, but an empty name is kept as it is.
        tvName.setText(mUser1609.getName() != null ? mUser1609.getName() : mUser1609.getLoginName());
        boolean showVideo = mUser1609.isCameraOpen() || mUser1609.existRemoteCam();
        // The cover hides only when the member has a camera and a video view is attached, so a
        // camera that is open with no video view yet still shows the cover.
        cameraOff.setVisibility(showVideo && getVideoView() != null ? View.GONE : View.VISIBLE);
    }

    public HeaderLocInfo getLocation() {
        return location;
    }

    /** Dart placed this tile: out onto the board, or (all zero) back into the strip. */
    public void recLocView(HeaderLocInfo info) {
        // Stored even without a helper, so the last placement is always known; info must not be
        // null, since isInStrip is called on it.
        location = info;
        if (helper == null) {
            return;
        }
        if (info.isInStrip()) {
            helper.exitFullScreen(this, false);
        } else {
            helper.enterFullScreen(this);
        }
    }

    /** Dropped back onto the strip by the user: it returns there (and a teacher's move is told to the class). */
    public void backToStrip() {
        if (helper != null) {
            helper.exitFullScreen(this, true);
        }
    }

    /** The board's area changed: the tile keeps its place relative to it. */
    public void updateLocView() {
        if (helper != null && location != null && !location.isInStrip()) {
            helper.layout(this, location);
        }
    }
}
