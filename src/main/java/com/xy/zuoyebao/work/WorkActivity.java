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
import android.app.Activity;
import android.widget.Toast;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import android.graphics.Color;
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
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout.LayoutParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tt.education.pad.widge.player.SPlayer;
import com.tt.education.pad.widge.player.PlayerListener;
import com.tt.education.pad.widge.player.SMediaPlayer;
import com.xy.basics.annex.BitmapCompare;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import org.json.JSONObject;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.text.TextUtils;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.widget.Button;
import com.tt.education.pad.view.PointCloudMatchResult;
import android.annotation.TargetApi;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs one homework session: shows questions in order, grades each by its type, tracks a correct
 * streak, and hands the results to the summary screen.
 *
 * Each timuN method reads the question at questionIndex from questions and builds the views for
 * one question layout. Every method catches Exception and only prints it, so malformed JSON leaves
 * the screen partly built rather than failing.
 *
 * Builds each question's views from the JSON object at questionIndex in questions. Every timuNN
 * method catches all exceptions, so malformed data leaves whatever views were added before the
 * failure.
 *
 * Builds the view for the question at questionIndex. Each timuNN method fills its own container
 * for one question type.
 *
 * Shows one entry of questions at a time. Each timuNN method fills the views of question type NN
 * for the entry at questionIndex.
 */
