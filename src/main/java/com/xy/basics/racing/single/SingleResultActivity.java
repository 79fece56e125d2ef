/*
 * Shows the outcome of one single-player race level: the player's and that level's robot
 * opponent's avatars, names and scores, all read from the launching Intent. onCreate reads the
 * extras first, then binds the views, then wires the button, because each step uses what the step
 * before it set. When the outcome code is 1 or 3 on level 6, a reward request is posted to the
 * server and the user's cached points are raised, and the button then just closes the screen.
 * Otherwise the button opens the next level after a pass, or level 1 after any other outcome.
 */
package com.xy.basics.racing.single;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.model.Player;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果
 * 
 */
public class SingleResultActivity extends ParentJichuActivity {
	private TextView cityschoolLab, nameLab, duanweiLab, cityschoolLabFriend,
			nameLabFriend, duanweiLabFriend, gameScore, gameScoreFriend;
	private ImageView faceImg, faceImgFriend, gamepk_btn1;
	ImageView game_winorfail;
	/**
	 * Outcome code from the launcher. Only 1 and 3 count as a pass here, and 0 is used when the
	 * extra is absent.
	 */
	int content = 0;
	String raceGroupUrl = "", raceGroupName = "";
	int myScoreCount = 0, friendSocreCount = 0;
	Player myOwnUserObject = new Player();
	private Player myFrientUserObject = new Player();
	private String myOwnUserObjectstr;
	/**
	 * Level number from the "singlegmaelevel" extra, 0 when absent. Level 6 is the one that earns
	 * the reward.
	 */
	private int level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_result_basics);
		// Must run first: initView reads level and the parsed player, and the reward check reads
		// content and level.
		initIntent();
		// Binds gamepk_btn1 before initData attaches its listener. In the other order the listener
		// call would hit a null field.
		initView();
		initData();
	}

	private void initIntent() {
		Intent intent = getIntent();
		raceGroupUrl = intent.getStringExtra("raceGroupUrl");
		raceGroupName = intent.getStringExtra("raceGroupName");
		myScoreCount = intent.getIntExtra("myScoreCount", 0);
		friendSocreCount = intent.getIntExtra("friendSocreCount", 0);
		content = intent.getIntExtra("content", 0);
		myOwnUserObjectstr = intent.getStringExtra("myOwnUserObject");
		level = intent.getIntExtra("singlegmaelevel", 0);
		// Parsed with fastjson from the JSON string passed by the launcher. initView checks this
		// result for null before each use.
		myOwnUserObject = JSON.parseObject(myOwnUserObjectstr, Player.class);
		// 获取奖励
		getVictory();

	}

	/**
	 * 晋级成功 获取奖励
	 */
	private void getVictory() {
		// Only a pass on level 6 earns the reward. For example, content 3 with level 6 posts the
		// request, while content 3 with level 5 does not.
		if ((content == 1 || content == 3) && level == 6) {
			TwitterRestClient.post(this, "challengeSuccess",
					new HashMap<String, String>(),
					new JsonHttpResponseHandler2() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							try {
								int status = response.getInt("status");

								if (status == 200) {

									Log.e("SinglePlayerVictory", ""
											+ response.toString());
									toast("恭喜您闯过所有关卡，奖励您50积分！");
									// Adds the 50 points to the locally cached user rather than
									// reading a new total from the response, then stores the user
									// back in the app data.
									int i = user.getInt("pointrecord");
									user.put("pointrecord", i + 50);
									dataApp.setUser(user);

								} else {
									toast(response.getString("message"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs after both the success and error branches, and also after a
							// caught exception.
							endWait();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							// A failure is only logged. No points change, and endWait is not
							// called on this path.
							Log.e("SinglePlayerData", "error --- statusCode --  "
									+ responseString);
						}

					});
		}

	}

	private void initData() {
		gamepk_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same test as getVictory, so after the final level the screen simply closes.
				if ((content == 1 || content == 3) && level == 6) {
					SingleResultActivity.this.finish();
				} else {
					Intent intent = new Intent(SingleResultActivity.this,
							SinglePlayerActivity.class);
					intent.putExtra("raceGroupId",
							myOwnUserObject.getRaceGroupId());
					intent.putExtra("dan", myOwnUserObject.getDan());
					intent.putExtra("stars", myOwnUserObject.getStars());
					intent.putExtra("raceGroupUrl", raceGroupUrl);
					intent.putExtra("raceGroupName", raceGroupName);
					// A pass advances one level, e.g. content 1 at level 2 starts level 3. Any
					// other outcome, including the default 0, restarts at level 1.
					if (content == 1 || content == 3) {
						intent.putExtra("singlegmaelevel", level + 1);
					} else {
						intent.putExtra("singlegmaelevel", 1);

					}
					startActivity(intent);
					// Closes this screen, so going back from the next level does not return to
					// this result.
					finish();
				}

			}
		});

	}

	/**
	 * 扣除游戏积分
	 */
	private void getTicket() {
		// Unlike getVictory, the server's pointrecord replaces the cached value instead of being
		// added to it.
		TwitterRestClient.post(this, "deductGamePoint",
				new HashMap<String, String>(), new JsonHttpResponseHandler2() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							int status = response.getInt("status");

							if (status == 200) {

								Log.e("SinglePlayerVictory", ""
										+ response.toString());
								user.put("pointrecord",
										response.getInt("pointrecord"));
								dataApp.setUser(user);

							} else {
								toast(response.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						endWait();

					}

					// A failure is ignored, so the cached points stay unchanged.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {

					}

				});
	}

	private void initView() {
		cityschoolLab = (TextView) findViewById(R.id.cityschoolLab);
		faceImg = (ImageView) findViewById(R.id.faceImg);
		nameLab = (TextView) findViewById(R.id.nameLab);
		duanweiLab = (TextView) findViewById(R.id.duanweiLab);
		cityschoolLabFriend = (TextView) findViewById(R.id.cityschoolLabFriend);
		faceImgFriend = (ImageView) findViewById(R.id.faceImgFriend);
		nameLabFriend = (TextView) findViewById(R.id.nameLabFriend);
		duanweiLabFriend = (TextView) findViewById(R.id.duanweiLabFriend);
		gameScore = (TextView) findViewById(R.id.gameScore);
		gameScoreFriend = (TextView) findViewById(R.id.gameScoreFriend);
		game_winorfail = (ImageView) findViewById(R.id.game_winorfail);
		gamepk_btn1 = (ImageView) findViewById(R.id.gamepk_btn1);
		// 展示本关的名称
		TextView txt = (TextView) findViewById(R.id.txt);
		// The level is inserted as is, so a missing level extra shows 0.
		txt.setText("第" + level + "关");

		if (faceImg != null) {

			// Falls back to the bundled default head when the player is null or its image URL is
			// null or empty.
			if (myOwnUserObject != null && myOwnUserObject.getHeadImage() != null
					&& myOwnUserObject.getHeadImage().length() > 0) {
				ImageLoader.getInstance().displayImage(
						myOwnUserObject.getHeadImage(), faceImg, options, null);
			} else {
				faceImg.setImageResource(R.mipmap.head_basics);
			}
		}
		if (nameLab != null) {
			if (myOwnUserObject != null && myOwnUserObject.getName() != null
					&& myOwnUserObject.getName().length() > 0) {
				String n = myOwnUserObject.getName();
				nameLab.setText(n);
			} else {
				nameLab.setText("");
			}
		}
		// 设置机器人的信息
		setRobotData(level);
		shuaGameScoreShow();

	}

	/**
	 * 设置机器人的信息 1 Leo 2 Amy 3 Daniel 4 Debbie 5 Louis 6 Genie
	 * 
	 * @param level
	 */
	private void setRobotData(int level) {
		// Levels 1 to 6 each map to one fixed robot. Any other level leaves both the name and the
		// image key empty, which later selects the default head and a blank name.
		switch (level) {
		case 1:

			myFrientUserObject.setName("Leo");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Leo"));

			break;
		case 2:
			myFrientUserObject.setName("Amy");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Amy"));

			break;
		case 3:
			myFrientUserObject.setName("Daniel");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Daniel"));

			break;
		case 4:
			myFrientUserObject.setName("Debbie");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Debbie"));

			break;
		case 5:
			myFrientUserObject.setName("Louis");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Louis"));

			break;
		case 6:
			myFrientUserObject.setName("Genie");
			myFrientUserObject.setHeadImage(ImageTalkFilterUtil.get("Genie"));

			break;
		default:
			myFrientUserObject.setName("");
			myFrientUserObject.setHeadImage("");
			break;
		}
		if (faceImgFriend != null) {

			if (myFrientUserObject != null
					&& myFrientUserObject.getHeadImage() != null
					&& myFrientUserObject.getHeadImage().length() > 0) {
				// The value from ImageTalkFilterUtil is looked up as a mipmap resource name in
				// this package. It is not loaded as a URL the way the player's head is.
				faceImgFriend
						.setImageResource(getResources().getIdentifier(
								myFrientUserObject.getHeadImage(), "mipmap",
								getPackageName()));
			} else {
				faceImgFriend.setImageResource(R.mipmap.head_basics);
			}
		}
		if (nameLabFriend != null) {
			if (myFrientUserObject != null
					&& myFrientUserObject.getName() != null
					&& myFrientUserObject.getName().length() > 0) {
				String n = myFrientUserObject.getName();
				nameLabFriend.setText(n);
			} else {
				nameLabFriend.setText("");
			}
		}

	}

	public void shuaGameScoreShow() {
		// Both counts default to 0 when their extras are missing.
		gameScore.setText(myScoreCount + "");
		gameScoreFriend.setText(friendSocreCount + "");
	}

}
