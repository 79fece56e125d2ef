/*
 * Shows one row per SceneReadyChangetBean in a RecyclerView. onCreateViewHolder inflates the row
 * and binds its views through Butter Knife, and onBindViewHolder fills in the name, the star
 * rating and a count label. The image button hands the row's bean back through MessageInfoClick.
 * The adapter keeps the list object it was given, so later changes to that list need the usual
 * notify calls before they show.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.SceneChangetActivity;
import com.tt.education.pad.javabean.SceneReadyChangetBean;

import java.util.List;

/**
 * 场景换题
 */
public class SceneChangetAdapter extends RecyclerView.Adapter<SceneChangetAdapter.ViewHolder> {

    private BaseActivity context;
    private List<SceneReadyChangetBean> list;

    /**
     * Callback supplied by the owning screen; it is called with the bean of the row whose button
     * was tapped.
     */
    private MessageInfoClick click;

    public interface MessageInfoClick {
        void onClick(SceneReadyChangetBean infoBean);
    }


    public SceneChangetAdapter(BaseActivity context, List<SceneReadyChangetBean> data, MessageInfoClick click) {
        this.context = context;
        this.list = data;
        this.click = click;
    }


    @Override
    public SceneChangetAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_changet,
                    parent, false);
            SceneChangetAdapter.ViewHolder holder = new SceneChangetAdapter.ViewHolder(view, context);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final SceneChangetAdapter.ViewHolder holder, int position) {
        final SceneReadyChangetBean practiceListBean = list.get(position);
        holder.txt_name.setText(practiceListBean.getScheduleName());
        // The listener captures this row's bean, so a recycled holder gets a new listener that
        // points at its new item.
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(practiceListBean);
            }
        });

        //五角星数
        holder.ratingBar.setMax(100);//评分最大值
        // The highest score must be a whole-number string. For example, "80" gives progress 80 of
        // 100, while a decimal string such as "80.5" throws NumberFormatException.
        holder.ratingBar.setProgress(Integer.parseInt(practiceListBean.getHighestScore()));

        // The label depends on the static typeTitle of SceneChangetActivity, which must be
        // non-null here. A value of "1" shows the error count; any other value shows the corrected
        // count.
        if (SceneChangetActivity.typeTitle.equals("1")) {
            holder.txt_type.setText("错题" + practiceListBean.getErrorNum() + "道");
        } else {
            holder.txt_type.setText("订正" + practiceListBean.getCorrectErrorNum() + "题");
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    //设置holder
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
