package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * The start command: runs the app inside Robolectric as Android starts it (the manifest's Application, then the
 * LAUNCHER activity, then each activity that the app itself starts), against the school server of {@link Host},
 * and follows the user steps of the script named by -Dscript (see README.md). After each step it prints the
 * activity on top, its visible texts and clickable views, any toast, dialog and started intent, and writes a PNG
 * of the screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int shot;
    private String lastToast;

    @Test
    public void start() throws Exception {
        System.out.println("server: " + Host.server());
        String script = System.getProperty("script");
        List<String> steps = script == null || script.isEmpty() ? Collections.emptyList() : Files.readAllLines(Paths.get(script));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(launcher, 0);
        open(launcher.setClassName(app, ri.activityInfo.name));
        report("launch " + ri.activityInfo.name);
        for (String line : steps) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            step(line);
            report(line);
        }
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "start": {
                Intent i = new Intent().setClassName(app, activityName(w[1]));
                if (w.length > 2) {
                    for (String kv : w[2].split("\\s+")) {
                        String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                        if (v.startsWith("i:")) i.putExtra(k, Integer.parseInt(v.substring(2)));
                        else if (v.startsWith("b:")) i.putExtra(k, Boolean.parseBoolean(v.substring(2)));
                        else i.putExtra(k, v.startsWith("s:") ? v.substring(2) : v);
                    }
                }
                open(i);
                break;
            }
            case "type":
                ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "click":
                find(w[1]).performClick();
                break;
            case "row": {
                View v = find(w[1]);
                String[] rest = w[2].split("\\s+");
                int n = Integer.parseInt(rest[0]);
                if (v instanceof AdapterView) {
                    AdapterView<?> a = (AdapterView<?>) v;
                    View row = a.getChildAt(n - a.getFirstVisiblePosition());
                    if (rest.length > 1) (row != null ? row : a.getAdapter().getView(n, null, a)).findViewById(id(rest[1])).performClick();
                    else a.performItemClick(a.getAdapter().getView(n, null, a), n, a.getAdapter().getItemId(n));
                } else {
                    RecyclerView rv = (RecyclerView) v;
                    rv.scrollToPosition(n);
                    rv.measure(0, 0);
                    rv.layout(0, 0, rv.getWidth() > 0 ? rv.getWidth() : 1280, rv.getHeight() > 0 ? rv.getHeight() : 800);
                    View item = rv.findViewHolderForAdapterPosition(n).itemView;
                    (rest.length > 1 ? item.findViewById(id(rest[1])) : item).performClick();
                }
                break;
            }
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
                // the user allows what the app asked for last
                org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
                shadowOf(app).grantPermissions(r.requestedPermissions);
                top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
                break;
            }
            case "back":
                top().onBackPressed();
                break;
            case "wait": {
                // the user waits: the app's clock moves on with real time while answers arrive
                long end = System.currentTimeMillis() + (w.length > 1 ? Long.parseLong(w[1]) : 2000);
                while (System.currentTimeMillis() < end) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    Thread.sleep(50);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        Host.waitIdle(300);
        follow();
    }

    private String activityName(String name) throws Exception {
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
        }
        return name;
    }

    private void open(Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent);
        stack.push(c);
        c.setup();
        Host.waitIdle(300);
        follow();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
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
        while ((next = nextStarted()) != null) {
            System.out.println("  started: " + describe(next));
            if (activityClass(next) != null) {
                try {
                    open(next);
                } catch (Throwable t) {
                    stack.pop();
                    String m = String.valueOf(t.getMessage()).trim();
                    System.out.println("  could not open it: " + t.getClass().getName() + ": " + m.split("\n")[0]);
                }
            }
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().resume();
        }
    }

    private Intent nextStarted() {
        for (ActivityController<? extends Activity> c : stack) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) return i;
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private static String describe(Intent i) {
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
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    /** The latest dialog when it shows over the activity on top (one left behind by a covered activity is not). */
    private Dialog topDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || c == top() ? d : null;
    }

    private View find(String name) {
        Dialog d = topDialog();
        View v = d != null ? d.findViewById(id(name)) : null;
        if (v == null) v = top().findViewById(id(name));
        if (v == null) throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
        return v;
    }

    private void report(String step) throws Exception {
        Activity a = top();
        System.out.println("== " + step);
        System.out.println("  top: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        View root = a.getWindow().getDecorView();
        print("  ", root);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("  toast: " + toast);
        lastToast = toast;
        Dialog d = topDialog();
        if (d != null) {
            System.out.println("  dialog: " + d.getClass().getName());
            root = d.getWindow().getDecorView();
            print("  dialog ", root);
        }
        png(root, step);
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
            int w = root.getWidth() > 0 ? root.getWidth() : 1280, h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File dir = new File("target/screens");
            dir.mkdirs();
            File f = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screen: " + f);
        } catch (Throwable t) {
            System.out.println("  screen: none (" + t + ")");
        }
    }
}
