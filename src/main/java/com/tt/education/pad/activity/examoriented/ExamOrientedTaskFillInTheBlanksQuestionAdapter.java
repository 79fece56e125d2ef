/*
 * Binds one editable row per blank of a fill-in-the-blanks question and keeps the learner's
 * answers and scores in step with the shared answer sheet. The constructor fills mapScore and
 * mapInputText with one entry per bean, keyed by list index. Each bound row gets a TextSwitcher
 * watcher. After every edit it scores that blank by comparing the trimmed text with the blank's
 * expected answer. It then totals all blanks and writes the total, the comma-joined answers and
 * the edited blank's text into state held by ExamAnswerSheetActivity.instance. Optional header and
 * footer views take the first and last adapter positions.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目作业-试卷本填空题 适配器
 */
public class ExamOrientedTaskFillInTheBlanksQuestionAdapter extends RecyclerView.Adapter<ExamOrientedTaskFillInTheBlanksQuestionAdapter.Holder> {
    /**
     * One bean per blank; a bean's index here is the key used in both maps below.
     */
    private List<FillInTheBlanksQuestionBean> list;
    private Context context;
    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    /**
     * Score per blank index as a string, "0" when the blank is wrong or untouched; every value is
     * later passed to Float.parseFloat, so each must be numeric text.
     */
    public Map<Integer, String> mapScore = new LinkedHashMap<>();
    /**
     * Raw, untrimmed text typed into each blank, keyed by blank index.
     */
    public Map<Integer, String> mapInputText = new LinkedHashMap<>();

    public ExamOrientedTaskFillInTheBlanksQuestionAdapter(Context context, List<FillInTheBlanksQuestionBean> list) {
        this.context = context;
        this.list = list;
        // Every index is seeded up front because afterTextChanged sums indices 0..size-1, and a
        // missing key would hand null to Float.parseFloat.
        for (int i = 0; i < list.size(); i++) {
            mapScore.put(i, "0");
            mapInputText.put(i, "");
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header occupies adapter position 0, so every data row moves down by one;
        // onBindViewHolder undoes this with realPosition.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so getItemCount() - 1 is its slot: 3 beans
        // plus footer gives count 4 and insertion at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    //Item的类型
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个 位置，并且 加入了header
            return TYPE_HEADER;
        }
        // With header, footer and 3 beans the count is 5, so position 4 is the footer and
        // positions 1 to 3 are blanks.
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个，并且 加入了Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer views are wrapped as they are; the Holder constructor skips its view
        // lookups for them.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_fill_in_the_blanks_question, parent, false);
        return new Holder(layout);
    }

    //设置holder的内容
    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        //如果是header或Footer不显示，不写这个方法也是可以的，
        if (getItemViewType(position) == TYPE_NORMAL) {
            //如果是一般的item 则正常显示
            if (holder instanceof Holder) {
                // Converts adapter position to bean index: with a header, position 1 maps to bean
                // 0; a footer sits after all beans and needs no offset.
                final int realPosition = mHeaderView == null ? position : position - 1;
                final FillInTheBlanksQuestionBean bean = list.get(realPosition);
                Log.i("模块", list.size() + "");
                // Rows are never recycled, so the watcher and tag attached below stay with the
                // same blank.
                holder.setIsRecyclable(false); //防止复用时的下标错乱
                // Saved text is set before the watcher is attached, so restoring it does not
                // trigger a score update.
                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setText(bean.getInputText());
                // The watcher captures this blank's expected answer, its score and its bean index;
                // the map key it writes is read from the tag set next, at edit time.
                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.addTextChangedListener(new TextSwitcher(holder, bean.getHand(), bean.getScore(), realPosition));
                //TextWatcher监听内容改变 设置tag防止控件复用的时候产生影响 textChangeListener为内部对象需要传递过去
                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setTag(realPosition);
                //点击获取焦点
                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setOnClickListener(view -> {
                    //先清除顶部和底部拖动卡片的焦点，让输入框获取焦点
                    ExamAnswerSheetActivity.instance.cardview_drag_top.setFocusable(false);
                    // Focus is stripped from both drag cards on the activity so the EditText can
                    // take focus and show the keyboard.
                    ExamAnswerSheetActivity.instance.cardview_drag_top.setFocusableInTouchMode(false);
                    ExamAnswerSheetActivity.instance.cardview_drag_top.clearFocus();
                    ExamAnswerSheetActivity.instance.cardview_drag_bottom.setFocusable(false);
                    ExamAnswerSheetActivity.instance.cardview_drag_bottom.setFocusableInTouchMode(false);
                    ExamAnswerSheetActivity.instance.cardview_drag_bottom.clearFocus();
                    //EditText获取焦点
                    holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.requestFocus();
                    //创建输入法管理器
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getSystemService can return null, in which case the keyboard is simply not
                    // shown.
                    if (inputManager != null) {
                        inputManager.showSoftInput(holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text, InputMethodManager.SHOW_IMPLICIT);  //显示输入法
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
        }

    }

    @Override
    public int getItemCount() {
        // Count is the number of beans plus one for each of header and footer present.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        }
        return list.size() + 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Per-row TextWatcher: hand is the expected answer, score the points given on a match,
     * position the bean index used for listInputText06.
     */
    class TextSwitcher implements TextWatcher {
        private Holder mHolder;
        private String hand;
        private String score;
        private int position;

        public TextSwitcher(Holder mHolder, String hand, String score, int position) {
            this.mHolder = mHolder;
            this.hand = hand;
            this.score = score;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Exact, case-sensitive match after trimming the input: with hand "4", input " 4 "
                // earns score while "four" earns "0".
                if (s.toString().trim().equals(hand)) {
                    mapScore.put(Integer.parseInt(mHolder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.getTag().toString()), score);
                } else {
                    mapScore.put(Integer.parseInt(mHolder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.getTag().toString()), "0");
                }
                mapInputText.put(Integer.parseInt(mHolder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.getTag().toString()), s.toString());
                // Totals are rebuilt from every blank on each edit, so they reflect the latest
                // text of all blanks: scores "2", "0", "1.5" give 3.5 and texts "a", "", "c" give
                // "a,,c".
                float numberScore = 0;
                String numberInputText = "";
                for (int i = 0; i < list.size(); i++) {
                    numberScore += Float.parseFloat(mapScore.get(i));
                    // The last answer gets no trailing comma.
                    if (i == list.size() - 1) {
                        numberInputText += mapInputText.get(i);
                    } else {
                        numberInputText += mapInputText.get(i) + ",";
                    }
                }
                // Looks up the current topic's 1-based page number as a string; minus one it
                // indexes both mapScore06 and the topic's answer list.
                String indexPage = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                // The float total is stored as text, e.g. "3.5" or "2.0".
                ExamAnswerSheetActivity.instance.mapScore06.put(Integer.parseInt(indexPage) - 1, String.valueOf(numberScore));
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(indexPage) - 1).setMyScore(String.valueOf(numberScore));
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(indexPage) - 1).setMyAnswer(numberInputText);
                // Sets only this blank's slot, so listInputText06 must already have at least
                // position + 1 entries or set throws IndexOutOfBoundsException.
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(indexPage) - 1).getListInputText06().set(position, s.toString());
            }
        }
    }

    /**
     * For header and footer views the constructor returns early, leaving both fields null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout;
        EditText et_item_list_exam_oriented_task_fill_in_the_blanks_question_text;

        public Holder(View itemView) {
            super(itemView);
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

}
