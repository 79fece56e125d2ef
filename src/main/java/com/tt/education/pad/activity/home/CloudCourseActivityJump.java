/*
 * Acts as a short-lived launcher: it takes a CloudCourseBean from the intent, asks the server for
 * the course's live id, fetches the roster and a signed class URL, and starts a live class through
 * App.styleUpime. Control runs init, then liveIdInit, then getstuListNew from that request's
 * success listener, then initKetang from the next one. No step runs unless the one before it
 * succeeded. cloudStuList is the shared state: it is refilled from the roster response and handed
 * to the class config. Server-reported failures finish the activity, network errors go to
 * checkError and exceptions are only printed; none of these launches the class.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;

import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.UpimeBoard;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.javabean.CloudCourseBean;
import com.tt.education.pad.javabean.CloudStuBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.Arith;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudCourseActivityJump extends BaseActivity {
    /**
     * The same list object is assigned to classConfig.classMember, so the config sees any later
     * changes to it.
     */
    ArrayList<User> cloudStuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set; while the requests run, only the loading dialog is visible.
        init();

    }

    private void init(){
        createLoadingDialog(this, "加载中", true);
        Bundle extras = getIntent().getExtras();
        // Callers must put a CloudCourseBean under the key "CloudCourseBean"; the cast assumes
        // that type.
        CloudCourseBean cloudCourseBean = (CloudCourseBean) extras.getSerializable("CloudCourseBean");
        liveIdInit(cloudCourseBean);

    }

    /**
     * Builds the live-class config from the signed URL, the student's name and the roster,
     * launches it, and finishes right after launchLiveClass returns rather than waiting for any
     * listener callback, all of which are empty.
     */
    public void initKetang(String signUrl, ArrayList<User> cloudStuList){
        ClassConfig classConfig = new ClassConfig();
        classConfig.classURL =signUrl;
        // Uses |= so the bits in 30 are added to whatever features the new config already has
        // instead of replacing them.
        classConfig.features |= 30;
        classConfig.host ="http://www.briretix.cn";
        classConfig.userName = BcUtils.getStudentInfo().getStName();
        classConfig.classMember = cloudStuList;
        App.styleUpime.launchLiveClass(classConfig, new ILiveClassListener() {
            @Override
            public void onSkinChanged(int skinType) {

            }
            @Override
            public void onExited(int resultCode, String resultInfo) {

            }
            @Override
            public void onLiveClassReady(UpimeBoard upimeBoard) {
            }
        });
        finish();
    }

    /**
     * 校验云课堂 liveId
     */
    private void liveIdInit(final CloudCourseBean cloudCourseBean) {
        // Posts courseId and studentId; the response either holds data.liveId or a message saying
        // the course has not started.
        final String url = "https://www.school-service.example/student/cloud/getCourseLiveId";
        Tools.logLook("校验liveID",url);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("courseId", cloudCourseBean.getCourseId());
        paramsMap.put("studentId", BcUtils.getStudentId());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url, Tools.getReqJson(paramsMap),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Tools.logLook("校验liveID",jsonObject.toString());
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            boolean isFailure = Tools.getJsonData(jsonObject);
                            if (isFailure) {
                                String msg = jsonObject.getString("msg");
                                // Only an exact match on this message text, including its two
                                // full-width exclamation marks, shows the toast and returns
                                // RESULT_OK; any other text goes on to read data.liveId.
                                if (msg.equals("课程未开始！！")){
                                    toast("课程未开始");
                                    setResult(RESULT_OK);
                                    finish();
                                }else {
                                    Tools.getYunyingBc();
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String liveid = data.getString("liveId");
                                    // The dialog was dismissed above, so getstuListNew opens it
                                    // again for the second request.
                                    getstuListNew(liveid,cloudCourseBean);
                                }
                            }else {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(paramsMap);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);

    }


    /**
     *  获取云课堂学生列表
     */
    private void getstuListNew(String liveId,CloudCourseBean cloudCourseBean) {
        createLoadingDialog();
        final String url = "https://www.school-service.example/student/cloud/getStudentListAndSign";
        Tools.logLook("取得云课堂学员列表",url);
        Map<String, Object> paramsMap = new HashMap<>();
        // The body nests the meeting settings under "map", so it looks like {"liveId": id, "map":
        // {...}}, with meetingId repeating the same live id.
        paramsMap.put("liveId",liveId);
        Map<String, Object> paramsMap1 = new HashMap<>();
        paramsMap1.put("appType","liveclassSDK");
        paramsMap1.put("userType","listener");
        paramsMap1.put("meetingType","private");
        paramsMap1.put("mediaType","video");
        paramsMap1.put("meetingId",liveId);
        paramsMap1.put("onClose","back");
        // The bean's begin and end times are parsed as doubles and divided by 1000 through
        // Arith.div, for example 90000 becomes 90. A non-numeric or null value throws here, while
        // the request is being built and outside any try, so it is never queued.
        paramsMap1.put("beginTime", Arith.div(Double.parseDouble(cloudCourseBean.getBeginTime()),1000));
        paramsMap1.put("endopTime","");
        paramsMap1.put("endTime",Arith.div(Double.parseDouble(cloudCourseBean.getEndTime()),1000));
        paramsMap1.put("userName",BcUtils.getStudentInfo().getStName());
        // The login name is the prefix listener_ followed by the student id, which matches the
        // "listener" userType set above.
        paramsMap1.put("loginName","listener_"+BcUtils.getStudentId());
        paramsMap1.put("topic",cloudCourseBean.getClassName());
        paramsMap1.put("enableDelay",true);
        paramsMap.put("map",paramsMap1);
        Tools.logLook("传输json",paramsMap.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url, Tools.getReqJson(paramsMap),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Tools.logLook("取得云课堂学员列表",jsonObject.toString());
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            boolean isFailure = Tools.getJsonData(jsonObject);
                            if (isFailure) {
                                // The list is cleared before refilling so the roster is not
                                // doubled if this response is handled more than once.
                                cloudStuList.clear();
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray stuArts = data.getJSONArray("studentList");
                                for (int i = 0; i < stuArts.length(); i++) {
                                    String stuBeanClone = stuArts.getString(i);
                                    CloudStuBean knowledgeBean1 = gson.fromJson(stuBeanClone, CloudStuBean.class);
                                    // Each roster entry is copied into an SDK User: login name,
                                    // display name, role taken from roleType, and avatar taken
                                    // from imageUrl.
                                    User user = new User();
                                    user.setLoginName(knowledgeBean1.getLoginName());
                                    user.setName(knowledgeBean1.getUserName());
                                    user.setRole(knowledgeBean1.getRoleType());
                                    user.avatar = knowledgeBean1.getImageUrl();
                                    cloudStuList.add(user);
                                }
                                // The signed URL sits one level down, at data.sign.sign, and
                                // becomes the config's classURL.
                                JSONObject sign = data.getJSONObject("sign");
                                String signs = sign.getString("sign");
                                initKetang(signs, cloudStuList);
                            }else {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(paramsMap);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

}
