/*
 * Runs the app's screens on a stack of ActivityControllers and follows a script of one user step
 * per line. start opens the LAUNCHER activity, then step turns each line into an action on a view
 * that view() finds. After each step it waits for idle, and follow() opens every activity the app
 * started and unwinds the finished ones, so the top of the stack is the screen the user sees.
 * report prints that screen, together with toasts, messages and stored objects that are new since
 * the last report and any dialog, pop-up or overlay. The shadows in @Config supply what a device
 * would render or provide.
 */
package host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.basics.racing.ShadowOuterContextImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import stub.game.GameServer;
import stub.server.Oss;
import stub.server.SchoolServer;

/**
 * The start command: runs the app inside Robolectric as Android starts it (the manifest's Application, then the
 * LAUNCHER activity, then each activity that the app itself starts), against the school server of {@link Host} and
 * the race game's stand-in, with a microphone at real-time pace, and follows the user steps of the script named by
 * -Dscript (see README.md). After each step it prints the activity on top, its visible texts and clickable views,
 * any toast, dialog, pop-up and started intent, and writes a PNG of the screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = {ShadowOuterContextImpl.class, StartApp.DragSurface.class, PlayerSpeed.class, StartApp.WebPage.class, StartApp.TabsInWidget.class})
public class StartApp {
    // The open activities, newest at the head (push and peek work there); top() reads the head and
    // assumes the stack is not empty, which holds once the launcher has opened.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    // Number of the next screenshot, used as a two-digit prefix so the PNG files sort in step
    // order.
    private int shot;
    // The toast already reported, so that a toast still latest on later steps is not printed
    // again.
    private android.widget.Toast lastToast;
    // Index of the next SchoolServer.SMS entry to print; report advances it so each message is
    // printed once.
    private int sms;
    // Keys of Oss.OBJECTS already printed; Set.add returns false for a key seen before, which
    // skips it.
    private final java.util.Set<String> stored = new java.util.HashSet<>();
    /** The microphone hears a voice until this time (System.currentTimeMillis), else silence. */
    private volatile long voiceUntil;
    // Time of the last ACTION_DOWN sent by touch(); the moves and the up that follow reuse it, so
    // the events form one gesture.
    private long downTime;
    /** The settings screen for drawing over other apps that the app opened, and the activity that asked. */
    private Intent overlayAsked;
    private Activity overlayAsker;

    @Test
    public void start() throws Exception {
        // The game server is started and installed before the launcher opens, so the app can reach
        // it from its first screen.
        System.out.println("server: " + Host.server());
        int game = GameServer.start();
        GameServer.install(game);
        System.out.println("game server: 127.0.0.1:" + game);
        // the players' media: what the stand-in's media host serves is half a second long (its tones)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The microphone hears a voice while the wall clock is before voiceUntil; speak steps move
        // that time forward.
        Host.microphone(() -> System.currentTimeMillis() < voiceUntil);
        String script = System.getProperty("script");
        // With no -Dscript, or an empty value, the app is only launched and reported; blank lines
        // and lines starting with # are skipped below.
        List<String> steps = script == null || script.isEmpty() ? Collections.emptyList() : Files.readAllLines(Paths.get(script));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The package must have a LAUNCHER activity; its class name becomes the intent's component
        // so open() loads that class.
        ResolveInfo ri = app.getPackageManager().resolveActivity(launcher, 0);
        open(launcher.setClassName(app, ri.activityInfo.name));
        report("launch " + ri.activityInfo.name);
        // the app may end its own process (System.exit): the run reports that and ends there
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so installing this manager changes nothing but
            // System.exit.
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            // Throwing here unwinds the exit call back through the app's code to the step loop
            // instead of ending the JVM.
            @Override
            public void checkExit(int status) {
                throw new AppExit(status);
            }
        });
        // The manager is installed only after launch, so an exit during launch is not caught;
        // finally removes it even if a report throws.
        try {
            for (String line : steps) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String failed = null;
                AppExit exit = null;
                try {
                    step(line);
                } catch (Exception e) {
                    // a step that cannot be done is reported, and the run goes on
                    StackTraceElement[] at = e.getStackTrace();
                    failed = e + (at.length > 0 ? " at " + at[0] : "");
                    // The exit may arrive wrapped in another exception, so the whole cause chain
                    // is searched for an AppExit.
                    for (Throwable t = e; t != null; t = t.getCause()) if (t instanceof AppExit) exit = (AppExit) t;
                }
                // The step is reported even when it failed, so the screen it left is still shown;
                // after an exit that report is the last one.
                report(line);
                if (exit != null) {
                    System.out.println("  the app ended its process: System.exit(" + exit.status + ")");
                    break;
                }
                if (failed != null) System.out.println("  step failed: " + failed);
            }
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** The app's System.exit, stopped so that the run can report it. */
    static class AppExit extends SecurityException {
        private static final long serialVersionUID = 1L;
        final int status;

        AppExit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    // Splits the line into at most three parts: the verb, a first word, and the rest unsplit. Each
    // verb acts on the screen, and afterwards the 300 ms idle and follow() let the app react and
    // open whatever it started. For example, "start Main count=i:3 ok=b:true" opens the activity
    // whose name ends in .Main with an int extra count 3 and a boolean extra ok true.
    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "start": {
                // activityName accepts a full class name or the part after the last dot; an
                // unknown name is used as given.
                Intent i = new Intent().setClassName(app, activityName(w[1]));
                if (w.length > 2) {
                    for (String kv : w[2].split("\\s+")) {
                        // Each extra is split at its first '='; i: gives an int, b: a boolean, and
                        // s: or no prefix a String, so "s:i:1" keeps the text "i:1".
                        String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                        if (v.startsWith("i:")) i.putExtra(k, Integer.parseInt(v.substring(2)));
                        else if (v.startsWith("b:")) i.putExtra(k, Boolean.parseBoolean(v.substring(2)));
                        else i.putExtra(k, v.startsWith("s:") ? v.substring(2) : v);
                    }
                }
                open(i);
                break;
            }
            case "type": {
                View v = view(w[1]);
                String text = w.length > 2 ? w[2] : "";
                if (!(v instanceof EditText)) {
                    // a layout made in code: its n-th text box (counted from 0)
                    String[] nt = text.split("\\s+", 2);
                    // boxes collects text boxes depth first in child order, so "type form 1 hello"
                    // fills the second box with hello, and an index past the last box throws.
                    List<View> boxes = new ArrayList<>();
                    boxes(v, boxes);
                    v = boxes.get(Integer.parseInt(nt[0]));
                    text = nt.length > 1 ? nt[1] : "";
                }
                // @sms: the code of the last text message that the server sent
                if ("@sms".equals(text)) text = SchoolServer.SMS.get(SchoolServer.SMS.size() - 1).replaceFirst(".*: ", "");
                ((EditText) v).setText(text);
                break;
            }
            // Everything after "click " is the name, so a text with spaces can be clicked.
            case "click":
                press(view(line.substring(6)));
                break;
            // The row step takes a view name, a row number n counted from 0, and optionally the id
            // name of a view inside the row to click instead of the row itself.
            case "row": {
                View v = view(w[1]);
                String[] rest = w[2].split("\\s+");
                int n = Integer.parseInt(rest[0]);
                if (v instanceof AdapterView) {
                    AdapterView<?> a = (AdapterView<?>) v;
                    // getChildAt counts only the rows on screen, so n is offset by the first
                    // visible position; a row off screen is null, and then a fresh view from the
                    // adapter receives the click.
                    View row = a.getChildAt(n - a.getFirstVisiblePosition());
                    if (rest.length > 1) (row != null ? row : a.getAdapter().getView(n, null, a)).findViewById(id(rest[1])).performClick();
                    else a.performItemClick(a.getAdapter().getView(n, null, a), n, a.getAdapter().getItemId(n));
                } else if (!(v instanceof RecyclerView)) {
                    // a row of cells made in code: its n-th child
                    press(((ViewGroup) v).getChildAt(n));
                } else {
                    RecyclerView rv = (RecyclerView) v;
                    // Scrolling, measuring and laying out make the RecyclerView bind the holder
                    // for n; a zero size falls back to the 1280×800 screen, and the holder for n
                    // must be bound after this layout.
                    rv.scrollToPosition(n);
                    rv.measure(0, 0);
                    rv.layout(0, 0, rv.getWidth() > 0 ? rv.getWidth() : 1280, rv.getHeight() > 0 ? rv.getHeight() : 800);
                    View item = rv.findViewHolderForAdapterPosition(n).itemView;
                    (rest.length > 1 ? item.findViewById(id(rest[1])) : item).performClick();
                }
                break;
            }
            // positive, negative and neutral press that button of a platform or AppCompat
            // AlertDialog; which stays 0 for any other word, which is then taken as an id name
            // inside the dialog.
            case "dialog": {
                Dialog d = topDialog();
                int which = "positive".equals(w[1]) ? DialogInterface.BUTTON_POSITIVE
                        : "negative".equals(w[1]) ? DialogInterface.BUTTON_NEGATIVE
                        : "neutral".equals(w[1]) ? DialogInterface.BUTTON_NEUTRAL : 0;
                if (which != 0 && d instanceof AlertDialog) ((AlertDialog) d).getButton(which).performClick();
                else if (which != 0 && d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
                else d.findViewById(id(w[1])).performClick();
                break;
            }
            case "grant": {
                // the user allows what the app asked for last: drawing over other apps (in the settings screen that it
                // opened, which returns no result), else its runtime permissions
                if (overlayAsked != null) {
                    org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                    // The asker gets RESULT_CANCELED with no data, as the settings screen returns
                    // on a device; clearing the request makes the next grant go to runtime
                    // permissions.
                    shadowOf(overlayAsker).receiveResult(overlayAsked, Activity.RESULT_CANCELED, null);
                    overlayAsked = null;
                    break;
                }
                // Otherwise the top activity's last runtime request is granted in the shadow and
                // answered with a new int array, all zeros, which is PERMISSION_GRANTED for every
                // permission.
                org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
                shadowOf(app).grantPermissions(r.requestedPermissions);
                top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
                break;
            }
            case "back": {
                // the Back key goes to the window on top, down then up, as a device delivers it
                View root = roots().get(0);
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            // Without a number, wait lasts 2000 ms of real time.
            case "wait":
                run(w.length > 1 ? Long.parseLong(w[1]) : 2000);
                break;
            case "hold":
            case "speak": {
                // touch down on the view (if named), the app runs (hearing a voice for speak), touch up
                long ms = Long.parseLong(w[1]);
                View v = w.length > 2 ? view(w[2]) : null;
                if ("speak".equals(w[0])) voiceUntil = System.currentTimeMillis() + ms;
                if (v != null) touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
                run(ms);
                if (v != null) touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
                break;
            }
            case "draw": {
                // one stroke through the points (x,y in the view's pixels) that end the line
                String[] t = line.split("\\s+");
                int k = t.length;
                while (k > 2 && t[k - 1].matches("-?[\\d.]+,-?[\\d.]+")) k--;
                View v = view(String.join(" ", Arrays.copyOfRange(t, 1, k)));
                // After each point the looper advances 16 ms, about one frame at 60 Hz, so the
                // view sees a timed stroke; a single point gives DOWN then UP at the same place.
                for (int i = k; i < t.length; i++) {
                    String[] xy = t[i].split(",");
                    touch(v, i == k ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                }
                String[] xy = t[t.length - 1].split(",");
                touch(v, MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                break;
            }
            case "drag": {
                // substring(5) drops "drag " and the rest is split at " > " into the source name
                // and the target name.
                String[] ft = line.substring(5).split(" > ", 2);
                drag(view(ft[0]), view(ft[1]));
                break;
            }
            // Without a group, the rival sends the text null as its raceGroup.
            case "rival":
                rival(w.length > 1 ? w[1] : "null");
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // Runs after every verb, so each step's reaction is settled before follow() looks for
        // started activities.
        Host.waitIdle(300);
        follow();
    }

    /** The user waits: the app's clock moves on with real time while answers arrive. */
    private static void run(long ms) throws InterruptedException {
        // Advances the looper and the wall clock together in 50 ms slices, so both delayed
        // main-thread work and answers from other threads make progress; the wait may overrun by
        // up to one slice.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** A touch event at (x, y) of the view, sent to its window as the screen sends it. */
    private void touch(View v, int action, float x, float y) {
        // Coordinates are relative to the view; adding its location in the window gives the window
        // coordinates that the root view expects.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent e = MotionEvent.obtain(downTime, now, action, at[0] + x, at[1] + y, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** Presses the view's nearest clickable ancestor (or its row in a list); a view with none is tapped. */
    private void press(View v) {
        // Walks up from the view: the first clickable ancestor gets performClick, and a view whose
        // parent is an AdapterView is delivered as an item click at its position. Failing both, a
        // tap at its centre reaches only views that handle touch.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                p.performClick();
                return;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> a = (AdapterView<?>) p.getParent();
                int pos = a.getPositionForView(p);
                a.performItemClick(p, pos, a.getItemIdAtPosition(pos));
                return;
            }
        }
        touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
        touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /**
     * A tab host puts each tab's indicator in its TabWidget, as Android does (Robolectric's leaves it in the TabHost,
     * over the content); a tap on it picks its tab.
     */
    @Implements(TabHost.class)
    public static class TabsInWidget extends ShadowTabHost {
        @RealObject
        private TabHost real;

        @Implementation
        @Override
        protected void addTab(TabHost.TabSpec spec) {
            // The spec is still recorded in the shadow's tabSpecs list, while its indicator view
            // goes into the real TabHost's TabWidget, where it can be tapped.
            ReflectionHelpers.<List<TabHost.TabSpec>>getField(this, "tabSpecs").add(spec);
            TabWidget tabs = ReflectionHelpers.getField(real, "mTabWidget");
            tabs.setStripEnabled(false);
            tabs.addView(shadowOf(spec).getIndicatorAsView());
        }
    }

    /**
     * The web view's renderer, which Robolectric lacks: a loaded page has a content height (20 CSS px a paragraph, as
     * a device reports once it has laid the page out) and the screen's scale; nothing loaded, none.
     */
    @Implements(WebView.class)
    public static class WebPage extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            // Takes the last content loaded: data with a base URL first, then plain data; a URL
            // load counts as an empty page and no load at all as no page.
            String page = getLastLoadDataWithBaseURL() != null ? getLastLoadDataWithBaseURL().data
                    : getLastLoadData() != null ? getLastLoadData().data : getLastLoadedUrl() != null ? "" : null;
            // Split on <p, <br or a newline with limit -1, so trailing parts count. For example
            // "<p>a<p>b" gives 3 parts, 2 paragraphs and 40; an empty page gives 1 part and max(1,
            // 0) 20; no page gives 0.
            return page == null ? 0 : 20 * Math.max(1, page.split("<p|<br|\\n", -1).length - 1);
        }

        @Implementation
        protected float getScale() {
            // The scale is the display density, 1.0 for the mdpi screen in @Config.
            return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        }
    }

    /**
     * A window's surface while the drag step touches its view: a shown window has one on a device, which a drag starts
     * from (Robolectric's windows have none), and the drag's shadow is drawn into it.
     */
    @Implements(Surface.class)
    public static class DragSurface extends ShadowNativeSurface {
        /**
         * Set only by drag() around the touch that starts a drag; while it is set, every surface
         * reports valid and hands out a 1×1 canvas whose drawing is thrown away.
         */
        static boolean dragging;
        @RealObject
        private Surface real;

        @Implementation
        protected boolean isValid() {
            return dragging || reflector(Real.class, real).isValid();
        }

        @Implementation
        protected Canvas lockHardwareCanvas() {
            // The drag shadow is drawn into a throwaway bitmap, so nothing reaches a real surface
            // while dragging.
            return dragging ? new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) : reflector(Real.class, real).lockHardwareCanvas();
        }

        @Implementation
        @Override
        protected void unlockCanvasAndPost(Canvas canvas) {
            // Posting is skipped while dragging because the canvas did not come from this surface;
            // otherwise the superclass posts as before.
            if (!dragging) super.unlockCanvasAndPost(canvas);
        }

        @ForType(Surface.class)
        interface Real {
            @Direct
            boolean isValid();

            @Direct
            Canvas lockHardwareCanvas();
        }
    }

    /**
     * Touches the view as the app's drag starts (down, or a long press), then delivers the drag as the platform does:
     * the drag events to the window, through its views, with the ClipData and local state that the app passed,
     * dropped on the centre of the target.
     */
    private void drag(View from, View to) {
        // where the finger starts and ends, as the screen shows them before the drag (the app may rebuild its views)
        int[] a = new int[2], b = new int[2];
        // Both positions are taken before any event, because the app may rebuild its views once
        // the drag starts.
        from.getLocationInWindow(a);
        to.getLocationInWindow(b);
        float x = b[0] + to.getWidth() / 2f, y = b[1] + to.getHeight() / 2f, x0 = a[0] + from.getWidth() / 2f, y0 = a[1] + from.getHeight() / 2f;
        // The target's window is taken now, since the target view may be detached by the time the
        // events are sent.
        android.view.ViewRootImpl window = to.getViewRootImpl();
        ShadowWindowManagerGlobal.clearLastDragClipData();
        DragSurface.dragging = true;
        try {
            touch(from, MotionEvent.ACTION_DOWN, from.getWidth() / 2f, from.getHeight() / 2f);
            // If the down did not start a drag, waiting 50 ms past the long-press timeout lets a
            // long-press listener start it; finally clears the flag even if starting throws.
            if (ShadowWindowManagerGlobal.getLastDragClipData() == null) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
            }
        } finally {
            DragSurface.dragging = false;
        }
        // the drag takes the finger: the window's touch is cancelled
        touch(from, MotionEvent.ACTION_CANCEL, from.getWidth() / 2f, from.getHeight() / 2f);
        // The drag started through the platform records its ClipData in the shadow; with none, no
        // drag started and the step fails.
        ClipData data = ShadowWindowManagerGlobal.getLastDragClipData();
        if (data == null) throw new IllegalStateException("no drag started");
        // The four events go to the window in device order. Only DROP carries the ClipData;
        // DRAG_STARTED is placed at the source's centre and the rest at the target's. The looper
        // idles after each so the handlers' posted work runs.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            boolean start = action == DragEvent.ACTION_DRAG_STARTED;
            window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipDescription(data.getDescription())
                    .setClipData(action == DragEvent.ACTION_DROP ? data : null).setResult(true).setX(start ? x0 : x).setY(start ? y0 : y).build());
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * A second pupil (Tom, 2002) on the race server: asks for a match in the given race group (what the app sends as
     * raceGroup), asks for the room's questions and answers each one right with 5 seconds left.
     */
    private void rival(String group) throws Exception {
        // Connecting on this thread makes a refused connection fail the step; the exchange then
        // runs on a daemon thread that does not keep the JVM alive.
        Socket s = new Socket("127.0.0.1", GameServer.port());
        OutputStream out = s.getOutputStream();
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        // Sends command 0 with the identity and command 1 with the group. After that, each command
        // 2 gets a command 4 with empty data, and each command 4's content is parsed as a JSON
        // array whose items are answered in index order with command 5. Any exception, including
        // the socket closing, ends the thread quietly.
        Thread t = new Thread(() -> {
            try {
                send(out, 0, "{\"id\":2002,\"name\":\"Tom\",\"schoolName\":\"Riverside Campus\",\"dan\":\"1\"}");
                send(out, 1, "{\"raceGroup\":\"" + group + "\"}");
                for (String l; (l = in.readLine()) != null; ) {
                    com.google.gson.JsonObject m = com.google.gson.JsonParser.parseString(l).getAsJsonObject();
                    int command = m.get("command").getAsInt();
                    if (command == 2) send(out, 4, "");
                    if (command == 4) {
                        com.google.gson.JsonArray qs = com.google.gson.JsonParser.parseString(m.get("content").getAsString()).getAsJsonArray();
                        for (int i = 0; i < qs.size(); i++) {
                            String right = qs.get(i).getAsJsonObject().get("answer").getAsString();
                            send(out, 5, "{\"answer\":\"" + right + "\",\"index\":" + i + ",\"correct\":true,\"seconds\":5}");
                        }
                    }
                }
            } catch (Exception gone) {
                // the race is over
            }
        }, "rival");
        t.setDaemon(true);
        t.start();
    }

    // One JSON object per line, with data always a JSON string serialised by Gson; for example
    // send(out, 4, "") writes {"command":4,"data":""}, and the JSON objects built above travel as
    // escaped strings.
    private static void send(OutputStream out, int command, String data) throws java.io.IOException {
        out.write(("{\"command\":" + command + ",\"data\":" + new com.google.gson.Gson().toJson(data) + "}\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private String activityName(String name) throws Exception {
        // The first manifest activity whose name equals the given name or ends with a dot and that
        // name wins.
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
        }
        return name;
    }

    /** Starts the activity over the one on top, which pauses, and stops once the new one shows (or ends if finishing). */
    private void open(Intent intent) {
        // Follows device order: the previous activity pauses, the new one goes from create to
        // visible, then the previous one stops and is destroyed and removed if it finished
        // meanwhile.
        ActivityController<? extends Activity> prev = stack.peek();
        if (prev != null && prev.get().isResumed()) prev.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent);
        stack.push(c);
        c.create();
        // Called between create and start, on the new activity only.
        ShadowOuterContextImpl.own(c.get());
        c.start().postCreate(null).resume().visible();
        if (prev != null) {
            prev.stop();
            if (prev.get().isFinishing()) {
                prev.destroy();
                stack.remove(prev);
            }
        }
        Host.waitIdle(300);
        follow();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        // An explicit component is used first, otherwise the intent is resolved; this returns null
        // when nothing resolves or the class cannot be loaded (Class.forName(null) throws and is
        // caught), and callers treat null as an intent this program does not open.
        ComponentName cn = intent.getComponent();
        String name = cn != null ? cn.getClassName() : null;
        if (name == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            name = ri == null ? null : ri.activityInfo.name;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens what the app started (in this program, with a class), and closes finished activities. */
    private void follow() {
        Intent next;
        // Takes started intents one at a time from every activity and the application, printing
        // each even when it is not opened, until none is left.
        while ((next = nextStarted()) != null) {
            System.out.println("  started: " + describe(next));
            // The overlay settings request is remembered with the activity that was on top, for a
            // later grant step.
            if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                overlayAsked = next;
                overlayAsker = top();
            }
            if (activityClass(next) != null) {
                try {
                    open(next);
                } catch (Throwable t) {
                    // When opening fails, the controller it pushed is popped and the one beneath
                    // is brought back if it is not resumed, so the run goes on from the previous
                    // screen.
                    stack.pop();
                    if (!top().isResumed()) stack.peek().restart().resume();
                    String m = String.valueOf(t.getMessage()).trim();
                    System.out.println("  could not open it: " + t.getClass().getName() + ": " + m.split("\n")[0]);
                }
            }
        }
        // Finished activities are unwound from the top until one is not finishing; the bottom one
        // always stays, so top() always has an activity.
        while (stack.size() > 1 && top().isFinishing()) {
            // the one beneath comes back (restart, start, resume) before the finished one stops and ends
            ActivityController<? extends Activity> done = stack.pop();
            if (done.get().isResumed()) done.pause();
            if (!top().isFinishing()) stack.peek().restart().resume();
            done.stop().destroy();
        }
    }

    private Intent nextStarted() {
        // Iterates from the newest activity down, so its starts are taken first, and starts made
        // through the application context come last.
        for (ActivityController<? extends Activity> c : stack) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) return i;
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private static String describe(Intent i) {
        // Shows the component's class name, or the action when there is none, followed by data and
        // extras; for example, an overlay settings request shows its action string.
        String s = i.getComponent() != null ? i.getComponent().getClassName() : String.valueOf(i.getAction());
        if (i.getData() != null) s += " data=" + i.getData();
        if (i.getExtras() != null) {
            List<String> e = new ArrayList<>();
            for (String k : i.getExtras().keySet()) e.add(k + "=" + i.getExtras().get(k));
            s += " " + e;
        }
        return s;
    }

    private Activity top() {
        return stack.peek().get();
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name; this becomes an error naming the id rather
        // than a silent miss.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    /** The latest dialog when it shows over the activity on top (one left behind by a covered activity is not). */
    private Dialog topDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        // A dialog whose context leads to no activity counts as showing over the top one.
        Activity a = owner(d.getContext());
        return a == null || a == top() ? d : null;
    }

    /** The pop-up window showing over the activity on top, if any. */
    private PopupWindow popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        // The pop-up counts only while it shows and its content's context unwraps to the top
        // activity.
        return p != null && p.isShowing() && owner(p.getContentView().getContext()) == top() ? p : null;
    }

    private static Activity owner(android.content.Context c) {
        // Unwraps ContextWrappers until it reaches an Activity or a context that is not a wrapper,
        // which gives null.
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The windows that the user sees, the one on top first: the dialog, the pop-up, the activity. */
    private List<View> roots() {
        List<View> r = new ArrayList<>();
        Dialog d = topDialog();
        if (d != null) r.add(d.getWindow().getDecorView());
        PopupWindow p = popup();
        if (p != null) r.add(p.getContentView().getRootView());
        r.addAll(overlays());
        r.add(top().getWindow().getDecorView());
        return r;
    }

    /** The shown windows that the app draws over other apps (with the overlay permission), such as a floating ball. */
    private static List<View> overlays() {
        List<View> r = new ArrayList<>();
        // Reads WindowManagerGlobal's private mViews list by reflection; only shown views with
        // TYPE_APPLICATION_OVERLAY window params count.
        for (View v : ReflectionHelpers.<List<View>>getField(android.view.WindowManagerGlobal.getInstance(), "mViews")) {
            android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (v.isShown() && lp instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) lp).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) r.add(v);
        }
        return r;
    }

    /**
     * The view named by an id name and its number n among the visible views of that id (`btn_ok 2`; 1 if not given),
     * or else the visible view whose text or content description is the name; windows on top first.
     */
    private View view(String name) {
        name = name.trim();
        // "btn_ok 2", where btn_ok is an id name, means the second visible view with that id;
        // "Save 2", where Save is no id, is matched as the text "Save 2". A name of digits only is
        // never taken as an id.
        String[] p = name.split("\\s+");
        boolean numbered = p.length == 2 && p[1].matches("\\d+") && app.getResources().getIdentifier(p[0], "id", app.getPackageName()) != 0;
        int n = numbered ? Integer.parseInt(p[1]) : 1;
        int id = name.matches("\\d+") ? 0 : app.getResources().getIdentifier(numbered ? p[0] : name, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, id, name, found);
        // Matches are gathered over all windows, top first, so n counts across windows.
        if (found.size() >= n) return found.get(n - 1);
        // Fallback for n 1 only: findViewById also finds a view that collect skipped as not
        // visible.
        for (View root : roots()) {
            View v = id != 0 && n == 1 ? root.findViewById(id) : null;
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
    }

    private static void boxes(View v, List<View> found) {
        if (v instanceof EditText) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) boxes(((ViewGroup) v).getChildAt(i), found);
        }
    }

    private static void collect(View v, int id, String text, List<View> found) {
        // A view that is not VISIBLE hides its whole subtree; text is compared trimmed, while
        // content descriptions must match exactly.
        if (v.getVisibility() != View.VISIBLE) return;
        if (id != 0 ? v.getId() == id : (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())
                || v.getContentDescription() != null && text.equals(v.getContentDescription().toString()))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, text, found);
        }
    }

    private void report(String step) throws Exception {
        // The top activity's own tree is printed first, then the dialog and pop-up over it, and
        // the screenshot is of the topmost window.
        Activity a = top();
        System.out.println("== " + step);
        System.out.println("  top: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        View root = a.getWindow().getDecorView();
        print("  ", root);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Compares Toast objects, so a new toast with the same text is still printed.
        if (toast != null && toast != lastToast) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
        while (sms < SchoolServer.SMS.size()) System.out.println("  sms to " + SchoolServer.SMS.get(sms++));
        for (String k : Oss.OBJECTS.keySet()) if (stored.add(k)) System.out.println("  stored: " + k + " (" + Oss.OBJECTS.get(k).length + " bytes)");
        Dialog d = topDialog();
        if (d != null) {
            System.out.println("  dialog: " + d.getClass().getName());
            root = d.getWindow().getDecorView();
            print("  dialog ", root);
        }
        PopupWindow p = popup();
        if (p != null) {
            System.out.println("  popup: " + p.getContentView().getClass().getName());
            print("  popup ", p.getContentView());
        }
        for (View o : overlays()) print("  over other apps ", o);
        png(roots().get(0), step);
    }

    private void print(String prefix, View root) {
        List<String> texts = new ArrayList<>(), clicks = new ArrayList<>();
        walk(root, texts, clicks);
        System.out.println(prefix + "texts: " + texts);
        System.out.println(prefix + "clickable: " + clicks);
    }

    private void walk(View v, List<String> texts, List<String> clicks) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof android.webkit.WebView) texts.add("web page: " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        // Clickable views and text boxes are listed by id entry name, or # plus the number when
        // the id has no resource name; views without an id are left out.
        if ((v.isClickable() || v instanceof EditText) && v.getId() != View.NO_ID) {
            try {
                clicks.add(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception e) {
                clicks.add("#" + v.getId());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), texts, clicks);
        }
    }

    private void png(View root, String step) {
        try {
            // A root with no size falls back to 1280×800. Any failure, including while drawing, is
            // printed instead of failing the step.
            int w = root.getWidth() > 0 ? root.getWidth() : 1280, h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File dir = new File("target/screens");
            dir.mkdirs();
            // Runs of other characters become _ and the name is cut to 40 characters, so "click
            // btn_ok" as the fourth shot becomes 03-click_btn_ok.png.
            String name = step.replaceAll("[^A-Za-z0-9]+", "_");
            File f = new File(dir, String.format("%02d-%s.png", shot++, name.substring(0, Math.min(40, name.length()))));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screen: " + f);
        } catch (Throwable t) {
            System.out.println("  screen: none (" + t + ")");
        }
    }
}
