/*
 * Runs a two-player timed quiz round on screen: after an intro scale animation it asks the game
 * server for the question list, shows each question by type, and counts down the answer time.
 * Answers, opponent results, online checks and reconnection sync travel as JSON Request commands
 * over GameNettyClient, and server replies come back as broadcasts handled in the receiver
 * registered in onStart. Two Handler-driven runnables share the elapsed-time fields: one stops
 * when the player answers and one keeps updating the countdown label. choose settles each answer,
 * next scores it and schedules the following question, and goResultPage closes the room and hands
 * the totals to Question_Result_Page.
 */
package com.xy.basics.racing.questionpage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.QuestionAnswer;
import com.xy.basics.racing.model.QuestionScore;
import com.xy.basics.racing.model.RaceQuestionModel;
import com.xy.basics.racing.model.Reconnection;
import com.xy.basics.racing.model.Request;
import com.xy.basics.racing.socket.NettySocket;
import com.xy.basics.racing.util.DensityUtil;
import com.xy.basics.racing.util.SpringScaleInterpolator;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.List;

public class Question_Game_Page extends ParentJichuActivity{

	TextView cityschoolLab;
	ImageView faceImg;
	TextView nameLab;
	TextView duanweiLab;
	TextView cityschoolLabFriend;
	ImageView faceImgFriend;
	TextView nameLabFriend;
	TextView duanweiLabFriend;
	TextView cityschoolLabShow;
	ImageView faceImgShow;
	TextView nameLabShow;
	TextView duanweiLabShow;
	TextView cityschoolLabFriendShow; 
	ImageView faceImgFriendShow;
	TextView nameLabFriendShow;
	TextView duanweiLabFriendShow;
	
	TextView game_txt;
	ImageView game_image;
	TextView countRoundTxt;
	
	TextView gameScore;
	TextView gameScoreFriend;
	TextView gameScoreShow;
	TextView gameScoreFriendShow;
	int w_screen;
	int h_screen;
	
	RelativeLayout pageShow;
	RelativeLayout pageContest;
	

	/**
	 * Remaining answer seconds for each side; choose sets them from the answer and the opponent
	 * score, and next resets both to 10.
	 */
	long answerFriendRemainingSeconds = 10;
	long answerMyRemainingSeconds = 10;
	/**
	 * Outcome code sent as the "content" extra: 0 when chongLianflag is set, otherwise 1 win, 2
	 * loss, 3 draw.
	 */
	int flagWinOrLoseFlag = 0;
	
	
	/**
	 * Answer-time watchdog for the current question; it stops advancing once choose removes it
	 * after a tap.
	 */
	private Runnable timeRunable =new Runnable(){
		public void run(){
			// With longSecond 9000 the runs at 0 through 9000 each add 1000 and repost, so the run
			// ten seconds in sees 10000 and triggers the timeout branch of choose; with 19000 that
			// takes twenty seconds.
			if(currentSecond<=longSecond && isPause){
			    currentSecond+=1000;
			    mhandle.postDelayed(this, 1000);
			}else{
				choose(null,3, null, null);
			}
		}
	};
	private Handler mhandle=new Handler();  
	private boolean isPause = true;
	private long currentSecond=0;
	private long longSecond = 9000;
	private long currentSecondNoStop=0;
	/**
	 * Drives the countdown label from its own elapsed counter, which keeps running after the
	 * player answers until next removes it.
	 */
	private Runnable chuntimeRunable = new Runnable() {
		public void run() {
			if (currentSecondNoStop <= longSecond) {
				// At 0 elapsed this shows 9 with longSecond 9000 and reaches 0 at 9000, after
				// which one more increment to 10000 ends the loop.
				countdowntimetv.setText(""+((longSecond-currentSecondNoStop)/1000));
				currentSecondNoStop += 1000;
				mhandle.postDelayed(this, 1000);

			}
		}
	};
	private Runnable chunlianTimeXianDingRunable =new Runnable(){
		public void run(){
			if(chongLianflag){
				goResultPage();
			}
		}
	};
	/**
	 * Asks the server whether the opponent is still online for the current question; posted after
	 * the player answers or times out, and removed when the opponent's result arrives.
	 */
	private Runnable isItDropped = new Runnable() {
		public void run() {
			friendIsItDropped(questionIndex);
		}
	};
	public RaceQuestionModel question;
	TextView questionname;
	RelativeLayout questionoptionss;
	String raceGroupUrl="";
	String raceGroupName="";
	Player myOwnUserObject = new Player();
	Player myFrientUserObject = new Player();
	String myOwnUserObjectStr = "";
	String myFrientUserObjectStr = "";
	int myScoreCount=0;
	int friendSocreCount=0;
	boolean myIsTrueFlag = false;
	boolean friendIsTrueFlag = false;
	private GameNettyClient gameNettyClient;
	/**
	 * False between onStop and the next onStart, which then asks GameNettyClient to reconnect.
	 */
	boolean isQHflag = true;
    private int gameType;
    private int whetherExittClose;
	/**
	 * Option letters A to D; a letter's position is both the tag of its option view and its index
	 * in allchooseTVList.
	 */
	ArrayList<String> ansOpt = new ArrayList<String>();
	/**
	 * Round labels indexed by questionIndex, so only indices 0 to 4 have a label.
	 */
	ArrayList<String> chineseNumber = new ArrayList<String>();
	/**
	 * Recreated for every question in chutiInfo and filled by chooseView in option order, so index
	 * i holds the view for ansOpt letter i.
	 */
	List<TextView> allchooseTVList = new ArrayList<TextView>();
	/**
	 * Lets only the first tap on an option count; chutiInfo sets it again and the timeout path
	 * clears it.
	 */
	boolean myChoose=true;
	TextView questiontitle;
	BroadcastReceiver getALLQuestionBrodcastReceiver;
	String soundsUrl;
	public List<RaceQuestionModel> allQuestionList = new ArrayList<RaceQuestionModel>();
	public int questionIndex=0;
	Question_Game_Page activity=this;
	private final String TAG = "GameNettySocket-qgpact";
	/**
	 * When true goResultPage reports outcome 0; the sync reply from the server clears it.
	 */
	private boolean chongLianflag=false;
	private ImageView exit_game;//退出房间（对局）
	TextView countdowntimetv;
	ImageView guli_iv_basics;//点赞效果
	DisplayMetrics dm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run before initNameAndHead and the intro animation because both read views and
		// lists that init fills.
		setContentView(R.layout.racing_contest_basics); 
		initHeighWidth();
		Intent intent = getIntent();
		myOwnUserObjectStr=intent.getStringExtra("myOwnUserObject");
		myFrientUserObjectStr=intent.getStringExtra("myFrientUserObject");
		raceGroupUrl=intent.getStringExtra("raceGroupUrl");
		raceGroupName=intent.getStringExtra("raceGroupName");

