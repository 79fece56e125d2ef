package com.xy.zuoyebao.work;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;

import org.json.JSONArray;

/**
 * Shows the question at questionIndex. Each timuNN method rebuilds one question layout from that
 * question's JSON. Any JSON or index error is caught and printed, and the views built so far stay
 * as they are.
 */
public class WorkErrorActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    /**
     * Lets the anonymous listeners below reach the activity.
     */
    WorkErrorActivity activity = this;

    /**
     * Position in questions of the question being shown. An index out of range throws inside each
     * timuNN method and is caught there.
     */
    private int questionIndex= 0;
    private JSONArray questions = new JSONArray();

    /**
     * Letter of the chosen option; "0" while none has been chosen.
     */
    private String selected = "0";
    /**
     * URL of the last title sound played.
     */
    private String soundsUrl = "";

    private int screenWidth = 0;

    // 选项对应的答案字母
    private String[] ansOpt = {"A", "B", "C", "D", "E", "F"};

    //问题
    private LinearLayout  qll30;
    private LinearLayout  oll30;

    private TextView qtv30;

    private LinearLayout qll31;
    private RelativeLayout  qll33;

    private TextView  qtv32;
    private ImageButton recordBtn;
    private RelativeLayout rootRl;
    private RelativeLayout gestureBoard;
    private RelativeLayout qll34;
    private RelativeLayout qll35;
    private RelativeLayout qll36;
    private RelativeLayout qll37;
    private ImageView qiv33;
    private ImageView qiv34;
    private ImageView qiv35;

    // 题目文字 + 文字选项
    public void timu30() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentSoundTitle = question.get("soundTitle");
            if(attachmentSoundTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentSoundTitle;
                soundsUrl = ob.getString("oss");
                playSound(soundsUrl);
            }

            qtv30.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            // Titles of 10 characters or fewer are centered and larger; longer ones are
            // start-aligned and smaller.
            if(wordTitle.length()<=10){
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//设置居中
                qtv30.setTextSize(dip2px(activity ,28));//设置大小
            }else if(wordTitle.length() > lengthWithoutPunctuation(wordTitle)){
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//设置居左
                qtv30.setTextSize(dip2px(activity ,14));//设置大小
            }else {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//设置居左
                qtv30.setTextSize(dip2px(activity ,14));//设置大小
            }
            qtv30.setText(wordTitle);
            String wordOption = question.getString("options");
            // Options are separated by "☆"; split drops empty trailing parts.
            String[] optionList = wordOption.split("☆");
            addWordOption(qll30,oll30,optionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 每行一个词，前面带一个填数字的输入框
    public void timu31() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // The old rows are cleared first, or a re-render would add a second set below the
            // first.
            qll31.removeAllViews();
            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");
            // Words and answers are paired by position after splitting both on "☆".
            String[] words = wordTitle.split("☆");
            String wordAnsArr[] = wordAnswer.split("☆");
            int textSizeNum = dip2px(activity ,11);
            for(int i=0;i<words.length;++i) {
                String word = words[i];
                LinearLayout.LayoutParams relativeLayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(relativeLayoutParams);
                ////括号
                RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView lineTextView = new TextView(activity);
                lineTextView.setLayoutParams(lineLayoutParams);
                lineTextView.setText("(   )");
                lineTextView.setTextColor(Color.BLACK);
                lineTextView.setTypeface(mtypeface);
                lineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                lineTextView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(lineTextView);
                //获取设置的字体大小
                float heightText = lineTextView.getTextSize();
                ////label文本
                RelativeLayout.LayoutParams textLabelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textLabelTextView = new TextView(activity);
                textLabelTextView.setLayoutParams(textLabelLayoutParams);
                //设置和括号之间的间距
                textLabelTextView.setPadding((int) (heightText * 1.4), 0, 0, 0);
                textLabelTextView.setText(word);
                textLabelTextView.setSingleLine(false);
                textLabelTextView.setTextColor(Color.BLACK);
                textLabelTextView.setTypeface(mtypeface);
                textLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                textLabelTextView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textLabelTextView);
                ////输入框
                EditText input = new EditText(activity);
                // The input is as wide as the text size and overlays the brackets; the
                // LengthFilter(2) below caps it at two digits.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) heightText, RelativeLayout.LayoutParams.WRAP_CONTENT);
                //设置与左边的间距
                params.leftMargin = (int) (textSizeNum * 0.75);
                //设置与label的上边距
                params.topMargin = -dip2px(activity , 5);
                input.setLayoutParams(params);
                input.setTextColor(Color.GRAY);
                input.setText("");
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                input.setTypeface(mtypeface);
                // The tag holds this row's expected answer, so a checker can compare it with what
                // was typed. wordAnswer needs at least as many ☆-parts as wordTitle. If it has
                // fewer, this index throws, and the rows already added stay on screen.
                input.setTag(wordAnsArr[i]);
                input.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                input.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(input);
                qll31.addView(relativeLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 题目文字 + 录音按钮
    public void timu32() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if(wordTitle.length()<=10){
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//设置居中
                qtv32.setTextSize(dip2px(activity ,28));//设置大小
            }else if(wordTitle.length() > lengthWithoutPunctuation(wordTitle)){
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//设置居左
                qtv32.setTextSize(dip2px(activity ,14));//设置大小
            }else {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//设置居左
                qtv32.setTextSize(dip2px(activity ,14));//设置大小
            }
            qtv32.setText(wordTitle);
            recordBtn.setVisibility(View.VISIBLE);//显示录音按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 按图填空："_" 处为可手写填写的空格
    public void timu33() {
        try {
            qll33.removeAllViews();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentPhotoTitle = question.get("photoTitle");
            // Loads the title picture into qiv33; the letter cells are built below.
            if(attachmentPhotoTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentPhotoTitle;
                String imageUrl = ob.getString("oss");
                ImageLoader.getInstance().displayImage(imageUrl, qiv33, options, null);
            }
            //每个字占屏幕宽度的九分之一
            int screenWidthMargin = screenWidth/9;
            String wordTitle = question.getString("wordTitle");
            // Each UTF-16 char of wordTitle gets its own cell, laid out on one row.
            for (int buckIndex =0;buckIndex<wordTitle .length() ;buckIndex++) {
                String word = wordTitle.substring(buckIndex, buckIndex + 1);
                RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(screenWidthMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The cell's left edge is (cell + 2dp) × index. At 120px cells and density 3 (2dp
                // = 6px), index 3 starts at 378px.
                textViewLayoutParams.setMargins((screenWidthMargin+dip2px(activity, 2) )* buckIndex, 0, 0, 0); // 设置控件的外margin：左、上、右、下
                RelativeLayout.LayoutParams textViewNullLayoutParams = new RelativeLayout.LayoutParams(screenWidthMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewNullLayoutParams.setMargins((screenWidthMargin+dip2px(activity, 2) )* buckIndex, 0, 0, 0); // 设置控件的外margin：左、上、右、下
                int textSizeNum = dip2px(activity ,14);
                // A "_" gets two views at the same spot: an underlined empty view behind and a
                // clickable view on top. The clickable view is added second, so it draws above the
                // underline.
                if (word.equals("_")) {
                    TextView textViewShow = new TextView(activity);
                    textViewShow.setLayoutParams(textViewNullLayoutParams);
                    textViewShow.setTypeface(mtypeface);
                    textViewShow.setText("");
                    textViewShow.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textViewShow.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(textViewShow);
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams( textViewLayoutParams);
                    textView.setText("");
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);// 设置text文字水平居中
                    textView.setAllCaps(false);
                    textView.setTextColor(Color.BLACK);
                    // "999" marks the views a blank's handwritten answer goes into, which sets
                    // them apart from the fixed letters.
                    textView.setTag("999");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    //添加点击事件，点击的时候显示手写键盘
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast needs rootRl to sit directly in a FrameLayout. Pulling it
                            // up 140dp keeps the blank visible above the handwriting board; timu34
                            // pulls it up 190dp instead.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            params.topMargin = -dip2px(activity, 140);
                            rootRl.setLayoutParams(params);
                            gestureBoard.setVisibility(View.VISIBLE);
                            // 保存被点击的控件
                            gestureBoard.setTag(v);
                        }
                    });

                    qll33.addView(textView);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams( textViewLayoutParams);
                    textView.setText(word);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);// 设置text文字水平居中
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textView.setTextColor(Color.BLACK);
                    qll33.addView(textView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 听音、看图填空："_" 处为可手写填写的空格
    public void timu34() {
        try {
            qll34.removeAllViews();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentSoundTitle = question.get("soundTitle");
            if(attachmentSoundTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentSoundTitle;
                soundsUrl = ob.getString("oss");
                playSound(soundsUrl);
            }
            // This layout can show both a title sound and a title picture.
            Object attachmentPhotoTitle = question.get("photoTitle");
            if(attachmentPhotoTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentPhotoTitle;
                String imageUrl = ob.getString("oss");
                ImageLoader.getInstance().displayImage(imageUrl, qiv34, options, null);
            }
            //每个字占屏幕宽度的九分之一
            int screenWidthMargin = screenWidth/9;
            String wordTitle = question.getString("wordTitle");
            for (int buckIndex =0;buckIndex<wordTitle .length() ;buckIndex++) {
                String word = wordTitle.substring(buckIndex, buckIndex + 1);
                RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(screenWidthMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewLayoutParams.setMargins((screenWidthMargin+dip2px(activity, 2) )* buckIndex, 0, 0, 0); // 设置控件的外margin：左、上、右、下
                RelativeLayout.LayoutParams textViewNullLayoutParams = new RelativeLayout.LayoutParams(screenWidthMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewNullLayoutParams.setMargins((screenWidthMargin+dip2px(activity, 2) )* buckIndex, 0, 0, 0); // 设置控件的外margin：左、上、右、下
                int textSizeNum = dip2px(activity ,14);
                if (word.equals("_")) {
                    TextView textViewShow = new TextView(activity);
                    textViewShow.setLayoutParams(textViewNullLayoutParams);
                    textViewShow.setTypeface(mtypeface);
                    textViewShow.setText(" ");
                    textViewShow.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textViewShow.setBackgroundResource(R.drawable.border_bottom_black);
                    qll34.addView(textViewShow);

                    TextView textView = new TextView(activity);
                    textView.setLayoutParams( textViewLayoutParams);
                    textView.setText("");
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);// 设置text文字水平居中
                    textView.setAllCaps(false);
                    textView.setTextColor(Color.BLACK);
                    textView.setTypeface(mtypeface);
                    textView.setTag("999");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            params.topMargin = -dip2px(activity, 190);
                            rootRl.setLayoutParams(params);
                            gestureBoard.setVisibility(View.VISIBLE);
                            // 保存被点击的控件
                            gestureBoard.setTag(v);
                        }
                    });
                    qll34.addView(textView);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams( textViewLayoutParams);
                    textView.setText(word);
                    textView.setTypeface(mtypeface);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);// 设置text文字水平居中
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textView.setTextColor(Color.BLACK);
                    qll34.addView(textView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 选项：勾选按钮 + 播放按钮 + 文字
    public void timu35() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentSoundTitle = question.get("soundTitle");
            if(attachmentSoundTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentSoundTitle;
                soundsUrl = ob.getString("oss");
                playSound(soundsUrl);
            }
            Object attachmentPhotoTitle = question.get("photoTitle");
            if(attachmentPhotoTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentPhotoTitle;
                String imageUrl = ob.getString("oss");
                ImageLoader.getInstance().displayImage(imageUrl, qiv35, options, null);
            }
            // Cleared after the sound and picture calls, so the option rows are always rebuilt
            // from scratch.
            qll35.removeAllViews();
            String wordOption = question.getString("options");
            String[] optionList = wordOption.split("☆");
            int imageLength=0;
            // Buttons are screenWidth divided by the larger of 5 and the option count, minus 20px.
            // For example, 1080px with 4 options gives 1080/5-20 = 196px, and with 8 options
            // 1080/8-20 = 115px.
            if(optionList.length>5){
                imageLength = screenWidth/optionList.length - 20;// 设置图像长度
            }else{
                imageLength = screenWidth/5 - 20;// 设置图像长度
            }
            // j and i stay equal through this loop.
            int j = 0;
            for(int i=0;i<optionList.length;i++){
                // Each option has the form "text★soundUrl". An option with no ★ has no [1] and
                // throws, which stops building the later rows.
                String[] oAnswer = optionList[i].split("★");

                RelativeLayout.LayoutParams rss0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                RelativeLayout.LayoutParams rs0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                // Row j starts (imageLength + 10dp) × j from the top, so the rows stack with a
                // 10dp gap.
                rs0.setMargins(0, (imageLength+dip2px(activity,10)) * j, 0, 0); // 设置控件的外margin：左、上、右、下
                ImageButton imagebutton0 = new ImageButton(activity);
                imagebutton0.setLayoutParams(rs0);
                imagebutton0.setBackgroundColor(Color.TRANSPARENT);
                imagebutton0.setImageResource(R.mipmap.homework_check);
                // "888" marks the check buttons so the click handler resets only them, not the
                // play buttons or the text.
                imagebutton0.setTag("888");
                // ansOpt has six letters, so a seventh option throws here. The letter is copied
                // into a final local so each listener keeps its own row's letter.
                final String ieAnswer0 = ansOpt[j];
                imagebutton0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消所有勾选按钮的选中样式，再选中当前按钮
                        ViewGroup vGroup = (ViewGroup) v.getParent();
                        // Only the children of the tapped button's own container are reset.
                        for(int i=0;i<vGroup.getChildCount();i++){
                            if(vGroup.getChildAt(i).getTag()!=null && vGroup.getChildAt(i).getTag().toString().equals("888")){
                                (((ImageView) (vGroup.getChildAt(i)))).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        (((ImageView) v)).setImageResource(R.mipmap.homework_check1);
                        // The last tapped check button decides the answer.
                        selected = ieAnswer0;
                    }
                });
                qll35.addView(imagebutton0);
                ImageButton imgBtn= new ImageButton(activity);// 创建图像按钮
                // The play button sits in the same row as the check button, 88dp in from the left.
                rss0.setMargins(dip2px(activity,88), (dip2px(activity,10)+imageLength) * j, 0, 0); // 设置控件的外margin：左、上、右、下
                imgBtn.setLayoutParams(rss0);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgBtn.setTag(oAnswer[1]);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);// 设置图像居中裁切
                imgBtn.setImageResource(R.mipmap.exercise_listen);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each play button plays the sound URL stored in its tag.
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(imgBtn);
                RelativeLayout.LayoutParams udButton = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // The text starts 180dp in, which puts it right of the play button at 88dp.
                udButton.setMargins(dip2px(activity, 180), (dip2px(activity,6)+imageLength) * j+dip2px(activity,15),0,0);
                TextView tv = new TextView(activity);
                tv.setMinWidth(dip2px(activity, 100));
                tv.setLayoutParams(udButton);
                tv.setText(oAnswer[0]);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,(14)));
                // j is still the 0-based row when it picks the letter and the top margin. It is
                // raised before the tag, so the text's tag is the 1-based row number.
                ++j;
                tv.setTag(j);
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 选项：勾选按钮 + 播放按钮 + 文字（文字更靠右）
    public void timu36() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentSoundTitle = question.get("soundTitle");
            if(attachmentSoundTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentSoundTitle;
                soundsUrl = ob.getString("oss");
                playSound(soundsUrl);
            }
            qll36.removeAllViews();
            String wordOption = question.getString("options");
            String[] optionList = wordOption.split("☆");
            int imageLength=0;
            if(optionList.length>5){
                imageLength = screenWidth/optionList.length - 20;// 设置图像长度
            }else{
                imageLength = screenWidth/5 - 20;// 设置图像长度
            }
            int j = 0;
            for(int i=0;i<optionList.length;i++){
                String[] oAnswer = optionList[i].split("★");

                RelativeLayout.LayoutParams rss0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                RelativeLayout.LayoutParams rs0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                rs0.setMargins(0, (imageLength+dip2px(activity,10)) * j, 0, 0); // 设置控件的外margin：左、上、右、下
                ImageButton imagebutton0 = new ImageButton(activity);
                imagebutton0.setLayoutParams(rs0);
                imagebutton0.setBackgroundColor(Color.TRANSPARENT);
                imagebutton0.setImageResource(R.mipmap.homework_check);
                imagebutton0.setTag("888");
                final String ieAnswer0 = ansOpt[j];
                imagebutton0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消所有勾选按钮的选中样式，再选中当前按钮
                        ViewGroup vGroup = (ViewGroup) v.getParent();
                        for(int i=0;i<vGroup.getChildCount();i++){
                            if(vGroup.getChildAt(i).getTag()!=null && vGroup.getChildAt(i).getTag().toString().equals("888")){
                                (((ImageView) (vGroup.getChildAt(i)))).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        (((ImageView) v)).setImageResource(R.mipmap.homework_check1);
                        selected = ieAnswer0;
                    }
                });
                qll36.addView(imagebutton0);
                ImageButton imgBtn= new ImageButton(activity);// 创建图像按钮
                rss0.setMargins(dip2px(activity,88), (dip2px(activity,10)+imageLength) * j, 0, 0); // 设置控件的外margin：左、上、右、下
                imgBtn.setLayoutParams(rss0);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgBtn.setTag(oAnswer[1]);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);// 设置图像居中裁切
                imgBtn.setImageResource(R.mipmap.exercise_listen);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(imgBtn);
                RelativeLayout.LayoutParams udButton = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // Same as timu35 but the text starts 220dp in and 20dp lower in each row.
                udButton.setMargins(dip2px(activity, 220), (dip2px(activity,6)+imageLength) * j+dip2px(activity,20),0,0);
                TextView tv = new TextView(activity);
                tv.setMinWidth(dip2px(activity, 100));
                tv.setLayoutParams(udButton);
                tv.setText(oAnswer[0]);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,(14)));
                ++j;
                tv.setTag(j);
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 选项：勾选按钮 + 播放按钮 + 图片
    public void timu37() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            String wordOption = question.getString("options");
            String[] optionList = wordOption.split("☆");
            int imageLength=0;
            if(optionList.length>5){
                imageLength = screenWidth/optionList.length - 20;// 设置图像长度
            }else{
                imageLength = screenWidth/5 - 20;//设置图像长度
            }
            // Here i picks both the row and the answer letter.
            for(int i=0;i<optionList.length;i++){
                String[] oAnswer = optionList[i].split("★");
                RelativeLayout.LayoutParams rss0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                RelativeLayout.LayoutParams rs0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                rs0.setMargins(0, (imageLength+dip2px(activity,10)) * i, 0, 0); // 设置控件的外margin：左、上、右、下
                ImageButton imagebutton0 = new ImageButton(activity);
                imagebutton0.setLayoutParams(rs0);
                imagebutton0.setBackgroundColor(Color.TRANSPARENT);
                imagebutton0.setImageResource(R.mipmap.homework_check);
                imagebutton0.setTag("888");
                final String ieAnswer0 = ansOpt[i];
                imagebutton0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消所有勾选按钮的选中样式，再选中当前按钮
                        ViewGroup vGroup = (ViewGroup) v.getParent();
                        for(int i=0;i<vGroup.getChildCount();i++){
                            if(vGroup.getChildAt(i).getTag()!=null && vGroup.getChildAt(i).getTag().toString().equals("888")){
                                (((ImageView) (vGroup.getChildAt(i)))).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        (((ImageView) v)).setImageResource(R.mipmap.homework_check1);
                        selected = ieAnswer0;
                    }
                });
                qll37.addView(imagebutton0);
                ImageButton imgBtn= new ImageButton(activity);// 创建图像按钮
                rss0.setMargins(dip2px(activity,88), (dip2px(activity,10)+imageLength) * i, 0, 0); // 设置控件的外margin：左、上、右、下
                imgBtn.setLayoutParams(rss0);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgBtn.setTag(oAnswer[1]);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);// 设置图像居中裁切
                imgBtn.setImageResource(R.mipmap.exercise_listen);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(imgBtn);
                RelativeLayout.LayoutParams udButton = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                // The option picture starts 180dp in and uses the same 10dp row gap as the
                // buttons.
                udButton.setMargins(dip2px(activity, 180), (dip2px(activity,10)+imageLength) * i,0,0);
                ImageView imgView = new ImageView(activity);
                imgView.setLayoutParams(udButton);
                // In this layout oAnswer[0] is an image URL, not text.
                ImageLoader.getInstance().displayImage(oAnswer[0], imgView, activity.options, null);
                qll37.addView(imgView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
