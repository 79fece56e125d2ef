/*
 * Shows a paged list of assignments of one type and opens the answering screen for the one the
 * user taps. curSchedule posts the page, size and type to "curSchedule", appends the returned rows
 * to items and refreshes MyArrayAdapter. Pull-to-refresh resets page to 1 and load-more increments
 * it before calling curSchedule again. Tapping a row's answer button calls toWork(View) with the
 * row JSON. It takes the questions from saved progress or from the "questions" endpoint, downloads
 * every distinct title sound, and then sends a Message to handler, which starts WorkActivity on
 * the main thread.
 */
package com.xy.zuoyebao.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.ResizableImageView;
import com.xy.zuoyebao.annex.RoundProgressBar;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IXListViewListener so the list's pull-down and pull-up gestures call onRefresh and
 * onLoadMore.
 */
public class WorkIndexActivity extends ParentActivity implements XListView.IXListViewListener {
	
	/**
	 * Gives the anonymous handler, HTTP and download callbacks a Context without writing
	 * WorkIndexActivity.this.
	 */
	WorkIndexActivity activity = this;
	
    private XListView tableView;
    private MyArrayAdapter mAdapter;
    /**
     * Used only to post the refresh and load-more tasks; the launch messages go through the
     * separate handler field.
     */
    private Handler mHandler;

    private ResizableImageView bgImg;

    /**
     * Used both to construct the adapter and to inflate each row in getView, so the two stay on
     * the same layout.
     */
    public static int RESOURCEID = R.layout.work_item;

    /**
     * Holds only the most recently received page; items accumulates every page shown in the list.
     */
    private JSONArray busyworks = new JSONArray();
    /**
     * Selects the response keys in curSchedule (1 prepare, 2 homework, 3 review) and the id list
     * in toWork; onCreate overwrites it from the intent, with -1 when the extra is absent.
     */
    private int busyworkType = 1;
    /**
     * One-based page number sent with each request; 1 also tells the success handler to replace
     * rather than append.
     */
    private int page = 1;
    private int size = 15;
    /**
     * Server-reported count for the chosen type, compared with items.size() to decide whether
     * load-more stays enabled.
     */
    private int total = 0;
    private ArrayList<JSONObject> items = new ArrayList<>();
    
    private static boolean debug = true;
    /**
     * Chunk length for infoLog, so each Log call stays under logcat's per-entry size limit.
     */
    private static int showLength = 3999;
    
    /**
     * Created on the main thread when the Activity is constructed, so download callbacks on other
     * threads reach the UI through it. what 0 reports a failed download, what 1 launches with
     * question and resume data, and what 2 launches with question data only.
     */
    private Handler handler = new Handler() {
        public void handleMessage (Message msg) {
        	Log.i("练一练跳转json", msg.getData().toString());
            super.handleMessage(msg);
			// Both submit and showScore are set to true for every launch, before the switch adds
			// the case-specific extras.
			Intent intent = new Intent(activity, WorkActivity.class);
			intent.putExtra("submit", true);
			intent.putExtra("showScore", true);
			
			switch (msg.what) {
			case 0:
	            // The toast and endWait run only while a wait is active, so a failure message that
	            // arrives after the wait has ended changes nothing on screen.
	            if (isWait()) {
	            	Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
	            	activity.endWait();
	            }
				break;
			case 1:
				// For a fresh fetch the bundle has no resume keys, so Bundle hands WorkActivity
				// null for the strings and 0 for questionIndex.
				intent.putExtra("questions", msg.getData().getString("questions"));
				intent.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
				intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
				
				intent.putExtra("errorQuestions", msg.getData().getString("errorQuestions"));
				intent.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
				intent.putExtra("questionIndex", msg.getData().getInt("questionIndex"));
				intent.putExtra("studentSoundsTempPathList", msg.getData().getString("studentSoundsTempPathList"));
				
				
				// The wait indicator is cleared only after the new screen has been requested.
				activity.startActivity(intent);
				endWait();
				break;
			case 2:
				intent.putExtra("questions", msg.getData().getString("questions"));
				intent.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
				intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
				
				activity.startActivity(intent);
				endWait();
				break;
			}
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.work_index);
        try {
			// With no extra the value is -1: curSchedule then matches no response key, and toWork
			// falls through to homeworkIds.
			busyworkType = getIntent().getIntExtra("busyworkType", -1);
			
			bgImg = (ResizableImageView) findViewById(R.id.bgImg);
			schoolLab = (TextView) findViewById(R.id.schoolLab);
			tableView = (XListView)findViewById(R.id.tableView);
			
			 // The adapter receives the same items list that curSchedule mutates, so
			 // notifyDataSetChanged is enough to show new rows.
			 mAdapter = new MyArrayAdapter(this, RESOURCEID, items);
			 tableView.setAdapter(mAdapter);
			 tableView.setXListViewListener(this);
			 mHandler = new Handler();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs outside the try, so the first page is requested even if view setup threw.
		curSchedule();
    }
    

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any wait left over from toWork when the user comes back from WorkActivity.
        endWait();
    }


