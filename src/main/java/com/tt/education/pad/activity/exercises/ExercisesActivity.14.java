package com.tt.education.pad.activity.exercises;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.jzvd.Jzvd;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.javabean.ExercisesScoreRulesBean;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.view.GestureViewListener;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;
    MainTaskNewBean homeworkBean;
    CountDownTimer sendTimerCheck;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, String> map_RecordingAudio;
    public Map<Integer, String> map_speech_questions_index;
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;
    public Double audioSocrePercentage, otherScorePercentage;
    public int audioWrong, otherWrong;
    private int exNum;
    int exNumFixedSave;  // 这是固定不变的题号
    private boolean btnNextBoolean;
    List<TaskInfoBean> listTaskJsonObject;
    Map<Integer, View> mapTaskView;
    ExercisesIndexAdapter exercisesIndexAdapter;
    private int soundRecordingStatus;//录音回放状态 0未播放,1正在播放
    private int listenAndHearStatus;
    String send_startTime;
    private String send_endTime;
    int scoreFinal;
    boolean btnRecordingBoolean;
    MediaPlayer myAudioMediaPlayer;

    private void getTaskVolley(String id, String textbookId, String volumeId) {
        String url = "http://www.edu-pad.example/student/homeworkstudentbusywork/homeworkExamPaperPreviewById?id=" + id + "&textbookId=" + textbookId + "&volumeId=" + volumeId;
        Tools.logLook("作业数据", url);
        HashMap<String, String> map = new HashMap<>();
        JsonObjectRequest requst = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map),
                object -> {
                    Tools.logLook("作业数据", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        JSONObject jsonData = object.getJSONObject("data");
                        exercisesScoreRulesBean = gson.fromJson(jsonData.getString("scoreRule"), ExercisesScoreRulesBean.class);
                        ExercisesScoreRulesBean.ScoreDistributeBean scoreDistribute = exercisesScoreRulesBean.getScoreDistribute();
                        audioSocrePercentage = divDouble(scoreDistribute.getSpeech(), 100, 2);
                        otherScorePercentage = divDouble(scoreDistribute.getNonSpeech(), 100, 2);
                        Log.i("评分规则 总分占比", "" + exercisesScoreRulesBean.getPaperStandard().toString());
                        JSONArray ifVoice = jsonData.getJSONArray("ifVoice");
                        audioWrong = Integer.parseInt(ifVoice.getJSONObject(0).getString("value"));
                        otherWrong = Integer.parseInt(ifVoice.getJSONObject(1).getString("value"));
                        JSONArray jsonArray = jsonData.getJSONArray("homeworkQuestionDtos");  //题目数组
                        if (jsonArray.length() == 0) {
                            toast("未找到任何可作答题型");
                            finish();
                        }
                        Tools.logLook("答题数据", jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TaskInfoBean bean = gson.fromJson(jsonArray.getString(i), TaskInfoBean.class);
                            listTaskJsonObject.add(bean);
                            if (jsonArray.getJSONObject(0).has("paperScoreType"))
                                if (bean.getPaperScoreType() != null && bean.getPaperScoreType().equals("1")) {
                                    audioSocrePercentage = 1.0;
                                    otherScorePercentage = 1.0;
                                }
                        }
                        Tools.recLoadNoSlide(this, binding.recycleView, 1);
                        binding.txtNumMax.setText("/" + listTaskJsonObject.size());
                        if (listTaskJsonObject.size() != 0) {
                            TaskInfoBean taskJsonObject = listTaskJsonObject.get(0);
                            binding.tvTitle.setText(taskJsonObject.getTitle());
                            binding.tvTitle2.setText(taskJsonObject.getSubTitle());
                            sendView(taskJsonObject);
                            getMainUi();
                        }
                        exercisesIndexAdapter = new ExercisesIndexAdapter(mapTaskView);
                        binding.recycleView.setAdapter(exercisesIndexAdapter);
                        binding.btnNext.setOnClickListener(view -> {
                            if (Tools.isFastDoubleClicklong()) return;
                            if (btnRecordingBoolean) {
                                toast("请录音结束后在进行下一题操作");
                                return;
                            }
                            if (btnNextBoolean) {
                                try {
                                    Jzvd.releaseAllVideos();
                                    nextTask();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else
                                toast("请完成作答后，再点击下一题");
                        });
                        binding.btnUpper.setOnClickListener(view -> {
                            if (Tools.isFastDoubleClicklong()) return;
                            if (btnRecordingBoolean) {
                                toast("请录音结束后在进行上一题操作");
                                return;
                            }
                            if (exNum > 0) {
                                stopOneTimer();
                                topTask();
                            }
                        });
                        btnRecording();
                        binding.btnStartMyAudio.setOnClickListener(view -> {
                            if (btnRecordingBoolean) {
                                toast("请录音结束后在进行播放");
                                return;
                            }
                            pauseStarAudio();
                            if (Tools.isFastDoubleClick())
                                return;
                            switch (soundRecordingStatus) {
                                case 0:
                                    //题型2时先释放视频播放
                                    if (getquestionTypeId().equals("2")) {
                                        Jzvd.releaseAllVideos();
                                    }
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.sound_recording_pause_pic);
                                    binding.btnAnswer.setImageResource(R.mipmap.imghear); //设置教我读
                                    listenAndHearStatus = 0;
                                    soundRecordingStatus = (++soundRecordingStatus) % 2;
                                    String audioPath = map_RecordingAudio.get(exNum);
                                    Log.i("录制 回放音频路径 ", audioPath + "");
                                    if (audioPath != null)
                                        myAudioStart(audioPath);
                                    else {
                                        toast("您还没有录制音频");
                                        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    }
                                    break;
                                case 1:
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    soundRecordingStatus = (++soundRecordingStatus) % 2;
                                    if (myAudioMediaPlayer == null)
                                        myAudioMediaPlayer = new MediaPlayer();
                                    else
                                        myAudioMediaPlayer.pause();
                                    break;
                            }
                            if (myAudioMediaPlayer == null)
                                myAudioMediaPlayer = new MediaPlayer();
                            myAudioMediaPlayer.setOnCompletionListener(mp -> {
                                if (soundRecordingStatus == 1) { //如果正好是播放状态
                                    soundRecordingStatus = 0; //设置修改状态
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                }
                                myAudioMediaPlayer.release();
                                myAudioMediaPlayer = null;
                            });
                        });
                        binding.btnAnswer.setOnClickListener(view -> {
                            if (btnRecordingBoolean) {
                                toast("请录音结束后在进行播放");
                                return;
                            }
                            if (Tools.isFastDoubleClick())
                                return;
                            speechStop();
                            stopMyBtnAnimation();
                            switch (listenAndHearStatus) {
                                case 0:
                                    binding.btnAnswer.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    soundRecordingStatus = 0;
                                    listenAndHearStatus = (++listenAndHearStatus) % 2;
                                    try {
                                        TaskInfoBean taskJsonObject = map_Task.get(exNum);
                                        if (taskJsonObject.getQuestionTypeId().equals("4")) {
                                            JSONObject object1 = getQuestionContent();
                                            JSONArray contentList4 = object1.getJSONArray("contentList");
                                            JSONObject objectContentList4 = contentList4.getJSONObject(Integer.parseInt(map_speech_questions_index.get(exNum)) - 1);
                                            myAudioStart(objectContentList4.getString("answerSound"));
                                        } else if (taskJsonObject.getQuestionTypeId().equals("6")) {
                                            JSONObject object1 = getQuestionContent();
                                            JSONArray contentList = object1.getJSONArray("contentList");
                                            String s = map_speech_questions_index.get(exNum);
                                            for (int i = 0; i < contentList.length(); i++) {
                                                JSONObject objectContentList = contentList.getJSONObject(i);
                                                String num = objectContentList.getString("num");
                                                if (s.equals(num)) {
                                                    myAudioStart(objectContentList.getString("answerSound"));
                                                }
                                            }
                                        } else {
                                            //题型2时先释放视频播放
                                            if (getquestionTypeId().equals("2")) {
                                                Jzvd.releaseAllVideos();
                                            }
                                            String audioUrl = getQuestionContent().getJSONArray("contentList").getJSONObject(0).getString("answerSound");
                                            Log.i("播放教我答音频", audioUrl);
                                            myAudioStart(audioUrl);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    JSONObject jsonObjectContentList = getQuestionContent();
                                    try {
                                        myAudioStart(jsonObjectContentList.getString("answerSound"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    binding.btnAnswer.setImageResource(R.mipmap.imghear);
                                    listenAndHearStatus = (++listenAndHearStatus) % 2;
                                    if (myAudioMediaPlayer == null)
                                        myAudioMediaPlayer = new MediaPlayer();
                                    else
                                        myAudioMediaPlayer.pause();
                                    break;
                            }
                            if (myAudioMediaPlayer == null)
                                myAudioMediaPlayer = new MediaPlayer();
                            myAudioMediaPlayer.setOnCompletionListener(mp -> {
                                if (listenAndHearStatus == 1) { //如果正好是播放状态
                                    listenAndHearStatus = 0; //设置修改状态
                                    binding.btnAnswer.setImageResource(R.mipmap.imghear);
                                }
                                myAudioMediaPlayer.release();
                                myAudioMediaPlayer = null;
                            });
                        });
                        getContinue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requst);
    }

    private void sendTaskVolley(String json) throws JSONException {
        createLoadingDialog();
        Tools.logLook("上传答题结果", "http://www.edu-pad.example/student/homeworkstudentbusywork/addRecord");
        JsonObjectRequest requst = new JsonObjectRequest(Request.Method.POST,
                "http://www.edu-pad.example/student/homeworkstudentbusywork/addRecord", new JSONObject(json),
                object -> {
                    Tools.logLook("上传答题结果", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            sendTimerCheck = new CountDownTimer(60 * 1000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    dismisProgressDialog();
                                }

                                @Override
                                public void onFinish() {
                                    toast("因网络原因,请重新上传,谢谢");
                                    finish();
                                }
                            };
                            sendTimerCheck.start();
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    toast("提交失败," + error);
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requst);
    }

    final void TeamAnswerVolley(String jsonStr) {
        Log.i("看看this。exnum", exNumFixedSave + "");
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", homeworkBean.getBusyworkId());
        map.put("jsonStr", jsonStr);
        Tools.logLook("暂存答题", "http://www.edu-pad.example/student/homeworkstudentbusywork/temporaryAnswer");
        Tools.logLook("暂存答题 param", Tools.getReqJson(map));
        JsonObjectRequest requst = new JsonObjectRequest(Request.Method.POST,
                "http://www.edu-pad.example/student/homeworkstudentbusywork/temporaryAnswer", Tools.getReqJson(map),
                object -> {
                    Tools.logLook("暂存答题", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } catch (Exception e) {
                        dismisProgressDialog();
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    toast("提交失败," + error);
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requst);
    }

    private void sendHistoryVolley(String score) throws JSONException {
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        map.put("classId", homeworkBean.getClassId());
        map.put("taskId", homeworkBean.getBusyworkId());
        map.put("beginTime", send_startTime);
        map.put("endTime", send_endTime);
        map.put("score", score);
        Tools.logLook("上传历史任务Map", map.toString());
        Tools.logLook("上传历史任务", "http://www.edu-pad.example/student/homeworkstudentbusywork/addRecordHistory");
        JsonObjectRequest requst = new JsonObjectRequest(Request.Method.POST,
                "http://www.edu-pad.example/student/homeworkstudentbusywork/addRecordHistory", Tools.getReqJson(map),
                object -> {
                    Tools.logLook("上传历史任务", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            new Handler().postDelayed(() -> {
                                Intent intent = new Intent(this, ExercisesOverActivity.class);
                                intent.putExtra("score", scoreFinal);
                                startActivity(intent);
                                finish();
                            }, 1000);
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismisProgressDialog();
                    toast("提交失败," + error);
                    checkError(error);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(requst);
    }
}
