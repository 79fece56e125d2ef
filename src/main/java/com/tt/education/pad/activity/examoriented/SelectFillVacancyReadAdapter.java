/*
 * Lists the rows of a reading-style question, each row a nested four-column grid of choices plus a
 * blank, with optional header and footer views around them. Binding a row looks up its saved
 * choice and typed text in the answer list of ExamAnswerSheetActivity.instance for the current
 * topic, at slot indexPage10 - 1 and then at the row index. Choice clicks and text edits are not
 * graded here. They are passed on to the listeners set by the caller, with the row index rather
 * than the adapter position.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class SelectFillVacancyReadAdapter extends RecyclerView.Adapter<SelectFillVacancyReadAdapter.Holder> {
    private Context context;

    /**
     * Receives the row index and the chosen item index from a click in a nested grid.
     */
    private OnItemClickListener itemListener;//内部监听
    /**
     * Receives the full, untrimmed typed text and the row index after each edit.
     */
    private OnItemInputClickListener itemInputListener;//内部监听

    private List<SelectFillVacancyReadBean> list;

    private SelectFillVacancyReadItemAdapter selectFillVacancyReadItemAdapter;

    private int indexPage10;//当前小题的序号，从1开始

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * Both views are optional; when set, each takes one adapter position and is never bound to
     * list data.
     */
    private View mHeaderView;
    private View mFooterView;


    public SelectFillVacancyReadAdapter(Context context, List<SelectFillVacancyReadBean> list, int indexPage10) {
        this.context = context;
        this.list = list;
        this.indexPage10 = indexPage10;
    }

    //接口回调
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemListener = onItemClickListener;
    }

    //接口回调
    public void setOnItemInputClickListener(OnItemInputClickListener onItemInputClickListener) {
        itemInputListener = onItemInputClickListener;
    }

    //表示对其中一个位置监听到点击之后进行处理被监听的点击事件
    public interface OnItemClickListener {
        /**
         * position is the row index in list, and position2 is the item index within that row's
         * grid.
         */
        void onClick(View view, int position, int position2);
    }

    //表示对其中一个位置的输入内容变化进行处理
    public interface OnItemInputClickListener {
        void onClick(String text, int position);
    }

    @Override
    public int getItemCount() {
        // Adds one position for each header or footer present; for example, 5 rows with both give
        // 7.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header sits at position 0, so every row after it moves down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // Called after the field is set, so getItemCount already counts the footer and the last
        // index is the footer's position.
        notifyItemInserted(getItemCount() - 1);
    }


    //根据是否有HeaderView/FooterView以及所处位置返回item类型
    @Override
    public int getItemViewType(int position) {
        // Without a header or footer every position is a row; otherwise position 0 is the header
        // and the last position is the footer, each when present.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载HeaderView
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载FooterView
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public SelectFillVacancyReadAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the given views directly, and the Holder constructor
        // skips its view lookups for them.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new SelectFillVacancyReadAdapter.Holder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new SelectFillVacancyReadAdapter.Holder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_exam_oriented_task_select_fill_vacancy_question_read, parent, false);
        return new SelectFillVacancyReadAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(final SelectFillVacancyReadAdapter.Holder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof SelectFillVacancyReadAdapter.Holder) {
                // The row index is the adapter position less one when a header is present.
                final int row = mHeaderView != null ? position - 1 : position;
                // With a header, adapter position 1 maps to row 0.
                final SelectFillVacancyReadBean bean = list.get(row);
                Log.i("模块", list.size() + "");

                // This holder is not recycled, so the text watcher added below stays tied to this
                // row's EditText instead of moving to another row when views are reused.
                holder.setIsRecyclable(false);

                // A new nested adapter is made on each bind; the field keeps only the most
                // recently created one.
                selectFillVacancyReadItemAdapter = new SelectFillVacancyReadItemAdapter(context, bean.getListSelectFillVacancyBean());
                // The saved choice for this row comes from the answer list at slot indexPage10 -
                // 1, entry row.
                selectFillVacancyReadItemAdapter.selectedPosition = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(row).getItemSelectPosition();
                holder.rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.setAdapter(selectFillVacancyReadItemAdapter);
                // Wraps the nested click so the listener also learns which row it came from.
                selectFillVacancyReadItemAdapter.setOnItemClickListener((view, position2) -> {
                    if (null != itemListener) {
                        itemListener.onClick(view, row, position2);
                    }
                });

                // The bean's text is replaced by the saved answer before it is shown.
                bean.setInputText(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(row).getInputText10());
                // Text is set before the watcher is attached, so showing the saved text does not
                // report an edit.
                holder.et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text.setText(bean.getInputText());
                holder.et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (null != itemInputListener) {
                            itemInputListener.onClick(s.toString(), row);
                        }
                    }
                });
                // The tag holds the adapter position, which is one more than row when a header is
                // present.
                holder.et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text.setTag(position);
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply the positions.
        return i;
    }

    public class Holder extends RecyclerView.ViewHolder {
        RecyclerView rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read;
        EditText et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text;

        /**
         * Header and footer holders keep both fields null; only row layouts get the grid and the
         * EditText.
         */
        public Holder(View view) {
            super(view);
            //如果是headerview或者是footerview,直接返回
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }
            rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read = view.findViewById(R.id.rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read);
            rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.setNestedScrollingEnabled(false);
            rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.setLayoutManager(new GridLayoutManager(context, 4));

            int decorationCount = rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.getItemDecorationCount();
            if (decorationCount > 0) {
                rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.removeItemDecorationAt(0);
            }

            et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text = view.findViewById(R.id.et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text);

        }
    }
}
