package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;

/**
 * Activity that renders question types 110 to 128. Each timuNNN method reads
 * questions[questionIndex] and builds that type's views into the fields declared for its number.
 * Any exception is printed and swallowed, so a failure partway leaves the views built up to that
 * point.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private int screeHeigh;

    ///////////////////////////110 children数据/////////////////////////////
    private FlexboxLayout qtv110;
    private FlexboxLayout qll110;
    private RelativeLayout basics_view_last_110;
    ///////////////////////////111 children数据/////////////////////////////
    private FlexboxLayout qtv111;
    private FlexboxLayout qll111;
    private ImageView qiv111;
    private RelativeLayout basics_view_last_111;
    ///////////////////////////112 children数据/////////////////////////////
    private LinearLayout qll112no1;
    private FlexboxLayout qllqll112;
    private LinearLayout oll112no1;
    private LinearLayout qll112no2;
    private LinearLayout oll112no2;
    ///////////////////////////113 children数据/////////////////////////////
    private FlexboxLayout qllqll113;
    ///////////////////////////114 children数据/////////////////////////////
    private FlexboxLayout qllqll114;
    ///////////////////////////115 children数据/////////////////////////////
    private FlexboxLayout qtv115;
    private FlexboxLayout qll115;
    private LinearLayout qll115sanjiao;
    ///////////////////////////116 children数据/////////////////////////////
    private FlexboxLayout qtv116;
    private FlexboxLayout qll116;
    private LinearLayout qll116sanjiao;
    ///////////////////////////117 children数据/////////////////////////////
    private FlexboxLayout qtv117;
    private FlexboxLayout qll117;
    private LinearLayout qll117sanjiao;
    private ImageView qiv117;
    ///////////////////////////118 children数据/////////////////////////////
    private RelativeLayout qll118;
    ///////////////////////////119 children数据/////////////////////////////
    private FlexboxLayout qtv119;
    private FlexboxLayout qll119;
    private RelativeLayout basics_view_last_119;
    ///////////////////////////120 children数据/////////////////////////////
    private RelativeLayout qll120;
    ///////////////////////////121 children数据/////////////////////////////
    private FlexboxLayout qtv121;

    ///////////////////////////123 children数据/////////////////////////////
    private FlexboxLayout qtv123;
    private FlexboxLayout qll123;
    private RelativeLayout basics_view_last_123;
    private ImageView qiv123;
    ///////////////////////////124 children数据/////////////////////////////
    private TextView qtv124;
    private LinearLayout qll124;
    private LinearLayout olld124;
    private LinearLayout oll124;
    ///////////////////////////125 children数据/////////////////////////////
    private ImageView qiv125;
    ///////////////////////////126 children数据/////////////////////////////
    private TextView qtv126;
    ///////////////////////////127 children数据/////////////////////////////
    private TextView qtv127;
    private ImageView qiv127;
    ///////////////////////////128 children数据/////////////////////////////
    private TextView qtv128;
    private ImageView true128;
    private ImageView false128;

    private RelativeLayout gestureBoard;

    private List<TextView> paixuAnswerEditTextList;// 排序里边所有EditText集合
    private int questionIndex;
    private JSONArray questions;
    private List<TextView> dianxuanAnswerTextViewList;// 所有选答案集合
    private WorkBasicsActivity activity;

    public void timu110() {
        try {
            // The list must be emptied before the builder appends this question's blanks.
            // Otherwise the eraser and any answer check would also see the previous question's
            // views.
            dianxuanAnswerTextViewList.clear();
            // getJSONObject throws if questionIndex is outside the array. That lands in the catch
            // block, and nothing after this line is built.
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            // isNull is true both when soundTitle is missing and when it is JSON null, so either
            // case skips loading the sound.
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(question, qtv110, qll110);
            // Right-aligned and vertically centred inside the last row's RelativeLayout, so the
            // eraser sits at the row's right end.
            RelativeLayout.LayoutParams qivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            qivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            qivParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(0);// 设置开头的背景为透明色
            ib.setLayoutParams(qivParams);
            ib.setImageResource(R.mipmap.rubber);
            // The button is added on top of whatever the container already holds; this method
            // removes nothing from basics_view_last_110.
            basics_view_last_110.addView(ib);
            ib.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener reads the field when it is clicked, not when it is created. So
                    // it clears whatever blanks the list holds at that moment. Clearing answertag2
                    // along with the text resets the stored answer as well as what is displayed.
                    for (TextView answerTv : dianxuanAnswerTextViewList) {
                        answerTv.setText("");
                        answerTv.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu111() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv111);
            chongzudanciAddView(question, qtv111, qll111);

            RelativeLayout.LayoutParams qivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            qivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            qivParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(0);// 设置开头的背景为透明色
            ib.setLayoutParams(qivParams);
            ib.setImageResource(R.mipmap.rubber);
            basics_view_last_111.addView(ib);
            ib.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (TextView answerTv : dianxuanAnswerTextViewList) {
                        answerTv.setText("");
                        answerTv.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu112() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Both the answer list and the container are emptied before paixuEditAddView fills
            // them again, so no slots from an earlier question remain.
            paixuAnswerEditTextList.clear();
            qllqll112.removeAllViews();
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();
            // The argument is a regex, but ☆ is not a metacharacter, so it splits on the literal
            // character. For example, "a☆b☆" gives ["a", "b"], and an empty string gives [""],
            // which has one element.
            String[] answers = question.getString("wordTitle").split("☆");
            question.getString("wordAnswer").split("☆");

            addWordOptionQuestionType71(qll112no1, oll112no1, qll112no2, oll112no2, answers);
            paixuEditAddView(answers, qllqll112, question);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void timu113() {

        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            // The container is emptied before paixuEditAddView adds this question's views.
            qllqll113.removeAllViews();
            wenziChooseAddViewFunctiontimu(question);
            String[] answers = question.getString("wordTitle").split("☆");
            paixuEditAddView(answers, qllqll113, question);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu114() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question);
            qllqll114.removeAllViews();

            String[] answers = question.getString("wordTitle").split("☆");
            paixuEditAddView(answers, qllqll114, question);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void timu115() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionTitle = question.getString("wordTitle");
            String options = question.getString("options");
            // Options come from the "options" field split on ☆, while the title text is passed
            // whole. Trailing ☆ characters add no empty option.
            dianxuanAddViewFunctiontimu(question, questionTitle, options.split("☆"),
                    qtv115, qll115, qll115sanjiao);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu116() {

        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            String questionTitle = question.getString("wordTitle");
            String options = question.getString("options");
            dianxuanAddViewFunctiontimu(question, questionTitle, options.split("☆"),
                    qtv116, qll116, qll116sanjiao);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu117() {

        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv117);
            String questionTitle = question.getString("wordTitle");
            String options = question.getString("options");
            dianxuanAddViewFunctiontimu(question, questionTitle, options.split("☆"),
                    qtv117, qll117, qll117sanjiao);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu118() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Emptied before pinxieAddView, so only this question's letters are shown.
            qll118.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(question, qll118);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu119() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionAnswer = question.getString("wordTitle");
            String[] dianxuan = questionAnswer.split("☆");
            chongzujuziAddView(question, qtv119, qll119);
            RelativeLayout.LayoutParams qivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            qivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            qivParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(0);// 设置开头的背景为透明色
            ib.setLayoutParams(qivParams);
            ib.setImageResource(R.mipmap.rubber);
            basics_view_last_119.addView(ib);
            ib.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (TextView answerTv : dianxuanAnswerTextViewList) {
                        answerTv.setText("");
                        answerTv.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu120() {
        try {

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            imageChooseShuAddView(question, qll120);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu121() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionAnswer = question.getString("wordTitle");
            String optionsAnswer = question.getString("wordAnswer");
            // wordTitle carries the sentence with ☆ blanks. The split wordAnswer values only set
            // the blank width inside shouxieAddView.
            shouxieAddView(question, questionAnswer, optionsAnswer.split("☆"), qtv121);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //手写绘图
    public void shouxieAddView(org.json.JSONObject question, String questionAnswer, String[] split, FlexboxLayout qtv) {
        // Builds a handwriting fill-in sentence into qtv. Words are separated by single spaces. A
        // word containing ☆ becomes a tappable blank, and a word containing a newline is split
        // across two rows. The split strings are used only to size the blanks, not as content.
        try {
            dianxuanAnswerTextViewList.clear();
            question.getJSONObject("questionType").getInt("id");

            // Every blank gets the same width: the widest option text or "(n)" label, plus 20dp.
            // For example, if the widest option measures 96px, the widest label 30px, and
            // dip2px(activity, 20) returns 40, each blank is 136px wide.
            int maxWidth = 0;
            //最长的话
            for (int i = 0, len = split.length; i < len; i++) {
                String dianxuan = split[i];
                TextView tv = new TextView(WorkBasicsActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText(dianxuan);
                // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the measured
                // width is the text's natural width, unconstrained by any parent.
                tv.measure(0, 0);
                int width = tv.getMeasuredWidth();//获取文字宽度
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            //标号字符串
            for (int i = 0; i < split.length; i++) {
                TextView tv = new TextView(WorkBasicsActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText("(" + (i + 1) + ")");
                tv.measure(0, 0);
                int width = tv.getMeasuredWidth();//获取文字宽度
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            maxWidth = maxWidth + dip2px(activity, 20);

            qtv.setVisibility(View.VISIBLE);
            qtv.removeAllViews();
            // String.split drops trailing empty strings but keeps inner ones. Two consecutive
            // spaces therefore produce an empty word, which falls into the no-newline branch below
            // and is added as an empty 30dp-high TextView.
            String[] buFenWenBens = questionAnswer.split(" ");
            int answerCount = 0;
            for (int p = 0, len = buFenWenBens.length; p < len; p++) {
                String buFenWenBen = buFenWenBens[p];
                if (buFenWenBen.indexOf("\n") != -1) {//有换行符
                    String[] duo = buFenWenBen.split("\n");
                    // Content is added only when the newline split gives at least two pieces, and
                    // only duo[0] and duo[1] are shown. Because split drops trailing empty
                    // strings, a word like "abc\n" yields one piece and adds no view.
                    if (duo.length >= 2) {
                        //表示有多个
                        TextView tv1 = new TextView(WorkBasicsActivity.this);
                        tv1.setTypeface(workmtypeface);
                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        tv1.setHeight(dip2px(activity, 30));
                        tv1.setTextColor(Color.BLACK);
                        // A ☆ inside the word marks it as a blank. The word's own text is never
                        // shown; only the punctuation the util reports around it is.
                        if (duo[0].indexOf("☆") != -1) {
                            StringPunctuationModel punctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(duo[0]);
                            // Status 1 or 3 means there is punctuation to the left, 2 or 3 means
                            // punctuation to the right, so status 3 adds a view on both sides. Any
                            // other status adds the blank alone.
                            if (punctuationModel.getStatus() == 1 || punctuationModel.getStatus() == 3) {
                                TextView tv = new TextView(WorkBasicsActivity.this);
                                tv.setTypeface(workmtypeface);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                tv.setHeight(dip2px(activity, 30));
                                tv.setTextColor(Color.BLACK);
                                tv.setText(punctuationModel.getLeftPunctuationStr());
                                qtv.addView(tv);
                            }
                            //有标点字符串，作为填空
                            tv1.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            tv1.setWidth((int) Math.ceil(maxWidth));
                            tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tv1.setText("");
                            // The plain tag and the keyed tags below are separate slots on the
                            // view, so this empty tag survives the setTag(key, value) call after
                            // it.
                            tv1.setTag("");
                            tv1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tapped blank is stored as the board's tag, so whatever
                                    // handles the finished drawing can find which TextView to
                                    // fill.
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(v);

                                }
                            });
                            // answerCount counts blanks in the order they appear across the whole
                            // sentence, and on both rows. The "qtv266no" + index tag therefore
                            // matches the blank's position in dianxuanAnswerTextViewList.
                            tv1.setTag(R.ViewId.basics_266_answertag1, "qtv266no" + answerCount);//下标
                            dianxuanAnswerTextViewList.add(tv1);
                            answerCount++;
                            qtv.addView(tv1);
                            if (punctuationModel.getStatus() == 2 || punctuationModel.getStatus() == 3) {
                                TextView tv = new TextView(WorkBasicsActivity.this);
                                tv.setTypeface(workmtypeface);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                tv.setHeight(dip2px(activity, 30));
                                tv.setTextColor(Color.BLACK);
                                tv.setText(punctuationModel.getRightPunctuationStr());
                                qtv.addView(tv);
                            }
                        } else {
                            //没有标点字符串
                            tv1.setText(duo[0]);
                            qtv.addView(tv1);
                        }

                        //到下一行
                        TextView tv = new TextView(WorkBasicsActivity.this);
                        tv.setTypeface(workmtypeface);
                        // setWrapBefore(true) forces this view to start a new Flexbox row, which
                        // is what turns the newline into a visible line break.
                        FlexboxLayout.LayoutParams itemParams = new FlexboxLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 设置换行使用
                        itemParams.setWrapBefore(true);
                        // 设置Item
                        tv.setLayoutParams(itemParams);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        tv.setHeight(dip2px(activity, 30));
                        tv.setTextColor(Color.BLACK);
                        if (duo[1].indexOf("☆") != -1) {
                            StringPunctuationModel punctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(duo[1]);
                            if (punctuationModel.getStatus() == 1 || punctuationModel.getStatus() == 3) {
                                TextView tv2 = new TextView(WorkBasicsActivity.this);
                                tv2.setTypeface(workmtypeface);
                                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                tv2.setHeight(dip2px(activity, 30));
                                tv2.setTextColor(Color.BLACK);
                                tv2.setText(punctuationModel.getLeftPunctuationStr());
                                qtv.addView(tv2);
                            }
                            //有标点字符串，作为填空
                            tv.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            tv.setWidth((int) Math.ceil(maxWidth));
                            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tv.setText("");
                            tv.setTag("");
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(v);
                                }
                            });
                            tv.setTag(R.ViewId.basics_266_answertag1, "qtv266no" + answerCount);//下标
                            dianxuanAnswerTextViewList.add(tv);
                            answerCount++;
                            qtv.addView(tv);
                            if (punctuationModel.getStatus() == 2 || punctuationModel.getStatus() == 3) {
                                TextView tv2 = new TextView(WorkBasicsActivity.this);
                                tv2.setTypeface(workmtypeface);
                                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                tv2.setHeight(dip2px(activity, 30));
                                tv2.setTextColor(Color.BLACK);
                                tv2.setText(punctuationModel.getRightPunctuationStr());
                                qtv.addView(tv2);
                            }
                        } else {
                            //没有标点字符串
                            tv.setText(duo[1]);
                            qtv.addView(tv);
                        }
                    }
                } else {
                    //不用换行
                    TextView tv = new TextView(WorkBasicsActivity.this);
                    tv.setTypeface(workmtypeface);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv.setHeight(dip2px(activity, 30));
                    tv.setTextColor(Color.BLACK);
                    // Same blank-or-text rule as above, for a word with no newline.
                    if (buFenWenBen.indexOf("☆") != -1) {
                        StringPunctuationModel punctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(buFenWenBen);
                        if (punctuationModel.getStatus() == 1 || punctuationModel.getStatus() == 3) {
                            TextView tv2 = new TextView(WorkBasicsActivity.this);
                            tv2.setTypeface(workmtypeface);
                            tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            tv2.setHeight(dip2px(activity, 30));
                            tv2.setTextColor(Color.BLACK);
                            tv2.setText(punctuationModel.getLeftPunctuationStr());
                            qtv.addView(tv2);
                        }
                        //有标点字符串，作为填空
                        tv.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);

                        tv.setWidth((int) Math.ceil(maxWidth));
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        tv.setText("");
                        tv.setTag("");
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gestureBoard.setVisibility(View.VISIBLE);
                                gestureBoard.setTag(v);

                            }
                        });
                        tv.setTag(R.ViewId.basics_266_answertag1, "qtv266no" + answerCount);//下标
                        dianxuanAnswerTextViewList.add(tv);
                        answerCount++;
                        qtv.addView(tv);
                        if (punctuationModel.getStatus() == 2 || punctuationModel.getStatus() == 3) {
                            TextView tv2 = new TextView(WorkBasicsActivity.this);
                            tv2.setTypeface(workmtypeface);
                            tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            tv2.setHeight(dip2px(activity, 30));
                            tv2.setTextColor(Color.BLACK);
                            tv2.setText(punctuationModel.getRightPunctuationStr());
                            qtv.addView(tv2);
                        }
                    } else {
                        //没有标点字符串
                        tv.setText(buFenWenBen);
                        qtv.addView(tv);
                    }

                }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    public void timu122() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu123() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv123);
            chongzujuziAddView(question, qtv123, qll123);

            RelativeLayout.LayoutParams qivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            qivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Unlike the other erasers, this one is placed by a top margin rather than
            // CENTER_VERTICAL. For example, if screeHeigh is 1920 and dip2px(activity, 50) returns
            // 150, the top margin is 960 − 150 = 810px. screeHeigh must already hold a height in
            // pixels, or the button lands at the top edge when it is 0.
            qivParams.setMargins(0, screeHeigh / 2 - dip2px(activity, 50), 0,
                    0);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(0);// 设置开头的背景为透明色
            ib.setLayoutParams(qivParams);
            ib.setImageResource(R.mipmap.rubber);
            basics_view_last_123.addView(ib);
            ib.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (TextView answerTv : dianxuanAnswerTextViewList) {
                        answerTv.setText("");
                        answerTv.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu124() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionTitle = question.getString("wordTitle");
            qtvTitleAdd(questionTitle, qtv124);
            String optionTitle = question.getString("options");
            // Trailing empty options are dropped by split, so the count passed on can be smaller
            // than the number of ☆ separators plus one.
            String[] options = optionTitle.split("☆");
            //选项
            addWordOptionQuestionType53(
                    qll124, oll124, olld124, options);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu125() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv125);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(question);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu126() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionTitle = question.getString("wordTitle");
            qtvTitleAdd(questionTitle, qtv126);
            wenziChooseAddViewFunctiontimu(question);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu127() {

        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv127);
            String questionTitle = question.getString("wordTitle");
            qtvTitleAdd(questionTitle, qtv127);
            wenziChooseAddViewFunctiontimu(question);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu128() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionTitle = question.getString("wordTitle");
            qtvTitleAdd(questionTitle, qtv128);
            // The true and false image views are handed over as they are; this method creates no
            // new views for them.
            panduanAddView(true128, false128);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
