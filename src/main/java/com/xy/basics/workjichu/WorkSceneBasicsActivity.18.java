package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;

/**
 * Builds the views for question types 67 to 71 from the JSON entry of questions at questionIndex.
 * Each builder catches every exception and only prints it, so bad input leaves a partly built
 * layout.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity
		implements GestureViewListener,CircleProgressListener, PcmToWavListener {

	private WorkSceneBasicsActivity 		activity;									// 上下文对象
	private JSONArray 	questions;																// 题目集合
	private String 			selected;															// 选择答案

	//题目68
	private LinearLayout qll68;
	private LinearLayout oll68;
	//题目69
	private RelativeLayout qll69;
	//题目70
	private RelativeLayout qll70;
	//题目71
	private LinearLayout qll71no1;
	private LinearLayout qll71no2;
	private LinearLayout oll71no1;
	private LinearLayout oll71no2;
	private FlexboxLayout qllqll71;

	/**
	 * Index into questions; every timuNN method reads the entry at this index.
	 */
	private int questionIndex;

	private int screenWidth; // 屏幕宽度
	private String[] ansOpt;
	private List<TextView> paixuAnswerEditTextList;

	// 拖拽答案控件集合
	private List<TextView> dianxuanAnswerTextViewList;

	//练习基础班手势面板
	private RelativeLayout gestureBoard;

	/**
	 * 添加排序题答案
	 * 补充英文单词
	 */
	public void chongzudanciAddView(org.json.JSONObject question,FlexboxLayout qtv,FlexboxLayout qll){
		// Clears both containers first so a redraw does not stack on the old views.
		// dianxuanAnswerTextViewList is only appended to here, never cleared.
		try {
			String [] wordOption;
			// 获取题目的选项
			String wordTitle = question.getString("wordTitle");
			String wordAnswer = question.getString("wordAnswer");

			//计算最长单词的位数
			int maxTxtLen = 0;
			qtv.removeAllViews();
			qll.removeAllViews();
			// String.split drops trailing empty pieces, and an empty wordTitle yields one empty
			// piece.
			wordOption = wordTitle.split("☆");
			for (String s:wordOption) {
				TextView textView=new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				textView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				textView.setText(s);
				// measure(0,0) asks for the unconstrained natural width. The widest piece sets the
				// width of every blank, so all blanks look the same size.
				textView.measure(0,0);
				int width=textView.getMeasuredWidth();
				if(width>maxTxtLen){
					maxTxtLen=width;
				}
			}
			int answerIndex = 0;
			for (String s:wordOption) {
				//答案内容为空的控件
				if (wordAnswer.indexOf(s)!=-1){
					TextView txtanswer = new TextView(this);
					txtanswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					txtanswer.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
					txtanswer.setText("");
					txtanswer.setWidth((int) Math.ceil(maxTxtLen));
					txtanswer.setGravity(Gravity.CENTER);
					txtanswer.setTextColor(Color.BLACK);
					txtanswer.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
					//文字点击事件
					txtanswer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clears only the shown text. The answertag2 tag set by a choice stays
							// on the view.
							TextView text = (TextView) v;
							text.setText("");
						}
					});
					//答案总数
					txtanswer.setTag(R.id.basics_266_answertag1,"qtv266no"+answerIndex);
					txtanswer.setTypeface(workmtypeface);
					dianxuanAnswerTextViewList.add(txtanswer);

					answerIndex++;
					qtv.addView(txtanswer);

				    //选项内容
					final TextView choice = new TextView(activity);
					choice.setTypeface(workmtypeface);
					choice.setLines(1);
					choice.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					choice.setPadding(dip2px(activity, 20), dip2px(activity, 5), dip2px(activity, 20), dip2px(activity, 5));
					choice.setText(s);
					choice.setTextColor(Color.BLACK);
					choice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					choice.setTag(s);
					choice.setBackgroundResource(R.drawable.round_basics_work_grey_little);
					//选项点击事件
					choice.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ViewGroup lay=(ViewGroup)v.getParent();

							// Fills the first empty blank in child order, records the choice's tag
							// under answertag2 and stops. Extra taps with no empty blank do
							// nothing.
							for(int i=0;i<qtv.getChildCount();i++){

								final TextView txt=(TextView) qtv.getChildAt(i);
								if(txt.getTag(R.id.basics_266_answertag1)!=null){
									if(txt.getTag(R.id.basics_266_answertag1).equals("qtv266no0")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no1")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no2")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no3")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no4")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no5")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no6")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no7")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no8")||
											txt.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
									{
										if(txt.getText()==null || txt.getText().equals("")||txt.getText().toString().trim().equals("")){
											final TextView choice1=(TextView) v;
											txt.setText(choice1.getText());
											txt.setTag(R.id.basics_266_answertag2,choice1.getTag());
											break;

										}
									}
								}


							}

						}
					});
					qll.addView(choice);
				}
				//单词内容不为空的控件
				else{
					TextView textView = new TextView(this);
					textView.setTypeface(workmtypeface);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					textView.setText(s);
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(Color.BLACK);
					qtv.addView(textView);
				}
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//1.配图选择
	public void timu67(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			// The sound URL is only updated when soundTitle is present and not JSON null.
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//2.单词选择
	public void timu68(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			String optString = question.getString("options");
			String []answerOption = optString.split("☆");
			addWordOption(qll68,oll68,answerOption);//单词添加视图
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	//3.拼写填空
	public void timu69(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qll69.removeAllViews();
			// Cleared before pinxieAddView appends the new blank views, so the list holds only
			// this question's blanks.
			dianxuanAnswerTextViewList.clear();
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			pinxieAddView(question,qll69);//拼写视图
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pinxieAddView(org.json.JSONObject question,RelativeLayout qll) {
		try {
			String txt = question.getString("wordTitle");

			// Slots are at least a ninth of the screen, narrower for longer words. For example,
			// screenWidth 1080 with 12 characters gives 90 px per slot.
			int childWidth = screenWidth / 9;
			if (txt.length() > 9) {
				childWidth = screenWidth / txt.length();
			}
			for (int i = 0; i < txt.length(); i++) {
				final String txtstring=txt.substring(i, i+1);


				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(childWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
				// Each slot is offset by its index times (slot width + 2dp). With 120 px slots and
				// 2dp = 4 px, slot 3 starts at 372 px.
				param.setMargins((childWidth + dip2px(activity, 2)) * i, 0, 0, 0);
				RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(childWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
				param2.setMargins((childWidth + dip2px(activity, 2)) * i, 0, 0, 0);

				// "_" marks a letter to fill in. It gets an underline view and, on top at the same
				// left offset, a clickable transparent text view that receives the answer.
				if(txtstring.equals("_")){
					final TextView textView=new TextView(activity);
					textView.setLayoutParams(param2);

					textView.setTypeface(workmtypeface);
					textView.setText(" ");
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
					textView.setTextColor(Color.BLACK);
					textView.setBackgroundResource(R.drawable.border_bottom_gray);
					qll.addView(textView);


					final TextView txt1=new TextView(activity);
					txt1.setLayoutParams(param);
					txt1.setTypeface(workmtypeface);
					txt1.setText("");
					txt1.setGravity(Gravity.CENTER_HORIZONTAL);
					txt1.setAllCaps(false);
					txt1.setTextColor(Color.BLACK);
					txt1.setTag("999");
					txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
					txt1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Shows the gesture board and stores the tapped slot as the board's
							// tag, so gesture input can find which slot to write into.
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});

					dianxuanAnswerTextViewList.add(txt1);
					qll.addView(txt1);
				}
				else{
					TextView txt1 = new TextView(activity);
					txt1.setTypeface(workmtypeface);
					txt1.setLayoutParams(param);

					txt1.setText(txtstring);
					txt1.setGravity(Gravity.CENTER_HORIZONTAL);
					txt1.setBackgroundColor(0);
					txt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
					txt1.setTextColor(Color.BLACK);
					qll.addView(txt1);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//4.图片选择
	public void timu70(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle"))updataSoundsUrl(questionIndex);
			imageChooseShuAddView(question,qll70);//图片选择视图
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void imageChooseShuAddView(org.json.JSONObject question, RelativeLayout qtv) {
		try {
			qtv.removeAllViews();
			String [] img = question.getString("options").split("☆");
			//判断通过 解析得到的数组长度，屏幕宽度要大于 5 个组件的长度
			int num = 5;
			if(img.length>5){
				num = img.length;
			}
			int param_width = screenWidth/num - 20;//计算每一项的图片的宽度
			for (int i = 0; i < img.length; i++) {
				final String img1 = img[i];
				RelativeLayout.LayoutParams parse1 = new RelativeLayout.LayoutParams (param_width,param_width);
				TextView txt2=new TextView(activity);
				txt2.setTypeface(workmtypeface);

				// Rows are param_width + 30dp apart. The label's top is shifted by (75dp -
				// param_width)/2 to centre it against the 75dp-high image of the same row.
				parse1.setMargins((int)(param_width*0.5), i*(param_width+dip2px(activity, 30))+(dip2px(activity, 75)-param_width)/2, 0,0);
				txt2.setLayoutParams(parse1);
				txt2.setGravity(Gravity.CENTER);
				txt2.setTextColor(Color.BLACK);
				txt2.setBackgroundColor(Color.TRANSPARENT);

				// ansOpt must have at least as many entries as options. Otherwise the exception
				// stops the loop and later rows are not added.
				txt2.setText(ansOpt[i]);
				qtv.addView(txt2);

				RelativeLayout.LayoutParams parse = null;
				parse = new RelativeLayout.LayoutParams(param_width*2,dip2px(activity, 75));
				parse.setMargins( (int) (param_width*1.5+dip2px(activity, 30)),  i*(param_width+dip2px(activity, 30)), 0, 0);
				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(parse);
				imageView.setTag(ansOpt[i]);
				//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
				ImageLoader.getInstance().displayImage(img1, imageView, options, null);
				imageView.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup vp = (ViewGroup)v.getParent();
						for (int j = 0; j < vp.getChildCount(); j++) {
							// An exact class match, so the TextView labels keep their background
							// and only plain ImageViews are reset.
							if(vp.getChildAt(j).getClass() == ImageView.class){
								ImageView im = (ImageView) vp.getChildAt(j);
								im.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
							}
						}
						ImageView img = (ImageView) v;
						img.setBackgroundResource(R.drawable.round_basics_work_orange_border);
						// Stores the option label from ansOpt, not the image URL.
						selected = v.getTag().toString();
					}
				});
				qtv.addView(imageView);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//5.排序题
	public void timu71(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			paixuAnswerEditTextList.clear();

			qllqll71.removeAllViews();
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}

			paixuAnswerEditTextList.clear();

			String []wordTitle=question.getString("wordTitle").split("☆");
			String []wordAnswer=question.getString("wordAnswer").split("☆");
			addWordOptionQuestionType71(qll71no1,oll71no1,qll71no2,oll71no2,wordTitle);
			paixuEditAddView(wordTitle,qllqll71,question);//派序编辑视图
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Splits the option images into two rows. Up to 3 go in the first row and the second row
	 * collapses to height 0. With 4, 2 go in each row. With 5 or 6, 3 go in the first row and the
	 * rest in the second. With more than 6, all four containers end up empty and the second-row
	 * heights are left unchanged.
	 */
	public void addWordOptionQuestionType71(LinearLayout qll, LinearLayout oll,
											 LinearLayout qll1, LinearLayout oll1, String[] answerOption){
		qll.removeAllViews();
		oll.removeAllViews();
		qll1.removeAllViews();
		oll1.removeAllViews();
		if (answerOption.length<=3) {
			for(int i = 0;i<answerOption.length;i++){
				// -2 is WRAP_CONTENT and -1 is MATCH_PARENT. Weight 1 shares the row width
				// equally.
				LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-2, -2,1);
				ImageView img1 = new ImageView(activity);
				img1.setLayoutParams(param1);

				final String img = answerOption[i];
				//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
				ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
				qll.addView(img1);

				final String txtanswer = answerOption[i];
				TextView textView = new TextView(activity);
				textView.setTypeface(workmtypeface);
				textView.setLayoutParams(new LinearLayout.LayoutParams(-1,-1,1));
				textView.setText(ansOpt[i]);
				textView.setTextColor(Color.BLACK);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				oll.addView(textView);
			}
			// qll1 and oll1 must already have layout params; the height is written into that
			// existing object.
			qll1.getLayoutParams().height = 0;
			oll1.getLayoutParams().height = 0;
		}else {
			if(answerOption.length==4){
				for(int i = 0;i<2;i++){
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-2, -2,1);
					ImageView img1 = new ImageView(activity);
					img1.setLayoutParams(param1);

					final String img = answerOption[i];
					//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
					ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
					qll.addView(img1);

					final String txtanswer = answerOption[i];
					TextView textView = new TextView(activity);
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(new LinearLayout.LayoutParams(-1,-1,1));
					textView.setText(ansOpt[i]);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					oll.addView(textView);
				}

				for(int i =2;i<answerOption.length;i++){
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-2, -2,1);
					ImageView img1 = new ImageView(activity);
					img1.setLayoutParams(param1);

					final String img = answerOption[i];
					//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
					ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
					qll1.addView(img1);

					final String txtanswer = answerOption[i];
					TextView textView = new TextView(activity);
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(new LinearLayout.LayoutParams(-1,-1,1));
					textView.setText(ansOpt[i]);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					oll1.addView(textView);
				}
				qll1.getLayoutParams().height = dip2px(activity,135);
				oll1.getLayoutParams().height = dip2px(activity,56);
			}else if (answerOption.length >=5 && answerOption.length<=6){
				for(int i = 0;i<3;i++){
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-2, -2,1);
					ImageView img1 = new ImageView(activity);
					img1.setLayoutParams(param1);

					final String img = answerOption[i];
					//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
					ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
					qll.addView(img1);

					final String txtanswer = answerOption[i];
					TextView textView = new TextView(activity);
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(new LinearLayout.LayoutParams(-1,-1,1));
					textView.setText(ansOpt[i]);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					oll.addView(textView);
				}

				for(int i =3;i<answerOption.length;i++){
					LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-2, -2,1);
					ImageView img1 = new ImageView(activity);
					img1.setLayoutParams(param1);

					final String img = answerOption[i];
					//使用配置好的options, 便于图片缓存及三方图片加载库支持的一些特点
					ImageLoader.getInstance().displayImage(img, img1, activity.options, null);
					qll1.addView(img1);

					final String txtanswer = answerOption[i];
					TextView textView = new TextView(activity);
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(new LinearLayout.LayoutParams(-1,-1,1));
					textView.setText(ansOpt[i]);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					oll1.addView(textView);
				}
				qll1.getLayoutParams().height = dip2px(activity,135);
				oll1.getLayoutParams().height = dip2px(activity,56);
			}
		}
	}
}
