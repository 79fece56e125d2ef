/*
 * Places prebuilt question views into the rows of a RecyclerView instead of building the row
 * content itself. The row position doubles as the map key, so keys must run from 0 to size-1: a
 * map with keys 1 to 3 would find no view for row 0.
 */
package com.tt.education.pad.activity.examoriented;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.Map;

/**
 * Shows the answer area of question i (mapTaskView.get(i)) as item i of the sheet's list.
 */
public class ExamAnswerSheetIndexAdapter extends RecyclerView.Adapter<ExamAnswerSheetIndexAdapter.ViewHolder> {

    /**
     * Each view sits in at most one row at a time, because binding moves it out of any former
     * parent.
     */
    private Map<Integer, View> list;

    public ExamAnswerSheetIndexAdapter(Map<Integer, View> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_answer_sheet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        View view = list.get(i);
        // A question's view can be bound again after notifyItemChanged, so it leaves its old
        // holder first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clears whatever question this recycled row showed before, so the row holds only the
        // question for position i.
        viewHolder.body.removeAllViews();
        viewHolder.body.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout body;

        ViewHolder(View itemView) {
            super(itemView);
            body = itemView.findViewById(R.id.body);
        }
    }
}
