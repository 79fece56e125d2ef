/*
 * A fragment that shows a student's score report in three panels, chosen by three image buttons: a
 * week or month score summary with bar and line charts, an error-rate panel, and a paged list of
 * comments. A shared date cursor (calendar) is turned into an inclusive period (firstDate to
 * lastDate) by the segment handler, previous() or next(), and each of these then calls score() for
 * that period. Every request goes through TwitterRestClient.post with a JsonHttpResponseHandler
 * that fills views from a JSON body whose "status" field must be 200; the host activity's wait
 * indicator is started before a request and stopped in each callback. The comment panel keeps a
 * page counter and a list of JSON items that the inner adapter reads directly, and onResume
 * reloads the score summary each time the fragment resumes.
 */
package com.xy.zuoyebao.score;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.annex.LinechartView;
import com.xy.basics.annex.SegmentView;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentActivity;
import com.xy.zuoyebao.main.ParentFragment;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as both the segment listener for timeSeg and the pull-to-refresh / load-more listener
 * for tableView, so onSegmentViewClick, onRefresh and onLoadMore are all called on this instance.
 */
public class ScoreFragment extends ParentFragment implements SegmentView.onSegmentViewClickListener, XListView.IXListViewListener {
    /**
     * Inclusive bounds of the displayed period: firstDate is the Monday of a week or day 1 of a
     * month, and lastDate is six days later or the month's last day.
     */
    private Calendar firstDate = Calendar.getInstance();
    private Calendar lastDate = Calendar.getInstance();
    /**
     * Cursor that previous() and next() move by a week or a month; the period is always recomputed
     * from it, so switching between week and month keeps the user's position.
     */
    private Calendar calendar = Calendar.getInstance();
    private ImageButton btn1;
    private ImageButton btn2;
    private ImageButton btn3;
    /**
     * view1 (scores), view2 (errors) and tableView (comments) are the three panels; each showViewN
     * method makes exactly one of them visible.
     */
    private ScrollView view1;
    private ScrollView view2;
    private XListView tableView;
    private TextView lab1;
    private TextView lab2;
    private TextView lab3;
    private TextView lab4;
    private Button lab100;
    private TextView lab101;
    private Button lab110;
    private TextView lab111;
    private Button lab120;
    private TextView lab121;
    private Button lab130;
    private TextView lab131;
    private Button lab140;
    private TextView lab141;
    private Button lab150;
    private TextView lab151;
    private TextView lab10;
    private TextView lab11;
    private TextView lab12;
    private TextView lab13;
    private TextView lab14;
    private TextView lab15;
    private TextView mark1;
    private TextView mark2;
    private TextView mark3;
    private TextView mark4;
    private TextView scheduleNameLab;
    private WebView scheduleContentWeb;
    private TextView periodLab;
    private ImageButton btnLeft;
    private ImageButton btnRight;
    private RelativeLayout tview;
    private LinearLayout weekMarkView;
    private LinearLayout weekMarkView1;
    private LinearLayout weekMarkView2;
    private RelativeLayout resultOfWeekRl;
    private SegmentView timeSeg;
    private Handler mHandler;
    private CommentArrayAdapter mAdapter;
    /**
     * Shared comment page counter. The comments button and onRefresh reset it to 1 and onLoadMore
     * increments it before comment() reads it.
     */
    private int page = 1;
    /**
     * Sent as the "size" parameter of every comment request.
     */
    private int size = 20;
    /**
     * Comment total reported by the server; once items holds this many, pull-to-load is turned
     * off.
     */
    private int total = 0;
    /**
     * Backing list for CommentArrayAdapter: it reads this list directly instead of ArrayAdapter's
     * own storage, so any change here must be followed by mAdapter.notifyDataSetChanged().
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();

    /**
     * Row layout used both to construct the adapter and to inflate each row in getView.
     */
    public static int RESOURCEID = R.layout.comment_item;

