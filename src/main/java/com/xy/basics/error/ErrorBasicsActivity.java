/*
 * Shows the user's wrong answers grouped two ways, by unit and by question type, in two
 * collapsible lists filled from the unitErrorRate and questionErrorRate requests, and opens the
 * practice screen for a chosen group. Choosing a row reads a JSON tag from the clicked view, posts
 * myErrors, collects each distinct audio URL in the returned questions and downloads them before
 * starting ErrorIndexActivity. The Handler brings the download callbacks back to the thread that
 * built the activity, and beginWait/endWait bracket the whole selection flow. Both lists are
 * fetched again in onRestart, when the user comes back to this screen.
 */
package com.xy.basics.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ErrorWorkCounticoView;
import com.xy.basics.main.ErrorWorkDanyuanView;
import com.xy.basics.main.ErrorWorkTixingView;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.score.ErrorIndexActivity;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ErrorBasicsActivity extends ParentJichuActivity {

	ErrorBasicsActivity activity = this;// 页面上下文

	private RelativeLayout pageMyError;// 页面主体

	ImageView goback;

	/**
	 * 0 until showPageMyEoor first runs, then 1, which keeps that method's setup from running a
	 * second time.
	 */
	private Integer page = 0;

	private LinearLayout danyuanllt;

	private LinearLayout tixingllt;

	private TextView danyuan;
	private TextView tixing;

	private ImageView danyuanbtnico;
	private ImageView tixingbtnico;

	private boolean isInitFlag = false;

	/**
	 * Static, so one 1.5-second click window is shared by every instance of this activity;
	 * starting at 0 means the first click is accepted.
	 */
	private static long lastClickTime;

	private View view;

	/**
	 * Built with the activity on its thread, so messages sent from download callbacks are handled
	 * there; what 0 reports a failed download, what 1 carries the question JSON under the key
	 * questions.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0: {
					// Warns only when isWait reports true; the endWait below still runs for every
					// message.
					if (activity.isWait()) {
						Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
					}
					break;
				}
				case 1: {
					Intent intent = new Intent(activity, ErrorIndexActivity.class);
					intent.putExtra("questions", msg.getData().getString("questions"));
					startActivity(intent);
					break;
				}
			}
			// Runs after both cases, ending the wait that gotoErrorIndex began.
			activity.endWait();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.error_basics);
		page = 0;
		pageMyError = (RelativeLayout) findViewById(R.id.pageMyError);
		danyuan = (TextView) findViewById(R.id.danyuan);
		tixing = (TextView) findViewById(R.id.tixing);
		danyuanllt = (LinearLayout) findViewById(R.id.danyuanllt);
		tixingllt = (LinearLayout) findViewById(R.id.tixingllt);
		danyuanbtnico = (ImageView) findViewById(R.id.danyuanbtnico);
		tixingbtnico = (ImageView) findViewById(R.id.tixingbtnico);

		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});

		// The unit title and its arrow icon share this toggle: opening one list collapses the
		// other, with the up triangle marking a collapsed list and the down triangle an open one.
		danyuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (danyuanllt.getVisibility() == View.VISIBLE) {
					danyuanllt.setVisibility(View.GONE);
					danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
				} else {
					danyuanllt.setVisibility(View.VISIBLE);
					danyuanbtnico.setImageResource(R.mipmap.error_triangledown_basics);

					tixingllt.setVisibility(View.GONE);
					tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
				}
			}
		});

		danyuanbtnico.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (danyuanllt.getVisibility() == View.VISIBLE) {
					danyuanllt.setVisibility(View.GONE);
					danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
				} else {
					danyuanllt.setVisibility(View.VISIBLE);
					danyuanbtnico.setImageResource(R.mipmap.error_triangledown_basics);

					tixingllt.setVisibility(View.GONE);
					tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
				}
			}
		});

		// Same toggle for the question-type list, collapsing the unit list when it opens.
		tixing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tixingllt.getVisibility() == View.VISIBLE) {
					tixingllt.setVisibility(View.GONE);
					tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
				} else {
					tixingllt.setVisibility(View.VISIBLE);
					tixingbtnico.setImageResource(R.mipmap.error_triangledown_basics);

					danyuanllt.setVisibility(View.GONE);
					danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
				}
			}
		});

		tixingbtnico.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tixingllt.getVisibility() == View.VISIBLE) {
					tixingllt.setVisibility(View.GONE);
					tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
				} else {
					tixingllt.setVisibility(View.VISIBLE);
					tixingbtnico.setImageResource(R.mipmap.error_triangledown_basics);

					danyuanllt.setVisibility(View.GONE);
					danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
				}
			}
		});
		// 用户信息
		user = activity.dataApp.getUser_2();
		// page was just reset to 0, so this call passes the guard and issues the first two
		// requests.
		showPageMyEoor();
	}

	/**
	 * 判断字符串是否全部由数字组成
	 *
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// Scans from the last character back: an empty string returns true, and "12a" stops at 'a'
		// and returns false. Character.isDigit also accepts non-ASCII digits, and a null argument
		// throws.
		int i = str.length();
		do {
			if (--i < 0) return true;
		}
		while (Character.isDigit(str.charAt(i)));
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refetches both lists whenever the stopped activity comes back, such as after leaving
		// ErrorIndexActivity.
		getDanyuanDataByRequestInterface();
		getTixingDataByRequestInterface();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * dp 转换为 px
	 *
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to nearest: at density 1.5, 3dp
		// gives 4.5 + 0.5 = 5.0, so 5px.
		return (int) (dpValue * scale + 0.5f);
	}

	/******************    界面初始 *********************/

	/**
	 * 生成我的错题信息页面
	 */
	public void showPageMyEoor() {
		// Guard against rebuilding the page; only the reset in onCreate lets it run again.
		if (page.intValue() == 1) return;
		page = 1;
		pageMyError.setVisibility(View.VISIBLE);

		danyuanllt.setVisibility(View.GONE);
		danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);

		tixingllt.setVisibility(View.GONE);
		tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);

		// Cleared before the requests so stale rows don't linger; the success handlers clear once
		// more before adding.
		danyuanllt.removeAllViews();
		tixingllt.removeAllViews();

		getDanyuanDataByRequestInterface();
		getTixingDataByRequestInterface();
	}

	/**
	 * 获取单元错误列表
	 */
	public void getDanyuanDataByRequestInterface() {
		try {
			// Without a user no request is made and the list stays empty.
			if (user == null) return;
			HashMap<String, String> map = new HashMap<String, String>();
			TwitterRestClient.post(activity, "unitErrorRate", map, new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode, Header[] paramArrayOfHeader, JSONObject response) {
					try {
						Log.e("情景错题1", response.toString());
						// Only a 200 status replaces the rows; any other status leaves the current
						// list untouched.
						if (response.getInt("status") == 200) {
							danyuanllt.removeAllViews();

							JSONArray jsonArray = response.getJSONArray("result");

							// The header view is added only when at least one row follows, so an
							// empty result leaves the list blank.
							if (jsonArray.length() > 0) {
								ErrorWorkCounticoView countView = new ErrorWorkCounticoView(activity);
								danyuanllt.addView(countView);
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								ErrorWorkDanyuanView errorDanyuanView = new ErrorWorkDanyuanView(activity);
								errorDanyuanView.init(jsonArray.getJSONObject(i));
								danyuanllt.addView(errorDanyuanView);
							}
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
	 * 获取题型错误列表
	 */
	public void getTixingDataByRequestInterface() {
		try {
			if (user == null) return;
			HashMap<String, String> map = new HashMap<String, String>();
			// Same flow as the unit request, against questionErrorRate and building
			// ErrorWorkTixingView rows.
			TwitterRestClient.post(activity, "questionErrorRate", map, new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode, Header[] paramArrayOfHeader, JSONObject response) {
					try {
						Log.e("情景错题2", response.toString());
						if (response.getInt("status") == 200) {
							tixingllt.removeAllViews();
							JSONArray jsonArray = response.getJSONArray("result");

							if (jsonArray.length() > 0) {
								ErrorWorkCounticoView countView = new ErrorWorkCounticoView(activity);
								tixingllt.addView(countView);
							}

							for (int i = 0; i < jsonArray.length(); i++) {
								ErrorWorkTixingView errorTixingView = new ErrorWorkTixingView(activity);
								errorTixingView.init(jsonArray.getJSONObject(i));
								tixingllt.addView(errorTixingView);
							}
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

	/******************  开始答题 *********************/

	/**
	 * 判断是否快速点击
	 *
	 * @return
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A gap of 0 or less, as when the clock moves back, counts as a fresh click. Rejected
		// clicks don't update lastClickTime, so the window runs from the last accepted click:
		// clicks at 0, 1000 and 1600 ms give accepted, rejected, accepted.
		if (0 < timeD && timeD < 1500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 非快速重复点击时跳转到错题页面
	 *
	 * @param view
	 */
	public void toErrorIndex(View view) {
		// A second tap within 1.5 s is dropped so the same group isn't requested twice.
		if (!ErrorBasicsActivity.isFastDoubleClick()) {
			gotoErrorIndex(view);
		}
	}

	/**
	 * 跳转到错题的页面
	 *
	 * @param view
	 */
	private void gotoErrorIndex(View view) {
		// Starts the wait shown during the request and downloads; it is ended by the response
		// handlers or by the Handler message.
		activity.beginWait();
		try {
			// The tag must be a JSON object string with questionIds and ids; a missing key makes
			// getString throw, which the outer catch only logs.
			if (view.getTag() == null || view.getTag().toString().equals("")) return;
			String tagJsonStr = view.getTag().toString();
			JSONObject tagJson = new JSONObject(tagJsonStr);

			String questionIds = tagJson.getString("questionIds");
			String ids = tagJson.getString("ids");

			if(questionIds == null || questionIds.trim().equals("")){
				toast("没有题目");
				activity.endWait();
				return;
			}

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("questionIds", questionIds);
			// The tag's ids value is sent under the name recordInfoIds.
			map.put("recordInfoIds", ids);

			TwitterRestClient.post(activity, "myErrors", map, new JsonHttpResponseHandler2() {
				public void onSuccess(int statusCode, Header[] paramArrayOfHeader, JSONObject response) {
					try {
						Log.e("----", response.toString());
						if (response.getInt("status") == 200) {
							// The whole result array travels to ErrorIndexActivity as one string.
							final String questions = response.getJSONArray("result").toString();

							final Message msg = new Message();
							msg.what = 1;
							Bundle bundle = new Bundle();
							bundle.putString("questions", questions);
							msg.setData(bundle);

							JSONArray jsonArray = new JSONArray(questions);

							// Holds distinct oss URLs: each finished download removes its URL by
							// value, so a duplicate left behind would keep the size from reaching
							// zero.
							final ArrayList<String> reserveArr = new ArrayList<>();
							for (int j = 0; j < jsonArray.length(); j++) {

								try {
									JSONObject myEr = jsonArray.getJSONObject(j);
									// get throws when the key is absent, which the catch below
									// turns into a skipped entry; isNull filters a JSON null
									// value.
									if (myEr.get("soundTitle") != null && !myEr.isNull("soundTitle") && reserveArr.indexOf(myEr.getJSONObject("soundTitle").getString("oss")) == -1) {
										reserveArr.add(myEr.getJSONObject("soundTitle").getString("oss"));
									}
									if (myEr.get("soundAnswer") != null && !myEr.isNull("soundAnswer") && reserveArr.indexOf(myEr.getJSONObject("soundAnswer").getString("oss")) == -1) {
										reserveArr.add(myEr.getJSONObject("soundAnswer").getString("oss"));
									}
								} catch (Exception e) {
									e.printStackTrace();
									// A bad entry ends the wait, but the loop goes on to the next
									// entry.
									activity.endWait();
								}
							}

							// 存在题目音频，需要加载音频
							if (reserveArr.size() > 0) {
								try {
									// Creates the storage folder ahead of the downloads; a failure
									// here is logged and the downloads still start.
									String path = Environment.getExternalStorageDirectory() + "/zuoyebao/busyworkId0/";
									File file = new File(path);
									if (!file.exists()) {
										file.mkdirs();
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								for (final String url : reserveArr) {
									VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
										@Override
										public void onDownloadSuccess(File file) {
										}

										@Override
										public void onDownloading(int progress, String durl) {
											// Only the 100% report counts as finished, and durl
											// must equal the requested URL for remove to match it.
											// The message that opens the practice screen goes out
											// once the last URL is removed.
											if (progress == 100) {
												Log.e("onDownloading", durl + "   " + progress + "%");
												reserveArr.remove(durl);
												if (reserveArr.size() == 0) {
													handler.sendMessage(msg);
												}
											}
										}

										@Override
										public void onDownloadFailed(Exception e) {
											// Reports the failure through the Handler as what 0,
											// which may toast and then ends the wait.
											Message msg = new Message();
											msg.what = 0;
											handler.sendMessage(msg);
											Log.e("onDownloadFailed", url + "加载失败");
										}
									});
								}
								// Returns before the endWait below so the wait lasts until the
								// Handler processes a message.
								return;
							} else {
								// No audio to fetch, so the practice screen opens at once.
								handler.sendMessage(msg);
							}

						} else {
							// Non-200 responses show the server's message text.
							activity.toast(response.getString("message"));
						}
						activity.endWait();
					} catch (Exception e) {
						e.printStackTrace();
						activity.endWait();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable responseString, JSONObject errorResponse) {
					// Request failure for myErrors: warn the user and end the wait.
					activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
					activity.endWait();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
