package com.xy.basics.workjichu;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.xy.basics.R;
import com.xy.basics.annex.ResizableImageView;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    /**
     * These flags are static, so all instances share them and they outlive a single activity. The
     * ASR listener writes them from its callback.
     */
    private static volatile Integer clockTime60S = 60;
    private static volatile boolean speeching = false;
    private static volatile boolean recordIsWorkingFlag = false;
    private static volatile boolean isSpeechWork = false;
    private static volatile int duration = 0;
    private EventManager asr;
    private ResizableImageView bgImg;
    private Integer classProperty;
    private Integer classify;
    private int currentIndex;
    private CircleProgress gpv;
    private int isOneScore;
    private int isThreeScore;
    private int isTwoScore;
    private ImageView luyin_topimg_noclick;
    private ImageButton recordBtn,recordBtnBasicsLianDu,recordWithoutSpeechBtn, nextBtn;
    private ImageButton playMySoundsBtn;
    private String scheduleName;
    private TextView totalLab;
    private Integer type;
    private CommonVideoView videoView;
    Handler speechHandler;
    int speechTimeMillis;
    boolean showStar;
    private int workTypeStatus;
    private List<StudentSoundsTempPath> studentSoundsTempPathList;
    private WorkSceneBasicsActivity activity;
    private int questionIndex;
    private int busyworkType;
    private JSONArray questions;
    private JSONArray errorQuestions;
    private boolean submit;
    private boolean showScore;
    private int busyworkId;
    private int classAge;
    private int recordTimes;
    private int maxStar;
    private String soundsUrl;
    private int screenWidth;
    private int screeHeigh;
    private String pcmPath;
    private String resultSentence;
    private long timeInterval1;
    Runnable speechRunnable;
    private long touchBeginTime;
    private int liaisonNumer;
    private List<Integer> liaisonSoundsTimes;
    Runnable timeClock95;
    private String speechType;
    protected String[] needPermissions;
    @Override
    protected void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
        try {

            checkPermissions(needPermissions);// 检查权限

            Intent intent = getIntent();
            // A missing workTypeStatus defaults to 2.
            workTypeStatus = intent.getIntExtra("workTypeStatus", 2);
            busyworkType = intent.getIntExtra("busyworkType", -1);
            // busyworkType picks the layout, defaulting to -1 when the extra is absent. Values not
            // listed leave the content view unset.
            switch (busyworkType){
                case 5:
                case 6:setContentView(R.layout.work_basics);break;
                case 7:
                case 8:
                case 9:setContentView(R.layout.work_basics2);break;
                case 11:setContentView(R.layout.work_test_basics);break;
                case -1:setContentView(R.layout.work_basics3);break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;// 宽度（PX）
        screeHeigh = metrics.heightPixels;// 高度（PX）
        speechType = DataApplicationJichu.getInstance().getSpeechType();
        initView();
        initOSSClient();
        // The ASR engine exists only when speechType is "2". Any use of asr outside its own
        // listener needs the same check, as onDestroy has.
        if (speechType.equals("2")) {
            asr = EventManagerFactory.create(this, "asr");
            EventListener mEventListener = new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    // Each new session starts with an empty result and zero maxStar, so values
                    // from the previous attempt cannot carry over.
                    if (name.equals("asr.ready")) {
                        resultSentence = "";
                        maxStar = 0;
                        speeching = true;
                    }
                    if (name.equals("asr.finish")) {
                        JSONObject jsonObject = JSON.parseObject(params);
                        // A missing sub_error counts as 0. Codes 0 and 7001 take the success path;
                        // every other code resets the recording controls and discards pcmPath.
                        int errCode = jsonObject.get("sub_error") == null ? 0 : (int) jsonObject.get("sub_error");
                        if (errCode == 0 || errCode == 7001) {
                            speeching = false;
                            // The attempt is counted only after a successful finish, before
                            // onAudioTrackCompletion runs. The first success therefore scores with
                            // isOneScore, the second with isTwoScore.
                            recordTimes++;
                            try {
                                org.json.JSONObject question = questions.getJSONObject(questionIndex);
                                org.json.JSONObject questionType = question.getJSONObject("questionType");
                                int qTypeId = questionType.getInt("id");
                                if (qTypeId == 85 || qTypeId == 79||qTypeId == 90||qTypeId == 89) {
                                    // These question types keep a separate attempt count per
                                    // entry, stored at liaisonNumer. recordBtnBasicsLianDu reads
                                    // it back before each press, so the three-attempt limit
                                    // applies to each entry.
                                    liaisonSoundsTimes.set(liaisonNumer,recordTimes);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            currentIndex = questionIndex;
                            playMySoundsBtn.setVisibility(View.VISIBLE);
                            playMySoundsBtn.setImageResource(R.mipmap.smile2);
                            // Conversion is started before the star logic. onAudioTrackCompletion
                            // only draws stars while showStar is set, and it clears the flag
                            // afterwards.
                            audioPCMtoMP3();
                            onAudioTrackCompletion();
                        } else {
                            isPinging=false;
                            speeching = false;
                            progressComplete();
                            // The toasts below match error codes by range. A code outside every
                            // range shows no message, but the controls are still reset.
                            if (errCode > 999 && errCode < 1007) {
                                toast("语音识别：网络超时" + errCode);
                            }
                            if ((errCode > 1999 && errCode < 2007) || (errCode == 2100)) {
                                toast("语音识别：网络连接失败" + errCode);
                            }
                            if ((errCode > 3000 && errCode < 3004) || (errCode > 3005 && errCode < 3011) || (errCode > 3099 && errCode < 3103)) {
                                toast("录音功能暂时不可用，请先关闭其他录音系统" + errCode);
                            }
                            if (errCode > 4000 && errCode < 4005) {
                                toast("语音识别：协议错误" + errCode);
                            }
                            if (errCode > 5000 && errCode < 5006) {
                                toast("语音识别：客户端调用错误" + errCode);
                            }
                            if (errCode == 6001) {
                                toast("语音识别：超时" + errCode);
                            }
                            if (errCode == 8001) {
                                toast("语音识别：引擎繁忙,请重试" + errCode);
                                // This code also sends asr.stop so the engine is not left in a
                                // busy session.
                                asr.send("asr.stop", "{}", null, 0, 0);
                                speeching = false;
                            }
                            if (errCode == 9001) {
                                toast("语音识别：没有录音权限" + errCode);
                            }
                            if (errCode > 10000 && errCode < 10013) {
                                toast("语音识别：其它错误" + errCode);
                            }

                            try {
                                org.json.JSONObject question = questions.getJSONObject(questionIndex);
                                org.json.JSONObject questionType = question.getJSONObject("questionType");
                                int qTypeId = questionType.getInt("id");
                                // Sound started for question type 96 at press time is stopped when
                                // recognition fails.
                                if (qTypeId == 96) {
                                    pauseAllSounds();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                            luyin_topimg_noclick.setVisibility(View.GONE);
                            recordIsWorkingFlag = false;
                            playMySoundsBtn.setImageResource(R.mipmap.smile1);
                            // Clearing pcmPath drops the failed attempt's file path, so it is not
                            // used for playback or upload.
                            pcmPath = null;
                            nextBtn.setVisibility(View.VISIBLE);
                        }
                    }
                    if (name.equals("asr.partial")) {
                        // Empty partial results are ignored. Each non-empty one replaces
                        // resultSentence, so it always holds the latest text.
                        if (params != null && !params.isEmpty()) {
                            try {
                                org.json.JSONObject jsonResult = new org.json.JSONObject(params);
                                int error = jsonResult.getInt("error");
                                if (error == 0) {
                                    JSONArray jsonArray = jsonResult.getJSONArray("results_recognition");
                                    if (jsonArray.length() > 0) {
                                        // Only the first candidate of results_recognition is kept.
                                        String word = (String) jsonArray.get(0);
                                        resultSentence = word;
                                        Log.e("resultSentence", resultSentence);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            asr.registerListener(mEventListener);
        }

        gpv = (CircleProgress) findViewById(R.id.gpv);
        try {
            Intent intent = getIntent();
            busyworkId = intent.getIntExtra("busyworkId", 0);
            classAge = intent.getIntExtra("classAge", 0);
            questionIndex = intent.getIntExtra("questionIndex", 0);
            submit = intent.getBooleanExtra("submit", false);
            classify = intent.getIntExtra("classify", 0);
            type = intent.getIntExtra("type", 0);
            classProperty = intent.getIntExtra("classProperty", 0);
            scheduleName = intent.getStringExtra("scheduleName");
            String studentSoundsTempPathListStr = intent.getStringExtra("studentSoundsTempPathList");
            // An absent or empty list extra gives an empty list, never null.
            if (studentSoundsTempPathListStr != null && !studentSoundsTempPathListStr.equals("")) {
                studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPathListStr, new TypeReference<List<StudentSoundsTempPath>>() {
                });
            } else {
                studentSoundsTempPathList = new ArrayList<>();
            }
            bgImg = (ResizableImageView) findViewById(R.id.bgImg);
            showScore = intent.getBooleanExtra("showScore", false);
            // Any exception while reading these extras skips the rest of this block, including
            // totalLab and chuti().
            questions = new JSONArray(intent.getStringExtra("questions"));
            if (intent.getStringExtra("errorQuestions") != null) {
                errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));
            }
            for (int i = 0; i < questions.length(); i++) {
                Log.e("***", questions.get(i).toString());
            }
            // Index 0 means a fresh start: every question's star, times and answer are cleared.
            // When resuming at a later index, earlier results are kept.
            if (questionIndex == 0) {
                for (int i = 0; i < questions.length(); i++) {
                    ((org.json.JSONObject) questions.get(i)).put("star", 0);
                    ((org.json.JSONObject) questions.get(i)).put("beginTime", "");
                    ((org.json.JSONObject) questions.get(i)).put("endTime", "");
                    ((org.json.JSONObject) questions.get(i)).put("answer", "");
                    ((org.json.JSONObject) questions.get(i)).put("star", 0);
                    // Questions without "no" get a 1-based number, so the third question gets 3.
                    // Existing numbers are kept.
                    if (!((org.json.JSONObject) questions.get(i)).has("no") || ((org.json.JSONObject) questions.get(i)).get("no") == null) {
                        ((org.json.JSONObject) questions.get(i)).put("no", (i + 1));
                    }
                }
            }

            totalLab.setText("" + questions.length());

            chuti();

        } catch (Exception e) {
            e.printStackTrace();
        }



        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordIsWorkingFlag) {//松开
                    org.json.JSONObject question = null;
                    try {
                        question = questions.getJSONObject(questionIndex);
                        org.json.JSONObject questionType = question.getJSONObject("questionType");
                        int id = questionType.getInt("id");
                        if (id == 96) {
                            pauseAllSounds();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Stops the countdown posted when the press started for this question
                        // type.
                        if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") == 95) {
                            speechHandler.removeCallbacks(timeClock95);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    Log.e("Record", "松开了");
                    long now = System.currentTimeMillis();
                    long duration_last = now - touchBeginTime;
                    // Releasing before speechTimeMillis cancels the speechRunnable posted at press
                    // time, so it never runs for this press. The next button comes back and the
                    // playback button stays hidden.
                    if (duration_last < speechTimeMillis) {
                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);
                        playMySoundsBtn.setVisibility(View.GONE);
                    }
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    progressComplete();
                    recordIsWorkingFlag = false;

                } else {//按下
                    Log.e("Record", "按下了");
                    // A press that arrives while a session is still running stops that session
                    // first, so only one recognition runs at a time.
                    if (speeching || recordIsWorkingFlag) {
                        speechStop();
                        speeching = false;
                    }
                    // Each question allows at most three recordings: recordTimes 0, 1 and 2 may
                    // start a new one.
                    if (recordTimes >= 3) {
                        toast("每题最多录音3次");
                    } else {
                        // isPinging is set for the rest of this handler and cleared at its end.
                        // The failure branch of asr.finish also clears it.
                        if (!isPinging){
                            isPinging=true;
                            touchBeginTime = System.currentTimeMillis();
                            recordIsWorkingFlag = true;
                            try {
                                org.json.JSONObject question = questions.getJSONObject(questionIndex);
                                org.json.JSONObject questionType = question.getJSONObject("questionType");
                                int id = questionType.getInt("id");
                                recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                                recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);
                                recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);
                                // The overlay image is kept hidden for this question type while
                                // recording.
                                if (id != 96) {
                                    luyin_topimg_noclick.setVisibility(View.VISIBLE);
                                }
                                // A zero duration falls back to 60000 ms. Because the field is
                                // static, the value stays in place for later instances of this
                                // activity.
                                if (duration == 0) {
                                    duration = 60000;
                                }
                                Log.e("Record", "环形显示");
                                nextBtn.setVisibility(View.GONE);
                                playMySoundsBtn.setVisibility(View.GONE);
                                try {
                                    // Each attempt gets its own file name. For example, busyworkId
                                    // 12, classify 3, question 0 and attempt 1 give
                                    // ".../busyworkId12/recordb12c3q0r1.pcm". A failed attempt
                                    // does not raise recordTimes, so the next try reuses the same
                                    // name.
                                    pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId + "/recordb" + busyworkId + "c" + String.valueOf(classify) + "q" + questionIndex + "r" + recordTimes + ".pcm";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // For this question type a 60-step countdown is reset and
                                // timeClock95 is posted. The release branch removes it again.
                                if (id == 95) {
                                    clockTime60S = 60;
                                    speechHandler.postAtTime(timeClock95, 1000);
                                }
                                // For this question type soundsUrl plays on a separate thread
                                // while recording. Both release and a failed finish call
                                // pauseAllSounds to stop it.
                                if (id == 96) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            playSound(soundsUrl);
                                        }
                                    }).start();
                                }
                                speechHandler.postDelayed(speechRunnable, speechTimeMillis);
                                Log.e("RecordTime", "" + duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isPinging=false;
                        }
                    }
                }
            }
        });

        recordWithoutSpeechBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordIsWorkingFlag) {//松开
                    if (speeching) {
                        long b = System.currentTimeMillis() - timeInterval1;
                        // A press shorter than 800 ms only shows the hint; the recording is still
                        // stopped and kept.
                        if (b < 800) {
                            toast("按住录音，松开停止");
                        }
                        progressComplete();
                        stopRecording();// 取消语音录音功能
                        playMySoundsBtn.setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.VISIBLE);
                        recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                        recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                        recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                        luyin_topimg_noclick.setVisibility(View.GONE);
                        recordIsWorkingFlag = false;
                    }
                    speeching = false;
                } else {//按下
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    // recordTimes > 2 is the same three-recording limit as the >= 3 check on the
                    // other buttons.
                    if (recordTimes > 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("每题最多录音3次");
                            }
                        });
                    } else {
                        speeching = true;
                        timeInterval1 = System.currentTimeMillis();
                        try {
                            int id = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                            // The video keeps playing during recording only for question type 10.
                            if (id != 10) {
                                videoView.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                        recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);
                        recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);
                        luyin_topimg_noclick.setVisibility(View.VISIBLE);
                        recordIsWorkingFlag = true;
                        nextBtn.setVisibility(View.GONE);
                        playMySoundsBtn.setVisibility(View.GONE);
                        try {
                            pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId + "/recordb" + busyworkId + "c" + String.valueOf(classify) + "q" + questionIndex + "r" + recordTimes + ".pcm";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Unlike the speech buttons, this button counts the attempt as soon as
                        // recording starts, not when a result arrives.
                        startRecording();
                        recordTimes++;
                    }
                }
            }
        });

        recordBtnBasicsLianDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recordTimes is reloaded from the current entry on every press and release.
                // Switching liaisonNumer therefore switches which attempt count is checked and
                // written.
                recordTimes = liaisonSoundsTimes.get(liaisonNumer);
                if (recordIsWorkingFlag) {//松开
                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    Log.e("Record", "松开了");
                    long now = System.currentTimeMillis();
                    long duration_last = now - touchBeginTime;
                    // Same short-press rule as recordBtn: release before speechTimeMillis cancels
                    // the pending speechRunnable.
                    if (duration_last < speechTimeMillis) {
                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);
                        playMySoundsBtn.setVisibility(View.GONE);
                    }
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    progressComplete();
                    recordIsWorkingFlag = false;
                    isSpeechWork = false;
                } else {//按下
                    Log.e("Record", "按下了");
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    if (recordTimes >= 3) {
                        toast("每题最多录音3次");
                    } else {
                        if (!isPinging){
                            isSpeechWork = true;
                            isPinging=true;
                            touchBeginTime = System.currentTimeMillis();
                            try {
                                org.json.JSONObject question = questions.getJSONObject(questionIndex);
                                recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                                recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);
                                recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);
                                int id = question.getJSONObject("questionType").getInt("id");
                                if (id != 90) {
                                    luyin_topimg_noclick.setVisibility(View.VISIBLE);
                                }
                                recordIsWorkingFlag = true;
                                if (duration == 0) {
                                    duration = 60000;
                                }
                                Log.e("Record", "环形显示");
                                nextBtn.setVisibility(View.GONE);
                                playMySoundsBtn.setVisibility(View.GONE);
                                try {
                                    // The extra "no" + liaisonNumer part keeps recordings of
                                    // different entries in one question apart. Example:
                                    // "...q2no1r0.pcm" is entry 1, first attempt.
                                    pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId + "/recordb" + busyworkId + "c" + String.valueOf(classify) + "q" + questionIndex + "no" + liaisonNumer + "r" + recordTimes + ".pcm";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                speechHandler.postDelayed(speechRunnable, speechTimeMillis);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isPinging=false;
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onAudioTrackCompletion() {
        Log.e("***", "onAudioTrackCompletion");
        if (showStar) {
            int id = 0;
            try {
                org.json.JSONObject question_now = questions.getJSONObject(questionIndex);
                org.json.JSONObject questionType = question_now.getJSONObject("questionType");
                id = questionType.getInt("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These question types get no per-attempt star here. Only recordTimes 1 to 3 map to a
            // score; other values draw nothing.
            if (id != 85 && id != 79&&id != 90&&id != 89) {
                if (recordTimes == 1) {
                    daXing(isOneScore);
                } else if (recordTimes == 2) {
                    daXing(isTwoScore);
                } else if (recordTimes == 3) {
                    daXing(isThreeScore);
                }
            }
            nextBtn.setVisibility(View.VISIBLE);
        }
        // showStar is cleared in every case, so the stars are drawn at most once per recording.
        showStar = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("***", "Work onCompletion");
        // Only the activity's own player draws the maxStar result. Other players finishing only
        // log.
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
        //关闭之前播放的音频
        closeMyAudio();
        super.onDestroy();
        // A session still running at destroy time is stopped so the engine does not keep recording
        // after the activity is gone.
        if (speeching) {
            if (speechType.equals("2")) {
                asr.send("asr.stop", "{}", null, 0, 0);
            }
            speeching = false;
        }
    }
}
