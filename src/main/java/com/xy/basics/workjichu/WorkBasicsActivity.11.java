package com.xy.basics.workjichu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the views for question types 23 to 31. Each timuNN method reads questions[questionIndex]
 * and fills its own container. Any exception is only printed, so a bad question leaves its view
 * partly built rather than stopping the activity.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

	/**
	 * Hidden until a blank cell in timu25 is tapped. Its tag then holds the tapped cell view, so
	 * the handwriting result knows where to go.
	 */
	private RelativeLayout gestureBoard;// 手写板
	private LinearLayout oll23,oll30;
	private ImageView qiv23,qiv29;// 配图
	private LinearLayout qll23,qll24;
	private RelativeLayout qll25;
	private LinearLayout qll30,qll31;
	private PaintView qpv29;// 手写板
	private TextView qtv28,qtv30;
	private RelativeLayout question_view_26,question_view_27;

	public ImageButton recordBtn;

	private WorkBasicsActivity activity;

	/**
	 * Index into questions. Every timuNN method reads the question at this position.
	 */
	private int questionIndex;

	private JSONArray questions;

	private String soundsUrl;

	private int screenWidth;

						
				public void timu23(){// 选择题
					try {
					//判断题干是否有声音
				    JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
				    if(jsonObject_platform.get("soundTitle")!=null){
	                    JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
	                    soundsUrl= jsonArray_platform.getString("oss");                
	                    playSounds(null);
				    }
					if (jsonObject_platform.get("photoTitle") != null) {
						JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("photoTitle");
						String photoname = jsonArray_platform.getString("oss");
						ImageLoader.getInstance().displayImage(photoname,qiv23, options, null);
					}
					// The options string holds one option per ☆-separated part.
					addWordOption(qll23, oll23,jsonObject_platform.getString("options").split("\u2606"));
				} catch (Exception e) {
					e.printStackTrace();	
				}					
			}

				
			public void timu24(){// 听知连词成句
				try {
					//判断题干是否有声音
				    JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
				    if(jsonObject_platform.get("soundTitle")!=null){
	                    JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
	                    soundsUrl= jsonArray_platform.getString("oss");                
	                    playSounds(null);
				    }
					//重置界面
				    qll24.removeAllViews();
					 // The title and answer strings are both split on ☆, and row i uses part i of
					 // each. So wordAnswer needs at least as many parts as wordTitle. Otherwise
					 // the row loop stops at the first missing answer, and the rows added so far
					 // stay on screen.
					 String[] s = jsonObject_platform.getString("wordTitle").split("\u2606");//题目单词
					 String[] s1 = jsonObject_platform.getString("wordAnswer").split("\u2606");//答案单词
					//设置文字大小
					int fontsize = dip2px(activity, 11);
					//动态加载句子填空
					for (int i = 0; i < s.length; i++) {
						LinearLayout.LayoutParams params_category = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						RelativeLayout rl = new RelativeLayout(activity);
						rl.setLayoutParams(params_category);	
						RelativeLayout.LayoutParams params_tv1 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						TextView tv1 = new TextView(activity);
						tv1.setLayoutParams(params_tv1);
						// The bracket and the sentence text overlap in one RelativeLayout. The
						// input box is then placed over the gap between the brackets.
						tv1.setText("(   )");
						tv1.setTextColor(Color.BLACK);
						tv1.setTypeface(mtypeface);
						tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
						tv1.setBackgroundColor(Color.TRANSPARENT);
						rl.addView(tv1);
						
						RelativeLayout.LayoutParams params_tv2 = new RelativeLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						TextView tv2 = new TextView(activity);
						tv2.setLayoutParams(params_tv2);
						// The 50dp left padding keeps the sentence clear of the "(   )" drawn at
						// the same origin.
						tv2.setPadding(dip2px(activity, 50), 0, 0, 0);
						tv2.setText(s[i]);
						tv2.setSingleLine(false);
						tv2.setTextColor(Color.BLACK);
						tv2.setTypeface(mtypeface);
						tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
						tv2.setBackgroundColor(Color.TRANSPARENT);
						rl.addView(tv2);
			
						EditText eit1 = new EditText(activity);
						// The box is only as wide as one text height, and leftMargin moves it
						// inside the brackets. Example: fontsize 33px gives a leftMargin of 24px.
						RelativeLayout.LayoutParams params_text1 = new RelativeLayout.LayoutParams((int)tv1.getTextSize(),LayoutParams.WRAP_CONTENT);
						params_text1.leftMargin=(int) (fontsize * 0.75);
						eit1.setLayoutParams(params_text1);
						eit1.setTextColor(Color.BLACK); 
						eit1.setText("");
						// Input is limited to at most two digits, so each expected answer in
						// wordAnswer is a number of one or two digits.
						eit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
						eit1.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
						eit1.setGravity(Gravity.CENTER);
						eit1.setTypeface(mtypeface);
						// The tag carries the expected answer for this row, so it can be compared
						// later with what was typed.
						eit1.setTag(s1[i]);
						eit1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
						eit1.setBackgroundColor(Color.TRANSPARENT);
						rl.addView(eit1);			
						qll24.addView(rl);
					}
				} catch (Exception e) {
					e.printStackTrace();	
				}	
			}	
			
			
			
					
				public void timu25(){ // 听知解析单词手写
					try {
						JSONObject obj = questions.getJSONObject(questionIndex);
						qll25.removeAllViews();// 重置界面						
						// Each character gets a ninth of the screen width. Example: with a width
						// of 1080px, each cell is 120px wide and cells start 120px plus 2dp apart.
						// Only about nine characters fit in one row.
						int character_wight = this.screenWidth / 9;
						//判断题干是否有声音
					    if(obj.get("soundTitle")!=null){
		                    JSONObject jsonArray_platform = obj.getJSONObject("soundTitle");
		                    soundsUrl= jsonArray_platform.getString("oss");                
		                    playSounds(null);
					    }
					    
						String str = obj.getString("wordTitle");
						int fontsize = dip2px(activity, 14);
						// 动态生成字
						for (int i = 0; i < str.length(); i++) {
							// The title is walked one char at a time. "_" marks a blank to be
							// handwritten, and every other char is shown as is.
							String s = str.substring(i, i + 1);
							TextView text = new TextView(activity);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(character_wight,LayoutParams.MATCH_PARENT);
							params.setMargins((character_wight + dip2px(activity, 2)) * i, 0, 0, 0);// 设置左边距
							RelativeLayout.LayoutParams params_text = new RelativeLayout.LayoutParams(character_wight,LayoutParams.WRAP_CONTENT);
							params_text.setMargins((character_wight + dip2px(activity, 2)) * i, 0, 0, 0);
							if (s.equals("_")) {
								// The first view only draws the underline. Its height is
								// WRAP_CONTENT, so the line sits under one line of text.
								text.setLayoutParams(params_text);
								text.setTypeface(mtypeface);
								text.setText(" ");
								text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								text.setBackgroundResource(R.drawable.border_bottom_black);// 设置边框
								qll25.addView(text);

								// A second, full-height view is laid over the underline at the
								// same margin. It is the cell that receives the handwritten
								// character.
								text = new TextView(activity);
								text.setLayoutParams(params);
								text.setText("");
								text.setGravity(Gravity.CENTER_HORIZONTAL);
								text.setAllCaps(false);
								text.setTextColor(Color.BLACK);
								// The "999" tag marks this view as a blank cell.
								text.setTag("999");
								text.setTypeface(mtypeface);
								text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								text.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										gestureBoard.setVisibility(View.VISIBLE);
										// The tapped cell is stored so the handwriting board's
										// result can be written into it.
										gestureBoard.setTag(v); // 保存当前点击的view
									}
								});
								qll25.addView(text);
							} else {
								text.setLayoutParams(params);
								text.setText(s);
								text.setGravity(Gravity.CENTER_HORIZONTAL);
								text.setTypeface(mtypeface);
								text.setBackgroundColor(Color.TRANSPARENT);
								text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								text.setTextColor(Color.BLACK);
								qll25.addView(text);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();	
					}	
				}		
			

				 public void timu26(){ // 听知连线
						try {
							JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
							question_view_26.removeAllViews();// 重置界面
							
						    String selectOptions= jsonObject_platform.getString("lineOptions");
						    String[] chose = selectOptions.split("\u2606");
							
							int pace = 20, number = 4;// 画布布局
							int btnIndex = 0, imageWight;// 对应的索引值
							// The item size divides the width by at least 4 slots and then
							// subtracts the gap. Example: at 1080px, 3 items give 1080/4-20 =
							// 250px, and 6 items give 1080/6-20 = 160px.
							imageWight = (this.screenWidth / (chose.length > number ? chose.length : number)) - pace;
							List<ImageButton> btnArr = new ArrayList<ImageButton>();
							List<CGRect> btnFrame = new ArrayList<CGRect>();
						 
							for (String item : chose) {// 动态生成连线
								// Each ☆ part is one pair, with ★ separating the left item, the
								// right item and an optional sound URL. An item with no ★ makes
								// jsonItem[1] throw. That stops the loop before the line board and
								// eraser are added.
								String[] jsonItem = item.split("★");
								// 列宽，有播放按钮时分四列，否则分三列
								float columnWidth = (this.screenWidth - pace) / 3;
								float columnOffset;
								int counts = 3;
								// 如果需要播放按钮，则出现播放按钮
								if (jsonItem.length == counts) {
									columnWidth = (this.screenWidth - pace) / 4;
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWight, imageWight);
									ImageButton imgBtn = new ImageButton(activity);
									params.setMargins(dip2px(activity, 8), btnIndex / 2 * (imageWight + dip2px(activity, 7)), 0, 0);
									imgBtn.setLayoutParams(params);
									imgBtn.setScaleType(ScaleType.CENTER_INSIDE);
									imgBtn.setTag(jsonItem[2]);
									imgBtn.setImageResource(R.mipmap.exercise_listen_basics);
									imgBtn.setBackgroundColor(Color.TRANSPARENT);
									imgBtn.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											playSound(v.getTag().toString());
										}
									});
									question_view_26.addView(imgBtn);
									btnArr.add(imgBtn);
									// The right item is centred at (columnOffset+1) columns.
									// Example at 1080px: with sound this is 3*265 = 795; without
									// sound it is 2*353 = 706.
									columnOffset = 2.0F;
								} else {
									columnOffset = 1.0F;
								}
								// 左侧是文字还是图片内容
								if (jsonItem[0].contains(".jpg")) {
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWight,imageWight);
									params.setMargins(imageWight + pace, btnIndex / 2 * (imageWight + pace), 0,0);
									ImageButton imgBtn = new ImageButton(activity);
									imgBtn.setLayoutParams(params);
									imgBtn.setScaleType(ScaleType.CENTER_INSIDE);
									imgBtn.setBackgroundColor(Color.TRANSPARENT);
									ImageLoader.getInstance().displayImage(jsonItem[0], imgBtn, options, null);
									// Left items get odd tags (1, 3, 5...) and right items get
									// even tags (2, 4, 6...). Tags 2k+1 and 2k+2 therefore form
									// pair k.
									imgBtn.setTag(Integer.valueOf(btnIndex + 1));
									question_view_26.addView(imgBtn);
									btnFrame.add(new CGRect(imageWight + pace,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, imgBtn));
								} else {
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(activity, 65), dip2px(activity, 65));
									params.setMargins(dip2px(activity, 30) + imageWight, btnIndex / 2 * imageWight + dip2px(activity, 15), 0, 0);
									TextView text =  new TextView(activity);
									text.setLayoutParams(params);
									text.setText(jsonItem[0]);
									text.setTextColor(Color.BLACK);
									text.setTypeface(mtypeface);
									text.setGravity(Gravity.CENTER);
									text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,  dip2px(activity, 14));
									text.setTag(Integer.valueOf(btnIndex + 1));
									text.setBackgroundResource(R.drawable.yuanjiao);
									question_view_26.addView(text);
									btnFrame.add(new CGRect(imageWight + pace,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, text));
								}
								// btnIndex advances once per side. btnIndex/2 is then the same row
								// for both sides of a pair: 0/2 and 1/2 are both 0.
								btnIndex++;
								// 空一格，下一个button
								float rightX = (columnOffset + 1.0F) * columnWidth;
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWight, imageWight);
								params.setMargins((int) (rightX - imageWight / 2),btnIndex / 2 * (imageWight + pace), 0, 0);
								if (jsonItem[1].contains(".jpg")) {
									ImageButton imgBtn = new ImageButton(activity);
									imgBtn.setBackgroundColor(Color.TRANSPARENT);
									imgBtn.setLayoutParams(params);
									imgBtn.setScaleType(ScaleType.CENTER_INSIDE);
									ImageLoader.getInstance().displayImage(jsonItem[1], imgBtn, options, null);
									imgBtn.setTag(Integer.valueOf(btnIndex + 1));
									question_view_26.addView(imgBtn);
									// Frames are added left then right for each pair. LineBoard
									// receives them in that order, together with the view each
									// frame belongs to.
									btnFrame.add(new CGRect(rightX - imageWight / 2,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, imgBtn));
								} else {
									TextView text = new TextView(activity);
									text.setText(jsonItem[1]);
									text.setGravity(Gravity.CENTER);
									text.setLayoutParams(params);
									text.setTextColor(Color.BLACK);
									text.setTypeface(mtypeface);
									text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dip2px(activity, 18));
									text.setTag(Integer.valueOf(btnIndex + 1));
									text.setBackgroundResource(R.drawable.yuanjiao);
									question_view_26.addView(text);
									btnFrame.add(new CGRect(rightX - imageWight / 2,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, text));
								}
								btnIndex++;
							}
							// The board is added after all items so it is drawn on top of them and
							// can take the line-drawing touches.
							LineBoard lineBoard = new LineBoard(activity);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
							lineBoard.setLayoutParams(params);
							lineBoard.setBtnsFrame(btnFrame);
							question_view_26.addView(lineBoard);
							
							//设置橡皮擦按钮
							params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							ImageButton rubberBtn = new ImageButton(activity);
							rubberBtn.setBackgroundColor(Color.TRANSPARENT);
							rubberBtn.setLayoutParams(params);
							rubberBtn.setImageResource(R.mipmap.rubber);
							// The eraser is added after the board, so it stays above the board and
							// can be tapped.
							question_view_26.addView(rubberBtn);
							rubberBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									lineBoard.clear();
								}
							});
							// Sound buttons were added before the board. Bringing them to the
							// front keeps them clickable over it.
							for (ImageButton btn : btnArr) {
								btn.bringToFront();
							}
						} catch (Exception e) {
							e.printStackTrace();	
						}	
					}
					 

					/**
					 * Same layout as timu26, but only .jpg sides get a view. A side without an
					 * image adds no view and no frame.
					 */
					public void timu27(){ // 听知连线
						try {
							JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
							question_view_27.removeAllViews();// 重置界面
							
						    String selectOptions= jsonObject_platform.getString("lineOptions");
						    String[] chose = selectOptions.split("\u2606");
							
							int pace = 20, number = 4;// 画布布局
							int btnIndex = 0, imageWight;// 对应的索引值
							imageWight = (this.screenWidth / (chose.length > number ? chose.length : number)) - pace;
							List<ImageButton> btnArr = new ArrayList<ImageButton>();
							List<CGRect> btnFrame = new ArrayList<CGRect>();
						 
							for (String item : chose) {// 动态生成连线
								String[] jsonItem = item.split("★");
								// 列宽，有播放按钮时分四列，否则分三列
								float columnWidth = (this.screenWidth - pace) / 3;
								float columnOffset;
								int counts = 3;
								// 如果需要播放按钮，则出现播放按钮
								if (jsonItem.length == counts) {
									columnWidth = (this.screenWidth - pace) / 4;
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
											imageWight, imageWight);
									ImageButton btn = new ImageButton(activity);
									params.setMargins(
											dip2px(activity, 8),
											btnIndex / 2 * (imageWight + dip2px(activity, 7)), 0, 0);
									btn.setLayoutParams(params);
									btn.setScaleType(ScaleType.CENTER_INSIDE);
									btn.setTag(jsonItem[2]);
									btn.setImageResource(R.mipmap.exercise_listen_basics);
									btn.setBackgroundColor(Color.TRANSPARENT);
									btn.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											playSound(v.getTag().toString());
										}
									});
									question_view_27.addView(btn);
									btnArr.add(btn);
									columnOffset = 2.0F;
								} else {
									columnOffset = 1.0F;
								}
								// 左侧图片内容
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWight, imageWight);
								params.setMargins(imageWight + pace, btnIndex / 2 * (imageWight + pace), 0,0);
								if (jsonItem[0].contains(".jpg")) {
									ImageButton btn = new ImageButton(activity);
									btn.setLayoutParams(params);
									btn.setScaleType(ScaleType.CENTER_INSIDE);
									btn.setBackgroundColor(Color.TRANSPARENT);
									ImageLoader.getInstance().displayImage(jsonItem[0], btn, options, null);
									btn.setTag(Integer.valueOf(btnIndex + 1));
									question_view_27.addView(btn);
									btnFrame.add(new CGRect(imageWight + pace,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, btn));
								}
								// The index is advanced even when no left view was made. This
								// keeps tags and rows of later pairs the same as in timu26.
								btnIndex++;
								// 空一格，下一个button
								float rightX = (columnOffset + 1.0F) * columnWidth;
								params = new RelativeLayout.LayoutParams(imageWight, imageWight);
								params.setMargins((int) (rightX - imageWight / 2),btnIndex / 2 * (imageWight + pace), 0, 0);
								if (jsonItem[1].contains(".jpg")) {
									ImageButton btn2 = new ImageButton(activity);
									btn2.setBackgroundColor(Color.TRANSPARENT);
									btn2.setLayoutParams(params);
									btn2.setScaleType(ScaleType.CENTER_INSIDE);
									ImageLoader.getInstance().displayImage(jsonItem[1], btn2, options, null);
									btn2.setTag(Integer.valueOf(btnIndex + 1));
									question_view_27.addView(btn2);
									btnFrame.add(new CGRect(rightX - imageWight / 2,
											btnIndex / 2 * (imageWight + pace),
											imageWight, imageWight, btn2));
								}
								btnIndex++;		
							}
							LineBoard lineBoard = new LineBoard(activity);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
							lineBoard.setLayoutParams(params);
							lineBoard.setBtnsFrame(btnFrame);
							question_view_27.addView(lineBoard);
							
							//设置橡皮擦按钮
							params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							ImageButton rubberBtn = new ImageButton(activity);
							rubberBtn.setBackgroundColor(Color.TRANSPARENT);
							rubberBtn.setLayoutParams(params);
							rubberBtn.setImageResource(R.mipmap.rubber);
							question_view_27.addView(rubberBtn);
							rubberBtn.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									lineBoard.clear();
								}
							});
							for (ImageButton btn : btnArr) {
								btn.bringToFront();
							}
						} catch (Exception e) {
							e.printStackTrace();		
						}
					}
		
					
					
					
					public void timu28(){// 朗读短文
				        try {
					        JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
					    	qtv28.setTypeface(mtypeface);// 设置字体
 				            String wordTitle = jsonObject_platform.getString("wordTitle");//题干文章
 				            // Titles of 10 characters or fewer are shown large and centred. Longer
 				            // titles use the smaller size, and start alignment depends on whether
 				            // the text contains punctuation.
 				            if (wordTitle.length() <= 10) {// 10字以内居中显示
 								qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
 								qtv28.setTextSize(dip2px(activity, 28));
 							} else if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
 								qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
 								qtv28.setTextSize(dip2px(activity, 14));
 							} else {
 								qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
 								qtv28.setTextSize(dip2px(activity, 14));
 							}
 				            qtv28.setText(wordTitle);// 设置题干
 				            
 				           if (jsonObject_platform.get("soundTitle") != null) {
		   					JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
		   					soundsUrl = jsonArray_platform.getString("oss");

		   					playSounds(null);
		   				}
 				            // The record button only appears if every step above succeeded. An
 				            // exception earlier keeps it in its previous state.
 				            recordBtn.setVisibility(View.VISIBLE);
 										
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}	
					
					
					public void timu29() {// 看写词语初始化
			    	   try {
			    			JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
			    		    // The paint view is cleared first so strokes from the previous
			    		    // question do not carry over.
			    		    qpv29.clear();//默认清除画板内容
				    		String msg = jsonObject_platform.getString("wordTitle");//题干
					    	if (jsonObject_platform.get("soundTitle") != null) {
					    		JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
				                soundsUrl= jsonArray_platform.getString("oss");                
				                playSounds(null);								
						    }
					    	// The title is drawn as a bitmap into qiv29 instead of being set as
					    	// text.
					    	Bitmap bitmap = textAsBitmap(qpv29, msg,Color.BLACK);
					    	qiv29.setImageBitmap(bitmap);
					    	} catch (Exception e) {
		                        e.printStackTrace();
		                    }
			    	}

					
				 public void timu30() {// 单词辨意
						try {
							JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
				    		if (jsonObject_platform.get("soundTitle") != null) {
				    			JSONObject jsonArray_platform = jsonObject_platform.getJSONObject("soundTitle");
				    			soundsUrl = jsonArray_platform.getString("oss");
								playSounds(null);
							}		
							qtv30.setTypeface(mtypeface);
							String wordTitle = jsonObject_platform.getString("wordTitle");
							if (wordTitle.length() <= 10) {
								qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
								qtv30.setTextSize(dip2px(activity, 28));
							} else if (wordTitle.length() > lengthWithoutPunctuation(wordTitle)) {
								qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
								qtv30.setTextSize(dip2px(activity, 14));
							} else {
								qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
								qtv30.setTextSize(dip2px(activity, 14));
							}
							qtv30.setText(wordTitle);//题目
							//设置选项内容
							String[] selectOption = jsonObject_platform.getString("options").split("\u2606");//获取选项内容
							addWordOption(qll30, oll30, selectOption);
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
					
				 
				 public void timu31(){// 句子补充连词成句
					 try {	
							JSONObject jsonObject_platform = questions.getJSONObject(questionIndex);
							// All rows are cleared because this method rebuilds them from scratch
							// for each question.
							qll31.removeAllViews();//整个内容清空
							String[] s = jsonObject_platform.getString("wordTitle").split("\u2606");//题目
							// As in timu24, wordAnswer needs at least as many ☆ parts as
							// wordTitle. Row i takes its expected answer from part i.
							String[] s1 = jsonObject_platform.getString("wordAnswer").split("\u2606");//答案
							int fontsize = dip2px(activity, 11);
                           //动态加载句子填空
							for (int i = 0; i < s.length; i++) {
								LinearLayout.LayoutParams params_category = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								RelativeLayout rl = new RelativeLayout(activity);
								rl.setLayoutParams(params_category);	
								RelativeLayout.LayoutParams params_tv1 = new RelativeLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								TextView tv1 = new TextView(activity);
								tv1.setLayoutParams(params_tv1);
								tv1.setText("(   )");
								tv1.setTextColor(Color.BLACK);
								tv1.setTypeface(mtypeface);
								tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								tv1.setBackgroundColor(Color.TRANSPARENT);
								rl.addView(tv1);
				
								RelativeLayout.LayoutParams params_tv2 = new RelativeLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								TextView tv2 = new TextView(activity);
								tv2.setLayoutParams(params_tv2);			
								// The padding scales with the bracket's text size instead of being
								// a fixed 50dp. Example: a 40px bracket text gives 56px of
								// padding.
								tv2.setPadding((int) (tv1.getTextSize() * 1.4), 0, 0, 0);
								tv2.setText(s[i]);
								tv2.setSingleLine(false);
								tv2.setTextColor(Color.BLACK);
								tv2.setTypeface(mtypeface);
								tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								tv2.setBackgroundColor(Color.TRANSPARENT);
								rl.addView(tv2);
					
					
								EditText eit1 = new EditText(activity);
								RelativeLayout.LayoutParams params_text1 = new RelativeLayout.LayoutParams(
									(int)tv1.getTextSize(),	LayoutParams.WRAP_CONTENT);
								params_text1.leftMargin=(int) (fontsize * 0.75);
								// The negative top margin raises the box by 5dp to line it up with
								// the bracket text.
								params_text1.topMargin=- dip2px(activity, 5);
								eit1.setLayoutParams(params_text1);
								eit1.setTextColor(Color.BLACK); 
								eit1.setText("");
								eit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
								eit1.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
								eit1.setGravity(Gravity.CENTER);
								eit1.setTypeface(mtypeface);
								eit1.setTag(s1[i]);
								eit1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontsize);
								eit1.setBackgroundColor(Color.TRANSPARENT);
								rl.addView(eit1);	
								qll31.addView(rl);
							}
						} catch (Exception e) {
							e.printStackTrace();		
						}
					}

				 
	
}
