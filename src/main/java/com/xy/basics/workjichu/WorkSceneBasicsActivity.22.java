package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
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
 * Builds the views for one question at a time. Each timu method reads questions[questionIndex] and
 * fills the views held in these fields. Any JSON error is printed and stops the build, and the
 * views already added stay in place.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements  GestureViewListener, CircleProgressListener,
        PcmToWavListener {
    private WorkSceneBasicsActivity activity;
    private JSONArray questions;
    /**
     * Every timu method reads questions at this index. An out-of-range value makes getJSONObject
     * throw, and the build stops in its catch.
     */
    private int questionIndex;
    /**
     * Cleared at the start of the sorting question so entries from an earlier question are not
     * kept.
     */
    private List<TextView> paixuAnswerEditTextList;
    /**
     * Blanks of the current question in display order. The rubber buttons clear every entry.
     */
    private List<TextView> dianxuanAnswerTextViewList;
    private RelativeLayout gestureBoard;
    private int screeHeigh;
    private RelativeLayout qll118;
    private RelativeLayout basics_view_last_110;
    private FlexboxLayout qtv110;
    private FlexboxLayout qll110;
    private RelativeLayout basics_view_last_111;
    private FlexboxLayout qtv111;
    private FlexboxLayout qll111;
    private ImageView qiv111;
    private LinearLayout qll112no1;
    private FlexboxLayout qllqll112;
    private LinearLayout oll112no1;
    private LinearLayout qll112no2;
    private LinearLayout oll112no2;
    private FlexboxLayout qllqll113;
    private FlexboxLayout qllqll114;
    private FlexboxLayout qtv115;
    private FlexboxLayout qll115;
    private LinearLayout qll115sanjiao;
    private FlexboxLayout qtv116;
    private FlexboxLayout qll116;
    private LinearLayout qll116sanjiao;
    private FlexboxLayout qtv117;
    private FlexboxLayout qll117;
    private ImageView qiv117;
    private LinearLayout qll117sanjiao;
    private RelativeLayout basics_view_last_119;
    private FlexboxLayout qtv119;
    private FlexboxLayout qll119;

    private FlexboxLayout qtv121;
    private RelativeLayout basics_view_last_123;
    private ImageView qiv123;
    private FlexboxLayout qtv123;
    private FlexboxLayout qll123;
    private TextView qtv124;
    private LinearLayout qll124;
    private LinearLayout oll124;
    private LinearLayout olld124;
    private ImageView true128;
    private ImageView false128;
    private ImageView qiv127;
    private TextView qtv127;
    private ImageView qiv125;
    private TextView qtv128;
    private TextView qtv126;
    private RelativeLayout qll120;

    public void timu110() {
        try {
            // Cleared first so blanks left from the previous question are not cleared by this
            // question's rubber button.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*声音播放*/
            updatePlayView();
            // isNull is true both when soundTitle is absent and when it is JSON null. The play
            // view is updated either way, but the sound URL only when a title exists.
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------------*/
            //创建题干
            chongzudanciAddView(questionJsonObject, qtv110, qll110);
            //添加橡皮
            RelativeLayout.LayoutParams last_110_ImgBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            last_110_ImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            last_110_ImgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton imgBtn = new ImageButton(activity);
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setLayoutParams(last_110_ImgBtnParams);
            imgBtn.setImageResource(R.mipmap.rubber);
            basics_view_last_110.addView(imgBtn);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read from the field at click time, so this clears whatever
                    // blanks the list holds then, not a copy taken when the button was made. Both
                    // the text and answertag2 are reset to an empty string.
                    for (TextView textView : dianxuanAnswerTextViewList) {
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //橡皮练习 单选

    public void timu111() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            //添加图片
            qivImageAddView(questionJsonObject, qiv111);
            //创建题干
            chongzudanciAddView(questionJsonObject, qtv111, qll111);
            //添加橡皮
            RelativeLayout.LayoutParams last_111_ImgBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            last_111_ImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            last_111_ImgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton imgBtn = new ImageButton(activity);
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setLayoutParams(last_111_ImgBtnParams);
            imgBtn.setImageResource(R.mipmap.rubber);
            basics_view_last_111.addView(imgBtn);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView textView : dianxuanAnswerTextViewList) {
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //词组排序
    public void timu112() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            paixuAnswerEditTextList.clear();
            // Emptied before the sort items are added again, so reopening a question does not
            // append a second set.
            qllqll112.removeAllViews();
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/

            //添加待选
            paixuAnswerEditTextList.clear();
            String optionsAllJsonObjectStr = questionJsonObject.getString("wordTitle");
            // Options are separated by the white star U+2606. split drops trailing empty pieces,
            // so "a☆b☆" gives two options, while an empty wordTitle still gives one empty option.
            String[] optionsa = optionsAllJsonObjectStr.split("\u2606");

            String playViewJsonArrayToAllJsonObjectStr = questionJsonObject.getString("wordAnswer");
            String[] answer = playViewJsonArrayToAllJsonObjectStr.split("\u2606");
            addWordOptionQuestionType71(qll112no1, oll112no1, qll112no2, oll112no2, optionsa);
            paixuEditAddView(optionsa, qllqll112, questionJsonObject);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //句子排序
    public void timu113() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            qllqll113.removeAllViews();
            wenziChooseAddViewFunctiontimu(questionJsonObject);
            paixuEditAddView(questionJsonObject.getString("wordTitle").split("\u2606"), qllqll113, questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //段落排序
    public void timu114() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            //添加待选
            wenziChooseAddViewFunctiontimu(questionJsonObject);
            // Here the sort area is emptied after wenziChooseAddViewFunctiontimu has run. Keep
            // that order when moving steps, because the clear only affects qllqll114.
            qllqll114.removeAllViews();
            paixuEditAddView(questionJsonObject.getString("wordTitle").split("\u2606"), qllqll114, questionJsonObject);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //词跟词完成对话
    public void timu115() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            dianxuanAddViewFunctiontimu(questionJsonObject, questionJsonObject.getString("wordTitle"), questionJsonObject.getString("options").split("\u2606"), qtv115, qll115, qll115sanjiao);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //词句跟句子完成对话
    public void timu116() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            // No sound is set up for this type; only the title and the star-separated options are
            // built.
            dianxuanAddViewFunctiontimu(questionJsonObject, questionJsonObject.getString("wordTitle"), questionJsonObject.getString("options").split("\u2606"), qtv116, qll116, qll116sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //短文填空
    public void timu117() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            //添加图片
            qivImageAddView(questionJsonObject, qiv117);
            //创建题干
            dianxuanAddViewFunctiontimu(questionJsonObject, questionJsonObject.getString("wordTitle"), questionJsonObject.getString("options").split("\u2606"), qtv117, qll117, qll117sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拼写
    public void timu118() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            // Emptied before rebuilding so the previous question's spelling views are not left in
            // the container.
            qll118.removeAllViews();
            dianxuanAnswerTextViewList.clear();//重置单个分数计算集合
            /*播放声音*/
            updatePlayView();
            if (!questionObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            pinxieAddView(questionObject, qll118);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重组单词
    public void timu119() {
        try {
            dianxuanAnswerTextViewList.clear();//重置单个分数计算集合
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*待选项声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*------*/
            String optionAllJsonObjectStr = questionJsonObject.getString("wordTitle");
            String[] optionsa = optionAllJsonObjectStr.split("\u2606");
            //创建题干
            chongzujuziAddView(questionJsonObject, qtv119, qll119);
            //添加橡皮
            RelativeLayout.LayoutParams last_110_ImgBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            last_110_ImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            last_110_ImgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton imgBtn = new ImageButton(activity);
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setLayoutParams(last_110_ImgBtnParams);
            imgBtn.setImageResource(R.mipmap.rubber);
            basics_view_last_119.addView(imgBtn);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView textView : dianxuanAnswerTextViewList) {
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu120() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            // This type neither clears the answer list nor touches sound. It only builds the image
            // choices into qll120.
            imageChooseShuAddView(questionJsonObject, qll120);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //改写句子
    public void timu121(){
        try {
            dianxuanAnswerTextViewList.clear();;
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            String wordTitle=questionJsonObject.getString("wordTitle");
            // These answers only set the blank width and how many "(n)" labels are measured. The
            // blanks themselves come from star pieces in wordTitle.
            String[]sentences= questionJsonObject.getString("wordAnswer").split("\u2606");
            shouxieAddView(questionJsonObject,wordTitle,sentences,qtv121);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //手写填空--创建题干，空格点击后打开手写板
    public void shouxieAddView(org.json.JSONObject question, String str, String[] optionsa, FlexboxLayout qtv) {
        // Builds a handwriting fill-in title in qtv from str. Words are separated by spaces, a
        // word containing the star becomes a blank, and a newline inside a word starts a new row.
        // optionsa only sizes the blanks.
        try {
            dianxuanAnswerTextViewList.clear();
            // The value is discarded. The call only throws when questionType or its id is missing
            // or not an int, and that jumps to the catch before qtv is touched.
            question.getJSONObject("questionType").getInt("id");
            //空格宽度取最宽的答案或序号
            int maxAnswerWidth = 0;
            for (int i = 0; i < optionsa.length; i++) {
                String s = optionsa[i];
                TextView measureView = new TextView(this);
                measureView.setTypeface(workmtypeface);
                measureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                measureView.setText(s);
                // measure(0, 0) passes UNSPECIFIED specs, so this gives the natural single-line
                // width of the text at 18sp in this typeface. These measuring views are never
                // added to the layout.
                measureView.measure(0, 0);
                int measuredWidth = measureView.getMeasuredWidth();
                if (measuredWidth > maxAnswerWidth) {
                    maxAnswerWidth = measuredWidth;
                }
            }
            int maxIndexWidth = 0;
            for (int i = 0; i < optionsa.length; i++) {
                TextView measureView = new TextView(this);
                measureView.setTypeface(workmtypeface);
                measureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                measureView.setText("(" + (i + 1) + ")");
                measureView.measure(0, 0);
                int measuredWidth = measureView.getMeasuredWidth();
                if (measuredWidth > maxIndexWidth) {
                    maxIndexWidth = measuredWidth;
                }
            }
            int blankWidth = (maxIndexWidth > maxAnswerWidth ? maxIndexWidth : maxAnswerWidth) + dip2px(activity, 20);
            qtv.setVisibility(View.VISIBLE);
            qtv.removeAllViews();
            // The title is split on single spaces, so two spaces in a row give an empty token,
            // which is shown as an empty TextView.
            String[] words = str.split(" ");//按空格划分
            int blankNo = 0;
            for (int i = 0; i < words.length; i++) {
                String s = words[i];
                if (s.indexOf("\n") != -1) {
                    //含换行：第二行另起一行显示
                    String[] lines = s.split("\n");
                    // Only lines[0] and lines[1] are drawn, so a third line in the same token is
                    // ignored. A token like "end.\n" splits to a single element, because split
                    // drops trailing empty strings, so nothing is shown for it.
                    if (lines.length >= 2) {
                        TextView textView = new TextView(this);
                        textView.setTypeface(workmtypeface);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        textView.setHeight(dip2px(activity, 30));
                        textView.setTextColor(Color.BLACK);
                        // Any piece containing the star becomes a blank. StringPunctuationUtil
                        // separates punctuation stuck to it. As the code reads the status, 1 means
                        // left only, 2 right only and 3 both. That punctuation is shown in plain
                        // views beside the blank, never inside it.
                        if (lines[0].indexOf("\u2606") != -1) {
                            StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(lines[0]);
                            if (model.getStatus() == 1 || model.getStatus() == 3) {
                                TextView punctuationView = new TextView(this);
                                punctuationView.setTypeface(workmtypeface);
                                punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                punctuationView.setHeight(dip2px(activity, 30));
                                punctuationView.setTextColor(Color.BLACK);
                                punctuationView.setText(model.getLeftPunctuationStr());
                                qtv.addView(punctuationView);
                            }
                            textView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            textView.setWidth((int) Math.ceil(blankWidth));
                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            textView.setText("");
                            // The untagged slot and the keyed tags are separate. answertag1 holds
                            // the blank's number, and the rubber resets answertag2.
                            textView.setTag("");
                            // Tapping a blank shows the handwriting board and stores the tapped
                            // view as the board's tag, so the tag always points at the last blank
                            // tapped.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(view);
                                }
                            });
                            // Blanks are numbered from 0 in reading order, and blankNo is shared
                            // by both rows of a token. So each blank's "qtv266no" tag matches its
                            // index in dianxuanAnswerTextViewList.
                            textView.setTag(R.id.basics_266_answertag1, "qtv266no" + blankNo);
                            dianxuanAnswerTextViewList.add(textView);
                            blankNo++;
                            qtv.addView(textView);
                            if (model.getStatus() == 2 || model.getStatus() == 3) {
                                TextView punctuationView = new TextView(this);
                                punctuationView.setTypeface(workmtypeface);
                                punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                punctuationView.setHeight(dip2px(activity, 30));
                                punctuationView.setTextColor(Color.BLACK);
                                punctuationView.setText(model.getRightPunctuationStr());
                                qtv.addView(punctuationView);
                            }
                        } else {
                            textView.setText(lines[0]);
                            qtv.addView(textView);
                        }
                        TextView nextLineView = new TextView(this);
                        nextLineView.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams wrapParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // setWrapBefore forces the second row onto a new flex line even when the
                        // current line still has room.
                        wrapParams.setWrapBefore(true);
                        nextLineView.setLayoutParams(wrapParams);
                        nextLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        nextLineView.setHeight(dip2px(activity, 30));
                        nextLineView.setTextColor(Color.BLACK);
                        if (lines[1].indexOf("\u2606") != -1) {
                            StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(lines[1]);
                            if (model.getStatus() == 1 || model.getStatus() == 3) {
                                TextView punctuationView = new TextView(this);
                                punctuationView.setTypeface(workmtypeface);
                                punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                punctuationView.setHeight(dip2px(activity, 30));
                                punctuationView.setTextColor(Color.BLACK);
                                punctuationView.setText(model.getLeftPunctuationStr());
                                qtv.addView(punctuationView);
                            }
                            nextLineView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            nextLineView.setWidth((int) Math.ceil(blankWidth));
                            nextLineView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            nextLineView.setText("");
                            nextLineView.setTag("");
                            nextLineView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(view);
                                }
                            });
                            nextLineView.setTag(R.id.basics_266_answertag1, "qtv266no" + blankNo);
                            dianxuanAnswerTextViewList.add(nextLineView);
                            blankNo++;
                            qtv.addView(nextLineView);
                            if (model.getStatus() == 2 || model.getStatus() == 3) {
                                TextView punctuationView = new TextView(this);
                                punctuationView.setTypeface(workmtypeface);
                                punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                punctuationView.setHeight(dip2px(activity, 30));
                                punctuationView.setTextColor(Color.BLACK);
                                punctuationView.setText(model.getRightPunctuationStr());
                                qtv.addView(punctuationView);
                            }
                        } else {
                            nextLineView.setText(lines[1]);
                            qtv.addView(nextLineView);
                        }
                    }
                } else {
                    TextView textView = new TextView(this);
                    textView.setTypeface(workmtypeface);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setHeight(dip2px(activity, 30));
                    textView.setTextColor(Color.BLACK);
                    if (s.indexOf("\u2606") != -1) {
                        StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(s);
                        if (model.getStatus() == 1 || model.getStatus() == 3) {
                            TextView punctuationView = new TextView(this);
                            punctuationView.setTypeface(workmtypeface);
                            punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            punctuationView.setHeight(dip2px(activity, 30));
                            punctuationView.setTextColor(Color.BLACK);
                            punctuationView.setText(model.getLeftPunctuationStr());
                            qtv.addView(punctuationView);
                        }
                        textView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                        textView.setWidth((int) Math.ceil(blankWidth));
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textView.setText("");
                        textView.setTag("");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gestureBoard.setVisibility(View.VISIBLE);
                                gestureBoard.setTag(view);
                            }
                        });
                        textView.setTag(R.id.basics_266_answertag1, "qtv266no" + blankNo);
                        dianxuanAnswerTextViewList.add(textView);
                        blankNo++;
                        qtv.addView(textView);
                        if (model.getStatus() == 2 || model.getStatus() == 3) {
                            TextView punctuationView = new TextView(this);
                            punctuationView.setTypeface(workmtypeface);
                            punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            punctuationView.setHeight(dip2px(activity, 30));
                            punctuationView.setTextColor(Color.BLACK);
                            punctuationView.setText(model.getRightPunctuationStr());
                            qtv.addView(punctuationView);
                        }
                    } else {
                        textView.setText(s);
                        qtv.addView(textView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //句型转换
    public void timu122() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //对话重组
    public void timu123() {
        try {
            dianxuanAnswerTextViewList.clear();//重置单个分数计算集合
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*添加图片*/
            qivImageAddView(questionJsonObject, qiv123);
            /*------*/

            //创建题干
            chongzujuziAddView(questionJsonObject, qtv123, qll123);
            //添加橡皮
            RelativeLayout.LayoutParams last_110_ImgBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            last_110_ImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Unlike the other rubbers, this one is placed by a top margin instead of
            // CENTER_VERTICAL. With screeHeigh 1920 and dip2px(activity, 50) returning 150, the
            // margin is 810 px.
            last_110_ImgBtnParams.setMargins(0, screeHeigh / 2 - dip2px(activity, 50), 0, 0);
            ImageButton imgBtn = new ImageButton(activity);
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setLayoutParams(last_110_ImgBtnParams);
            imgBtn.setImageResource(R.mipmap.rubber);
            basics_view_last_123.addView(imgBtn);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView textView : dianxuanAnswerTextViewList) {
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //文意填词
    public void timu124() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            qtvTitleAdd(questionJsonObject.getString("wordTitle"), qtv124);
            String[] optionsa = questionJsonObject.getString("options").split("\u2606");
            // The options are star-separated, as in the other types, and an empty options string
            // still yields one empty option.
            addWordOptionQuestionType53(qll124, oll124, olld124, optionsa);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //看图写句子
    public void timu125() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);

            /*添加图片*/
            qivImageAddView(questionJsonObject, qiv125);
            /*------*/

            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/

            wenziChooseAddViewFunctiontimu(questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //选词填空
    public void timu126() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);

            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            qtvTitleAdd(questionJsonObject.getString("wordTitle"), qtv126);
            wenziChooseAddViewFunctiontimu(questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选词填空
    public void timu127() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);

            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            //添加图片
            qivImageAddView(questionJsonObject, qiv127);

            qtvTitleAdd(questionJsonObject.getString("wordTitle"), qtv127);
            wenziChooseAddViewFunctiontimu(questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断对错
    public void timu128() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);

            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/

            qtvTitleAdd(questionJsonObject.getString("wordTitle"), qtv128);
            // The true and false image views are passed in that order.
            panduanAddView(true128, false128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
