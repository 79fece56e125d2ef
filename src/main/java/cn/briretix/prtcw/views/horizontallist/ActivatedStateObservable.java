/*
 * Passes the activated user to every registered observer; setChanged must come first or
 * notifyObservers sends nothing.
 */
package cn.briretix.prtcw.views.horizontallist;

import cn.briretix.prtcw.model.User;

import java.util.Observable;

/**
 * Tells the tiles of a strip which member's controls are open, so the others close theirs.
 */
public class ActivatedStateObservable extends Observable {
    public void activateUser(User user) {
        setChanged();
        notifyObservers(user);
    }
}
