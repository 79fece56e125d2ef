/*
 * Shows a score report: a header with a schedule name, the time used and up to five visible stars,
 * above a pull-to-refresh list whose rows each show a title and a row of star icons. onCreate
 * binds the views and calls getList, which posts to the "report" endpoint with an empty parameter
 * map. The success callback fills the shared items list and the header, then notifies the adapter,
 * which reads items directly. Every callback path ends in didLoad, which stops the list's refresh
 * and load-more state and ends the wait indicator. onRefresh and onLoadMore only change page and
 * call getList again.
 */
package com.xy.basics.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.pagehelputil.DimensionConvert;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInfoScoreActivity extends ParentJichuActivity implements
		XListView.IXListViewListener {
	/**
	 * Filled in order star1 to star5, so index i is star number i+1; the header loop in getList
	 * depends on this order.
	 */
	private List<ImageView> fiveStarList;

	private ImageView star1, star2, star3, star4, star5;

	private TextView centerinfo;

	private TextView centertimeinfo;

	private TextView kouyubtn, yinshibtn;

	private PercentRelativeLayout prlbigview;

	private int scheduleId = 0;
	private String qimeng = "", directionStr = "";

	private int star = 0;

	private int isSolve = 0;
	private int contactId = 0;
	int top = 0;

	private JSONArray schedules = new JSONArray();

	MyInfoScoreActivity activity = this;
	/**
	 * Page 1 marks a first load or refresh: getList then shows the wait indicator and clears items
	 * before adding the response rows.
	 */
	private int page = 1;
	private int size = 10;

	/**
	 * Backing list of the adapter; getCount and getItem read this field directly rather than the
	 * adapter's own copy.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
	private MyArrayAdapter mAdapter;
	private XListView tableView;
	private Handler mHandler;
	static class MyViewHolder {
		TextView txttitle;
		LinearLayout lltstar;
	}

	private int total = 0;
	/**
	 * The same row layout is passed to the ArrayAdapter constructor and inflated in getView.
	 */
	public static int RESOURCEID = R.layout.myinfo_score_item_basics;

	static class DataTeacherCall {
		int start = 0;
		int isSolve = 0;
		int contactId = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_score_basics);

		tableView = (XListView) findViewById(R.id.tableView);
		mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
		tableView.setAdapter(mAdapter);
		tableView.setXListViewListener(this);
		mHandler = new Handler();

		findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}});

		kouyubtn = (TextView) findViewById(R.id.kouyubtn);
		yinshibtn = (TextView) findViewById(R.id.yinshibtn);
		prlbigview = (PercentRelativeLayout) findViewById(R.id.prlbigview);

		centerinfo = (TextView) findViewById(R.id.centerinfo);
		centertimeinfo = (TextView) findViewById(R.id.centertimeinfo);
		star1 = (ImageView) findViewById(R.id.star1);
		star2 = (ImageView) findViewById(R.id.star2);
		star3 = (ImageView) findViewById(R.id.star3);
		star4 = (ImageView) findViewById(R.id.star4);
		star5 = (ImageView) findViewById(R.id.star5);
		fiveStarList = new ArrayList<ImageView>();
		fiveStarList.add(star1);
		fiveStarList.add(star2);
		fiveStarList.add(star3);
		fiveStarList.add(star4);
		fiveStarList.add(star5);

		// The two buttons act as a pair of tabs: the tapped one gets the red rounded background
		// and white text, the other loses its background, and prlbigview is shown only for
		// kouyubtn.
		kouyubtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kouyubtn.setBackgroundResource(R.drawable.round_score_red);
				kouyubtn.setTextColor(Color.WHITE);
				yinshibtn.setBackground(null);
				yinshibtn.setTextColor(Color.BLACK);

				prlbigview.setVisibility(View.VISIBLE);
			}
		});

		yinshibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kouyubtn.setBackground(null);
				kouyubtn.setTextColor(Color.BLACK);

				yinshibtn.setBackgroundResource(R.drawable.round_score_red);
				yinshibtn.setTextColor(Color.WHITE);
				prlbigview.setVisibility(View.GONE);

			}
		});

		// Called last because the response callback writes to centerinfo, centertimeinfo and
		// fiveStarList, which must already be bound.
		getList();
	}

	/**
	 * Sends the report request; the response handler updates items and the header, and each
	 * outcome, success or any of the three failure forms, finishes in didLoad.
	 */
	void getList() {
		// 第一页时提示等候
		if (page == 1)
			beginWait();

		try {
			HashMap<String, String> params = new HashMap<String, String>();
			TwitterRestClient.post(activity, "report", params,
					new JsonHttpResponseHandler2() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							try {
								Log.e("***", response.toString());
								if (response.getInt("status") == 200) {
									JSONArray jsonArray = response.getJSONArray("result");
									// Clearing only on page 1 makes a refresh replace the rows,
									// while later pages append to them.
									if (page == 1)
										items.clear();

									// 循环放入数据
									if (jsonArray.length() > 0) {
										for (int i = 0; i < jsonArray.length(); i++)
											items.add(jsonArray.getJSONObject(i));
									} else {
										if (page > 1)
											;
									}
									// Turned off after every successful response, so the list
									// stops offering pull-to-load after the first load.
									tableView.setPullLoadEnable(false);

									String centername = response
											.getString("scheduleName");
									// A blank value or the literal text "null", which is what a
									// JSON null reads as through getString, leaves the label
									// empty.
									if (centername == null
											|| centername.trim().length() <= 0
											|| centername.equals("null")) {
										centerinfo.setText("");
									} else {
										centerinfo.setText(centername);
									}

									String timename = response.getString("timeUsed");
									if (timename == null
											|| timename.trim().length() <= 0
											|| timename.equals("null")) {
										centertimeinfo.setText("");
									} else {
										centertimeinfo.setText(timename);
									}

									// Shows the first stars images and hides the rest with
									// INVISIBLE, so their space is kept; for example stars = 3
									// shows star1 to star3 and hides star4 and star5, a value of 5
									// or more shows all five, and 0 or less hides all.
									int stars = response.getInt("stars");
									for (int i = 0; i < 5; i++) {
										if (i < stars) {
											fiveStarList.get(i).setVisibility(
													View.VISIBLE);
										} else {
											fiveStarList.get(i).setVisibility(
													View.INVISIBLE);
										}
									}

									mAdapter.notifyDataSetChanged();
								} else {
									toast(response.getString("message"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject jsonobject) {
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray jsonarray) {
							didLoad();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String jsonstring, Throwable throwable) {
							didLoad();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shared end step for every response: stops pull-to-refresh and load-more, stamps the refresh
	 * time as the current time in yyyy-MM-dd HH:mm:ss form, and closes the wait indicator opened
	 * for page 1.
	 */
	private void didLoad() {
		tableView.stopRefresh();
		tableView.stopLoadMore();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		tableView.setRefreshTime(dateFormat.format(new Date(System
				.currentTimeMillis())));

		endWait();
	}

	/**
	 * 适配器
	 */
	private class MyArrayAdapter extends ArrayAdapter {
		private Context context;
		private LayoutInflater inflater;
		protected DataApplicationJichu dataApp;

		public MyArrayAdapter(Context _context, int resource_id,
				ArrayList objects) {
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

		/**
		 * Uses the view-holder pattern: a new row is inflated and its two children cached in the
		 * tag, while a recycled row reuses the cached holder.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final MyViewHolder holder;

			if (convertView == null) {
				convertView = inflater.inflate(RESOURCEID, parent, false);
				holder = new MyViewHolder();

				holder.txttitle = (TextView) convertView
						.findViewById(R.id.txttitle);
				holder.lltstar = (LinearLayout) convertView
						.findViewById(R.id.lltstar);
				convertView.setTag(holder);
			} else
				holder = (MyViewHolder) convertView.getTag();

			final JSONObject item = (JSONObject) getItem(position);
			try {
				if (item != null) {
					if (!item.isNull("stars")) {
						// Recycled rows still hold the previous item's star icons, so they are
						// removed before adding new ones; without this the stars would pile up
						// when scrolling.
						holder.lltstar.removeAllViews();

						// Builds one icon per star, for example stars = 4 appends four image
						// views; 0 or a negative value leaves the row empty.
						int stars = item.getInt("stars");
						for (int i = 0; i < stars; i++) {
							ImageView iv = createStarView();
							holder.lltstar.addView(iv);
						}
					}
					if (!item.isNull("scheduleName")) {
						holder.txttitle.setText(item.getString("scheduleName"));
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return convertView;
		}
	}

	/**
	 * Each star icon is 20 dp wide and 30 dp tall, converted to pixels for this screen's density.
	 */
	private ImageView createStarView() {
		ImageView iv = new ImageView(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				DimensionConvert.dip2px(this, 20.0F),
				DimensionConvert.dip2px(this, 30.0F));
		iv.setLayoutParams(lp);
		iv.setImageResource(R.mipmap.report_star_basics);
		return iv;
	}

	@Override
	public void onRefresh() {
		// Runs on the main thread after a 2 ms delay; resetting page to 1 makes getList clear the
		// old rows and show the wait indicator.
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
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Any page above 1 keeps the existing rows and skips the wait indicator.
				page++;
				getList();
			}
		}, 2);
	}
}
