/*
 * Shows the letter tiles of a drag-sort question and lets the user drag a visible tile out as
 * plain-text ClipData labelled "letter". showLetter and hideLetter flip one tile's hidden flag,
 * pass the whole shared list to the optional listener and rebind every row.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.ClipData;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class DragSortQuestionTopAdapter extends RecyclerView.Adapter<DragSortQuestionTopAdapter.ViewHolder> {

    /**
     * The caller's list, kept without a copy, so visibility flags are changed in place and the
     * caller sees them.
     */
    private List<DragSortQuestionBean> letters;
    private OnLetterVisibilityChangedListener visibilityListener;

    public DragSortQuestionTopAdapter(List<DragSortQuestionBean> letters, OnLetterVisibilityChangedListener visibilityListener) {
        this.letters = letters;
        this.visibilityListener = visibilityListener;
    }

    /**
     * Only the first hidden tile whose character equals letter is changed. With duplicate letters, each
     * call shows one copy. Every tile needs a non-null character. With no match, the listener is
     * not called, but all rows are still rebound.
     */
    public void showLetter(String letter) {
        for (DragSortQuestionBean item : letters) {
            if (item.getCharacter().equals(letter) && item.isHidden()) {
                item.setHidden(false);
                if (visibilityListener != null) {
                    visibilityListener.onLetterVisibilityChanged(letter, false, letters);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Changes only the first visible tile whose character equals letter, so each call hides one copy of a duplicate
     * letter.
     */
    public void hideLetter(String letter) {
        for (DragSortQuestionBean item : letters) {
            if (item.getCharacter().equals(letter) && !item.isHidden()) {
                item.setHidden(true);
                if (visibilityListener != null) {
                    visibilityListener.onLetterVisibilityChanged(letter, true, letters);
                }
                break;
            }
        }
        // Runs even when no tile matched, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drag_sort_question_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DragSortQuestionBean letter = letters.get(position);

        // INVISIBLE rather than GONE keeps the hidden tile's space, so the other tiles stay in
        // place.
        holder.itemView.setVisibility(letter.isHidden() ? View.INVISIBLE : View.VISIBLE);
        holder.tvName.setText(letter.getCharacter());

        // A new listener is set on each bind. It reads the bound bean's hidden flag at touch time,
        // so a tile hidden after binding no longer starts a drag.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN on a visible tile starts a drag and consumes the event. Every
                // other event returns false so the view can handle it.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !letter.isHidden()) {
                    ClipData data = ClipData.newPlainText("letter", letter.getCharacter());
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    // Passes no local state and flags 0, so drop targets must read the character
                    // from the ClipData.
                    v.startDragAndDrop(data, shadowBuilder, null, 0);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    public interface OnLetterVisibilityChangedListener {
        void onLetterVisibilityChanged(String letter, boolean isHidden, List<DragSortQuestionBean> letters);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
