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

/**
 * This screen shows questions from the "questions" extra one by one. It records spoken answers
 * with two buttons: one runs speech recognition when speechType is "2", the other only records
 * audio. A circular progress view tracks each recording.
 */
public class WorkErrorActivity extends ParentActivity implements GestureViewListener,CircleProgressListener, PcmToWavListener {

    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * The static fields are shared by every instance of this activity. speeching is written both
     * from the recognition callback and from the touch handlers.
     */
    private static volatile int duration;
    public static boolean isUploadSuccessFlag = true;//阿里云是否上传成功的标志位
    private static volatile boolean speeching;
    private String _wavPublicFilePath;
    private EventManager asr;
    private ResizableImageView bgImg;
    private LinearLayout buttons_ll;
    private int currentIndex;
    private RelativeLayout gestureBoard;
    private CircleProgress gpv;
    private ImageView guli_iv;
    private int isOneScore;
    private String  isOneWavPath;
    private int isThreeScore;
    private String  isThreeWavPath;
    private int isTwoScore;
    private String  isTwoWavPath;
    private ImageView lingdang_iv;
    private ImageButton nextBtn;
    private TextView noLab;
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;
    private LinearLayout oll5;
    private LinearLayout oll6;
    private OSSClient oss;
    private GestureView qgv25;
    private ImageButton qib25;
    private ImageButton qib30;
    private ImageButton qib34;
    private ImageButton qib35;
    private ImageButton qib36;
    private ImageButton qib38;
    private ImageButton qib39;
    private ImageButton qib40;
    private ImageButton qib42;
    private ImageView qiv20;
    private ImageView qiv21;
    private ImageView qiv23;
    private ImageView qiv29;
    private ImageView qiv3;
    private ImageView qiv33;
    private ImageView qiv34;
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
    private LinearLayout qll21;
    private LinearLayout qll23;
    private LinearLayout qll24;
    private RelativeLayout qll25;
    private LinearLayout qll30;
    private LinearLayout qll31;
    private RelativeLayout qll33;
    private RelativeLayout qll34;
    private RelativeLayout qll35;
    private RelativeLayout qll36;
    private RelativeLayout qll37;
    private RelativeLayout qll38;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout qll42;
    private LinearLayout qll43;
    private LinearLayout qll45;
    private LinearLayout qll48;
    private LinearLayout qll5;
    private LinearLayout qll6;
    private RelativeLayout qll8;
    private PaintView qpv29;
    private PaintView qpv47;
    private LinearLayout qrl35;
    private LinearLayout qrl42;
    private TextView qtv28;
    private TextView qtv30;
    private TextView qtv32;
    private TextView qtv4;
    private TextView qtv45;
    private TextView qtv49;
    private TextView qtv50;
    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private RelativeLayout question_view_41;
    private RelativeLayout  question_view_44;
    private RelativeLayout question_view_47;
    private RelativeLayout question_view_7;
    private RelativeLayout question_view_9;
    private ImageButton recordBtn;
    private File recordFile;
    private ImageButton recordWithoutSpeechBtn;
    private RelativeLayout rootRl;
    private ImageView start_iv;
    private RelativeLayout start_rl;
    private TextView subTitleLab;
    private TextView titleLab;
    private TextView totalLab;
    private CommonVideoView videoView;

    WorkErrorActivity activity = this;
    static {
        System.loadLibrary("pocketsphinx_jni");
    }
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
    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();

    private int questionIndex = 0;
    private int busyworkType = 1;
    private JSONArray questions = new JSONArray();
    private JSONArray errorQuestions = new JSONArray();//错题
    private JSONArray recordinfos = new JSONArray();
    private boolean submit = false;
    private boolean showScore = false;
    private int busyworkId = 1;
    private int recordTimes = 1;
    private int continuousCorrect = 1;
    private boolean recorded = false;
    private int maxStar = 0;
    private String wavName = "";
    private String selected = "0";
    private Date beginTime= new Date();
    private String soundsUrl = "";
    private String videoUrl = "";
    private boolean rwed = false;
    private int rwtimes = 0;
    private int tabIndex = 0;
    private int screenWidth = 0;
    private String pcmPath = "";
    private String resultSentence = "";
    private String meaningResult = "";

