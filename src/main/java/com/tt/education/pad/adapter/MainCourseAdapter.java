/*
 * Puts each of the day's CloudCourseBean items in the shared row as class name, teacher and class
 * time, and passes the tapped bean to the MessageInfoClick given at construction.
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
import com.tt.education.pad.javabean.CloudCourseBean;

import java.util.List;

/**
 * Today's live classes on the home screen; a tap hands the class on.
 */
public class MainCourseAdapter extends RecyclerView.Adapter<MainCourseAdapter.ViewHolder> {

    private final Context context;
    private final List<CloudCourseBean> list;
    /**
     * Called on every row tap with no null check, so the caller must supply one.
     */
    private final MessageInfoClick click;


    public interface MessageInfoClick {
        void onClick(CloudCourseBean item);
    }


    public MainCourseAdapter(Context context, List<CloudCourseBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CloudCourseBean bean = list.get(position);
        holder.txtOne.setText(bean.getClassName());
        holder.txtTwo.setText(bean.getTeacherName());
        holder.txtThree.setText(bean.getClassTime());
        // Set on each bind rather than in the ViewHolder, because the captured bean changes when a
        // row is recycled.
        holder.itemView.setOnClickListener(v -> click.onClick(bean));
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
