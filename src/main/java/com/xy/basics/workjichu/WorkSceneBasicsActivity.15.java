package com.xy.basics.workjichu;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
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

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,CircleProgressListener,PcmToWavListener{

	private WorkSceneBasicsActivity activity;

	//52题
	private RelativeLayout qtv52lltrlt;
	private ScrollView qtvll52srv;
	
	
	//点选
	private List<TextView> dianxuanAnswerTextViewList;
	private List<TextView> dianxuanChooseTextViewList;
	
	private JSONArray questions;
	private int questionIndex;


	//点选试题
	
	public void dianxuanAddViewFunctiontimu(
			org.json.JSONObject jsonObjecta,
			String wenzia,
			String[] timca,
			FlexboxLayout qtva,
			FlexboxLayout qtvlla,
			LinearLayout qtvllsanjiaoa) {
		
		// Builds a fill-in-the-blank question: the stem or dialogue goes into qtva or the numbered
		// dialogue rows, with one blank per ☆ token, and one tappable option per entry of timca
		// goes into "qcs<typeId>". Any exception, such as a missing JSON key or row view, stops
		// the build part way and leaves the views added so far.
		try {
			// The lists are rebuilt on every call, so clicks only reach blanks and options of the
			// current question.
			dianxuanAnswerTextViewList.clear();
			dianxuanChooseTextViewList.clear();
			
			int questionstypeId = jsonObjecta.getJSONObject("questionType").getInt("id");
			
			//获取最大值
			int maxWidth = 0;
			for (String ams : timca) {
				TextView textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setText(ams);
				
				// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's
				// natural single-line width.
				textView.measure(0, 0);
				int tvWidtj = textView.getMeasuredWidth();
				if (tvWidtj > maxWidth) {
					maxWidth = tvWidtj;
				}
			}
			
			//序号 (n) 的最大宽度
			int xiaxuanRectTestWidthMax = 0;
			for (int j = 0; j < timca.length; j++) {
				TextView textViewtest = new TextView(this);
				textViewtest.setTypeface(workmtypeface);
				
				textViewtest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				int idxHgt = j+1;
				textViewtest.setText("("+idxHgt+")");
				
				textViewtest.measure(0, 0);
				int tvWidtj = textViewtest.getMeasuredWidth();
				if (tvWidtj > xiaxuanRectTestWidthMax) {
					xiaxuanRectTestWidthMax = tvWidtj;
				}
			}
			
			// Every blank gets this width, the larger of the widest option and the widest "(n)"
			// label. A blank therefore keeps its size whether it shows its number or a chosen
			// option.
			if (xiaxuanRectTestWidthMax > maxWidth) {
				maxWidth = xiaxuanRectTestWidthMax;
			}

			
			int xiabiaortha;
			// Dialogue rows are looked up by the names "qtv<typeId>lltduino0" to "lltduino9" in
			// the resources of package "com.tt.education.pad". An unknown name gives id 0,
			// findViewById returns null, and the row is skipped.
			for (xiabiaortha = 0; xiabiaortha < 10; xiabiaortha++) {
				try {
					LinearLayout  qtvllx = (LinearLayout) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"lltduino"+xiabiaortha, "id","com.tt.education.pad"));
					if (qtvllx != null) {
						qtvllx.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			
			
			// The dialogue layout is used only for types 61 and 51 when the text has a colon.
			// Otherwise the text is laid out word by word in qtva. With a colon but no newline,
			// the stem is hidden and no row is filled.
			if ((questionstypeId == 61 || questionstypeId == 51) && wenzia.indexOf(":") != -1) {
				//对话题
				
				//隐藏题干
				qtva.setVisibility(View.GONE);
				
				if (wenzia.indexOf("\n") != -1) {
					
					// If lines are separated by a newline plus ten spaces, splitting on that whole
					// run keeps the indent out of each line.
					String huilinjincs = wenzia.contains("\n          ") ? "\n          " : "\n";
					
					String[] huinrina = wenzia.split(huilinjincs);
					
					int maxPadaWidth = 0;
					
					for (int j = 0; j < huinrina.length; j++) {
						
						String[] dhw = huinrina[j].split(":");
						
						TextView textView = new TextView(this);
						textView.setTypeface(workmtypeface);
						
						textView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						textView.setText(dhw[0]+":");
						
						textView.measure(0, 0);
						int tvWidtj = textView.getMeasuredWidth();
						if (tvWidtj > maxPadaWidth) {
							maxPadaWidth = tvWidtj;
						}
					}
					
					TextView textViewtest = new TextView(this);
					textViewtest.setTypeface(workmtypeface);
					
					textViewtest.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
					textViewtest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					textViewtest.setText("Teacher:");
					
					textViewtest.measure(0, 0);
					textViewtest.getMeasuredWidth();
					
					int moadfsi =0;
					// At most ten dialogue lines are shown. Rows with no line left are hidden, and
					// lines from the eleventh on are not shown.
					for (int imsx = 0; imsx < 10; imsx++) {
						if (imsx < huinrina.length) {
							
							String[] dhw = huinrina[imsx].split(":");
							
							LinearLayout  hmljx = (LinearLayout) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"lltduino"+imsx, "id", "com.tt.education.pad"));
							//设置显示
							hmljx.setVisibility(View.VISIBLE);
							
							//头像
							ImageView  hmdaimgv = (ImageView) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"duiren"+imsx, "id", "com.tt.education.pad"));
							// "Tom: Hi ☆" gives speaker "Tom" and the avatar named by
							// ImageTalkFilterUtil.get("Tom") under mipmap. A line with no colon
							// hides the avatar and uses the whole line as speech.
							if (dhw.length > 1) {
								hmdaimgv.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(dhw[0]), "mipmap", "com.tt.education.pad"));
							}
							else{
								hmdaimgv.setVisibility(View.INVISIBLE);
							}
							//内容
							//对话
							FlexboxLayout hmdaFlxtvnerong = (FlexboxLayout) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"duisay"+imsx, "id", "com.tt.education.pad"));
							
							
							String tscozuh = dhw.length > 1 ? dhw[1] : dhw[0];
							
							//进行空格切分
							
							hmdaFlxtvnerong.removeAllViews();
							
							String[] kgrain = tscozuh.split(" ");
							for (String string : kgrain) {
								
								TextView textView = new TextView(this);
								textView.setTypeface(workmtypeface);
								textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textView.setHeight(dip2px(activity, 30));
								textView.setTextColor(Color.BLACK);
								
								
								// A ☆ token becomes a blank. Punctuation stuck to it is split off
								// into its own view: status 1 or 3 puts it on the left, 2 or 3 on
								// the right.
								if (string.indexOf("☆") != -1) {
									
									StringPunctuationModel pmdl = StringPunctuationUtil.checkStringHavingPunctuationUtil(string);
									if (pmdl.getStatus() == 1 || pmdl.getStatus() == 3) {
										//左侧有
										TextView textViewpu = new TextView(this);
										textViewpu.setTypeface(workmtypeface);
										textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
										textViewpu.setHeight(dip2px(activity, 30));
										textViewpu.setTextColor(Color.BLACK);
										textViewpu.setText(pmdl.getLeftPunctuationStr());
										
										hmdaFlxtvnerong.addView(textViewpu);
									}
									
									
									textView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
									textView.setWidth((int) Math.ceil(maxWidth));
									textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
									// Blanks are numbered from 1 in order across all lines. The
									// plain tag keeps the "(n)" label so a cleared blank can show
									// it again.
									moadfsi += 1;
									textView.setText("("+moadfsi+")");
									textView.setTag("("+moadfsi+")");
									// Tapping a blank clears it. The option whose text equals the
									// blank's text is made orange and tappable again, the stored
									// answer is removed, and the "(n)" label comes back. An empty
									// blank matches no option.
									textView.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											
											TextView childDvArliaasi = (TextView) v;
											
											//1.执行设置点选重新开始
											for (int o1 = 0; o1 < dianxuanChooseTextViewList.size(); o1++) {
												
												TextView txt = dianxuanChooseTextViewList.get(o1);
												
												if (txt.getText().equals(childDvArliaasi.getText())) {
													txt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
													txt.setEnabled(true);
												}
											}
											
											childDvArliaasi.setTag(R.id.basics_266_answertag2,null);
											childDvArliaasi.setText(childDvArliaasi.getTag().toString());
										}
									});
									// answertag1 holds the zero-based blank index, so blank "(1)"
									// gets "qtv266no0". Option clicks only fill blanks tagged no0
									// to no9, so from the eleventh blank on nothing can be filled.
									textView.setTag(R.id.basics_266_answertag1,"qtv266no"+(moadfsi-1));
									
									
									dianxuanAnswerTextViewList.add(textView);
									
									hmdaFlxtvnerong.addView(textView);
									
									if (pmdl.getStatus() == 2 || pmdl.getStatus() == 3) {
										//右侧有
										TextView textViewpu = new TextView(this);
										textViewpu.setTypeface(workmtypeface);
										textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
										textViewpu.setHeight(dip2px(activity, 30));
										textViewpu.setTextColor(Color.BLACK);
										textViewpu.setText(pmdl.getRightPunctuationStr());
										
										hmdaFlxtvnerong.addView(textViewpu);
									}
								}
								else{
									textView.setText(string);
									hmdaFlxtvnerong.addView(textView);
								}
							}
						}
						else{
							LinearLayout  hmljx = (LinearLayout) findViewById(getResources().getIdentifier("qtv"+questionstypeId+"lltduino"+imsx, "id", "com.tt.education.pad"));
							//设置隐藏
							hmljx.setVisibility(View.GONE);
						}
					}
					
					
				}
				
			}
			else {
				
				//显示题干
				qtva.setVisibility(View.VISIBLE);
				qtva.removeAllViews();
				// Words are split on single spaces. Double spaces give empty tokens, which become
				// empty text views.
				String[] wenxas = wenzia.split(" ");
				
				int moadfsi =0;
				for (String string : wenxas) {
					
					
					// A token with a newline, like "end.\nNext", puts "end." on the current line
					// and starts a new flex line with "Next". Only the first two pieces are used.
					// A token that yields fewer than two pieces, such as "end.\n", is skipped.
					if (string.indexOf("\n") != -1) {
						String[] stsiadn = string.split("\n");
						
						if (stsiadn.length < 2) {
							continue;
						}
						
						TextView textView = new TextView(this);
						textView.setTypeface(workmtypeface);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						textView.setHeight(dip2px(activity, 30));
						textView.setTextColor(Color.BLACK);
						
						if (stsiadn[0].indexOf("☆") != -1) {
							
							StringPunctuationModel pmdl = StringPunctuationUtil.checkStringHavingPunctuationUtil(stsiadn[0]);
							
							if (pmdl.getStatus() == 1 || pmdl.getStatus() == 3) {
								//左侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getLeftPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
							
							textView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
							textView.setWidth((int) Math.ceil(maxWidth));
							textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
							
							moadfsi += 1;
							textView.setText("("+moadfsi+")");
							textView.setTag("("+moadfsi+")");
							textView.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									TextView childDvArliaasi = (TextView) v;
									
									//1.执行设置点选重新开始
									for (int o1 = 0; o1 < dianxuanChooseTextViewList.size(); o1++) {
										
										TextView txt = dianxuanChooseTextViewList.get(o1);
										
										if (txt.getText().equals(childDvArliaasi.getText())) {
											txt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
											txt.setEnabled(true);
										}
									}
									
									childDvArliaasi.setTag(R.id.basics_266_answertag2,null);
									childDvArliaasi.setText(childDvArliaasi.getTag().toString());
								}
							});
							
							textView.setTag(R.id.basics_266_answertag1,"qtv266no"+(moadfsi-1));
							
							dianxuanAnswerTextViewList.add(textView);
							
							qtva.addView(textView);
							
							if (pmdl.getStatus() == 2 || pmdl.getStatus() == 3) {
								//右侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getRightPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
						}
						else{
							textView.setText(stsiadn[0]);
							qtva.addView(textView);
						}
						
						
						
						TextView textView2 = new TextView(this);
						textView2.setTypeface(workmtypeface);
						
						//换行显示
						FlexboxLayout.LayoutParams flexboxLayoutParams = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						
						// setWrapBefore makes FlexboxLayout start a new line at this view.
						flexboxLayoutParams.setWrapBefore(true);
						textView2.setLayoutParams(flexboxLayoutParams);
						
						textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						textView2.setHeight(dip2px(activity, 30));
						textView2.setTextColor(Color.BLACK);
						if (stsiadn[1].indexOf("☆") != -1) {
							
							StringPunctuationModel pmdl = StringPunctuationUtil.checkStringHavingPunctuationUtil(stsiadn[1]);
							
							if (pmdl.getStatus() == 1 || pmdl.getStatus() == 3) {
								//左侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getLeftPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
							
							
							textView2.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
							textView2.setWidth((int) Math.ceil(maxWidth));
							textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
							
							moadfsi += 1;
							textView2.setText("("+moadfsi+")");
							textView2.setTag("("+moadfsi+")");
							textView2.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									TextView childDvArliaasi = (TextView) v;
									
									//1.执行设置点选重新开始
									for (int o1 = 0; o1 < dianxuanChooseTextViewList.size(); o1++) {
										
										TextView txt = dianxuanChooseTextViewList.get(o1);
										
										if (txt.getText().equals(childDvArliaasi.getText())) {
											txt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
											txt.setEnabled(true);
										}
									}
									
									
									childDvArliaasi.setTag(R.id.basics_266_answertag2,null);
									childDvArliaasi.setText(childDvArliaasi.getTag().toString());
								}
							});
							
							textView2.setTag(R.id.basics_266_answertag1,"qtv266no"+(moadfsi-1));
							
							
							dianxuanAnswerTextViewList.add(textView2);
							
							qtva.addView(textView2);
							
							if (pmdl.getStatus() == 2 || pmdl.getStatus() == 3) {
								//右侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getRightPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
						}
						else{
							textView2.setText(stsiadn[1]);
							qtva.addView(textView2);
						}
						
						
					}
					else{
						
						
						TextView textView = new TextView(this);
						
						textView.setTypeface(workmtypeface);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						textView.setHeight(dip2px(activity, 30));
						textView.setTextColor(Color.BLACK);
						
						if (string.indexOf("☆") != -1) {
							
							StringPunctuationModel pmdl = StringPunctuationUtil.checkStringHavingPunctuationUtil(string);
							
							if (pmdl.getStatus() == 1 || pmdl.getStatus() == 3) {
								//左侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getLeftPunctuationStr());
								
								qtva.addView(textViewpu);
							}
							
							
							textView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
							textView.setWidth((int) Math.ceil(maxWidth));
							textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
							
							moadfsi += 1;
							textView.setText("("+moadfsi+")");
							textView.setTag("("+moadfsi+")");
							textView.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									TextView childDvArliaasi = (TextView) v;
									
									//1.执行设置点选重新开始
									for (int o1 = 0; o1 < dianxuanChooseTextViewList.size(); o1++) {
										
										TextView txt = dianxuanChooseTextViewList.get(o1);
										
										if (txt.getText().equals(childDvArliaasi.getText())) {
											txt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
											txt.setEnabled(true);
										}
									}
									
									
									childDvArliaasi.setTag(R.id.basics_266_answertag2,null);
									childDvArliaasi.setText(childDvArliaasi.getTag().toString());
								}
							});
							
							textView.setTag(R.id.basics_266_answertag1,"qtv266no"+(moadfsi-1));
							
							
							dianxuanAnswerTextViewList.add(textView);
							
							qtva.addView(textView);
							
							if (pmdl.getStatus() == 2 || pmdl.getStatus() == 3) {
								//右侧有
								TextView textViewpu = new TextView(this);
								textViewpu.setTypeface(workmtypeface);
								textViewpu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								textViewpu.setHeight(dip2px(activity, 30));
								textViewpu.setTextColor(Color.BLACK);
								textViewpu.setText(pmdl.getRightPunctuationStr());
								
								qtva.addView(textViewpu);
							}
						}
						else{
							textView.setText(string);
							qtva.addView(textView);
						}
					}
				}
			}
			
			
			//选项
			
			FlexboxLayout qtvll2 = (FlexboxLayout) findViewById(getResources().getIdentifier("qcs"+questionstypeId, "id","com.tt.education.pad"));
			
			qtvll2.removeAllViews();
			
			for (int j = 0; j < timca.length; j++) {
				
				String timin = timca[j];
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
				
				TextView textView = new TextView(activity);
				textView.setLayoutParams(params);
				// One line per option, so an option keeps the natural width measured above.
				textView.setLines(1);
				textView.setPadding(dip2px(activity, 10), dip2px(activity, 5), dip2px(activity, 10), dip2px(activity, 5));
				textView.setText(timin);
				textView.setTextColor(Color.BLACK);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				textView.setTag(timin);
				
				textView.setTypeface(workmtypeface);
				// An option tap fills the first blank, in creation order, whose answertag2 is
				// null, empty or blank. It sets the blank's text and its answertag2 to the option
				// text. The option is then greyed and disabled, even if no blank was free.
				textView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View vNei) {
						
						
						//1.主界面填充内容
						//2.本身灰显
						for (int o = 0; o < dianxuanAnswerTextViewList.size(); o++) {
							
							TextView txt = dianxuanAnswerTextViewList.get(o);
							
							if (txt.getTag(R.id.basics_266_answertag1)!=null&&(
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no0")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no1")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no2")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no3")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no4")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no5")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no6")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no7")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no8")||
									txt.getTag(R.id.basics_266_answertag1).equals("qtv266no9")
									)) {
								//符合要求
								
								if (
										(txt.getTag(R.id.basics_266_answertag2) == null || txt.getTag(R.id.basics_266_answertag2).equals("") || txt.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))
										) {
									
									TextView t = (TextView) vNei;
									
									txt.setText(t.getText());
									txt.setTag(R.id.basics_266_answertag2,t.getTag());
									
									break;
								}
							}
						}
						
						
						vNei.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
						vNei.setEnabled(false);
					}
				});
				//设置默认bg
				textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
				qtvll2.addView(textView);
				
				
				
				dianxuanChooseTextViewList.add(textView);
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		

	}
	
	
	/*52*/
	public void timu52() {
		try {
			
			org.json.JSONObject jsonObjecta = questions.getJSONObject(questionIndex);
			
			String wenzia = jsonObjecta.getString("wordTitle");
			
			
			
			// "Record☆Question" shows "Record" in the scroll view as a record and uses "Question"
			// as the main text. Text after a second ☆ is dropped.
			if (wenzia.indexOf("☆") != -1) {
			
				String[] wenxas = wenzia.split("☆");
				
				String datyi = wenxas[0];
				
				qtvll52srv.setVisibility(View.VISIBLE);
				//加入记录
				duihuaAddView52Function(datyi, qtvll52srv);
				//覆盖
				wenzia = wenxas[1];
			}
			else{
				qtvll52srv.setVisibility(View.GONE);
			}
			
			// With no ☆, the record view is hidden and the whole wordTitle becomes the main text.
			duihuaAddView52Function(wenzia, qtv52lltrlt);
			
			
			//题
			wenziChooseAddViewFunctiontimu(jsonObjecta);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
