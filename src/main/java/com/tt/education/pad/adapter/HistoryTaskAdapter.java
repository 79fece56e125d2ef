/*
 * Lists history tasks, one row per bean, each with three task kinds that each have a rating bar
 * and a tappable area. onBindViewHolder sets each rating from a numeric score string, then checks
 * the matching id string. An empty id string switches the area to its second image, forces its
 * rating to zero and makes a tap show a toast. A non-empty id string is sent with kind number 1, 2
 * or 3 to the MessageInfoClick given to the constructor.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.HistoryTaskBean;
import com.tt.education.pad.utils.Tools;

import java.util.List;

public class HistoryTaskAdapter extends RecyclerView.Adapter<HistoryTaskAdapter.ViewHolder> {
    private List<HistoryTaskBean> list;
    private BaseActivity context;
    /**
     * This must not be null. The tap handlers call it without a check, so a null fails on the
     * first tap of a kind that has ids.
     */
    private MessageInfoClick clickAdapter;

    public HistoryTaskAdapter(BaseActivity context, List<HistoryTaskBean> list,
                              MessageInfoClick clickAdapter) {
        this.context = context;
        this.list = list;
        this.clickAdapter = clickAdapter;
    }


    public interface MessageInfoClick {
        /**
         * s is the id string of the tapped kind, exactly as stored in the bean. type is 1, 2 or 3
         * for the prepare, homework and review ids, in that order.
         */
        void onClick(String s, int type);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_historytask, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HistoryTaskBean historyTaskBean = list.get(position);
        holder.txt_name.setText(historyTaskBean.getScheduleName());
        // Max is set to 100 before any progress, so scores in 0 to 100 are taken as given.
        // ProgressBar clamps values outside that range.
        holder.ra_kanyikan.setMax(100);
        holder.ra_lianyilian.setMax(100);
        holder.ra_wanyiwan.setMax(100);
        // The score getters must return decimal integer strings. An empty or non-numeric value
        // makes Integer.parseInt throw NumberFormatException, and the bind fails.
        holder.ra_kanyikan.setProgress(Integer.parseInt(historyTaskBean.getPrepareScore()));
        holder.ra_wanyiwan.setProgress(Integer.parseInt(historyTaskBean.getHomeworkScore()));
        holder.ra_lianyilian.setProgress(Integer.parseInt(historyTaskBean.getReviewScore()));

        // The id check runs after the scores are set, so an empty id string overrides any parsed
        // score with 0. For example, a score of "80" with empty prepare ids still shows an empty
        // bar.
        if (historyTaskBean.getPrepareIds().equals("")) {
            holder.btn_type1.setBackgroundResource(R.mipmap.history_kanyikan1);
            holder.ra_kanyikan.setProgress(0);
        } else {
            holder.btn_type1.setBackgroundResource(R.mipmap.history_kanyikan);
        }
        if (historyTaskBean.getHomeworkIds().equals("")) {
            holder.btn_type2.setBackgroundResource(R.mipmap.history_wanyiwan1);
            holder.ra_wanyiwan.setProgress(0);
        } else {
            holder.btn_type2.setBackgroundResource(R.mipmap.history_wanyiwan);
        }
        if (historyTaskBean.getReviewIds().equals("")) {
            holder.btn_type3.setBackgroundResource(R.mipmap.history_lianyilian1);
            holder.ra_lianyilian.setProgress(0);
        } else {
            holder.btn_type3.setBackgroundResource(R.mipmap.history_lianyilian);
        }
        // Listeners are recreated on each bind and capture this row's bean, so a recycled holder
        // always acts on the bean it currently shows.
        holder.btn_type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id string is read again at tap time rather than cached, so a change made to
                // the bean after binding is seen here.
                if (historyTaskBean.getPrepareIds().equals("")) {
                    Tools.toast("没有任务");
                } else {
                    clickAdapter.onClick(historyTaskBean.getPrepareIds(), 1);
                }
            }
        });
        holder.btn_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyTaskBean.getHomeworkIds().equals("")) {
                    Tools.toast("没有任务");
                } else {
                    clickAdapter.onClick(historyTaskBean.getHomeworkIds(), 2);
                }
            }
        });
        holder.btn_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyTaskBean.getReviewIds().equals("")) {
                    Tools.toast("没有任务");
                } else {
                    clickAdapter.onClick(historyTaskBean.getReviewIds(), 3);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per bean, with no header or footer slots.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_type1)
        RelativeLayout btn_type1;
        @BindView(R.id.btn_type2)
        RelativeLayout btn_type2;
        @BindView(R.id.btn_type3)
        RelativeLayout btn_type3;
        @BindView(R.id.ra_kanyikan)
        RatingBar ra_kanyikan;
        @BindView(R.id.ra_wanyiwan)
        RatingBar ra_wanyiwan;
        @BindView(R.id.ra_lianyilian)
        RatingBar ra_lianyilian;


        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
