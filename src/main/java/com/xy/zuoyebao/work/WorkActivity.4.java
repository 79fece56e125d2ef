package com.xy.zuoyebao.work;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.player.SPlayer;
import com.xy.player.listener.PlayerListener;
import com.xy.player.player.SMediaPlayer;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.BitmapCompare;
import com.xy.zuoyebao.annex.CGRect;
import com.xy.zuoyebao.annex.LineBoard;
import com.xy.zuoyebao.annex.PaintView;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
	/**
	 * guli
	 */
	private ImageView guli_iv;
	/**
	 * lingdang
	 */
	private ImageView lingdang_iv;
	/**
	 * 选择题布局
	 */
	private LinearLayout oll5;
	/**
	 * 选图题布局
	 */
	private LinearLayout oll6;
	/**
	 * 照片选择
	 */
	private ImageView qiv3;
	/**
	 * 描红图片控件
	 */
	private ImageView qiv472;
	/**
	 * 字母拼写布局
	 */
	private RelativeLayout qll25;
	/**
	 * 拼写布局（题型33）
	 */
	private RelativeLayout qll33;
	/**
	 * 拼写布局（题型34）
	 */
	private RelativeLayout qll34;
	/**
	 * 选项文字布局
	 */
	private LinearLayout qll5;
	/**
	 * 照片选择布局
	 */
	private LinearLayout qll6;
	/**
	 * 描红
	 */
	private PaintView qpv29;
	/**
	 * 半描红
	 */
	private PaintView qpv47;
	/**
	 * 题目
	 */
	private TextView qtv4;
	/**
	 * 连线题布局
	 */
	private RelativeLayout question_view_7;
	/**
	 * 开始或停止录音button
	 */
	private ImageButton recordBtn;
	/**
	 * 星星
	 */
	private ImageView start_iv;
	/**
	 * 星星布局
	 */
	private RelativeLayout start_rl;
	/**
	 * 视频控件
	 */
	private CommonVideoView videoView;
	/**
	 * 本页面activity
	 */
	WorkActivity activity = this;
	/**
	 * 题目序号
	 */
	private int questionIndex = 0;
	/**
	 * 当前活动所有题目
	 */
	private JSONArray questions = new JSONArray();
	/**
	 * 错题集合
	 */
	private JSONArray errorQuestions = new JSONArray();

	/**
	 * 连对数量，用于确定鼓励动画
	 */
	private int continuousCorrect = 1;
	/**
	 * 手动选择：答案标识
	 */
	private String selected = "0";
	/**
	 * 播放url
	 */
	private String soundsUrl = "";
	/**
	 * 屏幕宽度
	 */
	private int screenWidth = 0;
	/**
	 * 选题答案标识
	 */
	private String[] ansOpt = new String[] { "A", "B", "C", "D", "E", "F" };

	/**
	 * 拼写题判分
	 */
	private void pinxie() {
		try {
			StringBuilder builder = new StringBuilder();
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			int questionTypeId = jsonObject.getJSONObject("questionType").getInt("id");
			// Types 33 and 34 have their own layouts; every other type is read from qll25.
			RelativeLayout rl = qll25;
			if (questionTypeId == 33) {
				rl = qll33;
			} else if (questionTypeId == 34) {
				rl = qll34;
			}
			for (int i = 0; i < rl.getChildCount(); i++) {
				// Only views tagged "999" are read, in child order, so the answer's letter order
				// follows the order in which those views were added to the layout.
				if (rl.getChildAt(i).getTag() != null && rl.getChildAt(i).getTag().toString().equals("999")) {
					String s = ((TextView) rl.getChildAt(i)).getText().toString();
					builder.append(s);
				}
			}
			// The attempt is stored before scoring, whether it is right or wrong.
			questions.getJSONObject(questionIndex).put("answer", builder.toString());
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
				// The streak resets to 0 on a miss, so the following correct answers count 1–3
				// "good", 4–7 "great" and 8 or more "excellent".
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
		try {
			int star = 3;
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			String word = jsonObject.getString("wordTitle");

			Bitmap fontBitmap = textAsBitmap(qpv29, word, Color.GRAY);

			Bitmap bitmap = null;
			qpv29.setDrawingCacheEnabled(true);
			qpv29.buildDrawingCache();
			// The cache is copied before it is switched off, because disabling the drawing cache
			// discards the cached bitmap.
			bitmap = Bitmap.createBitmap(qpv29.getDrawingCache());
			qpv29.setDrawingCacheEnabled(false);
			Matrix matrix = new Matrix();
			// 缩放原图
			matrix.postScale((bitmapWidth * 1.0f / bitmap.getWidth()) * 1.0f, (bitmapHeight * 1.0f / bitmap.getHeight()) * 1.0f);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			double compareResult = BitmapCompare.similarity(fontBitmap, bitmap);
			// The bounds are strict: a score of exactly 0.65 earns 2 stars, and 0.10 or less earns
			// 0 and lands in errorQuestions.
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
	 * 半描红
	 */
	private void banmiaohong() {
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
			Bitmap scaledAnswer = Bitmap.createBitmap(answer, 0, 0, answer.getWidth(), answer.getHeight(), matrix, true);
			FileOutputStream fileOutputStream = null;
			String name = System.currentTimeMillis() + "b1.png";
			File file = new File(getExternalFilesDir(null).getAbsolutePath(), name);
			try {
				fileOutputStream = new FileOutputStream(file);
				// The unscaled answer is written under a timestamped name, so every call adds a
				// new file. PNG is lossless, so the quality value 90 has no effect.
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
		pauseAllSounds();
		// All three praise levels share the guli1 sound. Other names, such as "error", need raw
		// and mipmap resources under that same name.
		if (guliName.equals("good") || guliName.equals("excellent") || guliName.equals("great")) {
			playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
		} else {
			playSound(getResources().getIdentifier(guliName, "raw", getPackageName()));
		}
		guli_iv.setImageResource(getResources().getIdentifier(guliName, "mipmap", getPackageName()));
		guli_iv.setVisibility(View.VISIBLE);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(guli_iv, "scaleX", 0.3f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(guli_iv, "scaleY", 0.3f, 1f);

		AnimatorSet animSetXY = new AnimatorSet();
		animSetXY.setDuration(500);
		animSetXY.setInterpolator(new SpringScaleInterpolator(0.4f));
		animSetXY.playTogether(scaleX, scaleY);
		animSetXY.start();
		// The Handler binds to the calling thread's looper, so this must be called on the UI
		// thread. The image is hidden 1.1 s after the 500 ms pop-in ends.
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
		Log.i("评分标准", star + "---");
		Resources resources = getResources();
		String packageName = getPackageName();
		// Star values 0–3 map to mipmap resources star0 through star3.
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
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			videoView.start(jsonObject.getJSONObject("videoTitle").getString("oss"));
			videoViewLayoutParams1(); //VideoView布局调整
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void videoViewLayoutParams1() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
		// The same 360 × 307 dp frame is used for recording and plain video questions.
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
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			if (jsonObject.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
			}
			// The record button is shown only after the image request; any exception earlier
			// leaves it hidden.
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跟读（题型4）
	 */
	public void timu4() {
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			qtv4.setTypeface(mtypeface);
			String content = jsonObject.getString("wordTitle");
			int length = content.length();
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

			// The full-width parentheses must match exactly. The bell is only hidden here, never
			// shown again.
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
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			if (jsonObject.get("soundTitle") != null) {
				// The URL is kept in soundsUrl so that playSounds can replay the prompt.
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
		// Playback is set up off the UI thread; the player starts only once loading succeeds.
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
		optionLayout.removeAllViews();
		checkBoxLayout.removeAllViews();
		for (int i = 0; i < options.length; i++) {
			String option = options[i];
			TextView optionTextView = new TextView(activity);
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
			// ansOpt holds six labels, so a seventh option throws here. The caller's catch then
			// leaves the rows partly built.
			radioButton.setTag(ansOpt[i]);
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each radio is reset by casting every sibling, which holds because
					// checkBoxLayout was cleared above and then filled only with these ImageViews.
					ViewGroup parent = (ViewGroup) v.getParent();
					for (int m = 0; m < parent.getChildCount(); m++) {
						((ImageView) parent.getChildAt(m)).setImageResource(R.mipmap.homework_check);
					}
					((ImageView) v).setImageResource(R.mipmap.homework_check1);
					// selected keeps the letter of the last tapped option; it is not cleared when
					// a new question loads.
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
		try {
			JSONObject jsonObject = questions.getJSONObject(questionIndex);
			question_view_7.removeAllViews();

			String lineOptions = jsonObject.getString("lineOptions");
			String[] options = lineOptions.split("☆");
			int minCount = 4;
			// The width is split over at least four slots. For example, screenWidth 1080 with
			// three options gives 1080 / 4 - 20 = 250 px per button.
			int totalCount = options.length > minCount ? options.length : minCount;
			int btnWidth = screenWidth / totalCount - 20;
			int rowNum = 0;
			int gap1 = (screenWidth - 20) / (3);
			List<ImageButton> speakButtons = new ArrayList<ImageButton>();
			List<CGRect> btnFrames = new ArrayList<CGRect>();
			for (int j = 0; j < options.length; j++) {
				// 右列选项中心的横坐标为 (orderNum + 1) * gap2
				int orderNum = 1;
				float gap2 = gap1;
				String option = options[j];
				String[] optionArray = option.split("★");
				// A pair is "left★right" with an optional third field holding the sound URL for
				// the speak button. Fewer than two fields throws on optionArray[1], and the catch
				// leaves the board partly built.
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
					btnWl.setMargins(0, (int) (btnWidth + 20) * (rowNum / 2), 0, 0);
					question_view_7.addView(speakButton);
					speakButtons.add(speakButton);
					orderNum = 2;
				}
				LayoutParams wl = new LayoutParams(btnWidth, btnWidth);
				wl.setMargins(btnWidth + 20, (int) (btnWidth + 20) * (rowNum / 2), 0, 0);
				TextView optionButton = new TextView(activity);
				optionButton.setLayoutParams(wl);
				optionButton.setText(optionArray[0]);
				optionButton.setTextColor(Color.GRAY);
				optionButton.setTypeface(mtypeface);
				optionButton.setGravity(Gravity.CENTER);
				optionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
				// Tags run 1, 3, 5… for left items and 2, 4, 6… for right items, so each pair
				// shares row rowNum / 2 and odd versus even tells the side.
				optionButton.setTag(++rowNum);
				optionButton.setBackgroundResource(R.drawable.yuanjiao);
				question_view_7.addView(optionButton);
				CGRect btnRect = new CGRect(btnWidth + 20, (btnWidth + 20) * (rowNum / 2), btnWidth, btnWidth, optionButton);
				btnFrames.add(btnRect);

				// Centres the right item on (orderNum + 1) * gap2. With width 1080 and btnWidth
				// 250: two-field pairs give 2 * 353 - 125 = 581; three-field pairs give 3 * 265 -
				// 125 = 670, leaving room for the speak button.
				float rightX = (orderNum + 1) * gap2 - btnWidth / 2;
				LayoutParams wl1 = new LayoutParams(btnWidth, btnWidth);
				wl1.setMargins((int) rightX, (int) (btnWidth + 20) * (rowNum / 2), 0, 0);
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
				CGRect btnRect1 = new CGRect(rightX, (int) (btnWidth + 20) * ((rowNum - 1) / 2), btnWidth, btnWidth, optionButton1);
				btnFrames.add(btnRect1);
			}
			final LineBoard lineBoard = new LineBoard(activity);
			lineBoard.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			// btnFrames holds a left rect then a right rect for each row, in option order,
			// matching the view tags.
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
			// Speak buttons were added before the full-size LineBoard, so they are raised again to
			// stay above it and receive taps; the delete button is added after the board and needs
			// no raise.
			for (ImageButton i : speakButtons) {
				i.bringToFront();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
