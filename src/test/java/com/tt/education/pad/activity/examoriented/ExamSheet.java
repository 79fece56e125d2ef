package com.tt.education.pad.activity.examoriented;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;
import com.tt.education.pad.utils.BcUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import host.Host;

/** Test helpers: a pupil signed in against a fresh stand-in server, the sheet as its callers start it, taps. */
final class ExamSheet {
    private ExamSheet() {
    }

    /**
     * A fresh stand-in seeded from its data file plus an ended test (plan 7002 on paper E1) and one single-question
     * paper per other answer type ("X" + type), and pupil 2001 signed in.
     */
    static String signedIn() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stub/server/school.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject ended = seed.getAsJsonArray("testPlans").get(0).getAsJsonObject().deepCopy();
        ended.addProperty("coursePlanId", "7002");
        ended.addProperty("classDate", "@today-1");
        ended.addProperty("endTime", "@today-1 10:00:00");
        seed.getAsJsonArray("testPlans").add(ended);
        JsonObject papers = seed.getAsJsonObject("examPapers");
        JsonObject rules = papers.getAsJsonObject("E1").getAsJsonObject("scoreRule");
        // T13: yes/no, "1" is right
        paper(papers, rules, "13", 5, obj("answer", obj("list", arr(obj("subQuestionNum", "1", "ttNum", "1", "score", "5", "text", "Is it a dog?", "option", "1"))).toString()));
        // T6: two blanks worth 2 and 3
        paper(papers, rules, "6", 5, obj("answer", obj("list", arr(obj("subQuestionNum", "1", "ttNum", "1", "text", "I am a boy.",
                "handList", arr(obj("hand", "am", "score", "2"), obj("hand", "boy", "score", "3"))))).toString()));
        // T10: choose "is" and type "very"
        paper(papers, rules, "10", 4, obj("answer", obj("list", arr(obj("subQuestionNum", "1", "ttNum", "1", "score", "4", "text", "It is very big.",
                "option", "is", "hand", "very", "answerContent", arr("is", "are")))).toString()));
        // T12: one row, a tick cell and a cross cell, mixed style
        paper(papers, rules, "12", 4, obj("score", "4", "styleValue", "3", "answer", obj("list", arr(
                arr(obj("x", "0", "y", "0", "type", "1"), obj("x", "1", "y", "0", "type", "2")).toString())).toString()));
        // T7: one row, "cat" and "dog" of three options
        paper(papers, rules, "7", 4, obj("answer", obj("answerContent", arr("cat", "red", "dog"), "list", arr(
                obj("subQuestionNum", "Animals", "text", "Animals", "hand", arr("cat", "dog"), "score", "4"))).toString()));
        // T8: apple-A, bus-B
        paper(papers, rules, "8", 4, obj("answer", obj("text", "Match", "result", arr("A", "B"), "score", "4").toString(),
                "answerLeftContent", arr("apple", "bus"), "answerRightContent", arr("A", "B")));
        // T9: fruit-apple, fruit-pear, colour-red; 6 points over three links
        paper(papers, rules, "9", 6, obj("answer", obj("text", "Sort", "result", arr(arr("apple", "pear").toString(), arr("red").toString()), "score", "6").toString(),
                "answerLeftContent", arr("fruit", "colour"), "answerRightContent", arr("apple", "red", "pear")));
        // T4: slots want B then A, 2 points each
        paper(papers, rules, "4", 4, obj("answer", obj("text", "Sort the letters", "answerContent", arr("A", "B"),
                "list", arr(obj("option", "B", "score", "2"), obj("option", "A", "score", "2"))).toString()));
        // T11: a reading item: a single-choice sub-question, then two fill-in ones with blanks am(2) and boy(3)
        String blanks = obj("list", arr(obj("subQuestionNum", "1", "ttNum", "1", "text", "I am a boy.",
                "handList", arr(obj("hand", "am", "score", "2"), obj("hand", "boy", "score", "3"))))).toString();
        paper(papers, rules, "11", 13, obj("answer", obj("list", arr(obj("subQuestionNum", "1", "ttNum", "1", "answerType", "1",
                "answer", obj("list", arr(obj("subQuestionNum", "1", "ttNum", "1", "score", "3", "text", "Tom is tall.", "option", "tall",
                        "answerContent", arr("tall", "short")))).toString()),
                obj("subQuestionNum", "2", "ttNum", "2", "answerType", "6", "answer", blanks),
                obj("subQuestionNum", "3", "ttNum", "3", "answerType", "6", "answer", blanks))).toString()));
        Path file = Files.createTempFile("school", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("school.data", file.toString());
        String base;
        try {
            base = Host.freshServer();
        } finally {
            System.clearProperty("school.data");
        }
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\"}");
        BcUtils.setStudentId("2001");
        return base;
    }

    private static void paper(JsonObject papers, JsonObject rules, String type, int total, JsonObject answerContent) {
        String id = "X" + type, qid = "98" + (type.length() == 1 ? "0" : "") + type;
        JsonObject p = new JsonObject();
        p.add("scoreRule", rules);
        p.add("voList", arr(obj("id", "1", "paperId", id, "moduleId", "M" + type, "moduleName", "Type " + type, "questionId", qid,
                "questionTypeId", type, "orderNum", "1", "answerType", type, "objectiveScore", String.valueOf(total), "stem", "<p>Type " + type + "</p>",
                "answerContent", answerContent.toString())));
        p.add("vo1List", arr(obj("moduleId", "M" + type, "moduleName", "Type " + type, "vo2List", arr(obj("questionId", qid, "orderNum", "1")))));
        papers.add(id, p);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new JsonPrimitive(String.valueOf(kv[i + 1])));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement ? (JsonElement) i : new JsonPrimitive(String.valueOf(i)));
        return a;
    }

    /** The sheet in answering mode, as the task list (newTask/historyTask) or the test list (testTask) starts it. */
    static ExamAnswerSheetActivity answer(String paperId, String taskType, String taskId, String status, String cache) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAnswerSheetActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("textbookId", "T1");
        intent.putExtra("classId", "11");
        intent.putExtra("taskId", taskId);
        if (cache != null) intent.putExtra("CacheContext", cache);
        intent.putExtra("isDrag", 1);
        intent.putExtra("isTaskType", taskType);
        intent.putExtra("busyworkStatus", status);
        return start(ExamAnswerSheetActivity.class, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Host.waitIdle(1200);
        return a;
    }

    /** Lets the network answer, then lets ms of the app's own delays pass. */
    static void later(long ms) {
        Host.waitIdle(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Host.waitIdle(600);
    }

    /** Starts the activity that {@code from} started last, as Android would. */
    static Activity follow(Activity from) {
        for (int i = 0; i < 60 && shadowOf(from).peekNextStartedActivity() == null; i++) Host.waitIdle(250);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap as the user makes it (on the view or the nearest one around it that takes taps): after the double-tap guard's half second, then the main looper runs. */
    static void tap(View v) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.performClick()) throw new AssertionError("not clickable: " + v);
        Host.waitIdle(1200);
    }

    /** The first shown view with this id under root. */
    static <V extends View> V find(View root, int id) {
        if (root.getId() == id && root.isShown()) return (V) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        return null;
    }

    /** The first shown text view with this text under root. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** A pad call to the stand-in, as the app makes it; returns its data. */
    static String get(String base, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/student/" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").toString();
        }
    }
}
