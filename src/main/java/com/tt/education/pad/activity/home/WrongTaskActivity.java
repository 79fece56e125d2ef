/*
 * Shows a student's wrong-answer book: it loads a date range, then the textbooks and volumes the
 * student can filter by, then the wrong questions, weak points and pie-chart shares for that
 * filter. Each step is a Volley GET whose response callback starts the next step, so getTime leads
 * to init and getBookType, then getVolume, then getDefaut once, then getWrongQuestion. The chosen
 * textbookId, volumeId, startDate and endDate are shared fields that every later query reads. A
 * "flag" of "2" in the wrong-question response switches the page to its exam layout; any other
 * value shows the homework layout.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.activity.exercises.cont.ExercisesCorrectActivity;
import com.tt.education.pad.adapter.PopupWindowListAdapter;
import com.tt.education.pad.adapter.WrongAdapter;
import com.tt.education.pad.adapter.WrongBoruoAdapter;
import com.tt.education.pad.adapter.WrongExamAdapter;
import com.tt.education.pad.databinding.ActivityWrongtaskBinding;
import com.tt.education.pad.javabean.MainTaskNewBean;
import com.tt.education.pad.javabean.PopupWindowListBean;
import com.tt.education.pad.javabean.WrongBoruoBean;
import com.tt.education.pad.javabean.WrongTaskBean;
import com.tt.education.pad.javabean.WrongTaskExamBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.CustomDatePicker;
import com.tt.education.pad.utils.DateFormatUtils;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every network call here sends a deviceId header built through Tools.sendVolleyMap and is added
 * to the shared SingleVolleyRequestQueue. Volley runs each response or error callback on the main
 * thread, so those callbacks may change the binding views directly.
 */
public class WrongTaskActivity extends BaseActivity {

    private ActivityWrongtaskBinding binding;

    /**
     * The adapters are created in init(), after the date request completes. getWrongQuestion calls
     * notifyDataSetChanged on all four, so they must exist before its response is handled.
     */
    private WrongBoruoAdapter wrongBoruoAdapter;
    private WrongAdapter wrongAdapter;
    private WrongAdapter wrongAdapterDisExam;
    private WrongExamAdapter wrongAdapterExam;
    private CustomDatePicker customDatePicker;
    /**
     * These start as null and are set from getTime's response or from the date picker. Each is
     * sent as text in the default-filter and wrong-question queries.
     */
    private String startDate, endDate;
    /**
     * Stays false until the first volume response arrives. That first response runs getDefaut;
     * every later volume response runs getWrongQuestion instead.
     */
    private boolean is_one = false;
    /**
     * Selects which date the picker callback writes: 1 for the start date, 2 for the end date.
     * While it is 0, a picked date changes neither.
     */
    private int dateFlag = 0;//0代表按钮默认状态

    private PopupWindow textbookPopupWindow;//教材弹框
    /**
     * The bean list and the name list are parallel and are filled in the same loop, so position i
     * in the popup maps to listTextbookBean.get(i). Both are cleared and refilled in place rather
     * than replaced.
     */
    private List<PopupWindowListBean> listTextbookBean = new ArrayList<>();
    private List<String> listTextbook = new ArrayList<>();

    private PopupWindow bookClassificationGradePopupWindow;//册别弹框
    /**
     * These follow the same parallel-list rule as the textbook lists and are rebuilt on every
     * getVolume response.
     */
    private List<PopupWindowListBean> listVolumeBean = new ArrayList<>();
    private List<String> listVolume = new ArrayList<>();
    /**
     * Both are set to empty strings in onCreate. The query button stays inactive until both are
     * non-empty.
     */
    public String textbookId, volumeId;

    private List<WrongTaskBean> listWrongTask = new ArrayList<>();
    /**
     * This list holds the "falseList" rows in exam mode, and listWrongTask holds the same key's
     * rows in homework mode. Each is refilled only when its mode is the one returned.
     */
    private List<WrongTaskBean> listWrongTaskDis = new ArrayList<>();
    private List<WrongTaskExamBean> listWrongTaskExam = new ArrayList<>();

