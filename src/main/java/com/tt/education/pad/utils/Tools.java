/*
 * Static helpers shared by the screens. Server calls follow one path: a body from getReqJson and
 * headers from sendVolleyMap go into a Volley request on SingleVolleyRequestQueue. getJsonData
 * accepts an answer only when its code matches Constants.code, and getStringJsonData, getMap,
 * getList or getListStr then read the data. The screen helpers wire the title bar, bottom bar,
 * unread badge, popups and RecyclerView layouts, and the Glide loaders fill images. The click
 * guards keep their own static timestamps, which every caller in the process shares.
 */
package com.tt.education.pad.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.home.MainActivity;
import com.tt.education.pad.activity.message.MessageActivity;
import com.tt.education.pad.activity.my.MyActivity;
import com.tt.education.pad.activity.user.UserLogInActivity;
import com.tt.education.pad.adapter.MainCurStuAdapter;
import com.tt.education.pad.constans.App;
import com.tt.education.pad.constans.Constants;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's shared static helpers. */
public class Tools {

    /** Set when the head image has changed and the screens must read it again. */
    public static boolean headRead = false;
    /** The OSS credentials of the last upload client. */
    public static OSSCredentialProvider credentialProvider;

    /**
     * The last accepted tap of the half-second guard. It is separate from FunctionUtils, so the
     * two guards never block each other.
     */
    private static long lastClickTime;
    /**
     * The last accepted tap of the 1.5-second guard, kept apart from lastClickTime.
     */
    private static long lastClickTimeLong;