public class WorkActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    static {
        // Runs once, when the class is first loaded and before onCreate of any instance. If the
        // native library cannot be loaded, the class fails to initialize with UnsatisfiedLinkError
        // and the Activity cannot start.
        System.loadLibrary("pocketsphinx_jni");
    }

    public static boolean isUploadSuccessFlag = true;
    /**
     * The .amr file that startRecording writes next to pcmPath; stopRecording plays it back only
     * when the file exists.
     */
    private File recordFile;
    /**
     * Non-null only between startRecording and stopRecording. stopRecording releases it in a
     * finally block and sets it back to null, so a later release cannot reach the same recorder.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Created in onCreate only when speechType is "2"; each asr.send in this class sits behind
     * that same check or inside the listener registered on it.
     */
    private EventManager asr;
    /**
     * Built once in onCreate by initOSSClient from the FinalCoder credentials.
     */
    private OSSClient oss;

    /**
     * Its FrameLayout top margin goes negative when a type 33 or 34 blank opens the handwriting
     * board, which lifts the page. clearGestureView, or picking a candidate, sets it back to 0.
     */
    private RelativeLayout rootRl;
    private ResizableImageView bgImg;
    private TextView titleLab;
    private TextView subTitleLab;
    private TextView noLab;
    /**
     * 星星布局
     */
    private RelativeLayout start_rl;
    /**
     * Handwriting panel shared by types 25, 33 and 34. While it is open, its tag holds the blank
     * TextView that a picked candidate is written into.
     */
    private RelativeLayout gestureBoard;
    /**
     * 星星
     */
    private ImageView start_iv;

    /**
     * lingdang
     */
    private ImageView lingdang_iv;
    /**
     * guli
     */
    private ImageView guli_iv;

    //底部状态栏
    private TextView totalLab;
    /**
     * Hidden while a recording or grading step runs and shown again when that step ends, so the
     * learner cannot advance in the middle of a recording.
     */
    private ImageButton nextBtn;
    /**
     * Refilled by recognitionResults with one button per handwriting candidate, and emptied again
     * once a candidate is picked.
     */
    private LinearLayout buttons_ll;

    /**
     * Rows for type 35. Its radio images carry the tag 888, so the click handler can reset them
     * without touching the speaker buttons and labels in the same container.
     */
    private RelativeLayout qll35;
    /**
     * 开始或停止录音button
     */
    //题型46，49，50题的录音播放
    private ImageButton recordBtn;
    /**
     * Press-and-hold recorder shown for type 10. It captures with MediaRecorder into an .amr file
     * and never starts the recognizer.
     */
    private ImageButton recordWithoutSpeechBtn;

    private LinearLayout qrl35;
    private ImageView qiv34;
    /**
     * 拼写布局（题型34）
     */
    private RelativeLayout qll34;

    /**
     * Row containers for types 36 and 37, rebuilt by their timu methods. Each row holds a radio, a
     * speaker button, and a label or picture.
     */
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

    /**
     * 照片选择
     */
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
    /**
     * For type 47, shows the characters whose 1-based positions are absent from wordAnswer, drawn
     * in black.
     */
    private ImageView qiv471;
    /**
     * 描红图片控件
     */
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;

    /**
     * 选项文字布局
     */
    private LinearLayout qll5;
    /**
     * 照片选择布局
     */
    private LinearLayout qll6;
    /**
     * Row of video thumbnails for type 8. Tapping one switches videoView to that thumbnail's video
     * and moves the orange border to it.
     */
    private RelativeLayout qll8;
    private LinearLayout qll21;
    private LinearLayout qll23;
    /**
     * Holds the type 24 rows. paixu reads the EditText in each RelativeLayout row of this
     * container, or of qll31, qll38, qll40 or qll43 for those type ids.
     */
    private LinearLayout qll24;
    /**
     * 字母拼写布局
     */
    private RelativeLayout qll25;
    private LinearLayout qll30;
    private LinearLayout qll31;
    /**
     * 拼写布局（题型33）
     */
    private RelativeLayout qll33;
    private RelativeLayout qll38;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout qll42;
    //题型43.连词成句
    private LinearLayout qll43;
    //题型45.单符号游戏
    private LinearLayout qll45;
    //题型48.笔算5，6,7
    private LinearLayout qll48;

    /**
     * 选择题布局
     */
    private LinearLayout oll5;
    /**
     * 选图题布局
     */
    private LinearLayout oll6;
    /**
     * The oll containers receive only the radio images from addWordOption or addPhotoOption, one
     * per option and in option order. The click handler relies on this when it casts every child
     * to ImageView.
     */
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;

    /**
     * The gesture view inside gestureBoard. recognitionResults acts only on results from it,
     * whichever spelling type opened the board.
     */
    private GestureView qgv25;
    /**
     * 描红
     */
    //题型29.趣味拼音（看图写拼音）
    private PaintView qpv29;
    /**
     * 半描红
     */
    private PaintView qpv47;
    private LinearLayout qrl42;

    /**
     * 题目
     */
    private TextView qtv4;
    /**
     * Title views for types 28, 30, 32, 45, 49 and 50; most are sized by title length inside their
     * timu method.
     */
    private TextView qtv28;
    private TextView qtv30;
    private TextView qtv32;
    private TextView qtv45;
    private TextView qtv49;
    private TextView qtv50;

    /**
     * Containers rebuilt for each question. lianxian reads the LineBoard from question_view_7, 26,
     * 27 or 44, and dianxuan reads the selected TextViews of question_view_41.
     */
    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private RelativeLayout question_view_41;
    //题型44.趣味拼音（看图连线）
    private RelativeLayout question_view_44;
    private RelativeLayout question_view_47;
    private RelativeLayout question_view_9;
    /**
     * 连线题布局
     */
    private RelativeLayout question_view_7;

    /**
     * When true, progress is saved after each question and sendRecord opens the summary screen.
     * When false, sendRecord only finishes with RESULT_OK.
     */
    private boolean submit = false;
    //作业所有题目
    /**
     * 当前活动所有题目
     */
    private JSONArray questions = new JSONArray();
    //错题
    /**
     * 错题集合
     */
    private JSONArray errorQuestions = new JSONArray();
    private JSONArray recordinfos = new JSONArray();
    //题目下标
    /**
     * 题目序号
     */
    /**
     * questionIndex当前展示第几题
     */
    private int questionIndex = 0;
    private int currentIndex;
    //作业id
    private int busyworkId = 1;
    //作业类型
    private int busyworkType = 1;
    //录音
    private boolean recorded = false;
    /**
     * Starts at 1, so it also serves as the 1-based attempt number in the pcm file name.
     */
    // 第几次录音
    //录音次数
    //当前第几次录音
    private int recordTimes = 1;
    /**
     * Starts at 1 and is reset to 0 by a wrong answer, so a fresh session counts one extra toward
     * the tiers.
     */
    //连续正确次数
    /**
     * 连对数量，用于确定鼓励动画
     */
    private int continuousCorrect = 1;
    /**
     * Static, so every instance of this Activity shares it. It is true while a recognition session
     * or a MediaRecorder capture runs, which tells the release handlers whether something must be
     * stopped.
     */
    private static volatile boolean speeching;
    /**
     * Stars of the chosen recording attempt, set by next() before grading.
     */
    //最高评分
    private int maxStar = 0;
    /**
     * Stars of the first, second and third recording attempt, each with its wav path below.
     * pingfen fills the slot named by recordTimes, and next compares the slots to decide which
     * attempt to keep.
     */
    private int isOneScore;
    private int isTwoScore;
    private int isThreeScore;
    private String isOneWavPath;
    private String isTwoWavPath;
    private String isThreeWavPath;

    /**
     * 本页面activity
     */
    WorkActivity activity = this;
    int successfulUploadCount = 0;
    boolean failureUploadFirstFlag = true;
    /**
     * Formats the beginTime and endTime strings stored on each question and sent to the summary
     * screen.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set for each kept recording to a random UUID without dashes (32 hex characters) plus ".wav".
     */
    String objectKey = null;
    /**
     * Runs speechRunnable after speechTimeMillis. A release before then removes the pending
     * callback, so recognition never starts.
     */
    Handler speechHandler = new Handler();
    /**
     * Serves as both the delay before recognition starts and the shortest press that counts; a 200
     * ms press is rejected as too short.
     */
    int speechTimeMillis = 300;
    /**
     * Set by convertFinished. The playback completion callbacks show the star image only while it
     * is true and then clear it, so each graded attempt shows its stars once.
     */
    boolean showStar = false;
    /**
     * Path of the last converted wav; pingfen stores it in the slot of the current attempt.
     */
    String wavPath = "";
    /**
     * Kept in a field so the retry button's listener can dismiss the dialog it belongs to before
     * pinging again.
     */
    CustomDialogH pingDialog = null;
    /**
     * Created with the Activity on the main thread, so runnables that NetPing posts from its
     * background thread run on the main thread and may touch views.
     */
    Handler pingBTQisHasNerWorkHandler = new Handler();

    // pcm to mp3 转换的文件
    private String _wavPublicFilePath;
    /**
     * 手动选择：答案标识
     */
    private String selected = "0";
    /**
     * Session start, taken when the Activity object is created and sent to the summary screen as
     * beginTime.
     */
    private Date beginTime = new Date();
    /**
     * 视频控件
     */
    private CommonVideoView videoView;
    /**
     * 播放url
     */
    private String soundsUrl = "";
    private String videoUrl = "";
    private boolean rwed = false;
    private int rwtimes = 0;
    private boolean showScore = false;
    /**
     * Index into the sounds array that pingfen scores against for type 8; timu8 resets it to 0.
     */
    private int tabIndex = 0;
    /**
     * 屏幕宽度
     */
    /** 手机的宽度.像素*/
    private int screenWidth = 0;

    /**
     * Rebuilt by both record buttons on every press. For example, busyworkId 5, questionIndex 2
     * and recordTimes 1 give recordb5q2r1.pcm inside the busyworkId5 folder of the app's external
     * files directory.
     */
    private String pcmPath = "";//录音位置
    private String wavName = "";
    /**
     * Cleared when the recognizer reports ready and replaced by the first text of each partial
     * result, so pingfen scores the last partial that arrived.
     */
    private String resultSentence = "";//语音识别结果
    private String meaningResult = "";
    /**
     * Restored from the Intent when resuming, and grown by uploadWAVFiles with one entry per kept
     * recording. When submit is set, it is saved along with the progress.
     */
    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>();

    /**
     * Start of the current capture. recordWithoutSpeechBtn compares it with the release time to
     * spot presses under 800 ms.
     */
    private long timeInterval1 = 0;//记录录音开始时间
    private boolean isRecordedEnd = false;//是否录音点击事件结束
    /**
     * Ring timer shown while recording; when it runs out, progressEnd stops recognition.
     */
    private CircleProgress gpv;
    /**
     * Recording time limit in milliseconds, computed per question in chutiinfo from the answer
     * audio lengths. The record button uses 60000 when it is still 0.
     */
    private static volatile int duration = 0;
    /**
     * Time of the last record button press, compared on release with speechTimeMillis.
     */
    private long touchBeginTime = 0;

    /**
     * Option TextViews of the current type 41 question, replaced by a new list each time timu41
     * runs.
     */
    private List<View> text41 = new ArrayList<>();
    /**
     * 选题答案标识
     */
    private String[] ansOpt = {"A", "B", "C", "D", "E", "F"};
    /**
     * Name of the current question's soundAnswer, read at the very end of chutiinfo.
     */
    private String fiy_answer = "";
    /**
     * Either "1" or "2", from DataApplication. Only "2" creates the recognizer and lets
     * speechRunnable start it.
     */
    private String speechType = "1";

    // 按下录音按钮后延时开始录音
    Runnable speechRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs speechTimeMillis after the press. It stamps the start time and silences
            // question audio and the video so they do not end up in the recording, then starts
            // recognition when speechType is "2".
            timeInterval1 = System.currentTimeMillis();
            pauseAllSounds();
            videoView.pause();
            if (speechType.equals("2")) {
                speechStart();
            }
            // Set only when the delayed start runs, so a press cancelled as too short does not
            // count as a recording.
            recorded = true;
            Log.e("recordStatusLog", "speechRunnable-end");
        }
    };


    /**
     * Sets up the screen, the recognizer and both record buttons, loads the session from the
     * Intent, then shows the current question through chuti. A failure while reading the Intent is
     * caught and leaves the question area empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView, so the window flags are already in place when the layout
        // is inflated.
        fullScreen(this);

        // 页面元素
        setContentView(R.layout.work);
        try {
            // Requests only what is missing. The answer arrives later in
            // onRequestPermissionsResult, so onCreate goes on without waiting for it.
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
        // Width in physical pixels; every timu method sizes its options from it.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Must be read before the check below, which creates asr only for "2".
        speechType = DataApplication.getInstance().getSpeechType();
        if(speechType.equals("1")) {
        }
        // Binds every view field. The Intent handling and touch listeners below dereference these
        // fields, so it has to run first.
        initView();
        initOSSClient();
        if(speechType.equals("2")) {
            // Created only for speechType "2". With "1", asr stays null and speechRunnable never
            // calls speechStart.
            asr = EventManagerFactory.create(this, "asr");
            // The recognizer reports each stage as an event name with a JSON params string. This
            // listener reacts to ready, finish and partial events and ignores the rest.
            asr.registerListener(new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    if (params!=null)
                        Log.e("zjp", "N-->" + name+"||||P-->" +params);
                    // A new session is starting: the previous sentence is dropped, and speeching
                    // turns true so the release handler knows to send asr.stop.
                    if (name.equals("asr.ready")) {
                        //开始识别
                        resultSentence = "";
                        speeching = true;
                    }
                    // Reported for every end of a session, whether it stopped normally or because
                    // of an error; sub_error says which.
                    if (name.equals("asr.finish")) {
                        //一切错误中断识别包括正常停止识别
                        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(params);
                        // Stays 0 when params carry no sub_error, so a finish without that key
                        // follows the success path.
                        int errorCode = 0;
                        if (jo.get("sub_error") != null)
                            errorCode = (int) jo.get("sub_error");
                        Log.e("recordStatusLog", "speechRunnable-error = " + errorCode);
                        // Both 0 and 7001 are handled as a completed attempt. The pcm file at
                        // pcmPath goes to playPcm and is converted to wav, and the conversion
                        // callback convertFinished grades it.
                        if (errorCode == 0||errorCode == 7001) {
                            speeching = false;
                            // Counted before grading, so while the first attempt is scored
                            // recordTimes is 1, which is the slot pingfen writes and the
                            // completion callback reads.
                            recordTimes++;
                            currentIndex = questionIndex;
                            //音频回放
                            playPcm(pcmPath);
                            //录音文件转mp3
                            audioPCMtoMP3();
                        }
                        // Chooses the user feedback for the error code; 0 and 7001 need nothing
                        // beyond the success path above.
                        switch (errorCode) {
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
                                // Network and recognition failures: the session state is cleared,
                                // the ring hidden and the next button shown, then the retry dialog
                                // checks the network.
                                isPinging = false;
                                speeching = false;
                                progressComplete();
                                nextBtn.setVisibility(View.VISIBLE);
                                pingBTQisHasNerWorkModel();
                                break;
                            // Engine busy: the session is stopped explicitly so that the next
                            // press can start a fresh one.
                            case 8001://语音引擎繁忙
                                isPinging = false;
                                progressComplete();
                                nextBtn.setVisibility(View.VISIBLE);
                                toast("语音识别：引擎繁忙,请重试"+errorCode);
                                asr.send("asr.stop", "{}", null, 0, 0);
                                speeching = false;
                                break;
                            case 0:
                            case 7001:
                                break;
                            // Remaining codes only show a toast chosen by range. All bounds are
                            // exclusive, so 3001 to 3003, 3006 to 3010 and 3100 to 3102 share one
                            // message, while 3005 falls through to the generic one.
                            default:
                                isPinging = false;
                                speeching = false;
                                nextBtn.setVisibility(View.VISIBLE);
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
                    // Each partial result replaces resultSentence with its first candidate, so the
                    // text left when the session ends is the last partial received.
                    if (name.equals("asr.partial")) {//语音识别中间临时结果
                        if (params != null && !params.isEmpty()) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(params);
                                Log.e("baidushibieresult",jsonObject.toString());
                                // A partial with a non-zero error field leaves the previous
                                // sentence in place.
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
        // Starts empty; the listener makes progressEnd run when the ring reaches its end.
        gpv = (CircleProgress) findViewById(R.id.gpv);
        gpv.progressValue(0, 0);
        gpv.setCircleProgressListener(this);

        try {
            Intent intent = getIntent();
            // Defaults to -1 when the extra is absent, which leaves the header title unset.
            busyworkType = intent.getIntExtra("busyworkType", -1);
            busyworkId = intent.getIntExtra("busyworkId", 0);
            // Lets a saved session resume at the question where it stopped; only a start at 0
            // resets the per-question results below.
            questionIndex = intent.getIntExtra("questionIndex", 0);
            submit = intent.getBooleanExtra("submit", false);
            // Restores the kept recordings of a resumed session, so the saved list keeps growing
            // instead of starting over.
            String temp = intent.getStringExtra("studentSoundsTempPathList");
            if (temp != null && !temp.equals("")) {
                studentSoundsTempPathList = JSON.parseObject(temp, new TypeReference<List<StudentSoundsTempPath>>() {
                });
            }

            bgImg = (ResizableImageView) findViewById(R.id.bgImg);

            TextView textView = (TextView) findViewById(R.id.txt_title);
            // Header title by homework type; any other value leaves the layout's own text.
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
                    // Finishing here skips sendRecord, so nothing is reported for the session.
                    // When submit is set, dataApp still holds the progress saved after the last
                    // graded question.
                    new CustomDialogH.Builder(activity).setMessage("确定要退出吗？")
                            .setPositiveButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.finish();
                                }
                            }).setNegativeButton("否").createTwoButtonDialog().show();
                }
            });
            showScore = intent.getBooleanExtra("showScore", false);
            // A missing or malformed questions extra throws here; the catch leaves totalLab unset
            // and shows no question.
            questions = new JSONArray(intent.getStringExtra("questions"));
            // Restored on resume, so errorNum in the summary also counts misses from before the
            // restart.
            if (intent.getStringExtra("errorQuestions") != null)
                errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));

            for (int i = 0; i < questions.length(); i++) {
                Log.e("***", questions.get(i).toString());
            }
            // Fresh start only: every question gets empty results, plus a 1-based "no" when it has
            // none (the third entry without "no" gets 3). A resumed session keeps its stored
            // results.
            if (questionIndex == 0) {
                for (int i = 0; i < questions.length(); i++) {
                    ((org.json.JSONObject) questions.get(i)).put("star", 0);
                    ((org.json.JSONObject) questions.get(i)).put("beginTime", "");
                    ((org.json.JSONObject) questions.get(i)).put("endTime", "");
                    ((org.json.JSONObject) questions.get(i)).put("answer", "");
                    ((org.json.JSONObject) questions.get(i)).put("star", 0);
                    if (!((org.json.JSONObject) questions.get(i)).has("no")
                            || ((org.json.JSONObject) questions.get(i)).get("no") == null) {
                        ((org.json.JSONObject) questions.get(i)).put("no", i + 1);
                    }
                }
            }
            // Total count shown beside noLab, which chutiinfo sets to questionIndex + 1.
            totalLab.setText("" + questions.length());
            // Shows the question at questionIndex, or goes straight to sendRecord when a resumed
            // index is already past the end.
            chuti();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A press starts a delayed recognition and a release stops it. The handler returns false,
        // so the button still gets the event for its own pressed state.
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("lwx", "按下了");

                    // chutiinfo sets recordTimes to 0 and each finished recognition adds one, so
                    // presses are accepted while it is 0, 1 or 2, which gives three attempts per
                    // question.
                    if (recordTimes >= 3) {
                        WorkActivity.this.toast("每题最多录音3次");
                    } else if (!isPinging) {
                        isPinging = true;
                        touchBeginTime = System.currentTimeMillis();
                        //展示进度条
                        if(duration == 0){
                            duration = 60000;
                        }
                        // The ring runs for duration, which chutiinfo derives from the answer
                        // audio length.
                        gpv.progressValue(10000, duration);
                        gpv.setVisibility(View.VISIBLE);
                        Log.e("lwx", "环形显示");
                        // Hidden for the whole capture and shown again by the finish or error
                        // handling.
                        nextBtn.setVisibility(View.GONE);
                        // Each attempt gets its own pcm file named after the busywork, question
                        // and attempt, so earlier attempts stay on disk.
                        pcmPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId
                                + "/recordb"+busyworkId+"q" + questionIndex + "r" + recordTimes + ".pcm";
                        Log.i("路径2", pcmPath);
                        // Recognition starts only after speechTimeMillis, so a very short tap can
                        // still be cancelled on release.
                        speechHandler.postDelayed(speechRunnable, speechTimeMillis);

                        isPinging = false;//把是否还能点击初始化
                    }

                } else if(event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL){
                    Log.e("lwx", "松开了");
                    //先判断时间限制
                    if(System.currentTimeMillis()-touchBeginTime<speechTimeMillis){
                        // Released within speechTimeMillis: the pending start is removed, so no
                        // recognition runs and no attempt is counted.
                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);
                    }
                    // 判断当前是否有语音正在运行
                    if (speeching) {
                        // Sends asr.stop; the recognizer then reports asr.finish, which hands the
                        // attempt on for playback, conversion and grading.
                        speechStop();
                        speeching = false;
                    }
                    // The ring is hidden on every release, short or not.
                    progressComplete();
                }
                // Not consuming the event keeps the button's default press handling.
                return false;
            }

        });

        // Plain recorder for type 10: capture starts on press with no delay and stops on release,
        // with no recognition.
        recordWithoutSpeechBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Allows three attempts, counted at press time because recordTimes is raised
                    // right after recording starts.
                    if (recordTimes > 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("每题最多录音3次");
                            }
                        });

                    } else {
                        // Set before the recorder starts, so the release handler knows to stop it
                        // even after a quick tap.
                        speeching = true;
                        timeInterval1 = System.currentTimeMillis();
                        try{
                             // Type 10 keeps its video playing while recording; any other type
                             // pauses it. A missing questionType is only logged.
                             if(questions.getJSONObject(questionIndex)
                                     .getJSONObject("questionType").getInt("id")!=10){
                                 videoView.pause();//看动画暂停
                             }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // This button always gets a fixed two-minute ring instead of the
                        // per-question duration.
                        gpv.progressValue(10000, 120000);

                        gpv.setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.GONE);
                        //问答录音存放文件夹
                        pcmPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId
                                + "/recordb"+busyworkId+"q" + questionIndex + "r" + recordTimes + ".pcm";

                        // The pcm path built just above is only used to derive the .amr name.
                        // recordTimes is raised afterwards, so the first file is named with r0.
                        startRecording();
                        recordTimes++;
                    }
                } else if(event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 判断当前是否有语音正在运行
                    if (speeching) {
                        // A release under 800 ms shows a hint, but the short clip is still
                        // stopped, kept and played back.
                        if(System.currentTimeMillis()-timeInterval1<800){
                            toast("按住录音，松开停止");
                        }
                        progressComplete();
                        nextBtn.setVisibility(View.VISIBLE);
                        // Stops the capture, releases the recorder and plays back the .amr file.
                        stopRecording();
                    }

                    // Cleared on every release, including when no capture was running.
                    speeching = false;
                }

                return false;
            }

        });

    }


    /**
     * Request code 0 matches the value passed when requesting and the check in
     * onRequestPermissionsResult.
     */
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

    /**
     * Hides question_view_1 through question_view_59 by resource name. Names with no id resolve to
     * 0 and are skipped by the null check, so gaps in the numbering do no harm.
     */
    private void viewsHidden(){
        for (int i=1;i<60;i++){
            int questionViewXi = this.getResources().
                    getIdentifier("question_view_"+i, "id",this.getPackageName());
            if (this.findViewById(questionViewXi)!=null){
                this.findViewById(questionViewXi).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the view fields once; every timu method and grader assumes these references are set.
     */
    public void initView(){
        rootRl = (RelativeLayout)findViewById(R.id.rootRl);
        lingdang_iv = (ImageView)findViewById(R.id.lingdang_iv);
        noLab = (TextView) findViewById(R.id.noLab);
        totalLab = (TextView)findViewById(R.id.totalLab);
        titleLab = (TextView)findViewById(R.id.titleLab);
        subTitleLab = (TextView)findViewById(R.id.subTitleLab);
        videoView = (CommonVideoView) findViewById(R.id.videoView);
        recordBtn = (ImageButton)findViewById(R.id.recordBtn);
        recordWithoutSpeechBtn = (ImageButton)findViewById(R.id.recordWithoutSpeechBtn);

        qiv3 = (ImageView)findViewById(R.id.qiv3);
        qtv4 = (TextView)findViewById(R.id.qtv4);
        qll5 = (LinearLayout)findViewById(R.id.qll5);
        oll5 = (LinearLayout)findViewById(R.id.oll5);
        qll6 = (LinearLayout)findViewById(R.id.qll6);
        oll6 = (LinearLayout)findViewById(R.id.oll6);
        question_view_7 = (RelativeLayout)findViewById(R.id.question_view_7);

        qll8 = (RelativeLayout)findViewById(R.id.qll8);
        question_view_9 = (RelativeLayout)findViewById(R.id.question_view_9);

        qiv20 = (ImageView)findViewById(R.id.qiv20);
        qiv21 = (ImageView)findViewById(R.id.qiv21);
        qll21 = (LinearLayout)findViewById(R.id.qll21);
        oll21 = (LinearLayout)findViewById(R.id.oll21);
        qll23 = (LinearLayout)findViewById(R.id.qll23);
        oll23 = (LinearLayout)findViewById(R.id.oll23);
        qll24 = (LinearLayout)findViewById(R.id.qll24);
        question_view_26 = (RelativeLayout)findViewById(R.id.question_view_26);
        question_view_27 = (RelativeLayout)findViewById(R.id.question_view_27);
        qtv28 = (TextView)findViewById(R.id.qtv28);
        qll25 = (RelativeLayout)findViewById(R.id.qll25);
        qgv25 = (GestureView)findViewById(R.id.qgv25);
        buttons_ll = (LinearLayout)findViewById(R.id.buttons_ll);
        // Recognition results from the handwriting view are delivered to recognitionResults on
        // this Activity.
        qgv25.gestureViewListener = this;
        qpv29 = (PaintView)findViewById(R.id.qpv29);
        qiv29 = (ImageView)findViewById(R.id.qiv29);

        gestureBoard = (RelativeLayout)findViewById(R.id.gestureBoard);
        start_iv = (ImageView)findViewById(R.id.start_iv);
        start_rl = (RelativeLayout)findViewById(R.id.start_rl);
        guli_iv = (ImageView)findViewById(R.id.guli_iv);
        nextBtn = (ImageButton)findViewById(R.id.nextBtn);
        qiv23 = (ImageView)findViewById(R.id.qiv23);

        qib25 = (ImageButton)findViewById(R.id.qib25);

        qib30 = (ImageButton)findViewById(R.id.qib30);
        qtv30 = (TextView)findViewById(R.id.qtv30);
        qll30 = (LinearLayout)findViewById(R.id.qll30);
        oll30 = (LinearLayout)findViewById(R.id.oll30);
        qll31 = (LinearLayout)findViewById(R.id.qll31);

        qiv33 = (ImageView) findViewById(R.id.qiv33);
        qll33 = (RelativeLayout)findViewById(R.id.qll33);
        qib34 = (ImageButton) findViewById(R.id.qib34);
        qiv34 = (ImageView)findViewById(R.id.qiv34);
        qll34 = (RelativeLayout)findViewById(R.id.qll34);

        qrl35 = (LinearLayout)findViewById(R.id.qrl35);
        qiv35 = (ImageView) findViewById(R.id.qiv35);
        qib35 = (ImageButton) findViewById(R.id.qib35);
        qll35 =(RelativeLayout)findViewById(R.id.qll35);

        qib36 = (ImageButton) findViewById(R.id.qib36);
        qll36 = (RelativeLayout) findViewById(R.id.qll36);
        qll37 = (RelativeLayout) findViewById(R.id.qll37);
        qib38 = (ImageButton) findViewById(R.id.qib38);
        qll38 = (RelativeLayout)findViewById(R.id.qll38);
        qib39 = (ImageButton) findViewById(R.id.qib39);
        qll39 = (RelativeLayout) findViewById(R.id.qll39);

        qib40 = (ImageButton) findViewById(R.id.qib40);
        qll40 = (RelativeLayout)findViewById(R.id.qll40);
        question_view_41 = (RelativeLayout)findViewById(R.id.question_view_41);
        qtv32 = (TextView) findViewById(R.id.qtv32);


        qrl42 = (LinearLayout)findViewById(R.id.qrl42);
        qiv42 = (ImageView)findViewById(R.id.qiv42);
        qib42 = (ImageButton)findViewById(R.id.qib42);
        qll42 = (RelativeLayout)findViewById(R.id.qll42);

        qiv43 = (ImageView)findViewById(R.id.qiv43);
        qll43 = (LinearLayout)findViewById(R.id.qll43);
        question_view_44 = (RelativeLayout)findViewById(R.id.question_view_44);
        qiv45 = (ImageView)findViewById(R.id.qiv45);
        qtv45 = (TextView)findViewById(R.id.qtv45);
        qll45 = (LinearLayout)findViewById(R.id.qll45);
        oll45 = (LinearLayout)findViewById(R.id.oll45);
        qiv46 = (ImageView)findViewById(R.id.qiv46);
        question_view_47 = (RelativeLayout) findViewById(R.id.question_view_47);
        qpv47 = (PaintView)findViewById(R.id.qpv47);
        qiv471 = (ImageView) findViewById(R.id.qiv471);
        qiv472 = (ImageView)findViewById(R.id.qiv472);
        qiv48 = (ImageView) findViewById(R.id.qiv48);
        qll48 = (LinearLayout)findViewById(R.id.qll48);
        oll48 = (LinearLayout)findViewById(R.id.oll48);

        qiv49 = (ImageView) findViewById(R.id.qiv49);
        qtv49 = (TextView)findViewById(R.id.qtv49);
        qiv50 = (ImageView) findViewById(R.id.qiv50);
        qtv50 = (TextView)findViewById(R.id.qtv50);
        Thread thread = new Thread();
        thread.getPriority();
    }

    /**
     * Creates the OSS client once per Activity, with 15 s connect and socket timeouts, at most 8
     * concurrent requests and 2 retries after a failure.
     */
    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * Records from the microphone into an .amr file named after pcmPath. IllegalStateException and
     * IOException are only logged, which leaves the recorder unstarted.
     */
    private void startRecording() {
        try {
            // Reuses the attempt's pcm name with an .amr extension, so both buttons follow the
            // same per-attempt naming.
            String amrPath = pcmPath.replace(".pcm",".amr");
            recordFile = new File(amrPath);
            // MediaRecorder must be configured in this order: source, output format, encoder,
            // output file, then prepare and start. A call out of order throws
            // IllegalStateException, which is caught below.
            mediaRecorder = new MediaRecorder();
            // Any leftover file with the same name from an earlier run is removed first.
            if (recordFile.exists()) {
                recordFile.delete();
            }
            // 设置麦克风
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 设置编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // 设置输出文件
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            // Set before prepare and start, so it is already true if either of them throws.
            recorded = true;
            // 准备、开始
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the capture and plays the result back; the recorder is released and cleared even when
     * stop fails.
     */
    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, for example right after start. The finally block still releases
                    // the recorder, and the outer catch then skips playback.
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }

                // Plays back the same .amr path that startRecording wrote.
                if (recordFile.exists()) {
                    playSound(pcmPath.replace(".pcm",".amr"));
                }
            }
			// Pauses the video whether or not a recorder was running.
			videoView.pause();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the recognizer's pcm file to a wav file with the same name. The listener set here
     * makes convertFinished run with the new path, and convertFinished then grades the attempt.
     */
    private void audioPCMtoMP3() {
        Log.i("路径4识别开始", pcmPath);
        // Does nothing when the recognizer wrote no pcm file, so no grading follows.
        if (new File(pcmPath).exists()) {
            String wavPath = pcmPath.replace(".pcm", ".wav");
            Log.i("路径4识别开始outpath", wavPath);
            PcmToWavUtil util = new PcmToWavUtil();
            util.setPcmToWavListener(this);
            util.pcmToWav(pcmPath, wavPath);
        }
        Log.i("路径5识别开始", pcmPath);
    }

    /**
     * Called from many release and error paths; the null check covers a call made before onCreate
     * has bound gpv.
     */
    public void progressComplete() {
        Log.e("lwx","环形消失");
        if(gpv!=null){
            gpv.reset();
            gpv.setVisibility(View.GONE);
        }
    }

    /**
     * 网络失败
     */
    public void pingBTQisHasNerWorkModel() {
        // Shows a retry dialog that cannot be cancelled by the back key or an outside tap. Retry
        // runs NetPing and cancel closes the Activity.
        CustomDialogH.Builder builder = new CustomDialogH.Builder(activity);
        try {
            pingDialog = builder.setMessage("网络状态不佳，请稍后再继续答题？")
                    .setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Shows the wait state before the background ping; NetPing ends it on
                            // both outcomes.
                            beginWait();
                            pingDialog.dismiss();
                            // An AsyncTask instance can run only once, so each retry builds a new
                            // NetPing.
                            new NetPing().execute();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Leaving here skips sendRecord, just as the back button does.
                            activity.finish();
                            return;
                        }
                    }).createTwoButtonDialog();
            pingDialog.setCancelable(false);
            pingDialog.show();
        }catch (Exception e){
            e.printStackTrace();
            // If the dialog cannot be built or shown, a short toast gives the same message.
            Toast.makeText(activity,"网络状态不佳，请检查网络",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Entry point for showing a question. Within range it builds the question; past the end it
     * silences audio and hands off to sendRecord.
     */
    private void chuti(){
        if(questionIndex < questions.length()) {
            chutiinfo();
        } else {
            pauseAllSounds();
            sendRecord();
        }
	}

	
	/**
	 * Sends asr.stop only while a recognition session runs and speechType is "2"; the
	 * MediaRecorder path is stopped by stopRecording instead.
	 */
	protected void speechStop(){
		if(speeching){
			if(speechType.equals("2")){
				asr.send("asr.stop","{}",null,0,0);
			}
			Log.e("语音识别状态监听：","语音识别停止");
		}
	}

    /**
     * Resets per-question state, stamps beginTime, fills the header, shows the question_view for
     * the type, builds its content through timuN, then computes the recording limit.
     */
    private void chutiinfo(){
		// maxStar, recordTimes, recorded and selected all start over here, so scores and attempts
		// never leak into the next question.
		maxStar = 0;
		soundsUrl = "";
		videoUrl = "";
		wavName="";
		// Starting at 0 means the first finished recognition raises it to 1, and scores land in
		// the first slot.
		recordTimes = 0;
		recorded = false;
		selected ="";
		rwed = false;
		_wavPublicFilePath="";
		// Stops audio from the previous question before the new one may start its own sound.
		pauseAllSounds();
        videoView.pause();
        try{
            // Stamped each time the question is shown, so a resumed session overwrites the earlier
            // stamp.
            questions.getJSONObject(questionIndex).put("beginTime",format.format(new Date()));
            rwtimes = 0;
            org.json.JSONObject j = questions.getJSONObject(questionIndex);
            noLab.setText(""+ ( questionIndex + 1));
            titleLab.setText(j.getString("name"));
            subTitleLab.setText(j.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            // Hides every question_view, then shows only the one whose number equals the type id.
            viewsHidden();
            int questionTypeId = j.getJSONObject("questionType").getInt("id");
            // When no question_view exists for the type id, getIdentifier returns 0 and the null
            // check leaves all views hidden.
            int id = getResources().getIdentifier("question_view_"+questionTypeId, "id", getPackageName());
            if(findViewById(id) != null){
                findViewById(id).setVisibility(View.VISIBLE);
            }
            Log.e("questionTypeId","timu"+questionTypeId);
            Log.e("出题内容",j.toString());
            // getMethod finds only public methods, so every timuN must stay public. An unknown
            // type id throws NoSuchMethodException, caught below, which skips the duration, the
            // next button and the rest of this method.
            Method method = activity.getClass().getMethod("timu"+questionTypeId);
            //反射该方法
            method.invoke(activity);
			// Reset before the computation, so a question without audio does not keep the previous
			// limit.
			duration = 0;
			// A soundAnswer stored as JSON null is read back by getString as the text null, so it
			// goes to the sounds branch.
			if(j.has("soundAnswer") && !j.getString("soundAnswer").equals("null")){
				org.json.JSONObject soundA = j.getJSONObject("soundAnswer");
				if(soundA.has("duration")){
					// Converts seconds to rounded milliseconds: a 2.4 s answer gives 2400, plus
					// the 3000 ms margin below, 5400.
					duration = (int)Math.round(soundA.getDouble("duration") * 1000);
				}
				if(duration==0){
					// A zero length becomes 10000 ms, so with the margin the limit is 13000.
					duration += (1000 * 10); //声音时长为0的时候 填个10秒钟
				}
				duration += 3000;
			}else{
				// Uses the longest of the sounds plus 3000 ms; for lengths of 1.5 s and 4 s the
				// limit is 7000.
				JSONArray sounds = j.getJSONArray("sounds");
				for(int i = 0 ; i < sounds.length() ; i++) {
					org.json.JSONObject sound = sounds.getJSONObject(i);
					int sd = (int)Math.round(sound.getDouble("duration") * 1000) + 3000;
					//取最长的 题目的时间
					if(sd > duration){
						duration = (int)Math.round(sound.getDouble("duration") * 1000);
						duration += 3000;
						// A zero-length sound chosen here gives 3000 + 6000 = 9000 ms.
						if(duration==3000){
							duration += (1000 * 6); //声音时长为0的时候 填个6秒钟
						}
					}
				}
			}
            // Shown only after the content is built, so an exception before this point leaves the
            // next button as it was.
            nextBtn.setVisibility(View.VISIBLE);
			// Read last because it throws when soundAnswer is missing or null; by then everything
			// above has already run.
			fiy_answer = j.getJSONObject("soundAnswer").getString("name");
            Log.e("出题答案",fiy_answer);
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

    /**
     * Computes the session score from each question's star value, builds the per-question records,
     * then opens the summary when submit is set or finishes otherwise.
     */
    private void sendRecord(){
		try{
			beginWait();
			nextBtn.setVisibility(View.GONE);
			int dCount = 0;
			int cdCount = 0;
			float dScore = 0;
			float cdScore = 0;
			//对错分类统计数据
			for(int i = 0 ; i < questions.length() ; i++){
				org.json.JSONObject question = questions.getJSONObject(i);
				// answerType 2 questions form the right-or-wrong group and all others the reading
				// group; each group has its own star weights.
				int answer = question.getJSONObject("questionType").getInt("answerType");
				//答对率
				if(answer == 2){
					// In the right-or-wrong group, 1, 2 and 3 stars weigh 0.5, 0.75 and 1. Zero
					// stars add nothing but still count in dCount.
					int starNum = question.getInt("star");//答对 级别
					if(starNum == 1){
						dScore+= 0.5;
					}else if(starNum == 2) {
						dScore+= 0.75;
					}else if(starNum == 3){
						dScore+= 1 ;
					}
					dCount ++;
				}else{
					//朗读率
					int starNum = question.getInt("star");//答对 级别
					// Reading questions are weighted more leniently: 1, 2 and 3 stars give 0.75,
					// 0.85 and 1.
					if(starNum == 1){
						cdScore+= 0.75;
					}else if(starNum == 2) {
						cdScore+= 0.85;
					}else if(starNum == 3){
						cdScore+= 1 ;
					}
					cdCount ++;
				}
			}
			float score = 0;
			// Only reading questions: the score is the average weight times 100, so 3 and 1 stars
			// give 1.75 / 2 × 100 = 87.5. With no questions at all, both counts are 0 and this
			// divides 0 by 0, giving NaN, which Math.round in addRecord turns into 0.
			if(dCount==0){//纯朗读题
				score = ((cdScore/cdCount) * 100);
			}else if(cdCount==0){
				float dcc = 0;
				int dcount = 0;
				for(int k = 0 ; k < questions.length() ; k++){
					org.json.JSONObject question = questions.getJSONObject(k);
					int answer = question.getJSONObject("questionType").getInt("answerType");
					if(answer == 2) {
						int starNum = question.getInt("star");//答对 级别
						if (starNum == 1) {
							dcc += 0.5;
						} else if (starNum == 2) {
							dcc += 0.75;
						} else if (starNum == 3) {
							dcc += 1;
						}
						dcount ++;
					}
				}
				score = score+((dcc/dcount) * 100);
			}else {
				// Mixed groups: one answerType 2 question at 2 stars and two reading questions at
				// 3 and 1 stars give 0.75 × 30 + 0.875 × 70 = 83.75, reported as 84.
				score = (float) (score + (((dScore / dCount) * 30) + ((cdScore / cdCount) * 70.0))); //对错分类的 占30  朗读分类的占70
			}
			// Caps the score at 100.
			score = score>100?100:score;
			//记录回传
			JSONArray jsons = new JSONArray();
			// One record per question with its id, star, times and answer, in question order.
			for(int j = 0 ; j < questions.length() ; j++){
				org.json.JSONObject question = questions.getJSONObject(j);
				org.json.JSONObject json = new org.json.JSONObject();
				json.put("questionId", question.getInt("id"));
				json.put("star",question.getInt("star"));
				json.put("beginTime", question.getString("beginTime"));
				json.put("endTime",question.getString("endTime"));
				json.put("answer",question.getString("answer"));
				jsons.put(json);
			}
			// Only a submitted session reaches the summary screen; errorNum is the number of
			// entries in errorQuestions.
			if(submit){
				addRecord(errorQuestions.length(),score,jsons,true);
			} else {
				setResult(Activity.RESULT_OK);
				finish();
			}
      }catch (Exception e){
        e.printStackTrace();
      }
    }

    /**
     * Opens the summary screen with the session figures as string extras and closes this Activity.
     */
    private void addRecord(final int errorNum, final float score, final JSONArray _questions, final boolean luyinIsSuccess){
        Log.i("答完题准备上传","答完题了"+_questions.toString());
        // Started by action name rather than by class, so it needs an Activity whose intent filter
        // declares that action.
        Intent PracticeOverIntent = new Intent("PracticeOverActivity");
        PracticeOverIntent.putExtra("busyworkId",""+busyworkId);
        PracticeOverIntent.putExtra("type",""+busyworkType);
        PracticeOverIntent.putExtra("questionNum",""+questions.length());
        PracticeOverIntent.putExtra("beginTime",format.format(beginTime));
        PracticeOverIntent.putExtra("endTime",format.format(new Date()));
        PracticeOverIntent.putExtra("errorNum",""+errorNum);
        // Rounded to a whole number: 83.75 is sent as 84.
        PracticeOverIntent.putExtra("score",""+Math.round(score));
        PracticeOverIntent.putExtra("questionJson",_questions.toString());
        startActivity(PracticeOverIntent);
        setResult(RESULT_OK);
        // Finishes right after launching, so going back from the summary does not return here.
        finish();
    }

    /**
     * 音频播放完毕回调
     */
    @Override
    public void onAudioTrackCompletion() {
        // After a graded attempt, shows the stars of the attempt that recordTimes points to.
        // recordTimes was raised before grading, so after the first attempt it is 1 and isOneScore
        // is shown.
        Log.e("***", "onAudioTrackCompletion");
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
        // Cleared in every case, so a later playback end shows nothing until another attempt is
        // graded.
        showStar = false;
    }

    /**
     * 播放声音完成后回调(Override)
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only playback by the inherited mPlayer counts; it shows maxStar, the best score chosen
        // so far.
        Log.e("***", "Work onCompletion");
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
        // Stops any running recognition session so it does not outlive the screen.
        if(speechType.equals("2")) {
            asr.send("asr.stop", "{}", null, 0, 0);
        }
    }

    //下一题
    public void next(View v) {
        // Grades the current question, then moves to the next one after a delay. For spoken answer
        // types it first picks which recording attempt to keep.
        nextBtn.setVisibility(View.GONE);
        pauseAllSounds();
        videoView.start("");
        videoView.clear();

        try{
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            // Answer types 2, 5 and 6 are spoken. The attempt with the most stars is kept, and a
            // later attempt wins a tie, so scores of 2 and 2 keep the second.
            if(questionObject.getInt("answerType") == 2 || questionObject.getInt("answerType") == 5 || questionObject.getInt("answerType") == 6){
                if (recordTimes == 1){
                    // The first attempt is kept only once a converted wav path exists.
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
                    // With three attempts scored 1, 3 and 2, the second is kept; with 3, 1 and 2,
                    // the first is kept.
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
            // When the index is already past the last question, the session is sent without
            // grading anything.
            sendRecord();
        } else {
            // Default wait before moving on, which gives the animation and sound time to play;
            // luyindaan and luyinJiaXuanxiang may shorten it to 0.
            int ms = 3000;
            try {

                questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));

                //按题型id判分
                int answerType = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                // Grades by question type id; ids not listed here are not graded and keep their
                // current star value.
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
                        // Recording-only types; the returned delay is 0 when a recording was made
                        // and 3000 when not.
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
                        // Type 45 combines a recording with an option choice.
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

                // The next question is shown only after the delay, on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Never moves past questions.length(), so chuti sees exactly the end and
                        // calls sendRecord.
                        if (questionIndex < questions.length()) {
                            questionIndex++;
                        }
                        if(submit){

                            Log.i("保存录音文件","保存"+busyworkId);
                            Log.i("保存录音文件","保存"+String.valueOf(questions));
                            Log.i("保存录音文件","保存"+questionIndex);
                            Log.i("保存录音文件","保存"+String.valueOf(errorQuestions));
                            Log.i("保存录音文件","保存"+String.valueOf(studentSoundsTempPathList));
                            // Saves the advanced index with the results, so a restart resumes at
                            // the next question.
                            dataApp.setUnfinished(busyworkId, questions, questionIndex, errorQuestions,studentSoundsTempPathList);
                        }
                        // Shows the next question, or finishes the session once the index reaches
                        // the end.
                        chuti();
                    }
                }, ms);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers a kept recording: a new object key, its URL and the local path go into
     * studentSoundsTempPathList. The URL becomes wavName, which luyindaan stores as the answer.
     */
    private void uploadWAVFiles(String path){
        Log.i("提交1",path);
        // A fresh random key per call, so two kept recordings never share a name.
        objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
        wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
        Log.i("提交2",wavName);

        StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(path,objectKey,wavName);
        // Added to the list even without submit, but only submit also hands the entry to dataApp.
        studentSoundsTempPathList.add(studentSoundsTempPath);
        Log.i("提交3",studentSoundsTempPath.toString());
        if(submit) {
            dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
        }
    }

    //录音答案
    public int luyindaan() {
        // Stores the kept recording's URL and its stars; zero stars add the question to
        // errorQuestions.
        try {
            questions.getJSONObject(questionIndex).put("answer",wavName);
            questions.getJSONObject(questionIndex).put("star",maxStar);
            if(maxStar == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // No recording at all shows the error animation and waits 3000 ms. With a recording,
            // nothing is animated here and next moves on without waiting.
            if (!recorded) {
                guliAnimation("error");
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A recording was made, so next advances with no extra delay.
        return 0;
    }

    //录音加选项
    public int luyinJiaXuanxiang() {
        // Scores type 45 from both parts. Any recording stars count as 1 (a recording scored 2
        // stars becomes 1), and a correct option adds 2, so the total is 0 to 3.
        try {
            questions.getJSONObject(questionIndex).put("answer",wavName);
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //录音有星记1星，选项答对再加2星
            maxStar = maxStar > 0 ? 1 : 0;
            int luyinStart = 0;
            // selected holds the radio letter, for example B, which is compared with wordAnswer.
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
            // A recording with stars plus a correct option gives 3; a recording with stars and a
            // wrong option gives 1; neither part gives 0.
            maxStar += luyinStart;

            // A total of 0 writes no star and counts as a miss.
            if(maxStar != 0){
                questions.getJSONObject(questionIndex).put("star",maxStar);
            }else{
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // Without a recording, the error animation follows whatever was shown above, and the
            // wait becomes 3000 ms.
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
        // Type 10 always earns 3 stars; whether a recording was made only decides the streak and
        // the animation.
        try {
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
        // Type 2 has nothing to check, so it always earns 3 stars and extends the streak.
        try {
            questions.getJSONObject(questionIndex).put("star",3);
            // Tiers used by every grader: above 7 plays excellent, above 3 plays great, otherwise
            // good. A streak of 4 plays great and a streak of 8 plays excellent.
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
        // Compares the chosen option letter with wordAnswer; a match earns 3 stars and a miss goes
        // to errorQuestions.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            // With nothing chosen, selected stays empty and never equals a non-empty wordAnswer.
            if (question.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star",3);
            }else{
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // A miss writes no star, so this reads the value the question already had, which is 0
            // after a fresh start.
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

    //选颜色
    private void xuanyanse() {
        // Same check as xuanxiang, but selected holds the color name set by selectColor, for
        // example blue.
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
        // Grades a matching question from the lines drawn on the LineBoard in the type's
        // container, marking wrong lines and checking that no item is used twice.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int answerType = question.getJSONObject("questionType").getInt("id");
            RelativeLayout questionView = question_view_7;
            // One line per lineOptions entry. Type 44 holds two entries per pair, so 4 entries
            // need 2 lines.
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
            // The container's first LineBoard child holds the drawn lines and the hit rectangles.
            for (int i = 0; i < questionView.getChildCount(); i++) {
                if (questionView.getChildAt(i) instanceof LineBoard) {
                    lineBoard = (LineBoard) questionView.getChildAt(i);
                    break;
                }
            }
            // Fewer lines than required is a miss straight away, without marking any line.
            if (lineBoard.getLine().size() < lineNum) {
                guliAnimation("error");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            ArrayList<Point[]> errorLines = new ArrayList<Point[]>();
            String wordAnswerStr = question.getString("wordAnswer");
            List<String[]> lineIds = new ArrayList<String[]>();
            // Each line's two end points are matched to items by their hit rectangles; a line
            // whose ends do not both land on items is ignored.
            for (Point[] _points : lineBoard.getLine()) {
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                View v1 = null;
                View v2 = null;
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
                    // Item tags are 1-based numbers, so items 1 and 2 match a wordAnswer
                    // containing 12 or 21.
                    if (wordAnswerStr.contains(v1Id + v2Id) == false && wordAnswerStr.contains(v2Id + v1Id) == false) {
                        errorLines.add(_points);
                    }
                    lineIds.add(new String[]{v1Id, v2Id});
                }
            }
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
            // Any item touched by two line ends makes the whole answer wrong.
            for (Point[] _points : lineBoard.getLine()) {
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int j = 0; j < btnsFrame.size(); j++) {
                    CGRect _rect = btnsFrame.get(j);
                    if (_rect.has(_points[0]) || _rect.has(_points[1])) {
                        // Marks the mismatched lines, shows the error animation after 500 ms and
                        // stops grading.
                        if (touchViews.indexOf(_rect.view) != -1) {
                            continuousCorrect = 0;
                            lineBoard.drawWrrorLine(errorLines);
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

            // Mismatches reset the streak and are drawn as errors; otherwise the streak grows.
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
        // Grades a pick-all-that-apply question: the selected TextViews must be exactly the ones
        // listed in wordAnswer.
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            RelativeLayout questionView = question_view_41;
            // The answer is tags separated by ★, for example 1★3.
            List<String> wordAnswerStr = Arrays.asList(question.getString("wordAnswer").split("★"));
            List<String> answerArr = new ArrayList<String>();
            String dianxuanStr = "";
            for (int i = 0; i < questionView.getChildCount(); i++) {
                if (questionView.getChildAt(i) instanceof TextView) {
                    TextView _textView = (TextView) questionView.getChildAt(i);
                    // Only selected options are read; each wrong one gets a warning background.
                    if (_textView.isSelected()) {
                        String _textViewStr = _textView.getTag().toString();
                        answerArr.add(_textViewStr);
                        dianxuanStr += _textViewStr + "★";
                        // Tags are 1-based positions stored as numbers, so their string form is
                        // compared with the parts of wordAnswer.
                        if (wordAnswerStr.indexOf(_textViewStr) == -1) {
                            _textView.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                        }
                    }
                }
            }
            // The stored answer joins the picks with ★ and drops the trailing one, for example
            // 3★1.
            if(!dianxuanStr.isEmpty()){
                questions.getJSONObject(questionIndex).put("answer", dianxuanStr.substring(0,dianxuanStr.length() - 1));
            }
            Collections.sort(wordAnswerStr);
            Collections.sort(answerArr);
            // Correct only when the counts match and every pick is in the answer: picking 3 and 1
            // for 1★3 earns 3 stars, while picking only 1 does not.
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
        // Grades the fill-in-number types by reading each row's EditText and comparing the joined
        // input with wordAnswer.
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int questionType = question.getJSONObject("questionType").getInt("id");
            // Picks the container by type id; type 24 and any other id use qll24.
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
            // Only RelativeLayout rows are scanned, in child order, so the joined answer follows
            // the on-screen order.
            for (int i = 0; i < tempView.getChildCount(); i++) {
                if (tempView.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout blankRelativeLayout = (RelativeLayout) tempView.getChildAt(i);
                    for (int j = 0; j < blankRelativeLayout.getChildCount(); j++){
                        if (blankRelativeLayout.getChildAt(j) instanceof EditText){
                            EditText et = (EditText) blankRelativeLayout.getChildAt(j);
                            String _et = et.getText().toString();
                            newAnswer += _et;
                            // Each EditText's tag holds its own expected value: a match turns
                            // green, a miss turns red, and an empty box shows X.
                            if(_et.equals(et.getTag().toString())){
                                et.setTextColor(Color.GREEN);
                            }else{
                                et.setTextColor(Color.RED);
                                if(et.getText().toString().equals("")){
                                    et.setText("X");
                                }
                            }
                        }
                    }

                }
            }
            // Stored without any X, because newAnswer is built from the text read before X is
            // shown.
            questions.getJSONObject(questionIndex).put("answer", newAnswer);
            // wordAnswer 3☆1☆2 becomes 312, which matches inputs 3, 1 and 2 in that order.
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

	/**
	 * 拼写题判分
	 */
	private void pinxie() {
		// Grades the spelling types by joining, in child order, the text of the blanks (the
		// children tagged 999).
		try {
			StringBuilder builder = new StringBuilder();
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			int questionTypeId = jsonObject.getJSONObject("questionType").getInt("id");
			// Picks the container by type id; 25 and any other id use qll25.
			RelativeLayout rl = qll25;
			if (questionTypeId == 33) {
				rl = qll33;
			} else if (questionTypeId == 34) {
				rl = qll34;
			}
			for (int i = 0; i < rl.getChildCount(); i++) {
				if (rl.getChildAt(i).getTag() != null && rl.getChildAt(i).getTag().toString().equals("999")) {
					String s = ((TextView) rl.getChildAt(i)).getText().toString();
					builder.append(s);
				}
			}
			questions.getJSONObject(questionIndex).put("answer", builder.toString());
			// Only the blanks are joined. For wordTitle c_t with a written into the blank the
			// answer is a, and wordAnswer must equal that string.
			if (jsonObject.getString("wordAnswer").equals(builder.toString())) {
				questions.getJSONObject(questionIndex).put("star", 3);
			} else {
				errorQuestions.put(questions.getJSONObject(questionIndex));
			}
			// 答错时沿用题目中已有的 star 值
			if (questions.getJSONObject(questionIndex).getInt("star") == 0) {
				continuousCorrect = 0;
				guliAnimation("error");
			} else {
				continuousCorrect += 1;
				String guli_type = "good";
				if (continuousCorrect > 7) {
					guli_type = "excellent";
				} else if (continuousCorrect > 3) {
					guli_type = "great";
				}
				guliAnimation(guli_type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 描红
	 */
	private void miaohong() {
		// Grades tracing by comparing the child's drawing with the word rendered as a gray bitmap.
		try {
			int star = 3;
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			String word = jsonObject.getString("wordTitle");

			// The same rendering that timu29 shows as the tracing guide.
			Bitmap fontBitmap = textAsBitmap(qpv29, word, Color.GRAY);

			Bitmap bitmap = null;
			qpv29.setDrawingCacheEnabled(true);
			qpv29.buildDrawingCache();
			// Copied because turning the drawing cache off below releases it.
			bitmap = Bitmap.createBitmap(qpv29.getDrawingCache());
			qpv29.setDrawingCacheEnabled(false);
			Matrix matrix = new Matrix();
			// 缩放原图
			matrix.postScale((bitmapWidth * 1.0f / bitmap.getWidth()) * 1.0f, (bitmapHeight * 1.0f / bitmap.getHeight()) * 1.0f);
			// Both bitmaps are scaled to bitmapWidth × bitmapHeight before the comparison.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			double compareResult = BitmapCompare.similarity(fontBitmap, bitmap);
			// Similarity tiers: above 0.65 gives 3 stars, above 0.40 gives 2, above 0.10 gives 1.
			// So 0.5 gives 2, and 0.05 gives 0 and counts as a miss.
			if (compareResult > 0.65) {
				star = 3;
			} else if (compareResult > 0.40) {
				star = 2;
			} else if (compareResult > 0.10) {
				star = 1;
			} else {
				star = 0;
			}

			questions.getJSONObject(questionIndex).put("star", star);
			if (star == 0) {
				errorQuestions.put(questions.getJSONObject(questionIndex));
			}
			// Shows the stars right away; the streak is not changed.
			daXing(star);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 半描红
	 */
	private void banmiaohong() {
		// Grades half-tracing against the gray highlighted characters shown in qiv472, after
		// scaling both bitmaps to bitmapWidth × bitmapHeight.
		try {
			int star = 3;
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			// 半描红
			Bitmap bitmap = null;
			qpv47.setDrawingCacheEnabled(true);
			qpv47.buildDrawingCache();
			bitmap = Bitmap.createBitmap(qpv47.getDrawingCache());
			qpv47.setDrawingCacheEnabled(false);
			Matrix matrix = new Matrix();
			// 缩放原图
			matrix.postScale((bitmapWidth * 1.0f / bitmap.getWidth()) * 1.0f, (bitmapHeight * 1.0f / bitmap.getHeight()) * 1.0f);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// 答案
			Bitmap answer = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();
			matrix = new Matrix();
			// 缩放原图
			matrix.postScale((bitmapWidth * 1.0f / answer.getWidth()) * 1.0f, (bitmapHeight * 1.0f / answer.getHeight()) * 1.0f);
			// Scaled copy used for the comparison; the unscaled bitmap is the one saved below.
			Bitmap scaledAnswer = Bitmap.createBitmap(answer, 0, 0, answer.getWidth(), answer.getHeight(), matrix, true);
			FileOutputStream fileOutputStream = null;
			// Saved under a millisecond timestamp name in the app's external files directory, so
			// each grading writes a new file.
			String name = System.currentTimeMillis() + "b1.png";
			File file = new File(getExternalFilesDir(null).getAbsolutePath(), name);
			try {
				fileOutputStream = new FileOutputStream(file);
				answer.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
				System.out.println("___________保存的__sd___下_______________________");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			try {
				fileOutputStream.flush();
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Uses the same tiers as miaohong: above 0.65, 0.40 and 0.10 give 3, 2 and 1 stars.
			double compareResult = BitmapCompare.similarity(scaledAnswer, bitmap);
			if (compareResult > 0.65) {
				star = 3;
			} else if (compareResult > 0.40) {
				star = 2;
			} else if (compareResult > 0.10) {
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
	 * 鼓励动画
	 *
	 * @param guliName guliName
	 */
	public void guliAnimation(String guliName) {
		// Plays a sound and pops up the image named by guliName, growing from 30 % to full size in
		// 500 ms, then hides it after 1600 ms.
		pauseAllSounds();
		// All three praise levels share the guli1 sound; any other name plays the raw resource of
		// the same name.
		if (guliName.equals("good") || guliName.equals("excellent") || guliName.equals("great")) {
			playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
		} else {
			playSound(getResources().getIdentifier(guliName, "raw", getPackageName()));
		}
		// The image is looked up by the same name in mipmap, for example error.
		guli_iv.setImageResource(getResources().getIdentifier(guliName, "mipmap", getPackageName()));
		guli_iv.setVisibility(View.VISIBLE);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(guli_iv, "scaleX", 0.3f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(guli_iv, "scaleY", 0.3f, 1f);

		AnimatorSet animSetXY = new AnimatorSet();
		animSetXY.setDuration(500);
		animSetXY.setInterpolator(new SpringScaleInterpolator(0.4f));
		animSetXY.playTogether(scaleX, scaleY);
		animSetXY.start();
		// Hides the image after 1600 ms, well after the 500 ms pop-in has finished.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				guli_iv.setVisibility(View.GONE);
			}
		}, 1600);
	}

	/**
	 * 星级动画
	 *
	 * @param star star
	 */
	public void daXing(int star) {
		// Shows star0 to star3 from mipmap for 1500 ms; a star of 2 shows star2.
		Log.i("评分标准", star + "---");
		Resources resources = getResources();
		String packageName = getPackageName();
		int imgId = resources.getIdentifier("star" + star, "mipmap", packageName);
		start_iv.setImageResource(imgId);
		start_rl.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				start_rl.setVisibility(View.GONE);
			}
		}, 1500);
	}

	/**
	 * 录音题（题型1）
	 */
	public void timu1() {
		// Type 1 shows the question video in the large frame, along with the recognizer button.
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
			videoViewLayoutParams1(); //VideoView布局调整
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Large video frame, 360 × 307 dp with no top margin, used by types 1, 2 and 10;
	 * videoViewLayoutParams2 is the smaller frame for type 8.
	 */
	public void videoViewLayoutParams1() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
		lp.width = dip2px(activity, 360); // 宽度设为360dp的像素值
		lp.height = dip2px(activity, 307);
		lp.topMargin = dip2px(activity, 0f);
		videoView.setLayoutParams(lp);
		videoView.setVisibility(View.VISIBLE);
	}

	/**
	 * 播放视频（题型2）
	 */
	public void timu2() {
		// Type 2 only plays a video; it has no answer input and is graded by wudan.
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
			videoViewLayoutParams1();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 图片题（题型3）
	 */
	public void timu3() {
		// Shows the question photo and the record button.
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			// org.json get throws when the key is absent, so a missing photoTitle jumps to the
			// catch and the record button stays hidden. A JSON null value passes this check and
			// then fails in getJSONObject.
			if (jsonObject.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
			}
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跟读（题型4）
	 */
	public void timu4() {
		// Type 4 shows the text to read aloud, along with the record button.
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			qtv4.setTypeface(mtypeface);
			String content = jsonObject.getString("wordTitle");
			int length = content.length();
			// Texts of up to 10 characters are centered at the larger size; longer texts are
			// start-aligned at the smaller size, the same in both branches.
			if (length <= 10) {
				qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv4.setTextSize(dip2px(activity, 34));
			} else {
				qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				if (length <= lengthWithoutPunctuation(content)) {
					qtv4.setTextSize(dip2px(activity, 24));
				} else {
					qtv4.setTextSize(dip2px(activity, 24));
				}

			}
			qtv4.setText(content);
			qtv4.setTextColor(Color.BLACK);

			// The bell image is hidden unless subName contains the marker （字母声）.
			if (jsonObject.getString("subName").indexOf("（字母声）") == -1) {
				lingdang_iv.setVisibility(View.GONE);
			}
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单选题（题型5）
	 */
	public void timu5() {
		// Plays the question sound and builds the text options; soundsUrl keeps the sound for the
		// speaker button.
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			if (jsonObject.get("soundTitle") != null) {
				soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			addWordOption(qll5, oll5, jsonObject.getString("options").split("☆"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 播放声音
	 *
	 * @param url
	 */
	@Override
	public void playSound(final String url) {
		// Each call runs the player on a new thread. The cached player starts as soon as loading
		// succeeds, and a load error shows a toast.
		new Thread() {
			@Override
			public void run() {
				try {
					SPlayer.instance()
							.setUseCache(true)
							.playByUrl(url, new PlayerListener() {
								@Override
								public void LoadSuccess(SMediaPlayer player) {
									Log.e("LoadSuccess", "LoadSuccess");
									player.start();
								}

								@Override
								public void Loading(SMediaPlayer player, int progress) {
									Log.e("Loading", "完成");
								}

								@Override
								public void onCompletion(SMediaPlayer player) {
									Log.e("onCompletion", "播放完成");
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
	 * 播放声音
	 *
	 * @param view
	 */
	public void playSounds(View view) {
		// Replays the current question's sound, whatever the last timu method stored in soundsUrl.
		playSound(soundsUrl);
	}

	/**
	 * 加载Word选项
	 *
	 * @param optionLayout       optionLayout
	 * @param checkBoxLayout     checkBoxLayout
	 * @param options      options
	 */
	public void addWordOption(LinearLayout optionLayout, LinearLayout checkBoxLayout, String[] options) {
		// Builds one label and one radio per option. Each radio's tag is its option letter;
		// tapping one unchecks the whole row, checks the tapped radio and stores the letter in
		// selected.
		optionLayout.removeAllViews();
		checkBoxLayout.removeAllViews();
		for (int i = 0; i < options.length; i++) {
			String option = options[i];
			TextView optionTextView = new TextView(activity);
			// Weight 1 on every option splits the row width equally.
			optionTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			optionTextView.setText(option);
			optionTextView.setTextColor(Color.BLACK);
			optionTextView.setGravity(Gravity.CENTER);
			optionTextView.setTextSize(30);
			optionTextView.setTypeface(mtypeface);
			optionLayout.addView(optionTextView);

			LinearLayout.LayoutParams bLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			ImageView radioButton = new ImageView(activity);
			radioButton.setLayoutParams(bLayoutParams);
			radioButton.setImageResource(R.mipmap.homework_check);
			// Option i gets letter ansOpt[i], so the first is A. There are only six letters, so a
			// seventh option throws ArrayIndexOutOfBoundsException, which the calling timu method
			// catches after six options are built.
			radioButton.setTag(ansOpt[i]);
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resets every child of the row, which holds only these radio images, before
					// checking the tapped one.
					ViewGroup parent = (ViewGroup) v.getParent();
					for (int m = 0; m < parent.getChildCount(); m++) {
						((ImageView) parent.getChildAt(m)).setImageResource(R.mipmap.homework_check);
					}
					((ImageView) v).setImageResource(R.mipmap.homework_check1);
					selected = v.getTag().toString();
				}
			});
			checkBoxLayout.addView(radioButton);
		}
	}

	/**
	 * 选图
	 */
	public void timu6() {
		// Type 6 plays the sound and shows picture options.
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			if (jsonObject.get("soundTitle") != null) {
				soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			addPhotoOption(qll6, oll6, jsonObject.getString("options").split("☆"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载选图选项
	 *
	 * @param optionLayout       optionLayout
	 * @param checkBoxLayout     checkBoxLayout
	 * @param options     options
	 */
	public void addPhotoOption(LinearLayout optionLayout, LinearLayout checkBoxLayout, String[] options) {
		// Same as addWordOption, but each option string is an image URL loaded into the upper row.
		optionLayout.removeAllViews();
		checkBoxLayout.removeAllViews();
		for (int i = 0; i < options.length; i++) {
			String imgUrl = options[i];
			ImageView imageView = new ImageView(activity);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			imageView.setPadding(6, 6, 6, 6);
			imageView.setLayoutParams(layoutParams);
			ImageLoader.getInstance().displayImage(imgUrl, imageView, activity.options, null);
			optionLayout.addView(imageView);

			LinearLayout.LayoutParams bLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			ImageView radioButton = new ImageView(activity);
			radioButton.setLayoutParams(bLayoutParams);
			radioButton.setImageResource(R.mipmap.homework_check);
			radioButton.setTag(ansOpt[i]);
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewGroup parent = (ViewGroup) v.getParent();
					for (int m = 0; m < parent.getChildCount(); m++) {
						((ImageView) parent.getChildAt(m)).setImageResource(R.mipmap.homework_check);
					}
					((ImageView) v).setImageResource(R.mipmap.homework_check1);
					selected = v.getTag().toString();
				}
			});
			checkBoxLayout.addView(radioButton);

		}
	}

	/**
	 * 连线题
	 */
	public void timu7() {
		// Builds a two-column matching board. Each lineOptions entry gives a left item, a right
		// item and an optional sound, and every item's rectangle goes to the LineBoard that
		// lianxian grades.
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			question_view_7.removeAllViews();

			String lineOptions = jsonObject.getString("lineOptions");
			String[] options = lineOptions.split("☆");
			int minCount = 4;
			// Uses at least 4 columns, so a small number of options keeps a moderate item size.
			int totalCount = options.length > minCount ? options.length : minCount;
			// On a 1200 px wide screen with 3 options, btnWidth is 1200 / 4 − 20 = 280.
			int btnWidth = screenWidth / totalCount - 20;
			int rowNum = 0;
			// With no sound, the right item's center is at 2 × gap1. For 1200 px, gap1 is 1180 / 3
			// = 393, so the item's left edge is 786 − 140 = 646.
			int gap1 = (screenWidth - 20) / (3);
			List<ImageButton> speakButtons = new ArrayList<ImageButton>();
			List<CGRect> btnFrames = new ArrayList<CGRect>();
			for (int j = 0; j < options.length; j++) {
				// 右列选项中心的横坐标为 (orderNum + 1) * gap2
				int orderNum = 1;
				float gap2 = gap1;
				String option = options[j];
				String[] optionArray = option.split("★");
				// An entry with a third part gets a speaker button, which moves the right item to
				// three quarters of the width: 3 × 295 − 140 = 745 for 1200 px.
				if (optionArray.length == 3) {
					gap2 = (screenWidth - 20) / 4;
					ImageButton speakButton = new ImageButton(activity);
					speakButton.setBackgroundColor(Color.TRANSPARENT);
					speakButton.setTag(optionArray[2]);
					speakButton.setImageResource(R.mipmap.exercise_listen);
					speakButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							playSound(v.getTag().toString());
						}
					});
					LayoutParams btnWl = new LayoutParams(btnWidth, btnWidth);
					// rowNum grows by 2 per entry, so rowNum / 2 is the entry's row; with 280 px
					// items, rows start at 0, 300 and 600.
					btnWl.setMargins(0, (btnWidth + 20) * (rowNum / 2), 0, 0);
					speakButton.setLayoutParams(btnWl);
					question_view_7.addView(speakButton);
					speakButtons.add(speakButton);
					orderNum = 2;
				}
				LayoutParams wl = new LayoutParams(btnWidth, btnWidth);
				wl.setMargins(btnWidth + 20, (btnWidth + 20) * (rowNum / 2), 0, 0);
				TextView optionButton = new TextView(activity);
				optionButton.setLayoutParams(wl);
				optionButton.setText(optionArray[0]);
				optionButton.setTextColor(Color.GRAY);
				optionButton.setTypeface(mtypeface);
				optionButton.setGravity(Gravity.CENTER);
				optionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
				// Left items get odd tags 1, 3, 5 and right items even tags 2, 4, 6; lianxian
				// compares these with wordAnswer.
				optionButton.setTag(++rowNum);
				optionButton.setBackgroundResource(R.drawable.yuanjiao);
				question_view_7.addView(optionButton);
				CGRect btnRect = new CGRect(btnWidth + 20, (btnWidth + 20) * (rowNum / 2), btnWidth, btnWidth, optionButton);
				btnFrames.add(btnRect);

				// The right item's center sits at (orderNum + 1) × gap2, so subtracting half the
				// width gives its left edge.
				float rightX = (orderNum + 1) * gap2 - btnWidth / 2;
				LayoutParams wl1 = new LayoutParams(btnWidth, btnWidth);
				wl1.setMargins((int) rightX, (btnWidth + 20) * (rowNum / 2), 0, 0);
				TextView optionButton1 = new TextView(activity);
				optionButton1.setText(optionArray[1]);
				optionButton1.setGravity(Gravity.CENTER);
				optionButton1.setLayoutParams(wl1);
				optionButton1.setTextColor(Color.GRAY);
				optionButton1.setTypeface(mtypeface);
				optionButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
				optionButton1.setTag(++rowNum);
				optionButton1.setBackgroundResource(R.drawable.yuanjiao);
				question_view_7.addView(optionButton1);
				// Uses rowNum − 1 after the second increment, so the right item's rectangle lands
				// on the same row as its left item.
				CGRect btnRect1 = new CGRect(rightX, (btnWidth + 20) * ((rowNum - 1) / 2), btnWidth, btnWidth, optionButton1);
				btnFrames.add(btnRect1);
			}
			// Added after the items, so it lies on top of them and receives the drawing touches
			// first.
			final LineBoard lineBoard = new LineBoard(activity);
			lineBoard.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			lineBoard.setBtnsFrame(btnFrames);
			question_view_7.addView(lineBoard);
			LayoutParams wl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			wl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageButton deleteButton = new ImageButton(activity);
			deleteButton.setBackgroundColor(Color.TRANSPARENT);
			deleteButton.setLayoutParams(wl);
			deleteButton.setImageResource(R.mipmap.rubber);
			question_view_7.addView(deleteButton);
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lineBoard.clear();
				}
			});
			// Raised above the LineBoard so the speaker buttons are drawn over it and receive taps
			// before it.
			for (ImageButton i : speakButtons) {
				i.bringToFront();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Type 8 pairs thumbnails with videos by index; nothing is built unless both arrays have the
     * same non-zero length.
     */
    public void timu8() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();
            tabIndex = 0;
            JSONArray  photos = jo.getJSONArray("photos");
            JSONArray  videos = jo.getJSONArray("videos");
            if (photos.length() == videos.length() && photos.length() > 0) {
                int  thumbWidth = videos.length();
                if (thumbWidth < 3) {
                    thumbWidth = 3;
                }
                // Width is computed from at least 3 slots: 2 pairs on a 1200 px screen give 1200 /
                // (3 × 2 + 2) = 150.
                thumbWidth = screenWidth / (thumbWidth * 2 + 2);
                for (int i = 0; i < photos.length(); i++) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbWidth, thumbWidth);
                    // Each thumbnail sits to the right of the previous one, offset by its width
                    // plus 30 dp.
                    params.setMargins((thumbWidth + dip2px(activity, 30)) * i, 0, 0, 0);
                    ImageButton thumView = new ImageButton(activity);
                    thumView.setPadding(dip2px(activity,2), dip2px(activity,2), dip2px(activity,2), dip2px(activity,2));
                    thumView.setLayoutParams(params);
                    thumView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (i == 0) {
                        thumView.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        thumView.setBackgroundResource(R.drawable.border_orange1);
                    }
                    // The tag carries the index and the video URL separated by ☆, which the click
                    // handler splits apart.
                    thumView.setTag(i + "☆" + videos.getJSONObject(i).getString("oss"));
                    String url = photos.getJSONObject(i).getString("oss");
                    ImageLoader.getInstance().displayImage(url, thumView, options, null);
                    thumView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] to = v.getTag().toString().split("☆");
                            videoView.start(to[1]);
                            for (int j = 0; j < qll8.getChildCount(); j++) {
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                        }
                    });
                    // The first video starts right away, matching the first thumbnail's highlight.
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(thumView);
                }

                videoViewLayoutParams2();
                recordBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Smaller frame, 300 × 256 dp, pushed down 90 dp to leave room for the thumbnail row.
     */
    public void videoViewLayoutParams2() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = dip2px(activity,300);
        params.height = dip2px(activity,256);
        params.topMargin = dip2px(activity,90);
        videoView.setLayoutParams(params);
        videoView.setVisibility(View.VISIBLE);
    }

    //9选择题
    public void timu9() {
        // Type 9 fills preset color slots. Each option is text★color and is written into the
        // qtv831 and qtv811 series by position.
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            String options = jo.getString("options");
            String[] optionsArr = options.split("☆");
            int j = 1;
            for (String option : optionsArr) {
                String[] m = option.split("★");
                // For the option at j = 1, qtv831 gets the text, with the color name as its tag;
                // selectColor later matches that tag.
                int  vid = getResources().getIdentifier("qtv" + (j + 830), "id", getPackageName());
                if (question_view_9.findViewById(vid) != null) {
                    TextView answerView = (TextView) question_view_9.findViewById(vid);
                    answerView.setText(m[0]);
                    answerView.setTextColor(Color.BLACK);
                    answerView.setTypeface(mtypeface);
                    answerView.setTag(m[1]);
                }
                // qtv811 and up show text--color, for example sky--blue for sky★blue.
                vid = getResources().getIdentifier("qtv" + (j + 810), "id", getPackageName());
                if (question_view_9.findViewById(vid) != null) {
                    TextView answerView1 = (TextView) question_view_9.findViewById(vid);
                    answerView1.setTextColor(Color.BLACK);
                    answerView1.setTypeface(mtypeface);
                    answerView1.setText(m[0] + "--" + m[1]);
                }
                j++;
            }
            // The question sound plays after the slots are filled and is not stored in soundsUrl.
            if (jo.get("soundTitle") != null) {
                playSound(jo.getJSONObject("soundTitle").getString("oss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //10看一看录一录
    public void timu10() {
        // Type 10 shows the video with the plain recorder instead of the recognizer button.
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            org.json.JSONObject  videoTitle = jo.getJSONObject("videoTitle");
            videoView.start(videoTitle.getString("oss"));
            videoViewLayoutParams1();
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 20 plays the sound, shows the picture and offers the recognizer button.
     */
    public void timu20() {

        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (jo.get("photoTitle") != null) {
                String photoTitle = jo.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoTitle, qiv20, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 21 plays the sound, shows the picture and builds picture options.
     */
    public void timu21() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (jo.get("photoTitle") != null) {
                String photoTitle = jo.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoTitle, qiv21, options, null);
            }
            String photoOptions = jo.getString("options");
            String[] photoOptionsArr = photoOptions.split("☆");
            addPhotoOption(qll21, oll21, photoOptionsArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 22 only plays the sound and shows the record button.
     */
    public void timu22() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 23 plays the sound, shows the picture and builds text options.
     */
    public void timu23() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            if (jo.get("photoTitle") != null) {
                String photoTitle = jo.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoTitle, qiv23, options, null);
            }
            String wordOptions = jo.getString("options");
            String[] wordOptoinsArr = wordOptions.split("☆");
            addWordOption(qll23, oll23, wordOptoinsArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 24 builds one row per wordTitle part: a bracket, the text, and a number box over the
     * bracket that expects the matching wordAnswer part.
     */
    public void timu24() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll24.removeAllViews();
            String wordTitle = jo.getString("wordTitle");
            String wordAnswer = jo.getString("wordAnswer");
            String[] wordTitleArr = wordTitle.split("☆");
            String[] wordAnswerArr = wordAnswer.split("☆");
            // Index into wordAnswerArr; row i expects the ith answer part.
            int i = 0;
            int btnWidth = dip2px(activity,11);
            for (String m : wordTitleArr) {
                LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout fillView = new RelativeLayout(activity);
                fillView.setLayoutParams(layoutLp);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(lp);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                textView.setBackgroundColor(0);
                fillView.addView(textView);
                // The bracket's text size in pixels, used as the number box width so the box fits
                // inside the bracket.
                float size = textView.getTextSize();

                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView fillTextView = new TextView(activity);
                fillTextView.setLayoutParams(lp);
                fillTextView.setPadding(dip2px(activity,70), 0, 0, 0);
                fillTextView.setText(m);
                fillTextView.setSingleLine(false);
                fillTextView.setTextColor(Color.BLACK);
                fillTextView.setTypeface(mtypeface);
                fillTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                fillTextView.setBackgroundColor(0);
                fillView.addView(fillTextView);

                EditText aw = new EditText(activity);
                lp = new RelativeLayout.LayoutParams((int) size, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) (btnWidth * 0.75);
                aw.setLayoutParams(lp);
                aw.setTextColor(Color.BLACK);
                aw.setText("");
                // Accepts at most two characters, entered from a number keypad.
                aw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                aw.setInputType(InputType.TYPE_CLASS_NUMBER);
                aw.setGravity(Gravity.CENTER);
                aw.setTypeface(mtypeface);
                // The expected value is stored on the tag and read back by paixu.
                aw.setTag(wordAnswerArr[i++]);
                aw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                aw.setBackgroundColor(0);
                fillView.addView(aw);
                qll24.addView(fillView);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 25 lays the word out one character per column; each underscore becomes a blank the
     * child fills by handwriting.
     */
    public void timu25() {
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            qll25.removeAllViews();
            // Nine columns span the screen width; each letter steps right by the column width plus
            // 2 dp.
            int width = screenWidth / 9;
            if (jo.get("soundTitle") != null) {
                soundsUrl = jo.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            String wordTitle = jo.getString("wordTitle");
            int btnWidth = dip2px(activity,14);
            for (int i = 0; i < wordTitle.length(); i++) {
                String m = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(i * (width + dip2px(activity,2)), 0, 0, 0);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(i * (width + dip2px(activity,2)), 0, 0, 0);

                // A blank is two stacked views: an underlined placeholder and a tappable text
                // tagged 999, which pinxie reads.
                if (m.equals("_")) {
                    TextView lineView = new TextView(activity);
                    lineView.setLayoutParams(lp2);
                    lineView.setTypeface(mtypeface);
                    lineView.setText(" ");
                    lineView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                    lineView.setBackgroundResource(R.drawable.border_bottom_black);
                    qll25.addView(lineView);
                    TextView gestureTextView = new TextView(activity);
                    gestureTextView.setLayoutParams(lp);
                    gestureTextView.setText("");
                    gestureTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    gestureTextView.setAllCaps(false);
                    gestureTextView.setTextColor(Color.BLACK);
                    gestureTextView.setTag("999");
                    gestureTextView.setTypeface(mtypeface);
                    gestureTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                    // Opens the handwriting board and remembers which blank it fills; unlike types
                    // 33 and 34, the page is not lifted.
                    gestureTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });

                    qll25.addView(gestureTextView);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(lp);
                    textView.setText(m);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setTypeface(mtypeface);
                    textView.setBackgroundColor(0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnWidth);
                    textView.setTextColor(Color.BLACK);
                    qll25.addView(textView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //26画线题
    public void  timu26() {
        // Type 26 builds a matching board like type 7, but items whose text contains .jpg are
        // shown as images.
        try {
            org.json.JSONObject jo = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews();

            String lineOption = jo.getString("lineOptions");
            String[] lineOptionsArr = lineOption.split("☆");
            int columnCount = 4;
            // Uses at least 4 columns; for 1200 px and 3 entries the item size is 1200 / 4 − 20 =
            // 280.
            if (lineOptionsArr.length > 4) {
                columnCount = lineOptionsArr.length;
            }
            int columnWidth = screenWidth / columnCount - 20;

            List<ImageButton> ladderArr = new ArrayList<ImageButton>();
            List<CGRect> rects = new ArrayList<CGRect>();
            int vivitY = 0;
            for (String m : lineOptionsArr) {
                String[] ms = m.split("★");
                // column spacing and column index of the right-hand item
                float sw = (screenWidth - 20) / 3;
                float column = 1.0F;
                // A third part adds a speaker button and moves the right item to three quarters of
                // the width.
                if (ms.length == 3) {
                    sw = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
                    ImageButton listenButton = new ImageButton(activity);
                    // vivitY grows by 2 per entry, so vivitY / 2 is the row.
                    lp.setMargins(dip2px(activity,8), vivitY / 2 * (dip2px(activity,7) + columnWidth), 0, 0);
                    listenButton.setLayoutParams(lp);
                    listenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    listenButton.setTag(ms[2]);
                    listenButton.setImageResource(R.mipmap.exercise_listen);
                    listenButton.setBackgroundColor(0);
                    listenButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(listenButton);
                    ladderArr.add(listenButton);
                    column = 2.0F;

                }
                if (ms[0].contains(".jpg")) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
                    lp.setMargins(columnWidth + 20, (int) ((vivitY / 2) * (columnWidth + 20.0)), 0, 0);
                    ImageButton imageButton = new ImageButton(activity);

                    imageButton.setLayoutParams(lp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageButton.setBackgroundColor(0);
                    ImageLoader.getInstance().displayImage(ms[0], imageButton, options, null);
                    // Left items get odd tags 1, 3, 5 before vivitY is raised; right items get
                    // even tags after it is raised.
                    imageButton.setTag(vivitY + 1);
                    question_view_26.addView(imageButton);
                    rects.add(new CGRect(columnWidth + 20, (int) ((vivitY / 2) * (columnWidth + 20.0)), columnWidth, columnWidth, imageButton));
                } else {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dip2px(activity,80),dip2px(activity,65));
                    // The text box is 80 × 65 dp at its own offset, while the rectangle given to
                    // LineBoard uses the image geometry: columnWidth square at columnWidth + 20.
                    lp.setMargins(dip2px(activity,25) + columnWidth, (vivitY / 2) * columnWidth + dip2px(activity,35), 0, 0);
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(lp);
                    textView.setText(ms[0]);
                    textView.setTextColor(Color.GRAY);
                    textView.setTypeface(mtypeface);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp2px(activity,10));
                    textView.setTag(vivitY + 1);
                    textView.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(textView);
                    rects.add(new CGRect(columnWidth +  20, (int) ((vivitY / 2) * (columnWidth + 20.0)), columnWidth, columnWidth, textView));
                }

                vivitY++;

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
                // Right item center: with no sound, (1 + 1) × 393 = 786 for 1200 px, so its left
                // edge is 786 − 140 = 646.
                float sx = (column + 1.0F) * sw;
                lp.setMargins( (int)(sx - columnWidth / 2), (int)((vivitY / 2) * (columnWidth + 20.0)),0, 0);

                if (ms[1].contains(".jpg")) {
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(0);
                    imageButton.setLayoutParams(lp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(ms[1], imageButton, options, null);
                    imageButton.setTag(vivitY + 1);
                    question_view_26.addView(imageButton);
                    rects.add(new CGRect(sx - columnWidth / 2, (int)((vivitY / 2) * (columnWidth + 20.0)), columnWidth, columnWidth, imageButton));
                } else {
                    TextView textView = new TextView(activity);
                    textView.setText(ms[1]);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(lp);
                    textView.setTextColor(Color.GRAY);
                    textView.setTypeface(mtypeface);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,18));
                    textView.setTag(vivitY + 1);
                    textView.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(textView);
                    rects.add(new CGRect(sx - columnWidth / 2, (int)((vivitY / 2) * (columnWidth + 20.0)), columnWidth, columnWidth, textView));
                }
                vivitY++;
            }
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            lineBoard.setBtnsFrame(rects);
            question_view_26.addView(lineBoard);

            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            ImageButton cleanBtn = new ImageButton(activity);
            cleanBtn.setBackgroundColor(0);
            cleanBtn.setLayoutParams(params);
            cleanBtn.setImageResource(R.mipmap.rubber);
            question_view_26.addView(cleanBtn);
            cleanBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // Raised above the LineBoard so the speaker buttons still draw over it and get taps.
            for (ImageButton listenButton : ladderArr) {
                listenButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Type 27 builds a matching board of pictures; a side that is not a .jpg gets neither a view
	 * nor a hit rectangle.
	 */
	public  void timu27(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			question_view_27.removeAllViews();
			String lineOpts=problem.getString("lineOptions");
			String[] questOpts=lineOpts.split("\u2606");
			int lineWidth=20;
			// Uses at least 4 columns: 1200 px gives 280 px icons, and more than four entries
			// shrink them to screenWidth / n − 20.
			int iconSize=screenWidth/4-lineWidth;
			if(questOpts.length>4){
				iconSize=screenWidth/questOpts.length-lineWidth;
			}

			List<ImageButton> imageButtons=new ArrayList<ImageButton>();
			List<CGRect> imageButtonAxs=new ArrayList<CGRect>();

			int optionNo=0;
			for(String quest:questOpts){
				String[] oSides=quest.split("\u2605");

				int sharePart=3;

				// column multiplier for the right-hand item
				int mleft=1;

				// A third part adds a speaker button and moves the right picture to three quarters
				// of the width.
				if(oSides.length==3){
					sharePart=4;

					RelativeLayout.LayoutParams leftParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
					ImageButton sideBtn=new ImageButton(activity);
					leftParams.setMargins(dip2px(activity,8),(optionNo/2)*(dip2px(activity,7)+iconSize),0,0);
					sideBtn.setLayoutParams(leftParams);
					sideBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					sideBtn.setTag(oSides[2]);
					sideBtn.setImageResource(R.mipmap.exercise_listen);
					sideBtn.setBackgroundColor(Color.alpha(0));
					sideBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String serverUrl=v.getTag().toString();
							playSound(serverUrl);
						}
					});
					question_view_27.addView(sideBtn);
					imageButtons.add(sideBtn);
					mleft=2;
				}

				RelativeLayout.LayoutParams leftParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
				leftParams.setMargins(iconSize+20,(optionNo/2)*(iconSize+20),0,0);
				// Left pictures get odd tags 1, 3, 5; right pictures get even tags after optionNo
				// is raised.
				if(oSides[0].contains(".jpg")) {
					ImageButton leftBtn=new ImageButton(activity);
					leftBtn.setLayoutParams(leftParams);
					leftBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					leftBtn.setBackgroundColor(Color.alpha(0));

					ImageLoader.getInstance().displayImage(oSides[0], leftBtn, options, null);
					leftBtn.setTag(optionNo+1);
					question_view_27.addView(leftBtn);

					float leftPx=iconSize+20;
					float leftTopPx=(optionNo/2)*(iconSize+20);
					float width=iconSize;
					float height=iconSize;
					CGRect leftRec=new CGRect(leftPx,leftTopPx,width,height,leftBtn);
					imageButtonAxs.add(leftRec);
				}

				mleft=mleft+1;
				optionNo=optionNo+1;

				RelativeLayout.LayoutParams rightParames=new RelativeLayout.LayoutParams(iconSize,iconSize);
				// The right picture's left edge is 2 × (1180 / 3) − 140 = 646 for 1200 px, or 3 ×
				// 295 − 140 = 745 with a speaker.
				mleft=mleft*((screenWidth-lineWidth)/sharePart);
				mleft=mleft-(iconSize/2);
				rightParames.setMargins(mleft,(optionNo/2)*(iconSize+20),0,0);
				if(oSides[1].contains(".jpg")) {
					ImageButton rightBtn=new ImageButton(activity);
					rightBtn.setBackgroundColor(Color.alpha(0));
					rightBtn.setLayoutParams(rightParames);
					rightBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(oSides[1], rightBtn, options, null);
					rightBtn.setTag(optionNo+1);
					question_view_27.addView(rightBtn);

					float leftPx=mleft;
					float leftTopPx=(optionNo/2)*(iconSize+20);
					float width=iconSize;
					float height=iconSize;
					CGRect leftRec=new CGRect(leftPx,leftTopPx,width,height,rightBtn);
					imageButtonAxs.add(leftRec);
				}
				optionNo=optionNo+1;
			}

			final LineBoard lineBoard=new LineBoard(activity);
			lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			lineBoard.setBtnsFrame(imageButtonAxs);
			question_view_27.addView(lineBoard);


			RelativeLayout.LayoutParams rubberParames=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			rubberParames.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageButton rubberBtn=new ImageButton(activity);
			rubberBtn.setBackgroundColor(Color.alpha(0));
			rubberBtn.setLayoutParams(rubberParames);
			rubberBtn.setImageResource(R.mipmap.rubber);
			question_view_27.addView(rubberBtn);
			rubberBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lineBoard.clear();
				}
			});


			// Raised so the speaker buttons stay above the LineBoard.
			for(ImageButton btn :imageButtons)
				btn.bringToFront();

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Type 28 shows the text to read, plays its sound and offers the record button.
	 */
	public  void timu28(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			qtv28.setTypeface(mtypeface);
			String titles=problem.getString("wordTitle");
			// Texts of up to 10 characters are centered at the larger size; longer texts get the
			// smaller size.
			if(titles.length()<=10){
				qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv28.setTextSize(dip2px(activity,28));
			}else if(titles.length()>lengthWithoutPunctuation(titles)){
				qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv28.setTextSize(dip2px(activity,14));
			}else {
				qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
				qtv28.setTextSize(dip2px(activity,14));
			}
			qtv28.setText(titles);

			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}

			recordBtn.setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Type 29 clears the tracing canvas and shows the word behind it as a gray guide.
	 */
	public void timu29(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			qpv29.clear();
			String questTitle=problem.getString("wordTitle");


			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}

			// The same rendering that miaohong later compares with the drawing.
			qiv29.setImageBitmap(textAsBitmap(qpv29,questTitle,Color.GRAY));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Type 30 shows the sentence and builds text options below it.
	 */
	public  void timu30(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}
			qtv30.setTypeface(mtypeface);
			String titles=problem.getString("wordTitle");
			if(titles.length()<=10){
				qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv30.setTextSize(dip2px(activity,28));
			}else if(titles.length()>lengthWithoutPunctuation(titles)){
				qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv30.setTextSize(dip2px(activity,14));
			}else{
				qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv30.setTextSize(dip2px(activity,14));
			}
			qtv30.setText(titles);

			String solStr=problem.getString("options");
			String[] optionList=solStr.split("\u2606");

			addWordOption(qll30,oll30,optionList);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Type 31 builds bracketed number rows like type 24. The number box is raised 5 dp and the
	 * text is padded by 1.4 × the bracket size.
	 */
	public void timu31(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			qll31.removeAllViews();
			String titles=problem.getString("wordTitle");
			String answers=problem.getString("wordAnswer");
			String[] titleStrs=titles.split("\u2606");
			String[] answerStrs=answers.split("\u2606");
			int flo=dip2px(activity,9);

			int index=0;
			for(String title:titleStrs){
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				RelativeLayout sub=new RelativeLayout(activity);
				sub.setLayoutParams(params);
				RelativeLayout.LayoutParams subParmes=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

				TextView qleft=new TextView(activity);
				qleft.setLayoutParams(subParmes);
				qleft.setText("(   )");
				qleft.setTextColor(Color.BLACK);
				qleft.setTypeface(mtypeface);
				qleft.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
				qleft.setBackgroundColor(Color.alpha(0));
				sub.addView(qleft);

				// The bracket's text size in pixels, reused as the box width and for the text
				// padding.
				float fa=qleft.getTextSize();


				RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView quest=new TextView(activity);
				quest.setLayoutParams(params2);
				quest.setPadding((int)(fa*1.4),0,0,0);
				quest.setText(title);
				quest.setSingleLine(false);
				quest.setTextColor(Color.BLACK);
				quest.setTypeface(mtypeface);
				quest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
				quest.setBackgroundColor(Color.alpha(0));
				sub.addView(quest);


				EditText answer=new EditText(activity);
				RelativeLayout.LayoutParams params3=new RelativeLayout.LayoutParams((int)fa,ViewGroup.LayoutParams.WRAP_CONTENT);
				float left=flo;
				left=left*0.75f;
				params3.leftMargin=(int)(left);
				params3.topMargin=-1*(dip2px(activity,5));
				answer.setLayoutParams(params3);
				answer.setTextColor(Color.GRAY);
				answer.setText("");
				InputFilter[] aFilters={new InputFilter.LengthFilter(2)};
				answer.setFilters(aFilters);
				answer.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				answer.setGravity(Gravity.CENTER);
				answer.setTypeface(mtypeface);
				// The row index picks the expected answer part for this box's tag.
				answer.setTag(answerStrs[index]);
				answer.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
				answer.setBackgroundColor(Color.alpha(0));
				sub.addView(answer);
				index+=1;
				qll31.addView(sub);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Type 32 shows the text to read with the record button, and plays no sound.
	 */
	public  void timu32(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			qtv32.setTypeface(mtypeface);
			String titles=problem.getString("wordTitle");
			if(titles.length()<=10){
				qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv32.setTextSize(dip2px(activity,28));
			}else if(titles.length()>lengthWithoutPunctuation(titles)){
				qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv32.setTextSize(dip2px(activity,14));
			}else{
				qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv32.setTextSize(dip2px(activity,14));
			}
			qtv32.setText(titles);

			recordBtn.setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Type 33 lays out the word with blanks under a photo, like type 25; tapping a blank lifts the
	 * page by 140 dp before opening the board.
	 */
	public void timu33(){
		try{
			qll33.removeAllViews();
			JSONObject problem=questions.getJSONObject(questionIndex);

			if(problem.get("photoTitle")!=null){
				JSONObject photoObj=problem.getJSONObject("photoTitle");
				String serverUrl=photoObj.getString("oss");
				ImageLoader.getInstance().displayImage(serverUrl,qiv33,options,null);
			}

			// Nine columns per screen width, each stepped by the column width plus 2 dp.
			int lo=screenWidth/9;
			String tmp=problem.getString("wordTitle");

			for(int kk=0;kk<tmp.length();kk++){
				String letter=tmp.substring(kk,kk+1);
				RelativeLayout.LayoutParams buttonParams=new RelativeLayout.LayoutParams(lo,ViewGroup.LayoutParams.WRAP_CONTENT);
				buttonParams.setMargins((lo+dip2px(activity,2))*kk,0,0,0);
				RelativeLayout.LayoutParams transParams=new RelativeLayout.LayoutParams(lo,ViewGroup.LayoutParams.WRAP_CONTENT);
				transParams.setMargins((lo+dip2px(activity,2))*kk,0,0,0);
				int flo=dip2px(activity,14);
				// Each underscore gets an underlined placeholder plus a tappable text tagged 999,
				// which pinxie joins.
				if(letter.equals("_")){
					TextView mTransLabel=new TextView(activity);
					mTransLabel.setLayoutParams(transParams);
					mTransLabel.setTypeface(mtypeface);
					mTransLabel.setText("");
					mTransLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					mTransLabel.setBackgroundResource(R.drawable.border_bottom_black);
					qll33.addView(mTransLabel);

					TextView mLabelBtn=new TextView(activity);
					mLabelBtn.setLayoutParams(buttonParams);
					mLabelBtn.setText("");
					mLabelBtn.setGravity(Gravity.CENTER_HORIZONTAL);
					mLabelBtn.setAllCaps(false);
					mLabelBtn.setTextColor(Color.BLACK);
					mLabelBtn.setTag("999");
					mLabelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					mLabelBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The negative top margin lifts the page so the blank stays visible
							// above the handwriting board; clearGestureView and picking a
							// candidate reset it to 0.
							FrameLayout.LayoutParams parames=(FrameLayout.LayoutParams)rootRl.getLayoutParams();
							int hi=dip2px(activity,140);
							parames.topMargin=-hi;
							rootRl.setLayoutParams(parames);
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});
					qll33.addView(mLabelBtn);
				}else {
					TextView mCharacter=new TextView(activity);
					mCharacter.setLayoutParams(buttonParams);
					mCharacter.setText(letter);
					mCharacter.setGravity(Gravity.CENTER_HORIZONTAL);
					mCharacter.setBackgroundColor(Color.alpha(0));
					mCharacter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					mCharacter.setTextColor(Color.BLACK);
					qll33.addView(mCharacter);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Type 34 is type 33 with a sound, and a blank lifts the page by 190 dp.
	 */
	public void timu34(){
		try{
			qll34.removeAllViews();
			JSONObject problem=questions.getJSONObject(questionIndex);
			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}

			if(problem.get("photoTitle")!=null){
				JSONObject photoObj=problem.getJSONObject("photoTitle");
				String serverUrl=photoObj.getString("oss");
				ImageLoader.getInstance().displayImage(serverUrl,qiv34,options,null);
			}

			int lo=screenWidth/9;
			String tmp=problem.getString("wordTitle");
			for(int kk=0;kk<tmp.length();kk++){
				String letter=tmp.substring(kk,kk+1);
				RelativeLayout.LayoutParams buttonParams=new RelativeLayout.LayoutParams(lo,ViewGroup.LayoutParams.WRAP_CONTENT);
				buttonParams.setMargins(kk*(lo+dip2px(activity,2)),0,0,0);
				RelativeLayout.LayoutParams transParams=new RelativeLayout.LayoutParams(lo,ViewGroup.LayoutParams.WRAP_CONTENT);
				transParams.setMargins(kk*(lo+dip2px(activity,2)),0,0,0);
				int flo=dip2px(activity,14);
				if(letter.equals("_")){
					TextView trans=new TextView(activity);
					trans.setLayoutParams(transParams);
					trans.setTypeface(mtypeface);
					trans.setText(" ");
					trans.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					trans.setBackgroundResource(R.drawable.border_bottom_black);
					qll34.addView(trans);

					TextView button=new TextView(activity);
					button.setLayoutParams(buttonParams);
					button.setText("");
					button.setGravity(Gravity.CENTER_HORIZONTAL);
					button.setAllCaps(false);
					button.setTextColor(Color.BLACK);
					button.setTypeface(mtypeface);
					button.setTag("999");
					button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FrameLayout.LayoutParams parames=(FrameLayout.LayoutParams)rootRl.getLayoutParams();
							int hi=dip2px(activity,190);
							parames.topMargin=-hi;
							rootRl.setLayoutParams(parames);
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});
					qll34.addView(button);
				}else {
					TextView word=new TextView(activity);
					word.setLayoutParams(buttonParams);
					word.setText(letter);
					word.setTypeface(mtypeface);
					word.setGravity(Gravity.CENTER_HORIZONTAL);
					word.setBackgroundColor(Color.alpha(0));
					word.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					word.setTextColor(Color.BLACK);
					qll34.addView(word);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Type 35 builds one row per option: a radio tagged 888, a speaker for the option's sound, and
	 * a label.
	 */
	public  void timu35(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}

			if(problem.get("photoTitle")!=null){
				JSONObject photoObj=problem.getJSONObject("photoTitle");
				String serverUrl=photoObj.getString("oss");
				ImageLoader.getInstance().displayImage(serverUrl,qiv35,options,null);
			}

			qll35.removeAllViews();

			String optionStr=problem.getString("options");
			String[] ansArr=optionStr.split("\u2606");
			// Row height assumes at least 5 rows: 3 options on 1200 px give 1200 / 5 − 20 = 220
			// px.
			int lob=5;
            if (ansArr.length > lob)
                lob = ansArr.length;
			int wo=(screenWidth/lob)-20;

			int i=0;
			for(String ee:ansArr){
				String[] da=ee.split("\u2605");

				RelativeLayout.LayoutParams params6=new RelativeLayout.LayoutParams(wo,wo);
				RelativeLayout.LayoutParams pps=new RelativeLayout.LayoutParams(wo,wo);
				int hi=dip2px(activity,10);
				pps.setMargins(0,(wo+hi)*i,0,0);
				ImageButton ibt=new ImageButton(activity);
				ibt.setLayoutParams(pps);
				ibt.setBackgroundColor(Color.alpha(0));
				ibt.setImageResource(R.mipmap.homework_check);
				ibt.setTag("888");
				// Each radio keeps its own letter in the closure, because its tag is taken by 888.
				final String index=ansOpt[i];
				ibt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup parent=(ViewGroup)v.getParent();
						for(int kk=0;kk<parent.getChildCount();kk++){
							// Only children tagged 888 are reset, because the container also holds
							// speakers and labels.
							if(parent.getChildAt(kk).getTag()!=null && parent.getChildAt(kk).getTag().toString().equals("888"))
								((ImageView)parent.getChildAt(kk)).setImageResource(R.mipmap.homework_check);
						}

						((ImageView) v).setImageResource(R.mipmap.homework_check1);
						selected=index;
					}
				});
				qll35.addView(ibt);

				ImageButton playBtn=new ImageButton(activity);
				params6.setMargins(dip2px(activity,88),(wo+dip2px(activity,10))*i,0,0);
				playBtn.setLayoutParams(params6);
				playBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				playBtn.setTag(da[1]);
				playBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
				playBtn.setImageResource(R.mipmap.exercise_listen);
				playBtn.setBackgroundColor(Color.alpha(0));
				playBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String serverUrl=v.getTag().toString();
						playSound(serverUrl);
					}
				});
				qll35.addView(playBtn);


				RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(dip2px(activity,130),dip2px(activity,50));
				// Labels step down by wo + 6 dp per row plus a 15 dp offset, while radios and
				// speakers step by wo + 10 dp.
				params2.setMargins(dip2px(activity,180),(wo+dip2px(activity,6))*i+dip2px(activity,15),0,0);
				TextView textView=new TextView(activity);
				textView.setMinWidth(dip2px(activity,100));
				textView.setLayoutParams(params2);
				textView.setText(da[0]);
				textView.setTextColor(Color.GRAY);
				textView.setTypeface(mtypeface);
				textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,14));
				// Raised before tagging, so labels get 1-based tags.
				i+=1;
				textView.setTag(i);
				textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
				qll35.addView(textView);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

    //文字选择题-36
    public void timu36() {
        // Type 36 rows hold a radio tagged 888, a speaker for the option's sound, and the option
        // text at 220 dp.
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qll36.removeAllViews();
            String optionStr = json.getString("options");

            // Row height assumes at least 5 rows: 3 options on 1200 px give 220 px rows.
            int length = optionStr.split("☆").length > 5 ? optionStr.split("☆").length : 5;
            int optionHeight = (screenWidth / length) - 20;
            int position = 0;
            for (final String option : optionStr.split("☆")) {
                final String[] options = option.split("★");
                final RelativeLayout.LayoutParams lpImageButton = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                final RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(dip2px(activity, 130f), dip2px(activity, 50f));

                lpImage.setMargins(0, (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                //当前的view
                final ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(lpImage);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                imageButton.setTag("888");
                // The letter is captured per row. A sixth option gets F; a seventh throws, which
                // the catch at the end handles.
                final String answer = ansOpt[position];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup cases = (ViewGroup) view.getParent();
                        for (int i = 0; i < cases.getChildCount(); i++) {
                            if (cases.getChildAt(i).getTag() != null && cases.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) cases.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                        selected = answer;
                    }
                });
                qll36.addView(imageButton);//添加复选框

                final ImageButton mImageView = new ImageButton(activity);
                lpImageButton.setMargins(dip2px(activity, 88f), (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                mImageView.setLayoutParams(lpImageButton);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageView.setTag(options[1]);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setImageResource(R.mipmap.exercise_listen);
                mImageView.setBackgroundColor(Color.TRANSPARENT);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll36.addView(mImageView);//添加喇叭

                lpTextView.setMargins(dip2px(activity, 220f), (dip2px(activity, 6f) + optionHeight) * position + dip2px(activity, 20f), 0, 0);
                TextView textView = new TextView(activity);
                textView.setMinWidth(dip2px(activity, 100f));
                textView.setLayoutParams(lpTextView);
                textView.setText(options[0]);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14f));
                position++;
                textView.setTag(position);
                textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(textView);//添加文字
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片选择题37
    public void timu37() {
        // Type 37 is type 36 with a 62 dp picture in place of the text.
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);

            qll37.removeAllViews();
            String optionStr = json.getString("options");
            int length = optionStr.split("☆").length > 5 ? optionStr.split("☆").length : 5;
            int optionHeight = (screenWidth / length) - 20;
            int position = 0;
            for (final String option : optionStr.split("☆")) {
                final String[] options = option.split("★");
                final RelativeLayout.LayoutParams lpImageButton = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                final RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                RelativeLayout.LayoutParams lpImage1 = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));

                lpImage.setMargins(0, (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                //当前的view
                final ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(lpImage);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                imageButton.setTag("888");
                final String answer = ansOpt[position];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup cases = (ViewGroup) view.getParent();
                        for (int i = 0; i < cases.getChildCount(); i++) {
                            if (cases.getChildAt(i).getTag() != null && cases.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) cases.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                        selected = answer;
                    }
                });
                qll37.addView(imageButton);//添加复选框

                final ImageButton mImageView = new ImageButton(activity);
                lpImageButton.setMargins(dip2px(activity, 88f), (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                mImageView.setLayoutParams(lpImageButton);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageView.setTag(options[1]);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setImageResource(R.mipmap.exercise_listen);
                mImageView.setBackgroundColor(Color.TRANSPARENT);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll37.addView(mImageView);//添加喇叭

                //加载图片
                lpImage1.setMargins(dip2px(activity, 180f), (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(lpImage1);
                ImageLoader.getInstance().displayImage(options[0], imageView, (WorkActivity.this).options, null);
                qll37.addView(imageView);//添加图片
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图填入空格里38
    public void timu38() {
        // Type 38 rows each hold a bracket with a number box, plus a picture; paixu reads the
        // boxes.
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            //播放音频
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }
            qll38.removeAllViews();
            // Rows are spaced by a fifth of the screen width minus 20.
            int length = 5;
            int optionHeight = (screenWidth / length) - 20;
            String[] wordTitles = json.getString("wordTitle").split("☆");
            String[] wordAnswer = json.getString("wordAnswer").split("☆");
            for (int i = 0; i < wordTitles.length; i++) {
                String wordTitle = wordTitles[i];
                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout row = new RelativeLayout(activity);
                final RelativeLayout.LayoutParams layoutParams = lpTextView;
                layoutParams.topMargin = optionHeight * i;
                row.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams lpTextView_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpTextView_.setMargins(0, dip2px(activity, 6f), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(lpTextView_);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12f));
                textView.setBackgroundColor(Color.TRANSPARENT);
                row.addView(textView);

                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(dip2px(activity, 30f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                llParams.setMargins(dip2px(activity, 9f), dip2px(activity, 4f), 0, 0);
                editText.setLayoutParams(llParams);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // Box i expects wordAnswer part i.
                editText.setTag(wordAnswer[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12f));
                editText.setBackgroundColor(Color.TRANSPARENT);
                row.addView(editText);

                RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                lpImage.setMargins(dip2px(activity, 120f), dip2px(activity, 10f), 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(lpImage);
                ImageLoader.getInstance().displayImage(wordTitle, imageView, (WorkActivity.this).options, null);
                row.addView(imageView);

                qll38.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 39 rows each hold a radio tagged with its letter and a two-line option text; position
     * accumulates pixel offsets.
     */
    public void timu39() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qll39.removeAllViews();

            String optionStr = json.getString("options");
            int length = optionStr.split("☆").length > 5 ? optionStr.split("☆").length : 5;
            int optionHeight = (screenWidth / length) - 20;

            int position = 0;
            for (int i = 0; i < optionStr.split("☆").length; i++) {
                String option = optionStr.split("☆")[i];
                RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpImage.setMargins(0, position, 0, 0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(lpImage);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                // The letter itself is the tag, so the handler reads selected from it.
                imageButton.setTag(ansOpt[i]);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup cases = (ViewGroup) view.getParent();
                        for (int i = 0; i < cases.getChildCount(); i++) {
                            // Only views whose class is exactly ImageButton are reset; the
                            // TextViews beside them are skipped.
                            if (cases.getChildAt(i).getClass() == ImageButton.class) {
                                ((ImageButton) cases.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        ((ImageButton) view).setImageResource(R.mipmap.homework_check1);
                        selected = view.getTag().toString();
                    }
                });
                qll39.addView(imageButton);//添加复选框

                TextView textView = new TextView(activity);
                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpTextView.setMargins(dip2px(activity, 50f), dip2px(activity, 10f) + position, 0, 0);
                textView.setLayoutParams(lpTextView);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setLines(2);
                textView.setText(option);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(30);
                textView.setTypeface(mtypeface);
                qll39.addView(textView);
                // Each row moves down by the row height plus 15 dp.
                position = position + dip2px(activity, 15f) + optionHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 40 rows each hold a bracketed number box, a speaker and the option text; paixu reads
     * the boxes.
     */
    public void timu40() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            qll40.removeAllViews();

            int length = 5;
            int optionHeight = (screenWidth / length) - 20;
            String[] wordOption = json.getString("options").split("☆");
            String[] wordAnswer = json.getString("wordAnswer").split("☆");
            int position = 0;
            for (int i = 0; i < wordOption.length; i++) {
                String[] wordOptions = wordOption[i].split("★");

                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout row = new RelativeLayout(activity);
                final RelativeLayout.LayoutParams layoutParams = lpTextView;
                // Row spacing is a fifth of the screen width minus 20.
                layoutParams.topMargin = optionHeight * position;
                row.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams lpTextView_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpTextView_.setMargins(0, dip2px(activity, 25f), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(lpTextView_);
                textView.setText("(" + "   " + ")");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11f));
                textView.setBackgroundColor(Color.TRANSPARENT);
                row.addView(textView);

                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(dip2px(activity, 30f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                llParams.setMargins(dip2px(activity, 9f), dip2px(activity, 4f), 0, 0);
                editText.setLayoutParams(llParams);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // Box i expects wordAnswer part i.
                editText.setTag(wordAnswer[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 10f));
                editText.setBackgroundColor(Color.TRANSPARENT);
                row.addView(editText);

                RelativeLayout.LayoutParams llParams_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                llParams_.setMargins(0, optionHeight * position, 0, 0);
                RelativeLayout.LayoutParams lpImage1 = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                ImageButton imageButton = new ImageButton(activity);
                lpImage1.setMargins(dip2px(activity, 55f), 0, 0, 0);
                imageButton.setLayoutParams(lpImage1);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The speaker plays the second part of an option written as text★soundUrl.
                imageButton.setTag(wordOptions[1]);
                imageButton.setImageResource(R.mipmap.exercise_listen);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                row.addView(imageButton);//添加喇叭

                //添加文字选项
                RelativeLayout.LayoutParams lpTextView1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView1 = new TextView(activity);
                lpTextView1.setMargins(dip2px(activity, 220f), dip2px(activity, 20f), 0, 0);
                textView1.setLayoutParams(lpTextView1);
                textView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView1.setSingleLine(true);
                textView1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView1.setText(" " + wordOptions[0] + " ");
                textView1.setBackgroundResource(R.drawable.yuanjiaoxiao);
                textView1.setTextColor(Color.GRAY);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11f));
                textView1.setTypeface(mtypeface);
                row.addView(textView1);

                qll40.addView(row);
                position++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 41 lays out selectable options in two columns. Tapping an option toggles it, and
     * dianxuan grades the selected set.
     */
    public void timu41() {
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);

            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View view = question_view_41.getChildAt(i);
                // qib41 is kept across questions. Every other child is removed from the end
                // backward, so a removal does not shift the indices still to be visited.
                if (view.getId() != R.id.qib41) {//防止将imageButton移除
                    question_view_41.removeView(view);
                }
            }

            // A fresh list per question, so options from the previous question are not carried
            // along.
            text41 = new ArrayList<>();
            String[] optionStr = json.getString("lineOptions").split("☆");
            // Each option is an eighth of the screen width tall and 1 / 2.5 of it wide.
            int optionHeight = (screenWidth / 8);
            new ArrayList<>();
            int topOffset = dip2px(activity, 80f);
            int position = 0;

            //布局设置
            for (final String option : optionStr) {
                RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), optionHeight);
                // two columns; each pair of options shares a row
                lpTextView.setMargins((dip2px(activity, 20f) + (screenWidth / 2) * (position % 2)), topOffset + ((int) Math.ceil((position) / 2)) * (optionHeight + dip2px(activity, 7f)), 0, 0);
                // position / 2 is integer division, so options 0 and 1 share row 0, and option 3
                // sits in column 1 of row 1.
                final TextView textView = new TextView(activity);
                textView.setMinWidth(dip2px(activity, 100f));
                textView.setLayoutParams(lpTextView);
                textView.setSelected(false);
                textView.setText(option);
                textView.setTextColor(Color.GRAY);
                textView.setTypeface(mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 10f));
                position++;
                // These 1-based tags are what dianxuan compares with wordAnswer.
                textView.setTag(position);
                textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textV = (TextView) view;
                        // Toggling flips both the selected flag that dianxuan reads and the
                        // colors.
                        if (textV.isSelected()) {
                            textV.setSelected(false);
                            textV.setTextColor(Color.GRAY);
                            textV.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            textV.setTextColor(Color.WHITE);
                            textV.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            textV.setSelected(true);
                        }
                    }
                });
                question_view_41.addView(textView);//添加文字
                text41.add(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片选择题42
    public void timu42() {
        // Type 42 is type 37 with a large question picture.
        try {
            final org.json.JSONObject json = questions.getJSONObject(questionIndex);
            //播放音频
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSound(soundsUrl);
            }

            //立即显示本题大图
            if (json.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(json.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }

            qll42.removeAllViews();
            String optionStr = json.getString("options");
            int length = optionStr.split("☆").length > 5 ? optionStr.split("☆").length : 5;
            int optionHeight = (screenWidth / length) - 20;
            int position = 0;
            for (final String option : optionStr.split("☆")) {
                final String[] options = option.split("★");
                final RelativeLayout.LayoutParams lpImageButton = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                final RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(optionHeight, optionHeight);
                RelativeLayout.LayoutParams lpImage1 = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));

                lpImage.setMargins(0, (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                //当前的view
                final ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(lpImage);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check);
                imageButton.setTag("888");
                final String answer = ansOpt[position];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup cases = (ViewGroup) view.getParent();
                        for (int i = 0; i < cases.getChildCount(); i++) {
                            if (cases.getChildAt(i).getTag() != null && cases.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) cases.getChildAt(i)).setImageResource(R.mipmap.homework_check);
                            }
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1);
                        selected = answer;
                    }
                });
                qll42.addView(imageButton);//添加复选框

                final ImageButton mImageView = new ImageButton(activity);
                lpImageButton.setMargins(dip2px(activity, 88f), (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                mImageView.setLayoutParams(lpImageButton);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageView.setTag(options[1]);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageView.setImageResource(R.mipmap.exercise_listen);
                mImageView.setBackgroundColor(Color.TRANSPARENT);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll42.addView(mImageView);//添加喇叭

                //加载图片
                lpImage1.setMargins(dip2px(activity, 180f), (dip2px(activity, 10f) + optionHeight) * position, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(lpImage1);
                ImageLoader.getInstance().displayImage(options[0], imageView, (WorkActivity.this).options, null);
                qll42.addView(imageView);//添加图片
                position++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目43.连词成句
     */
    public void timu43(){
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            //发音
            if(question.get("soundTitle") != null) {
                String url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = url;
                //播放声音
                this.playSound(url);
            }

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv43, options, null);
            }

            //题目和答案 没有参考答案 没有选项
            qll43.removeAllViews();
            String[] wordTitles = question.getString("wordTitle").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");
            int textsize = dip2px(activity,10);
            int index = 0;
            for(String word :wordTitles) {
                LinearLayout.LayoutParams nowlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout linearLayout = new RelativeLayout(activity);
                linearLayout.setLayoutParams(nowlp);

                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView leftBracket = new TextView(activity);
                leftBracket.setLayoutParams(llp);
                leftBracket.setText("(   )");
                leftBracket.setTextColor(Color.BLACK);
                leftBracket.setTypeface(mtypeface);
                leftBracket.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textsize);
                leftBracket.setBackgroundColor(Color.TRANSPARENT);
                linearLayout.addView(leftBracket);

                float bracketWidth = leftBracket.getTextSize();

                llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView wordTextView = new TextView(activity);
                wordTextView.setLayoutParams(llp);
                wordTextView.setPadding((int)(bracketWidth*1.8),0,0,0);
                wordTextView.setText(word);
                wordTextView.setSingleLine(false);
                wordTextView.setTextColor(Color.BLACK);
                wordTextView.setTypeface(mtypeface);
                wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textsize);
                wordTextView.setBackgroundColor(Color.TRANSPARENT);
                linearLayout.addView(wordTextView);

                EditText endit = new EditText(activity);
                RelativeLayout.LayoutParams alllp = new RelativeLayout.LayoutParams((int)(bracketWidth),LinearLayout.LayoutParams.WRAP_CONTENT);
                alllp.leftMargin = (int)(textsize*0.75);
                alllp.topMargin = -10;
                endit.setLayoutParams(alllp);
                endit.setTextColor(Color.BLACK);
                endit.setText("");
                endit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                endit.setInputType( InputType.TYPE_CLASS_NUMBER );
                endit.setGravity(Gravity.CENTER);
                endit.setTypeface(mtypeface);
                endit.setTag(wordAnswers[index]);
                endit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textsize);
                endit.setBackgroundColor(Color.TRANSPARENT);
                linearLayout.addView(endit);

                qll43.addView(linearLayout);
                index =index+1;
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目44.看图连线
     */
    public void timu44(){
        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();
            String[] word = question.getString("lineOptions").split("☆");

            int questionWidth = dip2px(activity, 110);
            int padding = dip2px(activity, 50);
            int width = screenWidth - padding;
            //左右两个小图的宽高
            int btnLenth = dip2px(activity, 50);
            //同意模块 控件间的间隔
            int marginTop = dip2px(activity, 0);

            int index = 0;

            List<ImageButton> voiceBtns = new ArrayList<>();
            List<CGRect> frames = new ArrayList<>();
            for(String words:word){
                String[] picArray = words.split("★");

                RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(btnLenth, btnLenth);
                ImageButton audio = new ImageButton(activity);
                //每行两组，按行号计算纵向位置
                bp.setMargins(dip2px(activity, 25)+(width/2) * (index % 2),(int)(Math.ceil(index / 2)*(dip2px(activity, 7)+questionWidth)+marginTop),0,0);
                audio.setLayoutParams(bp);
                audio.setScaleType(ImageView.ScaleType.CENTER_CROP);
                audio.setTag(picArray[1]);
                audio.setImageResource(R.mipmap.exercise_listen);
                audio.setBackgroundColor(Color.TRANSPARENT);
                audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(audio);
                voiceBtns.add(audio);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(questionWidth, questionWidth);
                ImageButton leftImg = new ImageButton(activity);
                lp.setMargins(btnLenth - dip2px(activity, 10) +(width/2) * (index % 2),(int)(Math.ceil(index / 2)*(dip2px(activity, 7)+questionWidth)+marginTop),0,0);
                leftImg.setLayoutParams(lp);
                leftImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                leftImg.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(picArray[0], leftImg, options, null);
                leftImg.setTag(index+1);
                question_view_44.addView(leftImg);

                frames.add(new CGRect(btnLenth - dip2px(activity, 10)+(width/2) * (index % 2),(int)(Math.ceil(index / 2)*(dip2px(activity, 7)+questionWidth)+marginTop), questionWidth, questionWidth,leftImg));

                index = index + 1;

            }
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            );
            lineBoard.setLayoutParams(lp);
            lineBoard.setBtnsFrame(frames);
            question_view_44.addView(lineBoard);

            RelativeLayout.LayoutParams rubberlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rubberlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(rubberlp);
            rubber.setImageResource(R.mipmap.rubber);
            question_view_44.addView(rubber);
            rubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            for(ImageButton imgb:voiceBtns){
                imgb.bringToFront();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目45.单符号游戏
     */
    public void timu45(){

        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv45, options, null);
            }

            //题目
            qtv45.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            qtv45.setText(word);

            //选项和参考答案
            addWordOption(qll45,oll45, question.getString("options").split("☆"));

            //录音
            recordBtn.setVisibility(View.VISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 题目46.说拼音
     */
    public void timu46(){

        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //发音
            if(question.get("soundTitle") != null) {
                String url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = url;
                //播放声音
                this.playSound(url);
            }

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv46, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    //题目47.看图写拼音（看图描字）
    public void timu47(){

        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qpv47.clear();

            String answer = question.getString("wordTitle");

            //发音
            if(question.get("soundTitle") != null) {
                String url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = url;
                //播放声音
                this.playSound(url);
            }

            int length = answer.length() ;
            if(length <= 4) {
                qpv47.lineWidth = 30;
            } else {
                qpv47.lineWidth = 30 - (length - 4) * 3;
            }

            float fontsize = getMaxtTextsize(answer,screenWidth);

            //一个字宽度如果大于设定值,那么应该缩小
            if(fontsize/screenWidth >0.72962962962962962962962962962963f) {
                fontsize = screenWidth*0.72962962962962962962962962962963f;
            }

            //如果为“能不能”，用户答案1,3，则highLightIndex = 0 和 2
            List<String> wordAnswers = Arrays.asList(question.getString("wordAnswer").split("☆"));

            List<Bitmap> bitmapList = new ArrayList<>();
            List<Integer> normalIndexs = new ArrayList<>();
            List<Integer> highLightIndexs = new ArrayList<>();

            int images_width = 0 ;
            int images_height = qiv471.getLayoutParams().height ;

            for (int i = 0; i < answer.length(); i++) {
                String word = String.valueOf(answer.charAt( i ));
                //定义textView
                TextView textView = new TextView( activity );
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams( params );
                textView.setTypeface(mtypeface);
                textView.setSingleLine();
                textView.setTextSize(fontsize);
                textView.setText(word);
                //根据新字符串计算宽度
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                images_width += textView.getMeasuredWidth();
            }

            for (int i = 0; i < answer.length(); i++) {
                String word = String.valueOf(answer.charAt( i ));
                //定义textView
                TextView textView = new TextView( activity );
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams( params );
                textView.setTypeface(mtypeface);
                textView.setSingleLine();
                textView.setTextSize(fontsize);
                textView.setText(word);
                //根据新字符串计算宽度
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int width = textView.getMeasuredWidth();


                Bitmap result = Bitmap.createBitmap(screenWidth*width/images_width , images_height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint p = new Paint();
                p.setTextSize(fontsize);
                p.setTypeface(mtypeface);
                if (wordAnswers.indexOf(String.valueOf(i + 1)) == -1) {
                    bitmapList.add(result);
                    normalIndexs.add(i);
                    p.setColor(Color.BLACK);
                } else {
                    bitmapList.add(result);
                    highLightIndexs.add(i);
                    p.setColor(Color.GRAY);
                }
                canvas.drawText(word,0f, fontsize*5/6, p);

            }


            qiv471.setImageBitmap(connectImage(bitmapList, normalIndexs, screenWidth, qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bitmapList, highLightIndexs, screenWidth, qiv471.getLayoutParams().height));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目48.笔算5，6，7的加减法
     */
    public void timu48() {

        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv48, options, null);
            }

            //选项和参考答案
            addWordOption(qll48,oll48, question.getString("options").split("☆"));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目49.听图说句子
     */
    public void timu49() {

        try{

            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            //发音
            if(question.get("soundTitle") != null) {
                String url = question.getJSONObject("soundTitle").getString("oss");
                soundsUrl = url;
                //播放声音
                this.playSound(url);
            }

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv49, options, null);
            }

            qtv49.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if(word.length() <= 10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity,28));
            } else if(word.length() > lengthWithoutPunctuation(word)) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity,14));
            } else {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity,14));
            }
            qtv49.setText(word);

            recordBtn.setVisibility(View.VISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题目50.听图说句子
     */
    public void timu50() {

        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("photoTitle") != null) {
                //图片
                String photo = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photo, qiv50, options, null);
            }

            qtv50.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if(word.length() <= 10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity,28));
            } else if(word.length() > lengthWithoutPunctuation(word)) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity,14));
            } else {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity,14));
            }
            qtv50.setText(word);

            recordBtn.setVisibility(View.VISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /*视频Player控件可见时，根据屏幕方向切换显示模式*/
        if (videoView.getVisibility() == View.VISIBLE) {
            /*横屏设为全屏，竖屏设为正常*/
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    /**
     * 退出监听回掉
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            new CustomDialogH.Builder(activity)
                    .setMessage("确定要退出吗？")
                    .setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).setNegativeButton("否").createTwoButtonDialog().show();

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void clearGestureView(View view) {

        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams)rootRl.getLayoutParams();
        rootParams.topMargin = 0;
        rootRl.setLayoutParams(rootParams);

        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    public void clearGestureCloseView(View view) {
        TextView answer = (TextView)gestureBoard.getTag();
        answer.setText("");
    }

    /**
     * 识别
     * @param gestureView
     * @param gestureNames
     */
    @Override
    public void recognitionResults(GestureView gestureView, final List<PointCloudMatchResult> gestureNames) {
        if(gestureView == qgv25) {
            buttons_ll.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            for (int i = 0;i < gestureNames.size(); i ++){
                Button btn = new Button(activity);
                btn.setLayoutParams(lp);
                btn.setBackgroundResource(R.drawable.border_thin);
                btn.setPadding(0, 0, 0, 0);
                btn.setText(gestureNames.get(i).getName());
                btn.setAllCaps(false);
                btn.setTextColor(Color.GRAY);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity, 6));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams)rootRl.getLayoutParams();
                            rootParams.topMargin = 0;
                            rootRl.setLayoutParams(rootParams);

                            TextView answer = (TextView)gestureBoard.getTag();
                            answer.setText(((Button)v).getText());

                            buttons_ll.removeAllViews();
                            qgv25.clear();
                            gestureBoard.setVisibility(View.GONE);
                        }
                    }
                });
                buttons_ll.addView(btn);
            }
            qgv25.clear();
        }
    }

    /**
     * 根据TextView里面的字符串和TextView的宽度来刷新TextView字体的大小
     * @return 新的字体大小
     */
    private float maxTextSize(TextView tv, int maxWidth, String text) {
        int width = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight();
        if (width <= 0)
            return tv.getTextSize();
        TextPaint textPaint = new TextPaint(tv.getPaint());
        float targetTextSize = textPaint.getTextSize();
        while(textPaint.measureText(text) > width){
            targetTextSize--;
            textPaint.setTextSize(targetTextSize);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX , targetTextSize);
        return targetTextSize;
    }

    /**
     * 选择颜色 - 修改背景
     * @param view
     */
    public void selectColor(View view){
        try{
            Button btn = (Button)view;
            String color = "";
            String index = btn.getTag().toString();
            switch (index){
                case "2":
                    color = "blue";
                    break;
                case "3":
                    color = "yellow";
                    break;
                case "4":
                    color = "green";
                    break;
                case "5":
                    color = "purple";
                    break;
                default:
                    color = "orange";
                    break;
            }
            for(int i = 1 ; i <=5; i ++){
                int imgId = getResources().getIdentifier("qig" + (800+i), "id", getPackageName());
                int tvId = getResources().getIdentifier("qtv" + (830+i), "id", getPackageName());
                ImageView img = (ImageView)findViewById(imgId);
                TextView tv = (TextView)findViewById(tvId);
                if(tv.getTag().toString().equals(color)) {
                    img.setImageResource(getResources().getIdentifier("book" + color, "mipmap", getPackageName()));
                }else{
                    img.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
                }
            }
            selected = color;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //清空题型29和47的画板
    public void clearPaintView(View view){
        qpv29.clear();
        qpv47.clear();
    }

    @Override
    public void convertFinished(String _wavPath) {
        pauseAllSounds();

        wavPath = _wavPath;
        Log.e("声音结果：", _wavPath);
        showStar = true;
        try {
            pingfen();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _wavPublicFilePath = wavPath;
    }

    public void pingfen() throws JSONException {
        JSONObject questionOrg = questions.getJSONObject(questionIndex);
        JSONObject questionType = questionOrg.getJSONObject("questionType");
        int questionid = questionType.getInt("id");
        if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6) {
            maxStar = 0;
            List<JSONObject> sounds = new ArrayList<>();
            if (questionType.getInt("id") == 8) {
                sounds.add(questionOrg.getJSONArray("sounds").getJSONObject(tabIndex));
            } else if (questionType.getInt("answerType") == 5) {
                JSONArray soundArr = questionOrg.getJSONArray("sounds");
                for (int i = 0; i < soundArr.length(); i++) {
                    sounds.add(soundArr.getJSONObject(i));
                }
            } else {
                JSONObject sound = questionOrg.getJSONObject("soundAnswer");
                sound.put("name", questionOrg.getJSONObject("soundAnswer").getString("name"));
                sounds.add(sound);
            }
            Log.e("录音我的音频展示，评分用", "录音识别 = " + resultSentence);
            // 星级在各个答案之间沿用
            int start = 0;
            for (JSONObject sound : sounds) {

                if (questionOrg.getString("name").contains("关键字")) {
                    // 答案按☆拆成关键字数组
                    double dd = keyWordSimilarity(sound.getString("name").split("☆"), resultSentence.toLowerCase());

                    if (dd > 0.7) {
                        start = 3;
                    } else if (dd > 0.5) {
                        start = 2;
                    } else if (dd > 0.2) {
                        start = 1;
                    }
                    if (start > maxStar)
                        maxStar = start;
                } else {
                    String aa = arrange(sound.getString("name"));

                    String bb = arrange(resultSentence);

                    Log.e("字符串相似度计算2", "答案：" + sound.getString("name") + " 识别：" + resultSentence);
                    float d = levenshtein(aa, bb);

                    if (questionid == 95) {
                        if (d > 0.9) {
                            start = 3;
                        } else if (d > 0.6) {
                            start = 2;
                        } else if (d > 0.3) {
                            start = 1;
                        }
                    } else {
                        if (d > 0.6) {
                            start = 3;
                        } else if (d > 0.2) {
                            start = 2;
                        } else if (d > 0.06) {
                            start = 1;
                        }
                    }
                    if (start > maxStar)
                        maxStar = start;
                }
                String specialQuest = (String) SPUtils.get("specialQuestions", "");
                if (!TextUtils.isEmpty(specialQuest)) {
                    if (!TextUtils.isEmpty(resultSentence)) {
                        com.alibaba.fastjson.JSONArray specialQuestions = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(specialQuest);
                        for (int i = 0; i < specialQuestions.size(); i++) {
                            if (questionOrg.getInt("id") == specialQuestions.getIntValue(i)) {
                                maxStar = getRandomNum(2, 4);  //随机数
                            }
                        }
                    }
                }

            }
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
                if (questionType.getInt("answerType") == 4) {
                    maxStar = 3;
                } else if (questionType.getInt("answerType") == 3 && questionType.getInt("titleType") == 3) {
                    maxStar = 3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private float keyWordSimilarity(String[] strArr, String strY) {
        int allScore = strArr.length;

        Float cc = new Float(1)/new Float(allScore);// 计算出一次需要加的分值


        Float score = new Float(0);

        Log.e("字符串相似度计算-关键字","每对一句获得的分数"+cc);
        Log.e("字符串相似度计算-关键字","我的答案"+strY);
        for (String s : strArr) {
            Log.e("字符串相似度计算-关键字","标准答案"+s.toLowerCase());
            Log.e("字符串相似度计算-关键字","我的答案"+strY+"是否包含"+s.toLowerCase()+"----"+((strY.contains(s.toLowerCase()))?"包含":"不包含"));
            if (strY.contains(s.replace("...", "").toLowerCase())) {
                score += cc;
            }
        }
        return score;
    }

    /**
     * 获取区间内随机数
     * @param start
     * @param end
     * @return
     */
    public static int getRandomNum(int start,int end){
        int allScore = end-start;
        if (allScore>0){
            int score =new Random().nextInt(allScore)+start;
            return score;
        }
        return 0;
    }

    /**
     * 转小写并把符号替换为空格
     *
     * @param str
     * @return
     */
    public String arrange(String str) {

        str = str.toLowerCase();  // 转小写英文

        String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        str = m.replaceAll(" ").replaceAll("  ", " ");
        return str;
    }

    /**
     * 识别结束。
     */
    @Override
    public void progressEnd(CircleProgress curProgress) {
        curProgress.setVisibility(View.GONE);
        speechStop();

    }

    protected void speechStart() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("accept-audio-volume", true); // 开启录音音量回调
        params.put("disable-punctuation", true);//识别结果中不需要标点
        params.put("pid", 1737); //语言模型
        params.put("decoder",0);
        params.put("vad","touch");//touch: 手动控制录音，需要通过asr.stop命令来结束录音
        params.put("accept-audio-data", true); //是否回传录音数据
        params.put("outfile", pcmPath);  //本地录音识别获得的pcm文件存储路径
        JSONObject data = new JSONObject();
        Log.e("recordStatusLog","speechStart-ready");
        try {
            JSONArray name = new JSONArray().put("capital").put("apple");
            JSONArray appname = new JSONArray().put("tree").put("on");
            data.put("name", name).put("appname", appname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("slot-data", data.toString());
        AutoCheck autoCheck = new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("AutoCheckMessage",message);
                    }
                }
            }
        }, false);
        autoCheck.checkAsr(params);
        String json = new JSONObject(params).toString();
        if(speeching){
            toast("正在识别中，请稍后");
            speechStop();
            speeching = false;
        }else{
            asr.send("asr.start", json, null, 0, 0);
            speeching = true;
            Log.e("语音识别状态监听：","语音识别开始");
        }
        Log.e("recordStatusLog","speechStart-end");
        Log.d("***","输入参数：" + json);

    }

    public boolean Ping(String str) {
        boolean result = false;
        Process p;
        try {
            p = Runtime.getRuntime().exec("ping -c 3 -w 3 " + str);
            int status = p.waitFor();
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            if (status == 0) {
                result = true;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void fullScreen(Activity a) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = a.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                a.getWindow().setStatusBarColor(Color.TRANSPARENT);
                a.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = a.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        if (requestCode == 0) {
            if (!verifyPermissions(paramArrayOfInt)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList();
        if (Build.VERSION.SDK_INT >= 23
                && getApplicationInfo().targetSdkVersion >= 23) {
            try {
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

    private class NetPing extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            Log.i("pingDawn", new Date().toString());
            boolean result_baidu = Ping("www.baidu.com");
            boolean result_qq = Ping("www.qq.com");
            boolean result_taobao = Ping("www.taobao.com");
            Log.i("pingDawn", "www.baidu.com" + "-----------------------" + result_baidu);
            Log.i("pingDawn", "www.qq.com" + "-----------------------" + result_qq);
            Log.i("pingDawn", "www.taobao.com" + "-----------------------" + result_taobao);
            Log.i("pingDawn", new Date().toString());
            if (!result_baidu && !result_qq && !result_taobao) {
                pingBTQisHasNerWorkHandler.post(new Runnable() {
                    public void run() {
                        activity.endWait();
                        pingBTQisHasNerWorkModel();
                    }
                });
                return "faile";
            }
            pingBTQisHasNerWorkHandler.post(new Runnable() {
                public void run() {
                    activity.endWait();
                }
            });
            return "success";
        }
    }
}
