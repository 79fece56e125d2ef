/*
 * The app receives this board through onLiveClassReady; both calls report their outcome as a
 * boolean.
 */
package cn.briretix.upime;

/** The running classroom's board: resources are inserted onto it, and the class can be left through it. */
public interface UpimeBoard {
    boolean insertObject(UpimeObject upimeObject);

    boolean exit(String reason);
}
