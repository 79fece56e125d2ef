/*
 * Lists single-choice questions as rows, each row holding its own four-column grid of options. An
 * optional header view can come before the rows and an optional footer after them. getItemCount
 * and getItemViewType add one slot for each, and onBindViewHolder shifts the position back by one
 * when a header is set before reading the list. Each bound row gets a fresh option adapter. A
 * click in it is passed to the registered listener with the row position and that row adapter, so
 * the listener can update the row's options and redraw them.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class ExamOrientedTaskSingleChoiceQuestionReadAdapter extends RecyclerView.Adapter<ExamOrientedTaskSingleChoiceQuestionReadAdapter.Holder> {

    private Context context;
    private List<ExamOrientedTaskSingleChoiceQuestionReadBean> list;
    private ExamOrientedTaskSingleChoiceQuestionAdapter examOrientedTaskSingleChoiceQuestionAdapter;

    /**
     * Optional; clicks are dropped while it is null.
     */
    private OnItemClickListener itemListener;

    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param v            点击的视图
         * @param position     列表数据index
         * @param itemPosition 该item中列表数据index
         * @param adapter      item对应的adapter
         */
        void onClick(View v, int position, int itemPosition, ExamOrientedTaskSingleChoiceQuestionAdapter adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Null means no header; when set, this view itself becomes the item view at position 0.
     */
    private View mHeaderView;
    private View mFooterView;
    /**
     * These type values are checked in onCreateViewHolder and onBindViewHolder; header and footer
     * items are never bound to list data.
     */
    public static final int TYPE_NORMAL = 2;//普通显示布局，也就是RecyclerView中item的布局
    public static final int TYPE_HEADER = 0;//头布局
    public static final int TYPE_FOOTER = 1;//脚布局


    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the header as a new item at position 0, after which every list row sits one
        // position later.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // This runs after the field is set, so getItemCount already includes the footer; e.g.
        // three rows and no header give a count of 4, and the insert is reported at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header or footer, every position is a list row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == 0) {
            //头部View
            if (mHeaderView != null) {
                return TYPE_HEADER;
            }
        }

        // The last position is the footer only when one is set; otherwise it is an ordinary row.
        if (position == getItemCount() - 1) {
            //底部View
            if (mFooterView != null) {
                return TYPE_FOOTER;
            }
        }

        return TYPE_NORMAL;
    }

    @Override
    public ExamOrientedTaskSingleChoiceQuestionReadAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 如果有头部View且为头部类型,直接返回headerView
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // Header and footer get a Holder wrapped around the supplied view rather than an
            // inflated row.
            return new Holder(mHeaderView);
        }

        // 如果有底部View且为底部类型,直接返回footView
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_single_choice_question_read, parent, false);
        Holder vh = new Holder(v);
        return vh;
    }


    public class Holder extends RecyclerView.ViewHolder {
        /**
         * Null for header and footer holders, since the constructor returns before looking it up.
         */
        RecyclerView rlv_item_list_exam_oriented_task_single_choice_question_read_list;

        public Holder(View itemView) {
            super(itemView);
            // Compared by identity, so the header and footer fields must already be set when their
            // holders are created.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rlv_item_list_exam_oriented_task_single_choice_question_read_list = itemView.findViewById(R.id.rlv_item_list_exam_oriented_task_single_choice_question_read_list);
            rlv_item_list_exam_oriented_task_single_choice_question_read_list.setNestedScrollingEnabled(false);
            // Four options per grid row, matching the single-question fragment.
            rlv_item_list_exam_oriented_task_single_choice_question_read_list.setLayoutManager(new GridLayoutManager(context, 4));
            if (rlv_item_list_exam_oriented_task_single_choice_question_read_list.getItemDecorationCount() > 0) {
                rlv_item_list_exam_oriented_task_single_choice_question_read_list.removeItemDecorationAt(0);//去除掉分割线
            }

        }

    }

    private int indexPage;//第几页

    public ExamOrientedTaskSingleChoiceQuestionReadAdapter(Context context, List<ExamOrientedTaskSingleChoiceQuestionReadBean> list, int indexPage) {
        this.context = context;
        this.list = list;
        this.indexPage = indexPage;
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        //进行判断显示类型，来创建返回不同的View
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // Subtracts one when a header is set, so position 1 reads list item 0; a footer
                // needs no shift because it comes after all rows.
                final ExamOrientedTaskSingleChoiceQuestionReadBean singleBean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", "" + list.size());
                // With recycling turned off, each row's holder keeps the grid adapter set here and
                // is not reused for another row.
                holder.setIsRecyclable(false);
                // A new option adapter is made on every bind; the field keeps only the most
                // recently bound one.
                final ExamOrientedTaskSingleChoiceQuestionAdapter rowAdapter = new ExamOrientedTaskSingleChoiceQuestionAdapter(context, singleBean.getAnswerContent());
                examOrientedTaskSingleChoiceQuestionAdapter = rowAdapter;
                holder.rlv_item_list_exam_oriented_task_single_choice_question_read_list.setAdapter(rowAdapter);
                // position is captured from this bind and is the adapter position, which equals
                // the list index only when no header is set.
                rowAdapter.setOnItemClickListener((view, itemPosition) -> {
                    if (itemListener != null) {
                        itemListener.onClick(view, position, itemPosition, rowAdapter);
                    }
                });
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
        // Adds one slot per header or footer; e.g. five rows with both give 7.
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

    @Override
    public long getItemId(int position) {
        return position;
    }

}
