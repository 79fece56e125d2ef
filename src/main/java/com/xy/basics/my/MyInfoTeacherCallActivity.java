/*
 * Shows a paged, pull-to-refresh list of teacher phone-call records fetched from the "teacherCall"
 * endpoint, and lets the user rate calls that have not been rated yet. onCreate connects the
 * XListView to an adapter over the shared items list and loads the first page. onRefresh and
 * onLoadMore change page and call getList through the handler, and every response path ends in
 * didLoad, which stops the list's refresh and load-more indicators. Each row's button depends on
 * the record's status: 0 opens a rating dialog that posts to "through" and reloads on success, 1
 * opens a read-only dialog, and 2 disables the button.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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

public class MyInfoTeacherCallActivity extends ParentJichuActivity implements XListView.IXListViewListener{

	/**
	 * Kept so the anonymous listeners and HTTP handlers can pass the Activity as their Context.
	 */
	MyInfoTeacherCallActivity activity=this;
	private Handler mHandler;
	private XListView tableView;
	private MyArrayAdapter mAdapter;
	int top=0;
	/**
	 * One-based page number: page 1 replaces the list, and higher pages append to it. A failed
	 * request for a page above 1 moves it back by one.
	 */
	private int page=1;
	private int size=10;
	private int total=0;
	private int scheduleId=0;
	private int star=0;//评分
	private int isSolve=0;//解决情况
	private int contactId=0;//电访id
	private JSONArray schedules=new JSONArray();
	private String qimeng="";
	private String directionStr="";
	/**
	 * Row layout, used both for the ArrayAdapter constructor and for inflating rows in getView.
	 */
	public static int RESOURCEID=R.layout.myinfo_teacher_call_item_basics;
	/**
	 * Shared by the network callback and the adapter; the adapter's getCount and getItem read this
	 * list directly.
	 */
	private ArrayList<JSONObject> items=new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_teacher_call_basics);
		
		tableView = (XListView) findViewById(R.id.tableView);
		
		mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
		tableView.setAdapter(mAdapter);
		// Pull-down and pull-up gestures on the list call onRefresh and onLoadMore through this
		// listener.
		tableView.setXListViewListener(this);
		
		mHandler = new Handler();
		
		findViewById(R.id.exit_my).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		getList();
	}
	/**
	 * Posts the current page and size, for example page=2 and size=10 as the strings "2" and "10".
	 * The wait indicator is shown only for page 1, so load-more requests happen without a blocking
	 * wait.
	 */
	void getList(){
		if(page==1)beginWait();
		try{
		HashMap<String, String> params = new HashMap<String, String>();
       	params.put("page", ""+page);
       	params.put("size", ""+size);
       	TwitterRestClient.post(activity, "teacherCall", params, new JsonHttpResponseHandler2() {
   	        @Override
   	        public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
   	        	try {
   	        	Log.e("MyInfoTeacherCall",obj.toString());
   	            	if (obj.getInt("status") == 200) {
   	            		JSONArray arr=obj.getJSONArray("result");
   	            		// Clearing only on page 1 lets a refresh replace the rows, while later
   	            		// pages are added after the rows already loaded.
   	            		if(page==1)items.clear();
   	            		if(arr.length()>0){
   	            			for(int i=0;i<arr.length();i++){
   	            				items.add(arr.getJSONObject(i));
   	            			}
   	            		}
   	            		// The server's total controls load-more: with total 23 and size 10, page 3
   	            		// brings items.size() to 23, so pulling up is turned off.
   	            		total=obj.getInt("total");
   	            		if(items.size()==total)tableView.setPullLoadEnable(false);
   	            		else tableView.setPullLoadEnable(true);
   	            		mAdapter.notifyDataSetChanged();
   	            	}else{
   	            		// On a non-200 status the page is rolled back, so the next load-more asks
   	            		// for the same page again. Page 1 is never lowered.
   	            		if(page>1)page-=1;
   	            		toast(obj.getString("message"));
   	            	}
   	            } catch (Exception e) {
   	                e.printStackTrace();
   	            }
   	        	// Placed outside the try block, so the indicators stop even when parsing the
   	        	// response throws.
   	        	didLoad();
   	        }
   	        @Override
   	        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
   	            // The three failure overloads cover different error body types, and each one rolls
   	            // back the page and ends loading in the same way.
   	            if(page>1)page-=1;
   	            didLoad();
   	        }
   	        @Override
   			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
   	        	if(page>1)page-=1;
   	        	didLoad();
   			}
   			@Override
   			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
   				if(page>1)page-=1;
   				didLoad();
   			}
   	    });
	}catch(Exception e){
		e.printStackTrace();
	}
	}
	/**
	 * Stops both the header and footer animations, stamps the current time as the last refresh
	 * time, and ends the wait indicator.
	 */
	private void didLoad() {
		tableView.stopRefresh();
    	tableView.stopLoadMore();
        SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	String   date    =    sDateFormat.format(new    java.util.Date());
		tableView.setRefreshTime(date);
		endWait();
	}

	@Override
	public void onRefresh() {
		// The reload runs as a posted Runnable with a 2 ms delay instead of running inside the
		// list's callback. The handler was created in onCreate, so it runs on the main thread.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Resetting to 1 makes the success callback clear items before it adds the new
				// results.
				page=1;
				getList();
			}
		}, 2);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page is increased before the request, and the failure paths lower it again.
				page+=1;
				getList();
			}
		}, 2);
	}
	/**
	 * Caches the row's child views. It is stored as the row's tag so that recycled rows skip the
	 * findViewById calls.
	 */
	private static class MyViewHolder {
	    TextView txttitle;
	    TextView txtinfo;
	    ImageView teachercall_new;
	    TextView connectphone;
	}
	private class MyArrayAdapter extends ArrayAdapter {
        private LayoutInflater inflater;
        private Context context;
        protected DataApplicationJichu dataApp;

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
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // A row is inflated only when no recycled view is passed in. Otherwise its holder
            // comes from the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(RESOURCEID, parent, false);
                holder=new MyViewHolder();
                holder.txttitle=(TextView) convertView.findViewById(R.id.txttitle);
                holder.txtinfo=(TextView) convertView.findViewById(R.id.txtinfo);
                holder.teachercall_new=(ImageView)convertView.findViewById(R.id.teachercall_new);
                holder.connectphone=(TextView)convertView.findViewById(R.id.connectphone);
        		convertView.setTag(holder);
            }else{
            	holder=(MyViewHolder)convertView.getTag();
            }
            final JSONObject info=(JSONObject)getItem(position);
            if(info!=null){
            	try{
            	// When status is null, the whole block is skipped, including the title and info
            	// text, so a recycled row keeps whatever it showed before.
            	if(!info.isNull("status")){
            		// The badge is hidden first because rows are recycled. Only status 0 makes it
            		// visible again.
            		holder.teachercall_new.setVisibility(View.GONE);
            		if(info.getInt("status")==0){
            			holder.teachercall_new.setVisibility(View.VISIBLE);
            			holder.connectphone.setBackgroundResource(R.drawable.round_teachercall_red);
            			holder.connectphone.setEnabled(true);
	            		holder.connectphone.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
									try{
										// The listeners capture this holder because a local int
										// could not be changed from inside them. Its start field
										// holds the chosen rating, and 0 means none is chosen.
										final DataTeacherCall dataTeacherCall=new DataTeacherCall();
										dataTeacherCall.start=0;
										dataTeacherCall.isSolve=0;
										final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
										mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										final View view = LayoutInflater.from(activity).inflate(R.layout.myinfo_teacher_call_choose2_basics, null);
										final ImageView no2no3 = (ImageView) view.findViewById(R.id.no2no3);
										final ImageView no2no1 = (ImageView) view.findViewById(R.id.no2no1);
										final ImageView no2no2 = (ImageView) view.findViewById(R.id.no2no2);
										no2no3.setImageResource(R.mipmap.homework_check_basics);
										no2no1.setImageResource(R.mipmap.homework_check_basics);
										no2no2.setImageResource(R.mipmap.homework_check_basics);
										// The three images act as one radio group: no2no1 selects
										// 1, no2no2 selects 2, and no2no3 selects 3. Each click
										// checks its own image and unchecks the other two.
										no2no3.setOnClickListener(new OnClickListener(){
											public void onClick(View v) {
												no2no3.setImageResource(R.mipmap.homework_check1_basics);
												no2no1.setImageResource(R.mipmap.homework_check_basics);
												no2no2.setImageResource(R.mipmap.homework_check_basics);
												dataTeacherCall.start=3;
											}
										});
										no2no1.setOnClickListener(new OnClickListener(){
											public void onClick(View v) {
												no2no3.setImageResource(R.mipmap.homework_check_basics);
												no2no1.setImageResource(R.mipmap.homework_check1_basics);
												no2no2.setImageResource(R.mipmap.homework_check_basics);
												dataTeacherCall.start=1;
											}
										});
										no2no2.setOnClickListener(new OnClickListener(){
											public void onClick(View v) {
												no2no3.setImageResource(R.mipmap.homework_check_basics);
												no2no1.setImageResource(R.mipmap.homework_check_basics);
												no2no2.setImageResource(R.mipmap.homework_check1_basics);
												dataTeacherCall.start=2;
											}
										});
										final TextView submit_teachercallinfo = (TextView) view.findViewById(R.id.submit_teachercallinfo);
										submit_teachercallinfo.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												// A submission with no rating selected is refused,
												// and the dialog stays open.
												if(dataTeacherCall.start==0){
													toast("请您对此次通话做出评价！");
												}else{
													try{
										        	HashMap<String, String> params = new HashMap<String, String>();
										        	// contactId comes from the record's id. isSolve is
										        	// always sent as 0 because nothing in this dialog
										        	// changes it.
										        	params.put("contactId", ""+info.getInt("id"));
										        	params.put("star", ""+dataTeacherCall.start);
										        	params.put("isSolve", ""+dataTeacherCall.isSolve);
										        	TwitterRestClient.post(activity, "through", params, new JsonHttpResponseHandler2() {
								        		        @Override
								        		        public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
								        		        	try {
								        		              Log.e("***",obj.toString());
								        		            	if (obj.getInt("status") == 200) {
								        		            		toast("成功上传");
								        		            		// Reloading from page 1 shows the record's new
								        		            		// status, so the row turns green after rating.
								        		            		onRefresh();
								        		            	}else{
								        		            		toast(obj.getString("message"));
								        		            	}
								        		            } catch (Exception e) {
								        		                e.printStackTrace();
								        		            }
								        		            // The dialog closes whatever status the server
								        		            // returns.
								        		            mDialog.dismiss();
								        		        }
								 					   @Override
													    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
								        		            mDialog.dismiss();
													    }
												       @Override
														public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
								        		        	mDialog.dismiss();
														}
														@Override
														public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
															mDialog.dismiss();
														}
								 					  });
													}catch(Exception e){
														e.printStackTrace();
													}
												}
											}
										});
										
										mDialog.setContentView(view);
										mDialog.show();
										// Allows the back button or an outside tap to close the
										// dialog without submitting.
										mDialog.setCancelable(true);
										
									}catch(Exception e){
										e.printStackTrace();
									}
							}
	            		});
            		}else if(info.getInt("status")==1){
            			// Status 1 means the call is already rated, and the dialog only shows the
            			// stored rating.
            			holder.connectphone.setBackgroundResource(R.drawable.round_teachercall_green);
            			holder.connectphone.setEnabled(true);
	            		holder.connectphone.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
									try{
										final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
										mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										final View view = LayoutInflater.from(activity).inflate(R.layout.myinfo_teacher_call_select2_basics, null);
										final ImageView no2no3 = (ImageView) view.findViewById(R.id.no2no3);
										final ImageView no2no1 = (ImageView) view.findViewById(R.id.no2no1);
										final ImageView no2no2 = (ImageView) view.findViewById(R.id.no2no2);
										no2no3.setImageResource(R.mipmap.homework_check_basics);
										no2no1.setImageResource(R.mipmap.homework_check_basics);
										no2no2.setImageResource(R.mipmap.homework_check_basics);
										final TextView close_teachercallinfo = (TextView) view.findViewById(R.id.close_teachercallinfo);
										// The stored star value checks the matching image: 1, 2 or
										// 3. Any other value leaves all three images unchecked.
										if(!info.isNull("star")){
											int starInfo=info.getInt("star");
											if(starInfo==1){
												no2no1.setImageResource(R.mipmap.homework_check1_basics);
											}else if(starInfo==2){
												no2no2.setImageResource(R.mipmap.homework_check1_basics);
											}else if(starInfo==3){
												no2no3.setImageResource(R.mipmap.homework_check1_basics);
											}
										}
										if(!info.isNull("isSolve")){
											int isSolveInfo=info.getInt("isSolve");
										}
										close_teachercallinfo.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												mDialog.dismiss();
											}
										});
										mDialog.setContentView(view);
										mDialog.show();
										mDialog.setCancelable(true);
									}catch(Exception e){
										e.printStackTrace();
									}
							}
	            		});
            		}else if(info.getInt("status")==2){
            			// Status 2 greys out the button and disables it, so taps do nothing.
            			holder.connectphone.setBackgroundResource(R.drawable.round_teachercall_grey);
            			holder.connectphone.setEnabled(false);
            		}
            	if(!info.isNull("classesName"))holder.txttitle.setText(info.getString("classesName"));
            	String str="";
            	Date d=null;
            	// contactTime is parsed with the full date-time pattern but shown only as
            	// year.month.day, with dots. If contactTime is missing, the text has no date.
            	if(!info.isNull("contactTime"))d=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(info.getString("contactTime"));
            	if(d!=null){
            		str=str+new SimpleDateFormat("yyyy.MM.dd").format(d);
            	}
            	String strleixing="";
    			// The type code chooses the label: 0 is a routine call, 1 is an absence call, and
    			// 2 is a make-up lesson call. Other codes give an empty label. If type is missing,
    			// getInt throws, and the catch below skips setting the info text.
    			int type=info.getInt("type");
    			if(type==0)strleixing="日常电访";
    			else if(type==1)strleixing="缺勤电访";
    			else if(type==2)strleixing="补课电访";
            	// The text is the date, two spaces, then the teacher's name followed by the call
            	// suffix with the type label in full-width brackets. Without teacherName, only the
            	// date is shown.
            	if(!info.isNull("teacherName"))str=str+"  "+info.getString("teacherName")+"老师来电（"+strleixing+"）";
            	holder.txtinfo.setText(str);
            	}
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            }
            return convertView;
        }
    }
	/**
	 * A mutable holder for the dialog's choices, so the final reference captured by the click
	 * listeners can still record a changing rating.
	 */
	static class DataTeacherCall{
		int start=0;//评分
		int isSolve=0;//解决情况
		int contactId=0;//电访id
	}
}
