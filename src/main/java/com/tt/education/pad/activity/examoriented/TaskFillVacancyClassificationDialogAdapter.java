/*
 * Drives the option grid in the classification dialog. Each option's text sits in a tappable
 * TextView, and a tap toggles that adapter position in selectedPositions. Options whose isChosen
 * is "1" are hidden with INVISIBLE, keeping their slot, and "0" shows them again. A tap restyles
 * the text right away and then calls notifyItemChanged with a payload, so the partial bind updates
 * only the activated state instead of redoing text and colours. getSelectedPositions gives the
 * activity a copy of the set. Optional header and footer views each add one position at the start
 * or the end.
 */
package com.tt.education.pad.activity.examoriented;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * function: 选择填空分类弹窗
 */

public class TaskFillVacancyClassificationDialogAdapter extends RecyclerView.Adapter<TaskFillVacancyClassificationDialogAdapter.Holder> {

    /**
     * View types returned by getItemViewType; header and footer are reported only when the
     * matching view is set.
     */
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_FOOTER = 1;

    public static final int TYPE_NORMAL = 2;

    private View mHeaderView;
    private View mFooterView;

    /**
     * Supplies the resources for the selected and unselected drawables and colours.
     */
    private Context context;
    /**
     * Options are read by adapter position less the header row. Selections are stored as adapter positions, not option
     * ids.
     */
    private List<TaskFillVacancyClassificationDialogBean> list;

    // 用于存储被选中的位置
    private Set<Integer> selectedPositions = new HashSet<>();

    /**
     * 构造
     */
    public TaskFillVacancyClassificationDialogAdapter(Context context, List<TaskFillVacancyClassificationDialogBean> list) {
        this.context = context;
        this.list = list;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0, so an option at list index i moves to adapter position i +
        // 1.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so this is the footer's own position.
        notifyItemInserted(getItemCount() - 1);
    }

    public int getItemViewType(int position) {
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
            return new TaskFillVacancyClassificationDialogAdapter.Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new TaskFillVacancyClassificationDialogAdapter.Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_list_task_fill_vacancy_classification_dialog, parent, false);
        return new TaskFillVacancyClassificationDialogAdapter.Holder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {
        // Header and footer holders have no text view, so binding stops here for them.
        if (getItemViewType(position) != TYPE_NORMAL) {
            return;
        }
        int index = mHeaderView == null ? position : position - 1;
        // The selection is checked by adapter position, while the option is read at index, which
        // is the position less the header.
        holder.bind(list.get(index).getText(), selectedPositions.contains(position));
        // Any value other than "1" or "0", null included, leaves the visibility the recycled view
        // already had.
        if ("1".equals(list.get(index).getIsChosen())) {
            holder.tv_item_list_task_fill_vacancy_classification_dialog_text.setVisibility(View.INVISIBLE);
        } else if ("0".equals(list.get(index).getIsChosen())) {
            holder.tv_item_list_task_fill_vacancy_classification_dialog_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind. Any payload, such as the true sent by handleClick,
        // refreshes only the activated state and keeps the background and text colour that
        // handleClick set.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 更新部分视图，如选中状态变化
            boolean isSelected = selectedPositions.contains(position);
            holder.updateSelection(isSelected);
        }
    }

    @Override
    public int getItemCount() {
        // Options plus one for each extra view; for example, 6 options with a header and a footer
        // give 8.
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

    /**
     * 获取所有被选中的位置
     */
    public Set<Integer> getSelectedPositions() {
        // Changes to the returned copy do not affect the adapter's own selection.
        return new HashSet<>(selectedPositions);
    }

    /**
     * 清除所有选择
     */
    public void clearSelections() {
        // Full refresh, so every row is rebound with the unselected style.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; RecyclerView uses it only when stable ids are enabled.
        return position;
    }


    public class Holder extends RecyclerView.ViewHolder {

        // 文本内容
        TextView tv_item_list_task_fill_vacancy_classification_dialog_text;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Header and footer holders return early and keep a null text view.
            if (itemView == mHeaderView) {
                return;
            }

            if (itemView == mFooterView) {
                return;
            }

            tv_item_list_task_fill_vacancy_classification_dialog_text = itemView.findViewById(R.id.tv_item_list_task_fill_vacancy_classification_dialog_text);
            tv_item_list_task_fill_vacancy_classification_dialog_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(tv_item_list_task_fill_vacancy_classification_dialog_text);
                }
            });
        }


        private void handleClick(TextView tvSelection) {
            // Taps are ignored while the holder has no current position in this adapter, since
            // getBindingAdapterPosition then returns NO_POSITION.
            int position = Holder.this.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // A second tap on the same option removes its position. The style is applied here
                // directly, because the payload notify below takes the partial bind, which changes
                // only the activated state.
                if (selectedPositions.contains(position)) {
                    // 已选中，则取消选择
                    selectedPositions.remove(position);
                    tvSelection.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    tvSelection.setTextColor(context.getResources().getColor(R.color.gray_999999));
                } else {
                    // 未选中，则添加选择
                    selectedPositions.add(position);
                    tvSelection.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    tvSelection.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                }

                // 刷新当前项以更新UI状态
                notifyItemChanged(position, true);

            }
        }

        /**
         * Full styling from isSelected: the blue gradient with white text when selected, the grey
         * outline with gray_4D5364 text otherwise, and the activated state set to match.
         */
        void bind(String itemText, boolean isSelected) {
            tv_item_list_task_fill_vacancy_classification_dialog_text.setText(itemText);
            // 设置选中状态的UI
            itemView.setActivated(isSelected);
            tv_item_list_task_fill_vacancy_classification_dialog_text.setBackground(context.getResources().getDrawable(isSelected ? R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp : R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            tv_item_list_task_fill_vacancy_classification_dialog_text.setTextColor(context.getResources().getColor(isSelected ? R.color.white_ffffff : R.color.gray_4D5364));
        }

        /**
         * Used by the payload bind, so background and text colour stay as handleClick left them.
         */
        void updateSelection(boolean isSelected) {
            // 更新选中状态的UI
            itemView.setActivated(isSelected);
        }
    }
}
