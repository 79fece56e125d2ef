/*
 * Fills the shared three-column row with class name, teacher and class time for each recording,
 * and reports a tapped row's bean through MessageInfoClick.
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
import com.tt.education.pad.javabean.CloudHisoryBean;

import java.util.List;

/**
 * Recorded live classes of a month; a tap hands the recording on.
 */
public class CloudHistoryAdapter extends RecyclerView.Adapter<CloudHistoryAdapter.ViewHolder> {

    private final Context context;
    private final List<CloudHisoryBean> list;
    /**
     * Must be non-null, because a tap calls it without any check.
     */
    private final MessageInfoClick click;


    public interface MessageInfoClick {
        void onClick(CloudHisoryBean item);
    }


    public CloudHistoryAdapter(Context context, List<CloudHisoryBean> list, MessageInfoClick click) {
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
        CloudHisoryBean bean = list.get(position);
        holder.txtOne.setText(bean.getClassName());
        holder.txtTwo.setText(bean.getTeacherName());
        holder.txtThree.setText(bean.getClassTime());
        // The listener is set again on every bind and captures this bean, so a recycled row
        // reports the item it shows now, not the one it showed first.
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
