/*
 * Lists groups of blanks, where each outer row holds a nested RecyclerView whose items are the
 * blanks parsed from that row's hand list. On bind, the hand list is turned into
 * FillInTheBlanksQuestionBean objects and saved answers from ExamAnswerSheetActivity.instance are
 * copied into them. The saved answer list is also created, or rebuilt to the hand list's length,
 * when needed. Edits reported by the inner ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter
 * are passed on through OnItemInputClickListener with the outer row position added, and the
 * listener's owner stores them.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 填空题 适配器，每一项包含一组填空
 */
public class ExamOrientedTaskFillInTheBlanksQuestionReadAdapter extends RecyclerView.Adapter<ExamOrientedTaskFillInTheBlanksQuestionReadAdapter.Holder> {
    private List<FillInTheBlanksQuestionReadBean> list;
    private Context context;
    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * 1-based page number; minus one it indexes getListMyAnswerList for the current topic.
     */
    private int indexPage;

    /**
     * Both fields are overwritten on every bind; each row's inner adapter keeps its own bean list.
     */
    private List<FillInTheBlanksQuestionBean> listFillInTheBlanksQuestionBean;
    private ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter examOrientedTaskFillInTheBlanksQuestionReadItemAdapter;

    public ExamOrientedTaskFillInTheBlanksQuestionReadAdapter(Context context, List<FillInTheBlanksQuestionReadBean> list, int indexPage) {
        this.context = context;
        this.list = list;
        this.indexPage = indexPage;
    }

    //把RecyclerView遍布的控件点击事件，暴露到Activity等页面，不在Adapter中写复杂的逻辑

    /**
     * 输入框修改内容，返回内容
     */
    public interface OnItemInputClickListener {
        /**
         * numberInputText and index06 come from the inner adapter, and positionholder is the outer
         * row's adapter position.
         */
        void onClick(String numberInputText, int positionholder, int index06);
    }

    private OnItemInputClickListener itemInputListener;

    public void setOnItemInputClickListener(OnItemInputClickListener itemInputListener) {
        this.itemInputListener = itemInputListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer, so this is its final position.
        notifyItemInserted(getItemCount() - 1);
    }

    //Item的类型
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个 位置，并且 加入了header
            return TYPE_HEADER;
        }
        // Footer is the last position only when one is set; all positions between header and
        // footer are rows.
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个，并且 加入了Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_fill_in_the_blanks_question_read, parent, false);
        return new Holder(layout);
    }

    //设置holder的内容
    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        //如果是header或Footer不显示，不写这个方法也是可以的，
        if (getItemViewType(position) == TYPE_NORMAL) {
            //如果是一般的item 则正常显示
            if (holder instanceof Holder) {
                // The bean index is the adapter position as it stands.
                final FillInTheBlanksQuestionReadBean bean = list.get(position);
                Log.i("模块", list.size() + "");
                // Rows are never recycled, so each keeps the inner adapter and callback bound
                // here.
                holder.setIsRecyclable(false); //防止复用时的下标错乱
                //填空题json解析为集合
                listFillInTheBlanksQuestionBean = new ArrayList<>();
                // Each hand-list entry is read as a Map with "hand" and "score" keys, both
                // trimmed. Blanks are numbered from "1" and start with empty input text, so two
                // entries give beans "1" and "2".
                for (int i = 0; i < Tools.getList(bean.getHandList()).size(); i++) {
                    FillInTheBlanksQuestionBean fillInTheBlanksQuestionBean = new FillInTheBlanksQuestionBean(i + 1 + "", ((Map) Tools.getList(bean.getHandList()).get(i)).get("hand").toString().trim(), ((Map) Tools.getList(bean.getHandList()).get(i)).get("score").toString().trim(), "");
                    listFillInTheBlanksQuestionBean.add(fillInTheBlanksQuestionBean);
                }
                //赋值用户答案
                List<String> listInputText06 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(position).getListInputText06();
                if (listInputText06 != null && listInputText06.size() > 0) {
                    for (int i = 0; i < listInputText06.size(); i++) {
                        // Finding an empty entry replaces the saved list with one slot per
                        // hand-list entry, keeping saved values at matching indexes and padding
                        // with "": saved ["a", ""] with 3 blanks becomes ["a", "", ""]. The loop
                        // keeps reading the old list.
                        if ("".equals(listInputText06.get(i))) {
                            List<String> listIntputText = new ArrayList<>();
                            for (int j = 0; j < Tools.getList(bean.getHandList().toString().trim()).size(); j++) {
                                listIntputText.add(j < listInputText06.size() ? listInputText06.get(j) : "");
                            }
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(position).setListInputText06(listIntputText);
                        } else {
                            // A non-empty saved answer is copied into the bean at the same index.
                            listFillInTheBlanksQuestionBean.get(i).setInputText(listInputText06.get(i));
                        }
                    }
                } else {
                    // With nothing saved, one empty string per blank is stored so later writes by
                    // blank index have a slot.
                    List<String> listIntputText = new ArrayList<>();
                    for (int i = 0; i < Tools.getList(bean.getHandList().toString().trim()).size(); i++) {
                        listIntputText.add("");
                    }
                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(position).setListInputText06(listIntputText);
                }
                //RecyclerView适配器
                examOrientedTaskFillInTheBlanksQuestionReadItemAdapter = new ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter(context, listFillInTheBlanksQuestionBean);
                holder.rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.setAdapter(examOrientedTaskFillInTheBlanksQuestionReadItemAdapter);
                //回调RecyclerView item中EditText的输入内容
                examOrientedTaskFillInTheBlanksQuestionReadItemAdapter.setOnItemInputClickListener((numberInputText, index06) -> {
                    if (itemInputListener != null) {
                        itemInputListener.onClick(numberInputText, position, index06);
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
        }
    }

    @Override
    public int getItemCount() {
        // Count is the number of rows plus one for each of header and footer present.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        }
        return list.size() + 2;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply adapter positions.
        return position;
    }

    /**
     * For header and footer views the constructor returns early, leaving the inner list null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RecyclerView rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list;

        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list = itemView.findViewById(R.id.rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list);
            // The inner list does not scroll on its own, is laid out vertically, and has its first
            // decoration removed if there is one.
            rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.setNestedScrollingEnabled(false);
            rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            if (rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.getItemDecorationCount() > 0) {
                rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.removeItemDecorationAt(0);
            }
        }
    }

}
