/*
 * Shows the result screen after a busywork set and lets the user redo the wrong answers. onCreate
 * reads the counts and the error-question JSON from the launching intent, then chooses images and
 * labels by how many questions were wrong. redoError gathers the distinct sound URLs of those
 * questions and downloads each one. Once every download reaches 100%, it posts message 1 to the
 * handler, which opens WorkActivity with the error questions and closes this screen. A failed
 * download posts message 0 instead, which shows a toast and ends the wait.
 */
package com.xy.zuoyebao.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Success1Activity extends ParentActivity {
	
	Success1Activity activity;
	private JSONObject record  = new JSONObject();
	private int busyworkType,busyworkId,questionCount,score;
	private boolean isHistory=false,getPoints=false;
	/**
	 * Parsed in onCreate. Its length picks the result layout, and its JSON is reused by redoError
	 * as the question list to redo.
	 */
	private JSONArray errorQuestions;
	private TextView lab1,lab2,lab3;
	private ImageView correctionImg,bgImg;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// The toast and endWait run only while isWait still reports the wait started
					// by redoError.
					if (isWait()) {
						Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
						activity.endWait();
					}
					break;
				case 1:

					Intent intent = new Intent(activity, WorkActivity.class);
					intent.putExtra("questions", msg.getData().getString("questions"));
					intent.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
					intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
					intent.putExtra("submit", false);
					intent.putExtra("showScore", false);
					startActivity(intent);
					// Finishing removes this screen, so going back from WorkActivity does not
					// return here.
					finish();
					break;
				default:
					break;
			}
		}
	};
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the handler and download callbacks can use it.
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_success1);
		correctionImg = (ImageView)findViewById(R.id.correctionImg);
		bgImg = (ImageView)findViewById(R.id.bgImg);
		lab1 = (TextView)findViewById(R.id.lab1);
		lab2 = (TextView)findViewById(R.id.lab2);
		lab3 = (TextView)findViewById(R.id.lab3);

		try {
			Intent intent = getIntent();
			busyworkType = intent.getIntExtra("busyworkType", -1);
			busyworkId = intent.getIntExtra("busyworkId", 0);
			questionCount = intent.getIntExtra("questionCount", 0);
			score = intent.getIntExtra("score", 0);
			getPoints = intent.getBooleanExtra("getPoints", false);
			// A missing or malformed extra throws here; the catch below logs it and skips the rest
			// of the setup.
			errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));
			// Example: questionCount 10 with 3 errors takes the middle branch, so lab2 shows "3"
			// and lab3 shows "7".
			if (errorQuestions.length() == 0) {
				// all answers correct
				bgImg.setImageResource(getResources().getIdentifier("correctionbg1", "mipmap", getPackageName()));
				correctionImg.setImageResource(getResources().getIdentifier("correction1", "mipmap", getPackageName()));
				lab1.setText("0");
				// The button is hidden because there is nothing to redo.
				findViewById(R.id.nowBtn).setVisibility(View.GONE);
			} else if (errorQuestions.length() > 0 && errorQuestions.length() < questionCount) {
				// some answers wrong
				bgImg.setImageResource(getResources().getIdentifier("correctionbg2", "mipmap", getPackageName()));
				correctionImg.setImageResource(getResources().getIdentifier("correction2", "mipmap", getPackageName()));
				lab2.setText("" + errorQuestions.length());
				lab3.setText("" + (questionCount - errorQuestions.length()));
				Log.d("***questionCount", "" + questionCount);
			} else {
				// all answers wrong
				bgImg.setImageResource(getResources().getIdentifier("correctionbg3", "mipmap", getPackageName()));
				correctionImg.setImageResource(getResources().getIdentifier("correction2", "mipmap", getPackageName()));
				lab2.setText("" + errorQuestions.length());
				lab3.setText("0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public void redoError(View view){
        beginWait();
		final String questions = errorQuestions.toString();
		// The same bundle object is attached before busyworkId and busyworkType are added, so
		// those later puts still reach the handler.
		final Message msg = new Message();
		msg.what = 1;
		Bundle bundle = new Bundle();
		bundle.putString("questions", questions);
		msg.setData(bundle);
		try {
			final JSONArray questionArray = new JSONArray(questions);
			final ArrayList<String> reserveArr = new ArrayList<String>();
			for (int i = 0; i < questionArray.length(); i++) {
				try {
					JSONObject question = questionArray.getJSONObject(i);
					// The indexOf check keeps each oss URL once. A question without a soundTitle
					// key throws in get; it is logged, endWait runs, and the loop goes on to the
					// next question.
					if(question.get("soundTitle")!=null && !question.isNull("soundTitle") && reserveArr.indexOf(question.getJSONObject("soundTitle").getString("oss")) == -1){
						reserveArr.add(question.getJSONObject("soundTitle").getString("oss"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					endWait();
				}
			}

			bundle.putInt("busyworkId", busyworkId);
            bundle.putInt("busyworkType", busyworkType);
			if (reserveArr.size() > 0) {
				for(final String url:reserveArr){
					// One download is started per distinct URL, and all of them share reserveArr
					// as the pending set.
					VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {

						@Override
						public void onDownloadSuccess(File file) {}

						@Override
						public void onDownloadFailed(Exception e) {
							Message m = new Message();
							m.what = 0;
							// The failed URL stays in reserveArr, so message 1 is never sent for
							// this redo.
							handler.sendMessage(m);
							Log.e("onDownloadFailed", url + "加载失败");
						}

						@Override
						public void onDownloading(int progress,String durl) {
							// Completion is detected here rather than in onDownloadSuccess.
							// Example: with two URLs, the first reaching 100 leaves a size of 1,
							// and the second leaves 0, which sends msg.
							if (progress == 100) {
								Log.e("onDownloading", durl + "   " + progress + "%");
								reserveArr.remove(durl);
								if (reserveArr.size() == 0) {
									try {
										handler.sendMessage(msg);
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							}
						}
					});
				}
			}else{
				// With no sound URLs, WorkActivity opens right away without downloading.
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
