/*
 * Runs the main screen: a two-tab FragmentTabHost inside a DragLayout side menu, a first-launch
 * welcome overlay, and a badge on the second tab filled from the "newNoticeCount" endpoint on
 * every tab change and resume. The click handlers toWorkIndex, toErrorIndex and toWorkHistoryIndex
 * each read a JSON record from the clicked view's tag, post a request for its questions, collect
 * the distinct sound URLs in the reply and download them through VoiceDownloadUtil. Only after
 * every URL reports 100 percent do they post a Message to handler, which starts the next screen
 * and clears the loading view shown by beginWait. On creation the activity also requests runtime
 * permissions with request code 123 and queues an upload of the client logs stored in
 * DataApplicationJichu.
 */
package com.xy.basics.main;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.Utils;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.annex.UpdateManager;
import com.xy.basics.annex.util.SPUtils;
import com.xy.basics.annex.util.happyBitrhday.BirthdayUtils;
import com.xy.basics.annex.view.DragLayout;
import com.xy.basics.error.ErrorFragment;
import com.xy.basics.history.HistoryIndexActivity;
import com.xy.basics.loadingutils.StatusManager;
import com.xy.basics.login.GoSecondClassActivity;
import com.xy.basics.login.LoginActivity;
import com.xy.basics.login.ModifyActivity;
import com.xy.basics.my.MyInfoFragment;
import com.xy.basics.score.ErrorInfoActivity;
import com.xy.basics.update.UpdateDialog;
import com.xy.basics.workjichu.WorkIndexActivityJichu;
import com.xy.playerjichu.listener.OnDownloadListener;
import com.xy.playerjichu.netWork.VoiceDownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Current user record from DataApplicationJichu.getUser_2(); it is reloaded in onCreate and
     * again in every onResume, so edits made on other screens show up when the user comes back
     * here.
     */
    public JSONObject user;
    /**
     * Sixteen permission names that onActivityResult rechecks after the settings screen, and that
     * showDialogTipUserGoToAppSettting indexes to build its message; initPermission requests its
     * own shorter local list instead.
     */
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "com.android.launcher.permission.INSTALL_SHORTCUT",
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.BROADCAST_STICKY,
            Manifest.permission.KILL_BACKGROUND_PROCESSES,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.DISABLE_KEYGUARD,
            Manifest.permission.EXPAND_STATUS_BAR,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Alias for this, so the anonymous network and click callbacks can call activity methods
     * without writing MainActivity.this.
     */
    final MainActivity activity = this;
    /**
     * Drives the loading overlay; beginWait, endWait and isWait are thin wrappers over it, and the
     * question flows rely on isWait to tell whether a wait is still open.
     */
    final private StatusManager mStatusManager = new StatusManager();
    /**
     * Holds the last toast shown by toast(String), so the next call can cancel it.
     */
    Toast mToast = null;
    private FragmentTabHost mFragmentTabHost;

    public DataApplicationJichu dataApp;
    /**
     * Tab descriptors in tab order; index 0 is the errors tab with id "2" and index 1 is the
     * profile tab with id "4", and updateMsgCount addresses tabs by this index.
     */
    private List<TabItem> mFragmentList;
    private boolean yitisi = false;
    /**
     * Numeric id of the selected tab, parsed from the tab id in onTabChanged; it stays 0 until the
     * user changes tab for the first time, even though tab "2" is shown at start.
     */
    private int fragmentType = 0;
    public UpdateManager updateMan;
    public ProgressDialog updateProgressDialog;

    private RelativeLayout waitView;
    public int getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * Static, so the value set by getCurrentTime is shared by every instance and readable without
     * a MainActivity reference.
     */
    public static Boolean isBirthday = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is added before super.onCreate and setContentView so the
        // window is created with it; the flag only exists from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_basics);
        // Runtime permissions only exist from API 23; on older devices every permission is granted
        // at install and initPermission is skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            initPermission();
        }
        waitView = (RelativeLayout) findViewById(R.id.waitView);
        dataApp = DataApplicationJichu.getInstance();
        user = dataApp.getUser_2();

        initDragLayout();
        initTabItemData();
        // A missing preference (null) counts as a first launch, the same as an explicit "true".
        String isfirst = dataApp.getSharedPreferencesValue("first");

        if (isfirst == null || "true".equals(isfirst)) {

            findViewById(R.id.welcom_rl).setVisibility(View.VISIBLE);
            // Writing "false" right after showing the overlay means it appears on the first launch
            // only; closeWelcom hides it again.
            dataApp.setSharedPreferencesValue("first", "false");

            user = dataApp.getUser_2();

        }
        // 创建应用的存储目录
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The directory is created on a background thread so the storage access stays
                    // off the main thread; any failure is only printed, and the download flows
                    // create their own subfolders under the same path.
                    File parentFile = new File(Environment.getExternalStorageDirectory() + "/zuoyebao/");
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ).start();

        // Posting with no delay still defers uploadServerLogsFunction until after onCreate
        // returns, because the message has to wait its turn in the main thread's queue.
        Message m = this.mLogHandler.obtainMessage(1);
        this.mLogHandler.sendMessageDelayed(m, 0);

        // Fetches the special-question list once per creation; the result is only stored, nothing
        // is shown.
        getSpecialQuestion();
    }

    /**
     * Sets isBirthday by comparing the "birthday" preference with the time string that
     * BirthdayUtils supplies; with an empty or missing preference isBirthday keeps its previous
     * value.
     */
    private void getCurrentTime() {
        String birthdayTime = activity.dataApp.getSharedPreferencesValue("birthday");
        if (!TextUtils.isEmpty(birthdayTime)) {
            // The callback may arrive on another thread, so the static flag is written inside
            // runOnUiThread; the match must be exact string equality with the stored value.
            BirthdayUtils.getCurrentTime(a -> {
                activity.runOnUiThread(() -> {
                    if (birthdayTime.equals(a)) {
                        isBirthday = true;
                    } else {
                        isBirthday = false;
                    }
                });
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches message code 1 to the log upload; it is created with the no-argument Handler
     * constructor while the activity is built on the main thread, so it runs there.
     */
    private Handler mLogHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MainActivity.this.uploadServerLogsFunction();
            }
        }
    };

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet, so
     * the first press always toasts.
     */
    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 两秒内连按两次返回键退出
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            // Only the first key-down of a back press is consumed; auto-repeats and the key-up
            // fall through to super.dispatchKeyEvent.
            if (event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
                // For example, a press at 10000 ms records the time and toasts; a second press at
                // 11500 ms gives 1500, not over 2000, and finishes the activity, while one at
                // 12500 ms gives 2500 and toasts again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {

                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_LONG).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    activity.finish();
                }
                return true;
            }
        }
        // Every other key, and the back events not consumed above, take the default path.
        return super.dispatchKeyEvent(event);
    }


    private DragLayout dragLayout;

    /**
     * The side menu is opened by showMenu and closed after the menu actions in modify and
     * goToClass; the drag callbacks registered here react to nothing.
     */
    private void initDragLayout() {
        dragLayout = ((DragLayout) findViewById(R.id.dl));
        dragLayout.setDragListener(new DragLayout.DragListener() {

            @Override
            public void onOpen() {

            }

            @Override
            public void onDrag(float percent) {
            }

            @Override
            public void onClose() {

            }
        });

    }

    /**
     * Builds the tab list, then inflates each tab view, registers it with the FragmentTabHost and
     * marks the first tab as selected; the tab id doubles as the text shown on the tab.
     */
    private void initTabItemData() {
        mFragmentList = new ArrayList<TabItem>();
        // Tab ids must be numeric strings, because onTabChanged passes them to Integer.parseInt.
        mFragmentList.add(new TabItem(R.drawable.tab_drawable_3_basics, R.drawable.tab_drawable_3__basics, "2", ErrorFragment.class));
        mFragmentList.add(new TabItem(R.drawable.tab_drawable_5_basics, R.drawable.tab_drawable_5__basics, "4", MyInfoFragment.class));
        mFragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab: it binds the host to the fragment manager and to the
        // container that shows each tab's fragment.
        mFragmentTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mFragmentTabHost.getTabWidget().setDividerDrawable(null);
        TabItem tabItem;
        TabHost.TabSpec tabSpec;
        for (int i = 0; i < mFragmentList.size(); i++) {
            tabItem = mFragmentList.get(i);
            // getTabView inflates the views that setChecked and setNewMsgCount later write to, so
            // it has to run for an item before any of those calls; here it runs inside
            // setIndicator, just before setChecked.
            tabSpec = mFragmentTabHost.newTabSpec(tabItem.getTabText()).setIndicator(tabItem.getTabView());
            mFragmentTabHost.addTab(tabSpec, tabItem.getFragmentClass(), null);
            mFragmentTabHost.getTabWidget().setBackgroundColor(Color.TRANSPARENT);
            // The host shows the first added tab at start, so the first item gets the selected
            // look to match it.
            if (i == 0) {
                tabItem.setChecked(true);
            } else {
                tabItem.setChecked(false);
            }
        }
        // On each change, the tab whose id matches gets the selected colour and icon and every
        // other tab the normal ones, so exactly one tab looks selected.
        mFragmentTabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    TabItem TabItem = mFragmentList.get(i);
                    if (tabId.equals(TabItem.getTabText())) {
                        TabItem.setChecked(true);
                    } else {
                        TabItem.setChecked(false);
                    }
                }

                // For example, choosing the profile tab with id "4" sets fragmentType to 4.
                setFragmentType(Integer.parseInt(tabId));
                // Each tab change refetches the badge count from the server.
                getNotivePoint();
            }

        });
    }

    /**
     * Posts "specialQuestion" with no parameters; on status 200 the raw "result" value is saved
     * under "specialQuestions" in SPUtils, and failures and other statuses are ignored without a
     * message.
     */
    private void getSpecialQuestion() {
        Map<String, String> params = new HashMap<String, String>();

        TwitterRestClient.post(activity, "specialQuestion", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        Log.e("specialQuestions", "" + response.get("result"));
                        SPUtils.put("specialQuestions", response.get("result"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }
        });
    }

    /**
     * Refreshes the tab badge count. A non-200 status shows the server's "message" text,
     * and any network failure shows the same poor-connection toast.
     */
    private void getNotivePoint() {
        Map<String, String> params = new HashMap<String, String>();
        TwitterRestClient.post(activity, "newNoticeCount", params, new JsonHttpResponseHandler2() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.e("***", response.toString());
                    if (response.getInt("status") == 200) {
                        int result = response.getInt("result");
                        // The count goes to tab index 1, the profile tab; a result of 0 hides the
                        // badge.
                        MainActivity.this.newNotice(false, result);

                    } else {
                        MainActivity.this.toast(response.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                MainActivity.this.activity.toast("网络连接质量不佳。");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                MainActivity.this.activity.toast("网络连接质量不佳。");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                MainActivity.this.activity.toast("网络连接质量不佳。");
            }
        });
    }

    /**
     * Both values of r lead to the same call, so the badge on tab index 1 is set to noticeNum
     * either way.
     */
    public void newNotice(Boolean r, int noticeNum) {

        if (r) {
            activity.updateMsgCount(1, noticeNum);
        } else {
            activity.updateMsgCount(1, noticeNum);
        }
    }

    /**
     * Cancelling the previous toast first makes rapid messages replace each other instead of
     * queueing one after another.
     */
    public void toast(String text) {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * indexOfTab is a position in mFragmentList, not a tab id; 1 is the profile tab.
     */
    public void updateMsgCount(int indexOfTab, int noticeNum) {
        mFragmentList.get(indexOfTab).setNewMsgCount(noticeNum);
    }

    /**
     * Pairs a tab's normal and selected icons, its id text and its fragment class with the views
     * inflated by getTabView.
     */
    class TabItem {
        private int imageSelected;
        private ImageView mIvTab;
        private TextView mTvNewMsg;
        private String tabText;
        private TextView mTvTab;
        private View mTabView;
        private int imageNormal;
        private Class<? extends Fragment> fragmentClass;

        public TabItem(int imageNormal, int imageSelected, String text, Class<? extends Fragment> fragmentClass) {
            super();
            this.imageNormal = imageNormal;
            this.imageSelected = imageSelected;
            this.tabText = text;
            this.fragmentClass = fragmentClass;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public String getTabText() {
            return tabText;
        }

        /**
         * Selected tabs use the colorTabText colour and imageSelected; unselected tabs use white
         * text and imageNormal.
         */
        public void setChecked(boolean checked) {
            if (checked) {
                mTvTab.setTextColor(getResources().getColor(R.color.colorTabText));
                mIvTab.setImageResource(imageSelected);
            } else {
                mTvTab.setTextColor(Color.WHITE);
                mIvTab.setImageResource(imageNormal);
            }
        }

        /**
         * Each call inflates a new view and repoints the item's view fields at it, so the setters
         * only affect the view from the latest call.
         */
        public View getTabView() {
            mTabView = View.inflate(
                    MainActivity.this,
                    R.layout.view_tab_basics, null);
            mIvTab = (ImageView) mTabView.findViewById(R.id.iv_tab);
            mTvTab = (TextView) mTabView.findViewById(R.id.tv_tab);
            mTvNewMsg = (TextView) mTabView.findViewById(R.id.tv_new_msg);
            mIvTab.setImageResource(imageNormal);
            mTvTab.setText(tabText);
            return mTabView;
        }

        /**
         * For example, a count of 3 shows the badge with the text "3"; a count of 0 or below hides
         * it and leaves no space for it, since GONE is used.
         */
        public void setNewMsgCount(int count) {
            if (count > 0) {
                mTvNewMsg.setVisibility(View.VISIBLE);
                mTvNewMsg.setText(String.valueOf(count));
            } else {
                mTvNewMsg.setVisibility(View.GONE);
            }
            mTvNewMsg.setBackgroundResource(R.drawable.ic_new_msg);
        }

    }

    /**
     * Posts "version" and compares the installed versionName with the server's "version" string;
     * any difference, not only a higher number, opens a non-forced UpdateDialog that downloads the
     * server's "url", with a fixed file size "10" and a fixed log text.
     */
    private void getUpdateVersion() {
        Map<String, String> params = new HashMap<String, String>();

        TwitterRestClient.post(activity, "version", params, new JsonHttpResponseHandler2() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("status") == 200) {
                        Log.e("getversion", response.toString() + " +  " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                        try
                        {
                            // A NameNotFoundException from the package lookup is swallowed, and no
                            // dialog is shown.
                            if (!getPackageManager().getPackageInfo(getPackageName(), 0).versionName.equals(response.getString("version")))
                            {
                                UpdateDialog.Builder builder = new UpdateDialog.Builder(MainActivity.this);
                                builder.setVersionName(response.getString("version"))
                                        .setFileSize("10")
                                        .setForceUpdate(false)
                                        .setUpdateLog("【优化】用户体验优化")
                                        .setDownloadUrl(response.getString("url"))
                                        .show();
                                return;

                            }
                        }
                        catch (PackageManager.NameNotFoundException localNameNotFoundException) {}
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Each stored entry's value is a JSON string parsed into a LogDTO and posted to
     * "saveClientLog" as telephone, content, type and device; the entry is deleted from storage
     * only after a 200 reply, so failed posts stay queued for the next run.
     */
    public void uploadServerLogsFunction() {

        try {
            Iterator entries = dataApp.getUploadServerLogs().entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                // A value that fails to parse throws out of the while loop to the outer catch, so
                // the entries after it are not sent in this run.
                final LogDTO item = JSON.parseObject((String) entry.getValue(), new TypeReference<LogDTO>() {
                });

                Map<String, String> params = new HashMap<String, String>();
                params.put("telephone", item.getTelephone());
                params.put("content", item.getContent());
                // type and device are converted with + "", so their values are sent as text,
                // including "null" for a null object.
                params.put("type", (item.getType() + ""));
                params.put("device", (item.getDevice() + ""));
                Log.e("dict", params.toString());
                TwitterRestClient.post(activity, "saveClientLog", params, new JsonHttpResponseHandler2() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {

                            if (response.getInt("status") == 200) {
                                // The removal key comes from the parsed LogDTO, not from the map
                                // entry's own key.
                                dataApp.removeUploadServerLogs(item.getLogMapKey());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
        try {
            // Any exception in this block, including a JSON error on the user record, skips the
            // remaining steps, the badge refresh included.
            user = dataApp.getUser_2();
            CircleImageView faceImg = (CircleImageView) findViewById(R.id.faceImg_m);
            TextView nameLab = (TextView) findViewById(R.id.nameLab_m);
            if (faceImg != null) {
                // The default head picture is used when there is no user, when the ossHead key is
                // missing, or when its value reads as null.
                if (user == null || !user.has("ossHead") || user.getString("ossHead") == null) {
                    faceImg.setImageResource(R.mipmap.head_basics);
                } else {
                    String ossHead = user.getString("ossHead");
                    // Memory and disk caching let the avatar reappear on later resumes without
                    // downloading it again.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true) // default:false 是否緩存都內存中
                            .cacheOnDisk(true) // default:false 是否緩存到sd卡上
                            .considerExifParams(true)   // default:false
                            .build();
                    ImageLoader.getInstance().displayImage(ossHead, faceImg, options, null);

                }

            }
            if (nameLab != null) {
                // This check reads user without a null test; a null user throws here and is caught
                // below.
                if (!user.has("nickName") || user.getString("nickName") == null) {

                    nameLab.setText("");
                } else {
                    nameLab.setText(user.getString("nickName"));
                }


            }
            // Refreshes the badge on every return to this screen, using the same request as a tab
            // change.
            getNotivePoint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the edit screen and closes the side menu so it is shut when the user comes back.
     */
    public void modify(View view) {
        Intent intent = new Intent(activity, ModifyActivity.class);
        startActivity(intent);
        dragLayout.close();
    }

    /**
     * Shows a confirm dialog; confirming logs out, cancelling only dismisses it, and tapping
     * outside or pressing back also dismisses it because the dialog is cancelable.
     */
    public void exit(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater mInflater = LayoutInflater.from(activity);
            View myView = mInflater.inflate(R.layout.work_main_exit_basics, null);

            TextView mBack = (TextView) myView.findViewById(R.id.true_work_exit);
            TextView mSubmit = (TextView) myView.findViewById(R.id.false_work_exit);
            mBack.setText("确定");
            mSubmit.setText("取消");
            mBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    mDialog.dismiss();
                    // Logout clears the stored user, the saved phone and password, the birthday,
                    // the unfinished work and the cached work data before the login screen opens.
                    dataApp.removeUser();
                    dataApp.setSharedPreferencesValue("phone", null);
                    dataApp.setSharedPreferencesValue("pwd", null);
                    dataApp.setSharedPreferencesValue("birthday", "");
                    dataApp.removeAllUnfinished();
                    dataApp.exitBusyWorkAllData();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // The login screen is opened with the "noLogo" extra set to true, and finish()
                    // removes this screen from the back stack.
                    intent.putExtra("noLogo", true);
                    startActivity(intent);
                    finish();

                }
            });
            mSubmit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(myView);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the wait view, then asks "hasTwoClasses" for the current token; status 200 opens
     * GoSecondClassActivity, and any other status toasts the server's message.
     */
    public void goToClass(View view) {
        this.beginWait();
        Map<String, String> params = new HashMap<String, String>();
        // String concatenation turns a null token into the text "null" rather than leaving the
        // parameter out.
        params.put("token", "" + dataApp.getToken());
        TwitterRestClient.post(activity, "hasTwoClasses", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("hasTwoClasses", "" + response.toString());
                try {

                    if (response.getInt("status") == 200) {
                        Intent intent = new Intent(MainActivity.this, GoSecondClassActivity.class);
                        startActivity(intent);

                    } else {

                        Toast.makeText(MainActivity.this.activity, response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    // The menu is closed only on a parsed reply; the failure handlers just end the
                    // wait.
                    dragLayout.close();
                    activity.endWait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // endWait also runs after the catch, so the wait clears even when the reply cannot
                // be parsed.
                MainActivity.this.endWait();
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
    }

    public void beginWait() {
        mStatusManager.showLoading(this);
    }

    public void endWait() {
        mStatusManager.showComplete();
    }

    public boolean isWait() {
        return mStatusManager.isShowing();
    }

    /**
     * The clicked view's tag, converted to text, is sent as "questionName" to "myErrors"; a 200
     * reply with a non-empty "result" array opens ErrorInfoActivity with that array as text.
     */
    public void showErrors(View view) {
        this.beginWait();
        final String tag = view.getTag().toString();
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("questionName", tag);
            TwitterRestClient.post(activity, "myErrors", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {

                        // A 200 reply with an empty array falls into the else branch and shows the
                        // server's "message" instead.
                        if (response.getInt("status") == 200 && response.getJSONArray("result").length() > 0) {
                            Intent intent = new Intent(MainActivity.this.activity, ErrorInfoActivity.class);
                            intent.putExtra("questions", response.getString("result"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity.this.activity, response.getString("message"), Toast.LENGTH_LONG).show();
                        }
                        activity.endWait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MainActivity.this.endWait();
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
            // The return only ends the method early once the request has been handed off; the
            // catch below ends the wait if building the request throws.
            return;
        } catch (Exception e) {
            endWait();
            e.printStackTrace();
        }
    }

    public void showMenu(View view) {

        dragLayout.open();
    }

    public void closeWelcom(View view) {
        findViewById(R.id.welcom_rl).setVisibility(View.GONE);
    }

    /**
     * The tag must hold a JSON record with "type", "id", "star" and a "schedule" object; the
     * schedule's id list for that type is posted to "questions", and on success handler receives
     * message code 1 once all its sounds are downloaded.
     */
    public void toWorkIndex(View view) {
        activity.beginWait();
        try {
            if (view.getTag() != null && !view.getTag().toString().equals("")) {

                final JSONObject busywork = new JSONObject(view.getTag().toString());
                final int busyworkType = busywork.getInt("type");
                String ids = "";
                String cacheType = "";
                // Types 5 to 9 each read a different id list from the schedule; any other type
                // keeps ids empty and ends in the no-questions toast below.
                if (busyworkType == 5) {
                    ids = busywork.getJSONObject("schedule").getString("sentenceIds");
                    cacheType = "sentence";
                } else if (busyworkType == 6) {
                    ids = busywork.getJSONObject("schedule").getString("textIds");
                    cacheType = "text";
                } else if (busyworkType == 7) {
                    ids = busywork.getJSONObject("schedule").getString("selfAssemblingIds");
                    cacheType = "selfAssembling";
                } else if (busyworkType == 8) {
                    ids = busywork.getJSONObject("schedule").getString("aWordIds");
                    cacheType = "aWord";
                } else if (busyworkType == 9) {
                    ids = busywork.getJSONObject("schedule").getString("subjectIds");
                    cacheType = "subject";
                }


                // An empty or blank id list stops here with a toast and no request.
                if (ids == null || ids.trim().equals("")) {
                    toast("没有题目");
                    activity.endWait();
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("ids", ids);
                // The cache key is the type's name and the schedule id joined by an underscore,
                // for example "text_42" for type 6 with schedule id 42.
                params.put("cacheType", (cacheType + "_" + busywork.getJSONObject("schedule").getInt("id")));

                TwitterRestClient.post(activity, "questions", params, new JsonHttpResponseHandler2() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.e("----", response.toString());
                            Utils.infoLog("点击课本获取题接口2",response.toString());
                            if (response.getInt("status") == 200) {
                                // The reply array is kept as text in the bundle, because Message
                                // data and Intent extras carry it as a String.
                                final String result = response.getJSONArray("result").toString();
                                final Message msg = new Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("questions", result);
                                bundle.putString("busywork", busywork.toString());
                                bundle.putInt("busyworkType", busyworkType);
                                // "star" is read as a string, so a record without it throws and
                                // the catch skips the rest of the success path.
                                bundle.putString("showStar", busywork.getString("star"));
                                bundle.putInt("type", busywork.getInt("type"));
                                msg.setData(bundle);

                                JSONArray jsonArr = new JSONArray(result);

                                // 收集需要预先下载的音频地址
                                final ArrayList reserveArr = new ArrayList();

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    try {
                                        JSONObject jo = jsonArr.getJSONObject(i);

                                        // A question missing the "soundTitle" key makes get throw;
                                        // the per-item catch then ends the wait and moves on to
                                        // the next question, while a JSON null value is skipped by
                                        // the isNull test.
                                        if (jo.get("soundTitle") != null && !jo.isNull("soundTitle") && reserveArr.indexOf(jo.getJSONObject("soundTitle").getString("oss")) == -1) {
                                            reserveArr.add(jo.getJSONObject("soundTitle").getString("oss"));
                                        }
                                        if (jo.get("soundAnswer") != null && !jo.isNull("soundAnswer") && reserveArr.indexOf(jo.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                            reserveArr.add(jo.getJSONObject("soundAnswer").getString("oss"));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        MainActivity.this.endWait();
                                    }
                                }


                                if (reserveArr.size() > 0) {
                                    try {
                                        int id = busywork.getInt("id");
                                        // Creates a folder named after the record's "id" under the
                                        // app directory before the downloads start; a failure here
                                        // is only printed and the downloads still go ahead.
                                        File parentFile = new File(Environment.getExternalStorageDirectory() + "/zuoyebao/" + "busyworkId" + id + "/");
                                        if (!parentFile.exists()) {
                                            parentFile.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // All downloads start together, and each listener shares
                                    // reserveArr and msg with the others.
                                    for (final String url : (ArrayList<String>) reserveArr) {

                                        VoiceDownloadUtil.instance().download(url,
                                                new OnDownloadListener() {

                                                    @Override
                                                    public void onDownloading(int progress, String durl) {
                                                        if (progress == 100) {
                                                            Log.e("onDownloading", durl + "   " + progress + "%");
                                                            // Removing by the reported URL ties completion to
                                                            // the same string that was queued; for example, with
                                                            // two URLs the message is sent only after both have
                                                            // reached 100.
                                                            reserveArr.remove(durl);
                                                            if (reserveArr.size() == 0) {
                                                                handler.sendMessage(msg);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onDownloadFailed(Exception e) {
                                                        // A failed download posts code 0 right away, which
                                                        // ends the wait with a toast; the other downloads
                                                        // are not stopped.
                                                        Message msg1 = new Message();
                                                        msg1.what = 0;
                                                        handler.sendMessage(msg1);
                                                        Log.e("onDownloadFailed", url + "加载失败");
                                                        //下载失败
                                                    }

                                                    @Override
                                                    public void onDownloadSuccess(File file) {
                                                    }
                                                });

                                    }
                                    // Returning here skips the endWait calls below, so the wait
                                    // stays up until handler receives code 1 or 0.
                                    return;

                                } else {
                                    // With no sounds to fetch, the message goes to handler at
                                    // once.
                                    handler.sendMessage(msg);

                                }

                            } else {
                                activity.toast(response.getString("message"));
                            }
                            // Reached only on a non-200 status or without sounds; the second
                            // endWait after the catch covers the case where parsing threw.
                            activity.endWait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // All three failure overloads show the same toast and end the wait,
                        // whichever form the error body takes.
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
        } catch (Exception e) {
            e.printStackTrace();
            activity.endWait();
        }
    }

    /**
     * Runs on the main thread, so it can start activities even when a download callback posts to
     * it from another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what codes: 0 is a failed sound download, 1 comes from toWorkIndex, 2 from
            // toErrorIndex and 3 from toWorkHistoryIndex. Each code is posted once its sounds are
            // ready; the wait stays up until then.
            switch (msg.what) {
                case 0:
                    // 加载失败
                    if(isWait()){
                        Toast.makeText(MainActivity.this.activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                        activity.endWait();
                    }
                    break;
                case 1:
                    // Forwards every bundle field and adds "submit" and "showScore" set to true.
                    Intent intent = new Intent(activity, WorkIndexActivityJichu.class);
                    intent.putExtra("submit", true);
                    intent.putExtra("showScore", true);
                    intent.putExtra("questions", msg.getData().getString("questions"));
                    intent.putExtra("busywork", msg.getData().getString("busywork"));
                    intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    intent.putExtra("showStar", msg.getData().getString("showStar"));
                    intent.putExtra("type", msg.getData().getInt("type"));
                    startActivity(intent);
                    activity.endWait();
                    break;
                case 2:

                    // The code 2 message from toErrorIndex only carries "questions", so "busywork"
                    // and "showStar" arrive as null, and "busyworkType" and "type" as 0, the
                    // Bundle default for a missing int.
                    Intent intent2 = new Intent(MainActivity.this.activity, WorkIndexActivityJichu.class);
                    intent2.putExtra("questions", msg.getData().getString("questions"));
                    intent2.putExtra("busywork", msg.getData().getString("busywork"));
                    intent2.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    intent2.putExtra("submit", true);
                    intent2.putExtra("showScore", true);
                    intent2.putExtra("showStar", msg.getData().getString("showStar"));
                    intent2.putExtra("type", msg.getData().getInt("type"));


                    MainActivity.this.activity.startActivity(intent2);
                    activity.endWait();
                    break;
                case 3:

                    // Same fields as code 1, but the target is HistoryIndexActivity.
                    Intent hintent = new Intent(MainActivity.this.activity, HistoryIndexActivity.class);
                    hintent.putExtra("questions", msg.getData().getString("questions"));
                    hintent.putExtra("busywork", msg.getData().getString("busywork"));
                    hintent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    hintent.putExtra("submit", true);
                    hintent.putExtra("showScore",true);
                    hintent.putExtra("showStar", msg.getData().getString("showStar"));
                    hintent.putExtra("type", msg.getData().getInt("type"));
                    activity.startActivity(hintent);
                    activity.endWait();
                    break;


            }

        }
    };

    /**
     * The tag's "questionIds" are posted to "myErrors"; the reply goes through the same sound
     * prefetch as toWorkIndex and ends in code 2 on handler.
     */
    public void toErrorIndex(View view) {
        activity.beginWait();
        try {
            if (view.getTag() != null && !view.getTag().toString().equals("")) {

                final JSONObject busywork = new JSONObject(view.getTag().toString());

                // getString throws when the key is missing; the outer catch then ends the wait.
                String questionIds = busywork.getString("questionIds");


                if (questionIds == null || questionIds.trim().equals("")) {
                    toast("没有题目");
                    activity.endWait();
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("questionIds", questionIds);
                TwitterRestClient.post(activity, "myErrors", params, new JsonHttpResponseHandler2() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.e("----", response.toString());
                            if (response.getInt("status") == 200) {
                                final String result = response.getJSONArray("result").toString();
                                final Message msg = new Message();
                                // Only the question array is put in the bundle, unlike codes 1 and
                                // 3.
                                msg.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putString("questions", result);
                                msg.setData(bundle);


                                JSONArray jsonArr = new JSONArray(result);

                                // 收集需要预先下载的音频地址
                                final ArrayList reserveArr = new ArrayList();

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    try {
                                        JSONObject jo = jsonArr.getJSONObject(i);

                                        if (jo.get("soundTitle") != null && !jo.isNull("soundTitle") && reserveArr.indexOf(jo.getJSONObject("soundTitle").getString("oss")) == -1) {
                                            reserveArr.add(jo.getJSONObject("soundTitle").getString("oss"));
                                        }
                                        if (jo.get("soundAnswer") != null && !jo.isNull("soundAnswer") && reserveArr.indexOf(jo.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                            reserveArr.add(jo.getJSONObject("soundAnswer").getString("oss"));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        MainActivity.this.endWait();
                                    }
                                }


                                if (reserveArr.size() > 0) {
                                    try {
                                        // The record must still have an "id", even though this
                                        // branch uses a shared "questionsounds" folder and not an
                                        // id folder.
                                        int id = busywork.getInt("id");
                                        File parentFile = new File(Environment.getExternalStorageDirectory() + "/zuoyebao/" + "questionsounds");
                                        if (!parentFile.exists()) {
                                            parentFile.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    for (final String url : (ArrayList<String>) reserveArr) {

                                        VoiceDownloadUtil.instance().download(url,
                                                new OnDownloadListener() {

                                                    @Override
                                                    public void onDownloading(int progress, String durl) {
                                                        if (progress == 100) {
                                                            Log.e("onDownloading", durl + "   " + progress + "%");
                                                            reserveArr.remove(durl);
                                                            if (reserveArr.size() == 0) {
                                                                handler.sendMessage(msg);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onDownloadFailed(Exception e) {
                                                        Message msg1 = new Message();
                                                        msg1.what = 0;
                                                        handler.sendMessage(msg1);
                                                        Log.e("onDownloadFailed", url + "加载失败");
                                                        //下载失败
                                                    }

                                                    @Override
                                                    public void onDownloadSuccess(File file) {
                                                    }
                                                });

                                    }
                                    // As in toWorkIndex, returning here leaves the wait showing
                                    // until handler gets code 2 or a failure.
                                    return;


                                } else {
                                    handler.sendMessage(msg);

                                }

                            } else {
                                activity.toast(response.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached on a non-200 status, without sounds, or after a parse error.
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
        } catch (Exception e) {
            activity.endWait();
            e.printStackTrace();
        }
    }

    /**
     * Same id selection, cache key and sound prefetch as toWorkIndex, but it posts to
     * "historyQuestions" and sends code 3, which opens HistoryIndexActivity.
     */
    public void toWorkHistoryIndex(View view) {
        activity.beginWait();
        try {
            if (view.getTag() != null && !view.getTag().toString().equals("")) {

                final JSONObject busywork = new JSONObject(view.getTag().toString());
                final int busyworkType = busywork.getInt("type");
                String ids = "";
                String cacheType = "";
                if (busyworkType == 5) {
                    ids = busywork.getJSONObject("schedule").getString("sentenceIds");
                    cacheType = "sentence";
                } else if (busyworkType == 6) {
                    ids = busywork.getJSONObject("schedule").getString("textIds");
                    cacheType = "text";
                } else if (busyworkType == 7) {
                    ids = busywork.getJSONObject("schedule").getString("selfAssemblingIds");
                    cacheType = "selfAssembling";
                } else if (busyworkType == 8) {
                    ids = busywork.getJSONObject("schedule").getString("aWordIds");
                    cacheType = "aWord";
                } else if (busyworkType == 9) {
                    ids = busywork.getJSONObject("schedule").getString("subjectIds");
                    cacheType = "subject";
                }


                if (ids == null || ids.trim().equals("")) {
                    toast("没有题目");
                    activity.endWait();
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("ids", ids);
                params.put("cacheType", (cacheType + "_" + busywork.getJSONObject("schedule").getInt("id")));

                TwitterRestClient.post(activity, "historyQuestions", params, new JsonHttpResponseHandler2() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            Log.e("----", response.toString());
                            if (response.getInt("status") == 200) {
                                final String result = response.getJSONArray("result").toString();
                                final Message msg = new Message();
                                // Code 3 makes handler open the history screen instead of the work
                                // screen.
                                msg.what = 3;
                                Bundle bundle = new Bundle();
                                bundle.putString("questions", result);
                                bundle.putString("busywork", busywork.toString());
                                bundle.putInt("busyworkType", busyworkType);
                                bundle.putString("showStar", busywork.getString("star"));
                                bundle.putInt("type", busywork.getInt("type"));
                                msg.setData(bundle);


                                JSONArray jsonArr = new JSONArray(result);

                                // 收集需要预先下载的音频地址
                                final ArrayList reserveArr = new ArrayList();

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    try {
                                        JSONObject jo = jsonArr.getJSONObject(i);

                                        if (jo.get("soundTitle") != null && !jo.isNull("soundTitle") && reserveArr.indexOf(jo.getJSONObject("soundTitle").getString("oss")) == -1) {
                                            reserveArr.add(jo.getJSONObject("soundTitle").getString("oss"));
                                        }
                                        if (jo.get("soundAnswer") != null && !jo.isNull("soundAnswer") && reserveArr.indexOf(jo.getJSONObject("soundAnswer").getString("oss")) == -1) {
                                            reserveArr.add(jo.getJSONObject("soundAnswer").getString("oss"));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        MainActivity.this.endWait();
                                    }
                                }


                                if (reserveArr.size() > 0) {
                                    try {
                                        int id = busywork.getInt("id");
                                        File parentFile = new File(Environment.getExternalStorageDirectory() + "/zuoyebao/" + "busyworkId" + id + "/");
                                        if (!parentFile.exists()) {
                                            parentFile.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    for (final String url : (ArrayList<String>) reserveArr) {

                                        VoiceDownloadUtil.instance().download(url,
                                                new OnDownloadListener() {

                                                    @Override
                                                    public void onDownloading(int progress, String durl) {
                                                        if (progress == 100) {
                                                            Log.e("onDownloading", durl + "   " + progress + "%");
                                                            reserveArr.remove(durl);
                                                            if (reserveArr.size() == 0) {
                                                                handler.sendMessage(msg);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onDownloadFailed(Exception e) {
                                                        Message msg1 = new Message();
                                                        msg1.what = 0;
                                                        handler.sendMessage(msg1);
                                                        Log.e("onDownloadFailed", url + "加载失败");
                                                        //下载失败
                                                    }

                                                    @Override
                                                    public void onDownloadSuccess(File file) {
                                                    }
                                                });

                                    }
                                    // The wait stays up here until handler receives code 3 or a
                                    // download failure.
                                    return;


                                } else {
                                    handler.sendMessage(msg);

                                }

                            } else {
                                activity.toast(response.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.endWait();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
        } catch (Exception e) {
            e.printStackTrace();
            activity.endWait();
        }
    }

    /**
     * Checks five permissions and requests only those not yet granted, in one system dialog with
     * request code 123; when all are granted nothing is shown.
     */
    public void initPermission() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                //进入到这里代表没有权限.

            }
        }
        // The array is sized to the missing list so toArray fills it in place.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }


    }

    /**
     * For each permission denied in the code-123 request, either the settings dialog opens or the
     * activity finishes, depending on shouldShowRequestPermissionRationale.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= 23) {

                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // The rationale check always looks at the first name in the result,
                        // whichever entry i was denied; false sends the user to the settings
                        // dialog, true finishes the activity.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            showDialogTipUserGoToAppSettting(i);
                        } else {

                            finish();
                        }
                    }
                }

            }
        }
    }

    /**
     * The message takes its name from the sixteen-entry permissions field at the given index; "是"
     * opens app settings, and "否" finishes the activity.
     */
    private void showDialogTipUserGoToAppSettting(int permissionsIndex) {
        new CustomDialogH.Builder(this)
                .setMessage(permissions[permissionsIndex] + "权限不可用？")
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAppSetting();
                    }
                }).setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).createTwoButtonDialog().show();
    }

    /**
     * Opens this app's system details page; the 123 request code makes onActivityResult recheck
     * permissions when the user returns.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123); // 返回后在 onActivityResult 中重新检查权限
    }

    /**
     * After returning from settings, every one of the sixteen listed permissions is checked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= 23) {
                // 检查权限
                for (int i = 0; i < permissions.length; i++) {
                    // One dialog is built for each permission still not granted, so several
                    // missing permissions give several dialogs.
                    if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        showDialogTipUserGoToAppSettting(i);
                    }
                }
            }
        }
    }

    public void donothing(View view) {
    }
}
