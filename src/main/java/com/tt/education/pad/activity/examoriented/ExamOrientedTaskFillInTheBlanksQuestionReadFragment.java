/*
 * Shows one page of a read-type fill-in-the-blanks question and scores each blank as it is typed.
 * initUI turns every contentList map into a bean holding its "handList" and "text" strings and
 * hands the beans to the row adapter. The adapter reports each edit with a row and a blank index.
 * The listener then compares the text with that blank's expected "hand" value and stores a
 * per-blank score list in the activity's shared mapScore11_06. It then recomputes every row's
 * score and the page total, writes them into the activity's answer beans and mapScore11, and saves
 * the typed text. All of this state lives on ExamAnswerSheetActivity.instance, which must exist
 * before the first edit.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.Tools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskFillInTheBlanksQuestionReadFragment extends Fragment {

    private Context context;
    private View view = null;
    private TextView tv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_title;
    private RecyclerView rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list;
    private ExamOrientedTaskFillInTheBlanksQuestionReadAdapter examOrientedTaskFillInTheBlanksQuestionReadAdapter;
    private List<FillInTheBlanksQuestionReadBean> listFillInTheBlanksQuestionReadBean;
    /**
     * Each map must hold "handList" and "text"; both are read with toString(), so a missing key
     * throws a NullPointerException when the page is built.
     */
    private List<Map<String, Object>> contentList;
    private String orderNum,
            subQuestionNum;
    /**
     * One-based page number, since answer lists are read at indexPage - 1; page 1 uses element 0.
     */
    private int indexPage;
    private List<String> scoreFillInTheBlanksList;
    public Map<Integer, String> mapScore = new LinkedHashMap<>();

    public ExamOrientedTaskFillInTheBlanksQuestionReadFragment(List<Map<String, Object>> contentList,
                                                               String answerType,
                                                               String orderNum,
                                                               String subQuestionNum,
                                                               int indexPage) {
        this.contentList = contentList;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so showing the fragment again returns the same view and
        // adapter without rebuilding the rows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_fill_in_the_blanks_question_read, container, false);
            context = getActivity();
            initUI();
        }
        return view;
    }

    public void initUI() {
        tv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_title);
        // The title is the two strings joined directly, e.g. "3" and "(1)" give "3(1)".
        tv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_title.setText(orderNum + subQuestionNum);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list);
        // Turning off nested scrolling keeps this list from taking part in nested scrolling with a
        // scrolling parent.
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.setNestedScrollingEnabled(false);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Removes one existing decoration before the adapter is set.
        if (rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.getItemDecorationCount() > 0) {
            rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.removeItemDecorationAt(0);
        }

        listFillInTheBlanksQuestionReadBean = new ArrayList<>();

        for (int i = 0; i < contentList.size(); i++) {
            // The first two bean fields start empty; the trimmed handList string is parsed again
            // with Tools.getList whenever a blank is checked.
            FillInTheBlanksQuestionReadBean fillInTheBlanksQuestionReadBean = new FillInTheBlanksQuestionReadBean("",
                    "",
                    contentList.get(i).get("handList").toString().trim(),
                    contentList.get(i).get("text").toString().trim());
            listFillInTheBlanksQuestionReadBean.add(fillInTheBlanksQuestionReadBean);
        }

        examOrientedTaskFillInTheBlanksQuestionReadAdapter = new ExamOrientedTaskFillInTheBlanksQuestionReadAdapter(context, listFillInTheBlanksQuestionReadBean, indexPage);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.setAdapter(examOrientedTaskFillInTheBlanksQuestionReadAdapter);

        //获取输入内容
        examOrientedTaskFillInTheBlanksQuestionReadAdapter.setOnItemInputClickListener(new ExamOrientedTaskFillInTheBlanksQuestionReadAdapter.OnItemInputClickListener() {
            @Override
            public void onClick(String text, int position, int posit) {
                // position is the row and posit is the blank inside it. Row scores are keyed by
                // topic, page and row, so each page of a topic keeps its own. A row's first edit
                // starts one "0" per blank in its handList.
                String pageKey = ExamAnswerSheetActivity.instance.topicIndex + "_" + indexPage + "_";
                // No score list for this row on this page yet, so a zeroed one is built.
                if (ExamAnswerSheetActivity.instance.mapScore11_06.get(pageKey + position) == null) {
                    scoreFillInTheBlanksList = new ArrayList<>();
                    // One "0" slot per handList entry, e.g. three entries give ["0","0","0"];
                    // posit must fall inside this range.
                    int listSize = Tools.getList(contentList.get(position).get("handList").toString()).size();
                    for (int i = 0; i < listSize; i++) {
                        scoreFillInTheBlanksList.add("0");
                    }
                } else {
                    // The stored list object is reused, so the set call below changes the map's
                    // value in place.
                    scoreFillInTheBlanksList = ExamAnswerSheetActivity.instance.mapScore11_06.get(pageKey + position);
                }

                // The blank's full score, read from the handList entry at posit.
                String score = Tools.getList(listFillInTheBlanksQuestionReadBean.get(position).getHandList()).get(posit).get("score").toString().trim();
                // Only an exact, case-sensitive match with the trimmed hand value earns the score;
                // any other text, including a correct answer later changed, sets the slot back to
                // "0".
                if (text.equals(Tools.getList(listFillInTheBlanksQuestionReadBean.get(position).getHandList()).get(posit).get("hand").toString().trim())) {
                    scoreFillInTheBlanksList.set(posit, score);
                } else {
                    scoreFillInTheBlanksList.set(posit, "0");
                }
                // The put is needed on a row's first edit, when the list is not yet in the map.
                ExamAnswerSheetActivity.instance.mapScore11_06.put(pageKey + position, scoreFillInTheBlanksList);
                // Running total of all rows on this page.
                float a = 0;
                // Every row is recomputed on every keystroke, not just the edited one.
                for (int i = 0; i < contentList.size(); i++) {
                    float iScore = 0;
                    int listSize = Tools.getList(contentList.get(i).get("handList").toString()).size();
                    for (int j = 0; j < listSize; j++) {
                        // Rows never edited have no entry and add nothing to their score.
                        if (ExamAnswerSheetActivity.instance.mapScore11_06.get(pageKey + i) != null) {
                            // The stored list is turned into a string and parsed back before
                            // summing, e.g. slots "2","0","1.5" give a row score of 3.5.
                            String bbb = ExamAnswerSheetActivity.instance.mapScore11_06.get(pageKey + i).toString();
                            List<String> ccc = Tools.getListStr(bbb);
                            String ddd = ccc.get(j);
                            float score11 = Float.parseFloat(ddd);
                            iScore += score11;
                        }
                    }
                    // The row score goes into the first answer entry for this page, index
                    // indexPage - 1.
                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).
                            getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(i)
                            .setMyScore(String.valueOf(iScore));
                    a += iScore;
                }
                // The page total is stored under the question id mapped to the current topic and
                // replaces any earlier value.
                String questionId = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                ExamAnswerSheetActivity.instance.mapScore11.put(questionId, String.valueOf(a));

                // The trimmed text is written to slot posit; set does not grow the list, so it
                // must already have that many entries.
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).
                        getListMyAnswerList().get(indexPage - 1).get(0).
                        getListExamMyAnswerItemReadBean().get(position).getListInputText06().set(posit, text.trim());
            }
        });
    }
}
