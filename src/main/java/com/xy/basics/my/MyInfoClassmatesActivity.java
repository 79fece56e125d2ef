/*
 * Shows the signed-in user's friends in a paged pull-to-refresh list, and lets the user give a
 * friend one point, delete a friend by long-pressing a row, and search a class for students to
 * send friend requests to. onCreate builds the adapter over the shared `items` list, reads the
 * cached user into `user`, and loads page 1. onRefresh and onLoadMore change `page` and call
 * getList, which replaces or appends rows from the "friends" endpoint. The search flow needs a
 * fixed order: the filter dialog sets `nameTxt` and `school_selectbtn`, the class picker fills
 * `provinceList`, and searchFriend maps the chosen class name back to its id through that list.
 * Each server call goes through TwitterRestClient.post, and its anonymous handler updates fields
 * or opens a dialog.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers as the XListView's listener, so pulling down calls onRefresh and pulling up calls
 * onLoadMore.
 */
public class MyInfoClassmatesActivity extends ParentJichuActivity implements XListView.IXListViewListener{

	/**
	 * The friend-row layout, used both when the adapter is built and when getView inflates a new
	 * row.
	 */
	public static int RESOURCEID =R.layout.myinfo_classmates_item_basics;
	private XListView tableView;
	private Handler mHandler;

	private MyArrayAdapter mAdapter;
	MyInfoClassmatesActivity activity = this;

	/**
	 * `page` is 1-based and `size` is the fixed request size; `total` is the server's full friend
	 * count, read back on each successful load.
	 */
	private int page = 1; 
	private int size = 15; 
	private int total=0; 

	TextView nameTxt;
	/**
	 * Its displayed text is the class choice; searchFriend reads the text, not the tag, to find
	 * the class id.
	 */
	TextView school_selectbtn;

    private int scheduleId = 0;
	TextView select_classmates;
	Dialog studentDialog;
	/**
	 * Filled by getOldCityAndSchool: city objects and school objects, each school carrying a
	 * nested "city" object with a "name".
	 */
	JSONArray cityList = new JSONArray();
	JSONArray allSchoolList = new JSONArray();
	/**
	 * Class objects from the "classes" endpoint; each has "name" and "id", in the same order as
	 * the `province` labels.
	 */
	private JSONArray provinceList = new JSONArray();

	private int star=0;
	private int isSolve=0;
	private int contactId=0;
	/**
	 * Replaced in onCreate by the cached user; sendPointRecord writes the new "pointrecord"
	 * balance back into it.
	 */
	JSONObject user = new JSONObject();
	int top=0;

	private JSONArray schedules=new JSONArray();
	private String qimeng="";
	private String directionStr="";

