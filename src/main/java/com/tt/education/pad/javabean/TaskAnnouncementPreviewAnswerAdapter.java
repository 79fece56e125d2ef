/*
 * Feeds a list of TaskAnnouncementPreviewAnswerBean items to an Android list view, one row per
 * answer, and picks for each row whether its text view or its play-audio view is shown. getView
 * reuses recycled rows through a Holder stored as the view's tag, hides all three child views,
 * then reveals one according to the answer's type string. The list is held by reference, so
 * changes to it appear after the owning screen calls notifyDataSetChanged().
 */
package com.tt.education.pad.javabean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.pad.R;

import java.util.List;

public class TaskAnnouncementPreviewAnswerAdapter extends BaseAdapter {

    public Context context;
    /**
     * Public and held by reference; it must not be null, because getCount() and getView() call it
     * directly.
     */
    public List<TaskAnnouncementPreviewAnswerBean> list;

   public TaskAnnouncementPreviewAnswerAdapter(Context context, List<TaskAnnouncementPreviewAnswerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions, so an item's ID changes whenever the list is reordered or
        // items are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskAnnouncementPreviewAnswerBean data = list.get(position);
        Holder viewHolder;
        // A recycled row already carries its Holder in the tag, so the findViewById lookups run
        // only once for each inflated row.
        if (convertView != null) {
            viewHolder = (Holder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_list_task_announcement_preview_answer, null);
            viewHolder = new Holder();
            convertView.setTag(viewHolder);
            viewHolder.tv_item_list_task_announcement_preview_answer_text = (TextView) convertView.findViewById(R.id.tv_item_list_task_announcement_preview_answer_text);
            viewHolder.v_item_list_task_announcement_preview_answer_interval = convertView.findViewById(R.id.v_item_list_task_announcement_preview_answer_interval);
            viewHolder.tv_item_list_task_announcement_preview_answer_play_audio = (TextView) convertView.findViewById(R.id.tv_item_list_task_announcement_preview_answer_play_audio);
        }
        // All three views are hidden first because a recycled row may still show the view chosen
        // for an earlier item; without this reset, an item with an unmatched type would inherit
        // that view.
        viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
        viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
        viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);

        // Types "0", "1", "3" and "4" show the answer text, while "2" and "5" show only the
        // play-audio view and leave the text view hidden with whatever text it last held. Any
        // other value, including null, matches no branch and leaves the row blank. The interval
        // view stays hidden in every case.
        if ("0".equals(data.getAnswerType())) {
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setText(data.getAnswerContent());
            viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("1".equals(data.getAnswerType())) {
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setText(data.getAnswerContent());
            viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("2".equals(data.getAnswerType())) {
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
            viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);
        } else if ("3".equals(data.getAnswerType())) {
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setText(data.getAnswerContent());
            viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("4".equals(data.getAnswerType())) {
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setText(data.getAnswerContent());
            viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("5".equals(data.getAnswerType())) {
            viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
            viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);
        } else if ("6".equals(data.getAnswerType())) {
            // For type "6" the choice depends on the row's position: row 0 shows the text, row 1
            // shows the audio view, and any later row, such as position 2, stays blank after the
            // reset above.
            if (position == 0) {
                viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
                viewHolder.tv_item_list_task_announcement_preview_answer_text.setText(data.getAnswerContent());
                viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
                viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
            } else if (position == 1) {
                viewHolder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
                viewHolder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
                viewHolder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled once, when a row is
     * inflated.
     */
    public static final class Holder {
        TextView tv_item_list_task_announcement_preview_answer_text;
        View v_item_list_task_announcement_preview_answer_interval;
        TextView tv_item_list_task_announcement_preview_answer_play_audio;
    }
}
