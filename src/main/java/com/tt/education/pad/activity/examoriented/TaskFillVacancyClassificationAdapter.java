/*
 * Builds a RecyclerView list of sub-questions. Each data row shows the value of getSubQuestionNum
 * as its title, plus a nested grid of the student's answers seven per line, or a hint when there
 * are no answers. Optional header and footer views take the first and last positions, and their
 * holders skip all child lookups. Taps on the row, or a finger lift on the nested grid, go to
 * OnItemClickListener with the adapter position. The clean icon sends the answer count and the
 * position to OnCleanClickListener. Each bind builds a fresh nested adapter and stores it in
 * shared fields, so those fields describe only the row bound last.
 */
package com.tt.education.pad.activity.examoriented;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 列表-填空分类
 */
public class TaskFillVacancyClassificationAdapter extends RecyclerView.Adapter<TaskFillVacancyClassificationAdapter.Holder> {

    /**
     * View types returned by getItemViewType; header and footer are reported only when the
     * matching view has been set.
     */
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_FOOTER = 1;

    public static final int TYPE_NORMAL = 2;

    private Context context;
    /**
     * Rows are read by adapter position, less one when a header is set.
     */
    private List<TaskFillVacancyClassificationBean> list;
    /**
     * When set, each of these adds one position to getItemCount: the header at 0, the footer at
     * the end.
     */
    private View mHeaderView;
    private View mFooterView;

    /**
     * Overwritten on every data-row bind while each row's nested grid keeps its own instance, so
     * these fields only point at the row bound last.
     */
    private TaskFillVacancyClassificationItemAdapter taskFillVacancyClassificationItemAdapter;

    private List<TaskFillVacancyClassificationItemBean> listTaskFillVacancyClassificationItemBean;

