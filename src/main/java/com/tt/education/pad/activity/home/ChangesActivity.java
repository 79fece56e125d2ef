/*
 * Shows a student's error-rate breakdown in two RecyclerViews: one for the items with the most
 * wrong answers and one for the fewest. onCreate binds the layout and the back button, then init
 * sets up both lists with Tools.recLoad, wires the practice button and calls getChanges.
 * getChanges posts the student id and fills both lists from the asynchronous response. The two
 * lists are filled independently from the data object's listdesc and listasc arrays, and each
 * falls back to three placeholder rows when its array is empty.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.ChangesAdapter;
import com.tt.education.pad.databinding.ActivityChangesBinding;
import com.tt.education.pad.javabean.ChangesBean;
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

public class ChangesActivity extends BaseActivity {

    /**
     * Assigned in onCreate before init runs; every later view access, including those in the
     * network callback, goes through it, so init must stay after this assignment.
     */
    private ActivityChangesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityChangesBinding) getDataBinding(R.layout.activity_changes);
        setContentView(binding);
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets RESULT_OK whenever the user leaves through this button, whatever
                // the request did.
                setResult(RESULT_OK);
                finish();
            }
        });
        init();
    }

    private void init() {
        // Both lists are configured here on the main thread before getChanges queues its request,
        // so they are ready before any response callback sets adapters on them.
        Tools.recLoad(this,binding.recyclerviewMin,2);
        Tools.recLoad(this,binding.recyclerviewMax,2);
        binding.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra "type" is put as the String "2", not an int, so the receiving activity
                // has to read it as a string extra to find it.
                Intent intent = new Intent(ChangesActivity.this,PracticeChangetActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        Tools.recLoad(this,binding.recyclerviewMax,2);
        Tools.recLoad(this,binding.recyclerviewMin,2);
        getChanges();

    }

    /**
     * Posts a JSON body holding only studentId, with the deviceId header built through
     * Tools.sendVolleyMap, on the shared SingleVolleyRequestQueue; Volley delivers both listeners
     * on the main thread, so they can touch views directly.
     */
    private void getChanges() {
        final String url = "https://www.school-service.example/student/homework/errorRate";
        Tools.logLook("错题分布",url);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("studentId", BcUtils.getStudentId());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                url, Tools.getReqJson(paramsMap),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Tools.logLook("错题分布",jsonObject.toString());
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            // The arrays are read only when Tools.getJsonData returns true;
                            // otherwise the response is dropped and both lists keep their current
                            // content.
                            boolean isFailure = Tools.getJsonData(jsonObject);
                            if (isFailure) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                //listdesc 错题最多
                                JSONArray listdesc = data.getJSONArray("listdesc");
                                // A non-empty array is turned row by row into ChangesBean objects
                                // through Gson, keeping server order; for example three elements
                                // give three rows in the order they arrived.
                                if (listdesc.length()!=0){
                                    List<ChangesBean> changesBeanList = new ArrayList<>();
                                    for (int i = 0; i < listdesc.length(); i++) {
                                        String string = listdesc.getString(i);
                                        ChangesBean changesBean = gson.fromJson(string, ChangesBean.class);
                                        changesBeanList.add(changesBean);
                                    }
                                    // The "max" tag is passed to the adapter for this list, and a
                                    // new adapter replaces any earlier one on each response.
                                    ChangesAdapter changesAdapter = new ChangesAdapter(ChangesActivity.this, changesBeanList,"max");
                                    binding.recyclerviewMax.setAdapter(changesAdapter);
                                    changesAdapter.notifyDataSetChanged();
                                    // Only the non-empty branch hides the no-data text and shows
                                    // the list; the placeholder branch leaves both views as the
                                    // layout set them.
                                    binding.txtNoMax.setVisibility(View.GONE);
                                    binding.recyclerviewMax.setVisibility(View.VISIBLE);
                                }else {
                                    // With an empty array, three rows with "-" in every field are
                                    // shown so the list keeps a fixed size.
                                    List<ChangesBean> changesBeanList = new ArrayList<>();
                                    changesBeanList.add(new ChangesBean("-","-","-"));
                                    changesBeanList.add(new ChangesBean("-","-","-"));
                                    changesBeanList.add(new ChangesBean("-","-","-"));
                                    ChangesAdapter changesAdapter = new ChangesAdapter(ChangesActivity.this, changesBeanList,"max");
                                    binding.recyclerviewMax.setAdapter(changesAdapter);
                                    changesAdapter.notifyDataSetChanged();
                                }
                                //listasc  错题最少
                                JSONArray listasc = data.getJSONArray("listasc");
                                // Same steps as above for recyclerviewMin with the "min" tag; if
                                // listasc is missing, getJSONArray throws after the max list has
                                // already been filled, so only that list changes.
                                if (listasc.length()!=0){
                                    List<ChangesBean> changesBeanList = new ArrayList<>();
                                    for (int i = 0; i < listasc.length(); i++) {
                                        String string = listasc.getString(i);
                                        ChangesBean changesBean = gson.fromJson(string, ChangesBean.class);
                                        changesBeanList.add(changesBean);
                                    }
                                    ChangesAdapter changesAdapter = new ChangesAdapter(ChangesActivity.this, changesBeanList,"min");
                                    binding.recyclerviewMin.setAdapter(changesAdapter);
                                    changesAdapter.notifyDataSetChanged();
                                    binding.txtNoMin.setVisibility(View.GONE);
                                    binding.recyclerviewMin.setVisibility(View.VISIBLE);
                                }else {
                                    List<ChangesBean> changesBeanList = new ArrayList<>();
                                    changesBeanList.add(new ChangesBean("-","-","-"));
                                    changesBeanList.add(new ChangesBean("-","-","-"));
                                    changesBeanList.add(new ChangesBean("-","-","-"));
                                    ChangesAdapter changesAdapter = new ChangesAdapter(ChangesActivity.this, changesBeanList,"min");
                                    binding.recyclerviewMin.setAdapter(changesAdapter);
                                    changesAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or Gson exception is only printed, and the screen stays in
                            // whatever state it had reached.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                // checkError comes from BaseActivity; the dialog is hidden first so it does not
                // stay up after a failed request.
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
