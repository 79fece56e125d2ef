/*
 * Lists message types from student/message/getMessageList, one row per type. The inner adapter
 * reads the activity's shared list field, and only the network callback refills that list. The
 * list is fetched again on every onResume, so unread counts are fresh after coming back from
 * MessageInfoActivity. When the answer has no rows, the "no data" view is shown instead.
 */
package com.tt.education.pad.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.constans.Constants;
import com.tt.education.pad.javabean.MessageMainBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages tab: one row per message type (POST student/message/getMessageList) with its
 * latest text and unread count; a row opens that type's messages in MessageInfoActivity.
 */
public class MessageActivity extends BaseActivity {

    /**
     * The single data source for TypeAdapter. It is replaced only after a successful answer, so a
     * failed request leaves the previous rows on screen.
     */
    private final List<MessageMainBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private View linNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Tools.startIntentBottm and Tools.recLoad are called with 2, the same value for both the
        // bottom menu and the list setup.
        Tools.startIntentBottm(this, 2);
        recyclerView = findViewById(R.id.recyclerView);
        linNodata = findViewById(R.id.linNodata);
        Tools.recLoad(this, recyclerView, 2);
        recyclerView.setAdapter(new TypeAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than in onCreate refreshes the rows every time this screen
        // comes back to the front. The menu's message count is refreshed in the same step.
        getMessageList();
        Tools.upMenuMessageNum(this);
    }

    private void getMessageList() {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", BcUtils.getPid());
        map.put("studentId", BcUtils.getStudentId());
        // Needs a loaded student: getStudentInfo() must not return null, or building the request
        // fails before anything is sent.
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        Tools.logLook("消息列表", map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.MESSAGELIST, Tools.getReqJson(map),
                response -> {
                    Tools.logLook("消息列表", response);
                    try {
                        // The list is cleared and filled only when Tools.getJsonData accepts the
                        // response. Any other answer leaves both the list and the "no data" view
                        // as they were.
                        if (Tools.getJsonData(response)) {
                            list.clear();
                            JSONArray data = response.getJSONArray("data");
                            Gson gson = new Gson();
                            for (int i = 0; i < data.length(); i++) {
                                // Each element of "data" is read back as its JSON text and parsed
                                // with Gson, one MessageMainBean per element, in server order.
                                list.add(gson.fromJson(data.getString(i), MessageMainBean.class));
                            }
                            linNodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, this::checkError) {
            @Override
            public Map<String, String> getHeaders() {
                // Each request gets its headers from Tools.sendVolleyMap, starting from an empty
                // map.
                return Tools.sendVolleyMap(new HashMap<>());
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    private class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MessageMainBean bean = list.get(position);
            holder.txtName.setText(bean.getMessageType());
            holder.txtContent.setText(bean.getSimpleContent());
            holder.txtTime.setText(bean.getNewSendTime());
            String count = bean.getNotReadCount();
            // The badge shows only for a real count. For example, "3" shows "3", while null, ""
            // and "0" hide the badge. The text is still set either way, so a recycled row never
            // keeps an old number.
            boolean unread = count != null && !count.equals("") && !count.equals("0");
            holder.txtNum.setText(count);
            holder.txtNum.setVisibility(unread ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(MessageActivity.this, MessageInfoActivity.class);
                // MessageInfoActivity receives both the type id and its display name taken from
                // this row's bean.
                intent.putExtra("messageTypeId", bean.getMessageTypeId());
                intent.putExtra("name", bean.getMessageType());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the four text views of item_message so that binding does not search the layout
         * again for each row.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView txtName;
            final TextView txtContent;
            final TextView txtTime;
            final TextView txtNum;

            Holder(View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txt_name);
                txtContent = itemView.findViewById(R.id.txt_content);
                txtTime = itemView.findViewById(R.id.txt_time);
                txtNum = itemView.findViewById(R.id.txt_num);
            }
        }
    }
}
