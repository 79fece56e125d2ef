/*
 * Runs a homework session: questions arrive as a JSON array in the launching intent, one is shown
 * at a time, and each answer is graded into a 0–3 star value written back into that question's
 * JSON. chuti and chutiinfo show questions[questionIndex] by revealing the container named after
 * the question type id and calling the public timuN builder by reflection. next grades through a
 * per-type method and advances after a delay, and sendRecord turns all stars into a weighted score
 * at the end. Spoken answers pass from recordBtn through the recogniser's asr.finish event,
 * audioPCMtoMP3 and convertFinished into pingfen, which keeps one score and wav path per attempt
 * for next to compare.
 */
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
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.OSSClient;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.xy.zuoyebao.R;
import com.tt.education.pad.view.GestureView;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.SpringScaleInterpolator;
import com.xy.basics.workjichu.CommonVideoView;
import com.xy.basics.workjichu.PcmToWavListener;
import com.xy.basics.workjichu.PcmToWavUtil;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.tt.education.pad.utils.PaintView;
import com.xy.basics.annex.ResizableImageView;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.ParentActivity;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import android.widget.Toast;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.json.JSONObject;
import android.app.Activity;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.EditText;
import com.xy.basics.annex.CGRect;
import com.xy.zuoyebao.annex.LineBoard;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tt.education.pad.widge.player.SPlayer;
import com.tt.education.pad.widge.player.PlayerListener;
import com.tt.education.pad.widge.player.SMediaPlayer;
import com.xy.basics.annex.BitmapCompare;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.FrameLayout;
import android.text.TextUtils;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.Button;
import com.tt.education.pad.view.PointCloudMatchResult;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import com.xy.basics.annex.util.AutoCheck;
import com.xy.basics.annex.util.SPUtils;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * This screen shows questions from the "questions" extra one by one. It records spoken answers
 * with two buttons: one runs speech recognition when speechType is "2", the other only records
 * audio. A circular progress view tracks each recording.
 *
 * Each timuNN method fills the view for one question type from questions[questionIndex]. Every
 * exception, including a missing JSON key, is caught and printed, so a malformed question leaves
 * its view only partly filled and the activity keeps running.
 *
 * Shows the question at questionIndex. Each timuNN method rebuilds one question layout from that
 * question's JSON. Any JSON or index error is caught and printed, and the views built so far stay
 * as they are.
 *
 * Shows one question at a time from questions, picked by questionIndex; each timuNN method fills
 * its own container for one question type.
 */