    /**
     * Inflates the score layout, binds every view, wires the buttons and list listeners, and
     * returns the root view; it performs no request itself, since the first score load comes from
     * onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.scorebook, container, false);
        // The host is cast to MainActivity, so this fragment can only be attached to that
        // activity. The user is read once here, and score() and error() return early while it is
        // null.
        activity = (MainActivity) getActivity();
        user = activity.dataApp.getUser_2();
        btn1 = (ImageButton) v.findViewById(R.id.btn1);
        btn2 = (ImageButton) v.findViewById(R.id.btn2);
        btn3 = (ImageButton) v.findViewById(R.id.btn3);
        view1 = (ScrollView) v.findViewById(R.id.view1);
        view2 = (ScrollView) v.findViewById(R.id.view2);
        tableView = (XListView) v.findViewById(R.id.tableView);
        lab1 = (TextView) v.findViewById(R.id.lab1);
        lab2 = (TextView) v.findViewById(R.id.lab2);
        lab3 = (TextView) v.findViewById(R.id.lab3);
        lab4 = (TextView) v.findViewById(R.id.lab4);
        lab100 = (Button) v.findViewById(R.id.lab100);
        lab101 = (TextView) v.findViewById(R.id.lab101);
        lab110 = (Button) v.findViewById(R.id.lab110);
        lab111 = (TextView) v.findViewById(R.id.lab111);
        lab120 = (Button) v.findViewById(R.id.lab120);
        lab121 = (TextView) v.findViewById(R.id.lab121);
        lab130 = (Button) v.findViewById(R.id.lab130);
        lab131 = (TextView) v.findViewById(R.id.lab131);
        lab140 = (Button) v.findViewById(R.id.lab140);
        lab141 = (TextView) v.findViewById(R.id.lab141);
        lab150 = (Button) v.findViewById(R.id.lab150);
        lab151 = (TextView) v.findViewById(R.id.lab151);
        lab10 = (TextView) v.findViewById(R.id.lab10);
        lab11 = (TextView) v.findViewById(R.id.lab11);
        lab12 = (TextView) v.findViewById(R.id.lab12);
        lab13 = (TextView) v.findViewById(R.id.lab13);
        lab14 = (TextView) v.findViewById(R.id.lab14);
        lab15 = (TextView) v.findViewById(R.id.lab15);
        mark1 = (TextView) v.findViewById(R.id.mark1);
        mark2 = (TextView) v.findViewById(R.id.mark2);
        mark3 = (TextView) v.findViewById(R.id.mark3);
        mark4 = (TextView) v.findViewById(R.id.mark4);
        scheduleNameLab = (TextView) v.findViewById(R.id.scheduleNameLab);
        scheduleContentWeb = (WebView) v.findViewById(R.id.scheduleContentWeb);
        periodLab = (TextView) v.findViewById(R.id.periodLab);
        btnLeft = (ImageButton) v.findViewById(R.id.btnLeft);
        btnRight = (ImageButton) v.findViewById(R.id.btnRight);
        tview = (RelativeLayout) v.findViewById(R.id.tview);
        weekMarkView = (LinearLayout) v.findViewById(R.id.weekMarkView);
        weekMarkView1 = (LinearLayout) v.findViewById(R.id.weekMarkView1);
        weekMarkView2 = (LinearLayout) v.findViewById(R.id.weekMarkView2);
        timeSeg = (SegmentView) v.findViewById(R.id.timeSeg);
        resultOfWeekRl = (RelativeLayout) v.findViewById(R.id.resultOfWeekRl);
        timeSeg.setOnSegmentViewClickListener(this);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView1();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView2();
                // The error data is requested again each time this panel is opened, not cached.
                error(); //切换时请求错题数据
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView3();
                // Resetting page to 1 makes comment() clear items and replace the list instead of
                // appending to it.
                page = 1;
                comment();//评论接口
            }
        });

        // Created on the UI thread in onCreateView, so the Runnables posted by onRefresh and
        // onLoadMore run on the UI thread as well.
        mHandler = new Handler();
        mAdapter = new CommentArrayAdapter(activity, RESOURCEID);
        tableView.setAdapter(mAdapter);
        // A pull-down on the list calls onRefresh and a pull-up calls onLoadMore.
        tableView.setXListViewListener(this);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The position argument is ignored because onSegmentViewClick reads
        // timeSeg.selectedSegmentIndex. This recomputes the period from the unchanged cursor and
        // reloads scores on every resume.
        onSegmentViewClick(null, 0);
    }

    //显示成绩
    public void showView1() {
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts "score" for the current period and, on status 200, fills the summary labels, rebuilds
     * the bar chart in tview and the line chart in resultOfWeekRl, and loads the schedule HTML
     * into the WebView. Any exception while parsing stops the remaining updates, but endWait still
     * runs.
     */
    private void score() {
        try {
            if (user == null) return;
            // No wait is started when user is null, so the early return above needs no matching
            // endWait.
            activity.beginWait();
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            HashMap<String, String> params = new HashMap<String, String>();
            // The period runs from the first second of firstDate's day to the last second of
            // lastDate's day, so both end days are included.
            params.put("beginTime", sd.format(firstDate.getTime()) + " 00:00:00");
            params.put("endTime", sd.format(lastDate.getTime()) + " 23:59:59");
            TwitterRestClient.post(activity, "score", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // This "status" is a field in the JSON body, separate from the HTTP status
                        // code; any other value shows the server's "message" as a toast.
                        if (response.getInt("status") == 200) {
                            SimpleDateFormat sd2 = new SimpleDateFormat("MM月dd日");
                            periodLab.setText(sd2.format(firstDate.getTime()) + " - " + sd2.format(lastDate.getTime()));
                            lab1.setText(response.getString("lab1"));
                            lab2.setText(response.getString("lab2"));
                            // Only the first character of "lab3" is parsed. If it is '0', a fixed
                            // one-minute text is shown instead of the server string. An empty or
                            // non-digit start throws, which the catch below swallows, so every
                            // later view in this response stays unchanged.
                            int it = Integer.parseInt(response.getString("lab3").substring(0, 1));
                            if (it == 0) {
                                lab3.setText("用时：1分钟");
                            } else {
                                lab3.setText("用时：" + response.getString("lab3"));
                            }
                            lab4.setText("班级最高分：" + response.getString("lab4"));
                            lab10.setText(response.getString("lab10"));
                            lab11.setText(response.getString("lab11"));
                            // Each integer is split by 60 into a quotient and a remainder. For
                            // example, 135 puts 2 in lab12 and 15 in lab13; bb is split the same
                            // way into lab14 and lab15.
                            int aa = response.getInt("lab12");
                            lab13.setText(String.valueOf(aa % 60));
                            lab12.setText(String.valueOf((int) (Math.floor(aa / 60.0))));
                            int bb = response.getInt("lab14");
                            lab15.setText(String.valueOf(bb % 60));
                            lab14.setText(String.valueOf((int) (Math.floor(bb / 60.0))));
                            // All three axis-label rows are hidden first, so that at most one (the
                            // one matching count) is shown.
                            weekMarkView.setVisibility(View.INVISIBLE);
                            weekMarkView1.setVisibility(View.INVISIBLE);
                            weekMarkView2.setVisibility(View.INVISIBLE);
                            JSONArray ja = response.getJSONArray("list");
                            //后台返回用于绘制柱状图的节点数据，以count来计算柱状图条的步长
                            int count = ja.length();
                            // The bar slot count has a floor of 4, and type "0" forces 7 slots
                            // whatever the list length. Counts of 6 or more than 7 match no case
                            // below, so every label row stays hidden.
                            if (count < 4) count = 4;
                            if (response.getString("type").equals("0")) count = 7;
                            switch (count) {
                                case 4:
                                    weekMarkView2.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    weekMarkView1.setVisibility(View.VISIBLE);
                                    break;
                                case 7:
                                    weekMarkView.setVisibility(View.VISIBLE);
                                    break;
                            }
                            // Bars and the gaps between them have equal width, and count bars plus
                            // count-1 gaps fill 90% of tview's width. For example, a width of 700
                            // with count 7 gives 630 / 13 = 48 px, so bar i starts at 96 * i.
                            // Integer division drops the remainder.
                            int w = (tview.getWidth() * 90 / 100) / (count * 2 - 1);
                            int h;
                            int margin = 0;
                            // The previous response's bars are removed so that reloads do not
                            // stack bars on top of each other.
                            tview.removeAllViews();
                            int it0 = 0;
                            int it1 = 0;
                            for (int i = 0; i < ja.length(); i++) {
                                it0 = ja.getJSONArray(i).getInt(0); //分数
                                // A score is shifted down by 10, and a result under 10 (score
                                // below 20) becomes 0. Height is it1 * h / 90 plus a 2dp stub: a
                                // score of 100 fills h + 2dp, 55 gives half of h plus 2dp, and any
                                // score below 20 shows only the stub.
                                it1 = it0 - 10;
                                if (it1 < 10) it1 = 0;
                                // Usable height is tview's height minus 10dp of headroom.
                                h = tview.getHeight() - ParentActivity.dip2px(activity, 10);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // -1 is RelativeLayout.TRUE, so each bar sits on tview's bottom
                                // edge and grows upward.
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                                layoutParams.leftMargin = i * 2 * w + margin;
                                layoutParams.width = w;
                                layoutParams.height = (it1 * h) / 90 + ParentActivity.dip2px(activity, 2);
                                View vv = new View(activity);
                                // Only an exact 100 is drawn in orange; every other score is drawn
                                // in light gray.
                                if (it0 == 100) {
                                    vv.setBackgroundColor(Color.argb(255, 255, 165, 0));
                                } else {
                                    vv.setBackgroundColor(Color.argb(255, 211, 211, 211));
                                }
                                vv.setLayoutParams(layoutParams);
                                tview.addView(vv);
                            }
                            //阶段表现，根据分数修改点位，绘制点位
                            int it2 = response.getInt("resultOfWeek1");
                            int it3 = response.getInt("resultOfWeek2");
                            int it4 = response.getInt("resultOfWeek3");
                            // Each result is clamped so that anything under 75 becomes 0, and the
                            // rest is offset by 75; then 25 minus the offset gives a y index where
                            // 0 is the top. For example, 90 gives offset 15 and y index 10; with h
                            // = 200, step is 8 and the point sits at y = 80. A result of 75 or
                            // less sits on the baseline.
                            if (it2 < 75) it2 = 0;
                            else
                                it2 = it2 - 75;
                            if (it3 < 75) it3 = 0;
                            else
                                it3 = it3 - 75;
                            if (it4 < 75) it4 = 0;
                            else
                                it4 = it4 - 75;
                            int height = 25;
                            it2 = height - it2;
                            it3 = height - it3;
                            it4 = height - it4;
                            // Width and height come from resultOfWeekRl's layout params, not its
                            // measured size, so they must be set as explicit pixel values in the
                            // layout.
                            w = resultOfWeekRl.getLayoutParams().width;
                            h = resultOfWeekRl.getLayoutParams().height;
                            float step = h / (float) height;
                            List<Point> list = new ArrayList<Point>();
                            // The five points start and end on the baseline y = h at the left and
                            // right edges. In between are the three results at x = 0, w/2 and w,
                            // so the outline is closed along the bottom.
                            Point p = new Point(); p.x = 0; p.y = h; list.add(p);
                            p = new Point(); p.x = 0; p.y = (int) (it2 * step); list.add(p);
                            p = new Point(); p.x = w / 2; p.y = (int) (it3 * step); list.add(p);
                            p = new Point(); p.x = w; p.y = (int) (it4 * step); list.add(p);
                            p = new Point(); p.x = w; p.y = h; list.add(p);
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The loop walks backwards so that removing a child does not shift the
                            // indices still to be visited; only earlier LinechartView children are
                            // removed, and the others stay.
                            for (int i = resultOfWeekRl.getChildCount() - 1; i >= 0; i--) {
                                if (resultOfWeekRl.getChildAt(i) instanceof LinechartView) {
                                    resultOfWeekRl.removeViewAt(i);
                                }
                            }
                            LinechartView lv = new LinechartView(activity, list);
                            lv.setLayoutParams(lp);
                            resultOfWeekRl.addView(lv);
                            scheduleNameLab.setText(response.getString("scheduleName"));
                            scheduleContentWeb.setBackgroundColor(2);
                            // The server HTML is rendered with file access and JavaScript both
                            // switched off.
                            scheduleContentWeb.getSettings().setAllowFileAccess(false);
                            scheduleContentWeb.getSettings().setJavaScriptEnabled(false);
                            scheduleContentWeb.setSaveEnabled(true);
                            // The listener keeps returning false, cancelling each draw, until the
                            // WebView reports a nonzero content height. It then sets the view's
                            // height to content height times scale, so the enclosing ScrollView
                            // scrolls the whole text, and unregisters itself so the resize happens
                            // once.
                            scheduleContentWeb.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            int h = (int) (scheduleContentWeb.getContentHeight() * scheduleContentWeb.getScale());
                                            if (h != 0) {
                                                scheduleContentWeb.getViewTreeObserver().removeOnPreDrawListener(this);
                                                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) scheduleContentWeb.getLayoutParams();
                                                p.height = h;
                                                scheduleContentWeb.setLayoutParams(p);
                                            }
                                            return false;
                                        }
                                    }
                            );
                            String str = response.getString("scheduleContent");
                            str = str + "<p>&nbsp; </p>"; //在内容末尾追加一个空白段落
                            // With a null base URL the HTML is loaded as UTF-8 text without a page
                            // origin.
                            scheduleContentWeb.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                        } else {
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This sits outside the try, so the wait indicator stops even when a missing
                    // key or a bad value aborted the update above.
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // None of the three failure overloads shows a message; each only stops the
                    // wait indicator.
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

    /**
     * In week mode, the cursor moves back 7 days and firstDate snaps to that week's Monday. t_num
     * is MONDAY (2) minus the weekday: Wednesday (4) gives -2, Monday gives 0, and Sunday (1)
     * gives +1, which becomes -6, so a Sunday belongs to the week it ends. In month mode, the
     * cursor moves back one month, firstDate goes to day 1, and lastDate is one month later minus
     * one day, the month's last day. score() then reloads.
     */
    private void previous() {
        if (timeSeg.selectedSegmentIndex == 0) {
            calendar.add(Calendar.DATE, -7);
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            int t_num = firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK);
            if (t_num > 0)
                t_num = t_num - 7;
            firstDate.add(Calendar.DAY_OF_MONTH, t_num);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
            lastDate.add(Calendar.DAY_OF_MONTH, 6);
        } else {
            calendar.add(Calendar.MONTH, -1);
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.add(Calendar.DAY_OF_MONTH, -firstDate.get(Calendar.DAY_OF_MONTH) + 1);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
            lastDate.add(Calendar.MONTH, 1);
            lastDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        score();
    }

    /**
     * Mirrors previous() with the cursor moved forward; because the cursor keeps its day, next()
     * after previous() returns to the same period.
     */
    private void next() {
        if (timeSeg.selectedSegmentIndex == 0) {
            calendar.add(Calendar.DATE, 7);
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            int t_num = firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK);
            if (t_num > 0)
                t_num = t_num - 7;
            firstDate.add(Calendar.DAY_OF_MONTH, t_num);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
            lastDate.add(Calendar.DAY_OF_MONTH, 6);
        } else {
            calendar.add(Calendar.MONTH, 1);
            // Calendar.add on MONTH clamps the day when it doesn't exist in the target month (for
            // example, day 31 becomes 30), and firstDate is then moved to day 1 anyway.
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.add(Calendar.DAY_OF_MONTH, -firstDate.get(Calendar.DAY_OF_MONTH) + 1);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
            lastDate.add(Calendar.MONTH, 1);
            lastDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        score();
    }

    @Override
    public void onSegmentViewClick(View v, int position) {
        if (timeSeg.selectedSegmentIndex == 0) {
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            int t_num = firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK);
            if (t_num > 0)
                t_num = t_num - 7;
            firstDate.add(Calendar.DAY_OF_MONTH, t_num);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
            lastDate.add(Calendar.DAY_OF_MONTH, 6);
            mark1.setText("本周最高分");
            mark2.setText("本周平均分");
            mark3.setText("本周用时最短");
            mark4.setText("本周用时累计");
        } else {
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.add(Calendar.DAY_OF_MONTH, -firstDate.get(Calendar.DAY_OF_MONTH) + 1);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DATE), 0, 0, 0);
            lastDate.add(Calendar.MONTH, 1);
            lastDate.add(Calendar.DAY_OF_MONTH, -1);
            mark1.setText("本月最高分");
            mark2.setText("本月平均分");
            mark3.setText("本月用时最短");
            mark4.setText("本月用时累计");
        }
        score();
    }

    //错题分析
    public void showView2() {
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.VISIBLE);
        tableView.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts "errorRate" with no parameters. The first three entries of "listdesc" fill the buttons
     * lab100, lab110 and lab120, and the first three of "listasc" fill lab130, lab140 and lab150.
     * Each entry is an array whose element 0 is the button text and whose element 1 is both the
     * button tag and the text of the label beside it; buttons past the list length are hidden.
     */
    private void error() {
        // The wait starts before the user check, which is why the null branch must call endWait
        // itself.
        activity.beginWait();
        try {
            if (user == null) {
                activity.endWait();
                return;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "errorRate", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            JSONArray ja_desc = response.getJSONArray("listdesc");
                            // Each slot is handled separately, so a list of length 2 fills the
                            // first two buttons and hides only the third.
                            if (ja_desc.length() > 0) {
                                lab100.setVisibility(View.VISIBLE);
                                lab100.setText(ja_desc.getJSONArray(0).getString(0));
                                lab100.setTag(ja_desc.getJSONArray(0).getString(1));
                                lab101.setText(ja_desc.getJSONArray(0).getString(1));
                            } else {
                                lab100.setVisibility(View.INVISIBLE);
                            }
                            if (ja_desc.length() > 1) {
                                lab110.setVisibility(View.VISIBLE);
                                lab110.setText(ja_desc.getJSONArray(1).getString(0));
                                lab110.setTag(ja_desc.getJSONArray(1).getString(1));
                                lab111.setText(ja_desc.getJSONArray(1).getString(1));
                            } else {
                                lab110.setVisibility(View.INVISIBLE);
                            }
                            if (ja_desc.length() > 2) {
                                lab120.setVisibility(View.VISIBLE);
                                lab120.setText(ja_desc.getJSONArray(2).getString(0));
                                lab120.setTag(ja_desc.getJSONArray(2).getString(1));
                                lab121.setText(ja_desc.getJSONArray(2).getString(1));
                            } else {
                                lab120.setVisibility(View.INVISIBLE);
                            }
                            JSONArray ja_asc = response.getJSONArray("listasc");
                            if (ja_asc.length() > 0) {
                                lab130.setVisibility(View.VISIBLE);
                                lab130.setText(ja_asc.getJSONArray(0).getString(0));
                                lab130.setTag(ja_asc.getJSONArray(0).getString(1));
                                lab131.setText(ja_asc.getJSONArray(0).getString(1));
                            } else {
                                lab130.setVisibility(View.INVISIBLE);
                            }
                            if (ja_asc.length() > 1) {
                                lab140.setVisibility(View.VISIBLE);
                                lab140.setText(ja_asc.getJSONArray(1).getString(0));
                                lab140.setTag(ja_asc.getJSONArray(1).getString(1));
                                lab141.setText(ja_asc.getJSONArray(1).getString(1));
                            } else {
                                lab140.setVisibility(View.INVISIBLE);
                            }
                            if (ja_asc.length() > 2) {
                                lab150.setVisibility(View.VISIBLE);
                                lab150.setText(ja_asc.getJSONArray(2).getString(0));
                                lab150.setTag(ja_asc.getJSONArray(2).getString(1));
                                lab151.setText(ja_asc.getJSONArray(2).getString(1));
                            } else {
                                lab150.setVisibility(View.INVISIBLE);
                            }
                        } else {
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

    //评论
    public void showView3() {
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the "page" and "size" parameters to "comment". Page 1 replaces items and later pages
     * are appended; pull-to-load stays on until items reaches the server total. For example, with
     * total 45 and size 20, pages 1 and 2 give 40 items with loading still on, and page 3 brings
     * 45, which turns it off. There is no user check here, unlike score() and error().
     */
    private void comment() {
        activity.beginWait();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("page", "" + page);
            params.put("size", "" + size);
            TwitterRestClient.post(activity, "comment", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            JSONArray ja = response.getJSONArray("list");
                            // This reads page when the response arrives, not when the request was
                            // sent, so it depends on the page value still being current at that
                            // time.
                            if (page == 1) {
                                items.clear();
                            }
                            if (ja.length() > 0) {
                                for (int i = 0; i < ja.length(); i++) {
                                    items.add(ja.getJSONObject(i));
                                }
                            }
                            total = response.getInt("total");
                            if (items.size() == total) {
                                tableView.setPullLoadEnable(false);
                            } else {
                                tableView.setPullLoadEnable(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called on every path, success or failure, so the list's refresh and load
                    // animations and the wait indicator always stop.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新
    private void didLoad() {
        tableView.stopRefresh();
        tableView.stopLoadMore();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tableView.setRefreshTime(sd.format(new Date(System.currentTimeMillis())));
        activity.endWait();
    }

    /**
     * Posted through mHandler with a 2 ms delay. The page is reset to 1 so comment() clears items
     * before adding the first page.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                comment();
            }
        }, 2);
    }

    /**
     * The page is incremented before the request and is not rolled back if the request fails.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                comment();
            }
        }, 2);
    }

    //评论适配器
    private class CommentArrayAdapter extends ArrayAdapter {
        private Context context;
        private LayoutInflater inflater;

        protected DataApplication dataApp;

        public CommentArrayAdapter(Context context,int textViewResourceId) {
            super(context,  textViewResourceId);
            this.context = context;
            inflater = LayoutInflater.from(context);

            this.dataApp = DataApplication.getInstance();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int item) {
            return items.get(item);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MyViewHolder holder;
            // Rows are recycled: a new row is inflated and its three child views are cached in a
            // MyViewHolder on its tag, while a reused row takes the holder back from its tag.
            if(convertView==null){
                convertView=inflater.inflate(RESOURCEID,parent,false);
                holder=new MyViewHolder();
                holder.faceImg = (CircleImageView) convertView.findViewById(R.id.faceImg);
                holder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);
                holder.timeLab = (TextView) convertView.findViewById(R.id.timeLab);
                convertView.setTag(holder);
            }else{
                holder=(MyViewHolder) convertView.getTag();
            }
            JSONObject s = (JSONObject) getItem(position);
            try {
                // The fields are filled in order: time, content, then the teacher's "ossHead"
                // image URL. If a key is missing, the JSONException stops at that field, and the
                // views after it keep what the recycled row held before.
                holder.timeLab.setText(s.getString("commentTimeStr"));
                holder.contentLab.setText(s.getString("content"));
                String faceUrl = s.getJSONObject("teacher").getString("ossHead");
                // The avatar is loaded into faceImg through the ImageLoader singleton, using the
                // options object passed here.
                ImageLoader.getInstance().displayImage(faceUrl, holder.faceImg, options, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Static, so holders keep no reference to the fragment; it caches the avatar and the two text
     * views of one row.
     */
    static class MyViewHolder {
        CircleImageView faceImg;
        TextView timeLab;
        TextView contentLab;
    }
}
