package com.xy.basics.workjichu;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.OSSClient;
import com.baidu.speech.EventManager;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.tt.education.pad.utils.PaintView;
import com.xy.basics.annex.ResizableImageView;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManagerFactory;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import org.json.JSONException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.content.res.Resources;
import android.util.TypedValue;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.xy.basics.annex.finalNumber.FinalCoder;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import org.json.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import cz.msebera.android.httpclient.Header;
import java.util.HashMap;
import java.util.UUID;
import android.text.TextUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import com.xy.basics.annex.BitmapCompare;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import android.view.Gravity;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView.ScaleType;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.annotation.SuppressLint;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.view.View.OnClickListener;
import android.content.res.Configuration;
import android.text.TextPaint;
import android.widget.Button;
import com.tt.education.pad.view.GestureView;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.view.PointCloudMatchResult;
import com.xy.zuoyebao.work.StudentSoundsTempPath;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;
import com.xy.basics.annex.util.AutoCheck;
import com.xy.basics.annex.util.SPUtils;
import com.xy.basics.racing.util.SpringScaleInterpolator;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * 读句子或者读单词
 *
 * Binds the exercise screen's views and takes callbacks as GestureViewListener,
 * CircleProgressListener and PcmToWavListener. initView registers the activity only as qgv25's
 * gesture listener.
 *
 * Screen for basics homework. It also computes per-part scores from the unfinished question data
 * stored for busyworkId.
 *
 * Steps through a JSON array of exercise questions and writes answer, star and endTime into each
 * entry as it is graded.
 *
 * Grades the current question at questionIndex for each question type. A check records "answer"
 * and "star" (0 to 3) on the question, appends wrong ones to errorQuestions, and plays "good" or
 * "oops_basics". Exceptions are printed and swallowed, so a failed check can leave the question
 * partly updated.
 *
 * Shows each question type of a basics exercise and grades the line-matching ones. questionIndex
 * selects the current entry of questions, and wrong answers are appended to errorQuestions.
 *
 * Builds the views for question types 23 to 31. Each timuNN method reads questions[questionIndex]
 * and fills its own container. Any exception is only printed, so a bad question leaves its view
 * partly built rather than stopping the activity.
 *
 * Builds the homework question views. Each timuNN method fills the container for question type NN
 * from questions[questionIndex]. Every method catches all exceptions and only prints them, so a
 * malformed question leaves a partly built view on screen.
 *
 * Builds the answer views for question types 37 to 43 from the current entry of questions. Each
 * timuNN method clears its own container and rebuilds it, so calling one twice does not stack
 * rows.
 *
 * 作业页面程序
 * 继承于基础父页面
 *
 * Each timu method fills the views for one question type from questions[questionIndex]. Every one
 * catches Exception and only prints it, so bad data leaves the page partly filled.
 *
 * Screen for several work question types, numbered 67 to 71. Each timuNN method draws the question
 * at questionIndex in questions into its own containers.
 *
 * This activity builds each numbered question type for questions[questionIndex]. Every builder
 * catches and prints its own exceptions, so a malformed question leaves the screen only partly
 * built instead of closing the activity.
 *
 * Each timuNN method builds the view for one question type from questions at questionIndex. A
 * missing key makes getJSONObject or getString throw; the catch only prints it, so setup stops
 * partway and views already added stay.
 *
 * Screen for the basic work question types. Each timuNNN method fills the views for question type
 * NNN from the question at questionIndex. All of them print and swallow any exception, so a
 * malformed question leaves its views partly filled.
 *
 * Activity that renders question types 110 to 128. Each timuNNN method reads
 * questions[questionIndex] and builds that type's views into the fields declared for its number.
 * Any exception is printed and swallowed, so a failure partway leaves the views built up to that
 * point.
 *
 * 测试基础习题页面
 * workjichu
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    /**
     * Passed with the permission request so the result callback can be matched to it.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Shared across all instances. It turns false after any failed recording upload.
     */
    public static boolean isUploadSuccessFlag = true;
    private static long lastClickTime;
    /**
     * These flags are static, so they outlive a single activity instance and are shared by every
     * instance. Any screen that relies on them must reset them itself.
     */
    private static volatile Integer clockTime60S = 60;
    /**
     * These flags are static and volatile, so they are shared by every instance of this screen and
     * outlive a single activity.
     */
    /**
     * These flags are static, so all instances of this activity share them.
     */
    /**
     * Shared across instances. While either is true, option taps do not play audio.
     */
    private static volatile boolean speeching = false;
    private static volatile boolean recordIsWorkingFlag = false;
    private static volatile boolean isSpeechWork = false;
    private static volatile int duration = 0;

    static {
        // Runs once when the class is first loaded. If the native library cannot be found, class
        // initialization fails with UnsatisfiedLinkError before any screen opens.
        System.loadLibrary("pocketsphinx_jni");
    }

    private String _wavPublicFilePath;
    private EventManager asr;
    /**
     * Every view field below is null until initView assigns it, so nothing may read these fields
     * before initView has run. The number in each field name matches the number in the R.id it is
     * bound to.
     */
    private RelativeLayout basics_view_last_108;
    private RelativeLayout basics_view_last_109;
    private RelativeLayout basics_view_last_110;
    private RelativeLayout basics_view_last_111;
    private RelativeLayout basics_view_last_115;
    private RelativeLayout basics_view_last_116;
    private RelativeLayout basics_view_last_117;
    private RelativeLayout basics_view_last_118;
    private RelativeLayout basics_view_last_119;
    private RelativeLayout basics_view_last_123;
    private RelativeLayout basics_view_last_134;
    private RelativeLayout basics_view_last_51;
    private RelativeLayout basics_view_last_55;
    private RelativeLayout basics_view_last_61;
    private RelativeLayout basics_view_last_62;
    private RelativeLayout basics_view_last_65;
    ///66个题型每个题型的页面
    private RelativeLayout basics_view_last_66;
    private RelativeLayout basics_view_last_69;
    private RelativeLayout basics_view_last_72;
    private RelativeLayout basics_view_last_77;
    private RelativeLayout basics_view_last_83;
    private RelativeLayout basics_view_last_84;
    private ResizableImageView bgImg;
    private LinearLayout buttons_ll;
    private Integer classProperty;
    private Integer classify;
    private TextView clock95;//倒计时
    private int currentIndex;
    private ImageView false104;
    private ImageView false105;
    private ImageView false106;
    private ImageView false107;
    private ImageView false128;
    private ImageView false129;
    private ImageView false54;
    private ImageView false63;
    private ImageView false76;
    private ImageView false80;
    /**
     * Hidden until a blank cell in timu25 is tapped. Its tag then holds the tapped cell view, so
     * the handwriting result knows where to go.
     */
    private RelativeLayout gestureBoard;
    private CircleProgress gpv;
    private ImageView guli_iv;
    private int isOneScore;
    private String isOneWavPath;
    private int isThreeScore;
    private String isThreeWavPath;
    private int isTwoScore;
    private String isTwoWavPath;
    private TextView lable76;
    /**
     * lable82 is a LinearLayout while lable76 is a TextView. Fields with the same prefix do not
     * share a type.
     */
    private LinearLayout lable82;
    /**
     * `lastImageView` and `lastTextView` hold the previously selected option's marker and button
     * so their look can be reset on the next tap.
     */
    private ImageView lastImageView;
    private TextView lastTextView;
    private ImageView lingdang_iv;
    private ImageView luyin_topimg_noclick;
    private ImageButton nextBtn;
    private TextView noLab;
    private LinearLayout oll100;
    private LinearLayout oll112no1;
    private LinearLayout oll112no2;
    private LinearLayout oll124;
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;
    private LinearLayout oll5;
    private LinearLayout oll53;
    private LinearLayout oll6;
    private LinearLayout oll68;
    private LinearLayout oll71no1;
    private LinearLayout oll71no2;
    private LinearLayout oll82;
    //选择选项问题的LIneLaout
    private LinearLayout olld100;
    private LinearLayout olld124;
    private LinearLayout olld53;
    private LinearLayout olld82;
    private OSSClient oss;
    private ImageButton playMySoundsBtn;
    /**
     * qgv25 is declared as GestureView, not as the View or ImageButton used for other number-25
     * views. initView assigns it the activity as its gestureViewListener.
     */
    private GestureView qgv25;
    private ImageView qib104;
    private ImageView qib106;
    private ImageView qib110;
    private ImageView qib112;
    private ImageView qib113;
    private ImageView qib115;
    private ImageView qib118;
    private ImageButton qib25;
    private ImageButton qib30;
    private ImageButton qib34;
    private ImageButton qib35;
    private ImageButton qib36;
    private ImageButton qib38;
    private ImageButton qib39;
    private ImageButton qib40;
    private ImageButton qib42;
    private ImageView qib55;
    private ImageView qib57;
    private ImageView qib58;
    private ImageView qib61;
    private ImageView qib64;
    private ImageView qib65;
    private ImageView qib66;
    private ImageView qib67;
    private ImageView qib68;
    private ImageView qib69;
    private ImageView qib70;
    private ImageView qib71;
    private ImageView qib74;
    private ImageView qib75;
    private ImageView qib76;
    private ImageView qib80;
    private ImageView qib81;
    private ImageView qib82;
    private ImageView qib84;
    private ImageView qiv101;
    private ImageView qiv102;
    private ImageView qiv104;
    private ImageView qiv105;
    private ImageView qiv111;
    private ImageView qiv117;
    private ImageView qiv123;
    ///////////////////////////125 children数据/////////////////////////////
    private ImageView qiv125;
    private ImageView qiv127;
    private ImageView qiv129;
    private ImageView qiv130;
    private ImageView qiv131;
    private ImageView qiv132;
    private ImageView qiv135;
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
    private ImageView qiv54;
    private ImageView qiv60;
    private ImageView qiv62;
    private ImageView qiv63;
    private ImageView qiv64;
    private ImageView qiv65;
    private ImageView qiv72;
    private ImageView qiv73;
    private ImageView qiv74;
    private ImageView qiv75;
    private ImageView qiv76;
    private ImageView qiv81;
    private ImageView qiv83;
    private ImageView qiv85;
    private ImageView qiv86;
    private ImageView qiv87;
    private ImageView qiv88;
    private ImageView qiv90;
    private ImageView qiv93;
    private ImageView qiv96;
    private LinearLayout qll100;
    private RelativeLayout qll101;
    private RelativeLayout qll102;
    private RelativeLayout qll103;
    private FlexboxLayout qll110;
    private FlexboxLayout qll111;
    ///////////////////////////112 children数据/////////////////////////////
    private LinearLayout qll112no1;
    private LinearLayout qll112no2;
    private FlexboxLayout qll115;
    private LinearLayout qll115sanjiao;
    private FlexboxLayout qll116;
    private LinearLayout qll116sanjiao;
    private FlexboxLayout qll117;
    private LinearLayout qll117sanjiao;
    ///////////////////////////118 children数据/////////////////////////////
    private RelativeLayout qll118;
    private FlexboxLayout qll119;
    ///////////////////////////120 children数据/////////////////////////////
    private RelativeLayout qll120;
    private FlexboxLayout qll123;
    private LinearLayout qll124;
    private RelativeLayout qll130;
    private RelativeLayout qll131;
    private RelativeLayout qll132;
    private RelativeLayout qll133;
    private FlexboxLayout qll134;
    private FlexboxLayout qll135;
    private FlexboxLayout qll143;
    private LinearLayout qll143sanjiao;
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
    private FlexboxLayout qll51;
    private LinearLayout qll51sanjiao;
    private RelativeLayout qll52;
    private LinearLayout qll53;
    private LinearLayout qll55;
    private RelativeLayout qll57;
    private FlexboxLayout qll59;
    private LinearLayout qll59sanjiao;
    private LinearLayout qll6;
    private RelativeLayout qll60;
    private FlexboxLayout qll61;
    private LinearLayout qll61sanjiao;
    private FlexboxLayout qll62;
    private LinearLayout qll62sanjiao;
    private FlexboxLayout qll65;
    private LinearLayout qll65sanjiao;
    private FlexboxLayout qll66;
    private RelativeLayout qll67;
    private LinearLayout qll68;
    // --------------载体---------------//
    private RelativeLayout qll69;
    private RelativeLayout qll70;
    private LinearLayout qll71no1;
    private LinearLayout qll71no2;
    private FlexboxLayout qll72;
    private RelativeLayout qll73;
    private RelativeLayout qll74;
    private RelativeLayout qll8;
    private RelativeLayout qll81;
    private LinearLayout qll82;
    private FlexboxLayout qll83;
    private FlexboxLayout qll84;
    private RelativeLayout qll97;
    private FlexboxLayout qllqll112;
    ///////////////////////////113 children数据/////////////////////////////
    private FlexboxLayout qllqll113;
    ///////////////////////////114 children数据/////////////////////////////
    private FlexboxLayout qllqll114;
    private FlexboxLayout qllqll71;
    private PaintView qpv29;
    private PaintView qpv47;
    private LinearLayout qrl35;
    private LinearLayout qrl42;
    private TextView qtv100;
    private TextView qtv102;
    private TextView qtv103;
    private TextView qtv105;
    ///////////////////////////110 children数据/////////////////////////////
    private FlexboxLayout qtv110;
    ///////////////////////////111 children数据/////////////////////////////
    private FlexboxLayout qtv111;
    ///////////////////////////115 children数据/////////////////////////////
    private FlexboxLayout qtv115;
    ///////////////////////////116 children数据/////////////////////////////
    private FlexboxLayout qtv116;
    ///////////////////////////117 children数据/////////////////////////////
    private FlexboxLayout qtv117;
    ///////////////////////////119 children数据/////////////////////////////
    private FlexboxLayout qtv119;
    ///////////////////////////121 children数据/////////////////////////////
    private FlexboxLayout qtv121;
    ///////////////////////////123 children数据/////////////////////////////
    private FlexboxLayout qtv123;
    ///////////////////////////124 children数据/////////////////////////////
    private TextView qtv124;
    ///////////////////////////126 children数据/////////////////////////////
    private TextView qtv126;
    ///////////////////////////127 children数据/////////////////////////////
    private TextView qtv127;
    ///////////////////////////128 children数据/////////////////////////////
    private TextView qtv128;
    private TextView qtv129;
    private TextView qtv131;
    private TextView qtv132;
    private TextView qtv133;
    private FlexboxLayout qtv134;
    private FlexboxLayout qtv143;
    private TextView qtv28;
    private TextView qtv30;
    private TextView qtv32;
    private TextView qtv4;
    private TextView qtv45;
    private TextView qtv49;
    private TextView qtv50;
    private FlexboxLayout qtv51;
    /**
     * Receives either the whole type 52 title or the text after its first ☆.
     */
    private RelativeLayout qtv52lltrlt;
    private RelativeLayout qtv53lltrlt;
    private TextView qtv54;
    private FlexboxLayout qtv55;
    private TextView qtv57;
    private TextView qtv58;
    private FlexboxLayout qtv61;
    private FlexboxLayout qtv62;
    private TextView qtv63;
    private RelativeLayout qtv64lltrlt;
    private FlexboxLayout qtv65;
    private FlexboxLayout qtv66;
    private FlexboxLayout qtv72;
    private TextView qtv80;
    private TextView qtv81;
    private FlexboxLayout qtv83;
    private FlexboxLayout qtv84;
    private TextView qtv86;
    private RelativeLayout qtv88lltrlt;
    private TextView qtv91;
    private TextView qtv94;
    private TextView qtvll103;
    private LinearLayout qtvll103srv;
    private TextView qtvll107;
    private TextView qtvll129;
    private TextView qtvll133;
    private LinearLayout qtvll133srv;
    /**
     * Shown only when the type 52 title contains ☆, holding the text before it.
     */
    private ScrollView qtvll52srv;
    private TextView qtvll54;
    private ScrollView qtvll59;
    private TextView qtvll95;
    //走字的view
    private TextView qtvll99;
    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private RelativeLayout question_view_41;
    private RelativeLayout question_view_44;
    private RelativeLayout question_view_47;
    private RelativeLayout question_view_7;
    private RelativeLayout question_view_9;
    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;
    private File recordFile;
    private ImageButton recordWithoutSpeechBtn;
    private RelativeLayout rootRl;
    private String scheduleName;//作业名称
    private SeekBar seek104;
    private SeekBar seek106;
    private SeekBar seek110;
    private SeekBar seek112;
    private SeekBar seek113;
    private SeekBar seek115;
    private SeekBar seek118;
    private SeekBar seek55;
    private SeekBar seek57;
    private SeekBar seek58;
    private SeekBar seek61;
    private SeekBar seek64;
    private SeekBar seek65;
    private SeekBar seek66;
    private SeekBar seek67;
    private SeekBar seek68;
    private SeekBar seek69;
    private SeekBar seek70;
    private SeekBar seek71;
    private SeekBar seek74;
    private SeekBar seek75;
    private SeekBar seek76;
    private SeekBar seek80;
    private SeekBar seek81;
    private SeekBar seek82;
    private SeekBar seek84;
    private SeekBar seek_work_index;
    private TextView seektime104;
    private TextView seektime106;
    private TextView seektime110;
    private TextView seektime112;
    private TextView seektime113;
    private TextView seektime115;
    private TextView seektime118;
    private TextView seektime55;
    private TextView seektime57;
    private TextView seektime58;
    private TextView seektime61;
    private TextView seektime64;
    private TextView seektime65;
    private TextView seektime66;
    private TextView seektime67;
    private TextView seektime68;
    private TextView seektime69;
    private TextView seektime70;
    private TextView seektime71;
    private TextView seektime74;
    private TextView seektime75;
    private TextView seektime76;
    private TextView seektime80;
    private TextView seektime81;
    private TextView seektime82;
    private TextView seektime84;
    private ScrollView sll129;
    private ScrollView sll54;
    private ImageView start_iv;
    private RelativeLayout start_rl;
    private TextView subTitleLab;
    private TextView titleLab;
    private TextView totalLab;
    //判断的View
    private ImageView true104;
    private ImageView true105;
    private ImageView true106;
    private ImageView true107;
    private ImageView true128;
    private ImageView true129;
    private ImageView true54;
    private ImageView true63;
    private ImageView true76;
    private ImageView true80;
    private Integer type;
    private CommonVideoView videoView;

    CustomDialogH pingDialog = null;
    /**
     * SimpleDateFormat is not thread-safe; this instance belongs to one activity and should stay
     * on one thread. HH gives 24-hour time with seconds.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int successfulUploadCount = 0;
    boolean failureUploadFirstFlag = true;
    String objectKey = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread. That is why the posted runnables can touch views directly.
     */
    Handler speechHandler = new Handler();
    /**
     * Threshold in milliseconds below which a press counts as too short; see the check in the
     * countdown.
     */
    int speechTimeMillis = 300;
    /**
     * The two weights add up to 100.0.
     */
    /**
     * Point pools that the scoring methods share out across questions. They must be assigned
     * before any scoring method runs.
     */
    Float yuyinSocre = 30.0f;
    Float otherScore = 70.0f;
    /**
     * Comma-separated star list built by sendRecord: the overall rating, then one value per part.
     */
    String starNum = "";
    /**
     * Position of the current part within its group. It is set only on the later-upload path (1 to
     * 3) and on the reading path (0).
     */
    Integer index = 0;
    //评分计算
    Integer firstCount = 0;
    Integer secondCount = 0;
    Integer thirdCount = 0;
    boolean showStar = false;
    String wavPath = "";
    private int workTypeStatus = 0;
    /**
     * Ids of questions graded with a nonzero star. It is only filled when workTypeStatus is 3.
     */
    private List<Integer> trueAnswerQuestionIdsList = new ArrayList<>();
    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>();
    /**
     * Lets the anonymous inner classes refer to the activity without qualifying this.
     */
    /**
     * 临时Activity
     */
    private WorkBasicsActivity activity = this;
    private List<TextView> paixuAnswerEditTextList = new ArrayList<>();
    /**
     * Index into questions. Every timuNN method reads the question at this position.
     */
    /**
     * Index into questions, read by every timuNN method.
     */
    /**
     * Index into questions of the entry every timuNN method reads; it must be in range or the
     * catch swallows the failure and nothing is rebuilt.
     */
    // 题目下标
    ///当前题目序号
    private int questionIndex = 0;
    private int busyworkType = 1;
    /**
     * The current question is the element at questionIndex.
     */
    /**
     * Entries are changed in place with answer, star and endTime.
     */
    // 题目类型所有数据以及数组分发所用
    /**
     * Each entry is one question read at questionIndex. The keys read are "wordTitle", "options",
     * "lineOptions", "photoTitle" and "soundTitle".
     */
    private JSONArray questions = new JSONArray();
    /**
     * Questions graded with a star of 0 are appended here.
     */
    private JSONArray errorQuestions = new JSONArray();
    private JSONArray recordinfos = new JSONArray();
    /**
     * When false, sendRecord closes the activity without storing or uploading anything.
     */
    private boolean submit = false;
    private boolean showScore = false;
    private int busyworkId = 1;
    private int classAge = 0;
    private int recordTimes = 0; // 录音次数
    private int continuousCorrect = 1;
    private boolean recorded = false;
    /**
     * The best score among the recording attempts, set in next() before grading.
     */
    private int maxStar = 0;
    private String wavName = "";
    /*回答*/
    //选中选项
    /**
     * Answer label of the option last checked in timu37, timu39 or timu42; it stays null until a
     * check button is tapped.
     */
    /**
     * The current answer: "A"/"B" for true/false, otherwise the ansOpt tag of the chosen option.
     */
    /**
     * Label of the image last tapped in a type 70 question. It keeps its old value until another
     * image is tapped, because redrawing does not reset it.
     */
    private String selected = "0";
    /**
     * Set when the activity object is constructed, not when the work actually begins.
     */
    private Date beginTime = new Date();
    //声音地址
    /**
     * Either a local cached path or the remote oss address, whichever updataSoundsUrl found last.
     */
    private String soundsUrl = "";
    private String videoUrl = "";
    private boolean rwed = false;
    private int rwtimes = 0;
    private int tabIndex = 0;
    /**
     * Both stay 0 until the screen size is measured; anything laid out from them before that gets
     * zero size.
     */
    /**
     * The screen width in pixels, used when sizing question images.
     */
    // --------------其他---------------//
    private int screenWidth = 0;
    private int screeHeigh = 0;
    /**
     * Resolved once, when the activity object is constructed. The directory under external storage
     * has to exist before anything is written to this path.
     */
    private String pcmPath = Environment.getExternalStorageDirectory() + "/zuoyebao/record.pcm";
    private String resultSentence = "";
    private String meaningResult = "";
    private long timeInterval1 = 0;

    // 开始录音：暂停其他声音和视频，需要时启动语音识别
    Runnable speechRunnable = new Runnable() {
        @Override
        public void run() {
            // Start of the recording attempt, in wall-clock milliseconds.
            timeInterval1 = System.currentTimeMillis();
            int questionType = 0;
            try {
                // If the current question or its questionType.id is missing, the exception skips
                // the pause check. questionType then stays 0, and that 0 is what speechStart
                // receives.
                questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                // Type 96 keeps its other sounds playing while recording; every other type
                // silences them first.
                if (questionType != 96)
                    pauseAllSounds();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The video is paused for every question type, unlike the sounds above.
            videoView.pause();
            // speechType is declared further down, but the runnable reads it only when it runs,
            // after all field initializers have finished. "1" adds nothing beyond the pause above.
            // "2" also starts recognition for the current question type.
            if (speechType.equals("1")) {
            } else if (speechType.equals("2")) {
                speechStart(questionType);
            }
            // Marked as recorded even when speechType is "1" and no recognition was started.
            recorded = true;

        }
    };
    /**
     * Set when the record button is pressed and compared against speechTimeMillis when recording
     * ends.
     */
    private long touchBeginTime = 0;
    /**
     * Index into mostTextAnswer of the statement the true/false buttons currently answer.
     */
    private int liaisonNumer = 0;
    private List<String> liaisontitles = new ArrayList<>();
    private List<String> liaisonSoundsUrl = new ArrayList<>();
    /**
     * Indexed by liaisonNumer: one attempt count per read-through segment.
     */
    private List<Integer> liaisonSoundsTimes = new ArrayList<>();
    private List<Integer> liaisonSoundsStar = new ArrayList<>();
    private List<String> liaisonUploadSrc = new ArrayList<>();
    private List<String> liaisonPlaySoundsSrc = new ArrayList<>();
    /**
     * mostTextTexts and mostTextAnswer are parallel: entry i of each belongs to the same option or
     * statement.
     */
    private List<String> mostTextTexts = new ArrayList<>();
    private List<String> mostTextAnswerChoose = new ArrayList<>();
    private List<String> mostTextAnswer = new ArrayList<>();
    /**
     * 点选题目答案布局
     */
    /**
     * These are the answer views of the current question. timu59, timu61, timu62, timu65 and
     * timu66 clear the list before filling it.
     */
    /**
     * Answer cells the user fills in. Methods that add to these lists do not clear them, so the
     * caller must clear them before a new question is drawn.
     */
    private List<TextView> dianxuanAnswerTextViewList = new ArrayList<>();
    /**
     * 点选题目选择布局
     */
    private List<TextView> dianxuanChooseTextViewList = new ArrayList<>();
    /**
     * Stays null until a recording is set up.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Option labels go only up to six; a seventh option index would fall outside this array.
     */
    /**
     * Per-option answer values, indexed by option position. A tap on option k copies ansOpt[k]
     * into selected.
     */
    /**
     * Labels handed out by option position, so it must hold at least as many entries as the
     * longest options list. A shorter array throws inside the loop, and the rows already added
     * stay on screen.
     */
    /**
     * Option labels indexed by option position. Every options list shown must be no longer than
     * this array.
     */
    /**
     * Option labels. Every builder indexes this by option position, so it must be at least as long
     * as the option list.
     */
    /**
     * Letters tagged onto the up to six choice slots; a slot's index picks its letter.
     */
    private String[] ansOpt = new String[]{"A", "B", "C", "D", "E", "F"};

    // 每秒倒计时一次；时间到后若仍在录音，则结束录音
    Runnable timeClock95 = new Runnable() {
        @Override
        public void run() {
            // Only the handler thread changes this count, so the read-then-write decrement is not
            // racing itself. It is static, so a new screen starts from whatever value the last one
            // left unless it is reset to 60.
            if (clockTime60S.intValue() > 0) {
                clockTime60S = clockTime60S.intValue() - 1;
                clock95.setText("" + String.valueOf(clockTime60S));
                // The runnable reschedules itself through the field, which is already assigned by
                // the time the first tick runs. Starting from 60, it takes 60 one-second ticks to
                // reach 0. The tick that finds 0 does not repost, so the loop always ends there,
                // even when nothing is recording.
                speechHandler.postDelayed(timeClock95, 1000L);
            } else if (recordIsWorkingFlag) {
                // Returns all three record buttons to their idle image once time runs out.
                recordBtn.setBackgroundResource(com.xy.basics.R.mipmap.play1_basics);
                recordBtnBasicsLianDu.setBackgroundResource(com.xy.basics.R.mipmap.play1_basics);
                recordWithoutSpeechBtn.setBackgroundResource(com.xy.basics.R.mipmap.play1_basics);
                luyin_topimg_noclick.setVisibility(View.GONE);
                // Cleared before stopping so a later tick at 0 does not repeat this teardown.
                recordIsWorkingFlag = false;
                Log.e("WorkBasics", "\u677e\u5f00\u4e86");
                // A press shorter than speechTimeMillis (300 ms) since touchBeginTime removes the
                // still-pending speechRunnable, so that recording never starts. The next button
                // comes back and playback is hidden, but progressComplete below still runs.
                if (System.currentTimeMillis() - touchBeginTime < speechTimeMillis) {
                    toast("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed");
                    speechHandler.removeCallbacks(speechRunnable);
                    nextBtn.setVisibility(View.VISIBLE);
                    playMySoundsBtn.setVisibility(View.GONE);
                }
                // Recognition is stopped only if it was actually started; the flag is reset so the
                // next recording starts clean.
                if (speeching) {
                    speechStop();
                    speeching = false;
                }
                // Runs after both the short-press path and the normal end of recording.
                progressComplete();
            }
        }
    };
    private String speechType = "1";
    /**
     * Of these, only INTERNET is granted at install time; storage and audio recording must be
     * granted at runtime on newer Android versions.
     */
    protected String[] needPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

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
                        com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(params);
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
                                speechHandler.postDelayed(timeClock95, 1000);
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
        stopRecording();// 停止录音
        super.onDestroy();
        // The engine is stopped only if recognition is still running.
        if (speeching) {
            if (speechType.equals("2")) {
                asr.send("asr.stop", "{}", null, 0, 0);//停止识别
            }
            speeching = false;
        }

    }


    /**
     * Looks up every view field by id. Call it only after the content view holding these ids is
     * set. findViewById searches only the current view hierarchy and returns null for an id it
     * does not find. Most fields are merely stored here, so a null one fails later, on first use.
     * qgv25, seek_work_index and luyin_topimg_noclick are used inside this method, so a missing id
     * for any of them throws here. Each cast must match the element type in the layout, or it
     * throws ClassCastException at runtime.
     */
    public void initView() {
        rootRl = (RelativeLayout) findViewById(R.id.rootRl);
        lingdang_iv = (ImageView) findViewById(R.id.lingdang_iv);
        noLab = (TextView) findViewById(R.id.noLab);
        totalLab = (TextView) findViewById(R.id.totalLab);
        titleLab = (TextView) findViewById(R.id.titleLab);
        subTitleLab = (TextView) findViewById(R.id.subTitleLab);
        videoView = (CommonVideoView) findViewById(R.id.videoView);
        recordBtn = (ImageButton) findViewById(R.id.recordBtn);
        recordWithoutSpeechBtn = (ImageButton) findViewById(R.id.recordWithoutSpeechBtn);

        /** 开始 */
        qiv3 = (ImageView) findViewById(R.id.qiv3);
        qtv4 = (TextView) findViewById(R.id.qtv4);
        qll5 = (LinearLayout) findViewById(R.id.qll5);
        oll5 = (LinearLayout) findViewById(R.id.oll5);
        qll6 = (LinearLayout) findViewById(R.id.qll6);
        oll6 = (LinearLayout) findViewById(R.id.oll6);
        question_view_7 = (RelativeLayout) findViewById(R.id.question_view_7);
        qll8 = (RelativeLayout) findViewById(R.id.qll8);
        question_view_9 = (RelativeLayout) findViewById(R.id.question_view_9);
        qiv20 = (ImageView) findViewById(R.id.qiv20);

        qiv21 = (ImageView) findViewById(R.id.qiv21);
        qll21 = (LinearLayout) findViewById(R.id.qll21);
        oll21 = (LinearLayout) findViewById(R.id.oll21);
        qll23 = (LinearLayout) findViewById(R.id.qll23);
        oll23 = (LinearLayout) findViewById(R.id.oll23);

        qll24 = (LinearLayout) findViewById(R.id.qll24);
        question_view_26 = (RelativeLayout) findViewById(R.id.question_view_26);
        question_view_27 = (RelativeLayout) findViewById(R.id.question_view_27);
        qtv28 = (TextView) findViewById(R.id.qtv28);

        qll25 = (RelativeLayout) findViewById(R.id.qll25);
        qgv25 = (GestureView) findViewById(R.id.qgv25);
        buttons_ll = (LinearLayout) findViewById(R.id.buttons_ll);
        // This must come after qgv25 is bound at the line above it. Gesture callbacks reach this
        // activity only once this assignment has run. If the layout has no qgv25 id, qgv25 is null
        // and this line throws NullPointerException.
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
        qib30 = (ImageButton) findViewById(R.id.qib30);


        qtv30 = (TextView) findViewById(R.id.qtv30);
        qll30 = (LinearLayout) findViewById(R.id.qll30);
        oll30 = (LinearLayout) findViewById(R.id.oll30);


        qll31 = (LinearLayout) findViewById(R.id.qll31);

        qiv33 = (ImageView) findViewById(R.id.qiv33);
        qll33 = (RelativeLayout) findViewById(R.id.qll33);
        qib34 = (ImageButton) findViewById(R.id.qib34);
        qiv34 = (ImageView) findViewById(R.id.qiv34);
        qll34 = (RelativeLayout) findViewById(R.id.qll34);
        qrl35 = (LinearLayout) findViewById(R.id.qrl35);

        qiv35 = (ImageView) findViewById(R.id.qiv35);
        qib35 = (ImageButton) findViewById(R.id.qib35);
        qll35 = (RelativeLayout) findViewById(R.id.qll35);


        qib36 = (ImageButton) findViewById(R.id.qib36);

        qll36 = (RelativeLayout) findViewById(R.id.qll36);


        qll37 = (RelativeLayout) findViewById(R.id.qll37);
        qib38 = (ImageButton) findViewById(R.id.qib38);
        qll38 = (RelativeLayout) findViewById(R.id.qll38);


        qib39 = (ImageButton) findViewById(R.id.qib39);
        qll39 = (RelativeLayout) findViewById(R.id.qll39);


        qib40 = (ImageButton) findViewById(R.id.qib40);
        qll40 = (RelativeLayout) findViewById(R.id.qll40);


        question_view_41 = (RelativeLayout) findViewById(R.id.question_view_41);
        qtv32 = (TextView) findViewById(R.id.qtv32);

        qrl42 = (LinearLayout) findViewById(R.id.qrl42);

        qiv42 = (ImageView) findViewById(R.id.qiv42);
        qib42 = (ImageButton) findViewById(R.id.qib42);
        qll42 = (RelativeLayout) findViewById(R.id.qll42);

        qiv43 = (ImageView) findViewById(R.id.qiv43);
        qll43 = (LinearLayout) findViewById(R.id.qll43);


        question_view_44 = (RelativeLayout) findViewById(R.id.question_view_44);
        qiv45 = (ImageView) findViewById(R.id.qiv45);
        qtv45 = (TextView) findViewById(R.id.qtv45);
        qll45 = (LinearLayout) findViewById(R.id.qll45);
        oll45 = (LinearLayout) findViewById(R.id.oll45);
        qiv46 = (ImageView) findViewById(R.id.qiv46);
        question_view_47 = (RelativeLayout) findViewById(R.id.question_view_47);
        qpv47 = (PaintView) findViewById(R.id.qpv47);
        qiv471 = (ImageView) findViewById(R.id.qiv471);
        qiv472 = (ImageView) findViewById(R.id.qiv472);

        qiv48 = (ImageView) findViewById(R.id.qiv48);
        qll48 = (LinearLayout) findViewById(R.id.qll48);
        oll48 = (LinearLayout) findViewById(R.id.oll48);
        qiv49 = (ImageView) findViewById(R.id.qiv49);
        qtv49 = (TextView) findViewById(R.id.qtv49);
        qiv50 = (ImageView) findViewById(R.id.qiv50);
        qtv50 = (TextView) findViewById(R.id.qtv50);


        /***********************************作业控件***************************************/
        // 录音
        final Thread thread = new Thread();
        int badapt = thread.getPriority();



        recordBtnBasicsLianDu = (ImageButton) findViewById(R.id.recordBtnBasicsLianDu);
        playMySoundsBtn = (ImageButton) findViewById(R.id.playMySoundsBtn);

        // This is bound before its touch listener is set below. The listener call dereferences it,
        // so the id must exist in the current layout.
        seek_work_index = (SeekBar) findViewById(R.id.seek_work_index);
        // 拦截触摸事件，进度条不能被拖动
        seek_work_index.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs for every MotionEvent, so one drag writes a log line for each move
                // event, not one per gesture.
                Log.d("ACETEST", "监听");
                // Returning true consumes every touch event, including ACTION_DOWN, so the
                // SeekBar's own touch handling never runs. The thumb can be neither tapped nor
                // dragged, and progress moves only through setProgress calls from code.
                return true;
            }
        });

        luyin_topimg_noclick = (ImageView) findViewById(R.id.luyin_topimg_noclick);
        // 消费点击，不做处理
        luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {
            // Setting a click listener marks the view clickable. Taps on it are consumed here and
            // do not reach the views it covers.
            @Override
            public void onClick(View v) {
            }
        });
        basics_view_last_51 = (RelativeLayout) findViewById(R.id.basics_view_last_51);
        // With a null root and attachToRoot false, the inflated view is detached. It is not in the
        // activity's hierarchy, so findViewById cannot reach it. Its root element's layout_*
        // attributes are dropped, because no parent exists to build layout params from. It shows
        // only after it is added to a container, which supplies the params.
        qll51sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        // This field is the only reference to the detached view. Overwriting it before the view
        // has been added somewhere loses the view.
        qll51 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        // Cast types follow the layout elements, not the name prefix. qtv51 is a FlexboxLayout,
        // qib55 is an ImageView while qib25 is an ImageButton, and qrl35 is a LinearLayout. Check
        // the element in the XML before changing a cast or a field type.
        qtv51 = (FlexboxLayout) findViewById(R.id.qtv51);
        // Each inflate call builds a new tree. qll143 and qll51 are therefore two distinct views,
        // even though both come from dianxuan_pop_item_bg_basics, and qll143sanjiao is distinct
        // from qll51sanjiao. A view can have only one parent, so each container needs its own
        // inflated instance; adding one instance to a second parent throws IllegalStateException.
        qll143 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qll143sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qtv143 = (FlexboxLayout) findViewById(R.id.qtv143);
        qtvll52srv = (ScrollView) findViewById(R.id.qtvll52srv);
        qtv52lltrlt = (RelativeLayout) findViewById(R.id.qtv52lltrlt);
        qtv53lltrlt = (RelativeLayout) findViewById(R.id.qtv53lltrlt);
        qll53 = (LinearLayout) findViewById(R.id.qll53);
        oll53 = (LinearLayout) findViewById(R.id.oll53);
        olld53 = (LinearLayout) findViewById(R.id.olld53);
        qtv54 = (TextView) findViewById(R.id.qtv54);
        true54 = (ImageView) findViewById(R.id.true54);
        false54 = (ImageView) findViewById(R.id.false54);
        qtvll54 = (TextView) findViewById(R.id.qtvll54);
        sll54 = (ScrollView) findViewById(R.id.sll54);
        basics_view_last_55 = (RelativeLayout) findViewById(R.id.basics_view_last_55);

        qll55 = (LinearLayout) findViewById(R.id.qll55);
        qtv55 = (FlexboxLayout) findViewById(R.id.qtv55);
        // seekNN, qibNN and seektimeNN with the same number are bound as one group. When a group
        // is added or renumbered, change all three ids and fields together.
        seek55 = (SeekBar) findViewById(R.id.seek55);
        qib55 = (ImageView) findViewById(R.id.qib55);
        seektime55 = (TextView) findViewById(R.id.seektime55);

        qtv57 = (TextView) findViewById(R.id.qtv57);
        qll57 = (RelativeLayout) findViewById(R.id.qll57);
        seek57 = (SeekBar) findViewById(R.id.seek57);
        qib57 = (ImageView) findViewById(R.id.qib57);
        seektime57 = (TextView) findViewById(R.id.seektime57);


        qtv58 = (TextView) findViewById(R.id.qtv58);
        seek58 = (SeekBar) findViewById(R.id.seek58);
        qib58 = (ImageView) findViewById(R.id.qib58);
        seektime58 = (TextView) findViewById(R.id.seektime58);
        qtvll59 = (ScrollView) findViewById(R.id.qtvll59);
        qll59sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll59 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qiv60 = (ImageView) findViewById(R.id.qiv60);
        qll60 = (RelativeLayout) findViewById(R.id.qll60);

        basics_view_last_61 = (RelativeLayout) findViewById(R.id.basics_view_last_61);
        qll61sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll61 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv61 = (FlexboxLayout) findViewById(R.id.qtv61);
        seek61 = (SeekBar) findViewById(R.id.seek61);
        qib61 = (ImageView) findViewById(R.id.qib61);
        seektime61 = (TextView) findViewById(R.id.seektime61);
        basics_view_last_62 = (RelativeLayout) findViewById(R.id.basics_view_last_62);

        qll62sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll62 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv62 = (FlexboxLayout) findViewById(R.id.qtv62);
        qiv62 = (ImageView) findViewById(R.id.qiv62);

        qtv63 = (TextView) findViewById(R.id.qtv63);
        qiv63 = (ImageView) findViewById(R.id.qiv63);
        true63 = (ImageView) findViewById(R.id.true63);
        false63 = (ImageView) findViewById(R.id.false63);

        qtv64lltrlt = (RelativeLayout) findViewById(R.id.qtv64lltrlt);
        qiv64 = (ImageView) findViewById(R.id.qiv64);
        seek64 = (SeekBar) findViewById(R.id.seek64);
        qib64 = (ImageView) findViewById(R.id.qib64);
        seektime64 = (TextView) findViewById(R.id.seektime64);

        basics_view_last_65 = (RelativeLayout) findViewById(R.id.basics_view_last_65);
        qll65sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll65 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv65 = (FlexboxLayout) findViewById(R.id.qtv65);
        qiv65 = (ImageView) findViewById(R.id.qiv65);
        seek65 = (SeekBar) findViewById(R.id.seek65);
        qib65 = (ImageView) findViewById(R.id.qib65);
        seektime65 = (TextView) findViewById(R.id.seektime65);


        qtv66 = (FlexboxLayout) findViewById(R.id.qtv66);
        qll66 = (FlexboxLayout) findViewById(R.id.qll66);
        seek66 = (SeekBar) findViewById(R.id.seek66);
        qib66 = (ImageView) findViewById(R.id.qib66);
        seektime66 = (TextView) findViewById(R.id.seektime66);

        basics_view_last_66 = (RelativeLayout) findViewById(R.id.basics_view_last_66);
        qll67 = (RelativeLayout) findViewById(R.id.qll67);
        seek67 = (SeekBar) findViewById(R.id.seek67);
        qib67 = (ImageView) findViewById(R.id.qib67);
        seektime67 = (TextView) findViewById(R.id.seektime67);

        qll68 = (LinearLayout) findViewById(R.id.qll68);
        oll68 = (LinearLayout) findViewById(R.id.oll68);
        seek68 = (SeekBar) findViewById(R.id.seek68);
        qib68 = (ImageView) findViewById(R.id.qib68);
        seektime68 = (TextView) findViewById(R.id.seektime68);

        qll69 = (RelativeLayout) findViewById(R.id.qll69);
        seek69 = (SeekBar) findViewById(R.id.seek69);
        qib69 = (ImageView) findViewById(R.id.qib69);
        seektime69 = (TextView) findViewById(R.id.seektime69);
        basics_view_last_69 = (RelativeLayout) findViewById(R.id.basics_view_last_69);

        qib70 = (ImageView) findViewById(R.id.qib70);
        qll70 = (RelativeLayout) findViewById(R.id.qll70);
        seek70 = (SeekBar) findViewById(R.id.seek70);
        qib70 = (ImageView) findViewById(R.id.qib70);
        seektime70 = (TextView) findViewById(R.id.seektime70);


        qll71no1 = (LinearLayout) findViewById(R.id.qll71no1);
        qll71no2 = (LinearLayout) findViewById(R.id.qll71no2);

        oll71no1 = (LinearLayout) findViewById(R.id.oll71no1);
        oll71no2 = (LinearLayout) findViewById(R.id.oll71no2);

        qllqll71 = (FlexboxLayout) findViewById(R.id.qllqll71);
        seek71 = (SeekBar) findViewById(R.id.seek71);

        qib71 = (ImageView) findViewById(R.id.qib71);
        seektime71 = (TextView) findViewById(R.id.seektime71);
        qtv72 = (FlexboxLayout) findViewById(R.id.qtv72);
        qll72 = (FlexboxLayout) findViewById(R.id.qll72);
        qiv72 = (ImageView) findViewById(R.id.qiv72);
        basics_view_last_72 = (RelativeLayout) findViewById(R.id.basics_view_last_72);
        qll73 = (RelativeLayout) findViewById(R.id.qll73);
        qiv73 = (ImageView) findViewById(R.id.qiv73);

        qiv74 = (ImageView) findViewById(R.id.qiv74);
        seek74 = (SeekBar) findViewById(R.id.seek74);

        qib74 = (ImageView) findViewById(R.id.qib74);
        seektime74 = (TextView) findViewById(R.id.seektime74);

        qiv75 = (ImageView) findViewById(R.id.qiv75);
        seek75 = (SeekBar) findViewById(R.id.seek75);
        qib75 = (ImageView) findViewById(R.id.qib75);
        seektime75 = (TextView) findViewById(R.id.seektime75);

        qiv76 = (ImageView) findViewById(R.id.qiv76);
        lable76 = (TextView) findViewById(R.id.lable76);

        true76 = (ImageView) findViewById(R.id.true76);
        false76 = (ImageView) findViewById(R.id.false76);
        seek76 = (SeekBar) findViewById(R.id.seek76);

        qib76 = (ImageView) findViewById(R.id.qib76);
        seektime76 = (TextView) findViewById(R.id.seektime76);


        basics_view_last_77 = (RelativeLayout) findViewById(R.id.basics_view_last_77);

        qtv80 = (TextView) findViewById(R.id.qtv80);
        true80 = (ImageView) findViewById(R.id.true80);
        false80 = (ImageView) findViewById(R.id.false80);
        seek80 = (SeekBar) findViewById(R.id.seek80);

        qib80 = (ImageView) findViewById(R.id.qib80);
        seektime80 = (TextView) findViewById(R.id.seektime80);
        qtv81 = (TextView) findViewById(R.id.qtv81);

        qiv81 = (ImageView) findViewById(R.id.qiv81);
        seek81 = (SeekBar) findViewById(R.id.seek81);
        qib81 = (ImageView) findViewById(R.id.qib81);
        seektime81 = (TextView) findViewById(R.id.seektime81);
        seek82 = (SeekBar) findViewById(R.id.seek82);
        seektime82 = (TextView) findViewById(R.id.seektime82);
        qll82 = (LinearLayout) findViewById(R.id.qll82);
        oll82 = (LinearLayout) findViewById(R.id.oll82);
        lable82 = (LinearLayout) findViewById(R.id.lable82);
        olld82 = (LinearLayout) findViewById(R.id.olld82);

        qtv83 = (FlexboxLayout) findViewById(R.id.qtv83);
        qll83 = (FlexboxLayout) findViewById(R.id.qll83);
        qiv83 = (ImageView) findViewById(R.id.qiv83);
        basics_view_last_83 = (RelativeLayout) findViewById(R.id.basics_view_last_83);
        qtv84 = (FlexboxLayout) findViewById(R.id.qtv84);
        qll84 = (FlexboxLayout) findViewById(R.id.qll84);
        seek84 = (SeekBar) findViewById(R.id.seek84);
        qib84 = (ImageView) findViewById(R.id.qib84);
        seektime84 = (TextView) findViewById(R.id.seektime84);
        basics_view_last_84 = (RelativeLayout) findViewById(R.id.basics_view_last_84);

        qiv85 = (ImageView) findViewById(R.id.qiv85);
        qiv86 = (ImageView) findViewById(R.id.qiv86);
        qtv86 = (TextView) findViewById(R.id.qtv86);

        qiv87 = (ImageView) findViewById(R.id.qiv87);
        qtv88lltrlt = (RelativeLayout) findViewById(R.id.qtv88lltrlt);
        qiv88 = (ImageView) findViewById(R.id.qiv88);
        qiv90 = (ImageView) findViewById(R.id.qiv90);
        qtv91 = (TextView) findViewById(R.id.qtv91);

        qiv93 = (ImageView) findViewById(R.id.qiv93);
        qtv94 = (TextView) findViewById(R.id.qtv94);
        clock95 = (TextView) findViewById(R.id.clock95);
        qtvll95 = (TextView) findViewById(R.id.qtvll95);
        qiv96 = (ImageView) findViewById(R.id.qiv96);
        qll97 = (RelativeLayout) findViewById(R.id.qll97);

        qtvll99 = (TextView) findViewById(R.id.qtvll99);
        qtv100 = (TextView) findViewById(R.id.qtv100);
        qll100 = (LinearLayout) findViewById(R.id.qll100);
        oll100 = (LinearLayout) findViewById(R.id.oll100);
        olld100 = (LinearLayout) findViewById(R.id.olld100);
        qiv101 = (ImageView) findViewById(R.id.qiv101);


        qiv102 = (ImageView) findViewById(R.id.qiv102);
        qtv102 = (TextView) findViewById(R.id.qtv102);
        qtv103 = (TextView) findViewById(R.id.qtv103);
        // qtvll103srv is cast to LinearLayout, while qtvll52srv is a ScrollView. The element type
        // in the layout decides the cast here too.
        qtvll103srv = (LinearLayout) findViewById(R.id.qtvll103srv);
        qiv104 = (ImageView) findViewById(R.id.qiv104);
        true104 = (ImageView) findViewById(R.id.true104);
        false104 = (ImageView) findViewById(R.id.false104);
        seek104 = (SeekBar) findViewById(R.id.seek104);
        qib104 = (ImageView) findViewById(R.id.qib104);
        seektime104 = (TextView) findViewById(R.id.seektime104);


        qtv105 = (TextView) findViewById(R.id.qtv105);
        qiv105 = (ImageView) findViewById(R.id.qiv105);
        true105 = (ImageView) findViewById(R.id.true105);
        false105 = (ImageView) findViewById(R.id.false105);
        // This group binds seek106, qib106 and seektime106 next to the 105 views. The number in
        // each field name, not its position in this method, decides which group it belongs to.
        seek106 = (SeekBar) findViewById(R.id.seek106);
        qib106 = (ImageView) findViewById(R.id.qib106);
        seektime106 = (TextView) findViewById(R.id.seektime106);

        true106 = (ImageView) findViewById(R.id.true106);
        false106 = (ImageView) findViewById(R.id.false106);

        qtvll107 = (TextView) findViewById(R.id.qtvll107);
        true107 = (ImageView) findViewById(R.id.true107);
        false107 = (ImageView) findViewById(R.id.false107);

        basics_view_last_108 = (RelativeLayout) findViewById(R.id.basics_view_last_108);
        basics_view_last_109 = (RelativeLayout) findViewById(R.id.basics_view_last_109);

        qtv110 = (FlexboxLayout) findViewById(R.id.qtv110);
        qll110 = (FlexboxLayout) findViewById(R.id.qll110);
        basics_view_last_110 = (RelativeLayout) findViewById(R.id.basics_view_last_110);
        seek110 = (SeekBar) findViewById(R.id.seek110);
        qib110 = (ImageView) findViewById(R.id.qib110);
        seektime110 = (TextView) findViewById(R.id.seektime110);

        qtv111 = (FlexboxLayout) findViewById(R.id.qtv111);
        qll111 = (FlexboxLayout) findViewById(R.id.qll111);
        basics_view_last_111 = (RelativeLayout) findViewById(R.id.basics_view_last_111);
        qiv111 = (ImageView) findViewById(R.id.qiv111);


        qll112no1 = (LinearLayout) findViewById(R.id.qll112no1);
        qll112no2 = (LinearLayout) findViewById(R.id.qll112no2);

        oll112no1 = (LinearLayout) findViewById(R.id.oll112no1);
        oll112no2 = (LinearLayout) findViewById(R.id.oll112no2);

        qllqll112 = (FlexboxLayout) findViewById(R.id.qllqll112);

        seek112 = (SeekBar) findViewById(R.id.seek112);
        qib112 = (ImageView) findViewById(R.id.qib112);
        seektime112 = (TextView) findViewById(R.id.seektime112);

        seek113 = (SeekBar) findViewById(R.id.seek113);
        qib113 = (ImageView) findViewById(R.id.qib113);
        seektime113 = (TextView) findViewById(R.id.seektime113);

        qllqll113 = (FlexboxLayout) findViewById(R.id.qllqll113);

        // qllqll114 is bound with no seek, qib or seektime of its own, unlike qllqll112 and
        // qllqll113 above it.
        qllqll114 = (FlexboxLayout) findViewById(R.id.qllqll114);
        basics_view_last_115 = (RelativeLayout) findViewById(R.id.basics_view_last_115);
        // The same detached pair is inflated again for 115, 116 and 117, and earlier for 59, 61,
        // 62 and 65. Every number gets its own instances, for the reason noted at qll143.
        qll115sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll115 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv115 = (FlexboxLayout) findViewById(R.id.qtv115);
        seek115 = (SeekBar) findViewById(R.id.seek115);
        qib115 = (ImageView) findViewById(R.id.qib115);
        seektime115 = (TextView) findViewById(R.id.seektime115);


        basics_view_last_116 = (RelativeLayout) findViewById(R.id.basics_view_last_116);
        qll116sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll116 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv116 = (FlexboxLayout) findViewById(R.id.qtv116);


        basics_view_last_117 = (RelativeLayout) findViewById(R.id.basics_view_last_117);
        qll117sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll117 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv117 = (FlexboxLayout) findViewById(R.id.qtv117);
        qiv117 = (ImageView) findViewById(R.id.qiv117);

        qll118 = (RelativeLayout) findViewById(R.id.qll118);
        seek118 = (SeekBar) findViewById(R.id.seek118);
        qib118 = (ImageView) findViewById(R.id.qib118);
        seektime118 = (TextView) findViewById(R.id.seektime118);
        basics_view_last_118 = (RelativeLayout) findViewById(R.id.basics_view_last_118);
        qtv119 = (FlexboxLayout) findViewById(R.id.qtv119);
        qll119 = (FlexboxLayout) findViewById(R.id.qll119);
        basics_view_last_119 = (RelativeLayout) findViewById(R.id.basics_view_last_119);

        qll120 = (RelativeLayout) findViewById(R.id.qll120);

        qtv121 = (FlexboxLayout) findViewById(R.id.qtv121);

        qtv123 = (FlexboxLayout) findViewById(R.id.qtv123);
        qll123 = (FlexboxLayout) findViewById(R.id.qll123);
        qiv123 = (ImageView) findViewById(R.id.qiv123);

        basics_view_last_123 = (RelativeLayout) findViewById(R.id.basics_view_last_123);
        qtv124 = (TextView) findViewById(R.id.qtv124);
        qll124 = (LinearLayout) findViewById(R.id.qll124);
        oll124 = (LinearLayout) findViewById(R.id.oll124);
        olld124 = (LinearLayout) findViewById(R.id.olld124);
        qiv125 = (ImageView) findViewById(R.id.qiv125);
        qtv126 = (TextView) findViewById(R.id.qtv126);

        qiv127 = (ImageView) findViewById(R.id.qiv127);
        qtv127 = (TextView) findViewById(R.id.qtv127);

        qtv128 = (TextView) findViewById(R.id.qtv128);
        true128 = (ImageView) findViewById(R.id.true128);
        false128 = (ImageView) findViewById(R.id.false128);

        qtv129 = (TextView) findViewById(R.id.qtv129);
        true129 = (ImageView) findViewById(R.id.true129);
        false129 = (ImageView) findViewById(R.id.false129);
        qtvll129 = (TextView) findViewById(R.id.qtvll129);

        sll129 = (ScrollView) findViewById(R.id.sll129);

        qiv130 = (ImageView) findViewById(R.id.qiv130);
        qll130 = (RelativeLayout) findViewById(R.id.qll130);
        qiv131 = (ImageView) findViewById(R.id.qiv131);
        qtv131 = (TextView) findViewById(R.id.qtv131);
        qiv132 = (ImageView) findViewById(R.id.qiv132);
        qtv132 = (TextView) findViewById(R.id.qtv132);


        qtv133 = (TextView) findViewById(R.id.qtv133);
        qtvll133srv = (LinearLayout) findViewById(R.id.qtvll133srv);
        qtv134 = (FlexboxLayout) findViewById(R.id.qtv134);
        qll134 = (FlexboxLayout) findViewById(R.id.qll134);
        basics_view_last_134 = (RelativeLayout) findViewById(R.id.basics_view_last_134);

        qll135 = (FlexboxLayout) findViewById(R.id.qll135);



    }

    private void initOSSClient(){
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID,FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 s each, with at most 8 concurrent requests and 2
        // retries.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    private void audioPCMtoMP3(){
        if (pcmPath != null && (new File(pcmPath)).exists()) {
            // The output is a .wav file with the same base name. The result comes back through
            // this activity's PcmToWavListener.
            String _path = pcmPath.replace(".pcm",".wav");
            PcmToWavUtil p2m = new PcmToWavUtil();
            p2m.setPcmToWavListener(this);
            p2m.pcmToWav(pcmPath,_path);
        }
    }

    /**
     * Shows the current question, or, once questionIndex has passed the last one, hides the record
     * buttons and ends the work according to workTypeStatus: 1 sends the record, 2 finishes the
     * activity, 3 sends the error record. Any other value does nothing.
     */
    private void chuti() {
        if (questionIndex < questions.length()) {
            chutiinfo();
        } else {
            pauseAllSounds();
            if (recordBtn != null) {
                recordBtn.setVisibility(View.INVISIBLE);
            }
            if (recordWithoutSpeechBtn != null) {
                recordWithoutSpeechBtn.setVisibility(View.INVISIBLE);
            }
            if (recordBtnBasicsLianDu != null) {
                recordBtnBasicsLianDu.setVisibility(View.INVISIBLE);
            }
            try {
                if (workTypeStatus == 1) {
                    sendRecord();
                } else if (workTypeStatus == 2) {
                    activity.finish();
                }else if (workTypeStatus == 3) {
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void speechStop(){
        // speechType must be non-null whenever speeching is true.
        if(speeching && speechType.equals("2")) {
            asr.send("asr.stop", "{}", null, 0,0);
        }
    }

    private void stopRecording() {
        try {
            if(mediaRecorder !=null){
                // stop comes before release. Setting the field to null makes a second call skip
                // straight to pausing the video.
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                recordFile.exists();
            }
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRecording() {
        try {

            //录音时音频格式为amr 所以创建文件时要创建amr格式
            String myRecAudioFileName = pcmPath.replace(".pcm",".amr");
            recordFile = new File(myRecAudioFileName);
            mediaRecorder = new MediaRecorder();
            //应用在创建文件时，必须首先检查该文件是否存储，若存在，就应删除后重创。
            if (recordFile.exists()) recordFile.delete();
            // MediaRecorder must be given source, format, encoder and output file in this order
            // before prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置要录制的媒体输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            //设置音频编码
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            //设置录音文件路径,把其都放在getAbsolutePath()该路径下
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());

            // This is set before prepare, so it stays true even if prepare or start throws.
            recorded = true;
            //准备录制，改变应用状态尽管也会很快，但不能保证
            mediaRecorder.prepare();
            //开始录音。进行真正的录音工作
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void daXing(int starNum){
        Resources res = getResources();
        // starNum must have a matching mipmap named star<N>. The overlay hides itself after 1.5 s.
        String imgName = "star" + starNum;
        String packName = getPackageName();
        int drawID = res.getIdentifier(imgName, "mipmap", packName);
        start_iv.setImageResource(drawID);
        start_rl.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);
    }

    private void chutiinfo() {
        maxStar = 0;
        nowPlaySeekBar = null;
        nowPlaySeekBarTime = null;
        soundsUrl = "";
        videoUrl = "";
        wavName = "";
        recordTimes = 0;
        recorded = false;
        selected = "";
        rwed = false;
        _wavPublicFilePath = "";
        pauseAllSounds();
        videoView.pause();
        try {
            // The bar is one-based, so question index 0 of 10 shows 1 of 10.
            seek_work_index.setMax(questions.length());
            seek_work_index.setProgress(questionIndex + 1);

            if(questionIndex == questions.length() - 1){
                nextBtn.setBackgroundResource(R.mipmap.next_submit2_basics);
            }

            JSONObject question = questions.getJSONObject(questionIndex);
            // The start time is written into the shared questions array, and showing the question
            // again overwrites it.
            question.put("beginTime", format.format(new Date()));
            rwtimes = 0;

            JSONObject _questionData = questions.getJSONObject(questionIndex);
            noLab.setText((questionIndex + 1) + "");
            titleLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            titleLab.setText(_questionData.getString("name").replace("。", ""));
            subTitleLab.setText(_questionData.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            recordBtnBasicsLianDu.setVisibility(View.GONE);

            viewsHidden();
            int questionTypeId = _questionData.getJSONObject("questionType").getInt("id");
            Log.i("出题TYPE ID",questionTypeId + "");
            int id = 0;
            // Type ids above 50 use the basics_view_last_<N> view id, and the rest use
            // question_view_<N>_basics. An unknown name gives id 0, and findViewById then returns
            // null, which is why there is a guard.
            if(questionTypeId > 50){
                id = activity.getResources().getIdentifier("basics_view_last_" + questionTypeId,"id",activity.getPackageName());
            }else{
                id = activity.getResources().getIdentifier("question_view_" + questionTypeId + "_basics","id",activity.getPackageName());
                Log.i("出题TYPE ID",questionTypeId + "");
            }
            if(findViewById(id) != null){
                findViewById(id).setVisibility(View.VISIBLE);
            }
            Log.e("***","timu" + questionTypeId);
            Log.e("出题内容",_questionData + "");

            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
            luyin_topimg_noclick.setVisibility(View.GONE);

            recordIsWorkingFlag = false;
            playMySoundsBtn.setVisibility(View.GONE);
            playMySoundsBtn.setImageResource(R.mipmap.smile1);
            // Cleared before the timu<N> call, so a path set by that handler is kept for this
            // question.
            pcmPath = null;
            Log.e("questionTypeId",questionTypeId + "");
            // 按题型调用对应的 timuN 方法
            activity.getClass().getMethod("timu" + questionTypeId).invoke(activity);

            // Duration in milliseconds. With a soundAnswer it is the answer length plus 3000, and
            // a length of 0 or none becomes 13000. For example, 2.4 s gives 5400.
            duration = 0;
            // A JSON null reads back as the string "null" here, so that case falls through to the
            // sounds list.
            if(_questionData.has("soundAnswer") && !_questionData.getString("soundAnswer").equals("null")){
                JSONObject _tmp = _questionData.getJSONObject("soundAnswer");
                if(_tmp.has("duration")){
                    duration = (int)Math.round(_tmp.getDouble("duration")*1000);
                }
                if(duration == 0){
                    duration += 10000;
                }
                duration += 3000;

            }else{
                // The longest sound plus 3000 wins, so 1.5 s and 4.2 s give 7200. A zero-length
                // sound that sets the maximum gives 9000. An empty array leaves 0.
                JSONArray _sounds = _questionData.getJSONArray("sounds");
                for (int i = 0;i < _sounds.length();i++){
                    JSONObject _tmp = _sounds.getJSONObject(i);
                    int _tmpDuration = (int)Math.round(_tmp.getDouble("duration")*1000);
                    if((_tmpDuration + 3000) > duration){
                        duration = (_tmpDuration + 3000);
                        if(duration == 3000){
                            duration += 6000;
                        }
                    }
                }
            }
            nextBtn.setVisibility(View.VISIBLE);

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
     * Stores this part's star rating, then scores and uploads the record when the part group
     * allows it, and closes the activity. type and classProperty are unboxed in the comparisons,
     * so a null in either throws. Any JSONException from a missing key propagates and skips the
     * final finish().
     */
    void sendRecord() throws Exception {
        Log.i("先提交音频", "开始");
        // When submit is false, nothing is stored or uploaded and the activity just closes.
        if (!submit) {
            activity.finish();
            return;
        }
        Integer stars = 0;

        //累计星数
        for (int i = 0; i < questions.length(); i++) {
            // Each question must carry an integer "star"; getInt throws if it is missing or not
            // numeric.
            int star = questions.getJSONObject(i).getInt("star");
            stars = stars + star;
        }

        //计算等级星数（5分为满分）
        Integer maxStars = questions.length() * 3;
        // maxStars is an autoboxed int and cannot be null. It is 0 only when questions is empty;
        // the method then returns before storing anything and without closing the activity.
        if (maxStars == null || maxStars == 0) {
            return;
        }
        Integer star = (int) Math.round((stars * 1.0 / maxStars) * 5);
        // Caps the rating at 5. Zero and negative values pass through unchanged.
        star = star > 0 ? (star > 5 ? 5 : star) : star;
        List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>();

        //更新
        dataApp.setStar(busyworkId, classify, star);
        dataApp.setFinished(busyworkId, classify);
        dataApp.setUnfinishedBasicsJS(busyworkId, classify, dataApp.getUnfinishedBasics(busyworkId, classify), star, stars);

        JSONArray questionsArray = new JSONArray();
        JSONArray errorQuestions = new JSONArray();

        //上传作业
        boolean isEn = false;
        // Read once, before any branch sets the flag. addRecord therefore receives the state from
        // before this call: false on the first full upload, true on later ones.
        boolean isFirstCommit = dataApp.getIsFirstCommit(busyworkId);
        // Each type maps to a fixed group of classify parts. Types 5 and 11 use 3, 4, 5; type 6
        // without the reading marker uses 6, 7, 8; type 6 with it uses 17; type 7 uses 9, 10, 11;
        // type 8 uses 12, 13; type 9 uses 14, 15, 16. Adding a part means extending both the group
        // check and the switch cases.
        if (type == 5 || type == 11) {

            org.json.JSONObject firstAsk = dataApp.getUnfinishedBasicsJS(busyworkId, 3);
            org.json.JSONObject secondAsk = dataApp.getUnfinishedBasicsJS(busyworkId, 4);
            org.json.JSONObject thirdAsk = dataApp.getUnfinishedBasicsJS(busyworkId, 5);
            // All three parts must be stored and finished. Otherwise nothing is gathered and isEn
            // stays false.
            if (firstAsk == null || !dataApp.getFinished(busyworkId, 3) || secondAsk == null || !dataApp.getFinished(busyworkId, 4) || thirdAsk == null || !dataApp.getFinished(busyworkId, 5)) {
                isEn = false;
            } else {
                isEn = true;
                // Error questions are always gathered from every part of the group, on the first
                // upload and on later ones alike.
                JSONArray firstAskErrorQuestions = firstAsk.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = secondAsk.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                JSONArray thirdAskErrorQuestions = thirdAsk.getJSONArray("errorQuestions");
                for (int j = 0; j < thirdAskErrorQuestions.length(); j++) {
                    errorQuestions.put(thirdAskErrorQuestions.get(j));
                }
                // The first complete upload sends the questions and audio of all parts together.
                // The flag is written here, before gathering, so later calls take the single-part
                // path.
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = firstAsk.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = secondAsk.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }
                    JSONArray thirdAskQuestions = thirdAsk.getJSONArray("questions");
                    for (int j = 0; j < thirdAskQuestions.length(); j++) {
                        questionsArray.put(thirdAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = firstAsk.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        // The anonymous TypeReference subclass keeps the generic element type at
                        // runtime, so fastjson builds StudentSoundsTempPath objects rather than
                        // plain maps.
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = secondAsk.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student2 = thirdAsk.getString("studentSoundsTempPathList");
                    if (student2 != null && !student2.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 3:
                            index = 1;
                            JSONArray firstAskQuestions = firstAsk.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = firstAsk.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 4:
                            index = 2;
                            JSONArray secondAskQuestions = secondAsk.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = secondAsk.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 5:
                            index = 3;
                            JSONArray thirdAskQuestions = thirdAsk.getJSONArray("questions");
                            for (int j = 0; j < thirdAskQuestions.length(); j++) {
                                questionsArray.put(thirdAskQuestions.get(j));
                            }
                            String student2 = thirdAsk.getString("studentSoundsTempPathList");
                            if (student2 != null && !student2.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    // On every later upload, the question counts of all parts are stored, not just
                    // the count of the current part.
                    firstCount = firstAsk.getJSONArray("questions").length();
                    secondCount = secondAsk.getJSONArray("questions").length();
                    thirdCount = thirdAsk.getJSONArray("questions").length();
                }
            }
            // Per-part stars in group order, for example "3,2,3". The overall rating is prefixed
            // later.
            starNum = String.valueOf(dataApp.getStar(busyworkId, 3) + "," + dataApp.getStar(busyworkId, 4) + "," + dataApp.getStar(busyworkId, 5));
        } else if (type == 6 && scheduleName.indexOf("阅读") == -1) {
            org.json.JSONObject text = dataApp.getUnfinishedBasicsJS(busyworkId, 6);
            org.json.JSONObject phonicsRead = dataApp.getUnfinishedBasicsJS(busyworkId, 7);
            org.json.JSONObject diyTone = dataApp.getUnfinishedBasicsJS(busyworkId, 8);
            if (text == null || !dataApp.getFinished(busyworkId, 6) || phonicsRead == null || !dataApp.getFinished(busyworkId, 7) || diyTone == null || !dataApp.getFinished(busyworkId, 8)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstAskErrorQuestions = text.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = phonicsRead.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                JSONArray thirdAskErrorQuestions = diyTone.getJSONArray("errorQuestions");
                for (int j = 0; j < thirdAskErrorQuestions.length(); j++) {
                    errorQuestions.put(thirdAskErrorQuestions.get(j));
                }
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = text.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = phonicsRead.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }
                    JSONArray thirdAskQuestions = diyTone.getJSONArray("questions");
                    for (int j = 0; j < thirdAskQuestions.length(); j++) {
                        questionsArray.put(thirdAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = text.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = phonicsRead.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student2 = diyTone.getString("studentSoundsTempPathList");
                    if (student2 != null && !student2.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 6:
                            index = 1;
                            JSONArray firstAskQuestions = text.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = text.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 7:
                            index = 2;
                            JSONArray secondAskQuestions = phonicsRead.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = phonicsRead.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 8:
                            index = 3;
                            JSONArray thirdAskQuestions = diyTone.getJSONArray("questions");
                            for (int j = 0; j < thirdAskQuestions.length(); j++) {
                                questionsArray.put(thirdAskQuestions.get(j));
                            }
                            String student2 = diyTone.getString("studentSoundsTempPathList");
                            if (student2 != null && !student2.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    firstCount = text.getJSONArray("questions").length();
                    secondCount = phonicsRead.getJSONArray("questions").length();
                    thirdCount = diyTone.getJSONArray("questions").length();
                }
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 6) + "," + dataApp.getStar(busyworkId, 7) + "," + dataApp.getStar(busyworkId, 8));
        } else if (type == 6 && scheduleName.indexOf("阅读") != -1) {
            //阅读
            index = 0;
            org.json.JSONObject asks = dataApp.getUnfinishedBasicsJS(busyworkId, 17);
            JSONArray askErrorQuestions = asks.getJSONArray("errorQuestions");
            for (int j = 0; j < askErrorQuestions.length(); j++) {
                errorQuestions.put(askErrorQuestions.get(j));
            }
            if (asks == null || !dataApp.getFinished(busyworkId, 17)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstArr = asks.getJSONArray("questions");
                for (int j = 0; j < firstArr.length(); j++) {
                    questionsArray.put(firstArr.get(j));
                }
                String student = asks.getString("studentSoundsTempPathList");
                if (student != null && !student.equals("")) {
                    List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                    });
                    studentSoundsTempPathList.addAll(questionsArray1);
                }
                // Reading has no split between first and later uploads: the whole part is sent
                // each time, and on this path addRecord always receives false.
                isFirstCommit = false;
            }
            // Kept in the three-slot format of the other groups, with the reading stars in the
            // middle slot and zeros on either side.
            starNum = "0" + "," + dataApp.getStar(busyworkId, 17) + "," + "0";
        } else if (type == 7) {
            org.json.JSONObject textRead = dataApp.getUnfinishedBasicsJS(busyworkId, 9);
            org.json.JSONObject terraceConverse = dataApp.getUnfinishedBasicsJS(busyworkId, 10);
            org.json.JSONObject image = dataApp.getUnfinishedBasicsJS(busyworkId, 11);
            if (textRead == null || !dataApp.getFinished(busyworkId, 9) || terraceConverse == null || !dataApp.getFinished(busyworkId, 10) || image == null || !dataApp.getFinished(busyworkId, 11)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstAskErrorQuestions = textRead.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = terraceConverse.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                JSONArray thirdAskErrorQuestions = image.getJSONArray("errorQuestions");
                for (int j = 0; j < thirdAskErrorQuestions.length(); j++) {
                    errorQuestions.put(thirdAskErrorQuestions.get(j));
                }
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = textRead.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = terraceConverse.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }
                    JSONArray thirdAskQuestions = image.getJSONArray("questions");
                    for (int j = 0; j < thirdAskQuestions.length(); j++) {
                        questionsArray.put(thirdAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = textRead.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = terraceConverse.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student2 = image.getString("studentSoundsTempPathList");
                    if (student2 != null && !student2.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 9:
                            index = 1;
                            JSONArray firstAskQuestions = textRead.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = textRead.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 10:
                            index = 2;
                            JSONArray secondAskQuestions = terraceConverse.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = terraceConverse.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 11:
                            index = 3;
                            JSONArray thirdAskQuestions = image.getJSONArray("questions");
                            for (int j = 0; j < thirdAskQuestions.length(); j++) {
                                questionsArray.put(thirdAskQuestions.get(j));
                            }
                            String student2 = image.getString("studentSoundsTempPathList");
                            if (student2 != null && !student2.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    firstCount = textRead.getJSONArray("questions").length();
                    secondCount = terraceConverse.getJSONArray("questions").length();
                    thirdCount = image.getJSONArray("questions").length();
                }
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 9) + "," + dataApp.getStar(busyworkId, 10) + "," + dataApp.getStar(busyworkId, 11));
        } else if (type == 8) {
            org.json.JSONObject textRead = dataApp.getUnfinishedBasicsJS(busyworkId, 12);
            org.json.JSONObject image = dataApp.getUnfinishedBasicsJS(busyworkId, 13);
            // Type 8 has only two parts, so thirdCount is not updated here and starNum below holds
            // two values instead of three.
            if (textRead == null || !dataApp.getFinished(busyworkId, 12) || image == null || !dataApp.getFinished(busyworkId, 13)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstAskErrorQuestions = textRead.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = image.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = textRead.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = image.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = textRead.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = image.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 12:
                            index = 1;
                            JSONArray firstAskQuestions = textRead.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = textRead.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 13:
                            index = 2;
                            JSONArray secondAskQuestions = image.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = image.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    firstCount = textRead.getJSONArray("questions").length();
                    secondCount = image.getJSONArray("questions").length();
                }
            }
            // Two entries only, for example "3,2", which becomes "4,3,2" once the overall rating
            // is prefixed.
            starNum = String.valueOf(dataApp.getStar(busyworkId, 12) + "," + dataApp.getStar(busyworkId, 13));
        } else if (type == 9) {
            org.json.JSONObject col = dataApp.getUnfinishedBasicsJS(busyworkId, 14);
            org.json.JSONObject row = dataApp.getUnfinishedBasicsJS(busyworkId, 15);
            org.json.JSONObject equalSign = dataApp.getUnfinishedBasicsJS(busyworkId, 16);
            if (col == null || !dataApp.getFinished(busyworkId, 14) || row == null || !dataApp.getFinished(busyworkId, 15) || equalSign == null || !dataApp.getFinished(busyworkId, 16)) {
                isEn = false;
            } else {
                isEn = true;
                JSONArray firstAskErrorQuestions = col.getJSONArray("errorQuestions");
                for (int j = 0; j < firstAskErrorQuestions.length(); j++) {
                    errorQuestions.put(firstAskErrorQuestions.get(j));
                }
                JSONArray secondAskErrorQuestions = row.getJSONArray("errorQuestions");
                for (int j = 0; j < secondAskErrorQuestions.length(); j++) {
                    errorQuestions.put(secondAskErrorQuestions.get(j));
                }
                JSONArray thirdAskErrorQuestions = equalSign.getJSONArray("errorQuestions");
                for (int j = 0; j < thirdAskErrorQuestions.length(); j++) {
                    errorQuestions.put(thirdAskErrorQuestions.get(j));
                }
                if (!isFirstCommit) {
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray firstAskQuestions = col.getJSONArray("questions");
                    for (int j = 0; j < firstAskQuestions.length(); j++) {
                        questionsArray.put(firstAskQuestions.get(j));
                    }
                    JSONArray secondAskQuestions = row.getJSONArray("questions");
                    for (int j = 0; j < secondAskQuestions.length(); j++) {
                        questionsArray.put(secondAskQuestions.get(j));
                    }
                    JSONArray thirdAskQuestions = equalSign.getJSONArray("questions");
                    for (int j = 0; j < thirdAskQuestions.length(); j++) {
                        questionsArray.put(thirdAskQuestions.get(j));
                    }

                    //存放提交的音频
                    String student = col.getString("studentSoundsTempPathList");
                    if (student != null && !student.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student1 = row.getString("studentSoundsTempPathList");
                    if (student1 != null && !student1.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                    String student2 = equalSign.getString("studentSoundsTempPathList");
                    if (student2 != null && !student2.equals("")) {
                        List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        studentSoundsTempPathList.addAll(questionsArray1);
                    }
                } else {

                    //只取当前部分的题目
                    switch (classify) {
                        case 14:
                            index = 1;
                            JSONArray firstAskQuestions = col.getJSONArray("questions");
                            for (int j = 0; j < firstAskQuestions.length(); j++) {
                                questionsArray.put(firstAskQuestions.get(j));
                            }
                            String student = col.getString("studentSoundsTempPathList");
                            if (student != null && !student.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 15:
                            index = 2;
                            JSONArray secondAskQuestions = row.getJSONArray("questions");
                            for (int j = 0; j < secondAskQuestions.length(); j++) {
                                questionsArray.put(secondAskQuestions.get(j));
                            }
                            String student1 = row.getString("studentSoundsTempPathList");
                            if (student1 != null && !student1.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student1, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                        case 16:
                            index = 3;
                            JSONArray thirdAskQuestions = equalSign.getJSONArray("questions");
                            for (int j = 0; j < thirdAskQuestions.length(); j++) {
                                questionsArray.put(thirdAskQuestions.get(j));
                            }
                            String student2 = equalSign.getString("studentSoundsTempPathList");
                            if (student2 != null && !student2.equals("")) {
                                List<StudentSoundsTempPath> questionsArray1 = JSON.parseObject(student2, new com.alibaba.fastjson.TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                studentSoundsTempPathList.addAll(questionsArray1);
                            }
                            break;
                    }
                    firstCount = col.getJSONArray("questions").length();
                    secondCount = row.getJSONArray("questions").length();
                    thirdCount = equalSign.getJSONArray("questions").length();
                }
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 14) + "," + dataApp.getStar(busyworkId, 15) + "," + dataApp.getStar(busyworkId, 16));
        }
        // Uploads when the whole group is finished, or whenever an earlier upload exists. In the
        // second case, if parts are still unfinished, questionsArray and errorQuestions are empty
        // and only the score and stars are sent.
        if (isEn || isFirstCommit) {
            int score = 0; // 最终分数
            // Branch order matters. Types 7, 8 and 9 score the same for any classProperty, and
            // type 11 scores only with classProperty 15. Any unmatched combination leaves score at
            // 0. Each weight set sums to 1, for example 0.2 + 0.35 + 0.45.
            if ((classProperty == 5 || classProperty == 6 || classProperty == 14) && type == 5) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            } else if ((classProperty == 5 || classProperty == 6) && type == 6) {
                score = basic_text(0.3f, 0.5f, 0.2f);
            } else if ((classProperty == 8 || classProperty == 9) && type == 5) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            } else if ((classProperty == 8 || classProperty == 9) && type == 6) {
                score = basic_text(0.35f, 0.45f, 0.2f);
            } else if (classProperty == 7 && type == 6) {
                score = basic_text(0.6f, 0.2f, 0.2f);
            } else if (classProperty == 10 && type == 6 && scheduleName.indexOf("阅读") == -1) {
                score = basic_text(0.5f, 0.3f, 0.2f);
            } else if (classProperty == 10 && type == 6 && scheduleName.indexOf("阅读") != -1) {
                score = basic6_text();
            } else if (type == 7) {
                score = mid_phonics(0.4f, 0.3f, 0.3f);
            } else if (type == 8) {
                score = mid_word(0.4f, 0.6f);
            } else if (type == 9) {
                score = mid_main(0.2f, 0.4f, 0.4f);
            } else if (classProperty == 15 && type == 11) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            }
            Log.e("Robin计算分数", "最后得分为：" + score);
            // Score bands are: below 10 gives 0 stars, 10–29 gives 1, 30–49 gives 2, 50–69 gives
            // 3, 70–89 gives 4, and 90 or above keeps 5. Every value from 10 to 89 is matched
            // earlier, so the last branch only catches scores under 10, including 0 and negatives.
            int numStars = 5;
            if (score >= 10 && score <= 29) {
                numStars = 1;
            } else if (score >= 30 && score <= 49) {
                numStars = 2;
            } else if (score >= 50 && score <= 69) {
                numStars = 3;
            } else if (score >= 70 && score <= 89) {
                numStars = 4;
            } else if (score < 90) {
                numStars = 0;
            }
            // Overall rating first, then the per-part stars. For example, 72 points on a
            // three-part group gives "4,3,2,3".
            starNum = String.valueOf(numStars) + "," + starNum;
            // Every uploaded question needs an "id", since getString throws if it is absent. That
            // value is copied under "questionId" on each question object.
            for (int i = 0; i < questionsArray.length(); i++) {
                org.json.JSONObject jSonObject = questionsArray.getJSONObject(i);
                jSonObject.put("questionId", jSonObject.getString("id"));
            }
            Log.i("先提交音频", "1");
            // Passes the number of error questions, not the array itself.
            addRecord(errorQuestions.length(), score, questionsArray, isFirstCommit, false);
        }
        // Reached after the rating is stored, whether or not an upload happened.
        activity.finish();
    }

	/**
	 * 将答对题目的Id用逗号拼接后交给addRecordError
	 */
	void sendRecordError(){
		try{
			String sz="";
			// The last id gets no trailing comma, so ids 3, 7, 9 give "3,7,9". An empty list
			// passes "" to addRecordError.
			for(int i=0;i<trueAnswerQuestionIdsList.size();i++){
				if(i!=trueAnswerQuestionIdsList.size()-1){
					sz=sz+trueAnswerQuestionIdsList.get(i)+",";
				}else{
					sz=sz+trueAnswerQuestionIdsList.get(i);
				}
			}

			addRecordError(sz);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 隐藏界面上所有的view
	private void viewsHidden() {
		// Ids 1 to 50 use the name pattern question_view_N_basics, and 51 to 143 use
		// basics_view_last_N. The range and the split point must match the ids defined in the
		// layout.
		for (int i = 1; i < 144; i++) {
			int lastViewID = 0;
			if (i > 50) {
				lastViewID = activity.getResources().getIdentifier("basics_view_last_" + i, "id",
						activity.getPackageName());
				// Names with no matching view are skipped by this null check, so gaps in the
				// numbering are allowed.
				if (findViewById(lastViewID) != null) {
					findViewById(lastViewID).setVisibility(View.GONE);
				}
			} else {
				lastViewID = activity.getResources().getIdentifier("question_view_" + i + "_basics", "id",
						activity.getPackageName());
				if (findViewById(lastViewID) != null) {
					findViewById(lastViewID).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Returns the rounded total for classifies 3, 4 and 5. Each rate scales otherScore for one of
	 * them. yuyinSocre and otherScore must be set first, or unboxing them throws a
	 * NullPointerException. A missing "questions", "questionType", "classify" or "star" key throws
	 * JSONException to the caller.
	 */
	int basic_word(Float basic_word_alphabet_rate,
						  Float basic_word_words_rate, Float basic_word_sentence_rate) throws Exception {
		Float score = 0f;
		Float score_all = 0f;
		// A null result means no data for that classify. Its questions are neither counted nor
		// scored.
		org.json.JSONObject basic_word_alphabet_json = dataApp.getUnfinishedBasicsJS(busyworkId, 3);
		org.json.JSONObject basic_word_words_json = dataApp.getUnfinishedBasicsJS(busyworkId, 4);
		org.json.JSONObject basic_word_sentence_json = dataApp.getUnfinishedBasicsJS(busyworkId, 5);
		JSONArray question = new JSONArray();
		// 语音题总数，以及各小分类中的非语音题数
		Float yuyinQuestion = 0f, alphabetQuestion = 0f, wordsQuestion = 0f, sentenceQuestion = 0f;
		if (basic_word_alphabet_json != null) {
			JSONArray array = basic_word_alphabet_json.getJSONArray("questions");
			for (int i = 0; i < array.length(); i++) {
				question.put(array.get(i));
			};
			for (int i = 0; i < array.length(); i++) {
				org.json.JSONObject questionTypeJS = array.getJSONObject(i).getJSONObject("questionType");
				// A question counts as voice when its answerType is 2, 5 or 6, or its questionType
				// id is 79, 85, 89 or 90. Every other question counts toward its own sub-category.
				// This test is repeated in each counting loop and each scoring loop, so all copies
				// must stay identical or the shares will no longer add up.
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					alphabetQuestion = alphabetQuestion + 1f;
				}
			}
		}
		if (basic_word_words_json != null) {
			JSONArray array_ = basic_word_words_json.getJSONArray("questions");
			for (int i = 0; i < array_.length(); i++) {
				question.put(array_.get(i));
			}
			for (int i = 0; i < array_.length(); i++) {
				org.json.JSONObject questionTypeJS = array_.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					wordsQuestion = wordsQuestion + 1f;
				}
			}
		}
		if (basic_word_sentence_json != null) {
			JSONArray array__ = basic_word_sentence_json.getJSONArray("questions");
			for (int i = 0; i < array__.length(); i++) {
				question.put(array__.get(i));
			}
			for (int i = 0; i < array__.length(); i++) {
				org.json.JSONObject questionTypeJS = array__.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					sentenceQuestion = sentenceQuestion + 1f;
				}
			}
		}
		// Scoring runs only after all three lists are counted, because each share divides by the
		// full count. Scoring inside the first loops would divide by partial counts.
		for (int i = 0; i < question.length(); i++) {
			org.json.JSONObject dantiJS = question.getJSONObject(i);
			org.json.JSONObject questionTypeJS = dantiJS.getJSONObject("questionType");
			int xiaofenleiId = dantiJS.getInt("classify");
			int star = dantiJS.getInt("star");
			if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
					|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
					|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
					|| questionTypeJS.getInt("id") == 90) {
				// Voice questions from all three sub-categories split yuyinSocre equally. For
				// example, 40 points over 4 voice questions gives 10 each. This branch only runs
				// when at least one voice question was counted, so the divisor is never zero here.
				score = yuyinSocre / yuyinQuestion;
			} else {
				if (xiaofenleiId == 3) {
				 	// Non-voice questions split otherScore by the sub-category's rate, then
				 	// equally within it. For example, otherScore 60 with rate 0.5 over 3 alphabet
				 	// questions gives 10 each.
				 	score = (otherScore*basic_word_alphabet_rate)/alphabetQuestion;
				} else if (xiaofenleiId == 4) {
				 	score = (otherScore*basic_word_words_rate)/wordsQuestion;
				} else if (xiaofenleiId == 5) {
					score = (otherScore*basic_word_sentence_rate)/sentenceQuestion;
				}
			}
			// Stars scale each share: 1 star gives half, 2 stars give three quarters, 3 stars give
			// the full share. For example, a share of 10 with 2 stars adds 7.5. Any other star
			// value adds nothing.
			if (star == 1) {
				score_all = Float.valueOf(score_all + score * (float) 0.5);
			} else if (star == 2) {
				score_all = Float.valueOf(score_all + score * (float) 0.75);
			} else if (star == 3) {
				score_all = Float.valueOf(score_all + score);
			}
		}
		// Math.round rounds half up, so 37.5 becomes 38.
		return Math.round(score_all);
	}

	/**
	 * Same scheme as basic_word for classifies 6, 7 and 8: dialogue, script and phonics each get
	 * their own rate. It also logs the running total before each question is added.
	 */
	int basic_text(Float basic_text_dialogue_rate,
						  Float basic_text_script_rate, Float basic_text_phonics_rate) throws Exception {
		Float score = 0f;
		Float score_all = 0f;
		org.json.JSONObject basic_text_dialogue_json = dataApp.getUnfinishedBasicsJS(busyworkId, 6);
		org.json.JSONObject basic_text_script_json = dataApp.getUnfinishedBasicsJS(busyworkId, 7);
		org.json.JSONObject basic_text_phonics_json = dataApp.getUnfinishedBasicsJS(busyworkId, 8);
		JSONArray question = new JSONArray();
		// 语音题总数，以及各小分类中的非语音题数
		Float yuyinQuestion = 0f, dialogueQuestion = 0f, scriptQuestion = 0f, phonicsQuestion = 0f;
		if (basic_text_dialogue_json != null) {
			JSONArray array = basic_text_dialogue_json.getJSONArray("questions");
			for (int i = 0; i < array.length(); i++) {
				question.put(array.get(i));
			};
			for (int i = 0; i < array.length(); i++) {
				org.json.JSONObject questionTypeJS = array.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					dialogueQuestion = dialogueQuestion + 1f;
				}
			}
		}
		if (basic_text_script_json != null) {
			JSONArray array_ = basic_text_script_json.getJSONArray("questions");
			for (int i = 0; i < array_.length(); i++) {
				question.put(array_.get(i));
			}
			for (int i = 0; i < array_.length(); i++) {
				org.json.JSONObject questionTypeJS = array_.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					scriptQuestion = scriptQuestion + 1f;
				}
			}
		}
		if (basic_text_phonics_json != null) {
			JSONArray array__ = basic_text_phonics_json.getJSONArray("questions");
			for (int i = 0; i < array__.length(); i++) {
				question.put(array__.get(i));
			}
			for (int i = 0; i < array__.length(); i++) {
				org.json.JSONObject questionTypeJS = array__.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					phonicsQuestion = phonicsQuestion + 1f;
				}
			}
		}
		for (int i = 0; i < question.length(); i++) {
			org.json.JSONObject dantiJS = question.getJSONObject(i);
			org.json.JSONObject questionTypeJS = dantiJS.getJSONObject("questionType");
			int xiaofenleiId = dantiJS.getInt("classify");
			int star = dantiJS.getInt("star");
			if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
					|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
					|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
					|| questionTypeJS.getInt("id") == 90) {
				score = yuyinSocre / yuyinQuestion;
			} else {
				if (xiaofenleiId == 6) {
				 	score = (otherScore*basic_text_dialogue_rate)/dialogueQuestion;
				} else if (xiaofenleiId == 7) {
				 	score = (otherScore*basic_text_script_rate)/scriptQuestion;
				} else if (xiaofenleiId == 8) {
					score = (otherScore*basic_text_phonics_rate)/phonicsQuestion;
				}
			}
			Log.e("ScoreLog", "未加之前--------------" + score_all + "-----------小分数" + score
					+ "----------星星数" + star);
			if (star == 1) {
				score_all = Float.valueOf(score_all + score * (float) 0.5);
			} else if (star == 2) {
				score_all = Float.valueOf(score_all + score * (float) 0.75);
			} else if (star == 3) {
				score_all = Float.valueOf(score_all + score);
			}
		}
		Log.e("ScoreLog", "最终--------------" + score_all);
		return Math.round(score_all);
	}

	/**
	 * Classify 17 alone. Non-voice questions split otherScore equally with no rate applied. For
	 * example, otherScore 30 over 6 questions gives 5 each.
	 */
	int basic6_text() throws Exception {
		Float score = 0f;
		Float score_all = 0f;
		org.json.JSONObject basic6_text_json = dataApp.getUnfinishedBasicsJS(busyworkId, 17);
		JSONArray question = new JSONArray();
		Float yuyinQuestion = 0f, normalQustion = 0f;
		if (basic6_text_json != null) {
			JSONArray array = basic6_text_json.getJSONArray("questions");
			for (int i = 0; i < array.length(); i++) {
				question.put(array.get(i));
			};
			for (int i = 0; i < array.length(); i++) {
				org.json.JSONObject questionTypeJS = array.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					normalQustion = normalQustion + 1f;
				}
			}
		}
		for (int i = 0; i < question.length(); i++) {
			org.json.JSONObject dantiJS = question.getJSONObject(i);
			org.json.JSONObject questionTypeJS = dantiJS.getJSONObject("questionType");
			int xiaofenleiId = dantiJS.getInt("classify");
			int star = dantiJS.getInt("star");
			if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
					|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
					|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
					|| questionTypeJS.getInt("id") == 90) {
				score = yuyinSocre / yuyinQuestion;
			} else {
				score = otherScore / normalQustion;
			}
			Log.e("ScoreLog", "未加之前--------------" + score_all + "-----------小分数" + score
					+ "----------星星数" + star);
			if (star == 1) {
				score_all = Float.valueOf(score_all + score * (float) 0.5);
			} else if (star == 2) {
				score_all = Float.valueOf(score_all + score * (float) 0.75);
			} else if (star == 3) {
				score_all = Float.valueOf(score_all + score);
			}
		}
		return Math.round(score_all);
	}

	/**
	 * Same scheme as basic_word for classifies 9, 10 and 11: word, sentence and essay each get
	 * their own rate.
	 */
	int mid_phonics(Float mid_phonics_words_rate, Float mid_phonics_sentence_rate,
						   Float mid_phonics_essay_rate) throws Exception {
		Float score = 0f;
		Float score_all = 0f;
		org.json.JSONObject mid_phonics_word_json = dataApp.getUnfinishedBasicsJS(busyworkId, 9);
		org.json.JSONObject mid_phonics_sentence_json = dataApp.getUnfinishedBasicsJS(busyworkId, 10);
		org.json.JSONObject mid_phonics_essay_json = dataApp.getUnfinishedBasicsJS(busyworkId, 11);
		JSONArray question = new JSONArray();
		// 语音题总数，以及各小分类中的非语音题数
		Float yuyinQuestion = 0f, wordQuestion = 0f, sentenceQuestion = 0f, essayQuestion = 0f;
		if (mid_phonics_word_json != null) {
			JSONArray array = mid_phonics_word_json.getJSONArray("questions");
			for (int i = 0; i < array.length(); i++) {
				question.put(array.get(i));
			};
			for (int i = 0; i < array.length(); i++) {
				org.json.JSONObject questionTypeJS = array.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					wordQuestion = wordQuestion + 1f;
				}
			}
		}
		if (mid_phonics_sentence_json != null) {
			JSONArray array_ = mid_phonics_sentence_json.getJSONArray("questions");
			for (int i = 0; i < array_.length(); i++) {
				question.put(array_.get(i));
			}
			for (int i = 0; i < array_.length(); i++) {
				org.json.JSONObject questionTypeJS = array_.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					sentenceQuestion = sentenceQuestion + 1f;
				}
			}
		}
		if (mid_phonics_essay_json != null) {
			JSONArray array__ = mid_phonics_essay_json.getJSONArray("questions");
			for (int i = 0; i < array__.length(); i++) {
				question.put(array__.get(i));
			}
			for (int i = 0; i < array__.length(); i++) {
				org.json.JSONObject questionTypeJS = array__.getJSONObject(i).getJSONObject("questionType");
				if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
						|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
						|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
						|| questionTypeJS.getInt("id") == 90) {
					yuyinQuestion = yuyinQuestion + 1f;
				} else {
					essayQuestion = essayQuestion + 1f;
				}
			}
		}
		for (int i = 0; i < question.length(); i++) {
			org.json.JSONObject dantiJS = question.getJSONObject(i);
			org.json.JSONObject questionTypeJS = dantiJS.getJSONObject("questionType");
			int xiaofenleiId = dantiJS.getInt("classify");
			int star = dantiJS.getInt("star");
			if (questionTypeJS.getInt("answerType") == 2 || questionTypeJS.getInt("answerType") == 5
					|| questionTypeJS.getInt("answerType") == 6 || questionTypeJS.getInt("id") == 79
					|| questionTypeJS.getInt("id") == 85 || questionTypeJS.getInt("id") == 89
					|| questionTypeJS.getInt("id") == 90) {
				score = yuyinSocre / yuyinQuestion;
			} else {
				if (xiaofenleiId == 9) {
				 	score = (otherScore*mid_phonics_words_rate)/wordQuestion;
				} else if (xiaofenleiId == 10) {
				 	score = (otherScore*mid_phonics_sentence_rate)/sentenceQuestion;
				} else if (xiaofenleiId == 11) {
					score = (otherScore*mid_phonics_essay_rate)/essayQuestion;
				}
			}
			if (star == 1) {
				score_all = Float.valueOf(score_all + score * (float) 0.5);
			} else if (star == 2) {
				score_all = Float.valueOf(score_all + score * (float) 0.75);
			} else if (star == 3) {
				score_all = Float.valueOf(score_all + score);
			}
		}
		return Math.round(score_all);
	}

	/**
	 * 期中期末动态计算
	 *
	 * @param midWordWordsRate    期中期末单词图片
	 * @param midWordSentenceRate 期中期末句子图片
	 */
	int mid_word(Float midWordWordsRate, Float midWordSentenceRate) throws Exception {

		// Every question with a star of 1 earns half its share, 2 earns three quarters and 3 the
		// full share; any other star adds nothing. Example: otherScore 60, midWordWordsRate 0.4
		// and 4 other questions in group 12 give a share of 6, so a 2-star answer adds 4.5.
		Float score = 0.0F;
		Float perScore = 0.0F;

		org.json.JSONObject jsonArray12;
		org.json.JSONObject jsonArray13;

		jsonArray12 = dataApp.getUnfinishedBasicsJS(busyworkId, 12);
		jsonArray13 = dataApp.getUnfinishedBasicsJS(busyworkId, 13);

		// audio* count the voice questions of a group, midD* its other questions
		Float audio12 = 0.0F;
		Float midD12 = 0.0F;
		Float audio13 = 0.0F;
		Float midD13 = 0.0F;
		JSONArray jsonAll = new JSONArray();

		// A group with no stored data is skipped and adds neither questions nor counts.
		if (null != jsonArray12) {
			JSONArray questions_12 = jsonArray12.getJSONArray("questions");
			for (int i = 0; i < questions_12.length(); i++) {
				jsonAll.put(questions_12.get(i));
			}
			for (int i = 0; i < questions_12.length(); i++) {
				org.json.JSONObject questionType = questions_12.getJSONObject(i).getJSONObject("questionType");
				// A question counts as voice if its answerType is 2, 5 or 6 or its type id is 79,
				// 85, 89 or 90; every other question counts as non-voice. The scoring loop below
				// must use the same test, or the shares will not add up to the pools.
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD12 += 1.0F;
				} else {
					audio12 += 1.0F;
				}
			}
		}

		if (null != jsonArray13) {
			JSONArray questions_13 = jsonArray13.getJSONArray("questions");
			for (int i = 0; i < questions_13.length(); i++) {
				jsonAll.put(questions_13.get(i));
			}
			for (int i = 0; i < questions_13.length(); i++) {
				org.json.JSONObject questionType = questions_13.getJSONObject(i).getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD13 += 1.0F;
				} else {
					audio13 += 1.0F;
				}
			}
		}

		for (int i = 0; i < jsonAll.length(); i++) {
			org.json.JSONObject curr = jsonAll.getJSONObject(i);
			org.json.JSONObject questionType = curr.getJSONObject("questionType");
			int classify2 = curr.getInt("classify");

			if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
					&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
					&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
					&& questionType.getInt("id") != 90) {
				if (classify2 == 12) {
					// The group's rate takes a part of otherScore, and that part is divided over
					// the group's non-voice questions.
					perScore = otherScore * midWordWordsRate / midD12;
				} else if (classify2 == 13) {
					perScore = otherScore * midWordSentenceRate / midD13;
				}
			}else{
				// The voice pool is split evenly over the voice questions of both groups together,
				// not per group.
				perScore=yuyinSocre/(audio12 + audio13);

			}

			switch (curr.getInt("star")) {
				case 1:
					score += perScore * 0.5F;
					break;
				case 2:
					score += perScore * 0.75F;
					break;
				case 3:
					score += perScore;
					break;
			}
		}
		// The float total is rounded to the nearest int, with halves rounded up.
		return Math.round(score);

	}

	/**
	 * 期中期末动态计算
	 *
	 * @param midMainAdvancedRate     升学表达
	 * @param midMainConversationRate 日常对话
	 * @param midMainReadingRate      图片阅读
	 */
	int mid_main(Float midMainAdvancedRate, Float midMainConversationRate, Float midMainReadingRate) throws Exception {

		// Same scheme as mid_word, over groups 14, 15 and 16, each with its own rate for its
		// non-voice part.
		Float score = 0.0F;
		Float perScore = 0.0F;

		org.json.JSONObject jsonArray14;
		org.json.JSONObject jsonArray15;
		org.json.JSONObject jsonArray16;


		jsonArray14 = dataApp.getUnfinishedBasicsJS(busyworkId, 14);
		jsonArray15 = dataApp.getUnfinishedBasicsJS(busyworkId, 15);
		jsonArray16 = dataApp.getUnfinishedBasicsJS(busyworkId, 16);

		// audio* count the voice questions of a group, midD* its other questions
		Float audio14 = 0.0F;
		Float midD14 = 0.0F;
		Float audio15 = 0.0F;
		Float midD15 = 0.0F;
		Float audio16 = 0.0F;
		Float midD16 = 0.0F;
		JSONArray jsonAll = new JSONArray();

		if (null != jsonArray14) {
			JSONArray questions_14 = jsonArray14.getJSONArray("questions");
			for (int i = 0; i < questions_14.length(); i++) {
				jsonAll.put(questions_14.get(i));
			}
			for (int i = 0; i < questions_14.length(); i++) {
				org.json.JSONObject questionType = questions_14.getJSONObject(i).getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD14 += 1.0F;
				} else {
					audio14 += 1.0F;
				}
			}
		}
		if (null != jsonArray15) {
			JSONArray questions_15 = jsonArray15.getJSONArray("questions");
			for (int i = 0; i < questions_15.length(); i++) {
				jsonAll.put(questions_15.get(i));
			}
			for (int i = 0; i < questions_15.length(); i++) {
				org.json.JSONObject questionType = questions_15.getJSONObject(i).getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD15 += 1.0F;
				} else {
					audio15 += 1.0F;
				}
			}
		}
		if (null != jsonArray16) {
			JSONArray questions_16 = jsonArray16.getJSONArray("questions");
			for (int i = 0; i < questions_16.length(); i++) {
				jsonAll.put(questions_16.get(i));
			}
			for (int i = 0; i < questions_16.length(); i++) {
				org.json.JSONObject questionType = questions_16.getJSONObject(i).getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD16 += 1.0F;
				} else {
					audio16 += 1.0F;
				}
			}
		}


		for (int i = 0; i < jsonAll.length(); i++) {
			org.json.JSONObject curr = jsonAll.getJSONObject(i);
			org.json.JSONObject questionType = curr.getJSONObject("questionType");
			int classify2 = curr.getInt("classify");

			if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
					&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
					&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
					&& questionType.getInt("id") != 90) {
				if (classify2 == 14) {
					perScore = otherScore * midMainAdvancedRate / midD14;
				} else if (classify2 == 15) {
					perScore = otherScore * midMainConversationRate / midD15;
				} else if (classify2 == 16) {
					perScore = otherScore * midMainReadingRate / midD16;
				}
			}else{
				// As in mid_word, the voice pool is shared over the voice questions of all three
				// groups together.
				perScore=yuyinSocre/ (audio14 + audio15 + audio16);

			}

			switch (curr.getInt("star")) {
				case 1:
					score += perScore * 0.5F;
					break;
				case 2:
					score += perScore * 0.75F;
					break;
				case 3:
					score += perScore;
					break;
			}
		}
		return Math.round(score);

	}



	private void addRecord(int errorNum, int score, JSONArray recordinfoList, boolean isFirstCommit, boolean longlongupload) {
		try {
			if (submit) {
				nextBtn.setVisibility(View.GONE);
				Log.i("答完题准备上传", "答完题了" + recordinfoList.toString());
				// The next screen is opened by this action string, and every extra is passed as a
				// String.
				Intent intentOver = new Intent("SceneOverActivity");
				intentOver.putExtra("busyworkId", busyworkId + "");
				intentOver.putExtra("type", busyworkType + "");// 作业类型
				intentOver.putExtra("beginTime", format.format(beginTime));// 开始时间
				intentOver.putExtra("endTime", format.format(new Date()));// 结束时间
				// The extra is "0" for a first commit and "1" otherwise.
				intentOver.putExtra("firstCommit", (isFirstCommit ? 0 : 1) + "");
				// The score sent on is capped at 100.
				intentOver.putExtra("score_basics", (score <= 100 ? score : 100) + "");// 得分
				intentOver.putExtra("starNum", starNum + "");
				intentOver.putExtra("index", index + "");
				intentOver.putExtra("firstCount", firstCount + "");
				intentOver.putExtra("secondCount", secondCount + "");
				intentOver.putExtra("thirdCount", thirdCount + "");
				// The error count sent on comes from the records whose star is "0", not from the
				// errorNum argument.
				int notRightNum = 0;
				for (int i = 0; i < recordinfoList.length(); i++) {
					if (recordinfoList.getJSONObject(i).getString("star").equals("0")) {
						notRightNum++;
					}
				}
				Log.i("第一次提交错题数", notRightNum + "");
				Log.i("第一次提交题数", recordinfoList.length() + "题");
				Log.i("第一次提交总分", score + "分");
				Log.i("第一次提交", recordinfoList.toString());
				intentOver.putExtra("errorNum", notRightNum + "");

				intentOver.putExtra("questionNum", recordinfoList.length() + "");
				Gson gson = new Gson();
				List<RecodinQuest> recodinQuestList = new ArrayList<RecodinQuest>();
				for (int i = 0; i < recordinfoList.length(); i++) {
					org.json.JSONObject recodinQust = recordinfoList.getJSONObject(i);
					String questionId = recodinQust.getString("questionId");
					String beginTime = recodinQust.getString("beginTime");
					String endTime = recodinQust.getString("endTime");
					String star = recodinQust.getString("star");
					String answer = recodinQust.getString("answer");
					RecodinQuest rq = new RecodinQuest(questionId, beginTime, endTime, star, answer);
					recodinQuestList.add(rq);
				}
				String json = gson.toJson(recodinQuestList);
				Log.i("错题详情", json);
				intentOver.putExtra("questionJson", json);
				intentOver.putExtra("classify", classify + "");
				startActivity(intentOver);
			} else {
				// Without submit, the screen only closes and nothing is passed on.
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If building the result fails, the wait state still ends, so the screen is not left
			// blocked.
			endWait();
		}
	}

	/**
	 * 重做，上传错题id，保存原来题的分数，评星。
	 *
	 * @param ids 1,2,3 错题的id集合
	 */
	private void addRecordError(String ids) {

		try {
			beginWait();
			nextBtn.setVisibility(View.GONE);
			String recordInfoIds = "";
			// Only questions with a non-zero star and a positive recordInfoId are kept. Their ids
			// are joined with a comma after each one, for example "12,15,".
			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject curr = questions.getJSONObject(i);
				if (curr.getInt("star") != 0) {
					if (curr.getString("recordInfoId") != null && curr.getLong("recordInfoId") > 0) {
						recordInfoIds += curr.getLong("recordInfoId") + ",";
					}
				}
			}
			HashMap<String, String> dict = new HashMap<String, String>();
			dict.put("ids", ids);
			dict.put("recordInfoIds", recordInfoIds);
			Log.e("dict", dict.toString());
			Log.e("recordInfoIds", recordInfoIds);
			TwitterRestClient.post(activity, "correctErrorQuestion", dict, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
					try {
						// Whatever the reply or failure, the screen closes. Only a status of 200
						// marks the first commit as done.
						if (response.getInt("status") == 200) {
							pauseAllSounds();
							endWait();
							dataApp.setIsFirstCommit(busyworkId, true);
							activity.finish();
						} else {
							nextBtn.setVisibility(View.VISIBLE);
							endWait();
							toast(response.getString("message_basics"));
							activity.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
						nextBtn.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
					nextBtn.setVisibility(View.VISIBLE);
					endWait();
					toast("上传网络不给力！稍候重试。");
					activity.finish();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					nextBtn.setVisibility(View.VISIBLE);
					endWait();
					toast("上传网络不给力！稍候重试。");
					activity.finish();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					nextBtn.setVisibility(View.VISIBLE);
					endWait();
					toast("上传网络不给力！稍候重试。");
					activity.finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}

	}

	/**
	 * Logs a long message in chunks so that each line stays within the logcat limit.
	 */
	public static void i(String tag, String msg) {

		// The chunk length goes down as the tag gets longer. For example, a 5-character tag gives
		// chunks of 1996 characters. Chunks are logged in order, with the rest last, and an empty
		// message logs one empty line.
		int MAX_LEN = 2001 - tag.length();
		String substr;
		while ((msg.length()) > MAX_LEN) {
			substr = msg.substring(0, MAX_LEN);
			msg = msg.substring(MAX_LEN);
			Log.i(tag, substr);
		}
		Log.i(tag, msg);
	}

	/**
	 * 记录本地录音路径及其OSS对象名，供提交时上传
	 *
	 * @param pathWav 本地录音文件路径
	 */
	private void uploadWAVFiles(String pathWav) {
		// The object name is a random UUID without dashes, that is 32 hex characters, followed by
		// ".wav".
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
		wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
		StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(pathWav, objectKey, wavName);
		studentSoundsTempPathList.add(studentSoundsTempPath);
		// The path is always added to the in-memory list, but it is also stored through dataApp
		// only when submitting.
		if (submit) {
			dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
		}

	}
	/**
	 * @param errorNum                          错题个数
	 * @param score                             分数
	 * @param recordinfoList                    提交json
	 * @param isFirstCommit                     是否第一次提交
	 * @param studentSoundsTempPathListZiji 数据源
	 */
	public boolean tijiao(final int errorNum, final int score, final JSONArray recordinfoList, boolean isFirstCommit, final List<StudentSoundsTempPath> studentSoundsTempPathListZiji) {

		beginWait();
		nextBtn.setVisibility(View.GONE);
		// The counter and flag are reset here because the upload callbacks of this batch read
		// them.
		successfulUploadCount = 0;
		failureUploadFirstFlag = true;
		if (null != studentSoundsTempPathListZiji && studentSoundsTempPathListZiji.size() > 0) {
			for (final StudentSoundsTempPath aStudentSoundsTempPathList1 : studentSoundsTempPathListZiji) {
				final PutObjectRequest put = new PutObjectRequest("tttxhomework", aStudentSoundsTempPathList1.objectKey, aStudentSoundsTempPathList1.wavPath);

				try {
					oss.putObject(put);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 异步上传时可以设置进度回调
				put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
					@Override
					public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
						Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
					}
				});

				oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						Log.e("PutObject", "UploadSuccess");
						Log.e("ETag", result.getETag());
						Log.e("RequestId13", result.getRequestId());

						// 记录上传成功的次数
						successfulUploadCount++;
						// The count only reaches the list size if every upload succeeds, so on
						// success addRecord runs once, after the last file.
						if (successfulUploadCount == studentSoundsTempPathListZiji.size()) {
							addRecord(errorNum, score, recordinfoList, isFirstCommit, true);
						}
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
						// 请求异常
						if (clientExcepion != null) {
							// 本地异常如网络异常等
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// 服务异常
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId14", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}

						// 第一次上传失败时添加记录
						if (failureUploadFirstFlag) {
							failureUploadFirstFlag = false;
							addRecord(errorQuestions.length(), score, recordinfoList, isFirstCommit, false);
						}
						// This static flag is shared by all instances and is only ever set to
						// false here.
						isUploadSuccessFlag = false;
						toast("上传失败!");
					}
				});
			}
		} else {
			// With no recordings, the result is submitted at once, without waiting for any upload.
			addRecord(errorQuestions.length(), score, recordinfoList, isFirstCommit, true);
		}
		// This method always returns true, whatever happens to the uploads.
		return true;
	}

    /**
     * lastClickTime is static, so the one-second window is shared by every instance. It is only
     * updated on accepted clicks, so repeated taps do not extend the window. A zero or negative
     * gap counts as a new click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Grades the current question, then after nextMillis advances to and shows the next one. Past
     * the end it submits or closes depending on workTypeStatus.
     */
    public void next(View view) {
        recordBtn.setVisibility(View.GONE);//录音按钮
        recordWithoutSpeechBtn.setVisibility(View.GONE);//无音频录音按钮
        recordBtnBasicsLianDu.setVisibility(View.GONE);//连读录音按钮
        nextBtn.setVisibility(View.GONE);//下一题按钮
        playMySoundsBtn.setVisibility(View.GONE);//我的声音

        //关闭录音播放
        closeMyAudio();
        //关闭所有声音
        pauseAllSounds();
        //关闭查看的视频
        videoView.start("");
        videoView.clear();

        // Default pause before the next question. Only luyindaan and luyinJiaXuanxiang replace it.
        // The values returned by luyindaanLianDu and mostText are ignored, so those types still
        // wait 3000 ms.
        int nextMillis = 3000;
        // This upload block must stay ahead of the switch below, because luyindaan stores maxStar
        // as the question's star. When questionIndex is already past the end, getJSONObject
        // throws, the catch swallows it and nothing is uploaded.
        try {
        //上传录音文件
            org.json.JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6) {
                // Of up to three attempts, the recording with the highest score is uploaded and
                // that score becomes maxStar. Ties go to the later attempt because of >=. Example:
                // scores 2, 3, 3 upload the third file with maxStar 3. With recordTimes outside 1
                // to 3 nothing is uploaded and maxStar keeps its earlier value.
                if (recordTimes == 1) {
                    //第一次上传音频
                    if (!"".equals(_wavPublicFilePath)) {
                        uploadWAVFiles(isOneWavPath);
                        maxStar = isOneScore;
                    }
                } else if (recordTimes == 2) {
                    //第二次上传音频
                    if (isTwoScore >= isOneScore) {
                        maxStar = isTwoScore;
                        uploadWAVFiles(isTwoWavPath);
                    } else {
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                } else if (recordTimes == 3) {
                    //第三次上传音频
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

        // Past the last question the work is finished instead of graded. Status 1 submits, 2
        // closes the screen and 3 sends the error-review results. Any other status just returns.
        if (questionIndex >= questions.length()) {
            try {
                if (workTypeStatus == 1) {
                    Log.i("提交作业", "提交作业");
                    sendRecord();
                } else if (workTypeStatus == 2) {
                    activity.finish();
                } else if (workTypeStatus == 3) {
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            // endTime is stamped before grading, so it is recorded even when the grading step
            // throws.
            questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
            int questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            // Dispatches grading by question type id. An id not listed here grades nothing and
            // leaves the question without answer or star, but the index still advances.
            switch (questionId) {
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
                case 58:
                case 64:
                case 75:
                case 86:
                case 87:
                case 88:
                case 91:
                case 92:
                case 93:
                case 94:
                case 95:
                case 96:
                    nextMillis = luyindaan();
                    break;
                case 2:
                    wudan();
                    break;
                case 9:
                    xuanyanse();
                    break;
                case 10:
                    wudananyaoluyin();
                    break;
                case 51:
                case 55:
                case 61:
                case 62:
                case 65:
                case 66:
                case 72:
                case 83:
                case 84:
                case 110:
                case 111:
                case 115:
                case 116:
                case 117:
                case 119:
                case 123:
                case 134:
                case 143:
                    dianxuanmoretime();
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
                case 52:
                case 53:
                case 54:
                case 57:
                case 60:
                case 63:
                case 67:
                case 68:
                case 70:
                case 73:
                case 74:
                case 76:
                case 80:
                case 81:
                case 82:
                case 97:
                case 98:
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 120:
                case 122:
                case 124:
                case 125:
                case 126:
                case 127:
                case 128:
                case 129:
                case 131:
                case 132:
                case 133:
                    xuanxiang();
                    break;
                case 25:
                case 33:
                case 34:
                case 130:
                case 135:
                    pinxie();
                    break;
                case 24:
                case 31:
                case 38:
                case 40:
                case 43:
                    paixu();
                    break;
                case 7:
                case 26:
                case 27:
                case 44:
                    lianxian();
                    break;
                case 29:
                    miaohong();
                    break;
                case 41:
                    dianxuan();
                    break;
                case 45:
                    nextMillis = luyinJiaXuanxiang();
                    break;
                case 47:
                    banmiaohong();
                    break;
                case 59:
                    titleImageDianXuan();
                    break;
                case 69:
                case 118:
                case 121:
                    pinxiestar();
                    break;
                case 71:
                case 112:
                case 113:
                case 114:
                    paixuxinban();
                    break;
                case 79:
                case 85:
                case 89:
                case 90:
                    luyindaanLianDu();
                    break;
                case 99:
                case 106:
                case 107:
                    mostText();
                    break;
                case 77:
                case 108:
                case 109:
                    lianxianfan();
                    break;
                default:
                    break;
            }

            //记录答对的题目id
            if (workTypeStatus == 3) {
                // isNull is checked first because getInt throws when star is absent. Only ids of
                // questions with a nonzero star are recorded.
                if (!questions.getJSONObject(questionIndex).isNull("star") && questions.getJSONObject(questionIndex).getInt("star") != 0) {
                    trueAnswerQuestionIdsList.add(questions.getJSONObject(questionIndex).getInt("id"));
                }
            }

            // questionIndex only advances when this runs, so until the delay expires it still
            // points at the question just graded. The guard keeps the index from going past
            // questions.length().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionIndex < questions.length()) {
                        questionIndex++;
                    }
                    if (workTypeStatus == 1) {
                        if (submit) {//保存本地进度
                            Integer totalStar = 0;
                            for (int i = 0; i < questions.length(); i++) {
                                int star;
                                try {
                                    star = questions.getJSONObject(i).getInt("star");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    star = 0;
                                }

                                totalStar += star;
                            }
                            // Progress is saved with the index already advanced, so a resume
                            // starts at the following question. Questions without a star, such as
                            // those not reached yet, add 0 through the catch.
                            dataApp.setUnfinishedBasics(busyworkId, questions, questionIndex, errorQuestions, studentSoundsTempPathList, classify, type, classProperty, totalStar);
                        }
                    }
                    chuti();
                }
            }, nextMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void playMySoundsFunction(View v) {
        // Taps within a second of the last accepted one are ignored. Other playback is stopped
        // first so the recording does not overlap it.
        if (!isFastDoubleClick()) {
            try {
                //关闭录音播放
                closeMyAudio();
                //关闭所有声音
                pauseAllSounds();
                // Plays only when the recording file exists on disk. Otherwise it asks the student
                // to record first.
                if (pcmPath != null && new File(pcmPath).exists()) {
                    playPcm(pcmPath);
                } else {
                    toast("请先录音");
                }
            } catch (Exception e) {
                Log.e("tttx", e.getMessage());
                toast("请先录音");
            }
        }
    }

    /**
     * Stores the recorded file name and the best score chosen in next(). A star of 0 queues the
     * question as an error. Returns the delay before the next question: 3000 ms when nothing was
     * recorded so the failure animation can play, otherwise 0.
     */
    public int luyindaan() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            questions.getJSONObject(questionIndex).put("star", maxStar);
            if (maxStar == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (!recorded) {
                //没有录音，弹出错误提示
                guliAnimation("oops_basics");
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Grades a multi-sentence recording question. It uploads each non-blank sentence recording,
     * stores the averaged star and resets the option rows.
     */
    public int luyindaanLianDu() {
        try {
            long maxStarLianDu = 0;
            int emptyStar = 0;
            double count = 0;
            if (liaisonSoundsStar != null && liaisonSoundsStar.size() > 0) {
                for (Integer starNum : liaisonSoundsStar) {
                    count = count + starNum;
                    if (starNum == 0) {
                        emptyStar++;
                    }
                }
                // The star is the rounded mean of the per-sentence stars. Example: 3, 2, 2 sum to
                // 7, and 7/3 = 2.33 rounds to 2. 3, 3, 2 give 2.67, which rounds to 3.
                maxStarLianDu = Math.round(count / liaisonSoundsStar.size());
            }
            double starCount = liaisonSoundsStar.size();

            //将录音文件名拼接为答案
            StringBuilder wavNames = new StringBuilder();
            if (liaisonUploadSrc != null && liaisonUploadSrc.size() > 0) {

                for (int i = 0; i < liaisonUploadSrc.size(); i++) {
                    if (liaisonUploadSrc.get(i) != null && !liaisonUploadSrc.get(i).trim().equals("")) {
                        uploadWAVFiles(liaisonUploadSrc.get(i));
                        // The answer has the form position★file name, with entries joined by ☆,
                        // e.g. "1★x☆3★z" when the second source is blank. The position is i + 1,
                        // so skipped entries leave gaps in the numbering.
                        wavNames.append(i + 1).append("★").append(wavName);
                        if (i != liaisonUploadSrc.size() - 1) {
                            wavNames.append("☆");
                        }
                    }
                }
            }
            String answer = wavNames.toString();
            // A blank last source leaves one trailing ☆ after the previous entry. Each kept entry
            // adds at most one ☆, so removing a single character is enough.
            if (answer != null && answer.length() > 0) {
                String subStr = answer.substring(answer.length() - 1, answer.length());
                if (subStr.equals("☆")) {
                    answer = answer.substring(0, answer.length() - 1);
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer);
            questions.getJSONObject(questionIndex).put("star", maxStarLianDu);
            if (maxStarLianDu == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            //隐藏选项布局并重置选项背景
            Integer questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");//问题Id类型
            String qtvSourceid = "qtv" + questionId + "scr";
            int offsetId = getResources().getIdentifier(qtvSourceid, "id", "com.tt.education.pad");
            ScrollView parentScrollView = findViewById(offsetId);
            // The four cases run identical code. Only these ids reset their option rows.
            switch (questionId) {
                case 79:
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        // The first four option rows are removed from the layout. Later rows
                        // become invisible but keep their space. One rlt_chooseno<i> and
                        // chooseno<i> view is looked up per entry of liaisonSoundsUrl.
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
                case 85:
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
                case 89:
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
                case 90:
                    for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
            }

            // The last selection is hidden and both references are cleared, so the next question
            // starts with nothing selected.
            if (lastImageView != null) {
                lastImageView.setVisibility(View.GONE);
            }

            lastTextView = null;
            lastImageView = null;

            // Any non-empty playback source counts as a recording. With none, the failure
            // animation shows regardless of the stored star.
            boolean hasSound = false;
            for (int i = 0; i < liaisonPlaySoundsSrc.size(); i++) {
                if (!TextUtils.isEmpty(liaisonPlaySoundsSrc.get(i))) {
                    hasSound = true;
                }
            }

            if (!hasSound) {
                guliAnimation("oops_basics");
            } else {
                daXing(questions.getJSONObject(questionIndex).getInt("star"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int mostText() {
        try {
            //将选择的选项放入answer
            StringBuilder choice = new StringBuilder();
            if (mostTextAnswer != null && mostTextAnswer.size() > 0) {
                for (int i = 0; i < mostTextAnswer.size(); i++) {
                    choice.append(mostTextAnswer.get(i));
                    if (i != mostTextAnswer.size() - 1) {
                        choice.append("☆");
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", choice.toString());

            //添加判断
            int maxStar = 3;
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // This is an exact string match against wordAnswer, so order and separators matter.
            // Choices "a", "b" give "a☆b", which does not match "b☆a".
            if (jsonObject.getString("wordAnswer").equals(choice.toString())) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
                questions.getJSONObject(questionIndex).put("star", (long) 0);
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }

            //隐藏选项布局并重置选项背景
            Integer questionId = jsonObject.getJSONObject("questionType").getInt("id");//问题Id类型
            String qtvSourceid = "qtv" + questionId + "scr";
            int offsetId = getResources().getIdentifier(qtvSourceid, "id", "com.tt.education.pad");
            ScrollView parentScrollView = findViewById(offsetId);
            switch (questionId) {
                case 99:
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                    break;
                case 106:
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }

                    break;
                case 107:
                    for (int i = 0; i < mostTextAnswer.size(); i++) {
                        String sourceid = "rlt_chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        RelativeLayout rlt_chooseno = parentScrollView.findViewById(offsetId);
                        if (i < 4) {
                            rlt_chooseno.setVisibility(View.GONE);
                        } else {
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        sourceid = "chooseno" + i;
                        offsetId = getResources().getIdentifier(sourceid, "id", "com.tt.education.pad");
                        TextView chooseno = parentScrollView.findViewById(offsetId);
                        chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }

                    break;
            }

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

    /**
     * Joins the answer tag of each selected view in list order, separated by ☆, and compares the
     * result with wordAnswer. A wrong answer is queued as an error, but no star is written here.
     */
    public void titleImageDianXuan() {
        try {
            selected = "";
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    String answer = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
                    selected += answer;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected += "☆";
                    }
                }
            }

            //添加判断
            int maxStar = 3;
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (jsonObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            questions.getJSONObject(questionIndex).put("answer", TextUtils.join("\u2605", selectIndex));
            if (ans.size() == selectIndex.size() && ans.containsAll(selectIndex)) {
                questions.getJSONObject(questionIndex).put("star", 3);
                guliAnimation("good");
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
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

    /**
     *连连翻
     */
    private void lianxianfan() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int questionTypeId = question.getJSONObject("questionType").getInt("id");
            RelativeLayout view_last = basics_view_last_77;

            if(questionTypeId==109){
                view_last = basics_view_last_109;
            }else if(questionTypeId==108){
                view_last = basics_view_last_108;
            }

            // The pair count is the number of ☆-separated entries. For example, "a★b☆c★d" gives 2.
            int pairsCount = question.getString("lineOptions").split("☆").length;

            //获取连线面板
            LineBoard lineBoard = null;
            for(int i=0; i< view_last.getChildCount(); i++){
                if(view_last.getChildAt(i) instanceof LineBoard){
                    lineBoard = (LineBoard) view_last.getChildAt(i);
                    break;
                }
            }

            // A board with fewer lines than answer pairs counts as wrong, and nothing else is
            // checked.
            if(lineBoard.getLine().size()<pairsCount){//判断没有完成属于错误
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));//未进行题目
                return;
            }

            //替换题目指定答案
            ArrayList<Point[]> errorLine = new ArrayList<>();
            String wordAnswer = question.getString("wordAnswer");
            List<String[]> wordOptions = new ArrayList<>();
            for(Point[] ps : lineBoard.getLine()){

                List<CGRect>  btnsFrame = lineBoard.getBtnsFrame();

                View view1 = null, view2 = null;

                // Because of the else-if, a frame holding both endpoints only sets view1. A line
                // with an endpoint outside every frame leaves a view null, so it is left out of
                // both errorLine and wordOptions.
                for(int i=0;i<btnsFrame.size();i++){
                    CGRect rect = btnsFrame.get(i);
                    if(rect.has(ps[0])){
                        view1 = rect.view;
                    }else if(rect.has(ps[1])){
                        view2 = rect.view;
                    }
                }

                if(view1!=null&&view2!=null){
                    String tag1 = view1.getTag().toString();
                    String tag2 = view2.getTag().toString();

                    // A pair counts as correct when tag1+tag2 or tag2+tag1 appears anywhere in
                    // wordAnswer.
                    if(!wordAnswer.contains(tag1+tag2)&&!wordAnswer.contains(tag2+tag1)){
                        errorLine.add(ps);
                    }
                    wordOptions.add(new String[]{tag1, tag2});
                }
            }

            if(wordAnswer.split("☆").length>0){
                wordAnswer += "☆";
                for(String[] w : wordOptions){
                    wordAnswer = wordAnswer.replace(w[0]+w[1]+"☆","").replace(w[1]+w[0]+"☆","");
                }

                // An empty remainder means every answer pair was drawn. Any leftover text means at
                // least one pair is missing, so the question goes to errorQuestions.
                if(wordAnswer.equals("")){
                    questions.getJSONObject(questionIndex).put("star",3);
                }else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }

            //多单词连线或错误情况
            List<View> views = new ArrayList<>();
            // This second pass runs after the star or error marking above. A view that is touched
            // by two different lines means a word was linked twice, so the answer is wrong and
            // grading stops here.
            for(Point[] ps : lineBoard.getLine()){

                List<CGRect>  btnsFrame = lineBoard.getBtnsFrame();

                for(int i=0;i<btnsFrame.size();i++){
                    CGRect rect = btnsFrame.get(i);
                    if(rect.has(ps[0])||rect.has(ps[1])){
                        int index = views.indexOf(rect.view);
                        if(index!=-1){

                            continuousCorrect=0;
                            lineBoard.drawWrrorLine(errorLine);
                            // The 500 ms delay lets the error lines drawn just before show on
                            // screen before the oops animation.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);

                            //错题停止作答
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        views.add(rect.view);
                    }
                }
            }

            if(errorLine.size()>0){
                lineBoard.drawWrrorLine(errorLine);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }else {
                guliAnimation("good");
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu1() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            // The layout is set after playback starts. Only this type and the picture-based
            // recording types show recordBtn.
            videoViewLayoutParams1();
            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This is the larger video frame, flush with the top. At 360×307 it keeps the same aspect
     * ratio as the 300×256 frame.
     */
    public void videoViewLayoutParams1() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = dip2px(activity, 360);
        layoutParams.height = dip2px(activity, 307);

        layoutParams.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(layoutParams);
        videoView.setVisibility(View.VISIBLE);
    }

    public void timu2() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu3() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("photoTitle")!=null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv3, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu4() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);

            String text = question.getString("wordTitle");

            if(text.length()<=10){
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 14));
            }else if(text.length()>lengthWithoutPunctuation(text)){
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 14));
            }else {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 14));
            }

            qtv4.setText(text);
            qtv4.setTextColor(Color.BLACK);

            if(question.getString("subName").indexOf("（字母声）")!=-1){
                // INVISIBLE keeps the bell's space in the layout for subjects marked （字母声）, while
                // GONE removes that space.
                lingdang_iv.setVisibility(View.INVISIBLE);
            }else {
                lingdang_iv.setVisibility(View.GONE);
            }

            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu5() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            String[] options = question.getString("options").split("☆");
            addWordOption(qll5, oll5, options);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This takes a View so it has the shape of a click handler. The calls in this class pass null
     * and rely on soundsUrl being set first.
     */
    public void playSounds(View view) {
        try{
            playSound(soundsUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both rows: one text cell per option above, and one check image below. Both rows are
     * cleared first, so earlier options never remain.
     */
    public void addWordOption(LinearLayout optionBox, LinearLayout optionBoxAns, String[] options) {
        optionBox.removeAllViews();
        optionBoxAns.removeAllViews();

        for (int i=0;i<options.length;i++){

            String optionTxt = options[i];

            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            textView.setTypeface(workmtypeface);
            textView.setLayoutParams(layoutParams);
            textView.setText(optionTxt);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

            optionBox.addView(textView);

            LinearLayout.LayoutParams layoutParamsAns = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(layoutParamsAns);
            imageView.setImageResource(R.mipmap.homework_check_basics);
            // Option i takes its answer value from ansOpt[i]. ansOpt therefore needs at least as
            // many entries as options, or the loop stops with an exception that the caller
            // catches.
            imageView.setTag(ansOpt[i]);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This gives single selection: every sibling is cast to ImageView and
                    // unchecked, so optionBoxAns must hold only these ImageViews.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for(int j=0; j<parent.getChildCount();j++){
                        ImageView button = (ImageView)parent.getChildAt(j);
                        button.setImageResource(R.mipmap.homework_check_basics);
                    }

                    ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                    // selected holds the ansOpt value of the last tapped option, not the option
                    // text.
                    selected = v.getTag().toString();
                }
            });

            optionBoxAns.addView(imageView);
        }
    }

    public void timu6() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if(question.get("photoTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            String[] options = question.getString("options").split("☆");
            addPhotoOption(qll6, oll6, options);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addPhotoOption(LinearLayout optionBox, LinearLayout optionBoxAns, String[] options) {
        optionBox.removeAllViews();
        optionBoxAns.removeAllViews();

        for (int i=0;i<options.length;i++){

            String optionVolText = options[i];

            ImageView  imageView = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            imageView.setPadding(6,6,6,6);
            imageView.setLayoutParams(layoutParams);

            ImageLoader.getInstance().displayImage(optionVolText,imageView, activity.options, null);
            optionBox.addView(imageView);

            LinearLayout.LayoutParams layoutParamsAns = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
            ImageView imageView2 = new ImageView(activity);
            imageView2.setLayoutParams(layoutParamsAns);
            imageView2.setImageResource(R.mipmap.homework_check_basics);
            // This uses the same answer indexing and single-selection rule as in addWordOption.
            imageView2.setTag(ansOpt[i]);

            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for(int j=0; j<parent.getChildCount();j++){
                        ImageView button = (ImageView)parent.getChildAt(j);
                        button.setImageResource(R.mipmap.homework_check_basics);
                    }

                    ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });

            optionBoxAns.addView(imageView2);
        }
    }

    public void timu7() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            question_view_7.removeAllViews();

            String[] imageOptions = question.getString("lineOptions").split("☆");

            //列数
            int columns = imageOptions.length>4? imageOptions.length : 4;
            // There are at least 4 columns. For example, with screenWidth 1080 and 3 options,
            // imageW = 1080/4 - 20 = 250.
            int imageW = screenWidth /columns - 20;
            List<CGRect>  btnsFrame = new ArrayList<>();

            int tag2=0;
            final List<ImageButton> imageButtons = new ArrayList<>();
            for (int j=0; j<imageOptions.length;j++){

                String imageSoundTxt = imageOptions[j];
                String[] imageSound = imageSoundTxt.split("★");
                float btnI2=1;
                // Integer division happens before the float conversion. With two items per row,
                // the picture circle is centred at 2/3 of the width: 1060/3 = 353, so the centre
                // is at 706. With a sound button it uses quarters instead: 1060/4 = 265, so the
                // centre is at 795.
                float j_2 = (screenWidth -20)/3;
                if(imageSound.length==3){
                    btnI2=2;
                    j_2 = (screenWidth -20)/4;
                    //声音按钮
                    final ImageButton button = new ImageButton(activity);

                    button.setBackgroundColor(0);
                    button.setTag(imageSound[2]);
                    button.setImageResource(R.mipmap.exercise_listen_basics);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });

                    RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(imageW,imageW);
                    layoutParams.setMargins(0, (imageW+20)*(tag2/2), 0,0);
                    button.setLayoutParams(layoutParams);
                    question_view_7.addView(button);
                    imageButtons.add(button);
                }
                //单词
                RelativeLayout.LayoutParams btnWordParams=new RelativeLayout.LayoutParams(imageW,imageW);
                btnWordParams.setMargins(imageW+20, (imageW+20)*(tag2/2), 0,0);
                TextView btnWordCircle = new TextView(activity);
                btnWordCircle.setLayoutParams(btnWordParams);
                btnWordCircle.setText(imageSound[0]);
                btnWordCircle.setTextColor(Color.BLACK);
                btnWordCircle.setTypeface(mtypeface);
                btnWordCircle.setGravity(Gravity.CENTER);
                btnWordCircle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,18));
                // tag2 goes up twice per option, so word circles get odd tags (1, 3, 5…) and
                // picture circles get even ones. Before the first increment, tag2/2 equals the row
                // index j.
                btnWordCircle.setTag(++tag2);
                btnWordCircle.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(btnWordCircle);
                // The frame has to match the view's margins, because LineBoard hit-tests the
                // stored frames and not the views.
                CGRect btnWordFrame = new CGRect(imageW+20, (int) (((tag2-1)/2)*(imageW+20.0)),imageW, imageW,btnWordCircle);
                btnsFrame.add(btnWordFrame);

                RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(imageW,imageW);

                layoutParams.setMargins((int) (btnI2*j_2+j_2-imageW/2), (int) ((tag2/2)*(imageW+20.0)), 0,0);
                TextView btnImageCircle = new TextView(activity);
                btnImageCircle.setText(imageSound[1]);
                btnImageCircle.setGravity(Gravity.CENTER);
                btnImageCircle.setLayoutParams(layoutParams);
                btnImageCircle.setTextColor(Color.BLACK);
                btnImageCircle.setTypeface(mtypeface);
                btnImageCircle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity,18));
                btnImageCircle.setTag(++tag2);
                btnImageCircle.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(btnImageCircle);

                CGRect btnImageFrame = new CGRect((btnI2*j_2+j_2)-imageW/2, (int) (((tag2-1)/2)*(imageW+20.0)),imageW, imageW,btnImageCircle);
                btnsFrame.add(btnImageFrame);
            }

            //连线面板
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsFrame);
            question_view_7.addView(lineBoard);
            //清除按钮

            RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            final ImageButton button = new ImageButton(activity);
            button.setBackgroundColor(0);
            button.setLayoutParams(rightLayoutParams);
            button.setImageResource(R.mipmap.rubber);
            question_view_7.addView(button);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            //前置声音按钮
            for(ImageButton imageButton:imageButtons){
                imageButton.bringToFront();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu8() {

        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            qll8.removeAllViews();

            tabIndex = 0;

            JSONArray photos = question.getJSONArray("photos");
            JSONArray videos = question.getJSONArray("videos");

            // Photos and videos are parallel arrays. Nothing is built unless they have the same,
            // non-zero length.
            if(photos.length()==videos.length()&&photos.length()>0){

                int questionsLength = videos.length()<3? 3 : videos.length();

                // At least 3 slots are used. For example, with 2 videos and screenWidth 1080,
                // imageW = 1080/(3*2+2) = 135.
                int imageW  = screenWidth/(questionsLength*2+2);
                //画图片
                for(int i=0; i<photos.length(); i++){

                    RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(imageW,imageW);
                    layoutParams.setMargins((imageW+dip2px(activity,30))*i, 0, 0,0);

                    final ImageButton imageView = new ImageButton(activity);
                    int padding = dip2px(activity,2);
                    imageView.setPadding(padding,padding,padding,padding);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    if(i==0){
                        imageView.setBackgroundResource(R.drawable.border_orange);
                    }else {
                        imageView.setBackgroundResource(R.drawable.border_orange1);
                    }

                    // The tag is "index☆url". The click handler plays only the part after the
                    // first ☆.
                    imageView.setTag(i+"☆"+videos.getJSONObject(i).getString("oss"));

                    final String image = photos.getJSONObject(i).getString("oss");

                    ImageLoader.getInstance().displayImage(image,imageView, options, null);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] tag= v.getTag().toString().split("☆");
                            videoView.start(tag[1]);

                            // Every child of qll8 is reset to the unselected border before the
                            // tapped one is highlighted. This keeps exactly one item marked.
                            for(int j=0; j<qll8.getChildCount();j++){
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                        }
                    });

                    // The first item starts out highlighted, and its video plays straight away.
                    if(i==0){
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(imageView);
                }

                videoViewLayoutParams2();
                recordBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This is the smaller video frame, pushed down 45dp, and is used with the thumbnail row in
     * timu8.
     */
    public void videoViewLayoutParams2() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = dip2px(activity, 300);
        layoutParams.height = dip2px(activity, 256);

        layoutParams.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(layoutParams);
        videoView.setVisibility(View.VISIBLE);
    }

    public void timu9() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            String[] options = question.getString("options").split("☆");

            int q=0;
            for (String optionTxt:options){
                // Each option must be "text★value". With fewer than two parts, the rest of the
                // setup is abandoned.
                String[] option = optionTxt.split("★");

                //答案
                int qtvId = getResources().getIdentifier("qtv"+(830+q+1),"id", getPackageName());

                if(question_view_9.findViewById(qtvId)!=null){
                    TextView qtv = question_view_9.findViewById(qtvId);

                    qtv.setText(option[0]);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTypeface(mtypeface);
                    qtv.setTag(option[1]);
                }

                int qtvId2 = getResources().getIdentifier("qtv"+(810+q+1),"id", getPackageName());

                if(question_view_9.findViewById(qtvId2)!=null){
                    TextView qtv2 = question_view_9.findViewById(qtvId2);
                    qtv2.setTextColor(Color.BLACK);
                    qtv2.setTypeface(mtypeface);
                    qtv2.setText(option[0]+"--"+option[1]);
                }

                q++;
            }

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu10() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();
            // This type shows the recording button that skips speech input, and not recordBtn.
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu20() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(question.get("photoTitle")!=null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv20, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu21() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(question.get("photoTitle")!=null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv21, options, null);
            }

            String[] options = question.getString("options").split("☆");
            addPhotoOption(qll21, oll21, options);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu22() {
        try{
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            if(question.get("soundTitle")!=null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

						
				public void timu23(){// 选择题
					try {
					//判断题干是否有声音
				    JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
				    if(jsonObject_platform.get("soundTitle")!=null){
	                    JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
	                    soundsUrl= jsonArray_platform.getString("oss");                
	                    playSounds(null);
				    }
					if (jsonObject_platform.get("photoTitle") != null) {
						JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("photoTitle");
						String photoname = jsonArray_platform.getString("oss");
						ImageLoader.getInstance().displayImage(photoname,qiv23, options, null);
					}
					// The options string holds one option per ☆-separated part.
					addWordOption(qll23, oll23,jsonObject_platform.getString("options").split("\u2606"));
				} catch (Exception e) {
					e.printStackTrace();	
				}					
			}

				
			public void timu24(){// 听知连词成句
				try {
					//判断题干是否有声音
				    JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
				    if(jsonObject_platform.get("soundTitle")!=null){
	                    JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
	                    soundsUrl= jsonArray_platform.getString("oss");                
	                    playSounds(null);
				    }
					//重置界面
				    qll24.removeAllViews();
					 // The title and answer strings are both split on ☆, and row i uses part i of
					 // each. So wordAnswer needs at least as many parts as wordTitle. Otherwise
					 // the row loop stops at the first missing answer, and the rows added so far
					 // stay on screen.
					 String[] s = jsonObject_platform.getString("wordTitle").split("\u2606");//题目单词
					 String[] s1 = jsonObject_platform.getString("wordAnswer").split("\u2606");//答案单词
					//设置文字大小
					int fontsize = dip2px(activity, 11);
					//动态加载句子填空
					for (int i = 0; i < s.length; i++) {
						LinearLayout.LayoutParams params_category = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						RelativeLayout rl = new RelativeLayout(activity);
						rl.setLayoutParams(params_category);	
						RelativeLayout.LayoutParams params_tv1 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						TextView tv1 = new TextView(activity);
						tv1.setLayoutParams(params_tv1);
						// The bracket and the sentence text overlap in one RelativeLayout. The
						// input box is then placed over the gap between the brackets.
						tv1.setText("(   )");
						tv1.setTextColor(Color.BLACK);
						tv1.setTypeface(mtypeface);
						tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
						tv1.setBackgroundColor(Color.TRANSPARENT);
						rl.addView(tv1);
						
						RelativeLayout.LayoutParams params_tv2 = new RelativeLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						TextView tv2 = new TextView(activity);
						tv2.setLayoutParams(params_tv2);
						// The 50dp left padding keeps the sentence clear of the "(   )" drawn at
						// the same origin.
						tv2.setPadding(dip2px(activity, 50), 0, 0, 0);
						tv2.setText(s[i]);
						tv2.setSingleLine(false);
						tv2.setTextColor(Color.BLACK);
						tv2.setTypeface(mtypeface);
						tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
						tv2.setBackgroundColor(Color.TRANSPARENT);
						rl.addView(tv2);
			
						EditText eit1 = new EditText(activity);
						// The box is only as wide as one text height, and leftMargin moves it
						// inside the brackets. Example: fontsize 33px gives a leftMargin of 24px.
						RelativeLayout.LayoutParams params_text1 = new RelativeLayout.LayoutParams((int)tv1.getTextSize(),LayoutParams.WRAP_CONTENT);
						params_text1.leftMargin=(int) (fontsize * 0.75);
						eit1.setLayoutParams(params_text1);
						eit1.setTextColor(Color.BLACK); 
						eit1.setText("");
						// Input is limited to at most two digits, so each expected answer in
						// wordAnswer is a number of one or two digits.
						eit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
						eit1.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
						eit1.setGravity(Gravity.CENTER);
						eit1.setTypeface(mtypeface);
						// The tag carries the expected answer for this row, so it can be compared
						// later with what was typed.
						eit1.setTag(s1[i]);
						eit1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
						eit1.setBackgroundColor(Color.TRANSPARENT);
						rl.addView(eit1);			
						qll24.addView(rl);
					}
				} catch (Exception e) {
					e.printStackTrace();	
				}	
			}	
			
			
			
					
				public void timu25(){ // 听知解析单词手写
					try {
						JSONObject obj = questions.getJSONObject(questionIndex);
						qll25.removeAllViews();// 重置界面						
						// Each character gets a ninth of the screen width. Example: with a width
						// of 1080px, each cell is 120px wide and cells start 120px plus 2dp apart.
						// Only about nine characters fit in one row.
						int character_wight = this.screenWidth / 9;
						//判断题干是否有声音
					    if(obj.get("soundTitle")!=null){
		                    JSONObject jsonArray_platform = obj.getJSONObject("soundTitle");
		                    soundsUrl= jsonArray_platform.getString("oss");                
		                    playSounds(null);
					    }
					    
						String str = obj.getString("wordTitle");
						int fontsize = dip2px(activity, 14);
						// 动态生成字
						for (int i = 0; i < str.length(); i++) {
							// The title is walked one char at a time. "_" marks a blank to be
							// handwritten, and every other char is shown as is.
							String s = str.substring(i, i + 1);
							TextView text = new TextView(activity);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(character_wight,LayoutParams.MATCH_PARENT);
							params.setMargins((character_wight + dip2px(activity, 2)) * i, 0, 0, 0);// 设置左边距
							RelativeLayout.LayoutParams params_text = new RelativeLayout.LayoutParams(character_wight,LayoutParams.WRAP_CONTENT);
							params_text.setMargins((character_wight + dip2px(activity, 2)) * i, 0, 0, 0);
							if (s.equals("_")) {
								// The first view only draws the underline. Its height is
								// WRAP_CONTENT, so the line sits under one line of text.
								text.setLayoutParams(params_text);
								text.setTypeface(mtypeface);
								text.setText(" ");
								text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								text.setBackgroundResource(R.drawable.border_bottom_black);// 设置边框
								qll25.addView(text);

								// A second, full-height view is laid over the underline at the
								// same margin. It is the cell that receives the handwritten
								// character.
								text = new TextView(activity);
								text.setLayoutParams(params);
								text.setText("");
								text.setGravity(Gravity.CENTER_HORIZONTAL);
								text.setAllCaps(false);
								text.setTextColor(Color.BLACK);
								// The "999" tag marks this view as a blank cell.
								text.setTag("999");
								text.setTypeface(mtypeface);
								text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								text.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										gestureBoard.setVisibility(View.VISIBLE);
										// The tapped cell is stored so the handwriting board's
										// result can be written into it.
										gestureBoard.setTag(v); // 保存当前点击的view
									}
								});
								qll25.addView(text);
							} else {
								text.setLayoutParams(params);
								text.setText(s);
								text.setGravity(Gravity.CENTER_HORIZONTAL);
								text.setTypeface(mtypeface);
								text.setBackgroundColor(Color.TRANSPARENT);
								text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								text.setTextColor(Color.BLACK);
								qll25.addView(text);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();	
					}	
				}		
			

				 public void timu26(){ // 听知连线
						try {
							JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
							question_view_26.removeAllViews();// 重置界面
							
						    String selectOptions= jsonObject_platform.getString("lineOptions");
						    String[] chose = selectOptions.split("\u2606");
							
							int pace = 20, number = 4;// 画布布局
							int btnIndex = 0, imageWight;// 对应的索引值
							// The item size divides the width by at least 4 slots and then
							// subtracts the gap. Example: at 1080px, 3 items give 1080/4-20 =
							// 250px, and 6 items give 1080/6-20 = 160px.
							imageWight = (this.screenWidth / (chose.length > number ? chose.length : number)) - pace;
							List<ImageButton> btnArr = new ArrayList<ImageButton>();
							List<CGRect> btnFrame = new ArrayList<CGRect>();
						 
							for (String item : chose) {// 动态生成连线
								// Each ☆ part is one pair, with ★ separating the left item, the
								// right item and an optional sound URL. An item with no ★ makes
								// jsonItem[1] throw. That stops the loop before the line board and
								// eraser are added.
								String[] jsonItem = item.split("★");
								// 列宽，有播放按钮时分四列，否则分三列
								float columnWidth = (this.screenWidth - pace) / 3;
								float columnOffset;
								int counts = 3;
								// 如果需要播放按钮，则出现播放按钮
								if (jsonItem.length == counts) {
									columnWidth = (this.screenWidth - pace) / 4;
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWight, imageWight);
									ImageButton imgBtn = new ImageButton(activity);
									params.setMargins(dip2px(activity, 8), btnIndex / 2 * (imageWight + dip2px(activity, 7)), 0, 0);
									imgBtn.setLayoutParams(params);
									imgBtn.setScaleType(ScaleType.CENTER_INSIDE);
									imgBtn.setTag(jsonItem[2]);
									imgBtn.setImageResource(R.mipmap.exercise_listen_basics);
									imgBtn.setBackgroundColor(Color.TRANSPARENT);
									imgBtn.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											playSound(v.getTag().toString());
										}
									});
									question_view_26.addView(imgBtn);
									btnArr.add(imgBtn);
									// The right item is centred at (columnOffset+1) columns.
									// Example at 1080px: with sound this is 3*265 = 795; without
									// sound it is 2*353 = 706.
									columnOffset = 2.0F;
								} else {
									columnOffset = 1.0F;
								}
								// 左侧是文字还是图片内容
								if (jsonItem[0].contains(".jpg")) {
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWight,imageWight);
									params.setMargins(imageWight + pace, btnIndex / 2 * (imageWight + pace), 0,0);
									ImageButton imgBtn = new ImageButton(activity);
									imgBtn.setLayoutParams(params);
									imgBtn.setScaleType(ScaleType.CENTER_INSIDE);
									imgBtn.setBackgroundColor(Color.TRANSPARENT);
									ImageLoader.getInstance().displayImage(jsonItem[0], imgBtn, options, null);
									// Left items get odd tags (1, 3, 5...) and right items get
									// even tags (2, 4, 6...). Tags 2k+1 and 2k+2 therefore form
									// pair k.
									imgBtn.setTag(Integer.valueOf(btnIndex + 1));
									question_view_26.addView(imgBtn);
									btnFrame.add(new CGRect(imageWight + pace,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, imgBtn));
								} else {
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(activity, 65), dip2px(activity, 65));
									params.setMargins(dip2px(activity, 30) + imageWight, btnIndex / 2 * imageWight + dip2px(activity, 15), 0, 0);
									TextView text =  new TextView(activity);
									text.setLayoutParams(params);
									text.setText(jsonItem[0]);
									text.setTextColor(Color.BLACK);
									text.setTypeface(mtypeface);
									text.setGravity(Gravity.CENTER);
									text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,  dip2px(activity, 14));
									text.setTag(Integer.valueOf(btnIndex + 1));
									text.setBackgroundResource(R.drawable.yuanjiao);
									question_view_26.addView(text);
									btnFrame.add(new CGRect(imageWight + pace,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, text));
								}
								// btnIndex advances once per side. btnIndex/2 is then the same row
								// for both sides of a pair: 0/2 and 1/2 are both 0.
								btnIndex++;
								// 空一格，下一个button
								float rightX = (columnOffset + 1.0F) * columnWidth;
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWight, imageWight);
								params.setMargins((int) (rightX - imageWight / 2),btnIndex / 2 * (imageWight + pace), 0, 0);
								if (jsonItem[1].contains(".jpg")) {
									ImageButton imgBtn = new ImageButton(activity);
									imgBtn.setBackgroundColor(Color.TRANSPARENT);
									imgBtn.setLayoutParams(params);
									imgBtn.setScaleType(ScaleType.CENTER_INSIDE);
									ImageLoader.getInstance().displayImage(jsonItem[1], imgBtn, options, null);
									imgBtn.setTag(Integer.valueOf(btnIndex + 1));
									question_view_26.addView(imgBtn);
									// Frames are added left then right for each pair. LineBoard
									// receives them in that order, together with the view each
									// frame belongs to.
									btnFrame.add(new CGRect(rightX - imageWight / 2,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, imgBtn));
								} else {
									TextView text = new TextView(activity);
									text.setText(jsonItem[1]);
									text.setGravity(Gravity.CENTER);
									text.setLayoutParams(params);
									text.setTextColor(Color.BLACK);
									text.setTypeface(mtypeface);
									text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity, 18));
									text.setTag(Integer.valueOf(btnIndex + 1));
									text.setBackgroundResource(R.drawable.yuanjiao);
									question_view_26.addView(text);
									btnFrame.add(new CGRect(rightX - imageWight / 2,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, text));
								}
								btnIndex++;
							}
							// The board is added after all items so it is drawn on top of them and
							// can take the line-drawing touches.
							LineBoard lineBoard = new LineBoard(activity);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
							lineBoard.setLayoutParams(params);
							lineBoard.setBtnsFrame(btnFrame);
							question_view_26.addView(lineBoard);
							
							//设置橡皮擦按钮
							params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							ImageButton rubberBtn = new ImageButton(activity);
							rubberBtn.setBackgroundColor(Color.TRANSPARENT);
							rubberBtn.setLayoutParams(params);
							rubberBtn.setImageResource(R.mipmap.rubber);
							// The eraser is added after the board, so it stays above the board and
							// can be tapped.
							question_view_26.addView(rubberBtn);
							rubberBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									lineBoard.clear();
								}
							});
							// Sound buttons were added before the board. Bringing them to the
							// front keeps them clickable over it.
							for (ImageButton btn : btnArr) {
								btn.bringToFront();
							}
						} catch (Exception e) {
							e.printStackTrace();	
						}	
					}
					 

					/**
					 * Same layout as timu26, but only .jpg sides get a view. A side without an
					 * image adds no view and no frame.
					 */
					public void timu27(){ // 听知连线
						try {
							JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
							question_view_27.removeAllViews();// 重置界面
							
						    String selectOptions= jsonObject_platform.getString("lineOptions");
						    String[] chose = selectOptions.split("\u2606");
							
							int pace = 20, number = 4;// 画布布局
							int btnIndex = 0, imageWight;// 对应的索引值
							imageWight = (this.screenWidth / (chose.length > number ? chose.length : number)) - pace;
							List<ImageButton> btnArr = new ArrayList<ImageButton>();
							List<CGRect> btnFrame = new ArrayList<CGRect>();
						 
							for (String item : chose) {// 动态生成连线
								String[] jsonItem = item.split("★");
								// 列宽，有播放按钮时分四列，否则分三列
								float columnWidth = (this.screenWidth - pace) / 3;
								float columnOffset;
								int counts = 3;
								// 如果需要播放按钮，则出现播放按钮
								if (jsonItem.length == counts) {
									columnWidth = (this.screenWidth - pace) / 4;
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
											imageWight, imageWight);
									ImageButton btn = new ImageButton(activity);
									params.setMargins(
											dip2px(activity, 8),
											btnIndex / 2 * (imageWight + dip2px(activity, 7)), 0, 0);
									btn.setLayoutParams(params);
									btn.setScaleType(ScaleType.CENTER_INSIDE);
									btn.setTag(jsonItem[2]);
									btn.setImageResource(R.mipmap.exercise_listen_basics);
									btn.setBackgroundColor(Color.TRANSPARENT);
									btn.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											playSound(v.getTag().toString());
										}
									});
									question_view_27.addView(btn);
									btnArr.add(btn);
									columnOffset = 2.0F;
								} else {
									columnOffset = 1.0F;
								}
								// 左侧图片内容
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWight, imageWight);
								params.setMargins(imageWight + pace, btnIndex / 2 * (imageWight + pace), 0,0);
								if (jsonItem[0].contains(".jpg")) {
									ImageButton btn = new ImageButton(activity);
									btn.setLayoutParams(params);
									btn.setScaleType(ScaleType.CENTER_INSIDE);
									btn.setBackgroundColor(Color.TRANSPARENT);
									ImageLoader.getInstance().displayImage(jsonItem[0], btn, options, null);
									btn.setTag(Integer.valueOf(btnIndex + 1));
									question_view_27.addView(btn);
									btnFrame.add(new CGRect(imageWight + pace,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, btn));
								}
								// The index is advanced even when no left view was made. This
								// keeps tags and rows of later pairs the same as in timu26.
								btnIndex++;
								// 空一格，下一个button
								float rightX = (columnOffset + 1.0F) * columnWidth;
								params = new RelativeLayout.LayoutParams(imageWight, imageWight);
								params.setMargins((int) (rightX - imageWight / 2),btnIndex / 2 * (imageWight + pace), 0, 0);
								if (jsonItem[1].contains(".jpg")) {
									ImageButton btn2 = new ImageButton(activity);
									btn2.setBackgroundColor(Color.TRANSPARENT);
									btn2.setLayoutParams(params);
									btn2.setScaleType(ScaleType.CENTER_INSIDE);
									ImageLoader.getInstance().displayImage(jsonItem[1], btn2, options, null);
									btn2.setTag(Integer.valueOf(btnIndex + 1));
									question_view_27.addView(btn2);
									btnFrame.add(new CGRect(rightX - imageWight / 2,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, btn2));
								}
								btnIndex++;		
							}
							LineBoard lineBoard = new LineBoard(activity);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
							lineBoard.setLayoutParams(params);
							lineBoard.setBtnsFrame(btnFrame);
							question_view_27.addView(lineBoard);
							
							//设置橡皮擦按钮
							params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							ImageButton rubberBtn = new ImageButton(activity);
							rubberBtn.setBackgroundColor(Color.TRANSPARENT);
							rubberBtn.setLayoutParams(params);
							rubberBtn.setImageResource(R.mipmap.rubber);
							question_view_27.addView(rubberBtn);
							rubberBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									lineBoard.clear();
								}
							});
							for (ImageButton btn : btnArr) {
								btn.bringToFront();
							}
						} catch (Exception e) {
							e.printStackTrace();		
						}
					}
		
					
					
					
					public void timu28(){// 朗读短文
				        try {
					        JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
					    	qtv28.setTypeface(mtypeface);// 设置字体
 				            String wordTitle = jsonObject_platform.getString("wordTitle");//题干文章
 				            // Titles of 10 characters or fewer are shown large and centred. Longer
 				            // titles use the smaller size, and start alignment depends on whether
 				            // the text contains punctuation.
 				            if (wordTitle.length() <= 10) {// 10字以内居中显示
 								qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
 								qtv28.setTextSize(dip2px(activity, 28));
 							} else if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
 								qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
 								qtv28.setTextSize(dip2px(activity, 14));
 							} else {
 								qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
 								qtv28.setTextSize(dip2px(activity, 14));
 							}
 				            qtv28.setText(wordTitle);// 设置题干
 				            
 				           if (jsonObject_platform.get("soundTitle") != null) {
		   					JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
		   					soundsUrl = jsonArray_platform.getString("oss");

		   					playSounds(null);
		   				}
 				            // The record button only appears if every step above succeeded. An
 				            // exception earlier keeps it in its previous state.
 				            recordBtn.setVisibility(View.VISIBLE);
 										
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}	
					
					
					public void timu29() {// 看写词语初始化
			    	   try {
			    			JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
			    		    // The paint view is cleared first so strokes from the previous
			    		    // question do not carry over.
			    		    qpv29.clear();//默认清除画板内容
				    		String msg = jsonObject_platform.getString("wordTitle");//题干
					    	if (jsonObject_platform.get("soundTitle") != null) {
					    		JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
				                soundsUrl= jsonArray_platform.getString("oss");                
				                playSounds(null);								
						    }
					    	// The title is drawn as a bitmap into qiv29 instead of being set as
					    	// text.
					    	Bitmap bitmap = textAsBitmap(qpv29, msg,Color.BLACK);
					    	qiv29.setImageBitmap(bitmap);
					    	} catch (Exception e) {
		                        e.printStackTrace();
		                    }
			    	}

					
				 public void timu30() {// 单词辨意
						try {
							JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
				    		if (jsonObject_platform.get("soundTitle") != null) {
				    			JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
				    			soundsUrl = jsonArray_platform.getString("oss");
								playSounds(null);
							}		
							qtv30.setTypeface(mtypeface);
							String wordTitle = jsonObject_platform.getString("wordTitle");
							if (wordTitle.length() <= 10) {
								qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
								qtv30.setTextSize(dip2px(activity, 28));
							} else if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
								qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
								qtv30.setTextSize(dip2px(activity, 14));
							} else {
								qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
								qtv30.setTextSize(dip2px(activity, 14));
							}
							qtv30.setText(wordTitle);//题目
							//设置选项内容
							String[] selectOption = jsonObject_platform.getString("options").split("\u2606");//获取选项内容
							addWordOption(qll30, oll30, selectOption);
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
					
				 
				 public void timu31(){// 句子补充连词成句
					 try {	
							JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
							// All rows are cleared because this method rebuilds them from scratch
							// for each question.
							qll31.removeAllViews();//整个内容清空
							String[] s = jsonObject_platform.getString("wordTitle").split("\u2606");//题目
							// As in timu24, wordAnswer needs at least as many ☆ parts as
							// wordTitle. Row i takes its expected answer from part i.
							String[] s1 = jsonObject_platform.getString("wordAnswer").split("\u2606");//答案
							int fontsize = dip2px(activity, 11);
                           //动态加载句子填空
							for (int i = 0; i < s.length; i++) {
								LinearLayout.LayoutParams params_category = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								RelativeLayout rl = new RelativeLayout(activity);
								rl.setLayoutParams(params_category);	
								RelativeLayout.LayoutParams params_tv1 = new RelativeLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								TextView tv1 = new TextView(activity);
								tv1.setLayoutParams(params_tv1);
								tv1.setText("(   )");
								tv1.setTextColor(Color.BLACK);
								tv1.setTypeface(mtypeface);
								tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								tv1.setBackgroundColor(Color.TRANSPARENT);
								rl.addView(tv1);
				
								RelativeLayout.LayoutParams params_tv2 = new RelativeLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								TextView tv2 = new TextView(activity);
								tv2.setLayoutParams(params_tv2);			
								// The padding scales with the bracket's text size instead of being
								// a fixed 50dp. Example: a 40px bracket text gives 56px of
								// padding.
								tv2.setPadding((int) (tv1.getTextSize() * 1.4), 0, 0, 0);
								tv2.setText(s[i]);
								tv2.setSingleLine(false);
								tv2.setTextColor(Color.BLACK);
								tv2.setTypeface(mtypeface);
								tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								tv2.setBackgroundColor(Color.TRANSPARENT);
								rl.addView(tv2);
					
					
								EditText eit1 = new EditText(activity);
								RelativeLayout.LayoutParams params_text1 = new RelativeLayout.LayoutParams(
									(int)tv1.getTextSize(),	LayoutParams.WRAP_CONTENT);
								params_text1.leftMargin=(int) (fontsize * 0.75);
								// The negative top margin raises the box by 5dp to line it up with
								// the bracket text.
								params_text1.topMargin=- dip2px(activity, 5);
								eit1.setLayoutParams(params_text1);
								eit1.setTextColor(Color.BLACK); 
								eit1.setText("");
								eit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
								eit1.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
								eit1.setGravity(Gravity.CENTER);
								eit1.setTypeface(mtypeface);
								eit1.setTag(s1[i]);
								eit1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								eit1.setBackgroundColor(Color.TRANSPARENT);
								rl.addView(eit1);	
								qll31.addView(rl);
							}
						} catch (Exception e) {
							e.printStackTrace();		
						}
					}


    public void timu32() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String content = jsonObject.getString("wordTitle");
            // Titles of up to 10 chars are centered and set larger. Longer titles are
            // start-aligned at the smaller size.
            if (content.length() <= 10) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            } else {
                if (content.length() > lengthWithoutPunctuation(content)) {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 14));
                } else {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 14));
                }

            }
            qtv32.setText(content);
            // The record button is only shown once the title has been set. If reading the question
            // throws, its visibility is left unchanged.
            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu33() {
        try {
            // Clears the previous question's cells first. Otherwise re-rendering would stack new
            // views on top of the old ones.
            qll33.removeAllViews();
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"),
                        qiv33, options, null);
            }
            // Each letter cell is a ninth of the screen wide, with a dip2px(2) gap between cells.
            // Cell i starts at (iseWidth + gap) * i, so a word of 9 or more letters reaches past
            // the right edge.
            int iseWidth = screenWidth / 9;
            String wordTitle = jsonObject.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                // One cell per char of wordTitle. An "_" becomes a blank and anything else is
                // shown as a fixed letter.
                String str = wordTitle.substring(i, i + 1);
                //创建文字框
                RelativeLayout.LayoutParams wordParams = new RelativeLayout.LayoutParams(iseWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The underline and the blank cell get the same position. The underline is added
                // first, so the blank cell sits on top of it and receives the taps.
                wordParams.setMargins((iseWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(iseWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                fillParams.setMargins((iseWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                int isefont = dip2px(activity, 14);
                if (str.equals("_")) {
                    TextView underline = new TextView(activity);
                    underline.setLayoutParams(fillParams);
                    underline.setTypeface(mtypeface);
                    underline.setText("");
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, applied to a value already passed
                    // through dip2px.
                    underline.setTextSize(1, isefont);
                    underline.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(underline);
                    TextView btn = new TextView(activity);
                    btn.setLayoutParams(wordParams);
                    btn.setText("");
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.BLACK);
                    // "999" marks blank cells, as opposed to fixed letters, which have no tag.
                    btn.setTag("999");
                    btn.setTextSize(1, isefont);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // This cast needs rootRl's parent to be a FrameLayout. This runs in a
                            // click handler outside the try, so any other parent throws
                            // ClassCastException there. The negative margin is not reset in this
                            // method.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            //增加上边距使其显示出来
                            params.topMargin = -(dip2px(activity, 140));
                            //重新设置 RelativeLayout 的 LayoutParams
                            rootRl.setLayoutParams(params);

                            gestureBoard.setVisibility(View.VISIBLE);
                            // The board's tag keeps the tapped blank, so whatever later reads the
                            // tag knows which cell to fill.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll33.addView(btn);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(wordParams);
                    tv.setText(str);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(1, isefont);
                    tv.setTextColor(Color.BLACK);
                    qll33.addView(tv);
                }
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu130() {
        try {
            qll130.removeAllViews();
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            Log.i("130号题图片1", jsonObject.getJSONObject("photoTitle").getString("oss"));
            if (jsonObject.get("photoTitle") != null) {
                Log.i("130号题图片", jsonObject.getJSONObject("photoTitle").getString("oss"));
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"),
                        qiv130, options, null);
            }
            int iseWidth = screenWidth / 9;
            String wordTitle = jsonObject.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                String str = wordTitle.substring(i, i + 1);
                //创建文字框
                RelativeLayout.LayoutParams wordParams = new RelativeLayout.LayoutParams(iseWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                wordParams.setMargins((iseWidth + dip2px(activity, 1)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(iseWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The input cell sits 15 px higher than the underline beneath it. The text is
                // typed directly into this cell instead of going through the gesture board.
                fillParams.setMargins((iseWidth + dip2px(activity, 1)) * i, -15, 0, 0);
                int isefont = dip2px(activity, 14);

                if (str.equals("_")) {
                    TextView underline = new TextView(activity);
                    underline.setLayoutParams(wordParams);
                    underline.setTypeface(mtypeface);
                    underline.setText("");
                    underline.setTextSize(1, isefont);
                    underline.setBackgroundResource(R.drawable.border_bottom_black);
                    qll130.addView(underline);

                    EditText btn = new EditText(activity);
                    btn.setBackground(null);
                    // A blank holds at most one character.
                    InputFilter[] filters = {new InputFilter.LengthFilter(1)};
                    btn.setFilters(filters);
                    btn.setLayoutParams(fillParams);
                    btn.setText("");
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.BLACK);
                    btn.setTag("999");
                    btn.setTextSize(1, dip2px(activity, 12));


                    // 只允许输入英文字母
                    btn.setKeyListener(new DigitsKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                            char[] data = str.toCharArray();
                            return data;
                        }

                        @Override
                        public int getInputType() {

                            return InputType.TYPE_CLASS_TEXT;
                        }
                    });
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    qll130.addView(btn);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(wordParams);
                    tv.setText(str);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(1, isefont);
                    tv.setTextColor(Color.BLACK);

                    qll130.addView(tv);
                }
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu135() {
        try {
            qll135.removeAllViews();
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // Cells are a thirteenth of the screen wide. The FlexboxLayout places and wraps them,
            // so no per-index margins are needed here.
            int iseWidth = screenWidth / 13;
            String wordTitle = jsonObject.getString("wordTitle");
            String regex = "\\\\s*|\\r|\\n|\\t";
            // Removes line breaks and tabs so they do not get cells of their own.
            wordTitle = wordTitle.replaceAll(regex, "");
            for (int i = 0; i < wordTitle.length(); i++) {
                String str = wordTitle.substring(i, i + 1);
                //创建文字框

                FlexboxLayout.LayoutParams wordParams = new FlexboxLayout.LayoutParams(iseWidth, FlexboxLayout.LayoutParams.WRAP_CONTENT);

                wordParams.setMargins(5, 0, 5, 0);

                FlexboxLayout.LayoutParams viewwordParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // The 100 px bottom margin on fixed letters sets the gap between wrapped lines.
                viewwordParams.setMargins(5, 5, 5, 100);
                // Type 135 uses a smaller font than the other letter layouts (dip2px(6) instead of
                // dip2px(14)).
                int isefont = dip2px(activity, 6);
                if (str.equals("_")) {

                    TextView btn = new TextView(activity);
                    btn.setLayoutParams(wordParams);
                    btn.setText("");
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.BLACK);
                    btn.setTag("999");
                    btn.setBackgroundResource(R.drawable.border_bottom_black);

                    btn.setTextSize(1, isefont);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll135.addView(btn);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(viewwordParams);
                    tv.setText(str);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(1, isefont);
                    tv.setTextColor(Color.BLACK);
                    qll135.addView(tv);
                }
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }


    public void timu34() {
        try {
            qll34.removeAllViews();
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //添加读音
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = (jsonObject.getJSONObject("soundTitle").getString("oss"));
                playSounds(null);//播放音乐
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"),
                        qiv34, options, null);
            }
            int iseWidth = screenWidth / 9;
            String wordTitle = jsonObject.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                String str = wordTitle.substring(i, i + 1);
                //创建文字框

                RelativeLayout.LayoutParams wordParams = new RelativeLayout.LayoutParams(iseWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                wordParams.setMargins((iseWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(iseWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                fillParams.setMargins((iseWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                int isefont = dip2px(activity, 14);

                if (str.equals("_")) {
                    TextView underline = new TextView(activity);
                    underline.setLayoutParams(fillParams);
                    underline.setTypeface(mtypeface);
                    underline.setText(" ");
                    underline.setTextSize(1, isefont);
                    underline.setBackgroundResource(R.drawable.border_bottom_black);
                    qll34.addView(underline);
                    TextView btn = new TextView(activity);
                    btn.setLayoutParams(wordParams);
                    btn.setText("");
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.BLACK);
                    btn.setTypeface(mtypeface);
                    btn.setTag("999");
                    btn.setTextSize(1, isefont);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            //增加上边距使其显示出来
                            params.topMargin = -(dip2px(activity, 190));
                            //重新设置 RelativeLayout 的 LayoutParams
                            rootRl.setLayoutParams(params);

                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll34.addView(btn);
                } else {
                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(wordParams);
                    tv.setText(str);
                    tv.setTypeface(mtypeface);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    tv.setTextSize(1, isefont);
                    tv.setTextColor(Color.BLACK);
                    qll34.addView(tv);
                }
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }


    public void timu35() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //添加读音
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = (jsonObject.getJSONObject("soundTitle").getString("oss"));
                playSounds(null);//播放音乐
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"),
                        qiv35, options, null);
            }
            qll35.removeAllViews();
            String optionsjj = jsonObject.getString("options");
            String[] arr2 = optionsjj.split("☆");
            int temp = 0, j = 0;
            // Rows are sized as if there were at least 5 options. With screenWidth 1080 and 3
            // options, j = 5 and iseWidth = 216 - 20 = 196. With 8 options, iseWidth = 135 - 20 =
            // 115.
            j = arr2.length > 5 ? arr2.length : 5;
            int iseWidth = (screenWidth / j) - 20;
            int id = 0;
            //遍历数据
            for (String i : arr2) {

                // Options are separated by "☆" and each one is "text★sound" split by "★". arr3[1]
                // below throws if an option has no "★", which ends the loop early.
                String[] arr3 = i.split("★");
                RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(iseWidth, iseWidth);
                RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(iseWidth, iseWidth);
                // Each option row is placed by top margin. Row temp starts at (iseWidth +
                // dip2px(10)) * temp, so row 2 with iseWidth 196 starts at 2 * (196 + dip2px(10)).
                optionParams.setMargins(0, (iseWidth + dip2px(activity, 10)) * temp, 0, 0);
                ImageButton option = new ImageButton(activity); //选中按钮
                option.setLayoutParams(optionParams);
                option.setBackgroundColor(Color.TRANSPARENT);
                option.setImageResource(R.mipmap.homework_check_basics);
                // "888" marks choice buttons. The click handler resets only siblings with this
                // tag, so the sound buttons (tagged with their sound value) and the text views
                // keep their images.
                option.setTag("888");
                // ansOpt is indexed by option position. id is still the pre-increment value here
                // (it is bumped at the option text), so option k stores ansOpt[k]. ansOpt needs at
                // least as many entries as there are options; otherwise the exception stops the
                // loop and later options are never drawn.
                String answer = ansOpt[id];
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup rl = (ViewGroup) v.getParent();
                        for (int i = 0; i < rl.getChildCount(); i++) {
                            // Only one choice shows as checked per container. All "888" siblings
                            // are reset before the tapped one is marked.
                            if (rl.getChildAt(i).getTag() != null && rl.getChildAt(i).getTag().toString().equals("888")) {
                                ImageView imageView = (ImageView) rl.getChildAt(i);
                                imageView.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView imageView = (ImageView) v;
                        imageView.setImageResource(R.mipmap.homework_check1_basics);//选中背景
                        // selected takes the ansOpt entry for this option, not the text shown in
                        // the option label.
                        selected = answer;

                    }
                });
                qll35.addView(option);

                ImageButton soundlanmuBtn = new ImageButton(activity);
                playParams.setMargins(dip2px(activity, 88), (iseWidth + dip2px(activity, 10)) * temp, 0, 0);
                soundlanmuBtn.setLayoutParams(playParams);
                soundlanmuBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The tag carries this option's sound, read back in the click handler. The scale
                // type set just before is overridden two lines down, so CENTER_CROP is the one
                // that applies.
                soundlanmuBtn.setTag(arr3[1]);
                soundlanmuBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundlanmuBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundlanmuBtn.setBackgroundColor(Color.TRANSPARENT);
                soundlanmuBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(soundlanmuBtn);

                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // The text label steps by (dip2px(6) + iseWidth) per row, not the dip2px(10) step
                // used by the buttons, and is pushed dip2px(15) further down.
                textParams.setMargins(dip2px(activity, 180), (dip2px(activity, 6) + iseWidth) * temp + dip2px(activity, 15), 0, 0);

                TextView optionText = new TextView(activity);
                optionText.setMinWidth(dip2px(activity, 100));
                optionText.setLayoutParams(textParams);
                optionText.setText(arr3[0]);
                optionText.setTextColor(Color.BLACK);
                optionText.setTypeface(mtypeface);
                optionText.setGravity(Gravity.CENTER);
                optionText.setTextSize(1, dip2px(activity, 14));
                // The text view's tag is the 1-based option number (Integer). The click handler
                // calls toString(), so non-String tags do not break it.
                optionText.setTag(++id);
                optionText.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(optionText);
                temp++;
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu36() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //添加读音
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = (jsonObject.getJSONObject("soundTitle").getString("oss"));
                playSounds(null);//播放音乐
            }
            qll36.removeAllViews();
            String optionsjj = jsonObject.getString("options");
            String[] arr2 = optionsjj.split("☆");
            int temp = 0, j = 0;
            j = arr2.length > 5 ? arr2.length : 5;
            int iseWidth = (screenWidth / j) - 20;
            int id = 0;
            //遍历数据
            for (String i : arr2) {

                String[] arr3 = i.split("★");
                RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(iseWidth, iseWidth);
                RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(iseWidth, iseWidth);
                optionParams.setMargins(0, (iseWidth + dip2px(activity, 10)) * temp, 0, 0);
                ImageButton option = new ImageButton(activity); //选中按钮
                option.setLayoutParams(optionParams);
                option.setBackgroundColor(Color.TRANSPARENT);
                option.setImageResource(R.mipmap.homework_check_basics);
                option.setTag("888");
                String answer = ansOpt[id];
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup rl = (ViewGroup) v.getParent();
                        for (int i = 0; i < rl.getChildCount(); i++) {
                            if (rl.getChildAt(i).getTag() != null && rl.getChildAt(i).getTag().toString().equals("888")) {
                                ImageView imageView = (ImageView) rl.getChildAt(i);
                                imageView.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView imageView = (ImageView) v;
                        imageView.setImageResource(R.mipmap.homework_check1_basics);//选中背景
                        selected = answer;

                    }
                });
                qll36.addView(option);

                ImageButton soundlanmuBtn = new ImageButton(activity);
                playParams.setMargins(dip2px(activity, 88), (iseWidth + dip2px(activity, 10)) * temp, 0, 0);
                soundlanmuBtn.setLayoutParams(playParams);
                soundlanmuBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                soundlanmuBtn.setTag(arr3[1]);
                soundlanmuBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundlanmuBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundlanmuBtn.setBackgroundColor(Color.TRANSPARENT);
                soundlanmuBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(soundlanmuBtn);

                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                textParams.setMargins(dip2px(activity, 180), (dip2px(activity, 6) + iseWidth) * temp + dip2px(activity, 15), 0, 0);

                TextView optionText = new TextView(activity);
                optionText.setMinWidth(dip2px(activity, 100));
                optionText.setLayoutParams(textParams);
                optionText.setText(arr3[0]);
                optionText.setTextColor(Color.BLACK);
                optionText.setTypeface(mtypeface);
                optionText.setGravity(Gravity.CENTER);
                optionText.setTextSize(1, dip2px(activity, 14));
                optionText.setTag(++id);
                optionText.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(optionText);
                temp++;
            }
        } catch (Exception e) {
            // 打印错误消息
            e.printStackTrace();
        }
    }

    public void timu37() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            ImageView imageView;
            ImageButton imb;
            // Options are "☆"-separated; each splits on "★" into an image URL at [0] and a sound
            // tag at [1]. An option without "★" throws at op1[1].
            String op[] = json.getString("options").split("☆");
            // Sizes every row for at least five options. With 3 options on a 1080 px screen,
            // length is 5 and F = 1080 / 5 - 20 = 196 px. With 8 options, F = 115.
            int length = op.length > 5 ? op.length : 5;
            int F = screenWidth / length - 20;
            int m = 0;
            for (String turn : op) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(F, F);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(F, F);
                // Each row sits one button height plus 10dp below the previous one. For F = 196
                // and 10dp = 30 px, row 2 starts at 452 px.
                p.setMargins(0, (F + dip2px(activity, 10)) * m, 0, 0);

                ImageButton imgb = new ImageButton(activity);
                String[] op1 = turn.split("★");
                imgb.setLayoutParams(p);
                imgb.setBackgroundColor(Color.TRANSPARENT);
                imgb.setImageResource(R.mipmap.homework_check_basics);
                // tag marks the check buttons so the click handler can reset them
                imgb.setTag("888");
                // Captured per row, because m changes after the listener is created.
                final String turn1 = ansOpt[m];
                imgb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        // Resets every marked button in the same container, so exactly one shows
                        // checked after a tap.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (parent.getChildAt(i).getTag() != null && parent.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) parent.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = turn1;
                    }
                });
                qll37.addView(imgb);
                imb = new ImageButton(activity);
                params.setMargins(dip2px(activity, 88), (F + dip2px(activity, 10)) * m, 0, 0);
                imb.setLayoutParams(params);
                imb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imb.setTag(op1[1]);
                imb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imb.setImageResource(R.mipmap.exercise_listen_basics);
                imb.setBackgroundColor(Color.TRANSPARENT);
                imb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(imb);

                RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(dip2px(activity, 62),
                        dip2px(activity, 62));
                p2.setMargins(dip2px(activity, 180), (F + dip2px(activity, 10)) * m, 0, 0);
                imageView = new ImageView(activity);
                imageView.setLayoutParams(p2);
                ImageLoader.getInstance().displayImage(op1[0], imageView, activity.options, null);
                qll37.addView(imageView);

                m++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu38() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            // JSONObject.get throws on a missing key instead of returning null, so an entry
            // without soundTitle jumps to the catch before any row is built.
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll38.removeAllViews();
            int m = 0;
            ImageView imageView;
            // Fixed row pitch for five rows: 1080 / 5 - 20 = 196 px per row, whatever the word
            // count.
            int Ja = (screenWidth) / 5 - 20;
            // wordTitle holds one image URL per row; wordAnswer must have at least as many parts,
            // or the row at the first missing index throws.
            String word[] = json.getString("wordTitle").split("☆");
            String wordAn[] = json.getString("wordAnswer").split("☆");
            for (String turn : word) {
                RelativeLayout rlf = new RelativeLayout(activity);
                RelativeLayout.LayoutParams paramsf = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                paramsf.topMargin = m * Ja;
                rlf.setLayoutParams(paramsf);


                LayoutParams op = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 定义TextView组件的布局
                op.setMargins(0, dip2px(activity, 6), 0, 0);// 设置 TextView布局参数
                TextView tvA = new TextView(activity);
                tvA.setLayoutParams(op);// 设置 TextView对象布局
                tvA.setText("(   )");
                tvA.setTextColor(Color.BLACK);
                tvA.setTypeface(mtypeface);
                tvA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                tvA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(tvA);

                EditText etA = new EditText(activity);
                LayoutParams ip = new LayoutParams((dip2px(activity, 30)), LayoutParams.WRAP_CONTENT);// 定义TextView组件的布局
                ip.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);// 设置 TextView布局参数
                etA.setLayoutParams(ip);// 设置 TextView对象布局
                etA.setTextColor(Color.BLACK);
                etA.setText("");
                // Accepts at most two digits; the expected answer is kept in the tag for later
                // comparison.
                etA.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                etA.setInputType(InputType.TYPE_CLASS_NUMBER);
                etA.setGravity(Gravity.CENTER);
                etA.setTypeface(mtypeface);
                etA.setTag(wordAn[m]);
                etA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                etA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(etA);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(dip2px(activity, 62),
                        dip2px(activity, 62));
                p.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                imageView = new ImageView(activity);
                imageView.setLayoutParams(p);
                ImageLoader.getInstance().displayImage(turn, imageView, activity.options, null);
                rlf.addView(imageView);
                qll38.addView(rlf);


                m++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu39() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll39.removeAllViews();
            int m = 0;
            int L;
            ImageButton imgb;

            String op[] = json.getString("options").split("☆");
            // F is only used as the vertical step here; the button and label keep their natural
            // size.
            L = op.length > 5 ? op.length : 5;
            int F = screenWidth / L - 20;
            for (int index = 0; index < op.length; index++) {
                String turn = op[index];
                LayoutParams col = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                col.setMargins(0, m, 0, 0);


                imgb = new ImageButton(activity);
                imgb.setLayoutParams(col);
                imgb.setBackgroundColor(Color.TRANSPARENT);
                imgb.setImageResource(R.mipmap.homework_check_basics);
                // The tag carries the answer label, read back in onClick rather than captured.
                imgb.setTag(ansOpt[index]);
                imgb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            // Exact class match: the labels are skipped, and an ImageButton
                            // subclass would not be reset.
                            if (parent.getChildAt(i).getClass() == ImageButton.class) {
                                ((ImageButton) parent.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);

                            }
                        }
                        ((ImageButton) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = v.getTag().toString();
                    }
                });
                qll39.addView(imgb);
                TextView tv = new TextView(activity);
                LayoutParams tvc = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The label sits 10dp lower than its button and 50dp to the right.
                tvc.setMargins(dip2px(activity, 50), (dip2px(activity, 10) + m), 0, 0);
                tv.setLayoutParams(tvc);
                tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv.setLines(2);
                tv.setText(turn);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                tv.setTypeface(mtypeface);
                qll39.addView(tv);
                // m is a running pixel offset, not a counter: each option adds F plus 15dp.
                m = m + F + dip2px(activity, 15);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu40() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll40.removeAllViews();
            int m = 0;
            int Ja = (screenWidth) / 5 - 20;
            String word[] = json.getString("options").split("☆");
            String wordAn[] = json.getString("wordAnswer").split("☆");
            for (String turn : word) {
                // [0] is the word shown in the pill and [1] the sound played by the listen button.
                String op1[] = turn.split("★");

                RelativeLayout rlf = new RelativeLayout(activity);
                RelativeLayout.LayoutParams paramsf = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Rows are spaced Ja apart; the listen button is Ja square, so it fills the row
                // height.
                paramsf.topMargin = m * Ja;
                rlf.setLayoutParams(paramsf);

                LayoutParams op = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 定义TextView组件的布局
                op.setMargins(0, dip2px(activity, 6), 0, 0);// 设置 TextView布局参数
                TextView tvA = new TextView(activity);
                tvA.setLayoutParams(op);// 设置 TextView对象布局
                tvA.setText("(   )");
                tvA.setTextColor(Color.BLACK);
                tvA.setTypeface(mtypeface);
                tvA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));
                tvA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(tvA);

                EditText etA = new EditText(activity);
                LayoutParams ip = new LayoutParams((dip2px(activity, 30)), LayoutParams.WRAP_CONTENT);// 定义TextView组件的布局
                ip.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);// 设置 TextView布局参数
                etA.setLayoutParams(ip);// 设置 TextView对象布局
                etA.setTextColor(Color.BLACK);
                etA.setText("");
                etA.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                etA.setInputType(InputType.TYPE_CLASS_NUMBER);
                etA.setGravity(Gravity.CENTER);
                etA.setTypeface(mtypeface);
                // wordAnswer must have at least as many parts as options.
                etA.setTag(wordAn[m]);
                etA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));
                etA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(etA);


                RelativeLayout.LayoutParams playC = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                playC.setMargins(0, paramsf.topMargin, 0, 0);


                RelativeLayout.LayoutParams playi = new RelativeLayout.LayoutParams(Ja, Ja);
                ImageButton playIm = new ImageButton(activity);
                playi.setMargins(dip2px(activity, 55), 0, 0, 0);
                playIm.setLayoutParams(playi);
                playIm.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                playIm.setTag(op1[1]);
                playIm.setImageResource(R.mipmap.exercise_listen_basics);
                playIm.setBackgroundColor(Color.TRANSPARENT);
                playIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                rlf.addView(playIm);


                RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                TextView tv = new TextView(activity);
                tvp.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                tv.setLayoutParams(tvp);
                tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv.setSingleLine(true);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tv.setText(" " + op1[0] + " ");
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));
                tv.setTypeface(mtypeface);
                rlf.addView(tv);
                qll40.addView(rlf);


                m++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu41() {
        try {
            final org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // walk backwards so removing a child does not skip the next one
            for (int j = question_view_41.getChildCount() - 1; j >= 0; j--) {
                View view = question_view_41.getChildAt(j);
                if (view.getId() != R.id.qib41) {
                    question_view_41.removeView(view);
                }
            }
            String option = jsonObject.getString("lineOptions");
            String o[] = option.split("☆");
            // Each option box is an eighth of the screen tall and screenWidth / 2.5 wide.
            int F = screenWidth / 8;
            new ArrayList<Integer>();
            RelativeLayout.LayoutParams params;
            int i = 0;
            int h = dip2px(activity, 80);
            for (String turn : o) {
                params = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), F);
                // Two columns: i % 2 picks left or right, i / 2 (integer division) picks the row.
                // With F = 135 for a 1080 px screen, i = 3 goes right at 20dp + 540 px, one row
                // down at 80dp + 7dp + 135 px.
                params.setMargins(dip2px(activity, 20) + screenWidth / 2 * (i % 2), (int) (h + Math.ceil(i / 2) * (dip2px(activity, 7) + F)), 0, 0);
                TextView tv = new TextView(activity);
                i++;
                tv.setMinWidth(dip2px(activity, 100));
                tv.setLayoutParams(params);
                tv.setSelected(false);
                tv.setText(turn);
                tv.setTextColor(Color.BLACK);
                tv.setTypeface(mtypeface);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                // The tag is set after i++, so tags run from 1, not 0.
                tv.setTag(i);
                tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv = (TextView) v;
                        // Each option toggles independently, so several can be on at once; the
                        // view's selected flag is the only record of the choice.
                        if (tv.isSelected()) {
                            tv.setSelected(false);
                            tv.setTextColor(Color.BLACK);
                            tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            tv.setTextColor(Color.WHITE);
                            tv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            tv.setSelected(true);
                        }
                    }
                });
                question_view_41.addView(tv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu42() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // Same rule as soundTitle: an entry without photoTitle throws and skips the options
            // below.
            if (json.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(json.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }

            qll42.removeAllViews();
            ImageView imageView;
            ImageButton imb;
            // Same layout and tagging as timu37, with the title picture shown in qiv42 first.
            String op[] = json.getString("options").split("☆");
            int length = op.length > 5 ? op.length : 5;
            int F = screenWidth / length - 20;
            int m = 0;
            for (String turn : op) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(F, F);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(F, F);
                p.setMargins(0, (F + dip2px(activity, 10)) * m, 0, 0);

                ImageButton imgb = new ImageButton(activity);
                String[] op1 = turn.split("★");
                imgb.setLayoutParams(p);
                imgb.setBackgroundColor(Color.TRANSPARENT);
                imgb.setImageResource(R.mipmap.homework_check_basics);
                // tag marks the check buttons so the click handler can reset them
                imgb.setTag("888");
                // ansOpt needs an entry for each option row.
                final String turn1 = ansOpt[m];
                imgb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            if (parent.getChildAt(i).getTag() != null && parent.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView) parent.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = turn1;
                    }
                });
                qll42.addView(imgb);
                imb = new ImageButton(activity);
                params.setMargins(dip2px(activity, 88), (F + dip2px(activity, 10)) * m, 0, 0);
                imb.setLayoutParams(params);
                imb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imb.setTag(op1[1]);
                imb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imb.setImageResource(R.mipmap.exercise_listen_basics);
                imb.setBackgroundColor(Color.TRANSPARENT);
                imb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(imb);
                RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(dip2px(activity, 62),
                        dip2px(activity, 62));
                p2.setMargins(dip2px(activity, 180), (F + dip2px(activity, 10)) * m, 0, 0);
                imageView = new ImageView(activity);
                imageView.setLayoutParams(p2);
                ImageLoader.getInstance().displayImage(op1[0], imageView, activity.options, null);
                qll42.addView(imageView);

                m++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu43() {
        try {
            org.json.JSONObject json = questions.getJSONObject(questionIndex);
            if (json.get("soundTitle") != null) {
                soundsUrl = json.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            // photoTitle must be present, or the word rows below are never built.
            if (json.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(json.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
            }
            qll43.removeAllViews();
            // One value drives the text size, the entry field offset and, via textS, the indent.
            int Ja = dip2px(activity, 10);
            String word[] = json.getString("wordTitle").split("☆");
            String wordAn[] = json.getString("wordAnswer").split("☆");
            TextView tvA;
            LinearLayout.LayoutParams paramsf;
            LayoutParams p1;
            RelativeLayout rlf;
            TextView tvB;
            float textS;
            EditText etB;
            int i = 0;
            for (String s : word) {
                // One row per "☆" part of wordTitle, stacked by the LinearLayout container rather
                // than by margins.
                paramsf = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rlf = new RelativeLayout(activity);
                rlf.setLayoutParams(paramsf);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tvA = new TextView(activity);
                tvA.setLayoutParams(p);
                tvA.setText("(   )");
                tvA.setTextColor(Color.BLACK);
                tvA.setTypeface(mtypeface);
                tvA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Ja);
                tvA.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(tvA);
                // getTextSize returns pixels after the setTextSize above, so this call must stay
                // after it. The padding and the field width below both scale with the bracket
                // text.
                textS = tvA.getTextSize();
                p1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tvB = new TextView(activity);
                tvB.setLayoutParams(p1);
                // Indents the sentence by 1.8 text sizes so it starts after the "(   )" drawn at
                // the same position.
                tvB.setPadding((int) (textS * 1.8), 0, 0, 0);
                tvB.setText(s);
                tvB.setSingleLine(false);
                tvB.setTextColor(Color.BLACK);
                tvB.setTypeface(mtypeface);
                tvB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Ja);
                tvB.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(tvB);
                etB = new EditText(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (textS), LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) (Ja * 0.75);
                // The negative top margin and the left margin of 0.75 × Ja pull the entry field up
                // into the gap of the parentheses.
                params.topMargin = -10;
                etB.setLayoutParams(params);
                etB.setTextColor(Color.BLACK);
                etB.setText("");
                etB.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                etB.setInputType(InputType.TYPE_CLASS_NUMBER);
                etB.setGravity(Gravity.CENTER);
                etB.setTypeface(mtypeface);
                // i counts rows here, so wordAnswer needs at least as many "☆" parts as wordTitle.
                etB.setTag(wordAn[i++]);
                etB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Ja);
                etB.setBackgroundColor(Color.TRANSPARENT);
                rlf.addView(etB);
                qll43.addView(rlf);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //44联连看
    public void timu44(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            // Views from the previous question are removed first, so the new layout does not stack
            // on top of the old one.
            question_view_44.removeAllViews();
            String str44 = question.getString("lineOptions");
            String[] str44sj = str44.split("☆");

            int btnw = dip2px(activity,110);
            // Half of the screen width minus 50dp. For example, a 1080 px screen at density 2
            // gives (1080-100)/2 = 490 px per column.
            int viewwhalf = (screenWidth - dip2px(activity,50)) /2;
            int marginedge = dip2px(activity,50);
            List<ImageButton> imageButtons=new ArrayList<>();
            List<CGRect> btnsframe = new ArrayList<>();

            int top = dip2px(activity,0);
            for (int i=0;i<str44sj.length;i++){
                String[] strs = str44sj[i].split("★");
                ImageButton ib = new ImageButton(activity);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginedge, marginedge);
                ib.setLayoutParams(lp);
                // Two columns: i%2 picks the column, and each column is shifted by viewwhalf. i/2
                // is integer division, so the rows run 0,0,1,1,… and each row is btnw plus 7dp
                // lower. For example, i=3 goes in column 1, row 1.
                lp.setMargins(dip2px(activity,25) +viewwhalf *(i%2),
                        (int) (top+Math.ceil( i/2) * (dip2px(activity,7)+btnw)), 0, 0);
                ib.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ib.setTag(strs[1]);
                ib.setImageResource(R.mipmap.exercise_listen_basics);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url =v.getTag().toString();
                        playSound(url);
                    }
                });
                question_view_44.addView(ib);
                imageButtons.add(ib);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(btnw, btnw);
                ImageButton ib2 = new ImageButton(activity);
                lp2.setMargins(marginedge -dip2px(activity,10) +viewwhalf *(i%2),
                        (int) (top+Math.ceil( i/2) * (dip2px(activity,7)+btnw)), 0, 0);
                ib2.setLayoutParams(lp2);
                ib2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ib2.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(strs[0], ib2, options,null);
                // The picture tags are 1-based (1..n), while the sound buttons carry their sound
                // URL as the tag.
                ib2.setTag(i+1);
                question_view_44.addView(ib2);

                // This frame has to match lp2 of the image button exactly. LineBoard uses these
                // rectangles to decide which picture a line starts or ends on.
                btnsframe.add(new CGRect(marginedge -dip2px(activity,10) +viewwhalf *(i%2),
                        (int)(top+Math.ceil( i/2)* (dip2px(activity,7)+btnw)),btnw,btnw,ib2));
            }
            final LineBoard lineBoard =new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnsframe);

            // The board is added after every picture so lines are drawn over them. The eraser
            // button is added after the board so it stays above it.
            question_view_44.addView(lineBoard);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton ib2 = new ImageButton(activity);
            ib2.setBackgroundColor(Color.TRANSPARENT);
            ib2.setLayoutParams(lp2);
            ib2.setImageResource(R.mipmap.rubber);
            question_view_44.addView(ib2);
            ib2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // LineBoard fills the whole area and was added after the buttons, so it lies on top of
            // them. Bringing the sound buttons forward lets them receive taps again.
            for (ImageButton ib:imageButtons){
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    //45看图看字看熟词
    public void timu45(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            // JSONObject.get throws when the key is absent. A question without photoTitle
            // therefore ends in the catch before the word and options are set.
            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv45, options,null);
            }
            qtv45.setTypeface(mtypeface);
            String qword45 = question.getString("wordTitle");
            qtv45.setText(qword45);

            String steq = question.getString("options");
            addWordOption(qll45,oll45,steq.split("☆"));
            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //46 听音看字(单纯听音，看一张图)
    public void timu46(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            Log.i("单挑",question.toString());
            if (question.get("soundTitle")!=null) {
                org.json.JSONObject soundsjo = question.getJSONObject("soundTitle");

                // soundsUrl has to be set before playSounds is called, because the title sound
                // plays as soon as the question opens.
                soundsUrl = soundsjo.getString("oss");
                playSounds(null);

            }
            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv46, options,null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //47观察字（分解）
    public void timu47(){
        try {

            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);

            qpv47.clear();

            String word = question.getString("wordTitle");

            if (question.get("soundTitle")!=null) {
                org.json.JSONObject soundsjo = question.getJSONObject("soundTitle");

                soundsUrl = soundsjo.getString("oss");
                playSounds(null);
            }
            if (word.length()<=4) {
                qpv47.lineWidth = 30;
            }else {
                // The stroke width goes down by 3 for each character beyond four. For example, 6
                // characters give 24 and 14 characters give 0.
                qpv47.lineWidth = 30-(word.length()-4)*3;
            }

            float fontsize = getMaxtTextsize(word, screenWidth);
            // The font size is capped at this fraction of the screen width.
            if (fontsize / screenWidth> 0.72962963F){
                fontsize = screenWidth * 0.72962963F;
            }

            String answerString = question.getString("wordAnswer");
            List<String> samewords = Arrays.asList(answerString.split("☆"));
            List<Bitmap> bm = new ArrayList<>();
            List<Integer> bmi = new ArrayList<>();
            List<Integer> bmia = new ArrayList<>();
            int imageheight = this.qiv471.getLayoutParams().height;

            // total width of the word, measured character by character
            int wordallwidth = 0;
            // This first pass only adds up the widths, so the second pass can divide the screen
            // between characters. It has to use the same typeface, size and single-line setting as
            // the second pass, or the slices will not add up to the screen width.
            for (int i=0;i<word.length();i++) {
                TextView t = new TextView(activity);
                t.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                t.setTypeface(mtypeface);
                t.setSingleLine();
                t.setTextSize(fontsize);
                t.setText(String.valueOf(word.charAt(i)));
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                t.measure(w, h);
                wordallwidth += t.getMeasuredWidth();
            }

            for (int i=0;i<word.length();i++) {

                TextView t2 = new TextView(activity);
                t2.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                t2.setTypeface(mtypeface);
                t2.setSingleLine();
                t2.setTextSize(fontsize);
                String s =String.valueOf(word.charAt(i));
                t2.setText(s);
                int wd = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int hd = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                t2.measure(wd, hd);
                int ww = t2.getMeasuredWidth();

                // Each character gets a slice of the screen width in proportion to its measured
                // width. For example, with screenWidth 1080, a character 200 px wide and a word
                // 800 px wide in total, the slice is 1080*200/800 = 270 px. All slices together
                // add up to about screenWidth. The height of every slice is the height of qiv471.
                Bitmap bitmapNow = Bitmap.createBitmap(screenWidth*ww/wordallwidth,imageheight, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(bitmapNow);
                Paint paint = new Paint();

                paint.setTextSize(fontsize);
                paint.setTypeface(mtypeface);
                String thi =String.valueOf(i+1);
                // Characters whose 1-based position is listed in wordAnswer go to bmia, which is
                // drawn in qiv472. All other characters go to bmi, which is drawn in qiv471. bm
                // holds every slice in word order, and bmi and bmia store indexes into bm.
                if (samewords.indexOf(thi)==-1){
                    bm.add(bitmapNow);
                    bmi.add(i);
                    paint.setColor(Color.BLACK);
                }else{
                    bm.add(bitmapNow);
                    bmia.add(i);
                    paint.setColor(Color.BLACK);
                }
                // The baseline sits at five sixths of the font size. For example, a font size of
                // 120 draws at y = 100.
                mCanvas.drawText(String.valueOf(word.charAt(i)), 0,  fontsize*5/6, paint);
            }

            this.qiv471.setImageBitmap(connectImage(bm,bmi,screenWidth,qiv471.getLayoutParams().height));
            this.qiv472.setImageBitmap(connectImage(bm,bmia,screenWidth,qiv471.getLayoutParams().height));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //48 听音选图
    public void timu48(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);

            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv48, options,null);
            }

            String steq = question.getString("options");

            addWordOption(qll48,oll48,steq.split("☆"));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //49 看图出声（上词——读出音   50 看图出声（下词）——读出音
    public void timu49(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            if (question.get("soundTitle")!=null) {
                org.json.JSONObject soundsjo = question.getJSONObject("soundTitle");

                soundsUrl = soundsjo.getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv49, options,null);
            }

            qtv49.setTypeface(mtypeface);
            String word = question.getString("wordTitle");

            // Words of up to 10 characters are centred in the large size. Longer words are
            // start-aligned in the small size.
            if (word.length()<= 10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // 设置字号
                qtv49.setTextSize(dip2px(activity,28));
            }else if (word.length()> lengthWithoutPunctuation(word)){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                // 设置字号
                qtv49.setTextSize(dip2px(activity,14));
            }else {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity,14));
            }
            qtv49.setText(word);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu50(){
        try {
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);

            if (question.get("photoTitle")!=null) {
                org.json.JSONObject urls = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(urls.getString("oss"), qiv50, options,null);
            }

            qtv50.setTypeface(mtypeface);
            String word = question.getString("wordTitle");
            if (word.length()<= 10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                 // 设置字号
                qtv50.setTextSize(dip2px(activity,28));
            }else if (word.length()> lengthWithoutPunctuation(word)){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                // 设置字号
                qtv50.setTextSize(dip2px(activity,14));
            }else {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        qtv50.setTextSize(dip2px(activity,14));
    }
            qtv50.setText(word);

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //联读试题添加View
    public void genduAllViewAddView(org.json.JSONObject question){

        try {
            // All per-question lists are rebuilt empty, so after the loop they hold exactly one
            // entry per option.
            liaisonNumer=0;
            liaisontitles =new ArrayList<>();
            liaisonSoundsUrl=new ArrayList<>();
            liaisonSoundsTimes=new ArrayList<>();
            liaisonSoundsStar=new ArrayList<>();
            liaisonUploadSrc=new ArrayList<>();
            liaisonPlaySoundsSrc=new ArrayList<>();

            int type_id = question.getJSONObject("questionType").getInt("id");
            // Views are looked up by resource name in the package "com.tt.education.pad". If a
            // name is not found, the id is 0 and the view is null. The resulting exception stops
            // the rest of the method in the catch.
            int id3 = this.getResources().getIdentifier("qtv"+type_id+"scr", "id", "com.tt.education.pad");
            ScrollView qtvscr = findViewById(id3);
            int id4 = this.getResources().getIdentifier("qiv"+type_id+"ll", "id", "com.tt.education.pad");
            ScrollView qiv = findViewById(id4);

            //联读选项
            String liandus = question.getString("options");
            // split always returns at least one element, so a single option without ☆ still counts
            // as one.
            String[] liandussj = liandus.split("☆");
            if (liandussj.length>0) {
                // One row is shown for every started group of four options. For example, 9 options
                // give endno 2, so rows lltno0 to lltno2 are visible and lltno3 is hidden.
                int endno=(liandussj.length-1)/4;

                for (int i=0;i<4;i++){
                    int id = this.getResources().getIdentifier("lltno"+i, "id", "com.tt.education.pad");
                    LinearLayout lltno=qtvscr.findViewById(id);
                    if (i<=endno)
                        lltno.setVisibility(View.VISIBLE);
                    else{
                        lltno.setVisibility(View.GONE);
                    }
                }
            }
            id3 = this.getResources().getIdentifier("qtvduiren0", "id", "com.tt.education.pad");
            TextView qtvduoino_0 = qiv.findViewById(id3);

            double heightall=0;
            qtvduoino_0.setWidth((int) Math.ceil(heightall));

            // Each option has the form title★soundUrl. An option without ★ throws and stops the
            // loop. The six liaison lists are filled in step, so index i refers to the same option
            // in all of them.
            for (int i = 0; i<liandussj.length; i++) {
                String[] yuandis = liandussj[i].split("★");
                liaisonSoundsUrl.add(yuandis[1]);
                liaisontitles.add(yuandis[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                id3 = this.getResources().getIdentifier("rlt_chooseno"+i, "id", "com.tt.education.pad");
                RelativeLayout rlt=qtvscr.findViewById(id3);
                rlt.setVisibility(View.VISIBLE);
                id3 = this.getResources().getIdentifier("chooseno"+i, "id", "com.tt.education.pad");
                TextView chooseno=qtvscr.findViewById(id3);
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);

                id3 = this.getResources().getIdentifier("chooseno"+i+"pen", "id", "com.tt.education.pad");
                ImageView chooseno_pen=qtvscr.findViewById(id3);
                chooseno_pen.setVisibility(View.GONE);
                // The first option starts out selected: red background, pen icon, its title and
                // its sound. lastTextView and lastImageView keep a reference to it.
                if (i==0) {
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    chooseno_pen.setVisibility(View.VISIBLE);
                    id3 = this.getResources().getIdentifier("qtv", "id", "com.tt.education.pad");
                    TextView qtv=qiv.findViewById(id3);
                    qtv.setTypeface(workmtypeface);

                    if (yuandis[0].indexOf("◎")==-1){
                        qtv.setText(yuandis[0]);
                    }else{
                        // every second "◎"-separated segment is highlighted in red
                        String[] yuandistemp = yuandis[0].split("◎");
                        String yuandistemp3 = "";
                        for (int j= 0; j<yuandistemp.length; j++){
                            // Segments at odd indexes are wrapped in red font tags. For example,
                            // "a◎b◎c" becomes a, red b, c.
                            if (j%2==1){
                                yuandistemp3 = yuandistemp3 + "<font color='#FF0000'>" + yuandistemp[j] + "</font>";
                            }else{
                                yuandistemp3 +=  yuandistemp[j];
                            }
                        }
                        qtv.setText(Html.fromHtml(yuandistemp3));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                    id3 = this.getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad");
                    LinearLayout qtvlltduoino_0=qiv.findViewById(id3);
                    qtvlltduoino_0.setVisibility(View.GONE);
                    lastTextView = chooseno;
                    lastImageView = chooseno_pen;
                    nowPlaySeekBar= qiv.findViewById(this.getResources().getIdentifier("seek", "id", "com.tt.education.pad"));
                    nowPlaySeekBarTime=qiv.findViewById(this.getResources().getIdentifier("seektime", "id", "com.tt.education.pad"));
                    nowPlayqib=qiv.findViewById(this.getResources().getIdentifier("qib", "id", "com.tt.education.pad"));
                    soundsUrl = yuandis[1];
                    playSounds(null);
                }
            }
            luyinBtnAddView(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 shows the normal record button, type 2 shows the liaison record button. Any other
     * value changes nothing.
     */
    public void luyinBtnAddView( int type){
        if (type==1) {
            recordBtn.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }else if (type==2) {
            recordBtnBasicsLianDu.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }
    }

    public void timu51(){
        try {
            // The answer views of the previous question are cleared before the new options are
            // built.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(this.questionIndex);
            String words=question.getString("wordTitle");
            String steq = question.getString("options");

            dianxuanAddViewFunctiontimu(question,words,steq.split("☆"),qtv51,qll51,qll51sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点选题型的题目布局方法
     *
     * @param timu     题目数据
     * @param cont     题目内容
     * @param charlist 点选选项
     */
    @SuppressLint("SetTextI18n")
    public void dianxuanAddViewFunctiontimu(final JSONObject timu, String cont, String[] charlist, FlexboxLayout qtv, FlexboxLayout qll, LinearLayout sanjiao) {
        // Builds the tap-to-fill question from cont and the option list charlist. Both view lists
        // are cleared first, so blanks and choices from the previous question are no longer
        // reachable. Any exception is only printed, leaving the layout partly built.
        try {
            // 重置点选答案布局集合
            dianxuanAnswerTextViewList.clear();
            // 重置点选选项布局集合
            dianxuanChooseTextViewList.clear();

            // 获取题型id
            final int questionTypeId = timu.getJSONObject("questionType").getInt("id");

            // 获取点选选项中最大字符串的宽度
            int wordmax = 0;
            // 循环遍历存放点选选项的数组
            for (String aCharlist : charlist) {
                // 获取当前选项
                String xuanxiang = aCharlist;
                // 创建当前对应布局对象
                TextView xuanxiangtv = new TextView(WorkBasicsActivity.this);
                // 为该布局添加对应的字体
                xuanxiangtv.setTypeface(workmtypeface);
                // 为该布局确定字体大小
                xuanxiangtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // 设置该点选选项的显示
                xuanxiangtv.setText(xuanxiang);
                // 测量该布局
                xuanxiangtv.measure(0, 0);
                // 获取当前布局的宽度
                int wtdt = xuanxiangtv.getMeasuredWidth();
                // wordmax ends as the widest measured width over both the option texts and the
                // "(1)".."(n)" labels. For example, options measuring 40 and 60 px with labels of
                // 30 px give 60 px. Every blank box is set to this width so any option fits
                // without resizing the row.
                if (wtdt > wordmax) {
                    wordmax = wtdt;
                }
            }

            // 循环遍历存放点选选项的数组
            for (int i = 0; i < charlist.length; i++) {
                // 获取当前选项
                String xuanxiang = "(" + (i + 1) + ")";
                // 创建当前对应布局对象
                TextView xuanxiangtv = new TextView(WorkBasicsActivity.this);
                // 为该布局添加对应的字体
                xuanxiangtv.setTypeface(workmtypeface);
                // 为该布局确定字体大小
                xuanxiangtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // 设置该点选选项的显示
                xuanxiangtv.setText(xuanxiang);
                // 测量该布局
                xuanxiangtv.measure(0, 0);
                // 获取当前布局的宽度
                int wtdt = xuanxiangtv.getMeasuredWidth();
                if (wtdt > wordmax) {
                    wordmax = wtdt;
                }
            }

            // 循环遍历所有的点选框行对象，设置为不显示
            try {
                // Up to 10 dialogue rows named qtv<typeId>lltduino0..9 are hidden first, so rows
                // from an earlier question never stay visible. Ids are looked up by name in
                // package "com.tt.education.pad". A name absent from the layout resolves to null
                // and is skipped here.
                for (int i = 0; i < 10; i++) {
                    // 获取点选框对应的行布局
                    @SuppressLint("DiscouragedApi") LinearLayout qtvllthe = (LinearLayout) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "lltduino" + i, "id", "com.tt.education.pad"));
                    if (qtvllthe != null) {
                        // 如果当前对象不为空，则设置为不显示状态
                        qtvllthe.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // 打印异常
                e.printStackTrace();
            }


            // 题目布局----对错答案+点选误析/正确答案+点选
            if ((questionTypeId != 61 && questionTypeId != 51) || cont.indexOf(":") == -1) {
                // 显示题目布局
                qtv.setVisibility(View.VISIBLE);

                // Previous tokens are removed so that showing the same question again does not
                // append a second copy.
                qtv.removeAllViews();

                // /n代表着显示多行
                String[] qtvneirong = cont.split(" ");
                // 点选框区域个数标识
                int dxkcount = 0;
                // Each space-separated token is handled on its own. A token containing "\n" is
                // split into two halves, the second starting a new flex line. A token with ☆
                // becomes a numbered blank, and any other token becomes plain text.
                for (String aQtvneirong : qtvneirong) {
                    String qtvneizil = aQtvneirong;
                    if (qtvneizil.indexOf("\n") != -1) {

                        // 该内容分为两行
                        String[] qtvneirongs = qtvneizil.split("\n");

                        // Java split drops trailing empty strings, so a token such as "word\n"
                        // gives one part and is skipped, text included. "\nword" gives two parts,
                        // the first empty. Only the first two parts are used: in "a\nb\nc" the "c"
                        // is never shown.
                        if (qtvneirongs.length < 2)
                            continue;

                        // 创建当前对应布局对象
                        TextView qtvheard = new TextView(WorkBasicsActivity.this);
                        // 为该布局添加对应字体
                        qtvheard.setTypeface(workmtypeface);
                        // 设定该布局字体大小
                        qtvheard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // 给当前布局定义高度
                        qtvheard.setHeight(dip2px(activity, 30));
                        // 为该布局请确定字体颜色
                        qtvheard.setTextColor(Color.BLACK);
                        // 判断点选内容中是否包含点选标识：☆

                        if (qtvneirongs[0].indexOf("☆") != -1) {

                            // 判断点选标识两侧的标点
                            StringPunctuationModel stringpunctuationmodel = StringPunctuationUtil.checkStringHavingPunctuationUtil(qtvneirongs[0]);

                            // Status 1 or 3 puts a left punctuation view before the blank, and
                            // status 2 or 3 puts a right one after it. Status 3 gives both, and
                            // any other value gives neither.
                            if (stringpunctuationmodel.getStatus() == 1 || stringpunctuationmodel.getStatus() == 3) {

                                // 创建当前对应布局对象
                                TextView strting = new TextView(WorkBasicsActivity.this);
                                // 为该布局添加对应字体
                                strting.setTypeface(workmtypeface);
                                // 设定该布局字体大小
                                strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                // 给当前布局定义高度
                                strting.setHeight(dip2px(activity, 30));
                                // 为该布局请确定字体颜色
                                strting.setTextColor(Color.BLACK);
                                strting.setText(stringpunctuationmodel.getLeftPunctuationStr());
                                qtv.addView(strting);
                            }

                            qtvheard.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);

                            qtvheard.setWidth((int) Math.ceil(wordmax));

                            qtvheard.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                            // dxkcount numbers blanks from 1 across the whole question, including
                            // both halves of a "\n" token. Its value minus one becomes the
                            // answertag1 index.
                            dxkcount++;

                            qtvheard.setText("(" + dxkcount + ")");

                            // The plain tag keeps the "(n)" placeholder. The click handler
                            // restores it after the visible text has been replaced by a chosen
                            // option, so the tag must not be reused for anything else.
                            qtvheard.setTag("(" + dxkcount + ")");

                            // Clearing a blank searches the choices by text, not by tag. It
                            // re-enables every choice whose text equals the blank's current text,
                            // then restores the "(n)" placeholder from the plain tag. On a
                            // still-empty blank the text is "(n)", so no choice matches unless an
                            // option is literally "(n)".
                            qtvheard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点选当前布局后，从所有的选项中进行搜索当前内容。并设定为可点选，颜色为橙色
                                    TextView dianxuantv = (TextView) v;
                                    for (int k = 0; k < dianxuanChooseTextViewList.size(); k++) {
                                        TextView ktv = dianxuanChooseTextViewList.get(k);
                                        if (ktv.getText().equals(dianxuantv.getText())) {
                                            // 修改布局样式及属性
                                            // 设置布局为点击状态
                                            ktv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            // 当前布局点击时可用
                                            ktv.setEnabled(true);
                                        }
                                    }
                                    // 当前布局在选择部分点选后，该布局尾部点选标识清空
                                    dianxuantv.setTag(R.id.basics_266_answertag2, null);
                                    // 将tag值清空后，当前选项设定为显示为该tag值
                                    dianxuantv.setText(dianxuantv.getTag().toString());
                                }
                            });

                            // The zero-based index in answertag1 is what a choice click looks for,
                            // and only "qtv266no0" to "qtv266no9" are accepted there. The 11th
                            // blank gets "qtv266no10" and can never be filled. All four blank
                            // builders must keep this tag format.
                            qtvheard.setTag(R.id.basics_266_answertag1, "qtv266no" + (dxkcount - 1));

                            // Blanks are appended in the order they appear on screen. Choice
                            // clicks rely on this order to fill the leftmost empty blank first.
                            dianxuanAnswerTextViewList.add(qtvheard);

                            qtv.addView(qtvheard);

                            if (stringpunctuationmodel.getStatus() == 2 || stringpunctuationmodel.getStatus() == 3) {


                                // 创建当前对应布局对象
                                TextView strting = new TextView(WorkBasicsActivity.this);
                                // 为该布局添加对应字体
                                strting.setTypeface(workmtypeface);
                                // 设定该布局字体大小
                                strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                // 给当前布局定义高度
                                strting.setHeight(dip2px(activity, 30));
                                // 为该布局请确定字体颜色
                                strting.setTextColor(Color.BLACK);
                                strting.setText(stringpunctuationmodel.getRightPunctuationStr());
                                qtv.addView(strting);
                            }
                        } else {
                            qtvheard.setText(qtvneirongs[0]);
                            qtv.addView(qtvheard);
                        }

                        TextView xtminyiji = new TextView(WorkBasicsActivity.this);
                        xtminyiji.setTypeface(workmtypeface);
                        // 添加另起一行样式配置项
                        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // wrapBefore forces this view to start a new flex line, which is how the
                        // "\n" inside a token is shown.
                        params.setWrapBefore(true);
                        xtminyiji.setLayoutParams(params);

                        xtminyiji.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        xtminyiji.setHeight(dip2px(activity, 30));
                        xtminyiji.setTextColor(Color.BLACK);
                        if (qtvneirongs[1].indexOf("☆") != -1) {

                            // 判断点选标识两侧的标点
                            StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(qtvneirongs[1]);

                            if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                // 创建当前对应布局对象
                                TextView strting = new TextView(WorkBasicsActivity.this);
                                // 为该布局添加对应字体
                                strting.setTypeface(workmtypeface);
                                // 设定该布局字体大小
                                strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                // 给当前布局定义高度
                                strting.setHeight(dip2px(activity, 30));
                                // 为该布局请确定字体颜色
                                strting.setTextColor(Color.BLACK);
                                strting.setText(stringPunctuationModel.getLeftPunctuationStr());
                                qtv.addView(strting);
                            }

                            xtminyiji.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);

                            xtminyiji.setWidth((int) Math.ceil(wordmax));

                            xtminyiji.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                            dxkcount++;

                            xtminyiji.setText("(" + dxkcount + ")");

                            xtminyiji.setTag("(" + dxkcount + ")");

                            xtminyiji.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView dianxuantv = (TextView) v;
                                    for (int k = 0; k < dianxuanChooseTextViewList.size(); k++) {
                                        TextView ktv = dianxuanChooseTextViewList.get(k);
                                        if (ktv.getText().equals(dianxuantv.getText())) {
                                            ktv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            ktv.setEnabled(true);
                                        }
                                    }
                                    dianxuantv.setTag(R.id.basics_266_answertag2, null);
                                    dianxuantv.setText(dianxuantv.getTag().toString());
                                }
                            });

                            xtminyiji.setTag(R.id.basics_266_answertag1, "qtv266no" + (dxkcount - 1));

                            dianxuanAnswerTextViewList.add(xtminyiji);

                            qtv.addView(xtminyiji);

                            if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                // 创建当前对应布局对象
                                TextView strting = new TextView(WorkBasicsActivity.this);
                                // 为该布局添加对应字体
                                strting.setTypeface(workmtypeface);
                                // 设定该布局字体大小
                                strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                // 给当前布局定义高度
                                strting.setHeight(dip2px(activity, 30));
                                // 为该布局请确定字体颜色
                                strting.setTextColor(Color.BLACK);
                                strting.setText(stringPunctuationModel.getRightPunctuationStr());
                                qtv.addView(strting);
                            }
                        } else {
                            xtminyiji.setText(qtvneirongs[1]);
                            qtv.addView(xtminyiji);
                        }

                    } else {
                        // 创建当前对应布局对象
                        TextView qtvheard = new TextView(WorkBasicsActivity.this);
                        // 为该布局添加对应字体
                        qtvheard.setTypeface(workmtypeface);
                        // 设定该布局字体大小
                        qtvheard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // 给当前布局定义高度
                        qtvheard.setHeight(dip2px(activity, 30));
                        // 为该布局请确定字体颜色
                        qtvheard.setTextColor(Color.BLACK);
                        if (qtvneizil.indexOf("☆") == -1) {
                            qtvheard.setText(qtvneizil);
                            qtv.addView(qtvheard);
                            continue;
                        }

                        // 判断点选标识两侧的标点
                        StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(qtvneizil);

                        if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                            // 创建当前对应布局对象
                            TextView strting = new TextView(WorkBasicsActivity.this);
                            // 为该布局添加对应字体
                            strting.setTypeface(workmtypeface);
                            // 设定该布局字体大小
                            strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            // 给当前布局定义高度
                            strting.setHeight(dip2px(activity, 30));
                            // 为该布局请确定字体颜色
                            strting.setTextColor(Color.BLACK);
                            strting.setText(stringPunctuationModel.getLeftPunctuationStr());
                            qtv.addView(strting);
                        }


                        qtvheard.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);

                        qtvheard.setWidth((int) Math.ceil(wordmax));

                        qtvheard.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                        dxkcount++;

                        qtvheard.setText("(" + dxkcount + ")");

                        qtvheard.setTag("(" + dxkcount + ")");

                        qtvheard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView dianxuantv = (TextView) v;
                                for (int k = 0; k < dianxuanChooseTextViewList.size(); k++) {
                                    TextView ktv = dianxuanChooseTextViewList.get(k);
                                    if (ktv.getText().equals(dianxuantv.getText())) {
                                        ktv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                        ktv.setEnabled(true);
                                    }
                                }
                                dianxuantv.setTag(R.id.basics_266_answertag2, null);
                                dianxuantv.setText(dianxuantv.getTag().toString());
                            }
                        });

                        qtvheard.setTag(R.id.basics_266_answertag1, "qtv266no" + (dxkcount - 1));

                        dianxuanAnswerTextViewList.add(qtvheard);

                        qtv.addView(qtvheard);

                        if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                            // 创建当前对应布局对象
                            TextView strting = new TextView(WorkBasicsActivity.this);
                            // 为该布局添加对应字体
                            strting.setTypeface(workmtypeface);
                            // 设定该布局字体大小
                            strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            // 给当前布局定义高度
                            strting.setHeight(dip2px(activity, 30));
                            // 为该布局请确定字体颜色
                            strting.setTextColor(Color.BLACK);
                            strting.setText(stringPunctuationModel.getRightPunctuationStr());
                            qtv.addView(strting);
                        }
                    }
                }
            } else {
                // Types 51 and 61 whose content has a ':' are shown as dialogue rows instead of
                // the flex area. Content without a newline leaves the dialogue rows hidden by the
                // loop above.
                qtv.setVisibility(View.GONE);
                if (cont.indexOf("\n") != -1) {
                    // 有多个对话内容

                    String[] qtvneirong;
                    // Dialogue lines are split on a newline followed by ten spaces when that
                    // sequence occurs anywhere in cont, otherwise on a bare newline. Mixing both
                    // separators in one text leaves the ten-space form as the only split point.
                    if (cont.contains("\n          ")) {
                        qtvneirong = cont.split("\n          ");
                    } else {
                        qtvneirong = cont.split("\n");
                    }

                    // 判断人名部分最大宽度
                    int maxduihuarenwidth = 0;
                    for (int i = 0; i < qtvneirong.length; i++) {
                        String[] qtvneizilstrs = qtvneirong[i].split(":");
                        TextView textView = new TextView(WorkBasicsActivity.this);
                        textView.setTypeface(workmtypeface);
                        // 为该布局确定边框
                        textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        textView.setText(qtvneizilstrs[0] + ":");
                        textView.measure(0, 0);
                        int wtdt = textView.getMeasuredWidth();
                        if (wtdt > maxduihuarenwidth) {
                            maxduihuarenwidth = wtdt;
                        }
                    }

                    TextView textView = new TextView(WorkBasicsActivity.this);
                    textView.setTypeface(workmtypeface);
                    textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    textView.setText("Teacher:");
                    textView.measure(0, 0);
                    textView.getMeasuredWidth();

                    // 点选区域个数标识
                    int dtDxkCount = 0;
                    // At most 10 dialogue lines are shown, one per prepared row. Lines past the
                    // 10th are not displayed, and rows past the last line are hidden.
                    for (int i = 0; i < 10; i++) {
                        if (i < qtvneirong.length) {
                            String qtvneizil = qtvneirong[i];
                            // 显示角色和对应的语句
                            String[] qtvneizilstrs = qtvneizil.split(":");

                            // For every index below the number of dialogue lines (at most 10), the
                            // layout must define qtv<typeId>lltduino<i>, qtv<typeId>duiren<i> and
                            // qtv<typeId>duisay<i>. These lookups are used without a null check. A
                            // missing one throws, and the outer catch then skips the remaining
                            // rows and the choice area.
                            @SuppressLint("DiscouragedApi") LinearLayout qtvllthe = (LinearLayout) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "lltduino" + i, "id", "com.tt.education.pad"));
                            qtvllthe.setVisibility(View.VISIBLE);
                            @SuppressLint("DiscouragedApi") ImageView qtvduiren = (ImageView) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "duiren" + i, "id", "com.tt.education.pad"));

                            // The speaker name before the first ':' is mapped through
                            // ImageTalkFilterUtil to a mipmap name for the avatar. A line without
                            // ':' hides the avatar but keeps its space. Text after a second ':' is
                            // lost: "A: at 10:30" splits into "A", " at 10" and "30", so the
                            // sentence shown is " at 10".
                            if (qtvneizilstrs.length > 1) {
                                // 判断是否有人名
                                @SuppressLint("DiscouragedApi") int xtrenxiang = getResources().getIdentifier(ImageTalkFilterUtil.get(qtvneizilstrs[0]), "mipmap", "com.tt.education.pad");
                                qtvduiren.setImageResource(xtrenxiang);
                            } else {
                                qtvduiren.setVisibility(View.INVISIBLE);
                            }
                            @SuppressLint("DiscouragedApi") FlexboxLayout duihuacontent = (FlexboxLayout) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "duisay" + i, "id", "com.tt.education.pad"));
                            // 取出对话语句
                            String recently = "";
                            if (qtvneizilstrs.length > 1) {
                                recently = qtvneizilstrs[1];
                            } else {
                                recently = qtvneizilstrs[0];
                            }


                            // The row's earlier content is removed before the new sentence is
                            // added, since the rows are shared between questions.
                            duihuacontent.removeAllViews();

                            String[] doima = recently.split(" ");
                            for (String aDoima : doima) {

                                String ima = aDoima;
                                TextView xtminyiji = new TextView(WorkBasicsActivity.this);
                                xtminyiji.setTypeface(workmtypeface);
                                xtminyiji.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                xtminyiji.setHeight(dip2px(activity, 30));
                                xtminyiji.setTextColor(Color.BLACK);

                                if (ima.indexOf("☆") != -1) {

                                    // 判断点选标识两侧的标点
                                    StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(ima);

                                    if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                        // 创建当前对应布局对象
                                        TextView strting = new TextView(WorkBasicsActivity.this);
                                        // 为该布局添加对应字体
                                        strting.setTypeface(workmtypeface);
                                        // 设定该布局字体大小
                                        strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        // 给当前布局定义高度
                                        strting.setHeight(dip2px(activity, 30));
                                        // 为该布局请确定字体颜色
                                        strting.setTextColor(Color.BLACK);
                                        strting.setText(stringPunctuationModel.getLeftPunctuationStr());
                                        duihuacontent.addView(strting);
                                    }

                                    xtminyiji.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);

                                    xtminyiji.setWidth((int) Math.ceil(wordmax));

                                    xtminyiji.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                                    // Dialogue blanks get their own 1-based counter, numbered
                                    // across all lines in order. Their "(n)" labels and answertag1
                                    // indexes therefore run on from line to line, not per line.
                                    dtDxkCount++;
                                    xtminyiji.setText("(" + dtDxkCount + ")");

                                    xtminyiji.setTag("(" + dtDxkCount + ")");

                                    xtminyiji.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView dianxuantv = (TextView) v;
                                            for (int k = 0; k < dianxuanChooseTextViewList.size(); k++) {
                                                TextView ktv = dianxuanChooseTextViewList.get(k);
                                                if (ktv.getText().equals(dianxuantv.getText())) {
                                                    ktv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    ktv.setEnabled(true);
                                                }
                                            }
                                            dianxuantv.setTag(R.id.basics_266_answertag2, null);
                                            dianxuantv.setText(dianxuantv.getTag().toString());
                                        }
                                    });

                                    xtminyiji.setTag(R.id.basics_266_answertag1, "qtv266no" + (dtDxkCount - 1));

                                    dianxuanAnswerTextViewList.add(xtminyiji);

                                    duihuacontent.addView(xtminyiji);

                                    if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {


                                        // 创建当前对应布局对象
                                        TextView strting = new TextView(WorkBasicsActivity.this);
                                        // 为该布局添加对应字体
                                        strting.setTypeface(workmtypeface);
                                        // 设定该布局字体大小
                                        strting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        // 给当前布局定义高度
                                        strting.setHeight(dip2px(activity, 30));
                                        // 为该布局请确定字体颜色
                                        strting.setTextColor(Color.BLACK);
                                        strting.setText(stringPunctuationModel.getRightPunctuationStr());
                                        duihuacontent.addView(strting);
                                    }
                                } else {
                                    xtminyiji.setText(ima);

                                    duihuacontent.addView(xtminyiji);
                                }
                            }
                        } else {
                            @SuppressLint("DiscouragedApi") LinearLayout qtvllthe = (LinearLayout) findViewById(getResources().getIdentifier("qtv" + questionTypeId + "lltduino" + i, "id", "com.tt.education.pad"));
                            qtvllthe.setVisibility(View.GONE);
                        }
                    }
                }
            }


            // 每个题目的点选框区域的选项，不同题目都是统一使用
            @SuppressLint("DiscouragedApi") FlexboxLayout qichusheng = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs" + questionTypeId, "id", "com.tt.education.pad"));
            // The choice area qcs<typeId> is shared by all layouts of this type. It is emptied so
            // only the current options remain, and it must exist, or the exception ends the method
            // here.
            qichusheng.removeAllViews();
            for (int i = 0; i < charlist.length; i++) {
                // Each option keeps its own text as its tag. A choice click copies this tag into
                // the blank's answertag2, which marks the blank as filled.
                final String xuanxiang = charlist[i];

                RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // 定义四周间隔
                prams.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                TextView textView = new TextView(activity);
                textView.setLayoutParams(prams);
                // 单行显示
                textView.setLines(1);
                // 为该布局设定间距
                textView.setPadding(dip2px(activity, 10), dip2px(activity, 5), dip2px(activity, 10), dip2px(activity, 5));
                // 定义布局的名字
                textView.setText(xuanxiang);
                // 定义布局文字字体颜色
                textView.setTextColor(Color.BLACK);
                // 定义布局文字字号
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // 定义下标
                textView.setTag(xuanxiang);
                // 为该布局添加对应的字体
                textView.setTypeface(workmtypeface);

                // 点击事件，单选点击
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // A choice fills the first blank in list order whose answertag1 is in the
                        // 0 to 9 set and whose answertag2 is null, empty or whitespace. The break
                        // means one click fills exactly one blank. Because the list is in display
                        // order, blanks fill left to right.
                        for (int k = 0; k < dianxuanAnswerTextViewList.size(); k++) {
                            TextView ktv = dianxuanAnswerTextViewList.get(k);
                            if (ktv.getTag(R.id.basics_266_answertag1) != null &&
                                    (ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no0") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no1") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no2") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no3") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no4") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no5") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no6") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no7") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no8") ||
                                            ktv.getTag(R.id.basics_266_answertag1).equals("qtv266no9")) &&
                                    (ktv.getTag(R.id.basics_266_answertag2) == null || ktv.getTag(R.id.basics_266_answertag2).equals("") || ktv.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))) {

                                TextView dianxuantv = (TextView) v;
                                ktv.setText(dianxuantv.getText());
                                ktv.setTag(R.id.basics_266_answertag2, dianxuantv.getTag());
                                break;
                            }
                        }


                        // The choice is greyed and disabled even when no empty blank was found, so
                        // it is used up without being placed. Only a blank click whose text equals
                        // this choice's text enables it again.
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);
                    }
                });

                // 为该布局设定背景
                textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);

                // 添加到选项布局
                qichusheng.addView(textView);

                // 将该布局添加到点选选择集合中
                dianxuanChooseTextViewList.add(textView);
            }

        } catch (Exception e) {
            // Errors are only printed, and no partial state is rolled back.
            e.printStackTrace();
        }
    }


    /**
     * 题型52
     */
    public void timu52() {
        // Renders question type 52 from questions[questionIndex]. With a ☆ in wordTitle, the text
        // before the first ☆ goes to the scroll area and the text up to the second ☆ goes to
        // qtv52lltrlt. For "A☆B", "A" goes to the scroll area and "B" below. A title like "A☆"
        // splits into one part, so index 1 throws and the catch skips the choice part.
        try {
            JSONObject json = questions.getJSONObject(questionIndex);

            final String wordTitle = json.getString("wordTitle");


            if (wordTitle.indexOf("☆") != -1) {

                String[] qtvneirong = wordTitle.split("☆");

                String cdnx = qtvneirong[0];

                qtvll52srv.setVisibility(View.VISIBLE);

                this.duihuaAddView52Function(cdnx, qtvll52srv);

                this.duihuaAddView52Function(qtvneirong[1], qtv52lltrlt);
            } else {
                qtvll52srv.setVisibility(View.GONE);
                this.duihuaAddView52Function(wordTitle, qtv52lltrlt);
            }

            // 添加文字选择部分
            wenziChooseAddViewFunctiontimu(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialogue-style question. Content without any ':' is a plain title, and all six dialogue rows
     * are hidden. Otherwise each line becomes one speaker row, and views are resolved by name, so
     * the layout must define qtvlltduino0..5, qtvduiren0..5 and qtvduisay0..5.
     */
    public void duihuaAddView52Function(String content, View view) {

        TextView qtv = view.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
        if (content.indexOf(':') == -1) {
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(content, qtv);
            for (int i = 0; i < 6; i++) {
                LinearLayout qtvlltduino = view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                qtvlltduino.setVisibility(View.GONE);
            }
        } else {
            qtv.setVisibility(View.GONE);
            String[] questionTemp = content.split("\n");
            int maxWidth = 0;
            for (int i = 0; i < questionTemp.length; i++) {
                String[] questionTemptemp;
                // The separator is chosen once for the whole content, not per line. If any line
                // has ": ", a line written "Tom:hi" does not split and is shown whole with its
                // icon hidden.
                if (content.contains(": ")) {
                    questionTemptemp = questionTemp[i].split(": ");
                } else {
                    questionTemptemp = questionTemp[i].split(":");
                }
                TextView dialogsay = new TextView(this);
                dialogsay.setTypeface(workmtypeface);
                dialogsay.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                dialogsay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                dialogsay.setText(questionTemptemp[0] + ":");
                dialogsay.measure(0, 0);
                int width = dialogsay.getMeasuredWidth();
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            TextView dialogname = new TextView(this);
            dialogname.setTypeface(workmtypeface);
            dialogname.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
            dialogname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            dialogname.setText("Teacher:");
            dialogname.measure(0, 0);
            maxWidth = dialogname.getMeasuredWidth();
            // At most six lines are shown, and any lines after the sixth are dropped. Rows without
            // a line are set GONE so a previous, longer dialogue leaves nothing behind.
            for (int i = 0; i < 6; i++) {
                if (i < questionTemp.length) {
                    String[] questionTemptemp;
                    if (content.contains(": ")) {
                        questionTemptemp = questionTemp[i].split(": ");
                    } else {
                        questionTemptemp = questionTemp[i].split(":");
                    }
                    LinearLayout qtvlltduino = view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.VISIBLE);
                    ImageView qtvduiren = view.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                    // String.split drops trailing empty parts, so "Tom:" gives ["Tom"] and is
                    // treated as a line without a speaker. In "Tom:a:b" only "a" is shown.
                    if (questionTemptemp.length > 1) {
                        qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(questionTemptemp[0]), "mipmap", "com.tt.education.pad"));
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so text in rows
                        // without a speaker stays aligned with the other rows.
                        qtvduiren.setVisibility(View.INVISIBLE);
                    }
                    TextView qtvduisay = view.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                    qtvduisay.setTypeface(workmtypeface);
                    qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (questionTemptemp.length > 1) {
                        qtvduisay.setText(questionTemptemp[1]);
                    } else {
                        qtvduisay.setText(questionTemptemp[0]);
                    }
                    qtvduisay.setTextColor(Color.BLACK);
                } else {
                    LinearLayout qtvlltduino = view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Text choice question with up to six option slots inside the ScrollView named "qtv<type>scr".
     * Each slot is tagged with ansOpt[i], so ansOpt needs at least as many entries as there are
     * options. Any exception leaves the slots partly filled.
     */
    public void wenziChooseAddViewFunctiontimu(org.json.JSONObject questionData) {
        try {
            String[] optionstype = questionData.getString("options").split("☆");
            int type = questionData.getJSONObject("questionType").getInt("id");
            ScrollView qtvtscr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));
            // Types 113 and 114 take their option texts from wordTitle and get no click listener,
            // so their slots are display only.
            if (type == 113 || type == 114) {
                optionstype = questionData.getString("wordTitle").split("☆");
            }
            // Captured for the listener so a click resets only the slots in use and never touches
            // the hidden ones.
            final int finallyLength = optionstype.length;
            for (int i = 0; i < 6; i++) {
                if (i < optionstype.length) {
                    String optionsName = optionstype[i];
                    RelativeLayout qtv_outer = qtvtscr.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));
                    qtv_outer.setVisibility(View.VISIBLE);
                    qtv_outer.setBackgroundResource(R.drawable.round_basics_work_grey);
                    qtv_outer.setTag(ansOpt[i]);
                    TextView qtv_info = qtvtscr.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education.pad"));
                    qtv_info.setText(optionsName);
                    qtv_info.setTextColor(Color.BLACK);
                    qtv_info.setTypeface(workmtypeface);
                    TextView qtv_tag = qtvtscr.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education.pad"));
                    qtv_tag.setTextColor(Color.BLACK);
                    qtv_tag.setTypeface(workmtypeface);
                    if (!(type == 113 || type == 114)) {
                        qtv_outer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int j = 0; j < finallyLength; j++) {
                                    int identifier = getResources().getIdentifier("qtv_" + j, "id", "com.tt.education.pad");
                                    RelativeLayout qtv_outer = qtvtscr.findViewById(identifier);
                                    qtv_outer.setBackgroundResource(R.drawable.round_basics_work_grey);
                                    int identifier2 = getResources().getIdentifier("qtv_" + j + "_info", "id", "com.tt.education.pad");
                                    TextView qtv_info = qtvtscr.findViewById(identifier2);
                                    qtv_info.setTextColor(Color.BLACK);
                                    qtv_info.setTypeface(workmtypeface);
                                    int identifier3 = getResources().getIdentifier("qtv_" + j + "_tag", "id", "com.tt.education.pad");
                                    TextView qtv_tag = qtvtscr.findViewById(identifier3);
                                    qtv_tag.setTextColor(Color.BLACK);
                                    qtv_tag.setTypeface(workmtypeface);
                                }
                                RelativeLayout relativeLayouttag = (RelativeLayout) v;
                                relativeLayouttag.setBackgroundResource(R.drawable.round_basics_work_orange);
                                // The learner's answer is the clicked slot's ansOpt tag, not its
                                // text.
                                selected = v.getTag().toString();
                            }
                        });
                    }
                } else {
                    RelativeLayout qtv_outer = qtvtscr.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));
                    qtv_outer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Titles of up to 10 characters are centred at 20dip. Longer ones are start-aligned at 18dip,
     * e.g. "apple" (5) is centred and "What is this animal?" (20) is not.
     */
    public void qtvTitleAdd(String content, TextView qtv) {
        if (content.length() <= 10) {
            qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (content.length() > lengthWithoutPunctuation(content)) {
            qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        qtv.setTypeface(workmtypeface);
        qtv.setText(content);
        qtv.setTextColor(Color.BLACK);
        qtv.setVisibility(View.VISIBLE);
    }


    /**
     * wordTitle feeds the dialogue view, and the ☆-separated options are image addresses.
     */
    public void timu53() {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(questionIndex);
            duihuaAddView52Function(questionData.getString("wordTitle"), qtv53lltrlt);
            String[] str53options = questionData.getString("options").split("☆");
            addWordOptionQuestionType53(qll53, oll53, olld53, str53options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The three containers are emptied first so that a repeated call does not stack rows. Images
     * go to qll, captions to optionLayout, letters to optionlayout and check marks to olld82.
     * Passing the same layout for both option layouts mixes captions and letters.
     */
    public void addWordOptionQuestionType82(final LinearLayout qll, LinearLayout optionlayout, LinearLayout olld82, String[] str82options, LinearLayout optionLayout, String[] questionOptions) {
        qll.removeAllViews();
        optionlayout.removeAllViews();
        olld82.removeAllViews();
        for (int i = 0; i < str82options.length; i++) {
            LinearLayout.LayoutParams paramsxx2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView imagetemp = new ImageView(activity);
            imagetemp.setLayoutParams(paramsxx2);
            ImageLoader.getInstance().displayImage(str82options[i], imagetemp, activity.options, null);
            qll.addView(imagetemp);
            // Captions are all or nothing: they are added only when questionOptions has exactly
            // one entry per image.
            if (questionOptions.length == str82options.length) {
                TextView qll53Lo = new TextView(activity);
                LinearLayout.LayoutParams paramsxx3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                qll53Lo.setLayoutParams(paramsxx3);
                qll53Lo.setText(questionOptions[i]);
                qll53Lo.setTextColor(Color.BLACK);
                qll53Lo.setGravity(Gravity.CENTER);
                qll53Lo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qll53Lo.setTypeface(workmtypeface);
                optionLayout.addView(qll53Lo);
            }
            String qll53contentTemp = str82options[i];

            TextView qll53Lo = new TextView(activity);
            LinearLayout.LayoutParams paramsxx3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            qll53Lo.setLayoutParams(paramsxx3);
            qll53Lo.setText(ansOpt[i]);
            qll53Lo.setTextColor(Color.BLACK);
            qll53Lo.setGravity(Gravity.CENTER);
            qll53Lo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qll53Lo.setTypeface(workmtypeface);
            optionlayout.addView(qll53Lo);

            LinearLayout.LayoutParams paramsxx4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView false53 = new ImageView(activity);
            false53.setLayoutParams(paramsxx4);

            false53.setImageResource(R.mipmap.homework_check_basics);
            false53.setTag(ansOpt[i]);
            false53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every sibling is cast to ImageView, so the check-mark container must hold
                    // only these check images, which the clearing at the start ensures.
                    ViewGroup vg = (ViewGroup) v.getParent();
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        ImageView imagetemp = (ImageView) vg.getChildAt(j);
                        imagetemp.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView fei = (ImageView) v;
                    fei.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            olld82.addView(false53);
        }
    }

    /**
     * Same layout as type 82 without the caption row.
     */
    public void addWordOptionQuestionType53(final LinearLayout qll, LinearLayout optionlayout, LinearLayout olld53, String[] str53options) {
        qll.removeAllViews();
        optionlayout.removeAllViews();
        olld53.removeAllViews();
        for (int i = 0; i < str53options.length; i ++) {
            LinearLayout.LayoutParams paramsxx2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView imagetemp = new ImageView(activity);
            imagetemp.setLayoutParams(paramsxx2);
            ImageLoader.getInstance().displayImage(str53options[i], imagetemp, activity.options, null);
            qll.addView(imagetemp);
            String qll53contentTemp = str53options[i];

            TextView qll53Lo = new TextView(activity);
            LinearLayout.LayoutParams paramsxx3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            qll53Lo.setLayoutParams(paramsxx3);
            qll53Lo.setText(ansOpt[i]);
            qll53Lo.setTextColor(Color.BLACK);
            qll53Lo.setGravity(Gravity.CENTER);
            qll53Lo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qll53Lo.setTypeface(workmtypeface);
            optionlayout.addView(qll53Lo);

            LinearLayout.LayoutParams paramsxx4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView false53 = new ImageView(activity);
            false53.setLayoutParams(paramsxx4);

            false53.setImageResource(R.mipmap.homework_check_basics);
            false53.setTag(ansOpt[i]);
            false53.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup vg = (ViewGroup) v.getParent();
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        ImageView imagetemp = (ImageView) vg.getChildAt(j);
                        imagetemp.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView fei = (ImageView) v;
                    fei.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            olld53.addView(false53);
        }
    }


    /**
     * A ☆ in wordTitle splits it into a lead text shown in the scroll area and the statement to
     * judge. Only the first two parts are used. For example "Read this☆The sky is blue" shows
     * "Read this" above and "The sky is blue" as the statement. Without ☆ the lead area is hidden
     * and emptied.
     */
    public void timu54() {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(questionIndex);
            String content = questionData.getString("wordTitle");
            if (content.indexOf("☆") != -1) {
                sll54.setVisibility(View.VISIBLE);
                String[] question54temp = content.split("☆");
                qtvTitleAdd(question54temp[0], qtvll54);
                content = question54temp[1];
            } else {
                sll54.setVisibility(View.GONE);
                qtvll54.setText("");
            }
            qtvll54.setTypeface(workmtypeface);
            qtvTitleAdd(content, qtv54);
            panduanAddView(true54, false54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True/false choice: true stores "A" and false stores "B". Both images are reset to unchosen
     * on every call, but selected is not cleared here.
     */
    public void panduanAddView(final ImageView trueObj, final ImageView falseObj) {
        try {
            trueObj.setImageResource(R.mipmap.rightunchoose);
            falseObj.setImageResource(R.mipmap.wrongunchoose);
            trueObj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "A";
                    trueObj.setImageResource(R.mipmap.rightchoose);
                    falseObj.setImageResource(R.mipmap.wrongunchoose);
                }
            });
            falseObj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "B";
                    trueObj.setImageResource(R.mipmap.rightunchoose);
                    falseObj.setImageResource(R.mipmap.wrongchoose);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The now-playing views are switched to this question's type before its sound is resolved and
     * started.
     */
    public void timu57() {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!questionData.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(questionData.getString("wordTitle"), qtv57);
            wenziChooseAddViewFunctiontimu(questionData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are found by name from the question type id, e.g. type 57 uses qib57, seek57 and
     * seektime57. The fields are assigned before use, so a missing view leaves them null.
     */
    public void updatePlayView() {
        try {
            org.json.JSONObject questionDataTemp = questions.getJSONObject(questionIndex);
            int type = questionDataTemp.getJSONObject("questionType").getInt("id");
            ImageView qibTemp = findViewById(getResources().getIdentifier("qib" + type, "id", "com.tt.education.pad"));
            SeekBar seekTemp = findViewById(getResources().getIdentifier("seek" + type, "id", "com.tt.education.pad"));
            TextView textTemp = findViewById(getResources().getIdentifier("seektime" + type, "id", "com.tt.education.pad"));
            nowPlayqib = qibTemp;
            nowPlaySeekBar = seekTemp;
            nowPlaySeekBarTime = textTemp;
            // The seek bar only shows progress; touches on it are swallowed
            nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached file name is "q" + question index + the last path segment of the oss address. For
     * example index 3 with ".../abc.mp3" gives ".../zuoyebao/questionsounds/q3abc.mp3". If that
     * file is absent, the oss address is used as is.
     */
    public void updataSoundsUrl(int i) {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(i);
            String subject = questionData.getJSONObject("soundTitle").getString("oss");
            String[] questionsData = subject.split("/");
            // Prefer the locally cached file, fall back to the remote address
            soundsUrl = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/questionsounds/q" + i + (questionsData[questionsData.length - 1] == null ? i : questionsData[questionsData.length - 1]);
            File file = new File(soundsUrl);
            if (!file.exists()) {
                soundsUrl = questionData.getJSONObject("soundTitle").getString("oss");
            }
            Log.e("questionsDatafileName", "" + soundsUrl);
            int type = questionData.getJSONObject("questionType").getInt("id");
            // For type 96 the address is only resolved and nothing is played automatically.
            if (type != 96) {
                playSounds(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * The title is set before the play views and sound, and the recording control comes last.
     */
    public void timu58() {
        try {
            org.json.JSONObject questionData = questions.getJSONObject(questionIndex);
            qtvTitleAdd(questionData.getString("wordTitle"), qtv58);
            updatePlayView();
            if (!questionData.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //文本的连线。
    public void timu59() {
        try {
            // The list is cleared first, so blanks from the previous question are not kept.
            dianxuanAnswerTextViewList.clear();
            final JSONObject question = questions.getJSONObject(questionIndex);
            // The value is unused, but getString throws when "wordTitle" is absent, so such a
            // question stops here and none of its views are filled.
            question.getString("wordTitle");
            String optionsstr = question.getString("options");
            // Options are separated by ☆. An empty string still yields one empty option.
            String[] optionItems = optionsstr.split("☆");
            int wordwidth = 0;
            for (String s : optionItems) {
                TextView tv = new TextView(WorkBasicsActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText(s);
                // measure(0, 0) passes an UNSPECIFIED spec, so the measured width is the text's
                // natural width. The widest option sets wordwidth, and every blank gets that width
                // so any option fits.
                tv.measure(0, 0);
                int width = tv.getMeasuredWidth();
                if (width > wordwidth) {
                    wordwidth = width;
                }
            }
            String lineoptionsstr = question.getString("lineOptions");
            String[] lineoptions = lineoptionsstr.split("☆");
            // Both option strings are indexed by i from the "options" count. "lineOptions" needs
            // at least as many ☆ entries, and each needs a ★ part so that s[1] exists. Otherwise
            // the outer catch stops the loop and the remaining rows keep their previous state.
            for (int i = 0; i < optionItems.length; i++) {
                String[] s = lineoptions[i].split("★");
                // Every view is found by name plus index in the "com.tt.education.pad" package.
                // The layout must define an id for each index that is used.
                ImageView qiv = (ImageView) findViewById(getResources().getIdentifier("qiv59no" + i, "id", "com.tt.education.pad"));
                ImageLoader.getInstance().displayImage(s[1], qiv, options, null);
                qiv.setVisibility(View.VISIBLE);
                TextView qtt = (TextView) findViewById(getResources().getIdentifier("qtt59no" + i, "id", "com.tt.education.pad"));
                qtt.setVisibility(View.VISIBLE);
                qtt.setTextColor(Color.BLACK);
                qtt.setTypeface(workmtypeface);
                TextView qtvkong = (TextView) findViewById(getResources().getIdentifier("qtv59kong" + i, "id", "com.tt.education.pad"));
                qtvkong.setVisibility(View.VISIBLE);
                qtvkong.setTypeface(workmtypeface);
                final TextView qtv = (TextView) findViewById(getResources().getIdentifier("qtv59no" + i, "id", "com.tt.education.pad"));
                qtv.setWidth((int) Math.ceil(wordwidth));
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv.setTextColor(Color.BLACK);
                qtv.setTypeface(workmtypeface);
                qtv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) v).setText("");
                        // The option views are rebuilt on every tap, so the list is emptied first
                        // to avoid duplicates.
                        qll59.removeAllViews();
                        //存放数据
                        String[] strings = new String[0];
                        try {
                            strings = question.getString("options").split("☆");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //创建一个popupwindow用来展示底部的三角形
                        final PopupWindow popWindow1 = new PopupWindow(qll59sanjiao, dip2px(activity, 15), dip2px(activity, 15), true);
                        popWindow1.showAsDropDown(v, 0, -dip2px(activity, 50));
                        final PopupWindow popWindow = new PopupWindow(qll59, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // The list is as wide as the scroll view qtvll59, not the tapped blank.
                        popWindow.setWidth(qtvll59.getWidth());
                        popWindow.setAnimationStyle(R.anim.dianxuan_pop_anim);
                        popWindow.setTouchable(true);
                        // Returning false passes every touch on to the popup's own views.
                        popWindow.setTouchInterceptor(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        // A transparent background is set on this focusable popup so that taps
                        // outside it dismiss it.
                        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        int[] vshow = new int[2];
                        v.getLocationOnScreen(vshow);

                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        for (int i = 0; i < strings.length; i++) {
                            String str = strings[i];
                            RelativeLayout.LayoutParams trlp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            trlp1.setMargins(dip2px(activity, 10), dip2px(activity, 7), dip2px(activity, 10), dip2px(activity, 7));
                            TextView pop_tv = new TextView(activity);
                            pop_tv.setTypeface(workmtypeface);
                            pop_tv.setLayoutParams(trlp1);
                            pop_tv.setLines(1);
                            pop_tv.setPadding(dip2px(activity, 1), 0, dip2px(activity, 1), 0);
                            pop_tv.setText(str);
                            pop_tv.setTextColor(Color.BLACK);
                            pop_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            pop_tv.setTag(str);
                            pop_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vNei) {
                                    ViewGroup father = (ViewGroup) vNei.getParent();//这个是线性布局
                                    TextView tv = (TextView) v;//这个是选择框的tv
                                    TextView textView = (TextView) vNei;//这个是选择里面的tvxuanzhong

                                    tv.setText(textView.getText());
                                    tv.setTypeface(workmtypeface);
                                    // The chosen option string is stored on the blank under
                                    // basics_266_answertag2. The eraser in timu66 resets it to "".
                                    tv.setTag(R.id.basics_266_answertag2, textView.getTag());
                                    popWindow1.dismiss();
                                    popWindow.dismiss();

                                    // The option views are removed after a choice, so the next tap
                                    // starts from an empty list.
                                    qll59.removeAllViews();
                                }
                            });
                            // The list is shown twice. The first show at the bottom of this method
                            // uses the stale height of qll59, which is 0 on the first tap. The
                            // runnable posted here on the last option runs after the layout pass.
                            // By then getHeight() counts every option, so the runnable dismisses
                            // the popup and shows it again at the right place.
                            if (i == strings.length - 1) {
                                Runnable runnable;
                                qll59.post(runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                                        popWindow.dismiss();

                                        qll59.setVisibility(View.VISIBLE);

                                        // The y offset puts the list's bottom 5dp above the top of
                                        // the tapped blank. For example, with the blank top at
                                        // 800px, a list 120px tall and 5dp = 10px, y = 670.
                                        popWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));

                                        // The listener is set only after the runnable's own
                                        // dismiss(). If it were set earlier, that intermediate
                                        // dismiss would also close the triangle popup.
                                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                popWindow1.dismiss();
                                            }
                                        });
                                    }

                                });
                            }
                            qll59.addView(pop_tv);
                        }

                        Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                        // The list is INVISIBLE rather than GONE, so it is still laid out and
                        // measured. The posted runnable can then read its real height before
                        // making it visible.
                        qll59.setVisibility(View.INVISIBLE);
                        popWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));
                    }
                });
                // The blanks are kept in option order. This is the list that the timu66 eraser
                // walks.
                dianxuanAnswerTextViewList.add(qtv);
                qtv.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片文本选择
    public void timu60() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv60);
            RelativeLayout qtv60lltrlt = (RelativeLayout) findViewById(getResources().getIdentifier("qtv60lltrlt", "id", "com.tt.education.pad"));
            TextView qtv = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
            String wordtitle = question.getString("wordTitle");
            // A title with no ':' is treated as plain text, and all dialogue rows are hidden.
            if (wordtitle.indexOf(':') == -1) {
                qtvTitleAdd(wordtitle, qtv);
                // The layout has exactly six dialogue rows, qtvlltduino0 to qtvlltduino5. Lines
                // after the sixth are not shown, and unused rows are hidden.
                for (int i = 0; i < 6; i++) {
                    LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            } else {
                qtv.setVisibility(View.GONE);
                int wordwidth = 0;
                String[] strings = wordtitle.split("\n");
                for (int i = 0; i < strings.length; i++) {
                    String[] split;
                    // The separator is chosen once for the whole title. If any line contains ": ",
                    // every line is split on ": ". A line written "Amy:Hi" then stays in one piece
                    // and is shown whole, with no speaker.
                    if (wordtitle.contains(": ")) {
                        split = strings[i].split(": ");
                    } else {
                        split = strings[i].split(":");
                    }
                    TextView textView1 = new TextView(WorkBasicsActivity.this);
                    textView1.setTypeface(workmtypeface);
                    textView1.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    textView1.setText(split[0] + ":");
                    textView1.measure(0, 0);
                    int width = textView1.getMeasuredWidth();
                    if (width > wordwidth) {
                        wordwidth = width;
                    }
                }
                TextView textView = new TextView(WorkBasicsActivity.this);
                textView.setTypeface(workmtypeface);
                textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText("Teacher:");
                textView.measure(0, 0);
                textView.getMeasuredWidth();

                for (int i = 0; i < 6; i++) {
                    if (i < strings.length) {
                        String[] split;
                        if (wordtitle.contains(": ")) {
                            split = strings[i].split(": ");
                        } else {
                            split = strings[i].split(":");
                        }
                        LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                        qtvlltduino.setVisibility(View.VISIBLE);
                        ImageView qtvduiren = (ImageView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                        // The speaker image is set only when the line has a speaker. Its mipmap
                        // name comes from ImageTalkFilterUtil.get of the text before the
                        // separator.
                        if (split.length > 1) {
                            qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(split[0]), "mipmap", "com.tt.education.pad"));
                        }
                        TextView qtvduisay = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                        qtvduisay.setTypeface(workmtypeface);
                        qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        if (split.length > 1) {
                            // Only the first part after the speaker is shown. For "A: b: c" the
                            // row shows "b".
                            qtvduisay.setText(split[1]);
                        } else {
                            qtvduisay.setText(split[0]);
                        }
                        qtvduisay.setTextColor(Color.BLACK);
                    } else {
                        LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                        qtvlltduino.setVisibility(View.GONE);
                    }
                }
            }
            wenziChooseAddViewFunctiontimu(question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void qivImageAddView(final JSONObject question, final ImageView qiv) {
        try {
            // "photoTitle" is optional. When it is missing or null, the image view is left
            // unchanged.
            if (!question.isNull("photoTitle")) {
                JSONObject imageTitle1 = question.getJSONObject("photoTitle");
                final String string = imageTitle1.getString("oss");
                // Glide loads the bitmap only to read its width. The image itself is displayed by
                // ImageLoader from the same URL. The height is set asynchronously, after the load
                // completes.
                Glide.with(this).asBitmap()
                        .load(string)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                ImageLoader.getInstance().displayImage(string, qiv, options, null);
                                ViewGroup.LayoutParams layoutParams = qiv.getLayoutParams();
                                // A bitmap exactly 400px wide gets 35% of (screenWidth - 40dp).
                                // Any other width gets 180dp. For example, with screenWidth 1200px
                                // and density 2, (1200 - 80) * 0.35 = 392px.
                                if (width == 400) {
                                    layoutParams.height = (int) ((screenWidth - dip2px(activity, 40)) * 0.35);
                                } else {
                                    layoutParams.height = dip2px(activity, 180);
                                }
                                qiv.setLayoutParams(layoutParams);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sound is loaded only when "soundTitle" is present. Options are split on ☆ and handed to the
     * shared tap-to-fill builder together with this type's views.
     */
    public void timu61() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String wordtitle = question.getString("wordTitle");
            String optionsstr = question.getString("options");
            String[] options = optionsstr.split("☆");
            dianxuanAddViewFunctiontimu(question, wordtitle, options, qtv61, qll61, qll61sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///文字点选根据图片选择
    public void timu62() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv62);
            String wordtitle = question.getString("wordTitle");
            String optionsstr = question.getString("options");
            String[] options = optionsstr.split("☆");
            dianxuanAddViewFunctiontimu(question, wordtitle, options, qtv62, qll62, qll62sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //判断
    public void timu63() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            String wordtitle = question.getString("wordTitle");

            qtvTitleAdd(wordtitle, qtv63);

            qtv63.getLineCount();
            qivImageAddView(question, qiv63);
            panduanAddView(true63, false63);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点读短对话
    public void timu64() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv64);
            String wordtitle = question.getString("wordTitle");
            duihuaAddViewFunction(wordtitle, qtv64lltrlt);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A title with ':' is read as newline-separated "speaker: text" lines and shown in up to six
     * rows.
     */
    public void duihuaAddViewFunction(String wordtitle, View view64lltrlt) {
        TextView qtv = (TextView) view64lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
        int wordwidth = 0;
        if (wordtitle.indexOf(':') == -1) {
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(wordtitle, qtv);
            for (int i = 0; i < 6; i++) {
                LinearLayout qtvlltduino = (LinearLayout) view64lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                qtvlltduino.setVisibility(View.GONE);
            }
        } else {
            qtv.setVisibility(View.GONE);
            String[] strings = wordtitle.split("\n");
            for (int i = 0; i < strings.length; i++) {
                String[] split;
                if (wordtitle.contains(": ")) {
                    split = strings[i].split(": ");
                } else {
                    split = strings[i].split(":");
                }
                TextView textView1 = new TextView(WorkBasicsActivity.this);
                textView1.setTypeface(workmtypeface);
                textView1.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView1.setText(split[0] + ":");
                textView1.measure(0, 0);
                int width = textView1.getMeasuredWidth();
                if (width > wordwidth) {
                    wordwidth = width;
                }
            }
            TextView textView = new TextView(WorkBasicsActivity.this);
            textView.setTypeface(workmtypeface);
            textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setText("Teacher:");
            textView.measure(0, 0);
            int width = textView.getMeasuredWidth();
            // This caps the speaker column at the width of "Teacher:" measured with the same size
            // and padding. For example, a widest name of 160px against 140px for "Teacher:" gives
            // 140px. If every name is shorter, the widest name is used.
            if (wordwidth > width) {
                wordwidth = width;
            }

            for (int i = 0; i < 6; i++) {
                if (i < strings.length) {
                    String[] split;
                    if (wordtitle.contains(": ")) {
                        split = strings[i].split(": ");
                    } else {
                        split = strings[i].split(":");
                    }
                    LinearLayout qtvlltduino = (LinearLayout) view64lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.VISIBLE);
                    TextView qtvduiren = (TextView) view64lltrlt.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                    qtvduiren.setTypeface(workmtypeface);
                    qtvduiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // Rows without a speaker do not touch the label, so it keeps whatever text it
                    // had before.
                    if (split.length > 1) {
                        qtvduiren.setWidth((int) Math.ceil(wordwidth));
                        qtvduiren.setText(split[0] + ":");
                    }
                    TextView qtvduisay = (TextView) view64lltrlt.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                    qtvduisay.setTypeface(workmtypeface);
                    qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (split.length > 1) {
                        qtvduisay.setText(split[1]);
                    } else {
                        qtvduisay.setText(split[0]);
                    }
                    qtvduisay.setTextColor(Color.BLACK);
                } else {
                    LinearLayout qtvlltduino = (LinearLayout) view64lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            }
        }
    }

    public void timu65() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv65);
            String wordtitle = question.getString("wordTitle");
            String optionsstr = question.getString("options");
            String[] options = optionsstr.split("☆");
            dianxuanAddViewFunctiontimu(question, wordtitle, options, qtv65, qll65, qll65sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void timu66() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(question, qtv66, qll66);
            RelativeLayout.LayoutParams PointParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            PointParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The eraser button is right-aligned, 205dp from the top and 30dp from the right edge.
            PointParams2.setMargins(0, dip2px(activity, 205), dip2px(activity, 30), 0);
            ImageButton imageView = new ImageButton(activity);
            imageView.setBackgroundColor(0);
            imageView.setLayoutParams(PointParams2);
            imageView.setImageResource(R.mipmap.rubber);
            // A new button is added to the page on every call.
            basics_view_last_66.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View x) {
                    // The eraser clears the text and the answer tag of every view in the list at
                    // click time. The list was cleared at the start of timu66, so it holds only
                    // views added after that.
                    for (TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a word-reorder question. Words from wordTitle that are ☆ pieces of wordAnswer become
     * blanks in qtv, each with a tappable word chip in qll. All other words are shown as fixed
     * text. Any exception is printed and swallowed, so a failure can leave the views half built.
     */
    public void chongzudanciAddView(org.json.JSONObject questionItem, final FlexboxLayout qtv, final FlexboxLayout qll) {

		try {
			final String wordTitle = questionItem.getString("wordTitle");
			final String wordAnswer = questionItem.getString("wordAnswer");

			qtv.removeAllViews();
			qll.removeAllViews();

			// Widest natural word width, shared by every blank so none of them gives away the
			// length of its word.
			int width = 0;

			final String[] wordTitleList = wordTitle.split("☆");
			// measure the widest word so every blank gets the same width
			for (String wordTitleItem : wordTitleList) {
				final TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				tv.setText(wordTitleItem);
				// measure(0, 0) measures with UNSPECIFIED specs, which gives the text's natural
				// width.
				tv.measure(0, 0);
				final int newWidth = tv.getMeasuredWidth();
				if (newWidth > width) width = newWidth;
			}

			int indexa = 0;

			for (final String wordTitleItem : wordTitleList) {

				// A word is a blank only if it is one of the ☆ pieces of wordAnswer, so "a" is not
				// a blank because of "am".
				if (Arrays.asList(wordAnswer.split("☆")).contains(wordTitleItem)) {
					final TextView ti66tv = new TextView(this);
					ti66tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					ti66tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
					ti66tv.setText("");
					ti66tv.setWidth((int) Math.ceil(width));
					ti66tv.setGravity(Gravity.CENTER);
					ti66tv.setTextColor(Color.BLACK);
					ti66tv.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
					// Tapping a blank empties its text and the answertag2 set when it was filled.
					ti66tv.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(final View v) {
							((TextView) v).setText("");
							v.setTag(R.id.basics_266_answertag2, null);
						}
					});
					// The blank's position among the blanks. It uses its own counter, so fixed
					// words do not advance it.
					ti66tv.setTag(R.id.basics_266_answertag1, "qtv266no" + indexa);
					ti66tv.setTypeface(workmtypeface);

					// This list is not cleared here. Blanks from earlier calls stay in it unless
					// the caller clears the list first.
					dianxuanAnswerTextViewList.add(ti66tv);
					indexa++;
					qtv.addView(ti66tv);
					final TextView tv = new TextView(activity);
					tv.setTypeface(workmtypeface);
					tv.setLines(1);
					tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					tv.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
					tv.setText(wordTitleItem);
					tv.setTextColor(Color.BLACK);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					// The chip's word. It is copied into answertag2 of the blank it fills.
					tv.setTag(wordTitleItem);
					tv.setBackgroundResource(R.drawable.round_basics_work_grey_little);
					tv.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(final View v) {
							final TextView textView = (TextView) v;
							final ViewGroup parent = (ViewGroup) textView.getParent();
							final int count = qtv.getChildCount();
							// put the word into the first empty blank
							for (int i = 0; i < count; i++) {
								final TextView tv = (TextView) qtv.getChildAt(i);
								// Only views whose answertag1 is qtv266no0 through qtv266no9 are
								// accepted, and fixed word views carry no such tag. The first of
								// these that is blank, or holds only whitespace, receives the
								// word.
								if (tv.getTag(R.id.basics_266_answertag1) != null && (tv.getTag(R.id.basics_266_answertag1).equals("qtv266no0") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no1") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no3") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no5") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no7") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || tv.getTag(R.id.basics_266_answertag1).equals("qtv266no9")) && (tv.getText() == null || tv.getText().equals("") || tv.getText().toString().trim().equals(""))) {
									tv.setText(textView.getText());
									tv.setTag(R.id.basics_266_answertag2, textView.getTag());
									break;
								}

							}
						}
					});

					qll.addView(tv);

				} else {
					final TextView tv = new TextView(this);
					tv.setTypeface(workmtypeface);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					tv.setText(wordTitleItem);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(Color.BLACK);
					qtv.addView(tv);
				}

			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void timu67() {
        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);

            updatePlayView();
            // isNull is true both for a missing key and for a JSON null, so the sound URL is only
            // updated when soundTitle has a value.
            if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);
			wenziChooseAddViewFunctiontimu(questionItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void timu68() {
        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);

			updatePlayView();
			if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);
			addWordOption(qll68, oll68, questionItem.getString("options").split("☆"));

        } catch (Exception e) {
            e.printStackTrace();
        }

   }









	public void timu69() {

        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);
			qll69.removeAllViews();
			// Must be cleared before pinxieAddView, which appends one entry for each "_" in the
			// word.
			dianxuanAnswerTextViewList.clear();

			updatePlayView();
			if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);
			pinxieAddView(questionItem, qll69);

        } catch (Exception e) {
            e.printStackTrace();
        }

   }

	/**
	 * Lays out a spelling question as a row of equal cells, one for each character, positioned by
	 * left margin. Each "_" becomes a blank cell that the user fills through the gesture board.
	 */
	public void pinxieAddView(org.json.JSONObject questionItem, RelativeLayout qll) {

		try {
			final String wordTitle = questionItem.getString("wordTitle");

        // There are at least 9 cell widths. For example, with screenWidth 1080 a word of up to 9
        // characters gets 120 px cells, and a 12-character word gets 90 px cells. Each cell is
        // followed by a 2 dp gap.
        int width = screenWidth / 9;
        if (wordTitle.length() > 9) width = screenWidth / wordTitle.length();



        // one cell per character; "_" marks a letter the user writes in
        for (int i = 0; i < wordTitle.length(); i++) {
            final String ans = wordTitle.substring(i, i + 1);
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.FILL_PARENT);
            lp.setMargins(i * (width + dip2px(activity, 2)), 0, 0, 0);

            final RelativeLayout.LayoutParams lpaa = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpaa.setMargins(i * (width + dip2px(activity, 2)), 0, 0, 0);

            if (ans.equals("_")) {
                // Underline drawn behind the answer cell, at the same left margin.
                final TextView aTextView5 = new TextView(activity);
                aTextView5.setLayoutParams(lpaa);
                aTextView5.setTypeface(workmtypeface);
                aTextView5.setText(" ");
                aTextView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                aTextView5.setTextColor(Color.BLACK);
                aTextView5.setBackgroundResource(R.drawable.border_bottom_gray);
                qll.addView(aTextView5);
                final TextView aTextView6 = new TextView(activity);
                aTextView6.setLayoutParams(lp);
                aTextView6.setTypeface(workmtypeface);
                aTextView6.setText("");
                aTextView6.setGravity(Gravity.CENTER_HORIZONTAL);
                aTextView6.setAllCaps(false);
                aTextView6.setTextColor(Color.BLACK);
                // Marks this cell as a blank, as distinct from the fixed-letter cells, which have
                // no tag.
                aTextView6.setTag("999");
                aTextView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                aTextView6.setOnClickListener(new View.OnClickListener()
                {
                    @Override
					public void onClick(final View v) {
                        gestureBoard.setVisibility(View.VISIBLE);
                        // The tapped cell is kept on the board's tag so the cell can be found
                        // again after the board is used.
                        gestureBoard.setTag(v);
                    }
                });
                dianxuanAnswerTextViewList.add(aTextView6);
                qll.addView(aTextView6);

            } else {
                final TextView aTextView6 = new TextView(activity);
                aTextView6.setTypeface(workmtypeface);
                aTextView6.setLayoutParams(lp);
                aTextView6.setText(ans);
                aTextView6.setGravity(Gravity.CENTER_HORIZONTAL);
                aTextView6.setBackgroundColor(0);
                aTextView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                aTextView6.setTextColor(Color.BLACK);
                qll.addView(aTextView6);

            }
        }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void timu70() {

        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);

            updatePlayView();
            if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);
			imageChooseShuAddView(questionItem, qll70);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Draws a vertical list of image options, each with its label from ansOpt to its left. Tapping
     * an image highlights it and stores its label in selected.
     */
    public void imageChooseShuAddView(final org.json.JSONObject questionItem, final RelativeLayout qll) {
		try {
        qll.removeAllViews();
			final String[] optionText = questionItem.getString("options").split("☆");
        int len = optionText.length;
        // The width is split as if there were at least 5 options. With screenWidth 1080 and 3
        // options, lpWidth is 1080 / 5 - 20 = 196 px.
        if (optionText.length <= 5) len = 5;



        final int lpWidth = screenWidth / len - 20;
        int indexVar = 0;

			for (final String optionItem : optionText) {
                final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lpWidth, lpWidth);
                final TextView intview = new TextView(activity);

                intview.setTypeface(workmtypeface);
                // Rows are lpWidth + 30 dp apart. The label is centred vertically against the 75
                // dp-high image by offsetting it by half the height difference.
                lp.setMargins((int) (lpWidth * 0.5), (lpWidth + dip2px(activity, 30)) * indexVar + (dip2px(activity, 75) - lpWidth) / 2, 0, 0);
                intview.setLayoutParams(lp);
                intview.setGravity(Gravity.CENTER);
                intview.setTextColor(Color.BLACK);
                intview.setBackgroundColor(0);
                intview.setText(ansOpt[indexVar]);
                qll.addView(intview);
                final RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(lpWidth * 2, dip2px(activity, 75));
                // The image is 2 * lpWidth wide and starts 30 dp to the right of the label's right
                // edge, which is at 1.5 * lpWidth.
                lpp.setMargins((int) (lpWidth * 1.5 + dip2px(activity, 30)), (lpWidth + dip2px(activity, 30)) * indexVar, 0, 0);
                final ImageView imgView = new ImageView(activity);
                imgView.setLayoutParams(lpp);
                imgView.setTag(ansOpt[indexVar]);
                ImageLoader.getInstance().displayImage(optionItem, imgView, options, null);
                imgView.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                imgView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
					public void onClick(final View v) {
                        final ViewGroup g = (ViewGroup) v.getParent();
                        // The exact class is compared, so only plain ImageView children are reset,
                        // not subclasses. This clears the previous highlight before the new one is
                        // set.
                        for (int y = 0; y < g.getChildCount(); y++)
                            if (g.getChildAt(y).getClass() == ImageView.class)
                                ((ImageView) g.getChildAt(y)).setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                        ((ImageView) v).setBackgroundResource(R.drawable.round_basics_work_orange_border);
                        selected = v.getTag().toString();
                    }
                });
                qll.addView(imgView);

                indexVar++;
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void timu71() {

        try {
			org.json.JSONObject questionItem = questions.getJSONObject(questionIndex);

        paixuAnswerEditTextList.clear();
        qllqll71.removeAllViews();
            updatePlayView();
            if (!questionItem.isNull("soundTitle"))
				updataSoundsUrl(questionIndex);

			final String optionTitles = questionItem.getString("wordTitle");
			paixuAnswerEditTextList.clear();
            final String[] xx = optionTitles.split("☆");
            final String questionItemWordAnswer = questionItem.getString("wordAnswer");
            final String[] optionT = questionItemWordAnswer.split("☆");
            addWordOptionQuestionType71(qll71no1, oll71no1, qll71no2, oll71no2, xx);
            paixuEditAddView(xx, qllqll71, questionItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


    /**
     * Lays out the type 71 image options in two rows. Up to 3 go in row 1, 4 are split 2 + 2, and
     * 5 or 6 are split 3 + the rest. More than 6 options adds nothing, and the row heights are
     * left as they were.
     */
    public void addWordOptionQuestionType71(final LinearLayout q1, final LinearLayout o1, final LinearLayout q2, final LinearLayout o2, final String[] options) {
		q1.removeAllViews();
		o1.removeAllViews();
		q2.removeAllViews();
		o2.removeAllViews();
		LinearLayout.LayoutParams lp;
		ImageView iamges;

        // up to 3 options in one row, 4 as 2+2, 5-6 as 3+rest
        if (options.length <= 3) {

            for (int i = 0; i < options.length; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q1.addView(iamges);
                final String option = options[i];

                final TextView wordTextView = new TextView(activity);
                wordTextView.setTypeface(workmtypeface);
                wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                wordTextView.setText(ansOpt[i]);
                wordTextView.setTextColor(Color.BLACK);
                wordTextView.setGravity(Gravity.CENTER);
                wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                o1.addView(wordTextView);
            }
			// Collapses row 2 for short lists. The other branches restore its height, because a
			// previous question may have set it to 0.
			q2.getLayoutParams().height = 0;
			o2.getLayoutParams().height = 0;
		} else if (options.length == 4) {
            for (int i = 0; i < 2; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q1.addView(iamges);
                final String option = options[i];

                final TextView wordTextView = new TextView(activity);
                wordTextView.setTypeface(workmtypeface);
                wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                wordTextView.setText(ansOpt[i]);
                wordTextView.setTextColor(Color.BLACK);
                wordTextView.setGravity(Gravity.CENTER);
                wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                o1.addView(wordTextView);
            }
            for (int i = 2; i < options.length; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q2.addView(iamges);
                final String option = options[i];

				final TextView wordTextView = new TextView(activity);
				wordTextView.setTypeface(workmtypeface);
				wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				wordTextView.setText(ansOpt[i]);
				wordTextView.setTextColor(Color.BLACK);
				wordTextView.setGravity(Gravity.CENTER);
				wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				o2.addView(wordTextView);
			}
			// q2 and o2 must already have layout params, which means they must be attached to a
			// parent, or these lines throw.
			q2.getLayoutParams().height = dip2px(activity, 135);
			o2.getLayoutParams().height = dip2px(activity, 56);
        } else if (options.length >= 5 && options.length <= 6) {
            for (int i = 0; i < 3; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q1.addView(iamges);
                final String option = options[i];

                final TextView wordTextView = new TextView(activity);
                wordTextView.setTypeface(workmtypeface);
                wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                wordTextView.setText(ansOpt[i]);
                wordTextView.setTextColor(Color.BLACK);
                wordTextView.setGravity(Gravity.CENTER);
                wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                o1.addView(wordTextView);
            }
            for (int i = 3; i < options.length; i++) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                iamges = new ImageView(activity);
                iamges.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(options[i], iamges, activity.options, null);
                q2.addView(iamges);
                final String option = options[i];

				final TextView wordTextView = new TextView(activity);
				wordTextView.setTypeface(workmtypeface);
				wordTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				wordTextView.setText(ansOpt[i]);
				wordTextView.setTextColor(Color.BLACK);
				wordTextView.setGravity(Gravity.CENTER);
				wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				o2.addView(wordTextView);
			}
			q2.getLayoutParams().height = dip2px(activity, 135);
			o2.getLayoutParams().height = dip2px(activity, 56);
		}
	}

    /**
     * 排序填空：点选下方选项，依次填入答案格
     */
    public void paixuEditAddView(String[] str, FlexboxLayout qllqll, org.json.JSONObject question_object) {
        // Any exception stops building at that point, and the views already added stay on screen.
        try {
            qllqll.removeAllViews();
            // These lists are shared with the click listeners built below. Clearing them first
            // keeps both handlers working only on the current question's cells and buttons.
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            paixuAnswerEditTextList.clear();
            int ono = 0;
            for (String key : str) {
                TextView qtvii = new TextView(activity);
                qtvii.setTypeface(workmtypeface);
                qtvii.setTextColor(Color.BLACK);
                qtvii.setText((ono + 1) + ".");
                qtvii.setPadding(dip2px(activity, 16), 0,
                        dip2px(activity, 8), 0);
                qtvii.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvii.setBackgroundColor(Color.TRANSPARENT);
                qllqll.addView(qtvii);
                TextView qtv = new TextView(activity);
                qtv.setTypeface(workmtypeface);
                qtv.setTextColor(Color.BLACK);
                qtv.setGravity(Gravity.CENTER);
                qtv.setWidth(dip2px(activity,30));
                qtv.setText("");
                qtv.setGravity(Gravity.CENTER_HORIZONTAL);
                qtv.setAllCaps(false);
                qtv.setTextColor(Color.BLACK);
                qtv.setTag("");
                qtv.setBackgroundResource(R.drawable.border_bottom_work_black);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView qtv = (TextView) v;
                        for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                            TextView qtv2 = dianxuanChooseTextViewList.get(i);
                            // Options are matched by text, so if two options share the same text,
                            // clearing one cell re-enables every button with that text.
                            if (qtv2.getText().equals(qtv.getText())) {
                                qtv2.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                qtv2.setEnabled(true);
                            }
                        }
                        qtv.setTag(R.id.basics_266_answertag2, null);
                        // Only the keyed tag is cleared here. The plain tag was set to "" when the
                        // cell was built, so the cell's text goes back to empty and the option
                        // button whose text matched is re-enabled above.
                        qtv.setText(qtv.getTag().toString());
                    }
                });
                qtv.setTag(R.id.basics_266_answertag1, "qtv266no" + ono);
                qllqll.addView(qtv);
                paixuAnswerEditTextList.add(qtv);
                dianxuanAnswerTextViewList.add(qtv);
                ono++;
            }


            int questionId = question_object.getJSONObject("questionType").getInt("id");
            // The view is found by resource name at run time. A layout must define qcs<questionId>
            // in that package's ids, and renaming it only fails when this code runs.
            int qcs_id = getResources().getIdentifier("qcs"+questionId, "id", "com.tt.education.pad");
            FlexboxLayout qcs = (FlexboxLayout) findViewById(qcs_id);
            qcs.removeAllViews();
            for (int i = 0; i < str.length; i++) {
                // ansOpt must hold at least str.length entries. If it runs short, the index
                // throws, the catch below ends the loop, and the remaining option buttons are
                // never added.
                String ansOp = ansOpt[i];
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(dip2px(activity, 5), dip2px(activity, 5),
                        dip2px(activity, 5), dip2px(activity, 5));
                TextView qtv_button = new TextView(activity);
                qtv_button.setLayoutParams(lp);
                qtv_button.setLines(1);
                qtv_button.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
                qtv_button.setText(ansOp);
                qtv_button.setTextColor(Color.BLACK);
                qtv_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                qtv_button.setTag(ansOp);
                qtv_button.setTypeface(workmtypeface);
                qtv_button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int n = 0; n < dianxuanAnswerTextViewList.size(); n++) {
                            TextView song_qtv = dianxuanAnswerTextViewList.get(n);
                            // Only cells tagged qtv266no0 to qtv266no9 can receive a choice, so at
                            // most the first ten answer cells are filled by clicking.
                            if ((song_qtv.getTag(R.id.basics_266_answertag1) != null) && (song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                    || song_qtv.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))) {
                                // A cell counts as empty when its answer tag is null, "", or only
                                // whitespace. The eraser writes "" and the cell's own click
                                // handler writes null, and both pass this test. Only the first
                                // empty cell in list order is filled.
                                if (song_qtv.getTag(R.id.basics_266_answertag2) == null
                                        || song_qtv.getTag(R.id.basics_266_answertag2)
                                        .equals("")
                                        || song_qtv.getTag(R.id.basics_266_answertag2).toString().trim()
                                        .equals("")) {
                                    TextView qtv = (TextView) v;
                                    song_qtv.setText(qtv.getText());
                                    song_qtv.setTag(R.id.basics_266_answertag2,
                                            qtv.getTag());
                                    break;
                                }
                            }
                        }
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);
                    }
                });
                qtv_button
                        .setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                qcs.addView(qtv_button);
                dianxuanChooseTextViewList.add(qtv_button);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 72 拼写填空
     */
    public void timu72() {
        try {
            // The eraser below walks this list, so it must hold only the current question's answer
            // cells before they are rebuilt.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            qivImageAddView(question_object, qiv72);
            chongzudanciAddView(question_object, qtv72, qll72);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(Color.TRANSPARENT);
            ib.setLayoutParams(lp);
            ib.setImageResource(R.mipmap.rubber);
            basics_view_last_72.addView(ib);
            ib.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView qtv : dianxuanAnswerTextViewList) {
                        qtv.setText("");
                        // Writing "" instead of clearing the tag keeps the cell counted as empty
                        // by the option click handler.
                        qtv.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 73 写中文意思
     */
    public void timu73() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            qivImageAddView(question_object, qiv73);
            wenziChooseAddViewFunctiontimu(question_object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 74 听音辨词 写字
     */
    public void timu74() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            qivImageAddView(question_object, qiv74);
            updatePlayView();
            // isNull is true both for a missing soundTitle and for a JSON null. In either case the
            // sound URL is left unchanged after the play view is reset.
            if (!question_object.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(question_object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 75 看图 跟读
     */
    public void timu75() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            qivImageAddView(question_object, qiv75);
            updatePlayView();
            if (!question_object.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 76 看图辨词
     */
    public void timu76() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question_object.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question_object, qiv76);
            String key = question_object.getString("wordTitle");
            // The word title is shown as plain text, so no ◎ highlighting is applied here.
            lable76.setText(key);
            panduanAddView(true76, false76);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 77 看图 连线
     */
    public void timu77() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            // position 1 puts the second item of each pair on the left.
            lianxianAddView(question_object, basics_view_last_77, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连线：左右两列选项，文字或图片
     */
    public void lianxianAddView(org.json.JSONObject question_object, RelativeLayout
            basics_view_last_view, int position) {
        try {
            // Old options, the board and the eraser are removed first, so repeated calls do not
            // stack a second board.
            basics_view_last_view.removeAllViews();
            String optionInfo = question_object.getString("lineOptions");
            // Pairs are separated by ☆, and each pair's two items by ★. position picks which item
            // goes in the left column, and the right column gets the other item (1 - position).
            String[] optionInfos = optionInfo.split("☆");
            // At least three columns are used for sizing, so a few pairs do not produce huge
            // cells. With screenWidth 1200, two pairs give 1200 / 3 - 20 = 380, and five pairs
            // give 1200 / 5 - 20 = 220.
            int viewCount = 3;
            if (optionInfos.length > 3) {
                viewCount = optionInfos.length;
            }
            int width = (screenWidth / viewCount - 20);
            final List<ImageButton> imageButtonList = new ArrayList<ImageButton>();
            int lineBoard_y = 0;
            List<CGRect> lineBoard_frames = new ArrayList<CGRect>();
            lineBoard_y = dip2px(activity, 30);
            double lineBoard_width_space = 20;
            // 每组占两个序号：左侧为偶数，右侧为奇数
            int index = 0;
            for (int i = 0; i < optionInfos.length; i++) {
                String items_array = optionInfos[i];
                String[] items_arrays = items_array.split("★");
                // The division is done in int before conversion to float. With screenWidth 1200
                // this gives 393, and the right column starts near 2 × 393 = 786.
                float bk_width_space = (screenWidth - 20) / 3;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        width, width);
                // The row is index / 2, and rows are spaced width + 20 apart. With width 380, the
                // third pair (index 4, row 2) sits 800 below lineBoard_y, plus 12dp.
                lp.setMargins(dip2px(activity, 20), lineBoard_y + dip2px(activity, 12) + (int) ((index / 2) * (width + lineBoard_width_space)), 0, 0);
                if (!items_arrays[position].contains(".jpg") && !items_arrays[position].contains(".png")) {
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                            width, width);
                    // A text label is roughly centred in its row by offsetting its top by (width -
                    // 20dp) / 2. Its height wraps the text instead of filling the square.
                    lp2.setMargins(dip2px(activity, 20), (width - dip2px(activity, 20)) / 2 + lineBoard_y + (int) ((index / 2) * (width + lineBoard_width_space)), 0, 0);
                    lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    TextView text_lable = new TextView(activity);
                    text_lable.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 8));
                    text_lable.setTypeface(workmtypeface);
                    text_lable.setLayoutParams(lp2);
                    text_lable.setText(items_arrays[position]);
                    text_lable.setGravity(Gravity.CENTER);
                    text_lable.setTextColor(Color.BLACK);
                    text_lable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // Tags are 1-based: left items get odd numbers (1, 3, 5) and right items
                    // get even numbers (2, 4, 6).
                    text_lable.setTag(index + 1);
                    text_lable.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                    basics_view_last_view.addView(text_lable);
                    // Frames are added in left, right order for each pair, so lineBoard_frames
                    // alternates columns. This matches the order of the views.
                    lineBoard_frames.add(new CGRect(dip2px(activity, 20), lineBoard_y + (int) ((index / 2) * (width + lineBoard_width_space)),
                            width, width, text_lable));
                } else {
                    ImageButton imageView = new ImageButton(activity);
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance()
                            .displayImage(items_arrays[position], imageView, options, null);
                    imageView.setTag(index + 1);
                    basics_view_last_view.addView(imageView);
                    lineBoard_frames
                            .add(new CGRect(dip2px(activity, 20),
                                    lineBoard_y + dip2px(activity, 12) + lineBoard_y + (int) ((index / 2) * (width + lineBoard_width_space)), width, width,
                                    imageView));
                }
                int rightIndex = index + 1;
                RelativeLayout.LayoutParams right_lp = new RelativeLayout.LayoutParams(
                        width + dip2px(this, 22),
                        width);
                right_lp.setMargins((int) (2 * bk_width_space - width / 2),
                        lineBoard_y + (int) ((rightIndex / 2) * (width + lineBoard_width_space)), 0, 0);
                // right_num is 1 when position is 0 and 0 when position is 1, so the two columns
                // always show opposite items of the same pair.
                int right_num = 1 - position;
                if (items_arrays[right_num].contains(".jpg")) {
                    ImageButton right_imageView = new ImageButton(activity);
                    right_imageView.setBackgroundColor(Color.TRANSPARENT);
                    right_imageView.setLayoutParams(right_lp);
                    right_imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance()
                            .displayImage(items_arrays[right_num], right_imageView, options, null);
                    right_imageView.setTag(rightIndex + 1);
                    basics_view_last_view.addView(right_imageView);
                    lineBoard_frames.add(new CGRect(2 * bk_width_space - width / 2,
                            lineBoard_y + (int) ((rightIndex / 2) * (width + lineBoard_width_space)), width,
                            width, right_imageView));
                } else {
                    right_lp.setMargins((int) (2 * bk_width_space), lineBoard_y + (int) ((rightIndex / 2) * (width + lineBoard_width_space)) + (width - dip2px(activity, 20)) / 2, 0, 0);
                    right_lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    TextView right_text_lable = new TextView(activity);
                    right_text_lable.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 8));
                    right_text_lable.setTypeface(workmtypeface);
                    right_text_lable.setText(items_arrays[right_num]);
                    right_text_lable.setGravity(Gravity.CENTER);
                    right_text_lable.setLayoutParams(right_lp);
                    right_text_lable.setTextColor(Color.BLACK);
                    right_text_lable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (position == 0) {
                        right_text_lable.setTag(rightIndex + 1);
                    } else {
                        right_text_lable.setTag(rightIndex + 1);
                    }
                    lineBoard_frames.add(new CGRect(2 * bk_width_space,
                            lineBoard_y + (int) ((rightIndex / 2) * (width + lineBoard_width_space)), width,
                            width, right_text_lable));
                    basics_view_last_view.addView(right_text_lable);
                    right_text_lable.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                }
                index = rightIndex + 1;
            }
            // The board is added after all option views, so it is drawn above them and covers the
            // whole container.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard
                    .setLayoutParams(new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(lineBoard_frames);
            basics_view_last_view.addView(lineBoard);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(0, 0, dip2px(activity, 10), dip2px(activity, 5));
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(Color.TRANSPARENT);
            ib.setPadding(dip2px(activity, -5), dip2px(activity, -5), dip2px(activity, -5), dip2px(activity, -5));
            ib.setLayoutParams(lp);
            ib.setImageResource(R.mipmap.rubber);
            // The eraser is added after the board, so it sits above the board and receives its own
            // clicks.
            basics_view_last_view.addView(ib);
            ib.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            for (ImageButton ib2 : imageButtonList) {
                ib2.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 79 跟读辨音 复习
     */
    public void timu79() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            genduAllView89AddView(question_object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 79 跟读辨音 复习
     * 89 跟读
     */
    public void genduAllView89AddView(org.json.JSONObject question_object) {
        try {
            // These parallel lists are rebuilt per question. Every option appends exactly one
            // entry to each list, so index i refers to the same option in all of them.
            liaisonNumer = 0;
            liaisontitles = new ArrayList<String>();
            liaisonSoundsUrl = new ArrayList<String>();
            liaisonSoundsTimes = new ArrayList<Integer>();
            liaisonSoundsStar = new ArrayList<Integer>();
            liaisonUploadSrc = new ArrayList<String>();
            liaisonPlaySoundsSrc = new ArrayList<String>();
            // Layout ids are built from the question type id, for example qtv89scr, qiv89ll and
            // qivy89ll. The same layout serves types 79 and 89 only if both id sets exist.
            int questionId = question_object.getJSONObject("questionType").getInt("id");
            int qtv_scr_id = getResources().getIdentifier("qtv" + questionId + "scr", "id", "com.tt.education.pad");
            ScrollView qtv_scr = (ScrollView) findViewById(qtv_scr_id);
            int qiv_id = getResources().getIdentifier("qiv" + questionId + "ll", "id", "com.tt.education.pad");
            ScrollView qiv_ll = (ScrollView) findViewById(qiv_id);
            int qivy_id = getResources().getIdentifier("qivy" + questionId + "ll", "id", "com.tt.education.pad");
            ScrollView qivy_ll = (ScrollView) findViewById(qivy_id);
            String o_b_object = question_object.getString("options");
            // Options are separated by ☆, and each option must read "title★soundUrl". An option
            // with no ★ makes index 1 throw further down.
            String[] o_b_objects = o_b_object.split("☆");
            if (o_b_objects.length > 0) {
                // With a single option, the division gives 0, so only row lltno0 stays visible.
                int itemNumber = o_b_objects.length - 1;
                // Four options go in each row, and row r is visible when r <= (n - 1) / 4. For
                // example, 5 options give 4 / 4 = 1, so lltno0 and lltno1 show and lltno2 and
                // lltno3 are hidden. The loop only covers four rows.
                int viewpager_no = itemNumber / 4;
                for (int i = 0; i < 4; i++) {
                    int lltno_id = getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad");
                    LinearLayout lltno = (LinearLayout) qtv_scr.findViewById(lltno_id);
                    if (i <= viewpager_no) {
                        lltno.setVisibility(View.VISIBLE);
                    } else {
                        lltno.setVisibility(View.GONE);
                    }
                }
            }
            int qtv_duiren0_id = getResources().getIdentifier("qtvduiren0", "id", "com.tt.education.pad");
            TextView qtvduino0 = (TextView) qiv_ll.findViewById(qtv_duiren0_id);
            qtvduino0.setWidth((int) Math.ceil(0));
            for (int i = 0; i < o_b_objects.length; i++) {
                String o_b_object_no = o_b_objects[i];
                String[] o_b_object_nos = o_b_object_no.split("★");
                liaisonSoundsUrl.add(o_b_object_nos[1]);
                liaisontitles.add(o_b_object_nos[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                // Each option index i needs rlt_choosenoI, choosenoI and choosenoIpen inside the
                // scroll view. If one is missing, the catch stops setup before luyinBtnAddView(2)
                // runs.
                int rlt_chooseno_id = getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad");
                RelativeLayout scrollno = (RelativeLayout) qtv_scr.findViewById(rlt_chooseno_id);
                scrollno.setVisibility(View.VISIBLE);
                int chooseno_id = getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad");
                TextView chooseno = (TextView) qtv_scr.findViewById(chooseno_id);
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);
                int choosenopen_id = getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad");
                ImageView choosenopen = (ImageView) qtv_scr.findViewById(choosenopen_id);
                choosenopen.setVisibility(View.GONE);
                // The first option starts selected. It gets the red background and the visible
                // pen, its title is shown, the play controls are bound, and its sound starts.
                if (i == 0) {
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    choosenopen.setVisibility(View.VISIBLE);
                    int qtv_id = getResources().getIdentifier("qtv", "id", "com.tt.education.pad");
                    TextView qtv = (TextView) qiv_ll.findViewById(qtv_id);
                    qtv.setTypeface(workmtypeface);
                    if (o_b_object_nos[0].indexOf("◎") == -1) {
                        qtv.setText(o_b_object_nos[0]);
                    } else {
                        // Text between ◎ marks is shown in red, because every odd segment after
                        // the split is highlighted. For example, "a◎b◎c" becomes a, then b in red,
                        // then c.
                        String titles[] = o_b_object_nos[0].split("◎");
                        String titles_txt = "";
                        for (int j = 0; j < titles.length; j++) {
                            if (j % 2 == 1) {
                                titles_txt += "<font color='#FF0000'>" + titles[j] + "</font>";
                            } else {
                                titles_txt += titles[j];
                            }
                        }
                        qtv.setText(Html.fromHtml(titles_txt));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    int qtvlltduino0_id = getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad");
                    LinearLayout qtvlltduino0 = (LinearLayout) qiv_ll.findViewById(qtvlltduino0_id);
                    qtvlltduino0.setVisibility(View.GONE);
                    lastTextView = chooseno;
                    lastImageView = choosenopen;
                    int seek_id = getResources().getIdentifier("seek", "id", "com.tt.education.pad");
                    nowPlaySeekBar = (SeekBar) qivy_ll.findViewById(seek_id);
                    int seektime_id = getResources().getIdentifier("seektime", "id", "com.tt.education.pad");
                    nowPlaySeekBarTime = (TextView) qivy_ll.findViewById(seektime_id);
                    int qib_id = getResources().getIdentifier("qib", "id", "com.tt.education.pad");
                    nowPlayqib = (ImageView) qivy_ll.findViewById(qib_id);
                    // The URL and the nowPlay views are assigned before playSounds so that the
                    // first option's sound and controls are in place when playback starts.
                    soundsUrl = o_b_object_nos[1];
                    playSounds(null);  //播放语音
                }
            }
            luyinBtnAddView(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 80 听音意思判断
     */
    public void timu80() {
        try {
            org.json.JSONObject question_object = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question_object.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String key = question_object.getString("wordTitle");
            // The word title is handed to qtvTitleAdd for display, and the true/false buttons are
            // set up after it.
            qtvTitleAdd(key, qtv80);
            panduanAddView(true80, false80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void timu81() {
		try {
			org.json.JSONObject question81 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question81.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question81, qiv81);
			qtvTitleAdd(question81.getString("wordTitle"), qtv81);
			wenziChooseAddViewFunctiontimu(question81);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	* 82、wordTitle 与 options 均以☆分隔
	* */
	public void timu82() {
		try {
			org.json.JSONObject question82 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question82.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			// Both fields are ☆-separated and are passed on as separate arrays.
			String[] question82options = question82.getString("options").split("☆");
			String[] question82wordTitle = question82.getString("wordTitle").split("☆");
			addWordOptionQuestionType82(qll82, oll82, olld82, question82options,lable82, question82wordTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//将单词 按照规则重新组句
		public void timu83() {
			try {
				// Cleared first so that the eraser below resets only this question's blanks.
				dianxuanAnswerTextViewList.clear();
				org.json.JSONObject jsonObject=questions.getJSONObject(questionIndex);
				qivImageAddView(jsonObject,qiv83);
				chongzujuziAddView(jsonObject, qtv83, qll83);
				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				// 注意这里两个大写的LayoutParams 分别是父类和子类的关系
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The eraser sits at the right edge of the question container, vertically centred.
				para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				para.addRule(RelativeLayout.CENTER_VERTICAL);
				 ImageButton iBtn = new ImageButton(activity);
				   iBtn.setBackgroundColor(Color.TRANSPARENT);
				   iBtn.setLayoutParams(para);
				   iBtn.setImageResource(R.mipmap.rubber);
				   basics_view_last_83.addView(iBtn);
				   iBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Resets both the shown word and answertag2, which holds the chosen word.
						for(TextView tv:dianxuanAnswerTextViewList){
							tv.setText("");
							tv.setTag(R.id.basics_266_answertag2,""); 
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//将单词 按照规则重新组句
		public void timu134() {
			try {
				// Cleared first so that the eraser below resets only this question's blanks.
				dianxuanAnswerTextViewList.clear();
				org.json.JSONObject jsonObject=questions.getJSONObject(questionIndex);
				chongzujuziAddView(jsonObject, qtv134, qll134);
				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				// 注意这里两个大写的LayoutParams 分别是父类和子类的关系
						ViewGroup.LayoutParams.WRAP_CONTENT);
				para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				para.addRule(RelativeLayout.CENTER_VERTICAL);
				 ImageButton iBtn = new ImageButton(activity);
				   iBtn.setBackgroundColor(Color.TRANSPARENT);
				   iBtn.setLayoutParams(para);
				   iBtn.setImageResource(R.mipmap.rubber);
				   basics_view_last_134.addView(iBtn);
				   iBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for(TextView tv:dianxuanAnswerTextViewList){
							tv.setText("");
							tv.setTag(R.id.basics_266_answertag2,""); 
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/*
	* 重组句子：qtv 放答案空位（含标点），qll 放可点选的单词
	* 点选单词时 填入第一个空着的答案空位
	* */
	public void chongzujuziAddView(org.json.JSONObject question, final FlexboxLayout qtv, FlexboxLayout qll) {
		try {
			// split("☆") drops trailing empty pieces, so "I☆am☆" gives two words. An empty title
			// gives one empty word and so one blank.
			String[] words = question.getString("wordTitle").split("☆");
			// 先量出最宽的单词 作为答案空位的宽度
			int maxWidth = 0;
			// All blanks share one width, that of the widest word measured at 18dp with 10dp side
			// padding, so their width does not depend on which word is placed. measure(0, 0)
			// passes UNSPECIFIED specs and yields the natural, unwrapped width.
			for (int i = 0; i < words.length; i++) {
				TextView measureView = new TextView(this);
				measureView.setTypeface(workmtypeface);
				measureView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				measureView.setText(words[i]);
				measureView.measure(0, 0);
				int measuredWidth = measureView.getMeasuredWidth();
				if (measuredWidth > maxWidth) {
					maxWidth = measuredWidth;
				}
			}
			// Both containers are emptied before rebuilding, so a repeated call replaces the views
			// instead of appending to them.
			qtv.removeAllViews();
			qll.removeAllViews();
			int blankIndex = 0;
			for (int i = 0; i < words.length; i++) {
				// Status 1 or 3 adds a left punctuation view before the blank, and 2 or 3 adds a
				// right one after it. The word button shows only the middle part.
				StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(words[i]);
				String middleString = model.getMiddleString();
				TextView wordView = new TextView(activity);
				wordView.setTypeface(workmtypeface);
				wordView.setLines(1);
				wordView.setEllipsize(TextUtils.TruncateAt.END);
				wordView.setPadding(dip2px(activity, 12), 0, dip2px(activity, 12), 0);
				wordView.setText(middleString);
				wordView.setTextColor(Color.BLACK);
				wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				wordView.setTag(middleString);
				wordView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Walks qtv in order and fills the first empty blank tagged qtv266no0 to
						// qtv266no9. Punctuation views have no answertag1, so they are skipped.
						// Blanks from qtv266no10 on are never filled by a click, so a sentence of
						// more than ten words cannot be completed by tapping.
						for (int j = 0; j < qtv.getChildCount(); j++) {
							TextView blank = (TextView) qtv.getChildAt(j);
							Object blankTag = blank.getTag(R.id.basics_266_answertag1);
							// 只填前10个空位中空着的那个
							if (blankTag != null
									&& (blankTag.equals("qtv266no0") || blankTag.equals("qtv266no1")
									|| blankTag.equals("qtv266no2") || blankTag.equals("qtv266no3")
									|| blankTag.equals("qtv266no4") || blankTag.equals("qtv266no5")
									|| blankTag.equals("qtv266no6") || blankTag.equals("qtv266no7")
									|| blankTag.equals("qtv266no8") || blankTag.equals("qtv266no9"))
									&& (blank.getText() == null || blank.getText().toString().trim().equals(""))) {
								TextView clicked = (TextView) v;
								blank.setText(clicked.getText());
								// answertag2 holds the word's tag, the bare word without
								// punctuation. The eraser resets it to "".
								blank.setTag(R.id.basics_266_answertag2, clicked.getTag());
								break;
							}
						}
					}
				});
				qll.addView(wordView);
				// 左侧标点
				if (model.getStatus() == 1 || model.getStatus() == 3) {
					TextView leftView = new TextView(this);
					leftView.setTypeface(workmtypeface);
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					leftView.setText(model.getLeftPunctuationStr());
					// 17 is Gravity.CENTER.
					leftView.setGravity(Gravity.CENTER);
					leftView.setTextColor(Color.BLACK);
					qtv.addView(leftView);
				}
				// 答案空位
				TextView blankView = new TextView(this);
				blankView.setTypeface(workmtypeface);
				blankView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				wordView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				blankView.setText("");
				blankView.setGravity(Gravity.CENTER);
				blankView.setTextColor(Color.BLACK);
				blankView.setWidth(maxWidth);
				blankView.setBackgroundResource(R.drawable.round_basics_work_grey_little);
				// Tapping a filled blank empties its text so that another word can be placed.
				blankView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TextView) v).setText("");
					}
				});
				// Tags count blanks only, not punctuation views: qtv266no0, qtv266no1, and so on.
				blankView.setTag(R.id.basics_266_answertag1, "qtv266no" + blankIndex);
				// Registering here is what lets the eraser clear this blank, so callers must clear
				// the list before building.
				dianxuanAnswerTextViewList.add(blankView);
				blankIndex++;
				qtv.addView(blankView);
				// 右侧标点
				if (model.getStatus() == 2 || model.getStatus() == 3) {
					TextView rightView = new TextView(this);
					rightView.setTypeface(workmtypeface);
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					rightView.setText(model.getRightPunctuationStr());
					rightView.setGravity(Gravity.CENTER);
					rightView.setTextColor(Color.BLACK);
					qtv.addView(rightView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	* 84、将单词 按照规则重新组句
	* */
	public void timu84() {
		try {
			// Cleared first so that the eraser below resets only this question's blanks.
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			String[] question84Title = jsonObject.getString("wordTitle").split("☆");
			chongzujuziAddView(jsonObject, qtv84, qll84);
			//添加橡皮擦
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			// 注意这里两个大写的LayoutParams 分别是父类和子类的关系
					ViewGroup.LayoutParams.WRAP_CONTENT);
			para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			para.addRule(RelativeLayout.CENTER_VERTICAL);
			 ImageButton iBtn = new ImageButton(activity);
			   iBtn.setBackgroundColor(Color.TRANSPARENT);
			   iBtn.setLayoutParams(para);
			   iBtn.setImageResource(R.mipmap.rubber);
			   basics_view_last_84.addView(iBtn);
			   iBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,""); 
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu85() {
		try {
			org.json.JSONObject question85 = questions.getJSONObject(questionIndex);
			qivImageAddView(question85, qiv85);
			genduAllView89AddView(question85);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu86() {
		try {
			org.json.JSONObject question86 = questions.getJSONObject(questionIndex);
			qivImageAddView(question86, qiv86);
			qtvTitleAdd(question86.getString("wordTitle"), qtv86);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu87() {
		try {
			org.json.JSONObject question87 = questions.getJSONObject(questionIndex);
			qivImageAddView(question87, qiv87);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu88() {
		try {
			org.json.JSONObject question88 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question88.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question88, qiv88);
			duihuaAddViewFunction(question88.getString("wordTitle"),qtv88lltrlt);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu89() {
		try {
			org.json.JSONObject question89 = questions.getJSONObject(questionIndex);
			genduAllView89AddView(question89);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu90() {
		try {
			org.json.JSONObject question90 = questions.getJSONObject(questionIndex);
			qivImageAddView(question90, qiv90);
			genduAllView89AddView(question90);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu91() {
		try {
			org.json.JSONObject question91 = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question91.getString("wordTitle"), qtv91);
			updatePlayView();
			if (!question91.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu143() {
		try {
			// Cleared before this question's answer blanks are registered.
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question143 = questions.getJSONObject(questionIndex);
			dianxuanAddViewFunctiontimu(question143,question143.getString("wordTitle"),question143.getString("options").split("☆"),qtv143,qll143,qll143sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu92() {
		try {
			org.json.JSONObject question92 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question92.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex); // 音频的地址
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu93() {
		try {
			org.json.JSONObject question93 = questions.getJSONObject(questionIndex);
			qivImageAddView(question93, qiv93);
			updatePlayView();
			if (!question93.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex); // 音频的地址
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu94() {
		try {
			org.json.JSONObject question94 = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question94.getString("wordTitle"), qtv94);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu95() {
		try {
			org.json.JSONObject question95 = questions.getJSONObject(questionIndex);
			//在这儿设置倒计时 时间是一分钟
			clockTime60S = 60 ;
			clock95.setText("60");
			updatePlayView();
			if (!question95.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			// isNull is true for both a missing key and JSON null, and either case hides the text
			// view.
			if(question95==null||question95.isNull("wordTitle")==true) {
				qtvll95.setText("");
				qtvll95.setVisibility(View.GONE);
			}else {
				qtvll95.setText(question95.getString("wordTitle"));
				qtvll95.setTextColor(Color.BLACK);
				qtvll95.setTypeface(workmtypeface);
				qtvll95.setVisibility(View.VISIBLE);
				qtvll95.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*
	* 96、wordTitle 以☆分隔 每段可为 "说话人: 内容" 的对话
	* */
	public void timu96() {
		try {
			org.json.JSONObject question96 = questions.getJSONObject(questionIndex);
			//在这儿设置倒计时 时间是一分钟
			clockTime60S = 60 ;
			clock95.setText("60");
			updatePlayView();
			if (!question96.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question96, qiv96);
			// Views here are found by resource name in package com.tt.education.pad, so these
			// layout names must exist there.
			RelativeLayout basics_view_last_96 = (RelativeLayout) findViewById(getResources().getIdentifier("basics_view_last_96", "id", "com.tt.education.pad"));
			luyinBtnAddView(1);
			ScrollView qtv96lltrlt = (ScrollView) findViewById(getResources().getIdentifier("qtv96lltrlt", "id", "com.tt.education.pad"));
			TextView textview = (TextView) qtv96lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
			//没有冒号的话 常规即可
			String wordtitle =  question96.getString("wordTitle");
			// With no colon at all, the title is shown plainly and all six dialog rows,
			// qtvlltduino0 to qtvlltduino5, are hidden.
			if(wordtitle.indexOf(':')==-1){
				qtvTitleAdd(wordtitle, textview);	
				for(int i=0;i<6;i++){
					LinearLayout linearold =(LinearLayout)qtv96lltrlt.findViewById(getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad"));
					linearold.setVisibility(View.GONE);
				}
			}else{
				textview.setVisibility(View.GONE);//将原来的英文单词取消
				String[] wordTitle=wordtitle.split("☆");
				int FontWidthOld=0;
				for (int i = 0; i < wordTitle.length; i++) {
					String[] wordtemp;
					// The separator is chosen once from the whole title, not per segment. For "A:
					// hi☆B:yo" every segment splits on ": ", so "B:yo" stays one piece and is
					// shown whole with no speaker image.
					if(wordtitle.contains(": ")){
						wordtemp = wordTitle[i].split(": ");
					}else{
						wordtemp = wordTitle[i].split(":");
					}
					
				      TextView tvone = new TextView(this);
				      tvone.setTypeface(workmtypeface);
				      tvone.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
				      tvone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				      tvone.setText(wordtemp[0]+":");
				      tvone.measure(0, 0);
				      int rightFontWidth = tvone.getMeasuredWidth();
				    if(rightFontWidth>FontWidthOld){
				    	FontWidthOld=rightFontWidth;
				    }
				}
				TextView tvone = new TextView(this);
				tvone.setTypeface(workmtypeface);
			      tvone.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
			      tvone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			      tvone.setText("Teacher:");
			      tvone.measure(0, 0);
			      tvone.getMeasuredWidth();
				//loop 设置6个层布局  也就是只有6个 否则过多 自动截取
				for (int i = 0; i <6; i++) {
						//如果超过字符长度的话 就置空
						if(i<wordTitle.length ){
							String[] wordtemp;
							if(wordtitle.contains(": ")){
								wordtemp = wordTitle[i].split(": ");
							}else{
								wordtemp = wordTitle[i].split(":");
							}
							//新增之前  讲隐藏的布局新增
							LinearLayout linearold =(LinearLayout)qtv96lltrlt.findViewById(getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad"));
							linearold.setVisibility(View.VISIBLE);
							ImageView duirenimg = (ImageView) qtv96lltrlt.findViewById(
									getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education.pad"));
							// Only a "speaker: text" segment sets the speaker image, using the
							// mipmap name ImageTalkFilterUtil gives for the speaker. A segment
							// without a split keeps the row's existing image.
							if(wordtemp.length>1){
								duirenimg.setImageResource(
										getResources().getIdentifier(ImageTalkFilterUtil.get(wordtemp[0]), "mipmap", "com.tt.education.pad")
										);
							}
							TextView qtvduisay = (TextView) qtv96lltrlt.findViewById(getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education.pad"));
							qtvduisay.setTypeface(workmtypeface);
							qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
							qtvduisay.setTextColor(Color.BLACK);
							if(wordtemp.length>1){
								// A ◎ anywhere in the line is stripped out and the line is drawn
								// grey.
								if(wordtemp[1].indexOf("◎")!=-1){
									qtvduisay.setText(wordtemp[1].replaceAll("◎", ""));
									qtvduisay.setTextColor(Color.GRAY);
								}else{
									qtvduisay.setText(wordtemp[1]);
								}
							}else{
								qtvduisay.setText(wordtemp[0]);
							}
					}
					//不够补充  就隐藏
					else{
						LinearLayout linearold =(LinearLayout)qtv96lltrlt.findViewById(getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad"));
						linearold.setVisibility(View.GONE);
						
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu97() {
		try {
			org.json.JSONObject question97 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question97.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex); // 音频的地址
			}
			imageChooseShuAddView(question97, qll97);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu98() {
		try {
			org.json.JSONObject question98 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question98.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex); // 音频的地址
			}
			wenziChooseAddViewFunctiontimu(question98);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    //走字的问题----------------------------------------------------------------------------------------------
    public void timu99() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // Fresh lists for each question, so answers never carry over from the previous one.
            mostTextTexts = new ArrayList<String>();
            mostTextAnswerChoose = new ArrayList<String>();
            mostTextAnswer = new ArrayList<String>();
            // A missing or JSON-null wordTitle hides the title view instead of showing empty text.
            if (jsonObject == null || jsonObject.isNull("wordTitle")) {
                qtvll99.setText("");
                qtvll99.setVisibility(View.GONE);
            } else {
                qtvll99.setText(jsonObject.getString("wordTitle"));
                qtvll99.setTextColor(Color.BLACK);
                qtvll99.setTypeface(workmtypeface);
                qtvll99.setVisibility(View.VISIBLE);
            }
            int id = jsonObject.getJSONObject("questionType").getInt("id");
            // Views are found by name in the com.tt.education.pad package. The layout must define
            // qtv<id>scr for the question type id, and inside it lltno0 to lltno3, rlt_choosenoN,
            // choosenoN, choosenoNpen and qtv_0 to qtv_5 with their _info and _tag children.
            ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + id + "scr", "id", "com.tt.education.pad"));
            //动态加载选项
            if (jsonObject != null && !jsonObject.isNull("options")) {
                String options = jsonObject.getString("options");
                String[] optionStrings = options.split("☆");
                //显示控件的个数
                if (optionStrings.length > 0) {
                    //要显示的行数
                    int rows = (optionStrings.length - 1) / 4;
                    for (int i = 0; i < 4; i++) {
                        LinearLayout lltDown31 = (LinearLayout) scrollView.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
                        if (i <= rows) {
                            lltDown31.setVisibility(View.VISIBLE);
                        } else {
                            lltDown31.setVisibility(View.GONE);
                        }
                    }
                }
                for (int i = 0; i < optionStrings.length; i++) {
                    String optionString = optionStrings[i];
                    // Each ☆-separated option has the form text★choice★choice. It is kept only
                    // when a ★ appears before its last character, so the three lists line up with
                    // the kept options rather than with optionStrings.
                    if (optionString != null && optionString.length() > 0 && optionString.indexOf("★") != -1 && optionString.indexOf("★") < optionString.length() - 1) {
                        mostTextTexts.add(optionString.substring(0, optionString.indexOf("★")));
                        mostTextAnswerChoose.add(optionString.substring(optionString.indexOf("★") + 1));
                        mostTextAnswer.add("");
                    }
                    RelativeLayout accView = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
                    accView.setVisibility(View.VISIBLE);
                    TextView tv_choosea = (TextView) scrollView.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
                    tv_choosea.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    tv_choosea.setTypeface(workmtypeface);
                    final ImageView minusIV = (ImageView) scrollView.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad"));
                    minusIV.setVisibility(View.GONE);
                    // Only the first option is opened: its marker turns red, its pen icon shows,
                    // its text fills the question view and its choices are laid out. The other
                    // markers stay grey.
                    if (i == 0) {
                        tv_choosea.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        minusIV.setVisibility(View.VISIBLE);
                        TextView qtvl = (TextView) findViewById(getResources().getIdentifier("qtv" + id, "id", "com.tt.education.pad"));
                        qtvl.setTypeface(workmtypeface);
                        // This reads entry 0 of the kept options, so the first option must carry a
                        // ★ with text after it. Otherwise the exception is caught below and the
                        // choice slots are not filled.
                        qtvl.setText(mostTextTexts.get(i));
                        qtvl.setVisibility(View.VISIBLE);
                        qtvl.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        qtvl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        lastTextView = tv_choosea;
                        lastImageView = minusIV;
                        //动态加载选项
                        String chooses[] = mostTextAnswerChoose.get(i).split("★");
                        final int finallyLength = chooses.length;
                        for (int m = 0; m < 6; m++) {
                            if (m < chooses.length) {
                                String oop = chooses[m];
                                final RelativeLayout just = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + m, "id", "com.tt.education.pad"));
                                just.setVisibility(View.VISIBLE);
                                just.setBackgroundResource(R.drawable.round_basics_work_grey);
                                just.setTag(ansOpt[m]);
                                TextView qtv_n = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + m + "_info", "id", "com.tt.education.pad"));
                                qtv_n.setText(oop);
                                qtv_n.setTextColor(Color.BLACK);
                                qtv_n.setTypeface(workmtypeface);
                                TextView qtv_t = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + m + "_tag", "id", "com.tt.education.pad"));
                                qtv_t.setTextColor(Color.BLACK);
                                qtv_t.setTypeface(workmtypeface);
                                just.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the first finallyLength slots are reset to grey,
                                        // which are the ones made visible for this option.
                                        for (int n = 0; n < finallyLength; n++) {
                                            RelativeLayout qtv_layout = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + n, "id", "com.tt.education.pad"));
                                            qtv_layout.setBackgroundResource(R.drawable.round_basics_work_grey);
                                            TextView qtv_info = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + n + "_info", "id", "com.tt.education.pad"));
                                            qtv_info.setTextColor(Color.BLACK);
                                            qtv_info.setTypeface(workmtypeface);
                                            TextView qtv_tag = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + n + "_tag", "id", "com.tt.education.pad"));
                                            qtv_tag.setTextColor(Color.BLACK);
                                            qtv_tag.setTypeface(workmtypeface);
                                        }
                                        ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);
                                        // The chosen letter is always stored at index 0, the only
                                        // option whose choices are laid out.
                                        mostTextAnswer.set(0, v.getTag().toString());
                                    }
                                });
                            } else {
                                RelativeLayout just = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + m, "id", "com.tt.education.pad"));
                                just.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu100() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv100);
            String options = jsonObject.getString("options");
            String optionStrings[] = options.split("☆");
            // The title goes to qtv100, and the ☆-split options are handed on with the three
            // option containers.
            addWordOptionQuestionType53(qll100, oll100, olld100, optionStrings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu101() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // Picture questions 101, 102, 131 and 132 differ only in their image and title views.
            // The choice part is filled by wenziChooseAddViewFunctiontimu.
            qivImageAddView(jsonObject, qiv101);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu102() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qivImageAddView(jsonObject, qiv102);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv102);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu131() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qivImageAddView(jsonObject, qiv131);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv131);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu132() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qivImageAddView(jsonObject, qiv132);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv132);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu103() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String strques = jsonObject.getString("wordTitle");
            // Questions 103 and 133 render the title as heading plus dialogue before the shared
            // choice part.
            wenziChooseText103(strques);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu133() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String strques = jsonObject.getString("wordTitle");
            wenziChooseText133(strques);
            wenziChooseAddViewFunctiontimu(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wenziChooseText103(String strques) {
        int qtvId = getResources().getIdentifier("qtv", "id", "com.tt.education.pad");
        TextView textView = (TextView) qtvll103srv.findViewById(qtvId);
        // The title may be heading☆body. The heading goes into the qtv view and only the part
        // after the first ☆ is parsed below. Without ☆ the whole string is the body and the
        // heading text is cleared.
        if (strques.indexOf("☆") != -1) {
            String[] strs = strques.split("☆");
            strques = strs[0];
            qtvll103srv.setVisibility(View.VISIBLE);
            textView.setText(strques);
            textView.setTextColor(Color.BLACK);
            strques = strs[1];
        } else {
            qtvll103srv.setBackgroundColor(Color.WHITE);
            textView.setText("");
        }
        // A body with no colon is plain text, and all six dialogue rows are hidden. Otherwise each
        // line becomes one speaker row, up to six.
        if (strques.indexOf(':') == -1) {
            qtvTitleAdd(strques, textView);
            for (int i = 0; i < 6; i++) {
                int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                LinearLayout qltll = (LinearLayout) qtvll103srv.findViewById(qltId);
                qltll.setVisibility(View.GONE);
            }
        } else {
            String[] chat = strques.split("\n");
            for (int i = 0; i < 6; i++) {
                if (i < chat.length) {
                    String contentStirng = chat[i];
                    String[] duito;
                    // The separator is chosen once for the whole body. If any line has ": ", every
                    // line is split on ": ", so a line with a bare ":" stays whole. For example,
                    // "Tom: Hi\nAmy:Hello" gives Tom/Hi and the single piece "Amy:Hello".
                    if (strques.contains(": ")) {
                        duito = contentStirng.split(": ");
                    } else {
                        duito = contentStirng.split(":");
                    }
                    int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                    LinearLayout qltll = (LinearLayout) qtvll103srv.findViewById(qltId);
                    qltll.setVisibility(View.VISIBLE);
                    int imvID = getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad");
                    ImageView ivcHeadImv = (ImageView) qtvll103srv.findViewById(imvID);
                    // The avatar is set only when a speaker was found. ImageTalkFilterUtil maps
                    // the speaker name to a mipmap name, and a row without a speaker keeps
                    // whatever image it had.
                    if (duito.length > 1) {
                        ivcHeadImv.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(duito[0]), "mipmap", "com.tt.education.pad"));
                    }
                    int tvId = getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad");
                    TextView sayResult = (TextView) qtvll103srv.findViewById(tvId);
                    sayResult.setTypeface(workmtypeface);
                    sayResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    sayResult.setTextColor(Color.BLACK);
                    if (duito.length > 1) {
                        if (duito[1].indexOf("◎") == -1) {
                            sayResult.setText(duito[1]);
                        } else {
                            // ◎ markers are removed from the spoken text before display.
                            sayResult.setText(duito[1].replaceAll("◎", ""));
                            sayResult.setTextColor(Color.BLACK);
                        }
                    } else {
                        // With no separator, the whole line is shown as the spoken text.
                        sayResult.setText(duito[0]);
                    }
                } else {
                    int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                    LinearLayout qltll = (LinearLayout) qtvll103srv.findViewById(qltId);
                    qltll.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same parsing as wenziChooseText103, applied to the qtvll133srv container.
     */
    private void wenziChooseText133(String strques) {
        int qtvId = getResources().getIdentifier("qtv", "id", "com.tt.education.pad");
        TextView textView = (TextView) qtvll133srv.findViewById(qtvId);
        if (strques.indexOf("☆") != -1) {
            String[] strs = strques.split("☆");
            strques = strs[0];
            qtvll133srv.setVisibility(View.VISIBLE);
            textView.setText(strques);
            textView.setTextColor(Color.BLACK);
            strques = strs[1];
        } else {
            qtvll133srv.setBackgroundColor(Color.WHITE);
            textView.setText("");
        }
        if (strques.indexOf(':') == -1) {
            qtvTitleAdd(strques, textView);
            for (int i = 0; i < 6; i++) {
                int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                LinearLayout qltll = (LinearLayout) qtvll133srv.findViewById(qltId);
                qltll.setVisibility(View.GONE);
            }
        } else {
            String[] chat = strques.split("\n");
            for (int i = 0; i < 6; i++) {
                if (i < chat.length) {
                    String contentStirng = chat[i];
                    String[] duito;
                    if (strques.contains(": ")) {
                        duito = contentStirng.split(": ");
                    } else {
                        duito = contentStirng.split(":");
                    }
                    int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                    LinearLayout qltll = (LinearLayout) qtvll133srv.findViewById(qltId);
                    qltll.setVisibility(View.VISIBLE);
                    int imvID = getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad");
                    ImageView ivcHeadImv = (ImageView) qtvll133srv.findViewById(imvID);
                    if (duito.length > 1) {
                        ivcHeadImv.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(duito[0]), "mipmap", "com.tt.education.pad"));
                    }
                    int tvId = getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad");
                    TextView sayResult = (TextView) qtvll133srv.findViewById(tvId);
                    sayResult.setTypeface(workmtypeface);
                    sayResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    sayResult.setTextColor(Color.BLACK);
                    if (duito.length > 1) {
                        if (duito[1].indexOf("◎") == -1) {
                            sayResult.setText(duito[1]);
                        } else {
                            sayResult.setText(duito[1].replaceAll("◎", ""));
                            sayResult.setTextColor(Color.BLACK);
                        }
                    } else {
                        sayResult.setText(duito[0]);
                    }
                } else {
                    int qltId = getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad");
                    LinearLayout qltll = (LinearLayout) qtvll133srv.findViewById(qltId);
                    qltll.setVisibility(View.GONE);
                }
            }
        }
    }

    //判断问题---------------------------------------------------------------------------------
    public void timu104() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //更新语音
            updatePlayView();
            // soundTitle is optional. The play view is refreshed first, and the sound URL is only
            // loaded when the question has one.
            if (!jsonObject.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            qivImageAddView(jsonObject, qiv104);
            panduanAddView(true104, false104);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu105() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qtvTitleAdd(jsonObject.getString("wordTitle"), qtv105);
            int lineCount105 = qtv105.getLineCount();
            qivImageAddView(jsonObject, qiv105);
            panduanAddView(true105, false105);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu106() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            // liaisonNumer and both lists are reset here because mostTextpanduanAddView appends to
            // them. Without the reset, statements from the previous question would remain and
            // every index would shift.
            liaisonNumer = 0;
            mostTextTexts = new ArrayList<String>();
            mostTextAnswer = new ArrayList<String>();
            //更新语音
            updatePlayView();
            if (!jsonObject.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            mostTextpanduanAddView(jsonObject, true106, false106);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out a true/false question over several statements. Each ☆-separated option is one
     * statement, and its answer is stored as "A" for true or "B" for false. The caller must supply
     * fresh mostTextTexts and mostTextAnswer lists.
     */
    public void mostTextpanduanAddView(org.json.JSONObject jsonObject, final ImageView trueView, final ImageView falseView) {
        try {
            String options = jsonObject.getString("options");
            int id = jsonObject.getJSONObject("questionType").getInt("id");
            ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + id + "scr", "id", "com.tt.education.pad"));
            //动态加载选项
            String optionStrings[] = options.split("☆");
            //显示控件的个数
            if (optionStrings.length > 0) {
                //要显示的行数
                int rows = (optionStrings.length - 1) / 4;
                for (int i = 0; i < 4; i++) {
                    LinearLayout lltDown31 = (LinearLayout) scrollView.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
                    if (i <= rows) {
                        lltDown31.setVisibility(View.VISIBLE);
                    } else {
                        lltDown31.setVisibility(View.GONE);
                    }
                }
            }
            // Unlike timu99, every entry is kept whole, so both lists match optionStrings one to
            // one, with each answer starting as "".
            for (int i = 0; i < optionStrings.length; i++) {
                mostTextTexts.add(optionStrings[i]);
                mostTextAnswer.add("");
                RelativeLayout accView = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
                accView.setVisibility(View.VISIBLE);
                TextView tv_choosea = (TextView) scrollView.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
                tv_choosea.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                tv_choosea.setTypeface(workmtypeface);
                final ImageView minusIV = (ImageView) scrollView.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad"));
                minusIV.setVisibility(View.GONE);
                if (i == 0) {
                    tv_choosea.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    minusIV.setVisibility(View.VISIBLE);
                    TextView qtvl = (TextView) findViewById(getResources().getIdentifier("qtv" + id, "id", "com.tt.education.pad"));
                    qtvl.setTypeface(workmtypeface);
                    qtvl.setText(mostTextTexts.get(i));
                    qtvl.setVisibility(View.VISIBLE);
                    qtvl.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtvl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    lastTextView = tv_choosea;
                    lastImageView = minusIV;
                    // The true/false listeners are attached once, while the first statement is
                    // handled. They read liaisonNumer when clicked, not when attached.
                    trueView.setImageResource(R.mipmap.rightunchoose);
                    falseView.setImageResource(R.mipmap.wrongunchoose);
                    trueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // selected also keeps the latest choice, alongside the per-statement
                            // list.
                            selected = "A";
                            trueView.setImageResource(R.mipmap.rightchoose);
                            falseView.setImageResource(R.mipmap.wrongunchoose);
                            mostTextAnswer.set(liaisonNumer, "A");
                        }
                    });
                    falseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected = "B";
                            trueView.setImageResource(R.mipmap.rightunchoose);
                            falseView.setImageResource(R.mipmap.wrongchoose);
                            mostTextAnswer.set(liaisonNumer, "B");
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu107() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            liaisonNumer = 0;
            mostTextTexts = new ArrayList<String>();
            mostTextAnswer = new ArrayList<String>();
            String wordTitle = jsonObject.getString("wordTitle");
            // An empty title, or the text "null" that a JSON null gives when read as a string,
            // leaves the view blank.
            if (wordTitle == null || wordTitle.length() <= 0 || wordTitle.equals("null")) {
                qtvll107.setText("");
            } else {
                qtvTitleAdd(wordTitle, qtvll107);
            }
            qtvll107.setTypeface(workmtypeface);
            mostTextpanduanAddView(jsonObject, true107, false107);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连线------------------------------------------------------------------------------------------
    public void timu108() {
        try {
            org.json.JSONObject jsonObject108 = questions.getJSONObject(questionIndex);
            // timu108 and timu109 share lianxianAddView and differ only in the container and the
            // last argument.
            lianxianAddView(jsonObject108, basics_view_last_108, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu109() {
        try {
            org.json.JSONObject jsonObject109 = questions.getJSONObject(questionIndex);
            lianxianAddView(jsonObject109, basics_view_last_109, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu110() {
        try {
            // The list must be emptied before the builder appends this question's blanks.
            // Otherwise the eraser and any answer check would also see the previous question's
            // views.
            dianxuanAnswerTextViewList.clear();
            // getJSONObject throws if questionIndex is outside the array. That lands in the catch
            // block, and nothing after this line is built.
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            // isNull is true both when soundTitle is missing and when it is JSON null, so either
            // case skips loading the sound.
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(question, qtv110, qll110);
            // Right-aligned and vertically centred inside the last row's RelativeLayout, so the
            // eraser sits at the row's right end.
            RelativeLayout.LayoutParams qivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            qivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            qivParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(0);// 设置开头的背景为透明色
            ib.setLayoutParams(qivParams);
            ib.setImageResource(R.mipmap.rubber);
            // The button is added on top of whatever the container already holds; this method
            // removes nothing from basics_view_last_110.
            basics_view_last_110.addView(ib);
            ib.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener reads the field when it is clicked, not when it is created. So
                    // it clears whatever blanks the list holds at that moment. Clearing answertag2
                    // along with the text resets the stored answer as well as what is displayed.
                    for (TextView answerTv : dianxuanAnswerTextViewList) {
                        answerTv.setText("");
                        answerTv.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu111() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv111);
            chongzudanciAddView(question, qtv111, qll111);

            RelativeLayout.LayoutParams qivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            qivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            qivParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(0);// 设置开头的背景为透明色
            ib.setLayoutParams(qivParams);
            ib.setImageResource(R.mipmap.rubber);
            basics_view_last_111.addView(ib);
            ib.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (TextView answerTv : dianxuanAnswerTextViewList) {
                        answerTv.setText("");
                        answerTv.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu112() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Both the answer list and the container are emptied before paixuEditAddView fills
            // them again, so no slots from an earlier question remain.
            paixuAnswerEditTextList.clear();
            qllqll112.removeAllViews();
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();
            // The argument is a regex, but ☆ is not a metacharacter, so it splits on the literal
            // character. For example, "a☆b☆" gives ["a", "b"], and an empty string gives [""],
            // which has one element.
            String[] answers = question.getString("wordTitle").split("☆");
            question.getString("wordAnswer").split("☆");

            addWordOptionQuestionType71(qll112no1, oll112no1, qll112no2, oll112no2, answers);
            paixuEditAddView(answers, qllqll112, question);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void timu113() {

        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            // The container is emptied before paixuEditAddView adds this question's views.
            qllqll113.removeAllViews();
            wenziChooseAddViewFunctiontimu(question);
            String[] answers = question.getString("wordTitle").split("☆");
            paixuEditAddView(answers, qllqll113, question);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu114() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question);
            qllqll114.removeAllViews();

            String[] answers = question.getString("wordTitle").split("☆");
            paixuEditAddView(answers, qllqll114, question);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void timu115() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionTitle = question.getString("wordTitle");
            String options = question.getString("options");
            // Options come from the "options" field split on ☆, while the title text is passed
            // whole. Trailing ☆ characters add no empty option.
            dianxuanAddViewFunctiontimu(question, questionTitle, options.split("☆"),
                    qtv115, qll115, qll115sanjiao);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu116() {

        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            String questionTitle = question.getString("wordTitle");
            String options = question.getString("options");
            dianxuanAddViewFunctiontimu(question, questionTitle, options.split("☆"),
                    qtv116, qll116, qll116sanjiao);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu117() {

        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv117);
            String questionTitle = question.getString("wordTitle");
            String options = question.getString("options");
            dianxuanAddViewFunctiontimu(question, questionTitle, options.split("☆"),
                    qtv117, qll117, qll117sanjiao);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu118() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Emptied before pinxieAddView, so only this question's letters are shown.
            qll118.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(question, qll118);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu119() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionAnswer = question.getString("wordTitle");
            String[] dianxuan = questionAnswer.split("☆");
            chongzujuziAddView(question, qtv119, qll119);
            RelativeLayout.LayoutParams qivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            qivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            qivParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(0);// 设置开头的背景为透明色
            ib.setLayoutParams(qivParams);
            ib.setImageResource(R.mipmap.rubber);
            basics_view_last_119.addView(ib);
            ib.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (TextView answerTv : dianxuanAnswerTextViewList) {
                        answerTv.setText("");
                        answerTv.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu120() {
        try {

            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            imageChooseShuAddView(question, qll120);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu121() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionAnswer = question.getString("wordTitle");
            String optionsAnswer = question.getString("wordAnswer");
            // wordTitle carries the sentence with ☆ blanks. The split wordAnswer values only set
            // the blank width inside shouxieAddView.
            shouxieAddView(question, questionAnswer, optionsAnswer.split("☆"), qtv121);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //手写绘图
    public void shouxieAddView(org.json.JSONObject question, String questionAnswer, String[] split, FlexboxLayout qtv) {
        // Builds a handwriting fill-in sentence into qtv. Words are separated by single spaces. A
        // word containing ☆ becomes a tappable blank, and a word containing a newline is split
        // across two rows. The split strings are used only to size the blanks, not as content.
        try {
            dianxuanAnswerTextViewList.clear();
            question.getJSONObject("questionType").getInt("id");

            // Every blank gets the same width: the widest option text or "(n)" label, plus 20dp.
            // For example, if the widest option measures 96px, the widest label 30px, and
            // dip2px(activity, 20) returns 40, each blank is 136px wide.
            int maxWidth = 0;
            //最长的话
            for (int i = 0, len = split.length; i < len; i++) {
                String dianxuan = split[i];
                TextView tv = new TextView(WorkBasicsActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText(dianxuan);
                // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the measured
                // width is the text's natural width, unconstrained by any parent.
                tv.measure(0, 0);
                int width = tv.getMeasuredWidth();//获取文字宽度
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            //标号字符串
            for (int i = 0; i < split.length; i++) {
                TextView tv = new TextView(WorkBasicsActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText("(" + (i + 1) + ")");
                tv.measure(0, 0);
                int width = tv.getMeasuredWidth();//获取文字宽度
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            maxWidth = maxWidth + dip2px(activity, 20);

            qtv.setVisibility(View.VISIBLE);
            qtv.removeAllViews();
            // String.split drops trailing empty strings but keeps inner ones. Two consecutive
            // spaces therefore produce an empty word, which falls into the no-newline branch below
            // and is added as an empty 30dp-high TextView.
            String[] buFenWenBens = questionAnswer.split(" ");
            int answerCount = 0;
            for (int p = 0, len = buFenWenBens.length; p < len; p++) {
                String buFenWenBen = buFenWenBens[p];
                if (buFenWenBen.indexOf("\n") != -1) {//有换行符
                    String[] duo = buFenWenBen.split("\n");
                    // Content is added only when the newline split gives at least two pieces, and
                    // only duo[0] and duo[1] are shown. Because split drops trailing empty
                    // strings, a word like "abc\n" yields one piece and adds no view.
                    if (duo.length >= 2) {
                        //表示有多个
                        TextView tv1 = new TextView(WorkBasicsActivity.this);
                        tv1.setTypeface(workmtypeface);
                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        tv1.setHeight(dip2px(activity, 30));
                        tv1.setTextColor(Color.BLACK);
                        // A ☆ inside the word marks it as a blank. The word's own text is never
                        // shown; only the punctuation the util reports around it is.
                        if (duo[0].indexOf("☆") != -1) {
                            StringPunctuationModel punctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(duo[0]);
                            // Status 1 or 3 means there is punctuation to the left, 2 or 3 means
                            // punctuation to the right, so status 3 adds a view on both sides. Any
                            // other status adds the blank alone.
                            if (punctuationModel.getStatus() == 1 || punctuationModel.getStatus() == 3) {
                                TextView tv = new TextView(WorkBasicsActivity.this);
                                tv.setTypeface(workmtypeface);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                tv.setHeight(dip2px(activity, 30));
                                tv.setTextColor(Color.BLACK);
                                tv.setText(punctuationModel.getLeftPunctuationStr());
                                qtv.addView(tv);
                            }
                            //有标点字符串，作为填空
                            tv1.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            tv1.setWidth((int) Math.ceil(maxWidth));
                            tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tv1.setText("");
                            // The plain tag and the keyed tags below are separate slots on the
                            // view, so this empty tag survives the setTag(key, value) call after
                            // it.
                            tv1.setTag("");
                            tv1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tapped blank is stored as the board's tag, so whatever
                                    // handles the finished drawing can find which TextView to
                                    // fill.
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(v);

                                }
                            });
                            // answerCount counts blanks in the order they appear across the whole
                            // sentence, and on both rows. The "qtv266no" + index tag therefore
                            // matches the blank's position in dianxuanAnswerTextViewList.
                            tv1.setTag(R.id.basics_266_answertag1, "qtv266no" + answerCount);//下标
                            dianxuanAnswerTextViewList.add(tv1);
                            answerCount++;
                            qtv.addView(tv1);
                            if (punctuationModel.getStatus() == 2 || punctuationModel.getStatus() == 3) {
                                TextView tv = new TextView(WorkBasicsActivity.this);
                                tv.setTypeface(workmtypeface);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                tv.setHeight(dip2px(activity, 30));
                                tv.setTextColor(Color.BLACK);
                                tv.setText(punctuationModel.getRightPunctuationStr());
                                qtv.addView(tv);
                            }
                        } else {
                            //没有标点字符串
                            tv1.setText(duo[0]);
                            qtv.addView(tv1);
                        }

                        //到下一行
                        TextView tv = new TextView(WorkBasicsActivity.this);
                        tv.setTypeface(workmtypeface);
                        // setWrapBefore(true) forces this view to start a new Flexbox row, which
                        // is what turns the newline into a visible line break.
                        FlexboxLayout.LayoutParams itemParams = new FlexboxLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 设置换行使用
                        itemParams.setWrapBefore(true);
                        // 设置Item
                        tv.setLayoutParams(itemParams);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        tv.setHeight(dip2px(activity, 30));
                        tv.setTextColor(Color.BLACK);
                        if (duo[1].indexOf("☆") != -1) {
                            StringPunctuationModel punctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(duo[1]);
                            if (punctuationModel.getStatus() == 1 || punctuationModel.getStatus() == 3) {
                                TextView tv2 = new TextView(WorkBasicsActivity.this);
                                tv2.setTypeface(workmtypeface);
                                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                tv2.setHeight(dip2px(activity, 30));
                                tv2.setTextColor(Color.BLACK);
                                tv2.setText(punctuationModel.getLeftPunctuationStr());
                                qtv.addView(tv2);
                            }
                            //有标点字符串，作为填空
                            tv.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            tv.setWidth((int) Math.ceil(maxWidth));
                            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tv.setText("");
                            tv.setTag("");
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(v);
                                }
                            });
                            tv.setTag(R.id.basics_266_answertag1, "qtv266no" + answerCount);//下标
                            dianxuanAnswerTextViewList.add(tv);
                            answerCount++;
                            qtv.addView(tv);
                            if (punctuationModel.getStatus() == 2 || punctuationModel.getStatus() == 3) {
                                TextView tv2 = new TextView(WorkBasicsActivity.this);
                                tv2.setTypeface(workmtypeface);
                                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                tv2.setHeight(dip2px(activity, 30));
                                tv2.setTextColor(Color.BLACK);
                                tv2.setText(punctuationModel.getRightPunctuationStr());
                                qtv.addView(tv2);
                            }
                        } else {
                            //没有标点字符串
                            tv.setText(duo[1]);
                            qtv.addView(tv);
                        }
                    }
                } else {
                    //不用换行
                    TextView tv = new TextView(WorkBasicsActivity.this);
                    tv.setTypeface(workmtypeface);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv.setHeight(dip2px(activity, 30));
                    tv.setTextColor(Color.BLACK);
                    // Same blank-or-text rule as above, for a word with no newline.
                    if (buFenWenBen.indexOf("☆") != -1) {
                        StringPunctuationModel punctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(buFenWenBen);
                        if (punctuationModel.getStatus() == 1 || punctuationModel.getStatus() == 3) {
                            TextView tv2 = new TextView(WorkBasicsActivity.this);
                            tv2.setTypeface(workmtypeface);
                            tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            tv2.setHeight(dip2px(activity, 30));
                            tv2.setTextColor(Color.BLACK);
                            tv2.setText(punctuationModel.getLeftPunctuationStr());
                            qtv.addView(tv2);
                        }
                        //有标点字符串，作为填空
                        tv.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);

                        tv.setWidth((int) Math.ceil(maxWidth));
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        tv.setText("");
                        tv.setTag("");
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gestureBoard.setVisibility(View.VISIBLE);
                                gestureBoard.setTag(v);

                            }
                        });
                        tv.setTag(R.id.basics_266_answertag1, "qtv266no" + answerCount);//下标
                        dianxuanAnswerTextViewList.add(tv);
                        answerCount++;
                        qtv.addView(tv);
                        if (punctuationModel.getStatus() == 2 || punctuationModel.getStatus() == 3) {
                            TextView tv2 = new TextView(WorkBasicsActivity.this);
                            tv2.setTypeface(workmtypeface);
                            tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            tv2.setHeight(dip2px(activity, 30));
                            tv2.setTextColor(Color.BLACK);
                            tv2.setText(punctuationModel.getRightPunctuationStr());
                            qtv.addView(tv2);
                        }
                    } else {
                        //没有标点字符串
                        tv.setText(buFenWenBen);
                        qtv.addView(tv);
                    }

                }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    public void timu122() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu123() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv123);
            chongzujuziAddView(question, qtv123, qll123);

            RelativeLayout.LayoutParams qivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            qivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Unlike the other erasers, this one is placed by a top margin rather than
            // CENTER_VERTICAL. For example, if screeHeigh is 1920 and dip2px(activity, 50) returns
            // 150, the top margin is 960 − 150 = 810px. screeHeigh must already hold a height in
            // pixels, or the button lands at the top edge when it is 0.
            qivParams.setMargins(0, screeHeigh / 2 - dip2px(activity, 50), 0,
                    0);
            ImageButton ib = new ImageButton(activity);
            ib.setBackgroundColor(0);// 设置开头的背景为透明色
            ib.setLayoutParams(qivParams);
            ib.setImageResource(R.mipmap.rubber);
            basics_view_last_123.addView(ib);
            ib.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (TextView answerTv : dianxuanAnswerTextViewList) {
                        answerTv.setText("");
                        answerTv.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu124() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionTitle = question.getString("wordTitle");
            qtvTitleAdd(questionTitle, qtv124);
            String optionTitle = question.getString("options");
            // Trailing empty options are dropped by split, so the count passed on can be smaller
            // than the number of ☆ separators plus one.
            String[] options = optionTitle.split("☆");
            //选项
            addWordOptionQuestionType53(
                    qll124, oll124, olld124, options);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu125() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv125);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(question);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu126() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionTitle = question.getString("wordTitle");
            qtvTitleAdd(questionTitle, qtv126);
            wenziChooseAddViewFunctiontimu(question);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu127() {

        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv127);
            String questionTitle = question.getString("wordTitle");
            qtvTitleAdd(questionTitle, qtv127);
            wenziChooseAddViewFunctiontimu(question);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu128() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                // 题目声音
                updataSoundsUrl(questionIndex);
            }
            String questionTitle = question.getString("wordTitle");
            qtvTitleAdd(questionTitle, qtv128);
            // The true and false image views are handed over as they are; this method creates no
            // new views for them.
            panduanAddView(true128, false128);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void timu129() {
        try {

            String wordTitle = this.questions.getJSONObject(this.questionIndex).getString("wordTitle");

            // Text before "☆" goes to the scrollable intro area and text after it becomes the
            // statement. "A☆B" shows "A" above and "B" as the statement. Text after a second "☆"
            // is dropped. A title ending in "☆" has no second piece, so the catch below skips the
            // remaining steps.
            if (wordTitle.indexOf("☆") != -1) {
                this.sll129.setVisibility(View.VISIBLE);
                String[] titles = wordTitle.split("☆");
                this.qtvTitleAdd(titles[0], this.qtvll129);
                wordTitle = titles[1];
            } else {
                // Without a "☆" the intro area is hidden and its old text cleared, so text from a
                // previous question does not remain.
                this.sll129.setVisibility(View.GONE);
                this.qtvll129.setText("");
            }


            this.qtvll129.setTypeface(workmtypeface);

            this.qtvTitleAdd(wordTitle, this.qtv129);

            this.panduanAddView(this.true129, this.false129);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The video is switched only while it is visible. Landscape makes it fill the screen and
        // portrait returns it to normal size.
        if (this.videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.videoView.setFullScreen();
            } else {
                this.videoView.setNormalScreen();
            }
        }
    }

    /**
     * 清空手势框
     *
     * @param v
     */
    public void clearGestureView(View v) {

        // Same reset as after picking a candidate: margin back to 0, strokes cleared, board
        // hidden.
        FrameLayout.LayoutParams paramrlr = (FrameLayout.LayoutParams) this.rootRl.getLayoutParams();
        paramrlr.topMargin = 0;
        this.rootRl.setLayoutParams(paramrlr);

        this.qgv25.clear();
        this.gestureBoard.setVisibility(View.GONE);
    }

    /**
     * 清空字母框最后一个字符
     *
     * @param v
     */
    public void clearLastEnglishletter(View v) {
        try {
            if (this.gestureBoard.getTag() != null && this.gestureBoard.getTag() instanceof TextView) {
                TextView gtv = (TextView) this.gestureBoard.getTag();
                // Removes one character only when the text has something other than spaces. A
                // trailing space counts as the last character.
                if (gtv.getText() != null && gtv.getText().toString() != null && gtv.getText().toString().trim().length() > 0) {
                    gtv.setText(gtv.getText().toString().substring(0, gtv.getText().toString().length() - 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手势识别结果回调
     */
    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> results) {
        try {
            // Only results from `qgv25` are handled. Results from other gesture views are ignored.
            if (gestureView == this.qgv25) {
                int typeId = this.questions.getJSONObject(this.questionIndex).getJSONObject("questionType").getInt("id");
                // For type 121 a picked letter is appended and the board stays open for the next
                // letter. For every other type the pick replaces the text and closes the board.
                if (typeId == 121) {
                    ///==========================================手写 英文字母
                    this.buttons_ll.removeAllViews();
                    // One layout params object with weight 1 is shared by all candidate buttons,
                    // so they split the row equally.
                    LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    for (int i = 0; i < results.size(); i++) {
                        Button btn = new Button(this.activity);
                        btn.setLayoutParams(leftLp);
                        btn.setBackgroundResource(R.drawable.border_thin);
                        btn.setPadding(0, 0, 0, 0);
                        btn.setText(results.get(i).getName());
                        btn.setAllCaps(false);
                        btn.setTextColor(Color.BLACK);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text view to write into is carried as the board's tag. With
                                // no tag, a tap does nothing.
                                if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {

                                    // The root layout's top margin is reset to 0 before writing.
                                    FrameLayout.LayoutParams paramrlr = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    paramrlr.topMargin = 0;
                                    rootRl.setLayoutParams(paramrlr);

                                    TextView gtv = (TextView) gestureBoard.getTag();
                                    gtv.setText((gtv.getText() == null ? "" : gtv.getText().toString()) + ((Button) v).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                }
                            }
                        });
                        this.buttons_ll.addView(btn);
                    }
                    // 清空手势轨迹
                    this.qgv25.clear();

                } else {

                    this.buttons_ll.removeAllViews();

                    LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                    for (int i = 0; i < results.size(); i++) {
                        Button btn = new Button(this.activity);
                        btn.setLayoutParams(leftLp);
                        btn.setBackgroundResource(R.drawable.border_thin);
                        btn.setPadding(0, 0, 0, 0);
                        btn.setText(results.get(i).getName());
                        btn.setAllCaps(false);
                        btn.setTextColor(Color.BLACK);
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.dip2px(this.activity, 6));
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //显示在手写板上并清空备选词
                                if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {

                                    FrameLayout.LayoutParams paramrlr = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    paramrlr.topMargin = 0;
                                    rootRl.setLayoutParams(paramrlr);

                                    ((TextView) gestureBoard.getTag()).setText(((Button) v).getText());

                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                    gestureBoard.setVisibility(View.GONE);
                                }
                            }
                        });
                        this.buttons_ll.addView(btn);
                    }
                    // 清空手势轨迹
                    this.qgv25.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks the text one pixel at a time until `s` fits the width left after padding, then
     * applies that size in px. A scratch copy of the paint is measured, so the view keeps its own
     * paint until the final call. For example, width 300 with padding 10 and 10 leaves 280; text
     * measuring 320 at 40px drops step by step until it measures 280 or less. With no width left,
     * the current size is returned and nothing is set.
     */
    private float maxTextSize(TextView textView, int i, String s) {
        //textView 控件
        //i 最大宽度
        //s 字符串
        i = i - textView.getPaddingLeft() - textView.getPaddingRight();
        if (i <= 0)
            return textView.getTextSize();
        TextPaint clone = new TextPaint(textView.getPaint());
        float textsize = clone.getTextSize();
        while (clone.measureText(s) > i) {
            textsize--;
            clone.setTextSize(textsize);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);


        return textsize;
    }

    /**
     * 选择颜色，高亮对应颜色的书本图标
     */
    public void selectColor(View view) {
        try {
            Button butt = (Button) view;
            // Tags "2" to "5" pick a colour. Any other tag, including "1", keeps orange.
            String color = "orange";
            String select = butt.getTag().toString();
            switch (select) {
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
            }

            // Slots 1 to 5 map to ids "qig801".."qig805" for the icons and "qtv831".."qtv835" for
            // the labels. For example, i = 1 gives "qig801" and "qtv831". The icon whose label tag
            // equals the colour gets that colour's book image. The others get the plain book
            // image.
            for (int i = 1; i <= 5; i++) {
                int iJId = getResources().getIdentifier("qig" + (800 + i), "id", this.getPackageName());
                int iTvId = getResources().getIdentifier("qtv" + (30 + 800 + i), "id", this.getPackageName());

                ImageView iJImageView = (ImageView) this.findViewById(iJId);
                TextView iTvTextView = (TextView) this.findViewById(iTvId);

                if (iTvTextView.getTag().toString().equals(color)) {
                    iJImageView.setImageResource(getResources().getIdentifier("book" + color, "mipmap", this.getPackageName()));
                } else {
                    iJImageView.setImageResource(getResources().getIdentifier("book", "mipmap", this.getPackageName()));
                }
            }

            // Recorded only after every icon was updated. On an exception the previous selection
            // stays.
            this.selected = color;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频播放
     *
     * @param v
     */
    public void playSoundsByIndex(View v) {
        // Ignored while either static flag is set. The flags are shared by every instance and are
        // volatile, so a change made on another thread is seen here.
        if (!WorkBasicsActivity.isSpeechWork && !WorkBasicsActivity.speeching) {
            //判断 点击的只能是选项 并且之前没播放的 时候 才能点 并且语音识别和 语音合成时不能点 eg： 选项ABCD
            try {
                // Any running audio is stopped first so two sounds never overlap.
                closeMyAudio();

                this.liaisonNumer = Integer.parseInt(((TextView) v).getTag().toString());
                int typeId = this.questions.getJSONObject(this.questionIndex).getJSONObject("questionType").getInt("id");

                if (typeId == 79 || typeId == 85 || typeId == 89 || typeId == 90) {
                    //点击时隐藏题目 显示答案
                    ScrollView ll = (ScrollView) this.findViewById(getResources().getIdentifier("qiv" + typeId + "ll", "id", "com.tt.education.pad"));

                    // Before switching, the previous button gets its resting look back: blue if it
                    // has a recording, plain if not. The tag on every option button is its index
                    // into the lists.
                    if (this.lastTextView != null) {
                        Integer index = Integer.parseInt(this.lastTextView.getTag().toString());
                        if (this.liaisonPlaySoundsSrc.get(index) == null || this.liaisonPlaySoundsSrc.get(index).trim().equals("")) {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        } else {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                    }
                    this.lastTextView = (TextView) v;

                    //隐藏图片和文本 显示正在读音
                    if (typeId != 0) {
                        ScrollView scr = (ScrollView) this.findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));

                        TextView title = (TextView) ll.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));

                        if (this.liaisontitles.get(this.liaisonNumer).indexOf("◎") == -1) {
                            title.setText(this.liaisontitles.get(this.liaisonNumer));
                        } else {
                            // Text between "◎" marks is shown red. The odd-numbered pieces are the
                            // marked ones: "a◎b◎c" becomes "a", red "b", "c". An unclosed mark
                            // colours everything after it.
                            String[] briefIntrTitle = this.liaisontitles.get(this.liaisonNumer).split("◎");

                            String html = "";
                            for (int q = 0; q < briefIntrTitle.length; q++) {
                                if (q % 2 == 1) {
                                    html += "<font color='#FF0000'>" + briefIntrTitle[q] + "</font>";
                                } else {
                                    html += briefIntrTitle[q];
                                }
                            }
                            title.setText(Html.fromHtml(html));
                        }

                        title.setTypeface(this.workmtypeface);
                        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                        title.setVisibility(View.VISIBLE);

                        LinearLayout chooseItemLl = (LinearLayout) ll.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad"));
                        chooseItemLl.setVisibility(View.GONE);

                        // 隐藏图片
                        this.lastImageView.setVisibility(View.GONE);
                        // 显示正在读音
                        ImageView curImgView = (ImageView) scr.findViewById(getResources().getIdentifier("chooseno" + this.lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                        curImgView.setVisibility(View.VISIBLE);
                        this.lastImageView = curImgView;
                    }

                    // 选中后背景变为选中颜色
                    v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);

                    try {

                        // With no recording for this option, `pcmPath` is cleared and the plain
                        // face is shown. Otherwise the replay button is shown and points at the
                        // recording. Failures here are caught on their own so that playback still
                        // starts.
                        if (this.liaisonPlaySoundsSrc.get(this.liaisonNumer) == null || this.liaisonPlaySoundsSrc.get(this.liaisonNumer).trim().equals("")) {
                            this.playMySoundsBtn.setImageResource(R.mipmap.smile1);
                            this.pcmPath = null;
                        } else {
                            this.playMySoundsBtn.setVisibility(View.VISIBLE);
                            this.pcmPath = this.liaisonPlaySoundsSrc.get(this.liaisonNumer);
                            this.playMySoundsBtn.setImageResource(R.mipmap.smile2);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 实现播放功能
                    this.soundsUrl = this.liaisonSoundsUrl.get(this.liaisonNumer);

                    playSound(this.soundsUrl);
                } else if (typeId == 99) {

                    if (this.lastTextView != null) {
                        Integer index = Integer.parseInt(this.lastTextView.getTag().toString());
                        if (this.mostTextAnswer.get(index) == null || this.mostTextAnswer.get(index).trim().equals("")) {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        } else {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                    }
                    this.lastTextView = (TextView) v;

                    ScrollView scr = (ScrollView) this.findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));

                    TextView title = (TextView) scr.findViewById(getResources().getIdentifier("qtv" + typeId, "id", "com.tt.education.pad"));
                    title.setText(this.mostTextTexts.get(this.liaisonNumer));
                    title.setTypeface(this.workmtypeface);


                    title.setVisibility(View.VISIBLE);

                    title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                    // Options are separated by "★". Six slots exist, so only the first six options
                    // are shown. `ansOpt` needs an entry for every slot that gets shown.
                    String[] chooseAnsArray = this.mostTextAnswerChoose.get(this.liaisonNumer).split("★");

                    //局部变量 便于循环里面小函数使用
                    final int finallyLength = chooseAnsArray.length;

                    // The red background below is set again on each pass. The result is the same
                    // after the loop.
                    for (int i = 0; i < 6; i++) {
                        if (i < chooseAnsArray.length) {
                            final String chooseAns = chooseAnsArray[i];

                            RelativeLayout chooseitem = (RelativeLayout) scr.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));

                            chooseitem.setVisibility(View.VISIBLE);
                            // An option already saved for this question starts highlighted orange,
                            // so going back to a question shows its earlier choice.
                            if (this.mostTextAnswer.get(this.liaisonNumer) != null && this.mostTextAnswer.get(this.liaisonNumer).equals(ansOpt[i])) {
                                chooseitem.setBackgroundResource(R.drawable.round_basics_work_orange);
                            } else {
                                chooseitem.setBackgroundResource(R.drawable.round_basics_work_grey);
                            }

                            chooseitem.setTag(ansOpt[i]);

                            TextView chooseAnswerInfo = (TextView) scr.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education.pad"));
                            chooseAnswerInfo.setText(chooseAns);
                            chooseAnswerInfo.setTextColor(Color.BLACK);
                            chooseAnswerInfo.setTypeface(this.workmtypeface);

                            TextView chooseAnswerPrefix = (TextView) scr.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education.pad"));
                            chooseAnswerPrefix.setTextColor(Color.BLACK);
                            chooseAnswerPrefix.setTypeface(this.workmtypeface);

                            chooseitem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the first `finallyLength` slots are reset, because the
                                    // hidden slots beyond the option count were never styled for
                                    // this question.
                                    for (int i = 0; i < finallyLength; i++) {
                                        int qtvChoooseId = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad");
                                        RelativeLayout qtvChooseItem = (RelativeLayout) scr.findViewById(qtvChoooseId);
                                        qtvChooseItem.setBackgroundResource(R.drawable.round_basics_work_grey);

                                        int qtvChoooseInfoId = getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education.pad");
                                        TextView chooseAnswerInfo = (TextView) scr.findViewById(qtvChoooseInfoId);
                                        chooseAnswerInfo.setTextColor(Color.BLACK);
                                        chooseAnswerInfo.setTypeface(workmtypeface);

                                        int qtvChoooseTagId = getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education.pad");
                                        TextView chooseAnswerPrefix = (TextView) scr.findViewById(qtvChoooseTagId);
                                        chooseAnswerPrefix.setTextColor(Color.BLACK);
                                        chooseAnswerPrefix.setTypeface(workmtypeface);
                                    }

                                    ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);

                                    // The answer is written at the value `liaisonNumer` has when
                                    // the option is tapped, not when the listener was built. It
                                    // stores the option's letter tag from `ansOpt`.
                                    mostTextAnswer.set(liaisonNumer, ((RelativeLayout) v).getTag().toString());
                                }
                            });

                        } else {
                            RelativeLayout chooseItem = (RelativeLayout) scr.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));
                            chooseItem.setVisibility(View.GONE);
                        }

                        // 选中后背景变为选中颜色
                        v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    }

                } else if (typeId == 107 || typeId == 106) {

                    if (this.lastTextView != null) {
                        Integer index = Integer.parseInt(this.lastTextView.getTag().toString());
                        if (this.mostTextAnswer.get(index) == null || this.mostTextAnswer.get(index).trim().equals("")) {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        } else {
                            this.lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                    }
                    this.lastTextView = (TextView) v;

                    if (typeId == 107) {
                        TextView qtv107 = (TextView) this.findViewById(getResources().getIdentifier("qtv107", "id", "com.tt.education.pad"));
                        qtv107.setText(this.mostTextTexts.get(this.liaisonNumer));

                        ScrollView scr = (ScrollView) this.findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));

                        // 隐藏上一个
                        this.lastImageView.setVisibility(View.GONE);
                        // 选中的当前
                        ImageView curImgView = (ImageView) scr.findViewById(getResources().getIdentifier("chooseno" + this.lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                        curImgView.setVisibility(View.VISIBLE);
                        this.lastImageView = curImgView;

                        this.true107.setImageResource(R.mipmap.rightunchoose);
                        this.false107.setImageResource(R.mipmap.wrongunchoose);

                        // "A" lights the true image and "B" the false one. Both are reset first,
                        // so any other or empty answer shows neither chosen.
                        if (this.mostTextAnswer.get(this.liaisonNumer) != null && !this.mostTextAnswer.get(this.liaisonNumer).trim().equals("")) {
                            if (this.mostTextAnswer.get(this.liaisonNumer).equals("A")) {
                                this.true107.setImageResource(R.mipmap.rightchoose);
                                this.false107.setImageResource(R.mipmap.wrongunchoose);
                            } else if (this.mostTextAnswer.get(this.liaisonNumer).equals("B")) {
                                this.true107.setImageResource(R.mipmap.rightunchoose);
                                this.false107.setImageResource(R.mipmap.wrongchoose);
                            }
                        }

                    } else if (typeId == 106) {
                        TextView qtv106 = (TextView) this.findViewById(getResources().getIdentifier("qtv106", "id", "com.tt.education.pad"));
                        qtv106.setText(this.mostTextTexts.get(this.liaisonNumer));

                        ScrollView scr = (ScrollView) this.findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));

                        // 隐藏上一个
                        this.lastImageView.setVisibility(View.GONE);
                        // 选中的当前
                        ImageView curImgView = (ImageView) scr.findViewById(getResources().getIdentifier("chooseno" + this.lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                        curImgView.setVisibility(View.VISIBLE);
                        this.lastImageView = curImgView;

                        this.true106.setImageResource(R.mipmap.rightunchoose);
                        this.false106.setImageResource(R.mipmap.wrongunchoose);

                        if (this.mostTextAnswer.get(this.liaisonNumer) != null && !this.mostTextAnswer.get(this.liaisonNumer).trim().equals("")) {
                            if (this.mostTextAnswer.get(this.liaisonNumer).equals("A")) {
                                this.true106.setImageResource(R.mipmap.rightchoose);
                                this.false106.setImageResource(R.mipmap.wrongunchoose);
                            } else if (this.mostTextAnswer.get(this.liaisonNumer).equals("B")) {
                                this.true106.setImageResource(R.mipmap.rightunchoose);
                                this.false106.setImageResource(R.mipmap.wrongchoose);
                            }
                        }
                    }

                    // 选中后背景变为选中颜色
                    v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears both drawing boards together.
     */
    public void clearPaintView(View v) {
        this.qpv29.clear();
        this.qpv47.clear();
    }




    /**
     * 音频转换结束
     */
    @Override
    public void convertFinished(String _wavPath) {
        pauseAllSounds();
        wavPath = _wavPath;
        Log.e("声音结果：", _wavPath);
        showStar = true;
        int questionId = 0;//类型id

        try {
            questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type ids 85, 79, 89 and 90 are scored per liaison segment, and 96 as a situational
        // question. A failed lookup leaves questionId at 0, which falls through to the default
        // scoring.
        if (questionId ==85||questionId ==79||questionId ==89||questionId ==90) {
                pingfenLianDu();
        } else if (questionId == 96) {
            pingfenqingjing();
        } else {

            try {
                pingfen();//语音评分，默认情况
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This is set after scoring, so the scoring methods read wavPath rather than this field.
        _wavPublicFilePath = wavPath;

    }
    /**
     * 连读的评分
     */
    public void pingfenLianDu(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            JSONObject questionType = question.getJSONObject("questionType");
            maxStar = 0;
            // wordAnswer holds one sentence per liaison segment, separated by ☆, and liaisonNumer
            // picks the segment. If the index is out of range, the exception is caught below and
            // maxStar stays 0.
            double v = levenshtein(arrange(question.getString("wordAnswer").split("☆")[liaisonNumer]), arrange(resultSentence));
            int s = 0;
            // Similarity bands: above 0.6 gives 3 stars, above 0.2 gives 2, above 0.06 gives 1,
            // and anything else gives 0. Example: 0.5 gives 2 stars.
            if (v > 0.6) {
                s = 3;
            } else if (v > 0.2) {
                s = 2;
            } else if (v > 0.06) {
                s = 1;
            }
            if (s > maxStar) {
                maxStar = s;
            }
            // The playback path always follows the latest recording, while the upload path changes
            // only when the star count improves.
            liaisonPlaySoundsSrc.set(liaisonNumer, wavPath);
            // The first attempt overwrites whatever the segment held, and recordTimes outside 1 to
            // 3 stores nothing. Here all three per-attempt scores get the same value, unlike the
            // other scoring paths.
            if (recordTimes == 1) {
                liaisonSoundsStar.set(liaisonNumer, maxStar);
                liaisonUploadSrc.set(liaisonNumer, wavPath);
                isOneScore=maxStar;
                isTwoScore=maxStar;
                isThreeScore=maxStar;

            } else if (recordTimes == 2) {
                // From the second attempt on, the stored stars for this segment are the best so
                // far. A better attempt replaces both the stars and the upload path; otherwise
                // maxStar is pulled back to the stored best. Example: 2 stars and then 1 star
                // leaves 2 stars and the first recording for upload.
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)){
                    liaisonSoundsStar.set(liaisonNumer, maxStar);//第一次的星与第二次的星对比
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore=maxStar;
                }
                else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore=maxStar;
                }
            } else if (recordTimes == 3) {
                if ( maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);//之前的最高星与第三次的星对比
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore=maxStar;
                }
                else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore=maxStar;
                }
            }
            Log.e("****", "" + maxStar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 情景题评分
     */
    public void pingfenqingjing(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            maxStar = 0;
            List<String> points = new ArrayList<>();
            double v = levenshtein(arrange(question.getString("wordAnswer")), arrange(resultSentence));
            int s = 0;
            if (v > 0.6) {
                s = 3;
            } else if (v > 0.2) {
                s = 2;
            } else if (v > 0.06) {
                s = 1;
            }
            if (s > maxStar) {
                maxStar = s;
            }
            // specialQuestions is read as a JSON array of question ids. When this question's id is
            // listed and something was recognised, the computed score is replaced by a random 2 or
            // 3 stars.
            String string = (String) SPUtils.get("specialQuestions", "");
            //特殊处理的题库。
            if (!TextUtils.isEmpty(string)&&!TextUtils.isEmpty(resultSentence)){
                com.alibaba.fastjson.JSONArray Jarray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(string);
                for (int i = 0; i < Jarray.size(); i++) {
                    if (question.getInt("id")==Jarray.getIntValue(i)){
                        maxStar = getRandomNum(2, 4);//随机出2或3
                    }
                }
            }
            if (recordTimes == 1) {
                isOneScore=maxStar;
                isOneWavPath=wavPath;
            } else if (recordTimes == 2) {
                isTwoScore=maxStar;
                isTwoWavPath=wavPath;
            } else if (recordTimes == 3) {
                isThreeScore=maxStar;
                isThreeWavPath=wavPath;
            }
            Log.e("****", "" + maxStar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pingfen() throws JSONException {
        JSONObject jsonObject = questions.getJSONObject(questionIndex);
        JSONObject questionType = jsonObject.getJSONObject("questionType");
        int id = questionType.getInt("id");
        if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5||questionType.getInt("answerType") == 6) {
            maxStar = 0;
            List<JSONObject> soundAnswers = new ArrayList<>();
            // Type id 8 scores only the sound at tabIndex. answerType 5 scores against every entry
            // in sounds. Otherwise the single soundAnswer is scored, with its name replaced by
            // wordAnswer.
            if (questionType.getInt("id") == 8) {
                soundAnswers.add(jsonObject.getJSONArray("sounds").getJSONObject(tabIndex));
            } else if (questionType.getInt("answerType") == 5) {
                JSONArray sounds = jsonObject.getJSONArray("sounds");
                for (int i = 0; i < sounds.length(); i++) {
                    soundAnswers.add(sounds.getJSONObject(i));
                }
            } else {
                JSONObject soundAnswer = jsonObject.getJSONObject("soundAnswer");
                soundAnswer.put("name", jsonObject.getString("wordAnswer"));
                soundAnswers.add(soundAnswer);
            }
            Log.e("95nostar","录音识别 = " + resultSentence);
            // 星级在各答案之间沿用，只在达到阈值时更新
            int s = 0;
            for (JSONObject answer : soundAnswers) {
                // The keyword check looks at the question name, not the answer, so every answer of
                // one question takes the same branch.
                if (jsonObject.getString("name").contains("关键字")){
                    //关键字题按命中关键字的比例评分
                    double v = keyWordSimilarity(answer.getString("name").split("☆"), resultSentence.toLowerCase());
                    if (v > 0.7) {
                        s = 3;
                    } else if (v > 0.5) {
                        s = 2;
                    } else if (v > 0.2) {
                        s = 1;
                    }
                    if (s > maxStar) {
                        maxStar = s;
                    }
                }else {
                    String arrangeName1 = arrange(answer.getString("name"));
                    String arrangeResult= arrange(resultSentence);
                    Log.e("字符串相似度计算2",
                            "答案："+answer.getString("name")+
                                    " 识别："+resultSentence
                    );
                    float v = levenshtein(arrangeName1, arrangeResult);
                    // Type id 95 uses stricter bands: above 0.9, 0.6 and 0.3 give 3, 2 and 1
                    // stars.
                    if (id == 95){
                        if (v > 0.9) {
                            s = 3;
                        } else if (v > 0.6) {
                            s = 2;
                        } else if (v > 0.3) {
                            s = 1;
                        }
                    }else {
                        if (v > 0.6) {
                            s = 3;
                        } else if (v > 0.2) {
                            s = 2;
                        } else if (v > 0.06) {
                            s = 1;
                        }
                    }
                    // maxStar keeps the best result across all candidate answers.
                    if (s > maxStar) {
                        maxStar = s;
                    }
                }
                // The special-id override runs once per answer inside the loop, so for a listed
                // question the random draw of the last iteration is the one kept.
                String string = (String) SPUtils.get("specialQuestions", "");
                //特殊处理的题库。
                if (!TextUtils.isEmpty(string)&&!TextUtils.isEmpty(resultSentence)) {
                    com.alibaba.fastjson.JSONArray Jarray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(string);
                    for (int i = 0; i < Jarray.size(); i++) {
                        if (jsonObject.getInt("id") == Jarray.getIntValue(i)) {
                            maxStar = getRandomNum(2, 4);//随机出2或3
                        }
                    }
                }
            }
            // Each attempt keeps its own stars and recording, and recordTimes outside 1 to 3
            // stores nothing.
            if (recordTimes == 1) {
                isOneScore=maxStar;
                isOneWavPath=wavPath;
            } else if (recordTimes == 2) {
                isTwoScore=maxStar;
                isTwoWavPath=wavPath;
            } else if (recordTimes == 3) {
                isThreeScore=maxStar;
                isThreeWavPath=wavPath;
            }
            Log.e("****", "" + maxStar);
        } else {
            // These answer types are not scored from speech. answerType 4, and answerType 3 with
            // titleType 3, always give 3 stars; any other combination leaves maxStar as it was.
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

    /**
     * 获取指定范围的随机数，包含min，不包含max
     */
    public static int getRandomNum(int min, int max) {
        // Returns a value in [min, max), or 0 when max is not above min. Example: getRandomNum(2,
        // 4) gives 2 or 3.
        if (max > min) {
            return new Random().nextInt(max - min) + min;
        }
        return 0;
    }

    /**
     * 转为小写并把标点替换为空格
     */
    public String arrange(String answer) {
        // Punctuation becomes spaces, and double spaces are collapsed in a single pass, so a run
        // of three spaces ends as two.
        String s = answer.toLowerCase()
                .replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？|-]", " ")
                .replaceAll("  ", " ");
        return s;
    }

    /**
     * Each keyword is worth 1/n of the score and counts when the recognised text contains it,
     * lowercased and with "..." removed. The text must already be lowercase. Example: finding 3 of
     * 4 keywords gives 0.75, which scores 3 stars. answers comes from split, so its length is at
     * least 1.
     */
    private float keyWordSimilarity(String[] answers, String email2) {//关键字
        float a = 1F / answers.length;
        float sum = new Float(0);
        Log.e("字符串相似度计算-关键字", "每对一句获得的分数" + a);
        Log.e("字符串相似度计算-关键字", "我的答案" + email2);
        for (String answer:answers){
            Log.e("字符串相似度计算-关键字", "标准答案"+answer.toLowerCase());
            Log.e("字符串相似度计算-关键字", "我的答案"+email2+"是否包含"+answer.toLowerCase()+"----"+(email2.contains(answer.toLowerCase()) ? "包含": "不包含"));
            if (email2.contains(answer.replace("...","").toLowerCase())) {
                sum += a;
            }
        }
        return sum;
    }


    //  鼓励反馈 -- 动画
    public void guliAnimation(String picture) {
        Log.i("图片名",picture);
        pauseAllSounds();
        // good, excellent and great share the guli1 sound. Any other name must exist as a raw
        // resource, and every name must exist as a mipmap image.
        if (picture.equals("good") || picture.equals("excellent") || picture.equals("great")){
            playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
        }else {
            playSound(getResources().getIdentifier(picture, "raw", getPackageName()));
        }
        guli_iv.setImageResource(getResources().getIdentifier(picture, "mipmap", getPackageName()));
        guli_iv.setVisibility(View.VISIBLE);
        // The image grows from 30% to full size over 500 ms and is hidden again 1600 ms after the
        // start.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(guli_iv, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(guli_iv, "scaleY", 0.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }
        }, 1600);
    }

    public void progressComplete() {
    }

    @Override
    public void progressEnd(CircleProgress progress) {
        progress.setVisibility(View.GONE);
    }



    /**
     * 开始录音，点击“开始”按钮后调用，发送开始事件开始识别
     */
    protected void speechStart(int questionId) {
        try {
            Map<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("accept-audio-volume", true);//音量
            params.put("disable-punctuation", true);//不加标点
            params.put("pid", 1737);
            params.put("decoder", 0);
            params.put("vad","touch");
            params.put("accept-audio-data",true);
            // The recorded audio is written to pcmPath.
            params.put("outfile",pcmPath);
            /**
             * 这里开始配置词库
             * 将配置后的词库传至params值中一起发送给百度AI
             */
            JSONObject json=new JSONObject();
            json.put("name",new JSONArray().put("capital").put("apple"))
                    .put("appname",new JSONArray().put("tree").put("on"));
            params.put("slot-data", json.toString());

            // Message what 100 carries the AutoCheck result; it is only logged, and reading it is
            // synchronized on that object.
            AutoCheck util = new AutoCheck(getApplicationContext(), new Handler() {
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
            }, false);
            util.checkAsr(params);
            String json1 = new JSONObject(params).toString();
            // speeching is static, so every instance shares it. A press while recognition is
            // running stops it instead of starting a second session.
            if (speeching) {
                toast("正在识别中，请稍后");
                speechStop();
            } else {
                asr.send("asr.start", json1, null, 0, 0);
                speeching = true;
            }
        } catch (Exception e) {
        }
    }





    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
//        判断是否按下了返回键 && 判断是否重复按下 && 确保ACTION不是抬起
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View workExit = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
                TextView true_work_exit = (TextView) workExit.findViewById(R.id.true_work_exit);
                TextView false_work_exit = (TextView) workExit.findViewById(R.id.false_work_exit);
                true_work_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        activity.finish();
                    }
                });
                false_work_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.setContentView(workExit);
                mDialog.show();
                mDialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * This shows the same exit confirmation as the back key.
     */
    public void goBackImage(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View workExit = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
            TextView true_work_exit = (TextView) workExit.findViewById(R.id.true_work_exit);
            TextView false_work_exit = (TextView) workExit.findViewById(R.id.false_work_exit);
            true_work_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    activity.finish();
                }
            });
            false_work_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(workExit);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void pingBTQisHasNerWorkModel() {
        final CustomDialogH.Builder builder = new CustomDialogH.Builder(activity);
        try {
            pingDialog = builder.setMessage("网络状态不佳，请稍后再继续答题？")
                    .setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            beginWait();
                            pingDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).createTwoButtonDialog();
            // The dialog cannot be cancelled, so the user must choose retry or leave; retry calls
            // beginWait before closing the dialog.
            pingDialog.setCancelable(false);
            pingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // If the dialog cannot be built, a toast is shown instead.
            Toast.makeText(this, "网络状态不佳，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * An empty results array counts as all granted.
     */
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
            // Runtime permissions apply only when both the device and targetSdkVersion are at API
            // 23 or later; the calls go through reflection.
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    // Request code 0 must match the check in onRequestPermissionsResult.
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        if (requestCode == 0) {
            if (!verifyPermissions(paramArrayOfInt)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    // A permission is requested again if it is not granted or if a rationale
                    // should be shown for it.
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
