package com.tt.education.pad.activity.examoriented;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.CustomerHttpClient;
import com.tt.education.pad.utils.MyData;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;     //所有题目的详细信息集合（为了进行服务器数据处理要求）
    /**
     * Filled only by getWrongQuestionList and never cleared in this class.
     */
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();    //获取错题时的集合（错题）

    public Map<String, Object> mapUploadJson;

    /**
     * Both values are passed to the completion screen as float extras under the keys totalScore
     * and paperTotalScore.
     */
    public float totalScore = 0f;  //总得分
    public float paperTotalScore = 0f;  //总分量

    //各个题目累积分值计算（传入集合中计算出总分值）
    public void eachQuestionCalculateScore() {
        // Rewrites each question's score in place as String.valueOf(float), e.g. "5.0". An answer
        // type not handled below keeps its previous score. uploadJsonData sends getScore() as it
        // stands, so run this first when answers have changed.
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {
            for (int k = 0; k < listExamAnswerJsonBean.size(); k++) {
                List<ExamMyAnswerBean> myAnswerList = listExamAnswerJsonBean.get(k).getMyAnswerList();
                String answerType = listExamAnswerJsonBean.get(k).getAnswerType();
                if ("1".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        // An empty score counts as 0. Null or non-numeric text is not caught here,
                        // so Float.parseFloat throws and stops the whole pass, with earlier
                        // questions already updated.
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("2".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("3".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("4".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    //只取最后一项的分值
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        // For types 4 and 5 the score is overwritten, not added, so only the last
                        // entry counts: scores "2", "", "3" give 3.0 here, while the summing types
                        // give 5.0.
                        totalMyScore = Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("5".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    //只取最后一项的分值
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        // Same as type 4: only the last entry's score is kept, and an empty list
                        // leaves 0.0.
                        totalMyScore = Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("6".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("7".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("8".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("9".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("10".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("12".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("13".equals(answerType)) {
                    String myScore;
                    float totalMyScore = 0;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        myScore = myAnswerList.get(i).getMyScore();
                        myScore = "".equals(myScore) ? "0" : myScore;
                        totalMyScore += Float.parseFloat(myScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(totalMyScore));
                } else if ("11".equals(answerType)) {
                    //按小题分别计算分值后汇总
                    List<List<ExamMyAnswerBean>> listMyAnswerList = listExamAnswerJsonBean.get(k).getListMyAnswerList();
                    for (int m = 0; m < listMyAnswerList.size(); m++) {
                        List<ExamMyAnswerBean> examMyAnswerBeanList = listMyAnswerList.get(m);
                        if (examMyAnswerBeanList.size() != 0) {
                            // Only element 0 of each non-empty sub-list is rewritten, with the sum
                            // of its read items. Sub-types 4, 5, 8 and 9 write their own value
                            // back unchanged, and any sub-type not listed keeps the score it had.
                            if ("1".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            } else if ("2".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            } else if ("3".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            } else if ("4".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                String myScore = examMyAnswerBeanList.get(0).getMyScore();
                                examMyAnswerBeanList.get(0).setMyScore(myScore);
                            } else if ("5".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                String myScore = examMyAnswerBeanList.get(0).getMyScore();
                                examMyAnswerBeanList.get(0).setMyScore(myScore);
                            } else if ("6".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            } else if ("8".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                String myScore = examMyAnswerBeanList.get(0).getMyScore();
                                examMyAnswerBeanList.get(0).setMyScore(myScore);
                            } else if ("9".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                String myScore = examMyAnswerBeanList.get(0).getMyScore();
                                examMyAnswerBeanList.get(0).setMyScore(myScore);
                            } else if ("10".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                //分值保持不变
                            } else if ("13".equals(examMyAnswerBeanList.get(0).getAnswerType11())) {
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeanList.get(0).getListExamMyAnswerItemReadBean();
                                float totalMyScore = 0;
                                String myScore;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    myScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    myScore = "".equals(myScore) ? "0" : myScore;
                                    totalMyScore += Float.parseFloat(myScore);
                                }
                                //填入总分值
                                examMyAnswerBeanList.get(0).setMyScore(String.valueOf(totalMyScore));
                            }
                        }
                    }
                    // This second pass sums every entry of every sub-list, not only element 0
                    // rewritten above; e.g. sub-lists [4.0] and [1.5, 2] give a question score of
                    // "7.5".
                    if (listMyAnswerList != null && listMyAnswerList.size() > 0) {
                        float allMyScoreSum = 0f;
                        for (int g = 0; g < listMyAnswerList.size(); g++) {
                            for (int h = 0; h < listMyAnswerList.get(g).size(); h++) {
                                String myScore = listMyAnswerList.get(g).get(h).getMyScore();
                                myScore = "".equals(myScore) ? "0" : myScore;
                                float myScoreFloat = Float.parseFloat(myScore);
                                allMyScoreSum += myScoreFloat;
                            }
                        }
                        listExamAnswerJsonBean.get(k).setScore(String.valueOf(allMyScoreSum));
                    }
                }
            }
        }
    }

    //保留一位小数
    public String floatRetainsOneDecimalPlace(float number) {
        // DecimalFormat rounds half-even and uses the default locale's symbols, so the separator
        // may be a comma. There is always one digit after the separator and at least one before
        // it: 7 gives "7.0", 0.36f gives "0.4".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(number);
    }

    /**
     * 删除给定Map中所有具有给定值的条目
     *
     * @param map   需要被处理的Map
     * @param value 需要删除的值
     */
    private static void removeEntriesWithValue(Map<String, String> map, Object value) {
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
             it.hasNext();
        ) {
            // Removing through the iterator is what avoids ConcurrentModificationException during
            // the loop. A null value in the map throws NullPointerException at getValue().equals.
            if (it.next().getValue().equals(value)) {
                it.remove();
            }
        }
    }

    /**
     * 将一维数组 转换为二维数组
     *
     * @param oneDimenArray 一维数组
     * @param rowNum        每组的元素个数
     * @return 二维数组
     */
    public static List<List<Map<String, Object>>> convertTo2DList(List<MeshSelectQuestionBean> oneDimenArray, int rowNum) {
        List<List<Map<String, Object>>> twoDimenArray = new ArrayList<>();              //新的二维数组

        int q = 0;
        List<Map<String, Object>> arrayColumn = new ArrayList<>();                                   //将一维数组中的数依次填入二维数组的每一组
        for (int i = 0; i < oneDimenArray.size(); i++) {
            MeshSelectQuestionBean meshSelectQuestionBean = oneDimenArray.get(i);

            // Each bean becomes a map with the keys indexPosition, x, y, type and result, kept in
            // input order.
            Map<String, Object> stringMeshSelectQuestionBeanMap = new HashMap<>();
            stringMeshSelectQuestionBeanMap.put("indexPosition", meshSelectQuestionBean.getIndexPosition());
            stringMeshSelectQuestionBeanMap.put("x", meshSelectQuestionBean.getX());
            stringMeshSelectQuestionBeanMap.put("y", meshSelectQuestionBean.getY());
            stringMeshSelectQuestionBeanMap.put("type", meshSelectQuestionBean.getType());
            stringMeshSelectQuestionBeanMap.put("result", meshSelectQuestionBean.getResult());

            arrayColumn.add(stringMeshSelectQuestionBeanMap);
            q++;

            // A group closes every rowNum items and also at the last item, so the final group may
            // be shorter: 7 items with rowNum 3 give groups of 3, 3 and 1. Empty input returns an
            // empty list. rowNum must be above 0, since q % 0 throws ArithmeticException.
            if (q % rowNum == 0 || i == oneDimenArray.size() - 1) {
                twoDimenArray.add(arrayColumn);
                arrayColumn = new ArrayList<>();
                q = 0;
            }
        }
        return twoDimenArray;
    }

    public void getQuestionList(String paper_id, String textbook_id) {

        createLoadingDialog();

        // The request is issued off the calling thread, so this method returns right after showing
        // the loading dialog.
        new Thread(() -> {
            CustomerHttpClient.oKHttpGetRequest(this, "https://api.learning.example/student/homeworkclassbusywork/homeworkExamPaperPreviewById?paperId=" + paper_id + "&textbookId=" + textbook_id, new CustomerHttpClient.HttpCallBackListener() {
                @Override
                public void onFinish(String response) {
                    String stringJsonData = Tools.getStringJsonData(response);
                    // An empty response, the SYSTEM_ERROR marker, or "errer" from
                    // Tools.getStringJsonData all count as failure. The check comes before the
                    // data is resolved.
                    if ("".equals(response) || MyData.SYSTEM_ERROR.equals(response) || "errer".equals(stringJsonData)) {
                        dismisProgressDialog();
                        toast("提交成绩失败");
                        return;
                    }
                    try {
                        String data = Tools.resolveJsonData(response);
                        // The resolved data is passed on as the question id.
                        // updateWrongQuestionRecommend opens the loading dialog again and
                        // dismisses it only on an accepted reply.
                        updateWrongQuestionRecommend(sp.getString(MyData.USER_PHONE, ""), sp.getString(MyData.SCHOOL_ID, ""), data);
                    } catch (Exception e) {
                        dismisProgressDialog();
                        toast("提交成绩失败");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String object) {
                    dismisProgressDialog();
                    toast("提交成绩失败");
                }
            });
        }).start();
    }

    public void getWrongQuestionList(String question_ids) {
        createLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("questionIds", question_ids);
        Tools.logLook("获取错题内容", "https://api.learning.example/student/homeworkclassbusywork/getWrongQuestionContent");

        // Posts a JSON body of the form {"questionIds": question_ids}.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.learning.example/student/homeworkclassbusywork/getWrongQuestionContent",
                new JSONObject(map), object -> {
            Tools.logLook("获取错题内容", object.toString());
            Gson gson = new Gson();
            // The dialog closes before parsing, so it is gone even when parsing fails.
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(object)) {
                    object.getString("code");
                    String data = object.getString("data");
                    if (data != null && !"".equals(data)) {
                        List<Map<String, String>> listMap = Tools.getList(data);

                        if (listMap != null && listMap.size() > 0) {
                            for (int j = 0; j < listMap.size(); j++) {
                                // Only questionId, answerType, stem and answerContent are filled;
                                // the other fields are empty strings. A missing key gives null,
                                // whose toString throws and lands in the catch below.
                                ExamOrientedInfoBean examOrientedInfoBean = new ExamOrientedInfoBean(
                                        "",
                                        "",
                                        "",
                                        "",
                                        listMap.get(j).get("questionId").toString().trim(),
                                        "",
                                        "",
                                        listMap.get(j).get("answerType").toString().trim(),
                                        listMap.get(j).get("stem").toString().trim(),
                                        listMap.get(j).get("answerContent").toString().trim());
                                // Results are appended to the existing list, so calling this again
                                // adds to the wrong questions already held.
                                listExamOrientedInfoBean.add(examOrientedInfoBean);
                            }

                            // uploadJson and initFirstQuestion run only when at least one wrong
                            // question came back.
                            uploadJson();
                            initFirstQuestion();
                        }
                    }
                }
            } catch (Exception e) {
                toast("获取错题内容失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            toast("获取错题内容失败," + String.valueOf(error));
            checkError(error);
        }) {
            //  用Map将头信息封装
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The device id header goes through Tools.sendVolleyMap, and its result is what is
                // sent.
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    public void updateWrongQuestionRecommend(String student_id, String school_id, String question_id) {
        createLoadingDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.learning.example/student/homeworkclassbusywork/updateWrongQuestionRecommend",
                s -> {
                    Log.i("提交订正", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The dialog is dismissed only when Tools.getJsonData accepts the reply;
                        // on any other reply or a parse error it stays open.
                        if (Tools.getJsonData(jsonObject)) {
                            dismisProgressDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            checkError(error);
            toast("提交失败," + String.valueOf(error));
            dismisProgressDialog();
        })
        {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("studentId", student_id);
                hashMap.put("schoolId", school_id);
                hashMap.put("questionId", question_id);
                Log.i("提交订正", hashMap.toString());
                return hashMap;
            }
            //  用Map将头信息封装
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    //上传答题数据（按Map进行封装后上传）
    public void uploadJsonData() {
        createLoadingDialog();
        List<Map<String, Object>> list_answerJson = new ArrayList<>();
        // listExamAnswerJsonBean and mapUploadJson must already be set when this runs. One map is
        // built per question, in list order.
        for (int i = 0; i < listExamAnswerJsonBean.size(); i++) {
            Map<String, Object> map_answerJson = new HashMap<>();
            map_answerJson.put("questionId", listExamAnswerJsonBean.get(i).getQuestionId());
            map_answerJson.put("questionType", listExamAnswerJsonBean.get(i).getQuestionType());
            map_answerJson.put("answerType", listExamAnswerJsonBean.get(i).getAnswerType());
            map_answerJson.put("score", listExamAnswerJsonBean.get(i).getScore());
            map_answerJson.put("duration", listExamAnswerJsonBean.get(i).getDuration());
            map_answerJson.put("isWrong", listExamAnswerJsonBean.get(i).getIsWrong());
            map_answerJson.put("isAnsweredAll", listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            map_answerJson.put("myAnswerList", listExamAnswerJsonBean.get(i).getMyAnswerList());
            map_answerJson.put("listMyAnswerList", listExamAnswerJsonBean.get(i).getListMyAnswerList());

            List<Map<String, Object>> list_examAnswerJsonChildrenBeans = new ArrayList<>();
            for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map<String, Object> map_examAnswerJsonChildrenBean = new HashMap<>();
                // Every answerDetail element must be an ExamAnswerDetailBean. Any other type
                // throws ClassCastException before the request is built.
                map_examAnswerJsonChildrenBean.put("num", ((ExamAnswerDetailBean) listExamAnswerJsonBean.get(i).getAnswerDetail().get(j)).getNum());
                map_examAnswerJsonChildrenBean.put("questionAnswerText", ((ExamAnswerDetailBean) listExamAnswerJsonBean.get(i).getAnswerDetail().get(j)).getQuestionAnswerText());
                map_examAnswerJsonChildrenBean.put("answerText", ((ExamAnswerDetailBean) listExamAnswerJsonBean.get(i).getAnswerDetail().get(j)).getAnswerText());
                list_examAnswerJsonChildrenBeans.add(map_examAnswerJsonChildrenBean);
            }
            map_answerJson.put("answerDetail", list_examAnswerJsonChildrenBeans);
            list_answerJson.add(map_answerJson);
        }
        // Replaces any earlier answerJson entry, so a repeated upload sends only the current list.
        mapUploadJson.put("answerJson", list_answerJson);
        Tools.logLook("上传答题结果", "https://api.learning.example/student/homeworkclassbusywork/addRecord");
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.learning.example/student/homeworkclassbusywork/addRecord",
                new JSONObject(mapUploadJson), object -> {
            Tools.logLook("上传答题结果", object.toString());

            Gson gson = new Gson();
            // The dialog is dismissed before the reply is checked, so it also closes when the
            // reply is rejected.
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(object)) {
                    // The completion screen opens 1500 ms after an accepted reply. totalScore and
                    // paperTotalScore are read when the Runnable runs, so the values put in the
                    // extras are those at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //延时后跳转至答题完成界面
                            Intent intent = new Intent(ExamAnswerSheetActivity.this, ExamOrientedAnswerCompletedActivity.class);

                            intent.putExtra("totalScore", totalScore);
                            intent.putExtra("paperTotalScore", paperTotalScore);
                            startActivity(intent);
                        }
                    }, 1500);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            toast("提交失败," + String.valueOf(error));
            checkError(error);
        }) {
            //  用Map将头信息封装
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }
}
