/*
 * Shows one user's score screen as three panes that btn1, btn2 and btn3 switch between: a period
 * chart, two error-rate lists and a paged comment list, each filled from its own
 * TwitterRestClient.post call. The chart pane reads its period from firstDate and lastDate, which
 * onSegmentViewClick, previous and next all recompute from the shared anchor calendar before
 * calling score. onResume replays a segment click, so the chart reloads whenever the fragment
 * returns to the foreground. Each request calls activity.beginWait before posting and
 * activity.endWait in its success handler and in every failure overload. The comment pane keeps
 * page, total and items as fragment state, and CommentArrayAdapter reads items directly.
 */
package com.xy.basics.score;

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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.LinechartView;
import com.xy.basics.annex.SegmentView;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.list.XList.XListView;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentFragment;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//学情
public class ScoreFragment extends ParentFragment implements SegmentView.onSegmentViewClickListener,XListView.IXListViewListener {
    /**
     * Row layout for the comment list, passed both to the adapter constructor and to getView when
     * it inflates a new row.
     */
    public static int RESOURCEID=R.layout.comment_item_basics;

    /**
     * Created in onCreateView, which runs on the main thread, so the runnables posted by onRefresh
     * and onLoadMore change page and start requests on that thread.
     */
    private Handler mHandler;
    private ImageButton btn1;
    private ImageButton btn2;
    private ImageButton btn3;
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

    /**
     * calendar is the anchor date that previous and next move by a week or a month; firstDate and
     * lastDate are the period bounds derived from it and sent by score. All three start at the
     * current time.
     */
    private Calendar firstDate = Calendar.getInstance();
    private Calendar lastDate  = Calendar.getInstance();
    private Calendar calendar  = Calendar.getInstance();
    private TextView periodLab;
    private ImageButton btnLeft;
    private ImageButton btnRight;
    private SegmentView timeSeg;
    private RelativeLayout tview;
    private RelativeLayout resultOfWeekRl;
    private LinearLayout  weekMarkView;
    private LinearLayout  weekMarkView1;
    private LinearLayout  weekMarkView2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view lookup below expects its id in this layout, and the cast on each lookup must
        // match that view's type there.
        View view = inflater.inflate(R.layout.scorebook_basics, container, false);
        // The host activity must be a MainActivity, or this cast throws; the fragment relies on
        // its dataApp, beginWait and endWait.
        activity = (MainActivity)getActivity();
        // score and error return early when this is null, but comment has no such check.
        user = activity.dataApp.getCurrentUser();

        btn1 = (ImageButton)view.findViewById(R.id.btn1);
        btn2 = (ImageButton)view.findViewById(R.id.btn2);
        btn3 = (ImageButton)view.findViewById(R.id.btn3);

        view1 = (ScrollView)view.findViewById(R.id.view1);
        view2 = (ScrollView)view.findViewById(R.id.view2);
        tableView = (XListView)view.findViewById(R.id.tableView);

        lab1 = (TextView)view.findViewById(R.id.lab1);
        lab2 = (TextView)view.findViewById(R.id.lab2);
        lab3 = (TextView)view.findViewById(R.id.lab3);
        lab4 = (TextView)view.findViewById(R.id.lab4);

        lab100 = (Button)view.findViewById(R.id.lab100);
        lab101 = (TextView)view.findViewById(R.id.lab101);
        lab110 = (Button)view.findViewById(R.id.lab110);
        lab111 = (TextView)view.findViewById(R.id.lab111);
        lab120 = (Button)view.findViewById(R.id.lab120);
        lab121 = (TextView)view.findViewById(R.id.lab121);

        lab130 = (Button)view.findViewById(R.id.lab130);
        lab131 = (TextView)view.findViewById(R.id.lab131);
        lab140 = (Button)view.findViewById(R.id.lab140);
        lab141 = (TextView)view.findViewById(R.id.lab141);
        lab150 = (Button)view.findViewById(R.id.lab150);
        lab151 = (TextView)view.findViewById(R.id.lab151);

        lab10 = (TextView)view.findViewById(R.id.lab10);
        lab11 = (TextView)view.findViewById(R.id.lab11);
        lab12 = (TextView)view.findViewById(R.id.lab12);
        lab13 = (TextView)view.findViewById(R.id.lab13);
        lab14 = (TextView)view.findViewById(R.id.lab14);
        lab15 = (TextView)view.findViewById(R.id.lab15);

