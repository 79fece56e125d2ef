package com.xy.zuoyebao.work;
import android.content.Intent;
import android.graphics.Color;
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

/**
 * Runs one homework session: shows questions in order, grades each by its type, tracks a correct
 * streak, and hands the results to the summary screen.
 */
public class WorkActivity extends ParentActivity implements GestureViewListener,CircleProgressListener,PcmToWavListener  {

    private EventManager asr;

    private RelativeLayout question_view_7,question_view_26,question_view_27,question_view_41,question_view_44;
    private LinearLayout qll24,qll31,qll43;
    private RelativeLayout qll38,qll40;

    private CommonVideoView videoView;

    private ImageButton nextBtn;

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String objectKey = null;

    private String isOneWavPath,isTwoWavPath,isThreeWavPath,_wavPublicFilePath;
    private int isOneScore,isTwoScore,isThreeScore;

    boolean showStar = false;

    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();

    private int questionIndex = 0; //题目下标
    private int busyworkType = 1; //作业类型
    private JSONArray questions = new JSONArray(); //作业所有题目
    private JSONArray errorQuestions = new JSONArray(); //错题
    private boolean submit = false;

    private int busyworkId = 1; //作业id
    private int recordTimes = 1; //录音次数

    /**
     * Starts at 1 and is reset to 0 by a wrong answer, so a fresh session counts one extra toward
     * the tiers.
     */
    private int continuousCorrect = 1; //连续正确次数
    private boolean recorded = false; //录音

    /**
     * Stars of the chosen recording attempt, set by next() before grading.
     */
    private int maxStar = 0;
    private String wavName = "";
    private String selected = "0";

    private Date beginTime = new Date();

    private String speechType = "1";

    private void addRecord(final int errorNum, final float score, final JSONArray _questions, final boolean luyinIsSuccess){
        Log.i("答完题准备上传","答完题了"+_questions.toString());
        Intent PracticeOverIntent = new Intent("PracticeOverActivity");
        PracticeOverIntent.putExtra("busyworkId",""+busyworkId);
        PracticeOverIntent.putExtra("type",""+busyworkType);
        PracticeOverIntent.putExtra("questionNum",""+questions.length());
        PracticeOverIntent.putExtra("beginTime",format.format(beginTime));
        PracticeOverIntent.putExtra("endTime",format.format(new Date()));
        PracticeOverIntent.putExtra("errorNum",""+errorNum);
        // All extras are strings, and the score is rounded, e.g. 87.5 gives "88".
        PracticeOverIntent.putExtra("score",""+Math.round(score));
        PracticeOverIntent.putExtra("questionJson",_questions.toString());
        startActivity(PracticeOverIntent);
        // -1 equals RESULT_OK. finish() keeps Back from returning to the finished work.
        setResult(-1);
        finish();
    }


