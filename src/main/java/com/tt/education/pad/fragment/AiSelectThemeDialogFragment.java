/*
 * Shows a grid of speaking topics for one catalog. Once the user confirms a topic, it opens
 * AiTargetActivity with that topic and closes the Dialog_AiThemeList screen with RESULT_OK.
 * onCreateContentDataBinding inflates fragment_aitheme, and it must run before initData. initData
 * sets up the RecyclerView, queues the topic request through getTheme and attaches an
 * AiSelectThemeAdapter. The adapter and the Volley response listener share the one list field,
 * which is cleared and refilled in place before the adapter is notified. Network errors leave the
 * screen unchanged, while parse failures switch to the no-data view.
 */
package com.tt.education.pad.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.AiTargetActivity;
import com.tt.education.pad.activity.home.mJsonRequest;
import com.tt.education.pad.adapter.AiSelectThemeAdapter;
import com.tt.education.pad.databinding.FragmentAithemeBinding;
import com.tt.education.pad.dialog.Dialog_AiTheme;
import com.tt.education.pad.dialog.Dialog_AiThemeList;
import com.tt.education.pad.javabean.AiThemeListBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiSelectThemeDialogFragment extends BaseMyFragment {


    private static final String TAG = "MathematicsFragment";
    /**
     * Host activity, used as the Context for the layout setup, adapter, dialogs, intents and the
     * request queue.
     */
    private BaseActivity context;
    /**
     * Catalog id, later sent as the catalogId query parameter. It must be non-null, since the
     * constructor passes it to Log.i as the message.
     */
    private String id;
    /**
     * Set in onCreateContentDataBinding. initData and the response listener both dereference it,
     * so it must be inflated before either of them runs.
     */
    FragmentAithemeBinding binding;
    private AiSelectThemeAdapter adapter;
    /**
     * Backing list shared with the adapter by reference. getTheme mutates it in place rather than
     * replacing it, so the adapter always reads the current items.
     */
    private List<AiThemeListBean> list = new ArrayList<>();

    public AiSelectThemeDialogFragment(BaseActivity context, String id) {
        this.context = context;
        this.id = id;
        Log.i("传来的数据", id);
    }

    /**
     * Returns 0 because this fragment's layout, fragment_aitheme, is inflated through data binding
     * in onCreateContentDataBinding instead.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected ViewDataBinding onCreateContentDataBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateContentDataBinding: ");
        // attachToRoot is false, so the caller decides where the root view goes; the binding is
        // kept for later access to linNodata and recyclerView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_aitheme, container, false);
        return binding;
    }

    @Override
    protected void initData() {
        Tools.recLoad(context, binding.recyclerView, 2);

        // The request is only queued here, so its listener runs later. That listener calls
        // notifyDataSetChanged, which relies on the adapter assigned just below.
        getTheme(id);

        adapter = new AiSelectThemeAdapter(context, list, new AiSelectThemeAdapter.MessageInfoClick() {
            @Override
            public void onClick(AiThemeListBean aiThemeListBean) {
                // Each tap opens a confirmation dialog. Only the reply "ok" acts; any other string
                // is ignored here.
                new Dialog_AiTheme(context, new Dialog_AiTheme.OnSignOut() {

                    @Override
                    public void onClick(String s) {
                        if (s.equals("ok")) {
                            Intent intent = new Intent(context, AiTargetActivity.class);
                            Bundle bundle = new Bundle();
                            // The chosen bean goes to AiTargetActivity as a Serializable extra
                            // under the key "aithemebean".
                            bundle.putSerializable("aithemebean", aiThemeListBean);
                            intent.putExtras(bundle);
                            startActivity(intent);

                            // Finishes the activity held in the static
                            // Dialog_AiThemeList.dialog_aiThemeList field with RESULT_OK. This
                            // assumes that field is set while this fragment is on screen.
                            Dialog_AiThemeList.dialog_aiThemeList.setResult(Activity.RESULT_OK);
                            Dialog_AiThemeList.dialog_aiThemeList.finish();
                        }
                    }
                }).show();
            }
        });

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //*************************************** 获取主题列表接口 ************************************************//
    private void getTheme(String catalogId) {
        // The query is built by plain concatenation of the student id from BcUtils and catalogId,
        // so both values enter the URL exactly as given.
        String url = "http://203.0.113.10/edu/k12-eng/speaking/client/topics" + "?userId=" + BcUtils.getStudentId() + "&catalogId=" + catalogId;
        Tools.logLook("主题列表", url);
        mJsonRequest jsonRequest = new mJsonRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject responseString) {

                        try {
                            Tools.logLook("主题列表", responseString.toString());
                            Gson gson = new Gson();
                            // The list is emptied before any check. A response that fails
                            // Tools.getJsonData therefore ends with an empty grid after
                            // notifyDataSetChanged, while the views keep their previous
                            // visibility.
                            list.clear();
                            if (Tools.getJsonData(responseString)) {
                                if (!Tools.isEmpeyNull(responseString.get("data"))) {
                                    binding.linNodata.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                }
                                // getJSONArray throws if "data" is missing or is not an array,
                                // which sends control to the catch block and shows the no-data
                                // view.
                                JSONArray array = responseString.getJSONArray("data");
                                // For example, "data": [] shows linNodata and hides the grid,
                                // whereas three elements show the grid and add three beans.
                                if (array.length() == 0) {
                                    binding.linNodata.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                } else {
                                    binding.linNodata.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < array.length(); i++) {
                                        AiThemeListBean bean = null;
                                        // getString(i) yields the element's JSON text, which Gson
                                        // maps onto AiThemeListBean. A malformed element throws,
                                        // and the catch block then runs without notifying the
                                        // adapter.
                                        bean = gson.fromJson(array.getString(i), AiThemeListBean.class);
                                        list.add(bean);
                                    }

                                }
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            binding.linNodata.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                //可根据需要，自行定义字端
                map.put("userId", BcUtils.getStudentId());
                map.put("userName", BcUtils.getStudentInfo().getStName());
                return  map;
            }
        };
        // The request goes through the shared queue from SingleVolleyRequestQueue. The call
        // returns at once, and one of the listeners above fires when the request completes.
        SingleVolleyRequestQueue.getInstance(context).addToRequestQueue(jsonRequest);

    }

}
