/*
 * Connects a live-class web page in a WebView to native audio and video views. The page calls the
 * @JavascriptInterface methods through the "upimeNative_" object, and the manager answers by
 * evaluating JavaScript back into the page. meetingConfigQuery and upimeRole must arrive before
 * setupAgoreSDK: setupAgoreSDK hands the current role and online mode to AVBase and checks
 * classType, and it builds the local VideoView. Its layout query runs getLeftBarWidth, then
 * setWidthInfo, then initLeftWidth, and starts user-info lookups that end in
 * OperationListener.addSurfaceView. Every VideoView sits in viewList, which AVBase shares, and is
 * placed in the scrolling column or directly in parentView. WebView bridge calls arrive off the UI
 * thread, so view changes are posted with runOnUiThread.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briretix.plasoliveclassandroidsdk.access.AVBase;
import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.AutoDismissDialog;
import com.briretix.plasoliveclassandroidsdk.view.VideoView;
import com.briretix.plogger.upime.UpimeLog;

import io.agora.rtc.mediaio.AgoraTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click handler for the show and hide buttons, which initView registers, and
 * onClick tells them apart by view id.
 */
public class BriretixVideoLiveClassManager implements View.OnClickListener {
    public static final String VIDEO_CLASS = "video";
    public static final String AUDIO_CLASS = "audio";

    public static final int ROLE_CHAIRMAN = 1;
    public static final int ROLE_AUDIENCE = 2;
    public static final String ROLE_SPEAKER = "speaker";
    public static final String ROLE_LISTENER = "listener";
    public static final String ROLE_ASSISTANT = "assistant";
    public static final String ROLE_VISITOR = "visitor";
    public static final int STATUS_MIC = 1;
    public static final int STATUS_DRAW = 2;
    public static final int STATUS_CAMERA = 4;
    public static final int DARK_THEME = 2;
    public static final int WHITE_THEME = 1;
    static final String TYPE = "listener";
    public static final float CMDVERSION = 6.69f;
    private static final Gson GSON = new Gson();

    public static final int GROUP_MODE_SPLIT = 1;
    /**
     * Last score received per user id from updateUserScore. Keys are the raw ids from the page's
     * JSON, so an Integer id and a String id are different keys. resetScreenVideo and
     * addSurfaceView read it to restore the medal count when a view is re-added.
     */
    Map<Object, Integer> scoreMap = new HashMap<>();

    public Activity mActivity;

    private String TAG = getClass().getSimpleName();

    public String ownLoginName = "";
    public String classType = AUDIO_CLASS;
    public String currentRole = "";

    /**
     * While true, the web view's touch listener forwards each touch to the native overlay layout
     * as well. activeAgoreVideo sets it from the page.
     */
    boolean dispatch = true;

    public boolean isSpeaker = false;
    boolean isPad = false;
    public boolean enableClassIconTag = false;//是否显示班级图标

    public void setEnableClassIconTag(boolean enableClassIconTag) {
        this.enableClassIconTag = enableClassIconTag;
    }

    boolean showStar = true;

    RelativeLayout view;
    ViewGroup parentView;
    LinearLayout viewContainer;
    ScrollView scrollView;
    ImageView hideVideoImage, showVideoImage;

    private RelativeLayout rl_screen_share;
    /**
     * Every VideoView the manager knows about, including ones detached from viewContainer. The
     * same list object is handed to AVBase in setupAgoreSDK, so adding or removing entries here
     * changes what AVBase sees.
     */
    ArrayList<VideoView> viewList = new ArrayList<>();

    /**
     * Host-side callbacks the manager needs from whoever owns the WebView: script evaluation, JS
     * interface registration, and forwarding page events such as timers, red packets and dialogs.
     */
    public interface WebViewInterface {
        public void updateThemeMode(int color);

        public void webViewEvaluateJavascript(String js, ValueCallback<String> callback);

        public void webViewAddJavascriptInterface(Object obj, String interfaceName);

        public void webViewDestroy();

        public View getWebView();

        public void showTimer(int timer);

        public void setRedBagRain();

        public void rankingMessage(String rankerInfo);

        public void webSocketConnected();

        public void redPacketCmd(String cmdData);

        public void recvTestCmd(String cmdData);

        public void showingDialog(boolean clear);

        public void pptPlaying(boolean start);

        public void updateUserScore(int score);

        public void openScreenShare(boolean show);

        public void updateStatus(int i);

        public void uploadLiveClassLog(String id);
    }

    /**
     * Static, so the interface from the most recently built manager is the one that every instance
     * uses.
     */
    static WebViewInterface mWebView;

    /**
     * Pixel position of the scrolling video column inside parentView. initLeftWidth sets it, and
     * biaozhuVideo and fullScreenShareVideo use scrollMarginLeft to place large views just left of
     * the column.
     */
    int scrollMarginLeft, scrollMarginTop;
    /**
     * upimeWidth and upimeHeight give the large 4:3 area left of the column, used for screen share
     * and the biaozhu view. surfaceViewWidth and surfaceViewHeight give the 4:3 size of each
     * thumbnail in the column. All of them stay 0 until initLeftWidth runs.
     */
    int upimeWidth, upimeHeight, surfaceViewWidth, surfaceViewHeight, leftBarWidth_biaozhu = 0;

    /**
     * Static theme, WHITE_THEME or DARK_THEME. It is shared by all instances and read by views
     * when they are re-themed.
     */
    public static int color = WHITE_THEME;

    /**
     * Set only by recognizeStream from the page's JSON. Nothing else in this class reads them.
     */
    public int originId = 11;
    public int showId = 0;

    /**
     * Null until setupAgoreSDK succeeds. Many methods dereference it, so most bridge calls assume
     * setup has already happened.
     */
    AVBase avBase = null;
    String upimeRole = "";

    /**
     * Becomes false only when meetingConfigQuery sees onlineMode=1. setupAgoreSDK passes it to
     * AVBase, so later changes do not reach an AVBase that already exists.
     */
    private boolean mOnlineMode = true;
    /**
     * Bit flags from setLiveClassGroup. Only GROUP_MODE_SPLIT is tested, by isSplitGroup.
     */
    private int groupMode = 0;
    public String userType = "";
    public String loginName = "";

    public ProcessImage processImage;

    /**
     * Callback object handed to AVBase, and also used here to look up views by user id.
     */
    OperationListener listener;
    int localViewUid;

    /**
     * Shortest constructor: not a speaker, not a pad, stars shown.
     */
    public BriretixVideoLiveClassManager(Activity activity, WebViewInterface webView,
                                      ViewGroup rootView, boolean isCast) {
        this(activity, webView, rootView, false, false, isCast);
    }

    public BriretixVideoLiveClassManager(Activity activity, WebViewInterface webView, ViewGroup rootView,
                                      boolean isSpeaker, boolean isPad, boolean isCast) {
        this(activity, webView, rootView, isSpeaker, isPad, true, isCast);
    }

    /**
     * The view hierarchy is built before the JS interface is registered, and the listener is
     * created last. A bridge call that needs listener before the constructor returns would meet
     * null.
     */
    public BriretixVideoLiveClassManager(Activity activity, WebViewInterface webView, ViewGroup rootView,
                                      boolean isSpeaker, boolean isPad, boolean showStar, boolean isCast) {
        parentView = rootView;
        mActivity = activity;
        mWebView = webView;
        this.isSpeaker = isSpeaker;
        this.isPad = isPad;
        this.showStar = showStar;
        this.isCast = isCast;
        initView();

        // The registered name must match the object that getLeftBarWidth's script calls,
        // upimeNative_.setWidthInfo. Renaming either one breaks the layout round trip.
        mWebView.webViewAddJavascriptInterface(this, "upimeNative_");

        listener = new OperationListener();
    }

    /**
     * Passed to AVBase through setCast during setupAgoreSDK.
     */
    boolean isCast = false;

    /**
     * Inflates the overlay layout into parentView at full size and wires the show and hide
     * buttons. It then makes the web view forward touches to the overlay while dispatch is true.
     */
    void initView() {
        UpimeLog.d(TAG, "initView begin");
        view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_briretix_live_class, null);
        parentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // On a pad the web view is raised above the newly added overlay.
        if (isPad) {
            mWebView.getWebView().bringToFront();
        }

        viewContainer = view.findViewById(R.id.view_container);
        scrollView = view.findViewById(R.id.scroll_view);

        rl_screen_share = view.findViewById(R.id.rl_screen_share);
        hideVideoImage = view.findViewById(R.id.hide_video_image);
        showVideoImage = view.findViewById(R.id.show_video_image);
        // Both buttons are raised so they stay above the scroll view and any videos added later.
        showVideoImage.bringToFront();
        hideVideoImage.bringToFront();

        hideVideoImage.setOnClickListener(this);
        showVideoImage.setOnClickListener(this);

