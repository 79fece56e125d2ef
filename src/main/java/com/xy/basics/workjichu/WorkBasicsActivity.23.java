package com.xy.basics.workjichu;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 测试基础习题页面
 * workjichu
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private LinearLayout buttons_ll;
    /**
     * `lastImageView` and `lastTextView` hold the previously selected option's marker and button
     * so their look can be reset on the next tap.
     */
    private ImageView lastImageView, true106, false106, true107, false107, true129, false129;
    private PaintView qpv29, qpv47;
    private TextView qtv129, qtvll129;
    private RelativeLayout rootRl, gestureBoard;
    private GestureView qgv25;
    private ImageButton playMySoundsBtn;
    private CommonVideoView videoView;
    private ScrollView sll129;
    private TextView lastTextView;
    private JSONArray questions;
    private int questionIndex;
    private List<String> liaisontitles;
    private List<String> mostTextTexts;
    private List<String> mostTextAnswerChoose, mostTextAnswer;
    private List<String> liaisonSoundsUrl, liaisonPlaySoundsSrc;
    private String soundsUrl, selected;
    private int liaisonNumer;
    private WorkBasicsActivity activity;
    private String pcmPath;
    /**
     * Shared across instances. While either is true, option taps do not play audio.
     */
    private static volatile boolean speeching = false, isSpeechWork = false;
    private String[] ansOpt;

    public void timu129() {
        try {

            String wordTitle = this.questions.getJSONObject(this.questionIndex).getString("wordTitle");

            // Text before "☆" goes to the scrollable intro area and text after it becomes the
            // statement. "A☆B" shows "A" above and "B" as the statement. Text after a second "☆"
            // is dropped. A title ending in "☆" has no second piece, so the catch below skips the
            // remaining steps.
            if (wordTitle.indexOf("☆") != -1) {
                this.sll129.setVisibility(View.VISIBLE);
                String[] titles = wordTitle.split("☆");
                this.qtvTitleAdd(titles[0], this.qtvll129);
                wordTitle = titles[1];
            } else {
                // Without a "☆" the intro area is hidden and its old text cleared, so text from a
                // previous question does not remain.
                this.sll129.setVisibility(View.GONE);
                this.qtvll129.setText("");
            }


            this.qtvll129.setTypeface(workmtypeface);

            this.qtvTitleAdd(wordTitle, this.qtv129);

            this.panduanAddView(this.true129, this.false129);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The video is switched only while it is visible. Landscape makes it fill the screen and
        // portrait returns it to normal size.
        if (this.videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.videoView.setFullScreen();
            } else {
                this.videoView.setNormalScreen();
            }
        }
    }

    /**
     * 清空手势框
     *
     * @param v
     */
    public void clearGestureView(View v) {

        // Same reset as after picking a candidate: margin back to 0, strokes cleared, board
        // hidden.
        FrameLayout.LayoutParams paramrlr = (FrameLayout.LayoutParams) this.rootRl.getLayoutParams();
        paramrlr.topMargin = 0;
        this.rootRl.setLayoutParams(paramrlr);

        this.qgv25.clear();
        this.gestureBoard.setVisibility(View.GONE);
    }

    /**
     * 清空字母框最后一个字符
     *
     * @param v
     */
    public void clearLastEnglishletter(View v) {
        try {
            if (this.gestureBoard.getTag() != null && this.gestureBoard.getTag() instanceof TextView) {
                TextView gtv = (TextView) this.gestureBoard.getTag();
                // Removes one character only when the text has something other than spaces. A
                // trailing space counts as the last character.
                if (gtv.getText() != null && gtv.getText().toString() != null && gtv.getText().toString().trim().length() > 0) {
                    gtv.setText(gtv.getText().toString().substring(0, gtv.getText().toString().length() - 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手势识别结果回调
     */
    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> results) {
        try {
            // Only results from `qgv25` are handled. Results from other gesture views are ignored.
            if (gestureView == this.qgv25) {
                int typeId = this.questions.getJSONObject(this.questionIndex).getJSONObject("questionType").getInt("id");
                // For type 121 a picked letter is appended and the board stays open for the next
                // letter. For every other type the pick replaces the text and closes the board.
                if (typeId == 121) {
                    ///==========================================手写 英文字母
                    this.buttons_ll.removeAllViews();
                    // One layout params object with weight 1 is shared by all candidate buttons,
                    // so they split the row equally.
                    LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    for (int i = 0; i < results.size(); i++) {
                        Button btn = new Button(this.activity);
                        btn.setLayoutParams(leftLp);
                        btn.setBackgroundResource(R.drawable.border_thin);
                        btn.setPadding(0, 0, 0, 0);
                        btn.setText(results.get(i).getName());
                        btn.setAllCaps(false);
                        btn.setTextColor(Color.BLACK);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text view to write into is carried as the board's tag. With
                                // no tag, a tap does nothing.
                                if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {

                                    // The root layout's top margin is reset to 0 before writing.
                                    FrameLayout.LayoutParams paramrlr = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    paramrlr.topMargin = 0;
                                    rootRl.setLayoutParams(paramrlr);

                                    TextView gtv = (TextView) gestureBoard.getTag();
                                    gtv.setText((gtv.getText() == null ? "" : gtv.getText().toString()) + ((Button) v).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                }
                            }
                        });
                        this.buttons_ll.addView(btn);
                    }
                    // 清空手势轨迹
                    this.qgv25.clear();

                } else {

                    this.buttons_ll.removeAllViews();

                    LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                    for (int i = 0; i < results.size(); i++) {
                        Button btn = new Button(this.activity);
                        btn.setLayoutParams(leftLp);
                        btn.setBackgroundResource(R.drawable.border_thin);
                        btn.setPadding(0, 0, 0, 0);
                        btn.setText(results.get(i).getName());
                        btn.setAllCaps(false);
                        btn.setTextColor(Color.BLACK);
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.dip2px(this.activity, 6));
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //显示在手写板上并清空备选词
                                if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {

                                    FrameLayout.LayoutParams paramrlr = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    paramrlr.topMargin = 0;
                                    rootRl.setLayoutParams(paramrlr);

                                    ((TextView) gestureBoard.getTag()).setText(((Button) v).getText());

                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                    gestureBoard.setVisibility(View.GONE);
                                }
                            }
                        });
                        this.buttons_ll.addView(btn);
                    }
                    // 清空手势轨迹
                    this.qgv25.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks the text one pixel at a time until `s` fits the width left after padding, then
     * applies that size in px. A scratch copy of the paint is measured, so the view keeps its own
     * paint until the final call. For example, width 300 with padding 10 and 10 leaves 280; text
     * measuring 320 at 40px drops step by step until it measures 280 or less. With no width left,
     * the current size is returned and nothing is set.
     */
    private float maxTextSize(TextView textView, int i, String s) {
        //textView 控件
        //i 最大宽度
        //s 字符串
        i = i - textView.getPaddingLeft() - textView.getPaddingRight();
        if (i <= 0)
            return textView.getTextSize();
        TextPaint clone = new TextPaint(textView.getPaint());
        float textsize = clone.getTextSize();
        while (clone.measureText(s) > i) {
            textsize--;
            clone.setTextSize(textsize);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);


        return textsize;
    }

    /**
     * 选择颜色，高亮对应颜色的书本图标
     */
    public void selectColor(View view) {
        try {
            Button butt = (Button) view;
            // Tags "2" to "5" pick a colour. Any other tag, including "1", keeps orange.
            String color = "orange";
            String select = butt.getTag().toString();
            switch (select) {
                case "2":
                    color = "blue";
                    break;
                case "3":
                    color = "yellow";
                    break;
                case "4":
                    color = "green";
                    break;
                case "5":
                    color = "purple";
                    break;
            }

            // Slots 1 to 5 map to ids "qig801".."qig805" for the icons and "qtv831".."qtv835" for
            // the labels. For example, i = 1 gives "qig801" and "qtv831". The icon whose label tag
            // equals the colour gets that colour's book image. The others get the plain book
            // image.
            for (int i = 1; i <= 5; i++) {
                int iJId = getResources().getIdentifier("qig" + (800 + i), "id", this.getPackageName());
                int iTvId = getResources().getIdentifier("qtv" + (30 + 800 + i), "id", this.getPackageName());

                ImageView iJImageView = (ImageView) this.findViewById(iJId);
                TextView iTvTextView = (TextView) this.findViewById(iTvId);

                if (iTvTextView.getTag().toString().equals(color)) {
                    iJImageView.setImageResource(getResources().getIdentifier("book" + color, "mipmap", this.getPackageName()));
                } else {
                    iJImageView.setImageResource(getResources().getIdentifier("book", "mipmap", this.getPackageName()));
                }
            }

            // Recorded only after every icon was updated. On an exception the previous selection
            // stays.
            this.selected = color;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频播放
     *
     * @param v
     */
    public void playSoundsByIndex(View v) {
        // Ignored while either static flag is set. The flags are shared by every instance and are
        // volatile, so a change made on another thread is seen here.
        if (!WorkBasicsActivity.isSpeechWork && !WorkBasicsActivity.speeching) {
            //判断 点击的只能是选项 并且之前没播放的 时候 才能点 并且语音识别和 语音合成时不能点 eg： 选项ABCD
            try {
                // Any running audio is stopped first so two sounds never overlap.
                closeMyAudio();

                this.liaisonNumer = Integer.parseInt(((TextView) v).getTag().toString());
                int typeId = this.questions.getJSONObject(this.questionIndex).getJSONObject("questionType").getInt("id");

                if (typeId == 79 || typeId == 85 || typeId == 89 || typeId == 90) {
                    //点击时隐藏题目 显示答案
                    ScrollView ll = (ScrollView) this.findViewById(getResources().getIdentifier("qiv" + typeId + "ll", "id", "com.tt.education.pad"));

                    // Before switching, the previous button gets its resting look back: blue if it
                    // has a recording, plain if not. The tag on every option button is its index
                    // into the lists.
                    if (this.lastTextView != null) {
                        Integer index = Integer.parseInt(this.lastTextView.getTag().toString());
                        if (this.liaisonPlaySoundsSrc.get(index) == null || this.liaisonPlaySoundsSrc.get(index).trim().equals("")) {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        } else {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                    }
                    this.lastTextView = (TextView) v;

                    //隐藏图片和文本 显示正在读音
                    if (typeId != 0) {
                        ScrollView scr = (ScrollView) this.findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));

                        TextView title = (TextView) ll.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));

                        if (this.liaisontitles.get(this.liaisonNumer).indexOf("◎") == -1) {
                            title.setText(this.liaisontitles.get(this.liaisonNumer));
                        } else {
                            // Text between "◎" marks is shown red. The odd-numbered pieces are the
                            // marked ones: "a◎b◎c" becomes "a", red "b", "c". An unclosed mark
                            // colours everything after it.
                            String[] briefIntrTitle = this.liaisontitles.get(this.liaisonNumer).split("◎");

                            String html = "";
                            for (int q = 0; q < briefIntrTitle.length; q++) {
                                if (q % 2 == 1) {
                                    html += "<font color='#FF0000'>" + briefIntrTitle[q] + "</font>";
                                } else {
                                    html += briefIntrTitle[q];
                                }
                            }
                            title.setText(Html.fromHtml(html));
                        }

                        title.setTypeface(this.workmtypeface);
                        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                        title.setVisibility(View.VISIBLE);

                        LinearLayout chooseItemLl = (LinearLayout) ll.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad"));
                        chooseItemLl.setVisibility(View.GONE);

                        // 隐藏图片
                        this.lastImageView.setVisibility(View.GONE);
                        // 显示正在读音
                        ImageView curImgView = (ImageView) scr.findViewById(getResources().getIdentifier("chooseno" + this.lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                        curImgView.setVisibility(View.VISIBLE);
                        this.lastImageView = curImgView;
                    }

                    // 选中后背景变为选中颜色
                    v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);

                    try {

                        // With no recording for this option, `pcmPath` is cleared and the plain
                        // face is shown. Otherwise the replay button is shown and points at the
                        // recording. Failures here are caught on their own so that playback still
                        // starts.
                        if (this.liaisonPlaySoundsSrc.get(this.liaisonNumer) == null || this.liaisonPlaySoundsSrc.get(this.liaisonNumer).trim().equals("")) {
                            this.playMySoundsBtn.setImageResource(R.mipmap.smile1);
                            this.pcmPath = null;
                        } else {
                            this.playMySoundsBtn.setVisibility(View.VISIBLE);
                            this.pcmPath = this.liaisonPlaySoundsSrc.get(this.liaisonNumer);
                            this.playMySoundsBtn.setImageResource(R.mipmap.smile2);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 实现播放功能
                    this.soundsUrl = this.liaisonSoundsUrl.get(this.liaisonNumer);

                    playSound(this.soundsUrl);
                } else if (typeId == 99) {

                    if (this.lastTextView != null) {
                        Integer index = Integer.parseInt(this.lastTextView.getTag().toString());
                        if (this.mostTextAnswer.get(index) == null || this.mostTextAnswer.get(index).trim().equals("")) {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        } else {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                    }
                    this.lastTextView = (TextView) v;

                    ScrollView scr = (ScrollView) this.findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));

                    TextView title = (TextView) scr.findViewById(getResources().getIdentifier("qtv" + typeId, "id", "com.tt.education.pad"));
                    title.setText(this.mostTextTexts.get(this.liaisonNumer));
                    title.setTypeface(this.workmtypeface);


                    title.setVisibility(View.VISIBLE);

                    title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                    // Options are separated by "★". Six slots exist, so only the first six options
                    // are shown. `ansOpt` needs an entry for every slot that gets shown.
                    String[] chooseAnsArray = this.mostTextAnswerChoose.get(this.liaisonNumer).split("★");

                    //局部变量 便于循环里面小函数使用
                    final int finallyLength = chooseAnsArray.length;

                    // The red background below is set again on each pass. The result is the same
                    // after the loop.
                    for (int i = 0; i < 6; i++) {
                        if (i < chooseAnsArray.length) {
                            final String chooseAns = chooseAnsArray[i];

                            RelativeLayout chooseitem = (RelativeLayout) scr.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));

                            chooseitem.setVisibility(View.VISIBLE);
                            // An option already saved for this question starts highlighted orange,
                            // so going back to a question shows its earlier choice.
                            if (this.mostTextAnswer.get(this.liaisonNumer) != null && this.mostTextAnswer.get(this.liaisonNumer).equals(ansOpt[i])) {
                                chooseitem.setBackgroundResource(R.drawable.round_basics_work_orange);
                            } else {
                                chooseitem.setBackgroundResource(R.drawable.round_basics_work_grey);
                            }

                            chooseitem.setTag(ansOpt[i]);

                            TextView chooseAnswerInfo = (TextView) scr.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education.pad"));
                            chooseAnswerInfo.setText(chooseAns);
                            chooseAnswerInfo.setTextColor(Color.BLACK);
                            chooseAnswerInfo.setTypeface(this.workmtypeface);

                            TextView chooseAnswerPrefix = (TextView) scr.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education.pad"));
                            chooseAnswerPrefix.setTextColor(Color.BLACK);
                            chooseAnswerPrefix.setTypeface(this.workmtypeface);

                            chooseitem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the first `finallyLength` slots are reset, because the
                                    // hidden slots beyond the option count were never styled for
                                    // this question.
                                    for (int i = 0; i < finallyLength; i++) {
                                        int qtvChoooseId = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad");
                                        RelativeLayout qtvChooseItem = (RelativeLayout) scr.findViewById(qtvChoooseId);
                                        qtvChooseItem.setBackgroundResource(R.drawable.round_basics_work_grey);

                                        int qtvChoooseInfoId = getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education.pad");
                                        TextView chooseAnswerInfo = (TextView) scr.findViewById(qtvChoooseInfoId);
                                        chooseAnswerInfo.setTextColor(Color.BLACK);
                                        chooseAnswerInfo.setTypeface(workmtypeface);

                                        int qtvChoooseTagId = getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education.pad");
                                        TextView chooseAnswerPrefix = (TextView) scr.findViewById(qtvChoooseTagId);
                                        chooseAnswerPrefix.setTextColor(Color.BLACK);
                                        chooseAnswerPrefix.setTypeface(workmtypeface);
                                    }

                                    ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);

                                    // The answer is written at the value `liaisonNumer` has when
                                    // the option is tapped, not when the listener was built. It
                                    // stores the option's letter tag from `ansOpt`.
                                    mostTextAnswer.set(liaisonNumer, ((RelativeLayout) v).getTag().toString());
                                }
                            });

                        } else {
                            RelativeLayout chooseItem = (RelativeLayout) scr.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));
                            chooseItem.setVisibility(View.GONE);
                        }

                        // 选中后背景变为选中颜色
                        v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    }

                } else if (typeId == 107 || typeId == 106) {

                    if (this.lastTextView != null) {
                        Integer index = Integer.parseInt(this.lastTextView.getTag().toString());
                        if (this.mostTextAnswer.get(index) == null || this.mostTextAnswer.get(index).trim().equals("")) {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        } else {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                    }
                    this.lastTextView = (TextView) v;

                    if (typeId == 107) {
                        TextView qtv107 = (TextView) this.findViewById(getResources().getIdentifier("qtv107", "id", "com.tt.education.pad"));
                        qtv107.setText(this.mostTextTexts.get(this.liaisonNumer));

                        ScrollView scr = (ScrollView) this.findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));

                        // 隐藏上一个
                        this.lastImageView.setVisibility(View.GONE);
                        // 选中的当前
                        ImageView curImgView = (ImageView) scr.findViewById(getResources().getIdentifier("chooseno" + this.lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                        curImgView.setVisibility(View.VISIBLE);
                        this.lastImageView = curImgView;

                        this.true107.setImageResource(R.mipmap.rightunchoose);
                        this.false107.setImageResource(R.mipmap.wrongunchoose);

                        // "A" lights the true image and "B" the false one. Both are reset first,
                        // so any other or empty answer shows neither chosen.
                        if (this.mostTextAnswer.get(this.liaisonNumer) != null && !this.mostTextAnswer.get(this.liaisonNumer).trim().equals("")) {
                            if (this.mostTextAnswer.get(this.liaisonNumer).equals("A")) {
                                this.true107.setImageResource(R.mipmap.rightchoose);
                                this.false107.setImageResource(R.mipmap.wrongunchoose);
                            } else if (this.mostTextAnswer.get(this.liaisonNumer).equals("B")) {
                                this.true107.setImageResource(R.mipmap.rightunchoose);
                                this.false107.setImageResource(R.mipmap.wrongchoose);
                            }
                        }

                    } else if (typeId == 106) {
                        TextView qtv106 = (TextView) this.findViewById(getResources().getIdentifier("qtv106", "id", "com.tt.education.pad"));
                        qtv106.setText(this.mostTextTexts.get(this.liaisonNumer));

                        ScrollView scr = (ScrollView) this.findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));

                        // 隐藏上一个
                        this.lastImageView.setVisibility(View.GONE);
                        // 选中的当前
                        ImageView curImgView = (ImageView) scr.findViewById(getResources().getIdentifier("chooseno" + this.lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                        curImgView.setVisibility(View.VISIBLE);
                        this.lastImageView = curImgView;

                        this.true106.setImageResource(R.mipmap.rightunchoose);
                        this.false106.setImageResource(R.mipmap.wrongunchoose);

                        if (this.mostTextAnswer.get(this.liaisonNumer) != null && !this.mostTextAnswer.get(this.liaisonNumer).trim().equals("")) {
                            if (this.mostTextAnswer.get(this.liaisonNumer).equals("A")) {
                                this.true106.setImageResource(R.mipmap.rightchoose);
                                this.false106.setImageResource(R.mipmap.wrongunchoose);
                            } else if (this.mostTextAnswer.get(this.liaisonNumer).equals("B")) {
                                this.true106.setImageResource(R.mipmap.rightunchoose);
                                this.false106.setImageResource(R.mipmap.wrongchoose);
                            }
                        }
                    }

                    // 选中后背景变为选中颜色
                    v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears both drawing boards together.
     */
    public void clearPaintView(View v) {
        this.qpv29.clear();
        this.qpv47.clear();
    }
}
