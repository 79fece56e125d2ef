/*
 * Runs a student tablet's home screen: each onStart binds the buttons, checks the app version and
 * the account, then fetches the student list. The first student's isUseNewTask decides whether
 * today's lessons and tasks load through dayCloud into the older layout or through dayCloudNew
 * into the newer one. The stored rights value and the permission flags decide which buttons show.
 * The adapters keep references to the activity-owned lists, which the response handlers clear and
 * refill in place before notifying. Item taps fetch questions, resume saved answers or open other
 * screens, and leaving takes two back presses within two seconds.
 */
package com.tt.education.pad.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briretix.upime.StyleUpime;

import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.activity.user.UserUpPwdnoCloseActivity;
import com.tt.education.pad.adapter.MainCourseAdapter;
import com.tt.education.pad.adapter.MainTaskAdapter;
import com.tt.education.pad.adapter.MainTaskBasicsAdapter;
import com.tt.education.pad.adapter.MainTaskNewAdapter;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.databinding.ActivityMainBinding;
import com.tt.education.pad.dialog.UPDATEAPP;
import com.tt.education.pad.javabean.CloudCourseBean;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.javabean.PracticeListBean;
import com.tt.education.pad.javabean.SceneListBean;
import com.tt.education.pad.javabean.StudentUserInfoBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.ObservableScrollView;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.AppUtils;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    public ActivityMainBinding binding;
    /**
     * Assigned in onCreate; being public and static, it exposes the most recently created home
     * screen to any class that reads it.
     */
    public static MainActivity mainActivity;
    private MainCourseAdapter mainCourseAdapter;
    /**
     * One list shared by both task flows: dayCloud and dayCloudNew both clear and refill it, and
     * mainCourseAdapter holds this same object, so it must be changed in place and never
     * reassigned.
     */
    private List<CloudCourseBean> cloud_list = new ArrayList<>();

    private MainTaskAdapter mainTaskAdapter;
    /**
     * Backs mainTaskAdapter in the older flow; the response handler appends prepare, then
     * homework, then review busyworks in that order.
     */
    private List<PracticeListBean> task_list = new ArrayList<>();

    private MainTaskBasicsAdapter mainTaskBasicsAdapter;
    /**
     * Backs the scene-mode adapter; unlike the other lists it is cleared only inside the dayCloud
     * response, not before the request is sent.
     */
    private List<SceneListBean> scene_list = new ArrayList<>();


    // 新版任务
    private MainTaskNewAdapter mainTaskNewAdapter;
    /**
     * Backs mainTaskNewAdapter in the newer flow and is filled from the homeWork array of the
     * newer endpoint.
     */
    private List<MainTaskNewBean> taskNewList = new ArrayList<>();
    /**
     * Stays "" until a student record carries a testQuestionNew permission of "1" or "0"; while it
     * is empty, tapping btnTestAnswer does nothing.
     */
    private String testQuestionNew = "";

    /**
     * Gate for opening a cloud course: 0 lets a tap open it, and 1 blocks taps until the
     * five-second timer resets it.
     */
    int typeStart = 0;
    /**
     * The timer that resets typeStart; onDestroy cancels it and then runs its onFinish by hand.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that anything reached through the static field during the rest of setup
        // already sees this instance.
        mainActivity = this;
        binding = (ActivityMainBinding) getDataBinding(R.layout.activity_main);
        setContentView(binding);
        App.styleUpime = StyleUpime.create(App.getContext(), "tt3", App.resProvider);
        ButterKnife.bind(this);
        Tools.getMessageNum(this);
        Tools.startIntentBottm(this, 1);
        // The two module application objects in App are optional and are started only when they
        // have been set.
        if (App.moduleApplication != null) {
            App.moduleApplication.onCreate();
        }
        if (App.moduleappjichu != null) {
            App.moduleappjichu.onCreate();
        }
        // When the stored password equals this literal, the password-change screen opens straight
        // away, before the rest of onCreate finishes.
        if (BcUtils.getPwd().equals("888888")) {
            startAction(UserUpPwdnoCloseActivity.class);
        }
        // Returning true consumes every touch on the progress bar, so it only shows the scroll
        // position of the menu and cannot be dragged.
        binding.menuProger.setOnTouchListener((v, event) -> true);

    }

    @Override
    protected void onStart() {
        // Because init runs on every start, all adapters are rebuilt and the version, account and
        // student requests are sent again each time the screen comes back into view.
        super.onStart();
        init();
        getUserNewBodyBtn();
    }

    // 新版任务按钮
    private void getUserNewBodyBtn() {
        // 新任务列表
        binding.btnNewTaskList.setOnClickListener(v -> startAction(TaskListActivity.class));
        // AI课包
        binding.btnNewAi.setOnClickListener(v -> {
            // The AI lesson page address carries the current student id as appUserId;
            // btn_coursebag in onViewClicked builds the same address.
            Intent intent = new Intent(this, InitActivity.class);
            intent.putExtra("examUrl", "https://lessons.partner.example/#/pages/index/index?thirdAppId=YOUR_THIRD_APP_ID&appUserId=" + BcUtils.getStudentId() + "&appUserType=1");
            intent.putExtra("examName", "AI课包");
            startActivity(intent);
        });

        // 历史任务
        binding.btnNewHistory.setOnClickListener(v -> startAction(HistoryTaskNewActivity.class));
        // 错题本
        binding.btnNewBook.setOnClickListener(v -> startAction(WrongTaskActivity.class));
        // 任务报告
        binding.btnTaskReport.setOnClickListener(v -> startAction(TaskReportActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The menu message count is refreshed on each resume, so counts changed on other screens
        // show up on return.
        Tools.upMenuMessageNum(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows the progress bar only when the menu row is wider than the screen. Example: content
        // 1600 px and screen 1280 px give a max of 320, so scrolling fully right sets progress 320
        // of 320. A fresh listener replaces the old one on each focus change.
        try {
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            int width = display.getWidth();
            ObservableScrollView menu_hor_scrollview = binding.menuHorscrollview;
            // If the scroll view has no child, getChildAt(0) is null and the exception is caught
            // below, leaving the bar as it was.
            if (menu_hor_scrollview.getChildAt(0).getWidth() > width) {
                binding.menuProger.setVisibility(View.VISIBLE);
                binding.menuHorscrollview.setOnScollChangedListener((horsc, l, t, oldl, oldt) -> {
                    // The max is recomputed on every scroll, so a menu that changes width after
                    // layout still maps its full scroll range onto the bar.
                    int max = binding.menuHorscrollview.getChildAt(0).getWidth() - width;
                    if (binding.menuProger.getMax() != max) {
                        binding.menuProger.setMax(max);
                    }
                    binding.menuProger.setProgress(horsc.getScrollX());

                });
            } else {
                binding.menuProger.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // Android calls onRestart before onStart, so on return to this screen dayCloud runs here
        // and runs again when init's student request answers.
        super.onRestart();
        dayCloud();
    }

    /**
     * Order of setup: apply the button visibility from stored data, start the version check, set
     * up the views and adapters, then verify the account and fetch fresh student data, which in
     * turn triggers dayCloud.
     */
    private void init() {
        initMainBtn();
        version();
        binding.txtStuname.setText(BcUtils.getStudentInfo().getStName());

        // Switching students is offered only when the stored list holds more than one student; the
        // list is rewritten by getStudentInfo.
        if (BcUtils.getStudentUserInfoList().size() > 1) {
            binding.imgCut.setVisibility(View.VISIBLE);
            binding.btnCutStudent.setOnClickListener(v -> {
                // Tools.isFastDoubleClick drops rapid repeat taps so the student popup is not
                // opened twice.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                Tools.showWindow(binding.btnCutStudent, MainActivity.this);
            });
        } else {
            binding.imgCut.setVisibility(View.GONE);
        }
        Tools.recLoad(this, binding.recyclerview, 1);
        Tools.recLoad(this, binding.recyclerviewTask, 1);
        Tools.recLoad(this, binding.recyclerviewJichu, 1);

        // A tap opens the course with the bean passed as a Serializable extra, then blocks further
        // opens for five seconds. Example: tap at 0 s opens, tap at 3 s shows the "too frequent"
        // toast, tap at 6 s opens again.
        mainCourseAdapter = new MainCourseAdapter(this, cloud_list, bean -> {
            Log.i("跳转云课堂", bean.toString());
            if (Tools.isFastDoubleClick()) {
                return;
            }


            if (typeStart == 0) {
                Intent intent = new Intent(MainActivity.this, CloudCourseActivityJump.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CloudCourseBean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
                typeStart = 1;
                // 5000 ms total with 1000 ms ticks; the ticks do nothing, and only onFinish
                // matters because it sets typeStart back to 0.
                countDownTimer = new CountDownTimer(5000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        typeStart = 0;
                    }
                };
                countDownTimer.start();
            } else {
                toast("请求过于频繁，请稍后在试!");
            }

        });
        // A new adapter is attached on each init, so the recycler view always points at this
        // start's adapter and the shared cloud_list.
        binding.recyclerview.setAdapter(mainCourseAdapter);
        getCHECKACCOUNT();
        // Pull-to-refresh reloads only today's lessons and tasks through dayCloud, not the student
        // record or the permissions.
        binding.swipeLy.setOnRefreshListener(this::dayCloud);
        getStudentInfo();
        // Flips rights between "010" and any other value: "010" becomes "100", and anything else,
        // such as "011", becomes "010". The change is saved as JSON and the visible buttons are
        // then reapplied.
        binding.btnTypeImage.setOnClickListener(v -> {
            StudentUserInfoBean stuinfo = BcUtils.getStudentInfo();
            if (stuinfo.getRights().equals("010")) {
                stuinfo.setRights("100");
            } else {
                stuinfo.setRights("010");
            }
            BcUtils.setStudentInfo(new Gson().toJson(stuinfo));
            initMainBtn();
        });
    }

    /**
     * Posts an empty request body with a parentId header. A "200" code stores the returned avatar
     * address, or the marker "nohead" when Tools.isEmpeyNull rejects the data.
     */
    private void getHeadImg() {
        Tools.logLook("获取头像", "http://api.school.example/student/parent/getAvatar");
        Map<String, Object> map = new HashMap<>();
        String mRequestBody = Tools.getReqJson(map).toString();
        Log.i("传输json", mRequestBody + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.school.example/student/parent/getAvatar", Tools.getReqJson(map), response -> {
            Tools.logLook("获取头像", response);
            dismisProgressDialog();
            try {
                String code = response.getString("code");
                // Unlike the other handlers, this one checks the code string directly instead of
                // going through Tools.getJsonData.
                if (code.equals("200")) {
                    String data = response.getString("data");
                    if (Tools.isEmpeyNull(data)) {
                        BcUtils.setHeadImg(data);
                    } else {
                        BcUtils.setHeadImg("nohead");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                map.put("parentId", BcUtils.getPid());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches scene questions for a comma-style id string with a fixed cacheType. On success it
     * opens SceneReadyActivity with the question array as a JSON string and the scene bean as Gson
     * JSON. The loading dialog is closed on both success and error.
     */
    private void getTaskInfo(String ids, SceneListBean scene) {
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "http://api.school.example/student/homework/basic/getQuestionsByIds");
        Map<String, Object> map = new HashMap<>();
        map.put("cacheType", "cache_221");
        map.put("ids", ids);
        String mRequestBody = Tools.getReqJson(map).toString();
        Log.i("传输json", mRequestBody + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.school.example/student/homework/basic/getQuestionsByIds", Tools.getReqJson(map), response -> {
            Tools.logLook("获取情景模式题内容", response);
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray questions = data.getJSONArray("result");
                    Intent intent = new Intent(MainActivity.this, SceneReadyActivity.class);
                    intent.putExtra("questions", questions.toString());
                    // The scene bean travels as Gson JSON text rather than as a Serializable, so
                    // the receiving screen has to parse it back.
                    intent.putExtra("busywork", new Gson().toJson(scene));
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Shows buttons only when both rights and the student id pass Tools.isEmpeyNull; otherwise the
     * user gets a toast and is sent back to log in. Any exception, such as a null permission
     * field, lands in the catch, and the buttons not yet handled keep their previous visibility.
     */
    public void initMainBtn() {
        try {
            String rights = BcUtils.getStudentInfo().getRights();
            if (Tools.isEmpeyNull(rights)) {
                if (Tools.isEmpeyNull(BcUtils.getStudentId())) {
                    Log.i("显示的rights", rights);
                    // "010" shows the horizontal row with only the scene button; every other value
                    // shows the linType100 group. linType011 is hidden either way, and the toggle
                    // icon shows which mode is active.
                    switch (rights) {
                        case "010":
                            binding.linType100.setVisibility(View.GONE);
                            binding.linType011.setVisibility(View.GONE);
                            binding.linHor.setVisibility(View.VISIBLE);
                            binding.btnQingjingHor.setVisibility(View.VISIBLE);
                            binding.btnZhongheHor.setVisibility(View.GONE);
                            binding.btnTypeImage.setImageResource(R.mipmap.main_jinjie);
                            break;
                        default:
                            binding.linType100.setVisibility(View.VISIBLE);
                            binding.linType011.setVisibility(View.GONE);
                            binding.linHor.setVisibility(View.GONE);
                            binding.btnTypeImage.setImageResource(R.mipmap.main_qimeng);
                            break;
                    }
                    StudentUserInfoBean.Permissions permissions = BcUtils.getStudentInfo().getPermissions();
                    // getMistakes and getScan are compared without a null check, unlike
                    // getMinCourse below, so a missing flag there ends the method through the
                    // catch.
                    if (permissions.getMistakes().equals("1")) {
                        binding.btnCuotiben.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnCuotiben.setVisibility(View.GONE);
                    }
                    if (permissions.getScan().equals("1")) {
                        binding.btnZxing.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnZxing.setVisibility(View.GONE);
                    }

                    // For this one stored phone literal, the scan button stays hidden even when
                    // the scan permission is "1".
                    if (BcUtils.getPhone().equals("13000000000")) {
                        binding.btnZxing.setVisibility(View.GONE);
                    }

                    Log.i("数字人数据", permissions.getNumPeople() + "------");

                    if (permissions.getMinCourse() != null && permissions.getMinCourse().equals("1")) {
                        binding.btnTinycourse.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnTinycourse.setVisibility(View.GONE);
                    }
                } else {
                    Tools.toast("用户信息过期，请重新登录。");
                    Tools.closeLogIN(this, true);
                }
            } else {
                Tools.toast("用户信息过期，请重新登录。");
                Tools.closeLogIN(this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the phone and WeChat open id and receives an array of student records. The first
     * record chooses the old or new layout and triggers dayCloud. The record matching the current
     * student id replaces the stored one. The whole list is saved, and initMainBtn then reapplies
     * visibility.
     */
    private void getStudentInfo() {
        Tools.logLook("学生信息", "http://api.school.example/student/info/getStudentInfo");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", BcUtils.getPhone());
        map.put("wxOpenId", BcUtils.getOpenId());
        Tools.logLook("学生信息", Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.school.example/student/info/getStudentInfo", Tools.getReqJson(map), response -> {
            // Clears the pull-to-refresh spinner whichever way the response goes, because a
            // refresh may be waiting on this request.
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            Gson gson = new Gson();
            Tools.logLook("学生信息", response.toString());
            try {
                // Uses the two-argument form of Tools.getJsonData, unlike the other handlers,
                // which pass only the response.
                if (Tools.getJsonData(response, true)) {
                    JSONArray data = response.getJSONArray("data");
                    List<StudentUserInfoBean> stuUinfoList = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        String stuString = data.getString(i);
                        StudentUserInfoBean bean = gson.fromJson(stuString, StudentUserInfoBean.class);
                        // A record without permissions throws here; the catch then skips the
                        // remaining records, the list save and initMainBtn.
                        Log.i("学生信息查询", bean.getPermissions().toString());
                        stuUinfoList.add(bean);

                        // Only the first record decides the layout and sets isUseNewTask, even
                        // when the current student sits later in the array.
                        if (i == 0) {
                            BcUtils.setIsUseNewTask(bean.getIsUseNewTask());
                            dayCloud();
                            if (bean.getIsUseNewTask().equals("1")) {
                                binding.linNewBody.setVisibility(View.VISIBLE);
                                binding.linHistoryBody.setVisibility(View.GONE);

                                // 按权限控制按钮显示
                                JSONObject jsonObject1 = data.getJSONObject(i);
                                // The raw JSON is checked with has() because a key absent from the
                                // JSON leaves that bean field unset. Only keys that are present
                                // change a button. Example: {"renWuBaoGao":"0"} hides the report
                                // button, while an absent key leaves it as it was.
                                Boolean aBoolean = jsonObject1.getJSONObject("permissions").has("renWuBaoGao");
                                if (aBoolean) {
                                    if (bean.getPermissions().getRenWuBaoGao().equals("1")) {
                                        binding.btnTaskReport.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.btnTaskReport.setVisibility(View.GONE);
                                    }
                                }
                                if (jsonObject1.getJSONObject("permissions").has("liShiRenWu")) {
                                    if (bean.getPermissions().getLiShiRenWu().equals("1")) {
                                        binding.btnNewHistory.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.btnNewHistory.setVisibility(View.GONE);
                                    }
                                }
                                if (jsonObject1.getJSONObject("permissions").has("zuiXinRenWu")) {
                                    if (bean.getPermissions().getZuiXinRenWu().equals("1")) {
                                        binding.btnNewTaskList.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.btnNewTaskList.setVisibility(View.GONE);
                                    }
                                }

                                if (jsonObject1.getJSONObject("permissions").has("cuoTiBen")) {
                                    if (bean.getPermissions().getCuoTiBen().equals("1")) {
                                        binding.btnNewBook.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.btnNewBook.setVisibility(View.GONE);
                                    }
                                }


                                if (jsonObject1.getJSONObject("permissions").has("aiKeBao")) {
                                    if (bean.getPermissions().getAiKeBao().equals("1")) {
                                        binding.btnNewAi.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.btnNewAi.setVisibility(View.GONE);
                                    }
                                }

                                // Only "1" or "0" update testQuestionNew; any other value keeps
                                // whatever an earlier response set.
                                if (jsonObject1.getJSONObject("permissions").has("testQuestionNew")) {
                                    if (bean.getPermissions().getTestQuestionNew().equals("1")) {
                                        testQuestionNew = "1";
                                    } else if (bean.getPermissions().getTestQuestionNew().equals("0")) {
                                        testQuestionNew = "0";
                                    }
                                }


                            } else {
                                // The older layout reads only the testQuestionNew flag; the
                                // new-task button permissions are skipped entirely.
                                JSONObject jsonObject1 = data.getJSONObject(i);
                                Boolean aBoolean = jsonObject1.getJSONObject("permissions").has("testQuestionNew");
                                if (aBoolean) {
                                    if (bean.getPermissions().getTestQuestionNew().equals("1")) {
                                        testQuestionNew = "1";
                                    } else if (bean.getPermissions().getTestQuestionNew().equals("0")) {
                                        testQuestionNew = "0";
                                    }
                                }
                                binding.linNewBody.setVisibility(View.GONE);
                                binding.linHistoryBody.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs once per record, so the speech type is always "2" after any
                        // non-empty response.
                        BcUtils.setSpeechType("2");

                        // Keeps the stored current student up to date: the record with the same
                        // stId overwrites the stored JSON, carrying in fresh rights and
                        // permissions.
                        if (BcUtils.getStudentInfo().getStId().equals(bean.getStId())) {
                            BcUtils.setStudentInfo(stuString);
                        }
                    }
                    // The saved list is what init's size check reads on the next start to decide
                    // whether the switch-student icon shows.
                    BcUtils.setStudentInfoList(gson.toJson(stuUinfoList));
                    initMainBtn();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }

            // Declares the body as UTF-8 JSON explicitly, which only this request in the class
            // does.
            @Override
            public String getBodyContentType() {
                return "application/json;charset=UTF-8";
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Returns at once unless Tools.isEmpeyNull accepts the stored rights. It empties the lists and
     * notifies the adapters so old rows vanish while loading. With isUseNewTask "1" it hands off
     * to dayCloudNew and hides two old-flow buttons; otherwise it builds the old adapters and
     * requests the older endpoint.
     */
    public void dayCloud() {
        String rights = BcUtils.getStudentInfo().getRights();

        if (!Tools.isEmpeyNull(rights)) {
            return;
        }
        Log.i("应该展示的UI", BcUtils.getIsUseNewTask());


        cloud_list.clear();
        task_list.clear();

        // 新版任务
        taskNewList.clear();
        if (mainTaskNewAdapter != null) {
            mainTaskNewAdapter.notifyDataSetChanged();
        }

        if (mainCourseAdapter != null) {
            mainCourseAdapter.notifyDataSetChanged();
        }

        if (mainTaskAdapter != null) {
            mainTaskAdapter.notifyDataSetChanged();
        }
        if (mainTaskBasicsAdapter != null) {
            mainTaskBasicsAdapter.notifyDataSetChanged();
        }

        // The early return keeps the old-flow adapters from being created, so mainTaskAdapter can
        // still be null later, which is why onDestroy checks it.
        if (BcUtils.getIsUseNewTask().equals("1")) {
            binding.linNewBody.setVisibility(View.VISIBLE);
            binding.linHistoryBody.setVisibility(View.GONE);
            dayCloudNew();
            binding.btnCoursebag.setVisibility(View.GONE);
            binding.btnWrong.setVisibility(View.GONE);
            return;
        } else {
            binding.linNewBody.setVisibility(View.GONE);
            binding.linHistoryBody.setVisibility(View.VISIBLE);
        }


        // A tap first asks DataApplication for an unfinished record and resumes it if found.
        // Otherwise it fetches questions by type: "1" uses prepare, "2" homework and "3" review
        // ids. Example: type "2" with schedule id 57 gives cacheType "homework_57". Other types do
        // nothing. bean.getId() must be numeric, or parseInt throws in the click handler.
        mainTaskAdapter = new MainTaskAdapter(this, task_list, bean -> {
            Log.i("玩一玩数据", bean.toString());
            if (Tools.isFastDoubleClick()) {
                return;
            }
            // 查询未完成的答题记录
            JSONObject recoderQuestion = DataApplication.getInstance().getUnfinished(Integer.parseInt(bean.getId()));
            if (recoderQuestion != null) {
                goAnswerHistory(recoderQuestion, bean);
            } else {
                if (bean.getType().equals("1")) {
                    getAnswerInfo(bean.getSchedule().getPrepareIds(), "prepare_" + bean.getSchedule().getId(), bean);

                } else if (bean.getType().equals("2")) {
                    getAnswerInfo(bean.getSchedule().getHomeworkIds(), "homework_" + bean.getSchedule().getId(), bean);
                } else if (bean.getType().equals("3")) {
                    getAnswerInfo(bean.getSchedule().getReviewIds(), "review_" + bean.getSchedule().getId(), bean);
                } else {
                    return;
                }
            }

        });
        binding.recyclerviewTask.setAdapter(mainTaskAdapter);

        //情景模式
        mainTaskBasicsAdapter = new MainTaskBasicsAdapter(this, scene_list, bean -> {
            Log.i("点击基础", bean.toString());
            int type = Integer.parseInt(bean.getType());
            SceneListBean.Schedule schedule = bean.getSchedule();
            String ids = "";
            switch (type) {
                case 5:
                case 11:
                    ids = schedule.getSentenceIds();
                    break;
                case 6:
                    ids = schedule.getTextIds();
                    break;
                case 7:
                    ids = schedule.getSelfAssemblingIds();
                    break;
                case 8:
                    ids = schedule.getaWordIds();
                    break;
                case 9:
                    ids = schedule.getSubjectIds();
                default:
                    break;
            }
            getTaskInfo(ids, bean);
        });
        binding.recyclerviewJichu.setAdapter(mainTaskBasicsAdapter);


        Tools.logLook("今日课程", "http://api.school.example/student/course/getTodayCourseAndWork");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输JSON今日课程", map.toString());
        // The response has a course array and a homeWork object holding four busywork arrays. A
        // missing key throws JSONException into the catch, which leaves the lists filled only up
        // to that point.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://api.school.example/student/course/getTodayCourseAndWork", Tools.getReqJson(map), response -> {
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            Tools.logLook("今日课程", response.toString());
            Gson gson = new Gson();
            try {
                if (Tools.getJsonData(response)) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray per_course_task = data.getJSONArray("course");

                    // Cleared again at response time, so overlapping requests, such as the ones
                    // from onRestart and from the student fetch, each replace the rows instead of
                    // doubling them.
                    cloud_list.clear();
                    task_list.clear();
                    if (per_course_task.length() > 0) {
                        for (int i = 0; i < per_course_task.length(); i++) {
                            String cloudString = per_course_task.getString(i);
                            CloudCourseBean cloudBean = gson.fromJson(cloudString, CloudCourseBean.class);
                            cloud_list.add(cloudBean);
                        }
                    }


                    BcUtils.getStudentInfo().getRights();
                    JSONObject prepareAndReview = data.getJSONObject("homeWork");
                    JSONArray prepareBusyworks = prepareAndReview.getJSONArray("prepareBusyworks");
                    if (prepareBusyworks.length() != 0) {
                        for (int i = 0; i < prepareBusyworks.length(); i++) {
                            String prepareString = prepareBusyworks.getString(i);
                            PracticeListBean prepareBean = gson.fromJson(prepareString, PracticeListBean.class);
                            task_list.add(prepareBean);
                        }
                    }
                    JSONArray homeworkBusyworks = prepareAndReview.getJSONArray("homeworkBusyworks");
                    if (homeworkBusyworks.length() != 0) {
                        for (int i = 0; i < homeworkBusyworks.length(); i++) {
                            String homeworkString = homeworkBusyworks.getString(i);
                            PracticeListBean homeworkBean = gson.fromJson(homeworkString, PracticeListBean.class);
                            task_list.add(homeworkBean);
                        }
                    }
                    JSONArray reviewBusyworks = prepareAndReview.getJSONArray("reviewBusyworks");
                    if (reviewBusyworks.length() != 0) {
                        for (int i = 0; i < reviewBusyworks.length(); i++) {
                            String reviewString = reviewBusyworks.getString(i);
                            PracticeListBean reviewBean = gson.fromJson(reviewString, PracticeListBean.class);
                            task_list.add(reviewBean);
                        }
                    }


                    // Notified after all three busywork arrays are appended, so the task list
                    // redraws once in prepare, homework, review order.
                    mainTaskAdapter.notifyDataSetChanged();
                    // 情景模式
                    scene_list.clear();
                    JSONArray basicBusyworks = prepareAndReview.getJSONArray("basicBusyworks");
                    if (basicBusyworks.length() != 0) {
                        for (int i = 0; i < basicBusyworks.length(); i++) {
                            String homeworkString = basicBusyworks.getString(i);
                            SceneListBean homeworkBean = new Gson().fromJson(homeworkString, SceneListBean.class);
                            scene_list.add(homeworkBean);
                        }
                    }
                    mainTaskBasicsAdapter.notifyDataSetChanged();

                    // The completion panel replaces the scroll view only when all five arrays are
                    // empty; a single item in any of them shows the lists.
                    if (per_course_task.length() == 0 && prepareBusyworks.length() == 0 && homeworkBusyworks.length() == 0 && reviewBusyworks.length() == 0 && basicBusyworks.length() == 0) {
                        binding.taskScrollview.setVisibility(View.GONE);
                        binding.linCompleteTask.setVisibility(View.VISIBLE);
                    } else {
                        binding.taskScrollview.setVisibility(View.VISIBLE);
                        binding.linCompleteTask.setVisibility(View.GONE);
                    }
                }
                // Runs whenever no exception occurred, including when Tools.getJsonData rejects
                // the response, in which case the course list stays empty from the earlier clear.
                mainCourseAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);

    }

    /**
     * Applies the same rights guard as dayCloud. It puts a new adapter into recyclerviewTask, the
     * same view the old task adapter used. Taps with typeId "-1" open the exam answer sheet with
     * the paper, textbook, class and busywork ids; any other tap opens ExercisesActivity with the
     * bean serialized.
     */
    public void dayCloudNew() {
        String rights = BcUtils.getStudentInfo().getRights();

        if (!Tools.isEmpeyNull(rights)) {
            return;
        }

        mainTaskNewAdapter = new MainTaskNewAdapter(this, taskNewList, mainTaskNewBean -> {

            if (mainTaskNewBean.getTypeId().equals("-1")) {
                Intent intent = new Intent(this, ExamAnswerSheetActivity.class);
                intent.putExtra("paperId", mainTaskNewBean.getPaperId());
                intent.putExtra("textbookId", mainTaskNewBean.getTextbookId());
                intent.putExtra("classId", mainTaskNewBean.getClassId());
                intent.putExtra("taskId", mainTaskNewBean.getBusyworkId());
                intent.putExtra("CacheContext", mainTaskNewBean.getCacheContext());
                // isDrag, isTaskType and busyworkStatus are passed as fixed or bean values; the
                // exam screen reads them under these exact keys.
                intent.putExtra("isDrag", 1);
                intent.putExtra("isTaskType", "newTask");
                intent.putExtra("busyworkStatus", mainTaskNewBean.getBusyworkStatus());
                startActivity(intent);

            } else {
                Intent intent = new Intent(this, ExercisesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("taskBean", mainTaskNewBean);
                intent.putExtras(bundle);
                intent.putExtra("typeTask", "1");
                startActivity(intent);
            }
        });
        binding.recyclerviewTask.setAdapter(mainTaskNewAdapter);

        // The student id goes in the query string of this GET; the JSON body built below is handed
        // to the request as well.
        String urlLook = "http://api.school.example/student/homeworkstudentbusywork/getTodayCourseAndWork?studentId=" + BcUtils.getStudentId();
        Tools.logLook("新今日课程", urlLook);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输JSON新今日课程", map.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlLook, Tools.getReqJson(map), response -> {
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            Tools.logLook("新今日课程", response.toString());
            Gson gson = new Gson();
            try {
                if (Tools.getJsonData(response)) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray per_course_task = data.getJSONArray("course");

                    cloud_list.clear();
                    taskNewList.clear();
                    if (per_course_task.length() > 0) {
                        for (int i = 0; i < per_course_task.length(); i++) {
                            String cloudString = per_course_task.getString(i);
                            CloudCourseBean cloudBean = gson.fromJson(cloudString, CloudCourseBean.class);
                            cloud_list.add(cloudBean);
                        }
                    }

                    // Here homeWork is a flat array of task objects, unlike the older endpoint,
                    // where it is an object holding four arrays.
                    JSONArray homeWork = data.getJSONArray("homeWork");
                    if (homeWork.length() > 0) {
                        for (int i = 0; i < homeWork.length(); i++) {
                            String string = homeWork.getString(i);
                            MainTaskNewBean mainTaskNewBean = gson.fromJson(string, MainTaskNewBean.class);
                            taskNewList.add(mainTaskNewBean);
                        }
                    }

                    mainTaskNewAdapter.notifyDataSetChanged();
                    // mainCourseAdapter is notified too, because this handler refills the same
                    // cloud_list the older flow uses.
                    mainCourseAdapter.notifyDataSetChanged();

                    // The empty state here checks only the two arrays this endpoint returns.
                    if (per_course_task.length() == 0 && homeWork.length() == 0) {
                        binding.taskScrollview.setVisibility(View.GONE);
                        binding.linCompleteTask.setVisibility(View.VISIBLE);
                    } else {
                        binding.taskScrollview.setVisibility(View.VISIBLE);
                        binding.linCompleteTask.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exit and false is returned without calling super, so the default back
        // handling never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the creating thread; its
     * only job is to clear isExit when the delayed message arrives.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private boolean isExit;

    // 退出
    public void exit() {
        // The first press shows a hint and schedules the flag reset 2000 ms later. A second press
        // inside that window sends the user to the launcher and ends the process. Example: presses
        // at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the hint again.
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both adapters keep their own timers, which must be stopped here; either adapter may
        // never have been created, depending on the layout used.
        if (mainTaskAdapter != null) {
            mainTaskAdapter.cancelAllTimers();
        }
        if (mainTaskNewAdapter != null) {
            mainTaskNewAdapter.cancelAllTimers();
        }
        if (countDownTimer != null) {
            // After cancel, onFinish is called by hand so typeStart goes back to 0, just as it
            // would after the full five seconds.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    public void upHead(String headUrl) {
    }

    /**
     * 情景模式入口
     */
    public void onScene(View view) {
        startAction(SceneActivity.class);
    }

    /**
     * 练习任务入口
     */
    public void onPracticeTask(View view) {
        // PracticeAnswerListActivity is opened with type "3" here; onLookTask passes "1" and
        // onPlayTask "2", which is the only difference among the three entries.
        Intent intent = new Intent(this, PracticeAnswerListActivity.class);
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    /**
     * 看一看
     */
    public void onLookTask(View view) {
        Intent intent = new Intent(this, PracticeAnswerListActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * 练一练
     */
    public void onPlayTask(View view) {
        Intent intent = new Intent(this, PracticeAnswerListActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * 历史任务
     */
    public void onHistory(View view) {
        // Rights "011" or "010" open the scene history, and every other value opens the task
        // history; a null rights value throws here.
        String rights = BcUtils.getStudentInfo().getRights();

        if (rights.equals("011") || rights.equals("010")) {
            Intent intent = new Intent(this, HistorySceneActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HistoryTaskActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        }
    }

    /**
     * 首页功能按钮点击
     */
    @OnClick({R.id.btn_course, R.id.btn_coursebag, R.id.btn_cuotiben, R.id.btnZxing, R.id.btn_timetable, R.id.btn_numai, R.id.btn_study, R.id.btn_tinycourse, R.id.btn_wrong, R.id.btnTestAnswer})
    public void onViewClicked(View view) {
        // ButterKnife sends these ten button ids here. The error book uses the same rights split
        // as onHistory, the AI figure screen depends on whether a teacher is stored, and the study
        // report follows isUseNewTask.
        switch (view.getId()) {
            case R.id.btn_course://点击课程表
                startAction(CloudCourseActivity.class);
                break;
            case R.id.btn_coursebag: // 进入AI课包
                Intent intent1 = new Intent(this, InitActivity.class);
                intent1.putExtra("examUrl", "https://lessons.partner.example/#/pages/index/index?thirdAppId=YOUR_THIRD_APP_ID&appUserId=" + BcUtils.getStudentId() + "&appUserType=1");
                intent1.putExtra("examName", "AI课包");
                startActivity(intent1);
                break;
            case R.id.btn_cuotiben: // 进入错题本
                Intent intent = new Intent(this, TriaExamErrorActivity.class);
                intent.putExtra("examUrl", "https://wrongbook.partner.example/#/packages/wrong_book/index?appUserId=" + BcUtils.getStudentId());
                startActivity(intent);

                break;
            case R.id.btnZxing:
                initCapture();
                break;
            case R.id.btn_wrong: // 点击错题本
                String rights = BcUtils.getStudentInfo().getRights();

                if (rights.equals("011") || rights.equals("010")) {
                    startAction(SceneChangesActivity.class);
                } else {
                    startAction(ChangesActivity.class);
                }

                break;
            case R.id.btn_timetable://点击课时
                startAction(CourseTimeActivity.class);
                break;
            case R.id.btn_numai://点击AI数字人
                if (BcUtils.getAiTeacherInfo() != null) {
                    startAction(AiSelectThemeActivity.class);
                } else {
                    startAction(AiSelectTeacherActivity.class);
                }
                break;
            case R.id.btn_study://学情报告
                if (BcUtils.getIsUseNewTask().equals("1")){
                    startAction(StudyReportNewActivity.class);
                }else{
                    startAction(StudyReportActivity.class);
                }

                break;
            case R.id.btn_tinycourse:
                startAction(AiCloudListActivity.class);
                break;
            case R.id.btnTestAnswer:
                // testQuestionNew chooses the list screen for "1" and the trial screen for "0";
                // while it is still "" the tap has no effect.
                if ("1".equals(testQuestionNew)) {
                    startActivity(new Intent(this, ExamTestQuestionsListActivity.class));
                } else if ("0".equals(testQuestionNew)) {
                    startAction(TrialQuestionsActivity.class);
                }

                break;
        }
    }

    public void initCapture() {
        // ZXing's IntentIntegrator starts the custom capture screen for a result, restricted to QR
        // codes on camera 0, and the scan comes back through onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);

        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE); // 读二维码
        integrator.setCaptureActivity(CustomCaptureActivity.class);
        integrator.setPrompt("请将二维码置于取景框内扫描");//底部的提示文字
        integrator.setCameraId(0);//前置或者后置摄像头
        integrator.setBeepEnabled(true);//扫描成功的「哔哔」声
        integrator.setBarcodeImageEnabled(true);//是否保留扫码成功时候的截图
        integrator.initiateScan();//初始化扫码窗口

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not its own scan, so those pass
        // through untouched. A null content means the user cancelled. Only content containing the
        // audio-library marker opens the web view, with the whole scanned text passed as "sign".
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            //处理扫描结果
            if (scanResult.getContents() == null) {
                toast("取消扫描");
            } else {
                String qrUrl = scanResult.getContents();
                if (qrUrl.contains("tianTong=audioLibrary")) {
                    Intent intent = new Intent(this, WebviewActivity.class);
                    intent.putExtra("sign", scanResult.getContents());
                    startActivity(intent);
                } else {
                    toast("未识别的二维码");
                }
            }
        }
    }

    /**
     * Posts the ids and cacheType built in dayCloud's click handler. When Tools.getJsonData
     * accepts the response, the data object goes to goAnswer; the loading dialog is closed on both
     * paths.
     */
    private void getAnswerInfo(String ids, String cacheType, PracticeListBean bean) {
        createLoadingDialog();
        Tools.logLook("获取答题题型", "http://api.school.example/student/homework/getQuestionsByIds");
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("cacheType", cacheType);
        String mRequestBody = Tools.getReqJson(map).toString();
        Log.i("传输json", mRequestBody + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.school.example/student/homework/getQuestionsByIds", Tools.getReqJson(map), response -> {
            Tools.logLook("获取答题题型", response);
            Gson gson = new Gson();
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    JSONObject data = response.getJSONObject("data");
                    goAnswer(data, bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 获取测试课程
     */
    private void getEnv() {
        // Sends a GET with no body. A data value of "1" shows the test button and any other value
        // hides it; a rejected response leaves the button unchanged.
        Tools.logLook("是否有测试课", "http://api.school.example/student/getAppEnv");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://api.school.example/student/getAppEnv", null, response -> {
            Tools.logLook("是否有测试课", response);
            try {
                if (Tools.getJsonData(response)) {
                    String data = response.getString("data");
                    if (data.equals("1")) {
                        // 展示
                        binding.btnTestAnswer.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnTestAnswer.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 进入答题页面
     *
     * @param data JSONObject
     * @param par  PracticeListBean
     */
    private void goAnswer(JSONObject data, PracticeListBean par) {
        // Makes sure a per-busywork folder exists under the app's external files directory before
        // answering starts. Example: id 42 gives <external files>/zuoyebao/busyworkId42/, with
        // mkdirs creating the parents. If external storage is unavailable and getExternalFilesDir
        // returns null, the exception is caught and nothing opens.
        try {
            File file = getExternalFilesDir(null);
            String path = file.getAbsolutePath() + "/zuoyebao/busyworkId" + par.getId() + "/";
            File path_file = new File(path);
            if (!path_file.exists()) {
                path_file.mkdirs();
            }

            Intent intent = new Intent(this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            intent.putExtra("questions", data.getString("result"));
            Log.i("查看数据", data.getString("result"));
            // id and type must be numeric strings, since WorkActivity receives them as ints.
            intent.putExtra("busyworkId", Integer.parseInt(par.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(par.getType()));
            // The Bundle casts make the null values compile against a single putExtra overload;
            // for a fresh start there are no error questions or recordings and the index is 0.
            intent.putExtra("errorQuestions", (Bundle) null);
            intent.putExtra("questionIndex", 0);
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从未完成的答题记录继续答题
     *
     * @param data JSONObject
     * @param par  PracticeListBean
     */
    private void goAnswerHistory(JSONObject data, PracticeListBean par) {
        // Same folder setup as goAnswer, but the extras come from the saved unfinished record: the
        // question array, the error questions, the question index and the recording path list. If
        // any key is missing, JSONException ends the method before the screen opens.
        try {
            File file = getExternalFilesDir(null);
            String path = file.getAbsolutePath() + "/zuoyebao/busyworkId" + par.getId() + "/";
            File path_file = new File(path);
            if (!path_file.exists()) {
                path_file.mkdirs();
            }

            Intent intent = new Intent(this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            //题目
            intent.putExtra("questions", data.getJSONArray("questions").toString());
            Log.i("查看数据", data.getString("questions"));

            intent.putExtra("busyworkId", Integer.parseInt(par.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(par.getType()));
            //错题数据
            intent.putExtra("errorQuestions", data.getJSONArray("errorQuestions").toString());
            //题目序号
            intent.putExtra("questionIndex", data.getInt("questionIndex"));
            //录音文件
            intent.putExtra("studentSoundsTempPathList", data.getString("studentSoundsTempPathList"));


            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void version() {
        Tools.logLook("升级更新", "https://api.school.example/student/getAppVersion?appSys=2&appClientType=4");
        Map<String, Object> map = new HashMap<>();
        map.put("appSys", "2");
        map.put("appClientType", "4");
        String mRequestBody = Tools.getReqJson(map).toString();
        Log.i("传输json升级更新", mRequestBody + "");
        // Compares the server version with the local versionName, shows the update dialog for a
        // result of 1 or 2, then stores the OSS folder, key id and key and builds the shared
        // credential provider. Any exception in the version check skips the OSS setup, because
        // both sit in one try.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.school.example/student/getAppVersion?appSys=2&appClientType=4", Tools.getReqJson(map), (JSONObject response) -> {
            Tools.logLook("升级更新", response);
            Gson gson = new Gson();
            try {
                if (Tools.getJsonData(response)) {
                    JSONObject data = response.getJSONObject("data");
                    String version = data.getString("version");
                    String download = data.getString("downLoadUrl");
                    String isForcedUpdate = data.getString("isForcedUpdate");
                    System.out.println("download:" + download);
                    String versionName = AppUtils.getVersionName(this);
                    String packageName = AppUtils.getPackageName(this);
                    System.out.println("packageName包名" + packageName);
                    System.out
                            .println("需要更新的版本vercode" + version
                            );
                    if (isUpdate(version, versionName) == 1) {
                        UPDATEAPP dialog = new UPDATEAPP(MainActivity.this, isForcedUpdate, download);
                        dialog.show();
                    } else if (isUpdate(version, versionName) == 2) {
                        UPDATEAPP dialog = new UPDATEAPP(MainActivity.this, isForcedUpdate, download);
                        dialog.show();
                    }

                    // 初始化oss数据
                    String answerOssFolder = data.getString("answerOssFolder");
                    String logAccessKeyId = data.getString("logAccessKeyId");
                    String logAccessKeySecret = data.getString("logAccessKeySecret");
                    // The OSS folder name gets the platform and local version appended. Example:
                    // folder "logs" with versionName "2.3.1" becomes "logs-android-2.3.1".
                    BcUtils.setOssUrl(answerOssFolder + "-android-" + versionName);
                    BcUtils.setOssId(logAccessKeyId);
                    BcUtils.setOssKey(logAccessKeySecret);
                    Tools.credentialProvider = new OSSPlainTextAKSKCredentialProvider(logAccessKeyId, logAccessKeySecret);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (VolleyError error) -> {
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Compares dotted versions part by part. A higher major or minor on the server returns 2, a
     * higher patch with equal major and minor returns 1, and everything else, including a newer
     * local build, returns 0. Example: server "2.4.0" against local "2.3.9" gives 2, "2.3.5"
     * against "2.3.4" gives 1, and "1.9.9" against "2.0.0" gives 0. Fewer than three parts or
     * non-numeric parts throw into the caller's catch.
     */
    private int isUpdate(String serviceCode, String localCode) {
        String[] vercode = localCode.split("\\.");
        String[] servicecode = serviceCode.split("\\.");
        int a = Integer.parseInt(servicecode[0]) - Integer.parseInt(vercode[0]);
        if (a > 0) {
            return 2;
        } else if (a == 0) {
            int b = Integer.parseInt(servicecode[1]) - Integer.parseInt(vercode[1]);
            if (b > 0) {
                return 2;
            } else if (b == 0) {
                int c = Integer.parseInt(servicecode[2]) - Integer.parseInt(vercode[2]);
                if (c > 0) {
                    return 1;
                }
            }

        }
        return 0;
    }

    /**
     * Posts the phone and parentId. A data value of "0" shows a toast and sends the user back to
     * login. The error listener is empty, so a network failure leaves the session as it is without
     * any message.
     */
    private void getCHECKACCOUNT() {
        Tools.logLook("检查是否需要重新登录", "http://api.school.example/student/checkAccount");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", BcUtils.getPhone());
        map.put("parentId", BcUtils.getPid());
        String mRequestBody = Tools.getReqJson(map).toString();
        Log.i("检查是否需要重新登录传输json", mRequestBody + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.school.example/student/checkAccount", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("检查是否需要重新登录", response);
                try {
                    if (Tools.getJsonData(response)) {
                        String data = response.getString("data");
                        if (data.equals("0")) {
                            // 重新登录
                            Tools.toast("用户信息过期，请重新登录");
                            Tools.closeLogIN(MainActivity.this, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 修复 Android6.0权限问题
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 检测是否说有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns true only when every entry is PERMISSION_GRANTED; an empty result array also
        // counts as granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("LongLogTag")
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList();
        // Reflection is used to call the API 23 permission methods on this activity. A permission
        // is collected when it is not granted or when a rationale should be shown. Below API 23
        // the list is empty, and any throwable ends the loop with whatever had been collected so
        // far.
        if (android.os.Build.VERSION.SDK_INT >= 23 && this.getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = this.getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = this.getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    @SuppressLint("LongLogTag")
    private void checkPermissions(String... permissions) {
        try {
            // Only the permissions still missing are requested, under request code 0, and the
            // answer arrives in onRequestPermissionsResult; failures during reflection are
            // silently dropped.
            if (android.os.Build.VERSION.SDK_INT >= 23 && this.getApplicationInfo().targetSdkVersion >= 23) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = this.getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        // Only request code 0 is handled, and a single denied permission is enough to show the
        // warning toast.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(paramArrayOfInt)) {         //没有授权
                Tools.toast("未开权限会导致部分功能异常！");
            }

        }
    }

    /**
     * The list and map live on the activity, so aa() adds to them across calls rather than
     * starting fresh.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    Map<String, Object> map = new HashMap<>();

    /**
     * 出勤管理菜单
     *
     * @return 菜单列表
     */
    public List<Map<String, Object>> aa() {

        // Each call writes the same keys into the one shared map and appends it again. Example:
        // after two calls the list has two entries that are the same map object.
        map.put("menuId", "100006");
        map.put("imgUrl", "");
        map.put("menuName", "出勤管理");
        list.add(map);
        return list;
    }

}
