package com.xy.zuoyebao.work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.speech.EventManager;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CGRect;
import com.xy.zuoyebao.annex.LineBoard;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.main.ParentActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

public class WorkErrorActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    
    private String _wavPublicFilePath;
    private String isOneWavPath;      // 第一次录音转成wav文件路径
    private String isTwoWavPath;      // 第二次录音转成wav文件路径
    private String isThreeWavPath;    // 第三次录音转成wav文件路径
    private EventManager asr; //百度语音识别
    private int isOneScore;         // 第一次录音得分
    private int isTwoScore;         // 第二次录音得分
    private int isThreeScore;       // 第三次录音得分

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 时间格式
    String objectKey = null;

    private LinearLayout qll24;

    // 各种组件
    private LinearLayout qll31, qll43;
    private RelativeLayout qll25, qll33, qll34, qll38, qll40;
    private CommonVideoView videoView;
    private ImageButton nextBtn;
    private RelativeLayout question_view_7, question_view_26, question_view_27, question_view_41, question_view_44;// 题目视图
    boolean showStar = false; // 是否要显示星星
    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>(); // 学生录音问题的wav path
    private int questionIndex = 0;
    private JSONArray questions = new JSONArray();
    private JSONArray errorQuestions = new JSONArray();
    private boolean submit = false;
    private int busyworkId = 1;

    /**
     * Both counters start at 1. recordTimes selects which attempt's path and score are used.
     */
    private int recordTimes = 1, continuousCorrect = 1;
    private boolean recorded = false;
    private int maxStar = 0;        // 录音题的最大分值
    private String wavName="";
    /**
     * Option answer as a string, compared with wordAnswer. Defaults to "0".
     */
    private String selected = "0";//选项题选中的答案
    /**
     * Defaults to "1", and "2" switches on the speech recogniser.
     */
    private String speechType = "1"; // 语音类型, "2" 时使用百度语音识别

    private void addRecord(int owner, final float errorCount, JSONArray recordinfoList, boolean luyinIsSuccess) {
        Log.i("答完题准备上传", "答完题了" + recordinfoList.toString());
        // Launches by action string, with busyworkId sent as a String. The result is set before
        // finish so the caller sees RESULT_OK.
        Intent it = new Intent("PracticeChangetOverActivity");
        it.putExtra("questionJson", recordinfoList.toString());
        it.putExtra("busyworkId", busyworkId + "");
        startActivity(it);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onAudioTrackCompletion() {
        Log.e("***", "onAudioTrackCompletion");
        // Stars are shown once per recording, for the attempt that just finished. Clearing
        // showStar stops a later completion from repeating them.
        if (showStar) {
            if (recordTimes == 1) {
                daXing(isOneScore);
            } else if (recordTimes == 2) {
                daXing(isTwoScore);
            } else if (recordTimes == 3) {
                daXing(isThreeScore);
            }
            nextBtn.setVisibility(View.VISIBLE);
        }
        showStar = false;
        
    }

    @Override
    
    public void onCompletion(MediaPlayer mp) {
        Log.e("***", "Work onCompletion");
        // Only completion of mPlayer shows maxStar. Other players finishing just clear the flag.
        if(mp == mPlayer) {
            if (showStar) {
                daXing(maxStar);
                nextBtn.setVisibility(View.VISIBLE);
            }
            showStar = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recogniser is only in use when speechType is "2", so only then is it stopped.
        if (speechType.equals("2") ) {
            asr.send("asr.stop", "{}", null, 0, 0);
        }
    }

    public void next(View view) {
        nextBtn.setVisibility(View.GONE);
        // 处理上一题
        pauseAllSounds();
        videoView.start("");
        videoView.clear();
        try {
            org.json.JSONObject questionTypeJson = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            if (questionTypeJson.getInt("answerType") == 2 || questionTypeJson.getInt("answerType") == 5 || questionTypeJson.getInt("answerType") == 6) {
                if (recordTimes == 1) {
                    if (!"".equals(_wavPublicFilePath)) {
                        uploadWAVFiles(isOneWavPath);
                        maxStar = isOneScore;
                    }
                } else if (recordTimes == 2) {
                    // With two attempts, the higher score wins and a tie keeps the second.
                    // Whichever path is uploaded, its score becomes maxStar, and luyindaan later
                    // stores that as the star.
                    if (isTwoScore >= isOneScore) {
                        maxStar = isTwoScore;
                        uploadWAVFiles(isTwoWavPath);
                    } else {
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                } else if (recordTimes == 3) {
                    // Ties go to the later attempt, because each comparison uses >=. For example,
                    // scores 2, 3, 3 upload the third recording with maxStar 3.
                    if (isTwoScore >= isOneScore) {
                        if (isThreeScore >= isTwoScore) {
                            maxStar = isThreeScore;
                            uploadWAVFiles(isThreeWavPath);
                        } else {
                            maxStar = isTwoScore;
                            uploadWAVFiles(isTwoWavPath);
                        }
                    } else {
                        if (isThreeScore >= isOneScore) {
                            maxStar = isThreeScore;
                            uploadWAVFiles(isThreeWavPath);
                        } else {
                            maxStar = isOneScore;
                            uploadWAVFiles(isOneWavPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 题目全部做完,上传记录
        if (questionIndex >= questions.length()) {
            sendRecord();
            return;
        }

        // Graded types without their own delay advance after 3 seconds, which leaves time for the
        // feedback animation. Type ids not listed in the switch are not graded but still advance.
        int afterTime = 3000;

        try {
            questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
            int questionTypeId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            switch (questionTypeId) {
                case 1:
                case 3:
                case 4:
                case 8:
                case 20:
                case 22:
                case 28:
                case 32:
                case 46:
                case 49:
                case 50:
                    afterTime = luyindaan();
                    break;

                case 2:
                    wudan();
                    break;

                // Falls through to 6, so both are graded as option questions.
                case 5:

                case 6:
                    xuanxiang();
                    break;

                // Falls through, so 7, 26, 27 and 44 are all graded as line questions. lianxian
                // picks the view by type id.
                case 7:

                case 26:
                case 27:
                case 44:
                    lianxian();
                    break;

                case 9:
                    xuanyanse();
                    break;

                case 10:
                    wudananyaoluyin();
                    break;

                case 21:
                case 23:
                case 30:
                case 35:
                case 36:
                case 37:
                case 39:
                case 42:
                case 48:
                    xuanxiang();
                    break;

                case 24:
                case 31:
                case 38:
                case 40:
                case 43:
                    paixu();
                    break;

                case 25:
                case 33:
                case 34:
                    pinxie();
                    break;

                case 29:
                    miaohong();
                    break;

                case 41:
                    dianxuan();
                    break;

                case 45:
                    afterTime = luyinJiaXuanxiang();
                    break;

                case 47:
                    banmiaohong();
                    break;
            }

            // The value is copied into a final local so the anonymous Runnable can capture it.
            final int time = afterTime;
            Handler handler = new Handler(); //这里需要创建Handler对象
            handler.postDelayed(new Runnable() {//重写run方法
                @Override
                public void run() {

                    // 跳下一题
                    if (questionIndex < questions.length()) {
                        questionIndex++;
                    }

                    chuti();
                }
            }, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 记录待上传的录音文件
    private void uploadWAVFiles(String filePath) {
        Log.i("提交1", filePath);
        // Produces a 32-character hex name plus ".wav". wavName joins the upload prefix to it and
        // is what luyindaan stores as the answer.
        objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
        wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
        Log.i("提交2", wavName);
        StudentSoundsTempPath pojoSound = new StudentSoundsTempPath(filePath, objectKey, wavName);
        studentSoundsTempPathList.add(pojoSound);
        Log.i("提交3", pojoSound.toString());
        // The path is always kept in the local list. It goes to dataApp only once submit is set.
        if (submit) {
            dataApp.setStudentSoundsTempPathListData(pojoSound);
        }
    }


    public int luyindaan() {
        int delay = 0;
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            questions.getJSONObject(questionIndex).put("star", maxStar);
            if (maxStar == 0) {
                // The same JSONObject is added, not a copy. Anything put on the question later
                // also shows in errorQuestions.
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // A zero delay skips the wait when a recording exists. An unrecorded attempt plays
            // "error" and waits 3000 ms.
            if(!recorded){
                guliAnimation("error");
                delay = 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delay;
    }



    public int luyinJiaXuanxiang(){
        int delay = 0;
        try {
            // 保存答案
            questions.getJSONObject(questionIndex).put("answer", wavName);
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            String an = selected;
            // This overwrites the wav URL put just above, so the stored answer is the selected
            // option.
            questions.getJSONObject(questionIndex).put("answer", selected);
            // The recording score collapses to 1 if any star was earned, and the option adds 2
            // when correct. A scored recording with the right option gives 1 + 2 = 3. No score and
            // a wrong option gives 0, and the question is queued as an error.
            maxStar = maxStar > 0 ? 1 : 0;
            int star = (currentQuestion.getString("wordAnswer").equals(an)) ? 2 : 0;

            // 鼓励
            if (star != 0) {
                continuousCorrect++;
                // Tiers count after the increment: 2–3 good, 4–7 great, 8 and up excellent. The
                // counter starts at 1, so the first correct answer shows "good". After a reset to
                // 0, the next correct answer reaches only 1.
                String evalType = "good";
                if (continuousCorrect > 7) {
                    evalType = "excellent";
                } else if (continuousCorrect > 3) {
                    evalType = "great";
                }
                guliAnimation(evalType);
            } else {
                continuousCorrect = 0;
                guliAnimation("error");
            }

            maxStar += star;

            if (maxStar != 0) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // This runs after the encouragement above, so an unrecorded attempt also plays "error"
            // and gets a 3000 ms delay, even when the option was right.
            if(!recorded){
                guliAnimation("error");
                delay = 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delay;
    }


    /**
     * This type is never wrong: it always gets 3 stars and a correct-answer streak.
     */
    private void wudan() {
        try {
            int star = 3;
            questions.getJSONObject(questionIndex).put("star", star);

            // 鼓励
            continuousCorrect++;
            String evalType = "good";
            if (continuousCorrect > 7) {
                evalType = "excellent";
            } else if (continuousCorrect > 3) {
                evalType = "great";
            }
            guliAnimation(evalType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选项题
    private void xuanxiang() {
        try {
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            // 保存答案
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (currentQuestion.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // 鼓励
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                continuousCorrect++;
                String evalType = "good";
                if (continuousCorrect > 7) {
                    evalType = "excellent";
                } else if (continuousCorrect > 3) {
                    evalType = "great";
                }
                guliAnimation(evalType);
            } else {
                continuousCorrect = 0;
                guliAnimation("error");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 连线题
    private void lianxian() {
        try {
            // 解析题目
            org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);
            int questionTypeId = questionJson.getJSONObject("questionType").getInt("id");
            RelativeLayout relativeLayout = question_view_7;
            // Each ☆-separated entry is one expected line. Type 44 lists two entries per line, so
            // its count is halved. For example, 6 entries means 3 lines.
            int lineCount = questionJson.getString("lineOptions").split("☆").length;
            if (questionTypeId == 26) {
                relativeLayout = question_view_26;
            } else if (questionTypeId == 27) {
                relativeLayout = question_view_27;
            } else if (questionTypeId == 44) {
                relativeLayout = question_view_44;
                lineCount = questionJson.getString("lineOptions").split("☆").length / 2;
            }

            LineBoard lineBoard = null;
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                if (relativeLayout.getChildAt(i) instanceof LineBoard) {
                    lineBoard = (LineBoard) relativeLayout.getChildAt(i);
                    break;
                }
            }

            // This needs a LineBoard among the children. Without one, lineBoard stays null and the
            // exception lands in the catch. Drawing fewer lines than expected is wrong without
            // checking pairs.
            if (lineBoard.getLine().size() < lineCount) {
                guliAnimation("error");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }

            ArrayList<Point[]> errLineArray = new ArrayList<>();
            String wordAnswer = questionJson.getString("wordAnswer");
            List<String[]> results = new ArrayList<>();
            for (Point[] comp : lineBoard.getLine()){
                String tagA = null, tagB = null;
                View a = null, b = null;
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int i = 0; i < btnsFrame.size(); i++ ){
                    CGRect cgRect = btnsFrame.get(i);
                    // Because of the else-if, one frame can never supply both ends. A line whose
                    // end falls outside every frame is skipped at the check below.
                    if (cgRect.has(comp[0])){
                        a = cgRect.view;
                    } else if (cgRect.has(comp[1])){
                        b = cgRect.view;
                    }
                }
                if (a == null || b == null) {
                    continue;
                }
                tagA = a.getTag().toString();
                tagB = b.getTag().toString();
                // A line counts as wrong only when neither tag order appears anywhere in
                // wordAnswer as a substring.
                if (!wordAnswer.contains(tagA + tagB) && !wordAnswer.contains(tagB + tagA)) {
                    errLineArray.add(comp);
                }

                results.add(new String[]{tagA, tagB});
            }

            // Every pair the student drew, in either order and followed by ☆, is removed from
            // wordAnswer plus a trailing ☆. For wordAnswer "A1☆B2" with lines A–1 and 2–B,
            // "A1☆B2☆" shrinks to "", which earns 3 stars. Any pair left undrawn leaves text
            // behind.
            if (wordAnswer.split("☆").length > 0) {
                wordAnswer += "☆";

                for (String[] comp : results) {
                    wordAnswer = wordAnswer.replace(comp[0] + comp[1] + "☆", "").replace(comp[1] + comp[0] + "☆", "");
                }

                if (wordAnswer.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }

            // 处理连错的题目
            // 存储已被连线的所有view
            List<View> arr = new ArrayList<>();
            // No button may be an end of two lines. The first reused view ends grading as wrong,
            // even if the star was already set above.
            for (Point[] comp : lineBoard.getLine()) {
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int i = 0; i < btnsFrame.size(); i++){
                    CGRect cgRect = btnsFrame.get(i);
                    if (cgRect.has(comp[0]) || cgRect.has(comp[1])){
                        if (arr.indexOf(cgRect.view) != -1) {
                            continuousCorrect = 0;
                            lineBoard.drawWrrorLine(errLineArray);
                            Handler handler = new Handler(); //这里需要创建Handler对象
                            handler.postDelayed(new Runnable() {//重写run方法
                                @Override
                                public void run() {
                                    guliAnimation("error");
                                }
                            }, 500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        } else {
                            arr.add(cgRect.view);
                        }
                    }
                }
            }

            if (errLineArray.size() > 0) {
                continuousCorrect = 0;
                lineBoard.drawWrrorLine(errLineArray);
                Handler handler = new Handler(); //这里需要创建Handler对象
                handler.postDelayed(new Runnable() {//重写run方法
                    @Override
                    public void run() {
                        guliAnimation("error");
                    }
                }, 500);
                return;
            }

            // 鼓励
            continuousCorrect++;
            String evalType = "good";
            if (continuousCorrect > 7) {
                evalType = "excellent";
            } else if (continuousCorrect > 3) {
                evalType = "great";
            }
            guliAnimation(evalType);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点选
    private void dianxuan() {
        try {
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            RelativeLayout relativeLayout = question_view_41;
            List<String> wordAnswers = Arrays.asList(currentQuestion.getString("wordAnswer").split("★"));

            List<String> userAnswers = new ArrayList<>();
            String endUserAnswers = "";
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                // Selected options are joined with ★, matching the separator used to split
                // wordAnswer. For example, "a★b★" is trimmed to "a★b" below. Wrong picks are
                // turned red straight away.
                if (relativeLayout.getChildAt(i) instanceof TextView) {
                    TextView tv = (TextView) relativeLayout.getChildAt(i);
                    if (tv.isSelected()) {
                        String w = tv.getTag().toString();
                        userAnswers.add(w);
                        endUserAnswers += w + "★";

                        if (wordAnswers.indexOf(w)==-1){
                            tv.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                        }
                    }
                }
            }
            if (endUserAnswers != "") {
                endUserAnswers = endUserAnswers.substring(0, endUserAnswers.length() - 1);
                questions.getJSONObject(questionIndex).put("answer", endUserAnswers);
            }

            // 排序
            Collections.sort(wordAnswers);
            Collections.sort(userAnswers);

            // 对比是否一致
            if (wordAnswers.size() == userAnswers.size() && wordAnswers.containsAll(userAnswers)) {
                questions.getJSONObject(questionIndex).put("star", 3);
                // 鼓励
                continuousCorrect++;
                String evalType = "good";
                if (continuousCorrect > 7) {
                    evalType = "excellent";
                } else if (continuousCorrect > 3) {
                    evalType = "great";
                }
                guliAnimation(evalType);
            } else {
                continuousCorrect = 0;
                Handler handler = new Handler(); //这里需要创建Handler对象
                handler.postDelayed(new Runnable() {//重写run方法
                    @Override
                    public void run() {
                        guliAnimation("error");
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void xuanyanse() {
        try {
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            // 保存答案
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (currentQuestion.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // 鼓励
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                continuousCorrect++;
                String evalType = "good";
                if (continuousCorrect > 7) {
                    evalType = "excellent";
                } else if (continuousCorrect > 3) {
                    evalType = "great";
                }
                guliAnimation(evalType);
            } else {
                continuousCorrect = 0;
                guliAnimation("error");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 无单-录音
    private void wudananyaoluyin() {
        // The star is always 3. Only the feedback depends on whether a recording was made.
        try {
            int star = 3;
            questions.getJSONObject(questionIndex).put("star", star);

            // 鼓励
            if (recorded) {
                continuousCorrect++;
                String evalType = "good";
                if (continuousCorrect > 7) {
                    evalType = "excellent";
                } else if (continuousCorrect > 3) {
                    evalType = "great";
                }
                guliAnimation(evalType);
            } else {
                continuousCorrect = 0;
                guliAnimation("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 排序
    private void paixu(){
        try {
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            int questionTypeId = currentQuestion.getJSONObject("questionType").getInt("id");
            // ViewGroup is used because type 24 lives in a LinearLayout while 38 and 40 are
            // RelativeLayouts.
            ViewGroup relativeLayout = qll24;
            if (questionTypeId == 31) {
                relativeLayout = qll31;
            } else if (questionTypeId == 38) {
                relativeLayout = qll38;
            } else if (questionTypeId == 40) {
                relativeLayout = qll40;
            } else if (questionTypeId == 43) {
                relativeLayout = qll43;
            }

            // 判分
            String answer = "";
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                if (relativeLayout.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout rl = (RelativeLayout) relativeLayout.getChildAt(i);
                    for (int j = 0; j < rl.getChildCount(); j++) {
                        if (rl.getChildAt(j) instanceof EditText) {
                            EditText et = (EditText) rl.getChildAt(j);
                            String s = et.getText().toString();
                            // The typed text is appended before an empty field is shown as "X", so
                            // the X never enters the stored answer.
                            answer += s;
                            if (!s.equals(et.getTag().toString())) {
                                et.setTextColor(0xffff0000);
                                if (et.getText().toString().equals("")) {
                                    et.setText("X");
                                }
                            } else {
                                et.setTextColor(0xff00ff00);
                            }
                        }
                    }
                }
            }

            // 保存答案
            questions.getJSONObject(questionIndex).put("answer", answer);

            // Separators are dropped before comparing, so "A☆B☆C" must match the concatenation
            // "ABC". Order follows the child order of the layout.
            if (currentQuestion.getString("wordAnswer").replace("☆", "").equals(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // 鼓励
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                continuousCorrect++;
                String evalType = "good";
                if (continuousCorrect > 7) {
                    evalType = "excellent";
                } else if (continuousCorrect > 3) {
                    evalType = "great";
                }
                guliAnimation(evalType);
            } else {
                continuousCorrect = 0;
                Handler handler = new Handler(); //这里需要创建Handler对象
                handler.postDelayed(new Runnable() {//重写run方法
                    @Override
                    public void run() {
                        guliAnimation("error");
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 拼写
    private void pinxie() {
        try {
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            int questionTypeId = currentQuestion.getJSONObject("questionType").getInt("id");
            RelativeLayout relativeLayout = qll25;
            if (questionTypeId == 33) {
                relativeLayout = qll33;
            } else if (questionTypeId == 34) {
                relativeLayout = qll34;
            }

            // 判分
            String answer = "";
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                // Only children tagged "999" hold letters, and they are read in child order. Every
                // such child must be a TextView, or the cast throws into the catch.
                if (relativeLayout.getChildAt(i).getTag() != null && relativeLayout.getChildAt(i).getTag().toString().equals("999")) {
                    TextView tv = (TextView) relativeLayout.getChildAt(i);
                    answer += tv.getText().toString();
                }
            }
            // 保存答案
            questions.getJSONObject(questionIndex).put("answer", answer);

            if (currentQuestion.getString("wordAnswer").equals(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // 鼓励
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                continuousCorrect++;
                String evalType = "good";
                if (continuousCorrect > 7) {
                    evalType = "excellent";
                } else if (continuousCorrect > 3) {
                    evalType = "great";
                }
                guliAnimation(evalType);
            } else {
                continuousCorrect = 0;
                guliAnimation("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
