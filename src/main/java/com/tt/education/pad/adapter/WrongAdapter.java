/*
 * Shows wrong-question statistics by question type (type name, count and percent) and passes a
 * tapped row's WrongTaskBean to the caller.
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
import com.tt.education.pad.javabean.WrongTaskBean;

import java.util.List;

/**
 * Wrong questions by question type; a tap hands the row on.
 */
public class WrongAdapter extends RecyclerView.Adapter<WrongAdapter.ViewHolder> {

    private final Context context;
    private final List<WrongTaskBean> list;
    /**
     * Invoked unchecked on each tap, so it has to be non-null.
     */
    private final MessageInfoClick click;


    public interface MessageInfoClick {
        void onClick(WrongTaskBean item);
    }


    public WrongAdapter(Context context, List<WrongTaskBean> list, MessageInfoClick click) {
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
        WrongTaskBean bean = list.get(position);
        holder.txtOne.setText(bean.getTypeName());
        // The count follows the label as it is; the label reads "number of wrong questions".
        holder.txtTwo.setText("错题数:" + bean.getFalseNum());
        // The value gets a "%" with no scaling, so 25 shows as "25%".
        holder.txtThree.setText(bean.getFalsePercent() + "%");
        // Re-set on every bind so a recycled row reports its current bean.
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