    /**
     * 使用接口回调实现点击事件
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnCleanClickListener {
        /**
         * When called from the clean icon, content is the size of the row's getStudentAnswer list.
         */
        void onClick(View view, int content, int position);
    }

    private OnItemClickListener listener;
    private OnCleanClickListener cleanListener;

    /**
     * 构造方法
     *
     * @param context
     * @param list
     */
    public TaskFillVacancyClassificationAdapter(Context context, List<TaskFillVacancyClassificationBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 设置item的点击事件的方法
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnCleanClickListener(OnCleanClickListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer, so getItemCount() - 1 is its position; for
        // example, 3 rows with a header give 5 items, and position 4 is announced.
        notifyItemInserted(getItemCount() - 1);
    }

    public int getItemViewType(int position) {
        // With no extra views, every position is a data row and maps straight to a list index.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        // Example: 3 rows with a header and a footer give 5 items; 0 is the header, 4 is the
        // footer and 1 to 3 are data rows.
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The stored header or footer view itself becomes the item, and the Holder constructor
        // returns before looking up any children.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_list_task_fill_vacancy_classification, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        // Only data rows are filled in; header and footer views are shown as they were given.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, position 1 reads list index 0; this position value is captured by
                // all three listeners set below.
                final TaskFillVacancyClassificationBean taskFillVacancyClassificationBean = list.get(mHeaderView == null ? position : position - 1);
                holder.tv_item_list_task_fill_vacancy_classification_title.setText(taskFillVacancyClassificationBean.getSubQuestionNum());
                List<String> myAnswerList = taskFillVacancyClassificationBean.getStudentAnswer();
                // A null or empty answer list shows the hint, sets the grey icon and attaches an
                // empty nested adapter. Otherwise the hint is hidden and the delete icon is shown.
                if (myAnswerList != null && myAnswerList.size() > 0) {
                    holder.tv_item_list_task_fill_vacancy_classification_hint.setVisibility(View.GONE);
                    holder.iv_item_list_task_fill_vacancy_classification_clean.setImageResource(R.mipmap.solid_down_delete_pic);
                    listTaskFillVacancyClassificationItemBean = new ArrayList<>();
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        // Answers get 1-based labels: answers [x, y] become items ("1", x) and
                        // ("2", y).
                        TaskFillVacancyClassificationItemBean taskFillVacancyClassificationItemBean = new TaskFillVacancyClassificationItemBean((i + 1) + "", myAnswerList.get(i));
                        listTaskFillVacancyClassificationItemBean.add(taskFillVacancyClassificationItemBean);
                    }
                    taskFillVacancyClassificationItemAdapter = new TaskFillVacancyClassificationItemAdapter(context, listTaskFillVacancyClassificationItemBean);
                    holder.rlv_item_list_task_fill_vacancy_classification_list.setAdapter(taskFillVacancyClassificationItemAdapter);
                } else {
                    holder.tv_item_list_task_fill_vacancy_classification_hint.setVisibility(View.VISIBLE);
                    holder.iv_item_list_task_fill_vacancy_classification_clean.setImageResource(R.mipmap.solid_down_gray_pic);
                    listTaskFillVacancyClassificationItemBean = new ArrayList<>();
                    taskFillVacancyClassificationItemAdapter = new TaskFillVacancyClassificationItemAdapter(context, listTaskFillVacancyClassificationItemBean);
                    holder.rlv_item_list_task_fill_vacancy_classification_list.setAdapter(taskFillVacancyClassificationItemAdapter);
                    taskFillVacancyClassificationItemAdapter.notifyDataSetChanged();
                }

                holder.ll_item_list_task_fill_vacancy_classification_layout.setOnClickListener(view -> {
                    if (listener != null) {
                        //这里利用回调来给RecyclerView设置点击事件
                        listener.onClick(view, position);
                    }
                });

                // Touches that land on the nested grid are handled by the grid, not by the row
                // layout's click listener, so ACTION_UP is forwarded to the same item callback.
                // Returning false leaves the grid's own touch handling in place.
                holder.rlv_item_list_task_fill_vacancy_classification_list.setOnTouchListener((v, event) -> {
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        if (listener != null) {
                            //这里利用回调来给RecyclerView设置点击事件
                            listener.onClick(v, position);
                        }
                    }
                    return false;
                });

                // The count is read when the icon is tapped, so a null answer list throws at that
                // point, and an empty one sends 0.
                holder.iv_item_list_task_fill_vacancy_classification_clean.setOnClickListener(view -> {
                    if (cleanListener != null) {
                        //这里利用回调来给RecyclerView设置点击事件
                        cleanListener.onClick(view, taskFillVacancyClassificationBean.getStudentAnswer().size(), position);
                    }
                });

            }
        } else if (getItemViewType(position) == TYPE_HEADER) {

        }
    }

    @Override
    public int getItemCount() {
        // Data rows plus one for each extra view that is set; for example, 4 rows with only a
        // header give 5.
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
        // The position doubles as the id; RecyclerView uses it only when stable ids are enabled.
        return position;
    }

    /**
     * One holder type serves all three view types. For a header or footer it returns early and
     * leaves every view field null, so those holders must never reach the data-row binding.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_item_list_task_fill_vacancy_classification_title;

        LinearLayout ll_item_list_task_fill_vacancy_classification_layout;

        RecyclerView rlv_item_list_task_fill_vacancy_classification_list;

        TextView tv_item_list_task_fill_vacancy_classification_hint;

        ImageView iv_item_list_task_fill_vacancy_classification_clean;

        public Holder(@NonNull View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }

            if (itemView == mFooterView) {
                return;
            }

            tv_item_list_task_fill_vacancy_classification_title = itemView.findViewById(R.id.tv_item_list_task_fill_vacancy_classification_title);

            //整个布局
            ll_item_list_task_fill_vacancy_classification_layout = itemView.findViewById(R.id.ll_item_list_task_fill_vacancy_classification_layout);

            //列表
            rlv_item_list_task_fill_vacancy_classification_list = itemView.findViewById(R.id.rlv_item_list_task_fill_vacancy_classification_list);
            // The nested grid does not scroll by itself inside the outer list, and it lays out
            // answers seven per line.
            rlv_item_list_task_fill_vacancy_classification_list.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
            rlv_item_list_task_fill_vacancy_classification_list.setLayoutManager(gridLayoutManager);
            // Removes at most one decoration, the one at index 0.
            if (rlv_item_list_task_fill_vacancy_classification_list.getItemDecorationCount() > 0) {
                rlv_item_list_task_fill_vacancy_classification_list.removeItemDecorationAt(0);
            }

            tv_item_list_task_fill_vacancy_classification_hint = itemView.findViewById(R.id.tv_item_list_task_fill_vacancy_classification_hint);

            //清空
            iv_item_list_task_fill_vacancy_classification_clean = itemView.findViewById(R.id.iv_item_list_task_fill_vacancy_classification_clean);
        }
    }
}
