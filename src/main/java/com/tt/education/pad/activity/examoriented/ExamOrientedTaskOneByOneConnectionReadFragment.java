/*
 * Shows one one-to-one line-matching exam question, restores the student's saved links, and
 * records answers and scores whenever a link is made. Question data comes from contentAnswer.
 * Tools parses it into the correct results, the full score and the left and right texts. These
 * become beans handed to LineMatchingView through an inline adapter. All progress goes into shared
 * state on ExamAnswerSheetActivity.instance. That state is the view, link and score maps keyed by
 * indexPage - 1, plus the answer bean at topicIndex. initUI must seed those map entries before the
 * clear button or any adapter callback reads them.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.LineMatchingView;
import com.tt.education.pad.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 一一连线
public class ExamOrientedTaskOneByOneConnectionReadFragment extends Fragment {
    /**
     * Question data; initUI reads its "answer", "answerLeftContent" and "answerRightContent"
     * entries and calls toString on each, so all three must be present.
     */
    private Map<String, Object> contentAnswer;
    /**
     * One-based page number; every shared map and answer list is indexed with indexPage - 1.
     */
    private int indexPage;
    /**
     * Cached root view, so onCreateView inflates and runs initUI only on its first call.
     */
    private View view = null;
    private TextView tv_task_one_by_one_connection_order_num;
    private String orderNum;
    private String subQuestionNum = "";
    private Context context;
    private String answerType11;

    /**
     * Only stores the question data; nothing is read until initUI runs on first view creation.
     */
    public ExamOrientedTaskOneByOneConnectionReadFragment(Map<String, Object> contentAnswer, int indexPage, String orderNum, String subQuestionNum) {
        this.contentAnswer = contentAnswer;
        this.indexPage = indexPage;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skipping initUI on later calls keeps the shared-map registrations and listeners from
        // being set up twice.
        if (view == null) {
            view = inflater.inflate(R.layout.task_one_by_one_connection, container, false);
            this.context = getActivity();
            initUI();
        }
        return view;
    }

    public void initUI() {
        tv_task_one_by_one_connection_order_num = view.findViewById(R.id.tv_task_one_by_one_connection_order_num);
        // The label is plain concatenation, e.g. orderNum "3" and subQuestionNum "(1)" show
        // "3(1)".
        tv_task_one_by_one_connection_order_num.setText(orderNum + subQuestionNum);

        // Seeds an empty link map and an empty choice list for this page; the adapter callbacks
        // call get on the link map and would receive null without this.
        ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.put(indexPage - 1, new HashMap<String, String>());
        ExamAnswerSheetActivity.instance.mapScore11_08.put(String.valueOf(indexPage - 1), new ArrayList<String>());

        ImageView iv_task_one_by_one_connection_clear = view.findViewById(R.id.iv_task_one_by_one_connection_clear);
        // Resets the score to "0", blanks the bean's score and answer, and clears the saved choice
        // list in place. It then calls restore on the registered view and empties the link map.
        iv_task_one_by_one_connection_clear.setOnClickListener(v -> {
            // 清空页面数据
            ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), "0");
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore("");
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer("");
            if (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListInputText06() != null)
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListInputText06().clear();
            // 清空答案
            ExamAnswerSheetActivity.instance.lineMatchingViewMap.get(indexPage - 1).restore();
            ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1).clear();
        });
        LineMatchingView lineMatchingView = view.findViewById(R.id.lineMatchingView);
        // Registration lets the clear listener and adapter reach this view through the shared map
        // by page index.
        ExamAnswerSheetActivity.instance.lineMatchingViewMap.put(indexPage - 1, lineMatchingView);
        // The "answer" entry is itself parsed as a map: "result" holds the correct right-side id
        // for each left item in order, and "score" holds the full mark as text.
        Map<String, Object> mapFinal = Tools.getMap(contentAnswer.get("answer").toString().trim());
        List<String> mapAnswerList = Tools.getListStr(mapFinal.get("result").toString().trim());
        String score = mapFinal.get("score").toString().trim(); // 题目满分
        // 左边
        List<OneByOneConnectionBean> listLeft = new ArrayList<>();
        // One empty string per left item, used as the choice list when nothing is saved yet.
        List<String> mapAnswerListEmpty = new ArrayList<>();
        // 答案的题目字集合
        List<String> answerLeftContent = Tools.getListStr(contentAnswer.get("answerLeftContent").toString().trim());
        // Only element 0 of this page's answer-bean list is read or written anywhere in this
        // class.
        List<ExamMyAnswerBean> listExamMyAnswerBean = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1);
        List<String> listInputText06 = listExamMyAnswerBean.get(0).getListInputText06();
        // 页面赋答案数据
        if (listInputText06 != null && listInputText06.size() > 0) {
            for (int i = 0; i < listInputText06.size(); i++) {
                // Needs answerLeftContent to have at least as many entries as the saved list, or
                // get(i) throws.
                listLeft.add(new OneByOneConnectionBean("" + (i + 1), answerLeftContent.get(i), listInputText06.get(i)));
            }
            ExamAnswerSheetActivity.instance.mapScore11_08.put(String.valueOf(indexPage - 1), listInputText06);
        } else { // 显示原始数据
            for (int i = 0; i < answerLeftContent.size(); i++) {
                mapAnswerListEmpty.add("");
                // Needs mapAnswerList to have at least as many entries as answerLeftContent.
                listLeft.add(new OneByOneConnectionBean("" + (i + 1), answerLeftContent.get(i), mapAnswerList.get(i)));
                // The same list is stored on every iteration, so the result equals a single put
                // after the loop.
                ExamAnswerSheetActivity.instance.mapScore11_08.put(String.valueOf(indexPage - 1), mapAnswerListEmpty);
            }
        }
        // 右边
        List<OneByOneConnectionBean> listRight = new ArrayList<>();
        List<String> answerRightContent = Tools.getListStr(contentAnswer.get("answerRightContent").toString().trim());
        for (int i = 0; i < answerRightContent.size(); i++) {
            // A right bean uses its text as id, text and desc. A recorded link therefore stores
            // the right text, and isCorrect matches it against a left desc.
            listRight.add(new OneByOneConnectionBean(answerRightContent.get(i), answerRightContent.get(i), answerRightContent.get(i)));
        }
        ExamAnswerSheetActivity.instance.lineMatchingViewMap.get(indexPage - 1).init(new LineMatchingView.LinkableAdapter<OneByOneConnectionBean>() {
            // num counts item callbacks in states 103/104 and key holds the first item's id until
            // the second arrives and completes a pair.
            int num = 0; // 记录连线点击次数(避免选中同个题目连线
            String key = ""; // 记录连线点击的key(避免选中同个连线
            @Override
            public View getView(OneByOneConnectionBean item, ViewGroup parent, int itemType, int position) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_one_by_one_connection, null);
                RelativeLayout rl_item_task_one_by_one_connection_bg = view.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                TextView tv_item_task_one_by_one_connection_text = view.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                view.post(() -> Log.i("加载完控件", "加载完毕"));
                tv_item_task_one_by_one_connection_text.setText(item.getText());
                return view;
            }

            @Override
            public boolean isCorrect(OneByOneConnectionBean left, OneByOneConnectionBean right, int l, int r) {
                // Compares the left bean's current desc with the right text. That desc is the
                // saved choice or the correct result, depending on the path taken above and on
                // whether state 101 has rewritten it.
                return TextUtils.equals(left.getDesc(), right.getDesc());
            }

            @Override
            public int getItemType(OneByOneConnectionBean item, int position) {
                return 0;
            }

            @Override
            public void onBindView(OneByOneConnectionBean item, View view, int position) {
            }

            @Override
            public void onItemStateChanged(OneByOneConnectionBean item, View view, int state, int position) {
                // States 103 and 104 record links with identical steps, apart from 104's extra
                // logging. States 100, 101 and 102 restyle the item, and 101 also resets the left
                // descs.
                switch (state) {
                    case 103:
                        num = num + 1;
                        // The first callback of a pair stores its id as key. That id is parsed as
                        // a left position later, so the pair must begin with a left item.
                        if (num == 1) {
                            key = item.getId();
                        } else {
                            num = 0;
                            Log.i("保存key", key + item.getId());
                            Map<String, String> map = ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1);
                            // Drops any earlier link to this right item, then put replaces any
                            // earlier link from the same left key. So each side appears in at most
                            // one link. E.g. {"1":"A"} plus link 2→A becomes {"2":"A"}.
                            removeEntriesWithValue(map, item.getId());
                            ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1).put(key, item.getId());
                            // Rebuilds the per-position choice list from the link map. E.g.
                            // {"2":"A","3":"B"} with three left items gives ["", "A", "B"].
                            List<String> strings = new ArrayList<String>(Collections.nCopies(answerLeftContent.size(), ""));
                            Set<String> keys = map.keySet();
                            List<String> listString = new ArrayList<>();
                            for (String value : keys) {
                                listString.add(value);
                                System.out.println(value);
                            }
                            for (int i = 0; i < listString.size(); i++) {
                                strings.set(Integer.parseInt(listString.get(i)) - 1, map.get(listString.get(i)));
                            }
                            // The rebuilt list replaces the bean's saved choices, which is what
                            // the restore path reads the next time this page is created.
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setListInputText06(strings);
                            // Each correct position earns an equal share. E.g. score "6" with
                            // three results gives 2.0 each, so two matches score 4.0.
                            float score_item = Float.parseFloat(score) / mapAnswerList.size();
                            float my_score = 0;
                            String myAnswerStr = "";
                            // Iterates over the result count and reads strings.get(i), so the left
                            // item count must be at least the result count.
                            for (int i = 0; i < mapAnswerList.size(); i++) {
                                if (mapAnswerList.get(i).equals(strings.get(i))) {
                                    my_score = my_score + score_item;
                                }
                                // Builds "position+choice" pairs, skipping empty positions. E.g.
                                // ["", "A", "B"] becomes "2A,3B".
                                if (!"".equals(strings.get(i))) {
                                    if (i == strings.size() - 1) {
                                        myAnswerStr = myAnswerStr + (i + 1) + strings.get(i);
                                    } else {
                                        myAnswerStr = myAnswerStr + (i + 1) + strings.get(i) + ",";
                                    }
                                }
                            }
                            // Stored as String.valueOf(float), so two matches in the example above
                            // save "4.0".
                            ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), String.valueOf(my_score));
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore(String.valueOf(my_score));
                            String substring;
                            // A trailing comma appears when the last position is empty. E.g. ["A",
                            // "B", ""] builds "1A,2B," and is trimmed to "1A,2B". This substring
                            // call needs myAnswerStr to be non-empty.
                            if (",".equals(myAnswerStr.substring(myAnswerStr.length() - 1, myAnswerStr.length()))) {
                                substring = myAnswerStr.substring(0, myAnswerStr.length() - 1);
                            } else {
                                substring = myAnswerStr;
                            }
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer(substring);
                        }
                        break;

                    // Repeats the 103 steps line for line; a change to one branch must be copied
                    // to the other to keep saved answers and scores consistent.
                    case 104:
                        Log.i("连线失败", item.getId());
                        Log.i("view连线", "" + view);
                        num = num + 1;
                        if (num == 1) {
                            key = item.getId();
                        } else {
                            // Resetting num here lets the next callback start a new pair.
                            num = 0;
                            Log.i("保存key", key + item.getId());
                            Map<String, String> map = ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1);
                            removeEntriesWithValue(map, item.getId());
                            ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1).put(key, item.getId());
                            List<String> strings = new ArrayList<String>(Collections.nCopies(answerLeftContent.size(), ""));
                            Set<String> keys = map.keySet();
                            List<String> listString = new ArrayList<>();
                            for (String value : keys) {
                                listString.add(value);
                                System.out.println(value);
                            }
                            for (int i = 0; i < listString.size(); i++) {
                                strings.set(Integer.parseInt(listString.get(i)) - 1, map.get(listString.get(i)));
                            }
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setListInputText06(strings);
                            float score_item = Float.parseFloat(score) / mapAnswerList.size();
                            float my_score = 0;
                            String myAnswerStr = "";
                            for (int i = 0; i < mapAnswerList.size(); i++) {
                                if (mapAnswerList.get(i).equals(strings.get(i))) {
                                    my_score = my_score + score_item;
                                }
                                if (!"".equals(strings.get(i))) {
                                    if (i == strings.size() - 1) {
                                        myAnswerStr = myAnswerStr + (i + 1) + strings.get(i);
                                    } else {
                                        myAnswerStr = myAnswerStr + (i + 1) + strings.get(i) + ",";
                                    }
                                }
                            }
                            ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), String.valueOf(my_score));
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore(String.valueOf(my_score));
                            String substring;
                            if (",".equals(myAnswerStr.substring(myAnswerStr.length() - 1, myAnswerStr.length()))) {
                                substring = myAnswerStr.substring(0, myAnswerStr.length() - 1);
                            } else {
                                substring = myAnswerStr;
                            }
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer(substring);
                        }
                        break;

                    case 100:// 初始状态
                        // Gray border and dark text; the item view's own background is cleared.
                        RelativeLayout rl_item_task_one_by_one_connection_bg_1 = view.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                        rl_item_task_one_by_one_connection_bg_1.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                        TextView tv_item_task_one_by_one_connection_text_1 = view.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                        tv_item_task_one_by_one_connection_text_1.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gray_4D5364));
                        view.setBackgroundResource(0);
                        break;

                    case 101:
                        RelativeLayout rl_item_task_one_by_one_connection_bg = view.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                        rl_item_task_one_by_one_connection_bg.setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp);
                        TextView tv_item_task_one_by_one_connection_text = view.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                        tv_item_task_one_by_one_connection_text.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue_ff5798f2));
                        view.setBackgroundResource(0);
                        // Besides restyling, this overwrites every left desc with its correct
                        // result, so later isCorrect checks compare against the key rather than
                        // the restored choices.
                        for (int i = 0; i < answerLeftContent.size(); i++) {
                            listLeft.get(i).setDesc(mapAnswerList.get(i));
                        }
                        break;

                    case 102:
                        RelativeLayout rl_item_task_one_by_one_connection_bg_2 = view.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                        // Same border drawable as state 101 but a different text color resource,
                        // and without touching the left descs.
                        rl_item_task_one_by_one_connection_bg_2.setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp);
                        TextView tv_item_task_one_by_one_connection_text_2 = view.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                        tv_item_task_one_by_one_connection_text_2.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue_5798F2));
                        view.setBackgroundResource(0);
                        break;
                    default:
                        break;
                }
            }

        }).setItems(listLeft, listRight);
        // Saved links can only be drawn once item positions exist, so drawing waits for the first
        // layout pass and happens only on the restore path.
        if (listInputText06 != null && listInputText06.size() > 0) {
            // 监听LineMatchingView布局完成事件
            lineMatchingView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 在布局完成后，获取左右子项的坐标
                            List<PointF> leftItemCoordinates = lineMatchingView.getLeftItemCoordinates();
                            List<PointF> rightItemCoordinates = lineMatchingView.getRightItemCoordinates();

                            // 打印左侧子项坐标信息
                            for (PointF coordinate : leftItemCoordinates) {
                                Log.d("LeftItemCoordinate", "X: " + coordinate.x + ", Y: " + coordinate.y);
                            }

                            // 打印右侧子项坐标信息
                            for (PointF coordinate : rightItemCoordinates) {
                                Log.d("RightItemCoordinate", "X: " + coordinate.x + ", Y: " + coordinate.y);
                            }
                            // Lines are generated from the restored items first, and checkResult
                            // runs only after that.
                            lineMatchingView.generateAllLines();
                            lineMatchingView.checkResult();
                            // 移除监听器，以避免重复触发
                            lineMatchingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
        // Requests a redraw of the fragment's root view after setup.
        view.invalidate();
    }

    /**
     * Removes every entry whose value equals the given one. Using Iterator.remove avoids a
     * ConcurrentModificationException while walking the entry set. Stored values must be non-null,
     * since equals is called on them.
     */
    private static void removeEntriesWithValue(Map<String, String> map, Object value) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getValue().equals(value)) {
                iterator.remove();
            }
        }
    }
}