    /**
     * Fetches one page for the current type and merges it into items. Every success and failure
     * path ends in didLoad, so the list's refresh and load animations and the wait indicator
     * always stop.
     */
    private void curSchedule() {
        beginWait();
        try {
            //获取当前日程
            HashMap<String, String> params = new HashMap<String, String>();
            // The client takes string parameters, so the ints are concatenated with "".
            params.put("page", page + "");
            params.put("size", size + "");
            params.put("type", busyworkType + "");
            TwitterRestClient.post(activity, "curSchedule", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.i("作业列表", response.toString());
                        // The HTTP call can succeed while the body's own status reports an error;
                        // only 200 is treated as data.
                        if (response.getInt("status") == 200) {
                            // Each type reads its own array and total, for example type 2 reads
                            // homeworkBusyworks and homeworkTotal. Any other type leaves busyworks
                            // and total unchanged from the previous response.
                            if (busyworkType == 1) {
                                busyworks = response.getJSONArray("prepareBusyworks");
                                total = response.getInt("prepareTotal");
                            } else if (busyworkType == 2) {
                                busyworks = response.getJSONArray("homeworkBusyworks");
                                total = response.getInt("homeworkTotal");
                            } else if (busyworkType == 3) {
                                busyworks = response.getJSONArray("reviewBusyworks");
                                total = response.getInt("reviewTotal");
                            }
                            
                            // A refresh (page 1) replaces the list; later pages are appended after
                            // the rows already shown.
                            if (page == 1) {
                                items.clear();
                            }
                            if (busyworks.length() > 0) {
                                for (int i = 0; i < busyworks.length(); i++) {
                                    items.add(busyworks.getJSONObject(i));
                                    Log.i("作业列表单独数据", busyworks.getJSONObject(i).toString());
                                }
                            }
                            // With total 40 and size 15, pages 1, 2 and 3 bring items to 15, 30
                            // and then 40, which equals total and turns load-more off. Any
                            // mismatch keeps it on.
                            if (items.size() == total) {
                                tableView.setPullLoadEnable(false);
                            } else {
                                tableView.setPullLoadEnable(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Shows the server's message for a non-200 status; the list is left as
                            // it was.
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits outside the try, so a parse exception still stops the refresh animation
                    // and the wait.
                    didLoad();
                }

                // Each of the three failure overloads, for a JSON object, JSON array or plain
                // string body, only ends loading; items and page are left untouched.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    didLoad();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * v is the answer button whose tag getView set to the row's JSON. The method resolves the
     * question ids for the current type, then takes the saved-progress path or the network path.
     * Both paths end by sending what 1 through handler, once every distinct title sound has
     * finished downloading.
     */
    public void toWork(View v) {
		JSONObject busywork;
		JSONObject unfinished;
		try {
			busywork = (JSONObject) v.getTag();
			Log.i("答题json", busywork.toString());
			// An empty tag object shows the failure toast and starts no wait.
			if (busywork.length() > 0) {
                String idStr = "";
                String recordType = "";
                // recordType is used only to build cacheType on the network path; type 2 and every
                // unlisted type use homeworkIds.
                if (busyworkType == 1) {
                    idStr = busywork.getJSONObject("schedule").getString("prepareIds"); //课前预习
                    recordType = "prepare";
                } else if (busyworkType == 3) {
                    idStr = busywork.getJSONObject("schedule").getString("reviewIds"); //课后复习
                    recordType = "review";
                } else {
                    idStr = busywork.getJSONObject("schedule").getString("homeworkIds"); //业余作业
                    recordType = "homework";
                }
                // Removing the commas means an id list such as "," or ",," counts as empty, while
                // "12,13" leaves "1213" and proceeds.
                String tempIdStr = idStr.replaceAll(",", "");
                if (tempIdStr.isEmpty()) {
                	toast("没有题目");
                    return;
                }
                // The wait starts only after the empty check, so the early return above has
                // nothing to end.
                beginWait();
                // A non-null record means earlier progress on this busywork was saved locally,
                // including its questions and resume position.
                unfinished = dataApp.getUnfinished(busywork.getInt("id"));
                
                
                // Creates a per-busywork directory under the app's external files directory before
                // launch. If getExternalFilesDir returns null, the exception reaches the outer
                // catch, which ends the wait.
                String path = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busywork.getInt("id") + "/";
                File file = new File(path);
                if (!file.exists()) {
                	file.mkdirs();
                }
                if (unfinished == null) {
                    //本地数据为空 那么就直接拿新的题目
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("ids", idStr);
                    // Combines the record type with the schedule id, for example "homework_12" for
                    // homework on schedule 12.
                    params.put("cacheType", recordType + "_" + busywork.getJSONObject("schedule").getInt("id"));
                    TwitterRestClient.post(activity, "questions", params, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int code, Header[] headers, JSONObject response) {
                            infoLog("获取题接口", response.toString());
                            try {
                                if (response.getInt("status") == 200) {
                                    String questionsStr = response.getString("result");
                                    
                                    // The bundle is attached now but filled further below; it is
                                    // the same object, so the ints put later still travel with
                                    // this message.
                                    Message message = new Message();
                            		message.what = 1;
                            		Bundle bundle = new Bundle();
                            		bundle.putString("questions", questionsStr);
                            		message.setData(bundle);
           
                                    
                                    // The result string is parsed again here only to collect sound
                                    // URLs; the unparsed string is what WorkActivity receives.
                                    JSONArray questions = new JSONArray(questionsStr);
                                    ArrayList<String> reserveArr = new ArrayList<>();
                                    for (int i = 0; i < questions.length(); i++) {
                                        try {
                                            JSONObject record = questions.getJSONObject(i);
                                            // get throws when soundTitle is missing. The catch
                                            // logs it, ends the wait, and the loop goes on to the
                                            // next question.
                                            if (record.get("soundTitle") != null && !record.isNull("soundTitle")) {
                                                // De-duplicates by URL, so each sound is downloaded
                                                // once and the countdown below can remove it by
                                                // value.
                                                if (reserveArr.indexOf(record.getJSONObject("soundTitle").getString("oss")) == -1) {
                                                    reserveArr.add(record.getJSONObject("soundTitle").getString("oss"));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            endWait();
                                        }
                                    }
                                    
                                    bundle.putInt("busyworkId", busywork.getInt("id"));
                                    bundle.putInt("busyworkType", busyworkType);
                                    
                                    // The list works as a countdown: each URL is removed when its
                                    // download reports 100%, and the launch message goes out when
                                    // the list becomes empty. With three distinct sounds, the
                                    // third completion sends it. With none, it is sent at once.
                                    if (reserveArr.size() > 0) {
                                        // the message is sent once every sound has finished downloading
                                        for (String durl : reserveArr) {
                                        	VoiceDownloadUtil.instance().download(durl, new OnDownloadListener(){
                                        		@Override
                                        		public void onDownloadSuccess(File file) {
                                        			
                                        		}
                                        		
                                        		@Override
                                        		public void onDownloading(int progress, String durl) {
                                        			// Completion is detected from progress reaching 100,
                                        			// because onDownloadSuccess does nothing.
                                        			if (progress == 100) {
                                        				Log.e("onDownloading", durl + "   " + progress + "%");
                                        				reserveArr.remove(durl);
    													if (reserveArr.size() == 0) {
    														try {
    															handler.sendMessage(message);
    														} catch (Exception e) {
    															e.printStackTrace();
    														}
    													}
                                        			}
                                        			
                                        		}
                                        		
                                        		@Override
                                        		public void onDownloadFailed(Exception e) {
    												// A new what-0 message is sent, and the failed URL
    												// stays in the list, so this download never brings
    												// the countdown to zero.
    												Message message = new Message();
    												message.what = 0;
    												handler.sendMessage(message);
    												Log.e("onDownloadFailed", durl + "加载失败");
                                        		}
                                        	});
										}
                                    } else {
                                    	handler.sendMessage(message);
                                    }
                                } else {
                                    toast(response.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Network failures show a toast and end the wait; no launch message is
                        // sent.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        	toast("当前网络连接质量不佳，请稍候再继续答题。");
                        	activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        	toast("当前网络连接质量不佳，请稍候再继续答题。");
                        	activity.endWait();
                        }

                        @Override
                        public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
                        	toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }
                    });
                } else {
                	//  本地保存过作业数据 不需要再次网络请求题  已经包含部分答题记录了
                	final String questions = unfinished.getJSONArray("questions").toString();
                	
                	Message message = new Message();
            		message.what = 1;
            		Bundle bundle = new Bundle();
            		bundle.putString("questions", questions);
            		message.setData(bundle);
                	
                	try {
                		JSONArray questionsAttay = new JSONArray(questions);
						
						JSONObject record;
                        ArrayList<String> reserveArr = new ArrayList<>();
                        for (int i = 0; i < questionsAttay.length(); i++) {
                            try {
                                record = questionsAttay.getJSONObject(i);
                                if (record.get("soundTitle") != null && !record.isNull("soundTitle")) {
                                	if (reserveArr.indexOf(record.getJSONObject("soundTitle").getString("oss")) == -1) {
                                		reserveArr.add(record.getJSONObject("soundTitle").getString("oss"));                                		
									}
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                endWait();
                            }
                        }
                        
                        bundle.putInt("busyworkId", busywork.getInt("id"));
                        // These resume fields must exist in the saved record; a missing one
                        // throws, and the catch below ends the wait without launching.
                        bundle.putString("errorQuestions", unfinished.getJSONArray("errorQuestions").toString());
                        bundle.putInt("busyworkType", busyworkType);
                        bundle.putInt("questionIndex", unfinished.getInt("questionIndex"));
                        bundle.putString("studentSoundsTempPathList", unfinished.getString("studentSoundsTempPathList"));

                        // Same download countdown as the network path: the launch message is sent
                        // only when every URL has reported 100%.
                        if (reserveArr.size() > 0) {
                            // the message is sent once every sound has finished downloading
                            for (String durl : reserveArr) {
                            	VoiceDownloadUtil.instance().download(durl, new OnDownloadListener(){
                            		@Override
                            		public void onDownloadSuccess(File file) {
                            			
                            		}
                            		
                            		@Override
                            		public void onDownloading(int progress, String durl) {
                            			if (progress == 100) {
                            				Log.e("onDownloading", durl + "   " + progress + "%");
                            				reserveArr.remove(durl);
											if (reserveArr.size() == 0) {
												try {
													handler.sendMessage(message);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
                            			}
                            			
                            		}
                            		
                            		@Override
                            		public void onDownloadFailed(Exception e) {
										Message message = new Message();
										message.what = 0;
										handler.sendMessage(message);
										Log.e("onDownloadFailed", durl + "加载失败");
                            		}
                            	});
							}
                        } else {
                        	handler.sendMessage(message);
                        }
					} catch (Exception e) {
						e.printStackTrace();
						endWait();
					}
                }
            } else {
            	toast("获取失败");
            }
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}
	}
    
    /**
     * Follows the same steps as toWork(View), but the busywork is parsed from an embedded JSON
     * string instead of a list row, and no cacheType is built.
     */
    public void toWork() {
    	JSONObject busywork;
		JSONObject unfinished;
		try {
			String string = "{\"answerTime\":null,\"beginTime\":\"2021-01-15 00:00:00\",\"classAge\":0,\"classGroupId\":1,\"classProperty\":0,\"completionNumber\":0,\"endTime\":\"2030-10-15 00:00:00\",\"highestScore\":0,\"id\":1369722,\"safaRecordId\":0,\"schedule\":{\"homeworkIds\":\"262,263,264,265,266,267,268,269,270,505\",\"id\":37,\"name\":\"启蒙阶段第一册（南方A班）第3周\",\"prepareIds\":\"278,279,280,281,269,282,283,284,285\",\"reviewIds\":\"236,237,238,239,298,296,534,643,302,301,250\"},\"scheduleId\":37,\"studentIds\":\"413376,413377,413378,413379,413380,413381,413382,413383,413384,413385,\",\"type\":3,\"unwork\":false}";
			busywork = new JSONObject(string);
			Log.i("答题json", busywork.toString());
			if (busywork.length() > 0) {
                String idStr = "";
                if (busyworkType == 1) {
                    idStr = busywork.getJSONObject("schedule").getString("prepareIds"); //课前预习
                } else if (busyworkType == 3) {
                    idStr = busywork.getJSONObject("schedule").getString("reviewIds"); //课后复习
                } else {
                    idStr = busywork.getJSONObject("schedule").getString("homeworkIds"); //业余作业
                }
                String tempIdStr = idStr.replaceAll(",", "");
                if (tempIdStr.isEmpty()) {
                	toast("没有题目");
                    return;
                }
                beginWait();
                unfinished = dataApp.getUnfinished(busywork.getInt("id"));
                
                
                String path = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busywork.getInt("id") + "/";
                File file = new File(path);
                if (!file.exists()) {
                	file.mkdirs();
                }
                // Without saved progress, this variant starts WorkActivity directly with fixed
                // string extras, skipping both the network request and the sound downloads.
                if (unfinished == null) {
                	Intent myIntent = new Intent(activity, WorkActivity.class);
            		myIntent.putExtra("submit", true);
            		myIntent.putExtra("showScore", true);

            		myIntent.putExtra("questions", "{questions=[{\"answerBtns\":\"\",\"answerWavName\":\"\",\"busywork\":null,\"classify\":0,\"errorRecord\":false,\"id\":2655,\"isNew\":false,\"keyword\":\"大声读出字母并录音。capital V\",\"lineOptions\":\"\",\"name\":\"认读字母\",\"options\":\"\",\"photoTitle\":null,\"photos\":[],\"questionType\":{\"answerType\":2,\"id\":4,\"optionType\":2,\"titleType\":0},\"soundAnswer\":{\"auxiliary\":\"SIL T AE P AH G OW V IY SIL ZH\",\"duration\":1.48313,\"id\":407,\"name\":\"Capital V\",\"oss\":\"http:\\/\\/sounds.example\\/d2404ce3e6b9400bb3b36cf0e9db6eb6.mp3\"},\"soundTitle\":null,\"sounds\":[],\"subName\":\"大声读出字母并录音。\",\"tabPhoto\":\"\",\"tabVideo\":\"\",\"videoTitle\":null,\"videos\":[],\"wordAnswer\":\"Capital V\",\"wordTitle\":\"V\"}], busyworkId=1369804, busyworkType=3}");
            		myIntent.putExtra("busyworkId", "");
            		myIntent.putExtra("busyworkType", "");
            		
            		myIntent.putExtra("errorQuestions", "");
            		myIntent.putExtra("busyworkId", "");
            		myIntent.putExtra("questionIndex", "");
            		myIntent.putExtra("studentSoundsTempPathList", "");
            		
            		
            		activity.startActivity(myIntent);
                    activity.endWait();
                } else {
                	//  本地保存过作业数据 不需要再次网络请求题  已经包含部分答题记录了
                	final String questions = unfinished.getJSONArray("questions").toString();
                	
                	Message message = new Message();
            		message.what = 1;
            		Bundle bundle = new Bundle();
            		bundle.putString("questions", questions);
            		message.setData(bundle);
                	
                	try {
                		JSONArray questionsAttay = new JSONArray(questions);
						
						JSONObject record;
                        ArrayList<String> reserveArr = new ArrayList<>();
                        for (int i = 0; i < questionsAttay.length(); i++) {
                            try {
                                record = questionsAttay.getJSONObject(i);
                                if (record.get("soundTitle") != null && !record.isNull("soundTitle")) {
                                	if (reserveArr.indexOf(record.getJSONObject("soundTitle").getString("oss")) == -1) {
                                		reserveArr.add(record.getJSONObject("soundTitle").getString("oss"));                                		
									}
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                endWait();
                            }
                        }
                        
                        bundle.putInt("busyworkId", busywork.getInt("id"));
                        bundle.putString("errorQuestions", unfinished.getJSONArray("errorQuestions").toString());
                        bundle.putInt("busyworkType", busyworkType);
                        bundle.putInt("questionIndex", unfinished.getInt("questionIndex"));
                        bundle.putString("studentSoundsTempPathList", unfinished.getString("studentSoundsTempPathList"));

                        if (reserveArr.size() > 0) {
                            // the message is sent once every sound has finished downloading
                            for (String durl : reserveArr) {
                            	VoiceDownloadUtil.instance().download(durl, new OnDownloadListener(){
                            		@Override
                            		public void onDownloadSuccess(File file) {
                            			
                            		}
                            		
                            		@Override
                            		public void onDownloading(int progress, String durl) {
                            			if (progress == 100) {
                            				Log.e("onDownloading", durl + "   " + progress + "%");
                            				reserveArr.remove(durl);
											if (reserveArr.size() == 0) {
												try {
													handler.sendMessage(message);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
                            			}
                            			
                            		}
                            		
                            		@Override
                            		public void onDownloadFailed(Exception e) {
										Message message = new Message();
										message.what = 0;
										handler.sendMessage(message);
										Log.e("onDownloadFailed", durl + "加载失败");
                            		}
                            	});
							}
                        } else {
                        	handler.sendMessage(message);
                        }
					} catch (Exception e) {
						e.printStackTrace();
						endWait();
					}
                }
            } else {
            	toast("获取失败");
            }
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}
	}

    /**
     * Called after every curSchedule outcome. It stops both the refresh and load-more animations,
     * because either one may have started the request.
     */
    private void didLoad() {
        tableView.stopRefresh();
        tableView.stopLoadMore();
        // The pattern produces a stamp of year-month-day and hours:minutes:seconds, which the list
        // shows as the last refresh time.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String refreshTime = formatter.format(curDate);
        tableView.setRefreshTime(refreshTime);
        endWait();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Posting with a 2 ms delay defers the reload to a later pass of the main looper, after
        // the list's callback has returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reset before the request, so the success handler clears items and the list
                // restarts from the first page.
                page = 1;
                curSchedule();
            }
        }, 2);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, so the next page is fetched; because page is no
                // longer 1, its rows are appended.
                page++;
                curSchedule();
            }
        }, 2);
    }

    /**
     * Caches the row's views in the row's tag, so recycled rows skip findViewById.
     */
    static class MyViewHolder {
    	TextView scheduleLab, beginTimeLab, completionNumberLab, completionRateLab, unfinishedLab;
    	RoundProgressBar progressView;
    	ImageButton answerBtn;
    }

    /**
     * Count and items come straight from the outer items list, which curSchedule changes before
     * calling notifyDataSetChanged.
     */
    private class MyArrayAdapter extends ArrayAdapter {
        private LayoutInflater inflater;
        protected DataApplication dataApp;

        private Context context;

        public MyArrayAdapter(Context _context, int resource_id, ArrayList objects) {
            super(_context, resource_id, objects);
            context = _context;
            inflater = LayoutInflater.from(_context);
            // The adapter fetches its own DataApplication instance to look up saved progress for
            // each row.
            dataApp = DataApplication.getInstance();
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        /**
         * The row position doubles as the id; rows carry no stable identity.
         */
        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // A view is inflated and its holder built only when no recycled view is offered;
            // otherwise the holder is taken from the recycled view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(RESOURCEID, parent, false);
                holder = new MyViewHolder();
                holder.scheduleLab = (TextView) convertView.findViewById(R.id.scheduleLab);
                holder.beginTimeLab = (TextView) convertView.findViewById(R.id.beginTimeLab);
                holder.completionNumberLab = (TextView) convertView.findViewById(R.id.completionNumberLab);
                holder.completionRateLab = (TextView) convertView.findViewById(R.id.completionRateLab);
                holder.progressView = (RoundProgressBar) convertView.findViewById(R.id.progressView);
                holder.answerBtn = (ImageButton) convertView.findViewById(R.id.answerBtn);
                holder.unfinishedLab = (TextView) convertView.findViewById(R.id.unfinishedLab);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            JSONObject item = (JSONObject) getItem(position);
            try {
                int completionNumber = item.getInt("completionNumber");
                int total = 0;
                
                // The class size is the number of comma-separated student ids; Java's split drops
                // trailing empty pieces, so "1,2,3,4," gives 4, while an empty string still gives
                // 1.
                if (item.has("studentIds")) {
                	total = item.getString("studentIds").split(",").length;                	
                }
                
                int completionRate = 0;
                // The guard avoids dividing by zero when studentIds is absent. Integer division
                // truncates, so 3 of 4 gives 75 and 1 of 3 gives 33.
                if (total > 0) {
                    completionRate = completionNumber * 100 / total;
                }
                holder.completionRateLab.setText(completionRate + "%");
                holder.progressView.setProgress(completionRate);
                holder.completionNumberLab.setText("已经有" + completionNumber + "人完成");

                holder.scheduleLab.setText(item.getJSONObject("schedule").getString("name"));

                // The end time, not the begin time, goes into beginTimeLab. For "yyyy-MM-dd
                // HH:mm:ss", characters 5 to 16 leave "MM-dd HH:mm"; values shorter than 16
                // characters show empty.
                if (item.has("endTime") && item.getString("endTime") != null) {
                    String endTime = item.getString("endTime");
                    holder.beginTimeLab.setText(endTime.length() >= 16 ? endTime.substring(5, 16) : "");
                }

                //完成度显示
                JSONObject unfinished = dataApp.getUnfinished(item.getInt("id"));
                if (unfinished != null) {
                    holder.unfinishedLab.setText("上次完成" + unfinished.getInt("questionIndex") + "题");
                } else {
                    holder.unfinishedLab.setText("");
                }

                // The row JSON is stored on the button so toWork(View) can recover it from the
                // clicked view.
                holder.answerBtn.setTag(item);
                
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }
    
    
    
    /**
     * Long content is logged in showLength-sized pieces at info level, recursing while more than
     * one piece remains. For 9000 characters it logs 3999, then recurses on 5001, which logs 3999
     * and finally the last 1002. Content of showLength or less goes to Log.e unsplit.
     */
    public static void infoLog(String TAG, String content) {
        if(!debug) return;
        if(content.length() > showLength) {
            Log.i(TAG, content.substring(0, showLength));
            if((content.length()-showLength)>showLength) {
                infoLog(TAG, content.substring(showLength, content.length()));
            } else {
                Log.i(TAG, content.substring(showLength, content.length()));
            }
        } else {
            Log.e(TAG, content);
        }
    }
}
