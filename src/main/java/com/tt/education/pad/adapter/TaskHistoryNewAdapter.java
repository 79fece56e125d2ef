/*
 * Feeds a RecyclerView of history task rows from a list of MainTaskNewBean, inflating
 * item_newtaskhistory per row and styling each row by its busyworkStatus. Status "1" gives an
 * orange card with a start or continue button, chosen by whether lastPosition holds text; status
 * "2" gives a green card with a star rating. Taps on the main button go with the bean to the
 * MessageInfoClick passed to the constructor. Taps on the pdf icon, shown only when typeId is
 * "-1", go with the row position to the optional OnPdfClickListener.
 */
package com.tt.education.pad.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.MainTaskNewBean;

import java.util.List;

/**
 * 任务列表适配器
 */
public class TaskHistoryNewAdapter extends RecyclerView.Adapter<TaskHistoryNewAdapter.ViewHolder> {

    private BaseActivity context;
    private List<MainTaskNewBean> list;
    private MessageInfoClick click;
    private OnPdfClickListener pdfListener;
    private SparseArray countDownCounters;

    /**
     * The listener may be null; bind checks it on each pdf tap before forwarding.
     */
    public void setOnPdfClickListener(OnPdfClickListener listener) {
        this.pdfListener = listener;
    }

    public interface OnPdfClickListener {
        void onClick(int position);
    }


    /**
     * The list is kept by reference, so getItemCount and bind always read the caller's current
     * contents.
     */
    public TaskHistoryNewAdapter(BaseActivity context, List<MainTaskNewBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
        countDownCounters = new SparseArray<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If inflation or the holder's binding throws, the stack trace is printed and the method
        // falls through to return null.
        try {
            // 将自定义的布局文件转化成View对象
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newtaskhistory, parent, false);
            // 将view对象传递给自定义的ViewHolder对象
            return new ViewHolder(view, context);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MainTaskNewBean bean = list.get(position);
        // A null busyworkStatus throws here. A status other than "1" or "2" skips both branches,
        // so a recycled holder keeps the background, image, button and rating it last showed.
        if (bean.getBusyworkStatus().equals("1")) {
            //绑定数据
            holder.relBac.setBackgroundResource(R.drawable.gra_orange);
            holder.img.setImageResource(R.mipmap.taskimg1);
            holder.ratingBarLin.setVisibility(View.GONE);

            //如果不是第一次答题
            if (bean.getLastPosition() != null && bean.getLastPosition().length() != 0) {
                holder.btn_res.setImageResource(R.mipmap.continuebtn);
                holder.tvOkTaskNum.setText("上次完成" + bean.getLastPosition() + "题");
                holder.tvOkTaskNum.setVisibility(View.VISIBLE);
            } else {
                holder.btn_res.setImageResource(R.mipmap.starrenwu);
                holder.tvOkTaskNum.setVisibility(View.GONE);
            }
        } else if (bean.getBusyworkStatus().equals("2")) {
            holder.btn_res.setImageResource(R.mipmap.againbtn);
            holder.tvOkTaskNum.setVisibility(View.GONE);
            holder.ratingBarLin.setVisibility(View.VISIBLE);
            // The bar runs 0 to 10 and star is doubled, so "3.5" gives 7 and "4.2" gives 8.4,
            // truncated to 8. A null star gives 0; a non-numeric star throws
            // NumberFormatException.
            holder.ratingBar.setMax(10);
            int num = 0;
            if (bean.getStar() != null) {
                num = (int) (Double.parseDouble(bean.getStar()) * 2);
            }
            holder.ratingBar.setProgress(num);
            holder.relBac.setBackgroundResource(R.drawable.gra_green);
            holder.img.setImageResource(R.mipmap.taskimg2);
        }
        holder.txt_name.setText(bean.getClassName());
        // Rows with typeId "-1" show only the schedule name. Others append the type, so schedule
        // "Week 3" with type "A" shows Week 3(A).
        if ("-1".equals(bean.getTypeId())) {
            holder.tvProgress.setText(bean.getScheduleName());
        } else {
            holder.tvProgress.setText(bean.getScheduleName() + "(" + bean.getType() + ")");
        }

        // The lambda captures this bean, so each rebind replaces the listener with one for the
        // row's current item.
        holder.btn_res.setOnClickListener(view -> click.onClick(bean));

        // Visibility is set in both branches so a recycled holder never keeps the icon state of
        // its previous row.
        if ("-1".equals(bean.getTypeId())) {
            holder.iv_item_newtaskhistory_task_pdf_pic.setVisibility(View.VISIBLE);
            holder.iv_item_newtaskhistory_task_pdf_pic.setOnClickListener(view -> {
                if (pdfListener != null) {
                    // position is the index captured when this row was bound.
                    pdfListener.onClick(position);
                }
            });
        } else {
            holder.iv_item_newtaskhistory_task_pdf_pic.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife fills the annotated fields through the generated binding class. The pdf icon has
     * no annotation, so it is looked up with findViewById. The context parameter is not stored.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOkTaskNum)
        TextView tvOkTaskNum;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.tvProgress)
        TextView tvProgress;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.relBac)
        RelativeLayout relBac;
        @BindView(R.id.ratingBarLin)
        LinearLayout ratingBarLin;
        ImageView iv_item_newtaskhistory_task_pdf_pic;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
            iv_item_newtaskhistory_task_pdf_pic = view.findViewById(R.id.iv_item_newtaskhistory_task_pdf_pic);
        }

    }

    /**
     * Receives the bean of the row whose main button was tapped.
     */
    public interface MessageInfoClick {
        void onClick(MainTaskNewBean bean);
    }


}
