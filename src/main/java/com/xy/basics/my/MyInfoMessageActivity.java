/*
 * Shows one category of the user's notices as a paged, pull-to-refresh list and lets the user act
 * on single notices through dialogs. onCreate reads the category from the launching Intent, loads
 * page one with getList and marks the category read with readNotice. onRefresh and onLoadMore
 * change the shared page counter and call getList again. MyArrayAdapter draws rows from the items
 * list, and the type id inside each notice decides which detail request and dialog its button
 * opens. Every reply action posts to the server and, when the JSON body's status is 200, calls
 * onRefresh so the list reloads from page one.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the list's own pull listener. tableView calls onRefresh for a pull-down and onLoadMore
 * for a pull-up, and both go back into getList through the page field. First load, refresh and
 * paging therefore share one loading path.
 */
public class MyInfoMessageActivity extends ParentJichuActivity implements XListView.IXListViewListener {
    /**
     * Lets code inside the anonymous response handlers and lambdas reach the activity as a Context
     * and call its toast. Inside an anonymous JsonHttpResponseHandler2, plain this would mean the
     * handler object, not the activity.
     */
    MyInfoMessageActivity activity = this;
    int top = 0;
    private Button allAgreeBtn = null;
    private XListView tableView;
    /**
     * One-based page number sent to the notice endpoint. getList treats 1 as a fresh load that
     * replaces items and any higher value as an append. It is written by onRefresh, onLoadMore and
     * the getList failure callbacks.
     */
    private int page = 1;
    /**
     * Page size sent with every list request. Together with total it decides whether more pages
     * remain, because pull-up loading is switched off once items holds total entries.
     */
    private int size = 15;
    /**
     * Count of notices the server reports for this category. Each successful list reply refreshes
     * it, and it is compared with items.size() to enable or disable load-more.
     */
    private int total = 0;
    private int scheduleId = 0;
    private int star = 0;
    private int isSolve = 0;
    private int contactId = 0;
    private JSONArray schedules = new JSONArray();
    private String qimeng = "";
    private String directionStr = "";
    /**
     * Row layout used twice: passed to the ArrayAdapter constructor, and inflated by getView
     * itself for each new row.
     */
    public static int RESOURCEID = R.layout.myinfo_message_item_basics;
    private MyArrayAdapter mAdapter;
    /**
     * Created in onCreate on the main thread. Work posted through it by onRefresh and onLoadMore
     * therefore runs on the main thread, where it can safely touch page, items and the list view.
     */
    private Handler mHandler;
    /**
     * Backing list of notice objects in the order the server returns them. The adapter reads this
     * same list in getCount and getItem, so any change must happen on the main thread and be
     * followed by notifyDataSetChanged.
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
    /**
     * Notice category for this screen, read once from the launching Intent. It is sent with
     * getList, readNotice and allAgree, and is -1 when the Intent carries no MessageType extra.
     */
    private int messageType = 0;
    /**
     * Star rating picked in the phone-visit rating dialog. getTeacher_call_choose sets it to 3
     * each time that dialog opens, and the submit button passes it to through.
     */
    private int chooseStar = 0;

