/*
 * Runs one red-packet dialog for the classroom through a single shared instance. setMessage
 * supplies the activity, the user and the listener flag, and setRedPacketCmd supplies the outgoing
 * command sink. Incoming commands, whether Dart lists or legacy JSON text, all end in
 * processRedPacketMessage, which switches on the sub code at index 1 and reuses one lazily built
 * dialog through showDialog. A start posts timeUp on the main-thread handler; timeUp stops
 * grabbing and asks for scores, and the score reply fills the same dialog. closeDialog cancels
 * pending callbacks and drops the activity, so setMessage must run again before any later command
 * is shown.
 */
package com.briretix.plasoliveclassandroidsdk.redpacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The red-packet rain. A teacher (exec 13) sets it up: mode, seconds and money go out as [32, 3, …] and the rain
 * starts with [32, 4]. Dart's red-packet controls come back here: 3 set (the rain is announced), 4 start (packets
 * fall and each tap grabs one; when the time is up the ranking is asked for with [32, 1]), 1 the ranking
 * ([32, 1, [{loginName, name, score}, …]], scores handed to the command sink), 6 close.
 */
public class RedPacketUtil {
    /**
     * Sub codes, read from index 1 of an incoming [32, sub, …] list.
     */
    public static final int SUB_SCORE = 1;
    public static final int SUB_SET = 3;
    public static final int SUB_START = 4;
    public static final int SUB_CLOSE = 6;

    /** What the rain sends to Dart and where the scores go (the classroom activity). */
    public interface RedPacketCmd {
        void sendSetCmd(int type, int mSecond, int money);

        void sendCloseCmd();

        void sendScoreCmd();

        void sendStartCmd();

        void updateScore(List<RankingBean> rankingBeans);
    }

    /**
     * Created eagerly; every field below is shared by all callers, so only one activity's dialog
     * exists at a time.
     */
    private static final RedPacketUtil instance = new RedPacketUtil();

    /**
     * Bound to the main looper, so timeUp runs on the UI thread and closeDialog can cancel it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RedPacketCmd redPacketCmd;
    private Activity activity;
    private boolean isListener;
    private String loginName;
    private AlertDialog dialog;
    private TextView text;
    private Button grab;
    /**
     * Rain length in ms, taken from the last set command; if it is still zero at start, 10000 is
     * used.
     */
    private int durationMs;
    /**
     * Local tap count, reset by set and start, shown in the hint and in the time-up text.
     */
    private int grabbed;
    /** This user set the rain up, so closing it closes it for the class. */
    private boolean owner;

    public static RedPacketUtil getInstance() {
        return instance;
    }

    public void setMessage(boolean isListener, String loginName, Activity activity) {
        this.isListener = isListener;
        this.loginName = loginName;
        this.activity = activity;
    }

    public void setRedPacketCmd(RedPacketCmd redPacketCmd) {
        this.redPacketCmd = redPacketCmd;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public int getGrabbed() {
        return grabbed;
    }

    /**
     * Also clears the activity, so processRedPacketMessage ignores every command until setMessage
     * supplies an activity again.
     */
    public void closeDialog() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
        owner = false;
    }

