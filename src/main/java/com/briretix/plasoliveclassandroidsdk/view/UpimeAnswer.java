package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer card of a class test. The page's test command (t[..] without the letter) opens it as [1, id, options]
 * (options: how many choices, A, B, ...) and closes it with any other type; the pupil picks choices and submits, and
 * the card hands the test id and the picked choices (e.g. "A","C") to its listener.
 */
public class UpimeAnswer extends LinearLayout {
    public interface OnSubmitListener {
        void submit(int id, String answer);
    }

    private OnSubmitListener listener;
    private int id;
    private final LinearLayout choices;
    private final List<TextView> choiceViews = new ArrayList<>();
    private final List<Boolean> picked = new ArrayList<>();
    private int mode;

    public UpimeAnswer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        choices = new LinearLayout(context);
        addView(choices);
        TextView submit = new TextView(context);
        submit.setText(R.string.android_submit);
        submit.setGravity(Gravity.CENTER);
        submit.setTextColor(Color.WHITE);
        submit.setBackgroundColor(Color.rgb(21, 101, 192));
        submit.setOnClickListener(v -> submit());
        addView(submit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMode(0);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public void setCmd(String cmd) {
        try {
            JSONArray a = new JSONArray(cmd);
            if (a.getInt(0) != 1) {
                setVisibility(GONE);
                return;
            }
            id = a.getInt(1);
            choices.removeAllViews();
            choiceViews.clear();
            picked.clear();
            for (int i = 0; i < a.getInt(2); i++) {
                final int index = i;
                TextView choice = new TextView(getContext());
                choice.setText(String.valueOf((char) ('A' + i)));
                choice.setGravity(Gravity.CENTER);
                choice.setPadding(24, 12, 24, 12);
                choice.setOnClickListener(v -> {
                    picked.set(index, !picked.get(index));
                    paint();
                });
                choiceViews.add(choice);
                picked.add(false);
                choices.addView(choice);
            }
            paint();
            setVisibility(VISIBLE);
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    private void submit() {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < picked.size(); i++) {
            if (!picked.get(i)) continue;
            if (answer.length() > 0) answer.append(',');
            answer.append('"').append((char) ('A' + i)).append('"');
        }
        if (answer.length() == 0) return;
        if (listener != null) listener.submit(id, answer.toString());
        setVisibility(GONE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        setBackgroundColor(mode == 1 ? Color.rgb(46, 48, 56) : Color.rgb(245, 248, 250));
        paint();
    }

    private void paint() {
        for (int i = 0; i < choiceViews.size(); i++) {
            TextView v = choiceViews.get(i);
            v.setBackgroundColor(picked.get(i) ? Color.rgb(255, 193, 7) : Color.TRANSPARENT);
            v.setTextColor(picked.get(i) || mode != 1 ? Color.rgb(33, 33, 33) : Color.WHITE);
        }
    }
}
