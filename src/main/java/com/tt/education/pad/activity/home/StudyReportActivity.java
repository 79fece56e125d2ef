/*
 * Shows a student's study report screen. On creation it picks a mode from the student's rights
 * string, wires the back button, the month and quarter toggles and three tab buttons, then posts
 * one report request. The POST body carries the student id, the period (typeMonth) and the
 * homework mode (rightsType), so both fields must be set before getStudyReport runs. The Volley
 * callback fills the attendance, homework, make-up, phone-visit, open-class and parent-meeting
 * counters and refills listStudy for the attendance grid. It then fills either the score list or
 * the weekly-content web view, depending on rightsType; switching the period through cutTime
 * clears the grid and requests again.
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
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.StudyAbilityAdapter;
import com.tt.education.pad.adapter.StudyDiligentAdapter;
import com.tt.education.pad.adapter.StudyReportAdapter;
import com.tt.education.pad.databinding.ActivityStudyreportBinding;
import com.tt.education.pad.javabean.StudyAbiltyBean;
import com.tt.education.pad.javabean.StudyDiligentBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudyReportActivity extends BaseActivity {
    /**
     * Created anew on each response that carries a non-empty score list, and stays null until
     * then.
     */
    private StudyAbilityAdapter abilityAdapter;
    private ActivityStudyreportBinding binding;
    private StudyDiligentAdapter diligentAdapter;
    private StudyReportAdapter reportAdapter;
    private String optionType = "0"; //0:月度报告 1:季度报告

    //1:本周学习内容,2:成绩单
    private int rightsType = 1;

    /**
     * Rows for the attendance grid. Each successful response clears and refills it, and a period
     * switch clears it too, so stale rows do not show while the next request is pending.
     */
    private List<StudyDiligentBean> listStudy = new ArrayList<>();

    /**
     * Sent as searchType. It starts at 2 (month), so the first tap on the month button returns
     * early in cutTime and only relabels the counters.
     */
    private int typeMonth = 2;     //2月，1季度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, since every handler and the response callback reach
        // their views through it.
        binding = (ActivityStudyreportBinding) getDataBinding(R.layout.activity_studyreport);
        setContentView(binding);
        init();
    }

    private void init(){
        // Back returns RESULT_OK to the caller before closing.
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // The grid gets its adapter before any data arrives, so a response only has to refill
        // listStudy and call notifyDataSetChanged.
        Tools.recLoadGrid(StudyReportActivity.this,binding.recyclerviewDiligen,3);
        diligentAdapter = new StudyDiligentAdapter(StudyReportActivity.this,listStudy);
        binding.recyclerviewDiligen.setAdapter(diligentAdapter);
        diligentAdapter.notifyDataSetChanged();


        // The rights string decides the mode once: "011" or "010" select rightsType 2 (成绩单, the
        // score list), and any other value selects rightsType 1 (this week's study content). The
        // value is kept final so the first tab handler can repeat the same check.
        final String rights = BcUtils.getStudentInfo().getRights();
        if(rights.equals("011")||rights.equals("010")){
            rightsType = 2;
            binding.linXuexineirong.setVisibility(View.GONE);
            binding.linAbilty.setVisibility(View.VISIBLE);
            binding.btnXuexineirong.setText("成绩单");
        }else{
            rightsType = 1;
            binding.linAbilty.setVisibility(View.GONE);
            binding.linXuexineirong.setVisibility(View.VISIBLE);
            binding.btnXuexineirong.setText("本周学习内容");
        }
        // Runs after rightsType is set, because the request sends it as homeworkType and the
        // response branch reads it.
        getStudyReport();
        // cutTime runs first and may return early, but the counter labels below are rewritten to
        // the month wording on every tap regardless.
        binding.btnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cutTime(0);
                binding.txtBkYingbu.setText("本月应补数");
                binding.txtBkShibu.setText("本月实补数");
                binding.txtDfYingfang.setText("本月应访数");
                binding.txtDfDianfang.setText("本月电访数");
                binding.txtGkgYingkai.setText("本月应开数");
                binding.txtGkgShikai.setText("本月实开数");
                binding.txtJzhYingkai.setText("本月应开数");
                binding.txtJzhShikai.setText("本月实开数");
            }
        });
        // Mirrors the month handler with quarter wording; cutTime(1) switches typeMonth to 1.
        binding.btnSeason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cutTime(1);
                binding.txtBkYingbu.setText("本季应补数");
                binding.txtBkShibu.setText("本季实补数");
                binding.txtDfYingfang.setText("本季应访数");
                binding.txtDfDianfang.setText("本季电访数");
                binding.txtGkgYingkai.setText("本季应开数");
                binding.txtGkgShikai.setText("本季实开数");
                binding.txtJzhYingkai.setText("本季应开数");
                binding.txtJzhShikai.setText("本季实开数");
            }
        });

        // The three tab buttons act as one selector. The chosen button gets white text and its "1"
        // background, the other two get #4D5364 text and their "0" backgrounds, and only the
        // chosen tab's section stays visible.
        binding.btnXuexineirong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.btnXuexineirong.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnXuexineirong.setBackgroundResource(R.mipmap.xxbg_zuo1);
                binding.btnChuqintongji.setTextColor(Color.parseColor("#4D5364"));
                binding.btnChuqintongji.setBackgroundResource(R.mipmap.xxbg_zhong0);
                binding.btnXuexibaogao.setTextColor(Color.parseColor("#4D5364"));
                binding.btnXuexibaogao.setBackgroundResource(R.mipmap.xxbg_you0);
                binding.linInfo.setVisibility(View.GONE);
                binding.linChuqinbaogao.setVisibility(View.GONE);
                // Reopens whichever first-tab section init chose from the same rights check. The
                // other section stays hidden, because init hid it and no handler ever shows it.
                if(rights.equals("011")||rights.equals("010")){
                    binding.linAbilty.setVisibility(View.VISIBLE);
                }else{
                    binding.linXuexineirong.setVisibility(View.VISIBLE);
                }
            }
        });
        // The second tab hides both first-tab sections and linInfo and shows only linChuqinbaogao.
        binding.btnChuqintongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.btnChuqintongji.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnChuqintongji.setBackgroundResource(R.mipmap.xxbg_zhong1);
                binding.btnXuexineirong.setTextColor(Color.parseColor("#4D5364"));
                binding.btnXuexineirong.setBackgroundResource(R.mipmap.xxbg_zuo0);
                binding.btnXuexibaogao.setTextColor(Color.parseColor("#4D5364"));
                binding.btnXuexibaogao.setBackgroundResource(R.mipmap.xxbg_you0);
                binding.linAbilty.setVisibility(View.GONE);
                binding.linXuexineirong.setVisibility(View.GONE);
                binding.linInfo.setVisibility(View.GONE);
                binding.linChuqinbaogao.setVisibility(View.VISIBLE);
            }
        });
        // The third tab shows only linInfo and hides the other three sections.
        binding.btnXuexibaogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.btnXuexineirong.setTextColor(Color.parseColor("#4D5364"));
                binding.btnXuexineirong.setBackgroundResource(R.mipmap.xxbg_zuo0);
                binding.btnXuexibaogao.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnXuexibaogao.setBackgroundResource(R.mipmap.xxbg_you1);
                binding.btnChuqintongji.setTextColor(Color.parseColor("#4D5364"));
                binding.btnChuqintongji.setBackgroundResource(R.mipmap.xxbg_zhong0);
                binding.linXuexineirong.setVisibility(View.GONE);
                binding.linInfo.setVisibility(View.VISIBLE);
                binding.linAbilty.setVisibility(View.GONE);
                binding.linChuqinbaogao.setVisibility(View.GONE);
            }
        });
    }

    /**
     *      获得学习报告
     */
    private void getStudyReport(){
        final String url = "http://www.school.example/student/statistics/studyReport";
        Tools.logLook("学习报告",url);
        // Body fields: studentId from BcUtils, searchType from typeMonth (2 month, 1 quarter), and
        // homeworkType from rightsType (1 or 2).
        Map<String,Object> map = new HashMap<>();
        map.put("studentId",BcUtils.getStudentId());
        map.put("searchType",typeMonth);
        map.put("homeworkType",rightsType);
        Log.i("传输json",""+Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("学习报告",response);
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try{
                            // Fields are read only when Tools.getJsonData accepts the response;
                            // otherwise nothing on screen changes.
                            if(Tools.getJsonData(response)){
                                Tools.getYunyingBc();
                                JSONObject jsonObject = response.getJSONObject("data");
                                //考勤统计
                                JSONObject attendStatistics = jsonObject.getJSONObject("attendStatistics");
                                binding.txtShouldAttend.setText(attendStatistics.getString("shouldAttend"));            // 出勤:应上课
                                binding.txtActualAttend.setText(attendStatistics.getString("actualAttend"));            // 出勤:实上课
                                binding.txtAbsent.setText(attendStatistics.getString("absent"));                        // 出勤:缺勤
                                // Rates arrive without a unit and get a percent sign appended; for
                                // example "85" is shown as 85%.
                                binding.txtAttendRate.setText(attendStatistics.getString("attendRate")+"%");  // 出勤:上课率
                                //作业统计
                                JSONObject homeworkStatistics = jsonObject.getJSONObject("homeworkStatistics");
                                // The homework counters sit one level deeper, under
                                // homeworkStatistics.result.
                                JSONObject result = homeworkStatistics.getJSONObject("result");
                                binding.txtShouldWork.setText(result.getString("shouldWork"));               // 作业:应做数
                                binding.txtActualWork.setText(result.getString("actualWork"));               // 作业:实做数
                                binding.txtNotWork.setText(result.getString("notWork"));                     // 作业:未做数
                                binding.txtWorkRate.setText(result.getString("workRate")+"%");     // 作业:做题率
                                //补课统计
                                JSONObject makeupStatistics = jsonObject.getJSONObject("makeupStatistics");
                                binding.txtShouldMakeup.setText(makeupStatistics.getString("shouldMakeup"));      // 补课:应补数
                                binding.txtActualMakeup.setText(makeupStatistics.getString("actualMakeup"));      // 补课:实补数
                                binding.txtNotMakeup.setText(makeupStatistics.getString("notMakeup"));            // 补课:未补数
                                binding.txtMakeupRate.setText(makeupStatistics.getString("makeupRate")+"%");// 补课:补课率
                                //电访统计
                                JSONObject phoneStatistics = jsonObject.getJSONObject("phoneStatistics");
                                binding.txtShouldPhone.setText(phoneStatistics.getString("shouldPhone"));            // 电访:应访数
                                binding.txtActualPhone.setText(phoneStatistics.getString("actualPhone"));            // 电访:实访数
                                binding.txtConfirmPhone.setText(phoneStatistics.getString("confirmPhone"));          // 电访:通话数
                                //公开课统计
                                JSONObject openClassStatistics = jsonObject.getJSONObject("openClassStatistics");
                                binding.txtShouldOpenClass.setText(openClassStatistics.getString("shouldOpenClass"));         // 公开课:应开数
                                binding.txtActualOpenClass.setText(openClassStatistics.getString("actualOpenClass"));         // 公开课:实开数
                                binding.txtAttendCount.setText(openClassStatistics.getString("attendCount"));                 // 公开课:到课数
                                binding.txtAttendRateGkk.setText(openClassStatistics.getString("attendRate")+"%");  // 公开课:到课率
                                //家长会统计
                                JSONObject meetingStatistics = jsonObject.getJSONObject("meetingStatistics");
                                binding.txtJzhShouldMeeting.setText(meetingStatistics.getString("shouldMeeting"));               // 家长会:应开数
                                binding.txtJzhActualMeeting.setText(meetingStatistics.getString("actualMeeting"));               // 家长会:实开数
                                binding.txtJzhAttendCount.setText(meetingStatistics.getString("attendCount"));                    // 家长会:到课数
                                binding.txtJzhAttendRate.setText(meetingStatistics.getString("attendRate")+"%");           // 家长会:到课率
                                //学习--出勤情况
                                listStudy.clear();
                                JSONArray attendInfo = jsonObject.getJSONArray("attendInfo");
                                // An empty attendInfo array shows the linNochuqin placeholder
                                // instead of the grid.
                                if(attendInfo.length() != 0){
                                    for(int i=0; i<attendInfo.length(); i++){
                                        // Each element is read back as a JSON string and mapped by
                                        // Gson onto StudyDiligentBean.
                                        listStudy.add(gson.fromJson(attendInfo.getString(i),StudyDiligentBean.class));
                                    }
                                    binding.recyclerviewDiligen.setVisibility(View.VISIBLE);
                                    binding.linNochuqin.setVisibility(View.GONE);
                                }else{
                                    binding.recyclerviewDiligen.setVisibility(View.GONE);
                                    binding.linNochuqin.setVisibility(View.VISIBLE);
                                }
                                diligentAdapter.notifyDataSetChanged();
                                // Only the section that matches rightsType is parsed, so the reply
                                // need not carry the other one.
                                if(rightsType == 2){
                                    //成绩单
                                    JSONObject achievements = jsonObject.getJSONObject("achievements");
                                    JSONArray achievementsResult = achievements.getJSONArray("result");
                                    if(achievementsResult.length() == 0){
                                        binding.linNodata.setVisibility(View.VISIBLE);
                                        binding.recyclerviewAbility.setVisibility(View.GONE);
                                    }else{
                                        // The score list is built fresh for each response and
                                        // bound with a new adapter, after Tools.recLoad is applied
                                        // with 2.
                                        List<StudyAbiltyBean> listStudyability = new ArrayList<>();
                                        for(int i=0; i<achievementsResult.length(); i++){
                                            listStudyability.add(gson.fromJson(achievementsResult.getString(i),StudyAbiltyBean.class));
                                        }
                                        binding.linNodata.setVisibility(View.GONE);
                                        binding.recyclerviewAbility.setVisibility(View.VISIBLE);
                                        Tools.recLoad(StudyReportActivity.this, binding.recyclerviewAbility,2);
                                        abilityAdapter = new StudyAbilityAdapter(StudyReportActivity.this,listStudyability);
                                        binding.recyclerviewAbility.setAdapter(abilityAdapter);
                                        abilityAdapter.notifyDataSetChanged();
                                    }
                                }else if(rightsType == 1){
                                    //本周学习内容
                                    JSONObject homeworkContent = jsonObject.getJSONObject("homeworkContent");
                                    JSONArray homeworkcon = homeworkContent.getJSONArray("result");
                                    // With no content, the placeholder and the web view container
                                    // are both made visible.
                                    if(homeworkcon.length() == 0){
                                        binding.linXuexineirongNodata.setVisibility(View.VISIBLE);
                                        binding.linXuexineirongWebview.setVisibility(View.VISIBLE);
                                    }else{
                                        binding.linXuexineirongNodata.setVisibility(View.GONE);
                                        binding.linXuexineirongWebview.setVisibility(View.VISIBLE);
                                        // Only the first element of result is rendered, as HTML
                                        // through Tools.webViewLoadHtml with 360.
                                        Tools.webViewLoadHtml(StudyReportActivity.this, binding.webview,homeworkcon.getString(0),360);
                                    }
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures also close the dialog, then pass the VolleyError to checkError.
                dismisProgressDialog();
                checkError(error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds the deviceId header from GetDeviceId, then passes the map through
                // Tools.sendVolleyMap; the map it returns is what Volley sends.
                Map<String, String> header = new HashMap<>();
                header.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(header);
            }
        };
        // Queued on the SingleVolleyRequestQueue instance. The request runs asynchronously, and
        // the listeners above deliver the result.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     *      切换季度月份
     * @param type      0月，1季
     */
    private void cutTime(int type){
        optionType = String.valueOf(type);
        // A tap on the period already shown returns at once, so repeated taps never refetch. For
        // example, typeMonth 2 with type 0 returns here.
        if(type == 0){
            if(typeMonth == 2){
                return;
            }
            binding.btnMonth.setBackgroundResource(R.mipmap.baogao_yue);
            binding.btnSeason.setBackgroundResource(R.mipmap.baogao_ji1);
            // The grid is cleared and given a new adapter over the emptied list, so old rows
            // disappear before the new reply arrives. typeMonth is set before getStudyReport
            // because the request reads it as searchType.
            listStudy.clear();
            Tools.recLoadGrid(StudyReportActivity.this,binding.recyclerviewDiligen,3);
            diligentAdapter = new StudyDiligentAdapter(StudyReportActivity.this,listStudy);
            binding.recyclerviewDiligen.setAdapter(diligentAdapter);
            typeMonth = 2;
            getStudyReport();
        }else{
            // The quarter branch mirrors the month branch: it returns when typeMonth is already 1,
            // otherwise it swaps both button backgrounds, resets the grid and requests with
            // typeMonth 1.
            if(typeMonth == 1){
                return;
            }
            binding.btnMonth.setBackgroundResource(R.mipmap.baogao_ji);
            binding.btnSeason.setBackgroundResource(R.mipmap.baogao_yue1);
            listStudy.clear();
            Tools.recLoadGrid(StudyReportActivity.this,binding.recyclerviewDiligen,3);
            diligentAdapter = new StudyDiligentAdapter(StudyReportActivity.this,listStudy);
            binding.recyclerviewDiligen.setAdapter(diligentAdapter);
            typeMonth = 1;
            getStudyReport();
        }
    }

}
