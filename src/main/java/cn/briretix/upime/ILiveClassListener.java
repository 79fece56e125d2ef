/*
 * The app implements these callbacks to follow a launched class; StyleUpime hands the listener to
 * Globals at launch.
 */
package cn.briretix.upime;

/** What the app hears from a launched live class: skin changes, leaving (1 time over, 2 left, 3 ended) and the board once it is ready. */
public interface ILiveClassListener {
    void onSkinChanged(int skinType);

    void onExited(int resultCode, String resultInfo);

    void onLiveClassReady(UpimeBoard upimeBoard);
}
