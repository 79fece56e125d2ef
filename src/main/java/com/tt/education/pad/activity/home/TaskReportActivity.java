/*
 * Shows a student's monthly report screen with two tabs: a list of AI tasks and an analysis panel
 * with radar charts, line charts and a star rating. The first load is a chain of Volley GET
 * requests. getTime puts the current month into startDate, getBookType fills the textbook lists,
 * getDefaut picks a default textbook into textbookId, and getTaskInfo draws the analysis for that
 * month and textbook. The month picker and the textbook popup each change one of those two filters
 * and run getTaskInfo again. The first tab reloads the AI list into listReport, which its
 * RecyclerView adapter reads directly, and every request sends a deviceId header and reports
 * errors through checkError.
 */
package com.tt.education.pad.activity.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.HorizontalListViewSentenceAdapter;
import com.tt.education.pad.adapter.HorizontalListViewWordAdapter;
import com.tt.education.pad.adapter.PopupWindowListAdapter;
import com.tt.education.pad.adapter.TaskReportAdapter;
import com.tt.education.pad.databinding.ActivityTaskreportBinding;
import com.tt.education.pad.javabean.IncomeBean;
import com.tt.education.pad.javabean.PopupWindowListBean;
import com.tt.education.pad.javabean.TaskReportBean;
import com.tt.education.pad.javabean.TaskReportStarBean;
import com.tt.education.pad.javabean.WordAnalysisRadarDataBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.FunctionUtils;
import com.tt.education.pad.utils.LineChartMarkStartView;
import com.tt.education.pad.utils.LineChartMarkView;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.CustomMarkerView;
import com.tt.education.pad.widge.CustomRatingBar;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//任务报告
public class TaskReportActivity extends BaseActivity{
    /**
     * Data-binding object for activity_taskreport, assigned in onCreate before init runs. Every
     * response handler reads views through it.
     */
    private ActivityTaskreportBinding binding;
    private HorizontalListViewWordAdapter horizontalListViewWordAdapter;
    private HorizontalListViewSentenceAdapter horizontalListViewSentenceAdapter;
    private PopupWindow mPopupWindow;
    private CustomRatingBar ratingScort;
    /**
     * textbookId is the textbook filter that getTaskInfo sends and starts empty, so a month picked
     * before the textbook list loads is queried with an empty textbookId. startDate always has the
     * form yyyy-MM-01 once getTime or the picker sets it. type is set to "1" or "2" by the tab
     * buttons.
     */
    private String textbookId = "", type = "",startDate;
    /**
     * The same list instance is handed to TaskReportAdapter in init, so getAiVolley refills it in
     * place and only needs notifyDataSetChanged. Replacing the reference would leave the adapter
     * showing the old list.
     */
    private List<TaskReportBean> listReport = new ArrayList<>();
    private TaskReportAdapter taskReportAdapter;
    /**
     * Parallel to listTextbook: index i in both lists describes the same textbook. The popup
     * adapter shows names from listTextbook, while the click handler and getDefaut read ids from
     * this list by the same position.
     */
    private List<PopupWindowListBean> listTextbookBean = new ArrayList<>();
    PopupWindowListAdapter popupWindowListAdapter;
    private PopupWindow textbookPopupWindow;
    /**
     * Holds only the display names, in the same order as listTextbookBean, and backs the
     * PopupWindowListAdapter.
     */
    private List<String> listTextbook = new ArrayList<>();
    /**
     * Static, so it outlives this activity instance and is shared by all instances. getTaskInfo
     * replaces it on each successful response with the ten score thresholds that setScoringStars
     * compares against.
     */
    public static TaskReportStarBean taskReportStarBean;
    private int dateFlag = 0;
    private List<PopupWindowListBean> listVolumeBean = new ArrayList<>();
    /**
     * Rebuilt on every time-button click. The selection callback dismisses the picker through this
     * field, so the field must be assigned before the picker is shown.
     */
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDataBinding inflates the layout and returns the binding. The assignment happens
        // inside the call, so binding is set before init touches any view.
        setContentView(binding = (ActivityTaskreportBinding) this.getDataBinding(R.layout.activity_taskreport));
        init();
    }

    /**
     * Wires the views, then starts two independent loads: the AI list for the first tab, and
     * getTime, which begins the chain that ends in getTaskInfo.
     */
    public void init(){
        ratingScort = findViewById(R.id.ratingScort);

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK to the caller before closing, so the calling screen can tell
                // the report was visited.
                setResult(RESULT_OK);
                finish();
            }
        });

        Tools.recLoad(this, binding.recyclerView ,2);
        // The adapter keeps a reference to listReport, which is still empty at this point and is
        // filled later by getAiVolley.
        taskReportAdapter = new TaskReportAdapter(this,listReport);
        binding.recyclerView.setAdapter(taskReportAdapter);

        // The first tab shows linAi, hides linTask and reloads the AI list each time it is tapped,
        // so the list reflects the server state at the moment of the tap.
        binding.txtNotstart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                type = "1";
                binding.txtNotstart.setBackgroundResource(R.mipmap.cloud_btn1);
                binding.txtHistory.setBackgroundResource(R.mipmap.cloud_btn3);
                binding.txtNotstart.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtHistory.setTextColor(Color.parseColor("#4D5364"));
                binding.linAi.setVisibility(View.VISIBLE);
                binding.linTask.setVisibility(View.GONE);
                getAiVolley();
            }
        });

        // The second tab only swaps visibility. Its content comes from getTaskInfo and is not
        // reloaded here.
        binding.txtHistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                type = "2";
                binding.txtNotstart.setBackgroundResource(R.mipmap.cloud_btn4);
                binding.txtHistory.setBackgroundResource(R.mipmap.cloud_btn2);
                binding.txtHistory.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtNotstart.setTextColor(Color.parseColor("#4D5364"));

                binding.linAi.setVisibility(View.GONE);
                binding.linTask.setVisibility(View.VISIBLE);
            }
        });

        // Loads the first tab without a tap, since the AI panel is the one the layout starts with.
        getAiVolley();

        // Starts the chain getTime, then getBookType, then getDefaut, then getTaskInfo. Each step
        // begins only from the previous step's success handler, so startDate and the textbook
        // lists are filled before the report is requested.
        getTime();

        //选择教材,选择册次
        binding.btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty until getBookType succeeds, so an early tap shows a toast
                // instead. The popup itself is created only after that response, which is why it
                // is also checked for null.
                if (listTextbookBean != null && listTextbookBean.size() > 0) {
                    if (textbookPopupWindow != null &&
                            !textbookPopupWindow.isShowing()) {
                        textbookPopupWindow.showAsDropDown(binding.btnBook, 0, 10);
                    }
                } else {
                    toast("暂无数据");
                }
            }
        });
        //选择时间
        binding.btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that FunctionUtils reports as a fast double click are ignored, so
                // no second picker is built on top of the first.
                if (!FunctionUtils.isFastDoubleClick()){
                    dateFlag = 1;
                    // The picker shows only year and month, as set by the boolean type array. The
                    // chosen day is ignored and replaced by 01 below.
                    pvTime = new TimePickerBuilder(TaskReportActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            pvTime.dismiss();
                            // This local Calendar shadows the startDate field, so the field has to
                            // be written through TaskReportActivity.this.
                            Calendar startDate = Calendar.getInstance();
                            startDate.setTime(date);

                            String month = "";
                            // Calendar.MONTH is zero-based, hence the +1. Single-digit months are
                            // padded: MONTH 2 becomes "03", and MONTH 10 becomes "11".
                            if (startDate.get(Calendar.MONTH)+1<10){
                                month = "0" + (startDate.get(Calendar.MONTH)+1);
                            }else {
                                month = "" + (startDate.get(Calendar.MONTH)+1);
                            }
                            binding.tvTime.setText(startDate.get(Calendar.YEAR) + "-" + month);
                            // The server expects the first day of the month. A pick of year Y and
                            // month 3 yields "Y-03-01", while the label above shows only "Y-03".
                            TaskReportActivity.this.startDate = startDate.get(Calendar.YEAR) + "-" + month + "-" + "01";
                            // Only the month filter changes here. textbookId keeps whatever
                            // getBookType, getDefaut or the popup last set.
                            getTaskInfo();
                        }
                    })
                            .setTitleText("选择日期")//标题文字
                            .setCancelColor(Color.GRAY)//取消按钮文字颜色
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .setLabel("年", "月", "", "", "", "")
                            .build();
                    pvTime.show();
                }
            }
        });

    }

    /**
     * First step of the load chain. It asks the server for the current month and passes control to
     * getBookType only after parsing succeeds.
     */
    private void getTime(){
        String schTimeUrl = "https://tx.edu-pad.example/operation/generalData/getDateBySign?dateSign=2";
        Tools.logLook("查询本月日期",schTimeUrl);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输json", Tools.getReqJson(map));
        // The map is passed as a JSON body on a GET request. The server parameters for this call
        // are in the query string.
        JsonObjectRequest getTimeRequest = new JsonObjectRequest(Request.Method.GET, schTimeUrl,
                Tools.getReqJson(map), object -> {
            Tools.logLook("查询本月日期", object.toString());
            Gson gson = new Gson();
            try {
                // Reads the first element of "data" as a date string. An empty array makes
                // getString(0) throw, which the catch absorbs, so startDate stays null and
                // getBookType never runs.
                JSONArray data = object.getJSONArray("data");
                String time = data.getString(0);
                // Drops the last three characters, which turns "yyyy-MM-dd" into "yyyy-MM". The
                // result is used both as the label and, with "-01" appended, as startDate.
                time = time.substring(0,time.length()-3);
                startDate = time+"-01";
                binding.tvTime.setText(time);
                // Runs only after startDate is set, because getDefaut and getTaskInfo later put
                // startDate into their URLs.
                getBookType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // On failure the progress dialog is closed and the error is passed to checkError. The
            // rest of the chain is not started.
            dismisProgressDialog();
            checkError(error);
        }) {
            // Volley calls getHeaders when sending. Every request in this class adds the same
            // deviceId header and lets Tools.sendVolleyMap build the final header map.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue volleyRequestQueue = SingleVolleyRequestQueue.getInstance(this);
        volleyRequestQueue.addToRequestQueue(getTimeRequest);
    }

    /**
     * Requests the report for startDate and textbookId and fills every analysis view from one
     * response. It is called by getDefaut, the month picker and the textbook popup, so each call
     * redraws the whole panel.
     */
    private void getTaskInfo(){
        // Filters are concatenated into the query string without encoding, so textbookId and
        // startDate must contain only URL-safe characters.
        String url = "https://www.edu-pad.example/student/homeworkstudentbusywork/getReportList?studentId=" + BcUtils.getStudentId() + "&schoolId=" + BcUtils.getStudentInfo().getSchId()
                + "&startDate=" + startDate + "&textbookId=" + textbookId;
        Tools.logLook("任务报告", url);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输json", Tools.getReqJson(map));
        JsonObjectRequest getAiRequest = new JsonObjectRequest(Request.Method.GET, url,
                Tools.getReqJson(map), object -> {
            Tools.logLook("任务报告", object.toString());
            Gson gson = new Gson();
            try {
                // Nothing is updated unless Tools.getJsonData accepts the response. Any exception
                // thrown below is caught at the end, which also stops every view update after the
                // failing line.
                if (Tools.getJsonData(object)){

                    JSONObject data = object.getJSONObject("data");
                    // flag picks the layout. With "2", the voice text and both line-chart
                    // containers are hidden and the radar charts are not parsed. With "1",
                    // lineChart1/2 feed the line charts, and any other value uses lineChart3/4.
                    String flag = data.getString("flag");

                    if (flag.equals("2")) {
                        binding.voicetext.setVisibility(View.GONE);
                        binding.rlLineChart.setVisibility(View.GONE);
                        binding.rlLineChartJuzi.setVisibility(View.GONE);
                    } else {
                        binding.voicetext.setVisibility(View.VISIBLE);
                        binding.rlLineChart.setVisibility(View.VISIBLE);
                        binding.rlLineChartJuzi.setVisibility(View.VISIBLE);

                        //单词分析
                        JSONObject radarChart1 = data.getJSONObject("radarChart1");
                        List<String> listRadar1IndicatorName = new ArrayList<>();
                        List<WordAnalysisRadarDataBean> listRadar1Data = new ArrayList<>();
                        // An empty radarChart1 object skips the word radar, leaving the chart and
                        // list as the previous call left them.
                        if (radarChart1.length() != 0) {
                            JSONArray radarIndicator = radarChart1.getJSONArray("radarIndicator");
                            for (int i = 0; i < radarIndicator.length(); i++) {
                                listRadar1IndicatorName.add(radarIndicator.getJSONObject(i).getString("name"));
                            }
                            JSONArray radarData = radarChart1.getJSONArray("radarData");
                            for (int i = 0; i < radarData.length(); i++) {
                                listRadar1Data.add(gson.fromJson(radarData.getString(i), WordAnalysisRadarDataBean.class));
                            }
                            // The range label uses the first and last months of radarData. An
                            // empty radarData array makes get(0) throw, and the catch then skips
                            // the star rating and line charts too.
                            binding.tvWordTime.setText(dateFormatExtraction(listRadar1Data.get(0).getMonth()) + " 至 " + dateFormatExtraction(listRadar1Data.get(listRadar1Data.size() - 1).getMonth()));
                            // The newest entry, the last one, is selected and drawn first, so the
                            // list highlight and the radar agree on the first load.
                            int selectPosition = listRadar1Data.size() - 1;
                            initWordAnalysisRadarChart(listRadar1IndicatorName, listRadar1Data.get(selectPosition));
                            horizontalListViewWordAdapter = new HorizontalListViewWordAdapter(this, listRadar1Data);
                            binding.wordList.setAdapter(horizontalListViewWordAdapter);
                            horizontalListViewWordAdapter.setSelectIndex(selectPosition);
                            // A tap moves the highlight, redraws the radar for that month and
                            // shows a small label under the tapped item with the month as "yy-MM".
                            binding.wordList.setOnItemClickListener((parent, view, position1, id) -> {
                                horizontalListViewWordAdapter.setSelectIndex(position1);
                                horizontalListViewWordAdapter.notifyDataSetChanged();
                                initWordAnalysisRadarChart(listRadar1IndicatorName, listRadar1Data.get(position1));
                                String showDate = listRadar1Data.get(position1).getMonth();
                                String temp[] = showDate.split("-");
                                // month is expected as "yyyy-MM...". split("-") gives the year in
                                // temp[0], and substring(2, 4) keeps its last two digits.
                                // "yyyy-07" becomes "yy-07".
                                String date = temp[0].substring(2, 4);
                                date = date + "-" + temp[1];
                                setPopupWindowInfo(view, date);
                            });
                        }

                        //句子分析
                        JSONObject radarChart2 = data.getJSONObject("radarChart2");
                        List<String> listRadar2IndicatorName = new ArrayList<>();
                        List<WordAnalysisRadarDataBean> listRadar2Data = new ArrayList<>();
                        // Same steps as the word analysis above, applied to radarChart2 and the
                        // sentence views.
                        if (radarChart2.length() != 0) {
                            JSONArray radarIndicator = radarChart2.getJSONArray("radarIndicator");
                            for (int i = 0; i < radarIndicator.length(); i++) {
                                listRadar2IndicatorName.add(radarIndicator.getJSONObject(i).getString("name"));
                            }
                            JSONArray radarData = radarChart2.getJSONArray("radarData");
                            for (int i = 0; i < radarData.length(); i++) {
                                listRadar2Data.add(gson.fromJson(radarData.getString(i), WordAnalysisRadarDataBean.class));
                            }
                            binding.tvSenten.setText(dateFormatExtraction(listRadar2Data.get(0).getMonth()) + " 至 " + dateFormatExtraction(listRadar2Data.get(listRadar2Data.size() - 1).getMonth()));
                            int selectPosition = listRadar2Data.size() - 1;
                            initSentenceAnalysisRadarChart(listRadar2IndicatorName, listRadar2Data.get(selectPosition));
                            horizontalListViewSentenceAdapter = new HorizontalListViewSentenceAdapter(this, listRadar2Data);
                            binding.sentenListView.setAdapter(horizontalListViewSentenceAdapter);
                            horizontalListViewSentenceAdapter.setSelectIndex(selectPosition);
                            // Mirrors the word-list tap: it moves the highlight, redraws the
                            // sentence radar and shows the "yy-MM" label.
                            binding.sentenListView.setOnItemClickListener((parent, view, position12, id) -> {
                                horizontalListViewSentenceAdapter.setSelectIndex(position12);
                                horizontalListViewSentenceAdapter.notifyDataSetChanged();
                                initSentenceAnalysisRadarChart(listRadar2IndicatorName, listRadar2Data.get(position12));
                                String showDate = listRadar2Data.get(position12).getMonth();
                                String temp[] = showDate.split("-");
                                String date = temp[0].substring(2, 4);
                                date = date + "-" + temp[1];
                                setPopupWindowInfo(view, date);
                            });
                        }

                    }

                    // These ten integers are ascending score limits for the 0.5-star steps used by
                    // setScoringStars. They are read for every flag value.
                    int half = data.getInt("half");
                    int one = data.getInt("one");
                    int halfOne = data.getInt("halfOne");
                    int two = data.getInt("two");
                    int halfTwo = data.getInt("halfTwo");
                    int three = data.getInt("three");
                    int halfThree = data.getInt("halfThree");
                    int four = data.getInt("four");
                    int halfFour = data.getInt("halfFour");
                    int five = data.getInt("five");

                    // Stored in the static field and also passed straight into setScoringStars
                    // below.
                    taskReportStarBean = new TaskReportStarBean(half,one,halfOne,two,halfTwo,three,halfThree,four,halfFour,five);

                    binding.tvTaskNum.setText(data.getString("questionNum"));//任务量
                    // org.json returns the text "null" for a JSON null value, so both an empty
                    // string and "null" fall back to showing 0.
                    if (!data.getString("duration").isEmpty() && !data.getString("duration").equals("null")) {
                        binding.tvTimeMax.setText(data.getString("duration"));//最长时长
                    } else {
                        binding.tvTimeMax.setText("0");//最长时长
                    }
                    ratingScort.setVisibility(View.VISIBLE);//平均得分

                    // getInt accepts numeric strings as well as numbers. A missing or non-numeric
                    // avgScore throws, which leaves the star bar visible but not updated.
                    int avgScore = data.getInt("avgScore");//平均得分
                    // Converts the score to a star count. For example, with one = 60 and halfOne =
                    // 70, a score of 65 sits in the [one, halfOne) band and gives 1.0.
                    Double avgR = setScoringStars(taskReportStarBean,String.valueOf(avgScore));
                    // The Double is turned into a float by going through its text, so 1.0 becomes
                    // "1.0" and then 1.0f for CustomRatingBar.
                    ratingScort.setStar(Float.valueOf(String.valueOf(avgR)));

                    JSONObject lineChart1Json ;
                    // flag "1" uses lineChart1 for the answer-count chart. Every other flag, "2"
                    // included, uses lineChart3, even though flag "2" has hidden the containers
                    // above.
                    if (flag.equals("1")){
                        lineChart1Json = data.getJSONObject("lineChart1");
                    } else {
                        lineChart1Json = data.getJSONObject("lineChart3");
                    }
                    // An empty chart object leaves the old chart and its range label in place.
                    // xaxis and yaxis are read as parallel lists of equal length.
                    if (lineChart1Json.length() != 0) {
                        List<String> xaxislineChart = Tools.getListStr(lineChart1Json.getJSONArray("xaxis"));
                        List<String> yaxislineChart = Tools.getListStr(lineChart1Json.getJSONArray("yaxis"));
                        // The label runs from the first to the last x value, each cut to "yyyy-MM"
                        // by dateFormatExtraction.
                        binding.tvTaskTime.setText(dateFormatExtraction(xaxislineChart.get(0)) + " 至 " + dateFormatExtraction(xaxislineChart.get(xaxislineChart.size() - 1)));
                        initTotalAnswersNumberLineChart(xaxislineChart, yaxislineChart);
                    }

                    JSONObject lineChart2Json ;
                    // Same choice for the average chart: lineChart2 when flag is "1", otherwise
                    // lineChart4.
                    if (flag.equals("1")){
                        lineChart2Json = data.getJSONObject("lineChart2");
                    } else {
                        lineChart2Json = data.getJSONObject("lineChart4");
                    }
                    if (lineChart2Json.length() != 0) {
                        List<String> xaxislineChart = Tools.getListStr(lineChart2Json.getJSONArray("xaxis"));
                        List<String> yaxislineChart = Tools.getListStr(lineChart2Json.getJSONArray("yaxis"));
                        binding.tvAverage.setText(dateFormatExtraction(xaxislineChart.get(0)) + " 至 " + dateFormatExtraction(xaxislineChart.get(xaxislineChart.size() - 1)));
                        initAverageLineChart(xaxislineChart, yaxislineChart);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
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
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue volleyRequestQueue = SingleVolleyRequestQueue.getInstance(this);
        volleyRequestQueue.addToRequestQueue(getAiRequest);
    }

    /**
     * Shows a short text label just under the view v, as used by the radar month lists. Each call
     * inflates a new view and replaces mPopupWindow with a new popup.
     */
    public void setPopupWindowInfo(View v, String wordAccuracyData) {
        View contentView = View.inflate(this, R.layout.task_popup_window_prompt, null);
        TextView wordAccuracy = contentView.findViewById(R.id.tv_task_popu_windeow_prompt_text);
        wordAccuracy.setText(wordAccuracyData);

        // Measuring with UNSPECIFIED gives the content's natural size before it is attached to any
        // window.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentViewWidth = contentView.getMeasuredWidth();
        int contentViewHeight = contentView.getMeasuredHeight();

        // The popup takes the content's own size. Being focusable and outside-touchable with a
        // background set, it closes on a touch outside it.
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00FF00FF));
        mPopupWindow.setOutsideTouchable(true);
        int[] windowCoor = new int[2];
        // getLocationOnScreen gives absolute coordinates, which match the Gravity.TOP | START
        // origin used by showAtLocation below.
        v.getLocationOnScreen(windowCoor);
        int anchorX = windowCoor[0];
        int anchorY = windowCoor[1];
        // The popup starts 10px left of the anchor and 20px above its bottom edge. For an anchor
        // at (100, 400) that is 80px high, it appears at (90, 460).
        mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.START,
                anchorX - 10, anchorY + v.getHeight() - 20);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Translucent);

    }

    /**
     * Keeps only the first two dash-separated parts, so "yyyy-MM-dd" becomes "yyyy-MM". Input
     * without a dash throws ArrayIndexOutOfBoundsException, which the calling response handlers
     * catch.
     */
    public String dateFormatExtraction(String date) {
        String[] temp = date.split("-");
        return temp[0] + "-" + temp[1];
    }

    //请求AI任务列表
    private void getAiVolley(){
        // Fetches the AI task list for the first tab. It runs at startup and on every tap of that
        // tab, independently of the report chain.
        String url = "https://www.edu-pad.example/student/homeworkstudentbusywork/getReportAIList?studentId=" + BcUtils.getStudentId() + "&schoolId=" + BcUtils.getStudentInfo().getSchId();
        Tools.logLook("AI列表",url);
        final HashMap<String, Object> params = new HashMap<>();
        JsonObjectRequest fireworkRequest = new JsonObjectRequest(Request.Method.GET, url,
                Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {// 回调
                Tools.logLook("AI列表",response.toString());
                Gson gson = new Gson();
                // The dialog is closed before parsing, so it closes even when parsing fails.
                dismisProgressDialog();
                try {
                    JSONArray jsarr = response.getJSONArray("data");
                    // Clearing first makes each response replace the list rather than add to it. A
                    // failure part-way leaves the entries parsed so far.
                    listReport.clear();
                    for (int i = 0; i < jsarr.length(); i++) {
                        TaskReportBean taskReportBean = gson.fromJson(jsarr.getString(i), TaskReportBean.class);
                        listReport.add(taskReportBean);
                    }
                    // The no-data view is shown only for an empty list, and hidden again when a
                    // later load returns items.
                    if (listReport.size() == 0){
                        binding.linNodata.setVisibility(View.VISIBLE);
                    }else {
                        binding.linNodata.setVisibility(View.GONE);
                    }
                    // Needed because the adapter holds listReport itself and is not told about
                    // changes otherwise.
                    taskReportAdapter.notifyDataSetChanged();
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
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(fireworkRequest);
    }

    /**
     * Asks the server which textbook to preselect for startDate. It must run after getBookType has
     * filled listTextbookBean, and it always passes control to getTaskInfo when the response is
     * accepted.
     */
    private void getDefaut(){
        String schTimeUrl = "https://www.edu-pad.example/student/homeworkstudentbusywork/getTextbookAndVolume?studentId=" + BcUtils.getStudentId() + "&startDate=" + startDate;
        Tools.logLook("默认筛选",schTimeUrl);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输json", Tools.getReqJson(map));
        JsonObjectRequest getDefautRequest = new JsonObjectRequest(Request.Method.GET, schTimeUrl,
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                Tools.logLook("默认筛选", object.toString());
                Gson gson = new Gson();
                try {
                    if (Tools.getJsonData(object)){
                        // data is expected as "id,..."; only the part before the first comma is
                        // used. Without a comma indexOf gives -1, substring throws, and the catch
                        // skips getTaskInfo.
                        String data = object.getString("data");
                        if (!data.isEmpty()){
                            int index = data.indexOf(",");
                            String claId = data.substring(0,index);
                            Tools.logLook("默认册别claId",claId);
                            Tools.logLook("默认册别listTextbookBean",listTextbookBean.toArray());
                            Tools.logLook("默认册别listTextbookBean size",listTextbookBean.size());
                            // Linear search over the loaded textbooks. The first id that matches
                            // sets the filter, the label and the popup highlight. If none matches,
                            // the first textbook chosen by getBookType stays.
                            for(int i=0;i<listTextbookBean.size();i++){
                                PopupWindowListBean popupWindowListBean = listTextbookBean.get(i);
                                Tools.logLook("默认册别popupWindowListBean.getId()",popupWindowListBean.getId());
                                // Compares with the untrimmed ids stored in the beans, while
                                // getBookType trims the default textbookId it sets.
                                if (popupWindowListBean.getId().equals(claId)){
                                    textbookId = popupWindowListBean.getId();
                                    binding.tvBook.setText(popupWindowListBean.getName());
                                    popupWindowListAdapter.setSelectedItem(i);
                                    break;
                                }
                            }
                        }
                        // Runs whether or not a match was found and also when data is empty, so
                        // the report always loads with the current textbookId.
                        getTaskInfo();
                    }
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
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue volleyRequestQueue = SingleVolleyRequestQueue.getInstance(this);
        volleyRequestQueue.addToRequestQueue(getDefautRequest);
    }

    /**
     * Loads the textbook choices, sets the first one as the default filter, then asks getDefaut
     * for a better default and builds the popup.
     */
    private void getBookType(){
        String getTextbookUrl = "https://www.edu-pad.example/student/homeworkstudentbusywork/getTextbookList?studentId=" + BcUtils.getStudentId() + "&schoolId=" + BcUtils.getStudentInfo().getSchId();
        Tools.logLook("教材筛选",getTextbookUrl);
        final Map<String, Object> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        params.put("schoolId", BcUtils.getStudentInfo().getSchId());
        Tools.logLook("传输json", Tools.getReqJson(params));
        JsonObjectRequest demandRequest = new JsonObjectRequest(Request.Method.GET, getTextbookUrl,
                Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                Tools.logLook("教材筛选",object.toString());
                Gson gson = new Gson();
                try {
                    if (Tools.getJsonData(object)){
                        // Both parallel lists are cleared together so their indexes stay aligned.
                        listTextbook.clear();
                        listTextbookBean.clear();
                        JSONArray dataArray = object.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i);
                            // Each entry produces one name in listTextbook and one bean in
                            // listTextbookBean at the same index.
                            PopupWindowListBean popupWindowListBean = new PopupWindowListBean(jsonObject.getString("textbookId"),jsonObject.getString("textbook"));
                            listTextbook.add(popupWindowListBean.getName());
                            listTextbookBean.add(popupWindowListBean);
                        }
                        // An empty data array makes get(0) throw. The catch then skips getDefaut
                        // and the popup, so the textbook button keeps showing the no-data toast.
                        binding.tvBook.setText(listTextbook.get(0));

                        // getDefaut's response calls popupWindowListAdapter.setSelectedItem, and
                        // that adapter is created by initTextbookPopupWindow right after the
                        // request is queued in this same callback.
                        textbookId = dataArray.getJSONObject(0).getString("textbookId").trim();
                        //默认筛选
                        getDefaut();
                        // A new popup and adapter are built on each successful load, replacing the
                        // previous ones.
                        initTextbookPopupWindow();
                    }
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
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(demandRequest);
    }

    /**
     * 初始清单 教材 下拉框
     */
    private void initTextbookPopupWindow() {
        // Builds the textbook dropdown over listTextbook, with the first row highlighted to match
        // the default set in getBookType.
        View contentView = LayoutInflater.from(this).inflate(R.layout.eject_popupwindow_layout, null);
        ListView lvPopupwindow = (ListView) contentView.findViewById(R.id.lv_popopwindow);
        popupWindowListAdapter = new PopupWindowListAdapter(this, listTextbook);
        lvPopupwindow.setAdapter(popupWindowListAdapter);
        popupWindowListAdapter.setSelectedItem(0);
        lvPopupwindow.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A tap sets textbookId from the bean at the same position, updates the label, reloads the
        // report and closes the popup. It relies on the two lists staying aligned.
        lvPopupwindow.setOnItemClickListener((parent, view, position, id) -> {
            popupWindowListAdapter.setSelectedItem(position);

            //获取教材id,用于筛选
            textbookId = listTextbookBean.get(position).getId();
            String listStr = listTextbook.get(position);
            binding.tvBook.setText(listStr);
            getTaskInfo();
            textbookPopupWindow.dismiss();
        });
        // The width comes from the x300 dimension and the height wraps the list.
        textbookPopupWindow = new PopupWindow(this.getResources().getDimensionPixelSize(R.dimen.x300), ViewGroup.LayoutParams.WRAP_CONTENT);
        textbookPopupWindow.setContentView(contentView);
        Drawable drawable = ContextCompat.getDrawable(this, R.color.white_ffffff);
        textbookPopupWindow.setBackgroundDrawable(drawable);
        textbookPopupWindow.setFocusable(true);
        // Being focusable and outside-touchable with a background drawable lets a tap outside
        // close the dropdown.
        textbookPopupWindow.setOutsideTouchable(true);

        //设置pop的取消事件回调
        textbookPopupWindow.setOnDismissListener(() -> {
            textbookPopupWindow.dismiss();

        });
    }

    /**
     * Draws the answer-count line. Each point uses its index as x and the parsed y value. Values
     * and "yyyy-MM" labels are also handed to LineChartMarkView for the tap marker, since the
     * x-axis labels are turned off.
     */
    public void initTotalAnswersNumberLineChart(List<String> xaxisArrayList, List<String> yaxisArrayList) {
        LineChart totalAnswersNumberLineChart = findViewById(R.id.line_chart_total_answers_number);
        totalAnswersNumberLineChart.getDescription().setEnabled(false);
        totalAnswersNumberLineChart.getLegend().setEnabled(false);
        totalAnswersNumberLineChart.setNoDataText("No data provided");
        totalAnswersNumberLineChart.setTouchEnabled(true);
        totalAnswersNumberLineChart.setDrawBorders(false);
        totalAnswersNumberLineChart.setDragEnabled(false);
        totalAnswersNumberLineChart.setScaleEnabled(false);
        totalAnswersNumberLineChart.setPinchZoom(false);
        totalAnswersNumberLineChart.animateY(2500);
        totalAnswersNumberLineChart.animateX(1500);
        ArrayList<Entry> values = new ArrayList<>();
        List<IncomeBean> xValueList= new ArrayList<>();
        // Assumes yaxisArrayList has at least as many entries as xaxisArrayList. An unparsable y
        // value throws NumberFormatException.
        for (int i = 0; i < xaxisArrayList.size(); i++) {
            values.add(new Entry(i, Float.valueOf(yaxisArrayList.get(i))));
            String[] temp = xaxisArrayList.get(i).split("-");
            xValueList.add(new IncomeBean(temp[0] + "-" + temp[1], Float.valueOf(yaxisArrayList.get(i))));
        }
        LineDataSet d = new LineDataSet(values, "Label");
        d.setColor(this.getResources().getColor(R.color.blue_5798F2));
        d.setLineWidth(2f);
        d.setCircleColor(getResources().getColor(R.color.blue_5798F2));
        d.setDrawCircleHole(false);
        d.setValueTextSize(8f);
        d.setDrawHighlightIndicators(false);

        LineData lineData = new LineData(d);
        lineData.setDrawValues(false);
        totalAnswersNumberLineChart.setData(lineData);

        //x轴设置
        XAxis xAxis = totalAnswersNumberLineChart.getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);//不绘制网格线
        xAxis.setAxisMinimum(0f);

        // max sets both the axis top (max + 1) and the label step (max / 5, integer division). For
        // max 12 the axis is 0..13 with step 2. On API levels below N, max stays 0 and the axis is
        // 0..1.
        int max = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //得到最大值
            max = yaxisArrayList.stream().mapToInt(Integer::parseInt).max().orElse(0);
        }
        System.out.println("最大值是: " + max);

        //左侧Y轴设置
        YAxis lefAxis = totalAnswersNumberLineChart.getAxisLeft();
//设置Y轴数值的最小值
        lefAxis.setAxisMinimum(0f);
//设置Y轴数值的最大值
        lefAxis.setAxisMaximum(max + 1);
        lefAxis.setDrawGridLines(false);//不绘制网格线
        //设置间隔尺寸的计算
        lefAxis.setGranularity(max / 5);
        lefAxis.setEnabled(true);

        //右侧Y轴设置
        YAxis rightAxis = totalAnswersNumberLineChart.getAxisRight();
//设置Y轴数值的最小值
        rightAxis.setAxisMinimum(0f);
//设置Y轴数值的最大值
        rightAxis.setAxisMaximum(max + 1);
        rightAxis.setDrawLabels(false);
        // The right axis copies the left scale with its labels hidden, so the plot keeps the same
        // vertical range on both sides.
        rightAxis.setGranularity(max / 5);

        rightAxis.setEnabled(true);

        // The marker gets the raw values and month labels in xValueList, indexed like the chart
        // entries.
        LineChartMarkView marker = new LineChartMarkView(totalAnswersNumberLineChart.getContext(), xAxis.getValueFormatter(), xValueList);
        marker.setChartView(totalAnswersNumberLineChart);
        totalAnswersNumberLineChart.setMarker(marker);
        totalAnswersNumberLineChart.invalidate();
    }

    /**
     * Draws the average line on a fixed 0..5 scale. Raw y values are multiplied by 0.05, while the
     * marker still receives the unscaled values.
     */
    public void initAverageLineChart(List<String> xaxisArrayList, List<String> yaxisArrayList) {
        LineChart averageLineChart = findViewById(R.id.line_chart_average);
        averageLineChart.getDescription().setEnabled(false);
        averageLineChart.getLegend().setEnabled(false);
        averageLineChart.setNoDataText("No data provided");
        averageLineChart.setTouchEnabled(true);
        averageLineChart.setDrawBorders(false);
        averageLineChart.setDragEnabled(false);
        averageLineChart.setScaleEnabled(false);
        averageLineChart.setPinchZoom(false);
        averageLineChart.animateY(2500);
        averageLineChart.animateX(1500);
        ArrayList<Entry> values = new ArrayList<>();
        List<IncomeBean> xValueList= new ArrayList<>();
        for (int i = 0; i < xaxisArrayList.size(); i++) {
            // Scaling: a raw 80 is plotted at 4.0 and a raw 100 at 5.0, the axis top. Values above
            // 100 go past the fixed maximum.
            values.add(new Entry(i, Float.valueOf(yaxisArrayList.get(i)) * Float.valueOf("0.05")));
            String[] temp = xaxisArrayList.get(i).split("-");
            // The marker list keeps the raw value, so a tap shows 80 and not 4.0.
            xValueList.add(new IncomeBean(temp[0] + "-" + temp[1], Float.valueOf(yaxisArrayList.get(i))));
        }
        LineDataSet d = new LineDataSet(values, "Label");
        d.setColor(this.getResources().getColor(R.color.blue_5798F2));
        d.setLineWidth(2f);
        d.setCircleColor(getResources().getColor(R.color.blue_5798F2));
        d.setDrawCircleHole(false);
        d.setValueTextSize(8f);
        d.setDrawHighlightIndicators(false);

        LineData lineData = new LineData(d);
        lineData.setDrawValues(false);
        averageLineChart.setData(lineData);

        //x轴设置
        XAxis xAxis = averageLineChart.getXAxis();
        xAxis.setDrawLabels(false);//X轴文字不显示
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);//不绘制网格线
        xAxis.setAxisMinimum(0f);

        //左侧Y轴设置
        YAxis lefAxis = averageLineChart.getAxisLeft();
//设置Y轴数值的最小值
        lefAxis.setAxisMinimum(0f);
//设置Y轴数值的最大值
        lefAxis.setAxisMaximum(5f);
        //设置间隔尺寸的计算
        lefAxis.setGranularity(1f);
        // With the range fixed at 0..5, granularity 1 and six labels, the left axis shows the
        // whole numbers 0 through 5.
        lefAxis.setGranularityEnabled(true);
        lefAxis.setLabelCount(6);
        lefAxis.setDrawGridLines(false);//不绘制网格线
        lefAxis.setEnabled(true);

        //右侧Y轴设置
        YAxis rightAxis = averageLineChart.getAxisRight();
//设置Y轴数值的最小值
        rightAxis.setAxisMinimum(0f);
//设置Y轴数值的最大值
        rightAxis.setAxisMaximum(5f);
        //设置间隔尺寸的计算
        rightAxis.setGranularity(1f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setLabelCount(6);
        rightAxis.setDrawLabels(false);//不绘制标签

        rightAxis.setEnabled(true);

        LineChartMarkStartView startmarker = new LineChartMarkStartView(averageLineChart.getContext(), xAxis.getValueFormatter(), xValueList);
        startmarker.setChartView(averageLineChart);
        averageLineChart.setMarker(startmarker);
        averageLineChart.invalidate();
    }

    /**
     * Draws one month's word scores as a radar. Setup waits for the next layout pass so the chart
     * has its size before data and animation are applied.
     */
    public void initWordAnalysisRadarChart(List<String> indicatorName, WordAnalysisRadarDataBean wordAnalysisRadarDataBean) {
        RadarChart wordAnalysisRadarChart = findViewById(R.id.radar_chart_word_analysis);
        ViewTreeObserver viewTreeObserver = wordAnalysisRadarChart.getViewTreeObserver();
        // The listener removes itself on its first call, so each call of this method sets the data
        // once. Repeated calls while no layout has happened yet queue several listeners.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                wordAnalysisRadarChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                wordAnalysisRadarChart.getDescription().setEnabled(false);
                wordAnalysisRadarChart.getLegend().setEnabled(false);
                wordAnalysisRadarChart.setWebColor(getResources().getColor(R.color.gray_999999));
                wordAnalysisRadarChart.setWebLineWidth(1f);
                List<RadarEntry> radarEntries = new ArrayList<>();
                // One spoke per score in the bean's list. indicatorName must have at least that
                // many names, or get(i) throws.
                List<String> wordAnalysisData = wordAnalysisRadarDataBean.getList();
                String[] wordAnalysisIndicator = new String[wordAnalysisData.size()];
                for (int i = 0; i < wordAnalysisData.size(); i++) {
                    // Each spoke label is the indicator name, a line break and the score with 分,
                    // for example "name\n85分".
                    wordAnalysisIndicator[i] = indicatorName.get(i) + "\n" + wordAnalysisData.get(i) + "分";
                    // Scores must be integer strings; "85.5" would throw NumberFormatException.
                    radarEntries.add(new RadarEntry(Integer.parseInt(wordAnalysisData.get(i)), 0));
                }
                RadarDataSet dataSet = new RadarDataSet(radarEntries, null);
                dataSet.setValueTextSize(8f);
                dataSet.setLineWidth(2f);
                dataSet.setColor(getResources().getColor(R.color.blue_5798F2));
                dataSet.setFillColor(getResources().getColor(R.color.blue_405798F2));
                dataSet.setDrawFilled(true);
                dataSet.setHighlightEnabled(true);
                dataSet.setDrawHighlightIndicators(false);
                dataSet.setHighlightCircleFillColor(getResources().getColor(R.color.blue_5798F2));
                RadarData radarData = new RadarData(dataSet);
                radarData.setDrawValues(false);
                wordAnalysisRadarChart.setData(radarData);
                wordAnalysisRadarChart.animateXY(1500, 1500);
                XAxis xAxis = wordAnalysisRadarChart.getXAxis();
                xAxis.setAxisMaximum(100);
                xAxis.setAxisMinimum(0);
                xAxis.setGranularity(1);
                xAxis.setGranularityEnabled(true);
                xAxis.setTextColor(getResources().getColor(R.color.blue_5798F2));
                xAxis.setTextSize(10f);

                xAxis.setValueFormatter(new IndexAxisValueFormatter(wordAnalysisIndicator));

                YAxis yAxis = wordAnalysisRadarChart.getYAxis();
                yAxis.setAxisMinimum(0);
                // The radial axis runs from 0 to 90, so a score of 90 reaches the outer ring.
                yAxis.setAxisMaximum(90);
                yAxis.setGranularity(1);
                yAxis.setGranularityEnabled(true);
                yAxis.setDrawLabels(false);
                wordAnalysisRadarChart.notifyDataSetChanged(); //刷新数据
            }
        });

        // The marker is set at once, outside the layout listener. The data it shows on tap is the
        // data set by the listener.
        wordAnalysisRadarChart.setMarker(new CustomMarkerView(this, R.layout.custom_marker_view, R.drawable.shape_round_gray_ff9a9fae_white_ffffff_8dp));
    }

    /**
     * Same steps as initWordAnalysisRadarChart for the sentence radar, except that no web line
     * width or axis granularity is set.
     */
    public void initSentenceAnalysisRadarChart(List<String> indicatorName, WordAnalysisRadarDataBean wordAnalysisRadarDataBean) {
        RadarChart sentenceAnalysisRadarChart = findViewById(R.id.radar_chart_sentence_analysis);
        sentenceAnalysisRadarChart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sentenceAnalysisRadarChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                sentenceAnalysisRadarChart.getDescription().setEnabled(false);
                sentenceAnalysisRadarChart.getLegend().setEnabled(false);
                sentenceAnalysisRadarChart.setWebColor(getResources().getColor(R.color.gray_999999));
                List<RadarEntry> radarEntries = new ArrayList<>();

                List<String> wordAnalysisData = wordAnalysisRadarDataBean.getList();
                String[] wordAnalysisIndicator = new String[wordAnalysisData.size()];
                // Builds spoke labels and integer entries exactly as the word radar does, with the
                // same length and integer-format requirements.
                for (int i = 0; i < wordAnalysisData.size(); i++) {
                    wordAnalysisIndicator[i] = indicatorName.get(i) + "\n" + wordAnalysisData.get(i) + "分";
                    radarEntries.add(new RadarEntry(Integer.parseInt(wordAnalysisData.get(i)), 0));
                }
                RadarDataSet dataSet = new RadarDataSet(radarEntries, null);
                dataSet.setValueTextSize(8f);
                dataSet.setLineWidth(2f);
                dataSet.setColor(getResources().getColor(R.color.blue_5798F2));
                dataSet.setFillColor(getResources().getColor(R.color.blue_405798F2));
                dataSet.setDrawFilled(true);
                dataSet.setHighlightEnabled(true);
                dataSet.setDrawHighlightIndicators(false);
                dataSet.setHighlightCircleFillColor(getResources().getColor(R.color.blue_5798F2));
                RadarData radarData = new RadarData(dataSet);
                radarData.setDrawValues(false);
                sentenceAnalysisRadarChart.setData(radarData);
                sentenceAnalysisRadarChart.animateXY(1500, 1500);

                XAxis xAxis = sentenceAnalysisRadarChart.getXAxis();
                xAxis.setAxisMaximum(100);
                xAxis.setAxisMinimum(0);
                xAxis.setTextColor(getResources().getColor(R.color.blue_5798F2));
                xAxis.setTextSize(10f);
                xAxis.setValueFormatter(new IndexAxisValueFormatter(wordAnalysisIndicator));

                YAxis yAxis = sentenceAnalysisRadarChart.getYAxis();
                yAxis.setAxisMinimum(0);
                yAxis.setAxisMaximum(90);
                yAxis.setDrawLabels(false);
                sentenceAnalysisRadarChart.notifyDataSetChanged(); //刷新数据
            }
        });

        sentenceAnalysisRadarChart.setMarker(new CustomMarkerView(this, R.layout.custom_marker_view, R.drawable.shape_round_gray_ff9a9fae_white_ffffff_8dp));
    }

    /**
     * Maps the score to stars from 0.0 to 5.0 in 0.5 steps. The first threshold the score falls
     * below decides the result, so the checks assume the thresholds ascend from half to five.
     */
    public Double setScoringStars(TaskReportStarBean taskReportStarBean,String starStr){
        Double star = 0.0;

        // starStr is parsed as a float. A non-numeric string throws NumberFormatException to the
        // caller.
        float avgScore = Float.valueOf(starStr);
        // A score equal to a threshold moves past it. With one = 60 and halfOne = 70, a score of
        // exactly 60 gives 1.0 and 59 gives 0.5.
        if (avgScore < taskReportStarBean.getHalf()){
            star = 0.0;
        } else if (avgScore < taskReportStarBean.getOne()){
            star = 0.5;
        } else if (avgScore < taskReportStarBean.getHalfOne()){
            star = 1.0;
        } else if (avgScore < taskReportStarBean.getTwo()){
            star = 1.5;
        } else if (avgScore < taskReportStarBean.getHalfTwo()){
            star = 2.0;
        } else if (avgScore < taskReportStarBean.getThree()){
            star = 2.5;
        } else if (avgScore < taskReportStarBean.getHalfThree()){
            star = 3.0;
        } else if (avgScore < taskReportStarBean.getFour()){
            star = 3.5;
        } else if (avgScore < taskReportStarBean.getHalfFour()){
            star = 4.0;
        } else if (avgScore < taskReportStarBean.getFive()){
            star = 4.5;
        } else {
            star = 5.0;
        }

        // Reaching or passing the five threshold gives the full 5.0.
        return star;
    }

}