    private List<WrongBoruoBean> listBoruoTask = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The filter ids must be non-null before onResume can build a query URL, which is why they
        // are reset here before any request runs. getTime must run before init(), because init()
        // needs the date range already on screen.
        super.onCreate(savedInstanceState);
        textbookId = "";
        volumeId = "";
        binding = (ActivityWrongtaskBinding) getDataBinding(R.layout.activity_wrongtask);
        setContentView(binding);
        findViewById(R.id.cd_img_fanhui).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        getTime();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one, possibly before getTime's response
        // has set the dates or a textbook is chosen. It also refreshes the lists after the user
        // returns from an exercise screen.
        getWrongQuestion();
    }

    /**
     * Called only from getTime's callbacks. It wires the four lists, the date picker and the
     * filter buttons, then starts the textbook request.
     */
    private void init() {
        //创建布局管理
        Tools.recLoad(this, binding.recyclerviewBoruo, 2);
        // While a finger is down or moving on the inner list, the outer scroll view is asked not
        // to steal the gesture, so the list can scroll itself. ACTION_UP lifts that request again.
        // Returning false lets the list still handle the event normally.
        binding.recyclerviewBoruo.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                binding.scroll.requestDisallowInterceptTouchEvent(false);
            else
                binding.scroll.requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // This uses the same touch handling as the weak-point list, so the wrong-question list can
        // scroll inside the outer scroll view.
        Tools.recLoad(this, binding.recyclerviewCuoti, 2);
        binding.recyclerviewCuoti.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                binding.scroll.requestDisallowInterceptTouchEvent(false);
            else
                binding.scroll.requestDisallowInterceptTouchEvent(true);
            return false;
        });

        Tools.recLoad(this, binding.recyclerviewExam, 2);
        binding.recyclerviewExam.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                binding.scroll.requestDisallowInterceptTouchEvent(false);
            else
                binding.scroll.requestDisallowInterceptTouchEvent(true);
            return false;
        });

        Tools.recLoad(this, binding.recyclerviewCuotiExam, 2);
        binding.recyclerviewCuotiExam.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                binding.scroll.requestDisallowInterceptTouchEvent(false);
            else
                binding.scroll.requestDisallowInterceptTouchEvent(true);
            return false;
        });

        //弱项
        wrongBoruoAdapter = new WrongBoruoAdapter(this, listBoruoTask, new WrongBoruoAdapter.MessageInfoClick() {
            @Override
            public void onClick(WrongBoruoBean msg) {
                // The weak-point item opens the exercise screen. It packs the item's paper, class,
                // score and busywork ids, plus the current textbook and volume filter, into a
                // MainTaskNewBean with empty strings for the remaining positional fields, and
                // marks the launch with typeTask "2".
                Intent intent = new Intent(WrongTaskActivity.this, ExercisesActivity.class);
                Bundle bundle = new Bundle();
                MainTaskNewBean mainTaskNewBean = new MainTaskNewBean(msg.getPaperId(), msg.getClassId(), "", BcUtils.getStudentId(), BcUtils.getStudentInfo().getSchId(), "", "", "", "", "", "",
                        "", msg.getScore(), msg.getBusyworkId(), textbookId, volumeId, "", msg.getScheduleName(), "", "", "");
                bundle.putSerializable("taskBean", mainTaskNewBean);
                intent.putExtras(bundle);
                intent.putExtra("typeTask", "2");//跳转类型
                startActivity(intent);
            }
        });
        binding.recyclerviewBoruo.setAdapter(wrongBoruoAdapter);

        wrongAdapter = new WrongAdapter(this, listWrongTask, new WrongAdapter.MessageInfoClick() {
            @Override
            public void onClick(WrongTaskBean msg) {
                // A homework wrong-question item opens the correction screen with that item's
                // falseIds and the filter that produced the list.
                Intent intent = new Intent(WrongTaskActivity.this, ExercisesCorrectActivity.class);
                intent.putExtra("falseIds", msg.getFalseIds());
                intent.putExtra("textbookId", textbookId);
                intent.putExtra("volumeId", volumeId);
                startActivity(intent);
            }
        });
        binding.recyclerviewCuoti.setAdapter(wrongAdapter);

        //分析订正
        wrongAdapterDisExam = new WrongAdapter(this, listWrongTaskDis, new WrongAdapter.MessageInfoClick() {
            @Override
            public void onClick(WrongTaskBean msg) {
                // In exam mode an item opens the answer sheet in "wrongTask" mode. Only the
                // question ids are real; the paper, class, task and status extras are sent empty,
                // and isDrag is 2.
                Intent intent = new Intent(WrongTaskActivity.this, ExamAnswerSheetActivity.class);
                intent.putExtra("questionIds", msg.getFalseIds());//错题ids
                intent.putExtra("isTaskType", "wrongTask");
                intent.putExtra("paperId", "");//试卷id
                intent.putExtra("classId", "");//班级id
                intent.putExtra("isDrag", 2);//能否拖动
                intent.putExtra("taskId", "");//作业id
                intent.putExtra("busyworkStatus", "");//批阅状态
                startActivity(intent);
            }
        });
        binding.recyclerviewCuotiExam.setAdapter(wrongAdapterDisExam);

        //分节和单元练习
        wrongAdapterExam = new WrongExamAdapter(this, listWrongTaskExam, new WrongExamAdapter.MessageInfoClick() {
            @Override
            public void onClick(WrongTaskExamBean msg) {
                // This sends the same extras as the exam-mode wrong-question item, but takes its
                // ids from a WrongTaskExamBean.
                Intent intent = new Intent(WrongTaskActivity.this, ExamAnswerSheetActivity.class);
                intent.putExtra("questionIds", msg.getFalseIds());//错题ids
                intent.putExtra("isTaskType", "wrongTask");
                intent.putExtra("paperId", "");//试卷id
                intent.putExtra("classId", "");//班级id
                intent.putExtra("isDrag", 2);//能否拖动
                intent.putExtra("taskId", "");//作业id
                intent.putExtra("busyworkStatus", "");//批阅状态
                startActivity(intent);
            }
        });
        binding.recyclerviewExam.setAdapter(wrongAdapterExam);

        // The picker must exist before either date button can be tapped, because both buttons call
        // customDatePicker.show.
        initDatePicker();

        // This begins the chain that fills the filters. When that chain finishes, it sets
        // textbookId and volumeId and runs the first filtered query.
        getBookType();//获取教材

        //教材筛选
        binding.btn1.setOnClickListener(view -> {
            // The popup exists only after a textbook list has loaded, so it is shown only when
            // that list is non-empty, the popup is built and it is not already visible. It drops
            // 10 pixels below the button.
            if (listTextbookBean != null && listTextbookBean.size() > 0) {
                if (textbookPopupWindow != null && !textbookPopupWindow.isShowing()) {
                    textbookPopupWindow.showAsDropDown(binding.btn1, 0, 10);
                }
            } else {
                toast("暂无数据");
            }
        });
        binding.btn2.setOnClickListener(view -> {
            // An empty volume list usually means no textbook has been loaded or chosen yet, hence
            // the prompt text here.
            if (listVolumeBean != null && listVolumeBean.size() > 0) {
                if (bookClassificationGradePopupWindow != null && !bookClassificationGradePopupWindow.isShowing()) {
                    bookClassificationGradePopupWindow.showAsDropDown(binding.btn2, 0, 10);
                }
            } else {
                toast("请先选择教材");
            }
        });
        binding.btntime1.setOnClickListener(view -> {

            if (!FunctionUtils.isFastDoubleClick()) {
                // The flag is set before show(), so the picker's callback knows which date to
                // overwrite. The picker opens at the date already shown in the matching text view.
                dateFlag = 1;
                customDatePicker.show(binding.tvTime1.getText().toString());
            }
        });
        binding.btntime2.setOnClickListener(view -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dateFlag = 2;
                customDatePicker.show(binding.tvTime2.getText().toString());
            }
        });
        // Changing only a date does not requery by itself; the new range takes effect when this
        // button runs getWrongQuestion. That happens only once both filter ids are set.
        binding.btnQuery.setOnClickListener(view -> {
            if (!textbookId.isEmpty() && !volumeId.isEmpty()) {
                getWrongQuestion();
            }
        });

    }

    //查询本月日期范围，完成后初始化页面
    private void getTime() {
        // The response's "data" is expected to be an array whose index 0 is the start date and
        // index 1 is the end date. Both are shown as returned and reused as query parameters.
        String url = "https://tx.learning.example/operation/generalData/getDateBySign?dateSign=2";
        Tools.logLook("查询本月日期", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输json", Tools.getReqJson(params));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                Tools.getReqJson(params),
                (JSONObject response) -> {
                    Tools.logLook("查询本月日期", response.toString());
                    Gson gson = new Gson();

                    try {
                        // If "data" is missing or has fewer than two entries, the exception path
                        // still calls init(). The dates then keep whatever they held before,
                        // possibly null.
                        JSONArray jsonArray = response.getJSONArray("data");
                        String start = jsonArray.getString(0);
                        String end = jsonArray.getString(1);
                        startDate = start;
                        binding.tvTime1.setText(startDate);
                        endDate = end;
                        binding.tvTime2.setText(endDate);
                        init();
                    } catch (Exception e) {
                        e.printStackTrace();
                        init();
                    }

                }, (VolleyError volleyError) -> {
            // init() runs on the error path too, so the page is wired whether the date request
            // succeeds, fails to parse or fails on the network.
            dismisProgressDialog();
            init();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //可选日期：从过去固定日期到当前日期之后一年
    private void initDatePicker() {
        // The earliest selectable day is a fixed date parsed by DateFormatUtils. The latest is now
        // plus 31536000000 ms, which is 365 × 24 × 3600 × 1000, so the range ends 365 days after
        // the picker is built.
        long beginTimestamp = DateFormatUtils.str2Long("2004-07-04", false);
        long endTimestamp = System.currentTimeMillis();
        long maxDate = Long.valueOf("31536000000") + endTimestamp;
        // The picker reports a millisecond timestamp. It is formatted back to a date-only string,
        // since false is passed here just as when parsing the earliest date, and stored in the
        // field chosen by dateFlag.
        customDatePicker = new CustomDatePicker(this, timestamp -> {
            if (dateFlag == 1) {
                startDate = DateFormatUtils.long2Str(timestamp, false);
                binding.tvTime1.setText(startDate);
            } else if (dateFlag == 2) {
                endDate = DateFormatUtils.long2Str(timestamp, false);
                binding.tvTime2.setText(endDate);
            }


        }, beginTimestamp, maxDate);
        customDatePicker.setCancelable(false);
        customDatePicker.setCanShowPreciseTime(false);
        customDatePicker.setScrollLoop(false);
        customDatePicker.setCanShowAnim(false);
    }

    /**
     * Kept as a field, unlike the volume adapter, so getDefaut can circle the default textbook
     * after this popup is built.
     */
    PopupWindowListAdapter jiaocai;

    /**
     * 教材弹框
     */
    private void initTextbookPopupWindow() {
        // Built once per textbook-list response. It wraps the same listTextbook object that
        // getBookType refills.
        View view = LayoutInflater.from(this).inflate(R.layout.eject_popupwindow_layout, null);
        ListView listView = view.findViewById(R.id.lv_popopwindow);
        jiaocai = new PopupWindowListAdapter(this, listTextbook);
        listView.setAdapter(jiaocai);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Choosing a textbook makes the old volume invalid, so volumeId and its label are cleared
        // before getVolume("") loads the new textbook's volumes. getVolume then picks that
        // textbook's first volume and, after the first load, requeries.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            jiaocai.setSelectedItem(position);//圈
            textbookId = listTextbookBean.get(position).getId();
            String name = listTextbook.get(position);
            binding.tvBtn1.setText(name);
            volumeId = "";
            binding.tvBtn2.setText("");
            getVolume("");//获取册别方法
            textbookPopupWindow.dismiss();
        });

        // The width comes from the x300 dimension resource and the height wraps the list.
        // Focusable plus outside-touchable lets a tap outside close the popup.
        textbookPopupWindow = new PopupWindow(getResources().getDimensionPixelSize(R.dimen.x300), ViewGroup.LayoutParams.WRAP_CONTENT);
        //填充弹框布局
        textbookPopupWindow.setContentView(view);
        Drawable drawable = ContextCompat.getDrawable(this, R.color.white_ffffff);
        //填充背景
        textbookPopupWindow.setBackgroundDrawable(drawable);
        //设置焦点
        textbookPopupWindow.setFocusable(true);
        //点击空白关闭弹框
        textbookPopupWindow.setOutsideTouchable(true);
        textbookPopupWindow.setOnDismissListener(() -> textbookPopupWindow.dismiss());
    }

    //默认筛选
    private void getDefaut() {
        // The server is expected to return the default filter for the current date range as
        // "textbookId,volumeId" in "data".
        String url = "https://www.learning.example/student/homeworkstudentbusywork/getTextbookAndVolume?studentId=" + BcUtils.getStudentId() + "&startDate=" + startDate + "&endDate=" + endDate;
        Tools.logLook("默认筛选", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输json", Tools.getReqJson(params));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                Tools.getReqJson(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("默认筛选", response.toString());
                        Gson gson = new Gson();
                        try {
                            // Tools.getJsonData decides whether the response counts as successful.
                            // If it does not, nothing is selected and no query is made.
                            if (Tools.getJsonData(response)) {
                                //data 格式为 "教材Id,册别Id"
                                String aa = response.getString("data");

                                if (!aa.equals("")) {
                                    // For example, the string "12,34" splits at its first comma
                                    // into bb "12" for the textbook and cc "34" for the volume.
                                    int index = aa.indexOf(",");
                                    String bb = aa.substring(0, index);
                                    String cc = aa.substring(aa.indexOf(",") + 1);
                                    Tools.logLook("默认筛选 班级ID", bb + "-----");
                                    Tools.logLook("默认筛选  册别ID", cc + "----");
                                    textbookId = bb;
                                    // Every textbook whose id matches the default is circled in
                                    // the popup, and its name is put on the button.
                                    for (int i = 0; i < listTextbookBean.size(); i++) {
                                        PopupWindowListBean popupWindowListBean = listTextbookBean.get(i);
                                        if (popupWindowListBean.getId().toString().equals(textbookId)) {
                                            jiaocai.setSelectedItem(i);//圈
                                            binding.tvBtn1.setText(popupWindowListBean.getName());
                                        }
                                    }
                                    // This loads the default textbook's volumes and asks getVolume
                                    // to select cc. If no volume id matches cc, the first volume
                                    // stays selected. Because is_one is already true, that
                                    // response also runs getWrongQuestion.
                                    getVolume(cc);
                                }
                                // This runs right away even when "data" is empty, using whatever
                                // textbookId and volumeId are set at this moment.
                                getWrongQuestion();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, (VolleyError volleyError) -> {
            dismisProgressDialog();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //获取教材
    private void getBookType() {
        // The student and school ids go both into the URL and into the JSON body built from
        // params.
        String url = "https://www.learning.example/student/homeworkstudentbusywork/getTextbookList?studentId=" + BcUtils.getStudentId() + "&schoolId=" + BcUtils.getStudentInfo().getSchId();
        Tools.logLook("教材筛选", url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentId", BcUtils.getStudentId());
        params.put("schoolId", BcUtils.getStudentInfo().getSchId());
        Tools.logLook("传输json", Tools.getReqJson(params));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                Tools.getReqJson(params),
                (JSONObject response) -> {
                    Tools.logLook("教材筛选", response.toString());
                    Gson gson = new Gson();
                    try {
                        if (Tools.getJsonData(response)) {
                            // Both parallel lists are cleared together, so their indexes stay
                            // aligned.
                            listTextbookBean.clear();
                            listTextbook.clear();
                            JSONArray jsonArray = response.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);//textbook -> 教材 ， textbookId -> 教材Id（id）
                                PopupWindowListBean popupWindowListBean = new PopupWindowListBean(jsonObject.getString("textbookId"), jsonObject.getString("textbook"));
                                listTextbook.add(popupWindowListBean.getName());
                                listTextbookBean.add(popupWindowListBean);
                            }
                            // The first textbook is selected by default. An empty "data" array
                            // makes get(0) throw, and the catch block then skips the rest of this
                            // handler. The id is trimmed before it is sent on to later queries.
                            binding.tvBtn1.setText(listTextbook.get(0));
                            textbookId = jsonArray.getJSONObject(0).getString("textbookId").trim();
                            getVolume("");//获取册别方法
                            // getVolume's request is only queued above, and its response arrives
                            // in a later callback. So this popup and the jiaocai field exist
                            // before getDefaut can run.
                            initTextbookPopupWindow();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, (VolleyError volleyError) -> {
            dismisProgressDialog();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 册别查询
     *
     * @param cebieId 不为空时选中该册别
     */
    private void getVolume(String cebieId) {
        // The volume list is fetched for whatever textbookId is current when the request is built,
        // so the caller must set textbookId first.
        String url = "https://www.learning.example/student/homeworkstudentbusywork/getVolumeList?textbookId=" + textbookId;
        Tools.logLook("册别筛选", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                (JSONObject response) -> {
                    Tools.logLook("册别筛选", response.toString());
                    Gson gson = new Gson();
                    try {
                        if (Tools.getJsonData(response)) {
                            // Both volume lists are cleared and rebuilt together, which keeps
                            // their indexes aligned.
                            listVolumeBean.clear();
                            listVolume.clear();
                            JSONArray jsonArray = response.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);//volume ->册别， volumeId -> 册别Id
                                PopupWindowListBean popupWindowListBean = new PopupWindowListBean(jsonObject.getString("volumeId"), jsonObject.getString("volume"));
                                listVolume.add(popupWindowListBean.getName());
                                listVolumeBean.add(popupWindowListBean);
                                // The first volume becomes the default selection. A requested
                                // cebieId found later in the list overrides it.
                                if (i == 0) {
                                    volumeId = popupWindowListBean.getId();
                                    binding.tvBtn2.setText(popupWindowListBean.getName());
                                }
                            }

                            // An empty cebieId means "keep the first volume". If more than one
                            // entry has the requested id, the last match wins.
                            if (!cebieId.equals("")) {
                                for (int i = 0; i < listVolumeBean.size(); i++) {
                                    PopupWindowListBean popupWindowListBean = listVolumeBean.get(i);
                                    Tools.logLook("册别筛选popupWindowListBean.getId()", popupWindowListBean.getId());
                                    Tools.logLook("册别筛选cebieId", cebieId);
                                    if (popupWindowListBean.getId().toString().equals(cebieId)) {
                                        volumeId = popupWindowListBean.getId();
                                        binding.tvBtn2.setText(popupWindowListBean.getName());
                                    }
                                }
                            }
                            // The popup is rebuilt on every load, so it always wraps the current
                            // volume list and starts with nothing circled.
                            initBookClassificationGradePopupWindow();
                            // For example, the first volume response after startup calls getDefaut
                            // and sets is_one. Every later one, such as after the user picks a
                            // textbook, calls getWrongQuestion with the newly chosen volume.
                            if (!is_one) {
                                getDefaut();
                                is_one = true;
                            } else {
                                getWrongQuestion();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, (VolleyError volleyError) -> {
            dismisProgressDialog();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * This queries wrong questions for the current student, school, textbook, volume and date
     * range, then fills whichever layout the response's flag selects. Some values are shown in
     * both layouts: the totals, the "pieList" chart and the weak-point list.
     */
    private void getWrongQuestion() {
        String url = "https://www.learning.example/student/homeworkstudentbusywork/getWrongQuestion?studentId=" + BcUtils.getStudentId() + "&textbookId=" + textbookId + "&volumeId=" + volumeId + "&schoolId=" + BcUtils.getStudentInfo().getSchId() + "&startDate=" + startDate + "&endDate=" + endDate;
        Tools.logLook("错题本页面查询", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                (JSONObject response) -> {
                    Tools.logLook("错题本页面查询", response.toString());
                    Gson gson = new Gson();
                    try {
                        JSONObject obj = response.getJSONObject("data");
                        // A flag of "2" shows the knowledge-point chart and the two exam lists and
                        // hides the weak-point and homework sections. Any other flag does the
                        // reverse.
                        if (obj.getString("flag").equals("2")) {
                            //走考试页面
                            binding.linknowledge.setVisibility(View.VISIBLE);
                            binding.linPoints.setVisibility(View.VISIBLE);
                            binding.linweak.setVisibility(View.GONE);
                            binding.lintask.setVisibility(View.GONE);
                            binding.lintaskExam.setVisibility(View.VISIBLE);

                            // Each list is cleared and refilled in place, the same objects handed
                            // to the adapters in init(), before the adapters are notified at the
                            // end.
                            listWrongTaskExam.clear();
                            JSONArray jsonArray4 = obj.getJSONArray("falseList2");
                            for (int j = 0; j < jsonArray4.length(); j++) {
                                listWrongTaskExam.add(gson.fromJson(jsonArray4.getString(j), WrongTaskExamBean.class));
                            }
                            if (listWrongTaskExam.isEmpty()) {
                                binding.linNoExam.setVisibility(View.VISIBLE);
                                binding.recyclerviewExam.setVisibility(View.GONE);
                            } else {
                                binding.linNoExam.setVisibility(View.GONE);
                                binding.recyclerviewExam.setVisibility(View.VISIBLE);
                            }
                            //饼状图
                            JSONArray arrayCharts2 = obj.getJSONArray("pieList2");
                            // If "pieList2" is empty, a placeholder replaces the chart. Otherwise
                            // each entry supplies a knowledgeName label and a falsePercent value.
                            if (arrayCharts2.length() == 0) {
                                binding.linNoCharsExam.setVisibility(View.VISIBLE);
                                binding.pieChartAllExam.setVisibility(View.GONE);
                            } else {
                                binding.linNoCharsExam.setVisibility(View.GONE);
                                binding.pieChartAllExam.setVisibility(View.VISIBLE);
                                // 饼状图数据
                                List<String> listLabel = new ArrayList<String>();
                                List<Float> listFloatValue = new ArrayList<Float>();

                                for (int i = 0; i < arrayCharts2.length(); i++) {
                                    JSONObject chartObj = arrayCharts2.getJSONObject(i);
                                    listLabel.add(chartObj.getString("knowledgeName"));
                                    // The value is read as a string, trimmed and parsed as a
                                    // float, so a non-numeric entry throws and ends this handler
                                    // in the catch block.
                                    listFloatValue.add(Float.parseFloat(chartObj.getString("falsePercent").toString().trim()));
                                }
                                initPieChartAllExam(listLabel, listFloatValue);
                            }


                            // In exam mode, "falseList" fills listWrongTaskDis for the
                            // analysis-and-correction list instead of the homework list.
                            listWrongTaskDis.clear();

                            JSONArray jsonArray1 = obj.getJSONArray("falseList");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                listWrongTaskDis.add(gson.fromJson(jsonArray1.getString(j), WrongTaskBean.class));
                            }
                            if (listWrongTaskDis.isEmpty()) {
                                binding.linNoCuotiExam.setVisibility(View.VISIBLE);
                                binding.recyclerviewCuotiExam.setVisibility(View.GONE);
                            } else {
                                binding.linNoCuotiExam.setVisibility(View.GONE);
                                binding.recyclerviewCuotiExam.setVisibility(View.VISIBLE);
                            }


                        } else {
                            //走作业页面
                            binding.linknowledge.setVisibility(View.GONE);
                            binding.linPoints.setVisibility(View.GONE);
                            binding.lintaskExam.setVisibility(View.GONE);
                            binding.linweak.setVisibility(View.VISIBLE);
                            binding.lintask.setVisibility(View.VISIBLE);

                            // In homework mode the same "falseList" key fills listWrongTask, and
                            // an empty result shows the placeholder in place of the list.
                            listWrongTask.clear();
                            JSONArray jsonArray = obj.getJSONArray("falseList");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                listWrongTask.add(gson.fromJson(jsonArray.getString(j), WrongTaskBean.class));
                            }
                            if (listWrongTask.isEmpty()) {
                                binding.linNoCuoti.setVisibility(View.VISIBLE);
                                binding.recyclerviewCuoti.setVisibility(View.GONE);
                            } else {
                                binding.linNoCuoti.setVisibility(View.GONE);
                                binding.recyclerviewCuoti.setVisibility(View.VISIBLE);
                            }
                        }

                        // The totals sit outside the flag branches, so they are updated in both
                        // layouts.
                        String falseNum = obj.getString("falseNum");
                        String trueNum = obj.getString("trueNum");
                        binding.tvCuoti.setText("总错题：" + falseNum);
                        binding.tvDingzheng.setText("订正数：" + trueNum);

                        //饼状图
                        JSONArray arrayCharts = obj.getJSONArray("pieList");
                        // This chart uses "typeName" as its label, whereas the exam chart uses
                        // "knowledgeName".
                        if (arrayCharts.length() == 0) {
                            binding.linNoCharts.setVisibility(View.VISIBLE);
                            binding.pieChartAll.setVisibility(View.GONE);
                        } else {
                            binding.linNoCharts.setVisibility(View.GONE);
                            binding.pieChartAll.setVisibility(View.VISIBLE);
                            // 饼状图数据
                            List<String> listLabel = new ArrayList<String>();
                            List<Float> listFloatValue = new ArrayList<Float>();

                            for (int i = 0; i < arrayCharts.length(); i++) {
                                JSONObject chartObj = arrayCharts.getJSONObject(i);
                                listLabel.add(chartObj.getString("typeName"));
                                listFloatValue.add(Float.parseFloat(chartObj.getString("falsePercent").toString().trim()));
                            }
                            initPieChartAll(listLabel, listFloatValue);
                        }

                        // The weak-point list is refilled in both modes, although its section is
                        // only visible in homework mode.
                        listBoruoTask.clear();

                        JSONArray jsonArray2 = obj.getJSONArray("weakList");
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            listBoruoTask.add(gson.fromJson(jsonArray2.getString(j), WrongBoruoBean.class));
                        }
                        if (listBoruoTask.isEmpty()) {
                            binding.linNoBoruo.setVisibility(View.VISIBLE);
                            binding.recyclerviewBoruo.setVisibility(View.GONE);
                        } else {
                            binding.linNoBoruo.setVisibility(View.GONE);
                            binding.recyclerviewBoruo.setVisibility(View.VISIBLE);
                        }

                        // All four adapters are notified whichever mode was chosen, so the hidden
                        // lists also redraw from their current contents.
                        wrongAdapterExam.notifyDataSetChanged();
                        wrongAdapterDisExam.notifyDataSetChanged();
                        wrongAdapter.notifyDataSetChanged();
                        wrongBoruoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, (VolleyError volleyError) -> {
            dismisProgressDialog();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<String, String>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 饼状图
     */
    public void initPieChartAll(List<String> listLabel, List<Float> listFloatValue) {
        // Label i is paired with value i, so both lists must have the same length. The values are
        // raw numbers that the chart turns into percentages.
        PieChart mChart = (PieChart) findViewById(R.id.pie_chart_all);
        // With percent values on and PercentFormatter, each slice shows its share of the total.
        // For example, values 30 and 10 show as 75% and 25%.
        mChart.setUsePercentValues(true);
        mChart.setDrawEntryLabels(true);//绘制entry label
        mChart.setNoDataText("学员暂无错题");
        Description description2 = mChart.getDescription();
        description2.setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(false);//不绘制饼的中心孔
        mChart.getDescription().setEnabled(false);//设置描述
        mChart.getLegend().setEnabled(false);
        mChart.setDrawCenterText(false);//不绘制中间文本

        mChart.setRotationAngle(0);//设置起始角度
        // 触摸旋转
        mChart.setRotationEnabled(true);

        mChart.setHighlightPerTapEnabled(true);//点击高亮

        mChart.setEntryLabelColor(getResources().getColor(R.color.gray_4D5364));//设置entry label的内容颜色
        mChart.setEntryLabelTextSize(11f);//设置entry label的字体大小
        //添加数据
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < listLabel.size(); i++) {
            entries.add(new PieEntry(listFloatValue.get(i), listLabel.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);//每一个项目的间隙
        dataSet.setSelectionShift(5f);//点击凸起距离
        //饼块颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Five colour resources are set. MPAndroidChart picks a slice's colour by its index modulo
        // the list size, so the sixth slice reuses the first colour.
        int[] color1 = {
                R.color.green_4ecec4,
                R.color.blue_0c73fb,
                R.color.blue_6c79f5,
                R.color.purple_ec4899,
                R.color.yellow_facc15
        };
        // The loop bound of 5 matches the length of color1. Adding entries to the array without
        // raising the bound would leave the new colours unused.
        for (int c = 0; c < 5; c++)
            colors.add(getResources().getColor(color1[c]));

        dataSet.setColors(colors);//颜色数组，每个item一种颜色

        dataSet.setValueLinePart1OffsetPercentage(80.f);//设置偏移（饼内容之间的距离）
        dataSet.setValueLinePart1Length(0.5f);//设置拐点处长度
        dataSet.setValueLinePart2Length(0.5f);//设置基准线的长度
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//Value样式
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setDrawValues(true);//绘制饼的值
        dataSet.setValueLineColor(getResources().getColor(R.color.gray_999999));//设置数据线颜色

        PieData data = new PieData(dataSet);
        // The formatter is tied to this chart, so it appends a percent sign to the values the
        // chart has already converted.
        data.setValueFormatter(new PercentFormatter(mChart));//设置为百分比
        data.setValueTextSize(12f);//值的大小
        data.setValueTextColor(getResources().getColor(R.color.gray_999999));//值的颜色
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // Highlights are cleared and the view redrawn after setData, so a slice tapped in an
        // earlier load is not left raised. The Y animation then runs for 1400 ms.
        mChart.invalidate();

        //动画效果
        mChart.animateY(1400);

    }

    /**
     * This builds the exam-mode chart with the same settings as initPieChartAll, but on the
     * pie_chart_all_Exam view and with knowledge-point labels.
     */
    public void initPieChartAllExam(List<String> listLabel, List<Float> listFloatValue) {
        PieChart mChart = (PieChart) findViewById(R.id.pie_chart_all_Exam);
        mChart.setUsePercentValues(true);
        mChart.setDrawEntryLabels(true);//绘制entry label
        mChart.setNoDataText("学员暂无错题");
        Description description2 = mChart.getDescription();
        description2.setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(false);//不绘制饼的中心孔
        mChart.getDescription().setEnabled(false);//设置描述
        mChart.getLegend().setEnabled(false);
        mChart.setDrawCenterText(false);//不绘制中间文本

        mChart.setRotationAngle(0);//设置起始角度
        // 触摸旋转
        mChart.setRotationEnabled(true);

        mChart.setHighlightPerTapEnabled(true);//点击高亮

        mChart.setEntryLabelColor(getResources().getColor(R.color.gray_4D5364));//设置entry label的内容颜色
        mChart.setEntryLabelTextSize(11f);//设置entry label的字体大小
        //添加数据
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < listLabel.size(); i++) {
            entries.add(new PieEntry(listFloatValue.get(i), listLabel.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);//每一个项目的间隙
        dataSet.setSelectionShift(5f);//点击凸起距离
        //饼块颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        int[] color1 = {
                R.color.green_4ecec4,
                R.color.blue_0c73fb,
                R.color.blue_6c79f5,
                R.color.purple_ec4899,
                R.color.yellow_facc15
        };
        for (int c = 0; c < 5; c++)
            colors.add(getResources().getColor(color1[c]));

        dataSet.setColors(colors);//颜色数组，每个item一种颜色

        dataSet.setValueLinePart1OffsetPercentage(80.f);//设置偏移（饼内容之间的距离）
        dataSet.setValueLinePart1Length(0.5f);//设置拐点处长度
        dataSet.setValueLinePart2Length(0.5f);//设置基准线的长度
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//Value样式
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setDrawValues(true);//绘制饼的值
        dataSet.setValueLineColor(getResources().getColor(R.color.gray_999999));//设置数据线颜色

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(mChart));//设置为百分比
        data.setValueTextSize(12f);//值的大小
        data.setValueTextColor(getResources().getColor(R.color.gray_999999));//值的颜色
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();

        //动画效果
        mChart.animateY(1400);

    }

    /**
     * 册别弹框
     */
    private void initBookClassificationGradePopupWindow() {
        // Called after every volume load, so each call replaces bookClassificationGradePopupWindow
        // with a fresh popup over the current listVolume.
        View view = LayoutInflater.from(this).inflate(R.layout.eject_popupwindow_layout, null);
        ListView listView = view.findViewById(R.id.lv_popopwindow);
        // This local adapter shares its name with the jiaocai field but is a separate object, so
        // getDefaut's textbook selection does not touch it.
        PopupWindowListAdapter jiaocai = new PopupWindowListAdapter(this, listVolume);
        listView.setAdapter(jiaocai);
        // A value of -1 leaves no volume circled when the popup is first built, even though a
        // volume is already selected on the button.
        jiaocai.setSelectedItem(-1);//圈
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            jiaocai.setSelectedItem(position);//圈
            volumeId = listVolumeBean.get(position).getId();
            String name = listVolume.get(position);
            binding.tvBtn2.setText(name);
            // Picking a volume requeries immediately with the current textbook and dates. The
            // query button is not needed for this.
            getWrongQuestion();
            bookClassificationGradePopupWindow.dismiss();
        });
        // The volume popup is sized and set to close on an outside tap in the same way as the
        // textbook popup.
        bookClassificationGradePopupWindow = new PopupWindow(getResources().getDimensionPixelSize(R.dimen.x300), ViewGroup.LayoutParams.WRAP_CONTENT);
        //填充弹框布局
        bookClassificationGradePopupWindow.setContentView(view);
        Drawable drawable = ContextCompat.getDrawable(this, R.color.white_ffffff);
        //填充背景
        bookClassificationGradePopupWindow.setBackgroundDrawable(drawable);
        //设置焦点
        bookClassificationGradePopupWindow.setFocusable(true);
        //点击空白关闭弹框
        bookClassificationGradePopupWindow.setOutsideTouchable(true);
        bookClassificationGradePopupWindow.setOnDismissListener(() -> bookClassificationGradePopupWindow.dismiss());
    }
}
