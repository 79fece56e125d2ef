package com.xy.basics.score;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.GestureViewListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each timu method fills the views for one question layout from questions[questionIndex]. Any
 * exception is printed and swallowed, so a malformed question leaves its views only partly set.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {
    ErrorIndexActivity activity = ErrorIndexActivity.this;
    private TextView qtv49, qtv50;

    private LinearLayout qll48, oll48;

    private PaintView qpv47;
    private ImageView qiv471, qiv472, qiv48, qiv49, qiv50;
    private ImageButton playMySoundsBtn, playTrueSounds, analysisBtn;

    private String soundsUrl, selected;

    private int questionIndex;
    private int screenWidth;


    private JSONArray questions;
    private List<TextView> dianxuanAnswerTextViewList;
    private String[] ansOpt;


    /**
     * Splits wordTitle into one bitmap per character. The characters are then grouped by whether
     * their position appears in wordAnswer, and each group goes to its own image view.
     */
    public void timu47() {
        try {

            JSONObject question = questions.getJSONObject(questionIndex);
            qpv47.clear();
            String wordTitle = question.getString("wordTitle");

            // JSONObject.get throws when the key is absent, so a question without soundTitle jumps
            // to the catch and nothing below runs.
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            //设置笔画
            if (wordTitle.length() <= 4) {
                // Titles of up to four characters keep the full stroke width of 30.
                qpv47.lineWidth = 30;
            } else {
                // The stroke narrows by 3 for each character beyond four. A 6-character title
                // gives 30 - 3 * 2 = 24.
                qpv47.lineWidth = 30 - (3 * (wordTitle.length() - 4));
            }
            //设置字大小和画布高度
            float inc = getMaxtTextsize(wordTitle, screenWidth);
            float rate = 0.72962964f;
            // Caps the text size at about 73% of the screen width. On a 1080 px screen the cap is
            // 788.
            if (inc / screenWidth > rate) {
                inc = screenWidth * rate;
            }
            String[] optionsTxt = null;
            optionsTxt = question.getString("wordAnswer").split("☆");

            List<String> setdizis = Arrays.asList(optionsTxt);


            // bs gets exactly one bitmap per character, in title order. The indices in ints1 and
            // ints2 rely on that order.
            List<Bitmap> bs = new ArrayList<Bitmap>();
            List<Integer> ints1 = new ArrayList<Integer>();
            List<Integer> ints2 = new ArrayList<Integer>();


            // Every character bitmap takes the height of qiv471, and both image views are filled
            // at that height.
            int cheight = qiv471.getLayoutParams().height;
            int headTextlength = 0;
            TextView tv1;
            // This first pass only adds up the measured widths of all characters. The second loop
            // needs that total before it can size any bitmap, so the two loops cannot be merged.
            for (int i = 0; i < wordTitle.length(); i++) {
                String headText = String.valueOf(wordTitle.charAt(i));
                tv1 = new TextView(activity);
                tv1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                tv1.setTypeface(mtypeface);
                tv1.setSingleLine();
                tv1.setTextSize(inc);
                tv1.setText(headText);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv1.measure(w, h);
                headTextlength += tv1.getMeasuredWidth();

            }

            for (int i = 0; i < wordTitle.length(); i++) {
                String headText = String.valueOf(wordTitle.charAt(i));
                tv1 = new TextView(activity);
                tv1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                tv1.setTypeface(mtypeface);
                tv1.setSingleLine();
                tv1.setTextSize(inc);
                tv1.setText(headText);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv1.measure(w, h);
                int width = tv1.getMeasuredWidth();
                // Scales each character's share of the measured title width to the full screen
                // width. For example, widths 100, 50 and 50 (total 200) on a 1080 px screen give
                // bitmaps 540, 270 and 270 px wide. Integer division truncates, so the widths
                // never add up to more than screenWidth.
                int newwidth = screenWidth * width / headTextlength;
                Bitmap mb = Bitmap.createBitmap(newwidth, cheight, Bitmap.Config.ARGB_8888);
                Canvas cvs = new Canvas(mb);
                Paint paint1 = new Paint();
                paint1.setTextSize(inc);
                paint1.setTypeface(mtypeface);
                // wordAnswer holds 1-based character positions. A character whose position is
                // listed goes to ints2, every other character goes to ints1. Both lists store
                // 0-based indices into bs.
                if (setdizis.indexOf(String.valueOf(i + 1)) == -1) {
                    bs.add(mb);
                    ints1.add(i);
                    paint1.setColor(Color.BLACK);
                } else {
                    bs.add(mb);
                    ints2.add(i);
                    paint1.setColor(Color.BLACK);
                }
                // Draws at x = 0 with the baseline at five sixths of the text size. For example,
                // inc = 60 puts the baseline at 50 px.
                cvs.drawText(headText, 0, 5 * inc / 6, paint1);
            }


            qiv471.setImageBitmap(connectImage(bs, ints1, screenWidth, qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bs, ints2, screenWidth, qiv471.getLayoutParams().height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the optional photo, then passes the ☆-separated options to addWordOption.
     */
    public void timu48() {
        try {

            JSONObject question = questions.getJSONObject(questionIndex);

            if (question.get("photoTitle") != null) {
                String photoTitle = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoTitle, qiv48, options, null);
            }

            addWordOption(qll48, oll48, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the sound, shows the photo and title, and shows both play buttons while hiding the
     * analysis button.
     */
    public void timu49() {
        try {

            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv49, options, null);
            }

            qtv49.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            // Titles of up to ten characters are centred at the larger size. Longer titles are
            // start-aligned at the smaller size.
            if (wordTitle.length() <= 10){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity,28f));
            }else{
                if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity,14f));
                }else{
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity,14f));
                }
            }
            qtv49.setText(wordTitle);
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same title layout as timu49, but no sound is started here.
     */
    public void timu50() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv50, options, null);
            }


            qtv50.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if (wordTitle.length() <= 10){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity,28f));
            }else{
                if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity,14f));
                }else{
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity,14f));
                }
            }
            qtv50.setText(wordTitle);
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points the shared playback fields at the views whose names end with the current question
     * type id, such as qib, seek and seektime followed by the id.
     */
    public void updatePlayView() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            int id = question.getJSONObject("questionType").getInt("id");
            // getIdentifier returns 0 when no view of that name exists. The lookup then yields
            // null and the listener call below ends in the catch.
            nowPlayqib = (ImageView) findViewById(getResources().getIdentifier("qib" + id, "id", "com.xy.basics"));
            nowPlaySeekBar = (SeekBar) findViewById(getResources().getIdentifier("seek" + id, "id", "com.xy.basics"));
            nowPlaySeekBarTime = (TextView) findViewById(getResources().getIdentifier("seektime" + id, "id", "com.xy.basics"));
            nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the user cannot drag the seek bar.
                    // Only code moves its progress.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fixed option slots qtv_0 to qtv_5 inside the scroll view named after the question
     * type id.
     */
    public void wenziChooseAddViewFunctiontimu(JSONObject question) {
        try {
            String[] tempOptions = question.getString("options").split("☆");
            int id = question.getJSONObject("questionType").getInt("id");

            ScrollView scr = (ScrollView) findViewById(getResources().getIdentifier("qtv" + id + "scr", "id", "com.xy.basics"));

            String[] optionsTxt = null;
            // For types 113 and 114 the slots show the wordTitle segments, and no click listener
            // is attached, so they are display only.
            if (id == 113 || id == 114) {
                optionsTxt = question.getString("wordTitle").split("☆");
            } else {
                optionsTxt = tempOptions;
            }


            int finallyLength = optionsTxt.length;
            // The layout has six slots. Options beyond the sixth are not shown, and slots without
            // an option are hidden.
            for (int l = 0; l < 6; l++) {
                if (l < optionsTxt.length) {
                    String txt = optionsTxt[l];
                    RelativeLayout rll = (RelativeLayout) scr.findViewById(getResources().getIdentifier("qtv_" + l, "id", "com.xy.basics"));
                    rll.setVisibility(View.VISIBLE);
                    rll.setBackgroundResource(R.drawable.round_basics_work_grey);
                    // The slot tag comes from ansOpt by position, so ansOpt needs an entry for
                    // every shown slot. A clicked slot reports this tag, not its text.
                    rll.setTag(ansOpt[l]);
                    TextView qtv = (TextView) scr.findViewById(getResources().getIdentifier("qtv_" + l + "_info", "id", "com.xy.basics"));
                    qtv.setText(txt);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTypeface(workmtypeface);
                    TextView qtvtag = (TextView) scr.findViewById(getResources().getIdentifier("qtv_" + l + "_tag", "id", "com.xy.basics"));
                    qtvtag.setTextColor(Color.BLACK);
                    qtvtag.setTypeface(workmtypeface);
                    if (id == 113 || id == 114) {
                    } else {
                        rll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets every option slot to grey before marking the clicked one.
                                // This relies on a qtv_j slot existing for every option.
                                for (int j = 0; j < finallyLength; j++) {
                                    int vid = getResources().getIdentifier("qtv_" + j, "id", "com.xy.basics");
                                    RelativeLayout qtval = (RelativeLayout) scr.findViewById(vid);
                                    qtval.setBackgroundResource(R.drawable.round_basics_work_grey);

                                    int vidi = getResources().getIdentifier("qtv_" + j + "_info", "id", "com.xy.basics");
                                    TextView qtvsa = (TextView) scr.findViewById(vidi);

                                    qtvsa.setTextColor(Color.BLACK);
                                    qtvsa.setTypeface(workmtypeface);

                                    int vida = getResources().getIdentifier("qtv_" + j + "_tag", "id", "com.xy.basics");
                                    TextView qtvsaa = (TextView) scr.findViewById(vida);
                                    qtvsaa.setTextColor(Color.BLACK);
                                    qtvsaa.setTypeface(workmtypeface);
                                }
                                RelativeLayout qtv = (RelativeLayout) v;
                                qtv.setBackgroundResource(R.drawable.round_basics_work_orange);
                                // selected holds the tag of the last slot tapped. Tapping another
                                // slot replaces it.
                                selected = v.getTag().toString();
                            }
                        });
                    }
                } else {
                    int vid = getResources().getIdentifier("qtv_" + l, "id", "com.xy.basics");
                    RelativeLayout qtval = (RelativeLayout) scr.findViewById(vid);
                    qtval.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Titles of up to ten characters are centred at 20 dip. Longer titles are start-aligned at 18
     * dip.
     */
    public void qtvTitleAdd(String title, TextView qtv) {
        if (title.length()<=10){
            qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        }else {
            if (title.length() > lengthWithoutPunctuation(title)) {
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            } else {
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            }
        }
        qtv.setTypeface(workmtypeface);
        qtv.setText(title);
        qtv.setTextColor(Color.BLACK);
        qtv.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fill-in row in qtv and a row of tappable chips in qll from the ☆-separated
     * wordTitle segments.
     */
    public void chongzudanciAddView(JSONObject question, final FlexboxLayout qtv, final FlexboxLayout qll) {
        try {
            int max = 0;

            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");

            qtv.removeAllViews();
            qll.removeAllViews();

            // String.split drops trailing empty segments, so "a☆b☆" gives two segments. An empty
            // title gives one empty segment.
            String[] letters = wordTitle.split("☆");
            for (String v : letters) {
                TextView tv = new TextView(ErrorIndexActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                tv.setText(v);
                // Measuring with spec 0 (UNSPECIFIED) gives each segment's natural width, padding
                // included. The widest one sets the width of every blank.
                tv.measure(0, 0);
                int zwidth = tv.getMeasuredWidth();
                //将字母width赋值给字母宽度
                if (zwidth > max) {
                    max = zwidth;
                }
            }

            int count = 0;
            for (String v : letters) {
                // This is a substring test against the whole wordAnswer, so a segment counts as an
                // answer if it occurs anywhere inside it. Matching segments become a blank plus a
                // chip; others are shown as fixed text.
                if (wordAnswer.indexOf(v) != -1) {

                    TextView tv = new TextView(ErrorIndexActivity.this);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                    tv.setText("");
                    tv.setWidth((int) Math.ceil(max));
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.BLACK);
                    tv.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TextView) v).setText("");
                        }
                    });
                    // Blanks are numbered from qtv266no0 in display order, matching their order in
                    // dianxuanAnswerTextViewList.
                    tv.setTag(R.id.basics_266_answertag1, "qtv266no" + count);
                    tv.setTypeface(workmtypeface);
                    dianxuanAnswerTextViewList.add(tv);
                    count++;
                    qtv.addView(tv);

                    TextView tv2 = new TextView(activity);
                    tv2.setTypeface(workmtypeface);
                    tv2.setLines(1);
                    tv2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    tv2.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
                    tv2.setText(v);
                    tv2.setTextColor(Color.BLACK);
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv2.setTag(v);
                    tv2.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewGroup qllVG = (ViewGroup) v.getParent();

                            // Walks the blanks in display order and fills the first empty one with
                            // the chip's text. It stores the chip tag under answertag2 and stops.
                            // Only blanks tagged qtv266no0 to qtv266no9 can ever be filled.
                            for (int i = 0; i < qtv.getChildCount(); i++) {
                                TextView tempTV = (TextView) qtv.getChildAt(i);
                                if (tempTV.getTag(R.id.basics_266_answertag1) != null && (tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no0") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                        || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                        || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                        || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                        || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                                ) {
                                    // Text that is only whitespace also counts as empty.
                                    if (tempTV.getText() == null || tempTV.getText().equals("") || tempTV.getText().toString().trim().equals("")) {

                                        TextView tv = (TextView) v;
                                        tempTV.setText(tv.getText());
                                        tempTV.setTag(R.id.basics_266_answertag2, tv.getTag());
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    qll.addView(tv2);
                } else {
                    TextView tv = new TextView(ErrorIndexActivity.this);
                    tv.setTypeface(workmtypeface);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv.setText(v);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.BLACK);
                    qtv.addView(tv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like chongzudanciAddView, but every segment becomes a blank. Any punctuation split off the
     * segment stays as fixed text beside the blank.
     */
    public void chongzujuziAddView(JSONObject question, final FlexboxLayout qtv, final FlexboxLayout qll) {
        try {
            int max = 0;

            String wordTitle = question.getString("wordTitle");
            String[] letters = wordTitle.split("☆");
            // The blank width is measured on the whole segment, punctuation included, so every
            // blank is at least as wide as any chip text.
            for (String v : letters) {
                TextView tv = new TextView(ErrorIndexActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText(v);
                tv.measure(0, 0);
                int zwidth = tv.getMeasuredWidth();
                //将字母width赋值给字母宽度
                if (zwidth > max) {
                    max = zwidth;
                }
            }

            qtv.removeAllViews();
            qll.removeAllViews();

            int count = 0;
            for (int k = 0; k < letters.length; k++) {
                StringPunctuationModel sp = StringPunctuationUtil.checkStringHavingPunctuationUtil(letters[k]);
                // The chip shows and is tagged with only the middle part of the segment, without
                // the punctuation around it.
                String middleStrrr = sp.getMiddleString();


                TextView tv2 = new TextView(activity);
                tv2.setTypeface(workmtypeface);
                tv2.setLines(1);
                tv2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv2.setPadding(dip2px(activity, 12), 0, dip2px(activity, 12), 0);
                tv2.setText(middleStrrr);
                tv2.setTextColor(Color.BLACK);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv2.setTag(middleStrrr);
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup qllVG = (ViewGroup) v.getParent();

                        // Fills the first empty blank among qtv266no0 to qtv266no9 with the chip
                        // text and stores the chip tag under answertag2.
                        for (int i = 0; i < qtv.getChildCount(); i++) {
                            TextView tempTV = (TextView) qtv.getChildAt(i);
                            if (tempTV.getTag(R.id.basics_266_answertag1) != null && (tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no0") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                    || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                    || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                    || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                    || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                            ) {
                                if (tempTV.getText() == null || tempTV.getText().equals("") || tempTV.getText().toString().trim().equals("")) {

                                    TextView tv = (TextView) v;
                                    tempTV.setText(tv.getText());
                                    tempTV.setTag(R.id.basics_266_answertag2, tv.getTag());
                                    break;
                                }
                            }
                        }
                    }
                });
                qll.addView(tv2);
                // Status 1 or 3 puts the left punctuation as fixed text before the blank.
                if (sp.getStatus() == 1 || sp.getStatus() == 3) {

                    TextView tv4 = new TextView(ErrorIndexActivity.this);
                    tv2.setTypeface(workmtypeface);
                    tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv4.setText(sp.getLeftPunctuationStr());
                    tv4.setGravity(Gravity.CENTER);
                    tv4.setTextColor(Color.BLACK);
                    qtv.addView(tv4);
                }

                TextView tv = new TextView(ErrorIndexActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv2.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                tv.setText("");
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.BLACK);
                tv.setWidth((int) Math.ceil(max));
                tv.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) v).setText("");
                    }
                });
                tv.setTag(R.id.basics_266_answertag1, "qtv266no" + count);
                dianxuanAnswerTextViewList.add(tv);
                count++;
                qtv.addView(tv);

                // Status 2 or 3 puts the right punctuation as fixed text after the blank.
                if (sp.getStatus() == 2 || sp.getStatus() == 3) {

                    TextView tv3 = new TextView(ErrorIndexActivity.this);
                    tv3.setTypeface(workmtypeface);
                    tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv3.setText(sp.getRightPunctuationStr());
                    tv3.setGravity(Gravity.CENTER);
                    tv3.setTextColor(Color.BLACK);
                    qtv.addView(tv3);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
