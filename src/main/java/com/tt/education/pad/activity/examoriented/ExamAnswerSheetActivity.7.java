package com.tt.education.pad.activity.examoriented;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.CustomViewPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Total score of each topic, keyed by topicIndex; insertion order is kept.
     */
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();

    /**
     * Index of the topic in use; it is the key into the score, info and page maps.
     */
    public int topicIndex = 0;

    /**
     * The value 2 stops item scores from being added to topic totals; 1 is the default.
     */
    private int isDrag = 1;

        //加载分页内容
    public void taskViewPager(CustomViewPager viewPager, List<Map<String, Object>> list, Map isSelect, ProgressBar progressbar, TextView viewProgress, String type, String exercisesNum) {
        // Builds one page per entry of list, picked by question type. It stores the topic's total
        // score under topicIndex and links the pager to the progress bar and counter text.
        ArrayList<Fragment> fragments = new ArrayList<>();
        //根据题目值传入不同的fragment
        if ("11".equals(type)) {
            List<Float> listAllMinorScore = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // For type 11, each item's answerType picks the fragment, and its score is the sum
                // of the item's scores.
                String subQuestionNum = list.get(i).get("subQuestionNum").toString().trim();
                String answerType = list.get(i).get("answerType").toString().trim();
                int ttNum = Integer.parseInt(list.get(i).get("ttNum").toString().trim());
                Map<String, Object> map = Tools.getMap(list.get(i).get("answer").toString().trim());
                //判断传进来的
                if ("1".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskSingleChoiceQuestionReadFragment question1Fragment = new ExamOrientedTaskSingleChoiceQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question1Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        // While isDrag is 2 no item score is added, so the sub-question counts as
                        // 0; answerTypes 8 and 9 below ignore this flag and always add their
                        // score.
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("2".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskJudgeQuestionReadFragment question2Fragment = new ExamOrientedTaskJudgeQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question2Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("3".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskJudgeQuestionReadFragment question3Fragment = new ExamOrientedTaskJudgeQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question3Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("4".equals(answerType)) {
                    ExamOrientedTaskDragSortQuestionFragment fragment = new ExamOrientedTaskDragSortQuestionFragment(map, type, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(fragment);
                    float minorScore = 0;
                    // The list is parsed again on each pass. Its size and scores must come from
                    // the same "list" string that the drag-sort fragment gets in map.
                    for (int j = 0; j < Tools.getList(map.get("list").toString().trim()).size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(Tools.getList(map.get("list").toString().trim()).get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("5".equals(answerType)) {
                    ExamOrientedTaskDragSortQuestionFragment fragment = new ExamOrientedTaskDragSortQuestionFragment(map, type, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(fragment);
                    float minorScore = 0;
                    for (int j = 0; j < Tools.getList(map.get("list").toString().trim()).size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(Tools.getList(map.get("list").toString().trim()).get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("6".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskFillInTheBlanksQuestionReadFragment fragment = new ExamOrientedTaskFillInTheBlanksQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(fragment);
                    float minorScore = 0;
                    for (int z = 0; z < minorAnswerList.size(); z++) {
                        float minimumScore = 0;
                        // Fill-in items score every blank in each entry's handList, so the total
                        // is summed over two levels.
                        for (int j = 0; j < Tools.getList(minorAnswerList.get(z).get("handList").toString()).size(); j++) {
                            if (isDrag != 2) {
                                minimumScore += Float.parseFloat(Tools.getList(minorAnswerList.get(z).get("handList").toString()).get(j).get("score").toString().trim());
                            }
                        }
                        minorScore += minimumScore;
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("8".equals(answerType)) {
                    ExamOrientedTaskOneByOneConnectionReadFragment fragment = new ExamOrientedTaskOneByOneConnectionReadFragment(list.get(i), ttNum, exercisesNum, subQuestionNum);
                    fragments.add(fragment);
                    // Connection questions take one score from the top level of the answer map
                    // instead of summing a per-item list.
                    listAllMinorScore.add(Float.parseFloat(Tools.getMap(list.get(i).get("answer").toString().trim()).get("score").toString()));
                } else if ("9".equals(answerType)) {
                    ExamOrientedTaskOneToManyConnectionsReadFragment fragment = new ExamOrientedTaskOneToManyConnectionsReadFragment(list.get(i), ttNum, exercisesNum, subQuestionNum);
                    fragments.add(fragment);
                    listAllMinorScore.add(Float.parseFloat(Tools.getMap(list.get(i).get("answer").toString().trim()).get("score").toString()));
                } else if ("10".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    SelectFillVacancyReadFragment question5Fragment = new SelectFillVacancyReadFragment(minorAnswerList, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question5Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                } else if ("13".equals(answerType)) {
                    List<Map<String, Object>> minorAnswerList = Tools.getList(map.get("list").toString().trim());
                    ExamOrientedTaskJudgeQuestionReadFragment question13Fragment = new ExamOrientedTaskJudgeQuestionReadFragment(minorAnswerList, answerType, exercisesNum, subQuestionNum, ttNum);
                    fragments.add(question13Fragment);
                    float minorScore = 0;
                    for (int j = 0; j < minorAnswerList.size(); j++) {
                        if (isDrag != 2) {
                            minorScore += Float.parseFloat(minorAnswerList.get(j).get("score").toString());
                        }
                    }
                    listAllMinorScore.add(minorScore);
                }
            }
            // Each item must have one of the answerTypes handled above, so listAllMinorScore holds
            // exactly one entry per item and get(i) stays in range.
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                score += listAllMinorScore.get(i);
            }
            // This overwrites any earlier total for the same topicIndex. A type not listed here
            // builds no pages and leaves the map untouched.
            mapEachMinorScore.put(topicIndex, score);
        } else if ("1".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                int ttNum = Integer.parseInt(list.get(i).get("ttNum").toString().trim());
                List<SingleChoiceQuestionBean> listSingleChoiceQuestionBean = new ArrayList<>();
                for (int j = 0; j < Tools.getListStr(list.get(i).get("answerContent").toString()).size(); j++) {
                    // Options are numbered "1".."n", all start unselected ("0"), and carry the
                    // item index i.
                    SingleChoiceQuestionBean bean = new SingleChoiceQuestionBean("" + (j + 1), Tools.getListStr(list.get(i).get("answerContent").toString()).get(j).trim(), "0", i);
                    listSingleChoiceQuestionBean.add(bean);
                }
                // The saved answer for item i is used only when its smallTopicNumber (1-based)
                // points back at i. This needs myAnswerList to have at least list.size() entries.
                if (i == Integer.parseInt(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getSmallTopicNumber()) - 1) {
                    int itemSelectPosition = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getItemSelectPosition();
                    // -1 means nothing was chosen. Any other value must be a valid index into the
                    // options built above.
                    if (itemSelectPosition != -1) {
                        listSingleChoiceQuestionBean.get(itemSelectPosition).setIsSelect("1");
                    }
                }
                //如果是多道题，将数据一条条传入
                ExamOrientedTaskSingleChoiceQuestionFragment question1Fragment = new ExamOrientedTaskSingleChoiceQuestionFragment(listSingleChoiceQuestionBean, list, exercisesNum, list.get(i).get("subQuestionNum") != null ? list.get(i).get("subQuestionNum").toString().trim() : "", ttNum);
                fragments.add(question1Fragment);
                //计算总分
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("2".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                JudgeQuestionBean bean = new JudgeQuestionBean(list.get(i).get("option").toString().trim(), list.get(i).get("ttNum").toString().trim(), list.get(i).get("text").toString().trim(), list.get(i).get("subQuestionNum").toString().trim(), list.get(i).get("score").toString().trim());
                ExamOrientedTaskJudgeQuestionFragment question2Fragment = new ExamOrientedTaskJudgeQuestionFragment(bean, list, type, exercisesNum);
                fragments.add(question2Fragment);
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("3".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                JudgeQuestionBean bean = new JudgeQuestionBean(list.get(i).get("option").toString().trim(), list.get(i).get("ttNum").toString().trim(), list.get(i).get("text").toString().trim(), list.get(i).get("subQuestionNum").toString().trim(), list.get(i).get("score").toString().trim());
                ExamOrientedTaskJudgeQuestionFragment question3Fragment = new ExamOrientedTaskJudgeQuestionFragment(bean, list, type, exercisesNum);
                fragments.add(question3Fragment);
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("13".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                JudgeQuestionBean bean = new JudgeQuestionBean(list.get(i).get("option").toString().trim(), list.get(i).get("ttNum").toString().trim(), list.get(i).get("text").toString().trim(), list.get(i).get("subQuestionNum").toString().trim(), list.get(i).get("score").toString().trim());
                ExamOrientedTaskJudgeQuestionFragment question13Fragment = new ExamOrientedTaskJudgeQuestionFragment(bean, list, type, exercisesNum);
                fragments.add(question13Fragment);
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("6".equals(type)) {
            float score = 0;
            List<FillInTheBlanksQuestionBean> listFillInTheBlanksQuestionBean;
            for (int i = 0; i < list.size(); i++) {
                String ttNum = list.get(i).get("ttNum").toString().trim();
                // The blank inputs are created only once, with one empty string per entry of
                // handList, so text already typed survives when the pages are rebuilt.
                if (listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getListInputText06() == null) {
                    List<String> listInputText = new ArrayList<>();
                    for (int j = 0; j < Tools.getList(list.get(i).get("handList").toString()).size(); j++) {
                        listInputText.add("");
                    }
                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).setListInputText06(listInputText);
                }
                float minimumScore = 0;
                listFillInTheBlanksQuestionBean = new ArrayList<>();
                // Example: handList scores "2" and "3" give this item 5; a second item worth 4
                // makes the topic total 9.
                for (int j = 0; j < Tools.getList(list.get(i).get("handList").toString()).size(); j++) {
                    FillInTheBlanksQuestionBean bean = new FillInTheBlanksQuestionBean(j + 1 + "", Tools.getList(list.get(i).get("handList").toString()).get(j).get("hand").toString().trim(), Tools.getList(list.get(i).get("handList").toString()).get(j).get("score").toString().trim(), "");
                    listFillInTheBlanksQuestionBean.add(bean);
                    String temporaryScore = Tools.getList(list.get(i).get("handList").toString()).get(j).get("score").toString().trim();
                    if (isDrag != 2) {
                        minimumScore += Float.parseFloat(temporaryScore);
                    }
                }
                ExamOrientedTaskFillInTheBlanksQuestionFragment question2Fragment = new ExamOrientedTaskFillInTheBlanksQuestionFragment(listFillInTheBlanksQuestionBean, exercisesNum, list.get(i).get("subQuestionNum") != null ? list.get(i).get("subQuestionNum").toString().trim() : "", ttNum);
                fragments.add(question2Fragment);
                score += minimumScore;
            }
            mapEachMinorScore.put(topicIndex, score);
        } else if ("10".equals(type)) {
            float score = 0;
            for (int i = 0; i < list.size(); i++) {
                int ttNum = Integer.parseInt(list.get(i).get("ttNum").toString().trim());
                List<SelectFillVacancyBean> listSelectFillVacancyBean = new ArrayList<>();
                SelectFillVacancyFragment question5Fragment;
                for (int j = 0; j < Tools.getListStr(list.get(i).get("answerContent").toString()).size(); j++) {
                    SelectFillVacancyBean bean = new SelectFillVacancyBean("" + (j + 1), Tools.getListStr(list.get(i).get("answerContent").toString()).get(j).trim());
                    listSelectFillVacancyBean.add(bean);
                }
                question5Fragment = new SelectFillVacancyFragment(listSelectFillVacancyBean, list, exercisesNum, list.get(i).get("subQuestionNum") != null ? list.get(i).get("subQuestionNum").toString().trim() : "", ttNum);
                fragments.add(question5Fragment);
                score += Float.parseFloat("".equals(list.get(i).get("score").toString().trim()) ? "0" : list.get(i).get("score").toString().trim());
            }
            mapEachMinorScore.put(topicIndex, score);
        }
        // The bar's maximum is the page count, so the last page fills it.
        progressbar.setMax(fragments.size());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same fragment instances built above are returned, not new ones per call.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence  getPageTitle(int position) {
                return "";
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is in [0, 1), so position 2 at offset 0.6 gives progress (int)
                // 3.6 = 3. The label reads "(3/N)" until the next page is reached.
                progressbar.setProgress((int) (position + 1 + positionOffset));
                viewProgress.setText("(" + (position + 1 + (int) (positionOffset)) + "/" + fragments.size() + ")");
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("位置", position + "");
                // isSelect holds a single key, the current page index as a string, mapped to true.
                isSelect.clear();
                isSelect.put(position + "", true);
                // Page index and list index line up only because each item adds exactly one
                // fragment, in list order.
                mapManyIndex.put(topicIndex, list.get(position).get("ttNum").toString().trim());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
        /**
         * 拖动排序题
         */
    private View taskDragSortQuestion() throws JSONException {
        // Builds the drag-sort view from the info bean of the current topicIndex.
        return baseTaskDragSortQuestion(mapExamOrientedInfoBean.get(topicIndex));
    }

        /**
         * 试卷
         */
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;

    /**
     * Topic info keyed by topicIndex.
     */
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();

    /**
     * ttNum of the page last selected in each topic, keyed by topicIndex.
     */
    public Map<Integer, String> mapManyIndex = new HashMap<>();
}
