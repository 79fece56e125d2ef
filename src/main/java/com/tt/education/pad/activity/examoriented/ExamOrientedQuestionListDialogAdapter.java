/*
 * Shows a vertical list of modules for a question-list dialog, each row holding a title and a
 * nested four-column grid of that module's child items, with an optional header view at position 0
 * and an optional footer view at the last position. getItemCount and getItemViewType both depend
 * on whether mHeaderView and mFooterView are set, and onBindViewHolder shifts positions by one
 * when a header exists so they match list indices. Each bound row builds a fresh
 * ExamOrientedQuestionListChildDialogAdapter and forwards its clicks to the single
 * OnItemClickListener with both the row position and the child position.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class ExamOrientedQuestionListDialogAdapter extends RecyclerView.Adapter<ExamOrientedQuestionListDialogAdapter.Holder> {
    private Context context;
    private List<ExamOrientedQuestionListDialogBean> list;
    private List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean;
    /**
     * Holds only the adapter built by the most recent bind; each row's grid keeps its own
     * instance.
     */
    private ExamOrientedQuestionListChildDialogAdapter examOrientedQuestionListChildDialogAdapter;
    /**
     * Passed unchanged to every child adapter built in onBindViewHolder.
     */
    private String questionId;

    public ExamOrientedQuestionListDialogAdapter(Context context, List<ExamOrientedQuestionListDialogBean> list, String questionId) {
        this.context = context;
        this.list = list;
        this.questionId = questionId;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header occupies position 0, so inserting there shifts every data row down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first, so getItemCount already counts the footer and getItemCount() - 1
        // is its slot; with 3 modules and a header that is position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view, every position is a normal row; otherwise position 0 goes to
        // the header and the last position goes to the footer, each only when it is set.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer views are used directly as item views, so they are wrapped in a
        // holder instead of being inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_question_list_dialog, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, position 1 maps to list index 0; a footer needs no shift because
                // it comes after all data rows.
                ExamOrientedQuestionListDialogBean bean = list.get(mHeaderView == null ? position : position - 1);
                holder.tv_item_list_exam_oriented_question_list_dialog_title.setText(bean.getModuleName());
                listExamOrientedQuestionListDialogChildBean = bean.getListExamOrientedQuestionListDialogChildBean();
                // For a null or empty child list, the nested grid's adapter is cleared.
                if (listExamOrientedQuestionListDialogChildBean != null && listExamOrientedQuestionListDialogChildBean.size() > 0) {
                    // A new child adapter is built on every bind, so a recycled row never keeps a
                    // previous module's child list.
                    examOrientedQuestionListChildDialogAdapter = new ExamOrientedQuestionListChildDialogAdapter(context, listExamOrientedQuestionListDialogChildBean, questionId);
                    holder.rlv_item_list_exam_oriented_question_list_dialog_list.setAdapter(examOrientedQuestionListChildDialogAdapter);
                    // The lambda reads the outer position at click time and passes it with the
                    // child's position.
                    examOrientedQuestionListChildDialogAdapter.setOnItemClickListener((view, pos) -> {
                        int current = holder.getAdapterPosition();
                        // Clicks are dropped while the row reports NO_POSITION, for example while
                        // it is being removed.
                        if (listener != null && current != RecyclerView.NO_POSITION) {
                            listener.onClick(view, current, pos);
                        }
                    });
                } else {
                    holder.rlv_item_list_exam_oriented_question_list_dialog_list.setAdapter(null);
                }
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for each of the header and the footer; for 5 modules with both
        // set, this returns 7.
        if (null == mHeaderView && null == mFooterView) {
            return list.size();
        } else if (null == mHeaderView && null != mFooterView) {
            return list.size() + 1;
        } else if (null != mHeaderView && null == mFooterView) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when it moves.
        return position;
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_item_list_exam_oriented_question_list_dialog_title;
        RecyclerView rlv_item_list_exam_oriented_question_list_dialog_list;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer views have no row widgets, so their holders leave both fields
            // null.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_item_list_exam_oriented_question_list_dialog_title = (TextView) itemView.findViewById(R.id.tv_item_list_exam_oriented_question_list_dialog_title);
            rlv_item_list_exam_oriented_question_list_dialog_list = (RecyclerView) itemView.findViewById(R.id.rlv_item_list_exam_oriented_question_list_dialog_list);
            // With nested scrolling off, the inner grid leaves scrolling to the outer list.
            rlv_item_list_exam_oriented_question_list_dialog_list.setNestedScrollingEnabled(false);
            // Four child items per grid row.
            rlv_item_list_exam_oriented_question_list_dialog_list.setLayoutManager(new GridLayoutManager(context, 4));
            if (rlv_item_list_exam_oriented_question_list_dialog_list.getItemDecorationCount() > 0) {
                rlv_item_list_exam_oriented_question_list_dialog_list.removeItemDecorationAt(0);
            }
        }
    }

    //添加点击事件接口
    public interface OnItemClickListener {
        /**
         * position is the module row's adapter position, header offset included; positon2 is the
         * position the child adapter reports for the clicked item.
         */
        void onClick(View view, int position, int positon2);
    }
}
