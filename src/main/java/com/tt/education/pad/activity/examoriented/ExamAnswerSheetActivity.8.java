package com.tt.education.pad.activity.examoriented;
import android.content.ClipData;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    public int topicIndex=0;
    public Map<Integer,ExamOrientedInfoBean> mapExamOrientedInfoBean=new HashMap<>();
    private Map<Integer,Float> mapEachMinorScore=new LinkedHashMap<>();
    /**
     * Builds the drag-sort question: a 5-column grid of letters on top and a 4-column grid of
     * answer slots below. getAnswer() holds JSON nested twice. Its inner "answer" object gives
     * "answerContent", the letters, and "list", one entry per slot with "option" and "score".
     */
    public View baseTaskDragSortQuestion(ExamOrientedInfoBean examOrientedInfoBean){
        View v = View.inflate(this, R.layout.task_drag_sort_question, null);

        // 获取控件
        TextView orderNumber = v.findViewById(R.id.tv_task_drag_sort_question_order_num);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        RecyclerView recyclerViewIndex = v.findViewById(R.id.indexRecyclerView);

        // 设置网格布局管理器，上方5列，下方4列
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerViewIndex.setLayoutManager(new GridLayoutManager(this, 4));

        // 获取题目字母选择数据
        List<DragSortQuestionBean> strings = new ArrayList<>();
        Map mapTitle = Tools.getMap(examOrientedInfoBean.getAnswer());

        orderNumber.setText(examOrientedInfoBean.getOrderNum());

        Map mapOption = Tools.getMap(mapTitle.get("answer").toString().trim());
        List<String> sT = Tools.getListStr(mapOption.get("answerContent").toString().trim());
        List maps = Tools.getList(mapOption.get("list").toString().trim());
        // Only the first entry of getMyAnswerList() is read and written, here and in every
        // listener below.
        List<DragSortQuestionBean> listMyAnswer = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListTop04_05();
        // A saved top list restores which letters were already used; otherwise a fresh list is
        // built with every letter unselected.
        if(listMyAnswer!=null&&listMyAnswer.size()>0){
            strings=listMyAnswer;

        }else {
            for (int i = 0; i < sT.size(); i++) {
                String s = sT.get(i);
                strings.add(new DragSortQuestionBean(s,false));
            }
            // The new list is stored at once, so the next build of this topic takes the restore
            // branch above.
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListTop04_05(strings);
        }
        // 创建一个适配器并设置给 RecyclerView
        DragSortQuestionTopAdapter adapter = new DragSortQuestionTopAdapter(strings, (letter, isSelected,listCharacter) -> {
            /**
             * 这里相当于一个回调，获取到点击的值重新调整顺序
             */
            Log.e("恢复到原来为止的删除的项",letter);
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListTop04_05(listCharacter);//每次操作数据重新赋值
        });

        recyclerView.setAdapter(adapter);
        List<String> answers = new ArrayList<>();
        List<String> listB05 = new ArrayList<>();
        // This field is replaced on every build, so it always belongs to the latest drag-sort
        // view. It holds one entry per slot, null meaning empty.
        listMyAnswer04_05Str=new ArrayList<>();
        float mapEachMinorScore2=0;//计算每个小项的总分
        // 初始化数据
        for (int i = 0; i < maps.size(); i++) {
            answers.add(((Map) maps.get(i)).get("option").toString().trim());
            listB05.add(null); // 初始值为空
            listMyAnswer04_05Str.add(null); // 初始值为空
            // Sums the scores of all slots for this topic; slot scores 2, 3 and 5 give 10.
            mapEachMinorScore2+=Float.parseFloat(((Map) maps.get(i)).get("score").toString().trim());//计算每个分值总分
        }
        mapEachMinorScore.put(topicIndex,mapEachMinorScore2);
        List<String> listBottom04_05 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListBottom04_05();

        if(listBottom04_05!=null&&listBottom04_05.size()>0){
            //判断集合里的数据是否都为空
            if (Collections.frequency(listBottom04_05, null) == listBottom04_05.size()) {
                /**
                 *全为空了
                 */
                score04_05.put(topicIndex,0f);
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(listB05);

            } else {
                /**
                 *部分不为空
                 */
                listMyAnswer04_05Str=listBottom04_05;
                // The running score is taken from the saved myScore only when it is not empty.
                if(!"".equals(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyScore())){
                    score04_05.put(topicIndex,Float.valueOf(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyScore()));
                }
                listB05 = listBottom04_05;

            }
        }else {
            score04_05.put(topicIndex,0f);
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(listB05);
        }
        // 设置适配器 创建一个适配器并设置给 RecyclerView
        DragSortQuestionBottomAdapter dragSortQuestionBottomAdapter = new DragSortQuestionBottomAdapter(listB05);
        dragSortQuestionBottomAdapter.setAnswerListener(new DragSortQuestionBottomAdapter.OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged(int position, String newValue, String oldValue) {
                /**
                 *隐藏新放入的字母，恢复被替换的字母
                 */
                    adapter.hideLetter(newValue);
                if(oldValue!=null){
                        adapter.showLetter(oldValue);
                }
                if (answers.size()==0){

                    for (int i = 0; i < maps.size(); i++) {
                        String trim = ((Map) maps.get(i)).get("option").toString().trim();

                        answers.add(trim);
                    }

                }
                // 处理回答改变事件
                boolean isMatch = newValue.equals(answers.get(position));

                String result = isMatch ? "回答正确!" : "回答错误!";
                Log.e("回答：",result);
               // A correct letter adds that slot's score. A wrong letter that replaces a correct
               // one takes the slot's score back; with slot score 2, the total drops by 2.
               if(isMatch){
                   score04_05.put(topicIndex,score04_05.get(topicIndex)+Float.parseFloat(((Map) maps.get(position)).get("score").toString().trim()));//存储所有分值;
               }else if (oldValue != null) {
                   // 被替换的旧值原本正确时，扣回该项分值
                   String options = answers.get(position);
                   if(oldValue.equals(options)){
                       score04_05.put(topicIndex,score04_05.get(topicIndex)-Float.parseFloat(((Map) maps.get(position)).get("score").toString().trim()));//存储所有分值
                   }
                }
                listMyAnswer04_05Str.set(position, newValue); // 更新字符串列表
                listExamAnswerJsonBean.get(topicIndex).setScore(String.valueOf(score04_05.get(topicIndex)));

                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score04_05.get(topicIndex)));
                // Joins the slot values with commas. An empty-string entry is skipped unless it is
                // the last one, so ["A","","C"] gives "A,C".
                String s0= "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {

                    if (i == listMyAnswer04_05Str.size() - 1) {
                        s0 += listMyAnswer04_05Str.get(i) ;
                    } else {
                        if(!"".equals(listMyAnswer04_05Str.get(i))){
                            s0 += listMyAnswer04_05Str.get(i) + ",";
                        }

                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(s0);
                    List<String> listg = new ArrayList<>();
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if("".equals(listMyAnswer04_05Str.get(i))){
                        listg.add(null);
                    }else {
                        listg.add(listMyAnswer04_05Str.get(i));
                    }
                }

                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(listg);

            }

            @Override
            public void onAnswerCleared(int position, String oldValue) {
                // 处理回答清除事件
                adapter.showLetter(oldValue);
                if (answers.size()==0){
                    for (int i = 0; i < maps.size(); i++) {

                        String trim = ((Map) maps.get(i)).get("option").toString().trim();
                        answers.add(trim);


                    }
                }
                // Score is subtracted only when the cleared letter was the correct one for this
                // slot.
                if (oldValue.equals(answers.get(position))) {
                    String oldValue1 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer();
                    String[] split = oldValue1.split(",");
                    List<String> list0 = new ArrayList<>(Arrays.asList(split));
                    //删除指定选项
                    list0.remove(answers.get(position));
                    String joinedString = TextUtils.join(",", list0);
                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(joinedString);

                    score04_05.put(topicIndex,score04_05.get(topicIndex)-Float.parseFloat(((Map) maps.get(position)).get("score").toString().trim()));//存储所有分值;
                }
                listMyAnswer04_05Str.set(position, null); // 更新字符串列表
                listExamAnswerJsonBean.get(topicIndex).setScore(String.valueOf(score04_05.get(topicIndex)));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score04_05.get(topicIndex)));

                String s0 = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {

                    if (i == listMyAnswer04_05Str.size() - 1) {
                        s0 += listMyAnswer04_05Str.get(i) ;
                    } else {
                        if(!"".equals(listMyAnswer04_05Str.get(i))) {
                            s0 += listMyAnswer04_05Str.get(i) + ",";
                        }
                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(s0);

                // Clears the slot in the saved list in place, so it stays null for the next
                // restore.
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListBottom04_05().set(position, null);

            }
        });

        recyclerViewIndex.setAdapter(dragSortQuestionBottomAdapter);

        // 设置拖动监听器
        recyclerViewIndex.setOnDragListener(new View.OnDragListener() {
            private Rect rect = new Rect(); // 用于存储视图的矩形边界
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    // Returning true here is needed to keep getting events for this drag,
                    // including ACTION_DROP.
                    case DragEvent.ACTION_DRAG_STARTED:
                        // 开始拖动时，返回true表示拖动事件可以处理
                        return true;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED:
                        return true;
                    case DragEvent.ACTION_DROP:
                        // 放下时，获取ClipData中的文本
                        ClipData clipData = event.getClipData();
                        if (clipData != null) {
                            // The dragged letter travels as the text of the first clip item.
                            String droppedText = clipData.getItemAt(0).getText().toString();

                            // 通过视图的位置找到对应的 ViewHolder 的索引
                            RecyclerView rv = (RecyclerView) v;
                            float touchX = event.getX();
                            float touchY = event.getY();

                            // 尝试使用 findChildViewUnder 方法查找子视图
                            View childUnderTouch = rv.findChildViewUnder(touchX, touchY);
                            // If no child is found at the drop point, each child's hit rectangle
                            // is checked as a fallback.
                            if (childUnderTouch == null) {
                                // 如果 findChildViewUnder 没有找到子视图，使用 getHitRect 方法检查每个子视图的矩形边界
                                for (int i = 0; i < rv.getChildCount(); i++) {
                                    View child = rv.getChildAt(i);
                                    child.getHitRect(rect);
                                    if (rect.contains((int) touchX, (int) touchY)) {
                                        childUnderTouch = child;
                                        break;
                                    }
                                }
                            }

                            if (childUnderTouch != null) {
                                int position = rv.getChildAdapterPosition(childUnderTouch);
                                // NO_POSITION means the view is not bound to an adapter item, so
                                // the drop is ignored.
                                if (position != RecyclerView.NO_POSITION) {
                                    // 使用 adapter 的方法更新该位置的内容
                                    dragSortQuestionBottomAdapter.setAnswer(position, droppedText);
                                }
                            }
                        }
                        return true;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // 拖动结束时，调用invalidate()来刷新视图
                        v.invalidate();
                        return true;
                    default:
                        break;
                }
                return true;
            }
        });
        return v;
    }
    /**
     * Running score per topic index, changed each time a slot is filled, replaced or cleared.
     */
    Map<Integer,Float> score04_05=new LinkedHashMap<>();
    List<String> listMyAnswer04_05Str;
    /**
     * 填空分类题视图
     * */
    private View taskFillVacancyClassification() throws JSONException {

        // Builds the view for whichever topic topicIndex points at when this is called.
        return  baseTaskFillVacancyClassification(mapExamOrientedInfoBean.get(topicIndex));
    }
}
