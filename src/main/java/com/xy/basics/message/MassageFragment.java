/*
 * Lists the user's notices in a paged list with pull-to-refresh and load-more, and sends accept
 * and delete requests. Tapping a notice opens a screen or action chosen by its type.id, and the
 * same type.id picks each row's layout in getView. page, size, total and items are shared by
 * getList, the refresh and load-more callbacks and the adapter, which reads items directly. Every
 * reload sets page to 1 before getList, whose success handler then clears items. Load-more raises
 * page first, and the failure handlers lower it again.
 */
package com.xy.basics.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentFragment;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 消息列表

public class MassageFragment extends ParentFragment implements XListView.IXListViewListener {

    /**
     * Its listener is this fragment (onRefresh, onLoadMore). Click positions are offset by one
     * from items indices.
     */
    private XListView tableView;
    private MyArrayAdapter mAdapter;
    private Handler mHandler;

    /**
     * page is 1-based and is the page getList will request; size is the page length sent with each
     * request.
     */
    private int page = 1;
    private int size = 20;
    /**
     * The server's last reported count, compared with items.size() to decide whether load-more
     * stays enabled.
     */
    private int total = 0;

    /**
     * Notices accumulated across loaded pages; cleared only when page 1 loads successfully.
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();


    /**
     * Row layout ids used by getView. MESSAGE is also passed to the ArrayAdapter constructor, but
     * getView inflates a layout of its own for every row regardless.
     */
    public static int HELP = R.layout.message_help_basics;   //帮助消息
    public static int JOIN = R.layout.message_join_basics;  //入班消息
    public static int MESSAGE = R.layout.message_message_basics; //通知消息
    public static int FACE = R.layout.message_face_basics; //头像消息
    public static int MAKEUP = R.layout.message_makeup_basics; //补课消息
    public static int MAKEUPCOMPLETE = R.layout.message_makeupcomplete_basics; //补课结束消息


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.message_basics, container, false);
        // Must be set before ParentFragment.onResume runs, which reads activity.dataApp; the cast
        // requires the host to be a MainActivity.
        activity = (MainActivity) getActivity();
        // The adapter's default row branch reads nickName from this object.
        user = activity.dataApp.getUser_2();
        tableView = (XListView) rootView.findViewById(R.id.tableView);
        // Used only to defer onRefresh and onLoadMore work by 2 ms.
        mHandler = new Handler();

        mAdapter = new MyArrayAdapter(activity, MESSAGE);
        tableView.setAdapter(mAdapter);
        tableView.setXListViewListener(this);

        tableView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is not a notice, so the index is position - 1: tapping
                        // position 3 opens items.get(2). Positions above items.size() are ignored,
                        // and any JSON error in the branch below is caught and printed.
                        if (position>0 && position<=items.size()) {
                            try {
                                final JSONObject notice = items.get(position - 1);
                                // type.id 4 opens MakeupActivity and 5 does nothing. 6 asks to
                                // join when status is 0, and 7 opens MessageHelpInfoActivity. Any
                                // other id, including rows drawn with the FACE layout, opens
                                // MessageInfoActivity.
                                int typeId = notice.getJSONObject("type").getInt("id");
                                if (typeId == 4) {
                                    //补课消息
                                    Intent intent = new Intent(activity, MakeupActivity.class);
                                    // The whole notice travels as JSON text in the "dic" extra;
                                    // the receiving activity parses it back.
                                    intent.putExtra("dic", notice.toString());
                                    startActivity(intent);
                                } else if (typeId == 5) {
                                    //补课结束
                                } else if (typeId == 6) {
                                    //入班通知---操作
                                    if (notice.getInt("status") == 0) {

                                        // Only join notices with status 0 show the dialog; tapping
                                        // other join notices does nothing. content is split on
                                        // "☆", and part 0, which getView shows in classLab, fills
                                        // the confirmation text. Content without the separator
                                        // gives a single part holding the whole string.
                                        String[] array = notice.getString("content").split("☆");
                                        final String noticeId = notice.getString("id");
                                        // Only the positive button has a listener here; it posts
                                        // agreeToEnterClass with the notice id.
                                        new CustomDialogH.Builder(activity)
                                                .setMessage("确定同意进入" + array[0] + "班吗？")
                                                .setPositiveButton("是", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        try {
                                                            HashMap<String, String> params = new HashMap<String, String>();
                                                            params.put("id", noticeId);
                                                            TwitterRestClient.post(activity, "agreeToEnterClass", params, new JsonHttpResponseHandler2() {
                                                                @Override
                                                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                                                    try {
                                                                        if (response.getInt("status") == 200) {
                                                                            // On acceptance the list reloads from page 1,
                                                                            // replacing items with the server's current notices.
                                                                            page = 1;
                                                                            getList();
                                                                        } else {
                                                                            // The error text is read from the "message"
                                                                            // key. If that key is absent, getString throws and
                                                                            // the exception is only printed.
                                                                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                })
                                                .setNegativeButton("否")
                                                .createTwoButtonDialog().show();
                                    }
                                } else if (typeId == 7) {
                                    //帮助反馈
                                    Intent intent = new Intent(activity, MessageHelpInfoActivity.class);
                                    intent.putExtra("dic", notice.toString());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, MessageInfoActivity.class);
                                    intent.putExtra("dic", notice.toString());
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume refreshes the header and points first. The list is then reloaded from
        // page 1.
        page = 1;
        getList();
    }

    private void getList() {
        // beginWait here is paired with endWait in didLoad, which the success handler and all
        // three failure handlers call.
        activity.beginWait();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // The request uses page and size as they stand when getList is called.
            params.put("page", "" + page);
            params.put("size", "" + size);
            TwitterRestClient.post(activity, "notice", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            JSONArray array = response.getJSONArray("result");
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                items.clear();
                            }
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    items.add(array.getJSONObject(i));
                                }
                            }
                            total = response.getInt("total");
                            // Load-more stays on until the item count equals total. With total 45
                            // and size 20, pages 1 and 2 leave 20 and 40 items; page 3 leaves 45
                            // and turns load-more off.
                            if (items.size() == total) {
                                //全部加载完了，禁止滚动加载
                                tableView.setPullLoadEnable(false);
                            } else {
                                tableView.setPullLoadEnable(true);
                            }
                            // Required because the adapter reads items directly and is not
                            // otherwise told of the change.
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // A non-200 status shows the server message and leaves items and total
                            // as they were.
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after any outcome of the success callback, including a parse exception,
                    // so the pull indicators stop.
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Undoes the increment from onLoadMore so the failed page is asked for again
                    // next time: page 3 failing drops back to 2, and the next load-more raises it
                    // to 3. A failed page 1 stays at 1.
                    if (page > 1) page--;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    // Same rollback when the error body is a JSON array.
                    if (page > 1) page--;
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Same rollback when the error body is plain text.
                    if (page > 1) page--;
                    didLoad();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends both pull animations, whichever one started the load, and passes the finish time to
     * setRefreshTime. It then ends the wait begun in getList.
     */
    private void didLoad() {
        tableView.stopRefresh();
        tableView.stopLoadMore();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        tableView.setRefreshTime(str);
        activity.endWait();
    }

    @Override
    public void onRefresh() {
        // The 2 ms post moves the reload out of the list's callback onto a later pass of
        // mHandler's looper. page is reset so the list is replaced.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getList();
            }
        }, 2);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page rises before the request; getList's failure handlers lower it again if the
                // request fails.
                page++;
                getList();
            }
        }, 2);
    }

    /**
     * Rows come from the fragment's items through the overridden getCount and getItem, not from
     * ArrayAdapter storage. getView inflates a new row on each call, with a layout chosen by the
     * notice type.
     */
    private class MyArrayAdapter extends ArrayAdapter {

        private LayoutInflater inflater;
        private Context context;
        protected DataApplicationJichu dataApp;

        public MyArrayAdapter(Context _context, int resource_id) {
            super(_context, resource_id);
            context = _context;
            inflater = LayoutInflater.from(context);
            dataApp = DataApplicationJichu.getInstance();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Zero-based index into items, unlike the offset positions seen by the click listener.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JSONObject obj = (JSONObject) this.getItem(position);
            try {
                // type.id picks the layout: 4 MAKEUP, 5 MAKEUPCOMPLETE, 6 JOIN, 7 HELP. Any other
                // id uses FACE when the notice has a faceImg key and MESSAGE otherwise.
                int type = obj.getJSONObject("type").getInt("id");

                Log.e("***", "" + type);
                // A new holder is made for each row and is attached to the row as its tag after
                // filling.
                MyHolder holder = new MyHolder();
                if (type == 4) {
                    //补课通知消息
                    convertView = inflater.inflate(MAKEUP, parent, false);
                    holder.readedImg = (CircleImageView) convertView.findViewById(R.id.readedImg);
                    holder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);
                    holder.typeLab = (TextView) convertView.findViewById(R.id.typeLab);
                    // status 0 shows the readedImg marker and any other status hides it; every
                    // branch below applies this rule.
                    if (obj.getInt("status") == 0) {
                        holder.readedImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.readedImg.setVisibility(View.GONE);
                    }
                    holder.typeLab.setText(obj.getJSONObject("type").getString("name"));
                    String tmp = obj.getString("content");
                    // Content over 40 chars is cut to its first 40 plus "......". A 55-char text
                    // shows 40 chars and the dots, while a text of exactly 40 is shown whole.
                    // Lengths count UTF-16 chars.
                    if (tmp.length() > 40) tmp = tmp.substring(0, 40) + "......";
                    holder.contentLab.setText(tmp);

                } else if (type == 5) {
                    //补课结束
                    convertView = inflater.inflate(MAKEUPCOMPLETE, parent, false);
                    holder.readedImg = (CircleImageView) convertView.findViewById(R.id.readedImg);
                    holder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);
                    holder.typeLab = (TextView) convertView.findViewById(R.id.typeLab);
                    if (obj.getInt("status") == 0) {
                        holder.readedImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.readedImg.setVisibility(View.GONE);
                    }
                    // These rows show the full content, without the 40-char cut.
                    holder.contentLab.setText(obj.getString("content"));
                    holder.typeLab.setText(obj.getJSONObject("type").getString("name"));

                } else if (type == 6) {
                    convertView = inflater.inflate(JOIN, parent, false);
                    holder.readedImg = (CircleImageView) convertView.findViewById(R.id.readedImg);
                    holder.typeLab = (TextView) convertView.findViewById(R.id.typeLab);
                    holder.classLab = (TextView) convertView.findViewById(R.id.classLab);
                    holder.teacherLab = (TextView) convertView.findViewById(R.id.teacherLab);
                    holder.beginLab = (TextView) convertView.findViewById(R.id.beginLab);
                    holder.endLab = (TextView) convertView.findViewById(R.id.endLab);
                    holder.joinedImg = (ImageView) convertView.findViewById(R.id.joinedImg);
                    // On join rows, status 0 also shows joinedImg; otherwise it is hidden together
                    // with the marker.
                    if (obj.getInt("status") == 0) {
                        holder.joinedImg.setVisibility(View.VISIBLE);
                        holder.readedImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.joinedImg.setVisibility(View.GONE);
                        holder.readedImg.setVisibility(View.GONE);
                    }
                    holder.typeLab.setText(obj.getJSONObject("type").getString("name"));
                    // Parts 0 to 3 of content, split on "☆", go to classLab, teacherLab, beginLab
                    // and endLab. Fewer than four parts leaves those labels as inflated. split
                    // drops trailing empty parts, so "A☆B☆C☆" yields three.
                    String[] array = obj.getString("content").split("☆");
                    if (array.length >= 4) {
                        holder.classLab.setText(array[0]);
                        holder.teacherLab.setText(array[1]);
                        holder.beginLab.setText(array[2]);
                        holder.endLab.setText(array[3]);
                    }
                } else if (type == 7) {

                    // Help rows fill only the marker; type name and content are not set here.
                    convertView = inflater.inflate(HELP, parent, false);
                    holder.readedImg = (CircleImageView) convertView.findViewById(R.id.readedImg);

                    if (obj.getInt("status") == 0) {
                        holder.readedImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.readedImg.setVisibility(View.GONE);
                    }

                } else if (obj.has("faceImg") && obj.get("faceImg") != null) {
                    convertView = inflater.inflate(FACE, parent, false);
                    holder.readedImg = (CircleImageView) convertView.findViewById(R.id.readedImg);
                    holder.faceImg = (CircleImageView) convertView.findViewById(R.id.faceImg);
                    holder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);
                    holder.typeLab = (TextView) convertView.findViewById(R.id.typeLab);
                    if (obj.getInt("status") == 0) {
                        holder.readedImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.readedImg.setVisibility(View.GONE);
                    }
                    holder.typeLab.setText(obj.getJSONObject("type").getString("name"));

                    // faceImg is loaded as an image URI with the options shared from
                    // ParentFragment.
                    ImageLoader.getInstance().displayImage(obj.getString("faceImg"), holder.faceImg, options, null);
                    String tmp = obj.getString("content");
                    if (tmp.length() > 40) tmp = tmp.substring(0, 40) + "......";
                    holder.contentLab.setText(tmp);

                } else {

                    convertView = inflater.inflate(MESSAGE, parent, false);
                    holder.readedImg = (CircleImageView) convertView.findViewById(R.id.readedImg);
                    holder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);

                    if (obj.getInt("status") == 0) {
                        holder.readedImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.readedImg.setVisibility(View.GONE);
                    }
                    // This row shows the fragment user's nickName, not the notice content. If that
                    // key is missing, the JSONException is caught below and the row keeps only its
                    // marker.
                    holder.contentLab.setText(user.getString("nickName"));

                }
                convertView.setTag(holder);
                // Looked up in whichever layout was inflated, so only layouts that contain
                // deleteBtn get a handler. The notice id is stored as the button's tag, so the
                // listener reads the id of its own row.
                holder.deleteBtn = (Button) convertView.findViewById(R.id.deleteBtn);
                if (holder.deleteBtn != null) {
                    holder.deleteBtn.setTag(obj.getString("id"));
                    holder.deleteBtn.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteMessage(String.valueOf(v.getTag()));
                                }
                            });
                }
            } catch (JSONException e) {
                // A JSON error leaves the rest of the row unfilled, and convertView is returned in
                // whatever state it had reached.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Covers the views of every row layout; each getView branch sets only the views its layout
     * has.
     */
    static class MyHolder {
        CircleImageView readedImg;
        CircleImageView faceImg;
        TextView contentLab;
        TextView typeLab;

        Button deleteBtn;

        ImageView joinedImg;
        TextView classLab;
        TextView teacherLab;
        TextView beginLab;
        TextView endLab;
    }

    /**
     * beginWait is paired with endWait in the success handler and in each failure handler.
     */
    private void deleteMessage(String id) {
        activity.beginWait();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", id);
            TwitterRestClient.post(activity, "deleteNotice", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            // Reloads from page 1.
                            page = 1;
                            // getList starts its own wait and load cycle before this handler's
                            // endWait runs.
                            getList();
                        } else {
                            // Non-200 replies show the server's message and keep the list as it
                            // is.
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
