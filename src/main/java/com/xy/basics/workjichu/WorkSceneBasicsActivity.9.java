package com.xy.basics.workjichu;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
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
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.BitmapCompare;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Screen that shows and grades one question at a time from questions at questionIndex. Each
 * grading method writes the learner's "answer" and/or "star" back onto that question object and
 * appends it to errorQuestions when the answer counts as wrong. Exceptions are printed and
 * swallowed, so a malformed question simply ends grading early.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private PaintView qpv29;
    private PaintView qpv47;
    private TextView qtv4;
    private ImageView qiv472;
    private LinearLayout qll24;
    private RelativeLayout qll25;
    private LinearLayout qll31;
    private RelativeLayout qll33;
    private RelativeLayout qll34;
    private RelativeLayout qll38;
    private RelativeLayout qll40;
    private LinearLayout qll43;
    private RelativeLayout qll130;
    private FlexboxLayout qll135;
    private CommonVideoView videoView;
    private WorkSceneBasicsActivity activity;
    private List<TextView> paixuAnswerEditTextList;
    private int questionIndex;
    private JSONArray questions;
    private JSONArray errorQuestions;
    private int continuousCorrect;
    private String selected;
    private String soundsUrl;
    private List<TextView> dianxuanAnswerTextViewList;
    private String[] ansOpt;

    /**
     * Grades a fill-in ordering question. The questionType id picks the answer container: 31, 38,
     * 40 or 43 map to their layouts, and any other id uses qll24. Only EditTexts sitting directly
     * inside a RelativeLayout child are read.
     */
    private void paixu() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int typeId = question.getJSONObject("questionType").getInt("id");
            ViewGroup answerLayout = qll24;
            if (typeId == 31) {
                answerLayout = qll31;
            } else if (typeId == 38) {
                answerLayout = qll38;
            } else if (typeId == 40) {
                answerLayout = qll40;
            } else if (typeId == 43) {
                answerLayout = qll43;
            }

            String answer = "";
            for (int i = 0; i < answerLayout.getChildCount(); i++) {
                if (answerLayout.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout relativeLayout = (RelativeLayout) answerLayout.getChildAt(i);
                    for (int k = 0; k < relativeLayout.getChildCount(); k++) {
                        if (relativeLayout.getChildAt(k) instanceof EditText) {
                            EditText e = (EditText) relativeLayout.getChildAt(k);
                            String v = e.getText().toString();
                            answer += v;
                            // Each EditText's tag holds its expected text, so the cell is colored
                            // red or green on its own, apart from the whole-answer check below.
                            if (!v.equals(e.getTag().toString())) {
                                e.setTextColor(0xffff0000);
                                // The "X" is set after the text has been appended to answer, so
                                // the stored answer keeps the empty cell as "".
                                if (e.getText().toString().equals("")) {
                                    e.setText("X");
                                }
                            } else {
                                e.setTextColor(0xff00ff00);
                            }
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer);

            String wordAnswer = question.getString("wordAnswer");
            // The expected answer has its ☆ separators removed before the comparison, for example
            // "c☆a☆t" becomes "cat". The comparison is case-sensitive.
            if (wordAnswer.replace("☆", "").equals(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // Only a correct answer sets star here, so a wrong answer relies on the question
            // already carrying a "star" value. If the key is missing, getInt throws and no
            // animation plays.
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                // The failure animation starts 500 ms after the cells have been colored. The
                // success animation starts at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pinxie() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int typeId = question.getJSONObject("questionType").getInt("id");
            RelativeLayout answerLayout = qll25;
            if (typeId == 33) {
                answerLayout = qll33;
            } else if (typeId == 130) {
                answerLayout = qll130;
            } else if (typeId == 34) {
                answerLayout = qll34;
            }

            // only children tagged "999" count toward the answer
            String answer = "";
            // Type 135 reads from the flexbox container instead of answerLayout. Every child
            // tagged "999" must be a TextView, or the cast throws and grading stops.
            if (typeId == 135) {
                for (int i = 0; i < qll135.getChildCount(); i++) {
                    View child = qll135.getChildAt(i);
                    if (child.getTag() != null && child.getTag().toString().equals("999")) {
                        answer = answer + ((TextView) child).getText().toString();
                    }
                }
            } else {
                for (int i = 0; i < answerLayout.getChildCount(); i++) {
                    View child = answerLayout.getChildAt(i);
                    if (child.getTag() != null && child.getTag().toString().equals("999")) {
                        answer = answer + ((TextView) child).getText().toString();
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer);

            String wordAnswer = question.getString("wordAnswer");
            // This is an exact, case-sensitive match with no ☆ stripping, so the tagged children
            // must produce wordAnswer character for character.
            if (wordAnswer.equals(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pinxiestar() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            question.getJSONObject("questionType").getInt("id");

            String answer = "";
            // Texts are joined with ☆ between them and none at the end, for example ["A","b"]
            // gives "A☆b". The comparison ignores case, so "a☆B" also matches. An empty list gives
            // "".
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    String s = dianxuanAnswerTextViewList.get(i).getText().toString();
                    answer = answer + s;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        answer = answer + "☆";
                    }
                }
            }

            questions.getJSONObject(questionIndex).put("answer", answer);


            String wordAnswer = question.getString("wordAnswer");
            if (wordAnswer.equalsIgnoreCase(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grades a tracing question by comparing the learner's drawing with wordTitle rendered in
     * black.
     */
    private void miaohong() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            Bitmap baseBitmap = textAsBitmap(qpv29, question.getString("wordTitle"), 0xff000000);

            qpv29.setDrawingCacheEnabled(true);  // 允许当前窗口保存缓存信息,这样getDrawingCache()方法才会返回一个Bitmap
            qpv29.buildDrawingCache();
            // The cache bitmap is copied before the cache is disabled, because disabling the
            // drawing cache releases the bitmap it returned.
            Bitmap drawBitmap = Bitmap.createBitmap(qpv29.getDrawingCache());
            qpv29.setDrawingCacheEnabled(false);

            Matrix matrix = new Matrix();
            // Scales the drawing to bitmapWidth × bitmapHeight so both bitmaps are compared at the
            // same size. For example, a 600 px wide view with bitmapWidth 300 gives scaleW 0.5.
            float scaleW = bitmapWidth * 1.0f / drawBitmap.getWidth() * 1.0f;
            float scaleH = bitmapHeight * 1.0f / drawBitmap.getHeight() * 1.0f;
            matrix.postScale(scaleW, scaleH);
            drawBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, drawBitmap.getWidth(), drawBitmap.getHeight(), matrix, true);


            double pert = BitmapCompare.similarity(baseBitmap, drawBitmap);

            int star = 1;
            // The thresholds are strict. A similarity of exactly 0.65 gets 2 stars, exactly 0.4
            // gets 1, and 0.1 or below gets 0. Only 0 stars counts as an error.
            if (pert > 0.65) {
                star = 3;
            } else if (pert > 0.4) {
                star = 2;
            } else if (pert > 0.1) {
                star = 1;
            } else {
                star = 0;
            }
            questions.getJSONObject(questionIndex).put("star", star);
            if (star == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            daXing(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like miaohong, except the reference is the bitmap currently shown in qiv472, scaled to the
     * same bitmapWidth × bitmapHeight as the drawing.
     */
    private void banmiaohong() {
        try {
            questions.getJSONObject(questionIndex);
            qpv47.setDrawingCacheEnabled(true);  // 允许当前窗口保存缓存信息,这样getDrawingCache()方法才会返回一个Bitmap
            qpv47.buildDrawingCache();
            Bitmap drawBitmap = Bitmap.createBitmap(qpv47.getDrawingCache());
            qpv47.setDrawingCacheEnabled(false);

            Matrix matrix = new Matrix();
            float scaleW = bitmapWidth * 1.0f / drawBitmap.getWidth() * 1.0f;
            float scaleH = bitmapHeight * 1.0f / drawBitmap.getHeight() * 1.0f;
            matrix.postScale(scaleW, scaleH);
            drawBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, drawBitmap.getWidth(), drawBitmap.getHeight(), matrix, true);


            Bitmap b = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();

            Matrix matrixb = new Matrix();
            float scaleWb = bitmapWidth * 1.0f / b.getWidth() * 1.0f;
            float scaleHb = bitmapHeight * 1.0f / b.getHeight() * 1.0f;
            matrixb.postScale(scaleWb, scaleHb);
            Bitmap scaledB = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrixb, true);

            // Failures while writing this file are caught locally, so they do not stop the
            // similarity grading below. PNG is lossless, so the quality argument 90 has no effect.
            File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis()
                    + "b1.png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                System.out.println("___________保存的__sd___下_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            double pert = BitmapCompare.similarity(scaledB, drawBitmap);

            int star = 1;
            if (pert > 0.65) {
                star = 3;
            } else if (pert > 0.4) {
                star = 2;
            } else if (pert > 0.1) {
                star = 1;
            } else {
                star = 0;
            }
            questions.getJSONObject(questionIndex).put("star", star);
            if (star == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the answer from each selected TextView's answertag2 tag, in list order and joined by
     * ☆. A TextView without that tag contributes the text "null" through string concatenation.
     */
    private void dianxuanmoretime() {
        try {
            selected = "";
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    String s = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
                    selected = selected + s;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected = selected + "☆";
                    }
                }
            }


            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            questions.getJSONObject(questionIndex).put("answer", selected);

            String wordAnswer = question.getString("wordAnswer");

            // This is an exact, case-sensitive match, so the order in which options were picked
            // matters.
            if (wordAnswer.equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates the answer texts with no separator. The expected answer has its ☆ removed and
     * is compared ignoring case, for example "B☆e" matches "be".
     */
    private void paixuxinban() {
        try {
            selected = "";
            if (paixuAnswerEditTextList.size() != 0) {
                for (int i = 0; i < paixuAnswerEditTextList.size(); i++) {
                    String s = paixuAnswerEditTextList.get(i).getText().toString();
                    if (s != null) {
                        selected = selected + s;
                    }
                }
            }
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            questions.getJSONObject(questionIndex).put("answer", selected);
            String wordAnswer = question.getString("wordAnswer");
            if (wordAnswer.replace("☆", "").equalsIgnoreCase(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grades a line-matching question. Type 109 or 108 picks its own scene, and any other id uses
     * basics_view_last_77. The first LineBoard child found holds the drawn lines.
     */
    private void lianxianfan() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);


            int typeId = question.getJSONObject("questionType").getInt("id");
            RelativeLayout scene = basics_view_last_77;
            if (typeId == 109) {
                scene = basics_view_last_109;
            } else if (typeId == 108) {
                scene = basics_view_last_108;
            }

            String lineOptionsString = question.getString("lineOptions");
            // split drops trailing empty strings, so "a☆b☆" counts 2 options. Drawing fewer lines
            // than options fails the question immediately.
            int count = lineOptionsString.split("☆").length;
            LineBoard lb = null;
            for (int i = 0; i < scene.getChildCount(); i++) {
                if (scene.getChildAt(i) instanceof LineBoard) {
                    lb = (LineBoard) scene.getChildAt(i);
                    break;
                }
            }
            if (lb.getLine().size() < count) {
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            ArrayList<Point[]> errorLine = new ArrayList<>();
            String awser = question.getString("wordAnswer");
            List<String[]> ojs = new ArrayList<>();
            for (Point[] ps : lb.getLine()) {
                List<CGRect> cgRects = lb.getBtnsFrame();
                View btn1 = null;
                View btn2 = null;
                for (int i = 0; i < cgRects.size(); i++) {
                    CGRect cg = cgRects.get(i);
                    // Because of the else-if, a frame that contains the start point is never
                    // tested for the end point. A line only counts when its two ends land on two
                    // different button frames.
                    if (cg.has(ps[0])) {
                        btn1 = cg.view;
                    } else if (cg.has(ps[1])) {
                        btn2 = cg.view;
                    }
                }
                if (btn1 != null && btn2 != null) {
                    String v1 = btn1.getTag().toString();
                    String v2 = btn2.getTag().toString();
                    // This is a substring test against the full answer string, in either
                    // direction, so "a1" matches inside "a1☆b2".
                    if (!awser.contains(v1 + v2) && !awser.contains(v2 + v1)) {
                        errorLine.add(ps);
                    }
                    String[] os = new String[2];
                    os[0] = v1;
                    os[1] = v2;
                    ojs.add(os);
                }
            }

            // Each drawn pair, in either order and followed by ☆, is removed from the answer plus
            // a trailing ☆. The question gets 3 stars only if nothing is left. For example,
            // "a1☆b2" becomes "a1☆b2☆", then removing "a1☆" and "b2☆" leaves "". A wordAnswer made
            // only of ☆ splits to length 0 and skips this scoring.
            if (awser.split("☆").length > 0) {
                awser = awser + "☆";
                for (int i = 0; i < ojs.size(); i++) {
                    String[] s = ojs.get(i);
                    String s1 = s[0] + s[1] + "☆";
                    String s2 = s[1] + s[0] + "☆";
                    awser = awser.replace(s1, "");
                    awser = awser.replace(s2, "");
                }
                if (awser.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }


            // a button touched by more than one line makes the answer wrong
            List<View> viewArr = new ArrayList<>();
            for (Point[] ps : lb.getLine()) {
                List<CGRect> cgRects = lb.getBtnsFrame();
                for (int i = 0; i < cgRects.size(); i++) {
                    CGRect cg = cgRects.get(i);
                    if (cg.has(ps[0]) || cg.has(ps[1])) {
                        if (viewArr.indexOf(cg.view) == -1) {
                            viewArr.add(cg.view);
                        } else {
                            continuousCorrect = 0;
                            lb.drawWrrorLine(errorLine);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                    }
                }
            }
            if (errorLine.size() > 0) {
                lb.drawWrrorLine(errorLine);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            } else {
                guliAnimation("good");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu1() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Starts the clip from videoTitle.oss and shows the player at 360×307 dp.
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();

            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private ImageView lingdang_iv;
    private RelativeLayout basics_view_last_77;
    private RelativeLayout basics_view_last_108;
    private RelativeLayout basics_view_last_109;

    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams videoPras = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        videoPras.width = dip2px(activity, 360);
        videoPras.height = dip2px(activity, 307);
        videoPras.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(videoPras);
        videoView.setVisibility(View.VISIBLE);
    }

    public void timu2() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView qiv3;

    public void timu3() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // In org.json, get throws when the key is absent. A missing photoTitle therefore jumps
            // to the catch block, and recordBtn keeps its previous visibility.
            if (question.get("photoTitle") != null) {
                String photoUrl = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoUrl, qiv3, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageButton recordBtn;

    public void timu4() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            qtv4.setTypeface(mtypeface);

            String value = question.getString("wordTitle");
            // Titles of up to 10 characters are centered at the larger size. Longer titles are
            // start-aligned at the smaller size.
            if (value.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 28));
            } else if (value.length() > lengthWithoutPunctuation(value)) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 16));
            } else {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 16));
            }
            qtv4.setText(value);
            qtv4.setTextColor(0xff000000);

            // For subNames containing that marker, INVISIBLE keeps the bell's space in the layout.
            // Otherwise GONE removes it from the layout.
            if (question.getString("subName").indexOf("（字母声）") != -1) {
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {
                lingdang_iv.setVisibility(View.GONE);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayout oll5;
    private LinearLayout qll5;

    public void timu5() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addWordOption(qll5, oll5, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayout oll6;
    private LinearLayout qll6;

    public void playSounds(View view) {
        try {
            playSound(soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both layouts, then adds one label and one check image per option at equal weight. The
     * image's tag comes from ansOpt at the same index, so ansOpt needs at least array.length
     * entries.
     */
    public void addWordOption(LinearLayout wordOptionLayout, LinearLayout wordOptionImageLayout, final String[] array) {
        wordOptionLayout.removeAllViews();
        wordOptionImageLayout.removeAllViews();
        for (int i = 0; i < array.length; i++) {
            final String s = array[i];

            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            textView.setTypeface(workmtypeface);
            textView.setLayoutParams(layoutParams);
            textView.setText(s);
            textView.setTextColor(0xff000000);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            wordOptionLayout.addView(textView);


            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(btnParams);
            imageView.setImageResource(R.mipmap.homework_check_basics);
            imageView.setTag(ansOpt[i]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: every sibling is reset to unchecked before the tapped one is
                    // checked. This casts every child to ImageView, so the image layout must
                    // contain nothing else.
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        ImageView imageView = (ImageView) viewGroup.getChildAt(i);
                        imageView.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView targetImageView = (ImageView) v;
                    targetImageView.setImageResource(R.mipmap.homework_check1_basics);
                    // selected holds the ansOpt value of the tapped option, not its displayed
                    // text.
                    selected = v.getTag().toString();
                }
            });

            wordOptionImageLayout.addView(imageView);
        }

    }

    public void timu6() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addPhotoOption(qll6, oll6, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
