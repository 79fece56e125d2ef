/*
 * Shows ChangesBean entries in a RecyclerView with the item_changes row, giving alternate rows
 * different backgrounds. A tap on a row opens TaskAnnouncementPreviewActivity, carrying that row's
 * question ids and the type string fixed at construction. Only rows whose count is not "-" respond
 * to taps. The adapter reads its list directly, so getItemCount and binding always agree on the
 * list's size.
 */
package com.tt.education.pad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.TaskAnnouncementPreviewActivity;
import com.tt.education.pad.javabean.ChangesBean;

import java.util.List;

public class ChangesAdapter extends RecyclerView.Adapter<ChangesAdapter.ViewHolder> {

    private BaseActivity context;
    private List<ChangesBean> list;
    private String type;

    public ChangesAdapter(BaseActivity context, List<ChangesBean> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ChangesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changes, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The background depends only on position parity: positions 0, 2 and 4 get oval_qianlan,
        // and positions 1, 3 and 5 get oval_white.
        if (position % 2 == 0) {
            holder.lin_bac.setBackgroundResource(R.drawable.oval_qianlan);
        } else {
            holder.lin_bac.setBackgroundResource(R.drawable.oval_white);
        }

        final ChangesBean changesBean = list.get(position);

        // Both the count text and the type text are taken as-is from the bean's getters.
        holder.txt_num.setText(changesBean.getCt());
        holder.txt_type.setText(changesBean.getQn());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of "-" marks a row with nothing to open, so tapping it does nothing. Any
                // other count starts the preview.
                if(!changesBean.getCt().equals("-")){
                    Intent intent = new Intent(context, TaskAnnouncementPreviewActivity.class);
                    // The extras are keyed qIds and type, and the receiving activity reads them by
                    // those names.
                    intent.putExtra("qIds",changesBean.getqIds());
                    intent.putExtra("type",type);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_num)
        TextView txt_num;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.lin_bac)
        LinearLayout lin_bac;


        /**
         * ButterKnife.bind fills the three annotated fields from itemView and throws if a required
         * id is missing.
         */
        ViewHolder(@NonNull View itemView, Activity mContext) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
