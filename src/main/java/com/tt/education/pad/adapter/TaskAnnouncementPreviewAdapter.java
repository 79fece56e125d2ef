/*
 * Shows task announcement questions in a RecyclerView, with an optional header view and footer
 * view around them. getItemCount and getItemViewType both work out the layout from whether
 * mHeaderView and mFooterView are set. When a header exists, onBindViewHolder shifts the position
 * by one to reach the list entry. Each question row builds a nested
 * TaskAnnouncementPreviewAnswerAdapter for its answers, sizes the inner list to its children, and
 * reports taps on an answer through OnPlayAudioClickListener.
 */
package com.tt.education.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.javabean.TaskAnnouncementPreviewAnswerBean;
import com.tt.education.pad.javabean.TaskAnnouncementPreviewBean;
import com.tt.education.pad.utils.Utility;
import com.tt.education.pad.widge.MyListView;

import java.util.ArrayList;
import java.util.List;

/*
 * +----------------------------------------------------------------------
 * | 任务公告预览列表适配器
 * +----------------------------------------------------------------------
 */
public class TaskAnnouncementPreviewAdapter extends RecyclerView.Adapter<TaskAnnouncementPreviewAdapter.Holder> {

    private Context context;
    /**
     * This field is reassigned each time a row with answers is bound, so it only holds the answers
     * of the most recently bound row.
     */
    private List<TaskAnnouncementPreviewAnswerBean> listTaskAnnouncementPreviewAnswerBean;
    private OnPlayAudioClickListener playAudioListener;
    private List<TaskAnnouncementPreviewBean> list;
    //HeaderView
    private View mHeaderView;
    //FooterView
    private View mFooterView;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public TaskAnnouncementPreviewAdapter(Context context, List<TaskAnnouncementPreviewBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnPlayAudioClickListener(OnPlayAudioClickListener listener) {
        playAudioListener = listener;
    }

    public interface OnPlayAudioClickListener {
        /**
         * Receives the adapter position of the question row and the index of the tapped answer
         * within that row.
         */
        void onClick(int index, int answerIndex);
    }

    /**
     * 获取HeaderView
     *
     * @return
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always takes position 0, so the insertion is reported at that position.
        notifyItemInserted(0);
    }

    /**
     * 获取FooterView
     *
     * @return
     */
    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer at this point, so getItemCount() - 1 is the
        // footer's position. With three items and a header, that position is 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view, every position is a list row. Otherwise, position 0 is the
        // header when one is set, and the last position is the footer when one is set.
        if (mHeaderView == null && mFooterView == null)
            return TYPE_NORMAL;
        else {
            if (position == 0 && mHeaderView != null)
                return TYPE_HEADER;
            if ((position == getItemCount() - 1) && mFooterView != null)
                return TYPE_FOOTER;
            else
                return TYPE_NORMAL;
        }

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored view itself rather than inflating a new one.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        } else {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_announcement_preview, parent, false);
            return new Holder(mView);
        }
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, adapter position 1 maps to list index 0, so the index is shifted
                // down by one. The footer needs no shift because it sits after all list rows.
                TaskAnnouncementPreviewBean bean = list.get(mHeaderView == null ? position : position - 1);
                // Striping uses the adapter position, so with a header the first list row
                // (position 1) gets the white background.
                if (position % 2 == 0) {
                    holder.ll_item_list_task_announcement_preview_layout.setBackgroundResource(R.drawable.oval_qianlan);
                } else {
                    holder.ll_item_list_task_announcement_preview_layout.setBackgroundResource(R.drawable.oval_white);
                }
                holder.tv_item_list_task_announcement_preview_index.setText(bean.getIndex());
                holder.tv_item_list_task_announcement_preview_title_and_explain.setText(bean.getTitleAndExplain());
                List<String> answerList = bean.getAnswerList();
                // Each answer string is trimmed and paired with the question's answer type, so
                // every answer of one question is rendered with the same type.
                if (answerList.size() > 0) {
                    listTaskAnnouncementPreviewAnswerBean = new ArrayList<>();
                    for (int i = 0; i < answerList.size(); i++) {
                        TaskAnnouncementPreviewAnswerBean taskAnnouncementPreviewAnswerBean = new TaskAnnouncementPreviewAnswerBean(bean.getAnswerType(),
                                answerList.get(i).toString().trim());
                        listTaskAnnouncementPreviewAnswerBean.add(taskAnnouncementPreviewAnswerBean);
                    }
                    TaskAnnouncementPreviewAnswerAdapter taskAnnouncementPreviewAnswerAdapter = new TaskAnnouncementPreviewAnswerAdapter(context, listTaskAnnouncementPreviewAnswerBean);
                    holder.mlv_item_list_task_announcement_preview_answer_list.setAdapter(taskAnnouncementPreviewAnswerAdapter);
                    taskAnnouncementPreviewAnswerAdapter.notifyDataSetChanged();
                    // The inner list's height is recomputed from its children after the new
                    // adapter is set.
                    Utility.setListViewHeightBasedOnChildren(holder.mlv_item_list_task_announcement_preview_answer_list);
                } else {
                    // With no answers, an empty inner adapter still replaces whatever a recycled
                    // holder showed before.
                    holder.mlv_item_list_task_announcement_preview_answer_list.setAdapter(new TaskAnnouncementPreviewAnswerAdapter(context, new ArrayList<>()));
                    Utility.setListViewHeightBasedOnChildren(holder.mlv_item_list_task_announcement_preview_answer_list);
                }
                holder.mlv_item_list_task_announcement_preview_answer_list.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                    if(playAudioListener!=null){
                        // position is the adapter position captured at bind time, which is one
                        // more than the list index when a header is set. arg2 is the answer's
                        // index in the inner list.
                        playAudioListener.onClick(position, arg2);
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one to the list size for each of the header and footer that is set. For example,
        // three questions with both set give 5.
        return mHeaderView == null && mFooterView == null ? list.size() : mHeaderView == null && mFooterView != null ? list.size() + 1 : mHeaderView != null && mFooterView == null ? list.size() + 1 : list.size() + 2;
    }

    public long getItemId(int i) {
        return i;
    }

    public class Holder extends RecyclerView.ViewHolder {

        LinearLayout ll_item_list_task_announcement_preview_layout;
        TextView tv_item_list_task_announcement_preview_index;
        TextView tv_item_list_task_announcement_preview_title_and_explain;
        MyListView mlv_item_list_task_announcement_preview_answer_list;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer rows match the stored views by identity and skip the lookups,
            // which leaves the row fields null. onBindViewHolder returns early for those types.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            ll_item_list_task_announcement_preview_layout = (LinearLayout) itemView.findViewById(R.id.ll_item_list_task_announcement_preview_layout);
            tv_item_list_task_announcement_preview_index = (TextView) itemView.findViewById(R.id.tv_item_list_task_announcement_preview_index);
            tv_item_list_task_announcement_preview_title_and_explain = (TextView) itemView.findViewById(R.id.tv_item_list_task_announcement_preview_title_and_explain);
            mlv_item_list_task_announcement_preview_answer_list = (MyListView) itemView.findViewById(R.id.mlv_item_list_task_announcement_preview_answer_list);
        }
    }
}
