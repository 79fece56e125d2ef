package com.tt.education.pad.activity.exercises.cont;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.exercises.TaskInfoBean;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    ActivityExercisesCorrectBinding binding;

    private int exNum;//当前题目
    public Map<Integer, TaskInfoBean> map_Task = new HashMap();
    ExercisesIndexAdapter exercisesIndexAdapter;//角标个数
    private Boolean btnNextBoolean;//下一题

    List<TaskInfoBean> listTaskJsonObject = new ArrayList<TaskInfoBean>();//获取到的list 数据对象
    Map<Integer, View> mapTaskView;

    public Map<Integer, String> map_RecordingAudio = new HashMap();//我的录音路径
    MediaPlayer myAudioMediaPlayer;

    //播放我的录音
    private int soundRecordingStatus;//播放录音状态
    //听和说
    private int listenAndHearStatus;//听的播放状态
    public Map<Integer, String> map_speech_questions_index = new HashMap();
    private String textbookId, volumeId;

    //口语特需
    public Double audioSocrePercentage;//口语占比
    public Double otherScorePercentage;//其他占比
    public int audioWrong;//口语错几次
    public int otherWrong;//其他错几次
    private ExercisesScoreRulesBean exercisesScoreRulesBean;//评分规则
    private String falseIds;//错题ids
    boolean btnRecordingBoolean;

    //订正成功的 数量
    private int dingzhengNum;

    /**
     * 获取任务
     */
    private void getTaskVolley(String questionIds) {
        final String url = "https://www.edu-service.example/student/homeworkstudentbusywork/getWrongQuestionContent";
        Tools.logLook("作业数据 获取错题", url);
        Map map = new HashMap();
        map.put("questionIds", questionIds);
        map.put("textbookId", textbookId);
        map.put("volumeId", volumeId);

        JsonObjectRequest objRequest = new JsonObjectRequest(Request.Method.POST, url,
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject objJson) {
                Tools.logLook("作业数据 获取错题", objJson.toString());
                //json转基本数据
                Gson gson = new Gson();
                // The dialog is dismissed before parsing, so a parse failure does not leave it on
                // screen.
                dismisProgressDialog();
                try {
                    JSONObject jsonObject = objJson.getJSONObject("data");
                    //获取扣分规则
                    exercisesScoreRulesBean = gson.fromJson(jsonObject.getString("scoreRule"), ExercisesScoreRulesBean.class);


                    ExercisesScoreRulesBean.ScoreDistributeBean scoreDistributeBean = exercisesScoreRulesBean.getScoreDistribute();
                    // 口语占比
                    audioSocrePercentage = divDouble(scoreDistributeBean.getSpeech(), 100, 2);
                    otherScorePercentage = divDouble(scoreDistributeBean.getNonSpeech(), 100, 2);

                    Log.i("评分规则 总分占比", "" + exercisesScoreRulesBean.toString());
                    //是否朗读作为判错标准
                    JSONArray jsonArray = jsonObject.getJSONArray("ifVoice");
                    // Index 0 of "ifVoice" holds the speech wrong count and index 1 the non-speech
                    // count. Both must be present and numeric. Otherwise parseInt or getJSONObject
                    // throws, the catch at the end is reached, and none of the button listeners
                    // below get set.
                    audioWrong = Integer.parseInt(jsonArray.getJSONObject(0).getString("value"));
                    otherWrong = Integer.parseInt(jsonArray.getJSONObject(1).getString("value"));

                    //获取题
                    JSONArray jsonArray1 = jsonObject.getJSONArray("homeworkQuestionDtos");

                    // finish() does not return from this method, so the rest of the parsing still
                    // runs on the empty list. The size check before sendView keeps that path from
                    // reading index 0.
                    if (jsonArray1.length() == 0) {
                        BaseActivity.toast("未找到任何可作答题型");
                        finish();
                    }
                    Tools.logLook("答题数据", jsonArray1.toString());
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        //获取题目内容
                        TaskInfoBean taskInfoBean = gson.fromJson(jsonArray1.getString(i),
                                TaskInfoBean.class);
                        listTaskJsonObject.add(taskInfoBean);
                        //是否平均评分
                        if (jsonArray1.getJSONObject(0).has("paperScoreType")) {
                            //该字段有值，并且为 1  代表平均评分
                            if (taskInfoBean.getPaperScoreType() != null &&
                                    taskInfoBean.getPaperScoreType().equals("1")) {
                                // Equal scoring overrides the speech/non-speech split read from
                                // the score rule just above.
                                audioSocrePercentage = 1.0;
                                otherScorePercentage = 1.0;
                            }
                        }
                    }
                    Tools.recLoadNoSlide(ExercisesCorrectActivity.this, binding.recycleView, 1);

                    // The total shown is the number of questions received, before any corrections.
                    binding.txtNumMax.setText(listTaskJsonObject.size() + "");
                    if (listTaskJsonObject.size() != 0) {
                        TaskInfoBean taskInfoBean1 = listTaskJsonObject.get(0);
                        binding.tvTitle.setText(taskInfoBean1.getTitle());
                        binding.tvTitle2.setText(taskInfoBean1.getSubTitle());
                        sendView(taskInfoBean1);
                        getMainUi();
                    }

                    exercisesIndexAdapter = new ExercisesIndexAdapter(mapTaskView);
                    binding.recycleView.setAdapter(exercisesIndexAdapter);

                    //下一道题
                    binding.btnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The longer double-click guard keeps one tap from skipping two
                            // questions.
                            if (Tools.isFastDoubleClicklong()) {
                                return;
                            }
                            // Navigation is blocked while recording so a recording is not left
                            // attached to the wrong question.
                            if (btnRecordingBoolean) {
                                BaseActivity.toast("请录音结束后在进行下一题操作");
                                return;
                            }
                            if (btnNextBoolean) {
                                try {
                                    // Video and the per-question timer are stopped before
                                    // switching so they do not run on into the next question.
                                    Jzvd.releaseAllVideos();
                                    stopOneTimer();
                                    nextTask();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                BaseActivity.toast("请完成作答后，再点击下一题");
                            }
                        }
                    });
                    //上一道题
                    binding.btnUpper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tools.isFastDoubleClicklong()) {
                                return;
                            }
                            if (btnRecordingBoolean) {
                                BaseActivity.toast("请录音结束后在进行上一题操作");
                                return;
                            }
                            // exNum 0 is the first question, so there is nothing before it to go
                            // back to.
                            if (exNum > 0) {
                                //结束计时器
                                stopOneTimer();
                                topTask();
                            }
                        }
                    });

                    btnRecording();

                    //播放我的录音
                    binding.btnStartMyAudio.setOnClickListener(view -> {
                        if (btnRecordingBoolean) {
                            BaseActivity.toast("请录音结束后在进行播放");
                            return;
                        }
                        // Pausing happens before the double-click check, so even a rejected fast
                        // second tap still pauses playback.
                        pauseStarAudio();
                        if (Tools.isFastDoubleClick()) {
                            return;
                        }
                        //停止播放视频
                        if (getquestionTypeId().equals("2")) {
                            Jzvd.releaseAllVideos();
                        }
                        if (soundRecordingStatus == 0) {
                            binding.btnStartMyAudio.setImageResource(R.mipmap.sound_recording_pause_pic);
                            binding.btnAnswer.setImageResource(R.mipmap.imghear);

                            // Both buttons share one MediaPlayer. Starting one resets the other's
                            // state and icon, so the two never both show as playing.
                            listenAndHearStatus = 0;
                            soundRecordingStatus++;
                            // The ++ and %2 pair toggles the state between 0 and 1: 0 becomes 1
                            // and 1 becomes 0.
                            soundRecordingStatus = soundRecordingStatus % 2;

                            // Recordings are looked up by the current question number. With no
                            // entry, the play icon is restored and nothing is played.
                            String myAudioPath = map_RecordingAudio.get(exNum);
                            Log.i("录制 回放音频路径 ", "" + myAudioPath);
                            if (myAudioPath != null) {
                                myAudioStart(myAudioPath);
                            } else {
                                BaseActivity.toast("您还没有录制音频");
                                binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                            }
                        } else if (soundRecordingStatus == 1) {
                            binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                            soundRecordingStatus++;
                            soundRecordingStatus = soundRecordingStatus % 2;
                            if (myAudioMediaPlayer == null) {
                                myAudioMediaPlayer = new MediaPlayer();
                            } else {
                                myAudioMediaPlayer.pause();
                            }
                        }
                        // The completion listener below releases the player and sets it to null. A
                        // fresh player must therefore exist before attaching the listener on every
                        // click.
                        if (myAudioMediaPlayer == null) {
                            myAudioMediaPlayer = new MediaPlayer();
                        }

                        myAudioMediaPlayer.setOnCompletionListener(mp -> {
                            if (soundRecordingStatus == 1) {
                                soundRecordingStatus = 0;
                                binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                            }
                            // Releasing here means the next play always works on a new MediaPlayer
                            // instance.
                            myAudioMediaPlayer.release();
                            myAudioMediaPlayer = null;
                        });
                    });
                    //听和说 我关闭、我打开
                    //也直接播放
                    binding.btnAnswer.setOnClickListener(view -> {
                        if (btnRecordingBoolean) {
                            BaseActivity.toast("请录音结束后在进行播放");
                            return;
                        }
                        if (Tools.isFastDoubleClick()) {
                            return;
                        }
                        //音频
                        speechStop();
                        stopMyBtnAnimation();//我的录音 停止动画
                        if (listenAndHearStatus == 0) {
                            binding.btnAnswer.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                            binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                            soundRecordingStatus = 0;
                            listenAndHearStatus++;
                            listenAndHearStatus = listenAndHearStatus % 2;

                            try {
                                //先判断 口语
                                TaskInfoBean bean = map_Task.get(exNum);
                                if (bean.getQuestionTypeId().equals("4")) {
                                    JSONObject jsonObject1 = getQuestionContent();
                                    JSONArray jsonArrayVoice = jsonObject1.getJSONArray("contentList");
                                    //获取当前试图的 几   index
                                    String mainVoiceIndex = map_speech_questions_index.get(exNum);
                                    int listenVoiceIndex = Integer.parseInt(mainVoiceIndex);
                                    // For type "4" the stored index is 1-based, so index "3" reads
                                    // the third entry (position 2). An index of 0 or above the
                                    // list length throws and is only logged.
                                    JSONObject jsonObjectListen = jsonArrayVoice.getJSONObject(listenVoiceIndex - 1);
                                    String voiceUrl = jsonObjectListen.getString("answerSound");
                                    myAudioStart(voiceUrl);
                                } else if (bean.getQuestionTypeId().equals("6")) {
                                    JSONObject jsonObject1 = getQuestionContent();
                                    JSONArray jsonArrayVoice = jsonObject1.getJSONArray("contentList");
                                    String mainVoiceIndex = map_speech_questions_index.get(exNum);
                                    for (int i = 0; i < jsonArrayVoice.length(); i++) {
                                        JSONObject mainVoice = jsonArrayVoice.getJSONObject(i);
                                        // For type "6" the stored index is matched against each
                                        // entry's "num" field instead of its position. Every
                                        // matching entry is started.
                                        if (mainVoiceIndex.equals(mainVoice.getString("num")))
                                            myAudioStart(mainVoice.getString("answerSound"));
                                    }
                                } else {
                                    //停止播放视频
                                    if (getquestionTypeId().equals("2")) {
                                        Jzvd.releaseAllVideos();
                                    }
                                    // 直接 播放该题的 答题音频
                                    String questionAnswerSound = getQuestionContent().getString("answerSound");
                                    Log.i("播放教我答音频", questionAnswerSound);

                                    myAudioStart(questionAnswerSound);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //获取音频地址
                            JSONObject jsonObject = getQuestionContent();
                            try {
                                String audioAnswerSound = jsonObject.getString("answerSound");
                                myAudioStart(audioAnswerSound);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (listenAndHearStatus == 1) {
                            binding.btnAnswer.setImageResource(R.mipmap.imghear);
                            listenAndHearStatus++;
                            listenAndHearStatus = listenAndHearStatus % 2;
                            if (myAudioMediaPlayer == null) {
                                myAudioMediaPlayer = new MediaPlayer();
                            } else {
                                myAudioMediaPlayer.pause();
                            }
                        }
                        if (myAudioMediaPlayer == null) {
                            myAudioMediaPlayer = new MediaPlayer();
                        }
                        myAudioMediaPlayer.setOnCompletionListener(mp -> {
                            if (listenAndHearStatus == 1) {
                                listenAndHearStatus = 0;
                                binding.btnAnswer.setImageResource(R.mipmap.imghear);
                            }
                            myAudioMediaPlayer.release();
                            myAudioMediaPlayer = null;

                        });
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Every request carries the device id header, merged by Tools.sendVolleyMap.
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(ExercisesCorrectActivity.this).addToRequestQueue(objRequest);
    }

    private ImageView iv_activity_exercises_correct_amend_success_pic;

    private void showImageWithAnimation(int i) {
        // 加载动画
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The submit starts when the fade-out begins, about 1.6 s after the image appears.
                // A value of 1 submits and stays on the screen, 2 submits and finishes the screen,
                // and any other value submits nothing.
                if (i == 1) {
                    sendTaskVolley(getquestionId(), false);
                } else if (i == 2) {
                    sendTaskVolley(getquestionId(), true);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is hidden only when the fade-out ends. Until then it stays laid out
                // over the screen.
                iv_activity_exercises_correct_amend_success_pic.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_activity_exercises_correct_amend_success_pic.setImageResource(R.mipmap.amend_success_pic);
        // 显示图片
        iv_activity_exercises_correct_amend_success_pic.setVisibility(View.VISIBLE);
        iv_activity_exercises_correct_amend_success_pic.startAnimation(fadeInAnimation);

        // 延迟一段时间后开始淡出动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 开始淡出动画
                iv_activity_exercises_correct_amend_success_pic.startAnimation(fadeOutAnimation);
            }
        }, 1600); // 延迟1.6秒
    }

    //提交订正
    private void sendTaskVolley(String questionId, Boolean isOver) {
        String url = "https://www.edu-service.example/student/homeworkstudentbusywork/updateWrongQuestionRecommend";
        Log.i("提交订正", url);
        Log.i("订正成功", listTaskJsonObject.toString());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("提交订正", response);
                try {
                    if (Tools.getJsonData(new JSONObject(response))) {
                        // Counted only when the server reply passes Tools.getJsonData. A failed or
                        // rejected submit leaves the tally unchanged.
                        dingzhengNum++;
                        if (listTaskJsonObject.size() > 1) {
                            Log.i("删除题exNum", "" + (exNum - 1));
                            // The corrected question is marked in place rather than removed, so
                            // list positions and the list size stay the same. The remaining count
                            // is size minus corrections, e.g. 5 questions with 2 corrected shows
                            // 3. With only one question, nothing is marked and the count is left
                            // as is.
                            listTaskJsonObject.get(exNum - 1).setId("DINGZHENGOK");
                            Log.i("删除题", listTaskJsonObject.get(exNum - 1).toString());
                            binding.txtNumMax.setText((listTaskJsonObject.size() - dingzhengNum) + "");
                        }
                        if (isOver) {
                            Log.i("完成订正", dingzhengNum + "");
                            Intent intent = new Intent(ExercisesCorrectActivity.this, ExercisesCorrectOverActivity.class);
                            intent.putExtra("taskNum", dingzhengNum);
                            startActivity(intent);
                            // The result is set before finish() so the calling screen receives
                            // RESULT_OK. taskNum carries the number of successful corrections.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
                BaseActivity.toast("提交失败," + error);
                dismisProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("studentId", BcUtils.getStudentId());
                hashMap.put("schoolId", BcUtils.getStudentInfo().getSchId());
                hashMap.put("questionId", questionId);
                Log.i("提交订正", hashMap.toString());
                return hashMap;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(ExercisesCorrectActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * The wrong-question ids held in falseIds are sent as questionIds to load the questions to
     * correct.
     */
    public void sendInit() {
        getTaskVolley(falseIds);
    }

}
