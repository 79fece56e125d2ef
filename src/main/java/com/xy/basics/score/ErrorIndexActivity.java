package com.xy.basics.score;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.tt.education.pad.utils.PaintView;
import com.xy.basics.annex.ResizableImageView;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.tt.education.pad.view.GestureView;
import com.tt.education.pad.view.GestureViewListener;
import com.xy.zuoyebao.work.StudentSoundsTempPath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import java.util.Arrays;
import android.annotation.SuppressLint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.view.View.MeasureSpec;
import com.xy.basics.annex.ImageTalkFilterUtil;
import android.view.ViewParent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.widget.PopupWindow;
import android.view.View.OnClickListener;
import android.content.res.Configuration;
import android.text.TextPaint;
import com.tt.education.pad.view.PointCloudMatchResult;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.content.DialogInterface;
import android.graphics.Point;
import android.widget.RelativeLayout.LayoutParams;
import com.xy.basics.annex.LineBoardReadOnly;
import com.xy.basics.workjichu.WorkBasicsActivity;

/**
 * Shows one question at a time from questions, each type built by a matching timuN method.
 *
 * Shows review questions of types 25 to 33; each timuNN method builds the view for
 * questions[questionIndex]. Every method catches and prints its own exceptions, so a malformed
 * question leaves whatever views were added before the failure.
 *
 * Each timuNN method rebuilds one container from the question at questionIndex in questions. The
 * check buttons write the chosen option into selected. All parsing errors are only logged, so a
 * failing question leaves whatever views were added before the failure.
 *
 * Builds the views for question types 40–46 from questions at questionIndex. Each timu method
 * clears its container and rebuilds it. Any exception is only printed, which can leave a partly
 * built question.
 *
 * Each timu method fills the views for one question layout from questions[questionIndex]. Any
 * exception is printed and swallowed, so a malformed question leaves its views only partly set.
 *
 * Builds the answer views for true/false, multi-item true/false, matching, ordering and spelling
 * questions, plus the recording buttons and the question picture. The fields hold the state of the
 * question being answered.
 *
 * Builds the views for a shown question: dialogue stems as text rows or avatar rows, fill-in text
 * with handwritten blanks, and vertical picture choices.
 *
 * Shows one question from questions at a time; each timuNN method fills the views for one question
 * type, reading the object at questionIndex. Every method catches all exceptions and only prints
 * them, so a bad question leaves its screen partly built instead of ending the activity.
 *
 * Shows one question at a time from questions at questionIndex, and each timuN fills the views of
 * one question type. Option and dialogue strings use '☆' between items. Views are looked up by
 * name through getIdentifier in package com.xy.basics, so layouts must keep ids such as
 * qtvlltduino0..5 and qtv_0..qtv_5. Each method catches every exception and only prints it, so a
 * malformed question stops setup midway with the screen partly filled.
 *
 * Shows the questions held in the questions array, and handles taps on item numbers, choices,
 * colours, sounds and exit. The questionType id of each question decides which views are used.
 *
 * Screen that binds a large fixed set of views by id and receives gestures from qgv25. Each field
 * below matches the layout view id of the same name, and stays null until initView has run.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {

	/**
	 * 临时的acviity实例
	 */
	/**
	 * Used as the Context for views and listeners created inside the anonymous click handlers.
	 */
	/**
	 * Kept as a field so the anonymous listeners can pass the activity to dip2px.
	 */
	/**
	 * Kept as a Context for the anonymous listeners and the dip2px calls.
	 */
	//ErrorIndexActivity当前对象
	/**
	 * Gives anonymous listeners and helpers the activity as a Context without writing
	 * ErrorIndexActivity.this.
	 */
	/**
	 * Kept so the click listeners can reach the activity.
	 */
	ErrorIndexActivity activity = this;
	/** 布局容器 */
	//手写画板
	private RelativeLayout rootRl,gestureBoard;
	private RelativeLayout question_view_7;
	private RelativeLayout question_view_9;
	//26、27
	private RelativeLayout question_view_26;
	private RelativeLayout question_view_27;
	private RelativeLayout question_view_41;
	private RelativeLayout question_view_44;
	private RelativeLayout question_view_47;

	private RelativeLayout basics_view_last_51,basics_view_last_55,basics_view_last_61,basics_view_last_62,
		basics_view_last_65,basics_view_last_66,basics_view_last_69,basics_view_last_72,basics_view_last_77,
		basics_view_last_83,basics_view_last_84,basics_view_last_108,basics_view_last_109,basics_view_last_110,
		basics_view_last_111,basics_view_last_115,basics_view_last_116,basics_view_last_117,basics_view_last_118,
		basics_view_last_119,basics_view_last_123;

	/**开始按钮*/
	private RelativeLayout start_rl;
	/**上一条*/
	private ImageButton lastBtm;
	/**播放本地录音*/
	//播放自己录音的按钮
	private ImageButton playMySoundsBtn;
	/**下一条*/
	private ImageButton nextBtn;
	/**挑战*/
	private ImageButton challengeBtn;
	/**分析*/
	/**
	 * These fields are typed ImageButton, so the views with these ids in the layout must be
	 * ImageButtons. Any other view type makes the cast in initView throw ClassCastException.
	 */
	private ImageButton analysisBtn;
	private ImageView lastImageView;
	/**上一条的文字*/
	//记录鼠标点中的是第几个连单词句子的数字的控件
	private TextView lastTextView;
	/**播放原音*/
	//播放题目声音的按钮
	private ImageButton playTrueSounds;
	private Button bt_cancel,bt_confirm;
	private Dialog mDialog;

	private TextView titleLab,subTitleLab;/** 大标题，小标题 */
private TextView noLab,totalLab;/** 第几题，总题数 */
private ResizableImageView bgImg;

/** 录音题进度  */
private CircleProgress gpv;
private SeekBar seek_work_index;
/** 录音文件的存放地址  */
private String _wavPublicFilePath;
/** 录音文件的句柄  */
//用于答案录音的文件
private File recordFile;
/** 录音文件按住时间  */
private long timeInterval1 = 0;
private long touchBeginTime = 0;
/**
 * 0-based position in questions, kept between 0 and questions.length() - 1 by next and last.
 */
/**
 * Every timu method reads questions at this index. It must be in range, or getJSONObject
 * throws and the method builds nothing.
 */
// 当前题号
private int questionIndex=0,busyworkType = 1;
private int currentIndex;

// 试题对象
//存储所有的题目
private JSONArray questions = new JSONArray();
  // 错题集
private JSONArray errorQuestions = new JSONArray();
private JSONArray recordinfos = new JSONArray();

private boolean submit=false;
private boolean showScore=false;

private String wavName = "";
//选中对象
/**
 * Tag of the last tapped check image. It is not cleared when the option rows are rebuilt.
 */
//选择题的选择的选项
private String selected = "0";

/**
 * Static, so the value is shared by every instance of this activity and survives across them.
 */
public static boolean isUploadSuccessFlag = true;

//28
// 30
//32
//126
private TextView qtv4,qtv28,qtv30,qtv32,qtv45,qtv49,qtv50,qtv54,qtv57,qtv58,qtv63,
	qtv80,qtv81,qtv86,qtv91,qtv94,
	qtv100,qtv102,qtv103,qtv105,qtv124,qtv126,qtv127,qtv128,qtv129,
	qtvll54,qtvll95,qtvll99,qtvll103,qtvll107,qtvll129;

//121
private FlexboxLayout qtv51,qtv55,qtv61,qtv62,qtv65,qtv66,qtv72,qtv83,qtv84,
qtv110,qtv111,qtv115,qtv116,qtv117,qtv119,qtv121,qtv123;

private RelativeLayout qtv53lltrlt,qtv64lltrlt,qtv52lltrlt,qtv88lltrlt;
private ScrollView qtvll52srv;
/**题干ScrollView*/
private ScrollView qtvll59,sll54,sll129;
LinearLayout qtvll103srv;

private LinearLayout qrl42,qrl35;

//31
//124
private LinearLayout qll51sanjiao,
qll59sanjiao,
qll61sanjiao,
qll62sanjiao,
qll65sanjiao,
qll115sanjiao,
qll116sanjiao,
qll117sanjiao,
qll71no1,
qll71no2,
qll112no1,
qll112no2,
 oll53 ,   olld53,
 oll82 ,   olld82,
 oll100 ,   olld100,
 oll124 ,   olld124,
 oll5, oll6, oll21, oll23, oll30, oll45, oll48, oll68,
 oll71no1, oll71no2, oll112no1, oll112no2,
	qll5,
	qll6,
	qll21,
	qll23,
	qll24,
	qll30,qll31,
	qll43,qll45,qll48,
	qll53,qll55,
	qll68,
	qll82,
	qll100,
	qll124;

/**
 * qll110 and qll111 come from the layout. qll115 is not looked up but inflated on its own in
 * initView.
 */
private FlexboxLayout qll51,qll59,qll61,qll62,qll65,qll66,qll72,qll83,qll84,
	qll110,qll111,qll115,qll116,qll117,qll119,qll123,
	qllqll71,qllqll112,qllqll113,qllqll114;

// 25
// 33
//119-123 & 129
private RelativeLayout qll8,qll25,qll33,qll34,qll35,qll36,qll37,qll38,qll39,qll40,qll42,
	qll52,qll57,qll60,qll67,qll69,qll70,qll73,qll74,qll81,qll97,
	qll101,qll102,qll103,qll118,qll120;

private PaintView qpv29;
private PaintView qpv47;
/**
 * These qib fields are typed ImageView rather than ImageButton. ImageButton extends ImageView,
 * so the casts succeed whichever of the two the layout uses.
 */
private ImageView qib55,qib57,qib58,qib61,qib64,qib65,qib66,qib67,qib68,qib69,qib70,qib71,qib74,qib75,qib76,
	qib80,qib81,qib82,qib84,qib104,qib106,qib110,qib112,qib113,qib115,qib118;
//handwriting board
private GestureView qgv25;/** 滑动选择 */

private ImageButton qib25,
	qib30,
	qib34,
	qib35,
	qib36,
	qib38,
	qib39,
	qib40,
	qib42;

private TextView seektime55,seektime57,seektime58,seektime61,seektime64,seektime65,seektime66,seektime67,
	seektime68,seektime69,seektime70,seektime71,seektime74,seektime75,seektime76,seektime80,seektime81,
	seektime82,seektime84,seektime104,seektime106,seektime110,seektime112,seektime113,seektime115,seektime118;
private SeekBar seek55,seek57,seek58,seek61,seek64,seek65,seek66,seek67,seek68,seek69,seek70,seek71,
	seek74,seek75,seek76,seek80,seek81,seek82,seek84,seek104,seek106,seek110,seek112,seek113,seek115,seek118;

private ImageView luyin_topimg_noclick;
int successfulUploadCount=0;
boolean failureUploadFirstFlag=true;

private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();
private List<TextView> paixuAnswerEditTextList = new ArrayList<TextView>();

//29
//视图对象
//125
//127
private ImageView qiv3,qiv20,qiv21,qiv23,qiv29,qiv33,qiv34,qiv35,qiv42,qiv43,qiv45,qiv46,qiv471,qiv472,
	qiv48,qiv49,qiv50,qiv54,qiv60,qiv62,qiv63,qiv64,qiv65,qiv72,qiv73,qiv74,qiv75,qiv76,qiv81,qiv83,
	qiv85,qiv86,qiv87,qiv88,qiv90,qiv93,qiv96,
	qiv101,
	qiv102,
	qiv104,
	qiv105,
	qiv111,
	qiv117,
	qiv123,
	qiv125,
	qiv127,
	qiv129;
//播放视频的控件
private CommonVideoView videoView;

/**对错动画*/
//存储判断题对错选项的控件
//128-129
private ImageView false104,false105,false106,false107,false128,false129,false54,false63,false76,false80,
	true104,true105,true106,true107,true128,true129,true54,true63,true76,true80;

private TextView clock95;

/**
 * Starts at 60 seconds.
 */
private Integer clockTime60S=60;

String objectKey=null;

private Integer type,classProperty,classify;
private String scheduleName;
private int busyworkId=1,classAge=0;
private OSSClient oss;

// 按住麦表示正在录音
private boolean recordIsWorkingFlag=false;
// 用于录音多次提交 生成后缀
private int recordTimes = 0;
/**
 * Index into mostTextAnswer used by the tick and cross listeners; it must stay below the
 * number of stems.
 */
/**
 * This is the index of the current option, starting at 0.
 */
//当前匹配到的第几个声音
private int liaisonNumer=0;

private boolean recorded = false;
private boolean speeching = false;
private int maxStar = 0;
private boolean rwed=false;
private int rwtimes=0;
/**********设备信息**********/
//屏幕宽度
private int tabIndex = 0,screenWidth=0;
/**开始时间*/
private Date beginTime = new Date();
/**
 * Set from a question's soundTitle.oss just before playSounds(null) is called, so it holds the
 * sound of the latest question that had one.
 */
//当前题目声音的地址
private String soundsUrl="";
/**视频地址*/
private String videoUrl="";
private int continuousCorrect=1;

SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
/**
 * Resolved when the instance is created, before onCreate runs.
 */
//自己录音的文件地址
private String pcmPath = Environment.getExternalStorageDirectory() + "/zuoyebao/record.pcm";
private String resultSentence = "";
private String meaningResult = "";
String questionStr = "";

private int isOneScore,isTwoScore,isThreeScore;
private String isOneWavPath,isTwoWavPath,isThreeWavPath;

/**
 * These are parallel lists with one entry per option. Index i matches the "chooseno" + i view,
 * and they are rebuilt on every load.
 */
//题目类型间的连单词句子的标题
private List<String> liaisontitles = new ArrayList<String>();
//题目的连单词的声音
private List<String> liaisonSoundsUrl = new ArrayList<String>();
private List<Integer> liaisonSoundsTimes = new ArrayList<Integer>();
private List<Integer> liaisonSoundsStar = new ArrayList<Integer>();
private List<String> liaisonUploadSrc = new ArrayList<String>();
//连单词句子后面跟着的回答的声音
private List<String> liaisonPlaySoundsSrc = new ArrayList<String>();
//五选一等的长文的 文字
private List<String> mostTextTexts = new ArrayList<String>();
//存储多选键,五选一,选词,A,B,C,D,E,F的供选择的选项的多个字符串,表示多个选项
private List<String> mostTextAnswerChoose = new ArrayList<String>();
//存储一个多选键,或者五选一,选词里面的文字,比如5选一,4选一,3选一的值
private List<String> mostTextAnswer = new ArrayList<String>();
// 点选的空的TextView的List
//点选（选择答案布局）
private List<TextView> dianxuanAnswerTextViewList = new ArrayList<TextView>();
// 点选的可供选择的TextView的List
private List<TextView> dianxuanChooseTextViewList = new ArrayList<TextView>();

Handler speechHandler = new Handler();
int speechTimeMillis = 300;
int duration = 0;
/**
 * The two starting values, 30 and 70, add up to 100.
 */
Float yuyinSocre = 30.0F;
Float otherScore = 70.0F;
String starNum = "";
Integer index = 0;
Integer firstCount = 0;
Integer secondCount = 0;
Integer thirdCount = 0;
boolean showStar = false;
String wavPath = "";
//进行录音的mediaRecorder
private MediaRecorder mediaRecorder = null;
/**
 * Option letters by position: index 0 is "A" and index 5 is "F". Six options at most.
 */
//选项
/**
 * Holds the answer tags for the choice slots in timu99, read by slot position 0 to 5.
 */
/**
 * Answer labels, indexed in parallel with the current question's options array.
 */
//选择题的选项
private String[] ansOpt = new String[]{"A", "B", "C", "D", "E", "F"};

private LinearLayout buttons_ll;
List<View> btns=new ArrayList<View>();

private ImageView guli_iv,lingdang_iv,start_iv;
/**
 * Static, so it is shared by all instances rather than reset per screen.
 */
/**
 * This is static, so the throttle is shared by every instance of the activity.
 */
private static long lastClickTime;
/**
 * Loads the native library once, when the class is initialised. If the library is missing, the
 * class fails to load and the activity cannot start.
 */
static
{
    System.loadLibrary("pocketsphinx_jni");
}

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.error_basics_index);
  /** 隐藏控件 **/
  viewsHidden();
  
  DisplayMetrics metrics=new DisplayMetrics();
  // 获取屏幕分辨率的参数对象   
  getWindowManager().getDefaultDisplay().getMetrics(metrics);         
  // Width in physical pixels of the default display, taken before the views are set up.
  screenWidth=metrics.widthPixels;   
  initView();
  
  initOSSClient();
  
  this.gpv = (CircleProgress)findViewById(R.id.gpv);
  
  // Any failure while reading or parsing the extras, such as malformed JSON, is only printed.
  // chuti is then never called and no question is shown.
  try{
   Intent intent = getIntent();
   this.questionStr = intent.getStringExtra("questions");
   // Falls back to -1 when the extra is absent, replacing the field's initial 1.
   this.busyworkType = intent.getIntExtra("busyworkType", -1);
   this.busyworkId = intent.getIntExtra("busyworkId", 0);
   this.classAge = intent.getIntExtra("classAge", 0);
   this.questionIndex = intent.getIntExtra("questionIndex", 0);
   this.submit=intent.getBooleanExtra("submit", false);
   this.classify=intent.getIntExtra("classify", 0);
   this.type=intent.getIntExtra("type", 0);
   this.classProperty=intent.getIntExtra("classProperty", 0);
   this.scheduleName=intent.getStringExtra("scheduleName");
   String studentSoundsTempPathListStr = intent.getStringExtra("studentSoundsTempPathList");
   // A missing or empty extra yields an empty list, never null, so later code can iterate it
   // directly.
   if(studentSoundsTempPathListStr !=null && !studentSoundsTempPathListStr.equals("")){
    // The list type is passed through a TypeReference so that fastjson builds
    // StudentSoundsTempPath elements rather than generic maps.
    studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPathListStr, new TypeReference<List<StudentSoundsTempPath>>() {});
   }else{
    studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();
   }
   this.bgImg = (ResizableImageView)findViewById(R.id.bgImg);
   this.showScore=intent.getBooleanExtra("showScore", false);
   this.questions = new JSONArray(intent.getStringExtra("questions"));
   // Without this extra the field keeps the empty array it was created with.
   if(intent.getStringExtra("errorQuestions") != null){
    this.errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));
   }
   for(int i=0;i< this.questions.length();i++){
    // Logs every question at error level, so the full list shows up in logcat for each launch.
    Log.e("***",this.questions.get(i).toString());
   }
   // Progress is reset only when starting at the first question. Entering at a later index keeps
   // the star and time values carried in the extras.
   if (questionIndex == 0) {
    // 初始化每道题的星级和起止时间，缺少题号时补上
    for(int i=0;i< this.questions.length();i++){
     this.questions.getJSONObject(i).put("star", 0);
     this.questions.getJSONObject(i).put("beginTime", "");
     this.questions.getJSONObject(i).put("endTime", "");
     this.questions.getJSONObject(i).put("star", 0);
     // Numbers are 1-based by position, so the question at index 2 without a "no" gets 3.
     if(!this.questions.getJSONObject(i).has("no") || this.questions.getJSONObject(i).get("no")==null){
      this.questions.getJSONObject(i).put("no", i+1);
     }
    }
   }
   this.totalLab.setText(questions.length()+"");
   chuti();
  }catch(Exception e){
   e.printStackTrace();
  }
 }
/**
 * 初始化OSSClient
 */
private void initOSSClient(){
	final String ak = FinalCoder.ACCESS_ID;
	final String sk = FinalCoder.ACCESS_KEY;
	final String endpoint = "oss-cn-zhangjiakou.aliyuncs.com";
	OSSPlainTextAKSKCredentialProvider credentialProvider =
			new OSSPlainTextAKSKCredentialProvider(ak, sk);
	ClientConfiguration conf = new ClientConfiguration();
	conf.setConnectionTimeout(15 * 1000); // 连接超时 15秒
	conf.setSocketTimeout(15 * 1000); // socket超时 15秒
	conf.setMaxConcurrentRequest(8); // 最大并发请求数
	conf.setMaxErrorRetry(2); // 失败后最大重试次数
	// The application context lets the client outlive this activity without holding a reference to
	// it.
	oss = new OSSClient(getApplicationContext(),endpoint, credentialProvider, conf);
}

/**
 * 出当前题目，题目已出完时提示
 */
