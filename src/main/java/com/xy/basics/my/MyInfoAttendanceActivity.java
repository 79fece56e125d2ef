/*
 * Shows a student's attendance for one class and one year as a pull-to-refresh list with one row
 * per month, and lets the user look at or answer makeup-lesson arrangements for individual days.
 * getList posts the year held in the tag of myinfo_attendance_yearchoose and the id in
 * classesIdByChoosed to "attendance", then fills the shared items list that MyArrayAdapter reads
 * directly. Because of that, the class buttons, the year picker and the refresh callbacks all set
 * the tag or the class id (and page = 1) before they call getList. In a row, tapping a day icon
 * posts its attendanceId to "makeMissLessonInfo" and opens a dialog based on the returned status.
 * Buttons in some of these dialogs call editMakeMissLessonState, which on success runs onRefresh,
 * and that reloads the list.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//考勤记录
public class MyInfoAttendanceActivity extends ParentJichuActivity  implements XListView.IXListViewListener{
	/**
	 * Anonymous listeners and response handlers use this reference, because inside them `this` is
	 * the anonymous object and not the activity.
	 */
	MyInfoAttendanceActivity activity = this;
	/**
	 * Row layout passed to the adapter constructor and inflated again in getView for each new row.
	 */
	public static int RESOURCEID = R.layout.myinfo_attendance_item_basics;
	private MyArrayAdapter mAdapter;
	private XListView tableView;
	private Handler mHandler;
	/**
	 * page controls two things in getList: at 1 it shows the wait indicator and the response
	 * replaces items; above 1 the response is appended.
	 */
	private int page = 1,size = 10,total = 0,scheduleId = 0;
	/**
	 * Class sent with both the "attendance" and "attendanceChooseTime" requests; it stays 0 when
	 * the user has no usable first class.
	 */
	int classesIdByChoosed = 0;
	private int star = 0,isSolve = 0,contactId = 0;
	int top = 0;
	private JSONArray schedules = new JSONArray();
	private String qimeng = "",directionStr = "";
	/**
	 * The year selector shows the year with a 年 suffix for display, and keeps the bare year string
	 * in its tag, which is what getList sends.
	 */
	TextView classes001,classes002,myinfo_attendance_yearchoose;

	/**
	 * Backing list shared with MyArrayAdapter, whose getCount and getItem read this field
	 * directly, so changing it and calling notifyDataSetChanged is enough to redraw.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	/**
	 * Years last returned by "attendanceChooseTime"; year mirrors them as strings so a
	 * NumberPicker value can index straight into it.
	 */
	JSONArray allYearList =  new JSONArray();
	String[]  year={};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_attendance_basics);

		tableView = (XListView) findViewById(R.id.tableView);
		// The adapter wraps items, and registering the activity as the XListView listener routes
		// pull-down and pull-up gestures to onRefresh and onLoadMore.
		mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
		tableView.setAdapter(mAdapter);
		tableView.setXListViewListener(this);
		// Created on the UI thread, so the runnables posted by onRefresh and onLoadMore change
		// page and start requests on that thread.
		mHandler = new Handler();
		
		findViewById(R.id.exit_my).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myinfo_attendance_yearchoose = (TextView) findViewById(R.id.myinfo_attendance_yearchoose);
		classes001 = (TextView) findViewById(R.id.classes001);
		classes002 = (TextView) findViewById(R.id.classes002);
		
		// The starting year is the current year as a four-digit string; the text gets the 年 suffix
		// and the tag keeps only the digits for the request.
		final Date date =  new Date();
		final SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy");
		final String nowDateStr = dateFormat.format(date);
		myinfo_attendance_yearchoose.setText(nowDateStr+"年");
		myinfo_attendance_yearchoose.setTag(""+nowDateStr);

		/**
		 * 学生信息
		 */
		try {
			// The user object comes from dataApp. A class button is shown only when both its name
			// is present and its id is non-zero; otherwise it is made invisible and no click
			// handler is attached.
			final JSONObject user = dataApp.getUser_2();
			if (user.isNull("classesName")||user.getInt("classesId")==0) {
				classes001.setVisibility(View.INVISIBLE);
			} else {
				classesIdByChoosed = user.getInt("classesId");
				classes001.setVisibility(View.VISIBLE);
				classes001.setText(user.getString("classesName"));
				// Choosing the first class resets the year to the current one, highlights this
				// button orange and the other gray, and reloads from page 1. The year has to be
				// reset first because getList reads it from the tag.
				classes001.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							myinfo_attendance_yearchoose.setText(nowDateStr+"年");
							myinfo_attendance_yearchoose.setTag(""+nowDateStr);
							classesIdByChoosed = user.getInt("classesId");
							classes001.setBackgroundResource(R.drawable.round_attendance_orange);
							classes002.setBackgroundResource(R.drawable.round_attendance_gray);
							page = 1;
							getList();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}

			// The second class is only offered as a button; unlike the first class, its id is not
			// put into classesIdByChoosed here, so the first load always uses the first class, or
			// 0.
			if (user.isNull("classes2Name")||user.getInt("classes2Id")==0) {
				classes002.setVisibility(View.INVISIBLE);
			} else {
				classes002.setVisibility(View.VISIBLE);
				classes002.setText(user.getString("classes2Name"));
				classes002.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							myinfo_attendance_yearchoose.setText(nowDateStr+"年");
							myinfo_attendance_yearchoose.setTag(""+nowDateStr);
							classesIdByChoosed = user.getInt("classes2Id");
							classes001.setBackgroundResource(R.drawable.round_attendance_gray);
							classes002.setBackgroundResource(R.drawable.round_attendance_orange);
							page = 1;
							getList();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			// The first load runs only after the class id is settled. Any JSON exception above,
			// such as classesName present but classesId missing, is swallowed by the empty catch
			// and skips this load.
			getList();
		} catch (Exception e) {}
	}

	/*
	 * 加载项目
	 */
	void getList() {
		// The blocking wait indicator is shown only for a first-page load. didLoad ends it on
		// every outcome.
		if(page == 1) {
			this.beginWait();
		}
		
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			// The year comes from the selector's tag, not its visible text, so the request carries
			// only the digits without 年.
			map.put("year", myinfo_attendance_yearchoose.getTag().toString());
			map.put("classesId", classesIdByChoosed+"");

			TwitterRestClient.post(this.activity, "attendance", map, new JsonHttpResponseHandler2() {
				public void onSuccess(int tranId, Header[] headers, JSONObject response) {
					try {
						Log.e("***",response.toString());
						// Success is decided by the status field in the JSON body, not by the HTTP
						// status. Any other value shows the server's message and leaves items
						// unchanged.
						if(response.getInt("status") == 200){
							JSONArray jsonArray = response.getJSONArray("result");
							
							// A first-page load clears items so that a refresh or a change of
							// class or year replaces the list. Later pages are appended after the
							// existing rows.
							if(page == 1) {
								items.clear();
							}

							if(jsonArray.length() > 0) {
								for(int i = 0;i < jsonArray.length();i ++) {
									items.add(jsonArray.getJSONObject(i));
								}
							}

							// Load-more is switched off after every successful response, whatever
							// the number of results.
							tableView.setPullLoadEnable(false);
							
							mAdapter.notifyDataSetChanged();
							tableView.setAdapter(mAdapter);
						} else {
							toast(response.getString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// This sits outside the try, so the refresh header, footer and wait indicator
					// are cleared for 200 responses, error statuses and parse exceptions alike.
					didLoad();
				}

				// Every failure overload ends with didLoad, so a failed request never leaves the
				// list stuck in its refreshing state.
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
					didLoad();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray error) {
					didLoad();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String resp, Throwable throwable) {
					didLoad();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops both the refresh and the load-more animations, because either one may have started the
	 * request. It then stamps the refresh time as yyyy-MM-dd HH:mm:ss and ends the wait started in
	 * getList.
	 */
	private void didLoad() {
		tableView.stopRefresh();
		tableView.stopLoadMore();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		tableView.setRefreshTime(dateFormat.format(new java.util.Date(System.currentTimeMillis())));
		this.endWait();
	}

	/**
	 * Also called after a year is picked and after a makeup status is saved. Setting page to 1
	 * inside the posted runnable makes the reload clear items and show the wait indicator.
	 */
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				getList();
			}
		}, 2);
	}

	@Override
	public void onLoadMore() {
		// page is not sent to the server; raising it only makes getList append the response
		// instead of replacing items.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				getList();
			}
		}, 2);
	}
	
	/*
	 * 设置补课状态
	 */
	public void editMakeMissLessonState(int misslesson_id,int status){
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", misslesson_id+"");
			map.put("status", status+"");
			
			TwitterRestClient.post(this.activity, "editMakeMissLessonState", map, new JsonHttpResponseHandler2() {
				public void onSuccess(int tranId, Header[] headers, JSONObject response) {
					try {
						Log.e("***",response.toString());
						if(response.getInt("status") == 200){
							toast("已提交补课状态！");
							onRefresh();
						}else {
							toast(response.getString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				// The failure overloads only show a network-quality toast; the list is not
				// refreshed and no status is resent.
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject detail) {
					activity.toast("网络连接质量不佳。");
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray detail) {
					activity.toast("网络连接质量不佳。");
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, String detail, Throwable arg4) {
					activity.toast("网络连接质量不佳。");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks which years have attendance for the currently chosen class, then opens a bottom dialog
	 * to pick one of them.
	 */
	public void initMyinfoAttendanceYearchoose(View view) {
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("classesId",classesIdByChoosed+"");

			TwitterRestClient.post(activity,"attendanceChooseTime", map, new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						if(response.getInt("status") == 200) {
							final Dialog m_dialog = new Dialog(activity, R.style.myinfo_dialog);
							m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							View v = LayoutInflater.from(activity).inflate(R.layout.myinfo_attendance_yearselect, null);
							// The loop sets the selector to the first returned year on every pass.
							// For example, with three entries the label and tag end up as entry 0
							// even if the dialog is later cancelled.
							allYearList = response.getJSONArray("result");
							year = new String[allYearList.length()];
							for(int i= 0;i<allYearList.length();i++){
								year[i]=allYearList.getString(i);
								myinfo_attendance_yearchoose.setText(allYearList.getString(0)+"年");
								myinfo_attendance_yearchoose.setTag(allYearList.getString(0));
							}
					        Button studentset_toEmai_btn = (Button)v.findViewById(R.id.studentset_schoolselect_cancel);
					        Button studentset_toPhone_btn = (Button) v.findViewById(R.id.studentset_schoolselect_choose);
					        final NumberPicker yearPic = (NumberPicker)v.findViewById(R.id.yearPic);
							// Blocking descendant focus keeps the picker's inner text field from
							// taking focus, so values can only be scrolled, not typed.
							yearPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
							// Displayed values are cleared before the range changes so the picker
							// never indexes an older array shorter than the new range. The range 0
							// to length−1 then maps each picker value to one index of year.
							yearPic.setDisplayedValues(null);
							yearPic.setMinValue(0);
							// An empty result gives −1 here, which NumberPicker rejects with an
							// exception; the catch below prints it and no dialog is shown.
							yearPic.setMaxValue(year.length-1);
							yearPic.setDisplayedValues(year);
					        
					        // Cancel only closes the dialog; the label keeps the first-year value
					        // set by the loop above.
					        studentset_toEmai_btn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									m_dialog.dismiss();
								}
							});
					        // Confirm turns the picker position back into a year string through
					        // the year array. The tag has to be written before onRefresh because
					        // getList reads it.
					        studentset_toPhone_btn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									myinfo_attendance_yearchoose.setText(year[yearPic.getValue()]+"年");
									myinfo_attendance_yearchoose.setTag(""+year[yearPic.getValue()]);
									onRefresh();
									m_dialog.dismiss();
								}
							});
					        
							m_dialog.setContentView(v);

							// The dialog is anchored to the bottom. The decor view's padding is
							// zeroed and the width set to MATCH_PARENT so it spans the full screen
							// width, while its height follows the content.
							Window dialogWindow = m_dialog.getWindow();
							dialogWindow.setGravity(Gravity.BOTTOM);
							dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

							WindowManager.LayoutParams lp = dialogWindow.getAttributes();
							lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
							lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
							dialogWindow.setAttributes(lp);

							m_dialog.show();
							m_dialog.setCancelable(true);
						} else {
							toast(response.getString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attached as the tag of each newly inflated row; getView finds every slot view by resource
	 * name instead of reading them from here.
	 */
	static class MyViewHolder {
		TextView attendance_month,text01,text02,text03,text04,text05;
		RelativeLayout rlt01,rlt02,rlt03,rlt04,rlt05;
		ImageView image01,image02,image03,image04,image05;
	}

	static class DataTeacherCall {
		int start = 0,isSolve = 0,contactId = 0;
	}

	/**
	 * Backed by the outer items list rather than its own copy, so the overrides below read items
	 * directly.
	 */
	private class MyArrayAdapter extends ArrayAdapter {
		private LayoutInflater inflater;
		protected DataApplicationJichu dataApp;
		private Context context;
		public MyArrayAdapter(Context _context, int resource_id, ArrayList objects) {
			super(_context, resource_id, objects);

			context = _context;
			inflater = LayoutInflater.from(_context);
			dataApp = DataApplicationJichu.getInstance();
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row position is the item id, since the items carry no stable key here.
			return arg0;
		}
  
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if(row == null) {
				row = inflater.inflate(RESOURCEID, parent, false);
				MyViewHolder holder = new MyViewHolder();
				row.setTag(holder);
			} else {
				MyViewHolder holder = (MyViewHolder) convertView.getTag();
			}

			try {
				final JSONObject item = (JSONObject) getItem(position);

				// Items without both month and attendanceModels are returned without any of their
				// views being set.
				if(item!= null && !item.isNull("attendanceModels") && !item.isNull("month")) {
					((TextView) row.findViewById(getResources().getIdentifier("attendance_month","id",getPackageName()))).setText(item.getString("month"));
					
					JSONArray jsonArray = item.getJSONArray("attendanceModels");
					// Exactly five slots are filled. For example, with three day entries slots 1
					// to 3 are shown and 4 to 5 are hidden, and any entry after the fifth is not
					// displayed.
					for(int i=0;i<5;i++){
						if(i < jsonArray.length()){
							// Resource ids are looked up by built names, so i = 0 gives rlt01,
							// text01, image01 and msg01. The layout must define all of them or
							// findViewById returns null and the catch ends the row.
							RelativeLayout rlt = (RelativeLayout) row.findViewById(getResources().getIdentifier("rlt0"+(i+1),"id",getPackageName()));
							TextView text = (TextView) row.findViewById(getResources().getIdentifier("text0"+(i+1),"id",getPackageName()));
							ImageView image = (ImageView) row.findViewById(getResources().getIdentifier("image0"+(i+1),"id",getPackageName()));
							TextView msg = (TextView) row.findViewById(getResources().getIdentifier("msg0"+(i+1),"id",getPackageName()));

							// A recycled row may have hidden this slot or its icon before, so both
							// are made visible again before the data is applied.
							rlt.setVisibility(View.VISIBLE);
							image.setVisibility(View.VISIBLE);

							// Kept final so the click listeners below can read this day's
							// attendanceId after getView returns.
							final JSONObject tempJSONObject = jsonArray.getJSONObject(i);
							//日期
							if(!tempJSONObject.isNull("date")){
								// A missing date clears the text so a recycled slot does not show
								// another day's date.
								text.setText(tempJSONObject.getString("date"));
							}else{
								text.setText("");
							}

							//状态
							if(!tempJSONObject.isNull("type")){
								int status = tempJSONObject.getInt("type");
								/**
								 * -1 无效/(下课)
								 * 1  正常
								 * 2  请假
								 * 3  缺课
								 * 4  律动
								 */
								if(status == 1) {
									//1  正常
									image.setImageResource(R.mipmap.atten_ico1_basics);
									// A normal day has no action, so any listener left from a
									// recycled slot is removed.
									image.setOnClickListener(null);
									msg.setVisibility(View.INVISIBLE);
								} else if(status == 2||status == 4) {
									//2  请假 / 4  律动
									image.setImageResource(status == 2?R.mipmap.atten_ico2_basics:R.mipmap.atten_heart_basics);
									// Leave and the status-4 day share one handler; only the icon
									// differs, chosen by the ternary above.
									msg.setVisibility(View.INVISIBLE);
									
									// A tap fetches the makeup record for this day; the dialog to
									// show depends on the record's status and makeupType.
									image.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View view) {
											try {
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("attendanceId", tempJSONObject.getInt("attendanceId")+"");

												TwitterRestClient.post(activity,"makeMissLessonInfo", map, new JsonHttpResponseHandler2() {
													public void onSuccess(int tranId, Header[] headers, JSONObject response) {
														try {
															Log.e("***",response.toString());
															if(response.getInt("status") == 200){
																final JSONObject jsonObject = response.getJSONObject("result");
																// A record id of 0 means there is nothing to show,
																// and the handler returns with no dialog or toast.
																final int misslesson_id = jsonObject.getInt("id");
																if(jsonObject==null||misslesson_id==0){
																	return;
																}
																final int status = jsonObject.getInt("status");
																// Status 1 and status 5 both use the read-only
																// "readying" layout: 1 shows a message that a makeup
																// is being arranged, 5 shows that it was given up.
																// Both buttons only close the dialog.
																if(status==1||status==5){
																	final Dialog m_dialog = new Dialog(activity, R.style.error_dialog);
																	m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																	View v = LayoutInflater.from(activity).inflate(R.layout.myinfo_attendance_misslesson_readying_b, null);
															        TextView btn1 = (TextView) v.findViewById(R.id.btn1);
															        TextView btn3 = (TextView) v.findViewById(R.id.btn3);
															        TextView attendance_msg = (TextView) v.findViewById(R.id.attendance_msg);
															        if(status==1)
															        	attendance_msg.setText("补课安排中...");
															        else
															        	attendance_msg.setText("补课已放弃...");
															        btn1.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			m_dialog.dismiss();
																		}
																	});
															        btn3.setOnClickListener(new OnClickListener() {
									
																		@Override
																		public void onClick(View v) {
																			m_dialog.dismiss();
																		}
																	});
															        m_dialog.setContentView(v);
															        m_dialog.show();
															        m_dialog.setCancelable(true);
																	return;
																}else if(status==2){
																	// Status 2 splits by makeupType: 1 uses the detail
																	// layout with a button that posts status 4, and any
																	// other value uses the alert layout, whose buttons
																	// post 3 or 5. Record statuses other than 1, 2 and 5
																	// open no dialog.
																	int path_status = jsonObject.getInt("makeupType");
																	if(path_status==1){
																		final Dialog m_dialog = new Dialog(activity, R.style.error_dialog);
																		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																		View v = LayoutInflater.from(activity).inflate(R.layout.myinfo_attendance_misslesson_detail_basics, null);
																		LinearLayout llt4 = (LinearLayout)v.findViewById(R.id.llt4);
																		TextView txt01 = (TextView)v.findViewById(R.id.txt01);
																		TextView txt02 = (TextView)v.findViewById(R.id.txt02);
																		TextView txt03 = (TextView)v.findViewById(R.id.txt03);
																		TextView txt04 = (TextView)v.findViewById(R.id.txt04);
																		TextView txt05 = (TextView)v.findViewById(R.id.txt05);
																		TextView txt06 = (TextView)v.findViewById(R.id.txt06);
																		TextView btn1 = (TextView) v.findViewById(R.id.btn1);
																		TextView btn2 = (TextView) v.findViewById(R.id.btn2);
																        TextView btn3 = (TextView) v.findViewById(R.id.btn3);															        
																        // makeupDate arrives as yyyy-MM-dd HH:mm:ss and is
																        // shown as MM月dd日; for example, month 03 and day 07
																        // shows as 03月07日. A value that fails to parse
																        // leaves the field empty.
																        if(!jsonObject.isNull("makeupDate")&&jsonObject.getString("makeupDate").length()>0){
																        	try {
																		        String dateStr = jsonObject.getString("makeupDate");
																				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
																				Date nowTime = format.parse(dateStr);
																				format = new SimpleDateFormat("MM月dd日");
																				txt01.setText(""+format.format(nowTime));
																			} catch (Exception e) {
																				txt01.setText("");
																			}
																        }else
																        	txt01.setText("");
																        if(!jsonObject.isNull("makeupTime")&&jsonObject.getString("makeupTime").length()>0){
																        	try {
																				txt02.setText(jsonObject.getString("makeupTime"));
																			} catch (Exception e) {
																				txt02.setText("");
																			}
																        }else
																        	txt02.setText("");
																        // A makeupType of 1 is shown as 线上 (online) and any
																        // other non-zero value as 线下 (offline); 0 leaves the
																        // field empty.
																        if(jsonObject.getInt("makeupType")!=0){
																        	try {
																				txt03.setText(jsonObject.getInt("makeupType")==1?"线上":"线下");
																			} catch (Exception e) {
																				txt03.setText("");
																			}
																        }else
																        	txt03.setText("");
																        if(!jsonObject.isNull("makeupAddress")&&jsonObject.getString("makeupAddress").length()>0){
																        	try {
																				txt04.setText(jsonObject.getString("makeupAddress"));
																			} catch (Exception e) {
																				txt04.setText("");
																			}
																        }else
																        	txt04.setText("");
																        if(!jsonObject.isNull("teacherName")&&jsonObject.getString("teacherName").length()>0){
																        	try {
																				txt05.setText(jsonObject.getString("teacherName"));
																			} catch (Exception e) {
																				txt05.setText("");
																			}
																        }else
																        	txt05.setText("");
																        if(!jsonObject.isNull("scheduleName")&&jsonObject.getString("scheduleName").length()>0){
																        	try {
																				txt06.setText(jsonObject.getString("scheduleName"));
																			} catch (Exception e) {
																				txt06.setText("");
																			}
																        }else
																        	txt06.setText("");
																        
																        // With makeupType 1, btn1 posts status 4 for this
																        // record and btn2 only closes; the dialog closes
																        // right away without waiting for the server's
																        // answer.
																        if(jsonObject.getInt("makeupType")==1){
																    		btn1.setVisibility(View.VISIBLE);
																    		btn2.setVisibility(View.VISIBLE);
																    		btn1.setOnClickListener(new OnClickListener() {
																				@Override
																				public void onClick(View v) {
																					editMakeMissLessonState(misslesson_id,4);
																					m_dialog.dismiss();
																				}
																			});
																    		btn2.setOnClickListener(new OnClickListener() {
																    			@Override
																				public void onClick(View v) {
																					m_dialog.dismiss();
																				}
																			});
																    	}else{
																    		btn1.setVisibility(View.GONE);
																    		btn2.setVisibility(View.GONE);
																    	}
																    	btn3.setOnClickListener(new OnClickListener() {		
																			@Override
																			public void onClick(View v) {
																				m_dialog.dismiss();
																			}
																		});
																        m_dialog.setContentView(v);
																        m_dialog.show();
																        m_dialog.setCancelable(true);																		      											
																	}else{
																		final Dialog m_dialog = new Dialog(activity, R.style.error_dialog);
																		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																		View v = LayoutInflater.from(activity).inflate(R.layout.myinfo_message_misslesson_alert_b, null);
																		TextView txt01 = (TextView)v.findViewById(R.id.txt01);
																		TextView txt02 = (TextView)v.findViewById(R.id.txt02);
																		TextView txt03 = (TextView)v.findViewById(R.id.txt03);
																		TextView txt04 = (TextView)v.findViewById(R.id.txt04);
																		TextView txt05 = (TextView)v.findViewById(R.id.txt05);
																		TextView txt06 = (TextView)v.findViewById(R.id.txt06);
																		TextView btn2 = (TextView) v.findViewById(R.id.btn2);
																        TextView btn3 = (TextView) v.findViewById(R.id.btn3);					
																	       
																        if(!jsonObject.isNull("makeupDate")&&jsonObject.getString("makeupDate").length()>0){
																        	try {
																				String dateStr = jsonObject.getString("makeupDate");
																				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
																				Date nowTime = format.parse(dateStr);
																				format = new SimpleDateFormat("MM月dd日");
																				txt01.setText(""+format.format(nowTime));
																			} catch (Exception e) {
																				txt01.setText("");
																			}
																        }else
																        	txt01.setText("");
																        if(!jsonObject.isNull("makeupTime")&&jsonObject.getString("makeupTime").length()>0){
																        	try {
																				txt02.setText(jsonObject.getString("makeupTime"));
																			} catch (Exception e) {
																				txt02.setText("");
																			}
																        }else
																        	txt02.setText("");
																        if(jsonObject.getInt("makeupType")!=0){
																        	try {
																				txt03.setText(jsonObject.getInt("makeupType")==1?"线上":"线下");
																			} catch (Exception e) {
																				txt03.setText("");
																			}
																        }else
																        	txt03.setText("");
																        if(!jsonObject.isNull("makeupAddress")&&jsonObject.getString("makeupAddress").length()>0){
																        	try {
																				txt04.setText(jsonObject.getString("makeupAddress"));
																			} catch (Exception e) {
																				txt04.setText("");
																			}
																        }else
																        	txt04.setText("");
																        if(!jsonObject.isNull("teacherName")&&jsonObject.getString("teacherName").length()>0){
																        	try {
																				txt05.setText(jsonObject.getString("teacherName"));
																			} catch (Exception e) {
																				txt05.setText("");
																			}
																        }else
																        	txt05.setText("");
																        if(!jsonObject.isNull("scheduleName")&&jsonObject.getString("scheduleName").length()>0){
																        	try {
																				txt06.setText(jsonObject.getString("scheduleName"));
																			} catch (Exception e) {
																				txt06.setText("");
																			}
																        }
																        else
																        	txt06.setText("");

																        // 补课时间已过则隐藏操作按钮
																        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
																        // The check compares the parsed makeupDate with the
																        // current time in milliseconds. A date that does not
																        // parse throws to the outer catch, and then no
																        // dialog is shown.
																        Date date = new Date(System.currentTimeMillis());
																        dateFormat.format(date);
																        if(!jsonObject.isNull("makeupDate")&&jsonObject.getString("makeupDate").length()>0){
																			if(dateFormat.parse(jsonObject.getString("makeupDate")).getTime()<date.getTime()){
																				btn2.setVisibility(View.GONE);
																        		btn3.setVisibility(View.GONE);
																			}
																		}
																		// btn2 posts status 3 and btn3 posts status 5 for
																		// this record. Both are hidden above once the makeup
																		// time has passed, which leaves no way to change the
																		// status from this dialog.
																		btn2.setOnClickListener(new OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				editMakeMissLessonState(misslesson_id,3);
																				m_dialog.dismiss();
																			}
																		});
																		btn3.setOnClickListener(new OnClickListener() {	
																			@Override
																			public void onClick(View v) {
																				editMakeMissLessonState(misslesson_id,5);
																				m_dialog.dismiss();
																			}
																		});
																		m_dialog.setContentView(v);
																        m_dialog.show();
																        m_dialog.setCancelable(true);
																	}
																}
															}else{
																// A non-200 body opens the readying layout without
																// setting its message, so the layout's own text is
																// shown instead of the server message.
																final Dialog m_dialog = new Dialog(activity, R.style.error_dialog);
																m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																View v = LayoutInflater.from(activity).inflate(R.layout.myinfo_attendance_misslesson_readying_b, null);
														        TextView btn1 = (TextView) v.findViewById(R.id.btn1);
														        TextView btn3 = (TextView) v.findViewById(R.id.btn3);
														        btn1.setOnClickListener(new OnClickListener() {
																	@Override
																	public void onClick(View v) {
																		m_dialog.dismiss();
																	}
																});
														        btn3.setOnClickListener(new OnClickListener() {
							
																	@Override
																	public void onClick(View v) {
																		m_dialog.dismiss();
																	}
																});
														        m_dialog.setContentView(v);
														        m_dialog.show();
														        m_dialog.setCancelable(true);
															}
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
													@Override
													public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject detail) {
														// A failed lookup only shows a toast; the day's icon
														// and the list stay as they are.
														activity.toast("详情查看失败，网络连接质量不佳。");
													}
													
													@Override
													public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray detail) {
														activity.toast("详情查看失败，网络连接质量不佳。");
													}
													
													@Override
													public void onFailure(int statusCode, Header[] headers, String detail, Throwable arg4) {
														activity.toast("详情查看失败，网络连接质量不佳。");
													}
												});
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
								} else if(status == 3) {
									//3  缺课 进入补课详情
									image.setImageResource(R.mipmap.atten_ico3_basics);
									// Absent days use the same makeupLessonInfo lookup, but this
									// dialog is view-only: every button just closes it.
									msg.setVisibility(View.INVISIBLE);
									
									image.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View view) {
											try {
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("attendanceId", tempJSONObject.getInt("attendanceId")+"");

												TwitterRestClient.post(activity,"makeMissLessonInfo", map, new JsonHttpResponseHandler2() {
													public void onSuccess(int tranId, Header[] headers, JSONObject response) {
														try {
															Log.e("makeMissLessonInfo",response.toString());
															if(response.getInt("status") == 200){
																final JSONObject jsonObject = response.getJSONObject("result");
																final int misslesson_id = jsonObject.getInt("id");
																// The record id must be non-zero for the detail
																// dialog to open; otherwise the tap ends silently.
																if(jsonObject!=null&&misslesson_id!=0){
																	
																	final Dialog m_dialog = new Dialog(activity, R.style.error_dialog);
																	m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																	View v = LayoutInflater.from(activity).inflate(R.layout.myinfo_attendance_misslesson_detail_basics, null);
																	LinearLayout llt4 = (LinearLayout)v.findViewById(R.id.llt4);
																	TextView txt01 = (TextView)v.findViewById(R.id.txt01);
																	TextView txt02 = (TextView)v.findViewById(R.id.txt02);
																	TextView txt03 = (TextView)v.findViewById(R.id.txt03);
																	TextView txt04 = (TextView)v.findViewById(R.id.txt04);
																	TextView txt05 = (TextView)v.findViewById(R.id.txt05);
																	TextView txt06 = (TextView)v.findViewById(R.id.txt06);
																	TextView btn1 = (TextView) v.findViewById(R.id.btn1);
																	TextView btn2 = (TextView) v.findViewById(R.id.btn2);
															        TextView btn3 = (TextView) v.findViewById(R.id.btn3);															        
															        if(!jsonObject.isNull("makeupDate")&&jsonObject.getString("makeupDate").length()>0){
															        	try {
																	        String dateStr = jsonObject.getString("makeupDate");
																			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
																			Date nowTime = format.parse(dateStr);
																			format = new SimpleDateFormat("MM月dd日");
																			txt01.setText(""+format.format(nowTime));
																		} catch (Exception e) {
																			txt01.setText("");
																		}
															        }else
															        	txt01.setText("");
															        if(!jsonObject.isNull("makeupTime")&&jsonObject.getString("makeupTime").length()>0){
															        	try {
																			txt02.setText(jsonObject.getString("makeupTime"));
																		} catch (Exception e) {
																			txt02.setText("");
																		}
															        }else
															        	txt02.setText("");
															        if(jsonObject.getInt("makeupType")!=0){
															        	try {
																			txt03.setText(jsonObject.getInt("makeupType")==1?"线上":"线下");
																		} catch (Exception e) {
																			txt03.setText("");
																		}
															        }else
															        	txt03.setText("");
															        if(!jsonObject.isNull("makeupAddress")&&jsonObject.getString("makeupAddress").length()>0){
															        	try {
																			txt04.setText(jsonObject.getString("makeupAddress"));
																		} catch (Exception e) {
																			txt04.setText("");
																		}
															        }else
															        	txt04.setText("");
															        if(!jsonObject.isNull("teacherName")&&jsonObject.getString("teacherName").length()>0){
															        	try {
															        		
																			txt05.setText(jsonObject.getString("teacherName"));
																		} catch (Exception e) {
																			txt05.setText("");
																		}
															        }else
															        	txt05.setText("");
															        if(!jsonObject.isNull("scheduleName")&&jsonObject.getString("scheduleName").length()>0){
															        	try {
															        		
																			txt06.setText(jsonObject.getString("scheduleName"));
																		} catch (Exception e) {
																			txt06.setText("");
																		}
															        }
															        else
															        	txt06.setText("");
															        
															        if(jsonObject.getInt("makeupType")==1){
															    		btn1.setVisibility(View.VISIBLE);
															    		btn2.setVisibility(View.VISIBLE);
															    		btn1.setOnClickListener(new OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				m_dialog.dismiss();
																			}
																		});
															    		btn2.setOnClickListener(new OnClickListener() {
															    			@Override
																			public void onClick(View v) {
																				m_dialog.dismiss();
																			}
																		});
															    	}else{
															    		// When makeupType is not 1, a single button
															    		// relabeled 确定 (OK) closes the dialog, and btn2 is
															    		// removed from the layout.
															    		btn1.setVisibility(View.VISIBLE);
															    		btn1.setText("确定");
															    		btn2.setVisibility(View.GONE);
															    		btn1.setOnClickListener(new OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				m_dialog.dismiss();
																			}
																		});
															    	}
															    	btn3.setOnClickListener(new OnClickListener() {		
																		@Override
																		public void onClick(View v) {
																			m_dialog.dismiss();
																		}
																	});
															        m_dialog.setContentView(v);
															        m_dialog.show();
															        m_dialog.setCancelable(true);
																}
															}else{
																// Unlike the leave branch, a non-200 body here shows
																// the server's message as a toast instead of opening
																// a dialog.
																toast(response.getString("message"));
															}
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
													@Override
													public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject detail) {
														activity.toast("详情查看失败，网络连接质量不佳。");
													}
													
													@Override
													public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray detail) {
														activity.toast("详情查看失败，网络连接质量不佳。");
													}
													
													@Override
													public void onFailure(int statusCode, Header[] headers, String detail, Throwable arg4) {
														activity.toast("详情查看失败，网络连接质量不佳。");
													}
												});
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
								} else {
									// 其他状态 屏蔽
									image.setVisibility(View.INVISIBLE);
									// For any other status, such as −1, the icon and message are
									// hidden, but the slot and its date text stay visible.
									msg.setVisibility(View.INVISIBLE);
								}
							}
						}else{
							// Slots past the end of the day list are made invisible rather than
							// removed, so every row keeps the same width for five slots.
							RelativeLayout rlt = (RelativeLayout) row.findViewById(getResources().getIdentifier("rlt0"+(i+1),"id",getPackageName()));
							rlt.setVisibility(View.INVISIBLE);
						}
					}
				}
			} catch(Exception exception) {
				// Any exception, for example a missing slot view or a non-numeric type, stops
				// filling at that point and returns the row partly updated.
				exception.printStackTrace();
			}

			return row;
		}
	}
}