    /** Exec 13: the setup form (seconds, money); listeners only watch. */
    public void setRedBagRain() {
        // Without an activity there is nothing to show the form on, and listeners never get the
        // form.
        if (activity == null || isListener) {
            return;
        }
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText seconds = new EditText(activity);
        seconds.setInputType(InputType.TYPE_CLASS_NUMBER);
        seconds.setHint(R.string.red_packet_seconds);
        // The prefilled values match the fallbacks that parse uses, so an emptied or non-numeric
        // field still sends 10 seconds and 100.
        seconds.setText("10");
        EditText money = new EditText(activity);
        money.setInputType(InputType.TYPE_CLASS_NUMBER);
        money.setHint(R.string.red_packet_money);
        money.setText("100");
        form.addView(seconds);
        form.addView(money);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.red_packet_title)
                .setView(form)
                .setPositiveButton(R.string.red_packet_start, (d, w) -> {
                    // Set before sending, so that this user's close button later sends the close
                    // command for the whole class.
                    owner = true;
                    if (redPacketCmd != null) {
                        // Mode is always 1 from this form. Set goes out before start. The dialog
                        // is not opened here; it opens only when processRedPacketMessage receives
                        // the commands.
                        redPacketCmd.sendSetCmd(1, parse(seconds.getText().toString(), 10), parse(money.getText().toString(), 100));
                        redPacketCmd.sendStartCmd();
                    }
                })
                .setNegativeButton(R.string.general_cancel, null)
                .show();
    }

    /**
     * Trims the text, then calls Integer.parseInt; empty, non-integer or overflowing text gives
     * the fallback, while " 12 " gives 12.
     */
    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The legacy page's red-packet command: "[32, sub, …]" as JSON text. */
    public void redPacketCmd(String data) {
        try {
            // Converted to plain lists and maps so this entry point shares processRedPacketMessage
            // with Dart's; malformed JSON is dropped silently.
            processRedPacketMessage(toList(new JSONArray(data)));
        } catch (JSONException e) {
            // not a command
        }
    }

    /** The legacy page's ranking (its older protocol): [[{loginName, name, score}, …]], the list also as JSON text. */
    public void rankingMessage(String data) {
        try {
            // The ranking sits at index 0, either as a nested array or as a string holding one.
            // Both become a JSON array, which is then wrapped as a score command [32, 1, list].
            Object ranking = new JSONArray(data).get(0);
            JSONArray list = ranking instanceof JSONArray ? (JSONArray) ranking : new JSONArray(ranking.toString());
            processRedPacketMessage(Arrays.asList(32, SUB_SCORE, toList(list)));
        } catch (JSONException e) {
            // not a ranking
        }
    }

    /** The legacy page's socket is (re)connected; the rain follows the commands that come after, so nothing is resent. */
    public void webSocketConnected() {
    }

    /**
     * Recursively turns JSON arrays into ArrayLists and objects into HashMaps. Array values inside
     * objects are converted too, and other values stay as org.json returns them, so ranking can
     * test for List and Map.
     */
    private static List<Object> toList(JSONArray a) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            Object o = a.get(i);
            if (o instanceof JSONArray) {
                o = toList((JSONArray) o);
            } else if (o instanceof JSONObject) {
                Map<String, Object> m = new HashMap<>();
                for (Iterator<String> k = ((JSONObject) o).keys(); k.hasNext(); ) {
                    String key = k.next();
                    Object v = ((JSONObject) o).get(key);
                    m.put(key, v instanceof JSONArray ? toList((JSONArray) v) : v);
                }
                o = m;
            }
            list.add(o);
        }
        return list;
    }

    /** Dart's [32, sub, …]. */
    public void processRedPacketMessage(List<?> list) {
        // Strings and the dialog need an activity, and a list of fewer than two elements has no
        // sub code.
        if (list == null || list.size() < 2 || activity == null) {
            return;
        }
        // Index 0 is not checked here; index 1 must be a Number.
        int sub = ((Number) list.get(1)).intValue();
        switch (sub) {
            case SUB_SET:
                // [32, 3, mode, ms, money, loginName]
                durationMs = list.size() > 3 ? ((Number) list.get(3)).intValue() : 10000;
                grabbed = 0;
                // Set opens the dialog with the grab button still disabled.
                showDialog(activity.getString(R.string.red_packet_coming));
                break;
            case SUB_START:
                grabbed = 0;
                // showDialog must run first because it creates grab the first time; a start with
                // no prior set still builds the dialog.
                showDialog(activity.getString(R.string.red_packet_grab_hint, 0));
                grab.setEnabled(true);
                // The shared handler runs timeUp after the duration unless closeDialog removes it
                // first.
                handler.postDelayed(this::timeUp, durationMs > 0 ? durationMs : 10000);
                break;
            case SUB_SCORE:
                // With nothing at index 2 the ranking is empty; it is still passed on and shown as
                // an empty message.
                List<RankingBean> beans = ranking(list.size() > 2 ? list.get(2) : null);
                if (redPacketCmd != null) {
                    redPacketCmd.updateScore(beans);
                }
                StringBuilder sb = new StringBuilder();
                for (RankingBean bean : beans) {
                    // One line per member: the name if present, else the loginName, then two
                    // spaces and the score.
                    sb.append(bean.name != null ? bean.name : bean.loginName).append("  ").append(bean.score).append('\n');
                }
                showDialog(sb.toString().trim());
                break;
            case SUB_CLOSE:
                // A close from the class only dismisses locally; it goes through closeDialog, not
                // the close button, so nothing is sent back.
                closeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Each step checks its view, activity or command sink before using it, since any of them may
     * be gone by the time the callback runs.
     */
    private void timeUp() {
        if (grab != null) {
            grab.setEnabled(false);
        }
        if (text != null && activity != null) {
            text.setText(activity.getString(R.string.red_packet_time_up, grabbed));
        }
        if (redPacketCmd != null) {
            redPacketCmd.sendScoreCmd();
        }
    }

    /**
     * Entries that are not maps are skipped. A missing or non-numeric score becomes 0, while
     * loginName and name are cast and must be strings or null.
     */
    private static List<RankingBean> ranking(Object o) {
        List<RankingBean> beans = new ArrayList<>();
        if (o instanceof List) {
            for (Object item : (List<?>) o) {
                if (item instanceof Map) {
                    Map<?, ?> m = (Map<?, ?>) item;
                    RankingBean bean = new RankingBean();
                    bean.loginName = (String) m.get("loginName");
                    bean.name = (String) m.get("name");
                    bean.score = m.get("score") instanceof Number ? ((Number) m.get("score")).intValue() : 0;
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    private void showDialog(String message) {
        // Built once and reused by set, start and score. closeDialog nulls it, so the next call
        // builds fresh views on the current activity.
        if (dialog == null) {
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundResource(R.color.red_packet_bg);
            // 16 dp of padding: at a density of 2.0 that is 32 px.
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            text = new TextView(activity);
            text.setTextColor(activity.getResources().getColor(R.color.red_packet_text));
            grab = new Button(activity);
            grab.setId(R.id.btn_red_packet_grab_1609);
            grab.setText(R.string.red_packet_grab);
            // Disabled until a start enables it and again at time-up, so taps count only during
            // the rain.
            grab.setEnabled(false);
            grab.setOnClickListener(v -> {
                grabbed++;
                text.setText(activity.getString(R.string.red_packet_grab_hint, grabbed));
            });
            Button close = new Button(activity);
            close.setId(R.id.btn_red_packet_close_1609);
            close.setText(R.string.red_packet_close);
            // Only the user who set the rain up (owner) tells the class to close; anyone else just
            // dismisses their own dialog.
            close.setOnClickListener(v -> {
                if (owner && redPacketCmd != null) {
                    redPacketCmd.sendCloseCmd();
                }
                closeDialog();
            });
            box.addView(text);
            box.addView(grab);
            box.addView(close);
            // Not cancelable, so only the close button or a close command removes it.
            dialog = new AlertDialog.Builder(activity).setView(box).setCancelable(false).create();
        }
        // Each call replaces the whole message text.
        text.setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
