package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;

/**
 * Each timuNN method builds the view for one question type from questions at questionIndex. A
 * missing key makes getJSONObject or getString throw; the catch only prints it, so setup stops
 * partway and views already added stay.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener,PcmToWavListener {
	private static volatile Integer clockTime60S=60;
	private RelativeLayout basics_view_last_83,basics_view_last_84,basics_view_last_134;
	private FlexboxLayout qll134,qtv134 ;
	private LinearLayout lable82 ;
	private TextView clock95,qtv81,qtv86,qtvll95,qtv94,qtv91;
	private RelativeLayout qll97 ,qtv88lltrlt;
	private LinearLayout qll82,olld82,oll82,qll143sanjiao;
	private FlexboxLayout qtv83,qll83;
	private FlexboxLayout  qll84,qtv84,qtv143,qll143;
	private List<TextView> dianxuanAnswerTextViewList;// 答案空位的控件 用于统一清空
	private WorkBasicsActivity activity;
	private ImageView qiv81, qiv83, qiv85, qiv86, qiv87, qiv88, qiv90, qiv93, qiv96;
	private int questionIndex;
	private JSONArray questions;

	public void timu81() {
		try {
			org.json.JSONObject question81 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question81.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question81, qiv81);
			qtvTitleAdd(question81.getString("wordTitle"), qtv81);
			wenziChooseAddViewFunctiontimu(question81);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	* 82、wordTitle 与 options 均以☆分隔
	* */
	public void timu82() {
		try {
			org.json.JSONObject question82 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question82.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			// Both fields are ☆-separated and are passed on as separate arrays.
			String[] question82options = question82.getString("options").split("☆");
			String[] question82wordTitle = question82.getString("wordTitle").split("☆");
			addWordOptionQuestionType82(qll82, oll82, olld82, question82options,lable82, question82wordTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//将单词 按照规则重新组句
		public void timu83() {
			try {
				// Cleared first so that the eraser below resets only this question's blanks.
				dianxuanAnswerTextViewList.clear();
				org.json.JSONObject jsonObject=questions.getJSONObject(questionIndex);
				qivImageAddView(jsonObject,qiv83);
				chongzujuziAddView(jsonObject, qtv83, qll83);
				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				// 注意这里两个大写的LayoutParams 分别是父类和子类的关系
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The eraser sits at the right edge of the question container, vertically centred.
				para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				para.addRule(RelativeLayout.CENTER_VERTICAL);
				 ImageButton iBtn = new ImageButton(activity);
				   iBtn.setBackgroundColor(Color.TRANSPARENT);
				   iBtn.setLayoutParams(para);
				   iBtn.setImageResource(R.mipmap.rubber);
				   basics_view_last_83.addView(iBtn);
				   iBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Resets both the shown word and answertag2, which holds the chosen word.
						for(TextView tv:dianxuanAnswerTextViewList){
							tv.setText("");
							tv.setTag(R.ViewId.basics_266_answertag2,""); 
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//将单词 按照规则重新组句
		public void timu134() {
			try {
				// Cleared first so that the eraser below resets only this question's blanks.
				dianxuanAnswerTextViewList.clear();
				org.json.JSONObject jsonObject=questions.getJSONObject(questionIndex);
				chongzujuziAddView(jsonObject, qtv134, qll134);
				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				// 注意这里两个大写的LayoutParams 分别是父类和子类的关系
						ViewGroup.LayoutParams.WRAP_CONTENT);
				para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				para.addRule(RelativeLayout.CENTER_VERTICAL);
				 ImageButton iBtn = new ImageButton(activity);
				   iBtn.setBackgroundColor(Color.TRANSPARENT);
				   iBtn.setLayoutParams(para);
				   iBtn.setImageResource(R.mipmap.rubber);
				   basics_view_last_134.addView(iBtn);
				   iBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for(TextView tv:dianxuanAnswerTextViewList){
							tv.setText("");
							tv.setTag(R.ViewId.basics_266_answertag2,""); 
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/*
	* 重组句子：qtv 放答案空位（含标点），qll 放可点选的单词
	* 点选单词时 填入第一个空着的答案空位
	* */
	public void chongzujuziAddView(org.json.JSONObject question, final FlexboxLayout qtv, FlexboxLayout qll) {
		try {
			// split("☆") drops trailing empty pieces, so "I☆am☆" gives two words. An empty title
			// gives one empty word and so one blank.
			String[] words = question.getString("wordTitle").split("☆");
			// 先量出最宽的单词 作为答案空位的宽度
			int maxWidth = 0;
			// All blanks share one width, that of the widest word measured at 18dp with 10dp side
			// padding, so their width does not depend on which word is placed. measure(0, 0)
			// passes UNSPECIFIED specs and yields the natural, unwrapped width.
			for (int i = 0; i < words.length; i++) {
				TextView measureView = new TextView(this);
				measureView.setTypeface(workmtypeface);
				measureView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				measureView.setText(words[i]);
				measureView.measure(0, 0);
				int measuredWidth = measureView.getMeasuredWidth();
				if (measuredWidth > maxWidth) {
					maxWidth = measuredWidth;
				}
			}
			// Both containers are emptied before rebuilding, so a repeated call replaces the views
			// instead of appending to them.
			qtv.removeAllViews();
			qll.removeAllViews();
			int blankIndex = 0;
			for (int i = 0; i < words.length; i++) {
				// Status 1 or 3 adds a left punctuation view before the blank, and 2 or 3 adds a
				// right one after it. The word button shows only the middle part.
				StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(words[i]);
				String middleString = model.getMiddleString();
				TextView wordView = new TextView(activity);
				wordView.setTypeface(workmtypeface);
				wordView.setLines(1);
				wordView.setEllipsize(TextUtils.TruncateAt.END);
				wordView.setPadding(dip2px(activity, 12), 0, dip2px(activity, 12), 0);
				wordView.setText(middleString);
				wordView.setTextColor(Color.BLACK);
				wordView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				wordView.setTag(middleString);
				wordView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Walks qtv in order and fills the first empty blank tagged qtv266no0 to
						// qtv266no9. Punctuation views have no answertag1, so they are skipped.
						// Blanks from qtv266no10 on are never filled by a click, so a sentence of
						// more than ten words cannot be completed by tapping.
						for (int j = 0; j < qtv.getChildCount(); j++) {
							TextView blank = (TextView) qtv.getChildAt(j);
							Object blankTag = blank.getTag(R.ViewId.basics_266_answertag1);
							// 只填前10个空位中空着的那个
							if (blankTag != null
									&& (blankTag.equals("qtv266no0") || blankTag.equals("qtv266no1")
									|| blankTag.equals("qtv266no2") || blankTag.equals("qtv266no3")
									|| blankTag.equals("qtv266no4") || blankTag.equals("qtv266no5")
									|| blankTag.equals("qtv266no6") || blankTag.equals("qtv266no7")
									|| blankTag.equals("qtv266no8") || blankTag.equals("qtv266no9"))
									&& (blank.getText() == null || blank.getText().toString().trim().equals(""))) {
								TextView clicked = (TextView) v;
								blank.setText(clicked.getText());
								// answertag2 holds the word's tag, the bare word without
								// punctuation. The eraser resets it to "".
								blank.setTag(R.ViewId.basics_266_answertag2, clicked.getTag());
								break;
							}
						}
					}
				});
				qll.addView(wordView);
				// 左侧标点
				if (model.getStatus() == 1 || model.getStatus() == 3) {
					TextView leftView = new TextView(this);
					leftView.setTypeface(workmtypeface);
					leftView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					leftView.setText(model.getLeftPunctuationStr());
					// 17 is Gravity.CENTER.
					leftView.setGravity(17);
					leftView.setTextColor(Color.BLACK);
					qtv.addView(leftView);
				}
				// 答案空位
				TextView blankView = new TextView(this);
				blankView.setTypeface(workmtypeface);
				blankView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				wordView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				blankView.setText("");
				blankView.setGravity(17);
				blankView.setTextColor(Color.BLACK);
				blankView.setWidth(maxWidth);
				blankView.setBackgroundResource(R.drawable.round_basics_work_grey_little);
				// Tapping a filled blank empties its text so that another word can be placed.
				blankView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TextView) v).setText("");
					}
				});
				// Tags count blanks only, not punctuation views: qtv266no0, qtv266no1, and so on.
				blankView.setTag(R.ViewId.basics_266_answertag1, "qtv266no" + blankIndex);
				// Registering here is what lets the eraser clear this blank, so callers must clear
				// the list before building.
				dianxuanAnswerTextViewList.add(blankView);
				blankIndex++;
				qtv.addView(blankView);
				// 右侧标点
				if (model.getStatus() == 2 || model.getStatus() == 3) {
					TextView rightView = new TextView(this);
					rightView.setTypeface(workmtypeface);
					rightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					rightView.setText(model.getRightPunctuationStr());
					rightView.setGravity(17);
					rightView.setTextColor(Color.BLACK);
					qtv.addView(rightView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	* 84、将单词 按照规则重新组句
	* */
	public void timu84() {
		try {
			// Cleared first so that the eraser below resets only this question's blanks.
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			String[] question84Title = jsonObject.getString("wordTitle").split("☆");
			chongzujuziAddView(jsonObject, qtv84, qll84);
			//添加橡皮擦
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			// 注意这里两个大写的LayoutParams 分别是父类和子类的关系
					ViewGroup.LayoutParams.WRAP_CONTENT);
			para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			para.addRule(RelativeLayout.CENTER_VERTICAL);
			 ImageButton iBtn = new ImageButton(activity);
			   iBtn.setBackgroundColor(Color.TRANSPARENT);
			   iBtn.setLayoutParams(para);
			   iBtn.setImageResource(R.mipmap.rubber);
			   basics_view_last_84.addView(iBtn);
			   iBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.ViewId.basics_266_answertag2,""); 
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu85() {
		try {
			org.json.JSONObject question85 = questions.getJSONObject(questionIndex);
			qivImageAddView(question85, qiv85);
			genduAllView89AddView(question85);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu86() {
		try {
			org.json.JSONObject question86 = questions.getJSONObject(questionIndex);
			qivImageAddView(question86, qiv86);
			qtvTitleAdd(question86.getString("wordTitle"), qtv86);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu87() {
		try {
			org.json.JSONObject question87 = questions.getJSONObject(questionIndex);
			qivImageAddView(question87, qiv87);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu88() {
		try {
			org.json.JSONObject question88 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question88.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question88, qiv88);
			duihuaAddViewFunction(question88.getString("wordTitle"),qtv88lltrlt);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu89() {
		try {
			org.json.JSONObject question89 = questions.getJSONObject(questionIndex);
			genduAllView89AddView(question89);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu90() {
		try {
			org.json.JSONObject question90 = questions.getJSONObject(questionIndex);
			qivImageAddView(question90, qiv90);
			genduAllView89AddView(question90);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu91() {
		try {
			org.json.JSONObject question91 = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question91.getString("wordTitle"), qtv91);
			updatePlayView();
			if (!question91.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu143() {
		try {
			// Cleared before this question's answer blanks are registered.
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question143 = questions.getJSONObject(questionIndex);
			dianxuanAddViewFunctiontimu(question143,question143.getString("wordTitle"),question143.getString("options").split("☆"),qtv143,qll143,qll143sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu92() {
		try {
			org.json.JSONObject question92 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question92.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex); // 音频的地址
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu93() {
		try {
			org.json.JSONObject question93 = questions.getJSONObject(questionIndex);
			qivImageAddView(question93, qiv93);
			updatePlayView();
			if (!question93.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex); // 音频的地址
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu94() {
		try {
			org.json.JSONObject question94 = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question94.getString("wordTitle"), qtv94);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu95() {
		try {
			org.json.JSONObject question95 = questions.getJSONObject(questionIndex);
			//在这儿设置倒计时 时间是一分钟
			clockTime60S = 60 ;
			clock95.setText("60");
			updatePlayView();
			if (!question95.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			// isNull is true for both a missing key and JSON null, and either case hides the text
			// view.
			if(question95==null||question95.isNull("wordTitle")==true) {
				qtvll95.setText("");
				qtvll95.setVisibility(View.GONE);
			}else {
				qtvll95.setText(question95.getString("wordTitle"));
				qtvll95.setTextColor(Color.BLACK);
				qtvll95.setTypeface(workmtypeface);
				qtvll95.setVisibility(View.VISIBLE);
				qtvll95.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*
	* 96、wordTitle 以☆分隔 每段可为 "说话人: 内容" 的对话
	* */
	public void timu96() {
		try {
			org.json.JSONObject question96 = questions.getJSONObject(questionIndex);
			//在这儿设置倒计时 时间是一分钟
			clockTime60S = 60 ;
			clock95.setText("60");
			updatePlayView();
			if (!question96.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question96, qiv96);
			// Views here are found by resource name in package com.tt.education.pad, so these
			// layout names must exist there.
			RelativeLayout basics_view_last_96 = (RelativeLayout) findViewById(getResources().getIdentifier("basics_view_last_96", "id", "com.tt.education.pad"));
			luyinBtnAddView(1);
			ScrollView qtv96lltrlt = (ScrollView) findViewById(getResources().getIdentifier("qtv96lltrlt", "id", "com.tt.education.pad"));
			TextView textview = (TextView) qtv96lltrlt.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education.pad"));
			//没有冒号的话 常规即可
			String wordtitle =  question96.getString("wordTitle");
			// With no colon at all, the title is shown plainly and all six dialog rows,
			// qtvlltduino0 to qtvlltduino5, are hidden.
			if(wordtitle.indexOf(':')==-1){
				qtvTitleAdd(wordtitle, textview);	
				for(int i=0;i<6;i++){
					LinearLayout linearold =(LinearLayout)qtv96lltrlt.findViewById(getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad"));
					linearold.setVisibility(View.GONE);
				}
			}else{
				textview.setVisibility(View.GONE);//将原来的英文单词取消
				String[] wordTitle=wordtitle.split("☆");
				int FontWidthOld=0;
				for (int i = 0; i < wordTitle.length; i++) {
					String[] wordtemp;
					// The separator is chosen once from the whole title, not per segment. For "A:
					// hi☆B:yo" every segment splits on ": ", so "B:yo" stays one piece and is
					// shown whole with no speaker image.
					if(wordtitle.contains(": ")){
						wordtemp = wordTitle[i].split(": ");
					}else{
						wordtemp = wordTitle[i].split(":");
					}
					
				      TextView tvone = new TextView(this);
				      tvone.setTypeface(workmtypeface);
				      tvone.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
				      tvone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				      tvone.setText(wordtemp[0]+":");
				      tvone.measure(0, 0);
				      int rightFontWidth = tvone.getMeasuredWidth();
				    if(rightFontWidth>FontWidthOld){
				    	FontWidthOld=rightFontWidth;
				    }
				}
				TextView tvone = new TextView(this);
				tvone.setTypeface(workmtypeface);
			      tvone.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
			      tvone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			      tvone.setText("Teacher:");
			      tvone.measure(0, 0);
			      tvone.getMeasuredWidth();
				//loop 设置6个层布局  也就是只有6个 否则过多 自动截取
				for (int i = 0; i <6; i++) {
						//如果超过字符长度的话 就置空
						if(i<wordTitle.length ){
							String[] wordtemp;
							if(wordtitle.contains(": ")){
								wordtemp = wordTitle[i].split(": ");
							}else{
								wordtemp = wordTitle[i].split(":");
							}
							//新增之前  讲隐藏的布局新增
							LinearLayout linearold =(LinearLayout)qtv96lltrlt.findViewById(getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad"));
							linearold.setVisibility(View.VISIBLE);
							ImageView duirenimg = (ImageView) qtv96lltrlt.findViewById(
									getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education.pad"));
							// Only a "speaker: text" segment sets the speaker image, using the
							// mipmap name ImageTalkFilterUtil gives for the speaker. A segment
							// without a split keeps the row's existing image.
							if(wordtemp.length>1){
								duirenimg.setImageResource(
										getResources().getIdentifier(ImageTalkFilterUtil.get(wordtemp[0]), "mipmap", "com.tt.education.pad")
										);
							}
							TextView qtvduisay = (TextView) qtv96lltrlt.findViewById(getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education.pad"));
							qtvduisay.setTypeface(workmtypeface);
							qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
							qtvduisay.setTextColor(Color.BLACK);
							if(wordtemp.length>1){
								// A ◎ anywhere in the line is stripped out and the line is drawn
								// grey.
								if(wordtemp[1].indexOf("◎")!=-1){
									qtvduisay.setText(wordtemp[1].replaceAll("◎", ""));
									qtvduisay.setTextColor(Color.GRAY);
								}else{
									qtvduisay.setText(wordtemp[1]);
								}
							}else{
								qtvduisay.setText(wordtemp[0]);
							}
					}
					//不够补充  就隐藏
					else{
						LinearLayout linearold =(LinearLayout)qtv96lltrlt.findViewById(getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad"));
						linearold.setVisibility(View.GONE);
						
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu97() {
		try {
			org.json.JSONObject question97 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question97.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex); // 音频的地址
			}
			imageChooseShuAddView(question97, qll97);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu98() {
		try {
			org.json.JSONObject question98 = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!question98.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex); // 音频的地址
			}
			wenziChooseAddViewFunctiontimu(question98);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
