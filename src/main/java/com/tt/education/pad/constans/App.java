/*
 * Sets up the process-wide application object before any other app code runs. attachBaseContext
 * runs first: it creates the two module application objects through the class loader and
 * reflectively hands each of them this app's base context. onCreate then stores the static context
 * and instance, runs BcUtils.bcLoad, installs a StrictMode VM policy and configures the SPlayer
 * singleton. Other classes read this shared state through the static fields and getters, which
 * hold values only after the framework has made both callbacks in that order. resProvider answers
 * the resource-center callbacks, sending attachment-name lookups to OssUrlUtil.
 */
package com.tt.education.pad.constans;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import cn.briretix.upime.IResourceCallback;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.IUrlCallback;
import cn.briretix.upime.SignCallback;
import cn.briretix.upime.StyleUpime;

import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.OssUrlUtil;
import com.tt.education.pad.widge.player.SPlayer;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.zuoyebao.main.DataApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class App extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null for anything that runs earlier, including
     * attachBaseContext.
     */
    private static App myApplication;

    public static App getInstance() {
        return myApplication;
    }

    /**
     * Captured in onCreate. Code running during attachBaseContext still sees null here.
     */
    public static Context context;
    /**
     * Created and attached inside attachBaseContext, before onCreate runs.
     */
    public static DataApplication moduleApplication;
    public static DataApplicationJichu moduleappjichu;

    public static StyleUpime styleUpime;  //更改样式

    /**
     * 资源中心接口实现
     */
    public static IResourceProvider resProvider = new IResourceProvider() {
        /**
         * 微课详情资源签名
         * @param meta 与cloudAgent中的appExt
         * @param callback 用于设置签名后提交云中心
         * @return false 终止动作 true 执行动作
         */
        @Override
        public boolean signQuery(Map meta, SignCallback callback) {
            // Returning true lets the signing action go ahead, and the callback is never used to
            // supply a signature.
            return true;
        }

        /**
         * 获取不同微课详情，不同入口微课列表资源地址
         * @param actionId
         * @param callback
         */
        @Override
        public void getWebviewUrl(int actionId, IUrlCallback callback) {

        }

        /**
         * 获取附件的名称
         * @param extFileId 对应附件对象中的lessonPlanId，或对应案例对象中的caseId
         * @param callback 返回附件名称
         */
        @Override
        public void getExtFileName(Object extFileId, IResourceCallback callback) {
            //根据id获取附件名称
            if (extFileId != null){
                // Only non-null ids get here. For a null id the callback is never called, so the
                // caller receives no name.
                Log.i("TAG", extFileId.toString());
                // The id's string form is the lookup key, and the caller's callback is passed
                // straight through for OssUrlUtil to answer.
                OssUrlUtil.getInstance().getUrl(extFileId.toString(), callback);
            }
        }

        @Override
        public void showResourceCenter() {
        }

        public void showResourceCenter(boolean isPaler) {

        }


        @Override
        public boolean supportResourceCenter() {
            // Reports the resource center as available, while showResourceCenter and
            // dismissResourceCenter have empty bodies.
            return true;
        }

        /**
         * 关闭资源中心
         */
        @Override
        public void dismissResourceCenter() {

        }
    };
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The instance is stored after the context, so both are set before BcUtils.bcLoad and the
        // player setup below run.
        myApplication = this;
        BcUtils.bcLoad(getApplicationContext());
        initPhotoError();
        SPlayer.init(this);
        // The chained setters turn off wake mode, the Wi-Fi lock and caching on the instance,
        // right after SPlayer.init(this).
        SPlayer.instance().useWakeMode(false).useWifiLock(false).setUseCache(false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both helpers create an object only while the static field is null, so a repeated call
        // reuses the existing instances.
        moduleApplication = getModuleApplicationInstance(this);
        moduleappjichu = getjichuApp(this);
        try {
            // Application.attach is not public. The module objects were built with newInstance and
            // never attached by the system, so calling it gives them this app's base context.
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            if (attach != null) {
                attach.setAccessible(true);
                attach.invoke(moduleApplication, getBaseContext());
                attach.invoke(moduleappjichu, getBaseContext());
            }
        } catch (Exception e) {
            // Failures are only printed. If the first invoke throws, for example on a null module
            // object, the second object is never attached.
            e.printStackTrace();
        }
    }
    private DataApplicationJichu getjichuApp(Context base) {
        try {
            if (moduleappjichu == null) {
                ClassLoader cl = base.getClassLoader();
                if (cl != null) {
                    // Loads the class by name through the given context's class loader and builds
                    // it with its no-argument constructor. On any exception the field stays null.
                    Class<?> clazz = cl.loadClass(DataApplicationJichu.class.getName());
                    if (clazz != null) {
                        moduleappjichu = (DataApplicationJichu) clazz.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moduleappjichu;
    }

    private DataApplication getModuleApplicationInstance(Context base) {
        try {
            if (moduleApplication == null) {
                ClassLoader cl = base.getClassLoader();
                if (cl != null) {
                    // Same lazy, reflective creation as getjichuApp, but for the other module
                    // class.
                    Class<?> clazz = cl.loadClass(DataApplication.class.getName());
                    if (clazz != null) {
                        moduleApplication = (DataApplication) clazz.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moduleApplication;
    }

    /**
     * 解决拍照报错
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy installed here is built from a fresh builder, so it replaces any earlier VM
        // policy with one that has no detections set at build time.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public static Context getContext() {
        // Returns null until onCreate has run.
        return context;
    }

    private void closeAndroidPDialog() {
        try {
            // This block only looks up a private constructor and makes it accessible. It has its
            // own handler, so if it fails the second block still runs.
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
            // currentActivityThread is static, so it is invoked with a null receiver. Its flag
            // mHiddenApiWarningShown is then set to true on the returned object.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
