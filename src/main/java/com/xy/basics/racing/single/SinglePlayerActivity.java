/*
 * Runs a single-player quiz race against a scripted robot opponent. After onCreate fills in both
 * players' headers, a 2-second VS animation shows the first round page and, one second later,
 * posts raceGroupId to the raceQuestions endpoint. The parsed question list then drives a loop:
 * chuti, then chutiInfo, then a reflectively chosen timu<type> renderer, then choose, then next.
 * choose handles a player tap, a robot answer or a timeout; each tap or timeout builds a synthetic
 * robot QuestionScore and feeds it back into choose, which ends in next. next scores the round,
 * shows feedback, and after four seconds either advances questionIndex or opens
 * SingleResultActivity. All shared state lives in fields: questionIndex, the per-question flags
 * and counters, and mhandle, whose timers are cleared between questions.
 */
package com.xy.basics.racing.single;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.QuestionAnswer;
import com.xy.basics.racing.model.QuestionScore;
import com.xy.basics.racing.model.RaceQuestionModel;
import com.xy.basics.racing.util.DensityUtil;
import com.xy.basics.racing.util.SpringScaleInterpolator;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/** 单机模式 */
public class SinglePlayerActivity extends ParentJichuActivity {
	/**
	 * Outer-instance alias so anonymous listeners and the reflective lookup in chutiInfo can reach
	 * the activity.
	 */
	SinglePlayerActivity activity=SinglePlayerActivity.this;
	/**
	 * pageShow is the between-rounds page with the round label, group image and name; pageContest
	 * holds the question views; chuti and next toggle them so only one is visible.
	 */
	private RelativeLayout pageShow, pageContest;
	private ImageView faceImg, game_image, faceImgFriend, faceImgFriendShow,
			faceImgShow,guli_iv_basics,exit_game;
	private TextView nameLab, cityschoolLab, duanweiLab, nameLabFriend,
			cityschoolLabFriend, duanweiLabFriend, nameLabShow,
			countdowntimetv, cityschoolLabShow, duanweiLabShow,
			nameLabFriendShow, cityschoolLabFriendShow, duanweiLabFriendShow,
			countRoundTxt, game_txt, gameScore, gameScoreFriend, gameScoreShow,
			gameScoreFriendShow;

	// 关卡数
	private int level;
	/**
	 * Passed on to SingleResultActivity; initBegin skips the image when this is null or empty.
	 */
	private String raceGroupUrl = "";
	/**
	 * Besides being shown as a label, this name is compared with one literal in onCreate and
	 * choose to switch to the 20-second limit and 20-based scoring.
	 */
	private String raceGroupName = "";
	/**
	 * Zero-based index into allQuestionList of the question on screen; only the 4-second runnable
	 * in next increments it.
	 */
	public int questionIndex = 0;

	/**
	 * Replaced wholesale by the parsed server result in intiData; stays empty if the request
	 * fails.
	 */
	public List<RaceQuestionModel> allQuestionList = new ArrayList<RaceQuestionModel>();
	public RaceQuestionModel question;
	/**
	 * Option rows of the current question in display order, so position i matches ansOpt letter i;
	 * rebuilt in chutiInfo and filled by chooseView.
	 */
	List<TextView> allchooseTVList = new ArrayList<TextView>();
	/**
	 * The robot opponent shown in the friend slots; setRobotData fills it from the level.
	 */
	private Player myFrientUserObject = new Player();// 好友城市。头像。名字
	/**
	 * The local player, sent as JSON to the result screen.
	 */
	private Player myOwnUserObject = new Player();// 好友城市。头像。名字

	/**
	 * Per-question outcome flags, reset in chutiInfo and read by next to decide who scores.
	 */
	boolean myIsTrueFlag = false;// 该题目,我是否答对
	boolean friendIsTrueFlag = false;// 该题目,朋友是否答对

	/**
	 * Answer timer: ticks every second while isPause is true and currentSecond has not passed
	 * longSecond, otherwise it stops reposting and reports a timeout. With longSecond 9000 the
	 * counter goes 0, 1000 … 10000, and the tick that sees 10000 calls choose with rank 3, about
	 * ten seconds after the question starts.
	 */
	private   Runnable timeRunable = new Runnable() {
		public void run() {
			// 做时间增加，到10s停止，调用点击事件为不选择的情况下的明确效果
			if ((currentSecond <= longSecond) && isPause) {
				currentSecond = currentSecond + 1000;
				mhandle.postDelayed(this, 1000);
			} else {
				// A timeout passes no tag and no score because the rank-3 branch builds both
				// itself.
				choose(null, 3, null,null);
			}
		};
	};
	/**
	 * Created during field initialization, so it posts to the thread that constructs the activity,
	 * the main thread; onDestroy clears only this handler's queue.
	 */
	private Handler mhandle = new Handler();

	/**
	 * Set true for every new question; while it is false, the next tick of timeRunable treats the
	 * question as timed out.
	 */
	private boolean isPause = true;
	/**
	 * Elapsed whole seconds in ms as counted by timeRunable; choose turns it into i =
	 * currentSecond/1000, so a tap 2.5 s in (counter 3000) gives i = 3.
	 */
	private long currentSecond = 0;// 题目开始到目前为止的时间
	/**
	 * Raised to 19000 in onCreate for the special group; both runnables compare against it.
	 */
	private long longSecond = 9 * 1000;// 总计打题时间10秒 实际只有9秒
	
	/**
	 * Separate counter for the on-screen countdown, which keeps running after the player answers
	 * until next removes chuntimeRunable.
	 */
	private long currentSecondNoStop = 0;// 题目开始到目前为止的时间
	
	/**
	 * Display-only countdown: shows (longSecond − elapsed)/1000, e.g. 9, 8 … 0 for a 9000 ms
	 * limit, and stops reposting once elapsed passes longSecond; it never triggers a timeout.
	 */
	private   Runnable chuntimeRunable = new Runnable() {
		public void run() {
			// 倒计时显示，到时间后停止
			if ((currentSecondNoStop <= longSecond)) {
				countdowntimetv.setText((longSecond - currentSecondNoStop) / 1000 + "");
				currentSecondNoStop = currentSecondNoStop + 1000;
				mhandle.postDelayed(this, 1000);
			}
		};
	};

