/*
 * Supplies a RecyclerView with six rows of the study report item layout, whatever data is passed
 * in. Rows are inflated from item_studyreport and bound through Butter Knife, and onBindViewHolder
 * leaves each row as it was inflated.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.MessageInfoBean;

import java.util.List;

public class StudyReportAdapter extends RecyclerView.Adapter<StudyReportAdapter.ViewHolder> {

    private BaseActivity context;

    /**
     * Only the activity is kept; the list argument does not affect what is shown.
     */
    public StudyReportAdapter(BaseActivity context, List<MessageInfoBean> data) {
        this.context=context;
    }

    @Override
    public StudyReportAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studyreport, parent, false);
            ViewHolder holder=new ViewHolder(view,context);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final StudyReportAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at six rows, whatever the list holds, even when it is empty.
        return 6;
    }


    //设置holder
    class ViewHolder extends RecyclerView.ViewHolder{

        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
