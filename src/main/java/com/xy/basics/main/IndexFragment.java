/*
 * Fragment for a two-tab home screen: btn2 shows the work tab, with current work one item per page
 * and history work in a 2×3 grid, and btn1 shows two collapsible error-rate lists, by unit and by
 * question type. Each list is fetched by posting to a named endpoint with an empty parameter map
 * and is rebuilt inside the success callback. History items are grouped by classPropertyId into
 * six buckets, and each bucket is padded with placeholder entries to a multiple of six so it fills
 * whole grid pages. The page field records which tab is showing and turns a repeated tab switch
 * into a no-op. A background thread started from onCreateView sends a tick every 30 seconds to a
 * handler, which refetches current work until onDestroy sets stopThread.
 */
package com.xy.basics.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.xy.basics.R;
import com.xy.basics.Utils;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.Network;
import com.xy.basics.annex.ObservableScrollView;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.event.RefushPointEvent;
import com.xy.basics.pagehelputil.PageIndicatorView;
import com.xy.basics.pagehelputil.PageRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable is implemented so the fragment itself is the body of the 30-second polling thread
 * started in onCreateView; see run().
 */
public class IndexFragment extends Fragment implements Runnable {


    private View view;
    private OralLanguageActivity activity;
    private JSONObject user;

    /**
     * Lookup tables for bucketing history items in initData: a schedule whose classPropertyId
     * appears in one of these arrays goes to that array's bucket and sets the matching label. An
     * id found in none of them drops the item from the history list. The arrays share no values,
     * so the order of the if-chain never changes which bucket wins.
     */
    Integer[] fourClassPropertyIds = {29, 30, 37, 38, 42, 43, 46};
    Integer[] fiveClassPropertyIds = {31, 32, 33, 44, 45, 47};
    Integer[] sixClassPropertyIds = {34, 35, 36, 48};
    Integer[] sevenClassPropertyIds = {39};
    Integer[] eightClassPropertyIds = {40};
    Integer[] nineClassPropertyIds = {41};

