/*
 * Shows a read-only set of judgement questions in a RecyclerView. Each row is a pair of true and
 * false options, with an optional header view before the list and an optional footer after it.
 * getItemCount, getItemViewType and onBindViewHolder all read the header and footer fields, so
 * every question row moves down one position when a header is set. On bind, a row's saved choice
 * is read from the answer sheet activity's static instance, using its current topic index and this
 * adapter's page number. setStatus then styles the pair as chosen-true, chosen-false or unchosen.
 * Taps on either option go to the registered listeners along with the row's four option views and
 * its adapter position.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.List;

public class ExamOrientedTaskJudgeQuestionReadAdapter extends RecyclerView.Adapter<ExamOrientedTaskJudgeQuestionReadAdapter.Holder> {
    /**
     * Both listeners are optional. Each tap handler checks for null, so a tap with no listener set
     * does nothing.
     */
    private OnItemTrueClickListener itemTrueListener;
    private OnItemFalseClickListener itemFalseListener;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Header and footer types are returned only when the matching view is set. Every other
     * position is TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private Context context;
    private List<JudgeQuestionBean> list;
    /**
     * Picks the icon pair: "2" uses the gou/x images, "3" the t/f images and "13" the y/n images.
     * Any other value leaves the icons as the inflated layout has them.
     */
    private String answerType11;
    /**
     * Page number counted from 1. onBindViewHolder reads saved answers at index indexPage - 1, so
     * page 1 maps to the first saved answer list.
     */
    private int indexPage;

    /**
     * The list is kept by reference. Later changes to it reach the screen only after a notify
     * call.
     */
    public ExamOrientedTaskJudgeQuestionReadAdapter(Context context, List<JudgeQuestionBean> mList, String answerType, int indexPage) {
        this.context = context;
        this.list = mList;
        this.answerType11 = answerType;
        this.indexPage = indexPage;
    }

    public void setOnItemTrueClickListener(OnItemTrueClickListener itemTrueListener) {
        this.itemTrueListener = itemTrueListener;
    }

    public void setOnItemFalseClickListener(OnItemFalseClickListener itemFalseListener) {
        this.itemFalseListener = itemFalseListener;
    }

    //点击事件的接口
    public interface OnItemTrueClickListener {
        /**
         * Receives the tapped row's true and false option views plus its adapter position. That
         * position counts the header when one is set.
         */
        void onClick(RelativeLayout rl_item_list_question_true, ImageView iv_item_list_question_true, RelativeLayout rl_item_list_question_false, ImageView iv_item_list_question_false, int position);
    }

    //定义一个点击事件的接口
    public interface OnItemFalseClickListener {
        /**
         * Takes the same arguments as the true listener. Only which option was tapped differs.
         */
        void onClick(RelativeLayout rl_item_list_question_true, ImageView iv_item_list_question_true, RelativeLayout rl_item_list_question_false, ImageView iv_item_list_question_false, int position);
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Setting a header moves every question row down by one position and is reported as an insert
     * at 0.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The field is set first so getItemCount already includes the footer. With 5 questions and a
     * header the count becomes 7, and the insert is reported at 6.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            if (mHeaderView != null) {
                return TYPE_HEADER;
            }
        }
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            if (mFooterView != null) {
                return TYPE_FOOTER;
            }
        }

        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse the single views given to the setters instead of inflating a
        // layout. The Holder constructor recognises them by identity.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // The parent is passed only for layout params. The false flag leaves attaching the row to
        // RecyclerView.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_judge_question_read,
                parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // Maps the adapter position to the question index. With a header, position 3
                // becomes question 2.
                int realPosition = mHeaderView == null ? position : position - 1;
                // Throws if realPosition is outside the question list. getItemCount keeps it in
                // range as long as the list has not changed size since the last notify.
                JudgeQuestionBean mData = list.get(realPosition);
                Log.i("模块", list.size() + "");
                // Keeps this holder out of the recycle pool, so its styled views and click
                // listeners are never handed to another row.
                holder.setIsRecyclable(false);
                // This chain needs the answer sheet activity's static instance to be set and its
                // topicIndex to be in range. It also needs a saved entry for page indexPage whose
                // first element holds at least one read item per question.
                ExamMyAnswerBean mex = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(
                        ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0);

                // Styles from the saved choice only when the saved item at this index records the
                // same position. itemPosition is stored as text and parsed, so a non-numeric value
                // throws NumberFormatException. A selection of 1 marks true, 0 marks false, and
                // anything else leaves both unchosen.
                if (realPosition == Integer.parseInt(mex.getListExamMyAnswerItemReadBean().get(realPosition).getItemPosition())) {
                    if (mex.getListExamMyAnswerItemReadBean().get(realPosition).getItemSelectPosition() == 1) {
                        setStatus(1, holder.rl_item_list_exam_oriented_task_judge_question_read_true, holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                holder.rl_item_list_exam_oriented_task_judge_question_read_false, holder.iv_item_list_exam_oriented_task_judge_question_read_false);
                    } else if (mex.getListExamMyAnswerItemReadBean().get(realPosition).getItemSelectPosition() == 0) {
                        setStatus(0, holder.rl_item_list_exam_oriented_task_judge_question_read_true, holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                holder.rl_item_list_exam_oriented_task_judge_question_read_false, holder.iv_item_list_exam_oriented_task_judge_question_read_false);
                    } else {
                        setStatus(-1, holder.rl_item_list_exam_oriented_task_judge_question_read_true, holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                holder.rl_item_list_exam_oriented_task_judge_question_read_false, holder.iv_item_list_exam_oriented_task_judge_question_read_false);
                    }
                } else{
                    // On a position mismatch only the icons are set to their grey pair. The
                    // backgrounds stay as inflated.
                    if ("2".equals(answerType11)) {
                        //正误判断
                        holder.iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.gou_gray_pic);
                        holder.iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.x_gray_pic);
                    } else if ("3".equals(answerType11)) {
                        //true or false
                        holder.iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.t_gray_pic);
                        holder.iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.f_gray_pic);
                    } else if ("13".equals(answerType11)) {
                        //Y or N
                        holder.iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.y_gray_pic);
                        holder.iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.n_gray_pic);
                    }
                }


                //判断是否设置了监听器
                holder.rl_item_list_exam_oriented_task_judge_question_read_true.setOnClickListener(v -> {
                    if (itemTrueListener != null) {
                        itemTrueListener.onClick(holder.rl_item_list_exam_oriented_task_judge_question_read_true, holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                holder.rl_item_list_exam_oriented_task_judge_question_read_false, holder.iv_item_list_exam_oriented_task_judge_question_read_false, position);
                    }
                });
                holder.iv_item_list_exam_oriented_task_judge_question_read_true.setOnClickListener(v -> {
                    if (itemTrueListener != null) {
                        itemTrueListener.onClick(holder.rl_item_list_exam_oriented_task_judge_question_read_true, holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                holder.rl_item_list_exam_oriented_task_judge_question_read_false, holder.iv_item_list_exam_oriented_task_judge_question_read_false, position);
                    }
                });

                holder.rl_item_list_exam_oriented_task_judge_question_read_false.setOnClickListener(v -> {
                    if (itemFalseListener != null) {
                        itemFalseListener.onClick(holder.rl_item_list_exam_oriented_task_judge_question_read_true, holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                holder.rl_item_list_exam_oriented_task_judge_question_read_false, holder.iv_item_list_exam_oriented_task_judge_question_read_false, position);
                    }
                });

                holder.iv_item_list_exam_oriented_task_judge_question_read_false.setOnClickListener(v -> {
                    if (itemFalseListener != null) {
                        itemFalseListener.onClick(holder.rl_item_list_exam_oriented_task_judge_question_read_true, holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                holder.rl_item_list_exam_oriented_task_judge_question_read_false, holder.iv_item_list_exam_oriented_task_judge_question_read_false, position);
                    }
                });

            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            // Header and footer rows need no binding. The header returns here, and the footer
            // simply falls through both branches.
            return;
        }
    }


    @Override
    public int getItemCount() {
        // Adds one slot for each extra view present. With 4 questions and both a header and a
        // footer, the count is 6.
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
        RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_true;
        ImageView iv_item_list_exam_oriented_task_judge_question_read_true;
        RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_false;
        ImageView iv_item_list_exam_oriented_task_judge_question_read_false;

        /**
         * For the header and footer views the four option fields stay null. onBindViewHolder reads
         * them only for TYPE_NORMAL rows.
         */
        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rl_item_list_exam_oriented_task_judge_question_read_true = itemView.findViewById(R.id.rl_item_list_exam_oriented_task_judge_question_read_true);
            iv_item_list_exam_oriented_task_judge_question_read_true = itemView.findViewById(R.id.iv_item_list_exam_oriented_task_judge_question_read_true);

            rl_item_list_exam_oriented_task_judge_question_read_false = itemView.findViewById(R.id.rl_item_list_exam_oriented_task_judge_question_read_false);
            iv_item_list_exam_oriented_task_judge_question_read_false = itemView.findViewById(R.id.iv_item_list_exam_oriented_task_judge_question_read_false);
        }
    }

    /**
     * Styles one row's option pair from checkStatus. 1 gives the true side the green-named shapes
     * and its white icon while the false side goes grey. 0 gives the false side the red-named
     * shapes and its white icon while the true side goes grey. Any other value greys both. The
     * icon pair follows answerType11, and for an unlisted type only the backgrounds change.
     */
    public void setStatus(int checkStatus, RelativeLayout rl_fragment_exam_oriented_task_judge_question_true,
                          ImageView iv_fragment_exam_oriented_task_judge_question_true, RelativeLayout rl_fragment_exam_oriented_task_judge_question_false,
                          ImageView iv_fragment_exam_oriented_task_judge_question_false) {
        if (checkStatus == 1) {
            // Drawables are loaded through the adapter's context on every call, so that context
            // must stay usable for as long as rows are bound.
            rl_fragment_exam_oriented_task_judge_question_true.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ffeff8eb_4dp));
            iv_fragment_exam_oriented_task_judge_question_true.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ff67c23a_4dp));
            rl_fragment_exam_oriented_task_judge_question_false.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_fragment_exam_oriented_task_judge_question_false.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            // Within each branch the three answer types differ only in which image pair is shown.
            // The backgrounds set above do not depend on the type.
            if ("2".equals(this.answerType11)) {
                //正误判断
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.gou_white_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.x_gray_pic);
            } else if ("3".equals(this.answerType11)) {
                //true or false
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.t_white_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.f_gray_pic);
            } else if ("13".equals(this.answerType11)) {
                //Y or N
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.y_white_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.n_gray_pic);
            }
        } else if (checkStatus == 0) {
            rl_fragment_exam_oriented_task_judge_question_true.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_fragment_exam_oriented_task_judge_question_true.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            rl_fragment_exam_oriented_task_judge_question_false.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fffdf2ee_4dp));
            iv_fragment_exam_oriented_task_judge_question_false.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fff38057_4dp));
            if ("2".equals(this.answerType11)) {
                //正误判断
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.gou_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.x_white_pic);
            } else if ("3".equals(this.answerType11)) {
                //true or false
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.t_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.f_white_pic);
            } else if ("13".equals(this.answerType11)) {
                //Y or N
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.y_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.n_white_pic);
            }
        } else {
            // The unchosen state uses the same grey shapes for both sides, matching the grey half
            // of the other two states.
            rl_fragment_exam_oriented_task_judge_question_true.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_fragment_exam_oriented_task_judge_question_true.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            rl_fragment_exam_oriented_task_judge_question_false.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_fragment_exam_oriented_task_judge_question_false.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            if ("2".equals(this.answerType11)) {
                //正误判断
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.gou_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.x_gray_pic);
            } else if ("3".equals(this.answerType11)) {
                //true or false
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.t_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.f_gray_pic);
            } else if ("13".equals(this.answerType11)) {
                //Y or N
                iv_fragment_exam_oriented_task_judge_question_true.setImageResource(R.mipmap.y_gray_pic);
                iv_fragment_exam_oriented_task_judge_question_false.setImageResource(R.mipmap.n_gray_pic);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
