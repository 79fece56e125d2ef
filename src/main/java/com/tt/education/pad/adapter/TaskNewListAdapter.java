/*
 * Feeds a RecyclerView of current tasks from a list of MainTaskNewBean, inflating item_newtask and
 * styling each row by busyworkStatus: "1" for unfinished rows, "2" for finished rows with a star
 * rating. For unfinished rows, saved progress in cacheContext picks the start or continue button
 * and the count of questions done. Each bind also starts a one-second CountDownTimer that writes
 * the time left into txt_time. Timers live in countDownCounters, keyed by the hash of that
 * TextView, so a rebind cancels the holder's old timer first. Deadlines live per bean in
 * countDownDeadlines, so rebinding a row does not restart its countdown. cancelAllTimers stops
 * every stored timer.
 */
package com.tt.education.pad.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.exercises.SaveTaskBean;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.utils.TimeUtils;
import com.tt.education.pad.utils.Tools;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务列表适配器
 */
public class TaskNewListAdapter extends RecyclerView.Adapter<TaskNewListAdapter.ViewHolder> {

    private BaseActivity context;
    private List<MainTaskNewBean> list;
    private MessageInfoClick click;
    private OnPdfClickListener pdfListener;
    /**
     * Raw SparseArray whose values are CountDownTimer. The key is txt_time.hashCode(), giving each
     * holder its own slot that a rebind replaces.
     */
    private SparseArray countDownCounters;
    // End time (elapsedRealtime) of each item's countdown, so a rebound row continues where it was.
    private final Map<MainTaskNewBean, Long> countDownDeadlines = new IdentityHashMap<>();

    public void setOnPdfClickListener(OnPdfClickListener listener) {
        this.pdfListener = listener;
    }

    public interface OnPdfClickListener {
        void onClick(int position);
    }


