/*
 * Backs a horizontal list view with one cell per month-keyed data point. A cell is built once and
 * then reused through a ViewHolder kept in its tag. Only the last entry shows a month label. The
 * entry at selectIndex gets its own dot drawable and selected state, while every other entry gets
 * the plain drawable. setSelectIndex only stores the index, so the caller must trigger a redraw,
 * such as notifyDataSetChanged, before the change shows.
 */
package com.tt.education.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.javabean.WordAnalysisRadarDataBean;

import java.util.List;

public class HorizontalListViewWordAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<WordAnalysisRadarDataBean> list;
    /**
     * -1 selects nothing, because no list position equals it.
     */
    private int selectIndex = -1;
    /**
     * Starts at 1 and drops to 0 once the last position has been drawn. Nothing in this class sets
     * it back to 1.
     */
    private int IsFirstTime = 1;

    public HorizontalListViewWordAdapter(Context context, List<WordAnalysisRadarDataBean> list) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position itself as an Integer rather than the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no parent, so the root element's layout params are dropped
            // and the list view gives the row its default params.
            view = mInflater.inflate(R.layout.item_list_horizontal_task_student_report_task_word_analysis, null);
            holder.v_item_list_horizontal_task_student_report_task_word_analysis = view.findViewById(R.id.v_item_list_horizontal_task_student_report_task_word_analysis);
            holder.rl_item_list_horizontal_task_student_report_task_word_analysis = (RelativeLayout) view.findViewById(R.id.rl_item_list_horizontal_task_student_report_task_word_analysis);
            holder.tv_item_list_horizontal_task_student_report_task_word_analysis = (TextView) view.findViewById(R.id.tv_item_list_horizontal_task_student_report_task_word_analysis);
            // Keeping the holder in the view's tag lets a reused convertView skip the view lookups
            // in the branch above.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // The flag is cleared only after the last position is drawn once. Later passes still show
        // the label on the last position and hide it elsewhere.
        if (IsFirstTime == 1 || position == list.size() - 1) {//当第一次进入的时候
            if (position == list.size() - 1) {//如果下标是最后一个，则显示，不是就隐藏
                holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.VISIBLE);
                // Splits the month string on hyphens. It keeps characters 2 and 3 of the first
                // part, joins them with a hyphen to the second part, and so gives "34-56" for
                // "1234-56". A string with no hyphen, or with a first part under four characters,
                // throws.
                holder.tv_item_list_horizontal_task_student_report_task_word_analysis.setText(list.get(position).getMonth().split("-")[0].substring(2, 4) + "-" + list.get(position).getMonth().split("-")[1]);
                IsFirstTime = 0;
            } else {
                holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.GONE);
            }
        } else {
            holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.GONE);
        }
        // Both branches set the selected state and the drawable, so a reused view always matches
        // its current position.
        if (position == selectIndex) {
            view.setSelected(true);
            holder.v_item_list_horizontal_task_student_report_task_word_analysis.setBackgroundResource(R.drawable.shape_oval_blue_5798f2_with_blue_5798f2);
        } else {
            view.setSelected(false);
            holder.v_item_list_horizontal_task_student_report_task_word_analysis.setBackgroundResource(R.drawable.shape_oval_gray_9a9fae_with_white_ffffff);
        }
        return view;
    }

    /**
     * Stores any int without checking. An index past the end, or -1, leaves every cell unselected.
     */
    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    private static class ViewHolder {
        private View v_item_list_horizontal_task_student_report_task_word_analysis;
        private RelativeLayout rl_item_list_horizontal_task_student_report_task_word_analysis;
        private TextView tv_item_list_horizontal_task_student_report_task_word_analysis;
    }
}
