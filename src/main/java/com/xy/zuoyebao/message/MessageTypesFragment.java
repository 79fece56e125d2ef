package com.xy.zuoyebao.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentFragment;
import com.xy.zuoyebao.message.adapter.MessageTypesAdapter;
import com.xy.zuoyebao.message.bean.MessageCountBean;
import com.xy.zuoyebao.message.bean.MessageTypesBean;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息分类
 */

public class MessageTypesFragment extends ParentFragment{
    /**
     * Kept so onResume can find the RecyclerView after onCreateView has inflated it.
     */
    private View view;
    private RecyclerView rv_message_types;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message_types,container,false);
        // The cast assumes MainActivity hosts this fragment; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
        initView();
        return view;
    }

    private void initView() {
    }

    @Override
    public void onResume() {
        // The view lookup and count request run on every resume, so coming back from a message
        // screen fetches the counts again.
        rv_message_types = (RecyclerView)view.findViewById(R.id.rv_message_types);
        initNewMsg();
        super.onResume();
    }

    /**
     * Requests the new-notice counts. Only status 200 builds messageCountBean and sets up the
     * grid; any other status shows the server's message as a toast.
     */
    private void initNewMsg() {
        HashMap<String, String> map = new HashMap<String, String>();
        TwitterRestClient.post(activity,"newNoticeCount", map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("***",response.toString());
                try {
                    if (response.getInt("status") == 200) {
                        String newNoticeCountType = response.getString("newNoticeCountType");
                        // An empty count string gives all-zero counts instead of being parsed.
                        if (TextUtils.isEmpty(newNoticeCountType)){
                            messageCountBean = new MessageCountBean(0,0,0,0,0,0,0);
                        } else {
                            messageCountBean = JSON.toJavaObject(com.alibaba.fastjson.JSONObject.parseObject(newNoticeCountType), MessageCountBean.class);
                        }
                        initData();
                    } else {
                        Toast.makeText(getActivity(), ""+response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Failed requests leave the grid as it was, because initData is never reached.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            }
        });
    }
    private MessageCountBean messageCountBean;
    private MessageTypesAdapter adapter;
    private void initData() {
        List<MessageTypesBean> list = new ArrayList<>();

        adapter = new MessageTypesAdapter(R.layout.msg_types_item,list);
        // Type 1 opens the monthly report. Every other type opens MessagefActivity and passes the
        // type as the MessageType extra.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            if (list.get(i).getMsgType()==1){
                activity.startActivity(new Intent(getActivity(),MonthlyReportActivity.class));
            }else {
                Intent intent = new Intent(getActivity(),MessagefActivity.class);
                intent.putExtra("MessageType",list.get(i).getMsgType());
                startActivity(intent);
            }
        });
        // Three cells per row.
        rv_message_types.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rv_message_types.setAdapter(adapter);
    }
}
