package com.tt.education.pad.activity.examoriented;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.CustomViewPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * One page per exam question is built here. Every per-page map is keyed by topicIndex, so a page's
 * entries are written only while topicIndex holds that page's number.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for all per-page maps and index into listExamOrientedInfoBean. It must be set to the
     * page's position before sendView or analysisAnswerContent runs, or data lands under another
     * page.
     */
    public int topicIndex = 0;


    /**
     * analysisAnswerContent reads the question from this list by topicIndex, while the layout
     * builders read mapExamOrientedInfoBean. Both must hold the same bean at the same index.
     */
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    //根据页面序号保存题型布局
    Map<Integer, View> mapTaskView = new HashMap<>();
    //根据页面序号保存题型数据
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    //根据页面序号保存ttNum
    public Map<Integer, String> mapManyIndex = new HashMap<>();


    //根据页面序号保存题型对应的ViewPage
    Map<Integer, ViewPager> mapTaskViewpage = new HashMap<>();
    //根据页面序号保存题型对应的ProgressBar
    Map<Integer, ProgressBar> mapTaskIndex = new HashMap<>();



    /**
     * Builds the layout for the question at topicIndex and stores it in mapTaskView under that
     * index.
     */
    private void sendView(ExamOrientedInfoBean examOrientedInfoBean) {
        try {
            Log.i("加载布局", examOrientedInfoBean.getAnswerType() + "---" + topicIndex);
            // Must happen before the switch, because every task builder looks the bean up again
            // through mapExamOrientedInfoBean.get(topicIndex).
            mapExamOrientedInfoBean.put(topicIndex, examOrientedInfoBean);
            // Several types share a builder: 2 and 13 use the judge layout like 3, and 4 and 5
            // share the drag-sort layout. An answer type not listed puts no view into mapTaskView,
            // while the bean stays recorded above.
            switch (examOrientedInfoBean.getAnswerType()) {
                //单选任务
                case "1":
                    mapTaskView.put(topicIndex, taskSingleChoice());
                    break;
                //判断任务
                case "3":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                //填空任务
                case "6":
                    mapTaskView.put(topicIndex, taskFillInTheBlanks());
                    break;
                //多选任务
                case "2":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                //选择填空
                case "4":
                    mapTaskView.put(topicIndex, taskDragSortQuestion());
                    break;
                //四选一(选词填空)
                case "5":
                    mapTaskView.put(topicIndex, taskDragSortQuestion());
                    break;
                case "13":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                case "7":
                    mapTaskView.put(topicIndex, taskFillVacancyClassification());
                    break;
                //连连看
                case "8":
                    mapTaskView.put(topicIndex, taskOneByOneConnection());
                    break;
                case "9":
                    mapTaskView.put(topicIndex, taskOneToManyConnections());
                    break;
                //陈述型选词填空
                case "10":
                    mapTaskView.put(topicIndex, taskSelectFillVacancy());
                    break;
                //面向阅读
                case "11":
                    mapTaskView.put(topicIndex, taskOrientedReading());
                    break;
                //网状选择题
                case "12":
                    mapTaskView.put(topicIndex, taskMeshSelectQuestion());
                    break;


            }
        } catch (JSONException e) {
            // On a parse failure the bean is already in mapExamOrientedInfoBean, but mapTaskView
            // gets no entry for this index.
            e.printStackTrace();
        }


    }




    /**
     * Flattens the standard answer of the question at topicIndex into rows with "subQuestionNum"
     * and "text". The result has one row per sub-question for list-based types and a single row
     * with an empty subQuestionNum for text-based types.
     */
    private List<Map<String, Object>> analysisAnswerContent(String answerType) {
        List<Map<String, Object>> list = new ArrayList<>();
        //标准答案（JSON格式）
        Map map = Tools.getMap(Tools.getMap(listExamOrientedInfoBean.get(topicIndex).getAnswer()).get("answer").toString().trim());
        // Stays null when the inner object has no "list". Types 1, 2, 3, 6, 7, 10, 11 and 13
        // iterate it, so for them "list" has to be present.
        List<Map<String, Object>> listOptionData = null;
        if (map.get("list") != null) {
            listOptionData = Tools.getList(map.get("list").toString().trim());
        }
        //单选任务
        if ("1".equals(answerType)) {
            for (int m = 0; m < listOptionData.size(); m++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(m).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(m).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
        //多选任务
        else if ("2".equals(answerType)) {
            for (int m = 0; m < listOptionData.size(); m++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(m).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(m).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
        //判断任务
        else if ("3".equals(answerType)) {
            for (int m = 0; m < listOptionData.size(); m++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(m).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(m).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
        //选词填空
        else if ("4".equals(answerType)) {
            // Types 4, 5, 8 and 9 keep the whole answer in one "text" field, so they yield exactly
            // one row.
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("text").toString().trim());
            list.add(mapAnswerContent);
        }
        //四选一（选词填空）
        else if ("5".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("text").toString().trim());
            list.add(mapAnswerContent);
        }
        //填空任务
        else if ("6".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(i).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
        else if ("7".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(i).get("text").toString().trim());
                list.add(mapAnswerContent);
            }
        }
//        一对一连线（连连看）
        else if ("8".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("text").toString().trim());
            list.add(mapAnswerContent);
        }
//        一对多连线
        else if ("9".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            mapAnswerContent.put("text", map.get("text").toString().trim());
            list.add(mapAnswerContent);
        }
        //陈述型选词填空
        else if ("10".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(i).get("text").toString().trim());
                list.add(mapAnswerContent);
            }

        }

        //面向阅读
        else if ("11".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                // Each reading sub-item carries its own answerType and its own nested answer
                // string, parsed separately below.
                String viewAnswerType = listOptionData.get(i).get("answerType").toString().trim();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                Map answerMap = Tools.getMap(listOptionData.get(i).get("answer").toString().trim());
                List<Map<String, Object>> answerList = null;
                if (answerMap.get("list") != null) {
                    answerList = Tools.getList(answerMap.get("list").toString().trim());
                }
                //单选
                if ("1".equals(viewAnswerType)) {
                    // List answers are joined with commas and no trailing comma. For example,
                    // texts "A" and "C" give "A,C", and an empty list gives "".
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
                //多选
                else if ("2".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
                //判断
                else if ("3".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
                //选词
                else if ("4".equals(viewAnswerType)) {
                    // Word-choice, pick-one and connection sub-items take the nested "text" as is.
                    mapAnswerContent.put("text", answerMap.get("text").toString().trim());
                    list.add(mapAnswerContent);
                }
                //四选一
                else if ("5".equals(viewAnswerType)) {
                    mapAnswerContent.put("text", answerMap.get("text").toString().trim());
                    list.add(mapAnswerContent);
                }
                //填空
                else if ("6".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
                //连线
                else if ("8".equals(viewAnswerType)) {
                    mapAnswerContent.put("text", answerMap.get("text").toString().trim());
                    list.add(mapAnswerContent);
                }
                //连线（一对多）
                else if ("9".equals(viewAnswerType)) {
                    mapAnswerContent.put("text", answerMap.get("text").toString().trim());
                    list.add(mapAnswerContent);
                }
                //选词填空（陈述型）：不添加答案
                else if ("10".equals(viewAnswerType)) {

                }
                else if ("13".equals(viewAnswerType)) {
                    String isAnswer = "";
                    for (int k = 0; k < answerList.size(); k++) {
                        if (k == answerList.size() - 1) {
                            isAnswer += answerList.get(k).get("text").toString().trim();
                        } else {
                            isAnswer += answerList.get(k).get("text").toString().trim() + ",";
                        }
                    }
                    mapAnswerContent.put("text", isAnswer);
                    list.add(mapAnswerContent);
                }
            }
        }
        //网状选择题
        else if ("12".equals(answerType)) {
            Map<String, Object> mapAnswerContent = new HashMap<>();
            mapAnswerContent.put("subQuestionNum", "");
            // The grid type keeps the raw "list" string as its text instead of splitting it into
            // rows.
            mapAnswerContent.put("text", map.get("list").toString().trim());
            list.add(mapAnswerContent);
        }
        else if ("13".equals(answerType)) {
            for (int i = 0; i < listOptionData.size(); i++) {
                Map<String, Object> mapAnswerContent = new HashMap<>();
                mapAnswerContent.put("subQuestionNum", listOptionData.get(i).get("subQuestionNum").toString().trim());
                mapAnswerContent.put("text", listOptionData.get(i).get("text").toString().trim());
                list.add(mapAnswerContent);
            }

        }

        // An answer type not handled above returns an empty list.
        return list;
    }

    //单选任务
    private View taskSingleChoice() throws JSONException {
        // Relies on sendView having stored this bean under topicIndex first.
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        // ttNum is taken from the first option only when the page has none yet. Rebuilding the
        // same page keeps the earlier value, and the option list must not be empty.
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    //判断任务
    private View taskJudge() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    //填空任务
    private View taskFillInTheBlanks() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    //选择填空任务
    private View taskSelectFillVacancy() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    //面向阅读
    private View taskOrientedReading() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map onDataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(onDataMap.get("answer").toString().trim()).get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, listOptionData.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }


    /**
     * Inflates the shared task layout, picks the pager that matches the answer type, and fills it
     * with one page per option entry. The progress bar is recorded under topicIndex.
     */
    public View baseTaskLayout(ExamOrientedInfoBean examOrientedInfoBean) {
        View viewTaskBase = View.inflate(this, R.layout.task_base_layout, null);

        CustomViewPager viewPager1 = viewTaskBase.findViewById(R.id_2.viewpager1);
        CustomViewPager viewPager2 = viewTaskBase.findViewById(R.id_2.viewpager2);
        CustomViewPager viewPager3 = viewTaskBase.findViewById(R.id_2.viewpager3);
        CustomViewPager viewPager13 = viewTaskBase.findViewById(R.id_2.viewpager13);
        CustomViewPager viewPager6 = viewTaskBase.findViewById(R.id_2.viewpager6);
        CustomViewPager viewPager10 = viewTaskBase.findViewById(R.id_2.viewpager10);
        CustomViewPager viewPager11 = viewTaskBase.findViewById(R.id_2.viewpager11);

        // All seven pagers are passed together with the answer type, so the handling can tell
        // which one belongs to this question.
        viewPagerConflict(examOrientedInfoBean.getAnswerType(), viewPager1, viewPager2, viewPager3, viewPager13, viewPager6, viewPager10, viewPager11);

        ProgressBar progressBar = viewTaskBase.findViewById(R.id_2.progressBar);
        TextView tv_progress_count = viewTaskBase.findViewById(R.id_2.tv_progress_count);


        //存放题型数据Map
        Map<String, Object> dataMap = Tools.getMap(examOrientedInfoBean.getAnswer());
        //子题序号
        String orderNum = examOrientedInfoBean.getOrderNum();
        //存放备选项集合
        List<Map<String, Object>> listOptionData = Tools.getList(Tools.getMap(dataMap.get("answer").toString().trim()).get("list").toString().trim());

        //指示器添加提示
        List<TaskExamOrientedNextIndexBean> taskExamOrientedNextIndexBeans = new ArrayList<>();
        //保存对应类型的ViewPage
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            // Only types 1, 2, 3, 13, 6, 10 and 11 register a pager. For any other type
            // mapTaskViewpage has no entry for this page.
            mapTaskViewpage.put(topicIndex, viewPager1);
        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager2);
        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager3);
        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager13);
        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager6);
        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager10);
        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewPager11);
        }
        // One indicator entry per option, labelled "0", "1" and so on. Only the first is created
        // with the last flag set to true.
        for (int i = 0; i < listOptionData.size(); i++) {
            Log.i("循环题", i + "---");
            if (i == 0) {
                taskExamOrientedNextIndexBeans.add(new TaskExamOrientedNextIndexBean(i + "", false, true));
            } else {
                taskExamOrientedNextIndexBeans.add(new TaskExamOrientedNextIndexBean(i + "", false, false));
            }
        }

        // Handed to taskViewPager empty.
        HashMap<String, List<TaskExamOrientedNextIndexBean>> listHashMapNext = new HashMap<>();

        //只有一道子题时隐藏
        if (taskExamOrientedNextIndexBeans.size() == 1) {
            progressBar.setVisibility(View.GONE);
            tv_progress_count.setVisibility(View.GONE);
        } else {
            // More than one sub-question shows the progress views. An empty option list also
            // reaches this branch and leaves them visible.
            progressBar.setVisibility(View.VISIBLE);
            tv_progress_count.setVisibility(View.VISIBLE);
        }
        // Same type-to-pager pairing as the registration above. Types outside it get no pager
        // content.
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager1, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager2, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager3, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager13, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager6, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager10, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewPager11, listOptionData, listHashMapNext, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), orderNum);
        }

        // The progress bar is stored for every page, including types that registered no pager.
        mapTaskIndex.put(topicIndex, progressBar);

        return viewTaskBase;
    }

}
