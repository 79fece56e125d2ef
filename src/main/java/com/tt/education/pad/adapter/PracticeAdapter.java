/*
 * Shows practice items in a RecyclerView: each row gets the schedule name, the highest score on a
 * 0–100 rating bar, a live countdown, and a note about an unfinished attempt read from
 * DataApplication. Rows are recycled, so each bind first cancels the timer last started for the
 * same time TextView, keyed by its hashCode. It then starts a new one aimed at the item's stored
 * deadline. Timers keep ticking until cancelled, so the owner is expected to call cancelAllTimers
 * when the list goes away.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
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
import com.tt.education.pad.javabean.PracticeListBean;
import com.tt.education.pad.utils.TimeUtils;
import com.xy.zuoyebao.main.DataApplication;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeAdapter extends RecyclerView.Adapter<PracticeAdapter.ViewHolder> {
    private List<PracticeListBean> list;
    private BaseActivity context;
    private MessageInfoClick click;
    // 存储倒计时：hashcode是键，CountDownTimer是值
    private SparseArray countDownCounters;
    // End time (elapsedRealtime) of each item's countdown, so a rebound row continues where it was.
    private final Map<PracticeListBean, Long> countDownDeadlines = new IdentityHashMap<>();
    public PracticeAdapter(BaseActivity context, List<PracticeListBean> list, PracticeAdapter.MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
        countDownCounters = new SparseArray();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice, parent, false);
            return new ViewHolder(view,context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PracticeListBean practiceListBean=list.get(position);
        holder.txt_name.setText(practiceListBean.getSchedule().getName());
        holder.ratingBar.setMax(100);
        Log.i("分数", practiceListBean.getHighestScore()+"");
        // The score string must parse as an int or Integer.parseInt throws; with max set to 100, a
        // score of 85 fills 85 of 100 progress units.
        holder.ratingBar.setProgress(Integer.parseInt(practiceListBean.getHighestScore()));
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(practiceListBean);
            }
        });

        CountDownTimer countDownTimer = (CountDownTimer) countDownCounters.get(holder.txt_time.hashCode());//取出和当前item对应的倒计时
        if (countDownTimer != null)
            countDownTimer.cancel();//停止倒计时

        // getToTime() 为秒数，间隔为1秒
        Long deadline = countDownDeadlines.get(practiceListBean);
        // Only the first bind of a bean fixes its deadline, and later binds reuse it, so scrolling
        // away and back does not restart the countdown. Example: toTime "90" bound at
        // elapsedRealtime 10,000 ms gives a deadline of 100,000; rebinding at 40,000 starts a
        // 60,000 ms timer.
        if (deadline == null) {
            // toTime is parsed as whole seconds; elapsedRealtime does not jump when the wall clock
            // is changed, so the deadline stays consistent.
            deadline = SystemClock.elapsedRealtime() + Long.parseLong(practiceListBean.getToTime()) * 1000;
            countDownDeadlines.put(practiceListBean, deadline);
        }
        // Once the deadline has passed the duration is zero or negative, so onFinish runs at once
        // and no tick updates the text.
        CountDownTimer count = new CountDownTimer(deadline - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long time) {
                // time is the remaining milliseconds; dividing by 1000 gives the seconds that
                // TimeUtils.formatDuring formats.
                holder.txt_time.setText("截止时间:" + TimeUtils.formatDuring(time / 1000));
            }

            @Override
            public void onFinish() {
            }
        }.start();

        countDownCounters.put(holder.txt_time.hashCode(),count); //记录当前Item对应的CountDownTimer

        try {
            // getId must be an int string. A stored JSONObject for that id marks an unfinished
            // attempt, and its questionIndex is shown; a missing questionIndex throws
            // JSONException, which is caught after the label has already been made visible.
            JSONObject unfinish=DataApplication.getInstance().getUnfinished(Integer.parseInt(practiceListBean.getId()));
            if(unfinish!=null){ //有未完成的题目值
                holder.txt_type.setVisibility(View.VISIBLE);
                int index=unfinish.getInt("questionIndex");
                holder.txt_type.setText("上次完成"+index+"题");
            }else {
                // Both visibility and text are reset because a recycled holder may still show a
                // previous item's note.
                holder.txt_type.setVisibility(View.GONE);
                holder.txt_type.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stops the timers; the array entries and the stored deadlines remain, so a later bind
     * starts timers again from the saved deadlines.
     */
    public void cancelAllTimers(){
        if(countDownCounters==null)return;
        int countSize=countDownCounters.size();
        for(int i=0;i<countSize;i++){
            CountDownTimer timer=(CountDownTimer) countDownCounters.get(countDownCounters.keyAt(i));
            if (timer!=null){
                timer.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * The annotated fields are filled by the generated ViewBinding class through ButterKnife.bind,
     * so they cannot be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
    public interface MessageInfoClick {
        void onClick(PracticeListBean practiceListBean);
    }
}
