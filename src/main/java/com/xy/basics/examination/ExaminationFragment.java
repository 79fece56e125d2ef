/*
 * Shows two tabs for the user held by the hosting ExaminationActivity: an error-review page with
 * two collapsible lists, and a work page with two PageRecyclerViews. The field `page` records
 * which tab is showing and turns repeated tab clicks into no-ops. Opening the error tab posts two
 * requests that fill the unit and question-type lists. The work tab builds its pagers from
 * dataListNewWork (one card per page) and dataList (a six-cell grid). onResume refreshes both
 * arrays through initDataNewWork and initData, which rebuild their pager when a response arrives.
 * inspectionDevices can ask before running a named public method by reflection, directly or
 * through myHandler.
 */
package com.xy.basics.examination;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.Network;
import com.xy.basics.annex.ObservableScrollView;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ErrorWorkCounticoView;
import com.xy.basics.main.ErrorWorkDanyuanView;
import com.xy.basics.main.ErrorWorkTixingView;
import com.xy.basics.main.ExaminationActivity;
import com.xy.basics.main.NewWorkView;
import com.xy.basics.pagehelputil.PageIndicatorView;
import com.xy.basics.pagehelputil.PageRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by an ExaminationActivity: onCreateView casts getActivity() to it, and every
 * request passes it as the context.
 */
public class ExaminationFragment extends Fragment {
    /**
     * Assigned in onCreateView; the request methods and the row views built in callbacks use it as
     * their context.
     */
    private ExaminationActivity activity;

    private View view;
    /**
     * Read from the activity's dataApp in onCreateView; while it is null, every request method
     * returns at once without posting anything.
     */
    private JSONObject user;

    private TextView txt_1;
    private ImageButton btn1;
    private ImageButton btn2;
    /**
     * pageMyWork and pageMyError are the two tab bodies; the tab switch methods always make one
     * VISIBLE and the other GONE.
     */
    private ScrollView pageMyWork;
    private RelativeLayout pageMyError;

    //纠错
    private TextView danyuan;
    private TextView tixing;
    /**
     * The two lists act as an accordion: opening one through its title or icon collapses the
     * other, so at most one is expanded.
     */
    private LinearLayout danyuanllt;
    private LinearLayout tixingllt;
    private ImageView danyuanbtnico;
    private ImageView tixingbtnico;

    private ObservableScrollView newWorkScrollView;
    private ObservableScrollView hisWorkScrollView;
    private LinearLayout newWorkLl;
    private LinearLayout historyWorkLl;


    /**
     * Each array holds the classPropertyId values that initData files under one volume label.
     * Membership is tested in declaration order, and an id found in none of the six arrays is
     * dropped from the history list. The arrays must be Integer[] rather than int[]: Arrays.asList
     * on an int[] yields a one-element list holding the array, so contains would never match.
     */
    Integer[] fourClassPropertyIds = {29, 30, 37, 38, 42, 43, 46};// 第四册
    Integer[] fiveClassPropertyIds = {31, 32, 33, 44, 45, 47};// 第五册
    Integer[] sixClassPropertyIds = {34, 35, 36, 48};// 第六册
    Integer[] sevenClassPropertyIds = {39};  // 第七册
    Integer[] eightClassPropertyIds = {40}; // 第八册
    Integer[] nineClassPropertyIds = {41};  // 第九册