    /** A short toast on the app's context. */
    public static void toast(String msg) {
        // Toast.makeText needs a thread with a Looper, so call this on the main thread, where
        // Volley's response listeners also run.
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void msgOK_(String msg) {
        toast(msg);
    }

    /**
     * A plain explicit intent with no flags, so the caller stays on the back stack below the new
     * screen.
     */
    public static void startAction(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** True when the value has content: a non-empty string, JSON array or collection. */
    public static boolean isEmpeyNull(Object value) {
        // null, an empty JSONArray, an empty collection and "" give false. Anything else is judged
        // by its text, so the number 0 ("0") and an empty Map ("{}") give true.
        if (value == null) {
            return false;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        return value.toString().length() > 0;
    }

    public static void logLook(String tag, Object msg) {
        // String.valueOf keeps a null message from reaching Log, which would throw; "null" is
        // logged instead.
        Log.i(tag, String.valueOf(msg));
    }

    public static void infoLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    // ---------------------------------------------------------------- JSON and requests

    public static JSONObject getReqJson(Map map) {
        // A null map gives the empty body "{}"; otherwise each entry becomes a field of the
        // request JSON.
        return new JSONObject(map == null ? new HashMap<>() : map);
    }

    /** The headers of every request: the given ones and the JSON content type. */
    public static Map<String, String> sendVolleyMap(Map<String, String> map) {
        // The given map is changed and returned, not copied. A deviceId the caller already set is
        // kept, and the content type is always overwritten. Example: {"a":"1"} comes back holding
        // a, deviceId and Content-Type.
        if (map == null) {
            map = new HashMap<>();
        }
        if (!map.containsKey("deviceId")) {
            map.put("deviceId", GetDeviceId.getDeviceId());
        }
        map.put("Content-Type", "application/json; charset=UTF-8");
        return map;
    }

    /** True when the server's answer has code "200"; else its msg is shown. */
    public static boolean getJsonData(JSONObject response) {
        return getJsonData(response, false);
    }

    /** As getJsonData; quiet shows no message on failure. */
    public static boolean getJsonData(JSONObject response, boolean quiet) {
        // A null answer fails without a message.
        if (response == null) {
            return false;
        }
        // The code is read as text, so a numeric code in the JSON is compared through its text
        // form. A missing code reads as "" and fails.
        if (Constants.code.equals(response.optString("code"))) {
            return true;
        }
        if (!quiet) {
            // An empty or missing msg shows no toast.
            String msg = response.optString("msg");
            if (isEmpeyNull(msg)) {
                toast(msg);
            }
        }
        return false;
    }

    public static boolean getJsonData(String response) {
        // Text that is not a JSON object fails quietly, without a toast.
        try {
            return getJsonData(new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The data of a server answer given as text, or "errer" when it is not an accepted answer. */
    public static String getStringJsonData(String response) {
        try {
            // Any failure, whether unparsable text or a code other than Constants.code, returns
            // "errer", so callers compare against that exact string. A missing data field gives
            // "". A data object or array comes back as its JSON text.
            JSONObject object = new JSONObject(response);
            if (getJsonData(object)) {
                return object.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "errer";
    }

    /** The data field of a server answer given as text. */
    public static String resolveJsonData(String response) throws JSONException {
        // The code is not checked here. Unparsable text throws JSONException, and a missing data
        // field gives "".
        return new JSONObject(response).optString("data");
    }

    /** A JSON object as a map; nested values print as JSON again. */
    public static Map<String, Object> getMap(String json) {
        try {
            // fastjson's JSONObject is itself a Map, so it is returned as it is. A null result is
            // replaced by an empty map, and invalid JSON also ends in an empty map.
            Map<String, Object> map = JSON.parseObject(json);
            return map == null ? new HashMap<>() : map;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    /** A JSON array of objects as a list of maps. */
    public static List<Map<String, Object>> getList(String json) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            // Invalid array text leaves the list empty.
            com.alibaba.fastjson.JSONArray array = JSON.parseArray(json);
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    Object o = array.get(i);
                    // Object elements are taken as they are. Any other element goes through
                    // getMap, which turns a string of object JSON into a map and anything else
                    // into an empty map, so the list always has one map per array element.
                    if (o instanceof Map) {
                        list.add((Map<String, Object>) o);
                    } else {
                        list.add(getMap(String.valueOf(o)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** A JSON array as a list of strings. */
    public static List<String> getListStr(JSONArray array) {
        // The org.json array is printed as text and parsed again by fastjson; a null array gives
        // an empty list.
        return getListStr(array == null ? null : array.toString());
    }

    /** A JSON array as a list of strings. */
    public static List<String> getListStr(String json) {
        List<String> list = new ArrayList<>();
        try {
            com.alibaba.fastjson.JSONArray array = JSON.parseArray(json);
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    // A null element becomes "". Other elements become their text: numbers as
                    // digits, nested objects and arrays as JSON.
                    list.add(array.get(i) == null ? "" : array.get(i).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // ---------------------------------------------------------------- checks

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Only accepted taps move the timestamp: taps at 0, 300 and 600 ms give false, true,
        // false.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDoubleClicklong() {
        long time = System.currentTimeMillis();
        // The same rule over 1500 ms with its own timestamp: taps at 0, 1000 and 1600 ms give
        // false, true, false.
        if (time - lastClickTimeLong < 1500) {
            return true;
        }
        lastClickTimeLong = time;
        return false;
    }

    public static boolean isPhoneNumber(String phone) {
        // Exactly 11 digits, the first 1 and the second 3 to 9. A leading "+86", spaces or dashes
        // give false, and so does null.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /** True on a tablet-sized screen. */
    public static boolean isPad(Context context) {
        // The large and extra-large screen-size buckets count as a pad; small and normal do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isServiceRunning(Context context, String className) {
        // className must be the full class name, as getName() returns it. On recent Android
        // versions getRunningServices reports only this app's own services.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Operations entry before a live class; only logged. */
    public static void getYunyingBc() {
        Log.i("yunying", BcUtils.getYunyingPid());
    }

    // ---------------------------------------------------------------- screens

    /** The header of a screen: its title, and the back button closes it. */
    public static void title_init(final Activity activity, String title) {
        // Both views are looked up by id and skipped when the layout lacks them, so screens
        // without a title or a back button can call this too.
        TextView txtTitle = activity.findViewById(R.id.txt_title);
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
        View back = activity.findViewById(R.id.cd_img_fanhui);
        if (back != null) {
            // Finishes only this screen.
            back.setOnClickListener(v -> activity.finish());
        }
    }

    /** The bottom bar: marks the tab that is shown and opens the others (1 home, 2 messages, 4 my page). */
    public static void startIntentBottm(final Activity activity, int tab) {
        int[] btns = {R.id.cd_btn1, R.id.cd_btn2, R.id.cd_btn3, R.id.cd_btn4};
        int[] txts = {R.id.cd_txt1, R.id.cd_txt2, R.id.cd_txt3, R.id.cd_txt4};
        // Slot 3 has no target screen, and its button is hidden below.
        final Class<?>[] targets = {MainActivity.class, MessageActivity.class, null, MyActivity.class};
        for (int i = 0; i < btns.length; i++) {
            View btn = activity.findViewById(btns[i]);
            TextView txt = activity.findViewById(txts[i]);
            if (btn == null) {
                continue;
            }
            // Tabs count from 1, so i + 1 is compared. A tab outside 1 to 4 marks nothing, and
            // then every button opens its screen.
            boolean selected = i + 1 == tab;
            btn.setSelected(selected);
            if (txt != null) {
                txt.setSelected(selected);
            }
            if (targets[i] == null) {
                btn.setVisibility(View.GONE);
                continue;
            }
            final Class<?> target = targets[i];
            btn.setOnClickListener(v -> {
                // Tapping the tab already shown does nothing; selected is captured when the
                // listener is made.
                if (selected) {
                    return;
                }
                Intent intent = new Intent(activity, target);
                // REORDER_TO_FRONT brings an existing instance of the target forward instead of
                // stacking a new copy. The zero transition keeps the bar from appearing to move.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            });
        }
    }

    /** Asks the server for the count of unread messages and shows it on the bottom bar. */
    public static void getMessageNum(final Activity activity) {
        Map<String, String> map = new HashMap<>();
        // Both ids are read from BcUtils storage, so the count is for the parent and student
        // currently chosen.
        map.put("parentId", BcUtils.getPid());
        map.put("studentId", BcUtils.getStudentId());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.MESSAGENUM, getReqJson(map),
                response -> {
                    // Volley delivers this on the main thread, so the view can be changed here.
                    logLook("未读消息", response);
                    TextView num = activity.findViewById(R.id.cd_txt_num);
                    // quiet is true, so a failed answer shows no toast and the badge keeps its
                    // previous text and visibility.
                    if (num == null || !getJsonData(response, true)) {
                        return;
                    }
                    // A missing data field counts as 0, which hides the badge; any positive count
                    // is shown in full.
                    int count = response.optInt("data", 0);
                    num.setText(String.valueOf(count));
                    num.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }, error -> logLook("未读消息", error)) {
            @Override
            public Map<String, String> getHeaders() {
                // Each request carries the common headers, including deviceId.
                return sendVolleyMap(new HashMap<>());
            }
        };
        // The answer arrives later, after this method has returned.
        SingleVolleyRequestQueue.getInstance(activity).addToRequestQueue(request);
    }

    public static void upMenuMessageNum(Activity activity) {
        getMessageNum(activity);
    }

    /** Logs out: the parent id is removed and the login screen opens alone. */
    public static void closeLogIN(Activity activity, boolean finish) {
        // The stored parent id is removed before the login screen starts.
        BcUtils.deleteId("parentId");
        Intent intent = new Intent(activity, UserLogInActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the task's back stack, so Back cannot lead into
        // the signed-out screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /** The student switcher below the given view: picking one stores it and reloads the home screen. */
    public static void showWindow(View anchor, final MainActivity main) {
        View content = LayoutInflater.from(main).inflate(R.layout.pop_curstu, null);
        ListView listView = content.findViewById(R.id.listview);
        // The true flag makes the popup focusable, so it takes the touches while it is open.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setAdapter(new MainCurStuAdapter(main, stu -> {
            // The order matters: the choice is stored as JSON and as an id, the name is shown, the
            // popup closes, and only after the new student is stored is dayCloud called.
            BcUtils.setStudentInfo(new Gson().toJson(stu));
            BcUtils.setStudentId(stu.getStId());
            main.binding.txtStuname.setText(stu.getStName());
            popupWindow.dismiss();
            main.dayCloud();
        }));
        // A transparent background is set so that, with outside touch on, a tap outside closes the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    /** The labels of the playing speeds. */
    private static final String[] SPEEDS = {"0.5", "0.75", "1.0", "1.25", "1.5", "2.0"};

    /** The speed picker below the given view. */
    public static void showWindow1(View anchor, Activity activity, final AudioOperation operation) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final String speed : SPEEDS) {
            TextView item = new TextView(activity);
            // The label shows an "x" prefix, but getlable receives the bare value, such as "1.25".
            item.setText("x" + speed);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER);
            // 8 dp above and below and 16 dp at the sides; at a density of 2 that is 16 and 32
            // pixels.
            int pad = (int) dpToPx(activity, 8);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                // The popup closes before the choice is reported.
                popupWindow.dismiss();
                operation.getlable(speed);
            });
            content.addView(item);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * The caller turns the label string into a speed itself.
     */
    public interface AudioOperation {
        void getlable(String lable);
    }

    /** Keeps blanks out of the field. */
    public static void EdittextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.contains(" ")) {
                    String clean = text.replace(" ", "");
                    // setText runs this watcher again, but the second pass finds no blank and
                    // stops, so there is no loop. Example: "ab c" becomes "abc" with the cursor
                    // after the third character. Only the plain space character is removed.
                    editText.setText(clean);
                    editText.setSelection(clean.length());
                }
            }
        });
    }

    /** Opens the WeChat mini program at the given path. */
    public static void goToWechatApplet(Context context, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
        // Without WeChat installed, a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            toast("未安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The mini program id and its type come from Constants, and the path inside it comes from
        // the caller; sendReq hands the request to WeChat.
        req.userName = Constants.WECHAT_APPLET_ID;
        req.path = path;
        req.miniprogramType = Constants.xiaochengxu;
        api.sendReq(req);
    }

    // ---------------------------------------------------------------- lists

    /** A list: 1 runs across, 2 runs down. */
    public static void recLoad(Context context, RecyclerView recyclerView, int type) {
        // Any type other than 1, including 0, gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                type == 1 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
    }

    public static void recLoad(Context context, PullToRefreshRecyclerView recyclerView, PullToRefreshListener listener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Loading more is switched on, so the listener gets both pull-to-refresh and load-more
        // events.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullToRefreshListener(listener);
    }

    public static void recLoadGrid(Context context, RecyclerView recyclerView, int span) {
        // span is the number of columns of a vertical grid.
        recyclerView.setLayoutManager(new GridLayoutManager(context, span));
    }

    /** A list that does not scroll by itself (1 across, 2 down). */
    public static void recLoadNoSlide(Context context, RecyclerView recyclerView, int type) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                type == 1 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false) {
            // Scrolling is refused in both directions, so drags pass to the parent that holds the
            // list.
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Turning nested scrolling off keeps the list out of its parent's scrolling, such as a
        // fling.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /** Items laid out in rows that wrap. */
    public static void recLineBreakLoad(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new FlowLayoutManager());
    }

    // ---------------------------------------------------------------- images and sizes

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImgHead(Context context, String url, ImageView imageView, boolean skipCache) {
        // Crops to a circle. skipCache true bypasses only Glide's memory cache, so a head changed
        // under the same URL is not served from memory, while the disk cache is still used.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().skipMemoryCache(skipCache))
                .into(imageView);
    }

    public static void loadImgYuanjiao(Context context, String url, ImageView imageView) {
        // The 8 dp corner radius is converted to pixels for the current screen.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(
                (int) dpToPx(context, 8)))).into(imageView);
    }

    /** A video's first frame, loaded ahead into the cache. */
    public static void loadCover(Context context, String url) {
        // frameOf takes microseconds, and 0 is the first frame. preload has no target and only
        // fills Glide's cache.
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.frameOf(0)).preload();
    }

    /** A video's first frame as its cover. */
    public static void loadCover(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.frameOf(0)).into(imageView);
    }

    /** A video's frame at one second as its cover. */
    public static void loadCover01(Context context, String url, ImageView imageView) {
        // 1000000 microseconds is one second into the video.
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.frameOf(1000000)).into(imageView);
    }

    /** An image as wide as the screen allows, keeping its shape. */
    public static void setImageViewSize(Activity activity, ImageView imageView) {
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(getScreenWidth(activity));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public static float dpToPx(Context context, float dp) {
        // 8 dp at a density of 2 gives 16.0 px; callers that need an int truncate the float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        // The width in pixels for the current orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Shows a piece of HTML, its images no wider than the given width. */
    public static void webViewLoadHtml(Activity activity, WebView webView, String html, int width) {
        // The viewport counts width in CSS pixels at device width. Images wider than width shrink,
        // and their height follows to keep the shape. With a null base URL, relative links and
        // images have nothing to resolve against.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:" + width + "px;height:auto;}</style></head><body>" + html + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /** Lays out its items in rows, starting a new row where the next item no longer fits. */
    static class FlowLayoutManager extends RecyclerView.LayoutManager {
        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            // Children without their own params wrap their content.
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Lets the RecyclerView measure itself from the laid-out children, so a wrap_content list
         * grows with its rows.
         */
        @Override
        public boolean isAutoMeasureEnabled() {
            return true;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Every pass lays out all items from scratch; views are detached first so the recycler
            // can hand them back.
            detachAndScrapAttachedViews(recycler);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int x = getPaddingLeft();
            int y = getPaddingTop();
            int rowHeight = 0;
            for (int i = 0; i < state.getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int w = getDecoratedMeasuredWidth(child);
                int h = getDecoratedMeasuredHeight(child);
                // Wraps when the item would cross the right edge, but never for the first item of
                // a row, so an item wider than the row still gets a row of its own. Example: with
                // width 300, no padding and items 120, 120 and 100, the third would end at 340, so
                // it starts a new row at x 0.
                if (x + w > getPaddingLeft() + width && x > getPaddingLeft()) {
                    x = getPaddingLeft();
                    // The next row starts below the tallest item of the row that just ended.
                    y += rowHeight;
                    rowHeight = 0;
                }
                layoutDecorated(child, x, y, x + w, y + h);
                x += w;
                rowHeight = Math.max(rowHeight, h);
            }
        }
    }
}
