/*
 * Runs as a dialog-style activity where the student picks options for one sub-question of a
 * fill-in classification question; the pick is then scored and written back into
 * ExamAnswerSheetActivity.instance. initUI reads the intent extras, parses the answerContent JSON
 * into option beans with Gson and shows them in a 5-column grid through
 * TaskFillVacancyClassificationDialogAdapter. On confirm, options matching the adapter's selected
 * positions are marked chosen. Their texts are compared as multisets with the list
 * Tools.getListStr builds from the "hand" extra, and the per-sub-question scores are summed into a
 * total. Where results are stored depends on whether answerType is "11". Close and confirm both
 * set RESULT_OK and finish, and rapid repeat taps are dropped through
 * FunctionUtils.isFastDoubleClick.
 */
package com.tt.education.pad.activity.examoriented;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 *  填空分类题-弹窗
 */
public class TaskFillVacancyClassificationDialogActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_activity_task_fill_vacancy_classification_dialog_close;
    private RecyclerView rlv_activity_task_fill_vacancy_classification_dialog_list;
    private String answerContent;
    /**
     * Index of the sub-question being answered, used into getMyAnswerList, the mapListMapBean07
     * entry and the score list.
     */
    private int position = 0;
    private String answerType;
    private String score;
    private String correctAnswer;
    /**
     * Number of sub-questions; it sets the size of scoreFillVacancyClassificationList.
     */
    private int count;

    private TaskFillVacancyClassificationDialogAdapter taskFillVacancyClassificationDialogAdapter;

    private List<TaskFillVacancyClassificationDialogBean> listTaskFillVacancyClassificationDialogBean = new ArrayList<>();

    private TextView tv_activity_task_fill_vacancy_classification_dialog_confirm;

    @SuppressLint("MissingInflatedId")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_fill_vacancy_classification_dialog);
        // Taps outside the window do not finish the activity, so a stray tap keeps the current
        // selection.
        setFinishOnTouchOutside(false);

        initUI();

    }

    public void initUI() {
        // getExtras() must be non-null; getInt gives 0 for a missing position or count, and
        // getString gives null for a missing string.
        answerContent = getIntent().getExtras().getString("answerContent");
        position = getIntent().getExtras().getInt("position");
        score = getIntent().getExtras().getString("score");
        correctAnswer = getIntent().getExtras().getString("hand");
        answerType = getIntent().getExtras().getString("answerType");
        count = getIntent().getExtras().getInt("count");



        iv_activity_task_fill_vacancy_classification_dialog_close = findViewById(R.id.iv_activity_task_fill_vacancy_classification_dialog_close);
        iv_activity_task_fill_vacancy_classification_dialog_close.setOnClickListener(this);

        rlv_activity_task_fill_vacancy_classification_dialog_list = findViewById(R.id.rlv_activity_task_fill_vacancy_classification_dialog_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rlv_activity_task_fill_vacancy_classification_dialog_list.setLayoutManager(gridLayoutManager);
        if (rlv_activity_task_fill_vacancy_classification_dialog_list.getItemDecorationCount() > 0) {
            rlv_activity_task_fill_vacancy_classification_dialog_list.removeItemDecorationAt(0);
        }

        Type type = new TypeToken<List<TaskFillVacancyClassificationDialogBean>>() {}.getType();
        // answerContent must be a JSON array of option beans; Gson returns null for a null or
        // empty string, and the adapter then holds that null list.
        listTaskFillVacancyClassificationDialogBean = new Gson().fromJson(answerContent, type);
        taskFillVacancyClassificationDialogAdapter = new TaskFillVacancyClassificationDialogAdapter(this, listTaskFillVacancyClassificationDialogBean);
        rlv_activity_task_fill_vacancy_classification_dialog_list.setAdapter(taskFillVacancyClassificationDialogAdapter);

        tv_activity_task_fill_vacancy_classification_dialog_confirm = findViewById(R.id.tv_activity_task_fill_vacancy_classification_dialog_confirm);
        tv_activity_task_fill_vacancy_classification_dialog_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_activity_task_fill_vacancy_classification_dialog_close) {
            // Close writes nothing back to the answer sheet, yet still reports RESULT_OK.
            if (!FunctionUtils.isFastDoubleClick()) {
                //返回刷新列表
                setResult(RESULT_OK);
                finish();
            }
        } else if (id == R.id.tv_activity_task_fill_vacancy_classification_dialog_confirm) {
            if (!FunctionUtils.isFastDoubleClick()) {

                // A copy of the adapter's selection, holding adapter positions.
                Set<Integer> selectedPositions = taskFillVacancyClassificationDialogAdapter.getSelectedPositions();
                if (selectedPositions.size() > 0) {
                    for (int k = 0; k < listTaskFillVacancyClassificationDialogBean.size(); k++) {
                        // Each option id must parse as an integer. An option is marked chosen when
                        // its id equals a selected adapter position, so selected position 2 marks
                        // the option with id "2". Nothing is reset to unchosen, so options already
                        // marked "1" stay chosen.
                        if (selectedPositions.contains(Integer.parseInt(listTaskFillVacancyClassificationDialogBean.get(k).getId()))) {
                            listTaskFillVacancyClassificationDialogBean.get(k).setIsChosen("1");
                        }
                    }

                    List<String> listChoose = new ArrayList<>();
                    // Only when answerType is not "11" do the chosen texts become this
                    // sub-question's listInputText06; for "11", listChoose stays empty.
                    if (!"11".equals(answerType)) {
                        for (int i1 = 0; i1 < listTaskFillVacancyClassificationDialogBean.size(); i1++) {
                            String title = listTaskFillVacancyClassificationDialogBean.get(i1).getText();
                            String isChoose = listTaskFillVacancyClassificationDialogBean.get(i1).getIsChosen();
                            if ("1".equals(isChoose)) {
                                listChoose.add(title);
                            }
                        }
                        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(position).setListInputText06(listChoose);
                    }
                    // Stores the whole option list, chosen flags included, for this sub-question
                    // under topicIndex, so that map entry must already exist before the sheet is
                    // told to refresh.
                    ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).put(position, listTaskFillVacancyClassificationDialogBean);
                    ExamAnswerSheetActivity.instance.notifyTaskFillVacancyClassification();

                    // Joins the chosen texts with commas and no trailing comma, so [A, B] gives
                    // "A,B"; the result is an empty string when answerType is "11".
                    String myAnswer = "";
                    for (int j = 0; j < listChoose.size(); j++) {
                        if (j == listChoose.size() - 1) {
                            myAnswer = myAnswer + listChoose.get(j);
                        } else {
                            myAnswer = myAnswer + listChoose.get(j) + ",";
                        }
                    }


                    //比较我的答案和正确答案
                    List<String> studentAnswerListSubList = new ArrayList<>();
                    List<String> correctAnswerList = Tools.getListStr(correctAnswer);

                    // Built regardless of answerType, so grading works even when listChoose was
                    // left empty.
                    for (int i = 0; i < listTaskFillVacancyClassificationDialogBean.size(); i++) {
                        if ("1".equals(listTaskFillVacancyClassificationDialogBean.get(i).getIsChosen())) {
                            studentAnswerListSubList.add(listTaskFillVacancyClassificationDialogBean.get(i).getText());
                        }
                    }

                    // One score string per sub-question, each starting at "0"; position must be
                    // below count, or set(position, ...) throws.
                    scoreFillVacancyClassificationList = new ArrayList<>();
                    for (int j = 0; j < count; j++) {
                        scoreFillVacancyClassificationList.add("0");
                    }

                    float listScore = 0;
                    // The total is this sub-question's fresh score plus the scores already kept in
                    // mapScore11_07 for every other index. Example: count 3, position 1, score "2"
                    // with a correct match, and mapScore11_07 holding "0" -> "1.5". The list
                    // becomes ["1.5", "2", "0"] and listScore becomes 3.5.
                    for (int k = 0; k < count; k++) {
                        if (k == position) {
                            // All or nothing: the full score is given only if the chosen texts and
                            // the correct answers match as multisets.
                            if (areUnorderedListsEqual(studentAnswerListSubList, correctAnswerList)) {
                                scoreFillVacancyClassificationList.set(position, score);
                                ExamAnswerSheetActivity.instance.mapScore11_07.put(String.valueOf(position), score);

                                // score must parse as a float, or Float.valueOf throws
                                // NumberFormatException.
                                listScore = listScore + Float.valueOf(score);

                                if (!"11".equals(answerType)) {
                                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(position).setMyScore(String.valueOf(score));
                                }
                            } else {
                                scoreFillVacancyClassificationList.set(position, "0");
                                ExamAnswerSheetActivity.instance.mapScore11_07.put(String.valueOf(position), "0");
                                if (!"11".equals(answerType)) {
                                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(position).setMyScore("0");
                                }
                            }
                        } else {
                            if (ExamAnswerSheetActivity.instance.mapScore11_07.get(String.valueOf(k)) != null) {
                                // This local shadows the score field only inside this block.
                                String score = ExamAnswerSheetActivity.instance.mapScore11_07.get(String.valueOf(k));
                                scoreFillVacancyClassificationList.set(k, score);
                                listScore = listScore + Float.valueOf(score);
                            }
                        }
                    }

                    // For "11", only the total is stored, keyed by mapManyIndex's entry for
                    // topicIndex. Otherwise the score list, the total and the joined answer go
                    // into the answer sheet's beans.
                    if ("11".equals(answerType)) {
                        String doQuestionId = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                        ExamAnswerSheetActivity.instance.mapScore11.put(doQuestionId, String.valueOf(listScore));
                    } else {
                        ExamAnswerSheetActivity.instance.mapScore.put(ExamAnswerSheetActivity.instance.topicIndex, scoreFillVacancyClassificationList);
                        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).setScore(String.valueOf(listScore));
                        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(position).setMyAnswer(myAnswer);
                    }
                    //返回刷新列表
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Confirming with nothing selected keeps the dialog open.
                    Toast.makeText(this, "请先选择匹配的答案", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Rebuilt on each confirm, with one score string per sub-question.
     */
    private List<String> scoreFillVacancyClassificationList;

    /**
     * This is multiset equality: same size, and each string occurs equally often. For example, [A,
     * B, A] equals [A, A, B] but not [A, B, B]. Counting uses java.util.stream from API level 24
     * and a plain loop below it.
     */
    public static boolean areUnorderedListsEqual(List<String> list1, List<String> list2) {
        // A size mismatch returns early; map equality would reject it anyway.
        if (list1.size() != list2.size()) {
            return false;
        }
        Map<String, Long> map1 = null;
        Map<String, Long> map2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // groupingBy throws NullPointerException for a null element, while the loop branch
            // below counts null as an ordinary key.
            map1 = list1.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
            map2 = list2.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
        } else {
            map1 = new HashMap<>();
            map2 = new HashMap<>();
            for (String s : list1) {
                Long c = map1.get(s);
                map1.put(s, c == null ? 1L : c + 1);
            }
            for (String s : list2) {
                Long c = map2.get(s);
                map2.put(s, c == null ? 1L : c + 1);
            }
        }
        return map1.equals(map2);
    }

}
