/*
 * Shows a student's class timetable on a month calendar. On creation it posts a request for the
 * student's class-time list, puts a dot on each class date that parses, and lists today's classes.
 * Picking another date filters the same data for that date. The response callback fills listData
 * and dateList in step, and showSpot, dayTime and the select listener read them afterwards. The
 * calendar only spans the current and next month, and the arrow images change depending on whether
 * the selected month equals the month recorded at startup.
 */
package com.tt.education.pad.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.CourseTimeAdapter;
import com.tt.education.pad.databinding.ActivityCoursetimeBinding;
import com.tt.education.pad.javabean.CourseTimeBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.StatusBarUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程表
 */
public class CourseTimeActivity extends BaseActivity {
    /**
     * Holds every parsed course in response order. dateList gets the matching class date at the
     * same index, and showSpot relies on this when it walks dateList using listData's size.
     */
    private List<CourseTimeBean> listData = new ArrayList<>();
    private CourseTimeAdapter courseTimeAdapter;
    private ActivityCoursetimeBinding binding;
    private List<String> dateList = new ArrayList<>();
    /**
     * Today's month as getCurMonth returns it; the select listener compares the chosen month
     * against it to pick the arrow images.
     */
    int MycurMonth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        binding = (ActivityCoursetimeBinding) getDataBinding(R.layout.activity_coursetime);
        setContentView(binding);
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the caller before closing, so the caller sees success even
                // though nothing is passed back.
                CourseTimeActivity.this.setResult(RESULT_OK);
                CourseTimeActivity.this.finish();
            }
        });
        init();
    }

    /**
     * 加载数据并初始化日历
     */
    private void init() {
        // This only queues the request. The response arrives later, so listData is still empty
        // while the range and scroll position below are being set.
        cloudlist();
        //使用格式化日期
        binding.txtTime.setText(binding.calendarViewnew.getCurYear() + "年" + binding.calendarViewnew.getCurMonth() + "月" + binding.calendarViewnew.getCurDay() + "日");
        MycurMonth = binding.calendarViewnew.getCurMonth();
        binding.btnToper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarViewnew.scrollToPre();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarViewnew.scrollToNext();
            }
        });
        //设置可以设置日历的范围
        Calendar ss = Calendar.getInstance();
        // The end is one month past today. Calendar.add carries into the year, so from month 12
        // the end becomes month 1 of the next year.
        Calendar end = (Calendar) ss.clone();
        end.add(Calendar.MONTH, 1);
        // Calendar.MONTH is 0-based, hence the +1. The range runs from day 1 of this month to day
        // 31 of next month.
        binding.calendarViewnew.setRange(ss.get(Calendar.YEAR), ss.get(Calendar.MONTH) + 1, 1, end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, 31);
        //滚动至指定日期
        binding.calendarViewnew.scrollToCalendar(ss.get(Calendar.YEAR), ss.get(Calendar.MONTH) + 1, ss.get(Calendar.DATE));
        Log.i("滚动到", ss.get(Calendar.YEAR) + "--" + (ss.get(Calendar.MONTH) + 1) + "--" + ss.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * 课程表adapter
     */
    private void courseList(List<CourseTimeBean> listData) {
        // An empty list shows the placeholder and hides the list. Otherwise each call builds a new
        // adapter and sets up the RecyclerView again.
        if (listData.size() == 0) {
            binding.linNodata.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.linNodata.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            courseTimeAdapter = new CourseTimeAdapter(this, listData);
            Tools.recLoad(this, binding.recyclerView, 2);
            binding.recyclerView.setAdapter(courseTimeAdapter);
            courseTimeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 课程表显示
     */
    private void showSpot(List<String> dateList) {
        // Each date string must parse as yyyy-MM-dd. A ParseException is printed and that date is
        // skipped, so the other dates still get dots.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Map<String, com.haibin.calendarview.Calendar> maps = new HashMap<>();
        // The loop bound comes from listData, but it indexes dateList; this only works because
        // cloudlist appends to both lists together.
        for (int i = 0; i < listData.size(); i++) {
            //获取数据集中的日期
            String temp = dateList.get(i);
            Log.i("时间---", temp);
            try {
                //返回时间
                Date datetime = sdf.parse(temp);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(datetime);
                Log.i("时间", calendar.get(Calendar.YEAR) + "--" + (calendar.get(Calendar.MONTH) + 1) + "---" + calendar.get(Calendar.DAY_OF_MONTH));
                //设置展示圆点
                maps.put(getSchemeCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), Color.parseColor("#F38057")).toString(),
                        getSchemeCalendar(datetime.getYear(), datetime.getMonth(), datetime.getDate(), Color.parseColor("#F38057")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Hands the whole map to the view, which draws the dots.
        binding.calendarViewnew.setSchemeDate(maps);

    }

    /**
     * Builds a library calendar day carrying a dot colour. The year, month and day are stored
     * exactly as passed.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }


    /**
     * 默认显示的课程表加装数据的方法
     */
    private void cloudlist() {
        // Opened here and closed in both the success and the error listener, so it never stays on
        // screen after a reply.
        createLoadingDialog();
        String url = "https://www.edu-service.example/student/course/getClassTimeList";
        Tools.logLook("课程表", url);
        Map<String, String> params = new HashMap<>();
        params.put("studentId", BcUtils.getStudentId());
        // Tools.getReqJson turns params into the JSON body. The anonymous subclass below adds the
        // device id header.
        JsonObjectRequest so2 = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("课程表", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // When Tools.getJsonData rejects the reply, nothing is parsed and the select
                    // listener is never registered.
                    if (Tools.getJsonData(response)) {
                        Tools.getYunyingBc();
                        JSONObject data = response.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("classTimeVoList");
                        // An empty array only shows the placeholder; no dots are set and no list
                        // is shown.
                        if (0 == jsonArray.length()) {
                            binding.linNodata.setVisibility(View.VISIBLE);
                        } else {
                            binding.linNodata.setVisibility(View.GONE);
                            // Each element goes through its JSON string form into Gson. The bean
                            // and its class date are appended together so the two lists keep the
                            // same indices.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CourseTimeBean classData = gson.fromJson(jsonArray.getString(i), CourseTimeBean.class);
                                listData.add(classData);
                                dateList.add(classData.getClassDate());
                            }
                            Tools.logLook("课程表数据", listData.toString());
                            showSpot(dateList);
                            // Shows today's classes at once, before any date is tapped.
                            dayTime();
                        }

                        // Registered only after the data arrives, so the list filter runs on the
                        // loaded listData.
                        binding.calendarViewnew.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                binding.txtTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                                // If the selected month equals the startup month, the view shows
                                // one pair of arrow images. Any other month, such as next month
                                // within the range, shows the other pair.
                                if (MycurMonth == calendar.getMonth()) {
                                    binding.btnToper.setImageResource(R.mipmap.zuojiantou1);
                                    binding.btnNext.setImageResource(R.mipmap.youjiantou);
                                } else {
                                    binding.btnToper.setImageResource(R.mipmap.zuojiantou);
                                    binding.btnNext.setImageResource(R.mipmap.youjiantou1);
                                }
                                String month = String.valueOf(calendar.getMonth());
                                String day = String.valueOf(calendar.getDay());
                                List<CourseTimeBean> listDayTime = new ArrayList<>();
                                for (int i = 0; i < listData.size(); i++) {
                                    CourseTimeBean classData = listData.get(i);
                                    // The month and day are padded to two digits to match the
                                    // yyyy-MM-dd strings. For example, month 3 and day 5 become
                                    // "03" and "05", giving year-03-05.
                                    if (calendar.getMonth() < 10) {
                                        month = "0" + calendar.getMonth();
                                    }
                                    if (calendar.getDay() < 10) {
                                        day = "0" + calendar.getDay();
                                    }
                                    // Only an exact string match adds a course. A class date
                                    // stored with any other format never matches.
                                    if (classData.getClassDate().equals(calendar.getYear() + "-" + month + "-" + day)) {
                                        listDayTime.add(classData);
                                    }
                                }
                                // An empty result is also passed on, so courseList shows the
                                // no-data placeholder for days without classes.
                                courseList(listDayTime);
                            }

                            @Override
                            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors close the dialog and go to checkError from BaseActivity; the lists
                // stay as they were.
                dismisProgressDialog();
                checkError(error);
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                // The device id header map goes through Tools.sendVolleyMap, which produces the
                // headers actually sent.
                return Tools.sendVolleyMap(map);
            }
        };
        // Uses the shared queue instance rather than creating one per request.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(so2);
    }

    /**
     * Uses the same padding and matching as the select listener, but against the calendar's
     * current date rather than a selected one.
     */
    private void dayTime() {
        List<CourseTimeBean> listDayTime = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            String month = String.valueOf(binding.calendarViewnew.getCurMonth());
            String day = String.valueOf(binding.calendarViewnew.getCurDay());
            CourseTimeBean classData = listData.get(i);
            if (binding.calendarViewnew.getCurMonth() < 10) {
                month = "0" + binding.calendarViewnew.getCurMonth();
            }
            if (binding.calendarViewnew.getCurDay() < 10) {
                day = "0" + binding.calendarViewnew.getCurDay();
            }
            if (classData.getClassDate().equals(binding.calendarViewnew.getCurYear() + "-" + month + "-" + day)) {
                listDayTime.add(classData);
            }
        }
        courseList(listDayTime);
    }
}
