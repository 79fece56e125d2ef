/*
 * RecyclerView adapter showing one icon cell per MultipleChoiceTableTestBean, with an optional
 * header view at position 0 and an optional footer at the last position. The type string given at
 * construction decides which bean field supplies the code: "student" reads getResult and "correct"
 * reads getType. Code "1" shows the right icon, "2" the wrong icon and "3" clears the image.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class MultipleChoiceTableTestAdapter extends RecyclerView.Adapter<MultipleChoiceTableTestAdapter.Holder> {

    private Context context;
    private List<MultipleChoiceTableTestBean> list;

    private OnItemClickListener listener;

    private View mHeaderView;
    private View mFooterView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * Any value other than "student" or "correct", null included, leaves the bound code empty, so
     * no icon is set.
     */
    private String type = "";

    public MultipleChoiceTableTestAdapter(Context context, List<MultipleChoiceTableTestBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Notifies position 0 only after the field is set, so getItemCount already counts the
        // header.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer here, so getItemCount() - 1 is its slot; 4
        // beans and no header give position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a header, 5 beans and a footer the count is 7, so position 0 is the header, 6 is
        // the footer and 1 to 5 are normal cells.
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if (position == this.getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header and footer wrap the View instances set on the adapter; every other type inflates
        // a fresh cell layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_multiple_choice_table,
                parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, position 1 is bean 0, so position 3 reads list index 2.
                final MultipleChoiceTableTestBean bean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", list.size() + "");
                // Holders stay out of the recycle pool, so each cell keeps the icon it was bound
                // with.
                holder.setIsRecyclable(false);
                // Starts empty so an unrecognised type matches none of the three codes and leaves
                // the image untouched.
                String result = "";
                if ("student".equals(type)) {
                    result = bean.getResult();
                } else if ("correct".equals(type)) {
                    result = bean.getType();
                }
                if ("3".equals(result)) {
                    holder.iv_item_list_multiple_choice_table_image.setImageResource(0);
                } else if ("1".equals(result)) {
                    holder.iv_item_list_multiple_choice_table_image.setImageResource(R.mipmap.right_pic);
                } else if ("2".equals(result)) {
                    holder.iv_item_list_multiple_choice_table_image.setImageResource(R.mipmap.wrong_pic);
                }

            }
            return;
        }

        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

    }

    @Override
    public int getItemCount() {
        // The count is the bean count plus one each for the header and the footer when set; the
        // two middle branches give the same value.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_multiple_choice_table_layout;
        ImageView iv_item_list_multiple_choice_table_image;

        /**
         * Header and footer holders leave both view fields null; only inflated cells look up the
         * layout and the icon.
         */
        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            } else if (itemView == mFooterView) {
                return;
            } else {
                rl_item_list_multiple_choice_table_layout = itemView.findViewById(R.id.rl_item_list_multiple_choice_table_layout);
                iv_item_list_multiple_choice_table_image = itemView.findViewById(R.id.iv_item_list_multiple_choice_table_image);
            }
        }
    }
}
