/*
 * Renders scene items in a RecyclerView and forwards row taps to the supplied callback. Each row
 * shows completion progress as a bar, the completion count, the highest score, an icon chosen by
 * scene type, start and end times, and the schedule name. The bar is two views: a background fixed
 * at 400 px and an inner view whose width is the completion percentage times 4, worked out by
 * getPercentage. Several bean fields are numeric strings read with Integer.parseInt, and only the
 * percentage step catches NumberFormatException.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.SceneListBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder> {
    private List<SceneListBean> list;
    private BaseActivity context;
    private MessageInfoClick click;
    public SceneAdapter(BaseActivity context, List<SceneListBean> list,MessageInfoClick messageInfoClick) {
        this.context = context;
        this.list = list;
        this.click=messageInfoClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene, parent, false);
            return new ViewHolder(view,context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SceneListBean sceneListBean=list.get(position);
        // 获取要修改的进度条对象
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.jindubac.getLayoutParams();
        // Widths are reset on every bind because rows are recycled; the inner bar is set to 0
        // first, so a row with no completions shows an empty bar.
        params1.width=400;
        holder.jindubac.setLayoutParams(params1);
        ViewGroup.LayoutParams params0 = holder.txt_jindu.getLayoutParams();
        params0.width = 0;
        holder.txt_jindu.setLayoutParams(params0);
        int shishi=Integer.parseInt(sceneListBean.getCompletionNumber());
        if (shishi != 0) {
            try {
                if(sceneListBean.getAttendCount()!=null){
                    // The inner bar's params are cast to RelativeLayout.LayoutParams, so its
                    // parent must be a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.txt_jindu.getLayoutParams();
                    // Example: 3 completions of 8 attendees give 0.375, which rounds to 0.38 and
                    // formats as "38%"; stripping the "%" leaves 38, so the bar is 152 px of 400.
                    String jindu = getPercentage(shishi, Integer.parseInt(sceneListBean.getAttendCount()));
                    // Drops the trailing percent sign; the "#%" pattern has no grouping, so the
                    // rest is a plain integer.
                    String jindu1 = jindu.substring(0,jindu.length()-1);
                    Log.i("百分比",jindu1);
                    params.width = Integer.parseInt(jindu1) * 4 ;//设置进度
                    holder.txt_jindu.setLayoutParams(params);
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }

        holder.txt_num.setText(shishi+"人");
        holder.ratingbar.setMax(100);
        // The score must be an int string; with max 100, progress is read as a percentage of the
        // bar.
        holder.ratingbar.setProgress(Integer.parseInt(sceneListBean.getHighestScore()));
        // 按场景类型设置图标
        switch (sceneListBean.getType()){
            case "6":
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_kewen);
                break;
            case "7":
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_zipin);
                break;
            case "8":
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_danziju);
                break;
            case "9":
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_zhuti);
                break;
            default:
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_zipin);
        }
        // A tap anywhere on the row, not only on a button, reports this bind's bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(sceneListBean);
            }
        });
        holder.txt_startime.setText(sceneListBean.getBeginTime());
        holder.txt_endtime.setText(sceneListBean.getEndTime());
        holder.txt_name.setText(sceneListBean.getSchedule().getName());
    }

    /**
     * Rounds up/down half-up to two decimals (mode 4 is ROUND_HALF_UP), then DecimalFormat "#%"
     * multiplies by 100 and prints a whole percent, e.g. 1/3 → 0.33 → "33%". A zero divisor throws
     * RuntimeException instead of returning a value.
     */
    public String getPercentage(int up,int down){
        if(down==0){
            throw new RuntimeException("Divisor cannot be zero");
        }
        float f = (float)up / down;
        BigDecimal bigDecimal = new BigDecimal(f);
        double d = bigDecimal.setScale(2, 4).doubleValue();
        return new DecimalFormat("#%").format(d );
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_jindu)
        RelativeLayout txt_jindu;
        @BindView(R.id.lin_type_bg)
        LinearLayout lin_type_bg;
        @BindView(R.id.txt_num)
        TextView txt_num;
        @BindView(R.id.txt_startime)
        TextView txt_startime;
        @BindView(R.id.txt_endtime)
        TextView txt_endtime;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.img_type)
        ImageView img_type;
        @BindView(R.id.jindubac)
        RelativeLayout jindubac;
        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface MessageInfoClick {
        void onClick(SceneListBean sceneListBean);
    }
}
