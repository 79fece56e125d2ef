/*
 * Shows answer rows for a problem analysis in a RecyclerView, with an optional header view at
 * position 0 and an optional footer view at the last position. getItemCount adds one slot for each
 * extra view, and getItemViewType maps positions to header, footer or normal types.
 * onBindViewHolder shifts the list index by one when a header exists. Header and footer views come
 * from the caller and are wrapped as they are; only normal rows are inflated and filled.
 */
package com.tt.education.pad.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.javabean.ProblemAnalysisDialogBean;
import com.tt.education.pad.widge.CustomTextView;

import java.util.List;

public class ProblemAnalysisDialogAdapter extends RecyclerView.Adapter<ProblemAnalysisDialogAdapter.Holder> {
    private Context context;
    private List<ProblemAnalysisDialogBean> list;
    public static final int TYPE_HEADER = 0;  //头部View的type
    public static final int TYPE_FOOTER = 1; //尾部View的type
    public static final int TYPE_NORMAL = 2; //中间正常的item的type
    private View mHeaderView;
    private View mFooterView;
    public ProblemAnalysisDialogAdapter(Context context, List<ProblemAnalysisDialogBean> list) {
        this.context = context;
        this.list = list;
    }

    public View getHeaderView() {
        return mHeaderView;
    }
    /**
     * Position 0 becomes the header slot, which moves every list item down by one position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so getItemCount() - 1 is its position; for
        // example, 3 items with a header give a count of 5 and footer position 4.
        notifyItemInserted(getItemCount() - 1);
    }
    @Override
    public int getItemViewType(int position) {
        // With neither extra view, every position is a list item.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        // With no header, position 0 falls through, so it can still be the footer slot when the
        // list is empty (count 1, last position 0).
        if (position == 0) {
            //第一个item应该加载Header
            if (mHeaderView != null) {
                return TYPE_HEADER;
            }
        }

        if (position == getItemCount() - 1) {
            //最后一个应该加载Footer
            if (mFooterView != null) {
                return TYPE_FOOTER;
            }
            return TYPE_NORMAL;
        }

        return TYPE_NORMAL;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 如果有头部View，且当前是头部类型，则返回头部
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        // 如果有底部View，且当前是底部类型，则返回底部
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_problem_analysis_dialog, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final ProblemAnalysisDialogAdapter.Holder holder, final int position) {
        // Header and footer holders leave their text fields null, so only normal rows are filled.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // Example: with a header, adapter position 3 maps to list index 2.
                final ProblemAnalysisDialogBean bean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块",list.size()+"");
                // A holder that is not recyclable is discarded instead of reused, so each normal
                // row gets a freshly created holder.
                holder.setIsRecyclable(false); //设置Item不会被自动回收

                //问题序号
                if (("").equals(bean.getSubQuestionNum())) {
                    // Only an exactly empty string hides the number; any other value, including
                    // null, takes the else branch.
                    holder.tv_item_list_problem_analysis_dialog_question_number.setVisibility(View.GONE);
                } else {
                    holder.tv_item_list_problem_analysis_dialog_question_number.setVisibility(View.VISIBLE);
                    holder.tv_item_list_problem_analysis_dialog_question_number.setText(bean.getSubQuestionNum());
                }

                //答案
                holder.ctv_item_list_problem_analysis_dialog_answer.setTextColor(context.getResources().getColor(R.color.gray_4D5364));
                // The unit is COMPLEX_UNIT_PX because getDimension already returns pixels; passing
                // that value as sp would scale it a second time.
                holder.ctv_item_list_problem_analysis_dialog_answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x28));

                // New wrap-content params replace the layout's own and centre the answer
                // vertically; these are LinearLayout params, so the answer view's parent needs to
                // be a LinearLayout.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.gravity = Gravity.CENTER_VERTICAL;
                holder.ctv_item_list_problem_analysis_dialog_answer.setLayoutParams(params1);

                holder.ctv_item_list_problem_analysis_dialog_answer.setText("正确答案：" + bean.getText());

            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 beans with both a header and a footer give 6 positions, with the header at 0,
        // items at 1–4 and the footer at 5.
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
        // IDs equal positions, so an item's ID changes when a header is added or removed.
        return position;
    }


    public class Holder extends RecyclerView.ViewHolder {
        //头部,尾部，正常
        TextView tv_item_list_problem_analysis_dialog_question_number;
        CustomTextView ctv_item_list_problem_analysis_dialog_answer;
        public Holder(View itemView) {
            super(itemView);

            // Header and footer holders skip the lookups and leave both fields null.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_item_list_problem_analysis_dialog_question_number=itemView.findViewById(R.id.tv_item_list_problem_analysis_dialog_question_number);
            ctv_item_list_problem_analysis_dialog_answer=itemView.findViewById(R.id.ctv_item_list_problem_analysis_dialog_answer);
        }
    }
}
