/*
 * Lists option texts in a RecyclerView, with an optional header and footer view, highlights the
 * option last tapped and reports taps to a listener. getItemCount adds one row for each header or
 * footer present, and getItemViewType uses that count to tag position 0 as header and the last
 * position as footer. A tap on an option's text calls the listener first, then stores the position
 * in selectedPosition and redraws every row. onBindViewHolder then gives the selected row the blue
 * drawables and white text and gives every other row the gray style. With no listener set, taps
 * change neither the highlight nor anything else.
 */
package com.tt.education.pad.activity.examoriented;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class SelectFillVacancyReadItemAdapter extends RecyclerView.Adapter<SelectFillVacancyReadItemAdapter.Holder> {
    private Context context;
    private List<SelectFillVacancyBean> list;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private View mFooterView;
    private OnItemClickListener itemListener;
    // position of the highlighted option, -1 when none is selected
    public int selectedPosition = -1;

    public SelectFillVacancyReadItemAdapter(Context context, List<SelectFillVacancyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * setHeaderView and FooterView
     **/
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Row 0 is announced as inserted because a header always occupies position 0.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer is assigned first, so getItemCount already counts it and getItemCount() - 1
        // is the footer's own position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer, every position is an option row and the position checks
        // below are skipped.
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

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_select_fill_vacancy_question, parent, false);


        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, @SuppressLint("RecyclerView") final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // Option rows index the list directly by adapter position.
                final SelectFillVacancyBean oBean = list.get(position);
                Log.i("\u6a21\u5757", list.size() + "");
                // Marking the holder not recyclable stops RecyclerView from reusing it for another
                // position.
                holder.setIsRecyclable(false);
                holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setText(oBean.getText());
                // Only the row equal to selectedPosition gets the highlighted style, so with the
                // initial -1 every row is drawn gray.
                if (position == selectedPosition) {
                    holder.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                } else {
                    holder.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setTextColor(context.getResources().getColor(R.color.gray_999999));
                }
                holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            // The listener receives the tapped position before selectedPosition
                            // changes, so the listener sees the new index while the adapter still
                            // holds the previous selection.
                            itemListener.onClick(holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text, position);
                            selectedPosition = position;
                            // A full refresh is used because both the previously highlighted row
                            // and the newly tapped row must be redrawn.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        } else if (viewType == TYPE_HEADER) {

        }
    }

    @Override
    public int getItemCount() {

        // For a list of 4 options the count is 4 with no header or footer, 5 with exactly one of
        // them, and 6 with both.
        return mHeaderView == null && mFooterView == null ? list.size() : mHeaderView == null && mFooterView != null || mHeaderView != null && mFooterView == null ? list.size() + 1 : list.size() + 2;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an id follows the row's place rather than its option.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_item_list_exam_oriented_task_select_fill_vacancy_question_text;
        RelativeLayout rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout;

        public Holder(View layout) {
            super(layout);
            // Header and footer holders keep their view fields null; onBindViewHolder reads those
            // fields only for TYPE_NORMAL rows.
            if (layout == mHeaderView) {
                return;
            }
            if (layout == mFooterView) {
                return;
            }
            rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout = layout.findViewById(R.id.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout);
            tv_item_list_exam_oriented_task_select_fill_vacancy_question_text = layout.findViewById(R.id.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text);
        }
    }

    /**
     * Reports the tapped text view and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
