package com.xy.basics.workjichu;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;

import org.json.JSONArray;

/**
 * Screen for several homework question types. Each timuNN method renders the question at
 * questionIndex, and every option handler writes the learner's choice into selected.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener,
		PcmToWavListener {
	
	/**
	 * Holds the current answer. It is the option tag taken from ansOpt, or "A"/"B" for true/false
	 * questions.
	 */
	private String selected;
	
	/**
	 * Option labels indexed by option position. Every renderer reads ansOpt[i] for each option
	 * shown, so it needs at least as many entries as there are options.
	 */
	private String[] ansOpt;
	private WorkSceneBasicsActivity activity;
	private JSONArray questions;// 试题信息
	private int questionIndex;// 当前做的试题是第几题
	private RelativeLayout qtv53lltrlt;
	private LinearLayout qll53;
	private LinearLayout oll53;

	private LinearLayout olld53;
	private ImageView false54;
	private ImageView true54;
	private TextView qtv54;
	private TextView qtvll54;
	private ScrollView sll54;

	private TextView qtv58;
	private TextView qtv57;

	private String soundsUrl;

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

}
