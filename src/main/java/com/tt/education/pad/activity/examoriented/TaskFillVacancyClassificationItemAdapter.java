/*
 * Lists the chosen answers as one text label per row, in list order, from a list the adapter reads
 * on every bind.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

/**
 * function: 填空分类-已选答案（每个答案一个标签）
 */
public class TaskFillVacancyClassificationItemAdapter extends RecyclerView.Adapter<TaskFillVacancyClassificationItemAdapter.Holder> {

    /**
     * Rows are inflated with this context rather than the parent's.
     */
    private Context context;
    private List<TaskFillVacancyClassificationItemBean> list;

    /**
     * The list is held, not copied, so changes to it show once the caller notifies the adapter.
     */
    public TaskFillVacancyClassificationItemAdapter(Context context, List<TaskFillVacancyClassificationItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_list_task_fill_vacancy_classification_item, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each bind sets the text again, so a recycled row never keeps another answer's text.
        holder.tv_item_list_task_fill_vacancy_classification_item_text.setText(list.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_item_list_task_fill_vacancy_classification_item_text;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_item_list_task_fill_vacancy_classification_item_text = itemView.findViewById(R.id.tv_item_list_task_fill_vacancy_classification_item_text);
        }
    }
}
