/*
 * Lists AiThemeListBean topics in a RecyclerView using the item_aiselecttheme row, and reports a
 * tapped topic to the MessageInfoClick passed in. Each bind writes the topic name and a count
 * label, then picks one of three visual states from the answered and total question counts. Each
 * state sets the badge, label, progress bar, row background and count colour. The list given to
 * the constructor is read directly by both binding and getItemCount.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.AiThemeListBean;

import java.util.List;

public class AiSelectThemeAdapter extends RecyclerView.Adapter<AiSelectThemeAdapter.ViewHolder> {

    private BaseActivity context;
    private List<AiThemeListBean> list;
    private MessageInfoClick click;

    public interface MessageInfoClick {
        void onClick(AiThemeListBean item);
    }

    public AiSelectThemeAdapter(BaseActivity context, List<AiThemeListBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public AiSelectThemeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aiselecttheme, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AiSelectThemeAdapter.ViewHolder holder, int position) {
        // position is within the list's bounds because getItemCount returns the size of this same
        // list.
        final AiThemeListBean aiThemeListBean = list.get(position);

        holder.tvName.setText(aiThemeListBean.getTopicName());
        // The label puts the total count first and the answered count second; for example, total
        // 10 and answered 4 give 10/4.
        holder.tvSchedule.setText(aiThemeListBean.getTotalQuestionCount() + "/" + aiThemeListBean.getAnsweredQuestionCount());

        // The branches are tested in order and only one applies. Zero answered shows the
        // not-practised state. Answered equal to or above total shows the completed state.
        // Anything else shows the in-progress state. For example, with total 10: answered 0 is not
        // practised, answered 10 or 12 is completed, and answered 4 is in progress with the
        // progress bar visible.
        if (aiThemeListBean.getAnsweredQuestionCount() == 0) {//未练习
            holder.tvType.setBackgroundResource(R.drawable.quadrilateral_orange);
            holder.tvType.setText("未练习");
            holder.progressBar.setVisibility(View.GONE);
            holder.linBac.setBackgroundResource(R.drawable.gradient_orange);
            holder.tvSchedule.setTextColor(Color.parseColor("#F38057"));

        } else if (aiThemeListBean.getTotalQuestionCount().equals(aiThemeListBean.getAnsweredQuestionCount())
                || aiThemeListBean.getAnsweredQuestionCount() > aiThemeListBean.getTotalQuestionCount()) {
            // Every branch sets all five of the same properties. A recycled row therefore never
            // keeps the badge, bar visibility or colours of the item it showed before.
            holder.tvType.setBackgroundResource(R.drawable.quadrilateral_blue);

            holder.tvType.setText("已完成");
            holder.progressBar.setVisibility(View.GONE);
            holder.linBac.setBackgroundResource(R.drawable.gradient_blue);
            holder.tvSchedule.setTextColor(Color.parseColor("#2B87FE"));

        } else {//练习中
            holder.tvType.setBackgroundResource(R.drawable.quadrilateral_green);

            holder.tvType.setText("练习中");
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.linBac.setBackgroundResource(R.drawable.gradient_green);
            holder.tvSchedule.setTextColor(Color.parseColor("#4ECEC4"));

        }

        // A fresh listener is attached on each bind, so a tap always reports the topic this row
        // was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                click.onClick(aiThemeListBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvType)
        TextView tvType;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvSchedule)
        TextView tvSchedule;

        @BindView(R.id.btnGo)
        ImageView btnGo;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.linBac)
        LinearLayout linBac;


        /**
         * ButterKnife.bind assigns the annotated fields from itemView and throws if any required
         * id is missing.
         */
        ViewHolder(@NonNull View itemView, Activity mContext) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