    private long timeInterval1 = 0;
    /**
     * This runs speechTimeMillis after the record button is pressed. It pauses all sounds and the
     * video before recognition may begin, and sets recorded.
     */
    Runnable speechRunnable = new Runnable() {
        @Override
        public void run() {

            timeInterval1 = System.currentTimeMillis();
            pauseAllSounds();
            videoView.pause();
            //判断语音识别类型
            if(!speechType.equals("1") && speechType.equals("2")){
                speechStart();
            }

            recorded = true;
            Log.e("recordStatusLog", "speechRunnable-end");
        }
    };
    private long touchBeginTime =0;

    private boolean isRecordedEnd = false;
    private List<View> text41 = new ArrayList<>();
    private MediaRecorder mediaRecorder = null;
    private String[] ansOpt = {"A", "B", "C", "D","E","F"};
    private String fiy_answer = "";

    /*语音评测的类型*/
    private String speechType = "1";

    /*动态获取权限*/
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        fullScreen(this);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.work);

        // A failed permission check is only logged, and setup continues.
        try {
            checkPermissions(needPermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is only a default. Each press of either record button replaces it with a
        // per-attempt path under the app's external files directory.
        pcmPath = Environment.getExternalStorageDirectory() +
                "/zuoyebao" + "/record.pcm";
        Log.i("路径1", pcmPath);

        viewsHidden();


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        speechType = DataApplication.getInstance().getSpeechType();
        speechType.equals("1");


        initView();

        initOSSClient();

        if(speechType.equals("2")){
            // The engine and its listener exist only when speechType is "2". Otherwise asr stays
            // null, and nothing in this class calls it outside the listener.
            asr = EventManagerFactory.create(this, "asr");
            asr.registerListener(new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    if (params!=null){
                        Log.e("zjp","N-->"+name+"||||P-->"+params);
                    }

                    if (name.equals("asr.ready")){
                        resultSentence = "";
                        speeching = true;
                    }
                    if (name.equals("asr.finish")) {
                        JSONObject jsonObject = JSON.parseObject(params);
                        int status;
                        if (jsonObject.get("sub_error") == null){
                            status = 0;
                        } else {
                            status = (int) jsonObject.get("sub_error");
                        }

                        Log.e("recordStatusLog", "speechRunnable-error = "+status);
                        // A missing sub_error counts as 0. Status 0 and 7001 both take the success
                        // path: it counts the attempt, then plays and converts the PCM file.
                        if (status == 0 || status == 7001){
                            speeching = false;
                            recordTimes++;
                            currentIndex = questionIndex;
                            playPcm(pcmPath);
                            audioPCMtoMP3();
                        }else if (status == 1000
                                  ||status == 1001
                                  ||status == 1002
                                  ||status == 1003
                                  ||status == 1004
                                  ||status == 1005
                                  ||status == 1006
                                  ||status == 2000
                                  ||status == 2001
                                  ||status == 2002
                                  ||status == 2003
                                  ||status == 2004
                                  ||status == 2005
                                  ||status == 2006
                                  ||status == 2100){
                            // Each error branch clears isPinging and speeching and shows nextBtn
                            // again, so the user can move on after a failed recognition.
                            isPinging = false;
                            speeching = false;
                            progressComplete();
                            nextBtn.setVisibility(View.VISIBLE);
                            pingBTQisHasNerWorkModel( );
                        } else if (status == 8001){
                            isPinging = false;
                            progressComplete();
                            nextBtn.setVisibility(View.VISIBLE);
                            toast("语音识别：引擎繁忙,请重试"+status);
                            asr.send("asr.stop", "{}", null, 0, 0);
                            speeching = false;
                        } else {
                            isPinging = false;
                            speeching = false;
                            nextBtn.setVisibility(View.VISIBLE);
                            // Ranges are exclusive at both ends. For example, 3001–3003, 3006–3010
                            // and 3100–3102 share the microphone-busy message, and any code
                            // outside all ranges is shown raw.
                            if (status>3000&&status<3004 || status>3005&&status<3011 || status>3099&&status<3103){
                                toast("录音功能暂时不可用，请先关闭其他录音系统"+status);
                            } else if (status>4000&&status<4005){
                                toast("语音识别：协议错误"+status);
                            } else if (status>5000&&status<5006){
                                toast("语音识别：客户端调用错误"+status);
                            } else if (status==6001){
                                toast("语音识别：超时"+status);
                            } else if (status==9001){
                                toast("语音识别：没有录音权限"+status);
                            } else if (status>10000&&status<10013){
                                toast("语音识别：其它错误"+status);
                            } else {
                                toast("语音识别："+status);
                            }
                        }
                    }
                    // Only the first entry of results_recognition is kept, and only when error is
                    // 0. Each partial result overwrites resultSentence, so it ends up holding the
                    // latest one. asr.ready clears it at the start of each session.
                    if (name.equals("asr.partial")){
                        // A null or empty params is skipped. Malformed JSON is only logged, so one
                        // bad event does not stop later ones.
                        if (!(params == null || params.isEmpty())) {

                            try {
                                // 解析json
                                org.json.JSONObject json = new org.json.JSONObject(params);
                                Log.e("baidushibieresult", json.toString());
                                // 获取识别结果
                                    int error = json.getInt("error");
                                    if (error == 0) {

                                        // error为0则表示识别成功
                                        // 识别结果
                                        JSONArray results = json.getJSONArray("results_recognition");
                                        if (results.length() > 0) {
                                            String result = (String) results.get(0);
                                            resultSentence = result;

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

            busyworkType = intent.getIntExtra("busyworkType", -1);
            busyworkId = intent.getIntExtra("busyworkId", 0);
            questionIndex = intent.getIntExtra("questionIndex", 0);
            submit = intent.getBooleanExtra("submit", false);
            String studentSoundsTempPathListStr = intent.getStringExtra("studentSoundsTempPathList");
            // The list is replaced only when the extra holds non-empty JSON. Otherwise it stays
            // the empty list created with the field.
            if (studentSoundsTempPathListStr!=null&&!studentSoundsTempPathListStr.equals("")){
                studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPathListStr, new TypeReference<List<StudentSoundsTempPath>>(){});
            }
            this.bgImg = (ResizableImageView) findViewById(R.id.bgImg);

            TextView txt_title = (TextView) findViewById(R.id.txt_title);
            // A missing busyworkType extra reads as -1, which leaves the title text unchanged.
            if(busyworkType == 1){
                txt_title.setText("看一看");
            }else if(busyworkType == 2){
                txt_title.setText("玩一玩");
            }else if(busyworkType == 3){
                txt_title.setText("练一练");
            }
            findViewById(R.id.btn_task_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomDialog.Builder(activity).setMessage("确定要退出吗？").setPositiveButton("是",new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The record is sent only after the first question, only when submit
                            // is set, and only for busyworkId 10, 20 or 30. Every other exit
                            // simply finishes the activity.
                            if (questionIndex > 0 && submit && (busyworkId == 10 || busyworkId == 20 || busyworkId == 30)) {
                                pauseAllSounds();
                                sendRecord();
                            } else {
                                activity.finish();
                            }
                        }
                    }).setNegativeButton("否").createTwoButtonDialog().show();
                }
            });
            showScore = intent.getBooleanExtra("showScore", false);
            questions = new JSONArray(getIntent().getStringExtra("questions"));
            // Without this extra, errorQuestions stays an empty array.
            if (getIntent().getStringExtra("errorQuestions")!=null)
                errorQuestions = new JSONArray(getIntent().getStringExtra("errorQuestions"));
            for(int i = 0; i < questions.length(); i ++){
                Log.e("***",questions.get(i).toString());
            }
            // The question fields are reset only on a fresh start at index 0. When the activity
            // opens at a later index, the star, time and answer values passed in are kept.
            if(questionIndex == 0){
                for(int i = 0; i < questions.length(); i ++){
                    ((org.json.JSONObject)questions.get(i)).put("star", 0);
                    ((org.json.JSONObject)questions.get(i)).put("beginTime", "");
                    ((org.json.JSONObject)questions.get(i)).put("endTime", "");
                    ((org.json.JSONObject)questions.get(i)).put("answer", "");
                    ((org.json.JSONObject)questions.get(i)).put("star", 0);
                    // Questions without a "no" field are numbered from 1 in list order. For
                    // example, the third question becomes no 3.
                    if (!((org.json.JSONObject) questions.get(i)).has("no")||((org.json.JSONObject) questions.get(i)).get("no") == null){
                        ((org.json.JSONObject)questions.get(i)).put("no", i + 1);
                    }
                }
            }



            totalLab.setText("" + questions.length());
            chuti();




        } catch (Exception e) {
            e.printStackTrace();
        }

        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){



                    Log.e("lwx","按下了");
                    // recordTimes starts at 1 and rises by one only on a successful asr.finish.
                    // Two successful recognitions bring it to 3, and from then on presses on this
                    // button are refused.
                    if (recordTimes>=3) {
                        toast("每题最多录音3次");
                    }else if (!isPinging){
                            isPinging = true;
                            touchBeginTime = System.currentTimeMillis();
                            // A zero duration falls back to 60000 ms for the progress ring.
                            if (duration==0){
                                duration = 60000;
                            }
                            gpv.progressValue(10000, duration);
                            gpv.setVisibility(View.VISIBLE);
                            Log.e("lwx","环形显示");
                            nextBtn.setVisibility(View.GONE);
                            // Each attempt gets its own file. For example, busyworkId 10,
                            // questionIndex 2 and recordTimes 1 give
                            // .../zuoyebao/busyworkId10/recordb10q2r1.pcm, so a later attempt
                            // never overwrites an earlier one.
                            pcmPath = activity.getExternalFilesDir(null).getAbsolutePath()+"/zuoyebao" +
                                    "/busyworkId"+busyworkId+"/recordb"+busyworkId+"q"+questionIndex+"r"+recordTimes+".pcm";

                            Log.i("路径2", pcmPath);

                            // Recognition starts only after a 300 ms hold. The delay gives the
                            // release branch a window to cancel a too-short press.
                            speechHandler.postDelayed(speechRunnable,speechTimeMillis);
                            isPinging = false;

                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP
                        ||event.getAction() == MotionEvent.ACTION_CANCEL){


                    Log.e("lwx","松开了");
                    // A release before speechTimeMillis (300 ms) removes the pending
                    // speechRunnable, so recognition never starts for a tap that short.
                    if ((System.currentTimeMillis()-touchBeginTime)<speechTimeMillis){

                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);
                    }
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }



                    progressComplete();

                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });

        recordWithoutSpeechBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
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
                                // The video keeps playing only for question type id 10. A failed
                                // lookup is logged and the recording still starts.
                                if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") != 10) {
                                    videoView.pause();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            gpv.progressValue(10000, 120000);
                            gpv.setVisibility(View.VISIBLE);
                            nextBtn.setVisibility(View.GONE);
                            pcmPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao" +
                                    "/busyworkId" + busyworkId + "/recordb" + busyworkId + "q" + questionIndex + "r" + recordTimes + ".pcm";

                            startRecording();


                            // On this button the attempt is counted as soon as recording starts,
                            // not when it finishes. So a third press is refused even if earlier
                            // recordings were cut short.
                            recordTimes++;


                    }
                }else if(event.getAction() == MotionEvent.ACTION_UP
                        ||event.getAction() == MotionEvent.ACTION_CANCEL){
                    if (speeching) {

                        // A hold under 800 ms only shows the usage hint. The recording is still
                        // stopped and kept.
                        if(System.currentTimeMillis()-timeInterval1<800){
                            toast("按住录音，松开停止");
                        }

                        progressComplete();
                        nextBtn.setVisibility(View.VISIBLE);

                        stopRecording();
                    }

                    // speeching is reset on every release, even if no recording was started by the
                    // matching press.
                    speeching = false;

                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });

    }
}
