/*
 * Shows a list of TaskReportBean reports in a RecyclerView, one item_taskreport row each, with the
 * camp name, learned minutes, completion date and a ten-step rating bar. The rating comes from
 * countScore, banded in steps of ten points. The adapter has no click handling and reads the
 * caller's list directly.
 */
package com.tt.education.pad.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.TaskReportBean;

import java.util.List;

/**
 * 报告列表适配器
 */
public class TaskReportAdapter extends RecyclerView.Adapter<TaskReportAdapter.ViewHolder> {


    private BaseActivity context;
    private List<TaskReportBean> list;

    private SparseArray countDownCounters;

    /**
     * The list is kept by reference, not copied.
     */
    public TaskReportAdapter(BaseActivity context, List<TaskReportBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // On any exception the trace is printed and null is returned below.
        try {
            // 将自定义的布局文件转化成View对象
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taskreport, parent, false);
            // 将view对象传递给自定义的ViewHolder对象
            ViewHolder holder = new ViewHolder(view, context);
            return holder;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TaskReportBean bean = list.get(position);
        holder.txt_name.setText(bean.getCampName());
        holder.tvNumTime.setText(bean.getLearnMinutes());
        holder.tvTime.setText(bean.getCompleteDate());
        holder.ratingBar.setMax(10);
        // countScore must be an integer string; null or non-numeric throws. "85" falls in the 81
        // to 90 band and gives 8 of 10. Anything at or below 60, negatives included, gives 2.
        // Above 100 matches no branch, so a recycled bar keeps its old progress.
        int count = Integer.parseInt(bean.getCountScore());
        if (count <= 60) {
            holder.ratingBar.setProgress(2);
        } else if (count > 60 && count <= 70) {
            holder.ratingBar.setProgress(4);
        } else if (count > 70 && count <= 80) {
            holder.ratingBar.setProgress(6);
        } else if (count > 80 && count <= 90) {
            holder.ratingBar.setProgress(8);
        } else if (count > 90 && count <= 100) {
            holder.ratingBar.setProgress(10);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills all four annotated fields through the generated binding class; the
     * context parameter is unused.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNumTime)
        TextView tvNumTime;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
