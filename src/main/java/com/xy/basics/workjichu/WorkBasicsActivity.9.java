package com.xy.basics.workjichu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * Grades the current question at questionIndex for each question type. A check records "answer"
 * and "star" (0 to 3) on the question, appends wrong ones to errorQuestions, and plays "good" or
 * "oops_basics". Exceptions are printed and swallowed, so a failed check can leave the question
 * partly updated.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private int maxStar;//星星数量
    private String wavName;

    /*回答*/
    private String selected;//选项答案
    private boolean recorded;//录音
    private JSONArray questions; // questions
    private JSONArray errorQuestions; // errors
    private int questionIndex;

    private LinearLayout qll24;
    private RelativeLayout qll33;//33   填空题
    private RelativeLayout qll34;//34   填空题
    private RelativeLayout qll130;//   填空题
    private FlexboxLayout qll135;
    private RelativeLayout qll25;//   填空题
    private LinearLayout qll31;
    private RelativeLayout qll38;
    private LinearLayout qll43; //排序
    private RelativeLayout qll40;
    private RelativeLayout question_view_7;//line matching
    private RelativeLayout question_view_26;//line matching
    private RelativeLayout question_view_41;//多选
    private RelativeLayout question_view_27;//line matching
    private RelativeLayout question_view_44;//line matching

    private ImageView qiv472;//临摹图片显示
    private PaintView qpv29;// 画笔
    private PaintView qpv47;//画笔
    private int continuousCorrect;
    private List<TextView> dianxuanAnswerTextViewList;
    private List<TextView> paixuAnswerEditTextList;

    /*选项*/
    private void xuanxiang() {
        try {
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);//记录答案
            if (ques.getString("wordAnswer").equals(selected))//正确
                questions.getJSONObject(questionIndex).put("star", 3);
            else//错误
                errorQuestions.put(questions.getJSONObject(questionIndex));
            // A wrong answer leaves whatever "star" value the question already holds, and that
            // value picks the animation.
            if (0 != questions.getJSONObject(questionIndex).getInt("star"))
                guliAnimation("good");
            else
                guliAnimation("oops_basics");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*选择加录音*/
    public int luyinJiaXuanxiang() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);//wavName
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);//选择的填空
            // Any earlier stars collapse to one, and a correct choice adds two, so the total stays
            // between 0 and 3. Example: maxStar 5 with a correct choice gives 1 + 2 = 3, and
            // maxStar 0 with a wrong choice gives 0.
            maxStar = maxStar > 0 ? 1 : 0;
            int star = 0;
            if (ques.getString("wordAnswer").equals(selected)) {//正确
                star = 2;
            }
            if (0 == star)
                guliAnimation("oops_basics");
            else
                guliAnimation("good");

            /*记录成绩*/
            maxStar += star;
            // Zero means neither the earlier stars nor the choice scored. The question then goes
            // to the error list and this method writes no "star" value for it.
            if (0 == maxStar) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            } else
                questions.getJSONObject(questionIndex).put("star", maxStar);
            /*未录音*/
            if (!recorded) {
                guliAnimation("oops_basics");
                // A missing recording plays the oops animation even after a correct choice and
                // returns 3000. Every other path, including an exception, returns 0.
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*连线*/
    private void lianxian() {
        try {
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);
            int questionid = ques.getJSONObject("questionType").getInt("id");//题型id
            RelativeLayout rel = question_view_7;//默认界面
            LineBoard lineBoard = null; //画线的区域
            /*选项数据*/
            int optionsLength = ques.getString("lineOptions").split("\u2606").length;
            if (questionid == 26) {
                rel = question_view_26;
            } else if (questionid == 27) {
                rel = question_view_27;
            } else if (questionid == 44) {
                rel = question_view_44;
                // Type 44 needs only half as many lines as listed options. Example: 8 options need
                // 4 lines.
                optionsLength = ques.getString("lineOptions").split("\u2606").length / 2;
            }
            /*查找画线区域*/
            for (int i = 0; i < rel.getChildCount(); i++) {
                if (rel.getChildAt(i) instanceof LineBoard) {
                    lineBoard = (LineBoard) rel.getChildAt(i);//画线的区域
                    break;
                }
            }
            // Drawing fewer lines than options is wrong at once, before any line is checked
            // against the answer.
            if (lineBoard.getLine().size() < optionsLength) {
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            /*成绩计算*/
            ArrayList<Point[]> noLine = new ArrayList<Point[]>();
            String ans = ques.getString("wordAnswer");
            List<String[]> answers = new ArrayList<>();
            for (Point[] point : lineBoard.getLine()) {
                CGRect point1View = null;//线段起点所在按钮
                CGRect point2View = null;//线段终点所在按钮
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int m = 0; m < btnsFrame.size(); m++) {
                    CGRect rect = btnsFrame.get(m);
                    // The start point takes priority, so a button holding both ends counts only as
                    // the start. When several buttons hold a point, the last one wins.
                    if (rect.has(point[0])) {
                        point1View = rect;
                    } else if (rect.has(point[1])) {
                        point2View = rect;
                    }
                }
                // Lines with an end outside every button are ignored. They count neither as wrong
                // lines nor as drawn pairs.
                if (point1View == null || point2View == null)
                    continue;
                String str1 = point1View.view.getTag().toString();
                String str2 = point2View.view.getTag().toString();
                // The line is right if either tag order appears anywhere in the answer string.
                if (!ans.contains(str1 + str2) && !ans.contains(str2 + str1))
                    noLine.add(point);
                answers.add(new String[]{str1, str2});
            }
            if (ans.split("\u2606").length > 0) {
                // The trailing ☆ gives the last pair the same separator as the others, so each
                // drawn pair can be removed as "xy☆". Example: "a1☆b2" becomes "a1☆b2☆", and lines
                // a–1 and 2–b remove both parts, leaving "" and earning 3 stars.
                String ll = ans + "\u2606";
                for (int i = 0; i < answers.size(); i++) {
                    String[] strings = answers.get(i);
                    // A pair counts in either direction, so both tag orders are removed.
                    ll = ll.replace(strings[0] + strings[1] + "\u2606", "");
                    ll = ll.replace(strings[1] + strings[0] + "\u2606", "");
                }
                // Only drawn pairs are removed. Extra lines do not prevent the 3 stars here; they
                // only change the animation below.
                if (ll.equals(""))
                    questions.getJSONObject(questionIndex).put("star", 3);
                else
                    errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // Each button may end at most one line. A second line touching the same button makes
            // the whole answer wrong, draws the wrong lines and stops.
            List<View> checkedView = new ArrayList<>();
            for (Point[] point : lineBoard.getLine()) {
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int m = 0; m < btnsFrame.size(); m++) {
                    CGRect rect = btnsFrame.get(m);
                    if (rect.has(point[0]) || rect.has(point[1])) {
                        if (checkedView.indexOf(rect.view) != -1) {
                            continuousCorrect = 0;
                            lineBoard.drawWrrorLine(noLine);
                            // The oops animation starts 500 ms after the wrong lines are drawn.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        checkedView.add(rect.view);
                    }
                }
            }
            //错误的线段
            if (noLine.size() > 0) {
                lineBoard.drawWrrorLine(noLine);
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

    /*多选*/
    private void dianxuan() {
        try {
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);
            RelativeLayout mainView = question_view_41;
            // Answers here are split on ★, not on the ☆ used by the other question types.
            List<String> ans = Arrays.asList(ques.getString("wordAnswer").split("\u2605"));
            List<String> selectIndex = new ArrayList<>();
            for (int i = 0; i < mainView.getChildCount(); i++) {
                if (mainView.getChildAt(i) instanceof TextView) {
                    TextView child = (TextView) mainView.getChildAt(i);
                    if (child.isSelected()) {
                        String index = child.getTag().toString();
                        selectIndex.add(index);
                        // Wrong picks turn red at once; right options left unpicked are not
                        // marked.
                        if (ans.indexOf(index) == -1)//选中了错误选项
                            child.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                    }
                }
            }
            Collections.sort(ans);
            Collections.sort(selectIndex);
            // This check records neither "answer" nor "star" on the question.
            if (ans.size() == selectIndex.size() && ans.containsAll(selectIndex)) {
                guliAnimation("good");
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据句子结构选择颜色 xuanyanse
    private void xuanyanse() {
        try {
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (ques.getString("wordAnswer").equals(selected))//正确
                questions.getJSONObject(questionIndex).put("star", 3);
            else//错误
                errorQuestions.put(questions.getJSONObject(questionIndex));
            if (0 != questions.getJSONObject(questionIndex).getInt("star"))
                guliAnimation("good");
            else
                guliAnimation("oops_basics");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*无答案要录音*/
    private void wudananyaoluyin() {
        try {
            // 3 stars are recorded even without a recording; only the animation depends on
            // recorded.
            questions.getJSONObject(questionIndex).put("star", 3);
            if (recorded)
                guliAnimation("good");
            else
                guliAnimation("oops_basics");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*无答案*/
    private void wudan() {
        try {
            questions.getJSONObject(questionIndex).put("star", 3);
            guliAnimation("good");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*排序*/
    private void paixu() {
        try {
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);//题目
            int questionid = ques.getJSONObject("questionType").getInt("id");//题型id
            /*按题型选择界面*/
            ViewGroup viewGroup = qll24;
            if (questionid == 31) {
                viewGroup = qll31;
            } else if (questionid == 38) {
                viewGroup = qll38;
            } else if (questionid == 40) {
                viewGroup = qll40;
            } else if (questionid == 43) {//排序
                viewGroup = qll43;
            }
            String answer1 = "";
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout rel = (RelativeLayout) viewGroup.getChildAt(i);
                    for (int j = 0; j < rel.getChildCount(); j++) {
                        if (rel.getChildAt(j) instanceof EditText) {
                            EditText editText = (EditText) rel.getChildAt(j);
                            String text = editText.getText().toString();
                            answer1 += text;
                            // Each EditText's tag holds the text expected in that slot. Wrong
                            // slots turn red and correct ones green.
                            if (!text.equals(editText.getTag().toString())) {
                                editText.setTextColor(Color.RED);
                                // The "X" is set after the empty text was added to answer1, so the
                                // recorded answer never contains it. It appears only where the
                                // expected tag is non-empty.
                                if (editText.getText().toString().equals(""))
                                    editText.setText("X");
                            } else {
                                editText.setTextColor(Color.GREEN);
                            }
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer1);//记录答案
            // Removing ☆ from wordAnswer lets it match the plain concatenation. Example: "c☆a☆t"
            // matches "cat".
            if (ques.getString("wordAnswer").replace("\u2606", "").equals(answer1))//正确
                questions.getJSONObject(questionIndex).put("star", 3);
            else//错误
                errorQuestions.put(questions.getJSONObject(questionIndex));
            if (0 != questions.getJSONObject(questionIndex).getInt("star"))
                guliAnimation("good");
            else
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*拼写*/
    private void pinxie() {
        try {
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);//题目
            int questionid = ques.getJSONObject("questionType").getInt("id");//题型id
            /*按题型选择界面*/
            ViewGroup viewGroup = qll25;
            if (questionid == 33) {
                viewGroup = qll33;
            } else if (questionid == 130) {
                viewGroup = qll130;
            } else if (questionid != 135 && questionid == 34) {
                viewGroup = qll34;
            }
            String selected = "";
            if (questionid == 135) {
                for (int j = 0; j < qll135.getChildCount(); j++) {
                    // Only children tagged "999" are fill-in slots. Their texts are joined in
                    // child order with no separator.
                    if (qll135.getChildAt(j).getTag() != null && qll135.getChildAt(j).getTag().toString().equals("999")) {
                        TextView editText = (TextView) qll135.getChildAt(j);
                        selected += editText.getText().toString();
                    }
                }
            } else
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    if (viewGroup.getChildAt(j).getTag() != null && viewGroup.getChildAt(j).getTag().toString().equals("999")) {
                        TextView editText = (TextView) viewGroup.getChildAt(j);
                        selected += editText.getText().toString();
                    }
                }

            questions.getJSONObject(questionIndex).put("answer", selected);//选择的填空
            // The comparison is case-sensitive and uses wordAnswer as stored, ☆ included.
            if (ques.getString("wordAnswer").equals(selected))//正确
                questions.getJSONObject(questionIndex).put("star", 3);
            else//错误
                errorQuestions.put(questions.getJSONObject(questionIndex));
            if (0 != questions.getJSONObject(questionIndex).getInt("star"))
                guliAnimation("good");
            else
                guliAnimation("oops_basics");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*拼写 pinxiestar*/
    private void pinxiestar() {
        try {
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);
            ques.getJSONObject("questionType").getInt("id");//题型id
            String selected = "";
            if (dianxuanAnswerTextViewList.size() != 0)
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    selected += dianxuanAnswerTextViewList.get(i).getText().toString();
                    // ☆ goes only between parts, so a single part has none and an empty list gives
                    // "".
                    if (i != (dianxuanAnswerTextViewList.size() - 1))
                        selected += "\u2606";
                }


            questions.getJSONObject(questionIndex).put("answer", selected);//记录答案
            // Case is ignored here, unlike in pinxie.
            if (ques.getString("wordAnswer").equalsIgnoreCase(selected))//正确
                questions.getJSONObject(questionIndex).put("star", 3);
            else//错误
                errorQuestions.put(questions.getJSONObject(questionIndex));
            if (0 != questions.getJSONObject(questionIndex).getInt("star"))
                guliAnimation("good");
            else
                guliAnimation("oops_basics");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*描红*/
    private void miaohong() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Bitmap bgBit = textAsBitmap(qpv29, question.getString("wordTitle"), Color.BLACK);//背景
            int star = 1;//1星
            qpv29.setDrawingCacheEnabled(true);
            qpv29.buildDrawingCache();
            // The copy is taken before the cache is disabled, because disabling the drawing cache
            // destroys the cached bitmap.
            Bitmap handBit = Bitmap.createBitmap(qpv29.getDrawingCache());//手画
            qpv29.setDrawingCacheEnabled(false);
            Matrix matrix = new Matrix();
            // The drawing is scaled to bitmapWidth × bitmapHeight so both bitmaps are compared at
            // the same size. Example: a drawing 1080 px wide with bitmapWidth 270 is scaled by
            // 0.25.
            matrix.postScale(bitmapWidth * 1.0F / handBit.getWidth(), bitmapHeight * 1.0F / handBit.getHeight());//长和宽放大缩小的比例
            handBit = Bitmap.createBitmap(handBit, 0, 0, handBit.getWidth(), handBit.getHeight(), matrix, true);
            double similarity = BitmapCompare.similarity(bgBit, handBit);
            // The bounds are exclusive: a similarity of exactly 0.65 gives 2 stars, and exactly
            // 0.1 gives 0.
            if (similarity > 0.65) {
                star = 3;
            } else if (similarity > 0.4) {
                star = 2;
            } else if (similarity > 0.1) {
                star = 1;
            } else {
                star = 0;
            }
            questions.getJSONObject(questionIndex).put("star", star);//记录答案
            if (0 == star)
                errorQuestions.put(questions.getJSONObject(questionIndex));
            daXing(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*半描红：手画与临摹图片对比*/
    private void banmiaohong() {
        try {
            questions.getJSONObject(questionIndex);
            int star = 1;//1星
            qpv47.setDrawingCacheEnabled(true);
            qpv47.buildDrawingCache();
            Bitmap handBit = Bitmap.createBitmap(qpv47.getDrawingCache());//手画
            qpv47.setDrawingCacheEnabled(false);
            Matrix matrix = new Matrix();
            matrix.postScale(bitmapWidth * 1.0F / handBit.getWidth(), bitmapHeight * 1.0F / handBit.getHeight());//长和宽放大缩小的比例
            handBit = Bitmap.createBitmap(handBit, 0, 0, handBit.getWidth(), handBit.getHeight(), matrix, true);
            // qiv472 must hold a BitmapDrawable. Any other drawable makes the cast fail and ends
            // the check in the catch.
            Bitmap imageBit = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();//临摹图片
            Matrix imageMatrix = new Matrix();
            imageMatrix.postScale(bitmapWidth * 1.0F / imageBit.getWidth(), bitmapHeight * 1.0F / imageBit.getHeight());
            Bitmap bgBit = Bitmap.createBitmap(imageBit, 0, 0, imageBit.getWidth(), imageBit.getHeight(), imageMatrix, true);//背景
            /*保存临摹图片*/
            FileOutputStream stream = null;
            // The saved file is the unscaled reference image. It is named by the current time, so
            // each call writes a new file.
            File file = new File(getExternalFilesDir(null).getAbsolutePath(), System.currentTimeMillis() + "b1.png");
            try {
                stream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
                imageBit.compress(Bitmap.CompressFormat.PNG, 90, stream);
                System.out.println("___________\u4fdd\u5b58\u7684__sd___\u4e0b_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            double similarity = BitmapCompare.similarity(bgBit, handBit);
            if (similarity > 0.65) {
                star = 3;
            } else if (similarity > 0.4) {
                star = 2;
            } else if (similarity > 0.1) {
                star = 1;
            } else {
                star = 0;
            }
            questions.getJSONObject(questionIndex).put("star", star);//记录答案
            if (0 == star)
                errorQuestions.put(questions.getJSONObject(questionIndex));
            daXing(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*点选 多次*/
    private void dianxuanmoretime() {
        try {
            // This writes the shared field selected, while pinxie and pinxiestar use a local
            // variable.
            selected = "";
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    // The tag stored under basics_266_answertag2 is joined, not the visible text.
                    // A null tag is appended as "null".
                    String tag = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);//选项标签挨个相加
                    selected += tag;
                    if (i != (dianxuanAnswerTextViewList.size() - 1))
                        selected += "\u2606";//☆这个符号不要替换
                }
            }
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);//记录答案
            if (ques.getString("wordAnswer").equals(selected))//正确
                questions.getJSONObject(questionIndex).put("star", 3);
            else//错误
                errorQuestions.put(questions.getJSONObject(questionIndex));
            if (0 != questions.getJSONObject(questionIndex).getInt("star"))
                guliAnimation("good");
            else
                guliAnimation("oops_basics");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*新版排序：选择的字母连成单词*/
    private void paixuxinban() {
        try {
            selected = "";
            if (paixuAnswerEditTextList.size() != 0) {
                for (int i = 0; i < paixuAnswerEditTextList.size(); i++) {
                    String charTextView = paixuAnswerEditTextList.get(i).getText().toString();//选择的拼写的字母
                    if (charTextView != null)
                        selected = selected + charTextView;
                }
            }
            //选择的字母选成单词和标准答案对比
            org.json.JSONObject ques = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);//记录答案
            // The letters are joined with no separator and compared to wordAnswer without ☆,
            // ignoring case.
            if (ques.getString("wordAnswer").replace("\u2606", "")
                    .equalsIgnoreCase(selected))//正确
                questions.getJSONObject(questionIndex).put("star", 3);
            else//错误
                errorQuestions.put(questions.getJSONObject(questionIndex));
            if (0 != questions.getJSONObject(questionIndex).getInt("star"))
                guliAnimation("good");
            else
                guliAnimation("oops_basics");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
