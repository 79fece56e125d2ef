/*
 * Shows a drag-to-order question, with tiles built from the answer's answerContent on top and one
 * empty slot per option below, and scores each letter dropped onto a slot. All progress lives in
 * the ExamMyAnswerBean at getListMyAnswerList().get(indexPage - 1).get(0) of the current topic in
 * ExamAnswerSheetActivity.instance. initUI first restores the top tiles, the slot contents and the
 * score from that bean, and every change is written back to it. Drops on the bottom list go to
 * DragSortQuestionBottomAdapter.setAnswer, and the bottom adapter's answer listener hides or
 * reshows tiles in the top adapter, adjusts the running score and rebuilds the saved answer
 * string.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskDragSortQuestionFragment extends Fragment {
    private View view = null;
    private Context context;
    private Map<String, Object> answer;
    private String answerType;
    private String answerType11;
    private String orderNum;
    private String subQuestionNum;
    /**
     * The page number counts from 1: indexPage - 1 selects this question's saved answer entry, and
     * the number is also part of the score key.
     */
    private int indexPage;
    /**
     * Holds the letter placed in each bottom slot, with null for an empty slot; when slots are
     * restored, it is the same list object the bottom adapter shows.
     */
    private List<String> listMyAnswer04_05Str;
    /**
     * Holds the running score under the key built in initUI; each fragment uses only one key.
     */
    private Map<Integer, Float> score04_05 = new LinkedHashMap<>();

    public ExamOrientedTaskDragSortQuestionFragment(Map<String, Object> answer, String answerType, String answerType11, String orderNum, String subQuestionNum, int indexPage) {
        this.answer = answer;
        this.answerType = answerType;
        this.answerType11 = answerType11;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView returns it unchanged and initUI runs
        // only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.task_drag_sort_question, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }

    public void initUI() {
        TextView tv_task_drag_sort_question_order_num = view.findViewById(R.id.tv_task_drag_sort_question_order_num);
        // The two strings are joined with no separator.
        tv_task_drag_sort_question_order_num.setText(orderNum + subQuestionNum);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView indexRecyclerView = (RecyclerView) view.findViewById(R.id.indexRecyclerView);
        Tools.recLineBreakLoad(recyclerView);
        Tools.recLineBreakLoad(indexRecyclerView);

        List<DragSortQuestionBean> listTop = new ArrayList<>();
        // Each string from answerContent becomes one draggable tile, and each map in list is one
        // slot that holds its correct "option" and its "score".
        List<String> answerContentList = Tools.getListStr(answer.get("answerContent").toString().trim());
        List options = Tools.getList(answer.get("list").toString().trim());
        List<DragSortQuestionBean> listTop04 = ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).getListTop04_05();//从本地获取数据源
        // Tiles saved earlier are reused so a revisited page shows the same tiles; otherwise fresh
        // tiles are built and saved back at once.
        if (listTop04 != null && listTop04.size() > 0) {
            listTop = listTop04;
        } else {
            for (int i = 0; i < answerContentList.size(); i++) {
                String a = answerContentList.get(i);
                DragSortQuestionBean dragSortQuestionBean = new DragSortQuestionBean(a, false);
                listTop.add(dragSortQuestionBean);
            }
            ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setListTop04_05(listTop);
        }

        // Only listTopData from the callback is saved, so the tile states survive leaving the
        // page.
        DragSortQuestionTopAdapter adapter = new DragSortQuestionTopAdapter(listTop, (selectedValue, hidden, listTopData) -> {
            ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setListTop04_05(listTopData);

        });


        recyclerView.setAdapter(adapter);

        List<String> answers = new ArrayList<>();
        List<String> indexData = new ArrayList<>();
        listMyAnswer04_05Str = new ArrayList<>();
        // The key is made by writing the digits side by side: topicIndex 2 and indexPage 13 give
        // "213", which parses to 213.
        int score = Integer.parseInt(String.valueOf(ExamAnswerSheetActivity.instance.topicIndex) + String.valueOf(indexPage));
        List<String> listBottom04 = ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).getListBottom04_05();//从本地获取数据源
        if (listBottom04 != null && listBottom04.size() > 0) {
            // A saved list holding only nulls means nothing was placed, so it is treated like a
            // first visit and the score restarts at 0.
            if (Collections.frequency(listBottom04, null) == listBottom04.size()) {
                for (int i = 0; i < options.size(); i++) {
                    answers.add(((Map) options.get(i)).get("option").toString().trim());
                    indexData.add(null);
                    listMyAnswer04_05Str.add(null);
                }

                score04_05.put(score, 0f);
                ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setListBottom04_05(indexData);
            } else {
                // indexData and listMyAnswer04_05Str now alias the saved list, so setting a slot
                // later also changes what the bottom adapter and the bean hold; answers stays
                // empty here and the listeners fill it when first needed.
                indexData = listBottom04;
                listMyAnswer04_05Str = listBottom04;
                // An empty saved score starts from 0.
                if (!"".equals(((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).getMyScore())) {
                    // The running total resumes from the stored score text.
                    score04_05.put(score, Float.valueOf(((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).getMyScore()));
                } else {
                    score04_05.put(score, 0f);
                }
            }
        } else {
            // First visit: one null slot per option, a zero score, and the empty slots are saved
            // at once.
            for (int i = 0; i < options.size(); i++) {
                answers.add(((Map) options.get(i)).get("option").toString().trim());
                indexData.add(null);
                listMyAnswer04_05Str.add(null);
            }
            score04_05.put(score, 0f);
            ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setListBottom04_05(indexData);//保存及获取数据源
        }

        // The bottom adapter gets indexData itself, one entry per option.
        DragSortQuestionBottomAdapter indexAdapter = new DragSortQuestionBottomAdapter(indexData);
        indexAdapter.setAnswerListener(new DragSortQuestionBottomAdapter.OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged(int position, String answer, String oldAnswer) {
                adapter.hideLetter(answer); // 隐藏answer字母
                if (oldAnswer != null) {
                    adapter.showLetter(oldAnswer); // 显示oldAnswer字母
                }
                // answers is empty when the slots were restored from saved data, so it is rebuilt
                // from options before it is indexed.
                if (answers.size() == 0) {
                    for (int i = 0; i < options.size(); i++) {
                        String option = ((Map) options.get(i)).get("option").toString().trim();
                        answers.add(option);
                    }
                }
                // If slot 1's option is "B" with score "2", dropping B there adds 2, and dropping
                // C over that B later subtracts 2; a wrong letter replacing another wrong letter
                // leaves the score unchanged.
                if (answer.equals(answers.get(position))) {
                    score04_05.put(score, score04_05.get(score) + Float.parseFloat(((Map) options.get(position)).get("score").toString().trim()));
                } else {
                    if (oldAnswer != null && oldAnswer.equals(answers.get(position))) {
                        score04_05.put(score, score04_05.get(score) - Float.parseFloat(((Map) options.get(position)).get("score").toString().trim()));
                    }
                }
                // The slot is recorded before the answer string is built, so the join below
                // includes the new letter.
                listMyAnswer04_05Str.set(position, answer);
                ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setMyScore(String.valueOf(score04_05.get(score)));
                // Slots are joined with commas. An empty or null entry is skipped, so
                // [A, null, C] gives "A,C".
                String s = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    // The last slot never adds a comma, but the comma after the slot before it
                    // stays, so [A, B, null] gives "A,B,".
                    if (i == listMyAnswer04_05Str.size() - 1) {
                        s += listMyAnswer04_05Str.get(i) == null ? "" : listMyAnswer04_05Str.get(i);
                    } else {
                        if (!TextUtils.isEmpty(listMyAnswer04_05Str.get(i))) {
                            s += listMyAnswer04_05Str.get(i) + ",";
                        }
                    }

                }
                ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setMyAnswer(s);
                // Empty strings are saved as null, so an empty slot is always stored as null, and
                // the all-null check on restore relies on that.
                List<String> l = new ArrayList<>();
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if ("".equals(listMyAnswer04_05Str.get(i))) {
                        l.add(null);
                    } else {
                        l.add(listMyAnswer04_05Str.get(i));
                    }
                }
                ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setListBottom04_05(l);//保存及获取数据源
            }

            @Override
            public void onAnswerCleared(int position, String oldAnswer) {
                // oldAnswer is dereferenced below, so the bottom adapter must pass a non-null
                // previous letter when it clears a slot.
                adapter.showLetter(oldAnswer); // 显示oldAnswer字母
                if (answers.size() == 0) {
                    for (int i = 0; i < options.size(); i++) {
                        String option = ((Map) options.get(i)).get("option").toString().trim();
                        answers.add(option);
                    }
                }
                // Only removing a correct letter lowers the score; clearing a wrong one leaves it
                // unchanged.
                if (oldAnswer.equals(answers.get(position))) {
                    score04_05.put(score, score04_05.get(score) - Float.parseFloat(((Map) options.get(position)).get("score").toString().trim()));
                }
                listMyAnswer04_05Str.set(position, null);
                ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setMyScore(String.valueOf(score04_05.get(score)));
                // Uses the same comma join as onAnswerChanged, now with this slot empty.
                String s = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if (i == listMyAnswer04_05Str.size() - 1) {
                        s += listMyAnswer04_05Str.get(i) == null ? "" : listMyAnswer04_05Str.get(i);
                    } else {
                        if (!TextUtils.isEmpty(listMyAnswer04_05Str.get(i))) {
                            s += listMyAnswer04_05Str.get(i) + ",";
                        }
                    }

                }
                ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setMyAnswer(s);
                // Converts empty strings to null before saving, as in onAnswerChanged.
                List<String> l = new ArrayList<>();
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if ("".equals(listMyAnswer04_05Str.get(i))) {
                        l.add(null);
                    } else {
                        l.add(listMyAnswer04_05Str.get(i));
                    }
                }
                ((ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).setListBottom04_05(l);//保存及获取数据源
            }
        });

        indexRecyclerView.setAdapter(indexAdapter);

        // Drops are accepted anywhere over the bottom list and mapped to the slot under the drop
        // point.
        indexRecyclerView.setOnDragListener(new View.OnDragListener() {
            // One Rect is reused for every hit test, so no object is allocated per child.
            private Rect rect = new Rect();

            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    // Returning true for ACTION_DRAG_STARTED is what lets this view receive the
                    // later events of the drag, including the drop.
                    case DragEvent.ACTION_DRAG_STARTED:
                        return true;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        return true;
                    case DragEvent.ACTION_DROP: // 放下时处理逻辑
                        ClipData clipData = event.getClipData();
                        if (clipData != null) {
                            // The text of the first clip item is the letter to place.
                            String draggedAnswer = clipData.getItemAt(0).getText().toString(); // 获取拖动项目的答案

                            RecyclerView recyclerView = (RecyclerView) v;
                            float x = event.getX();
                            float y = event.getY();

                            // 使用findChildViewUnder方法找到放置位置的子视图
                            View targetView = recyclerView.findChildViewUnder(x, y);

                            // 如果findChildViewUnder返回null，尝试遍历RecyclerView的子视图
                            if (targetView == null) {
                                // As a fallback, the first child whose hit rectangle, in the
                                // list's coordinates, contains the drop point is used.
                                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                                    View childView = recyclerView.getChildAt(i);
                                    childView.getHitRect(rect);

                                    if (rect.contains((int) x, (int) y)) {
                                        targetView = childView;
                                        break;
                                    }
                                }
                            }

                            if (targetView != null) {
                                int position = recyclerView.getChildAdapterPosition(targetView);
                                // A child that has no adapter position, such as one being removed,
                                // ignores the drop.
                                if (position != RecyclerView.NO_POSITION) {
                                    indexAdapter.setAnswer(position, draggedAnswer); // 将答案拖动到位置
                                }
                            }
                        }
                        return true;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // Redraws the list after every drag ends, whether or not a drop landed.
                        v.invalidate();
                        return true;
                }
                // Actions not listed above, such as ACTION_DRAG_EXITED, are also accepted.
                return true;
            }
        });
    }

}
