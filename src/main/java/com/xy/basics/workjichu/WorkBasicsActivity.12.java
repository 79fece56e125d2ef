package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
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

/**
 * Builds the homework question views. Each timuNN method fills the container for question type NN
 * from questions[questionIndex]. Every method catches all exceptions and only prints them, so a
 * malformed question leaves a partly built view on screen.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private RelativeLayout gestureBoard;
    private ImageView qiv130;
    private ImageView qiv33;
    private ImageView qiv34;
    private ImageView qiv35;
    private RelativeLayout qll130;
    private FlexboxLayout qll135;
    private RelativeLayout qll33;
    private RelativeLayout qll34;
    private RelativeLayout qll35;
    private RelativeLayout qll36;
    private TextView qtv32;
    private ImageButton recordBtn;
    private RelativeLayout rootRl;
    private WorkBasicsActivity activity;
    /**
     * Index into questions, read by every timuNN method.
     */
    private int questionIndex = 0; //题目索引
    private JSONArray questions;
    //选中选项
    private String selected;
    //声音地址
    private String soundsUrl;
    private int screenWidth;//屏幕宽度
    /**
     * Per-option answer values, indexed by option position. A tap on option k copies ansOpt[k]
     * into selected.
     */
    private String[] ansOpt;


    public void timu32() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String content = jsonObject.getString("wordTitle");
            // Titles of up to 10 chars are centered and set larger. Longer titles are
            // start-aligned at the smaller size.
            if (content.length() <= 10) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            } else {
                if (content.length() > lengthWithoutPunctuation(content)) {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 14));
                } else {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 14));
                }

            }
            qtv32.setText(content);
            // The record button is only shown once the title has been set. If reading the question
            // throws, its visibility is left unchanged.
            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu33() {
        try {
            // Clears the previous question's cells first. Otherwise re-rendering would stack new
            // views on top of the old ones.
            qll33.removeAllViews();
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"),
                        qiv33, options, null);
            }
            // Each letter cell is a ninth of the screen wide, with a dip2px(2) gap between cells.
            // Cell i starts at (iseWidth + gap) * i, so a word of 9 or more letters reaches past
            // the right edge.
            int iseWidth = screenWidth / 9;
            String wordTitle = jsonObject.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                // One cell per char of wordTitle. An "_" becomes a blank and anything else is
                // shown as a fixed letter.
                String str = wordTitle.substring(i, i + 1);
                //创建文字框
                RelativeLayout.LayoutParams wordParams = new RelativeLayout.LayoutParams(iseWidth, -2);
                // The underline and the blank cell get the same position. The underline is added
                // first, so the blank cell sits on top of it and receives the taps.
                wordParams.setMargins((iseWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(iseWidth, -2);
                fillParams.setMargins((iseWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                int isefont = dip2px(activity, 14);
                if (str.equals("_")) {
                    TextView underline = new TextView(activity);
                    underline.setLayoutParams(fillParams);
                    underline.setTypeface(mtypeface);
                    underline.setText("");
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, applied to a value already passed
                    // through dip2px.
                    underline.setTextSize(1, isefont);
                    underline.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(underline);
                    TextView btn = new TextView(activity);
                    btn.setLayoutParams(wordParams);
                    btn.setText("");
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.BLACK);
                    // "999" marks blank cells, as opposed to fixed letters, which have no tag.
                    btn.setTag("999");
                    btn.setTextSize(1, isefont);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // This cast needs rootRl's parent to be a FrameLayout. This runs in a
                            // click handler outside the try, so any other parent throws
                            // ClassCastException there. The negative margin is not reset in this
                            // method.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            //增加上边距使其显示出来
                            params.topMargin = -(dip2px(activity, 140));
                            //重新设置 RelativeLayout 的 LayoutParams
                            rootRl.setLayoutParams(params);

                            gestureBoard.setVisibility(View.VISIBLE);
                            // The board's tag keeps the tapped blank, so whatever later reads the
                            // tag knows which cell to fill.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll33.addView(btn);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(wordParams);
                    tv.setText(str);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(1, isefont);
                    tv.setTextColor(Color.BLACK);
                    qll33.addView(tv);
                }
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu130() {
        try {
            qll130.removeAllViews();
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            Log.i("130号题图片1", jsonObject.getJSONObject("photoTitle").getString("oss"));
            if (jsonObject.get("photoTitle") != null) {
                Log.i("130号题图片", jsonObject.getJSONObject("photoTitle").getString("oss"));
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"),
                        qiv130, options, null);
            }
            int iseWidth = screenWidth / 9;
            String wordTitle = jsonObject.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                String str = wordTitle.substring(i, i + 1);
                //创建文字框
                RelativeLayout.LayoutParams wordParams = new RelativeLayout.LayoutParams(iseWidth, -2);
                wordParams.setMargins((iseWidth + dip2px(activity, 1)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(iseWidth, -2);
                // The input cell sits 15 px higher than the underline beneath it. The text is
                // typed directly into this cell instead of going through the gesture board.
                fillParams.setMargins((iseWidth + dip2px(activity, 1)) * i, -15, 0, 0);
                int isefont = dip2px(activity, 14);

                if (str.equals("_")) {
                    TextView underline = new TextView(activity);
                    underline.setLayoutParams(wordParams);
                    underline.setTypeface(mtypeface);
                    underline.setText("");
                    underline.setTextSize(1, isefont);
                    underline.setBackgroundResource(R.drawable.border_bottom_black);
                    qll130.addView(underline);

                    EditText btn = new EditText(activity);
                    btn.setBackground(null);
                    // A blank holds at most one character.
                    InputFilter[] filters = {new InputFilter.LengthFilter(1)};
                    btn.setFilters(filters);
                    btn.setLayoutParams(fillParams);
                    btn.setText("");
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.BLACK);
                    btn.setTag("999");
                    btn.setTextSize(1, dip2px(activity, 12));


                    // 只允许输入英文字母
                    btn.setKeyListener(new DigitsKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                            char[] data = str.toCharArray();
                            return data;
                        }

                        @Override
                        public int getInputType() {

                            return InputType.TYPE_CLASS_TEXT;
                        }
                    });
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    qll130.addView(btn);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(wordParams);
                    tv.setText(str);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(1, isefont);
                    tv.setTextColor(Color.BLACK);

                    qll130.addView(tv);
                }
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu135() {
        try {
            qll135.removeAllViews();
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // Cells are a thirteenth of the screen wide. The FlexboxLayout places and wraps them,
            // so no per-index margins are needed here.
            int iseWidth = screenWidth / 13;
            String wordTitle = jsonObject.getString("wordTitle");
            String regex = "\\\\s*|\\r|\\n|\\t";
            // Removes line breaks and tabs so they do not get cells of their own.
            wordTitle = wordTitle.replaceAll(regex, "");
            for (int i = 0; i < wordTitle.length(); i++) {
                String str = wordTitle.substring(i, i + 1);
                //创建文字框

                FlexboxLayout.LayoutParams wordParams = new FlexboxLayout.LayoutParams(iseWidth, -2);

                wordParams.setMargins(5, 0, 5, 0);

                FlexboxLayout.LayoutParams viewwordParams = new FlexboxLayout.LayoutParams(-2, -2);
                // The 100 px bottom margin on fixed letters sets the gap between wrapped lines.
                viewwordParams.setMargins(5, 5, 5, 100);
                // Type 135 uses a smaller font than the other letter layouts (dip2px(6) instead of
                // dip2px(14)).
                int isefont = dip2px(activity, 6);
                if (str.equals("_")) {

                    TextView btn = new TextView(activity);
                    btn.setLayoutParams(wordParams);
                    btn.setText("");
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.BLACK);
                    btn.setTag("999");
                    btn.setBackgroundResource(R.drawable.border_bottom_black);

                    btn.setTextSize(1, isefont);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll135.addView(btn);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(viewwordParams);
                    tv.setText(str);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(1, isefont);
                    tv.setTextColor(Color.BLACK);
                    qll135.addView(tv);
                }
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }


    public void timu34() {
        try {
            qll34.removeAllViews();
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //添加读音
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = (jsonObject.getJSONObject("soundTitle").getString("oss"));
                playSounds(null);//播放音乐
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"),
                        qiv34, options, null);
            }
            int iseWidth = screenWidth / 9;
            String wordTitle = jsonObject.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                String str = wordTitle.substring(i, i + 1);
                //创建文字框

                RelativeLayout.LayoutParams wordParams = new RelativeLayout.LayoutParams(iseWidth, -2);
                wordParams.setMargins((iseWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(iseWidth, -2);
                fillParams.setMargins((iseWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                int isefont = dip2px(activity, 14);

                if (str.equals("_")) {
                    TextView underline = new TextView(activity);
                    underline.setLayoutParams(fillParams);
                    underline.setTypeface(mtypeface);
                    underline.setText(" ");
                    underline.setTextSize(1, isefont);
                    underline.setBackgroundResource(R.drawable.border_bottom_black);
                    qll34.addView(underline);
                    TextView btn = new TextView(activity);
                    btn.setLayoutParams(wordParams);
                    btn.setText("");
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.BLACK);
                    btn.setTypeface(mtypeface);
                    btn.setTag("999");
                    btn.setTextSize(1, isefont);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            //增加上边距使其显示出来
                            params.topMargin = -(dip2px(activity, 190));
                            //重新设置 RelativeLayout 的 LayoutParams
                            rootRl.setLayoutParams(params);

                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll34.addView(btn);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(wordParams);
                    tv.setText(str);
                    tv.setTypeface(mtypeface);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(1, isefont);
                    tv.setTextColor(Color.BLACK);
                    qll34.addView(tv);
                }
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }


    public void timu35() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //添加读音
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = (jsonObject.getJSONObject("soundTitle").getString("oss"));
                playSounds(null);//播放音乐
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"),
                        qiv35, options, null);
            }
            qll35.removeAllViews();
            String optionsjj = jsonObject.getString("options");
            String[] arr2 = optionsjj.split("☆");
            int temp = 0, j = 0;
            // Rows are sized as if there were at least 5 options. With screenWidth 1080 and 3
            // options, j = 5 and iseWidth = 216 - 20 = 196. With 8 options, iseWidth = 135 - 20 =
            // 115.
            j = arr2.length > 5 ? arr2.length : 5;
            int iseWidth = (screenWidth / j) - 20;
            int id = 0;
            //遍历数据
            for (String i : arr2) {

                // Options are separated by "☆" and each one is "text★sound" split by "★". arr3[1]
                // below throws if an option has no "★", which ends the loop early.
                String[] arr3 = i.split("★");
                RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(iseWidth, iseWidth);
                RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(iseWidth, iseWidth);
                // Each option row is placed by top margin. Row temp starts at (iseWidth +
                // dip2px(10)) * temp, so row 2 with iseWidth 196 starts at 2 * (196 + dip2px(10)).
                optionParams.setMargins(0, (iseWidth + dip2px(activity, 10)) * temp, 0, 0);
                ImageButton option = new ImageButton(activity); //选中按钮
                option.setLayoutParams(optionParams);
                option.setBackgroundColor(Color.TRANSPARENT);
                option.setImageResource(R.mipmap.homework_check_basics);
                // "888" marks choice buttons. The click handler resets only siblings with this
                // tag, so the sound buttons (tagged with their sound value) and the text views
                // keep their images.
                option.setTag("888");
                // ansOpt is indexed by option position. id is still the pre-increment value here
                // (it is bumped at the option text), so option k stores ansOpt[k]. ansOpt needs at
                // least as many entries as there are options; otherwise the exception stops the
                // loop and later options are never drawn.
                String answer = ansOpt[id];
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup rl = (ViewGroup) v.getParent();
                        for (int i = 0; i < rl.getChildCount(); i++) {
                            // Only one choice shows as checked per container. All "888" siblings
                            // are reset before the tapped one is marked.
                            if (rl.getChildAt(i).getTag() != null && rl.getChildAt(i).getTag().toString().equals("888")) {
                                ImageView imageView = (ImageView) rl.getChildAt(i);
                                imageView.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView imageView = (ImageView) v;
                        imageView.setImageResource(R.mipmap.homework_check1_basics);//选中背景
                        // selected takes the ansOpt entry for this option, not the text shown in
                        // the option label.
                        selected = answer;

                    }
                });
                qll35.addView(option);

                ImageButton soundlanmuBtn = new ImageButton(activity);
                playParams.setMargins(dip2px(activity, 88), (iseWidth + dip2px(activity, 10)) * temp, 0, 0);
                soundlanmuBtn.setLayoutParams(playParams);
                soundlanmuBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The tag carries this option's sound, read back in the click handler. The scale
                // type set just before is overridden two lines down, so CENTER_CROP is the one
                // that applies.
                soundlanmuBtn.setTag(arr3[1]);
                soundlanmuBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundlanmuBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundlanmuBtn.setBackgroundColor(Color.TRANSPARENT);
                soundlanmuBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(soundlanmuBtn);

                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // The text label steps by (dip2px(6) + iseWidth) per row, not the dip2px(10) step
                // used by the buttons, and is pushed dip2px(15) further down.
                textParams.setMargins(dip2px(activity, 180), (dip2px(activity, 6) + iseWidth) * temp + dip2px(activity, 15), 0, 0);

                TextView optionText = new TextView(activity);
                optionText.setMinWidth(dip2px(activity, 100));
                optionText.setLayoutParams(textParams);
                optionText.setText(arr3[0]);
                optionText.setTextColor(Color.BLACK);
                optionText.setTypeface(mtypeface);
                optionText.setGravity(Gravity.CENTER);
                optionText.setTextSize(1, dip2px(activity, 14));
                // The text view's tag is the 1-based option number (Integer). The click handler
                // calls toString(), so non-String tags do not break it.
                optionText.setTag(++id);
                optionText.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(optionText);
                temp++;
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu36() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //添加读音
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = (jsonObject.getJSONObject("soundTitle").getString("oss"));
                playSounds(null);//播放音乐
            }
            qll36.removeAllViews();
            String optionsjj = jsonObject.getString("options");
            String[] arr2 = optionsjj.split("☆");
            int temp = 0, j = 0;
            j = arr2.length > 5 ? arr2.length : 5;
            int iseWidth = (screenWidth / j) - 20;
            int id = 0;
            //遍历数据
            for (String i : arr2) {

                String[] arr3 = i.split("★");
                RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(iseWidth, iseWidth);
                RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(iseWidth, iseWidth);
                optionParams.setMargins(0, (iseWidth + dip2px(activity, 10)) * temp, 0, 0);
                ImageButton option = new ImageButton(activity); //选中按钮
                option.setLayoutParams(optionParams);
                option.setBackgroundColor(Color.TRANSPARENT);
                option.setImageResource(R.mipmap.homework_check_basics);
                option.setTag("888");
                String answer = ansOpt[id];
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup rl = (ViewGroup) v.getParent();
                        for (int i = 0; i < rl.getChildCount(); i++) {
                            if (rl.getChildAt(i).getTag() != null && rl.getChildAt(i).getTag().toString().equals("888")) {
                                ImageView imageView = (ImageView) rl.getChildAt(i);
                                imageView.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView imageView = (ImageView) v;
                        imageView.setImageResource(R.mipmap.homework_check1_basics);//选中背景
                        selected = answer;

                    }
                });
                qll36.addView(option);

                ImageButton soundlanmuBtn = new ImageButton(activity);
                playParams.setMargins(dip2px(activity, 88), (iseWidth + dip2px(activity, 10)) * temp, 0, 0);
                soundlanmuBtn.setLayoutParams(playParams);
                soundlanmuBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                soundlanmuBtn.setTag(arr3[1]);
                soundlanmuBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundlanmuBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundlanmuBtn.setBackgroundColor(Color.TRANSPARENT);
                soundlanmuBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(soundlanmuBtn);

                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                textParams.setMargins(dip2px(activity, 180), (dip2px(activity, 6) + iseWidth) * temp + dip2px(activity, 15), 0, 0);

                TextView optionText = new TextView(activity);
                optionText.setMinWidth(dip2px(activity, 100));
                optionText.setLayoutParams(textParams);
                optionText.setText(arr3[0]);
                optionText.setTextColor(Color.BLACK);
                optionText.setTypeface(mtypeface);
                optionText.setGravity(Gravity.CENTER);
                optionText.setTextSize(1, dip2px(activity, 14));
                optionText.setTag(++id);
                optionText.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(optionText);
                temp++;
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

}
