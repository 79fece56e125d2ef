/*
 * Feeds a RecyclerView a fixed three rows built from the item_changes layout. Binding sets only
 * the row background, alternating between two colour resources by position. The holder's fields
 * are filled through ButterKnife.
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

public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ViewHolder> {
    private BaseActivity context;

    public ExercisesAdapter(BaseActivity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_changes, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Positions 0 and 2 get white and position 1 gets the other colour. The colour is set on
        // every bind, so a recycled row never keeps a stale stripe.
        if (position % 2 == 0) {
            holder.lin_bac.setBackgroundResource(R.color.white);
        } else {
            holder.lin_bac.setBackgroundResource(R.color.eef5ff);
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so exactly three rows appear.
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_num)
        TextView txt_num;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.lin_bac)
        LinearLayout lin_bac;


        ViewHolder(View itemView, Activity context) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the class named
            // ExercisesAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
