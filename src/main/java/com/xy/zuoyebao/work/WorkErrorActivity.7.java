package com.xy.zuoyebao.work;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Shows one question at a time from questions, picked by questionIndex; each timuNN method fills
 * its own container for one question type.
 */
public class WorkErrorActivity extends ParentActivity implements
		GestureViewListener, CircleProgressListener, PcmToWavListener {

	WorkErrorActivity activity = this;
	/**
	 * Index into questions for the question now on screen.
	 */
	private int questionIndex = 0; // 当前题目指针
	private JSONArray questions = new JSONArray(); // 所有题目
	/**
	 * Holds the option letter last chosen in timu39 or timu42.
	 */
	private String selected = "0";// 当前已选答案
	private RelativeLayout qll38;
	private RelativeLayout qll39;
	private RelativeLayout qll40;
	private RelativeLayout qll42;
	private LinearLayout qll43;
	private RelativeLayout question_view_41;
	private String soundsUrl = "";
	private int screenWidth = 0;
	private List<View> text41 = new ArrayList<>();
	private String[] ansOpt = { "A", "B", "C", "D", "E", "F" }; // 题目选项数组
	private ImageView qiv42;
	private ImageView qiv43;

	/**
	 * 填空题，每张图片前填写序号
	 */
	public void timu38() {
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			// JSONObject.get throws when the key is absent rather than returning null, so every
			// question must carry soundTitle; otherwise the catch below ends the method before any
			// row is built.
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			// Clears the previous question's rows before this one adds its own.
			qll38.removeAllViews();
			// Rows are placed by top margin because RelativeLayout would otherwise stack every row
			// at its origin. With 1080 px the rows sit at 0, 196, 392 and so on.
			int ystep = (screenWidth / 5) - 20;
			String tt[] = awobj.getString("wordTitle").split("☆");
			String tta[] = awobj.getString("wordAnswer").split("☆");
			int ynum = 0;
			for (final String curT: tt) {
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout rl_most38 = new RelativeLayout(activity);
				lp1.topMargin = ynum * ystep;
				rl_most38.setLayoutParams(lp1);
				RelativeLayout.LayoutParams labsp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				labsp.setMargins(0, dip2px(activity, 6), 0, 0);
				TextView tv_abs = new TextView(activity);
				tv_abs.setLayoutParams(labsp);
				tv_abs.setText("(   )");
				tv_abs.setTextColor(Color.BLACK);
				tv_abs.setTypeface(mtypeface);
				tv_abs.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
				tv_abs.setBackgroundColor(Color.TRANSPARENT);
				rl_most38.addView(tv_abs);
				EditText edt = new EditText(activity);
				RelativeLayout.LayoutParams edtlp = new RelativeLayout.LayoutParams(
						dip2px(activity, 30),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				edtlp.setMargins(dip2px(activity, 9.0f), dip2px(activity, 4.0f),
						0, 0);
				edt.setLayoutParams(edtlp);
				edt.setTextColor(Color.BLACK);
				edt.setText("");
				edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						2) });
				edt.setInputType(InputType.TYPE_CLASS_NUMBER);
				edt.setGravity(Gravity.CENTER);
				edt.setTypeface(mtypeface);
				// wordAnswer needs at least as many ☆ parts as wordTitle. String.split drops
				// trailing empty parts, so a short answer list throws here and leaves the rows
				// built so far on screen.
				edt.setTag(tta[ynum]);
				edt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
				edt.setBackgroundColor(Color.TRANSPARENT);
				rl_most38.addView(edt);
				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
						dip2px(activity, 62), dip2px(activity, 62));
				llp.setMargins(dip2px(activity, 120.0f), dip2px(activity, 10.0f), 0, 0);
				ImageView im = new ImageView(activity);
				im.setLayoutParams(llp);
				ImageLoader.getInstance().displayImage(
						curT, im, activity.options, null);
				rl_most38.addView(im);
				ynum++;
				qll38.addView(rl_most38);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择题，点击选择文字选项
	 */
	public void timu39() {
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			qll39.removeAllViews();
			String tt[] = awobj.getString("options").split("☆");
			// At least 5 is used as the divisor, so rows never grow past a fifth of the width.
			// With 1080 px and up to 5 options, ystep = 1080/5 - 20 = 196.
			int num = tt.length > 5 ?tt.length : 5;
			int ystep = (screenWidth / num) - 20;
			int ysteprange = 0;
			int j1 = 0;
			for (final String curT: tt) {
				RelativeLayout.LayoutParams cb1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				cb1.setMargins(0, ysteprange, 0, 0);
				ImageButton jj = new ImageButton(activity);
				jj.setLayoutParams(cb1);
				jj.setBackgroundColor(Color.TRANSPARENT);
				jj.setImageResource(R.mipmap.homework_check);
				// ansOpt has six letters, so a seventh option throws; the tag is the letter stored
				// in selected on click.
				jj.setTag(ansOpt[j1]);
				jj.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup ll = (ViewGroup) v.getParent();
						for (int index = 0; index < ll.getChildCount(); index++) {
							// Compares the exact class, so only plain ImageButtons are reset; the
							// option TextViews in the same parent are skipped.
							if (ll.getChildAt(index).getClass() == ImageButton.class) {
								((ImageButton) ll.getChildAt(index))
									.setImageResource(R.mipmap.homework_check);
							}
						}
						((ImageButton) v)
								.setImageResource(R.mipmap.homework_check1);
						selected = v.getTag().toString();
					}
				});
				qll39.addView(jj);
				TextView tv = new TextView(activity);
				RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				tvp.setMargins(dip2px(activity, 50), ysteprange + dip2px(activity, 10), 0, 0);
				tv.setLayoutParams(tvp);
				// Same as TextUtils.TruncateAt.END; an unknown name would throw.
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setLines(2);
				tv.setText(curT);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
				tv.setTypeface(mtypeface);
				// The next option sits one ystep plus 15 dp lower, so the check button and its
				// two-line text stay paired.
				ysteprange += ystep + dip2px(activity, 15);
				qll39.addView(tv);
				j1++;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 填空题，每个选项带播放按钮和文字，前面填写序号
	 */
	public void timu40(){
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			qll40.removeAllViews();
			int ystep = (screenWidth / 5) - 20;
			String tts[] = awobj.getString("options").split("☆");
			String tta[] = awobj.getString("wordAnswer").split("☆");
			int ynum = 0;
			for (final String curT: tts) {
				// Each option must be "text★soundUrl". suoy[1] is played when the button is
				// tapped, and a part without ★ throws below.
				String suoy[] = curT.split("★");
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout rl_most40 = new RelativeLayout(activity);
				lp1.topMargin = ynum * ystep;
				rl_most40.setLayoutParams(lp1);
				RelativeLayout.LayoutParams labsp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				labsp.setMargins(0, dip2px(activity, 25), 0, 0);
				TextView tv_abs = new TextView(activity);
				tv_abs.setLayoutParams(labsp);
				tv_abs.setText("(   )");
				tv_abs.setTextColor(Color.BLACK);
				tv_abs.setTypeface(mtypeface);
				tv_abs.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 11));
				tv_abs.setBackgroundColor(Color.TRANSPARENT);
				rl_most40.addView(tv_abs);
				EditText edt = new EditText(activity);
				RelativeLayout.LayoutParams edtlp = new RelativeLayout.LayoutParams(
						dip2px(activity, 30),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				edtlp.setMargins(dip2px(activity, 9.0f), dip2px(activity, 4.0f),
						0, 0);
				edt.setLayoutParams(edtlp);
				edt.setTextColor(Color.BLACK);
				edt.setText("");
				edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						2) });
				edt.setInputType(InputType.TYPE_CLASS_NUMBER);
				edt.setGravity(Gravity.CENTER);
				edt.setTypeface(mtypeface);
				edt.setTag(tta[ynum]);
				edt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 10));
				edt.setBackgroundColor(Color.TRANSPARENT);
				rl_most40.addView(edt);

				RelativeLayout.LayoutParams lpp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lpp1.setMargins(0, lp1.topMargin, 0, 0);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ystep, ystep);
				ImageButton ib = new ImageButton(activity);
				lp.setMargins(dip2px(activity, 55.0f), 0, 0, 0);
				ib.setLayoutParams(lp);
				ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// The option's sound URL, read back from the tag when the button is tapped.
				ib.setTag(suoy[1]);
				ib.setImageResource(R.mipmap.exercise_listen);
				ib.setBackgroundColor(Color.TRANSPARENT);
				ib.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				rl_most40.addView(ib);

				RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(activity);
				tvp.setMargins(dip2px(activity, 220.0f), dip2px(activity, 20.0f), 0, 0);
				tv.setLayoutParams(tvp);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setSingleLine(true);
				tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				tv.setText(" " + suoy[0] + " ");
				tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
				tv.setTextColor(Color.GRAY);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 11));
				tv.setTypeface(mtypeface);
				rl_most40.addView(tv);
				qll40.addView(rl_most40);
				ynum++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选项可点击切换选中状态
	 */
	public void timu41(){
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			int lgh = question_view_41.getChildCount();
			int runsun = 0;
			View vv;
			// 保留 qib41，移除其余子视图
			for (int iop = lgh - 1; iop >= 0; iop--) {
				vv = question_view_41.getChildAt(iop);
				if (vv.getId() != R.id.qib41) {
					question_view_41.removeView(vv);
				}
			}
			// A new list replaces the old one, so text41 holds only this question's option views,
			// in the order they were shown.
			text41 = new ArrayList<View>();
			String tt[] = awobj.getString("lineOptions").split("☆");
			int ystep = screenWidth / 8;
			List<int[]> ajd = new ArrayList<int[]>();
			int suo = dip2px(activity, 80);
			for (final String curT : tt) {
			RelativeLayout.LayoutParams boxadw = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 2.5), ystep);
			TextView ced = new TextView(activity);
			// 两列排列
			boxadw.setMargins(dip2px(activity, 20.0f) + screenWidth / 2
							* (runsun % 2),
					(int) (suo + dip2px(activity, 7.0f) * Math
							.ceil(runsun / 2) + ystep
							* Math.ceil(runsun / 2)), 0, 0);
			ced.setMinWidth(dip2px(activity, 100.0f));
			ced.setLayoutParams(boxadw);
			ced.setSelected(false);
			ced.setText(curT);
			ced.setTextColor(Color.GRAY);
			ced.setTypeface(mtypeface);
			ced.setGravity(Gravity.CENTER);
			ced.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					dip2px(activity, 14));
			runsun++;
			// Set after the increment, so tags run from 1, not 0.
			ced.setTag(runsun);
			ced.setBackgroundResource(R.drawable.yuanjiaoxiao);
			ced.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TextView tv = (TextView) v;
					if (tv.isSelected()) {
						tv.setSelected(false);
						tv.setTextColor(Color.GRAY);
						tv.setBackgroundResource(R.drawable.yuanjiaoxiao);
					} else {
						tv.setTextColor(Color.WHITE);
						tv.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
						tv.setSelected(true);
					}

				}
			});
			question_view_41.addView(ced);
			text41.add(ced);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择题，每个选项带播放按钮和图片
	 */
	public void timu42(){
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			// Like soundTitle, photoTitle must be present, or get throws and nothing below is
			// drawn.
			if (awobj.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(awobj.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
			}
			qll42.removeAllViews();
			String tt[] = awobj.getString("options").split("☆");
			int num = tt.length > 5 ?tt.length : 5;
			int yheight = (screenWidth/num)-20;
			int ysteprange = 0;
			int j1 = 0;
			for (final String curT : tt) {
				String suoy[] = curT.split("★");
				RelativeLayout.LayoutParams cb1 = new RelativeLayout.LayoutParams(
						yheight, yheight);
				RelativeLayout.LayoutParams cb2 = new RelativeLayout.LayoutParams(
						yheight, yheight);
				cb1.setMargins(0, ysteprange, 0, 0);
				ImageButton jj = new ImageButton(activity);
				jj.setLayoutParams(cb1);
				jj.setBackgroundColor(Color.TRANSPARENT);
				jj.setImageResource(R.mipmap.homework_check);
				// The shared tag "888" marks only the check buttons, because qll42 also holds the
				// play ImageButtons, which a class test would match too.
				jj.setTag("888");
				// A final copy of the letter for the click handler, since j1 keeps changing in the
				// loop.
				final String o = ansOpt[j1];
				jj.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup ll = (ViewGroup) v.getParent();
						for (int i = 0; i < ll.getChildCount(); i++) {
							if (ll.getChildAt(i).getTag() != null && ll.getChildAt(i).getTag().toString().equals("888")) {
								((ImageView) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check);
							}
						}
						((ImageView) v).setImageResource(R.mipmap.homework_check1);
						selected = o;

					}
				});
				qll42.addView(jj);

				ImageButton ib = new ImageButton(activity);
				cb2.setMargins(dip2px(activity, 88.0f), ysteprange, 0, 0);
				ib.setLayoutParams(cb2);
				ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				ib.setTag(suoy[1]);
				ib.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ib.setImageResource(R.mipmap.exercise_listen);
				ib.setBackgroundColor(Color.TRANSPARENT);
				ib.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				qll42.addView(ib);

				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
				llp.setMargins(dip2px(activity, 180.0f), ysteprange, 0, 0);
				ImageView im = new ImageView(activity);
				im.setLayoutParams(llp);
				ImageLoader.getInstance().displayImage(
						suoy[0], im, activity.options, null);

				qll42.addView(im);

				// Each option row advances by the button size plus 10 dp.
				ysteprange = ysteprange + yheight + dip2px(activity, 10);
				j1++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填空题，每行文字前填写序号
	 */
	public void timu43(){
		try {
			org.json.JSONObject awobj = questions.getJSONObject(questionIndex);
			if (awobj.get("soundTitle") != null) {
				soundsUrl = awobj.getJSONObject("soundTitle").getString("oss");
				playSound(soundsUrl);
			}
			if (awobj.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(awobj.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
			}
			qll43.removeAllViews();
			String tt[] = awobj.getString("wordTitle").split("☆");
			String tta[] = awobj.getString("wordAnswer").split("☆");
			int textsiz = dip2px(activity, 10);
			int num = 0;
			for (final String curT : tt) {
				// LinearLayout params because qll43 is a LinearLayout that stacks rows itself, so
				// no top margin is computed here.
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout rl_most39 = new RelativeLayout(activity);
				rl_most39.setLayoutParams(lp1);

				RelativeLayout.LayoutParams labsp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView tv_abs = new TextView(activity);
				tv_abs.setLayoutParams(labsp);
				tv_abs.setText("(   )");
				tv_abs.setTextColor(Color.BLACK);
				tv_abs.setTypeface(mtypeface);
				tv_abs.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsiz);
				tv_abs.setBackgroundColor(Color.TRANSPARENT);
				rl_most39.addView(tv_abs);
				// 实际像素字号
				float textSize = tv_abs.getTextSize();

				RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(activity);
				tv.setLayoutParams(tvp);
				// Padding of 1.8 times the label's text size keeps the sentence clear of the "(
				// )" label, which RelativeLayout draws at the same top-left corner.
				tv.setPadding((int) (textSize * 1.8), 0, 0, 0);
				tv.setText(curT);
				tv.setSingleLine(false);
				tv.setTextColor(Color.BLACK);
				tv.setTypeface(mtypeface);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsiz);
				tv.setBackgroundColor(Color.TRANSPARENT);
				rl_most39.addView(tv);

				EditText edt = new EditText(activity);
				RelativeLayout.LayoutParams edtlp = new RelativeLayout.LayoutParams(
						(int) (textSize), RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Shifts the input box into the gap inside "(   )".
				edtlp.leftMargin = (int) (textsiz * 0.75);
				edtlp.topMargin = -10;
				edt.setLayoutParams(edtlp);
				edt.setTextColor(Color.BLACK);
				edt.setText("");
				edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						2) });
				edt.setInputType(InputType.TYPE_CLASS_NUMBER);
				edt.setGravity(Gravity.CENTER);
				edt.setTypeface(mtypeface);
				edt.setTag(tta[num]);
				edt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsiz);
				edt.setBackgroundColor(Color.TRANSPARENT);
				rl_most39.addView(edt);
				num++;

				qll43.addView(rl_most39);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
