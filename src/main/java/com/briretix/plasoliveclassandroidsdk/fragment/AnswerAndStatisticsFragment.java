/*
 * Builds the test panel in code: a state line, one toggle per option, and submit, hide and close
 * buttons wired to endQuiz and the host's AnswerPageEvent. Creating the view marks the quiz as
 * starting, and endQuiz only sends while that flag is set, then clears it and shows the handed-in
 * text, so one opening sends at most one answer. The toggles are kept in options so that endQuiz
 * can read whichever ones are checked.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.briretix.bridge.DataManager;
import cn.briretix.server.req.control.ExecStateRequest;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The class test (exec 11): the user picks among the options and hands the answer in, which goes to Dart as exec
 * state 11 with the chosen options; the panel can be hidden (the board keeps a small icon) or closed. The test is
 * in progress (DataManager's quiz) from the panel's opening until the answer is in.
 */
public class AnswerAndStatisticsFragment extends Fragment {
    /**
     * The submitted answer is built from each button's text, so these letters are exactly what
     * goes to Dart.
     */
    public static final String[] OPTIONS = {"A", "B", "C", "D"};

    /** The panel's host: hide it, or close it (ending a test in progress after asking). */
    public interface AnswerPageEvent {
        void hide();

        void exit();
    }

    /**
     * Stays null until the host sets it; until then hide and close do nothing.
     */
    private AnswerPageEvent answerPageEvent;
    private final List<ToggleButton> options = new ArrayList<>();
    private TextView state;

    public void setAnswerPageEvent(AnswerPageEvent answerPageEvent) {
        this.answerPageEvent = answerPageEvent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set on every view creation; this flag is what allows endQuiz to send.
        DataManager.getInstance().getQuiz().setStarting(true);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.live1609_panel);
        state = new TextView(getContext());
        state.setId(R.id.tv_test_state_1609);
        state.setTextColor(getResources().getColor(R.color.live1609_text));
        state.setText(R.string.test_choose);
        root.addView(state);
        LinearLayout row = new LinearLayout(getContext());
        // Cleared first, so after a view is recreated endQuiz reads only the new toggles and none
        // from the old view.
        options.clear();
        for (String option : OPTIONS) {
            ToggleButton button = new ToggleButton(getContext());
            button.setText(option);
            // Giving the same text for on and off keeps the letter visible in both states instead
            // of ToggleButton's default on/off labels.
            button.setTextOn(option);
            button.setTextOff(option);
            options.add(button);
            row.addView(button);
        }
        root.addView(row);
        root.addView(button(R.id.btn_test_submit_1609, R.string.test_submit, v -> endQuiz()));
        root.addView(button(R.id.btn_test_hide_1609, R.string.test_hide, v -> {
            if (answerPageEvent != null) answerPageEvent.hide();
        }));
        root.addView(button(R.id.btn_test_close_1609, R.string.close, v -> {
            if (answerPageEvent != null) answerPageEvent.exit();
        }));
        return root;
    }

    private Button button(int id, int text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Hands in the options chosen so far (possibly none) and ends the test. */
    public void endQuiz() {
        // If the quiz is not starting, this returns at once, so a second tap or a call after
        // hand-in sends nothing.
        if (!DataManager.getInstance().getQuiz().isStarting()) {
            return;
        }
        // With B and D checked the answer is [B, D] in option order; with nothing checked an empty
        // list is sent.
        List<String> answer = new ArrayList<>();
        for (ToggleButton option : options) {
            if (option.isChecked()) answer.add(option.getText().toString());
        }
        new ExecStateRequest(11, answer).send();
        // The flag is cleared only after the request has been sent.
        DataManager.getInstance().getQuiz().setStarting(false);
        // state is null if endQuiz runs before the view has been created.
        if (state != null) {
            state.setText(R.string.test_handed_in);
        }
    }
}
