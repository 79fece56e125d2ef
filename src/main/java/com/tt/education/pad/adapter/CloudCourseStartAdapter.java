/*
 * Lists CloudCourseBean courses in a RecyclerView and runs a live countdown on each row whose
 * course has not begun. For such rows, onBindViewHolder starts a one-second CountDownTimer from
 * the bean's remaining seconds. It stores the timer in countDownCounters under the hash of the
 * row's txt_time_msg view, so rebinding the same row cancels the earlier timer first. Each tick
 * writes the remaining seconds back into the bean, and a finished countdown calls notcloud(1) on
 * CloudCourseActivity's static cloudCourseActivity. cancelAllTimers stops every stored timer, and
 * timers not cancelled keep ticking.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.CloudCourseActivity;
import com.tt.education.pad.javabean.CloudCourseBean;
import com.tt.education.pad.utils.TimeUtils;

import java.util.List;

public class CloudCourseStartAdapter extends RecyclerView.Adapter<CloudCourseStartAdapter.ViewHolder> {

    private BaseActivity context;
    private List<CloudCourseBean> list;
    private CloudCourseStartAdapter.MessageInfoClick click;

    /**
     * Maps the hashCode of a row's txt_time_msg view to the CountDownTimer that last ran on that
     * row. The map is a raw SparseArray, so values are cast back to CountDownTimer when read.
     */
    private SparseArray countDownCounters;

    public interface MessageInfoClick {
        void onClick(CloudCourseBean item);
    }

    public CloudCourseStartAdapter(BaseActivity context, List<CloudCourseBean> list, CloudCourseStartAdapter.MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
        // The map is created here and is never replaced, so it is shared by all binds and by
        // cancelAllTimers.
        countDownCounters = new SparseArray();
    }

    @NonNull
    @Override
    public CloudCourseStartAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloudcourse, parent, false);
            return new CloudCourseStartAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull CloudCourseStartAdapter.ViewHolder holder, int position) {
        final CloudCourseBean cloudCourseBean = list.get(position);

        holder.txt_title.setText(cloudCourseBean.getClassName());
        holder.txt_teacher.setText(cloudCourseBean.getTeacherName());
        holder.txt_time.setText(cloudCourseBean.getClassTime());

        // A recycled row may still carry a timer from its previous item. Cancelling it stops two
        // timers from writing into the same TextView, and this also happens when the new item has
        // already begun.
        CountDownTimer countDownCounter = (CountDownTimer) countDownCounters.get(holder.txt_time_msg.hashCode());
        if (countDownCounter != null) {
            countDownCounter.cancel();
        }

        //是否开始  0不开始
        if (cloudCourseBean.getIsBegin().equals("0")) {
            // getToTime holds the remaining seconds as a decimal string. For example, "90" gives a
            // 90000 ms timer ticking every 1000 ms. A non-numeric value makes parseLong throw
            // NumberFormatException.
            CountDownTimer start = new CountDownTimer(Long.parseLong(cloudCourseBean.getToTime()) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The tick writes through the holder captured at bind time, and the label
                    // shows whole seconds formatted by TimeUtils.formatDuring.
                    holder.txt_time_msg.setText("距离上课时间:" + TimeUtils.formatDuring(millisUntilFinished / 1000));

                    //保存倒计时剩余时间
                    cloudCourseBean.setToTime(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the activity is notified through its static
                    // reference, which must be set by then.
                    CloudCourseActivity.cloudCourseActivity.notcloud(1);
                }
            }.start();
            // The new timer replaces any entry under the same view hash, so each row keeps only
            // its latest timer.
            countDownCounters.put(holder.txt_time_msg.hashCode(), start);

            holder.txt_time_msg.setTextColor(Color.parseColor("#9A9FAE"));
            holder.txt_type.setText("未开始");
            holder.relativebac.setBackgroundResource(R.drawable.gra_blue);
        } else {
            // Begun courses get no timer. The elapsed label is computed once per bind from
            // getPastTime, parsed as a long, through TimeUtils.getMins.
            holder.relativebac.setBackgroundResource(R.drawable.gra_orange);
            holder.txt_type.setText("已开始");
            holder.txt_time_msg.setText("已开始:" + TimeUtils.getMins(Long.parseLong(cloudCourseBean.getPastTime())) + "分钟");
            holder.txt_time_msg.setTextColor(Color.parseColor("#5798F2"));
        }

        // The listener is set on every bind and captures this bind's bean, so a tap reports the
        // course the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onClick(cloudCourseBean);
            }
        });
    }

    /**
     * Cancels every stored timer but leaves the entries in the map. Cancelling an already stopped
     * CountDownTimer does nothing more, so the method can be called again.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        // The loop walks entries by index and uses keyAt to reach each stored timer in turn.
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = (CountDownTimer) countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativebac)
        RelativeLayout relativebac;

        @BindView(R.id.txt_title)
        TextView txt_title;

        @BindView(R.id.txt_type)
        TextView txt_type;

        @BindView(R.id.txt_teacher)
        TextView txt_teacher;

        @BindView(R.id.txt_time)
        TextView txt_time;

        @BindView(R.id.txt_time_msg)
        TextView txt_time_msg;

        /**
         * ButterKnife.bind assigns the six annotated fields from itemView and throws if any
         * required id is absent.
         */
        ViewHolder(@NonNull View itemView, Activity mContext) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
