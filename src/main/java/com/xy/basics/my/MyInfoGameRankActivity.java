package com.xy.basics.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInfoGameRankActivity extends ParentJichuActivity implements XListView.IXListViewListener {

    MyInfoGameRankActivity activity = this;
    public static int RESOURCEID = R.layout.myinfo_classmates_game_item_basics;

    private MyArrayAdapter mAdapter;
    private XListView tableView;
    private TextView centerinfo, centertimeinfo, kouyubtn, yinshibtn;
    private PercentRelativeLayout prlbigview;
    private Handler mHandler;


    private int page = 1;
    private int size = 10;
    private int total = 0;


    private int scheduleId = 0;
    private int star = 0;
    private int isSolve = 0;
    private int contactId = 0;
    int top = 0;

    private JSONArray schedules = new JSONArray();
    private String qimeng = "";
    private String directionStr = "";
    private ArrayList<JSONObject> items = new ArrayList<>();
    private List<ImageView> fiveStarList;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_classmates_game_score_basics);
        tableView = (XListView) findViewById(R.id.tableView);
        mAdapter = new MyArrayAdapter(this, RESOURCEID, items);

        tableView.setAdapter(mAdapter);

        tableView.setXListViewListener(this);
        mHandler = new Handler();

        findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getList();

    }

    void getList() {
        if (page == 1) beginWait();
        try {
            HashMap<String, String> params = new HashMap<>();

            TwitterRestClient.post(this, "myRecord", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        if (response.getInt("status") == 200) {
                            JSONArray schedules = response.getJSONArray("result");
                            if (page == 1) {
                                items.clear();
                            }
                            if (schedules.length() > 0) {
                                for (int i = 0; i < schedules.length(); i++) {
                                    items.add(schedules.getJSONObject(i));
                                }
                            } else if (page == 1) {
                                toast("没有找到哦。赶紧告诉老师吧！");
                            }
                            tableView.setPullLoadEnable(false);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            /**所有出错信息统一toast*/
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    didLoad();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    didLoad();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void didLoad() {
        tableView.stopRefresh();
        tableView.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tableView.setRefreshTime(format.format(new Date(System.currentTimeMillis())));
        endWait();
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                page = 1;
                getList();
            }
        }, 2L);
    }

    @Override
    public void onLoadMore() {

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                page++;
                getList();

            }
        }, 2L);
    }

    private class MyArrayAdapter extends ArrayAdapter {
        protected DataApplicationJichu dataApp;

        private Context context;
        private LayoutInflater inflater;

        public MyArrayAdapter(Context ctx, int resourceId, ArrayList objects) {
            super(ctx, resourceId, objects);
            context = ctx;
            inflater = LayoutInflater.from(ctx);
            dataApp = DataApplicationJichu.getInstance();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(RESOURCEID, parent, false);
                holder = new MyViewHolder();
                holder.game_image = (ImageView) convertView.findViewById(R.id.game_image);
                holder.game_name = (TextView) convertView.findViewById(R.id.game_name);
                holder.game_star = (ImageView) convertView.findViewById(R.id.game_star);
                holder.game_duanwei = (TextView) convertView.findViewById(R.id.game_duanwei);
                holder.myinfo_classmates_game_item = (RelativeLayout) convertView.findViewById(R.id.myinfo_classmates_game_item);
                convertView.setTag(holder);

            } else holder = (MyViewHolder) convertView.getTag();
            JSONObject schedule = (JSONObject) getItem(position);

            try {
                if (!schedule.isNull("raceGroupUrl"))
                    ImageLoader.getInstance().displayImage(schedule.getString("raceGroupUrl"), holder.game_image, options, null);
                if (!schedule.isNull("raceGroupName")) holder.game_name.setText(schedule.getString("raceGroupName"));
                if (!schedule.isNull("dan")) holder.game_duanwei.setText(schedule.getString("dan"));
                int stars = schedule.getInt("stars");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    static class MyViewHolder {
        ImageView game_image;
        TextView game_name, game_duanwei;
        ImageView game_star;
        RelativeLayout myinfo_classmates_game_item;
    }

    static class DataTeacherCall {
        int start = 0;
        int isSolve = 0;
        int contactId = 0;
    }
}
