package com.xy.zuoyebao.work;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CGRect;
import com.xy.zuoyebao.annex.LineBoard;
import com.xy.zuoyebao.annex.PaintView;
import com.xy.zuoyebao.annex.circleProgress.CircleProgressListener;
import com.xy.zuoyebao.main.ParentActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds each question's views from the JSON object at questionIndex in questions. Every timuNN
 * method catches all exceptions, so malformed data leaves whatever views were added before the
 * failure.
 */
public class WorkActivity extends ParentActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

	private RelativeLayout gestureBoard;
	private LinearLayout oll30;
	private ImageView qiv29;
	private ImageView qiv33;
	private ImageView qiv34;
	private ImageView qiv35;
	private LinearLayout qll30;
	private LinearLayout qll31;
	private RelativeLayout qll33;
	private RelativeLayout qll34;
	private RelativeLayout qll35;
	private PaintView qpv29;
	private TextView qtv28;
	private TextView qtv30;
	private TextView qtv32;
	private RelativeLayout question_view_27;
	private ImageButton recordBtn;
	private RelativeLayout rootRl;
	WorkActivity activity = this;
	private int questionIndex = 0;
	private JSONArray questions = new JSONArray();
	private String selected = "0";
	private String soundsUrl = "";
	private int screenWidth = 0;
	/**
	 * Indexed by option position in timu35, so at most six options can be selected there.
	 */
	private String[] ansOpt = {"A", "B", "C", "D", "E", "F"};

	/**
	 * Matching question: left and right items sit in rows, with an optional sound button before
	 * them, and a LineBoard on top records lines between them.
	 */
	public  void timu27(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			question_view_27.removeAllViews();
			String lineOpts=problem.getString("lineOptions");
			String[] questOpts=lineOpts.split("\u2606");
			// Example: with screenWidth 1080, iconSize is 1080/4-20 = 250, or 1080/6-20 = 160 with
			// six options.
			int lineWidth=20;
			int iconSize=screenWidth/4-lineWidth;
			if(questOpts.length>4){
				iconSize=screenWidth/questOpts.length-lineWidth;
			}

			List<ImageButton> imageButtons=new ArrayList<ImageButton>();
			List<CGRect> imageButtonAxs=new ArrayList<CGRect>();

			int optionNo=0;
			for(String quest:questOpts){
				String[] oSides=quest.split("\u2605");

				int sharePart=3;

				// column multiplier for the right-hand item
				int mleft=1;

				// A third part is a sound URL; it adds a listen button in the first column, and
				// the right item moves to a four-way split.
				if(oSides.length==3){
					sharePart=4;

					RelativeLayout.LayoutParams leftParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
					ImageButton sideBtn=new ImageButton(activity);
					// optionNo is even here (2k), so this button lands in row k.
					leftParams.setMargins(dip2px(activity,8),(optionNo/2)*(dip2px(activity,7)+iconSize),0,0);
					sideBtn.setLayoutParams(leftParams);
					sideBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					sideBtn.setTag(oSides[2]);
					sideBtn.setImageResource(R.mipmap.exercise_listen);
					sideBtn.setBackgroundColor(Color.alpha(0));
					sideBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String serverUrl=v.getTag().toString();
							playSound(serverUrl);
						}
					});
					question_view_27.addView(sideBtn);
					imageButtons.add(sideBtn);
					mleft=2;
				}

				RelativeLayout.LayoutParams leftParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
				// The left item starts after one icon plus 20 px, which leaves the first column to
				// the sound button.
				leftParams.setMargins(iconSize+20,(int)(optionNo/2)*(iconSize+20),0,0);
				// Only sides naming a .jpg get a button and a hit rectangle. Any other side adds
				// nothing, so imageButtonAxs can hold fewer entries than there are sides.
				if(oSides[0].contains(".jpg")) {
					ImageButton leftBtn=new ImageButton(activity);
					leftBtn.setLayoutParams(leftParams);
					leftBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					leftBtn.setBackgroundColor(Color.alpha(0));

					ImageLoader.getInstance().displayImage(oSides[0], leftBtn, options, null);
					// Left items get odd tags (1, 3, 5…) and right items get even tags (2, 4, 6…),
					// because optionNo advances twice per option.
					leftBtn.setTag(optionNo+1);
					question_view_27.addView(leftBtn);

					float leftPx=iconSize+20;
					float leftTopPx=(int)(optionNo/2)*(iconSize+20);
					float width=iconSize;
					float height=iconSize;
					// The rectangle repeats the margins set above so LineBoard can hit-test the
					// same area the button covers.
					CGRect leftRec=new CGRect(leftPx,leftTopPx,width,height,leftBtn);
					imageButtonAxs.add(leftRec);
				}

				mleft=mleft+1;
				optionNo=optionNo+1;

				RelativeLayout.LayoutParams rightParames=new RelativeLayout.LayoutParams(iconSize,iconSize);
				// Example without sound: screenWidth 1080 gives 2*(1060/3) - 125 = 581. With
				// sound: 3*(1060/4) - 125 = 670.
				mleft=mleft*((screenWidth-lineWidth)/sharePart);
				mleft=mleft-(iconSize/2);
				// optionNo is now 2k+1, and (2k+1)/2 = k, so the right item shares the left item's
				// row.
				rightParames.setMargins(mleft,(int)(optionNo/2)*(iconSize+20),0,0);
				if(oSides[1].contains(".jpg")) {
					ImageButton rightBtn=new ImageButton(activity);
					rightBtn.setBackgroundColor(Color.alpha(0));
					rightBtn.setLayoutParams(rightParames);
					rightBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(oSides[1], rightBtn, options, null);
					rightBtn.setTag(optionNo+1);
					question_view_27.addView(rightBtn);

					float leftPx=mleft;
					float leftTopPx=(int)(optionNo/2)*(iconSize+20);
					float width=iconSize;
					float height=iconSize;
					CGRect leftRec=new CGRect(leftPx,leftTopPx,width,height,rightBtn);
					imageButtonAxs.add(leftRec);
				}
				optionNo=optionNo+1;
			}

			// Added after all option buttons and full size, so it draws over them and receives the
			// touches.
			final LineBoard lineBoard=new LineBoard(activity);
			lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			lineBoard.setBtnsFrame(imageButtonAxs);
			question_view_27.addView(lineBoard);


			RelativeLayout.LayoutParams rubberParames=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			rubberParames.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageButton rubberBtn=new ImageButton(activity);
			rubberBtn.setBackgroundColor(Color.alpha(0));
			rubberBtn.setLayoutParams(rubberParames);
			rubberBtn.setImageResource(R.mipmap.rubber);
			question_view_27.addView(rubberBtn);
			rubberBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lineBoard.clear();
				}
			});


			// imageButtons holds only the sound buttons; raising them above the LineBoard keeps
			// them clickable.
			for(ImageButton btn :imageButtons)
				btn.bringToFront();

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public  void timu28(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			qtv28.setTypeface(mtypeface);
			String titles=problem.getString("wordTitle");
			// Titles of ten characters or fewer are centred at the large size. Longer titles use
			// the small size.
			if(titles.length()<=10){
				qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv28.setTextSize(dip2px(activity,28));
			}else if(titles.length()>lengthWithoutPunctuation(titles)){
				qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv28.setTextSize(dip2px(activity,14));
			}else {
				qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
				qtv28.setTextSize(dip2px(activity,14));
			}
			qtv28.setText(titles);

			// JSONObject.get throws for a missing key instead of returning null. Without
			// soundTitle the method stops here and the record button is not shown.
			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}

			recordBtn.setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void timu29(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			// Clears previous strokes before the new title is drawn as a grey bitmap in qiv29.
			qpv29.clear();
			String questTitle=problem.getString("wordTitle");


			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}

			qiv29.setImageBitmap(textAsBitmap(qpv29,questTitle,Color.GRAY));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public  void timu30(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			// Sound comes first. A missing soundTitle skips the title and the options as well.
			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}
			qtv30.setTypeface(mtypeface);
			String titles=problem.getString("wordTitle");
			if(titles.length()<=10){
				qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv30.setTextSize(dip2px(activity,28));
			}else if(titles.length()>lengthWithoutPunctuation(titles)){
				qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv30.setTextSize(dip2px(activity,14));
			}else{
				qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv30.setTextSize(dip2px(activity,14));
			}
			qtv30.setText(titles);

			String solStr=problem.getString("options");
			String[] optionList=solStr.split("\u2606");

			addWordOption(qll30,oll30,optionList);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Fill-in rows: each ☆-separated title gets a "(   )" label with a number field laid over it.
	 */
	public void timu31(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			qll31.removeAllViews();
			String titles=problem.getString("wordTitle");
			String answers=problem.getString("wordAnswer");
			String[] titleStrs=titles.split("\u2606");
			// Answers pair with titles by position. Fewer answers than titles throws once index
			// passes the end, and later rows are not built.
			String[] answerStrs=answers.split("\u2606");
			int flo=dip2px(activity,9);

			int index=0;
			for(String title:titleStrs){
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				RelativeLayout sub=new RelativeLayout(activity);
				sub.setLayoutParams(params);
				RelativeLayout.LayoutParams subParmes=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

				TextView qleft=new TextView(activity);
				qleft.setLayoutParams(subParmes);
				qleft.setText("(   )");
				qleft.setTextColor(Color.BLACK);
				qleft.setTypeface(mtypeface);
				qleft.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
				qleft.setBackgroundColor(Color.alpha(0));
				sub.addView(qleft);

				// This is the label's size in pixels, used below to size the gap and the input
				// box.
				float fa=qleft.getTextSize();


				RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView quest=new TextView(activity);
				quest.setLayoutParams(params2);
				// A padding of 1.4 times the text size leaves room for the "(   )" label in front
				// of the question text.
				quest.setPadding((int)(fa*1.4),0,0,0);
				quest.setText(title);
				quest.setSingleLine(false);
				quest.setTextColor(Color.BLACK);
				quest.setTypeface(mtypeface);
				quest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
				quest.setBackgroundColor(Color.alpha(0));
				sub.addView(quest);


				EditText answer=new EditText(activity);
				// The field is one text-size wide and is shifted left by 0.75*flo and up by 5 dp
				// so it sits inside the parentheses.
				RelativeLayout.LayoutParams params3=new RelativeLayout.LayoutParams((int)fa,ViewGroup.LayoutParams.WRAP_CONTENT);
				float left=(float)flo;
				left=left*0.75f;
				params3.leftMargin=(int)(left);
				params3.topMargin=-1*(dip2px(activity,5));
				answer.setLayoutParams(params3);
				answer.setTextColor(Color.GRAY);
				answer.setText("");
				// Accepts at most two digits. The expected answer is kept in the tag.
				InputFilter[] aFilters={new InputFilter.LengthFilter(2)};
				answer.setFilters(aFilters);
				answer.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				answer.setGravity(Gravity.CENTER);
				answer.setTypeface(mtypeface);
				answer.setTag(answerStrs[index]);
				answer.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
				answer.setBackgroundColor(Color.alpha(0));
				sub.addView(answer);
				index+=1;
				qll31.addView(sub);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public  void timu32(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			qtv32.setTypeface(mtypeface);
			String titles=problem.getString("wordTitle");
			if(titles.length()<=10){
				qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv32.setTextSize(dip2px(activity,28));
			}else if(titles.length()>lengthWithoutPunctuation(titles)){
				qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv32.setTextSize(dip2px(activity,14));
			}else{
				qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				qtv32.setTextSize(dip2px(activity,14));
			}
			qtv32.setText(titles);

			recordBtn.setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void timu33(){
		try{
			qll33.removeAllViews();
			JSONObject problem=questions.getJSONObject(questionIndex);

			if(problem.get("photoTitle")!=null){
				JSONObject photoObj=problem.getJSONObject("photoTitle");
				String serverUrl=photoObj.getString("oss");
				ImageLoader.getInstance().displayImage(serverUrl,qiv33,options,null);
			}

			// Each character takes one cell of screenWidth/9 plus a 2 dp gap. Example: 1080 px at
			// density 3 places cell 3 at 3*(120+6) = 378. Titles longer than nine characters run
			// past the screen width.
			int lo=(int)(screenWidth/9);
			String tmp=problem.getString("wordTitle");

			for(int kk=0;kk<tmp.length();kk++){
				// Splits by UTF-16 unit, so a character outside the BMP becomes two cells.
				String letter=tmp.substring(kk,kk+1);
				RelativeLayout.LayoutParams buttonParams=new RelativeLayout.LayoutParams(lo,ViewGroup.LayoutParams.WRAP_CONTENT);
				buttonParams.setMargins((lo+dip2px(activity,2))*kk,0,0,0);
				RelativeLayout.LayoutParams transParams=new RelativeLayout.LayoutParams(lo,ViewGroup.LayoutParams.WRAP_CONTENT);
				transParams.setMargins((lo+dip2px(activity,2))*kk,0,0,0);
				int flo=dip2px(activity,14);
				// "_" marks a blank: an underlined cell with a clickable label placed at the same
				// spot.
				if(letter.equals("_")){
					TextView mTransLabel=new TextView(activity);
					mTransLabel.setLayoutParams(transParams);
					mTransLabel.setTypeface(mtypeface);
					mTransLabel.setText("");
					mTransLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					mTransLabel.setBackgroundResource(R.drawable.border_bottom_black);
					qll33.addView(mTransLabel);

					TextView mLabelBtn=new TextView(activity);
					mLabelBtn.setLayoutParams(buttonParams);
					mLabelBtn.setText("");
					mLabelBtn.setGravity(Gravity.CENTER_HORIZONTAL);
					mLabelBtn.setAllCaps(false);
					mLabelBtn.setTextColor(Color.BLACK);
					// The "999" tag marks blank cells, which start empty.
					mLabelBtn.setTag("999");
					mLabelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					mLabelBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FrameLayout.LayoutParams parames=(FrameLayout.LayoutParams)rootRl.getLayoutParams();
							// Raises the root layout by 140 dp to make room for the gesture board.
							// The board keeps the tapped cell as its tag so the result can be
							// written back to it.
							int hi=dip2px(activity,140);
							parames.topMargin=-hi;
							rootRl.setLayoutParams(parames);
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});
					qll33.addView(mLabelBtn);
				}else {
					TextView mCharacter=new TextView(activity);
					mCharacter.setLayoutParams(buttonParams);
					mCharacter.setText(letter);
					mCharacter.setGravity(Gravity.CENTER_HORIZONTAL);
					mCharacter.setBackgroundColor(Color.alpha(0));
					mCharacter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					mCharacter.setTextColor(Color.BLACK);
					qll33.addView(mCharacter);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void timu34(){
		try{
			qll34.removeAllViews();
			JSONObject problem=questions.getJSONObject(questionIndex);
			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}

			if(problem.get("photoTitle")!=null){
				JSONObject photoObj=problem.getJSONObject("photoTitle");
				String serverUrl=photoObj.getString("oss");
				ImageLoader.getInstance().displayImage(serverUrl,qiv34,options,null);
			}

			int lo=(int)(screenWidth/9);
			String tmp=problem.getString("wordTitle");
			for(int kk=0;kk<tmp.length();kk++){
				String letter=tmp.substring(kk,kk+1);
				RelativeLayout.LayoutParams buttonParams=new RelativeLayout.LayoutParams(lo,ViewGroup.LayoutParams.WRAP_CONTENT);
				buttonParams.setMargins((int)(kk*(lo+dip2px(activity,2))),0,0,0);
				RelativeLayout.LayoutParams transParams=new RelativeLayout.LayoutParams(lo,ViewGroup.LayoutParams.WRAP_CONTENT);
				transParams.setMargins((int)(kk*(lo+dip2px(activity,2))),0,0,0);
				int flo=dip2px(activity,14);
				if(letter.equals("_")){
					TextView trans=new TextView(activity);
					trans.setLayoutParams(transParams);
					trans.setTypeface(mtypeface);
					trans.setText(" ");
					trans.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					trans.setBackgroundResource(R.drawable.border_bottom_black);
					qll34.addView(trans);

					TextView button=new TextView(activity);
					button.setLayoutParams(buttonParams);
					button.setText("");
					button.setGravity(Gravity.CENTER_HORIZONTAL);
					button.setAllCaps(false);
					button.setTextColor(Color.BLACK);
					button.setTypeface(mtypeface);
					button.setTag("999");
					button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FrameLayout.LayoutParams parames=(FrameLayout.LayoutParams)rootRl.getLayoutParams();
							// Same as timu33, but the content moves up 190 dp.
							int hi=dip2px(activity,190);
							parames.topMargin=-hi;
							rootRl.setLayoutParams(parames);
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});
					qll34.addView(button);
				}else {
					TextView word=new TextView(activity);
					word.setLayoutParams(buttonParams);
					word.setText(letter);
					word.setTypeface(mtypeface);
					word.setGravity(Gravity.CENTER_HORIZONTAL);
					word.setBackgroundColor(Color.alpha(0));
					word.setTextSize(TypedValue.COMPLEX_UNIT_DIP,flo);
					word.setTextColor(Color.BLACK);
					qll34.addView(word);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public  void timu35(){
		try{
			JSONObject problem=questions.getJSONObject(questionIndex);
			if(problem.get("soundTitle")!=null){
				JSONObject soundObj=problem.getJSONObject("soundTitle");
				String serverUrl=soundObj.getString("oss");
				this.soundsUrl=serverUrl;
				playSound(serverUrl);
			}

			if(problem.get("photoTitle")!=null){
				JSONObject photoObj=problem.getJSONObject("photoTitle");
				String serverUrl=photoObj.getString("oss");
				ImageLoader.getInstance().displayImage(serverUrl,qiv35,options,null);
			}

			// The container is cleared only after sound and photo load. If either key is missing,
			// the previous children stay.
			qll35.removeAllViews();

			String optionStr=problem.getString("options");
			String[] ansArr=optionStr.split("\u2606");
			// Divides the width by at least five. Example: 1080/5-20 = 196 px per row. Seven
			// options give 1080/7-20 = 134.
			int lob=5;
            if (ansArr.length > lob)
                lob = ansArr.length;
			int wo=(int)(screenWidth/lob)-20;

			int i=0;
			for(String ee:ansArr){
				String[] da=ee.split("\u2605");

				RelativeLayout.LayoutParams params6=new RelativeLayout.LayoutParams(wo,wo);
				RelativeLayout.LayoutParams pps=new RelativeLayout.LayoutParams(wo,wo);
				int hi=dip2px(activity,10);
				// Check buttons use a 10 dp row gap. The text below uses 6 dp plus 15 dp, so on
				// later rows the text drifts upward against its buttons.
				pps.setMargins(0,(wo+hi)*i,0,0);
				ImageButton ibt=new ImageButton(activity);
				ibt.setLayoutParams(pps);
				ibt.setBackgroundColor(Color.alpha(0));
				ibt.setImageResource(R.mipmap.homework_check);
				// The "888" tag lets a click reset every check button in the same parent before
				// marking the one tapped.
				ibt.setTag("888");
				// More than six options throws here on the seventh, and the remaining options are
				// not added.
				final String index=ansOpt[i];
				ibt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup parent=(ViewGroup)v.getParent();
						for(int kk=0;kk<parent.getChildCount();kk++){
							if(parent.getChildAt(kk).getTag()!=null && parent.getChildAt(kk).getTag().toString().equals("888"))
								((ImageView)parent.getChildAt(kk)).setImageResource(R.mipmap.homework_check);
						}

						((ImageView) v).setImageResource(R.mipmap.homework_check1);
						selected=index;
					}
				});
				qll35.addView(ibt);

				ImageButton playBtn=new ImageButton(activity);
				params6.setMargins(dip2px(activity,88),(wo+dip2px(activity,10))*i,0,0);
				playBtn.setLayoutParams(params6);
				playBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// da[1] is the option's sound URL. An option without ★ throws here.
				playBtn.setTag(da[1]);
				// Overrides CENTER_INSIDE from two lines above, so CENTER_CROP is what takes
				// effect.
				playBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
				playBtn.setImageResource(R.mipmap.exercise_listen);
				playBtn.setBackgroundColor(Color.alpha(0));
				playBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String serverUrl=v.getTag().toString();
						playSound(serverUrl);
					}
				});
				qll35.addView(playBtn);


				RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(dip2px(activity,130),dip2px(activity,50));
				params2.setMargins(dip2px(activity,180),(wo+dip2px(activity,6))*i+dip2px(activity,15),0,0);
				TextView textView=new TextView(activity);
				textView.setMinWidth(dip2px(activity,100));
				textView.setLayoutParams(params2);
				textView.setText(da[0]);
				textView.setTextColor(Color.GRAY);
				textView.setTypeface(mtypeface);
				textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity,14));
				i+=1;
				// The tag is 1-based because i was already incremented.
				textView.setTag(i);
				textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
				qll35.addView(textView);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
