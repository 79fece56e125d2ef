/*
 * Lists attendance records in a RecyclerView, one row per StudyDiligentBean. Each row shows the
 * class date and time, an attended or absent label with a matching background, and a make-up
 * marker. Views are bound through Butter Knife when the holder is created. onBindViewHolder sets
 * the background and the marker's visibility on both branches, so recycled rows carry no leftover
 * state for them.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.StudyDiligentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyDiligentAdapter extends RecyclerView.Adapter<StudyDiligentAdapter.ViewHolder> {

    private BaseActivity context;
    private List<StudyDiligentBean> list;
    private Map<Integer,List<String>> map=new HashMap<>();
    private Map<Integer,List<String>> mapType=new HashMap<>();

    public StudyDiligentAdapter(BaseActivity context,List<StudyDiligentBean> data) {
        this.context=context;
        this.list=data;
    }

    @Override
    public StudyDiligentAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studydiligent, parent, false);
            ViewHolder holder=new ViewHolder(view,context);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final StudyDiligentAdapter.ViewHolder holder, int position) {
        StudyDiligentBean bean=list.get(position);
        String classDate=bean.getClassDate();
        String classTime=bean.getClassTime();
        holder.txt_month.setText(classDate);
        holder.txt_time.setText(classTime);
        // Only an attend status of exactly "1" counts as present; any other value, such as "0", is
        // shown as absent. The status must not be null, because equals is called on it.
        if(bean.getAttendStatus().equals("1")){
            holder.txt_name.setText("出勤");
            holder.lin_bac.setBackgroundResource(R.mipmap.baogao_chuqin_blue);
        }else{
            holder.txt_name.setText("缺勤");
            holder.lin_bac.setBackgroundResource(R.mipmap.baogao_queqin);
        }

        // This check runs after the attendance check so that a make-up lesson replaces the blue or
        // absent background with baogao_chuqin, whatever the status was. The make-up type must
        // also be non-null.
        if(bean.getMakeupType().equals("1")){
            holder.lin_bac.setBackgroundResource(R.mipmap.baogao_chuqin);
            holder.txt_type.setText("(补课)");
            holder.txt_type.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between make-up rows and normal rows.
            holder.txt_type.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    //设置holder
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_month)
        TextView txt_month;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.lin_bac)
        LinearLayout lin_bac;
        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