    /**
     * Walks the string from its last character to its first and returns false at the first
     * non-digit. "12a" fails at 'a'. An empty string returns true because the loop body never
     * runs, and a null argument throws NullPointerException on length(). Character.isDigit also
     * accepts non-ASCII Unicode digits.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so that the page == 2 guard in showPageMyWork does not skip setup when the view is
        // inflated again for a fragment instance that still holds 2.
        page = 0;
        view = inflater.inflate(R.layout.examination_basics, container, false);
        btn1 = (ImageButton) view.findViewById(R.id.btn1);
        btn2 = (ImageButton) view.findViewById(R.id.btn2);
        pageMyWork = (ScrollView) view.findViewById(R.id.pageMyWork);
        pageMyError = (RelativeLayout) view.findViewById(R.id.pageMyError);
        txt_1 = (TextView) view.findViewById(R.id.txt_1);

        // btn1 opens the error page and btn2 opens the work page. The tab switch methods also
        // resize these two buttons to mark the active tab.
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

        // The down-triangle icon means expanded and the up-triangle means collapsed. Expanding
        // this list forces the other list closed and resets its icon.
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
        // Same toggle as the title click, so tapping either the text or its arrow gives identical
        // behaviour.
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

        // Mirror of the unit toggle: expanding the question-type list collapses the unit list.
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
        // Same toggle as the question-type title, bound to its arrow icon.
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


        // The user JSON must be read before the showPageMyWork call below, because the request
        // methods check it for null.
        activity = (ExaminationActivity) getActivity();
        user = activity.dataApp.getUserJson();
        activity.initHeader(view, user);

        //初始化页面为本周工作
        showPageMyWork();
        // The "nothing published" image starts visible. initDataNewWork hides it once it receives
        // a non-empty result.
        publish_image.setVisibility(View.VISIBLE);
        txt_1.setText("");

        // All four pager arrows start hidden. The pagers are handed these same buttons through
        // setLeftBtn and setRightBtn.
        view.findViewById(R.id.right_btn).setVisibility(View.GONE);
        view.findViewById(R.id.left_btn).setVisibility(View.GONE);

        view.findViewById(R.id.right_btn_l).setVisibility(View.GONE);
        view.findViewById(R.id.left_btn_l).setVisibility(View.GONE);
        return view;
    }


    /**
     * 1:我的纠错页面，2：本周工作页面
     */
    private Integer page = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending post of runnable, stopping its self-repeating 30-second curSchedule
        // loop while the fragment is paused.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing if the error tab is already showing. The active tab button is sized 80x70 dp
     * and the inactive one 60x50 dp. Both lists are collapsed and emptied before the two requests
     * go out, so rows from an earlier visit are not shown while the new data loads.
     */
    public void showPageMyEoor() {
        if (page == 1) return;
        page = 1;
        pageMyWork.setVisibility(View.GONE);
        pageMyError.setVisibility(View.VISIBLE);


        ViewGroup.LayoutParams param1 = btn1.getLayoutParams();
        // dip2px turns the dp sizes into pixels for the current screen density. Each call
        // re-applies the params so the buttons relayout.
        param1.height = dip2px(view.getContext(), 70);
        param1.width = dip2px(view.getContext(), 80);

        ViewGroup.LayoutParams param2 = btn2.getLayoutParams();
        param2.height = dip2px(view.getContext(), 50);
        param2.width = dip2px(view.getContext(), 60);

        btn1.setLayoutParams(param1);
        btn2.setLayoutParams(param2);

        danyuanllt.setVisibility(View.GONE);
        danyuanbtnico.setImageResource(R.mipmap.error_triangleup_basics);
        tixingllt.setVisibility(View.GONE);
        tixingbtnico.setImageResource(R.mipmap.error_triangleup_basics);

        // Cleared here and again inside each success callback, so a late response cannot add its
        // rows on top of older ones.
        danyuanllt.removeAllViews();
        tixingllt.removeAllViews();

        // The two requests are independent and asynchronous; each fills only its own container, in
        // whatever order the responses arrive.
        getDanyuanDataByRequestInterface();
        getTixingDataByRequestInterface();
    }

