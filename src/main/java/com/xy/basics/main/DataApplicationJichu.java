/*
 * Acts as the process-wide Application object: it holds the session state, does library setup once
 * at launch, and persists progress data in SharedPreferences files. onCreate must run first,
 * because it stores the static instance that getContext and getInstance return and builds the OSS
 * client that the upload loop uses. Most homework records are keyed by homework id, then the id
 * from getMainStuid, then "_" and the classify value, so the same student id must be stored when a
 * record is saved and when it is read back. A Handler loop runs submitAudioFile on a fresh thread
 * about every eight seconds. Each stored recording is uploaded; on success its entry and audio
 * files are deleted, and on failure an error log is queued in another preference file.
 */
package com.xy.basics.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.xy.zuoyebao.PrivateShardedPreference;
import com.xy.basics.annex.MIUIUtils;
import com.xy.basics.annex.UUIDS;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.annex.util.SPUtils;
import com.xy.zuoyebao.work.StudentSoundsTempPath;
import com.tt.education.pad.widge.player.SPlayer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataApplicationJichu extends Application {

    //默认不是mi6
    public boolean isMI6 = false;

    /**
     * Assigned in onCreate, so getContext and getInstance return null if they are called before
     * the Application has been created.
     */
    private static DataApplicationJichu mAppApplication;
    /**
     * Built in onCreate and also lazily by getOss; submitAudioFile reads this field directly, so
     * it relies on onCreate having called initOSS first.
     */
    private OSSClient oss;
    private String version;
    /**
     * Static, so the value is shared by all instances; it is written through the static setter and
     * read through the instance getter.
     */
    private static String channelId;
    private Boolean backFromRegist = false;
    //当前的班级ID
    public int currentCompanyId = 0;

    //当前的项目列表
    public String currentProjectListKey;
    /**
     * These lists start as empty arrays rather than null, so callers can iterate over them before
     * assigning real data.
     */
    public JSONArray currentProjectList = new JSONArray();

    //当前的设备列表
    public JSONArray currentEquipmentList = new JSONArray();

    //当前的老师列表
    public JSONArray currentEmployeeList = new JSONArray();

    public static Context getContext() {
        return mAppApplication;
    }

    public static DataApplicationJichu getInstance() {
        return mAppApplication;
    }

    /**
     * The Handler's no-argument constructor binds it to the looper of the thread that constructs
     * this object. Message 1 is the upload tick: each tick starts a new thread, and that thread
     * queues the next tick only after submitAudioFile returns. Ticks therefore never overlap, and
     * the interval is eight seconds plus the time one pass takes.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String threadName=Thread.currentThread().getName();
                        submitAudioFile();
                        // The message is re-posted from the worker thread, which Handler allows;
                        // each pass schedules exactly one follow-up, so the chain continues for
                        // the life of the process.
                        Message message=mHandler.obtainMessage(1);
                        mHandler.sendMessageDelayed(message,8*1000);

                    }
                }).start();
            }
        }
    };

    //忽略系统字体缩放
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the system reports a font scale other than 1, calling getResources runs the
        // override below, which resets the scale to 1.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns the stored "speechType" or "1" when the key is absent. It returns null only when the
     * preference store itself throws.
     */
    public String getSpeechType() {
        String speechType = null;
        try {
            speechType = PrivateShardedPreference.getInstance(this).getString("speechType", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speechType;
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Applies a Configuration reset by setToDefaults, so fontScale returns to 1 whenever it
        // differs (for example 1.15 becomes 1). Every caller of getResources therefore sees
        // unscaled text.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Returns the "addossUrl" preference, or "default" when the key is absent; submitAudioFile
     * uses this value as the prefix of each uploaded object name.
     */
    public String getOssUrl() {
        String ossUrl = null;
        try {
            ossUrl = PrivateShardedPreference.getInstance(this).getString("addossUrl", "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ossUrl;
    }

    /**
     * Reads "addossId", falling back to a fixed default string; initOSS does not use this value,
     * since it takes its credentials from FinalCoder.
     */
    public String getOssACCESS_ID() {
        String ossUrl = null;
        try {
            ossUrl = PrivateShardedPreference.getInstance(this).getString("addossId", "YOUR_OSS_ACCESS_KEY_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ossUrl;
    }

    /**
     * Reads "addossKey" in the same way, with a fixed fallback string and null if the store
     * throws.
     */
    public String getOssACCESS_KEY() {
        String ossUrl = null;
        try {
            ossUrl = PrivateShardedPreference.getInstance(this).getString("addossKey", "YOUR_OSS_ACCESS_KEY_SECRET");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ossUrl;
    }

    /**
     * 初始化OSS
     */
    private void initOSS() {
        // The credentials come from FinalCoder constants, not from the preference getters above.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);

        // The client waits 15000 ms to connect and 15000 ms on the socket, runs at most 8 requests
        // at once and retries a failed request twice.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数


        // The setting "school.server" (a base URL) points the uploads at the server of a test machine.
        oss = new OSSClient(getApplicationContext(), System.getProperty("school.server", "oss-cn-zhangjiakou.aliyuncs.com"), credentialProvider, conf);

    }

    /**
     * 获取OSS
     */
    public OSSClient getOss() {
        // Lazy creation: the client is built on first use if onCreate has not built it yet. The
        // check is not synchronized.
        if (oss != null) {
            return oss;
        }

        initOSS();

        return oss;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // MultiDex is installed before any other setup in this method.
        MultiDex.install(this);

        // This runs before anything else touches the platform, so the hidden-API flag is already
        // set when later code starts.
        closeAndroidPDialog();

        // The static instance is stored before the helpers below run, so any of them that call
        // getInstance or getContext receive this object.
        mAppApplication = this;

        String packageName = getPackageName();

        isMI6 = MIUIUtils.isMI6();

        // The preference helper is initialized before any later step can read through it.
        SPUtils.getInstance().init(this);

        //获取版本信息
        try {
            // If the package lookup fails, version stays null and getVersion returns null.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageName, 0);
            setVersion(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        initImageLoader(getApplicationContext());

        try {
            // Any failure of the id check is only printed; launch continues.
            UUIDS.buidleID(this).check();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The client is built before the first upload tick is posted, so submitAudioFile finds oss
        // set.
        initOSS();

        //开启线程去提交音频文件
        Message message=mHandler.obtainMessage(1);
        // A zero delay queues the first upload pass right away; each later pass is scheduled by
        // the pass before it.
        mHandler.sendMessageDelayed(message,0);

        //初始化播放器
        SPlayer.init(this);
        // The player is configured without wake mode or a Wi-Fi lock and with caching on.
        // clearCache then empties any cache left over from an earlier launch.
        SPlayer.instance()
                .useWakeMode(false)
                .useWifiLock(false)
                .setUseCache(true);
        SPlayer.instance().clearCache();

    }

    @Override
    protected void attachBaseContext(Context base) {
        // Only delegates to the superclass; MultiDex is installed in onCreate instead.
        super.attachBaseContext(base);
    }

    //安卓9解决弹框
    private void closeAndroidPDialog(){
        // The first block only looks up a hidden constructor and makes it accessible. The second
        // block sets ActivityThread's mHiddenApiWarningShown flag to true on the current thread
        // object, so the platform treats its hidden-API warning as already shown. Any reflection
        // failure is only printed.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the "user" string from the "currentUser" file. It returns null when nothing is stored
     * or the stored text is not valid JSON.
     */
    public JSONObject getUser_2() {
        try {
            SharedPreferences userSharedPreferences = DataApplicationJichu.this.getSharedPreferences("currentUser", 0);
            if (userSharedPreferences.getString("user", null) != null) {
                return new JSONObject(userSharedPreferences.getString("user", null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same result as getUser_2; it simply delegates.
     */
    public JSONObject getUserJson() {
        return getUser_2();
    }

    /**
     * Another alias of getUser_2.
     */
    public JSONObject getCurrentUser() {
        return getUser_2();
    }

    /**
     * Returns the boxed flag, which starts as false; callers may store null through the setter.
     */
    public Boolean getBackFromRegist() {
        return backFromRegist;
    }

    public void setBackFromRegist(Boolean backFromRegist) {
        this.backFromRegist = backFromRegist;
    }

    /**
     * The student id is read on every call, and it forms the middle part of most record keys. It
     * is "" when absent and null if the store throws, so a record key then contains "null".
     */
    public String getMainStuid() {
        String mainStuid = null;
        try {
            mainStuid = PrivateShardedPreference.getInstance(this).getString("student_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainStuid;
    }

    public void setUser(final JSONObject user) {
        // The write runs 10 ms later on a Handler made here, so the calling thread must have a
        // Looper. A getUser_2 call made right after setUser still sees the old user. The user JSON
        // must contain "token": otherwise getString throws before apply, and neither value is
        // saved.
        new Handler().postDelayed(() -> {
            try {
                SharedPreferences userSharedPreferences = DataApplicationJichu.this.getSharedPreferences("currentUser", 0);
                SharedPreferences.Editor editor = userSharedPreferences.edit();
                editor.putString("user", user.toString());
                editor.putString("token", user.getString("token"));
                // apply writes to disk in the background, unlike the commit calls elsewhere in
                // this class.
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, 10);


    }

    /**
     * Clears the whole "currentUser" file, so both the user record and its token are removed.
     */
    public void removeUser() {
        try {
            SharedPreferences userSharedPreferences = DataApplicationJichu.this.getSharedPreferences("currentUser", 0);
            SharedPreferences.Editor editor = userSharedPreferences.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns "" when no user is stored. When a user is stored it returns the token; this is null
     * only if the token key is missing, which setUser never leaves behind, because it writes both
     * values in one edit.
     */
    public String getToken() {
        SharedPreferences userSharedPreferences = DataApplicationJichu.this.getSharedPreferences("currentUser", 0);
        if (userSharedPreferences.getString("user", null) != null) {
            return userSharedPreferences.getString("token", null);
        } else {
            return "";
        }

    }

    /**
     * Reads a value from the "set" file, returning null when the key is absent.
     */
    public String getSharedPreferencesValue(String v) {
        SharedPreferences setSharedPreferences = DataApplicationJichu.this.getSharedPreferences("set", 0);
        return setSharedPreferences.getString(v, null);
    }

    /**
     * commit writes synchronously, so a read made right after this call sees the new value.
     */
    public void setSharedPreferencesValue(String k, String v) {
        SharedPreferences setSharedPreferences = DataApplicationJichu.this.getSharedPreferences("set", 0);
        SharedPreferences.Editor editor = setSharedPreferences.edit();
        editor.putString(k, v);
        editor.commit();

    }

    /**
     * Uses the plain id as the key (42 becomes "42"). It shares the "unfinished_jichu" file with
     * setUnfinishedBasics, which builds its keys with the student id added.
     */
    public void setUnfinished(Integer key, JSONArray value, Integer questionIndex, JSONArray errorQuestions) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            JSONObject unfinished_jichuBasics = new JSONObject();

            // If a value passed to org.json put is null, that key is left out of the object rather
            // than stored as null.
            unfinished_jichuBasics.put("questionIndex", questionIndex);
            unfinished_jichuBasics.put("questions", value);
            unfinished_jichuBasics.put("errorQuestions", errorQuestions);
            String keyString = String.valueOf(key);
            editor.putString(keyString, unfinished_jichuBasics.toString());
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 基础作业和监督作业保存
     */
    public void setUnfinishedBasics(Integer homeWorkId, JSONArray value, Integer questionIndex, JSONArray errorQuestions, List<StudentSoundsTempPath> value1, Integer classify, Integer type,
                                    Integer classProperty, Integer getStar) {
        // The full record also stores classify, type, classProperty and getStar. The key is the
        // homework id, the student id, "_" and classify: homework 12, student "3456" and classify
        // 1 give "123456_1".
        try {
            Log.i("保存基础作业", homeWorkId + getMainStuid());
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            JSONObject unfinished_jichuBasics = new JSONObject();
            unfinished_jichuBasics.put("questionIndex", questionIndex);
            unfinished_jichuBasics.put("questions", value);
            unfinished_jichuBasics.put("errorQuestions", errorQuestions);
            unfinished_jichuBasics.put("classify", classify);
            // The recording list is serialized by fastjson into a string and nested inside this
            // JSON. A reader must therefore parse the field a second time to get the list.
            unfinished_jichuBasics.put("studentSoundsTempPathList", JSON.toJSONString(value1));
            unfinished_jichuBasics.put("type", type);
            unfinished_jichuBasics.put("classProperty", classProperty);
            // getStar is stored as text, for example "3", and a null value becomes "null".
            unfinished_jichuBasics.put("getStar", getStar + "");
            // This key is also used by getUnfinishedBasics and removeUnfinishedBasics, so it must
            // be built the same way in all three.
            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            editor.putString(keyString, unfinished_jichuBasics.toString());
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存错题练习编辑的题目数据
     **/
    public void setUnfinishedBasicsError(Integer homeWorkId, JSONArray value, Integer questionIndex, JSONArray errorQuestions, List<StudentSoundsTempPath> value1, Integer classify, Integer type,
                                         Integer classProperty, Integer getStar) {
        try {
            Log.i("保存基础作业", homeWorkId + getMainStuid());
            // Same layout and key scheme as setUnfinishedBasics, but written to the separate
            // "unfinished_jichu_error" file, so an ordinary record and an error-practice record
            // can share a key without clashing.
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu_error", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            JSONObject unfinished_jichuBasics = new JSONObject();

            unfinished_jichuBasics.put("questionIndex", questionIndex);
            unfinished_jichuBasics.put("questions", value);
            unfinished_jichuBasics.put("errorQuestions", errorQuestions);
            unfinished_jichuBasics.put("classify", classify);
            unfinished_jichuBasics.put("studentSoundsTempPathList", JSON.toJSONString(value1));
            unfinished_jichuBasics.put("type", type);
            unfinished_jichuBasics.put("classProperty", classProperty);
            unfinished_jichuBasics.put("getStar", getStar + "");

            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            editor.putString(keyString, unfinished_jichuBasics.toString());
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 基础作业和监督作业//配音作业
     */
    public void setUnfinishedBasicsJS(int homeWorkId, Integer classify, JSONObject unfinished_jichuBasics, Integer star, Integer getStar) {
        // Loads the stored record first. If loading or parsing fails, the existing value is
        // treated as absent, which leads to an unconditional write below.
        JSONObject unfinished_jichuBasics_j = null;
        try {
            SharedPreferences unfinished_jichuJS = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS", 0);
            if (unfinished_jichuJS.getString(homeWorkId + getMainStuid() + "_" + classify, null) != null) {
                unfinished_jichuBasics_j = new JSONObject(unfinished_jichuJS.getString(homeWorkId + getMainStuid() + "_" + classify, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A stored record with a star of 0 is always overwritten. A record with a nonzero star
            // is kept only when both its star and its getStar are at least the new values.
            // Example: stored star 3 and getStar 2, new star 2 and getStar 3: since 2 >= 3 fails,
            // the record is replaced and star falls to 2.
            if (unfinished_jichuBasics_j != null && unfinished_jichuBasics_j.getInt("star") != 0) {
                // getStar is compared from the stored object, but this method never writes the
                // getStar parameter. The caller's object must therefore carry "getStar", or getInt
                // throws, the catch below runs, and nothing is saved.
                if (unfinished_jichuBasics_j.getInt("star") >= star && unfinished_jichuBasics_j.getInt("getStar") >= getStar) {

                } else {
                    SharedPreferences.Editor editor = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS", 0).edit();
                    // This adds "star" to the caller's JSONObject itself, so the caller sees that
                    // change after the method returns.
                    unfinished_jichuBasics.put("star", star);
                    String keyString = homeWorkId + getMainStuid() + "_" + classify;
                    editor.putString(keyString, unfinished_jichuBasics.toString());
                    editor.commit();
                }
            } else {
                SharedPreferences.Editor editor = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS", 0).edit();
                String keyString = homeWorkId + getMainStuid() + "_" + classify;
                unfinished_jichuBasics.put("star", star);
                editor.putString(keyString, unfinished_jichuBasics.toString());
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存错题练习数据
     **/
    public void setUnfinishedBasicsJSError(int homeWorkId, Integer classify, JSONObject unfinished_jichuBasics, Integer star, Integer getStar) {
        JSONObject unfinished_jichuBasics_j = null;
        try {
            SharedPreferences unfinished_jichuJS = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS_error", 0);
            if (unfinished_jichuJS.getString(homeWorkId + getMainStuid() + "_" + classify, null) != null) {
                unfinished_jichuBasics_j = new JSONObject(unfinished_jichuJS.getString(homeWorkId + getMainStuid() + "_" + classify, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same keep-or-replace rule as setUnfinishedBasicsJS, but applied to the
            // "unfinished_jichuJS_error" file.
            if (unfinished_jichuBasics_j != null && unfinished_jichuBasics_j.getInt("star") != 0) {
                if (unfinished_jichuBasics_j.getInt("star") >= star && unfinished_jichuBasics_j.getInt("getStar") >= getStar) {

                } else {
                    SharedPreferences.Editor editor = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS_error", 0).edit();
                    unfinished_jichuBasics.put("star", star);
                    String keyString = homeWorkId + getMainStuid() + "_" + classify;
                    editor.putString(keyString, unfinished_jichuBasics.toString());
                    editor.commit();
                }
            } else {
                SharedPreferences.Editor editor = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS_error", 0).edit();
                String keyString = homeWorkId + getMainStuid() + "_" + classify;
                unfinished_jichuBasics.put("star", star);

                editor.putString(keyString, unfinished_jichuBasics.toString());
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the key is absent or the stored text fails to parse. The key must match
     * the one setUnfinishedBasicsJS builds.
     */
    public JSONObject getUnfinishedBasicsJS(Integer homeWorkId, Integer classify) {
        try {
            Log.i("获取基础作业", homeWorkId + getMainStuid());
            SharedPreferences unfinished_jichuBasics = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS", 0);
            if (unfinished_jichuBasics.getString(homeWorkId + getMainStuid() + "_" + classify, null) != null) {
                return new JSONObject(unfinished_jichuBasics.getString(homeWorkId + getMainStuid() + "_" + classify, null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取错题练习数据
     **/
    public JSONObject getUnfinishedBasicsJSError(Integer homeWorkId, Integer classify) {
        try {
            Log.i("获取基础作业", homeWorkId + getMainStuid());
            SharedPreferences unfinished_jichuBasics = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS_error", 0);
            if (unfinished_jichuBasics.getString(homeWorkId + getMainStuid() + "_" + classify, null) != null) {
                return new JSONObject(unfinished_jichuBasics.getString(homeWorkId + getMainStuid() + "_" + classify, null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pairs with setUnfinished: the key is the id alone, without the student id.
     */
    public JSONObject getUnfinished(Integer key) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu", 0);
            String keyString = String.valueOf(key);
            if (unfinished_jichu.getString(keyString, null) != null) {
                return new JSONObject(unfinished_jichu.getString(keyString, null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the record setUnfinishedBasics saved; the nested recording list is still a string
     * inside it.
     */
    public JSONObject getUnfinishedBasics(Integer homeWorkId, Integer classify) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu", 0);
            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            if (unfinished_jichu.getString(keyString, null) != null) {
                return new JSONObject(unfinished_jichu.getString(keyString, null));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the file written by setUnfinishedBasicsError.
     */
    public JSONObject getUnfinishedBasicsError(Integer homeWorkId, Integer classify) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu_error", 0);
            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            if (unfinished_jichu.getString(keyString, null) != null) {
                return new JSONObject(unfinished_jichu.getString(keyString, null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the key only if it is present, so calling this for a missing id does nothing.
     */
    public void removeUnfinished(Integer key) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            String keyString = String.valueOf(key);
            if (unfinished_jichu.getString(keyString, null) != null) {
                editor.remove(keyString);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes only the entry keyed with the current student id; the records of other students are
     * left in place.
     */
    public void removeUnfinishedBasics(Integer homeWorkId, Integer classify) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            if (unfinished_jichu.getString(keyString, null) != null) {
                editor.remove(keyString);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same key scheme as setUnfinishedBasicsJS and removes the key only when a value
     * exists.
     */
    public void removeUnfinishedBasicsJS(Integer homeWorkId, Integer classify) {
        try {
            SharedPreferences unfinished_jichuBasics = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS", 0);

            Log.i("删除作业", unfinished_jichuBasics.getString(homeWorkId + getMainStuid() + "_" + classify, null));

            SharedPreferences.Editor editor = unfinished_jichuBasics.edit();
            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            if (unfinished_jichuBasics.getString(keyString, null) != null) {
                editor.remove(keyString);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties only "unfinished_jichu"; the error and JS files are left alone.
     */
    public void removeAllUnfinished() {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the highest star ever saved, stored as text. With "2" stored, a new star of 3 writes
     * "3", while a new star of 2 leaves "2". If the stored value is absent or unparsable, the old
     * value counts as 0, so a star of 0 is never written. A null star throws on unboxing and is
     * caught.
     */
    public void setStar(int homeWorkId, Integer classify, Integer star) {
        int star_h = 0;
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("star", 0);
            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            if (unfinished_jichu.getString(keyString, null) != null) {
                star_h = Integer.valueOf(unfinished_jichu.getString(keyString, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (star > star_h) {
                SharedPreferences.Editor editor = DataApplicationJichu.this.getSharedPreferences("star", 0).edit();
                String keyString = homeWorkId + getMainStuid() + "_" + classify;
                editor.putString(keyString, String.valueOf(star));
                editor.commit();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the text "true"; nothing in this class clears one entry, only exitBusyWorkAllData
     * wipes the whole file.
     */
    public void setFinished(int homeWorkId, Integer classify) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("finished", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            editor.putString(keyString, "true");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The key leaves out classify, so one flag covers all classify values of a homework for the
     * current student.
     */
    public void setIsFirstCommit(int homeWorkId, boolean isFirstCommitFlag) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("isFirstCommit", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            String keyString = homeWorkId + getMainStuid();
            editor.putString(keyString, "" + isFirstCommitFlag);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the stored text parses as "true" (case ignored). Missing keys and any
     * other text give false.
     */
    public boolean getIsFirstCommit(int homeWorkId) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("isFirstCommit", 0);
            String keyString = homeWorkId + getMainStuid();
            if (unfinished_jichu.getString(keyString, null) != null) {
                boolean isFirstCommit = Boolean.valueOf(unfinished_jichu.getString(homeWorkId + getMainStuid(), null));
                if (unfinished_jichu.getString(homeWorkId + getMainStuid(), null) == null) {
                    isFirstCommit = false;
                }
                return isFirstCommit;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the "true" marker written by setFinished and returns false when the key is absent.
     */
    public boolean getFinished(int homeWorkId, int classify) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("finished", 0);
            String keyString = homeWorkId + getMainStuid() + "_" + classify;

            if (unfinished_jichu.getString(keyString, null) != null) {
                boolean finished = Boolean.valueOf(unfinished_jichu.getString(keyString, null));

                return finished;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the best star saved by setStar, or 0 when none is stored or the text is not a
     * number.
     */
    public int getStar(int homeWorkId, int classify) {
        try {
            SharedPreferences unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("star", 0);
            String keyString = homeWorkId + getMainStuid() + "_" + classify;
            if (unfinished_jichu.getString(keyString, null) != null) {
                return Integer.valueOf(unfinished_jichu.getString(keyString, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Clears five files: "unfinished_jichu", "unfinished_jichuJS", "star", "finished" and
     * "isFirstCommit". The error-practice files, pending recordings, pending logs and user are
     * kept. If one clear throws, the files after it are skipped.
     */
    public void exitBusyWorkAllData() {
        SharedPreferences unfinished_jichu;
        try {

            unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichu", 0);
            SharedPreferences.Editor editor = unfinished_jichu.edit();
            editor.clear();
            editor.commit();


            unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("unfinished_jichuJS", 0);
            editor = unfinished_jichu.edit();
            editor.clear();
            editor.commit();


            unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("star", 0);
            editor = unfinished_jichu.edit();
            editor.clear();
            editor.commit();

            unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("finished", 0);
            editor = unfinished_jichu.edit();
            editor.clear();
            editor.commit();

            unfinished_jichu = DataApplicationJichu.this.getSharedPreferences("isFirstCommit", 0);
            editor = unfinished_jichu.edit();
            editor.clear();
            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Configures the shared image loader once at launch, from onCreate.
     */
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option,
        // you may tune some of them,
        // or you can create default configuration by
        // ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Gives loader threads priority 3 (NORM_PRIORITY 5 minus 2), below normal UI work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // A disk cache of 50 * 1024 * 1024 = 52428800 bytes, with file names taken from MD5 hashes
        // of the image keys.
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO serves the newest requests first, such as images that have just scrolled into view.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());

    }

    /**
     * Holds the versionName read in onCreate, or null if that lookup failed.
     */
    public String getVersion() {
        return version;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Static setter for a static field, so the value is shared across the whole process.
     */
    public static void setChannelId(String channelId) {
        DataApplicationJichu.channelId = channelId;
    }

    /**
     * 设置后台录音的数据
     */
    public void setStudentSoundsTempPathListData(StudentSoundsTempPath studentSoundsTempPath) {
        // Each pending recording is stored under its objectKey. Saving the same key again replaces
        // the earlier entry instead of adding a second one.
        try {
            SharedPreferences studentSoundsTempPathListData = DataApplicationJichu.this.getSharedPreferences("studentSoundsTempPathListData", 0);
            SharedPreferences.Editor editor = studentSoundsTempPathListData.edit();
            editor.putString(studentSoundsTempPath.objectKey, JSON.toJSONString(studentSoundsTempPath));
            //保存数据
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取后台录音的数据
     */
    public Map<String, ?> getStudentSoundsTempPathListData() {
        // Returns every pending recording as a key-to-JSON-text map; null comes back only if
        // reading throws.
        try {
            SharedPreferences studentSoundsTempPathListData = DataApplicationJichu.this.getSharedPreferences("studentSoundsTempPathListData", 0);
            if (studentSoundsTempPathListData.getAll() != null) {
                return studentSoundsTempPathListData.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 移除后台录音数据
     */
    public void removeStudentSoundsTempPathListData(String objectKey) {
        // Removes the entry only when present, so calling this again for the same key does
        // nothing.
        try {
            SharedPreferences studentSoundsTempPathListData = DataApplicationJichu.this.getSharedPreferences("studentSoundsTempPathListData", 0);
            SharedPreferences.Editor editor = studentSoundsTempPathListData.edit();
            if (studentSoundsTempPathListData.getString(objectKey, null) != null) {
                editor.remove(objectKey);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 提交音频的文件
     */
    public void submitAudioFile() {
        // If the pending map is null, the loop throws and the outer catch ends this pass quietly;
        // the next tick tries again.
        try {
            Map<String, ?> studentSoundsTempPathListData = getStudentSoundsTempPathListData();
            for (Map.Entry<String, ?> pre : studentSoundsTempPathListData.entrySet()) {
                // The cast expects every value in this file to be a string, which is what
                // setStudentSoundsTempPathListData writes.
                StudentSoundsTempPath item = JSON.parseObject((String) pre.getValue(),
                        new TypeReference<StudentSoundsTempPath>() {
                        });

                //监测音频地址是否存在
                File submitAudioFile = new File(item.getWavPath());
                // An entry whose audio file is gone cannot be uploaded, so it is dropped;
                // otherwise it would be retried every pass.
                if (submitAudioFile.exists() == false) {
                    //不存在要从sp中删除
                    removeStudentSoundsTempPathListData(item.objectKey);
                    continue;
                }

                // The object name is the ossUrl prefix, "/" and the objectKey; with no stored
                // prefix this gives "default/" followed by the key.
                PutObjectRequest put = new PutObjectRequest("tttxhomework",
                        getInstance().getOssUrl() + "/" + item.objectKey, item.wavPath);
                //阿里oss上传音频方法
                try {
                    // This blocking upload runs first, and its errors are only printed. The entry
                    // stays either way, because only the asynchronous result below removes it.
                    oss.putObject(put);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //监测上传到oss的进度
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                //监测上传结果的，是异步的
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.e("PutObject", "UploadSuccess");

                        Log.e("ETag", result.getETag());
                        Log.e("RequestId1", result.getRequestId());

                        //上传成功
                        try {
                            //删除SP的数据和上传好的录音文件
                            removeStudentSoundsTempPathListData(item.objectKey);
                            // Deletes the r0 to r2 pcm and wav files that belong to this
                            // recording, not just the uploaded file.
                            deleteSubmitAndioFile(item.getWavPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                        }

                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId2", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }

                        //上传错误日志
                        try {
                            //设置上传到服务器的日志
                            JSONObject user = getUser_2();
                            // The log is tagged with device 2 and type 1 and keyed by the audio
                            // path. Each pending recording therefore maps to at most one stored
                            // log.
                            LogDTO logDTO = new LogDTO();
                            logDTO.setDevice(2);
                            logDTO.setType(1);
                            logDTO.setTelephone(user.getString("telephone"));
                            logDTO.setLogMapKey(item.getWavPath());
                            if (clientExcepion != null) {
                                logDTO.setContent(LogDTO.ossUploadError(user.getString("telephone"), clientExcepion.getMessage(), DataApplicationJichu.getContext()));
                            }
                            // When both exceptions are present, this line runs second, so the
                            // service error's message replaces the client one.
                            if (serviceException != null) {
                                logDTO.setContent(LogDTO.ossUploadError(user.getString("telephone"), serviceException.getMessage(), DataApplicationJichu.getContext()));
                            }
                            // Only the first failure for a given path is kept, because
                            // setUploadServerLogs never overwrites an existing key.
                            setUploadServerLogs(logDTO);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除后台作业任务的录音文件
     *
     * @param oldWavPath 原本的音频地址
     */
    public void deleteSubmitAndioFile(String oldWavPath) {
        try {

            // Null and empty paths are skipped, so only a real path leads to deletions.
            if (oldWavPath != null && oldWavPath.length() > 0) {
                for (int i = 0; i < 3; i++) {
                    //删除 r0~r2 的 pcm 和 wav 文件
                    String pcmPath = oldWavPath.replaceFirst("r[0-9]*.wav", "r" + i + ".pcm");
                    String wavPath = oldWavPath.replaceFirst("r[0-9]*.wav", "r" + i + ".wav");

                    deleteSubmitAndioFileOnlyFile(pcmPath);
                    deleteSubmitAndioFileOnlyFile(wavPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定音频文件
     */
    public void deleteSubmitAndioFileOnlyFile(String onlyPath) {
        try {
            // A null path makes the File constructor throw, and the catch swallows it. The boolean
            // result of delete is ignored, so a failed delete goes unreported.
            File of = new File(onlyPath);
            if (of.exists() == true) {
                of.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置需要后台上传到服务器的logs
     */
    public void setUploadServerLogs(LogDTO logDTO) {
        try {
            SharedPreferences uploadServerLogs = DataApplicationJichu.this.getSharedPreferences("uploadServerLogs", 0);
            SharedPreferences.Editor editor = uploadServerLogs.edit();
            // Writes only when the key is new, so the first log for a key is kept and later ones
            // are dropped until removeUploadServerLogs clears it.
            if (uploadServerLogs.getString(logDTO.getLogMapKey(), null) == null) {
                editor.putString(logDTO.getLogMapKey(), JSON.toJSONString(logDTO));
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取需要后台上传到服务器的logs
     */
    public Map<String, ?> getUploadServerLogs() {
        // Returns all pending logs as key-to-JSON-text entries, or null only if reading throws.
        try {
            SharedPreferences uploadServerLogs = DataApplicationJichu.this.getSharedPreferences("uploadServerLogs", 0);
            if (uploadServerLogs.getAll() != null) {
                return uploadServerLogs.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 移除需要后台上传到服务器的logs
     */
    public void removeUploadServerLogs(String logMapKey) {
        // Removes a pending log by key, doing nothing if that key is not present, so the next
        // failure for the same path can be stored again.
        try {
            SharedPreferences uploadServerLogs = DataApplicationJichu.this.getSharedPreferences("uploadServerLogs", 0);
            SharedPreferences.Editor editor = uploadServerLogs.edit();
            if (uploadServerLogs.getString(logMapKey, null) != null) {
                editor.remove(logMapKey);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