    // 通过反射调用 methodName 指定的方法
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 0) {
                Method method;
                try {
                    // msg.obj must hold the Bundle, as inspectionDevices sets it. getMethod with
                    // no parameter types finds only public methods that take no arguments, such as
                    // curSchedule. Any lookup or invocation failure, including an exception thrown
                    // inside the target and wrapped in InvocationTargetException, is printed and
                    // swallowed.
                    method = IndexFragment.class.getMethod(((Bundle) msg.obj).getString("methodName"));
                    method.invoke(IndexFragment.this);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Scans from the last character back and returns false at the first non-digit, so "12a" fails
     * on 'a' after one step. An empty string passes as true, a null argument throws, and
     * Character.isDigit also accepts non-ASCII digit characters.
     */
    public static  boolean isNumeric(String str){
        for (int i = str.length(); --i>=0; ){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("获取口语", "1");
    }

    private ImageButton btn1;
    private ImageButton btn2;
    private RelativeLayout pageMyError;
    private ScrollView pageMyWork;
    private TextView txt_1;
    private ObservableScrollView newWorkScrollView;
    private ObservableScrollView hisWorkScrollView;
    /**
     * Which tab is showing: 0 before either is chosen, 1 for the error page, 2 for the work page.
     * The show methods return early when the value already matches, and onResume refetches current
     * work only at 2.
     */
    private Integer page = 0;
    /**
     * Raw current-work array from the latest curSchedule response.
     */
    private JSONArray busyworks = new JSONArray();
    /**
     * History items as bound by the grid adapter: the per-book buckets from initData, each padded
     * with placeholder entries, joined in book order. initData replaces this with a new array, so
     * the adapter is rebuilt after each assignment.
     */
    private JSONArray dataList = new JSONArray();
    private LinearLayout historyWorkLl;
    private LinearLayout newWorkLl;
    private PageRecyclerView mRecyclerView = null;
    private PageRecyclerView mRecyclerViewNewWork = null;
    private PageRecyclerView.PageAdapter myAdapter = null;
    private PageRecyclerView.PageAdapter myAdapterNewWork = null;
    private TextView danyuan;
    private TextView tixing;
    private LinearLayout danyuanllt;
    private LinearLayout tixingllt;
    private ImageView danyuanbtnico;
    private ImageView tixingbtnico;
    private ImageButton left_btn_l;
    private ImageButton right_btn_l;

    private TextView history_title_text = null;
    private ImageView publish_image = null;
    private ImageView nowork_image = null;

    private  ArrayList<JSONObject> items  = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so that the early return in showPageMyWork below does not skip it when the view is
        // recreated on a fragment instance whose page is still 2.
        this.page = 0;

        view = inflater.inflate(R.layout.index_basics, container, false);

        btn1 = (ImageButton) view.findViewById(R.id.btn1);
        btn2 = (ImageButton) view.findViewById(R.id.btn2);

        pageMyWork = (ScrollView) view.findViewById(R.id.pageMyWork);
        pageMyError = (RelativeLayout) view.findViewById(R.id.pageMyError);

        this.txt_1 = (TextView) view.findViewById(R.id.txt_1);
        // btn1 opens the error page and btn2 the work page. Both show methods enlarge the chosen
        // button and shrink the other.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageMyEoor();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageMyWork();
            }
        });

        danyuan = (TextView) view.findViewById(R.id.danyuan);
        tixing = (TextView) view.findViewById(R.id.tixing);
        danyuanllt = (LinearLayout) view.findViewById(R.id.danyuanllt);
        tixingllt = (LinearLayout) view.findViewById(R.id.tixingllt);
        danyuanbtnico = (ImageView) view.findViewById(R.id.danyuanbtnico);
        tixingbtnico = (ImageView) view.findViewById(R.id.tixingbtnico);
        history_title_text = (TextView) view.findViewById(R.id.history_title_text);
        publish_image = (ImageView) view.findViewById(R.id.publish_image);
        nowork_image = (ImageView) view.findViewById(R.id.nowork_image);

        // The two error sections work as an accordion: opening one closes the other, and the
        // triangle icon points up when its section is collapsed and down when it is expanded. The
        // same logic is repeated for each label and for its icon, so a change to one handler must
        // be copied to its twin.
        danyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danyuanllt.getVisibility() == View.VISIBLE) {
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                } else {
                    danyuanllt.setVisibility(View.VISIBLE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangledown_basics);

                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });

        danyuanbtnico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danyuanllt.getVisibility() == View.VISIBLE) {
                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                } else {
                    danyuanllt.setVisibility(View.VISIBLE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangledown_basics);

                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });

        // Mirror of the unit-section handlers with the two sections swapped.
        tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tixingllt.getVisibility() == View.VISIBLE) {
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                } else {
                    tixingllt.setVisibility(View.VISIBLE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangledown_basics);

                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });

        tixingbtnico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tixingllt.getVisibility() == View.VISIBLE) {
                    tixingllt.setVisibility(View.GONE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                } else {
                    tixingllt.setVisibility(View.VISIBLE);
                    tixingbtnico.setImageResource(R.mipmap.error_triangledown_basics);

                    danyuanllt.setVisibility(View.GONE);
                    danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
                }
            }
        });

        // The hosting activity must be an OralLanguageActivity or the cast throws. user can be
        // null, and then every request method below returns without posting.
        user = (activity = (OralLanguageActivity) getActivity()).dataApp.getUserJson();
        activity.initHeader(view, user);

        // showPageMyWork must run before initData, because it looks up the pagers that the history
        // callback later shows or hides and builds the first adapters. The polling thread starts
        // once per fragment instance, since isGetNewWorkFlag survives view recreation. Current
        // work is first fetched in onResume, which runs after this method.
        this.showPageMyWork();
        this.initData();
        if (!isGetNewWorkFlag) {
            new Thread(this).start();
            isGetNewWorkFlag = true;
        }
        return view;
    }

    /**
     * Switches to the error page. The selected button becomes 80×70 dp and the other 60×50 dp.
     * Both sections are collapsed and emptied before the two requests, so stale rows are gone even
     * when a request fails.
     */
    public void showPageMyEoor() {
        if (page == 1) {
            return;
        }
        page = 1;
        pageMyWork.setVisibility(View.GONE);
        pageMyError.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = btn1.getLayoutParams();
        layoutParams.height = dip2px(view.getContext(), 70);
        layoutParams.width = dip2px(view.getContext(), 80);

        ViewGroup.LayoutParams layoutParams2 = btn2.getLayoutParams();
        layoutParams2.height = dip2px(view.getContext(), 50);
        layoutParams2.width = dip2px(view.getContext(), 60);

        btn1.setLayoutParams(layoutParams);
        btn2.setLayoutParams(layoutParams2);

        danyuanllt.setVisibility(View.GONE);
        danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);

        tixingllt.setVisibility(View.GONE);
        tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);

        danyuanllt.removeAllViews();
        tixingllt.removeAllViews();

        this.getDanyuanDataByRequestInterface();
        this.getTixingDataByRequestInterface();
    }

    /**
     * Switches to the work page and binds its views again. Each call looks the views up again,
     * replaces the click listeners and rebuilds both pager adapters from the current
     * dataListNewWork and dataList. Returning from the error tab therefore shows the last data
     * fetched without a new request.
     */
    public void showPageMyWork() {
        if (page == 2) {
            return;
        }
        page = 2;
        pageMyWork.setVisibility(View.VISIBLE);
        pageMyError.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams2 = btn1.getLayoutParams();
        layoutParams2.height = dip2px(view.getContext(), 50);
        layoutParams2.width = dip2px(view.getContext(), 60);

        ViewGroup.LayoutParams layoutParams1 = btn2.getLayoutParams();
        layoutParams1.height = dip2px(view.getContext(), 70);
        layoutParams1.width = dip2px(view.getContext(), 80);

        btn1.setLayoutParams(layoutParams2);
        btn2.setLayoutParams(layoutParams1);

        newWorkScrollView = (ObservableScrollView) view.findViewById(R.id.newWorkScrollView);
        hisWorkScrollView = (ObservableScrollView) view.findViewById(R.id.hisWorkScrollView);
        historyWorkLl = (LinearLayout) view.findViewById(R.id.historyWorkLl);
        newWorkLl = (LinearLayout) view.findViewById(R.id.newWorkLl);

        // left_btn and right_btn page the current-work pager, and the _l pair pages the history
        // grid. The same buttons are also handed to each pager in newworkPageHelp and
        // histioryPageHelp.
        ImageButton left_btn = (ImageButton) view.findViewById(R.id.left_btn);
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewNewWork.lastpage();
            }
        });

        ImageButton right_btn = (ImageButton) view.findViewById(R.id.right_btn);
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewNewWork.nextPage();
            }
        });

        left_btn_l = (ImageButton) view.findViewById(R.id.left_btn_l);
        left_btn_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.lastpage();
            }
        });

        right_btn_l = (ImageButton) view.findViewById(R.id.right_btn_l);
        right_btn_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.nextPage();
            }
        });
        newworkPageHelp();
        histioryPageHelp();
    }

    /**
     * Fetches finished work from the "history" endpoint and rebuilds the history grid inside the
     * success callback. The callback needs mRecyclerView and nowork_image, which showPageMyWork
     * and onCreateView have already assigned.
     */
    private void initData() {
        try {
            if (user == null) return;

            HashMap<String, String> maps = new HashMap<String, String>();
            TwitterRestClient.post(activity, "history", maps, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("---", response.toString());
                        if (response.getInt("status") == 200) {
                            LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            JSONArray result = response.getJSONArray("result");
                            // An empty result shows the empty-state image and a fixed label.
                            // Otherwise the label is set inside the loop below.
                            if (result.length() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                nowork_image.setVisibility(View.GONE);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                nowork_image.setVisibility(View.VISIBLE);
                                history_title_text.setText("暂无");
                            }
                            JSONArray dataList_4 = new JSONArray();
                            JSONArray dataList_5 = new JSONArray();
                            JSONArray dataList_6 = new JSONArray();
                            JSONArray dataList_7 = new JSONArray();
                            JSONArray dataList_8 = new JSONArray();
                            JSONArray dataList_9 = new JSONArray();
                            // Each pass first clears the label and then sets the book label of a
                            // matched id. The label left after the loop belongs to the last item
                            // in result, or stays empty if that item matched no array.
                            for (int i = 0; i < result.length(); i++) {
                                // getJSONObject("schedule") and getInt throw if either key is
                                // missing, which ends the whole loop in the catch below, before
                                // dataList is replaced.
                                JSONObject jsonObject = result.getJSONObject(i).getJSONObject("schedule");
                                int classPropertyId = jsonObject.getInt("classPropertyId");
                                history_title_text.setText("");
                                if (Arrays.asList(fourClassPropertyIds).contains(classPropertyId)) {
                                    history_title_text.setText("第四册");
                                    dataList_4.put(result.getJSONObject(i));
                                } else if (Arrays.asList(fiveClassPropertyIds).contains(classPropertyId)) {
                                    history_title_text.setText("第五册");
                                    dataList_5.put(result.getJSONObject(i));
                                } else if (Arrays.asList(sixClassPropertyIds).contains(classPropertyId)) {
                                    history_title_text.setText("第六册");
                                    dataList_6.put(result.getJSONObject(i));
                                } else if (Arrays.asList(sevenClassPropertyIds).contains(classPropertyId)) {
                                    history_title_text.setText("第七册");
                                    dataList_7.put(result.getJSONObject(i));
                                } else if (Arrays.asList(eightClassPropertyIds).contains(classPropertyId)) {
                                    history_title_text.setText("第八册");
                                    dataList_8.put(result.getJSONObject(i));
                                } else if (Arrays.asList(nineClassPropertyIds).contains(classPropertyId)) {
                                    history_title_text.setText("第九册");
                                    dataList_9.put(result.getJSONObject(i));
                                }
                            }
                            // Each bucket is padded to a multiple of six, the 2×3 page size set in
                            // histioryPageHelp, so every book starts on a fresh grid page. For
                            // example, a bucket of 8 gives 8 % 6 = 2 and then 6 − 2 = 4
                            // placeholders, for 12 in all. A bucket of 6 or 0 stays as it is.
                            addAllJsonArrayByNull(dataList_4);
                            addAllJsonArrayByNull(dataList_5);
                            addAllJsonArrayByNull(dataList_6);
                            addAllJsonArrayByNull(dataList_7);
                            addAllJsonArrayByNull(dataList_8);
                            addAllJsonArrayByNull(dataList_9);
                            // A new array is built and the buckets are appended in the order
                            // dataList_4 through dataList_9. histioryPageHelp then builds a new
                            // adapter over this new instance.
                            dataList = new JSONArray("[]");
                            addAllJsonArrayByNull(dataList_4, dataList);
                            addAllJsonArrayByNull(dataList_5, dataList);
                            addAllJsonArrayByNull(dataList_6, dataList);
                            addAllJsonArrayByNull(dataList_7, dataList);
                            addAllJsonArrayByNull(dataList_8, dataList);
                            addAllJsonArrayByNull(dataList_9, dataList);
                            histioryPageHelp();
                        } else {
                            // On a non-200 status or any exception, the grid is hidden and the
                            // empty image is shown, while dataList keeps its previous contents.
                            nowork_image.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        nowork_image.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels with the display density. Adding 0.5 before truncation rounds positive
     * results to the nearest pixel: 25 dp at density 1.5 gives 37.5 + 0.5 = 38 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Fetches per-unit error rates from "unitErrorRate" into the unit section. On status 200 the
     * section is cleared again before it is filled, so a response that arrives after an earlier
     * fill does not stack rows. One ErrorWorkCounticoView header is added only when the result is
     * non-empty, then one ErrorWorkDanyuanView per item. A non-200 status leaves the section as it
     * was.
     */
    public void getDanyuanDataByRequestInterface() {
        try {
            if (user == null) return;

            HashMap<String, String> maps = new HashMap<String, String>();
            TwitterRestClient.post(activity, "unitErrorRate", maps, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("---", response.toString());
                        if (response.getInt("status") == 200) {
                            danyuanllt.removeAllViews();

                            JSONArray result = response.getJSONArray("result");

                            if (result.length() > 0) {
                                ErrorWorkCounticoView itemView1 = new ErrorWorkCounticoView(activity);
                                danyuanllt.addView(itemView1);
                            }

                            for (int i = 0; i < result.length(); i++) {
                                ErrorWorkDanyuanView itemView = new ErrorWorkDanyuanView(activity);
                                itemView.init(result.getJSONObject(i));
                                danyuanllt.addView(itemView);
                            }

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

    /**
     * Same flow as the unit request, using the "questionErrorRate" endpoint, the question-type
     * section and ErrorWorkTixingView rows.
     */
    public void getTixingDataByRequestInterface() {
        try {
            if (user == null) return;

            HashMap<String, String> maps = new HashMap<String, String>();
            TwitterRestClient.post(activity, "questionErrorRate", maps, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("---", response.toString());
                        if (response.getInt("status") == 200) {
                            tixingllt.removeAllViews();

                            JSONArray result = response.getJSONArray("result");
                            if (result.length() > 0) {
                                ErrorWorkCounticoView itemView2 = new ErrorWorkCounticoView(activity);
                                tixingllt.addView(itemView2);
                            }

                            for (int i = 0; i < result.length(); i++) {
                                ErrorWorkTixingView itemView = new ErrorWorkTixingView(activity);
                                itemView.init(result.getJSONObject(i));
                                tixingllt.addView(itemView);
                            }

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

    /**
     * Rebuilds the current-work pager with a fresh adapter over dataListNewWork. The current page
     * is read first and restored with toPage after setAdapter, so the 30-second refresh keeps the
     * user on the page they were viewing. The 1×1 page size shows one schedule per page.
     */
    public void newworkPageHelp() {
        //--------------新课本----------------------------
        mRecyclerViewNewWork = (PageRecyclerView) newWorkLl.findViewById(R.id.cusom_swipe_view_newWork);
        int cur = mRecyclerViewNewWork.getCurrentPage();
        mRecyclerViewNewWork.setLeftBtn((ImageButton) view.findViewById(R.id.left_btn));
        mRecyclerViewNewWork.setRightBtn((ImageButton) view.findViewById(R.id.right_btn));
        mRecyclerViewNewWork.setIndicator((PageIndicatorView) newWorkLl.findViewById(R.id.indicator_newWork));
        mRecyclerViewNewWork.setPageSize(1, 1);//设置行列
        mRecyclerViewNewWork.setPageMargin(1);
        // dataListNewWork stays null until the first curSchedule response, so the first build uses
        // an empty array.
        if(dataListNewWork == null) dataListNewWork = new JSONArray();
        myAdapterNewWork = mRecyclerViewNewWork.new PageAdapter(dataListNewWork, new PageRecyclerView.CallBack() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                //加载布局
                View view = LayoutInflater.from(newWorkLl.getContext()).inflate(R.layout.newworkview_basics, parent, false);
                //创建ViewHolder
                MyHolderNewWork holder = new MyHolderNewWork(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                String beginTime = "";
                String endTime = "";

                int finalCompletionNumber = 0;
                try {
                    JSONObject object = dataListNewWork.getJSONObject(position);
                    Log.i("获取课本一条数据", object.toString());

                    // Times are reshaped by replacing "-" with "/" and "T" with a space, then cut
                    // to 16 characters, so a "YYYY-MM-DDTHH:MM:SS" value shows as "YYYY/MM/DD
                    // HH:MM". A missing key leaves the view's previous text, which shows through
                    // when a holder is reused.
                    if(object.has("beginTime") && object.getString("beginTime") != null) {
                        beginTime = object.getString("beginTime");
                        beginTime = beginTime.replace("-","/");
                        beginTime = beginTime.replace("T"," ");

                        ((MyHolderNewWork) holder).index_txt_2.setText("开始时间：" + (beginTime.length() > 16 ? beginTime.substring(0, 16) : beginTime));
                    }

                    if(object.has("endTime") && object.getString("endTime") != null) {
                        endTime = object.getString("endTime");
                        endTime = endTime.replace("-","/");
                        endTime = endTime.replace("T"," ");
                        ((MyHolderNewWork) holder).index_txt_3.setText("截止时间：" + (endTime.length() > 16 ? endTime.substring(0, 16) : endTime));
                    }

                    ((MyHolderNewWork) holder).index_img_2.setTag(object.toString());

                    //学生平均得分
                    float score = 0F;
                    // Only the text before the first comma of star is parsed as an integer into
                    // score. A missing key or non-numeric text is caught here, so binding
                    // continues.
                    String star = null;
                    try {
                        star = object.getString("star");
                        if (star != null) {
                            star = star.split(",")[0];
                            score = Integer.valueOf(star);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //会做人数
                    finalCompletionNumber = object.getInt("completionNumber");
                    ((MyHolderNewWork) holder).index_txt_5.setText("" + finalCompletionNumber);

                    //总学生人数
                    int finalNumber = 0;
                    // The class size is the number of comma-separated ids, so "a,b,c" gives 3. An
                    // empty string still splits into one element and gives 1. Without studentIds
                    // the size stays 0.
                    if(object.has("studentIds")) {
                        String studentIds = object.getString("studentIds");
                        String[] studentIdsArr = studentIds.split(",");
                        finalNumber = studentIdsArr.length;
                        ((MyHolderNewWork) holder).index_txt_6.setText("" + finalNumber + "人");
                    }

                    //设置title
                    if (object.has("schedule") && object.getJSONObject("schedule").has("name")) {
                        String title = object.getJSONObject("schedule").getString("name");
                        if (title == null || title.length() == 0 || title.indexOf("）") == -1) {
                            ((MyHolderNewWork) holder).index_txt_0.setText("");
                        } else {
                            title = title.substring(title.indexOf("）") + 1, title.length());
                            if (title.indexOf("阅读") != -1) {
                                title = title.replaceAll("阅读", "");
                                ((MyHolderNewWork) holder).index_txt_0.setText(title);
                            } else {
                                ((MyHolderNewWork) holder).index_txt_0.setText(title);
                            }
                        }
                    }

                    //利用定时器的方式处理进度条
                    final int finalCompletionNumber1 = finalCompletionNumber;
                    final int finalNumber1 = finalNumber;
                    // The fill width is set after 500 ms so that the track has been laid out and
                    // getMeasuredWidth returns its real width. Width = completed / total × track
                    // width, so 15 of 30 students on a 600 px track gives 300 px.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            int progress = (int) ((finalCompletionNumber1 * 1F / finalNumber1 * 1F * ((MyHolderNewWork) holder).index_rl_1l_1.getMeasuredWidth()) * 1F);
                            RelativeLayout.LayoutParams linLayoutParam = (RelativeLayout.LayoutParams) ((MyHolderNewWork) holder).index_rl_1l_2.getLayoutParams();
                            linLayoutParam.width = progress;
                            ((MyHolderNewWork) holder).index_rl_1l_2.setLayoutParams(linLayoutParam);
                        }
                    }, 500);
                    // The pager's indicator is hidden again on every bind that gets this far.
                    newWorkLl.findViewById(R.id.indicator_newWork).setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Click and long click only write an item to the log.
            @Override
            public void onItemClickListener(View view, int position) {
                try {
                    Log.e("dawn", "------------------------->" + dataList.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClickListener(View view, int position) {
                try {
                    Log.e("dawn", "------------------------->" + dataList.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerViewNewWork.setAdapter(myAdapterNewWork);
        mRecyclerViewNewWork.toPage(cur);
    }

    /**
     * Rebuilds the history grid at 2 rows × 3 columns, six items per page, which matches the
     * padding in addAllJsonArrayByNull. The adapter is bound to the dataList instance current at
     * this call, which is why initData calls this again after replacing dataList.
     */
    public void histioryPageHelp() {
        //--------------历史课本----------------------------

        mRecyclerView = (PageRecyclerView) historyWorkLl.findViewById(R.id.cusom_swipe_view);

        mRecyclerView.setLeftBtn((ImageButton) view.findViewById(R.id.left_btn_l));
        mRecyclerView.setRightBtn((ImageButton) view.findViewById(R.id.right_btn_l));
        // The pager also receives the title view whose label initData writes.
        mRecyclerView.setHistory_title_text(history_title_text);
        mRecyclerView.setIndicator((PageIndicatorView) historyWorkLl.findViewById(R.id.indicator));
        mRecyclerView.setPageSize(2, 3);//设置行列
        mRecyclerView.setPageMargin(30);

        myAdapter = mRecyclerView.new PageAdapter(dataList, new PageRecyclerView.CallBack() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                //加载布局
                View view = LayoutInflater.from(historyWorkLl.getContext()).inflate(R.layout.endworkview_basics, parent, false);
                //创建ViewHolder
                MyHolder holder = new MyHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

                try {
                    JSONObject object = dataList.getJSONObject(position);
                    // Placeholder entries have schedule "noValue", and isNull is also true when
                    // the key is missing. Placeholders are made INVISIBLE rather than GONE so they
                    // keep their grid cell and the page stays 2×3. Real items are set back to
                    // VISIBLE, because a reused holder may last have shown a placeholder. For a
                    // real item, getString on an object value returns its JSON text, which never
                    // equals "noValue".
                    if (object.isNull("schedule") || object.getString("schedule").equals("noValue")) {
                        ((MyHolder) holder).end_history_view.setVisibility(View.INVISIBLE);
                        return;
                    }
                    ((MyHolder) holder).end_history_view.setVisibility(View.VISIBLE);
                    ((MyHolder) holder).index_img_2_end.setTag(object.toString());

                    //学生平均得分
                    float score = 0F;
                    // Same star parsing as in the current-work binder. A failure is caught here,
                    // so the title below is still set.
                    String star = null;
                    try {
                        star = object.getString("star");
                        if (star != null) {
                            star = star.split(",")[0];
                            score = Integer.valueOf(star);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //设置title
                    if (object.has("schedule") && object.getJSONObject("schedule").has("name")) {
                        // Same title rule as in the current-work binder.
                        String title = object.getJSONObject("schedule").getString("name");
                        if (title == null || title.length() == 0 || title.indexOf("）") == -1) {
                            ((MyHolder) holder).index_txt_0_end.setText("");
                        } else {
                            title = title.substring(title.indexOf("）") + 1, title.length());
                            ((MyHolder) holder).index_txt_0_end.setText(title);
                            if (title.indexOf("阅读") != -1) {
                                title = title.replaceAll("阅读", "");
                                ((MyHolder) holder).index_txt_0_end.setText(title);
                            } else {
                                ((MyHolder) holder).index_txt_0_end.setText(title);
                            }
                        }
                    }
                    // Placeholder binds return before this line, so only real items hide the
                    // indicator.
                    historyWorkLl.findViewById(R.id.indicator).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClickListener(View view, int position) {
                try {
                    Log.e("dawn", "------------------------->" + dataList.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClickListener(View view, int position) {
                try {
                    Log.e("dawn", "------------------------->" + dataList.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setAdapter(myAdapter);
    }


    /**
     * View holder for one cell of the history grid, created from endworkview_basics.
     * end_history_view is the whole cell and is hidden for placeholders.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView index_txt_0_end;//标题
        public ImageView index_img_1_end;//图片
        public RelativeLayout end_history_view;//item一个对象
        public ImageButton index_img_2_end;//查看

        //初始化
        public MyHolder(View itemView) {
            super(itemView);
            this.end_history_view = (RelativeLayout) itemView.findViewById(R.id.end_history_view);
            index_txt_0_end = (TextView) itemView.findViewById(R.id.index_txt_0_end);
            index_img_1_end = (ImageView) itemView.findViewById(R.id.index_img_1_end);
            index_img_2_end = (ImageButton) itemView.findViewById(R.id.index_img_2_end);
        }
    }

    // 用 "noValue" 占位项把数组补齐到 6 的倍数
    public void addAllJsonArrayByNull(JSONArray dataList) {
        // Works in place on the passed array. An empty array gets no placeholders, so a book with
        // no items takes no grid page. A length already divisible by six returns early, since 6 −
        // 0 would otherwise add a full page of placeholders.
        if (dataList.length() != 0) {
            int limitSize = 6 ;
            int i = (dataList.length() % limitSize);
            if((dataList.length() % limitSize) == 0){
                return;
            };

            for (int k = 0; k < limitSize - i; k++){
                try {
                    dataList.put(new JSONObject().put("schedule", "noValue"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends each element of oldarr to newArr in order and leaves oldarr unchanged. A null or
     * empty oldarr adds nothing. An element that is not a JSONObject makes getJSONObject throw,
     * and that element is skipped with the error printed.
     */
    public void addAllJsonArrayByNull(JSONArray oldarr, JSONArray newArr) {
        if (oldarr != null && oldarr.length() > 0) {
            for (int i = 0; i < oldarr.length(); i++) {
                try {
                    newArr.put(oldarr.getJSONObject(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * View holder for one current-work page, created from newworkview_basics. index_rl_1l_1 is the
     * progress track whose measured width sets the full scale, and index_rl_1l_2 is the fill whose
     * width onBindViewHolder sets.
     */
    public class MyHolderNewWork extends RecyclerView.ViewHolder {

        private TextView index_txt_0;//标题
        private ImageView index_img_1;

        private RelativeLayout index_rl_1l_1;//进度条

        private RelativeLayout index_rl_1l_2;//进度条

        private TextView index_txt_2;//时间lable
        private TextView index_txt_3;//时间lable

        private TextView index_txt_5;//完成人数
        private TextView index_txt_6;// 上课人数

        private ImageButton index_img_2;//查看

        //初始化
        public MyHolderNewWork(View itemView) {
            super(itemView);
            index_txt_0 = (TextView) itemView.findViewById(R.id.index_txt_0);
            index_txt_2 = (TextView) itemView.findViewById(R.id.index_txt_2);
            index_txt_3 = (TextView) itemView.findViewById(R.id.index_txt_3);
            index_txt_5 = (TextView) itemView.findViewById(R.id.index_txt_5);
            index_txt_6 = (TextView) itemView.findViewById(R.id.index_txt_6);
            index_img_1 = (ImageView) itemView.findViewById(R.id.index_img_1);
            index_img_2 = (ImageButton) itemView.findViewById(R.id.index_img_2);

            index_rl_1l_1 = (RelativeLayout) itemView.findViewById(R.id.index_rl_1l_1);
            index_rl_1l_2 = (RelativeLayout) itemView.findViewById(R.id.index_rl_1l_2);
        }
    }

    private boolean isInitFlag = false;
    /**
     * Set once the polling thread has started, so later view recreations on the same instance do
     * not start a second thread.
     */
    private boolean isGetNewWorkFlag = false;

    @Override
    public void onResume() {
        super.onResume();
        // Current work is fetched here rather than in onCreateView, and only while the work tab is
        // showing. onCreateView has already chosen that tab, so the first resume after it loads
        // the list.
        if (page == 2) {
            this.initDataNewWork();
        }
    }
    /**
     * Current-work items from the latest curSchedule response, or null before the first one.
     */
    private JSONArray dataListNewWork;

    /**
     * Fetches current work from "curSchedule" and rebuilds the one-per-page pager. It is called
     * from onResume on the work tab and from the polling handler every 30 seconds.
     */
    private void initDataNewWork() {
        try {
            if (user == null) return;

            HashMap<String, String> maps = new HashMap<String, String>();
            TwitterRestClient.post(activity, "curSchedule", maps, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // txt_1 is shown at the start of every response and hidden again by each
                        // empty or failed branch.
                        txt_1.setVisibility(View.VISIBLE);
                        Log.e("---", response.toString());
                        Utils.infoLog("获取课本", response.toString());
                        if (response.getInt("status") == 200) {
                            LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            JSONArray result = response.getJSONArray("result");
                            // The result array itself becomes the list. newworkPageHelp then
                            // builds a new adapter over it while keeping the visible page.
                            dataListNewWork = new JSONArray();
                            dataListNewWork = result;
                            if (dataListNewWork.length() > 0) {
                                publish_image.setVisibility(View.GONE);
                                mRecyclerViewNewWork.setVisibility(View.VISIBLE);
                            } else {
                                // With no items, a non-200 status or a parse error, the publish
                                // image is shown and the pager and txt_1 become INVISIBLE, keeping
                                // their space in the layout.
                                publish_image.setVisibility(View.VISIBLE);
                                txt_1.setVisibility(View.INVISIBLE);
                                mRecyclerViewNewWork.setVisibility(View.INVISIBLE);
                            }
                            newworkPageHelp();
                        } else {
                            publish_image.setVisibility(View.VISIBLE);
                            txt_1.setVisibility(View.INVISIBLE);
                            mRecyclerViewNewWork.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        mRecyclerViewNewWork.setVisibility(View.INVISIBLE);
                        publish_image.setVisibility(View.VISIBLE);
                        txt_1.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        handler.removeCallbacks(this);
        // stopThread makes the polling loop exit at the top of its next pass and makes the handler
        // ignore a tick already in flight. The loop checks the flag only before each sleep, so one
        // more tick can arrive after this.
        stopThread = true;
    }

    //更新用户信息
    public void onRefushPointEvent(RefushPointEvent event) {
        // A point of 0 leaves the label unchanged. this.view must already be inflated, so the
        // event has to arrive after onCreateView.
        if (event.getPoint() != 0)
            ((TextView) this.view.findViewById(R.id.pointrecordLab)).setText(event.getPoint() + "");
    }

    /**
     * Bound to the looper of the creating thread, so initDataNewWork and its view updates run
     * there even though the ticks are sent from the polling thread.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_BET_DATA) {
                //观察当前的界面是否在当前的页面
                if (stopThread) {
                    Log.e("NewWorkData", "离开页面，结束定时任务");
                } else {
                    Log.e("NewWorkData", "30s刷新任务");
                    initDataNewWork();
                }
            }
        }
    };
    private boolean stopThread = false;

    /**
     * The what code for polling ticks. Only this handler compares against it, so sender and
     * receiver just have to agree on the value.
     */
    public static final int GET_BET_DATA = 180092929;

    @Override
    public void run() {
        // Body of the polling thread: sleep 30 s, then send one tick to handler, repeating until
        // stopThread is set. An interrupt is printed and the loop keeps going, so only stopThread
        // ends it.
        while (true) {
            if (stopThread) break;
            try {
                Thread.sleep(30000L);
                handler.sendEmptyMessage(GET_BET_DATA);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Alternative current-work loader that posts to the same "curSchedule" endpoint but fills
     * newWorkLl directly, clearing it first and adding one NewWorkView per item. Because it is
     * public and takes no arguments, it can be named in inspectionDevices.
     */
    public void curSchedule() {
        try {
            if (user == null) return;

            HashMap<String, String> maps = new HashMap<String, String>();
            TwitterRestClient.post(activity, "curSchedule", maps, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("---", response.toString());

                        if (response.getInt("status") == 200) {
                            LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            busyworks = response.getJSONArray("result");
                            newWorkLl.removeAllViews();
                            for (int i = 0; i < busyworks.length(); i++) {
                                NewWorkView itemView = new NewWorkView(activity);
                                itemView.init(busyworks.getJSONObject(i));
                                itemView.setLayoutParams(linLayoutParam);
                                newWorkLl.addView(itemView);
                            }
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

    /**
     * Runs the public no-argument method named by methodName. When Network.getConnectedType
     * returns anything other than 1, a dialog warns about mobile data charges, and only its "是"
     * button runs the method; otherwise the method runs at once.
     */
    public void inspectionDevices(final String methodName) {
        int connectedType = Network.getConnectedType(activity.getApplicationContext());
        if (connectedType != 1) {
            new CustomDialogH.Builder(activity)
                    .setMessage("当前使用的是移动网络,会产生流量费用,是否继续？")
                    .setPositiveButton("是",
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The "是" path posts a message to myHandler, so the call
                                    // happens later on that handler's thread. The Bundle goes into
                                    // msg.obj because myHandler reads it from there, not from the
                                    // setData copy.
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 0;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("methodName", methodName);
                                    msg.setData(bundle);
                                    msg.obj = bundle;
                                    myHandler.sendMessage(msg);
                                }
                            }).setNegativeButton("否").createTwoButtonDialog().show();
        } else {
            try {
                // getClass() searches the runtime class, whereas myHandler searches
                // IndexFragment.class, and the two differ only for a subclass. Errors are printed
                // and swallowed as in myHandler.
                Method method = IndexFragment.this.getClass().getMethod(methodName);
                method.invoke(IndexFragment.this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

}
