/*
 * Shows a row of answer slots backed by a list of strings, where null marks an empty slot.
 * setAnswer fills a slot and clearAnswer empties one. Both write the caller's list in place,
 * refresh that row and give the optional listener the old and new text. Each row's delete icon
 * shows only for a filled slot, and tapping it calls clearAnswer.
 */
package com.tt.education.pad.activity.examoriented;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class DragSortQuestionBottomAdapter extends RecyclerView.Adapter<DragSortQuestionBottomAdapter.ViewHolder> {
    private List<String> list;
    private OnAnswerChangedListener answerListener;

    public DragSortQuestionBottomAdapter(List<String> list) {
        this.list = list;
    }

    public void setAnswerListener(OnAnswerChangedListener listener) {
        this.answerListener = listener;
    }

    /**
     * Out-of-range positions are silently ignored. oldText is null when the slot was empty, and
     * the listener fires even if text equals the old value.
     */
    public void setAnswer(int position, String text) {
        if (position >= 0 && position < list.size()) {
            String oldText = list.get(position);
            list.set(position, text);
            notifyItemChanged(position);
            if (answerListener != null) {
                answerListener.onAnswerChanged(position, text, oldText);
            }
        }
    }

    /**
     * Does nothing for a slot that is already empty, so onAnswerCleared fires only when text was
     * actually removed.
     */
    public void clearAnswer(int position) {
        if (position >= 0 && position < list.size() && list.get(position) != null) {
            String oldText = list.get(position);
            list.set(position, null);
            notifyItemChanged(position);
            if (answerListener != null) {
                answerListener.onAnswerCleared(position, oldText);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drag_sort_question_bottom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean hasAnswer = list.get(position) != null;
        holder.textView.setText(hasAnswer ? list.get(position) : "");

        holder.deleteIcon.setVisibility(hasAnswer ? View.VISIBLE : View.GONE);
        // The click handler captures the position passed at bind time.
        holder.deleteIcon.setOnClickListener(v -> clearAnswer(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView deleteIcon;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_answer);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
        }
    }

    public interface OnAnswerChangedListener {
        void onAnswerChanged(int position, String newText, String oldText);

        void onAnswerCleared(int position, String oldText);
    }
}
