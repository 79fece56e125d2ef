/*
 * Backs a RecyclerView of single-choice options, each row a text view whose colours follow the
 * bean's isSelect flag ("0" gray, "1" blue). An optional header and footer View can be added; they
 * take the first and last adapter positions and are wrapped in plain holders with no data bound.
 * getItemCount and getItemViewType both work out those slots from whether mHeaderView and
 * mFooterView are null. A tap on an option's text reports the view and position to the registered
 * OnItemClickListener and then rebinds every row.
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

public class ExamOrientedTaskSingleChoiceQuestionReadItemAdapter extends RecyclerView.Adapter<ExamOrientedTaskSingleChoiceQuestionReadItemAdapter.Holder> {

    private Context context;
    private List<SingleChoiceQuestionBean> list;

    /**
     * Last tapped position, written only by the row click handler; -1 until a row has been tapped.
     */
    private int selectedPosition = -1;

    public ExamOrientedTaskSingleChoiceQuestionReadItemAdapter(Context context, List<SingleChoiceQuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stays null until setOnItemClickListener is called; while it is null, taps on rows do nothing
     * at all.
     */
    private OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }

    //头部View
    private View mHeaderView;
    //尾部View
    private View mFooterView;
    //设置头部View
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        // The header always takes position 0, so the change is announced as an insert there.
        notifyItemInserted(0);
    }
    //设置尾部View
    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View view) {
        mFooterView = view;
        // Called after mFooterView is set, so getItemCount already includes the footer and
        // getItemCount()-1 is its slot.
        notifyItemInserted(getItemCount()-1);
    }

    //头部类型
    public static final int TYPE_HEADER = 0;
    //尾部类型
    public static final int TYPE_FOOTER = 1;
    //通用类型
    public static final int TYPE_NORMAL = 2;

    @Override
    public int getItemViewType(int position) {
        if(mHeaderView==null&&mFooterView==null){
            return TYPE_NORMAL;
        }
        if(position==0&&mHeaderView!=null){
            return TYPE_HEADER;
        }
        if(position==getItemCount()-1&&mFooterView!=null){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果有头部或者尾部
        if(mHeaderView!=null&&viewType==TYPE_HEADER){
            // The holder wraps the very View passed to setHeaderView rather than an inflated copy.
            return new Holder(mHeaderView);
        }
        if(mFooterView!=null&&viewType==TYPE_FOOTER){
            return new Holder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_single_choice_question, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        //头部底部View不绑定数据
        if(getItemViewType(position) == TYPE_NORMAL){
            if(holder instanceof Holder){
                SingleChoiceQuestionBean singleChoiceQuestionBean=list.get(position);
                Log.i("模块", list.size()+"");
                // Keeps RecyclerView from giving this row's view to another position, so styling
                // set here stays with this row.
                holder.setIsRecyclable(false);

                holder.tv_item_list_exam_oriented_task_single_choice_question_text.setText(singleChoiceQuestionBean.getText());
                // Any isSelect value other than "0" or "1" leaves the backgrounds and text colour
                // as the inflated layout defines them.
                if ("0".equals(singleChoiceQuestionBean.getIsSelect())){
                    holder.rl_item_list_exam_oriented_task_single_choice_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setTextColor(context.getResources().getColor(R.color.gray_999999));
                }else if ("1".equals(singleChoiceQuestionBean.getIsSelect())){
                    holder.rl_item_list_exam_oriented_task_single_choice_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                }

                // position is captured when the row is bound; notifyDataSetChanged then rebinds
                // every row, which refreshes each captured position.
                holder.tv_item_list_exam_oriented_task_single_choice_question_text.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onClick(holder.tv_item_list_exam_oriented_task_single_choice_question_text, position);
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }
        }else if(getItemViewType(position) == TYPE_HEADER){

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot each for the header and the footer, so the result is list.size() plus 0,
        // 1 or 2.
        if(mHeaderView==null&&mFooterView==null){
            return list.size();
        }else if(mHeaderView==null&&mFooterView!=null){
            return list.size()+1;
        }else if(mHeaderView!=null&&mFooterView==null){
            return list.size()+1;
        }else{
            return list.size()+2;
        }
    }

    @Override
    public long getItemId(int position) {
        // Each item's ID is simply its adapter position.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_exam_oriented_task_single_choice_question_layout;
        TextView tv_item_list_exam_oriented_task_single_choice_question_text;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer views return early, so both view fields stay null; that is why
            // onBindViewHolder touches them only for TYPE_NORMAL rows.
            if(itemView==mHeaderView){
                return;
            }
            if(itemView==mFooterView){
                return;
            }

            rl_item_list_exam_oriented_task_single_choice_question_layout=itemView.findViewById(R.id.rl_item_list_exam_oriented_task_single_choice_question_layout);
            tv_item_list_exam_oriented_task_single_choice_question_text=itemView.findViewById(R.id.tv_item_list_exam_oriented_task_single_choice_question_text);
        }
    }

}
