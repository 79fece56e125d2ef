/*
 * Shows each trial-test result in the shared row: the test name, then score with teacher, then
 * creation time with remark.
 */
package com.tt.education.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.javabean.TrialQuestionsBean;

import java.util.List;

/**
 * The pupil's trial-test answers.
 */
public class TrialQuestionsAdapter extends RecyclerView.Adapter<TrialQuestionsAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list is used directly, so it must not change without a notify call.
     */
    private final List<TrialQuestionsBean> list;


    public TrialQuestionsAdapter(Context context, List<TrialQuestionsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrialQuestionsBean bean = list.get(position);
        holder.txtOne.setText(bean.getTestName());
        // Two fields joined by two spaces, e.g. score 90 gives "90  " followed by the teacher's
        // name.
        holder.txtTwo.setText(bean.getScore() + "  " + bean.getTeacherName());
        // Built the same way: creation time, two spaces, then the remark.
        holder.txtThree.setText(bean.getCreateTime() + "  " + bean.getRemark());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtOne, txtTwo, txtThree;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtOne = itemView.findViewById(R.id.txt_one);
            txtTwo = itemView.findViewById(R.id.txt_two);
            txtThree = itemView.findViewById(R.id.txt_three);
        }
    }
}
