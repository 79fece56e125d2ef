/*
 * Lists the blanks of a fill-in-the-blanks question as EditText rows, with optional header and
 * footer views placed before and after the data. getItemViewType and getItemCount work out where
 * the header and footer sit. onBindViewHolder removes the header offset to find the bean and loads
 * its saved text into the field. A watcher then reports each change through
 * OnItemInputClickListener with the bound adapter position. The listener may be set at any time,
 * because the watcher reads the field only when text changes.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter extends RecyclerView.Adapter<ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter.Holder> {

    /**
     * The three view types come from getItemViewType and are checked again in onCreateViewHolder
     * to pick the view.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private Context context;
    private List<FillInTheBlanksQuestionBean> list;
    /**
     * While this is null, text changes are ignored.
     */
    private ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter.OnItemInputClickListener itemInputListener;
    private View mHeaderView;
    private View mFooterView;

    public void setOnItemInputClickListener(ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter.OnItemInputClickListener itemInputListener) {
        this.itemInputListener = itemInputListener;
    }

    /**
     * ItemClick的回调接口
     */
    public interface OnItemInputClickListener {

        /**
         * The position is the adapter position, so it is one higher than the list index when a
         * header is shown.
         */
        void onClick(String text, int position);

    }

    /**
     * RecyclerView的ViewHolder
     */
    public class Holder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout;
        EditText et_item_list_exam_oriented_task_fill_in_the_blanks_question_text;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer holders leave both view fields null; only normal rows use them.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }

            rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout = itemView.findViewById(R.id.rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout);
            et_item_list_exam_oriented_task_fill_in_the_blanks_question_text = itemView.findViewById(R.id.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text);
        }
    }

    /**
     * 外面初始化该Adapter的时候将集合List传进来
     */
    public ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter(Context context, List<FillInTheBlanksQuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 获取headerView
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 设置headerView
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports an insert at 0 even if a header was already set.
        notifyItemInserted(0);
    }

    /**
     * 获取footerView
     */
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 设置footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so the last index is its slot.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 通过这个方法来判断是属于那个类型的item
     */
    @Override
    public int getItemViewType(int position) {
        // With no header or footer, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // With a header, a footer and 3 beans the count is 5: position 0 is the header, 4 is the
        // footer, and 1–3 map to list indexes 0–2.
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_fill_in_the_blanks_question, parent, false);
        Holder holder = new Holder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // One is subtracted only when a header takes position 0.
                FillInTheBlanksQuestionBean itemDataBean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", "" + list.size());

                // Watchers are added rather than replaced, so without this a recycled EditText
                // would keep earlier watchers and report edits under old positions.
                holder.setIsRecyclable(false);
                // The text is loaded before the watcher is attached, so loading saved text does
                // not fire this bind's listener.
                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setText(itemDataBean.getInputText());

                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (itemInputListener != null) {
                            // The position is the one captured at bind time, including any header
                            // offset.
                            itemInputListener.onClick(s.toString(), position);
                        }
                    }
                });

                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setTag(position);
            }
        } else if (viewType == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus one for each of the header and footer that is set.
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

    /**
     * 注意getItemId 的工作原理。如果想要通过重写此方法而获取相应的 item id,则必须调用 setHasStableIds(true)。
     * 否则，RecyclerView 只会依赖于此方法返回的 -1 作为 item id。
     * 即RecyclerView getItemId必须和setHasStableIds(true)同时使用
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the bean in it.
        return position;
    }

}
