package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课堂作业页面
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    //手势轨迹区域
    private RelativeLayout gestureBoard;

    /**
     * Its layout params must be FrameLayout.LayoutParams. Blank cells in type 34 cast them to
     * shift the page up.
     */
    private RelativeLayout rootRl;

    private ImageView qiv130;

    private RelativeLayout qll130;

    private FlexboxLayout qll135;

    private ImageView qiv34;

    private RelativeLayout qll34;

    private ImageView qiv35;

    private RelativeLayout qll35;

    private RelativeLayout qll36;

    private RelativeLayout qll37;

    private RelativeLayout qll38;

    private WorkSceneBasicsActivity activity;
    private int screenWidth;
    /**
     * Holds one JSONObject per question; questionIndex selects the one every timu method renders.
     */
    private JSONArray questions;
    private String soundsUrl;
    private int questionIndex;
    /**
     * The ansOpt entry of the last tapped option in types 35–37. No timu method resets it when a
     * new question is drawn.
     */
    private String selected;//选项
    /**
     * Option labels indexed by option position. Types 35–37 read one entry per option.
     */
    private String[] ansOpt;


    /**
     * 题目类型130***************************************************************
     */
    public void timu130() {
        try {
            qll130.removeAllViews();
            JSONObject question = questions.getJSONObject(questionIndex);

            // JSONObject.get throws JSONException for an absent key instead of returning null, so
            // this test only passes when photoTitle exists. A question without it jumps to the
            // catch, and no letter cells are built after the clear above.
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv130, options, null);
            }

            int padding = screenWidth / 9;
            String wordTitle = question.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Cells are placed by left margin only, one fixed-width column per character. With
                // screenWidth 1080, padding is 120, and cell i = 2 starts at 2 * (120 + 1dp) from
                // the left edge.
                layout.setMargins((padding + dip2px(activity, 1)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout2.setMargins((padding + dip2px(activity, 1)) * i, 0, 0, 0);
                int textsize = dip2px(activity, 14);
                if (word.equals("_")) {
                    TextView txdi = new TextView(activity);
                    txdi.setLayoutParams(layout2);
                    txdi.setTypeface(mtypeface);
                    txdi.setText("");
                    txdi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    txdi.setBackgroundResource(R.drawable.border_bottom_black);
                    // The underline view is added before the clickable cell at the same margin.
                    // The later child is drawn on top and receives the tap, so swapping these two
                    // addView calls would leave the blank unclickable.
                    qll130.addView(txdi);

                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText("");
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setAllCaps(false);
                    tx.setTextColor(Color.BLACK);
                    // "999" marks a blank cell. The board keeps the tapped cell as its tag, so
                    // whatever the gesture produces can be written into that exact cell.
                    tx.setTag("999");
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll130.addView(tx);
                } else {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText(word);
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setTextColor(Color.BLACK);
                    qll130.addView(tx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 题目类型135***************************************************************
     */
    public void timu135() {
        try {
            qll135.removeAllViews();
            JSONObject question = questions.getJSONObject(questionIndex);

            // Blanks are screenWidth / 13 wide, for example 83px on a 1080px screen. FlexboxLayout
            // wraps the cells itself, so no per-index offsets are set here.
            int padding = screenWidth / 13;
            // In Java the first alternative is a literal backslash followed by any run of 's'.
            // Carriage returns, line feeds and tabs are also removed, but ordinary spaces are kept
            // and each one becomes its own cell.
            String wordTitle = question.getString("wordTitle").replaceAll("\\\\s*|\\r|\\n|\\t", "");
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = wordTitle.substring(i, i + 1);

                FlexboxLayout.LayoutParams layout = new FlexboxLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout.setMargins(5, 0, 5, 0);
                FlexboxLayout.LayoutParams layout2 = new FlexboxLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Letters wrap their content and carry a 100px bottom margin in raw pixels, not
                // dp. Blanks only get the 5px side margins from layout.
                layout2.setMargins(5, 5, 5, 100);
                int textsize = dip2px(activity, 6);
                if (word.equals("_")) {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText("");
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setAllCaps(false);
                    tx.setTextColor(Color.BLACK);
                    tx.setTag("999");
                    tx.setBackgroundResource(R.drawable.border_bottom_black);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll135.addView(tx);
                } else {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout2);
                    tx.setText(word);
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setTextColor(Color.BLACK);
                    qll135.addView(tx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 题目类型34***************************************************************
     */
    public void timu34() {
        try {
            qll34.removeAllViews();
            JSONObject question = questions.getJSONObject(questionIndex);

            // JSONObject.get throws for an absent key, so a question lacking soundTitle or
            // photoTitle reaches the catch with qll34 already cleared and no cells added.
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv34, options, null);
            }

            int padding = screenWidth / 9;
            String wordTitle = question.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Same column layout as type 130, with a 2dp gap between cells instead of 1dp.
                layout.setMargins((padding + dip2px(activity, 2)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout2.setMargins((padding + dip2px(activity, 2)) * i, 0, 0, 0);
                int textsize = dip2px(activity, 14);
                if (word.equals("_")) {
                    TextView txdi = new TextView(activity);
                    txdi.setLayoutParams(layout2);
                    txdi.setTypeface(mtypeface);
                    txdi.setText(" ");
                    txdi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    txdi.setBackgroundResource(R.drawable.border_bottom_black);
                    // The underline goes in first so the tagged cell added next lies over it and
                    // takes the tap.
                    qll34.addView(txdi);

                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText("");
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setAllCaps(false);
                    tx.setTextColor(Color.BLACK);
                    tx.setTypeface(mtypeface);
                    tx.setTag("999");
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires rootRl to sit directly in a FrameLayout; any other
                            // parent makes this throw ClassCastException. The negative top margin
                            // moves the whole page up by 190dp, and this handler never restores
                            // it.
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            lp.topMargin = -dip2px(activity, 190);
                            rootRl.setLayoutParams(lp);

                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll34.addView(tx);
                } else {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText(word);
                    tx.setTypeface(mtypeface);
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setTextColor(Color.BLACK);
                    qll34.addView(tx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目类型35***************************************************************
     */
    public void timu35() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv35, options, null);
            }

            // This clear runs after the soundTitle and photoTitle lookups. Because a missing key
            // throws before this line, the options of the previous question stay in qll35 in that
            // case.
            qll35.removeAllViews();

            // Options are separated by ☆, and each option is "text★audio name". An option without
            // ★ makes answer_strs[1] throw, which ends the method with only part of the list
            // built.
            String[] answers = question.getString("options").split("☆");
            int imgview_width = 5;
            // At least five rows' worth of height is assumed, so sizes only shrink once there are
            // more than five options.
            if (answers.length > 5) {
                imgview_width = answers.length;
            }

            // With screenWidth 1080 and up to five options, padding is 1080 / 5 - 20 = 196px. With
            // seven options it is 1080 / 7 - 20 = 134px. The same value is used for both width and
            // height of each button.
            int padding = screenWidth / imgview_width - 20;
            int i = 0;
            for (String answer : answers) {
                final String[] answer_strs = answer.split("★");
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, padding);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, padding);
                layout2.setMargins(0, (padding + dip2px(activity, 10)) * i, 0, 0);

                //图片1选项
                final ImageButton imgview1 = new ImageButton(activity);
                imgview1.setLayoutParams(layout2);
                imgview1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                imgview1.setImageResource(R.mipmap.homework_check_basics);
                // "888" marks the selection buttons. Play buttons carry an audio name as their tag
                // and text labels carry an Integer, so the reset loop below leaves them untouched.
                imgview1.setTag("888");
                // ansOpt must hold at least as many entries as there are options; otherwise this
                // index throws and the remaining options are not drawn.
                final String xuanxiang = ansOpt[i];
                imgview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: every "888" sibling in the same parent is reset to the
                        // unchecked image before this one is checked. selected then holds this
                        // option's ansOpt entry.
                        ViewGroup list = (ViewGroup) v.getParent();
                        for (int i = 0; i < list.getChildCount(); i++) {
                            if (list.getChildAt(i).getTag() != null) {
                                if (list.getChildAt(i).getTag().toString().equals("888")) {
                                    ((ImageView) list.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                                }
                            }
                        }
                        imgview1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = xuanxiang;
                    }
                });
                qll35.addView(imgview1);

                //点击播放
                ImageButton play1 = new ImageButton(activity);
                // The play button is placed 88dp to the right, on the same row offset as its
                // selection button.
                layout.setMargins(dip2px(activity, 88), (padding + dip2px(activity, 10)) * i, 0, 0);
                play1.setLayoutParams(layout);
                play1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String yinpinname = answer_strs[1];
                play1.setTag(yinpinname);
                play1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                play1.setImageResource(R.mipmap.exercise_listen_basics);
                play1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                play1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(play1);

                //显示文字
                RelativeLayout.LayoutParams layout_text = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // Text rows step by padding + 6dp, shifted down 15dp. With padding 196 the label
                // for i = 1 starts at 196 + 6dp + 15dp, while its button starts at 196 + 10dp.
                layout_text.setMargins(dip2px(activity, 180), (padding + dip2px(activity, 6)) * i + dip2px(activity, 15), 0, 0);
                final TextView textview = new TextView(activity);
                textview.setMinWidth(dip2px(activity, 100));
                textview.setLayoutParams(layout_text);
                textview.setText(answer_strs[0]);
                textview.setTextColor(Color.BLACK);
                textview.setTypeface(mtypeface);
                textview.setGravity(Gravity.CENTER);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                // The pre-increment inside setTag is the only place i advances in this loop. The
                // next option's row offset and its ansOpt entry both depend on it, so it must stay
                // after every use of i above. The tag itself is the 1-based option number.
                textview.setTag(++i);
                textview.setBackgroundResource(R.drawable.yuanjiaoxiao);

                qll35.addView(textview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目类型36***************************************************************
     */
    public void timu36() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // This clear runs after the soundTitle lookup, so a question without soundTitle throws
            // first and leaves the previous options in qll36.
            qll36.removeAllViews();
            String[] answers = question.getString("options").split("☆");
            int imgview_width = 5;
            if (answers.length > 5) {
                imgview_width = answers.length;
            }

            int padding = screenWidth / imgview_width - 20;
            int i = 0;
            for (String answer : answers) {
                final String[] answer_strs = answer.split("★");
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, padding);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, padding);
                layout2.setMargins(0, (padding + dip2px(activity, 10)) * i, 0, 0);

                //图片1选项
                final ImageButton imgview1 = new ImageButton(activity);
                imgview1.setLayoutParams(layout2);
                imgview1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                imgview1.setImageResource(R.mipmap.homework_check_basics);
                imgview1.setTag("888");
                final String xuanxiang = ansOpt[i];
                imgview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup list = (ViewGroup) v.getParent();
                        for (int i = 0; i < list.getChildCount(); i++) {
                            if (list.getChildAt(i).getTag() != null) {
                                if (list.getChildAt(i).getTag().toString().equals("888")) {
                                    ((ImageView) list.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                                }
                            }
                        }
                        imgview1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = xuanxiang;
                    }
                });
                qll36.addView(imgview1);

                //点击播放
                ImageButton play1 = new ImageButton(activity);
                layout.setMargins(dip2px(activity, 88), (padding + dip2px(activity, 10)) * i, 0, 0);
                play1.setLayoutParams(layout);
                play1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String yinpinname = answer_strs[1];
                play1.setTag(yinpinname);
                play1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                play1.setImageResource(R.mipmap.exercise_listen_basics);
                play1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                play1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(play1);

                //显示文字
                RelativeLayout.LayoutParams layout_text = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                layout_text.setMargins(dip2px(activity, 180), (padding + dip2px(activity, 6)) * i + dip2px(activity, 15), 0, 0);
                final TextView textview = new TextView(activity);
                textview.setMinWidth(dip2px(activity, 100));
                textview.setLayoutParams(layout_text);
                textview.setText(answer_strs[0]);
                textview.setTextColor(Color.BLACK);
                textview.setTypeface(mtypeface);
                textview.setGravity(Gravity.CENTER);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                // The pre-increment inside setTag is the only place i advances in this loop. Row
                // offsets and the ansOpt lookup for the next option rely on it, and the tag is the
                // 1-based option number.
                textview.setTag(++i);
                textview.setBackgroundResource(R.drawable.yuanjiaoxiao);

                qll36.addView(textview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目类型37***************************************************************
     */
    public void timu37() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            qll37.removeAllViews();
            String[] answers = question.getString("options").split("☆");
            int imgview_width = 5;
            if (answers.length > 5) {
                imgview_width = answers.length;
            }

            int padding = screenWidth / imgview_width - 20;
            int i = 0;
            for (String answer : answers) {
                // Here each option is "image URL★audio name". The part before ★ is loaded as a
                // picture, not shown as text.
                final String[] answer_strs = answer.split("★");
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, padding);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, padding);
                layout2.setMargins(0, (padding + dip2px(activity, 10)) * i, 0, 0);

                //图片1选项
                final ImageButton imgview1 = new ImageButton(activity);
                imgview1.setLayoutParams(layout2);
                imgview1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                imgview1.setImageResource(R.mipmap.homework_check_basics);
                imgview1.setTag("888");
                final String xuanxiang = ansOpt[i];
                imgview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup list = (ViewGroup) v.getParent();
                        for (int i = 0; i < list.getChildCount(); i++) {
                            if (list.getChildAt(i).getTag() != null) {
                                if (list.getChildAt(i).getTag().toString().equals("888")) {
                                    ((ImageView) list.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                                }
                            }
                        }
                        imgview1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = xuanxiang;
                    }
                });
                qll37.addView(imgview1);

                //点击播放
                ImageButton play1 = new ImageButton(activity);
                layout.setMargins(dip2px(activity, 88), (padding + dip2px(activity, 10)) * i, 0, 0);
                play1.setLayoutParams(layout);
                play1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String yinpinname = answer_strs[1];
                play1.setTag(yinpinname);
                play1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                play1.setImageResource(R.mipmap.exercise_listen_basics);
                play1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                play1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(play1);

                //显示图片
                RelativeLayout.LayoutParams layout_text = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                // The option picture uses the same row step as the selection button, padding +
                // 10dp per option.
                layout_text.setMargins(dip2px(activity, 180), (padding + dip2px(activity, 10)) * i, 0, 0);
                ImageView textview = new ImageView(activity);
                textview.setLayoutParams(layout_text);
                ImageLoader.getInstance().displayImage(answer_strs[0], textview, options, null);
                qll37.addView(textview);

                // Unlike the two listening types above, i is advanced here at the end of the loop
                // body, because the image view carries no numbered tag.
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 题目类型38*************************************************************
     */
    public void timu38() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            // qll38 is cleared only after soundTitle is read. A question without that key throws
            // here and the previous rows remain.
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            //最外层布局
            qll38.removeAllViews();

            // The row height is fixed at screenWidth / 5 - 20 regardless of how many rows there
            // are.
            int padding = screenWidth / 5 - 20;

            // Each ☆-separated wordTitle entry is an image URL for one row. wordAnswer must have
            // at least as many ☆-separated entries, or the tag lookup below throws and the
            // remaining rows are skipped.
            String[] wordTitles = question.getString("wordTitle").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");

            int i = 0;
            for (String wordTitle : wordTitles) {
                RelativeLayout.LayoutParams layout0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout layout_all = new RelativeLayout(activity);
                // Rows are stacked by top margin. With screenWidth 1080, row 2 starts at 2 * 196 =
                // 392px.
                layout0.topMargin = i * padding; //设置每一行距离顶部的距离
                layout_all.setLayoutParams(layout0);

                RelativeLayout.LayoutParams layout_text = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout_text.setMargins(0, dip2px(activity, 6), 0, 0);
                //显示文字
                final TextView textview = new TextView(activity);
                textview.setLayoutParams(layout_text);
                textview.setText("(   )");
                textview.setTextColor(Color.BLACK);
                textview.setTypeface(mtypeface);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                textview.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                layout_all.addView(textview);

                RelativeLayout.LayoutParams layout_edt = new RelativeLayout.LayoutParams(dip2px(activity, 30), RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout_edt.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);
                final EditText edittext = new EditText(activity);
                edittext.setLayoutParams(layout_edt);
                edittext.setTextColor(Color.BLACK);
                edittext.setText("");
                // Input is limited to at most two numeric characters.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext.setGravity(Gravity.CENTER);
                edittext.setTypeface(mtypeface);
                // The expected answer for this row travels with the input as its tag, so a checker
                // can compare the text against it without another lookup.
                edittext.setTag(wordAnswers[i]);
                edittext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                edittext.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                layout_all.addView(edittext);

                RelativeLayout.LayoutParams layout_image = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                layout_image.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                //显示图片
                ImageView textImageview = new ImageView(activity);

                textImageview.setLayoutParams(layout_image);
                ImageLoader.getInstance().displayImage(wordTitle, textImageview, options, null);
                layout_all.addView(textImageview);
                qll38.addView(layout_all);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
