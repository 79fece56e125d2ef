/*
 * Shows one homework's practice categories as cards and opens WorkBasicsActivity for the category
 * the user taps. onCreate parses the intent's questions array and busywork object, reveals one
 * card for each distinct classify value, seeds the per-category star scores from the busywork's
 * comma-separated star string, and shrinks the title until it fits. A tap passes through toWork's
 * debounce into goWork, which collects that classify's question ids and then either resumes saved
 * progress from dataApp or fetches the questions from the server. Each onPostResume reads the star
 * scores back from dataApp, draws them, and animates any score that rose since the last pass; a
 * background thread does the animation by posting to handler. The starN fields, isInit and count
 * are the state these steps share.
 */
package com.xy.basics.workjichu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.Utils;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestIndexActivity extends ParentJichuActivity {
    /**
     * Holds a reference to this activity, so the anonymous callbacks and Runnables below can reach
     * it without a qualified this.
     */
    TestIndexActivity activity = this;
    TextView txt2;
    //作业数据源，交互使用
    public DataApplicationJichu dataApp;
    /**
     * svrl11's height is recalculated on every onResume from the number of revealed cards in
     * count.
     */
    private RelativeLayout svrl1,svrl11;
    /**
     * Each card view stays null until onCreate finds a question whose classify matches it;
     * onPostResume null-checks every card before reading its score.
     */
    View rli1;
    View rli2;
    View rli3;
    View rli4;
    View rli5;
    View rli6;
    View rli7;
    View rli9;
    View rli10;
    View rli11;
    View rli12;
    View rli13;
    View rli14;
    View rli15;
    View rli16;
    /**
     * The distinct classify values, in the order they are first met in questions. Only its size is
     * read, to scale the card container's height.
     */
    List<Integer> count = new ArrayList<Integer>();
    //练习数据源，本地使用
    private JSONArray questions = new JSONArray();
    /**
     * The default 3 is replaced in onCreate by busywork's "type". The type picks the cache name in
     * goWork and which star slots onCreate seeds.
     */
    private int busyworkType = 3;
    /**
     * Replaced in onCreate from the intent. The code reads its id, type, classAge, classProperty,
     * star and schedule (id and name) keys.
     */
    private JSONObject busywork = new JSONObject();

    /**
     * The last star score seen for each classify; star17 belongs to classify 17, the rli7 card.
     * onPostResume compares fresh scores with these values to decide whether to animate and
     * request points.
     */
    int star3 = 0;
    int star4 = 0;
    int star5 = 0;
    int star6 = 0;
    int star7 = 0;
    int star8 = 0;
    int star17 = 0;
    int star9 = 0;
    int star10 = 0;
    int star11 = 0;
    int star12 = 0;
    int star13 = 0;
    int star14 = 0;
    int star15 = 0;
    int star16 = 0;

    /**
     * Static, so a single timestamp is shared by every instance and by every caller of
     * isFastDoubleClick.
     */
    private static long lastClickTime;

    /**
     * 判断是否是连续点击：速度太快
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        // A click less than 1000 ms after the last accepted click returns true and leaves
        // lastClickTime alone, so the window counts from the last accepted click. Example:
        // accepted at t=0, rejected at 400 and 900, accepted at 1200. A difference of 0 or less
        // counts as accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Takes the tapped card view. Taps rejected by the debounce are dropped without any feedback.
     */
    public void toWork(View view) {
        if(!isFastDoubleClick()) {
            goWork(view);
        }
    }

    /**
     * goWork sets this to true each time it gets past its empty-id checks.
     */
    private boolean isDownloadFlag = true;

    /**
     * 跳转到作业
     */
    private void goWork(View view) {
        // The wait indicator starts here. It is cleared by endWait in the cached branch, in the
        // no-ids branch, or later by the network callbacks.
        try {
            activity.beginWait();
            // The view's tag has to be a numeric classify value. A missing or non-numeric tag
            // throws, and the outer catch logs it.
            int tag = Integer.parseInt(view.getTag().toString());
            String ids = "";//类型驱动题目IDs
            // Builds a comma-terminated id list. Example: questions with classify 3 and ids 11 and
            // 12 produce "11,12," for tag 3.
            for (int i = 0; i < questions.length(); i++) {
                if (questions.getJSONObject(i).getInt("classify") == tag) {
                    ids += questions.getJSONObject(i).getString("id") + ",";
                }
            }
            // The list is empty when no question has this classify; that case goes to the else
            // branch, which shows a toast and ends the wait.
            if (ids.length() > 0) {
                // Only busywork types 5, 6, 7, 8, 9 and 11 get a name. Any other type leaves the
                // name empty, so cacheType becomes just "_" followed by the schedule id.
                String cacheTypeName = "";
                if (busyworkType == 5) cacheTypeName = "sentence";
                if (busyworkType == 6) cacheTypeName = "text";
                if (busyworkType == 7) cacheTypeName = "selfAssembling";
                if (busyworkType == 8) cacheTypeName = "aWord";
                if (busyworkType == 9) cacheTypeName = "subject";
                if (busyworkType == 11) cacheTypeName = "test";
                // Catches a list made only of separators, for example "," from a question whose id
                // is an empty string.
                if(ids.replaceAll(",","").isEmpty()){
                    activity.toast("没有题目");
                    return;
                }
                if (ids == null || ids.trim().equals("")) {//如果题目为空
                    activity.toast("没有题目");
                    return;
                }
                isDownloadFlag = true;
                //当前类型作业的进度
                JSONObject questionsData2 = dataApp.getUnfinishedBasics(busywork.getInt("id"), tag);
                //如果作业已经存在，并且没有提交，直接从缓存中读取
                if (questionsData2 != null) {
                    // getUnfinishedBasics returns saved progress for this busywork id and
                    // classify, or null. When progress exists, the intent takes questions,
                    // errorQuestions, questionIndex, type and classProperty from the saved object
                    // and does not call the server.
                    Log.e("questionsData2", questionsData2.toString());
                    Intent intent = new Intent(activity, WorkBasicsActivity.class);
                    intent.putExtra("questions", questionsData2.getJSONArray("questions").toString());
                    intent.putExtra("errorQuestions", questionsData2.getJSONArray("errorQuestions").toString());
                    intent.putExtra("busyworkId", busywork.getInt("id"));
                    intent.putExtra("busyworkType", busyworkType);
                    intent.putExtra("classAge", busywork.getInt("classAge"));
                    intent.putExtra("submit", true);
                    intent.putExtra("workTypeStatus", 1);
                    JSONArray a = questionsData2.getJSONArray("questions");
                    int b = questionsData2.getInt("questionIndex");
                    // Resets an out-of-range saved index to the start. Example: with 5 saved
                    // questions, a saved index of 5 becomes 0 and an index of 3 stays 3.
                    intent.putExtra("questionIndex", b > a.length() - 1 ? 0 : b);
                    intent.putExtra("type", questionsData2.getInt("type"));
                    intent.putExtra("classProperty", questionsData2.getInt("classProperty"));
                    intent.putExtra("showScore", true);
                    intent.putExtra("classify", tag);
                    // getString throws if the saved object lacks this key; the outer catch then
                    // logs it and no screen is launched.
                    intent.putExtra("studentSoundsTempPathList", questionsData2.getString("studentSoundsTempPathList"));//录音文件地址
                    intent.putExtra("scheduleName", busywork.getJSONObject("schedule").getString("name"));
                    intent.putExtra("busyworkId", busywork.getInt("id"));
                    int busyworkIdtmp = busywork.getInt("id");
                    // Creates the per-student folder and its per-busywork subfolder on external
                    // storage before the work screen starts. The result of mkdirs is not checked.
                    String root = Environment.getExternalStorageDirectory() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/";
                    File destDir = new File(root);
                    if (!destDir.exists())
                        destDir.mkdirs();
                    String dir = Environment.getExternalStorageDirectory() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkIdtmp + "/";
                    File destDir2 = new File(dir);
                    if (!destDir2.exists())
                        destDir2.mkdirs();
                    // endWait runs after startActivity, so the indicator stays up until the launch
                    // has been requested.
                    startActivity(intent);
                    activity.endWait();
                } else {//否则从网络读取
                    // Sends the comma-terminated ids and a cache key of the form name_scheduleId.
                    // Example: type 6 with schedule id 42 gives "text_42".
                    HashMap<String, String> params = new HashMap<>();
                    params.put("ids", ids);
                    params.put("cacheType", cacheTypeName + "_" + busywork.getJSONObject("schedule").getInt("id"));

                    // The post is asynchronous, so goWork returns at once. The wait indicator
                    // stays up until one of the callbacks below ends it.
                    TwitterRestClient.post(activity, "questions", params, new JsonHttpResponseHandler2() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                Utils.infoLog("点击课本获取题接口4", response.toString());
                                // Checks the status field in the JSON body, not the HTTP code. On
                                // 200 the "result" field is passed along as a string holding the
                                // questions.
                                if (response.getInt("status") == 200) {
                                    Intent intent = new Intent(activity, WorkBasicsActivity.class);
                                    intent.putExtra("questions", response.getString("result"));
                                    Log.e("questionsData", response.toString());
                                    intent.putExtra("busyworkId", busywork.getInt("id"));
                                    intent.putExtra("busyworkType", busyworkType);
                                    intent.putExtra("classAge", busywork.getInt("classAge"));
                                    intent.putExtra("submit", true);
                                    intent.putExtra("showScore", true);
                                    intent.putExtra("classify", tag);
                                    // On this fresh path, type and classProperty come from
                                    // busywork, and neither questionIndex nor errorQuestions is
                                    // set, so the receiver sees its own defaults for those extras.
                                    intent.putExtra("type", busywork.getInt("type"));
                                    intent.putExtra("classProperty", busywork.getInt("classProperty"));
                                    intent.putExtra("workTypeStatus",1);
                                    intent.putExtra("scheduleName",busywork.getJSONObject("schedule").getString("name"));
                                    response.getString("result");
                                    intent.putExtra("busyworkId", busywork.getInt("id"));
                                    int busyworkIdtmp = busywork.getInt("id");
                                    String root = Environment.getExternalStorageDirectory() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/";
                                    File destDir = new File(root);
                                    if (!destDir.exists())
                                        destDir.mkdirs();
                                    String dir = Environment.getExternalStorageDirectory() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkIdtmp + "/";
                                    File destDir2 = new File(dir);
                                    if (!destDir2.exists())
                                        destDir2.mkdirs();
                                    startActivity(intent);
                                    activity.endWait();
                                } else {//点击课本获取题错误提示
                                    // Any non-200 status shows the server's message_basics text
                                    // instead of opening the work screen.
                                    activity.toast(response.getString("message_basics"));
                                    activity.endWait();
                                }
                            } catch (Exception e) {
                                // A JSON error while reading the response is only logged here.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // The three onFailure overloads cover error bodies that are a JSON
                            // object, a JSON array or plain text. Each shows the same network
                            // toast and ends the wait.
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            activity.toast("当前网络连接质量不佳，请稍候再继续答题。");
                            activity.endWait();
                        }
                    });
                }
            } else {
                // Reached when no question matches the tapped classify.
                activity.toast("获取失败");
                activity.endWait();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays false until the first onPostResume pass completes. On that first pass every score is
     * drawn statically and no points are requested.
     */
    private boolean isInit = false;

    boolean isFirstInit = true;
    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            // If busywork has no id, the JSONException ends the whole pass early and isInit stays
            // false.
            int busyWorkIdFirst = busywork.getInt("id");
            // Every card block follows the same pattern. Fetch the stored score for its classify,
            // accept only 0 to 5, then animate and call getScorePoint when the score is higher
            // than the remembered one and isInit is set; otherwise draw it statically. Finally
            // remember the score. Example: star3 is 2 and the stored score is now 4, so
            // getScorePoint(4) runs, stars 0 to 4 animate, and star3 becomes 4.
            if (rli1 != null && rli1.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 3);
                if (score <= 5 && score >= 0) {
                    ImageView iv = (ImageView) findViewById(R.id.startimg1);
                    if (score > star3 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv, score, false);
                    } else {
                        showStarFunction(iv, score, true);//否则页面初始化
                    }
                    star3 = score;
                }
            }
            if (rli2 != null && rli2.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 4);
                if (score <= 5 && score >= 0) {
                    ImageView iv1 = (ImageView) findViewById(R.id.startimg2);
                    if (score > star4 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv1, score, false);
                    } else {
                        showStarFunction(iv1, score, true);
                    }
                    star4 = score;
                }
            }
            if (rli3 != null && rli3.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 5);
                if (score <= 5 && score >= 0) {
                    ImageView iv2 = (ImageView) findViewById(R.id.startimg3);
                    if (score > star5 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv2, score, false);
                    } else {
                        showStarFunction(iv2, score, true);
                    }
                    star5 = score;
                }
            }
            if (rli4 != null && rli4.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 6);
                if (score <= 5 && score >= 0) {
                    ImageView iv3 = (ImageView) findViewById(R.id.startimg4);
                    if (score > star6 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv3, score, false);
                    } else {
                        showStarFunction(iv3, score, true);
                    }
                    star6 = score;
                }
            }
            if (rli5 != null && rli5.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 7);
                if (score <= 5 && score >= 0) {
                    ImageView iv4 = (ImageView) findViewById(R.id.startimg5);
                    if (score > star7 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv4, score, false);
                    } else {
                        showStarFunction(iv4, score, true);
                    }
                    star7 = score;
                }
            }
            if (rli6 != null && rli6.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 8);
                if (score <= 5 && score >= 0) {
                    ImageView iv5 = (ImageView) findViewById(R.id.startimg6);
                    if (score > star8 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv5, score, false);
                    } else {
                        showStarFunction(iv5, score, true);
                    }
                    star8 = score;
                }
            }
            // The rli7 card uses classify 17, the star17 field and the startimg7 image.
            if (rli7 != null && rli7.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 17);
                if (score <= 5 && score >= 0) {
                    ImageView iv6 = (ImageView) findViewById(R.id.startimg7);
                    if (score > star17 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv6, score, false);
                    } else {
                        showStarFunction(iv6, score, true);
                    }
                    star17 = score;
                }
            }
            if (rli9 != null && rli9.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 9);
                if (score <= 5 && score >= 0) {
                    ImageView iv8 = (ImageView) findViewById(R.id.startimg9);
                    if (score > star9 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv8, score, false);
                    } else {
                        showStarFunction(iv8, score, true);
                    }
                    star9 = score;
                }
            }
            if (rli10 != null && rli10.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 10);
                if (score <= 5 && score >= 0) {
                    ImageView iv9 = (ImageView) findViewById(R.id.startimg10);
                    if (score > star10 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv9, score, false);
                    } else {
                        showStarFunction(iv9, score, true);
                    }
                    star10 = score;
                }
            }
            if (rli11 != null && rli11.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 11);
                if (score <= 5 && score >= 0) {
                    ImageView iv10 = (ImageView) findViewById(R.id.startimg11);
                    if (score > star11 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv10, score, false);
                    } else {
                        showStarFunction(iv10, score, true);
                    }
                    star11 = score;
                }
            }
            if (rli12 != null && rli12.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 12);
                if (score <= 5 && score >= 0) {
                    ImageView iv11 = (ImageView) findViewById(R.id.startimg12);
                    if (score > star12 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv11, score, false);
                    } else {
                        showStarFunction(iv11, score, true);
                    }
                    star12 = score;
                }
            }
            if (rli13 != null && rli13.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 13);
                if (score <= 5 && score >= 0) {
                    ImageView iv12 = (ImageView) findViewById(R.id.startimg13);
                    if (score > star13 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv12, score, false);
                    } else {
                        showStarFunction(iv12, score, true);
                    }
                    star13 = score;
                }
            }
            if (rli14 != null && rli14.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 14);
                if (score <= 5 && score >= 0) {
                    ImageView iv13 = (ImageView) findViewById(R.id.startimg14);
                    if (score > star14 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv13, score, false);
                    } else {
                        showStarFunction(iv13, score, true);
                    }
                    star14 = score;
                }
            }
            if (rli15 != null && rli15.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 15);
                if (score <= 5 && score >= 0) {
                    ImageView iv14 = (ImageView) findViewById(R.id.startimg15);
                    if (score > star15 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv14, score, false);
                    } else {
                        showStarFunction(iv14, score, true);
                    }
                    star15 = score;
                }
            }
            if (rli16 != null && rli16.getVisibility() == View.VISIBLE) {
                int score = dataApp.getStar(busyWorkIdFirst, 16);
                if (score <= 5 && score >= 0) {
                    ImageView iv15 = (ImageView) findViewById(R.id.startimg16);
                    if (score > star16 && isInit) {//如果最高分发生了变化,重新获取积分
                        getScorePoint(score);
                        showStarFunction(iv15, score, false);
                    } else {
                        showStarFunction(iv15, score, true);
                    }
                    star16 = score;
                }
            }
            // Set only after every card has been handled, so later resumes can detect rising
            // scores.
            isInit = true;//页面初始化完毕
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Created while the activity is constructed, so it handles messages on the main thread. The
     * star-animation thread posts here because views may only be changed on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            // Status 1 plays the "starsound" raw resource. Status 2 sets the image for frame
            // "index" on the view carried in the bundle.
            int status = b.getInt("status");
            //如果需要亮星添加声音
            if (status == 1)
                playSound(getResources().getIdentifier("starsound", "raw", getPackageName()));
            if (status == 2) {
                int a = b.getInt("index");
                List<ImageView> ivList = (List<ImageView>)b.get("imageView");
                if(ivList!=null) {
                    ImageView iv = ivList.get(0);
                    // The image name is built from the frame number; for example, frame 3 looks up
                    // the mipmap "workindex_start3". getIdentifier returns 0 when no resource has
                    // that name.
                    String resName = "workindex_start" + a;
                    iv.setImageResource(getResources().getIdentifier(resName, "mipmap", getPackageName()));
                }
            }
        }
    };

    /**
     * 显示星级
     */
    public void showStarFunction(final ImageView iv, final int i, boolean isFirstInit) {
        try {
            // A static draw sets the final image at once. The animated path steps through the
            // frames on a new thread.
            if(isFirstInit) {
                String resName = "workindex_start" + i;
                iv.setImageResource(getResources().getIdentifier(resName, "mipmap", getPackageName()));
            }
            else{
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Frames run from 0 to i, 500 ms apart, and every frame from 1 up also
                        // plays a sound. Example: i=3 shows frames 0, 1, 2 and 3 with three sounds
                        // over about 2 seconds. Indexes above i do nothing.
                        for (int index = 0; index <= 5; index++) {
                            try {
                                if (index <= i) {
                                    //如果有星星亮起声音
                                    if (index != 0) {
                                        Message msg = new Message();
                                        Bundle b = msg.getData();
                                        b.putInt("status", 1);
                                        msg.setData(b);
                                        handler.sendMessage(msg);
                                    }
                                    Message msg = new Message();
                                    Bundle b = msg.getData();
                                    //状态，2：显示星星图片
                                    b.putInt("status", 2);
                                    ArrayList imageResList = new ArrayList<>();
                                    imageResList.add(iv);
                                    // The view travels in the bundle inside a raw list, and the
                                    // handler casts it back and uses element 0.
                                    b.putCharSequenceArrayList("imageView", imageResList);
                                    b.putInt("index", index);
                                    msg.setData(b);
                                    handler.sendMessage(msg);
                                    // The sleep paces the frames. An interrupt, or any other
                                    // exception, ends the loop through the break.
                                    Thread.sleep(500);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any wait indicator left showing from goWork when the user returns from the work
        // screen.
        activity.endWait();
        curSchedule();

        //计算基础练习卡片窗口高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svrl11.getLayoutParams();
        // The height grows with the number of revealed cards. Example: if dip2px(1650) gives 4950
        // px, three cards give 4950*3/6 = 2475 px. Multiplying before dividing keeps integer
        // precision, and zero cards give a height of 0.
        params.height = ParentJichuActivity.dip2px(activity,1650) * count.size() / 6;
        svrl11.setLayoutParams(params);
    }

    private LinearLayout svll1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any of the findViewById calls below.
        setContentView(R.layout.test_index_basics);

        svrl1 = (RelativeLayout) findViewById(R.id.svrl1);
        svrl11 = (RelativeLayout) findViewById(R.id.svrl11);
        svll1 = (LinearLayout) findViewById(R.id.svll1);
        txt2 = (TextView) findViewById(R.id.txt2);

        //作业数据源，交互使用
        dataApp = DataApplicationJichu.getInstance();

        try {
            //intent需要的内容
            Intent intent = getIntent();
            // A failure to parse either extra jumps to the catch at the end, which skips card
            // setup, star seeding and the title.
            questions = new JSONArray(intent.getStringExtra("questions"));
            busywork = new JSONObject(intent.getStringExtra("busywork"));
            busyworkType = busywork.getInt("type");
            //获取可显示的tab

            String starArray = "";
            String schedule = "";
            // Reveals the card that matches each question's classify. The indexOf check keeps
            // count free of duplicates, and classify values with no case are ignored. Example:
            // classify values 3, 3, 4 reveal two cards and leave count as [3, 4].
            for(int i=0;i<questions.length();i++){

                int classify = questions.getJSONObject(i).getInt("classify");
                switch (classify) {
                    case 3:
                        rli1 = findViewById(R.id.rli1);
                        rli1.setVisibility(View.VISIBLE);
                        if(count.indexOf(3)==-1){
                            count.add(3);
                        }
                        break;
                    case 4:
                        rli2 = findViewById(R.id.rli2);
                        rli2.setVisibility(View.VISIBLE);
                        if(count.indexOf(4)==-1){
                            count.add(4);
                        }
                        break;
                    case 5:
                        rli3 = findViewById(R.id.rli3);
                        rli3.setVisibility(View.VISIBLE);
                        if(count.indexOf(5)==-1){
                            count.add(5);
                        }
                        break;
                    case 6:
                        rli4 = findViewById(R.id.rli4);
                        rli4.setVisibility(View.VISIBLE);
                        if(count.indexOf(6)==-1){
                            count.add(6);
                        }
                        break;
                    case 7:
                        rli5 = findViewById(R.id.rli5);
                        rli5.setVisibility(View.VISIBLE);
                        if(count.indexOf(7)==-1){
                            count.add(7);
                        }
                        break;
                    case 8:
                        rli6 = findViewById(R.id.rli6);
                        rli6.setVisibility(View.VISIBLE);
                        if(count.indexOf(8)==-1){
                            count.add(8);
                        }
                        break;
                    case 17:
                        rli7 = findViewById(R.id.rli7);
                        rli7.setVisibility(View.VISIBLE);
                        if(count.indexOf(17)==-1){
                            count.add(17);
                        }
                        break;
                    case 9:
                        rli9 = findViewById(R.id.rli9);
                        rli9.setVisibility(View.VISIBLE);
                        if(count.indexOf(9)==-1){
                            count.add(9);
                        }
                        break;
                    case 10:
                        rli10 = findViewById(R.id.rli10);
                        rli10.setVisibility(View.VISIBLE);
                        if(count.indexOf(10)==-1){
                            count.add(10);
                        }
                        break;
                    case 11:
                        rli11 = findViewById(R.id.rli11);
                        rli11.setVisibility(View.VISIBLE);
                        if(count.indexOf(11)==-1){
                            count.add(11);
                        }
                        break;
                    case 12:
                        rli12 = findViewById(R.id.rli12);
                        rli12.setVisibility(View.VISIBLE);
                        if(count.indexOf(12)==-1){
                            count.add(12);
                        }
                        break;
                    case 13:
                        rli13 = findViewById(R.id.rli13);
                        rli13.setVisibility(View.VISIBLE);
                        if(count.indexOf(13)==-1){
                            count.add(13);
                        }
                        break;
                    case 14:
                        rli14 = findViewById(R.id.rli14);
                        rli14.setVisibility(View.VISIBLE);
                        if(count.indexOf(14)==-1){
                            count.add(14);
                        }
                        break;
                    case 15:
                        rli15 = findViewById(R.id.rli15);
                        rli15.setVisibility(View.VISIBLE);
                        if(count.indexOf(15)==-1){
                            count.add(15);
                        }
                        break;
                    case 16:
                        rli16 = findViewById(R.id.rli16);
                        rli16.setVisibility(View.VISIBLE);
                        if(count.indexOf(16)==-1){
                            count.add(16);
                        }
                        break;
                }
            }
            // Element 0 of the split is not read. Elements 1 to 3 map in order to the three
            // classify values of the type. Example: type 5 with "0,2,4,1" seeds classify 3=2, 4=4
            // and 5=1. Type 8 reads only elements 1 and 2. Too few elements throw, and the final
            // catch logs it.
            starArray = busywork.getString("star");
            String[] sArray = starArray.split(",");
            int busyworkId = busywork.getInt("id");
            //给各个类型的star赋值
            if(busyworkType==5){
                dataApp.setStar(busyworkId,3,Integer.valueOf(sArray[1]));
                dataApp.setStar(busyworkId,4,Integer.valueOf(sArray[2]));
                dataApp.setStar(busyworkId,5,Integer.valueOf(sArray[3]));
                star3 = Integer.parseInt(sArray[1]);
                star4 = Integer.parseInt(sArray[2]);
                star5 = Integer.parseInt(sArray[3]);
            }
            else if(busyworkType==6){
                dataApp.setStar(busyworkId,6,Integer.valueOf(sArray[1]));
                dataApp.setStar(busyworkId,7,Integer.valueOf(sArray[2]));
                dataApp.setStar(busyworkId,8,Integer.valueOf(sArray[3]));
                star6 = Integer.parseInt(sArray[1]);
                star7 = Integer.parseInt(sArray[2]);
                star8 = Integer.parseInt(sArray[3]);
            }
            else if(busyworkType==7){
                dataApp.setStar(busyworkId,9,Integer.valueOf(sArray[1]));
                dataApp.setStar(busyworkId,10,Integer.valueOf(sArray[2]));
                dataApp.setStar(busyworkId,11,Integer.valueOf(sArray[3]));
                star9 = Integer.parseInt(sArray[1]);
                star10 = Integer.parseInt(sArray[2]);
                star11 = Integer.parseInt(sArray[3]);
            }
            else if(busyworkType==8){
                dataApp.setStar(busyworkId,12,Integer.valueOf(sArray[1]));
                dataApp.setStar(busyworkId,13,Integer.valueOf(sArray[2]));
                star12 = Integer.parseInt(sArray[1]);
                star13 = Integer.parseInt(sArray[2]);
            }
            else if(busyworkType==9){
                dataApp.setStar(busyworkId,14,Integer.valueOf(sArray[1]));
                dataApp.setStar(busyworkId,15,Integer.valueOf(sArray[2]));
                dataApp.setStar(busyworkId,16,Integer.valueOf(sArray[3]));
                star14 = Integer.parseInt(sArray[1]);
                star15 = Integer.parseInt(sArray[2]);
                star16 = Integer.parseInt(sArray[3]);
            }
            // Classify 17 is seeded from element 2 whatever the type is, and the seeding runs even
            // when no rli7 card was revealed.
            dataApp.setStar(busyworkId,17,Integer.valueOf(sArray[2]));
            star17 = Integer.parseInt(sArray[2]);
            //工作标题
            if(busywork!=null && !busywork.isNull("schedule")&&!busywork.getJSONObject("schedule").isNull("name")){
                schedule = busywork.getJSONObject("schedule").getString("name");
                if(schedule.length()>0){
                    txt2.setText(busywork.getJSONObject("schedule").getString("name"));

                    //动态设置字体大小
                    txt2.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs through post after layout, so the text can be measured. The
                            // size drops 2 px at a time while the text is wider than the screen
                            // width minus 80 dp. Example: at density 3 on a 1080 px screen the
                            // limit is 1080 - 240 = 840 px.
                            DisplayMetrics metrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int maxSize = metrics.widthPixels;//屏幕宽度
                            //相减的数值的单位为 dp
                            while (txt2.getPaint().measureText(txt2.getText().toString()) > maxSize - dip2px(activity, 80)) {//如果标题的宽度大于可用宽度时，就进行缩小
                                // The current size is cut to a whole number of pixels before 2 px
                                // are subtracted.
                                int curSize = (int) txt2.getTextSize();
                                curSize -= 2;//每次缩小2个单位 pix
                                //动态设置字体大小的方法单位为 pix,txt2.getTextSize()函数也为返回px为单位的浮点型数值
                                txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, curSize);
                            }
                            Log.d("robin", "自适应字体的最终大小：" + txt2.getTextSize() + " pix");
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 今日课程安排
     */
    void curSchedule() {
    }

    /**
     * A star value of 0 is ignored; any other value requests points through getScorePoint_new.
     */
    public void onScorePointEvent(ScorePointEvent event) {
        if (event.getStar() != 0) {
            getScorePoint_new(event.getStar());
        }
    }

    /**
     * The body is empty, so the calls made from onPostResume send no request. Points are requested
     * only through getScorePoint_new.
     */
    public void getScorePoint(int star) {}

    /**
     * 获得积分
     */
    public void getScorePoint_new(int star) {
        // Posts the star count and the busywork id. The wait indicator stays up until one of the
        // callbacks below ends it.
        activity.beginWait();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("score_basics", star + "");
            params.put("busyworkId",busywork.getInt("id") + "");
            TwitterRestClient.post(activity, "addScoreByWork", params,new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("getScorePoint", response.toString());
                        if (response.getInt("status") == 200) {

                            activity.toast("积分领取成功");
                            activity.endWait();
                            // Stores the returned point total in the inherited user object, then
                            // hands that object back to dataApp.
                            user.put("pointrecord",response.getInt("result"));
                            dataApp.setUser(user);
                        }

                        else {
                            activity.toast(response.getString("message_basics"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after either branch and after a caught exception, so the indicator is
                    // always ended once a success response arrives.
                    activity.endWait();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // All three failure overloads show the same retry toast and end the wait.
                    activity.toast("积分领取失败，请稍候重新尝试。");
                    activity.endWait();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.toast("积分领取失败，请稍候重新尝试。");
                    activity.endWait();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.toast("积分领取失败，请稍候重新尝试。");
                    activity.endWait();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
