package com.xy.basics.workjichu;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作业页面程序
 * 继承于基础父页面
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    /**
     * Receives either the whole type 52 title or the text after its first ☆.
     */
    private RelativeLayout qtv52lltrlt;

    /**
     * Shown only when the type 52 title contains ☆, holding the text before it.
     */
    private ScrollView qtvll52srv;

    /**
     * 临时Activity
     */
    private WorkBasicsActivity activity;

    // 题目下标
    private int questionIndex;

    // 题目类型所有数据以及数组分发所用
    private JSONArray questions;

    /**
     * 点选题目答案布局
     */
    private List<TextView> dianxuanAnswerTextViewList;
    /**
     * 点选题目选择布局
     */
    private List<TextView> dianxuanChooseTextViewList;

    /**
     * 点选题型的题目布局方法
     *
     * @param timu     题目数据
     * @param cont     题目内容
     * @param charlist 点选选项
     */
    @SuppressLint("SetTextI18n")
    public void dianxuanAddViewFunctiontimu(final JSONObject timu, String cont, String[] charlist, FlexboxLayout qtv, FlexboxLayout qll, LinearLayout sanjiao) {
        // Builds the tap-to-fill question from cont and the option list charlist. Both view lists
        // are cleared first, so blanks and choices from the previous question are no longer
        // reachable. Any exception is only printed, leaving the layout partly built.
        try {
            // 重置点选答案布局集合
            dianxuanAnswerTextViewList.clear();
            // 重置点选选项布局集合
            dianxuanChooseTextViewList.clear();

            // 获取题型id
            final int questionTypeId = timu.getJSONObject("questionType").getInt("id");

            // 获取点选选项中最大字符串的宽度
            int wordmax = 0;
            // 循环遍历存放点选选项的数组
            for (String aCharlist : charlist) {
                // 获取当前选项
                String xuanxiang = aCharlist;
                // 创建当前对应布局对象
                TextView xuanxiangtv = new TextView(WorkBasicsActivity.this);
                // 为该布局添加对应的字体
                xuanxiangtv.setTypeface(workmtypeface);
                // 为该布局确定字体大小
                xuanxiangtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // 设置该点选选项的显示
                xuanxiangtv.setText(xuanxiang);
                // 测量该布局
                xuanxiangtv.measure(0, 0);
                // 获取当前布局的宽度
                int wtdt = xuanxiangtv.getMeasuredWidth();
                // wordmax ends as the widest measured width over both the option texts and the
                // "(1)".."(n)" labels. For example, options measuring 40 and 60 px with labels of
                // 30 px give 60 px. Every blank box is set to this width so any option fits
                // without resizing the row.
                if (wtdt > wordmax) {
                    wordmax = wtdt;
                }
            }

            // 循环遍历存放点选选项的数组
            for (int i = 0; i < charlist.length; i++) {
                // 获取当前选项
                String xuanxiang = "(" + (i + 1) + ")";
                // 创建当前对应布局对象
                TextView xuanxiangtv = new TextView(WorkBasicsActivity.this);
                // 为该布局添加对应的字体
                xuanxiangtv.setTypeface(workmtypeface);
                // 为该布局确定字体大小
                xuanxiangtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // 设置该点选选项的显示
                xuanxiangtv.setText(xuanxiang);
                // 测量该布局
                xuanxiangtv.measure(0, 0);
                // 获取当前布局的宽度
                int wtdt = xuanxiangtv.getMeasuredWidth();
                if (wtdt > wordmax) {
                    wordmax = wtdt;
                }
            }

            // 循环遍历所有的点选框行对象，设置为不显示
            try {
                // Up to 10 dialogue rows named qtv<typeId>lltduino0..9 are hidden first, so rows
                // from an earlier question never stay visible. Ids are looked up by name in
                // package "com.tt.education.pad". A name absent from the layout resolves to null
                // and is skipped here.
                for (int i = 0; i < 10; i++) {
                    // 获取点选框对应的行布局
                    @SuppressLint("DiscouragedApi") LinearLayout qtvllthe = (LinearLayout) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "lltduino" + i, "id", "com.tt.education.pad"));
                    if (qtvllthe != null) {
                        // 如果当前对象不为空，则设置为不显示状态
                        qtvllthe.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // 打印异常
                e.printStackTrace();
            }


            // 题目布局----对错答案+点选误析/正确答案+点选
            if ((questionTypeId != 61 && questionTypeId != 51) || cont.indexOf(":") == -1) {
                // 显示题目布局
                qtv.setVisibility(View.VISIBLE);

                // Previous tokens are removed so that showing the same question again does not
                // append a second copy.
                qtv.removeAllViews();

                // /n代表着显示多行
                String[] qtvneirong = cont.split(" ");
                // 点选框区域个数标识
                int dxkcount = 0;
                // Each space-separated token is handled on its own. A token containing "\n" is
                // split into two halves, the second starting a new flex line. A token with ☆
                // becomes a numbered blank, and any other token becomes plain text.
                for (String aQtvneirong : qtvneirong) {
                    String qtvneizil = aQtvneirong;
                    if (qtvneizil.indexOf("\n") != -1) {

                        // 该内容分为两行
                        String[] qtvneirongs = qtvneizil.split("\n");

                        // Java split drops trailing empty strings, so a token such as "word\n"
                        // gives one part and is skipped, text included. "\nword" gives two parts,
                        // the first empty. Only the first two parts are used: in "a\nb\nc" the "c"
                        // is never shown.
                        if (qtvneirongs.length < 2)
                            continue;

                        // 创建当前对应布局对象
                        TextView qtvheard = new TextView(WorkBasicsActivity.this);
                        // 为该布局添加对应字体
                        qtvheard.setTypeface(workmtypeface);
                        // 设定该布局字体大小
                        qtvheard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // 给当前布局定义高度
                        qtvheard.setHeight(dip2px(activity, 30));
                        // 为该布局请确定字体颜色
                        qtvheard.setTextColor(Color.BLACK);
                        // 判断点选内容中是否包含点选标识：☆

                        if (qtvneirongs[0].indexOf("☆") != -1) {

                            // 判断点选标识两侧的标点
                            StringPunctuationModel stringpunctuationmodel = StringPunctuationUtil.checkStringHavingPunctuationUtil(qtvneirongs[0]);

                            // Status 1 or 3 puts a left punctuation view before the blank, and
                            // status 2 or 3 puts a right one after it. Status 3 gives both, and
                            // any other value gives neither.
                            if (stringpunctuationmodel.getStatus() == 1 || stringpunctuationmodel.getStatus() == 3) {

                                // 创建当前对应布局对象
                                TextView strting = new TextView(WorkBasicsActivity.this);
                                // 为该布局添加对应字体
                                strting.setTypeface(workmtypeface);
                                // 设定该布局字体大小
                                strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                // 给当前布局定义高度
                                strting.setHeight(dip2px(activity, 30));
                                // 为该布局请确定字体颜色
                                strting.setTextColor(Color.BLACK);
                                strting.setText(stringpunctuationmodel.getLeftPunctuationStr());
                                qtv.addView(strting);
                            }

                            qtvheard.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);

                            qtvheard.setWidth((int) Math.ceil(wordmax));

                            qtvheard.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                            // dxkcount numbers blanks from 1 across the whole question, including
                            // both halves of a "\n" token. Its value minus one becomes the
                            // answertag1 index.
                            dxkcount++;

                            qtvheard.setText("(" + dxkcount + ")");

                            // The plain tag keeps the "(n)" placeholder. The click handler
                            // restores it after the visible text has been replaced by a chosen
                            // option, so the tag must not be reused for anything else.
                            qtvheard.setTag("(" + dxkcount + ")");

                            // Clearing a blank searches the choices by text, not by tag. It
                            // re-enables every choice whose text equals the blank's current text,
                            // then restores the "(n)" placeholder from the plain tag. On a
                            // still-empty blank the text is "(n)", so no choice matches unless an
                            // option is literally "(n)".
                            qtvheard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点选当前布局后，从所有的选项中进行搜索当前内容。并设定为可点选，颜色为橙色
                                    TextView dianxuantv = (TextView) v;
                                    for (int k = 0; k < dianxuanChooseTextViewList.size(); k++) {
                                        TextView ktv = dianxuanChooseTextViewList.get(k);
                                        if (ktv.getText().equals(dianxuantv.getText())) {
                                            // 修改布局样式及属性
                                            // 设置布局为点击状态
                                            ktv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            // 当前布局点击时可用
                                            ktv.setEnabled(true);
                                        }
                                    }
                                    // 当前布局在选择部分点选后，该布局尾部点选标识清空
                                    dianxuantv.setTag(R.id.basics_266_answertag2, null);
                                    // 将tag值清空后，当前选项设定为显示为该tag值
                                    dianxuantv.setText(dianxuantv.getTag().toString());
                                }
                            });

                            // The zero-based index in answertag1 is what a choice click looks for,
                            // and only "qtv266no0" to "qtv266no9" are accepted there. The 11th
                            // blank gets "qtv266no10" and can never be filled. All four blank
                            // builders must keep this tag format.
                            qtvheard.setTag(R.id.basics_266_answertag1, "qtv266no" + (dxkcount - 1));

                            // Blanks are appended in the order they appear on screen. Choice
                            // clicks rely on this order to fill the leftmost empty blank first.
                            dianxuanAnswerTextViewList.add(qtvheard);

                            qtv.addView(qtvheard);

                            if (stringpunctuationmodel.getStatus() == 2 || stringpunctuationmodel.getStatus() == 3) {


                                // 创建当前对应布局对象
                                TextView strting = new TextView(WorkBasicsActivity.this);
                                // 为该布局添加对应字体
                                strting.setTypeface(workmtypeface);
                                // 设定该布局字体大小
                                strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                // 给当前布局定义高度
                                strting.setHeight(dip2px(activity, 30));
                                // 为该布局请确定字体颜色
                                strting.setTextColor(Color.BLACK);
                                strting.setText(stringpunctuationmodel.getRightPunctuationStr());
                                qtv.addView(strting);
                            }
                        } else {
                            qtvheard.setText(qtvneirongs[0]);
                            qtv.addView(qtvheard);
                        }

                        TextView xtminyiji = new TextView(WorkBasicsActivity.this);
                        xtminyiji.setTypeface(workmtypeface);
                        // 添加另起一行样式配置项
                        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // wrapBefore forces this view to start a new flex line, which is how the
                        // "\n" inside a token is shown.
                        params.setWrapBefore(true);
                        xtminyiji.setLayoutParams(params);

                        xtminyiji.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        xtminyiji.setHeight(dip2px(activity, 30));
                        xtminyiji.setTextColor(Color.BLACK);
                        if (qtvneirongs[1].indexOf("☆") != -1) {

                            // 判断点选标识两侧的标点
                            StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(qtvneirongs[1]);

                            if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                // 创建当前对应布局对象
                                TextView strting = new TextView(WorkBasicsActivity.this);
                                // 为该布局添加对应字体
                                strting.setTypeface(workmtypeface);
                                // 设定该布局字体大小
                                strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                // 给当前布局定义高度
                                strting.setHeight(dip2px(activity, 30));
                                // 为该布局请确定字体颜色
                                strting.setTextColor(Color.BLACK);
                                strting.setText(stringPunctuationModel.getLeftPunctuationStr());
                                qtv.addView(strting);
                            }

                            xtminyiji.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);

                            xtminyiji.setWidth((int) Math.ceil(wordmax));

                            xtminyiji.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                            dxkcount++;

                            xtminyiji.setText("(" + dxkcount + ")");

                            xtminyiji.setTag("(" + dxkcount + ")");

                            xtminyiji.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView dianxuantv = (TextView) v;
                                    for (int k = 0; k < dianxuanChooseTextViewList.size(); k++) {
                                        TextView ktv = dianxuanChooseTextViewList.get(k);
                                        if (ktv.getText().equals(dianxuantv.getText())) {
                                            ktv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            ktv.setEnabled(true);
                                        }
                                    }
                                    dianxuantv.setTag(R.id.basics_266_answertag2, null);
                                    dianxuantv.setText(dianxuantv.getTag().toString());
                                }
                            });

                            xtminyiji.setTag(R.id.basics_266_answertag1, "qtv266no" + (dxkcount - 1));

                            dianxuanAnswerTextViewList.add(xtminyiji);

                            qtv.addView(xtminyiji);

                            if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                // 创建当前对应布局对象
                                TextView strting = new TextView(WorkBasicsActivity.this);
                                // 为该布局添加对应字体
                                strting.setTypeface(workmtypeface);
                                // 设定该布局字体大小
                                strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                // 给当前布局定义高度
                                strting.setHeight(dip2px(activity, 30));
                                // 为该布局请确定字体颜色
                                strting.setTextColor(Color.BLACK);
                                strting.setText(stringPunctuationModel.getRightPunctuationStr());
                                qtv.addView(strting);
                            }
                        } else {
                            xtminyiji.setText(qtvneirongs[1]);
                            qtv.addView(xtminyiji);
                        }

                    } else {
                        // 创建当前对应布局对象
                        TextView qtvheard = new TextView(WorkBasicsActivity.this);
                        // 为该布局添加对应字体
                        qtvheard.setTypeface(workmtypeface);
                        // 设定该布局字体大小
                        qtvheard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // 给当前布局定义高度
                        qtvheard.setHeight(dip2px(activity, 30));
                        // 为该布局请确定字体颜色
                        qtvheard.setTextColor(Color.BLACK);
                        if (qtvneizil.indexOf("☆") == -1) {
                            qtvheard.setText(qtvneizil);
                            qtv.addView(qtvheard);
                            continue;
                        }

                        // 判断点选标识两侧的标点
                        StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(qtvneizil);

                        if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                            // 创建当前对应布局对象
                            TextView strting = new TextView(WorkBasicsActivity.this);
                            // 为该布局添加对应字体
                            strting.setTypeface(workmtypeface);
                            // 设定该布局字体大小
                            strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            // 给当前布局定义高度
                            strting.setHeight(dip2px(activity, 30));
                            // 为该布局请确定字体颜色
                            strting.setTextColor(Color.BLACK);
                            strting.setText(stringPunctuationModel.getLeftPunctuationStr());
                            qtv.addView(strting);
                        }


                        qtvheard.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);

                        qtvheard.setWidth((int) Math.ceil(wordmax));

                        qtvheard.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                        dxkcount++;

                        qtvheard.setText("(" + dxkcount + ")");

                        qtvheard.setTag("(" + dxkcount + ")");

                        qtvheard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView dianxuantv = (TextView) v;
                                for (int k = 0; k < dianxuanChooseTextViewList.size(); k++) {
                                    TextView ktv = dianxuanChooseTextViewList.get(k);
                                    if (ktv.getText().equals(dianxuantv.getText())) {
                                        ktv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                        ktv.setEnabled(true);
                                    }
                                }
                                dianxuantv.setTag(R.id.basics_266_answertag2, null);
                                dianxuantv.setText(dianxuantv.getTag().toString());
                            }
                        });

                        qtvheard.setTag(R.id.basics_266_answertag1, "qtv266no" + (dxkcount - 1));

                        dianxuanAnswerTextViewList.add(qtvheard);

                        qtv.addView(qtvheard);

                        if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                            // 创建当前对应布局对象
                            TextView strting = new TextView(WorkBasicsActivity.this);
                            // 为该布局添加对应字体
                            strting.setTypeface(workmtypeface);
                            // 设定该布局字体大小
                            strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            // 给当前布局定义高度
                            strting.setHeight(dip2px(activity, 30));
                            // 为该布局请确定字体颜色
                            strting.setTextColor(Color.BLACK);
                            strting.setText(stringPunctuationModel.getRightPunctuationStr());
                            qtv.addView(strting);
                        }
                    }
                }
            } else {
                // Types 51 and 61 whose content has a ':' are shown as dialogue rows instead of
                // the flex area. Content without a newline leaves the dialogue rows hidden by the
                // loop above.
                qtv.setVisibility(View.GONE);
                if (cont.indexOf("\n") != -1) {
                    // 有多个对话内容

                    String[] qtvneirong;
                    // Dialogue lines are split on a newline followed by ten spaces when that
                    // sequence occurs anywhere in cont, otherwise on a bare newline. Mixing both
                    // separators in one text leaves the ten-space form as the only split point.
                    if (cont.contains("\n          ")) {
                        qtvneirong = cont.split("\n          ");
                    } else {
                        qtvneirong = cont.split("\n");
                    }

                    // 判断人名部分最大宽度
                    int maxduihuarenwidth = 0;
                    for (int i = 0; i < qtvneirong.length; i++) {
                        String[] qtvneizilstrs = qtvneirong[i].split(":");
                        TextView textView = new TextView(WorkBasicsActivity.this);
                        textView.setTypeface(workmtypeface);
                        // 为该布局确定边框
                        textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        textView.setText(qtvneizilstrs[0] + ":");
                        textView.measure(0, 0);
                        int wtdt = textView.getMeasuredWidth();
                        if (wtdt > maxduihuarenwidth) {
                            maxduihuarenwidth = wtdt;
                        }
                    }

                    TextView textView = new TextView(WorkBasicsActivity.this);
                    textView.setTypeface(workmtypeface);
                    textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    textView.setText("Teacher:");
                    textView.measure(0, 0);
                    textView.getMeasuredWidth();

                    // 点选区域个数标识
                    int dtDxkCount = 0;
                    // At most 10 dialogue lines are shown, one per prepared row. Lines past the
                    // 10th are not displayed, and rows past the last line are hidden.
                    for (int i = 0; i < 10; i++) {
                        if (i < qtvneirong.length) {
                            String qtvneizil = qtvneirong[i];
                            // 显示角色和对应的语句
                            String[] qtvneizilstrs = qtvneizil.split(":");

                            // For every index below the number of dialogue lines (at most 10), the
                            // layout must define qtv<typeId>lltduino<i>, qtv<typeId>duiren<i> and
                            // qtv<typeId>duisay<i>. These lookups are used without a null check. A
                            // missing one throws, and the outer catch then skips the remaining
                            // rows and the choice area.
                            @SuppressLint("DiscouragedApi") LinearLayout qtvllthe = (LinearLayout) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "lltduino" + i, "id", "com.tt.education.pad"));
                            qtvllthe.setVisibility(View.VISIBLE);
                            @SuppressLint("DiscouragedApi") ImageView qtvduiren = (ImageView) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "duiren" + i, "id", "com.tt.education.pad"));

                            // The speaker name before the first ':' is mapped through
                            // ImageTalkFilterUtil to a mipmap name for the avatar. A line without
                            // ':' hides the avatar but keeps its space. Text after a second ':' is
                            // lost: "A: at 10:30" splits into "A", " at 10" and "30", so the
                            // sentence shown is " at 10".
                            if (qtvneizilstrs.length > 1) {
                                // 判断是否有人名
                                @SuppressLint("DiscouragedApi") int xtrenxiang = getResources().getIdentifier(ImageTalkFilterUtil.get(qtvneizilstrs[0]), "mipmap", "com.tt.education.pad");
                                qtvduiren.setImageResource(xtrenxiang);
                            } else {
                                qtvduiren.setVisibility(View.INVISIBLE);
                            }
                            @SuppressLint("DiscouragedApi") FlexboxLayout duihuacontent = (FlexboxLayout) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "duisay" + i, "id", "com.tt.education.pad"));
                            // 取出对话语句
                            String recently = "";
                            if (qtvneizilstrs.length > 1) {
                                recently = qtvneizilstrs[1];
                            } else {
                                recently = qtvneizilstrs[0];
                            }


                            // The row's earlier content is removed before the new sentence is
                            // added, since the rows are shared between questions.
                            duihuacontent.removeAllViews();

                            String[] doima = recently.split(" ");
                            for (String aDoima : doima) {

                                String ima = aDoima;
                                TextView xtminyiji = new TextView(WorkBasicsActivity.this);
                                xtminyiji.setTypeface(workmtypeface);
                                xtminyiji.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                xtminyiji.setHeight(dip2px(activity, 30));
                                xtminyiji.setTextColor(Color.BLACK);

                                if (ima.indexOf("☆") != -1) {

                                    // 判断点选标识两侧的标点
                                    StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(ima);

                                    if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                        // 创建当前对应布局对象
                                        TextView strting = new TextView(WorkBasicsActivity.this);
                                        // 为该布局添加对应字体
                                        strting.setTypeface(workmtypeface);
                                        // 设定该布局字体大小
                                        strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        // 给当前布局定义高度
                                        strting.setHeight(dip2px(activity, 30));
                                        // 为该布局请确定字体颜色
                                        strting.setTextColor(Color.BLACK);
                                        strting.setText(stringPunctuationModel.getLeftPunctuationStr());
                                        duihuacontent.addView(strting);
                                    }

                                    xtminyiji.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);

                                    xtminyiji.setWidth((int) Math.ceil(wordmax));

                                    xtminyiji.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                                    // Dialogue blanks get their own 1-based counter, numbered
                                    // across all lines in order. Their "(n)" labels and answertag1
                                    // indexes therefore run on from line to line, not per line.
                                    dtDxkCount++;
                                    xtminyiji.setText("(" + dtDxkCount + ")");

                                    xtminyiji.setTag("(" + dtDxkCount + ")");

                                    xtminyiji.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView dianxuantv = (TextView) v;
                                            for (int k = 0; k < dianxuanChooseTextViewList.size(); k++) {
                                                TextView ktv = dianxuanChooseTextViewList.get(k);
                                                if (ktv.getText().equals(dianxuantv.getText())) {
                                                    ktv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    ktv.setEnabled(true);
                                                }
                                            }
                                            dianxuantv.setTag(R.id.basics_266_answertag2, null);
                                            dianxuantv.setText(dianxuantv.getTag().toString());
                                        }
                                    });

                                    xtminyiji.setTag(R.id.basics_266_answertag1, "qtv266no" + (dtDxkCount - 1));

                                    dianxuanAnswerTextViewList.add(xtminyiji);

                                    duihuacontent.addView(xtminyiji);

                                    if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {


                                        // 创建当前对应布局对象
                                        TextView strting = new TextView(WorkBasicsActivity.this);
                                        // 为该布局添加对应字体
                                        strting.setTypeface(workmtypeface);
                                        // 设定该布局字体大小
                                        strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        // 给当前布局定义高度
                                        strting.setHeight(dip2px(activity, 30));
                                        // 为该布局请确定字体颜色
                                        strting.setTextColor(Color.BLACK);
                                        strting.setText(stringPunctuationModel.getRightPunctuationStr());
                                        duihuacontent.addView(strting);
                                    }
                                } else {
                                    xtminyiji.setText(ima);

                                    duihuacontent.addView(xtminyiji);
                                }
                            }
                        } else {
                            @SuppressLint("DiscouragedApi") LinearLayout qtvllthe = (LinearLayout) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "lltduino" + i, "id", "com.tt.education.pad"));
                            qtvllthe.setVisibility(View.GONE);
                        }
                    }
                }
            }


            // 每个题目的点选框区域的选项，不同题目都是统一使用
            @SuppressLint("DiscouragedApi") FlexboxLayout qichusheng = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs" + questionTypeId, "id", "com.tt.education.pad"));
            // The choice area qcs<typeId> is shared by all layouts of this type. It is emptied so
            // only the current options remain, and it must exist, or the exception ends the method
            // here.
            qichusheng.removeAllViews();
            for (int i = 0; i < charlist.length; i++) {
                // Each option keeps its own text as its tag. A choice click copies this tag into
                // the blank's answertag2, which marks the blank as filled.
                final String xuanxiang = charlist[i];

                RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // 定义四周间隔
                prams.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                TextView textView = new TextView(activity);
                textView.setLayoutParams(prams);
                // 单行显示
                textView.setLines(1);
                // 为该布局设定间距
                textView.setPadding(dip2px(activity, 10), dip2px(activity, 5), dip2px(activity, 10), dip2px(activity, 5));
                // 定义布局的名字
                textView.setText(xuanxiang);
                // 定义布局文字字体颜色
                textView.setTextColor(Color.BLACK);
                // 定义布局文字字号
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // 定义下标
                textView.setTag(xuanxiang);
                // 为该布局添加对应的字体
                textView.setTypeface(workmtypeface);

                // 点击事件，单选点击
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // A choice fills the first blank in list order whose answertag1 is in the
                        // 0 to 9 set and whose answertag2 is null, empty or whitespace. The break
                        // means one click fills exactly one blank. Because the list is in display
                        // order, blanks fill left to right.
                        for (int k = 0; k < dianxuanAnswerTextViewList.size(); k++) {
                            TextView ktv = dianxuanAnswerTextViewList.get(k);
                            if (ktv.getTag(R.id.basics_266_answertag1) != null &&
                                    (ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no0") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no1") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no2") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no3") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no4") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no5") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no6") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no7") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no8") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no9")) &&
                                    (ktv.getTag(R.id.basics_266_answertag2) == null || ktv.getTag(R.id.basics_266_answertag2).equals("") || ktv.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))) {

                                TextView dianxuantv = (TextView) v;
                                ktv.setText(dianxuantv.getText());
                                ktv.setTag(R.id.basics_266_answertag2, dianxuantv.getTag());
                                break;
                            }
                        }


                        // The choice is greyed and disabled even when no empty blank was found, so
                        // it is used up without being placed. Only a blank click whose text equals
                        // this choice's text enables it again.
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);
                    }
                });

                // 为该布局设定背景
                textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);

                // 添加到选项布局
                qichusheng.addView(textView);

                // 将该布局添加到点选选择集合中
                dianxuanChooseTextViewList.add(textView);
            }

        } catch (Exception e) {
            // Errors are only printed, and no partial state is rolled back.
            e.printStackTrace();
        }
    }


    /**
     * 题型52
     */
    public void timu52() {
        // Renders question type 52 from questions[questionIndex]. With a ☆ in wordTitle, the text
        // before the first ☆ goes to the scroll area and the text up to the second ☆ goes to
        // qtv52lltrlt. For "A☆B", "A" goes to the scroll area and "B" below. A title like "A☆"
        // splits into one part, so index 1 throws and the catch skips the choice part.
        try {
            JSONObject json = questions.getJSONObject(questionIndex);

            final String wordTitle = json.getString("wordTitle");


            if (wordTitle.indexOf("☆") != -1) {

                String[] qtvneirong = wordTitle.split("☆");

                String cdnx = qtvneirong[0];

                qtvll52srv.setVisibility(View.VISIBLE);

                this.duihuaAddView52Function(cdnx, qtvll52srv);

                this.duihuaAddView52Function(qtvneirong[1], qtv52lltrlt);
            } else {
                qtvll52srv.setVisibility(View.GONE);
                this.duihuaAddView52Function(wordTitle, qtv52lltrlt);
            }

            // 添加文字选择部分
            wenziChooseAddViewFunctiontimu(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
