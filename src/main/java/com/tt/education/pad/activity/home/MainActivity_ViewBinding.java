/*
 * Wires ten buttons in MainActivity's layout to the activity's single onViewClicked handler, and
 * can undo that wiring later. The one-argument constructor searches the window's decor view. The
 * two-argument constructor finds each required id under the given root, keeps the view in a field
 * and installs a debouncing listener. That listener forwards the clicked view, so the activity
 * tells the buttons apart by the view it receives. unbind may run once after construction: it
 * clears the target, removes every listener and drops the view references, so the buttons stop
 * reaching the activity through their listeners.
 */
package com.tt.education.pad.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

/**
 * Keeps the target and every bound button so that unbind can reach the same views the constructor
 * found.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private MainActivity target;

    private View btnCourse;
    private View btnTimetable;
    private View btnStudy;
    private View btnWrong;
    private View btnCoursebag;
    private View btnTinycourse;
    private View btnTestAnswer;
    private View btnCuotiben;
    private View btnNumai;
    private View btnZxing;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws when the id is absent, and the description string
        // names the handler in that error, so a layout without this button fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_course, "method 'onViewClicked'");
        btnCourse = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every button forwards to this same method with the clicked view, so the handler
                // must branch on that view or its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_timetable, "method 'onViewClicked'");
        btnTimetable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_study, "method 'onViewClicked'");
        btnStudy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wrong, "method 'onViewClicked'");
        btnWrong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_coursebag, "method 'onViewClicked'");
        btnCoursebag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tinycourse, "method 'onViewClicked'");
        btnTinycourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTestAnswer, "method 'onViewClicked'");
        btnTestAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cuotiben, "method 'onViewClicked'");
        btnCuotiben = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_numai, "method 'onViewClicked'");
        btnNumai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding; a new button needs its own field, a block like this one and a matching
        // pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.btnZxing, "method 'onViewClicked'");
        btnZxing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of silently succeeding, because target is already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each anonymous listener captures target, so removing the listeners is what stops the
        // views from keeping the activity alive.
        this.btnCourse.setOnClickListener(null);
        this.btnCourse = null;
        this.btnTimetable.setOnClickListener(null);
        this.btnTimetable = null;
        this.btnStudy.setOnClickListener(null);
        this.btnStudy = null;
        this.btnWrong.setOnClickListener(null);
        this.btnWrong = null;
        this.btnCoursebag.setOnClickListener(null);
        this.btnCoursebag = null;
        this.btnTinycourse.setOnClickListener(null);
        this.btnTinycourse = null;
        this.btnTestAnswer.setOnClickListener(null);
        this.btnTestAnswer = null;
        this.btnCuotiben.setOnClickListener(null);
        this.btnCuotiben = null;
        this.btnNumai.setOnClickListener(null);
        this.btnNumai = null;
        this.btnZxing.setOnClickListener(null);
        this.btnZxing = null;
    }
}
