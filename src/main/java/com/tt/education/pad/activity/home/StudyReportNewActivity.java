/*
 * Shows a student's study report and refetches it when the user switches between the month and
 * season views. On creation the layout is bound, the attendance grid is wired to a shared list,
 * and a first report request is sent with searchType 2. One POST returns every statistics block,
 * and the response handler writes each block into the bound views. The month and season buttons go
 * through cutTime, which resets the grid and sends a new request only when the period really
 * changes. The two tab buttons only toggle which panels are visible and send no request.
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
import com.tt.education.pad.databinding.ActivityStudyreportNewBinding;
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

/**
 * Holds the view binding and request parameters for one screen; all view updates happen inside
 * click listeners and Volley callbacks.
 */
public class StudyReportNewActivity extends BaseActivity {
    private ActivityStudyreportNewBinding binding;
    /**
     * Written by cutTime as "0" or "1"; no other method here reads it.
     */
    private String optionType="0";
    /**
     * Sent as homeworkType; the achievements list in the response is only read when this equals 2.
     */
    private int rightsType = 1;
    /**
     * Shared with diligentAdapter: the handler clears and refills this same list and then notifies
     * the adapter, so the adapter must keep pointing at it.
     */
    private List<StudyDiligentBean> listStudy = new ArrayList<>();
    private StudyReportAdapter reportAdapter;
    private StudyDiligentAdapter diligentAdapter;
    private StudyAbilityAdapter abilityAdapter;
    /**
     * Period sent as searchType, with 2 at start and for month and 1 for season; cutTime compares
     * against it to skip a repeat request.
     */
    private int typeMonth=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= (ActivityStudyreportNewBinding) getDataBinding(R.layout.activity_studyreport_new);
        setContentView(binding);
        init();
    }

    /**
     * Wires every listener and sends the first request; the adapter is attached before
     * getStudyReport so the response has a list and adapter to fill.
     */
    private void init(){
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result is set before finish so the calling activity receives RESULT_OK when the
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });

        // Lays out the attendance grid with 3 columns before its adapter is attached.
        Tools.recLoadGrid(StudyReportNewActivity.this,binding.recyclerviewDiligen,3);
        diligentAdapter = new StudyDiligentAdapter(StudyReportNewActivity.this,listStudy);
        binding.recyclerviewDiligen.setAdapter(diligentAdapter);
        diligentAdapter.notifyDataSetChanged();

        getStudyReport();
        binding.btnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cutTime runs first and may return early, but the label texts below are still
                // rewritten on every tap.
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
        binding.btnSeason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from the initial typeMonth of 2, cutTime(1) changes it to 1 and sends
                // searchType 1; a second tap sees 1 and sends nothing.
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

        binding.btnChuqintongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two tab buttons mirror each other: the active one gets the light text and
                // the "1" background, the other the dark text and the "0" background.
                binding.btnChuqintongji.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnChuqintongji.setBackgroundResource(R.mipmap.xxbg_zuo1);
                binding.btnXuexibaogao.setTextColor(Color.parseColor("#4D5364"));
                binding.btnXuexibaogao.setBackgroundResource(R.mipmap.xxbg_you0);
                // Both tabs hide linAbilty; this tab shows only the attendance report panel.
                binding.linAbilty.setVisibility(View.GONE);
                binding.linInfo.setVisibility(View.GONE);
                binding.linChuqinbaogao.setVisibility(View.VISIBLE);
            }
        });
        binding.btnXuexibaogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.btnXuexibaogao.setTextColor(Color.parseColor("#FFFFFF"));
                binding.btnXuexibaogao.setBackgroundResource(R.mipmap.xxbg_you1);
                binding.btnChuqintongji.setTextColor(Color.parseColor("#4D5364"));
                binding.btnChuqintongji.setBackgroundResource(R.mipmap.xxbg_zuo0);
                // This tab shows only linInfo and hides the attendance panel.
                binding.linInfo.setVisibility(View.VISIBLE);
                binding.linAbilty.setVisibility(View.GONE);
                binding.linChuqinbaogao.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends one POST with studentId, searchType and homeworkType, and fills every statistics panel
     * from the reply in a fixed order.
     */
    private void getStudyReport(){
        String url="http://api.school.example/student/statistics/studyReport";
        Tools.logLook("学习报告",url);
        Map<String,Object> map=new HashMap<>();
        map.put("studentId",BcUtils.getStudentId());
        map.put("searchType",typeMonth);
        map.put("homeworkType",rightsType);
        Log.i("传输json",""+Tools.getReqJson(map));
        // The body is rebuilt from the map on this call; the Log line above builds a separate copy
        // only for logging.
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                Tools.logLook("学习报告",jsonObject);
                Gson gson=new Gson();
                // The dialog is dismissed before parsing, so it closes even when the body is
                // rejected or parsing throws.
                dismisProgressDialog();

                try {
                    // Nothing is read unless Tools.getJsonData accepts the response; otherwise the
                    // views keep their earlier values.
                    if(Tools.getJsonData(jsonObject)){
                        JSONObject data = jsonObject.getJSONObject("data");

                        // Each block is read with getJSONObject and getString, which throw on a
                        // missing key; the catch at the end then stops processing, so panels
                        // already filled keep the new values and later panels keep their old ones.
                        JSONObject jsonChiqinbaogao = data.getJSONObject("attendStatistics");
                        binding.txtShouldAttend.setText(jsonChiqinbaogao.getString("shouldAttend"));
                        binding.txtActualAttend.setText(jsonChiqinbaogao.getString("actualAttend"));
                        binding.txtAbsent.setText(jsonChiqinbaogao.getString("absent"));
                        // Rates are shown as the server's string with "%" appended, so a value of
                        // 95 appears as "95%".
                        binding.txtAttendRate.setText(jsonChiqinbaogao.getString("attendRate") +"%");

                        JSONObject zuoyetongji = data.getJSONObject("homeworkStatistics").getJSONObject("result");
                        binding.txtShouldWork.setText(zuoyetongji.getString("shouldWork") );
                        binding.txtActualWork.setText(zuoyetongji.getString("actualWork"));
                        binding.txtNotWork.setText(zuoyetongji.getString("notWork"));
                        binding.txtWorkRate.setText(zuoyetongji.getString("workRate") +"%");

                        JSONObject bukaotongji = data.getJSONObject("makeupStatistics");
                        binding.txtShouldMakeup.setText(bukaotongji.getString("shouldMakeup"));
                        binding.txtActualMakeup.setText(bukaotongji.getString("actualMakeup"));
                        binding.txtNotMakeup.setText(bukaotongji.getString("notMakeup"));
                        binding.txtMakeupRate.setText(bukaotongji.getString("makeupRate")+"%"   );

                        JSONObject dianfangbao = data.getJSONObject("phoneStatistics");
                        binding.txtShouldPhone.setText(dianfangbao.getString("shouldPhone"));
                        binding.txtActualPhone.setText(dianfangbao.getString("actualPhone"));
                        binding.txtConfirmPhone.setText(dianfangbao.getString("confirmPhone"));

                        JSONObject geikejiancha = data.getJSONObject("openClassStatistics");
                        binding.txtShouldOpenClass.setText(geikejiancha.getString("shouldOpenClass"));
                        binding.txtActualOpenClass.setText(geikejiancha.getString("actualOpenClass"));
                        binding.txtAttendCount.setText(geikejiancha.getString("attendCount"));
                        binding.txtAttendRateGkk.setText(geikejiancha.getString("attendRate")+"%");

                        JSONObject jiaozhanghui = data.getJSONObject("meetingStatistics");
                        binding.txtJzhShouldMeeting.setText(jiaozhanghui.getString("shouldMeeting"));
                        binding.txtJzhActualMeeting.setText(jiaozhanghui.getString("actualMeeting"));
                        binding.txtJzhAttendCount.setText(jiaozhanghui.getString("attendCount"));
                        binding.txtJzhAttendRate.setText(jiaozhanghui.getString("attendRate")+"%");
                        // The test section is hidden when no tests are due
                        JSONObject test = data.getJSONObject("test");
                        // The comparison is on the exact string "0"; the counts below are still
                        // written even when the section is hidden.
                        if (test.getString("should").equals("0")){
                            binding.linceshi.setVisibility(View.GONE);
                        }else {
                            binding.linceshi.setVisibility(View.VISIBLE);
                        }
                        binding.tvYingce.setText(test.getString("should"));
                        binding.tvShice.setText(test.getString("actual"));

                        // Clearing first means a reply with an empty attendInfo shows the
                        // empty-state view instead of the previous period's rows.
                        listStudy.clear();
                        JSONArray attendInfo = data.getJSONArray("attendInfo");
                        if(attendInfo.length()!=0){
                            for (int i = 0; i < attendInfo.length(); i++) {
                                // Each element is parsed from its JSON string into a
                                // StudyDiligentBean with Gson.
                                listStudy.add(gson.fromJson(attendInfo.getString(i),StudyDiligentBean.class));
                            }
                            binding.recyclerviewDiligen.setVisibility(View.VISIBLE);
                            binding.linNochuqin.setVisibility(View.GONE);
                        }else {
                            binding.recyclerviewDiligen.setVisibility(View.GONE);
                            binding.linNochuqin.setVisibility(View.VISIBLE);
                        }
                        // Notifying after the visibility switch covers both the filled and the
                        // empty case.
                        diligentAdapter.notifyDataSetChanged();

                        if(rightsType == 2){

                            // The achievements list is rebuilt on each such response, with a fresh
                            // list, layout and adapter, and it does not reuse listStudy.
                            JSONArray arrayResult = data.getJSONObject("achievements").getJSONArray("result");
                            if(arrayResult.length() == 0){
                                binding.linNodata.setVisibility(View.VISIBLE);
                                binding.recyclerviewAbility.setVisibility(View.GONE);
                            }else {
                                List<StudyAbiltyBean> listAbity = new ArrayList<StudyAbiltyBean >();
                                for (int i = 0; i < arrayResult.length(); i++) {
                                    listAbity.add(gson.fromJson(arrayResult.getString(i),StudyAbiltyBean.class));
                                }
                                binding.linNodata.setVisibility(View.GONE);
                                binding.recyclerviewAbility.setVisibility(View.VISIBLE);
                                // Sets up the ability list with 2 as the layout argument before
                                // the adapter is attached.
                                Tools.recLoad(StudyReportNewActivity.this,binding.recyclerviewAbility,2);
                                abilityAdapter = new StudyAbilityAdapter(StudyReportNewActivity.this,listAbity);
                                binding.recyclerviewAbility.setAdapter(abilityAdapter);
                                abilityAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP failure also closes the dialog, then checkError handles the
                // VolleyError.
                dismisProgressDialog();
                checkError(volleyError);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map=new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        // The request goes into the shared queue from SingleVolleyRequestQueue, and the callbacks
        // run later on the main thread.
        SingleVolleyRequestQueue.getInstance(StudyReportNewActivity.this).addToRequestQueue(request);
    }

    /**
     * type 0 selects month (typeMonth 2) and any other value selects season (typeMonth 1);
     * choosing the period already active returns before any view or request work.
     */
    private void cutTime(int type){
        optionType = String.valueOf(type);
        if (type==0){
            if (typeMonth==2){
                return;
            }
            // The two branches set different background pairs on the same two buttons to mark the
            // active period.
            binding.btnMonth.setBackgroundResource(R.mipmap.baogao_yue);
            binding.btnSeason.setBackgroundResource(R.mipmap.baogao_ji1);

            // The list is emptied and a new adapter over the same list replaces the old one, so
            // the grid is blank until the new reply arrives.
            listStudy.clear();
            Tools.recLoadGrid(StudyReportNewActivity.this,binding.recyclerviewDiligen,3);
            diligentAdapter = new StudyDiligentAdapter(StudyReportNewActivity.this,listStudy);
            binding.recyclerviewDiligen.setAdapter(diligentAdapter);
            // typeMonth must change before getStudyReport, because the request reads it as
            // searchType.
            typeMonth=2;
            getStudyReport();
        }else {
            if (typeMonth==1){
                return;
            }
            binding.btnMonth.setBackgroundResource(R.mipmap.baogao_ji);
            binding.btnSeason.setBackgroundResource(R.mipmap.baogao_yue1);
            listStudy.clear();
            Tools.recLoadGrid(StudyReportNewActivity.this,binding.recyclerviewDiligen,3);
            diligentAdapter = new StudyDiligentAdapter(StudyReportNewActivity.this,listStudy);
            binding.recyclerviewDiligen.setAdapter(diligentAdapter);
            // Same order as the month branch: update typeMonth, then request, so the season value
            // is the one sent.
            typeMonth=1;

            getStudyReport();
        }
    }
}
