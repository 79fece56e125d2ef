/*
 * Lists study-report scores as schedule name and score, leaving the third column empty and setting
 * no click listener.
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
import com.tt.education.pad.javabean.StudyAbiltyBean;

import java.util.List;

/**
 * Scores of the study report, one row a schedule.
 */
public class StudyAbilityAdapter extends RecyclerView.Adapter<StudyAbilityAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference; list changes show only after the caller notifies the adapter.
     */
    private final List<StudyAbiltyBean> list;


    public StudyAbilityAdapter(Context context, List<StudyAbiltyBean> list) {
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
        StudyAbiltyBean bean = list.get(position);
        holder.txtOne.setText(bean.getScheduleName());
        holder.txtTwo.setText(bean.getScore());
        // Cleared explicitly so a recycled row cannot show stale text in the unused column.
        holder.txtThree.setText("");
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
