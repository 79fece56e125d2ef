package com.xy.basics.workjichu;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;

import org.json.JSONArray;

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private LinearLayout qll53;
    private LinearLayout oll53;
    private LinearLayout olld53;

    private TextView qtv54;
    private ImageView true54, false54;
    private TextView qtv57;
    private TextView qtv58;
    private TextView qtvll54;
    private RelativeLayout qtv53lltrlt;
    private ScrollView sll54;

    private WorkBasicsActivity activity;
    private JSONArray questions;
    private int questionIndex;
    /**
     * The current answer: "A"/"B" for true/false, otherwise the ansOpt tag of the chosen option.
     */
    private String selected;
    /**
     * Option labels indexed by option position. Every options list shown must be no longer than
     * this array.
     */
    private String[] ansOpt;
    /**
     * Either a local cached path or the remote oss address, whichever updataSoundsUrl found last.
     */
    private String soundsUrl;

    /**
     * Dialogue-style question. Content without any ':' is a plain title, and all six dialogue rows
     * are hidden. Otherwise each line becomes one speaker row, and views are resolved by name, so
     * the layout must define qtvlltduino0..5, qtvduiren0..5 and qtvduisay0..5.
     */
    public void duihuaAddView52Function(String content, View view) {

        TextView qtv = view.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
        if (content.indexOf(':') == -1) {
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(content, qtv);
            for (int i = 0; i < 6; i++) {
                LinearLayout qtvlltduino = view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                qtvlltduino.setVisibility(View.GONE);
            }
        } else {
            qtv.setVisibility(View.GONE);
            String[] questionTemp = content.split("\n");
            int maxWidth = 0;
            for (int i = 0; i < questionTemp.length; i++) {
                String[] questionTemptemp;
                // The separator is chosen once for the whole content, not per line. If any line
                // has ": ", a line written "Tom:hi" does not split and is shown whole with its
                // icon hidden.
                if (content.contains(": ")) {
                    questionTemptemp = questionTemp[i].split(": ");
                } else {
                    questionTemptemp = questionTemp[i].split(":");
                }
                TextView dialogsay = new TextView(this);
                dialogsay.setTypeface(workmtypeface);
                dialogsay.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                dialogsay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                dialogsay.setText(questionTemptemp[0] + ":");
                dialogsay.measure(0, 0);
                int width = dialogsay.getMeasuredWidth();
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            TextView dialogname = new TextView(this);
            dialogname.setTypeface(workmtypeface);
            dialogname.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
            dialogname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            dialogname.setText("Teacher:");
            dialogname.measure(0, 0);
            maxWidth = dialogname.getMeasuredWidth();
            // At most six lines are shown, and any lines after the sixth are dropped. Rows without
            // a line are set GONE so a previous, longer dialogue leaves nothing behind.
            for (int i = 0; i < 6; i++) {
                if (i < questionTemp.length) {
                    String[] questionTemptemp;
                    if (content.contains(": ")) {
                        questionTemptemp = questionTemp[i].split(": ");
                    } else {
                        questionTemptemp = questionTemp[i].split(":");
                    }
                    LinearLayout qtvlltduino = view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.VISIBLE);
                    ImageView qtvduiren = view.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                    // String.split drops trailing empty parts, so "Tom:" gives ["Tom"] and is
                    // treated as a line without a speaker. In "Tom:a:b" only "a" is shown.
                    if (questionTemptemp.length > 1) {
                        qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(questionTemptemp[0]), "mipmap", "com.tt.education.pad"));
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so text in rows
                        // without a speaker stays aligned with the other rows.
                        qtvduiren.setVisibility(View.INVISIBLE);
                    }
                    TextView qtvduisay = view.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                    qtvduisay.setTypeface(workmtypeface);
                    qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (questionTemptemp.length > 1) {
                        qtvduisay.setText(questionTemptemp[1]);
                    } else {
                        qtvduisay.setText(questionTemptemp[0]);
                    }
                    qtvduisay.setTextColor(Color.BLACK);
                } else {
                    LinearLayout qtvlltduino = view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Text choice question with up to six option slots inside the ScrollView named "qtv<type>scr".
     * Each slot is tagged with ansOpt[i], so ansOpt needs at least as many entries as there are
     * options. Any exception leaves the slots partly filled.
     */
    public void wenziChooseAddViewFunctiontimu(org.json.JSONObject questionData) {
        try {
            String[] optionstype = questionData.getString("options").split("☆");
            int type = questionData.getJSONObject("questionType").getInt("id");
            ScrollView qtvtscr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));
            // Types 113 and 114 take their option texts from wordTitle and get no click listener,
            // so their slots are display only.
            if (type == 113 || type == 114) {
                optionstype = questionData.getString("wordTitle").split("☆");
            }
            // Captured for the listener so a click resets only the slots in use and never touches
            // the hidden ones.
            final int finallyLength = optionstype.length;
            for (int i = 0; i < 6; i++) {
                if (i < optionstype.length) {
                    String optionsName = optionstype[i];
                    RelativeLayout qtv_outer = qtvtscr.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));
                    qtv_outer.setVisibility(View.VISIBLE);
                    qtv_outer.setBackgroundResource(R.drawable.round_basics_work_grey);
                    qtv_outer.setTag(ansOpt[i]);
                    TextView qtv_info = qtvtscr.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education.pad"));
                    qtv_info.setText(optionsName);
                    qtv_info.setTextColor(Color.BLACK);
                    qtv_info.setTypeface(workmtypeface);
                    TextView qtv_tag = qtvtscr.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education.pad"));
                    qtv_tag.setTextColor(Color.BLACK);
                    qtv_tag.setTypeface(workmtypeface);
                    if (!(type == 113 || type == 114)) {
                        qtv_outer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int j = 0; j < finallyLength; j++) {
                                    int identifier = getResources().getIdentifier("qtv_" + j, "id", "com.tt.education.pad");
                                    RelativeLayout qtv_outer = qtvtscr.findViewById(identifier);
                                    qtv_outer.setBackgroundResource(R.drawable.round_basics_work_grey);
                                    int identifier2 = getResources().getIdentifier("qtv_" + j + "_info", "id", "com.tt.education.pad");
                                    TextView qtv_info = qtvtscr.findViewById(identifier2);
                                    qtv_info.setTextColor(Color.BLACK);
                                    qtv_info.setTypeface(workmtypeface);
                                    int identifier3 = getResources().getIdentifier("qtv_" + j + "_tag", "id", "com.tt.education.pad");
                                    TextView qtv_tag = qtvtscr.findViewById(identifier3);
                                    qtv_tag.setTextColor(Color.BLACK);
                                    qtv_tag.setTypeface(workmtypeface);
                                }
                                RelativeLayout relativeLayouttag = (RelativeLayout) v;
                                relativeLayouttag.setBackgroundResource(R.drawable.round_basics_work_orange);
                                // The learner's answer is the clicked slot's ansOpt tag, not its
                                // text.
                                selected = v.getTag().toString();
                            }
                        });
                    }
                } else {
                    RelativeLayout qtv_outer = qtvtscr.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));
                    qtv_outer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Titles of up to 10 characters are centred at 20dip. Longer ones are start-aligned at 18dip,
     * e.g. "apple" (5) is centred and "What is this animal?" (20) is not.
     */
    public void qtvTitleAdd(String content, TextView qtv) {
        if (content.length() <= 10) {
            qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (content.length() > lengthWithoutPunctuation(content)) {
            qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        qtv.setTypeface(workmtypeface);
        qtv.setText(content);
        qtv.setTextColor(Color.BLACK);
        qtv.setVisibility(View.VISIBLE);
    }


    /**
     * wordTitle feeds the dialogue view, and the ☆-separated options are image addresses.
     */
    public void timu53() {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(questionIndex);
            duihuaAddView52Function(questionData.getString("wordTitle"), qtv53lltrlt);
            String[] str53options = questionData.getString("options").split("☆");
            addWordOptionQuestionType53(qll53, oll53, olld53, str53options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The three containers are emptied first so that a repeated call does not stack rows. Images
     * go to qll, captions to optionLayout, letters to optionlayout and check marks to olld82.
     * Passing the same layout for both option layouts mixes captions and letters.
     */
    public void addWordOptionQuestionType82(final LinearLayout qll, LinearLayout optionlayout, LinearLayout olld82, String[] str82options, LinearLayout optionLayout, String[] questionOptions) {
        qll.removeAllViews();
        optionlayout.removeAllViews();
        olld82.removeAllViews();
        for (int i = 0; i < str82options.length; i++) {
            LinearLayout.LayoutParams paramsxx2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView imagetemp = new ImageView(activity);
            imagetemp.setLayoutParams(paramsxx2);
            ImageLoader.getInstance().displayImage(str82options[i], imagetemp, activity.options, null);
            qll.addView(imagetemp);
            // Captions are all or nothing: they are added only when questionOptions has exactly
            // one entry per image.
            if (questionOptions.length == str82options.length) {
                TextView qll53Lo = new TextView(activity);
                LinearLayout.LayoutParams paramsxx3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                qll53Lo.setLayoutParams(paramsxx3);
                qll53Lo.setText(questionOptions[i]);
                qll53Lo.setTextColor(Color.BLACK);
                qll53Lo.setGravity(Gravity.CENTER);
                qll53Lo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qll53Lo.setTypeface(workmtypeface);
                optionLayout.addView(qll53Lo);
            }
            String qll53contentTemp = str82options[i];

            TextView qll53Lo = new TextView(activity);
            LinearLayout.LayoutParams paramsxx3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            qll53Lo.setLayoutParams(paramsxx3);
            qll53Lo.setText(ansOpt[i]);
            qll53Lo.setTextColor(Color.BLACK);
            qll53Lo.setGravity(Gravity.CENTER);
            qll53Lo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qll53Lo.setTypeface(workmtypeface);
            optionlayout.addView(qll53Lo);

            LinearLayout.LayoutParams paramsxx4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView false53 = new ImageView(activity);
            false53.setLayoutParams(paramsxx4);

            false53.setImageResource(R.mipmap.homework_check_basics);
            false53.setTag(ansOpt[i]);
            false53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every sibling is cast to ImageView, so the check-mark container must hold
                    // only these check images, which the clearing at the start ensures.
                    ViewGroup vg = (ViewGroup) v.getParent();
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        ImageView imagetemp = (ImageView) vg.getChildAt(j);
                        imagetemp.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView fei = (ImageView) v;
                    fei.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            olld82.addView(false53);
        }
    }

    /**
     * Same layout as type 82 without the caption row.
     */
    public void addWordOptionQuestionType53(final LinearLayout qll, LinearLayout optionlayout, LinearLayout olld53, String[] str53options) {
        qll.removeAllViews();
        optionlayout.removeAllViews();
        olld53.removeAllViews();
        for (int i = 0; i < str53options.length; i ++) {
            LinearLayout.LayoutParams paramsxx2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView imagetemp = new ImageView(activity);
            imagetemp.setLayoutParams(paramsxx2);
            ImageLoader.getInstance().displayImage(str53options[i], imagetemp, activity.options, null);
            qll.addView(imagetemp);
            String qll53contentTemp = str53options[i];

            TextView qll53Lo = new TextView(activity);
            LinearLayout.LayoutParams paramsxx3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            qll53Lo.setLayoutParams(paramsxx3);
            qll53Lo.setText(ansOpt[i]);
            qll53Lo.setTextColor(Color.BLACK);
            qll53Lo.setGravity(Gravity.CENTER);
            qll53Lo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qll53Lo.setTypeface(workmtypeface);
            optionlayout.addView(qll53Lo);

            LinearLayout.LayoutParams paramsxx4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView false53 = new ImageView(activity);
            false53.setLayoutParams(paramsxx4);

            false53.setImageResource(R.mipmap.homework_check_basics);
            false53.setTag(ansOpt[i]);
            false53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup vg = (ViewGroup) v.getParent();
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        ImageView imagetemp = (ImageView) vg.getChildAt(j);
                        imagetemp.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView fei = (ImageView) v;
                    fei.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            olld53.addView(false53);
        }
    }


    /**
     * A ☆ in wordTitle splits it into a lead text shown in the scroll area and the statement to
     * judge. Only the first two parts are used. For example "Read this☆The sky is blue" shows
     * "Read this" above and "The sky is blue" as the statement. Without ☆ the lead area is hidden
     * and emptied.
     */
    public void timu54() {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(questionIndex);
            String content = questionData.getString("wordTitle");
            if (content.indexOf("☆") != -1) {
                sll54.setVisibility(View.VISIBLE);
                String[] question54temp = content.split("☆");
                qtvTitleAdd(question54temp[0], qtvll54);
                content = question54temp[1];
            } else {
                sll54.setVisibility(View.GONE);
                qtvll54.setText("");
            }
            qtvll54.setTypeface(workmtypeface);
            qtvTitleAdd(content, qtv54);
            panduanAddView(true54, false54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True/false choice: true stores "A" and false stores "B". Both images are reset to unchosen
     * on every call, but selected is not cleared here.
     */
    public void panduanAddView(final ImageView trueObj, final ImageView falseObj) {
        try {
            trueObj.setImageResource(R.mipmap.rightunchoose);
            falseObj.setImageResource(R.mipmap.wrongunchoose);
            trueObj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "A";
                    trueObj.setImageResource(R.mipmap.rightchoose);
                    falseObj.setImageResource(R.mipmap.wrongunchoose);
                }
            });
            falseObj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "B";
                    trueObj.setImageResource(R.mipmap.rightunchoose);
                    falseObj.setImageResource(R.mipmap.wrongchoose);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The now-playing views are switched to this question's type before its sound is resolved and
     * started.
     */
    public void timu57() {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!questionData.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(questionData.getString("wordTitle"), qtv57);
            wenziChooseAddViewFunctiontimu(questionData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are found by name from the question type id, e.g. type 57 uses qib57, seek57 and
     * seektime57. The fields are assigned before use, so a missing view leaves them null.
     */
    public void updatePlayView() {
        try {
            org.json.JSONObject questionDataTemp = questions.getJSONObject(questionIndex);
            int type = questionDataTemp.getJSONObject("questionType").getInt("id");
            ImageView qibTemp = findViewById(getResources().getIdentifier("qib" + type, "id", "com.tt.education.pad"));
            SeekBar seekTemp = findViewById(getResources().getIdentifier("seek" + type, "id", "com.tt.education.pad"));
            TextView textTemp = findViewById(getResources().getIdentifier("seektime" + type, "id", "com.tt.education.pad"));
            nowPlayqib = qibTemp;
            nowPlaySeekBar = seekTemp;
            nowPlaySeekBarTime = textTemp;
            // The seek bar only shows progress; touches on it are swallowed
            nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached file name is "q" + question index + the last path segment of the oss address. For
     * example index 3 with ".../abc.mp3" gives ".../zuoyebao/questionsounds/q3abc.mp3". If that
     * file is absent, the oss address is used as is.
     */
    public void updataSoundsUrl(int i) {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(i);
            String subject = questionData.getJSONObject("soundTitle").getString("oss");
            String[] questionsData = subject.split("/");
            // Prefer the locally cached file, fall back to the remote address
            soundsUrl = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/questionsounds/q" + i + (questionsData[questionsData.length - 1] == null ? i : questionsData[questionsData.length - 1]);
            File file = new File(soundsUrl);
            if (!file.exists()) {
                soundsUrl = questionData.getJSONObject("soundTitle").getString("oss");
            }
            Log.e("questionsDatafileName", "" + soundsUrl);
            int type = questionData.getJSONObject("questionType").getInt("id");
            // For type 96 the address is only resolved and nothing is played automatically.
            if (type != 96) {
                playSounds(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * The title is set before the play views and sound, and the recording control comes last.
     */
    public void timu58() {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(questionIndex);
            qtvTitleAdd(questionData.getString("wordTitle"), qtv58);
            updatePlayView();
            if (!questionData.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
