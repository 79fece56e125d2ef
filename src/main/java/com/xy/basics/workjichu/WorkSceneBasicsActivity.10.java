package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Builds the view for each question type from questions.getJSONObject(questionIndex). Each timu
 * method refills its own container, and any parse failure is only printed, leaving the view as far
 * as it got.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements
		GestureViewListener, CircleProgressListener, PcmToWavListener {

	private String selected;
	private int screenWidth;
	private int questionIndex;
	private String[] ansOpt;
	private int tabIndex;

	private CommonVideoView videoView;
	private String soundsUrl;
	private WorkSceneBasicsActivity activity;
	private RelativeLayout question_view_7;

	private JSONArray questions;

	private LinearLayout qll21;
	private ImageView qiv20, qiv21, qiv23;
	private LinearLayout oll21;

	private LinearLayout qll24;
	private LinearLayout qll23, oll23;

	private RelativeLayout qll25;

	private RelativeLayout qll8;

	private RelativeLayout question_view_9;
	private ImageButton recordBtn, recordWithoutSpeechBtn;
	private RelativeLayout gestureBoard;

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
}
