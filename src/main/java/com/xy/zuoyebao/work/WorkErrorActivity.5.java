package com.xy.zuoyebao.work;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CGRect;
import com.xy.zuoyebao.annex.LineBoard;
import com.xy.zuoyebao.annex.PaintView;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Each timuNN method fills the view for one question type from questions[questionIndex]. Every
 * exception, including a missing JSON key, is caught and printed, so a malformed question leaves
 * its view only partly filled and the activity keeps running.
 */
public class WorkErrorActivity extends ParentActivity implements GestureViewListener, CircleProgressListener,
        PcmToWavListener {

    WorkErrorActivity activity = this;
    private ImageView qiv20;
    private LinearLayout qll21;
    private ImageView qiv21;
    private ImageButton recordBtn;
    private ImageButton recordWithoutSpeechBtn;
    private PaintView qpv29;
    private ImageView qiv29;
    private CommonVideoView videoView;
    private ImageView qiv23;
    private LinearLayout oll23;
    private LinearLayout oll21;
    private TextView qtv28;
    private RelativeLayout qll25;
    private LinearLayout qll23;
    private RelativeLayout question_view_9;
    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private LinearLayout qll24;
    private RelativeLayout gestureBoard;

    /**
     * Index into questions. Every timuNN reads the entry at this index, so it has to be set before
     * the matching method runs.
     */
    private int questionIndex = 0;
    private JSONArray questions = new JSONArray();    //所有题目
    /**
     * Holds the title sound URL of the last question that set it. timu9 and timu10 leave it
     * unchanged.
     */
    private String soundsUrl = "";
    /**
     * Stays 0 until it is assigned elsewhere. timu25, timu26 and timu27 size their cells from it,
     * so it has to be set before they run.
     */
    private int screenWidth = 0;

    /**
     * 听音识选择题型
     */
    public void timu9() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            String options = question.getString("options");
            // Options are separated by ☆, and each option has the form "text★tag". An option
            // without ★ throws on answers[1], which stops the loop at that option.
            String[] option = options.split("☆");
            int a = 1;
            for (String anOption : option) {
                String[] answers = anOption.split("★");
                // Option a (counting from 1) goes to the view with id qtv(830+a), and its combined
                // label goes to qtv(810+a). The third option fills qtv833 and qtv813. An option
                // with no matching view in question_view_9 is skipped.
                int resID = getResources().getIdentifier("qtv" + (830 + a), "id", getPackageName());
                if (question_view_9.findViewById(resID) != null) {
                    TextView t = (TextView) question_view_9.findViewById(resID);
                    t.setText(answers[0]);
                    t.setTextColor(Color.BLACK);
                    t.setTypeface(mtypeface);
                    // The second part of the option is kept as the tag and is not shown in this
                    // view.
                    t.setTag(answers[1]);
                }
                resID = getResources().getIdentifier("qtv" + (810 + a), "id", getPackageName());
                if (question_view_9.findViewById(resID) != null) {
                    TextView t = (TextView) question_view_9.findViewById(resID);
                    t.setTextColor(Color.BLACK);
                    t.setTypeface(mtypeface);
                    t.setText(answers[0] + "--" + answers[1]);
                }
                a++;
            }
            // JSONObject.get throws when the key is absent instead of returning null, so a
            // question without soundTitle ends here in the catch. The same holds for every
            // soundTitle and photoTitle check below.
            if (question.get("soundTitle") != null) {
                playSound(question.getJSONObject("soundTitle").getString("oss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听说考试题型
     */
    public void timu10() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // getJSONObject throws when videoTitle is absent, so the record button stays hidden in
            // that case.
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听力发音评估题型
     */
    public void timu20() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            // A missing soundTitle has already thrown before this point, so neither the image nor
            // the record button is shown for such a question.
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片+听力 题型
     */
    public void timu21() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }
            String optionStr = question.getString("options");
            String[] optionParts = optionStr.split("☆");
            addPhotoOption(qll21, oll21, optionParts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听力发音评估题型 无图片
     */
    public void timu22() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片+听力 文字选项
     */
    public void timu23() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            }
            String optionStr = question.getString("options");
            String[] optionParts = optionStr.split("☆");
            addWordOption(qll23, oll23, optionParts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听音填数题型
     */
    public void timu24() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            // Cleared first so that calling this again for another question replaces the rows
            // instead of appending to them.
            qll24.removeAllViews();
            String str = question.getString("wordTitle");
            // This local array shadows the questions field for the rest of the method. wordTitle
            // and wordAnswer are both ☆-separated and are matched by position. wordAnswer needs at
            // least as many parts as wordTitle, otherwise awArr[i] throws and only the rows built
            // so far remain.
            String[] questions = str.split("☆");
            String str1 = question.getString("wordAnswer");
            String[] awArr = str1.split("☆");
            int i = 0;
            int textSize = dip2px(activity, 11);
            for (String question1 : questions) {
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(lParams);
                RelativeLayout.LayoutParams rLParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView label1 = new TextView(activity);
                label1.setLayoutParams(rLParams1);
                label1.setText("(   )");
                label1.setTextColor(Color.BLACK);
                label1.setTypeface(mtypeface);
                label1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                label1.setBackgroundColor(0);
                relativeLayout.addView(label1);

                // The field's width comes from the label's text size in pixels, read before
                // layout. The number field therefore covers roughly the "(   )" marker, not the
                // whole row.
                float lab1Width = label1.getTextSize();
                RelativeLayout.LayoutParams rLParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView label2 = new TextView(activity);
                label2.setLayoutParams(rLParams2);
                // The 70 dp left padding keeps the question text clear of the "(   )" marker and
                // the number field placed over it.
                label2.setPadding(dip2px(activity, 70), 0, 0, 0);
                label2.setText(question1);
                label2.setSingleLine(false);
                label2.setTextColor(Color.BLACK);
                label2.setTypeface(mtypeface);
                label2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                label2.setBackgroundColor(0);
                relativeLayout.addView(label2);

                EditText et = new EditText(activity);
                RelativeLayout.LayoutParams rLParams3 = new RelativeLayout.LayoutParams((int) lab1Width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With textSize at 33 px, for example, the field starts (int)(33 × 0.75) = 24 px
                // from the left, inside the parentheses.
                rLParams3.leftMargin = (int) (textSize*0.75);
                et.setLayoutParams(rLParams3);
                et.setTextColor(Color.BLACK);
                et.setText("");
                // Input is limited to two digits, entered from the number keyboard.
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                et.setGravity(Gravity.CENTER);
                et.setTypeface(mtypeface);
                // The expected answer for this row is stored in the field's tag.
                et.setTag(awArr[i]);
                et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                et.setBackgroundColor(0);
                relativeLayout.addView(et);

                qll24.addView(relativeLayout);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听音填空题型
     */
    public void timu25() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qll25.removeAllViews();
            int screenPadding = 2;
            int fontSize = 14;
            // Each character gets a cell one ninth of the screen wide. On a 1080 px screen that is
            // 120 px.
            int size = screenWidth / 9;
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            int charIndex = 0;
            String questionString = question.getString("wordTitle");
            int listenerSize = dip2px(activity, fontSize);
            while (charIndex < questionString.length()) {
                int end = charIndex + 1;
                String curChar = questionString.substring(charIndex, end);
                RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
                // Cells are placed side by side using the left margin alone, so cell n starts at n
                // × (size + 2 dp). There is no wrapping.
                rLParams.setMargins((size + dip2px(activity, 2)) * charIndex, 0, 0, 0);
                RelativeLayout.LayoutParams rLParams2 = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
                rLParams2.setMargins((size + dip2px(activity, screenPadding)) * charIndex, 0, 0, 0);
                // Each "_" becomes two views at the same position: an underlined placeholder, then
                // the tappable blank. The blank is added second, so it is drawn on top.
                if (curChar.equals("_")) {
                    TextView label2 = new TextView(activity);
                    label2.setLayoutParams(rLParams2);
                    label2.setTypeface(mtypeface);
                    label2.setText(" ");
                    label2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, listenerSize);
                    label2.setBackgroundResource(R.drawable.border_bottom_black);
                    qll25.addView(label2);

                    TextView label = new TextView(activity);
                    label.setLayoutParams(rLParams);
                    label.setText("");
                    label.setGravity(Gravity.CENTER_HORIZONTAL);
                    label.setAllCaps(false);
                    label.setTextColor(Color.BLACK);
                    // Blanks carry the tag "999". Letter cells have no tag.
                    label.setTag("999");
                    label.setTypeface(mtypeface);
                    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, listenerSize);
                    label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE); //设置视图可见
                            // The tapped blank is stored as the board's tag, which records which
                            // of several blanks opened it.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll25.addView(label);
                } else {
                    TextView label = new TextView(activity);
                    label.setLayoutParams(rLParams);
                    label.setText(curChar);
                    label.setGravity(Gravity.CENTER_HORIZONTAL);
                    label.setTypeface(mtypeface);
                    label.setBackgroundColor(0);
                    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, listenerSize);
                    label.setTextColor(Color.BLACK);

                    qll25.addView(label);
                }
                charIndex = end;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连线
     */
    public void timu26() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews();
            String string_options = question.getString("lineOptions");
            // Each entry has the form "left★right", with an optional third part. The third part is
            // a sound URL, and it adds a play button at the start of the row.
            String[] lineOptions = string_options.split("☆");
            // The button size assumes at least four entries. On a 1080 px screen with three
            // entries, bWidth = 1080 / 4 − 20 = 250.
            int length = lineOptions.length > 4 ? lineOptions.length : 4;
            int bWidth = screenWidth / length - 20;
            // The integer division happens before the float conversion, so (1080 − 20) / 3 gives
            // 353, not 353.33.
            float lWidth = (screenWidth - 20) / 3;
            List<CGRect> btnsFrame = new ArrayList<>();
            List<ImageButton> imageButtons = new ArrayList<>();
            float distance = 1;
            int textSize = 10;
            // a advances twice per entry, so a / 2 is the row number and both items of an entry
            // share it. Left items get tags 1, 3, 5…, and right items get 2, 4, 6….
            int a = 0;
            for (String option : lineOptions) {
                String[] optionStr = option.split("★");
                if (optionStr.length == 3) {
                    // A row with a play button moves its right item from 2/3 to 3/4 of the width.
                    // distance becomes 3 after the increment below, and lWidth becomes (1080 − 20)
                    // / 4 = 265. That puts the left edge at 3 × 265 − 125 = 670 for bWidth 250;
                    // without sound it is 2 × 353 − 125 = 581.
                    distance = 2;
                    lWidth = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(bWidth, bWidth);
                    ImageButton iButton = new ImageButton(activity);
                    imageParams.setMargins(dip2px(activity, 8), (a / 2) * (dip2px(activity, 7) + bWidth), 0, 0);
                    iButton.setLayoutParams(imageParams);
                    iButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The tag holds the sound URL that the click handler plays.
                    iButton.setTag(optionStr[2]);
                    iButton.setImageResource(R.mipmap.exercise_listen);
                    iButton.setBackgroundColor(0);
                    iButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(iButton);
                    imageButtons.add(iButton);
                }
                if (optionStr[0].contains(".jpg")) {
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(bWidth, bWidth);
                    lParams.setMargins(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), 0, 0);
                    ImageButton button = new ImageButton(activity);
                    button.setLayoutParams(lParams);
                    button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    button.setBackgroundColor(0);
                    ImageLoader.getInstance().displayImage(optionStr[0], button, options, null);
                    button.setTag(a + 1);
                    question_view_26.addView(button);
                    // Frames are added to btnsFrame in the order left, right for each row. The
                    // LineBoard below receives this list.
                    btnsFrame.add(new CGRect(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, button));
                } else {
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(dip2px(activity, 80), dip2px(activity, 65));
                    lParams.setMargins(bWidth + dip2px(activity, 25), (a / 2) * bWidth + dip2px(activity, 35), 0, 0);
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(lParams);
                    tv.setText(optionStr[0]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTypeface(mtypeface);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp2px(activity, textSize));
                    tv.setTag(a + 1);
                    tv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(tv);
                    btnsFrame.add(new CGRect(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, tv));
                }
                a++;
                distance++;

                RelativeLayout.LayoutParams lParams4 = new RelativeLayout.LayoutParams(bWidth, bWidth);
                lParams4.setMargins((int) (distance * lWidth - bWidth / 2), (int) ((a / 2) * ((double) bWidth + 20)), 0, 0);
                if (optionStr[1].contains(".jpg")) {
                    ImageButton qButton = new ImageButton(activity);
                    qButton.setBackgroundColor(0);
                    qButton.setLayoutParams(lParams4);
                    qButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(optionStr[1], qButton, options, null);
                    qButton.setTag(a + 1);
                    question_view_26.addView(qButton);
                    btnsFrame.add(new CGRect(distance * lWidth - bWidth / 2, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, qButton));
                } else {
                    TextView tv = new TextView(activity);
                    tv.setText(optionStr[1]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(lParams4);
                    tv.setTextColor(Color.GRAY);
                    tv.setTypeface(mtypeface);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, textSize+8));
                    tv.setTag(a+1);
                    tv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(tv);
                    btnsFrame.add(new CGRect(distance * lWidth - bWidth / 2, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, tv));
                }
                a++;

                // Reset here so that a sound row's layout does not carry over to the next entry.
                distance = 1;
                lWidth = (screenWidth - 20) / 3;
            }

            // The board is added after all the option views, so it covers them and receives the
            // touches used for drawing lines.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_26.addView(lineBoard);

            RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Added after the board, so it stays on top of it. A tap clears the drawn lines.
            final ImageButton buttonRubber = new ImageButton(activity);
            buttonRubber.setBackgroundColor(0);//设置背景色透明
            buttonRubber.setLayoutParams(lParams2);
            buttonRubber.setImageResource(R.mipmap.rubber);
            question_view_26.addView(buttonRubber);
            buttonRubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            // The play buttons are raised above the board afterwards so they still receive taps.
            for (ImageButton ib : imageButtons) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连线l-l
     */
    public void timu27() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();
            String string_question = question.getString("lineOptions");
            String[] questionArr = string_question.split("☆");
            int length = questionArr.length > 4 ? questionArr.length : 4;
            int bWidth = screenWidth / length - 20;
            float lWidth = (screenWidth - 20) / 3;
            List<CGRect> btnsFrame = new ArrayList<>();
            List<ImageButton> imageButtons = new ArrayList<>();
            float distance = 1;
            int a = 0;
            for (String question1 : questionArr) {
                String[] answerArr = question1.split("★");
                if (answerArr.length == 3) {
                    distance = 2;
                    lWidth = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(bWidth, bWidth);
                    ImageButton iButton = new ImageButton(activity);
                    imageParams.setMargins(dip2px(activity, 8), (a / 2) * (dip2px(activity, 7) + bWidth), 0, 0);
                    iButton.setLayoutParams(imageParams);
                    iButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    iButton.setTag(answerArr[2]);
                    iButton.setImageResource(R.mipmap.exercise_listen);
                    iButton.setBackgroundColor(0);
                    iButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_27.addView(iButton);
                    imageButtons.add(iButton);
                }
                RelativeLayout.LayoutParams lParams4 = new RelativeLayout.LayoutParams(bWidth, bWidth);
                lParams4.setMargins(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), 0, 0);
                // Only ".jpg" parts get a view and a frame. Any other part leaves a gap, but a
                // still advances, so rows and tags keep their positions.
                if (answerArr[0].contains(".jpg")) {
                    ImageButton qButton = new ImageButton(activity);
                    qButton.setLayoutParams(lParams4);
                    qButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qButton.setBackgroundColor(0);
                    ImageLoader.getInstance().displayImage(answerArr[0], qButton, options, null);
                    qButton.setTag(a+1);
                    question_view_27.addView(qButton);
                    btnsFrame.add(new CGRect(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, qButton));
                }
                a++;
                distance++;

                RelativeLayout.LayoutParams lParams5 = new RelativeLayout.LayoutParams(bWidth, bWidth);
                lParams5.setMargins((int) (distance * lWidth - bWidth / 2), (int) ((a / 2) * ((double) bWidth + 20)), 0, 0);

                if (answerArr[1].contains(".jpg")) {
                    ImageButton qButton = new ImageButton(activity);
                    qButton.setBackgroundColor(0);
                    qButton.setLayoutParams(lParams5);
                    qButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(answerArr[1], qButton, options, null);
                    qButton.setTag(a+1);
                    question_view_27.addView(qButton);
                    btnsFrame.add(new CGRect(distance * lWidth - bWidth / 2, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, qButton));
                }
                a++;
                distance = 1;
                lWidth = (screenWidth - 20) / 3;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_27.addView(lineBoard);

            RelativeLayout.LayoutParams lParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            final ImageButton buttonRubber = new ImageButton(activity);
            //设置背景色透明
            buttonRubber.setBackgroundColor(0);
            buttonRubber.setLayoutParams(lParams3);
            buttonRubber.setImageResource(R.mipmap.rubber);
            question_view_27.addView(buttonRubber);
            buttonRubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            for (ImageButton ib : imageButtons) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 看词辨音题型
     */
    public void timu28() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String qStr = question.getString("wordTitle");
            // Titles of up to 10 characters are centred at a large size. Longer titles are
            // start-aligned at a smaller size.
            if (qStr.length() <= 10) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            } else {
                // TEXT_START is used when lengthWithoutPunctuation reports fewer characters than
                // the string holds; VIEW_START is used otherwise.
                if (qStr.length() > lengthWithoutPunctuation(qStr)) {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                } else {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                }
            }
            qtv28.setText(qStr);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听力书写题型
     */
    public void timu29() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Strokes from the previous question are cleared before the new title is drawn.
            qpv29.clear();
            String str = question.getString("wordTitle");
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qiv29.setImageBitmap(textAsBitmap(qpv29, str, Color.GRAY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