private void chuti(){
	// Valid indexes are 0 to length-1. At or past the end, sounds are paused and a toast is shown
	// instead of a question.
	if(questionIndex < questions.length()){
		this.chutiinfo();
		return;
	}else{
		pauseAllSounds();
		// A failing toast must not propagate out of chuti.
		try {
			toast("已经是最后一题了！");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/** 隐藏控件 **/
private void viewsHidden(){
	// Walks ids 1 to 129. Ids above 50 use the basics_view_last_ prefix and the rest use
	// question_view_, so 51 maps to basics_view_last_51 and 50 to question_view_50.
	for (int i = 1; i < 130; i++) {
		if(i>50){
			int ck=activity.getResources().getIdentifier("basics_view_last_"+i, "id", activity.getPackageName());
			// getIdentifier returns 0 when no id has that name, and findViewById(0) finds nothing,
			// so numbers without a view are skipped.
			if(findViewById(ck)!=null){
				findViewById(ck).setVisibility(View.GONE);
			}
		}else{
			int ck=activity.getResources().getIdentifier("question_view_"+i, "id", activity.getPackageName());
			if(findViewById(ck)!=null){
				findViewById(ck).setVisibility(View.GONE);
			}
		}
	}
	
}

    private void chutiinfo(){
        playMySoundsBtn.setVisibility(View.GONE);
        playTrueSounds.setVisibility(View.GONE);
        analysisBtn.setVisibility(View.VISIBLE);
        // Per-question state is cleared before anything is loaded, so a timuN method that sets
        // nothing never inherits the previous question's sound, video or answer. The play buttons
        // start hidden and the analysis button visible; only some timuN methods swap them.
        pcmPath = null;
        //音频置空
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

            // The bar is 1-based while questionIndex is 0-based. With 10 questions, the first one
            // shows progress 1 of 10.
            seek_work_index.setMax(questions.length());
            seek_work_index.setProgress(questionIndex + 1);

            //记录出题时间
            JSONObject questionObj = questions.getJSONObject(questionIndex);
            // beginTime is written into the shared questions array itself, so each visit to a
            // question overwrites the time of the previous visit.
            questionObj.put("beginTime", format.format(new Date()));
            rwtimes = 0;
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            noLab.setText(questionIndex + 1 + "");
            titleLab.setText(jsonObject.getString("name").replace("。", ""));
            subTitleLab.setText(jsonObject.getString("subName"));
            videoView.setVisibility(View.GONE);
            viewsHidden();
            int viewType = jsonObject.getJSONObject("questionType").getInt("id");
            int viewId = 0;
            // Type ids above 50 map to "basics_view_last_<id>" and the rest to
            // "question_view_<id>". For example, 7 shows question_view_7 and 55 shows
            // basics_view_last_55.
            if (viewType > 50) {
                viewId = activity.getResources().getIdentifier("basics_view_last_" + viewType, "id", activity.getPackageName());
            } else {
                viewId = activity.getResources().getIdentifier("question_view_" + viewType, "id", activity.getPackageName());
            }
            // getIdentifier returns 0 when no view has that name, and findViewById(0) finds
            // nothing, so an unknown type shows no view instead of failing.
            if (findViewById(viewId) != null) {
                findViewById(viewId).setVisibility(View.VISIBLE);
            }

            Log.e("***", "timu" + viewType);
            Log.e("出题内容", jsonObject.toString());
            // JSONException from answerWavName or from a timuN lookup is not caught here. It goes
            // to the outer catch, which skips the dispatch and leaves recordIsWorkingFlag
            // unchanged.
            try {

                //标记 状态回显
                pcmPath = jsonObject.getString("answerWavName");
                // A blank or whitespace-only answerWavName counts as no recording. pcmPath becomes
                // null and the button gets the other icon.
                if (pcmPath == null || pcmPath.trim().equals("")) {
                    pcmPath = null;
                    playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile2);
                } else {
                    playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile_basics);
                }

                // 按题型反射调用对应的 timuN 方法
                Method method = activity.getClass().getMethod("timu" + viewType);
                method.invoke(activity);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            recordIsWorkingFlag = false;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void next(View view) {
        pauseAllSounds();
        videoView.start("");
        videoView.clear();
        // On the last question this only shows a toast, so questionIndex never passes
        // questions.length() - 1.
        if (questionIndex >= questions.length() - 1) {
            try {
                toast("已经是最后一题了");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (questionIndex < questions.length() - 1) {
                    questionIndex = questionIndex + 1;
                }
                chuti();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void last(View view) {
        pauseAllSounds();
        videoView.clear();
        // On the first question this only shows a toast, so questionIndex never goes below 0.
        if (questionIndex == 0) {
            try {
                toast("已经是第一题了！");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (questionIndex > 0) {
                    questionIndex = questionIndex - 1;
                }
                chuti();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //看视频出题
    public void timu1() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //看视频出题
    public void timu2() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //看图出题
    public void timu3() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //词卡出题
    public void timu4() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);
            String wordTitle = jsonObject.getString("wordTitle");
            // Titles of up to 10 characters are centred at 28; longer ones are start-aligned at
            // 16, whatever their punctuation.
            if (wordTitle.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 28));
            } else {
                if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 16));
                } else {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(activity, 16));
                }
            }
            qtv4.setText(wordTitle);
            qtv4.setTextColor(Color.BLACK);
            if (jsonObject.getString("subName").indexOf("（字母声）") != -1) {
                // INVISIBLE keeps the bell's space in the layout for this variant, while GONE
                // removes it.
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {
                lingdang_iv.setVisibility(View.GONE);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声选词
    public void timu5() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //播放小铃铛
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            //内容
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");
            addWordOption(qll5, oll5, optionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声看图
    public void timu6() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //播放小铃铛
            if (jsonObject.get("photoTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            //内容
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");
            addPhotoOption(qll6, oll6, optionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连线
    public void timu7() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            question_view_7.removeAllViews();
            String options = jsonObject.getString("lineOptions");
            String[] optionsArray = options.split("☆");
            int space = 20;
            int num = 4;
            if (optionsArray.length > 4) {
                num = optionsArray.length;
            }
            // There are at least four column units, so few options do not make cells huge. With
            // screenWidth 1080 and 3 options, width is 1080/4 - 20 = 250, and the left texts sit
            // at x = 270.
            int width = screenWidth / num - space;
            // 左列文字按钮的左边距
            int leftValue = width + space;
            List<ImageButton> imgBtn = new ArrayList<>();//存放音乐按钮
            List<CGRect> list = new ArrayList<>();//存放文字按钮的坐标和文本
            int index = 0;
            for (int i = 0, ilen = optionsArray.length; i < ilen; i++) {
                String classifyOptions = optionsArray[i];
                // Each option is "left★right" or "left★right★sound". A part with fewer than two
                // pieces throws, and the outer catch leaves the rows built so far on screen.
                String[] classifyOptions2 = classifyOptions.split("★");
                int viewWidth = (screenWidth - space) / 3;
                // With a sound part the right column moves to the third quarter. At 1080 wide that
                // is 265 * 3 - 125 = 670, against 353 * 2 - 125 = 581 without one.
                int num2 = 1;
                if (classifyOptions2.length == 3) {
                    viewWidth = (screenWidth - space) / 4;
                    num2 = 2;
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(Color.TRANSPARENT);
                    imageButton.setTag(classifyOptions2[2]);
                    imageButton.setImageResource(R.mipmap.exercise_listen_basics);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    RelativeLayout.LayoutParams guaturegParams = new RelativeLayout.LayoutParams(width, width);
                    // index grows by 2 per option, so index / 2 is the row. Since index is even,
                    // (index + 1) / 2 gives the same row for the right text.
                    guaturegParams.setMargins(0, index / 2 * (width + space), 0, 0);
                    imageButton.setLayoutParams(guaturegParams);
                    question_view_7.addView(imageButton);
                    imgBtn.add(imageButton);
                }
                RelativeLayout.LayoutParams guaturegParams = new RelativeLayout.LayoutParams(width, width);
                guaturegParams.setMargins(leftValue, index / 2 * (width + space), 0, 0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(guaturegParams);
                textView.setText(classifyOptions2[0]);
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Left texts get odd tags (1, 3, 5…) and right texts the following even ones (2,
                // 4, 6…). CGRects are added to the list in the same left-right pair order.
                textView.setTag(index + 1);
                textView.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(textView);

                list.add(new CGRect(leftValue, index / 2 * (width + space), width, width, textView));

                RelativeLayout.LayoutParams guaturegParams2 = new RelativeLayout.LayoutParams(width, width);
                guaturegParams2.setMargins(viewWidth * (num2 + 1) - width / 2, (index + 1) / 2 * (width + space), 0, 0);
                TextView textView2 = new TextView(activity);
                textView2.setText(classifyOptions2[1]);
                textView2.setGravity(Gravity.CENTER);

                textView2.setLayoutParams(guaturegParams2);
                textView2.setTextColor(Color.BLACK);
                textView2.setTypeface(mtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                textView2.setTag(index + 2);
                textView2.setBackgroundResource(R.drawable.yuanjiao);

                question_view_7.addView(textView2);
                list.add(new CGRect(viewWidth * (num2 + 1) - width / 2, (index + 1) / 2 * (width + space), width, width, textView2));
                index = index + 2;
            }
            // The line board fills the whole container and is added after the texts, so it sits
            // above them and receives the touches.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(list);
            question_view_7.addView(lineBoard);

            RelativeLayout.LayoutParams zoomLayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            zoomLayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton clearBtn = new ImageButton(activity);
            clearBtn.setBackgroundColor(Color.TRANSPARENT);
            clearBtn.setLayoutParams(zoomLayoutparams);
            clearBtn.setImageResource(R.mipmap.rubber);
            question_view_7.addView(clearBtn);
            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });
            // The sound buttons are raised above the full-size line board, since it would
            // otherwise cover them and take their clicks.
            for (ImageButton imageButton : imgBtn) {
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //看预览图切换视频
    public void timu8() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();
            tabIndex = 0;
            JSONArray photos = jsonObject.getJSONArray("photos");
            JSONArray videos = jsonObject.getJSONArray("videos");
            // The thumbnails are built only when photos and videos have the same, non-zero length.
            // Otherwise the play buttons stay hidden from chutiinfo.
            if (photos.length() == videos.length()) {
                if (photos.length() <= 0) {
                    return;
                }
                // Thumbnails are sized as if there were at least three. With screenWidth 1080 and
                // 2 videos, photoWidth is 1080 / (3 * 2 + 2) = 135.
                int total = videos.length() < 3 ? 3 : videos.length();

                int photoWidth = screenWidth / (total * 2 + 2);
                for (int i = 0; i < photos.length(); i++) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(photoWidth, photoWidth);
                    layoutParams.setMargins(i * (photoWidth + dip2px(activity, 30)), 0, 0, 0);
                    ImageButton imageButton = new ImageButton(activity);
                    int imagePadding = dip2px(activity, 2);
                    imageButton.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
                    imageButton.setLayoutParams(layoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The first thumbnail starts highlighted and its video is started below,
                    // matching the initial selection.
                    if (i == 0) {
                        imageButton.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        imageButton.setBackgroundResource(R.drawable.border_orange1);
                    }
                    String photo = videos.getJSONObject(i).getString("oss");
                    // The tag carries "index☆videoUrl" so the click handler can read the video URL
                    // from part 1 of the split.
                    imageButton.setTag(i + "☆" + photo);
                    photo = photos.getJSONObject(i).getString("oss");
                    ImageLoader.getInstance().displayImage(photo, imageButton, options, null);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String photo = v.getTag().toString();
                            String[] optionsArray = photo.split("☆");
                            videoView.start(optionsArray[1]);
                            // Every thumbnail is un-highlighted first and then only the tapped one
                            // is marked, so exactly one stays highlighted.
                            for (int j = 0; j < qll8.getChildCount(); j++) {
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);
                        }
                    });
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(imageButton);
                }

                videoViewLayoutParams2();
                playMySoundsBtn.setVisibility(View.VISIBLE);
                playTrueSounds.setVisibility(View.VISIBLE);
                analysisBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填充词语选项并播放题目声音
    public void timu9() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");

            // Option i fills the layout views qtv(831+i) and qtv(811+i). Options beyond the ids in
            // the layout are skipped without error. Each option must be "text★tag".
            int id = 831;
            int pid = 811;
            for (int i = 0, ilen = optionsArray.length; i < ilen; i++) {
                String ttv = optionsArray[i];
                String[] ttvArray = ttv.split("★");

                int ttvId = 0;
                int ttvPid = 0;
                ttvId = getResources().getIdentifier("qtv" + (id + i), "id", getPackageName());
                if (question_view_9.findViewById(ttvId) != null) {
                    TextView textView = (TextView) question_view_9.findViewById(ttvId);
                    textView.setText(ttvArray[0]);
                    textView.setTextColor(Color.BLACK);
                    textView.setTypeface(mtypeface);
                    textView.setTag(ttvArray[1]);
                }
                ttvPid = getResources().getIdentifier("qtv" + (pid + i), "id", getPackageName());
                if (question_view_9.findViewById(ttvPid) != null) {
                    TextView textView = (TextView) question_view_9.findViewById(ttvPid);
                    textView.setTextColor(Color.BLACK);
                    textView.setTypeface(mtypeface);
                    textView.setText(ttvArray[0] + "--" + ttvArray[1]);
                }
            }
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //看视频出题
    public void timu10() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声看图
    public void timu20() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声看图选图
    public void timu21() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");
            addPhotoOption(qll21, oll21, optionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声出题
    public void timu22() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听声看图选词
    public void timu23() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            //播放小铃铛
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (jsonObject.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            }
            //内容
            String options = jsonObject.getString("options");
            String[] optionsArray = options.split("☆");
            addWordOption(qll23, oll23, optionsArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //听句子填字
    public void timu24() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle") != null) {
                soundsUrl = jsonObject.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll24.removeAllViews();
            String wordTitle = jsonObject.getString("wordTitle");
            String[] wordTitleArray = wordTitle.split("☆");
            String wordAnswer = jsonObject.getString("wordAnswer");
            // The answers are matched to the sentences by position. If there are fewer answers
            // than sentences, the loop stops at the first sentence without one, keeping the rows
            // already added.
            String[] wordAnswerArray = wordAnswer.split("☆");
            int textSize = dip2px(activity, 11);
            float textBannerH = 0;

            int i = 0;
            for (int ilen = wordTitleArray.length; i < ilen; i++) {
                String s = wordTitleArray[i];

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(params);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView txt1 = new TextView(activity);
                txt1.setLayoutParams(params1);
                txt1.setText("(   )");
                txt1.setTextColor(Color.BLACK);
                txt1.setTypeface(mtypeface);
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt1.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(txt1);
                textBannerH = txt1.getTextSize();

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView txt2 = new TextView(activity);
                txt2.setLayoutParams(params2);
                txt2.setPadding(dip2px(activity, 50), 0, 0, 0);
                txt2.setText(s);
                txt2.setSingleLine(false);
                txt2.setTextColor(Color.BLACK);
                txt2.setTypeface(mtypeface);
                txt2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt2.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(txt2);

                EditText editTextView = new EditText(activity);
                // The input is as wide as the bracket text size in pixels, and its margin is 0.75
                // of the text size, so it sits inside the "(   )" drawn beneath it.
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) textBannerH, ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.leftMargin = (int) (textSize * 0.75);
                editTextView.setLayoutParams(params3);
                editTextView.setTextColor(Color.BLACK);
                editTextView.setText("");
                // At most two digits can be typed. The expected answer for the row is kept in the
                // tag for later comparison.
                editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                editTextView.setGravity(Gravity.CENTER);
                editTextView.setTypeface(mtypeface);
                editTextView.setTag(wordAnswerArray[i]);
                editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                editTextView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(editTextView);
                qll24.addView(relativeLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu25(){ //题支式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            // Cleared first so a repeated call for another question does not stack new letters on
            // top of the old ones.
            qll25.removeAllViews(); // 先清空view
            // Nine cells fit across the screen, and cell i starts at (width + 2dp) * i. For
            // example, 1080 px at density 3 gives 120 px cells starting at 0, 126 and 252.
            int width = screenWidth/9; // 一个字母的框
            if (question.get("soundTitle") != null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null) ;
            }
            final String word = question.getString("wordTitle") ;
            final int textSize = dip2px(activity, 14) ;
            for (int i = 0; i <word.length(); i++) {
                final String letter = word.substring(i, i + 1);
                RelativeLayout.LayoutParams fLayout = new RelativeLayout.LayoutParams(
                        width, FrameLayout.LayoutParams.MATCH_PARENT);
                fLayout.setMargins((width+dip2px(activity, 2))*i, 0, 0, 0);
                RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
                        width, FrameLayout.LayoutParams.WRAP_CONTENT);
                buttonLayout.setMargins((width+dip2px(activity, 2))*i, 0, 0, 0);
                if(letter.equals("_")){
                    final TextView jiantet = new TextView(activity);
                    jiantet.setLayoutParams(buttonLayout);
                    jiantet.setTypeface(mtypeface);
                    jiantet.setText(" ");
                    jiantet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    jiantet.setBackgroundResource(R.drawable.border_bottom_black);
                    qll25.addView(jiantet);

                    // Added after the underline view at the same position, so this empty cell lies
                    // above it and receives the taps. Tag "999" marks a blank that has not been
                    // filled.
                    final TextView buttonTet = new TextView(activity);
                    buttonTet.setLayoutParams(fLayout);
                    buttonTet.setText("");
                    buttonTet.setGravity(Gravity.CENTER_HORIZONTAL);
                    buttonTet.setAllCaps(false);
                    buttonTet.setTextColor(Color.BLACK);
                    // The same "999" marker is used by the blanks in timu33.
                    buttonTet.setTag("999");//999表示是默认的
                    buttonTet.setTypeface(mtypeface);
                    buttonTet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    buttonTet.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The board carries the tapped blank as its tag; only the most
                            // recently tapped blank is kept.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll25.addView(buttonTet);
                }else{
                    //不带括号的
                    final TextView letterTet = new TextView(activity);
                    letterTet.setLayoutParams(fLayout);
                    letterTet.setText(letter);
                    letterTet.setGravity(Gravity.CENTER_HORIZONTAL);
                    letterTet.setTypeface(mtypeface);
                    letterTet.setBackgroundColor(Color.TRANSPARENT);
                    letterTet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    letterTet.setTextColor(Color.BLACK);
                    qll25.addView(letterTet);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu26(){ //连线式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews(); // 先清空view
            final String[] questionOptions = question.getString("lineOptions").split("☆"); // 多个大题小短文内分离每个短文/每个连线
            // Same slot rule as timu26, so both layouts size their boxes identically for the same
            // option count.
            int number = 4;
            if (questionOptions.length>4){
                number = questionOptions.length;
            }
            // At least four slots are assumed, so up to four options keep the same box size. A
            // 1080 px screen gives 1080/4 - 20 = 250; with six options the box shrinks to 160.
            int btnLength = screenWidth/number - 20; // 每个连线左右文字框或者英语文字框的宽高
            final List<ImageButton> modelsnds = new ArrayList<>();
            final List<CGRect> leftButtons = new ArrayList<>() ;
            // key rises by 2 per option, so key/2 is the row index. Option i gets tag 2i+1 on its
            // left view and 2i+2 on its right view, and matching tags is how a pair is recognised.
            // For example, the third option (i = 2) gets tags 5 and 6.
            int key = 0;
            for (int i = 0; i<questionOptions.length; i++){
                // Each option is "left★right" or "left★right★soundUrl", and options are separated
                // by ☆. An option with fewer than two parts throws at childOption[1]. The catch
                // then leaves the views added so far without the line board or the eraser.
                String[] childOption = questionOptions[i].split("★"); // 但主题中多个小题之间的分离，即多个连线之间
                int ww = (screenWidth-20)/3 ; //textview间隔布局
                int column; // 右侧框中心所在的间隔数

                // The three-part listening variant splits the width into four and puts the right
                // box on the third mark. It also adds a sound button at the far left, spaced 7dp
                // per row instead of 20.
                if (childOption.length == 3){ // 3：英语听力类型的（整体连线高度变矮，配图变小，一侧显示文字，一侧为可点击的显示高清图与再次查看发音）
                    ww = (screenWidth-20)/4 ;
                    //左侧英语启动播放发音图
                    RelativeLayout.LayoutParams TvLayout2 = new  RelativeLayout.LayoutParams(btnLength, btnLength);
                    ImageButton playSounds = new ImageButton(activity);
                    TvLayout2.setMargins(dip2px(activity, 8), (btnLength+dip2px(activity, 7))*(key/2), 0, 0);
                    playSounds.setLayoutParams(TvLayout2);
                    playSounds.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    playSounds.setTag(childOption[2]);
                    playSounds.setImageResource(R.mipmap.exercise_listen_basics) ;
                    playSounds.setBackgroundColor(Color.TRANSPARENT);
                    playSounds.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString()); // 标准发音
                        }
                    });
                    question_view_26.addView(playSounds);
                    // Collected so these buttons can be raised above the line board once it has
                    // been added.
                    modelsnds.add(playSounds) ;
                    column = 3 ;
                }else{
                    column = 2;
                }
                // 组装左侧小题
                // 1、若左边是图片
                if (childOption[0].contains(".jpg")){
                    RelativeLayout.LayoutParams TvLayout1 = new  RelativeLayout.LayoutParams(btnLength, btnLength);
                    TvLayout1.setMargins(btnLength + 20, (btnLength+20)*(key/2), 0, 0);
                    ImageButton leftBtn = new ImageButton(activity);
                    leftBtn.setLayoutParams(TvLayout1);
                    leftBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    leftBtn.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(childOption[0], leftBtn, options, null);
                    leftBtn.setTag(key + 1);
                    question_view_26.addView(leftBtn);
                    leftButtons.add(new CGRect(btnLength + 20 , (btnLength+20)*(key/2), btnLength, btnLength, leftBtn));
                }else{
                    // 非图片是字符串，即英语连接中文；
                    RelativeLayout.LayoutParams TvLayout1 = new  RelativeLayout.LayoutParams(dip2px(activity, 65),dip2px(activity, 65));
                    TvLayout1.setMargins(btnLength+dip2px(activity, 30), btnLength*(key/2)+dip2px(activity, 15), 0, 0);
                    TextView leftTv = new TextView(activity);
                    leftTv.setLayoutParams(TvLayout1);
                    leftTv.setText(childOption[0]);
                    leftTv.setTextColor(Color.BLACK);
                    leftTv.setTypeface(mtypeface);
                    leftTv.setGravity(Gravity.CENTER);
                    leftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity, 14)); // 英语
                    // 因为多个背景文字大小一样，所以只要设置tag即可
                    leftTv.setTag(key + 1);
                    leftTv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(leftTv);
                    leftButtons.add(new CGRect(btnLength + 20 , (btnLength+20)*(key/2), btnLength, btnLength, leftTv));
                }

                // 2、右侧
                key += 1;
                final RelativeLayout.LayoutParams TvLayout2 = new  RelativeLayout.LayoutParams(btnLength, btnLength); // 右边的图形的位置
                // The right box is centred on the column-th multiple of ww. With screenWidth 1080
                // and a two-part option, ww = 353 and column 2 put the centre at 706; with
                // btnLength 250 the left margin is 581. key is odd here, so key/2 is still the row
                // of the left view.
                TvLayout2.setMargins(ww*column-btnLength/2,(btnLength+20)*(key/2), 0, 0);
                // textview height 和 btnLength的关系不会影响连线的正常显示，但是图片类型接近线段两段ε=[y-5，y+5]区间，所以 btnLength 应尽可能大于（略大于）
                if(childOption[1].contains(".jpg")){
                    final ImageButton img = new ImageButton(activity);
                    img.setBackgroundColor(Color.TRANSPARENT);
                    img.setLayoutParams(TvLayout2); /* 控件大小 */
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE); /* 保持图像完整居中 */
                    ImageLoader.getInstance().displayImage(childOption[1], img, options, null);
                    img.setTag(key + 1);
                    question_view_26.addView(img);
                    leftButtons.add(new CGRect(ww*column-btnLength/2,(btnLength+20)*(key/2), btnLength, btnLength, img));
                }else{
                    final TextView rightTv = new TextView(activity);
                    rightTv.setText(childOption[1]);
                    rightTv.setGravity(Gravity.CENTER);
                    rightTv.setLayoutParams(TvLayout2); /* 控件大小 */
                    rightTv.setTextColor(Color.BLACK);
                    rightTv.setTypeface(mtypeface);// 英文
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18)); // 英语
                    rightTv.setTag(key + 1);
                    // 单选和连线并无关联，目的就是为了通过tag找到一对连接关系
                    rightTv.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(rightTv);
                    leftButtons.add(new CGRect(ww*column-btnLength/2,(btnLength+20)*(key/2), btnLength, btnLength, rightTv));
                }
                key += 1;
            }

            // The line board is added after every option view and fills the parent, so it sits on
            // top and draws across them. It uses the rectangles in leftButtons, which alternate
            // left, right for each option.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lineBoardLayout = new  RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(lineBoardLayout);
            lineBoard.setBtnsFrame(leftButtons);
            question_view_26.addView(lineBoard);

            RelativeLayout.LayoutParams removeBtnLayout = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            removeBtnLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
            final ImageButton removeBtn = new ImageButton(activity);
            removeBtn.setBackgroundColor(Color.TRANSPARENT);
            removeBtn.setLayoutParams(removeBtnLayout);
            removeBtn.setImageResource(R.mipmap.rubber);
            // Added after the line board so the eraser stays above it and can clear the drawn
            // lines.
            question_view_26.addView(removeBtn);
            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lineBoard.clear();
                }
            });
            // The sound buttons were added before the line board, which would cover them. Bringing
            // them to the front keeps them tappable.
            for (ImageButton btn : modelsnds){
                btn.bringToFront();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu27(){ //翻转式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews(); // 替换内容先清空view
            final String[] questionOptions = question.getString("lineOptions").split("☆");
            int number = 4;
            if (questionOptions.length>4){
                number = questionOptions.length;
            }
            int l = screenWidth/number - 20; // 仍然是除4

            final List<ImageButton> modelSounds = new ArrayList<>();
            final List<CGRect> leftButtons = new ArrayList<>() ;
            int key = 0;
            for (int i = 0; i<questionOptions.length; i++){
                String[] childOption = questionOptions[i].split("★");
                int ww = (screenWidth-20)/3 ; //textview间隔布局
                int column; // 右侧框中心所在的间隔数

                if (childOption.length == 3){ // 3：英语听力类型的（整体连线高度变矮，配图变小，一侧显示文字，一侧为可点击的显示高清图与再次查看发音）
                    ww = (screenWidth-20)/4;
                    //左侧英语启动播放发音图
                    RelativeLayout.LayoutParams TvLayout2 = new  RelativeLayout.LayoutParams(l, l);
                    ImageButton playSoundsImg = new ImageButton(activity);
                    TvLayout2.setMargins(dip2px(activity, 8), (l + dip2px(activity, 7))*(key/2), 0, 0);
                    playSoundsImg.setLayoutParams(TvLayout2);
                    playSoundsImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    playSoundsImg.setTag(childOption[2]);
                    playSoundsImg.setImageResource(R.mipmap.exercise_listen_basics) ;
                    playSoundsImg.setBackgroundColor(Color.TRANSPARENT);
                    playSoundsImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString()); //播放服务器的音频
                        }
                    });
                    question_view_27.addView(playSoundsImg);
                    modelSounds.add(playSoundsImg) ;
                    column = 3 ;
                }else{
                    column = 2;
                }

                if (childOption[0].contains(".jpg")){
                    RelativeLayout.LayoutParams TvLayout1 = new  RelativeLayout.LayoutParams(l, l);
                    TvLayout1.setMargins(l + 20, (l+20)*(key/2), 0, 0);
                    ImageButton trueImgBtn = new ImageButton(activity);
                    trueImgBtn.setLayoutParams(TvLayout1);
                    trueImgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    trueImgBtn.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(childOption[0], trueImgBtn, options, null);
                    trueImgBtn.setTag(key + 1);
                    question_view_27.addView(trueImgBtn);
                    // Left and right rectangles are appended in the same order as in timu26, so
                    // the line board sees the same left, right sequence when both images exist.
                    leftButtons.add(new CGRect(l + 20 , (l+20)*(key/2), l, l, trueImgBtn));
                }

                // 右侧 无文字
                key += 1;
                final RelativeLayout.LayoutParams TvLayout2 = new  RelativeLayout.LayoutParams(l, l);
                TvLayout2.setMargins(ww*column-l/2,(l+20)*(key/2), 0, 0);
                if(childOption[1].contains(".jpg")){
                    final ImageButton img = new ImageButton(activity);
                    img.setLayoutParams(TvLayout2); /* 控件大小 */
                    img.setBackgroundColor(Color.TRANSPARENT);
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE); /* 保持图像完整居中 */
                    ImageLoader.getInstance().displayImage(childOption[1], img, options, null);
                    img.setTag(key + 1);
                    question_view_27.addView(img);
                    leftButtons.add(new CGRect(ww*column-l/2,(l+20)*(key/2), l, l, img));
                }
                key += 1;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lineBoardLayout1 = new  RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(lineBoardLayout1);
            lineBoard.setBtnsFrame(leftButtons);
            question_view_27.addView(lineBoard);

            RelativeLayout.LayoutParams removeBtnLayout = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            removeBtnLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
            final ImageButton removeBtn1 = new ImageButton(activity);
            removeBtn1.setBackgroundColor(Color.TRANSPARENT);
            removeBtn1.setLayoutParams(removeBtnLayout);
            removeBtn1.setImageResource(R.mipmap.rubber);
            question_view_27.addView(removeBtn1);
            removeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lineBoard.clear();
                }
            });
            for (ImageButton btn : modelSounds){
                btn.bringToFront();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu28(){ //听力式（复制b）
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle") ;
            // Titles of up to 10 characters are centred in large type. Longer titles for which
            // lengthWithoutPunctuation returns less than the full length are start-aligned at the
            // smaller size.
            if (wordTitle.length() <=10){ //诗歌or英文
                qtv28.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            }else  if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){//短文
                qtv28.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv28.setTextSize(dip2px(activity, 14));
            }else{
                qtv28.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                qtv28.setTextSize(dip2px(activity, 14));
            }
            qtv28.setText(wordTitle);
            if (question.get("soundTitle") != null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null) ;
            }
            // For this type both playback buttons are shown and the analysis button is hidden.
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu29(){ //写字式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            // Cleared first so strokes from the previous question do not remain on the board.
            qpv29.clear();
            String editWord = question.getString("wordTitle") ;
            if (question.get("soundTitle") != null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null) ;
            }
            Bitmap bitmap = textAsBitmap(qpv29, editWord, Color.BLACK); // 填写英语单词
            qiv29.setImageBitmap(bitmap);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu30(){ //听音式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null){
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null) ;
            }
            qtv30.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle") ;
            if (wordTitle.length() <=10){ //诗歌or英文
                qtv30.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(dip2px(activity, 28));
            }else  if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){//短文
                qtv30.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv30.setTextSize(dip2px(activity, 14));
            }else{
                qtv30.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv30.setTextSize(dip2px(activity, 14));
            }
            qtv30.setText(wordTitle);
            // 选一选
            final String[] optionsList = question.getString("options").split("☆");
            // The options, split on ☆ like the other lists, are handed to addWordOption together
            // with both containers.
            addWordOption(qll30, oll30, optionsList);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu31(){ //选词填空式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            qll31.removeAllViews(); // 先清空view
            final String[] questionOptions = question.getString("wordTitle").split("☆");
            final String[] answerOptions = question.getString("wordAnswer").split("☆");
            int textvieSize = dip2px(activity, 11);
            // j always equals i; it indexes the answers in step with the sentences.
            for (int i = 0,j=0; i<questionOptions.length; i++,j++){
                final String word = questionOptions[i];
                LinearLayout.LayoutParams lLayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout oneLayout = new RelativeLayout(activity);
                oneLayout.setLayoutParams(lLayout);

                RelativeLayout.LayoutParams mLayout = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView br =  new TextView(activity);
                br.setLayoutParams(mLayout);
                br.setText("(   )");
                br.setTextColor(Color.BLACK);
                br.setTypeface(mtypeface);
                br.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textvieSize);
                br.setBackgroundColor(Color.TRANSPARENT); // 不同的布局下，多个一级选项透明就行

                oneLayout.addView(br);
                // The sentence is padded by 1.4 times the bracket's text size so it starts after
                // "(   )". For example, a 99 px text size gives 138 px of padding.
                int ems = (int)(br.getTextSize() * 1.4);

                RelativeLayout.LayoutParams RLayout = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                TextView sentence =  new TextView(activity);
                sentence.setLayoutParams(RLayout);
                sentence.setPadding(ems, 0, 0, 0);
                sentence.setText(word);
                sentence.setSingleLine(false);
                sentence.setTextColor(Color.BLACK);
                sentence.setTypeface(mtypeface);
                sentence.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textvieSize);
                sentence.setBackgroundColor(Color.TRANSPARENT); // 不同的布局下，多个一级选项透明就行
                oneLayout.addView(sentence);

                // The input field is one text-size wide and is shifted 0.75 × textvieSize right
                // and 5dp up so it sits inside the bracket.
                RelativeLayout.LayoutParams eLayout = new RelativeLayout.LayoutParams((int)br.getTextSize(),RelativeLayout.LayoutParams.WRAP_CONTENT);
                eLayout.leftMargin = (int)(textvieSize*0.75);
                eLayout.topMargin = -dip2px(activity, 5);
                final EditText editText =  new EditText(activity);
                editText.setLayoutParams(eLayout);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                // Input is limited to two numeric characters.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // The expected answer is kept on the tag so the field's text holds only what the
                // user types. wordAnswer needs at least as many ☆ parts as wordTitle. Otherwise
                // the index runs past the end, and rows from that point on are not added.
                editText.setTag(answerOptions[j]);  // editText.setTag(answer);避免影响用户输入的文字本身
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textvieSize);
                editText.setBackgroundColor(Color.TRANSPARENT); // 不同的布局下，多个一级选项透明就行
                oneLayout.addView(editText);

                qll31.addView(oneLayout);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu32(){ //单选式
        try{
            JSONObject question = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle") ;
            if (wordTitle.length() <=10){ //诗歌or英文
                qtv32.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            }else  if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){//短文
                qtv32.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(dip2px(activity, 14));
            }else{
                qtv32.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(dip2px(activity, 14));
            }
            qtv32.setText(wordTitle);
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu33(){ //看图写单词，单词 自带空格
        try{
            // Cleared before the question is read, so the old letters are gone even if reading the
            // question fails.
            qll33.removeAllViews(); // 先清空view
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("photoTitle") != null){
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv33, options, null);
            }
            int width = screenWidth/9; // 一个字母的框
            String word = question.getString("wordTitle") ;
            for (int i = 0; i <word.length(); i++) {
                final String letter = word.substring(i, i + 1);
                RelativeLayout.LayoutParams fLayout = new RelativeLayout.LayoutParams(
                        width, FrameLayout.LayoutParams.WRAP_CONTENT);
                fLayout.setMargins((width+dip2px(activity, 2))*i, 0, 0, 0);
                RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
                        width, FrameLayout.LayoutParams.WRAP_CONTENT);
                buttonLayout.setMargins((width+dip2px(activity, 2))*i, 0, 0, 0);
                // Recomputed for every letter; the value is the same on each pass.
                final int textSize = dip2px(activity, 14) ;
                if(letter.equals("_")){
                    final TextView jiantet = new TextView(activity);
                    jiantet.setLayoutParams(buttonLayout);
                    jiantet.setTypeface(mtypeface);
                    jiantet.setText("");
                    jiantet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    jiantet.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(jiantet);

                    final TextView buttonTet = new TextView(activity);
                    buttonTet.setLayoutParams(fLayout);
                    buttonTet.setText("");
                    buttonTet.setGravity(Gravity.CENTER_HORIZONTAL);
                    buttonTet.setAllCaps(false);
                    buttonTet.setTextColor(Color.BLACK);
                    buttonTet.setTag("999");//999表示是默认的

                    buttonTet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    buttonTet.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The cast requires rootRl's layout params to be FrameLayout params.
                            // This runs in the click handler, outside the try, so a mismatch
                            // throws uncaught. The 140dp upward shift is not undone in this class.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            layoutParams.topMargin = -dip2px(activity,140);
                            rootRl.setLayoutParams(layoutParams);
                            gestureBoard.setVisibility(View.VISIBLE);
                            // As in timu25, the tapped blank is stored as the board's tag.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll33.addView(buttonTet);
                }else{
                    final  TextView letterTet = new TextView(activity);
                    letterTet.setText(letter);
                    letterTet.setLayoutParams(fLayout);
                    letterTet.setGravity(Gravity.CENTER_HORIZONTAL);
                    letterTet.setBackgroundColor(Color.TRANSPARENT); // 不同的布局下，多个一级选项透明就行
                    letterTet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                    letterTet.setTextColor(Color.BLACK);
                    qll33.addView(letterTet);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void timu34(){
        try{
            // Cleared first so that rendering another question does not stack on the previous
            // views.
            qll34.removeAllViews();
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){

                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);

            }
            if (question.get("photoTitle")!=null){
                JSONObject photoTitle = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"),qiv34,options,null);

            }
            // The title is laid out one character per cell. At 1080px, len is 120, and character i
            // starts at i*(120+2dp).
            int len = screenWidth/9;
            String wordTitle = question.getString("wordTitle");
            for (int i = 0;i<wordTitle.length();i++){
                // Splits by UTF-16 unit, so a character outside the Basic Multilingual Plane would
                // take two cells.
                String substring = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins((len+dip2px(activity,2))*i,0,0,0);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(len, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The underline and the tappable blank use identical params, so they overlap in
                // the same cell.
                params1.setMargins((len+dip2px(activity,2))*i,0,0,0);
                int size = dip2px(activity,14);
                if (substring.equals("_")){
                    // underline placeholder plus a tappable blank that opens the gesture board
                    TextView view = new TextView(activity);
                    view.setLayoutParams(params1);
                    view.setTypeface(mtypeface);
                    view.setText(" ");
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    view.setBackgroundResource(R.drawable.border_bottom_black);
                    qll34.addView(view);

                    TextView tv = new TextView(activity);
                    tv.setLayoutParams(params);
                    tv.setText("");
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setAllCaps(false);
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(mtypeface);
                    // "999" marks this view as a fill-in blank, as distinct from the fixed
                    // letters, which have no tag.
                    tv.setTag("999");
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires rootRl's parent to be a FrameLayout. It runs
                            // inside the click listener, outside the surrounding try, so a
                            // ClassCastException here is not caught by the method's catch.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            // Lifts the whole page 190dp so the gesture board can be shown. Every
                            // blank's click sets the same margin, so tapping a blank again does
                            // not move the page further.
                            params.topMargin=-dip2px(activity,190);
                            rootRl.setLayoutParams(params);
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped blank is stored as the board's tag, which ties the open
                            // gesture board to this particular blank.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll34.addView(tv);
                }else{
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(params);
                    textView.setText(substring);
                    textView.setTypeface(mtypeface);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    textView.setTextColor(Color.BLACK);
                    qll34.addView(textView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu35(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){
                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle")!=null){
                JSONObject photoTitle = question.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"),qiv35,options,null);
            }
            // Cleared after the sound and photo are handled. An exception in those steps leaves
            // the previous question's options in place.
            qll35.removeAllViews();
            String options2 = question.getString("options");
            // Options are separated by ☆ (U+2606). Inside each option, fields are separated by ★
            // (U+2605).
            String[] options = options2.split("\u2606");
            int j=0;
            int o = 5;
            // At least 5 slots are used, so few options never get wider than a fifth of the
            // screen. For example, at 1080px, 4 options give len 1080/5-20=196, and 6 options give
            // 1080/6-20=160.
            if (options.length>5)o=options.length;
            int len = (screenWidth/o)-20;
            for (int i = 0;i<options.length;i++){
                String option = options[i];
                // Each option is "label★sound". Without a ★, split[1] throws, and rendering stops
                // at that row with the earlier rows already added.
                String[] split = option.split("\u2605");

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(len, len);//调图片大小使用的
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);//对勾
                // Rows stack vertically. Row j starts at j*(len+10dp), so the checkbox, listen
                // button and label of one row share a top offset.
                params.setMargins(0,(len+dip2px(activity,10))*j,0,0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(params);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check_basics);
                imageButton.setTag("888");
                // The option letter is taken by row. ansOpt needs at least as many entries as
                // there are options, or the loop throws and the rows built so far stay on screen.
                final String s0 = ansOpt[j];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int l = 0;l<parent.getChildCount();l++){
                            // Tags mark the views. Checkboxes carry "888", the listen button
                            // carries its sound URL, and the text carries an Integer row number.
                            // Untagged views are skipped, which matters for the untagged ImageView
                            // in timu37.
                            if (parent.getChildAt(l).getTag()==null)continue;
                            if (parent.getChildAt(l).getTag().toString().equals("888")){
                                ImageView view = (ImageView) parent.getChildAt(l);
                                view.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView view1 = (ImageView) v;
                        view1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = s0;
                    }
                });
                qll35.addView(imageButton);
                ImageButton imageBu = new ImageButton(activity);
                params2.setMargins(dip2px(activity,88),(len+dip2px(activity,10))*j,0,0);
                imageBu.setLayoutParams(params2);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageBu.setTag(split[1]);
                // This second call overrides CENTER_INSIDE from the line above, so only
                // CENTER_CROP takes effect.
                imageBu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageBu.setImageResource(R.mipmap.exercise_listen_basics);
                imageBu.setBackgroundColor(Color.TRANSPARENT);
                imageBu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(imageBu);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2px(activity,130),dip2px(activity,50));
                // The label rows use a 6dp step plus a 15dp offset instead of the 10dp step, so
                // they sit slightly lower within each row.
                params1.setMargins(dip2px(activity,180),(len+dip2px(activity,6))*j+dip2px(activity,15),0,0);
                TextView colorCtext = new TextView(activity);
                colorCtext.setMinWidth(dip2px(activity,100));
                colorCtext.setLayoutParams(params1);
                colorCtext.setText(split[0]);
                colorCtext.setTextColor(Color.BLACK);
                colorCtext.setTypeface(mtypeface);
                colorCtext.setGravity(Gravity.CENTER);
                colorCtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,14));
                // Incremented before tagging, so the label's tag is the 1-based row number, while
                // ansOpt and the margins use the 0-based j.
                j++;
                colorCtext.setTag(j);
                colorCtext.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(colorCtext);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu36(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){
                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);
            }

            qll36.removeAllViews();
            String options2 = question.getString("options");
            String[] options = options2.split("\u2606");
            int j=0;
            int o = 5;
            if (options.length>5)o=options.length;
            int len = (screenWidth/o)-20;
            for (int i = 0;i<options.length;i++){
                String option = options[i];
                String[] split = option.split("\u2605");

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(len, len);//调图片大小使用的
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);//对勾
                params.setMargins(0,(len+dip2px(activity,10))*j,0,0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(params);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check_basics);
                imageButton.setTag("888");
                final String s0 = ansOpt[j];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int l = 0;l<parent.getChildCount();l++){
                            if (parent.getChildAt(l).getTag()==null)continue;
                            if (parent.getChildAt(l).getTag().toString().equals("888")){
                                ImageView view = (ImageView) parent.getChildAt(l);
                                view.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView view1 = (ImageView) v;
                        view1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = s0;
                    }
                });
                qll36.addView(imageButton);
                ImageButton imageBu = new ImageButton(activity);
                params2.setMargins(dip2px(activity,88),(len+dip2px(activity,10))*j,0,0);
                imageBu.setLayoutParams(params2);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageBu.setTag(split[1]);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageBu.setImageResource(R.mipmap.exercise_listen_basics);
                imageBu.setBackgroundColor(Color.TRANSPARENT);
                imageBu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll36.addView(imageBu);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2px(activity,130),dip2px(activity,50));
                params1.setMargins(dip2px(activity,180),(len+dip2px(activity,6))*j+dip2px(activity,15),0,0);
                TextView colorCtext = new TextView(activity);
                colorCtext.setMinWidth(dip2px(activity,100));
                colorCtext.setLayoutParams(params1);
                colorCtext.setText(split[0]);
                colorCtext.setTextColor(Color.BLACK);
                colorCtext.setTypeface(mtypeface);
                colorCtext.setGravity(Gravity.CENTER);
                colorCtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,14));
                j++;
                colorCtext.setTag(j);
                colorCtext.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(colorCtext);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu37(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            qll37.removeAllViews();
            String options2 = question.getString("options");
            String[] options = options2.split("\u2606");
            int j=0;
            int o = 5;
            if (options.length>5)o=options.length;
            int len = (screenWidth/o)-20;
            for (int i = 0;i<options.length;i++){
                String option = options[i];
                String[] split = option.split("\u2605");

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(len, len);//调图片大小使用的
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);//对勾
                params.setMargins(0,(len+dip2px(activity,10))*j,0,0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(params);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check_basics);
                imageButton.setTag("888");
                final String s0 = ansOpt[j];
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int l = 0;l<parent.getChildCount();l++){
                            if (parent.getChildAt(l).getTag()==null)continue;
                            if (parent.getChildAt(l).getTag().toString().equals("888")){
                                ImageView view = (ImageView) parent.getChildAt(l);
                                view.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageView view1 = (ImageView) v;
                        view1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = s0;
                    }
                });
                qll37.addView(imageButton);
                ImageButton imageBu = new ImageButton(activity);
                params2.setMargins(dip2px(activity,88),(len+dip2px(activity,10))*j,0,0);
                imageBu.setLayoutParams(params2);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageBu.setTag(split[1]);
                imageBu.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageBu.setImageResource(R.mipmap.exercise_listen_basics);
                imageBu.setBackgroundColor(Color.TRANSPARENT);
                imageBu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll37.addView(imageBu);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dip2px(activity,62),dip2px(activity,62));
                params1.setMargins(dip2px(activity,180),(len+dip2px(activity,10))*j,0,0);
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(params1);
                // In this layout the first field of each option is an image URL rather than a
                // label.
                ImageLoader.getInstance().displayImage(split[0],iv,activity.options,null);
                qll37.addView(iv);
                j++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu38(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){
                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);
            }
            qll38.removeAllViews();
            int j = 0;
            int len = screenWidth/5-20;
            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");
            // wordTitle holds ☆-separated image URLs, and wordAnswer holds the matching
            // ☆-separated answers in the same order.
            String[] split = wordTitle.split("\u2606");
            String[] split1 = wordAnswer.split("\u2606");
            for (int i = 0;i<split.length;i++){
                String s = split[i];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                // Rows are spaced len apart, where len is a fifth of the screen minus 20px,
                // regardless of how many rows there are.
                params.topMargin=j*len;
                relativeLayout.setLayoutParams(params);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(0,dip2px(activity,6),0,0);
                TextView textView = new TextView(activity);
                textView.setLayoutParams(params1);
                textView.setText("(   )");
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(mtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,12));
                textView.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(textView);


                EditText m1 = new EditText(activity);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dip2px(activity,30),ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.setMargins(dip2px(activity,9),dip2px(activity,4),0,0);
                m1.setLayoutParams(params2);
                m1.setTextColor(Color.BLACK);
                m1.setText("");
                // At most two characters are allowed, and only number input is offered.
                m1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});//限定输入最大长度
                m1.setInputType(InputType.TYPE_CLASS_NUMBER); //数字 文本 等等
                m1.setGravity(Gravity.CENTER); //文本位置
                m1.setTypeface(mtypeface);
                // Each input carries its expected answer as a tag. wordAnswer must have at least
                // as many entries as wordTitle, or the row throws.
                m1.setTag(split1[j]);
                m1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,12));
                m1.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(m1);

                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(dip2px(activity,62),dip2px(activity,62));
                params3.setMargins(dip2px(activity,120),dip2px(activity,10),0,0);
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(params3);
                ImageLoader.getInstance().displayImage(s,iv,options,null);
                relativeLayout.addView(iv);

                qll38.addView(relativeLayout);
                j++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu39(){
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle")!=null){
                JSONObject soundTitle = question.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                playSounds(null);
            }

            qll39.removeAllViews();
            String options2 = question.getString("options");
            String[] options = options2.split("\u2606");
            int j=0;
            int o = 5;
            if (options.length>5)o=options.length;
            int len = (screenWidth/o)-20;
            for (int i = 0;i<options.length;i++){
                String option = options[i];

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//对勾
                // The first checkbox is at top 0. Later ones move down by the accumulated offset
                // in j.
                params.setMargins(0,j,0,0);
                ImageButton imageButton = new ImageButton(activity);
                imageButton.setLayoutParams(params);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.mipmap.homework_check_basics);
                // The answer letter lives in the checkbox's own tag and is read back on click.
                // This requires ansOpt to have at least as many entries as options.
                imageButton.setTag(ansOpt[i]);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup parent = (ViewGroup) v.getParent();
                        for (int l = 0;l<parent.getChildCount();l++){
                            // Matches the exact class only, so the option TextViews are skipped. A
                            // subclass of ImageButton would not be reset.
                            if (parent.getChildAt(l).getClass()==ImageButton.class){
                                ImageButton view = (ImageButton) parent.getChildAt(l);
                                view.setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ImageButton view1 = (ImageButton) v;
                        view1.setImageResource(R.mipmap.homework_check1_basics);
                        selected = v.getTag().toString();
                    }
                });
                qll39.addView(imageButton);

                TextView tv = new TextView(activity);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(dip2px(activity,50),dip2px(activity,10)+j,0,0);
                tv.setLayoutParams(params1);
                // valueOf("END") resolves to TruncateAt.END. Together with two lines, this cuts
                // long options with an ellipsis.
                tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv.setLines(2);
                tv.setText(option);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,12));
                tv.setTypeface(mtypeface);
                qll39.addView(tv);

                // j here is a pixel offset, not a row index. Each row adds 15dp plus len. For
                // example, 1080px with 4 options gives len 196, so each row adds 196px plus 15dp.
                j = j + dip2px(activity,15)+len;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题型40：每行一个序号输入框、音频按钮和释义
     */
    public void timu40(){
        try{
            // questionIndex must be a valid index into questions. Otherwise getJSONObject throws,
            // and nothing below runs.
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            //有音频同意赋值音频链接
            if (jsonObject.get("soundTitle")!=null){
                JSONObject soundTitle=jsonObject.getJSONObject("soundTitle");
                soundsUrl=soundTitle.getString("oss");
                this.playSounds(null);
            }
            //移除所有子元素
            this.qll40.removeAllViews();
            //边长
            int size=screenWidth/5-20;
            //取单词解释
            String[] wordOptions=jsonObject.getString("options").split("☆");
            //取单词答案
            String[] wAnswers=jsonObject.getString("wordAnswer").split("☆"); //单词答案
            int i=0;
            for (String wordOption:wordOptions) {
                //取单个单词解释及音频
                String[] worOp=wordOption.split("★");

                //行元素
                RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout barLayout=new RelativeLayout(activity);
                // Rows are stacked by top margin inside the RelativeLayout. Each row is one size
                // tall, the same as the sound button's side, e.g. 196 px apart on a 1080 px
                // screen.
                barLayoutParams.topMargin=i*size;
                barLayout.setLayoutParams(barLayoutParams);
                //参数
                RelativeLayout.LayoutParams margin = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //判断的题目
                margin.setMargins(0, dip2px(activity, 6f), 0, 0);
                TextView txtView=new TextView(activity);
                txtView.setLayoutParams(margin);
                txtView.setText("(   )");
                txtView.setTextColor(Color.BLACK);
                txtView.setTypeface(mtypeface);
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9f));
                txtView.setBackgroundColor(Color.TRANSPARENT);
                barLayout.addView(txtView);
                //判断的输入框
                EditText editText=new EditText(activity);
                RelativeLayout.LayoutParams edLp=new RelativeLayout.LayoutParams(dip2px(activity, 30f), RadioGroup.LayoutParams.WRAP_CONTENT);
                edLp.setMargins(dip2px(activity, 9f), dip2px(activity, 4f), 0, 0);
                editText.setLayoutParams(edLp);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                // Input is limited to at most two digits.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // The tag holds the expected answer for this row. wordAnswer must split into at
                // least as many parts as options, or this index throws.
                editText.setTag(wAnswers[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 8f));
                editText.setBackgroundColor(Color.TRANSPARENT);
                barLayout.addView(editText);

                //选项按钮布局器
                RelativeLayout.LayoutParams parmas=new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                parmas.setMargins(0, i*(size), 0, 0);
                RelativeLayout.LayoutParams layoutParmas=new RelativeLayout.LayoutParams(size, size);
                 /* 单独选项按钮 */
                ImageButton soundBtn = new ImageButton(activity);
                layoutParmas.setMargins(dip2px(activity, 55), 0, 0, 0);
                soundBtn.setLayoutParams(layoutParmas);
                soundBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Each option must have the form "meaning★url". A missing second part throws here,
                // and the remaining rows are not built.
                soundBtn.setTag(worOp[1]);
                soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundBtn.setBackgroundColor(Color.TRANSPARENT);
                soundBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //播放
                        playSound(view.getTag().toString());
                    }
                });
                barLayout.addView(soundBtn);
                 /* 释义文本 */
                RelativeLayout.LayoutParams wPa=new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                TextView vie=new TextView(activity);
                wPa.setMargins(dip2px(activity, 120f), dip2px(activity, 10f), 0, 0);
                vie.setLayoutParams(wPa);
                // Together with single-line mode, long meanings are cut with an ellipsis at the
                // end.
                vie.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                vie.setSingleLine(true);
                vie.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                vie.setText(" " + worOp[0] + " ");
                vie.setBackgroundResource(R.drawable.yuanjiaoxiao);
                vie.setTextColor(Color.BLACK);
                vie.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 9f));
                vie.setTypeface(mtypeface);
                barLayout.addView(vie);

                //向布局中添加行元素
                this.qll40.addView(barLayout);
                i++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 题型41：可多选的文字选项
     */
    public void timu41(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            //有音频同意赋值音频链接
            if (jsonObject.get("soundTitle")!=null){
                JSONObject soundTitle=jsonObject.getJSONObject("soundTitle");
                soundsUrl=soundTitle.getString("oss");
                this.playSounds(null);
            }
            //倒序移除，避免跳过子元素
            for (int i=question_view_41.getChildCount()-1;i>=0;i--){
                View views = question_view_41.getChildAt(i);
                if (views.getId()!= R.id.qib41){
                    question_view_41.removeView(views);
                }
            }
            String[] options=jsonObject.getString("lineOptions").split("☆");
            //声明边长
            int btnWidth=screenWidth/8;
            List<LinearLayout>  linearLayouts = new ArrayList<>();
            int y=dip2px(activity, 80f);
            int count=0;
            for (String optionAll :options) {
                RelativeLayout.LayoutParams linearLayout = new RelativeLayout.LayoutParams((int)(screenWidth/2.5), btnWidth);
                // count/2 is integer division, so Math.ceil has nothing to round and the row is
                // simply count/2 while count%2 picks the column. Options 0 and 1 share row 0, and
                // 2 and 3 share row 1. On a 1080 px screen btnWidth is 135, and the second column
                // starts half the width (540 px) to the right of the first.
                linearLayout.setMargins(dip2px(activity, 20f)+(screenWidth/2)*(count%2), (int)(Math.ceil((count)/2)*(dip2px(activity, 7f)+btnWidth)+y), 0, 0);
                TextView linearLay=new TextView(activity);
                linearLay.setMinWidth(dip2px(activity, 100f));
                linearLay.setLayoutParams(linearLayout);
                linearLay.setSelected(false);
                linearLay.setText(optionAll);
                linearLay.setTextColor(Color.BLACK);
                linearLay.setTypeface(mtypeface);
                linearLay.setGravity(Gravity.CENTER);
                linearLay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14f));
                // The pre-increment gives tags 1, 2, 3… in option order. The margins above were
                // already computed from the old count, so the first option is still placed at slot
                // 0.
                linearLay.setTag(++count);
                linearLay.setBackgroundResource(R.drawable.yuanjiaoxiao);
                linearLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selected state is both the visual toggle and the record of the
                        // choice. Any number of options can be selected at once.
                        TextView vvv=(TextView)view;
                        if (vvv.isSelected()){
                            vvv.setSelected(false);
                            vvv.setTextColor(Color.BLACK);
                            vvv.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        }else {
                            vvv.setTextColor(Color.WHITE);
                            vvv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            vvv.setSelected(true);
                        }
                    }
                });
                question_view_41.addView(linearLay);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型42：单选，每个选项带音频和图片
     */
    public void timu42(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            //有音频同意赋值音频链接
            if (jsonObject.get("soundTitle")!=null) {
                JSONObject soundTitle = jsonObject.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                this.playSounds(null);
            }
            if (jsonObject.get("photoTitle")!=null){
                JSONObject photoTitle=jsonObject.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"), qiv42, options, null);
            }
            this.qll42.removeAllViews();
            String[] wordOpt=jsonObject.getString("options").split("☆");
            // The divisor is at least 5, so few options do not produce oversized buttons. On a
            // 1080 px screen, 3 options give 1080/5-20 = 196 px and 6 options give 1080/6-20 = 160
            // px.
            int count=wordOpt.length>5?wordOpt.length:5;
            int btWidth=screenWidth/count-20;
            int i=0;

            for (String op:wordOpt) {
                //取单个选项的图片及音频
                String[] opt=op.split("★");
                // Each view gets its own LayoutParams. Sharing one object would give the check
                // button and the sound button the same margins.
                RelativeLayout.LayoutParams layoutParmas=new RelativeLayout.LayoutParams(btWidth, btWidth);
                RelativeLayout.LayoutParams layoutParas=new RelativeLayout.LayoutParams(btWidth, btWidth);
                layoutParas.setMargins(0, (btWidth+dip2px(activity, 10f))*i, 0, 0);
                ImageButton imgBtn=new ImageButton(activity);
                imgBtn.setLayoutParams(layoutParas);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setImageResource(R.mipmap.homework_check_basics);
                // ansOpt needs at least as many entries as there are options. A shorter array
                // throws here, and the catch leaves the rows built so far on screen.
                final String answer=ansOpt[i];
                // The "888" tag marks check buttons only. The click handler resets every sibling
                // carrying it, while sound buttons (URL tags) and images (no tag) are left alone.
                imgBtn.setTag("888");
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Because all check buttons share qll42, resetting every tagged sibling
                        // and then marking this one keeps exactly one option checked.
                        ViewGroup parent = (ViewGroup) view.getParent();
                        for (int j=0;j<parent.getChildCount();j++){
                            if (parent.getChildAt(j).getTag()!=null&& parent.getChildAt(j).getTag().toString().equals("888")){
                                ((ImageView)parent.getChildAt(j)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView)view).setImageResource(R.mipmap.homework_check1_basics);
                        // selected keeps the answer value of the last tapped option until another
                        // is tapped.
                        selected=answer;
                    }
                });
                qll42.addView(imgBtn);
                /* 单独选项按钮 */
                ImageButton soundBtn = new ImageButton(activity);
                layoutParmas.setMargins(dip2px(activity, 88), (btWidth+dip2px(activity, 10f))*i, 0, 0);
                soundBtn.setLayoutParams(layoutParmas);
                soundBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                soundBtn.setTag(opt[1]);
                soundBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundBtn.setBackgroundColor(Color.TRANSPARENT);
                soundBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //播放
                        playSound(view.getTag().toString());
                    }
                });
                qll42.addView(soundBtn);

                 /* 图片容器 */
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                lp.setMargins(dip2px(activity, 180f), (btWidth+dip2px(activity, 10f))*i, 0, 0);
                ImageView image=new ImageView(activity);
                image.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(opt[0], image, ErrorIndexActivity.this.options, null);
                qll42.addView(image);
                i++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型43：句子前填写序号
     */
    public void timu43(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            //有音频同意赋值音频链接
            if (jsonObject.get("soundTitle") != null) {
                JSONObject soundTitle = jsonObject.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                this.playSounds(null);
            }
            if (jsonObject.get("photoTitle")!=null){
                JSONObject photoTitle=jsonObject.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"), qiv43, options, null);
            }
            //移除所有子元素
            this.qll43.removeAllViews();
            int fSize=dip2px(activity, 10f);
            String wordStr=jsonObject.getString("wordTitle");//题目句子
            String wordAnswer=jsonObject.getString("wordAnswer"); //单词答案
            String[] wordTotal=wordStr.split("☆");// 题目句子
            String[] wordAns=wordAnswer.split("☆"); //单词答案
            int i=0;
            for (String wordsTol:wordTotal) {
                //声明行的组件
                LinearLayout.LayoutParams barLayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // qll43 is a LinearLayout, so rows stack by themselves and need no computed
                // offsets.
                RelativeLayout tv_ll = new RelativeLayout(activity);
                tv_ll.setLayoutParams(barLayParam);
                //参数
                RelativeLayout.LayoutParams margin = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //判断的题目
                TextView txtView = new TextView(activity);
                txtView.setLayoutParams(margin);
                txtView.setText("(   )");
                txtView.setTextColor(Color.BLACK);
                txtView.setTypeface(mtypeface);
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fSize);
                txtView.setBackgroundColor(Color.TRANSPARENT);
                tv_ll.addView(txtView);
                // leq is the resolved text size in pixels, read after setTextSize. The sentence is
                // padded 1.8× that so it starts after "(   )", and the input box is one text size
                // wide. With leq = 40 px, the sentence starts 72 px in and the box is 40 px wide.
                float leq=txtView.getTextSize();

                //参数
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                //题目句子
                TextView txtView2 = new TextView(activity);
                txtView2.setLayoutParams(params);
                txtView2.setPadding((int)(leq*1.8), 0, 0, 0);
                txtView2.setText(wordsTol);
                txtView2.setSingleLine(false);
                txtView2.setTextColor(Color.BLACK);
                txtView2.setTypeface(mtypeface);
                txtView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fSize);
                txtView2.setBackgroundColor(Color.TRANSPARENT);
                tv_ll.addView(txtView2);
                //判断的输入框
                EditText editText = new EditText(activity);
                RelativeLayout.LayoutParams edLp = new RelativeLayout.LayoutParams((int)leq, RadioGroup.LayoutParams.WRAP_CONTENT);
                // The left margin and the negative top margin pull the input box over the space
                // inside the bracket text.
                edLp.leftMargin = (int)(fSize*0.75);
                edLp.topMargin=-10;
                editText.setLayoutParams(edLp);
                editText.setTextColor(Color.BLACK);
                editText.setText("");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                // wordAnswer must split into at least as many parts as wordTitle, or this index
                // throws.
                editText.setTag(wordAns[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fSize);
                editText.setBackgroundColor(Color.TRANSPARENT);
                tv_ll.addView(editText);
                //向布局中添加行元素
                this.qll43.addView(tv_ll);
                i++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型44：音频与图片连线
     */
    public void timu44(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();
            String[] lineOptions=jsonObject.getString("lineOptions").split("☆");
            //声明边长
            int fSize=dip2px(activity, 110f);
            int fWidth=screenWidth-dip2px(activity, 50f);
            int btWidth=dip2px(activity, 50f);
            int count=0;
            List<ImageButton> buttons = new ArrayList<>();
            int  y=dip2px(activity, 0f);
            List<CGRect> cgRectList = new ArrayList<CGRect>();
            for (String optionAll :lineOptions) {
                String[] singleOp=optionAll.split("★");
                RelativeLayout.LayoutParams layoutParmas=new RelativeLayout.LayoutParams(btWidth, btWidth);
                ImageButton soundBtn = new ImageButton(activity);
                // Sound buttons go in the left part of each cell. Column 1 is shifted by half of
                // fWidth, and rows are fSize plus 7dp apart, with the same integer row math as in
                // timu41.
                layoutParmas.setMargins(dip2px(activity, 25f)+(fWidth/2)*(count%2), (int)(Math.ceil((count)/2)*(dip2px(activity, 7f)+fSize)+y), 0, 0);
                soundBtn.setLayoutParams(layoutParmas);
                soundBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                soundBtn.setTag(singleOp[1]);
                soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
                soundBtn.setBackgroundColor(Color.TRANSPARENT);
                soundBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //播放
                        playSound(view.getTag().toString());
                    }
                });
                question_view_44.addView(soundBtn);
                buttons.add(soundBtn);
                /* 图片容器 */
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(fSize, fSize);
                ImageButton btn=new ImageButton(activity);
                // The image sits just right of the sound button, overlapping it by 10dp.
                lp.setMargins(btWidth-dip2px(activity, 10f)+(fWidth/2)*(count%2),(int)(Math.ceil((count)/2)*(dip2px(activity, 7f)+fSize)+y), 0, 0);
                btn.setLayoutParams(lp);
                btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                btn.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(singleOp[0], btn, options, null);
                // Image tags are 1-based option numbers in lineOptions order.
                btn.setTag(count + 1);
                question_view_44.addView(btn);


                // These rectangles must match the image buttons' margins and size at 425 exactly,
                // or the board's hit areas will not line up with the pictures drawn under it.
                CGRect cg = new CGRect(btWidth-dip2px(activity, 10f)+(fWidth/2)*(count%2),(int)(Math.ceil((count)/2)*(dip2px(activity, 7f)+fSize)+y),fSize,fSize,btn);
                cgRectList.add(cg);
                count++;

            }

            LineBoard view1 = new LineBoard(activity);
            RelativeLayout.LayoutParams layoutParmas=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            view1.setLayoutParams(layoutParmas);
            view1.setBtnsFrame(cgRectList);
            // The board is added after the images so it draws above them. It fills the whole
            // container so lines can cross between columns.
            question_view_44.addView(view1);
            //添加清空按钮
            RelativeLayout.LayoutParams imgParam =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton clearBoardBtn=new ImageButton(activity);
            clearBoardBtn.setBackgroundColor(0);
            clearBoardBtn.setLayoutParams(imgParam);
            clearBoardBtn.setImageResource(R.mipmap.rubber);
            // The rubber button is added after the board, so it sits on top and stays tappable. It
            // is pinned to the right edge.
            question_view_44.addView(clearBoardBtn);
            clearBoardBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The board is captured by the listener, so clear acts on the board built for
                    // this question.
                    view1.clear();
                }
            });
            // Sound buttons are raised above the board so they still take taps once the board
            // covers the layout.
            for (ImageButton btn :buttons) {
                btn.bringToFront();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型45：看图选词作答
     */
    public void timu45(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            if (jsonObject.get("photoTitle")!=null){
                JSONObject photoTitle=jsonObject.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"), qiv45, options, null);
            }
            qtv45.setTypeface(mtypeface);
            String exts=jsonObject.getString("wordTitle");
            qtv45.setText(exts);
            // This local array hides the inherited image options field for the rest of the method.
            // The displayImage call above still uses the field.
            String[] options=jsonObject.getString("options").split("☆");
            this.addWordOption(qll45, oll45, options);
            // These visibilities are set on every call, so the button state from the previous
            // question type does not carry over.
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 题型46：看图听音频作答
     */
    public void timu46(){
        try{
            JSONObject jsonObject=questions.getJSONObject(questionIndex);
            if (jsonObject.get("soundTitle")!=null) {
                JSONObject soundTitle = jsonObject.getJSONObject("soundTitle");
                soundsUrl = soundTitle.getString("oss");
                this.playSounds(null);
            }
            if (jsonObject.get("photoTitle")!=null){
                JSONObject photoTitle=jsonObject.getJSONObject("photoTitle");
                ImageLoader.getInstance().displayImage(photoTitle.getString("oss"), qiv46, options, null);
            }
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Splits wordTitle into one bitmap per character. The characters are then grouped by whether
     * their position appears in wordAnswer, and each group goes to its own image view.
     */
    public void timu47() {
        try {

            JSONObject question = questions.getJSONObject(questionIndex);
            qpv47.clear();
            String wordTitle = question.getString("wordTitle");

            // JSONObject.get throws when the key is absent, so a question without soundTitle jumps
            // to the catch and nothing below runs.
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            //设置笔画
            if (wordTitle.length() <= 4) {
                // Titles of up to four characters keep the full stroke width of 30.
                qpv47.lineWidth = 30;
            } else {
                // The stroke narrows by 3 for each character beyond four. A 6-character title
                // gives 30 - 3 * 2 = 24.
                qpv47.lineWidth = 30 - (3 * (wordTitle.length() - 4));
            }
            //设置字大小和画布高度
            float inc = getMaxtTextsize(wordTitle, screenWidth);
            float rate = 0.72962964f;
            // Caps the text size at about 73% of the screen width. On a 1080 px screen the cap is
            // 788.
            if (inc / screenWidth > rate) {
                inc = screenWidth * rate;
            }
            String[] optionsTxt = null;
            optionsTxt = question.getString("wordAnswer").split("☆");

            List<String> setdizis = Arrays.asList(optionsTxt);


            // bs gets exactly one bitmap per character, in title order. The indices in ints1 and
            // ints2 rely on that order.
            List<Bitmap> bs = new ArrayList<Bitmap>();
            List<Integer> ints1 = new ArrayList<Integer>();
            List<Integer> ints2 = new ArrayList<Integer>();


            // Every character bitmap takes the height of qiv471, and both image views are filled
            // at that height.
            int cheight = qiv471.getLayoutParams().height;
            int headTextlength = 0;
            TextView tv1;
            // This first pass only adds up the measured widths of all characters. The second loop
            // needs that total before it can size any bitmap, so the two loops cannot be merged.
            for (int i = 0; i < wordTitle.length(); i++) {
                String headText = String.valueOf(wordTitle.charAt(i));
                tv1 = new TextView(activity);
                tv1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                tv1.setTypeface(mtypeface);
                tv1.setSingleLine();
                tv1.setTextSize(inc);
                tv1.setText(headText);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv1.measure(w, h);
                headTextlength += tv1.getMeasuredWidth();

            }

            for (int i = 0; i < wordTitle.length(); i++) {
                String headText = String.valueOf(wordTitle.charAt(i));
                tv1 = new TextView(activity);
                tv1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                tv1.setTypeface(mtypeface);
                tv1.setSingleLine();
                tv1.setTextSize(inc);
                tv1.setText(headText);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv1.measure(w, h);
                int width = tv1.getMeasuredWidth();
                // Scales each character's share of the measured title width to the full screen
                // width. For example, widths 100, 50 and 50 (total 200) on a 1080 px screen give
                // bitmaps 540, 270 and 270 px wide. Integer division truncates, so the widths
                // never add up to more than screenWidth.
                int newwidth = screenWidth * width / headTextlength;
                Bitmap mb = Bitmap.createBitmap(newwidth, cheight, Bitmap.Config.ARGB_8888);
                Canvas cvs = new Canvas(mb);
                Paint paint1 = new Paint();
                paint1.setTextSize(inc);
                paint1.setTypeface(mtypeface);
                // wordAnswer holds 1-based character positions. A character whose position is
                // listed goes to ints2, every other character goes to ints1. Both lists store
                // 0-based indices into bs.
                if (setdizis.indexOf(String.valueOf(i + 1)) == -1) {
                    bs.add(mb);
                    ints1.add(i);
                    paint1.setColor(Color.BLACK);
                } else {
                    bs.add(mb);
                    ints2.add(i);
                    paint1.setColor(Color.BLACK);
                }
                // Draws at x = 0 with the baseline at five sixths of the text size. For example,
                // inc = 60 puts the baseline at 50 px.
                cvs.drawText(headText, 0, 5 * inc / 6, paint1);
            }


            qiv471.setImageBitmap(connectImage(bs, ints1, screenWidth, qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bs, ints2, screenWidth, qiv471.getLayoutParams().height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the optional photo, then passes the ☆-separated options to addWordOption.
     */
    public void timu48() {
        try {

            JSONObject question = questions.getJSONObject(questionIndex);

            if (question.get("photoTitle") != null) {
                String photoTitle = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(photoTitle, qiv48, options, null);
            }

            addWordOption(qll48, oll48, question.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the sound, shows the photo and title, and shows both play buttons while hiding the
     * analysis button.
     */
    public void timu49() {
        try {

            JSONObject question = questions.getJSONObject(questionIndex);
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv49, options, null);
            }

            qtv49.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            // Titles of up to ten characters are centred at the larger size. Longer titles are
            // start-aligned at the smaller size.
            if (wordTitle.length() <= 10){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity,28f));
            }else{
                if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity,14f));
                }else{
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity,14f));
                }
            }
            qtv49.setText(wordTitle);
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same title layout as timu49, but no sound is started here.
     */
    public void timu50() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            if (question.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"), qiv50, options, null);
            }


            qtv50.setTypeface(mtypeface);
            String wordTitle = question.getString("wordTitle");
            if (wordTitle.length() <= 10){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity,28f));
            }else{
                if (wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity,14f));
                }else{
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity,14f));
                }
            }
            qtv50.setText(wordTitle);
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points the shared playback fields at the views whose names end with the current question
     * type id, such as qib, seek and seektime followed by the id.
     */
    public void updatePlayView() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);
            int id = question.getJSONObject("questionType").getInt("id");
            // getIdentifier returns 0 when no view of that name exists. The lookup then yields
            // null and the listener call below ends in the catch.
            nowPlayqib = (ImageView) findViewById(getResources().getIdentifier("qib" + id, "id", getPackageName()));
            nowPlaySeekBar = (SeekBar) findViewById(getResources().getIdentifier("seek" + id, "id", getPackageName()));
            nowPlaySeekBarTime = (TextView) findViewById(getResources().getIdentifier("seektime" + id, "id", getPackageName()));
            nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the user cannot drag the seek bar.
                    // Only code moves its progress.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fixed option slots qtv_0 to qtv_5 inside the scroll view named after the question
     * type id.
     */
    public void wenziChooseAddViewFunctiontimu(JSONObject question) {
        try {
            String[] tempOptions = question.getString("options").split("☆");
            int id = question.getJSONObject("questionType").getInt("id");

            ScrollView scr = (ScrollView) findViewById(getResources().getIdentifier("qtv" + id + "scr", "id", getPackageName()));

            String[] optionsTxt = null;
            // For types 113 and 114 the slots show the wordTitle segments, and no click listener
            // is attached, so they are display only.
            if (id == 113 || id == 114) {
                optionsTxt = question.getString("wordTitle").split("☆");
            } else {
                optionsTxt = tempOptions;
            }


            int finallyLength = optionsTxt.length;
            // The layout has six slots. Options beyond the sixth are not shown, and slots without
            // an option are hidden.
            for (int l = 0; l < 6; l++) {
                if (l < optionsTxt.length) {
                    String txt = optionsTxt[l];
                    RelativeLayout rll = (RelativeLayout) scr.findViewById(getResources().getIdentifier("qtv_" + l, "id", getPackageName()));
                    rll.setVisibility(View.VISIBLE);
                    rll.setBackgroundResource(R.drawable.round_basics_work_grey);
                    // The slot tag comes from ansOpt by position, so ansOpt needs an entry for
                    // every shown slot. A clicked slot reports this tag, not its text.
                    rll.setTag(ansOpt[l]);
                    TextView qtv = (TextView) scr.findViewById(getResources().getIdentifier("qtv_" + l + "_info", "id", getPackageName()));
                    qtv.setText(txt);
                    qtv.setTextColor(Color.BLACK);
                    qtv.setTypeface(workmtypeface);
                    TextView qtvtag = (TextView) scr.findViewById(getResources().getIdentifier("qtv_" + l + "_tag", "id", getPackageName()));
                    qtvtag.setTextColor(Color.BLACK);
                    qtvtag.setTypeface(workmtypeface);
                    if (id == 113 || id == 114) {
                    } else {
                        rll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets every option slot to grey before marking the clicked one.
                                // This relies on a qtv_j slot existing for every option.
                                for (int j = 0; j < finallyLength; j++) {
                                    int vid = getResources().getIdentifier("qtv_" + j, "id", getPackageName());
                                    RelativeLayout qtval = (RelativeLayout) scr.findViewById(vid);
                                    qtval.setBackgroundResource(R.drawable.round_basics_work_grey);

                                    int vidi = getResources().getIdentifier("qtv_" + j + "_info", "id", getPackageName());
                                    TextView qtvsa = (TextView) scr.findViewById(vidi);

                                    qtvsa.setTextColor(Color.BLACK);
                                    qtvsa.setTypeface(workmtypeface);

                                    int vida = getResources().getIdentifier("qtv_" + j + "_tag", "id", getPackageName());
                                    TextView qtvsaa = (TextView) scr.findViewById(vida);
                                    qtvsaa.setTextColor(Color.BLACK);
                                    qtvsaa.setTypeface(workmtypeface);
                                }
                                RelativeLayout qtv = (RelativeLayout) v;
                                qtv.setBackgroundResource(R.drawable.round_basics_work_orange);
                                // selected holds the tag of the last slot tapped. Tapping another
                                // slot replaces it.
                                selected = v.getTag().toString();
                            }
                        });
                    }
                } else {
                    int vid = getResources().getIdentifier("qtv_" + l, "id", getPackageName());
                    RelativeLayout qtval = (RelativeLayout) scr.findViewById(vid);
                    qtval.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Titles of up to ten characters are centred at 20 dip. Longer titles are start-aligned at 18
     * dip.
     */
    public void qtvTitleAdd(String title, TextView qtv) {
        if (title.length()<=10){
            qtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        }else {
            if (title.length() > lengthWithoutPunctuation(title)) {
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            } else {
                qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            }
        }
        qtv.setTypeface(workmtypeface);
        qtv.setText(title);
        qtv.setTextColor(Color.BLACK);
        qtv.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fill-in row in qtv and a row of tappable chips in qll from the ☆-separated
     * wordTitle segments.
     */
    public void chongzudanciAddView(JSONObject question, final FlexboxLayout qtv, final FlexboxLayout qll) {
        try {
            int max = 0;

            String wordTitle = question.getString("wordTitle");
            String wordAnswer = question.getString("wordAnswer");

            qtv.removeAllViews();
            qll.removeAllViews();

            // String.split drops trailing empty segments, so "a☆b☆" gives two segments. An empty
            // title gives one empty segment.
            String[] letters = wordTitle.split("☆");
            for (String v : letters) {
                TextView tv = new TextView(ErrorIndexActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                tv.setText(v);
                // Measuring with spec 0 (UNSPECIFIED) gives each segment's natural width, padding
                // included. The widest one sets the width of every blank.
                tv.measure(0, 0);
                int zwidth = tv.getMeasuredWidth();
                //将字母width赋值给字母宽度
                if (zwidth > max) {
                    max = zwidth;
                }
            }

            int count = 0;
            for (String v : letters) {
                // A segment counts as an answer only if it is one of the ☆ pieces of wordAnswer.
                // Matching segments become a blank plus a chip; others are shown as fixed text.
                if (Arrays.asList(wordAnswer.split("☆")).contains(v)) {

                    TextView tv = new TextView(ErrorIndexActivity.this);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                    tv.setText("");
                    tv.setWidth((int) Math.ceil(max));
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.BLACK);
                    tv.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TextView) v).setText("");
                        }
                    });
                    // Blanks are numbered from qtv266no0 in display order, matching their order in
                    // dianxuanAnswerTextViewList.
                    tv.setTag(R.id.basics_266_answertag1, "qtv266no" + count);
                    tv.setTypeface(workmtypeface);
                    dianxuanAnswerTextViewList.add(tv);
                    count++;
                    qtv.addView(tv);

                    TextView tv2 = new TextView(activity);
                    tv2.setTypeface(workmtypeface);
                    tv2.setLines(1);
                    tv2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    tv2.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
                    tv2.setText(v);
                    tv2.setTextColor(Color.BLACK);
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv2.setTag(v);
                    tv2.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewGroup qllVG = (ViewGroup) v.getParent();

                            // Walks the blanks in display order and fills the first empty one with
                            // the chip's text. It stores the chip tag under answertag2 and stops.
                            // Only blanks tagged qtv266no0 to qtv266no9 can ever be filled.
                            for (int i = 0; i < qtv.getChildCount(); i++) {
                                TextView tempTV = (TextView) qtv.getChildAt(i);
                                if (tempTV.getTag(R.id.basics_266_answertag1) != null && (tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no0") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                        || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                        || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                        || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                        || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                                ) {
                                    // Text that is only whitespace also counts as empty.
                                    if (tempTV.getText() == null || tempTV.getText().equals("") || tempTV.getText().toString().trim().equals("")) {

                                        TextView tv = (TextView) v;
                                        tempTV.setText(tv.getText());
                                        tempTV.setTag(R.id.basics_266_answertag2, tv.getTag());
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    qll.addView(tv2);
                } else {
                    TextView tv = new TextView(ErrorIndexActivity.this);
                    tv.setTypeface(workmtypeface);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv.setText(v);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.BLACK);
                    qtv.addView(tv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like chongzudanciAddView, but every segment becomes a blank. Any punctuation split off the
     * segment stays as fixed text beside the blank.
     */
    public void chongzujuziAddView(JSONObject question, final FlexboxLayout qtv, final FlexboxLayout qll) {
        try {
            int max = 0;

            String wordTitle = question.getString("wordTitle");
            String[] letters = wordTitle.split("☆");
            // The blank width is measured on the whole segment, punctuation included, so every
            // blank is at least as wide as any chip text.
            for (String v : letters) {
                TextView tv = new TextView(ErrorIndexActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText(v);
                tv.measure(0, 0);
                int zwidth = tv.getMeasuredWidth();
                //将字母width赋值给字母宽度
                if (zwidth > max) {
                    max = zwidth;
                }
            }

            qtv.removeAllViews();
            qll.removeAllViews();

            int count = 0;
            for (int k = 0; k < letters.length; k++) {
                StringPunctuationModel sp = StringPunctuationUtil.checkStringHavingPunctuationUtil(letters[k]);
                // The chip shows and is tagged with only the middle part of the segment, without
                // the punctuation around it.
                String middleStrrr = sp.getMiddleString();


                TextView tv2 = new TextView(activity);
                tv2.setTypeface(workmtypeface);
                tv2.setLines(1);
                tv2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv2.setPadding(dip2px(activity, 12), 0, dip2px(activity, 12), 0);
                tv2.setText(middleStrrr);
                tv2.setTextColor(Color.BLACK);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv2.setTag(middleStrrr);
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup qllVG = (ViewGroup) v.getParent();

                        // Fills the first empty blank among qtv266no0 to qtv266no9 with the chip
                        // text and stores the chip tag under answertag2.
                        for (int i = 0; i < qtv.getChildCount(); i++) {
                            TextView tempTV = (TextView) qtv.getChildAt(i);
                            if (tempTV.getTag(R.id.basics_266_answertag1) != null && (tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no0") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                    || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                    || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                    || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                    || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || tempTV.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                            ) {
                                if (tempTV.getText() == null || tempTV.getText().equals("") || tempTV.getText().toString().trim().equals("")) {

                                    TextView tv = (TextView) v;
                                    tempTV.setText(tv.getText());
                                    tempTV.setTag(R.id.basics_266_answertag2, tv.getTag());
                                    break;
                                }
                            }
                        }
                    }
                });
                qll.addView(tv2);
                // Status 1 or 3 puts the left punctuation as fixed text before the blank.
                if (sp.getStatus() == 1 || sp.getStatus() == 3) {

                    TextView tv4 = new TextView(ErrorIndexActivity.this);
                    tv2.setTypeface(workmtypeface);
                    tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv4.setText(sp.getLeftPunctuationStr());
                    tv4.setGravity(Gravity.CENTER);
                    tv4.setTextColor(Color.BLACK);
                    qtv.addView(tv4);
                }

                TextView tv = new TextView(ErrorIndexActivity.this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv2.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                tv.setText("");
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.BLACK);
                tv.setWidth((int) Math.ceil(max));
                tv.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) v).setText("");
                    }
                });
                tv.setTag(R.id.basics_266_answertag1, "qtv266no" + count);
                dianxuanAnswerTextViewList.add(tv);
                count++;
                qtv.addView(tv);

                // Status 2 or 3 puts the right punctuation as fixed text after the blank.
                if (sp.getStatus() == 2 || sp.getStatus() == 3) {

                    TextView tv3 = new TextView(ErrorIndexActivity.this);
                    tv3.setTypeface(workmtypeface);
                    tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tv3.setText(sp.getRightPunctuationStr());
                    tv3.setGravity(Gravity.CENTER);
                    tv3.setTextColor(Color.BLACK);
                    qtv.addView(tv3);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断题选项控制
     *
     * @param trueView  正确的勾勾
     * @param falseView 错误的叉叉
     */
    public void panduanAddView(ImageView trueView, ImageView falseView) {
        try {
            //判断题内容
            trueView.setImageResource(R.mipmap.rightunchoose);
            falseView.setImageResource(R.mipmap.wrongunchoose);
            trueView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // selected is not reset when the views are set up, so it keeps an earlier
                    // value until one of the two is tapped.
                    selected = "A";
                    trueView.setImageResource(R.mipmap.rightchoose);
                    falseView.setImageResource(R.mipmap.wrongunchoose);
                }
            });
            falseView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selected = "B";
                    trueView.setImageResource(R.mipmap.rightunchoose);
                    falseView.setImageResource(R.mipmap.wrongchoose);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断题（多文本）选项控制
     *
     * @param obj       题目属性
     * @param trueView  正确的勾勾
     * @param falseView 错误的叉叉
     */
    public void mostTextpanduanAddView(final JSONObject obj, final ImageView trueView, final ImageView falseView) {
        try {
            String options = obj.getString("options");
            int qid = obj.getJSONObject("questionType").getInt("id");
            // Views are found by resource name in the com.xy.basics package, so layout ids must
            // follow the qtv<id>scr, lltno<n>, rlt_chooseno<n>, chooseno<n> and chooseno<n>pen
            // patterns.
            ScrollView sv = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qid + "scr", "id", getPackageName()));
            String[] questionStems = options.split("☆");
            //有多少个选项，就显示即可
            if (questionStems.length > 0) {
                for (int j = 0; j < 4; j++) {
                    final LinearLayout llt = (LinearLayout) sv.findViewById(getResources().getIdentifier("lltno" + j, "id", getPackageName()));
                    // Each row holds four numbered items, and row j shows when j <= (n - 1) / 4,
                    // so 6 stems show rows 0 and 1. Only rows lltno0 to lltno3 are looked up,
                    // which covers 16 items.
                    if (j <= (questionStems.length - 1) / 4) {
                        llt.setVisibility(View.VISIBLE);
                    } else {
                        llt.setVisibility(View.GONE);
                    }
                }
            }
            // mostTextTexts and mostTextAnswer get one entry per stem, with answers starting
            // empty.
            for (int i = 0; i < questionStems.length; i++) {
                this.mostTextTexts.add(questionStems[i]);
                this.mostTextAnswer.add("");
                RelativeLayout v = (RelativeLayout) sv.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", getPackageName()));
                v.setVisibility(View.VISIBLE);
                final TextView customTextView = (TextView) sv.findViewById(getResources().getIdentifier("chooseno" + i, "id", getPackageName()));
                customTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                customTextView.setTypeface(workmtypeface);
                final ImageView imageView = (ImageView) sv.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", getPackageName()));
                imageView.setVisibility(View.GONE);

                // Only item 0 starts highlighted, and the tick and cross get their listeners once,
                // here. Every later click saves into whichever item liaisonNumer names at that
                // moment.
                if (i == 0) {
                    customTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_red); //当前题号标红
                    imageView.setVisibility(View.VISIBLE);
                    //显示试题文本
                    TextView qtv = (TextView) findViewById(getResources().getIdentifier("qtv" + qid, "id", getPackageName()));
                    qtv.setTypeface(workmtypeface);
                    qtv.setText(mostTextTexts.get(i));
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置题目文字大小
                    lastTextView = customTextView;
                    lastImageView = imageView;

                    trueView.setImageResource(R.mipmap.rightunchoose);
                    falseView.setImageResource(R.mipmap.wrongunchoose);
                    trueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected = "A";
                            trueView.setImageResource(R.mipmap.rightchoose);
                            falseView.setImageResource(R.mipmap.wrongunchoose);
                            mostTextAnswer.set(liaisonNumer, "A"); //保存答案
                        }
                    });
                    falseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected = "B";
                            trueView.setImageResource(R.mipmap.rightunchoose);
                            falseView.setImageResource(R.mipmap.wrongchoose);
                            mostTextAnswer.set(liaisonNumer, "B"); //保存答案
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception is only printed, and views set up before it stay as they are.
            e.printStackTrace();
        }
    }

    /**
     * 连线题题目加载
     *
     * @param obj        题目对象
     * @param qll        题目父容器窗口
     * @param questionId 左侧显示的选项下标（0 或 1），右侧显示另一项
     */
    @SuppressLint("ResourceType")
    public void lianxianAddView(final JSONObject obj, RelativeLayout qll, int questionId) {
        try {
            // btns and qll are reset so a repeated call rebuilds the question from scratch.
            btns = new ArrayList<>();
            qll.removeAllViews();
            String[] answers = obj.getString("lineOptions").split("☆");
            // There are at least three columns, so a short list still gets cells no wider than a
            // third of the screen.
            int column = answers.length > 3 ? answers.length : 3; //计算列数
            // With screenWidth 1080 and 4 pairs, column is 4 and imageWidth is 250. With 2 pairs,
            // column stays 3 and imageWidth is 340.
            int imageWidth = (screenWidth / column - 20); //计算图片宽度
            List<ImageButton> imageButtons = new ArrayList<>();
            final List<CGRect> btnFrame = new ArrayList<>();
            int answersHeight = dip2px(activity, 30f); // 选项区域顶部偏移
            int k = 0;

            // k rises twice per pair, so k / 2 equals j for both items and a pair shares one row.
            // The row top is j * (imageWidth + 20) + answersHeight.
            for (int j = 0; j < answers.length; j++) {
                String[] aStems = answers[j].split("★");

                // The right column is anchored at 2 * width. At 1080 px, width is 353, so a right
                // text starts at 706 and a 250 px image at 581.
                int width = (screenWidth - 20) / 3;
                //左边答案--图片--每一个图片判断
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                mLayoutParams.setMargins(dip2px(activity, 20f), (k / 2) * (imageWidth + 20) + answersHeight, 0, 0);
                if (aStems[questionId].contains(".jpg") || aStems[questionId].contains(".png")) { //图片
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setLayoutParams(mLayoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageButton.setBackgroundColor(0x00000000); //透明
                    ImageLoader.getInstance().displayImage(aStems[questionId], imageButton, options, null);
                    // Each pair j uses tags 2j+1 and 2j+2. With questionId 0, pair 0 tags the
                    // left item 1 and the right item 2. With questionId 1, the left item gets
                    // 2 and the right text 1.
                    imageButton.setTag(k + 1 + questionId); //设置图片的tag--用来设置画线
                    qll.addView(imageButton);
                    btns.add(imageButton);
                    // Frames are added in view order, left then right for each pair. They always
                    // record the unshifted square cell rather than a text's own bounds.
                    btnFrame.add(new CGRect(dip2px(activity, 20f), (k / 2) * (imageWidth + 20) + answersHeight, imageWidth, imageWidth, imageButton));
                } else {
                    mLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                    // Shifting the top by (imageWidth - 20dp) / 2 places the wrap-content text
                    // near the middle of its square cell. At imageWidth 250 and 20dp = 60 px, that
                    // is 95 px lower.
                    mLayoutParams.setMargins(dip2px(activity, 20f), (k / 2) * (imageWidth + 20) + (imageWidth - dip2px(activity, 20f)) / 2 + answersHeight, 0, 0);
                    mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    TextView textView = new TextView(activity);
                    textView.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 5));
                    textView.setTypeface(workmtypeface);
                    textView.setLayoutParams(mLayoutParams);
                    textView.setText(aStems[questionId]);
                    textView.setGravity(Gravity.CENTER); //水平和垂直居中
                    textView.setTextColor(Color.BLACK);//设置字体颜色
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置题目文字大小
                    textView.setTag(k + 1 + questionId);//设置文字的tag--用来设置画线
                    textView.setBackgroundResource(R.drawable.yuanjiao_questiontype_77); //设置背景色
                    qll.addView(textView);
                    btns.add(textView);
                    btnFrame.add(new CGRect(dip2px(activity, 20f), (k / 2) * (imageWidth + 20) + answersHeight, imageWidth, imageWidth, textView));
                }
                k++;
                //右边答案--图片--每一个图片判断
                mLayoutParams = new RelativeLayout.LayoutParams(imageWidth + dip2px(this, 22f), imageWidth);
                mLayoutParams.setMargins(2 * width - imageWidth / 2, (k / 2) * (imageWidth + 20) + answersHeight, 0, 0);
                int index = 1 - questionId;
                if (aStems[index].contains(".jpg")) { //图片
                    ImageButton imageButton = new ImageButton(activity);
                    imageButton.setBackgroundColor(0x00000000);
                    imageButton.setLayoutParams(mLayoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(aStems[index], imageButton, options, null);
                    imageButton.setTag(k + 1); //设置图片的tag--用来设置画线
                    qll.addView(imageButton);
                    btns.add(imageButton);
                    btnFrame.add(new CGRect(2 * width - imageWidth / 2, (k / 2) * (imageWidth + 20) + answersHeight, imageWidth, imageWidth, imageButton));
                } else {
                    mLayoutParams.setMargins(2 * width, (k / 2) * (imageWidth + 20) + (imageWidth - dip2px(activity, 20f)) / 2 + answersHeight, 0, 0);
                    mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    TextView textView = new TextView(activity);
                    textView.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 5));
                    textView.setTypeface(workmtypeface);
                    textView.setText(aStems[index]);
                    textView.setGravity(Gravity.CENTER); //水平和垂直居中
                    textView.setLayoutParams(mLayoutParams);
                    textView.setTextColor(Color.BLACK);//设置字体颜色
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置题目文字大小

                    if (questionId == 0) {
                        textView.setTag(k + 1); //设置文字的tag--用来设置画线
                    } else {
                        textView.setTag(k); //设置文字的tag--用来设置画线
                    }
                    btnFrame.add(new CGRect(2 * width, (k / 2) * (imageWidth + 20) + answersHeight, imageWidth, imageWidth, textView));
                    qll.addView(textView);
                    btns.add(textView);
                    textView.setBackgroundResource(R.drawable.yuanjiao_questiontype_77); //设置背景色
                }
                k++;
            }
            //添加画布
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(btnFrame);
            qll.addView(lineBoard);
            //橡皮檫
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton imageButton = new ImageButton(activity);
            imageButton.setBackgroundColor(0x00000000); //设置imgview透明
            imageButton.setLayoutParams(mLayoutParams);
            imageButton.setImageResource(R.mipmap.rubber);
            // The eraser is added after the board so it is drawn above it and gets taps first.
            qll.addView(imageButton);

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();//清除所有连线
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
     * 排序题答案框加载
     *
     * @param strings          排序的数组
     * @param flexboxLayout    答案框父布局
     * @param mquestioncobject 题目对象
     */
    @SuppressLint("ResourceType")
    public void paixuEditAddView(final String[] strings, FlexboxLayout flexboxLayout, JSONObject mquestioncobject) {
        try {
            flexboxLayout.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            int b = 0;
            for (String tmp : strings) {
                b++;
                //排序题号码前缀
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setTextColor(Color.BLACK);
                textView.setText(b+".");
                textView.setPadding(dip2px(activity, 16f), 0, dip2px(activity,8f), 0); //设置布局预留空白
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置文字大小
                textView.setBackgroundColor(0x00000000); //透明
                flexboxLayout.addView(textView);

                //排序题答案框-输入框
                TextView questionStem = new TextView(activity);
                questionStem.setTypeface(workmtypeface);
                questionStem.setTextColor(Color.BLACK);
                questionStem.setGravity(Gravity.CENTER); //水平和垂直居中
                questionStem.setWidth(dip2px(activity, 30f));
                questionStem.setText("");
                questionStem.setGravity(Gravity.CENTER_HORIZONTAL);
                questionStem.setAllCaps(false);//不强制显示为大写
                questionStem.setTextColor(Color.BLACK);
                // The plain tag holds the empty text that clearing a box restores through
                // setText(t.getTag().toString()). It must stay non-null, because that call runs in
                // a click handler outside the try.
                questionStem.setTag("");
                questionStem.setBackgroundResource(R.drawable.border_bottom_work_black);
                questionStem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f); //设置文字大小
                questionStem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = (TextView) v;
                        // Every choice whose text equals the box text is re-enabled, so duplicate
                        // options all turn orange again together.
                        for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                            final TextView textView = dianxuanChooseTextViewList.get(i);
                            if (textView.getText().equals(t.getText())) {
                                textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                textView.setEnabled(true);
                            }
                        }
                        t.setTag(R.id.basics_266_answertag2, null);
                        t.setText(t.getTag().toString());
                    }
                });
                // answertag1 names the box by its zero-based position, and a choice tap matches on
                // this name.
                questionStem.setTag(R.id.basics_266_answertag1, "qtv266no" + (b - 1));
                flexboxLayout.addView(questionStem);
                //保存答案框的集合
                paixuAnswerEditTextList.add(questionStem);
                dianxuanAnswerTextViewList.add(questionStem);
            }
            //加载提供的选项
            final int qid = mquestioncobject.getJSONObject("questionType").getInt("id");
            // Choices go into the FlexboxLayout named qcs<id> for this question type, which is
            // cleared first.
            FlexboxLayout flexboxLayout1 = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs" + qid, "id", getPackageName()));
            flexboxLayout1.removeAllViews();
            for (int a = 0; a < strings.length; a++) {
                // The choices come from ansOpt, not from strings, so ansOpt needs at least
                // strings.length entries.
                String str = ansOpt[a];
                int left_right_margin = 5; //上下左右边距
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dip2px(activity, left_right_margin), dip2px(activity, left_right_margin), dip2px(activity, left_right_margin), dip2px(activity, left_right_margin)); //设置button外边距

                TextView textView = new TextView(activity);
                textView.setLayoutParams(layoutParams);
                textView.setLines(1); //文本显示行数
                textView.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
                textView.setText(str);
                textView.setTextColor(Color.BLACK);//设置字体颜色
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); //设置题目文字大小
                textView.setTag(str);
                textView.setTypeface(workmtypeface);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < dianxuanAnswerTextViewList.size(); j++) {
                            final TextView t = dianxuanAnswerTextViewList.get(j);
                            // Only boxes whose answertag1 is qtv266no0 through qtv266no9 can be
                            // filled, so with more than ten answer boxes the later ones never
                            // receive a choice. The first matching box with an empty answertag2
                            // takes the tapped text.
                            if (t.getTag(R.id.basics_266_answertag1) != null && (t.getTag(R.id.basics_266_answertag1).equals("qtv266no0") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no1") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no2") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no3") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no4") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no5") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no6") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no7") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no8") ||
                                    t.getTag(R.id.basics_266_answertag1).equals("qtv266no9")) &&
                                    (t.getTag(R.id.basics_266_answertag2) == null || t.getTag(R.id.basics_266_answertag2).equals("") || t.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))) {
                                TextView tt = (TextView) v;
                                t.setText(tt.getText());
                                t.setTag(R.id.basics_266_answertag2, tt.getTag()); //填充数据赋值
                                break;
                            }
                        }
                        // The choice is greyed and disabled on every tap, even when no empty box
                        // was found.
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);
                    }
                });

                textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                flexboxLayout1.addView(textView);
                dianxuanChooseTextViewList.add(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼写功能添加可见字
     *
     * @param obj 题目的对象
     * @param qll 题目父容器窗口
     */
    public void pinxieAddView(JSONObject obj, RelativeLayout qll) {
        try {
            String wordTitle = obj.getString("wordTitle");  //获取当中的英文单词
            // Letter i starts at (width + 2dp) * i. At screenWidth 1080, a 12-letter word gives
            // width 90, and with 2dp = 6 px, letter 3 starts at 288.
            int width = screenWidth / 9; //每个字母的宽度
            if (wordTitle.length() > 9) {
                width = screenWidth / wordTitle.length(); //字母较多时按字母数平分
            }
            for (int i = 0; i < wordTitle.length(); i++) {
                String s = wordTitle.substring(i, i + 1);
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                mLayoutParams.setMargins((width + dip2px(activity, 2)) * i, 0, 0, 0);
                //拼写题下划线
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((width + dip2px(activity, 2)) * i, 0, 0, 0);

                // Each blank stacks two views at the same spot: an underline of wrap-content
                // height and a full-height cell that takes taps. The "999" tag marks that cell.
                if (s.equals("_")) { //下划线
                    TextView line = new TextView(activity);
                    line.setLayoutParams(layoutParams);
                    line.setTypeface(workmtypeface);
                    line.setText(" ");
                    line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    line.setTextColor(Color.BLACK);//设置字体颜色
                    line.setBackgroundResource(R.drawable.border_bottom_gray);    //设置背景，这里应该是下划线
                    qll.addView(line);

                    final TextView ed = new TextView(activity);
                    ed.setLayoutParams(mLayoutParams);
                    ed.setTypeface(workmtypeface);
                    ed.setText(""); //填数据的
                    ed.setGravity(Gravity.CENTER_HORIZONTAL);
                    ed.setAllCaps(false);//不强制显示为大写
                    ed.setTextColor(Color.BLACK);
                    ed.setTag("999"); //设置标记号

                    ed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    ed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureBoard.setVisibility(View.VISIBLE);//显示手写板
                            // The board's tag holds the last tapped cell, replacing any earlier
                            // one.
                            gestureBoard.setTag(v);
                        }
                    });
                    // Neither this list nor qll is cleared here, so a repeated call adds a second
                    // set of cells.
                    dianxuanAnswerTextViewList.add(ed);
                    qll.addView(ed);
                } else { //可见字
                    TextView ed = new TextView(activity);
                    ed.setTypeface(workmtypeface);
                    ed.setLayoutParams(mLayoutParams);
                    ed.setText(s);
                    ed.setGravity(Gravity.CENTER_HORIZONTAL); //水平居中
                    ed.setBackgroundColor(0x00000000); //透明
                    ed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    ed.setTextColor(Color.BLACK);//设置字体颜色
                    qll.addView(ed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否有录音按钮
     *
     * @param hasEvaluation 类型为 1 或 2 时显示录音播放按钮并隐藏分析按钮
     */
    public void luyinBtnAddView(int hasEvaluation) {
        // Values 1 and 2 have the same effect; any other value leaves all three buttons as they
        // were.
        if (hasEvaluation == 1) {
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);

        } else if (hasEvaluation == 2) {
            playMySoundsBtn.setVisibility(View.VISIBLE);
            playTrueSounds.setVisibility(View.VISIBLE);
            analysisBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 题目中的图片
     *
     * @param obj 题目json文件
     * @param qiv 题目图片控件
     */
    public void qivImageAddView(JSONObject obj, final ImageView qiv) {
        try {
            // isNull is true both when the key is absent and when it holds JSON null, and either
            // case leaves qiv as it was.
            if (!obj.isNull("photoTitle")) {
                final String photoUrl = obj.getJSONObject("photoTitle").getString("oss"); //获取图片
                // The bitmap is loaded through Glide only to read its width; the visible image is
                // loaded again by ImageLoader inside the callback. That callback runs after this
                // method returns, so the surrounding try does not catch its exceptions.
                Glide.with(this)
                        .asBitmap()
                        .load(photoUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                ImageLoader.getInstance().displayImage(photoUrl, qiv, options, null);
                                ViewGroup.LayoutParams params = qiv.getLayoutParams(); //取图片控件当前的布局参数
                                // Only a bitmap exactly 400 px wide gets the proportional height.
                                // At screenWidth 1080 and 40dp = 120 px, that is (1080 - 120) *
                                // 0.35 = 336 px. Any other width gets 180dp.
                                if (width == 400) {
                                    params.height = (int) ((screenWidth - dip2px(activity, 40f)) * 0.35);
                                } else
                                    params.height = dip2px(activity, 180f);
                                // The params are edited in place; setting them again makes the
                                // view lay out with the new height.
                                qiv.setLayoutParams(params);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a tap-to-fill exercise. The answer text marks each blank with ☆ and is turned into
     * views with numbered blanks, and each entry of str_choices becomes a tappable button. Tapping
     * a choice fills the next empty blank; tapping a filled blank empties it and re-enables the
     * choice with the same text. jsonobjectTimu must hold questionType with an int id, which
     * selects the resource ids used below.
     */
    public void dianxuanAddViewFunctiontimu(JSONObject jsonobjectTimu, String strAnswer, String str_choices [],FlexboxLayout lltAnswer, FlexboxLayout lltChoice,LinearLayout lltAnswerDuting) {
        try {
            // Both lists are rebuilt on every call. Answer blanks are appended in reading order,
            // which is the order the choice handler fills them in.
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            int int_type = jsonobjectTimu.getJSONObject("questionType").getInt("id");
            // 为了得到最大值，要循环所有的选项，并且得到每一个选项的长度，然后判断大小
            int maxContentWidth = 0;
            for (String itemchoice : str_choices) {
                TextView view = new TextView(this);
                view.setTypeface(workmtypeface);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        18);
                view.setText(itemchoice);
                // 获得msg的宽度
                view.measure(MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED);
                int contentWidth = view.getMeasuredWidth();

                if (contentWidth > maxContentWidth) {
                    maxContentWidth = contentWidth;
                }
            }

            // 序号"(n)"的最大宽度，比选项还宽时用序号的宽度
            int maxLabelWidth = 0;
            for (int itemindex = 0; itemindex < str_choices.length; itemindex++) {
                TextView view = new TextView(this);
                view.setTypeface(workmtypeface);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        18);
                view.setText("(" + (itemindex + 1) + ")");
                // 获得msg的宽度
                view.measure(MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED);
                int contentWidth = view.getMeasuredWidth();

                if (contentWidth > maxLabelWidth) {
                    maxLabelWidth = contentWidth;
                }
            }
            if (maxLabelWidth > maxContentWidth) {
                maxContentWidth = maxLabelWidth;
            }

            // 先把所有对话行隐藏，出错时照样继续
            try {
                // Hides all ten possible rows first so rows left visible by an earlier call do not
                // linger. Ids that do not resolve to a view are skipped. Any failure here is
                // logged and rendering goes on.
                for (int index = 0; index < 10; index++) {
                    int indentifier = getResources()
                            .getIdentifier("qtv" + int_type + "lltduino"
                                            + index, "id",
                                    getPackageName());
                    LinearLayout lltqtvxlltduino = (LinearLayout) findViewById(indentifier);
                    if (lltqtvxlltduino == null) {
                        continue;
                    }
                    lltqtvxlltduino.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView textview = null;
            TextView textview1 = null;
            // Dialogue layout is used only for question types 61 and 51, and only when the answer
            // contains a colon. Each line "Name: text" goes into its own predefined row. Otherwise
            // the answer is laid out word by word in lltAnswer.
            if ((int_type == 61 || int_type == 51) && strAnswer.indexOf(":") != -1) {
                lltAnswer.setVisibility(View.GONE);

                // 先我分换行
                if (strAnswer.indexOf("\n") != -1) {

                    String[] string_array = null;
                    // A line break followed by ten spaces is the separator when present. Plain
                    // line breaks inside a line then stay part of that line's text.
                    if (strAnswer.contains("\n          ")) {
                        string_array = strAnswer.split("\n          ");
                    } else {
                        string_array = strAnswer.split("\n");
                    }

                    int maxWidth = 0;
                    for (int i = 0; i < string_array.length;
                         i++) {
                        String string_item = string_array[i];
                        String[] string_array_item = string_item
                                .split(":");
                        textview1 = new TextView(this);
                        textview1.setTypeface(workmtypeface);
                        textview1.setPadding(dip2px(activity,
                                5), dip2px(activity, 5),
                                dip2px(activity, 5), dip2px(activity, 5));
                        textview1.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 18);
                        String string_name = string_array_item[0]
                                + ":";
                        textview1.setText(string_name);
                        textview1.measure(
                                MeasureSpec.UNSPECIFIED,
                                MeasureSpec.UNSPECIFIED);
                        int int_width = textview1.getMeasuredWidth();
                        if (int_width > maxWidth) {
                            maxWidth = int_width;
                        }

                    }

                    textview1 = new TextView(this);
                    textview1.setTypeface(workmtypeface);
                    textview1.setPadding(dip2px(activity,
                            5), dip2px(activity, 5),
                            dip2px(activity, 5), dip2px(activity, 5));
                    textview1.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP, 18);
                    String string_name = "Teacher:";
                    textview1.setText(string_name);

                    textview1.measure(
                            MeasureSpec.UNSPECIFIED,
                            MeasureSpec.UNSPECIFIED);
                    textview1.getMeasuredWidth();

                    int itemno = 0;
                    // Rows exist for indices 0 to 9, so at most ten dialogue lines are shown and
                    // further lines are dropped. Rows past the last line are hidden.
                    for (int index = 0; index < 10; index++) {
                        if (index < string_array.length) {
                            String string_item = string_array[index];
                            String[] string_array_item = string_item
                                    .split(":");
                            int indentifier = getResources()
                                    .getIdentifier(
                                            "qtv"
                                                    + int_type
                                                    + "lltduino"
                                                    + index,
                                            "id",
                                            getPackageName());
                            // Row, image and say views must exist for every index below the line
                            // count. A missing one throws, and the outer catch ends the method
                            // with the choices unbuilt.
                            LinearLayout lltqtvxlltduino = (LinearLayout) findViewById(indentifier);
                            lltqtvxlltduino
                                    .setVisibility(View.VISIBLE);

                            indentifier = getResources()
                                    .getIdentifier(
                                            "qtv"
                                                    + int_type
                                                    + "duiren"
                                                    + index,
                                            "id",
                                            getPackageName());
                            ImageView img = (ImageView) findViewById(indentifier);
                            // With a speaker name, ImageTalkFilterUtil maps it to a mipmap name
                            // for the avatar. A line without a colon keeps its row space, hides
                            // the image and shows the whole line as speech.
                            if (string_array_item.length > 1) {
                                indentifier = getResources()
                                        .getIdentifier(
                                                ImageTalkFilterUtil.get(string_array_item[0]),
                                                "mipmap",
                                                getPackageName());
                                img.setImageResource(indentifier);

                            } else {
                                img.setVisibility(View.INVISIBLE);
                            }

                            indentifier = getResources()
                                    .getIdentifier(
                                            "qtv"
                                                    + int_type
                                                    + "duisay"
                                                    + index,
                                            "id",
                                            getPackageName());
                            final FlexboxLayout fllawnser = (FlexboxLayout) findViewById(indentifier);

                            // Only the text between the first and second colon is used; anything
                            // after a second colon is dropped.
                            String string = string_array_item[0];
                            if (string_array_item.length > 1) {
                                string = string_array_item[1];
                            }
                            // Cleared first so a repeated call does not append to the previous
                            // speech.
                            fllawnser.removeAllViews();
                            // One TextView per space-separated word lets the FlexboxLayout wrap
                            // between words. A word containing ☆ is never shown itself; it becomes
                            // a numbered blank, with any punctuation found around it shown beside
                            // it.
                            String[] string_item_array = string.split(" ");
                            for (String string_item_item : string_item_array) {
                                textview = new TextView(this);
                                textview.setTypeface(workmtypeface);

                                textview.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview.setHeight(dip2px(activity,
                                        30));
                                textview.setTextColor(Color.BLACK);
                                // 带☆的是要填空的位置
                                if (string_item_item.indexOf("☆") != -1) {

                                    // Status 1 or 3 puts the left punctuation before the blank,
                                    // and 2 or 3 puts the right punctuation after it, so 3 yields
                                    // both.
                                    StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(string_item_item);
                                    if (model.getStatus() == 1 || model.getStatus() == 3) {
                                        textview1 = new TextView(this);
                                        textview1.setTypeface(workmtypeface);
                                        textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        textview1.setHeight(dip2px(activity, 30));
                                        textview1.setTextColor(Color.BLACK);
                                        textview1.setText(model.getLeftPunctuationStr());

                                        fllawnser.addView(textview1);

                                    }

                                    textview.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    textview.setWidth((int) Math.ceil(maxContentWidth));
                                    textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    //设置默认显示的内容
                                    itemno++;
                                    textview.setText("(" + itemno + ")");
                                    //设置tag的内容
                                    textview.setTag("(" + itemno + ")");
                                    //设置点击后恢复内容
                                    textview.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            TextView tv = (TextView) v;
                                            for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                                TextView tvchoice = dianxuanChooseTextViewList.get(i);
                                                if (tvchoice.getText().equals(tv.getText())) {
                                                    tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    tvchoice.setEnabled(true);
                                                }
                                            }
                                            tv.setTag(R.id.basics_266_answertag2, null);
                                            tv.setText(tv.getTag().toString());
                                        }

                                    });
                                    textview.setTag(R.id.basics_266_answertag1, "qtv266no" + (itemno - 1));
                                    // 加入到点选列表
                                    dianxuanAnswerTextViewList.add(textview);

                                    fllawnser.addView(textview);

                                    //后面有可能还有标点
                                    if (model.getStatus() == 2 || model.getStatus() == 3) {
                                        textview1 = new TextView(this);
                                        textview1.setTypeface(workmtypeface);
                                        textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        textview1.setHeight(dip2px(activity, 30));
                                        textview1.setTextColor(Color.BLACK);
                                        textview1.setText(model.getRightPunctuationStr());

                                        fllawnser.addView(textview1);
                                    }
                                } else {
                                    textview.setText(string_item_item);
                                    fllawnser.addView(textview);
                                }
                            }
                        } else {
                            int indentifier = getResources()
                                    .getIdentifier(
                                            "qtv"
                                                    + int_type
                                                    + "lltduino"
                                                    + index,
                                            "id",
                                            getPackageName());
                            LinearLayout lltqtvxlltduino = (LinearLayout) findViewById(indentifier);
                            lltqtvxlltduino
                                    .setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                // 只有不是有冒号的情况下才显示
                lltAnswer.setVisibility(View.VISIBLE);
                lltAnswer.removeAllViews();
                // 再用空格来拆分
                String[] string_item_array = strAnswer.split(" ");
                int itemno = 0;
                for (String string_item_item : string_item_array) {
                    // A word containing a line break is split into two parts. The part before the
                    // break stays on the current line; the part after it starts a new flex line
                    // through setWrapBefore.
                    if (string_item_item.indexOf("\n") != -1) {
                        // 有换行的，换行前后分开显示
                        String[] string_line_array = string_item_item.split("\n");
                        // split drops trailing empty strings, so a word ending in the break, e.g.
                        // "end\n", yields one part and is skipped entirely. "\nstart" yields an
                        // empty first part and is still shown.
                        if (string_line_array.length < 2) {
                            continue;
                        }
                        textview = new TextView(this);
                        textview.setTypeface(workmtypeface);
                        textview.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 18);
                        textview.setHeight(dip2px(activity, 30));
                        textview.setTextColor(Color.BLACK);
                        if (string_line_array[0].indexOf("☆") != -1) {

                            StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(string_line_array[0]);
                            if (model.getStatus() == 1 || model.getStatus() == 3) {
                                textview1 = new TextView(this);
                                textview1.setTypeface(workmtypeface);
                                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview1.setHeight(dip2px(activity, 30));
                                textview1.setTextColor(Color.BLACK);
                                textview1.setText(model.getLeftPunctuationStr());

                                lltAnswer.addView(textview1);
                            }

                            textview.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                            textview.setWidth((int) Math.ceil(maxContentWidth));
                            textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            //设置默认显示的内容
                            itemno++;
                            textview.setText("(" + itemno + ")");
                            //设置tag的内容
                            textview.setTag("(" + itemno + ")");
                            //设置点击后恢复内容
                            textview.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    TextView tv = (TextView) v;
                                    for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                        TextView tvchoice = dianxuanChooseTextViewList.get(i);
                                        if (tvchoice.getText().equals(tv.getText())) {
                                            tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            tvchoice.setEnabled(true);
                                        }
                                    }
                                    tv.setTag(R.id.basics_266_answertag2, null);
                                    tv.setText(tv.getTag().toString());
                                }

                            });
                            textview.setTag(R.id.basics_266_answertag1, "qtv266no" + (itemno - 1));
                            // 加入到点选列表
                            dianxuanAnswerTextViewList.add(textview);

                            lltAnswer.addView(textview);

                            //后面有可能还有标点
                            if (model.getStatus() == 2 || model.getStatus() == 3) {
                                textview1 = new TextView(this);
                                textview1.setTypeface(workmtypeface);
                                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview1.setHeight(dip2px(activity, 30));
                                textview1.setTextColor(Color.BLACK);
                                textview1.setText(model.getRightPunctuationStr());

                                lltAnswer.addView(textview1);
                            }
                        } else {
                            textview.setText(string_line_array[0]);
                            lltAnswer.addView(textview);
                        }

                        // 换行后的部分另起一行
                        textview1 = new TextView(this);
                        textview1.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams wrapParams = new FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        wrapParams.setWrapBefore(true);
                        textview1.setLayoutParams(wrapParams);
                        textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        textview1.setHeight(dip2px(activity, 30));
                        textview1.setTextColor(Color.BLACK);
                        // A second part without ☆ is plain text, still placed on its new line.
                        if (string_line_array[1].indexOf("☆") == -1) {
                            textview1.setText(string_line_array[1]);
                            lltAnswer.addView(textview1);
                            continue;
                        }

                        StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(string_line_array[1]);
                        if (model.getStatus() == 1 || model.getStatus() == 3) {
                            TextView tvpunctuation = new TextView(this);
                            tvpunctuation.setTypeface(workmtypeface);
                            tvpunctuation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            tvpunctuation.setHeight(dip2px(activity, 30));
                            tvpunctuation.setTextColor(Color.BLACK);
                            tvpunctuation.setText(model.getLeftPunctuationStr());

                            lltAnswer.addView(tvpunctuation);
                        }

                        textview1.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                        textview1.setWidth((int) Math.ceil(maxContentWidth));
                        textview1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        //设置默认显示的内容
                        itemno++;
                        // A blank after a line break takes the next number as well, so numbering
                        // and answertag1 stay in reading order.
                        textview1.setText("(" + itemno + ")");
                        //设置tag的内容
                        textview1.setTag("(" + itemno + ")");
                        //设置点击后恢复内容
                        textview1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                TextView tv = (TextView) v;
                                for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                    TextView tvchoice = dianxuanChooseTextViewList.get(i);
                                    if (tvchoice.getText().equals(tv.getText())) {
                                        tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                        tvchoice.setEnabled(true);
                                    }
                                }
                                tv.setTag(R.id.basics_266_answertag2, null);
                                tv.setText(tv.getTag().toString());
                            }

                        });
                        textview1.setTag(R.id.basics_266_answertag1, "qtv266no" + (itemno - 1));
                        // 加入到点选列表
                        dianxuanAnswerTextViewList.add(textview1);

                        lltAnswer.addView(textview1);

                        //后面有可能还有标点
                        if (model.getStatus() == 2 || model.getStatus() == 3) {
                            TextView tvpunctuation = new TextView(this);
                            tvpunctuation.setTypeface(workmtypeface);
                            tvpunctuation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            tvpunctuation.setHeight(dip2px(activity, 30));
                            tvpunctuation.setTextColor(Color.BLACK);
                            tvpunctuation.setText(model.getRightPunctuationStr());

                            lltAnswer.addView(tvpunctuation);
                        }
                    } else {
                        textview = new TextView(this);
                        textview.setTypeface(workmtypeface);

                        textview.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 18);
                        textview.setHeight(dip2px(activity, 30));
                        textview.setTextColor(Color.BLACK);
                        // 带☆的是要填空的位置
                        if (string_item_item.indexOf("☆") != -1) {

                            StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(string_item_item);
                            if (model.getStatus() == 1 || model.getStatus() == 3) {
                                textview1 = new TextView(this);
                                textview1.setTypeface(workmtypeface);
                                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview1.setHeight(dip2px(activity, 30));
                                textview1.setTextColor(Color.BLACK);
                                textview1.setText(model.getLeftPunctuationStr());

                                lltAnswer.addView(textview1);
                            }

                            textview.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                            textview.setWidth((int) Math.ceil(maxContentWidth));
                            textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            //设置默认显示的内容
                            itemno++;
                            textview.setText("(" + itemno + ")");
                            //设置tag的内容
                            textview.setTag("(" + itemno + ")");
                            //设置点击后恢复内容
                            textview.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    TextView tv = (TextView) v;
                                    for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                        TextView tvchoice = dianxuanChooseTextViewList.get(i);
                                        if (tvchoice.getText().equals(tv.getText())) {
                                            tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            tvchoice.setEnabled(true);
                                        }
                                    }
                                    tv.setTag(R.id.basics_266_answertag2, null);
                                    tv.setText(tv.getTag().toString());
                                }

                            });
                            textview.setTag(R.id.basics_266_answertag1, "qtv266no" + (itemno - 1));
                            // 加入到点选列表
                            dianxuanAnswerTextViewList.add(textview);

                            lltAnswer.addView(textview);

                            //后面有可能还有标点
                            if (model.getStatus() == 2 || model.getStatus() == 3) {
                                textview1 = new TextView(this);
                                textview1.setTypeface(workmtypeface);
                                textview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                textview1.setHeight(dip2px(activity, 30));
                                textview1.setTextColor(Color.BLACK);
                                textview1.setText(model.getRightPunctuationStr());

                                lltAnswer.addView(textview1);
                            }
                        } else {
                            textview.setText(string_item_item);
                            lltAnswer.addView(textview);
                        }
                    }
                }

            }

            // Choices go into the container whose id is "qcs" followed by the question type, e.g.
            // qcs61.
            final FlexboxLayout fllchoices = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs"
                    + int_type, "id", getPackageName()));

            RelativeLayout.LayoutParams layoutParams;

            // Cleared first so choices from an earlier call are not kept.
            fllchoices.removeAllViews();

            for (int index = 0; index < str_choices.length; index++) {
                String str_choice = str_choices[index];
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(
                        dip2px(activity, 5),
                        dip2px(activity, 5),
                        dip2px(activity, 5),
                        dip2px(activity, 5));
                // 显示的文字
                TextView tvchoice = new TextView(activity);
                tvchoice.setLayoutParams(layoutParams);
                // Choices are drawn on one line at 16dip, while blank widths were measured from
                // the same strings at 18dip.
                tvchoice.setLines(1);
                tvchoice.setPadding(dip2px(activity, 10),
                        dip2px(activity, 5), dip2px(activity, 10),
                        dip2px(activity, 5));
                tvchoice.setText(str_choice);
                tvchoice.setTextColor(Color.BLACK);
                tvchoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        16);
                // The tag holds the choice text. It is copied into a blank's answertag2 when the
                // choice fills that blank, which marks the blank as answered.
                tvchoice.setTag(str_choice);
                tvchoice.setTypeface(workmtypeface);
                //点击后设置后面的空白处
                tvchoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View vNei) {
                        // Fills the first blank, in creation order, whose answertag2 is still
                        // empty. Only blanks tagged qtv266no0 to qtv266no9 in answertag1 are
                        // considered, so a blank numbered (11) or higher is never filled from
                        // here.
                        for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                            TextView tvanswer = dianxuanAnswerTextViewList.get(i);
                            // 如果该对象的tag不为空，先把没有填写的找出来
                            if (tvanswer.getTag(R.id.basics_266_answertag1) != null
                                    && (tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                    || tvanswer.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))) {
                                // A blank counts as empty when answertag2 is null, "" or only
                                // whitespace. The blank click handler resets it to null.
                                if (tvanswer.getTag(R.id.basics_266_answertag2) == null
                                        || tvanswer.getTag(R.id.basics_266_answertag2).equals("")
                                        || tvanswer.getTag(R.id.basics_266_answertag2).toString().trim().equals("")) {
                                    TextView tvmid = (TextView) vNei;
                                    tvanswer.setText(tvmid.getText());
                                    tvanswer.setTag(R.id.basics_266_answertag2, tvmid.getTag());
                                    break;
                                }
                            }
                        }
                        // The choice is greyed and disabled even when no empty blank was found.
                        // Nothing in this method re-enables it except a blank's click handler.
                        vNei.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        vNei.setEnabled(false);
                    }

                });
                tvchoice.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                fllchoices.addView(tvchoice);
                dianxuanChooseTextViewList.add(tvchoice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题干-对白
    @SuppressLint("ResourceType")
    public void duihuaAddViewFunction(String tigan , View view) {

        // 题目
        TextView qtv = (TextView) view.findViewById(getResources().getIdentifier("qtv","id", getPackageName()));
        // With no ':' anywhere, the stem is plain text and all dialogue rows are hidden.
        int i = tigan.indexOf(':');
        if (i == -1) {	//文本
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(tigan, qtv);
            for (int j = 0; j < 6; j++) {
                LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", getPackageName()));
                qlltduino_no.setVisibility(View.GONE);
            }
        } else {
            qtv.setVisibility(View.GONE);

            // 1.对话列表
            String[] lines = tigan.split("\n");
            int maxDuiWidth = 0;//对人标题最大宽度
            for (int j = 0; j < lines.length; j++) {
                String[] arr = null;
                // The separator is chosen once for the whole stem. If any line has ": ", every
                // line is split on ": ", and a line written as "A:x" then stays in one piece. Only
                // arr[0] and arr[1] are used, so "A: time: 5" shows speaker "A" and speech "time",
                // and drops "5".
                if(tigan.contains(": ")){
                    arr = lines[j].split(": ");
                }else{
                    arr = lines[j].split(":");
                }
                TextView qtvduiren_left = new TextView(this);
                //设置字体
                qtvduiren_left.setTypeface(workmtypeface);
                qtvduiren_left.setPadding(dip2px(activity,5), dip2px(activity,5), dip2px(activity,5), dip2px(activity,5));
                qtvduiren_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvduiren_left.setText(arr[0] + ":");
                // measure(0, 0) measures with an unspecified size, which gives the label's natural
                // one-line width with this typeface, text size and padding. The view is never
                // attached.
                qtvduiren_left.measure(0, 0);
                int qtvduirenWidth = qtvduiren_left.getMeasuredWidth();
                maxDuiWidth = qtvduirenWidth>maxDuiWidth?qtvduirenWidth:maxDuiWidth;
            }
            /** 对人标题宽度不超过Teacher的宽度  **/
            TextView qtvduiren_left = new TextView(this);
            //设置字体
            qtvduiren_left.setTypeface(workmtypeface);
            qtvduiren_left.setPadding(dip2px(activity,5), dip2px(activity,5), dip2px(activity,5), dip2px(activity,5));
            qtvduiren_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qtvduiren_left.setText("Teacher:");
            qtvduiren_left.measure(0, 0);
            int qtvduirenWidth = qtvduiren_left.getMeasuredWidth();
            // Keeps the smaller of the two widths, so the speaker column is never wider than
            // "Teacher:". A longer name gets less room than its measured width, and a set of short
            // names makes the column narrower than "Teacher:".
            maxDuiWidth = qtvduirenWidth<maxDuiWidth?qtvduirenWidth:maxDuiWidth;

            // Only six dialogue rows exist in the layout, qtvlltduino0 to qtvlltduino5, so stem
            // lines beyond the sixth are not shown. Unused rows are hidden with GONE so they take
            // no space.
            for (int j = 0; j < 6; j++) {
                if(j < lines.length){
                    String[] arr = null;
                    if(tigan.contains(": ")){
                        arr = lines[j].split(": ");
                    }else{
                        arr = lines[j].split(":");
                    }
                    LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", getPackageName()));
                    qlltduino_no.setVisibility(View.VISIBLE);
                    TextView qtvduiren = (TextView) view.findViewById(getResources().getIdentifier("qtvduiren"+j,"id", getPackageName()));
                    qtvduiren.setTypeface(workmtypeface);
                    qtvduiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // A line with no separator sets no speaker text or width. Its whole text goes
                    // into the speech column.
                    if(arr.length>1){
                        qtvduiren.setWidth((int) java.lang.Math.ceil(maxDuiWidth));
                        qtvduiren.setText(arr[0]+":");
                    }
                    TextView qtvsay = (TextView) view.findViewById(getResources().getIdentifier("qtvduisay"+j,"id", getPackageName()));
                    qtvsay.setTypeface(workmtypeface);
                    qtvsay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if(arr.length>1){
                        qtvsay.setText(arr[1]);
                    }else{
                        qtvsay.setText(arr[0]);
                    }
                    qtvsay.setTextColor(Color.BLACK);
                }else{
                    LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", getPackageName()));
                    qlltduino_no.setVisibility(View.GONE);
                }
            }
        }
    }

    //题干-对白头像
    @SuppressLint("ResourceType")
    public void duihuaAddView52Function(String tigan , View view) {

        // 题目
        TextView qtv = (TextView) view.findViewById(getResources().getIdentifier("qtv","id", getPackageName()));
        int i = tigan.indexOf(':');
        if (i == -1) {	//文本
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(tigan, qtv);
            for (int j = 0; j < 6; j++) {
                LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", getPackageName()));
                qlltduino_no.setVisibility(View.GONE);
            }
        } else {
            qtv.setVisibility(View.GONE);

            // 1.对话列表
            String[] lines = tigan.split("\n");
            int maxDuiWidth = 0;//对人标题最大宽度
            for (int j = 0; j < lines.length; j++) {
                String[] arr = null;
                if(tigan.contains(": ")){
                    arr = lines[j].split(": ");
                }else{
                    arr = lines[j].split(":");
                }
                TextView qtvduiren_left = new TextView(this);
                //设置字体
                qtvduiren_left.setTypeface(workmtypeface);
                qtvduiren_left.setPadding(dip2px(activity,5), dip2px(activity,5), dip2px(activity,5), dip2px(activity,5));
                qtvduiren_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvduiren_left.setText(arr[0] + ":");
                qtvduiren_left.measure(0, 0);
                int qtvduirenWidth = qtvduiren_left.getMeasuredWidth();
                maxDuiWidth = qtvduirenWidth>maxDuiWidth?qtvduirenWidth:maxDuiWidth;
            }
            /** 测量Teacher的宽度  **/
            TextView qtvduiren_left = new TextView(this);
            //设置字体
            qtvduiren_left.setTypeface(workmtypeface);
            qtvduiren_left.setPadding(dip2px(activity,5), dip2px(activity,5), dip2px(activity,5), dip2px(activity,5));
            qtvduiren_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qtvduiren_left.setText("Teacher:");
            qtvduiren_left.measure(0, 0);
            int qtvduirenWidth = qtvduiren_left.getMeasuredWidth();
            // Here the larger width wins, so the result is at least the width of "Teacher:".
            maxDuiWidth = qtvduirenWidth>maxDuiWidth?qtvduirenWidth:maxDuiWidth;

            for (int j = 0; j < 6; j++) {
                if(j < lines.length){
                    String[] arr = null;
                    if(tigan.contains(": ")){
                        arr = lines[j].split(": ");
                    }else{
                        arr = lines[j].split(":");
                    }
                    LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", getPackageName()));
                    qlltduino_no.setVisibility(View.VISIBLE);
                    ImageView qtviductouiren = (ImageView) view.findViewById(getResources().getIdentifier("qtvduiren"+j,"id", getPackageName()));

                    if(arr.length>1){
                        // The speaker name is turned into a mipmap resource name and looked up in
                        // package com.xy.basics by that name.
                        qtviductouiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(arr[0]),"mipmap", getPackageName()));
                    }else{
                        // INVISIBLE rather than GONE keeps the avatar's space, so speech without a
                        // speaker stays aligned with the other rows.
                        qtviductouiren.setVisibility(View.INVISIBLE);
                    }
                    TextView qtvsay = (TextView) view.findViewById(getResources().getIdentifier("qtvduisay"+j,"id", getPackageName()));
                    qtvsay.setTypeface(workmtypeface);
                    qtvsay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if(arr.length>1){
                        qtvsay.setText(arr[1]);
                    }else{
                        qtvsay.setText(arr[0]);
                    }
                    qtvsay.setTextColor(Color.BLACK);
                }else{
                    LinearLayout qlltduino_no = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino"+j,"id", getPackageName()));
                    qlltduino_no.setVisibility(View.GONE);
                }
            }
        }
    }

    // 2.普通汉字填空文
    /** 答案-普通填空文 **/
    @SuppressLint("ResourceType")
    public void shouxieAddView(JSONObject questObject,String jiexi , String[] answers, FlexboxLayout point_highlight) {
        try {
            // The list is rebuilt on every call. Its order is the blank order, and index below
            // starts at 0 to match it.
            dianxuanAnswerTextViewList.clear(); //清空答案显示框数组，防止重复
            //获取题型序号
            int typeId = questObject.getJSONObject("questionType").getInt("id");
            //以下代码用于获取最长的选项的长度，来生成点选框的宽度，使各个点选框一样
            int maxLength = 0;
                // All blanks get one width: the widest answer text or "(n)" label, plus 20dp. With
                // a widest answer of 120px, a label of 40px and 20dp equal to 40px, every blank is
                // 160px wide.
                for(String str : answers){
                TextView tv = new TextView(this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText(str);
                tv.measure(0, 0);
                int l = tv.getMeasuredWidth();
                if(l>maxLength){
                    maxLength = l;
                }
            }
            for (int i=0;i<answers.length;i++) {
                TextView tv = new TextView(this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setText("(" + (i + 1) + ")");
                tv.measure(0, 0);
                int l = tv.getMeasuredWidth();
                maxLength = l>maxLength?l:maxLength;
            }
            maxLength = maxLength + dip2px(activity, 20);
            point_highlight.setVisibility(View.VISIBLE);
            // Clearing first lets the method be called again without stacking a second set of text
            // and blanks.
            point_highlight.removeAllViews();
            String str = jiexi;
            // The explanation text is split on single spaces. A token containing ☆ becomes an
            // empty tappable blank, and any other token is shown as plain text.
            String[] splits = str.split(" ");
            int index = 0;	//答案序号
            for (String string : splits) {
                if(string.indexOf("\n")!=-1){	//文本荧光笔
                    // Only the first two parts of a token with a line break are used. A trailing
                    // break gives one part after split, as with "abc\n", and then the whole token
                    // adds nothing. A third part is dropped.
                    String[] ss = string.split("\n");
                    if(ss.length>=2){
                        TextView qtv009 = new TextView(this);
                        qtv009.setTypeface(workmtypeface);
                        qtv009.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        qtv009.setHeight(dip2px(activity, 30));
                        qtv009.setTextColor(Color.BLACK);
                        if(ss[0].indexOf("☆")!=-1){//html,挖孔
                            StringPunctuationModel model = StringPunctuationUtil
                                    .checkStringHavingPunctuationUtil(ss[0]);
                            // Status 1 or 3 puts a punctuation view before the blank, and status 2
                            // or 3 puts one after it, so 3 gets both.
                            if (model.getStatus()==1||model.getStatus()==3) {
                                TextView qtv = new TextView(this);
                                qtv.setTypeface(workmtypeface);
                                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                qtv.setHeight(dip2px(activity, 30));
                                qtv.setTextColor(Color.BLACK);
                                qtv.setText(model.getLeftPunctuationStr());
                                point_highlight.addView(qtv);
                            }
                            qtv009.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            qtv009.setWidth((int) Math.ceil(maxLength));
                            qtv009.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            qtv009.setText("");
                            // The plain tag and the keyed tag are separate slots, so the empty
                            // plain tag does not replace the order id "qtv266no"+index.
                            qtv009.setTag("");
                            qtv009.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    // The tapped blank is stored as the board's tag, which records
                                    // which blank the handwriting board is writing for.
                                    gestureBoard.setTag(v);
                                }
                            });
                            //给视图添加tag
                            qtv009.setTag(R.id.basics_266_answertag1, "qtv266no"+index);

                            dianxuanAnswerTextViewList.add(qtv009);
                            index++;
                            point_highlight.addView(qtv009);
                            if (model.getStatus()==2||model.getStatus()==3) {
                                TextView qtv = new TextView(this);
                                qtv.setTypeface(workmtypeface);
                                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                qtv.setHeight(dip2px(activity, 30));
                                qtv.setTextColor(Color.BLACK);
                                qtv.setText(model.getRightPunctuationStr());
                                point_highlight.addView(qtv);
                            }
                        }else{//默认文本
                            qtv009.setText(ss[0]);
                            point_highlight.addView(qtv009);
                        }
                        qtv009 = new TextView(this);
                        qtv009.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams l = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // setWrapBefore forces the part after the line break to start a new flex
                        // line.
                        l.setWrapBefore(true);
                        qtv009.setLayoutParams(l);
                        qtv009.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        qtv009.setHeight(dip2px(activity, 30));
                        qtv009.setTextColor(Color.BLACK);
                        if(ss[1].indexOf("☆")!=-1){//html,挖孔
                            StringPunctuationModel model = StringPunctuationUtil
                                    .checkStringHavingPunctuationUtil(ss[1]);
                            if (model.getStatus()==1||model.getStatus()==3) {
                                TextView qtv = new TextView(this);
                                qtv.setTypeface(workmtypeface);
                                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                qtv.setHeight(dip2px(activity, 30));
                                qtv.setTextColor(Color.BLACK);
                                qtv.setText(model.getRightPunctuationStr());
                                point_highlight.addView(qtv);
                            }
                            qtv009.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            qtv009.setWidth((int) Math.ceil(maxLength));
                            qtv009.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            qtv009.setText("");
                            qtv009.setTag("");
                            qtv009.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gestureBoard.setVisibility(View.VISIBLE);
                                    gestureBoard.setTag(v);
                                }
                            });
                            //给视图添加tag
                            qtv009.setTag(R.id.basics_266_answertag1, "qtv266no"+index);

                            dianxuanAnswerTextViewList.add(qtv009);
                            /***********对于换行的标点，给最后一个点选框设置右边标点***********/
                            index++;
                            point_highlight.addView(qtv009);
                            if (model.getStatus()==2||model.getStatus()==3) {
                                TextView qtv = new TextView(this);
                                qtv.setTypeface(workmtypeface);
                                qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                qtv.setHeight(dip2px(activity, 30));
                                qtv.setTextColor(Color.BLACK);
                                qtv.setText(model.getRightPunctuationStr());
                                point_highlight.addView(qtv);
                            }
                            /*********************************************************/
                        }else{//默认文本
                            qtv009.setText(ss[1]);
                            point_highlight.addView(qtv009);
                        }
                    }
                }else{
                    TextView qtv009 = new TextView(this);
                    qtv009.setTypeface(workmtypeface);
                    qtv009.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtv009.setHeight(dip2px(activity, 30));
                    qtv009.setTextColor(Color.BLACK);
                    if(string.indexOf("☆")!=-1){//html,挖孔
                        StringPunctuationModel model = StringPunctuationUtil
                                .checkStringHavingPunctuationUtil(string);
                        if (model.getStatus()==1||model.getStatus()==3) {
                            TextView qtv = new TextView(this);
                            qtv.setTypeface(workmtypeface);
                            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            qtv.setHeight(dip2px(activity, 30));
                            qtv.setTextColor(Color.BLACK);
                            qtv.setText(model.getLeftPunctuationStr());
                            point_highlight.addView(qtv);
                        }
                        qtv009.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                        qtv009.setWidth((int) Math.ceil(maxLength));
                        qtv009.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        qtv009.setText("");
                        qtv009.setTag("");
                        qtv009.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gestureBoard.setVisibility(View.VISIBLE);
                                gestureBoard.setTag(v);
                            }
                        });
                        //给视图添加tag
                        qtv009.setTag(R.id.basics_266_answertag1, "qtv266no"+index);

                        dianxuanAnswerTextViewList.add(qtv009);
                        index++;
                        point_highlight.addView(qtv009);
                        if (model.getStatus()==2||model.getStatus()==3) {
                            TextView qtv = new TextView(this);
                            qtv.setTypeface(workmtypeface);
                            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            qtv.setHeight(dip2px(activity, 30));
                            qtv.setTextColor(Color.BLACK);
                            qtv.setText(model.getRightPunctuationStr());
                            point_highlight.addView(qtv);
                        }
                    }else{//默认文本
                        qtv009.setText(string);
                        point_highlight.addView(qtv009);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the build part way. Views and blanks added before the failure
            // stay in point_highlight and in the list.
            e.printStackTrace();
        }

    }

    /** 填图竖 **/
    public void imageChooseShuAddView(JSONObject questObject, RelativeLayout layout) {
        try {
            //如果有数据，先清除原有视图
            layout.removeAllViews();
            /** 根据选项个数来调整选项距离顶部距离 **/
            String[] optArr = questObject.getString("options").split("☆");
            // At least 5 slots are used, so a few options do not give oversized pictures. With
            // screenWidth 1080, 3 options give 1080/5-20 = 196px, and 8 options give 1080/8-20 =
            // 115px.
            int optLength = optArr.length > 5 ? optArr.length : 5;

            /** 动态添加控件即(图片(网络)，ans) **/
            int picSize = screenWidth / optLength - 20;
            //第 N 项
            int index = 0 ;
            for (String arr : optArr) {
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(picSize
                        , picSize);
                TextView ansOptView = new TextView(activity);
                ansOptView.setTypeface(workmtypeface);
                // Rows are spaced 30dp + picSize apart. The label is offset by (75dp - picSize)/2
                // to center it on the 75dp-tall picture. With 30dp = 90px, 75dp = 225px and
                // picSize 196, rows are 286px apart and the label sits 14px down.
                l.setMargins((int)(picSize * 0.5)
                        , (dip2px(activity,30) + picSize) * index + (dip2px(activity, 75) - picSize) / 2
                        , 0, 0);
                ansOptView.setLayoutParams(l);
                ansOptView.setGravity(Gravity.CENTER);
                ansOptView.setTextColor(Color.BLACK);
                ansOptView.setBackgroundColor(0x00000000);
                // ansOpt needs at least as many entries as there are options. Otherwise the
                // exception ends the loop and only the earlier options are shown.
                ansOptView.setText(ansOpt[index]);
                /** 在RelativeLayout添加第N个选项选项标识 **/
                layout.addView(ansOptView);

                //插图
                l = new RelativeLayout.LayoutParams(picSize * 2, dip2px(activity, 75));
                // The label spans picSize*0.5 to picSize*1.5, so starting the picture at
                // picSize*1.5 + 30dp leaves a 30dp gap. The picture is twice picSize wide.
                l.setMargins((int) (picSize * 1.5 + dip2px(activity,30)), (dip2px(activity, 30) + picSize) * index, 0, 0);

                ImageView img = new ImageView(activity);
                img.setLayoutParams(l);
                // The tag holds the option label, which becomes the selected value on tap.
                img.setTag(ansOpt[index]);
                ImageLoader.getInstance().displayImage(arr,img, options,null);
                img.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击后需要把其父视图的所有子视图遍历一次，将有保存过状态的背景取消
                        ViewParent pp = v.getParent();
                        // Every sibling is reset before the tapped picture is highlighted, so at
                        // most one picture shows the orange border.
                        ViewGroup p = (ViewGroup) pp;
                        for (int i=0;i<p.getChildCount();i++) {
                            // Only views whose class is exactly ImageView are reset. The option
                            // labels are TextViews and keep their look, and ImageView subclasses
                            // are skipped too.
                            if(p.getChildAt(i).getClass() == ImageView.class){
                                ((ImageView)p.getChildAt(i)).setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                            }
                        }
                        /** 给选中的图片设置高亮边框 **/
                        ((ImageView)v).setBackgroundResource(R.drawable.round_basics_work_orange_border);

                        selected = v.getTag().toString();
                    }
                });
                /** 在RelativeLayout添加第N个选项图片 **/
                layout.addView(img);
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void genduAllViewAddView(JSONObject questiontype) {
        try {
            liaisonNumer = 0;
            liaisontitles = new ArrayList<>();
            liaisonSoundsUrl = new ArrayList<>();
            liaisonSoundsTimes = new ArrayList<>();
            liaisonSoundsStar = new ArrayList<>();
            liaisonUploadSrc = new ArrayList<>();
            liaisonPlaySoundsSrc = new ArrayList<>();
            int questionType = questiontype.getJSONObject("questionType").getInt("id");
            // Layout ids are built from the question type id, for example type 55 gives "qtv55scr"
            // and "qiv55ll". Every type routed here needs these ids, plus
            // "rlt_chooseno"/"chooseno"/"choosenoNpen" for each option index. A missing id ends
            // the method in the catch block.
            ScrollView qtv = findViewById(getResources().getIdentifier("qtv" + questionType + "scr", "id", getPackageName()));
            ScrollView qiv52 = findViewById(getResources().getIdentifier("qiv" + questionType + "ll", "id", getPackageName()));

            String optiions = questiontype.getString("options");
            String[] opt = optiions.split("☆");
            if (opt.length > 0) {
                // Option rows hold four each, and only rows 0 to 3 exist. For example, 5 options
                // give (5 - 1) / 4 = 1, so rows 0 and 1 are shown. 1 option gives 0, so only row 0
                // is shown. split always returns at least one element, so this block always runs.
                int chianxianjishu = (opt.length - 1) / 4;
                for (int r = 0; r < 4; r++) {
                    LinearLayout qltnor = qtv.findViewById(getResources().getIdentifier("lltno" + r, "id", getPackageName()));
                    if (r <= chianxianjishu) {
                        qltnor.setVisibility(View.VISIBLE);
                    } else {
                        qltnor.setVisibility(View.GONE);
                    }
                }
            }

            TextView qtvduiren0 = qiv52.findViewById(getResources().getIdentifier("qtvduiren0", "id", getPackageName()));
            qtvduiren0.setWidth((int) Math.ceil(0));
            for (int i = 0; i < opt.length; i++) {
                // Each option is "title★soundUrl". An option without ★ throws at dx[1], and the
                // outer catch then skips the rest, including luyinBtnAddView.
                String[] dx = opt[i].split("★");
                liaisonSoundsUrl.add(dx[1]);
                liaisontitles.add(dx[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                RelativeLayout qtvlltduino = qtv.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", getPackageName()));
                qtvlltduino.setVisibility(View.VISIBLE);

                TextView chooseno = qtv.findViewById(getResources().getIdentifier("chooseno" + i, "id", getPackageName()));
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);
                ImageView chooseno_pen = qtv.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", getPackageName()));
                chooseno_pen.setVisibility(View.GONE);
                // Only the first option is preselected. It fills the title, player views and
                // answer state, while the other options just get their button shown.
                if (i == 0) {
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    chooseno_pen.setVisibility(View.VISIBLE);

                    TextView titleView = qiv52.findViewById(getResources().getIdentifier("qtv", "id", getPackageName()));
                    titleView.setTypeface(workmtypeface);
                    if (dx[0].indexOf("◎") == -1) {
                        titleView.setText(dx[0]);
                    } else {
                        // Text between ◎ pairs is shown in red. For example "a◎b◎c" splits to [a,
                        // b, c] and only b, the odd index, is red.
                        String[] wzs = dx[0].split("◎");
                        String qvtwz = "";
                        for (int w = 0; w < wzs.length; w++) {
                            if (w % 2 == 1) {
                                qvtwz += "<font color='#FF0000'>" + wzs[w] + "</font>";
                            } else {
                                qvtwz += "" + wzs[w];
                            }
                        }
                        titleView.setText(Html.fromHtml(qvtwz));
                    }
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    LinearLayout qtvlltduino0 = qiv52.findViewById(getResources().getIdentifier("qtvlltduino0", "id", getPackageName()));
                    qtvlltduino0.setVisibility(View.GONE);
                    // These hold the highlighted option so it can later be reset when another
                    // option is chosen.
                    lastTextView = chooseno;
                    lastImageView = chooseno_pen;
                    nowPlaySeekBar = qiv52.findViewById(getResources().getIdentifier("seek", "id", getPackageName()));
                    nowPlaySeekBarTime = qiv52.findViewById(getResources().getIdentifier("seektime", "id", getPackageName()));
                    nowPlayqib = qiv52.findViewById(getResources().getIdentifier("qib", "id", getPackageName()));
                    soundsUrl = dx[1];
                    // The player views and soundsUrl are assigned before this call.
                    playSounds(null);
                    // wajd keeps the raw answer list. pcmPath is cleared next and set only when an
                    // entry for the current option is found.
                    String wajd = pcmPath = questiontype.getString("answerWavName");
                    // answerWavName is a ☆-separated list of "number★src" entries. An entry
                    // without ★ throws in the inner catch, so luyinBtnAddView still runs.
                    String[] ansxuanze = wajd.split("☆");
                    try {
                        pcmPath = null;
                        playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile2);
                        for (String a : ansxuanze) {
                            String[] an_r = a.split("★");//0序号;1答案src
                            if (an_r[0] != null && !an_r[0].equals("")) {
                                // Answer numbers are 1-based and liaisonNumer is 0-based, so
                                // option 0 matches entry "1". If several entries match, the last
                                // one wins. If none match, pcmPath stays null and the error_smile2
                                // background remains.
                                if (an_r[0].equals("" + (liaisonNumer + 1))) {
                                    playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile_basics);
                                    pcmPath = an_r[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            luyinBtnAddView(2);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same as genduAllViewAddView, except the player views come from the "qivy"
     * container and no recorded answer is looked up.
     */
    public void genduAllView89AddView(JSONObject questiontype) {
        try {
            liaisonNumer = 0;
            liaisontitles = new ArrayList<>();
            liaisonSoundsUrl = new ArrayList<>();
            liaisonSoundsTimes = new ArrayList<>();
            liaisonSoundsStar = new ArrayList<>();
            liaisonUploadSrc = new ArrayList<>();
            liaisonPlaySoundsSrc = new ArrayList<>();
            int questionType = questiontype.getJSONObject("questionType").getInt("id");
            ScrollView qtv = findViewById(getResources().getIdentifier("qtv" + questionType + "scr", "id", getPackageName()));
            ScrollView qiv52 = findViewById(getResources().getIdentifier("qiv" + questionType + "ll", "id", getPackageName()));
            ScrollView qiv52y = findViewById(getResources().getIdentifier("qivy" + questionType + "ll", "id", getPackageName()));

            String optiions = questiontype.getString("options");
            String[] opt = optiions.split("☆");
            if (opt.length > 0) {
                int chianxianjishu = (opt.length - 1) / 4;
                for (int r = 0; r < 4; r++) {
                    LinearLayout qltnor = qtv.findViewById(getResources().getIdentifier("lltno" + r, "id", getPackageName()));
                    if (r <= chianxianjishu) {
                        qltnor.setVisibility(View.VISIBLE);
                    } else {
                        qltnor.setVisibility(View.GONE);
                    }
                }
            }

            TextView qtvduiren0 = qiv52.findViewById(getResources().getIdentifier("qtvduiren0", "id", getPackageName()));
            qtvduiren0.setWidth((int) Math.ceil(0));
            for (int i = 0; i < opt.length; i++) {
                String[] dx = opt[i].split("★");
                liaisonSoundsUrl.add(dx[1]);
                liaisontitles.add(dx[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                RelativeLayout qtvlltduino = qtv.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", getPackageName()));
                qtvlltduino.setVisibility(View.VISIBLE);

                TextView chooseno = qtv.findViewById(getResources().getIdentifier("chooseno" + i, "id", getPackageName()));
                chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                chooseno.setTypeface(workmtypeface);
                ImageView chooseno_pen = qtv.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", getPackageName()));
                chooseno_pen.setVisibility(View.GONE);
                if (i == 0) {
                    chooseno.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    chooseno_pen.setVisibility(View.VISIBLE);

                    TextView titleView = qiv52.findViewById(getResources().getIdentifier("qtv", "id", getPackageName()));
                    titleView.setTypeface(workmtypeface);
                    if (dx[0].indexOf("◎") == -1) {
                        titleView.setText(dx[0]);
                    } else {
                        String[] wzs = dx[0].split("◎");
                        String qvtwz = "";
                        for (int w = 0; w < wzs.length; w++) {
                            if (w % 2 == 1) {
                                qvtwz += "<font color='#FF0000'>" + wzs[w] + "</font>";
                            } else {
                                qvtwz += "" + wzs[w];
                            }
                        }
                        titleView.setText(Html.fromHtml(qvtwz));
                    }
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    LinearLayout qtvlltduino0 = qiv52.findViewById(getResources().getIdentifier("qtvlltduino0", "id", getPackageName()));
                    qtvlltduino0.setVisibility(View.GONE);
                    lastTextView = chooseno;
                    lastImageView = chooseno_pen;
                    // The player controls are taken from qiv52y, not qiv52.
                    nowPlaySeekBar = qiv52y.findViewById(getResources().getIdentifier("seek", "id", getPackageName()));
                    nowPlaySeekBarTime = qiv52y.findViewById(getResources().getIdentifier("seektime", "id", getPackageName()));
                    nowPlayqib = qiv52y.findViewById(getResources().getIdentifier("qib", "id", getPackageName()));
                    soundsUrl = dx[1];
                    playSounds(null);
                }
            }
            luyinBtnAddView(2);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // = 5 1
    public void timu51() {
        try {
            // The list is cleared so blanks from the previous question are not kept.
            dianxuanAnswerTextViewList.clear();
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String text = questiontype.getString("wordTitle");
            String op = questiontype.getString("options");
            String[] dx = op.split("☆");
            dianxuanAddViewFunctiontimu(questiontype, text, dx, qtv51, qll51, qll51sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // = 5 2
    public void timu52() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String text2 = questiontype.getString("wordTitle");
            // "lead☆main" puts lead in the scrolling box and main in the dialogue area. Parts
            // after a second ☆ are ignored.
            if (text2.indexOf("☆") != -1) {
                String[] dww = text2.split("☆");
                String sl = dww[0];
                qtvll52srv.setVisibility(View.VISIBLE);
                duihuaAddView52Function(sl, qtvll52srv);
                text2 = dww[1];
            } else {
                qtvll52srv.setVisibility(View.GONE);
            }
            duihuaAddView52Function(text2, qtv52lltrlt);
            wenziChooseAddViewFunctiontimu(questiontype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // = 5 3
    public void timu53() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String text2 = questiontype.getString("wordTitle");
            duihuaAddView52Function(text2, qtv53lltrlt);
            String op = questiontype.getString("options");
            String[] dx = op.split("☆");
            addWordOptionQuestionType53(qll53, oll53, olld53, dx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断 4
    public void timu54() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String jsontext = questiontype.getString("wordTitle");
            String mytext = jsontext;
            // "lead☆main" shows lead in qtvll54 and main in qtv54. Parts after a second ☆ are
            // ignored.
            if (jsontext.indexOf("☆") != -1) {
                sll54.setVisibility(View.VISIBLE);
                String[] jt = jsontext.split("☆");
                qtvTitleAdd(jt[0], qtvll54);
                mytext = jt[1];
            } else {
                sll54.setVisibility(View.GONE);
                // This is cleared so the previous question's lead text does not stay visible.
                qtvll54.setText("");
            }
            qtvll54.setTypeface(workmtypeface);
            qtvTitleAdd(mytext, qtv54);
            panduanAddView(true54, false54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // = 5 7
    public void timu57() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            updatePlayView();
            // isNull is true for both a missing key and JSON null, and in either case the sound
            // URL is left unchanged.
            if (!questiontype.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String text = questiontype.getString("wordTitle");
            qtvTitleAdd(text, qtv57);
            wenziChooseAddViewFunctiontimu(questiontype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // = 5 8
    public void timu58() {
        try {
            JSONObject questiontype = questions.getJSONObject(questionIndex);
            String text = questiontype.getString("wordTitle");
            qtvTitleAdd(text, qtv58);
            updatePlayView();
            // isNull is true for both a missing key and JSON null, and in either case the sound
            // URL is left unchanged.
            if (!questiontype.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // = 5 9
    public void timu59() {
        try {
            // The list is cleared so blanks from the previous question are not kept.
            dianxuanAnswerTextViewList.clear();
            JSONObject question = questions.getJSONObject(questionIndex);
            question.getString("wordTitle");
            String options = question.getString("options");
            String[] answerNameS = options.split("☆");
            // Every blank gets the width of the widest option at 18sp. For example, with
            // "cat☆giraffe" every blank is as wide as "giraffe", so a filled answer does not
            // resize its blank.
            int maxwidth = 0;
            for (String s : answerNameS) {
                TextView textView = new TextView(this);
                textView.setTypeface(workmtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setText(s);
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int measuredWidth = textView.getMeasuredWidth();
                if (measuredWidth > maxwidth) {
                    maxwidth = measuredWidth;
                }
            }
            String lineOptions = question.getString("lineOptions");
            String[] lineOp = lineOptions.split("☆");
            // lineOptions needs at least as many entries as options, each "x★imageUrl". A shorter
            // list throws, and the remaining blanks are left hidden.
            for (int i = 0; i < answerNameS.length; i++) {
                String[] imgPath = lineOp[i].split("★");
                ImageView qiv59no = findViewById(getResources().getIdentifier("qiv59no" + i, "id", getPackageName()));
                ImageLoader.getInstance().displayImage(imgPath[1], qiv59no, this.options, null);
                qiv59no.setVisibility(View.VISIBLE);

                TextView qtt59no = findViewById(getResources().getIdentifier("qtt59no" + i, "id", getPackageName()));
                qtt59no.setVisibility(View.VISIBLE);
                qtt59no.setTextColor(Color.BLACK);
                qtt59no.setTypeface(workmtypeface);

                TextView qtv59kong = findViewById(getResources().getIdentifier("qtv59kong" + i, "id", getPackageName()));
                qtv59kong.setVisibility(View.VISIBLE);
                qtv59kong.setTypeface(workmtypeface);

                TextView qtv59no = findViewById(getResources().getIdentifier("qtv59no" + i, "id", getPackageName()));
                qtv59no.setWidth((int) Math.ceil(maxwidth));
                qtv59no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                qtv59no.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv59no.setTextColor(Color.BLACK);
                qtv59no.setTypeface(workmtypeface);
                qtv59no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ((TextView) v).setText("");
                        qll59.removeAllViews();
                        String[] strings = new String[0];
                        try {
                            strings = question.getString("options").split("☆");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final String[] stringsfinal = strings;
                        final PopupWindow popsanjiao = new PopupWindow(qll59sanjiao, dip2px(activity, 15), dip2px(activity, 15), true);
                        // The negative offset lifts the 15dp triangle 50dp up from the blank's
                        // lower edge.
                        popsanjiao.showAsDropDown(v, 0, -dip2px(activity, 50));

                        final PopupWindow windows = new PopupWindow(qll59, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // The popup is made as wide as qtvll59.
                        windows.setWidth(qtvll59.getWidth());
                        windows.setAnimationStyle(R.anim.dianxuan_pop_anim);
                        windows.setTouchable(true);
                        windows.setTouchInterceptor(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                // Returning false lets touches reach the option views inside the
                                // popup.
                                return false;// 这里如果返回true的话，touch事件将被拦截
                            }
                        });
                        // A transparent background is used so only the option list is visible.
                        windows.setBackgroundDrawable(new ColorDrawable(0));

                        int[] location = new int[2];
                        v.getLocationOnScreen(location);

                        int[] location1 = new int[2];
                        v.getLocationInWindow(location1);

                        for (int hx=0;hx<stringsfinal.length;hx++) {
                            String s = stringsfinal[hx];
                            RelativeLayout.LayoutParams lp45 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp45.setMargins(dip2px(activity, 10), dip2px(activity, 7), dip2px(activity, 10), dip2px(activity, 7));
                            TextView textView = new TextView(activity);
                            textView.setTypeface(workmtypeface);
                            textView.setLayoutParams(lp45);
                            textView.setLines(1);
                            textView.setPadding(dip2px(activity, 1), 0, dip2px(activity, 1), 0);
                            textView.setText(s);
                            textView.setTextColor(Color.BLACK);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            textView.setTag(s);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vzi) {
                                    ViewGroup parent = (ViewGroup) vzi.getParent();
                                    TextView qno = (TextView) v;
                                    TextView qno2 = (TextView) vzi;
                                    qno.setText(qno2.getText());
                                    qno.setTypeface(workmtypeface);
                                    // The chosen option's tag is stored on the blank under
                                    // basics_266_answertag2.
                                    qno.setTag(R.id.basics_266_answertag2, qno2.getTag());
                                    popsanjiao.dismiss();
                                    windows.dismiss();
                                    // Views are removed so qll59 can be added to the next popup.
                                    qll59.removeAllViews();
                                }
                            });
                            // Posting once, on the last option, queues the runnable after all
                            // options are added and after the first show below.
                            if (hx == stringsfinal.length - 1) {
                                qll59.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("TAG", "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                                        // Dismissing here does not close the triangle. The dismiss
                                        // listener that closes it is attached only after this
                                        // re-show.
                                        windows.dismiss();
                                        qll59.setVisibility(View.VISIBLE);
                                        // This second show is the real one. It runs on the posted
                                        // pass after qll59 has been laid out with every option, so
                                        // getHeight is now the full list height. The popup's
                                        // bottom edge then sits 5dp above the blank. For example,
                                        // a blank at screen y 800px with a 200px list at density 2
                                        // gives y 800 - 200 - 10 = 590.
                                        windows.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] - qll59.getHeight() - dip2px(activity, 5));

                                        windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                popsanjiao.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                            qll59.addView(textView);
                        }
                        Log.d("TAG", "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
                        qll59.setVisibility(View.INVISIBLE);
                        // This first show keeps qll59 INVISIBLE. The list has just been refilled
                        // and getHeight is still the old value, so this position is provisional
                        // and only lets the popup lay out its content.
                        windows.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] - qll59.getHeight() - dip2px(activity, 5));
                    }
                });
                // Blanks are added in option order, so list index i is blank i.
                dianxuanAnswerTextViewList.add(qtv59no);
                qtv59no.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu60() {
        try {
            // questionIndex must lie within questions; getJSONObject throws JSONException
            // otherwise, and the catch below then skips the whole question.
            JSONObject adjudgement3Answer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(adjudgement3Answer, qiv60);

            // These views are found by resource name at runtime in package com.xy.basics, so a
            // renamed or missing id in the layout is not caught at compile time and only fails
            // when this question is shown.
            RelativeLayout qtv60lltrlt = (RelativeLayout) findViewById(getResources().getIdentifier("qtv60lltrlt", "id", getPackageName()));
            TextView qtvTopTitle = (TextView) qtv60lltrlt.findViewById(getResources().getIdentifier("qtv", "id", getPackageName()));

            final String adjudgement3WordTitle = adjudgement3Answer.getString("wordTitle");
            // A title with no ':' at all is plain text: it goes into the top title and all six
            // dialogue rows (qtvlltduino0 to qtvlltduino5) are hidden. Any ':' switches to
            // dialogue mode, so a plain sentence that happens to contain a colon is also laid out
            // as dialogue.
            if (adjudgement3WordTitle.indexOf(':') == -1) {
                qtvTitleAdd(adjudgement3WordTitle, qtvTopTitle);
                for (int i = 0; i < 6; i++) {
                    LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt
                            .findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", getPackageName()));
                    qtvlltduino.setVisibility(View.GONE);
                }
            } else {
                // 对话形式：每行为“说话人:内容”
                qtvTopTitle.setVisibility(View.GONE);
                String[] adjudgement3WordTitles = adjudgement3WordTitle.split("\n");
                int maxWidth = 0;
                for (int j = 0; j < adjudgement3WordTitles.length; j++) {
                    String[] adjudgement3WordTitlesChildren;
                    if (adjudgement3WordTitle.contains(": ")) {
                        adjudgement3WordTitlesChildren = adjudgement3WordTitles[j].split(": ");
                    } else {
                        adjudgement3WordTitlesChildren = adjudgement3WordTitles[j].split(":");
                    }
                    TextView qtv92duitext = new TextView(ErrorIndexActivity.this);
                    qtv92duitext.setTypeface(workmtypeface);
                    qtv92duitext.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
                            dip2px(activity, 5));
                    qtv92duitext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtv92duitext.setText(adjudgement3WordTitlesChildren[0] + ":");
                    qtv92duitext.measure(0, 0); // must call measure!
                    int width1 = qtv92duitext.getMeasuredWidth();
                    if (width1 > maxWidth) {
                        maxWidth = width1;
                    }
                }
                TextView qtv92duitext = new TextView(ErrorIndexActivity.this);
                qtv92duitext.setTypeface(workmtypeface);
                qtv92duitext.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
                        dip2px(activity, 5));
                qtv92duitext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtv92duitext.setText("Teacher:");
                qtv92duitext.measure(0, 0); // must call measure!
                int width1 = qtv92duitext.getMeasuredWidth();

                // The layout holds exactly six dialogue rows. Lines after the sixth are not shown,
                // and rows after the last line are hidden, so a two-line dialogue shows rows 0 and
                // 1 and hides rows 2 to 5.
                for (int k = 0; k < 6; k++) {
                    if (k < adjudgement3WordTitles.length) {
                        String[] adjudgement3WordTitlesChildren;
                        // The separator is chosen once for the whole title, not per line. For "A:
                        // Hi\nB:Bye" the title contains ": ", so the second line does not split
                        // and "B:Bye" is shown whole as the text.
                        if (adjudgement3WordTitle.contains(": ")) {
                            adjudgement3WordTitlesChildren = adjudgement3WordTitles[k].split(": ");
                        } else {
                            adjudgement3WordTitlesChildren = adjudgement3WordTitles[k].split(":");
                        }
                        LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt
                                .findViewById(getResources().getIdentifier("qtvlltduino" + k, "id", getPackageName()));
                        qtvlltduino.setVisibility(View.VISIBLE);
                        ImageView qtvduiren = (ImageView) qtv60lltrlt
                                .findViewById(getResources().getIdentifier("qtvduiren" + k, "id", getPackageName()));
                        // Only a line that split into at least two pieces sets the speaker icon, a
                        // mipmap looked up by the name ImageTalkFilterUtil.get returns for the
                        // speaker text. Otherwise the icon view keeps whatever image it already
                        // had.
                        if (adjudgement3WordTitlesChildren.length > 1) {
                            qtvduiren.setImageResource(getResources().getIdentifier(
                                    ImageTalkFilterUtil.get(adjudgement3WordTitlesChildren[0]), "mipmap", getPackageName()));

                        }
                        TextView qtvduisay = (TextView) qtv60lltrlt
                                .findViewById(getResources().getIdentifier("qtvduisay" + k, "id", getPackageName()));
                        qtvduisay.setTypeface(workmtypeface);
                        qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // Only pieces 0 and 1 are used, so "A: Note: x" split on ": " gives ["A",
                        // "Note", "x"] and shows only "Note".
                        if (adjudgement3WordTitlesChildren.length > 1) {
                            qtvduisay.setText(adjudgement3WordTitlesChildren[1]);
                        } else {
                            qtvduisay.setText(adjudgement3WordTitlesChildren[0]);
                        }
                        qtvduisay.setTextColor(Color.BLACK);
                    } else {
                        LinearLayout qtvlltduino = (LinearLayout) qtv60lltrlt
                                .findViewById(getResources().getIdentifier("qtvlltduino" + k, "id", getPackageName()));
                        qtvlltduino.setVisibility(View.GONE);
                    }
                }
            }
            wenziChooseAddViewFunctiontimu(adjudgement3Answer);// 处理选择题答案
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu61() {
        try {
            // The list is meant to hold the answer boxes of the current question only. It is
            // emptied before the options are built so entries from the previous question are not
            // carried over.
            dianxuanAnswerTextViewList.clear();
            JSONObject elseAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            // isNull is true both when the key is missing and when it holds JSON null; in either
            // case the audio address is left as it was, while the play button is refreshed
            // regardless.
            if (!elseAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            // Options come as one string separated by "☆": "cat☆dog☆pig" gives three options, and
            // an empty string gives a single empty option.
            dianxuanAddViewFunctiontimu(elseAnswer, elseAnswer.getString("wordTitle"),
                    elseAnswer.getString("options").split("☆"), qtv61, qll61, qll61sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu62() {
        try {
            dianxuanAnswerTextViewList.clear();

            JSONObject chaotuxuanAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(chaotuxuanAnswer, qiv62);
            dianxuanAddViewFunctiontimu(chaotuxuanAnswer, chaotuxuanAnswer.getString("wordTitle"),
                    chaotuxuanAnswer.getString("options").split("☆"), qtv62, qll62, qll62sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu63() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qtvTitleAdd(questionAnswer.getString("wordTitle"), qtv63);
            qtv63.getLineCount();
            qivImageAddView(questionAnswer, qiv63);
            panduanAddView(true63, false63);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu64() {
        try {
            JSONObject readingAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!readingAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(readingAnswer, qiv64);// 图片标题
            duihuaAddViewFunction(readingAnswer.getString("wordTitle"), qtv64lltrlt);// 文字
            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu65() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject recordingAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!recordingAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(recordingAnswer, qiv65);// 图片
            dianxuanAddViewFunctiontimu(recordingAnswer, recordingAnswer.getString("wordTitle"),
                    recordingAnswer.getString("options").split("☆"), qtv65, qll65, qll65sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu66() {
        try {
            // Must run before chongzudanciAddView so the eraser below clears only this question's
            // boxes.
            dianxuanAnswerTextViewList.clear();

            JSONObject fillWordAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读题目
            updatePlayView();// 朗读按钮
            if (!fillWordAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(fillWordAnswer, qtv66, qll66);
            // 添加橡皮选项
            RelativeLayout.LayoutParams rubberRLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rubberRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Margins are given in dp and converted to pixels: 210dp below the top and 30dp in
            // from the right edge of basics_view_last_66.
            rubberRLP.setMargins(0, dip2px(activity, 210), dip2px(activity, 30), 0);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);// 背景为透明
            rubber.setLayoutParams(rubberRLP);
            rubber.setImageResource(R.mipmap.rubber);
            basics_view_last_66.addView(rubber);
            // The list is read when the eraser is clicked, not when it is created, so it clears
            // whatever boxes the list holds at that moment.
            rubber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView rubberTextView : dianxuanAnswerTextViewList) {
                        // Both the shown text and the basics_266_answertag2 tag are reset, so the
                        // visible word and the stored answer stay in step.
                        rubberTextView.setText("");
                        rubberTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu67() {
        try {
            JSONObject compositionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读题目
            updatePlayView();// 朗读按钮
            if (!compositionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(compositionAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu68() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读题目
            updatePlayView();// 朗读按钮
            if (!questionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            addWordOption(qll68, oll68, questionAnswer.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu69() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // Views from the previous question are removed first so pinxieAddView does not add to
            // them.
            qll69.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            updatePlayView();// 朗读按钮
            if (!questionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(questionAnswer, qll69);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void timu70() {
        try {
            JSONObject tuxuanAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!tuxuanAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            imageChooseShuAddView(tuxuanAnswer, qll70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu71() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            paixuAnswerEditTextList.clear();
            // The container and the edit-box list are emptied before rebuilding, so boxes from the
            // previous question are not kept.
            qllqll71.removeAllViews();
            updatePlayView();// 朗读按钮
            if (!dragAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();
            // The "☆"-separated words feed both the word options and the edit boxes, so both get
            // one entry per word; "I☆like☆cats" gives three of each.
            final String[] wordTitle = dragAnswer.getString("wordTitle").split("☆");
            final String[] optionsStrings = dragAnswer.getString("wordAnswer").split("☆");
            addWordOptionQuestionType71(qll71no1, oll71no1, qll71no2, oll71no2, wordTitle);
            paixuEditAddView(wordTitle, qllqll71, dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu72() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(dragAnswer, qiv72);// 图片
            chongzudanciAddView(dragAnswer, qtv72, qll72);
            // 添加橡皮选项
            RelativeLayout.LayoutParams rubberRLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rubberRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Here the eraser is vertically centred on the right edge rather than placed with
            // fixed margins.
            rubberRLP.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);// 背景为透明
            rubber.setLayoutParams(rubberRLP);
            rubber.setImageResource(R.mipmap.rubber);
            basics_view_last_72.addView(rubber);
            rubber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView rubberTextView : dianxuanAnswerTextViewList) {
                        rubberTextView.setText("");
                        rubberTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu73() {
        try {
            JSONObject readWriteAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 图片
            qivImageAddView(readWriteAnswer, qiv73);
            wenziChooseAddViewFunctiontimu(readWriteAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu74() {
        try {
            JSONObject lcGiveTheTopicAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 图片
            qivImageAddView(lcGiveTheTopicAnswer, qiv74);
            updatePlayView();// 朗读按钮
            if (!lcGiveTheTopicAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(lcGiveTheTopicAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu75() {
        try {
            JSONObject lcReHearKeyboardInputAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(lcReHearKeyboardInputAnswer, qiv75);
            updatePlayView();// 朗读按钮
            if (!lcReHearKeyboardInputAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            // 跟读按钮
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu76() {
        try {
            JSONObject adjudgement8RecordingPinganAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!adjudgement8RecordingPinganAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }

            // 图片
            qivImageAddView(adjudgement8RecordingPinganAnswer, qiv76);
            panduanAddView(true76, false76);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu77() {
        try {
            JSONObject lineAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            lianxianAddView(lineAnswer, basics_view_last_77, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu79() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            genduAllView89AddView(dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu80() {
        try {
            JSONObject adjudgement8PinganAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!adjudgement8PinganAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }

            qtvTitleAdd(adjudgement8PinganAnswer.getString("wordTitle"), qtv80);
            panduanAddView(true80, false80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu81() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!questionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(questionAnswer, qiv81);

            qtvTitleAdd(questionAnswer.getString("wordTitle"), qtv81);

            wenziChooseAddViewFunctiontimu(questionAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu82() {
        try {
            JSONObject cSaveDataAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!cSaveDataAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            // Options are split on "☆" in the same way as for the other option questions.
            String[] adjudgement8WordAnswers = cSaveDataAnswer.getString("options").split("☆");

            addWordOptionQuestionType53(qll82, oll82, olld82, adjudgement8WordAnswers);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu83() {
        try {
            // Emptied before chongzujuziAddView so the eraser below only touches this question's
            // boxes.
            dianxuanAnswerTextViewList.clear();// 填充词语置空
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(dragAnswer, qiv83);// 图片
            chongzujuziAddView(dragAnswer, qtv83, qll83);
            // 添加橡皮选项
            RelativeLayout.LayoutParams rubberRLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rubberRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rubberRLP.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);// 背景为透明
            rubber.setLayoutParams(rubberRLP);
            rubber.setImageResource(R.mipmap.rubber);
            basics_view_last_83.addView(rubber);
            rubber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView rubberTextView : dianxuanAnswerTextViewList) {
                        rubberTextView.setText("");
                        rubberTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu84() {
        try {
            // Emptied before chongzujuziAddView so the eraser below only touches this question's
            // boxes.
            dianxuanAnswerTextViewList.clear();
            JSONObject shangXieAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!shangXieAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            String[] shangxieWords = shangXieAnswer.getString("wordTitle").split("☆");
            chongzujuziAddView(shangXieAnswer, qtv84, qll84);
            // 添加橡皮选项
            RelativeLayout.LayoutParams rubberRLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rubberRLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rubberRLP.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);// 背景为透明
            rubber.setLayoutParams(rubberRLP);
            rubber.setImageResource(R.mipmap.rubber);
            basics_view_last_84.addView(rubber);
            rubber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView rubberTextView : dianxuanAnswerTextViewList) {
                        rubberTextView.setText("");
                        rubberTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void timu85() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(dragAnswer, qiv85);// 图片
            genduAllView89AddView(dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu86() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(questionAnswer, qiv86);

            qtvTitleAdd(questionAnswer.getString("wordTitle"), qtv86);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu87() {
        try {
            JSONObject readingAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(readingAnswer, qiv87);// 图片
            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu88() {
        try {
            JSONObject readingAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            updatePlayView();// 朗读按钮
            if (!readingAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(readingAnswer, qiv88);// 图片标题
            duihuaAddViewFunction(readingAnswer.getString("wordTitle"), qtv88lltrlt);// 文字
            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu89() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);
            genduAllView89AddView(dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu90() {
        try {
            JSONObject dragAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(dragAnswer, qiv90);// 图片
            genduAllView89AddView(dragAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu91() {
        try {
            JSONObject repeatAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qtvTitleAdd(repeatAnswer.getString("wordTitle"), qtv91);
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!repeatAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu92() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!questionAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu93() {
        try {
            JSONObject aiAnswer = questions.getJSONObject(questionIndex);// 获取当前试题
            qivImageAddView(aiAnswer, qiv93);
            // 朗读问题
            updatePlayView();// 朗读按钮
            if (!aiAnswer.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu94() {
        try {
            JSONObject questionAnswer = questions.getJSONObject(questionIndex);
            qtvTitleAdd(questionAnswer.getString("wordTitle"), qtv94);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 朗读课文，计时 60 秒
     */
    public void timu95() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);// 获取当前试题
            // The counter and its label both start at 60 so the countdown begins from the value
            // that is shown.
            clockTime60S = 60;
            clock95.setText("60");
            updatePlayView();// 朗读按钮
            if (!jsonObject.isNull("soundTitle")) {// 有录音标题时更新音频地址
                updataSoundsUrl(questionIndex);
            }
            // A missing or null "wordTitle" blanks and hides the text view, so text from an
            // earlier question is not left on screen.
            if (jsonObject != null && !jsonObject.isNull("wordTitle")) {
                qtvll95.setText(jsonObject.getString("wordTitle"));
                qtvll95.setTextColor(Color.BLACK);
                qtvll95.setTypeface(workmtypeface);
                qtvll95.setVisibility(View.VISIBLE);
            } else {
                qtvll95.setText("");
                qtvll95.setVisibility(View.GONE);
            }

            luyinBtnAddView(1);// 跟读按钮
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void timu96() {
        try {
            JSONObject question96 = questions.getJSONObject(questionIndex);
            // The countdown value and its label are set together, so the clock starts out showing
            // 60.
            clockTime60S = 60;
            clock95.setText("60");
            updatePlayView();
            // The sound URL is refreshed only when the question carries a soundTitle.
            if (!question96.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question96, qiv96);
            RelativeLayout baview96 = (RelativeLayout) findViewById(getResources().getIdentifier(
                    "basics_view_last_96", "id", getPackageName()));
            luyinBtnAddView(1);
            ScrollView qtv96lltrlt = (ScrollView) findViewById(getResources().getIdentifier(
                    "qtv96lltrlt", "id", getPackageName()));
            int qtvlltduinoID, duirenID, duisayID;
            TextView qtv96 = (TextView) qtv96lltrlt.findViewById(getResources().getIdentifier(
                    "qtv", "id", getPackageName()));
            String title96 = question96.getString("wordTitle");
            // A title with no ':' is plain text shown in qtv, and all six dialogue rows are
            // hidden.
            if (title96.indexOf(':') == -1) {
                qtvTitleAdd(title96, qtv96);
                for (int i = 0; i < 6; i++) {
                    qtvlltduinoID = getResources().getIdentifier(
                            "qtvlltduino" + i, "id", getPackageName());
                    LinearLayout qtvlltduino = (LinearLayout) qtv96lltrlt.findViewById(qtvlltduinoID);
                    qtvlltduino.setVisibility(View.GONE);
                }
            } else {
                qtv96.setVisibility(View.GONE);
                // Turns are separated by '☆', so "A: Hi☆B: Hello" gives two rows. Only the first
                // six turns get a row, since the layout has only qtvlltduino0..5.
                String[] texts = title96.split("☆");
                int tvwidthmax = 0;
                for (int i = 0; i < texts.length; i++) {
                    String[] texttemp;
                    // The separator is chosen once for the whole title. If any turn contains ": ",
                    // every turn is split on ": ", so a turn written "B:Hi" stays whole and is
                    // shown without an avatar.
                    if (title96.contains(": ")) {
                        texttemp = texts[i].split(": ");
                    } else {
                        texttemp = texts[i].split(":");
                    }
                    TextView qtvduisay_name = new TextView(this);
                    qtvduisay_name.setTypeface(workmtypeface);
                    qtvduisay_name.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    qtvduisay_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtvduisay_name.setText(texttemp[0] + ":");
                    qtvduisay_name.measure(0, 0);
                    int x = qtvduisay_name.getMeasuredWidth();
                    if (x > tvwidthmax) {
                        tvwidthmax = x;
                    }
                }
                TextView qtvduisay_name = new TextView(this);
                qtvduisay_name.setTypeface(workmtypeface);
                qtvduisay_name.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                qtvduisay_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtvduisay_name.setText("Teacher:");
                qtvduisay_name.measure(0, 0);
                int x = qtvduisay_name.getMeasuredWidth();
                // Rows past the last turn are hidden, so a shorter dialogue leaves no rows from
                // the previous question showing.
                for (int i = 0; i < 6; i++) {
                    if (i < texts.length) {
                        String[] texttemp;
                        if (title96.contains(": ")) {
                            texttemp = texts[i].split(": ");
                        } else {
                            texttemp = texts[i].split(":");
                        }
                        qtvlltduinoID = getResources().getIdentifier(
                                "qtvlltduino" + i, "id", getPackageName());
                        LinearLayout qtvlltduino = (LinearLayout) qtv96lltrlt.findViewById(qtvlltduinoID);
                        qtvlltduino.setVisibility(View.VISIBLE);
                        duirenID = getResources().getIdentifier(
                                "qtvduiren" + i, "id", getPackageName());
                        ImageView qtvduiren = (ImageView) qtv96lltrlt.findViewById(duirenID);
                        // Only a turn with a speaker part sets the avatar. A turn without one
                        // leaves the image view as it was.
                        if (texttemp.length > 1)
                            qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(texttemp[0]), "mipmap", getPackageName()));
                        duisayID = getResources().getIdentifier(
                                "qtvduisay" + i, "id", getPackageName());
                        TextView qtvduisay = (TextView) qtv96lltrlt.findViewById(duisayID);
                        qtvduisay.setTypeface(workmtypeface);
                        qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        qtvduisay.setTextColor(Color.BLACK);
                        // Only the piece after the first separator is shown. In "A: x: y" the text
                        // "y" is dropped.
                        if (texttemp.length > 1) {
                            // A '◎' anywhere in the spoken part is stripped, and the line is drawn
                            // grey.
                            if (texttemp[1].indexOf("◎") == -1) {
                                qtvduisay.setText(texttemp[1]);
                            } else {
                                qtvduisay.setText(texttemp[1].replaceAll("◎", ""));
                                qtvduisay.setTextColor(Color.GRAY);
                            }
                        } else {
                            // A turn with no separator shows its whole text with no speaker.
                            qtvduisay.setText(texttemp[0]);
                        }
                    } else {
                        qtvlltduinoID = getResources().getIdentifier(
                                "qtvlltduino" + i, "id", getPackageName());
                        LinearLayout qtvlltduino = (LinearLayout) qtv96lltrlt.findViewById(qtvlltduinoID);
                        qtvlltduino.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu97() {
        try {
            JSONObject question97 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question97.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            imageChooseShuAddView(question97, qll97);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu98() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!dd.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu99() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            // These lists are rebuilt on every call, and their positions follow the valid options,
            // not j.
            mostTextTexts = new ArrayList<>();
            mostTextAnswerChoose = new ArrayList<>();
            mostTextAnswer = new ArrayList<>();
            int id;
            if (dd == null || dd.isNull("wordTitle")) {
                qtvll99.setText("");
                qtvll99.setVisibility(View.GONE);
            } else {
                qtvll99.setText(dd.getString("wordTitle"));
                qtvll99.setTextColor(Color.BLACK);
                qtvll99.setTypeface(workmtypeface);
                qtvll99.setVisibility(View.VISIBLE);
            }
            // The question type id picks the views by name. For example, id 99 looks up the scroll
            // view "qtv99scr" and the title "qtv99".
            int id3 = dd.getJSONObject("questionType").getInt("id");
            ScrollView ff = (ScrollView) findViewById(getResources().getIdentifier(
                    "qtv" + id3 + "scr", "id", getPackageName()));
            // Without options, the option rows keep whatever state an earlier question left.
            if (dd == null || dd.isNull("options")) {
            } else {
                String options = dd.getString("options");
                String[] option = options.split("☆");
                if (option.length > 0) {
                    // Rows lltno0..lltno3 are filled in fours, so (count - 1) / 4 is the last row
                    // needed. For example, 1 to 4 options show row 0 only, 5 options give 1 and
                    // show rows 0 and 1, and 13 or more show all four rows.
                    int cc = (option.length - 1) / 4;
                    for (int x = 0; x < 4; x++) {
                        id = getResources().getIdentifier("lltno" + x, "id", getPackageName());
                        LinearLayout llt = (LinearLayout) ff.findViewById(id);
                        if (x <= cc) {
                            llt.setVisibility(View.VISIBLE);
                        } else {
                            llt.setVisibility(View.GONE);
                        }
                    }
                }
                for (int j = 0; j < option.length; j++) {
                    String eachChoose = option[j];
                    if (eachChoose != null && eachChoose.length() > 0) {
                        // An option counts only when it has a '★' that is not its last character.
                        // "text★a★b" yields the text "text" and the choice string "a★b", while
                        // "text" or "text★" adds nothing to the three lists, so list positions can
                        // fall behind j.
                        if (eachChoose.indexOf('★') != -1 && eachChoose.indexOf('★') < eachChoose.length() - 1) {
                            mostTextTexts.add(eachChoose.substring(0, eachChoose.indexOf('★')));
                            mostTextAnswerChoose.add(eachChoose.substring(eachChoose.indexOf('★') + 1));
                            mostTextAnswer.add("");
                        }
                    }
                    id = getResources().getIdentifier("rlt_chooseno" + j, "id", getPackageName());
                    RelativeLayout chooseno = (RelativeLayout) ff.findViewById(id);
                    chooseno.setVisibility(View.VISIBLE);
                    id = getResources().getIdentifier("chooseno" + j, "id", getPackageName());
                    TextView chooseno1 = (TextView) ff.findViewById(id);
                    chooseno1.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    chooseno1.setTypeface(workmtypeface);
                    id = getResources().getIdentifier("chooseno" + j + "pen", "id", getPackageName());
                    ImageView renjuico = (ImageView) ff.findViewById(id);
                    renjuico.setVisibility(View.GONE);
                    // Only the first option is wired up: it gets the red highlight and pen icon,
                    // fills the title and provides the answer choices. Later options are only made
                    // visible with the plain background.
                    if (j == 0) {
                        chooseno1.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        renjuico.setVisibility(View.VISIBLE);
                        TextView wordtitle = (TextView) findViewById(getResources().getIdentifier(
                                "qtv" + id3, "id", getPackageName()));
                        wordtitle.setTypeface(workmtypeface);
                        // This reads list position 0, which holds the first option only if that
                        // option carried a valid '★' part. With no valid option at all this
                        // throws, and the catch below ends the setup.
                        wordtitle.setText(mostTextTexts.get(j));
                        wordtitle.setVisibility(View.VISIBLE);
                        wordtitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        wordtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        lastTextView = chooseno1;
                        lastImageView = renjuico;
                        // The choices after the first '★' are split again. Only slots qtv_0..qtv_5
                        // exist, so a seventh choice onward is never shown, and ansOpt needs an
                        // entry for each shown slot.
                        String[] opts = mostTextAnswerChoose.get(j).split("★");
                        final int finallyLength = opts.length;
                        for (int i = 0; i < 6; i++) {
                            if (i < opts.length) {
                                String textInfo = opts[i];
                                RelativeLayout qtv_i = (RelativeLayout) ff.findViewById(getResources().getIdentifier(
                                        "qtv_" + i, "id", getPackageName()));
                                qtv_i.setVisibility(View.VISIBLE);
                                qtv_i.setBackgroundResource(R.drawable.round_basics_work_grey);
                                // The click records this tag, not the visible text, as the answer.
                                qtv_i.setTag(ansOpt[i]);
                                TextView qtv_i_info = (TextView) ff.findViewById(getResources().getIdentifier(
                                        "qtv_" + i + "_info", "id", getPackageName()));
                                qtv_i_info.setText(textInfo);
                                qtv_i_info.setTextColor(Color.BLACK);
                                qtv_i_info.setTypeface(workmtypeface);
                                qtv_i_info = (TextView) ff.findViewById(getResources().getIdentifier(
                                        "qtv_" + i + "_tag", "id", getPackageName()));
                                qtv_i_info.setTextColor(Color.BLACK);
                                qtv_i_info.setTypeface(workmtypeface);
                                qtv_i.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // reset every option to the unselected look, then highlight the clicked one
                                        for (int i = 0; i < finallyLength; i++) {
                                            // Only the finallyLength visible slots are reset;
                                            // hidden slots are left alone.
                                            RelativeLayout qtvItem = (RelativeLayout) ff.findViewById(getResources().getIdentifier(
                                                    "qtv_" + i, "id", getPackageName()));
                                            qtvItem.setBackgroundResource(R.drawable.round_basics_work_grey);
                                            TextView qtvItemInfo = (TextView) ff.findViewById(getResources().getIdentifier(
                                                    "qtv_" + i + "_info", "id", getPackageName()));
                                            qtvItemInfo.setTextColor(Color.BLACK);
                                            qtvItemInfo.setTypeface(workmtypeface);
                                            TextView qtvItemTag = (TextView) ff.findViewById(getResources().getIdentifier(
                                                    "qtv_" + i + "_tag", "id", getPackageName()));
                                            qtvItemTag.setTextColor(Color.BLACK);
                                            qtvItemTag.setTypeface(workmtypeface);
                                        }
                                        v.setBackgroundResource(R.drawable.round_basics_work_orange);
                                        // The pick always goes into slot 0, matching the single
                                        // wired option. mostTextAnswer holds one "" per valid
                                        // option, so this needs at least one.
                                        mostTextAnswer.set(0, v.getTag().toString());
                                    }
                                });
                            } else {
                                RelativeLayout qtv_i_info;
                                qtv_i_info = (RelativeLayout) ff.findViewById(getResources().getIdentifier(
                                        "qtv_" + i, "id", getPackageName()));
                                qtv_i_info.setVisibility(View.GONE);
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
            JSONObject jsuono100 = questions.getJSONObject(questionIndex);
            qtvTitleAdd(jsuono100.getString("wordTitle"), qtv100);
            String[] options = jsuono100.getString("options").split("☆");
            addWordOptionQuestionType53(qll100, oll100, olld100, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu101() {
        try {
            JSONObject jsuono102 = questions.getJSONObject(questionIndex);
            qivImageAddView(jsuono102, qiv101);
            wenziChooseAddViewFunctiontimu(jsuono102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu102() {
        try {
            JSONObject jsuono102 = questions.getJSONObject(questionIndex);
            qivImageAddView(jsuono102, qiv102);
            qtvTitleAdd(jsuono102.getString("wordTitle"), qtv102);
            wenziChooseAddViewFunctiontimu(jsuono102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu103() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            wenziChooseText103(dd.getString("wordTitle"));
            wenziChooseAddViewFunctiontimu(dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wenziChooseText103(String strques) {
        int qtvID = getResources().getIdentifier(
                "qtv", "id", getPackageName());
        TextView qtv = (TextView) qtvll103srv.findViewById(qtvID);
        // A '☆' splits off a header shown in qtv, and only the text between the first and second
        // '☆' becomes the question. For example, "Cat☆A: hi" gives the header "Cat" and the
        // question "A: hi". A title ending in its only '☆' has no second part, so the exception
        // goes to the caller's catch before the choices are added.
        if (strques.indexOf('☆') != -1) {
            String[] parts = strques.split("☆");
            String catAndKey = parts[0];
            qtvll103srv.setVisibility(View.VISIBLE);
            qtv.setText(catAndKey);
            qtv.setTextColor(Color.BLACK);
            strques = parts[1];
        } else {
            // Without a header, the area is whitened and qtv cleared. A title with no ':' fills
            // qtv again just below.
            qtvll103srv.setBackgroundColor(Color.WHITE);
            qtv.setText("");
        }
        if (strques.indexOf(':') == -1) {
            qtvTitleAdd(strques, qtv);
            for (int i = 0; i < 6; i++) {
                qtvID = getResources().getIdentifier(
                        "qtvlltduino" + i, "id", getPackageName());
                LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(qtvID);
                qtvlltduino.setVisibility(View.GONE);
            }
        } else {
            // Here turns are separated by line breaks, not by '☆' as in timu96. The ": " versus
            // ":" choice is again made once for the whole text.
            String[] texts = strques.split("\n");
            for (int i = 0; i < 6; i++) {
                if (i < texts.length) {
                    String[] texttemp;
                    if (strques.contains(": ")) {
                        texttemp = texts[i].split(": ");
                    } else {
                        texttemp = texts[i].split(":");
                    }
                    qtvID = getResources().getIdentifier(
                            "qtvlltduino" + i, "id", getPackageName());
                    LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(qtvID);
                    qtvlltduino.setVisibility(View.VISIBLE);
                    qtvID = getResources().getIdentifier(
                            "qtvduiren" + i, "id", getPackageName());
                    ImageView qtvduiren = (ImageView) qtvll103srv.findViewById(qtvID);
                    if (texttemp.length > 1)
                        qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(texttemp[0]), "mipmap", getPackageName()));
                    qtvID = getResources().getIdentifier(
                            "qtvduisay" + i, "id", getPackageName());
                    TextView qtvduisay = (TextView) qtvll103srv.findViewById(qtvID);
                    qtvduisay.setTypeface(workmtypeface);
                    qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    qtvduisay.setTextColor(Color.BLACK);
                    if (texttemp.length > 1) {
                        if (texttemp[1].indexOf("◎") == -1) {
                            qtvduisay.setText(texttemp[1]);
                        } else {
                            // Unlike timu96, a '◎' line keeps the black colour here; only the
                            // marker is removed.
                            qtvduisay.setText(texttemp[1].replaceAll("◎", ""));
                            qtvduisay.setTextColor(Color.BLACK);
                        }
                    } else {
                        qtvduisay.setText(texttemp[0]);
                    }
                } else {
                    qtvID = getResources().getIdentifier(
                            "qtvlltduino" + i, "id", getPackageName());
                    LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(qtvID);
                    qtvlltduino.setVisibility(View.GONE);
                }
            }
        }
    }


    public void timu104() {
        try {
            JSONObject jsuono104 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!jsuono104.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(jsuono104, qiv104);
            panduanAddView(true104, false104);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu105() {
        try {
            JSONObject jsuono105 = questions.getJSONObject(questionIndex);
            qtvTitleAdd(jsuono105.getString("wordTitle"), qtv105);
            qtv105.getLineCount();
            qivImageAddView(jsuono105, qiv105);
            panduanAddView(true105, false105);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu106() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            // The connection count and both lists are reset, so nothing from the previous question
            // carries into this one.
            liaisonNumer = 0;
            mostTextTexts = new ArrayList<>();
            mostTextAnswer = new ArrayList<>();
            updatePlayView();
            if (!dd.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            mostTextpanduanAddView(dd, true106, false106);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu107() {
        try {
            JSONObject dd = questions.getJSONObject(questionIndex);
            liaisonNumer = 0;
            mostTextTexts = new ArrayList<>();
            mostTextAnswer = new ArrayList<>();
            String strqtv107 = dd.getString("wordTitle");
            // On Android, getString returns the text "null" for a JSON null, so that literal is
            // treated like a missing title.
            if (strqtv107 == null || strqtv107.length() <= 0 || strqtv107.equals("null")) {
                qtvll107.setText("");
            } else {
                qtvTitleAdd(strqtv107, qtvll107);

            }
            qtvll107.setTypeface(workmtypeface);
            mostTextpanduanAddView(dd, true107, false107);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu108() {
        try {
            JSONObject jsuono108 = questions.getJSONObject(questionIndex);
            lianxianAddView(jsuono108, basics_view_last_108, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu109() {
        try {
            JSONObject jsuono109 = questions.getJSONObject(questionIndex);
            lianxianAddView(jsuono109, basics_view_last_109, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu110() {
        //橡皮擦
        try {
            // The list is emptied first, so the rubber button never clears answer boxes left from
            // an earlier question.
            dianxuanAnswerTextViewList.clear();
            JSONObject jsuono110 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!jsuono110.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(jsuono110, qtv110, qll110);
            RelativeLayout.LayoutParams rlp110 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp110.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp110.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ctv_111 = new ImageButton(activity);
            ctv_111.setBackgroundColor(Color.TRANSPARENT);
            ctv_111.setLayoutParams(rlp110);
            ctv_111.setImageResource(R.mipmap.rubber);
            basics_view_last_110.addView(ctv_111);
            ctv_111.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so this clears whatever boxes the list
                    // holds then, both their text and the basics_266_answertag2 tag.
                    for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu111() {
        try {
            // The list is emptied before chongzudanciAddView for the same reason as in timu110.
            dianxuanAnswerTextViewList.clear();
            JSONObject jsuono111 = questions.getJSONObject(questionIndex);
            qivImageAddView(jsuono111, qiv111);
            chongzudanciAddView(jsuono111, qtv111, qll111);
            RelativeLayout.LayoutParams rlp110 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp110.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp110.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton ctv_111 = new ImageButton(activity);
            ctv_111.setBackgroundColor(Color.TRANSPARENT);
            ctv_111.setLayoutParams(rlp110);
            ctv_111.setImageResource(R.mipmap.rubber);
            basics_view_last_111.addView(ctv_111);
            ctv_111.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu112() {
        try {
            JSONObject jsuono112 = questions.getJSONObject(questionIndex);
            paixuAnswerEditTextList.clear();//清空排序题空缺答案输入框集合数据
            qllqll112.removeAllViews();//移除容器中的view
            updatePlayView();
            if (!jsuono112.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();//清空排序题空缺答案输入框集合数据
            String[] strTitle112 = jsuono112.getString("wordTitle").split("☆");
            jsuono112.getString("wordAnswer").split("☆");
            addWordOptionQuestionType71(qll112no1, oll112no1, qll112no2, oll112no2, strTitle112);
            paixuEditAddView(strTitle112, qllqll112, jsuono112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu113() {
        try {
            JSONObject jsuono113 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!jsuono113.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qllqll113.removeAllViews();//移除容器中的view
            wenziChooseAddViewFunctiontimu(jsuono113);
            String[] strTitle113 = jsuono113.getString("wordTitle").split("☆");
            paixuEditAddView(strTitle113, qllqll113, jsuono113);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu114() {
        // A missing key or a bad index throws here or in the builders. The catch only prints the
        // trace, so setup stops partway and the rest of the question is not built; every timu
        // method behaves this way.
        try {
            JSONObject question6 = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question6);
            // Emptied first so that showing the question again does not stack a second set of
            // views.
            qllqll114.removeAllViews();
            // wordTitle is split on ☆, and the parts are passed on in order.
            paixuEditAddView(question6.getString("wordTitle").split("☆"), qllqll114,question6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu115() {
        try {
            // Clearing first keeps the previous question's answer views out of the list that the
            // current question fills.
            dianxuanAnswerTextViewList.clear();
            JSONObject question1 = questions.getJSONObject(questionIndex);
            //播放界面元素
            updatePlayView();

            // isNull is true both for a missing key and for JSON null, so the sound URL is updated
            // only when soundTitle has a value.
            if (question1.isNull("soundTitle") == false) {
                updataSoundsUrl(questionIndex);
            }
            dianxuanAddViewFunctiontimu(question1, question1.getString("wordTitle"), question1.getString("options").split("☆"), qtv115, qll115, qll115sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu116() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question2 = questions.getJSONObject(questionIndex);
            dianxuanAddViewFunctiontimu(question2, question2.getString("wordTitle"), question2.getString("options").split("☆"), qtv116, qll116, qll116sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu117() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question3 = questions.getJSONObject(questionIndex);
            qivImageAddView(question3, qiv117);
            dianxuanAddViewFunctiontimu(question3, question3.getString("wordTitle"), question3.getString("options").split("☆"), qtv117, qll117, qll117sanjiao);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu118() {
        try {
            JSONObject question4 = questions.getJSONObject(questionIndex);
            // Emptied first so that a repeated display does not add a second set of views.
            qll118.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            //播放界面元素
            updatePlayView();

            if (question4.isNull("soundTitle") == false) {
                updataSoundsUrl(questionIndex);
            }

            pinxieAddView(question4, qll118);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu119() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question5 = questions.getJSONObject(questionIndex);
            //播放界面元素
            updatePlayView();
            if (question5.isNull("soundTitle") == false) {
                updataSoundsUrl(questionIndex);
            }
            String[] wordOptionsTqetTitle=null;
            String str=question5.getString("wordTitle");
            wordOptionsTqetTitle = str.split("☆");
            chongzujuziAddView(question5, qtv119, qll119);
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//创建布局参数
            rll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rll.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton clearSelectedButton = new ImageButton(activity);
            clearSelectedButton.setBackgroundColor(Color.TRANSPARENT);
            clearSelectedButton.setLayoutParams(rll);
            clearSelectedButton.setImageResource(R.mipmap.rubber);
            basics_view_last_119.addView(clearSelectedButton);
            // The eraser empties both the text and the answertag2 tag of every view in the list as
            // it stands at click time.
            clearSelectedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList){
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu120() {
        try {
            JSONObject question9 = questions.getJSONObject(questionIndex);
            imageChooseShuAddView(question9,qll120);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu121() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question10 = questions.getJSONObject(questionIndex);
            //播放界面元素
            updatePlayView();

            if (question10.isNull("soundTitle") == false) {
                updataSoundsUrl(questionIndex);
            }
            shouxieAddView(question10,question10.getString("wordTitle"),question10.getString("wordAnswer").split("☆"),qtv121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu122() {
        try {
            JSONObject question11 = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu123() {
        try {
            dianxuanAnswerTextViewList.clear();
            JSONObject question12 = questions.getJSONObject(questionIndex);
            qivImageAddView(question12, qiv123);
            chongzujuziAddView(question12, qtv123, qll123);
            RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//创建布局参数
            rll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rll.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton clearSelectedButton = new ImageButton(activity);
            clearSelectedButton.setBackgroundColor(Color.TRANSPARENT);
            clearSelectedButton.setLayoutParams(rll);
            clearSelectedButton.setImageResource(R.mipmap.rubber);
            basics_view_last_123.addView(clearSelectedButton);
            clearSelectedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList){
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu124() {
            try {

                JSONObject question16 = questions.getJSONObject(questionIndex);
                //播放界面元素
                updatePlayView();

                if (question16.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                qtvTitleAdd(question16.getString("wordTitle"), qtv124);
                addWordOptionQuestionType53(qll124, oll124, olld124, question16.getString("options").split("☆"));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    public void timu125() {
            try {
                JSONObject question17 = questions.getJSONObject(questionIndex);
                qivImageAddView(question17, qiv125);

                //播放界面元素
                updatePlayView();
                if (question17.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                wenziChooseAddViewFunctiontimu(question17);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    public void timu126() {
            try {
                JSONObject question19 = questions.getJSONObject(questionIndex);
                //播放界面元素
                updatePlayView();
                if (question19.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                qtvTitleAdd(question19.getString("wordTitle"), qtv126);
                wenziChooseAddViewFunctiontimu(question19);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    public void timu127() {
            try {
                JSONObject question21 = questions.getJSONObject(questionIndex);
                //播放界面元素
                updatePlayView();
                if (question21.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                qivImageAddView(question21, qiv127);
                qtvTitleAdd(question21.getString("wordTitle"), qtv127);
                wenziChooseAddViewFunctiontimu(question21);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    public void timu128() {
            try {
                JSONObject question23 = questions.getJSONObject(questionIndex);
                //播放界面元素
                updatePlayView();
                if (question23.isNull("soundTitle") == false) {
                    updataSoundsUrl(questionIndex);
                }
                qtvTitleAdd(question23.getString("wordTitle"), qtv128);
                //判断题
                panduanAddView(true128,false128);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    /**
     * When wordTitle contains ☆, the text before the first ☆ goes into the scrolling box and the
     * text after it becomes the statement to judge. Example: "A☆B" shows "A" in qtvll129 and "B"
     * in qtv129. With "A☆B☆C" the "C" is not shown.
     */
    public void timu129() {
            try {
                JSONObject question29 = questions.getJSONObject(questionIndex);
                String wordOptionsTqetTitle2 = question29.getString("wordTitle");
                if(wordOptionsTqetTitle2.indexOf("☆")!=-1){
                    sll129.setVisibility(View.VISIBLE);
                    String[] strarray = wordOptionsTqetTitle2.split("☆");
                    qtvTitleAdd(strarray[0], qtvll129);
                    wordOptionsTqetTitle2=strarray[1];
                }else {
                    // Without ☆ the scroll box is hidden and its text is cleared, so the passage
                    // from the previous question does not remain.
                    sll129.setVisibility(View.GONE);
                    qtvll129.setText("");
                }
                qtvll129.setTypeface(workmtypeface);
                //判断题
                qtvTitleAdd(wordOptionsTqetTitle2, qtv129);
                panduanAddView(true129,false129);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    /**
     * Large video frame: 360 x 307 dp with no top margin. Both frame sizes keep about the same
     * aspect ratio, since 360/307 and 300/256 are both about 1.17.
     */
    public void videoViewLayoutParams1(){
        RelativeLayout.LayoutParams imageVideoQuestionIconLayoutParam1 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        imageVideoQuestionIconLayoutParam1.width = dip2px(activity, 360);
        imageVideoQuestionIconLayoutParam1.height = dip2px(activity, 307);
        imageVideoQuestionIconLayoutParam1.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(imageVideoQuestionIconLayoutParam1);
        videoView.setVisibility(View.VISIBLE);
    }
    /**
     * Smaller video frame: 300 x 256 dp, pushed down by 45 dp. The cast assumes videoView sits in
     * a RelativeLayout.
     */
    public void videoViewLayoutParams2(){
        RelativeLayout.LayoutParams imageVideoQuestionIconLayoutParam1 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        imageVideoQuestionIconLayoutParam1.width = dip2px(activity, 300);
        imageVideoQuestionIconLayoutParam1.height = dip2px(activity, 256);
        imageVideoQuestionIconLayoutParam1.topMargin = dip2px(activity, 45);

        videoView.setLayoutParams(imageVideoQuestionIconLayoutParam1);
        videoView.setVisibility(View.VISIBLE);
    }
    /**
     * Android calls this only for configuration changes the activity declares it handles itself.
     * While the video is visible, it switches to full screen in landscape and back to normal
     * otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(videoView.getVisibility()==View.VISIBLE){
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }
    /**
     * Resets the root layout's top margin, wipes the strokes and hides the board. The candidate
     * buttons in buttons_ll are not removed here.
     */
    public void clearGestureView(View view){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rootRl.getLayoutParams();
        params.topMargin=0;
        rootRl.setLayoutParams(params);
        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }
    /**
     * Removes the last character of the TextView held in the board's tag. Text that is empty or
     * only spaces is left alone. For example, "cat" becomes "ca", and "ab " loses its trailing
     * space.
     */
    public void clearLastEnglishletter(View view){
        try {
            if(gestureBoard.getTag()!=null && gestureBoard.getTag() instanceof TextView) {
                TextView textView = ((TextView) gestureBoard.getTag());
                if(textView.getText()!=null && textView.getText().toString()!=null && textView.getText().toString().trim().length()>0) {
                    textView.setText(textView.getText().toString().substring(0,textView.getText().toString().length() - 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only results from qgv25 are handled. Each recognition replaces the candidate buttons with
     * one button per result, in list order. All buttons have weight 1, so they share the row
     * equally.
     */
    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> results) {
        if(gestureView==qgv25){
            buttons_ll.removeAllViews();
            LinearLayout.LayoutParams linearParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,1);
            for(int i = 0;i<results.size();i++){
                Button button = new Button(activity);
                button.setLayoutParams(linearParams);
                button.setBackgroundResource(R.drawable.border_thin);
                button.setPadding(0,0,0,0);
                button.setText(results.get(i).getName());
                button.setAllCaps(false);
                button.setTextColor(Color.BLACK);
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,6));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target TextView is whatever the board carries as its tag; without a
                        // TextView tag a tap does nothing.
                        if(gestureBoard.getTag()!=null && gestureBoard.getTag() instanceof TextView){
                            // Restores the root layout's top margin to 0, as clearGestureView
                            // does, before the board is hidden.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rootRl.getLayoutParams();
                            params.topMargin=0;
                            rootRl.setLayoutParams(params);
                            TextView textView = (TextView)gestureBoard.getTag();
                            textView.setText(((Button) v).getText());
                            buttons_ll.removeAllViews();
                            qgv25.clear();
                            gestureBoard.setVisibility(View.GONE);
                        }
                    }
                });
                buttons_ll.addView(button);
            }
            // The strokes are wiped right after recognition while the candidate buttons stay, so
            // the next drawing starts on an empty board.
            qgv25.clear();
        }
    }

    /**
     * Shrinks the text one pixel at a time, starting from the view's current size, until it fits
     * the width left after horizontal padding. It then applies that size in pixels to the view and
     * returns it. Example: maxWidth 300 with 10 px padding on each side leaves 280 px, so text
     * measuring 320 px at size 40 keeps stepping down until it measures 280 or less. Empty text
     * measures 0, so the size stays as it is.
     */
    private float maxTextSize(TextView tv, int maxWidth, String text) {
        int maxw = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight();
        // With no room left after padding there is nothing to fit, so the current size is returned
        // and the view is left unchanged.
        if(maxw <= 0)
            return tv.getTextSize();
        // Measuring is done on a copy of the paint, so the view's own paint changes only once,
        // through the final setTextSize.
        TextPaint textPaint = new TextPaint( tv.getPaint() );
        // shrink from the current text size until the text fits
        float maxTextSize = textPaint.getTextSize();
        float testTextSize = maxTextSize;
        while(textPaint.measureText(text) > maxw) {
            testTextSize -= 1;
            textPaint.setTextSize( testTextSize );
        }
        tv.setTextSize( TypedValue.COMPLEX_UNIT_PX, testTextSize );
        return testTextSize;
    }
    /**
     * Builds one label and one check image per option. options[i] is paired with ansOpt[i], so
     * ansOpt needs at least as many entries as options.
     */
    public void addWordOption(LinearLayout olcl, LinearLayout olcl2, String[] options){
        olcl.removeAllViews();
        olcl2.removeAllViews();
        for(int i = 0;i<options.length;i++) {
            String option = options[i];
            TextView textView2 = new TextView(activity);
            textView2.setTypeface(workmtypeface);
            LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            textView2.setLayoutParams(sidebarLayoutParams4);
            textView2.setText(option);

            textView2.setTextColor(Color.rgb(0,0,0));
            textView2.setGravity(Gravity.CENTER);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            olcl.addView(textView2);

            LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView5 = new ImageView(activity);
            imageView5.setLayoutParams(sidebarLayoutParams5);
            imageView5.setImageResource(R.mipmap.homework_check_basics);
            imageView5.setTag(ansOpt[i]);
            imageView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is single choice: every child of the parent row is reset to unchecked
                    // before the tapped one is checked. The cast needs the row to hold only
                    // ImageViews, which holds as long as this row gets nothing but these check
                    // images.
                    ViewGroup viewParent = (ViewGroup)view.getParent();
                    for(int i = 0;i<viewParent.getChildCount();i++) {
                        ImageView iv = ((ImageView)viewParent.getChildAt(i));
                        iv.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                    // selected stores the ansOpt entry, not the option text.
                    selected = view.getTag().toString();
                }
            });
            olcl2.addView(imageView5);
        }
    }
    /**
     * The options here are image URIs loaded into the top row. The middle row shows the matching
     * ansOpt labels and the bottom row the check images, all indexed in parallel.
     */
    public void addWordOptionQuestionType53(LinearLayout olcl, LinearLayout olcl2,LinearLayout olcl3, String[] options){
        olcl.removeAllViews();
        olcl2.removeAllViews();
        olcl3.removeAllViews();
        for(int i = 0;i<options.length;i++) {
            LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView5 = new ImageView(activity);
            imageView5.setLayoutParams(sidebarLayoutParams5);

            // activity.options is the image loader's display options field, not declared in this
            // class, and is distinct from the options array parameter.
            ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
            olcl.addView(imageView5);

            String option = options[i];
            TextView textView2 = new TextView(activity);
            textView2.setTypeface(workmtypeface);
            LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            textView2.setLayoutParams(sidebarLayoutParams4);
            textView2.setText(ansOpt[i]);

            textView2.setTextColor(Color.rgb(0,0,0));
            textView2.setGravity(Gravity.CENTER);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            olcl2.addView(textView2);

            LinearLayout.LayoutParams sidebarLayoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            ImageView imageView6 = new ImageView(activity);
            imageView6.setLayoutParams(sidebarLayoutParams6);
            imageView6.setImageResource(R.mipmap.homework_check_basics);
            imageView6.setTag(ansOpt[i]);
            imageView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewGroup viewParent = (ViewGroup)view.getParent();
                    for(int i = 0;i<viewParent.getChildCount();i++) {
                        ImageView iv = ((ImageView)viewParent.getChildAt(i));
                        iv.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                    selected = view.getTag().toString();
                }
            });
            olcl3.addView(imageView6);

        }
    }
    /**
     * Lays the options out in up to two rows of images (olcl1, olcl3), each with its ansOpt labels
     * beneath (olcl2, olcl4). Up to 3 options use one row and collapse the second to height 0.
     * Exactly 4 split 2 + 2. With 5 or 6, the first 3 go on top and the rest below; for example, 5
     * gives indices 0-2 and 3-4. With 7 or more, all four rows are emptied and nothing is added.
     * Unlike the other option builders, no check images are created here.
     */
    public void addWordOptionQuestionType71(LinearLayout olcl1, LinearLayout olcl2,LinearLayout olcl3, LinearLayout olcl4, String[] options){
        olcl1.removeAllViews();
        olcl2.removeAllViews();
        olcl3.removeAllViews();
        olcl4.removeAllViews();
        if(options.length<=3) {
            for(int i = 0;i<options.length;i++) {
                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);

                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl1.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl2.addView(textView2);
            }
            // Height 0 hides the second image row and label row while keeping them in the layout
            // tree.
            olcl3.getLayoutParams().height = 0;
            olcl4.getLayoutParams().height = 0;
        }else if(options.length==4) {
            for(int i = 0;i<options.length;i++) {
                // Stops after index 1; indices 2 and 3 are placed by the next loop.
                if(i>=2){
                    break;
                }
                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);

                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl1.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl2.addView(textView2);
            }
            for(int i = 2;i<options.length;i++) {
                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);

                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl3.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl4.addView(textView2);
            }
            // The second row gets its height back (135 dp for images, 56 dp for labels) because an
            // earlier call with 3 or fewer options may have set it to 0.
            olcl3.getLayoutParams().height = dip2px(activity,135);
            olcl4.getLayoutParams().height = dip2px(activity,56);
        }else if(options.length>=5&&options.length<=6) {
            for(int i = 0;i<3;i++) {

                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);

                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl1.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl2.addView(textView2);
            }
            for(int i = 3;i<options.length;i++) {
                LinearLayout.LayoutParams sidebarLayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                ImageView imageView5 = new ImageView(activity);
                imageView5.setLayoutParams(sidebarLayoutParams5);
                ImageLoader.getInstance().displayImage(options[i],imageView5, activity.options, null);
                olcl3.addView(imageView5);

                String option = options[i];
                TextView textView2 = new TextView(activity);
                textView2.setTypeface(workmtypeface);
                LinearLayout.LayoutParams sidebarLayoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                textView2.setLayoutParams(sidebarLayoutParams4);
                textView2.setText(ansOpt[i]);

                textView2.setTextColor(Color.rgb(0,0,0));
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                olcl4.addView(textView2);
            }
            olcl3.getLayoutParams().height = dip2px(activity,135);
            olcl4.getLayoutParams().height = dip2px(activity,56);
        }
    }

    //非填空题里面的一个题设置照片选项
    public void addPhotoOption(LinearLayout ll,LinearLayout ol,String[] options){
        //先清空layout,然后再添加
        ll.removeAllViews();
        ol.removeAllViews();
        for (int j = 0; j < options.length; j++) {
            String content = options[j];
            ImageView imageView = new ImageView(activity);
            // Weight 1 gives each picture an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            imageView.setPadding(6,6,6,6);
            imageView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(content,imageView,activity.options,null);
            ll.addView(imageView);

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(llp);
            iv.setImageResource(R.mipmap.homework_check_basics);
            // Each check image is tagged with the option letter at the same index. ansOpt needs at
            // least options.length entries.
            iv.setTag(ansOpt[j]);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is ol, which holds only these check images, so all of them are
                    // reset before the tapped one is checked.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for(int j=0;j<parent.getChildCount();j++){
                        ((ImageView)parent.getChildAt(j)).setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView)v).setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            ol.addView(iv);
        }
    }

    public void selectColor(View v){
    	try{
    	    String color = "orange";
    	    Button btn = (Button)v;
    	    // Button tags "2" to "5" pick a colour, and any other tag falls back to orange.
    	    switch(btn.getTag().toString()){
    	    case "5":
    	        color = "purple";
    	        break;
    	    case "4":
    	        color = "green";
    	        break;
    	    case "3":
    	        color = "yellow";
    	        break;
    	    case "2":
    	        color = "blue";
    	        break;
    	    default:
    	        color = "orange";
    	    }
			// The five colour slots use ids qig801 to qig805 and qtv831 to qtv835. Each TextView
			// tag holds a colour name, and the matching slot gets the "book"+colour image.
			for(int i=1;i<=5;i++){
				int igId= getResources().getIdentifier("qig"+(800+i),"id", getPackageName());
				int tagId = getResources().getIdentifier("qtv"+(830+i),"id", getPackageName());
				ImageView igv = (ImageView) findViewById(igId);
				TextView tv = (TextView) findViewById(tagId);
				if(tv.getTag().toString().equals(color)){
					igv.setImageResource(getResources().getIdentifier("book"+color,"mipmap", getPackageName()));
				}else{
					igv.setImageResource(getResources().getIdentifier("book","mipmap", getPackageName()));
				}
			}
			// The colour name itself becomes the chosen answer.
			selected = color;
    	}catch(Exception e){
		    e.printStackTrace();
	    }
    }

    public void playMySoundsFunction(View v) {
        try{
            // A null or blank recording path plays nothing.
            if(pcmPath != null && !pcmPath.trim().equals("")){
                playSound(pcmPath);
            }
        }catch (Exception e) {
                Log.e("tttx", e.getMessage());
        }
    }
	
	public void playSounds(View v) {
	    try{
	        playSound(soundsUrl);
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	}

    public void playTrueSounds(View v){
        try{
            playSound(soundsUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

	/**
	 * qIndex must be a valid index into questions. Any failure is only printed.
	 */
	public void updataSoundsUrl(int qIndex){
	    try{
	        //从本地和网络获取可以播放的题目声音的链接地址
            JSONObject Jobj = questions.getJSONObject(qIndex);
	        String st = Jobj.getJSONObject("soundTitle").getString("oss");
            String[] sts = st.split("/");
            // The local copy is named "q" + qIndex + the last path segment of oss. For example,
            // qIndex 3 with oss "a/b/x.mp3" gives ".../zuoyebao/questionsounds/q3x.mp3".
            soundsUrl = Environment.getExternalStorageDirectory() + "/zuoyebao/questionsounds/q" + qIndex + (sts[sts.length-1] == null?qIndex:sts[sts.length-1]);

            File file = new File(soundsUrl);
            // If there is no local copy, the remote oss address is played instead.
            if(!file.exists()){
                soundsUrl = Jobj.getJSONObject("soundTitle").getString("oss");
            }
            // Type 96 does not autoplay its sound when the question changes.
            if(Jobj.getJSONObject("questionType").getInt("id") != 96){
                playSounds(null);
            }
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	}
	
	public void playSoundsByIndex(View obj) {
	    try{
	        // The button tag is the 0-based index into the liaison and mostText lists, and every
	        // list lookup below uses it.
	        liaisonNumer = Integer.parseInt(((TextView)obj).getTag().toString());
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            int qtType = jsonObject.getJSONObject("questionType").getInt("id");
            ScrollView sv;
            switch(qtType){
                case 79:
                case 85:
                case 89:
                case 90:
                    // Views are found by resource name, so the layout must define ids such as
                    // "qiv<type>ll" and "qtv<type>scr" for each type handled here.
                    sv =  (ScrollView) findViewById(getResources().getIdentifier("qiv"+qtType+"ll","id", getPackageName()));
                    // The button tapped before is put back to blue if its item already has an
                    // answer sound, or plain if not. The new button is marked red further down.
                    if(lastTextView != null){
                        int k = Integer.parseInt(lastTextView.getTag().toString());
                        if(liaisonPlaySoundsSrc.get(k) != null && !liaisonPlaySoundsSrc.get(k).trim().equals("")){
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }else{
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        }
                    }
                    lastTextView = (TextView)obj;
                    if(qtType != 0){
                        ScrollView lsv =  (ScrollView) findViewById(getResources().getIdentifier("qtv"+qtType+"scr","id", getPackageName()));
                        TextView qTv = (TextView) sv.findViewById(getResources().getIdentifier("qtv","id", getPackageName()));
                        //标题中没有◎时直接显示,否则把◎之间的文字标红
                        if(liaisontitles.get(liaisonNumer).indexOf("◎") == -1){
                            qTv.setText(liaisontitles.get(liaisonNumer));
                        }else{
                            // Text between ◎ marks lands at the odd indexes after the split. For
                            // example, "I ◎like◎ it" gives ["I ", "like", " it"], and only "like"
                            // turns red.
                            String[] as = liaisontitles.get(liaisonNumer).split("◎");
                            String s = "";
                            for(int i=0;i<as.length;i++){
                                if (i % 2 == 1) {
                                    s += "<font color='#FF0000'>"+as[i]+"</font>";
                                }else{
                                    s += as[i];
                                }
                            }
                            qTv.setText(Html.fromHtml(s));
                        }
                        qTv.setTypeface(workmtypeface);
                        qTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        qTv.setVisibility(View.VISIBLE);
                        LinearLayout inlineKb = (LinearLayout) sv.findViewById(getResources().getIdentifier("qtvlltduino0","id", getPackageName()));
                        inlineKb.setVisibility(View.GONE);

                        // lastImageView must already hold a pen marker before the first tap here,
                        // since it is hidden without a check.
                        lastImageView.setVisibility(View.GONE);
                        // The pen marker id is built from the button tag, so the layout needs
                        // "chooseno<n>pen" for every item number.
                        ImageView ig = (ImageView)lsv.findViewById(getResources().getIdentifier("chooseno"+lastTextView.getTag()+"pen","id", getPackageName()));
                        ig.setVisibility(View.VISIBLE);
                        lastImageView = ig;
                    }
                    obj.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    try{
                        String wtag = jsonObject.getString("answerWavName");
                        // answerWavName holds entries split by ☆, each "number★path" with a
                        // 1-based item number. For example, "1★a.pcm☆2★b.pcm" with liaisonNumer 1
                        // gives pcmPath "b.pcm". If several entries match, the last one wins.
                        String[] questionTitleId = wtag.split("☆");
                        // Reset before the loop so an item with no entry keeps no path or smile
                        // icon from the previous item.
                        pcmPath = null;
                        playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile2);
                        for(String str:questionTitleId){
                            String[] strings = str.split("★");
                            if(strings[0]!=null && strings[0].equals((liaisonNumer+1)+"")){
                                playMySoundsBtn.setBackgroundResource(R.mipmap.error_smile_basics);
                                pcmPath = strings[1];
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // soundsUrl is kept so that playSounds and playTrueSounds replay this item's
                    // sound later.
                    soundsUrl = liaisonSoundsUrl.get(liaisonNumer);

                    playSound(soundsUrl);
                    break;
                case 99:
                    if(lastTextView != null){
                        int k = Integer.parseInt(lastTextView.getTag().toString());
                        if(mostTextAnswer.get(k)!=null && !mostTextAnswer.get(k).trim().equals("")){
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }else{
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        }
                    }
                    lastTextView = (TextView)obj;

                    final ScrollView scrollview = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtType + "scr", "id", getPackageName()));
                    TextView text = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv" + qtType, "id", getPackageName()));
                    text.setText(mostTextTexts.get(liaisonNumer));
                    text.setTypeface(workmtypeface);
                    text.setVisibility(View.VISIBLE);
                    text.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

                    // Choices are split by ★ and shown in the fixed slots qtv_0 to qtv_5. Slots
                    // past the choice count are hidden, and choices after the sixth are never
                    // shown.
                    String[] chooses = mostTextAnswerChoose.get(liaisonNumer).split("★");
                    final int finallyLength = chooses.length;
                    for(int i=0;i<6;i++){
                        if(i < chooses.length){
                            String choo = chooses[i];
                            RelativeLayout relativeLayout = (RelativeLayout) scrollview.findViewById(getResources().getIdentifier("qtv_" + i, "id", getPackageName()));
                            relativeLayout.setVisibility(View.VISIBLE);
                            // A slot is orange when the stored answer equals its option letter
                            // ansOpt[i]. ansOpt needs at least as many entries as there are shown
                            // choices.
                            if(mostTextAnswer.get(liaisonNumer)!=null && mostTextAnswer.get(liaisonNumer).equals(ansOpt[i])){
                                relativeLayout.setBackgroundResource(R.drawable.round_basics_work_orange);
                            }else{
                                relativeLayout.setBackgroundResource(R.drawable.round_basics_work_grey);
                            }
                            relativeLayout.setTag(ansOpt[i]);

                            TextView textInfo = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", getPackageName()));
                            textInfo.setText(choo);
                            textInfo.setTextColor(Color.BLACK);
                            textInfo.setTypeface(workmtypeface);

                            TextView textInfoTag = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", getPackageName()));
                            textInfoTag.setTextColor(Color.BLACK);
                            textInfoTag.setTypeface(workmtypeface);
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the slots in use for this item are reset to grey, then
                                    // the tapped one turns orange.
                                    for(int j=0;j<finallyLength;j++){
                                        RelativeLayout relativeLayout = (RelativeLayout) scrollview.findViewById(getResources().getIdentifier("qtv_" + j, "id", getPackageName()));
                                        relativeLayout.setBackgroundResource(R.drawable.round_basics_work_grey);
                                        TextView textInfo = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv_" + j + "_info", "id", getPackageName()));
                                        textInfo.setTextColor(Color.BLACK);
                                        textInfo.setTypeface(workmtypeface);
                                        TextView textInfoTag = (TextView) scrollview.findViewById(getResources().getIdentifier("qtv_" + j + "_tag", "id", getPackageName()));
                                        textInfoTag.setTextColor(Color.BLACK);
                                        textInfoTag.setTypeface(workmtypeface);
                                    }
                                    RelativeLayout relati = (RelativeLayout) v;
                                    relati.setBackgroundResource(R.drawable.round_basics_work_orange);
                                    // liaisonNumer is read when the tap happens, so the answer is
                                    // stored for whichever item is current at that moment.
                                    mostTextAnswer.set(liaisonNumer,v.getTag().toString());
                                }
                            });
                        }else{
                            RelativeLayout relativeLayout = (RelativeLayout) scrollview.findViewById(getResources().getIdentifier("qtv_" + i, "id", getPackageName()));
                            relativeLayout.setVisibility(View.GONE);
                        }
                        // This runs once per slot, and the tapped number button ends up red.
                        obj.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    }
                    break;
                case 107:
                case 106:
                    if(lastTextView != null){
                        int k = Integer.parseInt(lastTextView.getTag().toString());
                        if(mostTextAnswer.get(k)!=null && !mostTextAnswer.get(k).trim().equals("")){
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }else{
                            lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                        }
                    }
                    lastTextView = (TextView)obj;

                    if(qtType == 107){
                        TextView textInfo = (TextView) findViewById(getResources().getIdentifier("qtv" + 107, "id", getPackageName()));
                        textInfo.setText(mostTextTexts.get(liaisonNumer));
                        ScrollView sp = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtType + "scr", "id", getPackageName()));
                        lastImageView.setVisibility(View.GONE);
                        ImageView ig = (ImageView) sp.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", getPackageName()));
                        ig.setVisibility(View.VISIBLE);
                        lastImageView = ig;
                        true107.setImageResource(R.mipmap.rightunchoose);
                        false107.setImageResource(R.mipmap.wrongunchoose);
                        // For judgement items, "A" marks the true image and "B" the false one. Any
                        // other stored value leaves both unchosen.
                        if(mostTextAnswer.get(liaisonNumer)!=null && !mostTextAnswer.get(liaisonNumer).trim().equals("")){
                            if(mostTextAnswer.get(liaisonNumer).equals("A")){
                                true107.setImageResource(R.mipmap.rightchoose);
                                false107.setImageResource(R.mipmap.wrongunchoose);
                            }else if(mostTextAnswer.get(liaisonNumer).equals("B")){
                                true107.setImageResource(R.mipmap.rightunchoose);
                                false107.setImageResource(R.mipmap.wrongchoose);
                            }
                        }
                    }else if(qtType == 106){
                        TextView textInfo = (TextView) findViewById(getResources().getIdentifier("qtv" + 106, "id", getPackageName()));
                        textInfo.setText(mostTextTexts.get(liaisonNumer));
                        ScrollView sp = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtType + "scr", "id", getPackageName()));
                        lastImageView.setVisibility(View.GONE);
                        ImageView ig = (ImageView) sp.findViewById(getResources().getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", getPackageName()));
                        ig.setVisibility(View.VISIBLE);
                        lastImageView = ig;
                        true106.setImageResource(R.mipmap.rightunchoose);
                        false106.setImageResource(R.mipmap.wrongunchoose);
                        if(mostTextAnswer.get(liaisonNumer)!=null && !mostTextAnswer.get(liaisonNumer).trim().equals("")){
                            if(mostTextAnswer.get(liaisonNumer).equals("A")){
                                true106.setImageResource(R.mipmap.rightchoose);
                                false106.setImageResource(R.mipmap.wrongunchoose);
                            }else if(mostTextAnswer.get(liaisonNumer).equals("B")){
                                true106.setImageResource(R.mipmap.rightunchoose);
                                false106.setImageResource(R.mipmap.wrongchoose);
                            }
                        }
                    }
                    obj.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    break;
            }
	    }catch(Exception e){
		    e.printStackTrace();
	    }
	}
	
	
	public void clearPaintView(View v){
	    qpv29.clear();
	    qpv47.clear();
	}
	
	public String arrange(String cn) {
		// Lowercases the text and turns each listed ASCII or full-width punctuation character into
		// a space.
		cn = cn.toLowerCase().replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？|-]", " ");
		// Each pair of spaces becomes one in a single pass, so a run of four spaces ends up as
		// two.
		cn = cn.replaceAll("  ", " ");
		return cn;
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first press is handled, so holding the key does not open more than one dialog.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
                TextView textViewTrue = (TextView) view.findViewById(R.id.true_work_exit);
                TextView textViewFalse = (TextView) view.findViewById(R.id.false_work_exit);
                textViewTrue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        activity.finish();
                    }
                });
                textViewFalse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.setContentView(view);
                mDialog.show();
                // The dialog can also be closed by the back key or by touching outside it, which
                // has the same effect as choosing not to exit.
                mDialog.setCancelable(true);
            } catch (Exception ef) {
                ef.printStackTrace();
            }
            //拦截返回键,改为弹出退出确认框
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void goBackImage(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View views = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
            TextView textViewTrue = (TextView) views.findViewById(R.id.true_work_exit);
            TextView textViewFalse = (TextView) views.findViewById(R.id.false_work_exit);
            textViewTrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    activity.finish();
                }
            });
            textViewFalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(views);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception ef) {
            ef.printStackTrace();
        }
    }
    //停止录音
        private void stopRecording() {
            try{
                if (mediaRecorder != null) {
                    // stop comes before release, and the field is cleared afterwards, so a second
                    // call skips this block.
                    try {
                        mediaRecorder.stop();
                    } finally {
                        mediaRecorder.release();
                        mediaRecorder = null;
                    }
                    if (recordFile.exists()) {
                        // The recording is played from the .amr file that sits next to pcmPath.
                        // pcmPath must be set whenever recordFile exists.
                        playSound(pcmPath.replace(".pcm", ".amr"));
                    }
                }
                // The video is paused even when no recording was running.
                videoView.pause();
            }catch(Exception e){
                e.printStackTrace();
            }

        }

	/**
	 * Looks up every view once and wires the few listeners here. findViewById only searches the
	 * current content view, so this has to run after the layout has been set. An id missing from
	 * that layout leaves its field null, and a view of another type makes the cast throw. Calling
	 * it again rebinds the same views but builds new instances of the inflated pop views.
	 */
	public void initView() {
		rootRl = (RelativeLayout) findViewById(R.id.rootRl);
		lingdang_iv = (ImageView) findViewById(R.id.lingdang_iv);
		noLab = (TextView) findViewById(R.id.noLab);
		totalLab = (TextView) findViewById(R.id.totalLab);
		titleLab = (TextView) findViewById(R.id.titleLab);
		subTitleLab = (TextView) findViewById(R.id.subTitleLab);
		videoView = (CommonVideoView) findViewById(R.id.videoView);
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
		// This must follow the lookup of qgv25 above, because setting the listener on a null field
		// throws NullPointerException. From here on qgv25 reports its gestures to this activity
		// through GestureViewListener.
		qgv25.gestureViewListener = this;

		qpv29 = (PaintView) findViewById(R.id.qpv29);
		qiv29 = (ImageView) findViewById(R.id.qiv29);
		gestureBoard = (RelativeLayout) findViewById(R.id.gestureBoard);

		start_iv = (ImageView) findViewById(R.id.start_iv);
		start_rl = (RelativeLayout) findViewById(R.id.start_rl);
		guli_iv = (ImageView) findViewById(R.id.guli_iv);

		lastBtm = (ImageButton) findViewById(R.id.lastBtm);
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
		// qrl35 is cast to LinearLayout, and so is qrl42 further down. Those ids must therefore
		// name LinearLayouts in the layout.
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

		Thread thread = new Thread();
		int a = thread.getPriority();

		challengeBtn = (ImageButton) findViewById(R.id.challengeBtn);
		analysisBtn = (ImageButton) findViewById(R.id.analysisBtn);
		
		playMySoundsBtn = (ImageButton) findViewById(R.id.playMySoundsBtn);
		playTrueSounds = (ImageButton) findViewById(R.id.playTrueSounds);
		seek_work_index = (SeekBar) findViewById(R.id.seek_work_index);
		// seek_work_index has to be bound on the line above before the listener is set. Returning
		// true keeps every touch from the SeekBar's own handling, so its thumb never moves from
		// touch and its progress changes only through code that sets it.
		seek_work_index.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// consume every touch so the user cannot drag the progress bar
				return true;
			}
		});
		
		basics_view_last_51 = (RelativeLayout) findViewById(R.id.basics_view_last_51);
		luyin_topimg_noclick = (ImageView) findViewById(R.id.luyin_topimg_noclick);
		// setOnClickListener also marks the view clickable, and a clickable view consumes the tap.
		// That, not the empty body, is what keeps clicks from the views beneath.
		luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// swallow clicks so they do not reach the views below
			}
		});
		// The pop views are inflated on their own, with a null parent and attachToRoot false. They
		// therefore sit outside the screen's view tree until some code adds them. Without a
		// parent, the layout_ attributes on the XML root are not applied to them. activity must
		// already be set when this line runs.
		qll51sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		// Every inflate call builds a new instance. Each numbered sanjiao/FlexboxLayout pair is
		// therefore its own object, even though all of them come from the same two layouts.
		qll51 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		// qtv51 is cast to FlexboxLayout, unlike the TextView qtv fields, so the layout must
		// declare it as one. qtv55, qtv61, qtv62, qtv65 and several later qtv fields follow the
		// same rule.
		qtv51 = (FlexboxLayout) findViewById(R.id.qtv51);
		qtvll52srv = (ScrollView) findViewById(R.id.qtvll52srv);
		qtv52lltrlt = (RelativeLayout) findViewById(R.id.qtv52lltrlt);
		qtv53lltrlt = (RelativeLayout) findViewById(R.id.qtv53lltrlt);
		
		qll53 = (LinearLayout) findViewById(R.id.qll53);
		oll53 = (LinearLayout) findViewById(R.id.oll53);
		olld53 = (LinearLayout) findViewById(R.id.olld53);

		qtv54 = (TextView) findViewById(R.id.qtv54);
		true54  = (ImageView) findViewById(R.id.true54);
		false54  = (ImageView) findViewById(R.id.false54);

		qtvll54 = (TextView) findViewById(R.id.qtvll54);
		sll54 = (ScrollView) findViewById(R.id.sll54);

		basics_view_last_55 = (RelativeLayout) findViewById(R.id.basics_view_last_55);
		qll55 = (LinearLayout) findViewById(R.id.qll55);
		qtv55 = (FlexboxLayout) findViewById(R.id.qtv55);
		// Each numbered seek, qib and seektime trio is found separately by id. None of these
		// SeekBars gets the touch block that seek_work_index has here, so they still respond to
		// drags.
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
		// This is a second pair inflated from the same two pop layouts. qll59sanjiao and qll59 are
		// different objects from qll51sanjiao and qll51.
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
		true63  = (ImageView) findViewById(R.id.true63);
		false63  = (ImageView) findViewById(R.id.false63);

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
		// qll66 is found in the layout as a FlexboxLayout, while qll51, qll59, qll61, qll62 and
		// qll65 are inflated. A given qll field is either one or the other, never both.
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
		// qllqll71 is a FlexboxLayout looked up alongside the two qll71no and oll71no
		// LinearLayouts, so the layout has to hold all five ids.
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
		true76  = (ImageView) findViewById(R.id.true76);
		false76  = (ImageView) findViewById(R.id.false76);
		seek76 = (SeekBar) findViewById(R.id.seek76);
		qib76 = (ImageView) findViewById(R.id.qib76);
		seektime76 = (TextView) findViewById(R.id.seektime76);

		basics_view_last_77 = (RelativeLayout) findViewById(R.id.basics_view_last_77);

		qtv80 = (TextView) findViewById(R.id.qtv80);
		true80  = (ImageView) findViewById(R.id.true80);
		false80  = (ImageView) findViewById(R.id.false80);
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

		qiv101  = (ImageView) findViewById(R.id.qiv101);

		qiv102  = (ImageView) findViewById(R.id.qiv102);

		qtv102  = (TextView) findViewById(R.id.qtv102);
		qtv103  = (TextView) findViewById(R.id.qtv103);
		qtvll103srv  = (LinearLayout) findViewById(R.id.qtvll103srv);

		qiv104  = (ImageView) findViewById(R.id.qiv104);
		true104  = (ImageView) findViewById(R.id.true104);
		false104  = (ImageView) findViewById(R.id.false104);
		seek104 = (SeekBar) findViewById(R.id.seek104);
		qib104 = (ImageView) findViewById(R.id.qib104);
		seektime104 = (TextView) findViewById(R.id.seektime104);

		qtv105  = (TextView) findViewById(R.id.qtv105);
		qiv105  = (ImageView) findViewById(R.id.qiv105);
		true105  = (ImageView) findViewById(R.id.true105);
		false105  = (ImageView) findViewById(R.id.false105);
		// seek106, qib106 and seektime106 are bound in the qtv105 block. Their true106 and
		// false106 images follow separately below.
		seek106 = (SeekBar) findViewById(R.id.seek106);
		qib106 = (ImageView) findViewById(R.id.qib106);
		seektime106 = (TextView) findViewById(R.id.seektime106);

		true106  = (ImageView) findViewById(R.id.true106);
		false106  = (ImageView) findViewById(R.id.false106);

		qtvll107  = (TextView) findViewById(R.id.qtvll107);

		true107  = (ImageView) findViewById(R.id.true107);
		false107  = (ImageView) findViewById(R.id.false107);

		basics_view_last_108 = (RelativeLayout) findViewById(R.id.basics_view_last_108);
		basics_view_last_109 = (RelativeLayout) findViewById(R.id.basics_view_last_109);
		qtv110  = (FlexboxLayout) findViewById(R.id.qtv110);
		qll110 = (FlexboxLayout) findViewById(R.id.qll110);
		basics_view_last_110 = (RelativeLayout) findViewById(R.id.basics_view_last_110);
		seek110 = (SeekBar) findViewById(R.id.seek110);
		qib110 = (ImageView) findViewById(R.id.qib110);
		seektime110 = (TextView) findViewById(R.id.seektime110);
		qtv111  = (FlexboxLayout) findViewById(R.id.qtv111);
		qll111 = (FlexboxLayout) findViewById(R.id.qll111);
		basics_view_last_111 = (RelativeLayout) findViewById(R.id.basics_view_last_111);

		qiv111 = (ImageView) findViewById(R.id.qiv111);

		qll112no1 = (LinearLayout) findViewById(R.id.qll112no1);
		qll112no2 = (LinearLayout) findViewById(R.id.qll112no2);
		oll112no1 = (LinearLayout) findViewById(R.id.oll112no1);
		oll112no2 = (LinearLayout) findViewById(R.id.oll112no2);
		// qllqll112 is looked up the same way as qllqll71, next to the two qll112no and oll112no
		// LinearLayouts.
		qllqll112 = (FlexboxLayout) findViewById(R.id.qllqll112);
		seek112 = (SeekBar) findViewById(R.id.seek112);
		qib112 = (ImageView) findViewById(R.id.qib112);
		seektime112 = (TextView) findViewById(R.id.seektime112);

		seek113 = (SeekBar) findViewById(R.id.seek113);
		qib113 = (ImageView) findViewById(R.id.qib113);
		seektime113 = (TextView) findViewById(R.id.seektime113);
		qllqll113 = (FlexboxLayout) findViewById(R.id.qllqll113);
		qllqll114 = (FlexboxLayout) findViewById(R.id.qllqll114);

		basics_view_last_115 = (RelativeLayout) findViewById(R.id.basics_view_last_115);
		// qll115 and qll115sanjiao are inflated rather than found. The qll115 field declared above
		// therefore never refers to a view from the screen layout.
		qll115sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		qll115 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		qtv115 = (FlexboxLayout) findViewById(R.id.qtv115);
		seek115 = (SeekBar) findViewById(R.id.seek115);
		qib115 = (ImageView) findViewById(R.id.qib115);
		seektime115 = (TextView) findViewById(R.id.seektime115);

		basics_view_last_116 = (RelativeLayout) findViewById(R.id.basics_view_last_116);
		// Two more independent pairs from the same pop layouts, one each for 116 and 117. Neither
		// pair is attached anywhere in this method.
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
		qtv119  = (FlexboxLayout) findViewById(R.id.qtv119);
		qll119 = (FlexboxLayout) findViewById(R.id.qll119);
		basics_view_last_119 = (RelativeLayout) findViewById(R.id.basics_view_last_119);

		qll120 = (RelativeLayout) findViewById(R.id.qll120);
		qtv121  = (FlexboxLayout) findViewById(R.id.qtv121);
		qtv123  = (FlexboxLayout) findViewById(R.id.qtv123);
		qll123 = (FlexboxLayout) findViewById(R.id.qll123);
		qiv123 = (ImageView) findViewById(R.id.qiv123);
		basics_view_last_123 = (RelativeLayout) findViewById(R.id.basics_view_last_123);

		qtv124  = (TextView) findViewById(R.id.qtv124);
		qll124 = (LinearLayout) findViewById(R.id.qll124);
		oll124 = (LinearLayout) findViewById(R.id.oll124);
		olld124 = (LinearLayout) findViewById(R.id.olld124);

		qiv125 = (ImageView) findViewById(R.id.qiv125);

		qtv126  = (TextView) findViewById(R.id.qtv126);

		qiv127 = (ImageView) findViewById(R.id.qiv127);
		qtv127  = (TextView) findViewById(R.id.qtv127);
		qtv128  = (TextView) findViewById(R.id.qtv128);
		true128  = (ImageView) findViewById(R.id.true128);
		false128  = (ImageView) findViewById(R.id.false128);
		qtv129  = (TextView) findViewById(R.id.qtv129);
		true129  = (ImageView) findViewById(R.id.true129);
		false129  = (ImageView) findViewById(R.id.false129);
		qtvll129 = (TextView) findViewById(R.id.qtvll129);
		// sll129 is the last lookup. Nothing in initView reads the fields back, so the order of
		// the lookups only matters where a listener is set on a field.
		sll129 = (ScrollView) findViewById(R.id.sll129);
	}

	public void initAnalysisModal(View btn) {
		try {
			// An out-of-range questionIndex or a missing questionType throws and is caught, so no
			// dialog opens.
			final JSONObject question = questions.getJSONObject(questionIndex);

			final int questionTypeType = question.getJSONObject("questionType").getInt("id");
			if (questionTypeType != 77 && questionTypeType != 108
					&& questionTypeType != 109) {
				mDialog = new Dialog(ErrorIndexActivity.this, R.style.error_dialog);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater factory = LayoutInflater.from(ErrorIndexActivity.this);
				View dialogView = factory.inflate(R.layout.analysis_modal_errorpage_basics, null);
				TextView listeningOriginalTxt = (TextView) dialogView.findViewById(R.id.listeningOriginalTxt);
				TextView myAnswerTxt = (TextView) dialogView.findViewById(R.id.myAnswerTxt);
				TextView trueAnswerTxt = (TextView) dialogView.findViewById(R.id.trueAnswerTxt);
				if (!question.isNull("subName")) {
					listeningOriginalTxt.setText("听力原文：" + question.getString("subName"));
				} else {
					listeningOriginalTxt.setText("");
				}
				if (!question.isNull("answer")) {
					String answer = question.getString("answer");
					if (!TextUtils.isEmpty(answer)) {
						// "a☆b" becomes "1.a 2.b ". Empty trailing parts after a final ☆ are
						// dropped by split.
						String[] rightAnswerArray = answer.split("☆");
						answer = "";
						for (int i = 0; i < rightAnswerArray.length; i++) {
							answer += (i + 1) + "." + rightAnswerArray[i] + " ";
						}
						myAnswerTxt.setText("我的答案：" + answer);
					} else {
						myAnswerTxt.setText("我的答案：" + question.getString("answer"));
					}
				} else {
					myAnswerTxt.setText("我的答案：");
				}
				if (!question.isNull("wordAnswer")) {
					String answer = question.getString("wordAnswer");
					String rightAnswer;
					if (!TextUtils.isEmpty(answer)) {
						String[] rightAnswerArray = answer.split("☆");
						rightAnswer = "";
						for (int i = 0; i < rightAnswerArray.length; i++) {
							rightAnswer += (i + 1) + "." + rightAnswerArray[i] + " ";
						}
						trueAnswerTxt.setText("正确答案：" + rightAnswer);
					} else {
						trueAnswerTxt.setText("正确答案：" + question.getString("wordAnswer"));
					}
				} else {
					trueAnswerTxt.setText("正确答案：");
				}
				mDialog.setContentView(dialogView);
				mDialog.show();
				mDialog.setCancelable(true);
			} else {
				ArrayList<Point[]> data = new ArrayList<Point[]>();
				String answer = question.getString("answerBtns");
				String[] answers = answer.split("☆");
				for (String optionStr : answers) {
					// Each entry must be two button tags joined by ★. An entry without ★ throws,
					// and the outer catch then ends the whole call with no dialog.
					String[] options = optionStr.split("★");
					View optionA = null;
					View optionB = null;
					for (View btn2 : btns) {
						if (btn2.getTag().toString().equals(options[0])) {
							optionA = btn2;
						}
						if (btn2.getTag().toString().equals(options[1])) {
							optionB = btn2;
						}
					}
					// A pair is drawn only when both tags match a view in btns. Unmatched pairs
					// are skipped without notice.
					if (optionA != null && optionB != null) {
						Point[] point = new Point[2];
						LayoutParams layoutParamsA = (LayoutParams) optionA.getLayoutParams();
						// The centre comes from the margins and the fixed size in the layout
						// params, e.g. leftMargin 100 and width 60 give x 130. MATCH_PARENT or
						// WRAP_CONTENT sizes are negative constants and would shift the point.
						point[0] = new Point(layoutParamsA.leftMargin + layoutParamsA.width / 2, layoutParamsA.topMargin + layoutParamsA.height / 2);
						LayoutParams layoutParamsB = (LayoutParams) optionB.getLayoutParams();
						point[1] = new Point(layoutParamsB.leftMargin + layoutParamsB.width / 2, layoutParamsB.topMargin + layoutParamsB.height / 2);
						data.add(point);
					}
				}
				final LineBoardReadOnly lineBoard = new LineBoardReadOnly(activity);
				lineBoard.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				// Each opening adds one board to the container for its type. The dismiss listener
				// removes that same board.
				if (questionTypeType == 77) {
					basics_view_last_77.addView(lineBoard);
				} else if (questionTypeType == 108) {
					basics_view_last_108.addView(lineBoard);
				} else if (questionTypeType == 109) {
					basics_view_last_109.addView(lineBoard);
				}
				lineBoard.drawWrrorLine(data);
				mDialog = new Dialog(ErrorIndexActivity.this, R.style.error_dialog);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(ErrorIndexActivity.this).inflate(R.layout.analysis_modal_lianxian_basics, null);
				dialogView.removeAllViews();
				mDialog.setContentView(dialogView);
				mDialog.show();
				mDialog.setCancelable(true);
				mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mDialog.dismiss();
						if (questionTypeType == 77) {
							basics_view_last_77.removeView(lineBoard);
						} else if (questionTypeType == 108) {
							basics_view_last_108.removeView(lineBoard);
						} else if (questionTypeType == 109) {
							basics_view_last_109.removeView(lineBoard);
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Only an accepted click moves lastClickTime, so a burst of taps is timed from its first
		// accepted tap. Accepted at 5000 ms: 5600 is blocked, 6000 passes because the gap is not
		// under 1000. A zero or negative gap, as after a clock change, also passes.
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 再练一遍
	 */
	public void toErrorBasicsActivity(View view) {
		if (!isFastDoubleClick()) {
			gotoErrorBasicsActivity(view);
		}
	}

	private void gotoErrorBasicsActivity(View view) {
		try {
			String rootPath = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + dataApp.getMainStuid() + "/";
			File dir = new File(rootPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String path = this.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/" + "telephone" + dataApp.getMainStuid() + "/" + "busyworkId0" + "/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			Intent intent = new Intent(activity, WorkBasicsActivity.class);
			intent.putExtra("questions", questionStr);
			intent.putExtra("workTypeStatus", 3);
			startActivity(intent);
			// This activity is closed after the start, so Back from the practice screen does not
			// come back here.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void progressComplete() {

	}

}
