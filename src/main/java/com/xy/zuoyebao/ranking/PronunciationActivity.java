/*
 * Lists pronunciation recordings. onCreate posts to "rankingPronunciation", and on status 200 it
 * writes a count into lab0, attaches MyArrayAdapter over items, and copies every object of the
 * response's "recommends" array into that list. Each row shows a student name, a schedule name and
 * one play button per entry in the object's wavList, or a placeholder image when that list is
 * empty. Pressing a button plays the recording through the inherited playSound.
 */
package com.xy.zuoyebao.ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PronunciationActivity extends ParentActivity {

	private PronunciationActivity activity = this;
	/**
	 * Row layout, used both by the adapter's super constructor and when getView inflates rows.
	 */
	public static int RESOURCEID= R.layout.pronunciation_item;
	/**
	 * Backing list shared with the adapter; getCount and getItem read it directly. In this code it
	 * is only ever added to, when the response arrives.
	 */
	private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pronunciation);
		try {
			HashMap<String, String> data = new HashMap<String, String>();

			TwitterRestClient.post(activity, "rankingPronunciation", data,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							try {
								int status = response.getInt("status");
								if (status == 200) {
									TextView pro_lab0 = (TextView) findViewById(R.id.lab0);
									pro_lab0.setText(response.getString("pro_lab0")+"  次");

									tableView = (ListView) findViewById(R.id.tableView);
									// The adapter is attached while items is still empty, so the
									// notifyDataSetChanged call after the loop is what makes the
									// rows appear.
									mAdapter = new MyArrayAdapter(activity,RESOURCEID, items);
									tableView.setAdapter(mAdapter);

									for (int i = 0; i < response
											.getJSONArray("recommends")
											.length(); i++)
										items.add(response
												.getJSONArray("recommends")
												.getJSONObject(i));

									mAdapter.notifyDataSetChanged();
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Runs without waiting for the response handler above, so the school header is filled
		// whether or not the request succeeds.
		try{
			schoolLab=(TextView) this.findViewById(R.id.rankingheaderinc).findViewById(R.id.schoolLab);
			if(schoolLab!=null&&this.user.get("school")!=null){
				JSONObject school = user.getJSONObject("school");
				schoolLab.setText(school.getString("name"));
			}
		}
		catch(Exception ex){ex.printStackTrace();}
	}

	
	/**
	 * Caches a row's child views so that recycled rows skip the findViewById lookups.
	 */
	static class MyViewHolder {
		ImageView nomeImg;
		TextView nameLab;
		TextView titleLab;
	
		LinearLayout contentSv;

	}

	private class MyArrayAdapter extends ArrayAdapter {
		private Context context;
		protected DataApplication dataApp;
		private LayoutInflater inflater;

		public MyArrayAdapter(Context context, int textViewResourceId,
				ArrayList objects) {
			super(context, textViewResourceId, objects);
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.dataApp = DataApplication.getInstance();
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int index) {
			return index;
		}

		public View getView(final int position, View contentView,
				ViewGroup parent) {
			View valueView = contentView;
			MyViewHolder holder;
			// A null contentView means a new row must be inflated; otherwise the holder stored in
			// its tag is reused.
			if (valueView == null) {
				valueView = inflater.inflate(
						RESOURCEID, parent,
						false);
				holder = new MyViewHolder();
				holder.nomeImg = (ImageView) valueView
						.findViewById(R.id.nomeImg);
				holder.nameLab = (TextView) valueView
						.findViewById(R.id.nameLab);
				holder.titleLab = (TextView) valueView
						.findViewById(R.id.titleLab);
	
				holder.contentSv = (LinearLayout) valueView
						.findViewById(R.id.contentSv);


			
				valueView.setTag(holder);
			} else {
				holder = (MyViewHolder) valueView.getTag();
			}
			JSONObject dic = (JSONObject) getItem(position);

			try {
			holder.nameLab
						.setText(dic.getString("studentName"));
			holder.titleLab
						.setText(dic.getString("scheduleName"));
				// A recycled row still holds the buttons of its previous item, so they are cleared
				// before new ones are added.
				holder.contentSv.removeAllViews();
				JSONArray wavList = dic.getJSONArray("wavList");
				// With no recordings, only nomeImg shows. Otherwise the image is hidden and
				// contentSv gets one button per path.
				if (wavList.length() <= 0){
					holder.nomeImg.setVisibility(View.VISIBLE);
					holder.contentSv.setVisibility(View.GONE);
				}
				else {
					holder.nomeImg.setVisibility(View.GONE);
					holder.contentSv.setVisibility(View.VISIBLE);
					for (int i = 0; i < wavList.length(); i++) {
						final String filePath = wavList.getString(i);

						// Each button is 55dp square, converted to pixels by
						// ParentActivity.dip2px.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								ParentActivity.dip2px(activity, 55),
								ParentActivity.dip2px(activity, 55));

						ImageButton image = new ImageButton(activity);
						image.setLayoutParams(params);
						image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						// The tag carries the path, and the click handler reads it back from the
						// clicked view; a path "a.wav" plays "/userWav/a.wav".
						image.setTag(filePath);
						image.setImageResource(R.mipmap.lalaba);
						image.setBackgroundColor(Color.TRANSPARENT);
						image.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								playSound("/userWav/"+view.getTag().toString());
							}
						});
						holder.contentSv.addView(image);
					}
				}
			} catch (JSONException e) {

				// A missing key stops filling this row partway, and the row is still returned.
				e.printStackTrace();
			}

			return valueView;
		}

	}

	private ListView tableView;

	private MyArrayAdapter mAdapter;

}
