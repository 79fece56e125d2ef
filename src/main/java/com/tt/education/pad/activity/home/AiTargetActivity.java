/*
 * Shows the learning targets of one speaking topic before the learner starts answering. onCreate
 * reads the AiThemeListBean passed under aithemebean, sets up the list adapter over listData, and
 * calls getTarget, which fetches the topic's details with Volley. The response fills three areas:
 * ability lines are added as TextViews to linTitle, plain-text knowledge points go to the grid
 * through sendkeyWords, and structured points become AiTargetBean rows for the adapter. The
 * confirm button gets its listener only inside the response callback. It opens AiAnswerActivity
 * with the same theme bean plus the raw response text.
 */
package com.tt.education.pad.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.AiTargetAdapter;
import com.tt.education.pad.databinding.ActivityAitargetBinding;
import com.tt.education.pad.javabean.AiTargetBean;
import com.tt.education.pad.javabean.AiThemeListBean;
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

public class AiTargetActivity extends BaseActivity {
    private ActivityAitargetBinding binding;
    /**
     * Topic chosen on the previous screen. Its topic id drives the request, and the bean is passed
     * on unchanged to AiAnswerActivity.
     */
    private AiThemeListBean aithemebean;
    private AiTargetAdapter adapter;
    /**
     * Backing list shared with AiTargetAdapter. It is changed in place and the adapter is
     * notified; it is never replaced, so the adapter always sees the same list.
     */
    private List<AiTargetBean> listData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityAitargetBinding) getDataBinding(R.layout.activity_aitarget));
        // The view with id rec acts as the back control and reports RESULT_OK.
        findViewById(R.id.rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // The launch extras must carry a Serializable AiThemeListBean under aithemebean, because
        // getTarget reads its topic id.
        aithemebean= (AiThemeListBean) getIntent().getExtras().getSerializable("aithemebean");
        Tools.recLoad(this, binding.recycleView, 2);
        adapter = new AiTargetAdapter(this, listData);
        binding.recycleView.setAdapter(adapter);
        getTarget();
    }
/**
 * Each call installs a new adapter, so the grid shows only the list from the latest call. Each
 * string becomes one item_aitargetlable cell.
 */
public void sendkeyWords(List<String> list){
    ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.item_aitargetlable, list);//通过适配器引入内容
    binding.mygridview.setAdapter(arrayAdapter);
}

    /**
     * Clears listData first, so the adapter never shows rows left from an earlier load. linTitle
     * is not cleared here, and the code shown calls this method once, from onCreate.
     */
    private void getTarget() {
        listData.clear();
        createLoadingDialog();
        String url = "http://203.0.113.10/edu/k12-eng/speaking/client/topicInfo?topicId="+aithemebean.getTopicId();
        Tools.logLook("知识点查询", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("知识点查询", response);
                Gson gson = new Gson();
                // Dismissed before parsing, so a failure below still clears the dialog.
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONObject data = response.getJSONObject("data");
                        // 能力类型
                        String abilityIndexList = data.getString("abilityIndexList");
                        // The field is first read as a string only to test it with
                        // Tools.isEmpeyNull. Lines are added only when that returns true, and then
                        // the same field is read again as an array.
                        if(Tools.isEmpeyNull(abilityIndexList)){
                            JSONArray records = data.getJSONArray("abilityIndexList");
                            for (int k=0;k<records.length();k++){
                                // Each ability becomes its own TextView, with 10 px of top and
                                // bottom padding and a hollow bullet, appended to linTitle in
                                // response order.
                                TextView text=new TextView(AiTargetActivity.this);
                                text.setPadding(0,10,0,10);
                                text.setText("◦ "+records.getString(k));
                                binding.linTitle.addView(text);
                            }

                        }
                        //知识点
                        JSONArray knowledgePointList = data.getJSONArray("knowledgePointList");
                        if(Tools.isEmpeyNull(knowledgePointList)){
                            for(int i = 0; i<knowledgePointList.length(); i++){

                                JSONObject knowledgePoint = knowledgePointList.getJSONObject(i);
                                String  typeName = knowledgePoint.getString("typeName");
                                String  type = knowledgePoint.getString("type");//0表示文本 1表示实体类
                                // getString also turns a numeric 0 into "0", so both forms match.
                                // Example: type "0" with content ["hello", "bye"] gives the grid
                                // lines "◦ hello" and "◦ bye". Any other type takes the else
                                // branch.
                                if(type.equals("0")){
                                    List<String> keyword = new ArrayList<>();
                                    JSONArray contentList = knowledgePoint.getJSONArray("content");
                                    for(int j=0;j<contentList.length();j++){
                                        String  content=contentList.getString(j);

                                        keyword.add("◦ "+content);}
                                    sendkeyWords(keyword);
                                }else{
                                    JSONArray contentList = knowledgePoint.getJSONArray("content");
                                    for(int j=0;j<contentList.length();j++){
                                        String  content=contentList.getString(j);//JSON获取知识点内容
                                        // Each content element is turned back into JSON text and
                                        // given to Gson, so it must be an object that fits
                                        // AiTargetBean.
                                        listData.add(gson.fromJson(content,AiTargetBean.class));
                                    }
                                    // Notified once per structured point, so rows appear as they
                                    // are appended.
                                    adapter.notifyDataSetChanged();
                                }

                                // Set inside the loop, so the listener is assigned again for each
                                // point, with the same action each time. If knowledgePointList is
                                // empty, this path gives the button no listener.
                                binding.btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Closes any AiAnswerActivity still open through its
                                        // static reference, so only one answer screen remains.
                                        if (AiAnswerActivity.aiAnswerActivity!=null){
                                            AiAnswerActivity.aiAnswerActivity.finish();
                                        }
                                        Intent intent = new Intent(AiTargetActivity.this, AiAnswerActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("aithemebean",aithemebean);
                                        intent.putExtras(bundle);
                                        // Passes the whole response JSON as text under target, so
                                        // the answer screen receives the same data this screen
                                        // parsed.
                                        intent.putExtra("target",response.toString());
                                        startActivity(intent);
                                        // Finishes this screen, so going back from the answer
                                        // screen skips it.
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure still lets the learner continue. The same button action is
                    // wired here, passing on the raw response even when the screen filled only
                    // partly.
                    binding.btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (AiAnswerActivity.aiAnswerActivity!=null){
                                AiAnswerActivity.aiAnswerActivity.finish();
                            }
                            Intent intent = new Intent(AiTargetActivity.this, AiAnswerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("aithemebean",aithemebean);
                            intent.putExtras(bundle);
                            intent.putExtra("target",response.toString());
                            startActivity(intent);
                            finish();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error, this callback gives the button no listener.
                dismisProgressDialog();
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the same device and student headers as the other requests, after passing
                // them through Tools.sendVolleyMap.
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                params.put("userId", BcUtils.getStudentId());
                params.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(params);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}
