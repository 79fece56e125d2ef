package com.xy.zuoyebao.work;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.OSSClient;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.zuoyebao.annex.PaintView;
import com.xy.zuoyebao.annex.ResizableImageView;
import com.xy.zuoyebao.annex.circleProgress.CircleProgress;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.ParentActivity;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WorkActivity extends ParentActivity implements GestureViewListener,
        CircleProgressListener, PcmToWavListener {
    static {
        // Runs once when the class is loaded, before any instance exists. If the native library
        // cannot be found, the class fails to load.
        System.loadLibrary("pocketsphinx_jni");
    }

    public static boolean isUploadSuccessFlag = true;
    private File recordFile;
    private MediaRecorder mediaRecorder = null;
    private EventManager asr;
    private OSSClient oss;

    private RelativeLayout rootRl;
    private ResizableImageView bgImg;
    private TextView titleLab;
    private TextView subTitleLab;
    private TextView noLab;
    private RelativeLayout start_rl;
    private RelativeLayout gestureBoard;
    private ImageView start_iv;

    private ImageView lingdang_iv;
    private ImageView guli_iv;

    //底部状态栏
    private TextView totalLab;
    private ImageButton nextBtn;
    private LinearLayout buttons_ll;

    private RelativeLayout qll35;
    private ImageButton recordBtn;
    private ImageButton recordWithoutSpeechBtn;

    private LinearLayout qrl35;
    private ImageView qiv34;
    private RelativeLayout qll34;

    private RelativeLayout qll36;
    private RelativeLayout qll37;
    private ImageButton qib36;
    private ImageButton qib38;
    private ImageButton qib25;
    private ImageButton qib42;
    private ImageButton qib34;
    private ImageButton qib39;
    private ImageButton qib40;
    private ImageButton qib30;
    private ImageButton qib35;

    private ImageView qiv3;
    private ImageView qiv20;
    private ImageView qiv21;
    private ImageView qiv23;
    private ImageView qiv29;
    private ImageView qiv33;
    private ImageView qiv35;
    private ImageView qiv42;
    private ImageView qiv43;
    private ImageView qiv45;
    private ImageView qiv46;
    private ImageView qiv471;
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;

    private LinearLayout qll5;
    private LinearLayout qll6;
    private RelativeLayout qll8;
    private LinearLayout qll21;
    private LinearLayout qll23;
    private LinearLayout qll24;
    private RelativeLayout qll25;
    private LinearLayout qll30;
    private LinearLayout qll31;
    private RelativeLayout qll33;
    private RelativeLayout qll38;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout qll42;
    private LinearLayout qll43;
    private LinearLayout qll45;
    private LinearLayout qll48;

    private LinearLayout oll5;
    private LinearLayout oll6;
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;

    private GestureView qgv25;
    private PaintView qpv29;
    private PaintView qpv47;
    private LinearLayout qrl42;

    private TextView qtv4;
    private TextView qtv28;
    private TextView qtv30;
    private TextView qtv32;
    private TextView qtv45;
    private TextView qtv49;
    private TextView qtv50;

    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private RelativeLayout question_view_41;
    private RelativeLayout question_view_44;
    private RelativeLayout question_view_47;
    private RelativeLayout question_view_9;
    private RelativeLayout question_view_7;

    private boolean submit = false;
    private JSONArray questions = new JSONArray();
    private JSONArray errorQuestions = new JSONArray();
    private JSONArray recordinfos = new JSONArray();
    private int questionIndex = 0;
    private int currentIndex;
    private int busyworkId = 1;
    private int busyworkType = 1;
    private boolean recorded = false;
    /**
     * Starts at 1, so it also serves as the 1-based attempt number in the pcm file name.
     */
    private int recordTimes = 1;// 第几次录音
    private int continuousCorrect = 1;
    /**
     * Static, so the flag is shared by every WorkActivity instance. Volatile, because the speech
     * listener and the touch handlers both read and write it.
     */
    private static volatile boolean speeching;
    private int maxStar = 0;
    private int isOneScore;
    private int isTwoScore;
    private int isThreeScore;
    private String isOneWavPath;
    private String isTwoWavPath;
    private String isThreeWavPath;

    WorkActivity activity = this;
    int successfulUploadCount = 0;
    boolean failureUploadFirstFlag = true;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String objectKey = null;
    Handler speechHandler = new Handler();
    int speechTimeMillis = 300;
    boolean showStar = false;
    String wavPath = "";
    CustomDialog pingDialog = null;
    Handler pingBTQisHasNerWorkHandler = new Handler();

    private String _wavPublicFilePath;// pcm to mp3 转换的文件
    private String selected = "0";
    private Date beginTime = new Date();
    private CommonVideoView videoView;
    private String soundsUrl = "";
    private String videoUrl = "";
    private boolean rwed = false;
    private int rwtimes = 0;
    private boolean showScore = false;
    private int tabIndex = 0;
    private int screenWidth = 0;

    private String pcmPath = "";//录音位置
    private String wavName = "";
    private String resultSentence = "";//语音识别结果
    private String meaningResult = "";
    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>();

    private long timeInterval1 = 0;//记录录音开始时间
    private boolean isRecordedEnd = false;//是否录音点击事件结束
    private CircleProgress gpv;
    /**
     * Static, so a value set once carries over to later instances. When it is 0, a press on
     * recordBtn falls back to 60000 ms.
     */
    private static volatile int duration = 0;
    private long touchBeginTime = 0;

    private List<View> text41 = new ArrayList<>();
    private String[] ansOpt = {"A", "B", "C", "D", "E", "F"};
    private String fiy_answer = "";
    private String speechType = "1";

    // 按下录音按钮后延时开始录音
    Runnable speechRunnable = new Runnable() {
        // Posted speechTimeMillis after a press on recordBtn. Releasing earlier than that removes
        // it, so a short tap never starts recognition.
        @Override
        public void run() {
            // Start time of the take, read on release to measure how long the button was held.
            timeInterval1 = System.currentTimeMillis();
            pauseAllSounds();
            videoView.pause();
            if (speechType.equals("2")) {
                speechStart();
            }
            recorded = true;
            Log.e("recordStatusLog", "speechRunnable-end");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fullScreen(this);

        // 页面元素
        setContentView(R.layout.work);
        try {
            // A failure while checking permissions is only logged, and onCreate carries on.
            checkPermissions(needPermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //sd卡
        pcmPath =Environment.getExternalStorageDirectory()+"/zuoyebao/record.pcm";
        Log.i("路径1", pcmPath);
        // 把所有question_view隐藏起来
        viewsHidden();
// 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        speechType = DataApplication.getInstance().getSpeechType();
        if(speechType.equals("1")) {
        }
        initView();
        initOSSClient();
        if(speechType.equals("2")) {
            // The recognizer exists only in mode "2"; in any other mode asr stays null and no
            // listener is registered.
            asr = EventManagerFactory.create(this, "asr");
            asr.registerListener(new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    if (params!=null)
                        Log.e("zjp", "N-->" + name+"||||P-->" +params);
                    if (name.equals("asr.ready")) {
                        //开始识别
                        resultSentence = "";
                        speeching = true;
                    }
                    if (name.equals("asr.finish")) {
                        //一切错误中断识别包括正常停止识别
                        JSONObject jo = JSON.parseObject(params);
                        int errorCode = 0;
                        if (jo.get("sub_error") != null)
                            errorCode = (int) jo.get("sub_error");
                        Log.e("recordStatusLog", "speechRunnable-error = " + errorCode);
                        // 0 and 7001 count as a finished take. Only here is the attempt counted,
                        // so on this path a failed recognition does not use up a try. currentIndex
                        // pins the question the audio belongs to before the conversion starts.
                        if (errorCode == 0||errorCode == 7001) {
                            speeching = false;
                            recordTimes++;
                            currentIndex = questionIndex;
                            //音频回放
                            playPcm(pcmPath);
                            //录音文件转mp3
                            audioPCMtoMP3();
                        }
                        switch (errorCode) {
                            // Network and recognition errors give up the take: the ring is closed
                            // and Next is shown again.
                            case 1000://网络不可用
                            case 1001:
                            case 1002:
                            case 1003://网络不可用
                            case 1004:
                            case 1005:
                            case 1006:
                            case 2000://语音识别相关错误，未产生结果或解析出错
                            case 2001:
                            case 2002:
                            case 2003:
                            case 2004:
                            case 2005:
                            case 2006:
                            case 2100:
                                isPinging = false;
                                speeching = false;
                                progressComplete();
                                nextBtn.setVisibility(View.VISIBLE);
                                pingBTQisHasNerWorkModel();
                                break;
                            // The engine is busy, so it is stopped explicitly before the user
                            // retries.
                            case 8001://语音引擎繁忙
                                isPinging = false;
                                progressComplete();
                                nextBtn.setVisibility(View.VISIBLE);
                                toast("语音识别：引擎繁忙,请重试"+errorCode);
                                asr.send("asr.stop", "{}", null, 0, 0);
                                speeching = false;
                                break;
                            // Already handled by the success branch above.
                            case 0:
                            case 7001:
                                break;
                            default:
                                isPinging = false;
                                speeching = false;
                                nextBtn.setVisibility(View.VISIBLE);
                                // Covers 3001-3003, 3006-3010 and 3100-3102. Exclusive bounds, so
                                // for example 3004, 3005 and 3011 fall through to the later
                                // checks.
                                if ((errorCode > 3000 && errorCode < 3004) || (errorCode > 3005 && errorCode < 3011) || (errorCode > 3099 && errorCode < 3103)){
                                    toast("录音功能暂时不可用，请先关闭其他录音系统"+errorCode);
                                }else if (errorCode > 4000 && errorCode < 4005){
                                    toast("语音识别：协议错误"+errorCode);
                                }else if (errorCode > 5000 && errorCode < 5006){
                                    toast("语音识别：客户端调用错误"+errorCode);
                                }else if (errorCode == 6001){
                                    toast("语音识别：超时"+errorCode);
                                }else if (errorCode == 9001){
                                    toast("语音识别：没有录音权限"+errorCode);
                                }else if (errorCode > 10000  && errorCode < 10013){
                                    toast("语音识别：其它错误"+errorCode);
                                } else {
                                    toast("语音识别："+errorCode);
                                }
                                break;

                        }

                    }
                    // Each partial result overwrites the last. Only the first candidate of
                    // results_recognition is kept, and only when error is 0.
                    if (name.equals("asr.partial")) {//语音识别中间临时结果
                        if (params != null && !params.isEmpty()) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(params);
                                Log.e("baidushibieresult",jsonObject.toString());
                                if (jsonObject.getInt("error") == 0){
                                    JSONArray jsonarray = jsonObject.getJSONArray("results_recognition");
                                    if (jsonarray.length() > 0) {
                                        resultSentence = (String) jsonarray.get(0);
                                        Log.e("resultSentence", resultSentence);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        gpv = (CircleProgress) findViewById(R.id.gpv);
        gpv.progressValue(0, 0);
        gpv.setCircleProgressListener(this);

        try {
            Intent intent = getIntent();
            // With no extra the type is -1, and no title text is set.
            busyworkType = intent.getIntExtra("busyworkType", -1);
            busyworkId = intent.getIntExtra("busyworkId", 0);
            questionIndex = intent.getIntExtra("questionIndex", 0);
            submit = intent.getBooleanExtra("submit", false);
            String temp = intent.getStringExtra("studentSoundsTempPathList");
            if (temp != null && !temp.equals("")) {
                // Restores the temp sound paths handed over by the previous screen; an empty or
                // missing extra keeps the empty list.
                studentSoundsTempPathList = JSON.parseObject(temp, new TypeReference<List<StudentSoundsTempPath>>() {
                });
            }

            bgImg = (ResizableImageView) findViewById(R.id.bgImg);

            TextView textView = (TextView) findViewById(R.id.txt_title);
            if (busyworkType == 1)
                textView.setText("看一看");
            else if (busyworkType == 2)
                textView.setText("玩一玩");
            else if (busyworkType == 3)
                textView.setText("练一练");

            // 返回
            findViewById(R.id.btn_task_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CustomDialog.Builder(activity).setMessage("确定要退出吗？")
                            .setPositiveButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.finish();
                                }
                            }).setNegativeButton("否").createTwoButtonDialog().show();
                }
            });
            showScore = intent.getBooleanExtra("showScore", false);
            questions = new JSONArray(intent.getStringExtra("questions"));
            if (intent.getStringExtra("errorQuestions") != null)
                errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));

            for (int i = 0; i < questions.length(); i++) {
                Log.e("***", questions.get(i).toString());
            }
            // Index 0 means a fresh start, so every question's star, times and answer are reset.
            // When resuming from a later index, these values are kept as passed in.
            if (questionIndex == 0) {
                for (int i = 0; i < questions.length(); i++) {
                    ((org.json.JSONObject) questions.get(i)).put("star", 0);
                    ((org.json.JSONObject) questions.get(i)).put("beginTime", "");
                    ((org.json.JSONObject) questions.get(i)).put("endTime", "");
                    ((org.json.JSONObject) questions.get(i)).put("answer", "");
                    ((org.json.JSONObject) questions.get(i)).put("star", 0);
                    // Only questions without a number get their 1-based position, e.g. the third
                    // question gets no = 3.
                    if (!((org.json.JSONObject) questions.get(i)).has("no")
                            || ((org.json.JSONObject) questions.get(i)).get("no") == null) {
                        ((org.json.JSONObject) questions.get(i)).put("no", i + 1);
                    }
                }
            }
            // Depends on initView having bound totalLab. Any exception in this block is only
            // logged.
            totalLab.setText("" + questions.length());
            chuti();

        } catch (Exception e) {
            e.printStackTrace();
        }

        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("lwx", "按下了");

                    // recordTimes begins at 1 and rises only on a successful asr.finish, so this
                    // limit counts completed recognitions.
                    if (recordTimes >= 3) {
                        WorkActivity.this.toast("每题最多录音3次");
                    } else if (!isPinging) {
                        isPinging = true;
                        touchBeginTime = System.currentTimeMillis();
                        //展示进度条
                        if(duration == 0){
                            duration = 60000;
                        }
                        gpv.progressValue((float) 10000, duration);
                        gpv.setVisibility(View.VISIBLE);
                        Log.e("lwx", "环形显示");
                        nextBtn.setVisibility(View.GONE);
                        // One file per attempt. For example busyworkId 5, questionIndex 2,
                        // recordTimes 1 gives ".../zuoyebao/busyworkId5/recordb5q2r1.pcm", so
                        // earlier takes are not overwritten.
                        pcmPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId
                                + "/recordb"+busyworkId+"q" + questionIndex + "r" + recordTimes + ".pcm";
                        Log.i("路径2", pcmPath);
                        // The delay lets a quick tap cancel the start before anything is recorded.
                        speechHandler.postDelayed(speechRunnable, speechTimeMillis);

                        // Cleared right after posting, so the guard covers only the block above.
                        // asr.finish also clears it.
                        isPinging = false;//把是否还能点击初始化
                    }

                } else if(event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL){
                    Log.e("lwx", "松开了");
                    //先判断时间限制
                    if(System.currentTimeMillis()-touchBeginTime<speechTimeMillis){
                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);
                    }
                    // 判断当前是否有语音正在运行
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    progressComplete();
                }
                return false;
            }

        });

        recordWithoutSpeechBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Same cap as recordBtn, but here the attempt is counted at press time,
                    // whether or not the take succeeds.
                    if (recordTimes > 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("每题最多录音3次");
                            }
                        });

                    } else {
                        // Marks that a recording started, so the release branch knows to stop it.
                        speeching = true;
                        timeInterval1 = System.currentTimeMillis();
                        try{
                             // Question type 10 keeps its video playing. If the question lacks
                             // these fields, the exception is logged and the video is left as is.
                             if(questions.getJSONObject(questionIndex)
                                     .getJSONObject("questionType").getInt("id")!=10){
                                 videoView.pause();//看动画暂停
                             }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // This button always uses a fixed 120000 ms ring, independent of duration.
                        gpv.progressValue((float) 10000, 120000);

                        gpv.setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.GONE);
                        //问答录音存放文件夹
                        pcmPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId
                                + "/recordb"+busyworkId+"q" + questionIndex + "r" + recordTimes + ".pcm";

                        startRecording();
                        recordTimes++;
                    }
                } else if(event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 判断当前是否有语音正在运行
                    if (speeching) {
                        // A hold under 800 ms only shows a hint; the recording is still stopped
                        // and kept.
                        if(System.currentTimeMillis()-timeInterval1<800){
                            toast("按住录音，松开停止");
                        }
                        progressComplete();
                        nextBtn.setVisibility(View.VISIBLE);
                        stopRecording();
                    }

                    // Cleared on every release, even when no recording was running.
                    speeching = false;
                }

                return false;
            }

        });

    }


    private static final int PERMISSON_REQUESTCODE = 0; //全部权限

    /**
     * 所需的全部权限
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,     //写外部存储
            Manifest.permission.INTERNET,                   //上网
            Manifest.permission.READ_EXTERNAL_STORAGE,      //读外部存储
            Manifest.permission.RECORD_AUDIO                //录音
    };

    private void viewsHidden(){
        // Hides question_view_1 through question_view_59 by resource name. Names with no matching
        // view are skipped.
        for (int i=1;i<60;i++){
            int questionViewXi = this.getResources().
                    getIdentifier("question_view_"+i, "id",this.getPackageName());
            if (this.findViewById(questionViewXi)!=null){
                this.findViewById(questionViewXi).setVisibility(View.GONE);
            }
        }
    }
}