    /**
     * Builds the list, wires the exit and agree-all buttons, then starts the first page load and
     * the mark-as-read request. Both requests are asynchronous, so the screen appears before
     * either reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_message_basics);
        TextView messageTypeView = (TextView) findViewById(R.id.messageTypeTV);
        tableView = (XListView) findViewById(R.id.tableView);
        // The adapter is wrapped around items before any request is sent, because the success
        // callback of getList calls notifyDataSetChanged on it.
        mAdapter = new MyArrayAdapter(activity,
                RESOURCEID, items);
        //为ListView设置Adapter
        tableView.setAdapter(mAdapter);
        // Without this listener, pull gestures on the list would never reach onRefresh or
        // onLoadMore.
        tableView.setXListViewListener(this);
        mHandler = new Handler();
        //设置退出按钮事件
        findViewById(R.id.exit_my).setOnClickListener(view -> finish());
        // MessageType filters the server list, while MessageTypeName only labels the header.
        messageType = getIntent().getIntExtra("MessageType", -1);
        messageTypeView.setText(getIntent().getStringExtra("MessageTypeName"));
        // page still holds its initial value of 1 here, so this first call shows the wait
        // indicator and fills an empty list.
        getList();
        readNotice();
        // The agree-all button is wired after the first requests start. A tap before the list
        // arrives still sends allAgree for the whole category.
        allAgreeBtn = (Button) findViewById(R.id.allAgreeBtn);
        allAgreeBtn.setOnClickListener(view -> allAgree());
    }

    /**
     * Requests one page of notices for messageType at the current page and size, then merges the
     * reply into items. Success and every failure path end in didLoad, which stops the list's
     * refresh and load-more indicators. If a page above 1 fails, page is rolled back so the next
     * pull-up asks for the same page again.
     */
    void getList() {
        // Only a first-page load shows the wait indicator. Later pages rely on the list's own
        // footer indicator instead.
        if (page == 1)
            beginWait();

        try {
            // Every value is sent as text. For example, page 2, size 15 and type 3 become the
            // strings 2, 15 and 3.
            HashMap params = new HashMap();
            params.put("page", "" + page);
            params.put("size", "" + size);
            params.put("type", "" + messageType);

            TwitterRestClient.post(activity, "notice", params, new JsonHttpResponseHandler2() {
                //请求成功后回调此方法
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        // status here is the field in the JSON body, not the HTTP code. Any value
                        // other than 200 shows the server's message text and leaves items
                        // untouched.
                        if (response.getInt("status") == 200) {
                            // getJSONArray throws if result is missing. The catch below then skips
                            // the merge but still reaches didLoad, leaving items as it was.
                            JSONArray temps = response.getJSONArray("result");
                            // items is cleared only once the reply arrives, so old rows stay
                            // visible during a refresh. A page-1 reply replaces the list; any
                            // later page appends to it.
                            if (page == 1) items.clear();
                            if (temps.length() > 0)
                                for (int i = 0; i < temps.length(); i++) {
                                    JSONObject obj = temps.getJSONObject(i);
                                    items.add(obj);
                                }
                            // Worked example with size 15 and total 40: after page 1 items holds
                            // 15, after page 2 it holds 30, and after page 3 it holds 40. That
                            // equals total and turns pull-up loading off. Only exact equality
                            // disables it; any other count keeps it on.
                            total = response.getInt("total");
                            if (items.size() == total)
                                tableView.setPullLoadEnable(false);
                            else
                                tableView.setPullLoadEnable(true);
                            // The adapter reads items directly, so new rows appear only once this
                            // redraw runs after the list has been updated.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after a good reply, after a rejected one, and after a parse error
                    // caught above, so the indicators never stay spinning.
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Undoes the increment made by onLoadMore so a retry asks for the same page.
                    // Page 1 is left alone so page never drops to 0. Example: a failed request for
                    // page 3 sets page back to 2, and the next pull-up asks for 3 again.
                    if (page > 1) page--;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    if (page > 1) page--;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // All three failure overloads do the same work, covering a JSON object, a JSON
                    // array or a plain-text error body.
                    if (page > 1) page--;
                    didLoad();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server that notices of messageType have been read. The reply never touches the
     * list: a JSON status other than 200 only shows the server message, and transport failures
     * below are ignored.
     */
    public void readNotice() {
        try {
            HashMap params = new HashMap();
            params.put("type", "" + messageType);

            TwitterRestClient.post(activity, "readNotice", params, new JsonHttpResponseHandler2() {
                //请求成功后回调此方法
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        // Only a rejected status produces a visible message; a 200 reply needs no
                        // change on screen.
                        if (response.getInt("status") != 200) {
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failures here show nothing. The list comes from getList, which does not depend
                // on this request.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common ending for every getList reply. It stops both pull indicators, stamps the refresh
     * header with the current local time, and ends the wait state begun in getList.
     */
    private void didLoad() {
        tableView.stopRefresh();
        tableView.stopLoadMore();
        // The header time uses year-month-day hours:minutes:seconds in 24-hour form, in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new java.util.Date(System.currentTimeMillis()));
        tableView.setRefreshTime(time);

        endWait();
    }

    /* 按钮点击 */
    public void allAgree() {
        // Sends one request that applies the agree action to every notice in this category. The
        // server key here is messageType, not type as in getList. A JSON status of 200 reloads the
        // list from page 1 so the updated rows appear.
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messageType", String.valueOf(messageType));
            TwitterRestClient.post(activity, "allAgree", params, new JsonHttpResponseHandler2() {
                // 请求成功后回调此方法
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        if (response.getInt("status") == 200) {
                            // Reloads rather than editing items, so each row's state comes from
                            // the server after the bulk change.
                            onRefresh();
                        } else {
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    // Every transport failure shows the same network-quality message. Nothing is
                    // retried and the list is not reloaded.
                    activity.toast("网络连接质量不佳。");

                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONArray errorResponse) {
                    activity.toast("网络连接质量不佳。");

                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    activity.toast("网络连接质量不佳。");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 更改补课消息状态 */
    public void editMakeMissLessonState(int misslesson_id, int status) {
        // Posts a new state for the make-up lesson record identified by misslesson_id. The dialogs
        // in getView pass 3, 4 or 5 as status. On a 200 reply a confirmation shows and the list
        // reloads through onRefresh; otherwise the server message is shown.
        try {
            HashMap params = new HashMap();
            params.put("id", "" + misslesson_id);
            params.put("status", "" + status);
            TwitterRestClient.post(activity, "editMakeMissLessonState", params,
                    new JsonHttpResponseHandler2() {
                        //请求成功后回调此方法
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers, JSONObject response) {
                            try {
                                Log.e("***", response.toString());
                                if (response.getInt("status") == 200) {
                                    toast("已提交补课状态！");
                                    onRefresh();
                                } else {
                                    toast(response.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            activity.toast("网络连接质量不佳。");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONArray errorResponse) {
                            activity.toast("网络连接质量不佳。");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            activity.toast("网络连接质量不佳。");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 补课 */
    public void isMaleMissLessons(int misslesson_id, int status) {
        // Confirms a make-up lesson reached from a type 18 notice by sending makeMissLessonsId and
        // status to isMakeMissLessons. On a 200 reply it confirms and reloads; otherwise it shows
        // the server message.
        HashMap params = new HashMap();
        params.put("makeMissLessonsId", "" + misslesson_id);
        params.put("status", "" + status);
        TwitterRestClient.post(activity, "isMakeMissLessons", params,
                new JsonHttpResponseHandler2() {
                    //请求成功后回调此方法
                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, JSONObject response) {
                        try {
                            if (response.getInt("status") == 200) {
                                toast("已提交补课状态！");
                                onRefresh();
                            } else {
                                toast(response.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        // errorResponse is null when the failure had no JSON body, so the body
                        // text is appended only when one was received.
                        activity.toast("网络连接质量不佳。" + (errorResponse != null ? errorResponse.toString() : ""));

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONArray errorResponse) {
                        activity.toast("网络连接质量不佳。" + (errorResponse != null ? errorResponse.toString() : ""));

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        activity.toast("网络连接质量不佳。");
                    }
                });
    }

    /**
     * 插补课
     */
    public void isMakeAudition(int misslesson_id, int status) {
        // Confirms an inserted make-up lesson from a type 22 notice. The id goes out as
        // makeAuditionId, and the reply is handled as in isMaleMissLessons: reload on 200, and
        // append any JSON error body to the failure toast.
        HashMap params = new HashMap();
        params.put("makeAuditionId", "" + misslesson_id);
        params.put("status", "" + status);
        TwitterRestClient.post(activity, "isMaleAudition", params,
                new JsonHttpResponseHandler2() {
                    //请求成功后回调此方法
                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, JSONObject response) {
                        try {
                            if (response.getInt("status") == 200) {
                                toast("已提交补课状态！");
                                onRefresh();
                            } else {
                                toast(response.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        activity.toast("网络连接质量不佳。" + (errorResponse != null ? errorResponse.toString() : ""));

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONArray errorResponse) {
                        activity.toast("网络连接质量不佳。" + (errorResponse != null ? errorResponse.toString() : ""));

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        activity.toast("网络连接质量不佳。");

                    }
                });
    }

    /**
     * 参与公开课
     */
    private void isJoinOpenClass(int refId, int id, int status) {
        // Replies to an open-class invitation. refId names the open-class record and id the notice
        // itself, both taken from the clicked row. Only a success callback is given here, so
        // transport failures fall to whatever JsonHttpResponseHandler2 does by default. A 200
        // reply shows a long toast and reloads the list.
        HashMap params = new HashMap();
        params.put("openclassdetaileId", refId + "");
        params.put("noticeId", id + "");
        params.put("status", status + "");
        // this is the activity itself here, because the call sits outside any anonymous class, so
        // it is the same Context as activity.
        TwitterRestClient.post(this, "replyOpenClassDetailed", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
                        onRefresh();
                    } else {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 参与联考
     */
    private void isJointExamination(int refId, int id, int status) {
        // Same shape as isJoinOpenClass, for a joint-exam record. refId goes out as
        // examinationProgressId together with the notice id and status, and only the success path
        // is handled here.
        HashMap params = new HashMap();
        params.put("examinationProgressId", refId + "");
        params.put("noticeId", id + "");
        params.put("status", status + "");
        TwitterRestClient.post(this, "replyExaminationProgressStatus", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
                        onRefresh();
                    } else {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 参与家长会
     */
    private void isJoinParentMeeting(int refId, int id, int status) {
        // Same shape again for a parents' meeting record, sent as parentsmeetingsDetaileId to
        // replyParentsMeetingDetailed.
        HashMap params = new HashMap();
        params.put("parentsmeetingsDetaileId", refId + "");
        params.put("noticeId", id + "");
        params.put("status", status + "");
        TwitterRestClient.post(this, "replyParentsMeetingDetailed", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
                        onRefresh();
                    } else {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets to page 1 and reloads. Every successful reply action in this class calls it, so
     * server-side changes are shown by fetching the list again rather than by editing items
     * locally.
     */
    @Override
    public void onRefresh() {
        // Posting through mHandler, even with a 2 millisecond delay, defers the work out of the
        // calling callback and runs it on the main thread, which is the only thread that changes
        // page and items.
        mHandler.postDelayed(() -> {
            page = 1;
            getList();
        }, 2);
    }

    @Override
    public void onLoadMore() {
        // page advances before getList so the request asks for the next page. If that request
        // fails, the failure callbacks in getList step page back.
        mHandler.postDelayed(() -> {
            page++;
            getList();
        }, 2);
    }


    /**
     * ArrayAdapter over the activity's items list that draws one notice per row. It binds each
     * row's action button according to the notice's type id. getCount and getItem read items
     * directly, so the list the activity changes is the one shown after notifyDataSetChanged.
     */
    private class MyArrayAdapter extends ArrayAdapter {
        private LayoutInflater inflater;
        protected DataApplicationJichu dataApp;
        private Context context;
        public MyArrayAdapter(Context _context, int resource_id, ArrayList objects) {
            super(_context, resource_id, objects);
            this.context = _context;
            inflater = LayoutInflater.from(_context);
            // The adapter keeps the application-wide data object, obtained through its static
            // getInstance.
            dataApp = DataApplicationJichu.getInstance();
        }

        @Override
        public int getCount() {
            // Counts the outer items list, the same list the constructor received, so clear and
            // add calls in getList show up once notifyDataSetChanged runs.
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Positions double as ids, so an id is not stable across a refresh that reorders or
            // removes notices.
            return arg0;
        }

        /**
         * Binds one notice row. Title, time and text come from the notice. The type id decides
         * whether the choose button shows and what its click does, usually posting a detail
         * request and building a dialog from the reply. Rows are recycled, so each branch sets the
         * visibility it needs, and the phone-visit branch also replaces or clears its click
         * listener.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // A new row inflates the layout and caches its child views in a MyViewHolder stored as
            // the view tag. A recycled row reuses that holder and keeps the previous notice's
            // text, visibility and listeners until they are overwritten below.
            if (convertView == null) {
                // Passing the parent with attachToRoot false gives the row the list's layout
                // parameters without adding it to the parent, which the list does itself.
                convertView = inflater.inflate(RESOURCEID, parent, false);
                holder = new MyViewHolder();
                holder.txttitle = (TextView) convertView.findViewById(R.id.txttitle);
                holder.txtinfo = (TextView) convertView.findViewById(R.id.txtinfo);
                holder.myinfo_message_item = (RelativeLayout) convertView.findViewById(R.id.myinfo_message_item);
                holder.txttime = (TextView) convertView.findViewById(R.id.txttime);
                holder.txtchoosebtn = (TextView) convertView.findViewById(R.id.txtchoosebtn);

                holder.joinmeeting = (TextView) convertView.findViewById(R.id.joinmeeting);
                // messageSel is looked up with the same id as joinmeeting, so both fields point at
                // one view. The phone-visit branch sets its label and listener through messageSel
                // and its visibility through joinmeeting.
                holder.messageSel = (TextView) convertView.findViewById(R.id.joinmeeting);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            try {
                final JSONObject info = (JSONObject) getItem(position);
                // A row is bound only when the notice has a non-null type object with a non-null
                // name. Otherwise only the log line at the end runs, and the row's views keep
                // their previous content.
                if (info != null && !info.isNull("type") && !info.getJSONObject("type").isNull("name")) {
                    int id = info.getInt("id");
                    JSONObject type = info.getJSONObject("type");
                    holder.txttitle.setText(type.getString("name"));
                    // Empty values are written as blank text instead of being skipped, so a
                    // recycled row never keeps another notice's time or content.
                    if (info.getString("createTime") != null && info.getString("createTime").length() > 0) {
                        holder.txttime.setText(info.getString("createTime"));
                    } else {
                        holder.txttime.setText("");
                    }
                    if (info.getString("content") != null && info.getString("content").length() > 0) {
                        holder.txtinfo.setText(info.getString("content"));
                    } else {
                        holder.txtinfo.setText("");
                    }
                    // The joinmeeting button shows only for phone-visit notices, whose type id is
                    // -1. Every other type hides it, which also hides any listener a recycled row
                    // left on it.
                    holder.joinmeeting.setVisibility(type.getInt("id") == -1 ? View.VISIBLE : View.GONE);
                    //补课
                    if (type.getInt("id") == 4) {
                        // For type 4, the choose button fetches the make-up lesson record named by
                        // the notice's refId and shows one of several dialogs depending on that
                        // record's status.
                        holder.txtchoosebtn.setVisibility(View.VISIBLE);
                        holder.txtchoosebtn.setOnClickListener(view -> {
                            HashMap params = new HashMap();
                            try {
                                // If refId is missing, the exception is only printed and the
                                // request is still sent, without the makeTeacherLessonsId
                                // parameter.
                                params.put("makeTeacherLessonsId", "" + info.getInt("refId"));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            // The details are fetched on every click, so the dialog shows the
                            // record's current state rather than the notice cached in items.
                            TwitterRestClient.post(activity, "makeMissLessonMessage", params, new JsonHttpResponseHandler2() {
                                @Override
                                //请求成功后回调此方法
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        Log.e("***", response.toString());
                                        if (response.getInt("status") == 200) {
                                            // A dialog appears only when the reply's result has a
                                            // non-zero id. The result's status then selects it: 1
                                            // or 5 a short notice, 2 a detail or alert view, 3 a
                                            // read-only detail view. Any other value shows
                                            // nothing.
                                            final JSONObject result = response.getJSONObject("result");
                                            final int lessonId = result.getInt("id");

                                            if (result != null && lessonId != 0) {
                                                int status = result.getInt("status");
                                                // Statuses 1 and 5 share one layout and differ only
                                                // in its message line; both of its buttons just
                                                // close the dialog.
                                                if (status == 1 || status == 5) {
                                                    // Each dialog is built fresh per click with a custom
                                                    // style and no title bar. requestWindowFeature must
                                                    // run before setContentView, so it comes first.
                                                    final Dialog dialog = new Dialog(activity, R.style.error_dialog);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    LayoutInflater inflater = LayoutInflater.from(activity);
                                                    View view1 = inflater.inflate(R.layout.myinfo_attendance_misslesson_readying_b, null);
                                                    TextView btn1 = (TextView) view1.findViewById(R.id.btn1);
                                                    TextView btn3 = (TextView) view1.findViewById(R.id.btn3);
                                                    TextView attendance_msg = (TextView) view1.findViewById(R.id.attendance_msg);
                                                    if (status == 1) {
                                                        attendance_msg.setText("补课安排中...");
                                                    } else
                                                        attendance_msg.setText("补课已放弃...");
                                                    btn1.setOnClickListener(v -> {
                                                        dialog.dismiss();
                                                    });
                                                    btn3.setOnClickListener(v -> {
                                                        dialog.dismiss();
                                                    });
                                                    dialog.setContentView(view1);
                                                    dialog.show();
                                                    // setCancelable(true) lets the back key close the
                                                    // dialog as well as its buttons.
                                                    dialog.setCancelable(true);
                                                } else if (status == 2) {
                                                    // For status 2, the make-up type picks the layout:
                                                    // type 1 gets the detail view with an accept button,
                                                    // and any other type gets the alert view.
                                                    int makeupType = result.getInt("makeupType");
                                                    if (makeupType == 1) {
                                                        final Dialog dialog1 = new Dialog(activity, R.style.error_dialog);
                                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        LayoutInflater inflater1 = LayoutInflater.from(activity);
                                                        View view = inflater1.inflate(R.layout.myinfo_attendance_misslesson_detail_basics, null);
                                                        final LinearLayout llt4 = (LinearLayout) view.findViewById(R.id.llt4);
                                                        TextView txt01 = (TextView) view.findViewById(R.id.txt01);
                                                        TextView txt02 = (TextView) view.findViewById(R.id.txt02);
                                                        TextView txt03 = (TextView) view.findViewById(R.id.txt03);
                                                        TextView txt04 = (TextView) view.findViewById(R.id.txt04);
                                                        TextView txt05 = (TextView) view.findViewById(R.id.txt05);
                                                        TextView txt06 = (TextView) view.findViewById(R.id.txt06);
                                                        TextView btn1 = (TextView) view.findViewById(R.id.btn1);
                                                        TextView btn2 = (TextView) view.findViewById(R.id.btn2);
                                                        TextView btn3 = (TextView) view.findViewById(R.id.btn3);
                                                        // The server date, in yyyy-MM-dd HH:mm:ss form, is
                                                        // parsed and shown as month and day with the 月 and 日
                                                        // markers. A value in another form makes parse
                                                        // throw, and the catch at the end of onSuccess then
                                                        // drops the whole dialog.
                                                        if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {

                                                            String date = result.getString("makeupDate");
                                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                            Date dt = sdf.parse(date);
                                                            sdf = new SimpleDateFormat("MM月dd日");
                                                            String paraDate = sdf.format(dt);
                                                            txt01.setText(paraDate);
                                                        } else {
                                                            txt01.setText("");
                                                        }
                                                        if (!result.isNull("makeupTime") && result.getString("makeupTime").length() > 0) {
                                                            txt02.setText(result.getString("makeupTime"));
                                                        } else {
                                                            txt02.setText("");
                                                        }
                                                        // makeupType 0 leaves the mode blank, 1 shows the
                                                        // online label, and any other non-zero value shows
                                                        // the offline label.
                                                        if (result.getInt("makeupType") != 0) {
                                                            String makeupType1 = result.getInt("makeupType") == 1 ? "线上" : "线下";
                                                            txt03.setText(makeupType1);
                                                        } else {
                                                            txt03.setText("");
                                                        }
                                                        if (!result.isNull("makeupAddress") && result.getString("makeupAddress").length() > 0) {
                                                            txt04.setText(result.getString("makeupAddress"));
                                                        } else {
                                                            txt04.setText("");
                                                        }
                                                        if (!result.isNull("teacherName") && result.getString("teacherName").length() > 0) {
                                                            txt05.setText(result.getString("teacherName"));
                                                        } else {
                                                            txt05.setText("");
                                                        }
                                                        if (!result.isNull("scheduleName") && result.getString("scheduleName").length() > 0) {
                                                            txt06.setText(result.getString("scheduleName"));
                                                        } else {
                                                            txt06.setText("");
                                                        }
                                                        // btn1 accepts the arrangement by sending state 4
                                                        // for lessonId and then closes the dialog. btn2
                                                        // closes it without sending anything.
                                                        if (result.getInt("makeupType") == 1) {
                                                            btn1.setVisibility(View.VISIBLE);
                                                            btn2.setVisibility(View.VISIBLE);
                                                            btn1.setOnClickListener(v -> {
                                                                editMakeMissLessonState(lessonId, 4);
                                                                dialog1.dismiss();
                                                            });
                                                            btn2.setOnClickListener(v -> {
                                                                dialog1.dismiss();
                                                            });
                                                        } else {
                                                            btn1.setVisibility(View.GONE);
                                                            btn2.setVisibility(View.GONE);
                                                        }
                                                        btn3.setOnClickListener(v -> {
                                                            dialog1.dismiss();
                                                        });
                                                        dialog1.setContentView(view);
                                                        dialog1.show();
                                                        dialog1.setCancelable(true);
                                                    }
                                                    else {
                                                        // Status 2 with a make-up type other than 1 uses the
                                                        // alert layout with the same six fields. When
                                                        // clicked, its btn2 and btn3 send states 3 and 5 for
                                                        // lessonId.
                                                        final Dialog dialog = new Dialog(activity, R.style.error_dialog);
                                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        LayoutInflater inflater2 = LayoutInflater.from(activity);
                                                        View view2 = inflater2.inflate(R.layout.myinfo_message_misslesson_alert_b, null);
                                                        TextView txt01 = (TextView) view2.findViewById(R.id.txt01);
                                                        TextView txt02 = (TextView) view2.findViewById(R.id.txt02);
                                                        TextView txt03 = (TextView) view2.findViewById(R.id.txt03);
                                                        TextView txt04 = (TextView) view2.findViewById(R.id.txt04);
                                                        TextView txt05 = (TextView) view2.findViewById(R.id.txt05);
                                                        TextView txt06 = (TextView) view2.findViewById(R.id.txt06);
                                                        final TextView btn2 = (TextView) view2.findViewById(R.id.btn2);
                                                        final TextView btn3 = (TextView) view2.findViewById(R.id.btn3);
                                                        if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {

                                                            String date = result.getString("makeupDate");
                                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                            Date dt = sdf.parse(date);
                                                            sdf = new SimpleDateFormat("MM月dd日");
                                                            String paraDate = sdf.format(dt);
                                                            txt01.setText(paraDate);
                                                        } else {
                                                            txt01.setText("");
                                                        }
                                                        if (!result.isNull("makeupTime") && result.getString("makeupTime").length() > 0) {
                                                            txt02.setText(result.getString("makeupTime"));
                                                        } else {
                                                            txt02.setText("");
                                                        }
                                                        if (result.getInt("makeupType") != 0) {
                                                            String makeupType1 = result.getInt("makeupType") == 1 ? "线上" : "线下";
                                                            txt03.setText(makeupType1);
                                                        } else {
                                                            txt03.setText("");
                                                        }
                                                        if (!result.isNull("makeupAddress") && result.getString("makeupAddress").length() > 0) {
                                                            txt04.setText(result.getString("makeupAddress"));
                                                        } else {
                                                            txt04.setText("");
                                                        }
                                                        if (!result.isNull("teacherName") && result.getString("teacherName").length() > 0) {
                                                            txt05.setText(result.getString("teacherName"));
                                                        } else {
                                                            txt05.setText("");
                                                        }
                                                        if (!result.isNull("scheduleName") && result.getString("scheduleName").length() > 0) {
                                                            txt06.setText(result.getString("scheduleName"));
                                                        } else {
                                                            txt06.setText("");
                                                        }

                                                        // Compares the make-up time from the server with the
                                                        // device clock. When the make-up time is already
                                                        // earlier than now, both reply buttons are hidden.
                                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                                        String str = formatter.format(curDate);
                                                        if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {
                                                            Date currentDate = formatter.parse(result.getString("makeupDate"));
                                                            long long_time = currentDate.getTime();
                                                            long long_str = curDate.getTime();
                                                            if (long_time < long_str) {
                                                                btn2.setVisibility(View.GONE);
                                                                btn3.setVisibility(View.GONE);
                                                            }
                                                        }

                                                        final int finalStatus = status;
                                                        btn2.setOnClickListener(v -> {
                                                            editMakeMissLessonState(lessonId, 3);
                                                            dialog.dismiss();
                                                        });
                                                        btn3.setOnClickListener(v -> {
                                                            editMakeMissLessonState(lessonId, 5);
                                                            dialog.dismiss();
                                                        });
                                                        switch (finalStatus) {
                                                            case 2:
                                                                btn2.setVisibility(View.GONE);
                                                                btn3.setVisibility(View.GONE);
                                                                break;
                                                            case 6:
                                                                btn2.setVisibility(View.GONE);
                                                                btn3.setVisibility(View.GONE);
                                                                break;
                                                            case 5:
                                                                btn2.setVisibility(View.GONE);
                                                                btn3.setVisibility(View.GONE);
                                                                break;
                                                            default:
                                                                btn2.setVisibility(View.GONE);
                                                                btn3.setVisibility(View.GONE);
                                                                break;
                                                        }
                                                        dialog.setContentView(view2);
                                                        dialog.show();
                                                        dialog.setCancelable(true);
                                                    }
                                                } else if (status == 3) {
                                                    // Status 3 reuses the detail layout for viewing
                                                    // only, and every button just closes the dialog.
                                                    // When makeupType is not 1, btn1 is relabelled as
                                                    // the single confirm button and btn2 is hidden.
                                                    final Dialog dialog = new Dialog(activity, R.style.error_dialog);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    LayoutInflater inflater = LayoutInflater.from(activity);
                                                    View view = inflater.inflate(R.layout.myinfo_attendance_misslesson_detail_basics, null);
                                                    final LinearLayout llt4 = (LinearLayout) view.findViewById(R.id.llt4);
                                                    TextView txt01 = (TextView) view.findViewById(R.id.txt01);
                                                    TextView txt02 = (TextView) view.findViewById(R.id.txt02);
                                                    TextView txt03 = (TextView) view.findViewById(R.id.txt03);
                                                    TextView txt04 = (TextView) view.findViewById(R.id.txt04);
                                                    TextView txt05 = (TextView) view.findViewById(R.id.txt05);
                                                    TextView txt06 = (TextView) view.findViewById(R.id.txt06);
                                                    TextView btn1 = (TextView) view.findViewById(R.id.btn1);
                                                    TextView btn2 = (TextView) view.findViewById(R.id.btn2);
                                                    TextView btn3 = (TextView) view.findViewById(R.id.btn3);
                                                    if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {

                                                        String date = result.getString("makeupDate");
                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        Date dt = sdf.parse(date);
                                                        sdf = new SimpleDateFormat("MM月dd日");
                                                        String paraDate = sdf.format(dt);
                                                        txt01.setText(paraDate);
                                                    } else {
                                                        txt01.setText("");
                                                    }
                                                    if (!result.isNull("makeupTime") && result.getString("makeupTime").length() > 0) {
                                                        txt02.setText(result.getString("makeupTime"));
                                                    } else {
                                                        txt02.setText("");
                                                    }
                                                    if (result.getInt("makeupType") != 0) {
                                                        String makeupType1 = result.getInt("makeupType") == 1 ? "线上" : "线下";
                                                        txt03.setText(makeupType1);
                                                    } else {
                                                        txt03.setText("");
                                                    }
                                                    if (!result.isNull("makeupAddress") && result.getString("makeupAddress").length() > 0) {
                                                        txt04.setText(result.getString("makeupAddress"));
                                                    } else {
                                                        txt04.setText("");
                                                    }
                                                    if (!result.isNull("teacherName") && result.getString("teacherName").length() > 0) {
                                                        txt05.setText(result.getString("teacherName"));
                                                    } else {
                                                        txt05.setText("");
                                                    }
                                                    if (!result.isNull("scheduleName") && result.getString("scheduleName").length() > 0) {
                                                        txt06.setText(result.getString("scheduleName"));
                                                    } else {
                                                        txt06.setText("");
                                                    }
                                                    if (result.getInt("makeupType") == 1) {
                                                        btn1.setVisibility(View.VISIBLE);
                                                        btn2.setVisibility(View.VISIBLE);
                                                        btn1.setOnClickListener(v -> {
                                                            dialog.dismiss();
                                                        });
                                                        btn2.setOnClickListener(v -> {
                                                            dialog.dismiss();
                                                        });
                                                    } else {
                                                        btn1.setVisibility(View.VISIBLE);
                                                        btn1.setText("确定");
                                                        btn2.setVisibility(View.GONE);
                                                        btn1.setOnClickListener(v -> {
                                                            dialog.dismiss();
                                                        });
                                                    }
                                                    btn3.setOnClickListener(v -> {
                                                        dialog.dismiss();
                                                    });
                                                    dialog.setContentView(view);
                                                    dialog.show();
                                                    dialog.setCancelable(true);
                                                }
                                            }
                                        } else {
                                            // A JSON status other than 200 shows the server's
                                            // message and no dialog.
                                            toast(response.getString("message"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    // Failures of the detail request report that the details could
                                    // not be viewed. No dialog opens and the row is unchanged.
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }

                                private void changeBtnState(TextView currentBtn, TextView btnA, TextView btnB) {
                                    btnA.setBackgroundColor(Color.GRAY);
                                    btnB.setBackgroundColor(Color.GRAY);
                                    btnA.setEnabled(false);
                                    btnB.setEnabled(false);
                                }

                            });
                        });

                        //好友切磋
                    } else if (type.getInt("id") == 13) {
                        // For type 13, the button fetches the student named by refId from
                        // friendPlayMessage and shows that student's name, school, sendRecord
                        // count and rank. Both dialog buttons only close it.
                        holder.txtchoosebtn.setVisibility(View.VISIBLE);
                        holder.txtchoosebtn.setOnClickListener(view -> {
                            HashMap params = new HashMap();
                            try {
                                params.put("studentId", "" + info.getInt("refId"));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            TwitterRestClient.post(activity, "friendPlayMessage", params, new JsonHttpResponseHandler2() {
                                @Override
                                //请求成功后回调此方法
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        if (response.getInt("status") == 200) {
                                            final JSONObject result = response.getJSONObject("result");
                                            // A zero studentId in the result means no dialog is
                                            // shown.
                                            final int studentId = result.getInt("studentId");
                                            if (result != null && studentId != 0) {
                                                final Dialog dialog1 = new Dialog(activity, R.style.error_dialog);
                                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                LayoutInflater inflater1 = LayoutInflater.from(activity);
                                                View view = inflater1.inflate(R.layout.myinfo_message_game_alert_basics, null);
                                                TextView firend_studentname = (TextView) view.findViewById(R.id.firend_studentname);
                                                TextView firend_schoolname = (TextView) view.findViewById(R.id.firend_schoolname);
                                                TextView firend_intefralname = (TextView) view.findViewById(R.id.firend_intefralname);
                                                TextView firend_rankname = (TextView) view.findViewById(R.id.firend_rankname);
                                                TextView btn1 = (TextView) view.findViewById(R.id.btn1);
                                                TextView btn2 = (TextView) view.findViewById(R.id.btn2);
                                                CircleImageView faceImg = (CircleImageView) view.findViewById(R.id.faceImg);

                                                if (!result.isNull("name") && result.getString("name").length() > 0) {
                                                    firend_studentname.setText(result.getString("name"));
                                                } else {
                                                    firend_studentname.setText("");
                                                }
                                                if (!result.isNull("schoolName") && result.getString("schoolName").length() > 0) {
                                                    firend_schoolname.setText(result.getString("schoolName"));
                                                } else {
                                                    firend_schoolname.setText("");
                                                }
                                                // sendRecord is read as an integer and shown as
                                                // plain digits. A missing key throws, and the catch
                                                // below drops the dialog.
                                                firend_intefralname.setText("" + result.getInt("sendRecord"));
                                                if (!result.isNull("dan") && result.getString("dan").length() > 0) {
                                                    firend_rankname.setText("段位：" + result.getString("dan"));
                                                } else {
                                                    firend_rankname.setText("段位：");
                                                }
                                                if (!user.isNull("ossHead")) {
                                                    String url = user.getString("ossHead");
                                                    ImageLoader.getInstance().displayImage(url, faceImg, options, null);
                                                }
                                                btn1.setOnClickListener(v -> {
                                                    dialog1.dismiss();
                                                });
                                                btn2.setOnClickListener(v -> {
                                                    dialog1.dismiss();
                                                });
                                                dialog1.setContentView(view);
                                                dialog1.show();
                                                dialog1.setCancelable(true);
                                            }
                                        } else {
                                            toast(response.getString("message"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }

                            });
                        });
                        //增加好友
                    } else if (type.getInt("id") == 14) {
                        // For type 14, the button fetches the requesting student's profile from
                        // addFriendsMessage and offers accept and reject. Each sends the notice's
                        // refId as friendId.
                        holder.txtchoosebtn.setVisibility(View.VISIBLE);
                        /* 按钮点击 */
                        holder.txtchoosebtn.setOnClickListener(view -> {
                            HashMap params = new HashMap();
                            try {
                                params.put("friendId", "" + info.getInt("refId"));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            TwitterRestClient.post(activity, "addFriendsMessage", params, new JsonHttpResponseHandler2() {
                                // 请求成功后回调此方法
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    Log.e("addFriendsMessage", response.toString());
                                    try {
                                        if (response.getInt("status") == 200) {
                                            final JSONObject result = response.getJSONObject("result");
                                            // The id used for accept and reject comes from the
                                            // notice's refId, not from the reply, so it is the
                                            // same id sent in the request.
                                            final int studentId = info.getInt("refId");
                                            if (result != null && studentId != 0) {
                                                final Dialog dialog1 = new Dialog(activity, R.style.error_dialog);
                                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                LayoutInflater inflater1 = LayoutInflater.from(activity);
                                                View view = inflater1.inflate(R.layout.myinfo_message_friend_alert_basics, null);
                                                TextView firend_studentname = (TextView) view.findViewById(R.id.firend_studentname);
                                                TextView firend_schoolname = (TextView) view.findViewById(R.id.firend_schoolname);
                                                TextView firend_intefralname = (TextView) view.findViewById(R.id.firend_intefralname);
                                                TextView firend_rankname = (TextView) view.findViewById(R.id.firend_rankname);
                                                TextView btn1 = (TextView) view.findViewById(R.id.btn1);
                                                TextView btn2 = (TextView) view.findViewById(R.id.btn2);
                                                CircleImageView faceImg = (CircleImageView) view.findViewById(R.id.faceImg);

                                                if (!result.isNull("name") && result.getString("name").length() > 0) {
                                                    firend_studentname.setText(result.getString("name"));
                                                } else {
                                                    firend_studentname.setText("");
                                                }
                                                if (!result.isNull("schoolName") && result.getString("schoolName").length() > 0) {
                                                    firend_schoolname.setText(result.getString("schoolName"));
                                                } else {
                                                    firend_schoolname.setText("");
                                                }
                                                // This dialog shows pointRecord where the type 13
                                                // dialog shows sendRecord.
                                                firend_intefralname.setText("" + result.getInt("pointRecord"));
                                                if (!result.isNull("dan") && result.getString("dan").length() > 0) {
                                                    firend_rankname.setText("段位：" + result.getString("dan"));
                                                } else {
                                                    firend_rankname.setText("段位：");
                                                }
                                                // getString throws when ossHead is absent, and the
                                                // catch below then shows no dialog. An empty value
                                                // only skips loading the avatar.
                                                if (!TextUtils.isEmpty(result.getString("ossHead"))) {
                                                    String url = result.getString("ossHead");
                                                    ImageLoader.getInstance().displayImage(url, faceImg, options, null);
                                                }
                                                btn1.setOnClickListener(v -> {
                                                    // Both buttons close the dialog at once. The outcome
                                                    // of accept or reject arrives later, and success
                                                    // triggers onRefresh.
                                                    agreedAddFriends(studentId);
                                                    dialog1.dismiss();
                                                });
                                                btn2.setOnClickListener(v -> {
                                                    refuseFriends(studentId);
                                                    dialog1.dismiss();
                                                });
                                                dialog1.setContentView(view);
                                                dialog1.show();
                                                dialog1.setCancelable(true);
                                            }
                                        } else {
                                            toast(response.getString("message"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    activity.toast("详情查看失败，网络连接质量不佳。");

                                }
                            });
                        });
                         /* 插补课 */
                    } else if (type.getInt("id") == 18) {
                        // Type 18 uses the same makeMissLessonMessage endpoint as type 4, but
                        // always shows the alert layout with a single btn2. The button's label and
                        // action depend on status and on whether the make-up time has passed.
                        holder.txtchoosebtn.setVisibility(View.VISIBLE);
                        holder.txtchoosebtn.setOnClickListener(view -> {
                            HashMap params = new HashMap();
                            try {
                                params.put("makeTeacherLessonsId", "" + info.getInt("refId"));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            TwitterRestClient.post(activity, "makeMissLessonMessage", params,
                                    new JsonHttpResponseHandler2() {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers,
                                                              JSONObject response) {
                                            try {
                                                Log.e("makeMissLessonMessage", response.toString());
                                                if (response.getInt("status") == 200) {
                                                    final JSONObject result = response.getJSONObject("result");
                                                    final int lessonId = result.getInt("id");
                                                    if (result != null && lessonId != 0) {
                                                        // Both status and makeupType must be present. getInt
                                                        // throws on a missing key, and the catch then drops
                                                        // the dialog.
                                                        int status = result.getInt("status");
                                                        int makeupType = result.getInt("makeupType");
                                                        final Dialog dialog = new Dialog(activity, R.style.error_dialog);
                                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        LayoutInflater inflater2 = LayoutInflater.from(activity);
                                                        View view2 = inflater2.inflate(R.layout.myinfo_message_misslesson_alert_b, null);
                                                        TextView txt01 = (TextView) view2.findViewById(R.id.txt01);
                                                        TextView txt02 = (TextView) view2.findViewById(R.id.txt02);
                                                        TextView txt03 = (TextView) view2.findViewById(R.id.txt03);
                                                        TextView txt04 = (TextView) view2.findViewById(R.id.txt04);
                                                        TextView txt05 = (TextView) view2.findViewById(R.id.txt05);
                                                        TextView txt06 = (TextView) view2.findViewById(R.id.txt06);
                                                        final TextView btn2 = (TextView) view2.findViewById(R.id.btn2);
                                                        if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {
                                                            String date = result.getString("makeupDate");
                                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                            Date dt = sdf.parse(date);
                                                            sdf = new SimpleDateFormat("MM月dd日");
                                                            String paraDate = sdf.format(dt);
                                                            txt01.setText(paraDate);
                                                        } else {
                                                            txt01.setText("");
                                                        }
                                                        if (!result.isNull("makeupTime") && result.getString("makeupTime").length() > 0) {
                                                            txt02.setText(result.getString("makeupTime"));
                                                        } else {
                                                            txt02.setText("");
                                                        }
                                                        if (result.getInt("makeupType") != 0) {
                                                            String makeupType1 = result.getInt("makeupType") == 1 ? "线上" : "线下";
                                                            txt03.setText(makeupType1);
                                                        } else {
                                                            txt03.setText("");
                                                        }
                                                        if (!result.isNull("makeupAddress") && result.getString("makeupAddress").length() > 0) {
                                                            txt04.setText(result.getString("makeupAddress"));
                                                        } else {
                                                            txt04.setText("");
                                                        }
                                                        if (!result.isNull("teacherName") && result.getString("teacherName").length() > 0) {
                                                            txt05.setText(result.getString("teacherName"));
                                                        } else {
                                                            txt05.setText("");
                                                        }
                                                        if (!result.isNull("scheduleName") && result.getString("scheduleName").length() > 0) {
                                                            txt06.setText(result.getString("scheduleName"));
                                                        } else {
                                                            txt06.setText("");
                                                        }
                                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                                        String str = formatter.format(curDate);
                                                        if (!result.isNull("makeupDate") && result.getString("makeupDate").length() > 0) {
                                                            Date currentDate = formatter.parse(result.getString("makeupDate"));
                                                            long long_time = currentDate.getTime();
                                                            long long_str = curDate.getTime();
                                                            // A make-up time still in the future hides btn2.
                                                            // Once it is now or past, btn2 shows the state:
                                                            // status 2 allows confirming, 6 shows done, and
                                                            // anything else shows overdue. Without a makeupDate,
                                                            // the button keeps the layout's own visibility.
                                                            if (long_time > long_str) {
                                                                btn2.setVisibility(View.GONE);
                                                            } else {
                                                                btn2.setVisibility(View.VISIBLE);
                                                                if (status == 2) {
                                                                    btn2.setEnabled(true);
                                                                    btn2.setText("确认");
                                                                    btn2.setBackgroundResource(R.drawable.round_teachercall_grey);

                                                                    // Confirming sends the notice's refId, not the
                                                                    // record id from the reply, to isMaleMissLessons
                                                                    // with status 1, then closes the dialog.
                                                                    int tId = info.getInt("refId");
                                                                    btn2.setOnClickListener(v -> {
                                                                        isMaleMissLessons(tId, 1);
                                                                        dialog.dismiss();
                                                                    });
                                                                } else if (status == 6) {
                                                                    // The done and overdue cases only change label and
                                                                    // colour; no click listener is attached to btn2 in
                                                                    // this dialog.
                                                                    btn2.setText("已补课");
                                                                    btn2.setBackgroundResource(R.drawable.round_teachercall_green);
                                                                } else {
                                                                    btn2.setText("已逾期");
                                                                    btn2.setBackgroundResource(R.drawable.round_teachercall_red);
                                                                }
                                                            }
                                                        }

                                                        dialog.setContentView(view2);
                                                        dialog.show();
                                                        dialog.setCancelable(true);
                                                    }
                                                } else {
                                                    toast(response.getString("message"));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                            activity.toast("详情查看失败，网络连接质量不佳。");

                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                            activity.toast("详情查看失败，网络连接质量不佳。");

                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                            activity.toast("详情查看失败，网络连接质量不佳。");

                                        }
                                    });
                        });
                         /* 参与家长会 */
                    } else if (type.getInt("id") == 20) {
                        // Type 20 makes no request before its dialog. The dialog shows the notice
                        // content and reads the meeting state from the notice's own
                        // parentsmeetingStatus field.
                        holder.txtchoosebtn.setVisibility(View.VISIBLE);
                        holder.txtchoosebtn.setOnClickListener(view -> {
                            try {
                                final Dialog dialog1 = new Dialog(activity, R.style.error_dialog);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                LayoutInflater inflater1 = LayoutInflater.from(activity);
                                View view1 = inflater1.inflate(R.layout.myinfo_message_isjoin_alert_basics, null);
                                TextView isjoinalert_message = (TextView) view1.findViewById(R.id.isjoinalert_message);
                                isjoinalert_message.setText("" + info.getString("content"));

                                // In this dialog layout, the single action button has the id
                                // joinmeeting.
                                final TextView btn1 = (TextView) view1.findViewById(R.id.joinmeeting);
                                // parentsmeetingStatus 2 makes the button a live confirm that
                                // replies with status 1. A value of 1 shows attended, and any
                                // other value shows overdue; neither attaches a listener here.
                                // Example: a notice with parentsmeetingStatus 3 opens a dialog
                                // whose red button reads overdue.
                                if (info.getInt("parentsmeetingStatus") == 2) {
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_grey);
                                    btn1.setText("确认");
                                    btn1.setEnabled(true);
                                    btn1.setOnClickListener(v -> {
                                        dialog1.dismiss();
                                        try {
                                            // The dialog closes first, then the reply is posted
                                            // with the notice's refId and id. Success reloads the
                                            // list.
                                            isJoinParentMeeting(info.getInt("refId"), info.getInt("id"), 1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    });
                                } else if (info.getInt("parentsmeetingStatus") == 1) {
                                    btn1.setText("已参加");
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_green);
                                } else {
                                    btn1.setText("已逾期");
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_red);
                                }
                                dialog1.setContentView(view1);
                                dialog1.show();
                                dialog1.setCancelable(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                         /* 参与公开课 */
                    } else if (type.getInt("id") == 21) {
                        // Type 21 follows the type 20 flow, reading openClassStatus and replying
                        // through isJoinOpenClass.
                        holder.txtchoosebtn.setVisibility(View.VISIBLE);
                        holder.txtchoosebtn.setOnClickListener(view -> {
                            try {
                                final Dialog dialog1 = new Dialog(activity, R.style.error_dialog);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                LayoutInflater inflater1 = LayoutInflater.from(activity);
                                View view1 = inflater1.inflate(R.layout.myinfo_message_isjoin_alert_basics, null);
                                TextView isjoinalert_message = (TextView) view1.findViewById(R.id.isjoinalert_message);
                                isjoinalert_message.setText("" + info.getString("content"));

                                final TextView btn1 = (TextView) view1.findViewById(R.id.joinmeeting);
                                if (info.getInt("openClassStatus") == 2) {
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_grey);
                                    btn1.setText("确认");
                                    btn1.setEnabled(true);
                                    btn1.setOnClickListener(v -> {
                                        dialog1.dismiss();
                                        try {
                                            isJoinOpenClass(info.getInt("refId"), info.getInt("id"), 1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    });
                                } else if (info.getInt("openClassStatus") == 1) {
                                    btn1.setText("已参加");
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_green);
                                } else {
                                    btn1.setText("已逾期");
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_red);
                                }
                                dialog1.setContentView(view1);
                                dialog1.show();
                                dialog1.setCancelable(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                         /* 参与联考 */
                    } else if (type.getInt("id") == 23) {
                        // Type 23 follows the same flow, using examinationProgressStatus and
                        // replying through isJointExamination.
                        holder.txtchoosebtn.setVisibility(View.VISIBLE);
                        holder.txtchoosebtn.setOnClickListener(view -> {
                            try {
                                final Dialog dialog1 = new Dialog(activity, R.style.error_dialog);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                LayoutInflater inflater1 = LayoutInflater.from(activity);
                                View view1 = inflater1.inflate(R.layout.myinfo_message_isjoin_alert_basics, null);
                                TextView isjoinalert_message = (TextView) view1.findViewById(R.id.isjoinalert_message);
                                isjoinalert_message.setText("" + info.getString("content"));

                                final TextView btn1 = (TextView) view1.findViewById(R.id.joinmeeting);

                                if (info.getInt("examinationProgressStatus") == 2) {
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_grey);
                                    btn1.setText("确认");
                                    btn1.setEnabled(true);
                                    btn1.setOnClickListener(v -> {
                                        dialog1.dismiss();
                                        try {
                                            isJointExamination(info.getInt("refId"), info.getInt("id"), 1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    });
                                } else if (info.getInt("examinationProgressStatus") == 1) {
                                    btn1.setText("已参加");
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_green);
                                } else {
                                    btn1.setText("已逾期");
                                    btn1.setBackgroundResource(R.drawable.round_teachercall_red);
                                }
                                dialog1.setContentView(view1);
                                dialog1.show();
                                dialog1.setCancelable(true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                        /* 插补课 */
                    } else if (type.getInt("id") == 22) {
                        // For type 22, the button fetches the audition record named by the
                        // notice's auditionId from makeAuditionMessageNew and shows it in the
                        // alert layout with a single status button.
                        holder.txtchoosebtn.setVisibility(View.VISIBLE);
                        holder.txtchoosebtn.setOnClickListener(view -> {
                            HashMap params = new HashMap();
                            try {
                                // auditionId is read as a string, so it is sent in whatever form
                                // the notice holds it.
                                params.put("auditionId", "" + info.getString("auditionId"));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            TwitterRestClient.post(activity, "makeAuditionMessageNew", params,
                                    new JsonHttpResponseHandler2() {
                                        @Override
                                        //请求成功后回调此方法
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                            try {
                                                Log.e("makeAuditionMessage", response.toString());
                                                if (response.getInt("status") == 200) {
                                                    final JSONObject result = response.getJSONObject("result");
                                                    final int auditionId = result.getInt("id");
                                                    if (result != null && auditionId != 0) {
                                                        // attendanceStatus drives the button only once the
                                                        // audition time is now or past: 2 confirms, 1 shows
                                                        // done, and anything else shows overdue. While the
                                                        // audition time is still ahead, the button is
                                                        // hidden.
                                                        int bukeStatus = result.getInt("attendanceStatus");

                                                        final Dialog dialog1 = new Dialog(activity, R.style.error_dialog);
                                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        LayoutInflater inflater2 = LayoutInflater.from(activity);
                                                        View view2 = inflater2.inflate(R.layout.myinfo_message_misslesson_alert_b, null);
                                                        TextView txt01 = (TextView) view2.findViewById(R.id.txt01);
                                                        TextView txt02 = (TextView) view2.findViewById(R.id.txt02);
                                                        TextView txt03 = (TextView) view2.findViewById(R.id.txt03);
                                                        TextView txt04 = (TextView) view2.findViewById(R.id.txt04);
                                                        TextView txt05 = (TextView) view2.findViewById(R.id.txt05);
                                                        TextView txt06 = (TextView) view2.findViewById(R.id.txt06);
                                                        final TextView btn2 = (TextView) view2.findViewById(R.id.btn2);
                                                        if (!result.isNull("auditionDate") && result.getString("auditionDate").length() > 0) {
                                                            String date = result.getString("auditionDate");
                                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                            Date dt = sdf.parse(date);
                                                            sdf = new SimpleDateFormat("MM月dd日");
                                                            String paraDate = sdf.format(dt);
                                                            txt01.setText(paraDate);
                                                        } else {
                                                            txt01.setText("");
                                                        }
                                                        if (!result.isNull("classhourName") && result.getString("classhourName").length() > 0) {
                                                            txt02.setText(result.getString("classhourName"));
                                                        } else {
                                                            txt02.setText("");
                                                        }

                                                        // Mode and address are fixed texts for this notice
                                                        // type, not server fields.
                                                        txt03.setText("插补");
                                                        txt04.setText("暂无");
                                                        if (!result.isNull("teacherName") && result.getString("teacherName").length() > 0) {
                                                            txt05.setText(result.getString("teacherName"));
                                                        } else {
                                                            txt05.setText("");
                                                        }
                                                        if (!result.isNull("classpropertyName") && result.getString("classpropertyName").length() > 0) {
                                                            txt06.setText(result.getString("classpropertyName"));
                                                        } else {
                                                            txt06.setText("");
                                                        }

                                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                                                        if (!result.isNull("auditionDate") && result.getString("auditionDate").length() > 0) {
                                                            Date currentDate = formatter.parse(result.getString("auditionDate"));

                                                            long long_time = currentDate.getTime();
                                                            long long_str = curDate.getTime();
                                                            if (long_time > long_str) {
                                                                btn2.setVisibility(View.GONE);
                                                            } else {
                                                                btn2.setVisibility(View.VISIBLE);
                                                                if (bukeStatus == 2) {
                                                                    btn2.setText("确认");
                                                                    btn2.setBackgroundResource(R.drawable.round_teachercall_grey);
                                                                    btn2.setEnabled(true);
                                                                    // Confirming sends the record's own id from the
                                                                    // reply, with status 1.
                                                                    final int makeAuditionId = result.getInt("id");
                                                                    btn2.setOnClickListener(v -> {
                                                                        isMakeAudition(makeAuditionId, 1);
                                                                        dialog1.dismiss();
                                                                    });
                                                                } else if (bukeStatus == 1) {
                                                                    btn2.setText("已补课");
                                                                    btn2.setBackgroundResource(R.drawable.round_teachercall_green);
                                                                } else {
                                                                    btn2.setText("已逾期");
                                                                    btn2.setBackgroundResource(R.drawable.round_teachercall_red);
                                                                }
                                                            }
                                                        }
                                                        dialog1.setContentView(view2);
                                                        dialog1.show();
                                                        dialog1.setCancelable(true);
                                                    }
                                                } else {
                                                    toast(response.getString("message"));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                            activity.toast("详情查看失败，网络连接质量不佳。");

                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                            activity.toast("详情查看失败，网络连接质量不佳。");

                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                            activity.toast("详情查看失败，网络连接质量不佳。");

                                        }
                                    });
                        });
                    }
                    /* -1 电访 */
                    else if (type.getInt("id") == -1) {
                        // Type -1 is a phone visit. contactType 0, 1 or 2 adds a label in
                        // parentheses after the content. Any other value leaves the parentheses
                        // empty, so contactType 7 shows the content followed by a space and ().
                        int type2 = info.getInt("contactType");
                        String type2Name = "";
                        if (type2 == 0) {
                            type2Name = "日常电访";
                        } else if (type2 == 1) {
                            type2Name = "缺勤电访";
                        } else if (type2 == 2) {
                            type2Name = "补课电访";
                        }
                        // Rewrites the content line set earlier in this method, this time with the
                        // visit label.
                        holder.txtinfo.setText(info.getString("content") + " (" + type2Name + ")");
                        // Phone-visit rows never show the choose button; their action sits on the
                        // joinmeeting button instead.
                        holder.txtchoosebtn.setVisibility(View.GONE);
                        try {
                            // The visit's status sets the look of the joinmeeting button. 0 opens
                            // the rating dialog for this notice id, 1 shows connected, and any
                            // other value shows overdue. A listener is set or cleared in every
                            // case, so a recycled row never keeps another notice's click action.
                            if (info.getInt("status") == 0) {
                                holder.messageSel.setText("确认");
                                holder.messageSel.setBackgroundResource(R.drawable.round_teachercall_grey);
                                holder.messageSel.setEnabled(true);
                                holder.messageSel.setOnClickListener(v -> {
                                    try {
                                        getTeacher_call_choose(info.getInt("id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });
                            } else if (info.getInt("status") == 1) {
                                // Clearing the listener matters here because the recycled view may
                                // come from a row whose status was 0.
                                holder.messageSel.setEnabled(true);
                                holder.messageSel.setOnClickListener(null);
                                holder.messageSel.setText("已接通");
                                holder.messageSel.setBackgroundResource(R.drawable.round_teachercall_green);

                            } else {
                                holder.messageSel.setOnClickListener(null);
                                holder.messageSel.setText("已逾期");
                                holder.messageSel.setBackgroundResource(R.drawable.round_teachercall_red);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every other type hides the choose button, so a recycled row cannot keep
                        // a visible button wired to an earlier notice.
                        holder.txtchoosebtn.setVisibility(View.GONE);
                    }
                } else {
                    Log.i("dawn", "没有数据");
                }
            } catch (Exception e) {
                // A JSON error while binding stops at that point. Fields already set keep their
                // new values, later ones keep their recycled values, and the row view is still
                // returned.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views so getView looks them up only once per inflated row.
     */
    static class MyViewHolder {
        TextView txttitle;
        TextView joinmeeting;
        TextView messageSel;
        TextView txttime;
        TextView txtinfo;
        TextView txtchoosebtn;
        RelativeLayout myinfo_message_item;
    }

    /**
     * 同意增加好友
     */
    public void agreedAddFriends(int studentId) {
        // Accepts a friend request for studentId through agreedAddFriends. On a 200 reply it shows
        // a confirmation and reloads; otherwise it shows the server message.
        try {
            HashMap params = new HashMap();
            params.put("friendId", "" + studentId);
            TwitterRestClient.post(activity, "agreedAddFriends", params,
                    new JsonHttpResponseHandler2() {
                        // 请求成功后回调此方法
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers, JSONObject response) {
                            Log.e("agreedAddFriends", response.toString() + "  id =  " + studentId);
                            try {
                                if (response.getInt("status") == 200) {
                                    toast("已同意好友申请！");
                                    onRefresh();
                                } else {
                                    toast(response.getString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            activity.toast("网络连接质量不佳。");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONArray errorResponse) {
                            activity.toast("网络连接质量不佳。");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            activity.toast("网络连接质量不佳。");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拒绝好友申请
     */
    private void refuseFriends(int studentId) {
        // Rejects a friend request through the refusedFriends endpoint, using the same friendId
        // key as accept, and reloads on a 200 reply.
        try {
            HashMap params = new HashMap();
            params.put("friendId", "" + studentId);
            TwitterRestClient.post(activity, "refusedFriends", params,
                    new JsonHttpResponseHandler2() {
                        // 请求成功后回调此方法
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers, JSONObject response) {
                            Log.e("refusedFriends", response.toString());
                            try {
                                if (response.getInt("status") == 200) {
                                    toast("已拒绝好友申请！");
                                    onRefresh();
                                } else {
                                    toast(response.getString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            activity.toast("网络连接质量不佳。");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONArray errorResponse) {
                            activity.toast("网络连接质量不佳。");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            activity.toast("网络连接质量不佳。");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one notice by id through removeNotice and reloads the list on success. The list is
     * not edited locally, so the row disappears only after the refresh.
     */
    public void deleteMassage(int id) {
        try {
            HashMap params = new HashMap();
            params.put("noticeId", "" + id);
            TwitterRestClient.post(activity, "removeNotice", params,
                    new JsonHttpResponseHandler2() {
                        //请求成功后回调此方法
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers, JSONObject response) {
                            try {
                                Log.e("***", response.toString());
                                if (response.getInt("status") == 200) {
                                    toast("成功删除该条消息！");
                                    onRefresh();
                                } else {
                                    toast(response.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            activity.toast("网络连接质量不佳。");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONArray errorResponse) {
                            activity.toast("网络连接质量不佳。");

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            activity.toast("网络连接质量不佳。");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the rating dialog for a phone visit. The three images act as one choice group that
     * writes 1, 2 or 3 into chooseStar, with 3 pre-selected. Submitting passes contactId and
     * chooseStar to through and closes the dialog. The back key closes it without sending
     * anything.
     */
    private void getTeacher_call_choose(final int contactId) {
        final Dialog dialog = new Dialog(activity, R.style.error_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated without a parent because setContentView on the dialog becomes its
        // container.
        View view = inflater.inflate(R.layout.myinfo_teacher_call_choose2_basics, null);
        final ImageView no2no3 = (ImageView) view.findViewById(R.id.no2no3);
        final ImageView no2no1 = (ImageView) view.findViewById(R.id.no2no1);
        final ImageView no2no2 = (ImageView) view.findViewById(R.id.no2no2);
        /* 初始全部显示未点击状态 */
        no2no3.setImageResource(R.mipmap.homework_check_basics);
        no2no1.setImageResource(R.mipmap.homework_check_basics);
        no2no2.setImageResource(R.mipmap.homework_check_basics);
        /* 监听点击事件 */
        no2no3.setOnClickListener(arg0 -> {
            // Each tap lights only the tapped image and stores its value: no2no3 stands for 3,
            // no2no1 for 1 and no2no2 for 2.
            no2no3.setImageResource(R.mipmap.homework_check1_basics);
            no2no1.setImageResource(R.mipmap.homework_check_basics);
            no2no2.setImageResource(R.mipmap.homework_check_basics);
            chooseStar = 3;
        });
        no2no1.setOnClickListener(v -> {
            no2no3.setImageResource(R.mipmap.homework_check_basics);
            no2no1.setImageResource(R.mipmap.homework_check1_basics);
            no2no2.setImageResource(R.mipmap.homework_check_basics);
            chooseStar = 1;
        });
        no2no2.setOnClickListener(v -> {
            no2no3.setImageResource(R.mipmap.homework_check_basics);
            no2no1.setImageResource(R.mipmap.homework_check_basics);
            no2no2.setImageResource(R.mipmap.homework_check1_basics);
            chooseStar = 2;
        });
        // 默认3颗星
        no2no3.setImageResource(R.mipmap.homework_check1_basics);
        no2no1.setImageResource(R.mipmap.homework_check_basics);
        no2no2.setImageResource(R.mipmap.homework_check_basics);
        // The default is reset every time the dialog opens, so a value picked in an earlier dialog
        // does not carry over.
        chooseStar = 3;
        //批改提交
        TextView submit_teachercallinfo = (TextView) view.findViewById(R.id.submit_teachercallinfo);
        submit_teachercallinfo.setOnClickListener(arg0 -> {
            if (chooseStar == 0) {
                Toast.makeText(activity, "请您对此次通话做出评价！",
                        Toast.LENGTH_SHORT).show();
            } else {
                // The dialog closes as soon as the request is sent; a successful reply later
                // reloads the list.
                through(true, contactId, chooseStar);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        dialog.setCancelable(true);
    }

    /***
     * 点击哪颗星星判断批改
     */
    private void through(boolean bl, final int contactId, int star) {
        // Posts the rating for a phone visit. With bl true it calls the through endpoint with
        // contactId, star and isSolve set to 0. With bl false it calls notThrough with contactId
        // only. Only a success callback is given: a 200 reply reloads the list, and any other
        // status shows the server message in a long toast.
        String in = "";
        HashMap params = new HashMap();
        params.put("contactId", "" + contactId);
        if (bl) {
            params.put("star", star + "");
            params.put("isSolve", "0");
            in = "through";
        } else {
            in = "notThrough";
        }
        TwitterRestClient.post(activity, in + "", params,
                new JsonHttpResponseHandler2() {
                    @Override
                    //请求成功后回调此方法
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            if (response.getInt("status") == 200) {
                                onRefresh();
                            } else {
                                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getTeacher_call_select(int star) {
        final Dialog dialog = new Dialog(activity, R.style.error_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(
                R.layout.myinfo_teacher_call_select2_basics, null);
        ImageView no2no3 = (ImageView) view.findViewById(R.id.no2no3);
        ImageView no2no1 = (ImageView) view.findViewById(R.id.no2no1);
        ImageView no2no2 = (ImageView) view.findViewById(R.id.no2no2);
        /* 初始全部显示未点击状态 */
        no2no3.setImageResource(R.mipmap.homework_check_basics);
        no2no1.setImageResource(R.mipmap.homework_check_basics);
        no2no2.setImageResource(R.mipmap.homework_check_basics);

        TextView closeView = (TextView) view
                .findViewById(R.id.close_teachercallinfo);
        if (star == 1) {
            no2no1.setImageResource(R.mipmap.homework_check1_basics);
        } else if (star == 2) {
            no2no2.setImageResource(R.mipmap.homework_check1_basics);
        } else if (star == 3) {
            no2no3.setImageResource(R.mipmap.homework_check1_basics);
        }
        closeView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
        dialog.setCancelable(true);
    }
}
