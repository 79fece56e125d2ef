package com.xy.basics.workjichu;

import android.Manifest;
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
import com.xy.basics.R;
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
import com.xy.basics.main.DataApplicationJichu;
import org.json.JSONException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.content.res.Resources;
import com.alibaba.sdk.android.oss.ClientConfiguration;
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
import java.util.UUID;
import android.graphics.Point;
import android.text.TextUtils;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import java.util.Arrays;
import java.util.Collections;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.annex.BitmapCompare;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.FrameLayout;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.view.View.OnClickListener;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
 * Activity for basics work scenes. It listens for gestures, circle progress and PCM-to-WAV
 * conversion, and drives the recording, recognition and countdown flow below.
 *
 * Screen that binds a large fixed set of question widgets and registers itself as the
 * GestureViewListener of qgv25. It also implements CircleProgressListener and PcmToWavListener, so
 * the callbacks of all three interfaces land on this one activity instance.
 *
 * 情景训练:题目
 *
 * 基础场景做作业类
 *
 * Scores each question type of this work scene. It writes "answer" and "star" into the current
 * entry of questions, appends wrong ones to errorQuestions, and plays the good or oops animation.
 * Most methods catch every exception, print it and return normally, so a failed step leaves the
 * question partly scored.
 *
 * Screen that shows and grades one question at a time from questions at questionIndex. Each
 * grading method writes the learner's "answer" and/or "star" back onto that question object and
 * appends it to errorQuestions when the answer counts as wrong. Exceptions are printed and
 * swallowed, so a malformed question simply ends grading early.
 *
 * Builds the view for each question type from questions.getJSONObject(questionIndex). Each timu
 * method refills its own container, and any parse failure is only printed, leaving the view as far
 * as it got.
 *
 * Renders special-test question types 26–33. Each timuNN reads questions[questionIndex] and fills
 * that type's views. Any JSON or index failure is caught and printed, and views added before the
 * failure stay on screen.
 *
 * 课堂作业页面
 *
 * Builds the views for the question at questions[questionIndex]. Each timuNN method handles one
 * question type. Each method clears its own container first, so calling it again for the next
 * question does not stack old views.
 *
 * Screen for several homework question types. Each timuNN method renders the question at
 * questionIndex, and every option handler writes the learner's choice into selected.
 *
 * Fills the views for question types 59 to 66 from questions[questionIndex]. Each timu method
 * reads one question object and catches and prints any failure, leaving views set so far as they
 * are.
 *
 * Builds the views for question types 67 to 71 from the JSON entry of questions at questionIndex.
 * Each builder catches every exception and only prints it, so bad input leaves a partly built
 * layout.
 *
 * Builds the views for one question at a time. Each timu method reads questions[questionIndex] and
 * fills the views held in these fields. Any JSON error is printed and stops the build, and the
 * views already added stay in place.
 *
 * 基础练习
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
	private static final int PERMISSON_REQUESTCODE = 0;
	/**
	 * Public and static, so it is shared across instances and readable from other classes. It
	 * starts out true.
	 */
	/**
	 * This is static and shared by every instance of this activity.
	 */
	public static boolean isUploadSuccessFlag = true;
	/**
	 * Static, so the last click time carries over between instances of this activity.
	 */
	/**
	 * Static, so the one-second guard is shared by every instance and every caller of
	 * isFastDoubleClick.
	 */
	private static long lastClickTime;
	/**
	 * Static, so every instance of this activity shares one countdown. timeClock95 stops
	 * rescheduling itself once this reaches 0, so it must be set back to 60 before the runnable is
	 * posted again. Otherwise the next run goes straight to the stop branch.
	 */
	/**
	 * These flags are static, so all instances share them and they outlive a single activity. The
	 * ASR listener writes them from its callback.
	 */
	private static volatile Integer clockTime60S = 60;
	/**
	 * These static flags outlive any single activity instance. A value left over from an earlier
	 * screen is still seen by the next one.
	 */
	/**
	 * This is static, so the recognising state is shared by every instance of this activity. A
	 * second speechStart call while true stops recognition instead of starting it.
	 */
	private static volatile boolean speeching = false;
	private static volatile boolean recordIsWorkingFlag = false;
	//冲突控制
	private static volatile boolean isSpeechWork = false;
	private static volatile int duration = 0;
	private String _wavPublicFilePath;
	// 语音识别
	//baidu
	private EventManager asr;
	//页面控件和变量定义声明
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
	private RelativeLayout basics_view_last_66;
	private RelativeLayout basics_view_last_69;
	private RelativeLayout basics_view_last_72;
	private RelativeLayout basics_view_last_77;
	private RelativeLayout basics_view_last_83;
	private RelativeLayout basics_view_last_84;
	private ResizableImageView bgImg;
	private LinearLayout buttons_ll;
	private Integer classProperty;
	/**
	 * Section code; the switches below map it to a section index within the current stage.
	 */
	private Integer classify;
	private TextView clock95;
	private int currentIndex;
	private ImageView false104;
	private ImageView false105;
	private ImageView false106;
	/**
	 * 判断
	 */
	private ImageView false107;
	private ImageView false128;
	private ImageView false129;
	private ImageView false54;
	private ImageView false63;
	private ImageView false76;
	private ImageView false80;
	//手势轨迹区域
	//练习基础班手势面板
	private RelativeLayout start_rl, gestureBoard;
	private CircleProgress gpv;
	private ImageView guli_iv;
	private int isOneScore;
	/**
	 * These hold one path and one score per take. next() keeps only the best take.
	 */
	private String isOneWavPath;
	private int isThreeScore;
	private String isThreeWavPath;
	private int isTwoScore;
	private String isTwoWavPath;
	private TextView lable76;
	private LinearLayout lable82;
	private ImageView lastImageView;
	private TextView lastTextView;
	private ImageView lingdang_iv;
	private ImageView luyin_topimg_noclick;
	// 下一题按钮
	private ImageButton nextBtn;
	//序号控件
	private TextView subTitleLab, titleLab, noLab, totalLab;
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
	private LinearLayout olld100;
	private LinearLayout olld124;
	private LinearLayout olld53;
	private LinearLayout olld82;
	// 跟OSS相关的
	private OSSClient oss;
	//播放自己录音按钮
	private ImageButton playMySoundsBtn;
	private GestureView qgv25;
	private ImageView qib104;
	private ImageView qib106;
	private ImageView qib110;
	private ImageView qib112;
	private ImageView qib113;
	private ImageView qib115;
	private ImageView qib118;
	/**
	 * The declared widget type must match the tag in the layout. findViewById casts to the field's
	 * type, so declaring an ImageButton where the layout holds a plain ImageView (as for qib55 and
	 * later) throws ClassCastException in initView. The same applies to every other field.
	 */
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
	/**
	 * qll110 and qll111 are looked up in the layout, unlike most other FlexboxLayout containers
	 * here, which are inflated on their own in initView. Changing either view's type in the layout
	 * needs the matching change here.
	 */
	private FlexboxLayout qll110;
	private FlexboxLayout qll111;
	private LinearLayout qll112no1;
	private LinearLayout qll112no2;
	private FlexboxLayout qll115;
	private LinearLayout qll115sanjiao;
	private FlexboxLayout qll116;
	private LinearLayout qll116sanjiao;
	private FlexboxLayout qll117;
	private LinearLayout qll117sanjiao;
	private RelativeLayout qll118;
	private FlexboxLayout qll119;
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
	//题目68
	private LinearLayout qll68;
	//题目69
	private RelativeLayout qll69;
	//题目70
	private RelativeLayout qll70;
	//题目71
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
	private FlexboxLayout qllqll113;
	private FlexboxLayout qllqll114;
	private FlexboxLayout qllqll71;
	private PaintView qpv29;
	private PaintView qpv47;
	private LinearLayout qrl35;
	private LinearLayout qrl42;
	private TextView qtv91, qtv94, qtvll95, qtvll99, qtv100;
	private TextView qtv102;
	private TextView qtv103;
	private TextView qtv105;
	private FlexboxLayout qtv110;
	private FlexboxLayout qtv111;
	private FlexboxLayout qtv115;
	private FlexboxLayout qtv116;
	private FlexboxLayout qtv117;
	private FlexboxLayout qtv119;
	private FlexboxLayout qtv121;
	private FlexboxLayout qtv123;
	private TextView qtv124;
	private TextView qtv126;
	private TextView qtv127;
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
	//52题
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
	private TextView qtvll103;
	private LinearLayout qtvll103srv;
	private TextView qtvll107;
	private TextView qtvll129;
	private TextView qtvll133;
	private LinearLayout qtvll133srv;
	private ScrollView qtvll52srv;
	private TextView qtvll54;
	private ScrollView qtvll59;
	private RelativeLayout question_view_7, question_view_9, question_view_26, question_view_27, question_view_41,
			question_view_44, question_view_47;
	private ImageButton recordBtn;
	private ImageButton recordBtnBasicsLianDu;
	private File recordFile;
	private ImageButton recordWithoutSpeechBtn;
	/**
	 * Its layout params must be FrameLayout.LayoutParams. Blank cells in type 34 cast them to
	 * shift the page up.
	 */
	private RelativeLayout rootRl;
	private String scheduleName;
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
	/**
	 * Stage code. Only 5, 6, 7, 8, 9 and 11 lead to a submission.
	 */
	private Integer type;
	private CommonVideoView videoView;
	/**
	 * SimpleDateFormat keeps mutable state, so this instance must only be used from one thread at
	 * a time.
	 */
	/**
	 * beginTime and endTime are written in this format.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	int successfulUploadCount = 0;
	boolean failureUploadFirstFlag = true;
	String objectKey = null;
	/**
	 * A Handler made with no looper argument binds to the thread that constructs the activity.
	 * Both runnables therefore run on that thread, which is why they can touch views directly.
	 */
	Handler speechHandler = new Handler();
	/**
	 * Minimum press length in milliseconds. With touchBeginTime at 1000 and release at 1250, the
	 * 250 ms gap is below 300 and the recording is rejected.
	 */
	int speechTimeMillis = 300;
	/**
	 * yuyinSocre is the total shared by voice questions, and otherScore the total shared by all
	 * other questions. Both are read by every scoring method.
	 */
	Float yuyinSocre = 30.0F;
	Float otherScore = 70.0F;
	/**
	 * Comma-separated star counts, with the overall star count prefixed before submission.
	 */
	String starNum = "";
	/**
	 * 0 for the reading part, otherwise 1..3 for the section within the stage.
	 */
	Integer index = 0;
	/**
	 * Question counts per section, assigned only on submissions after the first.
	 */
	Integer firstCount = 0;
	Integer secondCount = 0;
	Integer thirdCount = 0;
	boolean showStar = false;
	String wavPath = "";
	private int workTypeStatus = 0;
	private List<Integer> trueAnswerQuestionIdsList = new ArrayList<Integer>();
	private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();
	/**
	 * Lets anonymous inner classes refer to the activity without qualifying this.
	 */
	/**
	 * Must be set before sendRecord runs, since it is finished at the end.
	 */
	/**
	 * This is used by next() to close the screen in mode 2.
	 */
	private WorkSceneBasicsActivity activity = this;
	/**
	 * Cleared at the start of the sorting question so entries from an earlier question are not
	 * kept.
	 */
	private List<TextView> paixuAnswerEditTextList = new ArrayList<TextView>();
	/**
	 * Index into questions used by every timuNN. If it is out of range, getJSONObject throws
	 * before anything is redrawn.
	 */
	/**
	 * Index into questions. Every timuNN method reads only this entry.
	 */
	/**
	 * Index into questions; every timuNN method reads the entry at this index.
	 */
	/**
	 * Every timu method reads questions at this index. An out-of-range value makes getJSONObject
	 * throw, and the build stops in its catch.
	 */
	private int questionIndex = 0;
	// 作业类型
	private int busyworkType = 1;
	/**
	 * Question list indexed by questionIndex. speechRunnable reads entry questionIndex and its
	 * questionType id from here.
	 */
	/**
	 * Each element must have an integer "star" field for sendRecord.
	 */
	/**
	 * Holds one JSONObject per question; questionIndex selects the one every timu method renders.
	 */
	private JSONArray questions = new JSONArray();
	private JSONArray errorQuestions = new JSONArray();
	private JSONArray recordinfos = new JSONArray();
	private boolean submit = false;
	private boolean showScore = false;
	private int busyworkId = 1;
	private int classAge = 0;
	// 跟读次数
	private int recordTimes = 1;
	// 连续答对
	private int continuousCorrect = 1;
	private boolean recorded = false;
	private int maxStar = 0;
	private String wavName = "";
	/**
	 * The ansOpt entry of the last tapped option in types 35–37. No timu method resets it when a
	 * new question is drawn.
	 */
	/**
	 * Answer chosen in a single-choice question (timu39, timu42). It is set only by a click, so it
	 * keeps the previous value until the user taps an option.
	 */
	/**
	 * Holds the current answer. It is the option tag taken from ansOpt, or "A"/"B" for true/false
	 * questions.
	 */
	/**
	 * 选书策略
	 */
	private String selected = "0";
	private Date beginTime = new Date();
	/**
	 * Set from soundTitle.oss just before playSounds(null), so it holds the sound of the most
	 * recently rendered question that had one.
	 */
	//连线题使用
	private String soundsUrl = "";
	private String videoUrl = "";
	private boolean rwed = false;
	private int rwtimes = 0;
	private int tabIndex = 0;
	// 屏幕宽度和高度
	private int screenWidth = 0;
	private int screeHeigh = 0;
	/**
	 * Built once when the activity object is created, from the external storage directory current
	 * at that moment.
	 */
	//录音部分
	private String pcmPath = Environment.getExternalStorageDirectory() + "/zuoyebao/record.pcm";
	private String resultSentence = "";
	private String meaningResult = "";
	private long timeInterval1 = 0L;
	// 开始录音：暂停正在播放的声音和视频，语音类型为"2"时开始识别
	Runnable speechRunnable = new Runnable() {
		@Override
		public void run() {
			// Marks the moment recording actually starts, after any posting delay.
			timeInterval1 = System.currentTimeMillis();
			// Stays 0 if the question lookup throws, and that 0 is then passed on to speechStart.
			int questionTypeId = 0;
			try {
				questionTypeId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
				// Sounds keep playing for question type 96; every other type pauses them before
				// recording.
				if (questionTypeId != 96) {
					pauseAllSounds();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when the question lookup above threw.
			videoView.pause();
			// Recognition starts only when speechType is "2". With the default "1", the runnable
			// records without recognition.
			if (!speechType.equals("1") && speechType.equals("2")) {
				speechStart(questionTypeId);
			}
			// Set whether or not recognition was started.
			recorded = true;
		}
	};
	/**
	 * Set when a recording press begins. timeClock95 compares it against speechTimeMillis.
	 */
	private long touchBeginTime = 0L;
	private int liaisonNumer = 0;
	private List<String> liaisontitles = new ArrayList<String>();
	private List<String> liaisonSoundsUrl = new ArrayList<String>();
	private List<Integer> liaisonSoundsTimes = new ArrayList<Integer>();
	private List<Integer> liaisonSoundsStar = new ArrayList<Integer>();
	// 上传音频地址
	private List<String> liaisonUploadSrc = new ArrayList<String>();
	// 播放音频地址
	private List<String> liaisonPlaySoundsSrc = new ArrayList<String>();
	//可问多题
	private List<String> mostTextTexts = new ArrayList<String>();
	private List<String> mostTextAnswerChoose = new ArrayList<String>();
	//点读答案
	private List<String> mostTextAnswer = new ArrayList<String>();
	//点选
	// 拖拽答案控件集合
	/**
	 * Blanks of the current question in display order. The rubber buttons clear every entry.
	 */
	private List<TextView> dianxuanAnswerTextViewList = new ArrayList<TextView>();
	private List<TextView> dianxuanChooseTextViewList = new ArrayList<TextView>();
	private MediaRecorder mediaRecorder = null;
	/**
	 * Option letters for indexes 0 to 5. An index of 6 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	/**
	 * Option labels indexed by option position. Types 35–37 read one entry per option.
	 */
	/**
	 * Option labels indexed by option position. Every renderer reads ansOpt[i] for each option
	 * shown, so it needs at least as many entries as there are options.
	 */
	//选项标记
	private String[] ansOpt = { "A", "B", "C", "D", "E", "F" };
	// 60秒倒计时，每秒刷新一次；计时结束时若仍在录音则停止录音
	Runnable timeClock95 = new Runnable() {
		@Override
		public void run() {
			// Counts down one step per second while the value is positive. Starting from 60, calls
			// 1 to 60 bring it down to 0, each one reposting itself. The 61st call takes the else
			// branch and never reposts, so the clock stops there.
			if (clockTime60S.intValue() > 0) {
				clockTime60S = clockTime60S.intValue() - 1;
				clock95.setText("" + String.valueOf(clockTime60S));
				speechHandler.postDelayed(timeClock95, 1000L);
			} else if (recordIsWorkingFlag) {
				recordBtn.setBackgroundResource(R.mipmap.play1_basics);
				recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
				recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
				luyin_topimg_noclick.setVisibility(View.GONE);
				recordIsWorkingFlag = false;
				Log.e("WorkScene", "松开了");
				// A touch that began less than speechTimeMillis ago counts as too short. Removing
				// speechRunnable cancels the recording start if it is still queued.
				if (System.currentTimeMillis() - touchBeginTime < speechTimeMillis) {
					toast("录音时间太短");
					speechHandler.removeCallbacks(speechRunnable);
					nextBtn.setVisibility(View.VISIBLE);
					playMySoundsBtn.setVisibility(View.GONE);
				}
				// speechStop is called only when recognition is running, and the flag is cleared
				// afterwards so it is not stopped twice.
				if (speeching) {
					speechStop();
					speeching = false;
				}
				// This runs even after a too-short recording, so progress is always completed once
				// recording stops here.
				progressComplete();
			}
		}
	};
	/**
	 * Read by speechRunnable. Only "2" enables speech recognition.
	 */
	private String speechType = "1";
	/**
	 * The storage, network and microphone permissions requested together. Recording needs
	 * RECORD_AUDIO, and the PCM file lives on external storage.
	 */
	protected String[] needPermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO };

	static {
		// Runs once, when the class is first loaded. If the native library is missing, this throws
		// UnsatisfiedLinkError and the class cannot be used at all.
		System.loadLibrary("pocketsphinx_jni");
	}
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
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(params);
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
                                    speechHandler.postDelayed(timeClock95, 1000);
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
        stopRecording();// 停止录音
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

    /**
     * Binds every widget field by id and wires the few listeners this screen sets directly. Call
     * it only after the content view is set. Before that every lookup returns null, and the first
     * dereference below (qgv25 at the listener assignment) throws NullPointerException. Calling it
     * again looks all views up anew and replaces the inflated popup views with fresh instances.
     */
    public void initView() {
        rootRl = findViewById(R.id.rootRl);
        lingdang_iv = findViewById(R.id.lingdang_iv);

        noLab = findViewById(R.id.noLab);
        totalLab = findViewById(R.id.totalLab);
        titleLab = findViewById(R.id.titleLab);
        subTitleLab = findViewById(R.id.subTitleLab);
        videoView = findViewById(R.id.videoView);
        recordBtn = findViewById(R.id.recordBtn);
        // 录音按钮覆盖图片
        recordWithoutSpeechBtn = findViewById(R.id.recordWithoutSpeechBtn);
        qiv3 = findViewById(R.id.qiv3);
        qtv4 = findViewById(R.id.qtv4);
        qll5 = findViewById(R.id.qll5);
        oll5 = findViewById(R.id.oll5);
        qll6 = findViewById(R.id.qll6);
        oll6 = findViewById(R.id.oll6);

        question_view_7 = findViewById(R.id.question_view_7);
        qll8 = findViewById(R.id.qll8);
        question_view_9 = findViewById(R.id.question_view_9);
        qiv20 = findViewById(R.id.qiv20);
        qiv21 = findViewById(R.id.qiv21);
        qll21 = findViewById(R.id.qll21);
        oll21 = findViewById(R.id.oll21);

        qll23 = findViewById(R.id.qll23);
        oll23 = findViewById(R.id.oll23);

        qll24 = findViewById(R.id.qll24);
        question_view_26 = findViewById(R.id.question_view_26);

        question_view_27 = findViewById(R.id.question_view_27);
        qtv28 = findViewById(R.id.qtv28);
        qll25 = findViewById(R.id.qll25);
        // qgv25 has to be bound before the next few lines, because its listener field is written
        // right after. If the layout lacks this id, initView fails there with
        // NullPointerException. For most other fields a missing id only leaves the field null
        // until some later use.
        qgv25 = findViewById(R.id.qgv25);
        buttons_ll = findViewById(R.id.buttons_ll);
        // A plain field assignment holds one listener, so this replaces whatever listener qgv25
        // had before. Gesture callbacks from that view go to this activity from here on.
        qgv25.gestureViewListener = this;

        qpv29 = findViewById(R.id.qpv29);
        qiv29 = findViewById(R.id.qiv29);

        gestureBoard = findViewById(R.id.gestureBoard);
        start_iv = findViewById(R.id.start_iv);
        start_rl = findViewById(R.id.start_rl);
        guli_iv = findViewById(R.id.guli_iv);
        nextBtn = findViewById(R.id.nextBtn);


        qiv23 = findViewById(R.id.qiv23);

        qib25 = findViewById(R.id.qib25);
        qib30 = findViewById(R.id.qib30);

        qtv30 = findViewById(R.id.qtv30);
        qll30 = findViewById(R.id.qll30);
        oll30 = findViewById(R.id.oll30);

        qll31 = findViewById(R.id.qll31);

        qiv33 = findViewById(R.id.qiv33);
        qll33 = findViewById(R.id.qll33);

        qib34 = findViewById(R.id.qib34);

        qiv34 = findViewById(R.id.qiv34);
        qll34 = findViewById(R.id.qll34);

        qrl35 = findViewById(R.id.qrl35);
        qiv35 = findViewById(R.id.qiv35);
        qib35 = findViewById(R.id.qib35);

        qll35 = findViewById(R.id.qll35);
        qib36 = findViewById(R.id.qib36);

        qll36 = findViewById(R.id.qll36);
        qll37 = findViewById(R.id.qll37);

        qib38 = findViewById(R.id.qib38);
        qll38 = findViewById(R.id.qll38);
        qib39 = findViewById(R.id.qib39);
        qll39 = findViewById(R.id.qll39);
        qib40 = findViewById(R.id.qib40);
        qll40 = findViewById(R.id.qll40);

        question_view_41 = findViewById(R.id.question_view_41);

        qtv32 = findViewById(R.id.qtv32);

        qrl42 = findViewById(R.id.qrl42);


        qiv42 = findViewById(R.id.qiv42);
        qib42 = findViewById(R.id.qib42);

        qll42 = findViewById(R.id.qll42);

        qiv43 = findViewById(R.id.qiv43);
        qll43 = findViewById(R.id.qll43);

        question_view_44 = findViewById(R.id.question_view_44);

        qiv45 = findViewById(R.id.qiv45);
        qtv45 = findViewById(R.id.qtv45);
        qll45 = findViewById(R.id.qll45);
        oll45 = findViewById(R.id.oll45);


        qiv46 = findViewById(R.id.qiv46);

        question_view_47 = findViewById(R.id.question_view_47);
        qpv47 = findViewById(R.id.qpv47);
        qiv471 = findViewById(R.id.qiv471);
        qiv472 = findViewById(R.id.qiv472);

        qiv48 = findViewById(R.id.qiv48);
        qll48 = findViewById(R.id.qll48);
        oll48 = findViewById(R.id.oll48);

        qiv49 = findViewById(R.id.qiv49);
        qtv49 = findViewById(R.id.qtv49);
        qiv50 = findViewById(R.id.qiv50);
        qtv50 = findViewById(R.id.qtv50);

        //获取新线程的优先级，结果未使用
        new Thread().getPriority();
        //声明录音按钮
        recordBtnBasicsLianDu = findViewById(R.id.recordBtnBasicsLianDu);

        playMySoundsBtn = findViewById(R.id.playMySoundsBtn);

        //seekbar滑动条
        seek_work_index = findViewById(R.id.seek_work_index);

        // Returning true from an OnTouchListener keeps the view's own onTouchEvent from running.
        // The user therefore can't drag or tap this bar to move it, and its position changes only
        // through code. If the bar needs to be draggable, return false instead of removing the
        // listener.
        seek_work_index.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // This runs for every touch event, including each ACTION_MOVE, so one drag writes
                // many log lines under the ACETEST tag.
                Log.d("ACETEST", "监听");
                // 返回true；那么当前的事件不会继续向下传递
                return true;
            }
        });




        luyin_topimg_noclick = findViewById(R.id.luyin_topimg_noclick);
        // Setting any click listener marks the view clickable, even with an empty body. Taps on
        // this image are consumed here and don't fall through to the views behind it. Removing the
        // listener would let those taps reach the underlying views again.
        luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });



        // Each popup pair below (arrow layout plus FlexboxLayout item container) is inflated with
        // a null root and attachToRoot false. The views are detached, are not part of the
        // activity's view tree and can't be found with findViewById. Layout params declared on the
        // XML root are not applied until the view is added to a parent. Each call returns a new
        // instance, so every question gets its own pair. One instance can't be added to two
        // parents: addView on a view that already has a parent throws IllegalStateException.
        basics_view_last_51 = findViewById(R.id.basics_view_last_51);
        // The casts require the root element of dianxuan_pop_jiantou_bg_basics to be a
        // LinearLayout and that of dianxuan_pop_item_bg_basics to be a FlexboxLayout. Changing
        // either root tag makes every one of these lines throw ClassCastException.
        qll51sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll51 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);

        qtv51 =findViewById(R.id.qtv51);
        qtvll52srv =findViewById(R.id.qtvll52srv);
        qtv52lltrlt =findViewById(R.id.qtv52lltrlt);

        qtv53lltrlt =findViewById(R.id.qtv53lltrlt);
        qll53 = findViewById(R.id.qll53);
        oll53 = findViewById(R.id.oll53);
        olld53 = findViewById(R.id.olld53);
        qtv54 = findViewById(R.id.qtv54);
        true54 = findViewById(R.id.true54);
        false54 = findViewById(R.id.false54);
        qtvll54 = findViewById(R.id.qtvll54);

          sll54 = findViewById(R.id.sll54);

        basics_view_last_55 = findViewById(R.id.basics_view_last_55);
        qll55 = findViewById(R.id.qll55);
        qtv55= findViewById(R.id.qtv55);
        seek55 = findViewById(R.id.seek55);
        qib55 = findViewById(R.id.qib55);
        seektime55 = findViewById(R.id.seektime55);

        qtv57 = findViewById(R.id.qtv57);
        qll57=findViewById(R.id.qll57);
        seek57 = findViewById(R.id.seek57);
        qib57 = findViewById(R.id.qib57);
        seektime57 = findViewById(R.id.seektime57);
        qtv58 = findViewById(R.id.qtv58);
        seek58 = findViewById(R.id.seek58);
        qib58 = findViewById(R.id.qib58);
        seektime58 = findViewById(R.id.seektime58);
        qtvll59= findViewById(R.id.qtvll59);
        qll59sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll59 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qiv60 = findViewById(R.id.qiv60);
        qll60 = findViewById(R.id.qll60);

        basics_view_last_61 = findViewById(R.id.basics_view_last_61);
        qll61sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll61 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv61= findViewById(R.id.qtv61);
        seek61 = findViewById(R.id.seek61);
        qib61 = findViewById(R.id.qib61);
        seektime61 = findViewById(R.id.seektime61);

        basics_view_last_62 = findViewById(R.id.basics_view_last_62);
        qll62sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll62 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv62= findViewById(R.id.qtv62);
        qiv62 = findViewById(R.id.qiv62);

        qtv63= findViewById(R.id.qtv63);

        qiv63= findViewById(R.id.qiv63);
        true63= findViewById(R.id.true63);
        false63= findViewById(R.id.false63);

        qtv64lltrlt =findViewById(R.id.qtv64lltrlt);

        qiv64 = findViewById(R.id.qiv64);
        seek64 = findViewById(R.id.seek64);
        qib64 = findViewById(R.id.qib64);
        seektime64 = findViewById(R.id.seektime64);

        basics_view_last_65 = findViewById(R.id.basics_view_last_65);
        qll65sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll65 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv65= findViewById(R.id.qtv65);
        qiv65 = findViewById(R.id.qiv65);
        seek65 = findViewById(R.id.seek65);
        qib65 = findViewById(R.id.qib65);
        seektime65 = findViewById(R.id.seektime65);

        qtv66= findViewById(R.id.qtv66);
        qll66= findViewById(R.id.qll66);
        seek66 = findViewById(R.id.seek66);
        qib66 = findViewById(R.id.qib66);
        seektime66 = findViewById(R.id.seektime66);
        basics_view_last_66 = findViewById(R.id.basics_view_last_66);

        qll67 = findViewById(R.id.qll67);
        seek67 = findViewById(R.id.seek67);
        qib67 = findViewById(R.id.qib67);
        seektime67 = findViewById(R.id.seektime67);
        qll68 = findViewById(R.id.qll68);
        oll68 = findViewById(R.id.oll68);
        seek68 = findViewById(R.id.seek68);
        qib68 = findViewById(R.id.qib68);
        seektime68 = findViewById(R.id.seektime68);
        qll69 = findViewById(R.id.qll69);
        seek69 = findViewById(R.id.seek69);
        qib69 = findViewById(R.id.qib69);
        seektime69 = findViewById(R.id.seektime69);

        basics_view_last_69 = findViewById(R.id.basics_view_last_69);

        qib70 = findViewById(R.id.qib70);
        qll70 = findViewById(R.id.qll70);

        seek70 = findViewById(R.id.seek70);
        qib70 = findViewById(R.id.qib70);
        seektime70 = findViewById(R.id.seektime70);

        qll71no1 = findViewById(R.id.qll71no1);
        qll71no2 = findViewById(R.id.qll71no2);
        oll71no1 = findViewById(R.id.oll71no1);
        oll71no2 = findViewById(R.id.oll71no2);
        qllqll71 = findViewById(R.id.qllqll71);
        seek71 = findViewById(R.id.seek71);
        qib71 = findViewById(R.id.qib71);
        seektime71 = findViewById(R.id.seektime71);
        qtv72 = findViewById(R.id.qtv72);
        qll72 = findViewById(R.id.qll72);
        qiv72 = findViewById(R.id.qiv72);
        basics_view_last_72 = findViewById(R.id.basics_view_last_72);

        qll73 = findViewById(R.id.qll73);
        qiv73 = findViewById(R.id.qiv73);
        qiv74 = findViewById(R.id.qiv74);
        // Here the item container is inflated before its arrow, the reverse of the other pairs.
        // The two inflations don't depend on each other, so the order has no effect.
        qll143 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qll143sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qtv143= findViewById(R.id.qtv143);
        seek74 = findViewById(R.id.seek74);
        qib74 = findViewById(R.id.qib74);
        seektime74 = findViewById(R.id.seektime74);
        qiv75 = findViewById(R.id.qiv75);
        seek75 = findViewById(R.id.seek75);
        qib75 = findViewById(R.id.qib75);
        seektime75 = findViewById(R.id.seektime75);
        qiv76 = findViewById(R.id.qiv76);
        lable76 = findViewById(R.id.lable76);
        true76= findViewById(R.id.true76);
        false76= findViewById(R.id.false76);

        seek76 = findViewById(R.id.seek76);
        qib76 = findViewById(R.id.qib76);
        seektime76 = findViewById(R.id.seektime76);
        basics_view_last_77 = findViewById(R.id.basics_view_last_77);

        qtv80=findViewById(R.id.qtv80);

        true80= findViewById(R.id.true80);
        false80= findViewById(R.id.false80);

        seek80 = findViewById(R.id.seek80);
        qib80 = findViewById(R.id.qib80);

        seektime80 = findViewById(R.id.seektime80);

        qtv81=findViewById(R.id.qtv81);
        qiv81=findViewById(R.id.qiv81);

        seek81 = findViewById(R.id.seek81);
        qib81 = findViewById(R.id.qib81);
        seektime81 = findViewById(R.id.seektime81);

        seek82 = findViewById(R.id.seek82);
        seektime82 = findViewById(R.id.seektime82);
        qll82 = findViewById(R.id.qll82);
        oll82 = findViewById(R.id.oll82);
        lable82 = findViewById(R.id.lable82);

        olld82=findViewById(R.id.olld82);

        qtv83 = findViewById(R.id.qtv83);
        qll83 = findViewById(R.id.qll83);
        qiv83 = findViewById(R.id.qiv83);
        basics_view_last_83 = findViewById(R.id.basics_view_last_83);

        qtv84 = findViewById(R.id.qtv84);
        qll84 = findViewById(R.id.qll84);

        seek84 = findViewById(R.id.seek84);
        qib84 = findViewById(R.id.qib84);

        seektime84 = findViewById(R.id.seektime84);
        basics_view_last_84 = findViewById(R.id.basics_view_last_84);

        qiv85 = findViewById(R.id.qiv85);
        qiv86 = findViewById(R.id.qiv86);
        qtv86 = findViewById(R.id.qtv86);
        qiv87 = findViewById(R.id.qiv87);
        qtv88lltrlt = findViewById(R.id.qtv88lltrlt);
        qiv88 = findViewById(R.id.qiv88);
        qiv90 = findViewById(R.id.qiv90);
        qtv91 = findViewById(R.id.qtv91);
        qiv93 = findViewById(R.id.qiv93);
        qtv94 = findViewById(R.id.qtv94);
        clock95 = findViewById(R.id.clock95);

        qtvll95 = findViewById(R.id.qtvll95);
        qiv96 = findViewById(R.id.qiv96);
        qll97 = findViewById(R.id.qll97);

        qtvll99 = findViewById(R.id.qtvll99);



        qtv100 = findViewById(R.id.qtv100);
        qll100 =  findViewById(R.id.qll100);
        oll100 =  findViewById(R.id.oll100);
        olld100 = findViewById(R.id.olld100);

        qiv101 = findViewById(R.id.qiv101);
        qiv102 = findViewById(R.id.qiv102);
        qtv102 = findViewById(R.id.qtv102);
        qtv103 = findViewById(R.id.qtv103);
        qtvll103srv = findViewById(R.id.qtvll103srv);
        qiv104 = findViewById(R.id.qiv104);
        true104= findViewById(R.id.true104);
        false104= findViewById(R.id.false104);
        seek104 = findViewById(R.id.seek104);
        qib104 = findViewById(R.id.qib104);
        seektime104 = findViewById(R.id.seektime104);
        qtv105 = findViewById(R.id.qtv105);
        qiv105  = findViewById(R.id.qiv105);
        true105= findViewById(R.id.true105);
        false105= findViewById(R.id.false105);
        seek106 = findViewById(R.id.seek106);
        qib106 = findViewById(R.id.qib106);
        seektime106= findViewById(R.id.seektime106);
        true106= findViewById(R.id.true106);
        false106= findViewById(R.id.false106);
        qtvll107 = findViewById(R.id.qtvll107);
        true107= findViewById(R.id.true107);
        false107= findViewById(R.id.false107);
        basics_view_last_108 = findViewById(R.id.basics_view_last_108);
        basics_view_last_109 = findViewById(R.id.basics_view_last_109);
        qtv110 = findViewById(R.id.qtv110);
        qll110 = findViewById(R.id.qll110);
        basics_view_last_110 = findViewById(R.id.basics_view_last_110);
        seek110 = findViewById(R.id.seek110);
        qib110 = findViewById(R.id.qib110);
        seektime110 = findViewById(R.id.seektime110);
        qtv111 =findViewById(R.id.qtv111);
        qll111 = findViewById(R.id.qll111);
        basics_view_last_111 = findViewById(R.id.basics_view_last_111);
        qiv111 = findViewById(R.id.qiv111);

        qll112no1 = findViewById(R.id.qll112no1);
        qll112no2 = findViewById(R.id.qll112no2);
        oll112no1 = findViewById(R.id.oll112no1);
        oll112no2 = findViewById(R.id.oll112no2);
        qllqll112 = findViewById(R.id.qllqll112);
        seek112 = findViewById(R.id.seek112);
        qib112 = findViewById(R.id.qib112);
        seektime112 = findViewById(R.id.seektime112);
        seek113 = findViewById(R.id.seek113);
        qib113 = findViewById(R.id.qib113);
        seektime113 = findViewById(R.id.seektime113);
        qllqll113 = findViewById(R.id.qllqll113);
        qllqll114 = findViewById(R.id.qllqll114);
        basics_view_last_115 = findViewById(R.id.basics_view_last_115);
        // The inflations for 115, 116 and 117 follow the same detached pattern as above. Each
        // produces new views that stay off screen until something adds them to a parent.
        qll115sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll115 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv115= findViewById(R.id.qtv115);
        seek115 = findViewById(R.id.seek115);
        qib115 = findViewById(R.id.qib115);
        seektime115 = findViewById(R.id.seektime115);
        basics_view_last_116 = findViewById(R.id.basics_view_last_116);
        qll116sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll116 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv116 = findViewById(R.id.qtv116);
        basics_view_last_117 = findViewById(R.id.basics_view_last_117);
        qll117sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll117 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv117 = findViewById(R.id.qtv117);
        qiv117 = findViewById(R.id.qiv117);
        qll118 = findViewById(R.id.qll118);
        seek118 = findViewById(R.id.seek118);
        qib118 = findViewById(R.id.qib118);
        seektime118 = findViewById(R.id.seektime118);
        basics_view_last_118 = findViewById(R.id.basics_view_last_118);
        qtv119 = findViewById(R.id.qtv119);
        qll119 = findViewById(R.id.qll119);
        basics_view_last_119 = findViewById(R.id.basics_view_last_119);
        qll120 = findViewById(R.id.qll120);
        qtv121 = findViewById(R.id.qtv121);
        qtv123 = findViewById(R.id.qtv123);
        qll123 = findViewById(R.id.qll123);
        qiv123 = findViewById(R.id.qiv123);
        basics_view_last_123 = findViewById(R.id.basics_view_last_123);
        qtv124 = findViewById(R.id.qtv124);
        qll124 = findViewById(R.id.qll124);
        oll124 = findViewById(R.id.oll124);
        olld124 = findViewById(R.id.olld124);
        qiv125 = findViewById(R.id.qiv125);
        qtv126 = findViewById(R.id.qtv126);
        qiv127 = findViewById(R.id.qiv127);
        qtv127 = findViewById(R.id.qtv127);
        qtv128 = findViewById(R.id.qtv128);
        true128= findViewById(R.id.true128);
        false128= findViewById(R.id.false128);
        qtv129 = findViewById(R.id.qtv129);
        true129= findViewById(R.id.true129);
        false129= findViewById(R.id.false129);
        qtvll129 = findViewById(R.id.qtvll129);
        sll129 =  findViewById(R.id.sll129);
        qiv130 = findViewById(R.id.qiv130);
        qll130 = findViewById(R.id.qll130);
        qiv131 = findViewById(R.id.qiv131);
        qtv131 = findViewById(R.id.qtv131);
        qiv132 = findViewById(R.id.qiv132);
        qtv132 = findViewById(R.id.qtv132);
        qtv133 = findViewById(R.id.qtv133);
        qtvll133srv = findViewById(R.id.qtvll133srv);
        qtv134 = findViewById(R.id.qtv134);
        qll134 = findViewById(R.id.qll134);
        basics_view_last_134= findViewById(R.id.basics_view_last_134);
        qll135  = findViewById(R.id.qll135);
    }

    private void initOSSClient(){
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        this.oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    private void audioPCMtoMP3(){
        if (pcmPath != null && new File(pcmPath).exists()) {
            //PCM转换为WAV
            String destPath = pcmPath.replace(".pcm", ".wav");
            //创建工具类对象
            PcmToWavUtil ptwu = new PcmToWavUtil();
            ptwu.setPcmToWavListener(this);
            ptwu.pcmToWav(pcmPath, destPath);
            // 之后代码逻辑在回调中,转换完成后回调
        }
    }

    /**
     * 出题
     */
    private void chuti() {
        // An index past the last question ends the work instead of showing a question.
        if (questionIndex < questions.length()) {
            //出题
            chutiinfo();
        } else {
            //完成本次作业,生成报告.
            pauseAllSounds();
            if (recordBtn != null) recordBtn.setVisibility(View.INVISIBLE);
            if (recordWithoutSpeechBtn != null) recordWithoutSpeechBtn.setVisibility(View.INVISIBLE);
            if (recordBtnBasicsLianDu != null) recordBtnBasicsLianDu .setVisibility(View.INVISIBLE);
            //报告
            try {
                // Status 1 and 3 submit different reports, 2 only closes, and any other value
                // leaves the screen open.
                if (workTypeStatus == 1){
                    sendRecord();
                }else if (workTypeStatus == 2){
                    //没有提交录音
                    activity.finish();
                }else if (workTypeStatus == 3) {
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 立即停止录音
     */
    protected void speechStop() {
        // Only speech type "2" goes through the Baidu recognizer, and only while it is running.
        if (speeching && speechType.equals("2")) {
            asr.send("asr.stop", "{}", null, 0, 0);
        }
    }

    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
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
            // The recording sits beside the PCM path with the extension swapped, so "a.pcm"
            // becomes "a.amr".
            String filePath = pcmPath.replace(".pcm", ".amr");
            recordFile = new File(filePath);
            mediaRecorder = new MediaRecorder();
            if (recordFile.exists()) {
                recordFile.delete();
            }
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置麦克风
            // 设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 设置编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());

            recorded = true;
            // MediaRecorder needs source, format, encoder and output set before prepare, and
            // prepare before start.
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示评星,1.5秒后隐藏
     */
    public void daXing(int star) {
        Resources resources = getResources();
        String packageName = getPackageName();
        String starIndex = "star" + star;
        int viewIntId = resources.getIdentifier(starIndex, "mipmap", packageName) ;
        start_iv.setImageResource(viewIntId);
        start_rl.setVisibility(View.VISIBLE);
        // The Handler binds to the calling thread's Looper, so this must run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);//1.5秒后执行Runnable中的run方法
    }

    /**
     * 初始化每道题目包含的信息
     */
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
        //暂停所有的动画播放
        pauseAllSounds();
        videoView.pause();

        try {
            seek_work_index.setMax(questions.length());//设置总进度
            // Progress is 1-based, so the first question shows as 1 of questions.length().
            seek_work_index.setProgress(questionIndex + 1);
            // The last question swaps the next button for the submit image.
            if (questionIndex == questions.length() - 1) {
                nextBtn.setBackgroundResource(R.mipmap.next_submit2_basics);
            }
            // The start time is written into the shared questions array, so it travels with any
            // later submission of that array.
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));
            rwtimes = 0;
            JSONObject q1 = questions.getJSONObject(questionIndex);

            noLab.setText((questionIndex + 1) + "");
            // Unit 1 is dip, so the title is 20 dp.
            titleLab.setTextSize(1, 20);//修改大小
            String questionName = q1.getString("name");
            titleLab.setText(questionName.replace("。", ""));
            subTitleLab.setText(q1.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            recordBtnBasicsLianDu.setVisibility(View.GONE);
            viewsHidden();//列表隐藏所有试题题概览.
            //找到对应试题试题按钮
            int questionTypeId = q1.getJSONObject("questionType").getInt("id");
            Log.i("出题TYPE ID", questionTypeId+"");
            int viewIntId;
            // Type ids above 50 use a different view id naming scheme from ids up to 50.
            if (questionTypeId > 50){
                viewIntId = activity.getResources().getIdentifier("basics_view_last_" + questionTypeId, "id",
                        activity.getPackageName());
            }else {
                viewIntId = activity.getResources().getIdentifier("question_view_" + questionTypeId +"_basics", "id",
                        activity.getPackageName());
                Log.i("出题TYPE ID", questionTypeId+"");
            }

            // getIdentifier returns 0 for an unknown name, and findViewById(0) finds no view, so
            // unknown types show no overview.
            if (findViewById(viewIntId) != null) {
                findViewById(viewIntId).setVisibility(View.VISIBLE);
            }
            Log.e("***","timu"+questionTypeId);
            Log.e("出题内容",q1.toString());

            //播放按钮状态都不在播放,重置.
            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);

            luyin_topimg_noclick.setVisibility(View.GONE);
            recordIsWorkingFlag = false;

            //录音回放功能
            playMySoundsBtn.setVisibility(View.GONE);//隐藏自己的音频.
            playMySoundsBtn.setImageResource(R.mipmap.smile1);
            // The path is cleared so audioPCMtoMP3 does nothing until a new recording sets it
            // again.
            pcmPath = null;

            //出题目根据ID的不同,展示对应的里面的内容,全部都在里面
            Log.e("questionTypeId",""+questionTypeId);
            // Each question type needs a public no-argument method named "timu" plus its type id
            // on the runtime class. If it is missing or throws, the catch below runs, so the
            // duration is not computed and the next button is not shown.
            activity.getClass().getMethod("timu"+questionTypeId).invoke(activity);

            //每段音频的,时间初始化.
            duration = 0;
            // A JSON null read with getString comes back as the text "null", so that text also
            // counts as no sound answer.
            if (q1.has("soundAnswer") && !q1.getString("soundAnswer").equals("null")) {
                JSONObject soundAnswer = q1.getJSONObject("soundAnswer");
                if (soundAnswer.has("duration")){
                    // Seconds become milliseconds with 3 s added. For 2.4 s the result is 2400 +
                    // 3000 = 5400 ms. A missing or zero duration gives 10000 + 3000 = 13000 ms.
                    duration = (int) Math.round(soundAnswer.getDouble("duration") * 1000);
                }
                if (duration == 0){
                    duration += 10000;
                }
                duration += 3000;
            }else {
                // 找到最长的音频,确定评星时间
                JSONArray sounds = q1.getJSONArray("sounds");
                // The longest sound sets the duration. For sounds of 1.5 s and 4.2 s the result is
                // 4200 + 3000 = 7200 ms.
                for (int n = 0; n<sounds.length(); n++) {
                    JSONObject jsonObject = sounds.getJSONObject(n);
                    int tempDuration =  (int) Math.round(jsonObject.getDouble("duration") * 1000) + 3000;
                    if (tempDuration > duration){
                        duration = tempDuration;
                        // A zero-length longest sound would leave only 3000 ms, so it is raised to
                        // 9000 ms.
                        if (duration == 3000){//防止没有音频的情况下评不了星.
                            duration += 6000;
                        }
                    }
                }
            }

            //显示下一题按钮.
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
     * Scores the finished exercise, stores the star and error data, then gathers questions and
     * error questions for the current stage from the stored records. It computes a weighted score
     * and submits it through addRecord. Missing JSON keys throw JSONException out of this method.
     */
    void sendRecord() throws Exception {

        Log.i("先提交音频","开始");


        //活动朗读部分
        Integer fraction = 0;
        // Every question must carry an integer "star" field. getInt throws otherwise.
        for (int i = 0; i < questions.length(); i++) {
            fraction += questions.getJSONObject(i).getInt("star");
        }

        // Each question is worth at most 3 stars.
        Integer busyworkFraction = questions.length()*3;
        Integer score;

        // busyworkFraction is boxed from an int product, so it is never null; the zero test is the
        // empty questions case. That return skips every store, the submission and
        // activity.finish().
        if(busyworkFraction==null || busyworkFraction==0) return;
        // Stars are scaled to a 0..5 score and rounded half up. Example: 4 questions give a
        // maximum of 12; 9 stars earned gives 9/12*5 = 3.75, which rounds to 4.
        score = (int) Math.round(fraction*1.0/busyworkFraction*5);
        // Only positive results are capped at 5. Zero and negative results pass through unchanged.
        if(score > 0){
            if(score > 5) score = 5;
        }


        JSONArray errorQuestions = new JSONArray();
        List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();

        boolean isCommit = true;
        JSONArray questionsNew = new JSONArray();

        // These writes come before the branches below. The branches read the same store back, so
        // the error record they see already holds this score and fraction.
        dataApp.setStar(busyworkId, classify, score);
        dataApp.setFinished(busyworkId, classify);
        dataApp.setUnfinishedBasicsJSError(busyworkId ,classify, dataApp.getUnfinishedBasicsError(busyworkId,classify), score, fraction);

        // The flag is read once, before the branches persist it as true. addRecord therefore gets
        // the value as it was on entry, and the reading branch overrides it with false.
        boolean isFirstCommit = dataApp.getIsFirstCommit(busyworkId);
        // 韵律阶段
        if(type == 5 || type == 11){
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, 3);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, 4);
            org.json.JSONObject unfinishedBasicsJSError3 = dataApp.getUnfinishedBasicsJSError(busyworkId, 5);
            // getJSONArray throws if a stored record has no "errorQuestions" array.
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            JSONArray errorQuestions3 = unfinishedBasicsJSError3.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions3.length(); i++) {
                errorQuestions.put(errorQuestions3.get(i));
            }
            // On the first submission every section's questions and audio paths are gathered and
            // the flag is stored as true. Later calls take the switch below instead. firstCount,
            // secondCount and thirdCount are not assigned on this path.
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                for (int i = 0; i < questions3.length(); i++) {
                    questionsNew.put(questions3.get(i));
                }
                // getString throws when the key is absent. An empty string is skipped, and any
                // other value must parse as a list of StudentSoundsTempPath.
                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }

            }else {
                // Unboxing a null classify throws here. A classify outside 3..5 leaves index
                // unchanged and adds no questions, so only error questions are sent.
                switch (classify){
                    case 3 : index=1;
                        JSONArray questions = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions.length(); i++) {
                            questionsNew.put(questions.get(i));
                        }
                        String studentSoundsTempPathList_str1 = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList_str1 != null && !studentSoundsTempPathList_str1.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList_str1, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 4 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList_str2 = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList_str2 != null && !studentSoundsTempPathList_str2.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList_str2, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 5 : index=3;
                        JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                        for (int i = 0; i < questions3.length(); i++) {
                            questionsNew.put(questions3.get(i));
                        }

                        String studentSoundsTempPathList_str3 = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList_str3 != null && !studentSoundsTempPathList_str3.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList_str3, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                // Per-section question counts are refreshed only on later submissions.
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
                thirdCount = unfinishedBasicsJSError3.getJSONArray("questions").length();
            }
            // Stars are read from the fixed classify values 3, 4 and 5.
            starNum = String.valueOf(dataApp.getStar(busyworkId,3)+","+dataApp.getStar(busyworkId,4)+","+dataApp.getStar(busyworkId,5));

        // 听说读写阶段 阅读
        }else if(type == 6 && scheduleName.indexOf("阅读") != -1){
            // Index 0 marks the reading part, as opposed to sections 1..3.
            index = 0;
            org.json.JSONObject unfinishedBasicsJSError = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
            JSONArray errorQuestions1 = unfinishedBasicsJSError.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }

            //阅读先
            if (unfinishedBasicsJSError != null && dataApp.getFinished(busyworkId, 17)){
                JSONArray questions = unfinishedBasicsJSError.getJSONArray("questions");
                for (int i = 0; i < questions.length(); i++) {
                    questionsNew.put(questions.get(i));
                }
                String studentSoundsTempPathList_str = unfinishedBasicsJSError.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList_str != null && !studentSoundsTempPathList_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                // A reading submission always reports isFirstCommit as false, whatever was stored.
                isFirstCommit = false;
            }else isCommit = false;

            // Only the middle slot carries this section's star. The outer slots are fixed at "0".
            starNum = "0"+","+dataApp.getStar(busyworkId, classify)+","+"0";



            // 听说读写阶段
        }else if(type == 6 && scheduleName.indexOf("阅读") == -1){
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, 6);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, 7);
            org.json.JSONObject unfinishedBasicsJSError3 = dataApp.getUnfinishedBasicsJSError(busyworkId, 8);
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            JSONArray errorQuestions3 = unfinishedBasicsJSError3.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions3.length(); i++) {
                errorQuestions.put(errorQuestions3.get(i));
            }
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                for (int i = 0; i < questions3.length(); i++) {
                    questionsNew.put(questions3.get(i));
                }

                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
            }else {
                // Sections here are classify 6, 7 and 8, matching the three stars read for starNum
                // below.
                switch (classify){
                    case 6 : index=1;
                        JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions1.length(); i++) {
                            questionsNew.put(questions1.get(i));
                        }
                        String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 7 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 8 : index=3;
                        JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                        for (int i = 0; i < questions3.length(); i++) {
                            questionsNew.put(questions3.get(i));
                        }
                        String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
                thirdCount = unfinishedBasicsJSError3.getJSONArray("questions").length();
            }
            // Stars are read from the fixed classify values 6, 7 and 8.
            starNum = String.valueOf(dataApp.getStar(busyworkId,6)+","+dataApp.getStar(busyworkId,7)+","
                    +dataApp.getStar(busyworkId,8));



            // 形音阶段
        }else if (type == 7) {
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, 9);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, 10);
            org.json.JSONObject unfinishedBasicsJSError3 = dataApp.getUnfinishedBasicsJSError(busyworkId, 11);
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            JSONArray errorQuestions3 = unfinishedBasicsJSError3.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions3.length(); i++) {
                errorQuestions.put(errorQuestions3.get(i));
            }
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                for (int i = 0; i < questions3.length(); i++) {
                    questionsNew.put(questions3.get(i));
                }
                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
            }else {
                // Sections here are classify 9, 10 and 11.
                switch (classify){
                    case 9 : index=1;
                        JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions1.length(); i++) {
                            questionsNew.put(questions1.get(i));
                        }
                        String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 10 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 11 : index=3;
                        JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                        for (int i = 0; i < questions3.length(); i++) {
                            questionsNew.put(questions3.get(i));
                        }
                        String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
                thirdCount = unfinishedBasicsJSError3.getJSONArray("questions").length();
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId,9)+","+dataApp.getStar(busyworkId,10)+","+dataApp.getStar(busyworkId,11));

            // 词汇阶段
        }else if (type == 8) {
            // This stage has two sections only, so thirdCount keeps whatever value it held before.
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, 12);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, 13);
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
            }else {
                // Sections here are classify 12 and 13. Any other classify adds no questions.
                switch (classify){
                    case 12 : index=1;
                        JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions1.length(); i++) {
                            questionsNew.put(questions1.get(i));
                        }
                        String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 13 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
            }
            // starNum has two entries here, so after the prefix below it holds three.
            starNum = String.valueOf(dataApp.getStar(busyworkId,12)+","+dataApp.getStar(busyworkId,13));
            //主题
        }else if(type == 9){
            org.json.JSONObject unfinishedBasicsJSError1 = dataApp.getUnfinishedBasicsJSError(busyworkId, 14);
            org.json.JSONObject unfinishedBasicsJSError2 = dataApp.getUnfinishedBasicsJSError(busyworkId, 15);
            org.json.JSONObject unfinishedBasicsJSError3 = dataApp.getUnfinishedBasicsJSError(busyworkId, 16);
            JSONArray errorQuestions1 = unfinishedBasicsJSError1.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions1.length(); i++) {
                errorQuestions.put(errorQuestions1.get(i));
            }
            JSONArray errorQuestions2 = unfinishedBasicsJSError2.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions2.length(); i++) {
                errorQuestions.put(errorQuestions2.get(i));
            }
            JSONArray errorQuestions3 = unfinishedBasicsJSError3.getJSONArray("errorQuestions");
            for (int i = 0; i < errorQuestions3.length(); i++) {
                errorQuestions.put(errorQuestions3.get(i));
            }
            if (!isFirstCommit){
                dataApp.setIsFirstCommit(busyworkId ,true);
                JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                for (int i = 0; i < questions1.length(); i++) {
                    questionsNew.put(questions1.get(i));
                }
                JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                for (int i = 0; i < questions2.length(); i++) {
                    questionsNew.put(questions2.get(i));
                }
                JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                for (int i = 0; i < questions3.length(); i++) {
                    questionsNew.put(questions3.get(i));
                }
                String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
                String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                    studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                }
            }else {
                // Sections here are classify 14, 15 and 16.
                switch (classify){
                    case 14 : index=1;
                        JSONArray questions1 = unfinishedBasicsJSError1.getJSONArray("questions");
                        for (int i = 0; i < questions1.length(); i++) {
                            questionsNew.put(questions1.get(i));
                        }
                        String studentSoundsTempPathList1_str = unfinishedBasicsJSError1.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList1_str != null && !studentSoundsTempPathList1_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList1_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 15 : index=2;
                        JSONArray questions2 = unfinishedBasicsJSError2.getJSONArray("questions");
                        for (int i = 0; i < questions2.length(); i++) {
                            questionsNew.put(questions2.get(i));
                        }
                        String studentSoundsTempPathList2_str = unfinishedBasicsJSError2.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList2_str != null && !studentSoundsTempPathList2_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList2_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                    case 16 : index=3;
                        JSONArray questions3 = unfinishedBasicsJSError3.getJSONArray("questions");
                        for (int i = 0; i < questions3.length(); i++) {
                            questionsNew.put(questions3.get(i));
                        }
                        String studentSoundsTempPathList3_str = unfinishedBasicsJSError3.getString("studentSoundsTempPathList");
                        if (studentSoundsTempPathList3_str != null && !studentSoundsTempPathList3_str.equals("")){
                            studentSoundsTempPathList.addAll(JSON.parseObject(studentSoundsTempPathList3_str, new TypeReference<List<StudentSoundsTempPath>>(){}));
                        }
                        break;
                }
                firstCount = unfinishedBasicsJSError1.getJSONArray("questions").length();
                secondCount = unfinishedBasicsJSError2.getJSONArray("questions").length();
                thirdCount = unfinishedBasicsJSError3.getJSONArray("questions").length();
            }
            // Stars are read from the fixed classify values 14, 15 and 16.
            starNum = String.valueOf(dataApp.getStar(busyworkId,14)+","+dataApp.getStar(busyworkId,15)+","+dataApp.getStar(busyworkId,16));
        }else isCommit = false;

        if (isCommit){
            //计算总分


            Integer classPropertyScore;

            //韵律
            if (((classProperty == 5)||(classProperty == 6)||(classProperty == 14)) && (type == 5)){
                // Weights 0.2, 0.35 and 0.45 sum to 1.0, so the weighted score stays on the same
                // scale as its inputs.
                classPropertyScore = basic_word(0.2f, 0.35f, 0.45f);
            }else if (((classProperty == 5)||(classProperty == 6)) && (type == 6)){ //片段
                classPropertyScore = basic_text(0.3f, 0.5f, 0.2f);
            }else if (((classProperty == 8)||(classProperty == 9)) && (type == 5)){
                classPropertyScore = basic_word(0.2f, 0.35f, 0.45f);
            }else if (((classProperty == 8)||(classProperty == 9)) && (type == 6)){ //词汇，主题听说读写
                // （x*3.5/10+y*4.5/10+z*2/10）*10
                classPropertyScore = basic_text(0.35f, 0.45f, 0.2f);
            }else if ((classProperty == 7) && (type == 6)){ //形音
                classPropertyScore = basic_text(0.6f, 0.2f, 0.2f);
            }else if ((classProperty == 10) && (type == 6) && (scheduleName.indexOf("阅读")==-1)){// 听说读写无阅读
                classPropertyScore = basic_text(0.5f, 0.3f, 0.2f);
            }else if ((classProperty == 10) && (type == 6) && (scheduleName.indexOf("阅读")!=-1)){// 听说读写阅读
                // The reading part is scored without weights.
                classPropertyScore = basic6_text();
            }else if (type == 7){ //形音
                //x*4/10+y*3/10+z*3/10
                classPropertyScore = mid_phonics(0.4f, 0.3f, 0.3f);
            }else if (type == 8){ //词汇
                //x*4/10+y*6/10
                classPropertyScore = mid_word(0.4f, 0.6f);
            }else if (type == 9){ //主题
                //x*2/10+y*4/10+z*4/10
                classPropertyScore = mid_main(0.2f, 0.4f, 0.4f);
            }else if ((classProperty == 15) && (type == 11)){
                classPropertyScore = basic_word(0.2f, 0.35f, 0.45f);
            }else classPropertyScore = 0;
            Log.e("Dawn计算分数", "最后得分为："+classPropertyScore);


            Integer starNumber;
            // Bands: below 10 gives 0, 10..29 gives 1, 30..49 gives 2, 50..69 gives 3, 70..89
            // gives 4, and 90 or more gives 5. Example: a score of 65 gives 3 stars.
            if (classPropertyScore>=10 && classPropertyScore<=29)starNumber = 1;
            else if (classPropertyScore>=30 && classPropertyScore<=49)starNumber = 2;
            else if (classPropertyScore>=50 && classPropertyScore<=69)starNumber = 3;
            else if (classPropertyScore>=70 && classPropertyScore<=89)starNumber = 4;
            else if (classPropertyScore>=90)starNumber = 5;
            else starNumber = 0;
            // The overall star count goes first. Example: starNumber 3 with starNum "2,2,2" gives
            // "3,2,2,2".
            starNum = starNumber+","+starNum;

            // The objects in questionsNew are the same instances held in the fetched records, so
            // this copy of "id" into "questionId" changes those records too. getString throws if a
            // question has no "id".
            for (int i = 0; i < questionsNew.length(); i++) {
                org.json.JSONObject questionId = questionsNew.getJSONObject(i);
                questionId.put("questionId",questionId.getString("id")); //将id放到questionId中
            }
            Log.i("先提交音频","1");
            // Arguments are the error count, the weighted score, the gathered questions, the
            // first-commit flag as read on entry, and false.
            addRecord(errorQuestions.length(),classPropertyScore, questionsNew, isFirstCommit, false);
        }
        // This runs whether or not a record was submitted, but not after the early return above or
        // after an exception.
        activity.finish();


    }

    /**
     * Any exception from addRecordError is only printed here, so callers never see a failure.
     */
    void sendRecordError() {
        try {
            addRecordError();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides views 1 to 143 by resource name. Ids up to 50 use "question_view_<i>_basics" and the
     * rest use "basics_view_last_<i>". getIdentifier returns 0 for a missing name, findViewById
     * then returns null, and that index is skipped. The activity field must be set first.
     */
    private void viewsHidden() {
        for (int i = 1; i < 144; i++) {
            if (i > 50) {
                int last_basics_id = activity.getResources().getIdentifier("basics_view_last_" + i, "id", activity.getPackageName());
                if (findViewById(last_basics_id) != null) {
                    findViewById(last_basics_id).setVisibility(View.GONE);
                }
            } else {
                int full_basics_id = activity.getResources().getIdentifier("question_view_" + i + "_basics", "id", activity.getPackageName());
                if (findViewById(full_basics_id) != null) {
                    findViewById(full_basics_id).setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Turns star ratings into an integer score. yuyinSocre is split over the voice questions, and
     * otherScore over the others, weighted by the pinyin, danci and jushi arguments. yuyinSocre
     * and otherScore must be set before the call, since unboxing a null Float throws
     * NullPointerException.
     */
    int basic_word(Float pinyin, Float danci, Float jushi) throws Exception {
        Float correct = 0f, score = 0f;
        org.json.JSONObject basics_pinyin = dataApp.getUnfinishedBasicsJSError(busyworkId, 3);
        org.json.JSONObject basics_danci = dataApp.getUnfinishedBasicsJSError(busyworkId, 4);
        org.json.JSONObject basics_jushi = dataApp.getUnfinishedBasicsJSError(busyworkId, 5);
        JSONArray array_pinyin = new JSONArray();
        // getJSONArray throws JSONException when "questions" is missing, and the exception leaves
        // the method through its throws clause.
        JSONArray array_json = basics_pinyin.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        JSONArray array_danci_json = basics_danci.getJSONArray("questions");
        for (int i = 0; i < array_danci_json.length(); i++) {
            array_pinyin.put(array_danci_json.get(i));
        }
        JSONArray array_jushi_json = basics_jushi.getJSONArray("questions");
        for (int i = 0; i < array_jushi_json.length(); i++) {
            array_pinyin.put(array_jushi_json.get(i));
        }

        // These counts are the divisors used below. Voice and non-voice questions are counted
        // separately for each source array.
        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        Float question_danci = 0f;
        Float question_danci_yuyin = 0f;
        for (int i = 0; i < array_danci_json.length(); i++) {
            org.json.JSONObject questionType = array_danci_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_danci_yuyin++;
            } else {
                question_danci++;
            }
        }
        Float question_jushi = 0f;
        Float question_jushi_yuyin = 0f;
        for (int i = 0; i < array_jushi_json.length(); i++) {
            org.json.JSONObject questionType = array_jushi_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_jushi_yuyin++;
            } else {
                question_jushi++;
            }
        }
        // The shares are read from the merged list, but the divisors were counted per source
        // array. A question's own classify field decides which divisor it uses.
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            Integer classifyType = json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90 ) {
                // All voice questions share yuyinSocre equally across every group. For example, a
                // yuyinSocre of 30 over 6 voice questions gives 5 each. If there are no voice
                // questions, Float division gives Infinity or NaN instead of throwing.
                correct = yuyinSocre / (question_pinyin_yuyin + question_danci_yuyin + question_jushi_yuyin);
            }
            // 其他类型
            else {
                // classify 3, 4 and 5 pick the pinyin, danci and jushi weights. Each non-voice
                // question gets otherScore times that weight, split over the non-voice count of
                // its group. For example, 60 * 0.5 / 3 = 10.
                if (classifyType == 3) {
                    correct = otherScore * pinyin / (question_pinyin);
                } else if (classifyType == 4) {
                    correct = otherScore * danci / (question_danci);
                } else if (classifyType == 5) {
                    correct = otherScore * jushi / question_jushi;
                }
            }
            // Star weighting: 0 stars adds nothing, 1 adds half the share, 2 adds three quarters
            // and 3 adds the full share. For example, a share of 4.0 with 2 stars adds 3.0. Any
            // other star value matches no case and adds nothing.
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += correct * 0.5f;
                    break;
                case 2:
                    score += correct * 0.75f;
                    break;
                case 3:
                    score += correct;
                    break;
            }
        }
        // Math.round(float) rounds half up, so 12.5 becomes 13. An Infinity total rounds to
        // Integer.MAX_VALUE and a NaN total rounds to 0.
        return Math.round(score);
    }

    /**
     * Same scoring as basic_word, but classify 6, 7 and 8 select the duihua, yuedu and jichu
     * weights.
     */
    int basic_text(Float duihua, Float yuedu, Float jichu) throws Exception {
        Float correct = 0f, score = 0f;
        org.json.JSONObject basics_pinyin = dataApp.getUnfinishedBasicsJSError(busyworkId, 6);
        org.json.JSONObject basics_danci = dataApp.getUnfinishedBasicsJSError(busyworkId, 7);
        org.json.JSONObject basics_jushi = dataApp.getUnfinishedBasicsJSError(busyworkId, 8);
        JSONArray array_pinyin = new JSONArray();
        JSONArray array_json = basics_pinyin.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        JSONArray array_danci_json = basics_danci.getJSONArray("questions");
        for (int i = 0; i < array_danci_json.length(); i++) {
            array_pinyin.put(array_danci_json.get(i));
        }
        JSONArray array_jushi_json = basics_jushi.getJSONArray("questions");
        for (int i = 0; i < array_jushi_json.length(); i++) {
            array_pinyin.put(array_jushi_json.get(i));
        }

        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        Float question_danci = 0f;
        Float question_danci_yuyin = 0f;
        for (int i = 0; i < array_danci_json.length(); i++) {
            org.json.JSONObject questionType = array_danci_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_danci_yuyin++;
            } else {
                question_danci++;
            }
        }
        Float question_jushi = 0f;
        Float question_jushi_yuyin = 0f;
        for (int i = 0; i < array_jushi_json.length(); i++) {
            org.json.JSONObject questionType = array_jushi_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_jushi_yuyin++;
            } else {
                question_jushi++;
            }
        }
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            Integer classifyType = json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                correct = yuyinSocre / (question_pinyin_yuyin + question_danci_yuyin + question_jushi_yuyin);
            }
            // 其他类型
            else {
                // classify 6, 7 and 8 reuse the first, second and third group's non-voice counts
                // as divisors.
                if (classifyType == 6) {
                    correct = otherScore * duihua / (question_pinyin);
                } else if (classifyType == 7) {
                    correct = otherScore * yuedu / (question_danci);
                } else if (classifyType == 8) {
                    correct = otherScore * jichu / question_jushi;
                }
            }
            // Logs the running total, the share and the star count for each question at error
            // level under the ScoreDebug tag.
            Log.e("ScoreDebug", "未加之前--------------" + score + "-----------小分数" + correct + "----------星星数" + json.getInt("star"));
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += correct * 0.5f;
                    break;
                case 2:
                    score += correct * 0.75f;
                    break;
                case 3:
                    score += correct;
                    break;
            }
        }
        Log.e("ScoreDebug", "最终--------------" + score);
        return Math.round(score);
    }


    /**
     * Scores a single group without weights. Each voice question gets yuyinSocre divided by the
     * voice count, and every other question gets otherScore divided by the non-voice count. For
     * example, otherScore 40 over 8 questions gives 5 each.
     */
    int basic6_text() throws Exception {
        Float score = 0f;
        Float correct = 0f;
        Float itemScore = 0f;
        org.json.JSONObject basics_pinyin = dataApp.getUnfinishedBasicsJSError(busyworkId, classify);
        JSONArray array_pinyin = new JSONArray();
        JSONArray array_json = basics_pinyin.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                correct = yuyinSocre / (question_pinyin_yuyin);
                itemScore = yuyinSocre / (question_pinyin_yuyin);
            }
            // 其他类型
            else {
                itemScore = otherScore / (question_pinyin);
                correct = otherScore / question_pinyin;
            }
            Log.e("ScoreDebug", "未加之前--------------" + score + "-----------小分数" + correct + "----------星星数" + json.getInt("star"));
            // The same star weighting as in the other methods, applied to itemScore.
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += itemScore * 0.5f;
                    break;
                case 2:
                    score += itemScore * 0.75f;
                    break;
                case 3:
                    score += itemScore;
                    break;
            }
        }
        return Math.round(score);
    }

    /**
     * Same scoring scheme with three groups. classify 9, 10 and 11 select the noun, normal and
     * essay weights.
     */
    int mid_phonics(Float noun, Float normal, Float essay) throws Exception {
        Float correct = 0f, score = 0f;
        org.json.JSONObject basics_noun = dataApp.getUnfinishedBasicsJSError(busyworkId, 9);
        org.json.JSONObject basics_normal = dataApp.getUnfinishedBasicsJSError(busyworkId, 10);
        org.json.JSONObject basics_essay = dataApp.getUnfinishedBasicsJSError(busyworkId, 11);
        JSONArray array_pinyin = new JSONArray();
        JSONArray array_json = basics_noun.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        JSONArray array_danci_json = basics_normal.getJSONArray("questions");
        for (int i = 0; i < array_danci_json.length(); i++) {
            array_pinyin.put(array_danci_json.get(i));
        }
        JSONArray array_jushi_json = basics_essay.getJSONArray("questions");
        for (int i = 0; i < array_jushi_json.length(); i++) {
            array_pinyin.put(array_jushi_json.get(i));
        }

        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        Float question_danci = 0f;
        Float question_danci_yuyin = 0f;
        for (int i = 0; i < array_danci_json.length(); i++) {
            org.json.JSONObject questionType = array_danci_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_danci_yuyin++;
            } else {
                question_danci++;
            }
        }
        Float question_jushi = 0f;
        Float question_jushi_yuyin = 0f;
        for (int i = 0; i < array_jushi_json.length(); i++) {
            org.json.JSONObject questionType = array_jushi_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_jushi_yuyin++;
            } else {
                question_jushi++;
            }
        }
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            Integer classifyType = json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                correct = yuyinSocre / (question_pinyin_yuyin + question_danci_yuyin + question_jushi_yuyin);
            }
            // 其他类型
            else {
                if (classifyType == 9) {
                    correct = otherScore * noun / (question_pinyin);
                } else if (classifyType == 10) {
                    correct = otherScore * normal / (question_danci);
                } else if (classifyType == 11) {
                    correct = otherScore * essay / question_jushi;
                }
            }
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += correct * 0.5f;
                    break;
                case 2:
                    score += correct * 0.75f;
                    break;
                case 3:
                    score += correct;
                    break;
            }
        }
        return Math.round(score);
    }

    /**
     * Two-group form of the scheme. Voice shares are split over the voice questions of both
     * groups, and classify 12 and 13 select the noun and normal weights.
     */
    int mid_word(Float noun, Float normal) throws Exception {
        Float correct = 0f, score = 0f;
        org.json.JSONObject basics_noun = dataApp.getUnfinishedBasicsJSError(busyworkId, 12);
        org.json.JSONObject basics_normal = dataApp.getUnfinishedBasicsJSError(busyworkId, 13);
        JSONArray array_pinyin = new JSONArray();
        JSONArray array_json = basics_noun.getJSONArray("questions");
        for (int i = 0; i < array_json.length(); i++) {
            array_pinyin.put(array_json.get(i));
        }
        JSONArray array_danci_json = basics_normal.getJSONArray("questions");
        for (int i = 0; i < array_danci_json.length(); i++) {
            array_pinyin.put(array_danci_json.get(i));
        }

        Float question_pinyin = 0f;
        Float question_pinyin_yuyin = 0f;
        for (int i = 0; i < array_json.length(); i++) {
            org.json.JSONObject questionType = array_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_pinyin_yuyin++;
            } else {
                question_pinyin++;
            }
        }
        Float question_danci = 0f;
        Float question_danci_yuyin = 0f;
        for (int i = 0; i < array_danci_json.length(); i++) {
            org.json.JSONObject questionType = array_danci_json.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                question_danci_yuyin++;
            } else {
                question_danci++;
            }
        }
        for (int i = 0; i < array_pinyin.length(); i++) {
            org.json.JSONObject json = array_pinyin.getJSONObject(i);
            org.json.JSONObject questionType = json.getJSONObject("questionType");
            Integer classifyType = json.getInt("classify");
            // 语音题
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6 || questionType.getInt("id")==79 || questionType.getInt("id")==85 || questionType.getInt("id")==89 || questionType.getInt("id")==90) {
                // There are only two groups here, so the voice divisor adds just two counts.
                correct = yuyinSocre / (question_pinyin_yuyin + question_danci_yuyin);
            }
            // 其他类型
            else {
                if (classifyType == 12) {
                    correct = otherScore * noun / (question_pinyin);
                } else if (classifyType == 13) {
                    correct = otherScore * normal / (question_danci);
                }
            }
            switch (json.getInt("star")) {
                case 0:
                    score += 0;
                    break;
                case 1:
                    score += correct * 0.5f;
                    break;
                case 2:
                    score += correct * 0.75f;
                    break;
                case 3:
                    score += correct;
                    break;
            }
        }
        return Math.round(score);
    }

    /**
     * @return 按星级加权计算出的分数
     */
    int mid_main(Float averageRateToBasics, Float averageRateToConver, Float averageRateToMachining) throws Exception {
        // Splits yuyinSocre over voice questions and otherScore, scaled by the per-classify rate,
        // over the rest. It then weights each entry by its star.
        Float score = 0f;
        JSONObject historyBasicsJSONObject = dataApp.getUnfinishedBasicsJSError(busyworkId, 14);
        JSONObject historyAdvancedJSONObject = dataApp.getUnfinishedBasicsJSError(busyworkId, 15);
        JSONObject historyConversationJSONObject = dataApp.getUnfinishedBasicsJSError(busyworkId, 16);
         // recordInfo is the three question arrays appended in order, and the weighting loop walks
         // it once.
         JSONArray recordInfo = new JSONArray();

        // Each history object must hold a "questions" array, or getJSONArray throws.
        JSONArray historyAdvancedBasicsRecordInfo = historyBasicsJSONObject.getJSONArray("questions");
        for (int i = 0; i < historyAdvancedBasicsRecordInfo.length(); i++){
            recordInfo.put(historyAdvancedBasicsRecordInfo.get(i));
        }

        JSONArray historyConversationRecordInfo = historyAdvancedJSONObject.getJSONArray("questions");
        for (int i = 0; i < historyConversationRecordInfo.length(); i++){
            recordInfo.put(historyConversationRecordInfo.get(i));
        }

        JSONArray historyJichuconversationRecordInfo = historyConversationJSONObject.getJSONArray("questions");
        for (int i = 0; i < historyJichuconversationRecordInfo.length(); i++){
            recordInfo.put(historyJichuconversationRecordInfo.get(i));
        }

        Float conversationVoiceNum  = 0f;
        Float basicsNum = 0f;
        for (int i = 0; i < historyAdvancedBasicsRecordInfo.length(); i++) {
            JSONObject questionType = historyAdvancedBasicsRecordInfo.getJSONObject(i).getJSONObject("questionType");
            // This voice test must match the one in the two loops below and at the weighting loop.
            // Otherwise counts and shares disagree and the voice shares no longer add up to
            // yuyinSocre.
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6
                    || questionType.getInt("id") == 79 || questionType.getInt("id") == 85 || questionType.getInt("id") == 89
                    || questionType.getInt("id") == 90) {
                conversationVoiceNum++;
            }else{
                basicsNum++;
            }
        }
        Float isOperateNum  = 0f;
        Float readingVoiceNum = 0f;
        for (int i = 0; i < historyConversationRecordInfo.length(); i++) {
            JSONObject questionType = historyConversationRecordInfo.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6
                    || questionType.getInt("id") == 79 || questionType.getInt("id") == 85 || questionType.getInt("id") == 89
                    || questionType.getInt("id") == 90) {
                readingVoiceNum++;
            }else{
                isOperateNum++;
            }
        }

        Float noIsOperateNum  = 0f;
        Float noReadingVoiceNum = 0f;
        for (int i = 0; i < historyJichuconversationRecordInfo.length(); i++) {
            JSONObject questionType = historyJichuconversationRecordInfo.getJSONObject(i).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6
                    || questionType.getInt("id") == 79 || questionType.getInt("id") == 85 || questionType.getInt("id") == 89
                    || questionType.getInt("id") == 90) {
                noReadingVoiceNum++;
            }else{
                noIsOperateNum++;
            }
        }

        // This is not reset per item. A non-voice item whose classify is not 14, 15 or 16 keeps
        // the weight of the item before it, or 0 for the first.
        Float conditionWeight = 0f;
        for (int i = 0; i < recordInfo.length(); i++) {
            JSONObject questionTypeTwo = recordInfo.getJSONObject(i);
            JSONObject questionTypeOne = questionTypeTwo.getJSONObject("questionType");
            int classifyOneId = questionTypeTwo.getInt("classify");

            if (questionTypeOne.getInt("answerType") == 2 || questionTypeOne.getInt("answerType") == 5 || questionTypeOne.getInt("answerType") == 6
                    || questionTypeOne.getInt("id") == 79 || questionTypeOne.getInt("id") == 85 || questionTypeOne.getInt("id") == 89
                    || questionTypeOne.getInt("id") == 90){
                // Every voice item gets an equal share of yuyinSocre across the voice counts of
                // all three arrays. For example, 60 spread over 4 + 2 + 0 voice items gives 10
                // each. This branch only runs for a voice item, so the sum here is at least 1.
                conditionWeight = (yuyinSocre/(conversationVoiceNum + readingVoiceNum + noReadingVoiceNum));
            }else{
                if (classifyOneId == 14) {
                    // This is float division. A zero count gives Infinity or NaN rather than an
                    // exception. Math.round turns NaN into 0 and Infinity into Integer.MAX_VALUE.
                    conditionWeight = ((otherScore * averageRateToBasics)/basicsNum);
                }else if (classifyOneId == 15){
                    conditionWeight = ((otherScore * averageRateToConver)/isOperateNum);
                }else if (classifyOneId == 16){
                    conditionWeight = ((otherScore * averageRateToMachining)/noIsOperateNum);
                }
            }
            // Star 1 earns half the weight, 2 earns three quarters and 3 earns all of it. Any
            // other value adds nothing. With weight 10 and stars 3, 2, 1 the total is 10 + 7.5 + 5
            // = 22.5, which rounds to 23. A missing "star" throws JSONException out of the method.
            Integer gradeStatus = recordInfo.getJSONObject(i).getInt("star");
            switch (gradeStatus) {
                case 1:
                    score += conditionWeight * 0.5f;
                    break;
                case 2:
                    score += conditionWeight * 0.75f;
                    break;
                case 3:
                    score += conditionWeight;
                    break;
            }
        }
        //四舍五入
        return  Math.round(score);
    }

    /**
     * Turns each record entry into a RecodinQuest and passes them as JSON in the intent. It then
     * returns RESULT_OK and closes. Every entry needs questionId, beginTime, endTime, star and
     * answer. If one is missing, the catch ends the wait and the activity stays open.
     */
    private void addRecord(int errorNum, int score_basics, JSONArray recordInfoIds, boolean noUploadsFlag, boolean addRecordFlag){
        try {
            nextBtn.setVisibility(View.GONE);
            Log.e("答题完毕", recordInfoIds.toString());
            Log.e("addRecordData: ", "score_basics = " + score_basics + "errorNum = " + errorNum + (noUploadsFlag ? "不是第一次上传" :"是第一次上传"));
            Log.i("答完题准备上传", "答完题了" + recordInfoIds.toString());
            Intent intent = new Intent("SceneChangetOverActivity");
            List<RecodinQuest> recodinQuests = new ArrayList<>();
            Gson gson = new Gson();
            for (int i = 0; i < recordInfoIds.length(); i++) {
                JSONObject json = recordInfoIds.getJSONObject(i);
                String questionId = json.getString("questionId");
                String beginTime = json.getString("beginTime");
                String endTime = json.getString("endTime");
                String star = json.getString("star");
                String answer = json.getString("answer");
                RecodinQuest recodinQuest = new RecodinQuest(questionId, beginTime, endTime, star, answer);
                recodinQuests.add(recodinQuest);
            }
            String json = gson.toJson(recodinQuests);
            Log.i("错题详情", json);
            intent.putExtra("questionJson", json);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            endWait();
        }
    }

    /**
     * Copies each question's "id" into "questionId", because addRecord reads that key.
     */
    private void addRecordError(){
        try {
            nextBtn.setVisibility(View.GONE);
            for (int i = 0; i < questions.length(); i++) {
                JSONObject json = questions.getJSONObject(i);
                json.put("questionId", json.getString("id"));
            }
            Log.e("答对的题", trueAnswerQuestionIdsList.toString());
            Log.e("错题recordInfoIds", questions.toString());
            addRecord(0, 0, questions, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            endWait();
        }
    }

    public static void i(String TAG,String str)
    {
        // The chunk size shrinks as the tag grows. A 4-character tag gives 1997-character chunks.
        // The tag must be shorter than 2001 characters. At 2001 the loop never shortens str, and
        // beyond that substring throws.
        int segmentSize = 2001 - TAG.length();
        if(str.length() <= segmentSize) {
            //长度小于等于限制直接打印
            Log.i(TAG, str);
        }else {
            while(str.length() > segmentSize ) {
                //循环截取字符串
                String logContent = str.substring(0,segmentSize);
                str = str.substring(segmentSize);
                Log.i(TAG, logContent);
            }
            // This is the remainder after the loop, at most segmentSize long. A string of exactly
            // twice the size ends here with its second half.
            Log.i(TAG, str);
        }
    }
    /**
     * This only records the file for a later upload. tijiao does the actual upload.
     */
    private void uploadWAVFiles(String wavPath){
        // A dash-free UUID gives a 32-character key, so each recording gets its own object name.
        String myObjectKey = UUID.randomUUID().toString().replace("-", "");
        // objectKey only holds the latest key. The key for each file travels in its
        // StudentSoundsTempPath.
        objectKey = myObjectKey + ".wav";
        wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
        StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(wavPath, objectKey, wavName);
        studentSoundsTempPathList.add(studentSoundsTempPath);
        // While submitting, the entry is also handed to dataApp along with the saved progress.
        if (submit){
            //记录录音文件路径
            dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
        }
    }
    /**
     * Uploads each recording, then hands the records to addRecord exactly once. That happens
     * either when every upload has succeeded or on the first failure. A failure stops the success
     * count from ever reaching the list size.
     */
    public boolean tijiao(int errorNum, final int score_basics, final JSONArray recordInfoIds, boolean noUploadsFlag, final List<StudentSoundsTempPath> studentSoundsTempPathListZiji){
        beginWait();
        nextBtn.setVisibility(View.GONE);
        // These counters are shared by every callback of this batch, so they are reset before any
        // upload starts.
        successfulUploadCount = 0;
        failureUploadFirstFlag = true;
        if (studentSoundsTempPathListZiji != null && studentSoundsTempPathListZiji.size() > 0){
            for (final StudentSoundsTempPath studentSoundsTempPath : studentSoundsTempPathListZiji) {
                PutObjectRequest wavPut = new PutObjectRequest("tttxhomework", studentSoundsTempPath.objectKey, studentSoundsTempPath.wavPath);

                try {
                    oss.putObject(wavPut);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 上传获取进度
                wavPut.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                oss.asyncPutObject(wavPut, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.e("PutObject", "UploadSuccess");
                        Log.e("ETag", result.getETag());
                        Log.e("RequestId13", result.getRequestId());
                        successfulUploadCount++;
                        // This compares against the list passed in, not studentSoundsTempPathList.
                        if (successfulUploadCount == studentSoundsTempPathListZiji.size()){
                            addRecord(errorNum, score_basics, recordInfoIds, noUploadsFlag, true);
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
                        // Only the first failure moves on to addRecord. Later failures just clear
                        // the flag and toast.
                        if (failureUploadFirstFlag){
                            failureUploadFirstFlag = false;
                            addRecord(errorQuestions.length(), score_basics, recordInfoIds, noUploadsFlag, false);
                        }
                            // This is static, so it outlives this activity. Nothing here sets it
                            // back to true.
                            isUploadSuccessFlag = false;
                            toast("上传失败!");
                    }
                });
            }
        }else {
            // With no recordings there is nothing to wait for. errorQuestions must be non-null
            // here.
            addRecord(errorQuestions.length(), score_basics, recordInfoIds, noUploadsFlag, true);
        }
        // This always returns true, including when uploads fail.
        return true;
    }

    public void next(View view) {
        recordBtn.setVisibility(View.GONE);
        recordWithoutSpeechBtn.setVisibility(View.GONE);
        recordBtnBasicsLianDu.setVisibility(View.GONE);
        nextBtn.setVisibility(View.GONE);
        playMySoundsBtn.setVisibility(View.GONE);
        closeMyAudio();
        pauseAllSounds();
        videoView.start("");
        videoView.clear();

        try {
            // When questionIndex has reached the end, this throws and lands in the catch below.
            // The end-of-work branch after it still runs.
            JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5 || questionType.getInt("answerType") == 6) {
                // Only the best-scoring take is uploaded. Ties go to the later take, because of
                // >=. Scores 2, 3, 3 pick take three. With recordTimes 0 nothing is uploaded and
                // maxStar keeps its old value.
                if (recordTimes == 1) {
                    // A single take is uploaded only when a public file path has been set.
                    if (!"".equals(_wavPublicFilePath)) {
                        uploadWAVFiles(isOneWavPath);
                        maxStar = isOneScore;
                    }
                } else if (recordTimes == 2) {
                    if (isTwoScore >= isOneScore) {
                        maxStar = isTwoScore;
                        uploadWAVFiles(isTwoWavPath);
                    } else {
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                }else if (recordTimes == 3) {
                    // This finds the maximum of three takes, preferring later ones on ties. Scores
                    // 3, 1, 3 pick take three, and 3, 1, 2 pick take one.
                    if (isTwoScore >= isOneScore){
                        if (isThreeScore >= isTwoScore){
                            maxStar = isThreeScore;
                            uploadWAVFiles(isThreeWavPath);
                        }else{
                            maxStar = isTwoScore;
                            uploadWAVFiles(isTwoWavPath);
                        }
                    } else if (isThreeScore >= isOneScore){
                        maxStar = isThreeScore;
                        uploadWAVFiles(isThreeWavPath);
                    } else {
                        maxStar = isOneScore;
                        uploadWAVFiles(isOneWavPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mode 1 submits the work, mode 2 only closes, and mode 3 submits an error review.
        if (questionIndex >= questions.length()) {
            try {
                if (workTypeStatus == 1) {
                    Log.i("提交作业", "提交作业");
                    sendRecord();
                }
                else if (workTypeStatus == 2) {
                    activity.finish();
                }
                else if (workTypeStatus == 3){
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This is the default pause before the next question. Only the recording handlers
            // return their own delay.
            int nextSceneTime = 3000;
            try {
                // endTime is stamped before the question is graded. addRecord later reads it with
                // getString, so every question needs it.
                questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
                int questionTypeId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                // 按题型 id 结算本题，部分题型返回进入下一题前的等待时间
                switch (questionTypeId) {
                    case 1:
                    case 3:
                        nextSceneTime = luyindaan();
                        break;
                    case 2:
                        wudan();
                        break;
                    case 4:
                        nextSceneTime = luyindaan();
                        break;
                    case 6:
                        xuanxiang();
                        break;
                    case 5:
                        xuanxiang();
                        break;
                    case 7:
                        lianxian();
                        break;
                    case 8:
                        nextSceneTime = luyindaan();
                        break;
                    case 9:
                        xuanyanse();
                        break;
                    case 10:
                        wudananyaoluyin();
                        break;
                    case 20:
                    case 22:
                    case 28:
                    case 32:
                    case 46:
                    case 49:
                    case 50:
                        nextSceneTime = luyindaan();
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
                    case 52:
                    case 53:
                    case 54:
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
                        nextSceneTime = luyinJiaXuanxiang();
                        break;
                    case 47:
                        banmiaohong();
                        break;
                    case 51:
                    case 55:
                        dianxuanmoretime();
                        break;
                    case 57:
                        xuanxiang();
                        break;
                    case 58:
                    case 64:
                    case 75:
                        nextSceneTime = luyindaan();
                        break;
                    case 59:
                        titleImageDianXuan();
                        break;
                    case 60:
                        xuanxiang();
                        break;
                    case 61:
                    case 62:
                        dianxuanmoretime();
                        break;
                    case 63:
                        xuanxiang();
                        break;
                    case 65:
                        dianxuanmoretime();
                        break;
                    case 66:
                    case 72:
                        dianxuanmoretime();
                        break;
                    case 67:
                    case 68:
                    case 70:
                    case 73:
                    case 74:
                    case 76:
                        xuanxiang();
                        break;
                    case 77:
                        lianxianfan();
                        break;
                    case 69:
                        pinxiestar();
                        break;
                    case 71:
                        paixuxinban();
                        break;
                    case 79:
                    case 85:
                    case 89:
                    case 90:
                        luyindaanLianDu();
                        break;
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
                        dianxuanmoretime();
                        break;
                    case 86:
                    case 87:
                    case 88:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 96:
                        nextSceneTime = luyindaan();
                        break;
                    case 99:
                    case 106:
                    case 107:
                        mostText();
                        break;
                    case 108:
                    case 109:
                        lianxianfan();
                        break;
                    case 112:
                    case 113:
                    case 114:
                        paixuxinban();
                        break;
                    case 118:
                    case 121:
                        pinxiestar();
                        break;
                    case 130:
                    case 135:
                        pinxie();
                        break;
                    case 143:
                        dianxuanmoretime();
                        break;
                }
                // In mode 3 a question counts as answered correctly when "star" is present and
                // non-zero.
                if (workTypeStatus == 3){
                    if (!questions.getJSONObject(questionIndex).isNull("star") && questions.getJSONObject(questionIndex).getInt("star") != 0 ) {
                        trueAnswerQuestionIdsList.add(questions.getJSONObject(questionIndex).getInt("id"));
                    }
                }
                // The delay lets the grading feedback show before the next question. Handler()
                // binds to the looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This guard keeps questionIndex from passing questions.length(). That
                        // length is the signal for the end-of-work branch.
                        if (questionIndex < questions.length()){
                            questionIndex++;
                        }
                        // Progress is saved before chuti, so a resumed session starts at the new
                        // questionIndex. A missing star counts as 0 in the summed score.
                        if (workTypeStatus == 1 && submit) {
                            Integer score = 0;
                            for (int i = 0; i < questions.length(); i++) {
                                int star = 0;
                                try {
                                    star = questions.getJSONObject(i).getInt("star");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                score += star;
                            }
                            dataApp.setUnfinishedBasicsError(busyworkId, questions, questionIndex, errorQuestions, studentSoundsTempPathList, classify, type, classProperty, score);
                        }
                        chuti();
                    }
                }, nextSceneTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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
                    selected +=(String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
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
                ArrayList<Point[]> wrongLine = new ArrayList<>();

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
            questions.getJSONObject(questionIndex).put("answer", TextUtils.join("\u2605", usersAns));
            //正确
            if (ans.size() == usersAns.size() && ans.containsAll(usersAns)) {
                questions.getJSONObject(questionIndex).put("star", 3);
                guliAnimation("good");
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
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

    /**
     * Grades a fill-in ordering question. The questionType id picks the answer container: 31, 38,
     * 40 or 43 map to their layouts, and any other id uses qll24. Only EditTexts sitting directly
     * inside a RelativeLayout child are read.
     */
    private void paixu() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int typeId = question.getJSONObject("questionType").getInt("id");
            ViewGroup answerLayout = qll24;
            if (typeId == 31) {
                answerLayout = qll31;
            } else if (typeId == 38) {
                answerLayout = qll38;
            } else if (typeId == 40) {
                answerLayout = qll40;
            } else if (typeId == 43) {
                answerLayout = qll43;
            }

            String answer = "";
            for (int i = 0; i < answerLayout.getChildCount(); i++) {
                if (answerLayout.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout relativeLayout = (RelativeLayout) answerLayout.getChildAt(i);
                    for (int k = 0; k < relativeLayout.getChildCount(); k++) {
                        if (relativeLayout.getChildAt(k) instanceof EditText) {
                            EditText e = (EditText) relativeLayout.getChildAt(k);
                            String v = e.getText().toString();
                            answer += v;
                            // Each EditText's tag holds its expected text, so the cell is colored
                            // red or green on its own, apart from the whole-answer check below.
                            if (!v.equals(e.getTag().toString())) {
                                e.setTextColor(0xffff0000);
                                // The "X" is set after the text has been appended to answer, so
                                // the stored answer keeps the empty cell as "".
                                if (e.getText().toString().equals("")) {
                                    e.setText("X");
                                }
                            } else {
                                e.setTextColor(0xff00ff00);
                            }
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer);

            String wordAnswer = question.getString("wordAnswer");
            // The expected answer has its ☆ separators removed before the comparison, for example
            // "c☆a☆t" becomes "cat". The comparison is case-sensitive.
            if (wordAnswer.replace("☆", "").equals(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // Only a correct answer sets star here, so a wrong answer relies on the question
            // already carrying a "star" value. If the key is missing, getInt throws and no
            // animation plays.
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                // The failure animation starts 500 ms after the cells have been colored. The
                // success animation starts at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pinxie() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            int typeId = question.getJSONObject("questionType").getInt("id");
            RelativeLayout answerLayout = qll25;
            if (typeId == 33) {
                answerLayout = qll33;
            } else if (typeId == 130) {
                answerLayout = qll130;
            } else if (typeId == 34) {
                answerLayout = qll34;
            }

            // only children tagged "999" count toward the answer
            String answer = "";
            // Type 135 reads from the flexbox container instead of answerLayout. Every child
            // tagged "999" must be a TextView, or the cast throws and grading stops.
            if (typeId == 135) {
                for (int i = 0; i < qll135.getChildCount(); i++) {
                    View child = qll135.getChildAt(i);
                    if (child.getTag() != null && child.getTag().toString().equals("999")) {
                        answer = answer + ((TextView) child).getText().toString();
                    }
                }
            } else {
                for (int i = 0; i < answerLayout.getChildCount(); i++) {
                    View child = answerLayout.getChildAt(i);
                    if (child.getTag() != null && child.getTag().toString().equals("999")) {
                        answer = answer + ((TextView) child).getText().toString();
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer);

            String wordAnswer = question.getString("wordAnswer");
            // This is an exact, case-sensitive match with no ☆ stripping, so the tagged children
            // must produce wordAnswer character for character.
            if (wordAnswer.equals(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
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

    private void pinxiestar() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            question.getJSONObject("questionType").getInt("id");

            String answer = "";
            // Texts are joined with ☆ between them and none at the end, for example ["A","b"]
            // gives "A☆b". The comparison ignores case, so "a☆B" also matches. An empty list gives
            // "".
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    String s = dianxuanAnswerTextViewList.get(i).getText().toString();
                    answer = answer + s;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        answer = answer + "☆";
                    }
                }
            }

            questions.getJSONObject(questionIndex).put("answer", answer);


            String wordAnswer = question.getString("wordAnswer");
            if (wordAnswer.equalsIgnoreCase(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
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

    /**
     * Grades a tracing question by comparing the learner's drawing with wordTitle rendered in
     * black.
     */
    private void miaohong() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            Bitmap baseBitmap = textAsBitmap(qpv29, question.getString("wordTitle"), 0xff000000);

            qpv29.setDrawingCacheEnabled(true);  // 允许当前窗口保存缓存信息,这样getDrawingCache()方法才会返回一个Bitmap
            qpv29.buildDrawingCache();
            // The cache bitmap is copied before the cache is disabled, because disabling the
            // drawing cache releases the bitmap it returned.
            Bitmap drawBitmap = Bitmap.createBitmap(qpv29.getDrawingCache());
            qpv29.setDrawingCacheEnabled(false);

            Matrix matrix = new Matrix();
            // Scales the drawing to bitmapWidth × bitmapHeight so both bitmaps are compared at the
            // same size. For example, a 600 px wide view with bitmapWidth 300 gives scaleW 0.5.
            float scaleW = bitmapWidth * 1.0f / drawBitmap.getWidth() * 1.0f;
            float scaleH = bitmapHeight * 1.0f / drawBitmap.getHeight() * 1.0f;
            matrix.postScale(scaleW, scaleH);
            drawBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, drawBitmap.getWidth(), drawBitmap.getHeight(), matrix, true);


            double pert = BitmapCompare.similarity(baseBitmap, drawBitmap);

            int star = 1;
            // The thresholds are strict. A similarity of exactly 0.65 gets 2 stars, exactly 0.4
            // gets 1, and 0.1 or below gets 0. Only 0 stars counts as an error.
            if (pert > 0.65) {
                star = 3;
            } else if (pert > 0.4) {
                star = 2;
            } else if (pert > 0.1) {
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
     * Like miaohong, except the reference is the bitmap currently shown in qiv472, scaled to the
     * same bitmapWidth × bitmapHeight as the drawing.
     */
    private void banmiaohong() {
        try {
            questions.getJSONObject(questionIndex);
            qpv47.setDrawingCacheEnabled(true);  // 允许当前窗口保存缓存信息,这样getDrawingCache()方法才会返回一个Bitmap
            qpv47.buildDrawingCache();
            Bitmap drawBitmap = Bitmap.createBitmap(qpv47.getDrawingCache());
            qpv47.setDrawingCacheEnabled(false);

            Matrix matrix = new Matrix();
            float scaleW = bitmapWidth * 1.0f / drawBitmap.getWidth() * 1.0f;
            float scaleH = bitmapHeight * 1.0f / drawBitmap.getHeight() * 1.0f;
            matrix.postScale(scaleW, scaleH);
            drawBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, drawBitmap.getWidth(), drawBitmap.getHeight(), matrix, true);


            Bitmap b = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();

            Matrix matrixb = new Matrix();
            float scaleWb = bitmapWidth * 1.0f / b.getWidth() * 1.0f;
            float scaleHb = bitmapHeight * 1.0f / b.getHeight() * 1.0f;
            matrixb.postScale(scaleWb, scaleHb);
            Bitmap scaledB = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrixb, true);

            // Failures while writing this file are caught locally, so they do not stop the
            // similarity grading below. PNG is lossless, so the quality argument 90 has no effect.
            File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis()
                    + "b1.png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                System.out.println("___________保存的__sd___下_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            double pert = BitmapCompare.similarity(scaledB, drawBitmap);

            int star = 1;
            if (pert > 0.65) {
                star = 3;
            } else if (pert > 0.4) {
                star = 2;
            } else if (pert > 0.1) {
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
     * Builds the answer from each selected TextView's answertag2 tag, in list order and joined by
     * ☆. A TextView without that tag contributes the text "null" through string concatenation.
     */
    private void dianxuanmoretime() {
        try {
            selected = "";
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    String s = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
                    selected = selected + s;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected = selected + "☆";
                    }
                }
            }


            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            questions.getJSONObject(questionIndex).put("answer", selected);

            String wordAnswer = question.getString("wordAnswer");

            // This is an exact, case-sensitive match, so the order in which options were picked
            // matters.
            if (wordAnswer.equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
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

    /**
     * Concatenates the answer texts with no separator. The expected answer has its ☆ removed and
     * is compared ignoring case, for example "B☆e" matches "be".
     */
    private void paixuxinban() {
        try {
            selected = "";
            if (paixuAnswerEditTextList.size() != 0) {
                for (int i = 0; i < paixuAnswerEditTextList.size(); i++) {
                    String s = paixuAnswerEditTextList.get(i).getText().toString();
                    if (s != null) {
                        selected = selected + s;
                    }
                }
            }
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            questions.getJSONObject(questionIndex).put("answer", selected);
            String wordAnswer = question.getString("wordAnswer");
            if (wordAnswer.replace("☆", "").equalsIgnoreCase(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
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

    /**
     * Grades a line-matching question. Type 109 or 108 picks its own scene, and any other id uses
     * basics_view_last_77. The first LineBoard child found holds the drawn lines.
     */
    private void lianxianfan() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);


            int typeId = question.getJSONObject("questionType").getInt("id");
            RelativeLayout scene = basics_view_last_77;
            if (typeId == 109) {
                scene = basics_view_last_109;
            } else if (typeId == 108) {
                scene = basics_view_last_108;
            }

            String lineOptionsString = question.getString("lineOptions");
            // split drops trailing empty strings, so "a☆b☆" counts 2 options. Drawing fewer lines
            // than options fails the question immediately.
            int count = lineOptionsString.split("☆").length;
            LineBoard lb = null;
            for (int i = 0; i < scene.getChildCount(); i++) {
                if (scene.getChildAt(i) instanceof LineBoard) {
                    lb = (LineBoard) scene.getChildAt(i);
                    break;
                }
            }
            if (lb.getLine().size() < count) {
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            ArrayList<Point[]> errorLine = new ArrayList<>();
            String awser = question.getString("wordAnswer");
            List<String[]> ojs = new ArrayList<>();
            for (Point[] ps : lb.getLine()) {
                List<CGRect> cgRects = lb.getBtnsFrame();
                View btn1 = null;
                View btn2 = null;
                for (int i = 0; i < cgRects.size(); i++) {
                    CGRect cg = cgRects.get(i);
                    // Because of the else-if, a frame that contains the start point is never
                    // tested for the end point. A line only counts when its two ends land on two
                    // different button frames.
                    if (cg.has(ps[0])) {
                        btn1 = cg.view;
                    } else if (cg.has(ps[1])) {
                        btn2 = cg.view;
                    }
                }
                if (btn1 != null && btn2 != null) {
                    String v1 = btn1.getTag().toString();
                    String v2 = btn2.getTag().toString();
                    // This is a substring test against the full answer string, in either
                    // direction, so "a1" matches inside "a1☆b2".
                    if (!awser.contains(v1 + v2) && !awser.contains(v2 + v1)) {
                        errorLine.add(ps);
                    }
                    String[] os = new String[2];
                    os[0] = v1;
                    os[1] = v2;
                    ojs.add(os);
                }
            }

            // Each drawn pair, in either order and followed by ☆, is removed from the answer plus
            // a trailing ☆. The question gets 3 stars only if nothing is left. For example,
            // "a1☆b2" becomes "a1☆b2☆", then removing "a1☆" and "b2☆" leaves "". A wordAnswer made
            // only of ☆ splits to length 0 and skips this scoring.
            if (awser.split("☆").length > 0) {
                awser = awser + "☆";
                for (int i = 0; i < ojs.size(); i++) {
                    String[] s = ojs.get(i);
                    String s1 = s[0] + s[1] + "☆";
                    String s2 = s[1] + s[0] + "☆";
                    awser = awser.replace(s1, "");
                    awser = awser.replace(s2, "");
                }
                if (awser.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }


            // a button touched by more than one line makes the answer wrong
            List<View> viewArr = new ArrayList<>();
            for (Point[] ps : lb.getLine()) {
                List<CGRect> cgRects = lb.getBtnsFrame();
                for (int i = 0; i < cgRects.size(); i++) {
                    CGRect cg = cgRects.get(i);
                    if (cg.has(ps[0]) || cg.has(ps[1])) {
                        if (viewArr.indexOf(cg.view) == -1) {
                            viewArr.add(cg.view);
                        } else {
                            continuousCorrect = 0;
                            lb.drawWrrorLine(errorLine);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                    }
                }
            }
            if (errorLine.size() > 0) {
                lb.drawWrrorLine(errorLine);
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

    public void timu1() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Starts the clip from videoTitle.oss and shows the player at 360×307 dp.
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();

            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams videoPras = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        videoPras.width = dip2px(activity, 360);
        videoPras.height = dip2px(activity, 307);
        videoPras.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(videoPras);
        videoView.setVisibility(View.VISIBLE);
    }

    public void timu2() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            videoView.start(question.getJSONObject("videoTitle").getString("oss"));

            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu3() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // In org.json, get throws when the key is absent. A missing photoTitle therefore jumps
            // to the catch block, and recordBtn keeps its previous visibility.
            if (question.get("photoTitle") != null) {
                String photoUrl = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoUrl, qiv3, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu4() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);

            qtv4.setTypeface(mtypeface);

            String value = question.getString("wordTitle");
            // Titles of up to 10 characters are centered at the larger size. Longer titles are
            // start-aligned at the smaller size.
            if (value.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 28));
            } else if (value.length() > lengthWithoutPunctuation(value)) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 16));
            } else {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 16));
            }
            qtv4.setText(value);
            qtv4.setTextColor(0xff000000);

            // For subNames containing that marker, INVISIBLE keeps the bell's space in the layout.
            // Otherwise GONE removes it from the layout.
            if (question.getString("subName").indexOf("（字母声）") != -1) {
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {
                lingdang_iv.setVisibility(View.GONE);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu5() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addWordOption(qll5, oll5, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSounds(View view) {
        try {
            playSound(soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both layouts, then adds one label and one check image per option at equal weight. The
     * image's tag comes from ansOpt at the same index, so ansOpt needs at least array.length
     * entries.
     */
    public void addWordOption(LinearLayout wordOptionLayout, LinearLayout wordOptionImageLayout, final String[] array) {
        wordOptionLayout.removeAllViews();
        wordOptionImageLayout.removeAllViews();
        for (int i = 0; i < array.length; i++) {
            final String s = array[i];

            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            textView.setTypeface(workmtypeface);
            textView.setLayoutParams(layoutParams);
            textView.setText(s);
            textView.setTextColor(0xff000000);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            wordOptionLayout.addView(textView);


            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(btnParams);
            imageView.setImageResource(R.mipmap.homework_check_basics);
            imageView.setTag(ansOpt[i]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: every sibling is reset to unchecked before the tapped one is
                    // checked. This casts every child to ImageView, so the image layout must
                    // contain nothing else.
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        ImageView imageView = (ImageView) viewGroup.getChildAt(i);
                        imageView.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView targetImageView = (ImageView) v;
                    targetImageView.setImageResource(R.mipmap.homework_check1_basics);
                    // selected holds the ansOpt value of the tapped option, not its displayed
                    // text.
                    selected = v.getTag().toString();
                }
            });

            wordOptionImageLayout.addView(imageView);
        }

    }

    public void timu6() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addPhotoOption(qll6, oll6, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Rebuilds the picture row and the check-box row from scratch. Picture i and check box i share
	 * index i.
	 */
	public void addPhotoOption(LinearLayout scrollLayout,
			LinearLayout btnLayout, String[] urls) {
		scrollLayout.removeAllViews();
		btnLayout.removeAllViews();
		for (int i = 0; i < urls.length; i++) {
			String url = urls[i];
			ImageView optView = new ImageView(activity);
			LinearLayout.LayoutParams optLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			optView.setPadding(6, 6, 6, 6);
			optView.setLayoutParams(optLP);

			ImageLoader.getInstance().displayImage(url, optView, activity.options, null);
			scrollLayout.addView(optView);

			// check box under each picture, tagged with its answer option
			LinearLayout.LayoutParams linearLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			ImageView checkBtn = new ImageView(activity);
			checkBtn.setLayoutParams(linearLP);
			checkBtn.setImageResource(R.mipmap.homework_check_basics);
			// ansOpt must hold at least urls.length entries, or this throws before the row is
			// complete.
			checkBtn.setTag(ansOpt[i]);
			checkBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View btnView) {
					// Every child of the check box row is cast to ImageView. Any other view type
					// in btnLayout would throw on click.
					ViewGroup tagerGroup = (ViewGroup) btnView.getParent();
					for (int i = 0; i < tagerGroup.getChildCount(); i++) {
						ImageView iv = ((ImageView) tagerGroup.getChildAt(i));
						iv.setImageResource(R.mipmap.homework_check_basics);
					}
					((ImageView) btnView)
							.setImageResource(R.mipmap.homework_check1_basics);
					// Only the last tapped option is kept; tapping another replaces it.
					selected = btnView.getTag().toString();
				}
			});

			btnLayout.addView(checkBtn);
		}
	}

	/**
	 * Matching layout: a letter and a picture per row, with an optional audio button, and a
	 * LineBoard on top for drawing links between them.
	 */
	public void timu7() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);
			question_view_7.removeAllViews();

			String optStr = questionJson.getString("lineOptions");
			String[] ops = optStr.split("\u2606");

			// At least four columns, so vw is never more than a quarter of the screen, and more
			// options shrink every cell. For screenWidth 1080, up to four options give vw = 270 -
			// 20 = 250; six give 160.
			int colSize = 4;
			if (ops.length > colSize) {
				colSize = ops.length;
			}

			int vw = screenWidth / colSize - 20;
			List<ImageButton> audioBtns = new ArrayList<ImageButton>();
			List<CGRect> btnFrame = new ArrayList<CGRect>();

			// grows by two per row, one for each of the row's two views
			int toptop = 0;
			for (int j = 0; j < ops.length; j++) {
				String opStr = ops[j];
				String[] sub = opStr.split("\u2605");

				// Three equal slots without audio, four with it. column moves the picture one slot
				// right when an audio button is present. For screenWidth 1080 and vw 250: startX =
				// 1060 / 3 = 353, so the left edge is 2 * 353 - 125 = 581; with audio startX = 265
				// and the edge is 3 * 265 - 125 = 670.
				float startX = (screenWidth - 10 - 10) / 3;
				float column = 1.0f;
				if (sub.length == 3) {
					startX = (screenWidth - 10 - 10) / 4;

					ImageButton audioBtn = new ImageButton(activity);
					audioBtn.setBackgroundColor(0);
					audioBtn.setTag(sub[2]);
					audioBtn
							.setImageResource(R.mipmap.exercise_listen_basics);
					audioBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							playSound(v.getTag().toString());
						}
					});
					RelativeLayout.LayoutParams audioLP = new RelativeLayout.LayoutParams(
							vw, vw);
					audioLP.setMargins(0, (int) (toptop / 2 * (vw + 20.0)), 0, 0);
					audioBtn.setLayoutParams(audioLP);
					question_view_7.addView(audioBtn);
					audioBtns.add(audioBtn);
					column = 2.0f;
				}

				RelativeLayout.LayoutParams letterLP = new RelativeLayout.LayoutParams(
						vw, vw);
				letterLP.setMargins(20 + vw, (int) (toptop / 2 * (vw + 20.0)),
						0, 0);
				TextView letterBtn = new TextView(activity);
				letterBtn.setLayoutParams(letterLP);
				letterBtn.setText(sub[0]);
				letterBtn.setTextColor(Color.BLACK);
				letterBtn.setTypeface(mtypeface);
				letterBtn.setGravity(Gravity.CENTER);
				letterBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 18));
				// Letter j is tagged 2j+1 and its picture 2j+2, so pair 0 is 1 and 2 and pair 1 is
				// 3 and 4. Frames go into btnFrame in the same order, so frame k belongs to the
				// view tagged k+1.
				letterBtn.setTag((j + 1) * 2 - 1);

				letterBtn.setBackgroundResource(R.drawable.yuanjiao);
				question_view_7.addView(letterBtn);
				// Must match letterLP's margins and size, because the line board hit-tests against
				// these frames rather than against the laid-out views.
				CGRect ptRect = new CGRect(20 + vw,
						(int) (toptop / 2 * (vw + 20.0)), vw, vw, letterBtn);
				btnFrame.add(ptRect);

				RelativeLayout.LayoutParams pictureLP = new RelativeLayout.LayoutParams(
						vw, vw);
				pictureLP.setMargins((int) ((column + 1.0f) * startX - vw / 2),
						(int) ((toptop + 1) / 2 * (vw + 20.0)), 0, 0);

				TextView pictureBtn = new TextView(activity);
				pictureBtn.setText(sub[1]);
				pictureBtn.setGravity(Gravity.CENTER);
				pictureBtn.setLayoutParams(pictureLP);
				pictureBtn.setTextColor(Color.BLACK);
				pictureBtn.setTypeface(mtypeface);
				pictureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 18));

				pictureBtn.setTag((j + 1) * 2);
				pictureBtn.setBackgroundResource(R.drawable.yuanjiao);
				question_view_7.addView(pictureBtn);

				// Same rule as ptRect: keep it in step with pictureLP.
				CGRect mtRect = new CGRect((column + 1.0f) * startX - vw / 2,
						(int) ((toptop + 1) / 2 * (vw + 20.0)), vw, vw, pictureBtn);
				btnFrame.add(mtRect);

				toptop += 2;
			}

			// board on which the matching lines are drawn
			final LineBoard lineBoard = new LineBoard(activity);
			RelativeLayout.LayoutParams paramsLP = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			lineBoard.setLayoutParams(paramsLP);
			lineBoard.setBtnsFrame(btnFrame);
			question_view_7.addView(lineBoard);

			// eraser that clears the drawn lines
			RelativeLayout.LayoutParams xp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			xp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageButton xiangpa = new ImageButton(activity);
			xiangpa.setBackgroundColor(0);
			xiangpa.setLayoutParams(xp);
			xiangpa.setImageResource(R.mipmap.rubber);
			// Added after the line board, so the eraser stays above it and still gets taps.
			question_view_7.addView(xiangpa);
			xiangpa.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lineBoard.clear();
				}
			});

			// keep the audio buttons above the line board
			for (ImageButton audiobtn : audioBtns) {
				audiobtn.bringToFront();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One thumbnail per photo/video pair. Tapping a thumbnail plays its video.
	 */
	public void timu8() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);
			qll8.removeAllViews();
			tabIndex = 0;
			JSONArray photos = questionJson.getJSONArray("photos");
			JSONArray videos = questionJson.getJSONArray("videos");

			// photos and videos pair up by index. If their counts differ or are zero, nothing is
			// built and the record button stays hidden.
			if (photos.length() == videos.length() && photos.length() > 0) {
				int levelCount = 3;
				int optCount = videos.length();
				// At least three slots, so one or two options are not stretched. For screenWidth
				// 1080 and two options: level 3, width = 1080 / 8 = 135.
				int level = optCount < levelCount ? levelCount : optCount;
				int width = screenWidth / (level * 2 + 2);

				for (int i = 0; i < photos.length(); i++) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							width, width);
					int bottom = dip2px(activity, 30);
					params.setMargins((width + bottom) * i, 0, 0, 0);

					final ImageButton optBtn = new ImageButton(activity);
					int pbw = dip2px(activity, 2);

					optBtn.setPadding(pbw, pbw, pbw, pbw);
					optBtn.setLayoutParams(params);
					optBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					// The first option starts highlighted and its video plays at once (below),
					// matching what a tap on it would do.
					if (i == 0) {
						optBtn.setBackgroundResource(R.drawable.border_orange);
					} else {
						optBtn.setBackgroundResource(R.drawable.border_orange1);
					}

					org.json.JSONObject optJsonOne = videos.getJSONObject(i);
					optBtn.setTag(i + "\u2606" + optJsonOne.getString("oss"));

					org.json.JSONObject photoJson = photos.getJSONObject(i);
					String imgStr = photoJson.getString("oss");
					ImageLoader.getInstance().displayImage(imgStr, optBtn, options, null);
					optBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String[] idVideo = v.getTag().toString().split("\u2606");

							videoView.start(idVideo[1]);
							// All borders are reset first, so only the tapped option ends up
							// highlighted.
							for (int i = 0; i < qll8.getChildCount(); i++) {
								qll8.getChildAt(i).setBackgroundResource(
										R.drawable.border_orange1);
							}
							v.setBackgroundResource(R.drawable.border_orange);
						}
					});
					if (i == 0) {
						String videoOne = videos.getJSONObject(i).getString(
								"oss");
						videoView.start(videoOne);
					}

					qll8.addView(optBtn);
				}
				videoViewLayoutParams2();
				recordBtn.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void videoViewLayoutParams2() {
		// The cast assumes videoView sits in a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView
				.getLayoutParams();
		layoutParams.width = dip2px(activity, 300);
		layoutParams.height = dip2px(activity, 256);
		layoutParams.topMargin = dip2px(activity, 45);
		videoView.setLayoutParams(layoutParams);

		videoView.setVisibility(View.VISIBLE);
	}

	public void timu9() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);
			String optStr = questionJson.getString("options");
			String[] optArr = optStr.split("\u2606");

			int tag = 1;
			for (String opt : optArr) {
				String[] subOpt = opt.split("\u2605");
				// Fills views already in the layout, looked up by name. Option 1 goes to qtv831
				// and qtv811, option 2 to qtv832 and qtv812. Options with no matching view are
				// skipped silently.
				int etvResId1 = getResources().getIdentifier(
						"qtv" + (tag + 830), "id", getPackageName());
				if (question_view_9.findViewById(etvResId1) != null) {
					TextView qtv = (TextView) question_view_9
							.findViewById(etvResId1);
					qtv.setText(subOpt[0]);
					qtv.setTextColor(Color.BLACK);
					qtv.setTypeface(mtypeface);
					qtv.setTag(subOpt[1]);
				}

				int etvResId2 = getResources().getIdentifier(
						"qtv" + (tag + 810), "id", getPackageName());
				if (question_view_9.findViewById(etvResId2) != null) {
					TextView qtv = (TextView) question_view_9
							.findViewById(etvResId2);
					qtv.setTextColor(Color.BLACK);
					qtv.setTypeface(mtypeface);
					qtv.setText(subOpt[0] + "--" + subOpt[1]);
				}
				tag += 1;
			}

			if (questionJson.get("soundTitle") != null) {
				org.json.JSONObject soundTitleJson = questionJson
						.getJSONObject("soundTitle");
				soundsUrl = soundTitleJson.getString("oss");
				playSounds(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu10() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);
			org.json.JSONObject videoJson = questionJson.getJSONObject("videoTitle");
			String str_vdo = videoJson.getString("oss");
			videoView.start(str_vdo);

			videoViewLayoutParams1();
			recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu20() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);
			// JSONObject.get throws JSONException for a missing key, so this null check never
			// skips. A question without soundTitle jumps to the catch, and the photo and record
			// button below are skipped too.
			if (questionJson.get("soundTitle") != null) {
				org.json.JSONObject soundTitleJson = questionJson
						.getJSONObject("soundTitle");
				soundsUrl = soundTitleJson.getString("oss");
				playSounds(null);
			}

			if (questionJson.get("photoTitle") != null) {
				org.json.JSONObject photoTitleJson = questionJson
						.getJSONObject("photoTitle");
				String imgStr = photoTitleJson.getString("oss");
				ImageLoader.getInstance().displayImage(imgStr, qiv20, options, null);
			}

			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu21() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);

			if (questionJson.get("soundTitle") != null) {
				org.json.JSONObject soundTitleJson = questionJson
						.getJSONObject("soundTitle");
				soundsUrl = soundTitleJson.getString("oss");
				playSounds(null);
			}

			if (questionJson.get("photoTitle") != null) {
				org.json.JSONObject photoTitleJson = questionJson
						.getJSONObject("photoTitle");
				String imgStr = photoTitleJson.getString("oss");
				ImageLoader.getInstance().displayImage(imgStr, qiv21, options, null);
			}

			String optStr = questionJson.getString("options");
			String[] optArr = optStr.split("\u2606");
			addPhotoOption(qll21, oll21, optArr);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu22() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);

			if (questionJson.get("soundTitle") != null) {
				org.json.JSONObject soundTitleJson = questionJson
						.getJSONObject("soundTitle");
				soundsUrl = soundTitleJson.getString("oss");
				playSounds(null);
			}
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu23() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);

			if (questionJson.get("soundTitle") != null) {
				org.json.JSONObject soundTitleJson = questionJson
						.getJSONObject("soundTitle");
				soundsUrl = soundTitleJson.getString("oss");
				playSounds(null);
			}

			if (questionJson.get("photoTitle") != null) {
				org.json.JSONObject photoTitleJson = questionJson
						.getJSONObject("photoTitle");
				String imgStr = photoTitleJson.getString("oss");
				ImageLoader.getInstance().displayImage(imgStr, qiv23, options, null);
			}

			String optStr = questionJson.getString("options");
			String[] optArr = optStr.split("\u2606");
			addWordOption(qll23, oll23, optArr);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One row per word: a bracket label, the word, and a two-digit numeric input laid over the
	 * brackets.
	 */
	public void timu24() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);

			if (questionJson.get("soundTitle") != null) {
				org.json.JSONObject soundTitleJson = questionJson
						.getJSONObject("soundTitle");
				soundsUrl = soundTitleJson.getString("oss");
				playSounds(null);
			}

			qll24.removeAllViews();

			String wordStr = questionJson.getString("wordTitle");
			String[] wordArr = wordStr.split("\u2606");
			String oStr = questionJson.getString("wordAnswer");
			// ans must have at least as many entries as wordArr. Row i expects ans[i], which is
			// kept in its input's tag. A shorter ans throws and the remaining rows are not added.
			String[] ans = oStr.split("\u2606");

			int textSize = dip2px(activity, 11);
			int index = 0;
			for (String word : wordArr) {
				LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout rl = new RelativeLayout(activity);
				rl.setLayoutParams(rlp);
				RelativeLayout.LayoutParams indexLP = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView indexView = new TextView(activity);
				indexView.setLayoutParams(indexLP);
				indexView.setText("(   )");
				indexView.setTextColor(Color.BLACK);
				indexView.setTypeface(mtypeface);
				indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
				indexView.setBackgroundColor(0);
				rl.addView(indexView);

				// getTextSize returns the set size in pixels, so it works before layout. It sizes
				// the input to about one character box.
				float phtWidth = indexView.getTextSize();

				RelativeLayout.LayoutParams wordLP = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView wordView = new TextView(activity);
				wordView.setLayoutParams(wordLP);
				wordView.setPadding(dip2px(activity, 50), 0, 0, 0);
				wordView.setText(word);
				wordView.setSingleLine(false);
				wordView.setTextColor(Color.BLACK);
				wordView.setTypeface(mtypeface);
				wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
				wordView.setBackgroundColor(0);
				rl.addView(wordView);

				// number input placed inside the brackets
				RelativeLayout.LayoutParams answerLP = new RelativeLayout.LayoutParams(
						(int) phtWidth,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Shifts the input right so it sits between the brackets of "(   )".
				answerLP.leftMargin = (int) (textSize * 0.75);
				final EditText answerView = new EditText(activity);
				answerView.setLayoutParams(answerLP);
				answerView.setTextColor(Color.BLACK);
				answerView.setText("");
				answerView
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								2) });
				answerView.setInputType(InputType.TYPE_CLASS_NUMBER);
				answerView.setGravity(Gravity.CENTER);
				answerView.setTypeface(mtypeface);
				answerView.setTag(ans[index]);
				answerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
				answerView.setBackgroundColor(0);
				rl.addView(answerView);
				qll24.addView(rl);

				index += 1;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One cell per character of wordTitle. Each "_" becomes an underlined blank that opens the
	 * gesture board.
	 */
	public void timu25() {
		try {
			org.json.JSONObject questionJson = questions.getJSONObject(questionIndex);

			qll25.removeAllViews();
			// Each character gets a cell one ninth of the screen wide, plus a 2dp gap. For
			// screenWidth 1080 at density 3: cell 120 and step 126, so a ninth character starts at
			// 1008 and runs past the edge.
			int cellWidth = screenWidth / 9;
			if (questionJson.get("soundTitle") != null) {
				org.json.JSONObject soundTitleJson = questionJson
						.getJSONObject("soundTitle");
				soundsUrl = soundTitleJson.getString("oss");
				playSounds(null);
			}

			String wordStr = questionJson.getString("wordTitle");

			int indexV = dip2px(activity, 14);
			for (int i = 0; i < wordStr.length(); i++) {
				// Splits by UTF-16 unit, so a character outside the Basic Multilingual Plane would
				// be split across two cells.
				String word = wordStr.substring(i, i + 1);
				int starMargin = cellWidth + dip2px(activity, 2);

				RelativeLayout.LayoutParams WordLP = new RelativeLayout.LayoutParams(
						cellWidth,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				WordLP.setMargins(starMargin * i, 0, 0, 0);

				RelativeLayout.LayoutParams WordBtnLP = new RelativeLayout.LayoutParams(
						cellWidth,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				WordBtnLP.setMargins(starMargin * i, 0, 0, 0);
				// "_" marks a blank to be written on the gesture board
				if (word.equals("_")) {
					TextView groupView = new TextView(activity);
					groupView.setLayoutParams(WordBtnLP);
					groupView.setTypeface(mtypeface);
					groupView.setText(" ");
					groupView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, indexV);
					groupView
							.setBackgroundResource(R.drawable.border_bottom_black);
					qll25.addView(groupView);

					// Shares the cell with the underline and is added after it, so it receives the
					// taps.
					final TextView groupVerifyBtn = new TextView(activity);
					groupVerifyBtn.setLayoutParams(WordLP);
					groupVerifyBtn.setText("");
					groupVerifyBtn.setGravity(Gravity.CENTER_HORIZONTAL);
					groupVerifyBtn.setAllCaps(false);
					groupVerifyBtn.setTextColor(Color.BLACK);
					groupVerifyBtn.setTag("999");
					groupVerifyBtn.setTypeface(mtypeface);
					groupVerifyBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							indexV);
					groupVerifyBtn
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View clickedView) {
									gestureBoard.setVisibility(View.VISIBLE);
									// The board keeps the tapped blank in its tag.
									gestureBoard.setTag(clickedView);
								}
							});
					qll25.addView(groupVerifyBtn);
				} else {
					TextView groupWritView = new TextView(activity);
					groupWritView.setLayoutParams(WordLP);
					groupWritView.setText(word);
					groupWritView.setGravity(Gravity.CENTER_HORIZONTAL);
					groupWritView.setTypeface(mtypeface);
					groupWritView.setBackgroundColor(0);
					groupWritView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							indexV);
					groupWritView.setTextColor(Color.BLACK);

					qll25.addView(groupWritView);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * lineOptions holds rows separated by ☆. Each row is left★right or left★right★soundUrl. Values
     * containing ".jpg" are loaded as images, anything else as text. A row with fewer than two
     * parts throws, and building stops at that row.
     */
    public void timu26() {//画线整体布局
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            // Clear first so rendering the question again does not stack a second set of views.
            question_view_26.removeAllViews();
            String lineOptions = questionObj.getString("lineOptions");
            String[] optionsList = lineOptions.split("☆");
            // Use at least 4 divisions so a few rows don't give oversized cells. At 1080px, 3 rows
            // give 1080/4-20 = 250px and 6 rows give 1080/6-20 = 160px.
            int len = optionsList.length > 4 ? optionsList.length : 4;
            final int imageSize = screenWidth / len - 20;
            List<ImageButton> mediaButtons = new ArrayList<>();
            List<CGRect> rectList = new ArrayList<>();//最终作为LineBoard
            // i advances twice per row (left, then right), so i/2 is the row. Tags run 1,2 on row
            // 0 and 3,4 on row 1: left options are odd, right options even.
            int i = 0;
            for (String str : optionsList) {
                String[] item = str.split("★");
                // 右侧选项所在列：有音频按钮时分四列，否则分三列
                float columnWidth = (screenWidth - 20) / 3;
                float columnIndex;
                // A third part adds a play button on the far left and moves the right option from
                // 3 to 4 columns, centred on (columnIndex+1)*columnWidth. At 1080px, three columns
                // give 353px with centre 706; four give 265px with centre 795.
                if (item.length == 3) {
                    columnWidth = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    ImageButton ibTrace = new ImageButton(activity);
                    layoutParams.setMargins(ParentJichuActivity.dip2px(activity, 8),
                            imageSize * (i / 2) + (ParentJichuActivity.dip2px(activity, 7)) * (i / 2),
                            0, 0);
                    ibTrace.setLayoutParams(layoutParams);
                    ibTrace.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The tag carries the sound URL that the click handler passes to playSound.
                    ibTrace.setTag(item[2]);
                    ibTrace.setImageResource(R.mipmap.exercise_listen_basics);
                    ibTrace.setBackgroundColor(0x00000000);
                    ibTrace.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_26.addView(ibTrace);
                    mediaButtons.add(ibTrace);
                    columnIndex = 2.0F;
                } else {
                    columnIndex = 1.0F;
                }

                int elderX = imageSize + 20;//左侧绝对左坐标
                int elderY = (i / 2) * (imageSize + 20);//左侧绝对上坐标
                if (item[0].contains(".jpg")) {//左侧是图片
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    layoutParams.setMargins(imageSize + 20,
                            (i / 2) * (imageSize + 20), 0, 0);
                    ImageButton ibLeft = new ImageButton(activity);
                    ibLeft.setLayoutParams(layoutParams);
                    ibLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ibLeft.setBackgroundColor(0x00000000);
                    ImageLoader.getInstance().displayImage(
                            item[0], ibLeft, options, null);
                    ibLeft.setTag(i + 1);
                    question_view_26.addView(ibLeft);
                    // The left rect is added before the right one, so rectList entry n belongs to
                    // the view tagged n+1.
                    rectList.add(new CGRect(elderX, elderY, imageSize, imageSize, ibLeft));
                    //至此选项1处理完毕
                } else {//左侧是文字 ，使用textView
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ParentJichuActivity.dip2px(activity, 65), ParentJichuActivity.dip2px(activity, 65));
                    layoutParams.setMargins(imageSize + ParentJichuActivity.dip2px(activity, 30), imageSize * (i / 2) + ParentJichuActivity.dip2px(activity, 15), 0, 0);
                    TextView tvContent = new TextView(activity);
                    tvContent.setLayoutParams(layoutParams);
                    tvContent.setText(item[0]);
                    tvContent.setTextColor(0xFF000000);
                    tvContent.setTypeface(mtypeface);
                    tvContent.setGravity(Gravity.CENTER);
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParentJichuActivity.dip2px(activity, 14));
                    tvContent.setTag(i + 1);//tag
                    tvContent.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(tvContent);
                    rectList.add(new CGRect(elderX, elderY, imageSize, imageSize, tvContent));
                    //至此选项1处理完毕
                }
                // Move to the right half of the row. i is now odd, so i/2 is still the same row
                // and the right tag is even.
                ++i;
                // x centre of the right column; subtracting imageSize/2 centres the cell on it.
                float ulX = (columnIndex + 1.0F) * columnWidth;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                int youjixX = (int) ((ulX - imageSize / 2));//右侧绝对左坐标
                int youjiY = (i / 2) * (imageSize + 20);//右侧绝对上坐标
                layoutParams.setMargins(youjixX, youjiY, 0, 0);

                if (item[1].contains(".jpg")) {//选项2是图片
                    ImageButton ib = new ImageButton(activity);
                    ib.setBackgroundColor(0x00000000);//透明色
                    ib.setLayoutParams(layoutParams);
                    ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(
                            item[1], ib, options, null);
                    ib.setTag(i + 1);
                    question_view_26.addView(ib);
                    rectList.add(new CGRect(ulX - imageSize / 2, youjiY, imageSize, imageSize, ib));
                } else {//选项2是文字
                    TextView optionText = new TextView(activity);
                    optionText.setText(item[1]);// 设置按钮文字
                    optionText.setGravity(Gravity.CENTER);//文字居中
                    optionText.setLayoutParams(layoutParams);
                    optionText.setTextColor(0xFF000000);
                    optionText.setTypeface(mtypeface);
                    optionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParentJichuActivity.dip2px(activity, 18));
                    optionText.setTag(i + 1);
                    optionText.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(optionText);
                    rectList.add(new CGRect(ulX - imageSize / 2, youjiY, imageSize, imageSize, optionText));
                }
                ++i;
            }//end for 至此,rectList数组绘制完成

            // Added after every option, so the full-size board sits above them and receives the
            // drag gestures. rectList tells it where the endpoints are.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(rectList);
            question_view_26.addView(lineBoard);

            //橡皮擦  删除原画图区
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton ivPencil = new ImageButton(activity);
            ivPencil.setBackgroundColor(0x00000000);//透明色
            ivPencil.setLayoutParams(layoutParam);
            ivPencil.setImageResource(R.mipmap.rubber);
            // Added after the board so the eraser stays above it and clickable.
            question_view_26.addView(ivPencil);
            ivPencil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // The board covers the play buttons, so they are raised above it to keep receiving
            // clicks.
            for (final ImageButton ib : mediaButtons) {//画线阻断
                ib.bringToFront();//bring 提到,放到高位
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same layout as timu26, but only ".jpg" values produce a view. A non-image side gets no view
     * and no rect, while i still advances twice so rows stay aligned. Rect index then equals tag -
     * 1 only when every side is an image.
     */
    public void timu27() {//连线  图片
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();
            String lineOptions = questionObj.getString("lineOptions");
            String[] optionsList = lineOptions.split("☆");
            int len = optionsList.length > 4 ? optionsList.length : 4;
            final int imageSize = screenWidth / len - 20;
            List<ImageButton> mediaButtons = new ArrayList<>();
            List<CGRect> rectList = new ArrayList<>();//最终作为LineBoard
            int i = 0;
            for (String str : optionsList) {
                String[] item = str.split("★");
                // 右侧选项所在列：有音频按钮时分四列，否则分三列
                float columnWidth = (screenWidth - 20) / 3;
                float columnIndex;
                if (item.length == 3) {
                    columnWidth = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    ImageButton ibTrace = new ImageButton(activity);
                    layoutParams.setMargins(ParentJichuActivity.dip2px(activity, 8),
                            imageSize * (i / 2) + (ParentJichuActivity.dip2px(activity, 7)) * (i / 2),
                            0, 0);
                    ibTrace.setLayoutParams(layoutParams);
                    ibTrace.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ibTrace.setTag(item[2]);
                    ibTrace.setImageResource(R.mipmap.exercise_listen_basics);
                    ibTrace.setBackgroundColor(0x00000000);
                    ibTrace.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    question_view_27.addView(ibTrace);
                    mediaButtons.add(ibTrace);
                    columnIndex = 2.0F;
                } else {
                    columnIndex = 1.0F;
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);

                int elderX = imageSize + 20;
                int elderY = (i / 2) * (imageSize + 20);
                layoutParams.setMargins(elderX, elderY,
                        0, 0);
                if (item[0].contains(".jpg")) {
                    ImageButton ibLeft = new ImageButton(activity);
                    ibLeft.setLayoutParams(layoutParams);
                    ibLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ibLeft.setBackgroundColor(0x00000000);//透明色
                    ImageLoader.getInstance().displayImage(
                            item[0], ibLeft, options, null);
                    ibLeft.setTag(i + 1);
                    question_view_27.addView(ibLeft);
                    rectList.add(new CGRect(elderX, elderY, imageSize, imageSize, ibLeft));
                    //至此选项1处理完毕
                }


                ++i;
                float ulX = (columnIndex + 1.0F) * columnWidth;
                // New params object for the right cell; the left cell keeps its own.
                layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);

                int youjixX = (int) ((ulX - imageSize / 2));
                int youjiY = (i / 2) * (imageSize + 20);
                layoutParams.setMargins(youjixX, youjiY, 0, 0);

                if (item[1].contains(".jpg")) {
                    ImageButton ib = new ImageButton(activity);
                    ib.setBackgroundColor(0x00000000);//透明色
                    ib.setLayoutParams(layoutParams);
                    ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(
                            item[1], ib, options, null);
                    ib.setTag(i + 1);
                    question_view_27.addView(ib);
                    rectList.add(new CGRect(ulX - imageSize / 2, youjiY, imageSize, imageSize, ib));
                }
                ++i;
            }//end for 至此,rectList数组绘制完成

            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(rectList);
            question_view_27.addView(lineBoard);

            //橡皮擦  删除原画图区
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton ivPencil = new ImageButton(activity);
            ivPencil.setBackgroundColor(0x00000000);//透明色
            ivPencil.setLayoutParams(layoutParam);
            ivPencil.setImageResource(R.mipmap.rubber);
            question_view_27.addView(ivPencil);
            ivPencil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            for (final ImageButton ib : mediaButtons) {
                ib.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Titles of up to 10 characters are centred at size 28. Longer ones drop to 14, and the start
     * alignment depends on whether the length exceeds lengthWithoutPunctuation.
     */
    public void timu28() {
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String wordTitle = questionObj.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(ParentJichuActivity.dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv28.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                } else {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    qtv28.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                }
            }
            qtv28.setText(wordTitle);
            // org.json's get throws on a missing key instead of returning null. A question without
            // soundTitle goes to the catch after the title is set, and recordBtn is not made
            // visible.
            if (questionObj.get("soundTitle") != null) {
                org.json.JSONObject soundObj = questionObj.getJSONObject("soundTitle");
                soundsUrl = soundObj.getString("oss");
                playSounds(null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu29() {
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            // Clear the previous strokes before drawing the new prompt.
            qpv29.clear();

            String wordTitle = questionObj.getString("wordTitle");
            if (questionObj.get("soundTitle") != null) {
                org.json.JSONObject soundObj = questionObj.getJSONObject("soundTitle");
                soundsUrl = soundObj.getString("oss");
                playSounds(null);
            }
            // Reached only when the sound lookup succeeds. Without soundTitle, qiv29 keeps the
            // previous image.
            qiv29.setImageBitmap(textAsBitmap(qpv29, wordTitle, 0xFF000000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu30() {//听音选词
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            // Sound is looked up first, so without soundTitle neither the title nor the options
            // are shown.
            if (questionObj.get("soundTitle") != null) {
                org.json.JSONObject soundObj = questionObj.getJSONObject("soundTitle");
                soundsUrl = soundObj.getString("oss");
                playSounds(null);
            }
            qtv30.setTypeface(mtypeface);
            String wordTitle = questionObj.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(ParentJichuActivity.dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                } else {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                }
            }
            qtv30.setText(wordTitle);
            // Options are ☆-separated. addWordOption fills the answer container qll30 and the
            // option container oll30 from them.
            String options = questionObj.getString("options");
            String[] optionsList = options.split("☆");
            addWordOption(qll30, oll30, optionsList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One row per ☆-separated part of wordTitle: a "(   )" label, the text, and an EditText whose
     * tag is the matching part of wordAnswer. wordAnswer needs at least as many parts. Otherwise
     * building stops at the first row without an answer, and only the rows before it are added.
     */
    public void timu31() {
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            qll31.removeAllViews();//删除所有子视图
            String wordTitle = questionObj.getString("wordTitle");
            String wordAnswer = questionObj.getString("wordAnswer");
            String[] strings = wordTitle.split("☆");
            String[] answers = wordAnswer.split("☆");
            int index = 0;
            int textSize = ParentJichuActivity.dip2px(activity, 11);
            for (String str : strings) {
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout nRowLayout = new RelativeLayout(activity);
                nRowLayout.setLayoutParams(layoutParam);

                RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(layoutParam1);
                textView.setText("(   )");
                textView.setTextColor(0xFF000000);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                textView.setBackgroundColor(0x00000000);
                nRowLayout.addView(textView);

                // Pixel size of the label text, read right after setTextSize so no layout pass is
                // needed. It sizes the EditText width and the text indent.
                float labelSize = textView.getTextSize();

                RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView textView2 = new TextView(activity);
                textView2.setLayoutParams(layoutParam2);
                // Indent the text by 1.4 × the label size to clear the bracket label; a 33px label
                // gives 46px.
                textView2.setPadding((int) (labelSize * 1.4), 0, 0, 0);
                textView2.setText(str);
                textView2.setSingleLine(false);
                textView2.setTextColor(0xFF000000);
                textView2.setTypeface(mtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParentJichuActivity.dip2px(activity, 11));
                textView2.setBackgroundColor(0x00000000);
                nRowLayout.addView(textView2);

                RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams((int) labelSize, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Shift the input right by 0.75 × 11dip and up by 5dip so it sits over the label.
                layoutParam3.leftMargin = (int) (ParentJichuActivity.dip2px(activity, 11) * 0.75D);
                layoutParam3.topMargin = -ParentJichuActivity.dip2px(activity, 5);

                EditText editText = new EditText(activity);
                editText.setLayoutParams(layoutParam3);
                editText.setTextColor(0xFF000000);
                editText.setText("");
                // At most two characters, digits only.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                editText.setTag(answers[index]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParentJichuActivity.dip2px(activity, 11));
                editText.setBackgroundColor(0x00000000);
                nRowLayout.addView(editText);
                qll31.addView(nRowLayout);
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu32() {
        try {
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String wordTitle = questionObj.getString("wordTitle");
            if (wordTitle.length() <= 10) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                } else {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 14));
                }
            }
            qtv32.setText(wordTitle);

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One cell per UTF-16 char of wordTitle, and "_" becomes a blank underlined slot. The
     * container is cleared first, so a failed photoTitle lookup leaves it empty.
     */
    public void timu33() {
        try {
            qll33.removeAllViews();
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            // get throws when photoTitle is absent, so no cells are built for such a question.
            if (questionObj.get("photoTitle") != null) {
                org.json.JSONObject soundObj = questionObj.getJSONObject("photoTitle");
                String photoUrl = soundObj.getString("oss");
                ImageLoader.getInstance().displayImage(photoUrl, qiv33, options, null);
            }

            String wordTitle = questionObj.getString("wordTitle");
            // Cells are screenWidth/9 wide and step by width + 2dip. At 1080px and density 3, that
            // gives 120px cells at x = 0, 126, 252 and so on.
            int basicWidth = screenWidth / 9;
            int i = 0;
            while (i < wordTitle.length()) {
                String str = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(basicWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((ParentJichuActivity.dip2px(activity,2) + basicWidth) * i, 0, 0, 0);

                // Equal but separate params for the underline view and the click view, one
                // instance per view.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(basicWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins((ParentJichuActivity.dip2px(activity,2) + basicWidth) * i, 0, 0, 0);
                int textSize = ParentJichuActivity.dip2px(activity,14);
                if (str.equals("_")) {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(layoutParams2);
                    textView.setTypeface(mtypeface);
                    textView.setText("");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    textView.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(textView);

                    // Added after the underline at the same spot, so this empty view, tagged
                    // "999", is on top and takes the tap.
                    TextView effectTextView = new TextView(activity);
                    effectTextView.setLayoutParams(layoutParams);
                    effectTextView.setText("");
                    effectTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    effectTextView.setAllCaps(false);
                    effectTextView.setTextColor(0xFF000000);
                    effectTextView.setTag("999");
                    effectTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    effectTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 上移根布局并显示手写板，记录当前点击的格子
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            layoutParams.topMargin = -ParentJichuActivity.dip2px(activity,140);
                            rootRl.setLayoutParams(layoutParams);
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll33.addView(effectTextView);
                } else {
                    TextView textView2 = new TextView(activity);
                    textView2.setLayoutParams(layoutParams);
                    textView2.setText(str);
                    textView2.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView2.setBackgroundColor(0x00000000);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    textView2.setTextColor(0xFF000000);
                    qll33.addView(textView2);
                }
                ++i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 题目类型130***************************************************************
     */
    public void timu130() {
        try {
            qll130.removeAllViews();
            JSONObject question = questions.getJSONObject(questionIndex);

            // JSONObject.get throws JSONException for an absent key instead of returning null, so
            // this test only passes when photoTitle exists. A question without it jumps to the
            // catch, and no letter cells are built after the clear above.
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv130, options, null);
            }

            int padding = screenWidth / 9;
            String wordTitle = question.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Cells are placed by left margin only, one fixed-width column per character. With
                // screenWidth 1080, padding is 120, and cell i = 2 starts at 2 * (120 + 1dp) from
                // the left edge.
                layout.setMargins((padding + dip2px(activity, 1)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout2.setMargins((padding + dip2px(activity, 1)) * i, 0, 0, 0);
                int textsize = dip2px(activity, 14);
                if (word.equals("_")) {
                    TextView txdi = new TextView(activity);
                    txdi.setLayoutParams(layout2);
                    txdi.setTypeface(mtypeface);
                    txdi.setText("");
                    txdi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    txdi.setBackgroundResource(R.drawable.border_bottom_black);
                    // The underline view is added before the clickable cell at the same margin.
                    // The later child is drawn on top and receives the tap, so swapping these two
                    // addView calls would leave the blank unclickable.
                    qll130.addView(txdi);

                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText("");
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setAllCaps(false);
                    tx.setTextColor(Color.BLACK);
                    // "999" marks a blank cell. The board keeps the tapped cell as its tag, so
                    // whatever the gesture produces can be written into that exact cell.
                    tx.setTag("999");
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll130.addView(tx);
                } else {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText(word);
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setTextColor(Color.BLACK);
                    qll130.addView(tx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 题目类型135***************************************************************
     */
    public void timu135() {
        try {
            qll135.removeAllViews();
            JSONObject question = questions.getJSONObject(questionIndex);

            // Blanks are screenWidth / 13 wide, for example 83px on a 1080px screen. FlexboxLayout
            // wraps the cells itself, so no per-index offsets are set here.
            int padding = screenWidth / 13;
            // In Java the first alternative is a literal backslash followed by any run of 's'.
            // Carriage returns, line feeds and tabs are also removed, but ordinary spaces are kept
            // and each one becomes its own cell.
            String wordTitle = question.getString("wordTitle").replaceAll("\\\\s*|\\r|\\n|\\t", "");
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = wordTitle.substring(i, i + 1);

                FlexboxLayout.LayoutParams layout = new FlexboxLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout.setMargins(5, 0, 5, 0);
                FlexboxLayout.LayoutParams layout2 = new FlexboxLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Letters wrap their content and carry a 100px bottom margin in raw pixels, not
                // dp. Blanks only get the 5px side margins from layout.
                layout2.setMargins(5, 5, 5, 100);
                int textsize = dip2px(activity, 6);
                if (word.equals("_")) {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText("");
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setAllCaps(false);
                    tx.setTextColor(Color.BLACK);
                    tx.setTag("999");
                    tx.setBackgroundResource(R.drawable.border_bottom_black);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll135.addView(tx);
                } else {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout2);
                    tx.setText(word);
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setTextColor(Color.BLACK);
                    qll135.addView(tx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 题目类型34***************************************************************
     */
    public void timu34() {
        try {
            qll34.removeAllViews();
            JSONObject question = questions.getJSONObject(questionIndex);

            // JSONObject.get throws for an absent key, so a question lacking soundTitle or
            // photoTitle reaches the catch with qll34 already cleared and no cells added.
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv34, options, null);
            }

            int padding = screenWidth / 9;
            String wordTitle = question.getString("wordTitle");
            for (int i = 0; i < wordTitle.length(); i++) {
                String word = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Same column layout as type 130, with a 2dp gap between cells instead of 1dp.
                layout.setMargins((padding + dip2px(activity, 2)) * i, 0, 0, 0);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout2.setMargins((padding + dip2px(activity, 2)) * i, 0, 0, 0);
                int textsize = dip2px(activity, 14);
                if (word.equals("_")) {
                    TextView txdi = new TextView(activity);
                    txdi.setLayoutParams(layout2);
                    txdi.setTypeface(mtypeface);
                    txdi.setText(" ");
                    txdi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    txdi.setBackgroundResource(R.drawable.border_bottom_black);
                    // The underline goes in first so the tagged cell added next lies over it and
                    // takes the tap.
                    qll34.addView(txdi);

                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText("");
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setAllCaps(false);
                    tx.setTextColor(Color.BLACK);
                    tx.setTypeface(mtypeface);
                    tx.setTag("999");
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires rootRl to sit directly in a FrameLayout; any other
                            // parent makes this throw ClassCastException. The negative top margin
                            // moves the whole page up by 190dp, and this handler never restores
                            // it.
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            lp.topMargin = -dip2px(activity, 190);
                            rootRl.setLayoutParams(lp);

                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
                    });
                    qll34.addView(tx);
                } else {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layout);
                    tx.setText(word);
                    tx.setTypeface(mtypeface);
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                    tx.setTextColor(Color.BLACK);
                    qll34.addView(tx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目类型35***************************************************************
     */
    public void timu35() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv35, options, null);
            }

            // This clear runs after the soundTitle and photoTitle lookups. Because a missing key
            // throws before this line, the options of the previous question stay in qll35 in that
            // case.
            qll35.removeAllViews();

            // Options are separated by ☆, and each option is "text★audio name". An option without
            // ★ makes answer_strs[1] throw, which ends the method with only part of the list
            // built.
            String[] answers = question.getString("options").split("☆");
            int imgview_width = 5;
            // At least five rows' worth of height is assumed, so sizes only shrink once there are
            // more than five options.
            if (answers.length > 5) {
                imgview_width = answers.length;
            }

            // With screenWidth 1080 and up to five options, padding is 1080 / 5 - 20 = 196px. With
            // seven options it is 1080 / 7 - 20 = 134px. The same value is used for both width and
            // height of each button.
            int padding = screenWidth / imgview_width - 20;
            int i = 0;
            for (String answer : answers) {
                final String[] answer_strs = answer.split("★");
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, padding);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, padding);
                layout2.setMargins(0, (padding + dip2px(activity, 10)) * i, 0, 0);

                //图片1选项
                final ImageButton imgview1 = new ImageButton(activity);
                imgview1.setLayoutParams(layout2);
                imgview1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                imgview1.setImageResource(R.mipmap.homework_check_basics);
                // "888" marks the selection buttons. Play buttons carry an audio name as their tag
                // and text labels carry an Integer, so the reset loop below leaves them untouched.
                imgview1.setTag("888");
                // ansOpt must hold at least as many entries as there are options; otherwise this
                // index throws and the remaining options are not drawn.
                final String xuanxiang = ansOpt[i];
                imgview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: every "888" sibling in the same parent is reset to the
                        // unchecked image before this one is checked. selected then holds this
                        // option's ansOpt entry.
                        ViewGroup list = (ViewGroup) v.getParent();
                        for (int i = 0; i < list.getChildCount(); i++) {
                            if (list.getChildAt(i).getTag() != null) {
                                if (list.getChildAt(i).getTag().toString().equals("888")) {
                                    ((ImageView) list.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                                }
                            }
                        }
                        imgview1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = xuanxiang;
                    }
                });
                qll35.addView(imgview1);

                //点击播放
                ImageButton play1 = new ImageButton(activity);
                // The play button is placed 88dp to the right, on the same row offset as its
                // selection button.
                layout.setMargins(dip2px(activity, 88), (padding + dip2px(activity, 10)) * i, 0, 0);
                play1.setLayoutParams(layout);
                play1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String yinpinname = answer_strs[1];
                play1.setTag(yinpinname);
                play1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                play1.setImageResource(R.mipmap.exercise_listen_basics);
                play1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                play1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(play1);

                //显示文字
                RelativeLayout.LayoutParams layout_text = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                // Text rows step by padding + 6dp, shifted down 15dp. With padding 196 the label
                // for i = 1 starts at 196 + 6dp + 15dp, while its button starts at 196 + 10dp.
                layout_text.setMargins(dip2px(activity, 180), (padding + dip2px(activity, 6)) * i + dip2px(activity, 15), 0, 0);
                final TextView textview = new TextView(activity);
                textview.setMinWidth(dip2px(activity, 100));
                textview.setLayoutParams(layout_text);
                textview.setText(answer_strs[0]);
                textview.setTextColor(Color.BLACK);
                textview.setTypeface(mtypeface);
                textview.setGravity(Gravity.CENTER);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                // The pre-increment inside setTag is the only place i advances in this loop. The
                // next option's row offset and its ansOpt entry both depend on it, so it must stay
                // after every use of i above. The tag itself is the 1-based option number.
                textview.setTag(++i);
                textview.setBackgroundResource(R.drawable.yuanjiaoxiao);

                qll35.addView(textview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目类型36***************************************************************
     */
    public void timu36() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // This clear runs after the soundTitle lookup, so a question without soundTitle throws
            // first and leaves the previous options in qll36.
            qll36.removeAllViews();
            String[] answers = question.getString("options").split("☆");
            int imgview_width = 5;
            if (answers.length > 5) {
                imgview_width = answers.length;
            }

            int padding = screenWidth / imgview_width - 20;
            int i = 0;
            for (String answer : answers) {
                final String[] answer_strs = answer.split("★");
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, padding);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, padding);
                layout2.setMargins(0, (padding + dip2px(activity, 10)) * i, 0, 0);

                //图片1选项
                final ImageButton imgview1 = new ImageButton(activity);
                imgview1.setLayoutParams(layout2);
                imgview1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                imgview1.setImageResource(R.mipmap.homework_check_basics);
                imgview1.setTag("888");
                final String xuanxiang = ansOpt[i];
                imgview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup list = (ViewGroup) v.getParent();
                        for (int i = 0; i < list.getChildCount(); i++) {
                            if (list.getChildAt(i).getTag() != null) {
                                if (list.getChildAt(i).getTag().toString().equals("888")) {
                                    ((ImageView) list.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                                }
                            }
                        }
                        imgview1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = xuanxiang;
                    }
                });
                qll36.addView(imgview1);

                //点击播放
                ImageButton play1 = new ImageButton(activity);
                layout.setMargins(dip2px(activity, 88), (padding + dip2px(activity, 10)) * i, 0, 0);
                play1.setLayoutParams(layout);
                play1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String yinpinname = answer_strs[1];
                play1.setTag(yinpinname);
                play1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                play1.setImageResource(R.mipmap.exercise_listen_basics);
                play1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                play1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(play1);

                //显示文字
                RelativeLayout.LayoutParams layout_text = new RelativeLayout.LayoutParams(dip2px(activity, 130), dip2px(activity, 50));
                layout_text.setMargins(dip2px(activity, 180), (padding + dip2px(activity, 6)) * i + dip2px(activity, 15), 0, 0);
                final TextView textview = new TextView(activity);
                textview.setMinWidth(dip2px(activity, 100));
                textview.setLayoutParams(layout_text);
                textview.setText(answer_strs[0]);
                textview.setTextColor(Color.BLACK);
                textview.setTypeface(mtypeface);
                textview.setGravity(Gravity.CENTER);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                // The pre-increment inside setTag is the only place i advances in this loop. Row
                // offsets and the ansOpt lookup for the next option rely on it, and the tag is the
                // 1-based option number.
                textview.setTag(++i);
                textview.setBackgroundResource(R.drawable.yuanjiaoxiao);

                qll36.addView(textview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目类型37***************************************************************
     */
    public void timu37() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            qll37.removeAllViews();
            String[] answers = question.getString("options").split("☆");
            int imgview_width = 5;
            if (answers.length > 5) {
                imgview_width = answers.length;
            }

            int padding = screenWidth / imgview_width - 20;
            int i = 0;
            for (String answer : answers) {
                // Here each option is "image URL★audio name". The part before ★ is loaded as a
                // picture, not shown as text.
                final String[] answer_strs = answer.split("★");
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(padding, padding);
                RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(padding, padding);
                layout2.setMargins(0, (padding + dip2px(activity, 10)) * i, 0, 0);

                //图片1选项
                final ImageButton imgview1 = new ImageButton(activity);
                imgview1.setLayoutParams(layout2);
                imgview1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                imgview1.setImageResource(R.mipmap.homework_check_basics);
                imgview1.setTag("888");
                final String xuanxiang = ansOpt[i];
                imgview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup list = (ViewGroup) v.getParent();
                        for (int i = 0; i < list.getChildCount(); i++) {
                            if (list.getChildAt(i).getTag() != null) {
                                if (list.getChildAt(i).getTag().toString().equals("888")) {
                                    ((ImageView) list.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                                }
                            }
                        }
                        imgview1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = xuanxiang;
                    }
                });
                qll37.addView(imgview1);

                //点击播放
                ImageButton play1 = new ImageButton(activity);
                layout.setMargins(dip2px(activity, 88), (padding + dip2px(activity, 10)) * i, 0, 0);
                play1.setLayoutParams(layout);
                play1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String yinpinname = answer_strs[1];
                play1.setTag(yinpinname);
                play1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                play1.setImageResource(R.mipmap.exercise_listen_basics);
                play1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                play1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(play1);

                //显示图片
                RelativeLayout.LayoutParams layout_text = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                // The option picture uses the same row step as the selection button, padding +
                // 10dp per option.
                layout_text.setMargins(dip2px(activity, 180), (padding + dip2px(activity, 10)) * i, 0, 0);
                ImageView textview = new ImageView(activity);
                textview.setLayoutParams(layout_text);
                ImageLoader.getInstance().displayImage(answer_strs[0], textview, options, null);
                qll37.addView(textview);

                // Unlike the two listening types above, i is advanced here at the end of the loop
                // body, because the image view carries no numbered tag.
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 题目类型38*************************************************************
     */
    public void timu38() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            // qll38 is cleared only after soundTitle is read. A question without that key throws
            // here and the previous rows remain.
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            //最外层布局
            qll38.removeAllViews();

            // The row height is fixed at screenWidth / 5 - 20 regardless of how many rows there
            // are.
            int padding = screenWidth / 5 - 20;

            // Each ☆-separated wordTitle entry is an image URL for one row. wordAnswer must have
            // at least as many ☆-separated entries, or the tag lookup below throws and the
            // remaining rows are skipped.
            String[] wordTitles = question.getString("wordTitle").split("☆");
            String[] wordAnswers = question.getString("wordAnswer").split("☆");

            int i = 0;
            for (String wordTitle : wordTitles) {
                RelativeLayout.LayoutParams layout0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout layout_all = new RelativeLayout(activity);
                // Rows are stacked by top margin. With screenWidth 1080, row 2 starts at 2 * 196 =
                // 392px.
                layout0.topMargin = i * padding; //设置每一行距离顶部的距离
                layout_all.setLayoutParams(layout0);

                RelativeLayout.LayoutParams layout_text = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout_text.setMargins(0, dip2px(activity, 6), 0, 0);
                //显示文字
                final TextView textview = new TextView(activity);
                textview.setLayoutParams(layout_text);
                textview.setText("(   )");
                textview.setTextColor(Color.BLACK);
                textview.setTypeface(mtypeface);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                textview.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                layout_all.addView(textview);

                RelativeLayout.LayoutParams layout_edt = new RelativeLayout.LayoutParams(dip2px(activity, 30), RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout_edt.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);
                final EditText edittext = new EditText(activity);
                edittext.setLayoutParams(layout_edt);
                edittext.setTextColor(Color.BLACK);
                edittext.setText("");
                // Input is limited to at most two numeric characters.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext.setGravity(Gravity.CENTER);
                edittext.setTypeface(mtypeface);
                // The expected answer for this row travels with the input as its tag, so a checker
                // can compare the text against it without another lookup.
                edittext.setTag(wordAnswers[i]);
                edittext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                edittext.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                layout_all.addView(edittext);

                RelativeLayout.LayoutParams layout_image = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                layout_image.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                //显示图片
                ImageView textImageview = new ImageView(activity);

                textImageview.setLayoutParams(layout_image);
                ImageLoader.getInstance().displayImage(wordTitle, textImageview, options, null);
                layout_all.addView(textImageview);
                qll38.addView(layout_all);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择题
    /**
     * 单选题：根据选项动态生成选择按钮和选项文字
     */
    public void timu39() {
        try {
            // JSONObject.get throws when a key is absent; it never returns null. A question
            // without "soundTitle" therefore jumps to the catch below before any option views are
            // built.
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);          //取得题目数据
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }
            // Old option buttons and texts are removed here, so the positions computed below start
            // from an empty container.
            qll39.removeAllViews();

            String[] choiceOption = dt.getString("options").split("☆");
            //根据数据动态生成控件
            int length = choiceOption.length, lines = length > 5 ? length : 5;
            int choiceSize = screenWidth / lines - 20;
            //期权数目就需要动态地添加几个选择控件布局中
            int index = 0;
            int top = 0;    //当前选项的上边距
            for (String content : choiceOption) {
                //创建选择框 设置选择框参数
                RelativeLayout.LayoutParams radioParam =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                radioParam.setMargins(0, top, 0, 0);
                ImageButton choiceBtn = new ImageButton(activity);

                choiceBtn.setLayoutParams(radioParam);

                choiceBtn.setBackgroundColor(Color.TRANSPARENT);
                choiceBtn.setImageResource(R.mipmap.homework_check_basics);
                // ansOpt must have at least as many entries as there are options. Otherwise the
                // index throws, and the catch leaves only the options already added on screen.
                choiceBtn.setTag(ansOpt[index]);//将答案选项设置为控件的标签

                choiceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击控件时判断父控件的字控件下的其余ImageButton都设置为未选中状态
                        ViewGroup group = (ViewGroup)v.getParent();         //取得按钮的父组件
                        int cnt = group.getChildCount();             //取得父组件下的子组件的数目
                        for (int i = 0; i < cnt; i++) {
                            // The exact class is compared, so the option TextViews in the same
                            // container are never touched. Only the check buttons are reset to
                            // unchecked.
                            if (group.getChildAt(i).getClass() == ImageButton.class)
                                ((ImageButton)group.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                        }

                        ((ImageButton)v).setImageResource(R.mipmap.homework_check1_basics);

                        // The tag holds the ansOpt entry for this position, not the option text.
                        selected = v.getTag().toString();   //这个选项的字符串就是答案了
                    }
                });
                qll39.addView(choiceBtn);
                //创建选项的正文控件，设置选项正文参数
                RelativeLayout.LayoutParams choiceTextParam =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The text sits 50dp to the right of its button and 10dp lower, sharing the
                // button's row offset "top".
                choiceTextParam.setMargins(dip2px(activity, 50), dip2px(activity, 10) + top, 0, 0);

                TextView itemStr = new TextView(activity);
                itemStr.setLayoutParams(choiceTextParam);
                itemStr.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                itemStr.setLines(2);
                itemStr.setText(content);

                itemStr.setTextColor(Color.BLACK);
                itemStr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                itemStr.setTypeface(mtypeface);

                qll39.addView(itemStr);

                // Row pitch is 15dp plus choiceSize, which matches the formula above.
                top += dip2px(activity, 15) + choiceSize;
                index = index + 1;
            }
        } catch (Exception e) {
            // Any failure, such as a missing key or arrays of uneven length, ends up here. Views
            // added before the failure stay in the container.
            e.printStackTrace();
        }
    }

    /**
     * 填序号题：每行一个输入框、一个声音按钮和一段选项文字
     */
    public void timu40() {
        try {
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }

            qll40.removeAllViews();
            // Row height always uses 5 slots, whatever the number of options. For example, 1080 /
            // 5 - 20 = 196 px per row.
            int choiceSize = screenWidth / 5 - 20;
            String[] optArry = dt.getString("options").split("☆"),
                    ansArry = dt.getString("wordAnswer").split("☆");
            int cnt = 0;
            for (String str : optArry) {
                // Each option must be "text★soundUrl". itemArr[1] below throws if ★ is missing.
                String[] itemArr = str.split("★");
                //设置选择控件布局参数
                RelativeLayout.LayoutParams choseViewParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                RelativeLayout chooseView = new RelativeLayout(activity);
                // Rows are placed by margin inside qll40, so row n starts at n * choiceSize.
                choseViewParam.topMargin = cnt * choiceSize;
                chooseView.setLayoutParams(choseViewParam);
                //创建编号标签，设置边距参数然后设置样式然后添加到控件中
                RelativeLayout.LayoutParams tagLabParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                tagLabParam.setMargins(0, dip2px(activity, 6), 0, 0);
                TextView tagLab = new TextView(activity);
                tagLab.setLayoutParams(tagLabParam);
                tagLab.setText("(   )");
                tagLab.setTextColor(Color.BLACK);

                tagLab.setTypeface(mtypeface);
                tagLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));
                tagLab.setBackgroundColor(Color.TRANSPARENT);
                chooseView.addView(tagLab);

                //创建空答案文本框 设置属性 添加到题目布局中
                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams editTextParam = new RelativeLayout.LayoutParams(
                        dip2px(activity, 30), RelativeLayout.LayoutParams.WRAP_CONTENT);

                editTextParam.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);
                editText.setLayoutParams(editTextParam);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                // At most two digits can be typed, which is enough for a one- or two-digit
                // sequence number.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});  //设置最大输入长度
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);                       //设置输入类型
                editText.setGravity(Gravity.CENTER);                                      //设置文本框居中显示文本
                editText.setTypeface(mtypeface);
                // The expected answer is kept as the tag, to be compared with the typed text.
                editText.setTag(ansArry[cnt]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 8));
                editText.setBackgroundColor(Color.TRANSPARENT);
                chooseView.addView(editText);

                RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lineParam.setMargins(0, cnt * choiceSize, 0, 0);
                //创建问题词语的声音按钮
                RelativeLayout.LayoutParams soundButParam = new RelativeLayout.LayoutParams(choiceSize, choiceSize);
                ImageButton soundBut = new ImageButton(activity);
                soundButParam.setMargins(dip2px(activity, 55), 0, 0, 0);
                soundBut.setLayoutParams(soundButParam);
                soundBut.setScaleType(ImageView.ScaleType.CENTER_INSIDE);   //设置图片显示方式
                // The tag carries the sound address that the click handler plays.
                soundBut.setTag(itemArr[1]);
                soundBut.setImageResource(R.mipmap.exercise_listen_basics);
                soundBut.setBackgroundColor(Color.TRANSPARENT);
                soundBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                chooseView.addView(soundBut);

                //添加选项文字
                RelativeLayout.LayoutParams riddleTextParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                TextView riddleText = new TextView(activity);
                // The word text starts 120dp in, to the right of the label, the input box and the
                // sound button.
                riddleTextParam.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                riddleText.setLayoutParams(riddleTextParam);
                riddleText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                riddleText.setSingleLine(true);
                riddleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                riddleText.setText(" " + itemArr[0] + " ");
                riddleText.setBackgroundResource(R.drawable.yuanjiaoxiao);
                riddleText.setTextColor(Color.BLACK);
                riddleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9));         //注意 设置字体大小的方法
                riddleText.setTypeface(mtypeface);
                chooseView.addView(riddleText);

                //配置完毕 添加到全局试图中
                qll40.addView(chooseView);
                cnt = cnt + 1;
            } //for each

        } catch (Exception e) {
            e.printStackTrace();
        }
    } //method timu40


    /**
     * 多选题：两列排列的文字选项，点击切换选中状态
     */
    public void timu41() {
        try {
            org.json.JSONObject dt = this.questions.getJSONObject(questionIndex);
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }

            //移除上一题的控件，保留 qib41
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View itemView = question_view_41.getChildAt(i);
                if (itemView.getId() != R.id.qib41)
                    question_view_41.removeView(itemView);
            }
            String optItem = dt.getString("lineOptions");

            //字符串解析处理
            String[] optArry = optItem.split("☆");

            //创建控件 并且添加到题目布局管理器里面
            int ctlWidth = screenWidth / 8, ctlHeigth = (int)(screenWidth / 2.5);
            List<RelativeLayout.LayoutParams> paramList = new ArrayList<>();
            int iniHeight = dip2px(activity, 80);
            int index = 0;
            for (String str : optArry) {
                RelativeLayout.LayoutParams itemParam = new RelativeLayout.LayoutParams(ctlHeigth, ctlWidth);
                // index % 2 picks the column: 20dp for even indexes, 20dp + screenWidth / 2 for
                // odd ones.
                itemParam.setMargins(
                        dip2px(activity, 20) + screenWidth / 2 * (index % 2),
                        (int)(Math.ceil(index / 2) * (dip2px(activity, 7) + ctlWidth)) + iniHeight,
                        0, 0); //设置控件边距
                TextView item = new TextView(activity);
                item.setMinWidth(dip2px(activity, 100));
                item.setLayoutParams(itemParam);
                item.setSelected(false);

                item.setText(str);
                item.setTextColor(Color.BLACK);
                item.setTypeface(mtypeface);
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                index = index + 1;
                // The tag is set after the increment, so tags run from 1, not 0.
                item.setTag(index);

                item.setBackgroundResource(R.drawable.yuanjiaoxiao);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView txtv = (TextView)v;
                        // The view's selected flag is the only record of the choice. Each click
                        // flips it and the colours together.
                        if (txtv.isSelected()) {
                            txtv.setSelected(false);
                            txtv.setTextColor(Color.BLACK);
                            txtv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            txtv.setTextColor(Color.WHITE);
                            txtv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            txtv.setSelected(true);
                        }
                    } //on click
                });  //set on click
                question_view_41.addView(item);
            } //for each
        } catch (Exception e) {
            e.printStackTrace();
        }
    } //method timu41


    /**
     * 单选题：每个选项有选择按钮、声音按钮和图片
     */
    public void timu42() {
        try {
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);          //取得题目数据
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }
            // As with soundTitle, a missing "photoTitle" key throws instead of skipping the image.
            if (dt.get("photoTitle") != null) {
                String vPath = dt.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(vPath, qiv42, this.options, null);
            }
            qll42.removeAllViews();

            String[] choiceOption = dt.getString("options").split("☆");
            //根据数据动态生成控件
            int length = choiceOption.length, lines = length > 5 ? length : 5;
            int choiceSize = screenWidth / lines - 20;
            //期权数目就需要动态地添加几个选择控件布局中

            int index = 0;
            for (String option : choiceOption) {
                //创建选项的正文控件，设置选项正文参数
                String[] itemArr = option.split("★");

                RelativeLayout.LayoutParams choiceParam1 =
                        new RelativeLayout.LayoutParams(choiceSize, choiceSize);

                choiceParam1.setMargins(0, (choiceSize + dip2px(activity, 10)) * index, 0, 0);
                ImageButton choiceBtn = new ImageButton(activity);
                choiceBtn.setLayoutParams(choiceParam1);
                choiceBtn.setBackgroundColor(Color.TRANSPARENT);
                choiceBtn.setImageResource(R.mipmap.homework_check_basics);
                // "888" marks the check buttons, so the reset loop below skips the sound buttons
                // and images in the same container.
                choiceBtn.setTag("888");

                // The answer is copied into a final local for each option, so each listener keeps
                // its own value.
                final String optInner = ansOpt[index];
                choiceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击控件时判断父控件的字控件下的其余ImageButton都设置为未选中状态
                        ViewGroup group = (ViewGroup)v.getParent();         //取得按钮的父组件
                        int cnt = group.getChildCount();             //取得父组件下的子组件的数目

                        for (int i = 0; i < cnt; i++) {
                            // The tag is checked for null first, because the image views added
                            // below carry no tag.
                            if (group.getChildAt(i).getTag() != null && group.getChildAt(i).getTag().toString().equals("888")) {
                                ((ImageView)group.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView)v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = optInner;   //这个选项的字符串就是答案了
                    }
                });
                qll42.addView(choiceBtn);

                //创建声音播放按钮并设置 添加到控件中
                RelativeLayout.LayoutParams soundButParam = new RelativeLayout.LayoutParams(choiceSize, choiceSize);
                ImageButton soundBut = new ImageButton(activity);
                // The three views of a row share the vertical offset (choiceSize + 10dp) * index.
                // They are spread out horizontally at 0, 88dp and 180dp.
                soundButParam.setMargins(dip2px(activity, 88), (choiceSize + dip2px(activity, 10)) * index, 0, 0);    //设置边界参数
                soundBut.setLayoutParams(soundButParam);
                soundBut.setScaleType(ImageView.ScaleType.CENTER_INSIDE);           //设置背景图片显示方式
                soundBut.setTag(itemArr[1]);
                soundBut.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundBut.setImageResource(R.mipmap.exercise_listen_basics);         //设置播放声音按钮背景图片
                soundBut.setBackgroundColor(Color.TRANSPARENT);                     //设置透明
                soundBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(soundBut);

                //创建图片
                RelativeLayout.LayoutParams choiceParam = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                choiceParam.setMargins(dip2px(activity, 180), (choiceSize + dip2px(activity, 10)) * index, 0, 0);

                ImageView itemImg = new ImageView(activity);
                itemImg.setLayoutParams(choiceParam);
                ImageLoader.getInstance().displayImage(itemArr[0], itemImg, activity.options, null);
                qll42.addView(itemImg);
                index = index + 1;
            } //for each
        } catch (Exception e) {
            e.printStackTrace();
        } //try catch
    } //method timu42


    /**
     * 填空题：每行一段文字，开头带一个填写序号的输入框
     */
    public void timu43() {
        try {
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);          //取得题目数据
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }
            if (dt.get("photoTitle") != null) {
                String vPath = dt.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(vPath, qiv43, this.options, null);
            }
            qll43.removeAllViews();

            // wordAnswer needs at least as many ☆ entries as wordTitle, because ansArry[cnt] is
            // read per line.
            String[] wordTitle = dt.getString("wordTitle").split("☆"), ansArry = dt.getString("wordAnswer").split("☆");
            //动态创建控件的准备
            int textSize = dip2px(activity, 10);
            int cnt = 0;

            for (String str : wordTitle) {
                //每一行创建一个相对布局，放入序号标签、正文和输入框
                LinearLayout.LayoutParams panelParam = new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // Each line is its own RelativeLayout inside the LinearLayout qll43, so lines
                // stack without computed margins. This also lets multi-line text push the next
                // line down.
                RelativeLayout panel = new RelativeLayout(activity);
                panel.setLayoutParams(panelParam);
                //创建顺序开头标签，设置边距参数，然后设置样式然后添加到控件中
                RelativeLayout.LayoutParams tagLabParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                TextView tagLab = new TextView(activity);
                tagLab.setLayoutParams(tagLabParam);
                tagLab.setText("(   )");
                tagLab.setTextColor(Color.BLACK);

                tagLab.setTypeface(mtypeface);
                tagLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tagLab.setBackgroundColor(Color.TRANSPARENT);
                panel.addView(tagLab);

                // getTextSize returns the label's text size in pixels, not its measured width.
                // This value is used both for the text indent and for the input width.
                float tagLabWidth = tagLab.getTextSize();

                //向目标控件试图中添加正文
                RelativeLayout.LayoutParams wordTextParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView wordText = new TextView(activity);
                wordText.setLayoutParams(wordTextParam);
                // The text is indented by 1.8 times the text size to clear the "(   )" label drawn
                // at its left.
                wordText.setPadding((int)(tagLabWidth * 1.8), 0, 0, 0);
                wordText.setText(str);
                wordText.setSingleLine(false);
                wordText.setTextColor(Color.BLACK);
                wordText.setTypeface(mtypeface);
                wordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                wordText.setBackgroundColor(Color.TRANSPARENT);
                panel.addView(wordText);

                // 创建空答案文本框 设置属性 添加到题目布局中
                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams editTextParam = new RelativeLayout.LayoutParams(
                        (int)tagLabWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                // The input is placed over the gap inside the "(   )" label. Its top margin of -10
                // px raises it to the label's baseline.
                editTextParam.leftMargin = (int)(textSize * 0.75);
                editTextParam.topMargin = -10;
                editText.setLayoutParams(editTextParam);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});    //设置最大输入长度
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);                         //设置输入类型
                editText.setGravity(Gravity.CENTER);                                        //设置文本框居中显示文本
                editText.setTypeface(mtypeface);

                editText.setTag(ansArry[cnt]);        //设定控件的标签属性为答案属性，之后可以再定其为控件关联的答案

                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                editText.setBackgroundColor(Color.TRANSPARENT);
                panel.addView(editText);

                // 配置完毕 添加到全局试图中
                qll43.addView(panel);
                cnt = cnt + 1;
            } //for each
        } catch (Exception e) {
            e.printStackTrace();
        } //try catch
    } //method timu43


    /**
     * 连线题：声音按钮与图片两列排列，在画板上连线。
     */
    public void timu44() {
        try {
            org.json.JSONObject dt = this.questions.getJSONObject(questionIndex);
            // This question type has no title sound, so no sound is played on entry.
            this.question_view_44.removeAllViews();
            String[] choiceOption = dt.getString("lineOptions").split("☆");

            int chRelWidth = dip2px(activity, 110),                     // 图片按钮的边长
                    advWidth = this.screenWidth - dip2px(activity, 50),  // 两列可用的总宽度
                    btnSize = dip2px(activity, 50);

            int index = 0, vHeight = dip2px(activity, 0);
            List<ImageButton> subBtnList = new ArrayList<>();
            List<CGRect> points = new ArrayList<>();

            for (String str : choiceOption) {
                String[] itemArry = str.split("★");
                //创建声音按钮 设置边距与参数并设置背景资源
                RelativeLayout.LayoutParams radioParam =
                        new RelativeLayout.LayoutParams(btnSize, btnSize);

                ImageButton choiceBtn = new ImageButton(activity);
                // The same grid is used as in timu41. For example, with density 3 and screenWidth
                // 1080, advWidth / 2 is 465 px. Index 3 then falls in column 1, row 1, at top 1 *
                // (21 + 330) = 351 px.
                radioParam.setMargins(dip2px(activity, 25) + (advWidth / 2) * (index % 2),
                        (int)(Math.ceil(index / 2) * (dip2px(activity, 7) + chRelWidth) + vHeight),  //计算重叠情况
                        0, 0
                ); //margins

                choiceBtn.setLayoutParams(radioParam);
                choiceBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                choiceBtn.setTag(itemArry[1]);                  //设置声音地址为标签
                choiceBtn.setImageResource(R.mipmap.exercise_listen_basics);
                choiceBtn.setBackgroundColor(Color.TRANSPARENT);
                choiceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });

                subBtnList.add(choiceBtn);
                question_view_44.addView(choiceBtn);

                //创建图片按钮 配置边界与背景属性并且设置tag值为序号
                RelativeLayout.LayoutParams symbolButParam = new RelativeLayout.LayoutParams(chRelWidth, chRelWidth);
                ImageButton symbolBut = new ImageButton(activity);
                // The image starts at 40dp, so it overlaps the right part of the 50dp sound
                // button, which starts at 25dp.
                symbolButParam.setMargins(btnSize - dip2px(activity, 10) + (advWidth / 2) * (index % 2),  //向右移动一个按钮宽度的距离
                        (int)Math.ceil(index / 2) * (dip2px(activity, 7) + chRelWidth) + vHeight, //计算重叠情况
                        0, 0
                ); //设置了按钮的边距参数

                symbolBut.setLayoutParams(symbolButParam);
                symbolBut.setScaleType(ImageView.ScaleType.CENTER_INSIDE);  //设置图片显示样式
                symbolBut.setBackgroundColor(Color.TRANSPARENT);            //设置背景颜色为透明色
                ImageLoader.getInstance().displayImage(itemArry[0], symbolBut, options, null);

                // The 1-based tag identifies the image for the line board.
                symbolBut.setTag(index + 1);
                question_view_44.addView(symbolBut);

                //记录图片按钮的位置，供画板连线使用
                int x = btnSize - dip2px(activity, 10) + (advWidth / 2) * (index % 2);
                int y = (int)(Math.ceil(index / 2) * (dip2px(activity, 7) + chRelWidth) + vHeight);
                float size = chRelWidth;
                // For example, with density 3 and index 3, the rect is x = 150 - 30 + 465 = 585, y
                // = 351, with a side of 330 px.
                CGRect rect = new CGRect(x, y, size, size, symbolBut);
                points.add(rect);
                index = index + 1;
            } //for each
            //创建绘图板
            final LineBoard lineBoard = new LineBoard(this.activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The board receives the image rects after they are all collected. The lines it draws
            // are positioned from these rects.
            lineBoard.setBtnsFrame(points);

            // The board is added after the buttons, so it lies on top of them and receives touches
            // over the images.
            question_view_44.addView(lineBoard);
            //创建橡皮擦按钮
            RelativeLayout.LayoutParams eraseButtonParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            eraseButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            ImageButton btnErase = new ImageButton(this.activity);
            btnErase.setBackgroundColor(Color.TRANSPARENT);
            btnErase.setLayoutParams(eraseButtonParam);
            btnErase.setImageResource(R.mipmap.rubber);
            btnErase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // The eraser is added after the board, so it stays above it and can be clicked.
            question_view_44.addView(btnErase);

            //声音按钮放到画板上层，保证可以点击
            for (ImageButton ibtn : subBtnList) {
                // Only the sound buttons are raised above the board. The images stay under it, so
                // touches on them go to the board for drawing lines.
                ibtn.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    } //method timu44


    /**
     * 口语题：显示图片和文字，生成词语选项并显示录音按钮
     */
    public void timu45() {
        try {
            org.json.JSONObject dt = questions.getJSONObject(questionIndex);         //获取数据
            //设置照片
            if (dt.get("photoTitle") != null) {
                // Unlike the other types, this one plays no title sound. It only shows the picture
                // and the word text.
                ImageLoader.getInstance().displayImage(dt.getJSONObject("photoTitle").getString("oss"),
                        qiv45, this.options, null);
            }
            //设置文字
            this.qtv45.setTypeface(mtypeface);
            String wrdTitle = dt.getString("wordTitle");
            this.qtv45.setText(wrdTitle);
            String[] optionArr = dt.getString("options").split("☆");
            addWordOption(qll45, oll45, optionArr);
            // Shown only after the word options are built. If an earlier step throws, the record
            // button keeps its previous visibility.
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 口语题：播放题目声音、显示图片并显示录音按钮
     */
    public void timu46() {
        try {
            org.json.JSONObject dt = this.questions.getJSONObject(questionIndex);     //取得题目数据
            // The whole question JSON is written to the log on every call.
            Log.i("单挑", dt.toString());
            if (dt.get("soundTitle") != null) {
                soundsUrl = dt.getJSONObject("soundTitle").getString("oss");//获取声音地址
                playSounds(null);
            }
            if (dt.get("photoTitle") != null) {
                String vPath = dt.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(vPath, qiv46, this.options, null);
            }
            // Reached only if the sound and photo steps did not throw. A missing "photoTitle" key
            // leaves the record button hidden.
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//46题



    public void timu47(){
        try{
            JSONObject question= questions.getJSONObject(questionIndex);
            // Clears strokes left over from the previous question before the new title is drawn.
            qpv47.clear();

            String wordTitle = question.getString("wordTitle");
            if(question.get("soundTitle")!= null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(wordTitle.length()<=4) {
                qpv47.lineWidth = 30;
            }else{
                // The stroke width drops by 3 for each character beyond 4. For example, a
                // 6-character title gives 30 - 3 * 2 = 24.
                qpv47.lineWidth = (int) (30 - 3.0f * (wordTitle.length() - 4));
            }

            float titleSize = getMaxtTextsize(wordTitle,screenWidth);
            float fontWidth = titleSize;
            // Caps the text size at 0.72962964 of the screen width. For example, 1080 px gives
            // 1080 * 0.72962964 = 788.
            if (fontWidth / screenWidth > 0.72962964f) {
                fontWidth = screenWidth* 0.72962964f;
            }

            // wordAnswer holds 1-based character positions separated by ☆, so "2☆3" marks the
            // second and third characters. That is why the loop below looks up i+1.
            List<String> juset34nums = Arrays.asList(question.getString("wordAnswer").split("☆"));

            TextView textView1;
            Bitmap newBitmap;
            List<Bitmap> bitmapListAll = new ArrayList<Bitmap>();
            List<Integer> bitmapListAllint = new ArrayList<Integer>();
            List<Integer> bitmapListAllintNow = new ArrayList<Integer>();

            final float scale = qiv471.getLayoutParams().height;
            int textureViewWidth = 0;

            //先加载一遍，测出所有字的总宽度
            for (int i = 0; i < wordTitle.length(); i++) {
                String txt = String.valueOf(wordTitle.charAt(i));
                textView1 = new TextView(activity);
                RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,   //设置文本框的宽度为包裹内容
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textView1.setLayoutParams(paramsText);
                textView1.setTypeface(mtypeface);
                textView1.setSingleLine();
                textView1.setTextSize(fontWidth);
                textView1.setText(txt);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView1.measure(w, h);

                textureViewWidth = textureViewWidth + textView1.getMeasuredWidth();
            }

            //合成：每个字按比例画成一张图，分成答案字和非答案字两组
            for (int i = 0; i < wordTitle.length(); i++) {
                String txt = String.valueOf(wordTitle.charAt(i));
                textView1 = new TextView(activity);
                RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,   //设置文本框的宽度为包裹内容
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textView1.setLayoutParams(paramsText);
                textView1.setTypeface(mtypeface);
                textView1.setSingleLine();
                textView1.setTextSize(fontWidth);
                textView1.setText(txt);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView1.measure(w, h);

                // Each glyph's bitmap width is scaled so that all widths together fill
                // screenWidth. For example, glyphs measuring 60, 60 and 80 px total 200; on a 1080
                // px screen the first becomes 60 * 1080 / 200 = 324. A glyph measuring 0 px gives
                // a zero-width bitmap, createBitmap throws, and the catch below ends the method.
                int width = textView1.getMeasuredWidth() * screenWidth / textureViewWidth;
                newBitmap = Bitmap.createBitmap(width, (int)scale , Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                Paint paint = new Paint();
                paint.setTextSize(fontWidth);
                paint.setTypeface(mtypeface);

                // Characters not listed in wordAnswer go to the list shown in qiv471, and listed
                // ones go to the list shown in qiv472. Both images receive the full bitmap list;
                // only the index lists differ.
                if (juset34nums.indexOf(String.valueOf(i+1)) == -1){
                    bitmapListAll.add(newBitmap);
                    bitmapListAllintNow.add(i);
                    paint.setColor(0xFF000000);
                }else {
                    bitmapListAll.add(newBitmap);
                    bitmapListAllint.add(i);
                    paint.setColor(0xFF000000);
                }
                // The baseline sits at 5/6 of the text size, so the glyph is drawn from the top of
                // its bitmap.
                canvas.drawText(txt, 0, fontWidth * 5 / 6, paint);
            }

            qiv471.setImageBitmap(connectImage(bitmapListAll,bitmapListAllintNow,screenWidth,qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bitmapListAll,bitmapListAllint,screenWidth,qiv471.getLayoutParams().height));

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu48(){
        try{
            JSONObject question= questions.getJSONObject(questionIndex);
            if(question.get("photoTitle")!= null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv48,options,null);
            }
            //添加选词
            addWordOption(qll48,oll48,question.getString("options").split("☆"));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu49(){
        try{
            JSONObject question= questions.getJSONObject(questionIndex);
            if(question.get("soundTitle")!= null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(question.get("photoTitle")!= null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv49,options,null);
            }

            qtv49.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            // Titles of up to 10 characters are centred at the larger size. Longer titles are
            // start-aligned at the smaller size.
            if(wordTitle.length()<=10) {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity,28));
            }else{
                if(wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity,14));
                }else{
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity,14));
                }
            }
            qtv49.setText(wordTitle);
            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu50(){
        try{
            JSONObject question= questions.getJSONObject(questionIndex);

            if(question.get("photoTitle")!= null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv50,options,null);
            }

            qtv50.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if(wordTitle.length()<=10) {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity,28));
            }else{
                if(wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity,14));
                }else{
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity,14));
                }
            }
            qtv50.setText(wordTitle);
            recordBtn.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void genduAllViewAddView(final JSONObject question){
        try {
            // These parallel lists are indexed by option position and must stay the same length.
            // They are rebuilt for every question.
            liaisonNumer=0;
            liaisontitles = new ArrayList<String>();
            liaisonSoundsUrl = new ArrayList<String>();
            liaisonSoundsTimes = new ArrayList<Integer>();
            liaisonSoundsStar = new ArrayList<Integer>();
            liaisonUploadSrc = new ArrayList<String>();
            liaisonPlaySoundsSrc = new ArrayList<String>();

            int questionType = question.getJSONObject("questionType").getInt("id");
            // View ids are built from the question type and resolved by name in package
            // "com.tt.education.pad". For example, type 19 looks up "qtv19scr". If a name is not
            // found, the lookup yields no view and the catch below ends setup.
            ScrollView qtvscr = (ScrollView) findViewById(getResources().getIdentifier("qtv" + questionType +"scr",  "id", "com.tt.education.pad"));
            ScrollView qiv = (ScrollView) findViewById(getResources().getIdentifier("qiv" + questionType +"ll",  "id", "com.tt.education.pad"));

            String[] juset19nums = question.getString("options").split("☆");
            if(juset19nums.length>0){
                //每行4个选项，只显示需要的行
                int maxNumber = (juset19nums.length-1)/4;
                LinearLayout ll;
                for (int i = 0; i < 4; i++) {
                    ll = (LinearLayout) qtvscr.findViewById(getResources().getIdentifier("lltno" + i , "id", "com.tt.education.pad"));
                    if(i<=maxNumber){
                        ll.setVisibility(LinearLayout.VISIBLE);
                    }else{
                        ll.setVisibility(LinearLayout.GONE);
                    }
                }
            }

            TextView zw = (TextView) qiv.findViewById(getResources().getIdentifier("qtvduiren" + 0 , "id", "com.tt.education.pad"));
            zw.setWidth((int) Math.ceil(0));
            for (int i = 0; i < juset19nums.length; i++) {
                // Each option has the form "title★soundUrl". An option without ★ throws here,
                // which leaves the lists filled only up to the previous option.
                String[] juset19num = juset19nums[i].split("★");

                liaisonSoundsUrl.add(juset19num[1]);
                liaisontitles.add(juset19num[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");

                RelativeLayout relativeLayout = (RelativeLayout) qtvscr.findViewById(getResources().getIdentifier("rlt_chooseno"+i, "id", "com.tt.education.pad"));
                relativeLayout.setVisibility(RelativeLayout.VISIBLE);

                TextView tv = (TextView) qtvscr.findViewById(getResources().getIdentifier("chooseno"+i, "id", "com.tt.education.pad"));
                tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                tv.setTypeface(workmtypeface);

                ImageView iv = (ImageView) qtvscr.findViewById(getResources().getIdentifier("chooseno"+i+"pen", "id", "com.tt.education.pad"));
                iv.setVisibility(ImageView.GONE);

                // The first option starts selected: it is highlighted, its title is shown, and its
                // sound plays.
                if(i==0){//选中第一个
                    tv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    iv.setVisibility(ImageView.VISIBLE);
                    TextView lqtv = (TextView) qiv.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
                    lqtv.setTypeface(workmtypeface);

                    if(juset19num[0].indexOf("◎")==-1) {
                        lqtv.setText(juset19num[0]);
                    }else{
                        //◎之间的文字标红
                        String[] num2 = juset19num[0].split("◎");
                        String nums ="";
                        for (int j = 0; j < num2.length; j++) {
                            // Text between pairs of ◎ markers lands at odd indexes after the split
                            // and is shown in red. For example, "a◎b◎c" makes only b red.
                            if (j % 2 == 1 ) {
                                nums = nums +"<font color='#FF0000'>"+num2[j]+"</font>" ;
                            }else{
                                nums = nums +num2[j] ;
                            }
                        }
                        lqtv.setText(Html.fromHtml(nums));
                    }

                    lqtv.setVisibility(TextView.VISIBLE);
                    lqtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    lqtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    LinearLayout ll = (LinearLayout) qiv.findViewById(getResources().getIdentifier("qtvlltduino" + 0 , "id", "com.tt.education.pad"));
                    ll.setVisibility(LinearLayout.GONE);
                    // Remembered as the currently highlighted option and its pen icon.
                    lastTextView = tv;
                    lastImageView = iv;

                    nowPlaySeekBar = (SeekBar) qiv.findViewById(getResources().getIdentifier("seek", "id", "com.tt.education.pad"));
                    nowPlaySeekBarTime = (TextView) qiv.findViewById(getResources().getIdentifier("seektime", "id", "com.tt.education.pad"));
                    nowPlayqib = (ImageView) qiv.findViewById(getResources().getIdentifier("qib", "id", "com.tt.education.pad"));

                    soundsUrl = juset19num[1];
                    playSounds(null);
                }
            }

            // 2 shows the record button used for these options instead of recordBtn.
            luyinBtnAddView(2);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only 1 and 2 change anything; any other value leaves both buttons as they are.
     */
    public void luyinBtnAddView(int j){
        if (j==1){
            recordBtn.setVisibility(android.view.View.VISIBLE);
            playMySoundsBtn.setVisibility(android.view.View.VISIBLE);
        }else if(j==2){
            recordBtnBasicsLianDu.setVisibility(android.view.View.VISIBLE);
            playMySoundsBtn.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void timu51() {
        try{
            // Cleared first so that views from the previous question do not stay in the answer
            // list.
            dianxuanAnswerTextViewList.clear();
            JSONObject question= questions.getJSONObject(questionIndex);
            dianxuanAddViewFunctiontimu(question, question.getString("wordTitle"), question.getString("options").split("☆"),qtv51,qll51,qll51sanjiao );
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


	//点选试题
	
	public void dianxuanAddViewFunctiontimu(
			org.json.JSONObject jsonObjecta,
			String wenzia,
			String[] timca,
			FlexboxLayout qtva,
			FlexboxLayout qtvlla,
			LinearLayout qtvllsanjiaoa) {
		
		// Builds a fill-in-the-blank question: the stem or dialogue goes into qtva or the numbered
		// dialogue rows, with one blank per ☆ token, and one tappable option per entry of timca
		// goes into "qcs<typeId>". Any exception, such as a missing JSON key or row view, stops
		// the build part way and leaves the views added so far.
		try {
			// The lists are rebuilt on every call, so clicks only reach blanks and options of the
			// current question.
			dianxuanAnswerTextViewList.clear();
			dianxuanChooseTextViewList.clear();
			
			int questionstypeId = jsonObjecta.getJSONObject("questionType").getInt("id");
			
			//获取最大值
			int maxWidth = 0;
			for (String ams : timca) {
				TextView textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setText(ams);
				
				// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's
				// natural single-line width.
				textView.measure(0, 0);
				int tvWidtj = textView.getMeasuredWidth();
				if (tvWidtj > maxWidth) {
					maxWidth = tvWidtj;
				}
			}
			
			//序号 (n) 的最大宽度
			int xiaxuanRectTestWidthMax = 0;
			for (int j = 0; j < timca.length; j++) {
				TextView textViewtest = new TextView(this);
				textViewtest.setTypeface(workmtypeface);
				
				textViewtest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				int idxHgt = j+1;
				textViewtest.setText("("+idxHgt+")");
				
				textViewtest.measure(0, 0);
				int tvWidtj = textViewtest.getMeasuredWidth();
				if (tvWidtj > xiaxuanRectTestWidthMax) {
					xiaxuanRectTestWidthMax = tvWidtj;
				}
			}
			
			// Every blank gets this width, the larger of the widest option and the widest "(n)"
			// label. A blank therefore keeps its size whether it shows its number or a chosen
			// option.
			if (xiaxuanRectTestWidthMax > maxWidth) {
				maxWidth = xiaxuanRectTestWidthMax;
			}

			
			int xiabiaortha;
			// Dialogue rows are looked up by the names "qtv<typeId>lltduino0" to "lltduino9" in
			// the resources of package "com.tt.education.pad". An unknown name gives id 0,
			// findViewById returns null, and the row is skipped.
			for (xiabiaortha = 0; xiabiaortha < 10; xiabiaortha++) {
				try {
					LinearLayout  qtvllx = (LinearLayout) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"lltduino"+xiabiaortha, "id","com.tt.education.pad"));
					if (qtvllx != null) {
						qtvllx.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			
			
			// The dialogue layout is used only for types 61 and 51 when the text has a colon.
			// Otherwise the text is laid out word by word in qtva. With a colon but no newline,
			// the stem is hidden and no row is filled.
			if ((questionstypeId == 61 || questionstypeId == 51) && wenzia.indexOf(":") != -1) {
				//对话题
				
				//隐藏题干
				qtva.setVisibility(View.GONE);
				
				if (wenzia.indexOf("\n") != -1) {
					
					// If lines are separated by a newline plus ten spaces, splitting on that whole
					// run keeps the indent out of each line.
					String huilinjincs = wenzia.contains("\n          ") ? "\n          " : "\n";
					
					String[] huinrina = wenzia.split(huilinjincs);
					
					int maxPadaWidth = 0;
					
					for (int j = 0; j < huinrina.length; j++) {
						
						String[] dhw = huinrina[j].split(":");
						
						TextView textView = new TextView(this);
						textView.setTypeface(workmtypeface);
						
						textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						textView.setText(dhw[0]+":");
						
						textView.measure(0, 0);
						int tvWidtj = textView.getMeasuredWidth();
						if (tvWidtj > maxPadaWidth) {
							maxPadaWidth = tvWidtj;
						}
					}
					
					TextView textViewtest = new TextView(this);
					textViewtest.setTypeface(workmtypeface);
					
					textViewtest.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
					textViewtest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					textViewtest.setText("Teacher:");
					
					textViewtest.measure(0, 0);
					textViewtest.getMeasuredWidth();
					
					int moadfsi =0;
					// At most ten dialogue lines are shown. Rows with no line left are hidden, and
					// lines from the eleventh on are not shown.
					for (int imsx = 0; imsx < 10; imsx++) {
						if (imsx < huinrina.length) {
							
							String[] dhw = huinrina[imsx].split(":");
							
							LinearLayout  hmljx = (LinearLayout) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"lltduino"+imsx, "id", "com.tt.education.pad"));
							//设置显示
							hmljx.setVisibility(View.VISIBLE);
							
							//头像
							ImageView  hmdaimgv = (ImageView) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"duiren"+imsx, "id", "com.tt.education.pad"));
							// "Tom: Hi ☆" gives speaker "Tom" and the avatar named by
							// ImageTalkFilterUtil.get("Tom") under mipmap. A line with no colon
							// hides the avatar and uses the whole line as speech.
							if (dhw.length > 1) {
								hmdaimgv.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(dhw[0]), "mipmap", "com.tt.education.pad"));
							}
							else{
								hmdaimgv.setVisibility(View.INVISIBLE);
							}
							//内容
							//对话
							FlexboxLayout hmdaFlxtvnerong = (FlexboxLayout) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"duisay"+imsx, "id", "com.tt.education.pad"));
							
							
							String tscozuh = dhw.length > 1 ? dhw[1] : dhw[0];
							
							//进行空格切分
							
							hmdaFlxtvnerong.removeAllViews();
							
							String[] kgrain = tscozuh.split(" ");
							for (String string : kgrain) {
								
								TextView textView = new TextView(this);
								textView.setTypeface(workmtypeface);
								textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textView.setHeight(dip2px(activity, 30));
								textView.setTextColor(Color.BLACK);
								
								
								// A ☆ token becomes a blank. Punctuation stuck to it is split off
								// into its own view: status 1 or 3 puts it on the left, 2 or 3 on
								// the right.
								if (string.indexOf("☆") != -1) {
									
									StringPunctuationModel pmdl = StringPunctuationUtil.checkStringHavingPunctuationUtil(string);
									if (pmdl.getStatus() == 1 || pmdl.getStatus() == 3) {
										//左侧有
										TextView textViewpu = new TextView(this);
										textViewpu.setTypeface(workmtypeface);
										textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
										textViewpu.setHeight(dip2px(activity, 30));
										textViewpu.setTextColor(Color.BLACK);
										textViewpu.setText(pmdl.getLeftPunctuationStr());
										
										hmdaFlxtvnerong.addView(textViewpu);
									}
									
									
									textView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
									textView.setWidth((int) Math.ceil(maxWidth));
									textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
									// Blanks are numbered from 1 in order across all lines. The
									// plain tag keeps the "(n)" label so a cleared blank can show
									// it again.
									moadfsi += 1;
									textView.setText("("+moadfsi+")");
									textView.setTag("("+moadfsi+")");
									// Tapping a blank clears it. The option whose text equals the
									// blank's text is made orange and tappable again, the stored
									// answer is removed, and the "(n)" label comes back. An empty
									// blank matches no option.
									textView.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											
											TextView childDvArliaasi = (TextView) v;
											
											//1.执行设置点选重新开始
											for (int o1 = 0; o1 < dianxuanChooseTextViewList.size(); o1++) {
												
												TextView txt = dianxuanChooseTextViewList.get(o1);
												
												if (txt.getText().equals(childDvArliaasi.getText())) {
													txt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
													txt.setEnabled(true);
												}
											}
											
											childDvArliaasi.setTag(R.id.basics_266_answertag2,null);
											childDvArliaasi.setText(childDvArliaasi.getTag().toString());
										}
									});
									// answertag1 holds the zero-based blank index, so blank "(1)"
									// gets "qtv266no0". Option clicks only fill blanks tagged no0
									// to no9, so from the eleventh blank on nothing can be filled.
									textView.setTag(R.id.basics_266_answertag1,"qtv266no"+(moadfsi-1));
									
									
									dianxuanAnswerTextViewList.add(textView);
									
									hmdaFlxtvnerong.addView(textView);
									
									if (pmdl.getStatus() == 2 || pmdl.getStatus() == 3) {
										//右侧有
										TextView textViewpu = new TextView(this);
										textViewpu.setTypeface(workmtypeface);
										textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
										textViewpu.setHeight(dip2px(activity, 30));
										textViewpu.setTextColor(Color.BLACK);
										textViewpu.setText(pmdl.getRightPunctuationStr());
										
										hmdaFlxtvnerong.addView(textViewpu);
									}
								}
								else{
									textView.setText(string);
									hmdaFlxtvnerong.addView(textView);
								}
							}
						}
						else{
							LinearLayout  hmljx = (LinearLayout) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"lltduino"+imsx, "id", "com.tt.education.pad"));
							//设置隐藏
							hmljx.setVisibility(View.GONE);
						}
					}
					
					
				}
				
			}
			else {
				
				//显示题干
				qtva.setVisibility(View.VISIBLE);
				qtva.removeAllViews();
				// Words are split on single spaces. Double spaces give empty tokens, which become
				// empty text views.
				String[] wenxas = wenzia.split(" ");
				
				int moadfsi =0;
				for (String string : wenxas) {
					
					
					// A token with a newline, like "end.\nNext", puts "end." on the current line
					// and starts a new flex line with "Next". Only the first two pieces are used.
					// A token that yields fewer than two pieces, such as "end.\n", is skipped.
					if (string.indexOf("\n") != -1) {
						String[] stsiadn = string.split("\n");
						
						if (stsiadn.length < 2) {
							continue;
						}
						
						TextView textView = new TextView(this);
						textView.setTypeface(workmtypeface);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						textView.setHeight(dip2px(activity, 30));
						textView.setTextColor(Color.BLACK);
						
						if (stsiadn[0].indexOf("☆") != -1) {
							
							StringPunctuationModel pmdl = StringPunctuationUtil.checkStringHavingPunctuationUtil(stsiadn[0]);
							
							if (pmdl.getStatus() == 1 || pmdl.getStatus() == 3) {
								//左侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getLeftPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
							
							textView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
							textView.setWidth((int) Math.ceil(maxWidth));
							textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
							
							moadfsi += 1;
							textView.setText("("+moadfsi+")");
							textView.setTag("("+moadfsi+")");
							textView.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									TextView childDvArliaasi = (TextView) v;
									
									//1.执行设置点选重新开始
									for (int o1 = 0; o1 < dianxuanChooseTextViewList.size(); o1++) {
										
										TextView txt = dianxuanChooseTextViewList.get(o1);
										
										if (txt.getText().equals(childDvArliaasi.getText())) {
											txt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
											txt.setEnabled(true);
										}
									}
									
									childDvArliaasi.setTag(R.id.basics_266_answertag2,null);
									childDvArliaasi.setText(childDvArliaasi.getTag().toString());
								}
							});
							
							textView.setTag(R.id.basics_266_answertag1,"qtv266no"+(moadfsi-1));
							
							dianxuanAnswerTextViewList.add(textView);
							
							qtva.addView(textView);
							
							if (pmdl.getStatus() == 2 || pmdl.getStatus() == 3) {
								//右侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getRightPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
						}
						else{
							textView.setText(stsiadn[0]);
							qtva.addView(textView);
						}
						
						
						
						TextView textView2 = new TextView(this);
						textView2.setTypeface(workmtypeface);
						
						//换行显示
						FlexboxLayout.LayoutParams flexboxLayoutParams = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						
						// setWrapBefore makes FlexboxLayout start a new line at this view.
						flexboxLayoutParams.setWrapBefore(true);
						textView2.setLayoutParams(flexboxLayoutParams);
						
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						textView2.setHeight(dip2px(activity, 30));
						textView2.setTextColor(Color.BLACK);
						if (stsiadn[1].indexOf("☆") != -1) {
							
							StringPunctuationModel pmdl = StringPunctuationUtil.checkStringHavingPunctuationUtil(stsiadn[1]);
							
							if (pmdl.getStatus() == 1 || pmdl.getStatus() == 3) {
								//左侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getLeftPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
							
							
							textView2.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
							textView2.setWidth((int) Math.ceil(maxWidth));
							textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
							
							moadfsi += 1;
							textView2.setText("("+moadfsi+")");
							textView2.setTag("("+moadfsi+")");
							textView2.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									TextView childDvArliaasi = (TextView) v;
									
									//1.执行设置点选重新开始
									for (int o1 = 0; o1 < dianxuanChooseTextViewList.size(); o1++) {
										
										TextView txt = dianxuanChooseTextViewList.get(o1);
										
										if (txt.getText().equals(childDvArliaasi.getText())) {
											txt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
											txt.setEnabled(true);
										}
									}
									
									
									childDvArliaasi.setTag(R.id.basics_266_answertag2,null);
									childDvArliaasi.setText(childDvArliaasi.getTag().toString());
								}
							});
							
							textView2.setTag(R.id.basics_266_answertag1,"qtv266no"+(moadfsi-1));
							
							
							dianxuanAnswerTextViewList.add(textView2);
							
							qtva.addView(textView2);
							
							if (pmdl.getStatus() == 2 || pmdl.getStatus() == 3) {
								//右侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getRightPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
						}
						else{
							textView2.setText(stsiadn[1]);
							qtva.addView(textView2);
						}
						
						
					}
					else{
						
						
						TextView textView = new TextView(this);
						
						textView.setTypeface(workmtypeface);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						textView.setHeight(dip2px(activity, 30));
						textView.setTextColor(Color.BLACK);
						
						if (string.indexOf("☆") != -1) {
							
							StringPunctuationModel pmdl = StringPunctuationUtil.checkStringHavingPunctuationUtil(string);
							
							if (pmdl.getStatus() == 1 || pmdl.getStatus() == 3) {
								//左侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getLeftPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
							
							textView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
							textView.setWidth((int) Math.ceil(maxWidth));
							textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
							
							moadfsi += 1;
							textView.setText("("+moadfsi+")");
							textView.setTag("("+moadfsi+")");
							textView.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									TextView childDvArliaasi = (TextView) v;
									
									//1.执行设置点选重新开始
									for (int o1 = 0; o1 < dianxuanChooseTextViewList.size(); o1++) {
										
										TextView txt = dianxuanChooseTextViewList.get(o1);
										
										if (txt.getText().equals(childDvArliaasi.getText())) {
											txt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
											txt.setEnabled(true);
										}
									}
									
									
									childDvArliaasi.setTag(R.id.basics_266_answertag2,null);
									childDvArliaasi.setText(childDvArliaasi.getTag().toString());
								}
							});
							
							textView.setTag(R.id.basics_266_answertag1,"qtv266no"+(moadfsi-1));
							
							
							dianxuanAnswerTextViewList.add(textView);
							
							qtva.addView(textView);
							
							if (pmdl.getStatus() == 2 || pmdl.getStatus() == 3) {
								//右侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getRightPunctuationStr());
								
								qtva.addView(textViewpu);
							}
						}
						else{
							textView.setText(string);
							qtva.addView(textView);
						}
					}
				}
			}
			
			
			//选项
			
			FlexboxLayout qtvll2 = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs"+questionstypeId, "id","com.tt.education.pad"));
			
			qtvll2.removeAllViews();
			
			for (int j = 0; j < timca.length; j++) {
				
				String timin = timca[j];
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
				
				TextView textView = new TextView(activity);
				textView.setLayoutParams(params);
				// One line per option, so an option keeps the natural width measured above.
				textView.setLines(1);
				textView.setPadding(dip2px(activity, 10), dip2px(activity, 5), dip2px(activity, 10), dip2px(activity, 5));
				textView.setText(timin);
				textView.setTextColor(Color.BLACK);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				textView.setTag(timin);
				
				textView.setTypeface(workmtypeface);
				// An option tap fills the first blank, in creation order, whose answertag2 is
				// null, empty or blank. It sets the blank's text and its answertag2 to the option
				// text. The option is then greyed and disabled, even if no blank was free.
				textView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View vNei) {
						
						
						//1.主界面填充内容
						//2.本身灰显
						for (int o = 0; o < dianxuanAnswerTextViewList.size(); o++) {
							
							TextView txt = dianxuanAnswerTextViewList.get(o);
							
							if (txt.getTag(R.id.basics_266_answertag1)!=null&&(
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no0")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no1")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no2")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no3")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no4")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no5")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no6")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no7")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no8")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no9")
									)) {
								//符合要求
								
								if (
										(txt.getTag(R.id.basics_266_answertag2) == null || txt.getTag(R.id.basics_266_answertag2).equals("") || txt.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))
										) {
									
									TextView t = (TextView) vNei;
									
									txt.setText(t.getText());
									txt.setTag(R.id.basics_266_answertag2,t.getTag());
									
									break;
								}
							}
						}
						
						
						vNei.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
						vNei.setEnabled(false);
					}
				});
				//设置默认bg
				textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
				qtvll2.addView(textView);
				
				
				
				dianxuanChooseTextViewList.add(textView);
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		

	}
	
	
	/*52*/
	public void timu52() {
		try {
			
			org.json.JSONObject jsonObjecta = questions.getJSONObject(questionIndex);
			
			String wenzia = jsonObjecta.getString("wordTitle");
			
			
			
			// "Record☆Question" shows "Record" in the scroll view as a record and uses "Question"
			// as the main text. Text after a second ☆ is dropped.
			if (wenzia.indexOf("☆") != -1) {
			
				String[] wenxas = wenzia.split("☆");
				
				String datyi = wenxas[0];
				
				qtvll52srv.setVisibility(View.VISIBLE);
				//加入记录
				duihuaAddView52Function(datyi, qtvll52srv);
				//覆盖
				wenzia = wenxas[1];
			}
			else{
				qtvll52srv.setVisibility(View.GONE);
			}
			
			// With no ☆, the record view is hidden and the whole wordTitle becomes the main text.
			duihuaAddView52Function(wenzia, qtv52lltrlt);
			
			
			//题
			wenziChooseAddViewFunctiontimu(jsonObjecta);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 多人对话的处理 **/
	public void duihuaAddView52Function(String str, View view) {
		// Views are looked up by name at run time. If a name is absent, getIdentifier returns 0,
		// findViewById returns null, and the next call on the view throws.
		TextView textView = (TextView) view.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
		// Text with no ':' is treated as a plain title, and all six dialogue rows are hidden.
		if (str.indexOf(':') == -1) {
			textView.setVisibility(View.VISIBLE);
			qtvTitleAdd(str, textView);
			// The layout has exactly six dialogue rows, qtvlltduino0 to qtvlltduino5.
			for (int i = 0; i < 6; i++) {
				LinearLayout tempLayout = (LinearLayout) view.findViewById(getResources().getIdentifier(
						"qtvlltduino" + i, "id", "com.tt.education.pad"));
				tempLayout.setVisibility(View.GONE);
			}
		} else {
			textView.setVisibility(View.GONE);
			String[] strings = str.split("\n");
			int people_layout_width = 0;
			for (int i = 0; i < strings.length; i++) {
				String s[];
				// The separator is chosen once for the whole text, so every line is split the same
				// way. For example, "Tom: Hi\nAmy: Bye" gives ["Tom", "Hi"] and ["Amy", "Bye"].
				if (str.contains(": ")) {
					s = strings[i].split(": ");
				} else {
					s = strings[i].split(":");
				}
				TextView textView2 = new TextView(this);
				textView2.setTypeface(workmtypeface);
				textView2.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
						dip2px(activity, 5));
				textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView2.setText(s[0] + ":");
				textView2.measure(0, 0);
				int j = textView2.getMeasuredWidth();
				if (j > people_layout_width) {
					people_layout_width = j;
				}
			}
			TextView textView3 = new TextView(this);
			textView3.setTypeface(workmtypeface);
			textView3.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
			textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			textView3.setText("Teacher:");
			textView3.measure(0, 0);
			textView3.getMeasuredWidth();
			// Lines after the sixth are not shown. Rows with no line are hidden.
			for (int l = 0; l < 6; l++) {
				if (l < strings.length) {
					String s[];
					if (str.contains(": ")) {
						s = strings[l].split(": ");
					} else {
						s = strings[l].split(":");
					}
					LinearLayout tempLayout = (LinearLayout) view.findViewById(getResources().getIdentifier(
							"qtvlltduino" + l, "id", "com.tt.education.pad"));
					tempLayout.setVisibility(View.VISIBLE);
					ImageView tempImageView = (ImageView) view.findViewById(getResources().getIdentifier(
							"qtvduiren" + l, "id", "com.tt.education.pad"));
					// A line with no separator has no speaker. Its avatar is set INVISIBLE rather
					// than GONE so the text stays aligned with the other rows, and the whole line
					// is shown as the text.
					if (s.length > 1) {
						tempImageView.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(s[0]),
								"mipmap", "com.tt.education.pad"));
					} else {
						tempImageView.setVisibility(View.INVISIBLE);
					}
					TextView tempTextView = (TextView) view.findViewById(getResources().getIdentifier("qtvduisay" + l,
									"id", "com.tt.education.pad"));
					tempTextView.setTypeface(workmtypeface);
					tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					if (s.length > 1) {
						tempTextView.setText(s[1]);
					} else {
						tempTextView.setText(s[0]);
					}
					tempTextView.setTextColor(Color.BLACK);
				} else {
					LinearLayout tempLayout = (LinearLayout) view.findViewById(getResources().getIdentifier(
							"qtvlltduino" + l, "id", "com.tt.education.pad"));
					tempLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Fills up to six fixed option rows, qtv_0 to qtv_5, from a "☆"-separated string. Each row's
	 * tag is the matching ansOpt label, which becomes selected when the row is tapped.
	 */
	public void wenziChooseAddViewFunctiontimu(org.json.JSONObject iquestion) {
		try {
			final String[] strs = iquestion.getString("options").split("☆");
			final int tid = iquestion.getJSONObject("questionType").getInt("id");
			final ScrollView tempScrollView = (ScrollView) findViewById(getResources().getIdentifier(
					"qtv" + tid + "scr", "id", "com.tt.education.pad"));
			String[] strs2 = strs;
			// Types 113 and 114 show wordTitle segments instead of options. They also get no click
			// listener, so their rows are display only.
			if (tid == 113 || tid == 114) {
				strs2 = iquestion.getString("wordTitle").split("☆");
			}
			// Copied into a final local so the click listener can reset only the rows that are
			// visible.
			final int finallyLength = strs2.length;
			for (int i = 0; i < 6; i++) {
				if (i < strs2.length) {
					String istr = strs2[i];
					RelativeLayout tempLayout = (RelativeLayout) tempScrollView.findViewById(getResources()
							.getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));
					tempLayout.setVisibility(View.VISIBLE);
					tempLayout.setBackgroundResource(R.drawable.round_basics_work_grey);
					// If ansOpt is shorter than the list, this throws. The catch below then stops
					// the loop, and later rows keep their previous state.
					tempLayout.setTag(ansOpt[i]);
					TextView tempTextView = (TextView) tempScrollView.findViewById(getResources().getIdentifier(
									"qtv_" + i + "_info", "id", "com.tt.education.pad"));
					tempTextView.setText(istr);
					tempTextView.setTextColor(Color.BLACK);
					tempTextView.setTypeface(workmtypeface);
					TextView tempTextTag = (TextView) tempScrollView.findViewById(getResources().getIdentifier(
									"qtv_" + i + "_tag", "id", "com.tt.education.pad"));
					tempTextTag.setTextColor(Color.BLACK);
					tempTextTag.setTypeface(workmtypeface);
					if (tid != 113 && tid != 114) {
						tempLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Clears every visible row before highlighting the tapped one, so
								// only one option looks selected at a time.
								for (int j = 0; j < finallyLength; j++) {
									int rid = getResources().getIdentifier("qtv_" + j, "id", "com.tt.education.pad");
									RelativeLayout tempLayout = (RelativeLayout) tempScrollView.findViewById(rid);
									tempLayout.setBackgroundResource(R.drawable.round_basics_work_grey);
									int textid = getResources().getIdentifier("qtv_" + j + "_info", "id",
											"com.tt.education.pad");
									TextView tempTextView = (TextView) tempScrollView.findViewById(textid);
									tempTextView.setTextColor(Color.BLACK);
									tempTextView.setTypeface(workmtypeface);

									int textid2 = getResources().getIdentifier("qtv_" + j + "_tag", "id",
											"com.tt.education.pad");
									TextView tempTextView2 = (TextView) tempScrollView.findViewById(textid2);
									tempTextView2.setTextColor(Color.BLACK);
									tempTextView2.setTypeface(workmtypeface);
								}
								RelativeLayout tempLayout = (RelativeLayout) v;
								tempLayout.setBackgroundResource(R.drawable.round_basics_work_orange);
								selected = v.getTag().toString();
							}
						});
					}
				} else {
					RelativeLayout tempLayout = (RelativeLayout) tempScrollView.findViewById(getResources()
							.getIdentifier("qtv_" + i, "id", "com.tt.education.pad"));
					tempLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 问题标题公共方法，根据字数修改 **/
	public void qtvTitleAdd(String str, TextView textView) {
		// Titles of 10 characters or fewer are centred at 20dip. Longer titles start-align at
		// 18dip.
		if (str.length() <= 10) {
			textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else {
			if (str.length() > lengthWithoutPunctuation(str)) {
				textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			} else {
				textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		}
		textView.setTypeface(workmtypeface);
		textView.setText(str);
		textView.setTextColor(Color.BLACK);
		textView.setVisibility(View.VISIBLE);
	}

	/** 53题型 呈现文字对话和图片选项 **/
	public void timu53() {
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			duihuaAddView52Function(question.getString("wordTitle"), qtv53lltrlt);
			// Image options are separated by "☆". Each image gets a label and a check box at the
			// same position.
			String[] images = question.getString("options").split("☆");
			addWordOptionQuestionType53(qll53, oll53, olld53, images);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 82题型 显示图片 **/
	public void addWordOptionQuestionType82(LinearLayout imgll, LinearLayout ll, LinearLayout ol, String[] strings,
			LinearLayout lable82, String[] lables) {
		// The containers are emptied first so that rendering another question does not append to
		// the previous one.
		imgll.removeAllViews();
		ll.removeAllViews();
		ol.removeAllViews();
		for (int i = 0; i < strings.length; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			ImageView image = new ImageView(activity);
			image.setLayoutParams(params);
			ImageLoader.getInstance().displayImage(strings[i], image, activity.options, null);
			imgll.addView(image);
			// Labels are added only when there is exactly one label per image. Otherwise no labels
			// are shown.
			if (lables.length == strings.length) {
				TextView lab = new TextView(activity);
				LinearLayout.LayoutParams labP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				lab.setLayoutParams(labP);
				lab.setText(lables[i]);
				lab.setTextColor(Color.BLACK);
				lab.setGravity(Gravity.CENTER);
				lab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				lab.setTypeface(workmtypeface);
				lable82.addView(lab);
			}
			final String str = strings[i];
			TextView tv = new TextView(activity);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			tv.setLayoutParams(p);
			tv.setText(ansOpt[i]);
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			tv.setTypeface(workmtypeface);
			ll.addView(tv);
			LinearLayout.LayoutParams pcheck = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			ImageView iv = new ImageView(activity);
			iv.setLayoutParams(pcheck);
			iv.setImageResource(R.mipmap.homework_check_basics);
			iv.setTag(ansOpt[i]);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Resets every child of the check-box row, so that row must hold only
					// ImageViews or the cast fails.
					ViewGroup linearLayout = (ViewGroup) v.getParent();
					for (int j = 0; j < linearLayout.getChildCount(); j++) {
						ImageView checkiv = (ImageView) linearLayout.getChildAt(j);
						checkiv.setImageResource(R.mipmap.homework_check_basics);
					}
					((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
					selected = v.getTag().toString();
				}
			});
			ol.addView(iv);
		}
	}

	/** 53题型 显示图片 **/
	public void addWordOptionQuestionType53(LinearLayout imgll, LinearLayout ll, LinearLayout ol, String[] strings) {
		imgll.removeAllViews();
		ll.removeAllViews();
		ol.removeAllViews();
		for (int i = 0; i < strings.length; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			ImageView image = new ImageView(activity);
			image.setLayoutParams(params);
			ImageLoader.getInstance().displayImage(strings[i], image, activity.options, null);
			imgll.addView(image);

			final String str = strings[i];
			TextView tv = new TextView(activity);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			tv.setLayoutParams(p);
			tv.setText(ansOpt[i]);
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			tv.setTypeface(workmtypeface);
			ll.addView(tv);
			LinearLayout.LayoutParams pcheck = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			ImageView iv = new ImageView(activity);
			iv.setLayoutParams(pcheck);
			iv.setImageResource(R.mipmap.homework_check_basics);
			iv.setTag(ansOpt[i]);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewGroup linearLayout = (ViewGroup) v.getParent();
					for (int j = 0; j < linearLayout.getChildCount(); j++) {
						ImageView checkiv = (ImageView) linearLayout.getChildAt(j);
						checkiv.setImageResource(R.mipmap.homework_check_basics);
					}
					((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
					selected = v.getTag().toString();
				}
			});
			ol.addView(iv);
		}
	}

	/** 54题型 判断题 */
	public void timu54() {
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			String str = question.getString("wordTitle");
			// A "☆" splits the text into a top title and the statement. For example, "Listen☆The
			// cat is black" puts "Listen" in the top bar and "The cat is black" in the body. Only
			// the first two segments are used.
			if (str.indexOf("☆") != -1) {
				sll54.setVisibility(View.VISIBLE);
				String[] temp = str.split("☆");
				qtvTitleAdd(temp[0], qtvll54);
				str = temp[1];
			} else {
				// 隐藏顶部标题
				sll54.setVisibility(View.GONE);
				qtvll54.setText("");
			}
			qtvll54.setTypeface(workmtypeface);

			qtvTitleAdd(str, qtv54);
			panduanAddView(true54, false54);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 判断题填写答案 **/
	public void panduanAddView(final ImageView true_btn, final ImageView false_btn) {
		// Both buttons are reset to the unchosen image, so the previous question's choice is not
		// shown.
		try {
			true_btn.setImageResource(R.mipmap.rightunchoose);
			false_btn.setImageResource(R.mipmap.wrongunchoose);
			true_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Correct is recorded as "A" and wrong as "B".
					selected = "A";
					true_btn.setImageResource(R.mipmap.rightchoose);
					false_btn.setImageResource(R.mipmap.wrongunchoose);
				}
			});
			false_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selected = "B";
					true_btn.setImageResource(R.mipmap.rightunchoose);
					false_btn.setImageResource(R.mipmap.wrongchoose);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 57题型 听力文字选择 **/
	public void timu57() {
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// The play button and seek bar must be bound before updataSoundsUrl, because that call
			// can start playback right away.
			updatePlayView();
			if (!question.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qtvTitleAdd(question.getString("wordTitle"), qtv57);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 把题目的语音和播放按钮等绑定起来 **/
	public void updatePlayView() {
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			int id = question.getJSONObject("questionType").getInt("id");

			// View names are built from the question type id. For example, type 57 uses qib57,
			// seek57 and seektime57.
			ImageView iv_playvoice = (ImageView) findViewById(getResources().getIdentifier("qib" + id, "id",
					"com.tt.education.pad"));
			SeekBar mSeekBar = (SeekBar) findViewById(getResources().getIdentifier("seek" + id, "id",
					"com.tt.education.pad"));
			TextView mSeekBarTime = (TextView) findViewById(getResources().getIdentifier("seektime" + id, "id",
					"com.tt.education.pad"));
			nowPlayqib = iv_playvoice;
			nowPlaySeekBar = mSeekBar;
			nowPlaySeekBarTime = mSeekBarTime;
			// 禁止拖动进度条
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

	/** 获取音频文件真实路径，先判断本地是否有文件，没有则使用网络地址 **/
	public void updataSoundsUrl(int i) {
		try {
			org.json.JSONObject question = questions.getJSONObject(i);
			String ossUrl = question.getJSONObject("soundTitle").getString("oss");
			String[] list = ossUrl.split("/");
			// A local copy is looked for at <external
			// storage>/zuoyebao/questionsounds/q<index><last URL segment>. For example, index 3
			// and ".../a.mp3" give ".../q3a.mp3".
			soundsUrl = Environment.getExternalStorageDirectory() + "/zuoyebao/questionsounds/q" + i
					+ (list[list.length - 1] == null ? i : list[list.length - 1]);

			File file = new File(soundsUrl);
			// If there is no local copy, the remote "oss" URL is played instead.
			if (!file.exists()) {
				ossUrl = question.getJSONObject("soundTitle").getString("oss");
				soundsUrl = ossUrl;
			}
			Log.e("questionsDatafileName", "" + soundsUrl);
			// Type 96 does not start playing automatically; every other type does.
			if (question.getJSONObject("questionType").getInt("id") != 96)
				playSounds(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 58题型 录音题 **/
	public void timu58() {
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// The title is set before the sound is bound, so it is visible even when the question
			// has no soundTitle.
			qtvTitleAdd(question.getString("wordTitle"), qtv58);
			updatePlayView();
			if (!question.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Builds the fill-in question. Each row shows an image, a number and a blank. Tapping a blank
     * clears it and opens a popup listing all options above it. Tapping an option writes it into
     * the blank.
     */
    public void timu59()
    {
        TextView qtvNo;
        try
        {
            dianxuanAnswerTextViewList.clear();
            final JSONObject question = questions.getJSONObject(questionIndex);
            String title = question.getString("wordTitle");
            String[] optionsa = question.getString("options").split("☆");
            int length = optionsa.length;
            int themaxWidth = 0;
            int thewidth = 0;
            for (int i = 0; i < length; i++)
            {
                String option = optionsa[i];
                qtvNo = new TextView(this);
                qtvNo.setTypeface(workmtypeface);
                qtvNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvNo.setText(option);
                // measure(0, 0) uses unspecified specs, so the measured width is the option's
                // natural single-run text width at 18dip.
                qtvNo.measure(0, 0);
                thewidth = qtvNo.getMeasuredWidth();//获取宽度
                if (thewidth > themaxWidth)
                {
                    themaxWidth = thewidth;
                }
            }

            // lineOptions must hold at least as many ☆-separated entries as options. Each entry
            // must have a part at index 1 after splitting on ★, because that part is the image
            // passed to the loader. A shorter entry throws, the outer catch stops setup there, and
            // rows already prepared stay visible.
            String[] lineOptions = question.getString("lineOptions").split("☆");
            for (int i = 0; i < optionsa.length; i++)
            {
                String lineOption = lineOptions[i];
                String[] split = lineOption.split("★");
                // Views are found by name with the row index appended. A name with no matching id
                // gives id 0, findViewById returns null, and the next call throws.
                ImageView qivNo = (ImageView) findViewById(getResources().getIdentifier("qiv59no" + i, "id", "com.tt.education.pad"));
                ImageLoader.getInstance().displayImage(split[1], qivNo, options, null);
                qivNo.setVisibility(View.VISIBLE);
                TextView qttNO = (TextView) findViewById(getResources().getIdentifier("qtt59no" + i, "id", "com.tt.education.pad"));
                qttNO.setVisibility(View.VISIBLE);
                qttNO.setTextColor(Color.BLACK);
                qttNO.setTypeface(workmtypeface);
                TextView qtvKong = (TextView) findViewById(getResources().getIdentifier("qtv59kong" + i, "id", "com.tt.education.pad"));
                qtvKong.setVisibility(View.VISIBLE);
                qtvKong.setTypeface(workmtypeface);
                qtvNo = (TextView) findViewById(getResources().getIdentifier("qtv59no" + i, "id", "com.tt.education.pad"));
                // Every blank gets the width of the widest option, so the blanks line up and any
                // option fits.
                qtvNo.setWidth((int) Math.ceil(themaxWidth));
                qtvNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvNo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtvNo.setTextColor(Color.BLACK);
                qtvNo.setTypeface(workmtypeface);

                qtvNo.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        ((TextView) v).setText("");
                        // qll59 is shared by every blank of this question, so options left from
                        // the previous opening are removed before rebuilding.
                        qll59.removeAllViews();
                        // If the options cannot be read, ss stays empty and no option views are
                        // added.
                        String[] ss = new String[0];
                        try
                        {
                            ss = question.getString("options").split("☆");
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        // 根据文字列表，构建 TextView，并 addView
                        final PopupWindow pop = new PopupWindow(qll59sanjiao, dip2px(activity, 15), dip2px(activity, 15), true);
                        // The 15dp triangle is dropped below the blank and pulled up by 50dp, so
                        // it sits against the blank's top edge.
                        pop.showAsDropDown(v, 0, -dip2px(activity, 50));

                        final PopupWindow finalPop2 = pop;

                        final PopupWindow popupWindow = new PopupWindow(qll59, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // The option list is as wide as the question's scroll view, not the blank.
                        popupWindow.setWidth(qtvll59.getWidth());
                        popupWindow.setAnimationStyle(R.anim.dianxuan_pop_anim);

                        popupWindow.setTouchable(true);
                        popupWindow.setTouchInterceptor(new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch(View v, MotionEvent event)
                            {
                                // Returning false leaves every touch to the popup's normal
                                // handling.
                                return false;
                            }
                        });
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        final int[] vshow = new int[2];
                        v.getLocationOnScreen(vshow);
                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        for (int i = 0; i < ss.length; i++)
                        {
                            String s = ss[i];
                            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            //给四周设置距离
                            layoutparams.setMargins(dip2px(activity, 10), dip2px(activity, 7), dip2px(activity, 10), dip2px(activity, 7));
                            TextView textView = new TextView(activity);
                            textView.setTypeface(workmtypeface);
                            textView.setLayoutParams(layoutparams);
                            textView.setLines(1);
                            textView.setPadding(dip2px(activity, 1), 0, dip2px(activity, 1), 0);
                            textView.setText(s);
                            textView.setTextColor(Color.BLACK);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            textView.setTag(s);
                            textView.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    ViewGroup parent = (ViewGroup) view.getParent();
                                    // Here v is the blank that opened the popup and view is the
                                    // option that was tapped. The blank takes the option's text,
                                    // and its answer tag takes the option's tag.
                                    TextView datianTextView = (TextView) v;
                                    TextView xuanhsangTextView = (TextView) view;
                                    datianTextView.setText(xuanhsangTextView.getText());
                                    datianTextView.setTypeface(workmtypeface);
                                    // The chosen option text is kept on the blank under this key.
                                    // The rubber in timu66 resets the same key.
                                    datianTextView.setTag(R.id.basics_266_answertag2, xuanhsangTextView.getTag());
                                    finalPop2.dismiss();
                                    popupWindow.dismiss();
                                    qll59.removeAllViews();
                                }
                            });
                            //当为最后一个时，开始以下逻辑处理
                            if (i == ss.length - 1)
                            {
                                qll59.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                                        popupWindow.dismiss();
                                        qll59.setVisibility(View.VISIBLE);
                                        int xOff = 0;
                                        // Places the list's bottom 5dp above the blank's top on
                                        // screen. For example, a blank at screen y 800 with a
                                        // 200px list and 5dp = 10px gives yOff 590.
                                        int yOff = vshow[1] - qll59.getHeight() - dip2px(activity, 5);
                                        // Gravity 49 is Gravity.TOP (48) |
                                        // Gravity.CENTER_HORIZONTAL (1). With xOff 0 the list is
                                        // centred horizontally, and yOff is measured from the top.
                                        popupWindow.showAtLocation(v, 49, xOff, yOff);
                                        // The listener is attached only on the second, visible
                                        // show. After that, closing the list by any route also
                                        // closes the small triangle popup.
                                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
                                        {
                                            @Override
                                            public void onDismiss()
                                            {
                                                finalPop2.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                            qll59.addView(textView);
                        }

                        Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                        // The list is first shown INVISIBLE rather than GONE so it still takes
                        // part in layout and gets a measured height. The posted runnable then
                        // dismisses it and shows it again, visible, at the corrected offset.
                        qll59.setVisibility(View.INVISIBLE);
                        popupWindow.showAtLocation(v, 49, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));
                    }
                });
                // Only blanks of the current question are in this list, since it is cleared at the
                // start.
                dianxuanAnswerTextViewList.add(qtvNo);
                qtvNo.setVisibility(View.VISIBLE);
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds question type 60: an optional image, the title as plain text or as dialogue rows with
     * speaker pictures, and the text-choice area.
     */
    public void timu60()
    {
        try
        {
            final JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv60);
            RelativeLayout qtv60lltrlt = (RelativeLayout) findViewById(getResources().getIdentifier("qtv60lltrlt", "id", "com.tt.education.pad"));
            TextView qtv = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
            String title = question.getString("wordTitle");
            // A title without any ":" is shown as plain text. A title with one is treated as
            // dialogue, one line per row.
            if (title.indexOf(":") == -1)
            {
                qtvTitleAdd(title, qtv);
                LinearLayout qtvlltduino = null;
                for (int i = 0; i < 6; i++)
                {
                    qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            } else
            {
                qtv.setVisibility(View.GONE);
                String[] lines = title.split("\n");
                int themaxWidth = 0;
                int thewidth = 0;
                for (int i = 0; i < lines.length; i++)
                {
                    String[] split = new String[0];
                    if (title.contains(": "))
                    {
                        split = lines[i].split(": ");
                    }else {
                        split = lines[i].split(":");
                    }

                    TextView duisay = new TextView(this);
                    duisay.setTypeface(workmtypeface);
                    duisay.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    duisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    duisay.setText(split[0] + ":");
                    duisay.measure(0, 0);
                    thewidth = duisay.getMeasuredWidth();//获取宽度
                    if (thewidth > themaxWidth)
                    {
                        themaxWidth = thewidth;
                    }
                }
                TextView qtvduiren = new TextView(this);
                qtvduiren.setTypeface(workmtypeface);
                qtvduiren.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                qtvduiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvduiren.setText("Teacher:");
                qtvduiren.measure(0, 0);
                thewidth = qtvduiren.getMeasuredWidth();
                LinearLayout qtvlltduino = null;
                for (int i = 0; i < 6; i++)
                {
                    if (i < lines.length)
                    {
                        String[] split = new String[0];
                        if (title.contains(": "))
                        {
                            split = lines[i].split(": ");
                        }else {
                            split = lines[i].split(":");
                        }
                        qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                        qtvlltduino.setVisibility(View.VISIBLE);
                        ImageView qtvduiren0 = (ImageView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                        if (split.length>1)
                        {
                            // The speaker name is mapped through ImageTalkFilterUtil.get to a
                            // mipmap name. That resource replaces the row's picture only when the
                            // line has a speaker.
                            int sourse = getResources().getIdentifier(ImageTalkFilterUtil.get(split[0]), "mipmap", "com.tt.education.pad");
                            qtvduiren0.setImageResource(sourse);
                        }
                        TextView qtvduisay0 = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                        qtvduisay0.setTypeface(workmtypeface);
                        qtvduisay0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // Without a speaker, the whole line is the speech text.
                        if (split.length>1)
                        {
                            qtvduisay0.setText(split[1]);
                        }else {
                            qtvduisay0.setText(split[0]);
                        }
                        qtvduisay0.setTextColor(Color.BLACK);
                    } else
                    {
                        qtvlltduino = (LinearLayout) qtv60lltrlt.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                        qtvlltduino.setVisibility(View.GONE);
                    }
                }
            }
            wenziChooseAddViewFunctiontimu(question);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void qivImageAddView(JSONObject question,final ImageView qiv)
    {
        try
        {
            // A missing or null photoTitle leaves the image view untouched.
            if (!question.isNull("photoTitle"))
            {
                JSONObject photoTitle = question.getJSONObject("photoTitle");
                final String string = photoTitle.getString("oss");
                // The bitmap is fetched here only to read its pixel width. The view itself is
                // filled by ImageLoader once that width is known.
                Glide.with(this).asBitmap().load(string).into(new SimpleTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
                    {
                        int width = resource.getWidth();

                        ImageLoader.getInstance().displayImage(string, qiv, options, null);
                        ViewGroup.LayoutParams layoutParams = qiv.getLayoutParams();
                        // A 400px-wide source gets 35% of the screen width minus 40dp. For
                        // example, a 1200px screen with 40dp = 80px gives 392px. Any other width
                        // gets a fixed 180dp.
                        if (width==400)
                        {
                            layoutParams.height= (int) ((screenWidth - dip2px(activity,40))*0.35);
                        }else
                        {
                            layoutParams.height=dip2px(activity,180);
                        }
                        qiv.setLayoutParams(layoutParams);

                    }
                });
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Single-choice question with optional sound. Options come from the ☆-separated "options"
     * field.
     */
    public void timu61()
    {

        try
        {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            // The sound address is updated only when soundTitle is present and not null.
            if (!question.isNull("soundTitle"))
            {
                updataSoundsUrl(questionIndex);
            }
            dianxuanAddViewFunctiontimu(question, question.getString("wordTitle"), question.getString("options").split("☆"), qtv61, qll61,qll61sanjiao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Single-choice question with an optional title image instead of sound.
     */
    public void timu62()
    {
        try
        {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv62);
            dianxuanAddViewFunctiontimu(question, question.getString("wordTitle"), question.getString("options").split("☆"), qtv62, qll62,qll62sanjiao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True/false question with title text and an optional image.
     */
    public void timu63()
    {
        try
        {
            final JSONObject question = questions.getJSONObject(questionIndex);
            qtvTitleAdd(question.getString("wordTitle"), qtv63);
            int lineCount = qtv63.getLineCount();
            qivImageAddView(question, qiv63);
            panduanAddView(true63,false63);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Dialogue question with optional sound and image, followed by a recording control.
     */
    public void timu64()
    {
        try
        {

            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle"))
            {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv64);
            duihuaAddViewFunction(question.getString("wordTitle"), qtv64lltrlt);
            luyinBtnAddView(1);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows a title either as plain text when it has no ":" or as up to six "speaker: speech" rows
     * inside duihuaView.
     */
    public void duihuaAddViewFunction(String title, View duihuaView)
    {
        TextView qtv = (TextView) duihuaView.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
        if (title.indexOf(":") == -1)
        {
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(title, qtv);
            for (int i = 0; i < 6; i++)
            {
                LinearLayout qtvlltduino = (LinearLayout) duihuaView.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                qtvlltduino.setVisibility(View.GONE);
            }
        } else
        {
            qtv.setVisibility(View.GONE);
            String[] lines = title.split("\n");
            int themaxWidth = 0;
            int thewidth = 0;
            for (int i = 0; i < lines.length; i++)
            {
                String[] split = new String[0];
                // When ": " appears anywhere in the title, every line is split on ": ". Otherwise
                // every line is split on ":". A line with no separator yields one part and is
                // shown whole as speech.
                if (title.contains(": "))
                {
                    split = lines[i].split(": ");
                }else {
                    split = lines[i].split(":");
                }
                TextView duisay = new TextView(this);
                duisay.setTypeface(workmtypeface);
                duisay.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                duisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                duisay.setText(split[0] + ":");
                duisay.measure(0, 0);
                thewidth = duisay.getMeasuredWidth();//获取宽度
                if (thewidth > themaxWidth)
                {
                    themaxWidth = thewidth;
                }
            }
            TextView duiren = new TextView(this);
            duiren.setTypeface(workmtypeface);
            duiren.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
            duiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            duiren.setText("Teacher:");
            duiren.measure(0, 0);
            thewidth = duiren.getMeasuredWidth();
            // The shared speaker-label width is capped at the measured width of "Teacher:". Labels
            // narrower than the widest one still get the capped width, so the speech column starts
            // at the same x on every row.
            if (themaxWidth > thewidth)
            {
                themaxWidth = thewidth;
            }

            // The layout has six dialogue rows. Rows past the number of lines are hidden, and
            // lines past the sixth are not shown.
            for (int i = 0; i < 6; i++)
            {
                if (i < lines.length)
                {
                    String[] split = new String[0];
                    if (title.contains(": "))
                    {
                        split = lines[i].split(": ");
                    }else {
                        split = lines[i].split(":");
                    }
                    LinearLayout qtvlltduino = (LinearLayout) duihuaView.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.VISIBLE);
                    TextView qtvduiren0 = (TextView) duihuaView.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education.pad"));
                    qtvduiren0.setTypeface(workmtypeface);
                    qtvduiren0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // The label is set only for lines that have a speaker. A line without one
                    // leaves whatever that row's label held before.
                    if (split.length>1)
                    {
                        qtvduiren0.setWidth((int) Math.ceil(themaxWidth));
                        qtvduiren0.setText(split[0] + ":");
                    }
                    TextView qtvduisay0 = (TextView) duihuaView.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education.pad"));
                    qtvduisay0.setTypeface(workmtypeface);
                    qtvduisay0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (split.length>1)
                    {
                        qtvduisay0.setText(split[1]);
                    }else {
                        qtvduisay0.setText(split[0]);
                    }
                    qtvduisay0.setTextColor(Color.BLACK);
                } else
                {
                    LinearLayout qtvlltduino = (LinearLayout) duihuaView.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education.pad"));
                    qtvlltduino.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Single-choice question with optional sound and optional image.
     */
    public void timu65()
    {
        try
        {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle"))
            {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv65);
            dianxuanAddViewFunctiontimu(question, question.getString("wordTitle"), question.getString("options").split("☆"), qtv65, qll65,qll65sanjiao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the word-reordering question with its sound and adds a rubber button that empties all
     * answer blanks.
     */
    public void timu66()
    {
        try
        {
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle"))
            {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(question, qtv66, qll66);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //靠父容器的右侧
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The rubber is pinned to the right edge, 205dp from the top and 30dp in from the
            // right.
            params.setMargins(0, dip2px(activity, 205), dip2px(activity, 30), 0);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(params);
            rubber.setImageResource(com.xy.basics.R.mipmap.rubber);
            basics_view_last_66.addView(rubber);
            rubber.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clears every registered blank's text and its stored answer together, so the
                    // tag never keeps an answer the blank no longer shows.
                    for (TextView qtc : dianxuanAnswerTextViewList)
                    {
                        qtc.setText("");
                        qtc.setTag(R.id.basics_266_answertag2,"");
                    }
                }
            });


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * 添加排序题答案
	 * 补充英文单词
	 */
	public void chongzudanciAddView(org.json.JSONObject question,FlexboxLayout qtv,FlexboxLayout qll){
		// Clears both containers first so a redraw does not stack on the old views.
		// dianxuanAnswerTextViewList is only appended to here, never cleared.
		try {
			String [] wordOption;
			// 获取题目的选项
			String wordTitle = question.getString("wordTitle");
			String wordAnswer = question.getString("wordAnswer");

			//计算最长单词的位数
			int maxTxtLen = 0;
			qtv.removeAllViews();
			qll.removeAllViews();
			// String.split drops trailing empty pieces, and an empty wordTitle yields one empty
			// piece.
			wordOption = wordTitle.split("☆");
			for (String s:wordOption) {
				TextView textView=new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				textView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				textView.setText(s);
				// measure(0,0) asks for the unconstrained natural width. The widest piece sets the
				// width of every blank, so all blanks look the same size.
				textView.measure(0,0);
				int width=textView.getMeasuredWidth();
				if(width>maxTxtLen){
					maxTxtLen=width;
				}
			}
			int answerIndex = 0;
			for (String s:wordOption) {
				//答案内容为空的控件
				if (Arrays.asList(wordAnswer.split("☆")).contains(s)){
					TextView txtanswer = new TextView(this);
					txtanswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					txtanswer.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
					txtanswer.setText("");
					txtanswer.setWidth((int) Math.ceil(maxTxtLen));
					txtanswer.setGravity(Gravity.CENTER);
					txtanswer.setTextColor(Color.BLACK);
					txtanswer.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
					//文字点击事件
					txtanswer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clears the shown text and the answertag2 tag set by a choice.
							TextView text = (TextView) v;
							text.setText("");
							text.setTag(R.id.basics_266_answertag2, null);
						}
					});
					//答案总数
					txtanswer.setTag(R.id.basics_266_answertag1,"qtv266no"+answerIndex);
					txtanswer.setTypeface(workmtypeface);
					dianxuanAnswerTextViewList.add(txtanswer);

					answerIndex++;
					qtv.addView(txtanswer);

				    //选项内容
					final TextView choice = new TextView(activity);
					choice.setTypeface(workmtypeface);
					choice.setLines(1);
					choice.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					choice.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
					choice.setText(s);
					choice.setTextColor(Color.BLACK);
					choice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					choice.setTag(s);
					choice.setBackgroundResource(R.drawable.round_basics_work_grey_little);
					//选项点击事件
					choice.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ViewGroup lay=(ViewGroup)v.getParent();

							// Fills the first empty blank in child order, records the choice's tag
							// under answertag2 and stops. Extra taps with no empty blank do
							// nothing.
							for(int i=0;i<qtv.getChildCount();i++){

								final TextView txt=(TextView) qtv.getChildAt(i);
								if(txt.getTag(R.id.basics_266_answertag1)!=null){
									if(txt.getTag(R.id.basics_266_answertag1).equals("qtv266no0")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no1")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no2")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no3")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no4")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no5")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no6")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no7")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no8")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
									{
										if(txt.getText()==null || txt.getText().equals("")||txt.getText().toString().trim().equals("")){
											final TextView choice1=(TextView) v;
											txt.setText(choice1.getText());
											txt.setTag(R.id.basics_266_answertag2,choice1.getTag());
											break;

										}
									}
								}


							}

						}
					});
					qll.addView(choice);
				}
				//单词内容不为空的控件
				else{
					TextView textView = new TextView(this);
					textView.setTypeface(workmtypeface);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					textView.setText(s);
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(Color.BLACK);
					qtv.addView(textView);
				}
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//1.配图选择
	public void timu67(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			// The sound URL is only updated when soundTitle is present and not JSON null.
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//2.单词选择
	public void timu68(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			String optString = question.getString("options");
			String []answerOption = optString.split("☆");
			addWordOption(qll68,oll68,answerOption);//单词添加视图
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	//3.拼写填空
	public void timu69(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qll69.removeAllViews();
			// Cleared before pinxieAddView appends the new blank views, so the list holds only
			// this question's blanks.
			dianxuanAnswerTextViewList.clear();
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			pinxieAddView(question,qll69);//拼写视图
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pinxieAddView(org.json.JSONObject question,RelativeLayout qll) {
		try {
			String txt = question.getString("wordTitle");

			// Slots are at least a ninth of the screen, narrower for longer words. For example,
			// screenWidth 1080 with 12 characters gives 90 px per slot.
			int childWidth = screenWidth / 9;
			if (txt.length() > 9) {
				childWidth = screenWidth / txt.length();
			}
			for (int i = 0; i < txt.length(); i++) {
				final String txtstring=txt.substring(i, i+1);


				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(childWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
				// Each slot is offset by its index times (slot width + 2dp). With 120 px slots and
				// 2dp = 4 px, slot 3 starts at 372 px.
				param.setMargins((childWidth + dip2px(activity, 2)) * i, 0, 0, 0);
				RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(childWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
				param2.setMargins((childWidth + dip2px(activity, 2)) * i, 0, 0, 0);

				// "_" marks a letter to fill in. It gets an underline view and, on top at the same
				// left offset, a clickable transparent text view that receives the answer.
				if(txtstring.equals("_")){
					final TextView textView=new TextView(activity);
					textView.setLayoutParams(param2);

					textView.setTypeface(workmtypeface);
					textView.setText(" ");
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
					textView.setTextColor(Color.BLACK);
					textView.setBackgroundResource(R.drawable.border_bottom_gray);
					qll.addView(textView);


					final TextView txt1=new TextView(activity);
					txt1.setLayoutParams(param);
					txt1.setTypeface(workmtypeface);
					txt1.setText("");
					txt1.setGravity(Gravity.CENTER_HORIZONTAL);
					txt1.setAllCaps(false);
					txt1.setTextColor(Color.BLACK);
					txt1.setTag("999");
					txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
					txt1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Shows the gesture board and stores the tapped slot as the board's
							// tag, so gesture input can find which slot to write into.
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});

					dianxuanAnswerTextViewList.add(txt1);
					qll.addView(txt1);
				}
				else{
					TextView txt1 = new TextView(activity);
					txt1.setTypeface(workmtypeface);
					txt1.setLayoutParams(param);

					txt1.setText(txtstring);
					txt1.setGravity(Gravity.CENTER_HORIZONTAL);
					txt1.setBackgroundColor(0);
					txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
					txt1.setTextColor(Color.BLACK);
					qll.addView(txt1);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//4.图片选择
	public void timu70(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle"))updataSoundsUrl(questionIndex);
			imageChooseShuAddView(question,qll70);//图片选择视图
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void imageChooseShuAddView(org.json.JSONObject question, RelativeLayout qtv) {
		try {
			qtv.removeAllViews();
			String [] img = question.getString("options").split("☆");
			//判断通过 解析得到的数组长度，屏幕宽度要大于 5 个组件的长度
			int num = 5;
			if(img.length>5){
				num = img.length;
			}
			int param_width = screenWidth/num - 20;//计算每一项的图片的宽度
			for (int i = 0; i < img.length; i++) {
				final String img1 = img[i];
				RelativeLayout.LayoutParams parse1 = new RelativeLayout.LayoutParams (param_width,param_width);
				TextView txt2=new TextView(activity);
				txt2.setTypeface(workmtypeface);

				// Rows are param_width + 30dp apart. The label's top is shifted by (75dp -
				// param_width)/2 to centre it against the 75dp-high image of the same row.
				parse1.setMargins((int)(param_width*0.5), i*(param_width+dip2px(activity, 30))+(dip2px(activity, 75)-param_width)/2, 0,0);
				txt2.setLayoutParams(parse1);
				txt2.setGravity(Gravity.CENTER);
				txt2.setTextColor(Color.BLACK);
				txt2.setBackgroundColor(Color.TRANSPARENT);

				// ansOpt must have at least as many entries as options. Otherwise the exception
				// stops the loop and later rows are not added.
				txt2.setText(ansOpt[i]);
				qtv.addView(txt2);

				RelativeLayout.LayoutParams parse = null;
				parse = new RelativeLayout.LayoutParams(param_width*2,dip2px(activity, 75));
				parse.setMargins( (int) (param_width*1.5+dip2px(activity, 30)),  i*(param_width+dip2px(activity, 30)), 0, 0);
				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(parse);
				imageView.setTag(ansOpt[i]);
				//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
				ImageLoader.getInstance().displayImage(img1, imageView, options, null);
				imageView.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup vp = (ViewGroup)v.getParent();
						for (int j = 0; j < vp.getChildCount(); j++) {
							// An exact class match, so the TextView labels keep their background
							// and only plain ImageViews are reset.
							if(vp.getChildAt(j).getClass() == ImageView.class){
								ImageView im = (ImageView) vp.getChildAt(j);
								im.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
							}
						}
						ImageView img = (ImageView) v;
						img.setBackgroundResource(R.drawable.round_basics_work_orange_border);
						// Stores the option label from ansOpt, not the image URL.
						selected = v.getTag().toString();
					}
				});
				qtv.addView(imageView);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//5.排序题
	public void timu71(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			paixuAnswerEditTextList.clear();

			qllqll71.removeAllViews();
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}

			paixuAnswerEditTextList.clear();

			String []wordTitle=question.getString("wordTitle").split("☆");
			String []wordAnswer=question.getString("wordAnswer").split("☆");
			addWordOptionQuestionType71(qll71no1,oll71no1,qll71no2,oll71no2,wordTitle);
			paixuEditAddView(wordTitle,qllqll71,question);//派序编辑视图
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Splits the option images into two rows. Up to 3 go in the first row and the second row
	 * collapses to height 0. With 4, 2 go in each row. With 5 or 6, 3 go in the first row and the
	 * rest in the second. With more than 6, all four containers end up empty and the second-row
	 * heights are left unchanged.
	 */
	public void addWordOptionQuestionType71(LinearLayout qll, LinearLayout oll,
											 LinearLayout qll1, LinearLayout oll1, String[] answerOption){
		qll.removeAllViews();
		oll.removeAllViews();
		qll1.removeAllViews();
		oll1.removeAllViews();
		if (answerOption.length<=3) {
			for(int i = 0;i<answerOption.length;i++){
				// -2 is WRAP_CONTENT and -1 is MATCH_PARENT. Weight 1 shares the row width
				// equally.
				LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
				ImageView img1 = new ImageView(activity);
				img1.setLayoutParams(param1);

				final String img = answerOption[i];
				//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
				ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
				qll.addView(img1);

				final String txtanswer = answerOption[i];
				TextView textView = new TextView(activity);
				textView.setTypeface(workmtypeface);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
				textView.setText(ansOpt[i]);
				textView.setTextColor(Color.BLACK);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				oll.addView(textView);
			}
			// qll1 and oll1 must already have layout params; the height is written into that
			// existing object.
			qll1.getLayoutParams().height = 0;
			oll1.getLayoutParams().height = 0;
		}else {
			if(answerOption.length==4){
				for(int i = 0;i<2;i++){
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
					ImageView img1 = new ImageView(activity);
					img1.setLayoutParams(param1);

					final String img = answerOption[i];
					//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
					ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
					qll.addView(img1);

					final String txtanswer = answerOption[i];
					TextView textView = new TextView(activity);
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
					textView.setText(ansOpt[i]);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					oll.addView(textView);
				}

				for(int i =2;i<answerOption.length;i++){
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
					ImageView img1 = new ImageView(activity);
					img1.setLayoutParams(param1);

					final String img = answerOption[i];
					//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
					ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
					qll1.addView(img1);

					final String txtanswer = answerOption[i];
					TextView textView = new TextView(activity);
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
					textView.setText(ansOpt[i]);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					oll1.addView(textView);
				}
				qll1.getLayoutParams().height = dip2px(activity,135);
				oll1.getLayoutParams().height = dip2px(activity,56);
			}else if (answerOption.length >=5 && answerOption.length<=6){
				for(int i = 0;i<3;i++){
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
					ImageView img1 = new ImageView(activity);
					img1.setLayoutParams(param1);

					final String img = answerOption[i];
					//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
					ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
					qll.addView(img1);

					final String txtanswer = answerOption[i];
					TextView textView = new TextView(activity);
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
					textView.setText(ansOpt[i]);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					oll.addView(textView);
				}

				for(int i =3;i<answerOption.length;i++){
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
					ImageView img1 = new ImageView(activity);
					img1.setLayoutParams(param1);

					final String img = answerOption[i];
					//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
					ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
					qll1.addView(img1);

					final String txtanswer = answerOption[i];
					TextView textView = new TextView(activity);
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1));
					textView.setText(ansOpt[i]);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					oll1.addView(textView);
				}
				qll1.getLayoutParams().height = dip2px(activity,135);
				oll1.getLayoutParams().height = dip2px(activity,56);
			}
		}
	}

    /**
     * Rebuilds the ordering answer area: one numbered slot per sentence in qllqll, and one choice
     * button per entry of ansOpt in the "qcs"+type-id container. ansOpt must hold at least
     * sentences.length entries, or the loop throws partway and leaves a half-built choice row.
     */
    public void paixuEditAddView(String[] sentences, FlexboxLayout qllqll, org.json.JSONObject item) {
        //排序--作答
        try {
            // All three view lists are cleared so that slot indexes and click lookups only see
            // views built in this call.
            qllqll.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            paixuAnswerEditTextList.clear();
            int xuhao=0;
            for (String string : sentences) {
                //显示在试题中的编辑框
                xuhao++;
                TextView qtv266 = new TextView(activity);
                qtv266.setTypeface(workmtypeface);
                qtv266.setTextColor(Color.BLACK);
                qtv266.setText(xuhao+".");
                qtv266.setPadding(dip2px(activity,16),0,dip2px(activity,8),0);
                qtv266.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                qtv266.setBackgroundColor(Color.TRANSPARENT);
                qllqll.addView(qtv266);
                TextView qet266 = new TextView(activity);
                qet266.setTypeface(workmtypeface);
                qet266.setTextColor(Color.BLACK);
                qet266.setGravity(Gravity.CENTER);
                qet266.setWidth(dip2px(activity,30));
                qet266.setText("");
                qet266.setGravity(Gravity.CENTER_HORIZONTAL);
                qet266.setAllCaps(false);
                qet266.setTextColor(Color.BLACK);
                // The plain tag starts as "", so clicking a filled slot restores it to empty text.
                qet266.setTag("");
                qet266.setBackgroundResource(R.drawable.border_bottom_work_black);
                qet266.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qet266.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A slot click re-enables every choice button whose text matches the slot.
                        // It then drops the slot's answer tag so the slot counts as free again.
                        TextView textView=(TextView)view;
                        for(int i=0;i<dianxuanChooseTextViewList.size();i++){
                            TextView dianxuanchoosetextview=dianxuanChooseTextViewList.get(i);
                            if(dianxuanchoosetextview.getText().equals(textView.getText())){
                                dianxuanchoosetextview.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                dianxuanchoosetextview.setEnabled(true);
                            }
                        }
                        textView.setTag(R.id.basics_266_answertag2,null);
                        textView.setText(textView.getTag().toString());
                    }
                });
                // Slot position tag, zero-based: the third slot gets "qtv266no2". The choice click
                // only fills slots tagged qtv266no0 to qtv266no9.
                qet266.setTag(R.id.basics_266_answertag1,"qtv266no"+(xuhao-1));
                qllqll.addView(qet266);
                paixuAnswerEditTextList.add(qet266);
                dianxuanAnswerTextViewList.add(qet266);
            }
            int typeid = item.getJSONObject("questionType").getInt("id");
            FlexboxLayout qcs = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs" + typeid, "id", "com.tt.education.pad"));
            qcs.removeAllViews();
            //显示在试题中的选择框
            for (int i = 0; i < sentences.length; i++) {
                // The plain tag equals the shown text; a filled slot's answer tag copies it.
                String string = ansOpt[i];
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                TextView textView = new TextView(activity);
                textView.setLayoutParams(layoutParams);
                textView.setLines(1);
                textView.setPadding(dip2px(activity,20),dip2px(activity,5),dip2px(activity,20),dip2px(activity,5));
                textView.setText(string);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTag(string);
                textView.setTypeface(workmtypeface);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {



                        // Fills the first slot, in list order, whose answer tag is null or blank.
                        // Filling stops at that one slot.
                        for(int i=0;i<dianxuanAnswerTextViewList.size();i++){
                            TextView dianxuananswertextview=dianxuanAnswerTextViewList.get(i);
                            if(dianxuananswertextview.getTag(R.id.basics_266_answertag1)!=null&&(dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no0")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no1")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no2")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no3")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no4")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no5")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no6")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no7")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no8")||dianxuananswertextview.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))&&(dianxuananswertextview.getTag(R.id.basics_266_answertag2)==null||dianxuananswertextview.getTag(R.id.basics_266_answertag2).equals("")||dianxuananswertextview.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))){
                                TextView textView=(TextView)view;
                                dianxuananswertextview.setText(textView.getText());
                                dianxuananswertextview.setTag(R.id.basics_266_answertag2,textView.getTag());
                                break;
                            }
                        }
                        // The pressed choice turns gray and is disabled until a slot holding the
                        // same text is clicked.
                        view.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        view.setEnabled(false);
                    }
                });
                textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                qcs.addView(textView);
                dianxuanChooseTextViewList.add(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   public void timu72(){
        try {//重组试题
            // Cleared before the word views are rebuilt, so the eraser only acts on this
            // question's slots.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
            qivImageAddView(quetion,qiv72);
            chongzudanciAddView(quetion, qtv72, qll72);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton btnClear = new ImageButton(activity);
            btnClear.setBackgroundColor(Color.TRANSPARENT);
            btnClear.setLayoutParams(rp);
            btnClear.setImageResource(R.mipmap.rubber);
            basics_view_last_72.addView(btnClear);
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blanking answertag2 as well as the text lets the choice click loop treat
                    // every slot as free again.
                    for(TextView answerbj:dianxuanAnswerTextViewList){
                        answerbj.setText("");
                        answerbj.setTag(R.id.basics_266_answertag2,"");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
   }
   public void timu73(){//文字选择
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           qivImageAddView(quetion, qiv73);
           wenziChooseAddViewFunctiontimu(quetion);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void timu74(){//听音选图
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           qivImageAddView(quetion, qiv74);
           updatePlayView();
           // Audio is only updated when the question has a soundTitle; playback views are
           // refreshed either way.
           if (!quetion.isNull("soundTitle")) {
               updataSoundsUrl(questionIndex);
           }
           wenziChooseAddViewFunctiontimu(quetion);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void timu75(){//听音跟读
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           qivImageAddView(quetion, qiv75);
           updatePlayView();
           if (!quetion.isNull("soundTitle")) {
               updataSoundsUrl(questionIndex);
           }
           luyinBtnAddView(1);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void timu76(){//判断对错
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           updatePlayView();
           if (!quetion.isNull("soundTitle")) {
               updataSoundsUrl(questionIndex);
           }
           qivImageAddView(quetion, qiv76);
           String wordTitle = quetion.getString("wordTitle");
           lable76.setText(wordTitle);
           panduanAddView(true76, false76);

       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void timu77(){//连线
       try {
           org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
           lianxianAddView(quetion, basics_view_last_77,1);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
    /**
     * Builds a matching board. lineOptions is "☆"-separated pairs, each pair "★"-separated. side
     * (0 or 1) picks which half goes in the left column; the other half goes right.
     */
    public void lianxianAddView(org.json.JSONObject quetion, RelativeLayout view,int side) {
        //连线
        try {
            view.removeAllViews();
            String[] contents=quetion.getString("lineOptions").split("☆");
            // At least 3 columns' worth of width is reserved. Example: screenWidth 1200 with 2 or
            // 3 pairs gives w = 1200/3-20 = 380. With 5 pairs, w = 1200/5-20 = 220.
            int line=3;
            if(contents.length>3){
                line=contents.length;
            }
            int px20=dip2px(activity,20);
            int w=screenWidth/line-20;
            int margin=20;//两个图片的间隔
            List<ImageButton> arr=new ArrayList<>();
            List<CGRect> size = new ArrayList<CGRect>();
            int oc=dip2px(activity,30);
            int qiv=0;
            for(String content:contents){
                String[] nrs=content.split("★");
                // Integer division happens before the float conversion: screenWidth 1200 gives fw
                // = 393.0. The right column then starts at fw*2 - w/2, which is 786 - 190 = 596
                // for w = 380.
                float fw=(screenWidth-20)/3;
                RelativeLayout.LayoutParams rllp = null;
                rllp = new RelativeLayout.LayoutParams(w,w);
                // qiv grows by 2 per pair, so qiv/2 is the row index. With w = 380 and margin 20,
                // row 1 starts 400 px lower than row 0, plus oc and 12 dp.
                rllp.setMargins(px20,((qiv/2)*(w+margin))+oc+dip2px(activity,12),0,0);
                if(nrs[side].contains(".jpg")||nrs[side].contains(".png")){
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setLayoutParams(rllp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(nrs[side], imageButton, options, null);
                    // Left items carry tag 2*row+1 and right items 2*row+2, so a pair in row k
                    // is tagged 2k+1 / 2k+2.
                    imageButton.setTag(qiv+1);
                    view.addView(imageButton);
                    size.add(new CGRect(px20,((qiv/2)*(w+margin))+oc+oc+dip2px(activity,12),w,w,imageButton));
                }else{
                    rllp = new RelativeLayout.LayoutParams(w,w);
                    // Text items wrap their height and are pushed down by (w-px20)/2, placing them
                    // roughly mid-row instead of at the row's top.
                    rllp.setMargins(px20,((qiv/2)*(w+margin)+(w-px20)/2)+oc,0,0);
                    rllp.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
                    TextView tv=new TextView(activity);
                    tv.setPadding(0,dip2px(activity,8),0,dip2px(activity,8));
                    tv.setTypeface(workmtypeface);
                    tv.setLayoutParams(rllp);
                    tv.setText(nrs[side]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    tv.setTag(qiv+1);
                    tv.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                    view.addView(tv);
                    size.add(new CGRect(px20,((qiv/2)*(w+margin))+oc,w,w,tv));
                }
                rllp = new RelativeLayout.LayoutParams(w+dip2px(this,22),w);
                rllp.setMargins((int)(fw*2-w/2),((qiv/2)*(w+margin))+oc,0,0);
                if(nrs[1-side].contains(".jpg")){
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    imageButton.setLayoutParams(rllp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(nrs[1-side], imageButton, options, null);
                    imageButton.setTag(qiv+1+1);
                    view.addView(imageButton);
                    size.add(new CGRect(fw*2-w/2,((qiv/2)*(w+margin))+oc,w,w,imageButton));
                }else{
                    rllp.setMargins((int)(fw*2),((qiv/2)*(w+margin)+(w-px20)/2)+oc,0,0);
                    rllp.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
                    TextView tv=new TextView(activity);
                    tv.setPadding(0,dip2px(activity,8),0,dip2px(activity,8));
                    tv.setTypeface(workmtypeface);
                    tv.setText(nrs[1-side]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(rllp);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    if(side==0){
                        tv.setTag(qiv+1+1);
                    }
                    else{
                        tv.setTag(qiv+1+1);
                    }
                    size.add(new CGRect(fw*2,((qiv/2)*(w+margin))+oc,w,w,tv));
                    view.addView(tv);
                    tv.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                }
                qiv+=2;
            }
            // Frames are added left then right for each row, so index 2k is row k's left item and
            // 2k+1 its right one. The board is added after the items, so it lies over them, as tall
            // as their rows.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(qiv/2)*(w+margin)+oc+oc+dip2px(activity,12));
            lineBoard.setLayoutParams(layoutParams);
            lineBoard.setBtnsFrame(size);
            view.addView(lineBoard);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rllp.setMargins(0,0,dip2px(activity,10),dip2px(activity,5));
            ImageButton btnClear = new ImageButton(activity);
            btnClear.setBackgroundColor(Color.TRANSPARENT);
            btnClear.setPadding(dip2px(activity,-5),dip2px(activity,-5),dip2px(activity,-5),dip2px(activity,-5));;
            btnClear.setLayoutParams(rllp);
            btnClear.setImageResource(R.mipmap.rubber);
            // Added after the board so the eraser sits on top and gets the click.
            view.addView(btnClear);
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lineBoard.clear();
                }
            });
            for(ImageButton imageButton:arr){
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu79(){//朗读
        try {
            org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
            genduAllView89AddView(quetion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up free read-along. options is "☆"-separated entries, each "title★soundUrl"; an entry
     * without "★" throws and stops setup.
     */
    public void genduAllView89AddView(org.json.JSONObject quetion) {
        //自由跟读组件
        try {
            // The six liaison lists are recreated together and stay parallel: index i holds option
            // i's title, sound, time, star and two paths.
            liaisonNumer=0;
            liaisontitles=new ArrayList<>();
            liaisonSoundsUrl=new ArrayList<>();
            liaisonSoundsTimes=new ArrayList<>();
            liaisonSoundsStar=new ArrayList<>();
            liaisonUploadSrc=new ArrayList<>();
            liaisonPlaySoundsSrc=new ArrayList<>();
            int typeid = quetion.getJSONObject("questionType").getInt("id");
            ScrollView qtvscr = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeid + "scr", "id", "com.tt.education.pad"));
            ScrollView qivll = (ScrollView) findViewById(getResources().getIdentifier("qiv" + typeid + "ll", "id", "com.tt.education.pad"));
            ScrollView qivyll = (ScrollView) findViewById(getResources().getIdentifier("qivy" + typeid + "ll", "id", "com.tt.education.pad"));
            String contentstr=quetion.getString("options");
            String[] content=contentstr.split("☆");
            if(content.length>0) {
                // Options are shown four per row across at most four rows (lltno0 to lltno3).
                // Example: 5 options give od = 1, so rows 0 and 1 are shown and rows 2 and 3
                // hidden.
                int od = (content.length - 1) / 4;
                for (int i = 0; i < 4; i++) {
                    LinearLayout lltno = (LinearLayout) qtvscr.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
                    if (i <= od) {
                        lltno.setVisibility(View.VISIBLE);
                    } else {
                        lltno.setVisibility(View.GONE);
                    }
                }
            }
            TextView qtvduiren=(TextView)qivll.findViewById(getResources().getIdentifier("qtvduiren0", "id", "com.tt.education.pad"));
            // Math.ceil(0) is 0, so this sets the view's width to zero.
            qtvduiren.setWidth((int)Math.ceil(0));
            for(int i = 0; i < content.length; i++) {
                String[] tpmStrs=content[i].split("★");
                liaisonSoundsUrl.add(tpmStrs[1]);
                liaisontitles.add(tpmStrs[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                // Option slots are found by index; this needs a rlt_chooseno/chooseno/chooseno…pen
                // view for each i.
                RelativeLayout rlt_choose = (RelativeLayout) qtvscr.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
                rlt_choose.setVisibility(View.VISIBLE);
                TextView chooseno = (TextView) qtvscr.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);
                ImageView chooseno_pen = (ImageView) qtvscr.findViewById(getResources().getIdentifier("chooseno" + i+"pen", "id", "com.tt.education.pad"));
                chooseno_pen.setVisibility(View.GONE);
                // The first option starts selected: red background, pen shown, its title displayed
                // and its sound played.
                if(i==0){
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    chooseno_pen.setVisibility(View.VISIBLE);
                    TextView qtv=(TextView)qivll.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
                    qtv.setTypeface(workmtypeface);
                    if(tpmStrs[0].indexOf("◎")==-1) {
                        qtv.setText(tpmStrs[0]);
                    }else{
                        // Text between "◎" markers turns red: odd split pieces are wrapped in font
                        // tags. Example: "a◎b◎c" becomes "a<font color='#FF0000'>b</font>c".
                        String[] tmpso=tpmStrs[0].split("◎");
                        String strqtv="";
                        for(int di=0;di<tmpso.length;di++){
                            if(di%2==1){
                                strqtv+="<font color='#FF0000'>"+tmpso[di]+"</font>";
                            }
                            else{
                                strqtv+=tmpso[di];
                            }
                        }
                        qtv.setText(Html.fromHtml(strqtv));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    LinearLayout lltduino0 = (LinearLayout) qivll.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad"));
                    lltduino0.setVisibility(View.GONE);

                    // Remembers the selected option's views so the next selection can reset them.
                    lastTextView = chooseno;
                    lastImageView=chooseno_pen;

                    // The playback views are bound before playSounds so that progress and the play
                    // icon update on this question's layout.
                    nowPlaySeekBar=(SeekBar)qivyll.findViewById(getResources().getIdentifier("seek", "id", "com.tt.education.pad"));;
                    nowPlaySeekBarTime=(TextView)qivyll.findViewById(getResources().getIdentifier("seektime", "id", "com.tt.education.pad"));;
                    nowPlayqib = (ImageView) qivyll.findViewById(getResources().getIdentifier("qib", "id", "com.tt.education.pad"));
                    // soundsUrl must be set before playSounds(null), which is called with no
                    // explicit source.
                    soundsUrl=tpmStrs[1];
                    playSounds(null);
                }
            }
            luyinBtnAddView(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu80(){//判断对错
        try {
            org.json.JSONObject quetion = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!quetion.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String wordTitle = quetion.getString("wordTitle");
            qtvTitleAdd(wordTitle, qtv80);
            panduanAddView(true80, false80);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void timu81(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			// The sound URL is refreshed only when soundTitle is present. The play view is updated
			// either way.
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question,qiv81);
			qtvTitleAdd(question.getString("wordTitle"), qtv81);
			wenziChooseAddViewFunctiontimu(question);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
  
	public void timu82(){
		try{
		org.json.JSONObject	question = questions.getJSONObject(questionIndex);
			updatePlayView();
		if(!question.isNull("soundTitle")){
			updataSoundsUrl(questionIndex);
		}
			String options =question.getString("options");
			String wordTitle =question.getString("wordTitle");
			// Options and title are both ☆-separated lists, and the two arrays are passed to the
			// builder side by side.
			String[] optionssss = options.split("☆");
			String[] wordtitlesss = wordTitle.split("☆");
			addWordOptionQuestionType82(qll82,oll82,olld82,optionssss,lable82,wordtitlesss);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public void timu83(){
		try{
			// The list is emptied before chongzujuziAddView refills it, so the rubber below acts
			// only on this question's blanks.
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv83);
			
		//填空组句
			chongzujuziAddView(question,qtv83,qll83);

			// -2 is WRAP_CONTENT. The rubber button sits vertically centred on the right of the
			// container.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton = new ImageButton(activity);
			imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			imageButton.setLayoutParams(lp);
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (TextView qtv266View : dianxuanAnswerTextViewList) {
						 qtv266View.setText("");
				         qtv266View.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
			imageButton.setImageResource(  R.mipmap.rubber );
			basics_view_last_83.addView(imageButton);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public void timu134(){
		try{
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question = questions.getJSONObject(questionIndex);

			//填空组句
			chongzujuziAddView(question,qtv134,qll134);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton = new ImageButton(activity);
			imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			imageButton.setLayoutParams(lp);
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (TextView qtv266View : dianxuanAnswerTextViewList) {
						qtv266View.setText("");
						qtv266View.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
			imageButton.setImageResource(  R.mipmap.rubber );
			basics_view_last_134.addView(imageButton);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public  void timu143(){
		try{
			// The list is reset before the option views are built for this question.
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			String title = question.getString("wordTitle");
			String options = question.getString("options");
			// Options are ☆-separated, one entry per choice.
			dianxuanAddViewFunctiontimu(question,title,options.split("☆"),qtv143,qll143,qll143sanjiao);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 填空组句
	 * */
	public void chongzujuziAddView(org.json.JSONObject question,FlexboxLayout qtv,FlexboxLayout qll){
		String options = null;
		try {
			options = question.getString("wordTitle");

		String []  optionss = options.split("☆");
			int length = optionss.length;
			int max = 0;
			// This pass only measures. Every answer box is later given the width of the widest
			// word, so no blank reveals its answer's length. For example, words measuring 60, 95
			// and 40 px give three 95 px boxes.
			for (int i = 0; i < length; i++) {
				TextView textView = new TextView( this);
				String s = optionss[i];

				//设置字体类型
				textView.setTypeface(workmtypeface);

				textView.setPadding(  dip2px( activity , 10) , 0,   dip2px( activity , 10) , 0);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				textView.setText(s);
				// measure(0,0) means UNSPECIFIED in both directions, so the width is the text's
				// natural width plus padding.
				textView.measure(0,0);
				int measuredWidth = textView.getMeasuredWidth();
				if (measuredWidth>max){
					max = measuredWidth;
				}
			}
			// Both rows are emptied before rebuilding, so showing a question again does not stack
			// a second set of words and blanks.
			qtv.removeAllViews();
			qll.removeAllViews();
			//题目填充
			//   匹配给定的字符串是否包含标点符号
			int numbererror = 0;
			// Each ☆ piece yields exactly one tappable word in qll and one blank in qtv. Any
			// surrounding punctuation becomes fixed text beside the blank in qtv and is not part
			// of the word.
			for (int p = 0; p < optionss.length; p++) {
				 StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(optionss[p]);
				String danciclickshowanther = model.getMiddleString();
				TextView word = new TextView( activity );
			
				word.setTypeface(workmtypeface);
				
				
				// Words stay on one line and are cut with an ellipsis at the end instead of
				// wrapping inside the flex row.
				word.setLines( 1 );
				word.setEllipsize(TextUtils.TruncateAt.valueOf( "END" ));
				word.setPadding(  dip2px( activity , 12) , 0,   dip2px( activity , 12) , 0);
				word.setText(danciclickshowanther);
				word.setTextColor( Color.BLACK );
				word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				word.setTag(danciclickshowanther);
				word.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup	viewParent = (ViewGroup)v.getParent();
						// 填入第一个空白的答案格
						for	(int t=0;t<qtv.getChildCount();t++){
							 TextView tv = (TextView)qtv.getChildAt(t);
							 if(tv.getTag(R.id.basics_266_answertag1)!=null){
								 if(tv.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
										 ||tv.getTag(R.id.basics_266_answertag1).equals("qtv266no9")){
									 // A box counts as empty when its text is empty or only
									 // whitespace. A filled box is skipped, and the loop stops
									 // after the first fill so one tap fills one box.
									 if (tv.getText() == null || tv.getText().equals("") || tv.getText().toString().trim().equals("")) {
										 tv.setText(((TextView)v).getText());
										 // answertag2 holds the word's tag, which is the text
										 // without punctuation. The rubber buttons reset this tag
										 // to "" along with the text.
										 tv.setTag(R.id.basics_266_answertag2, ((TextView) v).getTag());
										 break;
									 }
								 }
							 }
						}
						
					}
				} );
				qll.addView( word );
				// Status 1 or 3 places the left punctuation before the blank. Status 2 or 3 places
				// the right punctuation after it.
				if( model.getStatus()==1 || model.getStatus()==3 ){
					TextView szmLeft = new TextView( this );
					szmLeft.setTypeface(workmtypeface);
					szmLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					szmLeft.setText( model.getLeftPunctuationStr() );
					szmLeft.setGravity(Gravity.CENTER);
					szmLeft.setTextColor(Color.BLACK);
					qtv.addView( szmLeft );
				}	
			
				TextView answertextView = new TextView( this );
				//设置字体类型
				answertextView.setTypeface(workmtypeface);

				answertextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				word.setPadding(  dip2px( activity , 10) , 0,   dip2px( activity , 10) , 0);
				answertextView.setText("");
				answertextView.setGravity(Gravity.CENTER);
				answertextView.setTextColor(Color.BLACK);
				answertextView.setWidth((int) Math.ceil(max));
				answertextView.setBackgroundResource( R.drawable.round_basics_work_grey_little );
				answertextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TextView)v).setText("");
					}
				});
				// Blanks are numbered from 0 in the order they are added. The word click handler
				// matches on these exact tag strings.
				answertextView.setTag(R.id.basics_266_answertag1,"qtv266no"+numbererror);
				// The rubber button clears every box in this list. Callers clear the list first so
				// that only the current question's blanks are reset.
				dianxuanAnswerTextViewList.add(answertextView);
				numbererror=numbererror+1;
				qtv.addView( answertextView);
				if( model.getStatus()==2 || model.getStatus()==3 ){
					TextView szmRight = new TextView( this );
					szmRight.setTypeface(workmtypeface);
					szmRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					szmRight.setText( model.getRightPunctuationStr() );
					szmRight.setGravity(Gravity.CENTER);
					szmRight.setTextColor(Color.BLACK);
					qtv.addView( szmRight );
				}
			}
		} catch (Exception e) {
				e.printStackTrace();
		}
		
		
		
	}
	
	public  void timu84(){
		try{
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			//填空组句
				String wordTitle =question.getString("wordTitle");
				String[] optionssss = wordTitle.split("☆");
				chongzujuziAddView(question,qtv84,qll84);


			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton = new ImageButton(activity);
			imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			imageButton.setLayoutParams(lp);
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (TextView qtv266View : dianxuanAnswerTextViewList) {
						qtv266View.setText("");
						qtv266View.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
			imageButton.setImageResource(  R.mipmap.rubber );
			basics_view_last_84.addView(imageButton);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public void timu85(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv85);
			genduAllView89AddView(question);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu86() {
		try{

			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv86);
			qtvTitleAdd(question.getString("wordTitle"),qtv86);
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void  timu87() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv87);
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void  timu88() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question,qiv88);
			duihuaAddViewFunction(question.getString("wordTitle"),qtv88lltrlt);
			luyinBtnAddView(1);

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void timu89(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			genduAllView89AddView(question);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void timu90(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv90);
			genduAllView89AddView(question);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu91() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question.getString("wordTitle"),qtv91);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu92() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu93() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv93);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu94() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question.getString("wordTitle"),qtv94);
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu95() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// The static countdown value and the "60" label are reset together so the shown time
			// matches the counter. The counter is static, so it is shared by every instance of
			// this activity.
			clockTime60S = 60;
			clock95.setText("60");
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			// When wordTitle is null, the label is cleared and hidden instead of showing stale
			// text.
			if(question!=null &&  !question.isNull("wordTitle") ){
				qtvll95.setText(question.getString("wordTitle"));
				qtvll95.setTextColor(Color.BLACK);
				qtvll95.setTypeface(workmtypeface);
				qtvll95.setVisibility(View.VISIBLE);
				qtvll95.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}else{
				qtvll95.setText("");
				qtvll95.setVisibility(View.GONE);
			}
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu96() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// The counter and the label are reset together here, as in timu95.
			clockTime60S = 60;
			clock95.setText("60");
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question,qiv96);
			// IDs are looked up by name in the "com.tt.education.pad" package. getIdentifier
			// returns 0 for an unknown name, findViewById(0) then returns null, and the resulting
			// exception is caught below, which stops the rest of the setup.
			RelativeLayout lastview = (RelativeLayout)findViewById(getResources().getIdentifier("basics_view_last_96", "id", "com.tt.education.pad"));
			luyinBtnAddView(1);

			ScrollView qtvlls =  (ScrollView)findViewById( getResources().getIdentifier("qtv96lltrlt", "id", "com.tt.education.pad") );
			TextView qtvdabiao =  (TextView)qtvlls.findViewById( getResources().getIdentifier("qtv", "id", "com.tt.education.pad") );
			String wordTitle = question.getString("wordTitle");
			// Only the ASCII colon is tested. A title without one is treated as plain text, and
			// all six dialogue rows are hidden.
			if(wordTitle.indexOf(':')==-1) { //不含冒号
				qtvTitleAdd(wordTitle,qtvdabiao);
				//全部隐藏
				for (int i = 0; i<6; i++){
					//获取单个 人物的布局
					LinearLayout qtvquankuam =  (LinearLayout)qtvlls.findViewById( getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad") );
					qtvquankuam.setVisibility(View.GONE);
				}

			}else{
				qtvdabiao.setVisibility(View.GONE);
				String[] wordTiles  = wordTitle.split("☆");
				int maxgetwidth=0;
				for (int y=0;y<wordTiles.length;y++) {
					String[] dabiao;
					// The separator is chosen once for the whole title. If any line contains ": ",
					// every line is split on ": ". For example, "A: Hi☆B: Bye" gives ["A","Hi"]
					// and ["B","Bye"].
					if (wordTitle.contains(": ")) {
						dabiao = wordTiles[y].split(": ");
					} else {
						dabiao = wordTiles[y].split(":");
					}
					TextView novie = new TextView(this);
					novie.setTypeface(workmtypeface);

					novie.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
					novie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					novie.setText(dabiao[0] + ":");
					novie.measure(0, 0);
					int width = novie.getMeasuredWidth();

					if (width > maxgetwidth) {
						maxgetwidth = width;
					}
				}
				TextView textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setPadding(  dip2px( activity , 5) , dip2px( activity , 5),   dip2px( activity , 5) , dip2px( activity , 5));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				textView.setText("Teacher:");
				textView.measure(0,0);
				int measuredWidth = textView.getMeasuredWidth();

			// The layout has exactly six dialogue rows, "qtvlltduino0" to "qtvlltduino5". Lines
			// past the sixth are not shown, and unused rows are hidden.
			for (int y=0;y<6;y++){
					String[] dabiao;
					if (y< wordTiles.length){
						if (wordTitle.contains(": ")) {
							dabiao = wordTiles[y].split(": ");
						} else {
							dabiao = wordTiles[y].split(":");
						}
							//获取单个 人物的布局
							LinearLayout qtvquankuam =  (LinearLayout)qtvlls.findViewById( getResources().getIdentifier("qtvlltduino"+y, "id", "com.tt.education.pad") );
							qtvquankuam.setVisibility(View.VISIBLE);
							//人物图像
							ImageView qtvrenwu =  (ImageView)qtvlls.findViewById( getResources().getIdentifier("qtvduiren"+y, "id", "com.tt.education.pad") );
						    // The speaker image is set only when the line has a "speaker: text"
						    // shape. The speaker name is passed through ImageTalkFilterUtil to get
						    // a mipmap resource name.
						    if (dabiao.length>1){
								qtvrenwu.setImageResource( getResources().getIdentifier( ImageTalkFilterUtil.get(dabiao[0]), "mipmap", "com.tt.education.pad") );
							}
							//获取文字TextView 布局
							TextView qtvwenzi =  (TextView)qtvlls.findViewById( getResources().getIdentifier("qtvduisay"+y, "id", "com.tt.education.pad") );
							//设置字体类型
							qtvwenzi.setTypeface(workmtypeface);

							qtvwenzi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
							qtvwenzi.setTextColor(Color.BLACK);
						if (dabiao.length>1){
							// A '◎' in the spoken text is removed, and that line is shown in grey
							// instead of black.
							if (dabiao[1].indexOf('◎')==-1){
								qtvwenzi.setText(dabiao[1]);
							}else{
								qtvwenzi.setText(dabiao[1].replaceAll("◎", ""));
								qtvwenzi.setTextColor(Color.GRAY);
							}
						}else{
							// A line with no separator is shown whole, without a speaker image.
							qtvwenzi.setText(dabiao[0]);
						}

					}else {
						//获取单个 人物的布局
						LinearLayout qtvquankuam =  (LinearLayout)qtvlls.findViewById( getResources().getIdentifier("qtvlltduino"+y, "id", "com.tt.education.pad") );
						qtvquankuam.setVisibility(View.GONE);
					}

				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void timu97(){

	try{
		org.json.JSONObject question = questions.getJSONObject(questionIndex);
		updatePlayView();
		if(!question.isNull("soundTitle")){
			updataSoundsUrl(questionIndex);
		}
		imageChooseShuAddView(question,qll97);
	}catch (Exception e){
		e.printStackTrace();
	}

	}

	public void timu98(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(question);

		}catch (Exception e){
			e.printStackTrace();
		}


	}

	public void timu99() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			mostTextTexts = new ArrayList<String>();
			mostTextAnswerChoose = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			if (json != null && !json.isNull("wordTitle")) {

				qtvll99.setText(json.getString("wordTitle"));
				qtvll99.setTextColor(Color.BLACK);
				qtvll99.setTypeface(workmtypeface);
				qtvll99.setVisibility(View.VISIBLE);
			}else{
				qtvll99.setText("");
				qtvll99.setVisibility(View.GONE);
			}

			int typeId = json.getJSONObject("questionType").getInt("id");
			// Views are looked up by resource name in the "com.tt.education.pad" package, keyed by
			// the question type id. For example, id 99 gives "qtv99scr". An unknown name yields id
			// 0, findViewById then gives null, and the outer catch ends the method.
			ScrollView choose_ll = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));
			if (json != null && !json.isNull("options")) {
				String ss = json.getString("options");
				String[] ssarr = ss.split("☆");
				if (ssarr.length > 0) {
					// Options are laid out four to a row in rows lltno0..lltno3, and this is the
					// index of the last row needed. For example, 5 options give (5-1)/4 = 1, so
					// rows 0 and 1 show; 9 options give 2. Anything past 16 options has no row to
					// show in.
					int length1 = (ssarr.length - 1) / 4;
					for (int i = 0; i < 4; i++) {
						LinearLayout lln = (LinearLayout) choose_ll.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
						if (i <= length1) {
							lln.setVisibility(View.VISIBLE);
						} else {
							lln.setVisibility(View.GONE);
						}
					}
				}
				for (int i = 0; i < ssarr.length; i++) {
					String choose = ssarr[i];
					// Only an entry with a "★" that is not its last character adds to the three
					// lists. An entry without one still gets its view shown below, so list
					// positions can fall behind view positions.
					if (choose != null && choose.length() > 0 && choose.indexOf("★") != -1 && choose.indexOf("★") < choose.length() - 1) {
						mostTextTexts.add(choose.substring(0, choose.indexOf("★")));
						mostTextAnswerChoose.add(choose.substring(choose.indexOf("★") + 1));
						mostTextAnswer.add("");
					}
					RelativeLayout rlt_choose = (RelativeLayout) choose_ll.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
					rlt_choose.setVisibility(View.VISIBLE);
					final TextView qtv = (TextView) choose_ll.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
					qtv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					qtv.setTypeface(workmtypeface);
					final ImageView qiv = (ImageView) choose_ll.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad"));
					qiv.setVisibility(View.GONE);
					// The first entry starts selected, with a red background and the pen visible,
					// and is remembered as lastTextView/lastImageView.
					if (i == 0) {
						qtv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
						qiv.setVisibility(View.VISIBLE);


						TextView mainqtv = (TextView) findViewById(getResources().getIdentifier("qtv" + typeId, "id", "com.tt.education.pad"));
						mainqtv.setTypeface(workmtypeface);
						mainqtv.setText(mostTextTexts.get(i));
						mainqtv.setVisibility(View.VISIBLE);
						mainqtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
						mainqtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

						lastTextView = qtv;
						lastImageView = qiv;
						// In the first entry, the text after its first "★" holds the answer
						// choices, themselves separated by "★". Only six slots exist
						// (qtv_0..qtv_5), so choices past the sixth are dropped and unused slots
						// are hidden.
						String[] opt = mostTextAnswerChoose.get(i).split("★");
						final int finallyLength = opt.length;
						for (int j = 0; j < 6; j++) {
							if (j < opt.length) {
								String choose99 = opt[j];
								final RelativeLayout rltt = (RelativeLayout) choose_ll.findViewById(getResources().getIdentifier("qtv_" + j, "id", "com.tt.education.pad"));
								rltt.setVisibility(View.VISIBLE);
								rltt.setBackgroundResource(R.drawable.round_basics_work_grey);
								// The tag holds the choice label from ansOpt at the same position,
								// and that label is what gets stored as the answer.
								rltt.setTag(ansOpt[j]);
								TextView chooseinfo = (TextView) choose_ll.findViewById(getResources().getIdentifier("qtv_" + j + "_info", "id", "com.tt.education.pad"));
								String textinfo = choose99;
								chooseinfo.setText(textinfo);
								chooseinfo.setTextColor(Color.BLACK);
								chooseinfo.setTypeface(workmtypeface);
								TextView choosetag = (TextView) choose_ll.findViewById(getResources().getIdentifier("qtv_" + j + "_tag", "id", "com.tt.education.pad"));
								choosetag.setTextColor(Color.BLACK);
								choosetag.setTypeface(workmtypeface);
								rltt.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// This resets only the slots shown for this question
										// (finallyLength), then marks the tapped one orange.
										for (int t = 0; t < finallyLength; t++) {
											int id = getResources().getIdentifier("qtv_" + t, "id", "com.tt.education.pad");
											RelativeLayout rlttt = (RelativeLayout) choose_ll.findViewById(id);
											rlttt.setBackgroundResource(R.drawable.round_basics_work_grey);

											int id0 = getResources().getIdentifier("qtv_" + t + "_info", "id", "com.tt.education.pad");
											TextView qtv0 = (TextView) choose_ll.findViewById(id0);
											qtv0.setTextColor(Color.BLACK);
											qtv0.setTypeface(workmtypeface);

											int id1 = getResources().getIdentifier("qtv_" + t + "_tag", "id", "com.tt.education.pad");
											TextView qtv1 = (TextView) choose_ll.findViewById(id1);
											qtv1.setTextColor(Color.BLACK);
											qtv1.setTypeface(workmtypeface);
										}
										RelativeLayout rltv = (RelativeLayout) view;
										rltv.setBackgroundResource(R.drawable.round_basics_work_orange);
										// Choices are wired only for entry 0, so only answer slot
										// 0 is ever written here.
										mostTextAnswer.set(0, view.getTag().toString());
									}
								});
							} else {
								RelativeLayout rltt = (RelativeLayout) choose_ll.findViewById(getResources().getIdentifier("qtv_" + j, "id", "com.tt.education.pad"));
								rltt.setVisibility(View.GONE);
							}
						}
					}
				}

			}
		} catch (Exception e) {
			// Any failure, such as a missing key, a missing view or a bad split, is printed and
			// swallowed. Views filled before the failure keep their new state.
			e.printStackTrace();
		}
    }

    public void timu100() {
        try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qtvTitleAdd(json.getString("wordTitle"), qtv100);
			String[] ssarr = json.getString("options").split("☆");
			addWordOptionQuestionType53(qll100, oll100, olld100, ssarr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu101() {
        try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qivImageAddView(json, qiv101);
			wenziChooseAddViewFunctiontimu(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	public void timu102() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qivImageAddView(json, qiv102);
			qtvTitleAdd(json.getString("wordTitle"), qtv102);
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu131() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qivImageAddView(json, qiv131);
			qtvTitleAdd(json.getString("wordTitle"), qtv131);
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu132() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qivImageAddView(json, qiv132);
			qtvTitleAdd(json.getString("wordTitle"), qtv132);
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu103() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			wenziChooseText103(json.getString("wordTitle"));
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu133() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			wenziChooseText133(json.getString("wordTitle"));
			wenziChooseAddViewFunctiontimu(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void wenziChooseText103(String strques) {
		int tvtitleid = getResources().getIdentifier("qtv","id","com.tt.education.pad");
		TextView qtv0 = (TextView)qtvll103srv.findViewById(tvtitleid);


		String titlestr = strques;
		// A title of the form "heading☆body" shows the heading in qtv0 and carries on with the
		// body. Without "☆" the heading is cleared and the whole string is the body.
		if(strques.indexOf("☆")!=-1){
			String[] words = strques.split("☆");
			titlestr = words[0];
			qtvll103srv.setVisibility(View.VISIBLE);
			qtv0.setText(titlestr);
			qtv0.setTextColor(Color.BLACK);
			titlestr = words[1];
		}else{
			qtvll103srv.setBackgroundColor(Color.WHITE);
			qtv0.setText("");
		}

		// A body with no ':' is plain text, so all six dialogue rows are hidden.
		if(titlestr.indexOf(':')==-1){
			qtvTitleAdd(titlestr,qtv0);
			for (int i = 0; i < 6; i++) {
				int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
				final LinearLayout qtvlltduin = (LinearLayout) qtvll103srv.findViewById(ltid);
				qtvlltduin.setVisibility(View.GONE);
			}
		}else{

			// Each line of the body is one "speaker: text" row, up to six rows. If ": " appears
			// anywhere in the body, every line is split on ": ", otherwise on ":". For example,
			// "A: Hi\nB: Bye" fills rows 0 and 1.
			String[] eas = titlestr.split("\n");
			for (int i = 0; i < 6; i++) {
				if(i<eas.length){
					String[] sss;
					if(titlestr.contains(": ")){
						sss = eas[i].split(": ");
					}else{
						sss = eas[i].split(":");
					}
					int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
					final LinearLayout qtvlltduin = (LinearLayout) qtvll103srv.findViewById(ltid);
					qtvlltduin.setVisibility(View.VISIBLE);


					int ivid = getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education.pad");
					ImageView qtvduiren = qtvll103srv.findViewById(ivid);
					if(sss.length>1){
						// The speaker part is mapped through ImageTalkFilterUtil.get to a mipmap
						// name for the avatar.
						qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(sss[0]), "mipmap", "com.tt.education.pad"));
					}

					int tvid = getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education.pad");
					TextView qtvduisay = qtvll103srv.findViewById(tvid);
					qtvduisay.setTypeface(workmtypeface);
					qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					qtvduisay.setTextColor(Color.BLACK);

					if(sss.length>1){
						if(sss[1].indexOf("◎")==-1){
							qtvduisay.setText(sss[1]);
						}else{
							// "◎" markers are removed before the line is shown.
							qtvduisay.setText(sss[1].replaceAll("◎",""));
							qtvduisay.setTextColor(Color.BLACK);
						}
					}else{
						// A line with no separator is shown whole.
						qtvduisay.setText(sss[0]);
					}


				}else{
					int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
					final LinearLayout qtvlltduin = (LinearLayout) qtvll103srv.findViewById(ltid);
					qtvlltduin.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * This does the same work as wenziChooseText103, but inside qtvll133srv. The row ids repeat
	 * across both containers, so each lookup must stay scoped to its own container.
	 */
	private void wenziChooseText133(String strques) {
		int tvtitleid = getResources().getIdentifier("qtv","id","com.tt.education.pad");
		TextView qtv0 = (TextView)qtvll133srv.findViewById(tvtitleid);


		String titlestr = strques;
		if(strques.indexOf("☆")!=-1){
			String[] words = strques.split("☆");
			titlestr = words[0];
			qtvll133srv.setVisibility(View.VISIBLE);
			qtv0.setText(titlestr);
			qtv0.setTextColor(Color.BLACK);
			titlestr = words[1];
		}else{
			qtvll133srv.setBackgroundColor(Color.WHITE);
			qtv0.setText("");
		}

		if(titlestr.indexOf(':')==-1){
			qtvTitleAdd(titlestr,qtv0);
			for (int i = 0; i < 6; i++) {
				int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
				final LinearLayout qtvlltduin = (LinearLayout) qtvll133srv.findViewById(ltid);
				qtvlltduin.setVisibility(View.GONE);
			}
		}else{

			String[] eas = titlestr.split("\n");
			for (int i = 0; i < 6; i++) {
				if(i<eas.length){
					String[] sss;
					if(titlestr.contains(": ")){
						sss = eas[i].split(": ");
					}else{
						sss = eas[i].split(":");
					}
					int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
					final LinearLayout qtvlltduin = (LinearLayout) qtvll133srv.findViewById(ltid);
					qtvlltduin.setVisibility(View.VISIBLE);


					int ivid = getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education.pad");
					ImageView qtvduiren = qtvll133srv.findViewById(ivid);
					if(sss.length>1){
						qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(sss[0]), "mipmap", "com.tt.education.pad"));
					}

					int tvid = getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education.pad");
					TextView qtvduisay = qtvll133srv.findViewById(tvid);
					qtvduisay.setTypeface(workmtypeface);
					qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					qtvduisay.setTextColor(Color.BLACK);

					if(sss.length>1){
						if(sss[1].indexOf("◎")==-1){
							qtvduisay.setText(sss[1]);
						}else{
							qtvduisay.setText(sss[1].replaceAll("◎",""));
							qtvduisay.setTextColor(Color.BLACK);
						}
					}else{
						qtvduisay.setText(sss[0]);
					}


				}else{
					int ltid = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad");
					final LinearLayout qtvlltduin = (LinearLayout) qtvll133srv.findViewById(ltid);
					qtvlltduin.setVisibility(View.GONE);
				}
			}
		}
	}

    public void timu104() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!json.isNull("soundTitle")) {
				// The sound source is updated only when the question has a soundTitle.
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(json, qiv104);
			panduanAddView(true104, false104);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void timu105() {
        try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			qtvTitleAdd(json.getString("wordTitle"), qtv105);
            qtv105.getLineCount();
			qivImageAddView(json, qiv105);
            panduanAddView(true105, false105);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	public void timu106() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			// A fresh answer list and liaisonNumer = 0 make sure nothing from the previous
			// question is reused. The judgement buttons write into slot liaisonNumer.
			liaisonNumer = 0;
			mostTextTexts = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			updatePlayView();
			if (!json.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			mostTextpanduanAddView(json, true106, false106);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void mostTextpanduanAddView(org.json.JSONObject json, final ImageView t1, final ImageView t2) {
		try {
			String ss = json.getString("options");
			int typeId = json.getJSONObject("questionType").getInt("id");
			ScrollView choose_ll = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education.pad"));
			String[] split = ss.split("☆");
			if (split.length > 0) {
				int length1 = (split.length - 1) / 4;
				for (int i = 0; i < 4; i++) {
					LinearLayout lln = (LinearLayout) choose_ll.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education.pad"));
					if (i <= length1) {
						lln.setVisibility(View.VISIBLE);
					} else {
						lln.setVisibility(View.GONE);
					}
				}
			}
			for (int i = 0; i < split.length; i++) {
				// Every "☆" entry counts as one statement and gets an empty answer slot, so there
				// is one slot per entry.
				mostTextTexts.add(split[i]);
				mostTextAnswer.add("");
				RelativeLayout rlt_choose = (RelativeLayout) choose_ll.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education.pad"));
				rlt_choose.setVisibility(View.VISIBLE);
				final TextView qtv = (TextView) choose_ll.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education.pad"));
				qtv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
				qtv.setTypeface(workmtypeface);
				final ImageView qiv = (ImageView) choose_ll.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education.pad"));
				qiv.setVisibility(View.GONE);
				if (i == 0) {
					qtv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
					qiv.setVisibility(View.VISIBLE);

					TextView mainqtv = (TextView) findViewById(getResources().getIdentifier("qtv" + typeId, "id", "com.tt.education.pad"));
					mainqtv.setTypeface(workmtypeface);
					mainqtv.setText(mostTextTexts.get(i));
					mainqtv.setVisibility(View.VISIBLE);
					mainqtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					mainqtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

					lastTextView = qtv;
					lastImageView = qiv;
					// Both buttons start unchosen on each load. The listeners are attached once,
					// on entry 0.
					t1.setImageResource(R.mipmap.rightunchoose);
					t2.setImageResource(R.mipmap.wrongunchoose);
					t1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// "A" means the right button and "B" the wrong button. The slot is
							// taken from liaisonNumer at click time, not at setup.
							selected = "A";
							t1.setImageResource(R.mipmap.rightchoose);
							t2.setImageResource(R.mipmap.wrongunchoose);
							mostTextAnswer.set(liaisonNumer, "A");
						}
					});
					t2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							selected = "B";
							t1.setImageResource(R.mipmap.rightunchoose);
							t2.setImageResource(R.mipmap.wrongchoose);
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
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			liaisonNumer = 0;
			mostTextTexts = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			String wordTitle = json.getString("wordTitle");
			// org.json returns the text "null" for a JSON null, so that text is handled as an
			// empty title.
			if (wordTitle != null && wordTitle.length() > 0 && !wordTitle.equals("null")) {
				qtvTitleAdd(wordTitle, qtvll107);
			} else {
				qtvll107.setText("");
			}
            qtvll107.setTypeface(workmtypeface);
			mostTextpanduanAddView(json, true107, false107);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu108() {
		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			// timu108 and timu109 differ only in the container and in the last argument (1 here, 0
			// in timu109).
			lianxianAddView(json, basics_view_last_108, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu109() {

		try {
			org.json.JSONObject json = questions.getJSONObject(questionIndex);
			lianxianAddView(json, basics_view_last_109, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void timu110() {
        try {
            // Cleared first so blanks left from the previous question are not cleared by this
            // question's rubber button.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*声音播放*/
            updatePlayView();
            // isNull is true both when soundTitle is absent and when it is JSON null. The play
            // view is updated either way, but the sound URL only when a title exists.
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------------*/
            //创建题干
            chongzudanciAddView(questionJsonObject, qtv110, qll110);
            //添加橡皮
            RelativeLayout.LayoutParams last_110_ImgBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            last_110_ImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            last_110_ImgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton imgBtn = new ImageButton(activity);
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setLayoutParams(last_110_ImgBtnParams);
            imgBtn.setImageResource(R.mipmap.rubber);
            basics_view_last_110.addView(imgBtn);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read from the field at click time, so this clears whatever
                    // blanks the list holds then, not a copy taken when the button was made. Both
                    // the text and answertag2 are reset to an empty string.
                    for (TextView textView : dianxuanAnswerTextViewList) {
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //橡皮练习 单选

    public void timu111() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            //添加图片
            qivImageAddView(questionJsonObject, qiv111);
            //创建题干
            chongzudanciAddView(questionJsonObject, qtv111, qll111);
            //添加橡皮
            RelativeLayout.LayoutParams last_111_ImgBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            last_111_ImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            last_111_ImgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton imgBtn = new ImageButton(activity);
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setLayoutParams(last_111_ImgBtnParams);
            imgBtn.setImageResource(R.mipmap.rubber);
            basics_view_last_111.addView(imgBtn);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView textView : dianxuanAnswerTextViewList) {
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //词组排序
    public void timu112() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            paixuAnswerEditTextList.clear();
            // Emptied before the sort items are added again, so reopening a question does not
            // append a second set.
            qllqll112.removeAllViews();
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/

            //添加待选
            paixuAnswerEditTextList.clear();
            String optionsAllJsonObjectStr = questionJsonObject.getString("wordTitle");
            // Options are separated by the white star U+2606. split drops trailing empty pieces,
            // so "a☆b☆" gives two options, while an empty wordTitle still gives one empty option.
            String[] optionsa = optionsAllJsonObjectStr.split("\u2606");

            String playViewJsonArrayToAllJsonObjectStr = questionJsonObject.getString("wordAnswer");
            String[] answer = playViewJsonArrayToAllJsonObjectStr.split("\u2606");
            addWordOptionQuestionType71(qll112no1, oll112no1, qll112no2, oll112no2, optionsa);
            paixuEditAddView(optionsa, qllqll112, questionJsonObject);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //句子排序
    public void timu113() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            qllqll113.removeAllViews();
            wenziChooseAddViewFunctiontimu(questionJsonObject);
            paixuEditAddView(questionJsonObject.getString("wordTitle").split("\u2606"), qllqll113, questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //段落排序
    public void timu114() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            //添加待选
            wenziChooseAddViewFunctiontimu(questionJsonObject);
            // Here the sort area is emptied after wenziChooseAddViewFunctiontimu has run. Keep
            // that order when moving steps, because the clear only affects qllqll114.
            qllqll114.removeAllViews();
            paixuEditAddView(questionJsonObject.getString("wordTitle").split("\u2606"), qllqll114, questionJsonObject);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //词跟词完成对话
    public void timu115() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            dianxuanAddViewFunctiontimu(questionJsonObject, questionJsonObject.getString("wordTitle"), questionJsonObject.getString("options").split("\u2606"), qtv115, qll115, qll115sanjiao);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //词句跟句子完成对话
    public void timu116() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            // No sound is set up for this type; only the title and the star-separated options are
            // built.
            dianxuanAddViewFunctiontimu(questionJsonObject, questionJsonObject.getString("wordTitle"), questionJsonObject.getString("options").split("\u2606"), qtv116, qll116, qll116sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //短文填空
    public void timu117() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            //添加图片
            qivImageAddView(questionJsonObject, qiv117);
            //创建题干
            dianxuanAddViewFunctiontimu(questionJsonObject, questionJsonObject.getString("wordTitle"), questionJsonObject.getString("options").split("\u2606"), qtv117, qll117, qll117sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拼写
    public void timu118() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            // Emptied before rebuilding so the previous question's spelling views are not left in
            // the container.
            qll118.removeAllViews();
            dianxuanAnswerTextViewList.clear();//重置单个分数计算集合
            /*播放声音*/
            updatePlayView();
            if (!questionObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            pinxieAddView(questionObject, qll118);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重组单词
    public void timu119() {
        try {
            dianxuanAnswerTextViewList.clear();//重置单个分数计算集合
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*待选项声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*------*/
            String optionAllJsonObjectStr = questionJsonObject.getString("wordTitle");
            String[] optionsa = optionAllJsonObjectStr.split("\u2606");
            //创建题干
            chongzujuziAddView(questionJsonObject, qtv119, qll119);
            //添加橡皮
            RelativeLayout.LayoutParams last_110_ImgBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            last_110_ImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            last_110_ImgBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton imgBtn = new ImageButton(activity);
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setLayoutParams(last_110_ImgBtnParams);
            imgBtn.setImageResource(R.mipmap.rubber);
            basics_view_last_119.addView(imgBtn);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView textView : dianxuanAnswerTextViewList) {
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu120() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            // This type neither clears the answer list nor touches sound. It only builds the image
            // choices into qll120.
            imageChooseShuAddView(questionJsonObject, qll120);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //改写句子
    public void timu121(){
        try {
            dianxuanAnswerTextViewList.clear();;
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            String wordTitle=questionJsonObject.getString("wordTitle");
            // These answers only set the blank width and how many "(n)" labels are measured. The
            // blanks themselves come from star pieces in wordTitle.
            String[]sentences= questionJsonObject.getString("wordAnswer").split("\u2606");
            shouxieAddView(questionJsonObject,wordTitle,sentences,qtv121);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //手写填空--创建题干，空格点击后打开手写板
    public void shouxieAddView(org.json.JSONObject question, String str, String[] optionsa, FlexboxLayout qtv) {
        // Builds a handwriting fill-in title in qtv from str. Words are separated by spaces, a
        // word containing the star becomes a blank, and a newline inside a word starts a new row.
        // optionsa only sizes the blanks.
        try {
            dianxuanAnswerTextViewList.clear();
            // The value is discarded. The call only throws when questionType or its id is missing
            // or not an int, and that jumps to the catch before qtv is touched.
            question.getJSONObject("questionType").getInt("id");
            //空格宽度取最宽的答案或序号
            int maxAnswerWidth = 0;
            for (int i = 0; i < optionsa.length; i++) {
                String s = optionsa[i];
                TextView measureView = new TextView(this);
                measureView.setTypeface(workmtypeface);
                measureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                measureView.setText(s);
                // measure(0, 0) passes UNSPECIFIED specs, so this gives the natural single-line
                // width of the text at 18sp in this typeface. These measuring views are never
                // added to the layout.
                measureView.measure(0, 0);
                int measuredWidth = measureView.getMeasuredWidth();
                if (measuredWidth > maxAnswerWidth) {
                    maxAnswerWidth = measuredWidth;
                }
            }
            int maxIndexWidth = 0;
            for (int i = 0; i < optionsa.length; i++) {
                TextView measureView = new TextView(this);
                measureView.setTypeface(workmtypeface);
                measureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                measureView.setText("(" + (i + 1) + ")");
                measureView.measure(0, 0);
                int measuredWidth = measureView.getMeasuredWidth();
                if (measuredWidth > maxIndexWidth) {
                    maxIndexWidth = measuredWidth;
                }
            }
            int blankWidth = (maxIndexWidth > maxAnswerWidth ? maxIndexWidth : maxAnswerWidth) + dip2px(activity, 20);
            qtv.setVisibility(View.VISIBLE);
            qtv.removeAllViews();
            // The title is split on single spaces, so two spaces in a row give an empty token,
            // which is shown as an empty TextView.
            String[] words = str.split(" ");//按空格划分
            int blankNo = 0;
            for (int i = 0; i < words.length; i++) {
                String s = words[i];
                if (s.indexOf("\n") != -1) {
                    //含换行：第二行另起一行显示
                    String[] lines = s.split("\n");
                    // Only lines[0] and lines[1] are drawn, so a third line in the same token is
                    // ignored. A token like "end.\n" splits to a single element, because split
                    // drops trailing empty strings, so nothing is shown for it.
                    if (lines.length >= 2) {
                        TextView textView = new TextView(this);
                        textView.setTypeface(workmtypeface);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        textView.setHeight(dip2px(activity, 30));
                        textView.setTextColor(Color.BLACK);
                        // Any piece containing the star becomes a blank. StringPunctuationUtil
                        // separates punctuation stuck to it. As the code reads the status, 1 means
                        // left only, 2 right only and 3 both. That punctuation is shown in plain
                        // views beside the blank, never inside it.
                        if (lines[0].indexOf("\u2606") != -1) {
                            StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(lines[0]);
                            if (model.getStatus() == 1 || model.getStatus() == 3) {
                                TextView punctuationView = new TextView(this);
                                punctuationView.setTypeface(workmtypeface);
                                punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                punctuationView.setHeight(dip2px(activity, 30));
                                punctuationView.setTextColor(Color.BLACK);
                                punctuationView.setText(model.getLeftPunctuationStr());
                                qtv.addView(punctuationView);
                            }
                            textView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            textView.setWidth((int) Math.ceil(blankWidth));
                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            textView.setText("");
                            // The untagged slot and the keyed tags are separate. answertag1 holds
                            // the blank's number, and the rubber resets answertag2.
                            textView.setTag("");
                            // Tapping a blank shows the handwriting board and stores the tapped
                            // view as the board's tag, so the tag always points at the last blank
                            // tapped.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(view);
                                }
                            });
                            // Blanks are numbered from 0 in reading order, and blankNo is shared
                            // by both rows of a token. So each blank's "qtv266no" tag matches its
                            // index in dianxuanAnswerTextViewList.
                            textView.setTag(R.id.basics_266_answertag1, "qtv266no" + blankNo);
                            dianxuanAnswerTextViewList.add(textView);
                            blankNo++;
                            qtv.addView(textView);
                            if (model.getStatus() == 2 || model.getStatus() == 3) {
                                TextView punctuationView = new TextView(this);
                                punctuationView.setTypeface(workmtypeface);
                                punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                punctuationView.setHeight(dip2px(activity, 30));
                                punctuationView.setTextColor(Color.BLACK);
                                punctuationView.setText(model.getRightPunctuationStr());
                                qtv.addView(punctuationView);
                            }
                        } else {
                            textView.setText(lines[0]);
                            qtv.addView(textView);
                        }
                        TextView nextLineView = new TextView(this);
                        nextLineView.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams wrapParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // setWrapBefore forces the second row onto a new flex line even when the
                        // current line still has room.
                        wrapParams.setWrapBefore(true);
                        nextLineView.setLayoutParams(wrapParams);
                        nextLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        nextLineView.setHeight(dip2px(activity, 30));
                        nextLineView.setTextColor(Color.BLACK);
                        if (lines[1].indexOf("\u2606") != -1) {
                            StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(lines[1]);
                            if (model.getStatus() == 1 || model.getStatus() == 3) {
                                TextView punctuationView = new TextView(this);
                                punctuationView.setTypeface(workmtypeface);
                                punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                punctuationView.setHeight(dip2px(activity, 30));
                                punctuationView.setTextColor(Color.BLACK);
                                punctuationView.setText(model.getLeftPunctuationStr());
                                qtv.addView(punctuationView);
                            }
                            nextLineView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            nextLineView.setWidth((int) Math.ceil(blankWidth));
                            nextLineView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            nextLineView.setText("");
                            nextLineView.setTag("");
                            nextLineView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(view);
                                }
                            });
                            nextLineView.setTag(R.id.basics_266_answertag1, "qtv266no" + blankNo);
                            dianxuanAnswerTextViewList.add(nextLineView);
                            blankNo++;
                            qtv.addView(nextLineView);
                            if (model.getStatus() == 2 || model.getStatus() == 3) {
                                TextView punctuationView = new TextView(this);
                                punctuationView.setTypeface(workmtypeface);
                                punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                punctuationView.setHeight(dip2px(activity, 30));
                                punctuationView.setTextColor(Color.BLACK);
                                punctuationView.setText(model.getRightPunctuationStr());
                                qtv.addView(punctuationView);
                            }
                        } else {
                            nextLineView.setText(lines[1]);
                            qtv.addView(nextLineView);
                        }
                    }
                } else {
                    TextView textView = new TextView(this);
                    textView.setTypeface(workmtypeface);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setHeight(dip2px(activity, 30));
                    textView.setTextColor(Color.BLACK);
                    if (s.indexOf("\u2606") != -1) {
                        StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(s);
                        if (model.getStatus() == 1 || model.getStatus() == 3) {
                            TextView punctuationView = new TextView(this);
                            punctuationView.setTypeface(workmtypeface);
                            punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            punctuationView.setHeight(dip2px(activity, 30));
                            punctuationView.setTextColor(Color.BLACK);
                            punctuationView.setText(model.getLeftPunctuationStr());
                            qtv.addView(punctuationView);
                        }
                        textView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                        textView.setWidth((int) Math.ceil(blankWidth));
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textView.setText("");
                        textView.setTag("");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gestureBoard.setVisibility(View.VISIBLE);
                                gestureBoard.setTag(view);
                            }
                        });
                        textView.setTag(R.id.basics_266_answertag1, "qtv266no" + blankNo);
                        dianxuanAnswerTextViewList.add(textView);
                        blankNo++;
                        qtv.addView(textView);
                        if (model.getStatus() == 2 || model.getStatus() == 3) {
                            TextView punctuationView = new TextView(this);
                            punctuationView.setTypeface(workmtypeface);
                            punctuationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            punctuationView.setHeight(dip2px(activity, 30));
                            punctuationView.setTextColor(Color.BLACK);
                            punctuationView.setText(model.getRightPunctuationStr());
                            qtv.addView(punctuationView);
                        }
                    } else {
                        textView.setText(s);
                        qtv.addView(textView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //句型转换
    public void timu122() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //对话重组
    public void timu123() {
        try {
            dianxuanAnswerTextViewList.clear();//重置单个分数计算集合
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*添加图片*/
            qivImageAddView(questionJsonObject, qiv123);
            /*------*/

            //创建题干
            chongzujuziAddView(questionJsonObject, qtv123, qll123);
            //添加橡皮
            RelativeLayout.LayoutParams last_110_ImgBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            last_110_ImgBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Unlike the other rubbers, this one is placed by a top margin instead of
            // CENTER_VERTICAL. With screeHeigh 1920 and dip2px(activity, 50) returning 150, the
            // margin is 810 px.
            last_110_ImgBtnParams.setMargins(0, screeHeigh / 2 - dip2px(activity, 50), 0, 0);
            ImageButton imgBtn = new ImageButton(activity);
            imgBtn.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setLayoutParams(last_110_ImgBtnParams);
            imgBtn.setImageResource(R.mipmap.rubber);
            basics_view_last_123.addView(imgBtn);
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView textView : dianxuanAnswerTextViewList) {
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //文意填词
    public void timu124() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);
            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            qtvTitleAdd(questionJsonObject.getString("wordTitle"), qtv124);
            String[] optionsa = questionJsonObject.getString("options").split("\u2606");
            // The options are star-separated, as in the other types, and an empty options string
            // still yields one empty option.
            addWordOptionQuestionType53(qll124, oll124, olld124, optionsa);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //看图写句子
    public void timu125() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);

            /*添加图片*/
            qivImageAddView(questionJsonObject, qiv125);
            /*------*/

            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/

            wenziChooseAddViewFunctiontimu(questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //选词填空
    public void timu126() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);

            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            qtvTitleAdd(questionJsonObject.getString("wordTitle"), qtv126);
            wenziChooseAddViewFunctiontimu(questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选词填空
    public void timu127() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);

            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/
            //添加图片
            qivImageAddView(questionJsonObject, qiv127);

            qtvTitleAdd(questionJsonObject.getString("wordTitle"), qtv127);
            wenziChooseAddViewFunctiontimu(questionJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断对错
    public void timu128() {
        try {
            org.json.JSONObject questionJsonObject = questions.getJSONObject(questionIndex);

            /*播放声音*/
            updatePlayView();
            if (!questionJsonObject.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            /*---------*/

            qtvTitleAdd(questionJsonObject.getString("wordTitle"), qtv128);
            // The true and false image views are passed in that order.
            panduanAddView(true128, false128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 句子填空，看句子填字词
     */
    public void timu129() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            String questionTitle = question.getString("wordTitle");
            if (questionTitle.indexOf("☆") != -1) {
                sll129.setVisibility(View.VISIBLE);
                // Text before the first ☆ goes to the scrolling intro and text after it becomes
                // the question. Anything after a second ☆ is dropped. If a title ends in ☆ with
                // nothing after it, split yields one piece, ses[1] throws, and the catch skips
                // panduanAddView.
                String[] ses = questionTitle.split("☆");
                qtvTitleAdd(ses[0], qtvll129);
                questionTitle = ses[1];
            } else {
                sll129.setVisibility(View.GONE);
                qtvll129.setText("");
            }
            // The typeface is set in both branches, so the intro view keeps it even when cleared.
            qtvll129.setTypeface(workmtypeface);
            qtvTitleAdd(questionTitle, qtv129);

            panduanAddView(true129, false129);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏的切换会触发此方法
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }

    }

    /**
     * 清空手势识别窗口画布关闭窗口
     */
    public void clearGestureView(View view) {
        // The top margin of rootRl is reset to 0 before the board is hidden. Strokes are also
        // cleared so they do not reappear the next time the board opens.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        layoutParams1.topMargin = 0;
        rootRl.setLayoutParams(layoutParams1);
        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    /**
     * 清空最后一个英文字母
     */
    public void clearLastEnglishletter(View view) {
        try {
            if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                TextView textView1 = (TextView) gestureBoard.getTag();
                // The emptiness check uses the trimmed text, but removal works on the raw text. A
                // trailing space is therefore removed before any letter.
                if (textView1.getText() != null && textView1.getText().toString() != null && textView1.getText().toString().trim().length() > 0) {
                    textView1.setText(textView1.getText().toString().substring(0, textView1.getText().toString().length()-1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recognitionResults(GestureView recognitionView, List<PointCloudMatchResult> pointCloudMatchResults) {
        try {
            if (recognitionView == qgv25) {//是否是控件一
                // Type 121 appends each picked candidate to the target text and keeps the board
                // open for more letters. Every other type replaces the text and closes the board.
                if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") == 121) {
                    buttons_ll.removeAllViews();
                    // One equal-weight button is created per match result. An empty result list
                    // leaves the bar empty.
                    for (int i = 0; i < pointCloudMatchResults.size(); i++){
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        Button button = new Button(activity);
                        button.setLayoutParams(layoutParams);
                        button.setBackgroundResource(R.drawable.border_thin);
                        button.setPadding(0,0,0,0);
                        button.setText(pointCloudMatchResults.get(i).getName());
                        button.setAllCaps(false);
                        button.setTextColor(Color.BLACK);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The target TextView travels as the gestureBoard tag. If no
                                // target is set, a click does nothing.
                                if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    layoutParams1.topMargin = 0;
                                    rootRl.setLayoutParams(layoutParams1);
                                    TextView textView1 = (TextView) gestureBoard.getTag();
                                    textView1.setText((textView1.getText() == null ? "" : textView1.getText().toString()) + ((Button) view).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                }
                            }
                        });
                        buttons_ll.addView(button);
                    }
                    // Strokes are cleared right after the candidates are built, so the next
                    // gesture starts on an empty canvas.
                    qgv25.clear();
                } else {
                    buttons_ll.removeAllViews();
                    for (int i = 0; i < pointCloudMatchResults.size(); i++){
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        Button button = new Button(activity);
                        button.setLayoutParams(layoutParams);
                        button.setBackgroundResource(R.drawable.border_thin);
                        button.setPadding(0,0,0,0);
                        button.setText(pointCloudMatchResults.get(i).getName());
                        button.setAllCaps(false);
                        button.setTextColor(Color.BLACK);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 6));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (gestureBoard.getTag() != null && gestureBoard.getTag() instanceof TextView) {
                                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    layoutParams1.topMargin = 0;
                                    rootRl.setLayoutParams(layoutParams1);
                                    TextView textView1 = (TextView) gestureBoard.getTag();
                                    textView1.setText(((Button) view).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();

                                    gestureBoard.setVisibility(View.GONE);
                                }
                            }
                        });
                        buttons_ll.addView(button);
                    }
                    qgv25.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置宽,文字大小
     * @param textView 控件
     * @param width 宽度
     * @param tv text
     * @return 文字大小
     */
    private float maxTextSize(TextView textView, int width, String tv){
        float trySize;
        // The available width excludes horizontal padding. For example, width 200 with padding 10
        // + 10 leaves 180 px.
        int lintWidth=width-textView.getPaddingLeft()-textView.getPaddingRight();
        // If padding uses up the whole width, the current size is returned and the view is left
        // unchanged.
        if(lintWidth<=0){
            return textView.getTextSize();
        }else {
            TextPaint textPaint=new TextPaint(textView.getPaint());
            trySize=textPaint.getTextSize();
            // The size shrinks 1 px at a time until the text fits. Starting at 40 px with text too
            // wide for 180 px, it tries 39, 38 and so on, and stops at the first size that fits.
            // Text measures 0 at size 0, so the loop always ends.
            while (textPaint.measureText(tv)>lintWidth){
                trySize--;
                textPaint.setTextSize(trySize);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,trySize);
            return trySize;
        }
    }

    /**
     * 选择书籍
     */
    public void selectColor(View v) {
        try {
            Button button = (Button) v;
            String buttonType = "orange";
            // Tags "2" to "5" map to blue, yellow, green and purple. Any other tag, including "1",
            // falls back to orange.
            String tag = button.getTag().toString();
            switch (tag) {
                case "2":
                    buttonType = "blue";
                    break;
                case "3":
                    buttonType = "yellow";
                    break;
                case "4":
                    buttonType = "green";
                    break;
                case "5":
                    buttonType = "purple";
                    break;
            }

            // i runs from 1 to 5, giving ids qig801 to qig805 and qtv831 to qtv835. Each qtv tag
            // holds a colour name.
            for (int i = 1; i <= 5; i++) {
                int ig = getResources().getIdentifier("qig" + (i + 800), "id", getPackageName());
                int tvg = getResources().getIdentifier("qtv" + (i + 830), "id", getPackageName());

                ImageView qig = findViewById(ig);
                TextView qtv = findViewById(tvg);
                String buttonTag = qtv.getTag().toString();
                if (buttonTag.equals(buttonType)) {
                    // Only the matching book shows its coloured image, for example "bookyellow".
                    // All others revert to "book".
                    qig.setImageResource(getResources().getIdentifier("book" + buttonType, "mipmap", getPackageName()));
                } else {
                    qig.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
                }
            }
            // selected is updated only after every image has been set. An exception leaves the
            // previous choice in place.
            selected = buttonType;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按序号切换小题并显示对应内容
     */
    public void playSoundsByIndex(View v) {

        // A tap is ignored while either shared flag is set. Both are static, so they block every
        // instance of this activity.
        if (isSpeechWork || speeching) {
            return;
        }
        try {
            // Any playing recording is stopped before the selected index changes. The new index is
            // read from the tapped view's tag, which must parse as an integer.
            closeMyAudio();
            liaisonNumer = Integer.parseInt(((TextView) v).getTag().toString());
            int type = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");

            if (type == 79 || type == 85 || type == 89 || type == 90) {
                //连线题
                ScrollView sl = findViewById(getResources().getIdentifier("qiv" + type + "ll", "id", "com.tt.education.pad"));
                // The previously selected button returns to blue if its sub-question already has a
                // recording, or to the plain background otherwise. The new one turns red at the
                // end.
                if (lastTextView != null) {
                    Integer ln = Integer.parseInt(lastTextView.getTag().toString());
                    if (liaisonPlaySoundsSrc.get(ln) == null || liaisonPlaySoundsSrc.get(ln).trim().equals("")) {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    } else {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                    }
                }
                lastTextView = (TextView) v;

                if (type != 0) {
                    ScrollView scr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));
                    TextView qtv = sl.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
                    if (liaisontitles.get(liaisonNumer).indexOf("◎") == -1) {
                        qtv.setText(liaisontitles.get(liaisonNumer));
                    } else {
                        // Segments at odd positions between ◎ marks are shown in red. For example,
                        // "a◎b◎c" becomes "a", then a red "b", then "c".
                        String[] split = liaisontitles.get(liaisonNumer).split("◎");
                        String str = "";
                        for (int i = 0; i < split.length; i++) {
                            if (i % 2 == 1) {
                                str += "<font color='#FF0000'>" + split[i] + "</font>";
                            } else {
                                str += split[i];
                            }
                        }
                        qtv.setText(Html.fromHtml(str));
                    }
                    qtv.setTypeface(workmtypeface);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtv.setVisibility(View.VISIBLE);

                    LinearLayout duinoLl = sl.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education.pad"));
                    duinoLl.setVisibility(View.GONE);

                    // lastImageView must already be set when this branch runs. Otherwise the
                    // exception is caught here and the new pen marker is never shown.
                    lastImageView.setVisibility(View.GONE);
                    // The pen marker id is built from the button tag. Tag "2" gives
                    // "chooseno2pen".
                    ImageView qiv = scr.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                    qiv.setVisibility(View.VISIBLE);
                    lastImageView = qiv;
                }

                v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);

                try {
                    // With no recording, pcmPath is cleared so nothing old is replayed. The
                    // playback button is not hidden; only its image changes.
                    if (liaisonPlaySoundsSrc.get(liaisonNumer) == null || liaisonPlaySoundsSrc.get(liaisonNumer).trim().equals("")) {
                        playMySoundsBtn.setImageResource(R.mipmap.smile1);
                        pcmPath = null;
                    } else {
                        playMySoundsBtn.setVisibility(View.VISIBLE);
                        pcmPath = liaisonPlaySoundsSrc.get(liaisonNumer);
                        playMySoundsBtn.setImageResource(R.mipmap.smile2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                soundsUrl = liaisonSoundsUrl.get(liaisonNumer);
                playSound(soundsUrl);

            } else if (type == 107 || type == 106) {
                //判断题
                if (lastTextView != null) {
                    Integer ln = Integer.parseInt(lastTextView.getTag().toString());
                    if (mostTextAnswer.get(ln) == null || mostTextAnswer.get(ln).trim().equals("")) {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    } else {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                    }
                }
                lastTextView = (TextView) v;
                if (type == 107) {
                    ((TextView) findViewById(getResources().getIdentifier("qtv107", "id", "com.tt.education.pad"))).setText(mostTextTexts.get(liaisonNumer));

                    ScrollView scr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));

                    lastImageView.setVisibility(View.GONE);
                    ImageView qiv = scr.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                    qiv.setVisibility(View.VISIBLE);
                    lastImageView = qiv;
                    true107.setImageResource(R.mipmap.rightunchoose);
                    false107.setImageResource(R.mipmap.wrongunchoose);
                    // "A" marks the true image and "B" marks the false image. Any other non-empty
                    // value leaves both images unchosen.
                    if (mostTextAnswer.get(liaisonNumer) != null && !mostTextAnswer.get(liaisonNumer).trim().equals("")) {
                        if (mostTextAnswer.get(liaisonNumer).equals("A")) {
                            true107.setImageResource(R.mipmap.rightchoose);
                            false107.setImageResource(R.mipmap.wrongunchoose);
                        } else if (mostTextAnswer.get(liaisonNumer).equals("B")) {
                            true107.setImageResource(R.mipmap.rightunchoose);
                            false107.setImageResource(R.mipmap.wrongchoose);
                        }
                    }
                } else if (type == 106) {
                    ((TextView) findViewById(getResources().getIdentifier("qtv106", "id", "com.tt.education.pad"))).setText(mostTextTexts.get(liaisonNumer));

                    ScrollView scr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));

                    lastImageView.setVisibility(View.GONE);
                    ImageView qiv = scr.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education.pad"));
                    qiv.setVisibility(View.VISIBLE);
                    lastImageView = qiv;
                    true106.setImageResource(R.mipmap.rightunchoose);
                    false106.setImageResource(R.mipmap.wrongunchoose);
                    if (mostTextAnswer.get(liaisonNumer) != null && !mostTextAnswer.get(liaisonNumer).trim().equals("")) {
                        if (mostTextAnswer.get(liaisonNumer).equals("A")) {
                            true106.setImageResource(R.mipmap.rightchoose);
                            false106.setImageResource(R.mipmap.wrongunchoose);
                        } else if (mostTextAnswer.get(liaisonNumer).equals("B")) {
                            true106.setImageResource(R.mipmap.rightunchoose);
                            false106.setImageResource(R.mipmap.wrongchoose);
                        }
                    }
                }
                v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
            } else if (type == 99) {
                //选择题
                if (lastTextView != null) {
                    Integer ln = Integer.parseInt(lastTextView.getTag().toString());
                    if (mostTextAnswer.get(ln) == null || mostTextAnswer.get(ln).trim().equals("")) {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    } else {
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                    }
                }
                lastTextView = (TextView) v;

                final ScrollView scr = findViewById(getResources().getIdentifier("qtv" + type + "scr", "id", "com.tt.education.pad"));
                TextView qtv = (TextView) scr.findViewById(getResources().getIdentifier("qtv" + type, "id", "com.tt.education.pad"));
                qtv.setText(mostTextTexts.get(liaisonNumer));
                qtv.setTypeface(workmtypeface);
                qtv.setVisibility(View.VISIBLE);
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                // Options are separated by ★. Only the first six fit into the slots qtv_0 to
                // qtv_5, and each needs a matching ansOpt entry, because that entry becomes both
                // the slot tag and the stored answer.
                String[] ChooseIndex = mostTextAnswerChoose.get(liaisonNumer).split("★");
                final int choiceIndex = ChooseIndex.length;
                for (int i = 0; i < 6; i++) {
                    if (i < ChooseIndex.length) {
                        String chooseValue = ChooseIndex[i];
                        int c = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad");
                        RelativeLayout qiv0 = scr.findViewById(c);
                        qiv0.setVisibility(View.VISIBLE);
                        // A slot is highlighted only when the stored answer equals its ansOpt
                        // letter. A null or unmatched answer leaves every slot grey.
                        if (mostTextAnswer.get(liaisonNumer) != null && mostTextAnswer.get(liaisonNumer).equals(ansOpt[i])) {
                            qiv0.setBackgroundResource(R.drawable.round_basics_work_orange);
                        } else {
                            qiv0.setBackgroundResource(R.drawable.round_basics_work_grey);
                        }
                        qiv0.setTag(ansOpt[i]);

                        int t_1 = getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education.pad");
                        TextView qtv_1 = (TextView) scr.findViewById(t_1);
                        qtv_1.setText(chooseValue);
                        qtv_1.setTextColor(Color.BLACK);
                        qtv_1.setTypeface(workmtypeface);

                        int t_2 = getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education.pad");
                        TextView qtv_2 = (TextView) scr.findViewById(t_2);
                        qtv_2.setTextColor(Color.BLACK);
                        qtv_2.setTypeface(workmtypeface);

                        qiv0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the first choiceIndex slots are reset. Slots beyond the
                                // option count are hidden, so they never need resetting.
                                for (int k = 0; k < choiceIndex; k++) {
                                    int x = getResources().getIdentifier("qtv_" + k, "id", "com.tt.education.pad");
                                    RelativeLayout qiv1 = scr.findViewById(x);
                                    qiv1.setBackgroundResource(R.drawable.round_basics_work_grey);
                                    int y = getResources().getIdentifier("qtv_" + k + "_info", "id", "com.tt.education.pad");
                                    TextView qtv_v = (TextView) scr.findViewById(y);
                                    qtv_v.setTextColor(Color.BLACK);
                                    qtv_v.setTypeface(workmtypeface);
                                    int z = getResources().getIdentifier("qtv_" + k + "_tag", "id", "com.tt.education.pad");
                                    TextView qtv_z = (TextView) scr.findViewById(z);
                                    qtv_z.setTextColor(Color.BLACK);
                                    qtv_z.setTypeface(workmtypeface);
                                }
                                v.setBackgroundResource(R.drawable.round_basics_work_orange);
                                // The listener reads liaisonNumer when it is clicked, not when it
                                // was created, so the answer is stored for whichever sub-question
                                // is selected at that moment.
                                mostTextAnswer.set(liaisonNumer, v.getTag().toString());

                            }
                        });
                    } else {
                        int c = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education.pad");
                        RelativeLayout qiv0 = scr.findViewById(c);
                        qiv0.setVisibility(View.GONE);
                    }
                }
                v.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空画布按钮
     */
    public void clearPaintView(View view) {
        // Both canvases are cleared together, whichever one is currently shown.
        qpv29.clear();
        qpv47.clear();
    }



    @Override
    public void convertFinished(String _wavPath) {
        pauseAllSounds();
        wavPath = _wavPath;
        Log.e("声音结果：",_wavPath);
        showStar = true;
        // It stays 0 if the lookup fails, which sends the recording to the general pingfen scorer.
        int questionId = 0;
        try {
            questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only these type ids go to the per-part liaison scorer, and 96 goes to the situational
        // scorer.
        if (questionId == 85 || questionId == 79 || questionId == 89|| questionId == 90) {  //连读
            pingfenLianDu();
        } else if (questionId == 96) {
            pingfenqingjing();
        } else {
            try{
                pingfen();
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // This is set after scoring, so it is the path of the recording just scored.
        _wavPublicFilePath = wavPath;
    }
    public void pingfenLianDu() { //连读评分
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            question.getJSONObject("questionType");
            double answerStar = 0;
            maxStar = 0;
            String soundsAnswer = question.getString("wordAnswer");
            // Each liaison part is one "☆"-separated segment of wordAnswer, picked by
            // liaisonNumer. An index past the last segment throws, the catch below swallows it,
            // and the stored lists are left unchanged.
            soundsAnswer = arrange(soundsAnswer.split("☆")[liaisonNumer]);
            String soundAnswerStudent = arrange(resultSentence);
            answerStar = levenshtein(soundsAnswer, soundAnswerStudent);
            int star = 0;
            // Comparisons are strictly greater-than, so a value of exactly 0.6 gives 2 stars, not
            // 3.
            if (answerStar > 0.6) {
                star = 3;
            } else if (answerStar > 0.2) {
                star = 2;
            } else if (answerStar > 0.06) {
                star = 1;
            }
            if (star > maxStar) {
                maxStar = star;
            }
            // The playback path always takes the newest recording. The upload path and stored star
            // change only on the first attempt or when a later attempt scores strictly higher.
            liaisonPlaySoundsSrc.set(liaisonNumer, wavPath);
            if (recordTimes == 1) {   //第一次录音
                liaisonSoundsStar.set(liaisonNumer, maxStar);
                liaisonUploadSrc.set(liaisonNumer, wavPath);
                // Liaison scoring writes the same best-so-far value into all three attempt scores,
                // unlike the per-attempt slots in pingfen and pingfenqingjing.
                isOneScore = maxStar;
                isTwoScore = maxStar;
                isThreeScore = maxStar;
            } else if (recordTimes == 2) {   //第二次录音
                // A tie keeps the earlier recording, and maxStar is reset to the stored best, so
                // the shown score never drops on a later attempt.
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                } else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                }
            } else if (recordTimes == 3) {    //第三次录音
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                } else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                }
            }
            Log.e("****", maxStar + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void pingfenqingjing() {  //情境问答打分
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            maxStar = 0;
            List<String> trueAnswe = new ArrayList<>();
            String soundsAnswer = question.getString("wordAnswer");
            soundsAnswer = arrange(soundsAnswer);
            String soundAnswerStudent = arrange(resultSentence);
            double answerStar = levenshtein(soundsAnswer, soundAnswerStudent);
            int star = 0;
            if (answerStar > 0.6) {
                star = 3;
            } else if (answerStar > 0.2) {
                star = 2;
            } else if (answerStar > 0.06) {
                star = 1;
            }
            if (star > maxStar) {
                maxStar = star;
            }
            //加分
            String specialQuestions = (String) SPUtils.get("specialQuestions","");
            if(!TextUtils.isEmpty(specialQuestions) && !TextUtils.isEmpty(resultSentence)){
                com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                for (int i=0;i < jsonArray.size();i++){
                    if(question.getInt("id")==jsonArray.getIntValue(i)){
                        maxStar = getRandomNum(2,4);
                    }
                }
            }


            if (recordTimes == 1) {
                isOneScore = maxStar;
                isOneWavPath = wavPath;
            } else if (recordTimes == 2) {
                isTwoScore = maxStar;
                isTwoWavPath = wavPath;
            } else if(recordTimes == 3) {
                isThreeScore = maxStar;
                isThreeWavPath = wavPath;
            }
            Log.e("****", maxStar + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pingfen() throws JSONException{
        org.json.JSONObject question = questions.getJSONObject(questionIndex);
        org.json.JSONObject questionType = question.getJSONObject("questionType");
        int id = questionType.getInt("id");
        if ((questionType.getInt("answerType") == 2) || (questionType.getInt("answerType") == 5)
                || questionType.getInt("answerType") == 6) {
            maxStar = 0;
            List<org.json.JSONObject> soundsAnswer = new ArrayList<>();
            // Type id 8 is scored only against the sound on the current tab. answerType 5 accepts
            // a match against any of its sounds.
            if (questionType.getInt("id") == 8) {
                org.json.JSONObject soundAnswer = question.getJSONArray("sounds").getJSONObject(tabIndex);
                soundsAnswer.add(soundAnswer);
            } else {
                if (questionType.getInt("answerType") == 5) {
                    org.json.JSONArray soundAnswerArray = question.getJSONArray("sounds");
                    for (int i = 0; i < soundAnswerArray.length(); i++) {
                        soundsAnswer.add(soundAnswerArray.getJSONObject(i));
                    }
                } else {
                    org.json.JSONObject soundAnswer = question.getJSONObject("soundAnswer");
                    // This writes wordAnswer into the question's own soundAnswer object, so the
                    // cached question JSON is changed in place.
                    soundAnswer.put("name",question.getString("wordAnswer"));
                    soundsAnswer.add(soundAnswer);
                }
            }
            Log.e("95nostar","录音识别 = "+resultSentence);
            // 星级在各个答案之间沿用
            int star = 0;
            for (org.json.JSONObject soundAnswer : soundsAnswer) {
                double answerStar = 0;
                if (question.getString("name").contains("关键字")) {
                    // Keyword questions score the fraction of "☆"-separated keywords found in the
                    // sentence. With 4 keywords and 3 found, 0.75 gives 3 stars. With 2 found, 0.5
                    // is not above 0.5 and gives 1 star.
                    answerStar = keyWordSimilarity(soundAnswer.getString("name").split("☆"), resultSentence.toLowerCase());
                    if (answerStar > 0.7) {
                        star = 3;
                    } else if (answerStar > 0.5) {
                        star = 2;
                    } else if (answerStar > 0.2) {
                        star = 1;
                    }
                    if (star > maxStar) {
                        maxStar = star;
                    }
                } else {
                    String soundsAnswerText = arrange(soundAnswer.getString("name"));
                    String soundAnswerStudent = arrange(resultSentence);
                    Log.e("字符串相似度计算2","答案："+soundAnswer.getString("name")+" 识别："+resultSentence);
                    double answerStar2 = levenshtein(soundsAnswerText, soundAnswerStudent);
                    // Question id 95 uses stricter cut-offs than the default 0.6/0.2/0.06. For
                    // example, 0.7 gives 2 stars here but 3 stars elsewhere.
                    if(id == 95){
                        if (answerStar2 > 0.9) {
                            star = 3;
                        } else if (answerStar2 > 0.6) {
                            star = 2;
                        } else if (answerStar2 > 0.3) {
                            star = 1;
                        }
                    }else{
                        if (answerStar2 > 0.6) {
                            star = 3;
                        } else if (answerStar2 > 0.2) {
                            star = 2;
                        } else if (answerStar2 > 0.06) {
                            star = 1;
                        }
                    }
                    if (star > maxStar) {
                        maxStar = star;
                    }
                }
                //加分
                String specialQuestions = (String) SPUtils.get("specialQuestions","");
                // For questions listed in the stored "specialQuestions" ids, any non-empty
                // recognition result replaces maxStar with 2 or 3 at random. A later answer in the
                // loop can still raise it to 3.
                if(!TextUtils.isEmpty(specialQuestions) && !TextUtils.isEmpty(resultSentence)){
                    com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                    for (int i=0;i < jsonArray.size();i++){
                        if(question.getInt("id")==jsonArray.getIntValue(i)){
                            maxStar = getRandomNum(2,4);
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
                // These answer types get full marks without looking at the recognised text.
                if (questionType.getInt("answerType") == 4){
                    maxStar = 3;
                } else if(questionType.getInt("answerType") == 3 && questionType.getInt("titleType") == 3){
                    maxStar = 3;
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }


    //获取随机数
    public static int getRandomNum(int startNum, int endNum) {
        if (endNum > startNum) {
            Random random = new Random();
            // The result falls in [startNum, endNum), so (2, 4) yields 2 or 3. It returns 0 when
            // endNum is not above startNum.
            return random.nextInt(endNum - startNum) + startNum;
        }
        return 0;
    }


    /**
     * Lowercases the text and replaces every character matched by regEx with a space, so answer
     * and recognition are compared in the same form.
     */
    public String arrange(String answer) {
        answer = answer.toLowerCase();
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？|-]";
        String aa = answer.replaceAll(regEx, " ");
        // This is a single pass over pairs of spaces, so four spaces become two, not one.
        aa = aa.replaceAll("  ", " ");
        return aa;
    }

    private float keyWordSimilarity(String[] soundAnswers, String answer) {
        // Each keyword is worth 1/n. An empty name splits into one empty keyword, which every
        // answer contains, so it scores 1.0.
        float oneMark = new Float(1.0) / new Float(soundAnswers.length);
        float mark = new Float(0.0);
        Log.e("字符串相似度计算-关键字", "每对一句获得的分数" + oneMark);
        Log.e("字符串相似度计算-关键字", "我的答案" + answer);
        for (String str : soundAnswers) {
            Log.e("字符串相似度计算-关键字", "标准答案" + str.toLowerCase());
            Log.e("字符串相似度计算-关键字", "我的答案" + answer + "是否包含" + str.toLowerCase() + "----" + (answer.contains(str.toLowerCase()) ? "包含" : "不包含"));
            // "..." is removed from the keyword only for the containment check. The answer must
            // already be lowercase, since only the keyword is lowered here.
            if (answer.contains(str.replace("...", "").toLowerCase())) {
                mark += oneMark;
            }
        }
        return mark;
    }


    public void guliAnimation(String guli) {
        Log.i("图片名", guli);
        pauseAllSounds();
        // These three share the guli1 sound. Any other name needs a raw resource of the same name,
        // and every name needs a mipmap image.
        if (guli.equals("good") || guli.equals("excellent") || guli.equals("great")) {
            int one = this.getResources().getIdentifier("guli1", "raw", this.getPackageName());
            playSound(one);
        }else {
            int one = this.getResources().getIdentifier(guli, "raw", this.getPackageName());
            playSound(one);
        }
        int one = this.getResources().getIdentifier(guli, "mipmap", this.getPackageName());
        guli_iv.setImageResource(one);
        guli_iv.setVisibility(View.VISIBLE);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(guli_iv, "scaleX", new float[] { 0.3f, 1f });
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(guli_iv, "scaleY", new float[] { 0.3f, 1f });
        AnimatorSet animaSet = new AnimatorSet();
        animaSet.setDuration(500);
        animaSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animaSet.playTogether(animatorX, animatorY);
        animaSet.start();
        // A no-argument Handler binds to the calling thread's Looper, so this must run on the main
        // thread. 1600 ms leaves the 500 ms scale-in visible for about a second.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }
        }, 1600);

    }

    public void progressComplete() {

    }

    @Override
    public void progressEnd(CircleProgress progress) {
        // The progress view is hidden once it ends, and progressComplete does nothing.
        progress.setVisibility(View.GONE);
    }

    /**
     * 开始语音识别，正在识别时再次调用则停止识别
     */
    protected void speechStart(int questionId) {

        try {
            Map<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("accept-audio-volume", true);
            params.put("disable-punctuation", true);// 关闭标点
            params.put("pid", 1737);
            params.put("decoder", 0);
            params.put("vad", "touch");
            params.put("accept-audio-data", true);//采集录音数据
            params.put("outfile", this.pcmPath);

            org.json.JSONObject slotDataObj = new org.json.JSONObject();
            JSONArray name = new JSONArray().put("capital").put("apple");
            JSONArray appnames = new JSONArray().put("tree").put("on");
            slotDataObj.put("name", name).put("appname", appnames);

            params.put("slot-data", slotDataObj.toString());

            AutoCheck autoCheck = new AutoCheck(getApplicationContext(), new Handler() {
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
            // The parameters are checked before start. Check results arrive as message 100 and are
            // only logged.
            autoCheck.checkAsr(params);



            String json = null;
            json = new org.json.JSONObject(params).toString();
            if (speeching) {
                toast("正在识别中，请稍后");
                speechStop();
            } else {
                // speeching is set only after send returns. If send throws, the empty catch leaves
                // it false.
                asr.send("asr.start", json, null, 0, 0);
                speeching = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
//    点击返回键触发
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event opens the dialog, so holding back does not stack dialogs.
        // Returning true keeps the key from the default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                //创建dialog
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View mContentView = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
                TextView true_work_exit = (TextView) mContentView.findViewById(R.id.true_work_exit);
                TextView false_work_exit = (TextView) mContentView.findViewById(R.id.false_work_exit);
                true_work_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An error report is sent on confirmed exit only after the first question
                        // and when workTypeStatus is 3. goBackImage repeats this dialog and must
                        // be kept the same.
                        if (questionIndex > 0) {
                            if (workTypeStatus == 3) {
                                sendRecordError();
                            }
                        }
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
                mDialog.setContentView(mContentView);
                mDialog.show();
                mDialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void goBackImage(View view) {
        try {
            //创建dialog
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View mContentView = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
            TextView true_work_exit = (TextView) mContentView.findViewById(R.id.true_work_exit);
            TextView false_work_exit = (TextView) mContentView.findViewById(R.id.false_work_exit);
            true_work_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionIndex > 0) {
                        if (workTypeStatus == 3) {
                            sendRecordError();
                        }
                    }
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
            mDialog.setContentView(mContentView);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //========================== 检测动态权限列表 ================================

    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array, which a cancelled request produces, counts as granted, so no
        // warning is shown.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // Reflection is used to call the API 23 permission methods. Request code 0
                    // must match the check in onRequestPermissionsResult.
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
        if (requestCode == 0) {
            if (!verifyPermissions(paramArrayOfInt)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is requested again when it is not granted or when the system
                    // asks for a rationale. Any reflection failure returns the partial list.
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
