package com.tt.education.pad.activity.examoriented;
import android.graphics.PointF;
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
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;

    public int topicIndex = 0;

    //  按题号存储各个题目信息
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();

    //   一题中 多个子题目答案   key:题号

    public Map<Integer, List<String>> mapListAnswer08 = new LinkedHashMap<>();

    //   每道题 每个子问题的分值
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();


    /**
     * 一一连线
     */
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();

    /**
     * Builds the one-to-one matching view for the current topicIndex, restoring saved links when
     * there are any. The answer JSON must hold "answer" (with "result" and "score"),
     * "answerLeftContent" and "answerRightContent". A missing key throws NullPointerException, and
     * a non-numeric score throws NumberFormatException.
     */
    public View baseTaskOneByOneConnection(ExamOrientedInfoBean examOrientedInfoBean) throws JSONException {

        //初始化各个题目的答案


        lineMatchingViewMapAnswer.put(topicIndex, new HashMap<>());

        View view = View.inflate(this, R.layout.task_one_by_one_connection, null);

        TextView tv_task_one_by_one_connection_order_num = view.findViewById(R.id_2.tv_task_one_by_one_connection_order_num);

        ImageView iv_task_one_by_one_connection_clear = view.findViewById(R.id_2.iv_task_one_by_one_connection_clear);

        // topicIndex is a field read at click time, so this clears whichever topic is current when
        // the icon is pressed.
        iv_task_one_by_one_connection_clear.setOnClickListener(v -> {
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListInputText06().clear();
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("");
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer("");
            Objects.requireNonNull(lineMatchingViewMap.get(topicIndex)).restore();
            Objects.requireNonNull(lineMatchingViewMapAnswer.get(topicIndex)).clear();
        });


        LineMatchingView mLineMatchingView = view.findViewById(R.id_2.lineMatchingView);


        lineMatchingViewMap.put(topicIndex, mLineMatchingView);

        String setAnswer = examOrientedInfoBean.getAnswer();

        Map examAnswerMap = Tools.getMap(setAnswer);
        String orderNum = examOrientedInfoBean.getOrderNum();
        tv_task_one_by_one_connection_order_num.setText(orderNum);
        Map resultMap = Tools.getMap(examAnswerMap.get("answer").toString().trim());

        List<String> mapAnswerList = Tools.getListStr(resultMap.get("result").toString().trim());


        String score = resultMap.get("score").toString().trim();
        float fScore = Float.parseFloat(score);
        mapEachMinorScore.put(topicIndex, fScore);

        List<OneByOneConnectionBean> listLeft = new ArrayList<>();
        String strAnswerLeftContent = examAnswerMap.get("answerLeftContent").toString().trim();

        List<String> answerLeftContent = Tools.getListStr(strAnswerLeftContent);

        List<ExamMyAnswerBean> myAnswerList = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList();
        List<String> listInputText06 = myAnswerList.get(0).getListInputText06();
        // Saved answers replace the expected results as left descs. answerLeftContent must be at
        // least as long as the saved list.
        if (listInputText06 != null && listInputText06.size() > 0) {

            for (int i = 0; i < listInputText06.size(); i++) {
                int j = i + 1;
                // Left ids are 1-based strings ("1", "2", ...). The link map keys and the parse in
                // the 103/104 branches depend on this.
                listLeft.add(new OneByOneConnectionBean("" + j, answerLeftContent.get(i), listInputText06.get(i)));

            }
            mapListAnswer08.put(topicIndex, listInputText06);
        } else {
            for (int i = 0; i < answerLeftContent.size(); i++) {
                int j = i + 1;
                listLeft.add(new OneByOneConnectionBean("" + j, answerLeftContent.get(i), mapAnswerList.get(i)));

            }
        }

        List<OneByOneConnectionBean> listRight = new ArrayList<>();

        String strAnswerRightContent = examAnswerMap.get("answerRightContent").toString().trim();
        List<String> answerRightContent = Tools.getListStr(strAnswerRightContent);
        for (int i = 0; i < answerRightContent.size(); i++) {
            // Right items use their text as id, text and desc. A stored link value is therefore
            // the right item's text.
            listRight.add(new OneByOneConnectionBean(answerRightContent.get(i), answerRightContent.get(i), answerRightContent.get(i)));
        }


        // num and key pair the two state callbacks of one link. The first call records the left
        // id. The second supplies the right id and saves the pair.
        lineMatchingViewMap.get(topicIndex).init(new LineMatchingView.LinkableAdapter<OneByOneConnectionBean>() {
            int num = 0;
            String key = "";
            @Override
            public boolean isCorrect(OneByOneConnectionBean left, OneByOneConnectionBean right, int leftPosition, int rightPosition) {

                // A link counts as correct when the left item's desc equals the right item's text.
                return TextUtils.equals(left.getDesc(), right.getDesc());
            }

            @Override
            public int getItemType(OneByOneConnectionBean data, int position) {
                return 0;
            }

            @Override
            public void onBindView(OneByOneConnectionBean data, View view, int position) {

            }

            @Override
            public View getView(final OneByOneConnectionBean item, ViewGroup parent, int type, int pos) {
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_one_by_one_connection, null);

                RelativeLayout rl_item_task_one_by_one_connection_bg = viewItem.findViewById(R.id_2.rl_item_task_one_by_one_connection_bg);
                TextView tv_item_task_one_by_one_connection_text = viewItem.findViewById(R.id_2.tv_item_task_one_by_one_connection_text);

                // 当控件加载完毕后，回调此方法：
                viewItem.post(() -> Log.i("加载完控件", "加载完毕"));

                tv_item_task_one_by_one_connection_text.setText(item.getText());
                return viewItem;
            }

            @Override
            public void onItemStateChanged(OneByOneConnectionBean oneByOneConnectionBean, View view, int state, int pos) {
                float sumEachMinorScore =0;
                switch (state) {
                    case 0:
                        // 默认状态
                        break;
                    case 100:
                        // 左边选中状态
                        ((RelativeLayout)view.findViewById(R.id_2.rl_item_task_one_by_one_connection_bg)).setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                        ((TextView)view.findViewById(R.id_2.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(view.getContext(),R.color.gray_4D5364));
                        view.setBackgroundResource(0);
                        break;
                    case 101:
                        // 右边选中状态
                        ((RelativeLayout)view.findViewById(R.id_2.rl_item_task_one_by_one_connection_bg)).setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp);
                        ((TextView)view.findViewById(R.id_2.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(view.getContext(),R.color.blue_5798F2));
                        view.setBackgroundResource(0);

                        // Selecting a right item resets the left descs to the expected results.
                        // After a restore, correctness is then judged against the key, not the
                        // saved answer.
                        for (int j = 0; j < answerLeftContent.size(); j++) {
                            listLeft.get(j).setDesc(mapAnswerList.get(j));
                        }
                        break;
                    case 102:
                        // 右边默认状态
                        ((RelativeLayout)view.findViewById(R.id_2.rl_item_task_one_by_one_connection_bg)).setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                        ((TextView)view.findViewById(R.id_2.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(view.getContext(),R.color.gray_4D5364));
                        view.setBackgroundResource(0);
                        break;
                    case 103:
                        //连线成功
                        num++;
                        if (num == 1) {
                            key = oneByOneConnectionBean.getId();
                            break;
                        } else {
                            num=0;
                            Log.i("保存key", key + oneByOneConnectionBean.getId());

                            Map<String, String> keyMap = lineMatchingViewMapAnswer.get(topicIndex);
                            // This runs before the put, so dropping entries that already hold this
                            // right id never removes the new pair.
                            removeEntriesWithValue(keyMap, oneByOneConnectionBean.getId());
                            lineMatchingViewMapAnswer.get(topicIndex).put(key, oneByOneConnectionBean.getId());

                            // There is one slot per left item, and "" marks a left item with no
                            // link.
                            List<String> answer06 = new ArrayList<>(Collections.nCopies(answerLeftContent.size(), ""));
                            Set<String> keySet = keyMap.keySet();
                            List<String> mapKey = new ArrayList<>();

                            for (String str : keySet) {
                                mapKey.add(str);
                                System.out.println(str);
                            }
                            for (int j = 0; j < mapKey.size(); j++) {
                                String key = mapKey.get(j);
                                // Keys are 1-based, so left id "3" fills slot index 2. A
                                // non-numeric key throws NumberFormatException.
                                answer06.set(Integer.parseInt(key) - 1, keyMap.get(key));
                            }
                            mapListAnswer08.put(topicIndex, answer06);


                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListInputText06(answer06);

                            // The score is shared equally among results, e.g. "6" over 3 results
                            // gives 2.0 per correct link. With no results this is Infinity, but
                            // the loop then adds nothing.
                            float priSingleScore = Float.parseFloat(score) / mapAnswerList.size();

                            String strMyAnswer = "";
                            for (int i = 0; i < mapAnswerList.size(); i++) {

                                // Indexing answer06 by i requires at least as many left items as
                                // results.
                                if (mapAnswerList.get(i).equals(answer06.get(i))) {
                                    sumEachMinorScore += priSingleScore;
                                }

                                if (!"".equals(answer06.get(i))) {
                                    if (i == answer06.size() - 1) {

                                        // Each linked slot is written as its 1-based number
                                        // followed by the right text, e.g. "1A,3C".
                                        strMyAnswer += (i + 1) + answer06.get(i);
                                    } else {
                                        strMyAnswer += (i + 1) + answer06.get(i) + ",";
                                    }
                                }
                            }

                            // The score is stored as a float string, e.g. "4.0".
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("" + sumEachMinorScore);
                            // The comma is dropped only for the last slot. When trailing slots are
                            // empty a comma remains, e.g. ["A","",""] gives "1A," and this trims
                            // it to "1A".
                            String strAnswer = strMyAnswer.substring(strMyAnswer.length() - 1, strMyAnswer.length());
                            if (",".equals(strAnswer)) {// 去掉末尾多余的逗号
                                strMyAnswer = strMyAnswer.substring(0, strMyAnswer.length() - 1);


                            }
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(strMyAnswer);
                            num = 0;
                            break;
                        }
                    // A failed link is recorded and scored the same way as a successful one, so a
                    // wrong pairing still replaces the earlier answer.
                    case 104:
                        //连线失败
                        num++;
                        Log.i("连线失败",oneByOneConnectionBean.getId());
                        Log.i("view连线", "" + view);
                        if (num == 1) {
                            key = oneByOneConnectionBean.getId();
                            break;
                        } else {
                            Log.i("保存key", key + oneByOneConnectionBean.getId());

                            Map<String, String> keyMap = lineMatchingViewMapAnswer.get(topicIndex);
                            removeEntriesWithValue(keyMap, oneByOneConnectionBean.getId());
                            lineMatchingViewMapAnswer.get(topicIndex).put(key, oneByOneConnectionBean.getId());

                            List<String> answer06 = new ArrayList<>(Collections.nCopies(answerLeftContent.size(), ""));
                            Set<String> keySet = keyMap.keySet();
                            List<String> mapKey = new ArrayList<>();

                            for (String str : keySet) {
                                mapKey.add(str);
                                System.out.println(str);
                            }
                            for (int j = 0; j < mapKey.size(); j++) {
                                String key = mapKey.get(j);
                                answer06.set(Integer.parseInt(key) - 1, keyMap.get(key));
                            }
                            mapListAnswer08.put(topicIndex, answer06);
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListInputText06(answer06);

                            float priSingleScore = Float.parseFloat(score) / mapAnswerList.size();


                            String strMyAnswer = "";
                            for (int i = 0; i < mapAnswerList.size(); i++) {

                                if (mapAnswerList.get(i).equals(answer06.get(i))) {
                                    sumEachMinorScore += priSingleScore;
                                }

                                if (!"".equals(answer06.get(i))) {
                                    if (i == answer06.size() - 1) {

                                        strMyAnswer += (i + 1) + answer06.get(i);
                                    } else {
                                        strMyAnswer += (i + 1) + answer06.get(i) + ",";
                                    }

                                }
                            }

                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("" + sumEachMinorScore);
                            String strAnswer = strMyAnswer.substring(strMyAnswer.length() - 1, strMyAnswer.length());
                            if (",".equals(strAnswer)) {// 去掉末尾多余的逗号
                                strMyAnswer = strMyAnswer.substring(0, strMyAnswer.length() - 1);

                            }
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(strMyAnswer);
                            num = 0;
                            break;
                        }
                    default:
                        break;
                }
            }
        }).setItems(listLeft, listRight);

        // Saved links are drawn only after layout, once item coordinates exist.
        if (listInputText06 != null && listInputText06.size() > 0) {
            mLineMatchingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    for (PointF point : mLineMatchingView.getLeftItemCoordinates()) {
                        Log.d("LeftItemCoordinate", "X: " + point.x + ", Y: " + point.y);
                    }
                    for (PointF point : mLineMatchingView.getRightItemCoordinates()) {
                        Log.d("RightItemCoordinate", "X: " + point.x + ", Y: " + point.y);
                    }

                    mLineMatchingView.generateAllLines();
                    // 检查结果是否正确
                    mLineMatchingView.checkResult();
                    // Global layout fires repeatedly, so the listener is removed to draw the
                    // restored lines only once.
                    mLineMatchingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
        }

        view.invalidate();
        return view;

    }

    /**
     * Builds the one-to-many view for the topic at the current topicIndex.
     */
    private View taskOneToManyConnections() throws JSONException {

        return baseTaskOneToManyConnections(mapExamOrientedInfoBean.get(topicIndex));
    }

}
