/*
 * Shows the student's wrong-answer rates in two lists. getChanges posts the studentId to errorRate
 * and fills recyclerviewMax from data.listdesc and recyclerviewMin from data.listasc, each through
 * a new ChangesAdapter tagged "max" or "min". An empty list is shown as three placeholder rows of
 * "-". The answer button opens SceneChangetActivity, and the back image finishes with RESULT_OK.
 */
package com.tt.education.pad.activity.home;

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
import com.tt.education.pad.databinding.ActivityScenechangesBinding;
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

public class SceneChangesActivity extends BaseActivity {

    private ActivityScenechangesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityScenechangesBinding) getDataBinding(R.layout.activity_scenechanges);
        setContentView(binding);

        // Back returns RESULT_OK to the caller.
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

        init();
    }


    private void init() {

        // Both lists are prepared through Tools.recLoad before getChanges attaches their adapters
        // in its callback.
        Tools.recLoad(SceneChangesActivity.this, binding.recyclerviewMin, 2);
        Tools.recLoad(SceneChangesActivity.this, binding.recyclerviewMax, 2);
        binding.btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so Back from SceneChangetActivity returns here.
                startAction(SceneChangetActivity.class);
            }
        });
        Tools.recLoad(SceneChangesActivity.this, binding.recyclerviewMax, 2);
        Tools.recLoad(SceneChangesActivity.this, binding.recyclerviewMin, 2);
        getChanges();
    }

    private void getChanges() {
        Tools.logLook("错题分布", "http://www.homework-api.example/student/homework/basic/errorRate");
        Map map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        // 请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://www.homework-api.example/student/homework/basic/errorRate", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("错题分布", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // A rejected response leaves both lists as they were.
                    if (Tools.getJsonData(response)) {
                        JSONObject dataJson = response.getJSONObject("data");
                        JSONArray tablist = dataJson.getJSONArray("listdesc");
                        // With no rows, three "-" placeholders fill the list, and the no-data text
                        // and list visibility stay as the layout set them.
                        if (tablist.length() == 0) {
                            List<ChangesBean> changesList = new ArrayList<>();
                            changesList.add(new ChangesBean("-","-","-"));
                            changesList.add(new ChangesBean("-","-","-"));
                            changesList.add(new ChangesBean("-","-","-"));
                            ChangesAdapter changesAdapter = new ChangesAdapter(SceneChangesActivity.this, changesList,"max");
                            binding.recyclerviewMax.setAdapter(changesAdapter);
                            changesAdapter.notifyDataSetChanged();
                        } else {
                            List<ChangesBean> changesList = new ArrayList<>();
                            for (int i = 0; i < tablist.length(); i++) {
                                // Each element is read back as a JSON string and parsed by Gson
                                // into a ChangesBean.
                                changesList.add(gson.fromJson(tablist.getString(i), ChangesBean.class));
                            }
                            ChangesAdapter changesAdapter = new ChangesAdapter(SceneChangesActivity.this, changesList,"max");
                            binding.recyclerviewMax.setAdapter(changesAdapter);
                            changesAdapter.notifyDataSetChanged();
                            // Real rows replace the no-data text with the list.
                            binding.txtNoMax.setVisibility(View.GONE);
                            binding.recyclerviewMax.setVisibility(View.VISIBLE);
                        }
                        // The ascending list is read only after the descending one; if listdesc is
                        // missing, getJSONArray throws and the min list is not filled either.
                        JSONArray tablistasc = dataJson.getJSONArray("listasc");
                        if (tablistasc.length() == 0) {
                            List<ChangesBean> changesList = new ArrayList<>();
                            changesList.add(new ChangesBean("-","-","-"));
                            changesList.add(new ChangesBean("-","-","-"));
                            changesList.add(new ChangesBean("-","-","-"));
                            ChangesAdapter changesAdapter = new ChangesAdapter(SceneChangesActivity.this, changesList,"min");
                            binding.recyclerviewMin.setAdapter(changesAdapter);
                            changesAdapter.notifyDataSetChanged();
                        } else {
                            List<ChangesBean> changesList = new ArrayList<>();
                            for (int i = 0; i < tablistasc.length(); i++) {
                                changesList.add(gson.fromJson(tablistasc.getString(i), ChangesBean.class));
                            }
                            ChangesAdapter changesAdapter = new ChangesAdapter(SceneChangesActivity.this, changesList,"min");
                            binding.recyclerviewMin.setAdapter(changesAdapter);
                            changesAdapter.notifyDataSetChanged();
                            binding.txtNoMin.setVisibility(View.GONE);
                            binding.recyclerviewMin.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any JSON error stops processing and keeps whatever lists were already set.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the lists are left empty and checkError handles the error.
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request adds the deviceId header, and Tools.sendVolleyMap returns the
                // header map that is actually sent.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


}