	/**
	 * Set by onDestroy; chuti checks it because the delayed runnables in next are posted on their
	 * own Handler, so removing mhandle's callbacks does not cancel them.
	 */
	private boolean finishact = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_player_basics);
		
		Intent intent = getIntent();
		int raceGroupId = intent.getIntExtra("raceGroupId", 0);
		int stars = intent.getIntExtra("stars", 0);
		String dan = intent.getStringExtra("dan");
		GameNettyClient gameNettyClient = GameNettyClient.getInstance();
		if (gameNettyClient.getConnectStatus()) {
			gameNettyClient.disconnect();
		}

		raceGroupUrl = intent.getStringExtra("raceGroupUrl");
		raceGroupName = intent.getStringExtra("raceGroupName");
		// 关卡数
		level = intent.getIntExtra("singlegmaelevel", 0);
		
		// The longer limit applies only when the name equals this literal; calling equals on the
		// literal makes a null name fall through to the default.
		if("数字星球".equals(raceGroupName)){
			longSecond = 19 * 1000;// 总计打题时间20秒 实际只有19秒
		}
		

		initHeighWidth();
		initView();
		setMyUserData(dan, raceGroupId, stars);
		setRobotData(level);
		propertyValuesHolder((ImageView) findViewById(R.id.go_temp_vs), raceGroupId);
	}
	
	/** 设置机器人的信息 */
	private void setRobotData(int level) {
		// Levels 1 to 6 map to fixed robot names, and the head image key comes from
		// ImageTalkFilterUtil.get with the same name; any other level leaves both empty so the
		// default avatar and a blank name are shown below.
		switch (level) {
		case 1:
			myFrientUserObject.setName("Leo");
			myFrientUserObject
					.setHeadImage(ImageTalkFilterUtil.get("Leo"));
			break;
		case 2:
			myFrientUserObject.setName("Amy");
			myFrientUserObject
					.setHeadImage(ImageTalkFilterUtil.get("Amy"));
			break;
		case 3:
			myFrientUserObject.setName("Daniel");
			myFrientUserObject
					.setHeadImage(ImageTalkFilterUtil.get("Daniel"));
			break;
		case 4:
			myFrientUserObject.setName("Debbie");
			myFrientUserObject
					.setHeadImage(ImageTalkFilterUtil.get("Debbie"));
			break;
		case 5:
			myFrientUserObject.setName("Louis");
			myFrientUserObject
					.setHeadImage(ImageTalkFilterUtil.get("Louis"));
			break;
		case 6:
			myFrientUserObject.setName("Genie");
			myFrientUserObject
					.setHeadImage(ImageTalkFilterUtil.get("Genie"));
			break;
		default:
			myFrientUserObject.setName("");
			myFrientUserObject.setHeadImage("");
			break;
		}
		// Both header copies, the first page and its Show twin, receive the same avatar.
		if (faceImgFriend != null) {
			if (myFrientUserObject != null
					&& myFrientUserObject.getHeadImage() != null
					&& myFrientUserObject.getHeadImage().length() > 0) {
				// The head image value is used as a mipmap resource name and resolved with
				// getIdentifier, which returns 0 for an unknown name.
				faceImgFriend.setImageResource(getResources().getIdentifier(
						myFrientUserObject.getHeadImage(), "mipmap",
						getPackageName()));
				faceImgFriendShow.setImageResource(getResources()
						.getIdentifier(myFrientUserObject.getHeadImage(),
								"mipmap", getPackageName()));
			} else {
				faceImgFriend
						.setImageResource(R.mipmap.head_basics);
				faceImgFriendShow
						.setImageResource(R.mipmap.head_basics);
			}
		}
		if (nameLabFriend != null) {
			if (myFrientUserObject != null
					&& myFrientUserObject.getName() != null
					&& myFrientUserObject.getName().length() > 0) {
				String friendName = myFrientUserObject.getName();
				nameLabFriend.setText(friendName);
				nameLabFriendShow.setText(friendName);
			} else {
				nameLabFriend.setText("");
				nameLabFriendShow.setText("");
			}
		}
	}
	
	/** 设置本地数据数据 */
	private void setMyUserData(String dan, int raceGroupId, int stars) {

		// The user JSON comes from the app object held by the parent activity; the id is read
		// first, so a missing id throws JSONException and skips both the avatar and the name.
		JSONObject user = dataApp.getUser_2();
		myOwnUserObject.setDan(dan);
		myOwnUserObject.setRaceGroupId(raceGroupId);
		myOwnUserObject.setStars(stars);

		try {
			myOwnUserObject.setId(user.getInt("id"));

			if (faceImg != null) {
				// ossHead is loaded as a URL with Universal Image Loader into both header copies;
				// an absent or JSON-null value falls back to the bundled head image.
				if (user != null && !user.isNull("ossHead")
						&& user.getString("ossHead") != null) {
					String myFrientUserObjectHeadImage = user
							.getString("ossHead");
					myOwnUserObject.setHeadImage(myFrientUserObjectHeadImage);

					ImageLoader.getInstance().displayImage(
							myFrientUserObjectHeadImage, faceImg, options, null);
					ImageLoader.getInstance().displayImage(
							myOwnUserObject.getHeadImage(), faceImgShow,
							options, null);
				} else {
					faceImg.setImageResource(R.mipmap.head_basics);
					faceImgShow.setImageResource(R.mipmap.head_basics);
				}
			}
			if (nameLab != null) {
				// The nickname is stored on myOwnUserObject only when present; otherwise just the
				// labels are cleared.
				if (user.has("nickName") && user.getString("nickName") != null) {
					String myFrientUserObjectName = user.getString("nickName");
					nameLab.setText(myFrientUserObjectName);
					myOwnUserObject.setName(myFrientUserObjectName);
					nameLabShow.setText(myFrientUserObjectName);
				} else {
					nameLab.setText("");
					nameLabShow.setText("");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scales the VS image 1 → 4 → 1 on both axes over 2000 ms at a linear rate. When it ends, the
	 * image is hidden, the first round page is rendered, and intiData is posted one second later,
	 * so the request starts about three seconds after onCreate.
	 */
	public void propertyValuesHolder(final View view,final int raceGroupId) {
		ObjectAnimator xPropertyValuesHolder = ObjectAnimator.ofFloat(view,
				"scaleX",  new float[]{1.0f,4.0f, 1.0f});
		ObjectAnimator yPropertyValuesHolder = ObjectAnimator.ofFloat(view,
				"scaleY", new float[] { 1.0f, 4.0f, 1.0f });
		AnimatorSet fullScreenAnim = new AnimatorSet();
		fullScreenAnim.setDuration(2000);
		fullScreenAnim.setInterpolator(new LinearInterpolator());
		fullScreenAnim.playTogether(xPropertyValuesHolder,
				yPropertyValuesHolder);
		fullScreenAnim.start();
		fullScreenAnim.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
				initBegin();
				new  Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						intiData(raceGroupId);
					}
				}, 1000);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	/**
	 * Fills the between-rounds page for round one: label index 0, then the group image and name
	 * when they are non-empty.
	 */
	private void initBegin() {// 第一回页面的内容渲染
		countRoundTxt.setText(chineseNumber.get(0));// 第一回合
		if(raceGroupUrl!=null&&raceGroupUrl.length()>0){
			ImageLoader.getInstance().displayImage(raceGroupUrl, game_image,
				 options,null);
		}
		
		if(raceGroupName!=null&&raceGroupName.length()>0){
			game_txt.setText(raceGroupName);
		}
		
	}

	/**
	 * Posts raceGroupId as a string field. On status 200 fastjson parses the result into
	 * RaceQuestionModel objects; a blank result or the literal "null" starts nothing. Any other
	 * status shows the server message. endWait runs after both success and failure, and parse
	 * errors are caught before it.
	 */
	private void intiData(int raceGroupId) {
		// 请求题目内容

		Log.e("SinglePlayerDataId", raceGroupId + "");

		HashMap<String, String> parasM = new HashMap<>();
		parasM.put("raceGroupId", raceGroupId + "");

		TwitterRestClient.post(SinglePlayerActivity.this, "raceQuestions",
				parasM, new JsonHttpResponseHandler2() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							int status = response.getInt("status");
							if (status == 200) {
								Log.e("SinglePlayerData", response.toString());
								String questions = response.getString("result");
								if (questions != null
										&& !questions.trim().equals("")
										&& !questions.equals("null")) {
									allQuestionList = JSON
											.parseObject(
													questions,
													new TypeReference<ArrayList<RaceQuestionModel>>() {
													});
									
									// questionIndex is still 0 here, so an empty parsed list goes
									// straight to the result page as a 0–0 tie.
									if(questionIndex < allQuestionList.size()){
										chuti();
									}else{
										goResultPage();
									}	
								}
							} else {
								toast(response.getString("message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						endWait();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						Log.e("SinglePlayerData", "error --- statusCode --  "
								+ responseString);
						endWait();
					}
				});
	}

	@Override
	protected void onDestroy() {//做页面监听,当页面因为非正常途径关闭的时候 移除该页面
		finishact = true;
		mhandle.removeCallbacksAndMessages(null);
		super.onDestroy();
	};

	/**
	 * Switches to the contest page and shows the exit button, then renders the question; if the
	 * activity was destroyed meanwhile, it calls finish instead.
	 */
	public void chuti() {// 加入题目基本信息
		exit_game.setVisibility(View.VISIBLE);
		pageShow.setVisibility(View.GONE);
		pageContest.setVisibility(View.VISIBLE);
		if (finishact) {
			finish();
		} else {	
			chutiInfo();
		}
	}
	

	/**
	 * With an argument, the pending timers are removed and both counters resume from that many
	 * milliseconds; with none, both start at zero. It then loads the current question, clears the
	 * per-question state, starts both timers immediately and shows racing_view_<type>.
	 */
	public void chutiInfo(long ...timemax) {// 加入题目基本信息
		try {
			if(timemax!=null&&timemax.length>0){
				mhandle.removeCallbacks(chuntimeRunable);
				mhandle.removeCallbacks(timeRunable);
				currentSecond = timemax[0];
				currentSecondNoStop = timemax[0];
				
			}else{
				currentSecond = 0;
				currentSecondNoStop = 0;
			}
			// Throws when questionIndex is past the list; the catch below swallows it, so callers
			// check the bound first.
			question = allQuestionList.get(questionIndex);
			myChoose = true;
			allchooseTVList = new ArrayList<TextView>();
			isPause = true;
			myIsTrueFlag = false;
			friendIsTrueFlag = false;
			mhandle.postDelayed(timeRunable, 0);// 加入时间效果
			
			mhandle.postDelayed(chuntimeRunable, 0);// 加入时间效果
			
			viewsHidden();
			// The question type picks both the container racing_view_<type> and the renderer
			// timu<type>. For a type without a renderer the exception is caught, but the timers
			// are already running, so the question times out and the round still advances.
			int timuId = question.getType();
			String startActivityView = "racing_view_" + timuId;
			int tl = this.getResources().getIdentifier(startActivityView, "id",
					activity.getPackageName());
			if (findViewById(tl) != null) {
				findViewById(tl).setVisibility(View.VISIBLE);
			}
			Log.e("***", "timu" + timuId);
			Log.e("出题内容", question.toString());
			// 按题型调用 timu1/timu2/timu3
			Method method = activity.getClass().getMethod("timu" + timuId);
			method.invoke(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides racing_view_1 to racing_view_3; the null check skips ids that don't resolve.
	 */
	private void viewsHidden() {// 所有的题目界面隐藏
		for (int i = 1; i < 4; i++) {
			String startActivityView = "racing_view_" + i;
			int tl = this.getResources().getIdentifier(startActivityView, "id",
					activity.getPackageName());
			if (findViewById(tl) != null) {
				findViewById(tl).setVisibility(View.GONE);
			}
		}
	}

	public void timu1() {// 文字题
		try {
			qtvTitleAdd();
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The title image loads asynchronously while the options appear at once.
	 */
	public void timu2() {// 图片题
		try {
			qivImageAddView();
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the player controls, plays the sound title when there is one, then shows the options.
	 */
	public void timu3() {// 声音题
		try {
			updatePlayView();
			if (question.getSoundTitle() != null
					&& question.getSoundTitle().length() > 0) {
				updataSoundsUrl();
			}
			chooseView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up qtv<type>. Titles up to 10 characters are centered at 20dp; longer ones are
	 * start-aligned at 18dp whichever way the punctuation check goes.
	 */
	public void qtvTitleAdd() {// 题目的描述 TV型
		TextView itemTV = (TextView) findViewById(this.getResources()
				.getIdentifier("qtv" + question.getType(), "id",
						getPackageName()));
		String wordTitle = question.getWordTitle();
		if (wordTitle.length() <= 10) {
			itemTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			itemTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else {
			if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
				itemTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				itemTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			} else {
				itemTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				itemTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		}

		itemTV.setTypeface(workmtypeface);
		itemTV.setText(wordTitle);
		itemTV.setTextColor(Color.BLACK);
		itemTV.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds one row per option from the options string split on ☆; e.g. "cat☆dog☆cow" gives three
	 * rows tagged A, B and C. Each row is 300dp wide, with side margins of (screen width −
	 * 340dp)/2, and sits 30 + 60·i dp from the top. Tags come from ansOpt's four letters, so a
	 * question can have at most four options.
	 */
	public void chooseView() {// 题目的选项
		final RelativeLayout rl = (RelativeLayout) findViewById(this
				.getResources().getIdentifier(
						"questionoptionss" + question.getType(), "id",
						getPackageName()));
		// The same container is reused for each question of this type, so the old rows are cleared
		// first.
		rl.removeAllViews();

		String options_temp = question.getOptions();
		final String[] allTemp = options_temp.split("☆");

		for (int i = 0; i < allTemp.length; i++) {
			final String str = allTemp[i];
			final TextView tv = new TextView(activity);
			RelativeLayout.LayoutParams newThoughtsLP = new RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
			newThoughtsLP.setMargins((w_screen - DensityUtil.dip2px(this, 340)) / 2,
					DensityUtil.dip2px(this, 30 + i * 60), (w_screen - DensityUtil.dip2px(this, 340)) / 2, 0);

			tv.setLayoutParams(newThoughtsLP);
			tv.setWidth(DensityUtil.dip2px(this, 300));
			tv.setLines(1);
			tv.setText(str);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			tv.setTypeface(workmtypeface);
			tv.setGravity(Gravity.CENTER);
			tv.setTag(ansOpt.get(i));
			tv.setBackgroundResource(R.drawable.round_basics_racing_gray);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Lets only the first tap per question through; a timeout also clears the
					// flag.
					if (myChoose) {
						myChoose = false;
						choose(arg0.getTag().toString(), 1, null,null);
					}
				}
			});

			// Runs after layout so the measured height is known; rows shorter than 30dp plus 20px
			// are raised to 50dp.
			tv.post(new Runnable() {
				@Override
				public void run() {
					if (tv.getHeight() < DensityUtil.dip2px(activity, 30) + 20) {
						tv.setHeight(DensityUtil.dip2px(activity, 50));
					}
				}
			});
			allchooseTVList.add(tv);
			rl.addView(tv);
		}
	}

	/**
	 * ranks selects the case: 1 is a player tap with ansTag as the chosen letter, 2 is the robot
	 * answer carried in questionScore, and any other value is a timeout. A tap and a timeout both
	 * build a robot QuestionScore and call this method again with rank 2, which ends in next.
	 */
	public void choose(String ansTag, int ranks, QuestionAnswer qFriend,QuestionScore questionScore) {// 做题的核心操作观点
		if (ranks == 1) {// 玩家正常点击选项
			// 暂停计时服务
			mhandle.removeCallbacks(timeRunable);
			// 1.参数题目答案
			final int ansIndex = ansOpt.indexOf(ansTag);
			// Correctness is a plain string match of the tapped letter against the question's
			// answer letter.
			boolean isRight = ansTag.equals(question.getAnswer());
			if (!isRight) {// 选错
				// The row index comes from the tag's position in ansOpt, which matches the row
				// position set in chooseView.
				TextView tv = allchooseTVList.get(ansIndex);
				tv.setBackgroundResource(R.drawable.round_basics_red);
				Drawable drawable_pic_left = getResources().getDrawable(
						R.drawable.choosexml);
				Drawable drawable_pic_right = getResources().getDrawable(
						R.drawable.choosenull2xml);
				tv.setCompoundDrawablesWithIntrinsicBounds(drawable_pic_left, null,
						drawable_pic_right, null);

				// for 将自己的时间上传并且创建 QuestionAnswer 自己的答案
				QuestionAnswer answer = new QuestionAnswer();
				answer.setAnswer(ansTag);
				answer.setIndex(questionIndex);
				answer.setCorrect(isRight);
				// Remaining seconds = limit − elapsed whole seconds: a tap with the counter at
				// 3000 gives 10 − 3 = 7, or 20 − 3 = 17 for the longer group.
				int i = (int) (currentSecond / 1000);// 秒
				answer.setAnswerTime(System.currentTimeMillis());// 当前答题时间

				if("数字星球".equals(raceGroupName)){
					answer.setSeconds(20 - i);// 答题时间
				}else{
					answer.setSeconds(10 - i);// 答题时间
				}
				
				answerMyRemainingSeconds = answer.getSeconds();
				uploadMyGameAns(answer);// 上传答题结果

				// ---以下为创建机器人得分
				Random random = new Random();
				// 大于等于1的随机数
				int min = 1;
				// 小于等于3的随机数
				int max = 3;
				// Math.random()*3 + 1 truncates to 1, 2 or 3, which the chain below maps to A, B
				// and C.
				int ranks2 = (int) (Math.random() * (max - min + 1) + min);
				// for 将对方的时间上传并且创建 QuestionScore
				final QuestionScore myScoreFriend = new QuestionScore();// 自己的得分(供对方计算得分公式使用)

				String ciShu = "C";

				if (ranks2 == 1) {
					ciShu = "A";
				} else if (ranks2 == 2) {
					ciShu = "B";
				} else if (ranks2 != 3) {
					ciShu = "D";
				}

				String friendIsTrue = "错误";
				Log.e("singleQuestionScore", (questionIndex + 1) + "---"
						+ friendquestionid + "---" + ciShu);

				// friendquestionid (1–5) picks the one round where the robot answers with the
				// random letter; on every other round it reports the correct answer. With fewer
				// questions than that number, the robot never answers randomly.
				if ((questionIndex + 1) == friendquestionid) {// 第几题答对 答错
					myScoreFriend.setAnswer(ciShu);// 上报答案
				} else {
					myScoreFriend.setAnswer(question.getAnswer());// 上报答案
				}

				myScoreFriend.setQuestionIndex(questionIndex);// 题目索引,方便核对数据

				if("数字星球".equals(raceGroupName)){
					// The robot's raw score mirrors the player's remaining seconds; next later
					// scales it, so 7 becomes 70, or 140 on the last question.
					myScoreFriend.setScore(20 - i);// 我的得分
					myScoreFriend.setRivalScore(20 - i);// 对方得分 对方收到的得分

				}else{
					myScoreFriend.setScore(10 - i);// 我的得分
					myScoreFriend.setRivalScore(10 - i);// 对方得分 对方收到的得分
				}
				
				friendIsTrue = ciShu;
				// In the robot case the first argument is not used, because rank 2 reads the
				// letter from myScoreFriend.
				choose(friendIsTrue, 2, null, myScoreFriend);// 机器人点击选项
				Log.e("SinglePlayerDataTags", ranks2 + "  -- " + friendIsTrue);
			} else {// 选对

				// 改变选择对的颜色
				TextView tv = allchooseTVList.get(ansIndex);
				tv.setBackgroundResource(R.drawable.round_basics_green);
				// Only a correct tap sets this flag.
				myIsTrueFlag = true;
				Drawable drawable_pic_left = getResources().getDrawable(
						R.drawable.choosexml);
				Drawable drawable_pic_right = getResources().getDrawable(
						R.drawable.choosenullxml);
				tv.setCompoundDrawablesWithIntrinsicBounds(drawable_pic_left, null,
						drawable_pic_right, null);
				// 1.参数题目答案
				QuestionAnswer answer = new QuestionAnswer();
				// Same scoring and robot construction as the wrong-answer branch; only the green
				// background, the right-hand marker and myIsTrueFlag differ.
				answer.setAnswer(ansTag);
				answer.setIndex(questionIndex);
				answer.setCorrect(isRight);
				int i = (int) (currentSecond / 1000);// 秒
				answer.setAnswerTime(System.currentTimeMillis());// 当前答题时间
				
				if("数字星球".equals(raceGroupName)){
					answer.setSeconds(20 - i);// 答题时间
				}else{
					answer.setSeconds(10 - i);// 答题时间
				}
				
				answerMyRemainingSeconds = answer.getSeconds();
				uploadMyGameAns(answer);// 上报答题结果

				// ---以下为创建机器人得分
				Random random = new Random();
				// 大于等于1的随机数
				int min = 1;
				// 小于等于3的随机数
				int max = 3;
				int ranks2 = (int) (Math.random() * (max - min + 1) + min);
				// for 将对方的时间上传并且创建 QuestionScore
				final QuestionScore myScoreFriend = new QuestionScore();// 自己的得分(供对方计算得分公式使用)

				String ciShu = "C";

				if (ranks2 == 1) {
					ciShu = "A";
				} else if (ranks2 == 2) {
					ciShu = "B";
				} else if (ranks2 != 3) {
					ciShu = "D";
				}

				String friendIsTrue = "错误";
				Log.e("singleQuestionScore", (questionIndex + 1) + "---"
						+ friendquestionid + "---" + ciShu);
				if((questionIndex + 1) == friendquestionid){//第几题答对 答错
					myScoreFriend.setAnswer(ciShu);// 上报答案
				}else{
					myScoreFriend.setAnswer(question.getAnswer());// 上报答案
				}
				
				myScoreFriend.setQuestionIndex(questionIndex);// 题目索引,方便核对数据
				
				if("数字星球".equals(raceGroupName)){
					myScoreFriend.setScore(20 - i);// 我的得分
					myScoreFriend.setRivalScore(20 - i);// 对方得分 对方收到的得分

				}else{
					myScoreFriend.setScore(10 - i);// 我的得分
					myScoreFriend.setRivalScore(10 - i);// 对方得分 对方收到的得分
				}
				
				
				friendIsTrue = ciShu;
				choose(friendIsTrue, 2, null, myScoreFriend);// 机器人点击选项
				Log.e("SinglePlayerDataTags", ranks2 + "  -- " + friendIsTrue);

			}
		} else if (ranks == 2) {// 机器人  接收对方消息
			
			// Applies only to the current question; a score for another index is ignored and next
			// is not called.
			if(questionScore!=null&&questionScore.getQuestionIndex()==questionIndex){
				// Marking is skipped for blank or "null" letters and letters beyond the rendered
				// rows, but next still runs afterwards.
				if (questionScore.getAnswer() != null
						&& !questionScore.getAnswer().trim().equals("")
						&& !questionScore.equals("null")
						&& !questionScore.getAnswer().equals("null")
						&& ansOpt.indexOf(questionScore.getAnswer()) < allchooseTVList.size()) {
					// 1.参数题目答案
					String answS = questionScore.getAnswer();
					final int ansIndex = ansOpt.indexOf(answS);

					boolean isRight = answS.equals(question.getAnswer());
					TextView tv = allchooseTVList.get(ansIndex);
					
					if (!isRight) {// 选错
						tv.setBackgroundResource(R.drawable.round_basics_red);
						Drawable drawable_pic_right = getResources().getDrawable(
								R.drawable.choosexml);
						// The empty placeholder is the left drawable only when the player did not
						// pick this row.
						Drawable drawable_pic_left = getResources().getDrawable(
								R.drawable.choosenull2xml);
						
						// 保留玩家已选的左侧标记
						Drawable[] drawables = tv.getCompoundDrawables();
						if(drawables[0] != null){
							drawable_pic_left = drawables[0];
						}
					
						tv.setCompoundDrawablesWithIntrinsicBounds(drawable_pic_left, null,
								drawable_pic_right, null);
					} else {

						friendIsTrueFlag = true;
						// Read before next scales the score, so a raw 7 gives 7/10 = 0 in integer
						// division.
						this.answerFriendRemainingSeconds = questionScore.getRivalScore()/10;//机器人直接得到对手的剩余答题时间

						// 改变选择对的颜色
						tv.setBackgroundResource(R.drawable.round_basics_green);
						Drawable drawable_pic_right = getResources().getDrawable(
								R.drawable.choosexml);
						Drawable drawable_pic_left = getResources().getDrawable(
								R.drawable.choosenullxml);
						
						// 保留玩家已选的左侧标记
						Drawable[] drawables = tv.getCompoundDrawables();
						if(drawables[0] != null){
							drawable_pic_left = drawables[0];
						}
						
						tv.setCompoundDrawablesWithIntrinsicBounds(drawable_pic_left, null,
								drawable_pic_right, null);
					}
				}
				final int ansIndex = ansOpt.indexOf(question.getAnswer());
				TextView tvChange = ansIndex < allchooseTVList.size() ? allchooseTVList.get(ansIndex) : null;
				// Reached whether or not the robot's row was marked.
				next(questionScore);
			}
		}else {// 超时了  默认机器人接收对方消息 //我方作答出现问题,直接报错 默认正确
			// Timeout path: blocks late taps, records zero remaining seconds, then builds a robot
			// answer the same way a tap does.
			this.myChoose = false;
			// 1.参数题目答案
			QuestionAnswer answer = new QuestionAnswer();
			answer.setIndex(questionIndex);
			answer.setAnswerTime(System.currentTimeMillis());// 当前答题时间

			answer.setSeconds(0);// 答题时间
			

			uploadMyGameAns(answer);// 上报答题结果

			// ---以下为创建机器人得分
			final int ansIndex = ansOpt.indexOf(question.getAnswer());
			TextView tvChange = ansIndex < allchooseTVList.size() ? allchooseTVList.get(ansIndex) : null;
			Random random = new Random();
			// 大于等于1的随机数
			int min = 1;
			// 小于等于3的随机数
			int max = 3;
			int ranks2 = (int) (Math.random() * (max - min + 1) + min);
			// for 将对方的时间上传并且创建 QuestionScore
			final QuestionScore myScoreFriend = new QuestionScore();// 自己的得分(供对方计算得分公式使用)

			String ciShu = "C";
			
			if (ranks2 == 1) {
				ciShu = "A";
			} else if (ranks2 == 2) {
				ciShu = "B";
			} else if (ranks2 != 3) {
				ciShu = "D";
			}
			
			String friendIsTrue = "错误";

			if((questionIndex + 1) == friendquestionid){//第几题答对 答错
				myScoreFriend.setAnswer(ciShu);// 上报答案
			}else{
				myScoreFriend.setAnswer(question.getAnswer());// 上报答案
			}
			
			myScoreFriend.setQuestionIndex(questionIndex);// 题目索引,方便核对数据

			// On timeout the robot gets a raw score of 2, which next turns into 20, or 40 on the
			// last question.
			myScoreFriend.setScore(0);// 我的得分
			myScoreFriend.setRivalScore(2);// 对方得分 对方收到的得分
			
			friendIsTrue = ciShu;
			choose(friendIsTrue, 2, null, myScoreFriend);// 机器人点击选项
			Log.e("SinglePlayerDataTags", ranks2 + "  -- " + friendIsTrue);
		}
	}
	
	/**
	 * Stops the countdown and sounds, hides the exit button, scales the robot's raw score (×20 on
	 * the last question, ×10 otherwise) and adds it to each side that answered correctly. Both
	 * sides get the same round points because score and rival score are set equal. At 2 s the next
	 * round's page is shown if one exists; at 4 s questionIndex advances and the next question or
	 * the result page loads.
	 */
	public void next(QuestionScore friendQuestion) {// 做题的下一部操作(设置倒计时,跳转题目,是否结束)
		//暂停走时的方法
		mhandle.removeCallbacks(chuntimeRunable);
		pauseAllSounds();
		
		exit_game.setVisibility(View.INVISIBLE);
		// With five questions, a raw 7 becomes 140 on index 4 and 70 on index 2.
		if((questionIndex + 1) == allQuestionList.size()){
			friendQuestion.setScore(friendQuestion.getRivalScore()*20);
			friendQuestion.setRivalScore(friendQuestion.getRivalScore()*20);
		}else{
			friendQuestion.setScore(friendQuestion.getRivalScore()*10);
			friendQuestion.setRivalScore(friendQuestion.getRivalScore()*10);
		}
		
		// Both right plays "good", only the player right plays "excellent", and any other outcome
		// plays the oops image and sound.
		if (myIsTrueFlag && friendIsTrueFlag) {
			
			myScoreCount = myScoreCount + friendQuestion.getScore();
			friendSocreCount = friendSocreCount + friendQuestion.getRivalScore();
			
			guliAnimation("good");
		} else if (myIsTrueFlag) {
			
			myScoreCount = myScoreCount + friendQuestion.getScore();
			
			guliAnimation("excellent");
		} else if (friendIsTrueFlag) {
			friendSocreCount = friendSocreCount + friendQuestion.getRivalScore();
			
			guliAnimation("oops_basics");
		} else{
			guliAnimation("oops_basics");
		}
		this.shuaGameScoreShow();// 更新比分
		this.answerFriendRemainingSeconds = 10;
		this.answerMyRemainingSeconds = 10;
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if(questionIndex + 1 < allQuestionList.size()){
					// chineseNumber holds five labels, so this lookup covers up to five rounds.
					countRoundTxt.setText(chineseNumber.get(questionIndex + 1));
					pageShow.setVisibility(View.VISIBLE);
					pageContest.setVisibility(View.GONE);
					
				}
			};
		}, 2 * 1000);
		
		handler.postDelayed(new Runnable() {
			public void run() {
				// The only place questionIndex advances; because this runs on a separate Handler,
				// chuti checks finishact in case the activity was destroyed meanwhile.
				questionIndex = questionIndex + 1;
				if(questionIndex < allQuestionList.size()){
					chuti();
				}else{
					goResultPage();
				}
			};
		}, 4 * 1000);
	}

	// ====================index页面结束===========
	private int myScoreCount = 0;
	private int friendSocreCount = 0;

	/**
	 * Writes both totals to both header copies; next calls it after each round.
	 */
	public void shuaGameScoreShow() {
		gameScore.setText(myScoreCount + "");
		gameScoreShow.setText(myScoreCount + "");
		gameScoreFriend.setText(friendSocreCount + "");
		gameScoreFriendShow.setText(friendSocreCount + "");
	}

	/**
	 * 1 means the player leads, 2 the robot, 3 a tie; e.g. 140 against 70 sends 1. Scores, the
	 * player as JSON, the group URL and name and the level are passed on, then this activity
	 * finishes.
	 */
	public void goResultPage() {
		if (myScoreCount > friendSocreCount) {
			flagWinOrLoseFlag = 1;
		} else if (myScoreCount < friendSocreCount) {
			flagWinOrLoseFlag = 2;
		} else if (myScoreCount == friendSocreCount) {
			flagWinOrLoseFlag = 3;
		}
		Intent rintent = new Intent(SinglePlayerActivity.this,
				SingleResultActivity.class);
		rintent.putExtra("content", flagWinOrLoseFlag);

		rintent.putExtra("myScoreCount", myScoreCount);
		rintent.putExtra("myOwnUserObject", JSON.toJSONString(myOwnUserObject));

		rintent.putExtra("friendSocreCount", friendSocreCount);
		rintent.putExtra("raceGroupUrl", raceGroupUrl);
		rintent.putExtra("raceGroupName", raceGroupName);
		rintent.putExtra("singlegmaelevel", level);

		startActivity(rintent);
		finish();
	}

	/**
	 * "good", "excellent" and "great" play the raw sound guli1 with the good image; any other name
	 * plays the raw sound of that name with the oops image. The image pops from 0.3 to full scale
	 * in 500 ms with a spring interpolator of 0.4, then hides after 2 s.
	 */
	public void guliAnimation(String fileName) {
		if (fileName.equals("good") || fileName.equals("excellent") || fileName.equals("great")) {
			int soundId = getResources().getIdentifier("guli1", "raw", getPackageName());
			playSound(soundId);
			guli_iv_basics.setImageResource(getResources().getIdentifier("good", "mipmap",  getPackageName()));
		} else {
			int soundId = getResources().getIdentifier(fileName, "raw", getPackageName());
			playSound(soundId);
			guli_iv_basics.setImageResource(getResources().getIdentifier("oops_basics", "mipmap",  getPackageName()));
		}
		guli_iv_basics.setVisibility(View.VISIBLE);
		ObjectAnimator xPropertyValuesHolder = ObjectAnimator.ofFloat(guli_iv_basics,"scaleX", new float[] { 0.3f, 1.0f });
		ObjectAnimator yPropertyValuesHolder = ObjectAnimator.ofFloat(guli_iv_basics,"scaleY", new float[] { 0.3f, 1.0f });
		AnimatorSet fullScreenAnim = new AnimatorSet();
		fullScreenAnim.setDuration(500);
		fullScreenAnim.setInterpolator(new SpringScaleInterpolator(0.4f));
		fullScreenAnim.playTogether(xPropertyValuesHolder, yPropertyValuesHolder);
		fullScreenAnim.start();

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				guli_iv_basics.setVisibility(View.GONE);
			};
		}, 2000);
	}

	/**
	 * Binds the playback fields inherited from the parent (qib, seek and seektime with the type
	 * suffix). The touch listener returns true so it consumes every touch: the bar shows progress
	 * but can't be dragged.
	 */
	public void updatePlayView() {
		try {
			ImageView nowPlayqibV = (ImageView) findViewById(this
					.getResources().getIdentifier("qib" + question.getType(),
							"id", getPackageName()));
			SeekBar nowPlaySeekBarV = (SeekBar) findViewById(this.getResources()
					.getIdentifier("seek" + question.getType(), "id",
							getPackageName()));
			TextView nowPlaySeekBarTimeV = (TextView) findViewById(this
					.getResources().getIdentifier(
							"seektime" + question.getType(), "id",
							getPackageName()));

			nowPlayqib = nowPlayqibV;
			nowPlaySeekBar = nowPlaySeekBarV;
			nowPlaySeekBarTime = nowPlaySeekBarTimeV;

			// 禁止拖动进度条
			nowPlaySeekBar.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent arg1) {
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a loading placeholder, then Glide decodes the image only to read its width, while
	 * ImageLoader loads the visible image. A source 400px wide gets height 0.35 × (screen width −
	 * 40dp): on a 1080px screen where 40dp is 120px, that is 0.35 × 960 = 336px. Any other width
	 * gets a fixed 180dp.
	 */
	public void qivImageAddView() {// 添加图片测试
		try {
			if (question.getPhotoTitle() != null
					&& question.getPhotoTitle().length() > 0) {
				final ImageView imageViewe = (ImageView) findViewById(this
						.getResources().getIdentifier(
								"qiv" + question.getType(), "id",
								getPackageName()));

				imageViewe
						.setImageResource(R.mipmap.gamepk_iv_loading_basics);
				Glide.with(this).asBitmap().load(question.getPhotoTitle()).into(
						new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap bitmap,
									Transition<? super Bitmap> glideAnimation) {
								int width = bitmap.getWidth();

								ImageLoader.getInstance().displayImage(question.getPhotoTitle(), imageViewe, options,null);
								
								ViewGroup.LayoutParams layoutParams = imageViewe
										.getLayoutParams();

								if (width == 400) {
									int iWidth = w_screen - dip2px(activity,40);
									layoutParams.height = (int) (iWidth * 0.35);
									
								} else {
									layoutParams.height = dip2px(activity, 180);
								}
								imageViewe.setLayoutParams(layoutParams);
							}
						});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sound URL of the current question, set by updataSoundsUrl and replayed by playSounds.
	 */
	String soundsUrl;

	public void updataSoundsUrl() {
		try {
			soundsUrl = question.getSoundTitle();
			playSounds(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes a View so it can serve as a click handler; it plays whatever soundsUrl holds.
	 */
	public void playSounds(View view) {
		try {
			playSound(soundsUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run before chooseView and qivImageAddView, which size views from w_screen.
	 */
	public void initHeighWidth() {
		// 获取屏幕信息
		DisplayMetrics dm = getResources().getDisplayMetrics();
		w_screen = dm.widthPixels;
		h_screen = dm.heightPixels;
	}

	int w_screen,h_screen;
	
	/**
	 * Chosen once per activity: the 1-based round, from 1 to 5, on which the robot answers
	 * randomly.
	 */
	int friendquestionid = (int) (Math.random() * 5 + 1);
	/**
	 * Result code for SingleResultActivity; it stays 0 until goResultPage sets it.
	 */
	int flagWinOrLoseFlag = 0;

	/**
	 * Option letters by row position: row 0 is A, up to row 3 is D.
	 */
	private ArrayList<String> ansOpt = new ArrayList<String>();
	/**
	 * Round labels indexed by questionIndex, five in all.
	 */
	private ArrayList<String> chineseNumber = new ArrayList<String>();

	private void initView() {
		// 动画的图片
		guli_iv_basics = (ImageView) findViewById(R.id.guli_iv_basics);

		countdowntimetv = (TextView) findViewById(R.id.countdowntimetv);

		pageShow = (RelativeLayout) findViewById(R.id.pageShow);
		pageContest = (RelativeLayout) findViewById(R.id.pageContest);
		countRoundTxt = (TextView) findViewById(R.id.countRoundTxt);
		game_image = (ImageView) findViewById(R.id.game_image);
		game_txt = (TextView) findViewById(R.id.game_txt);

		// ===page1头布局===
		cityschoolLab = (TextView) findViewById(R.id.cityschoolLab);
		faceImg = (ImageView) findViewById(R.id.faceImg);
		nameLab = (TextView) findViewById(R.id.nameLab);
		duanweiLab = (TextView) findViewById(R.id.duanweiLab);
		cityschoolLabFriend = (TextView) findViewById(R.id.cityschoolLabFriend);
		faceImgFriend = (ImageView) findViewById(R.id.faceImgFriend);
		nameLabFriend = (TextView) findViewById(R.id.nameLabFriend);
		duanweiLabFriend = (TextView) findViewById(R.id.duanweiLabFriend);
		// ===page1头布局===

		// ===page2头布局===
		cityschoolLabShow = (TextView) findViewById(R.id.cityschoolLabShow);
		faceImgShow = (ImageView) findViewById(R.id.faceImgShow);
		nameLabShow = (TextView) findViewById(R.id.nameLabShow);
		duanweiLabShow = (TextView) findViewById(R.id.duanweiLabShow);
		cityschoolLabFriendShow = (TextView) findViewById(R.id.cityschoolLabFriendShow);
		faceImgFriendShow = (ImageView) findViewById(R.id.faceImgFriendShow);
		nameLabFriendShow = (TextView) findViewById(R.id.nameLabFriendShow);
		duanweiLabFriendShow = (TextView) findViewById(R.id.duanweiLabFriendShow);
		// ===page2头布局===
		gameScore = (TextView) findViewById(R.id.gameScore);
		gameScoreFriend = (TextView) findViewById(R.id.gameScoreFriend);
		gameScoreShow = (TextView) findViewById(R.id.gameScoreShow);
		gameScoreFriendShow = (TextView) findViewById(R.id.gameScoreFriendShow);
		
		exit_game = (ImageView) findViewById(R.id.exit_game);

		ansOpt.add("A");
		ansOpt.add("B");
		ansOpt.add("C");
		ansOpt.add("D");
		chineseNumber.add("第一回合");
		chineseNumber.add("第二回合");
		chineseNumber.add("第三回合");
		chineseNumber.add("第四回合");
		chineseNumber.add("第五回合");

		myScoreCount = 0;
		friendSocreCount = 0;
		
		//监听退出页面的填写
		exit_game.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getExitAlertDialog();
			}
		});

	}
	
	/**
	 * btn1 is labelled yes and closes the game; btn2 is labelled no and only dismisses the dialog.
	 * A back press also dismisses it because the dialog is cancelable.
	 */
	private void getExitAlertDialog() {
		final Dialog mDialog = new Dialog(SinglePlayerActivity.this,
				R.style.error_dialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View removePerson = LayoutInflater.from(SinglePlayerActivity.this)
				.inflate(R.layout.myinfo_message_delete_alert_basics, null);

		TextView content_view = (TextView) removePerson
				.findViewById(R.id.deleteAlear_message);

		content_view.setText("正在游戏，是否退出？");

		TextView cancelAction = (TextView) removePerson
				.findViewById(R.id.btn1);
		TextView determineAction = (TextView) removePerson
				.findViewById(R.id.btn2);
		cancelAction.setText("是");
		determineAction.setText("否");

		cancelAction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDialog.dismiss();
				finish();
			}
		});

		determineAction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDialog.dismiss();
			}
		});

		mDialog.setContentView(removePerson);
		mDialog.show();
		mDialog.setCancelable(true);
	}



	private void uploadMyGameAns(QuestionAnswer answer) {
	}

	/**
	 * Tap gate: true from chutiInfo until the first tap or timeout.
	 */
	boolean myChoose = true;
	
	/**
	 * Remaining-time fields; next resets both to 10 after each round.
	 */
	long answerFriendRemainingSeconds = 10;
	long answerMyRemainingSeconds = 10;

}