	private TextView my_point;
	/**
	 * Backing list for the adapter; getCount and getItem read this field directly, so getList's
	 * edits show after notifyDataSetChanged.
	 */
	private ArrayList<JSONObject> items=new ArrayList<JSONObject>();
	private ImageView addNewFriendBtn;
	/**
	 * `province` holds class names indexed like `provinceList`; `school` is rebuilt each time the
	 * city picker changes.
	 */
	String[] province;
	String[] city;//所有城市
	String[] school;//所有学校
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_classmates_basics);
		
		tableView = (XListView) findViewById(R.id.tableView);
		mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
		tableView.setAdapter(mAdapter);
		tableView.setXListViewListener(this);
		mHandler = new Handler();

		findViewById(R.id.exit_my).setOnClickListener( new OnClickListener() {
		    @Override
		    public void onClick( View v ) {
		    	finish();
		    }
		});
		// If reading the cached user throws, `user` stays an empty object; if only "pointrecord"
		// is missing, `my_point` is bound but its text is not set.
		try{	
			user = dataApp.getUser_2();
			my_point = ((TextView) findViewById(R.id.my_point));
			my_point.setText(user.getInt("pointrecord")+"");
		} catch (Exception e) { e.printStackTrace();  }

		addNewFriendBtn = (ImageView)findViewById(R.id.addNewFriendBtn);
		// Each tap builds a new filter dialog and rebinds `nameTxt`, `school_selectbtn` and
		// `select_classmates` to its views, so searchFriend always reads the dialog that is open.
		addNewFriendBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try{
					studentDialog = new Dialog(activity, R.style.error_dialog);
					studentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					LayoutInflater inflater = LayoutInflater.from(activity);
					final View v = inflater.inflate(R.layout.myinfo_classmates_filter_basics, null);

					nameTxt = (TextView)v.findViewById(R.id.nameTxt);
					school_selectbtn = (TextView)v.findViewById(R.id.school_selectbtn);
					select_classmates = (TextView)v.findViewById(R.id.select_classmates);
					// The user's own class fills the selector only when both keys are present and
					// the id is nonzero; otherwise the layout's default text stays.
					if(!user.isNull("classesName")&&!user.isNull("classesId")){
						if(user.getInt("classesId")!=0) {
							school_selectbtn.setText(user.getString("classesName"));
							school_selectbtn.setTag(user.getInt("classesId")+"");
						}
					}
					school_selectbtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick( View v ) {
							// The picker cannot open until the class list has come back from the
							// server.
							showCityView(null);
						}
					});

					select_classmates.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick( View v ) {
							searchFriend();
						}
					});

					studentDialog.setContentView(v);
					studentDialog.show();
					studentDialog.setCancelable(true);
				}catch(Exception ex){ex.printStackTrace();}
			}
		});
		// First load at creation, with `page` still at its start value of 1.
		getList();
	}
	public void goGameRankActivity(View v){
		try{startActivity(new Intent(activity, MyInfoGameRankActivity.class));}catch(Exception ex){ex.printStackTrace();}
	} 

	//获得好友列表
	void getList(){
		// Paired with endWait inside didLoad, which each success and failure callback reaches.
		beginWait();
		try{
			HashMap<String,String> map = new HashMap<String,String>(); 
			map.put("page", page+"");
			map.put("size", size+"");
			TwitterRestClient.post(activity,"friends", map, new JsonHttpResponseHandler2(){
				@Override 
				public void onSuccess(int resultCode,  Header[] headers, JSONObject data){
					try{ 
						Log.e("***", data.toString());
						if(data.getInt("status")==200){
							JSONArray objects =  data.getJSONArray("result");
							
							// Clearing only on page 1 makes a refresh replace the list and
							// load-more extend it.
							if(page==1){
								items.clear();
							}
							if(objects.length()>0){ //成功获取
								for(int i=0;i<objects.length();i++){
									items.add(objects.getJSONObject(i)); 
								}
							}
							// `total` is compared with the combined row count after appending, not
							// with this page's length.
							total = data.getInt("total");
							if(items.size()==total){
								tableView.setPullLoadEnable(false);//判断，如果item的数量和总数一样了，就不能加载了
							}
							else{
								tableView.setPullLoadEnable(true);
							}
							mAdapter.notifyDataSetChanged();
						}
						else{//失败
							// A non-200 status leaves `items` and the load-more setting unchanged.
							toast(data.getString("message"));
						}
					}
					catch(Exception e){e.printStackTrace();}
					// Outside the try, so the loading state ends even when parsing the response
					// throws.
					didLoad();
				}
				
				// All three failure overloads close the loading state and step `page` back, so the
				// same page is requested again next time. The list is left as it was.
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					// The `page>1` guard keeps `page` from dropping below 1, for example when a
					// failed first load is retried.
					if(page>1){page--;}
					didLoad();
				}
			    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
			    	if(page>1){page--;}
			    	didLoad();
			    }
			    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			    	if(page>1){page--;}
			    	didLoad();
			    }
			});
		}catch(Exception ex){ex.printStackTrace();}
	}

	/**
	 * Stops both the refresh and load-more indicators, stamps the refresh time in yyyy-MM-dd
	 * HH:mm:ss form, and ends the wait state. The search and add-friend callbacks also call it.
	 */
	private void didLoad(){
		tableView.stopRefresh();
        tableView.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        tableView.setRefreshTime(format.format(date));
		endWait();
	}
	
	@Override
	public void onRefresh() {
		// Runs through the main-thread handler after 2 ms and resets `page` to 1 before reloading.
		// Delete and point-sending also call this to reload from the first page.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page =1;
				getList();
			}
		}, 2);
	}

	@Override
	public void onLoadMore() {
		// `page` is increased before the request; the failure handlers in getList step it back so
		// the same page can be requested again.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				getList();
			}
		}, 2);
	}
	
	/**
	 * Posts the id as "noticeId" to "removeNotice" and reloads the list on success. Failures only
	 * show a toast, since this path never calls beginWait.
	 */
	public void deleteMassage(int id){ 
		try{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("noticeId", id+"");
				TwitterRestClient.post(activity,"removeNotice", map, new JsonHttpResponseHandler2(){
					@Override 
					public void onSuccess(int resultCode,  Header[] headers, JSONObject data){  
						try{ 
							Log.e("***", data.toString());
							if(data.getInt("status")==200){
								toast("成功删除该条消息！");
								onRefresh();
							}
							else{//失败
								toast(data.getString("message"));
							}
						}
						catch(Exception e){e.printStackTrace();}
					}
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						activity.toast("网络连接质量不佳。");
					}
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
						activity.toast("网络连接质量不佳。");
					}
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						activity.toast("网络连接质量不佳。");
					}
				});
		
			
		}catch(Exception ex){ex.printStackTrace();}
	}

	//赠送积分
	public void sendPointRecord( int sendStudentId ){
		try{ 
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sendStudentId", ""+sendStudentId);
			TwitterRestClient.post(activity,"sendPointRecord", map, new JsonHttpResponseHandler2(){
				@Override
				public void onSuccess(int resultCode,  Header[] headers, JSONObject data){
					try{ 
						Log.e("***", data.toString());
						if(data.getInt("status")==200){
							// The server's returned balance is used as is; no local subtraction is
							// done.
							user.put("pointrecord",data.getInt("pointrecord"));
							dataApp.setUser(user);
							my_point.setText(user.getInt("pointrecord")+"");
							onRefresh();
						}
						else{//失败
							toast(data.getString("message"));
						}
					}
					catch(Exception e){e.printStackTrace();}
				}
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}
			});
		}catch(Exception ex){ex.printStackTrace();}
	}

	/**
	 * The View argument is not read; this only starts the class fetch.
	 */
	public void showCityView(View v){
        getSelectByClasses();
    }

	/**
	 * Posts an empty map to "classes". On status 200 it stores the result in `provinceList`,
	 * copies the names into `province` in the same order, and opens a one-column picker. Picker
	 * value i therefore names `provinceList[i]`.
	 */
	private void getSelectByClasses() {
		HashMap<String,String> map = new HashMap<String,String>();
		TwitterRestClient.post(activity,"classes", map, new JsonHttpResponseHandler2(){
			@Override
			public void onSuccess(int resultCode,  Header[] headers, JSONObject data){
				try{
					if(data.getInt("status")==200) {
						final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
						mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater inflater = LayoutInflater.from(activity);
						final View v = inflater.inflate(R.layout.myinfo_classnates_classselect_basics, null);

						// 初始化你的数据;
						 provinceList =  data.getJSONArray("result");
						province = new String[provinceList.length()];
						for(int i=0;i<provinceList.length();i++){
							province[i]=provinceList.getJSONObject(i).getString("name");
						}

						Button cancelBtn = (Button)v.findViewById(R.id.studentset_classSelect_cancel);
						Button chooseBtn = (Button)v.findViewById(R.id.studentset_classSelect_choose);
						final NumberPicker classPic = (NumberPicker) v.findViewById(R.id.classPic);
						classPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
						// Clears the old labels before the range changes, so the label array never
						// disagrees with the new min and max.
						classPic.setDisplayedValues(null);
						classPic.setMinValue(0);
						// Range 0..n-1 matches the `province` indexes, e.g. 3 classes gives values
						// 0, 1, 2.
						classPic.setMaxValue(province.length - 1);
						classPic.setDisplayedValues(province);
						classPic.setWrapSelectorWheel(false);

						cancelBtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick( View v ) {
								mDialog.dismiss();
							}
						});
						chooseBtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick( View v ) {
								// Only the text is set; searchFriend later turns this name back
								// into an id by searching `provinceList`.
								school_selectbtn.setText(province[classPic.getValue()]);
								mDialog.dismiss();
							}
						});


						mDialog.setContentView(v);

						// Docks the dialog at the bottom of the screen at full width with no decor
						// padding, like a bottom sheet.
						Window w = mDialog.getWindow();
						w.setGravity(Gravity.BOTTOM);
						w.getDecorView().setPadding(0, 0, 0, 0);
						WindowManager.LayoutParams lp = w.getAttributes();
						lp.width = WindowManager.LayoutParams.MATCH_PARENT;
						lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
						w.setAttributes(lp);
						mDialog.show();
						mDialog.setCancelable(true);
					}else{
						toast(data.getString("message"));
					}
				}
				catch(Exception ex){ex.printStackTrace();}
			}
		});
	}

    /**
     * Fetches cities and schools from "citySchool" and opens a two-column picker. The school
     * column first lists the schools of the first city and is refiltered whenever the city
     * changes. Choosing writes the school name into `school_selectbtn`.
     */
    private void getOldCityAndSchool(){
    	try{ 
			HashMap<String,String> map = new HashMap<String,String>(); 
			TwitterRestClient.post(activity,"citySchool", map, new JsonHttpResponseHandler2(){
				@Override 
				public void onSuccess(int resultCode,  Header[] headers, JSONObject data){
					try{
					    if(data.getInt("status")==200) {
							final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
							mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							LayoutInflater inflater = LayoutInflater.from(activity);
							final View v = inflater.inflate(R.layout.myinfo_classnates_schoolselect_basics, null);
								
									// 初始化你的数据;  
									 cityList =  data.getJSONArray("cityList"); 
									allSchoolList =  data.getJSONArray("schoolList"); 
									city = new String[cityList.length()];
									String cityName ="";
									for(int i=0;i<cityList.length();i++){
										city[i]=cityList.getJSONObject(i).getString("name");
										// Reassigned on each pass, but always to the first city's
										// name; it stays "" when there are no cities.
										cityName=city[0];
									}
									List<String> currentList = new ArrayList<String>();
									for(int i=0;i<allSchoolList.length();i++){
										// A school matches only when its nested "city" object and
										// that object's "name" are both present and the name
										// equals the city name exactly.
										if(!allSchoolList.getJSONObject(i).isNull("city")&&
												!allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")&&
												allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(cityName)){
											currentList.add(allSchoolList.getJSONObject(i).getString("name"));
										}
									}
									school = new String[currentList.size()];
									currentList.toArray(school);
									
								    Button cancelBtn = (Button)v.findViewById(R.id.studentset_schoolselect_cancel);
								    Button chooseBtn = (Button)v.findViewById(R.id.studentset_schoolselect_choose);
									final NumberPicker cityPic = (NumberPicker) v.findViewById(R.id.cityPic);
									final NumberPicker schoolPic = (NumberPicker) v.findViewById(R.id.schoolPic);
	                                cityPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	                                schoolPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
 
	                                cityPic.setDisplayedValues(null);
	                                cityPic.setMinValue(0);  
	                                cityPic.setMaxValue(city.length - 1);  
	                                cityPic.setDisplayedValues(city);  
	                                cityPic.setWrapSelectorWheel(false);  
	                                
	                                schoolPic.setDisplayedValues(null);
	                                schoolPic.setMinValue(0);  
	                                schoolPic.setMaxValue(school.length - 1);  
	                                schoolPic.setDisplayedValues(school);  
	                                schoolPic.setWrapSelectorWheel(false);  
	                                
	                                // Rebuilds `school` for the newly chosen city and resets the
	                                // school picker's range; the local `province` here holds a
	                                // city name and shadows the field.
	                                cityPic.setOnValueChangedListener(new OnValueChangeListener(){  
	                                     public void onValueChange(NumberPicker picker,int oldVal,int newVal){  
	                                    	 try{
	                                    		 String province = city[newVal];
	                                    		 List<String> currentList = new ArrayList<String>();
	                                    		 for(int i=0;i<allSchoolList.length();i++){
	                                    			 if(!allSchoolList.getJSONObject(i).isNull("city")&&
	                                    					 !allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")&&
	                                    					 allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(province)){
	                                    		   currentList.add(allSchoolList.getJSONObject(i).getString("name"));
	                                    		 }
	                                    		}
	                                    	 school = new String[currentList.size()];
	                                    	 currentList.toArray(school);
	                                    	 schoolPic.setDisplayedValues(null);
	                                         schoolPic.setMinValue(0);  
	                                         schoolPic.setMaxValue(school.length - 1);  
	                                         schoolPic.setDisplayedValues(school);  
	                                    	  }catch(Exception ex){ex.printStackTrace();}
	                                     }  
	                                });  
								 
								 cancelBtn.setOnClickListener(new OnClickListener() {
								     @Override
								     public void onClick( View v ) {    
								      mDialog.dismiss();
								     }
								});
								 chooseBtn.setOnClickListener(new OnClickListener() {
								     @Override
								     public void onClick( View v ) {
								     // The guard skips writing the text when the chosen city has
								     // no schools.
								     if(school.length>0){
								     	school_selectbtn.setText(school[schoolPic.getValue()]);
								     }
								     mDialog.dismiss();
								    }
								});
								
								mDialog.setContentView(v);
								
							    Window w = mDialog.getWindow();
							    w.setGravity(Gravity.BOTTOM);
							    w.getDecorView().setPadding(0, 0, 0, 0);
							    WindowManager.LayoutParams lp = w.getAttributes();
							    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
							    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
							    w.setAttributes(lp);
								mDialog.show();
								mDialog.setCancelable(true);
					    	}else{
					    		toast(data.getString("message"));
					        }
					}
					catch(Exception ex){ex.printStackTrace();}
				}
			});
    	  }catch(Exception ex){ex.printStackTrace();}
    }