        mark1 = (TextView)view.findViewById(R.id.mark1);
        mark2 = (TextView)view.findViewById(R.id.mark2);
        mark3 = (TextView)view.findViewById(R.id.mark3);
        mark4 = (TextView)view.findViewById(R.id.mark4);

        scheduleNameLab    = (TextView)view.findViewById(R.id.scheduleNameLab);
        scheduleContentWeb = (WebView)view.findViewById(R.id.scheduleContentWeb);
        periodLab = (TextView)view.findViewById(R.id.periodLab);

        btnLeft     = (ImageButton)view.findViewById(R.id.btnLeft);
        btnRight    = (ImageButton)view.findViewById(R.id.btnRight);
        tview       = (RelativeLayout)view.findViewById(R.id.tview);
        weekMarkView= (LinearLayout)view.findViewById(R.id.weekMarkView);
        weekMarkView1= (LinearLayout)view.findViewById(R.id.weekMarkView1);
        weekMarkView2= (LinearLayout)view.findViewById(R.id.weekMarkView2);
        timeSeg = (SegmentView)view.findViewById(R.id.timeSeg);
        resultOfWeekRl=(RelativeLayout)view.findViewById(R.id.resultOfWeekRl);

        // Segment changes go to onSegmentViewClick, which recomputes the period and reloads the
        // chart.
        timeSeg.setOnSegmentViewClickListener(this);

