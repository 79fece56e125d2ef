/*
 * Binds a list of question-number entries for a dialog's RecyclerView, with an optional header
 * view at position 0 and an optional footer view at the last position. Each normal row shows the
 * entry's order number, is coloured by its completion flag, and gets its outer layout highlighted
 * when its question id equals the id given at construction. Taps on a number are passed to an
 * OnItemClickListener with the adapter position. getItemCount, getItemViewType and
 * onBindViewHolder each shift positions according to whether a header or footer is present, so any
 * change to one must be matched in the others.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class ExamOrientedQuestionListChildDialogAdapter extends RecyclerView.Adapter<ExamOrientedQuestionListChildDialogAdapter.Holder> {

    /**
     * getItemViewType returns the header and footer types only when the matching view has been
     * set.
     */
    public static final int TYPE_HEADER = 0;    //说明是带有Header的
    public static final int TYPE_FOOTER = 1;    //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;    //说明是不带有header和footer的

    private List<ExamOrientedQuestionListDialogChildBean> list;
    private Context context;

    private View mHeaderView;
    private View mFooterView;

    /**
     * Each row's question id is compared with this value to pick the highlighted entry. It must
     * not be null, because equals is called on it.
     */
    private String questionId;

    public ExamOrientedQuestionListChildDialogAdapter(Context context, List<ExamOrientedQuestionListDialogChildBean> list, String questionId) {
        this.context = context;
        this.list = list;
        this.questionId = questionId;
    }

    private OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a new row at the top so RecyclerView shifts the existing rows down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so getItemCount() - 1 is the footer's
        // position. For example, with 5 entries and no header the count is 6, and position 5 is
        // reported as inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        // Position 0 is the header only when a header view is set. Otherwise it falls through and
        // can become a normal row.
        if (position == 0){
            //第一个item应该加载Header
            if(mHeaderView != null){
                return TYPE_HEADER;
            }
        }
        // For example, with 3 entries plus a header and a footer the count is 5, so position 4 is
        // the footer.
        if (position == getItemCount()-1){
            //最后一个,应该加载Footer
            if(mFooterView != null){
                return TYPE_FOOTER;
            }

        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer are single view instances, used as the item view of their holders.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_question_list_dialog_child, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL){
            if (holder instanceof Holder) {
                // With a header, every adapter position is one past its list index; position 3
                // reads list item 2, for example. The footer sits after the list, so it needs no
                // offset.
                ExamOrientedQuestionListDialogChildBean itemBean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", list.size() + "");
                //加载每行的数据链表
                holder.setIsRecyclable(false);
                holder.tv_item_list_exam_oriented_question_list_dialog_child_text.setText(itemBean.getOrderNum());

                // A completion flag of "0" or "1" sets the colours. Any other value leaves the
                // layout's default text colour and background.
                if("0".equals(itemBean.getIsComplete())){//未完成
                    holder.tv_item_list_exam_oriented_question_list_dialog_child_text.setTextColor(context.getResources().getColor(R.color.gray_9a9fae));
                    holder.tv_item_list_exam_oriented_question_list_dialog_child_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_bec4d6_with_white_ffffff_18dp));

                }else if("1".equals(itemBean.getIsComplete())){//完成
                    holder.tv_item_list_exam_oriented_question_list_dialog_child_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                    holder.tv_item_list_exam_oriented_question_list_dialog_child_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ff67c23a_18dp));

                }

                // Only the entry whose question id matches the constructor's questionId gets the
                // highlight. All other rows have their background cleared.
                if(questionId.equals(itemBean.getQuestionId())){//选择
                    holder.rl_item_list_exam_oriented_question_list_dialog_child_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_yellow_fffadc00_with_achromatic_18dp));

                }else{
                    holder.rl_item_list_exam_oriented_question_list_dialog_child_text.setBackground(null);

                }

                // The listener receives the adapter position captured at bind time. When a header
                // is present, this is one more than the list index.
                holder.tv_item_list_exam_oriented_question_list_dialog_child_text.setOnClickListener(view -> {
                    if(itemListener!=null){
                        itemListener.onClick(view,position);
                    }
                });

            }

        }else if(getItemViewType(position) == TYPE_HEADER){
            // Header rows need no binding. Footer rows also fall through this chain without doing
            // anything.
            return;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus one for each of the header and footer that is set.
        if (mHeaderView == null && mFooterView == null){
            return list.size();
        } else if (mHeaderView == null && mFooterView != null){
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null){
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item_list_exam_oriented_question_list_dialog_child_text;
        TextView tv_item_list_exam_oriented_question_list_dialog_child_text;

        public Holder(View itemView) {
            super(itemView);

            // Header and footer holders skip the view lookups, so their two child fields stay
            // null. Only normal rows ever read those fields.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }

            rl_item_list_exam_oriented_question_list_dialog_child_text = itemView.findViewById(R.id.rl_item_list_exam_oriented_question_list_dialog_child_text);
            tv_item_list_exam_oriented_question_list_dialog_child_text = itemView.findViewById(R.id.tv_item_list_exam_oriented_question_list_dialog_child_text);
        }
    }

    /**
     * Receives the tapped number view and its adapter position.
     */
    public interface OnItemClickListener{
        void onClick(View v, int position);

    }

}
