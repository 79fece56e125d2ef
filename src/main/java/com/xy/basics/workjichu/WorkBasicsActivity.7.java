package com.xy.basics.workjichu;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

	private ImageButton nextBtn;
	private Date beginTime;
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private JSONArray questions, errorQuestions;
	private int busyworkType;
	private boolean submit;
	private Integer classify;
	private List<StudentSoundsTempPath> studentSoundsTempPathList;
	private WorkBasicsActivity activity;
	private String wavName;
	/**
	 * Shared across all instances. It turns false after any failed recording upload.
	 */
	public static boolean isUploadSuccessFlag = true;
	private OSSClient oss;
	private int busyworkId;
	Float yuyinSocre;
	Float otherScore;

	/**
	 * 期中期末动态计算
	 *
	 * @param midWordWordsRate    期中期末单词图片
	 * @param midWordSentenceRate 期中期末句子图片
	 */
	int mid_word(Float midWordWordsRate, Float midWordSentenceRate) throws Exception {

		// Every question with a star of 1 earns half its share, 2 earns three quarters and 3 the
		// full share; any other star adds nothing. Example: otherScore 60, midWordWordsRate 0.4
		// and 4 other questions in group 12 give a share of 6, so a 2-star answer adds 4.5.
		Float score = 0.0F;
		Float perScore = 0.0F;

		org.json.JSONObject jsonArray12;
		org.json.JSONObject jsonArray13;

		jsonArray12 = dataApp.getUnfinishedBasicsJS(busyworkId, 12);
		jsonArray13 = dataApp.getUnfinishedBasicsJS(busyworkId, 13);

		// audio* count the voice questions of a group, midD* its other questions
		Float audio12 = 0.0F;
		Float midD12 = 0.0F;
		Float audio13 = 0.0F;
		Float midD13 = 0.0F;
		JSONArray jsonAll = new JSONArray();

		// A group with no stored data is skipped and adds neither questions nor counts.
		if (null != jsonArray12) {
			JSONArray questions_12 = jsonArray12.getJSONArray("questions");
			for (int i = 0; i < questions_12.length(); i++) {
				jsonAll.put(questions_12.get(i));
			}
			for (int i = 0; i < questions_12.length(); i++) {
				org.json.JSONObject questionType = questions_12.getJSONObject(i).getJSONObject("questionType");
				// A question counts as voice if its answerType is 2, 5 or 6 or its type id is 79,
				// 85, 89 or 90; every other question counts as non-voice. The scoring loop below
				// must use the same test, or the shares will not add up to the pools.
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD12 += 1.0F;
				} else {
					audio12 += 1.0F;
				}
			}
		}

		if (null != jsonArray13) {
			JSONArray questions_13 = jsonArray13.getJSONArray("questions");
			for (int i = 0; i < questions_13.length(); i++) {
				jsonAll.put(questions_13.get(i));
			}
			for (int i = 0; i < questions_13.length(); i++) {
				org.json.JSONObject questionType = questions_13.getJSONObject(i).getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD13 += 1.0F;
				} else {
					audio13 += 1.0F;
				}
			}
		}

		for (int i = 0; i < jsonAll.length(); i++) {
			org.json.JSONObject curr = jsonAll.getJSONObject(i);
			org.json.JSONObject questionType = curr.getJSONObject("questionType");
			int classify2 = curr.getInt("classify");

			if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
					&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
					&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
					&& questionType.getInt("id") != 90) {
				if (classify2 == 12) {
					// The group's rate takes a part of otherScore, and that part is divided over
					// the group's non-voice questions.
					perScore = otherScore * midWordWordsRate / midD12;
				} else if (classify2 == 13) {
					perScore = otherScore * midWordSentenceRate / midD13;
				}
			}else{
				// The voice pool is split evenly over the voice questions of both groups together,
				// not per group.
				perScore=yuyinSocre/(audio12 + audio13);

			}

			switch (curr.getInt("star")) {
				case 1:
					score += perScore * 0.5F;
					break;
				case 2:
					score += perScore * 0.75F;
					break;
				case 3:
					score += perScore;
					break;
			}
		}
		// The float total is rounded to the nearest int, with halves rounded up.
		return Math.round(score);

	}

	/**
	 * 期中期末动态计算
	 *
	 * @param midMainAdvancedRate     升学表达
	 * @param midMainConversationRate 日常对话
	 * @param midMainReadingRate      图片阅读
	 */
	int mid_main(Float midMainAdvancedRate, Float midMainConversationRate, Float midMainReadingRate) throws Exception {

		// Same scheme as mid_word, over groups 14, 15 and 16, each with its own rate for its
		// non-voice part.
		Float score = 0.0F;
		Float perScore = 0.0F;

		org.json.JSONObject jsonArray14;
		org.json.JSONObject jsonArray15;
		org.json.JSONObject jsonArray16;


		jsonArray14 = dataApp.getUnfinishedBasicsJS(busyworkId, 14);
		jsonArray15 = dataApp.getUnfinishedBasicsJS(busyworkId, 15);
		jsonArray16 = dataApp.getUnfinishedBasicsJS(busyworkId, 16);

		// audio* count the voice questions of a group, midD* its other questions
		Float audio14 = 0.0F;
		Float midD14 = 0.0F;
		Float audio15 = 0.0F;
		Float midD15 = 0.0F;
		Float audio16 = 0.0F;
		Float midD16 = 0.0F;
		JSONArray jsonAll = new JSONArray();

		if (null != jsonArray14) {
			JSONArray questions_14 = jsonArray14.getJSONArray("questions");
			for (int i = 0; i < questions_14.length(); i++) {
				jsonAll.put(questions_14.get(i));
			}
			for (int i = 0; i < questions_14.length(); i++) {
				org.json.JSONObject questionType = questions_14.getJSONObject(i).getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD14 += 1.0F;
				} else {
					audio14 += 1.0F;
				}
			}
		}
		if (null != jsonArray15) {
			JSONArray questions_15 = jsonArray15.getJSONArray("questions");
			for (int i = 0; i < questions_15.length(); i++) {
				jsonAll.put(questions_15.get(i));
			}
			for (int i = 0; i < questions_15.length(); i++) {
				org.json.JSONObject questionType = questions_15.getJSONObject(i).getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD15 += 1.0F;
				} else {
					audio15 += 1.0F;
				}
			}
		}
		if (null != jsonArray16) {
			JSONArray questions_16 = jsonArray16.getJSONArray("questions");
			for (int i = 0; i < questions_16.length(); i++) {
				jsonAll.put(questions_16.get(i));
			}
			for (int i = 0; i < questions_16.length(); i++) {
				org.json.JSONObject questionType = questions_16.getJSONObject(i).getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
						&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					midD16 += 1.0F;
				} else {
					audio16 += 1.0F;
				}
			}
		}


		for (int i = 0; i < jsonAll.length(); i++) {
			org.json.JSONObject curr = jsonAll.getJSONObject(i);
			org.json.JSONObject questionType = curr.getJSONObject("questionType");
			int classify2 = curr.getInt("classify");

			if (questionType.getInt("answerType") != 2 && questionType.getInt("answerType") != 5
					&& questionType.getInt("answerType") != 6 && questionType.getInt("id") != 79
					&& questionType.getInt("id") != 85 && questionType.getInt("id") != 89
					&& questionType.getInt("id") != 90) {
				if (classify2 == 14) {
					perScore = otherScore * midMainAdvancedRate / midD14;
				} else if (classify2 == 15) {
					perScore = otherScore * midMainConversationRate / midD15;
				} else if (classify2 == 16) {
					perScore = otherScore * midMainReadingRate / midD16;
				}
			}else{
				// As in mid_word, the voice pool is shared over the voice questions of all three
				// groups together.
				perScore=yuyinSocre/ (audio14 + audio15 + audio16);

			}

			switch (curr.getInt("star")) {
				case 1:
					score += perScore * 0.5F;
					break;
				case 2:
					score += perScore * 0.75F;
					break;
				case 3:
					score += perScore;
					break;
			}
		}
		return Math.round(score);

	}



	private void addRecord(int errorNum, int score, JSONArray recordinfoList, boolean isFirstCommit, boolean longlongupload) {
		try {
			if (submit) {
				nextBtn.setVisibility(View.GONE);
				Log.i("答完题准备上传", "答完题了" + recordinfoList.toString());
				// The next screen is opened by this action string, and every extra is passed as a
				// String.
				Intent intentOver = new Intent("SceneOverActivity");
				intentOver.putExtra("busyworkId", busyworkId + "");
				intentOver.putExtra("type", busyworkType + "");// 作业类型
				intentOver.putExtra("beginTime", format.format(beginTime));// 开始时间
				intentOver.putExtra("endTime", format.format(new Date()));// 结束时间
				// The extra is "0" for a first commit and "1" otherwise.
				intentOver.putExtra("firstCommit", (isFirstCommit ? 0 : 1) + "");
				// The score sent on is capped at 100.
				intentOver.putExtra("score_basics", (score <= 100 ? score : 100) + "");// 得分
				intentOver.putExtra("starNum", starNum + "");
				intentOver.putExtra("index", index + "");
				intentOver.putExtra("firstCount", firstCount + "");
				intentOver.putExtra("secondCount", secondCount + "");
				intentOver.putExtra("thirdCount", thirdCount + "");
				// The error count sent on comes from the records whose star is "0", not from the
				// errorNum argument.
				int notRightNum = 0;
				for (int i = 0; i < recordinfoList.length(); i++) {
					if (recordinfoList.getJSONObject(i).getString("star").equals("0")) {
						notRightNum++;
					}
				}
				Log.i("第一次提交错题数", notRightNum + "");
				Log.i("第一次提交题数", recordinfoList.length() + "题");
				Log.i("第一次提交总分", score + "分");
				Log.i("第一次提交", recordinfoList.toString());
				intentOver.putExtra("errorNum", notRightNum + "");

				intentOver.putExtra("questionNum", recordinfoList.length() + "");
				Gson gson = new Gson();
				List<RecodinQuest> recodinQuestList = new ArrayList<RecodinQuest>();
				for (int i = 0; i < recordinfoList.length(); i++) {
					org.json.JSONObject recodinQust = recordinfoList.getJSONObject(i);
					String questionId = recodinQust.getString("questionId");
					String beginTime = recodinQust.getString("beginTime");
					String endTime = recodinQust.getString("endTime");
					String star = recodinQust.getString("star");
					String answer = recodinQust.getString("answer");
					RecodinQuest rq = new RecodinQuest(questionId, beginTime, endTime, star, answer);
					recodinQuestList.add(rq);
				}
				String json = gson.toJson(recodinQuestList);
				Log.i("错题详情", json);
				intentOver.putExtra("questionJson", json);
				intentOver.putExtra("classify", classify + "");
				startActivity(intentOver);
			} else {
				// Without submit, the screen only closes and nothing is passed on.
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If building the result fails, the wait state still ends, so the screen is not left
			// blocked.
			endWait();
		}
	}

	/**
	 * 重做，上传错题id，保存原来题的分数，评星。
	 *
	 * @param ids 1,2,3 错题的id集合
	 */
	private void addRecordError(String ids) {

		try {
			beginWait();
			nextBtn.setVisibility(View.GONE);
			String recordInfoIds = "";
			// Only questions with a non-zero star and a positive recordInfoId are kept. Their ids
			// are joined with a comma after each one, for example "12,15,".
			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject curr = questions.getJSONObject(i);
				if (curr.getInt("star") != 0) {
					if (curr.getString("recordInfoId") != null && curr.getLong("recordInfoId") > 0) {
						recordInfoIds += curr.getLong("recordInfoId") + ",";
					}
				}
			}
			HashMap<String, String> dict = new HashMap<String, String>();
			dict.put("ids", ids);
			dict.put("recordInfoIds", recordInfoIds);
			Log.e("dict", dict.toString());
			Log.e("recordInfoIds", recordInfoIds);
			TwitterRestClient.post(activity, "correctErrorQuestion", dict, new JsonHttpResponseHandler2() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
					try {
						// Whatever the reply or failure, the screen closes. Only a status of 200
						// marks the first commit as done.
						if (response.getInt("status") == 200) {
							pauseAllSounds();
							endWait();
							dataApp.setIsFirstCommit(busyworkId, true);
							activity.finish();
						} else {
							nextBtn.setVisibility(View.VISIBLE);
							endWait();
							toast(response.getString("message_basics"));
							activity.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
						nextBtn.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
					nextBtn.setVisibility(View.VISIBLE);
					endWait();
					toast("上传网络不给力！稍候重试。");
					activity.finish();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					nextBtn.setVisibility(View.VISIBLE);
					endWait();
					toast("上传网络不给力！稍候重试。");
					activity.finish();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					nextBtn.setVisibility(View.VISIBLE);
					endWait();
					toast("上传网络不给力！稍候重试。");
					activity.finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}

	}

	int successfulUploadCount;
	boolean failureUploadFirstFlag;

	/**
	 * Logs a long message in chunks so that each line stays within the logcat limit.
	 */
	public static void i(String tag, String msg) {

		// The chunk length goes down as the tag gets longer. For example, a 5-character tag gives
		// chunks of 1996 characters. Chunks are logged in order, with the rest last, and an empty
		// message logs one empty line.
		int MAX_LEN = 2001 - tag.length();
		String substr;
		while ((msg.length()) > MAX_LEN) {
			substr = msg.substring(0, MAX_LEN);
			msg = msg.substring(MAX_LEN);
			Log.i(tag, substr);
		}
		Log.i(tag, msg);
	}

	String objectKey;
	String wavPath;

	/**
	 * 记录本地录音路径及其OSS对象名，供提交时上传
	 *
	 * @param pathWav 本地录音文件路径
	 */
	private void uploadWAVFiles(String pathWav) {
		// The object name is a random UUID without dashes, that is 32 hex characters, followed by
		// ".wav".
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
		wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
		StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(pathWav, objectKey, wavName);
		studentSoundsTempPathList.add(studentSoundsTempPath);
		// The path is always added to the in-memory list, but it is also stored through dataApp
		// only when submitting.
		if (submit) {
			dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
		}

	}

	String starNum;
	Integer index;
	Integer firstCount;
	Integer secondCount;
	Integer thirdCount;
	/**
	 * @param errorNum                          错题个数
	 * @param score                             分数
	 * @param recordinfoList                    提交json
	 * @param isFirstCommit                     是否第一次提交
	 * @param studentSoundsTempPathListZiji 数据源
	 */
	public boolean tijiao(final int errorNum, final int score, final JSONArray recordinfoList, boolean isFirstCommit, final List<StudentSoundsTempPath> studentSoundsTempPathListZiji) {

		beginWait();
		nextBtn.setVisibility(View.GONE);
		// The counter and flag are reset here because the upload callbacks of this batch read
		// them.
		successfulUploadCount = 0;
		failureUploadFirstFlag = true;
		if (null != studentSoundsTempPathListZiji && studentSoundsTempPathListZiji.size() > 0) {
			for (final StudentSoundsTempPath aStudentSoundsTempPathList1 : studentSoundsTempPathListZiji) {
				final PutObjectRequest put = new PutObjectRequest("tttxhomework", aStudentSoundsTempPathList1.objectKey, aStudentSoundsTempPathList1.wavPath);

				try {
					oss.putObject(put);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 异步上传时可以设置进度回调
				put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
					@Override
					public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
						Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
					}
				});

				oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						Log.e("PutObject", "UploadSuccess");
						Log.e("ETag", result.getETag());
						Log.e("RequestId13", result.getRequestId());

						// 记录上传成功的次数
						successfulUploadCount++;
						// The count only reaches the list size if every upload succeeds, so on
						// success addRecord runs once, after the last file.
						if (successfulUploadCount == studentSoundsTempPathListZiji.size()) {
							addRecord(errorNum, score, recordinfoList, isFirstCommit, true);
						}
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
						// 请求异常
						if (clientExcepion != null) {
							// 本地异常如网络异常等
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// 服务异常
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId14", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}

						// 第一次上传失败时添加记录
						if (failureUploadFirstFlag) {
							failureUploadFirstFlag = false;
							addRecord(errorQuestions.length(), score, recordinfoList, isFirstCommit, false);
						}
						// This static flag is shared by all instances and is only ever set to
						// false here.
						isUploadSuccessFlag = false;
						toast("上传失败!");
					}
				});
			}
		} else {
			// With no recordings, the result is submitted at once, without waiting for any upload.
			addRecord(errorQuestions.length(), score, recordinfoList, isFirstCommit, true);
		}
		// This method always returns true, whatever happens to the uploads.
		return true;
	}
}
