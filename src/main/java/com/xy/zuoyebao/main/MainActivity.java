/*
 * Runs the app's main screen: a four-tab bottom bar on FragmentTabHost, a side menu that drags
 * open with the user's avatar and nickname, and a fading wait overlay shown while server requests
 * run. On create it asks for any missing runtime permissions, shows a welcome layer on first
 * launch, creates the app's external files folder, queues an upload of locally stored client logs,
 * and caches the special question types through SPUtils. Each resume and each tab switch asks the
 * server for the new notice count and shows it as a badge on the fourth tab. Showing a category's
 * errors first downloads every distinct audio file its questions reference, and only then opens
 * ErrorInfoActivity through the main handler. The update callback drives a progress dialog while
 * UpdateManager downloads a package.
 */
package com.xy.zuoyebao.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.basics.main.LogDTO;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.zuoyebao.annex.DialogHelper;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.UpdateManager;
import com.xy.basics.annex.util.SPUtils;
import com.xy.basics.annex.view.DragLayout;
import com.xy.zuoyebao.login.LoginActivity;
import com.xy.zuoyebao.login.ModifyActivity;
import com.xy.zuoyebao.message.MessageTypesFragment;
import com.xy.zuoyebao.ranking.RankingIndexFragment;
import com.xy.zuoyebao.score.ErrorInfoActivity;
import com.xy.zuoyebao.score.ScoreFragment;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every server call goes through TwitterRestClient.post with a JsonHttpResponseHandler, and
 * responses are checked for a status of 200 before result or message is read; several handlers
 * show the server's message as a toast for any other status.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Alias for this, so anonymous handlers and listeners can reach the activity where a bare this
     * would mean the inner object.
     */
    final MainActivity activity = this;

    /**
     * Application singleton that supplies the user, the token, preference values and the store of
     * pending logs.
     */
    public DataApplication dataApp;
    /**
     * JSON snapshot of the logged-in user, re-read in onResume so changes saved on other screens
     * appear when the user returns here.
     */
    public JSONObject user;
    /**
     * Created only when the user accepts the update prompt in getVersion; appUpdateCb then calls
     * back into it to install or retry.
     */
    public UpdateManager updateMan;
    /**
     * Stays null until checkUpdateCompleted builds it, which is why every progress callback checks
     * it for null before use.
     */
    public ProgressDialog updateProgressDialog;// 更新下载进度条

    /**
     * Its visibility is the wait state: beginWait and endWait toggle it, and isWait reads it back.
     */
    private RelativeLayout waitView = null;//等待遮罩层
    private DragLayout dl;

    private boolean yitisi = false;
    private boolean isDownloadFlag = true;

    /**
     * A message with what 1 runs the log upload; onCreate posts it with zero delay, so the upload
     * starts after onCreate has returned rather than inside it.
     */
    private Handler mLogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                uploadServerLogsFunction();
            }
        }
    };

    /**
     * Results from the error-question flow arrive here as messages, so ErrorInfoActivity is opened
     * from this handler, whether the audio downloads are done or there were none to fetch.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    // what 0 means one audio download failed. The first failure toasts and ends
                    // the wait; any later failure finds the overlay already hidden and does
                    // nothing, so several failed files give one toast.
                    if (isWait()) {
                        Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                        activity.endWait();
                    }
                    break;
                // what 1 carries the whole result array as a string under "questions", which is
                // passed on to ErrorInfoActivity unchanged.
                case 1:
                    activity.endWait();
                    Intent intent = new Intent();
                    intent.setClass(activity, ErrorInfoActivity.class);
                    intent.putExtra("questions", message.getData().getString("questions"));
                    activity.startActivity(intent);
                    break;
            }
        }
    };

    private FragmentTabHost mFragmentTabHost;
    private List<TabItem> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on, and it is added before the content view
        // is inflated.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);

        // Permissions are checked at runtime only on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 如果 SDK 版本>=23，需要动态申请权限
            initPermission();
        }

        // Looked up before any request can call beginWait; until then waitView is null and the
        // wait helpers do nothing.
        waitView = (RelativeLayout) findViewById(R.id.waitView);

        dataApp = DataApplication.getInstance();
        user = dataApp.getUser_2();

        // 初始化左侧菜单
        initDragLayout();

        //初始化底部导航
        initTabItemData();


        // A missing value (first run) or "true" shows the welcome layer once; storing "false"
        // stops it from showing on later launches.
        String isFirst = dataApp.getSharedPreferencesValue("first");
        if (isFirst == null || "true".equals(isFirst)) {
            findViewById(R.id.welcom_rl).setVisibility(View.VISIBLE);
            dataApp.setSharedPreferencesValue("first", "false");
            user = dataApp.getUser_2();
        }
        // 判断文件目录是否存在 不存在创建
        File path = new File(activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/");
        if (!path.exists()) {
            path.mkdirs();
        }
        // obtainMessage(1) sets what to 1, the only code mLogHandler acts on.
        Message msg = mLogHandler.obtainMessage(1);
        //立即上传本地日志
        mLogHandler.sendMessageDelayed(msg, 0 * 1000);

        getSpecialQuestion();
    }

    /**
     * Posts with no parameters; on status 200 the raw result value is stored under
     * "specialQuestions". On any other status or a failure, whatever was stored before stays as it
     * was.
     */
    private void getSpecialQuestion() {
        Map<String,String> map = new HashMap<String,String>();
        TwitterRestClient.post(activity, "specialQuestion", map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    if(jsonObject.getInt("status")==200){
                        Log.e("特殊题型", jsonObject.toString() + "");
                        SPUtils.put("specialQuestions",jsonObject.get("result"));
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                // 获取特殊题型失败时不做处理
            }
        });
    }

    /**
     * Each stored entry's value is a JSON LogDTO, and each entry gets its own saveClientLog post,
     * all started at once. An entry is removed only after the server answers 200, so logs that
     * failed to send stay stored for a later call. A parse error aborts the loop and skips the
     * remaining entries in this pass.
     */
    public void uploadServerLogsFunction() {
        try {
            Map<String, String> logsMap = (Map<String, String>) dataApp.getUploadServerLogs();
            for (Map.Entry<String, String> e : logsMap.entrySet()
            ) {
                // The anonymous TypeReference subclass carries the generic LogDTO type to
                // fastjson.
                LogDTO item = JSON.parseObject(e.getValue(), new TypeReference<LogDTO>() {
                });
                Map<String, String> map = new HashMap<String, String>();
                map.put("telephone", item.getTelephone());
                map.put("content", item.getContent());
                // Concatenating with "" turns these values into text whatever their type.
                map.put("type", item.getType() + "");
                map.put("device", item.getDevice() + "");
                Log.e("dict", map.toString());
                TwitterRestClient.post(activity, "saveClientLog", map, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 200) {
                                // Removal uses the key stored inside the log itself, captured per
                                // entry, so each response removes only its own entry.
                                dataApp.removeUploadServerLogs(item.getLogMapKey());
                            }

                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }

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
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any error while reading the user JSON is caught here, so the notice count below is still
        // requested.
        try {

            user = dataApp.getUser_2();
            CircleImageView faceView = (CircleImageView) findViewById(R.id.faceImg_m);
            TextView nameLab = (TextView) findViewById(R.id.nameLab_m);

            if (faceView != null) {
                // If there is no user or no ossHead field, the bundled default head image is shown
                // instead of a remote one.
                if (user != null && user.has("ossHead") && user.getString("ossHead") != null) {
                    String faceUrl = user.getString("ossHead");
                    // The avatar is cached in memory and on disk, so returning to this screen does
                    // not refetch it each time.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)// 内存缓存
                            .cacheOnDisk(true)// 存储到sd卡
                            .considerExifParams(true)
                            .build();
                    ImageLoader.getInstance()
                            .displayImage(faceUrl, faceView, options, null);
                } else {
                    faceView.setImageResource(R.mipmap.head);
                }
            }
            if (nameLab != null ) {
                if (user.has("nickName") && user.getString("nickName") != null) {
                    nameLab.setText(user.getString("nickName"));
                } else {
                    nameLab.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示小红点
        getNotivePoint();
    }

    /**
     * Opens the profile settings screen and closes the side menu behind it.
     */
    public void modify(android.view.View view) {//个人设置
        Intent intent = new Intent(activity, ModifyActivity.class);
        startActivity(intent);
        dl.close();
    }

    /**
     * Shows the overlay, then asks the server whether this student may go to the second class; a
     * 200 opens GoSecondClassActivity, anything else toasts the server message.
     */
    public void goToClass(View view) {
        beginWait();
        Map<String, String> map = new HashMap<>();
        map.put("token", dataApp.getToken() + "");
        try {
            // If the user JSON has no numeric id, the JSONException is caught and the request goes
            // out without a studentId.
            map.put("studentId", user.getInt("id")+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TwitterRestClient.post(activity, "hasTwoClasses", map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                Log.e("hasTwoClasses",jsonObject.toString()+"");
                try {
                    if(jsonObject.getInt("status")==200){
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, GoSecondClassActivity.class);
                        startActivity(intent);
                    }else {
                        Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    // The side menu closes and the overlay clears on both outcomes of a parsed
                    // response.
                    dl.close();
                    activity.endWait();
                } catch (Exception er) {
                    er.printStackTrace();
                }
                endWait();
            }

            // The three failure overloads cover string, array and object error bodies; each one
            // only clears the overlay.
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                activity.endWait();
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray jsonArray) {
                activity.endWait();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                activity.endWait();
            }
        });
    }

    /**
     * Asks for confirmation before logging out; choosing 否 only dismisses the dialog.
     */
    public void exit(View view) {//退出
        new CustomDialogH.Builder(activity)
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("是", new View.OnClickListener() {
                    public void onClick(View v) {
                        // Clears the stored user, the saved phone and pwd values and all
                        // unfinished records before returning to login.
                        dataApp.removeUser();
                        dataApp.setSharedPreferencesValue("phone", null);
                        dataApp.setSharedPreferencesValue("pwd", null);
                        dataApp.removeAllUnfinished();
                        Intent in=new Intent(activity,LoginActivity.class);
                        in.putExtra("noLogo",true);
                        startActivity(in);
                        // Finishing keeps this screen off the back stack, so back from
                        // LoginActivity does not return to a logged-out main screen.
                        finish(); //结束当前的activity的生命周期

                    }

                })
                .setNegativeButton("否")
                .createTwoButtonDialog()
                .show();
    }

    /**
     * The clicked view's tag names the question category sent as questionName. The overlay stays
     * up until the questions are ready to show, which may be after several audio downloads.
     */
    public void showErrors(View view) { //某类课程错题
        beginWait();
        String temp = view.getTag().toString();
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("questionName", temp);

            isDownloadFlag = true;

            TwitterRestClient.post(activity, "myErrors", map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                    boolean downloading = false;
                    try {
                        // A 200 with an empty result array falls to the else branch and toasts the
                        // server message, like any other status.
                        if (jsonObject.getInt("status") == 200 && jsonObject.getJSONArray("result").length() > 0) {
                            // The message for ErrorInfoActivity is built up front with the full
                            // result string, so it can be sent right away or from the last
                            // download callback.
                            final Message msg = new Message();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putString("questions", jsonObject.getString("result"));
                            msg.setData(data);

                            JSONArray questions = jsonObject.getJSONArray("result");
                            final ArrayList<String> reserveArr = new ArrayList<String>();
                            for (int q = 0; q < questions.length(); q++) {
                                try {
                                    // 收集题目和答案中尚未加入的音频地址
                                    JSONObject question = questions.getJSONObject(q);
                                    // Key order matters: get throws if the key is missing, which
                                    // ends the wait and skips to the next question; isNull skips a
                                    // JSON null; indexOf keeps each oss URL only once. Example:
                                    // two questions sharing title audio A, with answers B and C,
                                    // give [A, B, C] and three downloads.
                                    if (question.get("soundTitle") != null && !question.isNull("soundTitle") && reserveArr.indexOf(question.getJSONObject("soundTitle").getString("oss")) == -1) {
                                        reserveArr.add(question.getJSONObject("soundTitle").getString("oss"));
                                    }
                                    if (question.get("soundAnswer") != null && !question.isNull("soundAnswer") && reserveArr.indexOf(question.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                        reserveArr.add(question.getJSONObject("soundAnswer").getString("oss"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    activity.endWait();
                                }
                            }


                            Log.e("reserveArr.size()", String.valueOf(reserveArr.size()));
                            // Marking downloading keeps the overlay up after this callback
                            // returns; the handler clears it once the downloads finish or one
                            // fails.
                            if (reserveArr.size() > 0) {
                                downloading = true;

                                for (final String url : reserveArr) {

                                    VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess(File file) {

                                        }

                                        @Override
                                        public void onDownloading(int progress, String durl) {
                                            // Only a report of 100 removes the finished URL.
                                            // Example: with [A, B, C], the third URL to reach 100
                                            // empties the list and sends msg, which opens
                                            // ErrorInfoActivity.
                                            if (progress == 100) {
                                                Log.e("onDownloading", durl + "   " + progress + "%");

                                                // The URL reported back must equal the string that
                                                // was added, or the list never empties and msg is
                                                // never sent.
                                                reserveArr.remove(durl);

                                                if (reserveArr.size() == 0) {
                                                    handler.sendMessage(msg);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDownloadFailed(Exception e) {
                                            // A failure sends what 0 and does not remove the URL,
                                            // so msg is not sent for this attempt.
                                            Message message = new Message();
                                            message.what = 0;
                                            handler.sendMessage(message);
                                            Log.e("onDownloadFailed", url + "加载失败");
                                        }
                                    });
                                }
                            } else {
                                // With no audio to fetch, the questions open at once.
                                handler.sendMessage(msg);
                            }

                        } else {
                            Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                        // Covers both the no-audio path and a non-200 response; while downloads
                        // run, the overlay is left for the handler to clear.
                        if (!downloading) {
                            activity.endWait();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!downloading) {
                        endWait();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.endWait();
                }

                @Override
                public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray jsonArray) {
                    activity.endWait();
                }
            });
        } catch (Exception e) {
            // Clears the overlay if building the request throws, so the screen is not left
            // blocked.
            endWait();
            e.printStackTrace();
        }
    }

    //获取消息的个数
    private void getNotivePoint() {
        // Posts with no parameters; on 200 the integer result becomes the badge on the message
        // tab, while failures leave the badge as it was.
        Map<String, String> map = new HashMap<String, String>();
        TwitterRestClient.post(activity, "newNoticeCount", map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                Log.e("***", jsonObject.toString());
                try {
                    if (jsonObject.getInt("status") == 200) {
                        int newNum = jsonObject.getInt("result");
                        newNotice(newNum);
                    } else {
                        Toast.makeText(MainActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONArray jsonArray) {

            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {

            }
        });
    }

    /**
     * Index 3 is the fourth tab, the MessageTypesFragment entry added in initTabItemData.
     */
    public void newNotice(int i) {
        (activity).updateMsgCount(3, i);

    }

    public void showMenu(View view) {   //显示侧面个人资料
        dl.open();
    }

    /**
     * Hides the first-launch welcome layer that onCreate made visible.
     */
    public void closeWelcom(View view) {
        findViewById(R.id.welcom_rl).setVisibility(View.GONE);
    }

    public void donothing(View view) {
    }

    //滑块控制
    private void initDragLayout() {
        // The listener's open, close and drag callbacks are all empty, so dragging only moves the
        // layout.
        dl = (DragLayout) findViewById(R.id.dl);
        dl.setDragListener(new DragLayout.DragListener() {
            // 监听滑块的打开与关闭
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDrag(float percent) {

            }
        });
    }

    //两秒内再按一次返回键退出
    private long exitTime = 0;

    /**
     * Only a back key-down with repeat count 0 counts, so holding the key does not repeat the
     * prompt, and returning true consumes it. Example: a press at t=10000 toasts and records
     * 10000; a press at 11500 is 1500 ms later and finishes; a press at 12500 would be 2500 ms
     * later and toast again. Since exitTime starts at 0, the first press always toasts.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //按下的如果是BACK，同时没有重复
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_LONG).show();
                exitTime = System.currentTimeMillis();
            } else {
                (activity).finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void getVersion() {
        //检测版本更新
        Map<String, String> map = new HashMap<String, String>();
        TwitterRestClient.post(activity, "version", map, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    // Any difference from the local version, not only a higher one, triggers the
                    // prompt.
                    if (jsonObject.getInt("status") == 200 && !jsonObject.getString("version").equals(dataApp.getVersion())) {
                        new CustomDialogH.Builder(activity)
                                .setMessage("发现新版本,立即更新？")
                                .setPositiveButton("是", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The update package name and this activity's callback go
                                        // to UpdateManager along with the server response.
                                        updateMan = new UpdateManager(activity, jsonObject, "tttx.apk", appUpdateCb);
                                        updateMan.tuUpdate();
                                    }
                                })
                                .setNegativeButton("否")
                                .createTwoButtonDialog()
                                .show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Visibility is set at once, so isWait returns true right away while the 200 ms fade-in plays.
     */
    public void beginWait() {
        if (waitView != null) {
            AlphaAnimation myAnimation_Alpha = new AlphaAnimation(0.0f, 1.0f);
            myAnimation_Alpha.setDuration(200);
            waitView.startAnimation(myAnimation_Alpha);
            waitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility becomes GONE as soon as the fade-out starts, so isWait returns false from this
     * point on.
     */
    public void endWait() {
        if (waitView != null) {
            AlphaAnimation myAnimation_Alpha = new AlphaAnimation(1.0f, 0.0f);
            myAnimation_Alpha.setDuration(200);
            waitView.startAnimation(myAnimation_Alpha);
            waitView.setVisibility(View.GONE);
        }
    }

    public boolean isWait() {
        if (waitView == null) {
            return false;
        } else if (waitView.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * i must be a valid index into mFragmentList (0 to 3) and initTabItemData must already have
     * run, otherwise the get throws.
     */
    public void updateMsgCount(int i, int n) {
        TabItem tab = mFragmentList.get(i);
        tab.setNewMsgCount(n);
    }

    /**
     * 初始化Tab
     */
    private void initTabItemData() {
        //实例化tab标签
        mFragmentList = new ArrayList<>();
        // Each tab's text is also its tab id, which the change listener matches on; the texts must
        // stay distinct for the right tab to light up.
        mFragmentList.add(new TabItem(R.drawable.tab_drawable_1, R.drawable.tab_drawable_1_, "1", IndexFragment.class));
        mFragmentList.add(new TabItem(R.drawable.tab_drawable_2, R.drawable.tab_drawable_2_, "2", RankingIndexFragment.class));
        mFragmentList.add(new TabItem(R.drawable.tab_drawable_3, R.drawable.tab_drawable_3_, "3", ScoreFragment.class));
        mFragmentList.add(new TabItem(R.drawable.tab_drawable_5, R.drawable.tab_drawable_5_, "", MessageTypesFragment.class));

        //实例化FragmentTabHost控件
        mFragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab, since it attaches the fragment manager and the content
        // container.
        mFragmentTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mFragmentTabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < mFragmentList.size(); i++) {
            TabItem tab = mFragmentList.get(i);
            // getTabView inflates the tab view and fills mIvTab and mTvTab, which setChecked below
            // depends on, so it has to run first.
            TabHost.TabSpec tabSpec = mFragmentTabHost.newTabSpec(tab.getTabText()).setIndicator(tab.getTabView());
            //为每一个tab绑定数据
            mFragmentTabHost.addTab(tabSpec, tab.getFragmentClass(), null);
            mFragmentTabHost.getTabWidget().setBackgroundColor(Color.TRANSPARENT);

            // FragmentTabHost shows the first added tab, so the first item starts out highlighted.
            if (i == 0) {
                tab.setChecked(true);
            } else {
                tab.setChecked(false);
            }
        }

        //tab切换监听,Tab切换后选择图标和文字颜色变化
        mFragmentTabHost.setOnTabChangedListener(tabId -> {
            // Compares the new tab id with each item's text to highlight the selected tab and dim
            // the rest, then refreshes the notice badge.
            for (int i = 0; i < mFragmentList.size(); i++) {
                TabItem tab = mFragmentList.get(i);
                if (tabId.equals(tab.getTabText())) {
                    tab.setChecked(true);
                } else {
                    tab.setChecked(false);
                }
            }
            getNotivePoint();
        });
    }

    /**
     * Inner, not static, so it can inflate with MainActivity.this and read the activity's
     * resources.
     */
    class TabItem {
        /**
         * 图标
         */
        private int imageNormal;
        private int imageSelected;

        /**
         * Tab选项卡文字
         */
        private String tabText;

        /**
         * These view references are null until getTabView runs, so setChecked and setNewMsgCount
         * only work after that.
         */
        private ImageView mIvTab;
        private TextView mTvTab, mTvNewMsg;

        /**
         * 切换到的fragment
         */
        private Class<? extends Fragment> fragmentClass;

        /**
         * 自定义tab视图
         */
        private View mTabView;

        public TabItem(int imageNormal, int imageSelected, String tabText, Class<? extends Fragment> fragmentClass) {
            this.imageNormal = imageNormal;
            this.imageSelected = imageSelected;
            this.tabText = tabText;
            this.fragmentClass = fragmentClass;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public String getTabText() {
            return tabText;
        }

        /**
         * 如果该Tab条目相应的页面被选中，则为选择图标和文字颜色
         */
        public void setChecked(boolean checked) {
            // The selected tab uses colorTabText and its selected icon; the others use white text
            // and their normal icon.
            if (checked) {
                mTvTab.setTextColor(getResources().getColor(R.color.colorTabText));
                mIvTab.setImageResource(imageSelected);
            } else {
                mTvTab.setTextColor(Color.WHITE);
                mIvTab.setImageResource(imageNormal);
            }
        }

        public View getTabView() {
            // Each call inflates a fresh view and replaces the stored references, so later updates
            // go to the view returned last.
            mTabView = View.inflate(MainActivity.this, R.layout.view_tab, null);
            mIvTab = (ImageView) mTabView.findViewById(R.id.iv_tab);
            mTvTab = (TextView) mTabView.findViewById(R.id.tv_tab);
            mTvNewMsg = (TextView) mTabView.findViewById(R.id.tv_new_msg);

            mIvTab.setImageResource(imageNormal);
            mTvTab.setText(tabText);


            return mTabView;
        }

        public void setNewMsgCount(int n) {
            // A count of 0 or less hides the badge; 5, for example, shows "5".
            if (n > 0) {
                mTvNewMsg.setVisibility(View.VISIBLE);
                mTvNewMsg.setText(String.valueOf(n));
            } else {
                mTvNewMsg.setVisibility(View.GONE);
            }
            mTvNewMsg.setBackgroundResource(R.drawable.ic_new_msg);
        }
    }

    public void initPermission() {
        // INTERNET and ACCESS_NETWORK_STATE are normal permissions granted at install, so the
        // check passes for them and only dangerous ones reach the request.
        String permissions[] = {Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,

                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        };
        ArrayList<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // The array is sized to the list, so toArray fills it in place; request code 123
        // identifies this request in the result callback.
        String[] mPermissions = new String[mPermissionList.size()];
        if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            ActivityCompat.requestPermissions(MainActivity.this, mPermissionList.toArray(mPermissions), 123);
        }

    }


    /**
     * 应用程序更新回调
     */
    public UpdateManager.UpdateCallback appUpdateCb = new UpdateManager.UpdateCallback() {

        /**
         * 更新下载进度变化
         */
        public void downloadProgressChanged(int downloadProgress,
                                            int totlaProgress) {
            // Progress is applied only while the dialog is showing; the first report that carries
            // a new total also resets the maximum.
            if (updateProgressDialog != null
                    && updateProgressDialog.isShowing()) {
                // 第一回报总大小
                updateProgressDialog.setProgress(downloadProgress);
                if (updateProgressDialog.getMax() != totlaProgress) {
                    updateProgressDialog.setMax(totlaProgress);
                }
            }
        }

        /**
         * 下载完成
         */
        public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
            // The dialog is dismissed on both outcomes. Success hands off to updateMan.update,
            // while failure offers a dialog whose button calls downloadPackage again.
            if (updateProgressDialog != null
                    && updateProgressDialog.isShowing()) {
                updateProgressDialog.dismiss();
            }
            if (sucess) {
                updateMan.update();
            } else {
                DialogHelper.Confirm(activity, R.string.dialog_error_title, R.string.dialog_downfailed_msg, R.string.dialog_downfailed_btnnext, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        updateMan.downloadPackage(); // 重新尝试下载
                    }
                }, R.string.dialog_downfailed_btnnext, null);
            }
        }

        @Override
        public void downloadCanceled() {

        }

        /**
         * 版本检查完成
         */
        @Override
        public void checkUpdateCompleted(Boolean hasUpdate, CharSequence updateInfo) {

            // The progress dialog is built and shown before downloadPackage starts, so the first
            // progress callback finds it showing and updates it.
            if (hasUpdate) {
                DialogHelper.Confirm(activity, getText(R.string.dialog_update_title), getText(R.string.dialog_update_msg).toString() + updateInfo + getText(R.string.dialog_update_msg2).toString(), getText(R.string.dialog_update_btnupdate), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // 显示下载进度条
                                updateProgressDialog = new ProgressDialog(activity);
                                updateProgressDialog.setMessage(getText(R.string.dialog_downloading_msg));
                                updateProgressDialog.setIndeterminate(false);
                                updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                updateProgressDialog.setProgressNumberFormat("%1d kb/%2d kb");
                                updateProgressDialog.setProgress(0);
                                updateProgressDialog.show();
                                // 开始下载更新
                                updateMan.downloadPackage();
                            }
                        }, getText(R.string.dialog_update_btnnext),
                        null);
            }
        }
    };
}