    /**
     * 音频播放完毕回调
     */
    @Override
    public void onAudioTrackCompletion() {
        Log.e("***", "onAudioTrackCompletion");
        // showStar is a one-shot flag. recordTimes chooses whose score is shown, and clearing it
        // afterwards stops later completions from showing stars again.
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

    /**
     * 播放声音完成后回调(Override)
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("***", "Work onCompletion");
        // Only completions of mPlayer count, so other players never trigger the star display.
        if (mp == mPlayer) {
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
        // The recognizer is stopped only for speech type "2", the only type for which asr is used
        // here.
        if(speechType.equals("2")) {
            asr.send("asr.stop", "{}", null, 0, 0);
        }
    }

    //下一题
    public void next(View v) {
        nextBtn.setVisibility(View.GONE);
        pauseAllSounds();
        videoView.start("");
        videoView.clear();

        try{
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            if(questionObject.getInt("answerType") == 2 || questionObject.getInt("answerType") == 5 || questionObject.getInt("answerType") == 6){
                // The best of up to three attempts is kept and uploaded. Ties go to the later
                // attempt, e.g. scores 2, 3, 3 upload the third file with maxStar 3. This must run
                // before the grading switch, because luyindaan reads the wavName and maxStar set
                // here.
                if (recordTimes == 1){
                    if(!"".equals(_wavPublicFilePath)){
                        uploadWAVFiles(isOneWavPath);
                        maxStar = isOneScore;
                    }
                }else if (recordTimes == 2){
                    if (isTwoScore >= isOneScore){
                        maxStar = isTwoScore;
                        uploadWAVFiles(isTwoWavPath);
                    }else{
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                }else if (recordTimes == 3){
                    if (isTwoScore >= isOneScore){
                        if(isThreeScore >= isTwoScore){
                            maxStar = isThreeScore;
                            uploadWAVFiles(isThreeWavPath);
                        }else{
                            maxStar = isTwoScore;
                            uploadWAVFiles(isTwoWavPath);
                        }
                    }else{
                        if(isThreeScore >= isOneScore){
                            maxStar = isThreeScore;
                            uploadWAVFiles(isThreeWavPath);
                        }else{
                            maxStar = isOneScore;
                            uploadWAVFiles(isOneWavPath);
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        //做完题了
        if (questionIndex >= questions.length()) {
            sendRecord();
        } else {
            // Delay before moving to the next question. Only the recording graders change it: 0
            // when a recording exists, 3000 when it does not.
            int ms = 3000;
            try {

                questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));

                //按题型id判分
                int answerType = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                switch (answerType) {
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
                        ms = luyindaan();
                        break;
                    case 7:
                        lianxian();
                        break;
                    case 2:
                        wudan();
                        break;
                    case 9:
                        //选择颜色
                        xuanyanse();
                        break;
                    case 10:
                        wudananyaoluyin();
                        break;
                    case 5:
                    case 6:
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
                    case 29:
                        miaohong();
                        break;
                    case 45:
                        ms = luyinJiaXuanxiang();
                        break;
                    case 47:
                        banmiaohong();
                        break;

                    case 25:
                    case 33:
                    case 34:
                        pinxie();
                        break;
                    case 26:
                    case 27:
                    case 44:
                        //连线题
                        lianxian();
                        break;
                    case 41:
                        //点选题
                        dianxuan();
                        break;
                }

                // The index advances only after the delay, so the graders and their animations
                // still see the current question. When submit is set, progress is saved after the
                // increment, so a resumed session starts at the next question.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The guard keeps questionIndex at most questions.length(). An index equal
                        // to the length makes the next call to next() submit.
                        if (questionIndex < questions.length()) {
                            questionIndex++;
                        }
                        if(submit){

                            Log.i("保存录音文件","保存"+busyworkId);
                            Log.i("保存录音文件","保存"+String.valueOf(questions));
                            Log.i("保存录音文件","保存"+questionIndex);
                            Log.i("保存录音文件","保存"+String.valueOf(errorQuestions));
                            Log.i("保存录音文件","保存"+String.valueOf(studentSoundsTempPathList));
                            dataApp.setUnfinished(busyworkId, questions, questionIndex, errorQuestions,studentSoundsTempPathList);
                        }
                        chuti();
                    }
                }, ms);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadWAVFiles(String path){
        Log.i("提交1",path);
        // Key is a random UUID without hyphens plus ".wav", i.e. 32 hex characters and the
        // extension. Each call adds a new list entry, so every upload gets its own object key.
        objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
        wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
        Log.i("提交2",wavName);

        StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(path,objectKey,wavName);
        studentSoundsTempPathList.add(studentSoundsTempPath);
        Log.i("提交3",studentSoundsTempPath.toString());
        // Only saved sessions also persist the pending upload.
        if(submit) {
            dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
        }
    }

    //录音答案
    public int luyindaan() {
        try {
            questions.getJSONObject(questionIndex).put("answer",wavName);
            questions.getJSONObject(questionIndex).put("star",maxStar);
            // A recording that earned 0 stars lists the question as an error even if a file was
            // recorded.
            if(maxStar == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // Without a recording, the error animation is shown and the caller waits 3000 ms
            // before advancing.
            if (!recorded) {
                guliAnimation("error");
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //录音加选项
    public int luyinJiaXuanxiang() {
        try {
            questions.getJSONObject(questionIndex).put("answer",wavName);
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            //录音有星记1星，选项答对再加2星
            maxStar = maxStar > 0 ? 1 : 0;
            int luyinStart = 0;
            if (question.getString("wordAnswer").equals(selected)){
                luyinStart = 2;
            }
            if (luyinStart != 0) {
                continuousCorrect++;

                String guliType = "good";
                if(continuousCorrect > 7){
                    guliType = "excellent";
                }else if(continuousCorrect > 3){
                    guliType = "great";
                }
                guliAnimation(guliType);
            }else {
                continuousCorrect = 0;
                guliAnimation("error");
            }
            maxStar += luyinStart;

            // "star" is written only when it is non-zero, so a zero score leaves the stored value
            // untouched.
            if(maxStar != 0){
                questions.getJSONObject(questionIndex).put("star",maxStar);
            }else{
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (!recorded) {
                guliAnimation("error");
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //记三星，按是否录音给鼓励或错误动画
    private void wudananyaoluyin(){
        try {
            // Always 3 stars. Only the streak and the animation depend on whether a recording was
            // made.
            questions.getJSONObject(questionIndex).put("star",3);
            if(recorded){
                continuousCorrect ++;
                String guliType = "good";
                if(continuousCorrect > 7){
                    guliType = "excellent";
                }else if(continuousCorrect > 3){
                    guliType = "great";
                }
                guliAnimation(guliType);
            }else{
                continuousCorrect = 0;
                guliAnimation("error");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //直接记三星并鼓励
    private void wudan() {
        try {
            questions.getJSONObject(questionIndex).put("star",3);
            continuousCorrect ++;

            String guliType = "good";
            if(continuousCorrect > 7){
                guliType = "excellent";
            }else if(continuousCorrect > 3){
                guliType = "great";
            }
            guliAnimation(guliType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择答案
    private void xuanxiang() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (question.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star",3);
            }else{
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // Requires "star" to be present on the question, since getInt throws otherwise and the
            // catch then skips the animation.
            if(questions.getJSONObject(questionIndex).getInt("star") != 0){
                continuousCorrect++;

                // Streak tiers after the increment: up to 3 is good, 4 to 7 great, 8 and above
                // excellent. Because the streak starts at 1, the first correct answer makes it 2
                // and shows good.
                String guliType = "good";
                if(continuousCorrect > 7){
                    guliType = "excellent";
                }else if(continuousCorrect > 3){
                    guliType = "great";
                }
                guliAnimation(guliType);
            }else{
                continuousCorrect = 0;
                guliAnimation("error");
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
            if (question.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star",3);
            }else{
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if(questions.getJSONObject(questionIndex).getInt("star") != 0){
                continuousCorrect++;

                String guliType = "good";
                if(continuousCorrect > 7){
                    guliType = "excellent";
                }else if(continuousCorrect > 3){
                    guliType = "great";
                }
                guliAnimation(guliType);
            }else{
                continuousCorrect = 0;
                guliAnimation("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连线题
    private void lianxian() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int answerType = question.getJSONObject("questionType").getInt("id");
            RelativeLayout questionView = question_view_7;
            // Required line count is the number of ☆-separated options. Type 44 needs half of
            // that, e.g. 8 options need 4 lines.
            int lineNum = question.getString("lineOptions").split("☆").length;
            if (answerType == 26){
                questionView = question_view_26;
            }else if(answerType == 27){
                questionView = question_view_27;
            }else if(answerType == 44){
                questionView = question_view_44;
                lineNum = question.getString("lineOptions").split("☆").length / 2;
            }
            LineBoard lineBoard = null;
            for (int i = 0; i < questionView.getChildCount(); i++) {
                if (questionView.getChildAt(i) instanceof LineBoard) {
                    lineBoard = (LineBoard) questionView.getChildAt(i);
                    break;
                }
            }
            // Too few lines fail the question before any pair is checked.
            if (lineBoard.getLine().size() < lineNum) {
                guliAnimation("error");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            ArrayList<Point[]> errorLines = new ArrayList<Point[]>();
            String wordAnswerStr = question.getString("wordAnswer");
            List<String[]> lineIds = new ArrayList<String[]>();
            for (Point[] _points : lineBoard.getLine()) {
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                View v1 = null;
                View v2 = null;
                // The start point maps to v1 and the end point to v2. Because of the else-if, a
                // button holding both points only sets v1, so that line is skipped.
                for (int j = 0; j < btnsFrame.size(); j++) {
                    CGRect _rect = btnsFrame.get(j);
                    if (_rect.has(_points[0])) {
                        v1 = _rect.view;
                    } else if (_rect.has(_points[1])) {
                        v2 = _rect.view;
                    }
                }
                if (v1 != null && v2 != null) {
                    String v1Id = v1.getTag().toString();
                    String v2Id = v2.getTag().toString();
                    // A line is correct if its two tags appear next to each other in wordAnswer,
                    // in either order.
                    if (wordAnswerStr.contains(v1Id + v2Id) == false && wordAnswerStr.contains(v2Id + v1Id) == false) {
                        errorLines.add(_points);
                    }
                    lineIds.add(new String[]{v1Id, v2Id});
                }
            }
            // Every correct pair must also be drawn. A trailing ☆ is added, then each drawn pair
            // plus ☆ is removed in either order, e.g. "ab☆cd" becomes "ab☆cd☆", and lines ab and
            // dc leave "", which earns 3 stars.
            if (wordAnswerStr.split("☆").length > 0) {
                wordAnswerStr += "☆";
                for (int n = 0; n < lineIds.size(); n++) {
                    String[] str = lineIds.get(n);
                    wordAnswerStr = wordAnswerStr.replace(str[0] + str[1] + "☆", "").replace(str[1] + str[0] + "☆", "");
                }
                if (wordAnswerStr.equals("")) {
                    questions.getJSONObject(questionIndex).put("star",3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }

            //同一个按钮被连了多次即为错误
            List<View> touchViews = new ArrayList<View>();
            for (Point[] _points : lineBoard.getLine()) {
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int j = 0; j < btnsFrame.size(); j++) {
                    CGRect _rect = btnsFrame.get(j);
                    if (_rect.has(_points[0]) || _rect.has(_points[1])) {
                        if (touchViews.indexOf(_rect.view) != -1) {
                            continuousCorrect = 0;
                            lineBoard.drawWrrorLine(errorLines);
                            // The error animation waits 500 ms so the wrong lines drawn just
                            // before it can be seen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("error");
                                }
                            },500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        touchViews.add(_rect.view);
                    }
                }
            }

            if (errorLines.size() > 0) {
                continuousCorrect = 0;
                lineBoard.drawWrrorLine(errorLines);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("error");
                    }
                },500);
            } else {
                continuousCorrect++;
                String guliType = "good";
                if(continuousCorrect > 7){
                    guliType = "excellent";
                }else if(continuousCorrect > 3){
                    guliType = "great";
                }
                guliAnimation(guliType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点选
    private void dianxuan(){
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            RelativeLayout questionView = question_view_41;
            // Expected answers are ★-separated tags. A correct answer needs the same count as the
            // selection, with every selected tag among them.
            List<String> wordAnswerStr = Arrays.asList(question.getString("wordAnswer").split("★"));
            List<String> answerArr = new ArrayList<String>();
            String dianxuanStr = "";
            for (int i = 0; i < questionView.getChildCount(); i++) {
                if (questionView.getChildAt(i) instanceof TextView) {
                    TextView _textView = (TextView) questionView.getChildAt(i);
                    if (_textView.isSelected()) {
                        String _textViewStr = _textView.getTag().toString();
                        answerArr.add(_textViewStr);
                        dianxuanStr += _textViewStr + "★";
                        if (wordAnswerStr.indexOf(_textViewStr) == -1) {
                            // Selected choices that are not in the answer are marked in red one by
                            // one, apart from the overall result.
                            _textView.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                        }
                    }
                }
            }
            if(dianxuanStr != ""){
                // The stored answer joins the selected tags with ★ and drops the trailing one,
                // e.g. "a★c".
                questions.getJSONObject(questionIndex).put("answer", dianxuanStr.substring(0,dianxuanStr.length() - 1));
            }
            Collections.sort(wordAnswerStr);
            Collections.sort(answerArr);
            if (answerArr.size() == wordAnswerStr.size() && wordAnswerStr.containsAll(answerArr)) {
                questions.getJSONObject(questionIndex).put("star",3);
                continuousCorrect++;

                String guliType = "good";
                if(continuousCorrect > 7){
                    guliType = "excellent";
                }else if(continuousCorrect > 3){
                    guliType = "great";
                }
                guliAnimation(guliType);
                return;
            } else {
                continuousCorrect = 0;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("error");
                    }
                },500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //排序
    private void paixu() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int questionType = question.getJSONObject("questionType").getInt("id");
            // The container is chosen by type id, and any id other than 31, 38, 40 or 43 uses
            // qll24.
            ViewGroup tempView = qll24;
            if(questionType == 31){
                tempView = qll31;
            }else if(questionType == 38){
                tempView = qll38;
            }else if(questionType == 40){
                tempView = qll40;
            }else if(questionType == 43){
                tempView = qll43;
            }
            String newAnswer = "";
            for (int i = 0; i < tempView.getChildCount(); i++) {
                if (tempView.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout blankRelativeLayout = (RelativeLayout) tempView.getChildAt(i);
                    for (int j = 0; j < blankRelativeLayout.getChildCount(); j++){
                        if (blankRelativeLayout.getChildAt(j) instanceof EditText){
                            EditText et = (EditText) blankRelativeLayout.getChildAt(j);
                            String _et = et.getText().toString();
                            // The answer is the blank contents joined in child order. Each
                            // EditText tag holds the expected text for that blank.
                            newAnswer += _et;
                            if(_et.equals(et.getTag().toString())){
                                et.setTextColor(Color.GREEN);
                            }else{
                                et.setTextColor(Color.RED);
                                if(et.getText().toString().equals("")){
                                    // "X" only marks an empty wrong blank on screen. newAnswer has
                                    // already read the empty text, so "X" is never recorded.
                                    et.setText("X");
                                }
                            }
                        }
                    }

                }
            }
            questions.getJSONObject(questionIndex).put("answer", newAnswer);
            // wordAnswer is stored ☆-separated, e.g. "b☆a☆c" compares as "bac".
            if (question.getString("wordAnswer").replace("☆","").equals(newAnswer)) {
                questions.getJSONObject(questionIndex).put("star",3);
            }else{
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if(questions.getJSONObject(questionIndex).getInt("star") != 0){
                continuousCorrect++;
                String guliType = "good";
                if(continuousCorrect > 7){
                    guliType = "excellent";
                }else if(continuousCorrect > 3){
                    guliType = "great";
                }
                guliAnimation(guliType);
            }else{
                continuousCorrect = 0;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("error");
                    }
                },500);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