public class WorkErrorActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    /**
     * Matches the request code 0 that checkPermissions passes to requestPermissions and that
     * onRequestPermissionsResult tests. Both places use the literal 0, so a change here must be
     * made in all three spots.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Static, so the value is shared by every instance of this activity and reset for each
     * question.
     */
    // 答题时长
    private static volatile int duration;
    /**
     * Public and static, so it is one value for the whole process and other classes can read it.
     * This class only initialises it to true and never writes it afterwards.
     */
    public static boolean isUploadSuccessFlag = true;//阿里云是否上传成功的标志位
    /**
     * Static and volatile, so the flag is shared across instances and threads.
     */
    // 是否在识别中
    // 是否正在语音识别
    private static volatile boolean speeching;
    /**************
     * 本地语音录制模块
     ********************/
    private String _wavPublicFilePath;
    //百度语音识别
    private EventManager asr;
    private ResizableImageView bgImg;
    private LinearLayout buttons_ll;
    /**
     * Receives questionIndex in the asr.finish handler when a recording succeeds, just before the
     * pcm file is played back and converted.
     */
    private int currentIndex;
    /**
     * Handwriting panel for fill-in blanks. A blank's click listener stores the tapped TextView as
     * this panel's tag, and recognitionResults and clearGestureCloseView write into that stored
     * view.
     */
    private RelativeLayout gestureBoard;
    /**
     * Circular progress ring shown while a recording runs. progressComplete resets and hides it,
     * and the progressEnd callback stops recognition when the ring runs out.
     */
    private CircleProgress gpv;
    /**
     * Feedback image that guliAnimation fills from a mipmap named after the evaluation type,
     * scales in, and hides again after 1600 ms.
     */
    private ImageView guli_iv;
    // 第一次录音得分
    //第一次评价
    private int isOneScore;
    // 第一次录音转成wav文件路径
    private String  isOneWavPath;
    // 第三次录音得分
    //第三次评价
    private int isThreeScore;
    // 第三次录音转成wav文件路径
    private String  isThreeWavPath;
    // 第二次录音得分
    //第二次评价
    private int isTwoScore;
    // 第二次录音转成wav文件路径
    private String  isTwoWavPath;
    /**
     * Bell icon that timu4 hides unless the question's subName carries its marker text.
     */
    private ImageView lingdang_iv;
    /**
     * Next button. It is hidden while a recording runs and while next is processing, and made
     * visible again when recording ends, when stars are shown, or at the end of chutiinfo.
     */
    private ImageButton nextBtn;
    private TextView noLab;
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;
    private LinearLayout oll5;
    private LinearLayout oll6;
    /**
     * Built once by initOSSClient in onCreate.
     */
    private OSSClient oss;
    /**
     * Gesture input used by the fill-in blanks of types 25, 33 and 34. initView registers this
     * activity as its listener, so recognised strokes reach recognitionResults.
     */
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
    //问题
    private LinearLayout qll30;
    // 各种组件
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
    /**
     * Drawing surface for type 29. miaohong copies its drawing cache and compares it with a bitmap
     * of the question word.
     */
    private PaintView qpv29;
    /**
     * Drawing surface for type 47. banmiaohong compares its drawing with the marked-letter layer
     * that timu47 puts in qiv472.
     */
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
    // 题目视图
    private RelativeLayout question_view_7;
    private RelativeLayout question_view_9;
    private ImageButton recordBtn;
    /**
     * Target file of startRecording. stopRecording checks that it exists before playing it back.
     */
    private File recordFile;
    /**
     * Record button for plain audio recording without recognition. Only timu10 shows it, and its
     * touch listener drives startRecording and stopRecording.
     */
    private ImageButton recordWithoutSpeechBtn;
    /**
     * Root layout. Its top margin is pulled negative when a blank in types 33 or 34 opens the
     * gesture board, and set back to 0 when the board closes.
     */
    private RelativeLayout rootRl;
    private ImageView start_iv;
    /**
     * Star overlay container. daXing shows it for 1500 ms.
     */
    private RelativeLayout start_rl;
    private TextView subTitleLab;
    private TextView titleLab;
    private TextView totalLab;
    private CommonVideoView videoView;

    /**
     * Lets the anonymous listeners and runnables below reach the activity as a Context and call
     * its methods.
     */
    WorkErrorActivity activity = this;
    static {
        // Runs once when the class is first initialised. If the native library is missing,
        // initialisation fails with UnsatisfiedLinkError before any instance can be created.
        System.loadLibrary("pocketsphinx_jni");
    }
    int successfulUploadCount = 0;
    boolean failureUploadFirstFlag = true;
    /**
     * Formats beginTime and endTime. SimpleDateFormat is not thread-safe, so keep its use on one
     * thread.
     */
    // 时间格式
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Random object name built by uploadWAVFiles for the attempt chosen in next.
     */
    String objectKey = null;
    /**
     * Created while the activity instance is constructed on the main thread, so speechRunnable
     * runs on the UI thread and can touch views.
     */
    Handler speechHandler = new Handler();
    /**
     * Delay in ms between pressing recordBtn and speechRunnable starting the recogniser. A release
     * sooner than this cancels the pending runnable, so no recognition session starts.
     */
    int speechTimeMillis = 300;
    // 是否要显示星星
    // 是否合成完所有的wav文件
    boolean showStar = false;
    /**
     * Path of the newest converted wav, set in convertFinished and stored per attempt by pingfen.
     */
    String wavPath = "";
    /**
     * Kept so the dialog's own Retry handler can dismiss it before starting NetPing.
     */
    CustomDialogH pingDialog = null;
    /**
     * Created on the UI thread so that NetPing, which runs on a worker thread, can post endWait
     * and the retry dialog back to the UI thread.
     */
    Handler pingBTQisHasNerWorkHandler = new Handler();
    // 学生录音问题的wav path
    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();

    /**
     * Index into questions for the question now on screen.
     */
    // 当前题目指针
    //第一题
    // 当前题目index
    private int questionIndex = 0;
    /**
     * Chooses the title text: 1, 2 and 3 each get a label, and the intent default of -1 leaves the
     * title unchanged.
     */
    private int busyworkType = 1;
    //所有题目
    // 所有题目
    private JSONArray questions = new JSONArray();
    //错题
    private JSONArray errorQuestions = new JSONArray();
    private JSONArray recordinfos = new JSONArray();
    /**
     * When true, finishing goes through addRecord to the result screen and uploadWAVFiles also
     * hands each sound entry to dataApp; when false, sendRecord only returns RESULT_OK.
     */
    private boolean submit = false;
    private boolean showScore = false;
    /**
     * Part of every recording path. It also decides the exit rule: only ids 10, 20 and 30 submit
     * on exit when past the first question.
     */
    private int busyworkId = 1;
    /**
     * Both counters start at 1. recordTimes selects which attempt's path and score are used.
     */
    //当前第几次录音
    private int recordTimes = 1;
    /**
     * Streak counter shared by all graders. Each correct answer adds one and each wrong answer
     * resets it to 0. The animation type becomes great once the value passes 3 and excellent once
     * it passes 7; because it starts at 1, the first correct answer already counts as 2.
     */
    private int continuousCorrect = 1;
    /**
     * Becomes true once a recording starts in either record path, and chutiinfo clears it per
     * question. luyindaan and luyinJiaXuanxiang play the error animation and return a 3000 ms
     * delay while it is still false.
     */
    private boolean recorded = false;
    // 录音题的最大分值
    private int maxStar = 0;
    /**
     * URL that uploadWAVFiles builds for the chosen attempt. luyindaan and luyinJiaXuanxiang store
     * it as the question's answer; it stays empty when no attempt was picked.
     */
    private String wavName = "";
    /**
     * Option answer as a string, compared with wordAnswer. Defaults to "0".
     */
    //选项题选中的答案
    /**
     * Holds the option letter last chosen in timu39 or timu42.
     */
    // 当前已选答案
    private String selected = "0";
    private Date beginTime= new Date();
    /**
     * Sound URL of the current question. playSounds replays it, and chutiinfo clears it per
     * question.
     */
    private String soundsUrl = "";
    private String videoUrl = "";
    private boolean rwed = false;
    private int rwtimes = 0;
    //主要用于听音辩字的index
    private int tabIndex = 0;
    /**
     * Width of the display in pixels, read once in onCreate. Most builders divide it to size cards
     * and option rows, so it must be set before chuti runs.
     */
    private int screenWidth = 0;
    // 原生录音文件路径
    private String pcmPath = "";
    // 作业的语音识别结果
    private String resultSentence = "";
    private String meaningResult = "";

    /**
     * Time in ms when a recording actually began. recordWithoutSpeechBtn compares it with the
     * release time to warn about presses shorter than 800 ms.
     */
    private long timeInterval1 = 0;
    /**
     * Posted with a delay of speechTimeMillis by recordBtn. It silences question audio and video
     * so they are not picked up by the microphone, then opens a recognition session.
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

            // Set whether or not recognition started, so the graders do not show the unrecorded
            // error once the press lasted longer than speechTimeMillis.
            recorded = true;
            Log.e("recordStatusLog", "speechRunnable-end");
        }
    };
    /**
     * Press time of recordBtn, compared on release with speechTimeMillis to detect a press too
     * short to start recording.
     */
    private long touchBeginTime =0;

    private boolean isRecordedEnd = false;
    /**
     * Option views that timu41 rebuilds for each type-41 question.
     */
    private List<View> text41 = new ArrayList<>();
    /**
     * Non-null only while a plain recording runs, from startRecording until stopRecording releases
     * it.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Tags for option positions, which limits choice questions to six options.
     */
    // 选项对应的答案字母
    // 题目选项数组
    private String[] ansOpt = {"A", "B", "C", "D","E","F"};
    /**
     * wordAnswer of the current question, read at the end of chutiinfo for logging.
     */
    private String fiy_answer = "";

    /*语音评测的类型*/
    /**
     * Defaults to "1", and "2" switches on the speech recogniser.
     */
    // 语音类型, "2" 时使用百度语音识别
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


        // Window flags are applied before the layout is inflated.
        fullScreen(this);
        setContentView(R.layout.work);

        // checkPermissions already swallows its own Throwables; this outer catch only adds a
        // second guard.
        try {
            checkPermissions(needPermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default recording path. Each press of a record button replaces it with a per-attempt
        // path under the app's external files directory.
        pcmPath = Environment.getExternalStorageDirectory() +
                "/zuoyebao" + "/record.pcm";
        Log.i("路径1", pcmPath);

        // Hides every question container before any question is chosen, so only the one chutiinfo
        // reveals becomes visible.
        viewsHidden();


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Needed by the timuN builders, which size their layouts from it.
        screenWidth = dm.widthPixels;
        // Read before the recogniser setup below, which only runs for type "2".
        speechType = DataApplication.getInstance().getSpeechType();
        speechType.equals("1");


        // Binds all view fields. It must come before chuti, because the builders, totalLab and the
        // record buttons are used through these fields.
        initView();

        initOSSClient();

        // The recogniser exists only for speech type "2". asr stays null otherwise, which is why
        // speechStop and onDestroy repeat the same type check before using it.
        if(speechType.equals("2")){
            asr = EventManagerFactory.create(this, "asr");
            // Events arrive by name. asr.ready starts a session, asr.partial delivers interim
            // text, and asr.finish ends the session with an optional sub_error code in params.
            asr.registerListener(new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    if (params!=null){
                        Log.e("zjp","N-->"+name+"||||P-->"+params);
                    }

                    if (name.equals("asr.ready")){
                        // Clears the text from any earlier session so a failed new session cannot
                        // be scored with stale text.
                        resultSentence = "";
                        speeching = true;
                    }
                    if (name.equals("asr.finish")) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(params);
                        int status;
                        // A finish event without sub_error is treated as code 0.
                        if (jsonObject.get("sub_error") == null){
                            status = 0;
                        } else {
                            status = (int) jsonObject.get("sub_error");
                        }

                        Log.e("recordStatusLog", "speechRunnable-error = "+status);
                        // Codes 0 and 7001 both count as a usable recording. recordTimes is raised
                        // before conversion so pingfen, called later from convertFinished, stores
                        // the score under this attempt; for example, the first success after
                        // chutiinfo turns 0 into 1, filling isOneScore and isOneWavPath.
                        if (status == 0 || status == 7001){
                            speeching = false;
                            recordTimes++;
                            currentIndex = questionIndex;
                            playPcm(pcmPath);
                            // Converts the pcm written by the recogniser; the score is computed
                            // only when the conversion reports back through convertFinished.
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
                            // All bounds are exclusive, so this covers 3001–3003, 3006–3010 and
                            // 3100–3102. For example, 3005 matches no range in this chain and gets
                            // the generic toast.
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
                    // Each partial result overwrites resultSentence, so when asr.finish arrives
                    // the field holds the last partial text received. Only the first candidate is
                    // kept, and only when error is 0; a missing error key throws and is caught
                    // below.
                    if (name.equals("asr.partial")){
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
        // Starts the ring at zero before any recording.
        gpv.progressValue(0, 0);
        gpv.setCircleProgressListener(this);
        // Any exception while reading the extras skips the rest of this block, leaving the total
        // and the first question unshown.
        try {
            Intent intent = getIntent();

            busyworkType = intent.getIntExtra("busyworkType", -1);
            busyworkId = intent.getIntExtra("busyworkId", 0);
            questionIndex = intent.getIntExtra("questionIndex", 0);
            submit = intent.getBooleanExtra("submit", false);
            // Restores the list of sound entries passed from an earlier screen, parsed with
            // fastjson; a missing or empty extra keeps the empty default list.
            String studentSoundsTempPathListStr = intent.getStringExtra("studentSoundsTempPathList");
            if (studentSoundsTempPathListStr!=null&&!studentSoundsTempPathListStr.equals("")){
                studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPathListStr, new TypeReference<List<StudentSoundsTempPath>>(){});
            }
            this.bgImg = (ResizableImageView) findViewById(R.id.bgImg);

            TextView txt_title = (TextView) findViewById(R.id.txt_title);
            if(busyworkType == 1){
                txt_title.setText("看一看");
            }else if(busyworkType == 2){
                txt_title.setText("玩一玩");
            }else if(busyworkType == 3){
                txt_title.setText("练一练");
            }
            // The back-arrow confirmation and the hardware back key in dispatchKeyEvent apply the
            // same rule, so a change to one should be mirrored in the other.
            findViewById(R.id.btn_task_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomDialogH.Builder(activity).setMessage("确定要退出吗？").setPositiveButton("是",new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The exit submits only after at least one question, when submit is
                            // set and busyworkId is 10, 20 or 30; in every other case the activity
                            // closes without reporting.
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
            // Throws when the extra is missing or not a JSON array, which skips the rest of setup
            // through the catch below.
            questions = new JSONArray(getIntent().getStringExtra("questions"));
            // Optional: without this extra, errorQuestions starts empty and the graders fill it.
            if (getIntent().getStringExtra("errorQuestions")!=null)
                errorQuestions = new JSONArray(getIntent().getStringExtra("errorQuestions"));
            for(int i = 0; i < questions.length(); i ++){
                Log.e("***",questions.get(i).toString());
            }
            // Only a session starting at the first question clears each question's star, times and
            // answer. A session resumed at a later index keeps the values already present in the
            // passed JSON.
            if(questionIndex == 0){
                for(int i = 0; i < questions.length(); i ++){
                    ((org.json.JSONObject)questions.get(i)).put("star", 0);
                    ((org.json.JSONObject)questions.get(i)).put("beginTime", "");
                    ((org.json.JSONObject)questions.get(i)).put("endTime", "");
                    ((org.json.JSONObject)questions.get(i)).put("answer", "");
                    ((org.json.JSONObject)questions.get(i)).put("star", 0);
                    // Numbers questions without a "no" key from 1; for example, the third question
                    // gets 3.
                    if (!((org.json.JSONObject) questions.get(i)).has("no")||((org.json.JSONObject) questions.get(i)).get("no") == null){
                        ((org.json.JSONObject)questions.get(i)).put("no", i + 1);
                    }
                }
            }



            // Shows the question count. It needs initView to have bound totalLab.
            totalLab.setText("" + questions.length());
            chuti();




        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns false so the button's own touch handling still runs after this listener.
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){



                    Log.e("lwx","按下了");
                    // recordTimes counts successful recognitions for the current question and
                    // starts at 0 in chutiinfo, so presses made at 0, 1 and 2 are allowed and the
                    // fourth is refused.
                    if (recordTimes>=3) {
                        toast("每题最多录音3次");
                    }else if (!isPinging){
                            isPinging = true;
                            touchBeginTime = System.currentTimeMillis();
                            // A question that got no answer time from chutiinfo falls back to
                            // 60000 ms.
                            if (duration==0){
                                duration = 60000;
                            }
                            // The answer time computed in chutiinfo is passed as the second
                            // argument of the ring.
                            gpv.progressValue(10000, duration);
                            gpv.setVisibility(View.VISIBLE);
                            Log.e("lwx","环形显示");
                            nextBtn.setVisibility(View.GONE);
                            // One file per question and attempt. For example, busyworkId 20,
                            // questionIndex 3 and recordTimes 1 give
                            // .../zuoyebao/busyworkId20/recordb20q3r1.pcm under the app's external
                            // files directory.
                            pcmPath = activity.getExternalFilesDir(null).getAbsolutePath()+"/zuoyebao" +
                                    "/busyworkId"+busyworkId+"/recordb"+busyworkId+"q"+questionIndex+"r"+recordTimes+".pcm";

                            Log.i("路径2", pcmPath);

                            // Recognition begins speechTimeMillis later on the UI thread, giving a
                            // short press the chance to cancel it.
                            speechHandler.postDelayed(speechRunnable,speechTimeMillis);
                            // Cleared right after posting, so the guard only covers this one call
                            // of the listener.
                            isPinging = false;

                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP
                        ||event.getAction() == MotionEvent.ACTION_CANCEL){


                    Log.e("lwx","松开了");
                    // A release within speechTimeMillis removes the pending runnable before it
                    // runs, so no session starts and Next comes back.
                    if ((System.currentTimeMillis()-touchBeginTime)<speechTimeMillis){

                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);
                    }
                    // Ends a running session. The result arrives later through asr.finish, which
                    // decides whether the attempt counts.
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }



                    // The ring is hidden on every release, whether or not a session ran.
                    progressComplete();

                }
                return false;
            }
        });

        // Records with MediaRecorder only, without recognition or scoring.
        recordWithoutSpeechBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // This path raises recordTimes on every press, so three presses per question
                    // are allowed whether or not each recording succeeded.
                    if (recordTimes > 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("每题最多录音3次");
                            }
                        });
                    } else {

                            // Reuses the recognition flag to mark that a plain recording is in
                            // progress, so the release branch knows to stop it.
                            speeching = true;
                            timeInterval1 = System.currentTimeMillis();
                            try {
                                // Type 10 keeps its video playing while recording; any other type
                                // pauses it. A question without a type id goes to the catch and
                                // leaves the video as it is.
                                if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") != 10) {
                                    videoView.pause();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This path uses a fixed 120000 ms ring instead of the question's
                            // answer time.
                            gpv.progressValue(10000, 120000);
                            gpv.setVisibility(View.VISIBLE);
                            nextBtn.setVisibility(View.GONE);
                            // Uses the same file name pattern as recordBtn; startRecording swaps
                            // the .pcm extension for .amr.
                            pcmPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao" +
                                    "/busyworkId" + busyworkId + "/recordb" + busyworkId + "q" + questionIndex + "r" + recordTimes + ".pcm";

                            startRecording();


                            // Counted at press time, so a press that fails to record still uses up
                            // an attempt.
                            recordTimes++;


                    }
                }else if(event.getAction() == MotionEvent.ACTION_UP
                        ||event.getAction() == MotionEvent.ACTION_CANCEL){
                    // Only a release that follows a started recording stops it; a refused press
                    // leaves speeching false.
                    if (speeching) {

                        // A release under 800 ms shows a hint but still stops and keeps the short
                        // recording.
                        if(System.currentTimeMillis()-timeInterval1<800){
                            toast("按住录音，松开停止");
                        }

                        progressComplete();
                        nextBtn.setVisibility(View.VISIBLE);

                        // Stops the recorder and plays the result back.
                        stopRecording();
                    }

                    // Cleared on every release, so the next press starts from a clean flag.
                    speeching = false;

                }
                return false;
            }
        });

    }

    private void viewsHidden() {
        // Walks the resource names question_view_1 to question_view_59. Names without a view in
        // the layout are skipped by the null check, and type ids of 60 or more are not covered.
        for (int i = 1; i < 60; i++) {
            int id = activity.getResources().getIdentifier("question_view_" + i, "id", activity
                    .getPackageName());
            if (findViewById(id) != null) {
                findViewById(id).setVisibility(View.GONE);
            }
        }
    }

    public void initView() {
        // Every lookup below must succeed before the timuN builders and graders run, since they
        // use these fields without null checks.
        rootRl = (RelativeLayout) findViewById(R.id.rootRl);
        lingdang_iv = (ImageView) findViewById(R.id.lingdang_iv);
        noLab = (TextView) findViewById(R.id.noLab);
        totalLab = (TextView) findViewById(R.id.totalLab);
        titleLab = (TextView) findViewById(R.id.titleLab);
        subTitleLab = (TextView) findViewById(R.id.subTitleLab);
        videoView = (CommonVideoView) findViewById(R.id.videoView);
        recordBtn = (ImageButton) findViewById(R.id.recordBtn);
        recordWithoutSpeechBtn = (ImageButton) findViewById(R.id.recordWithoutSpeechBtn);

        qiv3 = (ImageView) findViewById(R.id.qiv3);

        qtv4 = (TextView) findViewById(R.id.qtv4);

        qll5 = (LinearLayout) findViewById(R.id.qll5);
        oll5 = (LinearLayout) findViewById(R.id.oll5);

        qll6 = (LinearLayout) findViewById(R.id.qll6);
        oll6 = (LinearLayout) findViewById(R.id.oll6);


        // 7
        question_view_7 = (RelativeLayout) findViewById(R.id.question_view_7);

        // 题目8
        qll8 = (RelativeLayout) findViewById(R.id.qll8);

        // 9
        question_view_9 = (RelativeLayout) findViewById(R.id.question_view_9);


        qiv20 = (ImageView) findViewById(R.id.qiv20);

        qiv21 = (ImageView) findViewById(R.id.qiv21);
        qll21 = (LinearLayout) findViewById(R.id.qll21);
        oll21 = (LinearLayout) findViewById(R.id.oll21);

        qll23 = (LinearLayout) findViewById(R.id.qll23);
        oll23 = (LinearLayout) findViewById(R.id.oll23);

        qll24 = (LinearLayout) findViewById(R.id.qll24);

        // 26
        question_view_26 = (RelativeLayout) findViewById(R.id.question_view_26);

        // 27
        question_view_27 = (RelativeLayout) findViewById(R.id.question_view_27);

        qtv28 = (TextView) findViewById(R.id.qtv28);
        qll25 = (RelativeLayout) findViewById(R.id.qll25);
        qgv25 = (GestureView) findViewById(R.id.qgv25);
        buttons_ll = (LinearLayout) findViewById(R.id.buttons_ll);
        // Routes this view's recognised strokes to recognitionResults.
        qgv25.gestureViewListener = this;

        qpv29 = (PaintView) findViewById(R.id.qpv29);
        qiv29 = (ImageView) findViewById(R.id.qiv29);
        gestureBoard = (RelativeLayout) findViewById(R.id.gestureBoard);
        start_iv = (ImageView) findViewById(R.id.start_iv);
        start_rl = (RelativeLayout) findViewById(R.id.start_rl);
        guli_iv = (ImageView) findViewById(R.id.guli_iv);

        nextBtn = (ImageButton) findViewById(R.id.nextBtn);
        qiv23 = (ImageView) findViewById(R.id.qiv23);

        qib25 = (ImageButton) findViewById(R.id.qib25);

        // 30
        qib30 = (ImageButton) findViewById(R.id.qib30);
        qtv30 = (TextView) findViewById(R.id.qtv30);
        qll30 = (LinearLayout) findViewById(R.id.qll30);
        oll30 = (LinearLayout) findViewById(R.id.oll30);

        // 31
        qll31 = (LinearLayout) findViewById(R.id.qll31);
        // 33
        qiv33 = (ImageView) findViewById(R.id.qiv33);
        qll33 = (RelativeLayout) findViewById(R.id.qll33);

        // 34
        qib34 = (ImageButton) findViewById(R.id.qib34);
        qiv34 = (ImageView) findViewById(R.id.qiv34);
        qll34 = (RelativeLayout) findViewById(R.id.qll34);

        // 35
        qrl35 = (LinearLayout) findViewById(R.id.qrl35);
        qiv35 = (ImageView) findViewById(R.id.qiv35);
        qib35 = (ImageButton) findViewById(R.id.qib35);
        qll35 = (RelativeLayout) findViewById(R.id.qll35);

        // 36
        qib36 = (ImageButton) findViewById(R.id.qib36);
        qll36 = (RelativeLayout) findViewById(R.id.qll36);

        // 37
        qll37 = (RelativeLayout) findViewById(R.id.qll37);

        // 38
        qib38 = (ImageButton) findViewById(R.id.qib38);
        qll38 = (RelativeLayout) findViewById(R.id.qll38);

        // 39
        qib39 = (ImageButton) findViewById(R.id.qib39);
        qll39 = (RelativeLayout) findViewById(R.id.qll39);

        // 40
        qib40 = (ImageButton) findViewById(R.id.qib40);
        qll40 = (RelativeLayout) findViewById(R.id.qll40);

        // 41
        question_view_41 = (RelativeLayout) findViewById(R.id.question_view_41);
        qtv32 = (TextView) findViewById(R.id.qtv32);

        // 42、43
        qrl42 = (LinearLayout) findViewById(R.id.qrl42);
        qiv42 = (ImageView) findViewById(R.id.qiv42);
        qib42 = (ImageButton) findViewById(R.id.qib42);
        qll42 = (RelativeLayout) findViewById(R.id.qll42);
        qiv43 = (ImageView) findViewById(R.id.qiv43);
        qll43 = (LinearLayout) findViewById(R.id.qll43);

        // 44
        question_view_44 = (RelativeLayout) findViewById(R.id.question_view_44);

        // 45
        qiv45 = (ImageView) findViewById(R.id.qiv45);
        qtv45 = (TextView) findViewById(R.id.qtv45);
        qll45 = (LinearLayout) findViewById(R.id.qll45);
        oll45 = (LinearLayout) findViewById(R.id.oll45);

        // 46
        qiv46 = (ImageView) findViewById(R.id.qiv46);

        // 47
        question_view_47 = (RelativeLayout) findViewById(R.id.question_view_47);
        qpv47 = (PaintView) findViewById(R.id.qpv47);
        qiv471 = (ImageView) findViewById(R.id.qiv471);
        qiv472 = (ImageView) findViewById(R.id.qiv472);

        // 48
        qiv48 = (ImageView) findViewById(R.id.qiv48);
        qll48 = (LinearLayout) findViewById(R.id.qll48);
        oll48 = (LinearLayout) findViewById(R.id.oll48);

        // 49
        qiv49 = (ImageView) findViewById(R.id.qiv49);
        qtv49 = (TextView) findViewById(R.id.qtv49);

        // 50
        qiv50 = (ImageView) findViewById(R.id.qiv50);
        qtv50 = (TextView) findViewById(R.id.qtv50);

        new Thread().getPriority();
    }

    private void initOSSClient() {
        // Credentials come from the FinalCoder constants.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        // Connections and sockets time out after 15 s, at most 8 requests run at once, and a
        // failed request is retried twice.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    private void audioPCMtoMP3() {
        // Despite its name, this method writes a wav file next to the pcm file.
        Log.i("路径4识别开始", pcmPath);
        // A missing pcm file skips conversion. convertFinished then never fires, so the attempt
        // gets no score or wav path even though recordTimes was already raised.
        if (new File(pcmPath).exists()) {
            // For example, recordb20q3r1.pcm becomes recordb20q3r1.wav in the same folder.
            String outpath = pcmPath.replace(".pcm", ".wav");
            Log.i("路径4识别开始outpath", outpath);
            PcmToWavUtil util = new PcmToWavUtil();
            // The activity receives the finished path through convertFinished, which scores the
            // attempt.
            util.setPcmToWavListener(this); // 设置监听器
            util.pcmToWav(pcmPath, outpath);
        }
        Log.i("路径5识别开始", pcmPath);
    }

    @Override
    public void progressComplete() {
        Log.e("lwx", "环形消失");
        // Guards the period before onCreate binds gpv.
        if (gpv != null) {
            gpv.reset();
            gpv.setVisibility(View.GONE);
        }
    }

    public void pingBTQisHasNerWorkModel() {
        // Blocks further answering until a network check passes or the user leaves. Retry runs
        // NetPing, which reopens this dialog when every ping fails, and Cancel finishes the
        // activity.
        CustomDialogH.Builder builder = new CustomDialogH.Builder(activity);
        try {
            pingDialog = builder.setMessage("网络状态不佳，请稍后再继续答题？").setPositiveButton("重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    beginWait();
                    pingDialog.dismiss();
                    new NetPing().execute();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            }).createTwoButtonDialog();
            // Not cancelable, so Retry and Cancel are the only ways out.
            pingDialog.setCancelable(false);
            pingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "网络状态不佳，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void chuti() {
        // Past the last question, playback stops and the results are sent instead of showing a
        // question.
        if (questionIndex < questions.length()) {
            chutiinfo();
        } else {
            pauseAllSounds();
            sendRecord();
        }
    }

    protected void speechStop() {
        // 语音识别停止
        if (speeching) {
            if (speechType.equals("2")) {
                asr.send("asr.stop", "{}", null, 0, 0);
            }
            Log.e("语音识别状态监听：", "语音识别停止");
        }
    }

    private void startRecording() {
        try {
            // Recordings go to an .amr file next to the pcm path.
            String path = pcmPath.replace(".pcm", ".amr");
            recordFile = new File(path);
            mediaRecorder = new MediaRecorder();
            // Removes the file from an earlier attempt with the same name.
            if (recordFile.exists()) {
                recordFile.delete();
            }
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            // Set before prepare, so recorded stays true even if prepare or start then fails.
            recorded = true;
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback of the recording starts only when the recorder existed and its file was written.
     */
    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                try {
                    // MediaRecorder.stop throws when no valid audio was captured, as after a very
                    // short press or a recorder that never started. The finally block still
                    // releases the recorder and clears the field; the outer catch then prints the
                    // exception and the playback and video pause below are skipped.
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                if (recordFile.exists()) {
                    String path = pcmPath.replace(".pcm", ".amr");
                    // Plays back the recording just made so the student hears it.
                    playSound(path);
                }
            }
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows questions[questionIndex]. It assumes the index is in range; chuti checks this before
     * calling.
     */
    private void chutiinfo() {
        maxStar = 0;
        soundsUrl = "";
        videoUrl = "";
        wavName = "";
        // Starts at 0 for each question, which the attempt limits in both record listeners rely
        // on.
        recordTimes = 0;
        recorded = false;
        // Clears the previous choice, so a choice question answered with no option selected is
        // compared with an empty string.
        selected = "";
        rwed = false;
        _wavPublicFilePath = "";
        pauseAllSounds();
        videoView.pause();
        try {
            // The start time uses format, which must only be used from this thread.
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));

            rwtimes = 0;
            JSONObject json = questions.getJSONObject(questionIndex);
            noLab.setText((questionIndex + 1) + "");
            titleLab.setText(json.getString("name"));
            subTitleLab.setText(json.getString("subName"));
            // The video and both record buttons start hidden; the timuN builders show whichever
            // their type needs.
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            viewsHidden();
            // The type id picks both the container and the builder; for example, id 25 shows
            // question_view_25, if present, and calls timu25.
            int id = json.getJSONObject("questionType").getInt("id");
            int typeId = activity.getResources().getIdentifier("question_view_" + id, "id", activity.getPackageName());
            if (findViewById(typeId) != null) {
                findViewById(typeId).setVisibility(View.VISIBLE);
            }
            Log.e("questionTypeId", "timu" + id);
            String string = json.toString();
            Log.e("出题内容", string);
            Class<? extends WorkErrorActivity> cls = activity.getClass();
            // getMethod finds only public methods, so a builder must be public. A type id without
            // a timuN method throws NoSuchMethodException, and the catch then skips the
            // answer-time calculation and the Next button below.
            Method method = cls.getMethod("timu" + id);
            method.invoke(activity);
            // Answer time for the record button's progress ring, in ms, rebuilt for each question.
            duration = 0;
            // getString gives "null" for a JSON null, so both a missing and a null soundAnswer
            // take the sounds branch instead.
            if (json.has("soundAnswer") && !json.getString("soundAnswer").equals("null")) {
                JSONObject sound = json.getJSONObject("soundAnswer");
                if (sound.has("duration")) {
                    // For example, a 2.4 s reference sound gives 2400, plus 3000 below, for 5400
                    // ms.
                    duration = (int) Math.round(sound.getDouble("duration") * 1000);
                }
                if (duration == 0) {
                    // A missing or zero duration becomes 10000, so with the 3000 below the answer
                    // time is 13000 ms.
                    duration = duration + 10000;
                }
                duration = duration + 3000;
            } else {
                // Uses the longest reference sound plus 3000 ms. For example, sounds of 1.2 s and
                // 2.5 s give 4200, then 5500. A question without a sounds key throws here,
                // skipping the Next button and wordAnswer below.
                JSONArray soundsArr = json.getJSONArray("sounds");
                for (int i = 0; i < soundsArr.length(); i++) {
                    JSONObject sound = soundsArr.getJSONObject(i);
                    if ((int) Math.round(sound.getDouble("duration") * 1000) + 3000 > duration) {
                        duration = (int) Math.round(sound.getDouble("duration") * 1000) + 3000;
                        // A zero-length sound would give 3000 and is raised to 9000. An empty
                        // sounds array leaves duration at 0, which recordBtn turns into 60000.
                        if (duration == 3000) {
                            duration = duration + 6000;
                        }
                    }
                }
            }
            // Next becomes visible only when the question was built and parsed up to this point.
            nextBtn.setVisibility(View.VISIBLE);
            fiy_answer = json.getString("wordAnswer");
            Log.e("出题答案", fiy_answer);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void sendRecord() {
        try {
            // Shows a waiting state while the result is prepared; finishing the activity ends it.
            beginWait();
            nextBtn.setVisibility(View.GONE);
            int sentenceNum = 0;
            int otherNum = 0;
            float otherSum = 0;
            float sentenceSum = 0;
            // Questions with answerType 2 feed one sum, all others feed another. Star 3, 2 and 1
            // are worth 1, 0.75 and 0.5 in the first sum and 1, 0.85 and 0.75 in the second; any
            // other star value adds nothing, but the question still counts in its group.
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONObject questionType = question.getJSONObject("questionType");
                int questionTypeString = questionType.getInt("answerType");
                if (questionTypeString == 2) {
                    int star = question.getInt("star");
                    switch (star) {
                        case 3:
                            sentenceSum = sentenceSum + 1;
                            break;
                        case 2:
                            sentenceSum = sentenceSum + 3 / 4f;
                            break;
                        case 1:
                            sentenceSum = sentenceSum + 0.5f;
                            break;
                        default:
                            break;
                    }
                    sentenceNum = sentenceNum + 1;
                } else {
                    int star = question.getInt("star");
                    switch (star) {
                        case 3:
                            otherSum = otherSum + 1;
                            break;
                        case 2:
                            otherSum = otherSum + 17 / 20f;
                            break;
                        case 1:
                            otherSum = otherSum + 3 / 4f;
                            break;
                        default:
                            break;
                    }
                    otherNum = otherNum + 1;
                }
            }
            float score = 0;
            // With no answerType 2 questions, the score is the average of the other group times
            // 100.
            if (sentenceNum == 0) {
                score = otherSum / otherNum * 100;
            } else if (otherNum == 0) {
                score = 0;
                float sum = 0;
                int num = 0;
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    JSONObject questionType = question.getJSONObject("questionType");
                    int questionTypeString = questionType.getInt("answerType");
                    if (questionTypeString != 2) {
                        continue;
                    }
                    int star = question.getInt("star");
                    switch (star) {
                        case 3:
                            sum = sum + 1;
                            break;
                        case 2:
                            sum = sum + 3 / 4f;
                            break;
                        case 1:
                            sum = sum + 0.5f;
                            break;
                        default:
                            break;
                    }
                    num = num + 1;
                }
                score = score + sum / num * 100;
            } else {
                // answerType 为 2 的题最高30分，其他题最高70分
                float sum1 = sentenceSum / sentenceNum * 30;
                score = score + sum1;
                double sum2 = otherSum / otherNum * 70.0;
                score = (float) (score + sum2);
            }
            // Caps the score at 100.
            if (score > 100) {
                score = 100;
            }
            // Each entry sends only the question id, star, begin and end time, and answer. It
            // needs these keys on every question, which onCreate sets when the session starts at
            // index 0.
            JSONArray sendQuestions = new JSONArray();
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONObject index = new JSONObject();
                index.put("questionId", question.getInt("id"));
                index.put("star", question.getInt("star"));
                index.put("beginTime", question.getString("beginTime"));
                index.put("endTime", question.getString("endTime"));
                index.put("answer", question.getString("answer"));
                sendQuestions.put(index);
            }
            if (submit) {
                int errorNum = errorQuestions.length();
                // Passes the size of errorQuestions as the first argument and the computed score
                // as the second.
                addRecord(errorNum, score, sendQuestions, true);
            } else {
                // Without submit, the score is not passed on; the caller only sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRecord(int owner, final float errorCount, JSONArray recordinfoList, boolean luyinIsSuccess) {
        Log.i("答完题准备上传", "答完题了" + recordinfoList.toString());
        // Opens the next screen by its action name and passes the per-question list as JSON text
        // and busyworkId as a string, then closes this screen.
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
        // showStar is set only by convertFinished, so stars appear only when this callback comes
        // after a conversion has finished. The stars shown belong to the attempt numbered by
        // recordTimes.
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
        // Cleared so a later completion does not show the same stars again.
        showStar = false;
        
    }

    @Override
    
    public void onCompletion(MediaPlayer mp) {
        Log.e("***", "Work onCompletion");
        // Reacts only to the inherited player, and shows stars only if a conversion armed
        // showStar.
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
        // Ends any running session when the screen closes; asr exists only for type "2".
        if (speechType.equals("2") ) {
            asr.send("asr.stop", "{}", null, 0, 0);
        }
    }

    /**
     * Handles the Next button. It picks the best recording, grades the current question, then
     * posts the move to the next question after a delay.
     */
    public void next(View view) {
        nextBtn.setVisibility(View.GONE);
        // 处理上一题
        pauseAllSounds();
        // Starting the video with an empty source and clearing it stops the previous question's
        // video.
        videoView.start("");
        videoView.clear();
        try {
            org.json.JSONObject questionTypeJson = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            // Answer types 2, 5 and 6 are spoken answers; for them the best scored attempt is
            // chosen and its wav path recorded for upload.
            if (questionTypeJson.getInt("answerType") == 2 || questionTypeJson.getInt("answerType") == 5 || questionTypeJson.getInt("answerType") == 6) {
                if (recordTimes == 1) {
                    // A single attempt counts only when its conversion finished, since
                    // convertFinished sets _wavPublicFilePath last.
                    if (!"".equals(_wavPublicFilePath)) {
                        uploadWAVFiles(isOneWavPath);
                        maxStar = isOneScore;
                    }
                } else if (recordTimes == 2) {
                    // Ties go to the later attempt.
                    if (isTwoScore >= isOneScore) {
                        maxStar = isTwoScore;
                        uploadWAVFiles(isTwoWavPath);
                    } else {
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                } else if (recordTimes == 3) {
                    // Picks the highest of three scores, ties going to the later attempt. For
                    // example, scores 2, 3, 3 pick the third; 3, 1, 2 pick the first.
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

        // Default pause in ms before the next question, giving the feedback animation time to
        // play. The recording graders return their own delay instead.
        int afterTime = 3000;

        try {
            // End time is stamped before grading, using the same formatter as the begin time.
            questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
            int questionTypeId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            // Maps each type id to its grader. Types not listed are not graded at all, but the
            // session still moves on after the default 3000 ms.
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

                // Type 5 falls through to type 6, so both are graded as choice questions.
                case 5:

                case 6:
                    xuanxiang();
                    break;

                // Type 7 falls through to the matching grader used by 26, 27 and 44.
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

            // Copied to a final local so the anonymous runnable can read it.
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
        // Builds and stores an upload entry for one recording.
        Log.i("提交1", filePath);
        // A random UUID without dashes plus .wav gives each chosen recording a unique object name.
        objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
        // The public URL stored as the answer is the configured base URL followed by the object
        // name.
        wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
        Log.i("提交2", wavName);
        StudentSoundsTempPath pojoSound = new StudentSoundsTempPath(filePath, objectKey, wavName);
        studentSoundsTempPathList.add(pojoSound);
        Log.i("提交3", pojoSound.toString());
        // In a submitted session the entry is also handed to the application object, besides the
        // local list.
        if (submit) {
            dataApp.setStudentSoundsTempPathListData(pojoSound);
        }
    }

    /**
     * Grades pure recording types. It stores the chosen wav URL and best star, and lists a
     * zero-star question as an error.
     */
    public int luyindaan() {
        int delay = 0;
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            questions.getJSONObject(questionIndex).put("star", maxStar);
            if (maxStar == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // Returns 3000 only when nothing was recorded, after the error animation; a recorded
            // question returns 0, so next moves on at once.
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
     * Grades type 45, which combines a recording with a choice. The recording is worth at most 1
     * star and a correct option adds 2.
     */
    public int luyinJiaXuanxiang(){
        int delay = 0;
        try {
            // 保存答案
            questions.getJSONObject(questionIndex).put("answer", wavName);
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            String an = selected;
            // Any recorded score above zero becomes 1. For example, a 2-star recording with the
            // right option gives 1 + 2 = 3, a 0-star recording with the right option gives 2, and
            // a 3-star recording with a wrong option gives 1.
            maxStar = maxStar > 0 ? 1 : 0;
            int star = (currentQuestion.getString("wordAnswer").equals(an)) ? 2 : 0;

            // 鼓励
            if (star != 0) {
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

            maxStar += star;

            // The star is written only when it is above zero; a total of 0 leaves the initial star
            // and lists the question as an error.
            if (maxStar != 0) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // An unrecorded question shows the error animation again, replacing the option
            // feedback, and asks next for a 3000 ms delay.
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
     * Type 2 has no answer to check, so it always gets 3 stars and the encouragement animation.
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
        // Shared by every single-choice type. selected holds the option letter chosen in the
        // builder's listener, or an empty string when nothing was chosen.
        try {
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            // 保存答案
            questions.getJSONObject(questionIndex).put("answer", selected);
            // For example, wordAnswer "B" with selected "B" gives 3 stars; any other value leaves
            // the star at its initial 0 and lists the question as an error.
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
        // Grades the line-matching types 7, 26, 27 and 44 from the lines drawn on the container's
        // LineBoard.
        try {
            // 解析题目
            org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);
            int questionTypeId = questionJson.getJSONObject("questionType").getInt("id");
            RelativeLayout relativeLayout = question_view_7;
            // One line is expected per ☆-separated pair. Type 44 lists single items and pairs
            // them, so it expects half as many; for example, six items expect three lines.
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
            // Uses the first LineBoard among the container's children, which the builders add
            // after the cards.
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                if (relativeLayout.getChildAt(i) instanceof LineBoard) {
                    lineBoard = (LineBoard) relativeLayout.getChildAt(i);
                    break;
                }
            }

            // Fewer lines than expected fails at once with the error animation.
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
                    // Finds the cards under each end of a line. A line whose ends are not both
                    // inside a card frame is skipped.
                    if (cgRect.has(comp[0])){
                        a = cgRect.view;
                    } else if (cgRect.has(comp[1])){
                        b = cgRect.view;
                    }
                }
                if (a == null || b == null) {
                    continue;
                }
                // Card tags are the 1-based positions the builders assign, so a line is right when
                // the tags, joined in either order, appear in wordAnswer.
                tagA = a.getTag().toString();
                tagB = b.getTag().toString();
                if (!wordAnswer.contains(tagA + tagB) && !wordAnswer.contains(tagB + tagA)) {
                    errLineArray.add(comp);
                }

                results.add(new String[]{tagA, tagB});
            }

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
            // A card that ends two lines fails the question, shows the wrong lines in red and
            // plays the error animation after 500 ms.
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

            // Any line not found in wordAnswer also draws the wrong lines in red and plays the
            // error animation after a 500 ms delay.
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
        // Grades type 41 by comparing the selected option tags with the ★-separated wordAnswer.
        try {
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            RelativeLayout relativeLayout = question_view_41;
            List<String> wordAnswers = Arrays.asList(currentQuestion.getString("wordAnswer").split("★"));

            List<String> userAnswers = new ArrayList<>();
            String endUserAnswers = "";
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                if (relativeLayout.getChildAt(i) instanceof TextView) {
                    TextView tv = (TextView) relativeLayout.getChildAt(i);
                    if (tv.isSelected()) {
                        // Tags are the 1-based positions timu41 set, read back as strings. A
                        // selected tag outside the answer list turns red.
                        String w = tv.getTag().toString();
                        userAnswers.add(w);
                        endUserAnswers += w + "★";

                        if (wordAnswers.indexOf(w)==-1){
                            tv.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                        }
                    }
                }
            }
            // The stored answer joins the chosen tags with ★ and drops the trailing separator;
            // with nothing selected, no answer is written.
            if (!endUserAnswers.isEmpty()) {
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

    /**
     * Grades type 9. selected holds the colour name that selectColor set, compared with
     * wordAnswer.
     */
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
        // Type 10 always gets 3 stars; recording only decides which animation plays.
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
        // Grades the number-entry types 24, 31, 38, 40 and 43 from their EditText fields.
        try {
            // 解析题目
            org.json.JSONObject currentQuestion = questions.getJSONObject(questionIndex);
            int questionTypeId = currentQuestion.getJSONObject("questionType").getInt("id");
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
            // Reads each row's EditText in child order. The builders must therefore add every row
            // as a RelativeLayout with the EditText as its direct child, tagged with that row's
            // expected value.
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                if (relativeLayout.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout rl = (RelativeLayout) relativeLayout.getChildAt(i);
                    for (int j = 0; j < rl.getChildCount(); j++) {
                        if (rl.getChildAt(j) instanceof EditText) {
                            EditText et = (EditText) rl.getChildAt(j);
                            String s = et.getText().toString();
                            answer += s;
                            // Each field is coloured on its own: green when it equals its tag, red
                            // otherwise. An empty wrong field shows X, which is set after its text
                            // was added, so the stored answer never contains X.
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

            // For example, wordAnswer "3☆1☆2" becomes "312", which matches entries 3, 1 and 2.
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
        // Grades the fill-in types 25, 33 and 34 from the blanks their builders tagged "999".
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
                // Only blanks are read, in child order, so wordAnswer must hold just the missing
                // characters. For example, a title "c_t" with "a" written in its blank gives the
                // answer "a".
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

    /**
     * Grades type 29 by comparing the student's tracing with a bitmap of the question word.
     */
    private void miaohong() {
        JSONObject question = null;
        try {
            question = questions.getJSONObject(questionIndex);

            Bitmap bitmap = textAsBitmap(qpv29, question.getString("wordTitle"), Color.GRAY);

            // Enables the drawing cache only long enough to make a bitmap from it, then turns it
            // off again.
            qpv29.setDrawingCacheEnabled(true);
            qpv29.buildDrawingCache();
            //根据指定的位图源来创建一个位图对象
            Bitmap bmWord2 = Bitmap.createBitmap(qpv29.getDrawingCache());
            //关闭图片缓冲区
            qpv29.setDrawingCacheEnabled(false);

            int w = bmWord2.getWidth();
            int h = bmWord2.getHeight();
            Matrix m = new Matrix();
            // Scales the drawing to bitmapWidth by bitmapHeight before comparison.
            m.postScale(bitmapWidth * 1.0f / (w * 1.0f), bitmapHeight * 1.0f / (h * 1.0f));

            bmWord2 = Bitmap.createBitmap(bmWord2, 0, 0, w, h, m, true);

            double s = BitmapCompare.similarity(bitmap, bmWord2);
            int star = 0;
            // Similarity above 0.65 gives 3 stars, above 0.4 gives 2 and above 0.1 gives 1. For
            // example, 0.5 gives 2.
            if (s > 0.65) {
                star = 3;
            } else if (s > 0.4) {
                star = 2;
            } else if (s > 0.1) {
                star = 1;
            }

            questions.getJSONObject(questionIndex).put("star", star);

            if (star == 0) {//如果错误，追加
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grades type 47 by comparing the drawing with the marked-letter layer that timu47 put into
     * qiv472.
     */
    private void banmiaohong() {
        JSONObject question = null;
        try {
            question = questions.getJSONObject(questionIndex);

            //保存用户手划图片
            qpv47.setDrawingCacheEnabled(true);
            qpv47.buildDrawingCache();
            //根据指定的位图源来创建一个位图对象
            Bitmap bmWord2 = Bitmap.createBitmap(qpv47.getDrawingCache());
            //关闭图片缓冲区
            qpv47.setDrawingCacheEnabled(false);


            int w = bmWord2.getWidth();
            int h = bmWord2.getHeight();
            Matrix m = new Matrix();
            m.postScale(bitmapWidth * 1.0f / (w * 1.0f), bitmapHeight * 1.0f / (h * 1.0f));
            bmWord2 = Bitmap.createBitmap(bmWord2, 0, 0, w, h, m, true);


            // The reference comes from the image timu47 set on qiv472, scaled to the same size as
            // the drawing.
            Bitmap bitmap = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();
            m = new Matrix();
            m.postScale(bitmapWidth * 1.0f / (bitmap.getWidth() * 1.0f), bitmapHeight * 1.0f / (bitmap.getHeight() * 1.0f));
            Bitmap bmWord = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

            //保存图片到SD卡里面
            FileOutputStream fos = null;

            File sdDir = this.getExternalFilesDir(null);
            // The file name is the current time in ms plus b1.png, in the app's external files
            // directory.
            File file = new File(sdDir.getAbsolutePath(), System.currentTimeMillis() + "b1.png");

            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                System.out.println("___________保存的__sd___下_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Uses the same thresholds as miaohong: above 0.65, 0.4 and 0.1 give 3, 2 and 1 stars.
            double s = BitmapCompare.similarity(bmWord, bmWord2);
            int star = 0;
            if (s > 0.65) {
                star = 3;
            } else if (s > 0.4) {
                star = 2;
            } else if (s > 0.1) {
                star = 1;
            }

            questions.getJSONObject(questionIndex).put("star", star);

            if (star == 0) {//如果错误，追加
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(star);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays feedback. good, great and excellent share the sound guli1; any other type plays the
     * raw sound of the same name. The image comes from the mipmap of the same name.
     */
    public void guliAnimation(String answerType) {
        pauseAllSounds();

        if (answerType.equals("good") || answerType.equals("excellent") || answerType.equals("great")) {
            playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
        } else {
            playSound(getResources().getIdentifier(answerType, "raw", getPackageName()));
        }


        int imgId = getResources().getIdentifier(answerType, "mipmap", getPackageName());
        guli_iv.setImageResource(imgId);
        guli_iv.setVisibility(View.VISIBLE);
        // Scales from 30% to full size over 500 ms, then the image hides after 1600 ms.
        ObjectAnimator animX = ObjectAnimator.ofFloat(guli_iv, "scaleX", 0.3f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(guli_iv, "scaleY", 0.3f, 1f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(animX, animY);
        animSet.start();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }
        }, 1600);
    }

    /**
     * Shows the star image named star followed by s; for example, 2 uses star2, and 0 looks up
     * star0.
     */
    public void daXing(int s) {

        Log.i("评分标准", s + "---");
        Resources r = getResources();
        int imgId = r.getIdentifier("star" + s, "mipmap", getPackageName());
        start_iv.setImageResource(imgId);

        start_rl.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * Type 1 plays a video and offers the recording button.
     */
    public void timu1() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared video layout of 360 by 307 dp with no top margin.
     */
    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        param.width = dip2px(activity, 360);
        param.height = dip2px(activity, 307);
        param.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(param);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Type 2 only plays the video; next gives it 3 stars.
     */
    public void timu2() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);


            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.get throws when the key is missing, so a question without photoTitle jumps to the
     * catch and the record button stays hidden.
     */
    public void timu3() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 4 shows text to read aloud.
     */
    public void timu4() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            // Up to 10 characters are centred at a large size; longer texts are left-aligned at a
            // smaller size.
            if (word.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 28));
            } else {
                int chineseLen = lengthWithoutPunctuation(word);
                if (word.length() > chineseLen) {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 16));
                } else {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 16));
                }
            }
            qtv4.setText(word);
            qtv4.setTextColor(Color.BLACK);

            // The bell stays visible only when subName contains its marker text.
            if (question.getString("subName").indexOf("（字母声）") == -1) {
                lingdang_iv.setVisibility(View.GONE);
            }

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Type 5 plays the question sound and builds a text choice.
     */
    public void timu5() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            // optJSONObject returns null instead of throwing, so a missing soundTitle still lets
            // the options be built.
            if (question.optJSONObject("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            addWordOption(qll5, oll5, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads and plays a URL or file path on a new thread so the UI thread is not blocked.
     */
    @Override
    public void playSound(final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The player caches loaded audio and starts playback as soon as loading
                    // succeeds; a failure shows a toast about the connection.
                    SPlayer.instance()
                            .setUseCache(true)
                            .playByUrl(url, new PlayerListener() {
                                @Override
                                public void LoadSuccess(SMediaPlayer mp) {
                                    Log.e("LoadSuccess", "LoadSuccess");
                                    mp.start();
                                }

                                @Override
                                public void Loading(SMediaPlayer mp, int progress) {
                                    Log.e("Loading", "完成");
                                }

                                @Override
                                public void onCompletion(SMediaPlayer mp) {
                                    Log.e("onCompletion", "播放完成");
                                    //播放完成
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.e("onError", "播放异常");
                                    toast("当前网络连接质量不佳，语音播放失败。");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Click handler that replays the sound kept by the current builder.
     */
    public void playSounds(View v) {
        playSound(soundsUrl);
    }

    /**
     * Builds a single-choice row: one text cell per option above one check image tagged with the
     * letter from ansOpt at the same position.
     */
    public void addWordOption(LinearLayout questionLinearLayout5, LinearLayout optionLinearLayout5, String[] options) {
        // Both rows are cleared first, so a rebuild does not keep the previous question's options.
        questionLinearLayout5.removeAllViews();
        optionLinearLayout5.removeAllViews();

        for (int i = 0; i < options.length; i++) {
            String word = options[i];

            TextView txt = new TextView(activity);
            LinearLayout.LayoutParams txtLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            txt.setLayoutParams(txtLayout);
            txt.setText(word);
            txt.setTextColor(Color.BLACK);
            txt.setGravity(Gravity.CENTER);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
            txt.setTypeface(mtypeface);

            questionLinearLayout5.addView(txt);

            LinearLayout.LayoutParams checkLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ImageView check = new ImageView(activity);
            check.setLayoutParams(checkLayout);
            check.setImageResource(R.mipmap.homework_check);
            check.setTag(ansOpt[i]);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets every check in the row, marks the tapped one and stores its letter in
                    // selected, which xuanxiang later compares with wordAnswer.
                    ViewGroup v = (ViewGroup) view.getParent();
                    for (int i = 0; i < v.getChildCount(); i++) {
                        ((ImageView) v.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                    }

                    ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                    selected = view.getTag().toString();
                }
            });
            optionLinearLayout5.addView(check);
        }

    }

    /**
     * Type 6 plays the question sound and builds a picture choice.
     */
    public void timu6() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            addPhotoOption(qll6, oll6, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like addWordOption, but the top row shows images loaded from the option URLs.
     */
    public void addPhotoOption(LinearLayout questionLinearLayout6, LinearLayout optionLinearLayout6, String[] options) {
        questionLinearLayout6.removeAllViews();
        optionLinearLayout6.removeAllViews();
        for (int i = 0; i < options.length; i++) {
            String word = options[i];

            ImageView img = new ImageView(activity);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            img.setPadding(6, 6, 6, 6);
            img.setLayoutParams(param);
            ImageLoader.getInstance().displayImage(word, img, activity.options, null);
            questionLinearLayout6.addView(img);


            LinearLayout.LayoutParams checkLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ImageView check = new ImageView(activity);
            check.setLayoutParams(checkLayout);
            check.setImageResource(R.mipmap.homework_check);
            check.setTag(ansOpt[i]);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewGroup v = (ViewGroup) view.getParent();
                    for (int i = 0; i < v.getChildCount(); i++) {
                        ((ImageView) v.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                    }

                    ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                    selected = view.getTag().toString();
                }
            });
            optionLinearLayout6.addView(check);
        }
    }

    /**
     * Type 7 builds two columns of text cards for line matching.
     */
    public void timu7() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);

            question_view_7.removeAllViews();
            // each pair is "left★right", optionally followed by "★soundUrl"
            String[] pairs = question.getString("lineOptions").split("☆");
            // At least four columns are assumed, so cards do not become too wide. For example, a
            // 1080-pixel screen with three pairs gives 1080 / 4 − 20 = 250 pixels per card.
            int size = 4;
            if (pairs.length > 4) {
                size = pairs.length;
            }
            final int ivw = screenWidth / size - 20;

            List<ImageButton> speakImageButton = new ArrayList<>();

            List<CGRect> btnsFrame = new ArrayList<>();
            int c = 0;
            for (int j = 0; j < pairs.length; j++) {
                String[] pair = pairs[j].split("★");
                int cardRealWin = screenWidth - 20;
                float cardMergin = cardRealWin / 3;
                float offset;
                // A pair with a sound URL gets a listen button at the row's left, and its right
                // card moves from two thirds toward three quarters of the width.
                if (pair.length == 3) {
                    cardMergin = cardRealWin / 4;
                    offset = 2f;

                    ImageButton ib = new ImageButton(activity);
                    ib.setBackgroundColor(Color.TRANSPARENT);
                    ib.setTag(pair[2]);
                    ib.setImageResource(R.mipmap.exercise_listen);
                    ib.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    RelativeLayout.LayoutParams lf = new RelativeLayout.LayoutParams(ivw, ivw);
                    lf.setMargins(0, (int) (c / 2 * (ivw + 20.0)), 0, 0);
                    ib.setLayoutParams(lf);
                    question_view_7.addView(ib);
                    speakImageButton.add(ib);
                } else {
                    offset = 1f;
                }

                // one row per pair; c counts the cards placed so far
                double rowHeight = ivw + 20.0;
                // Left cards sit one card width plus 20 pixels from the edge.
                int x = 20 + ivw;
                int y = (int) (c / 2 * rowHeight);
                float w = ivw;

                RelativeLayout.LayoutParams lf1 = new RelativeLayout.LayoutParams(ivw, ivw);
                lf1.setMargins(x, y, 0, 0);

                TextView questionText = new TextView(activity);
                questionText.setLayoutParams(lf1);
                questionText.setText(pair[0]);
                questionText.setTextColor(Color.GRAY);
                questionText.setTypeface(mtypeface);
                questionText.setGravity(Gravity.CENTER);
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Tags count from 1 in placement order, the left card first, so lianxian can build
                // pair strings such as "12" for the first row.
                questionText.setTag(++c);
                questionText.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(questionText);

                btnsFrame.add(new CGRect(x, y, w, w, questionText));

                // With a 1080-pixel screen and no sound, cardMergin is 1060 / 3 = 353 (integer
                // division), so the right card is centred at 706 with a left margin of 706 − 125 =
                // 581.
                float x1 = (offset + 1f) * cardMergin;
                int y1 = (int) (c / 2 * rowHeight);

                RelativeLayout.LayoutParams lf2 = new RelativeLayout.LayoutParams(ivw, ivw);
                lf2.setMargins((int) (x1 - ivw / 2), y1, 0, 0);

                TextView questionText1 = new TextView(activity);
                questionText1.setText(pair[1]);
                questionText1.setGravity(Gravity.CENTER);
                questionText1.setLayoutParams(lf2);
                questionText1.setTextColor(Color.GRAY);
                questionText1.setTypeface(mtypeface);
                questionText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                questionText1.setTag(++c);
                questionText1.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(questionText1);

                // The frame handed to LineBoard must match the card's position, because lianxian
                // finds cards by testing line ends against these frames.
                btnsFrame.add(new CGRect(x1 - ivw / 2, y1, w, w, questionText1));
            }

            // Added after the cards and filling the container, so strokes land on it. lianxian
            // looks it up among the container's children.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_7.addView(lineBoard);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton clearBtn = new ImageButton(activity);
            clearBtn.setBackgroundColor(Color.TRANSPARENT);
            clearBtn.setLayoutParams(layoutParams);
            clearBtn.setImageResource(R.mipmap.rubber);
            question_view_7.addView(clearBtn);

            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            // Listen buttons are raised above the LineBoard so taps still reach them.
            for (ImageButton ib : speakImageButton) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 8 shows a row of thumbnails; each starts its own video.
     */
    public void timu8() {
        try {
            JSONObject question = null;

            question = questions.getJSONObject(questionIndex);

            qll8.removeAllViews();
            tabIndex = 0;
            JSONArray photoArr = question.getJSONArray("photos");


            JSONArray videoArr = question.getJSONArray("videos");

            // Built only when there are as many photos as videos and at least one; otherwise the
            // container stays empty and the record button stays hidden.
            if (photoArr.length() == videoArr.length() && photoArr.length() > 0) {


                int line = videoArr.length();
                if (line < 3) {
                    line = 3;
                }
                // At least three slots are assumed. For example, a 1080-pixel screen with two
                // videos gives 1080 / (3 × 2 + 2) = 135-pixel thumbnails.
                int ivmw = screenWidth / (line * 2 + 2);

                for (int j = 0; j < photoArr.length(); j++) {
                    String img = photoArr.getJSONObject(j).getString("oss");

                    RelativeLayout.LayoutParams lf = new RelativeLayout.LayoutParams(ivmw, ivmw);
                    lf.setMargins((ivmw + dip2px(activity, 30)) * j, 0, 0, 0);
                    ImageButton ib = new ImageButton(activity);
                    int p = dip2px(activity, 2);
                    ib.setPadding(p, p, p, p);
                    ib.setLayoutParams(lf);
                    ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (j == 0) {
                        ib.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        ib.setBackgroundResource(R.drawable.border_orange1);
                    }

                    // The tag holds the index and the video URL separated by ☆, which the click
                    // handler splits to start that video.
                    ib.setTag(j + "☆" + videoArr.getJSONObject(j).getString("oss"));
                    ImageLoader.getInstance().displayImage(img, ib, options, null);
                    ib.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] tag = v.getTag().toString().split("☆");

                            videoView.start(tag[1]);
                            for (int i = 0; i < qll8.getChildCount(); i++) {
                                qll8.getChildAt(i).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                        }
                    });
                    // The first video starts playing right away and its thumbnail starts
                    // highlighted.
                    if (j == 0) {

                        videoView.start(videoArr.getJSONObject(j).getString("oss"));
                    }
                    qll8.addView(ib);

                }

                videoViewLayoutParams2();
                recordBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Smaller video layout of 300 by 256 dp, 45 dp from the top, leaving room for the thumbnails.
     */
    public void videoViewLayoutParams2() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        param.width = dip2px(activity, 300);
        param.height = dip2px(activity, 256);
        param.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(param);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * 听音识选择题型
     */
    public void timu9() {
        // Type 9 fills the fixed views inside question_view_9 from ☆-separated options of the form
        // text★colour.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            String options = question.getString("options");
            String[] option = options.split("☆");
            int a = 1;
            for (String anOption : option) {
                String[] answers = anOption.split("★");
                // Option a fills qtv830+a with the text and tags it with the colour, which
                // selectColor compares. qtv810+a shows text and colour joined by "--". Views that
                // do not exist are skipped.
                int resID = getResources().getIdentifier("qtv" + (830 + a), "id", getPackageName());
                if (question_view_9.findViewById(resID) != null) {
                    TextView t = (TextView) question_view_9.findViewById(resID);
                    t.setText(answers[0]);
                    t.setTextColor(Color.BLACK);
                    t.setTypeface(mtypeface);
                    t.setTag(answers[1]);
                }
                resID = getResources().getIdentifier("qtv" + (810 + a), "id", getPackageName());
                if (question_view_9.findViewById(resID) != null) {
                    TextView t = (TextView) question_view_9.findViewById(resID);
                    t.setTextColor(Color.BLACK);
                    t.setTypeface(mtypeface);
                    t.setText(answers[0] + "--" + answers[1]);
                }
                a++;
            }
            if (question.get("soundTitle") != null) {
                playSound(question.getJSONObject("soundTitle").getString("oss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听说考试题型
     */
    public void timu10() {
        // Type 10 plays a video and offers the plain recording button without recognition.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听力发音评估题型
     */
    public void timu20() {
        // Type 20 plays a sound, shows a picture and offers recording.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片+听力 题型
     */
    public void timu21() {
        // Type 21 plays a sound, shows a picture and builds a picture choice.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }
            String optionStr = question.getString("options");
            String[] optionParts = optionStr.split("☆");
            addPhotoOption(qll21, oll21, optionParts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听力发音评估题型 无图片
     */
    public void timu22() {
        // Type 22 plays a sound and offers recording, without a picture.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片+听力 文字选项
     */
    public void timu23() {
        // Type 23 plays a sound, shows a picture and builds a text choice.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            }
            String optionStr = question.getString("options");
            String[] optionParts = optionStr.split("☆");
            addWordOption(qll23, oll23, optionParts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听音填数题型
     */
    public void timu24() {
        // Type 24 builds one row per ☆-separated title line, each with a two-digit number field
        // tagged with the matching wordAnswer part.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll24.removeAllViews();
            String str = question.getString("wordTitle");
            // Inside this method the local array named questions hides the field of the same name.
            String[] questions = str.split("☆");
            String str1 = question.getString("wordAnswer");
            String[] awArr = str1.split("☆");
            int i = 0;
            int textSize = dip2px(activity, 11);
            for (String question1 : questions) {
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(lParams);
                RelativeLayout.LayoutParams rLParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView label1 = new TextView(activity);
                label1.setLayoutParams(rLParams1);
                label1.setText("(   )");
                label1.setTextColor(Color.BLACK);
                label1.setTypeface(mtypeface);
                label1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                label1.setBackgroundColor(0);
                relativeLayout.addView(label1);

                float lab1Width = label1.getTextSize();
                RelativeLayout.LayoutParams rLParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView label2 = new TextView(activity);
                label2.setLayoutParams(rLParams2);
                label2.setPadding(dip2px(activity, 70), 0, 0, 0);
                label2.setText(question1);
                label2.setSingleLine(false);
                label2.setTextColor(Color.BLACK);
                label2.setTypeface(mtypeface);
                label2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                label2.setBackgroundColor(0);
                relativeLayout.addView(label2);

                EditText et = new EditText(activity);
                // The field is as wide as the bracket label's text size in pixels, placed inside
                // the brackets.
                RelativeLayout.LayoutParams rLParams3 = new RelativeLayout.LayoutParams((int) lab1Width, ViewGroup.LayoutParams.WRAP_CONTENT);
                rLParams3.leftMargin = (int) (textSize*0.75);
                et.setLayoutParams(rLParams3);
                et.setTextColor(Color.BLACK);
                et.setText("");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                et.setGravity(Gravity.CENTER);
                et.setTypeface(mtypeface);
                // A title with more lines than wordAnswer parts throws here, and the catch leaves
                // only the rows already added.
                et.setTag(awArr[i]);
                et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                et.setBackgroundColor(0);
                relativeLayout.addView(et);

                qll24.addView(relativeLayout);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听音填空题型
     */
    public void timu25() {
        // Type 25 lays out the title one character per slot; each "_" becomes a writable blank.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qll25.removeAllViews();
            int screenPadding = 2;
            int fontSize = 14;
            // Each slot is a ninth of the screen width. Slot i starts at (slot + 2 dp) × i, so for
            // "c_t" slot 1 is the blank.
            int size = screenWidth / 9;
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            int charIndex = 0;
            String questionString = question.getString("wordTitle");
            int listenerSize = dip2px(activity, fontSize);
            while (charIndex < questionString.length()) {
                int end = charIndex + 1;
                String curChar = questionString.substring(charIndex, end);
                RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
                rLParams.setMargins((size + dip2px(activity, 2)) * charIndex, 0, 0, 0);
                RelativeLayout.LayoutParams rLParams2 = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
                rLParams2.setMargins((size + dip2px(activity, screenPadding)) * charIndex, 0, 0, 0);
                // A blank gets an underline view plus an empty label tagged "999", which pinxie
                // collects. Tapping the label opens the gesture board and stores the label as its
                // tag.
                if (curChar.equals("_")) {
                    TextView label2 = new TextView(activity);
                    label2.setLayoutParams(rLParams2);
                    label2.setTypeface(mtypeface);
                    label2.setText(" ");
                    label2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, listenerSize);
                    label2.setBackgroundResource(R.drawable.border_bottom_black);
                    qll25.addView(label2);

                    TextView label = new TextView(activity);
                    label.setLayoutParams(rLParams);
                    label.setText("");
                    label.setGravity(Gravity.CENTER_HORIZONTAL);
                    label.setAllCaps(false);
                    label.setTextColor(Color.BLACK);
                    label.setTag("999");
                    label.setTypeface(mtypeface);
                    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, listenerSize);
                    label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE); //设置视图可见
                            gestureBoard.setTag(v);
                        }
                    });
                    qll25.addView(label);
                } else {
                    TextView label = new TextView(activity);
                    label.setLayoutParams(rLParams);
                    label.setText(curChar);
                    label.setGravity(Gravity.CENTER_HORIZONTAL);
                    label.setTypeface(mtypeface);
                    label.setBackgroundColor(0);
                    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, listenerSize);
                    label.setTextColor(Color.BLACK);

                    qll25.addView(label);
                }
                charIndex = end;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连线
     */
    public void timu26() {
        // Type 26 builds rows of text or image cards for line matching.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews();
            String string_options = question.getString("lineOptions");
            String[] lineOptions = string_options.split("☆");
            // At least four columns are assumed when sizing cards.
            int length = lineOptions.length > 4 ? lineOptions.length : 4;
            int bWidth = screenWidth / length - 20;
            float lWidth = (screenWidth - 20) / 3;
            List<CGRect> btnsFrame = new ArrayList<>();
            List<ImageButton> imageButtons = new ArrayList<>();
            float distance = 1;
            int textSize = 10;
            int a = 0;
            for (String option : lineOptions) {
                String[] optionStr = option.split("★");
                // A three-part option adds a listen button and moves the right card to the third
                // quarter of the width.
                if (optionStr.length == 3) {
                    distance = 2;
                    lWidth = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(bWidth, bWidth);
                    ImageButton iButton = new ImageButton(activity);
                    imageParams.setMargins(dip2px(activity, 8), (a / 2) * (dip2px(activity, 7) + bWidth), 0, 0);
                    iButton.setLayoutParams(imageParams);
                    iButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    iButton.setTag(optionStr[2]);
                    iButton.setImageResource(R.mipmap.exercise_listen);
                    iButton.setBackgroundColor(0);
                    iButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(iButton);
                    imageButtons.add(iButton);
                }
                // An option containing .jpg is loaded as an image; anything else is shown as text.
                if (optionStr[0].contains(".jpg")) {
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(bWidth, bWidth);
                    lParams.setMargins(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), 0, 0);
                    ImageButton button = new ImageButton(activity);
                    button.setLayoutParams(lParams);
                    button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    button.setBackgroundColor(0);
                    ImageLoader.getInstance().displayImage(optionStr[0], button, options, null);
                    // Tags count from 1 in placement order, left then right, so lianxian can
                    // compare joined tags with wordAnswer.
                    button.setTag(a + 1);
                    question_view_26.addView(button);
                    btnsFrame.add(new CGRect(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, button));
                } else {
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(dip2px(activity, 80), dip2px(activity, 65));
                    lParams.setMargins(bWidth + dip2px(activity, 25), (a / 2) * bWidth + dip2px(activity, 35), 0, 0);
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(lParams);
                    tv.setText(optionStr[0]);
                    tv.setTextColor(Color.GRAY);
                    tv.setTypeface(mtypeface);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp2px(activity, textSize));
                    tv.setTag(a + 1);
                    tv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(tv);
                    btnsFrame.add(new CGRect(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, tv));
                }
                a++;
                distance++;

                RelativeLayout.LayoutParams lParams4 = new RelativeLayout.LayoutParams(bWidth, bWidth);
                // The right card is centred at distance × lWidth. For example, on a 1080-pixel
                // screen with four options, bWidth is 250 and lWidth is 353, so without sound the
                // margin is 706 − 125 = 581; with sound lWidth is 265 and distance is 3, giving
                // 795 − 125 = 670.
                lParams4.setMargins((int) (distance * lWidth - bWidth / 2), (int) ((a / 2) * ((double) bWidth + 20)), 0, 0);
                if (optionStr[1].contains(".jpg")) {
                    ImageButton qButton = new ImageButton(activity);
                    qButton.setBackgroundColor(0);
                    qButton.setLayoutParams(lParams4);
                    qButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(optionStr[1], qButton, options, null);
                    qButton.setTag(a + 1);
                    question_view_26.addView(qButton);
                    btnsFrame.add(new CGRect(distance * lWidth - bWidth / 2, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, qButton));
                } else {
                    TextView tv = new TextView(activity);
                    tv.setText(optionStr[1]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(lParams4);
                    tv.setTextColor(Color.GRAY);
                    tv.setTypeface(mtypeface);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, textSize+8));
                    tv.setTag(a+1);
                    tv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(tv);
                    btnsFrame.add(new CGRect(distance * lWidth - bWidth / 2, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, tv));
                }
                a++;

                // Resets the spacing so a sound option does not shift later rows.
                distance = 1;
                lWidth = (screenWidth - 20) / 3;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_26.addView(lineBoard);

            RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            final ImageButton buttonRubber = new ImageButton(activity);
            buttonRubber.setBackgroundColor(0);//设置背景色透明
            buttonRubber.setLayoutParams(lParams2);
            buttonRubber.setImageResource(R.mipmap.rubber);
            question_view_26.addView(buttonRubber);
            buttonRubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            for (ImageButton ib : imageButtons) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连线l-l
     */
    public void timu27() {
        // Type 27 builds image-only matching rows.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();
            String string_question = question.getString("lineOptions");
            String[] questionArr = string_question.split("☆");
            int length = questionArr.length > 4 ? questionArr.length : 4;
            int bWidth = screenWidth / length - 20;
            float lWidth = (screenWidth - 20) / 3;
            List<CGRect> btnsFrame = new ArrayList<>();
            List<ImageButton> imageButtons = new ArrayList<>();
            float distance = 1;
            int a = 0;
            for (String question1 : questionArr) {
                String[] answerArr = question1.split("★");
                if (answerArr.length == 3) {
                    distance = 2;
                    lWidth = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(bWidth, bWidth);
                    ImageButton iButton = new ImageButton(activity);
                    imageParams.setMargins(dip2px(activity, 8), (a / 2) * (dip2px(activity, 7) + bWidth), 0, 0);
                    iButton.setLayoutParams(imageParams);
                    iButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    iButton.setTag(answerArr[2]);
                    iButton.setImageResource(R.mipmap.exercise_listen);
                    iButton.setBackgroundColor(0);
                    iButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_27.addView(iButton);
                    imageButtons.add(iButton);
                }
                RelativeLayout.LayoutParams lParams4 = new RelativeLayout.LayoutParams(bWidth, bWidth);
                lParams4.setMargins(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), 0, 0);
                // An option that is not a .jpg adds no card, but a still advances, so the tags of
                // later cards stay tied to their positions.
                if (answerArr[0].contains(".jpg")) {
                    ImageButton qButton = new ImageButton(activity);
                    qButton.setLayoutParams(lParams4);
                    qButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qButton.setBackgroundColor(0);
                    ImageLoader.getInstance().displayImage(answerArr[0], qButton, options, null);
                    qButton.setTag(a+1);
                    question_view_27.addView(qButton);
                    btnsFrame.add(new CGRect(bWidth + 20, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, qButton));
                }
                a++;
                distance++;

                RelativeLayout.LayoutParams lParams5 = new RelativeLayout.LayoutParams(bWidth, bWidth);
                lParams5.setMargins((int) (distance * lWidth - bWidth / 2), (int) ((a / 2) * ((double) bWidth + 20)), 0, 0);

                if (answerArr[1].contains(".jpg")) {
                    ImageButton qButton = new ImageButton(activity);
                    qButton.setBackgroundColor(0);
                    qButton.setLayoutParams(lParams5);
                    qButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(answerArr[1], qButton, options, null);
                    qButton.setTag(a+1);
                    question_view_27.addView(qButton);
                    btnsFrame.add(new CGRect(distance * lWidth - bWidth / 2, (int) ((a / 2) * ((double) bWidth + 20)), bWidth, bWidth, qButton));
                }
                a++;
                distance = 1;
                lWidth = (screenWidth - 20) / 3;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_27.addView(lineBoard);

            RelativeLayout.LayoutParams lParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            final ImageButton buttonRubber = new ImageButton(activity);
            //设置背景色透明
            buttonRubber.setBackgroundColor(0);
            buttonRubber.setLayoutParams(lParams3);
            buttonRubber.setImageResource(R.mipmap.rubber);
            question_view_27.addView(buttonRubber);
            buttonRubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            for (ImageButton ib : imageButtons) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 看词辨音题型
     */
    public void timu28() {
        // Type 28 shows text to read aloud and plays its sound.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String qStr = question.getString("wordTitle");
            // Up to 10 characters are centred at a large size; longer texts are aligned to the
            // start at a smaller size.
            if (qStr.length() <= 10) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            } else {
                if (qStr.length() > lengthWithoutPunctuation(qStr)) {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                } else {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                }
            }
            qtv28.setText(qStr);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 听力书写题型
     */
    public void timu29() {
        // Type 29 clears the drawing surface and shows a grey image of the word to trace, made
        // from the same text that miaohong later compares with.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qpv29.clear();
            String str = question.getString("wordTitle");
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qiv29.setImageBitmap(textAsBitmap(qpv29, str, Color.GRAY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 题目文字 + 文字选项
    public void timu30() {
        // Type 30 shows a text title and a text choice.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // get throws when soundTitle is missing, so such a question skips everything below,
            // including the options.
            Object attachmentSoundTitle = question.get("soundTitle");
            if(attachmentSoundTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentSoundTitle;
                soundsUrl = ob.getString("oss");
                playSound(soundsUrl);
            }

            qtv30.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if(wordTitle.length()<=10){
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//设置居中
                qtv30.setTextSize(dip2px(activity ,28));//设置大小
            }else if(wordTitle.length() > lengthWithoutPunctuation(wordTitle)){
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//设置居左
                qtv30.setTextSize(dip2px(activity ,14));//设置大小
            }else {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//设置居左
                qtv30.setTextSize(dip2px(activity ,14));//设置大小
            }
            qtv30.setText(wordTitle);
            String wordOption = question.getString("options");
            String[] optionList = wordOption.split("☆");
            addWordOption(qll30,oll30,optionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 每行一个词，前面带一个填数字的输入框
    public void timu31() {
        // Type 31 builds one row per ☆-separated word, each with a number field tagged with the
        // matching wordAnswer part.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qll31.removeAllViews();
            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");
            String[] words = wordTitle.split("☆");
            String wordAnsArr[] = wordAnswer.split("☆");
            int textSizeNum = dip2px(activity ,11);
            for(int i=0;i<words.length;++i) {
                String word = words[i];
                LinearLayout.LayoutParams relativeLayoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(relativeLayoutParams);
                ////括号
                RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView lineTextView = new TextView(activity);
                lineTextView.setLayoutParams(lineLayoutParams);
                lineTextView.setText("(   )");
                lineTextView.setTextColor(Color.BLACK);
                lineTextView.setTypeface(mtypeface);
                lineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                lineTextView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(lineTextView);
                //获取设置的字体大小
                float heightText = lineTextView.getTextSize();
                ////label文本
                RelativeLayout.LayoutParams textLabelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textLabelTextView = new TextView(activity);
                textLabelTextView.setLayoutParams(textLabelLayoutParams);
                //设置和括号之间的间距
                textLabelTextView.setPadding((int) (heightText * 1.4), 0, 0, 0);
                textLabelTextView.setText(word);
                textLabelTextView.setSingleLine(false);
                textLabelTextView.setTextColor(Color.BLACK);
                textLabelTextView.setTypeface(mtypeface);
                textLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                textLabelTextView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textLabelTextView);
                ////输入框
                EditText input = new EditText(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) heightText, RelativeLayout.LayoutParams.WRAP_CONTENT);
                //设置与左边的间距
                params.leftMargin = (int) (textSizeNum * 0.75);
                //设置与label的上边距
                params.topMargin = -dip2px(activity , 5);
                input.setLayoutParams(params);
                input.setTextColor(Color.GRAY);
                input.setText("");
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                input.setTypeface(mtypeface);
                input.setTag(wordAnsArr[i]);
                input.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                input.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(input);
                qll31.addView(relativeLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 题目文字 + 录音按钮
    public void timu32() {
        // Type 32 shows a text title and offers recording.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if(wordTitle.length()<=10){
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//设置居中
                qtv32.setTextSize(dip2px(activity ,28));//设置大小
            }else if(wordTitle.length() > lengthWithoutPunctuation(wordTitle)){
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//设置居左
                qtv32.setTextSize(dip2px(activity ,14));//设置大小
            }else {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//设置居左
                qtv32.setTextSize(dip2px(activity ,14));//设置大小
            }
            qtv32.setText(wordTitle);
            recordBtn.setVisibility(View.VISIBLE);//显示录音按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按图填空："_" 处为可手写填写的空格
    public void timu33() {
        // Type 33 shows a picture and lays out its title one character per slot, a ninth of the
        // screen wide; each "_" becomes a writable blank tagged "999".
        try {
            qll33.removeAllViews();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentPhotoTitle = question.get("photoTitle");
            if(attachmentPhotoTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentPhotoTitle;
                String imageUrl = ob.getString("oss");
                ImageLoader.getInstance().displayImage(imageUrl, qiv33, options, null);
            }
            //每个字占屏幕宽度的九分之一
            int screenWidthMargin = screenWidth/9;
            String wordTitle = question.getString("wordTitle");
            for (int buckIndex =0;buckIndex<wordTitle .length() ;buckIndex++) {
                String word = wordTitle.substring(buckIndex, buckIndex + 1);
                RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(screenWidthMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewLayoutParams.setMargins((screenWidthMargin+dip2px(activity, 2) )* buckIndex, 0, 0, 0); // 设置控件的外margin：左、上、右、下
                RelativeLayout.LayoutParams textViewNullLayoutParams = new RelativeLayout.LayoutParams(screenWidthMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewNullLayoutParams.setMargins((screenWidthMargin+dip2px(activity, 2) )* buckIndex, 0, 0, 0); // 设置控件的外margin：左、上、右、下
                int textSizeNum = dip2px(activity ,14);
                if (word.equals("_")) {
                    TextView textViewShow = new TextView(activity);
                    textViewShow.setLayoutParams(textViewNullLayoutParams);
                    textViewShow.setTypeface(mtypeface);
                    textViewShow.setText("");
                    textViewShow.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textViewShow.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(textViewShow);
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams( textViewLayoutParams);
                    textView.setText("");
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);// 设置text文字水平居中
                    textView.setAllCaps(false);
                    textView.setTextColor(Color.BLACK);
                    textView.setTag("999");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    //添加点击事件，点击的时候显示手写键盘
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves the root layout up by 140 dp while the gesture board is open.
                            // clearGestureView and a chosen candidate in recognitionResults set
                            // the margin back to 0.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            params.topMargin = -dip2px(activity, 140);
                            rootRl.setLayoutParams(params);
                            gestureBoard.setVisibility(View.VISIBLE);
                            // 保存被点击的控件
                            gestureBoard.setTag(v);
                        }
                    });

                    qll33.addView(textView);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams( textViewLayoutParams);
                    textView.setText(word);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);// 设置text文字水平居中
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textView.setTextColor(Color.BLACK);
                    qll33.addView(textView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 听音、看图填空："_" 处为可手写填写的空格
    public void timu34() {
        // Type 34 works like type 33 with a sound added, and lifts the layout by 190 dp instead of
        // 140 dp.
        try {
            qll34.removeAllViews();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentSoundTitle = question.get("soundTitle");
            if(attachmentSoundTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentSoundTitle;
                soundsUrl = ob.getString("oss");
                playSound(soundsUrl);
            }
            Object attachmentPhotoTitle = question.get("photoTitle");
            if(attachmentPhotoTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentPhotoTitle;
                String imageUrl = ob.getString("oss");
                ImageLoader.getInstance().displayImage(imageUrl, qiv34, options, null);
            }
            //每个字占屏幕宽度的九分之一
            int screenWidthMargin = screenWidth/9;
            String wordTitle = question.getString("wordTitle");
            for (int buckIndex =0;buckIndex<wordTitle .length() ;buckIndex++) {
                String word = wordTitle.substring(buckIndex, buckIndex + 1);
                RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(screenWidthMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewLayoutParams.setMargins((screenWidthMargin+dip2px(activity, 2) )* buckIndex, 0, 0, 0); // 设置控件的外margin：左、上、右、下
                RelativeLayout.LayoutParams textViewNullLayoutParams = new RelativeLayout.LayoutParams(screenWidthMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textViewNullLayoutParams.setMargins((screenWidthMargin+dip2px(activity, 2) )* buckIndex, 0, 0, 0); // 设置控件的外margin：左、上、右、下
                int textSizeNum = dip2px(activity ,14);
                if (word.equals("_")) {
                    TextView textViewShow = new TextView(activity);
                    textViewShow.setLayoutParams(textViewNullLayoutParams);
                    textViewShow.setTypeface(mtypeface);
                    textViewShow.setText(" ");
                    textViewShow.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textViewShow.setBackgroundResource(R.drawable.border_bottom_black);
                    qll34.addView(textViewShow);

                    TextView textView = new TextView(activity);
                    textView.setLayoutParams( textViewLayoutParams);
                    textView.setText("");
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);// 设置text文字水平居中
                    textView.setAllCaps(false);
                    textView.setTextColor(Color.BLACK);
                    textView.setTypeface(mtypeface);
                    textView.setTag("999");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            params.topMargin = -dip2px(activity, 190);
                            rootRl.setLayoutParams(params);
                            gestureBoard.setVisibility(View.VISIBLE);
                            // 保存被点击的控件
                            gestureBoard.setTag(v);
                        }
                    });
                    qll34.addView(textView);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams( textViewLayoutParams);
                    textView.setText(word);
                    textView.setTypeface(mtypeface);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);// 设置text文字水平居中
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSizeNum);
                    textView.setTextColor(Color.BLACK);
                    qll34.addView(textView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选项：勾选按钮 + 播放按钮 + 文字
    public void timu35() {
        // Type 35 builds one row per option from ☆-separated text★soundUrl parts: a check button,
        // a listen button and the text.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentSoundTitle = question.get("soundTitle");
            if(attachmentSoundTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentSoundTitle;
                soundsUrl = ob.getString("oss");
                playSound(soundsUrl);
            }
            Object attachmentPhotoTitle = question.get("photoTitle");
            if(attachmentPhotoTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentPhotoTitle;
                String imageUrl = ob.getString("oss");
                ImageLoader.getInstance().displayImage(imageUrl, qiv35, options, null);
            }
            qll35.removeAllViews();
            String wordOption = question.getString("options");
            String[] optionList = wordOption.split("☆");
            int imageLength=0;
            // Rows are at least a fifth of the screen width, minus 20 pixels, tall; with more than
            // five options they shrink to fit.
            if(optionList.length>5){
                imageLength = screenWidth/optionList.length - 20;// 设置图像长度
            }else{
                imageLength = screenWidth/5 - 20;// 设置图像长度
            }
            int j = 0;
            for(int i=0;i<optionList.length;i++){
                String[] oAnswer = optionList[i].split("★");

                RelativeLayout.LayoutParams rss0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                RelativeLayout.LayoutParams rs0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                rs0.setMargins(0, (imageLength+dip2px(activity,10)) * j, 0, 0); // 设置控件的外margin：左、上、右、下
                ImageButton imagebutton0 = new ImageButton(activity);
                imagebutton0.setLayoutParams(rs0);
                imagebutton0.setBackgroundColor(Color.TRANSPARENT);
                imagebutton0.setImageResource(R.mipmap.homework_check);
                // Check buttons are tagged "888" so the click handler resets only them, not the
                // listen buttons, which are tagged with sound URLs.
                imagebutton0.setTag("888");
                // Captures this row's letter for the listener, so selected becomes A, B and so on
                // by row order.
                final String ieAnswer0 = ansOpt[j];
                imagebutton0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消所有勾选按钮的选中样式，再选中当前按钮
                        ViewGroup vGroup = (ViewGroup) v.getParent();
                        for(int i=0;i<vGroup.getChildCount();i++){
                            if(vGroup.getChildAt(i).getTag()!=null && vGroup.getChildAt(i).getTag().toString().equals("888")){
                                (((ImageView) (vGroup.getChildAt(i)))).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        (((ImageView) v)).setImageResource(R.mipmap.homework_check1);
                        selected = ieAnswer0;
                    }
                });
                qll35.addView(imagebutton0);
                ImageButton imgBtn= new ImageButton(activity);// 创建图像按钮
                rss0.setMargins(dip2px(activity,88), (dip2px(activity,10)+imageLength) * j, 0, 0); // 设置控件的外margin：左、上、右、下
                imgBtn.setLayoutParams(rss0);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgBtn.setTag(oAnswer[1]);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);// 设置图像居中裁切
                imgBtn.setImageResource(R.mipmap.exercise_listen);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(imgBtn);
                RelativeLayout.LayoutParams udButton = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                udButton.setMargins(dip2px(activity, 180), (dip2px(activity,6)+imageLength) * j+dip2px(activity,15),0,0);
                TextView tv = new TextView(activity);
                tv.setMinWidth(dip2px(activity, 100));
                tv.setLayoutParams(udButton);
                tv.setText(oAnswer[0]);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,(14)));
                // The text label's tag is the 1-based row number.
                ++j;
                tv.setTag(j);
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选项：勾选按钮 + 播放按钮 + 文字（文字更靠右）
    public void timu36() {
        // Type 36 builds the same rows as type 35, with the text placed further right and no
        // picture.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Object attachmentSoundTitle = question.get("soundTitle");
            if(attachmentSoundTitle!=null) {
                org.json.JSONObject ob = (org.json.JSONObject) attachmentSoundTitle;
                soundsUrl = ob.getString("oss");
                playSound(soundsUrl);
            }
            qll36.removeAllViews();
            String wordOption = question.getString("options");
            String[] optionList = wordOption.split("☆");
            int imageLength=0;
            if(optionList.length>5){
                imageLength = screenWidth/optionList.length - 20;// 设置图像长度
            }else{
                imageLength = screenWidth/5 - 20;// 设置图像长度
            }
            int j = 0;
            for(int i=0;i<optionList.length;i++){
                String[] oAnswer = optionList[i].split("★");

                RelativeLayout.LayoutParams rss0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                RelativeLayout.LayoutParams rs0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                rs0.setMargins(0, (imageLength+dip2px(activity,10)) * j, 0, 0); // 设置控件的外margin：左、上、右、下
                ImageButton imagebutton0 = new ImageButton(activity);
                imagebutton0.setLayoutParams(rs0);
                imagebutton0.setBackgroundColor(Color.TRANSPARENT);
                imagebutton0.setImageResource(R.mipmap.homework_check);
                imagebutton0.setTag("888");
                final String ieAnswer0 = ansOpt[j];
                imagebutton0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消所有勾选按钮的选中样式，再选中当前按钮
                        ViewGroup vGroup = (ViewGroup) v.getParent();
                        for(int i=0;i<vGroup.getChildCount();i++){
                            if(vGroup.getChildAt(i).getTag()!=null && vGroup.getChildAt(i).getTag().toString().equals("888")){
                                (((ImageView) (vGroup.getChildAt(i)))).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        (((ImageView) v)).setImageResource(R.mipmap.homework_check1);
                        selected = ieAnswer0;
                    }
                });
                qll36.addView(imagebutton0);
                ImageButton imgBtn= new ImageButton(activity);// 创建图像按钮
                rss0.setMargins(dip2px(activity,88), (dip2px(activity,10)+imageLength) * j, 0, 0); // 设置控件的外margin：左、上、右、下
                imgBtn.setLayoutParams(rss0);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgBtn.setTag(oAnswer[1]);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);// 设置图像居中裁切
                imgBtn.setImageResource(R.mipmap.exercise_listen);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(imgBtn);
                RelativeLayout.LayoutParams udButton = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                udButton.setMargins(dip2px(activity, 220), (dip2px(activity,6)+imageLength) * j+dip2px(activity,20),0,0);
                TextView tv = new TextView(activity);
                tv.setMinWidth(dip2px(activity, 100));
                tv.setLayoutParams(udButton);
                tv.setText(oAnswer[0]);
                tv.setTextColor(Color.GRAY);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,(14)));
                ++j;
                tv.setTag(j);
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选项：勾选按钮 + 播放按钮 + 图片
    public void timu37() {
        // Type 37 builds rows from imageUrl★soundUrl options: a check, a listen button and a
        // picture.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            String wordOption = question.getString("options");
            String[] optionList = wordOption.split("☆");
            int imageLength=0;
            if(optionList.length>5){
                imageLength = screenWidth/optionList.length - 20;// 设置图像长度
            }else{
                imageLength = screenWidth/5 - 20;//设置图像长度
            }
            for(int i=0;i<optionList.length;i++){
                String[] oAnswer = optionList[i].split("★");
                RelativeLayout.LayoutParams rss0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                RelativeLayout.LayoutParams rs0= new RelativeLayout.LayoutParams(imageLength, imageLength);
                rs0.setMargins(0, (imageLength+dip2px(activity,10)) * i, 0, 0); // 设置控件的外margin：左、上、右、下
                ImageButton imagebutton0 = new ImageButton(activity);
                imagebutton0.setLayoutParams(rs0);
                imagebutton0.setBackgroundColor(Color.TRANSPARENT);
                imagebutton0.setImageResource(R.mipmap.homework_check);
                imagebutton0.setTag("888");
                final String ieAnswer0 = ansOpt[i];
                imagebutton0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消所有勾选按钮的选中样式，再选中当前按钮
                        ViewGroup vGroup = (ViewGroup) v.getParent();
                        for(int i=0;i<vGroup.getChildCount();i++){
                            if(vGroup.getChildAt(i).getTag()!=null && vGroup.getChildAt(i).getTag().toString().equals("888")){
                                (((ImageView) (vGroup.getChildAt(i)))).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        (((ImageView) v)).setImageResource(R.mipmap.homework_check1);
                        selected = ieAnswer0;
                    }
                });
                qll37.addView(imagebutton0);
                ImageButton imgBtn= new ImageButton(activity);// 创建图像按钮
                rss0.setMargins(dip2px(activity,88), (dip2px(activity,10)+imageLength) * i, 0, 0); // 设置控件的外margin：左、上、右、下
                imgBtn.setLayoutParams(rss0);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgBtn.setTag(oAnswer[1]);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);// 设置图像居中裁切
                imgBtn.setImageResource(R.mipmap.exercise_listen);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(imgBtn);
                RelativeLayout.LayoutParams udButton = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                udButton.setMargins(dip2px(activity, 180), (dip2px(activity,10)+imageLength) * i,0,0);
                ImageView imgView = new ImageView(activity);
                imgView.setLayoutParams(udButton);
                ImageLoader.getInstance().displayImage(oAnswer[0], imgView, activity.options, null);
                qll37.addView(imgView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 填空题，每张图片前填写序号
	 */
	public void timu38() {
		try {
			// Type 38 builds one row per ☆-separated image URL, each with a number field tagged
			// with the matching wordAnswer part.
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			qll38.removeAllViews();
			int ystep = (screenWidth / 5) - 20;
			String tt[] = awobj.getString("wordTitle").split("☆");
			String tta[] = awobj.getString("wordAnswer").split("☆");
			int ynum = 0;
			for (final String curT: tt) {
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout rl_most38 = new RelativeLayout(activity);
				// qll38 is a RelativeLayout, so rows are placed with top margins, one fifth of the
				// screen width minus 20 pixels apart.
				lp1.topMargin = ynum * ystep;
				rl_most38.setLayoutParams(lp1);
				RelativeLayout.LayoutParams labsp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				labsp.setMargins(0, dip2px(activity, 6), 0, 0);
				TextView tv_abs = new TextView(activity);
				tv_abs.setLayoutParams(labsp);
				tv_abs.setText("(   )");
				tv_abs.setTextColor(Color.BLACK);
				tv_abs.setTypeface(mtypeface);
				tv_abs.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
				tv_abs.setBackgroundColor(Color.TRANSPARENT);
				rl_most38.addView(tv_abs);
				EditText edt = new EditText(activity);
				RelativeLayout.LayoutParams edtlp = new RelativeLayout.LayoutParams(
						dip2px(activity, 30),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				edtlp.setMargins(dip2px(activity, 9.0f), dip2px(activity, 4.0f),
						0, 0);
				edt.setLayoutParams(edtlp);
				edt.setTextColor(Color.BLACK);
				edt.setText("");
				edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						2) });
				edt.setInputType(InputType.TYPE_CLASS_NUMBER);
				edt.setGravity(Gravity.CENTER);
				edt.setTypeface(mtypeface);
				edt.setTag(tta[ynum]);
				edt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
				edt.setBackgroundColor(Color.TRANSPARENT);
				rl_most38.addView(edt);
				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
						dip2px(activity, 62), dip2px(activity, 62));
				llp.setMargins(dip2px(activity, 120.0f), dip2px(activity, 10.0f), 0, 0);
				ImageView im = new ImageView(activity);
				im.setLayoutParams(llp);
				ImageLoader.getInstance().displayImage(
						curT, im, activity.options, null);
				rl_most38.addView(im);
				ynum++;
				qll38.addView(rl_most38);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择题，点击选择文字选项
	 */
	public void timu39() {
		// Type 39 builds a check button and text for each ☆-separated option.
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			qll39.removeAllViews();
			String tt[] = awobj.getString("options").split("☆");
			int num = tt.length > 5 ?tt.length : 5;
			int ystep = (screenWidth / num) - 20;
			int ysteprange = 0;
			int j1 = 0;
			for (final String curT: tt) {
				RelativeLayout.LayoutParams cb1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				cb1.setMargins(0, ysteprange, 0, 0);
				ImageButton jj = new ImageButton(activity);
				jj.setLayoutParams(cb1);
				jj.setBackgroundColor(Color.TRANSPARENT);
				jj.setImageResource(R.mipmap.homework_check);
				// The check's tag is the option letter that selected receives when it is tapped.
				jj.setTag(ansOpt[j1]);
				jj.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup ll = (ViewGroup) v.getParent();
						for (int index = 0; index < ll.getChildCount(); index++) {
							// Only exact ImageButton children are reset, so the text views are
							// left alone.
							if (ll.getChildAt(index).getClass() == ImageButton.class) {
								((ImageButton) ll.getChildAt(index))
									.setImageResource(R.mipmap.homework_check);
							}
						}
						((ImageButton) v)
								.setImageResource(R.mipmap.homework_check1);
						selected = v.getTag().toString();
					}
				});
				qll39.addView(jj);
				TextView tv = new TextView(activity);
				RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				tvp.setMargins(dip2px(activity, 50), ysteprange + dip2px(activity, 10), 0, 0);
				tv.setLayoutParams(tvp);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setLines(2);
				tv.setText(curT);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
				tv.setTypeface(mtypeface);
				// Rows are spaced by a share of the screen width plus 15 dp, at least a fifth of
				// the width minus 20 pixels.
				ysteprange += ystep + dip2px(activity, 15);
				qll39.addView(tv);
				j1++;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 填空题，每个选项带播放按钮和文字，前面填写序号
	 */
	public void timu40(){
		// Type 40 builds one row per text★soundUrl option, each with a number field tagged with
		// the matching wordAnswer part, a listen button and the text.
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			qll40.removeAllViews();
			int ystep = (screenWidth / 5) - 20;
			String tts[] = awobj.getString("options").split("☆");
			String tta[] = awobj.getString("wordAnswer").split("☆");
			int ynum = 0;
			for (final String curT: tts) {
				String suoy[] = curT.split("★");
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout rl_most40 = new RelativeLayout(activity);
				lp1.topMargin = ynum * ystep;
				rl_most40.setLayoutParams(lp1);
				RelativeLayout.LayoutParams labsp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				labsp.setMargins(0, dip2px(activity, 25), 0, 0);
				TextView tv_abs = new TextView(activity);
				tv_abs.setLayoutParams(labsp);
				tv_abs.setText("(   )");
				tv_abs.setTextColor(Color.BLACK);
				tv_abs.setTypeface(mtypeface);
				tv_abs.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 11));
				tv_abs.setBackgroundColor(Color.TRANSPARENT);
				rl_most40.addView(tv_abs);
				EditText edt = new EditText(activity);
				RelativeLayout.LayoutParams edtlp = new RelativeLayout.LayoutParams(
						dip2px(activity, 30),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				edtlp.setMargins(dip2px(activity, 9.0f), dip2px(activity, 4.0f),
						0, 0);
				edt.setLayoutParams(edtlp);
				edt.setTextColor(Color.BLACK);
				edt.setText("");
				edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						2) });
				edt.setInputType(InputType.TYPE_CLASS_NUMBER);
				edt.setGravity(Gravity.CENTER);
				edt.setTypeface(mtypeface);
				edt.setTag(tta[ynum]);
				edt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 10));
				edt.setBackgroundColor(Color.TRANSPARENT);
				rl_most40.addView(edt);

				RelativeLayout.LayoutParams lpp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lpp1.setMargins(0, lp1.topMargin, 0, 0);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ystep, ystep);
				ImageButton ib = new ImageButton(activity);
				lp.setMargins(dip2px(activity, 55.0f), 0, 0, 0);
				ib.setLayoutParams(lp);
				ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				ib.setTag(suoy[1]);
				ib.setImageResource(R.mipmap.exercise_listen);
				ib.setBackgroundColor(Color.TRANSPARENT);
				ib.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				rl_most40.addView(ib);

				RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(activity);
				tvp.setMargins(dip2px(activity, 220.0f), dip2px(activity, 20.0f), 0, 0);
				tv.setLayoutParams(tvp);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setSingleLine(true);
				tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				tv.setText(" " + suoy[0] + " ");
				tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
				tv.setTextColor(Color.GRAY);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 11));
				tv.setTypeface(mtypeface);
				rl_most40.addView(tv);
				qll40.addView(rl_most40);
				ynum++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选项可点击切换选中状态
	 */
	public void timu41(){
		// Type 41 builds toggleable text options in two columns and plays the question sound.
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			int lgh = question_view_41.getChildCount();
			int runsun = 0;
			View vv;
			// 保留 qib41，移除其余子视图
			for (int iop = lgh - 1; iop >= 0; iop--) {
				vv = question_view_41.getChildAt(iop);
				if (vv.getId() != R.id.qib41) {
					question_view_41.removeView(vv);
				}
			}
			text41 = new ArrayList<View>();
			String tt[] = awobj.getString("lineOptions").split("☆");
			int ystep = screenWidth / 8;
			List<int[]> ajd = new ArrayList<int[]>();
			int suo = dip2px(activity, 80);
			for (final String curT : tt) {
			RelativeLayout.LayoutParams boxadw = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 2.5), ystep);
			TextView ced = new TextView(activity);
			// 两列排列
			boxadw.setMargins(dip2px(activity, 20.0f) + screenWidth / 2
							* (runsun % 2),
					(int) (suo + dip2px(activity, 7.0f) * Math
							.ceil(runsun / 2) + ystep
							* Math.ceil(runsun / 2)), 0, 0);
			ced.setMinWidth(dip2px(activity, 100.0f));
			ced.setLayoutParams(boxadw);
			ced.setSelected(false);
			ced.setText(curT);
			ced.setTextColor(Color.GRAY);
			ced.setTypeface(mtypeface);
			ced.setGravity(Gravity.CENTER);
			ced.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					dip2px(activity, 14));
			runsun++;
			// The tag is the 1-based option number that dianxuan compares with wordAnswer.
			ced.setTag(runsun);
			ced.setBackgroundResource(R.drawable.yuanjiaoxiao);
			ced.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TextView tv = (TextView) v;
					// Each tap toggles the option. Its selected state is what dianxuan reads when
					// grading.
					if (tv.isSelected()) {
						tv.setSelected(false);
						tv.setTextColor(Color.GRAY);
						tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
					} else {
						tv.setTextColor(Color.WHITE);
						tv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
						tv.setSelected(true);
					}

				}
			});
			question_view_41.addView(ced);
			text41.add(ced);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择题，每个选项带播放按钮和图片
	 */
	public void timu42(){
		// Type 42 builds rows from imageUrl★soundUrl options: a check tagged "888", a listen
		// button and a picture.
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			if (awobj.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(awobj.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
			}
			qll42.removeAllViews();
			String tt[] = awobj.getString("options").split("☆");
			int num = tt.length > 5 ?tt.length : 5;
			int yheight = (screenWidth/num)-20;
			int ysteprange = 0;
			int j1 = 0;
			for (final String curT : tt) {
				String suoy[] = curT.split("★");
				RelativeLayout.LayoutParams cb1 = new RelativeLayout.LayoutParams(
						yheight, yheight);
				RelativeLayout.LayoutParams cb2 = new RelativeLayout.LayoutParams(
						yheight, yheight);
				cb1.setMargins(0, ysteprange, 0, 0);
				ImageButton jj = new ImageButton(activity);
				jj.setLayoutParams(cb1);
				jj.setBackgroundColor(Color.TRANSPARENT);
				jj.setImageResource(R.mipmap.homework_check);
				jj.setTag("888");
				// Captures this row's letter, so selected becomes A, B and so on by row order.
				final String o = ansOpt[j1];
				jj.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup ll = (ViewGroup) v.getParent();
						for (int i = 0; i < ll.getChildCount(); i++) {
							if (ll.getChildAt(i).getTag() != null && ll.getChildAt(i).getTag().toString().equals("888")) {
								((ImageView) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check);
							}
						}
						((ImageView) v).setImageResource(R.mipmap.homework_check1);
						selected = o;

					}
				});
				qll42.addView(jj);

				ImageButton ib = new ImageButton(activity);
				cb2.setMargins(dip2px(activity, 88.0f), ysteprange, 0, 0);
				ib.setLayoutParams(cb2);
				ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				ib.setTag(suoy[1]);
				ib.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ib.setImageResource(R.mipmap.exercise_listen);
				ib.setBackgroundColor(Color.TRANSPARENT);
				ib.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				qll42.addView(ib);

				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
				llp.setMargins(dip2px(activity, 180.0f), ysteprange, 0, 0);
				ImageView im = new ImageView(activity);
				im.setLayoutParams(llp);
				ImageLoader.getInstance().displayImage(
						suoy[0], im, activity.options, null);

				qll42.addView(im);

				ysteprange = ysteprange + yheight + dip2px(activity, 10);
				j1++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填空题，每行文字前填写序号
	 */
	public void timu43(){
		// Type 43 shows a sound and a picture, then one row per ☆-separated text line with a
		// number field tagged with the matching wordAnswer part.
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			if (awobj.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(awobj.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
			}
			qll43.removeAllViews();
			String tt[] = awobj.getString("wordTitle").split("☆");
			String tta[] = awobj.getString("wordAnswer").split("☆");
			int textsiz = dip2px(activity, 10);
			int num = 0;
			for (final String curT : tt) {
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout rl_most39 = new RelativeLayout(activity);
				rl_most39.setLayoutParams(lp1);

				RelativeLayout.LayoutParams labsp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView tv_abs = new TextView(activity);
				tv_abs.setLayoutParams(labsp);
				tv_abs.setText("(   )");
				tv_abs.setTextColor(Color.BLACK);
				tv_abs.setTypeface(mtypeface);
				tv_abs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsiz);
				tv_abs.setBackgroundColor(Color.TRANSPARENT);
				rl_most39.addView(tv_abs);
				// 实际像素字号
				float textSize = tv_abs.getTextSize();

				RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(activity);
				tv.setLayoutParams(tvp);
				tv.setPadding((int) (textSize * 1.8), 0, 0, 0);
				tv.setText(curT);
				tv.setSingleLine(false);
				tv.setTextColor(Color.BLACK);
				tv.setTypeface(mtypeface);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsiz);
				tv.setBackgroundColor(Color.TRANSPARENT);
				rl_most39.addView(tv);

				EditText edt = new EditText(activity);
				RelativeLayout.LayoutParams edtlp = new RelativeLayout.LayoutParams(
						(int) (textSize), RelativeLayout.LayoutParams.WRAP_CONTENT);
				edtlp.leftMargin = (int) (textsiz * 0.75);
				edtlp.topMargin = -10;
				edt.setLayoutParams(edtlp);
				edt.setTextColor(Color.BLACK);
				edt.setText("");
				edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						2) });
				edt.setInputType(InputType.TYPE_CLASS_NUMBER);
				edt.setGravity(Gravity.CENTER);
				edt.setTypeface(mtypeface);
				edt.setTag(tta[num]);
				edt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsiz);
				edt.setBackgroundColor(Color.TRANSPARENT);
				rl_most39.addView(edt);
				num++;

				qll43.addView(rl_most39);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 勾连题放音和画图
     */
    public void timu44() {
        // Type 44 builds picture items with listen buttons, two per row.
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();
            String[] arraySource = question.getString("lineOptions").split("☆");
            int height_image = dip2px(activity, 110);
            int width_choice_image = screenWidth - dip2px(activity, 50);
            int height_choice_bottom = dip2px(activity, 50);
            final List<CGRect> btnsFrame = new ArrayList<CGRect>();
            List<ImageButton> ibes = new ArrayList<>();

            int row = 0;
            int padding = dip2px(activity, 0);
            for (int i = 0; i < arraySource.length; i++) {
                String[] itemlinarray = arraySource[i].split("★");
                RelativeLayout.LayoutParams bigimageparamsbtn = new RelativeLayout.LayoutParams(height_choice_bottom, height_choice_bottom);
                final ImageButton btnstart = new ImageButton(activity);
                // Column is i % 2, offset by half the usable width; the row count grows after each
                // odd i, so items 0 and 1 share row 0.
                bigimageparamsbtn.setMargins(dip2px(activity, 25) + width_choice_image / 2 * (i % 2), padding + row * (height_image + dip2px(activity, 7)), 0, 0);
                btnstart.setLayoutParams(bigimageparamsbtn);
                btnstart.setScaleType(ImageButton.ScaleType.CENTER_CROP);
                btnstart.setTag(itemlinarray[1]);
                btnstart.setImageResource(R.mipmap.exercise_listen);//设置图片
                btnstart.setBackgroundColor(Color.TRANSPARENT);//设置背景色  
                btnstart.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(btnstart);
                ibes.add(btnstart);

                RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(height_image, height_image);
                ImageButton imagebtn = new ImageButton(activity);
                imageparams.setMargins(height_choice_bottom - dip2px(activity, 10) + width_choice_image / 2 * (i % 2), padding + row * (height_image + dip2px(activity, 7)), 0, 0);
                imagebtn.setLayoutParams(imageparams);
                imagebtn.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
                imagebtn.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(itemlinarray[0], imagebtn, options, null);
                // The tag is the 1-based item number; lianxian expects half as many lines as items
                // for this type.
                imagebtn.setTag(i + 1);
                question_view_44.addView(imagebtn);
                btnsFrame.add(new CGRect(height_choice_bottom - dip2px(activity, 10) + width_choice_image / 2 * (i % 2), padding + row * (height_image + dip2px(activity, 7)), height_image, height_image, imagebtn));
                if (i % 2 == 1) row += 1;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_44.addView(lineBoard);

            RelativeLayout.LayoutParams imageparamsgom = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageparamsgom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            final ImageButton imagebtngom = new ImageButton(activity);
            imagebtngom.setBackgroundColor(Color.TRANSPARENT);
            imagebtngom.setLayoutParams(imageparamsgom);

            imagebtngom.setImageResource(R.mipmap.rubber);

            question_view_44.addView(imagebtngom);

            imagebtngom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            // Listen buttons are raised above the LineBoard so they still receive taps.
            for (ImageButton ib : ibes) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示单词题的图片、单词和选项
     */
    public void timu45() {
        // Type 45 shows a picture, a word and a text choice, and offers recording;
        // luyinJiaXuanxiang grades both parts together.
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv45, options, null);
            }
            qtv45.setTypeface(mtypeface);

            String wordTitle = question.getString("wordTitle");
            qtv45.setText(wordTitle);

            String[] optionsArr = question.getString("options").split("☆");

            addWordOption(qll45, oll45, optionsArr);

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片说单词题播放录音
     */
    public void timu46() {
        // Type 46 plays a sound, shows a picture and offers recording.
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                String sound_url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = sound_url;
                playSound(sound_url);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv46, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单词放音
     */
    public void timu47() {
        // Type 47 draws the title as two images: one of the unmarked characters and one of the
        // characters to trace.
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qpv47.clear();
            String wordTitle = question.getString("wordTitle");
            if (question.get("soundTitle") != null) {
                String sound_url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = sound_url;
                playSound(sound_url);
            }

            int wordTextSize = 0;
            // Stroke width is 30 for up to four characters and 3 less per extra character; for
            // example, six characters give 24.
            if (wordTitle.length() <= 4) {
                wordTextSize = 30;
                qpv47.lineWidth = wordTextSize;
            } else {
                wordTextSize = 30 - (wordTitle.length() - 4) * 3;
                qpv47.lineWidth = wordTextSize;
            }
            float wordSize = getMaxtTextsize(wordTitle, (int) ((float) screenWidth));

            if (wordSize / screenWidth > 0.72962964f) {
                wordSize = 0.72962964f * screenWidth;
            }
            List<String> wordAnswerArr = Arrays.asList(question.getString("wordAnswer").split("☆"));
            List<Bitmap> bmps = new ArrayList<>();
            List<Integer> blankBmpsArr = new ArrayList<>();
            List<Integer> markBmpsArr = new ArrayList<>();

            int textViewHeight = qiv471.getLayoutParams().height;

            // 先测量所有字符的总宽度
            int textViewWidth = 0;
            // First pass: measures the natural width of every character at the common size.
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = String.valueOf(wordTitle.charAt(i));
                TextView mchar = new TextView(activity);
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                mchar.setLayoutParams(textViewParams);
                mchar.setTypeface(mtypeface);
                mchar.setSingleLine();
                mchar.setTextSize(wordSize);
                mchar.setText(word);
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mchar.measure(spec, spec);
                textViewWidth += mchar.getMeasuredWidth();
            }
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = String.valueOf(wordTitle.charAt(i));
                TextView mchar = new TextView(activity);
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                mchar.setLayoutParams(textViewParams);
                mchar.setTypeface(mtypeface);
                mchar.setSingleLine();
                mchar.setTextSize(wordSize);
                mchar.setText(word);
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mchar.measure(spec, spec);

                // Each character gets a share of the screen width in proportion to its measured
                // width. For example, with a total of 500, a 100-pixel character on a 1080-pixel
                // screen gets 216 pixels.
                int elementWidth = screenWidth * mchar.getMeasuredWidth() / textViewWidth;
                Bitmap _bitmap = Bitmap.createBitmap(elementWidth, textViewHeight, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(_bitmap);
                Paint paint = new Paint();
                paint.setTextSize(wordSize);
                paint.setTypeface(mtypeface);
                // A character whose 1-based position appears in wordAnswer goes to the marked
                // layer in grey; the others go to the plain layer in black. For example, "cat"
                // with wordAnswer "2" marks only "a".
                int _markIdx = wordAnswerArr.indexOf(String.valueOf(i + 1));
                if (_markIdx == -1) {//空白层
                    bmps.add(_bitmap);
                    blankBmpsArr.add(i);
                    paint.setColor(Color.BLACK);
                } else {//标记层
                    bmps.add(_bitmap);
                    markBmpsArr.add(i);
                    paint.setColor(Color.GRAY);
                }
                bitmapCanvas.drawText(word, 0, wordSize * 5 / 6, paint);
            }

            // 空白层和标记层
            qiv471.setImageBitmap(connectImage(bmps, blankBmpsArr, screenWidth, qiv471.getLayoutParams().height));
            // qiv472 holds the marked layer that banmiaohong compares with the student's drawing.
            qiv472.setImageBitmap(connectImage(bmps, markBmpsArr, screenWidth, qiv471.getLayoutParams().height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读单词点图
     */
    public void timu48() {
        // Type 48 shows a picture and a text choice.
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv48, options, null);
            }

            String optionsArrString = question.getString("options");
            String[] optionsArr = optionsArrString.split("☆");
            addWordOption(qll48, oll48, optionsArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 看录音根据录音说出画面内容
     */
    public void timu49() {
        // Type 49 plays a sound and shows a picture and text, then offers recording.
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                String sound_url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = sound_url;
                playSound(sound_url);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv49, options, null);
            }
            qtv49.setTypeface(mtypeface);

            String wordTitle = question.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14));
                } else {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14));
                }
            }
            qtv49.setText(wordTitle);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 看图说词
     */
    public void timu50() {
        // Type 50 shows a picture and text, then offers recording.
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv50, options, null);
            }
            qtv50.setTypeface(mtypeface);

            String wordTitle = question.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                } else {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                }
            }
            qtv50.setText(wordTitle);

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a visible video switches between full and normal size with the orientation.
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first key-down of Back opens the exit dialog; repeats are consumed as well.
        // Other keys go to the normal handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            new CustomDialogH.Builder(activity)
                    .setMessage("确定要退出吗？")
                    .setPositiveButton("是", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same exit rule as the back arrow in onCreate.
                            if (questionIndex > 0 && submit && (busyworkId == 10 || busyworkId == 20 || busyworkId == 30)) {
                                pauseAllSounds();
                                sendRecord();
                            } else {
                                activity.finish();
                            }
                        }
                    })
                    .setNegativeButton("否")
                    .createTwoButtonDialog()
                    .show();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /*******************
     * 手势画板模块
     * **********/
    public void clearGestureView(View view) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        layoutParams.topMargin = 0;
        rootRl.setLayoutParams(layoutParams);

        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    /**
     * Empties the blank stored as the gesture board's tag. It expects a blank's click listener to
     * have stored that TextView first.
     */
    public void clearGestureCloseView(View view) {
        ((TextView) gestureBoard.getTag()).setText("");
    }

    @Override
    public void recognitionResults(GestureView view, List<PointCloudMatchResult> result) {
        // Only recognition from qgv25 is handled.
        if (view == qgv25) {
            buttons_ll.removeAllViews();
            //创建一个LayoutParams
            LinearLayout.LayoutParams buttonParas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            // Each candidate becomes a button that writes its name into the blank stored as the
            // board's tag, then closes the board.
            for (int i = 0; i < result.size(); i++) {
                Button button = new Button(activity);
                button.setLayoutParams(buttonParas);
                button.setBackgroundResource(R.drawable.border_thin);
                button.setPadding(0, 0, 0, 0);
                button.setText(result.get(i).getName());
                button.setAllCaps(false);
                button.setTextColor(Color.GRAY);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 6));
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            layoutParams.topMargin = 0;
                            rootRl.setLayoutParams(layoutParams);

                            ((TextView) gestureBoard.getTag()).setText(((Button) v).getText());

                            buttons_ll.removeAllViews();
                            qgv25.clear();
                            gestureBoard.setVisibility(View.GONE);
                        }
                    }
                });
                buttons_ll.addView(button);
            }
            // Strokes are cleared after each recognition, so the next stroke set is recognised on
            // its own.
            qgv25.clear();
        }
    }

    /**
     * Shrinks the text one pixel at a time until it fits the view's width without padding, then
     * applies and returns that pixel size. A width with no room left returns the current size
     * unchanged.
     */
    private float maxTextSize(TextView tv, int maxWidth, String text) {
        int availWidth = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight();

        if (availWidth <= 0) {
            return tv.getTextSize();
        }

        TextPaint textPaint = new TextPaint(tv.getPaint());
        float trySize = textPaint.getTextSize();
        // 测量文字的宽度
        while (textPaint.measureText(text) > availWidth) {
            trySize -= 1;
            textPaint.setTextSize(trySize);
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        return trySize;
    }

    /**
     * 指读题切换颜色
     *
     * @param view
     */
    public void selectColor(View view) {
        // Handles the colour buttons of type 9. Tags 2 to 5 pick blue, yellow, green and purple;
        // any other tag keeps orange.
        try {
            Button btn = (Button) view;
            String tag = btn.getTag().toString();//获取点击按钮的tag值
            String mcolor = "orange";

            switch (tag) {
                case "2":
                    mcolor = "blue";
                    break;
                case "3":
                    mcolor = "yellow";
                    break;
                case "4":
                    mcolor = "green";
                    break;
                case "5":
                    mcolor = "purple";
                    break;
            }
            // For the five option slots, the slot whose qtv tag equals the chosen colour shows the
            // book image of that colour; the rest show the plain book. For example, tag "3"
            // highlights the slot tagged yellow.
            for (int i = 1; i <= 5; i++) {
                int imgId = getResources().getIdentifier("qig" + (i + 800), "id", this.getPackageName());
                int tvId = getResources().getIdentifier("qtv" + (i + 830), "id", this.getPackageName());
                ImageView mimg = (ImageView) findViewById(imgId);
                TextView mtv = (TextView) findViewById(tvId);
                if (mtv.getTag().toString().equals(mcolor)) {
                    int bid = getResources().getIdentifier("book" + mcolor, "mipmap", this.getPackageName());
                    mimg.setImageResource(bid);
                } else {
                    int bid = getResources().getIdentifier("book", "mipmap", this.getPackageName());
                    mimg.setImageResource(bid);
                }
            }
            selected = mcolor;//赋值全局变量
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both drawing surfaces, so one button serves types 29 and 47.
     */
    public void clearPaintView(View view) {
        qpv29.clear();
        qpv47.clear();
    }

    /**
     * pcm转wav文件完成，同时评分
     */
    @Override
    public void convertFinished(String _wavPath) {
        // Stops question audio before the recording is scored.
        pauseAllSounds();
        wavPath = _wavPath;
        Log.e("声音结果：", _wavPath);
        // Arms the star display for the next playback completion.
        showStar = true;
        try {
            pingfen();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Set after scoring, so next sees a first attempt as usable only once pingfen has stored
        // its score.
        _wavPublicFilePath = this.wavPath;
    }

    /**
     * Runs the network check off the UI thread and posts the outcome back through the main-thread
     * handler.
     */
    private class NetPing extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            Log.i("pingDawn", new Date().toString());
            boolean flag = Ping("www.baidu.com");
            boolean flag1 = Ping("www.qq.com");
            boolean flag2 = Ping("www.taobao.com");
            Log.i("pingDawn", "www.baidu.com" + "-----------------------" + flag);
            Log.i("pingDawn", "www.qq.com" + "-----------------------" + flag1);
            Log.i("pingDawn", "www.taobao.com" + "-----------------------" + flag2);
            Log.i("pingDawn", new Date().toString());
            // One reachable host is enough. If every ping fails, the retry dialog opens again, so
            // the check repeats until a host answers or the user cancels.
            if (flag || flag1 || flag2) {

                pingBTQisHasNerWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.endWait();
                    }
                }); //更新UI线程中执行任务

                return "success";
            } else {

                pingBTQisHasNerWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.endWait();
                        pingBTQisHasNerWorkModel();
                    }
                });
                return "faile";
            }
        }

    }

    /**
     * @描述: 为评分用的方法paing
     */
    public void pingfen() throws JSONException {
        // Scores the current recording and stores it under the attempt given by recordTimes.
        JSONObject qs = questions.getJSONObject(questionIndex);
        JSONObject qsTypeObject = qs.getJSONObject("questionType");
        int qId = qsTypeObject.getInt("id");
        if (qsTypeObject.getInt("answerType") == 2 || qsTypeObject.getInt("answerType") == 5 || qsTypeObject.getInt("answerType") == 6) {
            maxStar = 0;
            List<JSONObject> standardAnswerList = new ArrayList<>();
            // Type 8 compares with the reference sound at tabIndex, answerType 5 with every
            // reference sound, and the rest with soundAnswer, whose name is overwritten with
            // wordAnswer inside the question JSON.
            if (qsTypeObject.getInt("id") == 8) { // 听音辨字的答案
                standardAnswerList.add(qs.getJSONArray("sounds").getJSONObject(tabIndex));
            } else if (qsTypeObject.getInt("answerType") == 5) {
                JSONArray soundsArray = qs.getJSONArray("sounds");
                for (int o = 0; o < soundsArray.length(); o++) {
                    standardAnswerList.add(soundsArray.getJSONObject(o));
                }

            } else {
                JSONObject o = qs.getJSONObject("soundAnswer");
                o.put("name", qs.getString("wordAnswer"));
                standardAnswerList.add(o);
            }
            Log.e("录音我的音频展示，评分用", "录音识别 = " + resultSentence);

            // 不在每个答案前重置，沿用上一个答案的星级
            int temMaxStar = 0;

            for (JSONObject o : standardAnswerList) {

                // Questions whose name contains the keyword marker are scored by keyword coverage;
                // the rest by whole-sentence similarity.
                if (qs.getString("name").contains("关键字")) { //非纯音频回答

                    double keyWordSimilarity = keyWordSimilarity(o.getString("name").split("☆"), resultSentence.toLowerCase());


                    // Coverage above 0.7 gives 3 stars, above 0.5 gives 2 and above 0.2 gives 1.
                    // For example, 3 of 4 keywords heard gives 0.75 and 3 stars.
                    if (keyWordSimilarity > 0.7) {
                        temMaxStar = 3;
                    } else if (keyWordSimilarity > 0.5) {
                        temMaxStar = 2;
                    } else if (keyWordSimilarity > 0.2) {
                        temMaxStar = 1;
                    }

                    if (temMaxStar > maxStar) {
                        maxStar = temMaxStar;
                    }

                } else {
                    //        4.1字符串相似度计算
                    String standadAnswer = arrange(o.getString("name"));
                    String myRecorder = arrange(resultSentence);

                    Log.e("字符串相似度计算2", "答案：" + o.getString("name") + " 识别：" + resultSentence);
//        4.2距离相似度计算

                    float levenshtein = levenshtein(standadAnswer, myRecorder);
                    // Type 95 needs above 0.9, 0.6 and 0.3 for 3, 2 and 1 stars; every other type
                    // needs above 0.6, 0.2 and 0.06.
                    if (qId == 95) {   // 95题对正确率要求特别高，其他普通题目正确率要求没这么高~
                        if (levenshtein > 0.9) {
                            temMaxStar = 3;
                        } else {
                            if (levenshtein > 0.6) {
                                temMaxStar = 2;
                            } else if (levenshtein > 0.3) {
                                temMaxStar = 1;
                            }
                        }
                    } else {  //普通语音识别题
                        if (levenshtein > 0.6) {
                            temMaxStar = 3;
                        } else {
                            if (levenshtein > 0.2) {
                                temMaxStar = 2;
                            } else if (levenshtein > 0.06) {
                                temMaxStar = 1;
                            }
                        }
                    }

                    if (temMaxStar > maxStar) {
                        maxStar = temMaxStar;
                    }
                }

                // A configured list of question ids read from SPUtils overrides the score with a
                // random 2 or 3 whenever the recognition text is not empty; this is redrawn for
                // each reference answer.
                String specialQuestions = (String) SPUtils.get("specialQuestions", "");
                if (!TextUtils.isEmpty(specialQuestions) && !TextUtils.isEmpty(resultSentence)) {   // 如果在这里评分配置工具获取到了配置的题目
                    com.alibaba.fastjson.JSONArray qIds = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                    for (int n = 0; n < qIds.size(); n++) {
                        if (qs.getInt("id") == qIds.getIntValue(n)) {
                            maxStar = getRandomNum(2, 4);
                        }

                    }
                }

            }
            // Attempt numbers outside 1 to 3 store nothing.
            if (recordTimes == 1) {
                isOneScore = maxStar;
                isOneWavPath = wavPath;
            } else if (recordTimes == 2) {
                isTwoScore = maxStar;
                isTwoWavPath = wavPath;

            } else if (recordTimes == 3) {
                isThreeScore = maxStar;
                isThreeWavPath = wavPath;

            }


            Log.e("****", maxStar + "");
        } else {

            try {
                // Answer type 4, and answer type 3 with title type 3, get 3 stars. Any other type
                // keeps the current maxStar.
                if (qsTypeObject.getInt("answerType") == 4) {
                    maxStar = 3;

                } else if (qsTypeObject.getInt("answerType") == 3 && qsTypeObject.getInt("titleType") == 3) {
                    maxStar = 3;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param answer         答案 ；关键字的答案
     * @param myRecorder     ；语音(识别语句)
     * @Description: 关键字回答的数据处理
     */

    private float keyWordSimilarity(String answer[], String myRecorder) {
        // Each keyword is worth an equal share. For example, four keywords give 0.25 each.
        Float every = new Float(1) / new Float(answer.length);
        Float score = new Float(0);
        Log.e("字符串相似度计算-关键字", "每对一句获得的分数" + every);
        Log.e("字符串相似度计算-关键字", "我的答案" + myRecorder);
        for (String s : answer) {
            Log.e("字符串相似度计算-关键字", "标准答案" + s.toLowerCase());
            Log.e("字符串相似度计算-关键字", "我的答案" + myRecorder + "是否包含" + s.toLowerCase() + "----" + (myRecorder.contains(s.toLowerCase()) ? "包含" : "不包含"));
            // A trailing "..." is dropped from the keyword before the check. The caller lowercases
            // the recognition text, and the keyword is lowercased here.
            if (myRecorder.contains(s.replace("...", "").toLowerCase())) {
                score = score + every;
            }
        }

        return score;
    }

    /**
     * @param startNum 最小值（包含）
     * @param endNum   最大值（不包含）
     * @Description: 产生startNum至endNum的随机数
     */
    public static int getRandomNum(int startNum, int endNum) {
        // endNum is exclusive; for example, (2, 4) returns 2 or 3. A range with endNum not above
        // startNum returns 0.
        if (endNum > startNum) {
            return new Random().nextInt(endNum - startNum) + startNum;
        } else {
            return 0;
        }
    }

    /**
     * @param str
     * @Description: 预处理字符串 去掉标点和空格换成小写~
     */
    public String arrange(String str) {
        // The answer and the recognised text both pass through this function before comparison, so
        // whatever the class removes is removed from both sides alike.
        String ch = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        // The double-space replacement runs once, so it halves runs of spaces rather than
        // collapsing them.
        return str.toLowerCase().replaceAll(ch, " ").replaceAll("  ", " ");
    }

    @Override
    public void progressEnd(CircleProgress circleProgress) {
        circleProgress.setVisibility(View.GONE);
        speechStop();
    }

    protected void speechStart() {

        // Settings sent to the recogniser as JSON; the outfile entry makes it write the pcm file
        // that asr.finish later plays and converts.
        Map params = new LinkedHashMap();
        params.put("accept-audio-volume", true);     //显示音量的回调函数
        params.put("disable-punctuation", true);  //关闭标点 防止空格换行
        params.put("pid", 1737);
        params.put("decoder", 0);
        params.put("vad", "touch");
        params.put("accept-audio-data", true);

        params.put("outfile", pcmPath);   // 设置这个后，自动保存录音(pcm文件)

        JSONObject slot = new JSONObject();
        Log.e("recordStatusLog", "speechStart-ready");
        try {

            slot.put("name", new JSONArray().put("capital").put("apple")).put("appname", new JSONArray().put("tree").put("on"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("slot-data", slot.toString());


        // Checks the settings in the background and logs any error message it reports with code
        // 100.
        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("AutoCheckMessage", message);
                    }
                }
            }
        }, false).checkAsr(params);

        String json = new JSONObject(params).toString();
        // A start while a session is marked as running stops that session instead, so a repeated
        // trigger cannot open a second one.
        if (speeching) {
            toast("正在识别中，请稍后");//防止多次点击
            speechStop();
            speeching = false;
        } else {
            asr.send("asr.start", json, null, 0, 0);//开始录音，把pid等基础信息通过json传给百度
            speeching = true;
            Log.e("语音识别状态监听：","语音识别开始");
        }
        Log.e("recordStatusLog", "speechStart-end");
        Log.d("***", "输入参数：" + json);
    }

    public boolean Ping(String str) {
        Boolean brret = false;
        try {
            // Sends three packets with a 3-second deadline; an exit status of 0 means the host
            // answered.
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 3 " + str);//构造ping对象
            int status = p.waitFor();
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            if (status == 0)
                brret = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Any failure to run the command returns false.
        return brret;
    }

    public void fullScreen(Activity activity) {
        // API 21 and up draws the layout under transparent status and navigation bars; API 19 and
        // 20 use a translucent status bar; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    //Android 6.0开始需要打开录音权限，如果没有录音权限百度语音识别功能将无法正常工作，集成代码Demo有以下方法可供参考：

    private boolean verifyPermissions(int[] grantResults) {
        // True only when every result is granted, and also for an empty array.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(String... permissions) {
        try {
            // Requests only the missing permissions, on API 23 and up, with request code 0.
            // Reflection is used for the calls, and any failure is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {

        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        // Shows a warning when any permission in this request was refused.
        if (requestCode == 0) {
            if (!verifyPermissions(paramArrayOfInt)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                // A permission is requested again when it is not granted, or when the system says
                // a rationale should be shown. An exception ends the loop and returns the
                // permissions collected so far.
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {

                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }
}