        //周、月比对
        btnLeft.setOnClickListener(new View.OnClickListener() {//点击事件监听
            @Override
            public void onClick(View v) {
                previous();
            }
        });
        // Both arrows move the anchor by one week or one month depending on the selected segment,
        // then reload the chart.
        btnRight.setOnClickListener(new View.OnClickListener() {//点击事件监听
            @Override
            public void onClick(View v) {
                next();
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {//点击事件监听
            @Override
            public void onClick(View v) {
                showView1();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {//点击事件监听
            @Override
            public void onClick(View v) {
                showView2();
                // The error lists are fetched again on every tap, not only the first one.
                error();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {//点击事件监听
            @Override
            public void onClick(View v) {
                showView3();
                // Resetting to 1 makes comment clear items before adding the new rows, so the list
                // restarts instead of appending.
                page = 1;
                comment();
            }
        });

        mHandler = new Handler();

        // The adapter overrides getCount and getItem to read the fragment's items list, so the
        // list comes from items and not from the adapter's own storage.
        mAdapter = new CommentArrayAdapter(activity, RESOURCEID);
        tableView.setAdapter(mAdapter);

        tableView.setXListViewListener(this);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The index argument is ignored, because onSegmentViewClick picks week or month from
        // timeSeg.selectedSegmentIndex.
        onSegmentViewClick(null, 0);//模拟选择器点击事件
    }
    ///////////////////////////////////////////////////////////////////////
    //成长曲线
    ///////////////////////////////////////////////////////////////////////
    public void showView1(){
        // Exactly one of the three panes is visible after this call, and btn1 gets the highlighted
        // icon while the other two get plain ones.
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.INVISIBLE);
        btn1.setImageResource(R.mipmap.score_chengzhang1);
        btn2.setImageResource(R.mipmap.score_cuoti);
        btn3.setImageResource(R.mipmap.score_dianping);
    }
    /**
     * Sends the current period to "score_basics" and redraws the bar chart, the three-point line
     * chart and the schedule web content from the reply.
     */
    private void score(){
        try {
            if(user==null){
                return;
            }
            // Matched by endWait in onSuccess and in each onFailure overload below.
            activity.beginWait();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, String> params = new HashMap<String, String>();
            // Both bounds are sent as whole days, from midnight of firstDate to the last second of
            // lastDate.
            params.put("beginTime",sdf.format(firstDate.getTime())+" 00:00:00");
            params.put("endTime",sdf.format(lastDate.getTime())+" 23:59:59");
            TwitterRestClient.post(activity, "score_basics", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try{
                        if(response.getInt("status")==200){
                            SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
                            // The period label changes only after a successful reply, so it keeps
                            // the old range if the request fails.
                            periodLab.setText(sdf1.format(firstDate.getTime())+" - "+sdf1.format(lastDate.getTime()));

                            lab1.setText(response.getString("lab1"));
                            lab2.setText(response.getString("lab2"));
                            // Looks only at the first character of lab3; if it is not a digit, or
                            // lab3 is empty, the exception is caught below and every later view in
                            // this handler stays unchanged.
                            if(Integer.parseInt(response.getString("lab3").substring(0,1))==0) {
                                lab3.setText("用时：1分钟");
                            }else{
                                lab3.setText("用时："+response.getString("lab3"));
                            }
                            lab4.setText("班级最高分："+response.getString("lab4"));
                            lab10.setText(response.getString("lab10"));
                            lab11.setText(response.getString("lab11"));
                            // Each value is split by 60 into a quotient and a remainder; for
                            // example tt = 135 gives lab12 "2" and lab13 "15".
                            int tt=response.getInt("lab12");
                            lab13.setText(String.valueOf((tt)%60));
                            lab12.setText(String.valueOf((int)Math.floor((tt)/60.0)));
                            tt=response.getInt("lab14");
                            lab15.setText(String.valueOf((tt)%60));
                            lab14.setText(String.valueOf((int)Math.floor((tt)/60.0)));

                            // All three axis views are hidden first, so only the one matching this
                            // reply is shown.
                            weekMarkView .setVisibility(View.INVISIBLE);
                            weekMarkView1.setVisibility(View.INVISIBLE);
                            weekMarkView2.setVisibility(View.INVISIBLE);

                            //动态画坐标
                            JSONArray list = response.getJSONArray("list");
                            int length = list.length();
                            // length has a floor of 4 and is forced to 7 when type is "0". Only 4,
                            // 5 and 7 show an axis, so a count of 6 or more than 7 leaves all
                            // three hidden.
                            length = length>=4?length:4;
                            if(response.getString("type").equals("0")){
                                length = 7;
                            }
                            switch (length){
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
                            // Splits 90% of the chart width into 2*length-1 equal slots; bars fill
                            // the even slots and the odd slots are gaps. For example width 1000
                            // and length 7 give 9000/10 = 900, then 900/13 = 69 pixels per bar.
                            int itemWidth = tview.getWidth()*9/10/(length*2-1);
                            // Removes the previous reply's bars before the new ones are added.
                            tview.removeAllViews();
                            for(int i=0;i<list.length();i++) {
                                int score=list.getJSONArray(i).getInt(0);
                                // Scores are shifted down by 10 and any result under 10 becomes 0,
                                // so 19 draws like 0 while 20 draws as 10.
                                int tScore=score-10;
                                if(tScore<10){
                                    tScore=0;
                                }
                                View view = new View(activity);
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                // Bar i starts at twice its index in slots, e.g. with 69-pixel
                                // slots bar 3 starts at 414 pixels.
                                lp.leftMargin = i*2*itemWidth;
                                lp.width = itemWidth;
                                // Height is tScore/90 of the chart height minus 10dp, plus a 2dp
                                // floor; score 100 gives tScore 90 and fills the chart minus 8dp.
                                // Multiplying before dividing keeps the integer result from
                                // truncating to 0.
                                lp.height = tScore*(tview.getHeight()-ParentJichuActivity.dip2px(activity,10))/90+ParentJichuActivity.dip2px(activity,2);
                                // Full-mark bars are orange and all others light grey.
                                if(score==100){
                                    view.setBackgroundColor(Color.argb(255, 255, 165, 0));
                                }else{
                                    view.setBackgroundColor(Color.argb(255, 211, 211, 211));
                                }
                                view.setLayoutParams(lp);
                                tview.addView(view);
                            }

                            //动态画连线
                            int weekScore1 = response.getInt("resultOfWeek1");
                            int weekScore2 = response.getInt("resultOfWeek2");
                            int weekScore3 = response.getInt("resultOfWeek3");
                            // Maps each score to 25 minus its excess over 75: a score of 75 or
                            // less gives 25, 90 gives 10 and 100 gives 0.
                            float weekScore_1 = 25-(weekScore1<75?0:weekScore1-75);
                            float weekScore_2 = 25-(weekScore2<75?0:weekScore2-75);
                            float weekScore_3 = 25-(weekScore3<75?0:weekScore3-75);

                            // Uses the declared layout sizes rather than measured ones, so
                            // resultOfWeekRl needs fixed pixel sizes; MATCH_PARENT or WRAP_CONTENT
                            // would give negative values.
                            int allWidth=resultOfWeekRl.getLayoutParams().width;
                            int allHeight=resultOfWeekRl.getLayoutParams().height;
                            // One unit of the 25-unit scale; since screen y grows downward, a
                            // score of 100 sits at y = 0 and any score up to 75 sits at the bottom
                            // edge.
                            float unitHeight=(float)allHeight/25;
                            List<Point> points = new ArrayList<Point>();
                            Point point;

                            //原点
                            point = new Point();
                            point.x = 0;
                            point.y = allHeight;
                            points.add(point);

                            point = new Point();
                            point.x = 0;
                            point.y = (int)(weekScore_1*unitHeight);
                            points.add(point);

                            point = new Point();
                            point.x = (allWidth/2);
                            point.y = (int)(weekScore_2*unitHeight);
                            points.add(point);
                            point = new Point();
                            point.x = allWidth;
                            point.y = (int)(weekScore_3*unitHeight);
                            points.add(point);

                            //末点
                            point = new Point();
                            point.x = allWidth;
                            point.y = allHeight;
                            points.add(point);
                            // Removes only earlier line charts and keeps other children; iterating
                            // from the end keeps the indices of unvisited children valid after
                            // each removal.
                            for (int c = resultOfWeekRl.getChildCount() - 1; c >= 0; c--) {
                                if (resultOfWeekRl.getChildAt(c) instanceof LinechartView) {
                                    resultOfWeekRl.removeViewAt(c);
                                }
                            }
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The local variable shares the class's name, so from here to the end
                            // of the block LinechartView refers to this instance.
                            LinechartView LinechartView = new LinechartView(activity,points);
                            LinechartView.setLayoutParams(lp);
                            resultOfWeekRl.addView(LinechartView);

                            scheduleNameLab.setText(response.getString("scheduleName"));
                            // This color has a zero alpha byte, so the web view background is
                            // transparent.
                            scheduleContentWeb.setBackgroundColor(0x02);
                            scheduleContentWeb.getSettings().setJavaScriptEnabled(true);
                            scheduleContentWeb.setSaveEnabled(true);
                            // Once the loaded content has a height, the listener removes itself
                            // and sizes the web view to the content height times its scale, so the
                            // page is not scrolled inside its own frame. Returning false cancels
                            // the current draw pass; the new layout params bring a later one.
                            scheduleContentWeb.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    int webviewHeight = (int) ((scheduleContentWeb.getContentHeight())*scheduleContentWeb.getScale());
                                    if(webviewHeight!=0) {
                                        scheduleContentWeb.getViewTreeObserver().removeOnPreDrawListener(this);
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scheduleContentWeb.getLayoutParams();
                                        params.height = webviewHeight;
                                        scheduleContentWeb.setLayoutParams(params);
                                    }
                                    return false;
                                }
                            });
                            // An empty paragraph is appended so the content ends with extra space
                            // below it.
                            scheduleContentWeb.loadDataWithBaseURL(null, response.getString("scheduleContent") + "<p>&nbsp; </p>", "text/html", "UTF-8", null);

                        }else{
                            // A non-200 status shows the server's message_basics text and leaves
                            // the chart as it was.
                            Toast.makeText(activity,response.getString("message_basics"),Toast.LENGTH_LONG).show();
                        }
                    }catch(Exception e){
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
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Week mode moves the anchor back 7 days and snaps to that week's Monday through Sunday; month
     * mode moves it back one month and takes that whole month.
     */
    private void previous() {
        if(timeSeg.selectedSegmentIndex==0) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            // Calendar.MONDAY is 2, and DAY_OF_WEEK counts from SUNDAY = 1. This offset therefore
            // moves the date back to that week's Monday when it falls on Monday through Saturday.
            // On a Sunday the raw offset is +1, so 7 is subtracted to reach that week's Monday.
            int offset = firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK);
            firstDate.add(Calendar.DAY_OF_MONTH, offset > 0 ? offset - 7 : offset);
            // lastDate starts from firstDate's date at midnight, and adding 6 days lands on the
            // Sunday of the same week.
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DAY_OF_MONTH),0,0,0);
            lastDate.add(Calendar.DAY_OF_MONTH, 6);
        }else{
            // Calendar.add clamps the day when the target month is shorter, e.g. the 31st minus
            // one month becomes the 30th of a 30-day month, and it stays in that month.
            calendar.add(Calendar.MONTH, -1);
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            // Subtracting the day of month and adding 1 moves firstDate to the 1st, e.g. day 17
            // goes back 16 days.
            firstDate.add(Calendar.DAY_OF_MONTH, -firstDate.get(Calendar.DAY_OF_MONTH)+1);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DAY_OF_MONTH),0,0,0);
            // One month after the 1st is the next month's 1st, and one day back is this month's
            // last day, e.g. the 30th of a 30-day month.
            lastDate.add(Calendar.MONTH, 1);
            lastDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Reloads the chart for the new bounds.
        score();
    }
    /**
     * Mirrors previous with a forward step: 7 days ahead in week mode, one month ahead in month
     * mode.
     */
    private void next() {
        if(timeSeg.selectedSegmentIndex==0) {
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            int offset = firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK);
            // For example a Thursday has DAY_OF_WEEK 5, giving offset 2 - 5 = -3 and moving
            // firstDate back to that Monday.
            firstDate.add(Calendar.DAY_OF_MONTH, offset > 0 ? offset - 7 : offset);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            lastDate.add(Calendar.DAY_OF_MONTH, 6);
        }else{
            calendar.add(Calendar.MONTH, 1);
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.add(Calendar.DAY_OF_MONTH, -firstDate.get(Calendar.DAY_OF_MONTH)+1);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            lastDate.add(Calendar.MONTH, 1);
            lastDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Reloads the chart for the new bounds.
        score();
    }
    //时间选择器被选择后触发此事件
    @Override
    public void onSegmentViewClick(View v, int index) {
        // Does not move the anchor; it recomputes the current week or month around calendar,
        // retitles the four summary labels and reloads. The branch follows
        // timeSeg.selectedSegmentIndex, not the index argument.
        if(timeSeg.selectedSegmentIndex==0) {
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.setFirstDayOfWeek(Calendar.MONDAY);
            int offset = firstDate.getFirstDayOfWeek() - firstDate.get(Calendar.DAY_OF_WEEK);
            // Same Sunday rule as previous and next: a Sunday gives offset +1, which becomes -6
            // and lands on the Monday before it.
            if (offset > 0) {
                offset -= 7;
            }
            firstDate.add(Calendar.DAY_OF_MONTH, offset);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            lastDate.add(Calendar.DAY_OF_MONTH, 6);

            mark1.setText("本周最高分");
            mark2.setText("本周平均分");
            mark3.setText("本周用时最短");
            mark4.setText("本周用时累计");

        }else{
            // Month bounds use the same 1st-to-last-day steps as previous and next, without the
            // one-month step.
            firstDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            firstDate.add(Calendar.DAY_OF_MONTH, -firstDate.get(Calendar.DAY_OF_MONTH)+1);
            lastDate.set(firstDate.get(Calendar.YEAR), firstDate.get(Calendar.MONTH), firstDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            lastDate.add(Calendar.MONTH, 1);
            lastDate.add(Calendar.DAY_OF_MONTH, -1);

            mark1.setText("本月最高分");
            mark2.setText("本月平均分");
            mark3.setText("本月用时最短");
            mark4.setText("本月用时累计");
        }

        // Each call here shows the wait indicator until the reply arrives.
        score();
    }
    ///////////////////////////////////////////////////////////////////////
    //错题率
    ///////////////////////////////////////////////////////////////////////
    public void showView2(){
        // Shows only the error-rate pane and highlights btn2's icon.
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.VISIBLE);
        tableView.setVisibility(View.INVISIBLE);
        btn1.setImageResource(R.mipmap.score_chengzhang);
        btn2.setImageResource(R.mipmap.score_cuoti1);
        btn3.setImageResource(R.mipmap.score_dianping);
    }
    /**
     * Requests "errorRate" with no parameters and fills two three-slot rankings: listdesc into
     * lab100 to lab120 and listasc into lab130 to lab150.
     */
    private void error(){
        try {
            if(user==null){
                return;
            }
            activity.beginWait();
            Map<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity, "errorRate", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try{
                        if(response.getInt("status")==200){
                            JSONArray listdesc = response.getJSONArray("listdesc"); //错误率降序
                            // Each entry is a two-element array: element 0 becomes the button
                            // text, and element 1 becomes both the button's tag and the text of
                            // the paired TextView.
                            if(listdesc.length()>0){
                                lab100.setVisibility(View.VISIBLE);
                                lab100.setText(listdesc.getJSONArray(0).getString(0));
                                lab100.setTag(listdesc.getJSONArray(0).getString(1));
                                lab101.setText(listdesc.getJSONArray(0).getString(1));
                            }else{
                                // Only the Button is hidden when there is no entry; its paired
                                // TextView keeps whatever it showed before.
                                lab100.setVisibility(View.INVISIBLE);
                            }
                            if(listdesc.length()>1){
                                lab110.setVisibility(View.VISIBLE);
                                lab110.setText(listdesc.getJSONArray(1).getString(0));
                                lab110.setTag(listdesc.getJSONArray(1).getString(1));
                                lab111.setText(listdesc.getJSONArray(1).getString(1));
                            }else{
                                lab110.setVisibility(View.INVISIBLE);
                            }
                            if(listdesc.length()>2){
                                lab120.setVisibility(View.VISIBLE);
                                lab120.setText(listdesc.getJSONArray(2).getString(0));
                                lab120.setTag(listdesc.getJSONArray(2).getString(1));
                                lab121.setText(listdesc.getJSONArray(2).getString(1));
                            }else{
                                lab120.setVisibility(View.INVISIBLE);
                            }

                            // Filled in the same way as listdesc, one slot per entry for up to
                            // three entries.
                            JSONArray listasc  = response.getJSONArray("listasc");//错误率升序
                            if(listasc.length()>0){
                                lab130.setVisibility(View.VISIBLE);
                                lab130.setText(listasc.getJSONArray(0).getString(0));
                                lab130.setTag(listasc.getJSONArray(0).getString(1));
                                lab131.setText(listasc.getJSONArray(0).getString(1));
                            }else{
                                lab130.setVisibility(View.INVISIBLE);
                            }
                            if(listasc.length()>1){
                                lab140.setVisibility(View.VISIBLE);
                                lab140.setText(listasc.getJSONArray(1).getString(0));
                                lab140.setTag(listasc.getJSONArray(1).getString(1));
                                lab141.setText(listasc.getJSONArray(1).getString(1));
                            }else{
                                lab140.setVisibility(View.INVISIBLE);
                            }
                            if(listasc.length()>2){
                                lab150.setVisibility(View.VISIBLE);
                                lab150.setText(listasc.getJSONArray(2).getString(0));
                                lab150.setTag(listasc.getJSONArray(2).getString(1));
                                lab151.setText(listasc.getJSONArray(2).getString(1));
                            }else{
                                lab150.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            // A non-200 status shows the server message and leaves both rankings
                            // unchanged.
                            Toast.makeText(activity,response.getString("message_basics"),Toast.LENGTH_LONG).show();
                        }
                    }catch(Exception e){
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
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    ///////////////////////////////////////////////////////////////////////
    //点评
    ///////////////////////////////////////////////////////////////////////
    public void showView3(){
        // Shows only the comment list and highlights btn3's icon.
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.VISIBLE);
        btn1.setImageResource(R.mipmap.score_chengzhang);
        btn2.setImageResource(R.mipmap.score_cuoti);
        btn3.setImageResource(R.mipmap.score_dianping1);
    }
    /**
     * page starts at 1 and is changed only by the comments button and onRefresh, which reset it
     * to 1, and onLoadMore, which adds 1. size is the page length sent with each request.
     */
    private int page = 1;
    /**
     * size is sent with every request and also sets how many rows a full page adds.
     */
    private int size = 20;
    /**
     * Taken from each successful reply and compared with items.size() to decide whether
     * pull-to-load stays enabled.
     */
    private int total = 0;
    /**
     * The rows the adapter shows, in arrival order; on page 1 it is cleared and on later pages new
     * rows are appended.
     */
    private ArrayList<JSONObject> items = new ArrayList<JSONObject>();
    private CommentArrayAdapter mAdapter;
    /**
     * Posts page and size to "comment". Every success and failure path ends in didLoad, which also
     * stops the refresh indicators and closes the wait started here.
     */
    private void comment(){
        activity.beginWait();
        try{
            Map<String, String> params = new HashMap<String, String>();
            params.put("page",""+page);
            params.put("size",""+size);
            TwitterRestClient.post(activity, "comment", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            JSONArray list = response.getJSONArray("list");
                            // Clearing only when the reply arrives keeps the old rows on screen
                            // while a refresh is still loading.
                            if (page == 1) {
                                items.clear();
                            }
                            if (list.length() > 0) {
                                for (int i = 0; i < list.length(); i++) {
                                    items.add(list.getJSONObject(i));
                                }
                            }
                            total = response.getInt("total");
                            // For example with size 20 and total 45, pages 1 and 2 give 40 rows
                            // and keep loading enabled, and page 3 reaches 45 and turns it off.
                            // Loading stays enabled whenever the count differs from total, even if
                            // it is higher.
                            if (items.size() == total) {
                                tableView.setPullLoadEnable(false);
                            } else {
                                tableView.setPullLoadEnable(true);
                            }
                            // Needed because the adapter reads items directly; without it the list
                            // would not redraw.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(activity, response.getString("message_basics"), Toast.LENGTH_LONG).show();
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
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Stops both the pull-to-refresh and load-more indicators, whichever one started the request,
     * stamps the refresh time and closes the wait.
     */
    private void didLoad(){
        tableView.stopRefresh();
        tableView.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tableView.setRefreshTime(sdf.format(new Date(System.currentTimeMillis())));
        activity.endWait();
    }
    /**
     * The 2 ms delay defers the reset and request to a later main-thread message instead of
     * running them inside the list's callback.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                comment();
            }
        }, 2);
    }

    /**
     * page is raised before the request, so the reply is treated as a later page and appended to
     * items.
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
    /////////////////////////////////////////////////////////////
    // 列表适配器逻辑
    /////////////////////////////////////////////////////////////
    static class MyViewHolder {
        /**
         * Caches a row's three views in the row's tag so recycled rows skip the findViewById
         * lookups.
         */
        CircleImageView faceImg;
        TextView contentLab;
        TextView timeLab;
    }
    /**
     * The super constructor gets the layout id, but getCount, getItem and getView are overridden,
     * so rows come from the fragment's items and are built here.
     */
    private class CommentArrayAdapter extends ArrayAdapter {
        private Context context;
        private LayoutInflater inflater;
        protected DataApplicationJichu dataApp;
        public CommentArrayAdapter(Context _context, int resource_id) {
            super(_context, resource_id);
            context = _context;
            inflater = LayoutInflater.from(_context);
            dataApp = DataApplicationJichu.getInstance();
        }
        @Override
        public int getCount() {
            // Row count follows items, so it changes only after notifyDataSetChanged.
            return items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; an item's id is just its position.
            return position;
        }

        /**
         * Inflates a row only when there is none to recycle, then fills it from the JSON object at
         * that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(RESOURCEID, parent, false);
                holder = new MyViewHolder();
                holder.faceImg = (CircleImageView) convertView.findViewById(R.id.faceImg);
                holder.contentLab = (TextView) convertView.findViewById(R.id.contentLab);
                holder.timeLab = (TextView) convertView.findViewById(R.id.timeLab);
                convertView.setTag(holder);
            }
            else{
                holder = (MyViewHolder) convertView.getTag();
            }

            JSONObject obj = (JSONObject)getItem(position);
            // A missing key stops filling at that point, so a recycled row can keep text or an
            // image from its earlier item.
            try{
                holder.timeLab.setText(obj.getString("commentTimeStr"));
                holder.contentLab.setText(obj.getString("content"));
                String ossHead = obj.getJSONObject("teacher").getString("ossHead");//头像
                // ImageLoader loads the teacher's ossHead URL into the circular image view, using
                // the fragment's options.
                ImageLoader.getInstance().displayImage(ossHead, holder.faceImg, options, null);
            }catch(JSONException e){
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
