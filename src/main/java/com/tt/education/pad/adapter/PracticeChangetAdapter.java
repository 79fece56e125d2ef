/*
 * Lists per-schedule question summaries in a RecyclerView and calls the supplied callback with an
 * item's bean when its button is tapped. Whether a row shows the error count or the corrected
 * count depends on the static PracticeChangetActivity.typeTitle. That value is read on every bind,
 * so it must be set before rows are bound, and a change only appears after rows are rebound.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.PracticeChangetActivity;
import com.tt.education.pad.javabean.PracticeChangetBean;

import java.util.List;

public class PracticeChangetAdapter extends RecyclerView.Adapter<PracticeChangetAdapter.ViewHolder> {
    private List<PracticeChangetBean> list;
    private BaseActivity context;
    private MessageInfoClick click;
    public PracticeChangetAdapter(BaseActivity context, List<PracticeChangetBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_changet, parent, false);
            return new ViewHolder(view,context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PracticeChangetBean practiceListBean=list.get(position);
        holder.txt_name.setText(practiceListBean.getScheduleName());
        // The listener captures this bind's bean and replaces the previous listener, so a recycled
        // row always reports the item it currently shows.
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(practiceListBean);
            }
        });
        //1：错题 其他：订正的个数
        if(PracticeChangetActivity.typeTitle.equals("1")){
            holder.txt_type.setText("错题"+practiceListBean.getErrorNum()+"道");
        }else {
            holder.txt_type.setText("订正"+practiceListBean.getCorrectErrorNum()+"题");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.txt_type)
        TextView txt_type;
        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface MessageInfoClick {
        void onClick(PracticeChangetBean practiceListBean);
    }
}
