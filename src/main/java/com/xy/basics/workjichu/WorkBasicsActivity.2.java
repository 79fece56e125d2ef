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

/**
 * 读句子或者读单词
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private ImageButton recordBtn, recordWithoutSpeechBtn;//录音按钮

    Runnable speechRunnable, timeClock95;
    Handler speechHandler;
    int speechTimeMillis;
    boolean showStar;

    private int busyworkId;//作业id
    private int busyworkType;//作业类型

    private int isOneScore;//第一遍是否给分
    private int isTwoScore;//第二遍是否给分
    private int isThreeScore;//第三遍是否给分

    private List<StudentSoundsTempPath> studentSoundsTempPathList;//录音封装 list
    private JSONArray questions;//试题题目
    private JSONArray errorQuestions;
    private TextView totalLab;//总题数
    private CommonVideoView videoView;//视频
    private int liaisonNumer = 0;
    private static volatile Integer clockTime60S = 60;//定时60s
    private int classAge;//学生年级
    private int questionIndex;//当前题目序号
    private boolean submit = false;//是否提交
    private boolean showScore;//是否显示分数
    private Integer classProperty, classify, type;//作业属性 作业类型 类型
    private String pcmPath;//PCM文件路径
    private String speechType;//语音识别类型
    private EventManager asr;//百度语音引擎

    private ImageView luyin_topimg_noclick;//音浪图片
    private ImageButton playMySoundsBtn, nextBtn, recordBtnBasicsLianDu;//播放按钮、下一道题按钮、录音连读按钮
    private ResizableImageView bgImg;//背景图片
    private int workTypeStatus;//作业类型状态

    /**
     * These flags are static and volatile, so they are shared by every instance of this screen and
     * outlive a single activity.
     */
    private static volatile   boolean speeching =false;//百度语音引擎
    private static volatile   boolean recordIsWorkingFlag =false;//录音进行中标志（阻止重复录音）
    private static volatile   boolean isSpeechWork =false;//是否为语音作业（区分读全文，读句子语音监听回调）

    private static volatile  int duration =0;//最长录音时间
    private int recordTimes;//录音次数
    private int maxStar;//最高星级
    private String resultSentence;
    private String soundsUrl;//题目环节音频地址

    private CircleProgress gpv;//圆形进度条
    private int currentIndex;
    private long timeInterval1;//录音开始时间（不带语音识别）
    private String scheduleName;

    private WorkBasicsActivity activity;//上下文
    private int screenWidth,screeHeigh;//屏幕宽高

    private long touchBeginTime;//录音开始时间
    /**
     * Indexed by liaisonNumer: one attempt count per read-through segment.
     */
    private List<Integer> liaisonSoundsTimes;//读全文，连读的次数
    protected String[] needPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 初始化布局界面
        try {
            checkPermissions(needPermissions);
            Intent intent = getIntent();
            workTypeStatus = intent.getIntExtra("workTypeStatus", 2);
            busyworkType = intent.getIntExtra("busyworkType", -1);
            Log.i("\u5206\u7c7bbus", busyworkType + "");

            // A busyworkType of -1 means the extra was missing, and the default layout is used.
            switch (busyworkType) {
                case 5:
                case 6:
                    setContentView(R.layout.work_basics);
                    break;
                case 7:
                case 8:
                case 9:
                    setContentView(R.layout.work_basics2);
                    break;
                case 11:
                    setContentView(R.layout.work_test_basics);
                    break;
                case -1://默认
                    setContentView(R.layout.work_basics3);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screeHeigh = dm.heightPixels;

        // 录音预备，获取语音引擎类型
        speechType = DataApplicationJichu.getInstance().getSpeechType();
        if (speechType.equals("1")) {
        }
        initView();
        initOSSClient();
        // 实例化asr对象并进行回调处理
        if (speechType.equals("2")) {
            asr = EventManagerFactory.create(WorkBasicsActivity.this, "asr");
            EventListener eventListener = new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    if (name.equals("asr.ready")) {
                        //引擎就绪

                        resultSentence = "";
                        maxStar = 0;
                        speeching = true;

                    }
                    if (name.equals("asr.finish")) {

                        //识别结束，获取错误码
                        JSONObject jsonObj = JSON.parseObject(params);
                        // A missing sub_error counts as 0. 7001 is handled exactly like 0: the
                        // attempt is counted, the PCM is converted and the stars are shown.
                        int subError = jsonObj.get("sub_error") == null ? 0 : (Integer) jsonObj.get("sub_error");
                        if (subError==0||subError==7001) {//错误码为0或7001视为正常返回

                            speeching = false;
                            // Only a recognition that ends with sub-error 0 or 7001 uses up one of
                            // the three attempts. A failed recognition leaves recordTimes
                            // unchanged, so the student can record again.
                            recordTimes++;
                            try {
                                org.json.JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
                                // For the read-through types 85, 79, 90 and 89, the count is also
                                // stored per segment under liaisonNumer. recordBtnBasicsLianDu
                                // reads it back, so each segment has its own limit of three.
                                if (questionType.getInt("id") == 85 || questionType.getInt("id") == 79 ||
                                        questionType.getInt("id") == 90 || questionType.getInt("id") == 89) {
                                    liaisonSoundsTimes.set(liaisonNumer, recordTimes);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Remember which question the finished recording belongs to.
                            currentIndex = questionIndex;

                            //显示听录音按钮
                            playMySoundsBtn.setVisibility(View.VISIBLE);
                            playMySoundsBtn.setImageResource(R.mipmap.smile2);

                            // Convert the recording first, then show the stars.
                            // onAudioTrackCompletion does nothing unless showStar was set earlier.
                            audioPCMtoMP3();
                            onAudioTrackCompletion();
                            // Returning here skips the failure handling below, which would reset
                            // the buttons and clear pcmPath.
                            return;
                        }
                        // From here on the recognition failed. The busy flags are cleared so that
                        // the record buttons work again.
                        speeching = false;
                        isPinging = false;

                        progressComplete();

                        // Each error code or range gets its own toast. A code that matches no
                        // range gets no toast, but the buttons are still reset below.
                        switch (subError) {
                            case 0://无错误，不会进到这里
                                break;
                            case 6001:
                                toast("\u8bed\u97f3\u8bc6\u522b\uff1a\u8d85\u65f6" + subError);
                                break;
                            case 8001:
                                toast("\u8bed\u97f3\u8bc6\u522b\uff1a\u5f15\u64ce\u7e41\u5fd9,\u8bf7\u91cd\u8bd5" + subError);
                                // Engine busy: recognition is stopped explicitly before the flag
                                // is cleared.
                                asr.send("asr.stop", "{}", null, 0, 0);//停止识别
                                speeching = false;
                                break;
                            case 9001:
                                toast("\u8bed\u97f3\u8bc6\u522b\uff1a\u6ca1\u6709\u5f55\u97f3\u6743\u9650" + subError);
                                break;
                            default:
                                if (subError > 999 && subError < 1007) {
                                    toast("\u8bed\u97f3\u8bc6\u522b\uff1a\u7f51\u7edc\u8d85\u65f6" + subError);
                                }
                                if ((subError > 1999 && subError < 2007) || subError == 2100) {
                                    toast("\u8bed\u97f3\u8bc6\u522b\uff1a\u7f51\u7edc\u8fde\u63a5\u5931\u8d25" + subError);
                                }
                                if ((subError > 3000 && subError < 3004) || (subError > 3005 && subError < 3011) || (subError > 3099 && subError < 3103)) {
                                    toast("\u5f55\u97f3\u529f\u80fd\u6682\u65f6\u4e0d\u53ef\u7528\uff0c\u8bf7\u5148\u5173\u95ed\u5176\u4ed6\u5f55\u97f3\u7cfb\u7edf" + subError);
                                }
                                if (subError > 4000 && subError < 4005) {
                                    toast("\u8bed\u97f3\u8bc6\u522b\uff1a\u534f\u8bae\u9519\u8bef" + subError);
                                }
                                if (subError > 5000 && subError < 5006) {
                                    toast("\u8bed\u97f3\u8bc6\u522b\uff1a\u5ba2\u6237\u7aef\u8c03\u7528\u9519\u8bef" + subError);
                                }
                                if (subError > 10000 && subError < 10013) {
                                    toast("\u8bed\u97f3\u8bc6\u522b\uff1a\u5176\u5b83\u9519\u8bef" + subError);
                                }
                                break;

                        }
                        try {
                            // Type 96 plays the prompt sound while recording (see the thread
                            // started on a record press), so the sound is paused when recognition
                            // fails.
                            if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") == 96) {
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
                        // Drop the path of the failed recording so it is not treated as the
                        // student's audio.
                        pcmPath = null;
                        nextBtn.setVisibility(View.VISIBLE);

                    }

                    if (name.equals("asr.partial")) {

                        if (params != null && !params.isEmpty()) {
                            try {
                                org.json.JSONObject jsonObj = new org.json.JSONObject(params);
                                if (jsonObj.getInt("error") == 0) {

                                    JSONArray result = jsonObj.getJSONArray("results_recognition");
                                    if (result.length() > 0) {
                                        // Each partial result replaces the previous one, so
                                        // resultSentence ends up holding the last first-candidate
                                        // text.
                                        String words = (String) result.get(0);
                                        resultSentence = words;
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
            asr.registerListener(eventListener);
        }
        // 获取计时环实例
        gpv = (CircleProgress) findViewById(R.id.gpv);

        // 接收上界面数据
        try {
            Intent intent = getIntent();
            busyworkId = intent.getIntExtra("busyworkId", 0);
            classAge = intent.getIntExtra("classAge", 0);
            questionIndex =intent.getIntExtra("questionIndex", 0);
            submit = intent.getBooleanExtra("submit",false);
            Log.i("\u662f\u5426\u63d0\u4ea4",""+submit);
            classify = intent.getIntExtra("classify", 0);
            type = intent.getIntExtra("type", 0);
            classProperty = intent.getIntExtra("classProperty", 0);
            Log.i("\u8bc4\u5206\u7c7b\u578bclassProperty",""+classProperty);

            scheduleName = intent.getStringExtra("scheduleName");
            String studentSoundsTempPathStr = intent.getStringExtra("studentSoundsTempPathList");
            // A missing or empty extra gives an empty list of recordings.
            if (studentSoundsTempPathStr == null || studentSoundsTempPathStr.equals("")) {
                studentSoundsTempPathList = new ArrayList<>();
            }else{
                studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPathStr, new TypeReference<List<StudentSoundsTempPath>>() {
                });
            }

            bgImg = (ResizableImageView) findViewById(R.id.bgImg);
            // 是否显示分数
            showScore = intent.getBooleanExtra("showScore",false);

            // 题目列表
            questions = new JSONArray(intent.getStringExtra("questions"));
            // errorQuestions stays null when the extra is absent.
            if(intent.getStringExtra("errorQuestions") != null)
                errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));

            for(int i=0; i<questions.length();i++)
            {
                Log.e("***", questions.get(i).toString());
            }

            // Per-question fields are reset only when starting from the first question. A resumed
            // session keeps the stars and answers passed in.
            if (questionIndex == 0) {
                for (int i = 0; i < questions.length(); i++) {
                    (questions.getJSONObject(i)).put("star", 0);
                    (questions.getJSONObject(i)).put("beginTime", "");
                    (questions.getJSONObject(i)).put("endTime", "");
                    (questions.getJSONObject(i)).put("answer", "");
                    (questions.getJSONObject(i)).put("star", 0);
                    // "no" is filled only when absent and is 1-based: index 0 gets no 1.
                    if (!questions.getJSONObject(i).has("no") || questions.getJSONObject(i).get("no") == null)
                        (questions.getJSONObject(i)).put("no", i + 1);
                }
            }

            // totalLab comes from initView, which runs before this point.
            totalLab.setText(questions.length() + "");

            chuti();



        } catch (Exception e) {
            e.printStackTrace();
        }

        //录音
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same button both starts and stops: the first tap starts recording, the next
                // tap stops it.
                if (recordIsWorkingFlag) {   //正在录音

                    try {
                        if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") == 96) {
                            pauseAllSounds();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Type 95 runs a countdown that starts when recording starts, so stopping
                        // must remove it.
                        if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") == 95)
                            speechHandler.removeCallbacks(timeClock95);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //停止录音，恢复按钮

                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    Log.e("zjp", "\u677e\u5f00\u4e86");
                    // If the button is released before speechTimeMillis has passed, speechRunnable
                    // is cancelled before it runs. Recognition never starts, and no playback
                    // button is shown.
                    if (System.currentTimeMillis() - touchBeginTime < speechTimeMillis) {
                        toast("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed");
                        speechHandler.removeCallbacks(speechRunnable);

                        nextBtn.setVisibility(View.VISIBLE);
                        playMySoundsBtn.setVisibility(View.GONE);

                    }
                    //停止百度引擎
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    //停止进度条动画
                    progressComplete();
                    //标志位变化
                    recordIsWorkingFlag = false;
                } else {
                    Log.e("zjp", "\u6309\u4e0b\u4e86");

                    //有录音引擎开着，先停止
                    if (speeching||recordIsWorkingFlag) {
                        speechStop();
                        speeching = false;
                    }

                    // At most three recordings per question. recordTimes here counts only
                    // recognitions that succeeded.
                    if (recordTimes >= 3) {
                        toast("\u6bcf\u9898\u6700\u591a\u5f55\u97f33\u6b21");

                    } else if (!isPinging) {
                        isPinging = true;
                        touchBeginTime = System.currentTimeMillis();

                        recordIsWorkingFlag = true;
                        try {
                            org.json.JSONObject jsonObj = questions.getJSONObject(questionIndex);
                            org.json.JSONObject questionType = jsonObj.getJSONObject("questionType");
                            int typeId = questionType.getInt("id");
                            recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);
                            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);

                            //开始音浪动画
                            if (typeId !=96) {
                                luyin_topimg_noclick.setVisibility(View.VISIBLE);
                            }
                            // duration is static, so a value set by one instance carries over to
                            // the next. It falls back to 60000 ms only while it is unset.
                            if (duration == 0) {
                                duration = 60000;
                            }

                            Log.e("zjp", "\u73af\u5f62\u663e\u793a");

                            nextBtn.setVisibility(View.GONE);
                            playMySoundsBtn.setVisibility(View.GONE);
                            try {
                                // Each attempt gets its own file. For example, busyworkId 12,
                                // classify 3, question 0 and attempt 1 give
                                // ".../busyworkId12/recordb12c3q0r1.pcm".
                                pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId + "/recordb" + busyworkId + "c" + String.valueOf(classify) + "q" + questionIndex + "r" + recordTimes + ".pcm";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (typeId == 95) {
                                // The 60-second count is reset on every type-95 start.
                                clockTime60S = 60;
                                speechHandler.postAtTime(timeClock95, 1000);
                            }
                            if (typeId == 96) {
                                // The prompt plays on a separate thread so it runs while the
                                // recording is under way.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        playSound(soundsUrl);
                                    }
                                }).start();

                            }
                            // Recognition does not start on the press itself. speechRunnable runs
                            // after speechTimeMillis, which is also the shortest recording that
                            // counts.
                            speechHandler.postDelayed(speechRunnable, speechTimeMillis);
                            Log.e("RecordTime", duration + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isPinging = false;
                    }
                }
            }
        });
        recordWithoutSpeechBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // In this mode speeching means "recording in progress", not that recognition is
                // running.
                if (recordIsWorkingFlag) {
                    if (speeching) {
                        // A stop less than 800 ms after the start still stops the recording; it
                        // only adds a hint toast.
                        if (System.currentTimeMillis() - timeInterval1 < 800) {
                            toast("\u6309\u4f4f\u5f55\u97f3\uff0c\u677e\u5f00\u505c\u6b62");
                        }
                        progressComplete();// 结束动画
                        stopRecording();// 停止录音
                        playMySoundsBtn.setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.VISIBLE);
                        recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                        recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                        recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                        luyin_topimg_noclick.setVisibility(View.GONE);
                        recordIsWorkingFlag = false;
                    }
                    speeching = false;
                } else {
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    // This path counts the attempt when recording starts, not when it succeeds. So
                    // "> 2" gives the same three-attempt limit.
                    if (recordTimes > 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("\u6bcf\u9898\u6700\u591a\u5f55\u97f33\u6b21");
                            }
                        });

                    } else {
                        speeching = true;
                        timeInterval1 = System.currentTimeMillis();
                        try {
                            // The video keeps playing during recording only for type 10.
                            if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") != 10)
                                videoView.pause();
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
                        startRecording();
                        recordTimes++;

                    }

                }

            }
        });

        //读全文、单词
        recordBtnBasicsLianDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Load the attempt count of the current segment before checking the limit.
                // recordTimes otherwise holds the count of whatever was recorded last.
                recordTimes = liaisonSoundsTimes.get(liaisonNumer);
                if (recordIsWorkingFlag) {
                    //停止录音
                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    Log.e("zjp", "\u677e\u5f00\u4e86");
                    if (System.currentTimeMillis() - touchBeginTime < speechTimeMillis) {
                        toast("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed");
                        speechHandler.removeCallbacks(speechRunnable);

                        nextBtn.setVisibility(View.VISIBLE);
                        playMySoundsBtn.setVisibility(View.GONE);

                    }
                    //百度停止识别

                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    //动画停止
                    progressComplete();
                    //录音暂停
                    recordIsWorkingFlag = false;
                    // isSpeechWork tells the speech callbacks whether a read-through recording or
                    // a sentence recording is in progress.
                    isSpeechWork = false;
                } else {
                    Log.e("zjp", "\u6309\u4e0b\u4e86");
                    //百度识别结束
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    if (recordTimes >= 3) {
                        toast("\u6bcf\u9898\u6700\u591a\u5f55\u97f33\u6b21");

                    } else if (!isPinging) {
                        isSpeechWork = true;
                        isPinging = true;
                        touchBeginTime = System.currentTimeMillis();
                        try {

                            org.json.JSONObject jsonObj = questions.getJSONObject(questionIndex);
                            recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);
                            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);
                            //音浪
                            if (jsonObj.getJSONObject("questionType").getInt("id") != 90) {
                                luyin_topimg_noclick.setVisibility(View.VISIBLE);
                            }
                            recordIsWorkingFlag = true;
                            if (duration == 0) {
                                duration = 60000;
                            }


                            Log.e("zjp", "\u73af\u5f62\u663e\u793a");
                            nextBtn.setVisibility(View.GONE);
                            playMySoundsBtn.setVisibility(View.GONE);
                            try {
                                // The segment number is added so segments of one question do not
                                // overwrite each other. For example, question 2, segment 1,
                                // attempt 0 give "...q2no1r0.pcm".
                                pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId + "/recordb" + busyworkId + "c" + String.valueOf(classify) + "q" + questionIndex + "no" + liaisonNumer + "r" + recordTimes + ".pcm";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            speechHandler.postDelayed(speechRunnable, speechTimeMillis);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isPinging = false;
                    }
                }
            }
        });
    }

    /**
     * 录音回放结束，按录音次数显示星星
     */
    @Override
    public void onAudioTrackCompletion() {

        Log.e("***", "onAudioTrackCompletion");
        // showStar is cleared at the end, so the stars are shown at most once per recording.
        if (showStar) {
            int typeId = 0;//题型代码的id
            try {
                typeId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The read-through types get no stars per attempt.
            if (typeId != 85 && typeId != 79 && typeId != 90 && typeId != 89) {
                // The attempt number picks the score setting for that pass: 1 uses isOneScore, 2
                // uses isTwoScore, 3 uses isThreeScore.
                if (recordTimes == 1) {//当前题第一次录音，显示星星
                    daXing(isOneScore);
                } else if (recordTimes == 2) {//当前题第二次录音，显示星星
                    daXing(isTwoScore);
                } else if (recordTimes == 3) {//当前题第三次录音，显示星星
                    daXing(isThreeScore);
                }
            }
            nextBtn.setVisibility(View.VISIBLE);

        }
        showStar = false;
    }

    /**
     * 监听语音播放，播放结束后显示星星和下一题按钮
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        Log.e("***", "Work onCompletion");
        // Only the completion of mPlayer triggers the stars; other players are ignored.
        if (mp==mPlayer){
            if (showStar) {
                // Playback completion shows the stars from maxStar, not from the per-pass
                // settings.
                daXing(maxStar);
                nextBtn.setVisibility(View.VISIBLE);
            }
            showStar = false;
        }


    }


    @Override
    protected void onDestroy() {
        closeMyAudio();
        super.onDestroy();
        // The engine is stopped only if recognition is still running.
        if (speeching) {
            if (speechType.equals("2")) {
                asr.send("asr.stop", "{}", null, 0, 0);//停止识别
            }
            speeching = false;
        }

    }


}
