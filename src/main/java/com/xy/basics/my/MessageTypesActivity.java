/*
 * Shows the message categories in a three-column grid and opens the message list for the tapped
 * category. The unread counts arrive as a JSON string, first from the "newNoticeCountType" intent
 * extra in onCreate and again from the "newNoticeCount" response whenever onResume runs. An empty
 * string yields a MessageCountBean of six zeros; otherwise fastjson maps the object onto the bean.
 * initView must find the RecyclerView before initData attaches a layout manager and adapter to it,
 * and each successful refresh calls initData again, so the grid gets a fresh adapter.
 */
package com.xy.basics.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.my.adapter.MessageTypesAdapter;
import com.xy.basics.my.bean.MessageCountBean;
import com.xy.basics.my.bean.MessageTypesBean;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @功能:消息类型
 */
public class MessageTypesActivity extends ParentJichuActivity {
    private RecyclerView rv_message_types;
    /**
     * Latest unread counts, reassigned in onCreate and on each successful refresh in onResume.
     */
    private MessageCountBean messageCountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_types_basics);
        String newNoticeCountType = getIntent().getStringExtra("newNoticeCountType");
        if (TextUtils.isEmpty(newNoticeCountType)) {
            messageCountBean = new MessageCountBean(0,0,0,0,0,0);
        } else {
            messageCountBean = JSON.toJavaObject(JSONObject.parseObject(newNoticeCountType), MessageCountBean.class);
        }
        initView();
        initData();
    }

    private void initData() {
        List<MessageTypesBean> list = new ArrayList<>();

        // The click listener reads from the same list the adapter holds, so a position maps
        // straight to the tapped MessageTypesBean.
        MessageTypesAdapter adapter = new MessageTypesAdapter(R.layout.msg_types_item_basics, list);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(MessageTypesActivity.this, MyInfoMessageActivity.class);
            intent.putExtra("MessageType", list.get(position).getMsgType());
            intent.putExtra("MessageTypeName", list.get(position).getName());
            startActivity(intent);
            // Asks the adapter to rebind only the tapped cell after the message list is started.
            adapter.notifyItemChanged(position);
        });
        rv_message_types.setLayoutManager(new GridLayoutManager(this, 3));
        rv_message_types.setAdapter(adapter);
    }

    private void initView() {
        rv_message_types = findViewById(R.id.rv_message_types);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the counts are
        // fetched again each time the screen returns to the front. The empty map sends no extra
        // parameters.
        TwitterRestClient.post(this, "newNoticeCount", new HashMap<>(), new JsonHttpResponseHandler2() {
            @Override
            public
            void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                try {
                    Log.e("***", response.toString());
                    // Only a body status of 200 updates the counts. Any other status, and any
                    // missing key or parse error caught below, leaves the current bean and grid
                    // unchanged.
                    if (response.getInt("status") == 200) {
                        String newNoticeCountType = response.getString("newNoticeCountType");
                        if (TextUtils.isEmpty(newNoticeCountType)) {
                            messageCountBean = new MessageCountBean(0,0,0,0,0,0);
                        } else {
                            messageCountBean = JSON.toJavaObject(JSONObject.parseObject(newNoticeCountType), MessageCountBean.class);
                        }
                        initData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
