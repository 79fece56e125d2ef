/*
 * Adapts SelectFillVacancyBean items to a RecyclerView of selectable text options, with optional
 * header and footer views. A header, when set, takes position 0, a footer takes the last position,
 * and getItemCount adds one slot for each. Normal rows show the bean text, styled blue when their
 * position equals selectedPosition and gray otherwise. Tapping a row's text informs the registered
 * listener, stores that position and rebinds every row, so only the tapped row stays highlighted.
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

public class SelectFillVacancyAdapter extends RecyclerView.Adapter<SelectFillVacancyAdapter.Holder> {
    public static final int TYPE_HEADER = 0;  //说明是头布局
    public static final int TYPE_FOOTER = 1;  //说明是脚布局
    public static final int TYPE_NORMAL = 2;  //说明是中间布局

    /**
     * -1 matches no position, so no row is highlighted until a tap. The field is public, and a
     * value set from outside shows only after the rows are rebound.
     */
    public int selectedPosition = -1;
    private OnItemClickListener itemListener;
    private List<SelectFillVacancyBean> list;
    private Context context;
    private View mHeaderView;
    private View mFooterView;

    public SelectFillVacancyAdapter(Context context, List<SelectFillVacancyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0, so an insertion at 0 is reported.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The count is read after the footer is stored, so it already includes the footer.
        // Example: 3 beans and no header give a count of 4, so an insertion at position 3 is
        // reported.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Example: 3 beans with both a header and a footer make 5 positions; 0 is the header, 4 is the
     * footer, and 1 to 3 are normal rows.
     */
    @Override
    public int getItemViewType(int position) {
        //如果头部脚部都没有返回TYPE_NORMAL
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        //如果是头部返回TYPE_HEADER
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        //如果是脚部返回TYPE_FOOTER
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Header and footer holders wrap the supplied views as they are; only normal rows are inflated
     * from the item layout.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //头部返回头布局的Holder
        if (mHeaderView != null && viewType == TYPE_HEADER) return new Holder(mHeaderView);
        //脚部返回脚布局的Holder
        if (mFooterView != null && viewType == TYPE_FOOTER) return new Holder(mFooterView);
        //中间返回普通布局的Holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_select_fill_vacancy_question, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position1) {
        int viewType = getItemViewType(position1);
        if (viewType == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // The adapter position is used as the list index as it stands, with no shift for a
                // header slot. Normal holders are also marked not recyclable, so each one stays
                // bound to a single position.
                SelectFillVacancyBean bean = list.get(position1);
                Log.i("模块", list.size() + "");
                //禁止复用
                holder.setIsRecyclable(false);
                holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setText(bean.getText());
                // Both branches set the outline, text background and text colour, so a row that
                // loses the selection is fully reset to the gray look.
                if (position1 == selectedPosition) {
                    holder.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));

                } else {
                    holder.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setTextColor(context.getResources().getColor(R.color.gray_999999));
                }

                // When no listener is set the tap is ignored entirely, and the selection does not
                // change either.
                holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.onClick(holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text, position1);
                        //记录点击位置
                        selectedPosition = position1;
                        // A full rebind restyles the previously highlighted row as well as the new
                        // one.
                        notifyDataSetChanged();
                    }
                });
            }
        } else if (viewType == TYPE_HEADER) {
            // The header needs no binding; a footer matches neither branch and is left as
            // supplied.
            return;
        }
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        }
        // Reached only when both a header and a footer are set.
        return list.size() + 2;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever rows shift.
        return position;
    }

    /**
     * An inner class, so its constructor can compare against the adapter's current header and
     * footer views.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout;
        TextView tv_item_list_exam_oriented_task_select_fill_vacancy_question_text;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer holders leave both fields null; onBindViewHolder touches them only
            // for normal rows.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout);
            tv_item_list_exam_oriented_task_select_fill_vacancy_question_text = (TextView) itemView.findViewById(R.id.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text);
        }
    }

    /**
     * Receives the tapped TextView and its adapter position, before the adapter updates
     * selectedPosition.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
