/*
 * Shows one race group's entry screen and connects it to a shared socket client for online play.
 * onStart connects the client if it is not yet connected, and each onResume posts "gameDan" to
 * load the group's image, name, dan and stars. That response fills myOwnUserObject and wires three
 * buttons, each gated on the user's pointrecord. The player is registered over the socket with
 * command 0, either straight after the first load if the socket is already up, or from the connect
 * callback once playerLoaded is set. The friend dialog asks for online friends with command 16,
 * onMessageResponse fills items for MyArrayAdapter, and the checked ids in addfriendList are
 * joined for Mate_Frient_Page.
 */
package com.xy.basics.racing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.GameNettySocket.GameNettyClient;
import com.xy.basics.GameNettySocket.GameNettyListener;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.matepage.Mate_Frient_Page;
import com.xy.basics.racing.model.OnLineFriend;
import com.xy.basics.racing.model.Player;
import com.xy.basics.racing.model.Request;
import com.xy.basics.racing.model.Result;
import com.xy.basics.racing.single.SinglePlayerActivity;

import cz.msebera.android.httpclient.Header;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RacingIndexActivity extends ParentJichuActivity implements XListView.IXListViewListener,GameNettyListener {
	/**
	 * Row layout for the online-friend list, used both when the adapter is constructed and when
	 * getView inflates a row.
	 */
	public static int RESOURCEID =R.layout.racing_game_byclassmates_select_item_b;
	/**
	 * Caches the row's views so a recycled convertView needs no findViewById lookups; it is stored
	 * as the row view's tag.
	 */
	static class MyViewHolder{
		CircleImageView faceImg;
		TextView firend_studentname;
		TextView firend_schoolname;
		TextView firend_intefralname;
		TextView firend_rankname;
		ImageView choose_addfriend_box;
		ImageView gamepk_isplaying;
	}
	private MyArrayAdapter mAdapter;
	private XListView tableView;
	private Handler mHandler;
	/**
	 * Explicit outer reference used as the Context inside anonymous listeners and REST callbacks.
	 */
	RacingIndexActivity activity = this;
	/**
	 * Reset to 1 by onRefresh and incremented by onLoadMore before getOnLineList is called again.
	 */
	private int page = 1;
	private int size = 10;
	private int total = 0;
	private ImageView game_image;
	private TextView game_text;
	private TextView game_text_sub;
	private ImageView game_star;
	private TextView game_duanwei;
	private ImageView gamepk_btn1;
	private ImageView gamepk_btn2;
	private ImageView gamepk_btn3;
	/**
	 * Student ids checked in the friend dialog, in click order; searchFriend replaces it with a
	 * new list each time the dialog opens, so earlier picks do not carry over.
	 */
	List<Integer> addfriendList=new ArrayList<>();
	/**
	 * Process-wide client from GameNettyClient.getInstance(); onDestroy disconnects it.
	 */
	private GameNettyClient gameNettyClient;
	private final String TAG = "GameNettySocket-rachidx";
	private Integer raceGroupId;
	String dan="";
	String raceGroupUrl="";
	String raceGroupName="";
	int stars=0;
	/**
	 * Built from the gameDan response and the cached user, then serialized as the data of the
	 * command 0 register request.
	 */
	private Player  myOwnUserObject=new Player();
	private JSONArray schedules=new JSONArray();
	private String qimeng="";
	private String directionStr="";
	private String raceGroupData;
	/**
	 * Set on the first successful gameDan load. It limits the HTTP-side register to one per
	 * activity instance and lets the connect callback register only once player data exists.
	 */
	private boolean playerLoaded = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.racing_index__basics);
		mHandler = new Handler();
		Intent intent=getIntent();
		// Defaults to 0 when the extra is missing; it is sent to the server as the "raceGroupId"
		// parameter and forwarded in every launched intent.
		this.raceGroupId = intent.getIntExtra("raceGroupId",0);
		this.raceGroupData = intent.getStringExtra("raceGroupData");

		game_image=(ImageView) findViewById(R.id.game_image);
		game_text=(TextView) findViewById(R.id.game_text);
		game_text_sub=(TextView) findViewById(R.id.game_text_sub);
		game_star=(ImageView) findViewById(R.id.game_star);
		game_duanwei=(TextView) findViewById(R.id.game_duanwei);

		//获取单例
	    gameNettyClient = GameNettyClient.getInstance();




	}

	@Override
	public void onStart() {
		super.onStart();
		//初始化竞赛服务器
		initGaameNettySocket();
	}
	/**
	 * Sends the register request (command 0) carrying the player JSON; with no connection it shows
	 * a toast instead, and a write result is only logged.
	 */
	private void initSocketContent(){
		Request connectReq=new Request();
		connectReq.setCommand(0);
		gameNettyClient = GameNettyClient.getInstance();
		connectReq.setData(JSON.toJSONString(this.myOwnUserObject));
		if(!gameNettyClient.getConnectStatus()){
			Toast.makeText(this,"连接失败，请重新进入竞赛圈",Toast.LENGTH_SHORT).show();
		}else{
			gameNettyClient.sendMsgToServer(JSON.toJSONString(connectReq), new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {
						Log.d(TAG, "Write CONNECTION successful");
					} else {
						Log.d(TAG, "Write CONNECTION error");
					}
				}
			});
		}

	}

	private void initGaameNettySocket() {
		//未连接时初始化gameNettyClient
		if(!gameNettyClient.getConnectStatus()) {
			// The listener is attached only on this not-connected path, so connect status and
			// messages are delivered to this activity.
			gameNettyClient.setListener(this);
			gameNettyClient.connect();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Reloaded on every resume, so dan and stars reflect any change made while another
			// screen was in front.
			getGameDan();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Disconnects the shared singleton when this screen goes away, so the next entry
		// reconnects in onStart.
		gameNettyClient.disconnect();
		super.onDestroy();
	}

	void getGameDan() {
		// Shows the wait indicator; didLoad ends it on the success path and on each of the three
		// failure overloads.
		beginWait();
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("raceGroupId", ""+this.raceGroupId);
			TwitterRestClient.post(activity, "gameDan", params,
					new JsonHttpResponseHandler2() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							try {

								Log.e("***", response.toString());
								// Only a body status of 200 is applied; anything else toasts the
								// server message and leaves the screen unchanged.
								if (response.getInt("status") == 200) {
									JSONObject jsonObject=response.getJSONObject("result");
									// isNull covers both a missing key and a JSON null, so the URL
									// and the image are only taken when a value is present.
									if (!jsonObject.isNull("raceGroupUrl")) {
										raceGroupUrl=jsonObject.getString("raceGroupUrl");
										ImageLoader.getInstance().displayImage(raceGroupUrl, game_image, options, null);
									}
									if (!jsonObject.isNull("raceGroupName")) {
										raceGroupName=jsonObject.getString("raceGroupName");
										game_text.setText(raceGroupName);
									}else {
										game_text.setText(" ");
									}
									if (!jsonObject.isNull("remark")) {
										game_text_sub.setText(jsonObject.getString("remark"));
									}else {
										game_text_sub.setText(" ");
									}
									// When "dan" is null the label is cleared, but the dan field
									// keeps its previous value, and that value goes into the
									// player object and the intents.
									if (!jsonObject.isNull("dan")) {
										dan=jsonObject.getString("dan");
										game_duanwei.setText(jsonObject.getString("dan"));
									}else {
										game_duanwei.setText("");
									}
									// getInt throws when "stars" is absent; the outer catch then
									// skips player setup and button wiring, but didLoad still
									// runs.
									stars=jsonObject.getInt("stars");

									// 封装自己的对象
									myOwnUserObject.setDan(dan);
									myOwnUserObject.setRaceGroupId(raceGroupId);
									myOwnUserObject.setStars(stars);
									// Profile fields come from the inherited user object; this
									// inner catch lets a bad profile field skip the rest of the
									// profile without blocking registration or button setup.
									try {
										myOwnUserObject.setId(user.getInt("id"));

										// 设置自己头像
										if (user != null
												&& !user.isNull("ossHead")
												&& user.getString("ossHead") != null) {
											String ossHead = user.getString("ossHead");
											myOwnUserObject.setHeadImage(ossHead);
										}

										if(user.has("nickName") && user.getString("nickName")!=null){
											myOwnUserObject.setName(user.getString("nickName"));
										}

										if(user.has("school")){
											// The school name is read from a nested "school"
											// object, e.g. {"school":{"name":"..."}}.
											String SchoolName = user.getJSONObject("school").getString("name");
											myOwnUserObject.setSchoolName(SchoolName);
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

									// If the socket is not connected yet, nothing is sent here;
									// the later status 1 callback registers because playerLoaded
									// is already true.
									if (!playerLoaded) {
										playerLoaded = true;
										if (gameNettyClient.getConnectStatus()) {
											initSocketContent();
										}
									}

									// The listeners are bound again on each successful load,
									// replacing the ones from the previous resume.
									gamepk_btn1=(ImageView) findViewById(R.id.gamepk_btn1);
									gamepk_btn1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											// The button is disabled while the click is handled
											// and re-enabled after startActivity returns, which is
											// immediately, not when the next screen closes.
											view.setEnabled(false);
                                            try {
                                                // The cost gate: a pointrecord of 9 shows the
                                                // low-points toast, and 10 or more proceeds. The
                                                // other two buttons and both dialog actions use the
                                                // same threshold of 10.
                                                if (user.getInt("pointrecord")<10) {
                                                    toast("您的积分不足");
                                                }else {
                                                    Intent intent =new Intent(activity, Mate_Frient_Page.class);
                                                    intent.putExtra("raceGroupId", raceGroupId);
                                                    intent.putExtra("dan", dan);
                                                    intent.putExtra("stars", stars);
                                                    // gameby 1 marks entry from this button; the friend
                                                    // dialog launches the same page with gameby 2.
                                                    intent.putExtra("gameby", 1);
                                                    intent.putExtra("raceGroupUrl", raceGroupUrl);
                                                    intent.putExtra("raceGroupName", raceGroupName);
                                                    startActivity(intent);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
											view.setEnabled(true);
										}
									});
									gamepk_btn2=(ImageView) findViewById(R.id.gamepk_btn2);
									gamepk_btn2.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
                                            try {
                                                if (user.getInt("pointrecord")<10) {
                                                    toast("您的积分不足");
                                                }else {
                                                    // Passing the gate here leads to the point deduction
                                                    // and the single-player screen.
                                                    getGoToSingPalyer();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
										}
									});
									gamepk_btn3=(ImageView) findViewById(R.id.gamepk_btn3);
									gamepk_btn3.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
                                            try {
                                                if (user.getInt("pointrecord")<10) {
                                                    toast("您的积分不足");
                                                }else {
                                                    // Passing the gate here opens the online-friend
                                                    // selection dialog.
                                                    searchFriend();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
										}
									});
								} else {
									toast(response.getString("message"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Called after the try block, so the wait indicator ends even when
							// parsing fails partway.
							didLoad();

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							didLoad();

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							didLoad();

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							didLoad();

						}
					});
		} catch (Exception e) {
			e.printStackTrace();


		}
	}
	/**
	 * 单人闯关
	 */
	private void getGoToSingPalyer() {


		// The deduction request is asynchronous, and the single-player screen starts at once
		// without waiting for its result.
		getTicket();  //请求购买门票

		Intent intent=new Intent(activity, SinglePlayerActivity.class);
		intent.putExtra("raceGroupId",raceGroupId);
		intent.putExtra("dan", dan);
		intent.putExtra("stars", stars);
		// singlegmaelevel is always 1 from this screen.
		intent.putExtra("singlegmaelevel", 1);
		intent.putExtra("raceGroupUrl", raceGroupUrl);
		intent.putExtra("raceGroupName", raceGroupName);
		startActivity(intent);
	}

	/**
	 * 开始游戏需要消费的积分
	 * */
	private void getTicket() {
		HashMap<String, String> params = new HashMap<String, String>();

		// The request sends no parameters; its string-failure callback is empty, and endWait is
		// reached only in onSuccess.
		TwitterRestClient.post(this, "deductGamePoint", params,
				new JsonHttpResponseHandler2() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {


					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							if (response.getInt("status") == 200) {
								// Stores the server's new balance in the cached user and in
								// dataApp, so later checks against 10 use the deducted value.
								user.put("pointrecord", response.getInt("pointrecord"));
								dataApp.setUser(user);
							} else {
								toast(response.getString("message"));
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						endWait();
					}
				});
	}

	private void didLoad() {
		endWait();
	}

	@Override
	public void onRefresh() {
		// Runs 1000 ms later on the main thread. stopRefresh is called right after the request is
		// written, because the list itself arrives later through onMessageResponse.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 1;
				getOnLineList();
				tableView.stopRefresh();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Load-more is disabled in searchFriend, so this path runs only if it is enabled
				// elsewhere.
				page++;
				getOnLineList();
				tableView.stopLoadMore();
			}
		}, 1000);

	}

	/****************************TCP消息返回*********************************************/
	@Override
	public void onMessageResponse(Object msg) {
		// Socket payloads are JSON strings parsed into Result; only command 16, the online-friend
		// reply, is handled, and other commands are ignored.
		String result = (String) msg;
		final Result res = JSON.parseObject(result,Result.class);

		//判断命令模式
		if(res.getCommand()==16){
			// The list is parsed on the socket callback thread, while items, which backs the
			// adapter, is changed only on the UI thread.
			final ArrayList<OnLineFriend> onLineFriendList = JSON.parseObject(res.getContent(), new TypeReference<ArrayList<OnLineFriend>>(){});
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Cleared first, so an empty reply leaves the list empty and shows the "not
					// found" toast.
					items.clear();
					if(res==null) {
						RacingIndexActivity.this.toast("没有找到哦。赶紧告诉老师吧！");
						return;
					}
					if(onLineFriendList.size()>0){
						for (int i = 0; i < onLineFriendList.size(); i++) {
							items.add(onLineFriendList.get(i));
						}
					}else{
						RacingIndexActivity.this.toast("没有找到哦。赶紧告诉老师吧！");
					}
					// mAdapter is created by searchFriend, which also sends the command 16 request
					// that leads to this reply.
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public void onServiceStatusConnectChanged(final int statusCode) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Status 1 is the connected state. The register message goes out 500 ms later and
				// only if the client still reports connected and the player has been loaded.
				// Every other status is only logged.
				if(statusCode==1){
					Log.e(TAG,"STATUS_CONNECT_SUCCESS:");
					//该处已经有TCP链接了，判断是否已经初始化了，可重用
					if(gameNettyClient.getConnectStatus() && playerLoaded){
						// The handler is created inside runOnUiThread, so initSocketContent runs
						// on the main thread, where it checks the connection again before sending.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								initSocketContent();
							}
						},500);
					}
				}else{
					Log.e(TAG,"onServiceStatusConnectChanged:" + statusCode);
					gameNettyClient.getConnectStatus();
				}
			}
		});
	}

	/**
	 * Shared by the adapter, the message handler and the all-classmates action; it keeps the last
	 * reply until a new one arrives.
	 */
	private ArrayList<OnLineFriend> items = new ArrayList<OnLineFriend>();
	private void searchFriend() {
		try {
			addfriendList=new ArrayList<>(); 

			final Dialog dialog = new Dialog(activity,R.style.error_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(activity);

			View dialogContent = inflater.inflate(R.layout.racing_game_byclassmates_select_b,null);
			
			tableView = (XListView) dialogContent.findViewById(R.id.tableView);
			// A new adapter is built each time the dialog opens, over the same items list, so the
			// previous results show until the reply replaces them.
			mAdapter = new MyArrayAdapter(this, RESOURCEID,
					items);
			tableView.setAdapter(mAdapter);
			tableView.setXListViewListener(this);
			// Only pull-to-refresh is offered; refreshing sends the same command 16 request.
			tableView.setPullLoadEnable(false);
			// The request is sent before the dialog is shown; rows appear when the reply reaches
			// onMessageResponse.
			getOnLineList();

			// 发起pk
			TextView select_classmates2_confirm=(TextView) dialogContent.findViewById(R.id.select_classmates2_confirm);
			TextView select_classmates2_cancel=(TextView) dialogContent.findViewById(R.id.select_classmates2_cancel);
			TextView select_all_classmate_pk=(TextView) dialogContent.findViewById(R.id.select_all_classmate_pk);

			select_classmates2_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Joins the checked ids with commas, e.g. [12, 7, 30] gives "12,7,30", with no
					// comma after the last one.
					String StudentIdsStr="";
					for (int i = 0; i < addfriendList.size(); i++) {
						StudentIdsStr+=String.valueOf(addfriendList.get(i));
						if(i!=addfriendList.size()-1){
							StudentIdsStr+=",";
						}
					}
					// With nothing checked no game starts, and the dialog is still dismissed
					// below.
					if(addfriendList.size()==0){
					}else{
                        try {
                            if (user.getInt("pointrecord")<10) {
                                toast("您的积分不足");
                            }else {
                                getOldinvitationOnlineFriends();
                                Intent intent =new Intent(activity, Mate_Frient_Page.class);
                                intent.putExtra("gameby", 2);
                                intent.putExtra("raceGroupId", raceGroupId);
                                intent.putExtra("dan", dan);
                                intent.putExtra("stars", stars);
                                intent.putExtra("raceGroupUrl", raceGroupUrl);
                                intent.putExtra("raceGroupName", raceGroupName);
                                intent.putExtra("StudentIdsStr", StudentIdsStr);
                                intent.putExtra("raceGroupData", raceGroupData);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
					dialog.dismiss();
				}
			});
			select_classmates2_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();

				}
			});
			select_all_classmate_pk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 全部同学
					try {


						HashMap<String, String> params = new HashMap<>();
						String StudentIdsStr="";
						// Takes every listed friend, including rows marked as playing whose
						// checkbox is disabled.
						for (int i = 0; i < items.size(); i++) {
							StudentIdsStr+=items.get(i).getStudentId();
							if(i!=items.size()-1){
								StudentIdsStr+=",";
							}
						}
                    try {
                        if (user.getInt("pointrecord")<10) {
                            toast("您的积分不足");
                        }else {
                            getOldinvitationOnlineFriends();
                            Intent intent =new Intent(activity, Mate_Frient_Page.class);
                            intent.putExtra("gameby", 2);
                            intent.putExtra("raceGroupId", raceGroupId);
                            intent.putExtra("dan", dan);
                            intent.putExtra("stars", stars);
                            intent.putExtra("raceGroupUrl", raceGroupUrl);
                            intent.putExtra("raceGroupName", raceGroupName);
                            intent.putExtra("StudentIdsStr", StudentIdsStr);
                            intent.putExtra("raceGroupData", raceGroupData);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

						// Dismissed whether or not the points check passed.
						dialog.dismiss();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			dialog.setContentView(dialogContent);
			dialog.show();

			// Lets back or an outside tap close the dialog without starting a game.
			dialog.setCancelable(true);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends the online-friend request (command 16) with a fixed text payload; with no connection
	 * it toasts instead.
	 */
	private void getOnLineList(){
		Request connectReq=new Request();
		connectReq.setCommand(16);
		gameNettyClient = GameNettyClient.getInstance();
		connectReq.setData("在线好友申请");
		if(!gameNettyClient.getConnectStatus()){
			Toast.makeText(this,"连接失败，请重新进入竞赛圈",Toast.LENGTH_SHORT).show();
		}else{
			gameNettyClient.sendMsgToServer(JSON.toJSONString(connectReq), new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {
						Log.d(TAG, "Write ONLINE_FRIENDS successful");
					} else {
						Log.d(TAG, "Write ONLINE_FRIENDS error");
					}
				}
			});
		}
	}

	private void getOldinvitationOnlineFriends() {

	}

	/**
	 * getCount and getItem read the outer items list directly, which is also the list given to
	 * super here.
	 */
	private class MyArrayAdapter extends ArrayAdapter{
		private Context context;
	    private LayoutInflater inflater;
	    protected DataApplicationJichu dataApp;
		public MyArrayAdapter(Context _context,  int resource_id,
				ArrayList objects) {
			super(_context, resource_id, objects);
			this.context = _context;
	    	this.inflater = LayoutInflater.from(_context);
	    	this.dataApp= DataApplicationJichu.getInstance();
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
			
			// The row id is simply the position.
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			MyViewHolder holder;
			
			// Inflates and caches the views only for a new row; a recycled row reuses the holder
			// from its tag.
			if (convertView == null) {
				convertView = inflater.inflate(RESOURCEID, parent, false);
				
				holder = new MyViewHolder();
				holder.faceImg=(CircleImageView) convertView.findViewById(R.id.faceImg);
				holder.firend_studentname=(TextView) convertView.findViewById(R.id.firend_studentname);
				holder.firend_schoolname=(TextView) convertView.findViewById(R.id.firend_schoolname);
				holder.firend_intefralname=(TextView) convertView.findViewById(R.id.firend_intefralname);
				holder.firend_rankname=(TextView) convertView.findViewById(R.id.firend_rankname);
				holder.choose_addfriend_box=(ImageView) convertView.findViewById(R.id.choose_addfriend_box);
				holder.gamepk_isplaying =(ImageView) convertView.findViewById(R.id.gamepk_isplaying);
				convertView.setTag(holder);
			} else {
				holder = (MyViewHolder) convertView.getTag();
			}
			
			try {
				final OnLineFriend info = (OnLineFriend) getItem(position);
				// Rows with no data or a student id of 0 are returned without binding.
				if(info==null || info.getStudentId() == 0){
					return convertView;
				}
				// Rows are recycled, so the checkbox is set from the selection on every bind. The
				// Boolean tag holds the checked state that the click handler toggles.
				boolean chosen = addfriendList.contains(info.getStudentId());
				holder.choose_addfriend_box.setImageResource(chosen ? R.mipmap.homework_check1_basics : R.mipmap.homework_check_basics);
				holder.choose_addfriend_box.setTag(chosen);

				// A friend with playing == 1 cannot be checked, and the playing icon is shown for
				// that row.
				if(info.getPlaying()==1){
					holder.choose_addfriend_box.setEnabled(false);
					holder.gamepk_isplaying.setVisibility(View.VISIBLE);
				}else{
					holder.choose_addfriend_box.setEnabled(true);
					holder.gamepk_isplaying.setVisibility(View.GONE);
				}

				final MyViewHolder holder2=holder;
				holder.choose_addfriend_box.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							// The Boolean tag decides the toggle. Unchecking removes the friend by
							// the index of its boxed id; checking appends it, so addfriendList
							// follows click order.
							if((Boolean) view.getTag()){
								holder2.choose_addfriend_box.setTag(false);
								holder2.choose_addfriend_box.setImageResource(R.mipmap.homework_check_basics);
								addfriendList.remove(addfriendList.indexOf(info.getStudentId()));
							}else{
								holder2.choose_addfriend_box.setTag(true);
								holder2.choose_addfriend_box.setImageResource(R.mipmap.homework_check1_basics);
								addfriendList.add(info.getStudentId());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				if (!TextUtils.isEmpty(info.getName())) {
					holder.firend_studentname.setText(info.getName());
				}else {
					holder.firend_studentname.setText("");
				}
				if (!TextUtils.isEmpty(info.getSchoolName())) {
					holder.firend_schoolname.setText(info.getSchoolName());
				}else {
					holder.firend_schoolname.setText("");
				}

				// Both branches show the number as text; a value of 0 shows "0".
				if (info.getPointRecord()!=0) {
					holder.firend_intefralname.setText(""+info.getPointRecord());
				}else {
					holder.firend_intefralname.setText("0");
				}

				if (!TextUtils.isEmpty(info.getDan())) {
					holder.firend_rankname.setText("段位："+info.getDan());
				}else {
					holder.firend_rankname.setText("段位：");

				}
				// The avatar is loaded only when a head URL is present, using the same inherited
				// image options as the group image.
				if (!TextUtils.isEmpty(info.getOssHead())) {
						String ossHead = info.getOssHead();
						ImageLoader.getInstance().displayImage(ossHead, holder.faceImg, options, null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return convertView;
		}
	}


}
