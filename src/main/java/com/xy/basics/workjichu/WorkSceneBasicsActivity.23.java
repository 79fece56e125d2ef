package com.xy.basics.workjichu;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.xy.basics.R;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import dollar.pjichu.PointCloudMatchResult;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基础练习
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {


    private WorkSceneBasicsActivity activity;
    private RelativeLayout rootRl;
    private RelativeLayout gestureBoard;
    private GestureView qgv25;
    private LinearLayout buttons_ll;
    private CommonVideoView videoView;

    private int questionIndex;
    private JSONArray questions;

    private TextView qtvll129;
    private ScrollView sll129;
    private ImageView true129;
    private ImageView false129;
    private TextView qtv129;
    private PaintView qpv29;
    private PaintView qpv47;


    /**
     * 选书策略
     */
    private String selected;

    //连线题使用
    private String soundsUrl;
    private List<String> liaisontitles;
    private List<String> liaisonSoundsUrl;//连线
    private List<String> liaisonPlaySoundsSrc;//连线外层录音
    private TextView lastTextView;
    private String pcmPath;
    private int liaisonNumer;
    private ImageButton playMySoundsBtn;//回放录音

    //可问多题
    private List<String> mostTextTexts;//短文描述
    private List<String> mostTextAnswerChoose;//题干答案
    private List<String> mostTextAnswer;//答案集合

    //选项标记
    private String[] ansOpt;

    //冲突控制
    private static volatile boolean isSpeechWork = false;

    /**
     * 判断
     */
    private ImageView false107, false106, lastImageView;
    private ImageView true107, true106;

    private static volatile boolean speeching = false;

    /**
     * 句子填空，看句子填字词
     */
    public void timu129() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            String questionTitle = question.getString("wordTitle");
            if (questionTitle.indexOf("☆") != -1) {
                sll129.setVisibility(View.VISIBLE);
                // Text before the first ☆ goes to the scrolling intro and text after it becomes
                // the question. Anything after a second ☆ is dropped. If a title ends in ☆ with
                // nothing after it, split yields one piece, ses[1] throws, and the catch skips
                // panduanAddView.
                String[] ses = questionTitle.split("☆");
                qtvTitleAdd(ses[0], qtvll129);
                questionTitle = ses[1];
            } else {
                sll129.setVisibility(View.GONE);
                qtvll129.setText("");
            }
            // The typeface is set in both branches, so the intro view keeps it even when cleared.
            qtvll129.setTypeface(workmtypeface);
            qtvTitleAdd(questionTitle, qtv129);

            panduanAddView(true129, false129);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏的切换会触发此方法
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }

    }

    /**
     * 清空手势识别窗口画布关闭窗口
     */
    public void clearGestureView(View view) {
        // The top margin of rootRl is reset to 0 before the board is hidden. Strokes are also
        // cleared so they do not reappear the next time the board opens.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        layoutParams1.topMargin = 0;
        rootRl.setLayoutParams(layoutParams1);
        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    /**
     * 清空最后一个英文字母
     */
    public void clearLastEnglishletter(View view) {
        try {
            if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                TextView textView1 = (TextView) gestureBoard.getTag();
                // The emptiness check uses the trimmed text, but removal works on the raw text. A
                // trailing space is therefore removed before any letter.
                if (textView1.getText() != null && textView1.getText().toString() != null && textView1.getText().toString().trim().length() > 0) {
                    textView1.setText(textView1.getText().toString().substring(0, textView1.getText().toString().length()-1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recognitionResults(GestureView recognitionView, List<PointCloudMatchResult> pointCloudMatchResults) {
        try {
            if (recognitionView == qgv25) {//是否是控件一
                // Type 121 appends each picked candidate to the target text and keeps the board
                // open for more letters. Every other type replaces the text and closes the board.
                if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") == 121) {
                    buttons_ll.removeAllViews();
                    // One equal-weight button is created per match result. An empty result list
                    // leaves the bar empty.
                    for (int i = 0; i < pointCloudMatchResults.size(); i++){
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        Button button = new Button(activity);
                        button.setLayoutParams(layoutParams);
                        button.setBackgroundResource(R.drawable.border_thin);
                        button.setPadding(0,0,0,0);
                        button.setText(pointCloudMatchResults.get(i).getName());
                        button.setAllCaps(false);
                        button.setTextColor(Color.BLACK);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The target TextView travels as the gestureBoard tag. If no
                                // target is set, a click does nothing.
                                if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    layoutParams1.topMargin = 0;
                                    rootRl.setLayoutParams(layoutParams1);
                                    TextView textView1 = (TextView) gestureBoard.getTag();
                                    textView1.setText((textView1.getText() == null ? "" : textView1.getText().toString()) + ((Button) view).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                }
                            }
                        });
                        buttons_ll.addView(button);
                    }
                    // Strokes are cleared right after the candidates are built, so the next
                    // gesture starts on an empty canvas.
                    qgv25.clear();
                } else {
                    buttons_ll.removeAllViews();
                    for (int i = 0; i < pointCloudMatchResults.size(); i++){
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        Button button = new Button(activity);
                        button.setLayoutParams(layoutParams);
                        button.setBackgroundResource(R.drawable.border_thin);
                        button.setPadding(0,0,0,0);
                        button.setText(pointCloudMatchResults.get(i).getName());
                        button.setAllCaps(false);
                        button.setTextColor(Color.BLACK);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 6));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    layoutParams1.topMargin = 0;
                                    rootRl.setLayoutParams(layoutParams1);
                                    TextView textView1 = (TextView) gestureBoard.getTag();
                                    textView1.setText(((Button) view).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();

                                    gestureBoard.setVisibility(View.GONE);
                                }
                            }
                        });
                        buttons_ll.addView(button);
                    }
                    qgv25.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置宽,文字大小
     * @param textView 控件
     * @param width 宽度
     * @param tv text
     * @return 文字大小
     */
    private float maxTextSize(TextView textView, int width, String tv){
        float trySize;
        // The available width excludes horizontal padding. For example, width 200 with padding 10
        // + 10 leaves 180 px.
        int lintWidth=width-textView.getPaddingLeft()-textView.getPaddingRight();
        // If padding uses up the whole width, the current size is returned and the view is left
        // unchanged.
        if(lintWidth<=0){
            return textView.getTextSize();
        }else {
            TextPaint textPaint=new TextPaint(textView.getPaint());
            trySize=textPaint.getTextSize();
            // The size shrinks 1 px at a time until the text fits. Starting at 40 px with text too
            // wide for 180 px, it tries 39, 38 and so on, and stops at the first size that fits.
            // Text measures 0 at size 0, so the loop always ends.
            while (textPaint.measureText(tv)>lintWidth){
                trySize--;
                textPaint.setTextSize(trySize);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,trySize);
            return trySize;
        }
    }

    /**
     * 选择书籍
     */
    public void selectColor(View v) {
        try {
            Button button = (Button) v;
            String buttonType = "orange";
            // Tags "2" to "5" map to blue, yellow, green and purple. Any other tag, including "1",
            // falls back to orange.
            String tag = button.getTag().toString();
            switch (tag) {
                case "2":
                    buttonType = "blue";
                    break;
                case "3":
                    buttonType = "yellow";
                    break;
                case "4":
                    buttonType = "green";
                    break;
                case "5":
                    buttonType = "purple";
                    break;
            }

            // i runs from 1 to 5, giving ids qig801 to qig805 and qtv831 to qtv835. Each qtv tag
            // holds a colour name.
            for (int i = 1; i <= 5; i++) {
                int ig = getResources().getIdentifier("qig" + (i + 800), "id", getPackageName());
                int tvg = getResources().getIdentifier("qtv" + (i + 830), "id", getPackageName());

                ImageView qig = findViewById(ig);
                TextView qtv = findViewById(tvg);
                String buttonTag = qtv.getTag().toString();
                if (buttonTag.equals(buttonType)) {
                    // Only the matching book shows its coloured image, for example "bookyellow".
                    // All others revert to "book".
                    qig.setImageResource(getResources().getIdentifier("book" + buttonType, "mipmap", getPackageName()));
                } else {
                    qig.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
                }
            }
            // selected is updated only after every image has been set. An exception leaves the
            // previous choice in place.
            selected = buttonType;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按序号切换小题并显示对应内容
     */
    public void playSoundsByIndex(View v) {

        // A tap is ignored while either shared flag is set. Both are static, so they block every
        // instance of this activity.
        if (isSpeechWork || speeching) {
            return;
        }
        try {
            // Any playing recording is stopped before the selected index changes. The new index is
            // read from the tapped view's tag, which must parse as an integer.
            closeMyAudio();
            liaisonNumer = Integer.parseInt(((TextView) v).getTag().toString());
            int type = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");

            if (type == 79 || type == 85 || type == 89 || type == 90) {
                //连线题
                ScrollView sl = findViewById(getResources().getIdentifier("qiv" + type + "ll", "id", "com.tt.education.pad"));
                // The previously selected button returns to blue if its sub-question already has a
                // recording, or to the plain background otherwise. The new one turns red at the
                // end.
                if (lastTextView != null) {
                    Integer ln = Integer.parseInt(lastTextView.getTag().toString());
                    if (liaisonPlaySoundsSrc.get(ln) == null || liaisonPlaySoundsSrc.get(ln).trim().equals("")) {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    } else {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                    }
                }
                lastTextView = (TextView) v;

                if (type != 0) {
                    ScrollView scr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));
                    TextView qtv = sl.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
                    if (liaisontitles.get(liaisonNumer).indexOf("◎") == -1) {
                        qtv.setText(liaisontitles.get(liaisonNumer));
                    } else {
                        // Segments at odd positions between ◎ marks are shown in red. For example,
                        // "a◎b◎c" becomes "a", then a red "b", then "c".
                        String[] split = liaisontitles.get(liaisonNumer).split("◎");
                        String str = "";
                        for (int i = 0; i < split.length; i++) {
                            if (i % 2 == 1) {
                                str += "<font color='#FF0000'>" + split[i] + "</font>";
                            } else {
                                str += split[i];
                            }
                        }
                        qtv.setText(Html.fromHtml(str));
                    }
                    qtv.setTypeface(workmtypeface);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtv.setVisibility(View.VISIBLE);

                    LinearLayout duinoLl = sl.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad"));
                    duinoLl.setVisibility(View.GONE);

                    // lastImageView must already be set when this branch runs. Otherwise the
                    // exception is caught here and the new pen marker is never shown.
                    lastImageView.setVisibility(View.GONE);
                    // The pen marker id is built from the button tag. Tag "2" gives
                    // "chooseno2pen".
                    ImageView qiv = scr.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                    qiv.setVisibility(View.VISIBLE);
                    lastImageView = qiv;
                }

                v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);

                try {
                    // With no recording, pcmPath is cleared so nothing old is replayed. The
                    // playback button is not hidden; only its image changes.
                    if (liaisonPlaySoundsSrc.get(liaisonNumer) == null || liaisonPlaySoundsSrc.get(liaisonNumer).trim().equals("")) {
                        playMySoundsBtn.setImageResource(R.mipmap.smile1);
                        pcmPath = null;
                    } else {
                        playMySoundsBtn.setVisibility(View.VISIBLE);
                        pcmPath = liaisonPlaySoundsSrc.get(liaisonNumer);
                        playMySoundsBtn.setImageResource(R.mipmap.smile2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                soundsUrl = liaisonSoundsUrl.get(liaisonNumer);
                playSound(soundsUrl);

            } else if (type == 107 || type == 106) {
                //判断题
                if (lastTextView != null) {
                    Integer ln = Integer.parseInt(lastTextView.getTag().toString());
                    if (mostTextAnswer.get(ln) == null || mostTextAnswer.get(ln).trim().equals("")) {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    } else {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                    }
                }
                lastTextView = (TextView) v;
                if (type == 107) {
                    ((TextView) findViewById(getResources().getIdentifier("qtv107", "id", "com.tt.education.pad"))).setText(mostTextTexts.get(liaisonNumer));

                    ScrollView scr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));

                    lastImageView.setVisibility(View.GONE);
                    ImageView qiv = scr.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                    qiv.setVisibility(View.VISIBLE);
                    lastImageView = qiv;
                    true107.setImageResource(R.mipmap.rightunchoose);
                    false107.setImageResource(R.mipmap.wrongunchoose);
                    // "A" marks the true image and "B" marks the false image. Any other non-empty
                    // value leaves both images unchosen.
                    if (mostTextAnswer.get(liaisonNumer) != null && !mostTextAnswer.get(liaisonNumer).trim().equals("")) {
                        if (mostTextAnswer.get(liaisonNumer).equals("A")) {
                            true107.setImageResource(R.mipmap.rightchoose);
                            false107.setImageResource(R.mipmap.wrongunchoose);
                        } else if (mostTextAnswer.get(liaisonNumer).equals("B")) {
                            true107.setImageResource(R.mipmap.rightunchoose);
                            false107.setImageResource(R.mipmap.wrongchoose);
                        }
                    }
                } else if (type == 106) {
                    ((TextView) findViewById(getResources().getIdentifier("qtv106", "id", "com.tt.education.pad"))).setText(mostTextTexts.get(liaisonNumer));

                    ScrollView scr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));

                    lastImageView.setVisibility(View.GONE);
                    ImageView qiv = scr.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                    qiv.setVisibility(View.VISIBLE);
                    lastImageView = qiv;
                    true106.setImageResource(R.mipmap.rightunchoose);
                    false106.setImageResource(R.mipmap.wrongunchoose);
                    if (mostTextAnswer.get(liaisonNumer) != null && !mostTextAnswer.get(liaisonNumer).trim().equals("")) {
                        if (mostTextAnswer.get(liaisonNumer).equals("A")) {
                            true106.setImageResource(R.mipmap.rightchoose);
                            false106.setImageResource(R.mipmap.wrongunchoose);
                        } else if (mostTextAnswer.get(liaisonNumer).equals("B")) {
                            true106.setImageResource(R.mipmap.rightunchoose);
                            false106.setImageResource(R.mipmap.wrongchoose);
                        }
                    }
                }
                v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
            } else if (type == 99) {
                //选择题
                if (lastTextView != null) {
                    Integer ln = Integer.parseInt(lastTextView.getTag().toString());
                    if (mostTextAnswer.get(ln) == null || mostTextAnswer.get(ln).trim().equals("")) {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    } else {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                    }
                }
                lastTextView = (TextView) v;

                final ScrollView scr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));
                TextView qtv = (TextView) scr.findViewById(getResources().getIdentifier("qtv" + type, "id", "com.tt.education.pad"));
                qtv.setText(mostTextTexts.get(liaisonNumer));
                qtv.setTypeface(workmtypeface);
                qtv.setVisibility(View.VISIBLE);
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                // Options are separated by ★. Only the first six fit into the slots qtv_0 to
                // qtv_5, and each needs a matching ansOpt entry, because that entry becomes both
                // the slot tag and the stored answer.
                String[] ChooseIndex = mostTextAnswerChoose.get(liaisonNumer).split("★");
                final int choiceIndex = ChooseIndex.length;
                for (int i = 0; i < 6; i++) {
                    if (i < ChooseIndex.length) {
                        String chooseValue = ChooseIndex[i];
                        int c = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad");
                        RelativeLayout qiv0 = scr.findViewById(c);
                        qiv0.setVisibility(View.VISIBLE);
                        // A slot is highlighted only when the stored answer equals its ansOpt
                        // letter. A null or unmatched answer leaves every slot grey.
                        if (mostTextAnswer.get(liaisonNumer) != null && mostTextAnswer.get(liaisonNumer).equals(ansOpt[i])) {
                            qiv0.setBackgroundResource(R.drawable.round_basics_work_orange);
                        } else {
                            qiv0.setBackgroundResource(R.drawable.round_basics_work_grey);
                        }
                        qiv0.setTag(ansOpt[i]);

                        int t_1 = getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education.pad");
                        TextView qtv_1 = (TextView) scr.findViewById(t_1);
                        qtv_1.setText(chooseValue);
                        qtv_1.setTextColor(Color.BLACK);
                        qtv_1.setTypeface(workmtypeface);

                        int t_2 = getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education.pad");
                        TextView qtv_2 = (TextView) scr.findViewById(t_2);
                        qtv_2.setTextColor(Color.BLACK);
                        qtv_2.setTypeface(workmtypeface);

                        qiv0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the first choiceIndex slots are reset. Slots beyond the
                                // option count are hidden, so they never need resetting.
                                for (int k = 0; k < choiceIndex; k++) {
                                    int x = getResources().getIdentifier("qtv_" + k, "id", "com.tt.education.pad");
                                    RelativeLayout qiv1 = scr.findViewById(x);
                                    qiv1.setBackgroundResource(R.drawable.round_basics_work_grey);
                                    int y = getResources().getIdentifier("qtv_" + k + "_info", "id", "com.tt.education.pad");
                                    TextView qtv_v = (TextView) scr.findViewById(y);
                                    qtv_v.setTextColor(Color.BLACK);
                                    qtv_v.setTypeface(workmtypeface);
                                    int z = getResources().getIdentifier("qtv_" + k + "_tag", "id", "com.tt.education.pad");
                                    TextView qtv_z = (TextView) scr.findViewById(z);
                                    qtv_z.setTextColor(Color.BLACK);
                                    qtv_z.setTypeface(workmtypeface);
                                }
                                v.setBackgroundResource(R.drawable.round_basics_work_orange);
                                // The listener reads liaisonNumer when it is clicked, not when it
                                // was created, so the answer is stored for whichever sub-question
                                // is selected at that moment.
                                mostTextAnswer.set(liaisonNumer, v.getTag().toString());

                            }
                        });
                    } else {
                        int c = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad");
                        RelativeLayout qiv0 = scr.findViewById(c);
                        qiv0.setVisibility(View.GONE);
                    }
                }
                v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空画布按钮
     */
    public void clearPaintView(View view) {
        // Both canvases are cleared together, whichever one is currently shown.
        qpv29.clear();
        qpv47.clear();
    }
}
