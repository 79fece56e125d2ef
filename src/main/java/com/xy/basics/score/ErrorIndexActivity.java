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
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.ResizableImageView;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.xy.basics.workjichu.GestureView;
import com.xy.basics.workjichu.GestureViewListener;
import com.xy.basics.workjichu.StudentSoundsTempPath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener{

	/**
	 * 临时的acviity实例
	 */
	ErrorIndexActivity activity=this;
	/** 布局容器 */
	private RelativeLayout rootRl,gestureBoard;
	private RelativeLayout question_view_7;
	private RelativeLayout question_view_9;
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
	private ImageButton playMySoundsBtn;
	/**下一条*/
	private ImageButton nextBtn;
	/**挑战*/
	private ImageButton challengeBtn;
	/**分析*/
	private ImageButton analysisBtn;
	private ImageView lastImageView;
	/**上一条的文字*/
	private TextView lastTextView;
	/**播放原音*/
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
private File recordFile;
/** 录音文件按住时间  */
private long timeInterval1 = 0;
private long touchBeginTime = 0;
private int questionIndex=0,busyworkType = 1;
private int currentIndex;

private JSONArray questions = new JSONArray();
  // 错题集
private JSONArray errorQuestions = new JSONArray();
private JSONArray recordinfos = new JSONArray();

private boolean submit=false;
private boolean showScore=false;

private String wavName = "";
private String selected = "0";

/**
 * Static, so the value is shared by every instance of this activity and survives across them.
 */
public static boolean isUploadSuccessFlag = true;

private TextView qtv4,qtv28,qtv30,qtv32,qtv45,qtv49,qtv50,qtv54,qtv57,qtv58,qtv63,
	qtv80,qtv81,qtv86,qtv91,qtv94,
	qtv100,qtv102,qtv103,qtv105,qtv124,qtv126,qtv127,qtv128,qtv129,
	qtvll54,qtvll95,qtvll99,qtvll103,qtvll107,qtvll129;

private FlexboxLayout qtv51,qtv55,qtv61,qtv62,qtv65,qtv66,qtv72,qtv83,qtv84,
qtv110,qtv111,qtv115,qtv116,qtv117,qtv119,qtv121,qtv123;

private RelativeLayout qtv53lltrlt,qtv64lltrlt,qtv52lltrlt,qtv88lltrlt;
private ScrollView qtvll52srv;
/**题干ScrollView*/
private ScrollView qtvll59,sll54,sll129;
LinearLayout qtvll103srv;

private LinearLayout qrl42,qrl35;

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

private FlexboxLayout qll51,qll59,qll61,qll62,qll65,qll66,qll72,qll83,qll84,
	qll110,qll111,qll115,qll116,qll117,qll119,qll123,
	qllqll71,qllqll112,qllqll113,qllqll114;

private RelativeLayout qll8,qll25,qll33,qll34,qll35,qll36,qll37,qll38,qll39,qll40,qll42,
	qll52,qll57,qll60,qll67,qll69,qll70,qll73,qll74,qll81,qll97,
	qll101,qll102,qll103,qll118,qll120;

private PaintView qpv29;
private PaintView qpv47;
private ImageView qib55,qib57,qib58,qib61,qib64,qib65,qib66,qib67,qib68,qib69,qib70,qib71,qib74,qib75,qib76,
	qib80,qib81,qib82,qib84,qib104,qib106,qib110,qib112,qib113,qib115,qib118;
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
private CommonVideoView videoView;

/**对错动画*/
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
private int recordTimes=1;
private int liaisonNumer=0;

private boolean recorded = false;
private boolean speeching = false;
private int maxStar = 0;
private boolean rwed=false;
private int rwtimes=0;
private int tabIndex = 0,screenWidth=0;
/**开始时间*/
private Date beginTime = new Date();
private String soundsUrl="";
/**视频地址*/
private String videoUrl="";
private int continuousCorrect=1;

SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
/**
 * Resolved when the instance is created, before onCreate runs.
 */
private String pcmPath = Environment.getExternalStorageDirectory() + "/zuoyebao/record.pcm";
private String resultSentence = "";
private String meaningResult = "";
String questionStr = "";

private int isOneScore,isTwoScore,isThreeScore;
private String isOneWavPath,isTwoWavPath,isThreeWavPath;

private List<String> liaisontitles = new ArrayList<String>();
private List<String> liaisonSoundsUrl = new ArrayList<String>();
private List<Integer> liaisonSoundsTimes = new ArrayList<Integer>();
private List<Integer> liaisonSoundsStar = new ArrayList<Integer>();
private List<String> liaisonUploadSrc = new ArrayList<String>();
private List<String> liaisonPlaySoundsSrc = new ArrayList<String>();
private List<String> mostTextTexts = new ArrayList<String>();
private List<String> mostTextAnswerChoose = new ArrayList<String>();
private List<String> mostTextAnswer = new ArrayList<String>();
private List<TextView> dianxuanAnswerTextViewList = new ArrayList<TextView>();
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
private MediaRecorder mediaRecorder = null;
/**
 * Option letters by position: index 0 is "A" and index 5 is "F". Six options at most.
 */
private String[] ansOpt = new String[]{"A", "B", "C", "D", "E", "F"};

private LinearLayout buttons_ll;
List<View> btns=new ArrayList<View>();

private ImageView guli_iv,lingdang_iv,start_iv;
/**
 * Static, so it is shared by all instances rather than reset per screen.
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

}
