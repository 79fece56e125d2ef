/*
 * Puts SceneListBean items into RecyclerView rows built from includ_main_test_task, showing the
 * schedule name and a countdown with the type label hidden. Each bind cancels the timer stored
 * under that holder's countdown TextView. It then reuses or sets the item's deadline and starts a
 * one-second CountDownTimer that updates the text. Running timers are kept per holder view in
 * countDownCounters, and end times per item in countDownDeadlines. cancelAllTimers halts the
 * stored timers without clearing either map.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.SceneListBean;
import com.tt.education.pad.utils.TimeUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务列表
 */
public class MainTestTaskAdapter extends RecyclerView.Adapter<MainTestTaskAdapter.ViewHolder> {

    private BaseActivity context;
    private List<SceneListBean> list;
    private MessageInfoClick click;//自定义点击接口
    /**
     * Holds one timer per holder, found by txt_timedyn's hashCode, and a rebind overwrites that
     * holder's entry.
     */
    private SparseArray countDownCounters;//倒计时的数组集合
    // End time (elapsedRealtime) of each item's countdown, so a rebound row continues where it was.
    private final Map<SceneListBean, Long> countDownDeadlines = new IdentityHashMap<>();

    public MainTestTaskAdapter(BaseActivity context, List<SceneListBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
        countDownCounters = new SparseArray<>();//计时器集合
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            // This adapter inflates its own row layout, unlike the other task adapters, but it
            // binds the same three ids.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.includ_main_test_task, viewGroup, false);
            return new ViewHolder(v, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SceneListBean mainTaskBean = list.get(position);
        // The type label is never filled in here, so it is hidden on every bind.
        holder.txt_type.setVisibility(View.GONE);
        holder.txt_name.setText(mainTaskBean.getSchedule().getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(mainTaskBean);
            }
        });

        //先取出之前的计时器如果有的话先取消
        CountDownTimer tempCounter = (CountDownTimer) countDownCounters.get(holder.txt_timedyn.hashCode());
        //如果之前有记录有计时器先取消掉当前项的计时器
        if (tempCounter != null) {
            // Stopping the holder's previous timer first keeps the earlier item's countdown from
            // writing into this reused row.
            tempCounter.cancel();
        }
        // getToTime() is whole seconds as a decimal string. Null or non-numeric text throws
        // NumberFormatException. For example, "90" ends 90000 ms after the first bind and ticks every second.
        Long deadline = countDownDeadlines.get(mainTaskBean);
        if (deadline == null) {
            deadline = SystemClock.elapsedRealtime() + Long.parseLong(mainTaskBean.getToTime()) * 1000;
            countDownDeadlines.put(mainTaskBean, deadline);
        }
        // The timer runs for the time left until the deadline. For example, 60 s set and rebound
        // 20 s later runs from 40000 ms. A passed deadline gives zero or less, which Android's
        // CountDownTimer ends immediately without ticking.
        CountDownTimer tempCounterNew = new CountDownTimer(deadline - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds only, because the division truncates, so 30500 ms appears as 30.
                holder.txt_timedyn.setText(TimeUtils.formatDuringnew(millisUntilFinished / 1000));
            }

            // onFinish is empty, so the final tick's text stays on screen.
            @Override
            public void onFinish() {

            }
        }.start();
        //放入计数器集合
        countDownCounters.put(holder.txt_timedyn.hashCode(), tempCounterNew);
    }

    // RecyclerView所有数据的条目
    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_timedyn)
        TextView txt_timedyn;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_type)
        TextView txt_type;

        ViewHolder(View view, Activity activity) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //自定义点击接口
    public interface MessageInfoClick {
        void onClick(SceneListBean bean);
    }

    /**
     * 关闭所有计时器
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            // The cancelled timers remain in the array and the deadlines are not cleared, so
            // rebinding resumes from the stored end time.
            CountDownTimer cdt = (CountDownTimer) countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();//关闭所有的计时器
            }
        }
    }
}