//    添加好友
    private void searchFriend(){
    	// Finds the class id from the selector's text: the first `provinceList` entry with an
    	// exactly equal name wins. If nothing matches, `classesId` stays 0 and the search stops
    	// with a prompt.
    	String searchCityName= school_selectbtn.getText().toString();
		int classesId=0;
		for(int i=0;i<provinceList.length();i++){
			try {
				if(searchCityName.equals(provinceList.getJSONObject(i).getString("name"))){
					classesId=provinceList.getJSONObject(i).getInt("id");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			// The fallback to the user's own class applies only while the class list has never
			// been loaded; once it is loaded, the user's class must appear in it to be found.
			if(provinceList.length()==0){
				if(searchCityName.equals(user.getString("classesName"))) {
					classesId=user.getInt("classesId");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(classesId==0){toast("请选择班级");return;}

    	String name = nameTxt.getText().toString();
    	// Only an empty name is rejected; a name of spaces is still sent.
    	if(name!=null&&name.length()==0){toast("请输入好友姓名");return;}
    	
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userName", name+"");
		map.put("classesId", classesId+"");
		// Sends the typed name and resolved class id to "searchFriend"; results come back in
		// "result".
		TwitterRestClient.post(activity,"searchFriend", map, new JsonHttpResponseHandler2(){
			@Override 
			public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
				try{ 
					Log.e("searchFriend", data.toString());
					if(data.getInt("status")==200){
						 final JSONArray array = data.getJSONArray("result");
						 // Ids of the result rows whose checkbox is on, in the order they were
						 // ticked.
						 final List<Integer> addfriendList=new ArrayList<Integer>();
						// The filter dialog is closed before the result count is checked, so an
						// empty result also closes it.
						studentDialog.dismiss();
						
						final Dialog resultDialog = new Dialog(activity, R.style.error_dialog);
						resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater inflater = LayoutInflater.from(activity);
						View v=null;
						// One match uses the select2 layout and several use the select layout;
						// both must provide the confirm, cancel, `sll` and `llt` ids read below.
						if(array.length()==1){
							v = inflater.inflate(R.layout.myinfo_classmates_select2_basics, null);
						}else if(array.length()==0){
							toast("该班级暂无此好友");
							return;
						}else{
							v = inflater.inflate(R.layout.myinfo_classmates_select_basics, null);
						}

						TextView confirmBtn = (TextView)v.findViewById(R.id.select_classmates2_confirm);
						TextView cannelBtn = (TextView)v.findViewById(R.id.select_classmates2_cancel);
						ScrollView sll = (ScrollView)v.findViewById(R.id.sll);
						final LinearLayout llt = (LinearLayout)v.findViewById(R.id.llt);
						llt.removeAllViews();
						
						 for (int j=0;j<array.length();j++) {
								View itemView = inflater.inflate(R.layout.myinfo_classmates_select_item_basics, null);
								 final JSONObject info= (JSONObject) array.get(j);
								// Entries with a missing or zero "studentId" still add a row
								// (below) but leave its views unfilled and without a checkbox
								// listener.
								if(info!=null&&!info.isNull("studentId")&&info.getInt("studentId")!=0){
									final  CircleImageView faceImg = (CircleImageView)itemView.findViewById(R.id.faceImg);
									final TextView studentName = (TextView)itemView.findViewById(R.id.firend_studentname);
									final TextView schoolName =((TextView)itemView.findViewById(R.id.firend_schoolname));
							    	final TextView pointText = (TextView)itemView.findViewById(R.id.firend_intefralname);
							    	final  TextView rankText = (TextView)itemView.findViewById(R.id.firend_rankname);
									final ImageView choose_addfriend_box = (ImageView)itemView.findViewById(R.id.choose_addfriend_box);
									choose_addfriend_box.setImageResource(R.mipmap.homework_check_basics);
									// The Boolean tag records the checkbox state; it starts
									// unchecked to match the unchecked image.
									choose_addfriend_box.setTag(false);
									choose_addfriend_box.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											try{
												if( (Boolean)v.getTag()){
													choose_addfriend_box.setTag(false);
													choose_addfriend_box.setImageResource(R.mipmap.homework_check_basics);
													// indexOf finds the id's position, and remove(int)
													// then deletes that position; passing the id
													// straight to remove(int) would treat it as a
													// position.
													addfriendList.remove(addfriendList.indexOf(info.getInt("studentId")));
												}else{
													choose_addfriend_box.setTag(true);
													choose_addfriend_box.setImageResource(R.mipmap.homework_check1_basics);
													addfriendList.add(info.getInt("studentId"));
												}
											}catch(Exception ex){ex.printStackTrace();}
										}
									});
									
									
									if(!info.isNull("name")&&info.getString("name").length()>0){
										studentName.setText(info.getString("name")+"");//昵称
									}else{
										studentName.setText("");//昵称
									}
									if(!info.isNull("schoolName")&&info.getString("schoolName").length()>0){
										schoolName.setText(info.getString("schoolName"));   //城市  学校  年级
									}else{
										schoolName.setText("");   //城市  学校  年级
									}
									//排名，积分
									if(!info.isNull("pointRecord")&&info.getString("pointRecord").length()>0){
										pointText.setText(info.getInt("pointRecord")+"");
									}else{
										pointText.setText("");
									}
									if(!info.isNull("dan")&&info.getString("dan").length()>0){
										rankText.setText("段位："+info.getString("dan"));    
									}else{
										rankText.setText("段位：");    
									}
									if(!info.isNull("ossHead")&&info.getString("ossHead").length()>0){
										String icon = info.getString("ossHead");
										// Loaded asynchronously through the Universal Image Loader
										// singleton with the inherited display options.
										ImageLoader.getInstance().displayImage(icon, faceImg,options, null);
									}
								}
						         llt.addView(itemView);
							}
							 
							 confirmBtn.setOnClickListener(new OnClickListener() { 
							     @Override
							     public void onClick( View v ) { 
							    	 // Joins the ticked ids with commas, e.g. [12, 40, 7] gives
							    	 // "12,40,7"; with nothing ticked an empty string is sent.
							    	 HashMap<String, String> map = new HashMap<String, String>();
										String str="";
										for(int i=0;i<addfriendList.size();i++){
											str+=addfriendList.get(i);
											if(i!=addfriendList.size()-1){
												str+=",";
											}
										}
									map.put("studentIdsStr", str+"");
									TwitterRestClient.post(activity,"addFriends", map, new JsonHttpResponseHandler2(){
										@Override
										public void onSuccess(int resultCode,  Header[] headers, JSONObject data){
											try{ 
												Log.e("***", data.toString());
												if(data.getInt("status")==200){
													toast("已成功发送好友申请");
												}
												else{//失败
													toast(data.getString("message"));
												}
											}
											catch(Exception e){e.printStackTrace();}
											didLoad();
										}
										
										public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
											didLoad();
										}
									    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
									    	didLoad();
									    }
									    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
									    	didLoad();
									    }
									});
									// The result dialog closes as soon as the request is posted,
									// without waiting for the reply.
									resultDialog.dismiss();
							     }
							}); 
							 cannelBtn.setOnClickListener(new OnClickListener() {
							     @Override
							     public void onClick( View v ) {    
							    	 resultDialog.dismiss();
							     }
							});
							resultDialog.setContentView(v);   
							resultDialog.show(); 
							resultDialog.setCancelable(true);

					}
					else{//失败
						toast(data.getString("message"));
					}
				}
				catch(Exception e){e.printStackTrace();}
				// Reached after a normal result or a caught exception, but not after the
				// zero-result early return above.
				didLoad();
				
			}
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				didLoad();
			}
		    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		    	didLoad();
		    }
		    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) { 
		    	didLoad();
		    }
		});

    }
    //===================================删除好友=======================================================
	private void getSelectK(final int studentid){
		final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(activity);
		final View v = inflater.inflate(R.layout.myinfo_message_delete_alert_basics, null);

		TextView deleteAlear_message = (TextView) v.findViewById(R.id.deleteAlear_message);
		deleteAlear_message.setText("是否删除该好友");
		TextView btn1 =(TextView) v.findViewById(R.id.btn1);
		TextView btn2 = (TextView) v.findViewById(R.id.btn2);
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v ) { 
				// deleteFriend is asynchronous, so the dialog closes before the server answers.
				deleteFriend( studentid);
				mDialog.dismiss();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.setContentView(v); 
		mDialog.show();
		mDialog.setCancelable(true);
	}
	
	//删除好友
	public void deleteFriend(int id){
		try{ 
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("studentId", ""+id);
			TwitterRestClient.post(activity,"removeFriend", map, new JsonHttpResponseHandler2(){
				@Override
				public void onSuccess(int resultCode,  Header[] headers, JSONObject data){
					try{ 
						Log.e("***", data.toString());
						if(data.getInt("status")==200){
							
							toast("成功删除该好友！");
							onRefresh();
						}
						else{//失败
							toast(data.getString("message"));
						}
					}
					catch(Exception e){e.printStackTrace();}
				}
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					activity.toast("网络连接质量不佳。");
				}
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					activity.toast("网络连接质量不佳。");
				}
			});
		}catch(Exception ex){ex.printStackTrace();} 
	}

	/**
	 * Holds a row's child views in the row's tag, so recycled rows skip repeated findViewById
	 * lookups.
	 */
	static class MyViewHolder {
		CircleImageView faceImg;
		TextView firend_studentname;
		TextView firend_schoolname;
    	TextView firend_intefralname;
    	TextView firend_rankname;
    	TextView send_star_add1;
    	ImageView send_star;
    }
	
	/**
	 * Counts and items come from the outer `items` field rather than the list passed to super, so
	 * both must refer to the same data.
	 */
	private class MyArrayAdapter extends ArrayAdapter {
		
		private Context context;
		private LayoutInflater inflater;
		protected DataApplicationJichu dataApp;

		public MyArrayAdapter(Context context, int resourceId, ArrayList objects) {
			super(context, resourceId, objects);
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
			this.dataApp = DataApplicationJichu.getInstance();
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
			// The row id is simply its position.
			return position;
		}
		 @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 MyViewHolder h;
			 if (convertView == null) {  
                 // Inflated with `parent` for layout params but not attached, as an adapter must.
                 convertView = inflater.inflate(RESOURCEID, parent, false);
                 h= new MyViewHolder(); 
                 h.faceImg = (CircleImageView) convertView.findViewById(R.id.faceImg);
                 h.firend_studentname = (TextView) convertView.findViewById(R.id.firend_studentname);
                 h.firend_schoolname =((TextView)convertView.findViewById(R.id.firend_schoolname));
                 h.firend_intefralname = (TextView)convertView.findViewById(R.id.firend_intefralname);
                 h.firend_rankname = (TextView)convertView.findViewById(R.id.firend_rankname);
                 h.send_star_add1 = (TextView)convertView.findViewById(R.id.send_star_add1);
                 h.send_star = (ImageView)convertView.findViewById(R.id.send_star);

                 convertView.setTag(h);
             }
			 else {  
                h = (MyViewHolder) convertView.getTag();
			 }
					
			try{
			final JSONObject info = (JSONObject)getItem(position);	
				// A row whose "studentId" is missing or 0 is returned without rebinding its views
				// or listeners.
				if(info!=null&&!info.isNull("studentId")&&info.getInt("studentId")!=0){
					
					// Long-press opens the delete confirmation; returning false reports the long
					// click as not consumed.
					convertView.setOnLongClickListener(new OnLongClickListener() {
						@Override
						public boolean onLongClick( View v ) {
							try{
								getSelectK( info.getInt("studentId")); 
							}catch(JSONException e){
								e.printStackTrace();
							}
							return false;
						}
					});
					
					
                    // Hidden on every bind so a recycled row does not show another row's +1 label.
                    h.send_star_add1.setVisibility(View.INVISIBLE);
                     
					if(!info.isNull("name")&&info.getString("name").length()>0){
						h.firend_studentname.setText(info.getString("name")+"");//昵称
					}else{
						h.firend_studentname.setText("");//昵称
					}
					if(!info.isNull("schoolName")&&info.getString("schoolName").length()>0){
						h.firend_schoolname.setText(info.getString("schoolName"));   //城市  学校  年级
					}else{
						h.firend_schoolname.setText("");   //城市  学校  年级
					}
					//排名，积分
					if(!info.isNull("pointRecord")&&info.getString("pointRecord").length()>0){
						h.firend_intefralname.setText(info.getInt("pointRecord")+"");
					}else{
						h.firend_intefralname.setText("");
					}
					if(!info.isNull("dan")&&info.getString("dan").length()>0){
						h.firend_rankname.setText("段位："+info.getString("dan"));    
					}else{
						h.firend_rankname.setText("段位：");    
					}
					if(!info.isNull("ossHead")&&info.getString("ossHead").length()>0){
						String icon = info.getString("ossHead");
						ImageLoader.getInstance().displayImage(icon, h.faceImg,options, null);
					}
					
					//判断是否赠送过积分
					 final  MyViewHolder holder =h;
					// A "sendRecord" of 0 means no point has been given to this friend yet, so the
					// star is active. Any other value shows the inactive star.
					if(info.getInt("sendRecord")==0){
						h.send_star.setEnabled(true);
						h.send_star.setImageResource(R.mipmap.friend_star2);
						h.send_star.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try{
									// Checks the locally cached balance before any request; below
									// 1 it shows a toast and sends nothing.
									if(user.getInt("pointrecord")<1){toast("你的积分不足，无法给好友赠送积分");return;}
									// Disables the star and shows +1 for 1000 ms before the
									// request. The refresh after success rebinds the row from the
									// server's data.
									holder.send_star.setEnabled(false);
									holder.send_star.setImageResource(R.mipmap.friend_star_basics);
									holder.send_star_add1.setVisibility(View.VISIBLE);
									 mHandler.postDelayed(new Runnable() {
											@Override public void run() {
												try{holder.send_star_add1.setVisibility(View.INVISIBLE);
												}catch(Exception ex){ex.printStackTrace();}
											}
										}, 1000);
									 sendPointRecord(info.getInt("studentId"));
								}catch(Exception ex){ex.printStackTrace();}
							}
						});
					   }else{
						// Removing the listener matters because a recycled view may still carry an
						// active star listener from another friend.
						h.send_star.setOnClickListener(null);
						h.send_star.setImageResource(R.mipmap.friend_star_basics);
					}
				}
			}catch (Exception e) {e.printStackTrace(); }
			return convertView;
		 }
	}


}
