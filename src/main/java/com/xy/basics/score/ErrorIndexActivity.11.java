package com.xy.basics.score;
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
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one question from questions at a time; each timuNN method fills the views for one question
 * type, reading the object at questionIndex. Every method catches all exceptions and only prints
 * them, so a bad question leaves its screen partly built instead of ending the activity.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {

    // 试题对象
    private JSONArray questions;
    // 当前题号
    private int questionIndex;

    ErrorIndexActivity activity = this;
    private List<TextView> paixuAnswerEditTextList = new ArrayList<>();

    private FlexboxLayout qll61;
    private LinearLayout qll61sanjiao;

    private FlexboxLayout qll62;
    private LinearLayout qll62sanjiao;

    private FlexboxLayout qll65;
    private LinearLayout qll65sanjiao;

    private FlexboxLayout qll66;

    private RelativeLayout qtv64lltrlt;

    private LinearLayout qll68;
    private LinearLayout oll68;

    private RelativeLayout qll69;

    private ImageView qiv60;
    private ImageView qiv62;
    private ImageView qiv63;
    private ImageView qiv64;
    private ImageView qiv65;

    private FlexboxLayout qtv61;
    private FlexboxLayout qtv62;
    private TextView qtv63;

    private FlexboxLayout qtv65;

    private ImageView qiv72;
    private LinearLayout qll71no1;
    private LinearLayout qll71no2;
    private FlexboxLayout qllqll71;
    private LinearLayout olld82;

    private ImageView qiv73;
    private ImageView qiv74;
    private ImageView qiv75;
    private ImageView qiv76;
    private ImageView qiv81;
    private RelativeLayout qll70;
    private LinearLayout oll71no1;
    private LinearLayout oll71no2;
    private FlexboxLayout qtv66;
    private FlexboxLayout qtv72;
    private FlexboxLayout qll72;
    private LinearLayout qll82;
    private LinearLayout oll82;

    private FlexboxLayout qtv84;
    private FlexboxLayout qll84;
    private FlexboxLayout qtv83;
    private FlexboxLayout qll83;
    private ImageView qiv85;
    private ImageView qiv86;
    private ImageView qiv87;
    private ImageView qiv83;
    private TextView qtv80;
    private TextView qtv81;
    private TextView qtv86;
    private TextView qtv91;
    private TextView qtv94;
    private ImageView qiv90;
    private RelativeLayout qtv88lltrlt;
    private ImageView qiv88;
    private ImageView qiv93;
    private ImageView true63;
    private ImageView false63;
    private ImageView true76;
    private ImageView false76;
    private ImageView true80;
    private ImageView false80;
    private List<TextView> dianxuanAnswerTextViewList;
    private RelativeLayout basics_view_last_66;
    private RelativeLayout basics_view_last_72;
    private RelativeLayout basics_view_last_77;
    private RelativeLayout basics_view_last_83;
    private RelativeLayout basics_view_last_84;
    private TextView clock95;
    private Integer clockTime60S;
    private TextView qtvll95;

    public void timu60() {
        try {
            // questionIndex must lie within questions; getJSONObject throws JSONException
            // otherwise, and the catch below then skips the whole question.
            JSONObject adjudgement3Answer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(adjudgement3Answer, qiv60);

            // These views are found by resource name at runtime in package com.xy.basics, so a
            // renamed or missing id in the layout is not caught at compile time and only fails
            // when this question is shown.
            RelativeLayout qtv60lltrlt = (RelativeLayout) findViewById(getResources().getIdentifier("qtv60lltrlt", "id", "com.xy.basics"));
            TextView qtvTopTitle = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.xy.basics"));

            final String adjudgement3WordTitle = adjudgement3Answer.getString("wordTitle");
            // A title with no ':' at all is plain text: it goes into the top title and all six
            // dialogue rows (qtvlltduino0 to qtvlltduino5) are hidden. Any ':' switches to
            // dialogue mode, so a plain sentence that happens to contain a colon is also laid out
            // as dialogue.
            if (adjudgement3WordTitle.indexOf(':') == -1) {
                qtvTitleAdd(adjudgement3WordTitle, qtvTopTitle);
                for (int i = 0; i < 6; i++) {
                    LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt
                            .findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.xy.basics"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            } else {
                // 对话形式：每行为“说话人:内容”
                qtvTopTitle.setVisibility(View.GONE);
                String[] adjudgement3WordTitles = adjudgement3WordTitle.split("\n");
                int maxWidth = 0;
                for (int j = 0; j < adjudgement3WordTitles.length; j++) {
                    String[] adjudgement3WordTitlesChildren;
                    if (adjudgement3WordTitle.contains(": ")) {
                        adjudgement3WordTitlesChildren = adjudgement3WordTitles[j].split(": ");
                    } else {
                        adjudgement3WordTitlesChildren = adjudgement3WordTitles[j].split(":");
                    }
                    TextView qtv92duitext = new TextView(ErrorIndexActivity.this);
                    qtv92duitext.setTypeface(workmtypeface);
                    qtv92duitext.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
                            dip2px(activity, 5));
                    qtv92duitext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtv92duitext.setText(adjudgement3WordTitlesChildren[0] + ":");
                    qtv92duitext.measure(0, 0); // must call measure!
                    int width1 = qtv92duitext.getMeasuredWidth();
                    if (width1 > maxWidth) {
                        maxWidth = width1;
                    }
                }
                TextView qtv92duitext = new TextView(ErrorIndexActivity.this);
                qtv92duitext.setTypeface(workmtypeface);
                qtv92duitext.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
                        dip2px(activity, 5));
                qtv92duitext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtv92duitext.setText("Teacher:");
                qtv92duitext.measure(0, 0); // must call measure!
                int width1 = qtv92duitext.getMeasuredWidth();

                // The layout holds exactly six dialogue rows. Lines after the sixth are not shown,
                // and rows after the last line are hidden, so a two-line dialogue shows rows 0 and
                // 1 and hides rows 2 to 5.
                for (int k = 0; k < 6; k++) {
                    if (k < adjudgement3WordTitles.length) {
                        String[] adjudgement3WordTitlesChildren;
                        // The separator is chosen once for the whole title, not per line. For "A:
                        // Hi\nB:Bye" the title contains ": ", so the second line does not split
                        // and "B:Bye" is shown whole as the text.
                        if (adjudgement3WordTitle.contains(": ")) {
                            adjudgement3WordTitlesChildren = adjudgement3WordTitles[k].split(": ");
                        } else {
                            adjudgement3WordTitlesChildren = adjudgement3WordTitles[k].split(":");
                        }
                        LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt
                                .findViewById(getResources().getIdentifier("qtvlltduino" + k, "id", "com.xy.basics"));
                        qtvlltduino.setVisibility(View.VISIBLE);
                        ImageView qtvduiren = (ImageView) qtv60lltrlt
                                .findViewById(getResources().getIdentifier("qtvduiren" + k, "id", "com.xy.basics"));
                        // Only a line that split into at least two pieces sets the speaker icon, a
                        // mipmap looked up by the name ImageTalkFilterUtil.get returns for the
                        // speaker text. Otherwise the icon view keeps whatever image it already
                        // had.
                        if (adjudgement3WordTitlesChildren.length > 1) {
                            qtvduiren.setImageResource(getResources().getIdentifier(
                                    ImageTalkFilterUtil.get(adjudgement3WordTitlesChildren[0]), "mipmap", "com.xy.basics"));

                        }
                        TextView qtvduisay = (TextView) qtv60lltrlt
                                .findViewById(getResources().getIdentifier("qtvduisay" + k, "id", "com.xy.basics"));
                        qtvduisay.setTypeface(workmtypeface);
                        qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // Only pieces 0 and 1 are used, so "A: Note: x" split on ": " gives ["A",
                        // "Note", "x"] and shows only "Note".
                        if (adjudgement3WordTitlesChildren.length > 1) {
                            qtvduisay.setText(adjudgement3WordTitlesChildren[1]);
                        } else {
                            qtvduisay.setText(adjudgement3WordTitlesChildren[0]);
                        }
                        qtvduisay.setTextColor(Color.BLACK);
                    } else {
                        LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt
                                .findViewById(getResources().getIdentifier("qtvlltduino" + k, "id", "com.xy.basics"));
                        qtvlltduino.setVisibility(View.GONE);
                    }
                }
            }
            wenziChooseAddViewFunctiontimu(adjudgement3Answer);// 处理选择题答案
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu61() {
        try {
            // The list is meant to hold the answer boxes of the current question only. It is
            // emptied before the options are built so entries from the previous question are not
            // carried over.
            dianxuanAnswerTextViewList.clear();
            JSONObject elseAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            // isNull is true both when the key is missing and when it holds JSON null; in either
            // case the audio address is left as it was, while the play button is refreshed
            // regardless.
            if (!elseAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            // Options come as one string separated by "☆": "cat☆dog☆pig" gives three options, and
            // an empty string gives a single empty option.
            dianxuanAddViewFunctiontimu(elseAnswer, elseAnswer.getString("wordTitle"),
                    elseAnswer.getString("options").split("☆"), qtv61, qll61, qll61sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu62() {
        try {
            dianxuanAnswerTextViewList.clear();

            JSONObject chaotuxuanAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(chaotuxuanAnswer, qiv62);
            dianxuanAddViewFunctiontimu(chaotuxuanAnswer, chaotuxuanAnswer.getString("wordTitle"),
                    chaotuxuanAnswer.getString("options").split("☆"), qtv62, qll62, qll62sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu63() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qtvTitleAdd(questionAnswer.getString("wordTitle"), qtv63);
            qtv63.getLineCount();
            qivImageAddView(questionAnswer, qiv63);
            panduanAddView(true63, false63);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu64() {
        try {
            JSONObject readingAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!readingAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(readingAnswer, qiv64);// 图片标题
            duihuaAddViewFunction(readingAnswer.getString("wordTitle"), qtv64lltrlt);// 文字
            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu65() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject recordingAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!recordingAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(recordingAnswer, qiv65);// 图片
            dianxuanAddViewFunctiontimu(recordingAnswer, recordingAnswer.getString("wordTitle"),
                    recordingAnswer.getString("options").split("☆"), qtv65, qll65, qll65sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu66() {
        try {
            // Must run before chongzudanciAddView so the eraser below clears only this question's
            // boxes.
            dianxuanAnswerTextViewList.clear();

            JSONObject fillWordAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读题目
            updatePlayView();// 朗读按钮
            if (!fillWordAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(fillWordAnswer, qtv66, qll66);
            // 添加橡皮选项
            RelativeLayout.LayoutParams rubberRLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rubberRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Margins are given in dp and converted to pixels: 210dp below the top and 30dp in
            // from the right edge of basics_view_last_66.
            rubberRLP.setMargins(0, dip2px(activity, 210), dip2px(activity, 30), 0);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);// 背景为透明
            rubber.setLayoutParams(rubberRLP);
            rubber.setImageResource(R.mipmap.rubber);
            basics_view_last_66.addView(rubber);
            // The list is read when the eraser is clicked, not when it is created, so it clears
            // whatever boxes the list holds at that moment.
            rubber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView rubberTextView : dianxuanAnswerTextViewList) {
                        // Both the shown text and the basics_266_answertag2 tag are reset, so the
                        // visible word and the stored answer stay in step.
                        rubberTextView.setText("");
                        rubberTextView.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu67() {
        try {
            JSONObject compositionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读题目
            updatePlayView();// 朗读按钮
            if (!compositionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(compositionAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu68() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读题目
            updatePlayView();// 朗读按钮
            if (!questionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            addWordOption(qll68, oll68, questionAnswer.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu69() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // Views from the previous question are removed first so pinxieAddView does not add to
            // them.
            qll69.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            updatePlayView();// 朗读按钮
            if (!questionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(questionAnswer, qll69);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void timu70() {
        try {
            JSONObject tuxuanAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!tuxuanAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            imageChooseShuAddView(tuxuanAnswer, qll70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu71() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            paixuAnswerEditTextList.clear();
            // The container and the edit-box list are emptied before rebuilding, so boxes from the
            // previous question are not kept.
            qllqll71.removeAllViews();
            updatePlayView();// 朗读按钮
            if (!dragAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();
            // The "☆"-separated words feed both the word options and the edit boxes, so both get
            // one entry per word; "I☆like☆cats" gives three of each.
            final String[] wordTitle = dragAnswer.getString("wordTitle").split("☆");
            final String[] optionsStrings = dragAnswer.getString("wordAnswer").split("☆");
            addWordOptionQuestionType71(qll71no1, oll71no1, qll71no2, oll71no2, wordTitle);
            paixuEditAddView(wordTitle, qllqll71, dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu72() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(dragAnswer, qiv72);// 图片
            chongzudanciAddView(dragAnswer, qtv72, qll72);
            // 添加橡皮选项
            RelativeLayout.LayoutParams rubberRLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rubberRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Here the eraser is vertically centred on the right edge rather than placed with
            // fixed margins.
            rubberRLP.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);// 背景为透明
            rubber.setLayoutParams(rubberRLP);
            rubber.setImageResource(R.mipmap.rubber);
            basics_view_last_72.addView(rubber);
            rubber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView rubberTextView : dianxuanAnswerTextViewList) {
                        rubberTextView.setText("");
                        rubberTextView.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu73() {
        try {
            JSONObject readWriteAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 图片
            qivImageAddView(readWriteAnswer, qiv73);
            wenziChooseAddViewFunctiontimu(readWriteAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu74() {
        try {
            JSONObject lcGiveTheTopicAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 图片
            qivImageAddView(lcGiveTheTopicAnswer, qiv74);
            updatePlayView();// 朗读按钮
            if (!lcGiveTheTopicAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(lcGiveTheTopicAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu75() {
        try {
            JSONObject lcReHearKeyboardInputAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(lcReHearKeyboardInputAnswer, qiv75);
            updatePlayView();// 朗读按钮
            if (!lcReHearKeyboardInputAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            // 跟读按钮
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu76() {
        try {
            JSONObject adjudgement8RecordingPinganAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!adjudgement8RecordingPinganAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }

            // 图片
            qivImageAddView(adjudgement8RecordingPinganAnswer, qiv76);
            panduanAddView(true76, false76);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu77() {
        try {
            JSONObject lineAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            lianxianAddView(lineAnswer, basics_view_last_77, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu79() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            genduAllView89AddView(dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu80() {
        try {
            JSONObject adjudgement8PinganAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!adjudgement8PinganAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }

            qtvTitleAdd(adjudgement8PinganAnswer.getString("wordTitle"), qtv80);
            panduanAddView(true80, false80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu81() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!questionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(questionAnswer, qiv81);

            qtvTitleAdd(questionAnswer.getString("wordTitle"), qtv81);

            wenziChooseAddViewFunctiontimu(questionAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu82() {
        try {
            JSONObject cSaveDataAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!cSaveDataAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            // Options are split on "☆" in the same way as for the other option questions.
            String[] adjudgement8WordAnswers = cSaveDataAnswer.getString("options").split("☆");

            addWordOptionQuestionType53(qll82, oll82, olld82, adjudgement8WordAnswers);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu83() {
        try {
            // Emptied before chongzujuziAddView so the eraser below only touches this question's
            // boxes.
            dianxuanAnswerTextViewList.clear();// 填充词语置空
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(dragAnswer, qiv83);// 图片
            chongzujuziAddView(dragAnswer, qtv83, qll83);
            // 添加橡皮选项
            RelativeLayout.LayoutParams rubberRLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rubberRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rubberRLP.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);// 背景为透明
            rubber.setLayoutParams(rubberRLP);
            rubber.setImageResource(R.mipmap.rubber);
            basics_view_last_83.addView(rubber);
            rubber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView rubberTextView : dianxuanAnswerTextViewList) {
                        rubberTextView.setText("");
                        rubberTextView.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu84() {
        try {
            // Emptied before chongzujuziAddView so the eraser below only touches this question's
            // boxes.
            dianxuanAnswerTextViewList.clear();
            JSONObject shangXieAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!shangXieAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            String[] shangxieWords = shangXieAnswer.getString("wordTitle").split("☆");
            chongzujuziAddView(shangXieAnswer, qtv84, qll84);
            // 添加橡皮选项
            RelativeLayout.LayoutParams rubberRLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rubberRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rubberRLP.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);// 背景为透明
            rubber.setLayoutParams(rubberRLP);
            rubber.setImageResource(R.mipmap.rubber);
            basics_view_last_84.addView(rubber);
            rubber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView rubberTextView : dianxuanAnswerTextViewList) {
                        rubberTextView.setText("");
                        rubberTextView.setTag(R.ViewId.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void timu85() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(dragAnswer, qiv85);// 图片
            genduAllView89AddView(dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu86() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(questionAnswer, qiv86);

            qtvTitleAdd(questionAnswer.getString("wordTitle"), qtv86);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu87() {
        try {
            JSONObject readingAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(readingAnswer, qiv87);// 图片
            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu88() {
        try {
            JSONObject readingAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!readingAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(readingAnswer, qiv88);// 图片标题
            duihuaAddViewFunction(readingAnswer.getString("wordTitle"), qtv88lltrlt);// 文字
            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu89() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);
            genduAllView89AddView(dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu90() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(dragAnswer, qiv90);// 图片
            genduAllView89AddView(dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu91() {
        try {
            JSONObject repeatAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qtvTitleAdd(repeatAnswer.getString("wordTitle"), qtv91);
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!repeatAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu92() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!questionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu93() {
        try {
            JSONObject aiAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(aiAnswer, qiv93);
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!aiAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu94() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);
            qtvTitleAdd(questionAnswer.getString("wordTitle"), qtv94);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 朗读课文，计时 60 秒
     */
    public void timu95() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);// 获取当前试题
            // The counter and its label both start at 60 so the countdown begins from the value
            // that is shown.
            clockTime60S = 60;
            clock95.setText("60");
            updatePlayView();// 朗读按钮
            if (!jsonObject.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            // A missing or null "wordTitle" blanks and hides the text view, so text from an
            // earlier question is not left on screen.
            if (jsonObject != null && !jsonObject.isNull("wordTitle")) {
                qtvll95.setText(jsonObject.getString("wordTitle"));
                qtvll95.setTextColor(Color.BLACK);
                qtvll95.setTypeface(workmtypeface);
                qtvll95.setVisibility(View.VISIBLE);
            } else {
                qtvll95.setText("");
                qtvll95.setVisibility(View.GONE);
            }

            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
