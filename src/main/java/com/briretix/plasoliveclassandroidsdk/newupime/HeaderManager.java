/*
 * Single process-wide holder of the local member, shared by every caller through getInstance.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

/** Who the local user is among the camera strip's members, as Dart reported it (control 2014). */
public class HeaderManager {
    private static final HeaderManager instance = new HeaderManager();

    private User1609 me;

    public static HeaderManager getInstance() {
        return instance;
    }

    public User1609 getMe() {
        return me;
    }

    public void setMe(User1609 me) {
        this.me = me;
    }

    /**
     * After release, getMe returns null until setMe runs again.
     */
    public void release() {
        me = null;
    }
}
