/*
 * Shows a list of exam papers in a RecyclerView. The caller can supply a ready-made header view
 * for the top and a footer view for the bottom. getItemCount adds one slot for each of these that
 * is set, and getItemViewType marks slot 0 as the header and the last slot as the footer.
 * onBindViewHolder moves the position back by one when a header is present before it reads the
 * list. Paper rows show the bean's text values, take their colours from the course status, and
 * pass taps on the answer icon to the registered listener.
 */
package com.tt.education.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.javabean.ExamTestQuestionsListBean;

import java.util.List;

public class ExamTestQuestionsListAdapter extends RecyclerView.Adapter<ExamTestQuestionsListAdapter.Holder> {
    private Context context;
    /**
     * The list is kept by reference and the adapter registers no observer on it, so after editing
     * it the caller must send the matching RecyclerView notify call.
     */
    private List<ExamTestQuestionsListBean> list;
    //设置Item类型
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public ExamTestQuestionsListAdapter(Context context, List<ExamTestQuestionsListBean> list) {
        this.context = context;
        this.list = list;
    }

    private View mHeaderView, mFooterView;
    private OnAnswerClickListener answerListener;

    //答题
    public interface OnAnswerClickListener {
        /**
         * Receives the adapter position the tapped row was bound at. With a header set, this is
         * one more than the list index: list item 0 arrives as 1.
         */
        void onClick(int position);
    }

    //答题
    public void setOnAnswerClickListener(OnAnswerClickListener answerListener) {
        // Only one listener is kept, so a later call replaces it. Passing null makes taps do
        // nothing, because the click handler checks for null.
        this.answerListener = answerListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * getItemCount grows by one as soon as this field is set, which is why an insertion at slot 0
     * is reported right after.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * getItemCount already counts the new footer when it is read here, so getItemCount() - 1 is
     * the footer's own slot. For example, 5 papers plus a header give 7 items, and slot 6 is
     * reported.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * With 3 papers, a header and a footer, the count is 5. Slot 0 is the header, slots 1 to 3 are
     * normal and slot 4 is the footer. With neither view set, every slot is normal.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    //创建View，被LayoutManager所用
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the views given to the setters instead of inflating new
        // ones. The Holder constructor recognises them by identity and skips its view lookups.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // Paper rows are inflated with attachToRoot false, so the parent supplies layout params
        // and RecyclerView does the attaching itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_test_questions_list, parent, false);
        Holder holder = new Holder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Only paper rows get data. Header and footer views are left exactly as the caller built
        // them.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // the header occupies the first adapter position
                int index = mHeaderView != null ? position - 1 : position;
                // With a header, adapter slot 1 reads list index 0. The footer slot never reaches
                // this line because its type is TYPE_FOOTER.
                ExamTestQuestionsListBean bean = list.get(index);
                holder.tv_item_list_exam_test_questions_list_name.setText(bean.getWholePaperName());
                holder.tv_item_list_exam_test_questions_list_app_score.setText(bean.getPaperScore());
                holder.tv_item_list_exam_test_questions_list_class_name.setText(bean.getClassName());
                holder.tv_item_list_exam_test_questions_list_test_date.setText(bean.getClassDate());
                holder.tv_item_list_exam_test_questions_list_test_time.setText(bean.getDiff());
                // A course status of "1" gets the orange background and the first answer icon. Any
                // other value, including null, gets the green background and the other icon.
                if ("1".equals(bean.getTestCourseStatus())) {
                    holder.rl_item_list_exam_test_questions_list_bg.setBackgroundResource(R.drawable.gra_orange);
                    holder.iv_item_list_exam_test_questions_list_answer_questions.setImageResource(R.mipmap.btn_dati);
                } else {
                    holder.rl_item_list_exam_test_questions_list_bg.setBackgroundResource(R.drawable.gra_green);
                    holder.iv_item_list_exam_test_questions_list_answer_questions.setImageResource(R.mipmap.answer_again_pic);
                }
                // The click listener is replaced on every bind, so a recycled holder reports the
                // position of its latest bind.
                holder.iv_item_list_exam_test_questions_list_answer_questions.setOnClickListener(view -> {
                    if (null != answerListener) {
                        answerListener.onClick(position);
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the header and one for the footer: 4 papers give 4, 5 or 6
        // items.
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

    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_exam_test_questions_list_bg;
        TextView tv_item_list_exam_test_questions_list_name, tv_item_list_exam_test_questions_list_app_score, tv_item_list_exam_test_questions_list_class_name, tv_item_list_exam_test_questions_list_test_date, tv_item_list_exam_test_questions_list_test_time, tv_item_list_exam_test_questions_list_finish_number;
        ImageView iv_item_list_exam_test_questions_list_answer_questions;

        /**
         * Identity checks against the current header and footer fields decide whether to look up
         * paper-row views. For those two holders, every view field stays null.
         */
        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rl_item_list_exam_test_questions_list_bg = (RelativeLayout) itemView.findViewById(R.id.rl_item_list_exam_test_questions_list_bg);
            tv_item_list_exam_test_questions_list_name = (TextView) itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_name);
            tv_item_list_exam_test_questions_list_app_score = (TextView) itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_app_score);
            tv_item_list_exam_test_questions_list_class_name = (TextView) itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_class_name);
            tv_item_list_exam_test_questions_list_test_date = (TextView) itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_test_date);
            tv_item_list_exam_test_questions_list_test_time = (TextView) itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_test_time);
            tv_item_list_exam_test_questions_list_finish_number = (TextView) itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_finish_number);
            iv_item_list_exam_test_questions_list_answer_questions = (ImageView) itemView.findViewById(R.id.iv_item_list_exam_test_questions_list_answer_questions);
        }
    }

    /**
     * The id equals the adapter position, so it shifts whenever rows are inserted before it.
     * RecyclerView uses it only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