        mWebView.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The overlay gets the event, but the listener's return value decides whether the
                // web view treats the touch as consumed.
                if (dispatch) {
                    return view.dispatchTouchEvent(event);
                }

                return false;
            }
        });
        UpimeLog.d( TAG,"initView end");
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Detaches a column thumbnail into parentView as a 280x210 dp box centered in the parent and
     * switches it to the big stream. It does nothing when the view is already out.
     * resetScreenVideo reverses it.
     */
    public void moveOut(VideoView videoView) {
        if (videoView.isOut()) return;
        videoView.setIsOut(true);
        avBase.setBigStream(videoView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) videoView.getLayoutParams());
        params.width = Res.dp2px(mActivity, 280);
        params.height = Res.dp2px(mActivity, 210);
        // Centering math, for example a 1080 px wide parent with a 560 px box gives a left margin
        // of (1080 - 560) / 2 = 260.
        params.leftMargin = (parentView.getWidth() - params.width) / 2;
        params.topMargin = (parentView.getHeight() - params.height) / 2;
        // The view must leave viewContainer before it is added to parentView, because a child view
        // can have only one parent.
        viewContainer.removeView(videoView);
        parentView.addView(videoView, params);
        videoView.reset();
    }

    /**
     * Returns true when any view in viewList is flagged as teacher but not as assistant.
     * addSurfaceView uses it to put the assistant after the teacher.
     */
    boolean isTeacherOnline() {
        for (int i = 0; i < viewList.size(); i++) {
            if (viewList.get(i).isTeacher && !viewList.get(i).isAssistant) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the script built in getLeftBarWidth with the page's left bar and status box
     * measurements. left and top are already scaled by devicePixelRatio, so they are treated as
     * pixels. The work is posted to the UI thread because it changes layout params.
     */
    @JavascriptInterface
    public void setWidthInfo(final int leftBarWidth, final int statusDomWidth,
                             final int statusDomHeight, final int left, final int top) {
        UpimeLog.d(TAG, "setWidthInfo:" + leftBarWidth + "," + statusDomWidth + "," + statusDomHeight
                + "," + left + "," + top);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initLeftWidth(leftBarWidth, statusDomWidth, statusDomHeight, left, top);
            }
        });
    }

    /**
     * Asks the page to measure its left bar and status box and to call setWidthInfo back. When an
     * element is missing, its values are sent as 0.
     */
    void getLeftBarWidth() {
        final String js = "var androidNative_recLeftBar=document.getElementById('rec_left_bar');" +
                "var recLeftBarW = androidNative_recLeftBar? androidNative_recLeftBar.clientWidth: 0;" + //计算左侧布局的宽度
                "var statusDom=document.getElementById('statusDom');" +
                "var statusDomW = 0, statusDomH = 0,statusDomLeft = 0, statusDomTop = 0;" +
                "if(statusDom){ " +
                "statusDomW=statusDom.clientWidth;" +
                "statusDomH=statusDom.clientHeight;" +
                "var statusDomRect = statusDom.getBoundingClientRect();" +
                "statusDomLeft=statusDomRect.left;" +
                "statusDomTop=statusDomRect.top;" +
                "}" + //计算状态栏的宽度
                "upimeNative_." + "setWidthInfo" + "(recLeftBarW, statusDomW, statusDomH,statusDomLeft*window.devicePixelRatio, statusDomTop*window.devicePixelRatio" +
                ");";
        // There is no result callback. The answer comes back only through the upimeNative_
        // interface call inside the script.
        mWebView.webViewEvaluateJavascript(js, null);
    }

    /**
     * Derives all the layout sizes from the web view width and the page's measurements, then
     * resizes the column, the hide button and every thumbnail. It finishes by requesting the local
     * user's info, which leads to addSurfaceView.
     */
    private void initLeftWidth(int leftBarWidth, int statusDomWidth, int statusDomHeight, int left, int top) {
        UpimeLog.d(TAG, String.format("initLeftWidth传过来的数值 %d %d %d %d %d", leftBarWidth, statusDomWidth, statusDomHeight, left, top));
        leftBarWidth_biaozhu = leftBarWidth;
        mWebView.getWebView().measure(0, 0);
        int width = mWebView.getWebView().getWidth();
        int height = mWebView.getWebView().getHeight();
        // For example, with a web view 1920 px wide and dp2px(leftBarWidth + statusDomWidth) of
        // 480, upimeWidth is 1440 and upimeHeight is 1440 * 3 / 4 = 1080.
        upimeWidth = width - Res.dp2px(mActivity, leftBarWidth + statusDomWidth);
        upimeHeight = upimeWidth * 3 / 4;

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(scrollView.getLayoutParams());
        scrollMarginTop = top;
        // When the page supplies a left offset the column is placed there. Otherwise it sits right
        // after the large area plus the left bar.
        if (left > 0) {
            scrollMarginLeft = left;
        } else {
            scrollMarginLeft = upimeWidth + Res.dp2px(mActivity, leftBarWidth);
        }
        // With scrollMarginLeft = 1440 on a 1920 px view, the thumbnails get surfaceViewWidth 480
        // and surfaceViewHeight 480 / 4 * 3 = 360. The division comes first, so a width of 482
        // also gives 120 * 3 = 360.
        surfaceViewWidth = width - scrollMarginLeft;
        surfaceViewHeight = surfaceViewWidth / 4 * 3;
        params2.width = Res.dp2px(mActivity, statusDomWidth);
        params2.height = Res.dp2px(mActivity, statusDomHeight);
        params2.setMargins(scrollMarginLeft, scrollMarginTop, 0, 0);
        UpimeLog.d(TAG, "scrollewView距离左边：" + scrollMarginLeft + ",距离上边：" + scrollMarginTop + ",scrollewView高度：" + params2.height + ",宽度：" + params2.width);
        scrollView.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(hideVideoImage.getLayoutParams());
        // Puts the hide button at the column's left edge, 20 dp above the vertical middle of the
        // web view.
        params3.setMargins(scrollMarginLeft, height / 2 - Res.dp2px(mActivity, 20), 0, 0);
        hideVideoImage.setLayoutParams(params3);

        UpimeLog.d(TAG, String.format("xxxxxx %d %d %d %d %d %d %d %d", width, height, leftBarWidth, statusDomWidth, scrollMarginLeft,
                surfaceViewWidth, upimeWidth, upimeHeight));

        // Existing thumbnails were created with the old, possibly zero, size and are resized here.
        updateVideoViewLayoutParams();
        // When setWidthInfo arrives before setupAgoreSDK has built avBase, no user-info request is
        // made from here.
        if (avBase == null) {
            UpimeLog.e(TAG, "initLeftWidth avBase is null");
        } else {
            avBase.getUserInfo(avBase.userId);
        }
    }

    /**
     * 更新所有视频窗口的布局参数
     */
    private void updateVideoViewLayoutParams() {
        // A single LayoutParams instance is shared by every thumbnail, so all of them always get
        // the same width and height.
        LinearLayout.LayoutParams laytoutParams = new LinearLayout.LayoutParams(surfaceViewWidth, surfaceViewHeight);

        for (VideoView videoView : viewList) {
            videoView.setLayoutParams(laytoutParams);
        }

    }


    /**
     * Releases the media layer first, then destroys the web view on the UI thread.
     */
    public void close() {
        if (avBase != null)
            avBase.close();
        if (mWebView != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.webViewDestroy();
                }
            });
    }

    /**
     * Moves every detached view back except the biaozhu view, which keeps its place in parentView.
     */
    public void resetAllVideo() {
        for (int i = 0; i < viewList.size(); i++) {
            if (viewList.get(i).isOut() && !viewList.get(i).isBiaozhu) {//不复原标注成员
                viewList.get(i).moveIn();
            }
        }

    }

    /**
     * Returns a view moved out by moveOut to the column with the small stream and thumbnail size.
     * It does nothing when the view is not out.
     */
    public void resetScreenVideo(VideoView videoView) {
        if (!videoView.isOut()) return;
        videoView.setIsOut(false);
        avBase.setSmallStream(videoView);
        videoView.reset();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(surfaceViewWidth, surfaceViewHeight);
        parentView.removeView(videoView);
        // The tag and userId are compared by reference. For any view whose tag is not that same
        // object the small stream is requested a second time.
        if (videoView.getTag() != avBase.userId) {
            avBase.setSmallStream(videoView);
        }
        // Teachers go to the top of the column. Everyone else goes through sortVideo, and before
        // that the stored score from scoreMap is restored.
        if (videoView.isTeacher) {
            UpimeLog.d(TAG, "resetScreenVideo add老师");
            if (videoView.getParent() == null) {
                viewContainer.addView(videoView, 0, params);
            }
        } else {
            if (scoreMap.containsKey(videoView.getTag())) {
                videoView.showMedalCount(scoreMap.get(videoView.getTag()));
            }
            UpimeLog.d(TAG, "resetScreenVideo add非老师");
            sortVideo(videoView, params);
        }
        videoView.setImageMirror();
        videoView.changeThemeColor(BriretixVideoLiveClassManager.color);

    }

    /**
     * Keeps the column order as teachers, then assistants, then the local user, then other
     * students. Assistants are inserted after the number of teacher views, and the local user
     * after the number of teacher and assistant views. Students are appended. Each insert is
     * skipped when the view already has a parent.
     */
    private void sortVideo(VideoView videoView, LinearLayout.LayoutParams params) {
        if (videoView.isAssistant) {
            int teacherCount = 0;
            int num = viewContainer.getChildCount();
            for (int i = 0; i < num; i++) {
                // Every child of viewContainer is assumed to be a VideoView, and any other child
                // type would throw a ClassCastException here.
                if (((VideoView) viewContainer.getChildAt(i)).isTeacher) {//计算有几个老师
                    teacherCount++;
                }
            }
            try {
                if (videoView.getParent() == null) {
                    viewContainer.addView(videoView, teacherCount, params);
                }
            } catch (Exception e) {
                UpimeLog.e(TAG, "添加助教出错--" + e.toString());
            }

        } else if (videoView.getTag().equals(avBase.userId)) {
            //我自己
            int i = 0;
            // Counts teacher and assistant views. For example, one teacher and one assistant put
            // the local user at index 2.
            int num = viewContainer.getChildCount();
            VideoView vv;
            for (int j = 0; j < num; j++) {
                vv = (VideoView) viewContainer.getChildAt(j);
                if (vv.isTeacher || vv.isAssistant) {
                    i++;
                }
            }
            try {
                if (videoView.getParent() == null) {
                    viewContainer.addView(videoView, i, params);
                }
            } catch (Exception e) {
                UpimeLog.e(TAG, "添加我自己出错--" + e.toString());
            }

        } else {
            //学生
            try {
                // Students are appended at the end of the column.
                if (videoView.getParent() == null) {
                    viewContainer.addView(videoView, params);
                }
            } catch (Exception e) {
                UpimeLog.e(TAG, "添加学生出错--" + e.toString());
            }
        }
    }

    /**
     * Keeps the hide button consistent with whether any video is visible, and only in video
     * classes. When no view is visible and the column is shown, the button is removed.
     */
    private void isNeedHide() {
        boolean needHide = true;
        for (int i = 0; i < viewList.size(); i++) {
            if (viewList.get(i).getVisibility() == View.VISIBLE) {
                needHide = false;
                break;
            }
        }
        if (!TextUtils.equals(classType, VIDEO_CLASS)) return;
        if (needHide && scrollView.getVisibility() == View.VISIBLE) {
            hideVideoImage.setVisibility(View.GONE);
        }
        // The button is shown again only when a view is visible, the column is shown, the button
        // is currently GONE and the show button is not on screen, so a collapsed column stays
        // collapsed.
        if (!needHide && scrollView.getVisibility() == View.VISIBLE && hideVideoImage.getVisibility() == View.GONE && showVideoImage.getVisibility() != View.VISIBLE) {
            hideVideoImage.setVisibility(View.VISIBLE);
            UpimeLog.d(TAG, "isNeedHide显示隐藏按钮");
        }
    }

    /**
     * Command codes matched against the first element of a "c[...]" payload in dealUpimeCmd.
     */
    public static int CMD_TIMER = 14;
    public static int CMD_REDPACKET = 32;

    /**
     * Passes a message from native code back to the page's window.sendLiveClassMessage.
     */
    @JavascriptInterface
    public void sendLiveClassMessage(String message) {
        UpimeLog.d(TAG, "sendLiveClassMessage:" + message);
        // JSONObject.quote wraps the message in double quotes and escapes it, so quotes or
        // newlines inside it cannot break the script.
        mWebView.webViewEvaluateJavascript(
                "javascript:" +
                        "window." +
                        "sendLiveClassMessage" +
                        "(" + JSONObject.quote(message) + ")",
                null);
    }

    /**
     * Expects a JSON array whose first two elements parse as integers, for example ["11","3"],
     * which gives originId 11 and showId 3. On bad input the old values are kept.
     */
    @JavascriptInterface
    public void recognizeStream(String msg) {
        UpimeLog.d(TAG, "recognizeStream:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            originId = Integer.parseInt(jsonArray.getString(0));
            showId = Integer.parseInt(jsonArray.getString(1));
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Builds AVBase from the page's setup message and copies the manager's current state into it.
     * The setters run only when msg parses as a JSON array. On the UI thread it then starts the
     * media layer and creates the local VideoView.
     */
    @JavascriptInterface
    public void setupAgoreSDK(String msg) {
        UpimeLog.d(TAG, "setupAgoreSDK:" + msg);
        try {
            new JSONArray(msg);
            // AVBase receives the values of isCast, isSpeaker, showStar, upimeRole and mOnlineMode
            // held right now, which is why upimeRole and meetingConfigQuery need to come first.
            avBase = AVBase.get(mActivity, msg);
            avBase.setManager(this);
            avBase.setCast(isCast);
            avBase.setSpeaker(isSpeaker);
            avBase.setViewList(viewList);
            avBase.setShowStar(showStar);
            avBase.setUpimeRole(upimeRole);
            avBase.setOperationListener(listener);
            avBase.setOnlineMode(mOnlineMode);

        } catch (JSONException e) {
            UpimeLog.e(TAG, e);
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                avBase.init();
                if (TextUtils.equals(VIDEO_CLASS, classType)) {
                    scrollView.setVisibility(View.VISIBLE);
                    UpimeLog.d(TAG, "setupAgoreSDK scrollView显示");
                }
                // The local user's view is tagged with its own user id, so later lookups through
                // getVideoView and comparisons with avBase.userId find it.
                VideoView videoView = new VideoView(mActivity, BriretixVideoLiveClassManager.this, showStar);
                videoView.setTag(avBase.getUserId());
                videoView.setSurfaceView(avBase.getLocalView());
                viewList.add(videoView);
                // Starts the layout round trip through the page. Its end, initLeftWidth, sizes
                // this new view and requests user info for it.
                getLeftBarWidth();
                UpimeLog.d(TAG, "window.gotCameras:" + cameraStatus(true, false));
                // Tells the page the front camera is active by default. It uses the same JSON that
                // switchCamera sends for camera id 1.
                mWebView.webViewEvaluateJavascript(
                        "javascript:" +
                                "window." +
                                "gotCameras" +
                                "(" + cameraStatus(true, false) + ")",
                        null);
                UpimeLog.d(TAG, "setupAgoreSDK end");

            }
        });
    }

    /**
     * Stores the page role from the first array element. Speaker and assistant turn isSpeaker on,
     * listener turns it off, and any other role leaves isSpeaker unchanged.
     */
    @JavascriptInterface
    public void upimeRole(String msg) {
        UpimeLog.d(TAG, "upimeRole:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            upimeRole = jsonArray.getString(0);
            if (TextUtils.equals(upimeRole, ROLE_SPEAKER) || TextUtils.equals(upimeRole, ROLE_ASSISTANT)) {
                isSpeaker = true;
            } else if (TextUtils.equals(upimeRole, ROLE_LISTENER)) {
                isSpeaker = false;
            }

        } catch (Exception e) {
            UpimeLog.e(TAG, e.toString());
        }
    }

    /**
     * Protocol version the page reports through getCmdVersion. setClientRole is only sent when
     * this is greater than CMDVERSION.
     */
    public float cmdVersion = 0;

    /**
     * Latest camera and microphone switches from the page. Both are kept so that either status
     * change can compute the client role from the pair.
     */
    private boolean isVideoEnable = false;

    private boolean isAudioEnable = false;

    /**
     * Enables or disables local audio from the page's first array element, which defaults to false
     * when missing or unparsable, and mirrors it on the local view.
     */
    @JavascriptInterface
    public void voiceStatusChanged(final String msg) {
        UpimeLog.d(TAG, "voiceStatusChanged: " + msg);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may be closing by the time the posted task runs, and view updates
                // are then skipped.
                if (mActivity.isFinishing()) {
                    return;
                }

                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(msg);
                    isAudioEnable = jsonArray.optBoolean(0, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The role is 1 when the camera or microphone is on and 2 when both are off. The |
                // operator binds tighter than ?:, so the expression reads as (video | audio) ? 1 :
                // 2.
                if (cmdVersion > CMDVERSION) {
                    if (avBase != null) {
                        avBase.setClientRole(isVideoEnable | isAudioEnable ? 1 : 2);
                    }
                }
                if (avBase == null) {
                    return;
                }
                // Skipped entirely when avBase has not been created yet.
                avBase.enableAudio(isAudioEnable);
                listener.getVideoView(avBase.userId).setAudioStatus(isAudioEnable);
            }
        });
    }


    /**
     * Handles the camera switch the same way voiceStatusChanged handles the microphone, then shows
     * or hides the local view and re-checks the hide button.
     */
    @JavascriptInterface
    public void cameraStatusChanged(final String msg) {
        UpimeLog.d(TAG, "cameraStatusChanged: " + msg);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(msg);
                    isVideoEnable = jsonArray.optBoolean(0, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (cmdVersion > CMDVERSION) {
                    if (avBase != null) {
                        avBase.setClientRole(isVideoEnable | isAudioEnable ? 1 : 2);
                    }
                }
                cameraStatusChanged(isVideoEnable);

                isNeedHide();
            }
        });

    }

    /**
     * Expects a JSON list of lists of RtcStreamInfo and uses only the first inner list. For each
     * stream it asks the page for the user's role, then plays the stream with that role.
     */
    @JavascriptInterface
    public void playRtcStream(String playInfoList) {
        UpimeLog.d(TAG, "playRtcStream: " + playInfoList);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<List<RtcStreamInfo>> playStreams = GSON.fromJson(playInfoList,
                        new TypeToken<List<List<RtcStreamInfo>>>() {
                        }.getType());

                List<RtcStreamInfo> streams = playStreams.get(0);//只取第一个音视频流

                for (RtcStreamInfo streamInfo : streams) {
                    // getRole is asynchronous, so streams start in the order the page answers, not
                    // in list order.
                    getRole(streamInfo.uid, (role) -> {
                        avBase.playRtcStream(streamInfo, role);
                    });
                }

            }
        });

    }

    /**
     * Runs the user lookup script from AVBase in the page and passes the "upimeRole" field of the
     * result to the consumer. When the result is not a JSON object the consumer is never called.
     */
    private void getRole(Object uuid, Consumer<String> cut) {
        mWebView.webViewEvaluateJavascript(avBase.getWebJS(uuid), result -> {
            try {
                JSONObject json0 = new JSONObject(result);
                cut.accept(json0.optString("upimeRole"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Handles another user's status change from the page as [uid, status bits, hasTrackwork].
     */
    @JavascriptInterface
    public void switchUserStatus(String msg) {
        UpimeLog.d(TAG, "switchUserStatus:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            Object uuid = jsonArray.get(0);
            // A uid of -1 refers to the page itself, and its status goes to the host interface
            // instead of a view.
            if (uuid.equals(-1)) {
                mWebView.updateStatus(jsonArray.getInt(1));
                return;
            }
            // Changes about the local user are ignored here, because the local view follows
            // voiceStatusChanged and cameraStatusChanged.
            if (uuid.equals(avBase.userId)) {
                return;
            }
            int status = jsonArray.getInt(1);
            // optBoolean defaults to false, so a missing third element means the user's view is
            // removed when that user is a speaker.
            boolean hasTrackwork = jsonArray.optBoolean(2);
            updateUserStatus(uuid, status);

            // Only users whose role is speaker are shown or removed here. A speaker without
            // hasTrackwork loses the biaozhu marker and has the view detached from both containers
            // and dropped from viewList.
            mActivity.runOnUiThread(() -> getRole(uuid, role -> {
                if (ROLE_SPEAKER.equals(role)) {
                    VideoView videoView = listener.getVideoView(uuid);

                    if (videoView != null) {
                        if (hasTrackwork) {
                            videoView.setVisibility(View.VISIBLE);
                        } else {
                            if (biaozhu_uid != null && biaozhu_uid.toString().equals("" + uuid)) {
                                biaozhu_uid = null;
                            }
                            viewContainer.removeView(videoView);
                            parentView.removeView(videoView);
                            viewList.remove(videoView);

                            isNeedHide();
                        }
                    }

                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies status bits to a user's view. For example, status 5 (1 + 4) turns the microphone and
     * camera on, and status 2 (STATUS_DRAW) turns both off because that bit is not read here.
     */
    private void updateUserStatus(final Object uid, final int status) {
        UpimeLog.d(TAG, "updateUserStatus " + uid + "---" + status);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoView videoView = listener.getVideoView(uid);
                if (videoView != null) {
                    boolean isHaveMic = (status & STATUS_MIC) > 0;
                    boolean isHaveCamera = (status & STATUS_CAMERA) > 0;
                    videoView.setVideoStatus(isHaveCamera);
                    videoView.setAudioStatus(isHaveMic);
                }

                isNeedHide();
            }
        });
    }

    /**
     * Forwards a notice from the page to the host interface. The message content is ignored.
     */
    @JavascriptInterface
    public void webSocketConnected(String msg) {
        mWebView.webSocketConnected();
    }

    @JavascriptInterface
    public void setRedBagRain(String msg) {
        mWebView.setRedBagRain();
    }

    /**
     * Passes the page's ranking message to the host as it is.
     */
    @JavascriptInterface
    public void setRedBagRainRank(String msg) {
        UpimeLog.d(TAG, "旧协议排名信息 " + msg);
        mWebView.rankingMessage(msg);
    }

    /**
     * Routes page commands by prefix. A command starting with "c[" is parsed as a JSON array after
     * dropping the first character. A command starting with "t[" goes to recvTestCmd without its
     * prefix.
     */
    @JavascriptInterface
    public void dealUpimeCmd(String msg) {
        UpimeLog.d(TAG, "dealUpimeCmd:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            String cmd = jsonArray.getString(0);
            if (cmd.startsWith("c[")) {
                jsonArray = new JSONArray(cmd.substring(1));
                // For example, "c[14,0,30]" becomes [14,0,30], and because 14 is CMD_TIMER,
                // showTimer(30) is called. Any other code is ignored except CMD_REDPACKET.
                if (jsonArray.getInt(0) == CMD_TIMER) {
                    mWebView.showTimer(jsonArray.getInt(2));
                } else if (jsonArray.getInt(0) == CMD_REDPACKET) {
                    // The red packet payload is passed on as JSON text without the prefix, posted
                    // to the UI thread.
                    mActivity.runOnUiThread(() -> mWebView.redPacketCmd(cmd.substring(1)));
                }
            } else if (cmd.startsWith("t[")) {
                // The text after the prefix is passed on without being parsed.
                mWebView.recvTestCmd(cmd.substring(1));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.show_video_image) {
            hideVideo(false);
        } else if (id == R.id.hide_video_image) {
            hideVideo(true);
        }
    }

    /**
     * With true, the column is collapsed and only the show button is visible. With false, the
     * column and the hide button are visible and the show button is gone.
     */
    public void hideVideo(boolean b) {
        if (b) {
            UpimeLog.d(TAG, "hideVideo:scrollView隐藏");
        } else {
            UpimeLog.d(TAG, "hideVideo:scrollView显示");
        }
        scrollView.setVisibility(b ? View.GONE : View.VISIBLE);
        showVideoImage.setVisibility(b ? View.VISIBLE : View.GONE);
        hideVideoImage.setVisibility(!b ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects [[[uid, score], ...]]. Each score is stored in scoreMap, and any matching view shows
     * it. A uid of -1 goes to the host as the local score. An empty list does nothing, and any
     * parse or cast failure is dropped silently.
     */
    @JavascriptInterface
    public void updateUserScore(String msg) {
        UpimeLog.d(TAG, "updateUserScore:" + msg);
        try {
            // The outer array's first element must itself be an array, otherwise the cast throws
            // and the whole update is skipped.
            JSONArray jsonArray = (JSONArray) new JSONArray(msg).get(0);
            int len = jsonArray.length();
            if (len == 0) return;
            Object uid = null;
            int score = 0;
            for (int i = 0; i < len; i++) {
                JSONArray jsonArray2 = (JSONArray) jsonArray.get(i);
                uid = jsonArray2.get(0);
                score = (int) jsonArray2.get(1);
                if (uid.equals(-1)) {
                    mWebView.updateUserScore(score);
                }
                // Stored even when no view exists yet, so addSurfaceView and resetScreenVideo can
                // show it later.
                scoreMap.put(uid, score);
                for (VideoView videoView : viewList) {
                    if (videoView.getTag().equals(uid)) {
                        final int finalScore = score;
                        // Views are matched by equals on the tag, so an Integer id and a String id
                        // with the same digits do not match here.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoView.showMedalCount(finalScore);
                            }
                        });

                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Turns touch forwarding from the web view to the overlay on or off, from the first array
     * element.
     */
    @JavascriptInterface
    public void activeAgoreVideo(String msg) {
        UpimeLog.d(TAG, "activeAgoreVideo:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            dispatch = jsonArray.getBoolean(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the page's dialog state to the host as a boolean.
     */
    @JavascriptInterface
    public void showingDialog(String msg) {
        UpimeLog.d(TAG, "showingDialog:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            mWebView.showingDialog(jsonArray.getBoolean(0));
        } catch (Exception e) {
            UpimeLog.e(TAG, e);
        }
    }

    @JavascriptInterface
    public void pptPlaying(String msg) {
        UpimeLog.d(TAG, "pptPlaying:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            mWebView.pptPlaying(jsonArray.getBoolean(0));
        } catch (Exception e) {
            UpimeLog.e(TAG, e);
        }
    }

    /**
     * Picks the theme from the page's background color string. Only an exact match with the one
     * light value selects WHITE_THEME, and anything else selects DARK_THEME. The host is told,
     * then the parent, every view and the column are recolored.
     */
    @JavascriptInterface
    public void updateThemeMode(String msg) {
        UpimeLog.d(TAG, "updateThemeMode:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            if (jsonArray.get(0).toString().equals("#F5F8FA")) {
                color = WHITE_THEME;
            } else {
                color = DARK_THEME;
            }
            // The static color is updated before the posted task runs, so the task reads the new
            // value.
            mWebView.updateThemeMode(color);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (color == WHITE_THEME) {
                        parentView.setBackgroundColor(Color.WHITE);
                    } else {
                        parentView.setBackgroundColor(Color.parseColor("#40424C"));
                    }
                    if (viewList.size() != 0) {
                        for (VideoView videoView : viewList) {
                            videoView.changeThemeColor(color);
                        }
                    }
                    if (color == WHITE_THEME) {
                        scrollView.setBackgroundColor(Color.rgb(245, 248, 250));
                    } else {
                        scrollView.setBackgroundColor(Color.rgb(46, 48, 56));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks AVBase for the current frame as base64 and sends it to the page.
     */
    @JavascriptInterface
    public void getFaceImage(String msg) {
        uploadImage(avBase.getBase64());
    }

    /**
     * Wraps the base64 text in a PNG data URI and passes it to the page's uploadFaceImage as a
     * single-quoted string.
     */
    public void uploadImage(final String base64) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String js = String.format("window.UPIME." + "uploadFaceImage" +
                                "('%s');",
                        "data:image/png;base64," + base64);
                mWebView.webViewEvaluateJavascript(js, null);
            }
        });
    }

    /**
     * Reports the local view's mirror flag to the page as a bare true or false.
     */
    private void updateMirrorMode() {
        boolean mirror = listener.getVideoView(avBase.userId).getMirror();

        UpimeLog.d(TAG, "window.updateMirrorMode:" + mirror);
        final String js = "javascript:" + "window." + "updateMirrorMode" +
                "(" + mirror + ")";
        mWebView.webViewEvaluateJavascript(js, null);
    }

    /**
     * Sets the local view's mirror flag from the page and echoes the result back through
     * updateMirrorMode.
     */
    @JavascriptInterface
    public void toggleMirrorMode(String msg) {
        UpimeLog.d(TAG, "toggleMirrorMode:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            final boolean mode = jsonArray.getBoolean(0);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.getVideoView(avBase.userId).setIsMirror(mode);
                    updateMirrorMode();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the camera through AVBase, then reports the chosen id (1 or 2) to the page. Any other
     * id still flips the camera but sends no report.
     */
    @JavascriptInterface
    public void switchCamera(String msg) {
        UpimeLog.d(TAG, "switchCamera:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            int id = jsonArray.getInt(0);
            justSwitchCamera();
            switchCamera(id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void justSwitchCamera() {
        if (avBase != null)
            avBase.changeCamera();
    }

    /**
     * Builds the two-entry camera list the page expects: id "1" for the front camera and id "2"
     * for the back camera, each with its isUse flag. The names come from string resources.
     */
    JSONArray cameraStatus(boolean a1, boolean a2) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject item1 = new JSONObject();
            item1.put("name", mActivity.getResources().getString(R.string.android_front_camera));
            item1.put("id", "1");
            item1.put("isUse", a1);
            JSONObject item2 = new JSONObject();
            item2.put("name", mActivity.getResources().getString(R.string.android_back_camera));
            item2.put("id", "2");
            item2.put("isUse", a2);

            jsonArray.put(0, item1);
            jsonArray.put(1, item2);
        } catch (JSONException e) {
            e.toString();
        }
        return jsonArray;
    }

    /**
     * Asks the page to change a user's audio. Bit 1 matches STATUS_MIC, and the third argument is
     * the new enabled state, so mute=true sends false.
     */
    public void muteAudio(Object uid, boolean mute) {
        UpimeLog.d(TAG, "switchUserStatus:" + uid + ",1," + !mute);


        // Integer ids are written bare. Any other id is quoted as a JS string, so the page gets
        // the same type it used.
        if (uid instanceof Integer) {
            mWebView.webViewEvaluateJavascript("javascript:" + "switchUserStatus" +
                            "(" + (Integer) uid + ", 1, " + !mute + ") ",
                    null
            );
        } else {
            mWebView.webViewEvaluateJavascript("javascript:" + "switchUserStatus" +
                            "( " + JSONObject.quote(uid.toString()) + ", 1, " + !mute + ") ",
                    null
            );
        }
    }

    /**
     * Same as muteAudio but for bit 4, STATUS_CAMERA.
     */
    public void muteVideo(Object uid, boolean mute) {
        UpimeLog.d(TAG, "switchUserStatus:" + uid + ",4," + !mute);

        if (uid instanceof Integer) {
            mWebView.webViewEvaluateJavascript("javascript:" + "switchUserStatus" +
                            "(" + (Integer) uid + ", 4, " + !mute + ") ",
                    null
            );
        } else {

            mWebView.webViewEvaluateJavascript("javascript:" + "switchUserStatus" +
                            "( " + JSONObject.quote(uid.toString()) + ", 4, " + !mute + ") ",
                    null
            );
        }
    }

    /**
     * Asks the page to apply or clear the biaozhu marker for a user through UPIME.markVideo. The
     * page is expected to answer with markVideo or unmarkVideo.
     */
    public void biaozhu(Object uid, boolean biaozhu) {
        UpimeLog.d(TAG, "markVideo:" + uid + "," + biaozhu);


        if (uid instanceof Integer) {
            String func = String.format("UPIME.markVideo(%d, %s)", (Integer) uid, biaozhu);
            mWebView.webViewEvaluateJavascript(func, null);
        } else {
            // For non-integer ids the boolean is also wrapped in single quotes, so the page
            // receives the strings 'true' or 'false'.
            String func = String.format("UPIME.markVideo(%s, '%s')", JSONObject.quote(String.valueOf(uid)), biaozhu);
            mWebView.webViewEvaluateJavascript(func, null);
        }
    }

    /**
     * The first array element is a query string, such as
     * "onlineMode=1&mediaType=video&userType=...&loginName=...". It is appended to a fixed base
     * URI so that Uri.getQueryParameter can read it.
     */
    @JavascriptInterface
    public void meetingConfigQuery(String msg) {
        UpimeLog.d(TAG, "meetingConfigQuery:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            msg = (String) jsonArray.get(0);
            UpimeLog.i(TAG, "meetingConfigQuery" + msg);

            Uri uri = Uri.parse("https://www.host.example?" + msg);

            // When onlineMode is missing, Integer.parseInt(null) throws NumberFormatException, and
            // classType, userType and loginName are then left unchanged.
            if (Integer.parseInt(uri.getQueryParameter("onlineMode")) == 1) {
                mOnlineMode = false;
            }
            // classType decides whether the video column and hide button are used. Only "video"
            // (VIDEO_CLASS) enables them.
            classType = uri.getQueryParameter("mediaType");
            userType = uri.getQueryParameter("userType");
            loginName = uri.getQueryParameter("loginName");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * User id of the current biaozhu view, or null. It is kept even when no view exists yet, so
     * addSurfaceView applies it once that user's view appears.
     */
    Object biaozhu_uid = null;
    /**
     * 1 means the biaozhu view is mirrored. Any other number means it is not.
     */
    int biaozhu_mirror = 0;

    /**
     * Records the biaozhu target from [uid, mirror] before looking for its view. When the view is
     * missing, the record still stands for addSurfaceView.
     */
    @JavascriptInterface
    public void markVideo(String msg) {
        UpimeLog.d(TAG, "markVideo:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            biaozhu_uid = jsonArray.get(0);
            biaozhu_mirror = Integer.parseInt(jsonArray.get(1).toString());

            VideoView videoView = listener.getVideoView(biaozhu_uid);
            if (videoView == null) {
                UpimeLog.d(TAG, "cannot find video view");
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    biaozhuVideo(videoView, biaozhu_mirror == 1);
                }
            });
        } catch (Exception e) {
            UpimeLog.e(TAG, e);
        }
    }

    /**
     * Clears the biaozhu state for a user, but only when that view is currently flagged. The view
     * moves back in and biaozhu_uid is cleared.
     */
    @JavascriptInterface
    public void unmarkVideo(String msg) {
        UpimeLog.d(TAG, "unmarkVideo:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            Object uid = jsonArray.get(0);
            VideoView videoView = listener.getVideoView(uid.toString());
            if (videoView == null) {
                UpimeLog.d(TAG, "cannot find video view");
                return;
            }
            if (!videoView.getIsBiaozhu()) return;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoView.setIsBiaozhu(false);
                    videoView.moveIn();
                    avBase.setBigStream(videoView);
                    biaozhu_uid = null;
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Mirror is always applied and reported to the page. When the view is already the biaozhu view
     * the method stops there. Otherwise the view is pulled from the column, given the big stream,
     * and placed in parentView at index 0 with the large area's size.
     */
    void biaozhuVideo(VideoView videoView, boolean mirror) {
        videoView.setIsMirror(mirror);
        updateMirrorMode();
        if (videoView.isBiaozhu) return;
        videoView.moveIn();
        viewContainer.removeView(videoView);
        avBase.setBigStream(videoView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(upimeWidth, upimeHeight);
        // Places the view's right edge on the column's left edge. For example, with
        // scrollMarginLeft 1440 and upimeWidth 1440 the left margin is 0.
        params.leftMargin = scrollMarginLeft - params.width;
        params.addRule(RelativeLayout.CENTER_VERTICAL, 1);//标注内容默认纵向居中
        // Index 0 puts it behind the parent's other children, such as the web view added earlier,
        // so the page is drawn over it.
        parentView.addView(videoView, 0, params);
        videoView.setIsBiaozhu(true);
    }

    /**
     * Passes the first array element to the host's image handler. Errors are swallowed, including
     * the case where setProcessImage was never called.
     */
    @JavascriptInterface
    public void downloadImg(String msg){
        UpimeLog.d(TAG, "downloadImg:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            String url  =  jsonArray.get(0).toString();
            processImage.processImage(url);
        }catch (Exception e){

        }

    }

    /**
     * Host hook for downloadImg. It must be set before the page asks to download an image.
     */
    public void setProcessImage(ProcessImage processImage){
        this.processImage = processImage ;
    }

    interface ProcessImage{
        void processImage(String url);
    }

    /**
     * Applies only while a screen share is active (flag true). The argument hides the share area
     * when true and shows it when false.
     */
    public void set_rl_screen_share_visible(boolean hide) {
        if (!flag) return;
        if (hide) {
            rl_screen_share.setVisibility(View.GONE);
        } else {
            rl_screen_share.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls the page's UPIME.logout with the code written as a decimal integer.
     */
    public void logout(int code) {
        UpimeLog.d(TAG, "logout:" + code);
        final String js = String.format("window.UPIME." + "logout" +
                        "(%d);",
                code);
        mWebView.webViewEvaluateJavascript(js, null);
    }

    /**
     * Reports which camera is in use, 1 for front and 2 for back. Other ids send nothing.
     */
    void switchCamera(int cameraId) {
        if (cameraId == 1) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpimeLog.d(TAG, "window.gotCameras:" + cameraStatus(true, false));
                    mWebView.webViewEvaluateJavascript(
                            "javascript:" +
                                    "window." +
                                    "gotCameras" +
                                    "(" + cameraStatus(true, false) + ")",
                            null);

                }
            });
        } else if (cameraId == 2) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpimeLog.d(TAG, "window.gotCameras:" + cameraStatus(false, true));
                    mWebView.webViewEvaluateJavascript(
                            "javascript:" +
                                    "window." +
                                    "gotCameras" +
                                    "(" + cameraStatus(false, true) + ")",
                            null);
                }
            });
        }
    }

    /**
     * 开启视频
     */
    public void enableVideo() {
        // Both methods do nothing before setupAgoreSDK has created avBase.
        if (avBase != null)
            avBase.enableVideo();
    }

    /**
     * 关闭视频
     */
    public void disableVideo() {
        if (avBase != null)
            avBase.disableVideo();
    }

    /**
     * Applies the camera switch only to the local user's view: it sets its status, shows or hides
     * it, and turns video on or off in AVBase.
     */
    private void cameraStatusChanged(boolean isVideoEnable) {
        for (int i = 0; i < viewList.size(); i++) {
            VideoView v = viewList.get(i);
            if (v.getTag().equals(avBase.userId)) {

                v.setVideoStatus(isVideoEnable);

                if (!isVideoEnable) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
                avBase.enableVideo(isVideoEnable);
            }
        }
    }

    /**
     * Delegates mirroring of a given view to AVBase. avBase must already exist.
     */
    public void setMirror(VideoView view, boolean mirror) {
        avBase.setMirror(view, mirror);
    }

    /**
     * Writes the page's first array element to the native log.
     */
    @JavascriptInterface
    public void liveClassLog(String msg) {
        UpimeLog.d(TAG, "liveClassLog:" + msg);
        try {
            JSONArray jsonArray = new JSONArray(msg);
            String data = jsonArray.get(0).toString();
            UpimeLog.d(TAG, data);
        } catch (Exception e) {
            UpimeLog.e(TAG, e);
        }
    }

    /**
     * Time of the last accepted log upload in milliseconds, where 0 means never.
     */
    private long sendLogTime = 0;

    /**
     * Always shows the notice dialog, but starts at most one upload every 5 * 60 * 1000 = 300000
     * ms. A request 2 minutes after the last one only sets the "logs" flag and returns.
     */
    @JavascriptInterface
    public void uploadLiveClassLog(String msg) {
        showDialog();
        // The time is recorded before parsing, so a malformed message still starts the five-minute
        // wait.
        if (sendLogTime != 0 && (System.currentTimeMillis() - sendLogTime) < 5 * 60 * 1000) {
            setLogLabel(true);
            return;
        } else {
            sendLogTime = System.currentTimeMillis();
        }
        try {
            JSONArray jsonArray = new JSONArray(msg);
            msg = jsonArray.get(0).toString();
            // The meeting id is stored before the upload starts, so the host can read it back
            // through getMeetingId.
            setMeetingId(msg);
            mWebView.uploadLiveClassLog(msg);
        } catch (Exception e) {
            UpimeLog.e(TAG, e);
        }
    }

    /**
     * Shows the upload notice dialog, which closes when touched outside.
     */
    private void showDialog() {
        AutoDismissDialog noticeDialog = new AutoDismissDialog(mActivity, R.style.customDialog, R.layout.layout_uploadlog);
        noticeDialog.setCanceledOnTouchOutside(true);
        noticeDialog.show();
    }

    public SharedPreferences pref = null;

    /**
     * Opens the private "logs" preferences file on first use and keeps it. The flag and the
     * meeting id share this file.
     */
    public SharedPreferences getPref() {
        if (pref == null) {
            pref = mActivity.getSharedPreferences("logs", mActivity.MODE_PRIVATE);
        }
        return pref;
    }

    /**
     * apply() writes asynchronously, but an immediate getLogLabel already sees the new value.
     */
    public void setLogLabel(boolean value) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putBoolean("logs", value);
        editor.apply();
    }

    public boolean getLogLabel() {
        return getPref().getBoolean("logs", false);
    }

    public void setMeetingId(String value) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putString("meetingId", value);
        editor.apply();
    }

    public String getMeetingId() {
        return getPref().getString("meetingId", "");
    }

    /**
     * Stores the page's protocol version as a float. For example, 6.7 is greater than CMDVERSION
     * 6.69, which enables setClientRole.
     */
    @JavascriptInterface
    public void getCmdVersion(String data) {
        UpimeLog.d(TAG, "getCmdVersion:" + data);
        try {
            JSONArray jsonArray = new JSONArray(data);
            cmdVersion = (float) jsonArray.getDouble(0);

        } catch (Exception e) {
            UpimeLog.e(TAG, "getCmdVersion:" + e.toString());
        }
    }

    /**
     * Group colors change views, so the work is posted to the UI thread.
     */
    @JavascriptInterface
    public void setLiveClassGroup(final String params) {
        UpimeLog.d(TAG, "setLiveClassGroup:" + params);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                groupColorProcess(params);
            }
        });
    }

    /**
     * For example, groupMode 3 has bit 1 set and counts as split, while 2 does not.
     */
    public boolean isSplitGroup() {
        return (groupMode & GROUP_MODE_SPLIT) == GROUP_MODE_SPLIT;
    }

    /**
     * Color per login name from the last group update, or null when groups are cleared.
     * addSurfaceView reads it to color views that appear later.
     */
    Map<String, Integer> mapGroupColor = null;

    /**
     * The first element is a JSON object text that maps login names to group info. "{}" clears
     * every non-teacher background. Otherwise each matching view gets its group color, and views
     * whose login name is absent lose theirs. An optional second element sets groupMode and
     * refreshes each view's role-based state.
     */
    private void groupColorProcess(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            String personBgColorStr;//颜色列表
            JSONObject bgObj;
            personBgColorStr = jsonArray.getString(0);
            // The clear case is recognised only by the exact text "{}", so an empty object with
            // spaces inside takes the other branch.
            if (personBgColorStr.equals("{}")) {
                mapGroupColor = null;
                for (VideoView videoView : viewList) {
                    if (!videoView.isTeacher && !videoView.isAssistant) {
                        videoView.cancelGroupBg();
                    }
                }

            } else {
                mapGroupColor = new HashMap<>();
                bgObj = new JSONObject(personBgColorStr);
                Iterator<String> keys = bgObj.keys();
                while (keys.hasNext()) {
                    String loginName1 = keys.next();
                    int groupColor = getGroupColor(bgObj.optString(loginName1));
                    mapGroupColor.put(loginName1, groupColor);
                    // Stops at the first view with that login name, so a second view with the same
                    // name is not colored in this loop.
                    for (VideoView videoView : viewList) {
                        String loginName2 = videoView.getLoginName();
                        if (loginName2 != null) {
                            if (loginName2.equals(loginName1)) {
                                videoView.showGroupBg(groupColor);
                                break;
                            }
                        }
                    }
                }
                // Teachers and assistants are included here, so a teacher missing from the map
                // also has its background cancelled.
                for (VideoView videoView : viewList) {
                    if (!bgObj.has(videoView.getLoginName())) {
                        videoView.cancelGroupBg();
                    }
                }
            }

            if (jsonArray.length() > 1) {
                groupMode = jsonArray.optInt(1);
                for (int i = 0; i < viewList.size(); i++) {
                    VideoView videoView = viewList.get(i);
                    // Each view's role is fetched from the page asynchronously. The split test
                    // runs when the answer arrives and uses the groupMode current at that moment.
                    getRole(videoView.getTag(),
                            role -> videoView.updateBizozhu(TextUtils.equals(role, ROLE_LISTENER),
                                    isSplitGroup()));

                }
            }
        } catch (Exception e) {
            UpimeLog.d(TAG, e.toString());
        }


    }

    /**
     * Reads "groupColor" from the group info JSON. When the JSON or the color cannot be parsed,
     * the fixed light blue default is returned.
     */
    private int getGroupColor(String data) {
        int groupColor = Color.rgb(189, 210, 253);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String groupColorStr = jsonObject.optString("groupColor");
            groupColor = Color.parseColor(groupColorStr);
        } catch (Exception e) {
            UpimeLog.d(TAG, e.toString());
        }
        return groupColor;
    }

    /**
     * 更新头像的奖牌数
     *
     * @param rankList
     */
    public void updateHeadScore(List<RankingBean> rankList) {
        // Adds each nonzero score to the matching view's running medal count. For example, a view
        // at 3 with a ranking score of 2 shows 5. Users without a view are skipped.
        for (RankingBean rankingBean : rankList) {
            if (rankingBean.score == 0) continue;
            VideoView videoView = findVideoViewByLoginName(rankingBean.loginName);
            if(videoView != null){
                videoView.medalCount += rankingBean.score;
                videoView.showMedalCount(videoView.medalCount);
            }
        }
    }

    /**
     * Returns the first view whose loginName equals the given name, including when both are null,
     * or null when none matches.
     */
    private VideoView findVideoViewByLoginName(String loginName) {
        for (VideoView videoView : viewList) {
            if(TextUtils.equals(videoView.loginName,loginName)){
                return videoView;
            }
        }

        return null;
    }

    /**
     * True while a screen share view is shown, from fullScreenShareVideo until userOffLine with a
     * share uid.
     */
    boolean flag = false;

    /**
     * Callbacks that AVBase uses to report media events. Each one changes views on the UI thread
     * or calls into the page. It shares viewList and layout fields with the outer manager.
     */
    public class OperationListener {

        /**
         * Fits the share view to the video's aspect ratio inside its current box by shrinking one
         * side. For example, a 1280x720 video in a 1440x1080 box keeps width 1440 and gets height
         * 720 / 1280 * 1440 = 810.
         */
        public void updateFullScreenShareVideoSize(int uid, int videoWidth, int videoHeight) {

            // Share views are found by the tag "tag" plus the uid, which the code that creates
            // them must set.
            AgoraTextureView screenShareView = rl_screen_share.findViewWithTag("tag" + uid);
            if (screenShareView == null) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = screenShareView.getLayoutParams();
            float videoAspectRatio = videoWidth * 1.0f / videoHeight;
            float displayAspectRatio = layoutParams.width * 1.0f / layoutParams.height;
            if (videoAspectRatio > displayAspectRatio) {
                layoutParams.height = (int) (1.0f * videoHeight / videoWidth * layoutParams.width);
            } else {
                layoutParams.width = (int) (1.0f * layoutParams.height * videoWidth / videoHeight);
            }
            screenShareView.setLayoutParams(layoutParams);
        }

        /**
         * b means the user's video is off, so the view's status is set to !b. Students without
         * video are hidden, but teachers stay visible either way.
         */
        public void updateUserVideoStatus(final Object uid, final boolean b) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoView videoView = getVideoView(uid);
                    if (videoView != null) {
                        videoView.setVideoStatus(!b);
                        videoView.setVisibility(!videoView.isVideoEnable && !videoView.isTeacher ? View.GONE : View.VISIBLE);
                    }
                    isNeedHide();
                }
            });
        }

        /**
         * Only ids that isDesktopShare accepts (10 or less) are handled. The share area is
         * emptied, returned from parentView to the overlay, and the page and host are told that
         * sharing ended.
         */
        public void userOffLine(final int uid) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isDesktopShare(uid)) {
                        rl_screen_share.removeAllViews();
                        rl_screen_share.setVisibility(View.INVISIBLE);
                        try {
                            // Reverses fullScreenShareVideo's move, so the share area is a child
                            // of the overlay again.
                            parentView.removeView(rl_screen_share);
                            view.addView(rl_screen_share);
                        } catch (Exception e) {
                            UpimeLog.e(TAG, "关闭桌面共享出错--" + e.toString());
                        }
                        UpimeLog.d(TAG, "window.transparentUpime:false");
                        mWebView.webViewEvaluateJavascript(
                                "javascript:" +
                                        "window." +
                                        "transparentUpime" +
                                        "(false)",
                                null);
                        mWebView.openScreenShare(false);
                        flag = false;
                    }
                }
            });
        }

        /**
         * Removes a departed user's view from both possible parents and from viewList, and clears
         * the biaozhu marker when it was that user. Then it re-checks the hide button.
         */
        public void userOffLine(final String uid) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < viewList.size(); i++) {
                        VideoView videoView = getVideoView(uid);
                        if (biaozhu_uid != null && biaozhu_uid.toString().equals(uid)) {//标注的人下线时 去除标注
                            biaozhu_uid = null;
                        }
                        viewContainer.removeView(videoView);
                        parentView.removeView(videoView);
                        viewList.remove(videoView);
                    }

                    isNeedHide();
                }
            });
        }

        /**
         * Sends network figures to window.updateNetQuality. A CPU usage below 1 is sent as
         * undefined instead of a number.
         */
        public void sendNetworkData(int rxQuality, int networkDelay, int cpuUsageRate, int packageLostRate) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cpuUsageRate < 1) {
                        mWebView.webViewEvaluateJavascript(String.format("window.updateNetQuality(" +
                                "%d,%d,undefined,%d)", rxQuality, networkDelay, packageLostRate), null);
                    } else {
                        mWebView.webViewEvaluateJavascript(String.format("window.updateNetQuality(" +
                                "%d,%d,%d,%d)", rxQuality, networkDelay, cpuUsageRate, packageLostRate), null);
                    }
                }
            });
        }

        /**
         * Shows a remote screen share centered in a box the size of the large area. The box sits
         * just left of the column, and the share area moves into parentView behind the web view.
         * The page is then told to go transparent, and flag turns on.
         */
        public void fullScreenShareVideo(AgoraTextureView textureView) {
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(upimeWidth,
                    upimeHeight);
            params.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT, 1);
            rl_screen_share.setVisibility(View.VISIBLE);
            rl_screen_share.addView(textureView, params);
            android.widget.RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) rl_screen_share.getLayoutParams();
            params2.width = upimeWidth;
            params2.height = upimeHeight;
            // Same placement rule as biaozhuVideo: the right edge meets the column's left edge.
            params2.leftMargin = scrollMarginLeft - params2.width;
            rl_screen_share.setLayoutParams(params2);
            try {
                view.removeView(rl_screen_share);
                parentView.addView(rl_screen_share, 0);
            } catch (Exception e) {
                UpimeLog.e(TAG, "开启桌面共享出错--" + e.toString());
            }
            UpimeLog.d(TAG, "window.transparentUpime:true");
            mWebView.webViewEvaluateJavascript(
                    "javascript:" +
                            "window." +
                            "transparentUpime" +
                            "(true)",
                    null);
            mWebView.openScreenShare(true);
            flag = true;
        }

        /**
         * Looks up a user through the page, stores that user's loginName and role in ownLoginName
         * and currentRole, and passes the details on to getUserInfoByMediaId.
         */
        public void getUserInfo(final Object uid) {
            UpimeLog.d(TAG, "getUserInfo" + "--" + uid + "--agora");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.webViewEvaluateJavascript(avBase.getWebJS(uid), new android.webkit.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            JSONObject json0;
                            String loginName;
                            String nameStr;
                            int status;
                            String upimeRole;
                            int medalCount = 0;//奖牌数

                            try {
                                json0 = new JSONObject(value);
                                loginName = json0.getString("loginName");
                                ownLoginName = loginName;
                                nameStr = json0.getString("name");
                                status = json0.getInt("status");
                                upimeRole = json0.getString("upimeRole");
                                // The medal count is the sum of awardStar, testStar and
                                // redbagScore, and each missing field counts as 0.
                                medalCount += json0.optInt("awardStar", 0);
                                medalCount += json0.optInt("testStar", 0);
                                medalCount += json0.optInt("redbagScore", 0);
                                currentRole = upimeRole;
                                getUserInfoByMediaId(uid, nameStr, status, upimeRole, loginName, medalCount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Like getUserInfo, but the caller decides visibility and the teacher flag is computed
         * here before addSurfaceView.
         */
        public void getUserInfo(final Object uid, final boolean showVideoView) {
            UpimeLog.d(TAG, "getUserInfo2" + "--" + uid + "--agora");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.webViewEvaluateJavascript(avBase.getWebJS(uid), new android.webkit.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            JSONObject json0;
                            String loginName;
                            String nameStr;
                            int status;
                            String upimeRole;
                            int medalCount = 0;//奖牌数

                            try {
                                json0 = new JSONObject(value);
                                loginName = json0.getString("loginName");
                                ownLoginName = loginName;
                                nameStr = json0.getString("name");
                                status = json0.getInt("status");
                                upimeRole = json0.getString("upimeRole");
                                currentRole = upimeRole;
                                boolean isTeacher = TextUtils.equals(currentRole, ROLE_SPEAKER);
                                boolean assistant = TextUtils.equals(currentRole, ROLE_ASSISTANT);
                                medalCount += json0.optInt("awardStar", 0);
                                medalCount += json0.optInt("testStar", 0);
                                medalCount += json0.optInt("redbagScore", 0);
                                addSurfaceView(nameStr, isTeacher || assistant, uid, status, loginName,
                                        showVideoView, medalCount);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            });
        }

        /**
         * Shows a view only for the local user, and only when its status has the STATUS_CAMERA
         * bit. For example, status 5 shows it, while status 1 hides it. The role flags come from
         * currentRole, which the lookup has just set.
         */
        private void getUserInfoByMediaId(final Object uid, final String name, final int mediaStatus, final String roleStr, final String loginName, final int count) {
            UpimeLog.d(TAG, "getUserInfoByMediaId " + uid + " " + name + " " + mediaStatus + " " + roleStr);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isTeacher = TextUtils.equals(currentRole, ROLE_SPEAKER);
                    boolean assistant = TextUtils.equals(currentRole, ROLE_ASSISTANT);
                    boolean showView = Objects.equals(avBase.userId, uid) && (mediaStatus & STATUS_CAMERA) == STATUS_CAMERA;
                    addSurfaceView(name, isTeacher || assistant, uid, mediaStatus, loginName, showView, count);
                }
            });
        }

        /**
         * Fills in an existing view with name, tag, login, medals, role styling and group color,
         * and places it in the column by role. It then sets visibility, may show the hide button,
         * and re-applies a pending biaozhu marker. Nothing happens when no view exists for uid
         * yet.
         */
        private void addSurfaceView(String nameStr, boolean isTeacherRole, Object uid, int status,
                                    String loginName, boolean showVideoView, int medalCount) {
            UpimeLog.d(TAG, "addSurfaceView:" + loginName + ", uid:" + uid + ", showVideoView:" + showVideoView);
            try {


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(surfaceViewWidth, surfaceViewHeight);

                VideoView videoView = getVideoView(uid);
                if (videoView == null) return;
                // For example, with a student in split-group mode this passes (true, true). A
                // teacher or assistant passes false first.
                videoView.updateBizozhu(!isTeacherRole,isSplitGroup());

                // The local user always gets the generic "myself" label. Other users get their
                // name, and a mute button only when this device is a speaker.
                if (avBase.userId.equals(uid)) {
                    videoView.setStuName(mActivity.getString(R.string.general_myself));
                    videoView.setMySelfBg();
                    videoView.setMyself(true);
                } else {
                    videoView.setMuteButtonShow(isSpeaker);
                    videoView.setStuName(nameStr);
                }
                videoView.setTag(uid);
                videoView.setLoginName(loginName);
                if (scoreMap.containsKey(uid)) {
                    videoView.showMedalCount(scoreMap.get(uid));
                }
                // This call comes after the stored score, so the count from the user lookup is the
                // one left on screen.
                videoView.showMedalCount(medalCount);

                if (isTeacherRole) {
                    videoView.changeThemeColor(color);
                    // The teacher goes to the top of the column. The assistant goes second when a
                    // teacher view exists and first otherwise. A view that is the biaozhu view or
                    // already has a parent is not added again.
                    if (TextUtils.equals(currentRole, ROLE_SPEAKER)) {
                        videoView.setStuName(mActivity.getString(R.string.general_teacher));
                        videoView.setTeacher(true);
                        videoView.setTeacherBg();
                        UpimeLog.d(TAG, "addSurfaceView add老师");
                        if (!videoView.isBiaozhu && videoView.getParent() == null) {
                            viewContainer.addView(videoView, 0, params);
                        }
                    } else if (TextUtils.equals(currentRole, ROLE_ASSISTANT)) {
                        videoView.setStuName(mActivity.getString(R.string.android_assistant));
                        videoView.setAssistant(true);
                        videoView.setTeacherBg();
                        UpimeLog.d(TAG, "addSurfaceView add助教");
                        if (!videoView.isBiaozhu && videoView.getParent() == null) {
                            if (isTeacherOnline()) {
                                viewContainer.addView(videoView, 1, params);
                            } else {
                                viewContainer.addView(videoView, 0, params);
                            }

                        }
                    }
                } else {
                    // Students get the stored group color matched by login name, or lose any group
                    // background when no grouping is active.
                    if (mapGroupColor != null) {
                        for (String loginName1 : mapGroupColor.keySet()) {
                            if (loginName.equals(loginName1)) {
                                videoView.showGroupBg(mapGroupColor.get(loginName1));
                                break;
                            }
                        }

                    } else {
                        videoView.cancelGroupBg();
                    }
                    videoView.changeThemeColor(color);

                    UpimeLog.d(TAG, "addSurfaceView add学生");
                    if (!videoView.isBiaozhu && videoView.getParent() == null) {
                        viewContainer.addView(videoView, params);
                    }
                }
                videoView.setVisibility(showVideoView ? View.VISIBLE : View.GONE);
                // In a video class the hide button appears once there is at least one view, unless
                // the column is collapsed or the button is already visible.
                if (TextUtils.equals(VIDEO_CLASS, classType) && showVideoImage.getVisibility() != View.VISIBLE &&
                        hideVideoImage.getVisibility() == View.GONE && viewList.size() > 0) {
                    UpimeLog.d(TAG, "addSurfaceView显示隐藏按钮");
                    hideVideoImage.setVisibility(View.VISIBLE);
                }

                // Ids are compared as strings, so a pending markVideo that arrived before this
                // view existed is applied now.
                if (biaozhu_uid != null && uid.toString().equals(biaozhu_uid.toString())) {
                    biaozhuVideo(videoView, biaozhu_mirror == 1);
                }
            } catch (Exception e) {
                UpimeLog.e(TAG, e);
            }
        }

        /**
         * Passes the volume text to UPIME.updateVolume unquoted, so it has to be valid JavaScript
         * already, such as a number or an array.
         */
        public void processVolume(final String volume) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String js = String.format("window.UPIME." + "updateVolume" +
                                    "(%s);",
                            volume);
                    mWebView.webViewEvaluateJavascript(js, null);
                }
            });
        }

        /**
         * Updates one view's volume indicator on the UI thread.
         */
        public void showVolume(final VideoView videoView, final int volume) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoView.setVolumeView(volume);
                }
            });
        }

        /**
         * Matches ids by toString, so an Integer 5 and the String "5" find the same view. The
         * first match in viewList wins, and null is returned when none matches.
         */
        public VideoView getVideoView(Object uid) {
            for (int i = 0; i < viewList.size(); i++) {
                if (viewList.get(i).getTag().toString().equals(uid.toString())) {
                    return viewList.get(i);
                }
            }
            return null;
        }
    }

    /**
     * Uids of 10 or less are treated as screen share streams by userOffLine.
     */
    boolean isDesktopShare(int uid) {
        return uid <= 10;
    }
}
