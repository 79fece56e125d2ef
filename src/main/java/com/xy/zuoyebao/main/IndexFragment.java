/*
 * Home-screen fragment with three homework entry buttons (preview, home, review) plus live and
 * history buttons. While resumed, it polls the server every 30 seconds for per-category counts and
 * stores them in six fields; showLocks then turns each category's lock image and "new" badge on or
 * off. Category taps go through inspectionDevices, which calls the named public method by
 * reflection. That call happens either directly, or, when the connection type is 0, after a
 * confirmation dialog routed through myHandler. Each to* method opens WorkIndexActivity only when
 * its category total is non-zero.
 */
package com.xy.zuoyebao.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.Network;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.zuoyebao.history.HistoryActivity;
import com.xy.zuoyebao.live.LiveHomeActivity;
import com.xy.zuoyebao.work.WorkIndexActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.json.JSONObject;

public class IndexFragment extends ParentFragment {

	private ImageButton 					preBtn, revBtn, homBtn;
	// 历史
	private ImageButton 					hisBtn;
	private ImageView 						homNewImg, preNewImg, revNewImg, homLockImg, preLockImg, revLockImg;
	/**
	 * These flags and totals are written only by curSchedule's response callback and read by
	 * showLocks and the to* methods; a total of 0 locks that category and makes its button do
	 * nothing.
	 */
	private boolean preUnwork=false, homUnwork=false, revUnwork=false;
	private int 							preTotal=0, homTotal=0, revTotal=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.index, container, false);
		activity = (MainActivity)getActivity();
		user = activity.dataApp.getUser_2();
		preBtn = (ImageButton)view.findViewById(R.id.preBtn);
		revBtn = (ImageButton)view.findViewById(R.id.revBtn);
		homBtn = (ImageButton)view.findViewById(R.id.homBtn);
		hisBtn = view.findViewById(R.id.hisBtn);
		revLockImg      = (ImageView)view.findViewById(R.id.revLockImg);
		preLockImg      = (ImageView)view.findViewById(R.id.preLockImg);
		homLockImg      = (ImageView)view.findViewById(R.id.homLockImg);
		revNewImg       = (ImageView)view.findViewById(R.id.revNewImg);
		preNewImg       = (ImageView)view.findViewById(R.id.preNewImg);
		homNewImg       = (ImageView)view.findViewById(R.id.homNewImg);

		ImageButton liveBtn = view.findViewById(R.id.liveBtn);
		liveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, LiveHomeActivity.class);
				startActivity(intent);
			}
		});
		hisBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, HistoryActivity.class);
				startActivity(intent);
			}
		});
		homBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				inspectionDevices("toWork");
			}
		});

		preBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				inspectionDevices("toPreview");
			}
		});

		revBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				inspectionDevices("toReview");
			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with removeCallbacks in onPause, so each resume starts exactly one polling chain
		// and pause–resume cycles do not stack extra chains.
		handler.postDelayed(runnable, 1);//立即开始执行runnable
	}

	Handler handler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// 每隔30s循环执行run方法
			curSchedule();
			// The repost happens right after the request is sent, not after its reply, so a slow
			// response does not delay the next poll.
			handler.postDelayed(this, 30000);
		}
	};

	public void curSchedule() {

		try {

			// With no user the poll is skipped and the badges keep whatever state they last had.
			if(user==null) return;
			HashMap<String, String> map = new HashMap<String, String>();
			// The request carries an empty parameter map; its reply arrives asynchronously and the
			// fields are updated only inside the callback.
			TwitterRestClient.post(activity, "newSchedule", map, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject data) {

					try{

						// Status 200 and every status except 201 read all six fields from the
						// reply; only 201 zeroes them, which makes showLocks lock all three
						// categories.
						if(data.getInt("status") == 200){
							preUnwork = data.getBoolean("preUnwork");
							preTotal = data.getInt("preTotal");
							homUnwork = data.getBoolean("homUnwork");
							homTotal = data.getInt("homTotal");
							revUnwork = data.getBoolean("revUnwork");
							revTotal = data.getInt("revTotal");
							showLocks();
						} else if(data.getInt("status") == 201){
							preUnwork = false;
							preTotal = 0;
							homUnwork = false;
							homTotal = 0;
							revUnwork = false;
							revTotal = 0;
							showLocks();
						} else {
							preUnwork = data.getBoolean("preUnwork");
							preTotal = data.getInt("preTotal");
							homUnwork = data.getBoolean("homUnwork");
							homTotal = data.getInt("homTotal");
							revUnwork = data.getBoolean("revUnwork");
							revTotal = data.getInt("revTotal");
							showLocks();
						}

					}catch(Exception e){
						// A missing key throws before showLocks is reached, so fields already
						// assigned in that branch keep their new values while the views stay as
						// they were.
						e.printStackTrace();
					}
				}
			});

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void showMenu(View view) {

		activity.showMenu(view);
	}


	// 显示最新的预习、家庭、复习记录
	public void showLocks() {

		// All badges are hidden first so each call starts from a clean state; for example,
		// preTotal 5 with preUnwork false hides the lock and leaves the badge hidden, while
		// preTotal 0 shows the lock whatever preUnwork says.
		preNewImg.setVisibility(View.GONE);
		homNewImg.setVisibility(View.GONE);
		revNewImg.setVisibility(View.GONE);

		//预习
		if(preTotal != 0){
			preLockImg.setVisibility(View.GONE);
			if(preUnwork){
				preNewImg.setVisibility(View.VISIBLE);
			}
		} else {
			preLockImg.setVisibility(View.VISIBLE);
		}

		//家庭作业
		if(homTotal != 0){
			homLockImg.setVisibility(View.GONE);
			if(homUnwork){
				homNewImg.setVisibility(View.VISIBLE);
			}
		} else {
			homLockImg.setVisibility(View.VISIBLE);
		}

		//复习
		if(revTotal != 0){
			revLockImg.setVisibility(View.GONE);
			if(revUnwork){
				revNewImg.setVisibility(View.VISIBLE);
			}
		} else {
			revLockImg.setVisibility(View.VISIBLE);
		}

		// Reading back the visibility set above means the animation starts only on badges this
		// call made visible.
		if(homNewImg.getVisibility()== View.VISIBLE){
			imageAnimation(homNewImg, R.drawable.pencil_animation);
		}
		if(preNewImg.getVisibility()== View.VISIBLE){
			imageAnimation(preNewImg, R.drawable.pencil_animation);
		}
		if(revNewImg.getVisibility()== View.VISIBLE){
			imageAnimation(revNewImg, R.drawable.pencil_animation);
		}

	}



	boolean microphoneEnabled = false;

	/**
	 * methodName must name a public no-argument method, because getMethod finds only public
	 * members; an unknown name is only logged.
	 */
	public void inspectionDevices(final String methodName) {

		//0为移动网络
		if (Network.getConnectedType(activity.getApplicationContext()) == 0) {

			new CustomDialogH.Builder(activity)
					.setMessage("当前使用的是移动网络,会产生流量费用,是否继续？")
					.setPositiveButton("是", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// The choice is handed to myHandler as a message with what 0 and the
							// Bundle as obj, which handleMessage casts back to read methodName.
							Message m = myHandler.obtainMessage();
							m.what = 0;
							Bundle b = new Bundle();
							b.putString("methodName", methodName);
							m.setData(b);
							m.obj = b;

							myHandler.sendMessage(m);
						}
					}).setNegativeButton("否").createTwoButtonDialog().show();
		}else{

			try{
				getClass().getMethod(methodName).invoke(this);
			}catch (IllegalAccessException e) {
				e.printStackTrace();
			}catch (InvocationTargetException e) {
				e.printStackTrace();
			}catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

		}
	}

	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 0) {

				try{
					// Lookup here uses IndexFragment.class, while the direct path uses the runtime
					// class from getClass.
					IndexFragment.class.getMethod(((Bundle)msg.obj).getString("methodName")).invoke(IndexFragment.this);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
			}

		}
	};

	public void toWork() {

		if(homTotal != 0){
			Intent intent = new Intent(activity,WorkIndexActivity.class);
			// busyworkType is 2 for home work, 1 for preview and 3 for review; a zero total makes
			// the tap do nothing.
			intent.putExtra("busyworkType", 2);
			startActivity(intent);
		}
	}

	public void toReview() {

		if(revTotal != 0){
			Intent intent = new Intent(activity,WorkIndexActivity.class);
			intent.putExtra("busyworkType", 3);
			startActivity(intent);
		}
	}

	public void toPreview() {

		if(preTotal != 0){
			Intent intent = new Intent(activity,WorkIndexActivity.class);
			intent.putExtra("busyworkType", 1);
			startActivity(intent);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the 30-second polling chain started in onResume.
		handler.removeCallbacks(runnable);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
