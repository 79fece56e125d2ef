/*
 * Base activity that makes the window full screen, records the screen size in static fields, and
 * keeps a process-wide static list of open activities. Each instance adds itself in onCreate and
 * removes itself in onDestroy, so finishAllAcitivity can close every listed activity at once. It
 * also turns Volley errors into toasts, inflates data-binding layouts against the content frame,
 * wraps resource lookups, reuses one static toast, and manages a single loading dialog per
 * activity. Each createLoadingDialog variant replaces that dialog, and dismisProgressDialog closes
 * it on the UI thread.
 */
package com.tt.education.pad.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tt.education.pad.R;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.dialog.Dialog_upgrade;
import com.tt.education.pad.utils.StatusBarUtils;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    /**
     * These are static, so they hold the metrics of whichever activity last ran onCreate, and they
     * stay 0 until one has.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * The one loading dialog this activity shows. Each createLoadingDialog call dismisses the
     * earlier dialog and replaces it, and dismisProgressDialog closes whatever it holds.
     */
    private Dialog loadingDialog;

    /**
     * 根布局
     */
    private View view;

    /**
     * 所有已经打开的activity
     */
    static ArrayList<Activity> activities = new ArrayList<Activity>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*去除状态栏*/
        StatusBarUtils.fullScreen(BaseActivity.this);
        super.onCreate(savedInstanceState);
        /*获得屏幕宽度*/
        Display display = getWindowManager().getDefaultDisplay();
        // Metrics are in pixels and come from the default display.
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        /**
         * 添加当前activity到整个进程中的数组里面
         */
        addActivity();
    }


    /**
     * 返回地- 透明蓝色
     * @param blueFilterPercent 透明度 10-80
     */
    public int getFilterColor(int blueFilterPercent) {
        // Clamps the percent to the range 10 to 80. Each channel then moves linearly with delta =
        // percent / 80, so inputs below 10 or above 80 give the same colour as 10 or 80.
        if (blueFilterPercent < 10) {
            blueFilterPercent = 10;
        } else {
            if (blueFilterPercent > 80) {
                blueFilterPercent = 80;
            }
        }
        // Example: 40 gives delta 0.5 and argb(90, 105, 95, 30). 80 gives delta 1 and argb(180,
        // 10, 10, 0). 10 gives delta 0.125, and truncation yields argb(22, 176, 158, 52).
        float deltaPercent = blueFilterPercent * 1f / 80;
        return Color.argb((int) (180 * deltaPercent),
                (int) (200 - (200 - 10) * deltaPercent),
                (int) (180 - (180 - 10) * deltaPercent),
                (int) (60 - 60 * deltaPercent));
    }

    /**
     * The error types are checked in order, and the first match shows its toast and returns. A
     * null error, or any type not listed, shows nothing.
     */
    public void checkError(VolleyError volleyError) {
        if (volleyError != null) {
            if (volleyError instanceof TimeoutError) {
                Log.i("超时", volleyError.toString());
                toast("网络请求超时，请重试！");
                return;
            }
            if (volleyError instanceof ServerError) {
                toast("服务器异常！");
                Log.i("服务器异常", volleyError.toString());
                try {
                    // If reading the status throws, the catch still opens the upgrade dialog. So a
                    // 503 and an unreadable status both show it, while any other status shows only
                    // the toast.
                    if (volleyError.networkResponse.statusCode == 503) {
                        new Dialog_upgrade(this).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new Dialog_upgrade(this).show();
                }
                return;
            }
            if (volleyError instanceof NetworkError) {
                toast("请检查网络是否通畅");
                return;
            }
            if (volleyError instanceof ParseError) {
                toast("数据格式错误");
                return;
            }
        }
    }


    /**
     * 获取DataBinding对象
     */
    public <T extends ViewDataBinding> T getDataBinding(int viewId) {
        // The content frame is passed only so the inflated root gets layout params. With
        // attachToRoot false, nothing is added until setContentView(ViewDataBinding) runs.
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        T t = DataBindingUtil.inflate(getLayoutInflater(), viewId, viewGroup, false);
        return t;
    }

    public void setContentView(ViewDataBinding view) {
        // Reuses the layout params the root received when getDataBinding inflated it against the
        // content frame. The root is also kept in the view field.
        setContentView(view.getRoot(), view.getRoot().getLayoutParams());
        this.view = view.getRoot();
    }


    @Override
    protected void onDestroy() {
        // Removing the activity here keeps the static list from holding destroyed activities.
        super.onDestroy();
        /**
         * 添加activity的主要作用就是为了创建和销毁activity的统一管理，方便后面的操作等
         */
        removeActivity();
    }

    /**
     * 添加进队列
     */
    public void addActivity() {
        activities.add(this);
    }

    /**
     * 从队列中移除
     */
    public void removeActivity() {
        activities.remove(this);
    }

    /**
     * 关闭所有的activity
     */
    public void finishAllAcitivity() {
        // Activities already finishing are skipped. finish() only asks an activity to close, and
        // each entry leaves the list later, when its own onDestroy calls removeActivity.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    ;


    public void startAction(Class cls) {
        // Starts cls with an explicit intent and no extras. The current activity stays open.
        startActivity(new Intent(this, cls));
    }

    ;

    //根据id 获取string值
    public String getResString(int id) {
        return getResources().getString(id);
    }

    //根据id 获取Color值
    public int getResColor(int id) {
        return getResources().getColor(id);
    }

    ;

    //根据id 获取Drawable
    public Drawable getResDrawable(int id) {
        return getResources().getDrawable(id);
    }

    /**
     * The toast is static and shared by all activities, so a new message can cancel the one still
     * on screen.
     */
    public static Toast toast;

    /**
     * 弹出 toast 文本
     *
     * @param text
     */
    public static void toast(String text) {
        try {
            // Each call cancels the previous toast and builds a new one, so only the latest text
            // is shown. It uses App.getContext() rather than an activity, and any exception is
            // printed and then swallowed.
            if (toast == null) {
                toast = Toast.makeText(App.getContext(), "", Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = Toast.makeText(App.getContext(), "", Toast.LENGTH_SHORT);
            }
            toast.setText(text);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到自定义的progressDialog
     *
     * @param context
     * @param msg
     * @param cancelable
     */
    public Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        // Inflates loading_dialog, puts msg in the tip text, and shows only the dialog_view layout
        // inside a new Dialog styled no_border_dialog. Back-key cancelling follows the cancelable
        // flag.
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
            TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
            tipTextView.setText(msg);// 设置加载信息

            // Each call replaces the field, so an earlier dialog is dismissed first.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new Dialog(context, R.style.no_border_dialog);// 创建自定义样式dialog
            loadingDialog.setCancelable(cancelable);// 是否可以用“返回键”取消
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
            loadingDialog.show();

            return loadingDialog;
        } catch (Throwable t) {
            Log.e("dailog", "create dailog fail");
        }
        // On any Throwable, the method logs and returns the field's current value. That may be
        // null, or an earlier dialog that was already dismissed.
        return loadingDialog;
    }


    /**
     * 得到自定义的progressDialog
     *
     * @param msg
     */
    public Dialog createLoadingDialog(String msg) {
        // Works like the three-argument version, but uses this activity as the context and can
        // never be cancelled with the back key.
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
            TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
            tipTextView.setText(msg);// 设置加载信息

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new Dialog(this, R.style.no_border_dialog);// 创建自定义样式dialog
            loadingDialog.setCancelable(false);// 不可以用“返回键”取消
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
            loadingDialog.show();

            return loadingDialog;
        } catch (Throwable t) {
            Log.e("dailog", "create dailog fail");
        }
        return loadingDialog;
    }
    /**
     * 得到自定义的progressDialog
     */
    public Dialog createLoadingDialog() {
        // Works like the other variants, but sets no tip text, so the text defined in the layout
        // is shown.
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new Dialog(this, R.style.no_border_dialog);// 创建自定义样式dialog
            loadingDialog.setCancelable(false);// 不可以用“返回键”取消
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
            loadingDialog.show();

            return loadingDialog;
        } catch (Throwable t) {
            Log.e("dailog", "create dailog fail");
        }
        return loadingDialog;
    }
    /**
     * 让dialog消失
     */
    public void dismisProgressDialog() {
        // Posted with runOnUiThread so callers on any thread can use it. cancel() also runs any
        // cancel listener before dismissing. The field is not cleared, so a later call acts on the
        // same dialog again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                        loadingDialog.dismiss();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    Log.e("BaseActivity", "dismis progress dialog fail");
                }
            }
        });
    }
}
