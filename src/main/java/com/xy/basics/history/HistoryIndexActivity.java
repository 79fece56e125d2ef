/*
 * Shows the categories of one finished assignment, with its title and star scores, and opens a
 * chosen category's questions. onCreate reads the "questions" and "busywork" intent extras as
 * JSON. It reveals one row per category it finds, auto-fits the title text and sets star images
 * from the busywork's comma-separated "star" string. onResume sizes the row container from the
 * number of distinct categories collected in count. A tap on a row is filtered by a shared
 * double-click guard, then goWork gathers that category's question ids and posts them to
 * "historyQuestions"; a status-200 reply starts WorkBasicsActivity with the returned questions.
 */
package com.xy.basics.history;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.WorkBasicsActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryIndexActivity extends ParentJichuActivity {
    /**
     * Kept so the anonymous Runnable and response handler can pass the activity as a Context,
     * because inside them plain this is the inner object.
     */
    HistoryIndexActivity activity = this;
    /**
     * Parsed from the "questions" extra; each element is read for "classify" in onCreate and for
     * "classify" and "id" in goWork.
     */
    private JSONArray questions = new JSONArray();
    /**
     * Overwritten from busywork's "type" in onCreate; it chooses which star images are set and
     * which cache prefix goWork sends, and values outside 5 to 9 get neither.
     */
    private int busyworkType = 1;//作业类型
    private JSONObject busywork = new JSONObject();//作业内容
    private RelativeLayout starRelativeLayout;
    private LinearLayout starLinearLayout;
    private RelativeLayout rowContainerLayout;
    TextView txt2;
    /**
     * Distinct classify values seen in onCreate; onResume uses only its size to set the row
     * container height.
     */
    List<Integer> count = new ArrayList<>();

    /**
     * Each row field is assigned only when a question of its category appears, so rows for absent
     * categories stay null here.
     */
    View categoryRow1;
    View categoryRow2;
    View categoryRow3;
    View categoryRow4;
    View categoryRow5;
    View categoryRow6;
    View categoryRow7;
    View categoryRow9;
    View categoryRow10;
    View categoryRow11;
    View categoryRow12;
    View categoryRow13;
    View categoryRow14;
    View categoryRow15;
    View categoryRow16;
    public DataApplicationJichu dataApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_index_basics);
        starRelativeLayout = findViewById(R.id.svrl1);
        rowContainerLayout = findViewById(R.id.svrl11);
        starLinearLayout = findViewById(R.id.svll1);
        txt2 = findViewById(R.id.txt2);
        dataApp = DataApplicationJichu.getInstance();
        try{
            Intent intent = getIntent();
            // A missing or malformed extra makes the parse throw, and the catch at the end of
            // onCreate then skips the title, stars and rows.
            questions = new JSONArray(intent.getStringExtra("questions"));
            busywork = new JSONObject(intent.getStringExtra("busywork"));
            busyworkType = busywork.getInt("type");//作业类型
            // Classify 3 to 8 maps to rows rli1 to rli6, 9 to 16 to rli9 to rli16, and 17 to rli7.
            // Any other value shows no row and is not counted. The indexOf check keeps count free
            // of duplicates, so ten questions in one category add one entry.
            for(int i=0; i<questions.length(); i++){
                // getInt throws when a question lacks "classify", which ends the loop and the rest
                // of onCreate; rows revealed before that stay visible.
                int classify = questions.getJSONObject(i).getInt("classify");
                switch (classify){
                    case 3:
                        categoryRow1=findViewById(R.id.rli1);
                        categoryRow1.setVisibility(View.VISIBLE);
                        if (count.indexOf(3)==-1){
                            count.add(3);
                        }
                        break;
                    case 4:
                        categoryRow2=findViewById(R.id.rli2);
                        categoryRow2.setVisibility(View.VISIBLE);
                        if (count.indexOf(4)==-1){
                            count.add(4);
                        }
                        break;
                    case 5:
                        categoryRow3=findViewById(R.id.rli3);
                        categoryRow3.setVisibility(View.VISIBLE);
                        if (count.indexOf(5)==-1){
                            count.add(5);
                        }
                        break;
                    case 6:
                        categoryRow4=findViewById(R.id.rli4);
                        categoryRow4.setVisibility(View.VISIBLE);
                        if (count.indexOf(6)==-1){
                            count.add(6);
                        }
                        break;
                    case 7:
                        categoryRow5=findViewById(R.id.rli5);
                        categoryRow5.setVisibility(View.VISIBLE);
                        if (count.indexOf(7)==-1){
                            count.add(7);
                        }
                        break;
                    case 8:
                        categoryRow6=findViewById(R.id.rli6);
                        categoryRow6.setVisibility(View.VISIBLE);
                        if (count.indexOf(8)==-1){
                            count.add(8);
                        }
                        break;
                    case 9:
                        categoryRow9=findViewById(R.id.rli9);
                        categoryRow9.setVisibility(View.VISIBLE);
                        if (count.indexOf(9)==-1){
                            count.add(9);
                        }
                        break;
                    case 10:
                        categoryRow10=findViewById(R.id.rli10);
                        categoryRow10.setVisibility(View.VISIBLE);
                        if (count.indexOf(10)==-1){
                            count.add(10);
                        }
                        break;
                    case 11:
                        categoryRow11=findViewById(R.id.rli11);
                        categoryRow11.setVisibility(View.VISIBLE);
                        if (count.indexOf(11)==-1){
                            count.add(11);
                        }
                        break;
                    case 12:
                        categoryRow12=findViewById(R.id.rli12);
                        categoryRow12.setVisibility(View.VISIBLE);
                        if (count.indexOf(12)==-1){
                            count.add(12);
                        }
                        break;
                    case 13:
                        categoryRow13=findViewById(R.id.rli13);
                        categoryRow13.setVisibility(View.VISIBLE);
                        if (count.indexOf(13)==-1){
                            count.add(13);
                        }
                        break;
                    case 14:
                        categoryRow14=findViewById(R.id.rli14);
                        categoryRow14.setVisibility(View.VISIBLE);
                        if (count.indexOf(14)==-1){
                            count.add(14);
                        }
                        break;
                    case 15:
                        categoryRow15=findViewById(R.id.rli15);
                        categoryRow15.setVisibility(View.VISIBLE);
                        if (count.indexOf(15)==-1){
                            count.add(15);
                        }
                        break;
                    case 16:
                        categoryRow16=findViewById(R.id.rli16);
                        categoryRow16.setVisibility(View.VISIBLE);
                        if (count.indexOf(16)==-1){
                            count.add(16);
                        }
                        break;
                    case 17:
                        categoryRow7=findViewById(R.id.rli7);
                        categoryRow7.setVisibility(View.VISIBLE);
                        if (count.indexOf(17)==-1){
                            count.add(17);
                        }
                        break;
                }
            }
//            初始化标题
            if (busywork!=null && !busywork.isNull("schedule") && !busywork.getJSONObject("schedule").isNull("name") && busywork.getJSONObject("schedule").getString("name").length()>0) {
                txt2.setText(busywork.getJSONObject("schedule").getString("name"));
                // Posting runs the fit on the UI thread after onCreate returns, once the new text
                // is set on the view.
                txt2.post(new Runnable() {
                    @Override
                    public void run()
                    {

                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Full screen width in pixels, not the view's own width, is the base for
                        // the limit below.
                        int width = dm.widthPixels;

// 自适应
                        while (txt2.getPaint().measureText(txt2.getText().toString()) > (width - dip2px(activity, 80))) {
                            // The cast drops any fraction first, so a size of 47.5 px becomes 45
                            // after subtracting 2.
                            int currentTextSize = (int) txt2.getTextSize() - 2;
                            txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
                        }
                        Log.d("dawn", "自适应字体的最终大小：" + txt2.getTextSize() + " pix");
                    }
                });
            }
//            初始化星星
            String[] stars = busywork.getString("star").split(",");
            busywork.getInt("id");
            if (busyworkType == 5){
                Integer s = Integer.valueOf(stars[1]);
                // Scores outside 0 to 5 leave the image as laid out; a non-numeric part throws
                // NumberFormatException into the outer catch.
                if(s >= 0 && s <= 5) {
                    // The resource name is built from the score, and getIdentifier returns 0 when
                    // no mipmap has that name.
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg1)).setImageResource(id);
                }
                s = Integer.valueOf(stars[2]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg2)).setImageResource(id);
                }
                s = Integer.valueOf(stars[3]);
                if(s >= 0 && s <= 5){
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg3)).setImageResource(id);
                }
            } else if (busyworkType == 6){
                Integer s = Integer.valueOf(stars[1]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg4)).setImageResource(id);
                }
                s = Integer.valueOf(stars[2]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg5)).setImageResource(id);
                }
                s = Integer.valueOf(stars[3]);
                if(s >= 0 && s <= 5){
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg6)).setImageResource(id);
                }
            }else if (busyworkType ==7 ){
                Integer s = Integer.valueOf(stars[1]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg9)).setImageResource(id);
                }
                s = Integer.valueOf(stars[2]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg10)).setImageResource(id);
                }
                s = Integer.valueOf(stars[3]);
                if(s >= 0 && s <= 5){
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg11)).setImageResource(id);
                }
            }else if (busyworkType ==8 ){
                Integer s = Integer.valueOf(stars[1]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg12)).setImageResource(id);
                }
                s = Integer.valueOf(stars[2]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg13)).setImageResource(id);
                }
            }else if (busyworkType ==9 ){
                Integer s = Integer.valueOf(stars[1]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg14)).setImageResource(id);
                }
                s = Integer.valueOf(stars[2]);
                if(s >= 0 && s <= 5) {
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg15)).setImageResource(id);
                }
                s = Integer.valueOf(stars[3]);
                if(s >= 0 && s <= 5){
                    int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                    ((ImageView) findViewById(R.id.startimg16)).setImageResource(id);
                }
            }
            // Runs for every type after the type block, so startimg7 always gets part 2 when that
            // part exists and parses.
            Integer s = Integer.valueOf(stars[2]);
            if(s >= 0 && s <= 5) {
                int id = getResources().getIdentifier("workindex_start" + s, "mipmap", getPackageName());
                ((ImageView) findViewById(R.id.startimg7)).setImageResource(id);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        endWait();
        curSchedule();
        // The cast assumes the container's parent is a RelativeLayout; another parent type would
        // throw ClassCastException in onResume.
        ViewGroup.LayoutParams layoutParams = rowContainerLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
        // Multiplying before dividing keeps the integer result exact: if dip2px gives 4950 px for
        // 1650, three categories give 4950 * 3 / 6 = 2475 px, and no categories give 0.
        layoutParams1 .height = dip2px(this, 1650)* count.size()/6;
        rowContainerLayout.setLayoutParams(layoutParams1);
    }

    void curSchedule(){
    }
    /**
     * Static, so every instance shares one last-accepted click time.
     */
    private static long lastClickTime;
    /**
     * 是否是双击判断
     */
    public static boolean isFastDoubleClick() {
        // A click within 1000 ms after the last accepted one returns true and does not move
        // lastClickTime. For clicks at 1000, 1500 and 2100 ms, the one at 1500 is rejected and the
        // one at 2100 is accepted, because 1100 is not below 1000. A gap of 0 is not counted as
        // fast, and the first call compares with 0, so it is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Public with a single View parameter, the form an android:onClick handler needs; it drops
     * taps that the shared guard marks as fast.
     */
    public void toWork(View v){
        if (!isFastDoubleClick()) {
            goWork(v);
        }
      }

    private void goWork(View v){
        try{
            // The tapped row's tag must hold its category number as text; a missing or non-numeric
            // tag throws into the catch below and nothing happens.
            int classify = Integer.parseInt(v.getTag().toString());//当前作业分类
            String ids = "";
//                根据作业分类把题目筛选出来
            for(int i=0; i<questions.length(); i++) {
                if (questions.getJSONObject(i).getInt("classify") == classify) {
                    ids += questions.getJSONObject(i).getString("id") + ",";
                }
            }
            // An empty list means no question matched the tapped category, which shows the failure
            // toast instead of a request.
            if(ids.length()>0){
                for(int i=0; i<questions.length(); i++) { }
                // Types 5 to 9 map to fixed prefixes; any other type leaves an empty prefix, and
                // the request is still sent.
                String cacheType = "";
                if (busyworkType == 5){
                    cacheType = "sentence";
                } else if (busyworkType == 6){
                    cacheType = "text";
                } else if (busyworkType == 7){
                    cacheType = "selfAssembling";
                } else if (busyworkType == 8){
                    cacheType = "aWord";
                } else if (busyworkType == 9){
                    cacheType = "subject";
                }
                // Catches a list made only of commas, as when matched ids are empty strings, so no
                // request goes out with blank ids.
                if(ids.replaceAll(",", "").isEmpty()){
                    toast("没有题目");
                } else if (ids == null || ids.trim().equals("")){
                    toast("没有题目");
                } else { getQuestionsData(classify, ids, cacheType); }
            }else{
                toast("获取失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isDownloadFlag = true;

    // 获取题干
    private void getQuestionsData(final int classfiy, String ids, String cacheType) throws JSONException {
        isDownloadFlag = true;
        HashMap params = new HashMap<>();
        params.put("ids",ids);
        // The cache key joins the prefix and the schedule id, so type 6 with schedule 42 sends
        // "text_42"; a missing schedule throws here, before beginWait, and goWork's catch swallows
        // it.
        params.put("cacheType",cacheType+"_"+busywork.getJSONObject("schedule").getInt("id"));
        // The matching endWait runs in the status branches and every failure callback, and
        // onResume also calls endWait when the user returns.
        beginWait();
        TwitterRestClient.post(activity,"historyQuestions",params, new JsonHttpResponseHandler2(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Only status 200 in the body counts as success. Any other status shows the
                    // server's message text.
                    if(response.getInt("status")==200){
                        Intent intent = new Intent(activity, WorkBasicsActivity.class);
                        intent.putExtra("questions", response.getString("result"));
                        intent.putExtra("busyworkId", busywork.getInt("id"));
                        intent.putExtra("busyworkType", busyworkType);
                        intent.putExtra("submit",true);
                        intent.putExtra("showScore",true);
                        intent.putExtra("classify",classfiy);
                        intent.putExtra("type",busywork.getInt("type"));
                        intent.putExtra("classProperty",busywork.getInt("classProperty"));
                        intent.putExtra("workTypeStatus",2);
                        intent.putExtra("scheduleName",busywork.getJSONObject("schedule").getString("name"));
                        response.getString("result");
                        intent.putExtra("busyworkId",busywork.getInt("id"));
                        int i1 = busywork.getInt("id");
                        // Creates the per-student folder and, under it, a folder for this busywork
                        // id before the next screen opens; mkdirs also creates missing parents.
                        String path = getExternalFilesDir(null).getAbsolutePath()+"/zuoyebao/telephone"+dataApp.getMainStuid()+"/";
                        File fileMp3 = new File(path);
                        if (!fileMp3.exists())
                            fileMp3.mkdirs();
                        String absolutePath = getExternalFilesDir(null).getAbsolutePath()+"/zuoyebao/telephone"+dataApp.getMainStuid()+"/busyworkId"+i1+"/";
                        File fileMp3single = new File(absolutePath);
                        if (!fileMp3single.exists())
                            fileMp3single.mkdirs();
                        if (!fileMp3.exists())
                            fileMp3.mkdirs();
                        // The next screen is started before the wait indicator is cleared.
                        startActivity(intent);
                        endWait();

                    }else{
                        endWait();
                        toast(response.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Three overloads cover a JSON-object, JSON-array or plain-text error body; all
                // show the same toast and clear the wait.
                toast("当前网络连接质量不佳，请稍候再继续答题。");
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                toast("当前网络连接质量不佳，请稍候再继续答题。");
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                toast("当前网络连接质量不佳，请稍候再继续答题。");
                endWait();
            }
        });
    }
}
