package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
	private static volatile Integer clockTime60S = 60;
	private RelativeLayout basics_view_last_134;
	private RelativeLayout basics_view_last_83;
	private RelativeLayout basics_view_last_84;
	private TextView clock95;
	private LinearLayout lable82;
	private LinearLayout oll82;
	private LinearLayout olld82;
	private ImageView qiv81;
	private ImageView qiv83;
	private ImageView qiv85;
	private ImageView qiv86;
	private ImageView qiv87;
	private ImageView qiv88;
	private ImageView qiv90;
	private ImageView qiv93;
	private ImageView qiv96;
	private FlexboxLayout qll134;
	private FlexboxLayout qll143;
	private LinearLayout qll143sanjiao;
	private LinearLayout qll82;
	private FlexboxLayout qll83;
	private FlexboxLayout qll84;
	private RelativeLayout qll97;
	private FlexboxLayout qtv134;
	private FlexboxLayout qtv143;
	private TextView qtv81;
	private FlexboxLayout qtv83;
	private FlexboxLayout qtv84;
	private TextView qtv86;
	private RelativeLayout qtv88lltrlt;
	private TextView qtv91;
	private TextView qtv94;
	private TextView qtvll95;
	private WorkSceneBasicsActivity activity;
	private int questionIndex;
	private JSONArray questions;
	private List<TextView> dianxuanAnswerTextViewList;

	public void timu81(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			// The sound URL is refreshed only when soundTitle is present. The play view is updated
			// either way.
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question,qiv81);
			qtvTitleAdd(question.getString("wordTitle"), qtv81);
			wenziChooseAddViewFunctiontimu(question);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
  
	public void timu82(){
		try{
		org.json.JSONObject	question = questions.getJSONObject(questionIndex);
			updatePlayView();
		if(!question.isNull("soundTitle")){
			updataSoundsUrl(questionIndex);
		}
			String options =question.getString("options");
			String wordTitle =question.getString("wordTitle");
			// Options and title are both ☆-separated lists, and the two arrays are passed to the
			// builder side by side.
			String[] optionssss = options.split("☆");
			String[] wordtitlesss = wordTitle.split("☆");
			addWordOptionQuestionType82(qll82,oll82,olld82,optionssss,lable82,wordtitlesss);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public void timu83(){
		try{
			// The list is emptied before chongzujuziAddView refills it, so the rubber below acts
			// only on this question's blanks.
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv83);
			
		//填空组句
			chongzujuziAddView(question,qtv83,qll83);

			// -2 is WRAP_CONTENT. The rubber button sits vertically centred on the right of the
			// container.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( -2, -2);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton = new ImageButton(activity);
			imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			imageButton.setLayoutParams(lp);
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (TextView qtv266View : dianxuanAnswerTextViewList) {
						 qtv266View.setText("");
				         qtv266View.setTag(R.ViewId.basics_266_answertag2,"");
					}
				}
			});
			imageButton.setImageResource(  R.mipmap.rubber );
			basics_view_last_83.addView(imageButton);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public void timu134(){
		try{
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question = questions.getJSONObject(questionIndex);

			//填空组句
			chongzujuziAddView(question,qtv134,qll134);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( -2, -2);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton = new ImageButton(activity);
			imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			imageButton.setLayoutParams(lp);
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (TextView qtv266View : dianxuanAnswerTextViewList) {
						qtv266View.setText("");
						qtv266View.setTag(R.ViewId.basics_266_answertag2,"");
					}
				}
			});
			imageButton.setImageResource(  R.mipmap.rubber );
			basics_view_last_134.addView(imageButton);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public  void timu143(){
		try{
			// The list is reset before the option views are built for this question.
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			String title = question.getString("wordTitle");
			String options = question.getString("options");
			// Options are ☆-separated, one entry per choice.
			dianxuanAddViewFunctiontimu(question,title,options.split("☆"),qtv143,qll143,qll143sanjiao);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 填空组句
	 * */
	public void chongzujuziAddView(org.json.JSONObject question,FlexboxLayout qtv,FlexboxLayout qll){
		String options = null;
		try {
			options = question.getString("wordTitle");

		String []  optionss = options.split("☆");
			int length = optionss.length;
			int max = 0;
			// This pass only measures. Every answer box is later given the width of the widest
			// word, so no blank reveals its answer's length. For example, words measuring 60, 95
			// and 40 px give three 95 px boxes.
			for (int i = 0; i < length; i++) {
				TextView textView = new TextView( this);
				String s = optionss[i];

				//设置字体类型
				textView.setTypeface(workmtypeface);

				textView.setPadding(  dip2px( activity , 10) , 0,   dip2px( activity , 10) , 0);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				textView.setText(s);
				// measure(0,0) means UNSPECIFIED in both directions, so the width is the text's
				// natural width plus padding.
				textView.measure(0,0);
				int measuredWidth = textView.getMeasuredWidth();
				if (measuredWidth>max){
					max = measuredWidth;
				}
			}
			// Both rows are emptied before rebuilding, so showing a question again does not stack
			// a second set of words and blanks.
			qtv.removeAllViews();
			qll.removeAllViews();
			//题目填充
			//   匹配给定的字符串是否包含标点符号
			int numbererror = 0;
			// Each ☆ piece yields exactly one tappable word in qll and one blank in qtv. Any
			// surrounding punctuation becomes fixed text beside the blank in qtv and is not part
			// of the word.
			for (int p = 0; p < optionss.length; p++) {
				 StringPunctuationModel model = StringPunctuationUtil.checkStringHavingPunctuationUtil(optionss[p]);
				String danciclickshowanther = model.getMiddleString();
				TextView word = new TextView( activity );
			
				word.setTypeface(workmtypeface);
				
				
				// Words stay on one line and are cut with an ellipsis at the end instead of
				// wrapping inside the flex row.
				word.setLines( 1 );
				word.setEllipsize(TextUtils.TruncateAt.valueOf( "END" ));
				word.setPadding(  dip2px( activity , 12) , 0,   dip2px( activity , 12) , 0);
				word.setText(danciclickshowanther);
				word.setTextColor( Color.BLACK );
				word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				word.setTag(danciclickshowanther);
				word.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup	viewParent = (ViewGroup)v.getParent();
						// 填入第一个空白的答案格
						for	(int t=0;t<qtv.getChildCount();t++){
							 TextView tv = (TextView)qtv.getChildAt(t);
							 if(tv.getTag(R.ViewId.basics_266_answertag1)!=null){
								 if(tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no0")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no1")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no2")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no3")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no4")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no5")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no6")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no7")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no8")
										 ||tv.getTag(R.ViewId.basics_266_answertag1).equals("qtv266no9")){
									 // A box counts as empty when its text is empty or only
									 // whitespace. A filled box is skipped, and the loop stops
									 // after the first fill so one tap fills one box.
									 if (tv.getText() == null || tv.getText().equals("") || tv.getText().toString().trim().equals("")) {
										 tv.setText(((TextView)v).getText());
										 // answertag2 holds the word's tag, which is the text
										 // without punctuation. The rubber buttons reset this tag
										 // to "" along with the text.
										 tv.setTag(R.ViewId.basics_266_answertag2, ((TextView) v).getTag());
										 break;
									 }
								 }
							 }
						}
						
					}
				} );
				qll.addView( word );
				// Status 1 or 3 places the left punctuation before the blank. Status 2 or 3 places
				// the right punctuation after it.
				if( model.getStatus()==1 || model.getStatus()==3 ){
					TextView szmLeft = new TextView( this );
					szmLeft.setTypeface(workmtypeface);
					szmLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					szmLeft.setText( model.getLeftPunctuationStr() );
					szmLeft.setGravity(Gravity.CENTER);
					szmLeft.setTextColor(Color.BLACK);
					qtv.addView( szmLeft );
				}	
			
				TextView answertextView = new TextView( this );
				//设置字体类型
				answertextView.setTypeface(workmtypeface);

				answertextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				word.setPadding(  dip2px( activity , 10) , 0,   dip2px( activity , 10) , 0);
				answertextView.setText("");
				answertextView.setGravity(Gravity.CENTER);
				answertextView.setTextColor(Color.BLACK);
				answertextView.setWidth((int) Math.ceil(max));
				answertextView.setBackgroundResource( R.drawable.round_basics_work_grey_little );
				answertextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TextView)v).setText("");
					}
				});
				// Blanks are numbered from 0 in the order they are added. The word click handler
				// matches on these exact tag strings.
				answertextView.setTag(R.ViewId.basics_266_answertag1,"qtv266no"+numbererror);
				// The rubber button clears every box in this list. Callers clear the list first so
				// that only the current question's blanks are reset.
				dianxuanAnswerTextViewList.add(answertextView);
				numbererror=numbererror+1;
				qtv.addView( answertextView);
				if( model.getStatus()==2 || model.getStatus()==3 ){
					TextView szmRight = new TextView( this );
					szmRight.setTypeface(workmtypeface);
					szmRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
					szmRight.setText( model.getRightPunctuationStr() );
					szmRight.setGravity(Gravity.CENTER);
					szmRight.setTextColor(Color.BLACK);
					qtv.addView( szmRight );
				}
			}
		} catch (Exception e) {
				e.printStackTrace();
		}
		
		
		
	}
	
	public  void timu84(){
		try{
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			//填空组句
				String wordTitle =question.getString("wordTitle");
				String[] optionssss = wordTitle.split("☆");
				chongzujuziAddView(question,qtv84,qll84);


			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( -2, -2);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton = new ImageButton(activity);
			imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			imageButton.setLayoutParams(lp);
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (TextView qtv266View : dianxuanAnswerTextViewList) {
						qtv266View.setText("");
						qtv266View.setTag(R.ViewId.basics_266_answertag2,"");
					}
				}
			});
			imageButton.setImageResource(  R.mipmap.rubber );
			basics_view_last_84.addView(imageButton);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public void timu85(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv85);
			genduAllView89AddView(question);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu86() {
		try{

			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv86);
			qtvTitleAdd(question.getString("wordTitle"),qtv86);
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void  timu87() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv87);
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void  timu88() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question,qiv88);
			duihuaAddViewFunction(question.getString("wordTitle"),qtv88lltrlt);
			luyinBtnAddView(1);

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void timu89(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			genduAllView89AddView(question);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void timu90(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv90);
			genduAllView89AddView(question);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu91() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question.getString("wordTitle"),qtv91);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu92() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu93() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv93);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu94() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question.getString("wordTitle"),qtv94);
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu95() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// The static countdown value and the "60" label are reset together so the shown time
			// matches the counter. The counter is static, so it is shared by every instance of
			// this activity.
			clockTime60S = 60;
			clock95.setText("60");
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			// When wordTitle is null, the label is cleared and hidden instead of showing stale
			// text.
			if(question!=null &&  !question.isNull("wordTitle") ){
				qtvll95.setText(question.getString("wordTitle"));
				qtvll95.setTextColor(Color.BLACK);
				qtvll95.setTypeface(workmtypeface);
				qtvll95.setVisibility(View.VISIBLE);
				qtvll95.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}else{
				qtvll95.setText("");
				qtvll95.setVisibility(View.GONE);
			}
			luyinBtnAddView(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void  timu96() {
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// The counter and the label are reset together here, as in timu95.
			clockTime60S = 60;
			clock95.setText("60");
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question,qiv96);
			// IDs are looked up by name in the "com.tt.education.pad" package. getIdentifier
			// returns 0 for an unknown name, findViewById(0) then returns null, and the resulting
			// exception is caught below, which stops the rest of the setup.
			RelativeLayout lastview = (RelativeLayout)findViewById(getResources().getIdentifier("basics_view_last_96", "id", "com.tt.education.pad"));
			luyinBtnAddView(1);

			ScrollView qtvlls =  (ScrollView)findViewById( getResources().getIdentifier("qtv96lltrlt", "id", "com.tt.education.pad") );
			TextView qtvdabiao =  (TextView)qtvlls.findViewById( getResources().getIdentifier("qtv", "id", "com.tt.education.pad") );
			String wordTitle = question.getString("wordTitle");
			// Only the ASCII colon is tested. A title without one is treated as plain text, and
			// all six dialogue rows are hidden.
			if(wordTitle.indexOf((int)':')==-1) { //不含冒号
				qtvTitleAdd(wordTitle,qtvdabiao);
				//全部隐藏
				for (int i = 0; i<6; i++){
					//获取单个 人物的布局
					LinearLayout qtvquankuam =  (LinearLayout)qtvlls.findViewById( getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education.pad") );
					qtvquankuam.setVisibility(View.GONE);
				}

			}else{
				qtvdabiao.setVisibility(View.GONE);
				String[] wordTiles  = wordTitle.split("☆");
				int maxgetwidth=0;
				for (int y=0;y<wordTiles.length;y++) {
					String[] dabiao;
					// The separator is chosen once for the whole title. If any line contains ": ",
					// every line is split on ": ". For example, "A: Hi☆B: Bye" gives ["A","Hi"]
					// and ["B","Bye"].
					if (wordTitle.contains(": ")) {
						dabiao = wordTiles[y].split(": ");
					} else {
						dabiao = wordTiles[y].split(":");
					}
					TextView novie = new TextView(this);
					novie.setTypeface(workmtypeface);

					novie.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
					novie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					novie.setText(dabiao[0] + ":");
					novie.measure(0, 0);
					int width = novie.getMeasuredWidth();

					if (width > maxgetwidth) {
						maxgetwidth = width;
					}
				}
				TextView textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setPadding(  dip2px( activity , 5) , dip2px( activity , 5),   dip2px( activity , 5) , dip2px( activity , 5));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				textView.setText("Teacher:");
				textView.measure(0,0);
				int measuredWidth = textView.getMeasuredWidth();

			// The layout has exactly six dialogue rows, "qtvlltduino0" to "qtvlltduino5". Lines
			// past the sixth are not shown, and unused rows are hidden.
			for (int y=0;y<6;y++){
					String[] dabiao;
					if (y< wordTiles.length){
						if (wordTitle.contains(": ")) {
							dabiao = wordTiles[y].split(": ");
						} else {
							dabiao = wordTiles[y].split(":");
						}
							//获取单个 人物的布局
							LinearLayout qtvquankuam =  (LinearLayout)qtvlls.findViewById( getResources().getIdentifier("qtvlltduino"+y, "id", "com.tt.education.pad") );
							qtvquankuam.setVisibility(View.VISIBLE);
							//人物图像
							ImageView qtvrenwu =  (ImageView)qtvlls.findViewById( getResources().getIdentifier("qtvduiren"+y, "id", "com.tt.education.pad") );
						    // The speaker image is set only when the line has a "speaker: text"
						    // shape. The speaker name is passed through ImageTalkFilterUtil to get
						    // a mipmap resource name.
						    if (dabiao.length>1){
								qtvrenwu.setImageResource( getResources().getIdentifier( ImageTalkFilterUtil.get(dabiao[0]), "mipmap", "com.tt.education.pad") );
							}
							//获取文字TextView 布局
							TextView qtvwenzi =  (TextView)qtvlls.findViewById( getResources().getIdentifier("qtvduisay"+y, "id", "com.tt.education.pad") );
							//设置字体类型
							qtvwenzi.setTypeface(workmtypeface);

							qtvwenzi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
							qtvwenzi.setTextColor(Color.BLACK);
						if (dabiao.length>1){
							// A '◎' in the spoken text is removed, and that line is shown in grey
							// instead of black.
							if (dabiao[1].indexOf('◎')==-1){
								qtvwenzi.setText(dabiao[1]);
							}else{
								qtvwenzi.setText(dabiao[1].replaceAll("◎", ""));
								qtvwenzi.setTextColor(Color.GRAY);
							}
						}else{
							// A line with no separator is shown whole, without a speaker image.
							qtvwenzi.setText(dabiao[0]);
						}

					}else {
						//获取单个 人物的布局
						LinearLayout qtvquankuam =  (LinearLayout)qtvlls.findViewById( getResources().getIdentifier("qtvlltduino"+y, "id", "com.tt.education.pad") );
						qtvquankuam.setVisibility(View.GONE);
					}

				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void timu97(){

	try{
		org.json.JSONObject question = questions.getJSONObject(questionIndex);
		updatePlayView();
		if(!question.isNull("soundTitle")){
			updataSoundsUrl(questionIndex);
		}
		imageChooseShuAddView(question,qll97);
	}catch (Exception e){
		e.printStackTrace();
	}

	}

	public void timu98(){
		try{
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(question);

		}catch (Exception e){
			e.printStackTrace();
		}


	}



}
