/*
 * Shows WeiKeBean items in a RecyclerView, one item_aicloud row per item, and hands a tapped item
 * to the MessageInfoClick given at construction. onCreateViewHolder inflates a row and binds its
 * widgets through ButterKnife. onBindViewHolder copies the item's name, class name, share time and
 * employee name into those widgets. getItemCount and onBindViewHolder read the same list, so that
 * list must be non-null, and changes to it appear only after the adapter is notified.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.WeiKeBean;
import com.tt.education.pad.utils.Tools;

import java.util.List;

public class AiCloudListAdapter extends RecyclerView.Adapter<AiCloudListAdapter.ViewHolder> {

    private BaseActivity context;
    private List<WeiKeBean> list;
    private MessageInfoClick click;

    public interface MessageInfoClick {
        void onClick(WeiKeBean item);
    }

    public AiCloudListAdapter(BaseActivity context, List<WeiKeBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public AiCloudListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aicloud, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AiCloudListAdapter.ViewHolder holder, int position) {
        // position comes from RecyclerView and stays within 0 to getItemCount()-1, because both
        // methods use the same list.
        final WeiKeBean weike = list.get(position);

        holder.tvTitle.setText(weike.getName());
        // The class name and share time get fixed label prefixes. Through string concatenation, a
        // null getter result shows as the text null after the label.
        holder.tvTime.setText("班级名称:" + weike.getClaName());
        holder.tvShardTime.setText("分享时间:" + weike.getShareCreateTime());

        holder.tvTitle.setText(weike.getName());
        holder.tvTecaher.setText(weike.getEmpName());

        // The listener is set again on every bind and captures this bind's item, so a recycled row
        // reports the item it currently shows rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.isFastDoubleClick();
                click.onClick(weike);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvTecaher)
        TextView tvTecaher;

        @BindView(R.id.imgHead)
        ImageView imgHead;

        @BindView(R.id.tvShardTime)
        TextView tvShardTime;

        ViewHolder(@NonNull View itemView, Activity mContext) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
