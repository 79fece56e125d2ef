/*
 * RecyclerView adapter that lists single-choice options as tappable rows, with an optional header
 * view first and footer view last. getItemCount adds one slot for each extra view that is set.
 * getItemViewType marks the first and last slots as header or footer when present, and
 * onBindViewHolder maps adapter positions back to list indexes. Row styling comes only from each
 * bean's isSelect flag, and a tap reports the list index to the listener and then rebinds every
 * row.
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

public class ExamOrientedTaskSingleChoiceQuestionAdapter extends RecyclerView.Adapter<ExamOrientedTaskSingleChoiceQuestionAdapter.Holder> {

    /**
     * Option beans only, without the header and footer. When a header is set, list indexes are one
     * lower than adapter positions.
     */
    private List<SingleChoiceQuestionBean> list;
    private Context context;
    //点击事件监听及接口
    private OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    //构造函数
    public ExamOrientedTaskSingleChoiceQuestionAdapter(Context context, List<SingleChoiceQuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    //头布局
    private View mHeaderView;
    public View getHeaderView() {
        return mHeaderView;
    }
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Notifying an insert at position 0 tells the RecyclerView that the existing rows moved
        // down by one.
        notifyItemInserted(0);
    }

    //脚布局
    private View mFooterView;
    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so getItemCount()-1 is its slot at the
        // end.
        notifyItemInserted(getItemCount()-1);
    }

    //定义3个不同的ViewType
    public static final int TYPE_HEADER = 0; //头布局类型
    public static final int TYPE_FOOTER = 1; //脚布局类型
    public static final int TYPE_NORMAL = 2; //正常布局类型

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position is the footer, each only when set. For
        // example, 3 options with both set give a count of 5, with positions 0 and 4 as the extra
        // views.
        if(mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if(position == 0){
            if(mHeaderView != null)
                return TYPE_HEADER;
        }
        if(position == getItemCount()-1){
            if(mFooterView != null)
                return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types are compared as the literals 0 and 1, which equal TYPE_HEADER and
        // TYPE_FOOTER. Header and footer holders wrap the given views instead of inflating a row.
        if(null != mHeaderView &&  viewType == 0){
            return new Holder(mHeaderView);
        }

        if(null != mFooterView &&  viewType == 1){
            return new Holder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_single_choice_question,parent, false);
        return new Holder(view);
    }

    /**
     * Written by taps and setSelectedPosition but never read when binding, so it does not affect
     * how rows look.
     */
    public int selectedPosition = -1;

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        if(getItemViewType(position) == TYPE_NORMAL){
            if (holder instanceof Holder){

                // Removes the header slot: with a header, adapter position 1 is list index 0.
                final int itemPosition = mHeaderView == null ? position : position - 1;
                final SingleChoiceQuestionBean singleChoiceQuestionBean = list.get(itemPosition);
                Log.i("模块",""+list.size());
                // The holder is kept out of recycling, so its styling is never carried over to
                // another row.
                holder.setIsRecyclable(false);
                holder.tv_item_list_exam_oriented_task_single_choice_question_text.setText(singleChoiceQuestionBean.getText());

                // isSelect "0" draws the gray style and "1" the blue style; any other value leaves
                // the row as inflated.
                if("0".equals(singleChoiceQuestionBean.getIsSelect())){
                    holder.rl_item_list_exam_oriented_task_single_choice_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setTextColor(context.getResources().getColor(R.color.gray_999999));
                }else if("1".equals(singleChoiceQuestionBean.getIsSelect())){
                    holder.rl_item_list_exam_oriented_task_single_choice_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                }

                holder.tv_item_list_exam_oriented_task_single_choice_question_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener set, tapping an option's text does nothing, not even
                        // updating the selection.
                        if (itemListener != null){
                            //recyclerView的点击监听事件
                            itemListener.onClick(holder.tv_item_list_exam_oriented_task_single_choice_question_text,itemPosition);
                            // The listener runs before the full rebind, so any changes it makes to
                            // the beans appear in the refreshed rows.
                            selectedPosition = itemPosition;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }else if(getItemViewType(position) == TYPE_HEADER){
            // Header and footer rows are supplied ready-made and need no binding.
            return;
        }else{
            return;
        }
    }

    @Override
    public int getItemCount() {
        // One slot for each option, plus one for each extra view that is set; for example, 4
        // options with only a footer give 5.
        if(mHeaderView == null && mFooterView == null){
            return list.size();
        }else if(mHeaderView == null && mFooterView != null){
            return list.size() + 1;
        }else if(mHeaderView != null && mFooterView == null){
            return list.size() + 1;
        }else{
            return list.size() + 2;
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item_list_exam_oriented_task_single_choice_question_layout;
        TextView tv_item_list_exam_oriented_task_single_choice_question_text;

        public Holder(View itemView) {
            super(itemView);

            //脚布局和头布局直接返回
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }

            // Only normal rows reach these lookups, so header and footer holders keep both fields
            // null.
            rl_item_list_exam_oriented_task_single_choice_question_layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_list_exam_oriented_task_single_choice_question_layout);
            tv_item_list_exam_oriented_task_single_choice_question_text = (TextView) itemView.findViewById(R.id.tv_item_list_exam_oriented_task_single_choice_question_text);
        }
    }
}