    /**
     * The list is kept by reference; bind and getItemCount read it live.
     */
    public TaskNewListAdapter(BaseActivity context, List<MainTaskNewBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
        countDownCounters = new SparseArray<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // 将自定义的布局文件转化成View对象
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newtask, parent, false);
            // 将view对象传递给自定义的ViewHolder对象
            ViewHolder holder = new ViewHolder(view, context);
            // On any exception the trace is printed and the method returns null below.
            return holder;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MainTaskNewBean bean = list.get(position);
        final CountDownTimer cancelCountDownTimer;
        // A null busyworkStatus throws here. Any status other than "1" or "2" leaves the recycled
        // holder's status text, colours, image, button and rating as they were.
        if (bean.getBusyworkStatus().equals("1")) {
            //绑定数据
            holder.tvType.setText("未完成");
            holder.tvType.setTextColor(Color.parseColor("#FF6A00"));
            holder.relBac.setBackgroundResource(R.drawable.gra_orange);
            holder.img.setImageResource(R.mipmap.taskimg1);
            holder.ratingBarLin.setVisibility(View.GONE);
            //如果不是第一次答题
            if (bean.getCacheContext() != null && !"".equals(bean.getCacheContext())) {
                if ("-1".equals(bean.getTypeId())) {
                    try {
                        // For typeId "-1", the count comes from the topicIndex entry of the map
                        // Tools.getMap builds from cacheContext; " 12 " is trimmed and shows
                        // 上次完成12题. Any exception here is rethrown as RuntimeException and fails
                        // the bind.
                        String topic = Tools.getMap(bean.getCacheContext()).get("topicIndex").toString().trim();
                        holder.btn_res.setImageResource(R.mipmap.continuebtn);
                        holder.tvOkTaskNum.setText("上次完成" + Integer.parseInt(topic) + "题");
                        holder.tvOkTaskNum.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // Other types default to the start button with no count; the JSON check below
                    // may switch the row to continue.
                    holder.btn_res.setImageResource(R.mipmap.starrenwu);
                    holder.tvOkTaskNum.setVisibility(View.GONE);
                    try {
                        String cacheContext = bean.getCacheContext();
                        // Gson maps cacheContext onto SaveTaskBean. Malformed JSON throws, and the
                        // catch below rethrows it.
                        SaveTaskBean saveTaskBean = new Gson().fromJson(cacheContext, SaveTaskBean.class);
                        if (saveTaskBean != null && saveTaskBean.getTaskNum() != null && (saveTaskBean.getScoreMap() != null || saveTaskBean.getMapOneTime() != null)) {

                            // The count shown is taskNum minus one. With taskNum "5", a score map
                            // or one-time map of 4 entries shows 上次完成4题. A null taskNum shows
                            // no count.
                            int size = Integer.parseInt(saveTaskBean.getTaskNum()) - 1;
                            // The row switches to continue only on an exact size match. With
                            // taskNum "5", a map of 3 or 5 entries leaves the start button and no
                            // count. A non-integer taskNum has already thrown on the line above.
                            if (((saveTaskBean.scoreMap != null && saveTaskBean.scoreMap.size() == size) || (saveTaskBean.getMapOneTime() != null && saveTaskBean.getMapOneTime().size() == size)) && saveTaskBean.getTaskNum() != null) {
                                //上次完成
                                holder.btn_res.setImageResource(R.mipmap.continuebtn);
                                holder.tvOkTaskNum.setText("上次完成" + (Integer.parseInt(saveTaskBean.getTaskNum()) - 1) + "题");
                                holder.tvOkTaskNum.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                }

            } else {
                holder.btn_res.setImageResource(R.mipmap.starrenwu);
                holder.tvOkTaskNum.setVisibility(View.GONE);
            }
            // The deadline text takes the orange of the unfinished style; the finished branch sets
            // its own colour.
            holder.txt_time.setTextColor(Color.parseColor("#F38057"));
        } else if (bean.getBusyworkStatus().equals("2")) {
            holder.btn_res.setImageResource(R.mipmap.againbtn);
            holder.tvOkTaskNum.setVisibility(View.GONE);
            holder.tvType.setText("已完成");
            holder.ratingBarLin.setVisibility(View.VISIBLE);
            // Same rating rule as the history list: star "3.5" doubles to progress 7 of 10; null
            // gives 0.
            holder.ratingBar.setMax(10);
            int num = 0;
            if (bean.getStar() != null) {
                num = (int) (Double.parseDouble(bean.getStar()) * 2);
            }
            holder.ratingBar.setProgress(num);
            holder.tvType.setTextColor(Color.parseColor("#4ECEC4"));
            holder.relBac.setBackgroundResource(R.drawable.gra_green);
            holder.img.setImageResource(R.mipmap.taskimg2);
            holder.txt_time.setTextColor(Color.parseColor("#4ECEC4"));
        }
        holder.txt_name.setText(bean.getClassName());
        if ("-1".equals(bean.getTypeId())) {
            holder.tvProgress.setText(bean.getScheduleName());
        } else {
            holder.tvProgress.setText(bean.getScheduleName() + "(" + bean.getType() + ")");
        }

        holder.btn_res.setOnClickListener(view -> click.onClick(bean));
        // Cancels the timer started the last time this holder was bound. Without this, the
        // previous row's timer would keep writing into the same recycled txt_time.
        cancelCountDownTimer = (CountDownTimer) countDownCounters.get(holder.txt_time.hashCode());
        if (cancelCountDownTimer != null) {
            cancelCountDownTimer.cancel();
        }
        // toTime is in seconds, so "90" ends 90,000 ms after the first bind and ticks once a
        // second. A null or non-numeric value throws.
        Long deadline = countDownDeadlines.get(bean);
        // Only the first bind computes the deadline; later binds reuse it. A "90" item rebound 30
        // s later gets a 60,000 ms timer.
        if (deadline == null) {
            deadline = SystemClock.elapsedRealtime() + Long.parseLong(bean.getToTime()) * 1000;
            countDownDeadlines.put(bean, deadline);
        }
        // Once the deadline has passed, the duration is zero or less, so the timer goes straight
        // to the empty onFinish and txt_time keeps its previous text.
        CountDownTimer timer = new CountDownTimer(deadline - SystemClock.elapsedRealtime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are cut to whole seconds before formatting, so 61,500
                // ms passes 61.
                holder.txt_time.setText("距离截止时间:" + TimeUtils.formatDuring(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {

            }
        }.start();
        // Stores the new timer in the holder's slot, overwriting the one cancelled above.
        countDownCounters.put(holder.txt_time.hashCode(), timer);

        // As with the main button, the icon's visibility is set in both branches so recycled
        // holders do not carry the previous row's state.
        if ("-1".equals(bean.getTypeId())) {
            holder.iv_item_new_task_pdf_pic.setVisibility(View.VISIBLE);
            holder.iv_item_new_task_pdf_pic.setOnClickListener(view -> {
                if (pdfListener != null) {
                    pdfListener.onClick(position);
                }
            });
        } else {
            holder.iv_item_new_task_pdf_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels every timer still stored, by walking the keys. Entries stay in the array, so a later
     * bind still finds and cancels the same holder's timer.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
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

    /**
     * Annotated fields are filled by ButterKnife.bind through the generated binding. The pdf icon
     * is looked up separately with findViewById. The context parameter is unused.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvOkTaskNum)
        TextView tvOkTaskNum;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.tvProgress)
        TextView tvProgress;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.relBac)
        RelativeLayout relBac;
        @BindView(R.id.ratingBarLin)
        LinearLayout ratingBarLin;
        private ImageView iv_item_new_task_pdf_pic;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
            iv_item_new_task_pdf_pic = view.findViewById(R.id.iv_item_new_task_pdf_pic);
        }

    }

    /**
     * Receives the bean of the row whose main button was tapped.
     */
    public interface MessageInfoClick {
        void onClick(MainTaskNewBean bean);
    }


}
