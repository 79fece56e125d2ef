package com.xy.basics.workjichu;

import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * Scores each question type of this work scene. It writes "answer" and "star" into the current
 * entry of questions, appends wrong ones to errorQuestions, and plays the good or oops animation.
 * Most methods catch every exception, print it and return normally, so a failed step leaves the
 * question partly scored.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    //录音部分
    private String pcmPath;
    private RelativeLayout question_view_41;
    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private RelativeLayout question_view_44;
    private RelativeLayout question_view_7;

    /**
     * Static, so the one-second guard is shared by every instance and every caller of
     * isFastDoubleClick.
     */
    private static long lastClickTime;

    public void playMySoundsFunction(View view) {
        if (!isFastDoubleClick()) {
            try {
                // Stops this screen's audio and all other sounds first so playback does not
                // overlap.
                closeMyAudio();
                pauseAllSounds();
                // With no path or no file on disk, the user is asked to record first; any failure
                // shows the same message.
                if (pcmPath != null && new File(pcmPath).exists()) {
                    playPcm(pcmPath);
                } else {
                    toast("请先录音");
                }
            } catch (Exception e) {
              Log.e("tttx",e.getMessage());
               toast("请先录音");
            }
        }
    }

    /**
     * 判断是否快速点击
     *
     * @return true为双击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only a gap strictly between 0 and 1000 ms counts as a double click. lastClickTime moves
        // only on accepted clicks, so taps at t, t+500 and t+1000 ms accept the first and third. A
        // clock that goes backwards gives a negative gap, which is accepted.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private List<String> liaisonSoundsUrl;
    private List<Integer> liaisonSoundsStar;//连读单个星星集合
    private int maxStar;//分数
    private List<String> liaisonUploadSrc;//待上传的录音路径
    private List<String> liaisonPlaySoundsSrc;//连读本地录音路径
    private boolean recorded;//是否录音

    private List<TextView> dianxuanAnswerTextViewList;//点选答案控件
    private JSONArray questions;//原始的问题
    private JSONArray errorQuestions;//错题

    private String wavName;//录音文件名
    private ImageView lastImageView;
    private TextView lastTextView;
    private int questionIndex;

    private String selected;
    //点读答案
    private List<String> mostTextAnswer;

    private int continuousCorrect;//连续答对次数

    //连读项目
    public int luyindaanLianDu() {
        // Always returns 0; all scoring happens through questions, errorQuestions and the views.
        try {
            // 平均分
            long averageHalfSum = 0;
            if (liaisonSoundsStar != null && liaisonSoundsStar.size() > 0) {
                double sum = 0;
                int sumStar = 0;
                for (Integer star : liaisonSoundsStar) {
                    sum += star;
                    if (star == 0) {
                        sumStar++;
                    }
                }
                // This is the average star of all items, rounded half up by Math.round. Stars 3,
                // 2, 2 give 7/3 ≈ 2.33 → 2, while 0 and 1 give 0.5 → 1. Only an average that
                // rounds to 0 puts the question in the error list.
                averageHalfSum = Math.round(sum / liaisonSoundsStar.size());
            }
            int starsCount = liaisonSoundsStar.size();
            String voiceUrl = "";
            if (liaisonUploadSrc != null && liaisonUploadSrc.size() > 0) {
                for (int i = 0; i < liaisonUploadSrc.size(); i++) {
                    if (liaisonUploadSrc.get(i) != null
                            && !liaisonUploadSrc.get(i).trim().equals("")) {
                        //上传录音
                        uploadWAVFiles(liaisonUploadSrc.get(i));

                        // Each non-empty entry adds its 1-based position, ★ and wavName. Empty
                        // entries are skipped but keep their numbering, so entries 1 and 3 give
                        // "1★<wavName>☆3★<wavName>".
                        voiceUrl = voiceUrl + (i + 1) + "★" + wavName;
                        if (i != liaisonUploadSrc.size() - 1) {
                            voiceUrl = voiceUrl + "☆";
                        }
                    }
                }
            }

            // When the last entry is empty, the entry before it has still appended ☆, so one
            // trailing ☆ is cut here.
            if (voiceUrl != null && voiceUrl.length() > 0 && voiceUrl.substring(voiceUrl.length() - 1 , voiceUrl.length()).equals("☆")) {
                voiceUrl = voiceUrl.substring(0,voiceUrl.length() - 1);
            }

            questions.getJSONObject(questionIndex).put("answer", voiceUrl);
            questions.getJSONObject(questionIndex).put("star",
                    averageHalfSum);
            if(averageHalfSum==0){
                errorQuestions.put(questions.getJSONObject(questionIndex));//错题
            }
            Integer questionTypeId = questions.getJSONObject(questionIndex)
                    .getJSONObject("questionType").getInt("id");

            // The scroll view is found by name from the type id, so type 85 looks up qtv85scr.
            // Rows are rlt_chooseno0/chooseno0 and so on, one per sound URL.
            ScrollView scr = (ScrollView) findViewById(getResources()
                    .getIdentifier(
                            "qtv" + questionTypeId + "scr", "id",
                            "com.tt.education.pad"));
            if (questionTypeId!=null){
                if (questionTypeId == 85) {
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        RelativeLayout rlt = (RelativeLayout) scr
                                .findViewById(getResources().getIdentifier(
                                        "rlt_chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        TextView tv = (TextView) scr
                                .findViewById(getResources().getIdentifier(
                                        "chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        // Rows 0–3 become GONE and free their space, while later rows become
                        // INVISIBLE and keep it. Every row's button is reset to
                        // gendu_btn_round_bg. Types 85, 79, 89 and 90 all do the same.
                        if (i < 4) {
                            rlt.setVisibility(android.view.View.GONE);
                        } else {
                            rlt.setVisibility(android.view.View.INVISIBLE);
                        }

                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                } else if (questionTypeId == 79) {
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        RelativeLayout rlt = (RelativeLayout) scr
                                .findViewById(getResources().getIdentifier(
                                        "rlt_chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        TextView tv = (TextView) scr
                                .findViewById(getResources().getIdentifier(
                                        "chooseno" + i, "id",
                                        "com.tt.education.pad"));

                        if (i < 4) {
                            rlt.setVisibility(android.view.View.GONE);
                        } else {
                            rlt.setVisibility(android.view.View.INVISIBLE);
                        }

                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                } else if (questionTypeId == 89) {
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        RelativeLayout rlt = (RelativeLayout) scr
                                .findViewById(getResources().getIdentifier(
                                        "rlt_chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        TextView tv = (TextView) scr
                                .findViewById(getResources().getIdentifier(
                                        "chooseno" + i, "id",
                                        "com.tt.education.pad"));


                        if (i < 4) {
                            rlt.setVisibility(android.view.View.GONE);
                        } else {
                            rlt.setVisibility(android.view.View.INVISIBLE);
                        }
                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                } else if (questionTypeId == 90) {
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        RelativeLayout rlt = (RelativeLayout) scr
                                .findViewById(getResources().getIdentifier(
                                        "rlt_chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        TextView tv = (TextView) scr
                                .findViewById(getResources().getIdentifier(
                                        "chooseno" + i, "id",
                                        "com.tt.education.pad"));

                        if (i < 4) {
                            rlt.setVisibility(android.view.View.GONE);
                        } else {
                            rlt.setVisibility(android.view.View.INVISIBLE);
                        }

                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }
            }


            // Clears the last highlighted image and text so the next question starts without them.
            if(lastImageView!=null) {
                lastImageView.setVisibility(View.GONE);
            }
            lastTextView = null;
            lastImageView = null;
            boolean hasLuYin = false;
            // The encouragement depends on whether any local recording path is non-empty, not on
            // the score. With none, the oops animation plays even though stars were stored.
            for (int i = 0; i < liaisonPlaySoundsSrc.size(); i++) {
                if (!TextUtils.isEmpty(liaisonPlaySoundsSrc.get(i))) {
                    hasLuYin = true;
                }
            }
            if (!hasLuYin) {
                guliAnimation("oops_basics");
            } else {
                daXing(questions.getJSONObject(questionIndex).getInt("star"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }


    // 点读 问题type 99 106 107
    public int mostText(){
        try {
            String voiceUrl = "";
            if (mostTextAnswer != null && mostTextAnswer.size() > 0) {
                for (int i = 0; i < mostTextAnswer.size(); i++) {
                    voiceUrl = voiceUrl + mostTextAnswer.get(i);
                    if (i != mostTextAnswer.size() - 1) {
                        voiceUrl = voiceUrl + "☆";
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", voiceUrl);
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // The joined taps must equal wordAnswer exactly, so order and count matter. Taps "a"
            // and "b" give "a☆b"; no taps give "".
            if (question.getString("wordAnswer").equals(voiceUrl)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                //错误的题
                errorQuestions.put(questions.getJSONObject(questionIndex));
                questions.getJSONObject(questionIndex).put("star", 0L);
            }
            if(questions.getJSONObject(questionIndex).getInt("star")!=0) {
                guliAnimation("good");
            }else {
                guliAnimation("oops_basics");
            }
            Integer questionTypeId = question
                    .getJSONObject("questionType").getInt("id");

            // Same lookup for tap types 107, 106 and 99, with one row per entered answer.
            ScrollView scr = (ScrollView) findViewById(getResources()
                    .getIdentifier(
                            "qtv" + questionTypeId + "scr", "id",
                            "com.tt.education.pad"));
            if (questionTypeId!=null){
                if (questionTypeId == 107) {
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        RelativeLayout rlt = (RelativeLayout) scr
                                .findViewById(getResources().getIdentifier(
                                        "rlt_chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        TextView tv = (TextView) scr
                                .findViewById(getResources().getIdentifier(
                                        "chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        if (i < 4) {
                            rlt.setVisibility(android.view.View.GONE);
                        } else {
                            rlt.setVisibility(android.view.View.INVISIBLE);
                        }
                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                } else if (questionTypeId == 106) {
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        RelativeLayout rlt = (RelativeLayout) scr
                                .findViewById(getResources().getIdentifier(
                                        "rlt_chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        TextView tv = (TextView) scr
                                .findViewById(getResources().getIdentifier(
                                        "chooseno" + i, "id",
                                        "com.tt.education.pad"));

                        if (i < 4) {
                            rlt.setVisibility(android.view.View.GONE);
                        } else {
                            rlt.setVisibility(android.view.View.INVISIBLE);
                        }

                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                } else if (questionTypeId == 99) {
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        RelativeLayout rlt = (RelativeLayout) scr
                                .findViewById(getResources().getIdentifier(
                                        "rlt_chooseno" + i, "id",
                                        "com.tt.education.pad"));
                        TextView tv = (TextView) scr
                                .findViewById(getResources().getIdentifier(
                                        "chooseno" + i, "id",
                                        "com.tt.education.pad"));


                        if (i < 4) {
                            rlt.setVisibility(android.view.View.GONE);
                        } else {
                            rlt.setVisibility(android.view.View.INVISIBLE);
                        }
                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }
            }


                    // Same reset of the last highlighted image and text as in the linked reading.
                    if (lastImageView != null) {
                        lastImageView.setVisibility(View.GONE);
                    }
                    lastTextView = null;
                    lastImageView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    // 点选 图片题
    public void titleImageDianXuan(){
        try {
            selected = "";
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    // Tags are joined with ☆ in list order, so tags "x" and "y" give "x☆y".
                    selected +=(String) dianxuanAnswerTextViewList.get(i).getTag(R.ViewId.basics_266_answertag2);
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected += "☆";
                    }
                }
            }
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            // A wrong answer writes no star, so the check below reads whatever star the question
            // already holds.
            if (question.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                //错误的题
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if(questions.getJSONObject(questionIndex).getInt("star")!=0) {
                guliAnimation("good");
            }else {
                guliAnimation("oops_basics");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //选项
    private void xuanxiang(){
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            // Same rule as the image choice: a wrong answer leaves the stored star untouched.
            if (question.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                //错误的题
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if(questions.getJSONObject(questionIndex).getInt("star")!=0) {
                guliAnimation("good");
            }else {
                guliAnimation("oops_basics");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //选项+录音
    public int luyinJiaXuanxiang() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            // maxStar becomes 1 if any recording score was given, else 0, and a correct choice
            // then adds 2, so the stored star is 0..3. A score of 5 with a right choice gives 3;
            // with a wrong choice it gives 1. This overwrites the field. A total of 0 writes no
            // star and joins the error list.
            maxStar = maxStar > 0 ? 1 : 0;
            int i = 0;
            if (question.getString("wordAnswer").equals(selected)) {
                i = 2;
            } else {
                i = 0;
            }
            if(i!=0) {
                guliAnimation("good");
            }else {
                guliAnimation("oops_basics");
            }
            maxStar = maxStar + i;
            if (maxStar != 0) {
                questions.getJSONObject(questionIndex).put("star",
                        maxStar);
            } else {
                //错误的题
                errorQuestions.put(questions.getJSONObject(questionIndex));

            }
            if (!recorded) {
                guliAnimation("oops_basics");
                // A non-zero return happens only when nothing was recorded, after the oops
                // animation; answer and star are already stored by then.
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    //录音题
    public int luyindaan() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            questions.getJSONObject(questionIndex).put("star", maxStar);
            if (maxStar == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (!recorded) {
                guliAnimation("oops_basics");
                // As above: 3000 only without a recording, after answer and star are stored.
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //连线
    private void lianxian() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Integer questionTypeId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");

            RelativeLayout rootView = question_view_7;
            // wordStar is the minimum number of lines, counted from the ☆-separated options. Types
            // other than 26, 27 and 44 use question_view_7.
            int wordStar = question.getString("lineOptions").split("☆").length;
            if (questionTypeId == 26) {
                rootView = question_view_26;
                wordStar = question.getString("lineOptions").split("☆").length;
            } else if (questionTypeId == 27) {
                rootView = question_view_27;
                wordStar = question.getString("lineOptions").split("☆").length;
            } else if (questionTypeId == 44) {
                rootView = question_view_44;
                // Type 44 needs half as many lines as options, with integer division: 8 options
                // need 4 lines, 7 need 3.
                wordStar = question.getString("lineOptions").split("☆").length / 2;
            }
            //找到LineBoard
            LineBoard lineBoard = null;
            // Uses the first LineBoard child of the root view.
            for (int i = 0; i < rootView.getChildCount(); i++) {
                if (rootView.getChildAt(i) instanceof LineBoard) {
                    lineBoard = (LineBoard) rootView.getChildAt(i);
                    break;
                }
            }

            // Too few lines fails at once: the oops animation plays and the question joins the
            // error list. No star is written and no wrong lines are drawn.
            if (lineBoard.getLine().size() < wordStar) {
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            } else {
                //用户连线结果正确性检验
                List<Point[]> userLine = lineBoard.getLine();

                //连错的线，需标红
                List<Point[]> wrongLine = new ArrayList<>();

                //答案
                List<String[]> userLineString = new ArrayList<>();

                // The wordAnswer pairs are separated by ☆, and each pair is two tags written next
                // to each other.
                String ans = question.getString("wordAnswer");
                for (Point[] line : userLine) {
                    //用户的连线是由坐标点构成，这里进行连线对应的对象信息整理
                    List<CGRect> rects = lineBoard.getBtnsFrame();
                    View leftView = null, rightView = null;
                    for (int i = 0; i < rects.size(); i++) {
                        CGRect rect = rects.get(i);
                        // The first point is only matched as the left end and the second only as
                        // the right end. Because of the else, a rect holding the first point is
                        // not tested for the second.
                        if (rect.has(line[0])) {
                            leftView = rect.view;
                        } else if (rect.has(line[1])) {
                            rightView = rect.view;
                        }
                    }
                    if (leftView != null && rightView != null) {
                        String leftTag = leftView.getTag().toString();
                        String rightTag = rightView.getTag().toString();
                        //答案中找不到这条连线就记为错线
                        if (!ans.contains(leftTag + rightTag) && !ans.contains(rightTag + leftTag)) {
                            wrongLine.add(line);
                        }
                        userLineString.add(new String[]{leftTag, rightTag});
                    }
                }

                // The answer gets a trailing ☆ so every pair, the last included, ends with ☆ and
                // is removed the same way. Example: "A1☆B2" becomes "A1☆B2☆", and user lines A-1
                // and 2-B remove both pieces. That leaves "" and 3 stars; any piece left over
                // means a required pair was not drawn.
                if (ans.split("☆").length > 0) {
                    //逐条去掉已连对的答案
                    ans += "☆";
                    for (int i = 0; i < userLineString.size(); i++) {
                        String[] item = userLineString.get(i);
                        ans = ans.replace(item[0] + item[1] + "☆", "");
                        ans = ans.replace(item[1] + item[0] + "☆", "");
                    }
                    if (ans.equals("")) {
                        questions.getJSONObject(questionIndex).put("star", 3);
                    } else {
                        //错误的题
                        errorQuestions.put(questions.getJSONObject(questionIndex));
                    }
                }

                //检查用户是不是有1对多的连线
                List<View> usedViewList = new ArrayList<>();
                // Each button rect may be touched by only one line. The second line touching an
                // already used view fails the question and returns before the good/oops choice
                // below; stars written above are left as they are.
                for (Point[] line : lineBoard.getLine()) {
                    List<CGRect> rects = lineBoard.getBtnsFrame();
                    for (int i = 0; i < rects.size(); i++) {
                        CGRect rect = rects.get(i);
                        if (rect.has(line[0]) || rect.has(line[1])) {
                            if (usedViewList.indexOf(rect.view) != -1) {
                                // Resets the streak; the wrong lines are drawn at once and the
                                // oops animation follows 500 ms later.
                                continuousCorrect = 0;
                                lineBoard.drawWrrorLine(wrongLine);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        guliAnimation("oops_basics");
                                    }
                                }, 500);

                                errorQuestions.put(questions.getJSONObject(questionIndex));
                                return;
                            } else {
                                usedViewList.add(rect.view);
                            }
                        }
                    }
                }

                // Lines not found in the answer are drawn as wrong before the delayed oops
                // animation; with none, good plays at once.
                if (wrongLine.size() > 0) {
                    lineBoard.drawWrrorLine(wrongLine);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guliAnimation("oops_basics");
                        }
                    }, 500);
                } else {
                    guliAnimation("good");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选项点选
    private void dianxuan() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            RelativeLayout rlt_root = question_view_41;
            // Here the answer is split on ★, not ☆, so the order of selection does not matter.
            // Each selected TextView whose tag is not in the answer is marked red. This method
            // stores neither answer nor star and adds nothing to the error list.
            List<String> ans = Arrays.asList(question.getString("wordAnswer").split("★"));
            List<String> usersAns = new ArrayList<>();
            for (int i = 0; i < rlt_root.getChildCount(); i++) {
                if (rlt_root.getChildAt(i) instanceof TextView) {
                    TextView view = (TextView) rlt_root.getChildAt(i);
                    if (view.isSelected()) {
                        String tag = view.getTag().toString();
                        usersAns.add(tag);
                        //点选错误
                        if (ans.indexOf(tag) == -1) {
                            view.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                        }
                    }
                }
            }

            Collections.sort(ans);
            Collections.sort(usersAns);
            //正确
            if (ans.size() == usersAns.size() && ans.containsAll(usersAns)) {
                guliAnimation("good");
            } else {
                //延迟播放错误动画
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

    //选颜色
    private void xuanyanse() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            // Same rule: only a correct colour writes a star.
            if (question.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                //错误的题
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if(questions.getJSONObject(questionIndex).getInt("star")!=0) {
                guliAnimation("good");
            }else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //无单独要求的录音
    private void wudananyaoluyin(){
        try {
            // Three stars are stored whether or not a recording exists; recorded only picks the
            // animation.
            questions.getJSONObject(questionIndex).put("star", 3);
            if(recorded) {
                guliAnimation("good");
            }else {
                guliAnimation("oops_basics");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //无答案要求
    private void wudan(){
        try {
            // Always three stars and the good animation.
            questions.getJSONObject(questionIndex).put("star", 3);
            guliAnimation("good");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
