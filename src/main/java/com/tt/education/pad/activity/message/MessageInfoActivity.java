/*
 * Shows one category of messages as a paged, pull-to-refresh list, lets the user confirm single
 * messages or all of them at once, and, for category "13", opens a payment page or asks the server
 * to refresh a charge's state. The category id arrives as the "messageTypeId" intent extra, is
 * read once in init, and is reused by every request. messageInfo fetches one page and adds its
 * records to the list that the adapter displays: a refresh (pull 1) clears the list inside the
 * response, and a load-more (pull 2) appends. Confirmations and successful payment refreshes end
 * by reloading page 1, and onResume reloads page 1 every time the screen comes back.
 */
package com.tt.education.pad.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.MessageInfoAdapter;
import com.tt.education.pad.databinding.ActivityMessageinfoBinding;
import com.tt.education.pad.dialog.Dialog_MessageCon;
import com.tt.education.pad.javabean.MessageInfoBean;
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

public class MessageInfoActivity extends BaseActivity implements PullToRefreshListener {
    private ActivityMessageinfoBinding binding;
    /**
     * Page number sent to the server. It is reset to 1 for every first-page load and is
     * incremented only by onLoadMore, just before that method asks for the next page.
     */
    private int pages = 1;
    /**
     * True from the moment a refresh or load-more starts until its response or error is handled.
     * While it is true, the recycler view's touch listener consumes every touch, so the list can't
     * be scrolled or tapped during a load.
     */
    private boolean mIsRefreshing = false;
    /**
     * Backing list shared with the adapter by reference. It is only cleared or appended to and
     * never replaced, which is why notifyDataSetChanged is enough to update the view.
     */
    private List<MessageInfoBean> list = new ArrayList<>();
    private String messageTypeId;
    private MessageInfoAdapter messageInfoAdapter;
    /**
     * Set while parsing a page when any record there has messageState "2". It gates the
     * confirm-all dialog and picks the button's enabled state and background. Each non-empty page
     * recomputes it from that page's records alone.
     */
    private boolean toOnekey = false;
    /**
     * Kept in a field so the dialog's own callback can cancel and dismiss it.
     */
    Dialog_MessageCon dialog_messageCon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getDataBinding(R.layout.activity_messageinfo);
        setContentView(binding);
        init();
    }

    private void init() {
        binding.cdImgFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAction(MessageActivity.class);
                setResult(RESULT_OK);
                finish();
            }
        });
        // Both extras are read through getExtras(), so the activity must be started with a bundle
        // holding "messageTypeId". A null id would make the string switch below throw.
        messageTypeId = getIntent().getExtras().getString("messageTypeId");
        String name = getIntent().getExtras().getString("name");
        // Stays 0 when the id matches none of the cases below.
        int imageId = 0;

        switch (messageTypeId) {
            case "1":
                imageId = R.mipmap.lable_dianfang;
                break;
            case "2":
                imageId = R.mipmap.lable_buke;
                break;
            case "3":
                imageId = R.mipmap.lable_jiazhanghui;
                break;
            case "4":
                imageId = R.mipmap.lable_gongkaike;
                break;
            case "5":
                imageId = R.mipmap.lable_jiaoxue;
                break;
            case "13":
                imageId = R.mipmap.lable_jiaofei;
                break;
        }
        // Only category "13" shows the money image. messageInfo also treats "13" specially: it
        // adds the school id to the request and hides the confirm-all button.
        if (messageTypeId.equals("13")) {
            binding.imgMesMoney.setVisibility(View.VISIBLE);
        } else {
            binding.imgMesMoney.setVisibility(View.GONE);
        }

        binding.imgTitle.setImageResource(imageId);
        // The activity itself goes in as the pull-to-refresh callback, so onRefresh and onLoadMore
        // below are what drive paging.
        Tools.recLoad(this, binding.recyclerView, this);
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so touches are swallowed only while a load is
                // in flight.
                return mIsRefreshing;
            }
        });
        messageInfoAdapter = new MessageInfoAdapter(this, list, new MessageInfoAdapter.MessageInfoClick() {
            @Override
            public void onClick(String id, String chang) {
                // Rapid double taps are dropped, so one tap sends one confirmation for that item's
                // message id.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                messageOk(id, messageTypeId);
            }
        });
        messageInfoAdapter.setOnMoney(new MessageInfoAdapter.MessageMoney() {
            @Override
            public void onClick(String id, String chang, String messages) {
                // Tablets are refused with a toast and never reach the payment page. On other
                // devices the charge id (passed in as messages), the parent id and the school id
                // must all be non-empty before PayWebView is started with the charge id as its
                // "chargeId" extra.
                if(Tools.isPad(MessageInfoActivity.this)){
                    toast("暂不支持平板端支付，请使用手机中的“天天童学”app进行支付");
                }else {
                    if(messages.equals("")||BcUtils.getPid().equals("")||BcUtils.getStudentInfo().getSchId().equals("")){
                        toast("支付信息缺失，请重新登录");
                        return;
                    }
                    Intent it = new Intent(MessageInfoActivity.this, PayWebView.class);
                    it.putExtra("chargeId", messages);
                    startActivity(it);
                }
            }
        });
        messageInfoAdapter.setOnRenovate(new MessageInfoAdapter.OnRenovate() {
            @Override
            public void onClick(String chargeId) {
                // A null or empty charge id is rejected with a toast, so no refresh request is
                // sent.
                if (chargeId == null || chargeId.equals("")) {
                    toast("此订单已失效，暂时无法进行刷新。");
                    return;
                }
                getMoney(chargeId);
            }
        });
        binding.recyclerView.setAdapter(messageInfoAdapter);

        binding.btnAllOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                // When toOnekey is false the tap does nothing; when it is true, a confirmation
                // dialog opens first.
                if (toOnekey) {
                    dialog_messageCon = new Dialog_MessageCon(MessageInfoActivity.this, new Dialog_MessageCon.OnSignOut() {
                        @Override
                        public void onClick(String type) {
                            // Only an "ok" result sends anything. It confirms with message id "0"
                            // and the current category, which messageOk parses to the number 0.
                            if (type.equals("ok")) {
                                messageOk("0", messageTypeId);
                                dialog_messageCon.cancel();
                                dialog_messageCon.dismiss();
                            }
                        }
                    });
                    dialog_messageCon.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume, including the first one after onCreate, is what fills
        // the list initially and updates it after returning from PayWebView.
        messageInfo(1);
    }

    /**
     * Posts a confirmation for one message id, or for "0" when it comes from the confirm-all
     * dialog. Both ids go through Integer.parseInt before the request is built, so a non-numeric
     * id throws here rather than reaching the server.
     */
    private void messageOk(String id, String messageTypeId) {
        String url = "http://www.school.example/student/message/confirm";
        Tools.logLook("消息确认", url);
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", BcUtils.getPid());
        map.put("messageId", Integer.parseInt(id));
        map.put("messageTypeId", Integer.parseInt(messageTypeId));
        Tools.logLook("消息确认JSON", map.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("消息确认", response.toString());
                        dismisProgressDialog();
                        try {
                            // Tools.getJsonData decides whether the call succeeded. Only on
                            // success is page 1 reloaded, so the confirmed states appear in the
                            // list.
                            if (Tools.getJsonData(response)) {
                                toast("成功");
                                messageInfo(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();

                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                // The device id header goes through Tools.sendVolleyMap, the same header step
                // every request in this class uses.
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(MessageInfoActivity.this).addToRequestQueue(request);
    }

    /**
     * pull selects the mode. 1 resets to page 1 and replaces the list; 2 appends the page already
     * advanced by onLoadMore and closes the load-more indicator.
     */
    private void messageInfo(int pull) {
        // The reset happens before the request is built, so the body always asks for page 1 on a
        // refresh.
        if (pull == 1) {
            pages = 1;
        }
        createLoadingDialog();
        String url = "http://www.school.example/student/message/getMessageDetails";
        Tools.logLook("消息详情", url);

        Map<String, Object> map = new HashMap<>();
        map.put("parentId", BcUtils.getPid());
        map.put("messageTypeId", messageTypeId);
        // Categories "5" and "13" hide and disable the confirm-all button before every load. A
        // later non-empty page still calls setEnabled(toOnekey), but nothing here makes the button
        // visible again.
        if (messageTypeId.equals("5")) {
            binding.btnAllOk.setVisibility(View.INVISIBLE);
            binding.btnAllOk.setEnabled(false);
        }
        if (messageTypeId.equals("13")) {
            map.put("schoolId", BcUtils.getStudentInfo().getSchId());
            binding.btnAllOk.setVisibility(View.INVISIBLE);
            binding.btnAllOk.setEnabled(false);
        }
        map.put("page", pages);
        Tools.logLook("消息详情page", "" + Tools.getReqJson(map));


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The list is cleared when the response arrives, not when the request is
                        // sent, so old rows stay visible during a refresh. The clear runs even if
                        // the response then fails the success check.
                        if (pull == 1) {
                            pages = 1;
                            list.clear();
                            messageInfoAdapter.notifyDataSetChanged();
                            binding.recyclerView.setRefreshComplete();
                            binding.recyclerView.setLoadingMoreEnabled(true);
                        } else if (pull == 2) {
                            binding.recyclerView.setLoadMoreComplete();
                        }
                        Tools.logLook("消息详情", response.toString());
                        dismisProgressDialog();
                        Gson gson = new Gson();
                        try {
                            if (Tools.getJsonData(response)) {
                                JSONArray jsonArray = response.getJSONObject("data").getJSONArray("records");
                                // An empty records array means there are no more rows, and the
                                // list, toOnekey and the button are left as they were. For
                                // example, if page 3 comes back empty, only the toast shows and
                                // the rows from pages 1 and 2 stay.
                                if (jsonArray.length() != 0) {
                                    toOnekey = false;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // toOnekey is set to false only once per page before this
                                        // loop, so a single matching record is enough to leave it
                                        // true.
                                        if (jsonArray.getJSONObject(i).getString("messageState").equals("2")) {
                                            toOnekey = true;
                                        }
                                        // Each record is read twice: once as a JSONObject to check
                                        // messageState, and once from its string form through Gson
                                        // into MessageInfoBean.
                                        list.add(gson.fromJson(jsonArray.getString(i), MessageInfoBean.class));
                                    }
                                    messageInfoAdapter.notifyDataSetChanged();
                                    binding.btnAllOk.setEnabled(toOnekey);
                                    if(toOnekey){
                                        binding.btnAllOk.setBackgroundResource(R.mipmap.yijianqueren);
                                    }else {
                                        binding.btnAllOk.setBackgroundResource(R.mipmap.yijianqueren_huise);

                                    }
                                }else{
                                    toast("已加载全部数据");
                                }

                            }
                            // mIsRefreshing is also cleared in the catch below, so any response,
                            // whether parsed or not, unlocks touches.
                            mIsRefreshing = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageInfoAdapter.notifyDataSetChanged();
                            mIsRefreshing = false;

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // The error path closes whichever indicator the mode started and unlocks touches,
                // so a failed load doesn't leave the list frozen.
                if (pull == 1) {
                    pages = 1;
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                    mIsRefreshing = false;
                }
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(MessageInfoActivity.this).addToRequestQueue(request);
    }

    /**
     *刷新缴费
     * */

    private void getMoney(String chargeId) {
        // Asks the server to refresh one charge's payment state, with the school id and charge id
        // placed in the query string. A response code of "0" counts as success and reloads page 1;
        // any other code shows the server's msg as a toast.
        createLoadingDialog();
        String url = "http://www.school.example/payment/paymentbillingcharge/refreshPaymentState?schoolId=" + BcUtils.getStudentInfo().getSchId() + "&chargeId=" + chargeId;
        Tools.logLook("刷新缴费消息", url);


        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        map.put("chargeId", chargeId);
        Log.i("传输json", "" + Tools.getReqJson(map));

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismisProgressDialog();
                        Tools.logLook("刷新缴费消息", jsonObject);

                        try {
                            if (jsonObject.getString("code").equals("0")) {
                                toast("刷新成功");
                                messageInfo(1);
                            } else {
                                toast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismisProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
                dismisProgressDialog();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(MessageInfoActivity.this).addToRequestQueue(jsonRequest);
    }


    @Override
    public void onRefresh() {
        // The flag is raised before the load is posted, so touches are blocked from the moment the
        // pull is released.
        mIsRefreshing = true;
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageInfo(1);
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        mIsRefreshing = true;
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pages is advanced before the request, so the request asks for the following
                // page. For example, after pages 1 and 2 have loaded, this sends page 3.
                pages++;
                messageInfo(2);

            }
        }, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the title back button: it starts MessageActivity, reports RESULT_OK and
        // finishes. super is skipped for this key, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startAction(MessageActivity.class);
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
