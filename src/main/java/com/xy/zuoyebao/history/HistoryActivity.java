/*
 * Shows a paged list of past assignments from the "history" endpoint, filtered by book, week text
 * and type. Filters come from two spinners, a search field, or a button panel built on the fly.
 * getList posts the current filter and page, and its success handler fills items, which the
 * adapter reads directly. didLoad then stops the list's refresh and load-more indicators and ends
 * the wait state. getSchedules loads the schedule entries plus qimeng and directionStr, which
 * getWeek uses to choose which schedule names become week buttons. Tapping a row's enter button
 * calls enter, which fetches that row's questions and downloads its distinct sound files. Only
 * when every download reports 100% does it post a message to handler, which opens
 * HistoryInfoActivity.
 */
package com.xy.zuoyebao.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends ParentActivity implements XListView.IXListViewListener {
 
	/**
	 * Row layout, used both when constructing the adapter and when getView inflates a new row.
	 */
	public static int RESOURCEID = R.layout.history_item;
	HistoryActivity activity = this;
	private RelativeLayout searchView;
	private RelativeLayout searchScrollView;
	private ImageButton showboardBtn;
	private android.widget.EditText week_et;
	private android.widget.Spinner book_sp;
   
    //滚动分页相关
	private int page = 1;
	private int size = 20;
	/**
	 * Row count reported by the server; getList compares it with items.size() to switch load-more
	 * on or off.
	 */
	private int total = 0;
	private int scheduleId = 0;
	private boolean isDownloadFlag = true;
	
	/**
	 * An empty bookIndex or weekIndex is sent as is and stands for no filter; spinner position 0
	 * maps to an empty bookIndex.
	 */
	String bookIndex = "";
	String weekIndex = "";
	int typeIndex = 0;
	/**
	 * Running y offset in pixels for the next button added to searchScrollView; getWeek and
	 * addSearchBtn reset it to 10 before laying out a column.
	 */
	int top = 0;
	/**
	 * Index 0 feeds only the spinner; addSearchBtn starts at index 1, so the panel offers just the
	 * five real books.
	 */
	List<String> books = Arrays.asList("全部", "第一册", "第二册", "第三册一循", "第三册二循", "第三册");
    //滚动分页相关
	private Handler mHandler;
	private XListView tableView;
	private MyArrayAdapter mAdapter; 
	/**
	 * Stays empty until getSchedules succeeds, so a getWeek call before then adds only the header
	 * button.
	 */
	private JSONArray schedules = new JSONArray();
	private String qimeng = "";
	private String directionStr = "";
	
	/**
	 * The default constructor binds this handler to the looper of the thread that builds the
	 * activity, so download callbacks that post here are handled on that thread. Message 0 reports
	 * a failed download and message 1 opens the detail screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The toast appears only while a wait is in progress, and the same branch then
				// ends that wait.
				if (isWait()) {
					Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
					activity.endWait();
				}
				break;
			case 1:
				activity.endWait();
				// Both extras are raw JSON strings: the question array and the selected history
				// entry.
				Intent intent = new Intent(activity, HistoryInfoActivity.class);
				intent.putExtra("questions", msg.getData().getString("questions"));
				intent.putExtra("busywork", msg.getData().getString("busywork"));
				activity.startActivity(intent);
				break;
			} 
			
		}
	};
	
	/**
	 * Shared with the adapter, which was given this list and reads it in getCount and getItem.
	 * getList clears it on page 1 and appends every page.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		
		searchView = (RelativeLayout) findViewById(R.id.searchView);
		searchScrollView = (RelativeLayout) findViewById(R.id.searchScrollView);
		showboardBtn = (ImageButton) findViewById(R.id.showboardBtn);
		week_et = (android.widget.EditText) findViewById(R.id.week_et);
		book_sp = (android.widget.Spinner) findViewById(R.id.book_sp);
		//列表加载adapter
		ArrayAdapter<String> bookAdapter = new  ArrayAdapter<String> (this,R.layout.custom_spiner_text_item,books);
		bookAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
		book_sp.setAdapter(bookAdapter);    
		book_sp.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Selecting a book only stores it; the list refreshes on the next getList call,
				// such as from search or a pull-to-refresh.
				bookIndex = books.get(position);
				if(position == 0){
					bookIndex = "";
				} 
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		android.widget.Spinner types_sp = (android.widget.Spinner) findViewById(R.id.types_sp);
		//列表加载adapter
		ArrayAdapter<String> typeAdapter = new  ArrayAdapter<String> (this,R.layout.custom_spiner_text_item, Arrays.asList("全部", "看一看", "玩一玩", "练一练"));
		typeAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
		types_sp.setAdapter(typeAdapter);    
		types_sp.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner position is sent as the type filter: 0 for all, 1 to 3 matching the
				// labels in order.
				typeIndex = position; 
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		 
		tableView = (XListView) findViewById(R.id.tableView);
		mAdapter = new MyArrayAdapter(HistoryActivity.this,RESOURCEID, items);
		tableView.setAdapter(mAdapter);
	    //滚动分页相关
		tableView.setXListViewListener(this);
		mHandler = new Handler();
		
	
		//加载数据
		getSchedules();
		getList();
	}
	
	/* 搜索
	 * */
	public void search(View v){
		// The week text is cleaned before it is sent. For example, "3%,a" becomes "3a" once every
		// '%' and ',' is removed. Page goes back to 1 so the results replace the current rows.
		hideKeyboard(v);
		weekIndex = ""; 
		page = 1; 
		weekIndex = week_et.getText().toString().replaceAll("%", "");
		weekIndex = weekIndex.replaceAll("%", "");
		weekIndex = weekIndex.replaceAll(",", "");
		getList();
	 	searchView.setVisibility(View.GONE);
	}
	
	/* 获取科目列表
	 * */
	void getSchedules(){
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			TwitterRestClient.post(activity, "schedules", params, new JsonHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
					try {
						int status = json.getInt("status");
						if(status==200){ 
							// schedules is assigned before the two getString calls. If either key
							// is missing, the JSONException leaves schedules updated while qimeng
							// and directionStr keep their earlier values.
							schedules = json.getJSONArray("result"); 
							//选填的
							qimeng = json.getString("qimeng");
							directionStr =  json.getString("directionStr");
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}  
					// Runs after any parsed response, including a non-200 status or a parse error.
					didLoad();
				}
			}); 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/* 顶部菜单切换
	 * */
	void getHistory(View v){
		// The tapped week button's text becomes weekIndex and the type filter resets to all, while
		// bookIndex is kept.
		Button eb = (Button) v;
		weekIndex = "";
		typeIndex = 0;
		weekIndex = eb.getText().toString(); 
		page = 1; 
		getList();
		searchView.setVisibility(View.GONE);
	}
	
	/* 高级搜索
	 * */
	public void searchBoard(View v){
		// Toggles the panel; each time it opens, the panel is rebuilt from scratch with the book
		// buttons.
		if(searchView.getVisibility() == View.GONE){
			
			searchScrollView.removeAllViews();
			addSearchBtn();
			searchView.bringToFront();
			searchView.setVisibility(View.VISIBLE);
		}else{
			searchView.setVisibility(View.GONE);
		}
	}
	
	/* 按册列出周次菜单
	 * */
	public void getWeek(View v){
		try {
			String book = ((Button) v).getText().toString(); 
			
			// Header and child button heights in pixels, from dip2px of 35 and 45.
			int height = dip2px(activity, 35);
			int childheight = dip2px(activity, 45);
	    
			searchScrollView.removeAllViews();
	    
			// Buttons are stacked by top margin. For example, if dip2px gave 70 and 90, the header
			// sits at 10, the first week button at 80 and the second at 170.
			top = 10;
	    
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, height);
			Button btn = new Button(activity); 
			lp.setMargins(0, top, 0, 0);
			btn.setLayoutParams(lp);  
			btn.setBackgroundResource(R.mipmap.ht);
			btn.setText("Week");
			btn.setTextSize(12);
			btn.setTextColor(Color.WHITE);
			searchScrollView.addView(btn);
			top += height;
	    
			for (int i = 0; i < schedules.length(); i++) {
				
		    	JSONObject obj = schedules.getJSONObject(i);
		    	String name = obj.getString("name");
				
		    	// A schedule name qualifies only if it contains "）", directionStr and qimeng, plus
		    	// the book filter below. The first two books need their own text, the two cycle
		    	// books need "第三册" plus "一循" or "二循", and plain "第三册" must contain neither cycle
		    	// word.
		    	if(book.equals("第一册") || book.equals("第二册")){
					if( name.indexOf("）")!=-1 && (name.indexOf(book) != -1) && (name.indexOf(directionStr) != -1) && (name.indexOf(qimeng) != -1)){
						addWeekBtn(name, childheight, obj.getString("id"));
					}  
		    	}else if(book.equals("第三册一循")){ 
		    		if( name.indexOf("）")!=-1 && ((name.indexOf("第三册") != -1) && (name.indexOf("一循") != -1)) && (name.indexOf(directionStr) != -1) && (name.indexOf(qimeng) != -1)){
						addWeekBtn(name, childheight, obj.getString("id"));
		    		} 
		    	}else if(book.equals("第三册二循")){
		    		if( name.indexOf("）")!=-1 && ((name.indexOf("第三册") != -1) && (name.indexOf("二循") != -1)) && (name.indexOf(directionStr) != -1) && (name.indexOf(qimeng) != -1)){
						addWeekBtn(name, childheight, obj.getString("id"));
		    		} 
		    	}else if(book.equals("第三册")){
		    		if( name.indexOf("）")!=-1 && (name.indexOf("第三册") != -1) && (name.indexOf("一循") == -1) && (name.indexOf("二循") == -1) && (name.indexOf(directionStr) != -1) && (name.indexOf(qimeng) != -1)){
						addWeekBtn(name, childheight, obj.getString("id"));
		    		} 
		    	} 
		    }
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
	} 
	
	/* 动态加入顶部菜单
	 * */
	void addWeekBtn(String _weekIndex, float height, String _scheduleId){
		// The height arrives as a float and is truncated to int for the layout, but top still
		// advances by the full float value, which is narrowed back to int.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, (int) height); 
		Button btn = new Button(activity); 
		lp.setMargins(0, top, 0, 0);
		btn.setLayoutParams(lp);  
		btn.setBackgroundResource(R.mipmap.htw);
		btn.setTextSize(12);
		btn.setText(_weekIndex);
		// The tag holds the schedule id, while getHistory reads only the button text.
		btn.setTag(_scheduleId);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getHistory(v);
			}
		});
		btn.setTextColor(Color.GRAY);
		searchScrollView.addView(btn);
		top += height;
	}
	
	/* 动态加入顶部高级搜索分类
	 * */
	void addSearchBtn(){
		int height = dip2px(activity, 35);
		int childheight = dip2px(activity, 45);
    
		top = 10;
		
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, height); 
    	
		lp.setMargins(0, top, 0, 0);
		Button btn = new Button(activity); 
		btn.setLayoutParams(lp);  
		btn.setBackgroundResource(R.mipmap.ht);
		btn.setText("Book");
		btn.setTextSize(12);
		btn.setTextColor(Color.WHITE);
		searchScrollView.addView(btn);
		top += height;
		
		// Starts at 1 to skip "全部"; each book button replaces the panel with that book's week
		// buttons through getWeek.
		for (int i = 1; i < books.size(); i++) {
	    	LayoutParams lp2 = new LayoutParams(LayoutParams.FILL_PARENT, childheight); 
			Button btn2 = new Button(activity); 
			lp2.setMargins(0, top, 0, 0);
			btn2.setLayoutParams(lp2);  
			btn2.setBackgroundResource(R.mipmap.htw);
			btn2.setText(books.get(i));
			btn2.setTextSize(12);
			btn2.setTag(""+i);
			btn2.setTextColor(Color.GRAY);
			searchScrollView.addView(btn2);
			btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getWeek(v);
				}
			});
			top += childheight;
	    }
	}
	
	/* 获取作业列表
	 * */
	void getList(){
		// The blocking wait is shown only for the first page; later pages rely on the list's own
		// load-more indicator.
		if(page == 1){
			beginWait();
		}
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("bookIndex", bookIndex);
			params.put("weekIndex", weekIndex);
			params.put("typeIndex", ""+typeIndex);
			params.put("page", ""+page);
			params.put("size", ""+size);
			TwitterRestClient.post(activity, "history", params,  new JsonHttpResponseHandler(){
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					// Undoes the increment made in onLoadMore so the next load-more asks for the
					// same page again; page 1 never goes below 1.
					if(page > 1) page--;
					didLoad();
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					if(page > 1) page--;
					didLoad();
				}
				
				@SuppressWarnings("deprecation")
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					if(page > 1) page--;
					didLoad();
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
					try {
						Log.e("***", json.toString());
						int status = json.getInt("status");
						if(status == 200){
							JSONArray list = json.getJSONArray("result");
							//清空
							if(page == 1){
								items.clear();
							}
							if(list.length() > 0){
								int l = list.length();
								for (int i = 0; i < l; i++) {
									items.add(list.getJSONObject(i));
								}
							}else{
								//为空
								if(page == 1){
									toast("没有找到哦。赶紧告诉老师吧！");
								}
							}
							//滚动分页相关
							total = json.getInt("total");
							
							// Example with total 45 and size 20: after pages 1, 2 and 3, items
							// holds 20, 40 and then 45, and only at 45 is load-more turned off.
							if (items.size() == total) {
								tableView.setPullLoadEnable(false);
							} else {
								tableView.setPullLoadEnable(true);
							}
							
							mAdapter.notifyDataSetChanged(); 
						}else{
							toast(json.getString("message"));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					} 
					// didLoad runs after any response reaching onSuccess, whether the status was
					// 200, another code, or the parse threw.
					didLoad();
				}
			});
			
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/* 进入
	 * */
	public void enter(int busyworkId){
		// Looks up the entry by id and picks its schedule's id list by type: 1 uses prepareIds, 3
		// uses reviewIds, and any other type uses homeworkIds.
		beginWait();
		try {
			for (int i = 0; i < items.size(); i++) {
				JSONObject it = items.get(i);
				if(it.getInt("id") == busyworkId){
					int _busyworkType = it.getInt("type");
					String ids = it.getJSONObject("schedule").getString("homeworkIds");
					if(_busyworkType == 1){
						ids = it.getJSONObject("schedule").getString("prepareIds");
					}else if(_busyworkType == 3){
						ids = it.getJSONObject("schedule").getString("reviewIds");
					}
					
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("ids", ids);
					params.put("busyworkId", ""+busyworkId);
					
					// Snapshot of the entry as a string, passed on to the detail screen unchanged.
					final String bjson = it.toString();
					isDownloadFlag = true;
					TwitterRestClient.post(activity, "historyQuestions", params,  new JsonHttpResponseHandler(){ 
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							activity.endWait();
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
							activity.endWait();
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							endWait();
						}
						
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
							try {
								int status = json.getInt("status");
								if(status==200){
									String qjson = json.getString("result");
									// Built now but sent only when there are no sounds, or after
									// every download has finished.
									final Message msg = new Message();
									msg.what = 1;
									Bundle data = new Bundle();
									data.putString("questions", qjson);
									data.putString("busywork", bjson);
									msg.setData(data);

									
									JSONArray list = new JSONArray(qjson);

									final ArrayList<String> reserveArr = new ArrayList<String>();
									
					                //加载资源
									for (int i = 0; i < list.length(); i++) { 
										try{
											JSONObject jo = list.getJSONObject(i);
											
											// jo.get throws when the key is absent. The inner
											// catch then logs, ends the wait and moves to the next
											// question, so that question's soundAnswer is also
											// skipped.
											if(jo.get("soundTitle")!=null && !jo.isNull("soundTitle")){
												// Removing duplicates makes each URL download once,
												// so the list can serve as a countdown of pending
												// downloads.
												if(reserveArr.indexOf(jo.getJSONObject("soundTitle").getString("oss")) == -1){
													reserveArr.add(jo.getJSONObject("soundTitle").getString("oss"));
												}
											} 
											if(jo.get("soundAnswer")!=null && !jo.isNull("soundAnswer")){
												if(reserveArr.indexOf(jo.getJSONObject("soundAnswer").getString("oss")) == -1){
													reserveArr.add(jo.getJSONObject("soundAnswer").getString("oss"));
												}
											}
										}catch (Exception ex1) {
											ex1.printStackTrace();
											endWait();
										}
									}

									Log.e("reserveArr.size()", String.valueOf(reserveArr.size()));
									
									if(reserveArr.size() > 0){
										for (final String url : reserveArr) { 
											VoiceDownloadUtil.instance().download(url, new OnDownloadListener(){
								                @Override
								                public void onDownloadSuccess(File file) {
								                	
								                }

								                @Override
								                public void onDownloading(int progress, String str) {
								                	// At 100% the reported str is removed from the
								                	// countdown; the first time the list becomes empty,
								                	// the prepared message opens the detail screen.
								                	if(progress == 100){
								                		Log.e("onDownloading", str+"   "+progress+"%");
								                		reserveArr.remove(str);
										                if(reserveArr.size() == 0){
										                	handler.sendMessage(msg);
										                }
								                	}
								                }
								                
								                @Override
								                public void onDownloadFailed(Exception paramException) {
								                	// This local message shadows the outer msg and only
								                	// reports a failure; it does not remove anything
								                	// from reserveArr.
								                	Message msg = new Message();
											        msg.what = 0;
											        handler.sendMessage(msg);
								                	Log.e("onDownloadFailed", url+"加载失败");
								                }
								            });
										}
										// Returning here skips the endWait below, so the wait
										// stays up until handler ends it through message 0 or 1.
										return;
									}else{
										// With no sounds the screen opens at once; endWait below
										// and handler's case 1 both end the wait.
										handler.sendMessage(msg);
									}

									
								}else{
									toast(json.getString("message"));
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							endWait();
						}
					});
					
					// Stops after the first entry whose id matches.
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			endWait();
		}
	}
	
    /**
     * Holds a row's views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class MyViewHolder {
		TextView typeLab;
		TextView contentLab;
		TextView timeLab;
		TextView scoreLab;
		TextView endtimeLab;
		ImageButton enterBtn;
		ImageView xingxingImg;
	}
    
    /**
     * getCount and getItem read the outer items list directly, not the copy held by ArrayAdapter.
     */
    private class MyArrayAdapter extends ArrayAdapter {
		private LayoutInflater inflater;
		private Context ctx;
		protected DataApplication dataApp;
		
		public MyArrayAdapter(Context context, int textViewResourceId, ArrayList objects) {
			super(context, textViewResourceId, objects);
			ctx = context;
			inflater = LayoutInflater.from(ctx);
			dataApp = DataApplication.getInstance();
		}
		
		@Override
		public int getCount() {
			return items.size();
		}
		
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyViewHolder myHolder;
			if (convertView == null) {
				convertView = inflater.inflate(RESOURCEID, parent, false);
				myHolder = new MyViewHolder();
				myHolder.typeLab = (TextView) convertView.findViewById(R.id.typeLab);
				myHolder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);
				myHolder.timeLab = (TextView) convertView.findViewById(R.id.timeLab);
				myHolder.scoreLab = (TextView) convertView.findViewById(R.id.scoreLab);
				myHolder.endtimeLab = (TextView) convertView.findViewById(R.id.endtimeLab);
				myHolder.enterBtn = (ImageButton) convertView.findViewById(R.id.enterBtn);
				myHolder.xingxingImg = (ImageView) convertView.findViewById(R.id.xingxingImg);
				convertView.setTag(myHolder);
			} else {
				// A recycled row keeps the holder that was stored when it was first inflated.
				myHolder = (MyViewHolder) convertView.getTag();
			}
			
			JSONObject jsonObj = (JSONObject) getItem(position);
			
			try {
				
				// Type 1 and 2 get their own labels, and every other value is labelled 练一练.
				if(jsonObj.getInt("type") == 1){
					myHolder.typeLab.setText("看一看");
				}else if(jsonObj.getInt("type") == 2){
					myHolder.typeLab.setText("玩一玩");
				}else{
					myHolder.typeLab.setText("练一练"); 
				}
				
				if(jsonObj.has("endTime") && jsonObj.getString("endTime")!= null){
					String ed = jsonObj.getString("endTime");
					String _endTime = "";
					// Keeps the first 10 characters of the end time; a value shorter than 10 shows
					// an empty date after the label.
					if(ed.length() >= 10){
						_endTime = ed.substring(0, 10);
		    		}
					myHolder.endtimeLab.setText("截止日期: "+ _endTime);
				}
				
				
			    //类型
				int _type = jsonObj.getInt("type");

				//考试乐符
				String _highestScore = jsonObj.getString("highestScore");
				myHolder.xingxingImg.setVisibility(View.GONE);
				myHolder.scoreLab.setVisibility(View.GONE);
				
				myHolder.enterBtn.setTag(jsonObj.getString("id"));
				// The id is stored as a string in the tag and parsed back to int when the button
				// is tapped.
				myHolder.enterBtn.setOnClickListener(v -> enter(Integer.parseInt(v.getTag().toString())));
				JSONObject sObj = jsonObj.getJSONObject("schedule");
				myHolder.contentLab.setText(sObj.getString("name"));
			
			}catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
    
    /**
     * Ends both list indicators, stamps the refresh time as yyyy-MM-dd HH:mm:ss, and ends the
     * wait. It is called after both success and failure of getList.
     */
    private void didLoad() {
        tableView.stopRefresh();
        tableView.stopLoadMore();      
        SimpleDateFormat   sdf   =   new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tableView.setRefreshTime(sdf.format(new Date(System.currentTimeMillis())));
        endWait();
	}
  

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Pull-to-refresh restarts from page 1 after a 2 ms delay, keeping the current
				// filters.
				page = 1; 
				getList();
			}
		}, 2);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page is incremented before the request; getList's failure handlers step it
				// back.
				page = page + 1; 
				getList();
			}
		}, 2);
	}
	

}