		gameType=intent.getIntExtra("gameby", 0);
		whetherExittClose = intent.getIntExtra("whetherExittClose", 0);
		gameNettyClient = GameNettyClient.getInstance();

		init();
		// 数字星球答题时间为20s，其余为10s
		if ("数字星球".equals(raceGroupName)) {
			longSecond = 19000;
		}
		initNameAndHead();

		ImageView tmpImageView = (ImageView) findViewById(R.id.go_temp_vs);

		propertyValuesHolder(tmpImageView);
	}

	/**
	 * Parses both players from the JSON extras and fills each label twice, once on the contest
	 * panel and once on its Show twin on the round intro panel; missing head images fall back to a
	 * built-in image and missing text to an empty string.
	 */
	private void initNameAndHead() {
		myOwnUserObject=JSON.parseObject(myOwnUserObjectStr, Player.class);
		myFrientUserObject=JSON.parseObject(myFrientUserObjectStr, Player.class);
		
		
		if(faceImg!=null){
			if(myOwnUserObject!=null && myOwnUserObject.getHeadImage()!=null && myOwnUserObject.getHeadImage().length()>0){
				ImageLoader.getInstance().displayImage(myOwnUserObject.getHeadImage(), faceImg, options,null);
				ImageLoader.getInstance().displayImage(myOwnUserObject.getHeadImage(), faceImgShow, options,null);
			}else{
				faceImg.setImageResource(R.mipmap.head_basics);
				faceImgShow.setImageResource(R.mipmap.head_basics);
			}
		}
		if(nameLab !=null){
			if(myOwnUserObject!=null && myOwnUserObject.getName()!=null && myOwnUserObject.getName().length()>0){
				String string = myOwnUserObject.getName();
				nameLab.setText(string);	
				nameLabShow.setText(string);	
			}else{
				nameLab.setText("");			
				nameLabShow.setText("");			
			}
		}
		
		
		if(cityschoolLabFriend!=null){
			if(myOwnUserObject!=null && myOwnUserObject.getSchoolName()!=null && myOwnUserObject.getSchoolName().length()>0){
				String string = myOwnUserObject.getSchoolName();
				cityschoolLab.setText(string);
				cityschoolLabShow.setText(string);
			}else{
				cityschoolLab.setText("");
				cityschoolLabShow.setText("");
			}
		}
		
		
		if(duanweiLabFriend!=null){
			if(myOwnUserObject!=null && myOwnUserObject.getDan()!=null && myOwnUserObject.getDan().length()>0){
				duanweiLab.setText(myOwnUserObject.getDan());
				duanweiLabShow.setText(myOwnUserObject.getDan());
			}else{
				duanweiLab.setText("");
				duanweiLabShow.setText("");
			}
		}
		
		
		if(faceImgFriend!=null){
			if(myFrientUserObject!=null && myFrientUserObject.getHeadImage()!=null && myFrientUserObject.getHeadImage().length()>0){
				ImageLoader.getInstance().displayImage(myFrientUserObject.getHeadImage(), faceImgFriend, options,null);
				ImageLoader.getInstance().displayImage(myFrientUserObject.getHeadImage(), faceImgFriendShow, options,null);
			}else{
				faceImgFriend.setImageResource(R.mipmap.head_basics);
				faceImgFriendShow.setImageResource(R.mipmap.head_basics);
			}
		}
		if(nameLabFriend !=null){
			if(myFrientUserObject!=null && myFrientUserObject.getName()!=null && myFrientUserObject.getName().length()>0){
				String string = myFrientUserObject.getName();
				nameLabFriend.setText(string);	
				nameLabFriendShow.setText(string);	
			}else{
				nameLabFriend.setText("");			
				nameLabFriendShow.setText("");			
			}
		}
		
		
		if(cityschoolLabFriend!=null){
			if(myFrientUserObject!=null && myFrientUserObject.getSchoolName()!=null && myFrientUserObject.getSchoolName().length()>0){
				String string = myFrientUserObject.getSchoolName();
				cityschoolLabFriend.setText(string);
				cityschoolLabFriendShow.setText(string);
			}else{
				cityschoolLabFriend.setText("");
				cityschoolLabFriendShow.setText("");
			}
		}
		
		
		
		if(duanweiLabFriend!=null){
			if(myFrientUserObject!=null && myFrientUserObject.getDan()!=null && myFrientUserObject.getDan().length()>0){
				duanweiLabFriend.setText(myFrientUserObject.getDan());
				duanweiLabFriendShow.setText(myFrientUserObject.getDan());
			}else{
				duanweiLabFriend.setText("");
				duanweiLabFriendShow.setText("");
			}
		}
		
	}
	
	
	public void propertyValuesHolder(final View  view) { 
		// The view grows to four times its size and back over two seconds.
		ObjectAnimator animatorX=ObjectAnimator.ofFloat(view, "scaleX", 1,4,1);
		ObjectAnimator animatorY=ObjectAnimator.ofFloat(view, "scaleY", 1,4,1);
		AnimatorSet set=new AnimatorSet();
		set.setDuration(2000);
		set.setInterpolator(new LinearInterpolator());
		set.playTogether(animatorX,animatorY);
		set.start();
		set.addListener(new Animator.AnimatorListener(){
	
			@Override
			public void onAnimationCancel(Animator arg0) {
			}
	
			@Override
			public void onAnimationEnd(Animator arg0) {
				view.setVisibility(View.GONE);
				initData();
				new Handler().postDelayed( new Runnable() {
				    public void run() {
						getALLGameQuestion();
				    }
				}, 1000 );
				

			}
	
			@Override
			public void onAnimationRepeat(Animator arg0) {
			}
	
			@Override
			public void onAnimationStart(Animator arg0) {
			}
			
		});
	}

	/**
	 * Reads chineseNumber, so it needs init to have run first.
	 */
	private void initData(){
		countRoundTxt.setText(chineseNumber.get(0));
		if(raceGroupUrl!=null && raceGroupUrl.length()>0){
			ImageLoader.getInstance().displayImage(raceGroupUrl, game_image, options,null);
		}
		if(raceGroupName!=null && raceGroupName.length()>0){
			game_txt.setText(raceGroupName);
		}

	}

	/**
	 * Sends command 4; the question list comes back as a broadcast with the same command and is
	 * handled in the receiver.
	 */
	private void getALLGameQuestion() {
		Request request = new Request();
		request.setCommand(4);
		gameNettyClient = GameNettyClient.getInstance();
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {
						Log.d(TAG, "Write auth QUESTIONS successful");
					} else {
						Log.d(TAG, "Write auth QUESTIONS error");
					}
				}
			});
	}

	public void chooseView(){
		
		// Each question type has its own option container, looked up by the name questionoptionss
		// plus the type number and emptied before the new options are added.
		RelativeLayout pagess =(RelativeLayout)findViewById(getResources().getIdentifier("questionoptionss"+question.getType(), "id", getPackageName()));
		pagess.removeAllViews();
		// Options are separated by the ☆ character; since each gets a tag from ansOpt, a question
		// may carry at most four.
		String []options = question.getOptions().split("☆");
		
		for(int i=0;i<options.length;i++){
			String word = options[i];
			
			final TextView tv =new TextView(activity);
			RelativeLayout.LayoutParams rlp= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Centres a 340 dp band and stacks options 60 dp apart: option 0 sits 30 dp from the
			// top, option 1 at 90, option 2 at 150, option 3 at 210.
			rlp.setMargins((w_screen-DensityUtil.dip2px(this, 340))/2, DensityUtil.dip2px(this, 30+60*i), (w_screen-DensityUtil.dip2px(this, 340))/2, 0);
			tv.setLayoutParams(rlp);
			tv.setWidth(DensityUtil.dip2px(this, 300));
			tv.setLines(1);
			
			tv.setText(word);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv.setTypeface(workmtypeface);
			tv.setGravity(Gravity.CENTER);
			// The tag carries the option letter that choose compares with the question's answer.
			tv.setTag(ansOpt.get(i));
			tv.setBackgroundResource(R.drawable.round_basics_racing_gray);
			tv.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {
					if(myChoose){
						myChoose=false;
						choose(arg0.getTag().toString(),1, null, null);
					}
				}
			});
			// Runs after layout, when the real height is known, and raises any option shorter than
			// 30 dp plus 20 px to 50 dp.
			tv.post(new Runnable() {
			    @Override
				public void run() {
			        if(tv.getHeight()<DensityUtil.dip2px(activity, 30)+20){
			        	tv.setHeight(DensityUtil.dip2px(activity, 50));
			        }
			    }
			});
			
			allchooseTVList.add(tv);
			pagess.addView(tv);
			
		}
	}
	/**
	 * Finds the audio button, seek bar and time label for the current type and stores them in the
	 * inherited nowPlay fields.
	 */
	public void updatePlayView() {
		try {
			final ImageView qib = (ImageView) findViewById(getResources().getIdentifier("qib"+question.getType(), "id", getPackageName()));
			final SeekBar sb = (SeekBar) findViewById(getResources().getIdentifier("seek"+question.getType(), "id", getPackageName()));
			/**
			 * 音频进度条
			 * 返回true时，onTouch会捕获touch事件，不会继续传递; 
			 * 返回false时，onTouch会从子View->上层View，最终传递到Activity的onTouch方法
			 */
			final TextView seektime = (TextView) findViewById(getResources().getIdentifier("seektime"+question.getType(), "id", getPackageName()));
			nowPlayqib=qib;
			nowPlaySeekBar=sb;
			nowPlaySeekBarTime=seektime;
			// Consuming every touch keeps the player from dragging the audio position.
			nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Titles of up to ten characters are centred at 20 sp; longer ones are start-aligned at 18 sp
	 * whatever lengthWithoutPunctuation returns.
	 */
	public void qtvTitleAdd() {
		final TextView tv = (TextView) findViewById(getResources().getIdentifier("qtv"+question.getType(), "id", getPackageName()));
		String text = question.getWordTitle();
		int length = text.length();
		if(length <=10){
			tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}else{
			int realLesLength = lengthWithoutPunctuation(text);
			if(length>realLesLength){
				tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else{
				tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}
		}
		tv.setTypeface(workmtypeface);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);
		tv.setVisibility(View.VISIBLE);
	}
	/**
	 * Shows a loading image first, then loads the picture through Glide only to learn its width
	 * before displaying it with ImageLoader and sizing the view.
	 */
	public void qivImageAddView() {
		try {
			if(question.getPhotoTitle()==null || question.getPhotoTitle().length()<=0)
				return;
			final ImageView qiv = (ImageView) findViewById(getResources().getIdentifier("qiv"+question.getType(), "id", getPackageName()));
			qiv.setImageResource(R.mipmap.gamepk_iv_loading_basics);
			Glide.with(this)
					.asBitmap()
					.load(question.getPhotoTitle())
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							int width = resource.getWidth();
							ImageLoader.getInstance().displayImage(question.getPhotoTitle(), qiv, options,null);

							ViewGroup.LayoutParams params = qiv.getLayoutParams();

							if (width == 400) {
								//宽400的按照板子宽同比例显示
								params.height = (int) ((w_screen - dip2px(activity, 40)) * 0.35);
							} else {
								params.height = dip2px(activity, 180);
							}

							qiv.setLayoutParams(params);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Keeps the sound URL in soundsUrl so playSounds can replay the same clip.
	 */
	public void updataSoundsUrl() {
		try {
			soundsUrl=question.getSoundTitle();
			playSounds(null);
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
	 * timu1 to timu3 are called by reflection from chutiInfo with the question type as suffix, so
	 * these names must match the type values.
	 */
	public void timu1(){
		try {
			qtvTitleAdd();//title
			chooseView();//答案
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void timu2(){
		try {
			qivImageAddView();//图片
			chooseView();//答案
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The clip plays only when the question has a non-empty sound URL; the options are drawn
	 * either way.
	 */
	public void timu3(){
		try {
			updatePlayView();//聆听
			if(question.getSoundTitle()!=null && question.getSoundTitle().length()>0)
			updataSoundsUrl();//播放
			chooseView();//答案
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Scores the finished question from the flags set in choose, adding the server's score for the
	 * player and rivalScore for the opponent; with both correct, score 8 and rivalScore 6 add 8
	 * and 6.
	 */
	public void next(final QuestionScore closeQufe){
		// Stops the countdown label, which is still running if the player answered early.
		mhandle.removeCallbacks(chuntimeRunable);
		pauseAllSounds();
		if(myIsTrueFlag && friendIsTrueFlag){
			myScoreCount+=closeQufe.getScore();
			friendSocreCount+=closeQufe.getRivalScore();
			guliAnimation("good");
		}else if(myIsTrueFlag){
			myScoreCount+=closeQufe.getScore();
			guliAnimation("excellent");
		}else if(friendIsTrueFlag){
			friendSocreCount+=closeQufe.getRivalScore();
			guliAnimation("oops_basics");
		}else{
			guliAnimation("oops_basics");
		}
		shuaGameScoreShow();
		
		answerFriendRemainingSeconds = 10;
		answerMyRemainingSeconds = 10;
		// Two seconds in, the round intro panel shows the next round label, but only if another
		// question remains.
		mhandle.postDelayed( new Runnable() {
		    public void run() {
		    	if(questionIndex+1<allQuestionList.size()){
					countRoundTxt.setText(chineseNumber.get(questionIndex+1));
		    		pageShow.setVisibility(View.VISIBLE);
		    		pageContest.setVisibility(View.GONE);
		    	}
		    }
		}, 2000 );
		// Four seconds in, the index advances and either the next question starts or the result
		// page opens once the list is exhausted.
		mhandle.postDelayed( new Runnable() {
		    public void run() {
		    	questionIndex++;
				if(questionIndex< allQuestionList.size()){
		    		chuti();		
		    	}else{
		    		goResultPage();
		    	}
		    }
		}, 4000 );
		
	}
	/**
	 * Swaps the round intro panel for the contest panel before drawing the question.
	 */
	public void chuti(){
		pageShow.setVisibility(View.GONE);
		pageContest.setVisibility(View.VISIBLE);
		chutiInfo();
	}
	
	
	public void shuaGameScoreShow(){
		gameScore.setText(""+myScoreCount);
		gameScoreShow.setText(""+myScoreCount);
		gameScoreFriend.setText(""+friendSocreCount);
		gameScoreFriendShow.setText(""+friendSocreCount);
	}
	/**
	 * Works out the outcome, sends the pool-exit and room-removal commands before disconnecting,
	 * and opens the result page; finish runs even if any of that throws.
	 */
	public void goResultPage(){
		try {
			Intent intent = new Intent();
			intent.setClass(this,Question_Result_Page.class);
			if(chongLianflag){
				flagWinOrLoseFlag = 0;
			}else{
				// For example 120 against 80 gives 1, 80 against 120 gives 2, and equal totals
				// give 3.
				if(myScoreCount>friendSocreCount){
					flagWinOrLoseFlag = 1;
				}else if(myScoreCount<friendSocreCount){
					flagWinOrLoseFlag = 2;
				}else if(myScoreCount==friendSocreCount){
					flagWinOrLoseFlag = 3;
				}
			}
			intent.putExtra("content", flagWinOrLoseFlag);
			intent.putExtra("myScoreCount", myScoreCount);
			intent.putExtra("friendSocreCount", friendSocreCount);
			intent.putExtra("myOwnUserObject",JSON.toJSONString(myOwnUserObject));
			intent.putExtra("myFrientUserObject",JSON.toJSONString(myFrientUserObject));
			intent.putExtra("raceGroupUrl", raceGroupUrl);
			intent.putExtra("raceGroupName", raceGroupName);
			intent.putExtra("gameby", gameType);
			intent.putExtra("whetherExittClose", whetherExittClose);
			getGameOverPool();
			getRemoveRoom();
			gameNettyClient.disconnect();
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
        finish();
        
	}

	/**
	 * 退出匹配池
	 */
	private void getGameOverPool() {
		Request request = new Request();
		request.setCommand(6);
		request.setData(JSON.toJSONString(myOwnUserObject));
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {
						Log.d(TAG, "Write EXIT_MATE_POOL auth successful");
					} else {
						Log.d(TAG, "Write EXIT_MATE_POOL auth error");
					}
				}
			});
	}

	/**
	 * Sends command 14 with the player's JSON, logged as REMOVE_ROOM.
	 */
	private void getRemoveRoom() {
		Request request = new Request();
		request.setCommand(14);
		request.setData(JSON.toJSONString(myOwnUserObject));
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {
						Log.d(TAG, "Write REMOVE_ROOM auth successful");
					} else {
						Log.d(TAG, "Write REMOVE_ROOM auth error");
					}
				}
			});
	}

	/**
	 * Starts the current question, either from zero or, when an elapsed time in milliseconds is
	 * passed after a reconnection, from that point.
	 */
	public void chutiInfo(long... i){
		try {
			if(i!=null && i.length>0){
				// Removes the running timers first so resuming does not leave two copies ticking.
				mhandle.removeCallbacks(chuntimeRunable);
				mhandle.removeCallbacks(timeRunable);
				currentSecond =i[0];
				currentSecondNoStop=i[0];
			}else{
				currentSecond =0;
				currentSecondNoStop=0;		
			}
			question = allQuestionList.get(questionIndex);
			myChoose = true;
			// Per-question state is reset before the timers start and before the type method
			// rebuilds the option views.
			allchooseTVList = new ArrayList<TextView>();
			isPause = true;
			myIsTrueFlag = false;
			friendIsTrueFlag = false;

			// Both timers start at once; a type without a matching timu method makes the
			// reflective call throw after they are already running, and the exception is only
			// printed.
			mhandle.postDelayed(timeRunable, 0);
			mhandle.postDelayed(chuntimeRunable, 0);
			viewsHidden();
			final int intValue = question.getType();
			int id = activity.getResources().getIdentifier("racing_view_" + intValue, "id", activity.getPackageName());

			if(findViewById(id)!=null){
				findViewById(id).setVisibility(View.VISIBLE);
			}
			Log.e("***", "timu"+ intValue);
			Log.e("出题内容", question.toString());
			activity.getClass().getMethod("timu" + intValue).invoke(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Hides the three type layouts so only the one for the current question is shown afterwards.
	 */
	private void viewsHidden() {
		int count = 3;
		for(int i =1;i<count+1;i++){
			int id = activity.getResources().getIdentifier("racing_view_" + i, "id", activity.getPackageName());
			if(findViewById(id)!=null){
				findViewById(id).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * good, excellent and great play the guli1 sound with the good image; any other tag plays the
	 * sound named by the tag with the oops_basics image.
	 */
	public void guliAnimation(String tag){
		if(tag.equals("good") || tag.equals("excellent") || tag.equals("great")) {
			playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
			guli_iv_basics.setImageResource(getResources().getIdentifier("good", "mipmap", getPackageName()));
		}else{
			playSound(getResources().getIdentifier(tag, "raw", getPackageName()));
			guli_iv_basics.setImageResource(getResources().getIdentifier("oops_basics", "mipmap", getPackageName()));
		}
		guli_iv_basics.setVisibility(View.VISIBLE);
		ObjectAnimator animatorX=ObjectAnimator.ofFloat(guli_iv_basics, "scaleX", 0.3f,1);
		ObjectAnimator animatorY=ObjectAnimator.ofFloat(guli_iv_basics, "scaleY", 0.3f,1);
		AnimatorSet set=new AnimatorSet();
		set.setDuration(500);
		// The image springs from 30% to full size in half a second and is hidden again after two
		// seconds.
		set.setInterpolator(new SpringScaleInterpolator(0.4f));
		set.playTogether(animatorX,animatorY);
		set.start();
		new Handler().postDelayed( new Runnable() {
		    public void run() {
				guli_iv_basics.setVisibility(View.GONE);
		    }
		}, 2000 );
	}

	/**
	 * whatType 1 is the player's own tap, 2 an opponent result from the server, and anything else
	 * a timeout; closeAnswer is not read in any branch.
	 */
	public void choose(String chooseOption,int whatType, QuestionAnswer closeAnswer, QuestionScore closeQufe){
		
		if(whatType==1){
			mhandle.removeCallbacks(timeRunable);
			// The option letter must be among A to D so indexOf finds the view that chooseView
			// built for it.
			int indexOChoose = ansOpt.indexOf(chooseOption);
			boolean isTrue = chooseOption.equals(question.getAnswer());
			TextView typeView;
			if(!isTrue){
				typeView=allchooseTVList.get(indexOChoose);
				typeView.setBackgroundResource(R.drawable.round_basics_red);
				Drawable dr = getResources().getDrawable(R.drawable.choosexml);
				Drawable dr1 = getResources().getDrawable(R.drawable.choosenull2xml);
				// The player's own mark goes on the left side of the option, and choosenull2xml or
				// choosenullxml on the right.
				typeView.setCompoundDrawablesWithIntrinsicBounds(dr, null, dr1, null);
			}else{
				typeView=allchooseTVList.get(indexOChoose);
				typeView.setBackgroundResource(R.drawable.round_basics_green);
				myIsTrueFlag=true;
				Drawable dr = getResources().getDrawable(R.drawable.choosexml);
				Drawable dr1 = getResources().getDrawable(R.drawable.choosenullxml);
				typeView.setCompoundDrawablesWithIntrinsicBounds(dr, null, dr1, null);
			}
			QuestionAnswer answer = new QuestionAnswer();
			answer.setAnswer(chooseOption);
			answer.setIndex(questionIndex);
			answer.setCorrect(isTrue);
			// currentSecond already holds the next tick, so a tap 3.5 seconds in reads 4000,
			// giving time 4 and 10 - 4 = 6 remaining seconds, or 16 in the twenty-second group.
			int time = (int)(currentSecond/1000);
			answer.setAnswerTime(System.currentTimeMillis());
			if ("数字星球".equals(raceGroupName)) {
				answer.setSeconds(20 - time);
			} else {
				answer.setSeconds(10 - time);
			}

			answerMyRemainingSeconds=answer.getSeconds();
			uploadMyGameAns(answer);
			if ("数字星球".equals(raceGroupName)) {
				// Schedules the online check roughly 22 or 12 seconds after the question started;
				// a tap read at 4000 waits 8000 ms in the ten-second case.
				mhandle.postDelayed(isItDropped, 22000 - currentSecond);
			} else {
				mhandle.postDelayed(isItDropped, 12000 - currentSecond);
			}
			
		}else if(whatType==2){
			mhandle.removeCallbacks(isItDropped);
			// Results for any other question index are ignored, so a late reply cannot score the
			// wrong question.
			if(closeQufe!=null && closeQufe.getQuestionIndex()==questionIndex){
				if(closeQufe.getAnswer()!=null && !closeQufe.getAnswer().trim().equals("") && !closeQufe.equals("null") && closeQufe.getAnswer()!=null && !closeQufe.getAnswer().trim().equals("") && !closeQufe.getAnswer().equals("null")){
					String tempChooseOption=closeQufe.getAnswer();
					int indexOChoose = ansOpt.indexOf(tempChooseOption);
					boolean isTrue = tempChooseOption.equals(question.getAnswer());
					TextView typeView;
					if(!isTrue){
						typeView=allchooseTVList.get(indexOChoose);
						typeView.setBackgroundResource(R.drawable.round_basics_red);
						Drawable dr = getResources().getDrawable(R.drawable.choosexml);
						Drawable dr1 = getResources().getDrawable(R.drawable.choosenull2xml);
						Drawable[] compoundDrawables = typeView.getCompoundDrawables();
						// Keeps any existing left drawable, which is the player's own mark, and
						// puts the opponent's mark on the right, so one option can show both
						// picks.
						typeView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0] !=null ? compoundDrawables[0]:dr1, null, dr, null);
					}else{
						friendIsTrueFlag=true;
						// A rivalScore of 60 gives 6 seconds.
						answerFriendRemainingSeconds=closeQufe.getRivalScore()/10;
						typeView=allchooseTVList.get(indexOChoose);
						typeView.setBackgroundResource(R.drawable.round_basics_green);
						Drawable dr = getResources().getDrawable(R.drawable.choosexml);
						Drawable dr1 = getResources().getDrawable(R.drawable.choosenullxml);
						Drawable[] compoundDrawables = typeView.getCompoundDrawables();
						typeView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0] !=null ? compoundDrawables[0]:dr1, null, dr, null);
					}
				}

				int indexOChoose = ansOpt.indexOf(question.getAnswer());
				TextView typeView=allchooseTVList.get(indexOChoose);
				// next runs even when the opponent sent no answer, so the question still closes
				// and only the player's result can score.
				next(closeQufe);
			}
		}else{
			// Timeout path, also used when the server sends an empty answer result: it blocks
			// further taps and sends an answer with no option and zero seconds.
			myChoose=false;
			QuestionAnswer answer = new QuestionAnswer();
			answer.setIndex(questionIndex);
			answer.setAnswerTime(System.currentTimeMillis());
			answer.setSeconds(0);
			uploadMyGameAns(answer);
			int indexOChoose = ansOpt.indexOf(question.getAnswer());
			TextView typeView=allchooseTVList.get(indexOChoose);
	
			// At a normal timeout currentSecond is 10000, so the online check follows 2000 ms
			// later.
			mhandle.postDelayed(isItDropped, 12000 - currentSecond);
			
		}
	}
	public void initHeighWidth() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		w_screen = displayMetrics.widthPixels;
		h_screen = displayMetrics.heightPixels;
	}
	
	/**
	 * Binds views and fills ansOpt and chineseNumber; both lists are appended to, so this must run
	 * only once per activity.
	 */
	public void init() {
		guli_iv_basics = (ImageView) findViewById(R.id.guli_iv_basics);
		countdowntimetv = (TextView) findViewById(R.id.countdowntimetv);

		pageShow = (RelativeLayout) findViewById(R.id.pageShow);
		pageContest = (RelativeLayout) findViewById(R.id.pageContest);
		
		
		
		
		countRoundTxt = (TextView) findViewById(R.id.countRoundTxt);
		
		game_image = (ImageView)findViewById(R.id.game_image);
		game_txt = (TextView) findViewById(R.id.game_txt);

		

		cityschoolLab = (TextView) findViewById(R.id.cityschoolLab);
		faceImg = (ImageView)findViewById(R.id.faceImg);
		nameLab = (TextView) findViewById(R.id.nameLab);
		duanweiLab = (TextView) findViewById(R.id.duanweiLab);
		
		cityschoolLabFriend = (TextView) findViewById(R.id.cityschoolLabFriend); 
		faceImgFriend = (ImageView)findViewById(R.id.faceImgFriend);
		nameLabFriend = (TextView) findViewById(R.id.nameLabFriend);
		duanweiLabFriend = (TextView) findViewById(R.id.duanweiLabFriend);
		
		
		
		
		
		
		cityschoolLabShow = (TextView) findViewById(R.id.cityschoolLabShow);
		faceImgShow = (ImageView)findViewById(R.id.faceImgShow);
		nameLabShow = (TextView) findViewById(R.id.nameLabShow);
		duanweiLabShow = (TextView) findViewById(R.id.duanweiLabShow);
		
		cityschoolLabFriendShow = (TextView) findViewById(R.id.cityschoolLabFriendShow);
		faceImgFriendShow = (ImageView)findViewById(R.id.faceImgFriendShow);
		nameLabFriendShow = (TextView) findViewById(R.id.nameLabFriendShow);
		duanweiLabFriendShow = (TextView) findViewById(R.id.duanweiLabFriendShow);

		
		gameScore = (TextView) findViewById(R.id.gameScore);
		gameScoreFriend = (TextView) findViewById(R.id.gameScoreFriend);
		gameScoreShow = (TextView) findViewById(R.id.gameScoreShow);
		gameScoreFriendShow = (TextView) findViewById(R.id.gameScoreFriendShow);
		exit_game = (ImageView) findViewById(R.id.exit_game);//退出按钮
			
		
		ansOpt.add("A");
		ansOpt.add("B");
		ansOpt.add("C");
		ansOpt.add("D");
		

		chineseNumber.add("第一回合");
		chineseNumber.add("第二回合");
		chineseNumber.add("第三回合");
		chineseNumber.add("第四回合");
		chineseNumber.add("第五回合");
		
		myScoreCount=0;
		friendSocreCount=0;

		exit_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getExitAlertDialog();// 弹出带有提示的dialog

			}
		});

	}

	/**
	 * 退出游戏
	 */
	private void getExitAlertDialog() {
		final Dialog mDialog = new Dialog(this, R.style.error_dialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this).inflate(R.layout.myinfo_message_delete_alert_basics, null);
		TextView deleteAlear_message = (TextView) view.findViewById(R.id.deleteAlear_message);
		deleteAlear_message.setText("正在游戏，是否退出？");

		final TextView btn1 = (TextView) view.findViewById(R.id.btn1);
		TextView btn2 = (TextView) view.findViewById(R.id.btn2);
		btn1.setText("是");
		btn2.setText("否");
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getExitGame();
				getFinishClose();
				mDialog.dismiss();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.setContentView(view);
		mDialog.show();
		mDialog.setCancelable(true);
	}

	/**
	 * 向服务器发送退出游戏(EXIT_GAME)指令
	 */
	private void getExitGame() {
		Request request = new Request();
		request.setCommand(15);
		request.setData(JSON.toJSONString(myOwnUserObject));
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				if (future.isSuccess()) {
					Log.d(TAG, "Write EXIT_GAME auth successful");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							toast("已退出对局");
						}
					});
				} else {
					Log.d(TAG, "Write EXIT_GAME auth error");
				}
			}
		});
	}

	/**
	 * 断开链接,退出游戏
	 */
	private void getFinishClose() {
		gameNettyClient.disconnect();
		beginWait();
		new Handler().postDelayed( new Runnable() {
			public void run() {
				endWait();
				finish();
			}
		}, 500 );
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		// Reconnects only when onStop ran earlier, not on the first start.
		if(!isQHflag){
			isQHflag=true;
			Log.e(TAG, "reconnectByonResume");
			gameNettyClient.reconnect();
		}
		
		// A new receiver is created and registered on every start and unregistered in onStop, so
		// replies are handled only while the activity is started.
		getALLQuestionBrodcastReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				int command = intent.getIntExtra("command", 0);
				int resultCode = intent.getIntExtra("resultCode", 0);
				String content = intent.getStringExtra("content");
				final Question_Game_Page activity1 = (Question_Game_Page) context;
				// A SUCCESS with command 101 triggers the game reconnection request.
				if (command == 101) {
					if (content != null && content.equals("SUCCESS")) {
						gameReconnectRequest();
					}

				} else if (command == 4) {
					if (content != null && !content.trim().equals("") && !content.equals("null")) {
						allQuestionList = JSON.parseObject(content, new TypeReference<ArrayList<RaceQuestionModel>>() {
						});
						// With questionIndex still 0 this starts the first question; an empty list
						// goes straight to the result page.
						if (questionIndex < allQuestionList.size()) {
							chuti();
						} else {
							goResultPage();
						}
					}

				} else if (command == 5) {
					if (content != null && !content.trim().equals("") && !content.equals("null")) {
						// An answer result with resultCode 208 is ignored entirely; an empty
						// result is handled as a timeout.
						if (resultCode != 208){
							QuestionScore closeQufe = JSON.parseObject(content, QuestionScore.class);
							choose("",2, null, closeQufe);
						}
					} else {
						choose("",3, null, null);
					}
				} else if (command == 10) {
					if (content != null && !content.trim().equals("") && !content.equals("null")) {
						QuestionScore closeQufe = JSON.parseObject(content, QuestionScore.class);
						choose("",2, null, closeQufe);
					}
				}  else if (command == 8) {
					// Replies with this side's progress, for example currentSecondNoStop 5000 at
					// index 2 gives 5 seconds, index 2 and the player's score.
					Reconnection reconnection = new Reconnection((int)(currentSecondNoStop/1000), questionIndex, myScoreCount);
					gameReconnecResponse(reconnection);
				}
				else if (command == 9) {
					// Takes the other side's score and index and restarts the question at its
					// elapsed time; seconds 4 gives chutiInfo(4000), and the label then shows
					// (9000 - 4000) / 1000 = 5.
					if(content != null && !content.trim().equals("") && !content.equals("null")){
						chongLianflag = false;

						Reconnection reconnection = JSON.parseObject(content, Reconnection.class);
						friendSocreCount = reconnection.getScore();
						shuaGameScoreShow();
						questionIndex = reconnection.getIndex();
						chutiInfo(reconnection.getSeconds()*1000);
					}
				}
			}
		};
		IntentFilter innerFileter = new IntentFilter();
		innerFileter.addAction("com.xy.basics.racing_basics.questionpage.Question_Game_Page");
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
		registerReceiver(getALLQuestionBrodcastReceiver, innerFileter, Context.RECEIVER_NOT_EXPORTED);
		super.onStart();
	}
	@Override
	public void onStop() {
		isQHflag=false;
		unregisterReceiver(getALLQuestionBrodcastReceiver);
		super.onStop();
	}
	@Override
    protected void onDestroy() {
        // Clears only callbacks posted on mhandle; runnables posted on the separate Handler
        // instances created elsewhere keep their own schedule.
        mhandle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
	//获取题目
	public void getALLQuestion() {
		try {
			Request request = new Request();
			request.setCommand(4);
			NettySocket.shardIntance().sendMessage(JSON.toJSONString(request));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//我提交题目答案
	private void uploadMyGameAns(QuestionAnswer uploadQa) {
		Request request = new Request();
		request.setCommand(5);
		request.setData(JSON.toJSONString(uploadQa));
		gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) throws Exception {
				if (future.isSuccess()) {
					Log.d(TAG, "Write auth QUESTION_ANSWER successful");
				} else {
					Log.d(TAG, "Write auth QUESTION_ANSWER error");
				}
			}
		});
	}
	//是否掉线
	public void friendIsItDropped(final int questionIndex) {
		try {
			Request request = new Request();
			request.setCommand(10);
			request.setData(questionIndex+"");
			gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {
						Log.d(TAG, "Write OPPONENT_IS_ONLINE auth successful");
					} else {
						Log.d(TAG, "Write OPPONENT_IS_ONLINE auth error");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//游戏断线重连
	public void gameReconnectRequest() {
		try {
			final Request request = new Request();
			request.setCommand(7);
			myOwnUserObject.setRoomId(myFrientUserObject.getRoomId());
			request.setData(JSON.toJSONString(myOwnUserObject));
			gameNettyClient.reconnect();
			new Handler().postDelayed( new Runnable() {
				public void run() {
					gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
						@Override
						public void operationComplete(ChannelFuture future) throws Exception {
							if (future.isSuccess()) {
								Log.d(TAG, "Write RECONNECTION auth successful");
							} else {
								Log.d(TAG, "Write RECONNECTION auth error");
							}
						}
					});
				}
			}, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//断线重连反馈
	public void gameReconnecResponse(final Reconnection reconnection) {
		try {
			final Request request = new Request();
			request.setCommand(9);
			request.setData(JSON.toJSONString(reconnection));
			gameNettyClient.sendMsgToServer(JSON.toJSONString(request), new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {
						Log.d(TAG, "Write SYNCHRONIZE_QUESTION auth successful");
					} else {
						Log.d(TAG, "Write SYNCHRONIZE_QUESTION auth error");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed so leaving a match goes through the exit dialog; other keys
		// return false without reaching the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

}
