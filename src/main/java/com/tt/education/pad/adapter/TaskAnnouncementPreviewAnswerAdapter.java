/*
 * Renders the answers of one task announcement question as rows of an AdapterView, choosing per
 * row between a text view and an audio button according to the answer type. getView reuses a row
 * through the Holder stored as its tag. It then hides all three views before showing the ones the
 * type needs, so a recycled row never keeps the visibility of its earlier type.
 */
package com.tt.education.pad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.javabean.TaskAnnouncementPreviewAnswerBean;

import java.util.List;

/**
 * +----------------------------------------------------------------------
 * | 任务公告预览答案列表适配器
 * +----------------------------------------------------------------------
 */
public class TaskAnnouncementPreviewAnswerAdapter extends BaseAdapter {

    public Context context;
    public List<TaskAnnouncementPreviewAnswerBean> list;

    public TaskAnnouncementPreviewAnswerAdapter(Context context, List<TaskAnnouncementPreviewAnswerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in. TaskAnnouncementPreviewAdapter builds a new list
        // for each question it binds.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskAnnouncementPreviewAnswerBean bean = list.get(position);
        Holder holder = null;
        // A reused row already carries its Holder as its tag, so the three lookups happen only
        // when a row is first inflated.
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            // The row is inflated with a null parent, so layout parameters from the row's root are
            // not applied here.
            convertView = View.inflate(context, R.layout.item_list_task_announcement_preview_answer, null);
            holder = new Holder();
            convertView.setTag(holder);
            holder.tv_item_list_task_announcement_preview_answer_text = convertView.findViewById(R.id.tv_item_list_task_announcement_preview_answer_text);
            holder.v_item_list_task_announcement_preview_answer_interval = convertView.findViewById(R.id.v_item_list_task_announcement_preview_answer_interval);
            holder.tv_item_list_task_announcement_preview_answer_play_audio = convertView.findViewById(R.id.tv_item_list_task_announcement_preview_answer_play_audio);
        }
        // Because all three views are reset first, any answer type not matched below, such as "7"
        // or null, leaves the row blank.
        holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
        holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
        holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        if ("0".equals(bean.getAnswerType())) {// 0文本
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            holder.tv_item_list_task_announcement_preview_answer_text.setText(bean.getAnswerContent());
            // These GONE calls repeat the reset above, so each branch states the full visibility
            // of its row by itself.
            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("1".equals(bean.getAnswerType())) {
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            holder.tv_item_list_task_announcement_preview_answer_text.setText(bean.getAnswerContent());
            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("2".equals(bean.getAnswerType())) {// 2音频
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);
        } else if ("3".equals(bean.getAnswerType())) {
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            holder.tv_item_list_task_announcement_preview_answer_text.setText(bean.getAnswerContent());
            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("4".equals(bean.getAnswerType())) {
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            holder.tv_item_list_task_announcement_preview_answer_text.setText(bean.getAnswerContent());
            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("5".equals(bean.getAnswerType())) {
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);
        } else if ("6".equals(bean.getAnswerType())) {//6文本:音频
            if (position == 0) {
                holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
                holder.tv_item_list_task_announcement_preview_answer_text.setText(bean.getAnswerContent());
                holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
                holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
            } else if (position == 1) {
                holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
                holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
                holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds the three looked-up views of one row; the interval view is hidden for every type.
     */
    public static final class Holder {
        TextView tv_item_list_task_announcement_preview_answer_text;
        View v_item_list_task_announcement_preview_answer_interval;
        TextView tv_item_list_task_announcement_preview_answer_play_audio;
    }
}