    /**
     * Does nothing if the work tab is already showing; otherwise it mirrors the error tab's button
     * sizes. On the first call from onCreateView it sets page to 2, so the following onResume
     * loads both lists. Switching back from the error tab only rebuilds the pagers from the arrays
     * last loaded, without new requests.
     */
    public void showPageMyWork() {
        if (page == 2) return;
        page = 2;
        pageMyWork.setVisibility(View.VISIBLE);
        pageMyError.setVisibility(View.GONE);


        ViewGroup.LayoutParams param1 = btn1.getLayoutParams();
        param1.height = dip2px(view.getContext(), 50);
        param1.width = dip2px(view.getContext(), 60);

        ViewGroup.LayoutParams param2 = btn2.getLayoutParams();
        param2.height = dip2px(view.getContext(), 70);
        param2.width = dip2px(view.getContext(), 80);

        btn1.setLayoutParams(param1);
        btn2.setLayoutParams(param2);

        // Looked up again on each switch to this tab. newWorkLl and historyWorkLl must be set
        // before the pager helpers below, which search inside them.
        newWorkScrollView = (ObservableScrollView) view.findViewById(R.id.newWorkScrollView);
        hisWorkScrollView = (ObservableScrollView) view.findViewById(R.id.hisWorkScrollView);
        historyWorkLl = (LinearLayout) view.findViewById(R.id.historyWorkLl);
        newWorkLl = (LinearLayout) view.findViewById(R.id.newWorkLl);

        // The arrow listeners read the pager fields when clicked. newworkPageHelp and
        // histioryPageHelp assign those fields just below, before any click can happen. left_btn
        // and right_btn page the current-work pager.
        view.findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewNewWork.lastpage();
            }
        });
        view.findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewNewWork.nextPage();
            }
        });


        // The buttons with the _l suffix page the history grid.
        view.findViewById(R.id.left_btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.lastpage();
            }
        });


        view.findViewById(R.id.right_btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.nextPage();
            }
        });

        // Builds both adapters over whatever dataListNewWork and dataList hold at this moment,
        // which is empty arrays on the first visit.
        newworkPageHelp();

        histioryPageHelp();


    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds a positive
     * result half-up. Example: 70 dp at density 2.75 gives 192.5 + 0.5 = 193 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Posts "unitErrorRate" with an empty parameter map. Only a body whose status field is 200
     * changes the list. A parse failure part-way through leaves the rows added so far, and the
     * stack trace is only printed.
     */
    public void getDanyuanDataByRequestInterface() {
        try {
            if (user == null) {
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            TwitterRestClient.post(activity, "unitErrorRate", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("---", response.toString());
                        if (response.getInt("status") == 200) {

                            danyuanllt.removeAllViews();

                            JSONArray result = response.getJSONArray("result");
                            // The header row (ErrorWorkCounticoView) is added only when at least
                            // one data row follows, so an empty result leaves the container empty.
                            if (result.length() > 0) {
                                ErrorWorkCounticoView ewcv = new ErrorWorkCounticoView(activity);
                                danyuanllt.addView(ewcv);
                            }
                            // Each array element becomes one ErrorWorkDanyuanView, added in
                            // response order.
                            for (int i = 0; i < result.length(); i++) {
                                ErrorWorkDanyuanView wv = new ErrorWorkDanyuanView(activity);
                                wv.init(result.getJSONObject(i));
                                danyuanllt.addView(wv);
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
     * Same flow as the unit list, but it posts "questionErrorRate" and builds ErrorWorkTixingView
     * rows into tixingllt.
     */
    public void getTixingDataByRequestInterface() {
        try {
            if (user == null) {
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            TwitterRestClient.post(activity, "questionErrorRate", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("---", response.toString());
                        if (response.getInt("status") == 200) {

                            tixingllt.removeAllViews();
                            JSONArray result = response.getJSONArray("result");
                            // The header row appears only for a non-empty result, as in the unit
                            // list.
                            if (result.length() > 0) {
                                ErrorWorkCounticoView ewcv = new ErrorWorkCounticoView(activity);
                                tixingllt.addView(ewcv);
                            }
                            for (int i = 0; i < result.length(); i++) {
                                ErrorWorkTixingView wv = new ErrorWorkTixingView(activity);
                                wv.init(result.getJSONObject(i));
                                tixingllt.addView(wv);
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
     * Replaced on each successful curSchedule response; its entries are turned into NewWorkView
     * rows.
     */
    private JSONArray busyworks = new JSONArray();


    /**
     * Loads the history grid. Before the request, the indicator is hidden and the "no work" image
     * is shown, so the image stays up if the request fails, the status is not 200, or parsing
     * throws. On success it groups the items by volume, pads each group to whole pages, and
     * concatenates the groups into a fresh dataList before rebuilding the pager.
     */
    private void initData() {
        try {
            if (user == null) {
                return;
            }
            historyWorkLl.findViewById(R.id.indicator).setVisibility(View.GONE);
            nowork_image.setVisibility(View.VISIBLE);

            HashMap<String, String> params = new HashMap<>();
            TwitterRestClient.post(activity, "history", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("---", response.toString());
                        if (response.getInt("status") == 200) {

                            LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);


                            JSONArray result = response.getJSONArray("result");
                            // An empty result also sets the title to "暂无", and the loop below then
                            // leaves that text untouched.
                            if (result.length() > 0) {
                                nowork_image.setVisibility(View.GONE);

                            } else {
                                nowork_image.setVisibility(View.VISIBLE);
                                history_title_text.setText("暂无");
                            }

                            JSONArray first = new JSONArray();
                            JSONArray secont = new JSONArray();
                            JSONArray third = new JSONArray();
                            JSONArray fourth = new JSONArray();
                            JSONArray five = new JSONArray();
                            JSONArray six = new JSONArray();
                            for (int i = 0; i < result.length(); i++) {
                                // Each result item must carry a schedule object with a
                                // classPropertyId. If either is missing, getJSONObject or getInt
                                // throws, the catch below shows the "no work" image, and dataList
                                // keeps its previous contents.
                                int classPropertyId = result.getJSONObject(i).getJSONObject("schedule").getInt("classPropertyId");
                                // The title is cleared for every item and then set by the matching
                                // branch. After the loop it therefore holds the label of the last
                                // item, or stays empty if that item matched no volume.
                                history_title_text.setText("");
                                // contains() receives the int autoboxed to Integer, so
                                // Integer.equals compares values. The first matching branch wins,
                                // and the groups keep the volume order four to nine no matter how
                                // the response is ordered.
                                if (Arrays.asList(fourClassPropertyIds).contains(classPropertyId)) {// 第四册
                                    history_title_text.setText("第四册");
                                    first.put(result.getJSONObject(i));
                                } else if (Arrays.asList(fiveClassPropertyIds).contains(classPropertyId)) {// 第五册
                                    history_title_text.setText("第五册");
                                    secont.put(result.getJSONObject(i));
                                } else if (Arrays.asList(sixClassPropertyIds).contains(classPropertyId)) {// 第六册
                                    history_title_text.setText("第六册");
                                    third.put(result.getJSONObject(i));
                                } else if (Arrays.asList(sevenClassPropertyIds).contains(classPropertyId)) {// 第七册
                                    history_title_text.setText("第七册");
                                    fourth.put(result.getJSONObject(i));
                                } else if (Arrays.asList(eightClassPropertyIds).contains(classPropertyId)) {// 第八册
                                    history_title_text.setText("第八册");
                                    five.put(result.getJSONObject(i));
                                } else if (Arrays.asList(nineClassPropertyIds).contains(classPropertyId)) {// 第九册
                                    history_title_text.setText("第九册");
                                    six.put(result.getJSONObject(i));
                                }
                            }
                            // Each non-empty group is padded to a multiple of the six-cell page,
                            // so every volume starts on a fresh page of the grid. Example: 8 items
                            // leave a remainder of 2, so 4 placeholders are added, making 12 cells
                            // over two pages.
                            addAllJsonArrayByNull(first);
                            addAllJsonArrayByNull(secont);
                            addAllJsonArrayByNull(third);
                            addAllJsonArrayByNull(fourth);
                            addAllJsonArrayByNull(five);
                            addAllJsonArrayByNull(six);

                            // A new array replaces the old one, so a reload never appends
                            // duplicates. The groups are copied into it in volume order before a
                            // new adapter is built over it.
                            dataList = new JSONArray();
                            addAllJsonArrayByNull(first, dataList);
                            addAllJsonArrayByNull(secont, dataList);
                            addAllJsonArrayByNull(third, dataList);
                            addAllJsonArrayByNull(fourth, dataList);
                            addAllJsonArrayByNull(five, dataList);
                            addAllJsonArrayByNull(six, dataList);

                            histioryPageHelp();

                        } else {
                            nowork_image.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {
                        nowork_image.setVisibility(View.VISIBLE);

                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //列数
    private static final int row = 3;
    //行数
    private static final int column = 2;

    // 用占位项把每组补满到整页
    public void addAllJsonArrayByNull(JSONArray jsonArray) {
        // An empty group gets no padding, so a volume with no items takes up no page.
        if (jsonArray.length() == 0) {
            return;
        }
        // The remainder is the count of cells already used on the group's last page. The loop adds
        // (row * column) - remainder placeholders to fill that page.
        int yushu = jsonArray.length() % (row * column);// 求余
        for (int i = 0; i < (row * column) - yushu; i++) {
            try {
                // A placeholder is an object whose schedule is the string "noValue". The history
                // onBindViewHolder checks for this marker and renders the cell INVISIBLE.
                jsonArray.put(new JSONObject().put("schedule", "noValue"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends every element of oldarr to newArr in its existing order. A null source is ignored.
     * An element that is not a JSON object throws inside the loop and is skipped, while the
     * remaining elements are still copied.
     */
    public void addAllJsonArrayByNull(JSONArray oldarr, JSONArray newArr) {
        if (oldarr == null) {
            return;
        }
        if (oldarr.length() > 0) {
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
     * History grid pager. It is reassigned on each histioryPageHelp call, and the left_btn_l and
     * right_btn_l listeners read it when clicked.
     */
    private PageRecyclerView mRecyclerView = null;
    private PageRecyclerView mRecyclerViewNewWork = null;
    /**
     * The current history adapter. The long-click handler removes items through it.
     */
    private PageRecyclerView.PageAdapter myAdapter = null;

    private PageRecyclerView.PageAdapter myAdapterNewWork = null;

    private TextView history_title_text = null;
    private ImageView publish_image = null;
    private ImageView nowork_image = null;

    private ArrayList<JSONObject> items = new ArrayList<>();
    /**
     * Backs the history grid. initData replaces it, and the history callbacks index into this
     * field by adapter position.
     */
    private JSONArray dataList = new JSONArray();
    /**
     * Backs the current-work pager. It is replaced by each successful initDataNewWork response.
     */
    private JSONArray dataListNewWork = new JSONArray();
    private boolean isInitFlag = false;

    /**
     * Looks up the history pager inside historyWorkLl and hands it the _l arrows, the title text
     * and the indicator. It then sets the page size from column and row (2 and 3, so 6 cells per
     * page) with a margin of 30, and installs a new adapter over the current dataList. It runs on
     * each switch to the work tab and after each successful initData.
     */
    public void histioryPageHelp() {
        mRecyclerView = (PageRecyclerView) historyWorkLl.findViewById(R.id.cusom_swipe_view);
        mRecyclerView.setLeftBtn((ImageButton) view.findViewById(R.id.left_btn_l));
        mRecyclerView.setRightBtn((ImageButton) view.findViewById(R.id.right_btn_l));
        mRecyclerView.setHistory_title_text(history_title_text);
        mRecyclerView.setIndicator((PageIndicatorView) historyWorkLl.findViewById(R.id.indicator));
        mRecyclerView.setPageSize(column, row);
        mRecyclerView.setPageMargin(30);
        myAdapter = mRecyclerView.new PageAdapter
                (dataList, new PageRecyclerView.CallBack() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater layoutInflater = LayoutInflater.from(historyWorkLl.getContext());
                        View view1 = layoutInflater.inflate(R.layout.endworkview_basics, parent, false);
                        return new MyHolder(view1);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        try {
                            // A real entry makes the card visible and stores its JSON text as the
                            // tag of the button. A placeholder or a null schedule uses INVISIBLE
                            // rather than GONE, so the cell still takes up its grid slot.
                            final JSONObject obj = dataList.getJSONObject(position);
                            if (!obj.isNull("schedule") && !obj.getString("schedule").equals("noValue")) {
                                ((MyHolder) holder).end_history_view.setVisibility(View.VISIBLE);
                                ((MyHolder) holder).index_img_2_end.setTag(obj.toString());
                                try {
                                    String star = obj.getString("star");
                                    if (star != null) {
                                        Integer.valueOf(star.split(",")[0]);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Any bound real entry hides the indicator. initData also hides it
                                // before each request.
                                historyWorkLl.findViewById(R.id.indicator).setVisibility(View.GONE);
                            } else {
                                ((MyHolder) holder).end_history_view.setVisibility(View.INVISIBLE);
                            }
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
                        // A long press removes the pressed item from the adapter, after logging
                        // it.
                        myAdapter.remove(position);
                    }
                });
        mRecyclerView.setAdapter(myAdapter);


    }


    /**
     * Loads the current-work cards from "curScheduleExamination". Once a response arrives, txt_1
     * is shown and then hidden again, with the "nothing published" image shown, when the result is
     * empty, the status is not 200, or parsing throws. Only a status-200 response replaces
     * dataListNewWork and rebuilds the pager.
     */
    private void initDataNewWork() {
        try {
            if (user == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            TwitterRestClient.post(activity, "curScheduleExamination", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        txt_1.setVisibility(View.VISIBLE);
                        Log.e("---", response.toString());
                        if (response.getInt("status") == 200) {
                            LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                            dataListNewWork = response.getJSONArray("result");
                            // A non-empty result hides the publish image; an empty result shows it
                            // and hides txt_1.
                            if (dataListNewWork.length() > 0) {
                                publish_image.setVisibility(View.GONE);
                            } else {
                                publish_image.setVisibility(View.VISIBLE);
                                txt_1.setVisibility(View.INVISIBLE);
                            }
                            newworkPageHelp();

                        } else {
                            publish_image.setVisibility(View.VISIBLE);
                            txt_1.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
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

    /**
     * Rebuilds the current-work pager with one card per page and a margin of 1. The current page
     * is read before the adapter is replaced and restored with toPage at the end, so a reload
     * keeps the user on the card they were viewing.
     */
    public void newworkPageHelp() {
        mRecyclerViewNewWork = (PageRecyclerView) newWorkLl.findViewById(R.id.cusom_swipe_view_newWork);
        // Must be read before setAdapter below, which installs the new adapter.
        int cuurentPage = mRecyclerViewNewWork.getCurrentPage();
        mRecyclerViewNewWork.setLeftBtn((ImageButton) view.findViewById(R.id.left_btn));
        mRecyclerViewNewWork.setRightBtn((ImageButton) view.findViewById(R.id.right_btn));
        mRecyclerViewNewWork.setIndicator((PageIndicatorView) newWorkLl.findViewById(R.id.indicator_newWork));
        mRecyclerViewNewWork.setPageSize(1, 1);
        mRecyclerViewNewWork.setPageMargin(1);
        myAdapterNewWork = mRecyclerViewNewWork.new PageAdapter
                (dataListNewWork, new PageRecyclerView.CallBack() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        LayoutInflater layoutInflater = LayoutInflater.from(newWorkLl.getContext());
                        View view1 = layoutInflater.inflate(R.layout.newworkview_basics, parent, false);
                        return new MyHolderNewWork(view1);
                    }

                    @Override
                    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                        try {
                            final JSONObject dateList = dataListNewWork.getJSONObject(position);

                            // Times are shown as "开始时间：" or "截止时间：" followed by at most 16
                            // characters. For example, an ISO-style "yyyy-MM-ddTHH:mm:ss" becomes
                            // "yyyy/MM/dd HH:mm", and shorter strings are kept whole.
                            if (dateList.has("beginTime") && dateList.getString("beginTime") != null) {
                                String time = dateList.getString("beginTime");
                                time = time.replace("-", "/").replace("T", " ");
                                ((MyHolderNewWork) holder).index_txt_2.setText("开始时间：" + (time.length() > 16 ? time.substring(0, 16) : time));
                            }

                            if (dateList.has("endTime") && dateList.getString("endTime") != null) {
                                String time = dateList.getString("endTime");
                                time = time.replace("-", "/").replace("T", " ");
                                ((MyHolderNewWork) holder).index_txt_3.setText("截止时间：" + (time.length() > 16 ? time.substring(0, 16) : time));
                            }

                            Log.e("sfd", dateList.toString());
                            ((MyHolderNewWork) holder).index_img_2.setTag(dateList.toString());
                            // The star value is the integer before the first comma of "star". A
                            // missing or non-numeric value leaves it at 0, and it is only logged.
                            int stars = 0;
                            try {
                                String star = dateList.getString("star");
                                if (star != null) {
                                    stars = Integer.valueOf(star.split(",")[0]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.e(String.valueOf(stars), "onBindViewHolder: ");

                            // completionNumber is required: a missing value throws JSONException,
                            // which skips the rest of this bind, so the holder keeps whatever it
                            // showed before.
                            final int completionNumber = dateList.getInt("completionNumber");
                            ((MyHolderNewWork) holder).index_txt_5.setText("" + completionNumber);

                            int number = 0;

                            // The assigned count is the number of comma-separated entries in
                            // studentIds, so "3,7,9" shows "3人". Without the key, the count stays
                            // 0.
                            if (dateList.has("studentIds")) {
                                String studentIds = dateList.getString("studentIds");
                                number = studentIds.split(",").length;
                                ((MyHolderNewWork) holder).index_txt_6.setText(number + "人");
                            }

                            // The title is the schedule name after its first full-width "）", with
                            // every "阅读" removed. For example, "（三）古诗阅读" shows "古诗". A name with
                            // no "）" clears the title.
                            if (dateList.has("schedule") && dateList.getJSONObject("schedule").has("name")) {
                                String mc = dateList.getJSONObject("schedule").getString("name");
                                if (mc != null && mc.length() != 0 && mc.indexOf("）") != -1) {
                                    mc = mc.substring(mc.indexOf("）") + 1, mc.length());
                                    if (mc.indexOf("阅读") != -1) {
                                        ((MyHolderNewWork) holder).index_txt_0.setText(mc.replaceAll("阅读", ""));
                                    } else {
                                        ((MyHolderNewWork) holder).index_txt_0.setText(mc);
                                    }
                                } else {
                                    ((MyHolderNewWork) holder).index_txt_0.setText("");
                                }

                            }

                            // The progress bar is sized 500 ms later, because index_rl_1l_1
                            // reports a measured width of 0 until it has been laid out.
                            // finalNumber is an effectively-final copy that the Runnable can
                            // capture.
                            Handler handler = new Handler();
                            final int finalNumber = number;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //完成进度按已完成人数的百分比
                                    RelativeLayout.LayoutParams layoutparams1 = (RelativeLayout.LayoutParams) ((MyHolderNewWork) holder).index_rl_1l_2.getLayoutParams();
                                    //宽度按已完成人数的百分比
                                    layoutparams1.width = (int) (((completionNumber * 1.0f / finalNumber * 1.0f) * ((MyHolderNewWork) holder).index_rl_1l_1.getMeasuredWidth()) * 1.0f);
                                    ((MyHolderNewWork) holder).index_rl_1l_2.setLayoutParams(layoutparams1);
                                }
                            }, 500);

                            // Any bound card hides the new-work indicator.
                            newWorkLl.findViewById(R.id.indicator_newWork).setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Tapping a card only logs an entry, with its stack trace printed if the
                    // lookup fails.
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
        // The new adapter replaces the old one, and the page saved above is then restored.
        mRecyclerViewNewWork.setAdapter(myAdapterNewWork);
        mRecyclerViewNewWork.toPage(cuurentPage);
    }

    /**
     * Views of one history grid cell. The history onBindViewHolder sets only end_history_view's
     * visibility and index_img_2_end's tag.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView index_txt_0_end;
        public ImageView index_img_1_end;
        public ImageButton index_img_2_end;
        public RelativeLayout end_history_view;

        public MyHolder(View itemView) {
            super(itemView);
            end_history_view = (RelativeLayout) itemView.findViewById(R.id.end_history_view);
            index_txt_0_end = (TextView) itemView.findViewById(R.id.index_txt_0_end);
            index_img_1_end = (ImageView) itemView.findViewById(R.id.index_img_1_end);
            index_img_2_end = (ImageButton) itemView.findViewById(R.id.index_img_2_end);
        }
    }

    /**
     * Both work lists are refreshed on every resume, but only while the work tab is showing. The
     * error lists load only when the user switches to the error tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (page == 2) {
            initDataNewWork();
            initData();
        }
    }


    /**
     * Posts "curSchedule" and, on status 200, replaces busyworks and rebuilds newWorkLl's children
     * as one NewWorkView per entry, using wrap-width, match-height params. This is what runnable
     * calls on each 30-second tick.
     */
    public void curSchedule() {
        try {
            if (user == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            TwitterRestClient.post(activity, "curSchedule", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("---", response.toString());
                        if (response.getInt("status") == 200) {

                            LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                            busyworks = response.getJSONArray("result");
                            // All children are removed before the rows are added, so repeated
                            // polling never stacks duplicate rows.
                            newWorkLl.removeAllViews();
                            for (int i = 0; i < busyworks.length(); i++) {
                                NewWorkView view = new NewWorkView(activity);
                                view.init(busyworks.getJSONObject(i));
                                view.setLayoutParams(llparams);
                                newWorkLl.addView(view);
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
     * Runs the public no-argument method named by methodName, looked up on the runtime class with
     * getMethod. On any connection type other than 1, a dialog asks first. Confirming posts a what
     * = 0 message carrying the name to myHandler, which invokes it, while the negative button gets
     * no listener here. Reflection failures are only printed.
     */
    public void inspectionDevices(final String methodName) {
        if (Network.getConnectedType(activity.getApplicationContext()) != 1) {
            CustomDialogH.Builder builder = new CustomDialogH.Builder(activity);
            builder.setMessage("当前使用的是移动网络,会产生流量费用,是否继续？");
            builder.setPositiveButton("是",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Message message = myHandler.obtainMessage();
                            message.what = 0;
                            Bundle bundle = new Bundle();
                            bundle.putString("methodName", methodName);
                            message.setData(bundle);
                            // The Bundle is attached both as message data and as obj; myHandler
                            // reads it back from obj.
                            message.obj = bundle;
                            myHandler.sendMessage(message);
                        }
                    });

            builder.setNegativeButton("否");
            builder.createTwoButtonDialog().show();
        } else {
            try {
                getClass().getMethod(methodName).invoke(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drives runnable's repeating posts; onPause removes them from this same Handler.
     */
    Handler handler = new Handler();
    // 按方法名反射调用本类的无参公共方法
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    final Bundle bundle = (Bundle) msg.obj;
                    try {
                        ExaminationFragment.class.getMethod(bundle.getString("methodName")).invoke(ExaminationFragment.this);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Each run fetches the schedule and then re-posts itself 30 000 ms later, so once posted it
     * repeats until onPause removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器

            curSchedule();
            handler.postDelayed(this, 30 * 1000);
        }
    };

    /**
     * Views of one current-work card. index_rl_1l_1 is the full-width progress track, and
     * index_rl_1l_2 is the fill whose width onBindViewHolder sets after a delay.
     */
    public class MyHolderNewWork extends RecyclerView.ViewHolder {
        private TextView index_txt_0;
        private TextView index_txt_2;
        private TextView index_txt_3;
        private TextView index_txt_5;
        private TextView index_txt_6;
        private ImageView index_img_1;
        private ImageButton index_img_2;
        private RelativeLayout index_rl_1l_1;
        private RelativeLayout index_rl_1l_2;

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
}
