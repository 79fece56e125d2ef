/*
 * Handles the HTTP reply that loads an exam paper for ExamAnswerSheetActivity and writes the
 * results straight into that activity's fields. OkHttp calls it on a worker thread: the body is
 * read there, and all parsing and UI work then runs on the UI thread. On success it stores the
 * score rules, checks the first entry's objective total and builds one ExamOrientedInfoBean per
 * "voList" entry. Then, depending on task type and status, it either restores a cached answer
 * session and skips ahead to the saved question, or calls uploadJson, before showing the first
 * question. The checked error exits and the normal end dismiss the progress dialog.
 */
package com.tt.education.pad.activity.examoriented;

import android.util.Log;

import com.google.gson.Gson;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback implements Callback {
    /**
     * The activity whose public fields this callback fills, held for the life of the call.
     */
    final ExamAnswerSheetActivity examActivity;

    ResponseCallback(final ExamAnswerSheetActivity examActivity) {
        this.examActivity = examActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Connection failures are only logged before the dialog is hidden, and the user gets no
        // toast.
        Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
        examActivity.dismisProgressDialog();
    }

    @Override
    public void onResponse(Call call, Response responseNext) throws IOException {
        // The body is read into a string once, on the network thread, because
        // ResponseBody.string() consumes the stream.
        String result = responseNext.body().string();
        Log.d("接口调用", result);
        if (responseNext.body() != null) {
            responseNext.body().close();
            // Parsing and every field write below run on the UI thread through runOnUiThread.
            examActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any code other than the string "200" shows the server's msg as a toast
                        // and stops. result is reparsed into a new JSONObject for each field read.
                        if (!"200".equals(new JSONObject(result).getString("code"))) {
                            BaseActivity.toast(new JSONObject(result).getString("msg"));
                            examActivity.dismisProgressDialog();
                            return;
                        }
                        // A missing "data" key throws JSONException, which is caught at the end.
                        String dataString = new JSONObject(result).getString("data");
                        if (dataString != null && !"".equals(dataString)) {
                            // mapData must hold "scoreRule" and "voList". The toString text of
                            // each is passed back to Tools for a second parse.
                            Map<String, Object> mapData = Tools.getMap(dataString);
                            if (mapData != null && mapData.size() > 0) {
                                Map<String, Object> mapScoreRule = Tools.getMap(mapData.get("scoreRule").toString().trim());
                                if (mapScoreRule != null && mapScoreRule.size() > 0) {
                                    // Only the paperStandard part of scoreRule is kept.
                                    examActivity.examScoreRulesBean = new Gson().fromJson(mapScoreRule.get("paperStandard").toString().trim(), ExamScoreRulesBean.class);
                                }
                                List<Map<String, Object>> listVoList = Tools.getList(mapData.get("voList").toString().trim());
                                if (listVoList != null && listVoList.size() > 0) {
                                    for (int i = 0; i < listVoList.size(); i++) {
                                        // Only the first entry's objectiveScore is checked and
                                        // used as the paper total, and later entries' values are
                                        // ignored.
                                        if (i == 0) {
                                            // The text "null" here, not a Java null, means no
                                            // total was set. Checking it first avoids the
                                            // NumberFormatException that parseFloat would throw on
                                            // that text.
                                            if ("null".equals(listVoList.get(i).get("objectiveScore").toString().trim())) {
                                                BaseActivity.toast("总分未设置，请联系管理员！");
                                                examActivity.dismisProgressDialog();
                                                return;
                                            }
                                            // A total of 0, written "0" or "0.0", also stops
                                            // loading. Both toasts return before the first bean of
                                            // this reply is added.
                                            if (Float.parseFloat(listVoList.get(i).get("objectiveScore").toString().trim()) == 0) {
                                                BaseActivity.toast("总分为0，请联系管理员！");
                                                examActivity.dismisProgressDialog();
                                                return;
                                            }
                                            examActivity.paperTotalScore = Float.parseFloat(listVoList.get(i).get("objectiveScore").toString().trim());
                                        }
                                        // Every entry needs all these keys with non-null values,
                                        // since toString is called on each. The ninth argument is
                                        // always an empty string.
                                        ExamOrientedInfoBean examOrientedInfoBean = new ExamOrientedInfoBean(listVoList.get(i).get("id").toString().trim(),
                                                listVoList.get(i).get("paperId").toString().trim(),
                                                listVoList.get(i).get("moduleId").toString().trim(),
                                                listVoList.get(i).get("moduleName").toString().trim(),
                                                listVoList.get(i).get("questionId").toString().trim(),
                                                listVoList.get(i).get("questionTypeId").toString().trim(),
                                                listVoList.get(i).get("orderNum").toString().trim(),
                                                listVoList.get(i).get("answerType").toString().trim(),
                                                "",
                                                listVoList.get(i).get("answerContent").toString().trim()
                                        );
                                        // Beans are appended to the existing list, so their order
                                        // follows voList.
                                        examActivity.listExamOrientedInfoBean.add(examOrientedInfoBean);
                                    }
                                    // Only newTask, historyTask and testTask go on. Any other
                                    // type, or a busyworkStatus other than "1" or "2" under
                                    // newTask or testTask, leaves the list filled but calls
                                    // neither uploadJson nor initFirstQuestion.
                                    if ("newTask".equals(examActivity.isTaskType)) {//新作业类型
                                        if ("1".equals(examActivity.busyworkStatus)) {
                                            // A cache counts as present only if the extra is
                                            // non-null and not an empty string. getExtras() itself
                                            // must be non-null here.
                                            if (examActivity.getIntent().getExtras().get("CacheContext") != null && !"".equals(examActivity.getIntent().getExtras().get("CacheContext"))) {//有缓存内容
                                                String CacheContext = examActivity.getIntent().getExtras().getString("CacheContext");
                                                examActivity.mapUploadJson = Tools.getMap(CacheContext);
                                                // The answerJson entry is parsed into a typed list
                                                // with Gson, and that list replaces the raw entry in
                                                // the map, so later reads get beans, not text.
                                                Type type = new AnswerJsonListTokenNewTask().getType();
                                                examActivity.listExamAnswerJsonBean = new Gson().fromJson(examActivity.mapUploadJson.get("answerJson").toString(), type);
                                                examActivity.mapUploadJson.put("answerJson", examActivity.listExamAnswerJsonBean);
                                                examActivity.classId = examActivity.mapUploadJson.get("classId").toString().trim();
                                                examActivity.taskId = examActivity.mapUploadJson.get("taskId").toString().trim();
                                                examActivity.answerQuestionsStartTime = examActivity.mapUploadJson.get("beginTime").toString().trim();
                                                examActivity.answerQuestionsEndTime = examActivity.mapUploadJson.get("endTime").toString().trim();
                                                examActivity.totalScore = Float.parseFloat(examActivity.mapUploadJson.get("score").toString().trim());
                                                examActivity.paperId = examActivity.mapUploadJson.get("paperId").toString().trim();
                                                // Timing for the current question restarts now, not
                                                // from any cached value.
                                                examActivity.minorQuestionsStartTime = examActivity.getCurrentTime();
                                                // initFirstQuestion must run before the skip loop,
                                                // which moves forward from the activity's current
                                                // topicIndex.
                                                examActivity.initFirstQuestion();
                                                if (examActivity.mapUploadJson.get("topicIndex") != null) {
                                                    // n is the saved index minus the current one. For
                                                    // example, saved 5 with topicIndex 1 gives n = 4, so
                                                    // nextQuestion runs four times. If n is zero or
                                                    // negative, the loop does not run.
                                                    int n = Integer.parseInt(examActivity.mapUploadJson.get("topicIndex").toString().trim()) - examActivity.topicIndex;
                                                    for (int j = 0; j < n; j++) {
                                                        examActivity.nextQuestion();
                                                    }
                                                }
                                            } else {//没有缓存内容
                                                examActivity.uploadJson();
                                                examActivity.initFirstQuestion();
                                            }
                                        } else if ("2".equals(examActivity.busyworkStatus)) {
                                            examActivity.uploadJson();
                                            examActivity.initFirstQuestion();
                                        }
                                    } else if ("historyTask".equals(examActivity.isTaskType)) {//历史任务类型
                                        examActivity.uploadJson();
                                        examActivity.initFirstQuestion();
                                    } else if ("testTask".equals(examActivity.isTaskType)) {//测试任务类型
                                        if ("1".equals(examActivity.busyworkStatus)) {
                                            // Same cache test as the newTask branch, written
                                            // inverted so the no-cache branch comes first.
                                            if (examActivity.getIntent().getExtras().get("CacheContext") == null || "".equals(examActivity.getIntent().getExtras().get("CacheContext"))) {//无缓存
                                                examActivity.uploadJson();
                                                examActivity.initFirstQuestion();
                                            } else {//有缓存
                                                String CacheContext = examActivity.getIntent().getExtras().getString("CacheContext");
                                                examActivity.mapUploadJson = Tools.getMap(CacheContext);
                                                // Restores the session exactly as the newTask branch
                                                // does, but with the test-task TypeToken.
                                                Type type = new AnswerJsonListTokenTestTask().getType();
                                                examActivity.listExamAnswerJsonBean = new Gson().fromJson(examActivity.mapUploadJson.get("answerJson").toString(), type);
                                                examActivity.mapUploadJson.put("answerJson", examActivity.listExamAnswerJsonBean);
                                                examActivity.classId = examActivity.mapUploadJson.get("classId").toString().trim();
                                                examActivity.taskId = examActivity.mapUploadJson.get("taskId").toString().trim();
                                                examActivity.answerQuestionsStartTime = examActivity.mapUploadJson.get("beginTime").toString().trim();
                                                examActivity.answerQuestionsEndTime = examActivity.mapUploadJson.get("endTime").toString().trim();
                                                examActivity.totalScore = Float.parseFloat(examActivity.mapUploadJson.get("score").toString().trim());
                                                examActivity.paperId = examActivity.mapUploadJson.get("paperId").toString().trim();
                                                examActivity.minorQuestionsStartTime = examActivity.getCurrentTime();
                                                examActivity.initFirstQuestion();
                                                if (examActivity.mapUploadJson.get("topicIndex") != null) {
                                                    int n = Integer.parseInt(examActivity.mapUploadJson.get("topicIndex").toString().trim()) - examActivity.topicIndex;
                                                    for (int j = 0; j < n; j++) {
                                                        examActivity.nextQuestion();
                                                    }
                                                }
                                            }

                                        } else if ("2".equals(examActivity.busyworkStatus)) {
                                            examActivity.uploadJson();
                                            examActivity.initFirstQuestion();
                                        }
                                    }
                                }
                            }
                        }
                        // Reached after a normal load, and also when data, its map or voList is
                        // empty.
                        examActivity.dismisProgressDialog();
                    } catch (JSONException e) {
                        // JSON errors are only printed as a stack trace.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
